/*
 * Runs the checks that come before a worker goes to a property's door (上门), then hands off to a
 * subclass's handleToDoor or droPemergencyHint. goDropIn loads the local property and orders and
 * may stop with a dialog. Otherwise it asks the server whether master data is current when the
 * property is missing or of family type "2", or asks for a meter signing hint. Server replies come
 * back through requestSuccess and requestFail, chosen by URL. A reload reply is written to the
 * local database on a background task, which then re-reads housePropertyPo. Every path that goes
 * on ends in getVerificationHint.
 */
package com.pridezo.emp.ui.order.control;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.pridezo.bussinesslogic.houseinfo.impl.EquipmentInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.MdEquipmentTypeConfigServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.MeterInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IEquipmentInfoService;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.houseinfo.service.IMeterInfoService;
import com.pridezo.bussinesslogic.houseinfo.service.MdEquipmentTypeConfigService;
import com.pridezo.bussinesslogic.order.impl.MultiDownloadServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.impl.SyncOrderUploadServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.MultiDownloadService;
import com.pridezo.bussinesslogic.order.service.SyncOrderUploadService;
import com.pridezo.bussinesslogic.specialtask.impl.SpecialTaskDownloadServiceImpl;
import com.pridezo.bussinesslogic.specialtask.service.SpecialTaskDownloadService;
import com.pridezo.dataaccess.basedata.dao.MeterInfoDao;
import com.pridezo.dataaccess.basedata.dao.PartsInfoDao;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.EquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.MdEquipmentTypeConfigPo;
import com.pridezo.dataaccess.basedata.domain.MeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.PartsInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.enums.DeviceFacilityType;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.enums.OrderStatus;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.bean.VerificationHintBean;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.BaseDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class BaseToDoorControl implements RequestListener {

    /**
     * Cast to Activity for toasts, dialogs and HTTP requests, so an instance built with a
     * non-Activity context fails at those casts.
     */
    protected Context mContext;
    // 获取订单信息业务类
    protected IOrderDetailService mIOrderDetailService;
    private SyncOrderUploadService mSyncOrderUploadService;
    private SpecialTaskDownloadService mSpecialTaskDownloadService;
    private MultiDownloadService mMultiDownloadService;
    protected IHousePropertyService mIHousePropertyService;
    private IMeterInfoService mIMeterInfoService;
    private MdEquipmentTypeConfigService mMdEquipmentTypeConfigService;
    private IEquipmentInfoService mIEquipmentInfoService;
    /**
     * Special-task record whose contract number selects meters for hints when mOrderType is 2; a
     * subclass must set it before the hints are built or every meter is skipped.
     */
    protected SvcUserLevelTaskDetailBean mBean;
    protected HousePropertyPo housePropertyPo;
    /**
     * Work order whose contract number selects meters when mOrderType is 1; if it is null or has
     * no contract number, no meter hints are produced.
     */
    protected EmpSvcWorkOrderPo mEmpSvcWorkOrderPo;
    /**
     * Order type 1 stores reloaded master data through the multi-download service and type 2
     * through the special-task service. Only type 2 gets verification hints. The value is also
     * sent to the server as text.
     */
    private int mOrderType;
    /**
     * Set by goDropIn and read later by HTTP callbacks and the background task, so a second
     * goDropIn before the first finishes makes both flows use the newer house id.
     */
    private String mHouseId;
    /**
     * Kept only for subclasses; nothing in this class reads it.
     */
    protected int mFromType;

    /**
     * Each service is fetched from ServiceFactory by its implementation class and cast to its
     * interface, so a factory entry of another type fails here with a ClassCastException.
     */
    public BaseToDoorControl(Context context, int orderType, int fromType) {
        this.mContext = context;
        this.mOrderType = orderType;
        this.mFromType = fromType;
        mIHousePropertyService = (IHousePropertyService) ServiceFactory.getService(HousePropertyServiceImpl.class);
        mIOrderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
        mSyncOrderUploadService = (SyncOrderUploadService) ServiceFactory.getService(SyncOrderUploadServiceImpl.class);
        mSpecialTaskDownloadService = (SpecialTaskDownloadService) ServiceFactory.getService(SpecialTaskDownloadServiceImpl.class);
        mMultiDownloadService = (MultiDownloadService) ServiceFactory.getService(MultiDownloadServiceImpl.class);
        mIMeterInfoService = (IMeterInfoService) ServiceFactory.getService(MeterInfoServiceImpl.class);
        mMdEquipmentTypeConfigService = (MdEquipmentTypeConfigService) ServiceFactory.getService(MdEquipmentTypeConfigServiceImpl.class);
        mIEquipmentInfoService = (IEquipmentInfoService) ServiceFactory.getService(EquipmentInfoServiceImpl.class);
    }

    protected void goDropIn(String houseId) {
        this.mHouseId = houseId;
        // 根据房产编号查询房产信息
        this.housePropertyPo = mIHousePropertyService.findById(houseId);
        // Local work orders for the same house, used only to block a second visit while another
        // one is unfinished or unsynced.
        List<SvcWorkOrderPo> list = mIOrderDetailService.findOrderInfo(houseId);
        String msg = "";
        // The blocking check runs only for family type "2" properties that have at least one local
        // order.
        if (housePropertyPo != null && "2".equals(housePropertyPo.getFamilyType()) && list != null && list.size() > 0) {
            for (SvcWorkOrderPo o : list) {
                // Skips orders with no status, orders already synced (flag 1), and orders assigned
                // to another employee; an order with a null employee id is still checked.
                if (o.getOrderStatus() == null || (o.getSyncFlag() != null && o.getSyncFlag().intValue() == 1)
                        || (o.getEmpId() != null && o.getEmpId().intValue() != BaseApplication.getInstance().getUserBean().empId)) {
                    continue;
                }
                // The first blocking order wins. A serving or unpaid order stops the loop with the
                // submit-first message, even if a later order would give the sync message.
                if (o.getOrderStatus().intValue() == OrderStatus.ORDER_SERVING.code().intValue() || o.getOrderStatus().intValue() == OrderStatus.ORDER_NOPAY.code().intValue()) {
                    msg = "当前列表存在相同房产任务为【服务中】\n请提交后再点上门操作~";
                    break;
                } else if (o.getOrderStatus().intValue() == OrderStatus.ORDER_NOCOMMENT.code().intValue() || o.getOrderStatus().intValue() == OrderStatus.ORDER_COMPLETED.code().intValue() || o.getOrderStatus().intValue() == OrderStatus.ORDER_CANCLE.code().intValue()) {
                    msg = "当前列表存在相同房产任务为【待同步】\n请稍后重试或工作台操作数据同步~";
                    break;
                }
            }
            // A blocking message ends the flow here: the dialog's button does nothing and no
            // network call is made.
            if (!TextUtils.isEmpty(msg)) {
                DialogViewUtils.showDialog1Button1(mContext, "温馨提示", "我知道了", msg, false, false, new BaseDialog.BaseDialog1Listener() {
                    @Override
                    public void centerOnclick() {
                    }
                });
                return;
            }
        }
        // An unknown property takes the same path as family type "2", so the server sync check can
        // fetch master data for a house that is not stored locally.
        if ((housePropertyPo == null) || (housePropertyPo != null && "2".equals(housePropertyPo.getFamilyType()))) {
            if (NetStateUtil.checkNet(mContext)) {
                // The progress dialog opened here is closed by requestFail, by the sync-check
                // replies that stop or go straight on, or by the reload task's onPostExecute.
                CustomProgress.openprogress(mContext);
                getMasterUpdateStatus();
            } else {
                ToastAlone.showToastShort((Activity) mContext, "获取最新数据失败，请稍后重试！");
            }
        } else {
            // The property checks repeat what this else branch already ensures, so only the
            // network state decides: online asks for the signing hint, offline goes straight to
            // verification.
            if (housePropertyPo != null && !"2".equals(housePropertyPo.getFamilyType()) && NetStateUtil.checkNet(mContext)) {
                getMeterNoSignHint();
            } else {
                getVerificationHint();
            }
        }
    }

    private void getMeterNoSignHint() {
        // The Activity's class name is passed as the request tag, and this object receives the
        // reply in requestSuccess or requestFail.
        HttpRequestHelper.getInstance().getMeterNoSignHint((Activity) this.mContext, this.mContext.getClass().getName(), mHouseId, this);
    }

    private void getMasterUpdateStatus() {
        // The order type goes as a string, for example 2 becomes "2".
        HttpRequestHelper.getInstance().getMasterUpdateStatus((Activity) this.mContext, this.mContext.getClass().getName(), mHouseId, mOrderType + "", this);
    }

    @Override
    public void requestSuccess(String url, String result, String msg) {
        // Replies are dispatched by request URL; a URL not listed here is ignored, so the flow
        // stops silently for it.
        if ("https://api.example/masterdata/todaySpecialTaskMasterSyncCheck".equals(url)) {
            if ("10".equals(result)) {// 10：数据未更新完成
                CustomProgress.closeprogress();
                // The flow stops here and the worker must start the visit again.
                DialogViewUtils.showDialog1Button1(mContext, "温馨提示", "我知道了", "当前任务数据未更新完成，请稍后重试！", false, false, false, null);
            } else if ("11".equals(result)) {// 11：重新拉取主数据
                // The progress dialog stays open while master data is re-fetched; its reply
                // arrives in the reload branch below.
                HttpRequestHelper.getInstance().getMasterData((Activity) this.mContext, this.mContext.getClass().getName(), mHouseId, this);
            } else {
                CustomProgress.closeprogress();
                getVerificationHint();
            }
        } else if ("https://api.example/v1/workBench/orderHistory/master/reLoad".equals(url)) {
            // The raw reply string becomes params[0] of the background task, which replaces local
            // master data for mHouseId.
            new ToDoorAsyncTask().execute(result);
        } else if ("https://api.example/v1/order/getSignContractUrl".equals(url)) {
            // The reply is shown as a QR code, and verification continues only when the worker
            // taps the dialog button.
            DialogViewUtils.showMeterSignQRCode(mContext, result, new BaseDialog.BaseDialog1Listener() {
                @Override
                public void centerOnclick() {
                    getVerificationHint();
                }
            });
        }
    }

    @Override
    public void requestFail(String url, String result, int method, String msg) {
        // Closes the progress for every failure, including the sign-contract request that never
        // opened it.
        CustomProgress.closeprogress();
        if ("https://api.example/masterdata/todaySpecialTaskMasterSyncCheck".equals(url)) {
            ToastAlone.showToastShort((Activity) mContext, "获取最新数据失败，请稍后重试！");
        } else if ("https://api.example/v1/workBench/orderHistory/master/reLoad".equals(url)) {
            ToastAlone.showToastShort((Activity) mContext, "获取最新数据失败，请稍后重试！");
        } else if ("https://api.example/v1/order/getSignContractUrl".equals(url)) {
            // A failed signing-hint request does not block the visit; the flow goes on to
            // verification.
            getVerificationHint();
        }
    }

    /**
     * 校验提示
     */
    private void getVerificationHint() {
        // Only order type 2 builds expiry hints; other types go straight to the subclass's door
        // handling.
        if (mOrderType == 2) {
            getVerificationHintDataHandle();
        } else {
            handleToDoor();
        }
    }

    /**
     * Collects expiry hints for meters, alarms and alarm pipeline parts of a family type "2"
     * property. It then continues with exactly one of handleToDoor or droPemergencyHint, either at
     * once or after the worker closes the hint dialog.
     */
    protected void getVerificationHintDataHandle() {
        // Other family types and a missing property skip the hints entirely and go straight to the
        // continuation below.
        if (housePropertyPo != null && "2".equals(housePropertyPo.getFamilyType())) {
            List<VerificationHintBean> list = new ArrayList<>();
            // 获取表计校验提示
            MeterInfoDao.MeterInfoQuery meterQuery = new MeterInfoDao.MeterInfoQuery();
            meterQuery.setHousePropertyId(housePropertyPo.getHousePropertyId());
            List<MeterInfoPo> meterData = mIMeterInfoService.findListMeterInfo(meterQuery);
            if (meterData != null && meterData.size() > 0) {
                for (MeterInfoPo po : meterData) {
                    // Each meter must share the contract number of the current work order (type 1)
                    // or special task (type 2); any other order type skips every meter.
                    if (mOrderType == 1) {
                        if (mEmpSvcWorkOrderPo == null || TextUtils.isEmpty(mEmpSvcWorkOrderPo.getContractNo())) {
                            continue;
                        }
                        if (!mEmpSvcWorkOrderPo.getContractNo().equals(po.getContractNo())) {
                            continue;
                        }
                    } else if (mOrderType == 2) {
                        if (mBean == null || TextUtils.isEmpty(mBean.getContractNo())) {
                            continue;
                        }
                        if (!mBean.getContractNo().equals(po.getContractNo())) {
                            continue;
                        }
                    } else {
                        continue;
                    }
                    // 获取表计校验的提示内容
                    VerificationHintBean bean = setVerificationHintBean(
                            po.getVerificationDate(), 1,
                            po.getMeterType(), po.getRealSteelGrade(),
                            DictionaryType.TYPE_METER_TYPE.toString());
                    if (bean != null) {
                        list.add(bean);
                    }
                }
            }
            // 获取报警器校验的提示内容
            EquipmentInfoPo querypo = new EquipmentInfoPo();
            querypo.setHousePropertyId(housePropertyPo.getHousePropertyId());
            // The alarm equipment type code is resolved through the application's device map, so
            // the query returns only alarms for this property.
            querypo.setEquipmentType(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.ALARM.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()));
            List<EquipmentInfoPo> data = mIEquipmentInfoService.findList(querypo);
            if (data != null && data.size() > 0) {
                for (EquipmentInfoPo po : data) {
                    // 获取报警器校验的提示内容
                    VerificationHintBean bean = setVerificationHintBean(
                            po.getVerificationDate(), 2,
                            po.getEquipmentType(), po.getSmartDevices() != null && po.getSmartDevices().intValue() == 1 ? "智能" : "普通",
                            DictionaryType.TYPE_EQUIP_TYPE.toString());
                    if (bean != null) {
                        list.add(bean);
                    }
                }
            }

            // 获取管线校验的提示内容
            PartsInfoDao.PartsInfoCondition condition = new PartsInfoDao.PartsInfoCondition();
            // Only pipeline parts of the fitting type mapped from the defense-alarm code are
            // checked.
            condition.setFittingType(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.DEFENSE_ALARM.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()));
            condition.setHousePropertyId(housePropertyPo.getHousePropertyId());
            List<PartsInfoPo> dataPartsInfo = mIEquipmentInfoService.findListPartsInfoPo(condition);
            if (dataPartsInfo != null && dataPartsInfo.size() > 0) {
                for (PartsInfoPo po : dataPartsInfo) {
                    // Each part's title is "线路" followed by its fitting code number.
                    VerificationHintBean bean = setVerificationHintBean(
                            po.getVerificationDate(), 3,
                            po.getFittingType(), "线路" + po.getFittingCodeNo(),
                            DictionaryType.FITTING_TYPE.toString());
                    if (bean != null) {
                        list.add(bean);
                    }
                }
            }
            // The return keeps the continuation from running twice; with hints present, it runs
            // only from the dialog button.
            if (list.size() > 0) {
                DialogViewUtils.showDialogVerificationHint(mContext, list, new BaseDialog.BaseDialog1Listener() {
                    @Override
                    public void centerOnclick() {
                        if (mOrderType == 2) {
                            handleToDoor();
                        } else {
                            droPemergencyHint();
                        }
                    }
                });
                return;
            }
        }
        // Reached when there are no hints or the property is not family type "2".
        if (mOrderType == 2) {
            handleToDoor();
        } else {
            droPemergencyHint();
        }
    }

    /**
     * 设置校验提示内容的实体（报警器，管线，表计）
     *
     * @param date        验证日期
     * @param typeDevice  类型
     * @param typeCode    编号
     * @param title       标题
     * @param codeKey     类型key
     * @return VerificationHintBean
     */
    private VerificationHintBean setVerificationHintBean(Date date, int typeDevice, String typeCode, String title, String codeKey) {
        // Returns null when there is no verification date, no config, a config without period or
        // warning time, or a date still outside the warning window.
        VerificationHintBean bean = null;
        if (date == null) {//如果校验日期为空直接返回null
            return null;
        }
        // 根据类型编码和字典key查询设备类型配置
        MdEquipmentTypeConfigPo po = mMdEquipmentTypeConfigService.findByCode(typeCode, codeKey);
        // 计算出过期时间和即将过期时间
        if (po != null && po.getVerificationPeriod() != null && po.getWarningTime() != null) {
            // The period is in years, and the cast truncates days, for example a period of 1.5
            // becomes 547 days after the verification date. With a warning time of 30, date2 is
            // (int)(547.5 - 30), or 517 days after it.
            Date date1 = DateUtil.getDateAddDays(date, (int) (po.getVerificationPeriod().doubleValue() * 365.0)); // 校验过期时间
            Date date2 = DateUtil.getDateAddDays(date, (int) (po.getVerificationPeriod().doubleValue() * 365.0 - po.getWarningTime().intValue()));  // 校验即将过期时间
            // Expired items get verification type 2, and the bracket holds the two-date result of
            // DateUtil.getDateAddDays between now and the expiry date.
            if (date1.before(new Date())) { // 校验已过期
                bean = new VerificationHintBean();
                bean.setVerificationType(2);
                bean.setVerificationMsg("已过期【" + DateUtil.getDateAddDays(new Date(), date1) + "】");
            } else if (date2.before(new Date())) {// 校验即将过期
                bean = new VerificationHintBean();
                bean.setVerificationType(1);
                bean.setVerificationMsg("将过期【" + DateUtil.getDateAddDays(date1, new Date()) + "】");
            }
            if (bean != null) {
                bean.setDeviceType(typeDevice);
                // The hint shows the original verification date in the ymd_spot format, not the
                // computed expiry date.
                bean.setDateStr(DateUtil.getFormatDate(date, DateUtil.ymd_spot));
                bean.setTitleName(title);
            }
        }
        return bean;
    }

    /**
     * 执行类方法
     */
    protected abstract void handleToDoor();

    /**
     * 应急报修点上门提示
     */
    protected abstract void droPemergencyHint();

    /**
     * Inner task that writes the outer housePropertyPo from a background thread; onPostExecute
     * then runs on the main thread and continues the flow there.
     */
    class ToDoorAsyncTask extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // 更新数据之前把数据删除
                mSyncOrderUploadService.deleteMasterData(mHouseId);
                // An order type other than 1 or 2 deletes the data and inserts nothing.
                if (mOrderType == 1) {
                    mMultiDownloadService.insertMasterDataInfo(params[0]);
                } else if (mOrderType == 2) {
                    mSpecialTaskDownloadService.inserterMaster(params[0]);
                }
                // 更新完成查询房产
                housePropertyPo = mIHousePropertyService.findById(mHouseId);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Closes the progress dialog that goDropIn opened and that stayed open through the
            // master-data re-fetch.
            CustomProgress.closeprogress();
            // The null check guards the unboxing; on success the flow goes on to the verification
            // hints.
            if (result != null && result) {
                getVerificationHint();
            } else {
                ToastAlone.showToastShort((Activity) mContext, "获取最新数据失败，请稍后重试！");
            }
        }
    }
}
