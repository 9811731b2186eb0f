/*
 * Sets a new payment password in one of two modes, chosen by the "type" extra. Type 1 shows the
 * old-password field and sends it, along with the new password and its confirmation, to
 * usr/updatePayPassword. Type 2, opened after the security questions are answered, hides that
 * field and sends only the two new entries to usr/findPayPassword3. Both requests close the page
 * on success and show the server message otherwise. Any other type hides the old field and makes
 * the save button do nothing.
 */
package com.project.scharge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.project.scharge.entity.BaseEntity;
import com.project.scharge.utils.Util;
import com.project.scharge.views.ClearEditText;

import java.util.Arrays;

import okhttp3.Call;

/**
 * 支付密码修改页面
 */
public class PayPwdNotifyActivity extends BaseActivity {

    /**
     * Visible only in type 1; only notifyByOld sends its value.
     */
    @BindView(R.id.et_old)
    ClearEditText etOld;
    @BindView(R.id.et_new)
    ClearEditText etNew;
    /**
     * Confirmation entry sent as newPassword2; no local check compares it with etNew.
     */
    @BindView(R.id.et_new_to)
    ClearEditText etNewTo;

    /**
     * intType 1 means changing with the old password and 2 means resetting after the question
     * flow; a missing extra reads as 0.
     */
    public static Intent createIntent(Context context, int intType) {
        return new Intent(context, PayPwdNotifyActivity.class).putExtra("type", intType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pwd_notify);
        ButterKnife.bind(this);
        if (getIntent().getIntExtra("type", 0) == 1) {
            etOld.setVisibility(View.VISIBLE);
        } else {
            etOld.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.save)
    public void onViewClicked() {
        // Re-reads the extra on each tap. A value other than 1 or 2, including the default 0,
        // matches no case and sends nothing.
        switch (getIntent().getIntExtra("type", 0)) {
            case 1:
                notifyByOld();
                break;
            case 2:
                notifyByQA();
                break;
        }
    }

    /**
     * description:通过问答修改 （忘记密码）
     */
    private void notifyByQA() {
        showLoading();
        // Values are sent untrimmed, unlike the answers in PayPedGetActivity.
        new Okhttp("usr/findPayPassword3", Arrays.asList(
                "newPassword1", Util.getString(etNew.getText().toString()),
                "newPassword2", Util.getString(etNewTo.getText().toString())
        )).post(new HttpBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                Toast.makeText(PayPwdNotifyActivity.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                BaseEntity<String> body = new Gson().fromJson(response, new TypeToken<BaseEntity<String>>() {
                }.getType());

                // Gson returns null for an empty response, and a null reply neither closes the
                // page nor shows a message.
                if (body != null && "success".equals(body.getStatus())) {
                    finish();
                } else if (body != null) {
                    Toast.makeText(PayPwdNotifyActivity.this, Util.getString(body.getMsg()), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * description:旧密码（已经设置）
     */
    private void notifyByOld() {
        showLoading();
        // Sends all three entries untrimmed, with the old password first.
        new Okhttp("usr/updatePayPassword", Arrays.asList(
                "oldPassword", Util.getString(etOld.getText().toString()),
                "newPassword1", Util.getString(etNew.getText().toString()),
                "newPassword2", Util.getString(etNewTo.getText().toString())
        )).post(new HttpBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
                Toast.makeText(PayPwdNotifyActivity.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                BaseEntity<String> body = new Gson().fromJson(response, new TypeToken<BaseEntity<String>>() {
                }.getType());

                // Same result handling as notifyByQA: finish on success, otherwise show the
                // message when a reply was parsed.
                if (body != null && "success".equals(body.getStatus())) {
                    finish();
                } else if (body != null) {
                    Toast.makeText(PayPwdNotifyActivity.this, Util.getString(body.getMsg()), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int setTitle() {
        return R.string.pay_pwd_change;
    }
}
