/*
 * Shows the tax rates in a full-width list window and reports the picked one to a handler. The
 * constructor builds the labels from the rates in order and uses the same rates list in the click.
 * The tapped position therefore picks the matching rate. showAtLocation only places the window.
 */
package com.renmetra.cwzx.activity.index.kp.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renmetra.cwzx.activity.index.kp.dao.ShuiLvDao;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of tax rates at the bottom of the screen; the chosen rate (a fraction, as a Double) goes
 * to the handler as message 2.
 */
public class TaxRatePopup {

    private final PopupWindow window;

    public TaxRatePopup(Activity activity, final List<ShuiLvDao> rates, final Handler handler) {
        // The true argument makes the window focusable, so it takes key and touch input while
        // shown.
        window = new PopupWindow(new ListView(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        List<String> names = new ArrayList<>();
        for (ShuiLvDao rate : rates) {
            // The label is getShuiLvId followed by a percent sign; the value sent on a tap is
            // getShuiLvF instead.
            names.add(rate.getShuiLvId() + "%");
        }
        ListView listView = (ListView) window.getContentView();
        listView.setBackgroundColor(0xffffffff);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The handler receives a message with what 2 and the rate value as obj, and the window
            // then closes.
            Message message = handler.obtainMessage(2, rates.get(position).getShuiLvF());
            handler.sendMessage(message);
            window.dismiss();
        });
        // A transparent background is set so that the outside-touchable setting can dismiss the
        // window when the user taps beside it.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setOutsideTouchable(true);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        window.showAtLocation(parent, gravity, x, y);
    }
}
