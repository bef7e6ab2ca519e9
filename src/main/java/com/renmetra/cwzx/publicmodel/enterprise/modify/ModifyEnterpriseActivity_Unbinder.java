/*
 * Binds the title, the enterprise text field and the save button of a ModifyEnterpriseActivity,
 * then releases them in unbind.
 */
package com.renmetra.cwzx.publicmodel.enterprise.modify;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of ModifyEnterpriseActivity, as ButterKnife 8.2.1 generates it.
 */
public class ModifyEnterpriseActivity_Unbinder<T extends ModifyEnterpriseActivity> implements Unbinder {
  protected T target;

  public ModifyEnterpriseActivity_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // titleView and modifyEnterpriseBtn take the titleTv and saveBtn ids, so the layout must
    // define those ids even though the field names differ.
    target.titleView = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleView'", TextView.class);
    target.enterpriseEdit = finder.findRequiredViewAsType(source, R.id.enterpriseEdit, "field 'enterpriseEdit'", EditText.class);
    target.modifyEnterpriseBtn = finder.findRequiredViewAsType(source, R.id.saveBtn, "field 'modifyEnterpriseBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once the target is null the fields are already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.enterpriseEdit = null;
    target.modifyEnterpriseBtn = null;

    this.target = null;
  }
}
