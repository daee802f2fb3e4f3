/*
 * Wraps an Alibaba Cloud OSS client for uploading and downloading files, building it lazily from
 * settings fetched from the app's server. Callers get the instance from instanceOSS, then call
 * getOSS, whose BeginUploadListener.onBegin fires once the client exists; uploadFile and downFile
 * rely on that client. The endpoint, bucket name and client are static, so every instance shares
 * them. Each time the client needs a request signature, it fetches one from a signing service over
 * HTTP.
 */
package com.pridezo.emp.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.volley.RequestListener;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class AliOssUtils {


    /**
     * Both stay empty until init parses the server reply; uploadFile reads bucketName, while
     * downFile takes its bucket from the caller.
     */
    private static String endpoint = "";
    private static String bucketName = "";

    /**
     * Stays null until init succeeds, and getOSS and uploadFile check it to tell whether setup is
     * done.
     */
    private static OSS oss = null;
    private static AliOssUtils aliOssUtils = null;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static final AliOssUtils instanceOSS() {
        if (aliOssUtils == null) {
            aliOssUtils = new AliOssUtils();
        }
        return aliOssUtils;
    }

    /**
     * Calls onBegin at once when the client is already built; otherwise init calls it only after a
     * good config reply, so onBegin is never called if the reply fails or cannot be parsed.
     */
    public void getOSS(Context context, BeginUploadListener listener) {
        if (oss == null) {
            init(context, listener);
        } else {
            listener.onBegin();
        }
    }

    /**
     * 初始化oss配置
     */
    private static void init(final Context context, final BeginUploadListener listener) {

        // Asks the app server for the OSS settings, expecting a JSON object that holds bucketName
        // and endpoint.
        HttpRequestHelper.getInstance().getOssInfo(null, null, new RequestListener() {
            @Override
            public void requestSuccess(String url, String result, String responseErrorMessage) {
                try {
                    // A missing key makes getString throw JSONException, which is printed and
                    // leaves oss null, so a later getOSS call fetches the settings again.
                    JSONObject jsonObject = new JSONObject(result);
                    bucketName = jsonObject.getString("bucketName");
                    endpoint = jsonObject.getString("endpoint");

                    // 集成插件进行服务端授权
                    OSSCredentialProvider credentialProvider = new OSSCustomSignerCredentialProvider() {
                        // The SDK passes the content to sign here, and the signature comes back
                        // from a remote service rather than from keys held in the app.
                        @Override
                        public String signContent(String content) {
                            FormBody.Builder params = new FormBody.Builder();
                            params.add("content", content);
                            // The token is sent only for a logged-in user, while the app key goes
                            // with every signing request.
                            if(BaseApplication.getInstance().isLogined()){
                                params.add("token", BaseApplication.getInstance().getToken());
                            }
                            params.add("appKey", BaseApplication.getInstance().getAppKey());

                            //向服务端发送http请求获取签名
                            OkHttpClient okHttpClient = new OkHttpClient();
                            String url="https://sign.service.example/v1/alioss/auth/signature";
                            // execute below is a blocking call, so whichever thread asks for a
                            // signature waits for the full network round trip.
                            Request request = new Request.Builder()
                                    .url(url)
                                    .post(params.build())
                                    .build();

                            Map resultMap = null;
                            // The reply body is parsed as JSON and its sign field is returned as
                            // the signature; a network failure is rethrown unchecked, so signing
                            // stops instead of returning something empty.
                            try {
                                resultMap = JSON.parseObject(okHttpClient.newCall(request).execute().body().string());
                            } catch (IOException e) {
                                throw new IllegalStateException("signature request failed", e);
                            }
                            return resultMap.get("sign").toString();
                        }
                    };
                    // The client is stored before onBegin so that an upload started from the
                    // callback finds it ready.
                    oss = new OSSClient(context, endpoint, credentialProvider);
                    listener.onBegin();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFail(String url, String params, int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * 上传照片到阿里云
     *
     * @param uploadFilePath         文件本地地址
     * @param ossPutRequestListener
     */
    public void uploadFile(String uploadFilePath, final OSSPutRequestListener ossPutRequestListener) {
        // If the client is not built or the path is empty, the call returns without invoking any
        // listener callback.
        if (oss == null) {
            return;
        }

        if (StringUtils.isEmpty(uploadFilePath)) {
            return;
        }

        // 构造上传请求
        String objectKey = "dp" + uploadFilePath.substring(uploadFilePath.lastIndexOf("/"), uploadFilePath.length());
        // The key is dp followed by the file name with its leading slash: for /sdcard/pic/a.jpg
        // the last slash is at index 11, giving dp/a.jpg. Files with the same name in different
        // folders therefore get the same key. The path must contain a slash, because lastIndexOf
        // returns -1 otherwise and substring(-1) throws.
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);

// 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            // Progress sizes are forwarded to the caller unchanged.
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                ossPutRequestListener.onProgress(request, currentSize, totalSize);
            }
        });


        // This returns at once, and the outcome arrives later through the listener.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                ossPutRequestListener.onSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The listener is told first; a client-side exception such as a network error is
                // then also printed, while a service exception is only passed on.
                ossPutRequestListener.onFailure(request, clientExcepion, serviceException);
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
            }
        });
    }

    /**
     * 下载
     *
     * @param bucketName            上传配置信息里面取
     * @param objectKey             图片的那么唯一文件
     * @param ossGetRequestListener
     */
    public void downFile(String bucketName, String objectKey, final OSSGetRequestListener ossGetRequestListener) {
        // The bucket comes from the caller, and oss is used directly, so getOSS must have finished
        // before this is called.
        GetObjectRequest get = new GetObjectRequest(bucketName, objectKey);
        get.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
            @Override
            public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
                ossGetRequestListener.onProgress(request, currentSize, totalSize);
            }
        });

        // Success and failure are forwarded unchanged, and the listener reads the downloaded
        // content from the GetObjectResult.
        oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                ossGetRequestListener.onSuccess(request, result);
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                ossGetRequestListener.onFailure(request, clientExcepion, serviceException);
            }
        });

    }

    /**
     * 图片上传回调
     */
    public interface OSSPutRequestListener {

        void onSuccess(PutObjectRequest request, PutObjectResult result);

        void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException);

        void onProgress(PutObjectRequest request, long currentSize, long totalSize);
    }

    /**
     * 图片下载回调
     */
    public interface OSSGetRequestListener {

        void onSuccess(GetObjectRequest request, GetObjectResult result);

        void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException);

        void onProgress(GetObjectRequest request, long currentSize, long totalSize);
    }

    /**
     * Signals that the shared client is ready, so uploads and downloads can start.
     */
    public interface BeginUploadListener {
        void onBegin();
    }
}
