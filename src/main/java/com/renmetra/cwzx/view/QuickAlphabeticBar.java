/*
 * Draws 27 index letters evenly down the view and maps each touch position to one of them. The
 * letter's list position comes from the alphaIndexer map. The list and the popup TextView are both
 * optional and are skipped while unset, and init must run after the activity's layout is set for
 * the popup to be found.
 */
package com.renmetra.cwzx.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.cwzx.R;

import java.util.HashMap;

/**
 * The letter index at the side of a contact list: touching a letter scrolls the list to the
 * first contact of that letter and shows the letter in the activity's "fast_position" view.
 */
public class QuickAlphabeticBar extends View {

    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView listView;
    private TextView positionTv;
    private HashMap<String, Integer> alphaIndexer = new HashMap<>();
    private float hight;

    public QuickAlphabeticBar(Context context) {
        super(context);
    }

    public QuickAlphabeticBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Activity activity) {
        positionTv = activity.findViewById(R.id.fast_position);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setHight(float hight) {
        this.hight = hight;
    }

    public void setAlphaIndexer(HashMap<String, Integer> alphaIndexer) {
        this.alphaIndexer = alphaIndexer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal slot: with a height of 540 px a slot is 20 px and the text 14
        // px, and the baseline of "A" (index 1) sits at 40 px, the bottom of its slot.
        float step = getHeight() / (float) LETTERS.length;
        paint.setColor(Color.GRAY);
        paint.setTextSize(step * 0.7f);
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], (getWidth() - paint.measureText(LETTERS[i])) / 2, step * (i + 1), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A positive hight overrides the view's own height when touches are mapped.
        float height = hight > 0 ? hight : getHeight();
        // The cast truncates toward zero, so y = 100 with a height of 540 gives 5, which is "E"; a
        // y just above the top, such as -10, also gives 0 and selects "#".
        int index = (int) (event.getY() / height * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || index < 0 || index >= LETTERS.length) {
            if (positionTv != null) {
                positionTv.setVisibility(GONE);
            }
            // Touches are always consumed, so the view keeps getting the move events of a drag.
            return true;
        }
        Integer position = alphaIndexer.get(LETTERS[index]);
        if (positionTv != null) {
            positionTv.setText(LETTERS[index]);
            positionTv.setVisibility(VISIBLE);
        }
        // A letter with no entry still shows in the popup but leaves the list where it is.
        if (position != null && listView != null) {
            listView.setSelection(position);
        }
        return true;
    }
}
