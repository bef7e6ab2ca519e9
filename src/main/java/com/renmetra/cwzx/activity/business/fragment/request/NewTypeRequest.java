/*
 * Sends operate 2 with the client, parses the answer into NewTypeDao, and passes the types to the
 * home fragment that asked; that fragment builds its news tabs from them.
 */
package com.renmetra.cwzx.activity.business.fragment.request;

import com.google.gson.Gson;
import com.renmetra.cwzx.activity.business.fragment.BusinessHomeFragment;
import com.renmetra.cwzx.activity.business.fragment.dao.NewTypeDao;
import com.renmetra.cwzx.activity.personal.fragment.PersonalHomeFragment;
import com.renmetra.cwzx.base.BaseShowFragment;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/**
 * Loads the news types of a home page ("bus" or "per"); they become the news tabs.
 */
public class NewTypeRequest extends Task<BaseShowFragment, String> {

    public NewTypeRequest(BaseShowFragment host, String client) {
        super(host);
        addParam("operate", "2");
        addParam("client", client);
    }

    @Override
    public String getAction() {
        return HomeApi.ACTION;
    }

    @Override
    public void onSuccess(BaseShowFragment host, int state, String str, String message, JSONObject json) {
        // An answer that arrives after the fragment's view is gone is dropped.
        if (host.getView() == null) {
            return;
        }
        NewTypeDao dao = new Gson().fromJson(message, NewTypeDao.class);
        // The tabs need at least one type: the first one's news is loaded at once.
        if (dao == null || dao.getRows() == null || dao.getRows().isEmpty()) {
            return;
        }
        // Only the two home fragments take types. Any other host, or an answer with no types, is
        // ignored, so any existing tabs stay.
        if (host instanceof BusinessHomeFragment) {
            ((BusinessHomeFragment) host).setNewsTabs(dao.getRows());
        } else if (host instanceof PersonalHomeFragment) {
            ((PersonalHomeFragment) host).showTabs(dao.getRows());
        }
    }
}
