/*
 * Settings screen with one checkbox mirroring the global flag MyApplication.SETING_IMG; each tap
 * flips the flag, stores "1" or "0" under the intelligentShow key through SpUtils, and sets the
 * box to match.
 */
package com.project.scharge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.scharge.R;
import com.project.scharge.base.BaseActivity;
import com.project.scharge.base.MyApplication;
import com.project.scharge.utils.SpUtils;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.cb_setting1)
    CheckBox cbSetting1;

    public static Intent createIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    @Override
    public int setTitle() {
        return R.string.setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // Shows the current in-memory flag; the stored preference is not read here.
        cbSetting1.setChecked(MyApplication.SETING_IMG);
    }


    @OnClick(R.id.cb_setting1)
    public void onViewClicked() {
        // The new state comes from the flag, not from the box, and the box is then set explicitly
        // so both agree after every tap.
        if (MyApplication.SETING_IMG) {
            MyApplication.SETING_IMG = false;
            SpUtils.put(this, "intelligentShow", "0");
            cbSetting1.setChecked(false);

        } else {
            MyApplication.SETING_IMG = true;
            SpUtils.put(this, "intelligentShow", "1");
            cbSetting1.setChecked(true);
        }
    }

}
