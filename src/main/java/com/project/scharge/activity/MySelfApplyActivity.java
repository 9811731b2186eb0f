/*
 * Lets a signed-in user request a withdrawal of balance to a chosen card or account. On start it
 * fetches the current balance and the user's card list. The card that is picked comes back from
 * SelectBankActivity into info, and the card list is fetched again on each onResume. Submitting
 * posts the typed amount with the card id, and a success closes the screen.
 */
package com.project.scharge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.project.scharge.entity.BankInfo;
import com.project.scharge.entity.BaseEntity;
import com.project.scharge.entity.BaseListEntity;
import com.project.scharge.entity.User;
import com.project.scharge.utils.SpUtils;
import com.project.scharge.utils.Util;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Arrays;

import okhttp3.Call;

public class MySelfApplyActivity extends BaseActivity {
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_money)
    EditText tvMoney;
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    /**
     * The card used for the request; null until the card list loads or a card is picked, and
     * submit does nothing while it is null.
     */
    private BankInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_self_apply);
        ButterKnife.bind(this);
        // Shows an add-card prompt until a card is known; setBankView replaces it.
        ivBank.setImageResource(R.mipmap.icon_apply_type_add);
        tvBank.setText("添加银行卡");
        initBank();
        setBalance();
    }

    public static Intent createIntent(Context context) {
        // Routes to the login screen instead when the user is not logged in.
        return MyApplication.LOGIN_STATE ? new Intent(context, MySelfApplyActivity.class) : new Intent(context, LoginActivity.class);
    }

    private void initBank() {
        new Okhttp("usr/withDraw/card/list", null).post(new HttpBack() {
            @Override
            public void onResponse(String response, int id) {
                BaseListEntity<BankInfo> bankInfoBaseListEntity = new Gson().fromJson(response, new TypeToken<BaseListEntity<BankInfo>>() {
                }.getType());
                // An empty or failed list leaves info and the card view untouched.
                if (bankInfoBaseListEntity == null || bankInfoBaseListEntity.getData() == null || bankInfoBaseListEntity.getData().size() <= 0)
                    return;
                // keep the selected card if it is still in the list, otherwise fall back to the first one
                if (info != null) {
                    for (int i = 0; i < bankInfoBaseListEntity.getData().size(); i++) {
                        if (info.getId().equals(bankInfoBaseListEntity.getData().get(i).getId())) {
                            setBankView();
                            return;
                        }
                    }
                }
                info = bankInfoBaseListEntity.getData().get(0);
                setBankView();

            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    private void setBankView() {
        // Card type "1" gets the ali icon and the bare card value; any other type gets the bank
        // icon and "bank name(card value)".
        ivBank.setImageResource("1".equals(info.getCardType()) ? R.mipmap.icon_apply_type_ali : R.mipmap.icon_apply_type_bank);
        tvBank.setText("1".equals(info.getCardType()) ? info.getCardValue() : info.getBankName() + "(" + info.getCardValue() + ")");
    }

    private void setBalance() {
        OkHttpBiz.balance(new StringCallback() {
            @Override
            public void onResponse(String response, int i) {

                BaseEntity<String> baseEntity = new Gson().fromJson(response, new TypeToken<BaseEntity<String>>() {
                }.getType());
                if (baseEntity != null && "success".equals(baseEntity.getStatus()) && !TextUtils.isEmpty(baseEntity.getData())) {
                    // The balance is stored both on the shared User object and under the "balance"
                    // preference key before it is shown.
                    User.getInstance().setBalance(baseEntity.getData());
                    SpUtils.put(MyApplication.getInstance(), "balance", baseEntity.getData());
                    tvBalance.setText(String.format(getString(R.string.balance_rmb), "" + Util.getDouble(User.getInstance().getBalance())));
                }

            }

            @Override
            public void onError(Call call, Exception e, int i) {

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first start, after onCreate, so the list is requested twice when the screen
        // opens.
        initBank();
    }

    @Override
    public int setTitle() {
        return R.string.balance_apply;
    }

    private void submit() {
        // Without a card id nothing is sent and no message is shown.
        if (info == null || TextUtils.isEmpty(info.getId())) return;
        showLoading();
        // The amount field is passed through Util.getDouble before it is sent, together with the
        // id of the selected card.
        new Okhttp("usr/withDraw/add", Arrays.asList("money", "" + Util.getDouble(tvMoney.getText().toString().trim()), "cardId", info.getId()))
                .post(new HttpBack() {
                    @Override
                    public void onResponse(String response, int id) {
                        hideLoading();
                        sendBack(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                    }
                });
    }

    private void sendBack(String response) {
        BaseEntity<String> entity = new Gson().fromJson(response, new TypeToken<BaseEntity<String>>() {
        }.getType());
        // A reply that cannot be read as an entity gives no message; a failure shows the server's
        // msg text.
        if (entity != null && "success".equals(entity.getStatus())) {
            Toast.makeText(this, "申请成功", Toast.LENGTH_SHORT).show();
            finish();
        } else if (entity != null) {
            Toast.makeText(this, Util.getString(entity.getMsg()), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.btn_submit, R.id.layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            case R.id.layout:
                // Request code 0 must match the check in onActivityResult.
                startActivityForResult(SelectBankActivity.createIntent(this), 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick replaces info; a cancelled pick keeps the previous card.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            info = (BankInfo) data.getSerializableExtra("result");
        }
    }
}
