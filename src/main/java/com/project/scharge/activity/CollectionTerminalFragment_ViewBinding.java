/*
 * Fills CollectionTerminalFragment's list and refresh view fields from its inflated layout,
 * failing if either id is missing or has another type. unbind clears both fields once.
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

public class CollectionTerminalFragment_ViewBinding implements Unbinder {
  private CollectionTerminalFragment target;

  @UiThread
  public CollectionTerminalFragment_ViewBinding(CollectionTerminalFragment target, View source) {
    this.target = target;

    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionTerminalFragment target = this.target;
    // The first unbind nulls the target, so a second call throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
    target.xRefreshView = null;
  }
}
