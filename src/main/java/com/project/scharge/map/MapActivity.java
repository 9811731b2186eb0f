/*
 * Shows an AMap map whose content depends on the "index" extra set by createIntent. With index 1
 * it fetches every station from "station/searchAll" and draws them as one multi-point overlay at a
 * wide zoom. With index 2 it centres on the shared Location, turns on the location dot and, once
 * the location permission check passes, fetches nearby stations from "station/search" and adds one
 * marker each. The nearby results are kept in list, and each marker's period value points back
 * into that list so a tapped info window opens the matching station. Each lifecycle callback is
 * forwarded to the MapView.
 */
package com.project.scharge.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MultiPointItem;
import com.amap.api.maps.model.MultiPointOverlay;
import com.amap.api.maps.model.MultiPointOverlayOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.scharge.R;
import com.project.scharge.activity.PowerContentActivity;
import com.project.scharge.base.BaseActivity;
import com.project.scharge.biz.HttpBack;
import com.project.scharge.biz.Okhttp;
import com.project.scharge.entity.BaseEntity;
import com.project.scharge.entity.BaseListEntity;
import com.project.scharge.entity.Location;
import com.project.scharge.entity.PowerItemEntity;
import com.project.scharge.entity.PowerListEntity;
import com.project.scharge.utils.PermissionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class MapActivity extends BaseActivity {
    @BindView(R.id.map)
    MapView mapView;
    /**
     * Taken from mapView in initViews, after mapView.onCreate; every later map call uses it.
     */
    private AMap aMap;
    /**
     * Filled only by back(); marker periods are 1-based positions in this list, so its order must
     * match the order markers were added.
     */
    private List<PowerItemEntity> list=new ArrayList<>();
    /**
     * Created only in the index 1 path by initViewAll, before allBack can call setItems on it.
     */
    private MultiPointOverlay multiPointOverlay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // Binding must come before initViews, because initViews reads the bound mapView.
        ButterKnife.bind(this);
        initViews(savedInstanceState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view gets the same bundle, which reaches mapView.onCreate in initViews when the
        // activity is recreated.
        mapView.onSaveInstanceState(outState);
    }

    /**
     *index=1:寻找充电
     * index=2:地图充电
     * @param context 当前上下文对象
     */
    public static Intent createIntent(Context context,int index) {
        Intent intent = new Intent(context, MapActivity.class);
        // Read back in initViews, where a missing extra becomes 0.
        intent.putExtra("index", index);
        return intent;
    }
    private void initViews(Bundle savedInstanceState) {
        //创建地图
        mapView.onCreate(savedInstanceState);
        // 初始化高德地图
        aMap = mapView.getMap();
        // With 0 or any value other than 1 or 2, the default branch leaves the title alone and
        // loads no stations.
        int index=getIntent().getIntExtra("index",0);
        switch (index){
            default:
                break;
            case 1:
                //寻找充电
                titleBar.setTitle(R.string.look_for_charge);
                initViewAll();
                break;
            case 2:
                titleBar.setTitle(R.string.map_charge);
                initView();
                //地图充电
                break;
        }
    }

    /**
     * 初始化全部标识点
     */
    private void initViewAll(){
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        // Zoom 4 gives a wide view so the full station set can be seen at once.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(4));
        MultiPointOverlayOptions multiPointOverlayOptions = new MultiPointOverlayOptions();
        multiPointOverlayOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.marker_blue)));
        // An anchor of 0.5, 0.5 centres each icon on its coordinate instead of hanging it from the
        // point.
        multiPointOverlayOptions.anchor(0.5f, 0.5f);
        multiPointOverlay = aMap.addMultiPointOverlay(multiPointOverlayOptions);
        // The overlay is created first because allBack fills it when the response arrives.
        initAllData();
    }
    private void initAllData(){
        showLoading();
        // No request parameters are sent; the loading indicator is hidden on both the error and
        // the success path.
        new Okhttp("station/searchAll",null).post(new HttpBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                allBack(response);
            }
        });
    }
    private void allBack(String response){
        // The anonymous TypeToken keeps the generic element type so Gson builds PowerItemEntity
        // objects rather than maps.
        BaseListEntity<PowerItemEntity> base=new Gson().fromJson(response,new TypeToken<BaseListEntity<PowerItemEntity>>(){}.getType());
        if (base!=null) {
            if ("success".equals(base.getStatus())) {
                // A null or empty data list leaves the overlay as it was.
                if (base.getData() != null &&base.getData().size()>0){
                    List<MultiPointItem> multiPointItemList=new ArrayList<>();
                    for (int i = 0; i <base.getData().size() ; i++) {
                        // getMapWei goes in as latitude and getMapJing as longitude, matching the
                        // LatLng(latitude, longitude) order; addMarker uses the same pairing.
                        MultiPointItem multiPointItem = new MultiPointItem(new LatLng(base.getData().get(i).getMapWei(), base.getData().get(i).getMapJing()));
                        multiPointItemList.add(multiPointItem);
                    }
                    // setItems replaces the overlay's items with this list in one call.
                    multiPointOverlay.setItems(multiPointItemList);
                }
            }
        }
    }
    private void initView() {
        aMap.setTrafficEnabled(false);// 关闭实时路况图层，aMap是地图控制器对象
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
        //初始化定位蓝点
        MyLocationStyle myLocationStyle=new MyLocationStyle();
        //连续定位（2秒1次定位）
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);//连续定位、蓝点不会移动到地图中心点，定位点依照设备方向旋转，并且蓝点会跟随设备移动。
        // Centres on whatever the Location singleton holds now; the zoom of 13 set above is kept.
        aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(Location.getInstance().getLatitude(), Location.getInstance().getLongitude())));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        // The nearby request runs only when this check returns true; otherwise this method adds no
        // markers.
        if (PermissionUtil.check(this, 0, "android.permission.ACCESS_FINE_LOCATION")) {
            initData();

        }
        //设置标识点窗口间的点击事件
        aMap.setOnInfoWindowClickListener(marker -> startActivity(PowerContentActivity.createIntent(MapActivity.this,list.get(marker.getOptions().getPeriod()-1).getId())));
    }
    /**
     * PowerItemEntity 周边充电列表信息
     */
    private void initData(){
        showLoading();
        // Alternating key and value entries: "jingdu" with the longitude, "weidu" with the
        // latitude and "address" with the city, with the numbers turned into strings by the + ""
        // concatenation.
        List<String> strings= Arrays.asList("jingdu",Location.getInstance().getLongitude()+"",
                "weidu",Location.getInstance().getLatitude()+"","address",Location.getInstance().getCity());
        new Okhttp("station/search",strings).post(new HttpBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoading();
                back(response);
            }
        });
    }
    private void back(String response){
        BaseEntity<PowerListEntity> base=new Gson().fromJson(response,new TypeToken<BaseEntity<PowerListEntity>>(){}.getType());
        if (base!=null) {
            if ("success".equals(base.getStatus())) {
                // Only a non-empty result replaces the stored list; otherwise list and markers
                // stay as they were.
                if (base.getData() != null && base.getData().getList().size()>0){
                    // Clearing before addAll keeps indexes starting at 0, so they line up with the
                    // periods addMarker assigns.
                    list.clear();
                    list.addAll(base.getData().getList());
                    addMarker();
                }
            }
        }
    }
    private void addMarker(){
        for (int i = 0; i <list.size() ; i++) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(new LatLng(list.get(i).getMapWei(),list.get(i).getMapJing()));
            // The title and snippet show in the info window, and period i+1 is what the click
            // listener maps back to list.
            markerOption.title(list.get(i).getName()).snippet(list.get(i).getAddressStreet()).period(i+1);
            markerOption.draggable(false);//设置Marker不可拖动
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_mark)));
            markerOption.setFlat(true);//设置marker平贴地图效果
            aMap.addMarker(markerOption);
        }

    }

    @Override
    public int setTitle() {
        return 0;
    }
}
