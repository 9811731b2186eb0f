/*
 * Resets a password by phone number in two stages. Tapping the code button sends a type 3 code to
 * a valid phone and, on success, starts a 60-second countdown that keeps the button disabled.
 * Submit validates all three fields, checks the code at "code/check", and only when that succeeds
 * posts the new password to "usr/findPassword", closing the screen if the server accepts it. The
 * countdown is kept in a field so that onDestroy can cancel it.
 */
package com.project.scharge.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.scharge.R;
import com.project.scharge.base.BaseActivity;
import com.project.scharge.biz.HttpBack;
import com.project.scharge.biz.Okhttp;
import com.project.scharge.biz.TimeCount;
import com.project.scharge.entity.BaseEntity;
import com.project.scharge.utils.RegExUtil;
import com.project.scharge.utils.Util;

import java.util.Arrays;

import okhttp3.Call;

public class NotifyPwdActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;

    /**
     * Latest countdown, null until a code has been sent successfully; initTime replaces it on each
     * send.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_pwd);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        if (time != null) {
            // Cancelled before super.onDestroy so that no later tick updates the button after the
            // activity is gone.
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int setTitle() {
        return R.string.action_notify_pwd;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, NotifyPwdActivity.class);
    }

    private void getCode() {
        showLoading();
        // Sends the same "type" value of "3" that code/check uses below.
        new Okhttp("code/send", Arrays.asList("phone", mEtPhone.getText().toString(), "type", "3")).post(new HttpBack(){
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                Toast.makeText(NotifyPwdActivity.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                BaseEntity<String> entity = new Gson().fromJson(response, new TypeToken<BaseEntity<String>>(){}.getType());
                // An unparseable or empty reply leaves the button as it was and shows no message.
                if(entity != null){
                    if("success".equals(entity.getStatus())){
                        initTime();
                    }else{
                        Toast.makeText(NotifyPwdActivity.this, Util.getString(entity.getMsg()),Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    private void initTime() {
        // Runs 60000 ms with 1000 ms ticks: with 45000 ms left the button shows 45 followed by the
        // seconds string, and onFinish switches it back to the re-identify text.
        time = new TimeCount(60000L, 1000L, new TimeCount.TimeCallBack() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Set on every tick, so the button stays unclickable for the whole countdown until
                // onFinish re-enables it.
                mTvGetCode.setClickable(false);
                mTvGetCode.setText(millisUntilFinished / 1000 + getString(R.string.second));
            }

            @Override
            public void onFinish() {
                mTvGetCode.setText(getString(R.string.reidentify));
                mTvGetCode.setClickable(true);
            }
        });
        time.start();
    }

    /**
     * Validates the code before the password is sent; submitStart is called only from the success
     * branch here.
     */
    private void checkCode(){
        // The loading view stays up through code/check and usr/findPassword. It is hidden on an
        // error, on a rejected code or empty reply, or after the submit responds.
        showLoading();
        new Okhttp("code/check", Arrays.asList("phone", mEtPhone.getText().toString()
                , "vercode", mEtCode.getText().toString(), "type", "3")).post(new HttpBack(){
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                Toast.makeText(NotifyPwdActivity.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                BaseEntity<String> entity = new Gson().fromJson(response, new TypeToken<BaseEntity<String>>(){}.getType());
                if(entity != null){
                    if("success".equals(entity.getStatus())){
                        // Loading is left showing here; submitStart hides it when the second
                        // request ends.
                        submitStart();
                    }else{
                        hideLoading();
                        Toast.makeText(NotifyPwdActivity.this, Util.getString(entity.getMsg()),Toast.LENGTH_SHORT).show();
                    }
                }else{
                    hideLoading();
                }
            }
        });

    }

    /**
     * Phone and password are read from the fields when this runs, after code/check has returned,
     * not when submit was pressed.
     */
    private void submitStart() {
        new Okhttp("usr/findPassword", Arrays.asList("phone", mEtPhone.getText().toString(),
                "new_password", mEtPwd.getText().toString())).post(new HttpBack(){
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                Toast.makeText(NotifyPwdActivity.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                BaseEntity<String> entity = new Gson().fromJson(response, new TypeToken<BaseEntity<String>>(){}.getType());
                if(entity != null){
                    if("success".equals(entity.getStatus())){
                        Toast.makeText(NotifyPwdActivity.this, "提交成功",Toast.LENGTH_SHORT).show();
                        // Closes the screen only after the server accepts the new password; on a
                        // failure reply the user stays to correct the input.
                        finish();
                    }else{
                        Toast.makeText(NotifyPwdActivity.this, Util.getString(entity.getMsg()),Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Checks phone, code and password in that order and toasts only the first failure; code and
     * password are trimmed for the empty check but sent untrimmed.
     */
    private boolean checkParam() {
        if(!RegExUtil.isPhone(mEtPhone.getText().toString())){
            Toast.makeText(this, getString(R.string.please_input_right_phone), Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(mEtCode.getText().toString().trim())){
            Toast.makeText(this, getString(R.string.please_input_code), Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(mEtPwd.getText().toString().trim())){
            Toast.makeText(this, getString(R.string.please_input_pwd), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @OnClick({R.id.tv_get_code, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // Requesting a code needs only a valid phone; the code and password fields are not
                // checked here.
                if(RegExUtil.isPhone(mEtPhone.getText().toString())){
                    getCode();
                }else{
                    Toast.makeText(this, getString(R.string.please_input_right_phone), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.submit:
                if(checkParam()){
                    checkCode();
                }
                break;
        }
    }
}
