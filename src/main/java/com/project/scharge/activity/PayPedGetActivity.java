/*
 * Recovers a forgotten payment password through security questions. On creation the page posts to
 * usr/findPayPassword1 with no parameters, and on a success reply carrying data it fills the three
 * question labels from the returned entity. Pressing the button calls next(), which sends the
 * displayed questions and the typed answers to usr/findPayPassword2. On success it opens
 * PayPwdNotifyActivity in type 2 and closes itself; otherwise it shows the server message. The
 * question labels are shared state: next() reads them back from the views, so it sends whatever
 * text they hold when the button is pressed.
 */
package com.project.scharge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.project.scharge.entity.PayGetEntity;
import com.project.scharge.utils.Util;
import com.project.scharge.views.ClearEditText;

import java.util.Arrays;

import okhttp3.Call;

/**
 * 支付密码找回页面
 */
public class PayPedGetActivity extends BaseActivity {

    /**
     * Question label filled by initViews; next() reads its text back and sends it as
     * safeQuestion1, and the other two labels work the same way.
     */
    @BindView(R.id.tv_q1)
    TextView tvQ1;
    /**
     * Answer to the first question, sent trimmed as safeAnswer1.
     */
    @BindView(R.id.et_a1)
    ClearEditText etA1;
    @BindView(R.id.tv_q2)
    TextView tvQ2;
    @BindView(R.id.et_a2)
    ClearEditText etA2;
    @BindView(R.id.tv_q3)
    TextView tvQ3;
    @BindView(R.id.et_a3)
    ClearEditText etA3;

    /**
     * The launch intent carries no extras, so the page needs no input from its caller.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, PayPedGetActivity.class);
    }

    /**
     * The binding class routes taps on R.id.btn here through a debouncing listener.
     */
    @OnClick(R.id.btn)
    public void onViewClicked() {
        next();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_ped_get);
        // Binding must follow setContentView so the views exist, and it must come before
        // initDatas, whose reply writes into tvQ1, tvQ2 and tvQ3.
        ButterKnife.bind(this);
        initDatas();
    }

    private void initDatas() {
        showLoading();
        // Fetches the three security questions, sending no parameters.
        new Okhttp("usr/findPayPassword1", null).post(new HttpBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the labels keep their current text and no message is shown.
                hideLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                BaseEntity<PayGetEntity> body = new Gson().fromJson(response, new TypeToken<BaseEntity<PayGetEntity>>() {
                }.getType());

                // Any other status, or a missing data object, leaves the labels unchanged.
                if ("success".equals(body.getStatus()) && body.getData() != null) {
                    initViews(body.getData());
                }
            }
        });
    }

    /**
     * description:初始化界面
     */
    private void initViews(PayGetEntity etntity) {
        tvQ1.setText(Util.getString(etntity.getSafeQuestion1()));
        tvQ2.setText(Util.getString(etntity.getSafeQuestion2()));
        tvQ3.setText(Util.getString(etntity.getSafeQuestion3()));
    }

    /**
     * description:下一步
     */
    private void next() {
        showLoading();
        // Parameters go as a flat list of alternating names and values: six pairs, each question
        // followed by its answer. Every value is trimmed first, so an answer typed as " abc " is
        // sent as "abc".
        new Okhttp("usr/findPayPassword2", Arrays.asList(
                "safeQuestion1", Util.getString(tvQ1.getText().toString().trim()),
                "safeAnswer1", Util.getString(etA1.getText().toString().trim()),
                "safeQuestion2", Util.getString(tvQ2.getText().toString().trim()),
                "safeAnswer2", Util.getString(etA2.getText().toString().trim()),
                "safeQuestion3", Util.getString(tvQ3.getText().toString().trim()),
                "safeAnswer3", Util.getString(etA3.getText().toString().trim())
        )).post(new HttpBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only hides the loading indicator; the user stays on the page
                // and can press the button again.
                hideLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                BaseEntity<String> body = new Gson().fromJson(response, new TypeToken<BaseEntity<String>>() {
                }.getType());

                // Type 2 makes PayPwdNotifyActivity hide the old-password field and submit to
                // usr/findPayPassword3. Finishing here removes this page from the back stack, so
                // Back from the next page skips it.
                if ("success".equals(body.getStatus())) {
                    startActivity(PayPwdNotifyActivity.createIntent(PayPedGetActivity.this, 2));
                    finish();
                } else {
                    // Any status other than "success" shows the server's message as returned.
                    Toast.makeText(PayPedGetActivity.this, body.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int setTitle() {
        return R.string.pay_pwd_get;
    }
}
