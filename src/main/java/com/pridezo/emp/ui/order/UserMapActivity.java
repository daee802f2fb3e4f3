/*
 * Shows a customer's location on a Baidu map and hands routing off to an installed map app. The
 * caller's bundle supplies the customer coordinates as strings plus two address texts.
 * initViewsAndEvents parses the values that initByBundle stored, drops a marker, centres the map
 * and sets zoom 16, so it relies on the bundle having been read first. Tapping the navigation row
 * checks which of two map apps is installed, then either lets the user pick one, opens the only
 * one present, or shows a dialog when neither is found. The map view receives the activity's
 * pause, resume and destroy calls.
 */
package com.pridezo.emp.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.widgets.BottomDialog;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class UserMapActivity extends BaseActivity {

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.llNavigation)
    LinearLayout llNavigation;
    @BindView(R.id.tvAdress)
    TextView tvAdress;

    private BaiduMap mBaiduMap;
    private String userLongitude;//客户经度
    private String userLatitude; //客户纬度
    /**
     * userAddress is used only as the URL-encoded destination name in intentGaode, while
     * userAddressFullName is used only as the text of tvAdress.
     */
    private String userAddress;
    private String userAddressFullName;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_map;
    }


    @Override
    protected void initByBundle(Bundle loadbundle) {
        // getString returns null for an absent key. The coordinates stay as strings here and are
        // parsed later, in two separate places.
        userLongitude = loadbundle.getString(IntentKey.USER_LONGITUDE);
        userLatitude = loadbundle.getString(IntentKey.USER_LATITUDE);
        userAddress = loadbundle.getString(IntentKey.USER_ADDRESS);
        userAddressFullName = loadbundle.getString(IntentKey.USER_ADDRESS_FULL_NAME);
    }

    @Override
    public void onPause() {
        // The activity's lifecycle is forwarded to MapView so that map rendering pauses and
        // resumes with the activity; onResume below does the same on return.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void initViewsAndEvents() {
        mBaiduMap = mapView.getMap();
        imgBack.setOnClickListener(this);
        llNavigation.setOnClickListener(this);
        //设置用户地址
        tvAdress.setText(userAddressFullName);
        // Stays null if either coordinate string is null or not a number, because parseDouble
        // throws and the catch only logs the error and shows a toast.
        LatLng userLatLng = null;
        try {
            userLatLng = new LatLng(Double.parseDouble(userLatitude), Double.parseDouble(userLongitude));
            //构建Marker图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.mipmap.ic_map_loc);
            //构建MarkerOption，用于在地图上添加Marker
            MarkerOptions option = new MarkerOptions()
                    .position(userLatLng)
                    .icon(bitmap);
            //在地图上添加Marker，并显示
            mBaiduMap.addOverlay(option);
        } catch (Exception e) {
            e.printStackTrace();
            ToastAlone.showToastShort((Activity) mContext, "用户地址经纬度错误");
        }

        // Moves the camera to the marker position, then setMapStatus applies zoom level 16.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(userLatLng);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(16f).build()));

        //隐藏地图自带的ImageView子控件
        int childCount = mapView.getChildCount();
        // Only direct children of the MapView are checked; ImageViews nested deeper stay visible.
        for (int i = 0; i < childCount; i++) {
            View child = mapView.getChildAt(i);
            if (child instanceof ImageView) {
                child.setVisibility(View.GONE);
            }
        }
        //隐藏比例尺
        mapView.showScaleControl(false);
        //隐藏地图上的缩放控件
        mapView.showZoomControls(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs first. Only the back image and the navigation row are registered
        // here, so any other id falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.llNavigation:
                mapNavigation();
                break;
        }
    }

    private void mapNavigation() {
        boolean isBaiduMapInstalled = ViewDataUtils.isAvilible(this, "com.baidu.BaiduMap");
        boolean isAMapInstalled = ViewDataUtils.isAvilible(this, "com.autonavi.minimap");
        // With both apps installed, the dialog lists the intentGaode entry at index 0 and the
        // Baidu entry at index 1. Tapping the first calls intentGaode(2), tapping the second calls
        // initentBaidu("driving"), and any other index does nothing.
        if (isBaiduMapInstalled && isAMapInstalled) {
            List<String> optionMap = new ArrayList<>();
            optionMap.add("高德地图");
            optionMap.add("百度地图");
            new BottomDialog(this, optionMap, new BottomDialog.OnBottomDialogSelected() {
                @Override
                public void onClick(int whichButton) {
                    switch (whichButton) {
                        case 0:
                            intentGaode(2);
                            break;
                        case 1:
                            initentBaidu("driving");
                            break;
                    }
                }
            }, null).show();
        } else {
            // When only one app is found it opens directly; when neither is found, a one-button
            // dialog appears whose callbacks do nothing.
            if (isBaiduMapInstalled) {
                initentBaidu("driving");
            } else if (isAMapInstalled) {
                intentGaode(2);
            } else {
                MyDialog.dialog1Btn(mContext, "未安装可用的地图软件", "我知道了", new MyDialog.Dialog1Listener() {
                    @Override
                    public void dismiss() {
                    }

                    @Override
                    public void centerOnclick() {
                    }
                });
            }
        }
    }

    private void initentBaidu(String modd) {
        try {
            // The origin is the device position from BaseApplication and the destination is the
            // customer coordinates, both in latitude,longitude order, followed by the given mode
            // string. If the URI is malformed, the error is logged and nothing is started.
            Intent intent = Intent.getIntent("intent://map/direction?origin=latlng:" + BaseApplication.latitude
                    + "," + BaseApplication.longitude + "|name:我的位置"
                    + "&destination=latlng:" + userLatitude + ","
                    + userLongitude + "|name:"
                    + "&mode=" + modd + "&referer=ExampleApp#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            startActivity(intent); //启动调用
        } catch (URISyntaxException e) {
            Log.e("intent", e.getMessage());
        }
    }

    private void intentGaode(int apptype) {

        // A null or empty device coordinate becomes 0 before conversion, because TextUtils.isEmpty
        // treats null as empty.
        double yclcon1 = TextUtils.isEmpty(BaseApplication.longitude)? 0: Double.parseDouble(BaseApplication.longitude);
        double ycllatit =  TextUtils.isEmpty(BaseApplication.latitude) ? 0 : Double.parseDouble(BaseApplication.latitude);
        // Takes longitude first and returns a pair that is read back as [longitude, latitude].
        double[] BaiduCoord = ViewDataUtils.bdToGaoDe(yclcon1, ycllatit);
        //换算高德坐标
        yclcon1 = BaiduCoord[0];
        ycllatit = BaiduCoord[1];
        double zdlcon1;
        double zdllatit;
        try {
            // Empty strings become 0, but a non-numeric value shows a toast and returns before any
            // intent is built.
            zdlcon1 = TextUtils.isEmpty(userLongitude) ? 0 :  Double.parseDouble(userLongitude);
            zdllatit = TextUtils.isEmpty(userLatitude) ? 0 :  Double.parseDouble(userLatitude);
        } catch (NumberFormatException e) {
            ToastAlone.showToastShort((Activity) mContext, "用户地址经纬度错误");
            return;
        }
        double[] GoDeCoord = ViewDataUtils.gaoDeToBaidu(zdlcon1, zdllatit);
        //换算百度坐标
        zdlcon1 = GoDeCoord[0];
        zdllatit = GoDeCoord[1];
        // The route URI gives latitude before longitude for both ends, uses the encoded
        // userAddress as the destination name and passes apptype as t. setPackage restricts the
        // intent to the com.autonavi.minimap app.
        Intent intent = new Intent("android.intent.action.VIEW", Uri
                .parse("androidamap://route?sourceApplication=ExampleApp&slat=" + ycllatit
                        + "&slon=" + yclcon1 + "&sname=我的位置&dlat="
                        + zdllatit + "&dlon=" + zdlcon1 + "&dname=" + Uri.encode(userAddress) + "&dev=0&m=0&t=" + apptype));
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Turns off the map's location layer before the view is destroyed. mapView is then set to
        // null, so no map call may follow onDestroy.
        mBaiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

}
