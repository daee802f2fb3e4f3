/*
 * Uploads the security-check photos under PictureUtil.IMAGE_SECURITY_PATH. It follows the same
 * flow as the meter uploader, but tags each request with uploadType 2 and deletes files from the
 * security folder. synImageLoop groups the files, resets the shared counter and hands each group
 * to a synOrderImageThread on a fixed pool sized to the processor count. Every task ends in
 * executeCompleteLogic through its success, failure or exception path, and the call that brings
 * the counter to the group count fires complete().
 */
package com.pridezo.emp.common.sync;

import com.pridezo.emp.utils.ExceptionLogUtil;
import com.pridezo.emp.utils.FileUtil;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestManager;
import com.pridezo.emp.volley.RequestParams;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.TLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 同步工单安检图片
 */
public class UploadOrderSecurityImage {

    /**
     * Total of groups for this run, the target the finish counter must reach.
     */
    private int synImageNumber;
    /**
     * Shared by all callback threads; reads and writes go through the instance lock, and each run
     * starts it at 0.
     */
    private Integer executeNumber = 0;

    /**
     * Returns only after each submitted call() has returned. An empty folder reports noOrders(); a
     * thrown exception is printed, and then no listener method runs.
     */
    public void synImageLoop(final String mTagVolley, UploadAllImgListener listener){
        try {
            Map<Integer, List<FileUtil.FileBean>> allFileData = FileUtil.getAllFileData(PictureUtil.IMAGE_SECURITY_PATH);
            synchronized (this) {
                executeNumber = 0;
            }
            synImageNumber = allFileData.size();
            if(allFileData.size() > 0){
                List<Future> futures = new ArrayList<>();
                int poolSize = Runtime.getRuntime().availableProcessors();
                if(poolSize == 0) poolSize = 2;
                ExecutorService concurrent = Executors.newFixedThreadPool(poolSize);
                // Keys 0 through size()-1 are looked up, so the groups must sit under consecutive
                // keys from 0.
                for(int i = 0 ; i < allFileData.size() ; i++) {
                    RequestParams params = getParams(allFileData.get(i));
                    Future<String> future = concurrent.submit(new synOrderImageThread(mTagVolley, params,  listener));
                    futures.add(future);
                }

                // These gets do not wait for server replies, only for each post to be handed off.
                // A task that threw ends the loop early through ExecutionException.
                try {
                    for (Future future : futures) {
                        future.get();
                    }
                } finally {
                    // Shutdown runs even when a get() throws, so the pool is released either way.
                    concurrent.shutdown();
                }
            }else if(listener != null){
                listener.noOrders();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each file becomes a part keyed by its fileName; a null or empty list gives a request
     * carrying only the later uploadType.
     */
    private RequestParams getParams(List<FileUtil.FileBean> imageDatas) {
        RequestParams requestParams = new RequestParams();
        if (imageDatas != null && imageDatas.size() > 0) {
            // 图片
            for (int i = 0 ; i < imageDatas.size() ; i++) {
                FileUtil.FileBean fileBean = imageDatas.get(i);
                requestParams.put(fileBean.fileName, fileBean.file);
            }
        }
        return requestParams;
    }

    private class synOrderImageThread implements Callable<String> {
        private String mTagVolley;
        private RequestParams params;
        private UploadAllImgListener listener;

        private synOrderImageThread(String mTagVolley, RequestParams params,  UploadAllImgListener listener){
            this.mTagVolley = mTagVolley;
            this.params = params;
            this.listener = listener;
        }

        @Override
        public String call() throws Exception {
            try {
                // Type 2 separates these security photos from the meter photos (type 1) on the
                // shared endpoint.
                params.put("uploadType", "2");
                RequestManager.getInstance().post(null, mTagVolley,
                        "https://api.example/amr/v1/app/meterPlan/uploadImages", params,
                        new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String response, String msg) {
                        //删除已上传的图片
                        List urlList = JsonUtils.json2List(response, String.class);
                        // Each returned name maps to a local file; for example "b7" removes
                        // IMAGE_SECURITY_PATH + "/b7." + SUFFIX_NAME. A null list skips the
                        // deletion but the group is still counted.
                        if (urlList != null) {
                            for (int i = 0 ; i < urlList.size() ; i++) {
                                FileUtil.deleteFile(PictureUtil.IMAGE_SECURITY_PATH + "/" + (String) urlList.get(i) + "." + PictureUtil.SUFFIX_NAME);
                            }
                        }
                        executeCompleteLogic(listener);
                    }
                    @Override
                    public void requestFail(String url, String responseStr, int statusCode, String msg) {
                        // Failures keep the local files but still advance the counter, so
                        // complete() can still be reached.
                        executeCompleteLogic(listener);
                    }
                });

                return "" + params.toString();
            }catch (Exception e){
                // The group counts as finished before the exception is logged and rethrown to the
                // waiting future.
                executeCompleteLogic(listener);
                ExceptionLogUtil.addExceptionLog("class：" + this.getClass().getName() + "\n图片数据：【" + params.toString() + "】\n错误："+e.toString());
                throw e;
            }

        }
    }

    private void executeCompleteLogic(UploadAllImgListener listener){
        Integer count;
        synchronized (this){
            // Assigning and capturing in one locked step gives each caller a distinct count.
            count = executeNumber = executeNumber + 1;
        }
        // The comparison is by value after unboxing; for example, with 2 groups the second finish
        // calls complete() once.
        if(count == synImageNumber) {
            TLog.i("自动同步图片执行完成");
            if(listener != null) listener.complete();
        }
    }


    public interface UploadAllImgListener{
        void complete();
        void noOrders();
    }

}
