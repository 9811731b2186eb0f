/*
 * Collects a six-character payment password and pays an order with it. The caller passes the order
 * id as the "id" extra. Once the VerifyEditView holds six characters, xsaiPay() posts that id and
 * the typed password to order/userPay. On success it calls OkHttpBiz.synchroBalance(), returns
 * RESULT_OK to the caller and closes. On an "error" status or a network failure it clears the
 * field for another try and shows a message. The soft keyboard is raised after a short delay so
 * the field is ready for typing.
 */
package com.project.scharge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.scharge.R;
import com.project.scharge.base.BaseActivity;
import com.project.scharge.biz.HttpBack;
import com.project.scharge.biz.OkHttpBiz;
import com.project.scharge.biz.Okhttp;
import com.project.scharge.entity.BaseEntity;
import com.project.scharge.utils.Util;
import com.project.scharge.views.VerifyEditView;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * 输入六位支付密码
 */

public class PayPwdActivity extends BaseActivity {

    /**
     * The field's text both triggers payment, when its length reaches 6, and supplies the
     * payPassword value.
     */
    @BindView(R.id.edtTxtVerify)
    VerifyEditView edtTxtVerify;

    /**
     * The id must be the order id, because xsaiPay reads it back as orderId.
     */
    public static Intent createIntent(Context cxt, String id) {
        Intent intent = new Intent(cxt, PayPwdActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pwd);
        ButterKnife.bind(this);
        edtTxtVerify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the length of the whole current text rather than the change, so a paste
                // that brings it to exactly 6 also submits. Clearing the field after an error
                // brings the length to 0 and does not submit.
                if (s.length() == 6) {
                    xsaiPay();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        showKeyboard();
    }

    /**
     * 弹出软件盘
     */
    private void showKeyboard() {
        // Runs once after 300 ms on the timer's thread and then cancels the timer, so the timer's
        // thread does not stay alive.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) edtTxtVerify.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edtTxtVerify, 0);
                timer.cancel();
            }

        }, 300);
    }

    private void xsaiPay() {
        showLoading();
        // Sends the order id from the launching intent and the password text without trimming.
        new Okhttp("order/userPay",
                Arrays.asList("orderId", getIntent().getStringExtra("id"), "payPassword", edtTxtVerify.getText().toString())
        ).post(new HttpBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                // Clearing on failure resets the length to 0, so the next six characters submit
                // again.
                edtTxtVerify.setText("");
                Toast.makeText(PayPwdActivity.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                BaseEntity<String> body = new Gson().fromJson(response, new TypeToken<BaseEntity<String>>() {
                }.getType());
                // Statuses other than "success" and "error", or an empty reply, leave the page
                // unchanged.
                if (body == null) {
                    return;
                }
                switch (body.getStatus()) {
                    case "success":
                        OkHttpBiz.synchroBalance();
                        // The caller receives RESULT_OK with an empty intent, so no data is
                        // carried back.
                        setResult(RESULT_OK, new Intent());
                        finish();
                        break;
                    case "error":
                        // Clearing lets the user retype; the toast text comes from the server
                        // reply.
                        edtTxtVerify.setText("");
                        Toast.makeText(PayPwdActivity.this, Util.getString(body.getMsg()), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    @Override
    public int setTitle() {
        return R.string.pay_pwd;
    }
}
