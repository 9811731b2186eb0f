/*
 * Connects AboutActivity's label field and click handler to its layout. The constructor looks up
 * the version label and seven clickable rows under a root view. It assigns the label to the
 * activity's field and gives each row a debouncing listener that forwards to the same
 * onViewClicked. Each row is kept in its own field so that unbind can later detach its listener.
 * unbind clears the target, the label field and every listener, and it may be called only once.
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

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards; a repeated unbind is detected this way.
     */
    private AboutActivity target;

    /**
     * Each of these seven fields keeps one clickable row so unbind can remove its listener; the
     * numeric suffixes are only names.
     */
    private View view2131165521;
    private View view2131165535;
    private View view2131165584;
    private View view2131165533;
    private View view2131165538;
    private View view2131165585;
    private View view2131165583;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // With no explicit root, the search covers the activity's whole decor view, so the content
        // view must already be set. AboutActivity sets it before it binds.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception naming the field if the view is absent or
        // of the wrong type, rather than leaving tvBanben null.
        target.tvBanben = Utils.findRequiredViewAsType(source, R.id.tv_banben, "field 'tvBanben'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_caozuo, "method 'onViewClicked'");
        view2131165521 = view;
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding. All seven
        // listeners call the one onViewClicked, which tells the rows apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gongneng, "method 'onViewClicked'");
        view2131165535 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wenti, "method 'onViewClicked'");
        view2131165584 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fankui, "method 'onViewClicked'");
        view2131165533 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_kefu, "method 'onViewClicked'");
        view2131165538 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
        view2131165585 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_weixin, "method 'onViewClicked'");
        view2131165583 = view;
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
        AboutActivity target = this.target;
        // A second unbind throws instead of succeeding quietly, because the first call already set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the field drops the activity's reference to the bound label.
        target.tvBanben = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer hold the activity.
        view2131165521.setOnClickListener(null);
        view2131165521 = null;
        view2131165535.setOnClickListener(null);
        view2131165535 = null;
        view2131165584.setOnClickListener(null);
        view2131165584 = null;
        view2131165533.setOnClickListener(null);
        view2131165533 = null;
        view2131165538.setOnClickListener(null);
        view2131165538 = null;
        view2131165585.setOnClickListener(null);
        view2131165585 = null;
        view2131165583.setOnClickListener(null);
        view2131165583 = null;
    }
}
