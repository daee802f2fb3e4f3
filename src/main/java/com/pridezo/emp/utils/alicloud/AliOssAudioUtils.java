/*
 * Lazily creates one shared uploader for audio recordings on top of AlicloudBaseUtil. getOSS must
 * run before uploadFileMedia. The first call asks the server for the audio storage settings, hands
 * the response to init together with the audio signature address, and then signals the listener.
 * Later calls find the client already built and call onBegin at once. This client is separate from
 * the image uploader's, since each singleton holds its own oss field.
 */
package com.pridezo.emp.utils.alicloud;

import android.content.Context;

import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.volley.RequestListener;

public class AliOssAudioUtils extends AlicloudBaseUtil {

    private static AliOssAudioUtils aliOssUtils;


    /**
     * Directory prefix for uploaded recordings; a file at /x/rec.amr becomes the object key
     * mr/rec.amr.
     */
    public final String MEDIA_RECORDER_FILE_TYPE = "mr";

    /**
     * 获取单例对象
     */
    public static final AliOssAudioUtils instanceOSS() {
        if (aliOssUtils == null) {
            aliOssUtils = new AliOssAudioUtils();
        }
        return aliOssUtils;
    }

    /**
     * 获取oss对象
     *
     * @param context
     * @param beginUploadListener
     */
    public void getOSS(Context context, BeginUploadListener beginUploadListener) {
        // A null oss means no init has succeeded yet, including after an earlier failed attempt,
        // so the settings request is simply made again.
        if (oss == null) {
            initAudio(context, beginUploadListener);
        } else {
            // Unlike the failure path, the listener is called here without a null check, so
            // callers must pass one.
            beginUploadListener.onBegin();
        }
    }

    /**
     * 初始阿里云，获取音频地址
     *
     * @param beginUploadListener
     */
    private void initAudio(final Context context, final BeginUploadListener beginUploadListener) {
        HttpRequestHelper.getInstance().getOssInfoAudio("https://xsign.vendor.example/v1/alioss/info-audio",
                null, null, new RequestListener() {
                    @Override
                    public void requestSuccess(String reqKey, String jsonString, String response) {
                        // The response JSON is passed on unchanged; init reads bucketName and
                        // endpoint from it and builds the client with this signature address for
                        // credentials.
                        AliOssAudioUtils.this.init(context, beginUploadListener, jsonString, "https://xsign.vendor.example/v1/alioss/auth/signature-audio");
                    }

                    @Override
                    public void requestFail(String reqKey, String jsonString, int typeCode, String response) {
                        if (beginUploadListener != null) {
                            beginUploadListener.onFail();
                        }
                    }
                });
    }

    /**
     * 上传文件
     *
     * @param ossPutRequestListener
     */
    public void uploadFileMedia(String uploadFilePath, OSSPutRequestListener ossPutRequestListener) {
        upload(uploadFilePath, MEDIA_RECORDER_FILE_TYPE, ossPutRequestListener);
    }
}
