/*
 * Shows the user's charge orders as a paged list with pull-down refresh and pull-up loading. A
 * refresh resets page to 1, and a load-more moves page forward unless the last response marked the
 * final page. Either action calls initData, which posts page and size to the order list endpoint.
 * back() then replaces the rows for page 1 or appends them for later pages, and notifies the
 * adapter. Tapping a row opens the order's detail screen by its id. createIntent sends users who
 * are not logged in to the login screen instead.
 */
package com.project.scharge.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.project.scharge.entity.BaseEntity;
import com.project.scharge.entity.ChargesOrderEntity;
import com.project.scharge.utils.ImgUtil;
import com.project.scharge.utils.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class ChargesActivity extends BaseActivity {
    private ListView listview;
    private XRefreshView xRefreshView;
    private MyAdapter myAdapter;
    /**
     * Shared by back(), which fills it, the adapter, which reads it by position, and the click
     * handler, so all three index the same rows.
     */
    private List<ChargesOrderEntity.ListBean> list = new ArrayList<>();
    /**
     * Copied from the response's last-page flag in back(); while true, load-more sends no request.
     */
    private boolean isLast = false;
    /**
     * 1-based page number sent as pageNo. It is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charges);

        xRefreshView = findViewById(R.id.xRefreshView);
        listview = findViewById(R.id.listview);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (list != null && list.size() > 0) {
            list.clear();
        }
    }

    @Override
    public int setTitle() {
        return R.string.nearest_charge;
    }

    /**
     * Returns an intent for the login screen rather than this one when MyApplication.LOGIN_STATE
     * is false, so callers can start the result either way.
     */
    public static Intent createIntent(Context context) {
        if (MyApplication.LOGIN_STATE) {
            return new Intent(context, ChargesActivity.class);
        } else {
            return new Intent(context, LoginActivity.class);
        }
    }

    private void initView() {
        myAdapter = new MyAdapter();
        listview.setAdapter(myAdapter);
        // position indexes list directly because the adapter draws row i from list.get(i).
        listview.setOnItemClickListener((parent, view, position, id) -> {
            startActivity(
                    OrderContentActivity.createIntent(this, list.get(position).getId())
            );
        });

        //上拉加载下拉刷新
        XRefreshBiz.init(xRefreshView, true, true, new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                //下拉刷新
                page = 1;
                // page was set to 1 just before this call, so back() clears the old rows before
                // adding the new ones.
                initData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                //上啦加载
                if (isLast) {
                    //没有更多
                    xRefreshView.stopLoadMore();
                    // No request is made here, so page stays unchanged and the footer is stopped
                    // by hand.
                    Toast.makeText(ChargesActivity.this, getString(R.string.xrefreshview_footer_hint_complete), Toast.LENGTH_SHORT).show();
                } else {
                    // Raised before the request so initData asks for the next page, e.g. 2 after
                    // the first load; onError puts it back if the call fails.
                    page++;
                    initData();
                }
            }
        });

        //页面刚打开时刷新页面
        xRefreshView.startRefresh();
    }

    private void initData() {
        // Parameters are a flat key/value list; the page number goes as a string, and the page
        // size is fixed at 20.
        new Okhttp("order/vlist", Arrays.asList(
                "pageNo", page + "",
                "pageSize", "20"
        )).post(new HttpBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both indicators are stopped because either a refresh or a load-more may have
                // started this request.
                xRefreshView.stopLoadMore();
                xRefreshView.stopRefresh();
                // Undoes the increment of a failed load-more, e.g. 3 back to 2, so the next
                // load-more asks for page 3 again; a failed refresh stays at 1.
                if (page > 1) page--;
            }

            @Override
            public void onResponse(String response, int id) {
                xRefreshView.stopLoadMore();
                xRefreshView.stopRefresh();
                back(response);
            }
        });
    }

    private void back(String response) {
        Gson gson = new Gson();
        Type type = new TypeToken<BaseEntity<ChargesOrderEntity>>() {
        }.getType();
        BaseEntity<ChargesOrderEntity> entity = gson.fromJson(response, type);
        // A response without entity, data or list changes neither isLast nor the rows.
        if (entity != null && entity.getData() != null && entity.getData().getList() != null) {
            isLast = entity.getData().isLastPage();
            // Page 1 replaces the rows. A later page appends, e.g. 20 rows from page 1 plus 20
            // from page 2 give 40 rows.
            if (page == 1) {
                list.clear();
            }
            list.addAll(entity.getData().getList());
            myAdapter.notifyDataSetChanged();
        }
    }

    class MyAdapter extends BaseAdapter {

        class ViewHolder {
            @BindView(R.id.iv_img)
            ImageView ivImg;
            @BindView(R.id.tv_name1)
            TextView tvName1;
            @BindView(R.id.tv_name2)
            TextView tvName2;
            @BindView(R.id.tv_money)
            TextView tvMoney;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position is used as the id.
            return i;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A recycled row keeps its holder in the tag; a new row is inflated and given a
            // holder, so lookups happen once per row view.
            if (view != null && view.getTag() != null) {
                viewHolder = (ViewHolder) view.getTag();
            } else {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_charge_record, viewGroup, false);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            }

            ChargesOrderEntity.ListBean entity = list.get(i);

            ImgUtil.setImage(viewHolder.ivImg.getContext(), entity.getStationHeadImg(), viewHolder.ivImg);
            viewHolder.tvName1.setText(Util.getString(entity.getStationName()));
            viewHolder.tvName2.setText(Util.getString(entity.getPointName()));
            // The price text gets a leading yuan sign.
            viewHolder.tvMoney.setText("￥" + Util.getString(entity.getPriceCharge()));

            return view;
        }
    }
}
