package com.pridezo.emp.utils.camera.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson2.JSON;
import com.pridezo.bussinesslogic.hiddendanger.impl.SecurityCheckNewServiceImpl;
import com.pridezo.bussinesslogic.hiddendanger.service.SecurityCheckNewService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.SecurityCheckImagePo;
import com.pridezo.dataaccess.order.domain.EmpSecurityCheckImagePo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.bean.WatermarkBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.manager.ThreadManager;
import com.pridezo.emp.ui.order.securitycheck.bean.AiImageResultBean;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.utils.WUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.BaseDialog;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * AI 拍照的提交：先查燃气表照片的 AI 识别结果，与档案中的表钢号比对（不一致时请用户确认），
 * 再把照片加水印压缩后存入安检照片表
 */
public class AiImageSaveUtil {

    public static final String TAG = "AI_IMAGE_SAVE_UTIL";

    private Context mContext;
    private String mHousePropertyId;
    private String mOrderType;
    private String mWorkOrderId;
    private String mUserLevelTaskDetailId;
    private AiImageSaveUtilListener mListener;
    private SecurityCheckNewService securityCheckNewService;
    private ICustomerInfoService iCustomerInfoService;

    public interface AiImageSaveUtilListener {
        void onAiResultHandleSuccess();   //识别结果处理完（或无需处理），可以保存

        void onSuccess();                 //照片已保存

        void onFail(String res);          //用户放弃或保存失败
    }

    /**
     * context 须为 Activity：识别结果的请求和提示框都用它。工单编号和合同号只随工单传入，比对和保存不用
     */
    public AiImageSaveUtil(Context context, String housePropertyId, String orderType, String workOrderId,
                           String userLevelTaskDetailId, String workOrderNo, String contractNo) {
        this.mContext = context;
        this.mHousePropertyId = housePropertyId;
        this.mOrderType = orderType;
        this.mWorkOrderId = workOrderId;
        this.mUserLevelTaskDetailId = userLevelTaskDetailId;
        securityCheckNewService = (SecurityCheckNewService) ServiceFactory.getService(SecurityCheckNewServiceImpl.class);
        iCustomerInfoService = (ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class);
    }

    public void setListener(AiImageSaveUtilListener listener) {
        this.mListener = listener;
    }

    /**
     * 工单类型为1时取工单ID，否则取任务明细ID
     */
    private String getOrderId() {
        return "1".equals(mOrderType) ? mWorkOrderId : mUserLevelTaskDetailId;
    }

    /**
     * 查要提交的燃气表照片（类型 1）的识别结果。aiImageList 为已提交识别的照片路径与请求标识；
     * 没有提交过识别的照片、没有网络或查询失败时不比对，直接 onAiResultHandleSuccess
     */
    public void getMeterAiResult(List<EmpSecurityCheckImagePo> imageList, Map<String, String> aiImageList) {
        List<String> imgIds = new ArrayList<>();
        for (EmpSecurityCheckImagePo po : imageList) {
            String imgId = TextUtils.isEmpty(po.getImagePath()) ? null : aiImageList.get(po.getImagePath());
            if (po.getType() != null && po.getType() == 1 && imgId != null) {
                imgIds.add(imgId);
            }
        }
        if (imgIds.size() == 0 || !NetStateUtil.checkNet(mContext)) {
            aiResultHandleSuccess();
            return;
        }
        HttpRequestHelper.getInstance().queryAiRecogResult((Activity) mContext, TAG, JSON.toJSONString(imgIds),
                mOrderType, getOrderId(), "4", new RequestListener() {
                    @Override
                    public void requestFail(String url, String result, int typeCode, String arg) {
                        aiResultHandleSuccess();
                    }

                    @Override
                    public void requestSuccess(String url, String result, String arg) {
                        checkSteelGrade(result);
                    }
                });
    }

    private void aiResultHandleSuccess() {
        if (mListener != null) {
            mListener.onAiResultHandleSuccess();
        }
    }

    /**
     * 表钢号按后 10 位比较。AI 识别出档案中没有的表钢号、且档案中还有没对上的表时提示；
     * 用户确定则继续保存，取消则 onFail，留在拍照界面重拍
     */
    private void checkSteelGrade(String data) {
        List<AiImageResultBean> resultList = TextUtils.isEmpty(data) ? null : JsonUtils.json2List(data, AiImageResultBean.class);
        List<EmpMeterInfoPo> meterInfoPoList = iCustomerInfoService.getMeterInfos(mHousePropertyId);
        if (resultList == null || resultList.size() == 0 || meterInfoPoList == null || meterInfoPoList.size() == 0) {
            aiResultHandleSuccess();
            return;
        }
        //档案中数据
        Map<String, String> archive = new HashMap<>();
        for (EmpMeterInfoPo meterInfoPo : meterInfoPoList) {
            if (!TextUtils.isEmpty(meterInfoPo.getRealSteelGrade())) {
                archive.put(lastTen(meterInfoPo.getRealSteelGrade()), meterInfoPo.getRealSteelGrade());
            }
        }
        Map<String, String> aiOnly = new HashMap<>();
        Map<String, String> matched = new HashMap<>();
        for (AiImageResultBean bean : resultList) {
            if (bean.getDangerList() == null) {
                continue;
            }
            for (AiImageResultBean.AiImageRessultItemBean item : bean.getDangerList()) {
                if (TextUtils.isEmpty(item.getSteelCode())) {
                    continue;
                }
                String steelCode = lastTen(item.getSteelCode());
                if (archive.get(steelCode) != null) {
                    archive.remove(steelCode);
                    matched.put(steelCode, item.getSteelCode());
                } else if (matched.get(steelCode) == null) {
                    aiOnly.put(steelCode, item.getSteelCode());
                }
            }
        }
        if (archive.size() == 0 || aiOnly.size() == 0) {
            aiResultHandleSuccess();
            return;
        }
        String content = "AI识别出图片表钢号为：" + TextUtils.join("、", aiOnly.values())
                + ",与主数据表钢号为：" + TextUtils.join("、", archive.values()) + "不一致，请确认是否使用？";
        CustomProgress.closeprogress();
        DialogViewUtils.showDialog1Button2(mContext, "温馨提示", content, "取消", "确定", new BaseDialog.BaseDialog2Listener() {
            @Override
            public void leftOnclick() {
                if (mListener != null) {
                    mListener.onFail("表钢号不一致");
                }
            }

            @Override
            public void rightOnclick() {
                CustomProgress.openprogress(mContext);
                aiResultHandleSuccess();
            }
        });
    }

    private String lastTen(String steelCode) {
        return steelCode.length() > 10 ? steelCode.substring(steelCode.length() - 10) : steelCode;
    }

    /**
     * 在后台线程把照片加水印（时间、定位）压缩、算摘要后逐张插入安检照片表，
     * 完成后在主线程 onSuccess；出错时关进度框并 onFail
     */
    public void saveImage(final List<EmpSecurityCheckImagePo> imagePos) {
        ThreadManager.getThreadProxyPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<SecurityCheckImagePo> securityCheckImagePoList = new ArrayList<>();
                    for (EmpSecurityCheckImagePo emp : imagePos) {
                        SecurityCheckImagePo secu = new SecurityCheckImagePo();
                        WatermarkBean watermarkBean = new WatermarkBean();
                        watermarkBean.time = DateUtil.getCurrentTime();
                        watermarkBean.longitude = BaseApplication.longitude;
                        watermarkBean.latitude = BaseApplication.latitude;
                        String imagePathCompressed = PictureUtil.getCompressPath(emp.getImagePath(), emp.getWorkOrderId(), watermarkBean, 1000);
                        secu.setImagePathCompressed(imagePathCompressed);
                        secu.setImageSummary(ImageFileIdUtil.getSummaryByPath2(imagePathCompressed));
                        secu.setCommitTime(new Date());
                        secu.setImageRemark(emp.getImageRemark());
                        secu.setSecondType(emp.getSecondType());
                        secu.setType(emp.getType());
                        secu.setWorkOrderId(emp.getWorkOrderId());
                        secu.setOrderSource(emp.getOrderSource());
                        secu.setImagePath(emp.getImagePath());
                        securityCheckImagePoList.add(secu);
                    }
                    securityCheckNewService.addSecurityCheckImage(securityCheckImagePoList);
                } catch (final Exception e) {
                    e.printStackTrace();
                    WUtil.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            CustomProgress.closeprogress();
                            if (mListener != null) {
                                mListener.onFail("保存图片失败");
                            }
                        }
                    });
                    return;
                }
                WUtil.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onSuccess();
                        }
                    }
                });
            }
        });
    }
}
