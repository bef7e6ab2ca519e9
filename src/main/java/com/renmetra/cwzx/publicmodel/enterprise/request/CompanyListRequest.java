/*
 * Requests a page of companies from the company servlet (operate code 1) with a name filter, list
 * type, page number, fixed row count and source tag. The reply's message text is parsed into an
 * EnterpriseListDao. After a base activity switches to its content view, the result goes to the
 * display method that matches the host's concrete class. On failure the refresh flag decides
 * whether a base activity switches to its error view, and the message is always toasted.
 */
package com.renmetra.cwzx.publicmodel.enterprise.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.renmetra.cwzx.activity.index.companylist.SearchCompanyActivity;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.publicmodel.enterprise.CompanyListActivity_;
import com.renmetra.cwzx.publicmodel.enterprise.MyComapnyListActivity;
import com.renmetra.cwzx.publicmodel.enterprise.dao.EnterpriseListDao;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

/**
 * Loads one page (20 rows) of the user's companies, filtered by name, and hands it to the screen
 * that asked: the company picker, the company management list or the company search.
 */
public class CompanyListRequest extends Task<Activity, String> {
    /**
     * Sent as the rows parameter of every request; this class never changes it.
     */
    public static final int PAGE_SIZE = 20;

    /** Whether a failure replaces the screen's content with the error view. */
    private final boolean refresh;

    /**
     * @param type   1 = the user's own companies, 2 = the companies the user can switch to
     * @param source the screen kind: "select", "add", "search" or "login"
     */
    public CompanyListRequest(Activity host, String name, int type, int page, String source, boolean refresh) {
        super(host);
        this.refresh = refresh;
        addParam("operate", "1");
        addParam("entName", name);
        addParam("type", type);
        addParam("page", page);
        addParam("rows", PAGE_SIZE);
        addParam("source", source);
    }

    @Override
    public String getAction() {
        return "entsvlt!doAction.action";
    }

    @Override
    public void onSuccess(Activity host, int state, String str, String message, JSONObject json) {
        if (host.isFinishing()) {
            return;
        }
        // A parse failure is only logged, so dao stays null and the fallback below gives the
        // screen an empty list instead of an exception.
        EnterpriseListDao dao = null;
        try {
            dao = new Gson().fromJson(message, EnterpriseListDao.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dao == null) {
            dao = new EnterpriseListDao();
        }
        // Content is shown before the data is handed over, for any AbsBaseActivity host, even one
        // that matches none of the branches below.
        if (host instanceof AbsBaseActivity) {
            ((AbsBaseActivity) host).showContent();
        }
        if (host instanceof CompanyListActivity_) {
            ((CompanyListActivity_) host).showCompanies(dao);
        } else if (host instanceof MyComapnyListActivity) {
            ((MyComapnyListActivity) host).onCompanyListLoaded(dao);
        } else if (host instanceof SearchCompanyActivity) {
            ((SearchCompanyActivity) host).showResult(dao);
        }
    }

    @Override
    public void onFailure(Activity host, int state, String str, String message) {
        if (host.isFinishing()) {
            return;
        }
        // With refresh false the content already on screen stays, and only the toast reports the
        // failure.
        if (refresh && host instanceof AbsBaseActivity) {
            ((AbsBaseActivity) host).showError();
        }
        ToastUtil.show(message);
    }
}
