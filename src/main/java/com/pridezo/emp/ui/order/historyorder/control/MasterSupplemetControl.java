/*
 * Submits supplementary master data for a work order after the user confirms in a two-button
 * dialog. submitMaster puts the order identifiers, supplement reason and remark into request
 * params. It then adds JSON for only those master-data entries whose operation type is set, and
 * posts everything in one request. The listener's onFinish runs on cancel, on success, and at once
 * when there is no master data. It does not run when the request fails, so the caller stays on its
 * screen with the error toast.
 */
package com.pridezo.emp.ui.order.historyorder.control;

import android.app.Activity;

import com.alibaba.fastjson2.JSON;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdFacilitiesPo;
import com.pridezo.emp.bean.MasterDataOnline;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestParams;

import java.util.ArrayList;
import java.util.List;

//主数据 补录
public class MasterSupplemetControl {

    /**
     * Callback that signals the supplement flow has ended; the caller decides what to do next.
     */
    public interface MasterSupplemetControlListener {
        void onFinish();
    }

    /**
     * Only shows the confirmation dialog; all request building runs later inside rightOnclick.
     * Every argument is final because the anonymous dialog and request listeners read them after
     * this method returns.
     */
    public void submitMaster( final Activity activity, final String housePropertyId,final String workOrderId,
                                final String workOrderNo, final  String userLevelTaskDetailId,
                                final  String supplementReason, final String supplementRemark,
                                final MasterDataOnline masterInfo, final MasterSupplemetControlListener listener){

        // With no master data there is nothing to send, so the flow ends with no dialog and no
        // request.
        if (masterInfo == null){
            if (listener != null){
                listener.onFinish();
            }
            return;
        }

        MyDialog.dialog2Btn(activity, "是否保存您修改的信息",
                "取消", "确认", new MyDialog.Dialog2Listener() {
                    @Override
                    public void leftOnclick() {
                        // Cancel sends nothing but still ends the flow.
                        if (listener != null){
                            listener.onFinish();
                        }
                    }

                    @Override
                    public void rightOnclick() {
                        // The progress indicator opened here is closed in both the success and
                        // failure callbacks.
                        CustomProgress.openprogress(activity);
                        RequestParams requestParams = new RequestParams();
                        requestParams.put("housePropertyId", housePropertyId);
                        requestParams.put("workOrderId", workOrderId);
                        requestParams.put("workOrderNo", workOrderNo);
                        requestParams.put("userLevelTaskDetailId", userLevelTaskDetailId);
                        requestParams.put("supplementReason", supplementReason);
                        requestParams.put("supplementRemark", supplementRemark);

                        //用户
                        if (masterInfo.getCustomerInfo() != null && masterInfo.getCustomerInfo().getOperationType() != null){
                            // The customer object is sent only when it carries an operation type;
                            // entries without one are left out of the request.
                            requestParams.put("customerInfo", JSON.toJSONString(masterInfo.getCustomerInfo()));
                        }

                        //房产
                        if (masterInfo.getHousePropertyInfo() != null && masterInfo.getHousePropertyInfo().getOperationType() != null){
                            requestParams.put("houseInfo", JSON.toJSONString(masterInfo.getHousePropertyInfo()));
                        }

                        //居住人
                        if (masterInfo.getFamilyRolesInfoPoList() != null && masterInfo.getFamilyRolesInfoPoList().size() >0){
                            // Family roles have no operation type filter; the whole list is sent
                            // whenever it is non-empty.
                            requestParams.put("familyRoleInfoList", JSON.toJSONString(masterInfo.getFamilyRolesInfoPoList()));
                        }

                        //表 和 保护卡信息
                        List<Object> protectionList = new ArrayList<>();
                        // Meters and their protection cards are collected into two flat lists. A
                        // card is kept only if both it and its meter have an operation type, so a
                        // typed card under an untyped meter is dropped. For example, three meters
                        // where two are typed and one of those has a typed card give a meterInfo
                        // array of 2 and a protectionCardInfo array of 1.
                        List<EmpMeterInfoPo> meterList = new ArrayList<>();
                        if (masterInfo.getMeterInfo() != null){
                            for (EmpMeterInfoPo meterInfo : masterInfo.getMeterInfo()){
                                if (meterInfo.getOperationType() != null){
                                    meterList.add(meterInfo);
                                }
                                if ( meterInfo.getOperationType() != null
                                        && meterInfo.getProtectionCardInfo() != null
                                        && meterInfo.getProtectionCardInfo().getOperationType() != null){
                                    protectionList.add(meterInfo.getProtectionCardInfo());
                                }

                            }
                            // Both keys are written whenever the meter list is non-null, even if
                            // filtering leaves them empty, so the server then gets empty JSON
                            // arrays. When the meter list is null, neither key is sent.
                            requestParams.put("meterInfo", JSON.toJSONString(meterList));
                            requestParams.put("protectionCardInfo", JSON.toJSONString(protectionList));
                        }

                        //产权物
                        if (masterInfo.getEquipmentInfo() != null){
                            // Equipment follows the same pattern as meters. Parts are examined
                            // only under equipment that has an operation type, and each part must
                            // also have its own operation type.
                            List<EmpEquipmentInfoPo> equipmentInfoList = new ArrayList<>();
                            List<EmpPartsInfoPo> partInfoList = new ArrayList<>();
                            for (EmpEquipmentInfoPo equipmentInfo : masterInfo.getEquipmentInfo()){
                                if (equipmentInfo.getOperationType() != null){
                                    equipmentInfoList.add(equipmentInfo);
                                }

                                if (equipmentInfo.getEmpPartsInfos() != null && equipmentInfo.getEmpPartsInfos().size() >0
                                        && equipmentInfo.getOperationType() != null){
                                    for (EmpPartsInfoPo info : equipmentInfo.getEmpPartsInfos()){
                                        if (info.getOperationType() != null){
                                            partInfoList.add(info);
                                        }
                                    }
                                }
                            }
                            // Parts go under the key fittingInfo. Like the meter keys, both keys
                            // are present, possibly with empty arrays, whenever the equipment list
                            // is non-null.
                            requestParams.put("equipmentInfo", JSON.toJSONString(equipmentInfoList));
                            requestParams.put("fittingInfo", JSON.toJSONString(partInfoList));
                        }

                        //设施
                        if (masterInfo.getFacilitiesInfo() != null){
                            // Facilities have no child entries, so only their own operation type
                            // is checked.
                            List<EmpMdFacilitiesPo> facilitiesInfoList = new ArrayList<>();
                            for (EmpMdFacilitiesPo facilities : masterInfo.getFacilitiesInfo()){
                                if (facilities.getOperationType() != null){
                                    facilitiesInfoList.add(facilities);
                                }
                            }
                            requestParams.put("facilitiesInfo", JSON.toJSONString(facilitiesInfoList));
                        }


                        // The activity's class name is passed as the request tag. The two
                        // callbacks below are the only places where the progress indicator is
                        // closed.
                        HttpRequestHelper.getInstance().masterSupplement("https://emp.service.example/masterdata/action/sync",activity
                                , activity.getClass().getName(), requestParams, new RequestListener() {
                                    @Override
                                    public void requestSuccess(String tag, String requestUrl, String response) {
                                        CustomProgress.closeprogress();
                                        ToastAlone.toast(activity,"补录成功");

                                        if (listener != null){
                                            listener.onFinish();
                                        }
                                    }

                                    @Override
                                    public void requestFail(String tag, String requestUrl, int responseStatusCode, String response) {
                                        CustomProgress.closeprogress();
                                        // The response body is shown as the error text and the
                                        // listener is not called, so the user can retry from the
                                        // same screen.
                                        ToastAlone.toast(activity,response);
                                    }
                                });
                    }

                    @Override
                    public void dismiss() {

                    }
                });
    }

}
