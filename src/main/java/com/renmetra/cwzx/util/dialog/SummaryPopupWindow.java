/*
 * Builds a four-column grid from a list of ModelDao items, each cell showing the item's image
 * above its name. Tapping a cell sends the item's name to the given handler and then closes the
 * window. The window is sized to the screen width, with a white background, and takes focus.
 */
package com.renmetra.cwzx.util.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmetra.cwzx.dao.ModelDao;

import java.util.List;

/**
 * A grid of summaries (icon over name) to pick from; the picked name goes to the handler as the
 * message's obj, and the window closes.
 */
public class SummaryPopupWindow extends PopupWindow {

    public SummaryPopupWindow(final Activity activity, final List<ModelDao> items, final Handler handler) {
        super(activity);
        GridView grid = new GridView(activity);
        grid.setNumColumns(4);
        grid.setAdapter(new android.widget.BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled cell when the grid offers a TextView, otherwise makes a new
                // one; every property is set again so a reused cell shows nothing of its earlier
                // item.
                TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
                text.setGravity(Gravity.CENTER);
                // Padding values are raw pixels.
                text.setPadding(0, 16, 0, 16);
                text.setText(items.get(position).getName());
                // getImageId is used as a drawable resource id placed above the text; 0 there
                // means no drawable.
                text.setCompoundDrawablesWithIntrinsicBounds(0, items.get(position).getImageId(), 0, 0);
                return text;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // obtainMessage(0, name) sets what to 0 and obj to the name; sendToTarget delivers it
            // on the handler's thread.
            handler.obtainMessage(0, items.get(position).getName()).sendToTarget();
            dismiss();
        });
        setContentView(grid);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        // Focusable, so the window takes key input and back can close it.
        setFocusable(true);
    }
}
