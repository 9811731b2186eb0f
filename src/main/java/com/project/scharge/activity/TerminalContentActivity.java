/*
 * Shows one charging terminal and lets the user favorite it and start a charge. initData fetches
 * the terminal detail, and updateView then loads its live state and the account balance. A click
 * on the charge button re-checks the balance, starts a 120-second countdown and binds
 * ChargeService, which is asked to start work for itemID. State updates posted on the EventBus
 * then decide whether to keep waiting, open ChargeActivity or end the attempt. The fields itemID,
 * collect, bound and timer are shared by these callbacks.
 */
package com.project.scharge.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;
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
import com.project.scharge.base.MyApplication;
import com.project.scharge.biz.HttpBack;
import com.project.scharge.biz.OkHttpBiz;
import com.project.scharge.biz.Okhttp;
import com.project.scharge.entity.BaseEntity;
import com.project.scharge.entity.TerStateEntity;
import com.project.scharge.entity.TerminalEntity;
import com.project.scharge.entity.User;
import com.project.scharge.service.ChargeService;
import com.project.scharge.utils.RegExUtil;
import com.project.scharge.utils.Util;
import com.project.scharge.views.ProgressButton;
import com.project.scharge.views.TitleBar;
import com.project.scharge.wxapi.WXPayEntryActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Arrays;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TerminalContentActivity extends BaseActivity {
    /**
     * Request code for the top-up screen; onActivityResult reloads the balance when it returns,
     * whatever its result code.
     */
    private static final int RESULT_PAY = 2;
    @BindView(R.id.tv_power_name)
    TextView tvPowerName;
    @BindView(R.id.tv_ter_num)
    TextView tvTerNum;
    @BindView(R.id.tv_ter_name)
    TextView tvTerName;
    @BindView(R.id.tv_ter_port)
    TextView tvTerPort;
    @BindView(R.id.tv_ter_state)
    TextView tvTerState;
    @BindView(R.id.tv_per_type)
    TextView tvPerType;
    @BindView(R.id.tv_electric_cost)
    TextView tvElectricCost;
    @BindView(R.id.tv_serve_cost)
    TextView tvServeCost;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_sure)
    ProgressButton tvSure;
    @BindView(R.id.hint)
    TextView hint;
    /**
     * Mirrors the star icon and picks the endpoint in collect(): delete when true, add when false.
     */
    private boolean collect = false;
    /**
     * Starts as the "id" extra, which is null when the screen is opened from ToLoseActivity.
     * updateView replaces it with the server's id, so the later state, favorite and charge calls
     * use that id.
     */
    private String itemID;
    /**
     * Terminal number from the "number" extra, sent with itemID only to the detail lookup.
     */
    private String itemNum;
    /**
     * Star action, created with icon 0; updateView and collect() set its image later through
     * getViewByAction.
     */
    private TitleBar.ImageAction imageAction;
    /**
     * Icons for the point speed, given bounds once in onCreate because setCompoundDrawables draws
     * with the drawable's own bounds.
     */
    private Drawable fast;
    private Drawable slow;
    /**
     * True from bindService until unBind, so unbindService is called only for a binding that was
     * actually made, connected or not yet.
     */
    private boolean bound;
    /**
     * One timer object is reused for every attempt; start() restarts it. 120000 ms at 1000 ms
     * ticks gives about 120 ticks. Integer division floors the seconds, so 119500 ms remaining
     * shows 119.
     */
    private CountDownTimer timer = new CountDownTimer(120000L, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            hint.setVisibility(View.VISIBLE);
            hint.setText(Util.getColorString("为了充电安全，微微正在检测车辆充电接口，这个过程可能需要1~2分钟，请您插枪后耐心等待(", millisUntilFinished / 1000 + "", "s)", R.color.emphasize));
        }

        @Override
        public void onFinish() {
            // No accepting state arrived in time, so the binding is released and the button is
            // re-enabled once its animation stops.
            hint.setText("链接超时，请重试！");
            unBind();
            tvSure.stopAnim(() -> tvSure.setEnabled(true));
        }
    };
    /**
     * On connection the service is told to start work for the current itemID. Binding happens only
     * from the charge click.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ((ChargeService.MyBinder) service).getService().startWork(itemID);
            bound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound and the extras read before initData, which posts itemID and itemNum.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminal_content_avtivity);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives state
        // events for the whole lifetime of the screen.
        EventBus.getDefault().register(this);
        itemID = getIntent().getStringExtra("id");
        itemNum = getIntent().getStringExtra("number");
        fast = getResources().getDrawable(R.mipmap.ic_charge_type_fast);
        fast.setBounds(0, 0, fast.getMinimumWidth(), fast.getMinimumHeight());
        slow = getResources().getDrawable(R.mipmap.ic_charge_type_slow);
        slow.setBounds(0, 0, slow.getMinimumWidth(), slow.getMinimumHeight());
        imageAction = new TitleBar.ImageAction(0) {
            @Override
            public void performAction(View view) {
                collect();
            }
        };
        // Refresh re-runs the whole chain: detail, then state and balance.
        TitleBar.ImageAction refreshAction = new TitleBar.ImageAction(R.mipmap.btn_refresh) {
            @Override
            public void performAction(View view) {
                initData();
            }
        };
        titleBar.addAction(imageAction);
        titleBar.addAction(refreshAction);
        tvSure.setBgColor(getResources().getColor(R.color.theme));
        tvSure.setTextColor(Color.WHITE);
        tvSure.setProColor(Color.WHITE);
        tvSure.setButtonText(getString(R.string.btn_charge));
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends a running countdown and releases the charging service binding; unBind does nothing
        // when no binding was made.
        timer.cancel();
        unBind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * When the user is not logged in this returns a login intent instead, and id and number are
     * dropped.
     */
    public static Intent createIntent(Context context, String id, String number) {
        if (MyApplication.LOGIN_STATE) {
            Intent intent = new Intent(context, TerminalContentActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("number", number);
            return intent;
        } else {
            return new Intent(context, LoginActivity.class);
        }
    }

    /**
     * Loading is hidden on both success and error. A reply that fails to parse into data reaches
     * updateView as null and closes the screen.
     */
    private void initData() {
        showLoading();
        new Okhttp("station/point_detail", Arrays.asList("pointId", itemID, "pointNum", itemNum)).post(new HttpBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                BaseEntity<TerminalEntity> entity = new Gson().fromJson(response, new TypeToken<BaseEntity<TerminalEntity>>() {
                }.getType());
                updateView(entity == null ? null : entity.getData());
            }
        });
    }

    /**
     * A null detail shows a toast and finishes. Otherwise it sets the star, fills the text rows
     * and then chains initStateData and setBalance, so both use the id just taken from the server.
     */
    private void updateView(TerminalEntity data) {
        if (data == null) {
            Toast.makeText(this, "终端不存在！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        itemID = data.getId();
        if (data.getProp() != null) {
            // is_favor is parsed from its string form as a double, so "1" and 1.0 both count as
            // favorited. Any other number leaves the star off.
            if (Double.parseDouble(data.getProp().get("is_favor").toString()) == 1) {
                collect = true;
                ((ImageView) titleBar.getViewByAction(imageAction)).setImageResource(R.mipmap.btn_star_on);
            } else {
                collect = false;
                ((ImageView) titleBar.getViewByAction(imageAction)).setImageResource(R.mipmap.btn_star_off);
            }
        } else {
            collect = false;
            ((ImageView) titleBar.getViewByAction(imageAction)).setImageResource(R.mipmap.btn_star_off);
        }
        tvPowerName.setText(Util.getColorString("", "电站名称:", Util.getString(data.getTStation().getName()), R.color.text1));
        tvTerNum.setText(Util.getColorString("", "终端编号:", Util.getString(data.getPointNum()), R.color.text1));
        tvTerName.setText(Util.getColorString("", "终端名称:", Util.getString(data.getPointName()), R.color.text1));
        tvTerPort.setText(Util.getColorString("", "充电接口:", Util.getString(data.getPointInType()), R.color.text1));
        tvElectricCost.setText(Util.getColorString("", "电费:", Util.getString(data.getPriceElec()), R.color.text1));
        tvServeCost.setText(Util.getColorString("", "服务费:", Util.getString(data.getPriceServ()), R.color.text1));
        // Only an exact match of this speed text gets the fast icon; any other value, null
        // included, gets the slow icon.
        if ("快充".equals(data.getPointSpeed())) {
            tvPerType.setCompoundDrawables(fast, null, null, null);
        } else {
            tvPerType.setCompoundDrawables(slow, null, null, null);
        }
        initStateData();
        setBalance();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_PAY) {
            setBalance();
        }
    }

    /**
     * A failed request changes nothing, so the last state text and button stay as they were.
     */
    private void initStateData() {
        new Okhttp("point/state", Arrays.asList("pointID", itemID)).post(new HttpBack() {
            @Override
            public void onResponse(String response, int id) {
                BaseEntity<TerStateEntity> entity = new Gson().fromJson(response, new TypeToken<BaseEntity<TerStateEntity>>() {
                }.getType());
                // The label and button are updated only when the reply has data.
                if (entity != null && entity.getData() != null) {
                    tvTerState.setText(Util.getColorString("", "终端状态:", getState(entity), R.color.text1));
                    setBtnView(entity);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Maps the state code string to its label. State "5" shows one of two labels chosen by isOwn,
     * and an unknown code gives an empty label.
     */
    private String getState(BaseEntity<TerStateEntity> entity) {
        switch (entity.getData().getState()) {
            case "1":
                return "空闲";
            case "2":
                return "已插枪";
            case "3":
                return "已充满";
            case "4":
                return "暂停";
            case "5":
                return entity.getData().isOwn() ? "充电中" : "被占用";
            case "6":
                return "涓流冲";
            case "7":
                return "故障";
            case "8":
                return "离网";
            default:
                return "";
        }
    }

    /**
     * States "1" to "4", and "5" when isOwn is true, show an enabled charge button. All other
     * states, unknown ones included, hide it.
     */
    private void setBtnView(BaseEntity<TerStateEntity> entity) {
        switch (entity.getData().getState()) {
            case "1":
                tvSure.setVisibility(View.VISIBLE);
                tvSure.setEnabled(true);
                tvSure.setButtonText(getString(R.string.btn_charge));
                break;
            case "2":
                tvSure.setVisibility(View.VISIBLE);
                tvSure.setEnabled(true);
                tvSure.setButtonText(getString(R.string.btn_charge));
                break;
            case "3":
                tvSure.setVisibility(View.VISIBLE);
                tvSure.setEnabled(true);
                tvSure.setButtonText(getString(R.string.btn_charge));
                break;
            case "4":
                tvSure.setVisibility(View.VISIBLE);
                tvSure.setEnabled(true);
                tvSure.setButtonText(getString(R.string.btn_charge));
                break;
            case "5":
                if (entity.getData().isOwn()) {
                    tvSure.setVisibility(View.VISIBLE);
                    tvSure.setEnabled(true);
                    tvSure.setButtonText(getString(R.string.btn_charge));
                } else {
                    tvSure.setVisibility(View.GONE);
                }
                break;
            case "6":
                tvSure.setVisibility(View.GONE);
                break;
            case "7":
                tvSure.setVisibility(View.GONE);
                break;
            case "8":
                tvSure.setVisibility(View.GONE);
                break;
            default:
                tvSure.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int setTitle() {
        return R.string.terminal_content;
    }

    /**
     * The User singleton and the label change only on a successful reply whose data is numeric.
     * Otherwise the old balance stays shown.
     */
    private void setBalance() {
        OkHttpBiz.balance(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                BaseEntity<String> entity = new Gson().fromJson(response, new TypeToken<BaseEntity<String>>() {
                }.getType());
                if (entity != null && "success".equals(entity.getStatus())) {
                    if (RegExUtil.isNumeric(entity.getData())) {
                        User.getInstance().setBalance(entity.getData());
                        tvBalance.setText(Util.getColorString("", "余额:", "￥" + User.getInstance().getBalance(), R.color.text1));
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    private void collect() {
        // Without an id there is nothing to favorite, so no request is sent.
        if (TextUtils.isEmpty(itemID)) return;
        showLoading();
        String url = collect ? "station/favor_point_del" : "station/favor_point_add";
        new Okhttp(url, Arrays.asList("pointId", itemID)).post(new HttpBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                BaseEntity<String> entity = new Gson().fromJson(response, new TypeToken<BaseEntity<String>>() {
                }.getType());
                // The flag and the star flip only after the server reports success. A failure
                // leaves both unchanged and shows the server's message.
                if (entity != null && "success".equals(entity.getStatus())) {
                    if (collect) {
                        ((ImageView) titleBar.getViewByAction(imageAction)).setImageResource(R.mipmap.btn_star_off);
                        collect = false;
                    } else {
                        ((ImageView) titleBar.getViewByAction(imageAction)).setImageResource(R.mipmap.btn_star_on);
                        collect = true;
                    }
                } else {
                    Toast.makeText(TerminalContentActivity.this, Util.getString(entity != null ? entity.getMsg() : null), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked() {
        // The balance is fetched again here instead of using the cached User value. For example,
        // data "0.5" opens the top-up screen and "1" continues. Data that is not numeric also
        // counts as too low.
        OkHttpBiz.balance(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                BaseEntity<String> entity = new Gson().fromJson(response, new TypeToken<BaseEntity<String>>() {
                }.getType());
                if (entity == null || !"success".equals(entity.getStatus())) {
                    return;
                }
                if (!RegExUtil.isNumeric(entity.getData()) || Util.getDouble(entity.getData()) < 1) {
                    Toast.makeText(TerminalContentActivity.this, "您的余额不足1元，请充值后使用！", Toast.LENGTH_SHORT).show();
                    startActivityForResult(WXPayEntryActivity.createIntent(TerminalContentActivity.this), RESULT_PAY);
                    return;
                }
                if (timer == null) return;
                // Releases any binding left from an earlier attempt, so bound always tracks a
                // single binding.
                unBind();
                tvSure.startAnim();
                tvSure.setEnabled(false);
                // The countdown starts before binding, so the hint shows seconds while the service
                // connects.
                timer.start();
                bindService();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    private void bindService() {
        Intent service = new Intent(this, ChargeService.class);
        // bindService returns false when no binding was made; storing that keeps unBind from
        // calling unbindService.
        bound = bindService(service, conn, Context.BIND_AUTO_CREATE);
    }

    private void unBind() {
        if (bound) {
            unbindService(conn);
            bound = false;
        }
    }

    /**
     * Runs on the main thread because it writes views. It updates the state label, then lets
     * setBtnViewState judge the charge attempt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEntity<TerStateEntity> entity) {
        tvTerState.setText(Util.getColorString("", "终端状态:", getState(entity), R.color.text1));
        setBtnViewState(entity);
    }


    /**
     * Reacts to the state reported after a charge was started. For states 1, 2 and 4, a true
     * result from accepted() keeps the countdown running; for 3 and 5 it opens the charging screen
     * and closes this one. A false result ends the attempt and shows the server's message (getMsg).
     */
    @SuppressLint("SetTextI18n")
    private void setBtnViewState(BaseEntity<TerStateEntity> entity) {
        switch (entity.getData().getState()) {
            case "1":
                if (!accepted(entity)) {
                    stopAnim();
                    hint.setText(getMsg(entity));
                }
                break;
            case "2":
                if (!accepted(entity)) {
                    stopAnim();
                    hint.setText(getMsg(entity));
                }
                break;
            case "3":
                if (!accepted(entity)) {
                    stopAnim();
                    hint.setText(getMsg(entity));
                } else {
                    startActivity(ChargeActivity.createIntent(this, itemID));
                    finish();
                }
                break;
            case "4":
                if (!accepted(entity)) {
                    stopAnim();
                    hint.setText(getMsg(entity));
                }
                break;
            case "5":
                if (!accepted(entity)) {
                    stopAnim();
                    hint.setText(getMsg(entity));
                } else {
                    startActivity(ChargeActivity.createIntent(this, itemID));
                    finish();
                }
                break;
            case "6":
                // State "6" sets its hint in the button's stop callback. States "7" and "8" set it
                // at once.
                stopAnim();
                tvSure.stopAnim(() -> hint.setText("微微发现车辆充电接口处于" + getState(entity) + "中"));
                break;
            case "7":
                stopAnim();
                hint.setText("微微发现车辆充电接口处于" + getState(entity) + "中");
                break;
            case "8":
                stopAnim();
                hint.setText("微微发现车辆充电接口处于" + getState(entity) + "中");
                break;
            // An unknown state code ends the attempt and reports abnormal data.
            default:
                stopAnim();
                hint.setText("微微发现充电桩数据异常！");
                break;
        }
    }

    /**
     * The message of the terminal's last command; a reply without one reads as abnormal data.
     */
    private String getMsg(BaseEntity<TerStateEntity> entity) {
        return entity.getData().getEntity() == null ? "微微发现充电桩数据异常！" : entity.getData().getEntity().getMsg();
    }

    /**
     * Re-enabling the button, cancelling the countdown and releasing the binding all wait for the
     * button's stop animation to finish.
     */
    private void stopAnim() {
        if (timer != null) {
            tvSure.stopAnim(() -> {
                tvSure.setEnabled(true);
                timer.cancel();
                unBind();
            });
        }
    }

    /**
     * A missing reply, data or command entity counts as not accepted. CHG-3100, 3102, 3103 and
     * 3107 give true. CHG-3101, 3104, 3105, 3106 and any other code give false.
     */
    private boolean accepted(BaseEntity<TerStateEntity> entity) {
        if (entity == null || entity.getData() == null || entity.getData().getEntity() == null) {
            return false;
        }
        switch (entity.getData().getEntity().getCode()) {
            case "CHG-3100":
                return true;
            case "CHG-3106":
                return false;
            case "CHG-3101":
                return false;
            case "CHG-3107":
                return true;
            case "CHG-3102":
                return true;
            case "CHG-3103":
                return true;
            case "CHG-3104":
                return false;
            case "CHG-3105":
                return false;
            default:
                return false;
        }
    }
}
