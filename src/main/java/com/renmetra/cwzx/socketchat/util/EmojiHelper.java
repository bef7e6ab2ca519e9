/*
 * Maps a fixed list of face names to asset pictures by each name's index in that list.
 * getEmojiText turns a name into text that carries its picture as an image span. deleteEmoji
 * removes either a whole face name or a single character from the end of a MyEditText. Both
 * methods depend on the order of EMOJI_NAMES, so a face's position in the array is also its
 * picture's file number.
 */
package com.renmetra.cwzx.socketchat.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.renmetra.cwzx.socketchat.view.MyEditText;

import java.io.InputStream;

/**
 * The faces of the chat input: each is written as its name ("[name]") and shown as the picture
 * face/&lt;index&gt;.gif of the assets.
 */
public class EmojiHelper {

    /**
     * Order matters: the name at index i is drawn from face/i.gif, so inserting or reordering
     * names shifts every picture.
     */
    private static final String[] EMOJI_NAMES = {"[微笑]", "[大笑]", "[害羞]", "[惊讶]", "[难过]", "[生气]", "[点赞]", "[握手]"};

    public static String[] getEmojiNames() {
        // Returns the array itself, so a caller that writes into it changes the names both other
        // methods match against.
        return EMOJI_NAMES;
    }

    /** The face's name with its picture over it. */
    public static CharSequence getEmojiText(Context context, String name) {
        SpannableString text = new SpannableString(name);
        for (int i = 0; i < EMOJI_NAMES.length; i++) {
            if (EMOJI_NAMES[i].equals(name)) {
                // Example: "[生气]" is index 5, so face/5.gif is opened. A missing or undecodable
                // asset leaves the name as plain text.
                try (InputStream in = context.getAssets().open("face/" + i + ".gif")) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        // The span covers the whole name, so the text still holds "[name]" while
                        // only the picture is drawn.
                        text.setSpan(new ImageSpan(context, bitmap), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A name that is not in the list comes back as plain text with no span.
        return text;
    }

    /** Deletes the face or the character before the end of the input. */
    public static void deleteEmoji(MyEditText editText) {
        Editable text = editText.getText();
        int end = text.length();
        if (end == 0) {
            return;
        }
        int start = end - 1;
        if (text.charAt(end - 1) == ']') {
            // Only the last '[' in the whole input is tried, so a face name ending the text is
            // removed as one unit.
            int open = text.toString().lastIndexOf('[');
            if (open >= 0) {
                for (String name : EMOJI_NAMES) {
                    // Without a match, only the trailing ']' is deleted.
                    if (name.contentEquals(text.subSequence(open, end))) {
                        start = open;
                    }
                }
            }
        }
        text.delete(start, end);
    }
}
