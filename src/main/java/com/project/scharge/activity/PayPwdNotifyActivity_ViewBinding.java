/*
 * Binds PayPwdNotifyActivity's three password fields and routes taps on R.id.save, through a
 * debouncing listener, to onViewClicked. unbind() releases the fields and the listener and throws
 * if the bindings were already cleared.
 */
package com.project.scharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.scharge.R;
import com.project.scharge.views.ClearEditText;

public class PayPwdNotifyActivity_ViewBinding implements Unbinder {
  private PayPwdNotifyActivity target;

  /**
   * Save view kept so that unbind() can remove its listener.
   */
  private View view2131165451;

  @UiThread
  public PayPwdNotifyActivity_ViewBinding(PayPwdNotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPwdNotifyActivity_ViewBinding(final PayPwdNotifyActivity target, View source) {
    this.target = target;

    View view;
    // All three fields are required, so the layout must contain et_old even in type 2, where it is
    // only hidden.
    target.etOld = Utils.findRequiredViewAsType(source, R.id.et_old, "field 'etOld'", ClearEditText.class);
    target.etNew = Utils.findRequiredViewAsType(source, R.id.et_new, "field 'etNew'", ClearEditText.class);
    target.etNewTo = Utils.findRequiredViewAsType(source, R.id.et_new_to, "field 'etNewTo'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    view2131165451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no view argument; it picks the action from the intent's type extra.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPwdNotifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null here makes any repeated unbind() fail at the check above.
    this.target = null;

    target.etOld = null;
    target.etNew = null;
    target.etNewTo = null;

    view2131165451.setOnClickListener(null);
    view2131165451 = null;
  }
}
