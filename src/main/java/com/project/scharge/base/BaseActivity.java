/*
 * Base for screens that share a title bar and a swappable content area. onCreate registers the
 * activity with AppManager, installs activity_base through the superclass, then init wires up the
 * title bar. The overridden setContentView methods later fill only the layout_content container.
 * Each activity holds one loading dialog: showLoading creates it lazily, hideLoading drops it, and
 * onDestroy dismisses it.
 */
package com.project.scharge.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.project.scharge.R;
import com.project.scharge.views.LoadingDialog;
import com.project.scharge.views.TitleBar;

/**
 * des: 界面 <br>
 */
public abstract class BaseActivity extends FragmentActivity {
    private Dialog dialog;
    private FrameLayout layoutContent;
    protected TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        // The superclass call is needed because this class's own setContentView only swaps the
        // inner container, which does not exist until this layout is set.
        super.setContentView(R.layout.activity_base);
        init();
    }

    @Override
    protected void onDestroy() {
        // Removal is by class, not by this instance.
        AppManager.getAppManager().removeActivity(getClass());
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();// 退出时取消加载对话框
        }
        super.onDestroy();
    }

    /**
     * Subclasses return a string resource id for the title; returning 0 falls back to app_name.
     * init may call this twice.
     */
    public abstract int setTitle();

    private void init() {
        layoutContent = findViewById(R.id.layout_content);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftImageResource(R.mipmap.btn_back);
        // The back arrow on the left finishes this activity.
        titleBar.setLeftClickListener(v -> BaseActivity.this.finish());
        titleBar.setTitleColor(getResources().getColor(R.color.white));
        titleBar.setTitleSize(20);
        titleBar.setTitle(setTitle() == 0 ? R.string.app_name : setTitle());
    }

    private void setView(int resId) {
        layoutContent.removeAllViews();
        View.inflate(this, resId, layoutContent);
        // Called by hand because adding views to the container does not go through the window's
        // own content-change path.
        onContentChanged();
    }

    private void setView(View view) {
        layoutContent.removeAllViews();
        layoutContent.addView(view);
        onContentChanged();
    }

    private void show(String message) {
        // An existing dialog is reused, so a new message is ignored until hide clears it;
        // showLoading("A") followed by showLoading("B") still shows A.
        if (dialog == null) {
            dialog = LoadingDialog.createLoadingDialog(this, message);
        }
        dialog.show();
    }

    private void hide() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Clearing the reference makes the next show build a fresh dialog with the new message.
        dialog = null;
    }


    /**
     * 隐藏进度
     */
    public void hideLoading() {
        hide();
    }

    /**
     * 显示默认进度
     */
    public void showLoading() {
        show(getString(R.string.downloading));
    }

    /**
     * 显示进度
     */
    public void showLoading(String text) {
        show(text);
    }

    @Override
    public void setContentView(int resId) {
        setView(resId);
    }

    @Override
    public void setContentView(View view) {
        setView(view);
    }

}
