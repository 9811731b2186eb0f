/*
 * Fills the icon, text and container fields of a card-row view holder from the row view passed in.
 * unbind nulls them again and works only once. The holder's own constructor calls this binding for
 * every newly inflated row.
 */
package com.project.scharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.scharge.R;

public class SelectBankActivity$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectBankActivity.MyAdapter.ViewHolder target;

  @UiThread
  public SelectBankActivity$MyAdapter$ViewHolder_ViewBinding(SelectBankActivity.MyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a different view type.
    target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectBankActivity.MyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a repeated unbind finds null and throws instead of clearing twice.
    this.target = null;

    target.ivBank = null;
    target.tvBank = null;
    target.layout = null;
  }
}
