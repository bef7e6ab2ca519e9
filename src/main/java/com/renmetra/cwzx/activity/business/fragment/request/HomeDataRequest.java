/*
 * Sends operate 1 with the place type and client, parses the answer into HomeDataDao, and passes
 * the base URL and rows to whichever home fragment sent the request. The fragment is chosen by its
 * class and the method by type, so any type other than "4" goes to the loan banner.
 */
package com.renmetra.cwzx.activity.business.fragment.request;

import com.google.gson.Gson;
import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.activity.business.fragment.BusinessHomeFragment;
import com.renmetra.cwzx.activity.business.fragment.dao.HomeDataDao;
import com.renmetra.cwzx.activity.personal.fragment.PersonalHomeFragment;
import com.renmetra.cwzx.base.BaseShowFragment;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the banners of one place of a home page: type "4" the main banner, "5" the loan banner;
 * client "bus" (business) or "per" (personal).
 */
public class HomeDataRequest extends Task<BaseShowFragment, String> {

    private final String type;

    public HomeDataRequest(BaseShowFragment host, String type, String client) {
        super(host);
        this.type = type;
        addParam("operate", "1");
        addParam("type", type);
        addParam("client", client);
    }

    @Override
    public String getAction() {
        return HomeApi.ACTION;
    }

    @Override
    public void onSuccess(BaseShowFragment host, int state, String str, String message, JSONObject json) {
        // A fragment whose view is already gone when the answer arrives gets nothing, since
        // setting banners needs its views.
        if (host.getView() == null) {
            return;
        }
        HomeDataDao dao = new Gson().fromJson(message, HomeDataDao.class);
        if (dao == null) {
            return;
        }
        // Missing parts get defaults, so the fragment always receives a base URL and a non-null
        // list.
        String baseUrl = dao.getImgurl() == null ? AppConfig.IMAGE_BASE_URL : dao.getImgurl();
        List<HomeDataDao.RowsBean> rows = dao.getRows() == null ? new ArrayList<HomeDataDao.RowsBean>() : dao.getRows();
        // Hosts other than the two home fragments are ignored.
        if (host instanceof BusinessHomeFragment) {
            BusinessHomeFragment fragment = (BusinessHomeFragment) host;
            if ("4".equals(type)) {
                fragment.setHomeBanner(baseUrl, rows);
            } else {
                fragment.setLoanBanner(baseUrl, rows);
            }
        } else if (host instanceof PersonalHomeFragment) {
            PersonalHomeFragment fragment = (PersonalHomeFragment) host;
            if ("4".equals(type)) {
                fragment.showBanner(baseUrl, rows);
            } else {
                fragment.showLoanBanner(baseUrl, rows);
            }
        }
    }
}
