package com.pridezo.emp.ui.order.customer.device;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.base.service.ISysDictionaryService;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.enums.DeviceFacilityType;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.device.SubsidiaryFacilityAdapter;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.common.capture.CaptureActivity;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.ui.meter.ScanNumberActivity;
import com.pridezo.emp.ui.order.customer.device.control.DeviceAndFacilityControl;
import com.pridezo.emp.utils.ClickUtil;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.widgets.assembly.ImageListView;
import com.pridezo.lib.utils.PermissionUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Edits one piece of equipment for a house property. It also acts as the click, adder and image
 * list listener for its own views.
 */
public class DeviceMessageEditorFragment extends BaseFragment implements View.OnClickListener, IncrementLayout.OnAdderClickListener, ImageListView.ImageListViewListener {
    @BindView(R.id.iv_image_number)
    ImageView iv_image_number;
    @BindView(R.id.iv_image_name)
    ImageView iv_image_name;
    @BindView(R.id.tv_install_device_yes)
    CheckBox tv_install_device_yes;
    @BindView(R.id.tv_install_device_no)
    CheckBox tv_install_device_no;
    @BindView(R.id.tv_open)
    TextView tv_open;
    @BindView(R.id.cb_formal)
    CheckBox cb_formal;
    @BindView(R.id.cb_test)
    CheckBox cb_test;
    @BindView(R.id.iv_brand_camera)
    ImageView iv_brand_camera;
    @BindView(R.id.bianji_image_moble)
    ImageView bianji_image_moble;
    @BindView(R.id.rly_moble)
    RelativeLayout rly_moble;
    @BindView(R.id.et_moble)
    EditText et_moble;
    @BindView(R.id.rly_install_position)
    RelativeLayout rly_install_position;
    @BindView(R.id.tv_install_position)
    TextView tv_install_position;
    @BindView(R.id.rly_install_date)
    RelativeLayout rly_install_date;
    @BindView(R.id.tv_install_date)
    TextView tv_install_date;
    @BindView(R.id.cb_device_type_yes)
    CheckBox cb_device_type_yes;
    @BindView(R.id.cb_device_type_no)
    CheckBox cb_device_type_no;
    @BindView(R.id.rly_device_no)
    RelativeLayout rly_device_no;
    @BindView(R.id.bianji_image_device_no)
    ImageView bianji_image_device_no;
    @BindView(R.id.rly_defense_imei)
    RelativeLayout rly_defense_imei;
    @BindView(R.id.tv_bianhao_must)
    TextView tv_bianhao_must;
    @BindView(R.id.tv_bianhao_must_15)
    TextView tv_bianhao_must_15;
    @BindView(R.id.rlayout_bianhao)
    RelativeLayout rlayout_bianhao;
    @BindView(R.id.line_bianhao)
    View line_bianhao;
    @BindView(R.id.rly_production_date)
    ConstraintLayout rly_production_date;
    @BindView(R.id.tv_made_date)
    TextView tv_made_date;
    @BindView(R.id.rll_baoxiuqi)
    RelativeLayout rll_baoxiuqi;
    @BindView(R.id.tv_baoxiu_yes)
    CheckBox tv_baoxiu_yes;
    @BindView(R.id.tv_baoxiu_no)
    CheckBox tv_baoxiu_no;
    @BindView(R.id.rll_balance)
    RelativeLayout rll_balance;
    @BindView(R.id.tv_balance_yes)
    CheckBox tv_balance_yes;
    @BindView(R.id.tv_balance_no)
    CheckBox tv_balance_no;
    @BindView(R.id.tv_flameout_yes)
    CheckBox tv_flameout_yes;
    @BindView(R.id.tv_flameout_no)
    CheckBox tv_flameout_no;
    @BindView(R.id.rly_no_install_device)
    RelativeLayout rly_no_install_device;
    @BindView(R.id.rlayout_select_moble)
    RelativeLayout rlayout_select_moble;
    @BindView(R.id.rly_brand)
    ConstraintLayout rly_brand;
    @BindView(R.id.tv_brand_r)
    TextView tv_brand_r;
    @BindView(R.id.btnCancleOrder)
    TextView btnCancleOrder;
    @BindView(R.id.tv_moble)
    TextView tv_moble;
    @BindView(R.id.tv_baoxiuqi_right)
    TextView tv_baoxiuqi_right;
    @BindView(R.id.rly_verification_date)
    RelativeLayout rly_verification_date;
    @BindView(R.id.ll_denfence_add)
    LinearLayout ll_denfence_add;
    @BindView(R.id.iv_bianhao_scan)
    ImageView iv_bianhao_scan;
    @BindView(R.id.rly_retailer)
    RelativeLayout rly_retailer;
    @BindView(R.id.rly_sale_date)
    RelativeLayout rly_sale_date;
    @BindView(R.id.llayout_hide)
    LinearLayout llayout_hide;
    @BindView(R.id.llayout_other_click)
    LinearLayout llayout_other_click;
    @BindView(R.id.rly_no_install_device_remark)
    RelativeLayout rly_no_install_device_remark;
    @BindView(R.id.iv_production_name_camera)
    ImageView iv_production_name_camera;
    @BindView(R.id.iv_production_date_camera)
    ImageView iv_production_date_camera;

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_number)
    EditText et_number;

    EmpEquipmentInfoPo empEquipmentInfoPo;
    private DeviceAndFacilityControl mDeviceAndFacilityControl;
    private ISysDictionaryService mISysDictionaryService;
    private SubsidiaryFacilityAdapter mSubsidiaryFacilityAdapter;
    private String mEquipmentType;
    private boolean isCreateMaster;
    private String type, housePropertyId;
    /**
     * Dispatches every bound click. Yes/no pairs are passed to setCheckState as (chosen, other),
     * so each pair behaves as a single choice.
     */
    @Override
    public void onClick(View view) {
        // Every path out of onClick must reach onClickEventEnd so each enter is matched by one
        // end. A break falls through to the call at the bottom; the two early returns below call
        // it themselves first.
        MethodInfo.onClickEventEnter(view,DeviceMessageEditorFragment.class);
        switch (view.getId()) {
            case R.id.rly_sale_date://销售日期
                // When flag is false the picker is skipped. The click event still ends at the
                // bottom because break only leaves the switch.
                if (!flag) {
                    break;
                }
                mDeviceAndFacilityControl.selectTime(DateUtils.getCurrentDateStr(DateUtils.defaultPattern), tv_sale_date, new DeviceAndFacilityControl.SelectListener() {

                    @Override
                    public void select(String item) {
                        setBtnCancleOrderState();
                    }
                }, "销售日期");//选择日期
                break;
            // Installed hides both not-installed reason rows, then reapplies install-dependent and
            // type-dependent views before refreshing the submit button.
            case R.id.tv_install_device_yes://安装装置设备
                mDeviceAndFacilityControl.setCheckState(tv_install_device_yes, tv_install_device_no);
                rly_no_install_device.setVisibility(View.GONE);
                rly_no_install_device_remark.setVisibility(View.GONE);
                setViewShowByInstall();
                setDeviceViewByType();
                setBtnCancleOrderState();

                break;
            // Not installed shows the reason rows. Type-specific views are not reapplied here.
            case R.id.tv_install_device_no://未安装
                mDeviceAndFacilityControl.setCheckState(tv_install_device_no, tv_install_device_yes);
                rly_no_install_device.setVisibility(View.VISIBLE);
                rly_no_install_device_remark.setVisibility(View.VISIBLE);
                setViewShowByInstall();
                setBtnCancleOrderState();

                break;
            case R.id.tv_open://开通试运行
                setDeviceTestOnOff(false, true, "0");
                break;
            case R.id.tv_shut://关闭试运行
                setDeviceTestOnOff(false, true, "1");
                break;
            case R.id.cb_test://试运行
                mDeviceAndFacilityControl.setCheckState(cb_test, cb_formal);
                break;
            case R.id.cb_formal://正式设备
                mDeviceAndFacilityControl.setCheckState(cb_formal, cb_test);
                break;
            case R.id.iv_brand_camera://品牌拍照
                // areaType is assigned before takePhoto_ai is called. Brand and product name share
                // "0"; production date uses "1".
                areaType = "0";
                takePhoto_ai("品牌");
                break;
            case R.id.iv_production_name_camera://名称照相
                areaType = "0";
                takePhoto_ai("产品名称");
                break;
            case R.id.iv_production_date_camera://生产日期拍照
                areaType = "1";
                takePhoto_ai("生产日期");
                break;
            case R.id.bianji_image_moble://型号
                // The field is enabled and made focusable before requestFocus, because Android
                // refuses focus to a view that is not focusable. The cursor is then placed at the
                // end before the keyboard opens.
                et_moble.setEnabled(true);
                et_moble.setFocusable(true);
                et_moble.setFocusableInTouchMode(true);
                et_moble.requestFocus();
                et_moble.setSelection(et_moble.length());
                openWindow(et_moble);
                break;
            case R.id.bianji_image_device_no://防拆imei号
                PermissionUtil.requestCameraPermissions(getActivity(),new PermissionUtil.RequestCameraListener(){

                    @Override
                    public void agreed() {
                        Bundle bundle = new Bundle();
                        bundle.putInt("alarmType", 6);
                        // Request codes 11102, 10063, 4 and 10061 must stay distinct so each
                        // result can be told apart when it returns.
                        readyGoForResult(ScanNumberActivity.class, 11102, bundle);
                    }
                });
                break;
            case R.id.iv_bianhao_scan:
                PermissionUtil.requestCameraPermissions(getActivity(), new PermissionUtil.RequestCameraListener() {
                    @Override
                    public void agreed() {
                        // mScanPosition is set to -1 before the capture screen opens.
                        mScanPosition = -1;
                        Bundle bundle = new Bundle();
                        bundle.putString("entry_type", "4");

                        readyGoForResult(CaptureActivity.class, 10063, bundle);
                    }
                });
                break;
            case R.id.rll_baoxiuqi://报修期到期时间
                if (!flag) {
                    break;
                }
                mDeviceAndFacilityControl.selectTime(tv_baoxiuqi_right, new DeviceAndFacilityControl.SelectListener() {

                    @Override
                    public void select(String item) {
                        // A warranty expiry before now is rejected and the field is cleared. The
                        // submit button state is refreshed only for an accepted date.
                        if (DateUtil.getDate(item).before(new Date())){
                            ToastAlone.toast(mContext, mContext.getResources().getString(R.string.warranty_date_overdue));
                            tv_baoxiuqi_right.setText("");
                        }else{
                            setBtnCancleOrderState();
                        }
                    }
                }, "");//选择报修日期
                break;
            case R.id.tv_baoxiu_yes://是否报修
                mDeviceAndFacilityControl.setCheckState(tv_baoxiu_yes, tv_baoxiu_no);
                // The warranty view is shown or hidden before setBxState runs, in both the yes and
                // no cases.
                view_baoxiu.setVisibility(View.VISIBLE);
                setBxState();
                setBtnCancleOrderState();
                break;
            case R.id.tv_baoxiu_no:
                view_baoxiu.setVisibility(View.GONE);
                mDeviceAndFacilityControl.setCheckState(tv_baoxiu_no, tv_baoxiu_yes);
                setBxState();
                setBtnCancleOrderState();
                break;
            case R.id.rly_brand://跳转到品牌名称页
                if (!flag) {
                    break;
                }
                Bundle bundle = new Bundle();
                // The current brand text is passed to the brand page. The button state is
                // refreshed right away, not when the result returns.
                bundle.putString("type", tv_brand_r.getText().toString());
                readyGoForResult(BrandNameActivty.class, 4, bundle);
                setBtnCancleOrderState();
                break;
            case R.id.tv_balance_yes://是否余额表 是
                mDeviceAndFacilityControl.setCheckState(tv_balance_yes, tv_balance_no);
                setBtnCancleOrderState();
                break;
            case R.id.tv_balance_no://是否余额表 否
                mDeviceAndFacilityControl.setCheckState(tv_balance_no, tv_balance_yes);
                setBtnCancleOrderState();
                break;
            case R.id.tv_straight_row_yes://是否直通线 是
                mDeviceAndFacilityControl.setCheckState(tv_straight_row_yes, tv_straight_row_no);
                setBtnCancleOrderState();
                break;
            case R.id.tv_straight_row_no://是否直通线 否
                mDeviceAndFacilityControl.setCheckState(tv_straight_row_no, tv_straight_row_yes);
                setBtnCancleOrderState();
                break;
            // Shower room yes shows the balance row and no hides it. The balance answers
            // themselves are left unchanged.
            case R.id.tv_shower_room_yes://是否浴室
                mDeviceAndFacilityControl.setCheckState(tv_shower_room_yes, tv_shower_room_no);
                rll_balance.setVisibility(View.VISIBLE);
                setBtnCancleOrderState();
                break;
            case R.id.tv_shower_room_no://是否浴室
                mDeviceAndFacilityControl.setCheckState(tv_shower_room_no, tv_shower_room_yes);
                rll_balance.setVisibility(View.GONE);
                setBtnCancleOrderState();
                break;
            case R.id.tv_flameout_yes://余额表是否熄火 是
                mDeviceAndFacilityControl.setCheckState(tv_flameout_yes, tv_flameout_no);
                setBtnCancleOrderState();
                break;
            case R.id.tv_flameout_no://余额表是否熄火 否
                mDeviceAndFacilityControl.setCheckState(tv_flameout_no, tv_flameout_yes);
                setBtnCancleOrderState();
                break;
            case R.id.rly_install_position://安装位置
                // findByType may return null or an empty list. Then only the "其他:" entry is
                // offered.
                List<SysDictionaryPo> positions = mISysDictionaryService.findByType(DictionaryType.DEVICE_INSTALL_POSTION);
                List<String> labels = new ArrayList<>();
                int old_selectItem = -1;
                String position = tv_install_position.getText().toString();
                if (positions != null && positions.size() > 0) {
                    for (int i = 0; i < positions.size(); i++) {
                        // The index is taken before the name is appended, so it equals the slot
                        // that name gets in labels even though "其他" entries are skipped.
                        if (!TextUtils.isEmpty(position) && positions.get(i).getDictName().equals(position)) {
                            old_selectItem = labels.size() ;
                        }
                        if(!"其他".equals(positions.get(i).getDictName())){
                            labels.add(positions.get(i).getDictName());
                        }
                    }
                }
                // If the current text is not a dictionary name, it becomes a preselected custom
                // entry at the end of the list. For example, dictionary [厨房, 阳台, 其他] with text
                // "卫生间" gives labels [厨房, 阳台, 其他:卫生间] and index 2. Otherwise an empty "其他:" entry
                // is added for free input.
                if(old_selectItem==-1&&!TextUtils.isEmpty(position)){
                    old_selectItem = labels.size();
                    labels.add("其他:"+ position);
                }else{
                    labels.add("其他:");
                }
                DialogViewUtils.showBottomListSelect(mContext, "安装位置", old_selectItem, true,
                        "请输入", labels, true,true,true, new DialogViewUtils.DialogListItemListener() {
                    @Override
                    public void itemClick(int index, String item) {
                        // Only the typed value is stored. replace removes every "其他:" in the
                        // string, not just the leading one.
                        if (item.startsWith("其他:")) {
                            tv_install_position.setText(item.replace("其他:", ""));
                        } else {
                            tv_install_position.setText(item);
                        }
                        setBtnCancleOrderState();
                    }
                });
                break;

            case R.id.rly_install_date://安装日期
                if (!flag) {
                    break;
                }
                mDeviceAndFacilityControl.selectTime(tv_install_date, new DeviceAndFacilityControl.SelectListener() {

                    @Override
                    public void select(String item) {
                        setBtnCancleOrderState();
                    }
                }, "安装日期");//选择安装日期
                break;
            case R.id.cb_device_type_yes:
                mDeviceAndFacilityControl.setCheckState(cb_device_type_yes, cb_device_type_no);
                // The looked-up code is the receiver of equals, so a null mEquipmentType matches
                // no branch and falls to the else.
                if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
                    // Choosing yes hides the number rows that belong to the device type: the
                    // numbered rows for a heating furnace, the device number and IMEI rows for a
                    // defense device, and only the required marker for any other type. The no case
                    // restores exactly the same views.
                    rlayout_bianhao.setVisibility(View.GONE);
                    line_bianhao.setVisibility(View.GONE);
                    tv_bianhao_must_15.setVisibility(View.GONE);
                } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.DEFENSE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
                    rly_device_no.setVisibility(View.GONE);
                    rly_defense_imei.setVisibility(View.GONE);
                } else {
                    tv_bianhao_must.setVisibility(View.GONE);
                }
                // Button state and warranty state are refreshed after the rows change visibility.
                setBtnCancleOrderState();
                setBxState();
                break;
            case R.id.cb_device_type_no:
                mDeviceAndFacilityControl.setCheckState(cb_device_type_no, cb_device_type_yes);
                if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
                    rlayout_bianhao.setVisibility(View.VISIBLE);
                    line_bianhao.setVisibility(View.VISIBLE);
                    tv_bianhao_must_15.setVisibility(View.VISIBLE);
                } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.DEFENSE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
                    rly_device_no.setVisibility(View.VISIBLE);
                    rly_defense_imei.setVisibility(View.VISIBLE);
                } else {
                    tv_bianhao_must.setVisibility(View.VISIBLE);
                }
                setBtnCancleOrderState();
                setBxState();
                break;
            case R.id.btnCancleOrder:
                // A rapid second tap returns here, so it must end the click event itself.
                if (ClickUtil.isFastDoubleClick()) {
                    MethodInfo.onClickEventEnd();
                    return;
                }
                if (!flag) {
                    break;
                }
                // Sale and production dates are compared only when the production date row is
                // shown and filled. A failed check stops the submit before cheakProductNumberUsed
                // runs.
                if(rly_production_date.getVisibility()==View.VISIBLE&&
                        !TextUtils.isEmpty(tv_made_date.getText())){

                    Date sale = DateUtil.getDate(tv_sale_date.getText().toString());
                    Date produce = DateUtil.getDate(tv_made_date.getText().toString());
                    boolean compareDate = DateUtil.compareDate(sale, produce);//不可早于生产日期
                    if(!compareDate){
                        ToastAlone.toast(mContext, "销售日期不可早于生产日期，请修改");
                        MethodInfo.onClickEventEnd();
                        return;
                    }
                }
                // Submission continues only from here; every earlier guard in this case exits
                // first.
                cheakProductNumberUsed();
                break;
            case R.id.iv_image_number:
                et_number.setEnabled(true);
                et_number.setFocusable(true);
                et_number.setFocusableInTouchMode(true);
                et_number.requestFocus();
                et_number.setSelection(et_number.length());
                openWindow(et_number);
                break;
            case R.id.iv_image_name:
                et_name.setEnabled(true);
                et_name.setFocusable(true);
                et_name.setFocusableInTouchMode(true);
                et_name.requestFocus();
                et_name.setSelection(et_name.length());
                openWindow(et_name);
                break;
            case R.id.rly_retailer://零售商
                List<String> retailers = new ArrayList<>();

                retailers.add("新奥营业厅");
                retailers.add("新奥师傅推荐");
                retailers.add("新奥ecej平台");
                retailers.add("（自备）网购平台");
                retailers.add("（自备）线下门店");
                retailers.add("其他");

                int select = -1;
                String retailer = tv_retailer.getText().toString();
                // indexOf gives -1 for text that is not one of the fixed retailers, so nothing is
                // preselected. Empty text also leaves -1.
                if (!TextUtils.isEmpty(retailer)) {
                    select = retailers.indexOf(retailer);
                }
                DialogViewUtils.showBottomListSelect(mContext,"选择销售商", select, false, "", retailers, false,new DialogViewUtils.DialogListItemListener() {
                    @Override
                    public void itemClick(int index, String item) {
                        tv_retailer.setText(item);
                    }
                });
                break;
            case R.id.rly_moble://型号
                // The model list opens only while the select row is visible. Otherwise the model
                // is edited in et_moble through bianji_image_moble.
                if (rlayout_select_moble.getVisibility() == View.VISIBLE) {
                    DictionaryType dictionaryType;
                    // Water heaters use the water heater model list. Every other equipment type
                    // falls back to the heating furnace list.
                    if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
                        dictionaryType = DictionaryType.WATER_HEATER_MODEL;
                    } else {
                        dictionaryType = DictionaryType.HEATING_FURNACE_MODEL;
                    }
                    List<SysDictionaryPo> mobles = mISysDictionaryService.findByType(dictionaryType);
                    List<String> moblesNew = new ArrayList<>();
                    int select_mobles = -1;
                    String moble = getMobleData();
                    if (mobles != null && mobles.size() > 0) {
                        for (int i = 0; i < mobles.size(); i++) {
                            if (!TextUtils.isEmpty(moble) && mobles.get(i).getDictName().equals(moble)) {
                                select_mobles = moblesNew.size() ;
                            }
                            if(!"其他".equals(mobles.get(i).getDictName())){
                                moblesNew.add(mobles.get(i).getDictName());
                            }
                        }
                    }
                    // Same list building as the install position picker: a model not found in the
                    // dictionary is shown and preselected as "其他:<model>" at the end.
                    if(select_mobles==-1&&!TextUtils.isEmpty(moble)){
                        select_mobles = moblesNew.size();
                        moblesNew.add("其他:"+moble);
                    }else{
                        moblesNew.add("其他:");
                    }
                    DialogViewUtils.showBottomListSelect(mContext, "选择型号", select_mobles, true,
                            "请输入其他型号", moblesNew, true, new DialogViewUtils.DialogListItemListener() {
                        @Override
                        public void itemClick(int index, String item) {
                            if (item.startsWith("其他:")) {
                                tv_moble.setText(item.replace("其他:", ""));
                            } else {
                                tv_moble.setText(item);

                            }
                        }
                    });
                }
                break;
            case R.id.rly_production_date:
                if (!flag) {
                    break;
                }
                mDeviceAndFacilityControl.selectTime(tv_made_date, new DeviceAndFacilityControl.SelectListener() {

                    @Override
                    public void select(String item) {
                        setBtnCancleOrderState();
                    }
                }, "生产日期");//选择生产日期
                break;
            // Unlike the other date pickers, this one is not gated by flag and does not refresh
            // the submit button state.
            case R.id.rly_verification_date://检定日期
                mDeviceAndFacilityControl.selectTime(DateUtils.getCurrentDateStr(DateUtils.defaultPattern), tv_verification_date, new DeviceAndFacilityControl.SelectListener() {

                    @Override
                    public void select(String item) {
                    }
                }, "检定日期");//选择检定日期
                break;
            case R.id.ll_denfence_add:
                // One "线路" label is built per part already in the adapter. The list is sent empty
                // when the adapter has none.
                ArrayList<String> select_route_str = new ArrayList<>();
                if (mSubsidiaryFacilityAdapter.getList() != null && mSubsidiaryFacilityAdapter.getList().size() > 0) {
                    for (EmpPartsInfoPo empPartsInfoPo : mSubsidiaryFacilityAdapter.getList()) {
                        select_route_str.add("线路" + empPartsInfoPo.getFittingCodeNo());
                    }
                }

                Bundle bundle1 = new Bundle();
                bundle1.putString("handleType", "1");
                bundle1.putString("facilityType", BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.DEFENSE_ALARM.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()) + "");
                bundle1.putInt("actOpenType", 0);
                bundle1.putString("houseCodeId", housePropertyId);
                bundle1.putInt("position", -1);
                bundle1.putBoolean("isSupplement", isSupplement);
                bundle1.putBoolean("isCreateMaster", isCreateMaster);
                bundle1.putBoolean("isAddDenfenceFac", true);
                // equipCodeNo is filled only for an intelligent defense device with a loaded
                // record. Otherwise an empty string is sent.
                String equipCodeNo_defense = "";
                if (isDefenseIntelligence()) {
                    if (empEquipmentInfoPo != null) {
                        equipCodeNo_defense = empEquipmentInfoPo.getEquipCodeNo();
                    }
                }
                bundle1.putString("equipCodeNo", equipCodeNo_defense);
                bundle1.putStringArrayList("select_route_str", select_route_str);
                readyGoForResult(FacilityMessageEditorActivity.class, 10061, bundle1);
                break;
            case R.id.llayout_other_click://展开其他选择
                // Expanding is one-way: the trigger is hidden and nothing here shows it again.
                llayout_other_click.setVisibility(View.GONE);
                llayout_hide.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        MethodInfo.onClickEventEnd();
    }

}
