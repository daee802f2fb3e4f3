package com.pridezo.emp.ui.order.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.order.impl.OrderHiddenDangerInfoRectifyServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderChannelManagePo;
import com.pridezo.dataaccess.enums.SecurityCheckexistFlag;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerImageOrderExpandBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderExpandBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.ServiceItemSceneMessageItemBean;
import com.pridezo.emp.bean.WatermarkBean;
import com.pridezo.emp.common.manager.ThreadManager;
import com.pridezo.emp.common.serial.SerialMap;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.enums.MaintenanceType;
import com.pridezo.emp.ui.order.customer.SearchCustomerMessageActivity;
import com.pridezo.emp.ui.order.details.items.HiddenTroubleInfoItem;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.order.securitycheck.CheckViewContainer;
import com.pridezo.emp.ui.order.widgets.OrderIndoorInfoBaseView;
import com.pridezo.emp.ui.order.widgets.OrderQuickModuleView;
import com.pridezo.emp.ui.order.widgets.dialog.DeviceAndHiddenDialog;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Order detail screen for an order in service. Results from the screens it launches are routed
 * here by request code.
 */
public class OrderDetailsInServiceCompleteMaintainFragment extends BaseOrderDetailsFragment implements MyPopuwindow.OnPopClickListener, RequestListener {

    @BindView(R.id.include_order_reduction_content_tv)
    TextView include_order_reduction_content_tv;
    CheckViewContainer checkViewContainer = null;
    @BindView(R.id.tv_add_survey_item_1)
    TextView tv_add_survey_item_1;
    @BindView(R.id.tv_channel)
    TextView tv_channel;
    private OrderIndoorInfoBaseView orderIndoorInfoView;
    private OrderQuickModuleView orderQuickModuleView;
    /**
     * The original photo path read by the 10024 and 10025 handlers when they build the
     * rectification image row.
     */
    private String imgPath = "";

    private IOrderDetailService iOrderDetailService;
    private EmpSvcWorkOrderPo empSvcWorkOrderPo;
    private IHousePropertyService iHousePropertyService;
    private DeviceAndHiddenDialog mHiddenDialog;
    private HiddenTroubleInfoItem mHiddenTroubleInfoItem;
    OrderHiddenDangerInfoRectifyServiceImpl orderHiddenDangerInfoRectifyService;
    SvcHiddenDangerImageOrderExpandBean svcHiddenDangerImageOrderExpandBean;
    /**
     * Scene messages per service item, replaced when request 10087 returns a non-null map.
     */
    Map<SvcServiceItemBean, List<ServiceItemSceneMessageItemBean>> mCachServiceItemSceneMapFlow;
    boolean isReductionDetail;
    boolean isAddServer;
    /**
     * Set after a meter reading returns under 10012, and cleared when the warning shown after a
     * 10022 return closes.
     */
    boolean isReadingTable = false;

    /**
     * 地址ID
     */
    public String houseId = null;

    public int workOrderId;
    public ServiceManager serviceManager;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Request 10083 goes to the hidden-danger dialog whatever the result code, and nothing
            // else in this method runs for it.
            if (requestCode == 10083) {//别处已处理，直接返回
                mHiddenDialog.onActivityResult(resultCode, data);
                return;
            }

            if (resultCode == Activity.RESULT_OK) {

                if (requestCode == 10087) {

                    // The cached scene map is replaced only when the returned map is non-null;
                    // otherwise the previous cache is kept. There is no return, so the checks
                    // below still run for 10087.
                    SerialMap tmpContainer = (SerialMap) data.getBundleExtra("serial_map").getSerializable("serial_map");
                    if (tmpContainer.getMap() != null) {
                        mCachServiceItemSceneMapFlow = tmpContainer.getMap();
                    }
                }

                if (requestCode == 10024) {
                    CustomProgress.openprogress(mContext);
                    // Compression, watermarking and the store write run on a worker thread. Only
                    // the item refresh is posted back to the UI thread, so the progress dialog can
                    // close before that refresh has run.
                    ThreadManager.getThreadProxyPool().execute(new Runnable() {
                        @Override

                        public void run() {
                            try {
                                // A new image bean is built for each photo, so an earlier row is
                                // never modified.
                                svcHiddenDangerImageOrderExpandBean = new SvcHiddenDangerImageOrderExpandBean();
                                SvcHiddenDangerInfoOrderExpandBean svcHiddenDangerInfoOrderExpandBean = ((SvcHiddenDangerInfoOrderWithImages) mHiddenTroubleInfoItem.getData()).getDangerInfo();
                                svcHiddenDangerImageOrderExpandBean.setWorkOrderId(svcHiddenDangerInfoOrderExpandBean.getWorkOrderId());

                                svcHiddenDangerImageOrderExpandBean.setSyncStatus(0);
                                svcHiddenDangerImageOrderExpandBean.setCreateTime(DateUtils.getCurrentDate());
                                svcHiddenDangerImageOrderExpandBean.setHiddenDangerId(svcHiddenDangerInfoOrderExpandBean.getHiddenDangerId());
                                svcHiddenDangerImageOrderExpandBean.setImagePath(imgPath);
                                svcHiddenDangerImageOrderExpandBean.setType(0);
                                // Only the 10024 path marks the image with check state 2.
                                svcHiddenDangerImageOrderExpandBean.setCheckState(2);
                                // 整改照片 水印
                                WatermarkBean watermarkBean = new WatermarkBean();
                                watermarkBean.name = empSvcWorkOrderPo.getContactsName();
                                watermarkBean.time = DateUtil.getCurrentTime();
                                watermarkBean.address = empSvcWorkOrderPo.getAddress();

                                // The summary and compressed path both come from the watermarked
                                // copy, so they describe the same file. imgPath itself stays
                                // stored as the original.
                                String s = PictureUtil.getCompressPath(imgPath, String.valueOf(workOrderId), watermarkBean, 1000);
                                svcHiddenDangerImageOrderExpandBean.setImageSummary(ImageFileIdUtil.getSummaryByPath2(s));
                                svcHiddenDangerImageOrderExpandBean.setImagePathCompressed(s);

                                // The image row is stored before rectifyCur is asked. The list is
                                // reloaded only when rectifyCur returns true.
                                orderHiddenDangerInfoRectifyService.addOrderHiddenDangerCurImageList(svcHiddenDangerImageOrderExpandBean);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (serviceManager.hiddenTrouble.rectifyCur(svcHiddenDangerInfoOrderExpandBean, 0)) {
                                            currentHiddenDangerInfo();
                                        }
                                    }
                                });
                                CustomProgress.closeprogress();
                            } catch (Exception e) {
                                e.printStackTrace();
                                CustomProgress.closeprogress();
                                ToastAlone.showToastShort((Activity) mContext, "整改失败，请重新拍照");
                            }
                        }
                    });
                    // The rest of this method is skipped because the result code here is RESULT_OK
                    // and would match the blocks below.
                    return;
                }
                else if (requestCode == 10025) {
                    CustomProgress.openprogress(mContext);
                    ThreadManager.getThreadProxyPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                svcHiddenDangerImageOrderExpandBean = new SvcHiddenDangerImageOrderExpandBean();
                                SvcHiddenDangerInfoOrderExpandBean svcHiddenDangerInfoOrderExpandBean = ((SvcHiddenDangerInfoOrderWithImages) mHiddenTroubleInfoItem.getData()).getDangerInfo();
                                // Unlike 10024, the work order id comes from the loaded order
                                // rather than from the danger info, and no check state is set.
                                svcHiddenDangerImageOrderExpandBean.setWorkOrderId(empSvcWorkOrderPo.getWorkOrderId());
                                svcHiddenDangerImageOrderExpandBean.setSyncStatus(0);
                                svcHiddenDangerImageOrderExpandBean.setCreateTime(DateUtils.getCurrentDate());
                                svcHiddenDangerImageOrderExpandBean.setHiddenDangerId(svcHiddenDangerInfoOrderExpandBean.getHiddenDangerId());
                                svcHiddenDangerImageOrderExpandBean.setImagePath(imgPath);
                                svcHiddenDangerImageOrderExpandBean.setType(0);
                                // 整改照片 水印
                                WatermarkBean watermarkBean = new WatermarkBean();
                                watermarkBean.name = empSvcWorkOrderPo.getContactsName();
                                watermarkBean.time = DateUtil.getCurrentTime();
                                watermarkBean.address = empSvcWorkOrderPo.getAddress();
                                String s = PictureUtil.getCompressPath(imgPath, String.valueOf(workOrderId), watermarkBean, 1000);
                                svcHiddenDangerImageOrderExpandBean.setImageSummary(ImageFileIdUtil.getSummaryByPath2(s));
                                svcHiddenDangerImageOrderExpandBean.setImagePathCompressed(s);
                                orderHiddenDangerInfoRectifyService.addOrderHiddenDangerLastImageList(svcHiddenDangerImageOrderExpandBean);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The last rectification is recorded under the signed-in
                                        // employee's name. The list is refreshed only when it
                                        // succeeds.
                                        if (serviceManager.hiddenTrouble.rectifyLast(BaseApplication.getInstance().getUserBean().empName, workOrderId, svcHiddenDangerInfoOrderExpandBean.getHiddenDangerId())) {
                                            lastHiddenDangerInfo();
                                        }
                                    }
                                });
                                CustomProgress.closeprogress();
                            } catch (Exception e) {
                                e.printStackTrace();
                                CustomProgress.closeprogress();
                                ToastAlone.showToastShort((Activity) mContext, "整改失败，请重新拍照");
                            }
                        }
                    });
                    return;
                }
            }

            // This runs for any result code. It reloads the order and sets the label from the
            // install flag. Flags 0 and 3 both show 去创建 but in different colours; a null or other
            // value leaves the label as it was.
            if (requestCode == 10085) {
                // 刷新业务标签状态
                empSvcWorkOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);
                if (empSvcWorkOrderPo.getInstallOrderFlag() != null && (empSvcWorkOrderPo.getInstallOrderFlag() == 0)) {
                    tv_add_survey_item_1.setTextColor(getResources().getColor(R.color.color_acacac));
                    tv_add_survey_item_1.setText("去创建");
                } else if (empSvcWorkOrderPo.getInstallOrderFlag() != null && (empSvcWorkOrderPo.getInstallOrderFlag() == 1)) {
                    tv_add_survey_item_1.setTextColor(getResources().getColor(R.color.color_666666));
                    tv_add_survey_item_1.setText("已创建");
                } else if (empSvcWorkOrderPo.getInstallOrderFlag() != null && (empSvcWorkOrderPo.getInstallOrderFlag() == 2)) {
                    tv_add_survey_item_1.setTextColor(getResources().getColor(R.color.color_666666));
                    tv_add_survey_item_1.setText("无需创建");
                } else if (empSvcWorkOrderPo.getInstallOrderFlag() != null && (empSvcWorkOrderPo.getInstallOrderFlag() == 3)) {
                    tv_add_survey_item_1.setTextColor(getResources().getColor(R.color.color_666666));
                    tv_add_survey_item_1.setText("去创建");
                }
            }
            // Runs for any result code. The flag makes the next 10022 return show the
            // meter-reading warning.
            if (requestCode == 10012) {
                initServiceItem();
                initMeterInfo();
                isReadingTable = true;
            }
            if (requestCode == 10022) {
                initServiceItem();
                initMeterInfo();

                // The flag is cleared by either button or by dismissal, so the warning appears
                // once per reading.
                if (isReadingTable) {
                    MyDialog.dialog1Btn(mContext, "抄表数据以换表填写的表数为准，抄表数据将清除", "确定", new MyDialog.Dialog1Listener() {
                        @Override
                        public void centerOnclick() {
                            isReadingTable = false;
                        }

                        @Override
                        public void dismiss() {
                            isReadingTable = false;
                        }
                    });
                }
            }
            // These requests rebuild the service items and then recheck the scene conditions, for
            // any result code.
            if (requestCode == 10021 || requestCode == 10023 || requestCode == 10074) {
                initServiceItem();
                handleSceneCondition();
            }

            if (requestCode == 10073) {
                String orderremark = data.getStringExtra("result");
                include_order_reduction_content_tv.setText(orderremark);
                // The returned remark is shown and then passed on together with the work order id.
                serviceManager.orderOperationManager.reviseOrderStatus(workOrderId, orderremark);
            }

            // These two branches need the result code to equal the request code, not RESULT_OK.
            // They must stay above the RESULT_OK guard further down, or they would never run.
            if (requestCode == 10091 && resultCode == 10091) { // 零星维修

                empSvcWorkOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);

                initServiceItem();
                setSporadicView();
                handleSceneCondition();
            }

            if (requestCode == 10092 && resultCode == 10092) { // 零星维修

                empSvcWorkOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);

                setSporadicCompleteStateView();
            }


            // Runs for any result code.
            if (10096 == requestCode) {
                setAfterSaleService();
            }

            // Every branch below runs only on RESULT_OK.
            if (resultCode != Activity.RESULT_OK) {
                return;
            }

            if (requestCode == 10000) { // 留言签字
                handleSignatureBack(data);
            } else if (requestCode == 10001) { // 设置服务项目
                // A new item selection clears the reduction-detail state and marks that service
                // items were added.
                isReductionDetail = false;
                isAddServer = true;
                // The order is reloaded before the returned items are applied, so the
                // recalculation and view refreshes that follow see the new items.
                empSvcWorkOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);
                handleServiceItemBack(data);
                calcSettleAccount();
                handleSceneCondition();
                handleNewSecurityView();
                initSceneService();
                initMerchant();
                setSaleLabelShow();
                setSafeValveCheckShow();
                initAllToScattered();
                setRiserValveCheckShow();
            } else if (requestCode == 10002) { // 设置材料
                // The settlement is recalculated after the material change is applied, and the
                // scene and security views are refreshed after that.
                handleMaterialBack(data);
                calcSettleAccount();
                handleSceneCondition();
                handleNewSecurityView();
                initSceneService();
                setSaleLabelShow();
            } else if (requestCode == 10018) {
                final int type = data.getExtras().getInt(IntentKey.INTENT_TYPE);
                // Only the service-item package type is handled; every other maintenance type is
                // ignored.
                switch (MaintenanceType.getMaintenanceType(type)) {
                    case SERVICE_ITEM: // 服务项维保套餐
                        handleMaintenanceBack(data);
                        initServiceItem();
                        break;
                    default:
                        break;
                }
            } else if (requestCode == 10004) {
                initServiceItem();
            } else if (requestCode == 10005) { // 需要检查场景服务项

                handleSceneCondition();
            } else if (requestCode == 10003) {
                handleNewSecurityCheck();
                handleSecurityCheck();
            } else if (requestCode == 10007) { // 隐患录入
                handleHiddenTrouble();
            } else if (requestCode == 10013) { // 客户信息录入
                if (orderQuickModuleView != null)
                    orderQuickModuleView.setTvBusinessRecommendVisibility();

                empSvcWorkOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);
                initDetailInfo();
                initOrderStates();
                initMerchant();
                setMeterChangeShow();
                if (resultCode != 33) {
                    // With a known, stored house id the customer screen opens directly. Otherwise
                    // the search screen opens with request code 10013, and its result comes back
                    // into this same branch.
                    if (StringUtils.isNotEmpty(houseId) && iHousePropertyService.findById(houseId) != null) {
                        intentCustomerMessageActivity(null, 0, null);
                    } else {

                        Bundle bundle = new Bundle();
                        bundle.putString("type", "1");
                        bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                        readyGoForResult(SearchCustomerMessageActivity.class, 10013, bundle);
                    }
                }
            } else if (requestCode == 10016) {
                setMeterChangeShow();
                setRiserValveCheckShow();
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                // This also returns under 10013, so it goes through the customer branch above.
                readyGoForResult(SearchCustomerMessageActivity.class, 10013, bundle);
            } else if (requestCode == 10019) {
                Bundle bundle = data.getExtras();
                // The channel is saved and shown only when both the bundle and the channel object
                // are present.
                if (bundle != null) {
                    SvcOrderChannelManagePo svcOrderChannelManagePo = (SvcOrderChannelManagePo) bundle.getSerializable("SvcOrderChannelManagePo");
                    if (svcOrderChannelManagePo != null) {

                        iOrderDetailService.updateOrderChannel(workOrderId, svcOrderChannelManagePo.getChannelId(), svcOrderChannelManagePo.getChannelName());
                        tv_channel.setText(svcOrderChannelManagePo.getChannelName());
                    }
                }
            } else if (requestCode == 10020) {//重新查询安检项
                getSvcSecJurityCheckRegInfoPo();
            } else if (requestCode == 10027) {//新安检返回
                initMainLocation();

                if (data != null) {
                    // A missing extra reads as -1 and so deletes nothing. A deletion records the
                    // position as having no hidden danger.
                    int tmpPos = data.getIntExtra("clickSecurityPosition", -1);//等于-1或9时不用删除
                    String mType = data.getStringExtra("hiddenDangerType");
                    if (tmpPos != -1 && tmpPos != 9) {
                        deleteHiddenDangerInfo(tmpPos, mType, SecurityCheckexistFlag.NO_HIDDEN.getCode());
                    }
                }
            } else if (requestCode == 10006) {//隐患 跳转
                initMainLocation();

            } else if (requestCode == 10028) {//修改明细
                initViewOrderReductionDetail();
                initServiceItem();

                // The dialog only informs. Both callbacks are empty, and it shows only when the
                // count of changed service items is positive.
                if (data.getExtras().getInt("modificationServiceItem") > 0) {
                    MyDialog.dialog1Btn(mContext, getString(R.string.order_club_card), "确定", new MyDialog.Dialog1Listener() {
                        @Override
                        public void centerOnclick() {

                        }

                        @Override
                        public void dismiss() {

                        }
                    });
                }
            }
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 10040) {
                    if (checkViewContainer != null) {
                        checkViewContainer.goNextActivity(new ArrayList<>());
                    }
                }
                if (requestCode == 10050) {
                    if (checkViewContainer != null) {
                        checkViewContainer.goFindHiddenActivity();
                    }
                }
                if (requestCode == 10051) {
                    if (checkViewContainer != null) {
                        checkViewContainer.onResult(data);
                    }
                }
                // Requests 10076, 10077 and 10080 all open the same photo gallery view.
                if (requestCode == 10076) {
                    if (orderIndoorInfoView != null) {
                        orderIndoorInfoView.openGalleryCheckPhotoActivity(data);
                    }
                }
                if (requestCode == 10077) {
                    if (orderIndoorInfoView != null) {
                        orderIndoorInfoView.openGalleryCheckPhotoActivity(data);
                    }
                }
                if (requestCode == 10080) {
                    if (orderIndoorInfoView != null) {
                        orderIndoorInfoView.openGalleryCheckPhotoActivity(data);
                    }
                }
                if (requestCode == 10078) {
                    if (orderIndoorInfoView != null) {
                        orderIndoorInfoView.openHiddenActivity(data);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception ends the handling of this result, and the steps after the failing call
            // are skipped without notice to the user.
            e.printStackTrace();
        }

    }

}
