/*
 * Uploads a recording's details for a work order or task, then deletes the local audio file and
 * its row once the record is marked synced and no local order or task still owns it. synAudio acts
 * only on records whose getSynAly is "1"; if getSynData is already "1", it skips the upload and
 * goes straight to cleanup. On success, the callback marks the row synced, reads it back and runs
 * the same cleanup. The cleanup checks order type 1 against work orders and type 2 against
 * user-level tasks.
 */
package com.pridezo.emp.common.sync.utils;

import com.pridezo.bussinesslogic.order.impl.IOrderAudioServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderAudioService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.specialtask.impl.UserLevelTaskDetailServiceImpl;
import com.pridezo.bussinesslogic.specialtask.service.IUserLevelTaskDetailService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.OrderAudioPo;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.utils.FileUtil;
import com.pridezo.emp.volley.RequestListener;

/**
 * @Description: 同步录音文件库
 */
public class SynAudioRequest {
    /**
     * Volatile for the same reason as in the other sync singletons: the unlocked first check in
     * getInstance must see a fully built object.
     */
    private static volatile SynAudioRequest instance;
    private IOrderDetailService mIOrderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
    private IOrderAudioService tIOrderAudioService = (IOrderAudioService) ServiceFactory.getService(IOrderAudioServiceImpl.class);
    private IUserLevelTaskDetailService mIUserLevelTaskDetailService = (IUserLevelTaskDetailService) ServiceFactory.getService(UserLevelTaskDetailServiceImpl.class);

    public static SynAudioRequest getInstance() {
        if (instance == null) {
            synchronized (SynAudioRequest.class) {
                if (instance == null) {
                    instance = new SynAudioRequest();
                }
            }
        }
        return instance;
    }


    /**
     * audioPo must be non-null, and its order type and duration must be non-null before the
     * upload, since intValue is called on both. For example, a duration of 12 is sent as the
     * string "12".
     */
    public void synAudio(final OrderAudioPo audioPo) {
        if (!"1".equals(audioPo.getSynAly())) {
            return;
        }
        if ("1".equals(audioPo.getSynData())) {
            deleteData(audioPo);
            return;
        }
        HttpRequestHelper.getInstance().subAudioData("https://api.workorders.example//v1/order/saveRecordingRecord",
                null,
                "SynAudioRequest",
                audioPo.getWorkOrderId(),
                audioPo.getOrderType().intValue() + "",
                audioPo.getRecordingDuration().intValue() + "",
                audioPo.getAudioSummary(),
                audioPo.getRecordingRemark(),
                new RequestListener() {
                    @Override
                    public void requestSuccess(String result, String tag, String resultMessage) {
                        //更新本地上传状态
                        OrderAudioPo audio = new OrderAudioPo();
                        audio.setAudioId(audioPo.getAudioId());
                        audio.setSynData("1");
                        tIOrderAudioService.update(audio);

                        audio = tIOrderAudioService.findInfoByAudioId(audioPo.getAudioId());
                        deleteData(audio);
                    }

                    @Override
                    public void requestFail(String resultMessage, String tag, int msgCode, String code) {

                    }
                });
    }


    /**
     * Returns true only when the record is not yet marked synced; a synced record returns false
     * whether or not anything was removed. The file and row are deleted only when no local work
     * order or task still refers to the recording, so audio for an order still on the device is
     * kept.
     */
    private boolean deleteData(OrderAudioPo audioPo) {
        if (audioPo.getSynData() != null && "1".equals(audioPo.getSynData())) {
            if (!isOrderData(audioPo)) {
                FileUtil.deleteFile(audioPo.getAudioPath());
                tIOrderAudioService.delete(audioPo.getAudioId());
                return false;
            }
            return false;
        }
        return true;
    }


    //本地是否仍存在该录音对应的工单或任务
    private boolean isOrderData(OrderAudioPo audioPo) {
        EmpSvcWorkOrderPo empSvcWorkOrderPo = null;
        SvcUserLevelTaskDetailBean svcUserLevelTaskDetailBean = null;
        // Type 1 looks up a work order and type 2 a user-level task, both by numeric id;
        // Integer.valueOf throws NumberFormatException on a non-numeric id. A null or any other
        // type finds nothing, so this returns false and the caller deletes the file.
        if (audioPo.getOrderType() != null && audioPo.getOrderType() == 1) {
            empSvcWorkOrderPo = mIOrderDetailService.getOrderDetailInfo(Integer.valueOf(audioPo.getWorkOrderId()));
        } else if (audioPo.getOrderType() != null && audioPo.getOrderType() == 2) {
            svcUserLevelTaskDetailBean = mIUserLevelTaskDetailService.getUserLevelTaskDetailInfo(Integer.valueOf(audioPo.getWorkOrderId()), BaseApplication.getInstance().isManyCompany());
        }
        return empSvcWorkOrderPo != null || svcUserLevelTaskDetailBean != null;
    }


}
