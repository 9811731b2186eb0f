/*
 * Wires the three option views of PayPwdManagerActivity. Each view is looked up by id, cast to
 * TextView into its matching field, and given a debouncing click listener that passes the tapped
 * view to onViewClicked, where its id selects the action. The three view fields keep these views
 * so unbind() can detach their listeners. unbind() also sets the activity's fields to null and
 * throws if called twice.
 */
package com.project.scharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.scharge.R;

public class PayPwdManagerActivity_ViewBinding implements Unbinder {
  private PayPwdManagerActivity target;

  /**
   * Kept for unbind(). The fields view2131165414, view2131165407 and view2131165408 hold the
   * pay_set, pay_change and pay_get views, in that order.
   */
  private View view2131165414;

  private View view2131165407;

  private View view2131165408;

  @UiThread
  public PayPwdManagerActivity_ViewBinding(PayPwdManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPwdManagerActivity_ViewBinding(final PayPwdManagerActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; castView fails with the description text
    // if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.pay_set, "field 'paySet' and method 'onViewClicked'");
    target.paySet = Utils.castView(view, R.id.pay_set, "field 'paySet'", TextView.class);
    view2131165414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the view itself, so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_change, "field 'payChange' and method 'onViewClicked'");
    target.payChange = Utils.castView(view, R.id.pay_change, "field 'payChange'", TextView.class);
    view2131165407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_get, "field 'payGet' and method 'onViewClicked'");
    target.payGet = Utils.castView(view, R.id.pay_get, "field 'payGet'", TextView.class);
    view2131165408 = view;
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
    PayPwdManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paySet = null;
    target.payChange = null;
    target.payGet = null;

    // Removing the listeners leaves the views with no reference to the activity after unbinding.
    view2131165414.setOnClickListener(null);
    view2131165414 = null;
    view2131165407.setOnClickListener(null);
    view2131165407 = null;
    view2131165408.setOnClickListener(null);
    view2131165408 = null;
  }
}
