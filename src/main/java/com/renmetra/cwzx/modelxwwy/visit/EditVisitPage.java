/*
 * Builds the lower half of the visit form from one inflated layout and keeps the state the submit
 * step reads back: the categories behind the radio buttons, the typed feedback and the chosen
 * check-in. For each customer the host calls either setVisitItems or setSingleMode, then calls
 * setSignRecord once a check-in is picked. The submit task reads getFeedback, getVisitItem and
 * getSignRecord. resetPage must run before the next customer is applied, so stale buttons, text
 * and check-in do not carry over.
 */
package com.renmetra.cwzx.modelxwwy.visit;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.sign.dao.SignRecordDao;
import com.renmetra.cwzx.modelxwwy.visit.model.VisitItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The part of the visit form below the visit matter: the customer's visit category (when it has
 * categories), the feedback and the check-in that records the visit.
 */
public class EditVisitPage {

    private final View view;
    private final View llVisitItems;
    private final RadioGroup rgVisitItems;
    private final EditText etFeedback;
    private final TextView tvSign;

    /**
     * Holds the categories in the same order as their radio buttons, so a button's child index is
     * also its index in this list.
     */
    private final List<VisitItemModel> visitItems = new ArrayList<>();
    private SignRecordDao signRecord;

    public EditVisitPage(Activity activity) {
        view = LayoutInflater.from(activity).inflate(R.layout.visit_edit_page, null);
        llVisitItems = view.findViewById(R.id.llVisitItemsContainer);
        rgVisitItems = view.findViewById(R.id.rgVisitItems);
        etFeedback = view.findViewById(R.id.etVisitFeedback);
        tvSign = view.findViewById(R.id.tvVisitSignRecord);
    }

    public View getView() {
        return view;
    }

    public String getFeedback() {
        return etFeedback.getText().toString().trim();
    }

    public SignRecordDao getSignRecord() {
        return signRecord;
    }

    /** The category checked, or null. */
    public VisitItemModel getVisitItem() {
        // Maps the checked id to its view and takes that view's position among the group's
        // children. With nothing checked the id is -1, findViewById finds no view, indexOfChild
        // gives -1, and the method returns null.
        int index = rgVisitItems.indexOfChild(view.findViewById(rgVisitItems.getCheckedRadioButtonId()));
        return index < 0 ? null : visitItems.get(index);
    }

    public void setSignRecord(SignRecordDao record) {
        signRecord = record;
        // record must not be null here; resetPage is the way to clear it. The line shows qdsj and
        // qdwz joined by one space.
        tvSign.setText(record.getQdsj() + " " + record.getQdwz());
    }

    /** Single mode: the customer is visited without a category. */
    public void setSingleMode() {
        llVisitItems.setVisibility(View.GONE);
    }

    public void setVisitItems(List<VisitItemModel> items) {
        visitItems.clear();
        visitItems.addAll(items);
        // Old buttons go first, otherwise a second call would append to them and the child indexes
        // would no longer match visitItems.
        rgVisitItems.removeAllViews();
        for (VisitItemModel item : items) {
            RadioButton button = new RadioButton(view.getContext());
            button.setText(item.getName());
            rgVisitItems.addView(button);
        }
        llVisitItems.setVisibility(View.VISIBLE);
    }

    /** Back to an empty form, before another customer is applied. */
    public void resetPage() {
        visitItems.clear();
        rgVisitItems.removeAllViews();
        llVisitItems.setVisibility(View.GONE);
        etFeedback.setText(null);
        signRecord = null;
        tvSign.setText(null);
    }

    /**
     * Drops only the held data; the views are left as they are.
     */
    public void onDestroy() {
        visitItems.clear();
        signRecord = null;
    }
}
