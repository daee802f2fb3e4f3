/*
 * Lets the user review, retake, add and delete the photos of one sampled item, and attach either a
 * short description or a chosen method. The edited list goes back to the calling screen.
 * initByBundle builds photoInfoList from the launch bundle. initViewsAndEvents then wires the
 * thumbnail grid, the large preview, the description field and the buttons, which all read and
 * write photoInfoList and the selected index mPostion. Camera results come back through
 * onActivityResult, and delete or replace requests from the image viewer arrive as events; both
 * update the same list. Confirm compresses and watermarks every photo on a pool thread, then sets
 * the list as the result and finishes.
 */
package com.pridezo.emp.ui.special;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.basedata.impl.VisitWhitoutTechnicalConfigServiceImpl;
import com.pridezo.bussinesslogic.basedata.service.VisitWhitoutTechnicalConfigService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.ImageViewBean;
import com.pridezo.emp.bean.WatermarkBean;
import com.pridezo.emp.common.RequestCode;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.manager.ThreadManager;
import com.pridezo.emp.common.manager.image.ImageShower;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.ImageViewActivity;
import com.pridezo.emp.ui.special.adater.ImageListAdapter;
import com.pridezo.emp.ui.special.bean.PhotoInfo;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.InputFilterEdit;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.utils.SystemCameraUtil;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * describe:采样照片和内容描述
 */

public class PhotoAndContentActivity extends BaseActivity {
    /**
     * Large preview of the selected photo; tapping it opens the full-screen viewer at mPostion.
     */
    @BindView(R.id.img_check_photo)
    ImageView imageView;
    @BindView(R.id.edt_des)
    EditText etPhotoDes;
    @BindView(R.id.tv_content_type)
    TextView tvContentType;
    @BindView(R.id.radio_way)
    RadioGroup radioWay;
    @BindView(R.id.tv_again)
    TextView tvAgain;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    //显示图片的集合
    @BindView(R.id.image_list_rly)
    RecyclerView image_list_rly;
    /**
     * In camera type 1 this holds the chosen method text: either a radio label or, on confirm,
     * 其他(typed text). It is copied into every photo's description.
     */
    String photoDese = "";
    /**
     * The item the screen was opened for; its camera type, 0 or otherwise, picks the mode for the
     * whole screen.
     */
    private PhotoInfo photoInfo;
    private SvcUserLevelTaskDetailBean svcUserLevelTaskDetailBean;

    /**
     * Photos shown in the grid and sent back on confirm; it stays null until initByBundle fills
     * it.
     */
    private ArrayList<PhotoInfo> photoInfoList = null;
    private ArrayList<PhotoInfo> photoInfoListDelete = new ArrayList<>();

    private SystemCameraUtil systemCameraUtil = new SystemCameraUtil();
    private String type;
    private String aginPhoto = null;
    /**
     * Index into photoInfoList of the photo in the preview; retake, delete, the viewer and the
     * second description watcher all act on it.
     */
    private int mPostion = 0;//选择的是哪个图片
    /**
     * Path the camera was told to write to; it is set before each launch and read back in
     * onActivityResult.
     */
    private String imagePath;
    private ImageListAdapter imageListAdapter;
    /**
     * Read from the bundle key handleType, default 0; the value 0 keeps confirm enabled whatever
     * the description holds.
     */
    private int mHandleType = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_aj_photo;

    }

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    protected void initByBundle(Bundle bundle) {

        // Rebuilds the list from the JSON string in the bundle; a trailing entry with an empty
        // image path is handled below.
        photoInfoList = (ArrayList<PhotoInfo>) JsonUtils.json2List(bundle.getString("photoInfoList"), PhotoInfo.class);//当前条目对应的照片信息;
        photoInfo = (PhotoInfo) bundle.getSerializable("photoInfo");//点击列表中条目对应的照片信息
        type = bundle.getString("type");
        mHandleType = bundle.getInt("handleType", 0);
        // With no list, only type "add" seeds a one-item list; in any other case photoInfoList
        // stays null.
        if (photoInfoList == null) {
            if (!TextUtils.isEmpty(type) && type.equals("add")) {
                photoInfoList = new ArrayList<>();
                photoInfoList.add(photoInfo);
            }
        } else {
            // A trailing entry without an image path is dropped in camera type 1. In other types
            // it is dropped only when the list has exactly two entries: [A, empty] becomes [A],
            // while [A, B, empty] is kept.
            if (TextUtils.isEmpty(photoInfoList.get(photoInfoList.size() - 1).getImagePath())) {
                if (photoInfo.getCamaerType() == 1) {//这是技术方式界面，那么里面就有一个空的照片，此时应该移除。
                    photoInfoList.remove(photoInfoList.size() - 1);
                } else if (photoInfoList.size() == 2) {
                    photoInfoList.remove(photoInfoList.size() - 1);
                }
            }
            // In add mode the clicked item is appended and selected, so [A] becomes [A, photoInfo]
            // with mPostion 1.
            if (!TextUtils.isEmpty(type) && type.equals("add")) {
                photoInfoList.add(photoInfo);
                mPostion = photoInfoList.size() - 1;
            }
        }
        svcUserLevelTaskDetailBean = (SvcUserLevelTaskDetailBean) bundle.getSerializable("svcUserLevelTaskDetailBean");
    }

    @Override
    protected void initViewsAndEvents() {

        //初始化每个条目/设置recycelerView的显示方式
        image_list_rly.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter shares photoInfoList, so later edits show after notifyDataSetChanged.
        imageListAdapter = new ImageListAdapter(this, photoInfoList, photoInfo.getCamaerType());
        //将创建的适配器赋值给RecyclerView
        image_list_rly.setAdapter(imageListAdapter);
        //        给适配器设置每个条目的点击事件
        imageListAdapter.notifyDataSetChanged();
        imageListAdapter.setOnClikelisters(new ImageListAdapter.OnClikelisters() {
            @Override
            public void onclike(int postion) {
                // Selecting a thumbnail moves the preview. In type 0 the field shows that photo's
                // description, and the second watcher then writes edits back to the same photo.
                mPostion = postion;
                ImageShower.getInstance().showLocalImage(imageView, photoInfoList.get(postion).getImagePath());
                if (photoInfo.getCamaerType() != 1) {
                    if (!TextUtils.isEmpty(photoInfoList.get(postion).getImageDes())) {
                        etPhotoDes.setText(photoInfoList.get(postion).getImageDes());
                    } else {
                        etPhotoDes.setText("");
                    }
                }
            }

            @Override
            public void goPhoto() {
                // The adapter's add-photo cell lands here and launches the camera with request
                // 10067.
                goCamera();
            }
        });

        // The first preview prefers the compressed image when one exists.
        if (StringUtils.isNotEmpty(photoInfo.getCompressPath())) {
            ImageShower.getInstance().showLocalImage(imageView, photoInfo.getCompressPath());
        } else {
            ImageShower.getInstance().showLocalImage(imageView, photoInfo.getImagePath());
        }

        // Type 0 gives a free description limited to 20 characters plus the InputFilterEdit
        // filter. Other types hide the field and offer radio buttons built by addTabView.
        if (photoInfo.getCamaerType() == 0) {//拍照采样
            setTitleString("到访依据");
            etPhotoDes.setHint("说说情况吧(不超过20个字)");
            tvContentType.setText("图片描述");
            etPhotoDes.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), new InputFilterEdit(this)});
            if (StringUtils.isNotEmpty(photoInfo.getImageDes())) {
                etPhotoDes.setText(photoInfo.getImageDes());
            }
        } else { //选择技术方式
            setTitleString("技术方式");
            // The first photo's description seeds photoDese so addTabView can re-check the
            // matching button.
            if (StringUtils.isNotEmpty(photoInfoList.get(0).getImageDes())) {
                photoDese = photoInfoList.get(0).getImageDes();
            }
            etPhotoDes.setVisibility(View.GONE);
            etPhotoDes.setHint("说说其他技术方式(不超过20个字)");
            tvContentType.setText("请选择技术方式");
            addTabView();
        }
        etPhotoDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables confirm when there is text or when mHandleType is 0. Unlike
                // setButtonClickable, it ignores visibility and photoDese.
                if (s.toString().length() > 0 || mHandleType == 0) {
                    ViewDataUtils.setButtonClickableStyle(mContext, btnConfirm, true);
                } else {
                    ViewDataUtils.setButtonClickableStyle(mContext, btnConfirm, false);
                }
            }
        });


        /*提交信息*/
        btnConfirm.setOnClickListener(v -> {

            // Compression runs off the UI thread; the result is set and the screen finished back
            // on the UI thread.
            ThreadManager.getThreadProxyPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // In type 1, typed text overrides the radio choice: typing abc gives
                        // 其他(abc). Every photo then gets that same description and camera type.
                        if (photoInfo.getCamaerType() == 1) {//如果是技术方式
                            if (etPhotoDes.getText().toString().length() > 0) {
                                photoDese = "其他" + "(" + etPhotoDes.getText() + ")";
                            }
                            for (PhotoInfo info : photoInfoList) { //技术方式添加照片描述
                                info.setImageDes(photoDese);
                                info.setCamaerType(1);
                            }
                        } else {
                            for (PhotoInfo info : photoInfoList) {
                                info.setCamaerType(0);
                            }
                        }
                        //在二次压缩的时候添加水印
                        WatermarkBean watermarkBean = new WatermarkBean();
                        // The watermark uses the task's address and name, the current time and the
                        // app-wide coordinates.
                        watermarkBean.address = svcUserLevelTaskDetailBean.getServeAddr();
                        watermarkBean.name = svcUserLevelTaskDetailBean.getName();
                        watermarkBean.time = DateUtil.getCurrentTime();
                        watermarkBean.longitude = BaseApplication.longitude;
                        watermarkBean.latitude = BaseApplication.latitude;

                        // Each photo is recompressed from its original path, and its summary is
                        // computed from the new compressed file.
                        for (PhotoInfo info : photoInfoList) {
                            //进行二次压缩
                            info.setCompressPath(PictureUtil.getCompressPath(info.getImagePath(), String.valueOf(svcUserLevelTaskDetailBean.getHousePropertyId()),
                                    watermarkBean, 4000));
                            //生成摘要
                            info.setSummary(ImageFileIdUtil.getSummaryByPath(info.getCompressPath()));
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent mIntent = new Intent();
                                Bundle bundle = new Bundle();
                                // The whole list is returned under the key photoInfo.
                                bundle.putSerializable("photoInfo", photoInfoList);//返回给上个界面的值
                                mIntent.putExtras(bundle);
                                setResult(RESULT_OK, mIntent);
                                finish();
                            }
                        });
                    } catch (Exception e) {
                        // Any failure in the steps above leaves the screen open and shows the
                        // retake toast.
                        cameraFail();
                    }
                }
            });
        });

        tvAgain.setOnClickListener(view -> {
            // Retake uses REQUEST_REPHOTOGRAPH, so the result replaces the photo at mPostion
            // instead of appending.
            systemCameraUtil.setCAMERA_RESULT(RequestCode.REQUEST_REPHOTOGRAPH);
            String sdPath = systemCameraUtil.getSDPath();
            String photoFileName = systemCameraUtil.getPhotoFileName();
            // The full path is the directory and file name joined as-is; onActivityResult reads it
            // back.
            imagePath = sdPath + photoFileName;
            systemCameraUtil.intentSystemCamera(null, PhotoAndContentActivity.this, sdPath, photoFileName);
        });

        tvDelete.setOnClickListener(view -> {
            deleteImage(mPostion);
        });

        imageView.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("image_index", mPostion);
            bundle.putBoolean("isSee", false);
            List<String> images = new ArrayList<>();
            // A photo without a local path is passed to the viewer by its summary instead.
            for (PhotoInfo info : photoInfoList) {
                if (!TextUtils.isEmpty(info.getImagePath())) {
                    images.add(info.getImagePath());
                } else if (!TextUtils.isEmpty(info.getSummary())) {
                    images.add(info.getSummary());
                }
            }
            bundle.putSerializable("image_urls", (Serializable) images);
            readyGo(ImageViewActivity.class, bundle);
        });
        etPhotoDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The description goes to the selected photo; this watcher also fires on
                // programmatic setText calls.
                if (mPostion == 0) {
                    photoInfoList.get(0).setImageDes(etPhotoDes.getText().toString());
                } else {
                    photoInfoList.get(mPostion).setImageDes(etPhotoDes.getText().toString());
                }
            }
        });
        // Sets the initial confirm state, because the watchers only run when the text changes.
        setButtonClickable();
    }

    /**
     * If only one photo is left, the screen finishes with result code 10001 and no list. Otherwise
     * the photo is removed and selection resets to the first photo. Called by the delete button
     * and by the IMAGE_CODE_DELETE event.
     */
    private void deleteImage(int postion) {
        if (photoInfoList.size() == 1) {
            Intent mIntent = new Intent();
            Bundle bundle = new Bundle();
            setResult(10001, mIntent);
            finish();
        } else {
            photoInfoList.remove(postion);
            imageListAdapter.notifyDataSetChanged();
            ImageShower.getInstance().showLocalImage(imageView, photoInfoList.get(0).getImagePath());
            mPostion = 0;
            if (photoInfo.getCamaerType() != 1) {
                // This setText also fires the second watcher, which writes the same text back to
                // index 0.
                etPhotoDes.setText(photoInfoList.get(0).getImageDes());
            }
        }
        setButtonClickable();
    }

    /**
     * Replaces the path at postion and clears its compressed path and summary, which belonged to
     * the old image. The preview refreshes only if that photo is the one shown.
     */
    private void setCameraImage(String imagePath, int postion) {
        photoInfoList.get(postion).setImagePath(imagePath);
        photoInfoList.get(postion).setCompressPath("");
        photoInfoList.get(postion).setSummary("");
        if (mPostion == postion) {
            ImageShower.getInstance().showLocalImage(imageView, imagePath);
        }
        imageListAdapter.notifyDataSetChanged();
    }

    private void goCamera() {
        // Request 10067 is matched in onActivityResult, where the new photo is appended.
        systemCameraUtil.setCAMERA_RESULT(10067);
        String sdPath = systemCameraUtil.getSDPath();
        String photoFileName = systemCameraUtil.getPhotoFileName();
        imagePath = sdPath + photoFileName;
        systemCameraUtil.intentSystemCamera(null, PhotoAndContentActivity.this, sdPath, photoFileName);
    }


    /**
     * Adds one radio button per configured method string. A saved 其他(abc) value re-checks 其他,
     * shows the field and fills it with abc, the text between the parentheses.
     */
    private void addTabView() {
        VisitWhitoutTechnicalConfigService visitWhitoutTechnicalConfigService = (VisitWhitoutTechnicalConfigService) ServiceFactory.getService(VisitWhitoutTechnicalConfigServiceImpl.class);
        List<String> list = visitWhitoutTechnicalConfigService.findTechnicalConfigs();

        List<RadioButton> RadioButtons = new ArrayList<>();
        for (String s : list) {
            RadioButton radioButton = new RadioButton(this,null);
            // The leading space only pads the label; comparisons below trim it away.
            radioButton.setText(" " + s);
            radioButton.setTextSize(14);
            radioButton.setButtonDrawable(getResources().getDrawable(R.drawable.selector_checkbox_radio));
            radioButton.setPadding(0, 10, 0, 10);
            RadioButtons.add(radioButton);
            radioWay.addView(radioButton);
        }

        // check works by id because RadioGroup assigns an id to each child added without one.
        for (RadioButton radioButton : RadioButtons) {
            String radioItem = radioButton.getText().toString().trim();
            if (photoDese.equals(radioItem)) {
                radioWay.check(radioButton.getId());
            }
            if ("其他".equals(radioItem) && StringUtils.isNotEmpty(photoDese) && photoDese.contains("其他(")) {
                radioWay.check(radioButton.getId());
                etPhotoDes.setVisibility(View.VISIBLE);
                etPhotoDes.setText(photoDese.substring(photoDese.indexOf("(") + 1, photoDese.indexOf(")")));
            }
        }
        radioWay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Choosing a listed method stores its label and clears and hides the field.
                // Choosing 其他 empties photoDese and shows the field, so confirm then needs typed
                // text unless mHandleType is 0.
                for (RadioButton radioButton : RadioButtons) {
                    if (checkedId == radioButton.getId()) {
                        String radioItem = radioButton.getText().toString().trim();
                        if (!"其他".equals(radioItem)) {
                            photoDese = radioItem;
                            etPhotoDes.setText("");
                            etPhotoDes.setVisibility(View.GONE);
                        } else {
                            photoDese = "";
                            etPhotoDes.setVisibility(View.VISIBLE);
                        }
                    }
                }
                setButtonClickable();
            }
        });
    }

    /**
     * Confirm is enabled when the visible field has text, or mHandleType is 0, or the field is
     * hidden and a method is chosen. Example: with handleType 1, picking 其他 with an empty field
     * disables it.
     */
    private void setButtonClickable() {
        if ((etPhotoDes.getVisibility() == View.VISIBLE && etPhotoDes.getText().toString().length() > 0) || mHandleType == 0) {
            ViewDataUtils.setButtonClickableStyle(mContext, btnConfirm, true);
        } else if (etPhotoDes.getVisibility() == View.GONE && StringUtils.isNotEmpty(photoDese)) {
            ViewDataUtils.setButtonClickableStyle(mContext, btnConfirm, true);
        } else {
            ViewDataUtils.setButtonClickableStyle(mContext, btnConfirm, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled camera results are ignored, so the list stays unchanged.
        if (resultCode == RESULT_OK) {
            // 拍摄
            if (requestCode == 10026) {
                if (photoInfo != null) {
                    if (!TextUtils.isEmpty(photoInfo.getImagePath())) {
                        File file = new File(photoInfo.getImagePath());
                        file.delete();
                    }
                    photoInfo.setImagePath(aginPhoto);
                    ImageShower.getInstance().showLocalImage(imageView, photoInfo.getImagePath());
                }
            } else if (requestCode == 10067) { // 摄像获取返回类型
                // The new photo copies the camera type of the first entry.
                if (photoInfoList.get(0).getCamaerType() == 0) {
                    addImage(0, imagePath);
                } else {
                    addImage(1, imagePath);
                }
                // mPostion now points at the new photo, so clearing the field also gives that
                // photo an empty description through the second watcher.
                if (etPhotoDes != null && photoInfoList.get(0).getCamaerType() == 0) {
                    etPhotoDes.setText("");
                }
            } else if (requestCode == RequestCode.REQUEST_REPHOTOGRAPH) {//重新拍照
                setCameraImage(imagePath, mPostion);
            }
        }
    }

    /**
     * Appends a photo, previews it and selects it as the last index.
     */
    public void addImage(int sampling, String imgPath) {
        PhotoInfo photoInfo = new PhotoInfo(sampling, imgPath);
        photoInfoList.add(photoInfo);
        imageListAdapter.notifyDataSetChanged();
        ImageShower.getInstance().showLocalImage(imageView, photoInfo.getImagePath());
        mPostion = photoInfoList.size() - 1;
    }

    private void cameraFail() {
        showToast("拍摄失败，请重新拍摄!");
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        if (eventCenter != null) {
            if (eventCenter.getEventCode() == EventCode.IMAGE_CODE_DELETE) {//删除图片
                // The event data is unboxed to an int index.
                int index = (int) eventCenter.getData();
                deleteImage(index);
            } else if (eventCenter.getEventCode() == EventCode.IMAGE_CODE_RE_CAMERA) {//替换图片
                ImageViewBean ib = (ImageViewBean) eventCenter.getData();
                int indext = ib.getPosition();
                String path = ib.getImagePath();
                setCameraImage(path, indext);
            }
        }
    }
}
