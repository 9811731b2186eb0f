/*
 * Registers a new account by phone number in three server steps: send an SMS code, check the code,
 * then create the user. The get-code button posts "code/send", and on success starts a 60-second
 * countdown that keeps the button disabled. The register button checks the inputs with checkParam,
 * posts "code/check", and only if that succeeds goes on to "usr/regisit". The loading indicator
 * shown in checkCode stays up through regiest and is hidden by whichever step ends the chain. On
 * success the user name and password returned by the server are placed in the activity result
 * before the screen closes.
 */
package com.project.scharge.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.project.scharge.entity.RegiesterEntity;
import com.project.scharge.utils.RegExUtil;
import com.project.scharge.utils.Util;

import java.util.Arrays;

import okhttp3.Call;

public class RegisterActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, RegisterActivity.class);
    }

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.tv_regiest_protocol)
    TextView mTvRegiestProtocol;

    @Override
    public int setTitle() {
        return R.string.action_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // Builds the agreement line from a plain prefix followed by the agreement title drawn in
        // the theme color.
        mTvRegiestProtocol.setText(Util.getColorString("注册即表示同意 ", "《微桩用户协议》", "", R.color.theme));
    }

    @Override
    protected void onDestroy() {
        // time is null until a code has been sent. Cancelling it stops tick callbacks from writing
        // to the button after the screen is gone.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_regiest_protocol, R.id.tv_get_code, R.id.tv_regiest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_regiest:
                // checkParam already shows a toast for the first bad field, so a false result
                // needs nothing more here.
                if (checkParam()) {
                    checkCode();
                }
                break;
            case R.id.tv_get_code:
                // The phone is checked before sending, because getCode reads the field as it
                // stands and sends it without checking it.
                if (RegExUtil.isPhone(mEtPhone.getText().toString())) {
                    getCode();
                } else {
                    Toast.makeText(this, getString(R.string.please_input_right_phone), Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.tv_regiest_protocol:
                startActivity(WebActivity.createIntent(this, "微桩用户协议"));
                break;
            default:
                break;
        }
    }

    private void getCode() {
        showLoading();
        // The phone is read from the field at send time, and checkCode and regiest read it again,
        // so an edit made after sending changes what those later steps submit.
        new Okhttp("code/send", Arrays.asList("phone", mEtPhone.getText().toString(), "type", "1")).post(new HttpBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                Toast.makeText(RegisterActivity.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("RegisterActivity", response);
                hideLoading();
                getCodeBack(response);
            }
        });
    }


    private void getCodeBack(String response) {
        BaseEntity<String> entity = new Gson().fromJson(response, new TypeToken<BaseEntity<String>>() {
        }.getType());
        // The countdown starts only on a "success" status. A null entity gives the user no
        // feedback at all, and any other status shows the server's message.
        if (entity != null && "success".equals(entity.getStatus())) {
            initTime();
        } else if (entity != null) {
            Toast.makeText(this, Util.getString(entity.getMsg()), Toast.LENGTH_SHORT).show();
        }
    }

    private TimeCount time;

    private void initTime() {
        // Runs for 60000 ms with a tick every 1000 ms: after 15 s the button shows 45 followed by
        // the "second" string. Each tick disables clicks, and onFinish enables them again with the
        // retry text.
        time = new TimeCount(60000, 1000, new TimeCount.TimeCallBack() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                mTvGetCode.setClickable(false);
                mTvGetCode.setText(millisUntilFinished / 1000 + getString(R.string.second));
            }

            @Override
            public void onFinish() {
                mTvGetCode.setClickable(true);
                mTvGetCode.setText(getString(R.string.reidentify));
            }
        });
        time.start();
    }

    private void checkCode() {

        // The indicator shown here is not hidden on a successful check; it stays visible until
        // regiest's callbacks hide it.
        showLoading();
        new Okhttp("code/check", Arrays.asList("phone", mEtPhone.getText().toString(), "vercode", mEtCode.getText().toString(), "type", "1")).post(new HttpBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                Toast.makeText(RegisterActivity.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // Loading is not hidden here because a successful check goes straight on to
                // regiest, and checkCodeBack hides it only on failure.
                checkCodeBack(response);
            }
        });
    }

    private void checkCodeBack(String response) {
        Log.e("RegisterActivity", response);
        BaseEntity<String> entity = new Gson().fromJson(response, new TypeToken<BaseEntity<String>>() {
        }.getType());
        if (entity != null && "success".equals(entity.getStatus())) {
            regiest();
        } else {
            hideLoading();
            if (entity != null) {
                Toast.makeText(this, Util.getString(entity.getMsg()), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void regiest() {
        // The phone number is also sent as the username, and the verification code is sent a
        // second time with the password.
        new Okhttp("usr/regisit", Arrays.asList("phone", mEtPhone.getText().toString(), "vercode", mEtCode.getText().toString(), "password", mEtPwd.getText().toString(), "username", mEtPhone.getText().toString(), "type", "1")).post(new HttpBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                Toast.makeText(RegisterActivity.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                regiestBack(response);
            }
        });
    }

    private void regiestBack(String response) {
        BaseEntity<RegiesterEntity> entity = new Gson().fromJson(response, new TypeToken<BaseEntity<RegiesterEntity>>() {
        }.getType());
        if (entity != null && "success".equals(entity.getStatus())) {
            Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
            // The result extras are set only when the reply carries data, but the screen closes
            // after any successful registration.
            if (entity.getData() != null) {
                sendResult(entity.getData().getUserName(), entity.getData().getPassword());
            }
            finish();
        } else {
            if (entity != null) {
                Toast.makeText(this, Util.getString(entity.getMsg()), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Passes the server's returned user name and password back under "phone" and "pwd" to the
     * caller that started this screen for a result.
     */
    private void sendResult(String phone, String pwd) {
        Intent intent = new Intent();

        intent.putExtra("phone", phone);
        intent.putExtra("pwd", pwd);
        setResult(RESULT_OK, intent);
    }

    /**
     * 校验输入内容
     */
    private boolean checkParam() {

        // Checks the phone, then the code, then the password, and stops at the first failure with
        // its own message. Trimming is used only for the empty check; the untrimmed text is what
        // gets sent.
        if (!RegExUtil.isPhone(mEtPhone.getText().toString())) {
            Toast.makeText(this, getString(R.string.please_input_right_phone), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
            Toast.makeText(this, getString(R.string.please_input_code), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(mEtPwd.getText().toString().trim())) {
            Toast.makeText(this, getString(R.string.please_input_pwd), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }
}
