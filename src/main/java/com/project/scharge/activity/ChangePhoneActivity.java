/*
 * First step of changing the account's phone number. The screen shows the current mobile number
 * from the User singleton, sends a verification code to it, and checks the entered code before
 * opening ChangePhone2Activity. getCode posts to "code/send"; on a "success" status getCodeBack
 * starts a 60-second countdown that locks the resend button. checkCode posts the code to
 * "code/check"; on success checkCodeBack opens the next step and finishes. Submit stays disabled
 * while the code field is empty, and onDestroy cancels the countdown held in time.
 */
package com.project.scharge.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.project.scharge.biz.TimeCount;
import com.project.scharge.entity.BaseEntity;
import com.project.scharge.entity.User;
import com.project.scharge.utils.Util;

import java.util.Arrays;

import okhttp3.Call;

/**
 * 更换手机号第一步
 */
public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Null until setTime runs after the first successful send; replaced on each later send.
     */
    private TimeCount time;
    private TextView submit;
    private TextView tvgetcode;
    private EditText etcode;
    /**
     * Its displayed text is sent as "phone" by both requests, so the code is sent to, and checked
     * against, the number shown here.
     */
    private TextView phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        init();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks stop updating this activity's views after it is
        // destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int setTitle() {
        return R.string.change_phone;
    }

    @Override
    public void onClick(View v) {
        // Only submit and tv_get_code are given this listener in init, so no other ids reach this
        // switch.
        switch (v.getId()) {
            case R.id.submit:
                checkCode();
                break;
            case R.id.tv_get_code:
                getCode();
                break;
        }

    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ChangePhoneActivity.class);
    }

    private void init() {
        submit = findViewById(R.id.submit);
        tvgetcode = findViewById(R.id.tv_get_code);
        etcode = findViewById(R.id.et_code);
        phone = findViewById(R.id.phone);
        phone.setText(Util.getString(User.getInstance().getMobile()));
        submit.setOnClickListener(this);
        tvgetcode.setOnClickListener(this);
        // Submit starts disabled; the watcher below enables it only while the code field holds
        // text, so this button never sends an empty vercode.
        submit.setEnabled(false);
        etcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so deleting the last character disables submit again.
                if (TextUtils.isEmpty(s.toString())) {
                    submit.setEnabled(false);
                } else {
                    submit.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void getCode() {
        showLoading();
        // Parameters are a flat list of alternating key and value. The same "type" value "1" is
        // sent here and in checkCode, keeping the send and check requests paired.
        Okhttp okhttp = new Okhttp("code/send", Arrays.asList(
                "phone",phone.getText().toString(),
                "type", "1"
        ));
        okhttp.post(new HttpBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The loading indicator is hidden on both the error path and the response path.
                hideLoading();
                Toast.makeText(ChangePhoneActivity.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                getCodeBack(response);
            }
        });
    }

    private void getCodeBack(String response) {
        Gson gson=new Gson();
        BaseEntity<String> entity = gson.fromJson(response, new TypeToken<BaseEntity<String>>() {
        }.getType());
        // Only "success" starts the countdown, so after a failure the user can request again at
        // once. An "error" status shows the server message; any other status, or a null entity,
        // does nothing.
        if (entity!=null && "success".equals(entity.getStatus())) {
            setTime();
        } else if (entity!=null && "error".equals(entity.getStatus())) {
            Toast.makeText(this, entity.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    private void setTime() {
        // Runs 60000 ms in 1000 ms steps. onTick treats l as milliseconds and shows whole seconds
        // by integer division, so l = 59400 shows 59.
        time = new TimeCount(60000, 1000, new TimeCount.TimeCallBack() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long l) {
                if (tvgetcode != null) {
                    // Disabling on every tick keeps the button locked for the whole countdown;
                    // only onFinish enables it again.
                    tvgetcode.setEnabled(false);
                    tvgetcode.setText(l / 1000 + getString(R.string.second));
                }
            }

            @Override
            public void onFinish() {
                if (tvgetcode != null) {
                    tvgetcode.setText(getString(R.string.reidentify));
                    tvgetcode.setEnabled(true);
                }
            }
        });
        time.start();
    }

    private void checkCode() {
        showLoading();
        // Sends the same phone and type as getCode, plus the code typed by the user.
        Okhttp okhttp = new Okhttp("code/check", Arrays.asList(
                "phone",phone.getText().toString(),
                "type", "1",
                "vercode", etcode.getText().toString()
        ));
        okhttp.post(new HttpBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                Toast.makeText(ChangePhoneActivity.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                checkCodeBack(response);
            }
        });
    }

    private void checkCodeBack(String response) {
        Gson gson=new Gson();
        BaseEntity<String> entity = gson.fromJson(response, new TypeToken<BaseEntity<String>>() {
        }.getType());
        if (entity!=null && "success".equals(entity.getStatus())) {
            // Finishing after starting step two means Back does not return to this screen.
            startActivity(ChangePhone2Activity.createIntent(this));
            finish();
        } else if (entity!=null) {
            Toast.makeText(this, entity.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
