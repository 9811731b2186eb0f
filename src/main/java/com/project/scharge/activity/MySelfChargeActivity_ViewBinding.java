/*
 * Finds MySelfChargeActivity's list view and refresh view under a root view, which defaults to the
 * window's decor view, and clears both in unbind. Both ids must exist in the layout set before
 * binding, and a second unbind throws.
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

public class MySelfChargeActivity_ViewBinding implements Unbinder {
  private MySelfChargeActivity target;

  @UiThread
  public MySelfChargeActivity_ViewBinding(MySelfChargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySelfChargeActivity_ViewBinding(MySelfChargeActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySelfChargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to these views.
    target.listview = null;
    target.xRefreshView = null;
  }
}
