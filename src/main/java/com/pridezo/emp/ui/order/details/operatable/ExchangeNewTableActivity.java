package com.pridezo.emp.ui.order.details.operatable;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.pridezo.bussinesslogic.base.impl.SysDictionaryServiceImpl;
import com.pridezo.bussinesslogic.base.service.ISysDictionaryService;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.MeterInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.VerificationImageServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.houseinfo.service.IMeterInfoService;
import com.pridezo.bussinesslogic.houseinfo.service.VerificationImageService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.dataaccess.basedata.dao.SvcMeterTypeDao;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpProtectionCardInfoPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.MeterOperationHistoryPo;
import com.pridezo.dataaccess.basedata.domain.PayCompanyPo;
import com.pridezo.dataaccess.basedata.domain.SvcMeterTypePo;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.basedata.domain.VerificationImagePo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.enums.InOrOutFlag;
import com.pridezo.dataaccess.enums.InsertCardDirection;
import com.pridezo.dataaccess.enums.InstallMeterType;
import com.pridezo.dataaccess.enums.InstallState;
import com.pridezo.dataaccess.enums.MeterStatus;
import com.pridezo.dataaccess.enums.MeterType;
import com.pridezo.dataaccess.enums.VerificationImageType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.houseinfo.dao.EmpMeterInfoDao;
import com.pridezo.dataaccess.order.dao.EmpSvcMeterReadInfoDao;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.MeterInfo;
import com.pridezo.emp.bean.MeterSapBean;
import com.pridezo.emp.bean.WatermarkBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.capture.CaptureActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.manager.ThreadManager;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.ImageViewActivity;
import com.pridezo.emp.ui.meter.recognition.RecognitionTakePhotoActivity;
import com.pridezo.emp.ui.order.customer.meter.ProtectionCardEditerActivity;
import com.pridezo.emp.ui.order.customer.meter.SearchTableTypeActivity;
import com.pridezo.emp.ui.order.details.OrderDetailsInServiceCompleteMaintainFragment;
import com.pridezo.emp.utils.CheckUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.utils.StringUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.BirthPopupWindow;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.emp.widgets.assembly.ImageListView;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.PermissionUtil;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the popup click listener so that myPopuwindow and pop1 to pop7 all report into
 * onClick(int), which reads the state field to decide what the position means.
 */
public class ExchangeNewTableActivity extends BaseActivity implements MyPopuwindow.OnPopClickListener {
    @BindView(R.id.btnCancleOrder)
    ButtonView1 btnCancleOrder;
    @BindView(R.id.et_biaoganghao)
    EditText et_biaoganghao;
    @BindView(R.id.et_biaoganghaos)
    TextView et_biaoganghaos;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv_meter_detail_camera)
    ImageView iv_meter_detail_camera;
    @BindView(R.id.rly_anzhuangriqi)
    RelativeLayout rly_anzhuangriqi;
    @BindView(R.id.rly_biaoliexing)
    RelativeLayout rly_biaoliexing;
    @BindView(R.id.rly_biaonieyuliang)
    RelativeLayout rly_biaonieyuliang;
    @BindView(R.id.rly_biaoshi)
    RelativeLayout rly_biaoshi;
    @BindView(R.id.rly_fanghuka)
    RelativeLayout rly_fanghuka;
    @BindView(R.id.rly_fangxiang)
    RelativeLayout rly_fangxiang;
    @BindView(R.id.rly_install_state)
    RelativeLayout rly_install_state;
    @BindView(R.id.rly_jiaofeigongsi)
    RelativeLayout rly_jiaofeigongsi;
    @BindView(R.id.rly_shengchanriqi)
    RelativeLayout rly_shengchanriqi;
    @BindView(R.id.rly_state)
    RelativeLayout rly_state;
    @BindView(R.id.rly_table_payment_nub)
    View rly_table_payment_nub;
    @BindView(R.id.rly_weizhi)
    RelativeLayout rly_weizhi;
    @BindView(R.id.rly_yejingyongliang)
    RelativeLayout rly_yejingyongliang;
    @BindView(R.id.rly_yongqileixing)
    RelativeLayout rly_yongqileixing;
    @BindView(R.id.rly_zhangbiaoliexing)
    RelativeLayout rly_zhangbiaoliexing;
    @BindView(R.id.tv_anzhuangriqi)
    TextView tv_anzhuangriqi;
    @BindView(R.id.tv_anzhuangriqis)
    TextView tv_anzhuangriqis;
    @BindView(R.id.tv_baoxiuqi)
    TextView tv_baoxiuqi;
    @BindView(R.id.tv_biaoliexing)
    TextView tv_biaoliexing;
    @BindView(R.id.tv_biaoliexings)
    TextView tv_biaoliexings;
    @BindView(R.id.tv_biaonieyuliang)
    EditText tv_biaonieyuliang;
    @BindView(R.id.tv_biaoshi)
    TextView tv_biaoshi;
    @BindView(R.id.tv_fanghuka)
    TextView tv_fanghuka;
    @BindView(R.id.tv_fanghukas)
    TextView tv_fanghukas;
    @BindView(R.id.tv_fangxiang)
    TextView tv_fangxiang;
    @BindView(R.id.tv_fangxiangs)
    TextView tv_fangxiangs;
    @BindView(R.id.tv_install_state)
    TextView tv_install_state;
    @BindView(R.id.tv_jiaofeigongsi)
    TextView tv_jiaofeigongsi;
    @BindView(R.id.tv_jiaofeigongsis)
    TextView tv_jiaofeigongsis;
    @BindView(R.id.tv_jibiaodushu)
    EditText tv_jibiaodushu;
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_shengchanriqi)
    TextView tv_shengchanriqi;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_table_payment_nub)
    EditText tv_table_payment_nub;
    @BindView(R.id.tv_weizhi)
    TextView tv_weizhi;
    @BindView(R.id.tv_weizhis)
    TextView tv_weizhis;
    @BindView(R.id.tv_yejingyongliang)
    EditText tv_yejingyongliang;
    @BindView(R.id.tv_yongqileixing)
    TextView tv_yongqileixing;
    @BindView(R.id.tv_yongqileixings)
    TextView tv_yongqileixings;
    @BindView(R.id.tv_zhangbiaoliexing)
    TextView tv_zhangbiaoliexing;
    boolean flag = false;
    /**
     * Id of the house property the new meter belongs to. It is used to look up familyType and is
     * written onto the saved meter and onto each verification image.
     */
    String housepropertyid = "";
    BirthPopupWindow birthPopupWindow;
    EmpMeterInfoPo empMeterInfoPo;
    /**
     * The initializer is replaced in initByBundle by the bundle value, which can be null. The save
     * path reads getMeterId() from it without a null check.
     */
    EmpMeterInfoDao.DismantleMeterInfo dismantleMeterInfo = new EmpMeterInfoDao.DismantleMeterInfo();
    EmpSvcMeterReadInfoDao empSvcMeterReadInfoDao;
    /**
     * Filled by getData() each time that list is built. payCompanyPositon indexes into it
     * directly, because that list has no leading placeholder.
     */
    List<PayCompanyPo> listCompanyPo = null;
    List<InstallState> installStates;
    String meterType;
    String meterId;
    /**
     * -1 means no company was picked from a popup, so save and scan keep companyCodeNo as loaded.
     * Any other value replaces it with listCompanyPo.get(payCompanyPositon).
     */
    int payCompanyPositon = -1;
    private String gasType;
    private int status;
    private Integer inOutFlag;
    private String meterLocation;
    private String insertCardDirection;
    /**
     * Countdown timer started by checkPayState and cleared by handleBtnState when the count
     * reaches zero. onDestroy cancels it so it stops ticking after the page closes.
     */
    private Timer mTimer;
    private ISysDictionaryService dicService;
    /**
     * Install-state code saved onto the new meter. It starts as the pocketwatch code, is replaced
     * by the saved value when editing, and is set to 0 when the popup's placeholder row is picked.
     */
    private Integer installState;
    /**
     * Separate popups per field, each registered with this activity as listener. pop6 is reused by
     * both the install-meter-type row and the install-state row.
     */
    MyPopuwindow myPopuwindow, pop1, pop2, pop3, pop4, pop5, pop6, pop7;
    /**
     * Selector for onClick(int): 2 meter location, 3 gas type, 5 in/out flag, 7 insert-card
     * direction, 8 install meter type, 9 install state. Codes 1 and 4 select the company and
     * meter-status lists. It is set right after the popup is shown, before any item can be
     * clicked.
     */
    int state;
    private String subjectFlag;
    IMeterInfoService iMeterInfoService;
    /**
     * Read with getInt, so 0 when the extra is absent. It is passed to replaceNewMeter, and a
     * value of -1 makes TypeOfOperationSta compare the typed steel grade against newMeterInfo.
     */
    private int materialUsedId;
    /**
     * Which date selectTime is filling: 0 install date, 1 warranty start, 2 warranty end, 3
     * production date. The verification date click also uses 3, so its text is set unchecked.
     */
    int integerDate, work_order_id;
    /**
     * Meter data passed in from a scan. When present, initMeterinfo prefills the steel grade,
     * meter type and insert-card direction from it, and TypeOfOperationSta compares the edited
     * steel grade against it.
     */
    private MeterInfo meterInfo;
    SvcMeterTypePo svcMeterTypePo;
    private List<SvcMeterTypePo> svcMeterTypePoList;
    private boolean isFromOrderDetailsFrag;
    /**
     * The already saved replacement meter, loaded only on the edit path. On save it is the object
     * that gets mutated and passed to editReplaceNewMeter, instead of a fresh instance.
     */
    private com.pridezo.dataaccess.houseinfo.domain.EmpMeterInfoPo newMeterInfo;
    /**
     * Raw steel grade from a scan. initMeterinfo puts it in et_biaoganghao when meterInfo is
     * absent, and it is looked up on the server when sapData is true.
     */
    private String scanData;
    /**
     * Family type of the house property, or "" when the property is not found. Only "2" reveals
     * the turnover, verification-date and verification-image rows, and "2" also skips the
     * changGoldMeter submission in goldReturnInfo.
     */
    private String familyType;
    @BindView(R.id.rly_turnover_table)
    RelativeLayout rly_turnover_table;
    @BindView(R.id.cb_turnover_table_yes)
    CheckBox cb_turnover_table_yes;
    @BindView(R.id.cb_turnover_table_no)
    CheckBox cb_turnover_table_no;
    @BindView(R.id.rly_verification_date)
    RelativeLayout rly_verification_date;
    @BindView(R.id.tv_verification_date)
    TextView tv_verification_date;
    /**
     * Set only from the new turnover lookup in setMeterTypeInfo. It is saved when the turnover row
     * is visible, so it stays null if no turnover lookup ran.
     */
    private String turnoverMeterNo;
    @BindView(R.id.layout_verification_image)
    LinearLayout layout_verification_image;
    @BindView(R.id.image_list_view_verification_image)
    ImageListView image_list_view_verification_image;
    private VerificationImageService mVerificationImageService;
    /**
     * Type code chosen for the new meter. It is set from the saved record, the scan match, the
     * type search or the server lookup, and written with setMeterDescCodeNo on save.
     */
    private String meterDescCodeNo;
    /**
     * Protection card attached to the meter. It is loaded from the old meter on the edit path and
     * replaced by ProtectionCardEditerActivity's result. Its presence decides whether tv_fanghuka
     * shows installed or none.
     */
    EmpProtectionCardInfoPo protectionCardInfoPo = null;
    /**
     * The lists below are rebuilt by the matching getDataN call. onClick(int) maps a popup
     * position onto them, subtracting one where the popup list starts with the placeholder row.
     */
    List<SysDictionaryPo> listLoction;
    List<InOrOutFlag> listIdentification;
    List<InsertCardDirection> listDirection;
    List<MeterStatus> listState;
    List<SysDictionaryPo> listType;
    List<InstallMeterType> listInstallMeterType;
    /**
     * Old meter's operation record fetched during save. The comparison dialog updates it with the
     * settlement values before it is persisted and included in the gold-card payload.
     */
    MeterOperationHistoryPo oldMeterOperationHistoryPo = null;
    /**
     * Sent as the first argument of changeGoldCardMeter and saved on the meter. TypeOfOperationSta
     * sets it to 1 when the steel grade matches the scanned or saved one, and to 3 when it differs
     * or came from a raw scan.
     */
    private int realSteelGradeIsFlag = 1;
    /**
     * Seconds left in the button lock started by checkPayState. Each one-second tick shows the
     * number and decrements it, and the button is restored at 0.
     */
    private int mTime = 30;
    /**
     * When true, initViewsAndEvents ends with a server lookup of scanData, which overwrites the
     * type and production date prefilled before it.
     */
    private boolean sapData=false;
    /**
     * Payment company code sent with the server steel-grade lookups and saved on the meter. It is
     * loaded from newMeterInfo or the old meter, and replaced at save time by a popup choice.
     */
    String companyCodeNo="";
    /**
     * Maps each image key shown in image_list_view_verification_image (a local path or a stored
     * summary) to its image summary. It is synchronized because the compression worker started in
     * onActivityResult writes to it off the UI thread while the save path reads it.
     */
    private Map<String,String>mImageMap=Collections.synchronizedMap(new HashMap<String, String>());
    /**
     * Runs before initViewsAndEvents, so every field it sets is available there. Absent string
     * extras stay null; the int extras become 0 and sapData becomes false.
     */
    @Override
    protected void initByBundle(Bundle bundle) {
        dismantleMeterInfo = (EmpMeterInfoDao.DismantleMeterInfo) bundle.getSerializable("dismantleMeterInfo");
        meterInfo = (MeterInfo) bundle.getSerializable("meterInfo");
        housepropertyid = bundle.getString("housepropertyid");
        meterType = bundle.getString("meterType");
        scanData = bundle.getString("scanData");
        meterId = bundle.getString("mi");
        subjectFlag = bundle.getString("subjectFlag");
        materialUsedId = bundle.getInt("materialUsedId");
        // True only when the "from" extra equals that fragment's class name. This switches the
        // whole page into edit mode for an existing replacement meter.
        isFromOrderDetailsFrag = OrderDetailsInServiceCompleteMaintainFragment.class.getName().equals(bundle.getString("from"));
        work_order_id = bundle.getInt("work_order_id");
        sapData=bundle.getBoolean("sapData",false);
    }


    /**
     * Builds the page in a fixed order: services and the old meter, listeners and defaults, the
     * familyType rows, prefill from the saved replacement or from the old meter, showTable, then
     * initMeterinfo. initMeterinfo runs last so that scanned values override the prefilled ones,
     * and the optional server lookup runs after that.
     */
    @Override
    protected void initViewsAndEvents() {
        setTitleString("换新表");
        // The insert-card direction row is only offered for old master data. Its value is still
        // saved from the backing field when it was prefilled.
        if (!BaseApplication.getInstance().isOldMasterData()) {
            rly_fangxiang.setVisibility(View.GONE);
        }
        iMeterInfoService = ServiceFactory.getService(MeterInfoServiceImpl.class);
        mVerificationImageService = ServiceFactory.getService(VerificationImageServiceImpl.class);
        ICustomerInfoService iCustomerInfoService = ServiceFactory.getService(CustomerInfoServiceImpl.class);
        // Details of the dismantled meter, looked up by the "mi" extra. It supplies defaults on
        // the replace path and the protection card on the edit path.
        empMeterInfoPo = iCustomerInfoService.getMeterInfoDetail(meterId);
        empSvcMeterReadInfoDao = new EmpSvcMeterReadInfoDao(mContext);
        IHousePropertyService iHousePropertyService = ServiceFactory.getService(HousePropertyServiceImpl.class);
        HousePropertyPo po = iHousePropertyService.findById(housepropertyid);
        familyType = po != null ? po.getFamilyType() : "";

        rly_state.setOnClickListener(this);
        rly_yongqileixing.setOnClickListener(this);
        rly_biaoliexing.setOnClickListener(this);
        iv.setOnClickListener(this);
        rly_anzhuangriqi.setOnClickListener(this);
        rly_shengchanriqi.setOnClickListener(this);
        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        rly_jiaofeigongsi.setOnClickListener(this);
        rly_biaoshi.setOnClickListener(this);
        rly_weizhi.setOnClickListener(this);
        rly_fanghuka.setOnClickListener(this);
        rly_fangxiang.setOnClickListener(this);
        rly_zhangbiaoliexing.setOnClickListener(this);
        iv_meter_detail_camera.setOnClickListener(this);
        myPopuwindow = new MyPopuwindow();
        myPopuwindow.setOnPopClickListener(this);
        pop1 = new MyPopuwindow();
        pop1.setOnPopClickListener(this);
        pop2 = new MyPopuwindow();
        pop2.setOnPopClickListener(this);
        pop3 = new MyPopuwindow();
        pop3.setOnPopClickListener(this);
        pop4 = new MyPopuwindow();
        pop4.setOnPopClickListener(this);
        pop5 = new MyPopuwindow();
        pop5.setOnPopClickListener(this);
        pop6 = new MyPopuwindow();
        pop6.setOnPopClickListener(this);
        pop7 = new MyPopuwindow();
        pop7.setOnPopClickListener(this);
        rly_install_state.setOnClickListener(this);
        btnCancleOrder.setOnClickListener(this);
        cb_turnover_table_no.setOnClickListener(this);
        cb_turnover_table_yes.setOnClickListener(this);
        rly_verification_date.setOnClickListener(this);
        // Each watcher re-runs setBtnState, so the confirm button is enabled or disabled as soon
        // as any required field changes.
        tv_state.addTextChangedListener(new CustomerTextWatcher(tv_state));
        tv_yongqileixing.addTextChangedListener(new CustomerTextWatcher(tv_yongqileixing));
        tv_biaoliexing.addTextChangedListener(new CustomerTextWatcher(tv_biaoliexing));
        tv_anzhuangriqi.addTextChangedListener(new CustomerTextWatcher(tv_anzhuangriqi));
        tv_left.addTextChangedListener(new CustomerTextWatcher(tv_left));
        tv_right.addTextChangedListener(new CustomerTextWatcher(tv_right));
        tv_jibiaodushu.addTextChangedListener(new CustomerTextWatcher(tv_jibiaodushu));
        tv_weizhi.addTextChangedListener(new CustomerTextWatcher(tv_weizhi));
        tv_biaoshi.addTextChangedListener(new CustomerTextWatcher(tv_biaoshi));
        ViewUtil.setEditTextRule(tv_jibiaodushu, 1);
        ViewUtil.setEditTextRule(tv_biaonieyuliang, 1);
        ViewUtil.setEditTextRule(tv_yejingyongliang, 1);
        // Defaults for a brand-new meter are status "installed" and install state "pocketwatch".
        // The edit path overwrites both from the saved record.
        tv_state.setText("正常使用");
        setStatus(MeterStatus.installed.getCode());
        installState = InstallState.pocketwatch.getCode();
        tv_install_state.setText(InstallState.parseMeterStatus(installState).getDescription());
        dicService = ServiceFactory.getService(SysDictionaryServiceImpl.class);

        et_biaoganghao.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (CheckUtil.checkBghMark(et_biaoganghao.getText().toString())) {
                    et_biaoganghao.setTextColor(getResources().getColor(R.color.color_585858));
                } else {
                    et_biaoganghao.setTextColor(getResources().getColor(R.color.color_585858));
                }
                // Moving the caret to the end is needed because the text is often set in code,
                // from a scan or a saved record, and not typed.
                et_biaoganghao.setSelection(et_biaoganghao.length());
            }
        });

        rly_turnover_table.setVisibility(View.GONE);
        rly_verification_date.setVisibility(View.GONE);
        layout_verification_image.setVisibility(View.GONE);
        // Only familyType "2" shows these rows. The save path checks each row's visibility before
        // writing turnover, verification-date or image data, so hiding them also keeps those
        // values out of the saved meter.
        if ("2".equals(familyType)) {
            rly_turnover_table.setVisibility(View.VISIBLE);
            rly_verification_date.setVisibility(View.VISIBLE);
            layout_verification_image.setVisibility(View.VISIBLE);
            image_list_view_verification_image.setImageMaxSize(4);
            image_list_view_verification_image.setEdit(true);
            image_list_view_verification_image.setListener(new ImageListView.ImageListViewListener() {
                @Override
                public void onItemClick(int position) {
                    // Clicking with no images does nothing. Otherwise the full list and the
                    // clicked index open in ImageViewActivity as view-only, without delete or
                    // download.
                    if (image_list_view_verification_image.getImageData() == null || image_list_view_verification_image.getImageData().size() == 0) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("image_index", position);
                    bundle.putBoolean("isSee", true);
                    bundle.putBoolean("image_delete", false);
                    bundle.putBoolean(IntentKey.DOWNLOAD, false);
                    bundle.putSerializable("image_urls", (Serializable) image_list_view_verification_image.getImageData());
                    readyGo(ImageViewActivity.class, bundle);
                }

                @Override
                public void camera(int position) {
                    // The camera slot opens the multi-select picker in toCamer. Its result returns
                    // on request code 10065.
                    toCamer();
                }

                @Override
                public void delete(int position) {
                }
            });
        }
        if (isFromOrderDetailsFrag) {
            try {
                newMeterInfo = iMeterInfoService.findReplaceNewMeterInfo(meterId);
                if (empMeterInfoPo != null) {
                    protectionCardInfoPo = empMeterInfoPo.getProtectionCardInfo();
                }
                if (protectionCardInfoPo != null) {
                    tv_fanghuka.setText("已安装");
                } else {
                    tv_fanghuka.setText("无");
                }
                if (newMeterInfo != null) {

                    // The saved turnover choice is restored only when the row is visible, that is
                    // for familyType "2". Any value other than "1" or "0" leaves both boxes
                    // unchecked, and the form then blocks scanning until one is chosen.
                    if(rly_turnover_table.getVisibility() == View.VISIBLE) {
                        if ("1".equals(newMeterInfo.getTurnoverMeter())) {//如果是周转表
                            cb_turnover_table_yes.setChecked(true);
                        } else if ("0".equals(newMeterInfo.getTurnoverMeter())) {//否则就不是周转表
                            cb_turnover_table_no.setChecked(true);
                        }
                    }
                    tv_state.setText("" + dicService.getDictName(DictionaryType.TYPE_METER_STATUS.toString(), newMeterInfo.getStatus()));
                    installState = newMeterInfo.getInstallStatus();
                    // Must run after installState is taken from the record, because
                    // setReplacementState looks up the description of the current installState.
                    setReplacementState();
                    tv_yongqileixing.setText("" + dicService.getDictName(DictionaryType.TYPE_USE_GAS_TYPE.toString(), newMeterInfo.getUseGasType()));
                    tv_biaoliexing.setText(newMeterInfo.getMeterDescCodeNo() + newMeterInfo.getMeterDesc());
                    setMeterDescCodeNo(newMeterInfo.getMeterDescCodeNo());
                    et_biaoganghao.setText("" + newMeterInfo.getRealSteelGrade());
                    // The literal string "null" is treated like an empty direction, so the row
                    // falls back to the placeholder and the backing field stays unset.
                    if (!TextUtils.isEmpty(newMeterInfo.getInsertCardDirection()) &&
                            !newMeterInfo.getInsertCardDirection().equals("null")) {
                        tv_fangxiang.setText("" + dicService.getDictName(DictionaryType.TYPE_INSERT_CARD_DIRECTION.toString(), newMeterInfo.getInsertCardDirection
                                ()));
                        setInsertCardDirection(newMeterInfo.getInsertCardDirection());
                    } else {
                        tv_fangxiang.setText("请选择");
                    }
                    // The dates are shown as yyyy.MM.dd, the same dotted year.month.day form that
                    // selectTime writes. On save these texts are parsed back with
                    // DateUtil.getDate.
                    tv_anzhuangriqi.setText("" + DateUtil.getFormatDate(newMeterInfo.getInstallDate(), "yyyy.MM.dd"));
                    tv_shengchanriqi.setText("" + DateUtil.getFormatDate(newMeterInfo.getMakeYearMonth(), "yyyy.MM.dd"));
                    tv_left.setText("" + DateUtil.getFormatDate(newMeterInfo.getWarrantyBeginDate(), "yyyy.MM.dd"));
                    tv_right.setText("" + DateUtil.getFormatDate(newMeterInfo.getWarrantyEndDate(), "yyyy.MM.dd"));
                    // The stored code is kept even when findPayCompanyByCode finds no company. In
                    // that case only the displayed name is left as in the layout, and the code is
                    // still saved.
                    companyCodeNo = newMeterInfo.getComanyCodeNo();
                    PayCompanyPo po2 = iMeterInfoService.findPayCompanyByCode
                            (companyCodeNo);
                    if (po2 != null) {
                        tv_jiaofeigongsi.setText(po2.getCompanyName());

                    }

                    if (newMeterInfo.getInOutFlag() != null) {
                        if (!TextUtils.isEmpty(dicService.getDictName(DictionaryType.TYPE_IN_OUT_FLAG.toString(), newMeterInfo.getInOutFlag()))) {
                            tv_biaoshi.setText("" + dicService.getDictName(DictionaryType
                                    .TYPE_IN_OUT_FLAG.toString(), newMeterInfo.getInOutFlag()));
                            setInOutFlag(newMeterInfo.getInOutFlag());
                        } else {
                            tv_biaoshi.setText("请选择");
                        }
                    } else {
                        tv_biaoshi.setText("请选择");
                    }
                    if (!StringUtil.isEmpty(newMeterInfo.getMeterLocation())) {
                        tv_weizhi.setText("" + dicService.getDictName(DictionaryType.TYPE_METER_LOCATION.toString(), newMeterInfo.getMeterLocation()));
                        setMeterLocation(newMeterInfo.getMeterLocation());
                    } else {
                        tv_weizhi.setText("请选择");
                    }

                    tv_jibiaodushu.setText("" + newMeterInfo.getLastMechanicalMeterCount());
                    if (newMeterInfo.getElecMeterRemainVolume() != null) {
                        tv_biaonieyuliang.setText("" + newMeterInfo.getElecMeterRemainVolume());
                    }
                    if (newMeterInfo.getElecMeterBase() != null) {
                        tv_yejingyongliang.setText("" + newMeterInfo.getElecMeterBase());
                    }

                    if (newMeterInfo.getVerificationDate()!=null) {
                        tv_verification_date.setText("" + DateUtil.getFormatDate(newMeterInfo.getVerificationDate(), DateUtil.ymd_spot));
                    }
                    // Each stored image is keyed by its local path when it has one, and otherwise
                    // by its summary. On save the "/" test tells the two apart, so a key with a
                    // path gets setImagePath and a key that is only a summary does not.
                    List<VerificationImagePo> list = mVerificationImageService.findDataByParentId(newMeterInfo.getMeterId());
                    if(list != null && list.size() > 0) {
                        List<String> strings = new ArrayList<>();
                        for(VerificationImagePo verificationImagePo : list) {
                            if(TextUtils.isEmpty(verificationImagePo.getImagePath())) {
                                mImageMap.put(verificationImagePo.getImageSummary(), verificationImagePo.getImageSummary());
                                strings.add(verificationImagePo.getImageSummary());
                            } else {
                                mImageMap.put(verificationImagePo.getImagePath(), verificationImagePo.getImageSummary());
                                strings.add(verificationImagePo.getImagePath());
                            }
                        }
                        image_list_view_verification_image.setImageData(strings);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // On the replace path the old meter's in/out flag, location and payment company carry
            // over, and the install date defaults to today. The gas type carries over only when
            // the familyType "2" rows are visible.
            if (empMeterInfoPo != null) {
                companyCodeNo = empMeterInfoPo.getComanyCodeNo();
                tv_anzhuangriqi.setText(DateUtil.getCurrentDate());
                tv_biaoshi.setText(empMeterInfoPo.getInOutFlagName());
                tv_weizhi.setText(empMeterInfoPo.getMeterLocationName());
                tv_jiaofeigongsi.setText(empMeterInfoPo.getComanyCodeNoName());
                setInOutFlag(empMeterInfoPo.getInOutFlag());
                setMeterLocation(empMeterInfoPo.getMeterLocation());
                if (!TextUtils.isEmpty(empMeterInfoPo.getUseGasType())) {
                    if (rly_turnover_table.getVisibility() == View.VISIBLE) {
                        tv_yongqileixing.setText("" + dicService.getDictName(DictionaryType.TYPE_USE_GAS_TYPE.toString(), empMeterInfoPo.getUseGasType()));
                        setGasType(empMeterInfoPo.getUseGasType());
                    }
                }
            }
        }
        // meterType comes from the extras as a string. A null or non-numeric value throws here and
        // is caught, which leaves the card-only rows as the layout has them.
        try {
            showTable(Integer.valueOf(meterType));
        } catch (Exception e) {
            e.printStackTrace();
        }
        initMeterinfo();

        if(sapData){
            getSapMeterDataByTableSteelGrade(scanData,companyCodeNo);
        }
    }

    /**
     * Applies scanned meter data. Its steel grade replaces whatever was prefilled, and the first
     * meter type whose keyword matches the scanned description is selected, keeping the scan's
     * insert-card direction. Without meterInfo, a bare scanData string fills the steel grade and
     * marks it with flag 3, meaning changed.
     */
    private void initMeterinfo() {
        if (meterInfo != null) {
            // The direction is concatenated with "", so a null direction becomes the key "null". A
            // missing dictionary entry shows the placeholder instead.
            String dictName = iMeterInfoService.getDictName("insert_card_direction", meterInfo.getInsertCardDirection() + "");
            if (dictName != null) {
                tv_fangxiang.setText(dictName + "");
            } else {
                tv_fangxiang.setText("请选择");
            }
            et_biaoganghao.setText(meterInfo.getRealSteelGrade() + "");
            SvcMeterTypeDao.SvcMeterTypeQueryObj svcMeterTypeQueryObj = new SvcMeterTypeDao.SvcMeterTypeQueryObj();
            svcMeterTypeQueryObj.setKeyword(meterInfo.getMeterDesc() + "");
            List<SvcMeterTypePo> list = getBaseEntities(svcMeterTypeQueryObj);
            if (list.size() > 0) {
                tv_biaoliexing.setText(list.get(0).getMeterDescCodeNo() + " " + list.get(0).getMeterDesc());
                setMeterDescCodeNo(list.get(0).getMeterDescCodeNo() + "");
                svcMeterTypePo = list.get(0);
                // 插卡方向取扫码结果中的方向
                setInsertCardDirection(meterInfo.getInsertCardDirection() + "");
            }
        } else if (scanData != null) {
            et_biaoganghao.setText(scanData + "");
            realSteelGradeIsFlag = 3;
        }
    }

    /**
     * Returns the meter types matching the query. On BusinessException it returns an empty list,
     * so callers read the first element only after checking the size.
     */
    private List<SvcMeterTypePo> getBaseEntities(SvcMeterTypeDao.SvcMeterTypeQueryObj queryObj) {
        svcMeterTypePoList = new ArrayList<>();
        try {
            svcMeterTypePoList = iMeterInfoService.findMeterTypes(queryObj);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return svcMeterTypePoList;
    }


    /**
     * Handles every row and button click through the view id. Dropdown rows show a popup and set
     * state, date rows set integerDate before selectTime, and btnCancleOrder runs the save.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnCancleOrder:
                // The save aborts before touching any data when both dates are visible and filled
                // and the verification date is earlier than the production date.
                if (isVerificationDate()) {
                    toast("检定日期不可早于生产日期");
                    return;
                }
                try {
                    com.pridezo.dataaccess.houseinfo.domain.EmpMeterInfoPo meterInfoPo;
                    // On the edit path the loaded newMeterInfo is changed in place, so fields the
                    // form does not set keep their saved values. On the replace path a new object
                    // starts empty.
                    if (isFromOrderDetailsFrag) {
                        meterInfoPo = newMeterInfo;
                    } else {
                        meterInfoPo = new com.pridezo.dataaccess.houseinfo.domain.EmpMeterInfoPo();
                    }
                    // Must run before setRealSteelGradeIsFlag below, because it recomputes
                    // realSteelGradeIsFlag from the current text of et_biaoganghao.
                    TypeOfOperationSta();
                    meterInfoPo.setHousePropertyId(housepropertyid);
                    meterInfoPo.setRealSteelGradeIsFlag(realSteelGradeIsFlag);
                    meterInfoPo.setInstallStatus(installState);
                    // status is a primitive int that defaults to 0 and is set to the installed
                    // code at startup, so this guard only skips negative codes.
                    if (getStatus() > -1) {
                        meterInfoPo.setStatus(getStatus());
                    }
                    if (!TextUtils.isEmpty(getGasType())) {
                        meterInfoPo.setUseGasType(getGasType());
                    }
                    // Type attributes are copied only when a type object was chosen or matched in
                    // this session. Editing without re-choosing a type keeps the values already on
                    // newMeterInfo.
                    try {
                        if (svcMeterTypePo != null) {
                            meterInfoPo.setMeterType("" + svcMeterTypePo.getMeterType());
                            meterInfoPo.setMechanicalDecimalLength(svcMeterTypePo.getMechanicalDecimalLength());
                            meterInfoPo.setMechanicalIntLength(svcMeterTypePo.getMechanicalIntLength());
                            meterInfoPo.setElecIntLength(svcMeterTypePo.getElecIntLength());
                            meterInfoPo.setElecDecimalLength(svcMeterTypePo.getElecDecimalLength());
                            meterInfoPo.setMeterDesc(svcMeterTypePo.getMeterDesc());
                            meterInfoPo.setMeterTypeItem(svcMeterTypePo.getMeterTypeItem());
                            meterInfoPo.setMeterTrade(svcMeterTypePo.getMeterTrade());
                            meterInfoPo.setVendorIdent(svcMeterTypePo.getVendorIdent());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (subjectFlag != null) {
                        meterInfoPo.setSubjectFlag(subjectFlag);
                    }
                    meterInfoPo.setMeterDescCodeNo(getMeterDescCodeNo());
                    meterInfoPo.setRealSteelGrade(et_biaoganghao.getText().toString());
                    meterInfoPo.setInsertCardDirection(getInsertCardDirection());
                    // A non-numeric reading makes new BigDecimal throw. The outer catch then shows
                    // the exception message and nothing is saved.
                    String tv_jibiaodushuStr = tv_jibiaodushu.getText().toString();
                    if (!StringUtils.isEmpty(tv_jibiaodushuStr)) {
                        meterInfoPo.setLastMechanicalMeterCount(new BigDecimal(tv_jibiaodushuStr));
                    }
                    // Parse errors for these two card-meter values are swallowed, so a bad entry
                    // leaves the value unset while the save goes on. Hidden rows keep their text
                    // and are still read here.
                    try {
                        if(!TextUtils.isEmpty(tv_biaonieyuliang.getText().toString())) {
                            meterInfoPo.setElecMeterRemainVolume(new BigDecimal(tv_biaonieyuliang.getText().toString()));
                        }
                        if (!TextUtils.isEmpty(tv_yejingyongliang.getText().toString())) {
                            meterInfoPo.setElecMeterBase(new BigDecimal(tv_yejingyongliang.getText().toString()));
                        }
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                    meterInfoPo.setInstallDate(DateUtil.getDate(tv_anzhuangriqi.getText().toString()));
                    if (!TextUtils.isEmpty(tv_shengchanriqi.getText())) {
                        meterInfoPo.setMakeYearMonth(DateUtil.getDate(tv_shengchanriqi.getText().toString()));
                    }
                    meterInfoPo.setWarrantyBeginDate(DateUtil.getDate(tv_left.getText().toString()));
                    meterInfoPo.setWarrantyEndDate(DateUtil.getDate(tv_right.getText().toString()));
                    // A company picked in the popup wins over the code loaded at startup. Example:
                    // picking position 2 saves listCompanyPo.get(2).getCompanyCodeNo().
                    if (payCompanyPositon != -1 && listCompanyPo != null) {
                        companyCodeNo = listCompanyPo.get(payCompanyPositon).getCompanyCodeNo();
                    }
                    meterInfoPo.setComanyCodeNo(companyCodeNo);
                    meterInfoPo.setInOutFlag(getInOutFlag());
                    if (getMeterLocation() != null) {
                        meterInfoPo.setMeterLocation(getMeterLocation());
                    }
                    if (protectionCardInfoPo != null) {
                        meterInfoPo.setProtectionCardInfo(protectionCardInfoPo);

                    }

                    // When the turnover row is visible the checkbox saves "1" or "0" along with
                    // any number from the turnover lookup. When hidden, both values are saved as
                    // empty strings.
                    if(rly_turnover_table.getVisibility() == View.VISIBLE) {
                        meterInfoPo.setTurnoverMeter((cb_turnover_table_yes.isChecked()) ? "1" : "0");//维护是否为周转表
                        meterInfoPo.setTurnoverMeterNo(turnoverMeterNo);
                    } else {
                        meterInfoPo.setTurnoverMeter("");//维护是否为周转表
                        meterInfoPo.setTurnoverMeterNo("");
                    }

                    if(rly_verification_date.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(tv_verification_date.getText())) {
                        meterInfoPo.setVerificationDate(DateUtil.getDate(tv_verification_date.getText().toString()));
                    }

                    // Every image in the list becomes a VerificationImagePo carrying its summary
                    // from mImageMap. Example: key "/storage/x.jpg" is saved with both imagePath
                    // and summary, while a summary-only key gets no imagePath.
                    if(layout_verification_image.getVisibility() == View.VISIBLE && image_list_view_verification_image.getImageData().size() > 0) {
                        List<VerificationImagePo> list = new ArrayList<>();
                        for(String uri : image_list_view_verification_image.getImageData()) {
                            VerificationImagePo verificationImagePo = new VerificationImagePo();
                            verificationImagePo.setImageSummary(mImageMap.get(uri));
                            verificationImagePo.setHousePropertyId(meterInfoPo.getHousePropertyId());
                            verificationImagePo.setCreateUser(BaseApplication.getInstance().getEmpId()+"");
                            verificationImagePo.setReportType(VerificationImageType.METER.getCode());
                            if(uri.contains("/")) {//本地图片
                                verificationImagePo.setImagePath(uri);
                            }
                            list.add(verificationImagePo);
                        }
                        meterInfoPo.setVerificationReportDTOList(list);
                    }

                    // Only the replace path marks the dismantled meter as deactivated and sets its
                    // type from the meterType extra. Both values are then passed to
                    // replaceNewMeter.
                    if (!isFromOrderDetailsFrag && dismantleMeterInfo != null) {
                        dismantleMeterInfo.setState(MeterStatus.deactivated);
                        dismantleMeterInfo.setMeterType(MeterType.parseMeterType(meterType));
                    }
                    // The contract number is copied from the replacement record linked to the
                    // dismantled meter when the new meter has none. That same record supplies the
                    // account and balance for the comparison request below.
                    com.pridezo.dataaccess.houseinfo.domain.EmpMeterInfoPo empMeterInfoPo1 = iMeterInfoService.findReplaceNewMeterInfo(
                            dismantleMeterInfo.getMeterId());
                    if (TextUtils.isEmpty(meterInfoPo.getContractNo()) && empMeterInfoPo1 != null) {
                        meterInfoPo.setContractNo(empMeterInfoPo1.getContractNo());
                    }
                    if (isFromOrderDetailsFrag) {
                        //编辑新表
                        iMeterInfoService.editReplaceNewMeter(meterInfoPo);
                    } else {
                        //操作表
                        iMeterInfoService.replaceNewMeter(dismantleMeterInfo, meterInfoPo, materialUsedId);
                        // After the replacement, meter readings stored for the old meter on this
                        // work order are deleted.
                        empSvcMeterReadInfoDao.deleteByMeterIdAndOrderId(dismantleMeterInfo.getMeterId(),
                                work_order_id);
                    }
                    // 有网络时按新旧表类型比对结算信息
                    if (NetStateUtil.checkNet(mContext)) {
                        if (dismantleMeterInfo != null) {
                            oldMeterOperationHistoryPo = iMeterInfoService.queMeterOperationInfo(dismantleMeterInfo.getWorkOrderId(), 2);
                            // Only a change from type code "1" on the old meter to "0" on the new
                            // one asks the server for a settlement comparison. Every other
                            // combination falls through to changeMeter.
                            if (dismantleMeterInfo.getMeterType().getCode().equals("1") &&
                                    meterInfoPo.getMeterType().equals("0")) {
                                CustomProgress.openprogress(mContext);
                                HttpRequestHelper.getInstance()
                                        .meterCheckComputationInfo("https://api.example/v1/master-data/goldenCardMaterInfo/getCompareMeterInfo", this, TAG_LOG
                                                , empMeterInfoPo1.getContractAccountId() + "", empMeterInfoPo1.getContractNo() + ""
                                                , meterInfoPo.getMeterSerialNo() + "", oldMeterOperationHistoryPo.getMechanicalMeterBase() + ""
                                                ,
                                                oldMeterOperationHistoryPo.getElecMeterRemainVolume() + "", empMeterInfoPo1
                                                        .getComanyCodeNo()
                                                , empMeterInfoPo1.getAccountBalance() + ""
                                                , empMeterInfoPo1.getMeterId()
                                                ,
                                                new RequestListener() {
                                                    @Override
                                                    public void requestSuccess(String url, String result, String error) {
                                                        CustomProgress.closeprogress();
                                                        try {
                                                            // getDouble and getString throw JSONException when a
                                                            // key is missing or not numeric. The catch then
                                                            // leaves the page open with no dialog.
                                                            JSONObject object = new JSONObject(result);
                                                            final Double elecMeterRemainVolume = object.getDouble
                                                                    ("elecMeterRemainVolume");
                                                            Double balance = object.getDouble("balance");
                                                            final Double yearGmenge = object.getDouble("yearGmenge");
                                                            String syval = object.getString("syval");
                                                            final String type;
                                                            String desc;
                                                            // A positive remaining volume gives settle type "2"
                                                            // and the refund text; zero or a negative value
                                                            // gives type "1" and the charge text. Example: 12.5
                                                            // gives "2", 0 gives "1".
                                                            if (elecMeterRemainVolume > 0) {
                                                                type = "2";
                                                                desc = "向用户补款";
                                                            } else {
                                                                type = "1";
                                                                desc = "向用户收款";
                                                            }
                                                            final Double finalBalance = balance;
                                                            final String finalType = type;
                                                            // The values are shown for confirmation. Only the
                                                            // center button stores them on the old operation
                                                            // record and continues to goldReturnInfo; dismissing
                                                            // does nothing.
                                                            MyDialog.dialogChangeMeterNoCloseD(mContext, elecMeterRemainVolume + ""
                                                                    , desc, balance + "", yearGmenge + ""
                                                                    , syval, new MyDialog.Dialog1Listener() {
                                                                        @Override
                                                                        public void dismiss() {

                                                                        }

                                                                        @Override
                                                                        public void centerOnclick() {
                                                                            oldMeterOperationHistoryPo.setElecMeterRemainVolume
                                                                                    (new BigDecimal(elecMeterRemainVolume + ""));
                                                                            oldMeterOperationHistoryPo.setRemoveSettleMoney(new
                                                                                    BigDecimal(finalBalance + ""));
                                                                            oldMeterOperationHistoryPo.setRemoveSettleType(finalType);
                                                                            iMeterInfoService.updateOpMeterInfo(oldMeterOperationHistoryPo);
                                                                            // 提交金卡表接口进行换表
                                                                            goldReturnInfo(meterInfoPo, oldMeterOperationHistoryPo);

                                                                        }
                                                                    });
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }

                                                    @Override
                                                    public void requestFail(String url, String error, int what, String json) {
                                                        // On failure the server message is shown and the
                                                        // page closes. The local replacement saved above is
                                                        // not rolled back.
                                                        CustomProgress.closeprogress();
                                                        showToast(json);
                                                        changeMeter();
                                                    }
                                                });
                                // This path returns without changeMeter, so the page closes only
                                // through the dialog's confirm path or on request failure, where
                                // the error is shown and the page closes. The meter save above has
                                // already run either way.
                                return;
                            }
                        }
                    }
                    // Reached when offline, when there is no dismantled meter, or when the type
                    // pair does not need a comparison.
                    changeMeter();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastAlone.toast(this,e.getMessage());
                }
                break;
            // The two checkboxes act as a pair of radio buttons. Each click checks one, unchecks
            // the other, recolours both, and re-runs setBtnState because the choice is required
            // while the row is visible.
            case R.id.cb_turnover_table_no:
                cb_turnover_table_no.setChecked(true);
                cb_turnover_table_no.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
                cb_turnover_table_yes.setChecked(false);
                cb_turnover_table_yes.setTextColor(mContext.getResources().getColor(R.color.color_acacac));
                setBtnState();
                break;
            case R.id.cb_turnover_table_yes:
                cb_turnover_table_yes.setChecked(true);
                cb_turnover_table_yes.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
                cb_turnover_table_no.setChecked(false);
                cb_turnover_table_no.setTextColor(mContext.getResources().getColor(R.color.color_acacac));
                setBtnState();
                break;
            case R.id.iv:

                // Scanning needs the turnover choice first, because the server lookup after the
                // scan uses it to pick between the turnover and the regular endpoint.
                if(rly_turnover_table.getVisibility() == View.VISIBLE && cb_turnover_table_no.isChecked() == false && cb_turnover_table_yes.isChecked() == false){
                    showToast("请先维护是否为周转表");
                    return;
                }

                // A meter type is required before scanning because setMeterSteelGrade uses its
                // vendor identifier to complete short scan results.
                if (tv_biaoliexing.getText().toString().equals("请选择") || tv_biaoliexing.getText().toString().trim().length() <=
                        0) {
                    showToast("请先选择表类型");
                } else {
                    PermissionUtil.requestCameraPermissions(this, new PermissionUtil.RequestCameraListener
                            () {
                        @Override
                        public void agreed() {
                            Intent gotoCapture = new Intent(mContext, CaptureActivity.class);
                            gotoCapture.putExtra("entry_type", "3");
                            // Request code 1 is not checked on return. The scan text arrives in
                            // onActivityResult through the generic RESULT_OK branch.
                            startActivityForResult(gotoCapture, 1);
                        }
                    });

                }
                break;
            case R.id.iv_meter_detail_camera:
                // Reading recognition needs both a camera and network, since the photo is sent to
                // the server. Offline, noNetDialog asks the user to type the reading instead.
                if (CheckUtil.checkCameraHardWare(getApplicationContext())) {
                    if (NetStateUtil.checkNet(getApplicationContext())) {
                        PermissionUtil.requestCameraPermissions(this, new PermissionUtil.RequestCameraListener() {
                            @Override
                            public void agreed() {
                                Intent intent = new Intent(ExchangeNewTableActivity.this, RecognitionTakePhotoActivity.class);
                                startActivityForResult(intent, 10026);
                            }
                        });
                    } else {
                        noNetDialog();
                    }
                } else {
                    ToastAlone.showToastShort(this, "当前手机暂无相机可用");
                }
                break;

            case R.id.rly_anzhuangriqi:
                integerDate = 0;
                selectTime(tv_anzhuangriqi);
                break;
            // The current text is passed so the search page can start from it. The chosen type
            // comes back through the resultCode 4 branch of onActivityResult.
            case R.id.rly_biaoliexing: //选择表类型
                Bundle bundle = new Bundle();
                bundle.putString("type", tv_biaoliexing.getText().toString());
                readyGoForResult(SearchTableTypeActivity.class, 4, bundle);
                break;
            case R.id.rly_biaoshi:
                if (getData4() != null && getData4().size() != 0) {
                    pop3.setData(getData4());
                    pop3.setLocation(v);
                } else {
                    ToastAlone.showToastShort(this, "暂无标识");
                }
                state = 5;
                break;
            // The current card, possibly null, is passed for editing, and the result comes back
            // through the resultCode 3 branch.
            case R.id.rly_fanghuka://选择防护卡
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("protectionCardInfo", protectionCardInfoPo);
                bundle2.putString("install", "new");
                readyGoForResult(ProtectionCardEditerActivity.class, 2, bundle2);
                break;
            case R.id.rly_fangxiang:
                if (getData6() != null && getData6().size() != 0) {
                    pop5.setData(getData6());
                    pop5.setLocation(v);
                } else {
                    ToastAlone.showToastShort(this, "暂无插卡方向");
                }
                state = 7;
                break;
            // Shares pop6 with the install-meter-type row. This works because state is set to 9
            // here and to 8 there, so the callback knows which row opened it.
            case R.id.rly_install_state:
                if (getData8() != null && getData8().size() != 0) {
                    pop6.setData(getData8());
                    pop6.setLocation(v);
                } else {
                    ToastAlone.showToastShort(this, "暂无安装状态");
                }
                state = 9;
                break;
            case R.id.rly_shengchanriqi:
                integerDate = 3;
                selectTime(tv_shengchanriqi);
                break;
            case R.id.rly_verification_date:
                integerDate = 3;
                selectTime(tv_verification_date);
                break;
            case R.id.rly_weizhi:
                if (getData1() != null && getData1().size() != 0) {
                    pop4.setData(getData1());
                    pop4.setLocation(v);
                } else {
                    ToastAlone.showToastShort(this, "暂无表计位置");
                }
                state = 2;
                break;
            case R.id.rly_yongqileixing:
                if (getData2() != null && getData2().size() != 0) {
                    pop1.setData(getData2());
                    pop1.setLocation(v);
                } else {
                    ToastAlone.showToastShort(this, "暂无用气类型");
                }
                state = 3;
                break;
            case R.id.rly_zhangbiaoliexing:
                if (getData7() != null && getData7().size() != 0) {
                    pop6.setData(getData7());
                    pop6.setLocation(v);
                } else {
                    ToastAlone.showToastShort(this, "暂无装表类型");
                }
                state = 8;
                break;
            case R.id.tv_left:
                integerDate = 1;
                selectTime(tv_left);
                break;
            case R.id.tv_right:
                integerDate = 2;
                selectTime(tv_right);
                break;
        }
    }

    // 无网弹框
    private void noNetDialog() {
        // The dialog only tells the user to type the reading by hand. Both callbacks leave
        // everything unchanged.
        MyDialog.dialog1BtnNoClose(this, "无网络连接，请手动输入", "确定", new MyDialog.Dialog1Listener() {
            @Override
            public void centerOnclick() {
                dismiss();
            }

            @Override
            public void dismiss() {

            }
        });
    }

    //判断表钢号是否有变化
    private void TypeOfOperationSta() {
        // With scan data, the flag is 1 only when the text still equals the scanned steel grade
        // and 3 otherwise, also when the scan had no grade. Example: scanned "ABC123" edited to
        // "ABC124" gives 3. Without scan data the flag changes only when materialUsedId is -1.
        if (meterInfo != null) {
            if (meterInfo.getRealSteelGrade() != null) {
                if (et_biaoganghao.getText().toString().equals(meterInfo.getRealSteelGrade() + "")) {
                    realSteelGradeIsFlag = 1;
                } else {
                    realSteelGradeIsFlag = 3;
                }
            } else {
                realSteelGradeIsFlag = 3;
            }
        } else if (materialUsedId == -1) {
            if (et_biaoganghao.getText().toString().equals(newMeterInfo.getRealSteelGrade())) {
                realSteelGradeIsFlag = 1;
            } else {
                realSteelGradeIsFlag = 3;
            }
        }
    }

    // 满足条件时提交金卡表换表，否则直接完成换表
    private void goldReturnInfo(com.pridezo.dataaccess.houseinfo.domain.EmpMeterInfoPo meterInfoPo, MeterOperationHistoryPo oldMeterOperationHistoryPo) {
        // The gold-card submission runs only when familyType is not "2", the new meter type code
        // is "0" and the type has a vendor identifier. Otherwise the page closes with a success
        // message and nothing is sent.
        if (!"2".equals(familyType) && meterInfoPo.getMeterType().equals("0") && !StringUtil.isEmpty(meterInfoPo
                .getVendorIdent())) {
            // Fetches the new meter's operation record for this work order to pair with the old
            // one. MeterParam then bundles both records, the new meter and the protection card
            // into one JSON payload.
            MeterOperationHistoryPo newMeterOperationHistoryPo = iMeterInfoService.queMeterOperationInfo
                    (dismantleMeterInfo.getWorkOrderId(), 3);
            MeterParam meterParam = new MeterParam();
            meterParam.setNewMeterInfo(meterInfoPo);
            meterParam.setNewMeterOperateInfo(newMeterOperationHistoryPo);
            meterParam.setOldMeterOperateInfo(oldMeterOperationHistoryPo);
            meterParam.setProtectionCardInfo(protectionCardInfoPo);
            changGoldMeter(JSON.toJSONString(meterParam));
        } else {
            changeMeter();
            showToast("换表成功");
        }
    }

    /**
     * checkPayState starts the thirty-second button lock before the request. On success the work
     * order's upload flag is updated and the server's errMessage is shown; on failure a failure
     * toast is shown. Both paths then close the page through changeMeter.
     */
    private void changGoldMeter(String jsonStr) {
        checkPayState();
        CustomProgress.openprogress(mContext);
        HttpRequestHelper.getInstance().changeGoldCardMeter(realSteelGradeIsFlag ,"https://api.example/v1/master-data/goldenCardMaterInfo/changeGoldCardMeter", this, TAG_LOG, jsonStr,
                new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String result, String error) {
                        CustomProgress.closeprogress();
                        try {
                            JSONObject object = new JSONObject(result);
                            String errMessage = object.getString("errMessage");
                            iMeterInfoService.updateUploadFalg(dismantleMeterInfo.getWorkOrderId());
                            showToast(errMessage);
                            changeMeter();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void requestFail(String url, String error, int what, String json) {
                        CustomProgress.closeprogress();
                        showToast("换表失败");
                        changeMeter();
                    }
                });
    }


    // 通知换表完成并关闭页面
    private void changeMeter() {
        // Only the replace path notifies listeners to refresh meter info and returns result 10001
        // to the caller. The edit path just closes.
        if (!isFromOrderDetailsFrag) {
            EventBus.getDefault().post(new EventCenter<>(EventCode.REFRESH_METER_INFO));
            setResult(10001);
        }
        finish();
    }

    /**
     * Attached to every required text view so that any edit re-runs setBtnState. The constructor
     * overload only decides which of the two stored fields is set.
     */
    private class CustomerTextWatcher implements TextWatcher {

        EditText EditId = null;
        TextView textView = null;

        public CustomerTextWatcher(EditText et) {
            EditId = et;
        }

        public CustomerTextWatcher(TextView tv) {
            textView = tv;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            setBtnState();
        }
    }

    /**
     * Enables the button only when every required text is non-blank and not the placeholder, and,
     * when the turnover row is visible, one turnover box is checked. Required: status, steel
     * grade, gas type, meter type, install date, both warranty dates, reading, location and in/out
     * flag. Other rows, such as company or production date, do not affect it.
     */
    private void setBtnState() {
        if (!tv_state.getText().toString().equals("请选择") && tv_state.getText().toString().trim().length() > 0
                && !et_biaoganghao.getText().toString().equals("请选择") && et_biaoganghao.getText().toString()
                .trim().length() > 0 && !tv_yongqileixing.getText().toString().equals("请选择") && tv_yongqileixing
                .getText().toString().trim().length() > 0 && !tv_biaoliexing.getText().toString().equals("请选择") &&
                tv_biaoliexing.getText().toString().trim().length() > 0 && !tv_anzhuangriqi.getText().toString()
                .equals("请选择") && tv_anzhuangriqi.getText().toString().trim().length() > 0 && !tv_left.getText()
                .toString().equals("请选择") && tv_left.getText().toString().trim().length() > 0 && !tv_right.getText()
                .toString().equals("请选择") && tv_right.getText().toString().trim().length() > 0 && (!TextUtils
                .isEmpty(tv_jibiaodushu.getText().toString()) && (tv_jibiaodushu.getText().toString().trim())
                .length() > 0)
                && !tv_weizhi.getText().toString().equals("请选择") && tv_weizhi.getText().toString().trim()
                .length() > 0 && !tv_biaoshi.getText().toString().equals("请选择") && tv_biaoshi.getText()
                .toString().trim().length() > 0 && ((rly_turnover_table.getVisibility() == View.VISIBLE && (cb_turnover_table_yes.isChecked() || cb_turnover_table_no.isChecked())) || rly_turnover_table.getVisibility() != View.VISIBLE)) {
            btnCancleOrder.setButtonState(true);
        } else {
            btnCancleOrder.setButtonState(false);
        }
    }

    /**
     * Returns the payment company names in service order with no placeholder row, so popup
     * position p maps to listCompanyPo.get(p). A BusinessException leaves an empty list.
     */
    private List<String> getData() {
        List<String> dataList = new ArrayList<>();
        listCompanyPo = new ArrayList<>();
        try {
            listCompanyPo = iMeterInfoService.findPayCompanies();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (listCompanyPo != null) {
            for (int i = 0; i < listCompanyPo.size(); i++) {
                dataList.add(listCompanyPo.get(i).getCompanyName());
            }
        }
        return dataList;
    }

    /**
     * The list starts with the placeholder, so position p maps to listLoction.get(p - 1). Example:
     * ["请选择", A, B] with position 2 selects listLoction.get(1), which is B.
     */
    private List<String> getData1() {
        List<String> dataList = new ArrayList<>();
        dataList.add("请选择");
        listLoction = new ArrayList<>();
        try {
            listLoction = iMeterInfoService.findMeterPositions();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (listLoction != null) {
            for (int i = 0; i < listLoction.size(); i++) {
                dataList.add(listLoction.get(i).getDictName());
            }
        }
        return dataList;
    }


    /**
     * For new master data with a non-empty subjectFlag, only gas types matching the subject are
     * kept: a subjectFlag starting with "0" keeps codes starting "1" or "3", and any other keeps
     * codes starting "2" or "4". Example: subjectFlag "01" with codes 10, 20, 31 keeps 10 and 31.
     * listType grows in step with the names and has no placeholder, so positions match directly.
     */
    private List<String> getData2() {
        List<String> dataList = new ArrayList<>();
        List<SysDictionaryPo> list = new ArrayList<>();
        listType = new ArrayList<>();
        try {
            list = iMeterInfoService.findUseGasTypes();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                boolean flag = false;

                if(!BaseApplication.getInstance().isOldMasterData() && !TextUtils.isEmpty(subjectFlag)) {
                    flag = (
                        (list.get(i).getDictCode() != null && subjectFlag.startsWith("0")
                                && (list.get(i).getDictCode().startsWith("1") || list.get(i).getDictCode().startsWith("3")))
                        || (list.get(i).getDictCode() != null
                                && (!subjectFlag.startsWith("0") && (list.get(i).getDictCode().startsWith("2") || list.get(i).getDictCode().startsWith("4")))));
                } else {
                    flag = true;
                }
                if (flag) {
                    dataList.add(list.get(i).getDictName());
                    listType.add(list.get(i));
                }
            }
        }
        return dataList;
    }

    /**
     * Meter statuses with no placeholder, so position p maps to listState.get(p).
     */
    private List<String> getData3() {
        List<String> dataList = new ArrayList<>();
        listState = new ArrayList<>();
        listState = iMeterInfoService.findMeterStatus();
        if (listState != null) {
            for (int i = 0; i < listState.size(); i++) {
                dataList.add(listState.get(i).getDescription());
            }
        }

        return dataList;
    }

    /**
     * Starts with the placeholder, so position p maps to listIdentification.get(p - 1). Position 0
     * clears the flag to null.
     */
    private List<String> getData4() {
        List<String> dataList = new ArrayList<>();
        dataList.add("请选择");

        listIdentification = new ArrayList<>();
        listIdentification = iMeterInfoService.findInOrOutFlags();
        if (listIdentification != null) {
            for (int i = 0; i < listIdentification.size(); i++) {
                dataList.add(listIdentification.get(i).getDescription());
            }
        }
        return dataList;
    }

    /**
     * Starts with the placeholder, so position p maps to listDirection.get(p - 1). Position 0
     * clears the direction to "".
     */
    private List<String> getData6() {
        List<String> dataList = new ArrayList<>();
        dataList.add("请选择");
        listDirection = new ArrayList<>();

        listDirection = iMeterInfoService.findInsertCardDirections();
        if (listDirection != null) {
            for (int i = 0; i < listDirection.size(); i++) {
                dataList.add(listDirection.get(i).getDescription());
            }
        }
        return dataList;
    }

    /**
     * No placeholder. The chosen install meter type only changes the displayed text and is not
     * stored in any field read on save.
     */
    private List<String> getData7() {
        List<String> dataList = new ArrayList<>();

        listInstallMeterType = new ArrayList<>();

        listInstallMeterType = iMeterInfoService.findInstallMeterTypes();
        if (listInstallMeterType != null) {
            for (int i = 0; i < listInstallMeterType.size(); i++) {
                dataList.add(listInstallMeterType.get(i).getDescription());
            }
        }
        return dataList;
    }

    /**
     * Starts with the placeholder, so position p maps to installStates.get(p - 1). Position 0 sets
     * installState to 0.
     */
    private List<String> getData8() {
        List<String> dataList = new ArrayList<>();
        dataList.add("请选择");

        installStates = new ArrayList<>();
        installStates = iMeterInfoService.findInstallState();
        if (installStates != null && installStates.size() > 0) {
            for (int i = 0; i < installStates.size(); i++) {
                dataList.add(installStates.get(i).getDescription());
            }
        }
        return dataList;

    }

    //按安装状态编码显示对应描述
    private void setReplacementState() {
        // Shows the description whose code equals installState. Integer.equals handles the boxed
        // comparison, and with no match the previous text stays, the pocketwatch default on first
        // load.
        List<InstallState> listInstallState = iMeterInfoService.findInstallState();
        if (listInstallState != null && listInstallState.size() > 0) {
            for (int i = 0; i < listInstallState.size(); i++) {
                if (listInstallState.get(i).getCode().equals(installState)) {
                    tv_install_state.setText(listInstallState.get(i).getDescription());
                }
            }
        }
    }

    /**
     * Each branch rebuilds the list for its state and takes the clicked text from it, then maps
     * the position onto the backing list. The pre-decrement skips the placeholder row in lists
     * that have one.
     */
    @Override
    public void onClick(int position) {
        if (state == 1) {
            tv_jiaofeigongsi.setText(getData().get(position));
            payCompanyPositon = position;
        } else if (state == 2) {
            tv_weizhi.setText(getData1().get(position));
            if (position == 0) {
                setMeterLocation("");
            } else {
                setMeterLocation(listLoction.get(--position).getDictCode());
            }
        } else if (state == 3) {
            tv_yongqileixing.setText(getData2().get(position));
            setGasType(listType.get(position).getDictCode());
        } else if (state == 4) {
            tv_state.setText(getData3().get(position));
            setStatus(listState.get(position).getCode());
        } else if (state == 5) {
            tv_biaoshi.setText(getData4().get(position));
            if (position == 0) {
                setInOutFlag(null);
            } else {
                setInOutFlag(listIdentification.get(--position).getCode());
            }
        } else if (state == 7) {
            tv_fangxiang.setText(getData6().get(position));
            if (position == 0) {
                setInsertCardDirection("");
            } else {
                setInsertCardDirection(listDirection.get(--position).getCode());
            }
        } else if (state == 8) {
            tv_zhangbiaoliexing.setText(getData7().get(position));
        } else if (state == 9) {
            tv_install_state.setText(getData8().get(position));
            if (position == 0) {
                installState = 0;
            } else {
                installState = installStates.get(position - 1).getCode();
            }
        }

    }

    /**
     * Opens a date wheel limited to 1950-01-01 to 2099-12-30 and writes the pick as
     * year.month.day. integerDate is read when the pick arrives, not when the picker opens, so it
     * must stay unchanged while the picker is showing.
     */
    private void selectTime(final TextView textView) {
        try {
            birthPopupWindow = new BirthPopupWindow(this);
            Calendar c = Calendar.getInstance();
            Calendar maxDate = Calendar.getInstance();
            c.setTime(new SimpleDateFormat(DateUtils.defaultPattern).parse("1950-01-01"));
            maxDate.setTime(new SimpleDateFormat(DateUtils.defaultPattern).parse("2099-12-30"));
            birthPopupWindow.setMaxDate(maxDate);
            birthPopupWindow.setMinDate(c);
            birthPopupWindow.init();
            birthPopupWindow.setBirthdayListener(new BirthPopupWindow.OnBirthListener() {
                @Override
                public void onClick(String year, String month, String day) {
                    final StringBuilder time = new StringBuilder();
                    time.append(year).append(".").append(month).append(".").append(day);

                    // Production and verification dates are accepted without any check.
                    if (integerDate == 3) {
                        textView.setText(time);
                    } else if (integerDate == 0) {
                        // 安装日期不能晚于当前时间
                        if (DateUtil.compareDate(new Date(), DateUtil.getDate(time.toString()))) {
                            textView.setText(time);
                        } else {
                            showToast("请正确输入安装日期");
                        }
                    } else if (integerDate == 1) {
                        // 保修开始不能晚于保修结束
                        if (!TextUtils.isEmpty(tv_right.getText().toString()) && !tv_right.getText().toString()
                                .equals("请选择")) {
                            if (DateUtil.compareDate(DateUtil.getDate(tv_right.getText().toString()), DateUtil.getDate
                                    (time.toString()))) {
                                textView.setText(time);
                            } else {
                                showToast("请正确输入保修日期");
                            }
                        } else {
                            textView.setText(time);
                        }
                    } else {
                        // 保修结束不能早于保修开始
                        if (!TextUtils.isEmpty(tv_left.getText().toString()) && !tv_left.getText().toString()
                                .equals("请选择")) {
                            if (DateUtil.compareDate(DateUtil.getDate(time.toString()), DateUtil.getDate
                                    (tv_left.getText().toString()))) {
                                textView.setText(time);
                            } else {
                                showToast("请正确输入保修日期");
                            }
                        } else {
                            textView.setText(time);
                        }
                    }
                }
            });
            birthPopupWindow.showAtLocation(textView, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 10065) {
            if(resultCode == RESULT_OK) {
                final List<String> pathList = data.getStringArrayListExtra("select_result");
                // The picked paths appear in the list at once, while compression and summary
                // calculation run on a worker thread. A path's entry in mImageMap exists only
                // after that work finishes.
                image_list_view_verification_image.addImageListData(pathList);

                ThreadManager.getThreadProxyPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (pathList != null && pathList.size() > 0) {
                            for (String file : pathList) {
                                try {
                                    WatermarkBean watermarkBean = new WatermarkBean();
                                    watermarkBean.time = DateUtil.getCurrentTime();
                                    watermarkBean.latitude = BaseApplication.latitude;
                                    watermarkBean.longitude = BaseApplication.longitude;
                                    // Each photo is compressed with a watermark of the current
                                    // time and the app's stored coordinates. The summary of the
                                    // compressed file is stored against the original path, which
                                    // is the key the list and the save path use.
                                    String s = PictureUtil.getCompressedImagePath(file, "", watermarkBean, 1000);
                                    String imageSummary = ImageFileIdUtil.getSummaryByPath2(s);
                                    mImageMap.put(file, imageSummary);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
            }
        } else if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("result");
            setMeterSteelGrade(result);
            // 表钢号含特殊字符时只做提示
            if (!CheckUtil.checkBghMark(et_biaoganghao.getText().toString())) {
                showToast("请留意表钢号中含有特殊字符");
            }

            // A company picked in the popup takes precedence over the loaded code for the lookup,
            // matching the rule used on save.
            String tempCompanyCodeNo = companyCodeNo + "";
            if (payCompanyPositon != -1 && listCompanyPo != null) {
                tempCompanyCodeNo = listCompanyPo.get(payCompanyPositon).getCompanyCodeNo();
            }
            getSapMeterDataByTableSteelGrade(result, tempCompanyCodeNo);
        } else if (resultCode == 4) {
            if (data.getExtras() != null) {
                // The chosen type replaces any match from a scan or lookup, and showTable switches
                // the card-only rows to match its meter type.
                svcMeterTypePo = (SvcMeterTypePo) data.getSerializableExtra("type");
                tv_biaoliexing.setText(svcMeterTypePo.getMeterDescCodeNo() + ":" + svcMeterTypePo.getMeterDesc());
                setMeterDescCodeNo(svcMeterTypePo.getMeterDescCodeNo());
                showTable(svcMeterTypePo.getMeterType());
            }
        } else if (resultCode == 3) {
            protectionCardInfoPo = (EmpProtectionCardInfoPo) data.getSerializableExtra("protectionCardInfo");
            if (protectionCardInfoPo != null) {
                tv_fanghuka.setText("已安装");
            } else {
                tv_fanghuka.setText("无");
            }
        } else if (requestCode == 10026) {
            String uri = null;
            if (data != null) {
                uri = data.getStringExtra("filePath");
            }
            // 识别照片中的表读数
            if (uri != null && !TextUtils.isEmpty(uri)) {
                // The hint shows progress while the photo is recognized. An empty or "null"
                // response clears the field and shows the failure hint; a request failure shows
                // the time-out hint and leaves the text unchanged.
                tv_jibiaodushu.setHint(R.string.image_recognitioning);
                HttpRequestHelper.getInstance().meterNumberRecognition("https://api.example/v1/meter/meterNumberRecognition", this, null, new File(uri), new
                        RequestListener() {
                            @Override
                            public void requestSuccess(String url, String response, String request) {
                                String meterCodeNum = response;
                                if (meterCodeNum == null || meterCodeNum.equals("null") || TextUtils.isEmpty
                                        (meterCodeNum)) {
                                    tv_jibiaodushu.setText("");
                                    tv_jibiaodushu.setHint(R.string.image_recognition_failure);
                                } else {
                                    tv_jibiaodushu.setText(meterCodeNum);
                                }
                            }

                            @Override
                            public void requestFail(String url, String request, int what, String error) {
                                tv_jibiaodushu.setHint(R.string.image_recognition_time_out);
                            }
                        });
            }
        }
    }

    /*表钢号前三位不是厂商标识时，在前面拼接厂商标识*/
    private void setMeterSteelGrade(String result) {

        // The first three characters are compared with the vendor identifier of the current type.
        // A result under 28 characters that does not start with it gets the identifier prepended.
        // Example: identifier "XYZ" and scan "12345678" give "XYZ12345678"; "XYZ123" stays as it
        // is. A result of one or two characters is compared whole.
        String vendor = "" + result;
        if (result != null && result.length() > 2) {
            vendor = result.substring(0, 3);
        }
        if (result != null && result.length() < 28 && svcMeterTypePo != null && !TextUtils.isEmpty(svcMeterTypePo.getVendorIdent()) && !vendor.equals(svcMeterTypePo.getVendorIdent())) {
            et_biaoganghao.setText(svcMeterTypePo.getVendorIdent() + result + "");
        } else {
            et_biaoganghao.setText("" + result + "");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the countdown from posting button updates after the page is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_echange_new_table;
    }

    public String getMeterDescCodeNo() {
        return meterDescCodeNo;
    }

    public void setMeterDescCodeNo(String meterDescCodeNo) {
        this.meterDescCodeNo = meterDescCodeNo;
    }

    public String getGasType() {
        return gasType;
    }

    public void setGasType(String gasType) {
        this.gasType = gasType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Integer getInOutFlag() {
        return inOutFlag;
    }

    public void setInOutFlag(Integer inOutFlag) {
        this.inOutFlag = inOutFlag;
    }

    public String getMeterLocation() {
        return meterLocation;
    }

    public void setMeterLocation(String meterLocation) {
        this.meterLocation = meterLocation;
    }

    public String getInsertCardDirection() {
        return insertCardDirection;
    }

    public void setInsertCardDirection(String insertCardDirection) {
        this.insertCardDirection = insertCardDirection;
    }

    /**
     * Payload for the gold-card change, serialized with fastjson2 in goldReturnInfo. The getter
     * names define the JSON keys, so renaming them changes what the server receives.
     */
    class MeterParam {
        private com.pridezo.dataaccess.houseinfo.domain.EmpMeterInfoPo newMeterInfo;// 新表信息
        private MeterOperationHistoryPo newMeterOperateInfo;// 新表操作记录
        private MeterOperationHistoryPo oldMeterOperateInfo;// 旧表操作记录
        private EmpProtectionCardInfoPo protectionCardInfo;// 防护卡信息

        public com.pridezo.dataaccess.houseinfo.domain.EmpMeterInfoPo getNewMeterInfo() {
            return newMeterInfo;
        }

        public void setNewMeterInfo(com.pridezo.dataaccess.houseinfo.domain.EmpMeterInfoPo newMeterInfo) {
            this.newMeterInfo = newMeterInfo;
        }

        public MeterOperationHistoryPo getNewMeterOperateInfo() {
            return newMeterOperateInfo;
        }

        public void setNewMeterOperateInfo(MeterOperationHistoryPo newMeterOperateInfo) {
            this.newMeterOperateInfo = newMeterOperateInfo;
        }

        public MeterOperationHistoryPo getOldMeterOperateInfo() {
            return oldMeterOperateInfo;
        }

        public void setOldMeterOperateInfo(MeterOperationHistoryPo oldMeterOperateInfo) {
            this.oldMeterOperateInfo = oldMeterOperateInfo;
        }

        public EmpProtectionCardInfoPo getProtectionCardInfo() {
            return protectionCardInfo;
        }

        public void setProtectionCardInfo(EmpProtectionCardInfoPo protectionCardInfo) {
            this.protectionCardInfo = protectionCardInfo;
        }
    }

    /**
     * The code is compared as a string against MeterType.CARD. Only a card meter shows the
     * remaining-volume and base rows; hiding them does not clear their text.
     */
    private void showTable(int meterType) {
        if (MeterType.CARD.getCode().equals(meterType + "")) {
            rly_biaonieyuliang.setVisibility(View.VISIBLE);
            rly_yejingyongliang.setVisibility(View.VISIBLE);
        } else {
            rly_biaonieyuliang.setVisibility(View.GONE);
            rly_yejingyongliang.setVisibility(View.GONE);
        }
    }

    /**
     * Needs the turnover choice first when that row is visible, and returns without any message
     * when offline. A checked turnover box uses the turnover lookup, and everything else uses the
     * regular lookup.
     */
    private void getSapMeterDataByTableSteelGrade(String tableSteelGrade,String company) {
        if(rly_turnover_table.getVisibility() == View.VISIBLE && cb_turnover_table_no.isChecked() == false && cb_turnover_table_yes.isChecked() == false){
            showToast("请先维护是否为周转表");
            return;
        }
        if (!NetStateUtil.checkNet(this)) {
            return;
        }

        if(rly_turnover_table.getVisibility() == View.VISIBLE && cb_turnover_table_yes.isChecked() == true){//调周转表的新接口
            getNewSapMeterData(tableSteelGrade,company);
        } else {//否则调老接口
            getOldSapMeterData(tableSteelGrade,company);
        }
    }

    //从新接口获取周转表信息
    private void getNewSapMeterData(final String tableSteelGrade, String companyCodeNo) {
        // Result status "1" applies the returned data. Status "2" means the steel grade is held by
        // another house, and a dialog names that house code. Any other status, or an unparsable
        // response, changes nothing.
        CustomProgress.openprogress(this);

        HttpRequestHelper.getInstance().getTurnoverOfMeterInfo(this, TAG_VELLOY, tableSteelGrade, companyCodeNo, new RequestListener() {
            @Override
            public void requestSuccess(String url, String result, String json) {
                CustomProgress.closeprogress();
                MeterSapBean meterSapBean = JsonUtils.object(result, MeterSapBean.class);
                if (meterSapBean != null) {
                    if ("1".equals(meterSapBean.getMeterStatus())) {//表状态为1,正常的数据
                        setMeterTypeInfo(meterSapBean,tableSteelGrade);
                    } else if("2".equals(meterSapBean.getMeterStatus())) {//该表已被其他房产占用
                        String message = "当前表钢号已被【" + meterSapBean.getSourceHouseCodeNo() + "】占用，\n暂不支持安装，请更换表钢号~~";
                        DialogViewUtils.showDialog1Button1(mContext, "温馨提示", message, null);
                    }
                }
            }
            @Override
            public void requestFail(String url, String request, int what, String error) {
                showToast(error);
                CustomProgress.closeprogress();
            }
        });
    }


    //从老接口获取其它表信息
    private void getOldSapMeterData(final String tableSteelGrade, String companyCodeNo) {
        // Applies any parsed response directly, with no status check. Failures show the server
        // error, and the progress dialog is closed on both paths.
        CustomProgress.openprogress(this);
        HttpRequestHelper.getInstance().getSapMeterDataByTableSteelGrade("https://api.example/v1/meter/sap/getMaterialNoAndMakeYearMonthByRealSteelGrade", this, TAG_VELLOY, tableSteelGrade, companyCodeNo, new RequestListener() {
            @Override
            public void requestSuccess(String url, String result, String json) {
                CustomProgress.closeprogress();
                MeterSapBean meterSapBean = JsonUtils.object(result, MeterSapBean.class);
                if (meterSapBean != null) {
                    setMeterTypeInfo(meterSapBean,tableSteelGrade);
                }
            }

            @Override
            public void requestFail(String url, String request, int what, String error) {
                showToast(error);
                CustomProgress.closeprogress();
            }
        });
    }

    /**
     * Resolves the material number to a meter type and, when found, sets it before calling
     * setMeterSteelGrade, which reads this.svcMeterTypePo to add the vendor prefix. A turnover
     * meter also takes the reading, production date and turnover number; otherwise only the
     * production month is filled.
     */
    private void setMeterTypeInfo(MeterSapBean meterSapBean,String tableSteelGrade) {
        if (StringUtils.isNotEmpty(meterSapBean.getMaterialNo())) {
            SvcMeterTypePo svcMeterTypePo = iMeterInfoService.findMeterDescCodeNo(meterSapBean.getMaterialNo());
            if (svcMeterTypePo != null) {
                this.svcMeterTypePo = svcMeterTypePo;
                tv_biaoliexing.setText(svcMeterTypePo.getMeterDescCodeNo() + ":" + svcMeterTypePo.getMeterDesc());
                setMeterDescCodeNo(svcMeterTypePo.getMeterDescCodeNo());
                showTable(svcMeterTypePo.getMeterType());
                setMeterSteelGrade(tableSteelGrade);
            }
        }

        if(rly_turnover_table.getVisibility() == View.VISIBLE && cb_turnover_table_yes.isChecked() == true) {//周转表
            if (StringUtils.isNotEmpty(meterSapBean.getMechanicalMeterBase())) {
                tv_jibiaodushu.setText(meterSapBean.getMechanicalMeterBase());
            }
            if (StringUtils.isNotEmpty(meterSapBean.getMadeDate())) {
                tv_shengchanriqi.setText(meterSapBean.getMadeDate());//周转表的时候，设置生产日期
            }
            turnoverMeterNo = meterSapBean.getTurnoverMeterNo();
        } else {
            if (StringUtils.isNotEmpty(meterSapBean.getMakeYearMonth())) {
                tv_shengchanriqi.setText(meterSapBean.getMakeYearMonth());
            }
        }
    }

    /**
     * Starts one timer that ticks immediately and then every second. A call while the timer exists
     * does nothing, so repeated submissions cannot stack timers.
     */
    private void checkPayState() {
        if (mTimer != null) {
            return;
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handleBtnState();
            }
        }, 0, 1000);
    }

    /**
     * The timer thread cannot touch views, so each tick runs on the UI thread. From mTime 30 the
     * button shows the remaining seconds and stays disabled; at 0 the timer is cancelled and
     * cleared and setBtnState restores the normal state.
     */
    private void handleBtnState() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTime > 0) {
                    btnCancleOrder.setText("确定（" + mTime + "s）");
                    btnCancleOrder.setButtonState(false);
                    mTime--;
                } else {
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                    btnCancleOrder.setText("确定");
                    setBtnState();
                }
            }
        });
    }
    /**
     * The picker may add only the free slots, four minus the images already listed, which matches
     * setImageMaxSize(4). Example: two images listed leaves two more. The selection returns on
     * request code 10065.
     */
    private void toCamer() {
        PermissionUtil.requestReadExternalStoragePermissions(this, new PermissionUtil.RequestCameraListener
            () {
            @Override
            public void agreed() {

                PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true); // 显示拍照
                // 最多选择图片个数
                intent.setMaxTotal(4
                        - image_list_view_verification_image.getImageData().size());
                startActivityForResult(intent, 10065);
            }
        });
    }

    //生产日期与检定日期校验
    private boolean isVerificationDate() {
        // True only when both date rows are visible and filled and the verification date is
        // strictly earlier than the production date. Equal dates pass, and so does any empty or
        // hidden field.
        return rly_shengchanriqi.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(tv_shengchanriqi.getText()) &&
                rly_verification_date.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(tv_verification_date.getText())
                && DateUtil.getDate(tv_verification_date.getText().toString()).before(DateUtil.getDate(tv_shengchanriqi.getText().toString()));
    }
}
