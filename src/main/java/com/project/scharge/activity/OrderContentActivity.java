/*
 * Fetches one order from "order/get" and fills the detail views, showing the pay button only while
 * payState is "1". A tap on pay fetches the current balance, caches it in User and compares it
 * with the charge that update stored in money. The charge is paid through PayPwdActivity or
 * "order/userPayAuto", or the recharge screen opens when the balance is short. After a successful
 * payment by either path initData reloads the order, and the pay button hides once the reply no
 * longer shows it unpaid.
 */
package com.project.scharge.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.project.scharge.biz.OkHttpBiz;
import com.project.scharge.biz.Okhttp;
import com.project.scharge.entity.BaseEntity;
import com.project.scharge.entity.OrderEntity;
import com.project.scharge.entity.User;
import com.project.scharge.utils.ImgUtil;
import com.project.scharge.utils.RegExUtil;
import com.project.scharge.utils.Util;
import com.project.scharge.wxapi.WXPayEntryActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Arrays;

import okhttp3.Call;

/**
 * Shows the order named by the "id" extra and lets the user pay it from their balance while it is
 * unpaid, through PayPwdActivity when the user has set a pay password.
 */
public class OrderContentActivity extends BaseActivity {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.tv_ter)
    TextView tvTer;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.order_state)
    TextView orderState;
    @BindView(R.id.ter_num)
    TextView terNum;
    @BindView(R.id.order_date)
    TextView orderDate;
    @BindView(R.id.charge_start)
    TextView chargeStart;
    @BindView(R.id.charge_end)
    TextView chargeEnd;
    @BindView(R.id.charge_ele)
    TextView chargeEle;
    @BindView(R.id.price_charge)
    TextView priceCharge;
    @BindView(R.id.pay)
    TextView pay;

    /**
     * Request code for PayPwdActivity: the order is reloaded once it reports the payment.
     */
    private static final int PAY_PWD = 1;

    /**
     * Charge of the displayed order, parsed from priceCharge in update; it stays 0 until an order
     * has loaded.
     */
    private double money;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_content);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public int setTitle() {
        return R.string.order_content;
    }

    public static Intent createIntent(Context context, String id) {
        return new Intent(context, OrderContentActivity.class).putExtra("id", id);
    }

    private void initData() {
        // The "id" extra is sent as "orderId"; the same extra is passed to PayPwdActivity and
        // "order/userPayAuto".
        new Okhttp("order/get", Arrays.asList("orderId", getIntent().getStringExtra("id")))
                .post(new HttpBack(){

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("OrderContentActivity", response);
                        BaseEntity<OrderEntity> entity = new Gson().fromJson(response, new TypeToken<BaseEntity<OrderEntity>>(){}.getType());
                        update(entity);
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void update(BaseEntity<OrderEntity> entity) {
        // A reply without an entity or without data leaves the views as they were.
        if(entity == null || entity.getData() == null){
            return;
        }
        ImgUtil.setImage(this, entity.getData().getStation().getHeadImg(), ivImg);
        tvPower.setText(Util.getString(entity.getData().getStation().getName()));
        tvTer.setText(Util.getString(entity.getData().getPoint().getPointName()));
        orderNum.setText(Util.getString(entity.getData().getOrderNum()));
        // "1" shows the unpaid label, and any other value shows the paid label.
        orderState.setText("1".equals(Util.getString(entity.getData().getPayState())) ? "未支付" : "已支付");
        terNum.setText(Util.getString(entity.getData().getPoint().getPointNum()));
        orderDate.setText(Util.getString(entity.getData().getCreateDate()));
        chargeStart.setText(Util.getString(entity.getData().getState().getStartTime()));
        chargeEnd.setText(Util.getString(entity.getData().getState().getEndTime()));
        chargeEle.setText(Util.getString(entity.getData().getState().getChargeEle()));
        priceCharge.setText("￥" + Util.getString(entity.getData().getPriceCharge()));
        // The same payState test drives the pay button, so it appears only for unpaid orders.
        pay.setVisibility("1".equals(Util.getString(entity.getData().getPayState())) ? View.VISIBLE : View.GONE);
        // Stores the charge for the balance comparison in pay().
        setMoney(Util.getDouble(entity.getData().getPriceCharge()));
    }

    @OnClick(R.id.pay)
    public void onViewClicked() {
        // The balance is fetched again on every tap; an error, a failure status or a non-numeric
        // balance ends the tap silently.
        OkHttpBiz.balance(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                BaseEntity<String> entity = new Gson().fromJson(response, new TypeToken<BaseEntity<String>>(){}.getType());
                if(entity != null && "success".equals(entity.getStatus())) {
                    if (RegExUtil.isNumeric(entity.getData())) {
                        // The cached balance is refreshed before the comparison so that other
                        // screens see the new value.
                        User.getInstance().setBalance(entity.getData());
                        pay(Util.getDouble(entity.getData()));
                    }
                }
            }
        });
    }

    private void pay(double balance) {
        // An equal balance counts as enough: with a balance of 25.0 and a charge of 25.0 the order
        // is paid, while a balance of 20.0 shows the shortfall toast and opens recharge.
        if(balance >= getMoney()){
            //余额足够, 设置了支付密码时输密码支付, 否则直接扣余额
            if (User.getInstance().isPayPassword()) {
                startActivityForResult(PayPwdActivity.createIntent(this, getIntent().getStringExtra("id")), PAY_PWD);
            } else {
                payPost();
            }
        }else{
            //余额不够, 直接充值
            Toast.makeText(this, "余额不足，请充值！",Toast.LENGTH_SHORT).show();
            startActivity(WXPayEntryActivity.createIntent(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the pay-password screen reloads the order; a cancelled screen
        // leaves the page as it is.
        if (requestCode == PAY_PWD && resultCode == RESULT_OK) {
            initData();
        }
    }

    private void payPost(){
        showLoading();
        new Okhttp("order/userPayAuto", Arrays.asList("orderId", getIntent().getStringExtra("id")))
            .post(new HttpBack(){

                @Override
                public void onError(Call call, Exception e, int id) {
                    hideLoading();
                }

                @Override
                public void onResponse(String response, int id) {
                    hideLoading();
                    BaseEntity<String> entity = new Gson().fromJson(response, new TypeToken<BaseEntity<String>>(){}.getType());
                    // On success the order is reloaded and the reply's data is shown as the
                    // message; on failure the msg is shown and the recharge screen opens.
                    if("success".equals(entity.getStatus())) {
                        initData();
                        Toast.makeText(OrderContentActivity.this, entity.getData(), Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(OrderContentActivity.this, entity.getMsg(), Toast.LENGTH_SHORT).show();
                        startActivity(WXPayEntryActivity.createIntent(OrderContentActivity.this));
                    }
                }
            });
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
