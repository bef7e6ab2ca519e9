/*
 * Fills eighteen view fields of the bill edit activity and attaches click listeners to eight
 * views, all forwarding to the single target.onClick. Each clicked view is kept in its own field
 * because unbind needs it to remove the listener. unbind first nulls the target's fields, then
 * detaches and forgets the eight views, and finally drops the target, so it may run only once.
 */
package com.renmetra.cwzx.activity.index.piaoju.upload;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of EditPJNewActivity, as ButterKnife 8.2.1 generates it.
 */
public class EditPJNewActivity_ViewBinding<T extends EditPJNewActivity> implements Unbinder {
  protected T target;

  /**
   * Five of these eight views are also bound to target fields; btn_upload_start, btn_finish_edit
   * and btn_reupload are reachable only through this binding.
   */
  private View viewiv_edit_add_pj;

  private View viewbtn_upload_join_list;

  private View viewbtn_upload_start;

  private View viewbtn_title_right;

  private View viewbtn_finish_edit;

  private View viewbtn_reupload;

  private View viewll_zy;

  private View viewtv_edit_date;

  /**
   * target is final so the anonymous listeners can capture it; they keep the activity reachable
   * from its views until unbind removes them.
   */
  public EditPJNewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // One local is reused for each click lookup, and its value is copied to the matching field
    // before the listener is set.
    View view;
    target.btnJoinList = finder.findRequiredViewAsType(source, R.id.btn_upload_join_list, "field 'btnJoinList'", Button.class);
    target.gvAddPj = finder.findRequiredViewAsType(source, R.id.gv_edit_add_pj, "field 'gvAddPj'", GridView.class);
    target.ivAddPj = finder.findRequiredViewAsType(source, R.id.iv_edit_add_pj, "field 'ivAddPj'", ImageView.class);
    target.rbXj = finder.findRequiredViewAsType(source, R.id.rb_xj, "field 'rbXj'", RadioButton.class);
    target.rbYh = finder.findRequiredViewAsType(source, R.id.rb_yh, "field 'rbYh'", RadioButton.class);
    target.ll_edit_pj = finder.findRequiredViewAsType(source, R.id.ll_edit_pj, "field 'll_edit_pj'", LinearLayout.class);
    target.rbOther = finder.findRequiredViewAsType(source, R.id.rb_other, "field 'rbOther'", RadioButton.class);
    target.rlAgainEdit = finder.findRequiredViewAsType(source, R.id.rl_again_edit, "field 'rlAgainEdit'", RelativeLayout.class);
    target.mRlReupload = finder.findRequiredViewAsType(source, R.id.rl_reupload, "field 'mRlReupload'", RelativeLayout.class);
    target.moneyEdit = finder.findRequiredViewAsType(source, R.id.money_et, "field 'moneyEdit'", EditText.class);
    target.rgJsfs = finder.findRequiredViewAsType(source, R.id.rg_jsfs, "field 'rgJsfs'", RadioGroup.class);
    target.etRemark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.llFirstEdit = finder.findRequiredViewAsType(source, R.id.ll_first_edit, "field 'llFirstEdit'", LinearLayout.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_edit_date, "field 'tvDate'", TextView.class);
    // The title's right button is bound as a TextView, and the same id is looked up again below
    // for its click.
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.btn_title_right, "field 'rightBtn'", TextView.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.llZy = finder.findRequiredViewAsType(source, R.id.ll_zy, "field 'llZy'", LinearLayout.class);
    target.summaryTv = finder.findRequiredViewAsType(source, R.id.summary_tv, "field 'summaryTv'", TextView.class);
    // findRequiredView is untyped because only setOnClickListener is needed; like the typed
    // lookups, it throws when the id is missing, naming the method.
    view = finder.findRequiredView(source, R.id.iv_edit_add_pj, "method 'onClick'");
    viewiv_edit_add_pj = view;
    // DebouncingOnClickListener ignores a click that comes before an earlier debounced click has
    // been re-enabled on the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick receives the clicked view, the only thing that tells the eight sources apart.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_upload_join_list, "method 'onClick'");
    viewbtn_upload_join_list = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_upload_start, "method 'onClick'");
    viewbtn_upload_start = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_title_right, "method 'onClick'");
    viewbtn_title_right = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_finish_edit, "method 'onClick'");
    viewbtn_finish_edit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_reupload, "method 'onClick'");
    viewbtn_reupload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_zy is both bound as llZy above and given a listener here; the same holds for
    // iv_edit_add_pj, btn_upload_join_list, btn_title_right and tv_edit_date.
    view = finder.findRequiredView(source, R.id.ll_zy, "method 'onClick'");
    viewll_zy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit_date, "method 'onClick'");
    viewtv_edit_date = view;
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
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnJoinList = null;
    target.gvAddPj = null;
    target.ivAddPj = null;
    target.rbXj = null;
    target.rbYh = null;
    target.ll_edit_pj = null;
    target.rbOther = null;
    target.rlAgainEdit = null;
    target.mRlReupload = null;
    target.moneyEdit = null;
    target.rgJsfs = null;
    target.etRemark = null;
    target.llFirstEdit = null;
    target.tvDate = null;
    target.rightBtn = null;
    target.titleTv = null;
    target.llZy = null;
    target.summaryTv = null;

    // Removing each listener drops the link from the view to the target captured by that listener.
    viewiv_edit_add_pj.setOnClickListener(null);
    viewiv_edit_add_pj = null;
    viewbtn_upload_join_list.setOnClickListener(null);
    viewbtn_upload_join_list = null;
    viewbtn_upload_start.setOnClickListener(null);
    viewbtn_upload_start = null;
    viewbtn_title_right.setOnClickListener(null);
    viewbtn_title_right = null;
    viewbtn_finish_edit.setOnClickListener(null);
    viewbtn_finish_edit = null;
    viewbtn_reupload.setOnClickListener(null);
    viewbtn_reupload = null;
    viewll_zy.setOnClickListener(null);
    viewll_zy = null;
    viewtv_edit_date.setOnClickListener(null);
    viewtv_edit_date = null;

    // Done last, after the views are released; clearing it makes a repeated unbind throw above.
    this.target = null;
  }
}
