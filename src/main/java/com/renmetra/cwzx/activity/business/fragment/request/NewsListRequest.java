/*
 * Sends operate 3 with a type id and the client, parses the news into NewsListDao, and passes the
 * rows to the home fragment that asked.
 */
package com.renmetra.cwzx.activity.business.fragment.request;

import com.google.gson.Gson;
import com.renmetra.cwzx.activity.business.fragment.BusinessHomeFragment;
import com.renmetra.cwzx.activity.business.fragment.dao.NewsListDao;
import com.renmetra.cwzx.activity.personal.fragment.PersonalHomeFragment;
import com.renmetra.cwzx.base.BaseShowFragment;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the news of one type for a home page ("bus" or "per").
 */
public class NewsListRequest extends Task<BaseShowFragment, String> {

    public NewsListRequest(BaseShowFragment host, String typeId, String client) {
        super(host);
        addParam("operate", "3");
        addParam("typeid", typeId);
        addParam("client", client);
    }

    @Override
    public String getAction() {
        return HomeApi.ACTION;
    }

    @Override
    public void onSuccess(BaseShowFragment host, int state, String str, String message, JSONObject json) {
        // A fragment without a view gets nothing.
        if (host.getView() == null) {
            return;
        }
        NewsListDao dao = new Gson().fromJson(message, NewsListDao.class);
        // Unlike the type request, an answer with no rows still reaches the fragment as an empty
        // list, so the fragment is told even when there is no news.
        List<NewsListDao.RowsBean> rows = dao == null || dao.getRows() == null
                ? new ArrayList<NewsListDao.RowsBean>() : dao.getRows();
        if (host instanceof BusinessHomeFragment) {
            ((BusinessHomeFragment) host).setNewsList(rows);
        } else if (host instanceof PersonalHomeFragment) {
            ((PersonalHomeFragment) host).showNewsList(rows);
        }
    }
}
