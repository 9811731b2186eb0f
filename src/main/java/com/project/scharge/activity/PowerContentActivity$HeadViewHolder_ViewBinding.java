/*
 * Binds the header views of PowerContentActivity.HeadViewHolder: the constructor finds each view
 * by resource id inside the source view and stores it in the matching holder field, and unbind()
 * clears those same eighteen fields again. The constructor is meant for the UI thread. unbind()
 * works once per binding: it drops its holder reference first, so a second call finds null and
 * throws IllegalStateException.
 */
package com.project.scharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.scharge.R;

public class PowerContentActivity$HeadViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind() sets it to null, which is how a repeated unbind
   * is detected.
   */
  private PowerContentActivity.HeadViewHolder target;

  @UiThread
  public PowerContentActivity$HeadViewHolder_ViewBinding(PowerContentActivity.HeadViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. Utils.findRequiredViewAsType throws if the id is missing from
    // source or the view has another class, and the quoted field name goes into that error
    // message.
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mRbar = Utils.findRequiredViewAsType(source, R.id.rbar, "field 'mRbar'", RatingBar.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", TextView.class);
    target.mTvDistince = Utils.findRequiredViewAsType(source, R.id.tv_distince, "field 'mTvDistince'", TextView.class);
    target.mTvOwner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'mTvOwner'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mLayoutNavigation = Utils.findRequiredViewAsType(source, R.id.layout_navigation, "field 'mLayoutNavigation'", RelativeLayout.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mLayoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'mLayoutPhone'", RelativeLayout.class);
    target.mTvAddressContent = Utils.findRequiredViewAsType(source, R.id.tv_address_content, "field 'mTvAddressContent'", TextView.class);
    target.mTvPriceCharge = Utils.findRequiredViewAsType(source, R.id.tv_price_charge, "field 'mTvPriceCharge'", TextView.class);
    target.mTvPriceStop = Utils.findRequiredViewAsType(source, R.id.tv_price_stop, "field 'mTvPriceStop'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvNumFast = Utils.findRequiredViewAsType(source, R.id.tv_num_fast, "field 'mTvNumFast'", TextView.class);
    target.mTvNumSlow = Utils.findRequiredViewAsType(source, R.id.tv_num_slow, "field 'mTvNumSlow'", TextView.class);
    target.mTvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'mTvSetting'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is read into a local before the field is cleared, so the holder's views can
    // still be nulled after this.target is reset.
    PowerContentActivity.HeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view reference means the holder no longer keeps the header views alive once
    // the binding is released.
    target.mIvPic = null;
    target.mRbar = null;
    target.mTvType = null;
    target.mTvRemarks = null;
    target.mTvDistince = null;
    target.mTvOwner = null;
    target.mTvAddress = null;
    target.mLayoutNavigation = null;
    target.mTvPhone = null;
    target.mLayoutPhone = null;
    target.mTvAddressContent = null;
    target.mTvPriceCharge = null;
    target.mTvPriceStop = null;
    target.mTvTime = null;
    target.mTvNum = null;
    target.mTvNumFast = null;
    target.mTvNumSlow = null;
    target.mTvSetting = null;
  }
}
