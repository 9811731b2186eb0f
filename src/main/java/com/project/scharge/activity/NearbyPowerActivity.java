/*
 * Lists charging stations near the user's current location in a pull-to-refresh list, fetching 20
 * at a time from "station/search". The XRefreshView listener drives paging: pulling down resets
 * page to 1 and pulling up advances it unless the last response flagged the final page, and both
 * paths call initData. Its callback stops both indicators and passes the body to back(), which
 * replaces the rows on page 1 and appends them otherwise. The rows live in one list shared with
 * the adapter, and tapping a row with a non-empty id opens PowerContentActivity for that id.
 */
package com.project.scharge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.scharge.R;
import com.project.scharge.adapter.PowerItemAdapter;
import com.project.scharge.base.BaseActivity;
import com.project.scharge.biz.HttpBack;
import com.project.scharge.biz.Okhttp;
import com.project.scharge.biz.XRefreshBiz;
import com.project.scharge.entity.BaseEntity;
import com.project.scharge.entity.Location;
import com.project.scharge.entity.PowerItemEntity;
import com.project.scharge.entity.PowerListEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class NearbyPowerActivity extends BaseActivity {

    @BindView(R.id.listview)
    ListView mListview;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;

    /**
     * Reads the list directly, so every change to the list must be followed by
     * notifyDataSetChanged for the rows to redraw.
     */
    private PowerItemAdapter adapter;
    /**
     * The adapter holds this same instance, so it is only cleared and appended to, never
     * reassigned.
     */
    private List<PowerItemEntity> list = new ArrayList<>();
    /**
     * One-based page sent as pageNo; onLoadMore advances it before the request and onError rolls
     * it back.
     */
    private int page = 1;
    /**
     * Copied from the lastPage flag of the latest non-empty response; while true, pulling up only
     * stops the footer and shows the "complete" hint.
     */
    private boolean isLast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_xrefresh_listview);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public int setTitle() {
        return R.string.nearby_power;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, NearbyPowerActivity.class);
    }

    private void initViews() {
        adapter = new PowerItemAdapter(list);
        mListview.setAdapter(adapter);

        // Rows with an empty or missing id ignore the tap.
        mListview.setOnItemClickListener((parent, view, position, id) -> {
            if(!TextUtils.isEmpty(list.get(position).getId())){
                startActivity(new Intent(this, PowerContentActivity.class).putExtra("id", list.get(position).getId()));
            }
        });
        XRefreshBiz.init(xRefreshView, true, true, new XRefreshView.SimpleXRefreshListener(){
            @Override
            public void onRefresh(boolean isPullDown) {
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(boolean isPullUp) {
                if(isLast){
                    xRefreshView.stopLoadMore();
                    Toast.makeText(NearbyPowerActivity.this, getString(R.string.xrefreshview_footer_hint_complete), Toast.LENGTH_SHORT).show();
                }else {
                    page++;
                    initData();
                }
            }
        });
        // Starts the first pull-down refresh so that page 1 loads through onRefresh, the same path
        // a user refresh takes.
        xRefreshView.startRefresh();
    }

    private void initData() {
        // Location is read when each request is built: longitude goes under "jingdu", latitude
        // under "weidu" and the city under "address", with the page size fixed at 20.
        new Okhttp("station/search", Arrays.asList("jingdu", Location.getInstance().getLongitude() + ""
                , "weidu", Location.getInstance().getLatitude() + ""
                , "address", Location.getInstance().getCity()
                , "pageNo", page + ""
                , "pageSize", "20")).post(new HttpBack(){

            @Override
            public void onError(Call call, Exception e, int id) {
                xRefreshView.stopRefresh();
                xRefreshView.stopLoadMore();
                // Undoes the increment from onLoadMore, so after a failed load of page 3 page is
                // back at 2 and the next pull-up asks for page 3 again; page 1 is never lowered.
                if (page > 1) page--;
            }

            @Override
            public void onResponse(String response, int id) {
                xRefreshView.stopRefresh();
                xRefreshView.stopLoadMore();
                back(response);
            }
        });
    }

    private void back(String response) {
        BaseEntity<PowerListEntity> entity = new Gson().fromJson(response, new TypeToken<BaseEntity<PowerListEntity>>(){}.getType());
        if(entity != null && "success".equals(entity.getStatus()) && entity.getData() != null){
            // An empty page changes nothing, so the rows, the adapter and isLast keep their
            // earlier values.
            if(entity.getData().getList().size() > 0) {
                isLast = entity.getData().isLastPage();
                // Page 1 comes from a refresh, so it replaces the old rows, while later pages are
                // appended.
                if(page == 1){
                    list.clear();
                }
                list.addAll(entity.getData().getList());
                adapter.notifyDataSetChanged();
            }
        }
    }
}
