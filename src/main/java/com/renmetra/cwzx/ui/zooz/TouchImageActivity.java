/*
 * Shows one picture from a list passed as a single "#"-joined string and lets the user remove
 * pictures one at a time. initData splits the string into urls, dropping empty pieces, and reads
 * which picture to show and the caller's item position. showPicture draws the current picture or
 * clears the view. Every way out goes through back, which joins what is left in the same "#"
 * format and returns it with result code 109.
 */
package com.renmetra.cwzx.ui.zooz;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseActivity;
import com.renmetra.cwzx.utils.DZFBitmapUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows one picture of a bill ("urls": the "#"-joined paths, "picture_position": the one shown)
 * and lets the user delete it; back answers 109 with the paths left ("picturesData", null when
 * none is left) and the caller's "item_position" as "mItemPosition".
 */
public class TouchImageActivity extends BaseActivity {

    private ImageView touch_image;
    private TextView touch_back;
    private TextView touch_delete;
    /**
     * The paths still kept; the returned string is built from this list.
     */
    private final ArrayList<String> urls = new ArrayList<>();
    private int picturePosition;
    private int itemPosition;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_touch_image);
        touch_image = (ImageView) findViewById(R.id.touch_image);
        touch_back = (TextView) findViewById(R.id.touch_back);
        touch_delete = (TextView) findViewById(R.id.touch_delete);
    }

    @Override
    protected void initListener() {
        touch_back.setOnClickListener(this);
        touch_delete.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // "a#b#" splits into "a" and "b" because Java's split drops trailing empty strings.
            // Inner empty pieces are skipped too, so "a##b" gives two paths.
            for (String url : Arrays.asList(extras.getString("urls", "").split("#"))) {
                if (!url.isEmpty()) {
                    urls.add(url);
                }
            }
            // Missing keys give 0 for both positions.
            picturePosition = extras.getInt("picture_position");
            itemPosition = extras.getInt("item_position");
        }
        showPicture();
    }

    private void showPicture() {
        // An out-of-range position clears the image instead of failing.
        if (picturePosition >= 0 && picturePosition < urls.size()) {
            DZFBitmapUtils.setImagePicture(urls.get(picturePosition), new Point(800, 800), touch_image);
        } else {
            touch_image.setImageDrawable(null);
        }
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.touch_delete:
                if (picturePosition >= 0 && picturePosition < urls.size()) {
                    urls.remove(picturePosition);
                    // After a removal the next picture slides into the same index, or the previous
                    // one shows if the last was removed: deleting index 2 of 3 shows index 1. An
                    // emptied list gives -1, which showPicture treats as nothing to show.
                    picturePosition = Math.min(picturePosition, urls.size() - 1);
                    showPicture();
                }
                // Deleting the only picture returns to the caller at once.
                if (urls.isEmpty()) {
                    back();
                }
                break;
            case R.id.touch_back:
                back();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // System back also returns the remaining list rather than leaving the result unset.
        back();
    }

    private void back() {
        StringBuilder left = new StringBuilder();
        for (String url : urls) {
            // Each path is followed by '#', so ["a","b"] gives "a#b#", the format initData reads
            // back.
            left.append(url).append('#');
        }
        Intent intent = new Intent();
        // A null value tells the caller no picture is left.
        intent.putExtra("picturesData", urls.isEmpty() ? null : left.toString());
        intent.putExtra("mItemPosition", itemPosition);
        setResult(109, intent);
        finish();
    }
}
