/*
 * Binds the seven row views of a CollectionPowerFragment list item to its view holder and clears
 * them on unbind. The constructor looks up each layout id under the row view and casts it to the
 * field's type, failing at once if an id is missing. unbind nulls the stored target first, then
 * clears every field.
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

public class CollectionPowerFragment$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollectionPowerFragment.MyAdapter.ViewHolder target;

  @UiThread
  public CollectionPowerFragment$MyAdapter$ViewHolder_ViewBinding(CollectionPowerFragment.MyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'tvOwner'", TextView.class);
    target.tvPriceCharge = Utils.findRequiredViewAsType(source, R.id.tv_price_charge, "field 'tvPriceCharge'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // The layout id is spelled tv_distince while the field is tvDistance; the lookup goes by the
    // id.
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distince, "field 'tvDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionPowerFragment.MyAdapter.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvOwner = null;
    target.tvPriceCharge = null;
    target.tvAddress = null;
    target.tvState = null;
    target.tvDistance = null;
  }
}
