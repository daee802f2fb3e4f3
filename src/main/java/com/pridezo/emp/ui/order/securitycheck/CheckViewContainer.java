/*
 * Shows one work order's safety-check panel with rows for meter-base photos, hidden-danger
 * findings, live-scene photos, other photos, leak check and operating pressure, and sends each tap
 * to the camera or to a follow-up screen. initData loads the three photo lists by the type codes
 * "1", "2" and "3" and shows the counts and the last check date. In supplement mode initData loads
 * nothing, and the lists must come from initSupplement. onClick debounces the tap, checks that
 * household master data is linked, resets imagePath, sets photoType and clears imgPaths before any
 * photo row is routed. The host feeds camera and picker results back through onResult,
 * getPhotoInfo and setHiddenPhotoInfo.
 */
package com.pridezo.emp.ui.order.securitycheck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridezo.bussinesslogic.hiddendanger.bean.HiddenTroubleFindBean;
import com.pridezo.bussinesslogic.hiddendanger.impl.SecurityCheckNewServiceImpl;
import com.pridezo.bussinesslogic.hiddendanger.service.SecurityCheckNewService;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.MdEquipmentCheckServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.houseinfo.service.MdEquipmentCheckService;
import com.pridezo.bussinesslogic.outdoorsmeter.impl.OutDMasterScreenServiceImpl;
import com.pridezo.bussinesslogic.outdoorsmeter.service.OutDMasterScreenService;
import com.pridezo.bussinesslogic.readingmeter.impl.ReadingMeterImpl;
import com.pridezo.bussinesslogic.readingmeter.service.ReadingMeterService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.OutdoorWallWatchImgPo;
import com.pridezo.dataaccess.basedata.domain.SecurityCheckImagePo;
import com.pridezo.dataaccess.enums.ReplacementState;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderExpandBean;
import com.pridezo.dataaccess.safetyInspection.domain.GasCheckRecordPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.bean.HtfBundle;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.enums.TestingType;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.order.details.items.base.BaseItem;
import com.pridezo.emp.ui.pressure_monitoring.PressureMonitoringActivity;
import com.pridezo.emp.utils.ClickUtil;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.SystemCameraUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A BaseItem whose views are bound in initView. initView must run before initData or
 * initSupplement, because setViewShow writes into those views and dereferences all three photo
 * lists.
 */
public class CheckViewContainer extends BaseItem implements View.OnClickListener {

    RelativeLayout relatMeter, relatHidden, relatLive, relatOther, relatLeakCheak;
    TextView meterPhotoNum, hiddenPhotoNum, livePhotoNum, otherPhotoNum, tvLastCheckDate,tv_meter_star;

    SecurityCheckNewService securityCheckNewService = null;
    ReadingMeterService readingMeterService;
    /**
     * Meter-base photos, type code "1". The field stays null until initData or initSupplement
     * assigns it.
     */
    List<SecurityCheckImagePo> meterSecurityCheckImagePos = null;
    List<SecurityCheckImagePo> liveSecurityCheckImagePos = null;
    List<SecurityCheckImagePo> otherSecurityCheckImagePos = null;
    /**
     * In supplement mode this is the only source of the hidden-finding count, because
     * getHiddenFindNum returns it instead of querying the service.
     */
    int photoNum = 0;//隐患排查的图片数量
    private String houseId;
    EmpSvcWorkOrderPo  empSvcWorkOrderPo;//订单
    private int mOrderType;
    /**
     * Holds the file path handed to the camera by openPhoto. onClick resets it to "" before every
     * route. A non-empty value makes goNextActivity and goFindHiddenActivity open their screen
     * instead of the camera, and it is passed along in their bundles.
     */
    private String imagePath;
    private SystemCameraUtil systemCameraUtil = new SystemCameraUtil();
    private CheckViewContainerListener mListener;
    /**
     * Stays -1 until a photo row is tapped, then becomes 1 (meter), 2 (live) or 3 (other).
     * goNextActivity reads it and bundles it as "photo_type".
     */
    private int photoType = -1;
    RelativeLayout relat_pressure;//运行压力检测
    /**
     * Governs clickability of only the four photo rows in setViewShow. The leak and pressure rows
     * stay clickable.
     */
    boolean isEdit = true;
    /**
     * Filled either from outdoor meter images or from picker results. When photoType is 1, a
     * non-empty list makes goNextActivity skip the camera.
     */
    private ArrayList<String> imgPaths = new ArrayList<>();//表底照片路径；；
    /**
     * When true, initData loads nothing, the leak and pressure rows are hidden, and screens are
     * started for results 10053 and 10054.
     */
    private boolean isSupplement = false;
    /**
     * When false, tapping the pressure row shows a confirm dialog before the pressure screen
     * opens.
     */
    private boolean isShowPressure = false;

    private MdEquipmentCheckService mMdEquipmentCheckService;
    //设备检查关联用户主数据
    private IHousePropertyService mIHousePropertyService;

    /**
     * The value "2" hides the pressure row. The field is also forwarded as "familyType" to the
     * hidden-finding screen, and setMeterMustShow overwrites it from the house record.
     */
    private String mFamilyType;

    public void setWorkNo(String workNo) {
        mWorkNo = workNo;
    }

    /**
     * Defaults to "" when setWorkNo is never called. It is sent with analytics events and in
     * screen bundles.
     */
    private String mWorkNo = "" ;


    public void setShowPressure(boolean showPressure) {
        isShowPressure = showPressure;
    }

    /**
     * Handed to the pressure screen when set. Otherwise a fresh bundle carrying only houseId is
     * built.
     */
    private HtfBundle mHtfBundle;
    public void setHtfBundle(HtfBundle htfBundle) {
        mHtfBundle = htfBundle;
    }

    /**
     * Only one of activity and fragment is set, depending on which constructor ran. openPhoto and
     * selectPhoto launch through whichever is non-null.
     */
    private BaseActivity activity;
    private BaseFragment fragment;

    /**
     * isEdit defaults to true and isSupplement to false.
     */
    public CheckViewContainer(BaseActivity activity, EmpSvcWorkOrderPo empSvcWorkOrderPo, int orderType, String houseId) {
        super(activity);
        this.empSvcWorkOrderPo = empSvcWorkOrderPo;
        this.mOrderType = orderType;
        this.houseId = houseId;
        this.activity = activity;
    }

    public CheckViewContainer(BaseActivity activity, EmpSvcWorkOrderPo empSvcWorkOrderPo, int orderType, String houseId, boolean isEdit) {
        super(activity);
        this.empSvcWorkOrderPo = empSvcWorkOrderPo;
        this.mOrderType = orderType;
        this.houseId = houseId;
        this.activity = activity;
        this.isEdit = isEdit;
    }

    public CheckViewContainer(BaseActivity activity, EmpSvcWorkOrderPo empSvcWorkOrderPo, int orderType, String houseId, boolean isEdit, boolean isSupplement) {
        super(activity);
        this.empSvcWorkOrderPo = empSvcWorkOrderPo;
        this.mOrderType = orderType;
        this.houseId = houseId;
        this.activity = activity;
        this.isEdit = isEdit;
        this.isSupplement = isSupplement;
    }

    public void setFamilyType(String  familyType) {
        mFamilyType = familyType;
    }



    /**
     * Takes its context from the fragment and leaves activity null, so camera and picker launches
     * go through the fragment.
     */
    public CheckViewContainer(BaseFragment fragment, EmpSvcWorkOrderPo empSvcWorkOrderPo, int orderType, String houseId) {
        super(fragment.getContext());
        this.empSvcWorkOrderPo = empSvcWorkOrderPo;
        this.mOrderType = orderType;
        this.houseId = houseId;
        this.fragment = fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater) {
        // Inflated with no parent; BaseItem attaches the returned view itself.
        return layoutInflater.inflate(R.layout.layout_check_select, null);
    }

    @Override
    public void initView() {
        relatMeter = (RelativeLayout) findViewById(R.id.relat_meter);
        meterPhotoNum = (TextView) findViewById(R.id.meter_photo_num);
        tv_meter_star = (TextView) findViewById(R.id.tv_meter_star);
        relatMeter.setOnClickListener(this);

        relatHidden = (RelativeLayout) findViewById(R.id.relat_hidden);
        hiddenPhotoNum = (TextView) findViewById(R.id.hidden_photo_num);
        relatHidden.setOnClickListener(this);

        relatLive = (RelativeLayout) findViewById(R.id.relat_live);
        livePhotoNum = (TextView) findViewById(R.id.live_photo_num);
        relatLive.setOnClickListener(this);

        relatOther = (RelativeLayout) findViewById(R.id.relat_other);
        otherPhotoNum = (TextView) findViewById(R.id.other_photo_num);
        relatOther.setOnClickListener(this);

        tvLastCheckDate = (TextView) findViewById(R.id.tv_last_check_date);
        relatLeakCheak = (RelativeLayout) findViewById(R.id.relat_leak_cheak);
        // The leak and pressure rows get listeners here, but setViewShow never applies isEdit to
        // them.
        relatLeakCheak.setOnClickListener(this);

        relat_pressure = (RelativeLayout) findViewById(R.id.relat_pressure);
        relat_pressure.setOnClickListener(this);

    }

    @Override
    public void initData() {
        // Supplement mode returns early and leaves every service and list null; initSupplement
        // must supply the lists before the view is shown.
        if(isSupplement){
            return;
        }
        readingMeterService = (ReadingMeterService) ServiceFactory.getService(ReadingMeterImpl.class);
        securityCheckNewService = (SecurityCheckNewService) ServiceFactory.getService(SecurityCheckNewServiceImpl.class);
        mOutDMasterScreenService = (OutDMasterScreenService) ServiceFactory.getService(OutDMasterScreenServiceImpl.class);
        // Each query concatenates the work order id into a string, so an id of 42 is passed as
        // "42". The "1", "2" and "3" codes match the branches in getPhotoInfoData.
        meterSecurityCheckImagePos = securityCheckNewService.findSecurityCheckList(mOrderType, "1", "" + empSvcWorkOrderPo.getWorkOrderId());
        liveSecurityCheckImagePos = securityCheckNewService.findSecurityCheckList(mOrderType, "2", "" + empSvcWorkOrderPo.getWorkOrderId());
        otherSecurityCheckImagePos = securityCheckNewService.findSecurityCheckList(mOrderType, "3", "" + empSvcWorkOrderPo.getWorkOrderId());
        mMdEquipmentCheckService = (MdEquipmentCheckService) ServiceFactory.getService(MdEquipmentCheckServiceImpl.class);
        mIHousePropertyService = (IHousePropertyService) ServiceFactory.getService(HousePropertyServiceImpl.class);

        // A null or empty date from getCheckDate clears the label instead of showing a bare
        // prefix.
        String checkDate = getCheckDate();
        if (StringUtils.isNotEmpty(checkDate)) {
            tvLastCheckDate.setText("上次安检: " + checkDate);
        } else {
            tvLastCheckDate.setText("");
        }
        // The hidden-finding count is set first; setViewShow then fills the three photo counts and
        // the row states.
        getHiddenPhotoInfo();
        setViewShow();
    }

    public void initSupplement(List<SecurityCheckImagePo> meterSecurityCheckImagePos, List<SecurityCheckImagePo> liveSecurityCheckImagePos, List<SecurityCheckImagePo> otherSecurityCheckImagePos) {
        this.meterSecurityCheckImagePos = meterSecurityCheckImagePos;
        this.liveSecurityCheckImagePos = liveSecurityCheckImagePos;
        this.otherSecurityCheckImagePos = otherSecurityCheckImagePos;
        setViewShow();
    }

    /**
     * The star is made visible first so that setMeterMustShow can hide it again. INVISIBLE keeps
     * the hidden rows' layout space. Family type "2" hides only the pressure row and skips the
     * house lookup, so the star stays visible. Every other case looks up the house record by
     * houseId.
     */
    private void setViewShow() {
        meterPhotoNum.setText("" + meterSecurityCheckImagePos.size());
        livePhotoNum.setText("" + liveSecurityCheckImagePos.size());
        otherPhotoNum.setText("" + otherSecurityCheckImagePos.size());
        relatMeter.setClickable(isEdit);
        relatHidden.setClickable(isEdit);
        relatLive.setClickable(isEdit);
        relatOther.setClickable(isEdit);

        tv_meter_star.setVisibility(View.VISIBLE);

        if (isSupplement) {
            relatLeakCheak.setVisibility(View.INVISIBLE);
            relat_pressure.setVisibility(View.INVISIBLE);
        } else if ("2".equals(mFamilyType)) {
            relat_pressure.setVisibility(View.INVISIBLE);
        } else {
            HousePropertyPo hp = mIHousePropertyService.findById(houseId);
            setMeterMustShow(hp);
        }
    }
    //设置表底照片是否必传
    public void setMeterMustShow(HousePropertyPo hp){
        // A null record changes nothing. Otherwise mFamilyType is replaced by the record's value,
        // which affects later bundles but not the row visibility already decided in setViewShow.
        if(hp!=null){
            setFamilyType(hp.getFamilyType());
            //整改交叉、通风  表底照片  非必传
            if( hp.getDisplaceStatus()!=null){
                // Codes are compared as ints. A displace status equal to the riser-crossing or
                // ventilation-ignition code hides the required-star on the meter row.
                if(  (ReplacementState.riser_crossing.getCode().intValue()==hp.getDisplaceStatus().intValue() )
                        || (ReplacementState.ventilation_ignition.getCode().intValue()==hp.getDisplaceStatus().intValue() ) ){
                    tv_meter_star.setVisibility(View.INVISIBLE);
                }
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Taps on the same view id within 1000 ms are ignored.
        if (ClickUtil.isFastDoubleClick(view.getId(), 1000)) {
            return;
        }

        // Skipped in supplement mode, for order type 1, and when the house service was never
        // loaded. Otherwise it does a database lookup on every tap and stops with a toast when no
        // house record exists for houseId.
        if (!isSupplement && mOrderType != 1 && mIHousePropertyService != null && mIHousePropertyService.findById(houseId) == null) {
            ToastAlone.toast(mContext, "请先关联用户主数据");
            return;
        }
        // Clearing the path stops a camera path left over from an earlier tap from sending this
        // tap to a screen instead of the camera.
        imagePath = "";
        switch (view.getId()) {
            case R.id.relat_meter:
                // photoType must be set before goNextActivity, which reads it. Clearing imgPaths
                // drops photos chosen for a previous row.
                photoType = 1;
                imgPaths.clear();
                goNextActivity(meterSecurityCheckImagePos);
                break;
            case R.id.relat_hidden:
                goFindHiddenActivity();
                break;
            case R.id.relat_live:
                photoType = 2;
                imgPaths.clear();
                goNextActivity(liveSecurityCheckImagePos);
                break;
            case R.id.relat_other:
                photoType = 3;
                imgPaths.clear();
                goNextActivity(otherSecurityCheckImagePos);
                break;
            // Always builds a fresh bundle holding only houseId and ignores mHtfBundle. The
            // analytics label is "日常单" only when the order type is 0.
            case R.id.relat_leak_cheak: {
                Bundle bundle = new Bundle();
                bundle.putInt("PRESSURE_MONITORING_ACTIVITY_INTENT_TYPE", TestingType.LEAK_HUNTING.code);
                HtfBundle htfBundle = new HtfBundle();
                htfBundle.houseId = houseId;
                bundle.putSerializable("HtfBundle", htfBundle);
                Intent intent = new Intent(mContext, PressureMonitoringActivity.class);
                intent.putExtras(bundle);
                ZhuGeControl.getInstance().eventData("订单详情页", "四合一检测", "区域", "漏气检查", "B_APP_SVR_ORDER_D2DBEF_AREA_BLOWCHECK", "否", "页面点击", mOrderType == 0 ? "日常单" : "", mWorkNo );
                mContext.startActivity(intent);
                break;
            }
            case R.id.relat_pressure:
                // The event is logged before the branch, so it is recorded even when the dialog
                // below is cancelled.
                ZhuGeControl.getInstance().eventData("订单详情页", "四合一检测", "区域", "运行压力检测", "B_APP_SVR_ORDER_D2DBEF_AREA_OPERATEPRESSCHECK", "否", "页面点击", mOrderType == 0 ? "日常单" : "", mWorkNo );

                if (isShowPressure) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("PRESSURE_MONITORING_ACTIVITY_INTENT_TYPE", TestingType.OPERATING_PRESSURE.code);
                    HtfBundle htfBundle = mHtfBundle;
                    if (htfBundle == null) {
                        htfBundle = new HtfBundle();
                        htfBundle.houseId = houseId;
                    }
                    bundle.putSerializable("HtfBundle", htfBundle);
                    Intent intent = new Intent(mContext, PressureMonitoringActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    break;
                } else {
                    // Only the right button opens the pressure screen, with the same bundle as the
                    // direct path. The left button and dismiss do nothing.
                    MyDialog.dialog2Btn(mContext, "当前用户本年度已检测合格", "取消", "确定", new MyDialog.Dialog2Listener() {
                        @Override
                        public void leftOnclick() throws IllegalAccessException, InstantiationException {
                        }

                        @Override
                        public void rightOnclick() throws InstantiationException, IllegalAccessException {
                            Bundle bundle = new Bundle();
                            bundle.putInt("PRESSURE_MONITORING_ACTIVITY_INTENT_TYPE", TestingType.OPERATING_PRESSURE.code);
                            HtfBundle htfBundle = mHtfBundle;
                            if (htfBundle == null) {
                                htfBundle = new HtfBundle();
                                htfBundle.houseId = houseId;
                            }
                            bundle.putSerializable("HtfBundle", htfBundle);
                            Intent intent = new Intent(mContext, PressureMonitoringActivity.class);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void dismiss() {
                        }
                    });
                    break;
                }
        }
    }

    /**
     * Zero findings and an empty imagePath open the camera with request 10050. Once a photo is
     * taken and imagePath is set, the finding screen opens with that path. The address is
     * getAddress for order type 0 and getDetailAddress otherwise.
     */
    public void goFindHiddenActivity() {
        //没有照片，没有隐患 直接去拍照
        if(  getHiddenFindNum()<=0 && !StringUtils.isNotEmpty(imagePath) ){
            openPhoto(10050);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("workId", empSvcWorkOrderPo.getWorkOrderId());
        bundle.putString("name", empSvcWorkOrderPo.getContactsName());
        bundle.putString("address", mOrderType == 0 ? empSvcWorkOrderPo.getAddress() :
                empSvcWorkOrderPo.getDetailAddress());
        bundle.putString("imagePath", imagePath);
        bundle.putInt("orderType", mOrderType);
        bundle.putBoolean("supplement", isSupplement);
        bundle.putString("houseId", houseId);

        bundle.putString("familyType" , mFamilyType);
        bundle.putBoolean("showLastHint", true);

        bundle.putString("work_number", mWorkNo);
        // A null task detail id is sent as "" rather than "null".
        bundle.putString("user_level_task_id", empSvcWorkOrderPo.getUserLevelTaskDetailId() != null ? "" + empSvcWorkOrderPo.getUserLevelTaskDetailId().intValue() : "");
        // When the listener supplies non-null hidden data, both the findings and the last info
        // come from it. Otherwise only the last info is queried, by house, work order id and
        // contract number.
        if (mListener != null && mListener.getHiddenData() != null) {
            bundle.putSerializable("list", (Serializable) mListener.getHiddenData());
            bundle.putSerializable("SvcHiddenDangerInfoOrderList", (Serializable) mListener.getLastInfo());
        } else {
            bundle.putSerializable("SvcHiddenDangerInfoOrderList", (Serializable) securityCheckNewService.getHiddenDangerInfoByHouseIdNew(houseId, empSvcWorkOrderPo.getWorkOrderId(), empSvcWorkOrderPo.getContractNo()));
        }
        Intent intent = new Intent(mContext, HiddenTroubleFindActivity.class);
        intent.putExtras(bundle);
        // Supplement mode casts mContext to Activity so the result comes back under 10054.
        if (isSupplement) {
            ((Activity) mContext).startActivityForResult(intent, 10054);
        } else {
            mContext.startActivity(intent);
        }
    }

    /**
     * Takes the camera branch when the list is null or empty and imagePath is empty, except for
     * the meter row with imgPaths already filled. Example: a meter tap with 0 photos and 2 outdoor
     * images shows the dialog; confirming calls this again with an empty list, and because
     * imgPaths now has 2 entries and photoType is 1, the gallery opens with those paths.
     */
    public void goNextActivity(List<SecurityCheckImagePo> securityCheckImagePos) {
        //没有照片，直接去拍照
        if( ((securityCheckImagePos==null)||(securityCheckImagePos.size()<=0))  &&  !StringUtils.isNotEmpty(imagePath)  ){
            if( (imgPaths!=null) && (imgPaths.size()>0) && (photoType==1) ){
                //表底
            }else{

                // The outdoor-photo offer applies only to the meter row, outside supplement mode,
                // with a non-empty houseId. A true result means a dialog is now deciding, so the
                // camera must not also open.
                if( (photoType==1) && !isSupplement &&  !TextUtils.isEmpty(houseId) ){
                    if(setOutMeterData()){
                        return;
                    }
                }
                openPhoto(10040);
                return;
            }
        }
        // The gallery screen receives the type, order data, existing records, any camera path and
        // any prefilled paths.
        Bundle bundle = new Bundle();
        bundle.putInt("photo_type", photoType);
        bundle.putInt("mOrderType" , mOrderType) ;
        bundle.putString("mWorkNo" , mWorkNo) ;
        bundle.putString("imagePath", imagePath);
        bundle.putSerializable("workOrderPo", empSvcWorkOrderPo);
        bundle.putSerializable("SecurityCheckImagePos", (Serializable) securityCheckImagePos);
        bundle.putStringArrayList("imgPaths", imgPaths);
        bundle.putBoolean("supplement", isSupplement);
        Intent intent = new Intent(mContext, GalleryCheckPhotoActivity.class);
        intent.putExtras(bundle);
        // Supplement mode waits for result 10053 through the activity cast from mContext.
        if (isSupplement) {
            ((Activity) mContext).startActivityForResult(intent,
                    10053);
        } else {
            mContext.startActivity(intent);
        }
    }

    /**
     * Assigned in initData and used only by setOutMeterData.
     */
    private OutDMasterScreenService mOutDMasterScreenService;

    /***
     * 查询是否有户外表照片可以调用
     */

    private boolean setOutMeterData() {
        // Clears imgPaths and then fills it with one path per outdoor image. Returns false with no
        // dialog when there are no images, so the caller opens the camera.
        imgPaths.clear();
        List<OutdoorWallWatchImgPo> list = mOutDMasterScreenService.findOutDoorsImag(houseId);
        if (list != null && list.size() > 0) {
            for (OutdoorWallWatchImgPo entity : list) {
                imgPaths.add(entity.getImagePath());
            }
        }else{
            return false;
        }
        // Cancel opens the camera with the meter request code; confirm continues into the gallery
        // with the paths just collected.
        MyDialog.dialog2Btn(mContext, "识别到有待使用的燃气表照片，是否使用该照片？", "取消", "确定", new MyDialog.Dialog2Listener() {
            @Override
            public void leftOnclick() throws IllegalAccessException, InstantiationException {
                //取消，就拍照
                openPhoto(10040);
            }

            // Passes an empty list so the decision rests on the filled imgPaths and photoType 1.
            @Override
            public void rightOnclick() throws InstantiationException, IllegalAccessException {
                //确定，就走存储流程
                goNextActivity(new ArrayList<SecurityCheckImagePo>());
            }

            @Override
            public void dismiss() {

            }
        });
        return true;
    }

    /**
     * Null data is ignored. Otherwise the picker's "select_result" list replaces imgPaths, and the
     * flow continues for whichever photoType was last tapped.
     */
    public void onResult(Intent data) {

        if (data != null) {
            imgPaths = data.getStringArrayListExtra("select_result");
            goNextActivity(new ArrayList<>());
        }

    }

    /**
     * Reloads one type from the database and copies it into the matching list.
     */
    public void getPhotoInfo(String photoType) {
        List<SecurityCheckImagePo> securityCheckImagePos = securityCheckNewService.findSecurityCheckList(mOrderType, photoType, "" + empSvcWorkOrderPo.getWorkOrderId());
        getPhotoInfoData(photoType, securityCheckImagePos);
    }

    /**
     * Uses clear and addAll, so the list object stays the same and any holder of the list sees the
     * new records. Codes other than "1", "2" and "3" change nothing.
     */
    public void getPhotoInfoData(String photoType, List<SecurityCheckImagePo> securityCheckImagePos) {
        if ("1".equals(photoType)) {
            meterSecurityCheckImagePos.clear();
            meterSecurityCheckImagePos.addAll(securityCheckImagePos);
            meterPhotoNum.setText("" + meterSecurityCheckImagePos.size());
        } else if ("2".equals(photoType)) {
            liveSecurityCheckImagePos.clear();
            liveSecurityCheckImagePos.addAll(securityCheckImagePos);
            livePhotoNum.setText("" + liveSecurityCheckImagePos.size());
        } else if ("3".equals(photoType)) {
            otherSecurityCheckImagePos.clear();
            otherSecurityCheckImagePos.addAll(securityCheckImagePos);
            otherPhotoNum.setText("" + otherSecurityCheckImagePos.size());
        }
    }

    public void getHiddenPhotoInfo() {
        int phNum = getHiddenFindNum();
        setHiddenPhotoInfo(phNum);
    }

    /**
     * Stores the count as well as showing it; in supplement mode this stored value is what
     * getHiddenFindNum returns.
     */
    public void setHiddenPhotoInfo(int phNum) {
        photoNum = phNum;
        hiddenPhotoNum.setText("" + photoNum);
    }

    /**
     * Removes every check record for this order type and work order, plus the equipment-check
     * records for the house.
     */
    public void deleteCheckInfo() {
        securityCheckNewService.deleteAllCheckInfo(mOrderType, "" + empSvcWorkOrderPo.getWorkOrderId());
        mMdEquipmentCheckService.deleteAllByHousId(houseId);
    }

    /**
     * Outside supplement mode it queries the database on every call, so the camera-or-screen
     * decision in goFindHiddenActivity reflects saved findings.
     */
    public int getHiddenFindNum() {
        int phNum = 0;
        if (isSupplement) {
            phNum = photoNum;
        } else {
            phNum = securityCheckNewService.findHiddenFindPhotoNum(1, "" + empSvcWorkOrderPo.getWorkOrderId(), mOrderType);
        }
        return phNum;
    }

    /**
     * Returns null when there is no gas-check record or the record has no check time.
     */
    public String getCheckDate() {
        String date = null;
        GasCheckRecordPo po = readingMeterService.findByIdToGasCheck(houseId);
        if (po != null && po.getCheckTime() != null) {
            date = DateUtil.getString(po.getCheckTime());
        }
        return date;
    }

    /**
     * Opens a multi-select picker with camera capture allowed, up to 99 photos and nothing
     * preselected, under request 10051.
     */
    private void selectPhoto() {
        PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true); // 是否显示拍照
        intent.setMaxTotal(99); // 最多选择照片数量
        intent.setSelectedPaths(new ArrayList<String>()); // 已选中的照片地址， 用于回显选中状态
        if (activity != null) {
            activity.startActivityForResult(intent, 10051);
        } else {
            fragment.startActivityForResult(intent, 10051);
        }
    }

    /**
     * The request code is set before launch so the result arrives under it. Each call builds a new
     * file name under the pictures root and keeps it in imagePath.
     */
    private void openPhoto(int requestPhoto) {
        systemCameraUtil.setCAMERA_RESULT(requestPhoto);
        if (activity != null) {
            imagePath = systemCameraUtil.getSDPicturesRootPath() + systemCameraUtil.getPhotoFileName();
            systemCameraUtil.intentSystemCamera(imagePath, null, activity);
        }
        if (fragment != null) {
            imagePath = systemCameraUtil.getSDPicturesRootPath() + systemCameraUtil.getPhotoFileName();
            systemCameraUtil.intentSystemCamera(imagePath, fragment, null);
        }

    }

    /**
     * Returns a new list in the order meter, other, live, not in type-code order.
     */
    public List<SecurityCheckImagePo> getSecurityData() {
        List<SecurityCheckImagePo> securityData = new ArrayList<>();
        securityData.addAll(meterSecurityCheckImagePos);
        securityData.addAll(otherSecurityCheckImagePos);
        securityData.addAll(liveSecurityCheckImagePos);
        return securityData;
    }

    public void setCheckViewContainerListener(CheckViewContainerListener listener) {
        mListener = listener;
    }

    /**
     * Lets the host supply the hidden findings and last info it is editing, which
     * goFindHiddenActivity prefers over a database query.
     */
    public interface CheckViewContainerListener {
        List<HiddenTroubleFindBean> getHiddenData();

        List<SvcHiddenDangerInfoOrderExpandBean> getLastInfo();
    }
}
