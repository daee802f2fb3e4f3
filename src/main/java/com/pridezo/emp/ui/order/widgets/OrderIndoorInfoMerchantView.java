/*
 * Builds the merchant indoor-info section of an order page with three photo grids: gas meter
 * (photo type 1), site panorama (type 2) and site situation (type 6), each backed by a lazily
 * created picture adapter. Each refresh method merges the saved images for its type with
 * placeholder slots for required shots not yet taken, plus an optional OTHER slot, then sorts the
 * list and loads it into the grid. Adapter callbacks set photoType and mImageSecondType, which
 * openAct and getAiIntentData read later to start the gallery or camera screen. getSubmitOrderHint
 * inspects the adapters' lists and returns a blocking message, or an empty string when nothing is
 * missing.
 */
package com.pridezo.emp.ui.order.widgets;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.houseinfo.impl.EquipmentInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IEquipmentInfoService;
import com.pridezo.dataaccess.basedata.domain.EquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.OutdoorWallWatchImgPo;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.dataaccess.enums.SecurityImageType;
import com.pridezo.dataaccess.order.domain.EmpSecurityCheckImagePo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.PicturesMerchantAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.order.securitycheck.GalleryCheckPhotoMerchantActivity;
import com.pridezo.emp.ui.order.securitycheck.SecurityExampleImageActivity;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.camera.ui.AiCameraActivity;
import com.pridezo.emp.widgets.recyclerview.RecyclerViewGridLayoutDivider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//商户版户内基本情况
public class OrderIndoorInfoMerchantView extends OrderIndoorInfoBaseView implements View.OnClickListener {

    /**
     * These adapters stay null until the matching refresh method runs; the must-show setters and
     * getSubmitOrderHint dereference them without checks.
     */
    private PicturesMerchantAdapter adapterGasMeter;
    private PicturesMerchantAdapter adapterSitePhotos;
    private PicturesMerchantAdapter adapterSituationPhotos;
    private ViewHolder mHolder;
    /**
     * Holds the second type of the slot whose add button was pressed last; it is sent to the
     * camera and gallery screens and compared with OTHER to pick the custom camera.
     */
    private String mImageSecondType;
    private IEquipmentInfoService mIEquipmentInfoService;


    public OrderIndoorInfoMerchantView(BaseActivity context, ViewGroup mParentLayout) {
        super(context, mParentLayout);
    }

    public OrderIndoorInfoMerchantView(BaseFragment context, ViewGroup mParentLayout) {
        super(context, mParentLayout);
    }


    /**
     * Inflates the layout, binds the holder, wires the three section headers to onClick and sets
     * up three vertical grids of four columns with a spacing of 10. Nested scrolling is turned off
     * on each grid so the enclosing scroll container handles scrolling. No adapters are attached
     * here; the refresh methods attach them.
     */
    @Override
    protected View getChildView() {
        LayoutInflater inflate = LayoutInflater.from(mContext);
        View childView;
        if(inflate instanceof LayoutInflater){
            childView = XMLParseInstrumentation.inflate(inflate,R.layout.include_indoor_info_merchant,null);
        }else{
            childView = inflate.inflate(R.layout.include_indoor_info_merchant,null);
        }
        mHolder = new ViewHolder(childView);
        mHolder.llayout_gas.setOnClickListener(this);
        mHolder.llayout_site_photos.setOnClickListener(this);
        mHolder.llayout_situation_photos.setOnClickListener(this);
        // The service is fetched here, so getEquimentList works only after the child view has been
        // built.
        mIEquipmentInfoService=(IEquipmentInfoService)ServiceFactory.getService(EquipmentInfoServiceImpl.class);
        // 燃气表
        GridLayoutManager gasMeterManager = new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false);
        RecyclerViewGridLayoutDivider gasMeterDivider = new RecyclerViewGridLayoutDivider(10);
        mHolder.gvGasMeter.setLayoutManager(gasMeterManager);
        mHolder.gvGasMeter.addItemDecoration(gasMeterDivider);
        mHolder.gvGasMeter.setNestedScrollingEnabled(false);

        // 现场全景
        GridLayoutManager sitePhotosManager = new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false);
        RecyclerViewGridLayoutDivider sitePhotosDivider = new RecyclerViewGridLayoutDivider(10);
        mHolder.gvSitePhotos.setLayoutManager(sitePhotosManager);
        mHolder.gvSitePhotos.addItemDecoration(sitePhotosDivider);
        mHolder.gvSitePhotos.setNestedScrollingEnabled(false);

        // 现场情况
        GridLayoutManager situationManager = new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false);
        RecyclerViewGridLayoutDivider situationDivider = new RecyclerViewGridLayoutDivider(10);
        mHolder.gvSituationPhotos.setLayoutManager(situationManager);
        mHolder.gvSituationPhotos.addItemDecoration(situationDivider);
        mHolder.gvSituationPhotos.setNestedScrollingEnabled(false);
        return childView;
    }

    /**
     * Toggles the required marker on the situation slots; refreshSitutionPhotosData must have
     * created the adapter first.
     */
    @Override
    public void setSituationMustShowAndHide(boolean isShow) {
        adapterSituationPhotos.setShowMust(isShow);
        adapterSituationPhotos.notifyDataSetChanged();
    }



    /**
     * Needs refreshGasMeterData to have created the adapter before this is called.
     */
    @Override
    protected void setGasMeterMust(boolean mustShow) {
        adapterGasMeter.setShowMust(mustShow);
        adapterGasMeter.notifyDataSetChanged();
    }

    /**
     * Redraws only when isReshImgData is already true, then sets that flag. A call made while the
     * flag is false updates the adapter without a redraw, and every later call redraws.
     */
    @Override
    protected void setSiteMust(boolean mustShow) {
        adapterSitePhotos.setShowMust(mustShow);
        if (isReshImgData) {
            adapterSitePhotos.notifyDataSetChanged();
        }
        isReshImgData = true;
    }

    /**
     * Returns the gas-meter adapter's image count, whatever the argument is.
     */
    @Override
    protected int getChildAlreadyImageSize(int anInt) {
        return adapterGasMeter.getImageSize();
    }

    /**
     * Adds to the adapter's OTHER-image count the number of fixed types its refresh method builds
     * placeholders for: 2 for gas meter, 1 for panorama and 6 for situation; any other type gives
     * 0. For example, three OTHER gas-meter photos give 5.
     */
    @Override
    protected int getOtherImgSize(int i) {
        int size = 0;
        switch (i) {
            case 1:
                size = adapterGasMeter.getOtherImageSize() + 2;
                break;
            case 2:
                size = adapterSitePhotos.getOtherImageSize() + 1;
                break;
            case 6:
                size = adapterSituationPhotos.getOtherImageSize() + 6;
                break;
            default:
                break;
        }
        return size;
    }


    /**
     * Rebuilds the panorama grid from the saved type-2 images. It adds a required whole-kitchen
     * placeholder unless such an image is already saved, and an OTHER placeholder while room
     * remains.
     */
    @Override
    public void refreshSitePhotosData() {
        initSitePhotosAdapter();
        EmpSecurityCheckImagePo siteWholeProPo = new EmpSecurityCheckImagePo();
        siteWholeProPo.setCamera(true);
        siteWholeProPo.setSecondType(SecurityImageType.SCENE_WHOLE_KITCHEN.getCode());
        siteWholeProPo.setImageRemark(SecurityImageType.SCENE_WHOLE_KITCHEN.getDescription());
        siteWholeProPo.setMust(true);
        EmpSecurityCheckImagePo otherPo = new EmpSecurityCheckImagePo();
        otherPo.setCamera(true);
        otherPo.setSecondType(SecurityImageType.OTHER.getCode());
        otherPo.setImageRemark(SecurityImageType.OTHER.getDescription());

        List<EmpSecurityCheckImagePo> data = getEmpSecurityCheckImagePos(2);
        if (data != null && data.size() > 0) {
            for (EmpSecurityCheckImagePo po : data) {
                if (SecurityImageType.SCENE_WHOLE_KITCHEN.getCode().equals(po.getSecondType()))
                    siteWholeProPo = null;
            }
        } else {
            data = new ArrayList<>();
        }
        // Placeholders are added only below maxImgSize, and the OTHER slot is checked again after
        // the kitchen slot. For example, with maxImgSize 9, eight saved images and no kitchen
        // photo, the kitchen slot becomes the ninth item and no OTHER slot is added.
        if (null == data || data.size() < maxImgSize) {
            if (siteWholeProPo != null) {
                data.add(siteWholeProPo);
            }
            if (data.size() < maxImgSize) {
                data.add(otherPo);
            }
        }
        // Sorts by the image items' own ordering; clearListNotify followed by addListBottom then
        // replaces the grid's contents.
        Collections.sort(data);
        adapterSitePhotos.clearListNotify();
        adapterSitePhotos.addListBottom(data);
    }

    /**
     * Rebuilds the situation grid from the saved type-6 images and from required placeholders
     * chosen by the appliances recorded for the house.
     */
    @Override
    public void refreshSitutionPhotosData() {
        initSituationPhotosAdapter();
        // max starts at maxImgSize and loses one for each absent appliance (two for the cooker);
        // it limits only whether the OTHER slot is added. For example, with maxImgSize 9 and only
        // a heater recorded, max is 9 - 2 - 1 - 1 = 5.
        int max = 0+maxImgSize;
        // 厨房已装电磁炉/灶具 + 电热水器+LPG供暖炉+橡胶软管简易检测+报警器+其他
        EmpSecurityCheckImagePo caseThePo = null;
        EmpSecurityCheckImagePo caseThe2Po = null;
        List<EquipmentInfoPo> equipmentCook = getEquimentList(DeviceType.COOKER.getmCode());
        if(equipmentCook!=null&&equipmentCook.size()>0){
            caseThePo = new EmpSecurityCheckImagePo();
            caseThePo.setCamera(true);
            caseThePo.setMust(true);
            caseThePo.setSecondType(SecurityImageType.SCENE_SITUATION_STOVE.getCode());
            caseThePo.setImageRemark(SecurityImageType.SCENE_SITUATION_STOVE.getDescription());
            caseThe2Po = new EmpSecurityCheckImagePo();
            caseThe2Po.setCamera(true);
            caseThe2Po.setMust(true);
            caseThe2Po.setSecondType(SecurityImageType.SCENE_SITUATION_STOVE_HOSE_JOINT.getCode());
            caseThe2Po.setImageRemark(SecurityImageType.SCENE_SITUATION_STOVE_HOSE_JOINT.getDescription());
        }else{
            max-=2;
        }
        EmpSecurityCheckImagePo caseFivePo = null;
        List<EquipmentInfoPo> equipmentWhater = getEquimentList(DeviceType.HEATER.getmCode());
        if(equipmentWhater.size()>0){
            caseFivePo = new EmpSecurityCheckImagePo();
            caseFivePo.setCamera(true);
            caseFivePo.setMust(true);
            caseFivePo.setSecondType(SecurityImageType.SCENE_SITUATION_HEATER_FRONT.getCode());
            caseFivePo.setImageRemark(SecurityImageType.SCENE_SITUATION_HEATER_FRONT.getDescription());
        }else{
            max-=1;
        }
        EmpSecurityCheckImagePo caseSixPo = null;
        List<EquipmentInfoPo> equipmentLpg = getEquimentList(DeviceType.HEATING_FURNACE.getmCode());
        if(equipmentLpg.size()>0){
            caseSixPo = new EmpSecurityCheckImagePo();
            caseSixPo.setCamera(true);
            caseSixPo.setMust(true);
            caseSixPo.setSecondType(SecurityImageType.SCENE_SITUATION_HEATING_FURNACE_FRONT.getCode());
            caseSixPo.setImageRemark(SecurityImageType.SCENE_SITUATION_HEATING_FURNACE_FRONT.getDescription());
            caseSixPo.setMust(true);
        }else{
            max-=1;
        }
        // The rubber-hose-joint slot is built and marked required whether or not any appliance is
        // recorded.
        EmpSecurityCheckImagePo caseSevenPo = new EmpSecurityCheckImagePo();
        caseSevenPo.setCamera(true);
        caseSevenPo.setSecondType(SecurityImageType.SCENE_SITUATION_RUBBER_HOSE_JOINT.getCode());
        caseSevenPo.setImageRemark(SecurityImageType.SCENE_SITUATION_RUBBER_HOSE_JOINT.getDescription());
        caseSevenPo.setMust(true);

        // When the alarm slot is built, it is not marked required.
        EmpSecurityCheckImagePo caseEightPo = null;
        List<EquipmentInfoPo> equipmentAlarm = getEquimentList(DeviceType.ALARM.getmCode());
        if(equipmentAlarm.size()>0){
            caseEightPo = new EmpSecurityCheckImagePo();
            caseEightPo.setCamera(true);
            caseEightPo.setSecondType(SecurityImageType.SCENE_SITUATION_ALARM.getCode());
            caseEightPo.setImageRemark(SecurityImageType.SCENE_SITUATION_ALARM.getDescription());
        }else{
            max-=1;
        }
        EmpSecurityCheckImagePo otherPo = new EmpSecurityCheckImagePo();
        otherPo.setCamera(true);
        otherPo.setSecondType(SecurityImageType.OTHER.getCode());
        otherPo.setImageRemark(SecurityImageType.OTHER.getDescription());
        List<EmpSecurityCheckImagePo> data = getEmpSecurityCheckImagePos(6);
        if (data != null && data.size() > 0) {
            // A saved image of any fixed type removes that type's placeholder, so each required
            // shot shows either as a photo or as one empty slot.
            for (EmpSecurityCheckImagePo po : data) {
                if (SecurityImageType.SCENE_SITUATION_STOVE.getCode().equals(po.getSecondType()))
                    caseThePo = null;
                else if (SecurityImageType.SCENE_SITUATION_STOVE_HOSE_JOINT.getCode().equals(po.getSecondType()))
                    caseThe2Po = null;
                else if (SecurityImageType.SCENE_SITUATION_HEATER_FRONT.getCode().equals(po.getSecondType()))
                    caseFivePo = null;
                else if (SecurityImageType.SCENE_SITUATION_HEATING_FURNACE_FRONT.getCode().equals(po.getSecondType()))
                    caseSixPo = null;
                else if (SecurityImageType.SCENE_SITUATION_RUBBER_HOSE_JOINT.getCode().equals(po.getSecondType()))
                    caseSevenPo = null;
                else if (SecurityImageType.SCENE_SITUATION_ALARM.getCode().equals(po.getSecondType()))
                    caseEightPo = null;

            }
        } else {
            data = new ArrayList<>();
        }
        // Placeholders go in only while the saved list is below maxImgSize, while the OTHER slot
        // uses the appliance-adjusted max instead.
        if (null == data || data.size() < maxImgSize) {
            if (caseThePo != null) {
                data.add(caseThePo);
            }
            if (caseThe2Po != null) {
                data.add(caseThe2Po);
            }
            if (caseFivePo != null) {
                data.add(caseFivePo);
            }
            if (caseSixPo != null) {
                data.add(caseSixPo);
            }
            if (caseSevenPo != null) {
                data.add(caseSevenPo);
            }
            if (caseEightPo != null) {
                data.add(caseEightPo);
            }

            if (data.size() < max) {
                data.add(otherPo);
            }
        }
        Collections.sort(data);
        adapterSituationPhotos.clearListNotify();
        adapterSituationPhotos.addListBottom(data);
    }
    /**
     * Maps a device code to the stored equipment type through the application's device mapping,
     * then queries equipment of that type for the current house. Callers treat a non-empty result
     * as the appliance being present.
     */
    private List<EquipmentInfoPo> getEquimentList(String code){
        EquipmentInfoPo equipmentInfoPo = new EquipmentInfoPo();
        String deviceType = BaseApplication.getInstance().getDeiveOrFacility(code, DeviceMapType.MAP_TYPE_DEVICE.getmCode());
        equipmentInfoPo.setEquipmentType(deviceType);
        equipmentInfoPo.setHousePropertyId(mData.houseId);
        return mIEquipmentInfoService.findList(equipmentInfoPo);
    }
    /**
     * Follows the same pattern as the panorama grid, with two required placeholders, the full
     * meter front and the protection card, each dropped once a saved image of its type exists.
     */
    @Override
    public void refreshGasMeterData() {
        initGasMeterAdapter();
        EmpSecurityCheckImagePo frontPo = new EmpSecurityCheckImagePo();
        frontPo.setCamera(true);
        frontPo.setSecondType(SecurityImageType.GAS_METER_FRONT_ALL.getCode());
        frontPo.setImageRemark(SecurityImageType.GAS_METER_FRONT_ALL.getDescription());
        frontPo.setMust(true);
        EmpSecurityCheckImagePo protectionPo = new EmpSecurityCheckImagePo();
        protectionPo.setCamera(true);
        protectionPo.setSecondType(SecurityImageType.GAS_METER_PROTECTION_CARD.getCode());
        protectionPo.setImageRemark(SecurityImageType.GAS_METER_PROTECTION_CARD.getDescription());
        protectionPo.setMust(true);
        EmpSecurityCheckImagePo otherPo = new EmpSecurityCheckImagePo();
        otherPo.setCamera(true);
        otherPo.setSecondType(SecurityImageType.OTHER.getCode());
        otherPo.setImageRemark(SecurityImageType.OTHER.getDescription());
        List<EmpSecurityCheckImagePo> data = getEmpSecurityCheckImagePos(1);
        if (data != null && data.size() > 0) {
            for (EmpSecurityCheckImagePo po : data) {
                if (SecurityImageType.GAS_METER_FRONT_ALL.getCode().equals(po.getSecondType()))
                    frontPo = null;
                else if (SecurityImageType.GAS_METER_PROTECTION_CARD.getCode().equals(po.getSecondType()))
                    protectionPo = null;
            }
        } else {
            data = new ArrayList<>();
        }
        if (null == data || data.size() < maxImgSize) {
            if (frontPo != null) {
                data.add(frontPo);
            }
            if (protectionPo != null) {
                data.add(protectionPo);
            }
            // Both required slots pass the single below-maxImgSize check together. For example,
            // with maxImgSize 9, eight saved images and both required slots missing, the list ends
            // at 10 items and no OTHER slot is added.
            if (data.size() < maxImgSize) {
                data.add(otherPo);
            }
        }
        Collections.sort(data);
        adapterGasMeter.clearListNotify();
        adapterGasMeter.addListBottom(data);
    }

    /**
     * Runs after photos are chosen. For an OTHER situation shot, every returned path goes to the
     * gallery screen; otherwise only the base class's mImagePath is passed.
     */
    @Override
    public void openGalleryCheckPhotoActivity(Intent data) {
        //相册之后 判断如果是其他，截取所有照片
        if (6 == photoType && mImageSecondType == SecurityImageType.OTHER.getCode()) {
            openAct(null, null, data.getStringArrayListExtra(AiCameraActivity.ABSOLUTE_PATHS));
        } else {
            openAct(null, mImagePath, null);
        }
    }

    /**
     * Returns the first missing-photo message, or an empty string. The gas-meter and panorama
     * checks run only when boo is true or the work order's security-check flag equals 1; the
     * situation check runs when no earlier hint is set and its required markers are shown.
     */
    @Override
    public String getSubmitOrderHint(boolean boo) {
        boolean isMustSecurity = boo;
        if (!isMustSecurity) {
            if (mData.empSvcWorkOrderPo.getSecurityCheckFlag() != null && mData.empSvcWorkOrderPo.getSecurityCheckFlag() == 1) {
                isMustSecurity = true;
            }
        }

        String hint = "";
        if (isMustSecurity) {
            // 燃气表，占位项（isCamera）视为未拍摄
            if (adapterGasMeter.isShowMust()) {

                // Reads positions 0 and 1, relying on the order left by the sort in
                // refreshGasMeterData, so the list must hold at least two entries.
                String secondTypeOne = adapterGasMeter.getList().get(0).isCamera()?
                        null:adapterGasMeter.getList().get(0).getSecondType();
                hint = !SecurityImageType.GAS_METER_FRONT_ALL.getCode().equals(secondTypeOne) ?
                        "请维护燃气表信息":"";

                if(TextUtils.isEmpty(hint)){
                    String secondTypeTwo = adapterGasMeter.getList().get(1).isCamera()?
                            null:adapterGasMeter.getList().get(1).getSecondType();
                    hint = !SecurityImageType.GAS_METER_PROTECTION_CARD.getCode().equals(secondTypeTwo)?
                            "请维护燃气表信息":"";
                }

            }

            if (TextUtils.isEmpty(hint)) {
                // The panorama check looks only at position 0 of its list.
                String secondTypeTwo = adapterSitePhotos.getList().get(0).isCamera()?
                        null:adapterSitePhotos.getList().get(0).getSecondType();
                hint = !SecurityImageType.SCENE_WHOLE_KITCHEN.getCode().equals(secondTypeTwo) ?
                        "请维护现场全景照片信息" : "";
            }
        }
        if (TextUtils.isEmpty(hint) && adapterSituationPhotos.isShowMust()) {
            //列表有哪些总的集合，橡胶软管始终必拍
            int max = 1 ;
            // Counts the required situation shots from the appliances: 1 for the rubber hose, 3
            // with a cooker, plus 1 each for a heater and a heating furnace. Each taken photo of
            // one of those five types lowers the count, and two photos of one type both count;
            // alarm and OTHER photos never do. For example, a cooker and a heater give 4, and
            // taken stove, stove-hose and rubber-hose photos leave 1, so the hint is returned.
            List<EquipmentInfoPo> equipmentCook = getEquimentList(DeviceType.COOKER.getmCode());
            if(equipmentCook!=null&&equipmentCook.size()>0){
               max=3;
            }
            List<EquipmentInfoPo> equipmentWhater = getEquimentList(DeviceType.HEATER.getmCode());
            if(equipmentWhater!=null&&equipmentWhater.size()>0){
                max=max+1;
            }
            List<EquipmentInfoPo> equipmentHsl = getEquimentList(DeviceType.HEATING_FURNACE.getmCode());
            if(equipmentHsl!=null&&equipmentHsl.size()>0){
                max=max+1;
            }
            List<EmpSecurityCheckImagePo> list = adapterSituationPhotos.getList();
            for(EmpSecurityCheckImagePo data:list){
                if(!data.isCamera()){
                    if(data.getSecondType().equals(SecurityImageType.SCENE_SITUATION_STOVE.getCode()) ||
                            data.getSecondType().equals(SecurityImageType.SCENE_SITUATION_STOVE_HOSE_JOINT.getCode()) ||
                            data.getSecondType().equals(SecurityImageType.SCENE_SITUATION_HEATER_FRONT.getCode()) ||
                            data.getSecondType().equals(SecurityImageType.SCENE_SITUATION_HEATING_FURNACE_FRONT.getCode()) ||
                            data.getSecondType().equals(SecurityImageType.SCENE_SITUATION_RUBBER_HOSE_JOINT.getCode())){
                        max--;
                    }
                }
            }
            hint = max>0?"请维护现场情况照片信息":"";
        }
        return hint;
    }

    /**
     * Selects the custom camera using the same test that openGalleryCheckPhotoActivity applies to
     * OTHER situation shots.
     */
    @Override
    protected boolean isOpenCustomCamera() {
        return 6 == photoType && mImageSecondType == SecurityImageType.OTHER.getCode();
    }

    /**
     * Starts the gallery check screen with the base security bundle plus this slot's second type;
     * the image id, single path and path list are added only when non-empty. isMust follows the
     * adapter for the current photoType and stays false for any other type.
     */
    private void openAct(String mdefaultImageId, String imagePt, List<String> imgPaths) {
        Bundle bundle = getSecurityBundle();
        bundle.putString("secondType", mImageSecondType);
        if (!TextUtils.isEmpty(mdefaultImageId)) bundle.putString("mdefaultImageId", mdefaultImageId);
        if (!TextUtils.isEmpty(imagePt)) bundle.putString("imagePath", imagePt);
        // The cast needs an ArrayList; the callers in this class pass either a new ArrayList or
        // the list from getStringArrayListExtra.
        if (imgPaths != null && imgPaths.size() > 0) bundle.putStringArrayList("imgPaths", (ArrayList<String>) imgPaths);

        boolean isMust = false;
        if (photoType == 1) {
            isMust = adapterGasMeter.isShowMust();
        } else if (photoType == 2) {
            isMust = adapterSitePhotos.isShowMust();
        } else if (photoType == 6) {
            isMust = adapterSituationPhotos.isShowMust();
        }
        bundle.putBoolean("isMust", isMust);
        Intent intent = new Intent(mContext, GalleryCheckPhotoMerchantActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Packs the same second type and isMust value as openAct into a map for takingPicture.
     */
    private Map<String, Object> getAiIntentData() {
        Map<String, Object> intentData = new HashMap<>();
        intentData.put("secondType", mImageSecondType);
        boolean isMust = false;
        if (photoType == 1) {
            isMust = adapterGasMeter.isShowMust();
        } else if (photoType == 2) {
            isMust = adapterSitePhotos.isShowMust();
        } else if (photoType == 6) {
            isMust = adapterSituationPhotos.isShowMust();
        }
        intentData.put("isMust",isMust);
        return intentData;
    }

    /**
     * Creates the panorama adapter only once; later calls return early, so the grid keeps its
     * adapter and its required flag.
     */
    private void initSitePhotosAdapter() {
        if (adapterSitePhotos != null) {
           return;
        }
        PicturesMerchantAdapter adapter = new PicturesMerchantAdapter(mContext, new PicturesMerchantAdapter.Listener() {
            @Override
            public void clickPicture(int position) {
                photoType = 2;
                // photoType is set before openAct because openAct reads it for isMust; the saved
                // image id is sent as a decimal string.
                openAct("" + adapterSitePhotos.getItem(position).getSecurityCheckImageId().intValue(),null,null);
            }

            @Override
            public void deletePicture(int position) {
                // Deletes the stored image by its id, then rebuilds the grid so that a removed
                // required photo shows again as a placeholder.
                securityCheckNewService.deleteSecurityCheckIamge("" + adapterSitePhotos.getItem(position).getSecurityCheckImageId().intValue());
                refreshSitePhotosData();
            }

            @Override
            public void takingPictures(String secondType) {
                // Logs a click event for the panorama add button, then stores the slot's second
                // type before the camera opens with request code 10077.
                ZhuGeControl.getInstance().eventData("订单详情页", "户内基本情况", "加号",
                        "现场全景","B_APP_SVR_ORDER_INDOORMSG_PLUS_PANORAMA", "否", "页面点击",orderType_zg, workOrderId+"");
                mImageSecondType = secondType;
                Map<String, Object> intentData = getAiIntentData();
                takingPicture(2,10077,intentData);
            }
        });
        // The photo type set on the adapter matches the photoType that its callbacks assign.
        adapter.setPhotoType(2);
        if (adapterSitePhotos != null) {
            adapter.setShowMust(adapterSitePhotos.isShowMust());
        }
        adapterSitePhotos = adapter;
        mHolder.gvSitePhotos.setAdapter(adapterSitePhotos);
    }

    /**
     * Sets up the situation grid once in the same way, using photoType 6 and request code 10080.
     */
    private void initSituationPhotosAdapter() {
        if (adapterSituationPhotos != null) {
            return;
        }
        PicturesMerchantAdapter adapter = new PicturesMerchantAdapter(mContext, new PicturesMerchantAdapter.Listener() {
            @Override
            public void clickPicture(int position) {
                photoType = 6;
                openAct("" + adapterSituationPhotos.getItem(position).getSecurityCheckImageId().intValue(),null,null);
            }

            @Override
            public void deletePicture(int position) {
                securityCheckNewService.deleteSecurityCheckIamge("" + adapterSituationPhotos.getItem(position).getSecurityCheckImageId().intValue());
                refreshSitutionPhotosData();
            }

            @Override
            public void takingPictures(String secondType) {
                ZhuGeControl.getInstance().eventData("订单详情页", "户内基本情况", "加号",
                        "现场情况","B_APP_SVR_ORDER_INDOORMSG_PLUS_SITUATION", "否", "页面点击",orderType_zg, workOrderId+"");
                mImageSecondType = secondType;
                Map<String, Object> intentData = getAiIntentData();
                takingPicture(6,10080,intentData);
            }
        });
        adapter.setPhotoType(6);
        if (adapterSituationPhotos != null) {
            adapter.setShowMust(adapterSituationPhotos.isShowMust());
        }
        adapterSituationPhotos = adapter;
        mHolder.gvSituationPhotos.setAdapter(adapterSituationPhotos);
    }

    /**
     * Sets up the gas-meter grid once in the same way, with photoType 1 and request code 10076,
     * and adds an offer to reuse outdoor meter photos.
     */
    private void initGasMeterAdapter() {
        if (adapterGasMeter != null) {
           return;
        }
        PicturesMerchantAdapter adapter = new PicturesMerchantAdapter(mContext, new PicturesMerchantAdapter.Listener() {
            @Override
            public void clickPicture(int position) {
                photoType = 1;
                openAct("" + adapterGasMeter.getItem(position).getSecurityCheckImageId().intValue(),null,null);
            }

            @Override
            public void deletePicture(int position) {
                securityCheckNewService.deleteSecurityCheckIamge("" + adapterGasMeter.getItem(position).getSecurityCheckImageId().intValue());
                refreshGasMeterData();
            }

            @Override
            public void takingPictures(String secondType) {
                ZhuGeControl.getInstance().eventData("订单详情页", "户内基本情况", "加号",
                        "燃气表","B_APP_SVR_ORDER_INDOORMSG_PLUS_GASMETER", "否", "页面点击",orderType_zg, workOrderId+"");
                mImageSecondType = secondType;
                final ArrayList<String> strings = new ArrayList<>();
                // Collects the image paths saved for the house's outdoor wall meters; strings is
                // final so the dialog callback can pass it on.
                List<OutdoorWallWatchImgPo> outdoorWallWatchImgPos = mOutDMasterScreenService.findOutDoorsImag(mData.houseId);
                if (outdoorWallWatchImgPos != null && outdoorWallWatchImgPos.size() > 0) {
                    for (OutdoorWallWatchImgPo po : outdoorWallWatchImgPos) {
                        strings.add(po.getImagePath());
                    }
                }
                // The reuse dialog appears only when main data is present, at least one outdoor
                // path exists and no gas-meter image is saved yet. Cancelling opens the camera
                // without the intent data map; confirming sends the paths to the gallery screen.
                if (hasMainData() && strings.size() > 0 && getAlreadyImageSize(1) == 0) {
                    MyDialog.dialog2Btn(mContext, "识别到有待使用的燃气表照片，是否使用该照片？", "取消", "确定", new MyDialog.Dialog2Listener() {
                        @Override
                        public void leftOnclick() {
                            takingPicture(1,10076);
                        }
                        @Override
                        public void rightOnclick() {
                            // Sets photoType so that openAct picks the gas-meter required flag.
                            photoType = 1;
                            openAct(null, null, strings);
                        }
                        @Override
                        public void dismiss() {

                        }
                    });
                } else {
                    Map<String, Object> intentData = getAiIntentData();
                    takingPicture(1,10076,intentData);
                }
            }
        });
        adapter.setPhotoType(1);
        if (adapterGasMeter != null) {
            adapter.setShowMust(adapterGasMeter.isShowMust());
        }
        adapterGasMeter = adapter;
        mHolder.gvGasMeter.setAdapter(adapterGasMeter);
    }

    /**
     * Each of the three section headers opens the example-image screen for its photo type; any
     * other id does nothing.
     */
    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, OrderIndoorInfoMerchantView.class);
        switch (v.getId()) {
            case R.id.llayout_gas: // 燃气表
                openExampleImage(1);
                break;
            case R.id.llayout_site_photos: // 现场全景
                openExampleImage(2);
                break;
            case R.id.llayout_situation_photos: // 现场情况
                openExampleImage(6);
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    /**
     * Only the photo type is passed to the example-image screen.
     */
    private void openExampleImage(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("photoType", type);
        Intent intent = new Intent(mContext, SecurityExampleImageActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Holds the three section headers and their grids; ButterKnife fills these fields through the
     * generated binding class when the holder is constructed.
     */
    static class ViewHolder {
        @BindView(R.id.llayout_gas)
        LinearLayout llayout_gas;
        @BindView(R.id.gvGasMeter)
        RecyclerView gvGasMeter;
        @BindView(R.id.llayout_site_photos)
        LinearLayout llayout_site_photos;
        @BindView(R.id.gvSitePhotos)
        RecyclerView gvSitePhotos;
        @BindView(R.id.llayout_situation_photos)
        LinearLayout llayout_situation_photos;
        @BindView(R.id.gvSituationPhotos)
        RecyclerView gvSituationPhotos;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
