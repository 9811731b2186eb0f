/*
 * Lists the logged-in user's charging points and opens a point's details or its income from a row.
 * init attaches MyAdapter and starts a refresh. Each refresh calls initData, which posts
 * usr/myPoint with no parameters and, on success, replaces the shared list. Unlike the balance
 * screen, this screen has no paging: only refresh is handled, and each successful response
 * replaces the whole list.
 */
package com.project.scharge.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.scharge.R;
import com.project.scharge.base.BaseActivity;
import com.project.scharge.base.MyApplication;
import com.project.scharge.biz.HttpBack;
import com.project.scharge.biz.Okhttp;
import com.project.scharge.biz.XRefreshBiz;
import com.project.scharge.entity.BaseListEntity;
import com.project.scharge.entity.TerminalEntity;
import com.project.scharge.utils.Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

// 我的充电桩
public class MySelfChargeActivity extends BaseActivity {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    /**
     * Rows shown by MyAdapter; replaced wholesale by initData and read by position in the item
     * click listener.
     */
    private List<TerminalEntity> list = new ArrayList<>();
    private MyAdapter adapter;

    @Override
    public int setTitle() {
        return R.string.my_charge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_xrefresh_listview);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        adapter = new MyAdapter();
        listview.setAdapter(adapter);
        // Only onRefresh is overridden, so no code here loads further pages.
        XRefreshBiz.init(xRefreshView, true, false, new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                initData();
            }
        });
        // Inside the lambda, this is the activity, because lambdas do not introduce their own
        // this. The position i indexes list directly, and the last argument to createIntent is
        // passed as null.
        listview.setOnItemClickListener((adapterView, view, i, l) -> startActivity(TerminalContentActivity.createIntent(this, list.get(i).getId(), null)));
        // Starting the refresh calls onRefresh and so performs the first load.
        xRefreshView.startRefresh();
    }

    /**
     * When the user is not logged in, the caller gets an intent for LoginActivity instead.
     */
    public static Intent createIntent(Context context) {
        if (MyApplication.LOGIN_STATE) {
            return new Intent(context, MySelfChargeActivity.class);
        }
        return new Intent(context, LoginActivity.class);
    }

    private void initData() {
        new Okhttp("usr/myPoint", null).post(new HttpBack() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only the refresh header is stopped; the rows already shown stay in
                // place.
                xRefreshView.stopRefresh();
            }

            @Override
            public void onResponse(String response, int id) {
                xRefreshView.stopRefresh();
                BaseListEntity<TerminalEntity> entity = new Gson().fromJson(response, new TypeToken<BaseListEntity<TerminalEntity>>() {
                }.getType());
                // The list is replaced only on a success status with data; any other response
                // keeps the previous rows.
                if (entity != null && "success".equals(entity.getStatus()) && entity.getData() != null) {
                    list.clear();
                    list.addAll(entity.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row is reused only if it carries a ViewHolder tag; otherwise the row is
            // inflated and bound.
            if (view == null || view.getTag() == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_termin, parent, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            TerminalEntity entity = list.get(position);
            // Numbering is one-based and follows list position. position + 1 is added before the
            // string is concatenated, so position 0 shows "1", not "01".
            holder.tvNum.setText(position + 1 + "");
            holder.tvShouyi.setText("收益：￥" + Util.getDouble(entity.getTotalIncome(), 2));
            // The listener is set on every bind, so a recycled row always opens the income of the
            // point it now shows; entity is captured per call.
            holder.tvShouyi.setOnClickListener(v -> startActivity(MySelfBalanceActivity.createIntent(MySelfChargeActivity.this, entity.getId())));
            holder.powerName.setText(Util.getString(entity.getPointName()));
            holder.tvTernum.setText("编号:" + Util.getString(entity.getPointNum()));
            holder.tvTername.setText("名称:" + Util.getString(entity.getPointName()));
            holder.tvJiekou.setText(Util.getString(entity.getPointInType()));
            holder.tvState.setText(Util.getString(entity.getPointStat(), "离网"));
            // Only an exact "快充" speed selects the fast icon; an empty speed and any other value
            // both show the slow one.
            if (TextUtils.isEmpty(entity.getPointSpeed())) {
                holder.ivType.setImageResource(R.mipmap.ic_charge_type_slow);
            } else {
                if ("快充".equals(entity.getPointSpeed())) {
                    holder.ivType.setImageResource(R.mipmap.ic_charge_type_fast);
                } else {
                    holder.ivType.setImageResource(R.mipmap.ic_charge_type_slow);
                }
            }
            return view;
        }

        class ViewHolder {
            @BindView(R.id.tv_num)
            TextView tvNum;
            @BindView(R.id.power_name)
            TextView powerName;
            @BindView(R.id.tv_tername)
            TextView tvTername;
            @BindView(R.id.tv_ternum)
            TextView tvTernum;
            @BindView(R.id.tv_jiekou)
            TextView tvJiekou;
            @BindView(R.id.tv_shouyi)
            TextView tvShouyi;
            @BindView(R.id.iv_type)
            ImageView ivType;
            @BindView(R.id.tv_state)
            TextView tvState;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
