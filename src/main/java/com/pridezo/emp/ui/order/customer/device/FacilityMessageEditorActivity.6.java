package com.pridezo.emp.ui.order.customer.device;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.pridezo.bussinesslogic.base.service.ISysDictionaryService;
import com.pridezo.bussinesslogic.houseinfo.service.MdFacilitiesPoService;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.enums.DeviceFacilityType;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.enums.FacilityType;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdFacilitiesPo;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.capture.CaptureActivity;
import com.pridezo.emp.ui.order.customer.device.bean.DeviceEditBundleBean;
import com.pridezo.emp.ui.order.customer.device.bean.FacilityAddressBean;
import com.pridezo.emp.ui.order.customer.device.control.DeviceAndFacilityControl;
import com.pridezo.emp.ui.workbench.riservalve.QueryRiserValveActivity;
import com.pridezo.emp.ui.workbench.riservalve.SelectionAddressForRiserValveActivity;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.emp.widgets.assembly.BaseDialog;
import com.pridezo.lib.utils.PermissionUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Screen for adding and editing facility data (AI safe valve and AI riser).
 */
public class FacilityMessageEditorActivity extends BaseActivity{

    @BindView(R.id.tvRight)
    TextView tvRight;
    private String mHouseCodeId;//房屋编号
    private MdFacilitiesPoService mMdFacilitiesPoService;
    private String mHandleType;
    private String familyType;
    private ISysDictionaryService mISysDictionaryService;


    private String sourceHouseCodeNo;
    private String equipCodeNo;

    private EmpMdFacilitiesPo riserFacilitiesPo;

    /**********
     * 安全阀
     *******************/
    @BindView(R.id.rly_no_install_facility_remark)
    RelativeLayout rly_no_install_facility_remark;
    @BindView(R.id.rly_no_install_facility)
    RelativeLayout rly_no_install_facility;
    @BindView(R.id.iv_safe_valve_imei_scan)
    ImageView iv_safe_valve_imei_scan;
    @BindView(R.id.iv_main_riser_help)
    ImageView iv_main_riser_help;
    /**
     * 生产日期
     */
    @BindView(R.id.rly_produce_date)
    RelativeLayout rly_produce_date;
    /**
     * 检定日期
     */
    @BindView(R.id.rly_verification_date)
    RelativeLayout rly_verification_date;
    /**
     * 销售商
     */
    @BindView(R.id.rly_retailer)
    RelativeLayout rly_retailer;
    /**
     * 销售时间
     */
    @BindView(R.id.rly_sale_date)
    RelativeLayout rly_sale_date;
    /**
     * 品牌
     */
    @BindView(R.id.tv_brand_r)
    TextView tv_brand_r;
    @BindView(R.id.rly_brand)
    RelativeLayout rly_brand;
    /**
     * 型号
     */
    @BindView(R.id.et_model_number)
    EditText et_model_number;
    /**
     * 名称
     */
    @BindView(R.id.et_name)
    EditText et_name;
    /**
     * 类型
     */
    @BindView(R.id.cb_safe_valve_type_wifi)
    CheckBox cb_safe_valve_type_wifi;
    @BindView(R.id.cb_safe_valve_type_nb)
    CheckBox cb_safe_valve_type_nb;
    /**
     * 条形码
     */
    @BindView(R.id.et_safe_valve_bianhao_number)
    EditText et_safe_valve_bianhao_number;
    @BindView(R.id.iv_safe_valve_bianhao_scan)
    ImageView iv_safe_valve_bianhao_scan;
    /**
     * IMEI
     */
    @BindView(R.id.rlayout_safe_valve_imei)
    RelativeLayout rlayout_safe_valve_imei;
    /**
     * 报修期
     */
    @BindView(R.id.rll_baoxiuqi)
    RelativeLayout rll_baoxiuqi;
    @BindView(R.id.tv_baoxiuqi_right)
    TextView tv_baoxiuqi_right;
    /**
     * 安装位置
     */
    @BindView(R.id.rly_install_location)
    RelativeLayout rly_install_location;

    /**
     * 立管选择
     */
    @BindView(R.id.rly_main_riser)
    RelativeLayout rly_main_riser;
    @BindView(R.id.cb_install_loaction_no)
    CheckBox cb_install_loaction_no;
    @BindView(R.id.cb_install_loaction_yes)
    CheckBox cb_install_loaction_yes;

    /**
     * 安装日期
     */
    @BindView(R.id.rly_safe_valve_install_date)
    RelativeLayout rly_safe_valve_install_date;

    @BindView(R.id.rly_route)
    RelativeLayout rly_route;

    @BindView(R.id.btn_confirm)
    TextView btn_confirm;//确认添加


    /**
     * AI立管
     */
    @BindView(R.id.rly_ai_riser_add)
    RelativeLayout rly_ai_riser_add;
    @BindView(R.id.tv_ai_riser_)
    TextView tv_ai_riser_;
    @BindView(R.id.rly_ai_riser_length)
    RelativeLayout rly_ai_riser_length;
    @BindView(R.id.tv_ai_riser_length)
    TextView tv_ai_riser_length;
    @BindView(R.id.rly_ai_riser_caliber)
    RelativeLayout rly_ai_riser_caliber;
    @BindView(R.id.tv_ai_riser_caliber)
    TextView tv_ai_riser_caliber;
    @BindView(R.id.rly_address)
    RelativeLayout rly_address;
    private FacilityAddressBean mFacilityAddressBean;

    /**
     * 编号
     */
    @BindView(R.id.et_bianhao_number)
    EditText et_bianhao_number;
    @BindView(R.id.iv_bianhao_scan)
    ImageView iv_bianhao_scan;

    @BindView(R.id.rly_lenght)
    RelativeLayout rly_lenght;
    @BindView(R.id.rly_install_date)
    RelativeLayout rly_install_date;
    @BindView(R.id.tv_install_date)
    TextView tv_install_date;


    @BindView(R.id.rly_after_piping_length)
    RelativeLayout rly_after_piping_length;
    @BindView(R.id.tv_after_piping_length)
    TextView tv_after_piping_length;
    @BindView(R.id.rly_front_piping_length)
    RelativeLayout rly_front_piping_length;

    @BindView(R.id.tv_baoxiu_yes)
    CheckBox tv_baoxiu_yes;
    @BindView(R.id.tv_baoxiu_no)
    CheckBox tv_baoxiu_no;

    @BindView(R.id.llayout_other_click)
    LinearLayout llayout_other_click;
    @BindView(R.id.llayout_other)
    LinearLayout llayout_other;

    private String relationFacilityNumber;
    private DeviceEditBundleBean mDeviceEditBundleBean;

    private DeviceAndFacilityControl mDeviceAndFacilityControl;
    private List<String> select_route_str;

    /**
     * Single click dispatcher for every view on this screen, covering both the AI safe valve form
     * and the AI riser form; several branches return early instead of breaking.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the rly_ai_riser_add branch reads this value, and that branch always overwrites it
        // before use.
        String ai_handleType = "1";

        switch (view.getId()) {
          // All three scan icons start the same capture screen with the same request code 10063
          // and entry_type "4". The request code alone therefore cannot tell which field the scan
          // was meant for.
          case R.id.iv_bianhao_scan:
          case R.id.iv_safe_valve_imei_scan:
          case R.id.iv_safe_valve_bianhao_scan:
              // Capture starts only from agreed(), so nothing opens while camera permission is
              // refused.
              PermissionUtil.requestCameraPermissions(this, new PermissionUtil.RequestCameraListener() {
                  @Override
                  public void agreed() {
                      Bundle b = new Bundle();
                      b.putString("entry_type", "4");
                      readyGoForResult(CaptureActivity.class, 10063, b);
                  }
              });
              break;
            // WiFi and NB are mutually exclusive. IMEI input is shown only for NB. The clicked box
            // is passed first to setCheckState.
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
                // When flag is false the whole click is ignored and no picker opens. The sale,
                // warranty, install and brand pickers follow the same rule.
                if (!flag) return;
                mDeviceAndFacilityControl.selectTime(DateUtils.getCurrentDateStr(DateUtils.defaultPattern), tv_produce_date, new DeviceAndFacilityControl.SelectListener() {
                    @Override
                    public void select(String select) {
                        setBtnCancleOrderState();
                    }
                }, "生产日期");
                break;
            // Unlike the other date pickers, this one has no flag check and its callback does not
            // refresh the confirm button.
            case R.id.rly_verification_date:
                mDeviceAndFacilityControl.selectTime(DateUtils.getCurrentDateStr(DateUtils.defaultPattern), tv_verification_date, new DeviceAndFacilityControl.SelectListener() {
                    @Override
                    public void select(String select) {

                    }
                }, "检定日期");
                break;
            case R.id.rly_retailer: {//销售商
                List<String> list1 = new ArrayList<>();
                int j2 = -1;
                // The six-option retailer list applies only when mActOpenType is 0 and the
                // facility type equals the AI safe valve parts code. Every other case gets the
                // two-option list.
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

                // j2 stays -1 when the field is empty or its text is not in the list, because
                // indexOf returns -1, so nothing is preselected.
                if (!TextUtils.isEmpty(tv_retailer.getText().toString())){
                    j2 = list1.indexOf(tv_retailer.getText().toString());
                }
                DialogViewUtils.showBottomListSelect(mContext, "选择销售商", j2, false,"",
                        list1, false,  new DialogViewUtils.DialogListItemListener() {
                            @Override
                            public void itemClick(int position, String str) {
                                // Choosing a retailer does not refresh the confirm button state.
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
                mDeviceAndFacilityControl.selectTime(tv_baoxiuqi_right, new DeviceAndFacilityControl.SelectListener() {
                    @Override
                    public void select(String select) {
                        // A warranty date earlier than the current moment is rejected: a toast is
                        // shown and the field is cleared. Only a date still ahead of now refreshes
                        // the button state.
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

                // The list holds the dictionary install positions except "其他", followed by one
                // trailing "其他:" entry that takes free text.
                List<SysDictionaryPo> dictPoList = mISysDictionaryService.findByType(DictionaryType.DEVICE_INSTALL_POSTION);
                List<String> list2 = new ArrayList<>();
                int j1 = -1;
                String content1 = tv_rinstall_location.getText().toString();
                if (dictPoList != null && dictPoList.size() > 0) {
                    for (SysDictionaryPo po : dictPoList) {
                        // Set before the add, so j1 is the index the matching name is about to
                        // take.
                        if (!TextUtils.isEmpty(content1) && po.getDictName().equals(content1)) {
                            j1 = list2.size();
                        }if(!"其他".equals(po.getDictName())){
                            list2.add(po.getDictName());
                        }
                    }
                }
                    // Text that matches no dictionary name comes back as "其他:<text>", last in the
                    // list and preselected. Otherwise a bare "其他:" entry is appended.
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
                            // The "其他:" prefix is stripped, so only the typed text is stored.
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

                List<String> list1 = new ArrayList<>();
                list1.clear();
                list1.add("线路1");
                list1.add("线路2");
                list1.add("线路3");
                // Routes already listed in select_route_str are removed, so the same route is
                // never offered twice. Up to three routes remain.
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
                // index_route is the position the user picked in the filtered list last time. If
                // the filter changes between openings, it can point at a different route.
                DialogViewUtils.showBottomListSelect(mContext, "线路", index_route, false, "", list1, true, new DialogViewUtils.DialogListItemListener() {
                    @Override
                    public void itemClick(int position, String str) {
                        // An empty selection leaves the route, index_route and button state
                        // unchanged.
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

                List<String> list1 = new ArrayList<>();
                list1.clear();
                list1.add("15毫米");
                list1.add("32毫米");
                list1.add("40毫米");
                list1.add("50毫米");
                list1.add("80毫米");
                list1.add("100毫米");
                int position3 = -1;
                // Preselects the caliber that exactly matches the current text. A value that
                // matches no preset, such as "25毫米", is shown again as the last entry "其他（毫米）25毫米"
                // and preselected. Otherwise a bare "其他（毫米）" entry is appended.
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
                            // A custom entry has its "其他（毫米）" prefix removed and "毫米" appended, so
                            // typing 25 stores "25毫米". This prefix check must come before the
                            // plain "其他" check, because that one also matches it.
                            if (str.startsWith("其他（毫米）")) {
                                tv_ai_riser_caliber.setText(str.replace("其他（毫米）","") + "毫米");
                            } else if(str.startsWith("其他")) {
                                tv_ai_riser_caliber.setText(str.replace("其他:","") + "毫米");
                            }else {
                                tv_ai_riser_caliber.setText(str);
                            }


                            if (!TextUtils.isEmpty(tv_ai_riser_length.getText().toString())){
                                // Strips the unit suffixes before computing pressure times. The
                                // length loses its last character and the caliber its last two, so
                                // "10米" becomes "10" and "32毫米" becomes "32". This runs only when
                                // the other field is already filled, and the same call appears in
                                // the length picker.
                                getMaintainPressureTimes(tv_ai_riser_length.getText().toString().substring(0,tv_ai_riser_length.getText().toString().length()-1),tv_ai_riser_caliber.getText().toString().substring(0,tv_ai_riser_caliber.getText().toString().length()-2));
                            }
                            setBtnCancleOrderState();
                        }
                    }
                });
                break;
            }
            case R.id.rly_ai_riser_length: {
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
                // Same preselect rule as the caliber picker, using the "其他（米）" entry.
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
                            // A custom length gets "米" appended, so typing 15 stores "15米".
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

            // Passes the current brand text and an equipment type id of -1 to the brand list, with
            // request code 10095.
            case R.id.rly_brand:
                if (!flag) return;
                Bundle requsetCodeBr = new Bundle();
                requsetCodeBr.putString("type", tv_brand_r.getText().toString());
                requsetCodeBr.putInt("equipmentTypeId", -1);
                readyGoForResult(BrandNameActivty.class, 10095, requsetCodeBr);
                break;


            case R.id.rly_lenght:

                mDeviceAndFacilityControl.selectLenght(tv_lenght, staBig, null);
                break;

            case R.id.rly_front_piping_length:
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


            // The warranty state is updated before the confirm button is re-evaluated. The same
            // order is used for the "no" box.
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

            // The extra section can only be expanded here. Nothing in this handler collapses it
            // again.
            case R.id.llayout_other_click:
                llayout_other_click.setVisibility(View.GONE);
                llayout_other.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_confirm:
                // In riser mode (mActOpenType 1) only the facility data is submitted. Every other
                // mode goes through the safe valve update.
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

            // If the dictionary has no riser entries, a toast is shown and no popup opens.
            case R.id.rly_main_riser: {
                List<SysDictionaryPo> mRiserList = mDeviceAndFacilityControl.getRiserData(null);
                if (mRiserList != null && mRiserList.size() != 0) {
                    List<String> riserNameList = new ArrayList<>();
                    int finalIndex = -1;
                    for (int i = 0; i < mRiserList.size(); i++) {
                        riserNameList.add(mRiserList.get(i).getDictName());
                        // finalIndex marks the entry whose code equals mRiserCode. It stays -1
                        // when no riser is chosen yet or the code is no longer in the list.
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
                            // The code and the display name are both taken from the same list
                            // entry, so they stay in step.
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


            // Works out the handle type for the nested riser editor from the button label. "已添加"
            // gives "0", "去添加" gives "1" and any other label gives "". When this screen's own
            // mHandleType is "2", that value wins over the label.
            case R.id.rly_ai_riser_add:
                Bundle bundle = new Bundle();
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
                // Reopens this same activity in riser mode, with actOpenType 1 and request code
                // 10011. In that nested screen the confirm button goes to subOnlyFacilityData.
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
                // A riser already held in memory takes priority. Otherwise the first stored riser
                // whose facility number equals relationFacilityNumber is passed. If neither
                // exists, no facility is passed and the nested screen has nothing to prefill from.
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
                // Always true for this launch, whatever the handle type.
                bundle.putBoolean("isUpdateSafeValve", Boolean.valueOf(true));
                readyGoForResult(FacilityMessageEditorActivity.class, 10011, bundle);
                break;

            // Passes the current address bean, which may still be null, to the address picker
            // under request code 10102.
            case R.id.rly_address://查询地址
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("data", mFacilityAddressBean);
                readyGoForResult(SelectionAddressForRiserValveActivity.class, 10102, bundle1);
                break;

            case R.id.tvRight:
                // In the workbench with handle type "1", this button opens the riser valve query
                // instead of deleting, and no result is awaited.
                if (isWorkBench && "1".equals(mHandleType)) {
                    startActivity(new Intent(this, QueryRiserValveActivity.class));
                } else {
                    // The delete runs only from the dialog's right button. The left button just
                    // closes the dialog.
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

            // Tapping an input field shows its cursor again.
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

            // "Not installed" shows the reason and remark rows, and "installed" hides them. In
            // both cases the dependent views are refreshed before the button state is.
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
}
