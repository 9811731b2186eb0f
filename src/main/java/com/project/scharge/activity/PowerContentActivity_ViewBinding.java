/*
 * Looks up PowerContentActivity's listview and its empty TextView and assigns them to the
 * activity's fields. There are no click bindings, so unbind only nulls both fields after its
 * one-time check.
 */
package com.project.scharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.scharge.R;

public class PowerContentActivity_ViewBinding implements Unbinder {
  private PowerContentActivity target;

  @UiThread
  public PowerContentActivity_ViewBinding(PowerContentActivity target) {
    // Searches from the window's decor view, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PowerContentActivity_ViewBinding(PowerContentActivity target, View source) {
    this.target = target;

    // A missing id, or a view that is not a ListView or TextView, makes binding fail here.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.empty = null;
  }
}
