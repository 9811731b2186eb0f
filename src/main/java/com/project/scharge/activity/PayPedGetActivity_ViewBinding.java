/*
 * Connects PayPedGetActivity's annotated fields and its button handler to the views of a layout,
 * and releases them again. The one-argument constructor searches the activity's decor view. The
 * two-argument constructor looks up each id under the given root, assigns the six question and
 * answer fields, and attaches a debouncing click listener to R.id.btn that calls onViewClicked.
 * unbind() clears those fields and the listener, and a second call throws IllegalStateException.
 */
package com.project.scharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.scharge.R;
import com.project.scharge.views.ClearEditText;

public class PayPedGetActivity_ViewBinding implements Unbinder {
  private PayPedGetActivity target;

  /**
   * Holds the button view so that unbind() can detach its listener.
   */
  private View view2131165214;

  @UiThread
  public PayPedGetActivity_ViewBinding(PayPedGetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPedGetActivity_ViewBinding(final PayPedGetActivity target, View source) {
    this.target = target;

    View view;
    // If no view has this id, or it has the wrong type, the lookup fails and uses the description
    // text in its error.
    target.tvQ1 = Utils.findRequiredViewAsType(source, R.id.tv_q1, "field 'tvQ1'", TextView.class);
    target.etA1 = Utils.findRequiredViewAsType(source, R.id.et_a1, "field 'etA1'", ClearEditText.class);
    target.tvQ2 = Utils.findRequiredViewAsType(source, R.id.tv_q2, "field 'tvQ2'", TextView.class);
    target.etA2 = Utils.findRequiredViewAsType(source, R.id.et_a2, "field 'etA2'", ClearEditText.class);
    target.tvQ3 = Utils.findRequiredViewAsType(source, R.id.tv_q3, "field 'tvQ3'", TextView.class);
    target.etA3 = Utils.findRequiredViewAsType(source, R.id.et_a3, "field 'etA3'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    view2131165214 = view;
    // Debouncing drops a rapid repeat tap, so a double tap does not post next() twice.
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
    PayPedGetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the null check above reject any later call.
    this.target = null;

    target.tvQ1 = null;
    target.etA1 = null;
    target.tvQ2 = null;
    target.etA2 = null;
    target.tvQ3 = null;
    target.etA3 = null;

    view2131165214.setOnClickListener(null);
    view2131165214 = null;
  }
}
