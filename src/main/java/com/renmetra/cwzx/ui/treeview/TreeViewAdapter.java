/*
 * Adapter for the tree ListView. It shows only the elements list, the rows currently visible,
 * while elementsData is the full set that TreeViewItemClickListener searches for children. Both
 * lists belong to the caller; the listener edits elements in place and then calls
 * notifyDataSetChanged.
 */
package com.renmetra.cwzx.ui.treeview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmetra.cwzx.R;

import java.util.ArrayList;

/** Shows the open rows (elements); elementsData holds every row, from which children are opened. */
public class TreeViewAdapter extends BaseAdapter {
    private final ArrayList<Element> elements;
    private final ArrayList<Element> elementsData;
    private final LayoutInflater inflater;

    public TreeViewAdapter(ArrayList<Element> elements, ArrayList<Element> elementsData, LayoutInflater inflater) {
        this.elements = elements;
        this.elementsData = elementsData;
        this.inflater = inflater;
    }

    public ArrayList<Element> getElements() {
        return elements;
    }

    public ArrayList<Element> getElementsData() {
        return elementsData;
    }

    @Override
    public int getCount() {
        return elements.size();
    }

    @Override
    public Object getItem(int position) {
        return elements.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when rows open or close above a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, so every text and the padding below are set on each call to
        // overwrite the old row's values.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.treeview_item, parent, false);
        }
        Element e = elements.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.treeview_name);
        // A missing key gives null, which the TextView shows as empty.
        name.setText(e.getContentText().get("projectname"));
        // Indents 30 pixels per level: a level-2 row starts 60 pixels in.
        name.setPadding(e.getLevel() * 30, 0, 0, 0);
        ((TextView) convertView.findViewById(R.id.treeview_ncmny)).setText(e.getContentText().get("ncmny"));
        ((TextView) convertView.findViewById(R.id.treeview_qmmny)).setText(e.getContentText().get("qmmny"));
        return convertView;
    }
}
