/*
 * Binds NearbyPowerActivity's ListView and XRefreshView fields by id from a root view, the
 * window's decor view by default, and unbind() clears them again. findRequiredViewAsType fails at
 * bind time when a view is missing or has the wrong type.
 */
package com.project.scharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.project.scharge.R;

public class NearbyPowerActivity_ViewBinding implements Unbinder {
  private NearbyPowerActivity target;

  @UiThread
  public NearbyPowerActivity_ViewBinding(NearbyPowerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyPowerActivity_ViewBinding(NearbyPowerActivity target, View source) {
    this.target = target;

    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyPowerActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
    target.xRefreshView = null;
  }
}
