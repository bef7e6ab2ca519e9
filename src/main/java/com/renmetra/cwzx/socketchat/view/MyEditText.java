/*
 * An EditText with the three standard view constructors, so it can be built in code or inflated
 * from a layout; EmojiHelper.deleteEmoji edits its text.
 */
package com.renmetra.cwzx.socketchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** The chat input. */
public class MyEditText extends EditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
