/*
 * A full-screen popup that fills a detail layout from a map of string fields. isDayReport picks
 * both the pair of section titles and the map keys read for the two sections. reportType affects
 * only the recipient line. A missing key yields null, which a TextView shows as empty.
 */
package com.renmetra.cwzx.util.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmetra.cwzx.R;

import java.util.Map;

/**
 * One work log of the older list: sender, time, recipients and the two parts of a daily
 * (done / not done) or weekly (this week / next week) log. "1" is a received log.
 */
public class WorkLogDetailPopup extends PopupWindow {

    public WorkLogDetailPopup(Activity activity, Map<String, String> item, boolean isDayReport, String reportType) {
        super(View.inflate(activity, R.layout.popup_worklog_detail, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        View view = getContentView();
        ((TextView) view.findViewById(R.id.worklogDetailNameTv)).setText(item.get("username"));
        ((TextView) view.findViewById(R.id.worklogDetailTimeTv)).setText(item.get("creattime"));
        ((TextView) view.findViewById(R.id.worklogDetailRecipientTv)).setText(
                "1".equals(reportType) ? "" : item.get("recipient"));
        ((TextView) view.findViewById(R.id.worklogDetailFirstTitle)).setText(isDayReport ? "今日完成工作" : "本周完成工作");
        ((TextView) view.findViewById(R.id.worklogDetailFirstTv)).setText(item.get(isDayReport ? "todaycompleted" : "thisweek"));
        ((TextView) view.findViewById(R.id.worklogDetailSecondTitle)).setText(isDayReport ? "未完成工作" : "下周工作计划");
        ((TextView) view.findViewById(R.id.worklogDetailSecondTv)).setText(item.get(isDayReport ? "undone" : "nextweek"));
        // The close button dismisses the popup; because the popup was created focusable, back can
        // also close it.
        view.findViewById(R.id.worklogDetailCloseBtn).setOnClickListener(v -> dismiss());
    }
}
