/*
 * Assigns PayPwdActivity's password field from a layout and clears it on unbind; the one-argument
 * constructor searches the activity's decor view.
 */
package com.project.scharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.scharge.R;
import com.project.scharge.views.VerifyEditView;

public class PayPwdActivity_ViewBinding implements Unbinder {
  private PayPwdActivity target;

  @UiThread
  public PayPwdActivity_ViewBinding(PayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPwdActivity_ViewBinding(PayPwdActivity target, View source) {
    this.target = target;

    // The lookup fails if the layout has no VerifyEditView with this id.
    target.edtTxtVerify = Utils.findRequiredViewAsType(source, R.id.edtTxtVerify, "field 'edtTxtVerify'", VerifyEditView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPwdActivity target = this.target;
    // A second unbind() throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtTxtVerify = null;
  }
}
