/*
 * Lets a user become a manager by verifying a phone number with a code. A single watcher on both
 * fields enables get-code only for a valid number while no countdown runs, and enables submit only
 * when a code is also present. Get-code posts code/send with type 4 and, on success, starts a
 * 60-second countdown held in time. Submit chains code/check and then usr/createManager, and the
 * loading indicator stays up across both requests. A successful createManager marks the shared
 * User as a manager and closes the screen.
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
import com.project.scharge.utils.RegExUtil;
import com.project.scharge.utils.Util;

import java.util.Arrays;

import okhttp3.Call;

public class ApplyActivity extends BaseActivity implements View.OnClickListener {

    private TextView submit;
    private TextView tvGetCode;
    private EditText etCode;
    private EditText etPhone;
    /**
     * Set when a countdown starts and reset to null by onFinish; onTextChanged reads it to keep
     * get-code disabled in the meantime.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply);
        init();
    }

    @Override
    protected void onDestroy() {
        // Cancels a countdown that is still running so it does not carry on after the screen is
        // destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int setTitle() {
        return R.string.apply;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ApplyActivity.class);
    }

    /**
     * One watcher serves both fields, so a change to either field re-evaluates both buttons
     * together.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            ApplyActivity.this.onTextChanged();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Get-code is enabled only for a number that RegExUtil accepts and while no countdown runs.
     * Submit additionally needs a non-empty code.
     */
    private void onTextChanged() {
        // Example: a valid number, no countdown and an empty code leave get-code enabled and
        // submit disabled; typing one character of code then enables submit.
        if (RegExUtil.isPhone(etPhone.getText().toString())) {
            tvGetCode.setEnabled(time == null);
            if (TextUtils.isEmpty(etCode.getText())) {
                submit.setEnabled(false);
            } else {
                submit.setEnabled(true);
            }
        } else {
            tvGetCode.setEnabled(false);
            submit.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.submit:
                checkCode();
                break;
        }
    }

    private void init() {
        submit = findViewById(R.id.submit);
        tvGetCode = findViewById(R.id.tv_get_code);
        etCode = findViewById(R.id.et_code);
        etPhone = findViewById(R.id.et_phone);
        submit.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        // Both buttons start disabled, and only the watcher enables them once text changes.
        tvGetCode.setEnabled(false);
        submit.setEnabled(false);
        etPhone.addTextChangedListener(textWatcher);
        etCode.addTextChangedListener(textWatcher);
    }

    private void getCode() {
        showLoading();
        // Posts the number exactly as typed, untrimmed, with type "4"; ChangePhone2Activity uses
        // "1" for its own flow.
        new Okhttp("code/send", Arrays.asList("phone", etPhone.getText().toString(), "type", "4"))
                .post(new HttpBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                        Toast.makeText(ApplyActivity.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideLoading();
                        getCodeBack(response);
                    }
                });
    }

    private void getCodeBack(String response) {
        Gson gson = new Gson();
        BaseEntity<String> baseEntity = gson.fromJson(response, new TypeToken<BaseEntity<String>>() {
        }.getType());
        // Only a "success" status starts the countdown. Any other status shows the message, and a
        // null parse result shows nothing.
        if (baseEntity != null && "success".equals(baseEntity.getStatus())) {
            initTime();
        } else if (baseEntity != null) {
            Toast.makeText(this, Util.getString(baseEntity.getMsg()), Toast.LENGTH_SHORT).show();
        }
    }

    private void checkCode() {
        showLoading();
        // Sends the same type and phone as getCode, together with the typed code.
        new Okhttp("code/check", Arrays.asList("type", "4",
                "phone", etPhone.getText().toString(),
                "vercode", etCode.getText().toString()))
                .post(new HttpBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                        Toast.makeText(ApplyActivity.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // hideLoading is deferred here. checkCodeBack hides the indicator only on
                        // failure; on success it stays up until createManager's callbacks hide it.
                        checkCodeBack(response);
                    }
                });
    }

    private void checkCodeBack(String response) {
        Gson gson = new Gson();
        BaseEntity<String> baseEntity = gson.fromJson(response, new TypeToken<BaseEntity<String>>() {
        }.getType());
        if (baseEntity != null && "success".equals(baseEntity.getStatus())) {
            createManager();
        } else {
            hideLoading();
            if (baseEntity != null) {
                Toast.makeText(this, baseEntity.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void createManager() {
        // Sends no parameters of its own; it runs only after code/check succeeds.
        new Okhttp("usr/createManager", null).post(new HttpBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                Toast.makeText(ApplyActivity.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                createManagerBack(response);
            }
        });
    }

    private void createManagerBack(String response) {
        Gson gson = new Gson();
        BaseEntity<String> baseEntity = gson.fromJson(response, new TypeToken<BaseEntity<String>>() {
        }.getType());
        if (baseEntity != null && "success".equals(baseEntity.getStatus())) {
            // Updates the in-memory User singleton; this screen does not write the flag to
            // SpUtils.
            User.getInstance().setManager(true);
            finish();
        } else if (baseEntity != null) {
            Toast.makeText(this, baseEntity.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    private void initTime() {
        // Counts down 60000 ms in 1000 ms steps; for example, 59400 ms left shows 59 followed by
        // the seconds label, because integer division truncates.
        time = new TimeCount(60000, 1000, new TimeCount.TimeCallBack() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvGetCode != null) {
                    // Disables the button from the first tick, because the watcher only reacts to
                    // text changes.
                    tvGetCode.setEnabled(false);
                    tvGetCode.setText((millisUntilFinished / 1000) + getString(R.string.second));
                }
            }

            @Override
            public void onFinish() {
                // Clearing time lets the watcher enable get-code again on the next text change.
                // The button is also re-enabled directly here, without rechecking the number.
                time = null;
                if (tvGetCode != null) {
                    tvGetCode.setText(getString(R.string.reidentify));
                    tvGetCode.setEnabled(true);
                }
            }
        });
        time.start();
    }
}
