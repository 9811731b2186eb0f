/*
 * Fills a RegisterActivity's input fields and text views from the layout under a root view. Clicks
 * on the get-code view, the protocol view and the register view all go to onViewClicked through
 * debouncing listeners. Each of these clickable views is kept in its own field so unbind can
 * remove its listener. unbind nulls every field and listener, and a second call throws.
 */
package com.project.scharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.scharge.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Holds the get-code view so unbind can remove its click listener.
   */
  private View view2131165534;

  /**
   * Holds the protocol view so unbind can remove its click listener.
   */
  private View view2131165558;

  /**
   * Holds the register view, which has no field in the activity, so this is the only reference
   * kept for removing its listener.
   */
  private View view2131165557;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // The view is looked up once and then cast, so the same instance both fills the field and
    // receives the click listener; the message text names both for the error thrown if it is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    view2131165534 = view;
    // The debouncing listener ignores clicks that come right after another one, which guards
    // against double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_regiest_protocol, "field 'mTvRegiestProtocol' and method 'onViewClicked'");
    target.mTvRegiestProtocol = Utils.castView(view, R.id.tv_regiest_protocol, "field 'mTvRegiestProtocol'", TextView.class);
    view2131165558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The register view is bound only for its click, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.tv_regiest, "method 'onViewClicked'");
    view2131165557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a second unbind; target is nulled before anything else is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mEtPwd = null;
    target.mTvRegiestProtocol = null;

    view2131165534.setOnClickListener(null);
    view2131165534 = null;
    view2131165558.setOnClickListener(null);
    view2131165558 = null;
    view2131165557.setOnClickListener(null);
    view2131165557 = null;
  }
}
