/*
 * Wires MainActivity's two tab buttons and scan icon to onViewClicked, and removes that wiring on
 * unbind. The single-argument constructor looks the views up in the activity's decor view. Each
 * view is kept in a field so unbind can clear its listener.
 */
package com.project.scharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.scharge.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131165220;

  private View view2131165225;

  private View view2131165330;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_home, "method 'onViewClicked'");
    view2131165220 = view;
    // The debouncing listener hands the click to doClick, which forwards the view so onViewClicked
    // can switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_self, "method 'onViewClicked'");
    view2131165225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    view2131165330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131165220.setOnClickListener(null);
    view2131165220 = null;
    view2131165225.setOnClickListener(null);
    view2131165225 = null;
    view2131165330.setOnClickListener(null);
    view2131165330 = null;
  }
}
