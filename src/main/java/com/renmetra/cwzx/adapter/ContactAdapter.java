/*
 * Binds ContactDao rows to item_contact_pick and builds, once in the constructor, the map from
 * letter to position for QuickAlphabeticBar. letter() gives a contact's section, and the same
 * method serves both the index and the row headers, so the two always agree. Headers assume the
 * list is ordered by sort key, because a header only appears where the letter differs from the row
 * above.
 */
package com.renmetra.cwzx.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.dao.ContactDao;
import com.renmetra.cwzx.view.QuickAlphabeticBar;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The phone's contacts in sort-key order, with the first letter shown over the first contact of
 * each letter; the letters' positions go to the index bar. A tap hands the contact's number and
 * name back to the screen that opened the list ("number", "name").
 */
public class ContactAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<ContactDao> list;

    public ContactAdapter(Activity activity, List<ContactDao> list, QuickAlphabeticBar bar) {
        this.activity = activity;
        this.list = list;
        HashMap<String, Integer> positions = new HashMap<>();
        // Walking backwards lets earlier indexes overwrite later ones, so each letter maps to its
        // first row: for A, A, B the map becomes A→0 and B→2. The map is built only here, so later
        // changes to the list do not reach the bar.
        for (int i = list.size() - 1; i >= 0; i--) {
            positions.put(letter(list.get(i)), i);
        }
        bar.setAlphaIndexer(positions);
    }

    static String letter(ContactDao contact) {
        String key = contact.getSortKey();
        // A null or empty sort key, or a first character outside A–Z such as a digit, falls under
        // '#'; a lowercase 'b' becomes B.
        char c = key == null || key.isEmpty() ? '#' : Character.toUpperCase(key.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.item_contact_pick, parent, false);
        ContactDao contact = list.get(position);
        String letter = letter(contact);
        TextView alpha = row.findViewById(R.id.alphaTv);
        alpha.setText(letter);
        // Visible on the first row and wherever the letter changes from the previous row. Both
        // branches are needed, because a recycled row keeps its old visibility.
        alpha.setVisibility(position == 0 || !letter.equals(letter(list.get(position - 1))) ? View.VISIBLE : View.GONE);
        ((TextView) row.findViewById(R.id.usernameTv)).setText(contact.getDesplayName());
        ((TextView) row.findViewById(R.id.usermobileTv)).setText(contact.getPhoneNum());
        row.setOnClickListener(v -> {
            // Removes every non-digit, so "12-34 5" becomes "12345" and a leading plus sign is
            // dropped too; a null number becomes the empty string.
            String number = contact.getPhoneNum() == null ? "" : contact.getPhoneNum().replaceAll("[^0-9]", "");
            // The result goes to the activity that started this one for a result, and finish then
            // closes the picker.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("number", number)
                    .putExtra("name", contact.getDesplayName()));
            activity.finish();
        });
        return row;
    }
}
