/*
 * Shows a dialog with a row of code boxes backed by one EditText. The Builder collects length,
 * colours, corner radius and listener, and the constructor builds one cell per character. A text
 * watcher copies each typed character into its cell. Each time the text reaches the full length,
 * the whole code goes to the listener, and the dialog is not dismissed here.
 */
package com.renmetra.cwzx.view.password;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.cwzx.R;

/**
 * Dialog for typing a short numeric code into a row of boxes. When every box is filled the code
 * goes to the listener; the dialog stays open, so the caller dismisses it once the code checks out.
 */
public class PasswordDialog extends Dialog {

    public interface OnPasswordListener {
        void onPassword(String password);
    }

    private final EditText input;
    private final TextView[] cells;

    /**
     * The phone text is optional: with null or empty the message line is hidden, otherwise it is
     * formatted into the sent-code string.
     */
    private PasswordDialog(Builder builder, String phone) {
        super(builder.activity, R.style.SvDialog);
        setContentView(R.layout.sv_dialog_password);
        TextView message = (TextView) findViewById(R.id.sv_dialog_message);
        if (TextUtils.isEmpty(phone)) {
            message.setVisibility(View.GONE);
        } else {
            message.setText(builder.activity.getString(R.string.sv_password_sent, phone));
        }

        input = (EditText) findViewById(R.id.sv_password_input);

        // One bordered box split into cells by lines.
        LinearLayout cellRow = (LinearLayout) findViewById(R.id.sv_password_cells);
        GradientDrawable box = new GradientDrawable();
        box.setColor(0xFFFFFFFF);
        box.setCornerRadius(builder.radius);
        // dp(1) gives a one-density-pixel border, for example 3 px at density 3.0; color resolves
        // the resource id into the colour value the drawable needs.
        box.setStroke(dp(1), color(builder.borderColor));
        cellRow.setBackground(box);
        cells = new TextView[builder.length];
        for (int i = 0; i < builder.length; i++) {
            // A divider goes before every cell but the first, so six cells get five one-pixel-wide
            // lines.
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(color(builder.lineColor));
                cellRow.addView(line, new LinearLayout.LayoutParams(dp(1), LinearLayout.LayoutParams.MATCH_PARENT));
            }
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(20);
            cell.setTextColor(ContextCompat.getColor(getContext(), R.color.sv_text_main));
            // Width 0 with weight 1 makes the cells share equally the width left over after the
            // dividers.
            cellRow.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            cells[i] = cell;
        }
        // Tapping anywhere on the row moves focus to the input, which is what receives the
        // keystrokes.
        cellRow.setOnClickListener(v -> input.requestFocus());

        // Caps the typed text at one character per cell, so the watcher never sees more characters
        // than there are cells.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(builder.length)});
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every cell is rewritten on each change, so deleting a character also clears its
                // cell.
                for (int i = 0; i < cells.length; i++) {
                    cells[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // Fires on every change that ends at full length, for example after deleting and
                // retyping the last digit, so the listener may get the code more than once.
                if (s.length() == cells.length && builder.listener != null) {
                    builder.listener.onPassword(s.toString());
                }
            }
        });
    }

    /**
     * Focus goes to the input after the dialog is shown, so typing reaches the boxes at once.
     */
    public void showDialog() {
        show();
        input.requestFocus();
    }

    private int color(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    /**
     * Converts density-independent pixels to pixels, truncating toward zero: density 2.0 turns 1
     * into 2.
     */
    private int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }

    public static class Builder {

        private final Activity activity;
        /**
         * Defaults are six cells, the divider colour for both border and lines, and radius 0,
         * which gives square corners.
         */
        private int length = 6;
        private int borderColor = R.color.sv_divider;
        private int lineColor = R.color.sv_divider;
        private float radius;
        private OnPasswordListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** Number of boxes. */
        public Builder setLength(int length) {
            this.length = length;
            return this;
        }

        /** Colour resource of the box's border. */
        public Builder setBorderColor(int colorRes) {
            this.borderColor = colorRes;
            return this;
        }

        /** Colour resource of the lines between the cells. */
        public Builder setLineColor(int colorRes) {
            this.lineColor = colorRes;
            return this;
        }

        /** Corner radius of the box, in pixels. */
        public Builder setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        public Builder setListener(OnPasswordListener listener) {
            this.listener = listener;
            return this;
        }

        /** @param phone the number the code was sent to, shown under the title */
        public PasswordDialog create(String phone) {
            return new PasswordDialog(this, phone);
        }
    }
}
