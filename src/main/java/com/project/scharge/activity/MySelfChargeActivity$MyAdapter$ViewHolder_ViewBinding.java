/*
 * Finds the eight views of one charging-point row inside a row view, seven text views and one
 * image, and stores them on MySelfChargeActivity's ViewHolder; unbind clears them again. Each
 * lookup fails straight away if the row layout lacks the id. The ivType lookup casts to ImageView
 * rather than TextView.
 */
package com.project.scharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.scharge.R;

public class MySelfChargeActivity$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MySelfChargeActivity.MyAdapter.ViewHolder target;

  @UiThread
  public MySelfChargeActivity$MyAdapter$ViewHolder_ViewBinding(
      MySelfChargeActivity.MyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.powerName = Utils.findRequiredViewAsType(source, R.id.power_name, "field 'powerName'", TextView.class);
    target.tvTername = Utils.findRequiredViewAsType(source, R.id.tv_tername, "field 'tvTername'", TextView.class);
    target.tvTernum = Utils.findRequiredViewAsType(source, R.id.tv_ternum, "field 'tvTernum'", TextView.class);
    target.tvJiekou = Utils.findRequiredViewAsType(source, R.id.tv_jiekou, "field 'tvJiekou'", TextView.class);
    target.tvShouyi = Utils.findRequiredViewAsType(source, R.id.tv_shouyi, "field 'tvShouyi'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySelfChargeActivity.MyAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the holder with no references to the row's views.
    target.tvNum = null;
    target.powerName = null;
    target.tvTername = null;
    target.tvTernum = null;
    target.tvJiekou = null;
    target.tvShouyi = null;
    target.ivType = null;
    target.tvState = null;
  }
}
