/*
 * Downloads work orders and applies them to the local store through three static entry points that
 * share one pattern. Each one sends a request through HttpRequestHelper, decrypts a non-empty
 * reply with AESUtil, and reports the result to an optional MultiDownloadListener. Download
 * inserts the bulk result through MultiDownloadService. singleDownload inserts one order's data.
 * singleDownloadUpdata only copies four fields of the returned workOrder into an existing order
 * detail. Every path that reaches the listener calls exactly one of success or failure, and a null
 * listener is allowed everywhere.
 */
package com.pridezo.emp.common.sync;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson2.JSON;
import com.pridezo.bussinesslogic.order.impl.MultiDownloadServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.MultiDownloadService;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.sync.listener.MultiDownloadListener;
import com.pridezo.emp.utils.AESUtil;
import com.pridezo.emp.volley.RequestListener;
import com.google.gson.reflect.TypeToken;

import java.util.Map;
import java.util.Objects;

public class MultiDownloadUtil {

    /**
     * bookDate is never read, and the request carries an empty string in its place. The call only
     * queues a request, and the result arrives later through the listener.
     */
    public static void Download(Activity mContext, String mTagVolley, String bookDate, final MultiDownloadListener multiDownloadListener) {

        // Looked up per call and captured by the anonymous listener, so the service is used on
        // whatever thread delivers the response.
        final MultiDownloadService multiDownloadService = (MultiDownloadService) ServiceFactory.getService(MultiDownloadServiceImpl.class);

        HttpRequestHelper.getInstance().multiDownload("https://api.sample.example/v1/order/multiDownload",
                mContext, mTagVolley, "", new RequestListener() {
                    @Override
                    public void requestSuccess(String apiUrl, String resDatas, String msg) {

                        // An empty body calls neither success nor failure, so the listener gets no
                        // callback. A BusinessException is logged and gives failure.
                        if (!TextUtils.isEmpty(resDatas)) {
                            try {
                                String json = AESUtil.decrypt(resDatas);
                                // The boolean from the insert alone decides success or failure.
                                // The empty second argument matches the empty request parameter
                                // above.
                                boolean isSuccess = multiDownloadService.insertOrderDatabase(json, "");
                                if (multiDownloadListener != null) {
                                    if (isSuccess) {
                                        multiDownloadListener.success();
                                    } else {
                                        multiDownloadListener.failure();
                                    }
                                }
                            } catch (BusinessException e) {
                                e.printStackTrace();
                                if (multiDownloadListener != null) {
                                    multiDownloadListener.failure();
                                }
                            }
                        }

                    }

                    @Override
                    public void requestFail(String apiUrl, String resDatas, int errorCode, String msg) {

                        if (multiDownloadListener != null) {
                            multiDownloadListener.failure();
                        }

                    }
                });
    }

    /**
     * Fetches a single order by workOrderId and stores the decrypted data as a whole. As in
     * Download, an empty reply body produces no callback at all.
     */
    public static void singleDownload(Activity mContext, String mTagVolley, final String workOrderId, final MultiDownloadListener multiDownloadListener) {
        final MultiDownloadService multiDownloadService = (MultiDownloadService) ServiceFactory.getService(MultiDownloadServiceImpl.class);

        HttpRequestHelper.getInstance().singleDownload("https://api.sample.example/v1/order/singleDownload",
                mContext, mTagVolley, workOrderId, new RequestListener() {
                    @Override
                    public void requestSuccess(String apiUrl, String resDatas, String msg) {
                        if (!TextUtils.isEmpty(resDatas)) {
                            try {
                                String json = AESUtil.decrypt(resDatas);
                                // A false return from the insert becomes failure(), just as a
                                // BusinessException does.
                                boolean isSuccess = multiDownloadService.insertSingleOrderData(json);
                                if (multiDownloadListener != null) {
                                    if (isSuccess) {
                                        multiDownloadListener.success();
                                    } else {
                                        multiDownloadListener.failure();
                                    }
                                }
                            } catch (BusinessException e) {
                                e.printStackTrace();
                                if (multiDownloadListener != null) {
                                    multiDownloadListener.failure();
                                }
                            }
                        }
                    }

                    @Override
                    public void requestFail(String apiUrl, String resDatas, int errorCode, String msg) {
                        if (multiDownloadListener != null) {
                            multiDownloadListener.failure();
                        }
                    }
                });
    }

    /**
     * 只更新单个指定的数据
     *
     * @param mContext
     * @param mTagVolley
     * @param workOrderId
     * @param multiDownloadListener
     */
    public static void singleDownloadUpdata(Activity mContext, String mTagVolley, final String workOrderId, final MultiDownloadListener multiDownloadListener) {

        // Uses the same endpoint as singleDownload, but the result is written through the
        // order-detail service instead of being inserted.
        HttpRequestHelper.getInstance().singleDownload("https://api.sample.example/v1/order/singleDownload",
                mContext, mTagVolley, workOrderId, new RequestListener() {
                    @Override
                    public void requestSuccess(String apiUrl, String resDatas, String msg) {
                        if (!TextUtils.isEmpty(resDatas)) {
                            try {
                                String json = AESUtil.decrypt(resDatas);
                                // Looked up only after decryption succeeds, so a BusinessException
                                // from decrypt skips the lookup.
                                IOrderDetailService mIOrderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
                                boolean isSuccess = false;
                                // Parses the decrypted JSON into a map of its top-level fields.
                                // The type comes from a Gson TypeToken but the parsing is done by
                                // fastjson2.
                                Map<String, Object> map = JSON.parseObject(json, new TypeToken<Map<String, Object>>() {
                                }.getType());
                                // A missing or null workOrder leaves isSuccess false, so the
                                // listener gets failure() and no field is touched.
                                if (map != null && map.get("workOrder") != null) {
                                    isSuccess = true;
                                }
                                if (isSuccess) {
                                    // workOrderId must be a decimal integer string, or
                                    // Integer.valueOf throws NumberFormatException. Success needs
                                    // all four updates to succeed. A missing field is stored as
                                    // null.
                                    isSuccess = mIOrderDetailService.updataOrderDetailInfoRemark(Integer.valueOf(workOrderId), Objects.toString(((Map) map.get("workOrder")).get("innerRemark"), null));
                                    // Each update is called before the && so it runs even if an
                                    // earlier one returned false. For example, if the remark
                                    // update fails, all three later updates still run and the
                                    // final result is false.
                                    isSuccess = mIOrderDetailService.updataOrderDetailInfoMoblie(Integer.valueOf(workOrderId), Objects.toString(((Map) map.get("workOrder")).get("contactsMobile"), null)) && isSuccess;
                                    isSuccess = mIOrderDetailService.updataOrderDetailInfoSpareMobile(Integer.valueOf(workOrderId), Objects.toString(((Map) map.get("workOrder")).get("contactsSpareMobile"), null)) && isSuccess;
                                    isSuccess = mIOrderDetailService.updataOrderDetailInfoFault_desc(Integer.valueOf(workOrderId), Objects.toString(((Map) map.get("workOrder")).get("faultDesc"), null)) && isSuccess;
                                }
                                if (multiDownloadListener != null) {
                                    if (isSuccess) {
                                        multiDownloadListener.success();
                                    } else {
                                        multiDownloadListener.failure();
                                    }
                                }
                            } catch (BusinessException e) {
                                e.printStackTrace();
                                if (multiDownloadListener != null) {
                                    multiDownloadListener.failure();
                                }
                            }
                        }
                    }

                    @Override
                    public void requestFail(String apiUrl, String resDatas, int errorCode, String msg) {
                        // Any transport or server failure maps to failure(), and nothing in the
                        // local store changes.
                        if (multiDownloadListener != null) {
                            multiDownloadListener.failure();
                        }
                    }
                });
    }
}
