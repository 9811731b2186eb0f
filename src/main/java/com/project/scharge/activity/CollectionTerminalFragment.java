/*
 * Shows the user's favourite charge points, with pull-down refresh only. ButterKnife fills the
 * refresh view and list fields in onCreateView. initViews then wires the adapter, the click
 * handler and the refresh listener, and starts the first load. Each refresh posts to the favourite
 * point endpoint with no parameters. back() replaces every row when the status is "success" and
 * data is present.
 */
package com.project.scharge.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.scharge.R;
import com.project.scharge.adapter.TerminalItemAdapter;
import com.project.scharge.base.BaseFragment;
import com.project.scharge.biz.HttpBack;
import com.project.scharge.biz.Okhttp;
import com.project.scharge.biz.XRefreshBiz;
import com.project.scharge.entity.BaseListEntity;
import com.project.scharge.entity.TerminalEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CollectionTerminalFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_xrefresh_listview, container, false);
        // Must come before initViews, which uses mListview and xRefreshView; both are null until
        // this call fills them.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    public static CollectionTerminalFragment newInstance() {
        return new CollectionTerminalFragment();
    }

    /**
     * Package-private so the generated binding class in the same package can assign them directly.
     */
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @BindView(R.id.listview)
    ListView mListview;

    private List<TerminalEntity> list = new ArrayList<>();
    private TerminalItemAdapter adapter;

    private void initViews() {
        // The adapter gets this list object; back() refills it in place.
        adapter = new TerminalItemAdapter(list);
        mListview.setAdapter(adapter);
        mListview.setOnItemClickListener((parent, view, position, id) -> {
            // A row whose id is null or empty opens nothing. Otherwise the detail screen opens
            // with the id and null as the second argument.
            if (!TextUtils.isEmpty(list.get(position).getId()))
                startActivity(
                        TerminalContentActivity.createIntent(getActivity(), list.get(position).getId(), null)
                );
        });
        XRefreshBiz.init(xRefreshView, true, false, new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                initData();
            }
        });
        // Triggers the first request as the view is created.
        xRefreshView.startRefresh();
    }

    private void initData() {
        new Okhttp("station/favor_point_list", null).post(new HttpBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the previous rows stay and only the indicator stops.
                xRefreshView.stopRefresh();
            }

            @Override
            public void onResponse(String response, int id) {
                xRefreshView.stopRefresh();
                back(response);
            }
        });
    }

    private void back(String result) {
        Gson gson = new Gson();
        Type type = new TypeToken<BaseListEntity<TerminalEntity>>() {
        }.getType();
        BaseListEntity<TerminalEntity> entity = gson.fromJson(result, type);
        // Any status other than "success", or null data, leaves the rows unchanged; comparing from
        // the literal also covers a null status.
        if (entity != null && "success".equals(entity.getStatus())) {
            if (entity.getData() != null) {
                list.clear();
                list.addAll(entity.getData());
                adapter.notifyDataSetChanged();
            }
        }
    }
}
