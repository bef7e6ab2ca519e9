/*
 * Wires PersonalInformationActivity to its layout. The constructor looks up each required view
 * through Finder and stores it in the activity's fields. It hangs one click handler on two views,
 * and both route to onViewClicked with the clicked view so the activity can tell them apart.
 * unbind clears the fields and listeners and may run only once.
 */
package com.renmetra.cwzx.publicmodel.login.userinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.view.RoundImageView;

/**
 * Binds the views and clicks of PersonalInformationActivity, as ButterKnife 8.2.1 generates it.
 */
public class PersonalInformationUnbinder<T extends PersonalInformationActivity> implements Unbinder {
  /**
   * Null once unbind has run; the check at the start of unbind relies on this.
   */
  protected T target;

  /**
   * Kept so unbind can remove the listener set on it.
   */
  private View viewuserheadPic;

  private View viewrlt_user_name;

  public PersonalInformationUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type, so a changed
    // layout shows up at binding time.
    target.linUserPic = finder.findRequiredViewAsType(source, R.id.lin_user_pic, "field 'linUserPic'", LinearLayout.class);
    target.titleTextView = finder.findRequiredViewAsType(source, 2131297983, "field 'titleTextView'", TextView.class);
    target.userMObileTv = finder.findRequiredViewAsType(source, R.id.userMObileTv, "field 'userMObileTv'", TextView.class);
    target.userNameTv = finder.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.userheadPic = finder.findRequiredViewAsType(source, R.id.userheadPic, "field 'userheadPic'", RoundImageView.class);
    // The same view is fetched again as a plain View to carry its click listener.
    view = finder.findRequiredView(source, R.id.userheadPic, "method 'onViewClicked'");
    viewuserheadPic = view;
    // DebouncingOnClickListener drops clicks that come too soon after one it has already taken.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlt_user_name, "method 'onViewClicked'");
    viewrlt_user_name = view;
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

    target.linUserPic = null;
    target.titleTextView = null;
    target.userMObileTv = null;
    target.userNameTv = null;
    target.userheadPic = null;

    viewuserheadPic.setOnClickListener(null);
    viewuserheadPic = null;
    viewrlt_user_name.setOnClickListener(null);
    viewrlt_user_name = null;

    this.target = null;
  }
}
