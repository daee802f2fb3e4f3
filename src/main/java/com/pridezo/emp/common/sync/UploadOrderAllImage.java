/*
 * Uploads image files to object storage and reports when the whole batch has finished.
 * synImageLoop lists the files under a directory and passes them to aliOssUpload, which first
 * obtains the storage client and then, in its begin callback, starts one upload per file, deleting
 * each file whose upload succeeds. Every upload callback goes through executeCompleteLogic, which
 * increments executeNumber and, when it equals synImageNumber, calls complete and, on the main
 * thread, reports success only if no upload failed. The counters, the success flag and
 * uploadImgListener are instance fields shared by all uploads of a call, so one instance tracks
 * one batch at a time.
 */
package com.pridezo.emp.common.sync;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.utils.FileUtil;
import com.pridezo.emp.utils.WUtil;
import com.pridezo.emp.utils.alicloud.AliOssUtils;
import com.pridezo.emp.utils.alicloud.AlicloudBaseUtil;
import com.pridezo.lib.utils.TLog;

import java.util.List;

/**
 * @ClassName: UploadOrderAllImage
 * @Description: 同步工单图片
 */
public class UploadOrderAllImage {
    /**
     * Number of files in the current batch, the target for executeNumber.
     */
    private int synImageNumber;
    private Integer executeNumber = 0;
    /**
     * Reset to true at the start of each aliOssUpload; any failed upload clears it.
     */
    private boolean isAllSuccess = true;
    private AliOssUtils aliOssUtils;
    private UploadImgListener uploadImgListener;

    public void synImageLoop(UploadAllImgListener listener,
                             String imageFileSavaPath) {
        List<FileUtil.FileBean> fileNomallList = FileUtil.getAllFiles(imageFileSavaPath);
        aliOssUpload(listener, fileNomallList);
    }

    /*
     * 阿里云同步图片
     */
    public void aliOssUpload(final UploadAllImgListener listener, final List<FileUtil.FileBean> fileNomallList) {
        aliOssUpload(listener, null, fileNomallList);
    }

    public void aliOssUpload(final UploadAllImgListener listener, final UploadImgListener imgListener, final List<FileUtil.FileBean> fileNomallList) {
        // Reset before the client is requested, so a new batch does not inherit an earlier
        // failure.
        isAllSuccess = true;
        uploadImgListener = imgListener;
        aliOssUtils = AliOssUtils.instanceOSS();
        aliOssUtils.getOSS(BaseApplication.getInstance(), new AlicloudBaseUtil.BeginUploadListener() {
            @Override
            public void onBegin() {

                if (fileNomallList != null && fileNomallList.size() > 0) {
                    synchronized (UploadOrderAllImage.this) {
                        executeNumber = 0;
                    }
                    // Set after the counter reset and before the first upload starts, so no
                    // callback compares against an earlier target.
                    synImageNumber = fileNomallList.size();
                    for (FileUtil.FileBean oFileBean : fileNomallList) {
                        aliOssUtils.uploadFile(oFileBean.file.getPath(), new AlicloudBaseUtil.OSSPutRequestListener() {
                            @Override
                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                            }

                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                // Only uploaded files are deleted; a failed file stays for a later
                                // run.
                                FileUtil.deleteFile(request.getUploadFilePath());
                                executeCompleteLogic(listener);
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                                  ServiceException serviceException) {
                                isAllSuccess = false;
                                executeCompleteLogic(listener);
                            }
                        });
                    }
                } else {
                    // An empty or null list reports noOrders, and since the flag was just reset to
                    // true, imgListener gets success.
                    if (listener != null) {
                        listener.noOrders();
                    }
                    if (imgListener != null) {
                        if (isAllSuccess) {
                            imgListener.success();
                        } else {
                            imgListener.fail();
                        }
                    }
                }
            }

            @Override
            public void onFail() {
                // When the client cannot be obtained, only imgListener hears of it; listener gets
                // neither complete nor noOrders.
                if (imgListener != null) {
                    imgListener.fail();
                }
            }
        });
    }

    private void executeCompleteLogic(final UploadAllImgListener listener) {
        Integer count;
        synchronized (this) {
            count = ++executeNumber;
        }
        // With 4 files, only the fourth callback gets 4 and runs the final step, whether that file
        // succeeded or failed.
        if (count == synImageNumber) {
            TLog.i("自动同步图片执行完成");
            if (listener != null) {
                listener.complete();
            }
            // Copied into final locals so the posted Runnable uses the values read when the count
            // completed.
            final UploadImgListener imgListener = uploadImgListener;
            final boolean allSuccess = isAllSuccess;
            if (imgListener != null) {
                // Upload callbacks come on the SDK's threads; the listener runs on the main thread.
                WUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (allSuccess) {
                            imgListener.success();
                        } else {
                            imgListener.fail();
                        }
                    }
                });
            }
        }
    }


    public interface UploadAllImgListener {
        void complete();//完成

        void noOrders();//未找到工单
    }

    public interface UploadImgListener {
        void success();//成功

        void fail();//失败
    }
}
