/*
 * Changes the logged-in user's password. The save button runs checkParam, and only if it passes
 * does post send the old and new passwords to "usr/updatePassword". On a "success" status postBack
 * stores the new password both in the User singleton and in SpUtils under "password", then closes
 * the screen. Every input is trimmed the same way when checked, sent and stored.
 */
package com.project.scharge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.scharge.R;
import com.project.scharge.base.BaseActivity;
import com.project.scharge.biz.HttpBack;
import com.project.scharge.biz.Okhttp;
import com.project.scharge.entity.BaseEntity;
import com.project.scharge.entity.User;
import com.project.scharge.utils.SpUtils;
import com.project.scharge.utils.Util;

import java.util.Arrays;

import okhttp3.Call;

/**
 * 修改密码
 */
public class ChangePwdActivity extends BaseActivity {
    private EditText mEtOldPwd;
    private EditText mEtNewPwd;
    /**
     * Repeat of the new password; checkParam requires it to equal mEtNewPwd after trimming.
     */
    private EditText mEtNewRepwd;
    private TextView save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        init();
    }

    @Override
    public int setTitle() {
        return R.string.change_pwd;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ChangePwdActivity.class);
    }

    private void init() {
        save = findViewById(R.id.save);
        mEtNewRepwd = findViewById(R.id.et_new_repwd);
        mEtNewPwd = findViewById(R.id.et_new_pwd);
        mEtOldPwd = findViewById(R.id.et_old_pwd);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkParam()) {
                    post();
                }
            }
        });
    }

    /**
     * Checks old, new and repeat fields in that order, toasting for the first failure and
     * returning false there. Trimming means "abc " and "abc" count as equal, while a field of only
     * spaces counts as empty.
     */
    private boolean checkParam() {
        if (TextUtils.isEmpty(mEtOldPwd.getText().toString().trim())) {
            Toast.makeText(this, getString(R.string.please_input_oldpwd), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(mEtNewPwd.getText().toString().trim())) {
            Toast.makeText(this, getString(R.string.please_input_newpwd), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(mEtNewRepwd.getText().toString().trim())) {
            Toast.makeText(this, getString(R.string.please_input_renewpwd), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!mEtNewPwd.getText().toString().trim().equals(mEtNewRepwd.getText().toString().trim())) {
            Toast.makeText(this, getString(R.string.pwd_eq_repwd), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void post() {
        showLoading();
        // Sends trimmed values, matching what checkParam validated.
        Okhttp okhttp = new Okhttp("usr/updatePassword", Arrays.asList(
                "old_password",mEtOldPwd.getText().toString().trim(),
                "new_password",mEtNewPwd.getText().toString().trim()
        ));
        okhttp.post(new HttpBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error only hides the loading indicator; no message is shown and the
                // screen stays open.
                hideLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                postBack(response);
            }
        });
    }

    private void postBack(String response) {
        Gson gson=new Gson();
        BaseEntity<String> entity = gson.fromJson(response, new TypeToken<BaseEntity<String>>() {
        }.getType());
        if (entity!=null && "success".equals(entity.getStatus())) {
            // Both the in-memory user and the saved preference are updated, so the stored
            // credential matches the new password.
            User.getInstance().setPassword(mEtNewPwd.getText().toString().trim());
            SpUtils.put(this,"password",mEtNewPwd.getText().toString().trim());
            finish();
        }else if (entity!=null) {
            Toast.makeText(this, Util.getString(entity.getMsg()),Toast.LENGTH_SHORT).show();
        }
    }
}
