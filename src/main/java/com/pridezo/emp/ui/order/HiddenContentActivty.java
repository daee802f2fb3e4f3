/*
 * Shows the hidden-danger contents of one trouble type as a selectable list and either hands the
 * chosen contents back to the caller or saves them against a work order. initByBundle reads the
 * extras first. initViewsAndEvents then builds the adapter from getBaseEntities and wires the row
 * listener. The mode in intentType decides both what a row tap does and what the confirm button
 * does. Row positions in the adapter line up with hiddenTroubleTypeList, which the confirm path
 * relies on. index carries the tapped row from goCamera to hasEventComming, where picked images
 * are compressed off the main thread and attached.
 */
package com.pridezo.emp.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.hiddendanger.impl.HiddenDangerContentServiceImpl;
import com.pridezo.bussinesslogic.hiddendanger.service.IHiddenDangerContentService;
import com.pridezo.bussinesslogic.specialtask.impl.MainLocationServiceImpl;
import com.pridezo.bussinesslogic.specialtask.service.MainLocationService;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterPlanPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentPo;
import com.pridezo.dataaccess.enums.SecurityCheckexistFlag;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerImageOrderExpandBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.dataaccess.order.domain.SvcSecurityCheckDetailExpandBean;
import com.pridezo.dataaccess.order.domain.SvcSecurityCheckItemWithDetails;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.HiddenContentAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.HiddenContectBean;
import com.pridezo.emp.bean.MainLocationInfo;
import com.pridezo.emp.bean.WatermarkBean;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.layout.IncreasableGallery;
import com.pridezo.emp.common.manager.ThreadManager;
import com.pridezo.emp.common.serial.SerialList;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.order.securitycheck.GalleryActivity;
import com.pridezo.emp.ui.special.MainLocationActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.utils.WUtil;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.PermissionUtil;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 隐患内容页
 */
public class HiddenContentActivty extends BaseActivity {
    @BindView(R.id.lv_num)
    ListView lv_num;

    @BindView(R.id.btnCancleOrder)
    Button btnCancleOrder;

    @BindView(R.id.tvRight)
    TextView tvRight;
    HiddenContentAdapter hiddenContentAdapter;
    /**
     * Cities' hidden-danger ids of every listed content, filled in list order by getBaseEntities
     * and passed to getContents.
     */
    private ArrayList<Integer> ids;
    /**
     * Danger-info records for this order, sorted by numeric content id. Only filled in
     * order-details mode; stays null in security-check mode, so goCamera then goes straight to the
     * picker.
     */
    private List<SvcHiddenDangerInfoOrderWithImages> hiddenDangerInfoWithImageList;
    private ServiceManager serviceManager;
    /**
     * Contents of the current trouble type; entry i matches adapter row i because getBaseEntities
     * builds rows in this list's order.
     */
    private List<SvcHiddenDangerContentPo> hiddenTroubleTypeList;
    /**
     * Selected contents gathered on confirm; itemClick recreates it in security-check mode and
     * onClick recreates it in order-details mode.
     */
    List<SvcHiddenDangerContentPo> list = null;
    //上个页面中点击的条目索引
    int position = -1;
    /**
     * Row whose images are being taken or viewed; set in goCamera and read by hasEventComming to
     * know which item receives the images.
     */
    private int index = -1;
    // 隐患重现的数据
    private ArrayList<String> reshowList;
    private String troubleType;
    private int workOrderId;
    private String houseId;
    private int type;
    public static final int intentSecurityCheck = 1;//安检
    public static final int intentOrderDetails = 2;//工单详情界面
    /**
     * Either intentSecurityCheck or intentOrderDetails; any other value builds rows as in
     * order-details mode but leaves taps and confirm without effect.
     */
    private int intentType;
    /**
     * Security check items of the order, appended by getBaseEntities and rewritten and saved on
     * confirm in order-details mode.
     */
    private List<SvcSecurityCheckItemWithDetails> securityItemList = new ArrayList<>();

    MainLocationService mainLocationService = null;
    List<MainLocationInfo> mainLocationInfo = null;// 关键步骤数据
    private EmpSvcWorkOrderPo empSvcWorkOrderPo;
    private String mName;
    private String mAddress;
    AmrReadMeterPlanPo amrReadMeterPlanPo;
    private String otherType ;

    @Override
    protected void initByBundle(Bundle bundle) {

        // INTENT_TYPE is read with no default, so a missing extra gives 0 and matches neither mode
        // constant.
        intentType = bundle.getInt(IntentKey.INTENT_TYPE);
        // Only echoed back in the result intent so the caller can tell which of its rows this
        // selection belongs to.
        position = bundle.getInt("position", -1);
        troubleType = bundle.getString("trouble_type");
        reshowList = bundle.getStringArrayList("reshow");
        workOrderId = bundle.getInt(IntentKey.WORK_ORDER_ID);
        houseId = bundle.getString("house_id");
        empSvcWorkOrderPo = (EmpSvcWorkOrderPo) bundle.get("empSvcWorkOrderPo");
        mName = bundle.getString("mName", "");
        mAddress = bundle.getString("mAddress", "");
        // type is forwarded to every service call and to MainLocationActivity.
        type = bundle.getInt("type", 0);
        amrReadMeterPlanPo = (AmrReadMeterPlanPo) bundle.getSerializable("AmrReadMeterPlan");
        otherType = bundle.getString("otherType","");

    }

    @Override
    protected void initViewsAndEvents() {
        try {

            // The key-position service is created here and used by deleKeyPositionImage.
            mainLocationService = (MainLocationService) ServiceFactory.getService(MainLocationServiceImpl.class);
            setTitleString("隐患内容");
            serviceManager = new ServiceManager(HiddenContentActivty.this);
            btnCancleOrder.setOnClickListener(this);
            hiddenContentAdapter = new HiddenContentAdapter(mContext);
            // getBaseEntities needs serviceManager, so the ServiceManager must be created on the
            // line before.
            hiddenContentAdapter.addListBottom(getBaseEntities());
            hiddenContentAdapter.setIntentType(intentType);
            lv_num.setAdapter(hiddenContentAdapter);
            // Security-check mode hides the key-position button entirely. Order-details mode shows
            // it only when key positions exist for this trouble type and otherType.
            switch (intentType) {
                case intentSecurityCheck:
                    tvRight.setVisibility(View.GONE);
                    break;
                case intentOrderDetails:

                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("关键位置");
                    tvRight.setOnClickListener(this);
                    //确定控制数据
                    btnCancleOrder.setEnabled(true);
                    mainLocationInfo = ViewDataUtils.getKeyPositions(troubleType,otherType);
                    if (mainLocationInfo == null || mainLocationInfo.size() == 0) {
                        tvRight.setVisibility(View.GONE);
                    }

                    break;
            }


            // A camera tap on a row always goes to goCamera. A plain row tap depends on the mode.
            hiddenContentAdapter.setHiddenContentAdapterLisenter(new HiddenContentAdapter.HiddenContentAdapterLisenter() {
                @Override
                public void onCamera(int position) {
                    goCamera(position);
                }

                @Override
                public void itemClick(int position) {
                    try {

                        boolean otherSelect = false;
                        switch (intentType) {
                            case intentSecurityCheck:
                                // The "无隐患" row is exclusive. Selecting it clears every other row,
                                // and selecting any other row clears it. Example: with rows A and
                                // B selected, tapping "无隐患" leaves only "无隐患" selected. Tapping A
                                // then selects A and deselects "无隐患". Tapping an already selected
                                // "无隐患" just deselects it.
                                if (hiddenContentAdapter.getList().get(position).getContent().equals("无隐患")) {
                                    if (hiddenContentAdapter.getList().get(position).isFlag()) {
                                        hiddenContentAdapter.getList().get(position).setFlag(false);
                                    } else {
                                        for (int i = 0; i < hiddenContentAdapter.getList().size(); i++) {
                                            hiddenContentAdapter.getList().get(i).setFlag(false);
                                        }
                                        hiddenContentAdapter.getList().get(position).setFlag(true);
                                    }
                                } else {
                                    if (hiddenContentAdapter.getList().get(position).isFlag()) {
                                        hiddenContentAdapter.getList().get(position).setFlag(false);
                                    } else {
                                        hiddenContentAdapter.getList().get(position).setFlag(true);
                                    }

                                    for (int i = 0; i < hiddenContentAdapter.getList().size(); i++) {
                                        if (hiddenContentAdapter.getList().get(i).getContent().equals("无隐患")) {
                                            hiddenContentAdapter.getList().get(i).setFlag(false);
                                        }
                                    }
                                }
                                hiddenContentAdapter.notifyDataSetChanged();
                                // Confirm is enabled when at least one row, including "无隐患", is
                                // selected.
                                for (int i = 0; i < hiddenContentAdapter.getList().size(); i++) {
                                    if (hiddenContentAdapter.getList().get(i).isFlag()) {
                                        otherSelect = true;
                                    }
                                }
                                btnCancleOrder.setEnabled(otherSelect);
                                list = new ArrayList<>();
                                // Reshown earlier selections keep confirm enabled even after every
                                // row is deselected, so the caller can receive an empty selection.
                                if (reshowList != null && reshowList.size() > 0) {
                                    btnCancleOrder.setEnabled(true);
                                }
                                break;
                            case intentOrderDetails:
                                // Rows whose photo type is 4 are only toggled. Every other photo
                                // type opens goCamera, and such a row becomes selected only when
                                // images come back through hasEventComming.
                                if (hiddenContentAdapter.getList().get(position).getTakePhotoType() != null && hiddenContentAdapter.getList().get(position).getTakePhotoType() == 4) {
                                    if (hiddenContentAdapter.getList().get(position).isFlag()) {
                                        hiddenContentAdapter.getList().get(position).setFlag(false);
                                    } else {
                                        hiddenContentAdapter.getList().get(position).setFlag(true);
                                    }
                                    hiddenContentAdapter.notifyDataSetChanged();
                                } else {
                                    goCamera(position);
                                }
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Runs only after the storage permission is granted. If the danger info at the same position
     * already has images, they are opened read-only in GalleryActivity. Otherwise a multi-select
     * picker with camera, limited to nine photos, is started for the row's hidden type.
     */
    private void goCamera(final int position) {
        PermissionUtil.requestReadExternalStoragePermissions(this, new PermissionUtil.RequestCameraListener() {
            @Override
            public void agreed() {
                // index is stored before either screen opens so the later image event is applied
                // to this row.
                index = position;
                if (hiddenDangerInfoWithImageList != null && hiddenDangerInfoWithImageList.size() > 0 && hiddenDangerInfoWithImageList.get(position).getImageList() != null && hiddenDangerInfoWithImageList.get(position).getImageList().size() > 0) {
                    /*已有图片时进入图库查看*/
                    ArrayList<IncreasableGallery.ImgBean> imgBeanList = new ArrayList<>();
                    for (SvcHiddenDangerImageOrderExpandBean image :
                            hiddenDangerInfoWithImageList.get(position).getImageList()) {
                        IncreasableGallery.ImgBean imgBean = new IncreasableGallery.ImgBean();
                        imgBean.imgPath = image.getImagePath();
                        // Each stored image keeps its path, label and creation time, formatted for
                        // display.
                        imgBean.date = DateUtil.getFormatDate(image.getCreateTime(), "yyyy.MM.dd HH:mm");
                        imgBean.labelContent = image.getLabelContent();
                        imgBeanList.add(imgBean);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("img_bean_list", imgBeanList);
                    bundle.putBoolean("isFromHiddenTrouble", true);
                    bundle.putString("troubleType", hiddenContentAdapter.getList().get(position).getHiddenType());


                    HiddenContentActivty.this.readyGo(GalleryActivity.class, bundle);
                    return;
                }
                PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true); // 是否显示拍照
                intent.setMaxTotal(9); // 最多选择照片数量
                intent.putExtra("isFromHiddenTrouble", true);
                intent.putExtra("isSingleTakePhoto", true);
                intent.putExtra("troubleType", hiddenContentAdapter.getList().get(position).getHiddenType());
                // The request code is not handled in onActivityResult here; images for the row
                // arrive through the HIDDEN_TROUBLE_IMG event instead.
                startActivityForResult(intent, 123);
            }
        });


    }

    @Override
    protected void hasEventComming(final EventCenter eventCenter) {
        // The event data is a map from picked ImgBean to its label list. It is processed on the
        // thread pool with a progress dialog open. The dialog is closed on the main thread on both
        // success and failure.
        if (eventCenter.getEventCode() == EventCode.HIDDEN_TROUBLE_IMG) {
            try {
                CustomProgress.openprogress(this);
                ThreadManager.getThreadProxyPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Uses the index stored by goCamera, so the event is only meaningful
                            // after a goCamera call in order-details mode.
                            SvcHiddenDangerInfoOrderWithImages hiddenItem = hiddenDangerInfoWithImageList.get(index);
                            List<SvcHiddenDangerImageOrderExpandBean> images = new ArrayList<>();
                            Map imgLabelMap = (Map) eventCenter.getData();


                            for (Map.Entry entry : (Set<Map.Entry>) imgLabelMap.entrySet()) {
                                // Each image gets a watermark built from the name and address
                                // received in the extras plus the current time, and is compressed
                                // into a folder named after the work order id.
                                WatermarkBean watermarkBean = new WatermarkBean();
                                watermarkBean.name = mName;
                                watermarkBean.time = DateUtil.getCurrentTime();
                                watermarkBean.address = mAddress;
                                List labels = (List) entry.getValue();
                                IncreasableGallery.ImgBean imgBean = (IncreasableGallery.ImgBean) entry.getKey();
                                String path = imgBean.imgPath;
                                String newPath = PictureUtil.getCompressPath(path, String.valueOf(workOrderId), watermarkBean, 1000);
                                SvcHiddenDangerImageOrderExpandBean image = new SvcHiddenDangerImageOrderExpandBean();
                                image.setCreateTime(new Date(System.currentTimeMillis()));
                                image.setWorkOrderId(workOrderId);
                                // Both the original and the compressed path are kept. The summary
                                // is computed from the compressed file.
                                image.setImagePath(imgBean.imgPath);
                                image.setImagePathCompressed(newPath);
                                image.setImageSummary(ImageFileIdUtil.getSummaryByPath2(newPath));
                                image.setLabelList(labels);

                                images.add(image);
                            }

                            // The new list replaces the item's previous images instead of adding
                            // to them. The row is selected exactly when at least one image was
                            // picked.
                            hiddenItem.setImageList(images);
                            if (images.size() > 0) {
                                hiddenContentAdapter.getList().get(index).setFlag(true);
                            } else {
                                hiddenContentAdapter.getList().get(index).setFlag(false);
                            }

                            // Adapter changes must be shown from the main thread, so the refresh
                            // is posted to the main handler.
                            WUtil.getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        CustomProgress.closeprogress();
                                        hiddenContentAdapter.notifyDataSetChanged();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            WUtil.getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        CustomProgress.closeprogress();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_hidden_content;
    }

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the superclass handling runs. Results of the picker and of MainLocationActivity are
        // not read here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the rows for the adapter and loads the data the confirm step needs. On an exception,
     * rows added so far are still returned.
     */
    private List<HiddenContectBean> getBaseEntities() {

        List<HiddenContectBean> baseEntities = null;
        try {
            baseEntities = new ArrayList<HiddenContectBean>();
            hiddenTroubleTypeList = serviceManager.securityCheck.getHiddenTroubleList(troubleType);
            switch (intentType) {
                // Security-check rows all get photo type 4, so a tap only toggles them. A trailing
                // "无隐患" row with no hidden-danger id is appended after the real contents.
                case intentSecurityCheck:
                    for (SvcHiddenDangerContentPo hiddenDangerContentPo : hiddenTroubleTypeList) {
                        HiddenContectBean contect = new HiddenContectBean();

                        contect.setCityHiddenDangerId(hiddenDangerContentPo.getCityHiddenDangerId());
                        contect.setContent(hiddenDangerContentPo.getHiddenContent());
                        contect.setFlag(false);
                        contect.setHiddenType(hiddenDangerContentPo.getHiddenType());
                        contect.setTakePhotoType(4);
                        if (reshowList != null && reshowList.size() > 0) {
                            boolean isIn = reshowList.contains(hiddenDangerContentPo.getHiddenContent());
                            contect.setFlag(isIn);
                        }
                        baseEntities.add(contect);

                    }
                    HiddenContectBean contect = new HiddenContectBean();
                    contect.setContent("无隐患");
                    contect.setTakePhotoType(4);
                    baseEntities.add(contect);
                    break;
                // Order-details rows take their photo type from the content record. A row starts
                // selected when the order already has a current danger info whose content id
                // equals the row's id, and that info's remark is copied onto the row.
                default:
                    ids = new ArrayList<>();
                    hiddenDangerInfoWithImageList = new ArrayList<>();
                    List<SvcHiddenDangerInfoOrderWithImages> imageOrders = new ArrayList<>();
                    Map<String, List<SvcHiddenDangerInfoOrderWithImages>> hiddenDangerInfoMap = serviceManager.hiddenTrouble.getAllHiddenDangerInfos(workOrderId, houseId, type,false);
                    if (hiddenDangerInfoMap != null && hiddenDangerInfoMap.size() > 0) {
                        // Only the "current" group of the returned map is used as the images
                        // already on site.
                        List<SvcHiddenDangerInfoOrderWithImages> currentHiddenDangerInfos = hiddenDangerInfoMap.get("current");
                        imageOrders.addAll(currentHiddenDangerInfos);//当前隐患现场图片
                    }
                    for (SvcHiddenDangerContentPo hiddenDangerContentPo : hiddenTroubleTypeList) {
                        HiddenContectBean bean = new HiddenContectBean();
                        bean.setCityHiddenDangerId(hiddenDangerContentPo.getCityHiddenDangerId());
                        bean.setContent(hiddenDangerContentPo.getHiddenContent());
                        bean.setFlag(false);
                        bean.setTakePhotoType(hiddenDangerContentPo.getTakePhotoType());
                        for (SvcHiddenDangerInfoOrderWithImages orderWithImages : imageOrders) {
                            if (hiddenDangerContentPo.getCityHiddenDangerId() == Integer.parseInt(orderWithImages.getDangerInfo().getHiddenDangerContent())) {
                                bean.setFlag(true);
                                bean.setRemark(orderWithImages.getDangerInfo().getRemark());
                            }
                        }
                        bean.setHiddenType(hiddenDangerContentPo.getHiddenType());
                        baseEntities.add(bean);
                        ids.add(hiddenDangerContentPo.getCityHiddenDangerId());
                    }

                    // Loads a danger-info record for each listed content id. Each is then
                    // completed from the content table: improvement measures, remark and reference
                    // method are copied from the first matching content record.
                    List<SvcHiddenDangerInfoOrderWithImages> contents = serviceManager.hiddenTrouble.getContents(ids, workOrderId, type);
                    IHiddenDangerContentService service = (IHiddenDangerContentService) ServiceFactory.getService(HiddenDangerContentServiceImpl.class);
                    for (int i = 0; i < contents.size(); i++) {
                        SvcHiddenDangerContentPo svcHiddenDangerContentPo = new SvcHiddenDangerContentPo();
                        svcHiddenDangerContentPo.setCityHiddenDangerId(Integer.parseInt(contents.get(i).getDangerInfo().getHiddenDangerContent()));
                        List<SvcHiddenDangerContentPo> getAll = service.selectHiddenDangerList(svcHiddenDangerContentPo);//根据cityHiddenDangerId 查询隐患内容
                        contents.get(i).getDangerInfo().setImproveMeasures(getAll.get(0).getReformMeasures());//从隐患数据中获取改善措施
                        contents.get(i).getDangerInfo().setRemark(getAll.get(0).getRemark());//备注
                        contents.get(i).getDangerInfo().setReferenceStandardMethod(getAll.get(0).getReferenceStandardMethod());//依据标准方法
                        // An attach value of "0" is stored as "2"; any other value is left as is.
                        if (contents.get(i).getDangerInfo().getHiddenDangerAttach().equals("0"))
                            contents.get(i).getDangerInfo().setHiddenDangerAttach("2");
                        hiddenDangerInfoWithImageList.add(contents.get(i));
                    }
                    //根据隐患编号排序
                    Collections.sort(hiddenDangerInfoWithImageList, new Comparator<SvcHiddenDangerInfoOrderWithImages>() {
                        @Override
                        public int compare(SvcHiddenDangerInfoOrderWithImages o1, SvcHiddenDangerInfoOrderWithImages o2) {
                            return Integer.parseInt(o1.getDangerInfo().getHiddenDangerContent()) > Integer.parseInt(o2.getDangerInfo().getHiddenDangerContent()) ? 1 : -1;
                        }
                    });
                    //重新赋上照片
                    if (imageOrders.size()>0){
                        for (SvcHiddenDangerInfoOrderWithImages hiddenDangerInfoWithImage:hiddenDangerInfoWithImageList) {
                            for (SvcHiddenDangerInfoOrderWithImages orderWithImages:imageOrders) {
                                if (hiddenDangerInfoWithImage.getDangerInfo().getHiddenDangerContent().equals(orderWithImages.getDangerInfo().getHiddenDangerContent())){
                                    hiddenDangerInfoWithImage.setImageList(orderWithImages.getImageList());
                                }

                            }
                        }
                    }


                    break;
            }

            // Runs in both modes, so security items are loaded even when only security-check rows
            // are built.
            List<SvcSecurityCheckItemWithDetails> securityItemList1 = serviceManager.securityCheck.getSecurityCheckItemListByOrderId(workOrderId, type);
            securityItemList.addAll(securityItemList1);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseEntities;
    }

    /**
     * Opens MainLocationActivity with request code 15, passing the order, the key positions, type
     * and the meter-reading plan.
     */
    private void setIntent() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("empSvcWorkOrderPo", empSvcWorkOrderPo);
        bundle.putSerializable("mainLocationInfo", (Serializable) mainLocationInfo);
        bundle.putInt("type", type);
        bundle.putSerializable("AmrReadMeterPlan", amrReadMeterPlanPo);
        readyGoForResult(MainLocationActivity.class, 15, bundle);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            // Confirm in security-check mode collects the selected contents, leaving out "无隐患", by
            // adapter row i into hiddenTroubleTypeList.get(i). It returns them in a SerialList
            // under "bundle" together with position. The "无隐患" row sits past the end of
            // hiddenTroubleTypeList, so skipping it also avoids indexing beyond that list.
            case R.id.btnCancleOrder:
                try {
                    switch (intentType) {
                        case intentSecurityCheck:
                            if (hiddenContentAdapter.getList().size() > 0) {
                                for (int i = 0; i < hiddenContentAdapter.getList().size(); i++) {
                                    if (hiddenContentAdapter.getList().get(i).isFlag()) {

                                        if (!hiddenContentAdapter.getList().get(i).getContent().contains("无隐患")) {
                                            list.add(hiddenTroubleTypeList.get(i));
                                        }
                                    }
                                }

                                SerialList<SvcHiddenDangerContentPo> serialList = new SerialList<SvcHiddenDangerContentPo>();
                                serialList.setList(list);

                                Bundle b = new Bundle();
                                b.putSerializable("selected_trouble_content", serialList);

                                Intent data = new Intent();
                                data.putExtra("bundle", b);
                                data.putExtra("position", position);

                                setResult(RESULT_OK, data);
                                finish();
                            } else
                                ToastAlone.showToastShort(this, "请选择隐患内容");
                            break;
                        case intentOrderDetails:
                            // When key positions exist but ViewDataUtils.isPhotograph reports them
                            // not yet photographed, the key-position screen is opened instead and
                            // nothing is saved.
                            if (mainLocationInfo != null && !ViewDataUtils.isPhotograph(workOrderId, mainLocationInfo, type)) {
                                setIntent();
                                return;
                            }
                            list = new ArrayList<>();
                            List<HiddenContectBean> list1 = new ArrayList<>();
                            if (hiddenContentAdapter.getList().size() > 0) {
                                for (int i = 0; i < hiddenContentAdapter.getList().size(); i++) {
                                    if (hiddenContentAdapter.getList().get(i).isFlag()) {
                                        if (!hiddenContentAdapter.getList().get(i).getContent().contains("无隐患"))
                                            list.add(hiddenTroubleTypeList.get(i));
                                    }
                                }


                                // With selected contents, every security item of this trouble type
                                // is marked HIDDEN, since the list is non-empty there. Its detail
                                // list is replaced by one detail per selected content. With none
                                // selected, items of this type not already NO_HIDDEN become
                                // NOT_INSTALLED.
                                if (list.size() > 0) {
                                    for (SvcSecurityCheckItemWithDetails secItem : securityItemList) {
                                        if (secItem.getCheckItemExpandBean().getHiddenDangerType().equals(troubleType)) {
                                            secItem.getCheckItemExpandBean().setExistFlag((list.size() > 0) ? SecurityCheckexistFlag.HIDDEN.getCode() : SecurityCheckexistFlag.NO_HIDDEN.getCode());
                                            List<SvcSecurityCheckDetailExpandBean> detailExpandBeanList = new ArrayList<>();
                                            for (SvcHiddenDangerContentPo contentPo : list) {
                                                SvcSecurityCheckDetailExpandBean expandBean = new SvcSecurityCheckDetailExpandBean();
                                                expandBean.setHiddenDangerContentString(contentPo.getHiddenContent());
                                                expandBean.setHiddenDangerTypeString(contentPo.getHiddenType());
                                                expandBean.setHiddenDangerContentId(contentPo.getCityHiddenDangerId());
                                                expandBean.setHiddenDangerType(contentPo.getHiddenType());
                                                detailExpandBeanList.add(expandBean);
                                            }
                                            secItem.setDetailExpandBeanList(detailExpandBeanList);
                                        }

                                    }
                                } else {
                                    for (SvcSecurityCheckItemWithDetails secItem : securityItemList) {
                                        if (secItem.getCheckItemExpandBean().getHiddenDangerType().equals(troubleType) && secItem.getCheckItemExpandBean().getExistFlag() != SecurityCheckexistFlag.NO_HIDDEN.getCode())
                                            secItem.getCheckItemExpandBean().setExistFlag(SecurityCheckexistFlag.NOT_INSTALLED.getCode());
                                    }
                                }

                            }
                            // Security items are saved before the danger infos, whatever branch
                            // ran above.
                            serviceManager.securityCheck.addOrderItemWithCheckItemDetailList(securityItemList, type);

                            for (HiddenContectBean bean : hiddenContentAdapter.getList()) {
                                if (bean.isFlag()) {
                                    list1.add(bean);
                                }
                            }
                            List<SvcHiddenDangerInfoOrderWithImages> addhiddenDangerInfoWithImageList = new ArrayList<>();

                            // Picks out the danger infos whose numeric content id equals a
                            // selected row's id and copies the row's remark onto each. Only these
                            // infos are passed to addHiddenDangerInfoWithImages.
                            for (SvcHiddenDangerInfoOrderWithImages svcHiddenDangerInfos : hiddenDangerInfoWithImageList) {
                                for (HiddenContectBean bean : list1) {
                                    if (Integer.parseInt(svcHiddenDangerInfos.getDangerInfo().getHiddenDangerContent()) == bean.getCityHiddenDangerId()) {
                                        svcHiddenDangerInfos.getDangerInfo().setRemark(bean.getRemark());
                                        addhiddenDangerInfoWithImageList.add(svcHiddenDangerInfos);
                                    }
                                }

                            }

                            serviceManager.hiddenTrouble.addHiddenDangerInfoWithImages(addhiddenDangerInfoWithImageList, workOrderId, type,false,troubleType);

                            setResult(RESULT_OK);
                            finish();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.tvRight:
                if (mainLocationInfo == null || mainLocationInfo.size() == 0) {
                    showToast("暂无关键位置");
                    return;
                }
                setIntent();
                break;
        }


    }

    /**
     * Deletes the key-step photo records and images of the order for each key position of the
     * given trouble type. The deletion is skipped when troubleType is "10" or when no key
     * positions exist.
     */
    private void deleKeyPositionImage(String troubleType) {
        // 删除:特殊操作关键步骤照片记录表
        List<MainLocationInfo> mainLocationInfos = ViewDataUtils.getKeyPositions(troubleType,otherType);
        if (mainLocationInfos != null && mainLocationInfos.size() > 0) {
            if (!"10".equals(troubleType)) {
                for (MainLocationInfo mainInfo : mainLocationInfos) {
                    int svcSpecialImportantStepSettingId = mainInfo.getSvcSpecialImportantStepSettingId();
                    // Work order id and step setting id are passed to the service as strings.
                    mainLocationService.deleteivotalPlaceRecordAndImages(workOrderId + "", svcSpecialImportantStepSettingId + "",type);
                }
            }
        }
    }

}
