/*
 * Binds the six text views of one withdrawal-record row to the fields of a
 * MySelfAplBookActivity.MyAdapter.ViewHolder, and clears them again on unbind. The constructor
 * fills the holder's fields from the inflated row, and unbind nulls them so the holder no longer
 * keeps the row's views.
 */
package com.project.scharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.scharge.R;

public class MySelfAplBookActivity$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MySelfAplBookActivity.MyAdapter.ViewHolder target;

  @UiThread
  public MySelfAplBookActivity$MyAdapter$ViewHolder_ViewBinding(
      MySelfAplBookActivity.MyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the row view by id and casts it to TextView; the quoted field name only
    // feeds the error raised when the id is missing from the item layout.
    target.tvDanhao = Utils.findRequiredViewAsType(source, R.id.tv_danhao, "field 'tvDanhao'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvStartData = Utils.findRequiredViewAsType(source, R.id.tv_start_data, "field 'tvStartData'", TextView.class);
    target.tvEndData = Utils.findRequiredViewAsType(source, R.id.tv_end_data, "field 'tvEndData'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySelfAplBookActivity.MyAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDanhao = null;
    target.tvBank = null;
    target.tvStartData = null;
    target.tvEndData = null;
    target.tvMoney = null;
    target.tvState = null;
  }
}
