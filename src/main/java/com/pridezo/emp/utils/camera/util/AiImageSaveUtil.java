/*
 * Runs the submit step for AI photos and reports each outcome through the listener.
 * getMeterAiResult sorts the photos already sent for recognition into meter photos and two hazard
 * groups. It queries the meter results once, then queries the hazard groups one at a time through
 * chained callbacks. Along the way it may stop for the user to confirm mismatched steel codes or
 * to pick detected hazards to record, and it ends with onAiResultHandleSuccess or onFail.
 * Separately, saveImage watermarks, compresses and stores photos on a pool thread and reports back
 * on the main thread. The hazard maps are cleared at the start of each run.
 */
package com.pridezo.emp.utils.camera.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson2.JSON;
import com.pridezo.bussinesslogic.hiddendanger.impl.SecurityCheckNewServiceImpl;
import com.pridezo.bussinesslogic.hiddendanger.service.SecurityCheckNewService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.MdHiddenDangerLogServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderHiddenDangerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderHiddenDangerInfoService;
import com.pridezo.bussinesslogic.order.service.MdHiddenDangerLogService;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.MdHiddenDangerLogPo;
import com.pridezo.dataaccess.basedata.domain.SecurityCheckImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImageOrderPo;
import com.pridezo.dataaccess.enums.HiddenTroubleImageStateType;
import com.pridezo.dataaccess.enums.MdHiddenDangerLogPoType;
import com.pridezo.dataaccess.order.domain.EmpSecurityCheckImagePo;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.dataaccess.safetyInspection.domain.SvcHiddenDangerInfoOrderEmp;
import com.pridezo.dataaccess.util.StringUtils;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * AI 拍照的提交：先处理已提交识别的照片的 AI 结果——燃气表照片的表钢号与档案比对（不一致时请用户确认），
 * 现场照片识别出的档案中没有的隐患由用户勾选后记为隐患——再把照片加水印压缩后存入安检照片表
 */
public class AiImageSaveUtil {

    /**
     * This tag is passed with every request this class makes.
     */
    public static final String TAG = "AI_IMAGE_SAVE_UTIL";

    private Context mContext;
    private String mHousePropertyId;
    private String mOrderType;
    private String mWorkOrderId;
    private String mUserLevelTaskDetailId;
    private String mWorkOrderNo;
    private String mContractNo;
    /** 已提交识别的照片路径与请求标识 */
    private Map<String, String> mAiImageList = new HashMap<>();
    /** 还要查隐患识别结果的分组（现场照 "1"、现场情况照 "2"）及其请求标识 */
    private Map<String, List<String>> mHiddenIds = new LinkedHashMap<>();
    /** 已查到的隐患识别结果及其分组 */
    private Map<AiImageResultBean, String> mHiddenResults = new LinkedHashMap<>();
    private AiImageSaveUtilListener mListener;
    private SecurityCheckNewService securityCheckNewService;
    private ICustomerInfoService iCustomerInfoService;
    private IOrderHiddenDangerInfoService mIOrderHiddenDangerInfoService;
    private MdHiddenDangerLogService mMdHiddenDangerLogService;

    public interface AiImageSaveUtilListener {
        void onAiResultHandleSuccess();   //识别结果处理完（或无需处理），可以保存

        void onSuccess();                 //照片已保存

        void onFail(String res);          //用户放弃或保存失败
    }

    /**
     * context 须为 Activity：识别结果的请求和提示框都用它
     */
    public AiImageSaveUtil(Context context, String housePropertyId, String orderType, String workOrderId,
                           String userLevelTaskDetailId, String workOrderNo, String contractNo) {
        this.mContext = context;
        this.mHousePropertyId = housePropertyId;
        this.mOrderType = orderType;
        this.mWorkOrderId = workOrderId;
        this.mUserLevelTaskDetailId = userLevelTaskDetailId;
        this.mWorkOrderNo = workOrderNo;
        this.mContractNo = contractNo;
        securityCheckNewService = (SecurityCheckNewService) ServiceFactory.getService(SecurityCheckNewServiceImpl.class);
        iCustomerInfoService = (ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class);
        mIOrderHiddenDangerInfoService = (IOrderHiddenDangerInfoService) ServiceFactory.getService(OrderHiddenDangerInfoServiceImpl.class);
        mMdHiddenDangerLogService = (MdHiddenDangerLogService) ServiceFactory.getService(MdHiddenDangerLogServiceImpl.class);
    }

    public void setListener(AiImageSaveUtilListener listener) {
        this.mListener = listener;
    }

    /**
     * 工单类型为1时取工单ID，否则取任务明细ID
     */
    private String getOrderId() {
        // Order type "1" sends the work order id. Any other value, including null, sends the task
        // detail id.
        return "1".equals(mOrderType) ? mWorkOrderId : mUserLevelTaskDetailId;
    }

    /**
     * 查要提交的照片中已提交识别的那些的结果：先燃气表照片（类型 1）比对表钢号，再现场照（类型 2）、
     * 现场情况照（类型 6）的隐患。aiImageList 为已提交识别的照片路径与请求标识；
     * 没有要查的、没有网络或查询失败时跳过，最后 onAiResultHandleSuccess
     */
    public void getMeterAiResult(List<EmpSecurityCheckImagePo> imageList, Map<String, String> aiImageList) {
        // The caller's map is kept by reference. getPathByImgId and the confirm step read it later
        // to turn paths into request ids and back.
        mAiImageList = aiImageList;
        mHiddenIds.clear();
        mHiddenResults.clear();
        List<String> meterIds = new ArrayList<>();
        for (EmpSecurityCheckImagePo po : imageList) {
            // Photos without a path, or whose path was never sent for recognition, get a null id
            // and are skipped.
            String imgId = TextUtils.isEmpty(po.getImagePath()) ? null : aiImageList.get(po.getImagePath());
            if (po.getType() == null || imgId == null) {
                continue;
            }
            if (po.getType() == 1) {
                meterIds.add(imgId);
            } else {
                // Every non-meter photo that has an id goes to a hazard group: type 2 goes to "1",
                // and any other type, such as 6, goes to "2".
                String group = po.getType() == 2 ? "1" : "2";
                if (mHiddenIds.get(group) == null) {
                    mHiddenIds.put(group, new ArrayList<String>());
                }
                // Ids are appended per group, so one group request covers all of that group's
                // photos.
                mHiddenIds.get(group).add(imgId);
            }
        }
        // With no network, both lookups are skipped and the flow goes straight to success, so no
        // dialog appears.
        if (!NetStateUtil.checkNet(mContext)) {
            aiResultHandleSuccess();
            return;
        }
        // With no meter photos, the flow goes directly to the hazard queries.
        if (meterIds.size() == 0) {
            queryHiddenResult();
            return;
        }
        // A failed meter query does not stop the flow. Failure continues to the hazard queries at
        // once, and success continues there after the steel-code check.
        HttpRequestHelper.getInstance().queryAiRecogResult((Activity) mContext, TAG, JSON.toJSONString(meterIds),
                mOrderType, getOrderId(), "4", new RequestListener() {
                    @Override
                    public void requestFail(String url, String result, int typeCode, String arg) {
                        queryHiddenResult();
                    }

                    @Override
                    public void requestSuccess(String url, String result, String arg) {
                        checkSteelGrade(result);
                    }
                });
    }

    /**
     * 逐组查隐患识别结果（查询失败的组跳过），都查完后提示
     */
    private void queryHiddenResult() {
        // The chain ends once every group has been removed. Each call removes one group before its
        // request, so a group is queried at most once per run.
        if (mHiddenIds.size() == 0) {
            setHiddenHint();
            return;
        }
        // The LinkedHashMap keeps insertion order, so groups are queried in the order the photos
        // first introduced them.
        final String group = mHiddenIds.keySet().iterator().next();
        List<String> ids = mHiddenIds.remove(group);
        HttpRequestHelper.getInstance().queryRecogResult((Activity) mContext, TAG, JSON.toJSONString(ids),
                mOrderType, getOrderId(), group, new RequestListener() {
                    @Override
                    public void requestFail(String url, String result, int typeCode, String arg) {
                        queryHiddenResult();
                    }

                    @Override
                    public void requestSuccess(String url, String result, String arg) {
                        // An empty body or a null parse adds nothing. Failed groups and empty
                        // groups both simply move on to the next group.
                        List<AiImageResultBean> list = TextUtils.isEmpty(result) ? null : JsonUtils.json2List(result, AiImageResultBean.class);
                        if (list != null) {
                            for (AiImageResultBean bean : list) {
                                mHiddenResults.put(bean, group);
                            }
                        }
                        queryHiddenResult();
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
     * 用户确定则继续，取消则 onFail，留在拍照界面重拍
     */
    private void checkSteelGrade(String data) {
        // If either side is empty, with no AI results or no meters on file, the comparison is
        // skipped.
        List<AiImageResultBean> resultList = TextUtils.isEmpty(data) ? null : JsonUtils.json2List(data, AiImageResultBean.class);
        List<EmpMeterInfoPo> meterInfoPoList = iCustomerInfoService.getMeterInfos(mHousePropertyId);
        if (resultList == null || resultList.size() == 0 || meterInfoPoList == null || meterInfoPoList.size() == 0) {
            queryHiddenResult();
            return;
        }
        //档案中数据
        Map<String, String> archive = new HashMap<>();
        for (EmpMeterInfoPo meterInfoPo : meterInfoPoList) {
            if (!TextUtils.isEmpty(meterInfoPo.getRealSteelGrade())) {
                // The archive is keyed by the last ten characters and stores the full code, so two
                // codes with the same tail collide and the later one wins.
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
                // For example, "AB1234567890123" becomes "4567890123". Codes of ten characters or
                // fewer are compared whole.
                String steelCode = lastTen(item.getSteelCode());
                // A matched code is removed from the archive so it is not listed as unmatched. A
                // later AI item with the same tail is then caught by matched and is not counted as
                // AI-only.
                if (archive.get(steelCode) != null) {
                    archive.remove(steelCode);
                    matched.put(steelCode, item.getSteelCode());
                } else if (matched.get(steelCode) == null) {
                    aiOnly.put(steelCode, item.getSteelCode());
                }
            }
        }
        // The prompt needs both an AI code with no archive match and an archive code that nothing
        // matched. For example, with archive {A, B} and AI readings {A, C}, B stays in the archive
        // and C is AI-only, so the dialog lists C against B.
        if (archive.size() == 0 || aiOnly.size() == 0) {
            queryHiddenResult();
            return;
        }
        String content = "AI识别出图片表钢号为：" + TextUtils.join("、", aiOnly.values())
                + ",与主数据表钢号为：" + TextUtils.join("、", archive.values()) + "不一致，请确认是否使用？";
        // The progress indicator is closed so the dialog is visible, and it is reopened on confirm
        // because the flow goes on to network work.
        CustomProgress.closeprogress();
        DialogViewUtils.showDialog1Button2(mContext, "温馨提示", content, "取消", "确定", new BaseDialog.BaseDialog2Listener() {
            @Override
            public void leftOnclick() {
                if (mListener != null) {
                    // Cancelling ends the flow here: the hazard queries never run and
                    // onAiResultHandleSuccess is not called.
                    mListener.onFail("表钢号不一致");
                }
            }

            @Override
            public void rightOnclick() {
                CustomProgress.openprogress(mContext);
                queryHiddenResult();
            }
        });
    }

    /**
     * 识别出的隐患中档案里没有的（按内容+描述类型比较）列出由用户勾选：勾选的记为隐患，附上识别的照片，
     * 并把每条识别结果的确认情况（1 为已添加，0 为未操作）按分组回传；取消则不添加不回传
     */
    private void setHiddenHint() {
        // The work order id must be numeric text, because parseInt throws otherwise. The order
        // type is parsed the same way when hazard results exist.
        final int workOrderId = Integer.parseInt(mWorkOrderId);
        Map<String, String> archive = new HashMap<>();
        // The archive is read only when some hazard result arrived. Otherwise the loop below adds
        // nothing and the flow ends at success.
        if (mHiddenResults.size() > 0) {
            for (SvcHiddenDangerInfoOrderWithImages info : mIOrderHiddenDangerInfoService.getAllHiddenDangerInfo(workOrderId, mHousePropertyId, Integer.parseInt(mOrderType), mContractNo)) {
                // Existing hazards are keyed as content type + "+" + description type. The key
                // built from each AI item's second and third values below has the same shape.
                String key = info.getDangerInfo().getHiddenDangerContentType() + "+" + info.getDangerInfo().getHiddenDangerDescType();
                archive.put(key, key);
            }
        }
        final List<String> hiddenStr = new ArrayList<>();
        final Map<String, String> positions = new HashMap<>();
        final Map<String, SvcHiddenDangerInfoOrderEmp> hiddenAIData = new HashMap<>();
        final Map<String, Map<String, Map<String, String>>> aiDataBack = new LinkedHashMap<>();
        for (Map.Entry<AiImageResultBean, String> entry : mHiddenResults.entrySet()) {
            AiImageResultBean bean = entry.getKey();
            if (bean.getDangerList() == null) {
                continue;
            }
            if (aiDataBack.get(entry.getValue()) == null) {
                aiDataBack.put(entry.getValue(), new LinkedHashMap<String, Map<String, String>>());
            }
            for (AiImageResultBean.AiImageRessultItemBean item : bean.getDangerList()) {
                // Each item missing from the archive becomes a candidate. Every item, matched or
                // not, still gets a status entry below, so all results are reported back.
                if (archive.get(item.getSecond() + "+" + item.getThird()) == null) {
                    SvcHiddenDangerInfoOrderEmp infoEmp = securityCheckNewService.getHiddenMessage(item.getSecond(), item.getThird());
                    infoEmp.setDangerCode(item.getDangerCode());
                    String hiddenMessage = infoEmp.getHiddenDangerContentName() + "(" + infoEmp.getHiddenDangerDescName() + ")";
                    // 几张照片识别出同一隐患时只列一次，照片都归到这一条
                    if (hiddenAIData.get(hiddenMessage) == null) {
                        // Each list index is mapped to itself as text, for example "0" to "0" and
                        // "1" to "1", in the order the candidates are added.
                        positions.put(hiddenStr.size() + "", hiddenStr.size() + "");
                        hiddenStr.add(hiddenMessage);
                        hiddenAIData.put(hiddenMessage, infoEmp);
                    }
                    String imgPath = getPathByImgId(bean.getImgId());
                    List<String> imgPaths = hiddenAIData.get(hiddenMessage).getImagePath();
                    // A photo is attached to a hazard once, even if several items in it name the
                    // same hazard.
                    if (imgPath != null && !imgPaths.contains(imgPath)) {
                        imgPaths.add(imgPath);
                    }
                }
                Map<String, String> back = new HashMap<>();
                back.put("imgId", bean.getImgId());
                back.put("dangerCode", item.getDangerCode());
                //消缺确认结果(0:未操作、1:消缺)
                back.put("status", "0");
                // The key is image id + danger code, so the confirm step can find the entry from a
                // photo path. Entries are grouped by the hazard group they came from.
                aiDataBack.get(entry.getValue()).put(bean.getImgId() + "+" + item.getDangerCode(), back);
            }
        }
        if (hiddenStr.size() == 0) {
            aiResultHandleSuccess();
            return;
        }
        CustomProgress.closeprogress();
        DialogViewUtils.showCenterListSelect(mContext, "隐患AI识别", "识别出存在以下隐患，请确认是否添加", hiddenStr, positions, new DialogViewUtils.DialogListItemMultipleListener() {
            @Override
            public void itemClick(final List<Integer> list) {
                CustomProgress.openprogress(mContext);
                ThreadManager.getThreadProxyPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The list holds indexes into hiddenStr, as chosen in the dialog.
                            for (int i : list) {
                                SvcHiddenDangerInfoOrderEmp infoEmp = hiddenAIData.get(hiddenStr.get(i));
                                addHiddenDanger(infoEmp, workOrderId);
                                for (String imgPath : infoEmp.getImagePath()) {
                                    for (Map<String, Map<String, String>> backs : aiDataBack.values()) {
                                        // The path is turned back into its request id through
                                        // mAiImageList. Every group is searched because the key
                                        // does not say which group the photo came from.
                                        Map<String, String> back = backs.get(mAiImageList.get(imgPath) + "+" + infoEmp.getDangerCode());
                                        if (back != null) {
                                            back.put("status", "1");
                                        }
                                    }
                                }
                            }
                            // One confirm request is sent per group, with no listener, so replies
                            // are not awaited. Groups with nothing selected are sent too, with
                            // every status left at "0".
                            for (Map.Entry<String, Map<String, Map<String, String>>> entry : aiDataBack.entrySet()) {
                                HttpRequestHelper.getInstance().confirmRecog((Activity) mContext, TAG, JSON.toJSONString(entry.getValue().values()),
                                        mOrderType, getOrderId(), entry.getKey(), null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        WUtil.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                aiResultHandleSuccess();
                            }
                        });
                    }
                });
            }

            @Override
            public void cancleClick() {
                CustomProgress.openprogress(mContext);
                // Cancelling skips both the inserts and the confirm requests, yet still counts as
                // handled, so saving can go ahead.
                aiResultHandleSuccess();
            }
        });
    }

    /**
     * 记一条隐患（发现），写隐患日志，并把它的每张照片加水印压缩后记为隐患照片
     */
    private void addHiddenDanger(SvcHiddenDangerInfoOrderEmp infoEmp, int workOrderId) {
        // The hazard and the log get fresh ids. The log id is reused on each image row, tying the
        // images to this find event.
        infoEmp.setHiddenDangerId(StringUtils.getUUid());
        infoEmp.setWorkOrderId(workOrderId);
        infoEmp.setType(0);
        securityCheckNewService.insertHiddenInfo(infoEmp);
        MdHiddenDangerLogPo po = new MdHiddenDangerLogPo();
        po.setHiddenDangerLogCodeId(StringUtils.getUUid());
        po.setHiddenDangerCodeId(infoEmp.getHiddenDangerId());
        po.setOperateDate(new Date());
        po.setOperateType(MdHiddenDangerLogPoType.HIDDEN_DANGER_FIND.getCode());
        po.setCreateTime(new Date());
        po.setWorkOrderId(workOrderId);
        po.setWorkOrderNo("1".equals(mOrderType) ? mWorkOrderNo : "");
        po.setOperateUser(BaseApplication.getInstance().getUserBean().empName);
        mMdHiddenDangerLogService.insertData(po);
        for (String imgPath : infoEmp.getImagePath()) {
            SvcHiddenDangerImageOrderPo image = new SvcHiddenDangerImageOrderPo();
            image.setHiddenDangerId(infoEmp.getHiddenDangerId());
            image.setHiddenDangerLogCodeId(po.getHiddenDangerLogCodeId());
            image.setWorkOrderId(workOrderId);
            // Each photo gets a watermark built at that moment, so photos of one hazard may carry
            // slightly different times.
            String watermarkPath = PictureUtil.getCompressPath(imgPath, mWorkOrderId, newWatermark(), 1000);
            image.setImagePath(imgPath);
            image.setImagePathCompressed(watermarkPath);
            // The summary is computed from the compressed file, while the original path is kept
            // alongside it.
            image.setImageSummary(ImageFileIdUtil.getSummaryByPath2(watermarkPath));
            image.setType(0);
            image.setCreateTime(new Date());
            image.setCheckState(HiddenTroubleImageStateType.HIDDEN_TROUBLE_NO_RECTIFICATION.getCode());
            image.setCreateUser(BaseApplication.getInstance().getEmpId());
            image.setUpdateUser(BaseApplication.getInstance().getEmpId());
            securityCheckNewService.insertHiddenImageInfo(image);
        }
    }

    /**
     * 请求标识对应的原图路径；没有时为 null
     */
    private String getPathByImgId(String imgId) {
        for (Map.Entry<String, String> entry : mAiImageList.entrySet()) {
            // This is a linear search by value. If two paths share an id, the first one in the
            // map's iteration order is returned.
            if (entry.getValue().equals(imgId)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * 水印：拍摄时间和当前定位
     */
    private WatermarkBean newWatermark() {
        WatermarkBean watermarkBean = new WatermarkBean();
        watermarkBean.time = DateUtil.getCurrentTime();
        watermarkBean.longitude = BaseApplication.longitude;
        watermarkBean.latitude = BaseApplication.latitude;
        return watermarkBean;
    }

    private String lastTen(String steelCode) {
        // For example, a 12-character code keeps its last 10 characters.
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
                        // Each compressed copy gets a watermark built at that moment, with the
                        // current time and location.
                        String imagePathCompressed = PictureUtil.getCompressPath(emp.getImagePath(), emp.getWorkOrderId(), newWatermark(), 1000);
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
                    // All rows are inserted in one call after every photo is processed, so an
                    // exception on any photo means none of this list is inserted.
                    securityCheckNewService.addSecurityCheckImage(securityCheckImagePoList);
                } catch (final Exception e) {
                    e.printStackTrace();
                    WUtil.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The progress indicator is closed here only on failure; the success
                            // path leaves it open.
                            CustomProgress.closeprogress();
                            if (mListener != null) {
                                mListener.onFail("保存图片失败");
                            }
                        }
                    });
                    // Returning here keeps onSuccess from also being posted after a failure.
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
