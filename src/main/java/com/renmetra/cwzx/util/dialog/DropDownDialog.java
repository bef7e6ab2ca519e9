/*
 * A popup menu with two entries; tapping one closes the popup and posts a WorkLogAddEvent on the
 * event bus carrying a code, "2" for the day entry and "1" for the week entry. The code is the
 * only thing passed on; what happens next is up to whoever subscribes to that event.
 */
package com.renmetra.cwzx.util.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.worklog.list.dao.WorkLogAddEvent;
import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.util.ResourceUtils;

/** The work-log list's "new" menu: a daily or a weekly log. */
public class DropDownDialog extends PopupWindow {

    public DropDownDialog(Activity activity) {
        super(ResourceUtils.inflate(R.layout.worklog_dropdown_pop), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is set together with setOutsideTouchable so that a tap outside the popup
        // can dismiss it.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        getContentView().findViewById(R.id.dropDayTv).setOnClickListener(v -> choose("2"));
        getContentView().findViewById(R.id.dropWeekTv).setOnClickListener(v -> choose("1"));
    }

    private void choose(String code) {
        // The popup is closed before the event goes out, so it is gone whatever the subscribers
        // then do.
        dismiss();
        EventBusHelper.post(new WorkLogAddEvent(code));
    }
}
