/*
 * Shows a pick list of goods sale types in a popup and reports the choice to a Handler. The
 * constructor makes a ListView the popup's content and fills it with each type map's "name" value.
 * A tap reads the same position back from the original types list, so names and maps must stay
 * index-aligned. The caller then places the popup with showAtLocation.
 */
package com.renmetra.cwzx.activity.index.tax_raise_.goods.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A list of sale types ("name", "xslx") at the bottom of the screen; the chosen one goes to the
 * handler as message 1 with "tname" and "xslx".
 */
public class GoodsTypePopup {

    private final PopupWindow window;

    public GoodsTypePopup(Activity activity, final List<Map<String, String>> types, final Handler handler) {
        // The last argument makes the popup focusable, so it takes key events and touches while it
        // is shown.
        window = new PopupWindow(new ListView(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        List<String> names = new ArrayList<>();
        for (Map<String, String> type : types) {
            names.add(type.get("name"));
        }
        ListView listView = (ListView) window.getContentView();
        listView.setBackgroundColor(0xffffffff);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        // position indexes names and types alike, because names was built in the order of types.
        // The popup closes itself once the message is sent.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Message message = handler.obtainMessage(1);
            Bundle bundle = new Bundle();
            bundle.putString("tname", types.get(position).get("name"));
            bundle.putString("xslx", types.get(position).get("xslx"));
            message.setData(bundle);
            handler.sendMessage(message);
            window.dismiss();
        });
        // On older Android releases a PopupWindow closes on outside touches only if it has a
        // background, which is why a transparent one is set here.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setOutsideTouchable(true);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        window.showAtLocation(parent, gravity, x, y);
    }
}
