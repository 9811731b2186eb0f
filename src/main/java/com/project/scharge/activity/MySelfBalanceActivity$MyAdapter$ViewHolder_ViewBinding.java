/*
 * Looks up the five text views of one balance list row inside the given row view and stores them
 * on its ViewHolder, then clears them again in unbind. The constructor must run before the
 * holder's fields are read, and each lookup fails at once if the row layout lacks that id, rather
 * than leaving a null field.
 */
package com.project.scharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.scharge.R;

public class MySelfBalanceActivity$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MySelfBalanceActivity.MyAdapter.ViewHolder target;

  @UiThread
  public MySelfBalanceActivity$MyAdapter$ViewHolder_ViewBinding(
      MySelfBalanceActivity.MyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvElec = Utils.findRequiredViewAsType(source, R.id.tv_elec, "field 'tvElec'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySelfBalanceActivity.MyAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so unbinding works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName1 = null;
    target.tvName2 = null;
    target.tvElec = null;
    target.tvTime = null;
    target.tvMoney = null;
  }
}
