/*
 * Shows the user's avatar, nickname and balance, and sends six tapped views to other screens. Each
 * time the fragment resumes, update() asks the server for the balance and redraws the avatar and
 * nickname from the cached User. A valid balance is also written back into that User.
 */
package com.project.scharge.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.scharge.R;
import com.project.scharge.base.BaseFragment;
import com.project.scharge.biz.OkHttpBiz;
import com.project.scharge.entity.BaseEntity;
import com.project.scharge.entity.User;
import com.project.scharge.utils.ImgUtil;
import com.project.scharge.utils.RegExUtil;
import com.project.scharge.utils.Util;
import com.project.scharge.wxapi.WXPayEntryActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class SelfFragment extends BaseFragment {

    @BindView(R.id.iv_headImg)
    ImageView mIvHeadImg;
    @BindView(R.id.tv_alias)
    TextView mTvAlias;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_self, container, false);

        ButterKnife.bind(this, view);

        return view;

    }

    @Override
    public void onResume() {
        super.onResume();

        // The values are reloaded every time the fragment becomes visible again, not only when it
        // is created.
        update();
    }


    public static SelfFragment newInstance() {
        return new SelfFragment();
    }

    public void update() {


        // On error nothing is changed, so the balance text keeps whatever it showed before.
        OkHttpBiz.balance(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

                BaseEntity<String> entity = new Gson().fromJson(response, new TypeToken<BaseEntity<String>>() {
                }.getType());


                // Only a "success" status with numeric data is accepted. The value is stored in
                // User and then shown after the "余额:￥" prefix, so "12.50" appears as "余额:￥12.50".
                if (entity != null && "success".equals(entity.getStatus()) && RegExUtil.isNumeric(entity.getData())) {

                    User.getInstance().setBalance(entity.getData());

                    mTvBalance.setText(Util.getColorString("余额:￥", entity.getData(), "", R.color.theme));
                }

            }
        });


        // Avatar and nickname come from the cached User at once, without waiting for the balance
        // response.
        ImgUtil.setImage(getActivity(), User.getInstance().getHeadImg(), mIvHeadImg);
        mTvAlias.setText(Util.getString(User.getInstance().getNickName(), "登陆"));
    }


    /**
     * One handler serves all six ids, and ids not listed in the switch do nothing.
     */
    @OnClick({R.id.iv_headImg, R.id.layout_recharge, R.id.layout_recharge_book, R.id.layout_my_charge, R.id.layout_about, R.id.layout_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {


            case R.id.iv_headImg://头像

                startActivity(MySelfActivity.createIntent(getContext()));

                break;
            case R.id.layout_recharge://充值
                startActivity(WXPayEntryActivity.createIntent(getActivity()));
                break;
            case R.id.layout_recharge_book://充值记录
                startActivity(RechargeRecordActivity.createIntent(getActivity()));
                break;
            case R.id.layout_my_charge://我的充电
                startActivity(MyChargeActivity.createIntent( getActivity() ));
                break;
            case R.id.layout_about://关于
                startActivity(AboutActivity.createIntent(getActivity()));
                break;
            case R.id.layout_setting://设置
                startActivity(SettingActivity.createIntent(getActivity()));
                break;
        }
    }
}
