/*
 * Profile screen that shows the head image, nickname and mobile number from the User singleton. It
 * has entries to change the phone, the password and the payment password, and to log out.
 * createIntent checks MyApplication.LOGIN_STATE and returns an Intent for LoginActivity instead
 * when the user is not logged in, so callers need no check of their own. Logout calls
 * LoginBiz.logout and then closes this screen.
 */
package com.project.scharge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.scharge.R;
import com.project.scharge.base.BaseActivity;
import com.project.scharge.base.MyApplication;
import com.project.scharge.biz.LoginBiz;
import com.project.scharge.entity.User;
import com.project.scharge.utils.ImgUtil;
import com.project.scharge.utils.Util;

/**
 * 个人信息
 */
public class MySelfActivity extends BaseActivity {
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_self);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        // User is read on every resume rather than once in onCreate. Changes to the head image or
        // nickname made on screens opened from here therefore also show on return.
        super.onResume();
        //每次回到本页都刷新，修改手机号后可见
        ImgUtil.setImage(this, User.getInstance().getHeadImg(), mIvHead);
        mTvNickName.setText(Util.getString(User.getInstance().getNickName()));
        mTvMobile.setText(Util.getString(User.getInstance().getMobile()));
    }

    @Override
    public int setTitle() {
        return R.string.my_self;
    }

    public static Intent createIntent(Context context) {
        // Login state is read when the Intent is built, not when the screen opens.
        if (MyApplication.LOGIN_STATE) {
            return new Intent(context, MySelfActivity.class);
        } else {
            return new Intent(context, LoginActivity.class);
        }
    }

    @OnClick({R.id.tv_change_phone, R.id.tv_change_pwd, R.id.tv_pay_pwd_manager, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change_phone:
                startActivity(ChangePhoneActivity.createIntent(this));
                break;
            case R.id.tv_change_pwd:
                startActivity(ChangePwdActivity.createIntent(this));
                break;
            case R.id.tv_pay_pwd_manager:
                startActivity(PayPwdManagerActivity.createIntent(this));
                break;
            case R.id.tv_logout://退出登录
                // The session is cleared through LoginBiz before this screen, which shows that
                // session's data, is closed.
                LoginBiz.logout(this);
                finish();
                break;
        }
    }
}
