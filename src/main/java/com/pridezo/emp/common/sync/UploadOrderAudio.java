/*
 * Uploads order audio recordings to object storage and then reports each one to the server through
 * SynAudioRequest. synSingAudio wraps one record in a list and synAll loads all records; both go
 * to aliOssUpload, which obtains the storage client first and then handles each record. A record
 * whose synAly is "1" is only reported, while any other is uploaded and, on success, marked "1" in
 * the local table, read back and reported. UploadAudioListener.complete is called once per record
 * on either path, including upload failure, once for an empty list, and once when the client
 * cannot be obtained.
 */
package com.pridezo.emp.common.sync;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.pridezo.bussinesslogic.order.impl.IOrderAudioServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderAudioService;
import com.pridezo.dataaccess.basedata.domain.OrderAudioPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.sync.utils.SynAudioRequest;
import com.pridezo.emp.utils.alicloud.AliOssAudioUtils;
import com.pridezo.emp.utils.alicloud.AlicloudBaseUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: UploadOrderAudio
 * @Description: 同步工单录音
 */
public class UploadOrderAudio {
    /**
     * Service for the local audio records, used to list, update and read them back.
     */
    private IOrderAudioService tIOrderAudioService;
    private AliOssAudioUtils aliOssUtils;

    public UploadOrderAudio() {
        tIOrderAudioService = (IOrderAudioService) ServiceFactory.getService(IOrderAudioServiceImpl.class);
    }

    public void synSingAudio(final UploadAudioListener listener,
                     OrderAudioPo orderAudioPo) {
        List<OrderAudioPo> fileNomallList = new ArrayList<>();
        fileNomallList.add(orderAudioPo);
        aliOssUpload(listener, fileNomallList);
    }

    public void synAll(UploadAudioListener listener) {
        // A null or empty result leads to a single complete call.
        List<OrderAudioPo> orderAudioPoList = tIOrderAudioService.findList("", "", "");
        aliOssUpload(listener, orderAudioPoList);
    }

    /*
     * 阿里云同步录音
     */
    private void aliOssUpload(final UploadAudioListener listener, final List<OrderAudioPo> fileNomallList) {
        aliOssUtils = AliOssAudioUtils.instanceOSS();
        aliOssUtils.getOSS(BaseApplication.getInstance(), new AlicloudBaseUtil.BeginUploadListener() {
            @Override
            public void onBegin() {
                if (fileNomallList != null && fileNomallList.size() > 0) {
                    for (OrderAudioPo oFileBean : fileNomallList) {
                        // The emptiness check guards against a null flag before equals is called.
                        if(!TextUtils.isEmpty(oFileBean.getSynAly()) && oFileBean.getSynAly().equals("1")){
                            // Already uploaded record: it is only reported to the server, with no
                            // new upload.
                            SynAudioRequest.getInstance().synAudio(oFileBean);
                            {
                                if (null != listener) {
                                    listener.complete();
                                }
                            }
                        }else {
                            aliOssUtils.uploadFileMedia(oFileBean.getAudioPath(), new AlicloudBaseUtil.OSSPutRequestListener() {
                                @Override
                                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                }

                                @Override
                                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                    //上传成功
                                    OrderAudioPo tempAudioPo = new OrderAudioPo();
                                    tempAudioPo.setAudioId(oFileBean.getAudioId());
                                    tempAudioPo.setSynAly("1");
                                    tIOrderAudioService.update(tempAudioPo);

                                    // Reads the record back by id so the report is built from the
                                    // stored row after the flag change.
                                    SynAudioRequest.getInstance().synAudio(tIOrderAudioService.findInfoByAudioId(oFileBean.getAudioId()));
                                    if (null != listener) {
                                        listener.complete();
                                    }
                                }

                                @Override
                                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                    // A failed upload leaves synAly unchanged, so a later synAll
                                    // uploads the record again.
                                    if (null != listener) {
                                        listener.complete();
                                    }
                                }
                            });
                        }
                    }
                } else {
                    if (null != listener) {
                        listener.complete();
                    }
                }
            }

            @Override
            public void onFail() {
                // A client failure calls complete once, however many records were given.
                if (null != listener) {
                    listener.complete();
                }
            }
        });
    }


    public interface UploadAudioListener {
        void complete();//完成
    }

}
