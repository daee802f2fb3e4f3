/*
 * Runs the photo step of a work order: it builds the photo slots for one photo category, sends
 * each new photo for remote recognition, and saves the photos locally on a worker thread. It then
 * asks the server for recognition results and lets the user confirm them before the page closes.
 * setData must be called first, because almost every method reads mOrderType, mPhotoType and
 * mEmpSvcWorkOrderPo. mAiImageList links each photo path to the local id sent with its upload, and
 * it is read again when results are queried and confirmed. Results come back through
 * requestSuccess and requestFail. They lead either to a meter steel-number comparison (photo type
 * 1) or to a hidden-danger selection dialog, and most paths end in exitPage.
 */
package com.pridezo.emp.ui.order.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson2.JSON;
import com.pridezo.bussinesslogic.basedata.impl.SvcCompanyInfoServiceImpl;
import com.pridezo.bussinesslogic.basedata.service.SvcCompanyInfoService;
import com.pridezo.bussinesslogic.hiddendanger.impl.SecurityCheckNewServiceImpl;
import com.pridezo.bussinesslogic.hiddendanger.service.SecurityCheckNewService;
import com.pridezo.bussinesslogic.houseinfo.impl.EquipmentInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IEquipmentInfoService;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.MdHiddenDangerLogServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderHiddenDangerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderHiddenDangerInfoService;
import com.pridezo.bussinesslogic.order.service.MdHiddenDangerLogService;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.EquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.MdHiddenDangerLogPo;
import com.pridezo.dataaccess.basedata.domain.SecurityCheckImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImageOrderPo;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.dataaccess.enums.HiddenTroubleImageStateType;
import com.pridezo.dataaccess.enums.MdHiddenDangerLogPoType;
import com.pridezo.dataaccess.enums.SecurityImageType;
import com.pridezo.dataaccess.order.domain.EmpSecurityCheckImagePo;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.dataaccess.safetyInspection.domain.SvcHiddenDangerInfoOrderEmp;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.bean.WatermarkBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.manager.ThreadManager;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.order.contract.GalleryCheckPhotoMerchantContract;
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
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述:     商户拍照业务类
 */

public class GalleryCheckPhotoMerchantPresenter implements GalleryCheckPhotoMerchantContract.Presenter, RequestListener {

    /**
     * Receives the save-failure toast and the finishPage call made by exitPage.
     */
    private GalleryCheckPhotoMerchantContract.View mView;
    /**
     * Later cast to Activity for every HTTP call, so the context passed in must be an Activity.
     */
    private Context mContext;
    /**
     * Used for listing and saving photos and for looking up hidden-danger templates;
     * mSecurityCheckNewService is used for inserting hidden-danger records.
     */
    private SecurityCheckNewService securityCheckNewService = null;
    private MdHiddenDangerLogService mMdHiddenDangerLogService;
    private IOrderHiddenDangerInfoService mIOrderHiddenDangerInfoService;
    private SecurityCheckNewService mSecurityCheckNewService;
    /**
     * Order source stored on each photo; the value 0 makes saveImage use the plain address in the
     * watermark instead of the detail address.
     */
    private int mOrderType;
    /**
     * Photo category; it is compared with the big type of each SecurityImageType, and the values
     * 1, 2 and 6 choose different slots, counts and recognition calls.
     */
    private int mPhotoType;
    private IEquipmentInfoService mIEquipmentInfoService;
    /**
     * May be null for getData, but setDataList for type 6, saveImage, the result handlers and
     * getOrderId read it directly.
     */
    private EmpSvcWorkOrderPo mEmpSvcWorkOrderPo;
    /**
     * Key is the original photo path, value is the millisecond-timestamp id made in uploadImage;
     * the values are sent as image ids when results are queried, and getKeyByValue maps an id back
     * to its path.
     */
    private Map<String, String> mAiImageList = new HashMap<>();
    private ICustomerInfoService iCustomerInfoService;
    private SvcCompanyInfoService mSvcCompanyInfoService;

    /**
     * Gets every service from ServiceFactory, including mIHousePropertyService, which is declared
     * further down but must be set here before saveMeterPosition runs.
     */
    public GalleryCheckPhotoMerchantPresenter(Context context, GalleryCheckPhotoMerchantContract.View view) {
        this.mContext = context;
        this.mView = view;
        securityCheckNewService = (SecurityCheckNewService) ServiceFactory.getService(SecurityCheckNewServiceImpl.class);
        mMdHiddenDangerLogService = (MdHiddenDangerLogService) ServiceFactory.getService(MdHiddenDangerLogServiceImpl.class);
        mIOrderHiddenDangerInfoService = (IOrderHiddenDangerInfoService) ServiceFactory.getService(OrderHiddenDangerInfoServiceImpl.class);
        mSecurityCheckNewService = (SecurityCheckNewService) ServiceFactory.getService(SecurityCheckNewServiceImpl.class);
        mIEquipmentInfoService = (IEquipmentInfoService) ServiceFactory.getService(EquipmentInfoServiceImpl.class);
        iCustomerInfoService = (ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class);
        mSvcCompanyInfoService = (SvcCompanyInfoService) ServiceFactory.getService(SvcCompanyInfoServiceImpl.class);
        mIHousePropertyService = (IHousePropertyService) ServiceFactory.getService(HousePropertyServiceImpl.class);
    }

    @Override
    public void setData(int orderType, int photoType, EmpSvcWorkOrderPo empSvcWorkOrderPo) {
        this.mOrderType = orderType;
        this.mPhotoType = photoType;
        this.mEmpSvcWorkOrderPo = empSvcWorkOrderPo;
    }

    /**
     * 获取拍照数据
     *
     * @return
     */
    @Override
    public List<EmpSecurityCheckImagePo> getData(String imagePath, List<String> imgPaths, String code) {
        // Loads the photos already stored for this category and order; without a work order the
        // order id is sent as an empty string.
        List<EmpSecurityCheckImagePo> list = securityCheckNewService.findEmpSecurityCheckList(mOrderType, "" + mPhotoType, mEmpSvcWorkOrderPo != null ? "" + mEmpSvcWorkOrderPo.getWorkOrderId() : "");
        // A single new photo path wins over imgPaths: it is tagged with the slot code passed in,
        // appended, and sent for recognition at once.
        if (!TextUtils.isEmpty(imagePath)) {
            if (list == null) {
                list = new ArrayList<>();
            }
            EmpSecurityCheckImagePo empSecurityCheckImagePo = new EmpSecurityCheckImagePo();
            empSecurityCheckImagePo.setImagePath(imagePath);
            empSecurityCheckImagePo.setType(mPhotoType);
            empSecurityCheckImagePo.setSecondType(code);
            empSecurityCheckImagePo.setWorkOrderId(mEmpSvcWorkOrderPo != null ? "" + mEmpSvcWorkOrderPo.getWorkOrderId() : "");
            empSecurityCheckImagePo.setOrderSource(mOrderType);
            list.add(empSecurityCheckImagePo);
            uploadImage(imagePath, code);
        } else if (imgPaths != null && imgPaths.size() > 0) {
            for (int i = 0; i < imgPaths.size(); i++) {
                EmpSecurityCheckImagePo empSecurityCheckImagePo = new EmpSecurityCheckImagePo();
                empSecurityCheckImagePo.setImagePath(imgPaths.get(i));
                empSecurityCheckImagePo.setType(mPhotoType);
                empSecurityCheckImagePo.setWorkOrderId(mEmpSvcWorkOrderPo != null ? "" + mEmpSvcWorkOrderPo.getWorkOrderId() : "");
                empSecurityCheckImagePo.setOrderSource(mOrderType);
                empSecurityCheckImagePo.setSecondType(SecurityImageType.OTHER.getCode());
                if (mPhotoType == 1) {//抄表
                    if (i == 0) {
                        empSecurityCheckImagePo.setSecondType(SecurityImageType.GAS_METER_FRONT_ALL.getCode());
                    } else if (i == 1) {
                        empSecurityCheckImagePo.setSecondType(SecurityImageType.GAS_METER_PROTECTION_CARD.getCode());
                    }
                }
                list.add(empSecurityCheckImagePo);
            }
        }
        // Adds empty slot placeholders around the photos and sorts the result.
        return setDataList(list);
    }

    /**
     * 获取拍照数据
     *
     * @return
     */
    @Override
    public List<EmpSecurityCheckImagePo> updateData(List<EmpSecurityCheckImagePo> list) {
        List<EmpSecurityCheckImagePo> list1 = new ArrayList<>();
        for (EmpSecurityCheckImagePo empSecurityCheckImagePo : list) {
            if (empSecurityCheckImagePo.isCamera()) {
                continue;
            }
            list1.add(empSecurityCheckImagePo);
        }
        return setDataList(list1);
    }

    /**
     * Builds one placeholder (camera set) for each SecurityImageType of the current category,
     * removes the ones whose slot already holds a photo, appends the rest, and may add one extra
     * OTHER slot before sorting.
     */
    private List<EmpSecurityCheckImagePo> setDataList(List<EmpSecurityCheckImagePo> list) {
        SecurityImageType[] imageTypes = SecurityImageType.values();
        Map<String, EmpSecurityCheckImagePo> map = new HashMap<>();
        // Starts at 16 and drops by one for each device slot skipped below. The extra OTHER slot
        // is added only while the list has fewer entries than this. For example, type 6 with no
        // heater and no alarm gives 14, so a 13-entry list gets one more slot.
        int can = 16;
        for (SecurityImageType imageType : imageTypes) {
            if (imageType.getBigType().equals(mPhotoType + "")) {
                EmpSecurityCheckImagePo empSecurityCheckImagePo = new EmpSecurityCheckImagePo();
                // Slots are required by default; only the alarm slot is set optional.
                empSecurityCheckImagePo.setMust(true);
                // For type 6, a slot tied to a device type is offered only when the house has
                // equipment of that type.
                if (mPhotoType == 6) {
                    String dType = "";
                    if (imageType.getCode().equals(SecurityImageType.SCENE_SITUATION_STOVE.getCode()) || imageType.getCode().equals(SecurityImageType.SCENE_SITUATION_STOVE_HOSE_JOINT.getCode())) {
                        dType = DeviceType.COOKER.getmCode();
                    }

                    if (imageType.getCode().equals(SecurityImageType.SCENE_SITUATION_HEATER_FRONT.getCode())) {
                        dType = DeviceType.HEATER.getmCode();
                    }

                    if (imageType.getCode().equals(SecurityImageType.SCENE_SITUATION_HEATING_FURNACE_FRONT.getCode())) {
                        dType = DeviceType.HEATING_FURNACE.getmCode();
                    }

                    if (imageType.getCode().equals(SecurityImageType.SCENE_SITUATION_ALARM.getCode())) {
                        dType = DeviceType.ALARM.getmCode();
                        empSecurityCheckImagePo.setMust(false);
                    }

                    // Looks up the house's equipment of the mapped device type; an empty result
                    // skips the slot and lowers the limit.
                    if (!TextUtils.isEmpty(dType)) {
                        EquipmentInfoPo pe = new EquipmentInfoPo();
                        pe.setEquipmentType(BaseApplication.getInstance().getDeiveOrFacility(dType, DeviceMapType.MAP_TYPE_DEVICE.getmCode()));
                        pe.setHousePropertyId(mEmpSvcWorkOrderPo.getHousePropertyId());
                        List<EquipmentInfoPo> equipmentInfoPoList = mIEquipmentInfoService.findList(pe);
                        if (equipmentInfoPoList == null || equipmentInfoPoList.size() == 0) {
                            can--;
                            continue;
                        }
                    }
                }

                // The camera flag marks a placeholder: saveImage, the size counts and
                // getImagePathPosition all skip such entries.
                empSecurityCheckImagePo.setCamera(true);
                empSecurityCheckImagePo.setImageRemark(imageType.getDescription());
                empSecurityCheckImagePo.setSecondType(imageType.getCode());
                map.put(imageType.getCode(), empSecurityCheckImagePo);
            }
        }

        // A photo whose slot code is in the map removes that placeholder, so a filled slot shows
        // only the photo; photos with an empty or unknown code stay as they are.
        if (list != null && list.size() > 0) {
            for (EmpSecurityCheckImagePo emp : list) {
                if (TextUtils.isEmpty(emp.getSecondType()) || map.get(emp.getSecondType()) == null) {
                    continue;
                }
                map.remove(emp.getSecondType());
            }
        }
        // The placeholders left over are slots still waiting for a photo.
        list.addAll(map.values());
        if (list.size() < can) {
            EmpSecurityCheckImagePo empSecurityCheckImagePo = new EmpSecurityCheckImagePo();
            empSecurityCheckImagePo.setCamera(true);
            empSecurityCheckImagePo.setImageRemark(SecurityImageType.OTHER.getDescription());
            empSecurityCheckImagePo.setSecondType(SecurityImageType.OTHER.getCode());
            list.add(empSecurityCheckImagePo);
        }
        // Uses the natural ordering of EmpSecurityCheckImagePo to place slots and photos.
        Collections.sort(list);
        return list;
    }

    @Override
    public void uploadImage(String imagePath, String secondType) {

        // An empty scene code (slot types with no mapping) stops the upload further down.
        String imageType = getImageSecenCode(secondType);

        String newImagePath = null;
        try {
            // Compresses to a copy with limit 4000 and no watermark; on failure the path stays
            // null and the method returns below.
            newImagePath = PictureUtil.getCompressPath(imagePath, "", null, 4000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        File imageFile = !TextUtils.isEmpty(newImagePath) ? new File(newImagePath) : null;
        if (mEmpSvcWorkOrderPo == null || mEmpSvcWorkOrderPo.getOrderType() == null || TextUtils.isEmpty(imageType) || imageFile == null || !imageFile.exists()) {
            return;
        }

        // The local id is the current time in milliseconds as text, stored under the original path
        // so saveImage and the result handlers can match results to photos.
        String localId = System.currentTimeMillis() + "";

        // Stored before the request is sent; these calls pass no listener, so their responses are
        // not handled here.
        mAiImageList.put(imagePath, localId);


        // Meter photos go to imageRecognize; every other category goes to recognize, with the same
        // arguments.
        if (mPhotoType == 1) {//抄表
            HttpRequestHelper.getInstance().imageRecognize((Activity) mContext, mContext.getClass().getName(), imageFile, getOrderId(), mEmpSvcWorkOrderPo.getOrderType().intValue() + "", imageType, localId, null);
        } else {
            HttpRequestHelper.getInstance().recognize((Activity) mContext, mContext.getClass().getName(), imageFile, getOrderId(), mEmpSvcWorkOrderPo.getOrderType().intValue() + "", imageType, localId, null);
        }

    }

    @Override
    public void saveImage(final List<EmpSecurityCheckImagePo> imagePos) {
        //执行I/O操作
        try {
            ThreadManager.getThreadProxyPool().execute(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> map = new HashMap<>();
                    try {
                        List<SecurityCheckImagePo> securityCheckImagePoList = new ArrayList<>();
                        for (EmpSecurityCheckImagePo emp : imagePos) {
                            if (emp.isCamera()) {
                                continue;
                            }
                            SecurityCheckImagePo secu = new SecurityCheckImagePo();
                            // A photo without a summary is new: it gets a watermarked copy
                            // (contact name, address, current time, limit 1000) and a summary made
                            // from that copy. Photos that already have a summary keep their stored
                            // copy and summary.
                            if (TextUtils.isEmpty(emp.getImageSummary())) {
                                WatermarkBean watermarkBean = new WatermarkBean();
                                if (mEmpSvcWorkOrderPo != null) {
                                    watermarkBean.name = mEmpSvcWorkOrderPo.getContactsName();
                                    // Order source 0 uses the short address; any other source uses
                                    // the detail address.
                                    if (mOrderType == 0) {
                                        watermarkBean.address = mEmpSvcWorkOrderPo.getAddress();
                                    } else {
                                        watermarkBean.address = mEmpSvcWorkOrderPo.getDetailAddress();
                                    }
                                }
                                watermarkBean.time = DateUtil.getCurrentTime();

                                String imagePathCompressed = PictureUtil.getCompressPath(emp.getImagePath(), emp.getWorkOrderId(), watermarkBean, 1000);

                                secu.setImagePathCompressed(imagePathCompressed);
                                //生成imageSummary
                                secu.setImageSummary(ImageFileIdUtil.getSummaryByPath2(imagePathCompressed));
                                // Commit time is set to now on both branches, so resaving
                                // refreshes it.
                                secu.setCommitTime(new Date());
                            } else {
                                secu.setImagePathCompressed(emp.getImagePathCompressed());
                                secu.setImageSummary(emp.getImageSummary());
                                secu.setCommitTime(new Date());
                            }
                            secu.setImageRemark(emp.getImageRemark());
                            secu.setSecondType(emp.getSecondType());
                            secu.setType(emp.getType());
                            secu.setWorkOrderId(emp.getWorkOrderId());
                            secu.setOrderSource(emp.getOrderSource());
                            secu.setImagePath(emp.getImagePath());
                            securityCheckImagePoList.add(secu);

                            // Keeps only the ids of photos still in the list, so photos removed by
                            // the user are not queried for results.
                            if (!TextUtils.isEmpty(secu.getImagePath()) && mAiImageList.get(secu.getImagePath()) != null) {
                                map.put(secu.getImagePath(), mAiImageList.get(secu.getImagePath()));
                            }
                        }

                        // Replaces the shared map from the worker thread; the main-thread post
                        // below reads it afterwards.
                        mAiImageList.clear();
                        mAiImageList.putAll(map);
                        //拍照
                        securityCheckNewService.addSecurityCheckImage(securityCheckImagePoList, mOrderType, mPhotoType, mEmpSvcWorkOrderPo.getWorkOrderId() + "");
                    } catch (Exception e) {
                        // On a save failure the toast is posted, yet the code still reaches the
                        // post below, which may query results or close the page.
                        e.printStackTrace();
                        WUtil.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    CustomProgress.closeprogress();
                                    mView.toast("保存图片失败");
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }

                            }
                        });
                    }

                    // Runs after saving whether it worked or not.
                    WUtil.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Results are queried only when ids remain, the network is up and,
                                // for meter photos, the user flag allows it; otherwise the page
                                // closes at once.
                                if (mAiImageList.size() > 0 && NetStateUtil.checkNet(mContext) && isOpenAiTableSteelGrade()) {
                                    ArrayList<String> strings = new ArrayList<>(mAiImageList.values());
                                    getAiImageResult(strings);
                                } else {
                                    exitPage();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //大于十五张
    @Override
    public boolean isImageSizeMax(List<EmpSecurityCheckImagePo> imagePoList) {
        int size = 0;
        for (EmpSecurityCheckImagePo emp : imagePoList) {
            if (emp.isCamera()) {
                continue;
            }
            size++;
        }
        return size > 15;
    }

    @Override
    public int getImageSizeMax(List<EmpSecurityCheckImagePo> imagePoList) {
        int size = 0;
        for (EmpSecurityCheckImagePo emp : imagePoList) {
            if (emp.isCamera()) {
                continue;
            }
            size++;
        }
        return size;
    }

    @Override
    public int getOtherImageSizeMax(List<EmpSecurityCheckImagePo> imagePoList) {
        int size = 0;
        for (EmpSecurityCheckImagePo emp : imagePoList) {
            if (emp.isCamera()) {
                continue;
            }
            if (!TextUtils.isEmpty(emp.getSecondType()) && !SecurityImageType.OTHER.getCode().equals(emp.getSecondType())) {
                continue;
            }
            size++;
        }

        // 按拍照类型加上固定数量
        if (mPhotoType == 1) {
            size = size + 2;
        } else if (mPhotoType == 2) {
            size++;
        }
        if (mPhotoType == 6) {
            size = size + 6;
        }
        return size;

    }

    @Override
    public int getImagePathPosition(List<EmpSecurityCheckImagePo> imagePoList, String imagePath) {
        for (int i = 0; i < imagePoList.size(); i++) {
            if (imagePoList.get(i).isCamera())
                continue;
            if (!TextUtils.isEmpty(imagePoList.get(i).getImagePath()) && imagePath.equals(imagePoList.get(i).getImagePath())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void getAiImageResult(List<String> imgIds) {
        if (mPhotoType == 1) {//抄表
            HttpRequestHelper.getInstance().queryAiRecogResult((Activity) mContext, mContext.getClass().getName(),
                    JSON.toJSONString(imgIds), mEmpSvcWorkOrderPo.getOrderType().intValue() + "", getOrderId(), "4", this);
        } else {
            HttpRequestHelper.getInstance().queryRecogResult((Activity) mContext, mContext.getClass().getName(),
                    JSON.toJSONString(imgIds), mEmpSvcWorkOrderPo.getOrderType().intValue() + "", getOrderId(), mPhotoType == 2 ? "1" : "2", this);
        }
    }

    @Override
    public Map<String, String> getAiImageId() {
        return mAiImageList;
    }

    @Override
    public boolean isOpenAiTableSteelGrade() {
        if (mPhotoType != 1)
            return true;
        return BaseApplication.getInstance().getUserBean().meterCheckFlag == 1;
    }

    @Override
    public void saveMeterPosition() {
        if (mEmpSvcWorkOrderPo != null && !TextUtils.isEmpty(mEmpSvcWorkOrderPo.getHousePropertyId())) {
            HousePropertyPo housePropertyPo = new HousePropertyPo();
            housePropertyPo.setHousePropertyId(mEmpSvcWorkOrderPo.getHousePropertyId());
            housePropertyPo.setPhotographLongitude(BaseApplication.longitude);
            housePropertyPo.setPhotographLatitude(BaseApplication.latitude);
            mIHousePropertyService.updateInfo(housePropertyPo);
        }
    }

    @Override
    public void addAiImage(Map<String, String> list) {
        mAiImageList.putAll(list);
    }

    /**
     * Empty data, or data that parses to no results, closes the page; otherwise the progress is
     * closed and the meter or hidden-danger handler takes over.
     */
    private void setAiImageResult(String data) {
        if (TextUtils.isEmpty(data)) {
            exitPage();
            return;
        }
        List<AiImageResultBean> aiImageResultBeanList = JsonUtils.json2List(data, AiImageResultBean.class);
        if (aiImageResultBeanList == null || aiImageResultBeanList.size() == 0) {
            exitPage();
            return;
        }
        CustomProgress.closeprogress();
        if (mPhotoType == 1) {
            setTableSteelGradeHint(aiImageResultBeanList);
        } else {
            setHiddenHint(aiImageResultBeanList);
        }
    }

    /**
     * Assigned in the constructor and used only by saveMeterPosition.
     */
    private IHousePropertyService mIHousePropertyService;

    /**
     * Compares steel numbers read from meter photos with the meters on the house record, using
     * only the last ten characters of each. If the photos show unknown numbers while record
     * numbers stay unmatched, it asks the user before closing. With no meters on record, the page
     * closes at once.
     */
    private void setTableSteelGradeHint(List<AiImageResultBean> aiImageResultBeanList) {
        List<EmpMeterInfoPo> meterInfoPoList = iCustomerInfoService.getMeterInfos(mEmpSvcWorkOrderPo.getHousePropertyId());
        if (meterInfoPoList == null || meterInfoPoList.size() == 0) {
            exitPage();
            return;
        }
        //档案中数据
        Map<String, String> map = new HashMap<>();
        // Key is the last ten characters and value the full number; the first meter with a given
        // suffix wins. For example, "AB123456789012" is keyed as "3456789012".
        for (EmpMeterInfoPo empMeterInfoPo : meterInfoPoList) {
            if (!TextUtils.isEmpty(empMeterInfoPo.getRealSteelGrade()) && map.get(empMeterInfoPo.getRealSteelGrade()) == null) {
                String realSteelGrade = empMeterInfoPo.getRealSteelGrade();
                realSteelGrade = realSteelGrade.substring(Math.max(0, realSteelGrade.length() - 10));
                map.put(realSteelGrade, empMeterInfoPo.getRealSteelGrade());
            }
        }

        Map<String, String> aiMap = new HashMap<>();
        Map<String, String> aiMap2 = new HashMap<>();

        for (AiImageResultBean bean : aiImageResultBeanList) {
            if (bean.getDangerList() == null || bean.getDangerList().size() <= 0)
                continue;
            for (AiImageResultBean.AiImageRessultItemBean aiItemBean : bean.getDangerList()) {
                if (TextUtils.isEmpty(aiItemBean.getSteelCode())) {
                    continue;
                }
                String steelCode = aiItemBean.getSteelCode();
                steelCode = steelCode.substring(Math.max(0, steelCode.length() - 10));

                // A suffix found on record is removed from the record map and kept in aiMap2, so a
                // later reading of the same suffix is not counted as unknown. Any other reading
                // goes into aiMap.
                if (map.get(steelCode) != null) {
                    map.remove(steelCode);
                    aiMap2.put(steelCode, aiItemBean.getSteelCode());
                } else {
                    if (aiMap2.get(steelCode) == null) {
                        aiMap.put(steelCode, aiItemBean.getSteelCode());
                    }
                }
            }
        }
        //和主数据比较
        if (map.size() > 0 && aiMap.size() > 0) {
            String content = "AI识别出图片表钢号为：";
            for (String s : aiMap.values()) {
                content = content + s + "、";
            }
            content = content.substring(0, content.length() - 1);
            content = content + ",与主数据表钢号为：";
            for (String s : map.values()) {
                content = content + s + "、";
            }
            content = content.substring(0, content.length() - 1);
            content = content + "不一致，请确认是否使用？";
            DialogViewUtils.showDialog1Button2(mContext, "温馨提示", content, "取消", "确定", new BaseDialog.BaseDialog2Listener() {
                @Override
                public void leftOnclick() {

                }

                @Override
                public void rightOnclick() {
                    exitPage();
                }
            });
        } else {
            exitPage();
        }
    }

    /**
     * 隐患AI识别结果提示
     */
    private void setHiddenHint(List<AiImageResultBean> aiImageResultBeanList) {
        Map<String, String> map = new HashMap<>();
        //消缺档案中
        List<SvcHiddenDangerInfoOrderWithImages> svcHiddenDangerInfoOrderEmpList = mIOrderHiddenDangerInfoService.getAllHiddenDangerInfo(mEmpSvcWorkOrderPo.getWorkOrderId(), mEmpSvcWorkOrderPo.getHousePropertyId(), mOrderType, mEmpSvcWorkOrderPo.getContractNo());
        for (SvcHiddenDangerInfoOrderWithImages svcHiddenDangerInfoOrderEmp : svcHiddenDangerInfoOrderEmpList) {
            // Key and value are both "content type+description type", the same format the AI items
            // are checked against below.
            map.put(svcHiddenDangerInfoOrderEmp.getDangerInfo().getHiddenDangerContentType() + "+" + svcHiddenDangerInfoOrderEmp.getDangerInfo().getHiddenDangerDescType(), svcHiddenDangerInfoOrderEmp.getDangerInfo().getHiddenDangerContentType() + "+" + svcHiddenDangerInfoOrderEmp.getDangerInfo().getHiddenDangerDescType());
        }

        List<String> hiddenStr = new ArrayList<>();
        Map<String, String> positions = new HashMap<>();
        Map<String, SvcHiddenDangerInfoOrderEmp> hiddenAIData = new HashMap<>();
        Map<String, Map<String, String>> aiDataBack = new HashMap<>();

        for (AiImageResultBean bean : aiImageResultBeanList) {
            if (bean.getDangerList() == null || bean.getDangerList().size() <= 0)
                continue;
            for (AiImageResultBean.AiImageRessultItemBean aiItemBean : bean.getDangerList()) {
                // Only items whose second and third codes form a key not yet recorded are offered;
                // recorded items still get a confirmation entry below.
                if (map.get(aiItemBean.getSecond() + "+" + aiItemBean.getThird()) == null) {//和档案中的不同
                    SvcHiddenDangerInfoOrderEmp svcHiddenDangerInfoOrderEmp = securityCheckNewService.getHiddenMessage(aiItemBean.getSecond(), aiItemBean.getThird());
                    List<String> imgIds = svcHiddenDangerInfoOrderEmp.getImagePath();
                    // Reverse lookup from the result's image id to the local photo path; it gives
                    // null if the id is no longer in mAiImageList.
                    String imgPath = getKeyByValue(mAiImageList, bean.getImgId());

                    imgIds.add(imgPath);
                    svcHiddenDangerInfoOrderEmp.setDangerCode(aiItemBean.getDangerCode());

                    String hiddenMessage = svcHiddenDangerInfoOrderEmp.getHiddenDangerContentName() + "(" + svcHiddenDangerInfoOrderEmp.getHiddenDangerDescName() + ")";

                    // Items that produce the same label share one entry here, and the later
                    // image is added to it.
                    SvcHiddenDangerInfoOrderEmp existingEmp = hiddenAIData.get(hiddenMessage);
                    if (existingEmp != null) {
                        if (!existingEmp.getImagePath().contains(imgPath)) {
                            existingEmp.getImagePath().add(imgPath);
                        }
                    } else {
                        // Each new label's index in hiddenStr is stored as both key and value and
                        // passed with the labels to the dialog.
                        positions.put(hiddenStr.size() + "", hiddenStr.size() + "");
                        hiddenStr.add(hiddenMessage);
                        hiddenAIData.put(hiddenMessage, svcHiddenDangerInfoOrderEmp);
                    }
                }
                //确认结果
                Map<String, String> map1 = new HashMap<>();
                map1.put("imgId", bean.getImgId());
                map1.put("dangerCode", aiItemBean.getDangerCode());
                //消缺确认结果(0:未操作、1:消缺)
                map1.put("status", "0");
                aiDataBack.put(bean.getImgId() + "+" + aiItemBean.getDangerCode(), map1);
            }
        }

        // With nothing new to offer, the page closes without showing a dialog or sending a
        // confirmation.
        if (hiddenStr.size() == 0) {
            exitPage();
            return;
        }

        DialogViewUtils.showCenterListSelect(mContext, "隐患AI识别", "识别出存在以下隐患，请确认是否添加", hiddenStr, positions, new DialogViewUtils.DialogListItemMultipleListener() {

            @Override
            public void itemClick(final List<Integer> list) {
                CustomProgress.openprogress(mContext);
                ThreadManager.getThreadProxyPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            for (int i : list) {
                                SvcHiddenDangerInfoOrderEmp infoEmp = hiddenAIData.get(hiddenStr.get(i));
                                // Fresh UUIDs link the records: the log points to the danger id,
                                // and each image row points to both the danger and the log.
                                infoEmp.setHiddenDangerId(StringUtils.getUUid());
                                infoEmp.setWorkOrderId(mEmpSvcWorkOrderPo.getWorkOrderId());
                                infoEmp.setType(0);
                                mSecurityCheckNewService.insertHiddenInfo(infoEmp);
                                MdHiddenDangerLogPo po = new MdHiddenDangerLogPo();
                                po.setHiddenDangerLogCodeId(StringUtils.getUUid());
                                po.setHiddenDangerCodeId(infoEmp.getHiddenDangerId());
                                po.setOperateDate(new Date());
                                po.setOperateType(MdHiddenDangerLogPoType.HIDDEN_DANGER_FIND.getCode());
                                po.setCreateTime(new Date());
                                po.setWorkOrderId(mEmpSvcWorkOrderPo.getWorkOrderId());
                                // The work order number is logged only for order type 1; other
                                // types store an empty string.
                                po.setWorkOrderNo(mEmpSvcWorkOrderPo.getOrderType() == 1 ? mEmpSvcWorkOrderPo.getWorkOrderNo() : "");
                                po.setOperateUser(BaseApplication.getInstance().getUserBean().empName);
                                mMdHiddenDangerLogService.insertData(po);

                                for (String imgPath : infoEmp.getImagePath()) {

                                    SvcHiddenDangerImageOrderPo svcHiddenDangerImageOrderPo = new SvcHiddenDangerImageOrderPo();

                                    svcHiddenDangerImageOrderPo.setHiddenDangerId(infoEmp.getHiddenDangerId());
                                    svcHiddenDangerImageOrderPo.setHiddenDangerLogCodeId(po.getHiddenDangerLogCodeId());
                                    svcHiddenDangerImageOrderPo.setCheckState(HiddenTroubleImageStateType.HIDDEN_TROUBLE_NO_RECTIFICATION.getCode());
                                    svcHiddenDangerImageOrderPo.setWorkOrderId(mEmpSvcWorkOrderPo.getWorkOrderId());

                                    //水印照片
                                    WatermarkBean watermarkBean = new WatermarkBean();
                                    watermarkBean.name = mEmpSvcWorkOrderPo.getContactsName();
                                    watermarkBean.time = DateUtil.getCurrentTime();
                                    watermarkBean.address = mEmpSvcWorkOrderPo.getAddress();
                                    // Each photo gets its own watermarked copy (limit 1000) and a
                                    // summary made from that copy; the watermark always uses the
                                    // plain address.
                                    String watermarkPath = PictureUtil.getCompressPath(imgPath, "", watermarkBean, 1000);

                                    svcHiddenDangerImageOrderPo.setImagePath(imgPath);
                                    svcHiddenDangerImageOrderPo.setImagePathCompressed(watermarkPath);

                                    svcHiddenDangerImageOrderPo.setImageSummary(ImageFileIdUtil.getSummaryByPath2(watermarkPath));

                                    svcHiddenDangerImageOrderPo.setType(0);
                                    svcHiddenDangerImageOrderPo.setCreateTime(new Date());
                                    svcHiddenDangerImageOrderPo.setCheckState(1);

                                    svcHiddenDangerImageOrderPo.setCreateUser(BaseApplication.getInstance().getEmpId());
                                    svcHiddenDangerImageOrderPo.setUpdateUser(BaseApplication.getInstance().getEmpId());
                                    mSecurityCheckNewService.insertHiddenImageInfo(svcHiddenDangerImageOrderPo);

                                    // Rebuilds the confirmation key from the photo's local id and
                                    // the danger code kept on the grouped entry, and marks that
                                    // entry status "1".
                                    Map<String, String> map = aiDataBack.get(mAiImageList.get(imgPath) + "+" + infoEmp.getDangerCode());
                                    map.put("status", "1");

                                }
                            }

                            // Sends every confirmation entry, so unselected items are reported
                            // with status "0".
                            HttpRequestHelper.getInstance().confirmRecog((Activity) mContext, mContext.getClass().getName(), JSON.toJSONString(aiDataBack.values()), mEmpSvcWorkOrderPo.getOrderType().intValue() + "", getOrderId(), mPhotoType == 2 ? "1" : "2", null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        WUtil.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                exitPage();
                            }
                        });
                    }
                });
            }

            @Override
            public void cancleClick() {
                exitPage();
            }
        });
    }

    /**
     * Returns a fixed scene code for the whole-kitchen slot in type 2, for five device slots in
     * type 6, and for any meter photo. Every other pair returns an empty string, which uploadImage
     * treats as a reason not to upload.
     */
    private String getImageSecenCode(String code) {
        if (mPhotoType == 2 && SecurityImageType.SCENE_WHOLE_KITCHEN.getCode().equals(code)) {
            return "001";
        } else if (mPhotoType == 6 && SecurityImageType.SCENE_SITUATION_STOVE.getCode().equals(code)) {
            return "002";
        } else if (mPhotoType == 6 && SecurityImageType.SCENE_SITUATION_STOVE_HOSE_JOINT.getCode().equals(code)) {
            return "003";
        } else if (mPhotoType == 6 && SecurityImageType.SCENE_SITUATION_HEATER_FRONT.getCode().equals(code)) {
            return "004";
        } else if (mPhotoType == 6 && SecurityImageType.SCENE_SITUATION_HEATING_FURNACE_FRONT.getCode().equals(code)) {
            return "005";
        } else if (mPhotoType == 6 && SecurityImageType.SCENE_SITUATION_RUBBER_HOSE_JOINT.getCode().equals(code)) {
            return "006";
        } else if (mPhotoType == 1) {
            return "008";
        }
        return "";
    }

    /**
     * Order type 1 is identified by the work order id, any other type by the task detail id; both
     * the order type and the chosen id must be non-null.
     */
    private String getOrderId() {
        if (mEmpSvcWorkOrderPo.getOrderType().intValue() == 1) {
            return mEmpSvcWorkOrderPo.getWorkOrderId().intValue() + "";
        } else {
            return mEmpSvcWorkOrderPo.getUserLevelTaskDetailId().intValue() + "";
        }
    }

    /**
     * Linear scan that returns the first key whose value equals the given one, or null. The value
     * must not be null; with a HashMap, which of several equal values is found first is not fixed.
     */
    public static <K, V> K getKeyByValue(Map<K, V> map, V value) {
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (entry == null) {
                continue;
            }
            if (value.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Closes any progress dialog and posts SECURITY_CHANGE_NUM with the photo type as text before
     * finishing the view.
     */
    private void exitPage() {
        CustomProgress.closeprogress();
        EventBus.getDefault().post(new EventCenter<String>(EventCode.SECURITY_CHANGE_NUM, mPhotoType + ""));
        mView.finishPage();
    }

    @Override
    public void requestSuccess(String url, String data, String message) {
        if ("https://api.example/v1/hiddenDanger/queryRecogResult".equals(url) || "https://api.example/v1/ai/queryAiRecogResult".equals(url)) {
            setAiImageResult(data);
        }
    }

    @Override
    public void requestFail(String url, String data, int typeCode, String message) {
        if ("https://api.example/v1/hiddenDanger/queryRecogResult".equals(url) || "https://api.example/v1/ai/queryAiRecogResult".equals(url)) {
            exitPage();
        }
    }
}
