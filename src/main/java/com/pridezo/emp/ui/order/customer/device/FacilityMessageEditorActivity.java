/*
 * Shows one facility or part record of a house in a form whose rows, editability and submit path
 * follow the type code, the open mode (0 parts, 1 facilities) and the handle mode ("0" edit, "1"
 * create, "2" read-only). After initByBundle, initViewsAndEvents picks rows in setVieShow, wires
 * listeners in setViewState and then fills values in setDataShow, so visibility is settled before
 * data and checks read it. Every edit reruns setBtnCancleOrderState, which treats visible rows and
 * their required markers as its rule set. Confirm saves through subOnlyFacilityData and commit, or
 * through setSaveValveUpdate and subsidiaryFacilityData; delete runs deleteAiSafeValve and then
 * deleteData, and results go back as codes 10060, 10061 or RESULT_OK.
 */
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.pridezo.emp.utils.ToastAlone;
import android.widget.CheckBox;
import com.pridezo.dataaccess.basedata.domain.EquipmentAndFacilityImagePo;
import com.pridezo.dataaccess.basedata.domain.FittingImagePo;
import com.pridezo.dataaccess.basedata.domain.MdEquipmentTypeConfigPo;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.basedata.domain.VerificationImagePo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.StringUtil;
import com.pridezo.emp.widgets.assembly.ImageListView;
import java.util.Date;
import android.widget.ImageView;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.ImageViewActivity;
import com.pridezo.lib.utils.DensityUtils;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.common.capture.CaptureActivity;
import com.pridezo.emp.ui.workbench.riservalve.QueryRiserValveActivity;
import com.pridezo.emp.ui.workbench.riservalve.SelectionAddressForRiserValveActivity;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.emp.widgets.assembly.BaseDialog;
import com.pridezo.lib.utils.PermissionUtil;
import java.util.Iterator;
import android.os.AsyncTask;
import com.alibaba.fastjson2.JSON;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.emp.utils.TimeUtils;
import java.util.HashMap;
import com.pridezo.emp.volley.RequestParams;
import android.app.Activity;
import com.pridezo.bussinesslogic.houseinfo.po.BrandPo;
import com.pridezo.emp.utils.ViewDataUtils;
import android.text.Editable;
import android.text.TextWatcher;
import com.pridezo.dataaccess.enums.VerificationImageType;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.lib.utils.JsonUtils;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;
import java.util.Map;

public class FacilityMessageEditorActivity extends BaseActivity {
    /**
     * 型号
     */
    @BindView(R.id.et_model_number)
    EditText et_model_number;
    /**
     * Model input for the safe valve, monitor and AI riser layouts. On facility submit it is
     * written to the model first and then overwritten by et_model_number whenever that input has
     * text.
     */
    @BindView(R.id.et_moble)
    EditText et_moble;
    /**
     * Shows the main device number returned by getMainDeviceNo. An empty answer, or a type that
     * sends no request, shows the unlinked label.
     */
    @BindView(R.id.tv_relation_valve_show)
    TextView tv_relation_valve_show;
    /**
     * Holds the IMEI in the generic number section. It is filled from the record or from the
     * second part of a scan result, and copied to the facility IMEI on submit when it is not
     * empty.
     */
    @BindView(R.id.et_imei_num)
    TextView et_imei_num;
    /**
     * Photo grid for the install location of a defense alarm. If it holds any paths,
     * subsidiaryFacilityData compresses them in CompassImageAsyncDefenseTask; otherwise the part
     * is returned directly.
     */
    @BindView(R.id.ilayou_install_location_img)
    IncrementLayout ilayou_install_location_img;
    /**
     * 0 opens a part, with the type looked up in the parts map and data in EmpPartsInfoPo. 1 opens
     * a facility, with the facility map and EmpMdFacilitiesPo. The bundle default is 1, so this
     * initial 0 only holds when no bundle arrives.
     */
    private int mActOpenType = 0;
    /**
     * Right-hand title action. It is labelled and wired for delete in mode "0" and for defense
     * alarm parts. In create mode on the workbench it opens the riser valve query instead.
     */
    @BindView(R.id.tvRight)
    TextView tvRight;
    /**
     * Photo grid shown when the facility is marked not installed. setBtnCancleOrderState requires
     * at least one photo here before confirm is enabled.
     */
    @BindView(R.id.ilayout_no_install_facility_img)
    IncrementLayout ilayout_no_install_facility_img;
    /**
     * Remark for a not-installed facility. It is capped at 200 characters in initViewsAndEvents
     * and must be filled before confirm is enabled.
     */
    @BindView(R.id.et_no_install_facility_remark_remark)
    RestrictEditTextView et_no_install_facility_remark_remark;
    /**
     * IMEI of the safe valve. It is required while the NB type is checked, and a scan fills it
     * from the text after the first comma.
     */
    @BindView(R.id.et_safe_valve_imei)
    EditText et_safe_valve_imei;
    /**
     * 条形码
     */
    @BindView(R.id.et_safe_valve_bianhao_number)
    EditText et_safe_valve_bianhao_number;

    /**
     * 编号
     */
    @BindView(R.id.et_bianhao_number)
    EditText et_bianhao_number;
    /**
     * Label of the AI riser link row. onResume and onActivityResult set it to the added or to-add
     * text, and onClick reads that text to choose the child page's handle mode.
     */
    @BindView(R.id.tv_ai_riser_)
    TextView tv_ai_riser_;
    /**
     * Number of the AI riser linked to this gas main riser. It is loaded from the record, replaced
     * by the child page's result, and written back into the record in commit.
     */
    private String relationFacilityNumber;

    /**
     * Handle mode sent by a parent gas main riser page. When it is set and this page shows an AI
     * riser, it replaces mHandleType in initViewsAndEvents.
     */
    String ai_handleType;
    /**
     * Number of a parent device. When present for a defense alarm part, submit binds the part to
     * it through addSubDevice and delete unbinds it first.
     */
    private String equipCodeNo;
    private String equipmentId;
    private String familyType;
    private IEquipmentPartService iEquipmentPartService;
    private String imagePath;
    private String imagePathLocation;
    /**
     * When true, subsidiaryFacilityData stamps the part with operation type 1 and show type "5"
     * before returning it to the caller.
     */
    private boolean isAddDenfenceFac;
    private DeviceAndFacilityControl mDeviceAndFacilityControl;
    /**
     * Part record used in open mode 0. It may be null on entry; subsidiaryFacilityData creates one
     * if needed before filling it from the form.
     */
    private EmpPartsInfoPo mEmpPartsInfoPo;
    /**
     * Handle mode string, "2" when the bundle has none. initViewsAndEvents may change it before
     * any view is configured, so later steps must read it only after that point.
     */
    private String mHandleType;
    private ISysDictionaryService mISysDictionaryService;
    private MdEquipmentTypeConfigService mMdEquipmentTypeConfigService;

    /**
     * Working facility record. For parts it is a converted copy of mEmpPartsInfoPo, so the display
     * and check code can read one type. subOnlyFacilityData replaces it with a new instance in
     * create mode.
     */
    private EmpMdFacilitiesPo mMdFacilitiesPo;
    private MdFacilitiesPoService mMdFacilitiesPoService;
    private VerificationImageService mVerificationImageService;
    /**
     * AI riser record supplied by the caller. When present it is passed to the AI riser child page
     * in place of a lookup by relationFacilityNumber.
     */
    private EmpMdFacilitiesPo riserFacilitiesPo;
    /**
     * Type code from the bundle. It is compared with codes from BaseApplication.getDeiveOrFacility
     * throughout, and an empty value closes the page in setVieShow.
     */
    private String mFacilityType = "";
    /**
     * Row index of this record in the caller's list, echoed in results so the caller can update or
     * remove that row; -1 when not given.
     */
    private int mPosition = -1;
    private boolean isSupplement = false;   //补录
    /**
     * Together with isSupplement, makes commit and deleteData hand the record back to the caller
     * under result 10060 instead of saving or deleting it locally.
     */
    private boolean isCreateMaster = false;
    /**
     * One camera helper per photo grid. Each has its own request code (10067 and 10010) and its
     * own target path field, so a shot for one grid is never added to the other.
     */
    private SystemCameraUtil systemCameraUtil = new SystemCameraUtil();
    private SystemCameraUtil systemCameraUtil1 = new SystemCameraUtil();
    /**
     * Set when opened from the workbench. AI riser submit and delete then go through the workbench
     * registration, update and delete calls, and the address row is shown.
     */
    private boolean isWorkBench = false;
    private boolean isUpdateSafeValve = false;  //更新安全阀检测信息
    private String mHouseCodeId;//房屋编号
    /**
     * Address of the riser valve. It is never null after initByBundle receives a bundle, is
     * replaced by the address page's result, and is serialized to JSON for the workbench calls.
     */
    private FacilityAddressBean mFacilityAddressBean;
    private String sourceHouseCodeNo;
    /**
     * Owner and location details used as parameters for remote registration and deletion. It is
     * replaced by an empty bean when absent, so its fields can always be read.
     */
    private DeviceEditBundleBean mDeviceEditBundleBean;
    /**
     * Routes already used elsewhere; the route picker removes them from its three choices. It may
     * be null.
     */
    private List<String> select_route_str;

    /**
     * Copies launch extras into fields; when the bundle is null nothing runs and field defaults
     * stay. Within a bundle, serializable records are cast only when present, and the two beans
     * are created empty when missing so later field reads do not hit null.
     */
    @Override
    protected void initByBundle(Bundle bundle) {
        if (bundle != null) {
            // Defaults to "2", so a caller that sets no handle mode gets the read-only form.
            mHandleType = bundle.getString("handleType", "2");
            ai_handleType = bundle.getString("ai_handleType", "");
            mFacilityType = bundle.getString("facilityType", "");
            familyType = bundle.getString("familyType", "");
            // Defaults to 1, the facility mode; parts callers must pass 0 explicitly.
            mActOpenType = bundle.getInt("actOpenType", 1);
            isUpdateSafeValve = bundle.getBoolean("isUpdateSafeValve", false);
            // May be null; the route picker checks for null before filtering.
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

    /**
     * Sets up services, adjusts the handle mode and configures the photo grids, then runs the
     * display steps in a fixed order: setVieShow, setViewState, setDataShow, getMainDeviceNo,
     * setViewShowByInstall and setBtnCancleOrderState. setViewState must run before setDataShow
     * because the text watchers it adds then fire as values are filled, which keeps the IMEI row
     * and the confirm state in step with the data.
     */
    @Override
    protected void initViewsAndEvents() {
        // Services are fetched before any step that queries them, such as setDataShow reading
        // defense alarm images, riser names and type config.
        mMdFacilitiesPoService = (MdFacilitiesPoService) ServiceFactory.getService(MdFacilitiesPoServiceImpl.class);
        iEquipmentPartService = (IEquipmentPartService) ServiceFactory.getService(EquipmentPartServiceImpl.class);
        mISysDictionaryService = (ISysDictionaryService) ServiceFactory.getService(SysDictionaryServiceImpl.class);
        mDeviceAndFacilityControl = new DeviceAndFacilityControl(this);
        mVerificationImageService = (VerificationImageService) ServiceFactory.getService(VerificationImageServiceImpl.class);
        mMdEquipmentTypeConfigService = (MdEquipmentTypeConfigService) ServiceFactory.getService(MdEquipmentTypeConfigServiceImpl.class);
        // A defense alarm part opened in edit mode "0" is switched to read-only mode "2", but it
        // keeps the right-hand delete action.
        if (mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.DEFENSE_ALARM.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
            if (TextUtils.equals("0", mHandleType)) {
                mHandleType = "2";
                tvRight.setText("拆除");
                tvRight.setOnClickListener(this);
            }
        }
        // When this page is the AI riser child of a gas main riser, the parent's choice of handle
        // mode replaces the bundle's handleType.
        if (!TextUtils.isEmpty(ai_handleType) &&
                mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.AI_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()))) {
            mHandleType = ai_handleType;
        }
        // Read-only mode hides the add button and delete icons of both photo grids. The other
        // modes wire camera capture and recheck confirm whenever a photo is added, removed or
        // added in bulk.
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
                    // Request code 10067 is matched in onActivityResult, which adds the file at
                    // imagePath. The path must therefore be stored before the camera starts.
                    systemCameraUtil.setCAMERA_RESULT(10067);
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
                    // Same pattern for the install location grid, using request code 10010 and
                    // imagePathLocation.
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
        // Tapping a not-installed photo opens a full-screen viewer at that index, with each path
        // passed in the bean's summary field. An empty grid does nothing.
        ilayout_no_install_facility_img.setOnSelectedListener(new OnSelectedListener() {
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

        ilayout_no_install_facility_img.setColumns(4, 20, 5, 5, 0);
        ilayout_no_install_facility_img.setRestrictCount(4);

        // Item clicks on the location grid open the viewer for result 10014, with paths passed in
        // imgPath, so photos removed there come back through onActivityResult and replace the
        // grid. The MethodInfo enter and end calls bracket every exit, including the early return.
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
                readyGoForResult(BigPicActivity.class, 10014, bundle);
                MethodInfo.onClickEventEnd();
            }
        });

        // Selecting a location photo opens a plain viewer at the tapped index and does not wait
        // for a result.
        ilayou_install_location_img.setOnSelectedListener(new OnSelectedListener() {
            @Override
            public void onSelected(final int index) {
                if (ilayou_install_location_img.getPathList() == null ||
                        ilayou_install_location_img.getPathList().size() <= 0) {
                    return;
                }
                ArrayList<BigPicActivity.BigPicBean> imgInfoList = new ArrayList<>();
                for (String path : ilayou_install_location_img.getPathList()) {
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
        // The remark starts empty here; setDataShow fills it later from the record when one
        // exists.
        et_no_install_facility_remark_remark.setRestrictSize(200);
        et_no_install_facility_remark_remark.setText("");

        //型号输入最大的30
        InputFilter[] filters = {new InputFilter.LengthFilter(30)};
        et_model_number.setFilters(filters);

        // A part record is converted into a fresh facility object, so the display and check code
        // can read a single facility type in both modes.
        if (mActOpenType == 0)
            if (null != mEmpPartsInfoPo) {
                mMdFacilitiesPo = new EmpMdFacilitiesPo();
                mDeviceAndFacilityControl.setPartsInfoPoChangeMdFacilitiesPo(mEmpPartsInfoPo, mMdFacilitiesPo);
            }

        // setVieShow returns true after calling finish() for an empty or unsupported type, and no
        // further setup runs.
        if (setVieShow()) return;

        setViewState();

        setDataShow();
        getMainDeviceNo();
        setViewShowByInstall();

        setBtnCancleOrderState();
    }

    /**
     * Outside create mode, shows which main device a monitor part is linked to. Only the two
     * monitor types pick a device code, one per kind; other types keep the unlinked label and send
     * no request. The server answer is shown as it is, an empty answer shows as unlinked, and a
     * failure is toasted.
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
     * Each resume re-registers keyboard tracking and, for a gas main riser, refreshes the AI riser
     * link label from relationFacilityNumber. onActivityResult runs before onResume, so a link
     * made or removed on the child page shows here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // While the keyboard is open, only the focused input gets a visible cursor. Hiding the
        // keyboard hides every cursor again, which matches setViewState starting them hidden.
        SoftKeyBoardListenerUtil.newInstance().setSoftKeyBoardListenerUtil(this).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // A non-positive height is treated as no keyboard and ignored.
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


    // Shows the views and sets the title for the facility type; returns true when the type is not configured and the page is closed.
    private boolean setVieShow() {
        // An empty type shows a toast, closes the page and returns true, so the caller stops its
        // setup.
        if (TextUtils.isEmpty(mFacilityType)) {
            ToastAlone.toast(this,"请配置设施类型");
            finish();
            return true;
        }
        // Valves: the facility valve in mode 1, or the valve and self-closing valve parts in mode
        // 0. Only the facility valve shows the installed yes/no row; all three show install date
        // and warranty.
        if ((mActOpenType == 1 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.VALVE.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode())))
                || (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())))
                || (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.SELF_CLOSING_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())))) {//阀门
            if (mActOpenType == 1 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.VALVE.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()))) {
                setTitleString(FacilityType.VALVE.getDescription());
                rly_install_facility.setVisibility(View.VISIBLE);
                tv_install_facility.setText(FacilityType.VALVE.getDescription());
            } else if (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
                setTitleString(DeviceFacilityType.VALVE.getDescription());
            } else if (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.SELF_CLOSING_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
                setTitleString(DeviceFacilityType.SELF_CLOSING_VALVE.getDescription());
            }
            rly_install_date.setVisibility(View.VISIBLE);
            rly_baixiu.setVisibility(View.VISIBLE);
        } else if ((mActOpenType == 1 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.SHUT_OFF_VALVE.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode())))
                || (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.SHUT_OFF_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())))) {//物理截断阀
            // Shut-off valve in either mode: the title comes from the matching enum, and install
            // date, warranty and the number row are shown.
            if (mActOpenType == 1 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.SHUT_OFF_VALVE.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()))) {
                setTitleString(FacilityType.SHUT_OFF_VALVE.getDescription());
            } else if (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.SHUT_OFF_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
                setTitleString(DeviceFacilityType.SHUT_OFF_VALVE.getDescription());
            }
            rly_install_date.setVisibility(View.VISIBLE);
            rly_baixiu.setVisibility(View.VISIBLE);
            rlayout_bianhao.setVisibility(View.VISIBLE);
        } else if (mActOpenType == 1 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()))) {//燃气主立管
            // Gas main riser facility: riser choice, install position, linkage box rows and the
            // installed yes/no row are shown, and the extra options block is hidden. The AI riser
            // link row appears only when familyType is "1".
            setTitleString(FacilityType.GAS_MAIN_RISER.getDescription());
            rly_main_riser.setVisibility(View.VISIBLE);
            rly_install_date.setVisibility(View.VISIBLE);
            rly_install_loaction.setVisibility(View.VISIBLE);
            llayout_other.setVisibility(View.GONE);
            rly_install_facility.setVisibility(View.VISIBLE);
            tv_install_facility.setText("是否有" + FacilityType.GAS_MAIN_RISER.getDescription());
            rly_linkage_box.setVisibility(View.VISIBLE);
            rly_linkage_box_loop.setVisibility(View.VISIBLE);
            if (TextUtils.equals("1", familyType)) {
                rly_ai_riser_add.setVisibility(View.VISIBLE);
            }
        } else if (mActOpenType == 1 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.REDUCE_PRESSURE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()))) {//减压阀
            // Pressure reducing valve facility: manufacture date and model are added to install
            // date and warranty.
            setTitleString(FacilityType.REDUCE_PRESSURE_VALVE.getDescription());
            rly_install_date.setVisibility(View.VISIBLE);
            rly_produce_date.setVisibility(View.VISIBLE);
            rlayout_model.setVisibility(View.VISIBLE);
            rly_baixiu.setVisibility(View.VISIBLE);
        } else if ((mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.METAL_HOSE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())))//金属软管
                || (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.RUBBER_HOSE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())))//橡胶软管
                || (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.BIG_TO_TUBE5.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())))//大表直管5档以下
                || (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.BIG_TO_TUBE8.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())))//大表直管5档以上
                || (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.ALUMINUM_PLASTIC_TABE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())))//铝塑管
                || (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.D_X_HOSE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())))//点型胶管
                || (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.DEFENSE_ALARM.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())))//防盗报警器
                || (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.COOKER_CARDAN.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())))//烹饪器万向接头
                || (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_OFF_FIRE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())))//监控器
                || (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_IMAGE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())))) {
            // Hose, tube, alarm, cardan and monitor parts start with sale date and length. Each
            // sub-branch below then sets the title and hides or adds rows.
            rly_sale_date.setVisibility(View.VISIBLE);
            rly_lenght.setVisibility(View.VISIBLE);
            if (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.METAL_HOSE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
                setTitleString(DeviceFacilityType.METAL_HOSE.getDescription());
            } else if (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.RUBBER_HOSE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
                setTitleString(DeviceFacilityType.RUBBER_HOSE.getDescription());
            } else if (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.BIG_TO_TUBE5.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
                // Both big-meter tube types set staBig to 1, and the length row later passes that
                // value to the length picker.
                staBig = 1;
                setTitleString(DeviceFacilityType.BIG_TO_TUBE5.getDescription());
            } else if (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.BIG_TO_TUBE8.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
                staBig = 1;
                setTitleString(DeviceFacilityType.BIG_TO_TUBE8.getDescription());
            } else if (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.ALUMINUM_PLASTIC_TABE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
                setTitleString(DeviceFacilityType.ALUMINUM_PLASTIC_TABE.getDescription());
            } else if (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.D_X_HOSE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
                // For this hose the length row is hidden and the sale date row is titled as an
                // install date. Its value is still saved as the sell date in
                // subsidiaryFacilityData.
                setTitleString(DeviceFacilityType.D_X_HOSE.getDescription());
                rly_lenght.setVisibility(View.GONE);
                tv_sale_date_title.setText("安装日期");
            } else if (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.DEFENSE_ALARM.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
                // Defense alarm: retailer, name and length are hidden. Route, install location
                // with photos, verification date and verification images are shown, with route and
                // location photos marked required. The verification end date row is added only in
                // read-only mode.
                setTitleString(DeviceFacilityType.DEFENSE_ALARM.getDescription());
                rly_retailer.setVisibility(View.GONE);
                rlayout_name.setVisibility(View.GONE);
                rly_lenght.setVisibility(View.GONE);
                rly_route.setVisibility(View.VISIBLE);
                rly_install_location_all.setVisibility(View.VISIBLE);
                rly_sale_date.setVisibility(View.VISIBLE);
                rlayout_model.setVisibility(View.VISIBLE);
                rly_baixiu.setVisibility(View.VISIBLE);
                tv_route_img_title_must.setVisibility(View.VISIBLE);
                tv_no_install_location_img_title_must.setVisibility(View.VISIBLE);
                rly_verification_date.setVisibility(View.VISIBLE);
                layout_verification_image.setVisibility(View.VISIBLE);
                if ("2".equals(mHandleType)) {
                    rly_verification_date_end.setVisibility(View.VISIBLE);
                }
            } else if (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.COOKER_CARDAN.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
                setTitleString(DeviceFacilityType.COOKER_CARDAN.getDescription());
                rly_lenght.setVisibility(View.GONE);
                rly_baixiu.setVisibility(View.VISIBLE);
            } else if (mActOpenType == 0 && (mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_OFF_FIRE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))//监控器
                    || mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_IMAGE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())))) {
                // Both monitor kinds share one title. They use the safe valve section without
                // piping lengths or IMEI rows, and add model, linked valve and the monitor
                // use-date row.
                setTitleString("监控器");
                llayout_safe_valve_install_facility.setVisibility(View.VISIBLE);
                rly_front_piping_length.setVisibility(View.GONE);
                rly_after_piping_length.setVisibility(View.GONE);
                rll_imei_num.setVisibility(View.GONE);
                rlayout_safe_valve_imei.setVisibility(View.GONE);
                rly_lenght.setVisibility(View.GONE);
                rly_sale_date.setVisibility(View.GONE);
                rly_baixiu.setVisibility(View.VISIBLE);
                rly_moble.setVisibility(View.VISIBLE);
                rly_relation_valve.setVisibility(View.VISIBLE);
                rly_use_date_monitor.setVisibility(View.VISIBLE);
            }
        } else if (mActOpenType == 1 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.OTHER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()))) {
            // Other facility: name and install date are shown, and the extra options block is
            // hidden.
            llayout_other.setVisibility(View.GONE);
            rlayout_name.setVisibility(View.VISIBLE);
            rly_install_date.setVisibility(View.VISIBLE);
            setTitleString(FacilityType.OTHER.getDescription());
        } else if (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.OTHER.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
            // Other part: name and sale date are shown but their required markers are hidden, so
            // setBtnCancleOrderState does not demand them.
            llayout_other.setVisibility(View.GONE);
            rlayout_name.setVisibility(View.VISIBLE);
            tv_name_must.setVisibility(View.GONE);
            rly_sale_date.setVisibility(View.VISIBLE);
            tv_sale_date_must.setVisibility(View.GONE);
            setTitleString(DeviceFacilityType.OTHER.getDescription());
        } else if (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.AI_SAFE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
            // AI safe valve part: the safe valve section with a WiFi or NB choice, model and
            // warranty. Both IMEI rows start hidden, and checking NB shows the safe valve IMEI
            // row.
            llayout_safe_valve_install_facility.setVisibility(View.VISIBLE);
            rly_baixiu.setVisibility(View.VISIBLE);
            rly_moble.setVisibility(View.VISIBLE);
            rll_imei_num.setVisibility(View.GONE);
            rlayout_safe_valve_imei.setVisibility(View.GONE);
            rll_safe_valve_type.setVisibility(View.VISIBLE);
            setTitleString(DeviceFacilityType.AI_SAFE_VALVE.getDescription());

        } else if (mActOpenType == 1 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.AI_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()))) {
            // AI riser facility: a required number, pipe length and caliber rows, model and the
            // options block. On the workbench the title changes, create mode relabels confirm, and
            // the address row appears, which setBtnCancleOrderState then requires in create mode.
            rly_install_date.setVisibility(View.VISIBLE);
            rlayout_bianhao.setVisibility(View.VISIBLE);
            tv_bianhao_must.setVisibility(View.VISIBLE);
            rly_baixiu.setVisibility(View.VISIBLE);
            llayout_other.setVisibility(View.VISIBLE);
            rly_moble.setVisibility(View.VISIBLE);
            ll_riser_length_caliber.setVisibility(View.VISIBLE);
            rly_ai_riser_length.setVisibility(View.VISIBLE);
            rly_ai_riser_caliber.setVisibility(View.VISIBLE);
            setTitleString(FacilityType.AI_RISER.getDescription());
            if (isWorkBench) {
                setTitleString("立管阀");
                if ("1".equals(mHandleType)) {
                    btn_confirm.setText("创建");
                }
                rly_address.setVisibility(View.VISIBLE);
            }
        } else {
            // Any other pairing of type and open mode is unsupported, so the page closes.
            ToastAlone.toast(this,"请配置设施类型");
            finish();
            return true;
        }
        return false;
    }



    @BindView(R.id.layout_verification_image)
    RelativeLayout layout_verification_image;




    /**
     * 0 by default and 1 for big-meter tube parts. It is passed to the length picker when the
     * length row is tapped.
     */
    int staBig = 0;

    @BindView(R.id.rly_address)
    RelativeLayout rly_address;
    @BindView(R.id.ll_riser_length_caliber)
    LinearLayout ll_riser_length_caliber;
    @BindView(R.id.rly_ai_riser_length)
    RelativeLayout rly_ai_riser_length;
    @BindView(R.id.rly_ai_riser_caliber)
    RelativeLayout rly_ai_riser_caliber;
    @BindView(R.id.rll_safe_valve_type)
    RelativeLayout rll_safe_valve_type;
    /**
     * IMEI
     */
    @BindView(R.id.rlayout_safe_valve_imei)
    RelativeLayout rlayout_safe_valve_imei;
    @BindView(R.id.rll_imei_num)
    RelativeLayout rll_imei_num;
    @BindView(R.id.rly_after_piping_length)
    RelativeLayout rly_after_piping_length;
    @BindView(R.id.rly_front_piping_length)
    RelativeLayout rly_front_piping_length;
    @BindView(R.id.llayout_safe_valve_install_facility)
    LinearLayout llayout_safe_valve_install_facility;
    @BindView(R.id.tv_bianhao_must)
    TextView tv_bianhao_must;
    @BindView(R.id.rlayout_bianhao)
    RelativeLayout rlayout_bianhao;
    @BindView(R.id.llayout_other)
    LinearLayout llayout_other;
    @BindView(R.id.rlayout_name)
    ConstraintLayout rlayout_name;
    @BindView(R.id.tv_name_must)
    TextView tv_name_must;
    @BindView(R.id.tv_sale_date_must)
    TextView tv_sale_date_must;
    @BindView(R.id.rly_install_location_all)
    RelativeLayout rly_install_location_all;
    @BindView(R.id.rlayout_model)
    RelativeLayout rlayout_model;
    /**
     * 生产日期
     */
    @BindView(R.id.rly_produce_date)
    RelativeLayout rly_produce_date;
    @BindView(R.id.rly_relation_valve)
    RelativeLayout rly_relation_valve;
    @BindView(R.id.rly_use_date_monitor)
    RelativeLayout rly_use_date_monitor;
    @BindView(R.id.rly_install_loaction)
    RelativeLayout rly_install_loaction;
    @BindView(R.id.tv_route_img_title_must)
    TextView tv_route_img_title_must;
    @BindView(R.id.tv_no_install_location_img_title_must)
    TextView tv_no_install_location_img_title_must;
    @BindView(R.id.rly_moble)
    RelativeLayout rly_moble;
    @BindView(R.id.rly_lenght)
    RelativeLayout rly_lenght;
    /**
     * 销售时间
     */
    @BindView(R.id.rly_sale_date)
    RelativeLayout rly_sale_date;
    @BindView(R.id.tv_sale_date_title)
    TextView tv_sale_date_title;
    /**
     * 销售商
     */
    @BindView(R.id.rly_retailer)
    RelativeLayout rly_retailer;
    @BindView(R.id.rly_baixiu)
    RelativeLayout rly_baixiu;
    @BindView(R.id.rly_install_date)
    RelativeLayout rly_install_date;
    @BindView(R.id.rly_route)
    RelativeLayout rly_route;
    /**
     * 检定日期
     */
    @BindView(R.id.rly_verification_date)
    RelativeLayout rly_verification_date;
    @BindView(R.id.rly_verification_date_end)
    RelativeLayout rly_verification_date_end;
    @BindView(R.id.btn_confirm)
    TextView btn_confirm;
    @BindView(R.id.rly_install_facility)
    RelativeLayout rly_install_facility;
    @BindView(R.id.tv_install_facility)
    TextView tv_install_facility;

    /**
     * 立管选择
     */
    @BindView(R.id.rly_main_riser)
    RelativeLayout rly_main_riser;
    @BindView(R.id.rly_linkage_box)
    RelativeLayout rly_linkage_box;
    @BindView(R.id.rly_linkage_box_loop)
    RelativeLayout rly_linkage_box_loop;


    /**
     * AI立管
     */
    @BindView(R.id.rly_ai_riser_add)
    RelativeLayout rly_ai_riser_add;

    @BindView(R.id.cb_install_loaction_no)
    CheckBox cb_install_loaction_no;
    @BindView(R.id.cb_install_loaction_yes)
    CheckBox cb_install_loaction_yes;
    @BindView(R.id.cb_safe_valve_type_nb)
    CheckBox cb_safe_valve_type_nb;
    /**
     * 类型
     */
    @BindView(R.id.cb_safe_valve_type_wifi)
    CheckBox cb_safe_valve_type_wifi;
    /**
     * 名称
     */
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.image_list_view_verification_image)
    ImageListView image_list_view_verification_image;
    @BindView(R.id.iv_install_location_show)
    TextView iv_install_location_show;
    /**
     * Pipe diameter and length as loaded in setDataShow. aiSafeValveRigister compares the record
     * against them to decide whether a remote update is needed.
     */
    private String pipeDiameter;

    private String pipeLength;
    /**
     * 报修期
     */
    @BindView(R.id.rll_baoxiuqi)
    RelativeLayout rll_baoxiuqi;
    @BindView(R.id.rly_use_date)
    RelativeLayout rly_use_date;
    @BindView(R.id.tv_address_show)
    TextView tv_address_show;
    @BindView(R.id.tv_no_install_facility_img_title_must)
    TextView tv_no_install_facility_img_title_must;
    @BindView(R.id.tv_no_install_facility_remark_title_must)
    TextView tv_no_install_facility_remark_title_must;
    @BindView(R.id.tv_no_install_facility_remark_remark)
    TextView tv_no_install_facility_remark_remark;
    @BindView(R.id.llayout_install_facility)
    LinearLayout llayout_install_facility;
    @BindView(R.id.tv_sale_date_show)
    TextView tv_sale_date_show;
    @BindView(R.id.tv_install_date_must)
    TextView tv_install_date_must;
    @BindView(R.id.tv_produce_date_show)
    TextView tv_produce_date_show;
    @BindView(R.id.tv_model_show)
    TextView tv_model_show;
    @BindView(R.id.tv_use_date_show)
    TextView tv_use_date_show;
    @BindView(R.id.tv_use_date_show_monitor)
    TextView tv_use_date_show_monitor;
    @BindView(R.id.tv_baoxiuqi_must)
    TextView tv_baoxiuqi_must;
    @BindView(R.id.tv_retailer_show)
    TextView tv_retailer_show;
    @BindView(R.id.tv_linkage_box_code)
    TextView tv_linkage_box_code;
    @BindView(R.id.tv_linkage_box_loop_code)
    TextView tv_linkage_box_loop_code;
    @BindView(R.id.tv_main_riser)
    TextView tv_main_riser;
    @BindView(R.id.tv_main_riser_show)
    TextView tv_main_riser_show;
    @BindView(R.id.tv_main_riser_must)
    TextView tv_main_riser_must;
    @BindView(R.id.tv_install_loaction_must)
    TextView tv_install_loaction_must;
    @BindView(R.id.tv_name_show)
    TextView tv_name_show;
    @BindView(R.id.tv_moble_show)
    TextView tv_moble_show;
    @BindView(R.id.tv_safe_valve_install_date_must)
    TextView tv_safe_valve_install_date_must;
    @BindView(R.id.tv_safe_valve_install_date_show)
    TextView tv_safe_valve_install_date_show;
    @BindView(R.id.tv_safe_valve_bianhao_must)
    TextView tv_safe_valve_bianhao_must;
    @BindView(R.id.tv_safe_valve_bianhao_show)
    TextView tv_safe_valve_bianhao_show;
    @BindView(R.id.tv_safe_valve_imei_must)
    TextView tv_safe_valve_imei_must;
    @BindView(R.id.tv_safe_valve_imei_show)
    TextView tv_safe_valve_imei_show;
    @BindView(R.id.tv_front_piping_length_must)
    TextView tv_front_piping_length_must;
    @BindView(R.id.tv_safe_valve_type_show)
    TextView tv_safe_valve_type_show;
    @BindView(R.id.tv_safe_valve_type_must)
    TextView tv_safe_valve_type_must;
    @BindView(R.id.tv_route_show)
    TextView tv_route_show;
    @BindView(R.id.tv_verification_date_show)
    TextView tv_verification_date_show;
    @BindView(R.id.tv_verification_image_show)
    TextView tv_verification_image_show;
    @BindView(R.id.tv_verification_date_end_show)
    TextView tv_verification_date_end_show;
    @BindView(R.id.tv_ai_riser_show)
    TextView tv_ai_riser_show;
    @BindView(R.id.tv_ai_riser_length_must)
    TextView tv_ai_riser_length_must;
    @BindView(R.id.tv_ai_riser_caliber_must)
    TextView tv_ai_riser_caliber_must;
    @BindView(R.id.tv_address_must)
    TextView tv_address_must;
    /**
     * 日期、品牌等选择是否可用
     */
    boolean flag = true;
    /**
     * 线路上次选中的位置，-1 为未选
     */
    private int index_route = -1;
    @BindView(R.id.tv_after_piping_length)
    TextView tv_after_piping_length;
    @BindView(R.id.tv_after_piping_length_show)
    TextView tv_after_piping_length_show;
    @BindView(R.id.tv_ai_riser_caliber)
    TextView tv_ai_riser_caliber;
    @BindView(R.id.tv_ai_riser_caliber_show)
    TextView tv_ai_riser_caliber_show;
    @BindView(R.id.tv_ai_riser_length)
    TextView tv_ai_riser_length;
    @BindView(R.id.tv_ai_riser_length_show)
    TextView tv_ai_riser_length_show;
    @BindView(R.id.tv_baoxiu_no)
    CheckBox tv_baoxiu_no;
    @BindView(R.id.tv_baoxiu_show)
    TextView tv_baoxiu_show;
    @BindView(R.id.tv_baoxiu_yes)
    CheckBox tv_baoxiu_yes;
    @BindView(R.id.tv_baoxiuqi_right)
    TextView tv_baoxiuqi_right;
    @BindView(R.id.tv_baoxiuqi_show)
    TextView tv_baoxiuqi_show;
    //表编号
    @BindView(R.id.tv_bianhao_show)
    TextView tv_bianhao_show;
    /**
     * 品牌
     */
    @BindView(R.id.tv_brand_r)
    TextView tv_brand_r;
    @BindView(R.id.tv_brand_show)
    TextView tv_brand_show;
    @BindView(R.id.tv_front_piping_length)
    TextView tv_front_piping_length;
    @BindView(R.id.tv_front_piping_length_show)
    TextView tv_front_piping_length_show;
    @BindView(R.id.tv_imei_num_show)
    TextView tv_imei_num_show;
    @BindView(R.id.tv_install_date)
    TextView tv_install_date;
    @BindView(R.id.tv_install_date_show)
    TextView tv_install_date_show;
    @BindView(R.id.tv_install_facility_no)
    CheckBox tv_install_facility_no;
    @BindView(R.id.tv_install_facility_show)
    TextView tv_install_facility_show;
    @BindView(R.id.tv_install_facility_yes)
    CheckBox tv_install_facility_yes;
    @BindView(R.id.tv_install_loaction_show)
    TextView tv_install_loaction_show;
    @BindView(R.id.tv_lenght)
    TextView tv_lenght;

    /**
     * Fills each field's editable view and its read-only twin from mMdFacilitiesPo, writing "无"
     * into twins with no value; setViewState has already chosen which twin is visible. For the
     * installed flag, a stored "0" maps to index 0 and any other value, null included, maps to 1.
     * Returns at once when there is no record.
     */
    private void setDataShow() {
        if (mMdFacilitiesPo == null) {
            return;
        }
        //是否安装
        mDeviceAndFacilityControl.setCheckDataAndState(
                "0".equals(mMdFacilitiesPo.getFacilityInstalled()) ? 0 : 1,
                tv_install_facility_yes, tv_install_facility_no, tv_install_facility_show);
        //备注
        et_no_install_facility_remark_remark.setText(TextUtils.isEmpty(mMdFacilitiesPo.getRemarks()) ? "" : mMdFacilitiesPo.getRemarks());
        tv_no_install_facility_remark_remark.setText(TextUtils.isEmpty(mMdFacilitiesPo.getRemarks()) ? "" : mMdFacilitiesPo.getRemarks());
        //购买日期
        if (null != mMdFacilitiesPo && null != mMdFacilitiesPo.getSaleDate()) {
            tv_sale_date_show.setText(DateUtil.getString(mMdFacilitiesPo.getSaleDate()));
            tv_sale_date.setText(DateUtil.getString(mMdFacilitiesPo.getSaleDate()));
            tv_sale_date.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        } else {
            tv_sale_date_show.setText("无");
        }
        //安全阀类型
        if (null != mMdFacilitiesPo && null != mMdFacilitiesPo.getAiSafetyValveType()) {
            // Safe valve type "1" is WiFi and hides the IMEI row. Any other non-null value is
            // shown as NB and shows the IMEI row.
            if (TextUtils.equals("1", mMdFacilitiesPo.getAiSafetyValveType())) {
                tv_safe_valve_type_show.setText("WiFi");
                rlayout_safe_valve_imei.setVisibility(View.GONE);
                mDeviceAndFacilityControl.setCheckState(cb_safe_valve_type_wifi, cb_safe_valve_type_nb);
            } else {
                tv_safe_valve_type_show.setText("NB");
                rlayout_safe_valve_imei.setVisibility(View.VISIBLE);
                mDeviceAndFacilityControl.setCheckState(cb_safe_valve_type_nb, cb_safe_valve_type_wifi);
            }
        } else {
            tv_safe_valve_type_show.setText("无");
        }
        //安装日期
        if (null != mMdFacilitiesPo && null != mMdFacilitiesPo.getInstallDate()) {
            // One install date feeds both the generic and the safe valve date views, because only
            // one of those sections is visible for a given type.
            tv_install_date_show.setText(DateUtil.getString(mMdFacilitiesPo.getInstallDate()));
            tv_install_date.setText(DateUtil.getString(mMdFacilitiesPo.getInstallDate()));
            tv_safe_valve_install_date.setText(DateUtil.getString(mMdFacilitiesPo.getInstallDate()));
            tv_safe_valve_install_date_show.setText(DateUtil.getString(mMdFacilitiesPo.getInstallDate()));
        } else {
            tv_install_date_show.setText("无");
            //燃气阀安装日期显示
            tv_safe_valve_install_date_show.setText("无");
        }
        //生产日期
        if (null != mMdFacilitiesPo && null != mMdFacilitiesPo.getDateOfManufacture()) {
            tv_produce_date_show.setText(DateUtil.getString(mMdFacilitiesPo.getDateOfManufacture()));
            tv_produce_date.setText(DateUtil.getString(mMdFacilitiesPo.getDateOfManufacture()));
        } else {
            tv_produce_date_show.setText("无");
        }
        //使用年限
        mDeviceAndFacilityControl.setDateData(
                mMdFacilitiesPo.getInstallDate(),
                mMdFacilitiesPo.getSaleDate(),
                mMdFacilitiesPo.getFacilitiesType(),
                mActOpenType == 0 ? DictionaryType.FITTING_TYPE.toString() : DictionaryType.FACILITY_TYPE.toString(),
                new DeviceAndFacilityControl.DateListener() {
                    @Override
                    public void resultDate(Date installDate, Date validDate, Date produceDate) {
                        // With no valid-until date both use-date rows are hidden. Otherwise both
                        // get the same yyyy.MM.dd text, and setViewState decides which row shows.
                        if (validDate == null) {
                            rly_use_date.setVisibility(View.GONE);
                            rly_use_date_monitor.setVisibility(View.GONE);
                            return;
                        }
                        tv_use_date_show.setText(DateUtil.getFormatDate(validDate, "yyyy.MM.dd"));
                        tv_use_date_show_monitor.setText(DateUtil.getFormatDate(validDate, "yyyy.MM.dd"));
                    }
                });


        //保修状态
        if (mMdFacilitiesPo.getWhetherWarranty() != null) {
            // For facility records the stored value is inverted: subOnlyFacilityData saves 0 when
            // yes is checked, so a stored 0 becomes 1 here. Records converted from a part are used
            // as they are. A resulting 1 together with an end date reveals the warranty period
            // row.
            int whetherWay = 0;
            if (null != mEmpPartsInfoPo) {
                whetherWay = mMdFacilitiesPo.getWhetherWarranty();
            } else {
                whetherWay = mMdFacilitiesPo.getWhetherWarranty() == 0 ? 1 : 0;
            }
            mDeviceAndFacilityControl.setCheckDataAndState(whetherWay, tv_baoxiu_yes, tv_baoxiu_no, tv_baoxiu_show);
            if (whetherWay == 1 && mMdFacilitiesPo.getWarrantyEndDate() != null) {
                rll_baoxiuqi.setVisibility(View.VISIBLE);
                tv_baoxiuqi_show.setText(DateUtil.getString(mMdFacilitiesPo.getWarrantyEndDate()));
                tv_baoxiuqi_right.setText(DateUtil.getString(mMdFacilitiesPo.getWarrantyEndDate()));
                tv_baoxiuqi_right.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            }
        } else {
            tv_baoxiu_show.setText("无");
        }
        //表具类型编号
        if (!StringUtil.isEmpty(mMdFacilitiesPo.getFacilityNumber())) {
            // The record's number fills both the generic number input and the safe valve number
            // input. The cursor moves to the end so editing continues after the text.
            et_bianhao_number.setText(mMdFacilitiesPo.getFacilityNumber());
            et_bianhao_number.setSelection(et_bianhao_number.length());
            tv_bianhao_show.setText(mMdFacilitiesPo.getFacilityNumber());

            //燃气阀表编号
            et_safe_valve_bianhao_number.setText(mMdFacilitiesPo.getFacilityNumber());
            et_safe_valve_bianhao_number.setSelection(et_safe_valve_bianhao_number.length());
            tv_safe_valve_bianhao_show.setText(mMdFacilitiesPo.getFacilityNumber());
        } else {
            tv_bianhao_show.setText("无");
            tv_safe_valve_bianhao_show.setText("无");
        }
        //型号
        if (!StringUtil.isEmpty(mMdFacilitiesPo.getModel())) {
            et_model_number.setText(mMdFacilitiesPo.getModel());
            et_model_number.setSelection(et_model_number.length());
            tv_model_show.setText(mMdFacilitiesPo.getModel());
        } else {
            tv_model_show.setText("无");
        }
        //零售商
        if (!TextUtils.isEmpty(mMdFacilitiesPo.getSeller())) {
            tv_retailer_show.setText(mMdFacilitiesPo.getSeller());
            tv_retailer.setText(mMdFacilitiesPo.getSeller());
        } else {
            tv_retailer_show.setText("无");
        }
        //品牌
        if (!StringUtil.isEmpty(mMdFacilitiesPo.getBrand())) {
            tv_brand_r.setText(mMdFacilitiesPo.getBrand());
            tv_brand_show.setText(mMdFacilitiesPo.getBrand());
        } else {
            // An empty brand leaves the picker showing its hint.
            tv_brand_r.setHint("请选择");
            tv_brand_show.setText("无");
        }
        //长度
        if (!StringUtil.isEmpty(mMdFacilitiesPo.getFitting_length())) {
            tv_lenght_show.setText(mMdFacilitiesPo.getFitting_length());
            tv_lenght.setText(mMdFacilitiesPo.getFitting_length());
            tv_lenght.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        } else {
            tv_lenght_show.setText("无");
        }
        //图片
        List<String> networkImages = new ArrayList<>();
        // An image with a local path is shown by that path. Otherwise its summary is shown and the
        // image object is cached in mImageData under that summary, so the submit step can hand the
        // original object to the control's image handler.
        if (mMdFacilitiesPo.getFacilitiesImageDTOList() != null && mMdFacilitiesPo.getFacilitiesImageDTOList().size() > 0) {
            for (EquipmentAndFacilityImagePo equipmentAndFacilityImagePo : mMdFacilitiesPo.getFacilitiesImageDTOList()) {
                if (!TextUtils.isEmpty(equipmentAndFacilityImagePo.getImagePath())) {
                    networkImages.add(equipmentAndFacilityImagePo.getImagePath());
                } else {
                    networkImages.add(equipmentAndFacilityImagePo.getImageSummary());
                    mImageData.put(equipmentAndFacilityImagePo.getImageSummary(), equipmentAndFacilityImagePo);
                }
            }
            ilayout_no_install_facility_img.setData(networkImages);
        }

        //安防报警系统的信息
        if (rly_install_location_all.getVisibility() == View.VISIBLE) {
            //如果是安防报警系统
            if (mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.DEFENSE_ALARM.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
                // Runs only for the defense alarm location section set up in setVieShow. Photos
                // come from the record's sub-device list when it has entries, else from a local
                // query by house and part id. Summary-only entries are cached in
                // mDefenseAlarmImageData, which handleImageData checks before compressing a path.
                if (mMdFacilitiesPo.getSubDeviceRegisterDTOList() != null && mMdFacilitiesPo.getSubDeviceRegisterDTOList().size() > 0) {
                    ArrayList<String> images = new ArrayList<>();
                    for (FittingImagePo fittingImagePo : mMdFacilitiesPo.getSubDeviceRegisterDTOList()) {
                        if (!TextUtils.isEmpty(fittingImagePo.getImagePath())) {
                            images.add(fittingImagePo.getImagePath());
                        } else {
                            images.add(fittingImagePo.getImageSummary());
                            mDefenseAlarmImageData.put(fittingImagePo.getImageSummary(), fittingImagePo);
                        }
                        ilayou_install_location_img.setData(images);
                    }
                } else {
                    //查询安防报警系统的图片信息
                    List<FittingImagePo> fittingImagePoList = iEquipmentPartService.findDefenseAlarmImages(mHouseCodeId, mEmpPartsInfoPo.getFittingId());
                    if (fittingImagePoList != null && fittingImagePoList.size() > 0) {
                        ArrayList<String> images = new ArrayList<>();
                        for (FittingImagePo fittingImagePo : fittingImagePoList) {
                            if (!TextUtils.isEmpty(fittingImagePo.getImagePath())) {
                                images.add(fittingImagePo.getImagePath());
                            } else {
                                images.add(fittingImagePo.getImageSummary());
                                mDefenseAlarmImageData.put(fittingImagePo.getImageSummary(), fittingImagePo);
                            }
                        }
                        ilayou_install_location_img.setData(images);
                    }
                }
            }
        }
        //所属立管编号
        if (!TextUtils.isEmpty(mMdFacilitiesPo.getMainRiserCode())) {
            // mRiserCode keeps the code rather than the name, so the riser picker can pre-select
            // it and the required check sees a value. Only the first dictionary match's name is
            // displayed.
            mRiserCode = mMdFacilitiesPo.getMainRiserCode();
            List<SysDictionaryPo> riserSysDic = mDeviceAndFacilityControl.getRiserData(mMdFacilitiesPo.getMainRiserCode());
            if (riserSysDic.size() > 0) {
                tv_main_riser.setText(riserSysDic.get(0).getDictName());
                //显示部分
                tv_main_riser_show.setText(riserSysDic.get(0).getDictName());
            }
        }
        //安装位置
        if (!TextUtils.isEmpty(mMdFacilitiesPo.getInstallPosition())) {
            tv_install_loaction_show.setText(mMdFacilitiesPo.getInstallPosition());
            // The stored position is compared with the yes checkbox's label text; any other value
            // checks the no box.
            if (cb_install_loaction_yes.getText().toString().equals(mMdFacilitiesPo.getInstallPosition())) {
                mDeviceAndFacilityControl.setCheckState(cb_install_loaction_yes, cb_install_loaction_no);
            } else {
                mDeviceAndFacilityControl.setCheckState(cb_install_loaction_no, cb_install_loaction_yes);
            }
        }
        //联控号显示
        tv_linkage_box_code.setText(TextUtils.isEmpty(mMdFacilitiesPo.getLinkageBoxCode()) ? "无" : mMdFacilitiesPo.getLinkageBoxCode());
        tv_linkage_box_loop_code.setText(TextUtils.isEmpty(mMdFacilitiesPo.getLoopCode()) ? "无" : mMdFacilitiesPo.getLoopCode());

        //设备名称显示
        et_name.setText(TextUtils.isEmpty(mMdFacilitiesPo.getFacilityName()) ? "" : mMdFacilitiesPo.getFacilityName());
        tv_name_show.setText(TextUtils.isEmpty(mMdFacilitiesPo.getFacilityName()) ? "无" : mMdFacilitiesPo.getFacilityName());
        //燃气阀IMEI
        if (!TextUtils.isEmpty(mMdFacilitiesPo.getImei())) {
            et_safe_valve_imei.setText(mMdFacilitiesPo.getImei());
            et_safe_valve_imei.setSelection(et_safe_valve_imei.length());
            tv_safe_valve_imei_show.setText(mMdFacilitiesPo.getImei());
        } else {
            tv_safe_valve_imei_show.setText("无");
        }
        //燃气阀阀前管道长度
        tv_front_piping_length.setText(TextUtils.isEmpty(mMdFacilitiesPo.getValveFrontPipelineLength()) ? "" : mMdFacilitiesPo.getValveFrontPipelineLength());
        tv_front_piping_length_show.setText(TextUtils.isEmpty(mMdFacilitiesPo.getValveFrontPipelineLength()) ? "" : mMdFacilitiesPo.getValveFrontPipelineLength());
        //燃气阀阀后管道长度
        tv_after_piping_length.setText(TextUtils.isEmpty(mMdFacilitiesPo.getValveBehindPipelineLength()) ? "" : mMdFacilitiesPo.getValveBehindPipelineLength());
        tv_after_piping_length_show.setText(TextUtils.isEmpty(mMdFacilitiesPo.getValveBehindPipelineLength()) ? "" : mMdFacilitiesPo.getValveBehindPipelineLength());


        if (!StringUtil.isEmpty(mMdFacilitiesPo.getModel())) {
            et_moble.setText(mMdFacilitiesPo.getModel());
            tv_moble_show.setText(mMdFacilitiesPo.getModel());
        } else {
            et_moble.setHint("请输入");
            tv_moble_show.setText("无");
        }
        // The cursor goes to the end even when the model is empty and only the hint shows.
        et_moble.setSelection(et_moble.getText().length());
        // Route text is the prefix plus the stored code, so code 2 gives 线路2.
        // subsidiaryFacilityData later drops the two-character prefix to recover the code.
        tv_route.setText("线路" + mMdFacilitiesPo.getFittingCodeNo());
        tv_route_show.setText("线路" + mMdFacilitiesPo.getFittingCodeNo());

        //检定日期
        if (null != mMdFacilitiesPo.getVerificationDate()) {
            tv_verification_date.setText(DateUtil.getString(mMdFacilitiesPo.getVerificationDate()));
            tv_verification_date_show.setText(DateUtil.getString(mMdFacilitiesPo.getVerificationDate()));
            //当检定日期不为空，计算检定有效期结束日期
            MdEquipmentTypeConfigPo mdEquipmentTypeConfigPo = mMdEquipmentTypeConfigService.findByCode(mMdFacilitiesPo.getFacilitiesType(), DictionaryType.FITTING_TYPE.toString());
            // The verification end date adds the configured period at 365 days per unit, truncated
            // to whole days, so a period of 1.5 adds 547 days. When no config or period is found,
            // the end date stays unset.
            if (null != mdEquipmentTypeConfigPo && null != mdEquipmentTypeConfigPo.getVerificationPeriod()) {
                tv_verification_date_end_show.setText(DateUtil.getFormatDate(DateUtil.getDateAddDays(mMdFacilitiesPo.getVerificationDate(), (int) (mdEquipmentTypeConfigPo.getVerificationPeriod().doubleValue() * 365.0)), "yyyy.MM.dd"));
            }
        } else {
            tv_verification_date_show.setText("无");
        }
        //检定图片
        if (mEmpPartsInfoPo != null && mEmpPartsInfoPo.getVerificationReportDTOList() != null && mEmpPartsInfoPo.getVerificationReportDTOList().size() > 0) {
            List<VerificationImagePo> verificationReportDTOList = mEmpPartsInfoPo.getVerificationReportDTOList();

            if (verificationReportDTOList != null && verificationReportDTOList.size() > 0) {
                List<String> networkImages1 = new ArrayList<>();
                for (VerificationImagePo verificationImagePo : verificationReportDTOList) {
                    if (TextUtils.isEmpty(verificationImagePo.getImagePath())) {
                        networkImages1.add(verificationImagePo.getImageSummary());
                    } else {
                        networkImages1.add(verificationImagePo.getImagePath());
                    }
                }
                image_list_view_verification_image.setImageData(networkImages1);
            }
        }
        //图片显示
        tv_verification_image_show.setVisibility(View.GONE);
        image_list_view_verification_image.setVisibility(View.VISIBLE);
        //如果图片是空的情况下显示暂无图片的标识
        if (image_list_view_verification_image.getImageData().size() == 0 && "2".equals(mHandleType)) {
            image_list_view_verification_image.setVisibility(View.GONE);
            tv_verification_image_show.setVisibility(View.VISIBLE);

        }


        //安装位置
        tv_rinstall_location.setText(mMdFacilitiesPo.getInstallationLocation());

        //安装位置显示
        iv_install_location_show.setText(mMdFacilitiesPo.getInstallationLocation());
        //管长
        tv_ai_riser_length_show.setText(mMdFacilitiesPo.getPipeLength());
        tv_ai_riser_length.setText(mMdFacilitiesPo.getPipeLength());
        // Snapshot of the loaded pipe values, kept for the change check in aiSafeValveRigister.
        pipeDiameter = mMdFacilitiesPo.getPipeDiameter();
        pipeLength = mMdFacilitiesPo.getPipeLength();
        //管径
        tv_ai_riser_caliber_show.setText(mMdFacilitiesPo.getPipeDiameter());
        tv_ai_riser_caliber.setText(mMdFacilitiesPo.getPipeDiameter());
        //显示部分
        tv_imei_num_show.setText(TextUtils.isEmpty(mMdFacilitiesPo.getImei()) ? "无" : mMdFacilitiesPo.getImei());
        et_imei_num.setText(TextUtils.isEmpty(mMdFacilitiesPo.getImei()) ? "无" : mMdFacilitiesPo.getImei());


        // Loaded from the record here, then kept current by the child page's results in
        // onActivityResult.
        relationFacilityNumber = mMdFacilitiesPo.getRelationFacilityNumber();
        // 去掉单位后缀再计算保压时间
        if (!TextUtils.isEmpty(tv_ai_riser_length.getText().toString()) && !TextUtils.isEmpty(tv_ai_riser_caliber.getText().toString())) {
            // The length drops one character and the caliber two, so 20米 gives 20 and 50毫米 gives
            // 50 before the pressure hold time is requested.
            getMaintainPressureTimes(tv_ai_riser_length.getText().toString().substring(0, (tv_ai_riser_length.getText().toString().length() - 1)), tv_ai_riser_caliber.getText().toString().substring(0, (tv_ai_riser_caliber.getText().toString().length() - 2)));
        }
        //地址显示
        if (mFacilityAddressBean != null && (!TextUtils.isEmpty(mFacilityAddressBean.getAddress()))) {
            tv_address_show.setText(mFacilityAddressBean.getAddress());
        }
    }

    @BindView(R.id.iv_install_date)
    ImageView iv_install_date;
    @BindView(R.id.iv_produce_date)
    ImageView iv_produce_date;
    @BindView(R.id.iv_main_riser)
    ImageView iv_main_riser;
    @BindView(R.id.iv_main_riser_help)
    ImageView iv_main_riser_help;
    /**
     * 安装位置
     */
    @BindView(R.id.rly_install_location)
    RelativeLayout rly_install_location;
    @BindView(R.id.iv_install_location)
    ImageView iv_install_location;
    @BindView(R.id.iv_image_name)
    ImageView iv_image_name;
    @BindView(R.id.iv_after_piping_length)
    ImageView iv_after_piping_length;
    @BindView(R.id.iv_ai_riser_)
    ImageView iv_ai_riser_;
    @BindView(R.id.iv_ai_riser_caliber)
    ImageView iv_ai_riser_caliber;
    @BindView(R.id.iv_ai_riser_length)
    ImageView iv_ai_riser_length;
    @BindView(R.id.iv_baoxiuqi)
    ImageView iv_baoxiuqi;
    @BindView(R.id.iv_bianhao_scan)
    ImageView iv_bianhao_scan;
    @BindView(R.id.iv_brand)
    ImageView iv_brand;
    @BindView(R.id.iv_front_piping_length)
    ImageView iv_front_piping_length;
    @BindView(R.id.iv_moble_edit)
    ImageView iv_moble_edit;
    @BindView(R.id.iv_retailer)
    ImageView iv_retailer;
    @BindView(R.id.iv_route)
    ImageView iv_route;
    @BindView(R.id.iv_safe_valve_bianhao_scan)
    ImageView iv_safe_valve_bianhao_scan;
    @BindView(R.id.iv_safe_valve_imei_scan)
    ImageView iv_safe_valve_imei_scan;
    @BindView(R.id.iv_safe_valve_install_date)
    ImageView iv_safe_valve_install_date;
    @BindView(R.id.iv_sale_date)
    ImageView iv_sale_date;
    @BindView(R.id.ll_bottom_btn)
    LinearLayout ll_bottom_btn;
    @BindView(R.id.llayout_other_click)
    LinearLayout llayout_other_click;
    @BindView(R.id.iv_verification_date)
    ImageView iv_verification_date;
    @BindView(R.id.iv_address)
    ImageView iv_address;
    @BindView(R.id.rly_brand)
    RelativeLayout rly_brand;

    /**
     * Adds text watchers and the verification image list handlers, then sets per-mode listeners
     * and twin visibility. Mode "0" locks each field that already has a value (read-only twin, no
     * listener) and leaves empty ones editable. Mode "1" makes every field editable. Mode "2"
     * shows only read-only twins and hides confirm, which makes setBtnCancleOrderState return
     * early.
     */
    private void setViewState() {
        tv_sale_date.addTextChangedListener(new CustomerTextWatcher(tv_sale_date));
        tv_install_date.addTextChangedListener(new CustomerTextWatcher(tv_install_date));
        tv_baoxiuqi_right.addTextChangedListener(new CustomerTextWatcher(tv_baoxiuqi_right));
        et_bianhao_number.addTextChangedListener(new CustomerTextWatcher(et_bianhao_number));
        // Cursors start hidden; a tap in onClick or the keyboard listener in onResume shows them.
        et_bianhao_number.setCursorVisible(false);
        et_bianhao_number.setOnClickListener(this);
        et_model_number.addTextChangedListener(new CustomerTextWatcher(et_model_number));
        et_model_number.setCursorVisible(false);
        et_model_number.setOnClickListener(this);
        et_safe_valve_bianhao_number.addTextChangedListener(new CustomerTextWatcher(et_safe_valve_bianhao_number));
        et_safe_valve_bianhao_number.setCursorVisible(false);
        et_safe_valve_bianhao_number.setOnClickListener(this);
        tv_lenght.addTextChangedListener(new CustomerTextWatcher(tv_lenght));
        iv_main_riser_help.setOnClickListener(this);
        et_name.setCursorVisible(false);
        // Narrow right padding by default; mode "0" widens it to 30 dp where the name edit icon
        // shows.
        et_name.setPadding(0, 0, DensityUtils.dip2px(mContext, 15), 0);
        et_safe_valve_imei.addTextChangedListener(new CustomerTextWatcher(et_safe_valve_imei));
        // Verification images are capped at four, which matches the four-minus-current limit used
        // in toCamer.
        image_list_view_verification_image.setImageMaxSize(4);
        image_list_view_verification_image.setListener(new ImageListView.ImageListViewListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("image_index", position);
                bundle.putBoolean("isSee", true);
                bundle.putBoolean("image_delete", false);
                bundle.putBoolean(IntentKey.DOWNLOAD, false);
                bundle.putSerializable("image_urls",
                        (Serializable) image_list_view_verification_image.getImageData());
                readyGo(ImageViewActivity.class, bundle);
            }

            // The list's camera slot opens the multi-photo picker; its results return under
            // request 10099.
            @Override
            public void camera(int position) {
                toCamer();
            }

            @Override
            public void delete(int position) {
            }
        });
        switch (this.mHandleType) {
            case "0":
                setViewStateLook();
                // In mode "0" the WiFi/NB choice stays editable only while the record has no safe
                // valve type.
                if (null != mMdFacilitiesPo && null != mMdFacilitiesPo.getAiSafetyValveType()) {
                    cb_safe_valve_type_nb.setVisibility(View.GONE);
                    cb_safe_valve_type_wifi.setVisibility(View.GONE);
                    tv_safe_valve_type_must.setVisibility(View.GONE);
                    tv_safe_valve_type_show.setVisibility(View.VISIBLE);

                } else {
                    cb_safe_valve_type_nb.setVisibility(View.VISIBLE);
                    cb_safe_valve_type_wifi.setVisibility(View.VISIBLE);
                    tv_safe_valve_type_must.setVisibility(View.VISIBLE);
                    tv_safe_valve_type_show.setVisibility(View.GONE);
                }

                // A stored sale date locks the date and chooses which use-date row shows: the
                // monitor row for monitor or AI safe valve types, the generic row otherwise.
                // Without a date the row becomes a picker.
                if (null != mMdFacilitiesPo && null != mMdFacilitiesPo.getSaleDate()) {
                    tv_sale_date_must.setVisibility(View.GONE);
                    iv_sale_date.setVisibility(View.GONE);
                    tv_sale_date.setVisibility(View.GONE);
                    tv_sale_date_show.setVisibility(View.VISIBLE);
                    if ((mActOpenType == 0
                            && (mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_OFF_FIRE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))
                            || mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_IMAGE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))))
                            || mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.AI_SAFE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
                        rly_use_date.setVisibility(View.GONE);
                        rly_use_date_monitor.setVisibility(View.VISIBLE);
                    } else {
                        rly_use_date.setVisibility(View.VISIBLE);
                        rly_use_date_monitor.setVisibility(View.GONE);
                    }
                } else {
                    rly_sale_date.setOnClickListener(this);
                }
                // A stored install date locks both install date views. Otherwise both date rows
                // get pickers.
                if (null != mMdFacilitiesPo && null != mMdFacilitiesPo.getInstallDate()) {
                    tv_install_date_must.setVisibility(View.GONE);
                    iv_install_date.setVisibility(View.GONE);
                    tv_install_date.setVisibility(View.GONE);
                    tv_install_date_show.setVisibility(View.VISIBLE);

                    if (mActOpenType == 0
                            && (mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_OFF_FIRE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))
                            || mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_IMAGE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))
                            || mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.AI_SAFE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())))) {
                        rly_use_date.setVisibility(View.GONE);
                        rly_use_date_monitor.setVisibility(View.VISIBLE);
                    } else {
                        rly_use_date.setVisibility(View.VISIBLE);
                        rly_use_date_monitor.setVisibility(View.GONE);
                    }
                    tv_safe_valve_install_date_must.setVisibility(View.GONE);
                    tv_safe_valve_install_date.setVisibility(View.GONE);
                    iv_safe_valve_install_date.setVisibility(View.GONE);
                    tv_safe_valve_install_date_show.setVisibility(View.VISIBLE);
                } else {
                    rly_install_date.setOnClickListener(this);
                    rly_safe_valve_install_date.setOnClickListener(this);
                }
                if (null != mMdFacilitiesPo && null != mMdFacilitiesPo.getDateOfManufacture()) {
                    iv_produce_date.setVisibility(View.GONE);
                    tv_produce_date.setVisibility(View.GONE);
                    tv_produce_date_show.setVisibility(View.VISIBLE);
                } else {
                    rly_produce_date.setOnClickListener(this);
                }
                // A stored model hides the model input in favour of its read-only twin.
                if (!StringUtil.isEmpty(mMdFacilitiesPo.getModel())) {
                    et_model_number.setVisibility(View.GONE);
                    tv_model_show.setVisibility(View.VISIBLE);
                }

                // A stored number locks both number inputs and hides their scan icons. The IMEI
                // input is also swapped for its read-only twin when the record has no IMEI.
                if (!StringUtil.isEmpty(mMdFacilitiesPo.getFacilityNumber())) {
                    et_bianhao_number.setVisibility(View.GONE);
                    tv_bianhao_must.setVisibility(View.GONE);
                    iv_bianhao_scan.setVisibility(View.GONE);
                    tv_bianhao_show.setVisibility(View.VISIBLE);
                    et_safe_valve_bianhao_number.setVisibility(View.GONE);
                    tv_safe_valve_bianhao_must.setVisibility(View.GONE);
                    iv_safe_valve_bianhao_scan.setVisibility(View.GONE);
                    tv_safe_valve_bianhao_show.setVisibility(View.VISIBLE);

                    if (TextUtils.isEmpty(mMdFacilitiesPo.getImei())) {
                        et_imei_num.setVisibility(View.GONE);
                        tv_imei_num_show.setVisibility(View.VISIBLE);
                    }
                }

                // A stored warranty flag locks both the flag and the period. Otherwise the
                // checkboxes and the period picker stay live.
                if (null != mMdFacilitiesPo.getWhetherWarranty()) {
                    tv_baoxiu_show.setVisibility(View.VISIBLE);
                    tv_baoxiu_yes.setVisibility(View.GONE);
                    tv_baoxiu_no.setVisibility(View.GONE);
                    tv_baoxiuqi_must.setVisibility(View.GONE);
                    iv_baoxiuqi.setVisibility(View.GONE);
                    tv_baoxiuqi_right.setVisibility(View.GONE);
                    tv_baoxiuqi_show.setVisibility(View.VISIBLE);
                } else {
                    rll_baoxiuqi.setOnClickListener(this);
                    tv_baoxiu_yes.setOnClickListener(this);
                    tv_baoxiu_no.setOnClickListener(this);
                }
                btn_confirm.setOnClickListener(this);
                rly_retailer.setOnClickListener(this);
                rly_brand.setOnClickListener(this);
                // Mode "0" always offers delete on the right.
                tvRight.setText("拆除");
                tvRight.setOnClickListener(this);

                tv_install_facility_yes.setOnClickListener(this);
                tv_install_facility_no.setOnClickListener(this);
                // The no-argument watcher has no view to match, so its number-row test never
                // passes. It still refreshes the IMEI row and the confirm state.
                et_no_install_facility_remark_remark.addTextChangedListener(new CustomerTextWatcher());

                // A stored riser code locks the riser row; otherwise the picker is wired.
                if (!TextUtils.isEmpty(mMdFacilitiesPo.getMainRiserCode())) {
                    tv_main_riser.setVisibility(View.GONE);
                    tv_main_riser_show.setVisibility(View.VISIBLE);
                    tv_main_riser_must.setVisibility(View.GONE);
                    iv_main_riser.setVisibility(View.GONE);
                } else {
                    rly_main_riser.setOnClickListener(this);
                }
                rly_install_location.setOnClickListener(this);
                rly_route.setOnClickListener(this);
                if (!TextUtils.isEmpty(mMdFacilitiesPo.getInstallPosition())) {
                    tv_install_loaction_show.setVisibility(View.VISIBLE);
                    cb_install_loaction_yes.setVisibility(View.GONE);
                    cb_install_loaction_no.setVisibility(View.GONE);
                    tv_install_loaction_must.setVisibility(View.GONE);
                } else {
                    cb_install_loaction_yes.setVisibility(View.VISIBLE);
                    cb_install_loaction_no.setVisibility(View.VISIBLE);
                    cb_install_loaction_yes.setOnClickListener(this);
                    cb_install_loaction_no.setOnClickListener(this);
                }
                et_name.setOnClickListener(this);
                et_name.addTextChangedListener(new CustomerTextWatcher(et_name));
                iv_image_name.setVisibility(View.VISIBLE);
                et_name.setPadding(0, 0, DensityUtils.dip2px(mContext, 30), 0);

                // A stored IMEI locks the safe valve IMEI input and hides its scan icon.
                if (!TextUtils.isEmpty(mMdFacilitiesPo.getImei())) {
                    et_safe_valve_imei.setVisibility(View.GONE);
                    iv_safe_valve_imei_scan.setVisibility(View.GONE);
                    tv_safe_valve_imei_must.setVisibility(View.GONE);
                    tv_safe_valve_imei_show.setVisibility(View.VISIBLE);
                }
                iv_moble_edit.setVisibility(View.VISIBLE);
                et_moble.setVisibility(View.VISIBLE);
                rly_front_piping_length.setOnClickListener(this);
                rly_after_piping_length.setOnClickListener(this);
                rly_verification_date.setOnClickListener(this);
                image_list_view_verification_image.setEdit(true);
                /*添加AI安燃气阀提示**/
                rly_ai_riser_add.setOnClickListener(this);
                rly_ai_riser_caliber.setOnClickListener(this);
                rly_ai_riser_length.setOnClickListener(this);
                // In mode "0" the address is shown read-only.
                tv_address.setVisibility(View.GONE);
                tv_address_must.setVisibility(View.GONE);
                iv_address.setVisibility(View.GONE);
                tv_address_show.setVisibility(View.VISIBLE);
                break;
            case "1":
                // Create mode: every picker, checkbox and scan icon gets a listener, and the model
                // input is editable.
                btn_confirm.setOnClickListener(this);
                rly_sale_date.setOnClickListener(this);
                rly_install_date.setOnClickListener(this);
                rly_produce_date.setOnClickListener(this);
                rll_baoxiuqi.setOnClickListener(this);
                tv_baoxiu_yes.setOnClickListener(this);
                tv_baoxiu_no.setOnClickListener(this);
                rly_retailer.setOnClickListener(this);
                rly_brand.setOnClickListener(this);
                rly_lenght.setOnClickListener(this);
                llayout_other_click.setOnClickListener(this);
                iv_bianhao_scan.setOnClickListener(this);
                tv_install_facility_yes.setOnClickListener(this);
                tv_install_facility_no.setOnClickListener(this);
                et_no_install_facility_remark_remark.addTextChangedListener(new CustomerTextWatcher());
                rly_main_riser.setOnClickListener(this);
                cb_install_loaction_yes.setOnClickListener(this);
                cb_install_loaction_no.setOnClickListener(this);
                et_name.setOnClickListener(this);
                et_name.addTextChangedListener(new CustomerTextWatcher(et_name));
                rly_safe_valve_install_date.setOnClickListener(this);
                iv_safe_valve_bianhao_scan.setOnClickListener(this);
                iv_safe_valve_imei_scan.setOnClickListener(this);

                rly_front_piping_length.setOnClickListener(this);
                rly_after_piping_length.setOnClickListener(this);
                cb_safe_valve_type_nb.setOnClickListener(this);
                cb_safe_valve_type_wifi.setOnClickListener(this);
                rly_install_location.setOnClickListener(this);
                rly_route.setOnClickListener(this);
                et_moble.setVisibility(View.VISIBLE);
                iv_moble_edit.setVisibility(View.GONE);
                tv_moble_show.setVisibility(View.GONE);
                rly_verification_date.setOnClickListener(this);
                image_list_view_verification_image.setEdit(true);

                /*添加AI燃气安全阀*/
                rly_ai_riser_add.setOnClickListener(this);
                rly_ai_riser_caliber.setOnClickListener(this);
                rly_ai_riser_length.setOnClickListener(this);
                rly_address.setOnClickListener(this);
                // On the workbench the right action opens the riser valve query; onClick checks
                // the same two conditions.
                if (isWorkBench) {
                    tvRight.setText("查询");
                    tvRight.setOnClickListener(this);
                }

                /* AI燃气安全阀 隐藏关联信息 */
                rly_relation_valve.setVisibility(View.GONE);


                break;
            case "2":
                // Read-only: every input is swapped for its twin and the bottom buttons are
                // hidden. The AI riser link row stays clickable only when a linked riser exists,
                // so it can be viewed.
                setViewStateLook();
                if (mActOpenType == 0
                        && (mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_OFF_FIRE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))
                        || mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_IMAGE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))
                        || mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.AI_SAFE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())))) {
                    rly_use_date.setVisibility(View.GONE);
                    rly_use_date_monitor.setVisibility(View.VISIBLE);
                } else {
                    rly_use_date.setVisibility(View.VISIBLE);
                    rly_use_date_monitor.setVisibility(View.GONE);
                }
                cb_safe_valve_type_nb.setVisibility(View.GONE);
                cb_safe_valve_type_wifi.setVisibility(View.GONE);
                tv_safe_valve_type_must.setVisibility(View.GONE);
                tv_safe_valve_type_show.setVisibility(View.VISIBLE);
                tv_sale_date_must.setVisibility(View.GONE);
                iv_sale_date.setVisibility(View.GONE);
                tv_sale_date.setVisibility(View.GONE);
                tv_sale_date_show.setVisibility(View.VISIBLE);
                tv_install_date_must.setVisibility(View.GONE);
                iv_install_date.setVisibility(View.GONE);
                tv_install_date.setVisibility(View.GONE);
                tv_install_date_show.setVisibility(View.VISIBLE);
                iv_produce_date.setVisibility(View.GONE);
                tv_produce_date.setVisibility(View.GONE);
                tv_produce_date_show.setVisibility(View.VISIBLE);
                et_model_number.setVisibility(View.GONE);
                tv_model_show.setVisibility(View.VISIBLE);
                et_bianhao_number.setVisibility(View.GONE);
                iv_bianhao_scan.setVisibility(View.GONE);
                tv_bianhao_must.setVisibility(View.GONE);
                tv_bianhao_show.setVisibility(View.VISIBLE);
                et_imei_num.setVisibility(View.GONE);
                tv_imei_num_show.setVisibility(View.VISIBLE);
                tv_retailer.setVisibility(View.GONE);
                iv_retailer.setVisibility(View.GONE);
                tv_retailer_show.setVisibility(View.VISIBLE);
                tv_brand_r.setVisibility(View.GONE);
                iv_brand.setVisibility(View.GONE);
                tv_brand_show.setVisibility(View.VISIBLE);
                tv_ai_riser_length.setVisibility(View.GONE);
                iv_ai_riser_length.setVisibility(View.GONE);
                tv_ai_riser_length_must.setVisibility(View.GONE);
                tv_ai_riser_length_show.setVisibility(View.VISIBLE);
                tv_ai_riser_caliber.setVisibility(View.GONE);
                iv_ai_riser_caliber.setVisibility(View.GONE);
                tv_ai_riser_caliber_must.setVisibility(View.GONE);
                tv_ai_riser_caliber_show.setVisibility(View.VISIBLE);
                btn_confirm.setVisibility(View.GONE);
                ll_bottom_btn.setVisibility(View.GONE);

                tv_baoxiu_show.setVisibility(View.VISIBLE);
                tv_baoxiu_yes.setVisibility(View.GONE);
                tv_baoxiu_no.setVisibility(View.GONE);
                tv_baoxiuqi_must.setVisibility(View.GONE);
                iv_baoxiuqi.setVisibility(View.GONE);
                tv_baoxiuqi_right.setVisibility(View.GONE);
                tv_baoxiuqi_show.setVisibility(View.VISIBLE);

                tv_install_facility_show.setVisibility(View.VISIBLE);
                tv_install_facility_yes.setVisibility(View.GONE);
                tv_install_facility_no.setVisibility(View.GONE);

                tv_no_install_facility_img_title_must.setVisibility(View.GONE);
                tv_no_install_facility_remark_remark.setVisibility(View.VISIBLE);
                et_no_install_facility_remark_remark.setVisibility(View.GONE);
                tv_no_install_facility_remark_title_must.setVisibility(View.GONE);

                tv_main_riser.setVisibility(View.GONE);
                tv_main_riser_show.setVisibility(View.VISIBLE);
                tv_main_riser_must.setVisibility(View.GONE);
                iv_main_riser.setVisibility(View.GONE);

                tv_install_loaction_show.setVisibility(View.VISIBLE);
                cb_install_loaction_yes.setVisibility(View.GONE);
                cb_install_loaction_no.setVisibility(View.GONE);
                tv_install_loaction_must.setVisibility(View.GONE);

                tv_name_show.setVisibility(View.VISIBLE);
                tv_name_must.setVisibility(View.GONE);
                et_name.setVisibility(View.GONE);
                tv_safe_valve_install_date_must.setVisibility(View.GONE);
                tv_safe_valve_install_date.setVisibility(View.GONE);
                iv_safe_valve_install_date.setVisibility(View.GONE);
                tv_safe_valve_install_date_show.setVisibility(View.VISIBLE);
                et_safe_valve_bianhao_number.setVisibility(View.GONE);
                tv_safe_valve_bianhao_must.setVisibility(View.GONE);
                iv_safe_valve_bianhao_scan.setVisibility(View.GONE);
                tv_safe_valve_bianhao_show.setVisibility(View.VISIBLE);
                et_safe_valve_imei.setVisibility(View.GONE);
                iv_safe_valve_imei_scan.setVisibility(View.GONE);
                tv_safe_valve_imei_must.setVisibility(View.GONE);
                tv_safe_valve_imei_show.setVisibility(View.VISIBLE);
                tv_front_piping_length_must.setVisibility(View.GONE);
                tv_front_piping_length.setVisibility(View.GONE);
                iv_front_piping_length.setVisibility(View.GONE);
                tv_front_piping_length_show.setVisibility(View.VISIBLE);

                tv_after_piping_length_must.setVisibility(View.GONE);
                tv_after_piping_length.setVisibility(View.GONE);
                iv_after_piping_length.setVisibility(View.GONE);
                tv_after_piping_length_show.setVisibility(View.VISIBLE);

                et_moble.setVisibility(View.GONE);
                iv_moble_edit.setVisibility(View.GONE);
                tv_moble_show.setVisibility(View.VISIBLE);

                tv_no_install_location_img_title_must.setVisibility(View.GONE);
                tv_rinstall_location.setVisibility(View.GONE);
                iv_install_location.setVisibility(View.GONE);
                iv_install_location_show.setVisibility(View.VISIBLE);

                tv_route_img_title_must.setVisibility(View.GONE);
                iv_route.setVisibility(View.GONE);
                tv_route.setVisibility(View.GONE);
                tv_route_show.setVisibility(View.VISIBLE);

                tv_verification_date.setVisibility(View.GONE);
                iv_verification_date.setVisibility(View.GONE);
                tv_verification_date_show.setVisibility(View.VISIBLE);
                image_list_view_verification_image.setEdit(false);

                // Read here as well because setDataShow runs after this method.
                relationFacilityNumber = mMdFacilitiesPo.getRelationFacilityNumber();
                if (TextUtils.isEmpty(relationFacilityNumber)) {
                    tv_ai_riser_show.setVisibility(View.VISIBLE);
                    iv_ai_riser_.setVisibility(View.GONE);
                    tv_ai_riser_.setVisibility(View.GONE);
                    rly_ai_riser_add.setOnClickListener(null);
                } else {
                    rly_ai_riser_add.setOnClickListener(this);
                }
                break;
        }
    }

    @BindView(R.id.iv_lenght)
    ImageView iv_lenght;
    @BindView(R.id.tv_lenght_show)
    TextView tv_lenght_show;
    @BindView(R.id.tv_lenght_must)
    TextView tv_lenght_must;

    /** Switches the length section into its read-only display state. */
    private void setViewStateLook() {
        // Hides the tap target that expands the extra options block; only mode "1" wires that
        // target.
        llayout_other_click.setVisibility(View.GONE);
        tv_lenght_must.setVisibility(View.GONE);
        tv_lenght.setVisibility(View.GONE);
        iv_lenght.setVisibility(View.GONE);
        tv_lenght_show.setVisibility(View.VISIBLE);
    }

    /**********
     * 安全阀
     *******************/
    @BindView(R.id.rly_no_install_facility_remark)
    RelativeLayout rly_no_install_facility_remark;
    @BindView(R.id.rly_no_install_facility)
    RelativeLayout rly_no_install_facility;

    /**
     * 安装日期
     */
    @BindView(R.id.rly_safe_valve_install_date)
    RelativeLayout rly_safe_valve_install_date;

    /**
     * Dispatches taps by view id. Most edit cases write the chosen value into a view and rerun
     * setBtnCancleOrderState, while submit, delete and the AI riser link start longer flows. The
     * local ai_handleType shadows the field and is used only to build the child bundle; the field
     * keeps its bundle value.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        String ai_handleType = "1";

        switch (view.getId()) {
          // All three scan icons share request code 10063. onActivityResult fills both number
          // inputs and both IMEI inputs from one result, whichever icon was tapped.
          case R.id.iv_bianhao_scan:
          case R.id.iv_safe_valve_imei_scan:
          case R.id.iv_safe_valve_bianhao_scan:
              PermissionUtil.requestCameraPermissions(this, new PermissionUtil.RequestCameraListener() {
                  @Override
                  public void agreed() {
                      Bundle b = new Bundle();
                      b.putString("entry_type", "4");
                      readyGoForResult(CaptureActivity.class, 10063, b);
                  }
              });
              break;
            // WiFi hides the IMEI row and NB shows it. The tapped box is passed first and the
            // other second, as in every setCheckState call here.
            case R.id.cb_safe_valve_type_wifi:
                rlayout_safe_valve_imei.setVisibility(View.GONE);
                mDeviceAndFacilityControl.setCheckState(cb_safe_valve_type_wifi,cb_safe_valve_type_nb);
                setBtnCancleOrderState();
                break;
            case R.id.cb_safe_valve_type_nb:
                rlayout_safe_valve_imei.setVisibility(View.VISIBLE);
                mDeviceAndFacilityControl.setCheckState(cb_safe_valve_type_nb,cb_safe_valve_type_wifi);
                setBtnCancleOrderState();
                break;
            case R.id.rly_produce_date:
                // Opens a date picker starting at today that writes into tv_produce_date. That
                // view has no watcher, so the callback rechecks confirm itself.
                if (!flag) return;
                mDeviceAndFacilityControl.selectTime(DateUtils.getCurrentDateStr(DateUtils.defaultPattern), tv_produce_date, new DeviceAndFacilityControl.SelectListener() {
                    @Override
                    public void select(String select) {
                        setBtnCancleOrderState();
                    }
                }, "生产日期");
                break;
            case R.id.rly_verification_date:
                // The callback is empty because setBtnCancleOrderState does not check the
                // verification date; its value is read at submit.
                mDeviceAndFacilityControl.selectTime(DateUtils.getCurrentDateStr(DateUtils.defaultPattern), tv_verification_date, new DeviceAndFacilityControl.SelectListener() {
                    @Override
                    public void select(String select) {

                    }
                }, "检定日期");
                break;
            case R.id.rly_retailer: {//销售商
                List<String> list1 = new ArrayList<>();
                int j2 = -1;
                // AI safe valve parts get the longer seller list, and other types choose between
                // two. The current text pre-selects its entry, or nothing (-1) when it is not in
                // the list.
                if (mActOpenType == 0 && (mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.AI_SAFE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())))) {
                    list1.add("示例燃气营业厅");
                    list1.add("示例燃气师傅推荐");
                    list1.add("示例燃气服务平台");
                    list1.add("（自备）网购平台");
                    list1.add("（自备）线下门店");
                    list1.add("其他");
                }else{
                    list1.add("示例燃气");
                    list1.add("自备");
                }

                if (!TextUtils.isEmpty(tv_retailer.getText().toString())){
                    j2 = list1.indexOf(tv_retailer.getText().toString());
                }
                DialogViewUtils.showBottomListSelect(mContext, "选择销售商", j2, false,"",
                        list1, false,  new DialogViewUtils.DialogListItemListener() {
                            @Override
                            public void itemClick(int position, String str) {
                                tv_retailer.setText(str);

                            }
                        });
                break;
            }

            case R.id.rly_sale_date:
                if (!flag) return;
                mDeviceAndFacilityControl.selectTime(DateUtils.getCurrentDateStr(DateUtils.defaultPattern), tv_sale_date, new DeviceAndFacilityControl.SelectListener() {
                    @Override
                    public void select(String select) {
                        setBtnCancleOrderState();
                    }
                }, "销售日期");
                break;

            case R.id.rll_baoxiuqi:
            //这里是显示报修期时间
                if (!flag) return;
                // The warranty end date picker rejects a date before the current time: it toasts
                // and clears the field. Clearing fires the field's watcher, so confirm is
                // rechecked either way.
                mDeviceAndFacilityControl.selectTime(tv_baoxiuqi_right, new DeviceAndFacilityControl.SelectListener() {
                    @Override
                    public void select(String select) {
                        if (DateUtil.getDate(select).before(new Date())) {
                            ToastAlone.toast(mContext, mContext.getResources().getString(R.string.warranty_date_overdue));
                            tv_baoxiuqi_right.setText("");
                            return;
                        } else {
                            setBtnCancleOrderState();
                        }
                    }
                }, "");
                break;
            case R.id.rly_install_date:
                if (!flag) return;
                // Install date picker starting at today; both the watcher on tv_install_date and
                // this callback recheck confirm.
                mDeviceAndFacilityControl.selectTime(DateUtils.getCurrentDateStr(DateUtils.defaultPattern), tv_install_date, new DeviceAndFacilityControl.SelectListener() {
                    @Override
                    public void select(String select) {
                        setBtnCancleOrderState();
                    }
                }, "安装日期");
                break;
            case R.id.rly_safe_valve_install_date:
                if (!flag) return;
                mDeviceAndFacilityControl.selectTime(DateUtils.getCurrentDateStr(DateUtils.defaultPattern), tv_safe_valve_install_date, new DeviceAndFacilityControl.SelectListener() {
                    @Override
                    public void select(String select) {
                        setBtnCancleOrderState();
                    }
                }, "安装日期");

                break;

            case R.id.rly_install_location: {//安装位置

                // Builds choices from the install position dictionary without its own 其他 entry,
                // then appends one free-text 其他 entry. A current text that matches a dictionary
                // name pre-selects it; a current text that matches none is carried in the
                // free-text entry and pre-selected there. With three names and current text 阳台,
                // the list ends with 其他:阳台 at index 3.
                List<SysDictionaryPo> dictPoList = mISysDictionaryService.findByType(DictionaryType.DEVICE_INSTALL_POSTION);
                List<String> list2 = new ArrayList<>();
                int j1 = -1;
                String content1 = tv_rinstall_location.getText().toString();
                if (dictPoList != null && dictPoList.size() > 0) {
                    for (SysDictionaryPo po : dictPoList) {
                        if (!TextUtils.isEmpty(content1) && po.getDictName().equals(content1)) {
                            j1 = list2.size();
                        }if(!"其他".equals(po.getDictName())){
                            list2.add(po.getDictName());
                        }
                    }
                }
                    if (j1==-1&&(!TextUtils.isEmpty(content1))){
                        j1 = list2.size();
                        list2.add("其他:" + content1);
                    }else{
                        list2.add("其他:");
                    }

                    DialogViewUtils.showBottomListSelect(FacilityMessageEditorActivity.this, "安装位置",
                            j1, true,"请输入", list2,true, true, false
                            , new DialogViewUtils.DialogListItemListener() {
                        @Override
                        public void itemClick(int position, String str) {
                            // A free-text answer has its 其他: prefix removed before it is shown.
                            if (str.startsWith("其他:")) {
                                tv_rinstall_location.setText(str.replace("其他:", ""));
                            } else {
                                tv_rinstall_location.setText(str);
                            }

                            setBtnCancleOrderState();
                        }
                    });
                break;
            }


            case R.id.rly_route: {//安全阀线路选择

                // Starts from three fixed routes and removes those in select_route_str, so with
                // 线路1 already used the choices are 线路2 and 线路3. index_route stores the position in
                // this filtered list and pre-selects by position only.
                List<String> list1 = new ArrayList<>();
                list1.clear();
                list1.add("线路1");
                list1.add("线路2");
                list1.add("线路3");
                if(select_route_str!=null && select_route_str.size()>0){
                    for(String s : select_route_str){
                        Iterator<String> it = list1.iterator();
                        while (it.hasNext()) {
                            if(TextUtils.equals(s, it.next())){
                                it.remove();
                            }
                        }
                    }
                }
                DialogViewUtils.showBottomListSelect(mContext, "线路", index_route, false, "", list1, true, new DialogViewUtils.DialogListItemListener() {
                    @Override
                    public void itemClick(int position, String str) {
                        // An empty selection is ignored and leaves the route and index unchanged.
                        if (!TextUtils.isEmpty(str)){
                            index_route = position;
                            tv_route.setText(str);
                            setBtnCancleOrderState();
                        }
                    }
                });

                break;
            }
            case R.id.rly_ai_riser_caliber: {

                // Fixed calibers plus an other entry. The current value pre-selects its match, and
                // an unmatched current value is carried in the other entry. A returned other entry
                // has its prefix removed and 毫米 appended, so 其他（毫米）65 becomes 65毫米.
                List<String> list1 = new ArrayList<>();
                list1.clear();
                list1.add("15毫米");
                list1.add("32毫米");
                list1.add("40毫米");
                list1.add("50毫米");
                list1.add("80毫米");
                list1.add("100毫米");
                int position3 = -1;
                if (list1.size() > 0 && !TextUtils.isEmpty(tv_ai_riser_caliber.getText())){
                    for (int i = 0; i < list1.size(); i++) {
                        if (tv_ai_riser_caliber.getText().toString().equals(list1.get(i))){
                            position3 = i;
                            break;
                        }
                    }
                }
                if(position3==-1 && !TextUtils.isEmpty(tv_ai_riser_caliber.getText())){
                    position3 = list1.size();
                    list1.add("其他（毫米）"+tv_ai_riser_caliber.getText());
                }else{
                    list1.add("其他（毫米）");
                }
                DialogViewUtils.showBottomListSelect(mContext, "选择管道口径", position3, true, "请输入", list1, true, true,false,true, new DialogViewUtils.DialogListItemListener() {
                    @Override
                    public void itemClick(int position, String str) {
                        if (!TextUtils.isEmpty(str)){
                            if (str.startsWith("其他（毫米）")) {
                                tv_ai_riser_caliber.setText(str.replace("其他（毫米）","") + "毫米");
                            } else if(str.startsWith("其他")) {
                                tv_ai_riser_caliber.setText(str.replace("其他:","") + "毫米");
                            }else {
                                tv_ai_riser_caliber.setText(str);
                            }


                            // The pressure hold time is requested as soon as both length and
                            // caliber are set, with units stripped: one character from the length,
                            // two from the caliber.
                            if (!TextUtils.isEmpty(tv_ai_riser_length.getText().toString())){
                                getMaintainPressureTimes(tv_ai_riser_length.getText().toString().substring(0,tv_ai_riser_length.getText().toString().length()-1),tv_ai_riser_caliber.getText().toString().substring(0,tv_ai_riser_caliber.getText().toString().length()-2));
                            }
                            setBtnCancleOrderState();
                        }
                    }
                });
                break;
            }
            case R.id.rly_ai_riser_length: {
                // Same scheme for lengths: a returned 其他（米）15 becomes 15米, and the hold time is
                // requested once a caliber is also set.
                List<String> list2 = new ArrayList<>();
                list2.clear();
                list2.add("2米");
                list2.add("5米");
                list2.add("10米");
                list2.add("20米");
                list2.add("120米");
                list2.add("200米");
                list2.add("800米");
                int position2 = -1;
                if (list2.size() > 0 && !TextUtils.isEmpty(tv_ai_riser_length.getText())){
                    for (int i = 0; i < list2.size(); i++) {
                        if (tv_ai_riser_length.getText().toString().equals(list2.get(i))){
                            position2 = i;
                            break;
                        }
                    }
                }
                if(position2==-1 && !TextUtils.isEmpty(tv_ai_riser_length.getText())){
                    position2 = list2.size();
                    list2.add("其他（米）"+tv_ai_riser_length.getText());
                }else{
                    list2.add("其他（米）");
                }
                DialogViewUtils.showBottomListSelect(mContext, "选择管道长度", position2, true, "请输入", list2, true, true,false,true, new DialogViewUtils.DialogListItemListener() {
                    @Override
                    public void itemClick(int position, String str) {
                        if (!TextUtils.isEmpty(str)){
                            if (str.startsWith("其他（米）")) {
                                tv_ai_riser_length.setText(str.replace("其他（米）","") + "米");
                            } else if(str.startsWith("其他")) {
                                tv_ai_riser_length.setText(str.replace("其他:","") + "米");
                            }else {
                                tv_ai_riser_length.setText(str);
                            }

                            if (!TextUtils.isEmpty(tv_ai_riser_caliber.getText().toString())){
                                getMaintainPressureTimes(tv_ai_riser_length.getText().toString().substring(0,tv_ai_riser_length.getText().toString().length()-1),tv_ai_riser_caliber.getText().toString().substring(0,tv_ai_riser_caliber.getText().toString().length()-2));
                            }
                            setBtnCancleOrderState();
                        }
                    }
                });
                break;
            }

            case R.id.rly_brand:
                if (!flag) return;
                // The brand picker gets the current brand text and returns a BrandPo under request
                // 10095.
                Bundle requsetCodeBr = new Bundle();
                requsetCodeBr.putString("type", tv_brand_r.getText().toString());
                requsetCodeBr.putInt("equipmentTypeId", -1);
                readyGoForResult(BrandNameActivty.class, 10095, requsetCodeBr);
                break;


            case R.id.rly_lenght:

                // Passes staBig, which is 1 only for big-meter tube parts, to the length picker.
                mDeviceAndFacilityControl.selectLenght(tv_lenght, staBig, null);
                break;

            case R.id.rly_front_piping_length:
                // Front and after piping lengths are chosen through the control's pickers,
                // starting from the current text.
                mDeviceAndFacilityControl.getFrontLength(tv_front_piping_length.getText().toString(), new DialogViewUtils.DialogListItemListener() {
                    @Override
                    public void itemClick(int position, String str) {
                        tv_front_piping_length.setText(str);
                        setBtnCancleOrderState();
                    }
                });
                break;
            case R.id.rly_after_piping_length:
                mDeviceAndFacilityControl.getAfterLength(tv_after_piping_length.getText().toString(), new DialogViewUtils.DialogListItemListener() {
                    @Override
                    public void itemClick(int position, String str) {
                        tv_after_piping_length.setText(str);
                        setBtnCancleOrderState();
                    }
                });
                break;


            // setBxState runs before the recheck so the warranty period row's required state
            // applies at once.
            case R.id.tv_baoxiu_yes:
                mDeviceAndFacilityControl.setCheckState(tv_baoxiu_yes, tv_baoxiu_no);
                setBxState();
                setBtnCancleOrderState();

                break;
            case R.id.tv_baoxiu_no:
                mDeviceAndFacilityControl.setCheckState(tv_baoxiu_no, tv_baoxiu_yes);
                setBxState();
                setBtnCancleOrderState();
                break;

            // Expands the extra options block by swapping the tap target for the block itself.
            case R.id.llayout_other_click:
                llayout_other_click.setVisibility(View.GONE);
                llayout_other.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_confirm:
                // Facilities submit through subOnlyFacilityData, parts through setSaveValveUpdate.
                if (mActOpenType == 1) {
                    subOnlyFacilityData();
                } else {
                    setSaveValveUpdate();
                }

                break;
            case R.id.cb_install_loaction_yes:
                mDeviceAndFacilityControl.setCheckState(cb_install_loaction_yes, cb_install_loaction_no);
                setBtnCancleOrderState();
                break;
            case R.id.cb_install_loaction_no:
                mDeviceAndFacilityControl.setCheckState(cb_install_loaction_no, cb_install_loaction_yes);
                setBtnCancleOrderState();
                break;

            case R.id.rly_main_riser: {
                // Lists riser names from the dictionary, and finalIndex pre-selects the entry
                // whose code equals mRiserCode (the last such entry). Choosing stores the code in
                // mRiserCode, which submit copies to the record. With no dictionary data the user
                // is asked to configure risers.
                List<SysDictionaryPo> mRiserList = mDeviceAndFacilityControl.getRiserData(null);
                if (mRiserList != null && mRiserList.size() != 0) {
                    List<String> riserNameList = new ArrayList<>();
                    int finalIndex = -1;
                    for (int i = 0; i < mRiserList.size(); i++) {
                        riserNameList.add(mRiserList.get(i).getDictName());
                        if (!TextUtils.isEmpty(mRiserCode) && mRiserCode.equals(mRiserList.get(i).getDictCode())) {
                            finalIndex = i;
                        }
                    }
                    MyPopuwindow pop = new MyPopuwindow();
                    pop.setFinalIndex(finalIndex);
                    pop.setTitle("立管选择", true);
                    pop.setData(riserNameList);
                    pop.setOnPopClickListener(new MyPopuwindow.OnPopClickListener() {
                        @Override
                        public void onClick(int postion) {
                            mRiserCode = mRiserList.get(postion).getDictCode();
                            tv_main_riser.setText(mRiserList.get(postion).getDictName());
                            setBtnCancleOrderState();
                        }
                    });
                    pop.setLocation(rly_main_riser);
                } else {
                    ToastAlone.toast(this, "请配置立管数据");
                }
                break;
            }

            case R.id.iv_main_riser_help:
                MyDialog.dialog1Btn(this, "立管排序以进单元门方向，从左至右，正序排列。请在工作台-立管管理中进行批量关联主数据，关联后将同步修改该立管下所有主数据的设施信息。", "说明", "确定", null, 17);
                break;


            case R.id.rly_ai_riser_add:
                Bundle bundle = new Bundle();
                // The child's handle mode follows the label: added opens the linked riser in mode
                // "0", to-add opens a new one in mode "1", any other label passes an empty string,
                // and a read-only page always passes "2". The child is this same activity under
                // request 10011, and its commit or deleteData result returns in onActivityResult.
                if (TextUtils.equals("已添加", tv_ai_riser_.getText())) {
                    ai_handleType = "0";
                } else if (TextUtils.equals("去添加", tv_ai_riser_.getText())) {
                    ai_handleType = "1";
                } else {
                    ai_handleType = "";
                }
                if (TextUtils.equals("2", mHandleType)) {
                    ai_handleType = "2";
                }
                bundle.putString("facilityType", BaseApplication.getInstance().getDeiveOrFacility(FacilityType.AI_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()) + "");
                bundle.putInt("actOpenType", 1);
                bundle.putString("houseCodeId", mHouseCodeId);

                bundle.putString("ai_handleType", ai_handleType);
                bundle.putString("familyType", familyType);

                bundle.putInt("position", mPosition);
                bundle.putBoolean("isCreateMaster", isCreateMaster);
                bundle.putBoolean("isSupplement", isSupplement);

                bundle.putString("equipCodeNo", equipCodeNo);
                bundle.putString("sourceHouseCodeNo", sourceHouseCodeNo);
                // The linked record is the caller's riserFacilitiesPo when given, else the first
                // local AI riser whose number equals relationFacilityNumber. With neither, the
                // child starts without a record.
                if (riserFacilitiesPo != null) {
                    bundle.putSerializable("MdFacilitiesPo", riserFacilitiesPo);
                }else if(!TextUtils.isEmpty(relationFacilityNumber)){
                    List<EmpMdFacilitiesPo> list = mMdFacilitiesPoService.findListByFacilityNumber(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.AI_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()),relationFacilityNumber);
                    if(list!=null && list.size()>0){
                        bundle.putSerializable("MdFacilitiesPo", list.get(0));
                    }
                }
                if (mDeviceEditBundleBean != null) {
                    bundle.putSerializable("DeviceEditBundleBean", mDeviceEditBundleBean);
                }
                // The child always gets isUpdateSafeValve set to true.
                bundle.putBoolean("isUpdateSafeValve", Boolean.valueOf(true));
                readyGoForResult(FacilityMessageEditorActivity.class, 10011, bundle);
                break;

            // The address page is opened with request 10102, but onActivityResult matches its
            // answer by the result code 10102.
            case R.id.rly_address://查询地址
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("data", mFacilityAddressBean);
                readyGoForResult(SelectionAddressForRiserValveActivity.class, 10102, bundle1);
                break;

            case R.id.tvRight:
                // In create mode on the workbench this opens the query page. In every other case a
                // confirmation dialog runs deleteAiSafeValve only on its right button.
                if (isWorkBench && "1".equals(mHandleType)) {
                    startActivity(new Intent(this, QueryRiserValveActivity.class));
                } else {
                    DialogViewUtils.showDialog1Button2(FacilityMessageEditorActivity.this,"注意",getResources().getString(R.string.facility_delete_msg),
                            new BaseDialog.BaseDialog2Listener() {
                                @Override
                                public void leftOnclick() { }
                                @Override
                                public void rightOnclick() {
                                    deleteAiSafeValve();
                                }
                            }
                    );
                }
                break;

            // Inputs keep hidden cursors until tapped.
            case R.id.et_bianhao_number:
                et_bianhao_number.setCursorVisible(true);
                break;
            case R.id.et_model_number:
                et_model_number.setCursorVisible(true);
                break;
            case R.id.et_name:
                et_name.setCursorVisible(true);
                break;
            case R.id.et_safe_valve_bianhao_number:
                et_safe_valve_bianhao_number.setCursorVisible(true);
                break;

            // Marking not installed shows the photo and remark rows, then setViewShowByInstall
            // hides the installed section. Confirm is rechecked against the not-installed rules.
            case R.id.tv_install_facility_no:
                mDeviceAndFacilityControl.setCheckState(tv_install_facility_no, tv_install_facility_yes);
                rly_no_install_facility.setVisibility(View.VISIBLE);
                rly_no_install_facility_remark.setVisibility(View.VISIBLE);
                setViewShowByInstall();
                setBtnCancleOrderState();
                break;
            case R.id.tv_install_facility_yes:
                mDeviceAndFacilityControl.setCheckState(tv_install_facility_yes, tv_install_facility_no);
                rly_no_install_facility.setVisibility(View.GONE);
                rly_no_install_facility_remark.setVisibility(View.GONE);
                setViewShowByInstall();
                setBtnCancleOrderState();
                break;
            default:
                break;
        }
    }

    @BindView(R.id.tv_retailer)
    TextView tv_retailer;//零售商
    @BindView(R.id.tv_sale_date)
    TextView tv_sale_date;
    @BindView(R.id.tv_produce_date)
    TextView tv_produce_date;
    @BindView(R.id.tv_maintain_pressure_times_show)
    TextView tv_maintain_pressure_times_show;
    @BindView(R.id.rly_maintain_pressure_times)
    RelativeLayout rly_maintain_pressure_times;
    /**
     * Dictionary code of the chosen main riser; empty until picked or loaded. It is required while
     * the riser row is visible.
     */
    private String mRiserCode = "";

    /**
     * Used when a facility is marked not installed. It shows progress, then builds image records
     * from the not-installed photo paths in the background through the control, passing
     * mImageData. It then closes progress and commits on the UI thread, so commit sees the
     * finished list.
     */
    private class CompassImageAsyncTask extends AsyncTask<String, Integer, String> {

        public CompassImageAsyncTask() {}

        protected void onPreExecute() {
            super.onPreExecute();
            CustomProgress.openprogress(mContext);
        }

        @Override
        protected String doInBackground(String... params) {

            mMdFacilitiesPo.setFacilitiesImageDTOList(mDeviceAndFacilityControl.handleImageData("2", "0", params, mImageData));
            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            CustomProgress.closeprogress();
            commit();
        }

    }

    /**
     * Copies the form into mMdFacilitiesPo and picks a save path. Create mode starts a new record
     * stamped with type, creator and time; other modes mark the record modified unless it already
     * has an operation type. Most installed fields are copied only when non-empty, so clearing one
     * keeps the stored value, while seller and brand are always written.
     */
    private void subOnlyFacilityData() {
        if (mHandleType.equals("1")) {//新建设施设备
            mMdFacilitiesPo = new EmpMdFacilitiesPo();
            mMdFacilitiesPo.setFacilitiesType(mFacilityType);
            mMdFacilitiesPo.setCreateUser(BaseApplication.getInstance().getUserBean().empName);
            mMdFacilitiesPo.setCreateTime(new Date());
        } else {
            if (mMdFacilitiesPo.getOperationType() == null) {
                mMdFacilitiesPo.setOperationType(OptType.modify.getCode());
            }
        }

        mMdFacilitiesPo.setHouseCodeId(mHouseCodeId);

        //是否已安装设施设备
        if (isInstallFacility()) {
            mMdFacilitiesPo.setFacilityInstalled("1");
            if (!TextUtils.isEmpty(tv_sale_date.getText().toString())) {
                mMdFacilitiesPo.setSaleDate(DateUtil.getDate(tv_sale_date.getText().toString()));
            }
            if (!TextUtils.isEmpty(tv_install_date.getText().toString())) {
                mMdFacilitiesPo.setInstallers(BaseApplication.getInstance().getUserBean().empName);
                mMdFacilitiesPo.setInstallDate(DateUtil.getDate(tv_install_date.getText().toString()));
            }
            if (!TextUtils.isEmpty(tv_produce_date.getText().toString())) {
                mMdFacilitiesPo.setDateOfManufacture(DateUtil.getDate(tv_produce_date.getText().toString()));
            }
            // Warranty is read only while both checkboxes are visible. Yes saves 0 with a period
            // from now to the chosen end date, no saves 1, and setDataShow inverts this for
            // display.
            if (tv_baoxiu_yes.getVisibility() == View.VISIBLE && tv_baoxiu_no.getVisibility() == View.VISIBLE) {
                if (tv_baoxiu_yes.isChecked()) {
                    mMdFacilitiesPo.setWhetherWarranty(0);
                    mMdFacilitiesPo.setWarrantyBeginDate(new Date());
                    mMdFacilitiesPo.setWarrantyEndDate(DateUtil.getDate(tv_baoxiuqi_right.getText().toString()));
                } else if (tv_baoxiu_no.isChecked()) {
                    mMdFacilitiesPo.setWhetherWarranty(1);
                }
            }
            if (!TextUtils.isEmpty(et_bianhao_number.getText().toString())) {
                mMdFacilitiesPo.setFacilityNumber(et_bianhao_number.getText().toString());
            }
            if (!TextUtils.isEmpty(et_imei_num.getText().toString())) {
                mMdFacilitiesPo.setImei(et_imei_num.getText().toString());
            }
            if (!TextUtils.isEmpty(tv_ai_riser_length.getText().toString())) {
                mMdFacilitiesPo.setPipeLength(tv_ai_riser_length.getText().toString());
            }
            if (!TextUtils.isEmpty(tv_ai_riser_caliber.getText().toString())) {
                mMdFacilitiesPo.setPipeDiameter(tv_ai_riser_caliber.getText().toString());
            }
            // et_moble is written first and et_model_number second, so when both hold text the
            // model number input wins.
            if (!TextUtils.isEmpty(et_moble.getText().toString())) {
                mMdFacilitiesPo.setModel(et_moble.getText().toString());
            }
            if (!TextUtils.isEmpty(et_model_number.getText().toString())) {
                mMdFacilitiesPo.setModel(et_model_number.getText().toString());
            }
            if (!TextUtils.isEmpty(tv_retailer.getText().toString())) {
                mMdFacilitiesPo.setSeller(tv_retailer.getText().toString());
            } else {
                mMdFacilitiesPo.setSeller("");
            }
            // The brand is always copied, even as empty text.
            mMdFacilitiesPo.setBrand(tv_brand_r.getText().toString());

            if (!TextUtils.isEmpty(mRiserCode)) {
                mMdFacilitiesPo.setMainRiserCode(mRiserCode);
            }
            if (cb_install_loaction_yes.isChecked()) {
                mMdFacilitiesPo.setInstallPosition(cb_install_loaction_yes.getText().toString());
            } else if (cb_install_loaction_no.isChecked()) {
                mMdFacilitiesPo.setInstallPosition(cb_install_loaction_no.getText().toString());
            }
            mMdFacilitiesPo.setFacilityName(!TextUtils.isEmpty(et_name.getText()) ? et_name.getText().toString().trim() : "");
            // AI risers need remote registration: the workbench path creates or updates through
            // the workbench calls, otherwise aiSafeValveRigister registers or updates before
            // commit.
            if (TextUtils.equals(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.AI_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()), mMdFacilitiesPo.getFacilitiesType())) {
                //上报数据
                if (isWorkBench) {
                    aiSafeValveWorkBench();
                } else
                    aiSafeValveRigister();
            } else {
                // For a gas main riser, commit waits for the user to accept the install date
                // warning; cancel leaves the form open.
                if (mActOpenType == 1 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()))) {
                    MyDialog.dialog2Btn(this, "温馨提示", "安装日期一旦提交，将无法修改，请查阅竣工资料后进行维护！", "取消", "确定", new MyDialog.Dialog2Listener() {
                        @Override
                        public void rightOnclick() throws InstantiationException, IllegalAccessException {
                            commit();
                        }

                        @Override
                        public void dismiss() {

                        }

                        @Override
                        public void leftOnclick() throws IllegalAccessException, InstantiationException {

                        }
                    });

                } else {
                    commit();
                }
            }
        } else {//否
            mMdFacilitiesPo.setFacilityInstalled("0");
            // Not installed: only the flag, remark and photos are set, and the image task commits
            // when it finishes.
            mMdFacilitiesPo.setRemarks(!TextUtils.isEmpty(et_no_install_facility_remark_remark.getText()) ? et_no_install_facility_remark_remark.getText() : "");
            new CompassImageAsyncTask().execute(ilayout_no_install_facility_img.getPathList().toArray(new String[]{}));
        }
    }


    /**
     * AI安全阀注册/修改
     */
    private void aiSafeValveRigister() {
        // Progress opens here, and each outcome below closes it. A record without a code id is
        // registered remotely with owner, address, company and pipe data, the pipe values sent
        // without units (20米 gives 20, 50毫米 gives 50). A record with a code id sends an update
        // only when pipe diameter or length differs from the values loaded in setDataShow.
        CustomProgress.openprogress(mContext);
        if (TextUtils.isEmpty(mMdFacilitiesPo.getFacilitiesCodeId())) {
            HashMap map = new HashMap<>();
            map.put("sourceHouseCodeNo", sourceHouseCodeNo);
            map.put("deviceNo", mMdFacilitiesPo.getFacilityNumber().trim());
            map.put("deviceType", "51");
            map.put("cityId", BaseApplication.getInstance().getUserBean().cityId);
            map.put("cityName", BaseApplication.getInstance().getUserBean().cityName);
            map.put("streetName", mDeviceEditBundleBean.streetName);
            map.put("communityName", mDeviceEditBundleBean.communityName);
            map.put("communityId", mDeviceEditBundleBean.communityId);
            map.put("address", mDeviceEditBundleBean.address + "");
            map.put("longitude", mDeviceEditBundleBean.longitude);
            map.put("latitude", mDeviceEditBundleBean.latitude);
            map.put("userName", mDeviceEditBundleBean.userName);
            map.put("cellphone", mDeviceEditBundleBean.cellphone);
            map.put("sceneType", "1");
            map.put("companyId", BaseApplication.getInstance().getUserBean().serviceCompanyId);
            map.put("companyName", BaseApplication.getInstance().getUserBean().serviceCompanyName);
            map.put("stationId", BaseApplication.getInstance().getUserBean().stationId);
            map.put("stationName", BaseApplication.getInstance().getUserBean().stationName);
            map.put("imei", mMdFacilitiesPo.getImei());
            map.put("pipeLength", mMdFacilitiesPo.getPipeLength().substring(0, mMdFacilitiesPo.getPipeLength().length() - 1));
            map.put("pipeDiameter", mMdFacilitiesPo.getPipeDiameter().substring(0, mMdFacilitiesPo.getPipeDiameter().length() - 2));
            map.put("sourceHouseCodeId", mHouseCodeId);
            map.put("businessFlag",familyType);
            HttpRequestHelper.getInstance().register("https://device-service.example/v1/device/safetyValve/register",
                    this, TAG_VELLOY,
                    map, "", new RequestListener() {

                        @Override
                        public void requestSuccess(String url, String s, String msg) {
                            CustomProgress.closeprogress();

                            if (mActOpenType == 1 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()))) {
                                MyDialog.dialog2Btn(FacilityMessageEditorActivity.this, "温馨提示", "安装日期一旦提交，将无法修改，请查阅竣工资料后进行维护！", "取消", "确定", new MyDialog.Dialog2Listener() {
                                    @Override
                                    public void rightOnclick() throws InstantiationException, IllegalAccessException {
                                        commit();
                                    }

                                    @Override
                                    public void dismiss() {
                                    }

                                    @Override
                                    public void leftOnclick() throws IllegalAccessException, InstantiationException {

                                    }
                                });
                            } else {
                                commit();
                            }
                        }

                        @Override
                        public void requestFail(String url, String s, int emError, String msg) {
                            CustomProgress.closeprogress();
                            // 5555: 安全阀已注册
                            if (emError == 5555) {
                                // An already-registered valve counts as success. If the pipe
                                // values changed, an update is sent with isCommit false, so its
                                // callback neither commits nor closes progress, and the record is
                                // committed at once.
                                if (!TextUtils.equals(pipeDiameter, mMdFacilitiesPo.getPipeDiameter()) || !TextUtils.equals(pipeLength, mMdFacilitiesPo.getPipeLength()))
                                    updateSafeValve(false, mMdFacilitiesPo);
                                commit();
                            } else {
                                toast(msg);
                            }
                        }
                    });
        } else {
            if (TextUtils.equals(pipeDiameter, mMdFacilitiesPo.getPipeDiameter()) &&
                    TextUtils.equals(pipeLength, mMdFacilitiesPo.getPipeLength())) {
                CustomProgress.closeprogress();
                commit();
            } else {
                updateSafeValve(true, mMdFacilitiesPo);
            }
        }
    }

    /**
     * Workbench path for AI risers. It sets status 0 and the main riser code from the chosen
     * address, then creates in mode "1" through registerAndCreate or updates in mode "0" through
     * updateSafeValve, whose success continues to updateMaterData. Other modes do nothing here.
     */
    private void aiSafeValveWorkBench() {
        mMdFacilitiesPo.setFacilitiesStatus(0);
        if ("1".equals(mHandleType)) {
            mMdFacilitiesPo.setOperationType(OptType.add.getCode());
            mMdFacilitiesPo.setMainRiserCode(mFacilityAddressBean.getMainRiserCode());
            registerAndCreate();
        } else if ("0".equals(mHandleType)) {
            CustomProgress.openprogress(this);
            mMdFacilitiesPo.setOperationType(OptType.modify.getCode());
            mMdFacilitiesPo.setMainRiserCode(mFacilityAddressBean.getMainRiserCode());
            updateSafeValve(false, mMdFacilitiesPo);
        }
    }

    /**
     * Sends the address and the record as JSON in one call. Success toasts and closes the page
     * without commit, so no local save or result happens.
     */
    private void registerAndCreate() {
        CustomProgress.openprogress(this);
        HttpRequestHelper.getInstance().registerAiRiserValve(
                this, TAG_VELLOY, JSON.toJSONString(mFacilityAddressBean), JSON.toJSONString(mMdFacilitiesPo), new RequestListener() {

                    @Override
                    public void requestSuccess(String url, String s, String msg) {
                        CustomProgress.closeprogress();
                        toast("注册成功");
                        finish();
                    }

                    @Override
                    public void requestFail(String url, String s, int emError, String msg) {
                        CustomProgress.closeprogress();
                        toast(msg);
                    }
                });
    }

    /**
     * Last step of a workbench update. A missing address bean is replaced with an empty one so
     * JSON serialization gets an object. Success finishes the page without commit.
     */
    private void updateMaterData() {
        if (null == mFacilityAddressBean) mFacilityAddressBean = new FacilityAddressBean();
        HttpRequestHelper.getInstance().updateAiRiserValve(
                this, TAG_VELLOY, JSON.toJSONString(mFacilityAddressBean), JSON.toJSONString(mMdFacilitiesPo), new RequestListener() {

                    @Override
                    public void requestSuccess(String url, String s, String msg) {
                        CustomProgress.closeprogress();
                        toast("更新成功");
                        finish();
                    }

                    @Override
                    public void requestFail(String url, String s, int emError, String msg) {
                        CustomProgress.closeprogress();
                        toast(msg);
                    }
                });
    }

    /**
     * Sends the number and the unit-stripped pipe length and diameter as a remote update. On the
     * workbench, success continues to updateMaterData and failure toasts. Elsewhere the callbacks
     * act only when isCommit is true, committing on success, so callers passing false must commit
     * themselves.
     */
    private void updateSafeValve(final boolean isCommit, EmpMdFacilitiesPo infoPo) {
        HttpRequestHelper.getInstance().updateRegister(
                this, TAG_VELLOY, infoPo.getFacilityNumber(),
                infoPo.getPipeLength().substring(0, infoPo.getPipeLength().length() - 1),
                infoPo.getPipeDiameter().substring(0, infoPo.getPipeDiameter().length() - 2), "51", new RequestListener() {

                    @Override
                    public void requestSuccess(String url, String s, String msg) {
                        if (isWorkBench) {
                            updateMaterData();
                        } else {
                            if (isCommit) {
                                CustomProgress.closeprogress();
                                commit();
                            }
                        }
                    }

                    @Override
                    public void requestFail(String url, String s, int i, String msg) {
                        if (isWorkBench) {
                            toast(msg);
                            CustomProgress.closeprogress();
                        } else {
                            if (isCommit) {
                                CustomProgress.closeprogress();
                                toast(msg);
                            }
                        }

                    }
                });
    }

    /**
     * 获取保压时间
     */
    private void getMaintainPressureTimes(String pipeLengthY, String pipeDiameterY) {
        // Takes length and diameter already stripped of units. It opens progress, which both
        // callbacks close.
        CustomProgress.openprogress(this);
        HttpRequestHelper.getInstance().calculationChecksTime(this, TAG_VELLOY, "https://device-service.example/v1/device/riserValue/calculationChecksTime", "3", "51", pipeLengthY, pipeDiameterY,
                new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String s, String msg) {
                        // The response is parsed as a long and formatted for display. An empty
                        // response leaves the row hidden.
                        CustomProgress.closeprogress();
                        if (!TextUtils.isEmpty(s)) {
                            rly_maintain_pressure_times.setVisibility(View.VISIBLE);
                            tv_maintain_pressure_times_show.setVisibility(View.VISIBLE);
                            tv_maintain_pressure_times_show.setText(TimeUtils.getStrByLong_Str(Long.parseLong(s)));
                        }
                    }

                    @Override
                    public void requestFail(String url, String s, int emError, String msg) {
                        CustomProgress.closeprogress();
                        toast(msg);
                    }
                });
    }

    /**
     * 提交
     */
    private void commit() {
        // Ends the submit flow. Supplement or create-master callers get the record back under
        // 10060, with the position unless in create mode. Otherwise the record and its link number
        // are saved locally, a not-installed record saves its photos under the returned number,
        // and an AI riser with familyType "1" returns its number with RESULT_OK (-1) for the
        // parent's request 10011. The page closes in every case.
        if (isSupplement || isCreateMaster) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            if (!"1".equals(mHandleType)) {
                intent.putExtra("position", mPosition);
            }
            bundle.putSerializable("MdFacilitiesPo", mMdFacilitiesPo);
            intent.putExtras(bundle);
            setResult(10060, intent);
        } else {
            mMdFacilitiesPo.setRelationFacilityNumber(relationFacilityNumber);
            String facilityNumber = mMdFacilitiesPoService.updateMdFacilitiesPo(mMdFacilitiesPo);

            if (!isInstallDevice()) {
                //保存设备或用具图片
                mDeviceAndFacilityControl.saveImage(mHouseCodeId, facilityNumber, "0", mMdFacilitiesPo.getFacilitiesImageDTOList());
            }
            // 返回当前立管的编号作为关联编号
            if (TextUtils.equals("1", familyType) && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility
                    (FacilityType.AI_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()))) {
                Intent intent = new Intent();
                intent.putExtra("relationFacilityNumber", mMdFacilitiesPo.getFacilityNumber());
                setResult(-1, intent);
            }
        }

        finish();
    }

    /**
     * Entry point for part submit. Only an AI safe valve part edited in mode "0" with
     * isUpdateSafeValve set first sends a remote update of the piping lengths, converted by the
     * control, with the device type code chosen from the part's valve type. The form is saved only
     * after that succeeds; every other part goes straight to subsidiaryFacilityData.
     */
    private void setSaveValveUpdate() {
        CustomProgress.openprogress(this);
        //更新安全阀检测信息
        if (mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.AI_SAFE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())) && isUpdateSafeValve && mActOpenType == 0 && "0".equals(mHandleType)) {
            HttpRequestHelper.getInstance().updateRegister(this, TAG_VELLOY, mEmpPartsInfoPo.getFittingCodeNo(), mDeviceAndFacilityControl.safeValveLenghtChange(tv_front_piping_length.getText().toString()), mDeviceAndFacilityControl.safeValveLenghtChange(tv_after_piping_length.getText().toString()), TextUtils.equals("1", mEmpPartsInfoPo.getAiSafetyValveType()) ? "53" : "44", new RequestListener() {
                @Override
                public void requestSuccess(String url, String result, String msg) {
                    CustomProgress.closeprogress();
                    subsidiaryFacilityData();
                }

                @Override
                public void requestFail(String action, String result, int errorCode, String msg) {
                    CustomProgress.closeprogress();
                    toast(msg);
                }
            });
        } else {
            CustomProgress.closeprogress();
            subsidiaryFacilityData();
        }
    }

    /**
     * 删除设备或用具
     */
    private void deleteAiSafeValve() {
        // Chooses the remote delete by type and mode. Monitor kinds and AI safe valves in mode "0"
        // delete the part's device by its code, an AI riser facility deletes by its number, and a
        // gas main riser with familyType "1" deletes its linked AI riser. A defense alarm with a
        // parent device is unbound first. Any other record goes straight to deleteData.
        if (mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_OFF_FIRE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())) && mActOpenType == 0 && "0".equals(mHandleType) && !TextUtils.isEmpty(mEmpPartsInfoPo.getFittingId())) {
            CustomProgress.openprogress(this);
            todel("55", mEmpPartsInfoPo.getFittingCodeNo());
        } else if (mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_IMAGE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())) && mActOpenType == 0 && "0".equals(mHandleType) && !TextUtils.isEmpty(mEmpPartsInfoPo.getFittingId())) {
            CustomProgress.openprogress(this);
            todel("54", mEmpPartsInfoPo.getFittingCodeNo());
        } else if (mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.AI_SAFE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())) && mActOpenType == 0 && "0".equals(mHandleType) && !TextUtils.isEmpty(mEmpPartsInfoPo.getFittingId())) {
            CustomProgress.openprogress(this);
            todel(TextUtils.equals("1", mEmpPartsInfoPo.getAiSafetyValveType()) ? "53" : "44", mEmpPartsInfoPo.getFittingCodeNo());
        } else if (mActOpenType == 1 && "0".equals(mHandleType) && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility
                (FacilityType.AI_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()))) {
            CustomProgress.openprogress(this);
            todel("51", mMdFacilitiesPo.getFacilityNumber());
        } else if (!TextUtils.isEmpty(mMdFacilitiesPo.getRelationFacilityNumber()) && mActOpenType == 1 && "0".equals(mHandleType)
                && TextUtils.equals("1", familyType) && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility
                (FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()))) {   // 燃气主立管
            CustomProgress.openprogress(this);
            todel("51", mMdFacilitiesPo.getRelationFacilityNumber());
        } else if (!TextUtils.isEmpty(equipCodeNo) && mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.DEFENSE_ALARM.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
            CustomProgress.openprogress(this);
            // The unbind request names the parent device, a fixed device type and the part's code
            // as the source device.
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("deviceNo", equipCodeNo);
            params.put("deviceType", "49");
            params.put("sourceDeviceNo", mEmpPartsInfoPo.getFittingCodeNo());
            String result = JSON.toJSONString(params);
            HttpRequestHelper.getInstance().delSubDevice("https://service.example/v1/device/alarmApparatus/delSubDevice", this, TAG_VELLOY, result, new RequestListener() {
                @Override
                public void requestSuccess(String action, String result, String msg) {
                    CustomProgress.closeprogress();
                    deleteData();
                }

                @Override
                public void requestFail(String action, String result, int errorCode, String msg) {
                    CustomProgress.closeprogress();
                    toast(msg);
                }
            });
        } else {
            deleteData();
        }
    }

    /**
     * Sends the device number and type together with the operator from mDeviceEditBundleBean. On
     * the workbench, success hands over to deleteWorkBench, which keeps progress open until it
     * finishes; elsewhere the link number is cleared and deleteData runs.
     */
    private void todel(String type, String fittingCodeNo) {
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("deviceNo", fittingCodeNo);
        mRequestParams.put("deviceType", type);
        mRequestParams.put("operatorName", mDeviceEditBundleBean.userName);  //操作人
        mRequestParams.put("operatorCellphone", mDeviceEditBundleBean.cellphone);
        mRequestParams.put("companyCode", BaseApplication.getInstance().getUserBean().serviceCompanyId);

        HttpRequestHelper.getInstance().deleteDevice("https://service.example/v1/device/safetyValve/deleteDevice", this, TAG_VELLOY, mRequestParams, new RequestListener() {
            @Override
            public void requestSuccess(String action, String result, String msg) {
                if (isWorkBench) {
                    deleteWorkBench();
                } else {
                    CustomProgress.closeprogress();
                    relationFacilityNumber = "";
                    deleteData();
                }
            }

            @Override
            public void requestFail(String action, String result, int errorCode, String msg) {
                CustomProgress.closeprogress();
                toast(msg);
            }
        });
    }

    /**
     * Removes the valve from the workbench riser records using its number, the address ids and the
     * riser code. It then toasts and closes, with no local delete or result.
     */
    private void deleteWorkBench() {
        HttpRequestHelper.getInstance().deleteAiRiserValve(this, TAG_VELLOY, mMdFacilitiesPo.getFacilityNumber(),
                mFacilityAddressBean.getCityId(), mFacilityAddressBean.getCommunityId(), mFacilityAddressBean.getBuildingId(), mFacilityAddressBean.getHouseUnit(), mMdFacilitiesPo.getMainRiserCode(), new RequestListener() {
                    @Override
                    public void requestSuccess(String action, String result, String msg) {
                        CustomProgress.closeprogress();
                        FacilityMessageEditorActivity.this.toast("删除成功");
                        FacilityMessageEditorActivity.this.finish();
                    }

                    @Override
                    public void requestFail(String action, String result, int errorCode, String msg) {
                        CustomProgress.closeprogress();
                        FacilityMessageEditorActivity.this.toast(msg);
                    }
                });
    }


    /**
     * Reports or performs the delete, then closes. Parts go back under 10061 with isDelete and the
     * part, so the caller can remove row mPosition. Supplement or create-master facilities go back
     * under 10060 with the position. Other facilities are deleted locally: an AI riser also
     * returns isDelete with RESULT_OK to its parent, and a linked gas main riser also deletes the
     * first matching AI riser.
     */
    private void deleteData() {
        if (mActOpenType == 0) {//设备
            Bundle bundle = new Bundle();
            bundle.putInt("position", mPosition);
            bundle.putBoolean("isDelete", true);
            bundle.putSerializable("PartsInfo", mEmpPartsInfoPo);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(10061, intent);
        } else if (isSupplement || isCreateMaster) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.putExtra("position", mPosition);
            bundle.putBoolean("isDelete", true);
            intent.putExtras(bundle);
            setResult(10060, intent);
        } else {
            if (mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility
                    (FacilityType.AI_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()))) {
                Intent intent = new Intent();
                intent.putExtra("isDelete", true);
                setResult(-1, intent);
            }

            // 删除燃气主立管时一并删除其关联的立管
            if (!TextUtils.isEmpty(mMdFacilitiesPo.getRelationFacilityNumber()) && mActOpenType == 1 && "0".equals(mHandleType)
                    && TextUtils.equals("1", familyType) && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility
                    (FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()))) {
                List<EmpMdFacilitiesPo> main_To_Facility_list = mMdFacilitiesPoService.findListByFacilityNumber(
                        BaseApplication.getInstance().getDeiveOrFacility(FacilityType.AI_RISER.getmCode(),
                                DeviceMapType.MAP_TYPE_FACILITY.getmCode()), relationFacilityNumber);
                if (main_To_Facility_list != null && main_To_Facility_list.size() > 0) {
                    mDeviceAndFacilityControl.deleteFacility(main_To_Facility_list.get(0));
                }
            }

            mDeviceAndFacilityControl.deleteFacility(mMdFacilitiesPo);
        }

        finish();
    }

    @BindView(R.id.tv_after_piping_length_must)
    TextView tv_after_piping_length_must;
    @BindView(R.id.tv_safe_valve_install_date)
    TextView tv_safe_valve_install_date;
    @BindView(R.id.rlayout_safe_valve_bianhao)
    RelativeLayout rlayout_safe_valve_bianhao;
    @BindView(R.id.tv_route)
    TextView tv_route;
    @BindView(R.id.tv_rinstall_location)
    TextView tv_rinstall_location;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_verification_date)
    TextView tv_verification_date;

    /**
     * 提交子设施/设备信息
     */
    private void subsidiaryFacilityData() {
        // Copies the form into the part record. Gated sections are read only while visible, so
        // rows hidden by setVieShow do not overwrite their stored values. It then either
        // compresses the location photos in CompassImageAsyncDefenseTask or returns the part under
        // 10061 with its position.
        if (mEmpPartsInfoPo == null) {
            mEmpPartsInfoPo = new EmpPartsInfoPo();
        }
        if (mHandleType.equals("1")) {
            mEmpPartsInfoPo.setFittingType(mFacilityType);
            // In create mode the name starts as the page title that setVieShow set from the type;
            // a visible name row replaces it below.
            mEmpPartsInfoPo.setFittingName(tvTitle.getText().toString());
        }
        if (rly_route.getVisibility() == View.VISIBLE) {
            // Drops the two-character route prefix, so 线路3 gives 3.
            mEmpPartsInfoPo.setFittingCodeNo(tv_route.getText().toString().substring(2));
        }
        if (rly_install_location_all.getVisibility() == View.VISIBLE) {
            mEmpPartsInfoPo.setInstallationLocation(tv_rinstall_location.getText().toString());
        }
        if (rll_safe_valve_type.getVisibility() == View.VISIBLE) {
            if (cb_safe_valve_type_wifi.isChecked()) {
                mEmpPartsInfoPo.setAiSafetyValveType("1");
            } else if (cb_safe_valve_type_nb.isChecked()) {
                mEmpPartsInfoPo.setAiSafetyValveType("0");
            }
        }
        if (rlayout_name.getVisibility() == View.VISIBLE) {
            mEmpPartsInfoPo.setFittingName(TextUtils.isEmpty(et_name.getText()) ? "" : et_name.getText().toString().trim());
        }
        // Cleared first so that an emptied verification date is saved as null.
        mEmpPartsInfoPo.setVerificationDate(null);
        if (rly_verification_date.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(tv_verification_date.getText())) {
            mEmpPartsInfoPo.setVerificationDate(DateUtil.getDate(tv_verification_date.getText().toString()));
        }
        // The safe valve section and the generic section are alternatives, and the visible one
        // supplies the install date and code number.
        if (llayout_safe_valve_install_facility.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(tv_safe_valve_install_date.getText().toString())) {
                mEmpPartsInfoPo.setInstallDate(DateUtil.getDate(tv_safe_valve_install_date.getText().toString()));
            }
            if (!TextUtils.isEmpty(et_safe_valve_bianhao_number.getText().toString())) {
                mEmpPartsInfoPo.setFittingCodeNo(et_safe_valve_bianhao_number.getText().toString());
            }
            if (!TextUtils.isEmpty(et_safe_valve_imei.getText().toString())) {
                mEmpPartsInfoPo.setImei(et_safe_valve_imei.getText().toString());
            }
            mEmpPartsInfoPo.setValveFrontPipelineLength(tv_front_piping_length.getText().toString());
            mEmpPartsInfoPo.setValveBehindPipelineLength(tv_after_piping_length.getText().toString());
        } else {
            if (!TextUtils.isEmpty(tv_install_date.getText().toString())) {
                mEmpPartsInfoPo.setInstallDate(DateUtil.getDate(tv_install_date.getText().toString()));
            }
            if (!TextUtils.isEmpty(et_bianhao_number.getText().toString())) {
                mEmpPartsInfoPo.setFittingCodeNo(et_bianhao_number.getText().toString());
            }
        }
        if (!TextUtils.isEmpty(et_moble.getText().toString())) {
            mEmpPartsInfoPo.setFittingModel(et_moble.getText().toString());
        } else {
            mEmpPartsInfoPo.setFittingModel("");
        }
        if (!TextUtils.isEmpty(tv_sale_date.getText().toString())) {
            mEmpPartsInfoPo.setSellDate(DateUtil.getDate(tv_sale_date.getText().toString()));
        }
        // Part warranty status: yes saves 1 with a period starting now, no saves 0, and neither
        // saves null. Hidden checkboxes leave it untouched.
        if (tv_baoxiu_yes.getVisibility() == View.VISIBLE && tv_baoxiu_no.getVisibility() == View.VISIBLE) {
            if (tv_baoxiu_yes.isChecked()) {
                mEmpPartsInfoPo.setWarrantyStatus(1);
                mEmpPartsInfoPo.setWarrantyBeginDate(new Date());
                mEmpPartsInfoPo.setWarrantyEndDate(DateUtil.getDate(tv_baoxiuqi_right.getText().toString()));
            } else if (tv_baoxiu_no.isChecked()) {
                mEmpPartsInfoPo.setWarrantyStatus(0);
            } else {
                mEmpPartsInfoPo.setWarrantyStatus(null);
            }
        }

        if (!TextUtils.isEmpty(tv_retailer.getText().toString())) {
            mEmpPartsInfoPo.setSellerName(tv_retailer.getText().toString());
        } else {
            mEmpPartsInfoPo.setSellerName("");
        }

        mEmpPartsInfoPo.setBrand(tv_brand_r.getText().toString());
        if (!TextUtils.isEmpty(tv_lenght.getText().toString())) {
            mEmpPartsInfoPo.setFittingLength(tv_lenght.getText().toString());
        }
        if (isAddDenfenceFac) {
            mEmpPartsInfoPo.setOperationType(1);
            mEmpPartsInfoPo.setShowType("5");
        }
        // Photos need compression and possibly a remote bind, so they go through the async task,
        // which sets the result itself.
        if (ilayou_install_location_img.getPathList() != null && ilayou_install_location_img.getPathList().size() > 0) {
            new CompassImageAsyncDefenseTask().execute(ilayou_install_location_img.getPathList().toArray(new String[]{}));
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("PartsInfo", mEmpPartsInfoPo);
            bundle.putInt("position", mPosition);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(10061, intent);
            finish();
        }
    }
    /**
     * 保外设备是否有保修期
     */
    private void setBxState() {
        // Hides the period row, then shows it again only while yes is checked. The row's
        // visibility is what makes the end date required in setBtnCancleOrderState.
        rll_baoxiuqi.setVisibility(View.GONE);
        if (tv_baoxiu_yes.isChecked()) {
            rll_baoxiuqi.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Recomputes whether confirm looks clickable, returning early when confirm is hidden.
     * Installed records must fill every visible required field, checked in stages: general rows,
     * the safe valve section, the valve type with an IMEI for NB, AI riser pipe data and number,
     * location photos when route and location both show, and the address in create mode.
     * Not-installed records need a photo, a remark and, when marked required, a name.
     */
    private void setBtnCancleOrderState() {
        if (btn_confirm.getVisibility() == View.GONE) {
            return;
        }
        // This local flag shadows the field of the same name.
        boolean flag = false;
        if (isInstallFacility()) {
            flag = true;
            // Each row counts only while visible, and some also need their required marker. A
            // hidden sale date row therefore never blocks confirm, while a visible install date
            // row always needs a value.
            if (((tv_route_img_title_must.getVisibility() == View.VISIBLE && rly_route.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tv_route.getText())) ||
                    (tv_no_install_location_img_title_must.getVisibility() == View.VISIBLE && rly_install_location.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tv_rinstall_location.getText()))
                    || (tv_sale_date_must.getVisibility() == View.VISIBLE && rly_sale_date.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tv_sale_date.getText()))
                    || ((rly_install_date.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tv_install_date.getText())))
                    || (rll_baoxiuqi.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tv_baoxiuqi_right.getText()))
                    || ((rly_lenght.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tv_lenght.getText())))
                    || ((rly_main_riser.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mRiserCode)))
                    || ((rly_install_loaction.getVisibility() == View.VISIBLE && !cb_install_loaction_yes.isChecked() && !cb_install_loaction_no.isChecked())))) {
                flag = false;
            }

            if (flag) {
                if (llayout_safe_valve_install_facility.getVisibility() == View.VISIBLE && (TextUtils.isEmpty(tv_safe_valve_install_date.getText().toString())
                        || (rlayout_safe_valve_bianhao.getVisibility() == View.VISIBLE && tv_safe_valve_bianhao_must.getVisibility() == View.VISIBLE && TextUtils.isEmpty(et_safe_valve_bianhao_number.getText().toString()))
                        || (rly_front_piping_length.getVisibility() == View.VISIBLE && tv_front_piping_length_must.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tv_front_piping_length.getText().toString()))
                        || (rly_after_piping_length.getVisibility() == View.VISIBLE && tv_after_piping_length_must.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tv_after_piping_length.getText().toString()))
                        || (rlayout_safe_valve_imei.getVisibility() == View.VISIBLE && tv_safe_valve_imei_must.getVisibility() == View.VISIBLE && TextUtils.isEmpty(et_safe_valve_imei.getText().toString())))) {
                    flag = false;
                }
            }

            if (flag) {
                if (rll_safe_valve_type.getVisibility() == View.VISIBLE) {
                    if (cb_safe_valve_type_nb.isChecked() || cb_safe_valve_type_wifi.isChecked()) {
                        flag = true;
                    } else {
                        flag = false;
                    }
                    // NB needs an IMEI: NB checked with an empty IMEI fails even though a type is
                    // chosen.
                    if (cb_safe_valve_type_nb.isChecked() && TextUtils.isEmpty(et_safe_valve_imei.getText().toString())) {
                        flag = false;
                    }
                }
            }
            if (flag) {
                if (rly_ai_riser_length.getVisibility() == View.VISIBLE && (TextUtils.isEmpty(tv_ai_riser_length.getText().toString())
                        || TextUtils.isEmpty(tv_ai_riser_caliber.getText().toString()) || TextUtils.isEmpty(et_bianhao_number.getText().toString()))) {
                    flag = false;
                }
            }
            if (flag) {
                if (rly_route.getVisibility() == View.VISIBLE && rly_install_location.getVisibility() == View.VISIBLE) {
                    if (ilayou_install_location_img.getPathList().size() < 1) {
                        flag = false;
                    }
                }

            }
            if (flag) {
                if (rly_address.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tv_address.getText()) && "1".equals(mHandleType)) {
                    flag = false;
                }
            }

        } else {
            flag = true;
            if (ilayout_no_install_facility_img.getPathList().size() < 1) {
                flag = false;
            }
            if (TextUtils.isEmpty(et_no_install_facility_remark_remark.getText())) {
                flag = false;
            }
            if (rlayout_name.getVisibility() == View.VISIBLE && tv_name_must.getVisibility() == View.VISIBLE && TextUtils.isEmpty(et_name.getText())) {
                flag = false;
            }
        }
        // The style is applied on every call, so a later edit can enable or disable confirm again.
        ViewDataUtils.setButtonClickableStyleRadius45(mContext, btn_confirm, flag);
    }


    /**
     * Routes child results by request code: brand 10095, scan 10063, camera 10067 and 10010 for
     * the two grids, preview 10014, AI riser child 10011 and verification picker 10099. The
     * address page is matched by its result code 10102 instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10095 && resultCode == Activity.RESULT_OK) {
            //选择品牌
            BrandPo brandPo = null;
            // The brand comes back as a serializable BrandPo under the "type" extra.
            if (data.getSerializableExtra("type") != null) {
                brandPo = (BrandPo) data.getSerializableExtra("type");
            }
            tv_brand_r.setText(brandPo.getBrandName());
        } else if (10063 == requestCode && resultCode == RESULT_OK) {
            //扫描二维码
            String position = data.getStringExtra("result");
            // A scan result is split on commas, so ABC,123 gives number ABC and IMEI 123, and with
            // no comma the IMEI is cleared. Both the generic and the safe valve inputs are filled,
            // whichever section is visible.
            String[] split = position.split(",");
            et_safe_valve_bianhao_number.setText(split[0]);
            et_safe_valve_imei.setText(split.length > 1 ? split[1] : "");

            et_bianhao_number.setText(split[0]);
            et_imei_num.setText(split.length > 1 ? split[1] : "");
            setBtnCancleOrderState();
        } else if (resultCode == Activity.RESULT_OK && 10067 == requestCode) {
            //拍照照片
            ilayout_no_install_facility_img.addImageByPath(imagePath);
        } else if (resultCode == Activity.RESULT_OK && 10010 == requestCode) {
            //拍照照片
            ilayou_install_location_img.addImageByPath(imagePathLocation);
            // A new location photo clears the grid's required marker.
            ilayou_install_location_img.setMust(false);
        } else if (requestCode == 10014) {
            //预览照片
            ArrayList<BigPicActivity.BigPicBean> big_pic_list = (ArrayList<BigPicActivity.BigPicBean>) data.getSerializableExtra("big_pic_list");
            // The preview returns the remaining photos, which replace the grid; with none left the
            // grid is marked required again.
            List<String> list = new ArrayList<>();
            for (BigPicActivity.BigPicBean bigPicBean : big_pic_list) {
                list.add(bigPicBean.imgPath);
            }
            ilayou_install_location_img.setData(list);
            if (list.size() > 0) {
                ilayou_install_location_img.setMust(false);
            } else {
                ilayou_install_location_img.setMust(true);
            }
        } else if (requestCode == 10011 && resultCode == Activity.RESULT_OK) {
            //主设备关联
            relationFacilityNumber = data.getStringExtra("relationFacilityNumber");
            // The child reports either isDelete or its own number. In both cases the label changes
            // and the link is saved to the local record at once.
            boolean isDelete = data.getBooleanExtra("isDelete", false);
            if (isDelete) {
                tv_ai_riser_.setText("去添加");
                relationFacilityNumber = "";
                mMdFacilitiesPo.setRelationFacilityNumber("");
                mMdFacilitiesPoService.updateMdFacilitiesPo(mMdFacilitiesPo);
            } else if (!TextUtils.isEmpty(relationFacilityNumber)) {
                tv_ai_riser_.setText("已添加");
                if (mMdFacilitiesPo != null) {
                    mMdFacilitiesPo.setRelationFacilityNumber(relationFacilityNumber);
                    mMdFacilitiesPoService.updateMdFacilitiesPo(mMdFacilitiesPo);
                }
            }
        } else if (resultCode == 10102) {
            // The address text joins community, building, unit and riser names with no separator.
            mFacilityAddressBean = (FacilityAddressBean) data.getExtras().getSerializable("data");
            tv_address.setText(mFacilityAddressBean.getCommunityName() + mFacilityAddressBean.getBuildingName() + mFacilityAddressBean.getHouseUnit() + mFacilityAddressBean.getMainRiserName());
            setBtnCancleOrderState();
        } else if (requestCode == 10099 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> selectResult = data.getStringArrayListExtra("select_result");
            // Photos chosen in the picker are appended to the verification image list.
            image_list_view_verification_image.addImageListData(selectResult);
        }

    }

    /**
     * 安装设施控件显示
     */
    private void setViewShowByInstall() {
        // Shows the installed section or the not-installed photo and remark rows, based on the yes
        // checkbox alone, so a pair with neither box checked counts as not installed.
        if (tv_install_facility_yes.isChecked()) {
            llayout_install_facility.setVisibility(View.VISIBLE);
            rly_no_install_facility.setVisibility(View.GONE);
            rly_no_install_facility_remark.setVisibility(View.GONE);
        } else {
            llayout_install_facility.setVisibility(View.GONE);
            rly_no_install_facility.setVisibility(View.VISIBLE);
            rly_no_install_facility_remark.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 是否安装设施
     */
    private boolean isInstallFacility() {
        // Both this and isInstallDevice read the yes checkbox; an unchecked box means not
        // installed.
        return tv_install_facility_yes.isChecked();
    }

    /**
     * 是否安装设备
     */
    private boolean isInstallDevice() {
        return tv_install_facility_yes.isChecked();
    }

    /**
     * Facility images without a local path, keyed by summary. They are filled in setDataShow and
     * passed to the control's image handler on a not-installed submit.
     */
    private Map<String, EquipmentAndFacilityImagePo> mImageData = new HashMap<>();

    /**
     * Defense alarm images keyed by summary. handleImageData returns these objects as they are
     * instead of building new ones.
     */
    private Map<String, FittingImagePo> mDefenseAlarmImageData = new HashMap<>();


    /**
     * Shared watcher that rechecks confirm after any text change. For types other than the AI safe
     * valve and the two monitors, it also shows the IMEI row when the record has a number or the
     * required number input has text. Java picks the EditText constructor for EditText arguments,
     * so only inputs passed as EditText can match et_bianhao_number.
     */
    private class CustomerTextWatcher implements TextWatcher {
        EditText EditId = null;
        TextView textView = null;

        public CustomerTextWatcher() {

        }

        public CustomerTextWatcher(EditText e) {
            EditId = e;
        }

        public CustomerTextWatcher(TextView t) {
            textView = t;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (!mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.AI_SAFE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))
                    && !mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_OFF_FIRE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))
                    && !mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_IMAGE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
                //已有设施编号，或必填的编号输入框有内容时显示
                if ((mMdFacilitiesPo != null && !TextUtils.isEmpty(mMdFacilitiesPo.getFacilityNumber()))
                        || ((EditId == et_bianhao_number) && editable.length() > 0 && tv_bianhao_must.getVisibility() == View.VISIBLE)) {
                    rll_imei_num.setVisibility(View.VISIBLE); //imei
                } else {
                    //输入框没有内容时隐藏该div
                    rll_imei_num.setVisibility(View.GONE); //imei
                }
            }
            setBtnCancleOrderState();
        }
    }

    /**
     * 提交保存设备设施照片
     */
    private class CompassImageAsyncDefenseTask extends AsyncTask<String, Integer, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            CustomProgress.openprogress(mContext);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Runs off the UI thread. It collects the verification images for the alarm type and
            // builds fitting images from the grid paths, storing both in the part before
            // onPostExecute reads it.
            mEmpPartsInfoPo.setVerificationReportDTOList(mDeviceAndFacilityControl.getVerificationImage(image_list_view_verification_image.getImageData(), VerificationImageType.DEFENSE_DEVICE_ALARM, mHouseCodeId));
            mEmpPartsInfoPo.setFittingImageDTOList(handleImageData(params, mDefenseAlarmImageData));
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            CustomProgress.closeprogress();
            //绑定设备编号 且选择的是人防报警器 且为新增时调用绑定
            if (!TextUtils.isEmpty(equipCodeNo) && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.DEFENSE_ALARM.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())) && mActOpenType == 0) {
                addSubDevice();
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("PartsInfo", mEmpPartsInfoPo);
                bundle.putInt("position", mPosition);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(10061, intent);
                finish();
            }
        }
    }

    /**
     * 绑定报警器
     */
    private void addSubDevice() {
        // Binds the alarm part to its parent device, sending the part code as source device and
        // index, its location, and the image summaries as a JSON list. Success returns the part
        // under 10061; failure only toasts and keeps the page open.
        List<String> imageSummarys = new ArrayList<String>();
        for (FittingImagePo svo : mEmpPartsInfoPo.getFittingImageDTOList()) {
            imageSummarys.add(svo.getImageSummary());
        }
        String obj = JsonUtils.toJson(imageSummarys);

        Map<String, Object> inner = new HashMap<>();
        inner.put("deviceNo", equipCodeNo);
        inner.put("deviceType", "49");//人防固定传49
        inner.put("sourceDeviceNo", mEmpPartsInfoPo.getFittingCodeNo());//部件id
        inner.put("subDeviceName", DeviceFacilityType.DEFENSE_ALARM.getDescription());
        inner.put("subDevicePlace", mEmpPartsInfoPo.getInstallationLocation());//安装位置
        inner.put("subDeviceIndex", mEmpPartsInfoPo.getFittingCodeNo());//控制器标签

        String innerparam = JSON.toJSONString(inner);

        HttpRequestHelper.getInstance().addSubDevice("https://api.example/v1/device/alarmApparatus/addSubDevice", FacilityMessageEditorActivity.this, TAG_VELLOY, innerparam, obj, new RequestListener() {
            @Override
            public void requestSuccess(String httpUrl, String jsonObject, String response) {

                CustomProgress.closeprogress();
                Bundle bundle = new Bundle();
                bundle.putSerializable("PartsInfo", mEmpPartsInfoPo);
                bundle.putInt("position", mPosition);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(10061, intent);
                finish();
            }

            @Override
            public void requestFail(String httpUrl, String msg, int tag, String response) {
                toast(response);
            }
        });

    }


    /**
     * Turns photo paths into fitting image records. A path already in imageData returns the stored
     * object. Any other path is compressed and given a summary from the compressed file, the house
     * id, the add operation and a new id. A path that throws is logged and left out, so the result
     * can be shorter than the input.
     */
    public List<FittingImagePo> handleImageData(String[] compressImages, Map<String, FittingImagePo> imageData) {

        List<FittingImagePo> fittingImageVOList = new ArrayList<FittingImagePo>();

        for (String imagePath : compressImages) {
            try {

                if (imageData.get(imagePath) != null) {
                    fittingImageVOList.add(imageData.get(imagePath));
                } else {

                    String fileName = PictureUtil.getCompressedImagePath(imagePath, "", 1000);


                    FittingImagePo svo = new FittingImagePo();
                    svo.setImagePath(imagePath);
                    svo.setHousePropertyId(mHouseCodeId);
                    svo.setImageSummary(ImageFileIdUtil.getSummaryByPath2(fileName));
                    svo.setOperationType(OptType.add.getCode());
                    svo.setFittingImageCodeId(StringUtils.getUUid());
                    fittingImageVOList.add(svo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return fittingImageVOList;
    }

    @Override
    public boolean isClearFoucus() {
        return true;
    }

    /**
     * 展示添加照片
     */
    private void toCamer() {
        // After storage permission is granted, opens a multi-select picker with a camera option
        // that may add up to four minus the current count, so one existing image allows three
        // more. The chosen photos return under request 10099.
        PermissionUtil.requestReadExternalStoragePermissions(this, new PermissionUtil.RequestCameraListener() {
            @Override
            public void agreed() {
                PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true);
                intent.setMaxTotal(4 - image_list_view_verification_image.getImageData().size());
                startActivityForResult(intent, 10099);
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_facility_message_editor;
    }
}
