/*
 * Shows a map of the day's maintenance stops. It loads today's work orders and today's special
 * tasks, asks the Baidu route planner for a driving distance from the current position to each
 * one, and then draws the stops that have route data. Route requests run one at a time as a
 * callback chain: getDataOne walks the work orders through oneCallBackLocation, which hands over
 * to getDataTwo and twoCallBackLocation for the special tasks, and both end in chushihuawancheng.
 * Each request goes through getTimaJuli, which installs a fresh listener on the shared mSearch
 * before searching, so each next request is issued only from the previous one's callback.
 * chushihuawancheng reorders the collected chushiList into xiugaiList by the saved selectedType
 * and builds one pager page per stop, and only then do initMap and initClick draw the polyline and
 * numbered markers and link marker taps to pager pages.
 */
package com.pridezo.emp.ui.map;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.IntegralRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.welvilio.sdk.agent.engine.external.BitmapFactoryInstrumentation;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.specialtask.impl.SvcSpecialTaskServiceImpl;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.enums.OrderSource;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.dataaccess.order.dao.EmpSvcWorkOrderDao;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.MapStartAndEndAddressBean;
import com.pridezo.emp.bean.WorkOrderListToMapBean;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.map.api.DrivingRouteOverlay;
import com.pridezo.emp.ui.map.bean.LatitudeAndLongitude;
import com.pridezo.emp.ui.map.dialog.FragmentAdp;
import com.pridezo.emp.ui.map.dialog.MaintenanceFragment;
import com.pridezo.emp.utils.CollectionsList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日常养护(百度)
 */
public class DailyMapActivity extends BaseActivity {
    /**
     * Null until initMap runs at the end of the route chain; initClick, setMapLocation and
     * onDestroy check it before use.
     */
    private BaiduMap mBaiduMap;
    /**
     * Zoom level used both for the initial map status and for the animated move to the current
     * position.
     */
    private float zoom = 18;
    @BindView(R.id.tvRight)
    TextView mSetting;
    @BindView(R.id.order_canle_rlayout)
    RelativeLayout order_canle_rlayout;
    @BindView(R.id.daily_order_rlayout)
    RelativeLayout daily_order_rlayout;
    @BindView(R.id.daily_mapView)
    MapView mMapView;
    /**
     * Snapshot of BaseApplication.bdLocation taken once in initViewsAndEvents. It is the start
     * point of every driving search and the first point of the polyline, so later location updates
     * do not move either.
     */
    private MyLocationData mLocationData;
    TextView mMarktv, mMarkClickTv;
    View mMarkview;
    /**
     * Request code passed when the settings button launches MapAddressActivity.
     */
    private final int RESULT_CODE_ADDRESS = 11;
    private String guid = "";
    @BindView(R.id.map_mine_iv)
    ImageView map_mine_iv;
    @BindView(R.id.order_address_tv)
    TextView order_address_tv;
    @BindView(R.id.order_time_tv)
    TextView order_time_tv;
    @BindView(R.id.order_service_tv)
    TextView order_service_tv;
    @BindView(R.id.order_change_tv)
    TextView order_change_tv;
    @BindView(R.id.order_source_tv)
    TextView order_source_tv;
    @BindView(R.id.order_urge_tv)
    TextView order_urge_tv;
    private MapStartAndEndAddressBean mMapStartAndEndAddressBean;
    private List<WorkOrderListToMapBean> mOrderList = new ArrayList<>();
    private IOrderDetailService mIOrderDetailService;
    /**
     * One planner shared by every route request. getTimaJuli and initMap each replace its single
     * result listener, so whichever listener was set last receives the next result.
     */
    private RoutePlanSearch mSearch;
    /**
     * Polyline points: chushihuawancheng fills them in xiugaiList order, and initMap inserts the
     * current position at index 0. For two stops the list holds three points: the current
     * position, then stop 1, then stop 2.
     */
    ArrayList<LatLng> makerPosints = new ArrayList<LatLng>();
    List<Overlay> mMarkOverlay = new ArrayList<>();
    //初始化集合
    ArrayList<LatitudeAndLongitude> chushiList = new ArrayList<LatitudeAndLongitude>();
    /**
     * Today's work orders; oneCallBackLocation walks this list by imteRichangPostion.
     */
    List<EmpSvcWorkOrderPo> empSvcWorkOrderPos;
    /**
     * Sorting choice read from the "MyPrefs" preferences in chushihuawancheng; the values 1 to 4
     * each pick a CollectionsList ordering.
     */
    private int selectedType;
    /**
     * Today's special tasks; getDataTwo reads the entry at indexSum.
     */
    private List<SvcUserLevelTaskDetailBean> svcUserBean;
    /**
     * chushiList reordered by selectedType. Entry i matches pager page i, and it matches
     * makerPosints index i + 1 once initMap has inserted the current position. This is what lets a
     * marker tap select the right page.
     */
    ArrayList<LatitudeAndLongitude> xiugaiList = new ArrayList<LatitudeAndLongitude>();
    @BindView(R.id.view_pager_bottom)
    ViewPager view_pager_bottom;
    /**
     * Pages in xiugaiList order, one MaintenanceFragment per stop.
     */
    List<Fragment> fragmentsList = new ArrayList<Fragment>();
    private SvcSpecialTaskServiceImpl svcSpecialTaskService;
    /**
     * All three counters are reset in zxToDayData, so each load starts again from the first work
     * order and the first special task.
     */
    int imteRichangPostion = 0; //所有日常综合任务的索引
    int indexSum = 0; //所有日常综合任务的重新赋值之后的索引
    int index2Sum = 0; //所有特殊任务的数据索引

    /**
     * A new TextView is built for each numbered marker; only its rendered bitmap is kept, so
     * replacing it per marker loses nothing.
     */
    private TextView textViewnumber;
    /**
     * Holds the most recent special-task entry built in getDataTwo.
     */
    private LatitudeAndLongitude parcelables;

    /**
     * 初始化布局和 View 控件
     *
     */
    @Override
    protected void initViewsAndEvents() {
        setTitleString("推荐路线");
        mSetting.setText("设置");
        //通过LayoutInflater实例化布局，此处也可以调用activity的getLayoutInflater方法()
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        //实例化布局，并转换为view
        mMarkview = XMLParseInstrumentation.inflate(layoutInflater, R.layout.view_circle_textview, null);
        mMarktv = mMarkview.findViewById(R.id.view_circle_tv);
        mMarkClickTv = mMarkview.findViewById(R.id.view_circle_click_tv);
        // The SDK is initialised before any RoutePlanSearch or map call below.
        SDKInitializer.initialize(getApplicationContext());
        // Without a cached location nothing else is set up: a location request is started and the
        // method returns, so no data is loaded and nothing in this class retries the load.
        if (BaseApplication.bdLocation == null) {
            showToast("提示未获取到经纬度，请重试");
            BaseApplication.getInstance().startLocation();
            return;
        }
        //构造当前位置的数据形式
        mLocationData = new MyLocationData.Builder()
                .accuracy(BaseApplication.bdLocation.getRadius())
                .direction(BaseApplication.bdLocation.getDirection())
                .latitude(BaseApplication.bdLocation.getLatitude())
                .longitude(BaseApplication.bdLocation.getLongitude())
                .build();
        // The planner is created before zxToDayData because the first route request is issued from
        // inside that call.
        mSearch = RoutePlanSearch.newInstance();
        zxToDayData();
    }

    /**
     * The mLatLngs argument only gates and logs. Markers come from xiugaiList, so their order
     * matches the pager pages.
     */
    private void addMarker(ArrayList<LatLng> mLatLngs) {
        if (mLatLngs.isEmpty() || xiugaiList.isEmpty()){
            return;
        }else {
            Log.d("jty","======181====addMarker=============start========="+mLatLngs.size());
            for (int i = 0; i < xiugaiList.size(); i++) {
                Log.d("jty","======183====addMarker=============start========="+JSON.toJSONString(xiugaiList.get(i)));
            }
            Log.d("jty","======185====addMarker=============start========="+xiugaiList.size());
            //构造MarkerOption，用于在地图上添加Marker
            ArrayList<OverlayOptions> mList = new ArrayList<>();
            for (int i = 0; i < xiugaiList.size(); i++) {
                LatitudeAndLongitude latitudeAndLongitude = xiugaiList.get(i);
                //定义Maker坐标点
                LatLng point = new LatLng(latitudeAndLongitude.getLatitude(), latitudeAndLongitude.getLongitude());
                // Entries with getTypeMaker() 0 always get a marker: a numbered badge when
                // getType() is 1, otherwise the img_jian icon. Other entries get a numbered badge
                // only when getNumber() is not 0, so those with number 0 get no marker.
                if (latitudeAndLongitude.getTypeMaker() == 0) {
                    BitmapDescriptor bitmapDescriptor;
                    // 0:全部的 动态点 就是动画的点
                    if (latitudeAndLongitude.getType() == 1) {
                        Drawable originalBitmap = getResources().getDrawable(R.mipmap.icon_gcoding);
                        textViewnumber = new TextView(this);
                        textViewnumber.setBackground(originalBitmap);
                        textViewnumber.setTextColor(ContextCompat.getColor(this, R.color.white));
                        textViewnumber.setTextSize(30);
                        // The badge shows getNumber() plus one; for example, number 0 shows "1"
                        // and number 4 shows "5".
                        textViewnumber.setText((latitudeAndLongitude.getNumber() + 1) + "");
                        Log.d("jtyMarkerNumber", "Position: " + point + ", Number: " + latitudeAndLongitude.getNumber() + "1");
                        textViewnumber.setPadding(50, 50, 50, 54);
                        textViewnumber.setTypeface(null, Typeface.BOLD);
                        // The TextView is never attached to a window, so convertViewToBitmap
                        // measures and draws it by hand. The result is then scaled to 66 pixels
                        // wide by 78 high with filtering.
                        Bitmap bm = convertViewToBitmap(textViewnumber);
                        int size = 78;  // 高度
                        int size1 = 66;  // 宽度
                        // 创建 Bitmap 实例
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bm, size1, size, true);
                        bitmapDescriptor = BitmapDescriptorFactory
                                .fromBitmap(scaledBitmap);
                    } else {//减车点
                        Bitmap originalBitmap = BitmapFactoryInstrumentation.decodeResource(getResources(), R.mipmap.img_jian);

                        // Same 66 by 78 size as the numbered badge, but scaled without filtering.
                        bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(originalBitmap, 66, 78, false));
                    }
                    //在地图上添加Marker，并显示
                    OverlayOptions mMarkerOptions = new MarkerOptions()
                            .position(point)
                            .icon(bitmapDescriptor)
                            .zIndex(9);
                    mList.add(mMarkerOptions);
                } else {//数字的索引不是0 就画小红点
                    if (latitudeAndLongitude.getNumber() != 0) {
                        Drawable originalBitmap = getResources().getDrawable(R.mipmap.icon_gcoding);
                        textViewnumber = new TextView(this);
                        textViewnumber.setBackground(originalBitmap);
                        textViewnumber.setTextColor(ContextCompat.getColor(this, R.color.white));
                        textViewnumber.setTextSize(30);
                        textViewnumber.setText((latitudeAndLongitude.getNumber() + 1) + "");
                        Log.d("jtyMarkerNumber", "Position: " + point + ", Number: " + latitudeAndLongitude.getNumber() + "1");
                        textViewnumber.setPadding(50, 50, 50, 54);
                        textViewnumber.setTypeface(null, Typeface.BOLD);
                        Bitmap bm = convertViewToBitmap(textViewnumber);
                        int size = 78;  // 高度
                        int size1 = 66;  // 宽度
                        // 创建 Bitmap 实例
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bm, size1, size, true);
                        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                                .fromBitmap(scaledBitmap);
                        //在地图上添加Marker，并显示

                        // 创建红点
                        // 构造 OverlayOptions 列表
                        OverlayOptions mMarkerOptions = new MarkerOptions()
                                .position(point)
                                .icon(bitmapDescriptor)
                                .zIndex(9);
                        mList.add(mMarkerOptions);
                    }
                }

            }

            // All markers are added in one call after the loop, each with zIndex 9.
            mBaiduMap.addOverlays(mList);
            Log.d("jty", "==========addMarker=============end=========" + mLatLngs.size());
        }
    }

    /**
     * Returns before wiring anything when the map has not been created, so it must run after
     * initMap, as chushihuawancheng does.
     */
    private void initClick() {
        if (mBaiduMap == null) {
            return;
        }
        // Only reports the click to the MethodInfo tracing hooks; no map action is attached.
        map_mine_iv.setOnClickListener(view -> {
            MethodInfo.onClickEventEnter(view, DailyMapActivity.class);
            MethodInfo.onClickEventEnd();
        });
        order_canle_rlayout.setOnClickListener(view -> {
            MethodInfo.onClickEventEnter(view, DailyMapActivity.class);
            //订单详情
            hideOrderDetail();
            MethodInfo.onClickEventEnd();
        });
        mSetting.setOnClickListener(v -> {
            MethodInfo.onClickEventEnter(v, DailyMapActivity.class);
            Intent intent = new Intent(DailyMapActivity.this, MapAddressActivity.class);
            // 输入的经纬度集合
            MapAddressActivity.latitudeAndLongitude.clear();
            MapAddressActivity.latitudeAndLongitude.addAll(chushiList);
            // The result arrives in onActivityResult, which passes it only to the superclass; the
            // map is not rebuilt from it here.
            startActivityForResult(intent, RESULT_CODE_ADDRESS);
            MethodInfo.onClickEventEnd();
        });
        mBaiduMap.setOnMarkerClickListener(marker -> {
            LatLng markerPosition = marker.getPosition();
            // Finds the stop by exact coordinate equality with the marker position. If two stops
            // share a point the first match wins, and the pager scrolls smoothly to the page with
            // the same index.
            for (int i = 0; i < xiugaiList.size(); i++) {
                LatitudeAndLongitude latitudeAndLongitude = xiugaiList.get(i);
                if (latitudeAndLongitude.getLatitude() == markerPosition.latitude && latitudeAndLongitude.getLongitude() == markerPosition.longitude) {
                    view_pager_bottom.setCurrentItem(i, true);
                    break;
                }

            }
            // The listener returns false for every tap, whether or not a stop matched.
            return false;
        });
    }


    /**
     * Called once per load from chushihuawancheng, after xiugaiList and makerPosints are filled.
     */
    private void initMap() {
        if (mMapView == null) {
            return;
        }
        mBaiduMap = mMapView.getMap();
        // Hides every direct child of the MapView that is an ImageView.
        int count = mMapView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mMapView.getChildAt(i);
            if (child instanceof ImageView) {
                child.setVisibility(View.GONE);
            }
        }

        mMapView.showScaleControl(false);//隐藏缩放比例尺
        mMapView.showZoomControls(false);//隐藏缩放按钮
        mBaiduMap.setMyLocationEnabled(true);//开启地图的定位图层
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoom).build()));// 设置地图缩放到18

        // This listener replaces the one getTimaJuli set, because the distance chain has finished
        // by now. A later driving result would have its first route line drawn through
        // DrivingRouteOverlay.
        mSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                // Results with no route lines are ignored, and nothing is drawn.
                if (drivingRouteResult == null || drivingRouteResult.getRouteLines() == null || drivingRouteResult.getRouteLines().size() <= 0) {
                    return;
                }

                DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
                overlay.setData(drivingRouteResult.getRouteLines().get(0));
                overlay.addToMap();
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }

            @Override
            public void onGetIntegralRouteResult(IntegralRouteResult integralRouteResult) {

            }
        });
        // Stops before touching location data when the shared location is missing; the search
        // listener above stays installed.
        if (mMapView == null || BaseApplication.bdLocation == null) {
            return;
        }
        mBaiduMap.setMyLocationData(mLocationData);
        // The current position goes first so the polyline starts where the user is and then runs
        // through the points in xiugaiList order. A line is drawn only when xiugaiList supplied
        // points after it.
        makerPosints.add(0, new LatLng(mLocationData.latitude, mLocationData.longitude));
        // The camera centres on the live BaseApplication.bdLocation, which can differ from the
        // mLocationData snapshot if the location was updated during the route chain.
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(new LatLng(
                Double.valueOf(BaseApplication.bdLocation.getLatitude()),
                Double.valueOf(BaseApplication.bdLocation.getLongitude())
        ), zoom);
        mBaiduMap.animateMapStatus(update);
        // With stops present, makerPosints has at least two points (the current position plus one
        // stop), which is enough for a line. With no stops the pager is hidden instead.
        if (!xiugaiList.isEmpty()) {
            OverlayOptions mOverlayOptions = new PolylineOptions()
                    .width(13)
                    .color(ContextCompat.getColor(this, R.color.blue))
                    .points(makerPosints);
            mBaiduMap.addOverlay(mOverlayOptions);
        } else {
            view_pager_bottom.setVisibility(View.GONE);
        }
        addMarker(makerPosints);//画点
    }

    /**
     * Hides both the order detail panel and its cancel area; setOrderShow makes them visible
     * again.
     */
    private void hideOrderDetail() {
        daily_order_rlayout.setVisibility(View.GONE);
        order_canle_rlayout.setVisibility(View.GONE);
    }

    /**
     * 显示底部的工单轻量级 详情 信息
     *
     * @param orderDetailId
     */
    private void setOrderShow(int orderDetailId) {
        // The panels become visible before the lookup. When getOrderDetailInfo returns null, they
        // show whatever text they held before.
        daily_order_rlayout.setVisibility(View.VISIBLE);
        order_canle_rlayout.setVisibility(View.VISIBLE);
        EmpSvcWorkOrderPo empSvcWorkOrder = mIOrderDetailService.getOrderDetailInfo(orderDetailId);
        if (empSvcWorkOrder != null) {
            order_address_tv.setText(empSvcWorkOrder.getDetailAddress());
            order_service_tv.setText(empSvcWorkOrder.getServiceClassName());
            order_time_tv.setText(empSvcWorkOrder.getBookTimeDis());
            // Each badge is set both ways because a view keeps its visibility from the previous
            // order.
            if (empSvcWorkOrder.getReassignmentCount() != null && empSvcWorkOrder.getReassignmentCount() > 0) {
                order_change_tv.setVisibility(View.VISIBLE);
            } else {
                order_change_tv.setVisibility(View.GONE);
            }
            // Calling equals on the enum code sends a null order source to the hidden branch.
            if (OrderSource.CONNECTION.getCode().equals(empSvcWorkOrder.getOrderSource())) {
                order_source_tv.setVisibility(View.VISIBLE);
            } else {
                order_source_tv.setVisibility(View.GONE);
            }
            // Only a flag value of 1 shows the urge badge; null and any other value hide it.
            if (empSvcWorkOrder.getRemindFlag() != null && empSvcWorkOrder.getRemindFlag() == 1) {
                order_urge_tv.setVisibility(View.VISIBLE);
            } else {
                order_urge_tv.setVisibility(View.GONE);
            }
        }

    }


    /**
     * 获取每张图标覆盖物的
     *
     * @param v
     * @param latLng
     * @param i
     * @return
     */
    private OverlayOptions getOverlayOptions(View v, LatLng latLng, int i) {
        // The icon is rendered from the view at call time. The index i travels in the extra bundle
        // under "position", and the 0.5, 0.5 anchor centres the icon on the point.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(v);
        Bundle mBundle = new Bundle();
        mBundle.putInt("position", i);
        return new MarkerOptions()
                .position(latLng).icon(bitmap).draggable(false).flat(false)
                .extraInfo(mBundle).anchor(0.5f, 0.5f).perspective(true);
    }


    private void setMapLocation(List<LatLng> dest) {
        if (mBaiduMap != null) {
            // The bounds grow to cover every point in dest, and the camera animates to fit them.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng item : dest) {
                builder.include(new LatLng(item.latitude, item.longitude));
            }
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build());
            mBaiduMap.animateMapStatus(mapStatusUpdate);
        }
    }

    /**
     * Starts one load: resets the chain counters, fetches today's work orders and special tasks,
     * and then starts whichever link of the chain fits the data.
     */
    private void zxToDayData() {
        Log.i("jty", "===========走了这里========zxToDayData=== ");
        indexSum = 0;
        index2Sum = 0;
        imteRichangPostion = 0; //放到这方 每次初始化都
        if (mIOrderDetailService == null) {
            mIOrderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
        }
        EmpSvcWorkOrderDao.SvcWorkOrderQueryObj svcWorkOrderQueryObj = new EmpSvcWorkOrderDao.SvcWorkOrderQueryObj();

        // The query object is passed as constructed, with no fields set here.
        empSvcWorkOrderPos = mIOrderDetailService.findList(svcWorkOrderQueryObj);
        svcSpecialTaskService = new SvcSpecialTaskServiceImpl(mContext);
        // The current date is formatted with DateUtils.defaultPattern and sent under the key
        // "dataStr".
        String style = DateUtils.getCurrentDateStr(DateUtils.defaultPattern);
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("dataStr", style);
        svcUserBean = svcSpecialTaskService.findUserLevelTaskList(hashMap); //拿到所有特殊任务  然后遍历去请求地址
        // There are three entry points. When work orders exist, the chain starts with getDataOne
        // at index 0. When there are none, special tasks go straight to getDataTwo. With neither,
        // chushihuawancheng runs at once with an empty chushiList.
        if (empSvcWorkOrderPos != null && !empSvcWorkOrderPos.isEmpty()) {
            getDataOne(empSvcWorkOrderPos.get(imteRichangPostion), imteRichangPostion, oneCallBackLocation);
            Log.i("jty", "===========走了这里========getDataOne=== ");
        } else {
            if (svcUserBean != null && !svcUserBean.isEmpty()) {
                getDataTwo(svcUserBean, twoCallBackLocation);
                Log.i("jty", "===========走了这里========getDataTwo=== ");
            } else {
                chushihuawancheng();
                Log.i("jty", "===========走了这里========chushihuawancheng=== ");
            }

        }


    }

    /**
     * Runs once per work order; only entries with postp 0, which carry a driving distance, are
     * kept. Each call either advances imteRichangPostion and requests the next order or, after the
     * last order, moves on. With 3 orders, the calls at positions 0 and 1 request positions 1 and
     * 2, and the call at 2 hands over.
     */
    CallBackLocation oneCallBackLocation = new CallBackLocation() {
        @Override
        public void callBackLocation(LatitudeAndLongitude latitudeAndLongitude, int postp) {
            if (postp == 0) {
                Log.d("jty", "===oneCallBackLocation=经纬度==" + latitudeAndLongitude.getLatitude() + "=" + latitudeAndLongitude.getLongitude());
                chushiList.add(latitudeAndLongitude);

            }
            if (imteRichangPostion == (empSvcWorkOrderPos.size() - 1)) {
                Log.d("jty", "===走了这里==============imteRichangPostion == empSvcWorkOrderPos.size() - 1=");

                // Special tasks are processed only when the list has entries; otherwise the map is
                // built from work orders alone.
                if (svcUserBean.size() > 0) {
                    getDataTwo(svcUserBean, twoCallBackLocation);
                    Log.d("jty", "===走了这里==============svcUserBean.size() ==getDataTwo=");
                } else {
                    chushihuawancheng();
                    Log.d("jty", "===走了这里==============chushihuawancheng");

                }

            } else {
                imteRichangPostion++;
                getDataOne(empSvcWorkOrderPos.get(imteRichangPostion), imteRichangPostion, oneCallBackLocation);
            }

        }
    };

    /**
     * A single adapter, which receives the page list in chushihuawancheng.
     */
    FragmentAdp fragmentAdp = new FragmentAdp(getSupportFragmentManager());

    /**
     * End of the chain, reached only after every route answer has come in. It sorts the stops,
     * fills makerPosints and the pager, and then builds the map.
     */
    public void chushihuawancheng() {
        //初始化库
        Log.i("jty", "===627====chushiList======数据数量=======" + chushiList.size());
        // With no successful stops, the current position goes into makerPosints and the pager is
        // hidden. No polyline or markers are drawn, because xiugaiList stays empty.
        if (chushiList.isEmpty()) {
            makerPosints.add(new LatLng(mLocationData.latitude, mLocationData.longitude));
            view_pager_bottom.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < chushiList.size(); i++) {
                Log.i("jty", "=======chushiList=============" + JSON.toJSONString(chushiList.get(i)));
            }

            // A missing key reads as 1. Values 1 to 4 choose the CollectionsList ordering; any
            // other value leaves xiugaiList empty, so the pager gets no pages and initMap hides
            // it.
            SharedPreferences prefs = XMLParseInstrumentation.getSharedPreferences(this, "MyPrefs", Context.MODE_PRIVATE);
            selectedType = prefs.getInt("selectedType", 1); // 默认值为 1
            Log.i("jty", "=============保存的selectedType===============" + selectedType);

            if (selectedType == 1) {
                Log.i("jty", "=====643======chushiList============" + chushiList.size());
                xiugaiList.addAll(CollectionsList.defaultList(chushiList));
                // Every branch also appends the unsorted chushiList to the static
                // CollectionsList.sumLatitudeList.
                CollectionsList.sumLatitudeList.addAll(chushiList);
                Log.i("jty", "=====645======xiugaiList============" + xiugaiList.size());
            } else if (selectedType == 2) {

                xiugaiList.addAll(CollectionsList.specialTaskSortingList(chushiList));
                CollectionsList.sumLatitudeList.addAll(chushiList);
                for (int i = 0; i < chushiList.size(); i++) {
                    Log.i("jty", "===645==================== " + JSON.toJSONString(chushiList.get(i)));
                }
            } else if (selectedType == 3) {
                Log.i("jty", "=====654======chushiList======3======" + chushiList.size());
                xiugaiList.addAll(CollectionsList.allTasksDistancePriority(chushiList));
                CollectionsList.sumLatitudeList.addAll(chushiList);
                Log.i("jty", "=====657======xiugaiList======3======" + xiugaiList.size());
            } else if (selectedType == 4) {
                xiugaiList.addAll(CollectionsList.todayDistancePriority(chushiList));
                CollectionsList.sumLatitudeList.addAll(chushiList);
            }

            // xiugaiList entry i supplies both the polyline point and pager page i, which keeps
            // markers, line and pages in the same order.
            for (int i = 0; i < xiugaiList.size(); i++) {
                LatitudeAndLongitude latitudeAndLongitude = xiugaiList.get(i);
                makerPosints.add(new LatLng(Double.valueOf(latitudeAndLongitude.getLatitude()),
                        Double.valueOf(latitudeAndLongitude.getLongitude())
                ));
                fragmentsList.add(MaintenanceFragment.newInstance(DailyMapActivity.this, xiugaiList.get(i)));
            }
            fragmentAdp.setmFragments(fragmentsList);
            view_pager_bottom.setAdapter(fragmentAdp);
            // An offscreen limit equal to the page count keeps every page's fragment alive; for
            // example, 6 stops keep 6 fragments.
            view_pager_bottom.setOffscreenPageLimit(fragmentsList.size());
        }
        // Map setup runs only now, because addMarker and the polyline read the finished xiugaiList
        // and makerPosints.
        initMap();
        initClick();

    }

    /**
     * Does for special tasks what oneCallBackLocation does for work orders, advancing indexSum.
     * When getDataTwo finds no coordinates, postp 1 arrives with a null entry; that case is only
     * logged, so the null is never used here. With 2 tasks, the call at indexSum 0 moves to 1 and
     * requests it, and the call at 1 finishes.
     */
    CallBackLocation twoCallBackLocation = new CallBackLocation() {
        @Override
        public void callBackLocation(LatitudeAndLongitude latitudeAndLongitude, int postp) {
            Log.i("jty", "=====到这里===callBackLocation=========== ");
            if (postp == 0) {
                Log.d("jty", "==744=twoCallBackLocation=经纬度==" + latitudeAndLongitude.getLatitude() + "=" + latitudeAndLongitude.getLongitude());
                chushiList.add(latitudeAndLongitude);
            } else {
                Log.d("jty", "======777========没有经纬度==============");
            }
            if (indexSum == (svcUserBean.size() - 1)) {
                chushihuawancheng();
            } else {
                indexSum++;
                getDataTwo(svcUserBean, twoCallBackLocation);

            }

        }
    };

    /**
     * Contract shared by every step: postp 0 means the entry carries distance and time. Postp 1
     * means no route data, and the entry may then be null when it comes from getDataTwo.
     */
    interface CallBackLocation {
        void callBackLocation(LatitudeAndLongitude latitudeAndLongitude, int postp);
    }

    @Override
    protected void onDestroy() {
        // The location layer is switched off before the map view is destroyed.
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        // The field is cleared after destruction, so the null checks in onResume and onPause skip
        // the map view from then on.
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
        // The route planner is released after super.onDestroy.
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }

    }

    @Override
    protected void onResume() {
        // The ActivityInfo trace calls bracket the lifecycle step; the map view receives onResume
        // only while it still exists.
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onPause() {
        // Same tracing bracket as onResume; the map view receives onPause only while it still
        // exists.
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
        ActivityInfo.endPauseActivity(getClass().getName());
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_map_daily;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Builds an entry from the work order and the current position, with the constant 1 and index
     * + 1 (position 0 gives 1). It then asks getTimaJuli for the driving distance and forwards the
     * answer unchanged to the given callback.
     */
    public void getDataOne(EmpSvcWorkOrderPo empSvcWorkOrderPo, int index, CallBackLocation callBackLocation) {
        LatitudeAndLongitude setLatitudeAndLongitude = new LatitudeAndLongitude(empSvcWorkOrderPo,
                new LatitudeAndLongitude.MyLoocationBean(mLocationData.latitude,
                        mLocationData.longitude), 1, index + 1);
        Log.i("jty", "=========走这里=======getDataOne==811==== ");

        getTimaJuli(setLatitudeAndLongitude, new CallBackLocation() {
            @Override
            public void callBackLocation(LatitudeAndLongitude latitudeAndLongitude, int postp) {
                callBackLocation.callBackLocation(latitudeAndLongitude, postp);
                Log.i("jty", "======816=====走了这里========getDataOne=== " + latitudeAndLongitude);
            }
        });

    }


    public void getDataTwo(List<SvcUserLevelTaskDetailBean> svcUserBean, CallBackLocation twoCallBackLocation) {

        // The service is fetched on every call, and the task at indexSum, read from the field
        // rather than a parameter, selects the house.
        IHousePropertyService iHousePropertyService = (IHousePropertyService) ServiceFactory.getService(HousePropertyServiceImpl.class);
        EmpHousePropertyPo byHouseId = iHousePropertyService.findByHouseId(svcUserBean.get(indexSum).getHousePropertyId());
        // Both coordinate strings must be present and non-empty. Otherwise the task is reported
        // with null and postp 1, so the chain still advances.
        if (byHouseId != null && byHouseId.getLatitude() != null && byHouseId.getLongitude() != null && !byHouseId.getLatitude().isEmpty() && !byHouseId.getLongitude().isEmpty()) {
            try {

                parcelables = new LatitudeAndLongitude(svcUserBean.get(indexSum),
                        byHouseId,
                        new LatitudeAndLongitude.MyLoocationBean(mLocationData.latitude,
                                mLocationData.longitude),
                        2);
                Log.i("jty", "===========走了这里========getDataTwo==放数据= ");

                getTimaJuli(parcelables, new CallBackLocation() {
                    @Override
                    public void callBackLocation(LatitudeAndLongitude latitudeAndLongitude, int postp) {
                        twoCallBackLocation.callBackLocation(latitudeAndLongitude, postp);
                    }
                });
            } catch (NumberFormatException e) {
                // A NumberFormatException from building the entry or starting the search is
                // reported the same way, with null and postp 1, so the chain does not stall.
                Log.e("jty", "没有经纬度", e);
                twoCallBackLocation.callBackLocation(null, 1);
            }
        } else {
            twoCallBackLocation.callBackLocation(null, 1);
            Log.i("jty", "===========走了这里========getDataTwo==twoCallBackLocation= ");
        }

    }


    /**
     * Starts a driving search from the mLocationData snapshot to the entry's coordinates. The
     * listener installed on each call captures this entry and callback, so only one request can be
     * outstanding at a time; this is why callers issue the next request from the callback.
     */
    public void getTimaJuli(LatitudeAndLongitude setLatitudeAndLongitude, CallBackLocation callBackLocation) {

        Log.i("jty", "=====877======金纬度========" + setLatitudeAndLongitude.getLatitude());
        Log.i("jty", "======878=====金纬度========" + setLatitudeAndLongitude.getLongitude());
        LatLng startLatLng = new LatLng(mLocationData.latitude, mLocationData.longitude); // 起点经纬度
        LatLng endLatLng = new LatLng(setLatitudeAndLongitude.getLatitude(), setLatitudeAndLongitude.getLongitude()); // 终点经纬度
        PlanNode startNode = PlanNode.withLocation(startLatLng);
        PlanNode endNode = PlanNode.withLocation(endLatLng);
        DrivingRoutePlanOption drivingOption = new DrivingRoutePlanOption();
        drivingOption.from(startNode).to(endNode);
        //发起路线规划
        mSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
                Log.i("jty", "onGetWalkingRouteResult");
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
                Log.i("jty", "onGetWalkingRouteResult");
            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
                Log.i("jty", "onGetWalkingRouteResult");
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                Log.i("jty", "onGetWalkingRouteResult");
                Log.i("jty", "=======898====onGetDrivingRouteResult===");

                // When the result or its route list is null, the entry is returned with postp 1
                // and no distance set.
                if (drivingRouteResult == null || drivingRouteResult.getRouteLines() == null) {
                    // 处理空结果
                    callBackLocation.callBackLocation(setLatitudeAndLongitude, 1);
                    Log.i("jty", "=======901==== onGetDrivingRouteResult=== " + 1);
                    return;
                } else {
                    Log.i("jty", "=======902====onGetDrivingRouteResult===");
                }

                // An empty route list also returns postp 1, leaving distance and time unset.
                if (!drivingRouteResult.getRouteLines().isEmpty()) {
                    // Only the first route line is used. Its distance in metres is converted to
                    // kilometres (12500 gives 12.5), and its duration, divided by 60, is stored
                    // through setTimeMiao.
                    int distance = drivingRouteResult.getRouteLines().get(0).getDistance(); // 路线总长
                    long time = (long) Math.ceil(drivingRouteResult.getRouteLines().get(0).getDuration() / 60); // 时间(分钟)
                    float kms = distance / 1000F;
                    setLatitudeAndLongitude.setGongli(kms);
                    setLatitudeAndLongitude.setTimeMiao(time);
                    //有距离 和 公里的数据 就返回
                    callBackLocation.callBackLocation(setLatitudeAndLongitude, 0);
                } else {
                    //返回1 没获取到公里数和时间
                    callBackLocation.callBackLocation(setLatitudeAndLongitude, 1);
                }

            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
                Log.i("jty", "onGetWalkingRouteResult");
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
                Log.i("jty", "onGetWalkingRouteResult");
            }

            @Override
            public void onGetIntegralRouteResult(IntegralRouteResult integralRouteResult) {
                Log.i("jty", "onGetWalkingRouteResult");
            }
        });
        // The search starts only after the listener is set, so the answer reaches this call's
        // callback.
        mSearch.drivingSearch(drivingOption);
    }

    /**
     * Measures with UNSPECIFIED so the view takes its natural size from its text, padding and
     * background. It is then laid out at that size and drawn into an ARGB_8888 bitmap; a measured
     * width or height of zero would make createBitmap throw.
     */
    private Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }
}
