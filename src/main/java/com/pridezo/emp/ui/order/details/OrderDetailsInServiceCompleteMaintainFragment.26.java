package com.pridezo.emp.ui.order.details;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.pridezo.bussinesslogic.houseinfo.service.IEquipmentInfoService;
import com.pridezo.bussinesslogic.houseinfo.service.MdFacilitiesPoService;
import com.pridezo.bussinesslogic.houseinfo.service.SafeValveCheckReoprtService;
import com.pridezo.bussinesslogic.order.service.IAiSafetyValveCheckImageService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.basedata.domain.PartsInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.enums.DeviceFacilityType;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.dataaccess.enums.FacilityType;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdFacilitiesPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.order.customer.device.FacilityFirstSafeValueActivity;
import com.pridezo.emp.ui.order.customer.device.FacilityRiserValveCheckActivity;
import com.pridezo.emp.ui.order.customer.device.FacilitySafeValveCheckActivity;
import com.pridezo.emp.ui.order.customer.device.FacilitySafeValveWifiCheckActivity;
import com.pridezo.emp.ui.order.customer.device.bean.SafeValveBundleBean;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.order.widgets.OrderSaleLabelView;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order detail fragment for a maintenance order that is in service or complete. It shows the AI
 * safety valve and AI riser valve results and queries live device status before opening the check
 * pages.
 */
public class OrderDetailsInServiceCompleteMaintainFragment extends BaseOrderDetailsFragment implements MyPopuwindow.OnPopClickListener, RequestListener {
    /**
     * 任务id
     */
    public int workOrderId;
    /**
     * 档案id
     */
    public String houseId = null;
    /**
     * 进入类型
     */

    public int showType;
    @BindView(R.id.tv_order_safe_valve_data)
    TextView tv_order_safe_valve_data;
    @BindView(R.id.iv_order_safe_valve_data_right)
    ImageView iv_order_safe_valve_data_right;

    @BindView(R.id.tv_order_ai_riser_valve_data)
    TextView tv_order_ai_riser_valve_data;
    @BindView(R.id.iv_order_ai_riser_valve_data_right)
    ImageView iv_order_ai_riser_valve_data_right;
    @BindView(R.id.tv_problem)
    TextView tv_problem;  //设备异常 无法安检
    @BindView(R.id.iv_problem)
    ImageView iv_problem;//设备异常 无法安检
    @BindView(R.id.tv_problem_hint)
    TextView tv_problem_hint;//无法安检提示
    /**
     * 工单信息
     */
    private EmpSvcWorkOrderPo empSvcWorkOrderPo;

    /**
     * 立管阀布局
     */
    @BindView(R.id.clayout_order_ai_riser_valve)
    ConstraintLayout clayout_order_ai_riser_valve;
    private IOrderDetailService iOrderDetailService;

    /**
     * Ai安全阀图片服务
     */
    private IAiSafetyValveCheckImageService safetyValveCheckImageService;

    /**
     * 设备服务，查询AI安全阀
     **/
    private IEquipmentInfoService mIEquipmentInfoService;


    /**
     * 安检报告服务
     */
    private SafeValveCheckReoprtService mSafeValveCheckReoprtService;
    /**
     * 设施服务
     **/
    private MdFacilitiesPoService mMdFacilitiesPoService;


    public ServiceManager serviceManager;

    /**
     * 关联销售 标签
     **/
    @BindView(R.id.view_order_sale_label)
    OrderSaleLabelView view_order_sale_label;

    /**
     * 显示立管阀检查数据
     */

    private void setRiserValveCheckShow() {

        // 初始化立管阀布局UI
        clayout_order_ai_riser_valve.setVisibility(View.GONE);

        // When hasMainData() is false, the layout stays hidden.
        if (!hasMainData()) {
            return;
        }
        EmpMdFacilitiesPo po = null;
        // The contract number is empty unless the house family type is "2". Only the first
        // facility in the list is used.
        List<EmpMdFacilitiesPo> list = mMdFacilitiesPoService.findListByHouseId(houseId, BaseApplication.getInstance().getDeiveOrFacility(FacilityType.AI_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()), getContractNo(), BaseApplication.getInstance().getDeiveOrFacility(FacilityType.AI_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()));
        if (list != null && list.size() > 0) {
            po = list.get(0);
        }
        // The riser valve layout becomes visible only when a facility with a non-empty number
        // exists. Otherwise it stays hidden from the reset above.
        if (po != null && !TextUtils.isEmpty(po.getFacilityNumber())) {
            clayout_order_ai_riser_valve.setVisibility(View.VISIBLE);
            setRiserValveStatus();//更新立管阀状态
        }


    }

    /**
     * 是否必须处理安全阀
     */

    private boolean isMustSafevalve(PartsInfoPo partsInfoPo) {
        if (partsInfoPo == null) {
            // When no part is passed in, the AI safety valve is looked up from the house's cooker
            // device records.
            partsInfoPo = mIEquipmentInfoService.getAiSafeValveByHouseId(houseId, BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()), BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.AI_SAFE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()));
        }

        boolean state_type_contion; //新增的安全阀

        // Only a part with a non-empty fitting code and an operation type equal to OptType.add
        // counts as newly added. A null part or a null type gives false.
        if (partsInfoPo == null || TextUtils.isEmpty(partsInfoPo.getFittingCodeNo()) || partsInfoPo == null || partsInfoPo.getOperationType() == null || partsInfoPo.getOperationType().intValue() != OptType.add.getCode().intValue())//操作类型
        {
            state_type_contion = false;

        } else {
            state_type_contion = true;
        }
        boolean stateFirst = false;
        // showType为0时：父订单安全阀检测结果为不合格或复检
        if (!state_type_contion && showType == 0) {

            if (empSvcWorkOrderPo != null && !TextUtils.isEmpty(empSvcWorkOrderPo.getParentOrderNo())) {
                EmpSvcWorkOrderPo empSvcWorkOrderPo1 = iOrderDetailService.getDetailInfo(empSvcWorkOrderPo.getParentOrderNo());
                // "2" and "3" are the same codes that setSafeValveStatus shows as 不合格 and 复检.
                if (empSvcWorkOrderPo1 != null && !TextUtils.isEmpty(empSvcWorkOrderPo1.getAiSafetyValveCheckResult()) && (empSvcWorkOrderPo1.getAiSafetyValveCheckResult().equals("2") || empSvcWorkOrderPo1.getAiSafetyValveCheckResult().equals("3"))) {
                    stateFirst = true;
                }
            }

        }

        // A valve counts as must-handle when it is newly added. When showType is 0, it also counts
        // when the parent order's safety valve result is "2" or "3". For example, an existing
        // valve whose parent order result is "3" returns true.
        return state_type_contion || stateFirst;
    }

    private String getMeterCodeId() {
        // The meter code comes from the order only for family type "2". Other types, or no house
        // record, give an empty string.
        if (getEmpHousePropertyPo() != null && "2".equals(getEmpHousePropertyPo().getFamilyType())) {
            return empSvcWorkOrderPo.getMeterCodeId();
        }
        return "";
    }

    /**
     * 设置安全阀状态
     * 1.设备正常2.设备离线3.设备报警4.设备故障
     */
    private void setSafeValveStatus() {
        // Every view is reset on each call, so a status change does not leave problem views from
        // an earlier call on screen.
        tv_order_safe_valve_data.setVisibility(View.VISIBLE);
        iv_order_safe_valve_data_right.setVisibility(View.VISIBLE);
        // AI安全阀不能安检时 显示阻断原因
        tv_problem.setVisibility(View.GONE);
        iv_problem.setVisibility(View.GONE);
        tv_problem_hint.setVisibility(View.GONE);
        // A missing order or an empty status shows blank text with the value views visible.
        if (empSvcWorkOrderPo == null || TextUtils.isEmpty(empSvcWorkOrderPo.getAiSafetyValveStatus())) {
            tv_order_safe_valve_data.setText("");
            return;
        }
        // A check result outside "1"–"5" leaves whatever text the view already had.
        if ("1".equals(empSvcWorkOrderPo.getAiSafetyValveStatus())) {//设备正常
            if ("1".equals(empSvcWorkOrderPo.getAiSafetyValveCheckResult())) {//合格
                tv_order_safe_valve_data.setText("合格");
            } else if ("2".equals(empSvcWorkOrderPo.getAiSafetyValveCheckResult())) {//不合格
                tv_order_safe_valve_data.setText("不合格");
            } else if ("3".equals(empSvcWorkOrderPo.getAiSafetyValveCheckResult())) {//复检
                tv_order_safe_valve_data.setText("复检");
            } else if ("4".equals(empSvcWorkOrderPo.getAiSafetyValveCheckResult())) {
                tv_order_safe_valve_data.setText("安检报告下发失败");
            } else if ("5".equals(empSvcWorkOrderPo.getAiSafetyValveCheckResult())) {
                tv_order_safe_valve_data.setText("已检测");
            }
        } else {
            // Any status other than "1" hides the value and shows the problem hint. Codes this
            // method does not recognize show 查询失败.
            tv_order_safe_valve_data.setVisibility(View.GONE);
            iv_order_safe_valve_data_right.setVisibility(View.GONE);
            tv_problem.setVisibility(View.VISIBLE);
            iv_problem.setVisibility(View.VISIBLE);
            tv_problem_hint.setVisibility(View.VISIBLE);
            if ("2".equals(empSvcWorkOrderPo.getAiSafetyValveStatus())) {
                tv_problem_hint.setText("设备离线 不支持安检");
            } else if ("3".equals(empSvcWorkOrderPo.getAiSafetyValveStatus())) {
                tv_problem_hint.setText("设备报警 不支持安检");
            } else if ("4".equals(empSvcWorkOrderPo.getAiSafetyValveStatus())) {
                tv_problem_hint.setText("设备故障 不支持安检");
            } else {
                tv_problem_hint.setText("查询失败");
            }

        }
    }

    /**
     * 立管阀状态显示
     */
    private void setRiserValveStatus() {
        tv_order_ai_riser_valve_data.setVisibility(View.VISIBLE);
        iv_order_ai_riser_valve_data_right.setVisibility(View.VISIBLE);

        // An empty status blanks the text but keeps the last color set.
        if (empSvcWorkOrderPo == null || TextUtils.isEmpty(empSvcWorkOrderPo.getAiRiserValveStatus())) {
            tv_order_ai_riser_valve_data.setText("");
            return;
        }
        if ("1".equals(empSvcWorkOrderPo.getAiRiserValveStatus())) {//设备正常
            // The color is set again here because the error branch below turns the same TextView
            // red.
            tv_order_ai_riser_valve_data.setTextColor(getResources().getColor(R.color.color_666666));
            if ("1".equals(empSvcWorkOrderPo.getAiRiserValveCheckResult())) {//合格
                tv_order_ai_riser_valve_data.setText("合格");
            } else if ("2".equals(empSvcWorkOrderPo.getAiRiserValveCheckResult())) {
                tv_order_ai_riser_valve_data.setText("不合格");
            } else if ("3".equals(empSvcWorkOrderPo.getAiRiserValveCheckResult())) {//复检
                tv_order_ai_riser_valve_data.setText("复检");
            } else if ("4".equals(empSvcWorkOrderPo.getAiRiserValveCheckResult())) {
                tv_order_ai_riser_valve_data.setText("取消");
            } else if ("5".equals(empSvcWorkOrderPo.getAiRiserValveCheckResult())) {
                tv_order_ai_riser_valve_data.setText("失败");
            } else if ("0".equals(empSvcWorkOrderPo.getAiRiserValveCheckResult())) {
                tv_order_ai_riser_valve_data.setText("保压中");
            } else {
                // A result that is empty or unrecognized shows 去保压 in grey.
                tv_order_ai_riser_valve_data.setTextColor(getResources().getColor(R.color.color_acacac));
                tv_order_ai_riser_valve_data.setText("去保压");
            }
        }else {
            tv_order_ai_riser_valve_data.setVisibility(View.GONE);
            tv_order_ai_riser_valve_data.setVisibility(View.VISIBLE);
            tv_order_ai_riser_valve_data.setTextColor(getResources().getColor(R.color.color_fb634a));
            // Status codes here follow the facility list in getAiRiserValveStatus's header, not
            // the safety valve's.
            if ("0".equals(empSvcWorkOrderPo.getAiRiserValveStatus())) {
                tv_order_ai_riser_valve_data.setText("设备待激活 不支持保压");
            } else if ("2".equals(empSvcWorkOrderPo.getAiRiserValveStatus())) {
                tv_order_ai_riser_valve_data.setText("设备故障 不支持保压");
            } else if ("3".equals(empSvcWorkOrderPo.getAiRiserValveStatus())) {
                tv_order_ai_riser_valve_data.setText("设备离线 不支持保压");
            } else if ("4".equals(empSvcWorkOrderPo.getAiRiserValveStatus())) {
                tv_order_ai_riser_valve_data.setText("设备注销 不支持保压");
            } else if ("5".equals(empSvcWorkOrderPo.getAiRiserValveStatus())) {
                tv_order_ai_riser_valve_data.setText("设备报警 不支持保压");
            } else {
                tv_order_ai_riser_valve_data.setText("查询失败");
            }
        }
    }

    /**
     * 获取设备档案中的AI安全阀状态
     * 1.设备正常2.设备离线3.设备报警4.设备故障
     */

    private void getAiSafeValveStatus() {
        final PartsInfoPo partsInfoPo = mIEquipmentInfoService.getAiSafeValveByHouseId(houseId, BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()), BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.AI_SAFE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()));
        if (partsInfoPo != null && !TextUtils.isEmpty(partsInfoPo.getFittingCodeNo())) {
            // The progress dialog opens before the request and closes first in both callbacks, so
            // a JSON parse error still dismisses it.
            CustomProgress.openprogress(mContext);
            // Valve type "1" sends "53" and any other type, including null, sends "44". The same
            // "1" selects the Wi-Fi check page in opeActAiSafeValveCheck.
            HttpRequestHelper.getInstance().detail(getActivity(), TAG_VELLOY, partsInfoPo.getFittingCodeNo(), TextUtils.equals("1", partsInfoPo.getAiSafetyValveType()) ? "53" : "44", new RequestListener() {
                @Override
                public void requestSuccess(String url, String json, String msg) {
                    CustomProgress.closeprogress();
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String deviceStatus = jsonObject.getString("deviceStatus");
                        if ("1".equals(deviceStatus)) {//设备正常
                            // Operation type 1 opens the first-check page. Any other value,
                            // including null, opens the regular check page.
                            if (partsInfoPo.getOperationType() != null && 1 == partsInfoPo.getOperationType()) {//新增设备，且设备在线，跳转首次安检页面
                                opeActFirstAiSafeValveCheck(partsInfoPo.getFittingCodeNo(), houseId, workOrderId);

                            } else {
                                opeActAiSafeValveCheck(partsInfoPo.getFittingCodeNo(), partsInfoPo.getValveFrontPipelineLength(), partsInfoPo.getValveBehindPipelineLength(), partsInfoPo.getAiSafetyValveType());
                            }
                        } else {//设备异常
                            // Any status other than "1", including an empty one, deletes this
                            // order's stored check images and report.
                            safetyValveCheckImageService.delImageByDeviceNo("", workOrderId + "");
                            mSafeValveCheckReoprtService.delete(workOrderId + "", "");
                        }

                        // An empty status leaves the stored order status and the view unchanged.
                        if (!TextUtils.isEmpty(deviceStatus)) {//更新设备状态
                            SvcWorkOrderPo workOrderPo = new SvcWorkOrderPo();
                            workOrderPo.setWorkOrderId(workOrderId);
                            workOrderPo.setAiSafetyValveStatus(deviceStatus);
                            iOrderDetailService.updataOrderDetailInfo(workOrderPo);//同步到订单表
                            empSvcWorkOrderPo.setAiSafetyValveStatus(deviceStatus);//更新到页面
                            setSafeValveStatus();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void requestFail(String url, String json, int typeCode, String msg) {
                    CustomProgress.closeprogress();
                    toast(msg);
                }
            });
        } else {
            toast("安全阀数据异常");

        }

    }

    /**
     * 获取设施档案中的AI立管阀状态
     * 0.设备待激活1.设备正常2.设备故障3.设备离线4.设备注销5.设备报警
     */

    private void getAiRiserValveStatus() {
        List<EmpMdFacilitiesPo> list = mMdFacilitiesPoService.findListByHouseId(houseId, BaseApplication.getInstance().getDeiveOrFacility(FacilityType.AI_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()), getContractNo(), BaseApplication.getInstance().getDeiveOrFacility(FacilityType.AI_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()));
        if (list != null && list.size() > 0) {
            final EmpMdFacilitiesPo facilitiesPo = list.get(0);

            CustomProgress.openprogress(mContext);
            // Only the first facility found for the house is queried. When none exists, the toast
            // below is shown and no request is made.
            HttpRequestHelper.getInstance().queryDeviceStatus(getActivity(), TAG_VELLOY, "https://api.example/v1/device/riserValue/queryDeviceStatus", facilitiesPo.getFacilityNumber(), new RequestListener() {
                @Override
                public void requestSuccess(String url, String json, String msg) {
                    CustomProgress.closeprogress();
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String deviceStatus = jsonObject.getString("deviceStatus");
                        // getString throws when the response has no deviceNo. In that case the
                        // status update and navigation below are skipped.
                        jsonObject.getString("deviceNo");
                        if (!TextUtils.isEmpty(deviceStatus)) { //更新设备状态
                            SvcWorkOrderPo workOrderPo = new SvcWorkOrderPo();
                            workOrderPo.setWorkOrderId(workOrderId);
                            workOrderPo.setAiRiserValveStatus(deviceStatus);
                            iOrderDetailService.updataOrderDetailInfo(workOrderPo);//同步到订单表
                            empSvcWorkOrderPo.setAiRiserValveStatus(deviceStatus);
                            setRiserValveStatus();
                        }

                        // The status is saved and shown before navigating, so the detail page
                        // already shows the new status on return.
                        if ("1".equals(deviceStatus)) {//设备正常,跳转保压界面
                            opeActAiRiserValveCheck(facilitiesPo.getFacilityNumber(), facilitiesPo.getPipeLength(), facilitiesPo.getPipeDiameter());
                            if (facilitiesPo.getOperationType() != null) {//操作类型
                                facilitiesPo.getOperationType().intValue();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void requestFail(String url, String json, int typeCode, String msg) {
                    CustomProgress.closeprogress();
                    toast(msg);
                }
            });
        } else {
            toast("AI立管阀数据异常");

        }
    }

    /**
     * 进入ai安全阀检测界面
     */

    private void opeActAiSafeValveCheck(String fittingCodeNo, String valveFrontPipelineLength, String valveBehindPipelineLength, String aiSafetyValveType) {
        Bundle mBundle = new Bundle();
        SafeValveBundleBean safeValveBundleBean = new SafeValveBundleBean();
        safeValveBundleBean.workOrderId = workOrderId + "";
        safeValveBundleBean.housePropertyId = houseId;
        safeValveBundleBean.deviceNo = fittingCodeNo;
        safeValveBundleBean.frontLength = valveFrontPipelineLength;
        safeValveBundleBean.afterLength = valveBehindPipelineLength;
        safeValveBundleBean.aiSafetyValveType = aiSafetyValveType;
        // opeActAiRiserValveCheck uses the same bundle key.
        mBundle.putSerializable("SafeValveBundleBean", safeValveBundleBean);
        if (TextUtils.equals("1", aiSafetyValveType)) {
            readyGo(FacilitySafeValveWifiCheckActivity.class, mBundle);
        } else {
            readyGo(FacilitySafeValveCheckActivity.class, mBundle);
        }
    }

    /**
     * 进入ai立管阀开始保压界面
     */

    private void opeActAiRiserValveCheck(String fittingCodeNo, String valveFrontPipelineLength, String valveBehindPipelineLength) {
        Bundle mBundle = new Bundle();
        SafeValveBundleBean safeValveBundleBean = new SafeValveBundleBean();
        safeValveBundleBean.workOrderId = workOrderId + "";
        safeValveBundleBean.housePropertyId = houseId;
        safeValveBundleBean.deviceNo = fittingCodeNo;
        // The second argument is stored as pipeLength and the third as pipeDiameter.
        // getAiRiserValveStatus passes the facility's pipe length and diameter in that order.
        safeValveBundleBean.pipeLength = valveFrontPipelineLength;
        safeValveBundleBean.pipeDiameter = valveBehindPipelineLength;
        mBundle.putSerializable("SafeValveBundleBean", safeValveBundleBean);
        readyGo(FacilityRiserValveCheckActivity.class, mBundle);
    }


    /**
     * The first-check page receives plain extras rather than a SafeValveBundleBean. The parameters
     * shadow the fields of the same name.
     */
    private void opeActFirstAiSafeValveCheck(String fittingCodeNo, String houseId, int workOrderId) {
        Bundle mBundle = new Bundle();
        mBundle.putString("deviceNo", fittingCodeNo);
        mBundle.putString("houseId", houseId);
        mBundle.putInt("workOrderId", workOrderId);
        readyGo(FacilityFirstSafeValueActivity.class, mBundle);

    }


    /**
     * 加载关联销售 标签数据
     */

    private void initSaleLabel() {
        // The sale label is used only in multi-company mode.
        if (!BaseApplication.getInstance().isManyCompany()) {
            return;
        }
        view_order_sale_label.setWorkId(workOrderId + "");
        setSaleLabelShow();
    }

    /**
     * 显示 关联销售 标签
     */
    private void setSaleLabelShow() {
        // The label is hidden by default and shown only when the order has goods materials.
        view_order_sale_label.setVisibility(View.GONE);
        if (!BaseApplication.getInstance().isManyCompany()) {
            return;
        }

        List<MaterialUsedPo> list = serviceManager.materialItem.getGoodsMaterialUsed(workOrderId);
        if (list != null && list.size() > 0) {
            view_order_sale_label.setVisibility(View.VISIBLE);
        } else {
            // With no goods materials, the label's data is cleared as well as hidden.
            view_order_sale_label.deleteData();
        }

    }


    private String getContractNo() {
        // This is the same family-type rule as getMeterCodeId. The empty result is passed on as
        // the contract filter for facility lookups.
        if (getEmpHousePropertyPo() != null && "2".equals(getEmpHousePropertyPo().getFamilyType())) {
            return empSvcWorkOrderPo.getContractNo();
        }
        return "";
    }
}
