/*
 * Changes the user's phone number after verifying the new number with a code. A single watcher on
 * both fields enables get-code for a valid number while no countdown runs, and enables submit once
 * a code is also entered. Get-code posts code/send with type 1 and starts a 60-second countdown on
 * success. Submit runs code/check and, if it passes, usr/updateInfo with the trimmed number,
 * keeping the loading indicator up across both requests. On success the new number is written to
 * the shared User and to SpUtils under "mobile" before the screen closes.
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
import com.project.scharge.utils.SpUtils;

import java.util.Arrays;

import okhttp3.Call;

public class ChangePhone2Activity extends BaseActivity implements View.OnClickListener {

    private TextView submit;
    private TextView tvGetCode;
    private EditText etCode;
    private EditText etPhone;
    /**
     * Set when a countdown starts and reset to null in onFinish; textChanged uses it to keep
     * get-code disabled during the countdown.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone2);
        init();
    }

    /**
     * Changes to both fields go through textChanged, so the two buttons are always evaluated
     * together.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            textChanged();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Get-code requires a number that RegExUtil accepts and no running countdown. Submit also needs
     * a non-empty code.
     */
    private void textChanged() {
        // The number is tested untrimmed, and code/send and code/check receive it exactly as
        // typed, while update and updateBack trim it.
        boolean isPhone = RegExUtil.isPhone(etPhone.getText().toString());
        if (isPhone) {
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
        return R.string.change_phone;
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

    public static Intent createIntent(Context context) {
        return new Intent(context, ChangePhone2Activity.class);
    }

    private void init() {
        submit = findViewById(R.id.submit);
        tvGetCode = findViewById(R.id.tv_get_code);
        etCode = findViewById(R.id.et_code);
        etPhone = findViewById(R.id.et_phone);
        submit.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        // Both buttons begin disabled until the first text change.
        tvGetCode.setEnabled(false);
        submit.setEnabled(false);
        etPhone.addTextChangedListener(textWatcher);
        etCode.addTextChangedListener(textWatcher);
    }

    private void getCode() {
        showLoading();
        // Type "1" selects this flow's code; ApplyActivity sends "4".
        new Okhttp("code/send", Arrays.asList("phone", etPhone.getText().toString(), "type", "1"))
                .post(new HttpBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                        Toast.makeText(ChangePhone2Activity.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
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
        // Only "success" starts the countdown and only "error" shows the message. Any other
        // status, or a null parse result, leaves the screen unchanged without a message.
        if (baseEntity != null && "success".equals(baseEntity.getStatus())) {
            setTime();
        } else if (baseEntity != null && "error".equals(baseEntity.getStatus())) {
            Toast.makeText(this, baseEntity.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    private void checkCode() {
        showLoading();
        // Sends the same type and phone as getCode, together with the typed code.
        new Okhttp("code/check", Arrays.asList("type", "1",
                "phone", etPhone.getText().toString(),
                "vercode", etCode.getText().toString()))
                .post(new HttpBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                        Toast.makeText(ChangePhone2Activity.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Loading is not hidden here. checkCodeBack hides it on failure; on
                        // success, update's callbacks hide it after the second request.
                        checkCodeBack(response);
                    }
                });
    }

    private void checkCodeBack(String response) {
        Gson gson = new Gson();
        BaseEntity<String> baseEntity = gson.fromJson(response, new TypeToken<BaseEntity<String>>() {
        }.getType());
        if (baseEntity != null && "success".equals(baseEntity.getStatus())) {
            update();
        } else {
            hideLoading();
            if (baseEntity != null) {
                Toast.makeText(this, baseEntity.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void update() {
        // Trims the number before sending it, unlike the earlier code requests.
        new Okhttp("usr/updateInfo", Arrays.asList("phone", etPhone.getText().toString().trim())).post(new HttpBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                Toast.makeText(ChangePhone2Activity.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                updateBack(response);
            }
        });
    }

    private void updateBack(String response) {
        Gson gson = new Gson();
        BaseEntity<String> baseEntity = gson.fromJson(response, new TypeToken<BaseEntity<String>>() {
        }.getType());
        if (baseEntity != null && "success".equals(baseEntity.getStatus())) {
            // The number is read from the field again at this point, so an edit made while the
            // request was pending is what gets stored.
            User.getInstance().setMobile(etPhone.getText().toString().trim());
            // Persists the number under the key "mobile" as well as updating the in-memory User.
            SpUtils.put(this, "mobile", etPhone.getText().toString().trim());
            finish();
        } else if (baseEntity != null) {
            Toast.makeText(this, baseEntity.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    private void setTime() {
        // Counts down 60000 ms in 1000 ms steps; for example, 45800 ms left shows 45 and the
        // seconds label, because integer division truncates.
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
                // Resetting time lets textChanged enable get-code again. The button is also
                // re-enabled here without rechecking the field.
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
