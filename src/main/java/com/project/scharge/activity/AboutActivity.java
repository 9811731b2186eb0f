/*
 * Shows the about screen: the app name with the installed version, plus rows that open web pages,
 * open the feedback screen, call a phone helper, or copy a contact string to the clipboard.
 * onCreate binds the views through ButterKnife before filling the version label. Every row click
 * goes through one handler that switches on the clicked view's id.
 */
package com.project.scharge.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.scharge.R;
import com.project.scharge.base.BaseActivity;

public class AboutActivity extends BaseActivity {


    @BindView(R.id.tv_banben)
    TextView tvBanben;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        // getVersionName returns null when the package lookup fails, and string concatenation then
        // prints the literal text null after the V.
        String s = getString(R.string.app_name) + " V" + getVersionName();
        tvBanben.setText(s);
    }

    @Override
    public int setTitle() {
        return R.string.about;
    }

    /**
     * An id listed here without a matching case below would still be bound, but tapping it would
     * do nothing.
     */
    @OnClick({R.id.tv_caozuo, R.id.tv_gongneng, R.id.tv_weixin, R.id.tv_kefu, R.id.tv_wenti, R.id.tv_fankui, R.id.tv_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_caozuo:
                // Each web row passes a different string resource to WebActivity.createIntent,
                // which decides how that string is used.
                startActivity(WebActivity.createIntent(this, getString(R.string.about_laber_czsm)));
                break;
            case R.id.tv_gongneng:
                startActivity(WebActivity.createIntent(this, getString(R.string.about_laber_gnjs)));
                break;
            case R.id.tv_weixin:
                weixin();
                break;
            case R.id.tv_kefu:
                // Hands the configured phone string to the project's System.call helper together
                // with this activity as context.
                com.project.scharge.utils.System.call(this, getString(R.string.xsai_phone));
                break;
            case R.id.tv_wenti:
                startActivity(WebActivity.createIntent(this, getString(R.string.about_laber_cjwt)));
                break;
            case R.id.tv_fankui:
                startActivity(FeedBackActivity.createIntent(this));
                break;
            case R.id.tv_xieyi:
                startActivity(WebActivity.createIntent(this, getString(R.string.about_laber_syxy)));
                break;
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, AboutActivity.class);
    }


    /**
     * Puts the contact string on the primary clip as plain text labelled "text", then formats the
     * same string into the toast so the user sees what was copied.
     */
    private void weixin() {
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("text", getString(R.string.xsai_weixin));
        cm.setPrimaryClip(mClipData);
        Toast.makeText(this, String.format(getString(R.string.about_laber_wx_copy), getString(R.string.xsai_weixin)), Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads versionName of this app's own package with no flags; the catch only logs, so the
     * caller gets null on failure.
     */
    private String getVersionName() {
        try {
            String pkName = this.getPackageName();
            return this.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
