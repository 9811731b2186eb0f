/*
 * Runs a paged search and lists the results, ten-plus rows at a time in pages of 20, in a
 * refreshable list. Each request posts to "station/search" with the current longitude and
 * latitude, the "address" and "key" extras of the launching intent, and the current page number. A
 * pull-down resets page to 1 and replaces the list. Load-more raises page and appends, unless the
 * last response was flagged as the last page. The fields page, isLast and list are shared by the
 * refresh listener and the response callback. Tapping a row with a non-empty id opens
 * PowerContentActivity for that id.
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
import com.project.scharge.utils.PermissionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class SearchPowerResultActivity extends BaseActivity {

    @BindView(R.id.listview)
    ListView mListview;


    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;

    /**
     * Rows shown by the adapter. They are replaced on page 1 and appended on later pages, and each
     * change is followed by notifyDataSetChanged.
     */
    private List<PowerItemEntity> list = new ArrayList<>();

    /**
     * One-based page of the next or current request. It is stepped back when a load-more fails so
     * the same page is asked for again.
     */
    private int page = 1;

    /**
     * Last-page flag from the latest response that held items. Once true, load-more only closes
     * the footer and shows a toast.
     */
    private boolean isLast;

    private PowerItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_xrefresh_listview);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public int setTitle() {
        return R.string.search_power;
    }

    /**
     * The two extras are read back from getIntent() on every request, not cached.
     */
    public static Intent createIntent(Context context,String address,String key){


        Intent intent = new Intent(context,SearchPowerResultActivity.class);

        intent.putExtra("address",address);

        intent.putExtra("key",key);

        return intent;
    }

    private void initViews() {

        adapter = new PowerItemAdapter(list);

        mListview.setAdapter(adapter);

        mListview.setOnItemClickListener((adapterView,view,i,l)->{
            startPowerContent(i);
        });


        XRefreshBiz.init(xRefreshView, true, true, new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {

                // The list is cleared only when the page-1 response arrives with items, so old
                // rows stay visible while the refresh runs.
                page = 1;

                initData();

            }

            @Override
            public void onLoadMore(boolean isSilence) {

                // Without this check a further page would be requested past the end.
                if (isLast) {
                    xRefreshView.stopLoadMore();
                    Toast.makeText(SearchPowerResultActivity.this, getString(R.string.xrefreshview_footer_hint_complete), Toast.LENGTH_SHORT).show();
                } else {
                    // Example: page 2 becomes 3 before the request, and if it fails the error path
                    // puts it back to 2.
                    page++;

                    initData();

                }
            }
        });


        // Triggers the refresh view's own refresh for the first load, so page 1 is fetched the
        // same way as a pull-down.
        xRefreshView.startRefresh();


    }

    private void startPowerContent(int i){

        // TextUtils.isEmpty counts null as empty, so rows without an id do nothing when tapped.
        if(!TextUtils.isEmpty(list.get(i).getId())){
            startActivity(PowerContentActivity.createIntent(this,list.get(i).getId()));
        }
    }


    private void initData() {

        // Without the location permission no request is sent, and the else branch closes both
        // indicators and undoes the page step.
        if (PermissionUtil.check(this, 0, "android.permission.ACCESS_FINE_LOCATION")) {



            // Parameters are alternating name/value strings. The coordinates become strings by
            // concatenation, and the page size is fixed at 20.
            new Okhttp("station/search", Arrays.asList(
                    "jingdu",
                    Location.getInstance().getLongitude() + "",
                    "weidu",
                    Location.getInstance().getLatitude() + "",
                    "address",
                    getIntent().getStringExtra("address"),
                    "key", getIntent().getStringExtra("key"),
                    "pageNo", page + "",
                    "pageSize", "20")).post(new HttpBack() {
                @Override
                public void onError(Call call, Exception e, int requestId) {

                    // Both indicators are stopped because it is not known whether a refresh or a
                    // load-more started the call. Page 1 is never lowered.
                    xRefreshView.stopRefresh();
                    xRefreshView.stopLoadMore();
                    if (page > 1) page--;
                }

                @Override
                public void onResponse(String response, int requestId) {

                    xRefreshView.stopRefresh();
                    xRefreshView.stopLoadMore();

                    // The TypeToken keeps the generic PowerListEntity type so Gson can fill
                    // entity.getData().
                    BaseEntity<PowerListEntity> entity = new Gson().fromJson(response, new TypeToken<BaseEntity<PowerListEntity>>() {
                    }.getType());


                    if (entity != null && "success".equals(entity.getStatus())) {


                        if (entity.getData() != null) {

                            // An empty page changes nothing: the old rows and the isLast value
                            // both stay. For example, a refresh that returns zero items keeps the
                            // previous results.
                            if (entity.getData().getList().size() > 0) {


                                isLast = entity.getData().isLastPage();

                                // Page 1 replaces the rows and any later page appends to them.
                                if (page == 1) {
                                    list.clear();
                                }

                                list.addAll(entity.getData().getList());
                                adapter.notifyDataSetChanged();

                            }


                        }

                    }


                }
            });


        } else {
            xRefreshView.stopRefresh();
            xRefreshView.stopLoadMore();
            if (page > 1) page--;
        }


    }

}
