package com.pridezo.emp.ui.order.details;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.basedata.dao.SysDictionaryDao;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.PreemptiveOrderInfoPo;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.HtfBundle;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.enums.TestingType;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.order.details.items.HiddenTroubleInfoItem;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.order.widgets.OrderIndoorInfoBaseView;
import com.pridezo.emp.ui.order.widgets.OrderIndoorInfoMerchantView;
import com.pridezo.emp.ui.order.widgets.OrderIndoorInfoView;
import com.pridezo.emp.ui.pressure_monitoring.PressureMonitoringActivity;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.SystemCameraUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.lib.utils.JsonUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * 详情
 */
public class OrderDetailsInServiceCompleteMaintainFragment extends BaseOrderDetailsFragment implements MyPopuwindow.OnPopClickListener, RequestListener {

    public String houseId = null;
    private IOrderDetailService iOrderDetailService;
    private OrderIndoorInfoBaseView orderIndoorInfoView;
    public String heatingServiceFlag;
    public int showType;//0 日常单    1 专项单
    public int workOrderId;
    public ServiceManager serviceManager;

    private HiddenTroubleInfoItem mHiddenTroubleInfoItem;

    private String orderType_zg = "";

    private SystemCameraUtil systemCameraUtil = new SystemCameraUtil();
    private String imgPath = "";

    @BindView(R.id.layout_replacement)
    LinearLayout layout_replacement;//是否需要替换

    @BindView(R.id.tv_replaccement_state)
    TextView tv_replaccement_state;//是（否）需要替换

    @BindView(R.id.tv_replaccement_selecte)
    TextView tv_replaccement_selecte;//是（否）需要替换

    @BindView(R.id.layout_install_meter_date)
    LinearLayout layout_install_meter_date;

    @BindView(R.id.tv_install_meter_state)
    TextView tv_install_meter_state;

    @BindView(R.id.tv_install_meter_selecte)
    TextView tv_install_meter_selecte;

    @BindView(R.id.v_install_meter_divider)
    View v_install_meter_divider;


    @BindView(R.id.rl_substitution_check)
    RelativeLayout rl_substitution_check;

    @BindView(R.id.layout_main_riser)
    LinearLayout layout_main_riser;//选择主立管口径

    @BindView(R.id.tv_main_riser)
    TextView tv_main_riser;// 选择口径值

    @BindView(R.id.tv_main_riser_selecte)
    TextView tv_main_riser_selecte;// 选择

    @BindView(R.id.v_main_riser)
    View v_main_riser;

    @BindView(R.id.rlPressure)
    RelativeLayout rlPressure;//运行压力检测

    @BindView(R.id.llRescueOrderInfo)
    LinearLayout llRescueOrderInfo;

    @BindView(R.id.rl_salvage_danger)
    RelativeLayout rl_salvage_danger;

    @BindView(R.id.rl_danger_level)
    RelativeLayout rl_danger_level;

    @BindView(R.id.rl_danger_sort)
    RelativeLayout rl_danger_sort;


    private int replaccementState;//是否更换：是 1，否 0

    private EmpHousePropertyPo empHousePropertyPo;

    List<SvcServiceItemBean> needPhotoFlagServiceItemBeanList;

    private PreemptiveOrderInfoPo mPreemptiveOrderInfoPo;
    private EmpSvcWorkOrderPo empSvcWorkOrderPo;

    @BindView(R.id.rl_maintain_customer_info_lable)
    ImageView rl_maintain_customer_info_lable;


    private void initOrderIndoorInfoView(LinearLayout layout) {

        // For heating-service orders ("1") nothing is built, and orderIndoorInfoView stays null.
        if (!TextUtils.equals("1", heatingServiceFlag)) {

            // The merchant view is used only when the user's AI hidden-danger photo flag is 1 and
            // the house is either unknown or has a family type other than "2".
            if (BaseApplication.getInstance().getUserBean().photoClassificationAIHiddenDanger == 1 && (getEmpHousePropertyPo() == null || !"2".equals(getEmpHousePropertyPo().getFamilyType()))) {
                orderIndoorInfoView = new OrderIndoorInfoMerchantView(this, layout);
            } else {
                orderIndoorInfoView = new OrderIndoorInfoView(this, layout);
            }
            OrderIndoorInfoBaseView.OrderIndoorInfoBean bean = new OrderIndoorInfoBaseView.OrderIndoorInfoBean();
            // A showType other than 0 or 1 leaves bean.orderType_zg unset.
            if (showType == 0) {
                bean.orderType_zg = "日常单";
            } else if (showType == 1) {
                bean.orderType_zg = "专项单";
            }
            bean.mOrderType = 0;
            bean.empSvcWorkOrderPo = empSvcWorkOrderPo;
            // empSvcWorkOrderPo is dereferenced here, so it must be set before this method runs.
            bean.houseId = empSvcWorkOrderPo.getHousePropertyId();
            // Only daily orders (showType 0) carry the work order number; every other type gets an
            // empty string.
            if (showType == 0) {
                bean.mWorkNo = empSvcWorkOrderPo.getWorkOrderNo();
            } else {
                bean.mWorkNo = "";
            }
            bean.mFamilyType = getEmpHousePropertyPo() != null ? getEmpHousePropertyPo().getFamilyType() : "";
            //合同
            bean.mContractNo = getContractNo();
            //表编号
            bean.mMeterCodeId = empSvcWorkOrderPo != null ? empSvcWorkOrderPo.getMeterCodeId() : "";

            orderIndoorInfoView.addData(bean);

            getNeedPhotoFlagServiceItemBeanList();
            // The situation section becomes mandatory when at least one service item needs a
            // photo. A null or empty list makes it optional.
            if (needPhotoFlagServiceItemBeanList != null && needPhotoFlagServiceItemBeanList.size() > 0) {
                orderIndoorInfoView.setSituationMustShowAndHide(true);
            } else {
                orderIndoorInfoView.setSituationMustShowAndHide(false);
            }
        }
    }

    private void initFourInOneDetection() {
        // The section is hidden for heating-service orders, but both click listeners are attached
        // in either case.
        if (!TextUtils.equals("1", heatingServiceFlag)) {
            findViewById(R.id.llFourInOneDetection).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.rlLeakCheck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v,OrderDetailsInServiceCompleteMaintainFragment.class);
                ZhuGeControl.getInstance().eventData("订单详情页", "四合一检测", "区域", "漏气检查", "B_APP_SVR_ORDER_D2DBEF_AREA_BLOWCHECK", "否", "页面点击", orderType_zg, workOrderId + "");
                Bundle bundle = new Bundle();
                bundle.putInt("PRESSURE_MONITORING_ACTIVITY_INTENT_TYPE", TestingType.LEAK_HUNTING.code);
                HtfBundle bundlePo = new HtfBundle();
                // Leak checking passes a bundle carrying only houseId, while the pressure check
                // below uses getHtfBundle().
                bundlePo.houseId = houseId;
                bundle.putSerializable("HtfBundle", bundlePo);
                Intent intent = new Intent(mContext, PressureMonitoringActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                MethodInfo.onClickEventEnd();
            }
        });
        findViewById(R.id.rlPressure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v,OrderDetailsInServiceCompleteMaintainFragment.class);
                ZhuGeControl.getInstance().eventData("订单详情页", "四合一检测", "区域", "运行压力检测", "B_APP_SVR_ORDER_D2DBEF_AREA_OPERATEPRESSCHECK", "否", "页面点击", orderType_zg, workOrderId + "");
                Bundle bundle = new Bundle();
                bundle.putInt("PRESSURE_MONITORING_ACTIVITY_INTENT_TYPE", TestingType.OPERATING_PRESSURE.code);
                bundle.putSerializable("HtfBundle", getHtfBundle());
                Intent intent = new Intent(mContext, PressureMonitoringActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                MethodInfo.onClickEventEnd();
            }
        });

        setFourForDevice();
    }

    private void toCamer(final HiddenTroubleInfoItem hitem, final int resultCode) {
        MyDialog.dialog2Btn(getActivity(), "确认该隐患已经整改完毕？", "否", "是，去拍照", new MyDialog.Dialog2Listener() {

            @Override
            public void rightOnclick() throws InstantiationException, IllegalAccessException {
                // The item is kept so the camera result can be matched to it. resultCode is used
                // as the camera request code.
                mHiddenTroubleInfoItem = hitem;
                systemCameraUtil.setCAMERA_RESULT(resultCode);
                String filePathTemp = systemCameraUtil.getSDPath();
                String fileNameTemp = systemCameraUtil.getPhotoFileName();
                // imgPath is built from the same directory and file name passed to the camera, so
                // it points at the photo that will be taken.
                imgPath = filePathTemp + fileNameTemp;
                systemCameraUtil.intentSystemCamera(OrderDetailsInServiceCompleteMaintainFragment.this, null, filePathTemp, fileNameTemp);
            }

            @Override
            public void leftOnclick() throws IllegalAccessException, InstantiationException {

            }

            @Override
            public void dismiss() {

            }
        });
    }

    private void setReplacementView() {
        // Without a work order no views are changed and nothing is stored.
        if (empSvcWorkOrderPo == null) return;
        setHasUpdateReplaceData();
        // A null or non-1 flag counts as not permitted.
        if (empSvcWorkOrderPo.getHasUpdateReplaceTime() != null && empSvcWorkOrderPo.getHasUpdateReplaceTime() == 1) {
            if (!TextUtils.equals("1", heatingServiceFlag))
                layout_replacement.setVisibility(View.VISIBLE);
            setReplacementView(1);
            // Unlike the replacement row, the substitution check is shown even for heating-service
            // orders.
            rl_substitution_check.setVisibility(View.VISIBLE);
            if (!TextUtils.equals("1", heatingServiceFlag))
                findViewById(R.id.llFourInOneDetection).setVisibility(View.VISIBLE);
        } else {
            layout_replacement.setVisibility(View.GONE);
            // When the work order does not allow updating the replacement, the choice is reset to
            // 0 both in storage and on the in-memory order. This runs on every call, so an earlier
            // 1 or -1 is overwritten.
            iOrderDetailService.updataFirstReplacement(workOrderId, 0);
            empSvcWorkOrderPo.setFirstReplacement(0);
            rl_substitution_check.setVisibility(View.GONE);
            setMainRiserData(false);
        }
        // The install-meter row follows the same rule, using the initial-number flag: null or
        // non-1 hides the row and resets the choice.
        if (empSvcWorkOrderPo.getHasUpdateInitialNum() != null && empSvcWorkOrderPo.getHasUpdateInitialNum() == 1) {
            layout_install_meter_date.setVisibility(View.VISIBLE);
            v_install_meter_divider.setVisibility(View.VISIBLE);
            setReplacementView(2);
        } else {
            layout_install_meter_date.setVisibility(View.GONE);
            v_install_meter_divider.setVisibility(View.GONE);
            // The first-put-meter choice is reset to 0 in the same way when the initial reading
            // cannot be updated.
            iOrderDetailService.updataFirstPutMeter(workOrderId, 0);
            empSvcWorkOrderPo.setFirstPutMeter(0);
        }

        setViewCustomerSignVisibility();
    }

    private void showReplacementPopwindow(final View view) {
        // Without linked user main data, no popup is shown and nothing is stored.
        if (!hasMainData()) {
            showToast("请先关联用户主数据");
            return;
        }

        List<String> temp = new ArrayList<>();
        temp.add("是");
        temp.add("否");
        MyPopuwindow pop = new MyPopuwindow();
        pop.setData(temp);
        pop.setLocation(view);
        pop.setOnPopClickListener(new MyPopuwindow.OnPopClickListener() {
            @Override
            public void onClick(int position) {
                // The popup lists "是" then "否", so position 0 stores 1 and any other position
                // stores -1. The value 0 is never written here; elsewhere 0 marks a row the user
                // cannot answer.
                int temp = position == 0 ? 1 : -1;
                if (view == layout_replacement) {
                    iOrderDetailService.updataFirstReplacement(workOrderId, temp);
                    empSvcWorkOrderPo.setFirstReplacement(temp);
                    setReplacementView(1);
                } else if (view == layout_install_meter_date) {
                    iOrderDetailService.updataFirstPutMeter(workOrderId, temp);
                    empSvcWorkOrderPo.setFirstPutMeter(temp);
                    setReplacementView(2);
                }
            }
        });
    }

    /**
     * type 1 refreshes the replacement row and type 2 the install-meter row; any other value
     * changes nothing. empSvcWorkOrderPo must not be null.
     */
    private void setReplacementView(int type) {
        if (type == 1) {
            // The stored choice is 1 for "是", -1 for "否", and null or anything else for
            // unanswered. Unanswered shows the select prompt, and replaccementState stays 0
            // exactly as it does for "否".
            if (empSvcWorkOrderPo.getFirstReplacement() != null && 1 == empSvcWorkOrderPo.getFirstReplacement()) {
                tv_replaccement_state.setText("是");
                replaccementState = 1;
                tv_replaccement_state.setVisibility(View.VISIBLE);
                tv_replaccement_selecte.setVisibility(View.GONE);
                setMainRiserData(true);
            } else if (empSvcWorkOrderPo.getFirstReplacement() != null && -1 == empSvcWorkOrderPo.getFirstReplacement()) {
                tv_replaccement_state.setText("否");
                replaccementState = 0;
                tv_replaccement_state.setVisibility(View.VISIBLE);
                tv_replaccement_selecte.setVisibility(View.GONE);
                setMainRiserData(false);
            } else {
                tv_replaccement_state.setVisibility(View.GONE);
                tv_replaccement_selecte.setVisibility(View.VISIBLE);
                replaccementState = 0;
                setMainRiserData(false);
            }
        } else if (type == 2) {
            if (empSvcWorkOrderPo.getFirstPutMeter() != null && 1 == empSvcWorkOrderPo.getFirstPutMeter()) {
                tv_install_meter_state.setText("是");
                tv_install_meter_state.setVisibility(View.VISIBLE);
                tv_install_meter_selecte.setVisibility(View.GONE);
            } else if (empSvcWorkOrderPo.getFirstPutMeter() != null && -1 == empSvcWorkOrderPo.getFirstPutMeter()) {
                tv_install_meter_state.setText("否");
                tv_install_meter_state.setVisibility(View.VISIBLE);
                tv_install_meter_selecte.setVisibility(View.GONE);
            } else {
                tv_install_meter_state.setVisibility(View.GONE);
                tv_install_meter_selecte.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setMainRiserData(boolean isShow) {
        // Both riser views are hidden first, so false always leaves them hidden. When shown,
        // exactly one of the value text and the select prompt is visible.
        v_main_riser.setVisibility(View.GONE);
        layout_main_riser.setVisibility(View.GONE);
        if (isShow) {
            v_main_riser.setVisibility(View.VISIBLE);
            layout_main_riser.setVisibility(View.VISIBLE);
            tv_main_riser_selecte.setVisibility(View.GONE);
            tv_main_riser.setVisibility(View.GONE);
            if (empHousePropertyPo != null && !TextUtils.isEmpty(empHousePropertyPo.getMainRiserCode())) {
                // 口径
                SysDictionaryDao.SysDictionaryQueryObj query = new SysDictionaryDao.SysDictionaryQueryObj();
                query.setDictionaryType(DictionaryType.TYPE_TULBE_MAGESS);
                query.setDictCode(empHousePropertyPo.getMainRiserCode());
                // Only the first dictionary match is used. With no match the value row is still
                // shown, but with empty text.
                List<SysDictionaryPo> tubleLists = serviceManager.dictionaryManager.findDictionaries(query);
                if (tubleLists != null && tubleLists.size() > 0) {
                    tv_main_riser.setText(tubleLists.get(0).getDictName());
                } else {
                    tv_main_riser.setText("");
                }
                tv_main_riser.setVisibility(View.VISIBLE);

            } else {
                tv_main_riser_selecte.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initHouseLable() {
        // The label icon starts hidden. It appears only after a successful request that returns at
        // least one label; a failed request leaves it hidden.
        rl_maintain_customer_info_lable.setVisibility(View.GONE);
        if (empHousePropertyPo != null) {
            HttpRequestHelper.getInstance().getHouseLable(getActivity(), "", empHousePropertyPo.getHousePropertyId(),empHousePropertyPo.getSourceHouseCodeNo(), new RequestListener() {
                @Override
                public void requestSuccess(String methodName, String response, String identif) {

                    // The list is final so the click listener can show the same labels later.
                    final List<String> lables = JsonUtils.json2List(response, String.class);
                    if (lables != null && lables.size() > 0) {
                        rl_maintain_customer_info_lable.setVisibility(View.VISIBLE);

                        rl_maintain_customer_info_lable.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MethodInfo.onClickEventEnter(v,OrderDetailsInServiceCompleteMaintainFragment.class);
                                MyDialog.dialog1BtnLable(getActivity(), lables, "关闭", null);
                                MethodInfo.onClickEventEnd();
                            }
                        });

                    }
                }

                @Override
                public void requestFail(String methodName, String response, int requestCode, String identif) {

                }
            });
        }

    }

    /**
     * The scene condition is hidden only for special orders (showType 1) when
     * getTaskPlanOrSpecialSecurity() is true.
     */
    private boolean isShowSceneCondition() {
        return showType != 1 || !getTaskPlanOrSpecialSecurity();
    }

    private void setShowSalvageDangerLayout(boolean isShow) {
        if (isShow) {
            if (!TextUtils.equals("1", heatingServiceFlag))
                llRescueOrderInfo.setVisibility(View.VISIBLE);
            rl_danger_level.setVisibility(View.VISIBLE);
            rl_danger_sort.setVisibility(View.VISIBLE);
        } else {
            rl_danger_level.setVisibility(View.GONE);
            rl_danger_sort.setVisibility(View.GONE);
            // When hiding the level and sort rows, the rescue block stays visible if the
            // salvage-danger row is still shown.
            if (rl_salvage_danger.getVisibility() == View.VISIBLE) {
                if (!TextUtils.equals("1", heatingServiceFlag))
                    llRescueOrderInfo.setVisibility(View.VISIBLE);
            } else {
                llRescueOrderInfo.setVisibility(View.GONE);
            }
        }
    }

    private void setShowSalvageDangerAllLayout(boolean isShow) {
        if (isShow) {
            if (!TextUtils.equals("1", heatingServiceFlag))
                llRescueOrderInfo.setVisibility(View.VISIBLE);
            rl_salvage_danger.setVisibility(View.VISIBLE);
            rl_danger_level.setVisibility(View.VISIBLE);
            rl_danger_sort.setVisibility(View.VISIBLE);
        } else {
            // Hiding the whole block is not gated by the heating flag, but showing it is.
            llRescueOrderInfo.setVisibility(View.GONE);
            rl_salvage_danger.setVisibility(View.GONE);
            rl_danger_level.setVisibility(View.GONE);
            rl_danger_sort.setVisibility(View.GONE);
        }
    }

    /**
     * isShow 为 true 时隐藏 view1、显示 view2，否则相反
     */
    private void switchDangerStateCanSelect(boolean isShow, View view1, View view2) {
        if (isShow) {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.VISIBLE);
        } else {
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.GONE);
        }
    }

    /**
     * 抢险单信息有未选项时提示并返回 true
     */
    private boolean salvageDanger() {
        // Checks run in this order, and only the first unanswered row is reported. Hidden rows are
        // skipped, and a null mPreemptiveOrderInfoPo counts as unanswered.
        if (rl_salvage_danger.getVisibility() == View.VISIBLE) {
            if (mPreemptiveOrderInfoPo == null || mPreemptiveOrderInfoPo.getRectifyStatus() == null) {
                showToast("请选择是否整改抢险单隐患");
                return true;
            }
        }
        if (rl_danger_level.getVisibility() == View.VISIBLE) {
            if (mPreemptiveOrderInfoPo == null || TextUtils.isEmpty(mPreemptiveOrderInfoPo.getDangerGradeName())) {
                showToast("请选择险情等级");
                return true;
            }
        }
        if (rl_danger_sort.getVisibility() == View.VISIBLE) {
            if (mPreemptiveOrderInfoPo == null || TextUtils.isEmpty(mPreemptiveOrderInfoPo.getDangerClassName())) {
                showToast("请选择险情分类");
                return true;
            }
        }
        return false;
    }
}
