/*
 * Sent from the business main screen to HomeApi.ACTION with operate 4. onSuccess reads the resmsg
 * array of key and title pairs, maps each key to a bottom navigation item and sets that item's
 * title, then has BusinessMainActivity resize the labels. Unrecognized keys are skipped, so those
 * menu items keep their built-in titles.
 */
package com.renmetra.cwzx.activity.business.fragment.callback;

import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.activity.business.fragment.request.HomeApi;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the titles of the business main screen's tabs ("home", "finance", "user") and puts them
 * on the bottom navigation.
 */
public class MainTabCallback extends Task<BusinessMainActivity, String> {

    public MainTabCallback(BusinessMainActivity host) {
        super(host);
        addParam("operate", "4");
    }

    @Override
    public String getAction() {
        return HomeApi.ACTION;
    }

    @Override
    public void onSuccess(BusinessMainActivity host, int state, String str, String message, JSONObject json) {
        JSONArray tabs = json == null ? null : json.optJSONArray("resmsg");
        BottomNavigationView navigation = (BottomNavigationView) host.findViewById(R.id.navigation_business);
        // With no array, no navigation view, or a closing screen, every tab keeps its built-in
        // title.
        if (tabs == null || navigation == null || host.isFinishing()) {
            return;
        }
        for (int i = 0; i < tabs.length(); i++) {
            JSONObject tab = tabs.optJSONObject(i);
            if (tab == null) {
                continue;
            }
            MenuItem item = navigation.getMenu().findItem(menuId(tab.optString("key")));
            // An empty title is ignored, so a blank label never replaces the built-in one. An
            // unknown key gives id 0, for which findItem finds no item.
            if (item != null && tab.optString("title").length() > 0) {
                item.setTitle(tab.optString("title"));
            }
        }
        BusinessMainActivity.adjustLabelSizes(navigation);
    }

    private static int menuId(String key) {
        switch (key) {
            case "home":
                return R.id.navigation_business_home;
            case "finance":
                return R.id.navigation_business_finance;
            case "user":
                return R.id.navigation_business_user;
            default:
                return 0;
        }
    }
}
