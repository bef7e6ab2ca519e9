/*
 * Mirrors its text into another MyBinderEditText. bind adds a watcher that, after each change,
 * writes the full text into the other input, but only when the shared MoneyInputLink's begin
 * returns true.
 */
package com.renmetra.cwzx.view.ticket;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.renmetra.cwzx.modelxwwy.ticket.model.MoneyInputLink;

/**
 * An input that copies whatever is typed or set into it to the input it is bound to.
 */
public class MyBinderEditText extends EditText {

    public MyBinderEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Copies this input's text into {@code other} on every change, guarded by {@code link}. */
    public void bind(final MyBinderEditText other, final MoneyInputLink link) {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (link.begin()) {
                    try {
                        // other.setText triggers other's own watchers; if other is bound back to
                        // this input, the shared link decides whether that nested copy runs.
                        other.setText(s.toString());
                    } finally {
                        // Sits in finally so end runs even when setText throws, leaving the link
                        // ready for the next change.
                        link.end();
                    }
                }
            }
        });
    }
}
