package com.pridezo.emp.ui.order.customer.device;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.base.impl.SysDictionaryServiceImpl;
import com.pridezo.bussinesslogic.base.service.ISysDictionaryService;
import com.pridezo.bussinesslogic.houseinfo.impl.EquipmentPartServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.MdEquipmentTypeConfigServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.MdFacilitiesPoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.VerificationImageServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IEquipmentPartService;
import com.pridezo.bussinesslogic.houseinfo.service.MdEquipmentTypeConfigService;
import com.pridezo.bussinesslogic.houseinfo.service.MdFacilitiesPoService;
import com.pridezo.bussinesslogic.houseinfo.service.VerificationImageService;
import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.dataaccess.enums.DeviceFacilityType;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.FacilityType;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdFacilitiesPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.layout.OnSelectedListener;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.ui.order.customer.device.bean.DeviceEditBundleBean;
import com.pridezo.emp.ui.order.customer.device.bean.FacilityAddressBean;
import com.pridezo.emp.ui.order.customer.device.control.DeviceAndFacilityControl;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.SoftKeyBoardListenerUtil;
import com.pridezo.emp.utils.SystemCameraUtil;
import com.pridezo.emp.volley.RequestListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Edit screen for a facility or part, with two photo grids (no-install and install location) and
 * text fields for model number, IMEI and numbers. The handle type resolved in initViewsAndEvents
 * decides whether the grids accept new photos.
 */
public class FacilityMessageEditorActivity extends BaseActivity {

    @BindView(R.id.et_model_number)
    EditText et_model_number;
    @BindView(R.id.et_moble)
    EditText et_moble;
    @BindView(R.id.tv_relation_valve_show)
    TextView tv_relation_valve_show;
    @BindView(R.id.et_imei_num)
    TextView et_imei_num;
    @BindView(R.id.ilayou_install_location_img)
    IncrementLayout ilayou_install_location_img;
    private int mActOpenType = 0;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ilayout_no_install_facility_img)
    IncrementLayout ilayout_no_install_facility_img;
    @BindView(R.id.et_no_install_facility_remark_remark)
    RestrictEditTextView et_no_install_facility_remark_remark;
    @BindView(R.id.et_safe_valve_imei)
    EditText et_safe_valve_imei;
    @BindView(R.id.et_safe_valve_bianhao_number)
    EditText et_safe_valve_bianhao_number;
    @BindView(R.id.et_bianhao_number)
    EditText et_bianhao_number;
    @BindView(R.id.tv_ai_riser_)
    TextView tv_ai_riser_;
    private String relationFacilityNumber;

    String ai_handleType;
    private String equipCodeNo;
    private String equipmentId;
    private String familyType;
    private IEquipmentPartService iEquipmentPartService;
    private String imagePath;
    private String imagePathLocation;
    private boolean isAddDenfenceFac;
    private DeviceAndFacilityControl mDeviceAndFacilityControl;
    private EmpPartsInfoPo mEmpPartsInfoPo;
    private String mHandleType;
    private ISysDictionaryService mISysDictionaryService;
    private MdEquipmentTypeConfigService mMdEquipmentTypeConfigService;
    private EmpMdFacilitiesPo mMdFacilitiesPo;
    private MdFacilitiesPoService mMdFacilitiesPoService;
    private VerificationImageService mVerificationImageService;
    private EmpMdFacilitiesPo riserFacilitiesPo;
    private String mFacilityType = "";
    private int mPosition = -1;
    private boolean isSupplement = false;
    private boolean isCreateMaster = false;
    private SystemCameraUtil systemCameraUtil = new SystemCameraUtil();
    private SystemCameraUtil systemCameraUtil1 = new SystemCameraUtil();
    private boolean isWorkBench = false;

    private boolean isUpdateSafeValve = false;
    private String mHouseCodeId;
    private FacilityAddressBean mFacilityAddressBean;
    private String sourceHouseCodeNo;
    private DeviceEditBundleBean mDeviceEditBundleBean;
    private List<String> select_route_str;

    @Override
    protected void initByBundle(Bundle bundle) {
        // With a null bundle every field keeps its initializer: mActOpenType 0, mFacilityType
        // empty, and mDeviceEditBundleBean and mFacilityAddressBean null. With a bundle, missing
        // keys fall back to handleType "2", actOpenType 1 and position -1, and both beans are
        // always non-null.
        if (bundle != null) {
            mHandleType = bundle.getString("handleType", "2");
            ai_handleType = bundle.getString("ai_handleType", "");
            mFacilityType = bundle.getString("facilityType", "");
            familyType = bundle.getString("familyType", "");
            mActOpenType = bundle.getInt("actOpenType", 1);
            isUpdateSafeValve = bundle.getBoolean("isUpdateSafeValve", false);
            select_route_str = bundle.getStringArrayList("select_route_str");

            if (bundle.getSerializable("MdFacilitiesPo") != null) {
                mMdFacilitiesPo = (EmpMdFacilitiesPo) bundle.getSerializable("MdFacilitiesPo");
            }
            if (bundle.getSerializable("PartsInfo") != null) {
                mEmpPartsInfoPo = (EmpPartsInfoPo) bundle.getSerializable("PartsInfo");
            }
            if (bundle.getSerializable("riserFacilitiesPo") != null) {
                riserFacilitiesPo = (EmpMdFacilitiesPo) bundle.getSerializable("riserFacilitiesPo");
            }
            mHouseCodeId = bundle.getString("houseCodeId", "");
            sourceHouseCodeNo = bundle.getString("sourceHouseCodeNo", "");
            equipCodeNo = bundle.getString("equipCodeNo", "");
            equipmentId = bundle.getString("equipmentId", "");
            mPosition = bundle.getInt("position", -1);
            isSupplement = bundle.getBoolean("isSupplement", false);
            isCreateMaster = bundle.getBoolean("isCreateMaster", false);
            isAddDenfenceFac = bundle.getBoolean("isAddDenfenceFac", false);
            Serializable serializable = bundle.getSerializable("DeviceEditBundleBean");
            if (serializable != null) {
                mDeviceEditBundleBean = (DeviceEditBundleBean) serializable;
            } else {
                mDeviceEditBundleBean = new DeviceEditBundleBean();
            }

            isWorkBench = bundle.getBoolean("isWorkBench", false);

            Serializable facilityAddressBean = bundle.getSerializable("FacilityAddressBean");
            if (facilityAddressBean != null) {
                mFacilityAddressBean = (FacilityAddressBean) facilityAddressBean;
            } else {
                mFacilityAddressBean = new FacilityAddressBean();
            }
        }
    }

    @Override
    protected void initViewsAndEvents() {
        mMdFacilitiesPoService = (MdFacilitiesPoService) ServiceFactory.getService(MdFacilitiesPoServiceImpl.class);
        iEquipmentPartService = (IEquipmentPartService) ServiceFactory.getService(EquipmentPartServiceImpl.class);
        mISysDictionaryService = (ISysDictionaryService) ServiceFactory.getService(SysDictionaryServiceImpl.class);
        mDeviceAndFacilityControl = new DeviceAndFacilityControl(this);
        mVerificationImageService = (VerificationImageService) ServiceFactory.getService(VerificationImageServiceImpl.class);
        mMdEquipmentTypeConfigService = (MdEquipmentTypeConfigService) ServiceFactory.getService(MdEquipmentTypeConfigServiceImpl.class);
        // For the defense-alarm part type, handle type "0" becomes "2", the view-only image mode
        // below. The right-hand button also gets the "拆除" label and this activity as its click
        // listener. Other handle types are left unchanged.
        if (mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.DEFENSE_ALARM.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
            if (TextUtils.equals("0", mHandleType)) {
                mHandleType = "2";
                tvRight.setText("拆除");
                tvRight.setOnClickListener(this);
            }
        }
        // Runs after the defense-alarm rewrite above, so for an AI riser a non-empty ai_handleType
        // always wins over the bundle's handleType. An empty one leaves handleType as it is.
        if (!TextUtils.isEmpty(ai_handleType) &&
                mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.AI_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()))) {
            mHandleType = ai_handleType;
        }
        // Handle type "2" makes both photo grids view-only: no delete, edit type 0 and the adder
        // hidden. No camera or amount listeners are registered, so setBtnCancleOrderState runs
        // only once, from the end of this method.
        if ("2".equals(mHandleType)) {
            ilayout_no_install_facility_img.setShowDelete(false);
            ilayout_no_install_facility_img.setEditType(0);

            ilayout_no_install_facility_img.hiddenAdder();
            ilayou_install_location_img.setShowDelete(false);
            ilayou_install_location_img.setEditType(0);

            ilayou_install_location_img.hiddenAdder();
        } else {
            ilayout_no_install_facility_img.setShowDelete(true);

            ilayout_no_install_facility_img.setOnAdderClickListener(new IncrementLayout.OnAdderClickListener() {
                @Override
                public void onAdderClick() {
                    // Request code 10067 marks a no-install photo. It must stay distinct from
                    // 10010 for the other grid and 10014 for the preview. Each grid has its own
                    // SystemCameraUtil, so their request codes never overwrite each other.
                    systemCameraUtil.setCAMERA_RESULT(10067);
                    // The target path is kept in a field because the camera writes the file after
                    // this method has returned.
                    imagePath = systemCameraUtil.getSDPicturesRootPath() + systemCameraUtil.getPhotoFileName();
                    systemCameraUtil.intentSystemCamera(imagePath, null, FacilityMessageEditorActivity.this);
                }
            });
            ilayout_no_install_facility_img.setOnAmountChangeListener(new IncrementLayout.OnAmountChangesListener() {
                @Override
                public void onAdd(String path) {
                    setBtnCancleOrderState();
                }

                @Override
                public void onRemove(String path) {
                    setBtnCancleOrderState();
                }

                @Override
                public void onAddList(List<String> pathList) {
                    setBtnCancleOrderState();
                }
            });

            ilayou_install_location_img.setShowDelete(true);

            ilayou_install_location_img.setOnAdderClickListener(new IncrementLayout.OnAdderClickListener() {
                @Override
                public void onAdderClick() {
                    // Request code 10010 marks an install-location photo.
                    systemCameraUtil1.setCAMERA_RESULT(10010);
                    imagePathLocation = systemCameraUtil1.getSDPicturesRootPath() + systemCameraUtil1.getPhotoFileName();
                    systemCameraUtil1.intentSystemCamera(imagePathLocation, null, FacilityMessageEditorActivity.this);
                }
            });

            ilayou_install_location_img.setOnAmountChangeListener(new IncrementLayout.OnAmountChangesListener() {
                @Override
                public void onAdd(String path) {
                    setBtnCancleOrderState();
                }

                @Override
                public void onRemove(String path) {
                    setBtnCancleOrderState();
                }

                @Override
                public void onAddList(List<String> pathList) {
                    setBtnCancleOrderState();
                }
            });

        }
        ilayout_no_install_facility_img.setOnSelectedListener(new OnSelectedListener() {
            @Override
            public void onSelected(final int index) {
                // With a null or empty path list there is nothing to preview. Paths are passed as
                // summary inside a nested "bundle" extra, and the preview is started without a
                // result.
                if (ilayout_no_install_facility_img.getPathList() == null ||
                        ilayout_no_install_facility_img.getPathList().size() <= 0) {
                    return;
                }
                ArrayList<BigPicActivity.BigPicBean> imgInfoList = new ArrayList<>();
                for (String path : ilayout_no_install_facility_img.getPathList()) {
                    BigPicActivity.BigPicBean imgInfo = new BigPicActivity.BigPicBean();
                    imgInfo.summary = path;
                    imgInfoList.add(imgInfo);
                }
                Intent intent = new Intent(mContext, BigPicActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("position", index);
                Bundle bundle = new Bundle();
                bundle.putSerializable("big_pic_list", imgInfoList);
                intent.putExtra("bundle", bundle);
                mContext.startActivity(intent);
            }
        });

        // setRestrictCount(4) limits this grid to 4 images, and the install-location grid below
        // uses the same limit.
        ilayout_no_install_facility_img.setColumns(4, 20, 5, 5, 0);
        ilayout_no_install_facility_img.setRestrictCount(4);

        // Every exit must call MethodInfo.onClickEventEnd to pair with the enter call. That
        // includes the early return when the grid holds no paths.
        ilayou_install_location_img.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, FacilityMessageEditorActivity.class);
                if (ilayou_install_location_img.getPathList().size() < 1) {
                    MethodInfo.onClickEventEnd();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                ArrayList<BigPicActivity.BigPicBean> bigPicBeans = new ArrayList<>();
                for (String s : ilayou_install_location_img.getPathList()) {
                    BigPicActivity.BigPicBean bigPicBean = new BigPicActivity.BigPicBean();
                    bigPicBean.imgPath = s;
                    bigPicBeans.add(bigPicBean);
                }
                bundle.putSerializable("big_pic_list", bigPicBeans);
                // Unlike the selection handler, paths go into imgPath here, and the preview is
                // started for a result with code 10014.
                readyGoForResult(BigPicActivity.class, 10014, bundle);
                MethodInfo.onClickEventEnd();
            }
        });

        ilayou_install_location_img.setOnSelectedListener(new OnSelectedListener() {
            @Override
            public void onSelected(final int index) {
                if (ilayout_no_install_facility_img.getPathList() == null ||
                        ilayout_no_install_facility_img.getPathList().size() <= 0) {
                    return;
                }
                ArrayList<BigPicActivity.BigPicBean> imgInfoList = new ArrayList<>();
                for (String path : ilayout_no_install_facility_img.getPathList()) {
                    BigPicActivity.BigPicBean imgInfo = new BigPicActivity.BigPicBean();
                    imgInfo.summary = path;
                    imgInfoList.add(imgInfo);
                }
                Intent intent = new Intent(mContext, BigPicActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("position", index);
                Bundle bundle = new Bundle();
                bundle.putSerializable("big_pic_list", imgInfoList);
                intent.putExtra("bundle", bundle);
                mContext.startActivity(intent);
            }
        });

        ilayou_install_location_img.setColumns(4, 20, 5, 5, 0);
        ilayou_install_location_img.setRestrictCount(4);
        // The remark is limited to 200 characters and always starts empty.
        et_no_install_facility_remark_remark.setRestrictSize(200);
        et_no_install_facility_remark_remark.setText("");

        //型号输入最大的30
        InputFilter[] filters = {new InputFilter.LengthFilter(30)};
        et_model_number.setFilters(filters);

        // This condition governs only the inner if. With open type 0 and parts info present, any
        // MdFacilitiesPo from the bundle is replaced by one built from the parts info. The bundle
        // default for actOpenType is 1, but the field stays 0 when no bundle arrived.
        if (mActOpenType == 0)
            if (null != mEmpPartsInfoPo) {
                mMdFacilitiesPo = new EmpMdFacilitiesPo();
                mDeviceAndFacilityControl.setPartsInfoPoChangeMdFacilitiesPo(mEmpPartsInfoPo, mMdFacilitiesPo);
            }

        // When setVieShow() returns true, the rest of setup is skipped: view state, data display,
        // the main device number request, the install-dependent views and the button state.
        if (setVieShow()) return;

        setViewState();

        setDataShow();
        // Runs after setDataShow, so its not-linked placeholder and any later request result
        // overwrite whatever the data display put in the relation label.
        getMainDeviceNo();
        setViewShowByInstall();

        // Evaluated once after all views are set up. In editable mode it also reruns on every
        // photo add, remove or list add in either grid.
        setBtnCancleOrderState();
    }

    /**
     * Skipped for handle type "1". The label is first reset to not-linked and is replaced only
     * when the request succeeds with a non-empty result. A failure keeps the label and shows the
     * message. Only the monitor-image and monitor-off-fire part types send a request. For those,
     * mEmpPartsInfoPo must be non-null because its fitting code is sent.
     */
    private void getMainDeviceNo() {
        if (!TextUtils.equals("1", mHandleType)) {
            tv_relation_valve_show.setText("未关联");
            String mainDeviceNo = "";
            if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_IMAGE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(mFacilityType)) {
                //需要获取安全阀门编号
                mainDeviceNo = "54";
            } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_OFF_FIRE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(mFacilityType)) {
                //需要获取安全阀门编号
                mainDeviceNo = "55";
            }
            if (!TextUtils.isEmpty(mainDeviceNo))
                HttpRequestHelper.getInstance().getMainDeviceNo("https://api.company.example/v1/device/safetyValve/getMainDeviceNo", this, TAG_VELLOY, mEmpPartsInfoPo.getFittingCodeNo(), mainDeviceNo, new RequestListener() {
                    @Override
                    public void requestSuccess(String tag, String jsonResult, String message) {
                        CustomProgress.closeprogress();
                        tv_relation_valve_show.setText(TextUtils.isEmpty(jsonResult) ? "未关联" : jsonResult);
                    }

                    @Override
                    public void requestFail(String tag, String jsonResult, int statusCode, String message) {
                        CustomProgress.closeprogress();
                        toast(message);
                    }
                });
        }
    }

    /**
     * Runs on every resume, so the keyboard listener is registered again and the riser label is
     * re-evaluated after returning from another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SoftKeyBoardListenerUtil.newInstance().setSoftKeyBoardListenerUtil(this).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // A non-positive height is ignored. Only the focused field gets a visible cursor,
                // while hiding the keyboard hides the cursor on all six fields.
                if (height <= 0) {
                    return;
                }
                if (et_model_number.hasFocus()) {
                    et_model_number.setCursorVisible(true);
                }
                if (et_imei_num.hasFocus()) {
                    et_imei_num.setCursorVisible(true);
                }
                if (et_moble.hasFocus()) {
                    et_moble.setCursorVisible(true);
                }
                if (et_safe_valve_bianhao_number.hasFocus()) {
                    et_safe_valve_bianhao_number.setCursorVisible(true);
                }
                if (et_safe_valve_imei.hasFocus()) {
                    et_safe_valve_imei.setCursorVisible(true);
                }
                if (et_bianhao_number.hasFocus()) {
                    et_bianhao_number.setCursorVisible(true);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                et_model_number.setCursorVisible(false);
                et_imei_num.setCursorVisible(false);
                et_moble.setCursorVisible(false);
                et_safe_valve_bianhao_number.setCursorVisible(false);
                et_safe_valve_imei.setCursorVisible(false);
                et_bianhao_number.setCursorVisible(false);
            }
        });
        // Only the gas main riser updates this label: grey "去添加" while relationFacilityNumber is
        // empty, and color_666666 "已添加" once it is set.
        if (mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()))) {
            if (TextUtils.isEmpty(relationFacilityNumber)) {
                tv_ai_riser_.setText("去添加");
                tv_ai_riser_.setTextColor(mContext.getResources().getColor(R.color.color_acacac));
            } else {
                tv_ai_riser_.setText("已添加");
                tv_ai_riser_.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            }
        }
    }
}
