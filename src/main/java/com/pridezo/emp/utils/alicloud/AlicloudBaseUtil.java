/*
 * Holds one OSS client per subclass instance, plus the bucket and endpoint it was built for, and
 * wraps uploads and downloads behind small listener interfaces. Subclasses call init with the
 * server's settings JSON and a signature address. init stores the bucket and endpoint, builds a
 * client whose credentials come from that address, and reports through BeginUploadListener. upload
 * then needs that client and the stored bucket, while downFile takes its bucket from the caller.
 */
package com.pridezo.emp.utils.alicloud;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.pridezo.bussinesslogic.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AlicloudBaseUtil {

    /**
     * Both fields stay empty until init parses the settings; upload reads bucketName, while
     * endpoint only feeds the client constructor.
     */
    private String endpoint = "";
    private String bucketName = "";
    /**
     * Null until init succeeds; subclasses test it to decide whether the settings must be fetched
     * first.
     */
    protected OSS oss = null;

    /**
     * 初始化
     *
     * @param beginUploadListener
     */
    protected void init(final Context context, final BeginUploadListener beginUploadListener, String jsonString, final String SIGNATURE) {
        // Both keys must be present, because getString throws JSONException for a missing key;
        // that reports onFail and leaves oss as it was. If bucketName parses but endpoint does
        // not, the bucket field has already been updated.
        try {
            JSONObject jsonObject = new JSONObject(jsonString);

            this.bucketName = jsonObject.getString("bucketName");

            this.endpoint = jsonObject.getString("endpoint");

            // OSSAuthCredentialsProvider fetches credentials from the given address when the
            // client needs them, so no keys are kept in this class.
            OSSCredentialProvider ossCredentialProvider = new OSSAuthCredentialsProvider(SIGNATURE);

            oss = new OSSClient(context, endpoint, ossCredentialProvider);

            beginUploadListener.onBegin();

        } catch (JSONException e) {
            e.printStackTrace();
            beginUploadListener.onFail();
        }
    }


    /**
     * 上传文件
     *
     * @param ossPutRequestListener
     */
    public void upload(String uploadFilePath, String dir, final OSSPutRequestListener ossPutRequestListener) {
        // Both guards report failure synchronously with all-null arguments, so listeners must
        // accept a null request and null exceptions.
        if (oss == null) {
            ossPutRequestListener.onFailure(null, null, null);
            return;
        }
        if (StringUtils.isEmpty(uploadFilePath)) {
            ossPutRequestListener.onFailure(null, null, null);
            return;
        }
        // The key is dir followed by the path from its last '/' onward, slash included; with dir
        // "mr" and /data/rec/a.amr, this gives mr/a.amr. Two files with the same name end up under
        // the same key.
        String objectKey = dir + uploadFilePath.substring(uploadFilePath.lastIndexOf("/"), uploadFilePath.length());
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucketName, objectKey, uploadFilePath);
        putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                ossPutRequestListener.onProgress(request, currentSize, totalSize);
            }
        });
        // The upload runs asynchronously, so this method returns before any listener call other
        // than the two guard failures.
        oss.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                ossPutRequestListener.onSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The listener is told first; the logging afterwards only records which of the two
                // exception kinds occurred, and either one may be null.
                ossPutRequestListener.onFailure(request, clientExcepion, serviceException);
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    Log.e("AlicloudBaseUtil", clientExcepion.toString());
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("AlicloudBaseUtil", serviceException.toString());
                }
            }
        });
    }

    /**
     * 下载文件
     *
     * @param ossGetRequestListener
     */
    public void downFile(String bucketName, String objectKey, final OSSGetRequestListener ossGetRequestListener) {
        // Uses the bucket passed in rather than the one stored by init, and needs oss already
        // built by a subclass's getOSS.
        GetObjectRequest get = new GetObjectRequest(bucketName, objectKey);
        get.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
            @Override
            public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
                ossGetRequestListener.onProgress(request, currentSize, totalSize);
            }
        });
        oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                ossGetRequestListener.onSuccess(request, result);
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                ossGetRequestListener.onFailure(request, clientExcepion, serviceException);
            }
        });
    }

    /**
     * onBegin means the client is ready for uploads; onFail means the settings request failed or
     * its JSON could not be read.
     */
    public interface BeginUploadListener {
        void onBegin();

        void onFail();
    }

    //oss下载listener
    public interface OSSGetRequestListener {
        void onSuccess(GetObjectRequest request, GetObjectResult result);

        void onProgress(GetObjectRequest request, long currentSize, long totalSize);

        void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException);
    }

    //oss上传listener
    public interface OSSPutRequestListener {
        void onSuccess(PutObjectRequest request, PutObjectResult result);

        void onProgress(PutObjectRequest request, long currentSize, long totalSize);

        void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException);
    }
}
