/*
 * Full-screen image browser. `initViews` reads a path list and a start position from the intent,
 * takes a `FinancialDetailData` from `EXTRA_DETAIL` when present, builds a `PicturePagerAdapter`
 * from its children and moves the pager to that position. Three launchers fill the intent to
 * different degrees: full data, paths and position, or nothing. On destroy the adapter's current
 * image list is posted as an `ImageListEvent`.
 */
package com.renmetra.cwzx.modelxwwy.financial.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.modelxwwy.financial.adapter.PicturePagerAdapter;
import com.renmetra.cwzx.modelxwwy.financial.event.ImageListEvent;
import com.renmetra.cwzx.modelxwwy.financial.model.FinancialDetailData;
import com.renmetra.cwzx.view.HackyViewPager;

import java.util.ArrayList;

public class PicturesActivity extends AbsBaseActivity {

    /**
     * Intent keys shared by the launchers and `initViews`.
     */
    public final static String EXTRA_PIC_PATH_LIST = "pic_path_list";
    public final static String EXTRA_EDIT_POSITION = "edit_position";

    public final static String EXTRA_DETAIL = "PICTURES_INTENT_PARAM_DETAIL";
    @BindView(R.id.title_text)
    TextView titleTextView;
    @BindView(R.id.pictures_gallery_hvp)
    HackyViewPager picturesGalleryHvp;

    @BindView(R.id.right_btn)
    TextView rightBtn;
    private static final String TAG = "HandlePictureActivity";
    private int position;
    private ArrayList<String> picPaths;
    private PicturePagerAdapter adapter;
    private FinancialDetailData detailData = new FinancialDetailData();

    @Override
    public void initViews() {
        // Binds the title, pager and right-button fields before the pager is used below.
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.title_text)).setText("图片浏览");
        Intent intent = getIntent();
        picPaths = intent.getStringArrayListExtra(EXTRA_PIC_PATH_LIST);
        // Falls back to -1 when the extra is absent, which happens with `startEmpty`.
        position = intent.getIntExtra(EXTRA_EDIT_POSITION, -1);
        // The pager is built from this object's children. Only start() puts EXTRA_DETAIL in the
        // intent; without it the empty default object is kept.
        FinancialDetailData passedDetail = (FinancialDetailData) intent.getSerializableExtra(EXTRA_DETAIL);
        if (passedDetail != null) {
            detailData = passedDetail;
        }
        // The adapter is built from the detail's children, so the pages come from whichever detail
        // object is in place at this point.
        adapter = new PicturePagerAdapter(this, detailData.getChildren());
        picturesGalleryHvp.setAdapter(adapter);
        picturesGalleryHvp.setCurrentItem(position);
    }

    /**
     * `FinancialDetailData` travels as a `Serializable` extra, matching the cast in `initViews`.
     */
    public static void start(Activity activity, ArrayList<String> picPaths, int editPosition, FinancialDetailData detailData) {
        Intent intent = new Intent(activity, PicturesActivity.class);
        intent.putExtra(EXTRA_EDIT_POSITION, editPosition);
        intent.putStringArrayListExtra(EXTRA_PIC_PATH_LIST, picPaths);
        intent.putExtra(EXTRA_DETAIL, detailData);
        activity.startActivity(intent);
    }

    /**
     * Leaves out `EXTRA_DETAIL`, so the pager comes from the default detail object.
     */
    public static void startAt(Activity activity, ArrayList<String> picPaths, int editPosition) {
        Intent intent = new Intent(activity, PicturesActivity.class);
        intent.putExtra(EXTRA_EDIT_POSITION, editPosition);
        intent.putStringArrayListExtra(EXTRA_PIC_PATH_LIST, picPaths);
        activity.startActivity(intent);
    }

    /**
     * Passes no extras: the path list reads as null and the position as -1.
     */
    public static void startEmpty(Activity activity) {
        Intent intent = new Intent(activity, PicturesActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Uses the adapter created in `initViews`, so this relies on `initViews` having run. The
        // event is posted before `super.onDestroy()`.
        postEvent(new ImageListEvent(this.adapter.getImageList()));
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pictures;
    }
}
