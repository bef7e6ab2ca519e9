/*
 * Runs a full-screen guide of four images before the app proper. onCreate turns the guideImages
 * array into one indicator dot and one inflated page per image. It hands the shared pageViews list
 * to GuidePagerAdapter, which adds and removes those same prebuilt views instead of creating new
 * ones. Each page change marks the matching dot, and on the last page it swaps the dot row for the
 * next button. That button sends a logged-in user to the personal or business main screen
 * according to the saved role and sends anyone else to account login, closing this screen either
 * way.
 */
package com.renmetra.cwzx.publicmodel;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.activity.personal.PersonalMainActivity;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.publicmodel.login.LoginWithAccountActivity;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ShowNewInfoActivity extends SuperActivity {

    // 引导页ViewPager
    private List<View> pageViews = new ArrayList<>();
    // 引导背景的ResIds
    private final int[] guideImages = new int[] { R.drawable.welcom01, R.drawable.welcom02, R.drawable.welcom03, R.drawable.welcom04 };
    private LinearLayout pointsLayout;
    /**
     * Dot size in pixels, converted from 10dp. It sets each dot's width and height and also the
     * gap between dots.
     */
    private int pointSize;
    private TextView nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置窗口全屏
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_show_new_info);

        ViewPager guideViewPager = (ViewPager) findViewById(R.id.newinfoViewPager);
        pointsLayout = (LinearLayout) findViewById(R.id.ll_guide_point);
        pointSize = ResourceUtils.dp2px(10.0F);
        nextButton = (TextView) findViewById(R.id.tonextBtn);
        // An empty or unrecognised saved role falls back to the personal screen, the same as
        // "personal". Both branches call finish, so pressing back does not return to the guide.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //欢迎页跳转
                if(SpUtil.isLogin()){//已经登录
                    //判断当前选择角色
                    if(SpUtil.getString("currclientrole","").equals("personal")){//个人端
                        openActivity(PersonalMainActivity.class);
                    }else if(SpUtil.getString("currclientrole","").equals("business")){//商家端
                        openActivity(BusinessMainActivity.class);
                    }else {//前端显示没有角色的情况
                        openActivity(PersonalMainActivity.class);
                    }
                    finish();
                }else{
                    openActivityRaw(LoginWithAccountActivity.class);
                    finish();
                }
                // The click is reported to the analytics helper after navigation has already been
                // started.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The image count drives both loops, so dots and pages stay equal in number, which
        // selectGuidePoint relies on.
        int len = guideImages.length;
        //添加下方引导点
        for (int i = 0; i < len; i++) {
            // Dots are created before the pages. Dot 0 starts red, so the first page looks
            // selected before any swipe.
            addGuidePoint(i);
        }
        for (int i = 0; i < len; i++) {
            // Inflated with no parent; the adapter attaches each view to the pager when it is
            // needed.
            View view = LayoutInflater.from(this).inflate(R.layout.vpager_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.item_Image);
            imageView.setImageResource(guideImages[i]);
            pageViews.add(view);
        }

        // The adapter keeps the same list object, so its count is always whatever pageViews holds.
        GuidePagerAdapter mGuidePagerAdapter = new GuidePagerAdapter(pageViews);
        guideViewPager.setAdapter(mGuidePagerAdapter);
        guideViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With four images the last position is 3. There the dots hide and the next button
                // shows, and moving back to positions 0 to 2 reverses this. The switch happens
                // only on page changes, so the state on first display comes from the layout.
                if (position == (pageViews.size() - 1)) {
                    pointsLayout.setVisibility(View.GONE);
                    nextButton.setVisibility(View.VISIBLE);
                } else {
                    pointsLayout.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.GONE);
                }
                // Positions stay within 0 to size-1, so the modulo leaves them unchanged. For
                // example, position 2 turns dot 2 red and the rest grey.
                selectGuidePoint(position % pageViews.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }
        });
    }

    /**
     * ViewPager适配器
     */
    private final class GuidePagerAdapter extends PagerAdapter {
        private List<View> views = null;

        private GuidePagerAdapter(List<View> views) {
            this.views = views;
        }

        /**
         * Removes the prebuilt view for that position. The view stays in pageViews and is added
         * again when the page returns.
         */
        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(views.get(arg1));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        /**
         * Adds the stored view at child index 0 and returns that same view as the page key, which
         * is why isViewFromObject compares by identity.
         */
        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(views.get(arg1), 0);
            return views.get(arg1);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return (arg0 == arg1);
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        /**
         * Returning null saves no pager state, and restoreState ignores whatever it receives.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {

        }

        @Override
        public void finishUpdate(View arg0) {

        }
    }

    /**
     * 添加引导点
     */
    private void addGuidePoint(int i){
        // Builds one square dot pointSize wide. Every dot after the first gets a left margin of
        // the same size, so 10dp dots sit 10dp apart.
        ImageView guideImageView = new ImageView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pointSize, pointSize);
        if (i > 0){
            params.leftMargin =pointSize ;
        }
        guideImageView.setLayoutParams(params);
        if (i == 0) {
            guideImageView.setBackgroundResource(R.drawable.guide_point_red);
        } else {
            guideImageView.setBackgroundResource(R.drawable.guide_point_gray);
        }
        pointsLayout.addView(guideImageView);
    }

    /**
     * 选中引导点
     * @param position
     */
    private void selectGuidePoint(int position){
        // Uses the image count as the dot count and reads children by index. pointsLayout must
        // therefore hold exactly the dots added in onCreate, in that order.
        int length = guideImages.length;
        // 引导点UI更新
        for(int i = 0; i < length;i++){
            if (position == i) {
                pointsLayout.getChildAt(i).setBackgroundResource(R.drawable.guide_point_red);
            } else {
                pointsLayout.getChildAt(i).setBackgroundResource(R.drawable.guide_point_gray);
            }
        }
    }
}
