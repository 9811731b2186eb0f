/*
 * Binds the four row views of a ChargesActivity list item to its view holder and clears them again
 * on unbind. The constructor looks up each id under the given row view and casts it to the field's
 * type, failing at once if an id is missing. unbind nulls the stored target before clearing the
 * fields.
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

public class ChargesActivity$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChargesActivity.MyAdapter.ViewHolder target;

  @UiThread
  public ChargesActivity$MyAdapter$ViewHolder_ViewBinding(ChargesActivity.MyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargesActivity.MyAdapter.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call finds null here and throws; each
    // binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName1 = null;
    target.tvName2 = null;
    target.tvMoney = null;
  }
}
