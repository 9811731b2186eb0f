/*
 * Tops up the user's account balance through WeChat Pay or Alipay, and also receives WeChat's
 * payment results. The user types an amount and picks a method. On confirm, checkPayMoney
 * validates the amount into payMoney, and a POST to wxpay/create or alipay/create creates a server
 * order. The returned data is then handed to the matching payment SDK. WeChat reports back through
 * intents routed to onResp; Alipay reports through the string returned by PayTask on a background
 * thread. Each success path syncs the balance, shows a toast and closes the screen.
 */
package com.project.scharge.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luoxudong.app.threadpool.ThreadTaskObject;
import com.project.scharge.R;
import com.project.scharge.activity.LoginActivity;
import com.project.scharge.base.BaseActivity;
import com.project.scharge.base.MyApplication;
import com.project.scharge.biz.HttpBack;
import com.project.scharge.biz.OkHttpBiz;
import com.project.scharge.biz.Okhttp;
import com.project.scharge.entity.BaseEntity;
import com.project.scharge.entity.PayResultEntity;
import com.project.scharge.entity.User;
import com.project.scharge.entity.WXPayEntity;
import com.project.scharge.utils.Util;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Arrays;

import okhttp3.Call;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * payType holds one of these two codes; it starts as WECHAT_PAY and changes only through the
     * radio group listener.
     */
    private static final int WECHAT_PAY = 1;//微信支付
    private static final int ALI_PAY = 2;//支付宝支付
    private int payType;

    private TextView tvSure;
    private EditText etMoney;
    private RadioGroup rgRecharge;
    private RadioButton rbAlipay;
    private RadioButton rbWechat;

    /**
     * Set by checkPayMoney just before each order request and sent as the total_fee string, so
     * 12.5 is posted as "12.5".
     */
    private double payMoney = 0;
    private TextView mBalance;

    private IWXAPI api;

    @Override
    public int setTitle() {
        return R.string.recharge;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);

        //初始化控件
        tvSure = findViewById(R.id.recharge_tv_sure);
        rgRecharge = findViewById(R.id.recharge_rg);
        rbAlipay = findViewById(R.id.recharge_rbtn2);
        rbWechat = findViewById(R.id.recharge_rbtn1);
        etMoney = findViewById(R.id.recharge_et_money);
        mBalance = findViewById(R.id.recharge_balance);


        // handleIntent lets WeChat deliver a payment result to onResp when it launches this
        // activity; onNewIntent does the same for an instance that is already running.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);

        String balance = "账户余额：￥" + Util.getString(User.getInstance().getBalance(), "0.00");
        mBalance.setText(balance);

        // The default radio selection matches the initial payType, so the listener does not have
        // to fire before the first confirm.
        rbWechat.setChecked(true);
        payType = WECHAT_PAY;
        rgRecharge.setOnCheckedChangeListener((group, id) -> {
            switch (id) {
                case R.id.recharge_rbtn1:
                    payType = WECHAT_PAY;
                    break;
                case R.id.recharge_rbtn2:
                    payType = ALI_PAY;
                    break;
            }
        });

        //确定充值
        tvSure.setOnClickListener(v -> {
            if (checkPayMoney()) {
                switch (payType) {
                    case WECHAT_PAY:
                        wxCharge();
                        break;
                    case ALI_PAY:
                        aliCharge();
                        break;
                }
            }
        });
    }

    /**
     * Sends the caller to LoginActivity instead while MyApplication.LOGIN_STATE is false, so entry
     * points should build their intent here.
     */
    public static Intent createIntent(Context context) {
        Intent intent;
        if (MyApplication.LOGIN_STATE) {
            intent = new Intent(context, WXPayEntryActivity.class);
        } else {
            intent = new Intent(context, LoginActivity.class);
        }
        return intent;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls see the latest WeChat callback
        // rather than the launch intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * Copies the server-signed order fields into a PayReq unchanged, then registers the app with
     * WeChat before sending the request.
     */
    private void sendWXPayReq(WXPayEntity entity) {
        PayReq req = new PayReq();
        req.appId = entity.getApp_id();
        req.partnerId = entity.getPartner_id();
        req.prepayId = entity.getPrepay_id();
        req.packageValue = entity.getPackageX();
        req.nonceStr = entity.getNonce_str();
        req.timeStamp = entity.getTimestamp();
        req.sign = entity.getSign();
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.sendReq(req);
    }

    @Override
    public void onResp(BaseResp baseResp) {

        // Only codes 0 and -2 are handled; any other code leaves the screen open with no message.
        switch (baseResp.errCode) {
            case 0:
                //支付成功
                OkHttpBiz.synchroBalance();
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case -2:
                //中途取消支付
                Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }

    //在后台线程调起支付宝支付
    private void sendAliPayReq() {
        // PayTask.pay blocks until Alipay returns, so it runs on a pool thread rather than the
        // main thread.
        new ThreadTaskObject() {
            @Override
            public void run() {
                aliPay();
            }
        }.start();
    }

    private void aliPay() {
        PayTask payTask = new PayTask(this);
        // The true argument lets the Alipay SDK show its own loading view; the result string is
        // parsed by PayResultEntity.
        String result = payTask.pay(aliParam, true);
        PayResultEntity resultEntity = new PayResultEntity(result);
        String resultStatus = resultEntity.getResultStatus();
        // Only the status "9000" counts as success; any other status is just logged and the screen
        // stays open.
        if (TextUtils.equals(resultStatus, "9000")) {
            aliPaySucceed();
        } else {
            Log.d("WXPayEntryActivity", "支付失败");
        }
    }

    private void aliPaySucceed() {
        OkHttpBiz.synchroBalance();
        // aliPaySucceed is reached from the background thread, so the toast and finish are posted
        // to the UI thread.
        runOnUiThread(() -> {
            Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
            finish();
        });
    }

    /**
     * 校验金额
     */
    private boolean checkPayMoney() {
        // Passes the trimmed text through Util.getString with a default of "0", then through
        // Util.getDouble with 2. A zero or negative result stops the charge with a toast.
        payMoney = Util.getDouble(Double.valueOf(Util.getString(etMoney.getText().toString().trim(), "0")).doubleValue(), 2);
        if (payMoney <= 0) {
            Toast.makeText(this, "请输入有效金额", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Order string returned by alipay/create, read later by aliPay on the background thread.
     */
    private String aliParam;
    private void aliCharge() {
        showLoading();
        new Okhttp("alipay/create", Arrays.asList("total_fee", payMoney+""))
                .post(new HttpBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideLoading();
                        // The response is parsed as a BaseEntity holding a String, and its data is
                        // taken only when status equals "success".
                        BaseEntity<String> baseEntity = new Gson().fromJson(response, new TypeToken<BaseEntity<String>>() {
                        }.getType());
                        if (baseEntity != null && "success".equals(baseEntity.getStatus())) {
                            aliParam = baseEntity.getData();
                        }
                        // An empty order string shows the order-failed toast; otherwise the Alipay
                        // call starts on a background thread.
                        if (TextUtils.isEmpty(aliParam)) {
                            Toast.makeText(WXPayEntryActivity.this, getString(R.string.generate_the_order_failed), Toast.LENGTH_SHORT).show();
                        } else {
                            sendAliPayReq();
                        }
                    }
                });
    }
    //微信充值
    private void wxCharge() {
        showLoading();
        new Okhttp("wxpay/create", Arrays.asList("total_fee", payMoney+""))
                .post(new HttpBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        hideLoading();
                        BaseEntity<WXPayEntity> baseEntity = new Gson().fromJson(response, new TypeToken<BaseEntity<WXPayEntity>>() {
                        }.getType());
                        // Both the success status and non-null data are required; otherwise
                        // loading ends with no further action.
                        if (baseEntity != null && "success".equals(baseEntity.getStatus())) {
                            if (baseEntity.getData() != null) {
                                sendWXPayReq(baseEntity.getData());
                            }
                        }
                    }
                });
    }

}
