/*
 * Binds OrderContentActivity's twelve view fields, eleven TextViews and one ImageView, by id from
 * a root view, which is the window's decor view by default. The pay view is both a field and the
 * one click target, and its listener calls the activity's no-argument onViewClicked. The pay view
 * is also kept in a field of this class so that unbind() can detach its listener after clearing
 * every activity field. Each lookup fails at bind time if the layout lacks the view or it has the
 * wrong type.
 */
package com.project.scharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.scharge.R;

public class OrderContentActivity_ViewBinding implements Unbinder {
  private OrderContentActivity target;

  /**
   * Pay view, kept only so unbind can remove its click listener.
   */
  private View view2131165405;

  @UiThread
  public OrderContentActivity_ViewBinding(OrderContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderContentActivity_ViewBinding(final OrderContentActivity target, View source) {
    this.target = target;

    View view;
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
    target.tvTer = Utils.findRequiredViewAsType(source, R.id.tv_ter, "field 'tvTer'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    target.terNum = Utils.findRequiredViewAsType(source, R.id.ter_num, "field 'terNum'", TextView.class);
    target.orderDate = Utils.findRequiredViewAsType(source, R.id.order_date, "field 'orderDate'", TextView.class);
    target.chargeStart = Utils.findRequiredViewAsType(source, R.id.charge_start, "field 'chargeStart'", TextView.class);
    target.chargeEnd = Utils.findRequiredViewAsType(source, R.id.charge_end, "field 'chargeEnd'", TextView.class);
    target.chargeEle = Utils.findRequiredViewAsType(source, R.id.charge_ele, "field 'chargeEle'", TextView.class);
    target.priceCharge = Utils.findRequiredViewAsType(source, R.id.price_charge, "field 'priceCharge'", TextView.class);
    // One lookup serves both the pay field and the click listener; castView then checks that it is
    // a TextView.
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    view2131165405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderContentActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvPower = null;
    target.tvTer = null;
    target.orderNum = null;
    target.orderState = null;
    target.terNum = null;
    target.orderDate = null;
    target.chargeStart = null;
    target.chargeEnd = null;
    target.chargeEle = null;
    target.priceCharge = null;
    target.pay = null;

    // Detaching the listener drops its reference to the activity through the final target captured
    // when binding.
    view2131165405.setOnClickListener(null);
    view2131165405 = null;
  }
}
