/*
 * A PopupWindow that lists the names of the given TypeItems and shows itself under the anchor from
 * inside its constructor, so creating it is enough to show it. A tap reports the position and its
 * TypeItem and then closes the window. Every close, whether by a choice or otherwise, also calls
 * onDismiss.
 */
package com.renmetra.cwzx.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renmetra.cwzx.modelxwwy.financial.item.TypeItem;

import java.util.ArrayList;

/**
 * A list of choices dropped down under its anchor as soon as it is made; picking one closes it.
 */
public class ChoicePopupWindow extends PopupWindow {

    public interface ChoiceListener {
        void onDismiss();

        void onChoice(int position, TypeItem typeItem);
    }

    public ChoicePopupWindow(Context context, ArrayList<TypeItem> items, View anchor, ChoiceListener listener) {
        super(context);
        ListView list = new ListView(context);
        ArrayList<String> names = new ArrayList<>();
        for (TypeItem item : items) {
            names.add(item.name);
        }
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // A list position matches the same index in items, because names was built in the same
            // order.
            listener.onChoice(position, items.get(position));
            dismiss();
        });
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        // With a background and focus, the window receives back presses and closes on a touch
        // outside it.
        setFocusable(true);
        setOnDismissListener(listener::onDismiss);
        showAsDropDown(anchor);
    }
}
