/*
 * Shows the "my charge" hub. A manager sees a panel of entries for charging records, balance,
 * applications and bookings, while any other user sees only an apply button. The choice is made in
 * onResume from User.getInstance().isManager(), and each entry opens its own activity.
 */
package com.project.scharge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.scharge.R;
import com.project.scharge.base.BaseActivity;
import com.project.scharge.base.MyApplication;
import com.project.scharge.entity.User;

public class MyChargeActivity extends BaseActivity {
    @BindView(R.id.btn_apply)
    TextView btnApply;
    @BindView(R.id.layout)
    LinearLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_charge);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not only on creation, so the view follows the current user each
        // time the screen returns to the front.
        if (User.getInstance().isManager()) {
            btnApply.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
        } else {
            btnApply.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
        }

    }

    @Override
    public int setTitle() {
        return R.string.my_charge;
    }
    /**
     * While MyApplication.LOGIN_STATE is false, callers get LoginActivity instead of this screen.
     */
    public static Intent createIntent(Context context) {
        if (MyApplication.LOGIN_STATE) {
            return new Intent(context, MyChargeActivity.class);
        } else {
            return new Intent(context, LoginActivity.class);
        }
    }

    @OnClick({R.id.btn_apply, R.id.layout_mycharge, R.id.layout_mybalance, R.id.layout_myapply, R.id.layout_myaplbook})
    public void onViewClicked(View view) {
        // Each entry only launches its target screen; MySelfBalanceActivity gets null as its
        // second argument.
        switch (view.getId()) {
            case R.id.btn_apply:
                startActivity(ApplyActivity.createIntent(this));
                break;
            case R.id.layout_mycharge:
                startActivity(MySelfChargeActivity.createIntent(this));
                break;
            case R.id.layout_myaplbook:
                startActivity(MySelfAplBookActivity.createIntent(this));
                break;
            case R.id.layout_myapply:
                startActivity(MySelfApplyActivity.createIntent(this));
                break;
            case R.id.layout_mybalance:
                startActivity(MySelfBalanceActivity.createIntent(this, null));
                break;
        }
    }
}
