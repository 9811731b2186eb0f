/*
 * Connects NotifyPwdActivity's four views by id and attaches click listeners to the get-code text
 * view and the submit view. Both listeners call the same onViewClicked(View), which tells them
 * apart by id. The two listener views are also kept in fields of this class so that unbind() can
 * detach their listeners after clearing the activity's fields. DebouncingOnClickListener drops
 * rapid repeat clicks, so a quick double tap does not start two requests.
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

public class NotifyPwdActivity_ViewBinding implements Unbinder {
  private NotifyPwdActivity target;

  /**
   * Get-code view, kept so unbind can remove its listener.
   */
  private View view2131165534;

  /**
   * Submit view, kept for the same reason; it has no matching field in the activity.
   */
  private View view2131165485;

  @UiThread
  public NotifyPwdActivity_ViewBinding(NotifyPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyPwdActivity_ViewBinding(final NotifyPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // One lookup serves both the field and the click listener; castView then checks that it is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    view2131165534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    // Submit is looked up only to attach the click listener, so it needs no cast.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view2131165485 = view;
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
    NotifyPwdActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mEtPwd = null;

    // Listeners are detached after the fields are cleared, so the views no longer refer back to
    // the activity.
    view2131165534.setOnClickListener(null);
    view2131165534 = null;
    view2131165485.setOnClickListener(null);
    view2131165485 = null;
  }
}
