/*
 * Wires a SelfFragment to views found under a given root: it fills the head image and two text
 * fields, and routes clicks on the head image and five layouts to the single onViewClicked(View)
 * handler, which tells them apart by the view passed in. Each clickable view is kept in its own
 * field so unbind can detach its listener later. The constructor must run before unbind, and
 * unbind works only once; a second call throws.
 */
package com.project.scharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.scharge.R;

public class SelfFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; cleared first in unbind so a repeated call is detected.
   */
  private SelfFragment target;

  private View view2131165325;

  private View view2131165360;

  private View view2131165361;

  private View view2131165347;

  private View view2131165363;

  private View view2131165335;

  @UiThread
  public SelfFragment_ViewBinding(final SelfFragment target, View source) {
    this.target = target;

    View view;
    // The head image is both a field and a click target, so it is looked up once and then cast; a
    // missing id raises an exception naming the field and method.
    view = Utils.findRequiredView(source, R.id.iv_headImg, "field 'mIvHeadImg' and method 'onViewClicked'");
    target.mIvHeadImg = Utils.castView(view, R.id.iv_headImg, "field 'mIvHeadImg'", ImageView.class);
    view2131165325 = view;
    // The listener hands each click to doClick, which forwards the clicked view so onViewClicked
    // can tell the six sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAlias = Utils.findRequiredViewAsType(source, R.id.tv_alias, "field 'mTvAlias'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    // These layouts are only click targets, so no field on target is set; the local field keeps
    // the view for unbind.
    view = Utils.findRequiredView(source, R.id.layout_recharge, "method 'onViewClicked'");
    view2131165360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_recharge_book, "method 'onViewClicked'");
    view2131165361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_charge, "method 'onViewClicked'");
    view2131165347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting, "method 'onViewClicked'");
    view2131165363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about, "method 'onViewClicked'");
    view2131165335 = view;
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
    // Reading and clearing target first makes a second unbind throw instead of touching released
    // views.
    SelfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeadImg = null;
    target.mTvAlias = null;
    target.mTvBalance = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // fragment.
    view2131165325.setOnClickListener(null);
    view2131165325 = null;
    view2131165360.setOnClickListener(null);
    view2131165360 = null;
    view2131165361.setOnClickListener(null);
    view2131165361 = null;
    view2131165347.setOnClickListener(null);
    view2131165347 = null;
    view2131165363.setOnClickListener(null);
    view2131165363 = null;
    view2131165335.setOnClickListener(null);
    view2131165335 = null;
  }
}
