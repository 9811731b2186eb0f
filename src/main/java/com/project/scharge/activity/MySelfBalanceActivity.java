/*
 * Shows the income of one charging point: a total fetched on every start, and a paged list of
 * income records within a date range. init sets a default 30-day range, attaches MyAdapter and
 * starts a refresh. Refresh, load-more and the inquiry button all go through send, which posts the
 * range, the page and the point id from the launching intent. Its response replaces or extends the
 * shared list that MyAdapter renders. Dates picked in CalenderPickerActivity come back through
 * onActivityResult and take effect only on the next query.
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.project.scharge.entity.MySelfBalanceEntity;
import com.project.scharge.utils.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

// 账户余额
public class MySelfBalanceActivity extends BaseActivity {

    /**
     * Request codes for the date picker; onActivityResult uses them to tell which end of the range
     * the picked date belongs to.
     */
    private static final int START = 1;
    private static final int END = 2;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.btn_inq)
    TextView btnInq;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    /**
     * Range bounds sent as startTime and endTime; filled by init and replaced by picker results.
     */
    private String start = "";
    private String end = "";
    private List<MySelfBalanceEntity.ListBean> list = new ArrayList<>();
    private MyAdapter myAdapter;
    /**
     * One-based page number for usr/myIncome; reset to 1 by refresh and search, advanced by
     * load-more and stepped back when a request fails.
     */
    private int page = 1;
    /**
     * Set from the last successful response; while true, load-more stops without sending a
     * request.
     */
    private boolean isLast = false;

    @Override
    public int setTitle() {
        return R.string.my_balance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_self_balance);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because this runs in onStart rather than onCreate, the total is fetched again each time
        // the screen returns to the foreground.
        initBalance();
    }

    // 初始化开始和结束时间，以及adapter
    private void init() {
        end = getDaysAgo("yyyy-MM-dd", 0);
        start = getDaysAgo("yyyy-MM-dd", 30);
        tvStart.setText(Util.getString(start));
        tvEnd.setText(Util.getString(end));
        myAdapter = new MyAdapter();
        listview.setAdapter(myAdapter);
        XRefreshBiz.init(xRefreshView, true, true, new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                page = 1;
                send();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // No request is made once the server has reported the last page; the footer is
                // stopped and a toast says everything is loaded.
                if (isLast) {
                    xRefreshView.stopLoadMore();
                    Toast.makeText(MySelfBalanceActivity.this, getString(R.string.xrefreshview_footer_hint_complete), Toast.LENGTH_SHORT).show();
                } else {
                    // The page is advanced before sending so that send asks for the next page;
                    // onError undoes this if the request fails.
                    page++;
                    send();
                }
            }
        });
        // Triggers onRefresh above, so the first page is loaded with page set to 1.
        xRefreshView.startRefresh();
    }

    /**
     * Returns the login screen instead when MyApplication.LOGIN_STATE is false; that intent
     * carries no id.
     */
    public static Intent createIntent(Context context, String id) {
        if (MyApplication.LOGIN_STATE) {
            Intent intent = new Intent(context, MySelfBalanceActivity.class);
            intent.putExtra("id", id);
            return intent;
        }
        return new Intent(context, LoginActivity.class);
    }

    @SuppressLint("SimpleDateFormat")
    private String getDaysAgo(String pattern, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - day);
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }

    @OnClick({R.id.tv_start, R.id.tv_end, R.id.btn_inq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start:
                // 开始时间
                startActivityForResult(new Intent(this, CalenderPickerActivity.class), START);
                break;
            case R.id.tv_end:
                // 结束时间
                startActivityForResult(new Intent(this, CalenderPickerActivity.class), END);
                break;
            case R.id.btn_inq:
                // 搜索
                page = 1;
                send();
                break;
        }
    }

    // 获取订单总收入
    private void initBalance() {
        List<String> params = Arrays.asList(
                "pointId", getIntent().getStringExtra("id")
        );
        new Okhttp("usr/myIncomeSum", params).post(new HttpBack() {
            // A failed request leaves tvBalance showing whatever it had before.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if ("success".equals(jsonObject.getString("status")) && jsonObject.has("data")) {
                        // Only a success status with a data field updates the text. data is read
                        // as a double and concatenated, so 100 becomes "100.0" before it is
                        // formatted into all_income.
                        tvBalance.setText(String.format(getString(R.string.all_income), "" + jsonObject.getDouble("data")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case START:
                // resultCode is checked first, so a cancelled picker never reaches
                // data.getStringExtra.
                if (resultCode == RESULT_OK) {
                    if (!TextUtils.isEmpty(data.getStringExtra("result"))) {
                        // A new start date only changes the field and its label; the list is not
                        // reloaded until the user searches or refreshes.
                        start = data.getStringExtra("result");
                        tvStart.setText(Util.getString(start));
                    }
                }
                break;
            case END:
                if (resultCode == RESULT_OK) {
                    if (!TextUtils.isEmpty(data.getStringExtra("result"))) {
                        end = data.getStringExtra("result");
                        tvEnd.setText(Util.getString(end));
                    }
                }
                break;
        }
    }

    private void send() {
        // The loading indicator is shown only when no pull-to-refresh is running, so a pull does
        // not also raise showLoading on top of the refresh header.
        if (!xRefreshView.mPullRefreshing) {
            showLoading();
        }
        List<String> params = Arrays.asList(
                "startTime", Util.getString(start),
                "endTime", Util.getString(end),
                "pageNo", page + "",
                "pageSize", "20",
                "pointId", getIntent().getStringExtra("id")
        );
        new Okhttp("usr/myIncome", params).post(new HttpBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                xRefreshView.stopLoadMore();
                xRefreshView.stopRefresh();
                hideLoading();
                // Undoes the increment made by load-more so the next attempt asks for the same
                // page again. For example, a failed request for page 3 leaves page at 2. Page 1 is
                // never decremented.
                if (page > 1) page--;
            }

            @Override
            public void onResponse(String response, int id) {
                xRefreshView.stopLoadMore();
                xRefreshView.stopRefresh();
                hideLoading();
                BaseEntity<MySelfBalanceEntity> entity = new Gson().fromJson(response, new TypeToken<BaseEntity<MySelfBalanceEntity>>() {
                }.getType());
                // A response without data or a list leaves both the list and isLast unchanged.
                if (entity != null && entity.getData() != null && entity.getData().getList() != null) {
                    isLast = entity.getData().isLastPage();
                    // Page 1 replaces the list and later pages append to it. If a refresh returns
                    // 20 rows and page 2 returns 5, the adapter shows 25.
                    if (page == 1) {
                        list.clear();
                    }
                    list.addAll(entity.getData().getList());
                    myAdapter.notifyDataSetChanged();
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
            // A recycled row that has no ViewHolder tag is treated like a missing row and inflated
            // anew.
            if (view == null || view.getTag() == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_self_balance, parent, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            MySelfBalanceEntity.ListBean entity = list.get(position);
            holder.tvName1.setText(Util.getString(entity.getStationName()));
            holder.tvName2.setText(Util.getString(entity.getPointName()));
            holder.tvElec.setText("电量：" + Util.getDouble(entity.getChargeEle()));
            holder.tvTime.setText(Util.getString(entity.getStartTime()) + "~" + Util.getString(entity.getEndTime()));
            holder.tvMoney.setText("+￥" + Util.getDouble(entity.getPriceCharge()));
            return view;
        }

        class ViewHolder {
            @BindView(R.id.tv_name1)
            TextView tvName1;
            @BindView(R.id.tv_name2)
            TextView tvName2;
            @BindView(R.id.tv_elec)
            TextView tvElec;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_money)
            TextView tvMoney;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
