/*
 * Shows the user's favourite stations, with pull-down refresh only. Each refresh sends the current
 * longitude and latitude to the favourite station endpoint. back() replaces every row, but only
 * when the status is "success" and data is present. The adapter's rows show image, name, type and
 * owner, price per unit, address, state and distance. Tapping a row with an id opens that
 * station's detail screen.
 */
package com.project.scharge.activity;

import android.annotation.SuppressLint;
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
import com.project.scharge.base.BaseFragment;
import com.project.scharge.biz.HttpBack;
import com.project.scharge.biz.Okhttp;
import com.project.scharge.biz.XRefreshBiz;
import com.project.scharge.entity.BaseListEntity;
import com.project.scharge.entity.Location;
import com.project.scharge.entity.PowerItemEntity;
import com.project.scharge.utils.ImgUtil;
import com.project.scharge.utils.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class CollectionPowerFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews runs before the view is returned and starts a refresh right away, so the first
        // request goes out during onCreateView.
        View view = inflater.inflate(R.layout.layout_xrefresh_listview, container, false);
        initViews(view);
        return view;
    }

    public static CollectionPowerFragment newInstance() {
        return new CollectionPowerFragment();
    }

    /**
     * Set in initViews; used by the request callbacks to stop the indicator.
     */
    private XRefreshView xRefreshView;
    private List<PowerItemEntity> list = new ArrayList<>();
    private MyAdapter adapter;

    private void initViews(View view) {
        xRefreshView = view.findViewById(R.id.xRefreshView);
        final ListView listView = view.findViewById(R.id.listview);
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            // Rows whose id is null or empty do nothing when tapped.
            if (!TextUtils.isEmpty(list.get(position).getId()))
                startActivity(
                        PowerContentActivity.createIntent(getActivity(), list.get(position).getId())
                );
        });
        XRefreshBiz.init(xRefreshView, true, false, new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                initData();
            }
        });
        xRefreshView.startRefresh();
    }

    private void initData() {
        // The coordinates are read from the Location singleton on every request, so each refresh
        // uses the latest stored position.
        new Okhttp("station/favor_list", Arrays.asList(
                "jingdu", Location.getInstance().getLongitude() + "",
                "weidu", Location.getInstance().getLatitude() + ""
        )).post(new HttpBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only the indicator stops, and the previous rows stay.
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
        Type type = new TypeToken<BaseListEntity<PowerItemEntity>>() {
        }.getType();
        BaseListEntity<PowerItemEntity> entity = gson.fromJson(result, type);
        // Comparing from the literal also handles a null status. Any status other than "success",
        // or null data, leaves the rows unchanged.
        if (entity != null && "success".equals(entity.getStatus())) {
            if (entity.getData() != null) {
                list.clear();
                list.addAll(entity.getData());
                adapter.notifyDataSetChanged();
            }
        }
    }

    class MyAdapter extends BaseAdapter {

        class ViewHolder {
            @BindView(R.id.iv_pic)
            ImageView ivPic;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_owner)
            TextView tvOwner;
            @BindView(R.id.tv_price_charge)
            TextView tvPriceCharge;
            @BindView(R.id.tv_address)
            TextView tvAddress;
            @BindView(R.id.tv_state)
            TextView tvState;
            @BindView(R.id.tv_distince)
            TextView tvDistance;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public int getCount() {
            // Returns 0 when list is null.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A recycled row reuses the holder kept in its tag; otherwise item_power_termin is
            // inflated and a new holder is stored on it.
            if (view != null && view.getTag() != null)
                viewHolder = (ViewHolder) view.getTag();
            else {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_power_termin, viewGroup, false);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            }
            PowerItemEntity entity = list.get(i);
            ImgUtil.setImage(viewHolder.ivPic.getContext(), entity.getHeadImg(), viewHolder.ivPic);
            viewHolder.tvName.setText(Util.getString(entity.getName()));
            // Type and owner are joined with a colon, e.g. "A:B".
            viewHolder.tvOwner.setText(Util.getString(entity.getType()) + ":" + Util.getString(entity.getOwner()));
            // The price is passed through Util.getDouble and turned into a string, then given to
            // Util.getColorString with the emphasize colour and the 元/度 unit.
            viewHolder.tvPriceCharge.setText(
                    Util.getColorString("", Util.getDouble(entity.getPriceCharge()) + "", "元/度", R.color.emphasize)
            );
            viewHolder.tvAddress.setText(Util.getString(entity.getAddress()));
            viewHolder.tvState.setText(Util.getString(entity.getPointStat()));
            // The distance is divided by 1000.0, e.g. 1234 becomes 1.234, passed to Util.getDouble
            // with 2, and followed by 公里.
            viewHolder.tvDistance.setText(Util.getDouble(entity.getDistince() / 1000.0, 2) + "公里");
            return view;
        }
    }
}
