/*
 * Shows a work order's house, customer, meters and equipment, and lets the worker fill in only
 * what is still missing. initByBundle reads the house-property id and order context.
 * initViewsAndEvents then loads the customer and house records and the meter and equipment lists
 * through the services, drops meters and equipment that are already complete, and hides each
 * section or row whose data is present. Popups, child screens answered in onActivityResult, and
 * the date popup write choices straight into the loaded objects; equipmentP, brandP and tableTypeP
 * remember which row a child screen was opened for. The confirm button checks every visible
 * section in order, stops at the first gap with a toast, and otherwise saves only the visible
 * sections and closes.
 */
package com.pridezo.emp.ui.order.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.houseinfo.impl.EquipmentInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.MeterInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.po.BrandPo;
import com.pridezo.bussinesslogic.houseinfo.po.EquipmentTypePo;
import com.pridezo.bussinesslogic.houseinfo.service.IEquipmentInfoService;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.houseinfo.service.IMeterInfoService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcCommunityPo;
import com.pridezo.dataaccess.basedata.domain.SvcMeterTypePo;
import com.pridezo.dataaccess.enums.BuildingUnit;
import com.pridezo.dataaccess.enums.CertificateType;
import com.pridezo.dataaccess.enums.Gender;
import com.pridezo.dataaccess.enums.ReplacementState;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.EquipmentInfoTypeAdapter;
import com.pridezo.emp.adapter.MeterInfoAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.order.customer.device.BrandNameActivty;
import com.pridezo.emp.ui.order.customer.device.DeviceTypeActivty;
import com.pridezo.emp.ui.order.customer.meter.SearchTableTypeActivity;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.widgets.BirthPopupWindow;
import com.pridezo.emp.widgets.ColorTextView;
import com.pridezo.emp.widgets.MyPopuwindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @Description: 客户主体信息列表
 */
public class CustomerMainInfoActivity extends BaseActivity {
    /**
     * Title-bar action, labelled in initViewsAndEvents, that opens the full customer screen and
     * closes this one.
     */
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.lin_customer_info)
    LinearLayout linCustomerInfo;//客户信息主要布局
    @BindView(R.id.customer_name)
    View customerName;//姓名的view
    @BindView(R.id.lin_customer_name)
    LinearLayout linCustomerName;//姓名布局
    @BindView(R.id.customer_sex)
    View customerSex;//性别的view
    @BindView(R.id.lin_customer_sex)
    LinearLayout linCustomerSex;//性别布局
    @BindView(R.id.customer_phone1)
    View customerPhone1;//电话1的view
    @BindView(R.id.lin_customer_phone1)
    LinearLayout linCustomerPhone1;//电话1布局
    @BindView(R.id.identification_type)
    View identificationType;//证件类型的view
    @BindView(R.id.lin_identification_type)
    LinearLayout linIdentificationType;//证件类型布局
    @BindView(R.id.lin_identification_number)
    LinearLayout linIdentificationNumber;//证件号码布局
    @BindView(R.id.lin_housing_info)
    LinearLayout linHousingInfo;//房屋信息布局
    @BindView(R.id.lin_village)
    LinearLayout linVillage;//小区布局
    @BindView(R.id.line_village)
    View lineVillage;//小区view
    @BindView(R.id.lin_building)
    LinearLayout linBuilding;//楼栋布局
    @BindView(R.id.line_building)
    View lineBuilding;//楼栋view
    @BindView(R.id.lin_building_unit)
    LinearLayout linBuildingUnit;//单位布局
    @BindView(R.id.line_building_unit)
    View lineBuildingUnit;//单位view
    @BindView(R.id.lin_unit)
    LinearLayout linUnit;//单元布局
    @BindView(R.id.line_unit)
    View lineUnit;//单元view
    @BindView(R.id.lin_house_num)
    LinearLayout linHouseNum;//房间号布局
    @BindView(R.id.line_house_num)
    View lineHouseNum;//房间号view
    @BindView(R.id.line_displace_state)
    LinearLayout lineDisplaceState;//置换状态view
    @BindView(R.id.lin_meter)
    LinearLayout linMeter;//表具布局
    @BindView(R.id.list_meter)
    ListView listMeter;//表具布局
    @BindView(R.id.lin_equipment_type)
    LinearLayout linEquipmentType;//设备类型布局
    @BindView(R.id.list_equipment)
    ListView listEquipment;//设备信息布局
    @BindView(R.id.btnSureOrder)
    Button btnSureOrder;//完成
    @BindView(R.id.ctv_displace_state)
    ColorTextView ctvDisplaceState;//置换状态
    @BindView(R.id.ctv_building_unit)
    ColorTextView ctvBuildingUnit;//单位
    @BindView(R.id.et_name)
    EditText etName;//姓名
    @BindView(R.id.ctv_sex)
    ColorTextView ctvSex;//性别
    @BindView(R.id.et_tel1)
    EditText etTel1;//电话1
    @BindView(R.id.ctv_identification_type)
    ColorTextView ctvIdentificationType;//证件类型
    @BindView(R.id.et_identification_number)
    EditText etIdentificationNumber;//证件号码
    @BindView(R.id.ctv_village)
    ColorTextView ctvVillage;//小区
    @BindView(R.id.et_building)
    EditText etBuilding;//楼栋
    @BindView(R.id.et_unit)
    EditText etUnit;//单元号
    @BindView(R.id.et_house_num)
    EditText etHouseNum;// 房间号

    /**
     * Both records come from getHouseProperty in initViewsAndEvents and are then edited in place
     * by the popups, onActivityResult and the confirm button before they go back to the services.
     * If either one is missing the screen closes at once, so later code uses them without null
     * checks.
     */
    EmpCustomerPo empCustomerPo = null;//客户信息
    EmpHousePropertyPo empHousePropertyPo = null;//房屋信息
    /**
     * Service handles are fetched from ServiceFactory in initViewsAndEvents, and every load,
     * option lookup and save on this screen goes through them.
     */
    ICustomerInfoService iCustomerInfoService;
    IHousePropertyService iHousePropertyService;
    IEquipmentInfoService iEquipmentInfoService;
    IMeterInfoService iMeterInfoService;
    /**
     * Each option list is reloaded whenever its popup is opened. The popup's click position
     * indexes this same list to get both the label and the code, so the list and the labels shown
     * must stay in the same order.
     */
    List<Gender> genderList = null;
    MyPopuwindow popSex = null;
    List<CertificateType> certificateTypeList = null;
    MyPopuwindow popIdentity = null;
    List<BuildingUnit> buildingUnits;
    MyPopuwindow popBuildingUnit = null;
    List<ReplacementState> replacementStates;
    MyPopuwindow popReplacement = null;

    /**
     * Key for the house, meter and equipment lookups, also forwarded to the full customer screen;
     * a missing bundle entry leaves it null.
     */
    String housePropertyId;
    int workOrderId;
    /**
     * Empty when the bundle lacks it; used only to narrow the equipment lookup.
     */
    private String contractNo;

    /**
     * After loading, both lists hold only incomplete rows and are never null. The adapters wrap
     * these same list objects, so edits made here appear after notifyDataSetChanged.
     */
    List<EmpEquipmentInfoPo> empEquipmentInfoPos = null;
    EquipmentInfoTypeAdapter equipmentInfoTypeAdapter = null;
    List<EmpMeterInfoPo> empMeterInfoPos = null;
    MeterInfoAdapter meterInfoAdapter = null;
    /**
     * Created anew on each selectTime call.
     */
    BirthPopupWindow birthPopupWindow;
    /**
     * Work order type from the launching bundle, forwarded unchanged to the full customer screen.
     */
    String orderType_zg;

    /**
     * False when the bundle lacks it; forwarded unchanged to the full customer screen.
     */
    private boolean isConnectionOrder = false;

    @Override
    protected void initByBundle(Bundle bundle) {
        // These keys must match what the launching screen writes; getInt yields 0 when the work
        // order id is absent.
        housePropertyId = bundle.getString("housePropertyId");
        workOrderId = bundle.getInt("workOrderId");
        orderType_zg = bundle.getString(IntentKey.WORK_ORDER_TYPE);
        isConnectionOrder = bundle.getBoolean("isConnectionOrder", false);

        contractNo = bundle.getString("contractNo","");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_customer_maininfo;

    }

    /**
     * Wires the listeners, loads the data and decides field by field what is shown. A section is
     * hidden only when every field in it is already filled, and a row only when its own field is.
     */
    @Override
    protected void initViewsAndEvents() {
        setTitleString("客户信息");
        tvRight.setText("查看全部");
        //设置按钮是否可以点击
        ViewDataUtils.setButtonClickableStyle(mContext, btnSureOrder, true);
        // Each registered row is handled in onClick, which switches on the view id.
        tvRight.setOnClickListener(this);//查看全部事件
        linCustomerSex.setOnClickListener(this);//性别事件
        linCustomerPhone1.setOnClickListener(this);//电话1事件
        linIdentificationType.setOnClickListener(this);//证件类型事件
        linVillage.setOnClickListener(this);//小区事件
        linBuildingUnit.setOnClickListener(this);//单位事件
        lineDisplaceState.setOnClickListener(this);//置换状态
        //加载service服务
        iCustomerInfoService = (ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class);
        // The services must be in place before the loading below and before any popup or save uses
        // them.
        iHousePropertyService=(IHousePropertyService)ServiceFactory.getService(HousePropertyServiceImpl.class);
        iEquipmentInfoService=(IEquipmentInfoService)ServiceFactory.getService(EquipmentInfoServiceImpl.class);
        iMeterInfoService=(IMeterInfoService) ServiceFactory.getService(MeterInfoServiceImpl.class);
        linVillage.setOnClickListener(this);
        btnSureOrder.setOnClickListener(this);

        //获取数据
        Map<String, Object> map = new HashMap<>();
        // The service answers with a map that holds the customer under "customerInfo" and the
        // house under "housePropertyInfo". A null map leaves both fields null, and the screen then
        // closes.
        Map<String, Object> houseProperty = iCustomerInfoService.getHouseProperty(housePropertyId);
        if (houseProperty != null) {
            empCustomerPo = (EmpCustomerPo) houseProperty.get("customerInfo");
            empHousePropertyPo = (EmpHousePropertyPo) houseProperty.get("housePropertyInfo");
        }
        // Without the house or its customer there is nothing to complete, so the screen closes.
        if (empCustomerPo == null || empHousePropertyPo == null) {
            ToastAlone.showToastShort(this, "没有搜索到相应的结果");
            finish();
            return;
        }
        // Loads every meter of the house; the filter below keeps only those needing input.
        empMeterInfoPos=iCustomerInfoService.getMeterInfos(housePropertyId);
        if (empMeterInfoPos!=null&&empMeterInfoPos.size()>0){
            Iterator<EmpMeterInfoPo> empMeterInfoPoIterator = empMeterInfoPos.iterator();
            while (empMeterInfoPoIterator.hasNext()) {
                EmpMeterInfoPo next = empMeterInfoPoIterator.next();
                // A meter is complete when both warranty dates, status, gas use type, meter type,
                // steel grade, location and company code are all present. Complete meters are
                // removed through the iterator, not the list, so the loop can go on. Status is
                // tested for null first because "" + null gives the text "null", which would pass
                // the emptiness test.
                if (next.getWarrantyEndDate() != null
                        && next.getWarrantyBeginDate() != null
                        && next.getStatus() != null && StringUtils.isNotEmpty("" + next.getStatus())
                        && StringUtils.isNotEmpty(next.getUseGasType())
                        && StringUtils.isNotEmpty(next.getMeterType())
                        && StringUtils.isNotEmpty(next.getRealSteelGrade())
                        && StringUtils.isNotEmpty(next.getMeterLocation())
                        && StringUtils.isNotEmpty(next.getComanyCodeNo())) {
                    empMeterInfoPoIterator.remove();
                }
            }
        }

           // The meter section appears only while at least one incomplete meter remains; three
           // meters of which two are complete leave one row and a visible section.
           if (empMeterInfoPos != null && empMeterInfoPos.size() > 0) {
            linMeter.setVisibility(View.VISIBLE);
        }else{
            linMeter.setVisibility(View.GONE);
        }
        // An empty list replaces null so the adapter, the confirm loop and the pickers never see
        // null.
        if (empMeterInfoPos==null){
            empMeterInfoPos=new ArrayList<>();
        }
        meterInfoAdapter=new MeterInfoAdapter(this, empMeterInfoPos);
        listMeter.setAdapter(meterInfoAdapter);
        // Equipment is looked up by house and contract number.
        empEquipmentInfoPos = iCustomerInfoService.getEquipmentInfos(housePropertyId, contractNo);



        if (empEquipmentInfoPos!=null&&empEquipmentInfoPos.size()>0){
            Iterator<EmpEquipmentInfoPo> empEquipmentInfoPoIterator = empEquipmentInfoPos.iterator();
            while (empEquipmentInfoPoIterator.hasNext()) {
                EmpEquipmentInfoPo next = empEquipmentInfoPoIterator.next();
                // Equipment with type, brand and both warranty dates is complete and is removed,
                // like the meter filter but with fewer fields.
                if (StringUtils.isNotEmpty(next.getEquipmentType())
                        && StringUtils.isNotEmpty(next.getBrand())
                        && next.getWarrantyBeginDate() != null
                        && next.getWarrantyEndDate() != null) {
                    empEquipmentInfoPoIterator.remove();
                }
            }
        }
        // As with meters, the section is shown only when some equipment still lacks data.
        if (empEquipmentInfoPos != null && empEquipmentInfoPos.size() > 0) {
            linEquipmentType.setVisibility(View.VISIBLE);
        }else{
            linEquipmentType.setVisibility(View.GONE);
        }
        if(empEquipmentInfoPos==null){
            empEquipmentInfoPos=new ArrayList<>();
        }

        equipmentInfoTypeAdapter=new EquipmentInfoTypeAdapter(this, empEquipmentInfoPos);
        listEquipment.setAdapter(equipmentInfoTypeAdapter);

        //客户信息是否显示（全部已填写则隐藏，否则显示）
        if (StringUtils.isNotEmpty(empCustomerPo.getName())
                && StringUtils.isNotEmpty(empCustomerPo.getGender())
                && StringUtils.isNotEmpty(empCustomerPo.getCellphone1())
                && StringUtils.isNotEmpty(empCustomerPo.getCredentialType())
                && StringUtils.isNotEmpty(empCustomerPo.getCredentialNo())) {
            setLinCustomerViewState(View.GONE);
        } else {
            setLinCustomerViewState(View.VISIBLE);
        }
        // Each customer row is shown only when its own field is empty. With everything known
        // except gender, the section stays visible with just the gender row, and confirm then
        // needs only a gender.
        if (StringUtils.isEmpty(empCustomerPo.getName())) {
            setNameViewState(View.VISIBLE);
        } else {
            setNameViewState(View.GONE);
        }
        if (StringUtils.isEmpty(empCustomerPo.getGender())) {
            setSexViewState(View.VISIBLE);
        } else {
            setSexViewState(View.GONE);
        }
        if (StringUtils.isEmpty(empCustomerPo.getCellphone1())) {
            setPhoneViewState(View.VISIBLE);
        } else {
            setPhoneViewState(View.GONE);
        }
        if (StringUtils.isEmpty(empCustomerPo.getCredentialType())) {
            setIdentificationTypeViewState(View.VISIBLE);
        } else {
            setIdentificationTypeViewState(View.GONE);
        }
        if (StringUtils.isEmpty(empCustomerPo.getCredentialNo())) {
            setIdentificationNumViewState(View.VISIBLE);
        } else {
            setIdentificationNumViewState(View.GONE);
        }
//房屋信息是否显示（全部已填写则隐藏，否则显示）
        if (empHousePropertyPo.getCommunityId() != null && StringUtils.isNotEmpty("" + empHousePropertyPo.getCommunityId())
                && StringUtils.isNotEmpty(empHousePropertyPo.getBuilding())
                && StringUtils.isNotEmpty(empHousePropertyPo.getHouseUnit())
                && StringUtils.isNotEmpty(empHousePropertyPo.getRoomNo())
                && empHousePropertyPo.getDisplaceStatus() != null && StringUtils.isNotEmpty("" + empHousePropertyPo.getDisplaceStatus())) {
            setLinHouseViewState(View.GONE);
        } else {
            setLinHouseViewState(View.VISIBLE);
        }
        // Community id and displace status are tested for null before the "" + concatenation, for
        // the same reason as the meter status.
        if (empHousePropertyPo.getCommunityId() == null || StringUtils.isEmpty("" + empHousePropertyPo.getCommunityId())) {
            setVillageViewState(View.VISIBLE);
        } else {
            setVillageViewState(View.GONE);
        }
        // The building field and its unit picker share one condition, because confirm appends the
        // picked unit label to the typed building; they always appear and disappear together.
        if (StringUtils.isEmpty(empHousePropertyPo.getBuilding())) {
            setBuildingViewState(View.VISIBLE);
            setBuildingUnitViewState(View.VISIBLE);
        } else {
            setBuildingUnitViewState(View.GONE);
            setBuildingViewState(View.GONE);
        }
        if (StringUtils.isEmpty(empHousePropertyPo.getHouseUnit())) {
            setUnitViewState(View.VISIBLE);
        } else {
            setUnitViewState(View.GONE);
        }
        if (StringUtils.isEmpty(empHousePropertyPo.getRoomNo())) {
            setHouseNumViewState(View.VISIBLE);
        } else {
            setHouseNumViewState(View.GONE);
        }

        if (empHousePropertyPo.getDisplaceStatus() == null || StringUtils.isEmpty("" + empHousePropertyPo.getDisplaceStatus())) {
            setDisplaceStateViewState(View.VISIBLE);
        } else {
            setDisplaceStateViewState(View.GONE);
        }
        // Builds the popups whose listeners write choices back into the records.
        popWindow();//给布局添加popuwindow事件
    }

    /**
     * Creates the four option popups. Their entries are supplied later, on each tap, by onClick.
     */
    private void popWindow() {
        //添加弹框事件
        //性别
        popSex = new MyPopuwindow();
        popSex.setOnPopClickListener(new MyPopuwindow.OnPopClickListener() {
            @Override
            public void onClick(int position) {
                // Shows the chosen label and stores the matching code in the customer record,
                // which is what the confirm check reads.
                ctvSex.setText(genderList.get(position).getDescription());
                empCustomerPo.setGender(genderList.get(position).getCode());
            }
        });
        //证件类型
        popIdentity = new MyPopuwindow();
        popIdentity.setOnPopClickListener(new MyPopuwindow.OnPopClickListener() {

            @Override
            public void onClick(int position) {
                // Same pattern for the credential type: label on screen, code in the record.
                ctvIdentificationType.setText(certificateTypeList.get(position).getDescription());
                empCustomerPo.setCredentialType(certificateTypeList.get(position).getCode());
            }
        });
        //数据单位
        popBuildingUnit = new MyPopuwindow();
        popBuildingUnit.setOnPopClickListener(new MyPopuwindow.OnPopClickListener() {
            @Override
            public void onClick(int position) {
                // Only the label is kept here; confirm reads this text and appends it to the
                // building value.
                ctvBuildingUnit.setText(buildingUnits.get(position).getDescription());
            }
        });
        //数据置换状态
        popReplacement = new MyPopuwindow();
        popReplacement.setOnPopClickListener(new MyPopuwindow.OnPopClickListener() {
            @Override
            public void onClick(int position) {
                // Writes the code into the house record, where confirm checks for the displace
                // status.
                ctvDisplaceState.setText(replacementStates.get(position).getDescription());
                empHousePropertyPo.setDisplaceStatus(replacementStates.get(position).getCode());
            }
        });
    }


    /**
     * Row index of the equipment or meter whose child screen was last opened, set before launching
     * it and read in onActivityResult; -1 until one is opened.
     */
    int equipmentP = -1;
    int brandP = -1;
    int tableTypeP = -1;


    /**
     * Dispatches on the tapped view's id. The confirm branch returns at the first failed check
     * before any save call, so a partly valid form writes nothing to the services.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tvRight:
                // Opens the full customer screen with request code 10016, "type" "1", "Relevance"
                // 1 and the same order context, then closes this screen.
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                bundle.putString("housePropertyId", housePropertyId);
                bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                bundle.putString(IntentKey.WORK_ORDER_TYPE, orderType_zg);
                bundle.putInt("Relevance",1);//客户主体信息查看全部判断条件
                bundle.putBoolean("isConnectionOrder", isConnectionOrder);//客户主体信息查看全部判断条件
                readyGoForResult(CustomerMessageActivity.class, 10016, bundle);
                finish();
                break;
            case R.id.lin_customer_sex:
                // The option list is fetched again on each tap, then the popup is placed against
                // the tapped row.
                popSex.setData(getSexData());
                popSex.setLocation(view);
                break;
                //证件类型
            case  R.id.lin_identification_type:
                popIdentity.setData(getidentificationData());
                popIdentity.setLocation(view);
                break;
            case R.id.lin_building_unit:
                popBuildingUnit.setData(getBuildingData());
                popBuildingUnit.setLocation(view);
                break;
            case R.id.line_displace_state:
                popReplacement.setData(getReplacementData());
                popReplacement.setLocation(view);
                break;
            case R.id.lin_village:
                // The community search answers with result code 2, which onActivityResult handles.
                readyGoForResult(SearchCustomerMessageHouseActivity.class, 1);
                break;
            case R.id.btnSureOrder:
                // Customer checks run only when the section is visible. Text inputs are copied
                // into the record only when their own row is shown, so hidden rows keep their
                // loaded values.
                if (linCustomerInfo.getVisibility() == View.VISIBLE) {
                    if (linCustomerName.getVisibility() == View.VISIBLE) {
                        if (StringUtils.isEmpty(etName.getText().toString())) {
                            ToastAlone.showToastShort(CustomerMainInfoActivity.this, "客户姓名不能为空");
                            return;
                        } else {
                            empCustomerPo.setName(etName.getText().toString());
                        }
                    }
                    // Gender and credential type come from popups that write the record directly,
                    // so they are checked on the record rather than by row visibility; a loaded
                    // value passes.
                    if (StringUtils.isEmpty(empCustomerPo.getGender())) {
                        ToastAlone.showToastShort(CustomerMainInfoActivity.this, "客户性别不能为空");
                        return;
                    }
                    if (linCustomerPhone1.getVisibility() == View.VISIBLE) {
                        if (StringUtils.isEmpty(etTel1.getText().toString())) {
                            ToastAlone.showToastShort(CustomerMainInfoActivity.this, "客户电话1不能为空");
                            return;
                        } else {
                            empCustomerPo.setCellphone1(etTel1.getText().toString());
                        }
                    }
                    if (StringUtils.isEmpty(empCustomerPo.getCredentialType())) {
                        ToastAlone.showToastShort(CustomerMainInfoActivity.this, "证件类型不能为空");
                        return;
                    }
                    if (linIdentificationNumber.getVisibility() == View.VISIBLE) {
                        if (StringUtils.isEmpty(etIdentificationNumber.getText().toString())) {
                            ToastAlone.showToastShort(CustomerMainInfoActivity.this, "证件号码不能为空");
                            return;
                        } else {
                            empCustomerPo.setCredentialNo(etIdentificationNumber.getText().toString());
                        }
                    }
                }
                if (linHousingInfo.getVisibility() == View.VISIBLE) {
                    if (linVillage.getVisibility() == View.VISIBLE) {
                        // The community is checked by its label, which is set together with the id
                        // when the search screen returns.
                        if (StringUtils.isEmpty(ctvVillage.getText().toString())) {
                            ToastAlone.showToastShort(CustomerMainInfoActivity.this, "小区名称不能为空");
                            return;
                        }
                    }
                    if (linBuilding.getVisibility() == View.VISIBLE) {
                        if (StringUtils.isEmpty(etBuilding.getText().toString())) {
                            ToastAlone.showToastShort(CustomerMainInfoActivity.this, "楼栋不能为空");
                            return;
                        } else {
                            empHousePropertyPo.setBuilding(etBuilding.getText().toString());
                        }
                    }
                    if (linBuildingUnit.getVisibility() == View.VISIBLE) {
                        if (StringUtils.isEmpty(ctvBuildingUnit.getText().toString())) {
                            ToastAlone.showToastShort(CustomerMainInfoActivity.this, "单位不能为空");
                            return;
                        } else {
                            // The unit label is appended to the building stored just above; typed
                            // "12" with label "A" stores "12A". The two rows share visibility, so
                            // the building value here is the one just typed.
                            empHousePropertyPo.setBuilding(empHousePropertyPo.getBuilding() + ctvBuildingUnit.getText());
                        }
                    }
                    if (linUnit.getVisibility() == View.VISIBLE) {
                        if (StringUtils.isEmpty(etUnit.getText().toString())) {
                            ToastAlone.showToastShort(CustomerMainInfoActivity.this, "单元不能为空");
                            return;
                        } else {
                            empHousePropertyPo.setHouseUnit(etUnit.getText().toString());
                        }
                    }
                    if (linHouseNum.getVisibility() == View.VISIBLE) {
                        if (StringUtils.isEmpty(etHouseNum.getText().toString())) {
                            ToastAlone.showToastShort(CustomerMainInfoActivity.this, "房间号不能为空");
                            return;
                        } else {
                            empHousePropertyPo.setRoomNo(etHouseNum.getText().toString());
                        }
                    }
                    // Displace status is read from the record because its popup writes the code
                    // there.
                    if (empHousePropertyPo.getDisplaceStatus() == null || StringUtils.isEmpty("" + empHousePropertyPo.getDisplaceStatus())) {
                        ToastAlone.showToastShort(CustomerMainInfoActivity.this, "置换状态不能为空");
                        return;
                    }
                }
                if (linMeter.getVisibility() == View.VISIBLE) {
                    // Each remaining meter must pass these checks in this order; the toast names
                    // the first missing field of the first incomplete meter.
                    for (EmpMeterInfoPo empMeterInfoPo : empMeterInfoPos) {
                        if (empMeterInfoPo.getStatus() == null || StringUtils.isEmpty("" + empMeterInfoPo.getStatus())) {
                            ToastAlone.showToastShort(CustomerMainInfoActivity.this, "表计状态不能为空");
                            return;
                        }
                        if(StringUtils.isEmpty(empMeterInfoPo.getUseGasType())){
                            ToastAlone.showToastShort(CustomerMainInfoActivity.this, "用气类型不能为空");
                            return;
                        }
                        if(StringUtils.isEmpty(empMeterInfoPo.getMeterType())){
                            ToastAlone.showToastShort(CustomerMainInfoActivity.this, "表类型不能为空");
                            return;
                        }
                        if(StringUtils.isEmpty(empMeterInfoPo.getRealSteelGrade())){
                            ToastAlone.showToastShort(CustomerMainInfoActivity.this, "表钢号不能为空");
                            return;
                        }
                        if(empMeterInfoPo.getWarrantyBeginDate()==null||empMeterInfoPo.getWarrantyEndDate()==null ){
                            ToastAlone.showToastShort(CustomerMainInfoActivity.this, "表计保修期不能为空");
                            return;
                        }
                        if(StringUtils.isEmpty(empMeterInfoPo.getComanyCodeNo())){
                            ToastAlone.showToastShort(CustomerMainInfoActivity.this, "缴费公司不能为空");
                            return;
                        }
                        if( StringUtils.isEmpty(empMeterInfoPo.getMeterLocation())){
                            ToastAlone.showToastShort(CustomerMainInfoActivity.this, "表计位置不能为空");
                            return;
                        }
                    }
                }
                if (linEquipmentType.getVisibility() == View.VISIBLE) {
                    // Equipment is checked the same way: type, then brand, then both warranty
                    // dates.
                    for (EmpEquipmentInfoPo empEquipmentInfoPo : empEquipmentInfoPos) {
                        if (StringUtils.isEmpty(empEquipmentInfoPo.getEquipmentType())) {
                            ToastAlone.showToastShort(CustomerMainInfoActivity.this, "设备类型不能为空");
                            return;
                        }else if(StringUtils.isEmpty(empEquipmentInfoPo.getBrand())) {
                            ToastAlone.showToastShort(CustomerMainInfoActivity.this, "设备品牌不能为空");
                            return;
                        }else if(empEquipmentInfoPo.getWarrantyBeginDate()==null||empEquipmentInfoPo.getWarrantyEndDate()==null ){
                            ToastAlone.showToastShort(CustomerMainInfoActivity.this, "设备保修期不能为空");
                            return;
                        }
                    }
                }
                // Saves start only after every check passes and cover only the visible sections,
                // those that had missing data; each listed meter and equipment row is updated one
                // by one.
                if (linCustomerInfo.getVisibility() == View.VISIBLE) {
                    iCustomerInfoService.editCustomerInfo(empCustomerPo);
                }
                if (linHousingInfo.getVisibility() == View.VISIBLE) {
                    iHousePropertyService.editHouseProperty1(empHousePropertyPo);
                }
                if(linEquipmentType.getVisibility()==View.VISIBLE){
                    for (EmpEquipmentInfoPo empEquipmentInfoPo : empEquipmentInfoPos) {
                        iEquipmentInfoService.updateByEquipmentInfoId(empEquipmentInfoPo,false);
                    }
                }
                if (linMeter.getVisibility()==View.VISIBLE){
                    for (EmpMeterInfoPo empMeterInfoPo : empMeterInfoPos) {
                        iMeterInfoService.updateMeterInfo(empMeterInfoPo);
                    }
                }
                finish();
                break;
            default:
                break;

        }
    }
    //获取性别
    private List<String> getSexData() {
        // Rebuilds genderList from the service and returns its descriptions in the same order, so
        // a popup position maps back to the matching code.
        List<String> list = new ArrayList<>();
        genderList = new ArrayList<>();
        genderList = iCustomerInfoService.findGenders();
        for (int i = 0; i < genderList.size(); i++) {
            list.add(genderList.get(i).getDescription());
        }
        return list;
    }
    //获取证件类型
    private List<String> getidentificationData() {
        // Same pattern for credential types, refreshing certificateTypeList.
        List<String> list = new ArrayList<>();
        certificateTypeList = new ArrayList<>();
        certificateTypeList = iCustomerInfoService.findCertificateTypes();
        for (int i = 0; i < certificateTypeList.size(); i++) {
            list.add(certificateTypeList.get(i).getDescription());
        }
        return list;
    }
    //获取数据单元
    private List<String> getBuildingData() {
        List<String> list = new ArrayList<>();
        buildingUnits = new ArrayList<>();
        // If the lookup throws, buildingUnits keeps the empty list assigned just above and the
        // popup opens with no entries; a null result gives the same empty label list.
        try {
            buildingUnits = iHousePropertyService.findBuildingUnit();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (buildingUnits != null && buildingUnits.size() > 0) {
            for (int i = 0; i < buildingUnits.size(); i++) {
                list.add(buildingUnits.get(i).getDescription());
            }
        }
        return list;
    }
    //获取置换状态信息数据
    private List<String> getReplacementData() {
        List<String> list = new ArrayList<>();
        replacementStates = new ArrayList<>();
        // Same fallback as the building units: an exception or a null result yields no labels.
        try {
            replacementStates = iHousePropertyService.findReplacementState();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (replacementStates != null && replacementStates.size() > 0) {
            for (int i = 0; i < replacementStates.size(); i++) {
                list.add(replacementStates.get(i).getDescription());
            }
        }
        return list;
    }
//设置各布局的显示状态
    private void setLinCustomerViewState(int visibility) {
        linCustomerInfo.setVisibility(visibility);
    }

    private void setNameViewState(int visibility) {
        // Each setter toggles a row and, where it has one, its paired view together, so both
        // appear and disappear as one.
        linCustomerName.setVisibility(visibility);
        customerName.setVisibility(visibility);
    }

    private void setSexViewState(int visibility) {
        linCustomerSex.setVisibility(visibility);
        customerSex.setVisibility(visibility);
    }

    private void setPhoneViewState(int visibility) {
        linCustomerPhone1.setVisibility(visibility);
        customerPhone1.setVisibility(visibility);
    }

    private void setIdentificationTypeViewState(int visibility) {
        linIdentificationType.setVisibility(visibility);
        identificationType.setVisibility(visibility);
    }

    private void setIdentificationNumViewState(int visibility) {
        // The credential number row has no paired view, so only the row is toggled.
        linIdentificationNumber.setVisibility(visibility);
    }

    private void setLinHouseViewState(int visibility) {
        linHousingInfo.setVisibility(visibility);
    }

    private void setVillageViewState(int visibility) {
        linVillage.setVisibility(visibility);
        lineVillage.setVisibility(visibility);
    }

    private void setBuildingViewState(int visibility) {
        linBuilding.setVisibility(visibility);
        lineBuilding.setVisibility(visibility);
    }

    private void setBuildingUnitViewState(int visibility) {
        linBuildingUnit.setVisibility(visibility);
        lineBuildingUnit.setVisibility(visibility);
    }

    private void setUnitViewState(int visibility) {
        linUnit.setVisibility(visibility);
        lineUnit.setVisibility(visibility);
    }

    private void setHouseNumViewState(int visibility) {
        linHouseNum.setVisibility(visibility);
        lineHouseNum.setVisibility(visibility);
    }

    private void setDisplaceStateViewState(int visibility) {
        // Only the row itself is toggled for the displace state.
        lineDisplaceState.setVisibility(visibility);

    }
    /**
     * Opens the equipment type picker with request code 3, passing the row's current type under
     * "type" and remembering the row in equipmentP for the answer.
     */
    public void readyGoEquipmentActivity(int p) {
        Bundle bundle = new Bundle();
        bundle.putString("type", empEquipmentInfoPos.get(p).getEquipmentType());
        equipmentP = p;
        readyGoForResult(DeviceTypeActivty.class, 3, bundle);
    }
    public void readyGoBrandActivity(int p) {
        Bundle bundle = new Bundle();
        bundle.putString("type", empEquipmentInfoPos.get(p).getBrand());
        // Without an equipment id the key "equipmentTypeId" holds an int -1 instead of a String,
        // so its type depends on the row.
        if(empEquipmentInfoPos.get(p).getEquipmentId() != null){
            bundle.putString("equipmentTypeId", empEquipmentInfoPos.get(p).getEquipmentId());
        }else {
            bundle.putInt("equipmentTypeId",  -1 );
        }
        brandP = p;
        // Request code 4; onActivityResult applies the answer only with RESULT_OK.
        readyGoForResult(BrandNameActivty.class, 4, bundle);
    }
    public void readGoTableType(int p){
        Bundle bundle=new Bundle();
        // Passes the meter type name as text, or null when the row has none. The picker uses
        // request code 5 and answers with result code 4.
        bundle.putString("type",empMeterInfoPos.get(p).getMeterTypeName() == null ? null : empMeterInfoPos.get(p).getMeterTypeName().toString());
        tableTypeP=p;
        readyGoForResult(SearchTableTypeActivity.class,5,bundle);
    }
    /**
     * Opens a date popup and writes the picked date into the begin or end warranty date of the row
     * at position. isFromMeter picks the meter list or the equipment list, and isStartTime picks
     * begin or end; that list's adapter is then refreshed.
     */
    public void selectTime(final int position, final boolean isStartTime,final ColorTextView view,final boolean isFromMeter){
        try {
            birthPopupWindow = new BirthPopupWindow(this);
            Calendar maxDate = Calendar.getInstance();
            Calendar minDate = Calendar.getInstance();
            // Both bounds are parsed with DateUtils.defaultPattern. A parse failure lands in the
            // catch below, and no popup is shown.
            minDate.setTime(new SimpleDateFormat(DateUtils.defaultPattern).parse("1980-01-01"));
            maxDate.setTime(new SimpleDateFormat(DateUtils.defaultPattern).parse("2099-12-31"));
            birthPopupWindow.setMaxDate(maxDate);
            birthPopupWindow.setMinDate(minDate);
            birthPopupWindow.init();
            birthPopupWindow.setBirthdayListener(new BirthPopupWindow.OnBirthListener() {
                @Override
                public void onClick(String year, String month, String day) {
                    StringBuilder sb = new StringBuilder();
                    // The picked parts are joined as year.month.day and turned into a date by
                    // DateUtil.getDate.
                    sb.append(year).append(".").append(month).append(".").append(day);
                    if (!isFromMeter){
                        if (isStartTime){
                            empEquipmentInfoPos.get(position).setWarrantyBeginDate(DateUtil.getDate(sb.toString()));
                        }else {
                            empEquipmentInfoPos.get(position).setWarrantyEndDate(DateUtil.getDate(sb.toString()));
                        }
                        equipmentInfoTypeAdapter.notifyDataSetChanged();
                    }else {
                        if (isStartTime){
                            empMeterInfoPos.get(position).setWarrantyBeginDate(DateUtil.getDate(sb.toString()));
                        }else {
                            empMeterInfoPos.get(position).setWarrantyEndDate(DateUtil.getDate(sb.toString()));
                        }
                        meterInfoAdapter.notifyDataSetChanged();
                    }
                }
            });
            birthPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Each branch matches one child screen. Result 2 comes from the community search under any
     * request code, result 3 from the equipment type picker, request 4 with RESULT_OK from the
     * brand picker, and request 5 with result 4 from the meter type picker. Each branch writes
     * into the row remembered when that screen was opened.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2 && data.getExtras() != null) {
            SvcCommunityPo communityPo = (SvcCommunityPo) data.getExtras().getSerializable("type");
            ctvVillage.setText(communityPo.getCommunityName());
            // The community id goes into the house record that confirm saves; the label is what
            // confirm checks.
            empHousePropertyPo.setCommunityId(communityPo.getCommunityId());

        }
        if (resultCode == 3 && data.getExtras() != null) {
            EquipmentTypePo equipmentTypePo = (EquipmentTypePo) data.getSerializableExtra("type");
            // Stores both the type code, which confirm checks, and the display name shown by the
            // adapter.
            empEquipmentInfoPos.get(equipmentP).setEquipmentType(equipmentTypePo.getDictCode());
            empEquipmentInfoPos.get(equipmentP).setEquipmentTypeName(equipmentTypePo.getDictName());
            equipmentInfoTypeAdapter.notifyDataSetChanged();
        }
        if (requestCode == 4 && resultCode == RESULT_OK && data.getExtras() != null) {
            BrandPo brandPo = (BrandPo) data.getSerializableExtra("type");
            // Brand code and name are stored in the row remembered by readyGoBrandActivity.
            empEquipmentInfoPos.get(brandP).setBrand(brandPo.getBrandCode());
            empEquipmentInfoPos.get(brandP).setBrandName(brandPo.getBrandName());
            equipmentInfoTypeAdapter.notifyDataSetChanged();
        }
        if (requestCode==5&&resultCode==4&&data.getExtras()!=null){
            SvcMeterTypePo svcMeterTypePo=(SvcMeterTypePo)data.getSerializableExtra("type");
            empMeterInfoPos.get(tableTypeP).setMeterTypeName(svcMeterTypePo.getMeterDescName());
            // The meter type is turned into text by concatenation, since the record keeps it as a
            // string.
            empMeterInfoPos.get(tableTypeP).setMeterType(""+svcMeterTypePo.getMeterType());
            meterInfoAdapter.notifyDataSetChanged();
        }
    }

}
