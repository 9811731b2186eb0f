/*
 * Finds MySelfBalanceActivity's views under a root view and routes clicks on the start date, end
 * date and inquiry views to its onViewClicked, then undoes all of it in unbind. The one-argument
 * constructor uses the window's decor view as the root, so the activity's content view must
 * already be set, as onCreate does before binding. The three clickable views are kept in fields so
 * that unbind can remove their listeners.
 */
package com.project.scharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.project.scharge.R;

public class MySelfBalanceActivity_ViewBinding implements Unbinder {
  private MySelfBalanceActivity target;

  private View startClickView;

  private View endClickView;

  private View inqClickView;

  @UiThread
  public MySelfBalanceActivity_ViewBinding(MySelfBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySelfBalanceActivity_ViewBinding(final MySelfBalanceActivity target, View source) {
    this.target = target;

    View view;
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // The view is fetched once and reused for both the field and the click listener. The
    // description names both, so a missing id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    startClickView = view;
    // Clicks go through a debouncing listener, and the clicked view itself is handed to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onViewClicked'");
    target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
    endClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_inq, "field 'btnInq' and method 'onViewClicked'");
    target.btnInq = Utils.castView(view, R.id.btn_inq, "field 'btnInq'", TextView.class);
    inqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySelfBalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.btnInq = null;
    target.listview = null;
    target.xRefreshView = null;

    // Listeners are cleared as well as fields, because each anonymous listener holds the final
    // target activity.
    startClickView.setOnClickListener(null);
    startClickView = null;
    endClickView.setOnClickListener(null);
    endClickView = null;
    inqClickView.setOnClickListener(null);
    inqClickView = null;
  }
}
