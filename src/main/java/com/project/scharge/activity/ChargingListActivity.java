/*
 * Lists the points that are charging now, with pull-down refresh only. Each refresh posts to the
 * charging list endpoint with no parameters, and back() replaces every row with the response data.
 * Tapping a row opens the charge screen for that row's point id. The first load starts as soon as
 * the views are set up. createIntent sends users who are not logged in to the login screen.
 */
package com.project.scharge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.scharge.R;
import com.project.scharge.adapter.ChargingListAdapter;
import com.project.scharge.base.BaseActivity;
import com.project.scharge.base.MyApplication;
import com.project.scharge.biz.HttpBack;
import com.project.scharge.biz.Okhttp;
import com.project.scharge.biz.XRefreshBiz;
import com.project.scharge.entity.BaseListEntity;
import com.project.scharge.entity.ChargingListEntity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 类描述： 正在充电（列表）
 */
public class ChargingListActivity extends BaseActivity {
    private XRefreshView xRefreshView;
    private ListView listview;
    /**
     * mAdapter is built with this list object, and back() clears and refills it in place instead
     * of assigning a new list.
     */
    private List<ChargingListEntity> list = new ArrayList<>();
    private ChargingListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_xrefresh_listview);
        init();
    }

    private void init() {
        xRefreshView = findViewById(R.id.xRefreshView);
        listview = findViewById(R.id.listview);

        mAdapter = new ChargingListAdapter(list);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener((parent, view, position, id) -> {
            startActivity(
                    ChargeActivity.createIntent(this, list.get(position).getPointID())
            );
        });

        // Only onRefresh is overridden, so every load fetches the whole list again.
        XRefreshBiz.init(xRefreshView, true, false, new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                initData();
            }
        });

        // Starts the first load as the screen opens, with the refresh indicator showing.
        xRefreshView.startRefresh();
    }

    public static Intent createIntent(Context context) {
        if (MyApplication.LOGIN_STATE) {
            return new Intent(context, ChargingListActivity.class);
        } else {
            return new Intent(context, LoginActivity.class);
        }
    }

    private void initData() {
        new Okhttp("point/listCharge", null).post(new HttpBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the indicator is stopped and the previous rows stay.
                xRefreshView.stopRefresh();
            }

            @Override
            public void onResponse(String response, int id) {
                xRefreshView.stopRefresh();
                back(response);
            }
        });
    }

    private void back(String response) {
        BaseListEntity<ChargingListEntity> baseListEntity = new Gson().fromJson(response, new TypeToken<BaseListEntity<ChargingListEntity>>() {
        }.getType());
        // Null data leaves the current rows as they are; otherwise all rows are replaced, not
        // appended.
        if (baseListEntity != null && baseListEntity.getData() != null) {
            list.clear();
            list.addAll(baseListEntity.getData());

            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int setTitle() {
        return R.string.chargeing_list;
    }
}
