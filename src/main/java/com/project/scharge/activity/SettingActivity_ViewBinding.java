/*
 * Binds SettingActivity's checkbox, by default from the window's decor view, as both the
 * cbSetting1 field and the click target that calls onViewClicked(); unbind clears both and throws
 * on a second call.
 */
package com.project.scharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.scharge.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131165233;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once and cast, because the same view serves as field and click source; a missing
    // id or a non-CheckBox view raises an exception.
    view = Utils.findRequiredView(source, R.id.cb_setting1, "field 'cbSetting1' and method 'onViewClicked'");
    target.cbSetting1 = Utils.castView(view, R.id.cb_setting1, "field 'cbSetting1'", CheckBox.class);
    view2131165233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbSetting1 = null;

    // Removing the listener stops further taps from calling into the released activity.
    view2131165233.setOnClickListener(null);
    view2131165233 = null;
  }
}
