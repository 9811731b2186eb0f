/*
 * Binds ToLoseActivity's etNum field as a ClearEditText and forwards clicks on tv_sure to
 * onViewClicked through a debouncing listener. unbind nulls the field, detaches the listener and
 * throws if it was already called.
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

public class ToLoseActivity_ViewBinding implements Unbinder {
  private ToLoseActivity target;

  private View view2131165570;

  @UiThread
  public ToLoseActivity_ViewBinding(ToLoseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToLoseActivity_ViewBinding(final ToLoseActivity target, View source) {
    this.target = target;

    View view;
    // The cast requires the view with this id to be a ClearEditText.
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    view2131165570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target's onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToLoseActivity target = this.target;
    // The target field doubles as the bound flag, so a repeated unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNum = null;

    view2131165570.setOnClickListener(null);
    view2131165570 = null;
  }
}
