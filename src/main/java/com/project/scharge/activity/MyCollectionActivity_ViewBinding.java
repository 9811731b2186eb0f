/*
 * Finds MyCollectionActivity's two radio buttons, radio group and pager and assigns them to its
 * fields; unbind sets those fields back to null. No click listeners are bound here, since the
 * activity attaches its own in initViews.
 */
package com.project.scharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.scharge.R;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
    this.target = target;

    target.mRbtn1 = Utils.findRequiredViewAsType(source, R.id.rbtn1, "field 'mRbtn1'", RadioButton.class);
    target.mRbtn2 = Utils.findRequiredViewAsType(source, R.id.rbtn2, "field 'mRbtn2'", RadioButton.class);
    target.mRg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", RadioGroup.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbtn1 = null;
    target.mRbtn2 = null;
    target.mRg = null;
    target.mViewpager = null;
  }
}
