/*
 * Login screen. checkParam validates the phone and password, login posts them to "usr/login", and
 * loginBack either stores the returned LoginEntity through LoginBiz.login and closes the screen or
 * toasts the server message. Registration is started for a result under request code REGISTER.
 * onActivityResult copies the phone and password handed back into the two fields, so the user can
 * log in right away. The password-reset entry is a plain start with no result.
 */
package com.project.scharge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.scharge.R;
import com.project.scharge.base.BaseActivity;
import com.project.scharge.biz.HttpBack;
import com.project.scharge.biz.LoginBiz;
import com.project.scharge.biz.Okhttp;
import com.project.scharge.entity.BaseEntity;
import com.project.scharge.entity.LoginEntity;
import com.project.scharge.utils.RegExUtil;
import com.project.scharge.utils.Util;

import java.util.Arrays;

import okhttp3.Call;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
    //注册页请求码
    private static final int REGISTER = 100;

    /**
     * Both fields are assigned by ButterKnife.bind in onCreate. They are null before that call and
     * after the binding is unbound.
     */
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @Override
    public int setTitle() {
        return R.string.action_login;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @OnClick({R.id.tv_login, R.id.tv_register, R.id.tv_notify_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                // Login runs only after validation passes. Otherwise checkParam has already
                // toasted the reason.
                if (checkParam()) {
                    login();
                }
                break;
            case R.id.tv_register:
                startActivityForResult(RegisterActivity.createIntent(this), REGISTER);
                break;
            case R.id.tv_notify_pwd:
                startActivity(NotifyPwdActivity.createIntent(this));
                break;
        }
    }

    /**
     * 校验输入内容
     */
    private boolean checkParam() {
        // The phone text is checked untrimmed, while the password is trimmed only for the
        // emptiness test. For example, "  " fails the test but " a " passes it.
        if (!RegExUtil.isPhone(mEtPhone.getText().toString())) {
            Toast.makeText(this, getString(R.string.please_input_right_phone), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(mEtPwd.getText().toString().trim())) {
            Toast.makeText(this, getString(R.string.please_input_pwd), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void login() {
        showLoading();
        // The password is sent exactly as typed, so any leading or trailing spaces become part of
        // it.
        new Okhttp("usr/login", Arrays.asList("username", mEtPhone.getText().toString(),
                "password", mEtPwd.getText().toString())).post(new HttpBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On error only the indicator goes away, and no toast is shown.
                hideLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                loginBack(response);
            }
        });
    }

    private void loginBack(String response) {
        BaseEntity<LoginEntity> entity = new Gson().fromJson(response, new TypeToken<BaseEntity<LoginEntity>>() {
        }.getType());
        // Only the exact status "success" logs in. Any other status with a non-null body toasts
        // the message, and a null body from an empty response does nothing.
        if (entity != null && "success".equals(entity.getStatus())) {
            LoginBiz.login(this, entity.getData());
            finish();
        } else if (entity != null) {
            Toast.makeText(this, Util.getString(entity.getMsg()), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //注册成功后带回账号密码
        if (requestCode == REGISTER && resultCode == RESULT_OK && data != null) {
            mEtPhone.setText(data.getStringExtra("phone"));
            mEtPwd.setText(data.getStringExtra("pwd"));
        }
    }
}
