/*
 * Binds the user page's scroll view, text views, head picture and entry rows into the fragment's
 * fields, and sends taps on six rows to the fragment's onViewClicked with the tapped view, so that
 * one method tells the rows apart by id. Each view given a listener is also kept in a private
 * field. Unbind nulls the fragment's fields, removes those listeners and clears the kept views; a
 * second unbind throws. The zhanghaoanquanLayout row gets a listener but no fragment field.
 */
package com.renmetra.cwzx.activity.personal.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.view.ObservableScrollView;
import com.renmetra.cwzx.view.RoundImageView;

/**
 * Binds the views and clicks of PersonalUserFragment, as ButterKnife 8.2.1 generates it.
 */
public class PersonalUserFragment_ViewBinding<T extends PersonalUserFragment> implements Unbinder {
  protected T target;

  /**
   * These private views mirror the rows that get listeners. Five of them are the same views as
   * fragment fields, looked up a second time by id.
   */
  private View viewuser_grzl_lin;

  private View viewuser_smrz_lin;

  private View viewuser_kf_lin;

  private View viewuser_qhzh_lin;

  private View viewuser_seeting_lin;

  /**
   * This is the only row here with a listener but no field in the fragment, so this reference is
   * the one way unbind can reach it.
   */
  private View viewzhanghaoanquanLayout;

  public PersonalUserFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.indexScrollView = finder.findRequiredViewAsType(source, R.id.indexScrollView, "field 'indexScrollView'", ObservableScrollView.class);
    target.unfinish_order = finder.findRequiredViewAsType(source, R.id.unfinish_order, "field 'unfinish_order'", TextView.class);
    target.editUserinfoPanel = finder.findRequiredViewAsType(source, R.id.edit_userinfo_panel, "field 'editUserinfoPanel'", LinearLayout.class);
    target.userGrzlLin = finder.findRequiredViewAsType(source, R.id.user_grzl_lin, "field 'userGrzlLin'", LinearLayout.class);
    // userGlzhglLin is filled from the user_smrz_lin view, the same row that gets a listener
    // below. The field name and the id differ, so trace this field by its id.
    target.userGlzhglLin = finder.findRequiredViewAsType(source, R.id.user_smrz_lin, "field 'userGlzhglLin'", LinearLayout.class);
    target.userKfLin = finder.findRequiredViewAsType(source, R.id.user_kf_lin, "field 'userKfLin'", LinearLayout.class);
    target.userQhzhLin = finder.findRequiredViewAsType(source, R.id.user_qhzh_lin, "field 'userQhzhLin'", LinearLayout.class);
    target.userSeetingLin = finder.findRequiredViewAsType(source, R.id.user_seeting_lin, "field 'userSeetingLin'", LinearLayout.class);
    target.userNameTv = finder.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.userPhoneTv = finder.findRequiredViewAsType(source, R.id.user_phoneTv, "field 'userPhoneTv'", TextView.class);
    // userheadPic must be the app's RoundImageView. A plain ImageView at that id makes the lookup
    // fail.
    target.userheadPic = finder.findRequiredViewAsType(source, R.id.userheadPic, "field 'userheadPic'", RoundImageView.class);
    view = finder.findRequiredView(source, R.id.user_grzl_lin, "method 'onViewClicked'");
    viewuser_grzl_lin = view;
    // The listener is debounced: a second tap before the first has been handled is ignored. A new
    // clickable row needs its own kept field, a listener here and a removal in unbind, or the
    // fragment stays referenced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_smrz_lin, "method 'onViewClicked'");
    viewuser_smrz_lin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_kf_lin, "method 'onViewClicked'");
    viewuser_kf_lin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_qhzh_lin, "method 'onViewClicked'");
    viewuser_qhzh_lin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_seeting_lin, "method 'onViewClicked'");
    viewuser_seeting_lin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // zhanghaoanquanLayout is looked up only for its listener. A layout without it still fails
    // here, even though no field needs it.
    view = finder.findRequiredView(source, R.id.zhanghaoanquanLayout, "method 'onViewClicked'");
    viewzhanghaoanquanLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.indexScrollView = null;
    target.unfinish_order = null;
    target.editUserinfoPanel = null;
    target.userGrzlLin = null;
    target.userGlzhglLin = null;
    target.userKfLin = null;
    target.userQhzhLin = null;
    target.userSeetingLin = null;
    target.userNameTv = null;
    target.userPhoneTv = null;
    target.userheadPic = null;

    // Each listener is removed before its reference is dropped. The order of the six pairs does
    // not matter, but none may be skipped, because each listener holds the fragment.
    viewuser_grzl_lin.setOnClickListener(null);
    viewuser_grzl_lin = null;
    viewuser_smrz_lin.setOnClickListener(null);
    viewuser_smrz_lin = null;
    viewuser_kf_lin.setOnClickListener(null);
    viewuser_kf_lin = null;
    viewuser_qhzh_lin.setOnClickListener(null);
    viewuser_qhzh_lin = null;
    viewuser_seeting_lin.setOnClickListener(null);
    viewuser_seeting_lin = null;
    viewzhanghaoanquanLayout.setOnClickListener(null);
    viewzhanghaoanquanLayout = null;

    this.target = null;
  }
}
