/*
 * Shows a paged list of the user's money log entries, fetched from "usr/moneyLog" into a
 * pull-to-refresh list. initView hands entityList to the adapter, registers refresh and load-more
 * listeners and starts the first refresh. Each listener sets pageNo and calls initData, which
 * posts the request and passes the reply to back. pageNo, last and entityList are shared between
 * the listeners and the response handlers. A failed request rolls pageNo back, so the next
 * load-more asks for the same page again.
 */
package com.project.scharge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.scharge.R;
import com.project.scharge.adapter.RechargeRecordAdapter;
import com.project.scharge.base.BaseActivity;
import com.project.scharge.base.MyApplication;
import com.project.scharge.biz.HttpBack;
import com.project.scharge.biz.Okhttp;
import com.project.scharge.biz.XRefreshBiz;
import com.project.scharge.entity.BaseEntity;
import com.project.scharge.entity.ChargeBookEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class RechargeRecordActivity extends BaseActivity {

    @BindView(R.id.listview)
    ListView mListview;

    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;


    private RechargeRecordAdapter adapter;

    /**
     * When MyApplication.LOGIN_STATE is false this returns an intent for the login screen instead,
     * so callers can start whatever comes back.
     */
    public static Intent createIntent(Context context) {
        Intent intent;
        if (MyApplication.LOGIN_STATE) {
            intent = new Intent(context, RechargeRecordActivity.class);
        } else {
            intent = new Intent(context, LoginActivity.class);
        }
        return intent;
    }

    /**
     * The adapter holds this same instance, which is only cleared and appended in place and never
     * replaced, so notifyDataSetChanged sees every change.
     */
    private List<ChargeBookEntity.ListBean> entityList = new ArrayList<>();
    /**
     * A 1-based page index sent to the server: it is reset to 1 on refresh, raised by one on
     * load-more and lowered again when that page fails.
     */
    private int pageNo = 1;

    @Override
    public int setTitle() {
        return R.string.recharge_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_xrefresh_listview);
        ButterKnife.bind(this);

        initView();

    }

    private void initView() {
        adapter = new RechargeRecordAdapter(this, entityList);

        mListview.setAdapter(adapter);


        XRefreshBiz.init(xRefreshView, true, true, new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh(boolean isPullDown) {
                // A refresh always restarts at page 1, which is what makes back clear the list
                // before adding the new rows.
                pageNo = 1;
                initData();
            }


            @Override
            public void onLoadMore(boolean isSilence) {
                // last holds the isLastPage flag of the latest good reply, so once the final page
                // is shown load-more sends no request and only shows the completion hint.
                if (last) {
                    xRefreshView.stopLoadMore();
                    Toast.makeText(RechargeRecordActivity.this, getString(R.string.xrefreshview_footer_hint_complete), Toast.LENGTH_SHORT).show();
                    return;
                }
                pageNo++;
                initData();
            }
        });

        // Starts the first refresh when the screen opens, so page 1 loads without a pull.
        xRefreshView.startRefresh();
    }

    /**
     * Stays false until a successful reply sets it from isLastPage.
     */
    private boolean last = false;


    private void initData() {

        // The page size is fixed at 20 rows, and both values go to the server as strings.
        new Okhttp("usr/moneyLog", Arrays.asList("pageNo", pageNo + "", "pageSize", "20")).post(new HttpBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                xRefreshView.stopRefresh();
                xRefreshView.stopLoadMore();
                // Undoes the increment made in onLoadMore: if page 3 fails, pageNo drops back to 2
                // and the next load-more asks for 3 again. Page 1 is never lowered.
                if (pageNo > 1) pageNo--;
            }

            @Override
            public void onResponse(String response, int id) {
                // Both indicators are stopped because the request may have come from either a
                // refresh or a load-more.
                xRefreshView.stopRefresh();
                xRefreshView.stopLoadMore();
                back(response);
            }
        });
    }

    private void back(String response) {
        BaseEntity<ChargeBookEntity> entity = new Gson().fromJson(response, new TypeToken<BaseEntity<ChargeBookEntity>>() {
        }.getType());
        // A null body, a non-"success" status, missing data or a missing list all count as failure
        // and leave the shown rows untouched.
        if (entity != null && "success".equals(entity.getStatus()) && entity.getData() != null && entity.getData().getList() != null) {
            last = entity.getData().isLastPage();
            // Only a page-1 reply replaces the contents; any later page is appended to what is
            // already shown.
            if (pageNo == 1) {
                entityList.clear();
            }
            entityList.addAll(entity.getData().getList());
            adapter.notifyDataSetChanged();
        } else if (pageNo > 1) {
            pageNo--;
        }
    }


}
