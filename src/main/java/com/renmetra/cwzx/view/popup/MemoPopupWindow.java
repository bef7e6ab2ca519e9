/*
 * Shows a full-width popup listing the given texts. A tap on one posts it to the caller's handler
 * and closes the popup, and the cancel button only closes it.
 */
package com.renmetra.cwzx.view.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renmetra.cwzx.R;

import java.util.List;

/**
 * Bottom popup listing texts to choose from (summaries, categories). The chosen text is sent to
 * the handler as msg.obj of a {@link #MSG_SELECTED} message.
 */
public class MemoPopupWindow extends PopupWindow {

    public static final int MSG_SELECTED = 1;

    public MemoPopupWindow(Activity activity, List<String> items, Handler handler) {
        super(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.sv_popup_memo, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        // Being focusable and outside-touchable together lets a tap outside the popup dismiss it
        // and gives the popup key events such as back.
        setFocusable(true);
        setOutsideTouchable(true);

        ListView listView = (ListView) view.findViewById(R.id.sv_memo_list);
        listView.setAdapter(new ArrayAdapter<>(activity, R.layout.sv_popup_memo_item, R.id.sv_memo_item_text, items));
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            // The message carries MSG_SELECTED as what and, as obj, the tapped string read from
            // items at the list position.
            Message message = handler.obtainMessage(MSG_SELECTED, items.get(position));
            handler.sendMessage(message);
            dismiss();
        });
        view.findViewById(R.id.sv_dialog_cancel).setOnClickListener(v -> dismiss());
    }
}
