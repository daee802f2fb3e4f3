/*
 * Collects the details of one gas meter for a house property and either hands them back to the
 * calling screen or saves them. The caller's extras are read first; the form is then wired up and
 * filled with defaults, or with an existing record when the caller is the meter editor fragment.
 * Tapping a row opens a list popup, a date popup or a sub-screen. The shared fields `state` and
 * `integerDate` tell the single selection callbacks which field a choice belongs to. When the
 * completion button is pressed, two meter records (`edit` and `empMeterInfoPos`) are built from
 * the form. They are returned as a result, saved locally, or sent to a remote create-then-query
 * pair whose callbacks store the server's copy. A text watcher on the required fields turns the
 * completion button's clickable style on or off.
 */
package com.pridezo.emp.ui.order.customer.meter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.MeterInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.houseinfo.service.IMeterInfoService;
import com.pridezo.dataaccess.basedata.domain.EmpProtectionCardInfoPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.PayCompanyPo;
import com.pridezo.dataaccess.basedata.domain.SvcMeterTypePo;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.enums.InOrOutFlag;
import com.pridezo.dataaccess.enums.InsertCardDirection;
import com.pridezo.dataaccess.enums.InstallMeterType;
import com.pridezo.dataaccess.enums.InstallState;
import com.pridezo.dataaccess.enums.MeterStatus;
import com.pridezo.dataaccess.enums.MeterType;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.houseinfo.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.capture.CaptureActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.utils.CheckUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.StringUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.utils.ViewUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.BirthPopupWindow;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.lib.Constants.SpConstants;
import com.pridezo.lib.utils.PermissionUtil;
import com.pridezo.lib.utils.SpUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 新建完整表信息界面
 */
public class AddMeterMessageEditerActivity extends BaseActivity implements MyPopuwindow.OnPopClickListener, RequestListener {
    /**
     * Completion button. It starts unclickable, and afterTextChanged sets its clickable style once
     * every required field holds a real value.
     */
    @BindView(R.id.btnCancleOrder)
    Button btnCancleOrder;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_state)
    TextView tv_state;// 使用状态
    @BindView(R.id.rly_state)
    RelativeLayout rly_state; // 使用状态

    @BindView(R.id.rly_yongqileixing)
    RelativeLayout rly_yongqileixing; // 用气类型
    @BindView(R.id.tv_yongqileixing)
    TextView tv_yongqileixing;// 用气类型

    @BindView(R.id.tv_biaoliexing)
    TextView tv_biaoliexing;// 表类型
    @BindView(R.id.rly_biaoliexing)
    RelativeLayout rly_biaoliexing; //表类型
    @BindView(R.id.rly_anzhuangriqi)
    RelativeLayout rly_anzhuangriqi;
    @BindView(R.id.tv_anzhuangriqi)
    TextView tv_anzhuangriqi;// 安装日期
    @BindView(R.id.tv_left)
    TextView tv_left;//保修期左
    @BindView(R.id.tv_right)
    TextView tv_right;// 保修期右
    /**
     * Steel number, typed by hand or filled from a scan in onActivityResult. It is a required
     * field, and it is the only field whose watcher runs the special-character check.
     */
    @BindView(R.id.et_biaoganghao)
    EditText et_biaoganghao;//国标表钢号
    @BindView(R.id.rly_jiaofeigongsi)
    RelativeLayout rly_jiaofeigongsi;
    @BindView(R.id.tv_jiaofeigongsi)
    TextView tv_jiaofeigongsi;// 缴费公司
    @BindView(R.id.rly_biaoshi)
    RelativeLayout rly_biaoshi;
    @BindView(R.id.tv_biaoshi)
    TextView tv_biaoshi;//表识
    @BindView(R.id.rly_weizhi)
    RelativeLayout rly_weizhi;
    @BindView(R.id.rly_subject_flag)
    RelativeLayout rly_subject_flag;
    @BindView(R.id.subject_flag)
    TextView subject_flag;
    @BindView(R.id.tv_subject_flag)
    TextView tv_subject_flag;
    @BindView(R.id.tv_weizhi)
    TextView tv_weizhi;//表位置
    /**
     * Mechanical reading. ViewUtil limits it to one decimal, it is required for completion, and on
     * save its text is parsed into a BigDecimal.
     */
    @BindView(R.id.tv_jibiaodushu)
    EditText tv_jibiaodushu;//机表读数
    @BindView(R.id.rly_fanghuka)
    RelativeLayout rly_fanghuka;
    @BindView(R.id.tv_fanghuka)
    TextView tv_fanghuka;//防护卡
    @BindView(R.id.rly_fangxiang)
    RelativeLayout rly_fangxiang;
    @BindView(R.id.tv_fangxiang)
    TextView tv_fangxiang;//方向
    @BindView(R.id.rly_zhangbiaoliexing)
    RelativeLayout rly_zhangbiaoliexing;//装表类型
    @BindView(R.id.tv_zhangbiaoliexing)
    TextView tv_zhangbiaoliexing;// 装表类型
    @BindView(R.id.rly_biaonieyuliang)
    RelativeLayout rly_biaonieyuliang;
    @BindView(R.id.tv_biaonieyuliang)
    EditText tv_biaonieyuliang;//表捏余量
    @BindView(R.id.tv_baoxiuqi)
    TextView tv_baoxiuqi;//保修期
    @BindView(R.id.rly_yejingyongliang)
    RelativeLayout rly_yejingyongliang;
    @BindView(R.id.tv_yejingyongliang)
    EditText tv_yejingyongliang;//液晶用量
    @BindView(R.id.tv_prduction_date_select)
    TextView tv_prduction_date_select;
    @BindView(R.id.rly_prduction_date)
    RelativeLayout rly_prduction_date;
    @BindView(R.id.rly_table_payment_nub)
    RelativeLayout rly_table_payment_nub;
    @BindView(R.id.tv_table_payment_nub)
    TextView tv_table_payment_nub;
    @BindView(R.id.rly_install_state)
    RelativeLayout rly_install_state;
    @BindView(R.id.tv_install_state)
    TextView tv_install_state;
    int meterId;
    /**
     * Refilled by every getData() call. The company list has no placeholder entry, so a popup
     * index maps straight to the same index here.
     */
    List<PayCompanyPo> listCompanyPo;
    /**
     * Refilled by getData1(). Its label list starts with "请选择", so a popup index i maps to element
     * i-1 here.
     */
    List<SysDictionaryPo> listLoction;
    /**
     * Refilled by getSubjectFlagData(). Its label list starts with "请选择", so a popup index i maps
     * to element i-1 here.
     */
    List<SysDictionaryPo> listSubjectFlag;
    List<SysDictionaryPo> listType;
    /**
     * Usage-status enum values from getData3(). Their labels have no placeholder, so popup indexes
     * map one to one.
     */
    List<MeterStatus> listState;
    /**
     * In/out flag enum values from getData4(). Their labels are offset by one placeholder entry.
     */
    List<InOrOutFlag> listIdentification;
    List<InsertCardDirection> listDirection;
    List<InstallMeterType> listInstallMeterType;
    /**
     * Install-state values from getData8(). Their labels are offset by one placeholder entry, and
     * index 0 stores an install state of 0.
     */
    List<InstallState> installStates;
    /**
     * Every popup reports to this activity's onClick(int). The field a choice fills is decided by
     * `state`, not by which popup raised it.
     */
    MyPopuwindow pop1;
    MyPopuwindow pop2;
    MyPopuwindow pop3;
    MyPopuwindow pop4;
    MyPopuwindow pop5;
    MyPopuwindow pop9;
    MyPopuwindow pop6;
    MyPopuwindow pop7, pop8;
    private String gasType;//用气类型
    /**
     * Usage-status code saved as the status of both records. It defaults to the installed code and
     * changes when a state 4 choice is made.
     */
    private int status;
    private Integer inOutFlag;//表识
    private String meterLocation;//表位置
    private String subjectFlag;//科目标识
    private String insertCardDirection;//插卡方向
    private String meterDescCodeNo;//表类型
    private String meterDesc;//表描述
    /**
     * Selects the branch of the shared date callback: 0 is the install date, 1 the warranty start,
     * 2 the warranty end and 3 the production date.
     */
    int integerDate;
    /**
     * Meter type returned by SearchTableTypeActivity under result code 4. When it is set, the save
     * copies the type fields from it. When it is null, they come from empMeterInfoPo instead. It
     * also supplies the vendor prefix added to scanned codes.
     */
    SvcMeterTypePo svcMeterTypePo;
    IMeterInfoService iMeterInfoService;
    /**
     * The last list picker that was opened: 1 company, 2 location, 3 gas type, 4 usage status, 5
     * in/out flag, 7 card direction, 8 install meter type, 9 install state, 10 subject flag. It is
     * set even when no popup appears.
     */
    int state;
    /**
     * Filled from the "new" extra of a result code 3 return. It is the card the save attaches to
     * `edit`.
     */
    EmpProtectionCardInfoPo protectionCardInfoPo;// 保存防护卡信息
    /**
     * Filled from an incoming record or from the "protectionCardInfo" extra of a result code 3
     * return. It is handed to ProtectionCardEditerActivity when that screen is opened.
     */
    EmpProtectionCardInfoPo protectionCardInfo;
    @BindView(R.id.et_biaoganghaos)
    TextView et_biaoganghaos;
    @BindView(R.id.tv_biaoliexings)
    TextView tv_biaoliexings;
    @BindView(R.id.tv_anzhuangriqis)
    TextView tv_anzhuangriqis;
    @BindView(R.id.tv_jiaofeigongsis)
    TextView tv_jiaofeigongsis;
    @BindView(R.id.tv_biaoshis)
    TextView tv_biaoshis;
    @BindView(R.id.tv_weizhis)
    TextView tv_weizhis;
    @BindView(R.id.tv_fanghukas)
    TextView tv_fanghukas;
    @BindView(R.id.tv_fangxiangs)
    TextView tv_fangxiangs;
    @BindView(R.id.tv_yongqileixings)
    TextView tv_yongqileixings;
    /**
     * Record in the house-info domain type, built fresh on each completion. It is what gets saved
     * locally, posted to the create request, and returned as "meterInfoEntity".
     */
    EmpMeterInfoPo edit;
    /**
     * Record received as the "meterInfoEntity" extra. It fills the form in prefill mode, and the
     * save falls back on it for the special contract number and the meter type fields.
     */
    private com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo empMeterInfoPo;

    /**
     * Code of the chosen pay company. It is written to shared preferences on completion, so the
     * next screen opened starts with the same company.
     */
    String companyCodeNo;
    /**
     * Install-state code. It defaults to the pocketwatch code, is replaced by the incoming record
     * in prefill mode, and becomes 0 when the placeholder is picked.
     */
    private Integer installState;
    private boolean isFromMeterFrag;/*- 是否从计量表信息页面创建*/
    /**
     * Returned unchanged as "position" in fragment mode, so the caller can tell which of its
     * entries the result belongs to.
     */
    int position;
    /**
     * Meter type code from the extras. Prefill compares it with MeterType.ORDINARY to decide which
     * smart-meter rows to show.
     */
    String type;
    BirthPopupWindow birthPopupWindow;
    boolean flag = false;
    /**
     * Property id that the save stores on `edit` and uses to look up the property record. The
     * remote callbacks also send it with the query and stamp it on the server's copy.
     */
    String housePropertyId = "";

    /**
     * Copies the caller's extras into fields that initViewsAndEvents and the completion branch
     * read later. Bundle.getString gives null for any missing key.
     */
    @Override
    protected void initByBundle(Bundle extras) {
        housePropertyId = extras.getString("housePropertyId");
        type = extras.getString("type");
        empMeterInfoPo = (com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo) extras.getSerializable("meterInfoEntity");
        // Fragment mode is on only when "from" is exactly "MeterEditerFragment". In that mode
        // completion returns a result instead of saving.
        isFromMeterFrag = "MeterEditerFragment".equals(extras.getString("from"));
        position = extras.getInt("position");
    }

    /**
     * Binds every row to onClick(View) and creates the popups. It attaches watchers to the
     * required fields and sets defaults. It then overwrites those defaults from the incoming
     * record when in fragment mode.
     */
    @Override
    protected void initViewsAndEvents() {
        setTitleString("表计信息");
        iMeterInfoService = ServiceFactory.getService(MeterInfoServiceImpl.class);

        // Under old master data the subject-flag row is hidden. isMustSelectSubject then passes,
        // so the hidden field never keeps the completion button off.
        if (BaseApplication.getInstance().isOldMasterData()) {
            rly_subject_flag.setVisibility(View.GONE);
        }
        rly_state.setOnClickListener(this);
        rly_yongqileixing.setOnClickListener(this);
        rly_biaoliexing.setOnClickListener(this);
        iv.setOnClickListener(this);
        rly_anzhuangriqi.setOnClickListener(this);
        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        rly_jiaofeigongsi.setOnClickListener(this);
        rly_biaoshi.setOnClickListener(this);
        rly_weizhi.setOnClickListener(this);
        rly_subject_flag.setOnClickListener(this);
        rly_fanghuka.setOnClickListener(this);
        rly_fangxiang.setOnClickListener(this);
        rly_zhangbiaoliexing.setOnClickListener(this);
        rly_prduction_date.setOnClickListener(this);
        // Nine popups are created, each reporting to this activity. The field a selection fills
        // depends on `state` when it arrives.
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
        pop9 = new MyPopuwindow();
        pop9.setOnPopClickListener(this);
        pop6 = new MyPopuwindow();
        pop6.setOnPopClickListener(this);
        pop7 = new MyPopuwindow();
        pop7.setOnPopClickListener(this);
        pop8 = new MyPopuwindow();
        pop8.setOnPopClickListener(this);
        rly_install_state.setOnClickListener(this);
        btnCancleOrder.setOnClickListener(this);
        // Starting unclickable means completion stays unavailable until the watcher has seen every
        // required field filled.
        btnCancleOrder.setClickable(false);
        // Each required field gets its own watcher, so a change to any one of them re-runs the
        // full required-field check.
        tv_state.addTextChangedListener(new CustomerTextWatcher(tv_state));
        tv_jiaofeigongsi.addTextChangedListener(new CustomerTextWatcher(tv_jiaofeigongsi));
        et_biaoganghao.addTextChangedListener(new CustomerTextWatcher(et_biaoganghao));
        tv_yongqileixing.addTextChangedListener(new CustomerTextWatcher(tv_yongqileixing));
        tv_biaoliexing.addTextChangedListener(new CustomerTextWatcher(tv_biaoliexing));
        tv_left.addTextChangedListener(new CustomerTextWatcher(tv_left));
        tv_right.addTextChangedListener(new CustomerTextWatcher(tv_right));
        tv_anzhuangriqi.addTextChangedListener(new CustomerTextWatcher(tv_anzhuangriqi));
        tv_jibiaodushu.addTextChangedListener(new CustomerTextWatcher(tv_jibiaodushu));
        tv_weizhi.addTextChangedListener(new CustomerTextWatcher(tv_weizhi));
        tv_subject_flag.addTextChangedListener(new CustomerTextWatcher(tv_subject_flag));
        tv_biaoshi.addTextChangedListener(new CustomerTextWatcher(tv_biaoshi));

        // The hint text and the ViewUtil rule match each other: all three numeric fields accept at
        // most one decimal place, which the BigDecimal parsing on save relies on.
        tv_jibiaodushu.setHint("仅支持录入1位小数，请输入");
        tv_biaonieyuliang.setHint("仅支持录入1位小数，请输入");
        tv_yejingyongliang.setHint("仅支持录入1位小数，请输入");
        ViewUtil.setEditTextRule(tv_jibiaodushu, 1);
        ViewUtil.setEditTextRule(tv_biaonieyuliang, 1);
        ViewUtil.setEditTextRule(tv_yejingyongliang, 1);
        // The default label and its status code are set together, so a save made without touching
        // the usage picker still sends a matching code.
        tv_state.setText("正常使用");
        setStatus(MeterStatus.installed.getCode());
        // Reuses the company stored by the last completion. The code is looked up so the label can
        // show the company name. If the lookup finds nothing, both the label and companyCodeNo
        // stay unset.
        if (!TextUtils.isEmpty(SpUtil.getShareData(SpConstants.COMPANY_CODE_NO))) {
            PayCompanyPo po = iMeterInfoService.findPayCompanyByCode(SpUtil.getShareData(SpConstants.COMPANY_CODE_NO));
            if (po != null) {
                tv_jiaofeigongsi.setText(po.getCompanyName());
                companyCodeNo = po.getCompanyCodeNo();
            }
        }
        // The default install state is shown through its description, looked up from the code by
        // InstallState.parseMeterStatus.
        installState = InstallState.pocketwatch.getCode();
        tv_install_state.setText(InstallState.parseMeterStatus(installState).getDescription());
        /*- 从计量表信息页面进入时回显已有表计信息*/
        if (isFromMeterFrag && null != empMeterInfoPo) {
            setStatus(empMeterInfoPo.getStatus());//使用状态
            installState = empMeterInfoPo.getInstallStatus();//安装状态
            // This call must come after installState is assigned, because setReplacementState
            // looks up the label for the current field value.
            setReplacementState();
            setGasType(empMeterInfoPo.getUseGasType());
            setMeterDescCodeNo(empMeterInfoPo.getMeterDescCodeNo());
            setMeterDesc(empMeterInfoPo.getMeterDesc());
            setMeterLocation(empMeterInfoPo.getMeterLocation());
            setInOutFlag(empMeterInfoPo.getInOutFlag());
            companyCodeNo = empMeterInfoPo.getComanyCodeNo();
            tv_state.setText(empMeterInfoPo.getStatusName());
            tv_yongqileixing.setText(empMeterInfoPo.getGasTypeName());
            // Builds the label as "code:description", the same format the meter type screen's
            // result produces in onActivityResult.
            tv_biaoliexing.setText(empMeterInfoPo.getMeterDescCodeNo() + ":" + empMeterInfoPo.getMeterDesc());
            et_biaoganghao.setText(empMeterInfoPo.getRealSteelGrade());
            tv_anzhuangriqi.setText(empMeterInfoPo.getInstallDateFmt());
            tv_left.setText(empMeterInfoPo.getWarrantyBeginDateFmt());
            tv_right.setText(empMeterInfoPo.getWarrantyEndDateFmt());
            tv_jiaofeigongsi.setText(empMeterInfoPo.getComanyCodeNoName());
            tv_biaoshi.setText(empMeterInfoPo.getInOutFlagName());
            tv_weizhi.setText(empMeterInfoPo.getMeterLocationName());
            tv_subject_flag.setText(empMeterInfoPo.getMeterSubjectFlagName());
            tv_jibiaodushu.setText("" + empMeterInfoPo.getLastMechanicalMeterCount());
            // The card label reads "已安装" (installed) only when the record carries a card, and that
            // card is kept so the card screen can show it.
            if (empMeterInfoPo.getProtectionCardInfo() != null) {
                tv_fanghuka.setText("已安装");
                protectionCardInfo = empMeterInfoPo.getProtectionCardInfo();
            } else {
                tv_fanghuka.setText("无");
            }
            if (!StringUtil.isEmpty(empMeterInfoPo.getSpecialContractNo())) {
                tv_table_payment_nub.setText(empMeterInfoPo.getSpecialContractNo());
            } else {
                tv_table_payment_nub.setText("无");
            }
            // Ordinary meters hide the card direction, remaining volume and LCD usage rows. Any
            // other type shows the two volume rows and fills them when the record has values.
            if (type.equals(MeterType.ORDINARY.getCode())) {//机表
                rly_fangxiang.setVisibility(View.GONE);
                rly_biaonieyuliang.setVisibility(View.GONE);
                rly_yejingyongliang.setVisibility(View.GONE);
            } else {
                // The direction row appears only under old master data, so for other data the
                // remaining volume and LCD usage rows are the only ones revealed.
                showCardFX();
                rly_biaonieyuliang.setVisibility(View.VISIBLE);
                rly_yejingyongliang.setVisibility(View.VISIBLE);
                setInsertCardDirection(empMeterInfoPo.getInsertCardDirection());
                tv_fangxiang.setText(empMeterInfoPo.getInsertCardDirectionName());
                if (empMeterInfoPo.getElecMeterRemainVolume() != null) {
                    tv_biaonieyuliang.setText("" + empMeterInfoPo.getElecMeterRemainVolume());
                }
                if (empMeterInfoPo.getElecMeterBase() != null) {
                    tv_yejingyongliang.setText("" + empMeterInfoPo.getElecMeterBase());
                }
            }
        }
    }

    /**
     * 插卡方向仅在老主数据下显示
     */
    private void showCardFX() {
        // When not under old master data this does nothing, so the row keeps the visibility the
        // layout or showTable(false) gave it.
        if (BaseApplication.getInstance().isOldMasterData()) {
            rly_fangxiang.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The base class handles the tap first. The switch then opens a picker, a date popup or a
     * sub-screen, or runs completion. The first Bundle is used only by the branches that replace
     * it.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.rly_state://使用状态
                // Each getData call queries the service again and replaces the matching cache
                // list. The index later passed to onClick(int) is read against the list from the
                // latest call.
                if (getData3() != null && getData3().size() != 0) {
                    pop1.setData(getData3());
                    pop1.setLocation(v);
                } else {
                    ToastAlone.showToastShort(AddMeterMessageEditerActivity.this, "暂无使用状态");
                }
                // `state` is set even when the list was empty and no popup appeared. A later
                // selection is still routed by the most recently set value.
                state = 4;
                break;
            case R.id.rly_anzhuangriqi://安装日期
                // Mode 0 makes the date callback reject any install date that fails
                // DateUtil.compareDate against the current time.
                integerDate = 0;
                selectTime(tv_anzhuangriqi);
                break;
            case R.id.rly_jiaofeigongsi://缴费公司

                // The company list carries no placeholder, so an empty service result actually
                // reaches the toast here.
                if (getData() != null && getData().size() != 0) {
                    pop3.setData(getData());
                    pop3.setLocation(v);
                } else {
                    ToastAlone.showToastShort(AddMeterMessageEditerActivity.this, "暂无缴费公司");
                }
                state = 1;
                break;
            case R.id.rly_weizhi:
                // getData1 always starts with the placeholder, so its size is at least 1 and the
                // popup opens even when the service returns no locations.
                if (getData1() != null && getData1().size() != 0) {
                    pop5.setData(getData1());
                    pop5.setLocation(v);
                } else {
                    ToastAlone.showToastShort(AddMeterMessageEditerActivity.this, "暂无表计位置");
                }
                state = 2;
                break;
            case R.id.rly_yongqileixing:
                if (getData2() != null && getData2().size() != 0) {
                    pop2.setData(getData2());
                    pop2.setLocation(v);
                } else {
                    ToastAlone.showToastShort(AddMeterMessageEditerActivity.this, "暂无用气类型");
                }
                state = 3;
                break;
            case R.id.rly_biaoshi:
                if (getData4() != null && getData4().size() != 0) {
                    pop4.setData(getData4());
                    pop4.setLocation(v);
                } else {
                    ToastAlone.showToastShort(AddMeterMessageEditerActivity.this, "暂无标识");
                }
                state = 5;
                break;
            case R.id.rly_fangxiang:
                if (getData6() != null && getData6().size() != 0) {
                    pop6.setData(getData6());
                    pop6.setLocation(v);
                } else {
                    ToastAlone.showToastShort(AddMeterMessageEditerActivity.this, "暂无插卡方向");
                }
                state = 7;
                break;
            case R.id.rly_zhangbiaoliexing:
                if (getData7() != null && getData7().size() != 0) {
                    pop7.setData(getData7());
                    pop7.setLocation(v);
                } else {
                    ToastAlone.showToastShort(AddMeterMessageEditerActivity.this, "暂无装表类型");
                }

                state = 8;
                break;
            case R.id.rly_install_state:
                if (getData8() != null && getData8().size() != 0) {
                    pop6.setData(getData8());
                    pop6.setLocation(v);
                } else {
                    ToastAlone.showToastShort(AddMeterMessageEditerActivity.this, "暂无安装状态");
                }
                // Mode 9 makes onClick(int) treat index 0 as the placeholder, which stores an
                // install state of 0.
                state = 9;
                break;
            case R.id.rly_subject_flag:
                if (getSubjectFlagData() != null && getSubjectFlagData().size() != 0) {
                    pop9.setData(getSubjectFlagData());
                    pop9.setLocation(v);
                } else {
                    ToastAlone.showToastShort(AddMeterMessageEditerActivity.this, "暂无科目确定标识");
                }

                state = 10;
                break;
            case R.id.rly_prduction_date://生产日期
                // Mode 3 makes the date callback write only to the production date label. The view
                // passed in serves just as the popup's anchor.
                integerDate = 3;
                selectTime(tv_anzhuangriqi);
                break;
            case R.id.tv_left:
                // Picking the warranty start sets mode 1, so the callback checks the chosen day
                // against the warranty end once an end date exists.
                integerDate = 1;
                selectTime(tv_left);
                break;
            case R.id.tv_right:
                integerDate = 2;
                selectTime(tv_right);
                break;
            case R.id.rly_biaoliexing:
                // The current label is passed as "type". The chosen type comes back under result
                // code 4, and onActivityResult switches on that result code, not on request code
                // 4.
                bundle = new Bundle();
                bundle.putString("type", tv_biaoliexing.getText().toString());
                readyGoForResult(SearchTableTypeActivity.class, 4, bundle);
                break;
            case R.id.iv:
                // A meter type must be chosen before scanning, because the scan handler may prefix
                // the result with the chosen type's vendor identifier.
                if (tv_biaoliexing.getText().toString().equals("请选择") || tv_biaoliexing.getText().toString().trim().length() <= 0) {
                    showToast("请先选择表类型");
                    return;
                }
                // The scanner opens only after camera permission is granted, with entry type "3".
                // Its text comes back as a RESULT_OK result carrying a "result" extra.
                PermissionUtil.requestCameraPermissions(this, new PermissionUtil.RequestCameraListener() {
                    @Override
                    public void agreed() {
                        Intent intent = new Intent(mContext, CaptureActivity.class);
                        intent.putExtra("entry_type", "3");
                        startActivityForResult(intent, 1);
                    }
                });

                break;
            case R.id.rly_fanghuka://防护卡
                bundle = new Bundle();
                // The card screen gets the "new" install marker plus any card already held. It
                // answers with result code 3, which onActivityResult reads into the two card
                // fields.
                bundle.putString("install", "new");
                bundle.putSerializable("protectionCardInfo", protectionCardInfo);
                readyGoForResult(ProtectionCardEditerActivity.class, 2, bundle);

                break;
            case R.id.btnCancleOrder://完成
                // The warranty range is checked only when both ends have been picked:
                // DateUtil.compareDate is called with the end date first, and a false result stops
                // completion with a toast.
                if (!(tv_right.getText().toString().equals("请选择") || tv_left.getText().toString().equals("请选择"))) {
                    if (DateUtil.compareDate(DateUtil.getDate(tv_right.getText().toString()), DateUtil.getDate(tv_left.getText().toString()))) {
                        // 保修期合法，继续保存
                    } else {
                        showToast("请输入正确的保修期");
                        return;
                    }
                }
                // Two records are filled in parallel. `edit` carries the codes used for saving,
                // while empMeterInfoPos also carries display names and formatted dates for the
                // caller's list.
                edit = new EmpMeterInfoPo();
                com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo empMeterInfoPos = new com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo();
                if (String.valueOf(housePropertyId) != null) {
                    if (StringUtils.isNotEmpty(housePropertyId)) {
                        edit.setHousePropertyId(housePropertyId);
                    }
                }

                // An empty field leaves its setters uncalled, so the matching property keeps
                // whatever a new record starts with.
                if (!TextUtils.isEmpty(et_biaoganghao.getText().toString())) {
                    edit.setRealSteelGrade(et_biaoganghao.getText().toString());
                    empMeterInfoPos.setRealSteelGrade(et_biaoganghao.getText().toString());
                }

                if (!TextUtils.isEmpty(tv_biaonieyuliang.getText().toString())) {
                    // The text is parsed as a BigDecimal. The one-decimal input rule means an
                    // entry such as "12.5" becomes 12.5 with scale 1.
                    edit.setElecMeterRemainVolume(new BigDecimal(tv_biaonieyuliang.getText().toString()));
                    empMeterInfoPos.setElecMeterRemainVolume(new BigDecimal(tv_biaonieyuliang.getText().toString()));
                }
                if (!TextUtils.isEmpty(tv_yejingyongliang.getText().toString())) {
                    empMeterInfoPos.setElecMeterBase(new BigDecimal(tv_yejingyongliang.getText().toString()));
                    edit.setElecMeterBase(new BigDecimal(tv_yejingyongliang.getText().toString()));
                }
                if (!TextUtils.isEmpty(tv_jibiaodushu.getText().toString())) {
                    empMeterInfoPos.setLastMechanicalMeterCount(new BigDecimal(tv_jibiaodushu.getText().toString()));
                    edit.setLastMechanicalMeterCount(new BigDecimal(tv_jibiaodushu.getText().toString()));
                    // The last read time is taken from the install date, and only when a
                    // mechanical reading was entered.
                    empMeterInfoPos.setLastReadMeterTime(DateUtil.getDate(tv_anzhuangriqi.getText().toString()));
                    edit.setLastReadMeterTime(DateUtil.getDate(tv_anzhuangriqi.getText().toString()));
                    empMeterInfoPos.setLastReadMeterTimeFmt(tv_anzhuangriqi.getText().toString());
                }
                if (!TextUtils.isEmpty(tv_anzhuangriqi.getText().toString())) {
                    empMeterInfoPos.setInstallDateFmt(tv_anzhuangriqi.getText().toString());
                    empMeterInfoPos.setInstallDate(DateUtil.getDate(tv_anzhuangriqi.getText().toString()));
                    edit.setInstallDate(DateUtil.getDate(tv_anzhuangriqi.getText().toString()));
                }
                if (!TextUtils.isEmpty(tv_left.getText().toString())) {
                    empMeterInfoPos.setWarrantyBeginDateFmt(tv_left.getText().toString());
                    empMeterInfoPos.setWarrantyBeginDate(DateUtil.getDate(tv_left.getText().toString()));
                    edit.setWarrantyBeginDate(DateUtil.getDate(tv_left.getText().toString()));
                }
                if (!TextUtils.isEmpty(tv_right.getText().toString())) {
                    empMeterInfoPos.setWarrantyEndDateFmt(tv_right.getText().toString());
                    empMeterInfoPos.setWarrantyEndDate(DateUtil.getDate(tv_right.getText().toString()));
                    edit.setWarrantyEndDate(DateUtil.getDate(tv_right.getText().toString()));
                }
                if (!TextUtils.isEmpty(tv_jiaofeigongsi.getText().toString())) {
                    empMeterInfoPos.setComanyCodeNoName(tv_jiaofeigongsi.getText().toString());
                    empMeterInfoPos.setComanyCodeNo(companyCodeNo);

                    edit.setComanyCodeNo(companyCodeNo);
                }

                // When a record came in, its special contract number is carried over. Otherwise
                // the number is read from the label's current text.
                if (empMeterInfoPo != null) {
                    edit.setSpecialContractNo(empMeterInfoPo.getSpecialContractNo());
                    empMeterInfoPos.setSpecialContractNo(empMeterInfoPo.getSpecialContractNo());
                } else {
                    edit.setSpecialContractNo(tv_table_payment_nub.getText().toString());
                    empMeterInfoPos.setSpecialContractNo(tv_table_payment_nub.getText().toString());
                }

                // The production date is parsed whether or not one was picked, unlike the guarded
                // date fields above.
                edit.setMakeYearMonth(DateUtil.getDate(tv_prduction_date_select.getText().toString()));
                empMeterInfoPos.setMakeYearMonth(DateUtil.getDate(tv_prduction_date_select.getText().toString()));
                // These codes come from the picker callbacks. Choosing a placeholder leaves "" for
                // location, direction and subject, and null for the in/out flag.
                edit.setStatus(getStatus());//使用状态
                edit.setInstallStatus(installState);//安装状态
                edit.setUseGasType(getGasType());
                edit.setMeterDescCodeNo(getMeterDescCodeNo());
                edit.setMeterDesc(getMeterDesc());
                edit.setInsertCardDirection(getInsertCardDirection());
                edit.setInOutFlag(getInOutFlag());
                edit.setMeterLocation(getMeterLocation());
                edit.setSubjectFlag(getSubjectFlag());

                empMeterInfoPos.setStatus(getStatus());//使用状态
                empMeterInfoPos.setInstallStatus(installState);//安装状态
                empMeterInfoPos.setUseGasType(getGasType());
                empMeterInfoPos.setMeterDescCodeNo(getMeterDescCodeNo());
                empMeterInfoPos.setMeterDesc(getMeterDesc());
                empMeterInfoPos.setInsertCardDirection(getInsertCardDirection());
                empMeterInfoPos.setInOutFlag(getInOutFlag());
                empMeterInfoPos.setMeterLocation(getMeterLocation());
                empMeterInfoPos.setSubjectFlag(getSubjectFlag());
                empMeterInfoPos.setStatusName(tv_state.getText().toString());
                empMeterInfoPos.setGasTypeName(tv_yongqileixing.getText().toString());
                empMeterInfoPos.setMeterDesc(getMeterDesc());

                if (!TextUtils.isEmpty(tv_fangxiang.getText().toString())) {
                    empMeterInfoPos.setInsertCardDirectionName(tv_fangxiang.getText().toString());
                }
                empMeterInfoPos.setInOutFlagName(tv_biaoshi.getText().toString());//表识名称
                empMeterInfoPos.setMeterLocationName(tv_weizhi.getText().toString());//表计位置名称
                empMeterInfoPos.setMeterSubjectFlagName(tv_subject_flag.getText().toString());//科目标识名称

                // With no type chosen on this screen, every type field is copied from the incoming
                // record. With a type chosen, they come from svcMeterTypePo.
                if (svcMeterTypePo == null) {
                    edit.setMeterType(empMeterInfoPo.getMeterType());
                    edit.setMeterTypeItem(empMeterInfoPo.getMeterTypeItem());
                    edit.setMeterTrade(empMeterInfoPo.getMeterTrade());
                    edit.setMeterDesc(empMeterInfoPo.getMeterDesc());
                    edit.setMechanicalIntLength(empMeterInfoPo.getMechanicalIntLength());
                    edit.setMechanicalDecimalLength(empMeterInfoPo.getMechanicalDecimalLength());
                    edit.setElecIntLength(empMeterInfoPo.getElecIntLength());
                    edit.setElecDecimalLength(empMeterInfoPo.getElecDecimalLength());
                    edit.setVendorIdent(empMeterInfoPo.getVendorIdent());

                    empMeterInfoPos.setMeterType(empMeterInfoPo.getMeterType());
                    empMeterInfoPos.setMeterTypeItem(empMeterInfoPo.getMeterTypeItem());
                    empMeterInfoPos.setMeterTrade(empMeterInfoPo.getMeterTrade());
                    empMeterInfoPos.setMeterDesc(empMeterInfoPo.getMeterDesc());
                    empMeterInfoPos.setMechanicalIntLength(empMeterInfoPo.getMechanicalIntLength());
                    empMeterInfoPos.setMechanicalDecimalLength(empMeterInfoPo.getMechanicalDecimalLength());
                    empMeterInfoPos.setElecIntLength(empMeterInfoPo.getElecIntLength());
                    empMeterInfoPos.setElecDecimalLength(empMeterInfoPo.getElecDecimalLength());
                    empMeterInfoPos.setVendorIdent(empMeterInfoPo.getVendorIdent());
                    // The gold flag is set to 1 only for meter type "0" with a non-empty vendor
                    // identifier. For example, type "0" with vendor "ABC" gives 1. Any other case
                    // leaves the flag unset.
                    if (empMeterInfoPo.getMeterType().equals("0") && !StringUtil.isEmpty(empMeterInfoPo.getVendorIdent())) {
                        empMeterInfoPos.setIsGoldFlag(1);
                        edit.setIsGoldFlag(1);
                    }
                } else {
                    edit.setMeterType(svcMeterTypePo.getMeterType().toString());
                    edit.setMeterTypeItem(svcMeterTypePo.getMeterTypeItem().toString());
                    edit.setMeterTrade(svcMeterTypePo.getMeterTrade());
                    edit.setMeterDesc(svcMeterTypePo.getMeterDesc());
                    edit.setMechanicalIntLength(svcMeterTypePo.getMechanicalIntLength());
                    edit.setMechanicalDecimalLength(svcMeterTypePo.getMechanicalDecimalLength());
                    edit.setElecIntLength(svcMeterTypePo.getElecIntLength());
                    edit.setElecDecimalLength(svcMeterTypePo.getElecDecimalLength());
                    edit.setVendorIdent(svcMeterTypePo.getVendorIdent());

                    empMeterInfoPos.setMeterType(svcMeterTypePo.getMeterType().toString());
                    empMeterInfoPos.setMeterTypeItem(svcMeterTypePo.getMeterTypeItem().toString());
                    empMeterInfoPos.setMeterTrade(svcMeterTypePo.getMeterTrade());
                    empMeterInfoPos.setMeterDesc(svcMeterTypePo.getMeterDesc());
                    empMeterInfoPos.setMechanicalIntLength(svcMeterTypePo.getMechanicalIntLength());
                    empMeterInfoPos.setMechanicalDecimalLength(svcMeterTypePo.getMechanicalDecimalLength());
                    empMeterInfoPos.setElecIntLength(svcMeterTypePo.getElecIntLength());
                    empMeterInfoPos.setElecDecimalLength(svcMeterTypePo.getElecDecimalLength());
                    empMeterInfoPos.setVendorIdent(svcMeterTypePo.getVendorIdent());
                    if (svcMeterTypePo.getMeterType().toString().equals("0") && !StringUtil.isEmpty(svcMeterTypePo.getVendorIdent())) {
                        empMeterInfoPos.setIsGoldFlag(1);
                        edit.setIsGoldFlag(1);
                    }
                }

                if (protectionCardInfoPo != null) {
                    edit.setProtectionCardInfo(protectionCardInfoPo);
                    empMeterInfoPos.setProtectionCardInfo(protectionCardInfo);
                }

                // The company code is stored before either branch runs, so the next screen opened
                // starts with this company even if the save that follows fails.
                SpUtil.putShareData(SpConstants.COMPANY_CODE_NO, companyCodeNo);

                // In fragment mode nothing is saved here. Both records and the original position
                // are returned with RESULT_OK for the caller to handle.
                if (isFromMeterFrag) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("meterInfoEntity", edit);
                    intent2.putExtra("empMeterInfoPo", empMeterInfoPos);
                    intent2.putExtra("position", position);
                    setResult(RESULT_OK, intent2);
                    finish();
                } else {
                    // The property record decides the path: a missing property closes the screen
                    // without saving anything.
                    HousePropertyPo propertyPo = ((IHousePropertyService) ServiceFactory.getService(HousePropertyServiceImpl.class)).findById(housePropertyId);
                    if (propertyPo != null) {
                        Integer operationType = propertyPo.getOperationType();
                        // Only properties whose operation type equals the add code are created
                        // remotely, and only when NetStateUtil reports a network. Every other case
                        // saves locally.
                        if (OptType.add.getCode().equals(operationType)) {
                            // 新建才调用远程
                            if (NetStateUtil.checkNet(mContext)) {
                                CustomProgress.openprogress(mContext);
                                // The activity is both the context and the RequestListener, so
                                // requestSuccess or requestFail continues the flow. The progress
                                // dialog opened just above is closed there, and the screen stays
                                // open until then.
                                HttpRequestHelper.getInstance().meterCreate("https://api.example/v1/master-data/meter/create",
                                        (AddMeterMessageEditerActivity) mContext, TAG_VELLOY, edit, (AddMeterMessageEditerActivity) mContext);
                            } else {
                                try {
                                    // Save failures are reported and the screen stays open.
                                    iMeterInfoService.addNewMeterInfo(edit);
                                } catch (BusinessException e) {
                                    e.printStackTrace();
                                    showToast("保存失败");
                                    return;
                                } catch (ParamsException e) {
                                    e.printStackTrace();
                                    showToast("保存失败");
                                    return;
                                }
                                // This point is reached only when the local save threw neither
                                // exception, so a successful offline save is what closes the
                                // screen.
                                finish();
                            }
                        } else {
                            // For properties that are not being added, the local save is attempted
                            // and the screen closes whether or not it throws.
                            try {
                                iMeterInfoService.addNewMeterInfo(edit);
                            } catch (BusinessException e) {
                                e.printStackTrace();
                            } catch (ParamsException e) {
                                e.printStackTrace();
                            }
                            finish();

                        }
                    } else {
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void requestSuccess(String url, String json, String msg) {
        CustomProgress.closeprogress();
        if (url.equals("https://api.example/v1/master-data/meter/create")) {//创建接口
            // The create response must be a JSON object with a "meterId" field. That value becomes
            // the id sent with the query.
            String newMeterId = JSON.parseObject(json).getString("meterId");
            // The progress dialog is reopened because it was closed at the top of this method, and
            // the query is still running.
            CustomProgress.openprogress(mContext);
            HttpRequestHelper.getInstance().meterQuery("https://api.example/v1/master-data/meter", (AddMeterMessageEditerActivity) mContext, TAG_VELLOY, housePropertyId, newMeterId,
                    (AddMeterMessageEditerActivity) mContext);
        } else {
            // Any response other than create is parsed as a full meter record. The house property
            // id is set on it before it is stored.
            EmpMeterInfoPo nopenHandFeesDetailListVo = JSON.parseObject(json, EmpMeterInfoPo.class);
            nopenHandFeesDetailListVo.setHousePropertyId(housePropertyId);
            try {
                iMeterInfoService.addNewMeterInfo(nopenHandFeesDetailListVo, false);
            } catch (BusinessException e) {
                e.printStackTrace();
            } catch (ParamsException e) {
                e.printStackTrace();
            }
            finish();
        }

    }


    @Override
    public void requestFail(String url, String json, int typeCode, String msg) {

        CustomProgress.closeprogress();
        try {
            iMeterInfoService.addNewMeterInfo(edit);
        } catch (BusinessException e) {
            e.printStackTrace();
        } catch (ParamsException e) {
            e.printStackTrace();
        }
        finish();


    }

    /**
     * This passes under old master data, where the subject row is hidden, or when the subject
     * label reads anything other than empty or 请选择.
     */
    public boolean isMustSelectSubject() {
        // Used as the last condition in afterTextChanged, so the subject flag counts as required
        // only when its row is visible.
        return BaseApplication.getInstance().isOldMasterData() ||
                (!tv_subject_flag.getText().toString().equals("请选择") && tv_subject_flag.getText().toString().trim().length() > 0);

    }

    /**
     * 缴费公司
     *
     * @return
     */
    private List<String> getData() {
        // The field is reset to an empty list before the query. A BusinessException therefore
        // leaves it empty, the returned labels are empty, and the caller shows its no-company
        // toast.
        List<String> list = new ArrayList<>();
        listCompanyPo = new ArrayList<>();
        try {
            listCompanyPo = iMeterInfoService.findPayCompanies();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (listCompanyPo != null) {
            for (int i = 0; i < listCompanyPo.size(); i++) {
                list.add(listCompanyPo.get(i).getCompanyName());
            }
        }
        return list;
    }

    /**
     * 表计位置
     *
     * @return
     */
    private List<String> getData1() {
        // The placeholder takes index 0 ahead of the dictionary names, which is why onClick(int)
        // reads listLoction at position - 1.
        List<String> list = new ArrayList<>();
        list.add("请选择");
        listLoction = new ArrayList<>();
        try {
            listLoction = iMeterInfoService.findMeterPositions();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (listLoction != null) {
            for (int i = 0; i < listLoction.size(); i++) {
                list.add(listLoction.get(i).getDictName());
            }
        }
        return list;
    }

    private List<String> getSubjectFlagData() {
        // Same placeholder layout as the location list. Position 0 clears the subject flag, and
        // position n selects listSubjectFlag element n-1.
        List<String> list = new ArrayList<>();
        list.add("请选择");
        listSubjectFlag = new ArrayList<>();
        try {
            listSubjectFlag = iMeterInfoService.findSubjectFlag();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (listSubjectFlag != null) {
            for (int i = 0; i < listSubjectFlag.size(); i++) {
                list.add(listSubjectFlag.get(i).getDictName());
            }
        }
        return list;
    }

    /**
     * 用气类型
     *
     * @return
     */
    private List<String> getData2() {
        // Gas type labels have no placeholder, so the popup index is used directly on listType.
        List<String> list = new ArrayList<>();
        listType = new ArrayList<>();
        try {
            listType = iMeterInfoService.findUseGasTypes();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (listType != null) {
            for (int i = 0; i < listType.size(); i++) {
                list.add(listType.get(i).getDictName());
            }
        }
        return list;
    }

    /***
     * 表计状态
     * @return
     */
    private List<String> getData3() {
        List<String> list = new ArrayList<>();
        listState = new ArrayList<>();
        // Usage-status labels come from the enum descriptions in service order, with no
        // placeholder.
        listState = iMeterInfoService.findMeterStatus();
        if (listState != null) {
            for (int i = 0; i < listState.size(); i++) {
                list.add(listState.get(i).getDescription());
            }
        }
        return list;
    }

    /**
     * 标识
     *
     * @return
     */
    private List<String> getData4() {
        List<String> list = new ArrayList<>();
        // The placeholder comes first. Position 0 sets a null flag, and position n uses
        // listIdentification element n-1.
        list.add("请选择");
        listIdentification = new ArrayList<>();
        listIdentification = iMeterInfoService.findInOrOutFlags();
        if (listIdentification != null) {
            for (int i = 0; i < listIdentification.size(); i++) {
                list.add(listIdentification.get(i).getDescription());
            }
        }
        return list;
    }

    /**
     * 插卡放向
     *
     * @return
     */
    private List<String> getData6() {
        List<String> list = new ArrayList<>();
        // The placeholder comes first. Position 0 sets "" as the direction, and position n uses
        // listDirection element n-1.
        list.add("请选择");
        listDirection = new ArrayList<>();
        listDirection = iMeterInfoService.findInsertCardDirections();
        if (listDirection != null) {
            for (int i = 0; i < listDirection.size(); i++) {
                list.add(listDirection.get(i).getDescription());
            }
        }
        return list;
    }

    /**
     * 装表类型
     *
     * @return
     */
    private List<String> getData7() {
        List<String> list = new ArrayList<>();
        listInstallMeterType = new ArrayList<>();
        // Install meter type labels have no placeholder. A choice sets only the label, and no code
        // is kept for saving.
        listInstallMeterType = iMeterInfoService.findInstallMeterTypes();
        if (listInstallMeterType != null) {
            for (int i = 0; i < listInstallMeterType.size(); i++) {
                list.add(listInstallMeterType.get(i).getDescription());
            }
        }
        return list;
    }

    /**
     * 获取安装状态列表
     */
    private List<String> getData8() {
        List<String> list = new ArrayList<>();
        list.add("请选择");
        installStates = new ArrayList<>();
        // The placeholder comes first, and position n maps to installStates element n-1. The size
        // check adds nothing beyond the null check, since an empty list simply skips the loop.
        installStates = iMeterInfoService.findInstallState();
        if (installStates != null && installStates.size() > 0) {
            for (int i = 0; i < installStates.size(); i++) {
                list.add(installStates.get(i).getDescription());
            }
        }
        return list;
    }

    /**
     * Shows the description whose code equals the current installState. When no code matches, the
     * label keeps the default set earlier in initViewsAndEvents.
     */
    private void setReplacementState() {
        List<InstallState> list = iMeterInfoService.findInstallState();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getCode().equals(installState)) {
                    tv_install_state.setText(list.get(i).getDescription());
                }
            }
        }
    }

    @Override
    public void onClick(int position) {
        if (state == 1) {
            tv_jiaofeigongsi.setText(getData().get(position));
            // getData() has just refilled listCompanyPo, so the name and the code both come from
            // the same fetch at the same index.
            companyCodeNo = listCompanyPo.get(position).getCompanyCodeNo();

        } else if (state == 2) {
            tv_weizhi.setText(getData1().get(position));
            // Example: position 0 is "请选择" and clears the location, while position 2 takes
            // listLoction element 1.
            if (position == 0) {
                setMeterLocation("");
            } else {
                setMeterLocation(listLoction.get(position - 1).getDictCode());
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
                setInOutFlag(listIdentification.get(position - 1).getCode());
            }

        } else if (state == 7) {
            tv_fangxiang.setText(getData6().get(position));
            if (position == 0) {
                setInsertCardDirection("");
            } else {
                setInsertCardDirection(listDirection.get(position - 1).getCode());
            }

        } else if (state == 8) {
            tv_zhangbiaoliexing.setText(getData7().get(position));


        } else if (state == 9) {
            tv_install_state.setText(getData8().get(position));
            if (position == 0) {
                // Choosing the placeholder stores 0 rather than null, so the save sends an install
                // state of 0.
                installState = 0;
            } else {
                installState = installStates.get(position - 1).getCode();
            }
        } else if (state == 10) {
            tv_subject_flag.setText(getSubjectFlagData().get(position));
            if (position == 0) {
                setSubjectFlag("");
            } else {
                setSubjectFlag(listSubjectFlag.get(position - 1).getDictCode());
            }

        }
    }

    /**
     * 选择时间
     *
     * @param view
     */
    private void selectTime(final TextView view) {
        // Builds a new date popup on each call, limited to a range parsed with
        // DateUtils.defaultPattern. Any exception, such as a parse failure, is printed and no
        // popup is shown.
        try {
            // 创建日期选择窗口
            birthPopupWindow = new BirthPopupWindow(AddMeterMessageEditerActivity.this);
            Calendar minDate;
            minDate = Calendar.getInstance();

            Calendar maxDate;
            maxDate = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat(DateUtils.defaultPattern);

            // 设置可选日期范围
            minDate.setTime(sdf.parse("1980-01-01"));
            maxDate.setTime(sdf.parse("2099-12-31"));
            birthPopupWindow.setMaxDate(maxDate);
            birthPopupWindow.setMinDate(minDate);
            birthPopupWindow.init();
            birthPopupWindow.setBirthdayListener(new BirthPopupWindow.OnBirthListener() {
                @Override
                public void onClick(String year, String month, String day) {
                    StringBuilder sb = new StringBuilder();
                    // The chosen parts are joined as year, month and day separated by dots. This
                    // is the text shown in the label and parsed again by DateUtil.getDate on save.
                    sb.append(year).append(".").append(month).append(".").append(day);
                    // The install date is accepted only when compareDate(now, chosen) returns
                    // true. Otherwise the label stays unchanged and a toast is shown.
                    if (integerDate == 0) {
                        boolean b = DateUtil.compareDate(new Date(), DateUtil.getDate(sb.toString()));
                        if (b) {
                            view.setText(sb);
                        } else {
                            showToast("请正确输入安装日期");
                        }
                    } else if (integerDate == 1) {
                        // The warranty start is checked against the end only after an end date
                        // exists. Until then any start date is accepted.
                        if (tv_right.getText().toString().equals("请选择")) {//结束时间未选择时
                            view.setText(sb);
                        } else {
                            boolean b1 = DateUtil.compareDate(DateUtil.getDate(tv_right.getText().toString()), DateUtil.getDate(sb.toString()));
                            if (b1) {
                                view.setText(sb);
                            } else {
                                showToast("请正确输入保修日期");
                            }
                        }
                    } else if (integerDate == 2) {
                        // Mirrors the start check with the arguments swapped: the chosen end goes
                        // first and the current start second.
                        if (tv_left.getText().toString().equals("请选择")) {//开始时间未选择时
                            view.setText(sb);
                        } else {
                            boolean b1 = DateUtil.compareDate(DateUtil.getDate(sb.toString()), DateUtil.getDate(tv_left.getText().toString()));
                            if (b1) {
                                view.setText(sb);
                            } else {
                                showToast("请正确输入保修日期");
                            }
                        }
                    } else if (integerDate == 3) {//生产日期
                        tv_prduction_date_select.setText(sb);
                    }
                }
            });
            // 显示窗口
            birthPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0); // 从底部弹出
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_meter_message_add;
    }

    /**
     * Branches on the result code, not on the request code: RESULT_OK carries a scan, 3 carries
     * protection cards, and 4 carries a meter type. The base class runs after the fields are
     * updated.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**
         * 处理二维码扫描结果
         */
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("result");
            String bar = result.substring(0, 3);
            // Codes shorter than 28 characters get the chosen type's vendor identifier as a
            // prefix, unless their first three characters already equal it. For example, vendor
            // "ABC" with scan "12345" gives "ABC12345", while scan "ABC99" stays as it is.
            if (result.length() < 28 && svcMeterTypePo != null && !TextUtils.isEmpty(svcMeterTypePo.getVendorIdent())) {
                if (!bar.equals(svcMeterTypePo.getVendorIdent())) {
                    et_biaoganghao.setText(svcMeterTypePo.getVendorIdent() + result);
                } else {
                    et_biaoganghao.setText("" + result);
                }
            } else {
                et_biaoganghao.setText("" + result);
            }
            /**
             * 如果扫出来的条码含有特殊字符，则弹出提示信息
             */
            if (!CheckUtil.checkBghMark(et_biaoganghao.getText().toString())) {
                showToast("请留意表钢号中含有特殊字符");
            }
        } else if (resultCode == 3) {
            /**
             * 如果是新建防护卡
             */
            protectionCardInfoPo = (EmpProtectionCardInfoPo) data.getSerializableExtra("new");
            /**
             * 如果是修改防护卡
             */
            protectionCardInfo = (EmpProtectionCardInfoPo) data.getSerializableExtra("protectionCardInfo");
            if (protectionCardInfo != null) {
                tv_fanghuka.setText("已安装");
            }
        } else if (resultCode == 4) {
            if (data.getExtras() != null) {
                // Setting svcMeterTypePo here changes where the save takes its type fields from,
                // and it turns on the vendor prefix for later scans.
                svcMeterTypePo = (SvcMeterTypePo) data.getSerializableExtra("type");
                tv_biaoliexing.setText(svcMeterTypePo.getMeterDescCodeNo() + ":" + svcMeterTypePo.getMeterDesc());
                setMeterDescCodeNo(svcMeterTypePo.getMeterDescCodeNo());
                setMeterDesc(svcMeterTypePo.getMeterDesc());
                /*非机表显示表内余量、液晶用量等相关参数*/
                if (svcMeterTypePo.getMeterType().toString().equals(MeterType.ORDINARY.getCode())) {
                    showTable(false);
                } else {
                    showTable(true);
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示
     */
    private void showTable(boolean b) {
        //如果是智能表 显示电量等
        if (b) {
            rly_biaonieyuliang.setVisibility(View.VISIBLE);
            rly_yejingyongliang.setVisibility(View.VISIBLE);
            showCardFX();
        } else {
            rly_biaonieyuliang.setVisibility(View.GONE);
            rly_yejingyongliang.setVisibility(View.GONE);
            rly_fangxiang.setVisibility(View.GONE);
        }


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

    public String getSubjectFlag() {
        return subjectFlag;
    }

    public void setSubjectFlag(String subjectFlag) {
        this.subjectFlag = subjectFlag;
    }

    public String getInsertCardDirection() {
        return insertCardDirection;
    }

    public void setInsertCardDirection(String insertCardDirection) {
        this.insertCardDirection = insertCardDirection;
    }

    public String getMeterDesc() {
        return meterDesc;
    }

    public void setMeterDesc(String meterDesc) {
        this.meterDesc = meterDesc;
    }


    /**
     * Java picks the constructor by the argument's declared type. EditId is therefore set for the
     * steel number and the mechanical reading fields, and textView for all other watched fields.
     */
    private class CustomerTextWatcher implements TextWatcher {
        EditText EditId = null;
        TextView textView = null;

        public CustomerTextWatcher(EditText editId) {
            EditId = editId;
        }

        public CustomerTextWatcher(TextView textView) {
            this.textView = textView;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // 必填项全部填写后才允许点击完成
            if (!tv_state.getText().toString().equals("请选择") && tv_state.getText().toString().trim().length() > 0
                    && !tv_biaoliexing.getText().toString().equals("请选择") && tv_biaoliexing.getText().toString().trim().length() > 0
                    && !tv_jiaofeigongsi.getText().toString().equals("请选择") && tv_jiaofeigongsi.getText().toString().trim().length() > 0
                    && !et_biaoganghao.getText().toString().equals("请选择") && et_biaoganghao.getText().toString().trim().length() > 0
                    && !tv_left.getText().toString().equals("请选择") && tv_left.getText().toString().trim().length() > 0
                    && !tv_right.getText().toString().equals("请选择") && tv_right.getText().toString().trim().length() > 0
                    && !tv_anzhuangriqi.getText().toString().equals("请选择") && tv_anzhuangriqi.getText().toString().trim().length() > 0
                    && !tv_weizhi.getText().toString().equals("请选择") && tv_weizhi.getText().toString().trim().length() > 0
                    && tv_jibiaodushu.getText().toString().trim().length() > 0

                    && !tv_biaoshi.getText().toString().equals("请选择") && tv_biaoshi.getText().toString().trim().length() > 0
                    && isMustSelectSubject()
                    ) {
                ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, true);
            } else {
                ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, false);
            }
            // The extra check runs only in a watcher built on an EditText whose id matches the
            // steel number field.
            if (EditId != null) {
                if (et_biaoganghao.getId() == EditId.getId()) {
                    if (!CheckUtil.checkBghMark(et_biaoganghao.getText().toString())) {
                        et_biaoganghao.setTextColor(getResources().getColor(R.color.color_585858));
                    } else {
                        et_biaoganghao.setTextColor(getResources().getColor(R.color.color_585858));
                    }
                }
            }
        }
    }

}
