/*
 * Shows announcement texts, saved in preferences as a JSON array, as a scrolling marquee, and
 * hides the whole block when the list is empty or unreadable. loadMarquee runs on every resume and
 * through refresh: it inflates a fresh marquee view, fills it and swaps it into the container.
 * Tapping the block or any marquee item opens ZqrlDetailActivity.
 */
package com.renmetra.cwzx.activity.index.bar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.bar.zqrl.ZqrlDetailActivity;
import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.ToastUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.view.MarqueeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MarqueeViewBarFragment extends Fragment {

    @BindView(R.id.barMarqueeView)
    MarqueeView barMarqueeView;
    @BindView(R.id.leftNameTv)
    TextView leftNameTv;
    @BindView(R.id.marqueeLayout)
    LinearLayout marqueeLayout;
    @BindView(R.id.marqueeMainLayout)
    LinearLayout marqueeMainLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_marquee_view_layout_, null);
        // Binding happens before the click listener uses marqueeMainLayout and before onResume
        // loads the marquee.
        ButterKnife.bind(this, rootView);
        marqueeMainLayout.setOnClickListener(view -> openDetail(view));
        return rootView;
    }

    @SensorsDataInstrumented
    private void openDetail(View view) {
        ZqrlDetailActivity.Companion.toStart(getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        //文本公告
        loadMarquee();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    /**
     * Lets callers reload the texts without waiting for a resume.
     */
    public void refresh() {
        //文本公告
        loadMarquee();
    }

    private void loadMarquee() {

        // Clearing first keeps repeated loads from stacking marquee views.
        marqueeLayout.removeAllViews();
        View view = ResourceUtils.inflate(R.layout.marquee_view);
        // The texts go to this newly inflated view, not to the bound barMarqueeView field.
        MarqueeView marqueeView = (MarqueeView) view.findViewById(R.id.barMarqueeView);


        try {
            List<String> texts = new ArrayList<>();
            // The "[]" default makes a missing key behave like an empty list, which hides the
            // block.
            JSONArray jsonArray = new JSONArray(SpUtil.getString(AppConfig.MARQUEE_TEXTS_KEY, "[]"));
            if (jsonArray.length() == 0) {
                marqueeMainLayout.setVisibility(View.GONE);
                // Returning before addView leaves the container empty as well as hidden.
                return;
            }
            for (int j = 0; j < jsonArray.length(); j++) {
                // optString turns non-string elements into their string form.
                texts.add(jsonArray.optString(j));
            }
            marqueeView.setTexts(texts);
            marqueeView.setOnItemClickListener(((position, textView) -> onMarqueeItemClick(position, textView)));
            marqueeLayout.addView(view);
            marqueeMainLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            marqueeMainLayout.setVisibility(View.GONE);
        }
    }

    private void onMarqueeItemClick(int position, TextView textView) {
        // The position and text are ignored, so every item opens the same screen.
        ZqrlDetailActivity.Companion.toStart(getActivity());
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
