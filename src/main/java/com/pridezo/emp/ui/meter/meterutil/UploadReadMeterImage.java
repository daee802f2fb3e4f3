/*
 * Uploads the stored meter-reading photos of one plan, or of every plan the service lists, sending
 * one request per plan. Each plan's compressed image paths and summaries come from
 * ReadingMeterService. The summaries travel as JSON in UploadMeterImageBean, and the paths travel
 * as files through HttpRqMeterReading. A SyncImageListener made for each plan deletes that plan's
 * stored images on success and passes success or failure to the shared MeterImageListener.
 */
package com.pridezo.emp.ui.meter.meterutil;

import android.app.Activity;
import android.content.Context;

import com.pridezo.bussinesslogic.readingmeter.impl.ReadingMeterImpl;
import com.pridezo.bussinesslogic.readingmeter.service.ReadingMeterService;
import com.pridezo.dataaccess.basedata.domain.ArmMeterReadImage;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.common.api.rqutils.HttpRqMeterReading;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.sync.bean.UploadMeterImageBean;
import com.pridezo.emp.utils.PathToFileUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadReadMeterImage {
    private Context mContext;
    private String mTagVolley;//网络请求tag
    private String planId;

    ReadingMeterService readingMeterService;
    MeterImageListener meterImageListener;

    /**
     * The context is later cast to Activity for the request, so it must be an Activity or the
     * upload throws ClassCastException.
     */
    public UploadReadMeterImage(Context context, String mTagVolley, String planId, MeterImageListener meterImageListener) {
        this.mContext = context;
        this.mTagVolley = mTagVolley;
        this.planId = planId;
        this.meterImageListener = meterImageListener;
        readingMeterService = (ReadingMeterService) ServiceFactory.getService(ReadingMeterImpl.class);
    }

    /**
     * An empty plan id means every plan id from getMeterListPlanId is uploaded separately, so the
     * listener may be called several times, or never if no plan has images.
     */
    public void getMeterReadImages(String planId) {
        if (StringUtils.isNotEmpty(planId)) {
            uploadMeterImage(planId);
        } else {
            for (String id : readingMeterService.getMeterListPlanId()) {
                uploadMeterImage(id);
            }
        }


    }


    /**
     * 同步抄表图片
     */
    private void uploadMeterImage(String planId) {

        List<ArmMeterReadImage> lists = readingMeterService.getMeterListByPlanId(planId);
        List<String> imageLists = new ArrayList<>();
        List<String> imageSummaryLists = new ArrayList<>();
        UploadMeterImageBean uploadMeterImageBean = new UploadMeterImageBean();
        // The plan id must be numeric, because Integer.valueOf throws NumberFormatException before
        // any request is made.
        uploadMeterImageBean.setMeterPlanId(Integer.valueOf(planId));

        // Paths and summaries are added in the same loop, so both lists keep the same length and
        // record order.
        for (ArmMeterReadImage armMeterReadImage : lists) {
            imageLists.add(armMeterReadImage.getImagePathCompressed());
            imageSummaryLists.add(armMeterReadImage.getImageSummary());
        }
        uploadMeterImageBean.setImagesList(imageSummaryLists);
        // A plan with no stored images sends no request and gets no listener callback.
        if (imageLists.size() > 0) {
            HttpRqMeterReading.synReadMeterImageInfo((Activity) mContext, "https://api.example/amr/v1/app/meterPlan/uploadImages", mTagVolley
                    , PathToFileUtil.getListFile(imageLists), JsonUtils.toJson(uploadMeterImageBean), new SyncImageListener(Integer.valueOf(planId)));
        }
    }

    public class SyncImageListener implements RequestListener {
        private int planId;

        SyncImageListener(int planId) {
            this.planId = planId;
        }

        @Override
        public void requestSuccess(String requestUrl, String jsonString, String message) {
            // Stored images are deleted only after the server accepts them, and before the caller
            // is told; on failure they stay stored.
            readingMeterService.deleteMeterImageByPlanId(planId);
            meterImageListener.success();
        }

        @Override
        public void requestFail(String requestUrl, String jsonString, int type, String message) {
            meterImageListener.fail();
        }
    }


}
