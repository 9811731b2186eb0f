/*
 * Wires MySelfActivity's three display views and four clickable entries. Each constructor looks up
 * ids under the decor view or a given root, and a missing id or wrong type makes binding fail. It
 * assigns the display fields and sends each click through a debouncing listener to onViewClicked.
 * unbind nulls the fields and listeners, and it throws if repeated.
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

public class MySelfActivity_ViewBinding implements Unbinder {
  private MySelfActivity target;

  private View view2131165516;

  private View view2131165517;

  private View view2131165552;

  private View view2131165542;

  @UiThread
  public MySelfActivity_ViewBinding(MySelfActivity target) {
    // The decor view root means this must run after setContentView, as in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySelfActivity_ViewBinding(final MySelfActivity target, View source) {
    this.target = target;

    View view;
    // Each of the three views is cast to the type of its field, so the layout must use an
    // ImageView and two TextViews for these ids.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_phone, "method 'onViewClicked'");
    view2131165516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_pwd, "method 'onViewClicked'");
    view2131165517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_pwd_manager, "method 'onViewClicked'");
    view2131165552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    view2131165542 = view;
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
    // The local copy lets the fields be cleared after this.target is nulled, and the null check
    // makes a second unbind throw.
    MySelfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so code such as onResume must not use them past that
    // point.
    target.mIvHead = null;
    target.mTvNickName = null;
    target.mTvMobile = null;

    // The four view fields exist only so their listeners can be removed here.
    view2131165516.setOnClickListener(null);
    view2131165516 = null;
    view2131165517.setOnClickListener(null);
    view2131165517 = null;
    view2131165552.setOnClickListener(null);
    view2131165552 = null;
    view2131165542.setOnClickListener(null);
    view2131165542 = null;
  }
}
