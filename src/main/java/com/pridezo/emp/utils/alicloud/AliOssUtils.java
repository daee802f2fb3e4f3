/*
 * Lazily creates one shared uploader for pictures on top of AlicloudBaseUtil. Calling getOSS first
 * fetches the image storage settings once and builds the client through init. uploadFile then
 * stores files under the "dp" prefix.
 */
package com.pridezo.emp.utils.alicloud;

import android.content.Context;

import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.volley.RequestListener;

public class AliOssUtils extends AlicloudBaseUtil {
    private static AliOssUtils aliOssUtils;

    /**
     * 获取单例对象
     */
    public static final AliOssUtils instanceOSS() {
        if (aliOssUtils == null) {
            aliOssUtils = new AliOssUtils();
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
        // Null oss means the settings have not been loaded or the last attempt failed, so they are
        // requested again; otherwise the caller may upload at once.
        if (oss == null) {
            initImage(context, beginUploadListener);
        } else {
            beginUploadListener.onBegin();
        }
    }

    /**
     * 初始阿里云，获取图片地址
     *
     * @param beginUploadListener
     */
    private void initImage(final Context context, final BeginUploadListener beginUploadListener) {
        HttpRequestHelper.getInstance().getOssInfo("https://xsign.vendor.example/v1/alioss/info",
                null, null, new RequestListener() {
                    @Override
                    public void requestSuccess(String reqKey, String jsonString, String response) {
                        // The image signature address differs from the audio one, so the two
                        // clients get their credentials from separate endpoints.
                        AliOssUtils.this.init(context, beginUploadListener, jsonString, "https://xsign.vendor.example/v1/alioss/auth/signature");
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
    public void uploadFile(String uploadFilePath, OSSPutRequestListener ossPutRequestListener) {
        // The object key is "dp" plus the last path segment with its slash; for example,
        // /a/b/pic.jpg becomes dp/pic.jpg.
        upload(uploadFilePath, "dp", ossPutRequestListener);
    }
}
