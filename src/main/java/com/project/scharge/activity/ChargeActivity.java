/*
 * Charging screen for one charging point, whose id arrives in the "id" extra. onCreate loads the
 * point's name and type from "station/point_detail" and binds ChargingService with state
 * CHARGE_GET; the connection then calls startWork with the id. Results come in as
 * BaseEntity<ChargeingEntity> events on the main thread through EventBus. Their code decides
 * whether to refresh the live figures, close, or open OrderContentActivity. Pressing btn unbinds
 * and binds again with CHARGE_STOP. bindService, unBind and conn share the bound flag, so each
 * binding is released once.
 */
package com.project.scharge.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.project.scharge.entity.BaseEntity;
import com.project.scharge.entity.ChargeingEntity;
import com.project.scharge.entity.TerminalEntity;
import com.project.scharge.service.ChargingService;
import com.project.scharge.utils.Util;
import com.project.scharge.views.CircularRingPercentageView;

import java.util.Arrays;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充电界面
 */
public class ChargeActivity extends BaseActivity {
    /**
     * Passed as the "state" extra when binding ChargingService; the initial bind uses CHARGE_GET
     * and the stop button uses CHARGE_STOP.
     */
    private static final String CHARGE_GET = "point/getCharge";
    private static final String CHARGE_STOP = "point/stopCharge";
    @BindView(R.id.charge_name)
    TextView chargeName;
    @BindView(R.id.tv_type1)
    TextView tvType1;
    @BindView(R.id.tv_type3)
    TextView tvType3;
    @BindView(R.id.crpview)
    CircularRingPercentageView crpview;
    @BindView(R.id.tv_dl)
    TextView tvDl;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.btn)
    TextView btn;
    /**
     * Point id from the launching intent; used by the detail request and passed to startWork on
     * each connection.
     */
    private String ID;
    /**
     * True from bindService until unBind, so unbindService runs once per binding, connected or not
     * yet. Calling it on a connection that is not bound throws IllegalArgumentException.
     */
    private boolean bound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chargeing);
        ButterKnife.bind(this);
        // Registered before binding so events posted once the service starts work reach this
        // activity; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initViews();
        initBaseData();
        bindService(CHARGE_GET);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases any binding still held; unBind does nothing if CHG-3115, CHG-3121, CHG-3123 or
        // the stop button already unbound.
        unBind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int setTitle() {
        // No title resource, since initViews hides the title bar.
        return 0;
    }

    private void initViews() {
        titleBar.setVisibility(View.GONE);
        ID = getIntent().getStringExtra("id");
        crpview.setMaxColorNumber(360);
        crpview.setLine(true);
        crpview.setLineWidth(1f);
        // Progress is fixed at 100 here and never changed by later updates.
        crpview.setProgress(100f);
        crpview.setRoundWidth(5f);
        crpview.setTextColor(getResources().getColor(R.color.home_blue));
        crpview.setColors(new int[]{getResources().getColor(R.color.home_blue),
                getResources().getColor(R.color.home_green), getResources().getColor(R.color.home_blue)});
    }

    private void initBaseData() {
        // Errors are ignored, so the name and type views keep their layout defaults if this
        // request fails.
        new Okhttp("station/point_detail", Arrays.asList(
                "pointId",ID
        )).post(new HttpBack() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                BaseEntity<TerminalEntity> bean = new Gson().fromJson(response, new TypeToken<BaseEntity<TerminalEntity>>() {
                }.getType());
                if (bean != null && bean.getData() != null) {
                    chargeName.setText(Util.getString(bean.getData().getPointName()));
                    tvType1.setText(Util.getString(bean.getData().getPointInType()));
                    tvType3.setText(Util.getString(bean.getData().getPointNum()));
                }
            }
        });
    }

    public static Intent createIntent(Context context, String id) {
        return new Intent(context, ChargeActivity.class).putExtra("id", id);
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        // Releases the CHARGE_GET binding before binding again with CHARGE_STOP on the same conn.
        unBind();
        // Disabled so the stop bind cannot be started twice.
        btn.setEnabled(false);
        // This loading indicator stays until a CHG-3120, CHG-3121 or CHG-3123 event hides it.
        showLoading("\u5fae\u5fae\u6b63\u5728\u52aa\u529b\u8ba1\u7b97\u60a8\u7684\u8d26\u5355\uff0c\u8fd9\u4e2a\u8fc7\u7a0b\u53ef\u80fd\u9700\u89811\u5206\u949f\uff0c\u8bf7\u60a8\u8010\u5fc3\u7b49\u5f85...");
        bindService(CHARGE_STOP);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEntity<ChargeingEntity> bean) {
        // Codes not listed below are ignored.
        switch (bean.getCode()) {
            case "CHG-3110":
                updateView(bean);
                break;
            // CHG-3111 to CHG-3114 toast and close without unbinding here; onDestroy releases the
            // binding.
            case "CHG-3111":
                Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                finish();
                break;
            case "CHG-3112":
                Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                finish();
                break;
            case "CHG-3113":
                Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                finish();
                break;
            case "CHG-3114":
                Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                finish();
                break;
            case "CHG-3115":
                unBind();
                // For CHG-3115 the message text itself is used as the order id.
                startActivity(OrderContentActivity.createIntent(ChargeActivity.this, bean.getMsg()));
                finish();
                break;
            case "CHG-3120":
                hideLoading();
                // For CHG-3120 the order id comes from the event's data.
                startActivity(OrderContentActivity.createIntent(ChargeActivity.this, bean.getData().getOrderId()));
                finish();
                break;
            case "CHG-3121":
                // CHG-3121 and CHG-3123 hide loading and unbind but keep the screen open.
                hideLoading();
                unBind();
                Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                break;
            case "CHG-3123":
                hideLoading();
                unBind();
                Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateView(BaseEntity<ChargeingEntity> bean) {
        ChargeingEntity data = bean.getData();
        // Events without data are ignored and leave the screen unchanged.
        if (null == data) {
            return;
        }
        String warn = data.getWarn();
        // Only warn "3333" refreshes the figures; any other value, including null, shows a warning
        // and closes the screen.
        if ("3333".equals(warn)) {
            Log.e("ChargeActivity", "充电中");
            tvDl.setText(Util.getString(data.getChargeEle(), "0.00"));
            tv1.setText(Util.getString(data.getChargeEle(), "0.00") + "度");
            //  时间ChargeTime
            tvTime.setText(timeFormat(data.getChargeTime()));
            tv3.setText(timeFormat(data.getChargeTime()));
            tv2.setText(Util.getString(data.getDianya(), "0.00") + "伏");
            tv4.setText(Util.getString(data.getDianliu(), "0.00") + "安");
            // Fee is concatenated as returned, without a default.
            tv5.setText(data.getUserFee() + "元");
            tv6.setText(Util.getString(data.getGonglv(), "0.00") + "瓦");
        } else {
            Toast.makeText(this, "警告！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Left-pads the string with zeros to six characters, then inserts unit labels. Inserting at 6,
     * then 4, then 2 works right to left, so each insertion leaves the earlier indexes valid.
     * "1234" becomes "001234", then "00小时12分34秒"; "1234567" becomes "12小时34分56秒7". Null or empty
     * input returns the all-zero text.
     */
    private String timeFormat(String str) {
        if (TextUtils.isEmpty(str)) {
            return "00小时00分00秒";
        }
        StringBuilder sb = new StringBuilder(str);
        while (sb.length() < 6) {
            sb.insert(0, "0");
        }
        sb.insert(6, "秒");
        sb.insert(4, "分");
        sb.insert(2, "小时");
        return sb.toString().trim();
    }

    private void bindService(String state) {
        Intent intent = new Intent(this, ChargingService.class);
        intent.putExtra("state", state);
        // Records Context.bindService's result; if binding fails, bound stays false and unBind
        // skips unbindService.
        bound = bindService(intent, conn, Context.BIND_AUTO_CREATE);

    }

    private void unBind() {
        if (bound) {
            unbindService(conn);
            bound = false;
        }
    }

    /**
     * The same connection object is used for every bind, so unbindService(conn) always releases
     * the current binding.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Expects ChargingService's binder to be its MyBinder so the service instance can be
            // reached directly.
            ChargingService.MyBinder myBinder = (ChargingService.MyBinder) service;
            ChargingService chargingService = myBinder.getService();
            // Called on every connection, including the one from the stop bind, always with the
            // same ID.
            chargingService.startWork(ID);
            bound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
}
