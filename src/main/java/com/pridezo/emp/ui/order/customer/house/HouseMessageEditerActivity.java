/*
 * An Android screen for editing a house property's address fields, with read-only counts per
 * technical means and a link to the house's label page. The bundle supplies two EmpHousePropertyPo
 * objects: empHousePropertyPo fills the form, and po collects values for saving and starts with
 * the record's labels. Save takes one of three paths. When type is "2", the edited record goes
 * back as result 10056. When the caller is HousePropertyEditerFragment, the address is checked
 * against master data and either an existing record is offered or both objects go back with
 * RESULT_OK. Otherwise editHouseProperty is called and two EventBus events are posted. The popups
 * share one callback, and the state field records which popup is open.
 */
package com.pridezo.emp.ui.order.customer.house;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.dataaccess.SvcService.domain.CustomerHouseLabelPo;
import com.pridezo.dataaccess.basedata.domain.SvcCommunityPo;
import com.pridezo.dataaccess.basedata.domain.TechnicalMeansPo;
import com.pridezo.dataaccess.enums.BuildingUnit;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.dataaccess.enums.ReplacementState;
import com.pridezo.dataaccess.enums.UnitUnit;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseWebActivity;
import com.pridezo.emp.bean.MasterData;
import com.pridezo.emp.bean.MasterDataOnline;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.order.control.LableControl;
import com.pridezo.emp.ui.order.customer.CustomerMessageActivity;
import com.pridezo.emp.ui.order.customer.SearchBuldingsActivity;
import com.pridezo.emp.ui.order.customer.SearchCustomerMessageHouseActivity;
import com.pridezo.emp.utils.CheckUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.BirthPopupWindow;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:房产信息编辑
 */
public class HouseMessageEditerActivity extends BaseActivity implements MyPopuwindow.OnPopClickListener, RequestListener {
    /**
     * Read from the bundle and passed on unchanged when CustomerMessageActivity is opened for an
     * existing master record.
     */
    public int workOrderId;
    @BindView(R.id.btnCancleOrder)
    Button btnCancleOrder;
    @BindView(R.id.rly_xiaoqu)
    RelativeLayout rly_xiaoqu;
    @BindView(R.id.relat_buld)
    RelativeLayout relat_buld;
    @BindView(R.id.rly_zhihuanzhuangtai)
    RelativeLayout rly_zhihuanzhuangtai;
    @BindView(R.id.rly_danyuandanwei)
    RelativeLayout rly_danyuandanwei;
    @BindView(R.id.rly_hourse_lable)
    RelativeLayout rly_hourse_lable;
    @BindView(R.id.tv_xiaoqu)
    TextView tv_xiaoqu;
    @BindView(R.id.tv_xiaoqu_show)
    TextView tv_xiaoqu_show;
    @BindView(R.id.tv_xiaoqu_must)
    TextView tv_xiaoqu_must;

    @BindView(R.id.tv_bulding)
    TextView tv_bulding;
    @BindView(R.id.tv_bulding_show)
    TextView tv_bulding_show;
    @BindView(R.id.tv_bulding_must)
    TextView tv_bulding_must;

    @BindView(R.id.tv_loudong)
    TextView tv_loudong;

    @BindView(R.id.tv_zhihuanzhuangtai)
    TextView tv_zhihuanzhuangtai;
    @BindView(R.id.tv_zhihuanzhuangtai_show)
    TextView tv_zhihuanzhuangtai_show;
    @BindView(R.id.tv_zhihuanzhuangtai_must)
    TextView tv_zhihuanzhuangtai_must;


    @BindView(R.id.tv_danyuan)
    EditText tv_danyuan;
    @BindView(R.id.tv_danyuan_show)
    TextView tv_danyuan_show;
    @BindView(R.id.tv_danyuan_must)
    TextView tv_danyuan_must;


    @BindView(R.id.tv_danyuandanwei)
    TextView tv_danyuandanwei;
    @BindView(R.id.tv_danyuandanwei_show)
    TextView tv_danyuandanwei_show;
    @BindView(R.id.tv_danyuandanwei_must)
    TextView tv_danyuandanwei_must;


    @BindView(R.id.tv_fangjianhao)
    EditText tv_fangjianhao;
    @BindView(R.id.tv_fangjianhao_show)
    TextView tv_fangjianhao_show;
    @BindView(R.id.tv_fangjianhao_must)
    TextView tv_fangjianhao_must;


    @BindView(R.id.tv_change_date)
    TextView tv_change_date;

    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_hourse_lable)
    TextView tv_hourse_lable;
    @BindView(R.id.tv_house_property_remark)
    TextView tv_house_property_remark;

    @BindView(R.id.et_house_property_phone)
    EditText et_house_property_phone;
    @BindView(R.id.tv_house_property_phone_show)
    TextView tv_house_property_phone_show;

    @BindView(R.id.iv_right1)
    ImageView iv_right1;
    @BindView(R.id.iv_right2)
    ImageView iv_right2;
    @BindView(R.id.iv_right5)
    ImageView iv_right5;
    @BindView(R.id.iv_right7)
    ImageView iv_right7;
    @BindView(R.id.house_info_lin)
    LinearLayout houseInfoLin;

    @BindView(R.id.rly_change_date)
    RelativeLayout rly_change_date;
    @BindView(R.id.llayout_house_technical_means)
    LinearLayout llayout_house_technical_means;

    /**
     * The record that fills the form. In the add and supplement flows it is also filled from the
     * form and returned to the caller. initViewsAndEvents and setEmpHousePropertyPo replace a
     * missing one with an empty instance.
     */
    EmpHousePropertyPo empHousePropertyPo;

    /**
     * Refilled on each getData2 call.
     */
    List<UnitUnit> unitUnit;
    /**
     * Refilled on each getData1 call. onClick(int) indexes it by popup position, so its order has
     * to match the description list the popup was given.
     */
    List<ReplacementState> replacementStates;
    /**
     * Set only by the building picker result (resultCode 4). While it is null, the normal save
     * keeps the record's existing building id and setEmpHousePropertyPo skips its immediate
     * editHouseProperty call.
     */
    private String buldingid;

    /**
     * Records which popup was opened last: 2 for the replacement status popup, 3 for the
     * unit-suffix popup. onClick(int) reads it to decide which field a selected position belongs
     * to.
     */
    int state;
    IHousePropertyService iHousePropertyService;
    //房子数据
    EmpHousePropertyPo po;
    /**
     * "2" routes the save button to supllement(). It defaults to "" so the equals check in onClick
     * cannot hit null.
     */
    private String type;
    /**
     * Passed to LableControl both when the label text is loaded and when the label page URL is
     * requested.
     */
    private String phone;

    /**
     * All three popups report back through this activity's onClick(int). poploudongdanwei gets a
     * listener but is never opened from the click handler.
     */
    MyPopuwindow poploudongdanwei, popzhihuanzhuangtai, popdanyuandanwei;
    BirthPopupWindow birthPopupWindow;
    /**
     * Taken from the record, then replaced by the community picker result; saved together with
     * communityId.
     */
    private Integer streetId;
    /**
     * A null value blocks the building picker and makes setEmpHousePropertyPo stop with the
     * "未选择小区" toast.
     */
    private Integer communityId;
    // 置换状态编码
    private Integer replacementState;

    /**
     * When non-empty at save time, the label ids in this list replace po's house labels.
     */
    List<CustomerHouseLabelPo> listPo;
    /**
     * When non-empty at save time, the label ids in this list replace po's security-check labels.
     */
    List<CustomerHouseLabelPo> securityListPo;

    MasterDataOnline masterDataOnline;
    List<BuildingUnit> buildingUnits;
    /**
     * Building name delivered through onNewIntent; shown only when the unit value arrives with it.
     */
    private String etBuilding;
    private String mTvBuildingUniti;
    /**
     * Only checked for emptiness: an empty value shows "无" in the label row.
     */
    private String lableStr;
    /**
     * True only when the bundle's "from" value is HousePropertyEditerFragment's class name. It
     * hides the label row and sends saves through the master-data check.
     */
    private boolean isFromAddedHouseInfo;
    /**
     * Kept after the address query so the "查看" dialog action and the later master-data response
     * both use the housePropertyId of the first entry.
     */
    List<MasterData> masterDataList;

    /**
     * getSerializable gives null for a missing key; both records are null-checked before use in
     * initViewsAndEvents and on save.
     */
    @Override
    protected void initByBundle(Bundle bundle) {
        empHousePropertyPo = ((EmpHousePropertyPo) bundle.getSerializable("empHousePropertyPo"));
        // 编辑房地址信息Entity
        po = ((EmpHousePropertyPo) bundle.getSerializable("houseEntity"));
        isFromAddedHouseInfo = HousePropertyEditerFragment.class.getName().equals(bundle.getString("from"));
        workOrderId = bundle.getInt(IntentKey.WORK_ORDER_ID);
        // The two-argument getString returns the default only when the key is absent, so type,
        // phone and lableStr become "" instead of null in that case.
        type = bundle.getString("type", "");
        phone = bundle.getString("phone", "");
        lableStr = bundle.getString("lableStr", "");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("房产信息");
        // Non-fragment callers whose user has getIsCsCity set get no house info block. The text
        // watcher then also relaxes the save rule to the replacement status alone.
        if (!isFromAddedHouseInfo && BaseApplication.getInstance().getUserBean().getIsCsCity()) {
            houseInfoLin.setVisibility(View.GONE);
        } else {
            houseInfoLin.setVisibility(View.VISIBLE);
        }

        // Holds the local service used for lookups (replacement states, unit units) and for
        // editHouseProperty.
        iHousePropertyService = (IHousePropertyService) ServiceFactory.getService(HousePropertyServiceImpl.class);

        btnCancleOrder.setOnClickListener(this);

        // setOnClickListener makes a view clickable, so the disabled state has to be set after it.
        // The text watchers re-enable the button once the form qualifies.
        btnCancleOrder.setClickable(false);

        poploudongdanwei = new MyPopuwindow();
        poploudongdanwei.setOnPopClickListener(this);

        //置换状态
        popzhihuanzhuangtai = new MyPopuwindow();
        popzhihuanzhuangtai.setOnPopClickListener(this);
        //单元单位
        popdanyuandanwei = new MyPopuwindow();
        popdanyuandanwei.setOnPopClickListener(this);

        //更换状态时间
        rly_change_date.setOnClickListener(this);


        // Each watcher re-checks the whole form on any change. The overload chosen depends on the
        // field's declared type.
        tv_xiaoqu.addTextChangedListener(new CustomerTextWatcher((tv_xiaoqu)));      //小区
        tv_loudong.addTextChangedListener(new CustomerTextWatcher((tv_loudong)));       //楼栋
        tv_danyuan.addTextChangedListener(new CustomerTextWatcher((tv_danyuan)));      //单元
        tv_fangjianhao.addTextChangedListener(new CustomerTextWatcher((tv_fangjianhao)));   //房间号
        tv_bulding.addTextChangedListener(new CustomerTextWatcher((tv_bulding)));        //楼栋
        // Defaults shown before the record is read. The record's status, read further down,
        // replaces both text and code when present.
        tv_zhihuanzhuangtai.setText(ReplacementState.replacement.getDescription());
        tv_zhihuanzhuangtai_show.setText(ReplacementState.replacement.getDescription());
        replacementState = 3;
        tv_danyuandanwei.setText(UnitUnit.emptyUnit.getDescription());
        tv_danyuandanwei_show.setText(UnitUnit.emptyUnit.getDescription());
        tv_loudong.setGravity(Gravity.RIGHT);
        tv_danyuan.setGravity(Gravity.RIGHT);
        tv_fangjianhao.setGravity(Gravity.RIGHT);
        // An exception in any step here skips the remaining steps of this block. The visibility,
        // label and technical-means setup after it still runs.
        try {
            if (empHousePropertyPo == null) {
                // Gives the getters below, and the save paths later, a non-null record even when
                // the caller passed none.
                empHousePropertyPo = new EmpHousePropertyPo();
            }
            //城市
            tv_city.setText(TextUtils.isEmpty(empHousePropertyPo.getCityName()) ? BaseApplication.getInstance().getUserBean().cityName : empHousePropertyPo.getCityName());
            // A comma-separated label string such as "a,b" adds two labels to po, creating po
            // first if the bundle had none.
            if (!TextUtils.isEmpty(empHousePropertyPo.getHouseLabel())) {//服务标签
                String[] ss = empHousePropertyPo.getHouseLabel().split(",");
                if (ss != null) {
                    if (po == null) {
                        po = new EmpHousePropertyPo();
                    }
                    for (String s : ss) {
                        po.addHouseLabels(s);
                    }
                }
            }

            // Same splitting as the service labels, but into po's security-check label list.
            if (!TextUtils.isEmpty(empHousePropertyPo.getSecurityCheckLabel())) {//安检标签
                String[] ss = empHousePropertyPo.getSecurityCheckLabel().split(",");
                if (ss != null) {
                    if (po == null) {
                        po = new EmpHousePropertyPo();
                    }
                    for (String s : ss) {
                        po.addsecurityLabels(s);
                    }
                }
            }

            streetId = empHousePropertyPo.getStreetId();
            communityId = empHousePropertyPo.getCommunityId();
            //小区
            if (empHousePropertyPo.getCommunityName() != null) {
                tv_xiaoqu.setText(empHousePropertyPo.getCommunityName());
                tv_xiaoqu_show.setText(empHousePropertyPo.getCommunityName());

            }
            if (empHousePropertyPo.getBuilding() != null) {
                tv_bulding.setText(empHousePropertyPo.getBuilding());
                tv_bulding_show.setText(empHousePropertyPo.getBuilding());
            }

            // A null status falls back to the replacement code; setReplacementState then turns the
            // code into its description.
            replacementState = empHousePropertyPo.getDisplaceStatus();
            if (replacementState == null) {
                replacementState = ReplacementState.replacement.getCode();
            }
            setReplacementState();

            // Splits the stored unit into a number and a suffix. For example, "3单元" ends in "单元"
            // and becomes "3" plus "单元", and "5号" becomes "5" plus "号". A value that contains "单元"
            // elsewhere, or ends in another character (such as "A座"), goes whole into the unit
            // field, and the suffix keeps the empty-unit default.
            if (empHousePropertyPo.getHouseUnit() != null && empHousePropertyPo.getHouseUnit().length() > 0) {
                if (empHousePropertyPo.getHouseUnit().toString().contains("单元")) {
                    String sYW = empHousePropertyPo.getHouseUnit().substring((empHousePropertyPo.getHouseUnit().length() - 2), empHousePropertyPo.getHouseUnit().length());
                    if (sYW.equals("单元")) {
                        tv_danyuandanwei.setText(sYW);
                        tv_danyuandanwei_show.setText(sYW);
                        tv_danyuan.setText(empHousePropertyPo.getHouseUnit().substring(0, (empHousePropertyPo.getHouseUnit().length() - 2)));
                        tv_danyuan_show.setText(empHousePropertyPo.getHouseUnit().substring(0, (empHousePropertyPo.getHouseUnit().length() - 2)));
                    } else {
                        tv_danyuan.setText(empHousePropertyPo.getHouseUnit());
                        tv_danyuan_show.setText(empHousePropertyPo.getHouseUnit());
                    }
                } else {
                    // A string that reached here and has length 1, such as "号", leaves the unit
                    // field empty and only sets the suffix.
                    String sYW = empHousePropertyPo.getHouseUnit().substring((empHousePropertyPo.getHouseUnit().length() - 1), empHousePropertyPo.getHouseUnit().length());
                    if (sYW.equals("空") || sYW.equals("门") || sYW.equals("号")) {
                        tv_danyuandanwei.setText(sYW);
                        tv_danyuandanwei_show.setText(sYW);
                        tv_danyuan.setText(empHousePropertyPo.getHouseUnit().substring(0, (empHousePropertyPo.getHouseUnit().length() - 1)));
                        tv_danyuan_show.setText(empHousePropertyPo.getHouseUnit().substring(0, (empHousePropertyPo.getHouseUnit().length() - 1)));
                    } else {
                        tv_danyuan.setText(empHousePropertyPo.getHouseUnit());
                        tv_danyuan_show.setText(empHousePropertyPo.getHouseUnit());
                    }
                }
            }
            if (empHousePropertyPo.getRoomNo() != null) {
                tv_fangjianhao.setText(empHousePropertyPo.getRoomNo());
                tv_fangjianhao_show.setText(empHousePropertyPo.getRoomNo());
            }
            // An empty date text means the normal save path leaves po's replace date as it is.
            if (empHousePropertyPo.getReplaceDate() != null) {
                tv_change_date.setText(DateUtil.getString(empHousePropertyPo.getReplaceDate()));
            } else {
                tv_change_date.setText("");
            }

            if (empHousePropertyPo.getHouseRemarks() != null) {
                tv_house_property_remark.setText(empHousePropertyPo.getHouseRemarks());
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
        // The label page link is not offered when adding a house from the fragment.
        if (isFromAddedHouseInfo) {
            rly_hourse_lable.setVisibility(View.GONE);
        } else {
            rly_hourse_lable.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(lableStr)){
            tv_hourse_lable.setText("无");
        }
        if (!TextUtils.isEmpty(empHousePropertyPo.getHouseTelephone())) {
            et_house_property_phone.setText(empHousePropertyPo.getHouseTelephone());
            tv_house_property_phone_show.setText(empHousePropertyPo.getHouseTelephone());
        }
        // The click first asks LableControl for the label page URL, then opens it in
        // BaseWebActivity; a failure only shows the message as a toast.
        rly_hourse_lable.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Paired with onClickEventEnd at the end of this handler; the two bracket the
                // click for tracing.
                MethodInfo.onClickEventEnter(v, HouseMessageEditerActivity.class);
                new LableControl(mContext).setmListener(new LableControl.LableControlListener() {
                    @Override
                    public void success(String mArea, String lableUrl) {
                        Intent intent = new Intent(mContext, BaseWebActivity.class);
                        intent.putExtra("url", lableUrl);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void fail(String message) {
                        ToastAlone.toast(mContext, message);
                    }
                }).requestUrl(phone, empHousePropertyPo.getSourceHouseCodeNo(), "2");
                MethodInfo.onClickEventEnd();
            }
        });
        // Flag 1 shows the editable views, required-field markers and picker listeners. Any other
        // value shows the plain "_show" texts and removes the row listeners, so the pickers cannot
        // open.
        if (BaseApplication.getInstance().getUserBean().modifyCustomerInfoFlag == 1) {
            //可编辑
            iv_right2.setVisibility(View.VISIBLE);
            tv_xiaoqu.setVisibility(View.VISIBLE);
            tv_xiaoqu.setTextColor(getResources().getColor(R.color.color_585858));
            tv_xiaoqu_must.setVisibility(View.VISIBLE);
            tv_xiaoqu_show.setVisibility(View.GONE);
            rly_xiaoqu.setOnClickListener(this);
            iv_right1.setVisibility(View.VISIBLE);
            tv_bulding.setVisibility(View.VISIBLE);
            tv_bulding.setTextColor(getResources().getColor(R.color.color_585858));
            tv_bulding_must.setVisibility(View.VISIBLE);
            tv_bulding_show.setVisibility(View.GONE);
            relat_buld.setOnClickListener(this);
            tv_danyuan.setVisibility(View.VISIBLE);
            tv_danyuan.setTextColor(getResources().getColor(R.color.color_585858));
            tv_danyuan_must.setVisibility(View.VISIBLE);
            tv_danyuan_show.setVisibility(View.GONE);
            iv_right7.setVisibility(View.VISIBLE);
            tv_danyuandanwei.setVisibility(View.VISIBLE);
            tv_danyuandanwei.setTextColor(getResources().getColor(R.color.color_585858));
            tv_danyuandanwei_must.setVisibility(View.VISIBLE);
            tv_danyuandanwei_show.setVisibility(View.GONE);
            rly_danyuandanwei.setOnClickListener(this);
            tv_fangjianhao.setVisibility(View.VISIBLE);
            tv_fangjianhao.setTextColor(getResources().getColor(R.color.color_585858));
            tv_fangjianhao_must.setVisibility(View.VISIBLE);
            tv_fangjianhao_show.setVisibility(View.GONE);
            iv_right5.setVisibility(View.VISIBLE);
            tv_zhihuanzhuangtai.setVisibility(View.VISIBLE);
            tv_zhihuanzhuangtai.setTextColor(getResources().getColor(R.color.color_585858));
            tv_zhihuanzhuangtai_must.setVisibility(View.VISIBLE);
            tv_zhihuanzhuangtai_show.setVisibility(View.GONE);
            rly_zhihuanzhuangtai.setOnClickListener(this);
            et_house_property_phone.setVisibility(View.VISIBLE);
            et_house_property_phone.setTextColor(getResources().getColor(R.color.color_585858));
            tv_house_property_phone_show.setVisibility(View.GONE);
        } else {
            iv_right2.setVisibility(View.GONE);
            tv_xiaoqu.setVisibility(View.GONE);
            tv_xiaoqu_must.setVisibility(View.GONE);
            tv_xiaoqu_show.setVisibility(View.VISIBLE);
            rly_xiaoqu.setOnClickListener(null);
            iv_right1.setVisibility(View.GONE);
            tv_bulding.setVisibility(View.GONE);
            tv_bulding_must.setVisibility(View.GONE);
            tv_bulding_show.setVisibility(View.VISIBLE);
            relat_buld.setOnClickListener(null);
            tv_danyuan.setVisibility(View.GONE);
            tv_danyuan_must.setVisibility(View.GONE);
            tv_danyuan_show.setVisibility(View.VISIBLE);
            iv_right7.setVisibility(View.GONE);
            tv_danyuandanwei.setVisibility(View.GONE);
            tv_danyuandanwei_must.setVisibility(View.GONE);
            tv_danyuandanwei_show.setVisibility(View.VISIBLE);
            rly_danyuandanwei.setOnClickListener(null);
            tv_fangjianhao.setVisibility(View.GONE);
            tv_fangjianhao_must.setVisibility(View.GONE);
            tv_fangjianhao_show.setVisibility(View.VISIBLE);
            iv_right5.setVisibility(View.GONE);
            tv_zhihuanzhuangtai.setVisibility(View.GONE);
            tv_zhihuanzhuangtai_must.setVisibility(View.GONE);
            tv_zhihuanzhuangtai_show.setVisibility(View.VISIBLE);
            rly_zhihuanzhuangtai.setOnClickListener(null);
            et_house_property_phone.setVisibility(View.GONE);
            tv_house_property_phone_show.setVisibility(View.VISIBLE);
        }

        // Runs after the try block, so the technical-means rows are built even if populating the
        // form failed part way.
        setTechnicalMeans();
    }

    /**
     * Shows a building passed back through a new intent as name plus unit, e.g. "12" and "栋" give
     * "12栋". buldingid is not changed here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        etBuilding = intent.getStringExtra("etBuilding");    //楼栋
        mTvBuildingUniti = intent.getStringExtra("mTvBuildingUniti"); //楼栋单位
        // 楼栋回显
        if (etBuilding != null && mTvBuildingUniti != null) {
            tv_bulding.setText(etBuilding + mTvBuildingUniti);
            tv_bulding_show.setText(etBuilding + mTvBuildingUniti);
        }


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnCancleOrder:  //保存

                // The mobile-number check only applies when the user may edit and the field is not
                // empty; an empty phone passes and is saved as "".
                if (!TextUtils.isEmpty(et_house_property_phone.getText()) && !CheckUtil.isMobileNO(et_house_property_phone.getText().toString()) && BaseApplication.getInstance().getUserBean().modifyCustomerInfoFlag == 1) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                // The supplement flow takes priority over the fragment flow, so type "2" uses
                // supllement() even when isFromAddedHouseInfo is true.
                if (type.equals("2")) {
                    supllement();
                } else {
                    if (isFromAddedHouseInfo) {
                        handleAddedHouseInfo();
                    } else {
                        if (po == null) {
                            po = new EmpHousePropertyPo();
                        }
                        // po keeps the labels gathered in initViewsAndEvents, and the record's
                        // property id and the user's city are stamped on it before the form
                        // values.
                        po.setHousePropertyId(empHousePropertyPo.getHousePropertyId());
                        po.setCityId(Integer.valueOf(BaseApplication.getInstance().getUserBean().cityId));
                        po.setStreetId(streetId);
                        po.setCommunityId(communityId);
                        po.setDisplaceStatus(replacementState);
                        if (buldingid != null) {
                            po.setBuildingId(buldingid);
                        } else {
                            po.setBuildingId(empHousePropertyPo.getBuildingId());
                        }
                        if (!TextUtils.isEmpty(tv_bulding.getText().toString())) {
                            po.setBuilding(tv_bulding.getText().toString());
                        }
                        // The suffix "空" is not stored; for example "3" with "单元" saves "3单元", and
                        // "3" with "空" saves "3". This mirrors the split done when the form is
                        // filled.
                        if (!TextUtils.isEmpty(tv_danyuan.getText().toString())) {
                            if (!tv_danyuandanwei.getText().toString().equals("空")) {
                                po.setHouseUnit(tv_danyuan.getText().toString() + tv_danyuandanwei.getText().toString());
                            } else {
                                po.setHouseUnit(tv_danyuan.getText().toString());
                            }

                        }
                        if (!TextUtils.isEmpty(tv_fangjianhao.getText().toString())) {
                            po.setRoomNo(tv_fangjianhao.getText().toString());
                        }
                        if (!TextUtils.isEmpty(tv_change_date.getText().toString())) {
                            po.setReplaceDate(DateUtil.getDate(tv_change_date.getText().toString()));
                        }
                        // Label lists replace po's labels only when they hold entries; otherwise
                        // the labels copied from the record stay.
                        if (listPo != null && listPo.size() > 0) {
                            po.getHouseLabels().clear();
                            for (CustomerHouseLabelPo paramPo : listPo) {
                                po.addHouseLabels(paramPo.getLabelId());
                            }
                        }
                        if (securityListPo != null && securityListPo.size() > 0) {
                            po.getSecurityLabels().clear();
                            for (CustomerHouseLabelPo paramPo : securityListPo) {
                                po.addsecurityLabels(paramPo.getLabelId());
                            }
                        }
                        // Empty remark and phone fields are sent as "" rather than left at
                        // whatever po held before.
                        if (!TextUtils.isEmpty(tv_house_property_remark.getText())) {
                            po.setHouseRemarks(tv_house_property_remark.getText().toString());
                        } else {
                            po.setHouseRemarks("");
                        }
                        if (!TextUtils.isEmpty(et_house_property_phone.getText())) {
                            po.setHouseTelephone(et_house_property_phone.getText().toString());
                        } else {
                            po.setHouseTelephone("");
                        }
                        // Both service exceptions are caught, logged and shown. The events and
                        // finish below run only when the save succeeded.
                        try {
                            iHousePropertyService.editHouseProperty(po);
                        } catch (BusinessException e) {
                            e.printStackTrace();
                            showToast("保存失败");
                            return;
                        } catch (ParamsException e) {
                            e.printStackTrace();
                            showToast("保存失败");
                            return;
                        }
                        // Both events are posted only after editHouseProperty returned without a
                        // caught exception.
                        EventBus.getDefault().post(new EventCenter<String>(EventCode.UPDATA_MAIN_DATA_VIEW));
                        EventBus.getDefault().post(new EventCenter<String>(EventCode.SECURITY_CHANGE_NUM, "-2"));
                        finish();
                    }

                }
                break;

            // The building text is reset to "请选择" as soon as the picker opens, so the watcher
            // disables saving until a building is chosen again. buldingid keeps its previous
            // value.
            case R.id.rly_xiaoqu:                 //选择小区
                readyGoForResult(SearchCustomerMessageHouseActivity.class, 1);
                tv_bulding.setText("请选择");
                break;

            case R.id.relat_buld:                //选择楼栋
                // The building search is scoped to the chosen community, so it needs communityId
                // first.
                if (communityId != null) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("communityId", communityId + "");
                    readyGoForResult(SearchBuldingsActivity.class, 2, mBundle);
                } else {
                    ToastAlone.showToastShort(HouseMessageEditerActivity.this, "请选择小区");
                }
                break;

            case R.id.rly_zhihuanzhuangtai:      //选择置换状态
                // Each getData1 call queries the service again and refills replacementStates. The
                // loop marks the entry equal to the current text as the popup's selected index.
                if (getData1() == null || getData1().size() == 0) {
                    ToastAlone.showToastShort(HouseMessageEditerActivity.this, "搜索不到置换状态");
                } else {
                    String text = tv_zhihuanzhuangtai.getText().toString();
                    for (int i = 0; i < getData1().size(); i++) {
                        if (getData1().get(i).equals(text)) {
                            popzhihuanzhuangtai.setFinalIndex(i);
                        }

                    }
                    popzhihuanzhuangtai.setData(getData1());
                    popzhihuanzhuangtai.setLocation(v);
                }
                // state is set even when the list was empty and no popup opened.
                state = 2;
                break;

            case R.id.rly_danyuandanwei:    //选择单元单位

                if (getData2() == null || getData2().size() == 0) {
                    ToastAlone.showToastShort(HouseMessageEditerActivity.this, "搜索不到单元单位");
                } else {
                    popdanyuandanwei.setData(getData2());
                    popdanyuandanwei.setLocation(v);
                }
                // The chosen suffix is written back in onClick(int); nothing marks the current
                // suffix in this popup.
                state = 3;
                break;

            default:

                break;

        }
    }

    //搜索主数据
    private void handleAddedHouseInfo() {
        // A true result means a required field was missing and a toast was already shown, so no
        // request is made.
        if (setEmpHousePropertyPo()) return;
        if (isFromAddedHouseInfo) {
            CustomProgress.openprogress(this);
            // The query sends the community id, building, room, unit and community name taken from
            // empHousePropertyPo, which setEmpHousePropertyPo has just filled. The answer arrives
            // in requestSuccess or requestFail, matched by URL.
            HttpRequestHelper.getInstance().queryAccurateMasterDataAdress("https://emp.service.example//v1/blueCard/searchAccurateMasterInfoByHousePropertyAddress",
                    this, TAG_VELLOY, "" + communityId, empHousePropertyPo.getBuilding(), empHousePropertyPo.getRoomNo(), empHousePropertyPo.getHouseUnit(), tv_xiaoqu.getText().toString()+"", this);

        }
    }

    /**
     * Fills po and empHousePropertyPo from the form in parallel and returns true to tell the
     * caller to stop. Checks run in order (community, unit, room), and the first missing one shows
     * a toast. Fields set before a failing check stay on both objects.
     */
    private boolean setEmpHousePropertyPo() {
        // 编辑房地址信息Entity
        if (empHousePropertyPo == null) {
            empHousePropertyPo = new EmpHousePropertyPo();
        }
        if (po == null) {
            po = new EmpHousePropertyPo();
        }
        // A city id that does not parse as an integer is only logged, and po keeps its previous
        // city id.
        try {
            po.setCityId(Integer.valueOf(BaseApplication.getInstance().getUserBean().cityId));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (communityId != null) {
            po.setCommunityId(communityId);
            po.setStreetId(streetId);
            po.setBuilding(tv_bulding.getText().toString());
            empHousePropertyPo.setCommunityId(communityId);
            empHousePropertyPo.setCommunityName(tv_xiaoqu.getText().toString());
            empHousePropertyPo.setBuilding(tv_bulding.getText().toString());
            empHousePropertyPo.setStreetId(streetId);

            // When a building was picked, po is also written through editHouseProperty right here.
            // Exceptions from it are only logged and do not stop the flow.
            if (buldingid != null) {
                po.setBuildingId(buldingid);
                empHousePropertyPo.setBuildingId(buldingid);
                try {
                    iHousePropertyService.editHouseProperty(po);
                } catch (BusinessException e) {
                    e.printStackTrace();
                } catch (ParamsException e) {
                    e.printStackTrace();
                }
            }
        } else {
            showToast("未选择小区");
            return true;
        }
        po.setDisplaceStatus(replacementState);
        empHousePropertyPo.setDisplaceStatus(replacementState);


        // Emptiness is judged on the trimmed text, but the untrimmed text is stored. The "空"
        // suffix is dropped exactly as in the normal save path.
        if (!TextUtils.isEmpty(tv_danyuan.getText().toString().trim())) {
            if (tv_danyuandanwei.getText().toString().equals("空")) {
                po.setHouseUnit(tv_danyuan.getText().toString());
                empHousePropertyPo.setHouseUnit(tv_danyuan.getText().toString());
            } else {
                po.setHouseUnit(tv_danyuan.getText().toString() + tv_danyuandanwei.getText().toString());
                empHousePropertyPo.setHouseUnit(tv_danyuan.getText().toString() + tv_danyuandanwei.getText().toString());
            }
        } else {
            showToast("未填写单元");
            return true;
        }
        if (!TextUtils.isEmpty(tv_fangjianhao.getText().toString().trim())) {
            po.setRoomNo(tv_fangjianhao.getText().toString());
            empHousePropertyPo.setRoomNo(tv_fangjianhao.getText().toString());
        } else {
            showToast("未填写房间号");
            return true;
        }
        if (!TextUtils.isEmpty(et_house_property_phone.getText())) {
            po.setHouseTelephone(et_house_property_phone.getText().toString());
            empHousePropertyPo.setHouseTelephone(et_house_property_phone.getText().toString());
        } else {
            po.setHouseTelephone("");
            empHousePropertyPo.setHouseTelephone("");
        }
        return false;
    }

    // 请求成功
    @Override
    public void requestSuccess(String url, String result, String tag) {
        // The progress dialog opened before either request is closed first, whichever URL
        // answered.
        CustomProgress.closeprogress();
        if ("https://emp.service.example//v1/blueCard/searchAccurateMasterInfoByHousePropertyAddress".equals(url)) {
            // A non-empty list means master data already exists for this address. The dialog's
            // right button then asks for the first entry's online master data; the left button and
            // dismissing do nothing.
            masterDataList = (List<MasterData>) JsonUtils.object(result, new TypeToken<List<MasterData>>() {
            }.getType());
            if(masterDataList != null && masterDataList.size() > 0){
                MyDialog.dialog2Btn(mContext, "该地址的主数据已经存在", "取消", "查看", new MyDialog.Dialog2Listener() {
                    @Override
                    public void rightOnclick() {
                        CustomProgress.openprogress(mContext);
                        HttpRequestHelper.getInstance().queryMasterOnline("https://emp.service.example//v1/workBench/orderHistory/master/request",
                                HouseMessageEditerActivity.this, TAG_VELLOY, masterDataList.get(0).getHousePropertyId(), HouseMessageEditerActivity.this);
                    }

                    @Override
                    public void leftOnclick() {

                    }

                    @Override
                    public void dismiss() {

                    }
                });

            }else{
                // No matching master data: both records go back to the caller with RESULT_OK and
                // the screen closes.
                Intent intent = new Intent();
                intent.putExtra("houseEntity", po);
                intent.putExtra("empHousePropertyPo", empHousePropertyPo);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

        } else if ("https://emp.service.example//v1/workBench/orderHistory/master/request".equals(url)) {
            // CustomerMessageActivity is opened for result 10013. Any RESULT_OK it returns makes
            // onActivityResult close this screen with result 10.
            masterDataOnline = JSON.parseObject(result, MasterDataOnline.class);
            if (masterDataOnline != null) {
                Bundle mBundle = new Bundle();
                mBundle.putString("type", "0");
                mBundle.putString("housePropertyId", masterDataList.get(0).getHousePropertyId());
                mBundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                mBundle.putSerializable("masterDataOnline", masterDataOnline);
                readyGoForResult(CustomerMessageActivity.class, 10013, mBundle);
            } else {
                ToastAlone.showToastShort(this, "没有搜索到相应的结果");
            }
        }
    }

    // 请求失败
    @Override
    public void requestFail(String url, String result, int errorNo, String tag) {
        // A failed address query is treated like "no existing master data": the form values are
        // returned with RESULT_OK, the same as the empty-result path.
        CustomProgress.closeprogress();
        if ("https://emp.service.example//v1/blueCard/searchAccurateMasterInfoByHousePropertyAddress".equals(url)) {
            Intent intent = new Intent();
            intent.putExtra("houseEntity", po);
            intent.putExtra("empHousePropertyPo", empHousePropertyPo);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if ("https://emp.service.example//v1/workBench/orderHistory/master/request".equals(url)) {
            ToastAlone.showToastShort(this, "没有搜索到相应的结果");
        }
    }

    /**
     * Receives the position chosen in whichever popup state says was opened last.
     */
    @Override
    public void onClick(int position) {
        if (state == 2) {      //置换状态
            tv_zhihuanzhuangtai.setText(getData1().get(position));
            // getData1 runs again here, and replacementStates is read by the same position. This
            // works only while the service returns the same list in the same order on each call.
            replacementState = replacementStates.get(position).getCode();
        } else if (state == 3) { //单元单位
            tv_danyuandanwei.setText(getData2().get(position));
        }
    }

    //置换状态
    private List<String> getData1() {
        // Returns descriptions in service order. On a BusinessException or a null or empty answer
        // from the service, the returned list is empty and the caller shows a toast.
        List<String> data = new ArrayList<>();
        replacementStates = new ArrayList<>();
        try {
            replacementStates = iHousePropertyService.findReplacementState();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (replacementStates != null && replacementStates.size() > 0) {
            for (int i = 0; i < replacementStates.size(); i++) {
                data.add(replacementStates.get(i).getDescription());
            }
        }
        return data;
    }

    //单元单位
    private List<String> getData2() {
        // Same pattern as getData1, for the unit suffixes kept in unitUnit.
        List<String> data = new ArrayList<>();
        unitUnit = new ArrayList<>();
        try {
            unitUnit = iHousePropertyService.findUnitUnit();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (unitUnit != null && unitUnit.size() > 0) {
            for (int i = 0; i < unitUnit.size(); i++) {
                data.add(unitUnit.get(i).getDescription());
            }
        }
        return data;
    }


    /**
     * Uses Integer.equals to match the numeric code, so a code with no matching state leaves the
     * default description in place.
     */
    private void setReplacementState() {
        List<ReplacementState> list = iHousePropertyService.findReplacementState();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getCode().equals(replacementState)) {
                    tv_zhihuanzhuangtai.setText(list.get(i).getDescription());
                    tv_zhihuanzhuangtai_show.setText(list.get(i).getDescription());
                }
            }
        }
    }


    /**
     * Results are told apart by resultCode, not requestCode. A RESULT_OK from any child closes
     * this screen with result 10. Code 2 carries the chosen community and code 4 the chosen
     * building.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            setResult(10);
            finish();
        } else if (resultCode == 2) {
            if (intent.getExtras() != null) {

                // The community is read from the "type" extra. Both its street id and community id
                // are kept for the next building search and for saving.
                SvcCommunityPo svcCommunityPo = (SvcCommunityPo) intent.getExtras().getSerializable("type");
                tv_xiaoqu.setText(svcCommunityPo.getCommunityName());
                tv_xiaoqu_show.setText(svcCommunityPo.getCommunityName());
                streetId = svcCommunityPo.getStreetId();
                communityId = svcCommunityPo.getCommunityId();

            }

        } else if (resultCode == 4) {
            // Setting the building text fires the watcher, so the save button state is re-checked.
            // buldingid changes only when the result carries one.
            tv_bulding.setText(intent.getExtras().get("bulding").toString());
            if (intent.getExtras().get("buldingid") != null) {
                buldingid = intent.getExtras().get("buldingid").toString();
            }
        }
    }

    private void supllement() {
        // Validation and filling are shared with the fragment flow; the remark, labels and
        // operation type are added on top before returning.
        if (setEmpHousePropertyPo()) return;
        if (!TextUtils.isEmpty(tv_house_property_remark.getText())) {
            empHousePropertyPo.setHouseRemarks(tv_house_property_remark.getText().toString());
        }
        if (listPo != null && listPo.size() > 0) {
            // When the list is non-empty, the record's label string is rebuilt from po's labels
            // joined by ','; for example labels a and b become "a,b".
            empHousePropertyPo.setHouseLabel(StringUtils.join(po.getHouseLabels().toArray(), ','));
        }
        if (securityListPo != null && securityListPo.size() > 0) {
            empHousePropertyPo.setSecurityCheckLabel(StringUtils.join(po.getSecurityLabels().toArray(), ','));
        }
        empHousePropertyPo.setOperationType(OptType.modify.getCode());
        Intent intent = new Intent();
        intent.putExtra("empHousePropertyPo", empHousePropertyPo);
        // The caller receives only empHousePropertyPo, under result code 10056; po is not returned
        // on this path.
        setResult(10056, intent);
        finish();
    }

    /**
     * Runs from onResume, so the label summary is reloaded each time the screen returns to the
     * front. An empty area or a failure shows "请选择".
     */
    private void setHouseLable() {
        new LableControl(mContext).requestData(phone, empHousePropertyPo.getSourceHouseCodeNo(), "2").setmListener(new LableControl.LableControlListener() {
            @Override
            public void success(String mArea, String lableUrl) {
                // Guards against a null label view when the callback runs, so the callback simply
                // returns.
                if (tv_hourse_lable == null) {
                    return;
                }
                if (TextUtils.isEmpty(mArea)) {
                    tv_hourse_lable.setText("请选择");
                } else {
                    tv_hourse_lable.setText(mArea);
                }
            }

            @Override
            public void fail(String msg) {
                if (tv_hourse_lable == null) {
                    return;
                }
                tv_hourse_lable.setText("请选择");
            }
        });
    }

    /**
     * Adds one row per technical-means entry, showing its name and its count followed by "次" (a
     * count of 3 shows "3次"). Rows are appended to the container, and the only caller is
     * initViewsAndEvents.
     */
    private void setTechnicalMeans() {
        if (empHousePropertyPo.getTechnicalMeansNumberInfoList() != null && empHousePropertyPo.getTechnicalMeansNumberInfoList().size() > 0) {
            for (TechnicalMeansPo technicalMeansPo : empHousePropertyPo.getTechnicalMeansNumberInfoList()) {
                LayoutInflater inflater = LayoutInflater.from(this);
                View view;
                if (!(inflater instanceof LayoutInflater)) {
                    view = inflater.inflate(R.layout.item_house_technical_means, null);
                } else {
                    // Inflating with a null root ignores the row layout's own root layout
                    // parameters; addView then applies the container's defaults.
                    view = XMLParseInstrumentation.inflate(inflater, R.layout.item_house_technical_means, null);
                }
                TextView properTextview = (TextView) view.findViewById(R.id.tv_hourse_technical_title);
                TextView valueTextview = (TextView) view.findViewById(R.id.tv_hourse_technical_number);
                properTextview.setText(technicalMeansPo.getTechnicalMeansName());
                valueTextview.setText(technicalMeansPo.getTechnicalMeansNumber() + "次");
                llayout_house_technical_means.addView(view);
            }
        }
    }

    @Override
    protected void onResume() {
        // The two trace calls bracket the resume work, including the label reload.
        ActivityInfo.resumeActivity(this.getClass().getName());
        super.onResume();
        setHouseLable();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }


    /**
     * @Description:EditText的监听器
     */
    private class CustomerTextWatcher implements TextWatcher {
        EditText EditId = null;
        TextView textView = null;

        /**
         * Java picks the overload by declared type: tv_danyuan and tv_fangjianhao are EditText and
         * use this constructor, while the other watched fields are TextView and use the next one.
         */
        public CustomerTextWatcher(EditText id) {
            this.EditId = id;
        }

        public CustomerTextWatcher(TextView Txt) {
            this.textView = Txt;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Users who cannot edit always get an enabled button. For non-fragment callers with
            // getIsCsCity set, only a chosen replacement status is required. Otherwise unit, room,
            // unit suffix, building, community and status must all be non-empty and not "请选择"; for
            // example, a building reset to "请选择" disables saving.
            if (BaseApplication.getInstance().getUserBean().modifyCustomerInfoFlag == 1) {
                if (!isFromAddedHouseInfo && BaseApplication.getInstance().getUserBean().getIsCsCity()) {

                    if (!tv_zhihuanzhuangtai.getText().toString().trim().equals("请选择") && tv_zhihuanzhuangtai.getText().toString().trim().length() > 0) {
                        ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, true);
                    } else {
                        ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, false);
                    }
                } else {
                    if (tv_danyuan.getText().toString().trim().length() > 0 && tv_fangjianhao.getText().toString().trim().length() > 0 &&
                            !tv_danyuandanwei.getText().toString().trim().equals("请选择") && tv_danyuandanwei.getText().toString().trim().length() > 0
                            && !tv_bulding.getText().toString().trim().equals("请选择") && tv_bulding.getText().toString().trim().length() > 0
                            && !tv_xiaoqu.getText().toString().trim().equals("请选择") && tv_xiaoqu.getText().toString().trim().length() > 0
                            && !tv_zhihuanzhuangtai.getText().toString().trim().equals("请选择") && tv_zhihuanzhuangtai.getText().toString().trim().length() > 0) {
                        ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, true);
                    } else {
                        ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, false);
                    }
                }
            } else {
                ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, true);
            }


        }
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_house_message_editer;
    }

}
