/*
 * Connects the list view and the refresh view of MySelfAplBookActivity to its fields, and releases
 * them on unbind.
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

public class MySelfAplBookActivity_ViewBinding implements Unbinder {
  private MySelfAplBookActivity target;

  @UiThread
  public MySelfAplBookActivity_ViewBinding(MySelfAplBookActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySelfAplBookActivity_ViewBinding(MySelfAplBookActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySelfAplBookActivity target = this.target;
    // Calling unbind twice throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.xRefreshView = null;
  }
}
