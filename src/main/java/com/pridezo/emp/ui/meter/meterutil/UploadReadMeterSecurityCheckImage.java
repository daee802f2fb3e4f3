/*
 * Uploads the stored hidden-danger photos taken during meter reading, for one plan or for every
 * plan the service lists, sending one request per plan. Each plan's image paths and summaries come
 * from ReadingMeterService. The summaries go as JSON in UploadMeterSecurityCheckBean, and the
 * paths go as files through HttpRqMeterReading. A SyncImageListener made for each plan reports to
 * the shared MeterImageListener and then, on success, deletes that plan's stored security-check
 * images.
 */
package com.pridezo.emp.ui.meter.meterutil;

import android.app.Activity;
import android.content.Context;

import com.pridezo.bussinesslogic.readingmeter.impl.ReadingMeterImpl;
import com.pridezo.bussinesslogic.readingmeter.service.ReadingMeterService;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImageOrderPo;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.common.api.rqutils.HttpRqMeterReading;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.sync.bean.UploadMeterSecurityCheckBean;
import com.pridezo.emp.utils.PathToFileUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadReadMeterSecurityCheckImage {
    private Context mContext;
    private String mTagVolley;//网络请求tag
    private String planId;

    ReadingMeterService readingMeterService;
    MeterImageListener meterImageListener;

    /**
     * The context must be an Activity, since it is cast to one when the request is sent.
     */
    public UploadReadMeterSecurityCheckImage(Context context, String mTagVolley, String planId, MeterImageListener meterImageListener) {
        this.mContext = context;
        this.mTagVolley = mTagVolley;
        this.planId = planId;
        this.meterImageListener = meterImageListener;
        readingMeterService = (ReadingMeterService) ServiceFactory.getService(ReadingMeterImpl.class);
    }

    /**
     * An empty id falls back to the meter-reading plan ids from getMeterListPlanId, each uploaded
     * separately, so callbacks can come several times or not at all.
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
     * 同步抄表安检图片
     */
    private void uploadMeterImage(String planId) {

        // Integer.parseInt runs before any check, so a non-numeric plan id throws
        // NumberFormatException here.
        List<SvcHiddenDangerImageOrderPo> lists = readingMeterService.getMeterSecurityCehckImageListByPlanId(Integer.parseInt(planId));
        List<String> imageLists = new ArrayList<>();
        List<String> imageSummaryLists = new ArrayList<>();

        // A null or empty result sends nothing and produces no callback.
        if (lists != null && lists.size() > 0) {//同步安检图片
            UploadMeterSecurityCheckBean uploadMeterSecurityCheckBean = new UploadMeterSecurityCheckBean();
            // Summaries and paths are filled in one loop, so both lists keep the same record
            // order.
            for (SvcHiddenDangerImageOrderPo svcHiddenDangerImageOrderPo : lists) {
                imageSummaryLists.add(svcHiddenDangerImageOrderPo.getImageSummary());
                imageLists.add(svcHiddenDangerImageOrderPo.getImagePathCompressed());
            }
            uploadMeterSecurityCheckBean.setHiddenDangerImageList(imageSummaryLists);
            if (imageLists.size() > 0) {
                HttpRqMeterReading.synReadMeterSecurityCheckImageInfo((Activity) mContext, "https://api.example/amr/v1/app/meterPlan/uploadImages", mTagVolley
                        , PathToFileUtil.getListFile(imageLists), JsonUtils.toJson(uploadMeterSecurityCheckBean), new SyncImageListener(Integer.valueOf(planId)));
            }
        }
    }

    public class SyncImageListener implements RequestListener {
        private int planId;

        SyncImageListener(int planId) {
            this.planId = planId;
        }

        @Override
        public void requestSuccess(String requestUrl, String jsonString, String message) {
            // Unlike the reading-image upload, the caller is notified before the local
            // security-check images are deleted, so its success handler runs while they are still
            // stored.
            meterImageListener.success();
            readingMeterService.deleteMeterSecurityCheckImageByPlanId(planId);
        }

        @Override
        public void requestFail(String requestUrl, String jsonString, int type, String message) {
            // On failure nothing is deleted, and the images stay stored.
            meterImageListener.fail();
        }
    }
}
