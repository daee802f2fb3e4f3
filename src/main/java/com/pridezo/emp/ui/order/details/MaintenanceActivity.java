/*
 * Lets the user mark a service item or a material as in-warranty, out-of-warranty charged or
 * out-of-warranty free, and pick a maintenance channel supplier; for service items it also saves
 * certificate images. initByBundle reads ids and the item or material from the extras.
 * initViewsAndEvents loads the channel list through IMaintenanceService, restores any stored
 * channel and mark, and reloads stored images. maintenanceStatus and selectedPosition hold the
 * current choice. onConfirm saves that choice on a background thread and returns it to the caller
 * together with the row positions.
 */
package com.pridezo.emp.ui.order.details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridezo.bussinesslogic.order.impl.MaintenanceServiceImpl;
import com.pridezo.bussinesslogic.order.service.IMaintenanceService;
import com.pridezo.dataaccess.basedata.domain.SvcInsuranceCertificatePo;
import com.pridezo.dataaccess.basedata.domain.SvcMaintenanceChannelSupplierPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.enums.MaintenanceStatus;
import com.pridezo.dataaccess.enums.SpecialMaterialFlag;
import com.pridezo.dataaccess.material.domain.EmpSampleMaterialBean;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.manager.ThreadManager;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.enums.MaintenanceType;
import com.pridezo.emp.ui.order.base.BaseIncrementActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.widgets.MyPopuwindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *  服务项目 维护标记
 *
 */
public class MaintenanceActivity extends BaseIncrementActivity {

    @BindView(R.id.tv_in_maintenance)
    TextView tv_in_maintenance;

    @BindView(R.id.tv_out_maintenance)
    TextView tv_out_maintenance;

    @BindView(R.id.tv_out_not_charge_maintenance)
    TextView tv_out_not_charge_maintenance;

    @BindView(R.id.tv_select_channel)
    TextView tv_select_channel;

    @BindView(R.id.btn_confirm)
    Button btn_confirm;

    /**
     * Service item from the "orderServiceItem" extra; in SERVICE_ITEM mode it supplies the
     * previous channel id and insurance mark.
     */
    private SvcOrderServiceItemPo svcOrderServiceItemPo;
    /**
     * Material from the "empSampleMaterialBean" extra; its special material flag decides whether
     * the out-of-warranty-free option is shown, and in MATERIAL mode it supplies the previous
     * channel id and mark.
     */
    private EmpSampleMaterialBean empSampleMaterialBean;
    private int workOrderId;
    private Integer orderServiceItemId;
    /**
     * Id passed to modifyMaterialInsuranceMark when saving in MATERIAL mode.
     */
    private int material_used_id;
    /**
     * Index into maintenanceNameList and maintenanceChannelList, which are filled in step so that
     * one index fits both; -1 means no channel is chosen.
     */
    Integer selectedPosition = -1;
    /**
     * Chosen MaintenanceStatus code; it stays -1 until one of the three options is tapped or
     * restored, and confirm stays disabled while it is -1.
     */
    Integer maintenanceStatus = -1;
    /**
     * Sent back unchanged in the result intent, together with parentPosition.
     */
    Integer position;
    MyPopuwindow myPopupwindow = new MyPopuwindow();
    private List<String> maintenanceNameList;
    private List<SvcMaintenanceChannelSupplierPo> maintenanceChannelList;
    private IMaintenanceService maintenanceService;
    /**
     * MaintenanceType code from the IntentKey.INTENT_TYPE extra; it picks the SERVICE_ITEM or
     * MATERIAL branch in setup, in the lookups and in saving.
     */
    private int intentType;

    @BindView(R.id.vLineInsuranceDesTop)
    View vLineInsuranceDesTop;
    @BindView(R.id.tvInsuranceDes)
    TextView tvInsuranceDes;
    @BindView(R.id.ll_maintenance_mark)
    LinearLayout ll_maintenance_mark;
    /**
     * Channel ids that are left out when the picker lists are built; it is assigned in
     * initViewsAndEvents before initMaintenanceChannelList reads it.
     */
    private List<Integer> maintenanceChannelIds360List;

    int parentPosition;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_maintenance;
    }

    @Override
    protected void initByBundle(Bundle extras) {
        // Bundle.getInt returns 0 for any missing key, so ids that were not passed arrive as 0 and
        // raise no error.
        position = extras.getInt("position");
        parentPosition = extras.getInt("parent_position");
        workOrderId = extras.getInt("order_id");
        orderServiceItemId = extras.getInt("order_service_item_id");
        material_used_id = extras.getInt("material_used_id");
        // Either object may be absent; ifServiceItemOrMaterialExists checks that at least one was
        // passed before stored values are restored.
        svcOrderServiceItemPo = (SvcOrderServiceItemPo) extras.getSerializable("orderServiceItem");
        empSampleMaterialBean = (EmpSampleMaterialBean) extras.getSerializable("empSampleMaterialBean");
        intentType = extras.getInt(IntentKey.INTENT_TYPE);
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        try{
            // Must be assigned before initMaintenanceChannelList runs, because that method filters
            // against it.
            maintenanceChannelIds360List = Arrays.asList(480,479,478);
            setTitleString("维护标记");
            switch (MaintenanceType.getMaintenanceType(intentType)){
                case SERVICE_ITEM://服务项目
                    vLineInsuranceDesTop.setVisibility(View.VISIBLE);
                    tvInsuranceDes.setVisibility(View.VISIBLE);
                    il.setVisibility(View.VISIBLE);
                    tv_out_not_charge_maintenance.setVisibility(View.GONE);
                    break;
                case MATERIAL://材料  气表时才显示“保外不收费”
                    // A missing bean or a null flag gives null here, which falls into the branch
                    // that hides the free option.
                    final Integer specialMaterialFlag = empSampleMaterialBean != null && empSampleMaterialBean.getSpecialMaterialFlag() != null ? empSampleMaterialBean.getSpecialMaterialFlag() : null;
                    if(specialMaterialFlag != null && specialMaterialFlag.intValue() == SpecialMaterialFlag.GAS_METER.code().intValue()){
                        tv_out_not_charge_maintenance.setVisibility(View.VISIBLE);
                    }else
                        tv_out_not_charge_maintenance.setVisibility(View.GONE);
                    vLineInsuranceDesTop.setVisibility(View.GONE);
                    tvInsuranceDes.setVisibility(View.GONE);
                    il.setVisibility(View.GONE);
                    break;
            }
            il.setColumns(5);//布局管理器默认每行展示5
            pickMaxTotal = 5;//上传最大5张
            // Fetches maintenanceService and builds the picker lists; if the supplier list is null
            // or empty it returns true and this method returns at once, skipping restoration and
            // the btnOkStyle call at the end, and maintenanceNameList stays null.
            if(initMaintenanceChannelList())return;
            if (ifServiceItemOrMaterialExists()) {//现有服务维保渠道id
                // An earlier choice is restored only for a positive channel id; null or 0 leaves
                // the channel text and the status untouched.
                final Integer maintenanceChannelId = getMaintenanceChannelId();
                if (maintenanceChannelId != null && maintenanceChannelId > 0) {
                    //渠道商id获取渠道商对象
                    SvcMaintenanceChannelSupplierPo maintenanceChannelSupplierPo = maintenanceService.getSvcMaintenanceChannelSupplierPo(maintenanceChannelId);
                    tv_select_channel.setText(maintenanceChannelSupplierPo.getMaintenanceChannelMark());
                    // indexOf gives -1 when the stored channel's mark was filtered out or is not
                    // in the list, so no supplier is passed when saving.
                    selectedPosition = maintenanceNameList.indexOf(maintenanceChannelSupplierPo.getMaintenanceChannelMark());
                    if (maintenanceChannelSupplierPo.getMaintenanceChannelMark() != null) {
                        // The stored mark is compared with the three status codes; a value that
                        // matches none of them, including the -1 that getInsuranceMark returns for
                        // null, leaves maintenanceStatus unchanged.
                        if (getInsuranceMark().intValue() == MaintenanceStatus.BAO_OUTER.code.intValue()) {
                            setMaintenanceViewStatus(MaintenanceStatus.BAO_OUTER.code);
                        } else if (getInsuranceMark().intValue() == MaintenanceStatus.BAO_INNER.code.intValue()) {
                            setMaintenanceViewStatus(MaintenanceStatus.BAO_INNER.code);
                        } else if(getInsuranceMark().intValue() == MaintenanceStatus.BAO_OUTER_NOT_CHARGE.code.intValue()){
                            setMaintenanceViewStatus(MaintenanceStatus.BAO_OUTER_NOT_CHARGE.code);
                        }
                    }
                }
                //图片回显
                if(intentType== MaintenanceType.SERVICE_ITEM.getCode()){
                    // Only service items carry certificate images; the stored original paths are
                    // collected in list order and handed to addImagesByPaths.
                    final List<SvcInsuranceCertificatePo> svcInsuranceCertificatePoList = maintenanceService.getSvcInsuranceCertificatePoList(orderServiceItemId);
                    if(svcInsuranceCertificatePoList!=null && svcInsuranceCertificatePoList.size()>0){
                        List<String> imagePathList =new ArrayList<>();
                        for(SvcInsuranceCertificatePo svcInsuranceCertificatePo :svcInsuranceCertificatePoList){
                            imagePathList.add(svcInsuranceCertificatePo.getImagePath());
                        }
                        il.addImagesByPaths(imagePathList,false);
                    }
                }
            }
        }catch (Exception e){
            // A failure anywhere in setup is only logged; the screen stays open and btnOkStyle
            // below still runs.
            e.printStackTrace();
        }
        btnOkStyle();
    }

    /**
     * Fetches the service and all channel suppliers, then fills the name list and the supplier
     * list in step, skipping ids found in maintenanceChannelIds360List so that positions match.
     * Returns true only when nothing came back; if every supplier is filtered out it returns false
     * and leaves both lists empty.
     */
    private boolean initMaintenanceChannelList() throws IllegalAccessException, InstantiationException {
        //维保渠道初始化数据
        maintenanceService = (IMaintenanceService) ServiceFactory.getService(MaintenanceServiceImpl.class);
        final List<SvcMaintenanceChannelSupplierPo> maintenanceChannelSupplierPos = maintenanceService.getMaintenanceChannelList();
        if (maintenanceChannelSupplierPos == null || maintenanceChannelSupplierPos.isEmpty()) {
            return true ;
        } else {
            maintenanceNameList = new ArrayList<>();
            maintenanceChannelList = new ArrayList<>();
            for (SvcMaintenanceChannelSupplierPo maintenanceChannelSupplierPo : maintenanceChannelSupplierPos) {
                //服务项目360的渠道id 不展示出来
                if(maintenanceChannelIds360List.contains(maintenanceChannelSupplierPo.getMaintenanceChannelId()))
                    continue;
                maintenanceNameList.add(maintenanceChannelSupplierPo.getMaintenanceChannelMark());
                maintenanceChannelList.add(maintenanceChannelSupplierPo);
            }
        }
        return false;
    }

    /**
     * True when either the service item or the material bean was passed, whatever intentType is.
     */
    private boolean ifServiceItemOrMaterialExists() {
        return svcOrderServiceItemPo!=null || this.empSampleMaterialBean!=null;
    }

    /**
     * Reads the channel id from the object that matches intentType; a type that fits neither case
     * returns null.
     */
    private Integer getMaintenanceChannelId() {
        Integer maintenanceChannelId = null;
        switch (MaintenanceType.getMaintenanceType(intentType)){
            case SERVICE_ITEM://服务项目
                maintenanceChannelId = svcOrderServiceItemPo.getMaintenanceChannelId();
                break;
            case MATERIAL://材料
                maintenanceChannelId = empSampleMaterialBean.getMaintenanceChannelId();
                break;
        }
        return maintenanceChannelId;
    }

    /**
     * Returns the insurance mark of the object that matches intentType, or -1 when the mark is
     * null or reading it throws, so callers can unbox the result without a null check.
     */
    private Integer getInsuranceMark(){
        try{
            Integer insuranceMark = -1;
            switch (MaintenanceType.getMaintenanceType(intentType)){
                case SERVICE_ITEM://服务项目
                    insuranceMark = svcOrderServiceItemPo.getInsuranceMark() == null ? -1 :svcOrderServiceItemPo.getInsuranceMark();
                    break;
                case MATERIAL://材料
                    insuranceMark = empSampleMaterialBean.getInsuranceMark() == null ? -1 :empSampleMaterialBean.getInsuranceMark();
                    break;
            }
            return insuranceMark;
        }catch (Exception e){
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Handles all five bound views after the base class has handled the click; the three status
     * views only change the highlight and maintenanceStatus, and nothing is saved until confirm is
     * pressed.
     */
    @Override
    @OnClick({R.id.btn_confirm,R.id.tv_in_maintenance,R.id.tv_out_maintenance,R.id.tv_out_not_charge_maintenance,R.id.tv_select_channel})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_confirm://确定
                onConfirm();
                break;
            case R.id.tv_in_maintenance://保内
                setMaintenanceViewStatus(MaintenanceStatus.BAO_INNER.code);
                break;
            case R.id.tv_out_maintenance://保外收费
                setMaintenanceViewStatus(MaintenanceStatus.BAO_OUTER.code);
                break;
            case R.id.tv_out_not_charge_maintenance://保外不收费
                setMaintenanceViewStatus(MaintenanceStatus.BAO_OUTER_NOT_CHARGE.code);
                break;
            case R.id.tv_select_channel://选择渠道
                onSelectChannelClick();
                break;
        }
    }

    /**
     * Blocks the save with a toast while no status is chosen; a channel is not required.
     */
    private void onConfirm() {
        if (maintenanceStatus == -1) {
            ToastAlone.showToastShort(this, "请选择保内标识");
            return;
        }
        updateServiceItemData();
    }

    /**
     * Shows a progress dialog and saves on a ThreadManager pool thread. Service items get a status
     * update plus one certificate row per picked image; materials get the chosen supplier or null,
     * the status and material_used_id. On success the result is set and the activity finishes.
     */
    private void updateServiceItemData() {
        CustomProgress.openprogress(mContext);
        ThreadManager.getThreadProxyPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (MaintenanceType.getMaintenanceType(intentType)){
                        case SERVICE_ITEM://服务项目
                            maintenanceService.updateServiceItemData(maintenanceStatus, orderServiceItemId);
                            /**维护维保的图片*/
                            List<SvcInsuranceCertificatePo> svcInsuranceCertificatePos  = new ArrayList<>();
                            // Maps each picked original path to its compressed copy, using the
                            // work order id; each entry becomes one certificate row.
                            Map<String, String> imagePaths = PictureUtil.getCompressedImagePaths(il.getPathList(), workOrderId + "", 1000);
                            Iterator<Map.Entry<String, String>> entries = imagePaths.entrySet().iterator();
                            while (entries.hasNext()) {
                                Map.Entry<String, String> entry = entries.next();
                                SvcInsuranceCertificatePo svcInsuranceCertificatePo = new SvcInsuranceCertificatePo();
                                svcInsuranceCertificatePo.setWorkOrderId(workOrderId);//工单ID
                                svcInsuranceCertificatePo.setImagePath(entry.getKey());//原图
                                String v = entry.getValue();
                                svcInsuranceCertificatePo.setImagePathCompressed(v);//小图
                                svcInsuranceCertificatePo.setCreateTime(new Date());//创建时间
                                svcInsuranceCertificatePo.setServiceItemId(orderServiceItemId);//服务项目ID
                                // The summary is computed from the compressed path v, not from the
                                // original.
                                svcInsuranceCertificatePo.setImageSummary(ImageFileIdUtil.getSummaryByPath2(v));//图片签名
                                svcInsuranceCertificatePos.add(svcInsuranceCertificatePo);
                            }
                            // Called even when no images were picked, in which case the list is
                            // empty.
                            maintenanceService.insertSvcInsuranceCertificatePoList(svcInsuranceCertificatePos);
                            break;
                        case MATERIAL://材料
                            // selectedPosition indexes maintenanceChannelList, which lines up with
                            // the names shown in the picker; with no channel chosen none is passed.
                            maintenanceService.modifyMaterialInsuranceMark(selectedPosition >= 0 ? maintenanceChannelList.get(selectedPosition) : null, maintenanceStatus, material_used_id);
                            break;
                    }
                    // On success the dialog is closed from this pool thread, then the result is
                    // set and the activity finishes.
                    CustomProgress.closeprogress();
                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    intent.putExtra("parent_position", parentPosition);
                    // The same status is sent under two keys, "maintenanceStatus" and
                    // "insurance_mark".
                    intent.putExtra("maintenanceStatus", maintenanceStatus);
                    intent.putExtra("insurance_mark", maintenanceStatus);
                    intent.putExtra(IntentKey.INTENT_TYPE,intentType);
                    setResult(RESULT_OK, intent);
                    finish();
                }catch (Exception e){
                    // A failure in either branch ends up here; the dialog close and the "save
                    // failed" toast are posted with runOnUiThread, and the activity stays open.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomProgress.closeprogress();
                            showToast("保存失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * Stores the status, resets all three option views to the plain style and then highlights only
     * the matching one; for example, BAO_OUTER.code highlights tv_out_maintenance. Finally it
     * re-evaluates the confirm button.
     */
    private void setMaintenanceViewStatus(int status) {
        maintenanceStatus = status;
        tv_in_maintenance.setTextColor(getResources().getColor(R.color.color_585858));
        tv_in_maintenance.setBackgroundResource(R.drawable.shape_edit_box);

        tv_out_maintenance.setTextColor(getResources().getColor(R.color.color_585858));
        tv_out_maintenance.setBackgroundResource(R.drawable.shape_edit_box);

        tv_out_not_charge_maintenance.setTextColor(getResources().getColor(R.color.color_585858));
        tv_out_not_charge_maintenance.setBackgroundResource(R.drawable.shape_edit_box);

        switch (MaintenanceStatus.getMaintenanceStatus(status)) {
            case BAO_INNER:
                tv_in_maintenance.setTextColor(getResources().getColor(R.color.color_00a2d0));
                tv_in_maintenance.setBackgroundResource(R.drawable.shape_application_details);
                break;
            case BAO_OUTER:
                tv_out_maintenance.setTextColor(getResources().getColor(R.color.color_00a2d0));
                tv_out_maintenance.setBackgroundResource(R.drawable.shape_application_details);
                break;
            case BAO_OUTER_NOT_CHARGE:
                tv_out_not_charge_maintenance.setTextColor(getResources().getColor(R.color.color_00a2d0));
                tv_out_not_charge_maintenance.setBackgroundResource(R.drawable.shape_application_details);
                break;
        }
        btnOkStyle();
    }

    /**
     * When there are no channel names (setup returned early or every supplier was filtered out) it
     * only shows a toast. Otherwise it calls noSelected on the shared popup, fills it with the
     * names and anchors it to tv_select_channel.
     */
    private void onSelectChannelClick() {
        if(maintenanceNameList == null || maintenanceNameList.isEmpty()){
            showToast("暂无渠道商");
            return;
        }
        myPopupwindow.noSelected();
        myPopupwindow.setData(maintenanceNameList);
        myPopupwindow.setLocation(tv_select_channel);
        myPopupwindow.setOnPopClickListener(new MyPopuwindow.OnPopClickListener() {
            @Override
            public void onClick(int position) {
                // Positions past the end of the name list are ignored; a valid pick updates the
                // label and selectedPosition, which only the MATERIAL save reads.
                if(maintenanceNameList.size() <= position){
                    return ;
                }
                tv_select_channel.setText(maintenanceNameList.get(position));
                selectedPosition = position;
                btnOkStyle();
            }
        });
    }

    /**
     * Confirm is enabled exactly when maintenanceStatus is not -1; the chosen channel plays no
     * part.
     */
    private void btnOkStyle() {
        if (maintenanceStatus != -1) {
            ViewDataUtils.setButtonClickableStyle(mContext, btn_confirm, true);
        } else {
            ViewDataUtils.setButtonClickableStyle(mContext, btn_confirm, false);
        }
    }

}
