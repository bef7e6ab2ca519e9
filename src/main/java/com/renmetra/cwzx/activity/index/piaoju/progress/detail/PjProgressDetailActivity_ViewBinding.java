/*
 * Binds fourteen views of the bill detail screen into fields of target. It also routes clicks from
 * four views to one shared target.onClick: the agree and refuse buttons, the re-edit text and the
 * title bar's right button. Those four click views are kept in private fields as well, so unbind
 * can detach their listeners after nulling target's fields. rightBtn and tv_reEditPj are both
 * stored in target and wired for clicks, while the two approval buttons only get listeners.
 */
package com.renmetra.cwzx.activity.index.piaoju.progress.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.view.LGridView;

/**
 * Binds the views and clicks of PjProgressDetailActivity, as ButterKnife 8.2.1 generates it.
 */
public class PjProgressDetailActivity_ViewBinding<T extends PjProgressDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener; the other three fields below serve the
   * same purpose.
   */
  private View viewbtn_approve_btn_agree;

  private View viewbtn_approve_btn_refuse;

  private View viewtv_reEditPj;

  private View viewrightBtn;

  public PjProgressDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each click view in turn; each private field captures its view before the next
    // lookup overwrites this one.
    View view;
    target.mItemUploadmsgDate = finder.findRequiredViewAsType(source, R.id.item_uploadmsg_date, "field 'mItemUploadmsgDate'", TextView.class);
    target.mHistoryGrideview = finder.findRequiredViewAsType(source, R.id.history_grideview, "field 'mHistoryGrideview'", LGridView.class);
    target.mHistoryState = finder.findRequiredViewAsType(source, R.id.history_state, "field 'mHistoryState'", TextView.class);
    target.mHistoryGrideviewMny = finder.findRequiredViewAsType(source, R.id.history_grideview_mny, "field 'mHistoryGrideviewMny'", TextView.class);
    target.mHistoryGrideviewPaymethod = finder.findRequiredViewAsType(source, R.id.history_grideview_paymethod, "field 'mHistoryGrideviewPaymethod'", TextView.class);
    target.mHistoryGrideviewMemo = finder.findRequiredViewAsType(source, R.id.history_grideview_memo, "field 'mHistoryGrideviewMemo'", TextView.class);
    target.mLlContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mRecyclerViewRecord = finder.findRequiredViewAsType(source, R.id.recycler_view_record, "field 'mRecyclerViewRecord'", RecyclerView.class);
    target.mLlContainerRecord = finder.findRequiredViewAsType(source, R.id.ll_container_record, "field 'mLlContainerRecord'", LinearLayout.class);
    target.mRlApproveBtnContainer = finder.findRequiredViewAsType(source, R.id.rl_approve_btn_container, "field 'mRlApproveBtnContainer'", RelativeLayout.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // rightBtn is looked up a second time further down for its click, and both lookups return the
    // same view.
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    target.mTvReEditPj = finder.findRequiredViewAsType(source, R.id.tv_reEditPj, "field 'mTvReEditPj'", TextView.class);
    target.rlBottomContainer = finder.findRequiredViewAsType(source, R.id.rl_bottom_container, "field 'rlBottomContainer'", RelativeLayout.class);
    // The approval buttons get no field in target and are reached only through onClick.
    view = finder.findRequiredView(source, R.id.btn_approve_btn_agree, "method 'onClick'");
    viewbtn_approve_btn_agree = view;
    // ButterKnife's debouncing listener drops a click on a debounced view when it arrives before
    // the main thread has re-enabled clicks after the previous one, so a fast double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views call the same method, which has to tell them apart by the view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_approve_btn_refuse, "method 'onClick'");
    viewbtn_approve_btn_refuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reEditPj, "method 'onClick'");
    viewtv_reEditPj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rightBtn, "method 'onClick'");
    viewrightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, before the listener fields, which are already null by then,
    // would be dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItemUploadmsgDate = null;
    target.mHistoryGrideview = null;
    target.mHistoryState = null;
    target.mHistoryGrideviewMny = null;
    target.mHistoryGrideviewPaymethod = null;
    target.mHistoryGrideviewMemo = null;
    target.mLlContent = null;
    target.mRecyclerViewRecord = null;
    target.mLlContainerRecord = null;
    target.mRlApproveBtnContainer = null;
    target.titleTv = null;
    target.rightBtn = null;
    target.mTvReEditPj = null;
    target.rlBottomContainer = null;

    // The listeners are removed so the views no longer reference the anonymous classes that hold
    // target.
    viewbtn_approve_btn_agree.setOnClickListener(null);
    viewbtn_approve_btn_agree = null;
    viewbtn_approve_btn_refuse.setOnClickListener(null);
    viewbtn_approve_btn_refuse = null;
    viewtv_reEditPj.setOnClickListener(null);
    viewtv_reEditPj = null;
    viewrightBtn.setOnClickListener(null);
    viewrightBtn = null;

    // Last step: clearing target releases the activity.
    this.target = null;
  }
}
