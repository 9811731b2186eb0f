/*
 * Finds the list view and the refresh view in the activity's layout and assigns them to its
 * fields. The one-argument constructor searches the window's decor view. unbind clears both fields
 * and works once only.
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

public class SearchPowerResultActivity_ViewBinding implements Unbinder {
  private SearchPowerResultActivity target;

  @UiThread
  public SearchPowerResultActivity_ViewBinding(SearchPowerResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPowerResultActivity_ViewBinding(SearchPowerResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is of another
    // type.
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPowerResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call reaches the exception above.
    this.target = null;

    target.mListview = null;
    target.xRefreshView = null;
  }
}
