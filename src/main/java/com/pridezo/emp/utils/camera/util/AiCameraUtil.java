/*
 * Keeps one shared helper that builds the list of security-check photo slots for a work order and
 * sends captured photos for AI recognition. Callers first set the order type, photo type and work
 * order on the instance, because getData, setDataList, uploadImage and getOrderId all read those
 * fields. getData reads saved image records, and setDataList merges them with one placeholder slot
 * per matching SecurityImageType plus an optional OTHER slot, then sorts the list. uploadImage
 * checks the user's recognition switches, maps the slot to a scene code, compresses the file,
 * records the request tag and calls one of two HTTP recognition requests.
 */
package com.pridezo.emp.utils.camera.util;

import android.text.TextUtils;

import com.pridezo.bussinesslogic.basedata.impl.SvcCompanyInfoServiceImpl;
import com.pridezo.bussinesslogic.basedata.service.SvcCompanyInfoService;
import com.pridezo.bussinesslogic.hiddendanger.impl.SecurityCheckNewServiceImpl;
import com.pridezo.bussinesslogic.hiddendanger.service.SecurityCheckNewService;
import com.pridezo.bussinesslogic.houseinfo.impl.EquipmentInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IEquipmentInfoService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.EquipmentInfoPo;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.dataaccess.enums.SecurityImageType;
import com.pridezo.dataaccess.order.domain.EmpSecurityCheckImagePo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.utils.PictureUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AiCameraUtil {

	/**
	 * Passed as the tag argument of both HTTP recognition requests.
	 */
	public static final String TAG = "AI_CAMERA_UTIL";

	private static AiCameraUtil instance;

	/**
	 * Passed unchanged to findEmpSecurityCheckList as its first argument.
	 */
	private int mOrderType;
	/**
	 * Selects which SecurityImageType big type becomes slots in getData(), which user switch
	 * uploadImage checks, which scene code is returned and which HTTP request is used.
	 */
	private int mPhotoType;
	private EmpSvcWorkOrderPo mEmpSvcWorkOrderPo; // 一个工单对象
	private IEquipmentInfoService mIEquipmentInfoService;
	private SvcCompanyInfoService mSvcCompanyInfoService;
	/**
	 * Keyed by the original, uncompressed file path, with the millisecond request tag as the
	 * value; entries are only added by uploadImage and only removed by clearAiImageList.
	 */
	private Map<String, String> mAiImageList = new HashMap<>(); // 已提交识别的照片路径与请求标识
	private static SecurityCheckNewService securityCheckNewService; // 隐患服务

	private AiCameraUtil() {}

	/**
	 * The first call creates the instance and resolves its three services; later calls return the
	 * same object, so the setter values persist between screens.
	 */
	public static AiCameraUtil getInstance() {
		if (instance == null) {
			synchronized (AiCameraUtil.class) {
				if (instance == null) {
					instance = new AiCameraUtil();
					instance.initializeServiceFactoryHelper();
				}
			}
		}
		return instance;
	}


	/**
	 * 初始化服务类
	 */
	private void initializeServiceFactoryHelper() {
		// Each service is fetched only while its field is still null; the hidden-danger service
		// field is static and so shared by the class.
		if(securityCheckNewService==null){
			securityCheckNewService = (SecurityCheckNewService) ServiceFactory
					.getService(SecurityCheckNewServiceImpl.class);
		}

		if(mIEquipmentInfoService==null){
			mIEquipmentInfoService = (IEquipmentInfoService) ServiceFactory
					.getService(EquipmentInfoServiceImpl.class);
		}
		if(mSvcCompanyInfoService==null){
			mSvcCompanyInfoService = (SvcCompanyInfoService) ServiceFactory
					.getService(SvcCompanyInfoServiceImpl.class);
		}
	}

	/**
	 * 工单类型
	 * @param mOrderType
	 */
	public void setmOrderType(int mOrderType) {
		this.mOrderType = mOrderType;
	}

	/**
	 * 图片类型
	 * @param mPhotoType
	 */
	public void setmPhotoType(int mPhotoType) {
		this.mPhotoType = mPhotoType;
	}

	/**
	 * 工单对象
	 * @param mEmpSvcWorkOrderPo
	 */
	public void setmEmpSvcWorkOrderPo(EmpSvcWorkOrderPo mEmpSvcWorkOrderPo) {
		this.mEmpSvcWorkOrderPo = mEmpSvcWorkOrderPo;
	}

	/**
	 * Returns the live map rather than a copy, so callers see entries added by later uploads.
	 */
	public Map<String, String> getmAiImageList() {
		return mAiImageList;
	}

	public void clearAiImageList(){
		mAiImageList.clear();
	}

	public List<EmpSecurityCheckImagePo> getData() {
		// With no work order the query gets an empty house id instead of being skipped.
		String houseId ="";
		if(mEmpSvcWorkOrderPo!=null){
			houseId = mEmpSvcWorkOrderPo.getWorkOrderId()+"";
		}
		List<EmpSecurityCheckImagePo> empSecurityCheckImagePoList = securityCheckNewService.findEmpSecurityCheckList(mOrderType,mPhotoType+"",houseId);
		return setDataList(empSecurityCheckImagePoList, mPhotoType);
	}

	/**
	 * Uses the photoType argument instead of mPhotoType, and returns only unsaved placeholders:
	 * entries with a non-empty remark and a null image id. With no work order no query runs, so
	 * the result is just the generated slots for that type.
	 */
	public List<EmpSecurityCheckImagePo> getData(int photoType) {
		List<EmpSecurityCheckImagePo> empSecurityCheckImagePoList;
		if(mEmpSvcWorkOrderPo == null){
			empSecurityCheckImagePoList = new ArrayList<>();
		}else{
			String houseId = mEmpSvcWorkOrderPo.getWorkOrderId()+"";
			empSecurityCheckImagePoList = securityCheckNewService.findEmpSecurityCheckList(mOrderType, photoType + "", houseId);
		}

		List<EmpSecurityCheckImagePo> empSecurityCheckImages = setDataList(empSecurityCheckImagePoList, photoType);

		List<EmpSecurityCheckImagePo> empSecurityCheckImagePos = new ArrayList<EmpSecurityCheckImagePo>();
        for (EmpSecurityCheckImagePo empSecurityCheckImagePo : empSecurityCheckImages) {
            if (!TextUtils.isEmpty(empSecurityCheckImagePo.getImageRemark()) && empSecurityCheckImagePo.getSecurityCheckImageId() == null) {
                empSecurityCheckImagePos.add(empSecurityCheckImagePo);
            }
        }
		return empSecurityCheckImagePos;
	}

	/**
	 * Adds to and sorts the passed-in list and returns that same list.
	 */
	private List<EmpSecurityCheckImagePo> setDataList(List<EmpSecurityCheckImagePo> empSecurityCheckImagePoList, int photoType) {

		SecurityImageType[] securityImageTypes = SecurityImageType.values();
		// 所需要检测的图片
		Map<String, EmpSecurityCheckImagePo> empSecurityCheckImageMap = new HashMap<>();

		// Upper bound on the list size for the OTHER slot to be added; each dropped device slot
		// lowers it by one. Example: two dropped slots give 14, so a 13-item list gets an OTHER
		// slot and a 14-item list does not.
		int maxCount = 16;
		for (SecurityImageType securityImageType : securityImageTypes) {
			String bigType = securityImageType.getBigType();
			// Compares the enum's big type against the photo type written as a decimal string.
			if (bigType.equals(photoType + "")) {
				EmpSecurityCheckImagePo empSecurityCheckImagePo = new EmpSecurityCheckImagePo();
				empSecurityCheckImagePo.setMust(true);
				// For photo type 6 the device lookup below reads the house property id, so it runs
				// only when a work order is set.
				if(photoType == 6){
					// Holds a DeviceType code; it stays empty for slots that need no device.
					String deviceImei = "";
					if (securityImageType.getCode().equals(SecurityImageType.SCENE_SITUATION_STOVE.getCode()) ||
							securityImageType.getCode().equals(SecurityImageType.SCENE_SITUATION_STOVE_HOSE_JOINT.getCode())
							) {

						deviceImei = DeviceType.COOKER.getmCode();
					}
					if (securityImageType.getCode().equals(SecurityImageType.SCENE_SITUATION_HEATER_FRONT.getCode())) {

						deviceImei = DeviceType.HEATER.getmCode();
					}
					if (securityImageType.getCode().equals(SecurityImageType.SCENE_SITUATION_HEATING_FURNACE_FRONT.getCode())) {

						deviceImei = DeviceType.HEATING_FURNACE.getmCode();
					}
					if (securityImageType.getCode().equals(SecurityImageType.SCENE_SITUATION_ALARM.getCode())) {

						deviceImei = DeviceType.ALARM.getmCode();
						// The alarm slot is the only device slot marked as not required.
						empSecurityCheckImagePo.setMust(false);
					}

					// Without a work order the equipment check is skipped and the slot is kept.
					if (!TextUtils.isEmpty(deviceImei) && mEmpSvcWorkOrderPo != null) {

						//先看是否存在此设备
						EquipmentInfoPo equipmentInfoPo = new EquipmentInfoPo();
						// The DeviceType code is mapped to an equipment type through
						// BaseApplication's device map before querying this house's equipment.
						equipmentInfoPo.setEquipmentType(BaseApplication.getInstance()
								.getDeiveOrFacility(deviceImei, DeviceMapType.MAP_TYPE_DEVICE.getmCode()));
						equipmentInfoPo.setHousePropertyId(mEmpSvcWorkOrderPo.getHousePropertyId());

						List<EquipmentInfoPo> equipmentInfoPos = mIEquipmentInfoService.findList(equipmentInfoPo);
						// A null or empty result drops the slot and shrinks the cap.
						if (equipmentInfoPos == null || equipmentInfoPos.size() == 0) {

							maxCount = maxCount - 1;
							continue;
						}
					}
				}

				empSecurityCheckImagePo.setCamera(true);
				empSecurityCheckImagePo.setImageRemark(securityImageType.getDescription());
				empSecurityCheckImagePo.setSecondType(securityImageType.getCode());
				// Keyed by code, so each image type yields at most one placeholder.
				empSecurityCheckImageMap.put(securityImageType.getCode(), empSecurityCheckImagePo);
			}
		}

		// A saved record whose second type matches a placeholder removes that placeholder, so a
		// taken photo replaces its empty slot; records with an empty second type remove nothing.
		if (empSecurityCheckImagePoList != null && empSecurityCheckImagePoList.size() > 0) {
			for (EmpSecurityCheckImagePo empSecurityCheckImagePo : empSecurityCheckImagePoList) {
				if (!TextUtils.isEmpty(empSecurityCheckImagePo.getSecondType())) {
					if (empSecurityCheckImageMap.get(empSecurityCheckImagePo.getSecondType()) != null) {
						empSecurityCheckImageMap.remove(empSecurityCheckImagePo.getSecondType());
					}

				}
			}
		}

		// The map's iteration order is not fixed; the sort below sets the final order.
		empSecurityCheckImagePoList.addAll(empSecurityCheckImageMap.values());

		if (empSecurityCheckImagePoList.size() < maxCount) {
			EmpSecurityCheckImagePo empSecurityCheckImagePo = new EmpSecurityCheckImagePo();
			empSecurityCheckImagePo.setCamera(true);
			empSecurityCheckImagePo.setImageRemark(SecurityImageType.OTHER.getDescription());
			empSecurityCheckImagePo.setSecondType(SecurityImageType.OTHER.getCode());
			empSecurityCheckImagePoList.add(empSecurityCheckImagePo);
		}

		// Relies on the natural ordering of EmpSecurityCheckImagePo.
		Collections.sort(empSecurityCheckImagePoList);

		return empSecurityCheckImagePoList;
	}

    /**
     * 压缩图片并提交AI识别
     *
     * @param filePath 图片存储路径
     * @param secondType 图片类型
     */
    public void uploadImage(String filePath,String secondType) {
        //识别功能关闭时直接返回
        if(mPhotoType == 1 ){
            //燃气表 识别开关
            if( BaseApplication.getInstance().getUserBean().meterCheckFlag != 1  ){
                // Photo type 1 is only sent when the user's meter-check flag is 1.
                return;
            }
        }else if( BaseApplication.getInstance().getUserBean().photoClassificationAIHiddenDanger != 1  ){
            // Every other photo type needs the hidden-danger classification AI flag to equal 1.
            return;
        }
        // An empty scene code means no request is sent, although compression below still runs.
        String scene = getImageSecenCode(secondType);

        File compressFile = null;
        try {
            // A compression failure is printed and leaves compressFile null, which skips the
            // upload.
            String conpress_path = PictureUtil.getCompressPath(filePath,"",null,4000);
            compressFile = new File(conpress_path);
        }catch (Exception e){
            e.printStackTrace();
        }

        // The order type must be present because it is unboxed below and decides which id
        // getOrderId returns.
        if(mEmpSvcWorkOrderPo ==null || mEmpSvcWorkOrderPo.getOrderType() ==null){
            return;
        }
        if(!TextUtils.isEmpty(scene) && compressFile != null && compressFile.exists()){

            // The current time in milliseconds is the request tag; it is stored against the path
            // before the request is sent.
            String page_name = System.currentTimeMillis() + "";
            mAiImageList.put(filePath,page_name);
            int orderType = mEmpSvcWorkOrderPo.getOrderType();

            // Photo type 1 uses imageRecognize; all other photo types use recognize with the same
            // arguments.
            if(mPhotoType==1){
                HttpRequestHelper.getInstance().imageRecognize(BaseApplication.getInstance().conActivity, TAG, compressFile,getOrderId(),
                        orderType+"", scene, page_name, null);
            }else {
                HttpRequestHelper.getInstance().recognize(BaseApplication.getInstance().conActivity, TAG, compressFile,
                        getOrderId(),orderType+"", scene, page_name, null);
            }
        }
    }

    /**
     * Returns a scene code only for the whole-kitchen slot under photo type 2, for five scene
     * slots under photo type 6, and for any slot under photo type 1; anything else returns an
     * empty string. Example: photo type 6 with SCENE_SITUATION_ALARM returns an empty string, so
     * alarm photos are never sent.
     */
    private String getImageSecenCode(String secondType){
        //根据图片类型，返回识别码
        if (mPhotoType == 2 &&
                SecurityImageType.SCENE_WHOLE_KITCHEN.getCode().equals(secondType)) {
            return "001";
        }
        if (mPhotoType == 6 &&
                SecurityImageType.SCENE_SITUATION_STOVE.getCode().equals(secondType)) {
            return "002";
        }
        if (mPhotoType == 6 &&
                SecurityImageType.SCENE_SITUATION_STOVE_HOSE_JOINT.getCode().equals(secondType)) {
            return "003";
        }
        if (mPhotoType == 6 &&
                SecurityImageType.SCENE_SITUATION_HEATER_FRONT.getCode().equals(secondType)) {
            return "004";
        }
        if (mPhotoType == 6 &&
                SecurityImageType.SCENE_SITUATION_HEATING_FURNACE_FRONT.getCode().equals(secondType)) {
            return "005";
        }
        if (mPhotoType == 6 &&
                SecurityImageType.SCENE_SITUATION_RUBBER_HOSE_JOINT.getCode().equals(secondType)) {
            return "006";
        }
        if(mPhotoType== 1){
            return "008";
        }
        return "";
    }

    /**
     * 工单类型为1时取工单ID，否则取任务明细ID
     */
    private String getOrderId(){
        // Both ids are unboxed with intValue, so the chosen id must be non-null.
        return  mEmpSvcWorkOrderPo.getOrderType().intValue() == 1 ?
                mEmpSvcWorkOrderPo.getWorkOrderId().intValue()+"" : mEmpSvcWorkOrderPo.getUserLevelTaskDetailId().intValue()+"";
    }

}
