/*
 * Connects HomeFragment's eight entry views to its onViewClicked. The constructor looks up each id
 * in source, and a missing id makes binding fail. It stores each view in its own field and gives
 * it a debouncing listener that forwards the clicked view. unbind clears the target and detaches
 * every listener, and calling it a second time throws.
 */
package com.project.scharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.scharge.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which also uses it as the flag that tells a first call from a repeated one.
   */
  private HomeFragment target;

  /**
   * Each view field keeps a found view so unbind can remove its listener. The eight fields follow
   * the order of the ids in the constructor.
   */
  private View view2131165544;

  private View view2131165541;

  private View view2131165547;

  private View view2131165561;

  private View view2131165519;

  private View view2131165520;

  private View view2131165546;

  private View view2131165574;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The string is the description that goes into the error raised when the id is not found under
    // source.
    view = Utils.findRequiredView(source, R.id.tv_map_charge, "method 'onViewClicked'");
    view2131165544 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_for_charge, "method 'onViewClicked'");
    view2131165541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nearby_power, "method 'onViewClicked'");
    view2131165547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_power, "method 'onViewClicked'");
    view2131165561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chargeing_list, "method 'onViewClicked'");
    view2131165519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_charges, "method 'onViewClicked'");
    view2131165520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_collection, "method 'onViewClicked'");
    view2131165546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_lose, "method 'onViewClicked'");
    view2131165574 = view;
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
    // target is checked and nulled first, so a second call throws here before it reaches the view
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Removing the listeners drops their reference to target, so the views no longer hold on to
    // the fragment.
    view2131165544.setOnClickListener(null);
    view2131165544 = null;
    view2131165541.setOnClickListener(null);
    view2131165541 = null;
    view2131165547.setOnClickListener(null);
    view2131165547 = null;
    view2131165561.setOnClickListener(null);
    view2131165561 = null;
    view2131165519.setOnClickListener(null);
    view2131165519 = null;
    view2131165520.setOnClickListener(null);
    view2131165520 = null;
    view2131165546.setOnClickListener(null);
    view2131165546 = null;
    view2131165574.setOnClickListener(null);
    view2131165574 = null;
  }
}
