/*
 * Requests the contact list with operate 1. On success it first saves the raw array to the
 * screen's preferences, so the search screen can read the same data, and then builds the rows.
 * Rows go into the host's list in server order, with a title map inserted each time the group
 * value changes, and showData is called once at the end. The static row builder is shared with the
 * search screen, so both produce the same keys.
 */
package com.renmetra.cwzx.activity.msg.contact.list.callback;

import com.renmetra.cwzx.activity.msg.contact.list.ContactListActivity;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the people the user may chat with ({id, name, photopath, group}), keeps them in the
 * screen's contact store (for the search) and shows them under a title row per group.
 */
public class ContactListCallback extends Task<ContactListActivity, String> {

    /** The key of the contact list in the screen's contact store. */
    public static final String KEY_CONTACTS = "contacts";

    public ContactListCallback(ContactListActivity host) {
        super(host);
        addParam("operate", "1");
    }

    @Override
    public String getAction() {
        return "chatsvlt!doAction.action";
    }

    @Override
    public void onSuccess(ContactListActivity host, int state, String str, String message, JSONObject json) {
        // A finished screen gets no rows and no saved data.
        if (host.isFinishing()) {
            return;
        }
        JSONArray contacts = json == null ? null : json.optJSONArray("resmsg");
        if (contacts == null) {
            return;
        }
        if (host.getSpf() != null) {
            host.getSpf().edit().putString(KEY_CONTACTS, contacts.toString()).apply();
        }
        // Group titles rely on the contacts of one group arriving together. For groups A, A, B, A
        // the list gets the titles A, B and then A again, so A appears twice.
        String group = null;
        for (int i = 0; i < contacts.length(); i++) {
            JSONObject contact = contacts.optJSONObject(i);
            if (!contact.optString("group").equals(group)) {
                group = contact.optString("group");
                Map<String, String> title = new HashMap<>();
                title.put("title", group);
                host.getArrayList().add(title);
            }
            host.getArrayList().add(toRow(contact));
        }
        host.showData();
    }

    /** The row of a contact as the screens read it: id, name, photopath. */
    public static Map<String, String> toRow(JSONObject contact) {
        Map<String, String> row = new HashMap<>();
        row.put("id", contact.optString("id"));
        row.put("name", contact.optString("name"));
        // No picture is null, not "": Picasso refuses an empty path.
        row.put("photopath", contact.optString("photopath").isEmpty() ? null : contact.optString("photopath"));
        return row;
    }

    @Override
    public void onFailure(ContactListActivity host, int state, String str, String message) {
        ToastUtil.showError(message);
    }
}
