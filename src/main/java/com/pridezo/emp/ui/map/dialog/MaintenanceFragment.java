/*
 * Shows one stop of a recommended route as a card. For a work-order stop (type 1) it draws a
 * numbered marker, shows the order address and opens order details on tap; for any other type it
 * shows a house icon and property count, and a tap closes the daily map and posts a special-order
 * event. onCreateView fills the card from the LatitudeAndLongitude given to newInstance, starts a
 * driving route search whose listener writes distance and travel time, and requests labels whose
 * success callback fills the RecyclerView. The label request is sent from onCreateView, from
 * onResume while the visible hint is set, and from setUserVisibleHint(true), each time with the
 * current cityId, housePropertyId and sourceHouseCodeNo fields.
 */
package com.pridezo.emp.ui.map.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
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
import com.welvilio.sdk.agent.engine.external.GsonInstrumentation;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.emp.R;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.map.AppManager;
import com.pridezo.emp.ui.map.DailyMapActivity;
import com.pridezo.emp.ui.map.adpter.LabelAdapter;
import com.pridezo.emp.ui.map.bean.LatitudeAndLongitude;
import com.pridezo.emp.ui.map.bean.MapTypeBean;
import com.pridezo.emp.ui.order.OrderDetailsCallActivity;
import com.pridezo.emp.ui.order.OrderDetailsReassignmentActivity;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Also acts as the RequestListener for its own label requests, so requestSuccess and requestFail
 * run with this fragment's views and fields.
 */
public class MaintenanceFragment extends Fragment implements RequestListener {

    private Context mContext;// 上下文
    /**
     * The stop this card shows, read from the arguments in onCreate; onCreateView, initData and
     * both click handlers read it without a null check.
     */
    private LatitudeAndLongitude latitudeAndLongitude;
    /**
     * tv_distance and tv_time are written only by the driving-route callback, so they keep their
     * layout text until a route result with at least one line arrives.
     */
    private TextView tv_distance;
    private TextView tv_time;
    private TextView tv_house_number;
    /**
     * Created only for type 1 stops, and used solely to render the marker number into a bitmap; it
     * is never added to the view tree.
     */
    private TextView textViewNumber;

    /**
     * One route search per fragment: initData destroys any previous instance before creating a new
     * one, and onDestroy destroys the last one.
     */
    private RoutePlanSearch mSearch;
    private RecyclerView recycler_view;
    /**
     * Tag passed with every label request; requestFail logs the tag it gets back.
     */
    final String TAG_VELLOY = "MaintenanceFragment";
    /**
     * cityId, housePropertyId and sourceHouseCodeNo are filled only in the type 1 branch of
     * onCreateView. For other types they stay null and are still sent with the label request.
     */
    private String cityId;
    private String housePropertyId;
    private String sourceHouseCodeNo;
    /**
     * Created by the first non-null label response; later responses find it non-null and do not
     * pass their list to it.
     */
    private LabelAdapter adapter;

    /**
     * The context is stored only in a field, by this factory or from the host activity when the
     * fragment is recreated; only the
     * LatitudeAndLongitude goes into the arguments Bundle, so it must be Serializable.
     */
    public static MaintenanceFragment newInstance(Context mContext, LatitudeAndLongitude param1) {
        MaintenanceFragment fragment = new MaintenanceFragment();
        fragment.mContext = mContext;

        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The ActivityInfo start and end calls bracket the body of each lifecycle callback here,
        // so the start call comes before super and the end call comes last.
        ActivityInfo.startCreateFragment(getActivity(), this);
        super.onCreate(savedInstanceState);
        if (mContext == null) mContext = getActivity();
        if (getArguments() != null) {
            // The cast matches the Serializable stored under "param1" in newInstance; without
            // arguments the field stays null and onCreateView would fail on its first access.
            latitudeAndLongitude = (LatitudeAndLongitude) getArguments().getSerializable("param1");
        }
        ActivityInfo.endCreateFragment(getActivity(), this);
    }

    /**
     * Looks up the property record through the service factory and returns its source house code.
     * It returns "" when the id is empty, no record is found, or the record's code is empty, so
     * callers never get null.
     */
    public String getSourceHouseCodeNo(String housePropertyId) {
        String sourceHouseCodeNo = "";
        if (!TextUtils.isEmpty(housePropertyId)) {
            IHousePropertyService iHousePropertyService = (IHousePropertyService) ServiceFactory.getService(HousePropertyServiceImpl.class);
            HousePropertyPo housePropertyPo = iHousePropertyService.findById(housePropertyId);
            if (housePropertyPo != null && !TextUtils.isEmpty(housePropertyPo.getSourceHouseCodeNo())) {
                sourceHouseCodeNo = housePropertyPo.getSourceHouseCodeNo();
            }
        }
        return sourceHouseCodeNo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ActivityInfo.startTraceFragment(getClass().getName());
        // Inflate the layout for this fragment
        View view = inflater instanceof LayoutInflater ? XMLParseInstrumentation.inflate(inflater, R.layout.fragment_maintenance, container, false) : inflater.inflate(R.layout.fragment_maintenance, container, false);
        ImageView img_type = view.findViewById(R.id.img_type);
        TextView tv_address = view.findViewById(R.id.tv_address);
        tv_distance = view.findViewById(R.id.tv_distance);
        tv_time = view.findViewById(R.id.tv_time);
        tv_house_number = view.findViewById(R.id.tv_house_number);
        TextView tv_navigation = view.findViewById(R.id.tv_navigation);
        RelativeLayout relat_intent = view.findViewById(R.id.relat_intent);
        recycler_view = view.findViewById(R.id.recycler_view);

        BitmapDescriptorFactory.fromResource(R.mipmap.icon_gcoding);

        Log.i("jty", "==========MaintenanceFragment================= "+latitudeAndLongitude.getType());
        recycler_view.setVisibility(View.VISIBLE);
        // Type 1 stops are work orders backed by an EmpSvcWorkOrderPo; every other type is read
        // from EmpHousePropertyPo and the task detail bean, so each branch only touches its own
        // getters.
        if (latitudeAndLongitude.getType()==1){
            Drawable des = getResources().getDrawable(R.mipmap.icon_gcoding);
            // The marker is a throwaway TextView with the pin drawable as background and the
            // number on top; the padding sizes the pin around the text before it is rendered to a
            // bitmap.
            textViewNumber = new TextView(mContext);
            textViewNumber.setBackground(des);
            textViewNumber.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            textViewNumber.setTextSize(30);
            // If getNumber returns a numeric type, the addition runs before the string
            // concatenation, so a zero-based index of 0 is shown as 1 and index 4 as 5.
            textViewNumber.setText(latitudeAndLongitude.getNumber()+1+ "");
            Log.i("jty","===========viewpager数字i++================="+latitudeAndLongitude.getNumber()+"1");
            textViewNumber.setPadding(50,50, 50, 54);
            textViewNumber.setTypeface(null, Typeface.BOLD);
            Bitmap bitmap = convertViewToBitmap(textViewNumber);
            img_type.setBackground(new BitmapDrawable(getResources(),bitmap));
            tv_house_number.setVisibility(View.GONE);




            // The address is the community name followed by the work order's detail address, with
            // no separator; the navigation handler builds the same string.
            tv_address.setText(latitudeAndLongitude.getCommunity() + latitudeAndLongitude.getEmpSvcWorkOrderPo().getDetailAddress());
            housePropertyId = latitudeAndLongitude.getEmpSvcWorkOrderPo().getHousePropertyId();
            cityId = latitudeAndLongitude.getEmpSvcWorkOrderPo().getCityId();
            // This runs a property lookup through the service on the main thread while the view is
            // being created.
            sourceHouseCodeNo = getSourceHouseCodeNo(housePropertyId);
            // A one-column grid, so labels are stacked vertically.
            recycler_view.setLayoutManager(new GridLayoutManager(getActivity(), 1));  //第二个参数是列数
        }else {
            // The label list is hidden here, but a later non-null label response makes it visible
            // again in requestSuccess.
            recycler_view.setVisibility(View.GONE);
            img_type.setBackground(getResources().getDrawable(R.mipmap.img_jian));
            tv_house_number.setVisibility(View.VISIBLE);
            tv_address.setText(latitudeAndLongitude.getEmpHousePropertyPo().getCommunityName());
            // Shows the property count as "房产数量:N户", taking N from the public fangchanNumber
            // field.
            tv_house_number.setText("房产数量:" + latitudeAndLongitude.fangchanNumber + "户");
        }
        // First label request, sent once the type 1 branch has set the three id fields; the
        // response arrives in requestSuccess or requestFail.
        HttpRequestHelper.getInstance().mapLabel("https://emp.example/v1/empinfo/routeRecommendValueCreationLabel", getActivity(), TAG_VELLOY,sourceHouseCodeNo,housePropertyId,cityId,this);
        Log.i("jty", "=============MaintenanceFragment======接口请求了=============");

        tv_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MaintenanceFragment.class);
                ZhuGeControl.getInstance().eventData("路线", "推荐路线", "按钮",
                        "导航到这里", "B_APP_SVR_ROUTE_RECROUTE_BTN_NAVIGATEHERE", "", "页面点击", "", "");
                // Type 1 takes BigDecimal coordinates from the work order. The other branch parses
                // string coordinates from the property record, where Double.parseDouble throws
                // NumberFormatException on non-numeric text and NullPointerException on null.
                if (latitudeAndLongitude.getType() == 1) {
                    BigDecimal latitude = latitudeAndLongitude.getEmpSvcWorkOrderPo().getLatitude();
                    BigDecimal longitude = latitudeAndLongitude.getEmpSvcWorkOrderPo().getLongitude();
                    String tv_address = "";
                    tv_address = latitudeAndLongitude.getCommunity() + latitudeAndLongitude.getEmpSvcWorkOrderPo().getDetailAddress();
                    double latitudes = latitude.doubleValue();
                    double longitudes = longitude.doubleValue();
                    NavigationDialog navigationDialog = new NavigationDialog(getActivity(), R.style.MDialog, latitudes, longitudes, tv_address);
                    navigationDialog.show();
                } else {
                    // For non-order stops the dialog's address comes from the task detail bean's
                    // serve address, not from the property name shown on the card.
                    String address = latitudeAndLongitude.getSvcUserLevelTaskDetailBean().getServeAddr();
                    String latitude = latitudeAndLongitude.getEmpHousePropertyPo().getLatitude();
                    String longitude = latitudeAndLongitude.getEmpHousePropertyPo().getLongitude();

                    double latitudes = Double.parseDouble(latitude);
                    double longitudes = Double.parseDouble(longitude);

                    NavigationDialog navigationDialog = new NavigationDialog(getActivity(), R.style.MDialog, latitudes, longitudes, address);
                    navigationDialog.show();
                }
                MethodInfo.onClickEventEnd();
            }

        });

        relat_intent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MaintenanceFragment.class);
                ZhuGeControl.getInstance().eventData("路线", "推荐路线", "区域",
                        "订单地址", "B_APP_SVR_ROUTE_RECROUTE_AREA_ORDERADDR", "", "页面点击", "", "");

                if (latitudeAndLongitude.getType() == 1) {
                    EmpSvcWorkOrderPo empSvcWorkOrderPo = latitudeAndLongitude.getEmpSvcWorkOrderPo();

                    // The switch unboxes the order status, so a null status throws
                    // NullPointerException. Status 2 opens details with flag 1 and status 3 with
                    // flag 2; an empty parent order number picks the call screen, otherwise the
                    // reassignment screen.
                    switch (empSvcWorkOrderPo.getOrderStatus()) {
                        case 2:
                            if (TextUtils.isEmpty(empSvcWorkOrderPo.getParentOrderNo())) {
                                intentOrderDetailsAct(empSvcWorkOrderPo, 1, OrderDetailsCallActivity.class);
                            } else {
                                intentOrderDetailsAct(empSvcWorkOrderPo, 1, OrderDetailsReassignmentActivity.class);
                            }
                            break;
                        case 3:
                            if (TextUtils.isEmpty(empSvcWorkOrderPo.getParentOrderNo())) {
                                intentOrderDetailsAct(empSvcWorkOrderPo, 2, OrderDetailsCallActivity.class);
                            } else {
                                intentOrderDetailsAct(empSvcWorkOrderPo, 2, OrderDetailsReassignmentActivity.class);
                            }
                            break;
                        default:
                            // When the status is 4 and the "force_toast" preference is false, the
                            // details screen opens only after the user confirms the force-toast
                            // dialog. Any other status, or a true preference, opens
                            // OrderDetailsActivity straight away with flag 0.
                            if (!SpUtil.getBooleanShareData("force_toast")
                                    && empSvcWorkOrderPo.getOrderStatus().intValue() == 4) {
                                MyDialog.dialogForceToast(getActivity(), new MyDialog.ForceToastListener() {
                                    @Override
                                    public void onClick() {
                                        // Re-reads the order from the field when the dialog is
                                        // confirmed, not from the value captured when the click
                                        // happened.
                                        EmpSvcWorkOrderPo empSvcWorkOrderPo = latitudeAndLongitude.getEmpSvcWorkOrderPo();
                                        intentOrderDetailsAct(empSvcWorkOrderPo, 0, OrderDetailsActivity.class);

                                    }
                                });
                            } else {
                                intentOrderDetailsAct(empSvcWorkOrderPo, 0, OrderDetailsActivity.class);
                            }
                            break;
                    }
                } else {
                    // Non-order stops do not open a screen here: the daily map activity is closed
                    // and a SPECIAL_ORDER event goes out on the default EventBus for whoever
                    // subscribes.
                    AppManager.getInstance().killActivity(DailyMapActivity.class);
                    EventBus.getDefault().post(new EventCenter<Integer>(EventCode.SPECIAL_ORDER));
                }
                MethodInfo.onClickEventEnd();
            }
        });


        // The route search runs after the views exist, because its callback writes into
        // tv_distance and tv_time.
        initData();
        ActivityInfo.endTraceFragment(getClass().getName());
        return view;
    }

    public void initData() {
        // Destroying the old search first means a repeated call never leaves an earlier instance
        // running with the same listener.
        if (mSearch != null) mSearch.destroy();
        mSearch = RoutePlanSearch.newInstance();
        if (latitudeAndLongitude != null) {
            // The route starts at the user's location bean and ends at the stop's own coordinates;
            // with a null stop no search is started.
            LatLng chekusheng = new LatLng(latitudeAndLongitude.getMyLoocationBean().getLatitude(), latitudeAndLongitude.getMyLoocationBean().getLongitude());
            LatLng chekusheng1 = new LatLng(latitudeAndLongitude.getLatitude(), latitudeAndLongitude.getLongitude());
            PlanNode stNode = PlanNode.withLocation(chekusheng);
            PlanNode enNode = PlanNode.withLocation(chekusheng1);
            DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption();
            drivingRoutePlanOption.from(stNode).to(enNode);
            mSearch.setOnGetRoutePlanResultListener(routePlanResultListener);
            // Driving mode only, so the listener's other result callbacks are not triggered by
            // this request.
            mSearch.drivingSearch((drivingRoutePlanOption));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSearch.destroy();
    }

    /**
     * Renders a view that is not in any layout: measuring with UNSPECIFIED gives its natural size
     * including padding, and layout must run before draw or the view has no bounds. A measured
     * width or height of zero makes Bitmap.createBitmap throw IllegalArgumentException.
     */
    private Bitmap convertViewToBitmap(View view) {
        //wrap_content 的情况是最特殊的，需要我们手动指定一个宽高
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
               Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }





    /**
     * 跳转订单详情
     */
    private void intentOrderDetailsAct(EmpSvcWorkOrderPo bean, int flag, Class<?> clazz) {
        // Before each jump to order details, "savedValue" is set to "dailySingle" in the private
        // "MyPrefs" file; apply writes it in the background.
        SharedPreferences sharedPref = !(mContext instanceof Context) ? mContext.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE) : XMLParseInstrumentation.getSharedPreferences(mContext, "MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("savedValue", "dailySingle");
        editor.apply();

        Intent intent = new Intent(mContext, clazz);
        // NEW_TASK is added because mContext may be a non-activity context set through
        // newInstance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(IntentKey.WORK_ORDER_ID, bean.getWorkOrderId());
        // The order type extra is always "日常单", and "flag" carries the value chosen from the order
        // status in the click handler.
        intent.putExtra(IntentKey.WORK_ORDER_TYPE, "日常单");
        intent.putExtra("flag", flag);
        mContext.startActivity(intent);
    }

    private OnGetRoutePlanResultListener routePlanResultListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

            Log.d("zdl","=======onGetWalkingRouteResult===============");
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        // Only the first route line is used. Distance in metres is shown with one decimal in
        // kilometres, so 12345 m becomes "12.3". The duration is rounded up to whole minutes: 3725
        // s gives 63 minutes, shown as 1 hour 3 minutes, while 3600 s gives 60 minutes, shown as 1
        // hour only.
        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
            if (drivingRouteResult != null) {
                if (drivingRouteResult.getRouteLines() != null) {
                    for (int i = 0; i < drivingRouteResult.getRouteLines().size(); i++) {
                    }
                    if (!drivingRouteResult.getRouteLines().isEmpty()) {
                        int distance = drivingRouteResult.getRouteLines().get(0).getDistance();
                        int duration = drivingRouteResult.getRouteLines().get(0).getDuration();
                        String kilometre = String.format("距离：%.1f公里", distance / 1000f);
                        tv_distance.setText(kilometre);

                        // Rounding up means any leftover seconds count as a full minute, so 61 s
                        // is shown as 2 minutes.
                        int minute = (int) Math.ceil(duration / 60.0);
                        String times;
                        if (minute < 60) {
                            times = String.format("预计%d分钟到达", minute);
                        } else {
                            int hour = minute / 60;
                            minute = minute % 60;
                            if (minute == 0) {
                                times = String.format("预计%d小时到达", hour);
                            } else {
                                times = String.format("预计%d小时%d分钟到达", hour, minute);
                            }
                        }
                        tv_time.setText(times);
                    }
                }
            }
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
    };


    @Override
    public void requestSuccess(String url, String content, String tag) {
        if ("https://emp.example/v1/empinfo/routeRecommendValueCreationLabel".equals(url)){
            // The body is parsed as a JSON array of MapTypeBean; the Gson instance only serves to
            // log the parsed list.
            List<MapTypeBean> mapTypeBeans = JsonUtils.json2List(content,MapTypeBean.class);
            Gson gson = new Gson();
            Log.i("jtylist", "requestSuccess:======================" + (gson instanceof Gson ? GsonInstrumentation.toJson(gson, mapTypeBeans) : gson.toJson(mapTypeBeans)));
            if (mapTypeBeans!=null){
                Log.i("jtylist", "requestSuccess:============mapTypeBeans====="+"不为null"+"=====");
                // Only the first non-null response creates and attaches the adapter; later
                // responses skip this block and only make the list visible.
                if (adapter == null){
                    adapter = new LabelAdapter(getContext(), mapTypeBeans);
                    recycler_view.setAdapter(adapter);
                    Log.i("jtylist", "requestSuccess:====="+353+"======="+"adapter"+"====="+"为null"+"=====");
                    adapter.updateData(mapTypeBeans);
                    Log.i("jtylist", "requestSuccess:====="+357+"======="+"adapter"+"====="+"不为null"+"=====");
                }
                recycler_view.setVisibility(View.VISIBLE);
            }else {
                Log.i("jtylist", "requestSuccess:============mapTypeBeans====="+"为null"+"=====");
            }
        }
    }

    @Override
    public void requestFail(String url, String content, int status, String tag) {
        // A failed request only logs the tag; the list keeps whatever state it already had.
        Log.i("jty","========="+"地图接口失败"+"==========="+tag);
    }

    @Override
    public void onResume() {
        ActivityInfo.startOnResumeFragment(getActivity(), this);
        super.onResume();
        // The visible hint is true by default, so this re-requests labels on every resume unless a
        // pager has marked the fragment hidden.
        if(getUserVisibleHint()) {
            HttpRequestHelper.getInstance().mapLabel("https://emp.example/v1/empinfo/routeRecommendValueCreationLabel", getActivity(), TAG_VELLOY,sourceHouseCodeNo,housePropertyId,cityId,this);
            Log.i("jty","==================onResume================接口请求了===========");
        }
        ActivityInfo.endOnResumeFragment(getActivity(), this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        ActivityInfo.startUserVisibleHint(getActivity(), this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can call this before onCreateView, in which case the request goes out with the
        // id fields still null.
        if(isVisibleToUser) {
            HttpRequestHelper.getInstance().mapLabel("https://emp.example/v1/empinfo/routeRecommendValueCreationLabel", getActivity(), TAG_VELLOY,sourceHouseCodeNo,housePropertyId,cityId,this);
            Log.i("jty","==================onResume================接口请求了===========");
        }
        ActivityInfo.endUserVisibleHint(getActivity(), this, isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only the ActivityInfo bracketing is added to the default behaviour; hiding or showing
        // triggers no label request.
        ActivityInfo.startOnHiddenChanged(getActivity(), this, hidden);
        super.onHiddenChanged(hidden);
        ActivityInfo.endOnHiddenChanged(getActivity(), this, hidden);
    }

    @Override
    public void onPause() {
        ActivityInfo.startOnPauseFragment(getActivity(), this);
        super.onPause();
        ActivityInfo.endOnPauseFragment(getActivity(), this);
    }

    @Override
    public void onStart() {
        ActivityInfo.startOnStartFragment(getActivity(), this);
        super.onStart();
        ActivityInfo.endOnStartFragment(getActivity(), this);
    }
}
