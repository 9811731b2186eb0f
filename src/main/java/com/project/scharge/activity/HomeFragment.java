/*
 * Home page fragment whose layout holds eight entry views. onCreateView inflates the layout and
 * binds the clicks with ButterKnife, and onViewClicked maps each clicked view id to an Intent for
 * another screen. Map charging and looking for charging both open MapActivity and differ only in
 * the int they pass. Every Intent is built from getActivity(), so clicks are only handled
 * correctly while the fragment is attached.
 */
package com.project.scharge.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.scharge.R;
import com.project.scharge.base.BaseFragment;
import com.project.scharge.map.MapActivity;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding has to happen on the inflated view before it is returned, or clicks on the
        // entries would reach no handler.
        ButterKnife.bind(this, view);
        return view;
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @OnClick({R.id.tv_map_charge, R.id.tv_look_for_charge, R.id.tv_nearby_power, R.id.tv_search_power,
            R.id.tv_chargeing_list, R.id.tv_charges, R.id.tv_my_collection, R.id.tv_to_lose})
    public void onViewClicked(View view) {
        // An id outside the eight listed falls through the switch and nothing happens.
        switch (view.getId()) {
            case R.id.tv_map_charge://地图充电
                // Map charging passes 2, while the look-for-charge entry below passes 1 to the
                // same activity.
                startActivity(MapActivity.createIntent(getActivity(), 2));
                break;
            case R.id.tv_look_for_charge://寻找充电
                startActivity(MapActivity.createIntent(getActivity(), 1));
                break;
            case R.id.tv_nearby_power://附近电站
                startActivity(NearbyPowerActivity.createIntent(getActivity()));
                break;
            case R.id.tv_search_power://搜索电站
                startActivity(SearchPowerActivity.createIntent(getActivity()));
                break;
            case R.id.tv_chargeing_list://正在充电
                startActivity(ChargingListActivity.createIntent(getActivity()));
                break;
            case R.id.tv_charges://充电订单
                startActivity(ChargesActivity.createIntent(getActivity()));
                break;
            case R.id.tv_my_collection://我的收藏
                startActivity(MyCollectionActivity.createIntent(getActivity()));
                break;
            case R.id.tv_to_lose://输入终端号
                startActivity(ToLoseActivity.createIntent(getActivity()));
                break;
        }
    }
}
