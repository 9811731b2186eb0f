/*
 * Binds TerminalContentActivity's annotated fields to views found by id, and routes tv_sure clicks
 * through a debouncing listener to onViewClicked; unbind clears all of it.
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
import com.project.scharge.views.ProgressButton;

public class TerminalContentActivity_ViewBinding implements Unbinder {
    private TerminalContentActivity target;
    private View tvSureView;

    @UiThread
    public TerminalContentActivity_ViewBinding(TerminalContentActivity target) {
        // Uses the window's decor view as the root to search for the views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TerminalContentActivity_ViewBinding(final TerminalContentActivity target, View source) {
        this.target = target;
        target.tvPowerName = Utils.findRequiredViewAsType(source, R.id.tv_power_name, "field 'tvPowerName'", TextView.class);
        target.tvTerNum = Utils.findRequiredViewAsType(source, R.id.tv_ter_num, "field 'tvTerNum'", TextView.class);
        target.tvTerName = Utils.findRequiredViewAsType(source, R.id.tv_ter_name, "field 'tvTerName'", TextView.class);
        target.tvTerPort = Utils.findRequiredViewAsType(source, R.id.tv_ter_port, "field 'tvTerPort'", TextView.class);
        target.tvTerState = Utils.findRequiredViewAsType(source, R.id.tv_ter_state, "field 'tvTerState'", TextView.class);
        target.tvPerType = Utils.findRequiredViewAsType(source, R.id.tv_per_type, "field 'tvPerType'", TextView.class);
        target.tvElectricCost = Utils.findRequiredViewAsType(source, R.id.tv_electric_cost, "field 'tvElectricCost'", TextView.class);
        target.tvServeCost = Utils.findRequiredViewAsType(source, R.id.tv_serve_cost, "field 'tvServeCost'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        View view;
        // tv_sure is kept in tvSureView so unbind can remove its click listener.
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", ProgressButton.class);
        tvSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TerminalContentActivity target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvPowerName = null;
        target.tvTerNum = null;
        target.tvTerName = null;
        target.tvTerPort = null;
        target.tvTerState = null;
        target.tvPerType = null;
        target.tvElectricCost = null;
        target.tvServeCost = null;
        target.tvBalance = null;
        target.tvSure = null;
        target.hint = null;
        // Removing the listener drops the view's reference back to the activity through the click
        // handler.
        tvSureView.setOnClickListener(null);
        tvSureView = null;
    }
}
