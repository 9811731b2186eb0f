/*
 * Binds the two ClearEditText fields of a SearchPowerActivity from the layout under a root view.
 * It also attaches debouncing click listeners that send taps on the location icon, the address
 * text and the search button to onViewClicked. None of these three views has a field in the
 * activity, so their references are kept only here so that unbind can remove their listeners.
 */
package com.project.scharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.scharge.R;
import com.project.scharge.views.ClearEditText;

public class SearchPowerActivity_ViewBinding implements Unbinder {
  private SearchPowerActivity target;

  /**
   * Holds the location icon so unbind can remove its click listener.
   */
  private View view2131165327;

  /**
   * Holds the address text view so unbind can remove its click listener.
   */
  private View view2131165513;

  /**
   * Holds the search button so unbind can remove its click listener.
   */
  private View view2131165560;

  @UiThread
  public SearchPowerActivity_ViewBinding(SearchPowerActivity target) {
    // With no root given, the activity window's decor view is used, so every id is looked up in
    // the whole content tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPowerActivity_ViewBinding(final SearchPowerActivity target, View source) {
    this.target = target;

    View view;
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", ClearEditText.class);
    target.mEtKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'mEtKey'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onViewClicked'");
    view2131165327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "method 'onViewClicked'");
    view2131165513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131165560 = view;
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
    SearchPowerActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAddress = null;
    target.mEtKey = null;

    // Removing the listeners here stops any later tap from calling back into the unbound activity.
    view2131165327.setOnClickListener(null);
    view2131165327 = null;
    view2131165513.setOnClickListener(null);
    view2131165513 = null;
    view2131165560.setOnClickListener(null);
    view2131165560 = null;
  }
}
