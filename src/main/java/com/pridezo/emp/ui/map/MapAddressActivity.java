/*
 * Lets the user set a service station and a home location, choose which of them anchors the
 * clock-in and clock-out points, and pick a route recommendation rule that is kept in
 * SharedPreferences. On start it asks the server for the station and a GUID; the station response
 * then triggers the home-address request, and every response comes back through requestSuccess,
 * which dispatches on the request URL. The station and home beans, the start and end flags and the
 * rule type are shared state that the click handlers and response handlers both read and write.
 * Confirming turns that state into an upload bean, sends the start/end point request and the save
 * request, then opens DailyMapActivity and finishes. With several companies, the station comes
 * from a bottom-sheet pick instead of the server.
 */
package com.pridezo.emp.ui.map;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcStationStoragePo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.StationAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.MapAddressBean;
import com.pridezo.emp.bean.MapFamilyAddressBean;
import com.pridezo.emp.bean.UserPartInfoBean;
import com.pridezo.emp.callback.CallBackListener;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.dialog.BottomSheetDialog;
import com.pridezo.emp.dialog.DialogRegister;
import com.pridezo.emp.enums.MapAddressType;
import com.pridezo.emp.ui.map.bean.LatitudeAndLongitude;
import com.pridezo.emp.ui.mine.utils.DataUtil;
import com.pridezo.emp.ui.order.LocationActivity;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity itself is passed as the listener to every HttpRequestHelper call, so all network
 * results arrive in requestSuccess or requestFail.
 */
public class MapAddressActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.adress_family_llayout)
    LinearLayout adress_family_llayout;

    @BindView(R.id.address_service_tv)
    TextView address_service_tv;
    @BindView(R.id.address_family_tv)
    TextView address_family_tv;

    //选中的服务站
    public static SvcStationStoragePo selectedStation;

    /**
     * Null until either the findStationInfo response parses or a station is picked in the bottom
     * sheet; whether it is null decides the default start/end ticks in setStartEndStatus.
     */
    private MapAddressBean mServiceAddressBean = null;//服务站
    /**
     * Set from the LocationActivity result, or from the server home address only when that address
     * is non-empty and both coordinates are positive.
     */
    private MapAddressBean mFamilyAddressBean = null;//家庭位置

    /**
     * First holds the parsed getHouseAdress response; setUploadFamilyAddressData later replaces it
     * with a fresh upload bean whose flags are filled by the start/end getters.
     */
    private MapFamilyAddressBean mMapFamilyAddressBean = null;
    /**
     * Empty until the getGuid response arrives; it is sent as-is, so confirming before that
     * response sends an empty string.
     */
    private String mGuid = "";

    /**
     * Request code for LocationActivity; onActivityResult only reads the home location when the
     * result carries this code.
     */
    private final int RESULT_CODE_FAMILY_ADDRESS = 1;//家庭位置

    @BindView(R.id.address_start_service_tv)
    TextView address_start_service_tv;
    @BindView(R.id.address_start_family_tv)
    TextView address_start_family_tv;
    @BindView(R.id.address_end_service_tv)
    TextView address_end_service_tv;
    @BindView(R.id.address_end_family_tv)
    TextView address_end_family_tv;

    @BindView(R.id.address_start_family_llayout)
    LinearLayout address_start_family_llayout;//上班打卡应用的点
    @BindView(R.id.address_start_family_cb)
    ImageView address_start_family_cb;
    @BindView(R.id.address_start_service_llayout)
    LinearLayout address_start_service_llayout;//非上班打卡应用的点
    @BindView(R.id.address_start_service_cb)
    ImageView address_start_service_cb;

    @BindView(R.id.address_end_family_llayout)
    LinearLayout address_end_family_llayout;//下班打卡应用的点
    @BindView(R.id.address_end_family_cb)
    ImageView address_end_family_cb;
    @BindView(R.id.address_end_service_llayout)
    LinearLayout address_end_service_llayout;//非下班打卡应用的点
    @BindView(R.id.address_end_service_cb)
    ImageView address_end_service_cb;

    @BindView(R.id.address_certain_btn)
    TextView address_certain_btn;

    /**
     * Filled from the server flags in handleFamilyData and again by the start/end getters;
     * setStartEndStatus reads them to restore the ticks.
     */
    MapAddressType mStartType = null;
    MapAddressType mEndType = null;

    private LinearLayout rule_llayout, recently_to_day_llayout, all_recently_llayout, excluding_special_llayout;
    private TextView rule_default_tv, recently_to_day_tv, all_recently_tv, excluding_special_tv;
    private ImageView rule_default_cb, recently_to_day_cb, all_recently_cb, excluding_special_cb, recommended_rules_image;

    // 用于存储各个公司的数据
    HashMap<String, List<SvcStationStoragePo>> listSvcHashMap = new HashMap<>();
    private LinearLayout choose_company_linearLayout;
    /**
     * Cached in initData; it gates both the bottom sheet and the per-company station map.
     */
    private boolean manyCompany;

    @Override
    protected int getContentViewLayoutID() {
        // Layout whose views are bound by the BindView fields and looked up in initView.
        return R.layout.activity_map_address;
    }

    @Override
    protected void initViewsAndEvents() {
        // The selection is static, so it is cleared here to stop a pick from an earlier instance
        // leaking into this one.
        selectedStation = null;
        // Debug logging of the static coordinate list; it has no effect on the screen.
        for (int i = 0; i < latitudeAndLongitude.size(); i++) {
            Log.d("zdl", "==================" + latitudeAndLongitude.get(i).toString());
        }
        // initView must run before initData, because restoreSelectedType ticks views that initView
        // looks up; in the other order those fields are still null.
        initView();
        initData();
        // The watchers are attached after the requests are fired; responses arrive asynchronously,
        // so the text they set still passes through the watchers.
        address_service_tv.addTextChangedListener(createTextWatcher(address_service_tv.getId()));
        address_family_tv.addTextChangedListener(createTextWatcher(address_family_tv.getId()));
    }

    /**
     * Trimmed copies of the two address texts, updated only by the watchers; they stay null until
     * a text first changes, which the confirm check handles with TextUtils.isEmpty.
     */
    private String service;
    private String family;

    /**
     * Both watchers recompute both cached strings and the home text colour, whichever view
     * changed.
     */
    private TextWatcher createTextWatcher(final int resId) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                service = address_service_tv.getText().toString().trim();
                family = address_family_tv.getText().toString().trim();
                // The placeholder text is drawn grey; any real address is drawn in the darker
                // colour.
                if (family.equals("请设置")) {
                    address_family_tv.setTextColor(getResources().getColor(R.color.color_acacac));
                } else {
                    address_family_tv.setTextColor(getResources().getColor(R.color.color_666666));
                }
            }
        };
    }

    private void initView() {
        setTitleString("设置");
        //单击事件
        address_certain_btn.setOnClickListener(this);
        address_start_service_llayout.setOnClickListener(this);
        address_start_family_llayout.setOnClickListener(this);
        address_end_service_llayout.setOnClickListener(this);
        address_end_family_llayout.setOnClickListener(this);
        adress_family_llayout.setOnClickListener(this);
        // These views are looked up by hand instead of through BindView, and each is routed to the
        // shared onClick.
        rule_llayout = findViewById(R.id.rule_llayout);
        recently_to_day_llayout = findViewById(R.id.recently_to_day_llayout);
        all_recently_llayout = findViewById(R.id.all_recently_llayout);
        excluding_special_llayout = findViewById(R.id.excluding_special_llayout);
        rule_default_tv = findViewById(R.id.rule_default_tv);
        recently_to_day_tv = findViewById(R.id.recently_to_day_tv);
        all_recently_tv = findViewById(R.id.all_recently_tv);
        excluding_special_tv = findViewById(R.id.excluding_special_tv);
        rule_default_cb = findViewById(R.id.rule_default_cb);
        recently_to_day_cb = findViewById(R.id.recently_to_day_cb);
        all_recently_cb = findViewById(R.id.all_recently_cb);
        excluding_special_cb = findViewById(R.id.excluding_special_cb);
        choose_company_linearLayout = findViewById(R.id.choose_company_linearLayout);
        recommended_rules_image = findViewById(R.id.recommended_rules_image);
        rule_llayout.setOnClickListener(this);
        recently_to_day_llayout.setOnClickListener(this);
        all_recently_llayout.setOnClickListener(this);
        excluding_special_llayout.setOnClickListener(this);
        choose_company_linearLayout.setOnClickListener(this);
        recommended_rules_image.setOnClickListener(this);
    }

    private void initData() {
        //请求个人服务站的位置
        requestServiceAddress();
        //请求GUID
        requestGuid();
        //还原选择的类型状态
        restoreSelectedType();
        // The assignment inside the condition caches the flag for later clicks. Each company's
        // stations are fetched by id and stored under the company id string, so for companies "3"
        // and "7" the map gets two keys. Integer.valueOf throws NumberFormatException for a
        // non-numeric id.
        if ((manyCompany = BaseApplication.getInstance().isManyCompany())) {
            //多公司的时候
            List<SvcCompanyInfoPo> svcCompanyInfoPoList = DataUtil.getSvcCompanyInfoPoList();
            for (int i = 0; i < svcCompanyInfoPoList.size(); i++) {
                String companyId = svcCompanyInfoPoList.get(i).getCompanyId();
                List<SvcStationStoragePo> svcCompanyInfoPoByCompanyId = DataUtil.getSvcStationStoragePoByCompanyId(Integer.valueOf(companyId));
                listSvcHashMap.put(companyId, svcCompanyInfoPoByCompanyId);
            }
        }
    }

    /**
     * 还原选择的类型状态
     */
    private void restoreSelectedType() {
        // Shares the "MyPrefs" file and "selectedType" key with saveSelectedType. The default of 1
        // ticks the default rule on first use, and any stored value outside 1 to 4 leaves all four
        // boxes unticked.
        SharedPreferences sharedPreferences = this.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        typeStute = sharedPreferences.getInt("selectedType", 1); // 默认值为 1
        switch (typeStute) {
            case 1:
                setSelectedStatus(rule_default_cb, true);
                break;
            case 2:
                setSelectedStatus(recently_to_day_cb, true);
                break;
            case 3:
                setSelectedStatus(all_recently_cb, true);
                break;
            case 4:
                setSelectedStatus(excluding_special_cb, true);
                break;
        }
    }

    /**
     * 请求GUID
     */
    private void requestGuid() {
        // The result is stored in mGuid by requestSuccess, which matches on this exact URL string.
        HttpRequestHelper.getInstance().getGuid("https://api.example/v1/order/getGuid", this, TAG_VELLOY, this);
    }


    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; this switch only acts on this screen's ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.address_certain_btn:
                // Both toasts can appear on one tap. Submission needs both texts non-empty and not
                // the placeholder: for example, a station name with the home still on the
                // placeholder shows only the home toast and submits nothing.
                if ("请设置".equals(service)) {
                    toast("请设置服务站");
                }
                if ("请设置".equals(family)) {
                    toast("请设置家庭位置");
                }
                if (!TextUtils.isEmpty(service) && !TextUtils.isEmpty(family) && !service.equals("请设置") && !family.equals("请设置")) {
                    onCertainClick();
                }
                break;
            // Both start rows share one handler, which works out from the id which row to tick.
            case R.id.address_start_service_llayout:
            case R.id.address_start_family_llayout:
                startAddressCheck(v.getId());
                break;
            case R.id.address_end_family_llayout:
            case R.id.address_end_service_llayout:
                endAddressCheck(v.getId());
                break;
            // The chosen home location comes back through onActivityResult with this request code.
            case R.id.adress_family_llayout:
                //跳转到选择家庭位置页面
                readyGoForResult(LocationActivity.class, RESULT_CODE_FAMILY_ADDRESS);
                break;
            case R.id.rule_llayout:
            case R.id.recently_to_day_llayout:
            case R.id.all_recently_llayout:
            case R.id.excluding_special_llayout:
                routeRecommendation(v.getId());
                break;
            //选择公司
            case R.id.choose_company_linearLayout:
                // In single-company mode the row does nothing, because the map was never filled.
                if (manyCompany) {
                    showBottomSheetDialog(listSvcHashMap);
                }
                break;
            case R.id.recommended_rules_image:
                // Information dialog; both of its buttons only dismiss it.
                new DialogRegister.Builder(this).setTitleText("路线推荐规则")
                        .setContentText("默认推荐规则")
                        .setBtnText("我知道了")
                        .setCancel(false)
                        .setOnClickLisener(new DialogRegister.onClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .setOnClickLisener2(new DialogRegister.onClickListener2() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }).build().show();
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with the home request code and non-null data is handled.
        // Double.parseDouble throws on a null or non-numeric latitude or longitude string.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == RESULT_CODE_FAMILY_ADDRESS && data != null) {
                    //选择家庭位置
                    mFamilyAddressBean = new MapAddressBean();
                    UserPartInfoBean userPartInfoBean = (UserPartInfoBean) data.getSerializableExtra("userPartInfoBean");
                    mFamilyAddressBean.setLatitude(Double.parseDouble(userPartInfoBean.latitude));
                    mFamilyAddressBean.setLongitude(Double.parseDouble(userPartInfoBean.longitude));
                    mFamilyAddressBean.setDetailAddress(userPartInfoBean.serviceAddress);
                    // Setting the text fires the watcher, which refreshes the cached home text and
                    // its colour.
                    address_family_tv.setText(mFamilyAddressBean.getDetailAddress());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Static, so these lists are shared by every instance and outlive the activity; only this one
     * is read here, for logging.
     */
    public static ArrayList<LatitudeAndLongitude> latitudeAndLongitude = new ArrayList<>();
    public static ArrayList<LatitudeAndLongitude> paixuList = new ArrayList<>();
    public static ArrayList<LatitudeAndLongitude> finishLatiude = new ArrayList<>();

    /**
     * 多公司的时候显示服务站数据
     *
     * @param listHashMap HashMap的数据结构
     */
    private void showBottomSheetDialog(HashMap<String, List<SvcStationStoragePo>> listHashMap) {
        // The selection listener stores the pick in the static field, and the dialog's success
        // callback below reads it from there.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, listHashMap, new StationAdapter.OnStationSelectedListener() {
            @Override
            public void onStationSelected(SvcStationStoragePo station) {
                selectedStation = station;
            }
        });

        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.show(getSupportFragmentManager(), "BottomSheetDialog");
        bottomSheetDialog.setCallBackListener(new CallBackListener<String>() {

            @Override
            public void onSuccess(String result) {
                // 确保经纬度不为空
                String lat = selectedStation.getLatitude();
                String lng = selectedStation.getLongitude();
                // Missing coordinates become 0.0. Both parses sit in one try, so for lat "abc" the
                // exception skips the longitude parse and both stay 0.0; for lat "31.2" and lng ""
                // the result is 31.2 and 0.0.
                double latitude = 0.0;
                double longitude = 0.0;
                try {
                    if (lat != null && !lat.isEmpty()) {
                        latitude = Double.parseDouble(lat);
                    } else {
                        Log.e("MapAddressActivity", "Latitude is empty or null");
                    }

                    if (lng != null && !lng.isEmpty()) {
                        longitude = Double.parseDouble(lng);
                    } else {
                        Log.e("MapAddressActivity", "Longitude is empty or null");
                    }
                } catch (NumberFormatException e) {
                    Log.e("MapAddressActivity", "NumberFormatException: " + e.getMessage());
                }
                // A new bean replaces any server-loaded station; the station name also serves as
                // the detail address sent to the server.
                mServiceAddressBean = new MapAddressBean();
                mServiceAddressBean.setStationName(selectedStation.getStationName());
                mServiceAddressBean.setDetailAddress(selectedStation.getStationName());
                mServiceAddressBean.setLongitude(longitude);
                mServiceAddressBean.setLatitude(latitude);
                //显示服务站地址
                address_service_tv.setText(selectedStation.getStationName());
            }
        });

    }

    //上班打卡起点，1为服务站，2为家庭位置
    private int workAddress = 0;

    /**
     * 选择上班时产生作用的点
     */
    private void startAddressCheck(int id) {
        // Clearing both ticks first makes the two rows behave like a radio pair. workAddress keeps
        // 0 until a row is tapped, and the start getter treats every value other than 1 as home.
        setSelectedStatus(address_start_service_cb, false);
        setSelectedStatus(address_start_family_cb, false);
        if (R.id.address_start_service_llayout == id) {
            workAddress = 1;
            setSelectedStatus(address_start_service_cb, true);
        } else {
            workAddress = 2;
            setSelectedStatus(address_start_family_cb, true);
        }
    }

    //下班打卡位置，1为服务站，2为家庭位置
    private int offDutyAddress = 0;

    /**
     * 选择下班时效果的地址
     */
    private void endAddressCheck(int id) {
        // Same radio-pair pattern for the clock-out rows; offDutyAddress stays 0 until a row is
        // chosen.
        setSelectedStatus(address_end_service_cb, false);
        setSelectedStatus(address_end_family_cb, false);
        if (R.id.address_end_service_llayout == id) {
            setSelectedStatus(address_end_service_cb, true);
            offDutyAddress = 1;
        } else {
            offDutyAddress = 2;
            setSelectedStatus(address_end_family_cb, true);
        }
    }

    //路线规则类型
    private int typeStute = 1;//默认类型

    /**
     * 路线规则
     */
    private void routeRecommendation(int id) {
        // All four ticks are cleared before one is set. Any id other than the first three maps to
        // type 4, and the choice is saved at once, not on confirm.
        setSelectedStatus(rule_default_cb, false);
        setSelectedStatus(recently_to_day_cb, false);
        setSelectedStatus(all_recently_cb, false);
        setSelectedStatus(excluding_special_cb, false);
        if (R.id.rule_llayout == id) {
            typeStute = 1;
            setSelectedStatus(rule_default_cb, true);
        } else if (R.id.recently_to_day_llayout == id) {
            typeStute = 2;
            setSelectedStatus(recently_to_day_cb, true);
        } else if (R.id.all_recently_llayout == id) {
            typeStute = 3;
            setSelectedStatus(all_recently_cb, true);
        } else {
            typeStute = 4;
            setSelectedStatus(excluding_special_cb, true);
        }
        saveSelectedType(typeStute);
    }

    /**
     * 保存选择的类型状态
     */
    private void saveSelectedType(int typeStute) {
        // apply() writes in the background, and restoreSelectedType reads the value back the next
        // time the screen opens.
        SharedPreferences sharedPreferences = this.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("selectedType", typeStute);
        editor.apply();
    }

    /**
     * 设置点击状态
     */
    private void setSelectedStatus(ImageView imageView, boolean flag) {
        // The tick state lives only in the background drawable; no boolean is kept, so the state
        // fields above are the source of truth.
        if (flag) {
            imageView.setBackground(getResources().getDrawable(R.mipmap.img_choosing));
        } else {
            imageView.setBackground(getResources().getDrawable(R.mipmap.img_choosing_false));
        }
    }

    /**
     * 点击确定时执行的操作
     */
    private void onCertainClick() {
        //封装家庭位置数据
        setUploadFamilyAddressData();
        //调用起始点设置接口
        startEndPositionSetting(getStartMapAddressBean(), getEndMapAddressBean());
        // This must come after the two getters above: setUploadFamilyAddressData builds a fresh
        // bean with no flags, the getters fill its work-place flags, and only then does this
        // request read them.
        saveStartAndEnd();
        // Any open DailyMapActivity is handled by AppManager before a new one is started, and this
        // screen finishes right away without waiting for the two requests.
        AppManager.getInstance().killActivity(DailyMapActivity.class);
        readyGo(DailyMapActivity.class);
        finish();
    }

    /**
     * 封装家庭位置地址数据（上传家庭位置给服务端的实体）
     */
    private void setUploadFamilyAddressData() {
        // The fresh bean drops any flags from the server response. With no home location it
        // carries an empty address and zero coordinates.
        mMapFamilyAddressBean = new MapFamilyAddressBean();
        if (mFamilyAddressBean != null) {
            mMapFamilyAddressBean.setHouseAddress(mFamilyAddressBean.getDetailAddress());
            // new BigDecimal(double) keeps the exact binary value, for example 0.1 becomes
            // 0.1000000000000000055511…, and saveStartAndEnd turns it back with doubleValue, so
            // the double round-trips unchanged.
            mMapFamilyAddressBean.setLongitude(new BigDecimal(mFamilyAddressBean.getLongitude()));
            mMapFamilyAddressBean.setLatitude(new BigDecimal(mFamilyAddressBean.getLatitude()));
        } else {
            //设置家庭经纬度和详细地址
            mMapFamilyAddressBean.setHouseAddress("");
            mMapFamilyAddressBean.setLongitude(new BigDecimal(0));
            mMapFamilyAddressBean.setLatitude(new BigDecimal(0));
        }
    }

    /**
     * 获取上班begin地址类型
     */
    private MapAddressBean getStartMapAddressBean() {
        MapAddressBean startbean;
        // With several companies the start is always the station, and neither mStartType nor the
        // work-place flag is set on the upload bean.
        if (BaseApplication.getInstance().isManyCompany()) {
            //是否多公司
            startbean = mServiceAddressBean;
        } else {
            // workAddress 0, meaning never chosen, takes the home branch, so the flag becomes "2".
            if (workAddress == 1) {
                //服务站
                startbean = mServiceAddressBean;
                mStartType = MapAddressType.SERVICE_ADDRESS;
                //封装上班打卡起点地址，1为服务站，2为家庭住址
                mMapFamilyAddressBean.setWorkPlaceFalg("1");
            } else {
                //家庭地址
                startbean = mFamilyAddressBean;
                mStartType = MapAddressType.FAMILY_ADDRESS;
                //封装上班打卡起点地址，1为服务站，2为家庭住址
                mMapFamilyAddressBean.setWorkPlaceFalg("2");
            }
        }
        return startbean;
    }

    /**
     * 获取下班end地址类型
     */
    private MapAddressBean getEndMapAddressBean() {
        MapAddressBean endbean;
        // As with the start point, offDutyAddress 0 falls to the home branch and sends "2".
        if (offDutyAddress == 1) {
            //服务站
            endbean = mServiceAddressBean;
            mEndType = MapAddressType.SERVICE_ADDRESS;
            //封装下班打卡位置，1为服务站，2为家庭位置
            mMapFamilyAddressBean.setPlaceOfWorkFalg("1");
        } else {
            //家庭地址
            endbean = mFamilyAddressBean;
            mEndType = MapAddressType.FAMILY_ADDRESS;
            //封装下班打卡位置，1为服务站，2为家庭位置
            mMapFamilyAddressBean.setPlaceOfWorkFalg("2");
        }
        return endbean;
    }

    /**
     * 设置起始点
     */
    private void setStartEndStatus() {
        // Restores the saved choice only when both types and a home location are known; otherwise
        // it ticks the station for both points if a station is loaded, and ticks nothing if there
        // is none. It runs after both the station and the home responses, so the later call wins.
        // For example, server flags "2" and "1" with a valid home tick home for the start and
        // station for the end.
        if (mStartType != null && mEndType != null && mFamilyAddressBean != null) {
            if (mStartType == MapAddressType.SERVICE_ADDRESS) {
                startAddressCheck(address_start_service_llayout.getId());
            } else {
                startAddressCheck(address_start_family_llayout.getId());
            }

            if (mEndType == MapAddressType.SERVICE_ADDRESS) {
                endAddressCheck(address_end_service_llayout.getId());
            } else {
                endAddressCheck(address_end_family_llayout.getId());
            }
        } else {
            if (mServiceAddressBean != null) {
                startAddressCheck(address_start_service_llayout.getId());
                endAddressCheck(address_end_service_llayout.getId());
            }
        }
    }

    /**
     * 设置起始点字体颜色
     */
    private void setStartEndTextColor() {
        // Rows whose address is available use the dark colour and the others are greyed; station
        // and home are judged separately.
        if (mServiceAddressBean != null) {
            address_start_service_tv.setTextColor(getResources().getColor(R.color.color_222222));
            address_end_service_tv.setTextColor(getResources().getColor(R.color.color_222222));
        } else {
            address_start_service_tv.setTextColor(getResources().getColor(R.color.color_969696));
            address_end_service_tv.setTextColor(getResources().getColor(R.color.color_969696));
        }

        if (mFamilyAddressBean != null) {
            address_start_family_tv.setTextColor(getResources().getColor(R.color.color_222222));
            address_end_family_tv.setTextColor(getResources().getColor(R.color.color_222222));
        } else {
            address_start_family_tv.setTextColor(getResources().getColor(R.color.color_969696));
            address_end_family_tv.setTextColor(getResources().getColor(R.color.color_969696));
        }
    }

    /**
     * 起始结束点设置接口
     */
    private void startEndPositionSetting(MapAddressBean attendanceMapAddressBean, MapAddressBean returnMapAddressBean) {
        // Coordinates become strings by concatenation, so 121.5 is sent as "121.5". The GUID must
        // already have arrived for a non-empty value to be sent.
        HttpRequestHelper.getInstance().startEndPositionSetting("https://api.example//v1/order/startEndPositionSetting", this,
                TAG_LOG, mGuid, attendanceMapAddressBean.getLongitude() + "", attendanceMapAddressBean.getLatitude() + "", returnMapAddressBean.getLongitude() + "",
                returnMapAddressBean.getLatitude() + "", attendanceMapAddressBean.getDetailAddress(), returnMapAddressBean.getDetailAddress(), this);
    }


    private void handleServiceData(String data) {
        // A null parse result leaves the station text unchanged, but the status update and the
        // home request below still run.
        mServiceAddressBean = JsonUtils.object(data, MapAddressBean.class);

        if (mServiceAddressBean != null) {
            address_service_tv.setText(mServiceAddressBean.getStationName());
        }

        //设置起始点
        setStartEndStatus();

        //获取家庭位置
        getFamilyAddress();

    }

    /**
     * 请求个人服务站的位置
     */
    private void requestServiceAddress() {
        //http请求
        HttpRequestHelper.getInstance().findStationInfo("https://api.example//v1/empinfo/findStationInfo", this, TAG_VELLOY, this);
    }

    /**
     * 获取家庭位置
     */
    private void getFamilyAddress() {
        //http请求
        HttpRequestHelper.getInstance().getHouseAdress("https://api.example//v1/empinfo/getHouseAdress", this, TAG_VELLOY, this);
    }

    /**
     * 保存家庭住址和上班点和下班点
     */
    private void saveStartAndEnd() {
        //http请求
        HttpRequestHelper.getInstance().saveHouseAdress("https://api.example//v1/empinfo/saveHouseAdress", this, TAG_LOG,
                mMapFamilyAddressBean.getHouseAddress(), mMapFamilyAddressBean.getLongitude().doubleValue() + "", mMapFamilyAddressBean.getLatitude().doubleValue() + "",
                mMapFamilyAddressBean.getWorkPlaceFalg(), mMapFamilyAddressBean.getPlaceOfWorkFalg(), typeStute, this);

    }

    /**
     * No extras are read; all of the screen's data comes from the server or from the user's
     * choices.
     */
    @Override
    protected void initByBundle(Bundle extras) {

    }

    @Override
    public void requestSuccess(String requestUrl, String result, String msg) {
        // Dispatch compares exact URL strings, so each one must match the string used in its
        // request call character for character, including the double slash.
        if ("https://api.example/v1/order/getGuid".equals(requestUrl)) {
            mGuid = result;
        } else if ("https://api.example//v1/order/startEndPositionSetting".equals(requestUrl)) {
            // Returns RESULT_OK with "valueStr" set to "1" to whichever screen started this one
            // for a result.
            setResult(RESULT_OK, getIntent().putExtra("valueStr", "1"));
            finish();
        } else if ("https://api.example//v1/empinfo/findStationInfo".equals(requestUrl)) {
            handleServiceData(result);
        } else if ("https://api.example//v1/empinfo/getHouseAdress".equals(requestUrl)) {
            handleFamilyData(result);
        }
    }

    /**
     * Parses the home response, keeps its coordinates only when they are valid, derives the
     * start/end types from its flags, and re-applies the ticks.
     */
    private void handleFamilyData(String data) {
        //家庭位置
        mMapFamilyAddressBean = JsonUtils.object(data, MapFamilyAddressBean.class);
        if (mMapFamilyAddressBean != null) {
            // Both coordinates must be strictly positive, so a response with longitude -73.9 or 0
            // is not accepted as a home location.
            if (!TextUtils.isEmpty(mMapFamilyAddressBean.getHouseAddress()) && mMapFamilyAddressBean.getLongitude() != null
                    && mMapFamilyAddressBean.getLongitude().doubleValue() > 0 && mMapFamilyAddressBean.getLatitude() != null
                    && mMapFamilyAddressBean.getLatitude().doubleValue() > 0) {

                //家庭位置的数据
                mFamilyAddressBean = new MapAddressBean();
                mFamilyAddressBean.setDetailAddress(mMapFamilyAddressBean.getHouseAddress());
                mFamilyAddressBean.setLongitude(mMapFamilyAddressBean.getLongitude().doubleValue());
                mFamilyAddressBean.setLatitude((mMapFamilyAddressBean.getLatitude().doubleValue()));
            }

            //设置开始和结束位置
            mStartType = "2".equals(mMapFamilyAddressBean.getWorkPlaceFalg())
                    ? MapAddressType.FAMILY_ADDRESS : MapAddressType.SERVICE_ADDRESS;
            mEndType = "2".equals(mMapFamilyAddressBean.getPlaceOfWorkFalg())
                    ? MapAddressType.FAMILY_ADDRESS : MapAddressType.SERVICE_ADDRESS;
        }

        //设置家庭位置
        if (mFamilyAddressBean != null) {
            // The text comes from the server response, but the guard checks mFamilyAddressBean,
            // which a LocationActivity result may already have set.
            address_family_tv.setText(mMapFamilyAddressBean.getHouseAddress());
        }
        //设置起始点
        setStartEndStatus();
    }

    @Override
    public void requestFail(String requestUrl, String result, int typeCode, String msg) {
        // Only the home-address request fails silently, so a user with no saved home sees no
        // error; every other failure shows the message.
        if ("https://api.example//v1/order/startEndPositionSetting".equals(requestUrl)) {
            showError(msg);
        } else if ("https://api.example//v1/empinfo/getHouseAdress".equals(requestUrl)) {
        } else {
            showError(msg);
        }
    }
}
