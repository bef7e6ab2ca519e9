/*
 * Reads the contact array that the contact list saved in a per-user, per-company preferences file,
 * then rebuilds the result list on every edit of the search field. Each change clears the results
 * and adds one tappable row for every contact whose name contains the trimmed text. A tap opens
 * the chat with that contact's id, name and picture path.
 */
package com.renmetra.cwzx.activity.msg.contact.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.msg.chat.ChatActivity;
import com.renmetra.cwzx.activity.msg.contact.list.callback.ContactListCallback;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/** Finds a contact by name among those the contact list kept, and opens the chat with them. */
public class ContactSearchActivity extends SuperActivity {

    /**
     * The raw contact array as saved by the list screen. It is empty when nothing was saved or the
     * saved text does not parse.
     */
    private JSONArray contacts;
    private LinearLayout resultLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_search);
        resultLayout = (LinearLayout) findViewById(R.id.contact_search_result);
        try {
            // The file is keyed by the user and company ids, so a contact list saved for another
            // account is not read here.
            contacts = new JSONArray(getSharedPreferences("spf_contact_" + SpUtil.getUserId() + "_" + SpUtil.getCompanyId(),
                    Context.MODE_PRIVATE).getString(ContactListCallback.KEY_CONTACTS, "[]"));
        } catch (Exception e) {
            contacts = new JSONArray();
        }
        ((EditText) findViewById(R.id.contact_search_edit)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means a query of only spaces counts as empty and just clears the
                // results.
                search(s.toString().trim());
            }
        });
    }

    private void search(String key) {
        resultLayout.removeAllViews();
        if (TextUtils.isEmpty(key)) {
            return;
        }
        for (int i = 0; i < contacts.length(); i++) {
            JSONObject contact = contacts.optJSONObject(i);
            // The match is a case-sensitive substring test on the name. With the key "ab", the
            // name "xaby" matches but "XABY" does not.
            if (!contact.optString("name").contains(key)) {
                continue;
            }
            final Map<String, String> row = ContactListCallback.toRow(contact);
            View view = ResourceUtils.inflate(R.layout.item_contacts);
            ((TextView) view.findViewById(R.id.item_contacts_tv_name)).setText(row.get("name"));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatActivity.startChat(ContactSearchActivity.this, row.get("id"), row.get("name"), row.get("photopath"));
                }
            });
            resultLayout.addView(view);
        }
    }
}
