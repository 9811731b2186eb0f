/*
 * Binds the views of MySelfApplyActivity to its fields and sends clicks on the card row and the
 * submit button to onViewClicked. Both clickable views are also kept in this binding, so unbind
 * can remove their listeners as well as clearing the activity's fields. Binding must happen after
 * setContentView, because every view is looked up from the window's decor view.
 */
package com.project.scharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.scharge.R;

public class MySelfApplyActivity_ViewBinding implements Unbinder {
  private MySelfApplyActivity target;

  /**
   * Kept only so unbind can detach the listener it set on this view.
   */
  private View layoutClickView;
  private View btnSubmitClickView;

  @UiThread
  public MySelfApplyActivity_ViewBinding(MySelfApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySelfApplyActivity_ViewBinding(final MySelfApplyActivity target, View source) {
    this.target = target;

    View view;
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", EditText.class);
    target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    // The clickable views are looked up first and cast second, because the same raw view is needed
    // for both the field and the listener.
    view = Utils.findRequiredView(source, R.id.layout, "field 'layout' and method 'onViewClicked'");
    target.layout = Utils.castView(view, R.id.layout, "field 'layout'", LinearLayout.class);
    layoutClickView = view;
    // The debouncing listener drops a repeat click that comes right after one it has just handled,
    // so a quick double tap on submit does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitClickView = view;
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
    MySelfApplyActivity target = this.target;
    // Calling unbind twice throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.tvMoney = null;
    target.ivBank = null;
    target.tvBank = null;
    target.layout = null;
    target.btnSubmit = null;

    // Removing the listeners stops them holding the activity after unbind.
    layoutClickView.setOnClickListener(null);
    layoutClickView = null;
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
  }
}
