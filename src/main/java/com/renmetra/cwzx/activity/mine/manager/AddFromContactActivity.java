/*
 * Lists the phone's contacts. onCreate starts an asynchronous query over phone numbers, sorted by
 * sort key. ContactQueryHandler turns the result rows into ContactDao objects, keeping one per
 * contact id. showContacts then hands that list to a ContactAdapter and wires the alphabet side
 * bar to the ListView. The contacts list and contactMap are filled only in onQueryComplete, and
 * adapter stays null until a non-empty result arrives.
 */
package com.renmetra.cwzx.activity.mine.manager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.adapter.ContactAdapter;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.dao.ContactDao;
import com.renmetra.cwzx.util.log.Logger;
import com.renmetra.cwzx.view.QuickAlphabeticBar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddFromContactActivity extends SuperActivity {

    @BindView(R.id.contactlistView)
    ListView contactListView;
    @BindView(R.id.fast_position)
    TextView positionTv;
    @BindView(R.id.slideBar)
    QuickAlphabeticBar slideBar;
    @BindView(R.id.title_name)
    TextView titleTv;
    /**
     * Null until showContacts runs, which is why onRestart checks it.
     */
    private ContactAdapter adapter;
    private AsyncQueryHandler queryHandler;
    private List<ContactDao> contacts;
    /**
     * Keyed by contact id so that a contact with several phone rows is added only once.
     */
    private Map<Integer, ContactDao> contactMap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addrember_from_contact);
        ButterKnife.bind(this);
        titleTv.setText(R.string.contact_str);

        // Any exception while starting the query is printed and the screen stays empty.
        try {
            queryContacts();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void queryContacts() {
        queryHandler = new ContactQueryHandler(getContentResolver());
        Uri uri = Phone.CONTENT_URI; // 联系人Uri；
        // 查询的字段
        String[] projection = {Contacts._ID,
                Phone.DISPLAY_NAME, Phone.NUMBER, Phone.SORT_KEY_PRIMARY,
                Phone.CONTACT_ID, Phone.PHOTO_ID, Phone.PHOTO_URI, Contacts.LOOKUP_KEY
        };
        // 按照sort_key升序查詢
        queryHandler.startQuery(0, null, uri, projection, null, null,
                "sort_key COLLATE LOCALIZED asc");
    }

    @Override
    public void back(View view) {
        super.back(view);
    }

    @Override
    protected void onRestart() {
        // Redraws the existing list on return, without querying again.
        super.onRestart();
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    private void showContacts(List<ContactDao> contacts) {
        adapter = new ContactAdapter(this, contacts, slideBar);
        contactListView.setAdapter(adapter);
        slideBar.init(this);
        slideBar.setListView(contactListView);
        // Passes the bar's current measured height, which is 0 if it has not been laid out yet.
        slideBar.setHight(slideBar.getHeight());
        slideBar.setVisibility(View.VISIBLE);
    }

    private class ContactQueryHandler extends AsyncQueryHandler {

        public ContactQueryHandler(ContentResolver cr) {
            super(cr);
        }


        /**
         * Runs on the thread that created the handler, the main thread in onCreate, so it can
         * touch views directly.
         */
        @Override
        protected void onQueryComplete(int token, Object cookie,
                                       Cursor cursor) {
            // A null or empty cursor leaves the list unset and the side bar unchanged.
            if ((cursor != null) && (cursor.getCount() > 0)) {
                contactMap = new HashMap<>();
                contacts = new ArrayList<>();
                cursor.moveToFirst();
                for (int j = 0; j < cursor.getCount(); j++) {
                    cursor.moveToPosition(j);
                    String name = cursor.getString(1);
                    String number = cursor.getString(2);
                    String sortKey = cursor.getString(3);
                    int contactId = cursor.getInt(4);
                    Long photoId = cursor.getLong(5);
                    String photoUri = cursor.getString(6);
                    String lockUpKey = cursor.getString(7);
                    Logger.log("DMZ", new Gson().toJson(photoUri));
                    // The first row for a contact id wins. For a contact with id 7 and numbers in
                    // rows 3 and 4, only the number in row 3 is kept, and the contact id itself is
                    // not stored in ContactDao.
                    if (!contactMap.containsKey(contactId)) {
                        ContactDao contact = new ContactDao();
                        contact.setDesplayName(name);
                        contact.setPhoneNum(number);
                        contact.setSortKey(sortKey);
                        contact.setPhotoId(photoId);
                        contact.setPhotoUtl(photoUri);
                        contact.setLookUpKey(lockUpKey);
                        contacts.add(contact);
                        contactMap.put(contactId, contact);
                    }
                }
                if (contacts.size() > 0) {
                    showContacts(contacts);
                }
            }
            super.onQueryComplete(token, cookie, cursor);
            // Closed only after every value has been copied into plain objects, so nothing reads
            // the cursor afterwards.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
