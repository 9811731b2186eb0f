/*
 * Asks for a terminal number and, on confirm, opens TerminalContentActivity by number alone,
 * closing itself.
 */
package com.project.scharge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.scharge.R;
import com.project.scharge.base.BaseActivity;
import com.project.scharge.base.MyApplication;
import com.project.scharge.views.ClearEditText;

public class ToLoseActivity extends BaseActivity {
    @BindView(R.id.et_num)
    ClearEditText etNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_lose);
        ButterKnife.bind(this);
    }

    /**
     * A logged-out user is sent to the login screen instead.
     */
    public static Intent createIntent(Context context) {
        if (MyApplication.LOGIN_STATE) {
            return new Intent(context, ToLoseActivity.class);
        } else {
            return new Intent(context, LoginActivity.class);
        }
    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked() {
        // An empty or blank field is rejected; the value is trimmed below before use.
        if (TextUtils.isEmpty(etNum.getText().toString().trim())) {
            Toast.makeText(this, "请输入终端号", Toast.LENGTH_SHORT).show();
        } else {
            // The id is null, so TerminalContentActivity looks the terminal up by number and then
            // takes its id from the reply.
            startActivity(TerminalContentActivity.createIntent(this, null, etNum.getText().toString().trim()));
            finish();
        }
    }

    @Override
    public int setTitle() {
        return R.string.to_lose;
    }
}
