/*
 * Menu of payment password options. Each time the page resumes, setView() reads
 * User.getInstance().isPayPassword() and shows either only the "set" entry or the "change" and
 * "recover" entries. Taps open SetPayPwdActivity, PayPwdNotifyActivity in type 1, or
 * PayPedGetActivity.
 */
package com.project.scharge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.scharge.R;
import com.project.scharge.base.BaseActivity;
import com.project.scharge.entity.User;

/**
 * 支付密码管理页面
 */
public class PayPwdManagerActivity extends BaseActivity {

    @BindView(R.id.pay_set)
    TextView paySet;
    @BindView(R.id.pay_change)
    TextView payChange;
    @BindView(R.id.pay_get)
    TextView payGet;

    public static Intent createIntent(Context context) {
        return new Intent(context, PayPwdManagerActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pwd_manager);
        ButterKnife.bind(this);
    }

    /**
     * description:根据是否已设置支付密码显示对应选项
     */
    private void setView() {
        // Exactly one group is visible at a time: set on its own, or change and recover together.
        if (User.getInstance().isPayPassword()) {//已设置
            paySet.setVisibility(View.GONE);
            payChange.setVisibility(View.VISIBLE);
            payGet.setVisibility(View.VISIBLE);
        } else {//未设置
            paySet.setVisibility(View.VISIBLE);
            payChange.setVisibility(View.GONE);
            payGet.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreate lets the options switch when the user returns
        // from another page, if the User state changed there.
        setView();
    }

    @OnClick({R.id.pay_set, R.id.pay_change, R.id.pay_get})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_set:
                startActivity(SetPayPwdActivity.createIntent(this));
                break;
            case R.id.pay_change:
                // Type 1 makes PayPwdNotifyActivity show the old-password field and submit to
                // usr/updatePayPassword.
                startActivity(PayPwdNotifyActivity.createIntent(PayPwdManagerActivity.this, 1));
                break;
            case R.id.pay_get:
                startActivity(PayPedGetActivity.createIntent(this));
                break;
        }
    }

    @Override
    public int setTitle() {
        return R.string.pay_pwd_manager;
    }
}
