/*
 * Builds each page on demand as a frame holding the loaded picture with a mark text over it, and
 * toggles that mark on tap. The marks are written into the ImageData objects of the list given to
 * the constructor, so the caller reads the result from that list or from getImageList when the
 * user is done. Pages leave the container when the pager discards them and are rebuilt from the
 * stored state when they come back.
 */
package com.renmetra.cwzx.modelxwwy.financial.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.modelxwwy.financial.model.ImageData;
import com.renmetra.cwzx.network.http.core.ImageUrlBuilder;
import com.renmetra.cwzx.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a bill, one a page. A tap on a page marks its picture wrong ("Y") or clears the
 * mark ("N"); {@link #getImageList()} hands back the pictures with their marks.
 */
public class PicturePagerAdapter extends PagerAdapter {

    private final Activity activity;
    private final List<ImageData> images;

    public PicturePagerAdapter(Activity activity, List<ImageData> images) {
        this.activity = activity;
        // A null list becomes an empty one, so getCount returns 0 and no page is built. A non-null
        // list is kept as given, not copied.
        this.images = images == null ? new ArrayList<ImageData>() : images;
    }

    /**
     * Returns the same list the adapter works on, with the marks set so far.
     */
    public List<ImageData> getImageList() {
        return images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the view itself, as instantiateItem returns it.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ImageData image = images.get(position);
        FrameLayout page = new FrameLayout(activity);
        ImageView picture = new ImageView(activity);
        page.addView(picture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The path is turned into a URL by ImageUrlBuilder, and the same drawable is passed for
        // both image arguments.
        ImageLoader.loadImage(ImageUrlBuilder.getImageUrl(image.getImagePath()), picture,
                R.drawable.financial_item_financial, R.drawable.financial_item_financial);
        final TextView mark = new TextView(activity);
        mark.setText(R.string.financial_image_wrong);
        mark.setTextColor(0xFFFF4444);
        page.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        // The mark starts from the stored state, so a page rebuilt after being discarded shows the
        // mark it had before.
        mark.setVisibility("Y".equals(image.getImageState()) ? View.VISIBLE : View.GONE);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle: "Y" becomes "N", and anything else, including null, becomes "Y".
                // Example: null, tap gives "Y", tap again gives "N".
                image.setImageState("Y".equals(image.getImageState()) ? "N" : "Y");
                mark.setVisibility("Y".equals(image.getImageState()) ? View.VISIBLE : View.GONE);
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only instantiateItem adds pages, so the object here is always the View it returned.
        container.removeView((View) object);
    }
}
