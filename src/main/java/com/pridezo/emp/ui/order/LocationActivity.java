/*
 * Lets the user pick a community address on a Baidu map and returns it to the caller as a
 * UserPartInfoBean result. On start the map is centred on the saved coordinates from the incoming
 * bundle, or else on the app's last location fix. Each time the map stops moving, its centre is
 * reverse-geocoded and searched for nearby POIs, filling the map list with the geocoded place on
 * top. A second screen searches nearby POIs by typed keyword around the same centre. The shared
 * VIEW_TYPE field records which screen sent the latest request, and both result listeners route
 * their answers by it. Tapping a POI in either list reverse-geocodes it again to fill in province
 * and district, then sets the result and finishes.
 */
package com.pridezo.emp.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.LocationAddressAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.UserPartInfoBean;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;

import it.carlom.stikkyheader.core.StikkyHeaderBuilder;
import it.carlom.stikkyheader.core.animator.AnimatorBuilder;
import it.carlom.stikkyheader.core.animator.HeaderStikkyAnimator;

import java.util.Collections;

/**
 * des:选择地址
 */
public class LocationActivity extends BaseActivity {

    /**
     * Used both for the initial map status and for every animateMapStatus call, so the camera
     * always returns to this level.
     */
    private float zoom = 18;//当前请求的缩放等级
    /**
     * The map and search modes are also passed to LocationAddressAdapter.setViewType to pick the
     * row layout.
     */
    private static final int VIEW_TYPE_MAP = 1;//地图控件
    public static final int VIEW_TYPE_SEARCH = 2;//选择小区控件
    /**
     * Mode of the most recent request. The listeners read it when an answer arrives, so an answer
     * is routed by the current mode rather than by the mode that sent it.
     */
    private int VIEW_TYPE;

    @BindView(R.id.llAllMap)
    LinearLayout llAllMap;
    @BindView(R.id.tvAddressSearch)
    TextView tvAddressSearch;
    @BindView(R.id.rlStikkyHeader)
    RelativeLayout rlStikkyHeader;//顶部搜索框
    @BindView(R.id.mapView)
    MapView mapView;//百度地图
    @BindView(R.id.ivLocation)
    ImageView ivLocation;
    @BindView(R.id.ivCurrentPosition)
    ImageView ivCurrentPosition;//定位当前位置
    @BindView(R.id.lvAddress)
    ListView lvAddress;
    @BindView(R.id.llSearchView)
    LinearLayout llSearchView;//搜索界面
    @BindView(R.id.imgbtnBackSearch)
    ImageButton imgbtnBackSearch;//返回按钮
    @BindView(R.id.edSearch)
    EditText edSearch;//搜索框
    @BindView(R.id.tvSearch)
    TextView tvSearch;//搜索
    @BindView(R.id.lvSearchAddress)
    ListView lvSearchAddress;

    private LocationAddressAdapter locationAddressAdapter;//定位显示地址适配器
    private LocationAddressAdapter searchAddressAdapter;//搜索列表

    private PoiSearch mPoiSearch;
    private BaiduMap mBaiduMap;
    private LatLng currentLL; //Mark Point的经纬度
    /**
     * One reused object, mutated in place on each reverse-geocode answer. The map list holds this
     * same reference, so later answers rewrite the top entry.
     */
    private PoiInfo poiInfo;
    /**
     * Null when the caller passed no bean, which counts the same as having no saved address.
     */
    private UserPartInfoBean userPartInfoBean;//原有的地址坐标
    private GeoCoder geoCoder;//地址编码反编码
    private GeoCoder selectGeoCoder;//选择地址时的反编码

    @Override
    protected View getLoadingTargetView() {

        // showLoading and hideLoading put their indicator over the search result list, not over
        // the map list.
        return lvSearchAddress;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // getSerializable returns null for a missing key, so a launch without the extra simply
        // starts from the location fix.
        userPartInfoBean = (UserPartInfoBean) bundle.getSerializable("userPartInfoBean");
    }

    @Override
    protected int getContentViewLayoutID() {

        return R.layout.activity_location;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("选择小区");
        tvAddressSearch.setOnClickListener(this);
        ivCurrentPosition.setOnClickListener(this);
        locationAddressAdapter = new LocationAddressAdapter(this, new LocationAddressAdapter.MyItemClick() {
            @Override
            public void onClick(PoiInfo poiInfo) {
                selectAddress(poiInfo);
            }

        });
        // The search header sticks to the map list and shrinks to at least dp_150 as the list
        // scrolls, driving the parallax in ParallaxStikkyAnimator.
        StikkyHeaderBuilder.stickTo(lvAddress)
                .setHeader(rlStikkyHeader)
                .minHeightHeaderDim(R.dimen.dp_150)
                .animator(new ParallaxStikkyAnimator())
                .build();
        lvAddress.setAdapter(locationAddressAdapter);
        initSearchView();

        geoCoder = GeoCoder.newInstance();//用于经纬度与地址之间的转换

        mBaiduMap = mapView.getMap();//百度地图

        mPoiSearch = PoiSearch.newInstance();//poi检索

        //隐藏百度地图logo
        int childCount = mapView.getChildCount();
        // Every ImageView child of the MapView is hidden, not only the first one found.
        for (int i = 0; i < childCount; i++) {
            View child = mapView.getChildAt(i);
            if (child instanceof ImageView) {
                child.setVisibility(View.GONE);
            }
        }
        mapView.showScaleControl(false);//隐藏比例尺与缩放控件
        mapView.showZoomControls(false);
        mBaiduMap.setMyLocationEnabled(true);
        mapView.setLongClickable(true);
        //设置定位图层为跟随模式
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING,
                true, null));
        //设置缩放等级
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoom).build()));
        // All three listeners must be attached before showCurrentLocationInformation sends its
        // first requests, or their answers would be lost.
        mBaiduMap.setOnMapStatusChangeListener(new MyMapStatusChangeListener());
        geoCoder.setOnGetGeoCodeResultListener(new MyGetGeoCoderResultListener());
        mPoiSearch.setOnGetPoiSearchResultListener(new MyGetPoiSearchResult());
        showCurrentLocationInformation();
    }

    /**
     * description::选择地址
     */
    private void selectAddress(final PoiInfo poiInfo) {
        // A separate coder is used per selection, so the shared geoCoder listener keeps serving
        // the map list.
        if (selectGeoCoder != null) {
            selectGeoCoder.destroy();
        }
        // Destroying the earlier coder first means only the most recent tap can deliver a result
        // and finish the screen.
        selectGeoCoder = GeoCoder.newInstance();
        selectGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // The POI list is not read here, but a null list still drops the answer, so no
                // result is set for that tap.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR
                        || result.getPoiList() == null) {
                    return;
                }
                Intent intent = new Intent();
                // A new bean that shadows the field, so the bean the caller passed in is left
                // unchanged.
                UserPartInfoBean userPartInfoBean = new UserPartInfoBean();
                // Coordinates come from the picked POI's location. They are empty strings when it
                // has no location.
                userPartInfoBean.latitude = poiInfo.location == null ? "" : String.valueOf(poiInfo.location.latitude);
                userPartInfoBean.longitude = poiInfo.location == null ? "" : String.valueOf(poiInfo.location.longitude);
                // Address and name are joined with no separator; for example, address "Main St 5"
                // and name "Park View" give "Main St 5Park View".
                userPartInfoBean.serviceAddress = poiInfo.address + poiInfo.name;
                userPartInfoBean.communityName = poiInfo.name;
                // Only province and district come from the reverse geocode; every other field
                // comes from the tapped POI.
                userPartInfoBean.provinceName = result.getAddressDetail().province;
                userPartInfoBean.districtName = result.getAddressDetail().district;
                intent.putExtra("userPartInfoBean", userPartInfoBean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        selectGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(poiInfo.location));
    }

    /**
     * description::初始化搜索界面View
     */
    private void initSearchView() {
        edSearch.setHint("请输入小区或大厦、街道名称");

        imgbtnBackSearch.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        searchAddressAdapter = new LocationAddressAdapter(this, new LocationAddressAdapter.MyItemClick() {
            @Override
            public void onClick(PoiInfo poiInfo) {
                selectAddress(poiInfo);
            }
        });
        searchAddressAdapter.setViewType(VIEW_TYPE_SEARCH);
        lvSearchAddress.setAdapter(searchAddressAdapter);
    }

    /**
     * description::通过经纬度查询某些位置(检索周边)
     */
    public void setrReverseGeoCodeOrSearchNearby(LatLng location, int viewType) {
        // Must be set before either request goes out, because the listeners check it when the
        // answers come back.
        VIEW_TYPE = viewType;
        String key = "";
        switch (viewType) {
            case VIEW_TYPE_MAP:
                //通过经纬度获取地理信息
                // The map list is cleared for the new centre before both requests go out, so
                // neither answer depends on the other arriving first or at all.
                locationAddressAdapter.clearList();
                // The toast is only a warning; both requests are still sent.
                if (!NetStateUtil.checkNet(mContext)) {
                    ToastAlone.showToastShort((Activity) mContext, R.string.no_internet);
                }
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(location));
                // Map mode always searches with this fixed keyword, while search mode uses the
                // typed text.
                key = "小区";
                break;
            case VIEW_TYPE_SEARCH:
                // Loading is shown only in search mode; hideLoading runs on every POI answer in
                // either mode.
                showLoading();
                key = edSearch.getText().toString();//搜索的关键字
                break;
        }
        //关键字搜索
        PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption();
        poiNearbySearchOption.location(location);
        poiNearbySearchOption.keyword(key);
        // Radius is in metres, so results lie within 1 km of the given point.
        poiNearbySearchOption.radius(1000);
        mPoiSearch.searchNearby(poiNearbySearchOption);
    }

    /**
     * description::显示当前位置
     */
    private void showCurrentLocationInformation() {
        // 清除地图上的覆盖物
        mBaiduMap.clear();
        // 构造定位数据
        float accuracy = BaseApplication.bdLocation == null ? 0 : BaseApplication.bdLocation.getRadius();// 获取定位精度
        float direction = BaseApplication.bdLocation == null ? 0 : BaseApplication.bdLocation.getDirection();// 获取手机方向
        double latitude = BaseApplication.bdLocation == null ? 0 : BaseApplication.bdLocation.getLatitude();// 获取纬度坐标
        double longitude = BaseApplication.bdLocation == null ? 0 : BaseApplication.bdLocation.getLongitude();// 获取经度坐标

        // Also covers mapView being nulled in onDestroy. Without a fix, only saved coordinates
        // let the screen go on.
        boolean hasSaved = userPartInfoBean != null && !TextUtils.isEmpty(userPartInfoBean.latitude) && !TextUtils.isEmpty(userPartInfoBean.longitude);
        // With no fix and no saved address, nothing is requested and both the map list and
        // currentLL stay empty.
        if (mapView == null || (BaseApplication.bdLocation == null && !hasSaved)) {
            return;
        }

        // When there is no fix, this is built from zeros but never applied, thanks to the guard
        // below.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(accuracy)
                .direction(direction).latitude(latitude)
                .longitude(longitude).build();
        // 设置定位数据
        if (BaseApplication.bdLocation != null) {
            // The my-location dot is shown only for a real fix, even when the map is centred on a
            // saved address.
            mBaiduMap.setMyLocationData(locData);
        }
        //有原有地址坐标时优先定位到原有地址
        if (userPartInfoBean != null && !TextUtils.isEmpty(userPartInfoBean.latitude) && !TextUtils.isEmpty(userPartInfoBean.longitude)) {
            // Saved strings are parsed as numbers; for example, "30.5" and "114.3" give
            // LatLng(30.5, 114.3), and the camera animates there.
            currentLL = new LatLng(Double.valueOf(userPartInfoBean.latitude), Double.valueOf(userPartInfoBean.longitude));
            animateMapStatus();
        } else {
            // Without a saved address, the search point is the fix, and the camera is not moved
            // here.
            currentLL = new LatLng(latitude, longitude);
        }
        // Runs in both branches, so the first list load never waits for the camera to move.
        setrReverseGeoCodeOrSearchNearby(currentLL, VIEW_TYPE_MAP);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Only the camera moves here; with no fix the target is 0, 0. The list refreshes
            // through onMapStatusChangeFinish once the map reports that the move has ended.
            case R.id.ivCurrentPosition:
                double latitude = BaseApplication.bdLocation != null ? BaseApplication.bdLocation.getLatitude() : 0;
                double longitude = BaseApplication.bdLocation != null ? BaseApplication.bdLocation.getLongitude() : 0;
                currentLL = new LatLng(latitude, longitude);
                animateMapStatus();
                break;
            case R.id.tvAddressSearch:
                // Switches to the search screen and gives the edit box focus before the keyboard
                // opens, so typing goes into edSearch.
                showMapView(false);
                edGetFocus();
                ViewDataUtils.openKeyboard(this, v);
                break;
            case R.id.imgbtnBackSearch:
                backSearch();
                break;
            case R.id.tvSearch:
                // An empty query clears earlier results and sends no request.
                if (TextUtils.isEmpty(edSearch.getText().toString())) {
                    searchAddressAdapter.clearList();
                    ToastAlone.showToastShort(this, "请输入小区或大厦、街道名称");
                    return;
                }
                // The keyword search is centred on currentLL, the last map centre, not on the
                // device's location.
                setrReverseGeoCodeOrSearchNearby(currentLL, VIEW_TYPE_SEARCH);
                break;
        }

    }

    /**
     * description::sdk生成MapStatus,定位到指定位置
     */
    private void animateMapStatus() {
        // Also used by the current-position button, so both paths end at the same zoom level.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(currentLL, zoom);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }

    /**
     * description::让搜索框获取焦点
     */
    private void edGetFocus() {
        // The box is made focusable in touch mode first; otherwise requestFocus would not take
        // effect from the search button.
        edSearch.setFocusable(true);
        edSearch.setFocusableInTouchMode(true);
        edSearch.requestFocus();
    }

    /**
     * description::切换地图页面与搜索页面
     */
    private void showMapView(boolean show) {
        // The two screens are exclusive: exactly one of llAllMap and llSearchView is visible after
        // this call.
        if (show) {
            llAllMap.setVisibility(View.VISIBLE);
            llSearchView.setVisibility(View.GONE);
        } else {
            llAllMap.setVisibility(View.GONE);
            llSearchView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * description::返回地图页面并清空搜索
     */
    private void backSearch() {
        // Clearing the text and the list means the search screen opens empty the next time.
        showMapView(true);
        edSearch.setText("");
        searchAddressAdapter.clearList();
    }

    @Override
    public void onDestroy() {
        // 退出时关闭定位图层并销毁地图
        mBaiduMap.setMyLocationEnabled(false);
        // Every search object is destroyed before the map view, and selectGeoCoder only if a POI
        // was ever tapped.
        geoCoder.destroy();
        mPoiSearch.destroy();
        if (selectGeoCoder != null) {
            selectGeoCoder.destroy();
        }
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back on the search screen returns to the map instead of closing the activity.
        if (llSearchView.getVisibility() == View.VISIBLE) {
            backSearch();
        } else {
            finish();
        }
    }

    /**
     * description::地理编码返回monitor
     */
    private class MyGetGeoCoderResultListener implements OnGetGeoCoderResultListener {
        /**
         * Forward geocoding is never requested, so this callback stays empty.
         */
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        }

        /**
         * description::通过经纬度查询到某些位置
         */
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // An empty poi list is ignored; the map list then holds only the nearby POIs.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR
                    || result.getPoiList() == null || result.getPoiList().isEmpty()) {
                return;
            }
            // Created lazily on the first usable answer and reused after that.
            if (poiInfo == null) {
                poiInfo = new PoiInfo();
            }
            // For example, an answer whose first POI is named "Park View" yields a top entry named
            // "Park View" carrying the answer's own address and location.
            poiInfo.address = result.getAddress();
            poiInfo.location = result.getLocation();
            poiInfo.name = result.getPoiList().get(0).name;
            // Only map mode uses this. The entry goes to the top of the list, once, whether the
            // nearby POIs of onGetPoiResult are there yet or not.
            switch (VIEW_TYPE) {
                case VIEW_TYPE_MAP:
                    // The list is cleared before each map request, so this check normally finds it
                    // absent and inserts it at index 0.
                    if (!locationAddressAdapter.getList().contains(poiInfo)) {
                        locationAddressAdapter.getList().add(0, poiInfo);
                    }
                    locationAddressAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }


    /**
     * Poi检索结果
     */
    private class MyGetPoiSearchResult implements OnGetPoiSearchResultListener {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // Called before any check, so the indicator is removed even when the answer is an
            // error.
            hideLoading();
            // Only the search screen reacts to a failed search; every error code clears it and
            // reports no result.
            if (poiResult == null || poiResult.error != SearchResult.ERRORNO.NO_ERROR
                    || poiResult.getAllPoi() == null) {

                // In map mode a failed search leaves the list as it is, holding only the
                // reverse-geocoded entry if one has arrived.
                if (VIEW_TYPE == VIEW_TYPE_SEARCH) {
                    searchAddressAdapter.clearList();
                    ToastAlone.showToastShort((Activity) mContext, "没有找到检索结果");
                }
                return;
            }
            if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                switch (VIEW_TYPE) {
                    case VIEW_TYPE_MAP:
                        // Replaces the nearby POIs of an earlier answer, keeping the
                        // reverse-geocoded entry on top.
                        locationAddressAdapter.getList().retainAll(Collections.singletonList(poiInfo));
                        // Until the first reverse-geocode answer, poiInfo is null, retainAll
                        // removes every element, and the list holds only these nearby POIs.
                        locationAddressAdapter.addListBottom(poiResult.getAllPoi());
                        break;
                    case VIEW_TYPE_SEARCH:
                        // Old results are dropped first, so an empty answer leaves the list blank
                        // besides showing the toast.
                        searchAddressAdapter.clearList();
                        if (poiResult.getAllPoi() == null || poiResult.getAllPoi().size() == 0) {
                            ToastAlone.showToastShort((Activity) mContext, "没有找到检索结果");
                        } else {
                            searchAddressAdapter.addListBottom(poiResult.getAllPoi());
                        }
                        break;
                }
            }

        }

        /**
         * Detail and indoor searches are never issued here; only nearby results are handled.
         */
        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            //获取Place详情页检索结果
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    }


    /**
     * description::从地图拖动的地理位置改变
     */
    private class MyMapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {
        /**
         * Only the end of a change matters; start and in-progress callbacks do nothing, so a drag
         * sends no requests until the map settles.
         */
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // Updating currentLL here keeps later keyword searches centred where the user left the
            // map.
            currentLL = mapStatus.target;
            // Fires after both user drags and animateMapStatus, so each settled position refreshes
            // the map list.
            setrReverseGeoCodeOrSearchNearby(currentLL, VIEW_TYPE_MAP);
        }
    }

    /**
     * HeaderStikkyAnimator
     * description::列表滑动时地图的视差动画
     */
    private class ParallaxStikkyAnimator extends HeaderStikkyAnimator {

        @Override
        public AnimatorBuilder getAnimatorBuilder() {

            // The map and its centre pin are shifted together, so the pin stays over the map
            // centre while the list scrolls.
            return AnimatorBuilder.create().applyVerticalParallax(mapView).applyVerticalParallax(ivLocation);
        }

    }
}
