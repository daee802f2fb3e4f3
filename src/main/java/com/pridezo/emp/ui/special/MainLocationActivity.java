/*
 * Guides the user through a list of key-location steps passed in the bundle, one at a time. Each
 * step shows its name and prompt, preloads images already stored for it, and lets the user take,
 * view and long-press-delete photos in a grid of at most six. Pressing the next button copies the
 * current photo paths into photoMap under the step's setting id, advances index and loads the next
 * step. Once index passes the last step, a background thread inserts a record and image rows for
 * every photoMap entry, returns RESULT_OK and closes the screen. The type field decides whether a
 * work order or a meter-reading plan supplies the stored id, address and name.
 */
package com.pridezo.emp.ui.special;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.specialtask.impl.MainLocationServiceImpl;
import com.pridezo.bussinesslogic.specialtask.service.MainLocationService;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterPlanPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcPivotalPlaceRecordImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcPivotalPlaceRecordPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.MainLocationInfo;
import com.pridezo.emp.bean.WatermarkBean;
import com.pridezo.emp.common.RequestCode;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.lib.utils.PermissionUtil;
import com.pridezo.lib.utils.TakePhotoIn7;
import com.lidong.photopicker.ImageCaptureManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ Description:关键位置
 */

public class MainLocationActivity extends BaseActivity implements IncrementLayout.OnAdderClickListener {

    @BindView(R.id.il_layout)
    IncrementLayout incrementLayout;
    @BindView(R.id.tv_take_photo)
    TextView tv_take_photo;
    @BindView(R.id.tv_take_photo_des)
    TextView tv_take_photo_des;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.tvRight)
    TextView tvRight;

    /**
     * Paths of the current step's photos. It is reassigned from the layout's path list after each
     * add or delete, and cleared when the next step loads.
     */
    List<String> photoList = null;


    private ImageCaptureManager captureManager;
    EmpSvcWorkOrderPo empSvcWorkOrderPo = null;
    /**
     * Position of the current step in specialParameterSettingList. A value equal to the list size
     * means every step is done and starts the save.
     */
    int index = 0;
    /**
     * Step currently shown. The next button and the example-image button both read it.
     */
    MainLocationInfo mainLocationInfo = null;
    MainLocationService mainLocationService = null;
    /**
     * Photos collected per step, keyed by setting id. A repeated id overwrites the earlier entry,
     * so only one record is saved per id.
     */
    Map<Integer, List<String>> photoMap = new HashMap<Integer, List<String>>();
    private List<MainLocationInfo> specialParameterSettingList;

    /**
     * Sent back to the caller on success. The default of -1, used when the key is absent, means a
     * plain RESULT_OK with no extras.
     */
    private int clickSecurityPosition;
    private String hiddenDangerType;
    /**
     * Any value other than 0 is handled as a meter-reading plan, and the value is passed through
     * to every service call.
     */
    private int type = 0;// 0工单，1抄表
    AmrReadMeterPlanPo amrReadMeterPlanPo;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main_location;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // A null or empty list means no step is ever loaded and nothing is saved.
        specialParameterSettingList = (List<MainLocationInfo>) bundle.getSerializable("mainLocationInfo");
        empSvcWorkOrderPo = (EmpSvcWorkOrderPo) bundle.getSerializable("empSvcWorkOrderPo");
        clickSecurityPosition = bundle.getInt("clickSecurityPosition", -1);
        hiddenDangerType = bundle.getString("hiddenDangerType");
        // Only the object that matches type is read later; the other one may be absent.
        amrReadMeterPlanPo = (AmrReadMeterPlanPo) bundle.getSerializable("AmrReadMeterPlan");
        type = bundle.getInt("type", 0);
    }

    @Override
    protected void initViewsAndEvents() {
        photoList = new ArrayList<String>();
        setTitleString("关键位置");
        tvRight.setText("图片示例");
        mainLocationService = (MainLocationService) ServiceFactory.getService(MainLocationServiceImpl.class);
        captureManager = new ImageCaptureManager(mContext);
        //当长按某张图片时，弹出提示然后删除照片
        incrementLayout.setOnLongItemClickListener(mOnLongClickListener);
        //设置列数
        incrementLayout.setColumns(4);
        //设置限制数
        incrementLayout.setRestrictCount(6);
        // Tapping the grid's add cell calls onAdderClick, which starts the camera flow.
        incrementLayout.setOnAdderClickListener(this);
        //点击图片
        incrementLayout.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick ( View v ) {
                // Each click handler is wrapped in onClickEventEnter and onClickEventEnd. The
                // early return below calls the end hook first, so every enter call still has a
                // matching end call.
                MethodInfo.onClickEventEnter(v, MainLocationActivity.class);

                // With no photos there is nothing to show, so the viewer is not opened.
                if (incrementLayout.getPathList().size() < 1) {
                    MethodInfo.onClickEventEnd();
                    return;
                }

                Bundle b = new Bundle();
                b.putInt("type", 1);

                List<BigPicActivity.BigPicBean> mList = new ArrayList<>();
                for (String mStr : incrementLayout.getPathList()) {
                    BigPicActivity.BigPicBean bigPicBean = new BigPicActivity.BigPicBean();
                    bigPicBean.imgPath = mStr;
                    mList.add(bigPicBean);
                }
                // The viewer can change this list. The list it returns replaces the grid in
                // onActivityResult under REQUEST_BIG_PIC.
                b.putSerializable("big_pic_list", (Serializable) mList);
                readyGoForResult(BigPicActivity.class, RequestCode.REQUEST_BIG_PIC, b);
                MethodInfo.onClickEventEnd();
            }
        });

        //确定
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MainLocationActivity.class);
                // A step cannot be passed until it has at least one photo.
                if (null != photoList && photoList.size() > 0) {
                    // A copy is stored because photoList is cleared when the next step loads.
                    // Storing photoList itself would leave the saved entry empty.
                    List<String> photos = new ArrayList<String>();
                    photos.addAll(photoList);
                    photoMap.put(mainLocationInfo.getSvcSpecialImportantStepSettingId(),
                            photos);

                    // With three steps, the third press moves index to 3. That equals the size, so
                    // the save starts instead of another step loading.
                    index++;
                    getNextMainLocation();
                    setBackphoto();
                } else
                    ToastAlone.showToastShort(MainLocationActivity.this, "请拍摄关键位置图片");
                MethodInfo.onClickEventEnd();
            }
        });

        // 图片示例
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MainLocationActivity.class);
                // Shows the sample image for the current step from its URL.
                MyDialog.dialogUnexpectedVisiteImageDemo(mContext, mainLocationInfo.getImgUrl());
                MethodInfo.onClickEventEnd();
            }
        });

        // Loads step 0 when the screen opens.
        getNextMainLocation();
        setBackphoto();
    }

    /**
     * 得下一个关键位置
     */
    private void getNextMainLocation() {

        if (specialParameterSettingList != null
                && specialParameterSettingList.size() > 0) {

            // Reaching the list size means every step already has photos in photoMap, so the
            // records are saved instead of a step being loaded.
            if (index >= specialParameterSettingList.size()) {// 所有关键位置拍完了，保存入库
                CustomProgress.openprogress(mContext);
                // Database work runs on a new thread, and the result arrives on the main thread,
                // where the progress dialog is closed.
                Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {

                        // Each stored setting id is matched back to its step to get that step's
                        // name and code. If no step matches, info stays null and getImageList
                        // returns null for that id.
                        for (Integer settingId : photoMap.keySet()) {
                            List<String> photos = photoMap.get(settingId);
                            MainLocationInfo info = null;
                            for (MainLocationInfo info1 : specialParameterSettingList) {
                                if (settingId.equals(info1.getSvcSpecialImportantStepSettingId())) {
                                    info = info1;
                                    break;
                                }
                            }
                            mainLocationService.insertPivotalPlaceRecordImage(getImageList(info, photos),
                                    type);
                        }
                        // One value signals success. An exception thrown by any insert reaches the
                        // error consumer instead, so the screen stays open.
                        emitter.onNext(1);
                    }
                }).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer o) throws Exception {
                                CustomProgress.closeprogress();
                                // Sends back the position and danger type that came in the bundle.
                                if (clickSecurityPosition != -1) {
                                    Intent intent = new Intent();
                                    intent.putExtra("clickSecurityPosition", clickSecurityPosition);
                                    intent.putExtra("hiddenDangerType", hiddenDangerType);
                                    setResult(RESULT_OK, intent);
                                } else
                                    setResult(RESULT_OK);
                                finish();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                CustomProgress.closeprogress();
                                throwable.printStackTrace();
                                // After a failed save the screen stays open, and photoMap and
                                // index are left unchanged.
                                ToastAlone.showToastShort(MainLocationActivity.this, "保存失败");
                            }
                        });
            } else {
                // Empties the grid and photoList before the next step's stored images are added.
                incrementLayout.clear();
                photoList.clear();
            }

            // Checked again because the save branch above also reaches this point. In that case
            // index equals the size and no step is loaded.
            if (index < specialParameterSettingList.size()) {// 设置当前关键位置
                mainLocationInfo = specialParameterSettingList.get(index);

                //这里的加载设置图片应该是查询上次保存入库的图片
                int id = type == 0 ? empSvcWorkOrderPo.getWorkOrderId() : amrReadMeterPlanPo.getMeterPlanId();
                // Loads the images already saved for this step and puts them in the grid. The
                // lookup uses the work order id when type is 0, otherwise the meter plan id.
                List<SvcPivotalPlaceRecordImagePo> list = mainLocationService.getPivotalPlaceRecordImages(id,
                        mainLocationInfo.getSvcSpecialImportantStepSettingId(), type);
                if (null != list && list.size() > 0) {
                    for (SvcPivotalPlaceRecordImagePo recordImagePo : list) {
                        incrementLayout.addImageByPath(recordImagePo.getImagePath());
                    }
                    // photoList then holds these paths, so the step can be passed without taking
                    // new photos.
                    photoList = incrementLayout.getPathList();
                }
                tv_take_photo.setText(mainLocationInfo.getImportantStepName());
                tv_take_photo_des.setText(mainLocationInfo.getPrompt());
                // On the last step the button shows the confirm label, and the next press starts
                // the save.
                if (index == specialParameterSettingList.size() - 1) // 最后一个关键位置，则确定
                    btnNext.setText("确定");
            }
        }
    }

    //长按图片
    View.OnLongClickListener mOnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(final View v) {
            // Deletion happens only if the user confirms in this two-button dialog.
            MyDialog.dialog2Btn(mContext, "你确认要删除照片吗?", "删除", "不删除",
                    new MyDialog.Dialog2Listener() {
                        @Override
                        public void rightOnclick() {

                        }

                        @Override
                        public void leftOnclick() {
                            // The left button removes the pressed cell's view, and photoList is
                            // then refreshed from the layout.
                            incrementLayout.removeView(v);
                            photoList = incrementLayout.getPathList();
                        }

                        @Override
                        public void dismiss() {

                        }
                    });
            // Returning true consumes the long press, so no click follows; deletion happens only
            // from the dialog.
            return true;
        }
    };

    /**
     * 拍照
     */
    private void showCameraAction() {
        // 检查并请求相机权限的地方
        PermissionUtil.requestCameraPermissions(this, new PermissionUtil.RequestCameraListener() {
            @Override
            public void agreed() {
                try {
                    // From API 24 on, the photo is taken through TakePhotoIn7 using a file path
                    // from createImageFile. Older versions use the capture manager's intent. Both
                    // use request code 1, which onActivityResult handles.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        TakePhotoIn7.doTakePhotoIn7(null, MainLocationActivity.this, 1, captureManager.createImageFile().getPath());
                    } else {
                        Intent intent = captureManager.dispatchTakePictureIntent();
                        startActivityForResult(intent, 1);
                    }
                } catch (IOException e) {
                    // If the image file cannot be created, the IOException is caught and a
                    // no-camera message is shown.
                    Toast.makeText(mContext, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });


    }


    /**
     * 照相及查看大图回调
     */
    @Override
    protected void onActivityResult ( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the grid stays as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // The new photo's path is read from the capture manager, not from the returned
                // intent.
                if (null != captureManager.getCurrentPhotoPath()) {
                    incrementLayout.addImageByPath(captureManager.getCurrentPhotoPath());
                    photoList = incrementLayout.getPathList();
                }
            } else if (requestCode == RequestCode.REQUEST_BIG_PIC) {

                // The list returned by the viewer replaces both the grid data and the contents of
                // photoList.
                ArrayList<BigPicActivity.BigPicBean> data_list = (ArrayList<BigPicActivity.BigPicBean>)
                        data.getSerializableExtra("big_pic_list");
                List<String> mList = new ArrayList<>();

                for (BigPicActivity.BigPicBean bigPicBean : data_list) {
                    mList.add(bigPicBean.imgPath);
                }

                incrementLayout.setData(mList);
                photoList.clear();
                photoList.addAll(mList);
                setBackphoto();
            }
        }
    }

    @Override
    public void onAdderClick() {
        showCameraAction();
    }

    /**
     * 生成入库的图片信息
     */
    public List<SvcPivotalPlaceRecordImagePo> getImageList(MainLocationInfo info, List<String> photos) {

        // Returns null when the setting id matched no step.
        if (info == null) {
            return null;
        }

        // For a meter plan, userLevelTaskDetailId stays 0.
        int workOrderId = 0;
        String address = "";
        Integer userLevelTaskDetailId = 0;
        String username = "";
        if (type == 0) {
            workOrderId = empSvcWorkOrderPo.getWorkOrderId();
            address = empSvcWorkOrderPo.getAddress();
            userLevelTaskDetailId = empSvcWorkOrderPo.getUserLevelTaskDetailId();
            username = empSvcWorkOrderPo.getContactsName();
        } else {
            // For a meter plan, the plan id goes into the workOrderId fields of both the record
            // and the image rows.
            workOrderId = amrReadMeterPlanPo.getMeterPlanId();
            // Community, building, unit and room are joined with no separators.
            address = amrReadMeterPlanPo.getCommunityName() + amrReadMeterPlanPo.getBuilding()
                    + amrReadMeterPlanPo.getHouseUnit() + amrReadMeterPlanPo.getRoomNo();
            username = amrReadMeterPlanPo.getCustomerName();
        }

        Integer specialStepSettingId = info.getSvcSpecialImportantStepSettingId();// 特殊事项设置id

        List<SvcPivotalPlaceRecordImagePo> imagePoList = new ArrayList<SvcPivotalPlaceRecordImagePo>();

        // 关键位置记录
        SvcPivotalPlaceRecordPo recordPo = new SvcPivotalPlaceRecordPo();
        recordPo.setWorkOrderId(workOrderId);
        recordPo.setUserLevelDetailId(userLevelTaskDetailId);
        recordPo.setUsername(username);
        recordPo.setUserAddress(address);
        recordPo.setSpecialStepSettingId(specialStepSettingId);
        recordPo.setSpecialStepSettingDesc(info.getImportantStepName());

        // The parent record is inserted first, and its returned id links each image row built
        // below.
        Integer pivotalPlaceRecordId = mainLocationService.insertPivotalPlaceRecord(workOrderId, specialStepSettingId, recordPo, type);

        WatermarkBean watermarkBean = new WatermarkBean();
        watermarkBean.address = address;
        watermarkBean.name = username;
        // One watermark, carrying address, name and the current time, is used for every photo of
        // this step.
        watermarkBean.time = DateUtil.getCurrentTime();

        for (String path : photos) {
            try {
                // Each photo is compressed with the watermark into a target path. The row keeps
                // both the original and the compressed path.
                String targetPath = PictureUtil.getCompressPath(path,
                        String.valueOf(workOrderId), watermarkBean, 1000);
                SvcPivotalPlaceRecordImagePo po = new SvcPivotalPlaceRecordImagePo();
                po.setWorkOrderId(workOrderId);
                po.setUserLevelDetailId(userLevelTaskDetailId);
                po.setPivotalPlaceRecordId(pivotalPlaceRecordId);
                po.setHiddenType(info.getImportantStepCode());
                po.setShootTime(new Date());// 拍摄时间
                po.setScreateTime(new Date());
                po.setImagePathCompressed(targetPath);
                po.setImagePath(path);
                // The summary is computed from the compressed file, not the original.
                po.setImageSummary(ImageFileIdUtil.getSummaryByPath2(targetPath));
                imagePoList.add(po);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure is rethrown unchecked. This ends the loop and reaches the save's
                // error consumer.
                throw new RuntimeException(e);
            }
        }
        return imagePoList;
    }

    private void setBackphoto() {
        // Reapplies the grid's background icon after a step change or after the viewer returns.
        incrementLayout.setBackgroundP(R.mipmap.photo_icon_big);
    }

}
