/*
 * A full-width popup holding two NumberPickers. setPicker fills the first picker with
 * options1Items and the second with the first list of options2Items. With linkage on, changing the
 * first picker refills the second from options2Items at the new position and resets it to 0.
 * Labels are appended to every shown entry. Submit passes both picker positions to the listener,
 * cancel does not, and both close the popup.
 */
package com.renmetra.cwzx.ui.wheel;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.renmetra.cwzx.R;

import java.util.ArrayList;

/**
 * A bottom popup with two linked pickers: the second level shows the list of the first level's
 * chosen entry. Confirm hands the chosen positions to the listener and closes the popup.
 */
public class OptionsPopupWindow extends PopupWindow implements View.OnClickListener {

    public interface OnOptionsSelectListener {
        /**
         * This class always passes 0 as the third value.
         */
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final NumberPicker options1;
    private final NumberPicker options2;
    private ArrayList<String> options1Items;
    private ArrayList<ArrayList<String>> options2Items;
    private boolean linkage;
    private String label1 = "";
    private String label2 = "";
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPopupWindow(Activity context) {
        super(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.pw_options, null);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background drawable, together with outside touchable, lets a touch outside
        // the popup close it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
        rootView.findViewById(R.id.btnSubmit).setOnClickListener(this);
        rootView.findViewById(R.id.btnCancel).setOnClickListener(this);
        options1 = rootView.findViewById(R.id.options1);
        options2 = rootView.findViewById(R.id.options2);
        // NumberPicker calls this only for user scrolling, not for setValue, which is why
        // setSelectOptions refills the second picker itself.
        options1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (linkage) {
                // With linkage on, options2Items needs one list for every first-level position.
                fill(options2, options2Items.get(newVal), label2);
                options2.setValue(0);
            }
        });
    }

    public void setPicker(ArrayList<String> options1Items, ArrayList<ArrayList<String>> options2Items,
                          boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.linkage = linkage;
        fill(options1, options1Items, label1);
        // options2Items must hold at least one list; its first list is shown whether or not
        // linkage is on.
        fill(options2, options2Items.get(0), label2);
    }

    public void setLabels(String label1, String label2) {
        this.label1 = label1;
        this.label2 = label2;
        if (options1Items != null) {
            fill(options1, options1Items, label1);
            // Without linkage the second picker always shows the first list.
            fill(options2, options2Items.get(linkage ? options1.getValue() : 0), label2);
        }
    }

    public void setSelectOptions(int option1, int option2) {
        options1.setValue(option1);
        if (linkage) {
            // Refilled before setValue so option2 is matched against the chosen list's range;
            // NumberPicker clamps a value that falls outside it.
            fill(options2, options2Items.get(option1), label2);
        }
        options2.setValue(option2);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    private static void fill(NumberPicker picker, ArrayList<String> items, String label) {
        String[] shown = new String[items.size()];
        for (int i = 0; i < shown.length; i++) {
            // Each entry gets the label as a suffix, so item "A" with label "kg" shows "Akg".
            shown[i] = items.get(i) + label;
        }
        // The old texts are cleared first so the range can change before texts of a new length are
        // set; NumberPicker requires its texts to cover the whole range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(shown.length - 1);
        picker.setDisplayedValues(shown);
        // The wheel stops at the ends instead of wrapping around.
        picker.setWrapSelectorWheel(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit && optionsSelectListener != null) {
            // Both values are positions in the lists, not the shown texts.
            optionsSelectListener.onOptionsSelect(options1.getValue(), options2.getValue(), 0);
        }
        dismiss();
    }
}
