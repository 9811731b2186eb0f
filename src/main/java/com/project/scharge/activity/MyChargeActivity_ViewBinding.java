/*
 * Binds MyChargeActivity's apply button and layout panel fields, and routes taps on the apply
 * button and four entry rows to onViewClicked. unbind reverses this by nulling the two fields and
 * removing every listener it set. The single-argument constructor searches the activity's decor
 * view.
 */
package com.project.scharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.scharge.R;

public class MyChargeActivity_ViewBinding implements Unbinder {
  private MyChargeActivity target;

  private View view2131165217;

  private View view2131165351;

  private View view2131165350;

  private View view2131165349;

  private View view2131165348;

  @UiThread
  public MyChargeActivity_ViewBinding(MyChargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyChargeActivity_ViewBinding(final MyChargeActivity target, View source) {
    this.target = target;

    View view;
    // The apply button is both a bound field and a click source, so it is found once as a plain
    // View, cast to TextView for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onViewClicked'");
    target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", TextView.class);
    view2131165217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The panel is only a field; its rows carry the click listeners, not the panel itself.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_mycharge, "method 'onViewClicked'");
    view2131165351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mybalance, "method 'onViewClicked'");
    view2131165350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_myapply, "method 'onViewClicked'");
    view2131165349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_myaplbook, "method 'onViewClicked'");
    view2131165348 = view;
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
    // The target is copied to a local before the field is cleared, so its views can still be
    // nulled afterwards; a second call throws because the field is already null.
    MyChargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnApply = null;
    target.layout = null;

    // Each listener captures the activity, so removing them drops the views' references back to
    // it.
    view2131165217.setOnClickListener(null);
    view2131165217 = null;
    view2131165351.setOnClickListener(null);
    view2131165351 = null;
    view2131165350.setOnClickListener(null);
    view2131165350 = null;
    view2131165349.setOnClickListener(null);
    view2131165349 = null;
    view2131165348.setOnClickListener(null);
    view2131165348 = null;
  }
}
