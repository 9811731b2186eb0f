/*
 * Binds SetPayPwdActivity's three spinners, three answer fields and two password fields to views
 * under a root, and forwards clicks on the save button to onViewClicked(). unbind clears every
 * bound field and the button's listener, and throws if called a second time.
 */
package com.project.scharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.scharge.R;

public class SetPayPwdActivity_ViewBinding implements Unbinder {
  private SetPayPwdActivity target;

  private View view2131165224;

  @UiThread
  public SetPayPwdActivity_ViewBinding(SetPayPwdActivity target) {
    // With no root given, the activity window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPayPwdActivity_ViewBinding(final SetPayPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.spQuestion1 = Utils.findRequiredViewAsType(source, R.id.sp_question1, "field 'spQuestion1'", Spinner.class);
    target.etAnswer1 = Utils.findRequiredViewAsType(source, R.id.et_answer1, "field 'etAnswer1'", EditText.class);
    target.spQuestion2 = Utils.findRequiredViewAsType(source, R.id.sp_question2, "field 'spQuestion2'", Spinner.class);
    target.etAnswer2 = Utils.findRequiredViewAsType(source, R.id.et_answer2, "field 'etAnswer2'", EditText.class);
    target.spQuestion3 = Utils.findRequiredViewAsType(source, R.id.sp_question3, "field 'spQuestion3'", Spinner.class);
    target.etAnswer3 = Utils.findRequiredViewAsType(source, R.id.et_answer3, "field 'etAnswer3'", EditText.class);
    target.etPayPwd = Utils.findRequiredViewAsType(source, R.id.et_pay_pwd, "field 'etPayPwd'", EditText.class);
    target.etPayPwdTo = Utils.findRequiredViewAsType(source, R.id.et_pay_pwd_to, "field 'etPayPwdTo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view2131165224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, since the handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPayPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spQuestion1 = null;
    target.etAnswer1 = null;
    target.spQuestion2 = null;
    target.etAnswer2 = null;
    target.spQuestion3 = null;
    target.etAnswer3 = null;
    target.etPayPwd = null;
    target.etPayPwdTo = null;

    // The listener is removed so the button no longer reaches the activity after unbind.
    view2131165224.setOnClickListener(null);
    view2131165224 = null;
  }
}
