/*
 * Shows a set of hidden-danger images in an IncreasableGallery and, in editable modes, lets the
 * user add more through a multi-select photo picker. The launching extras choose the mode.
 * "type_show" opens the given bean list in gallery type 0. The photo-picker case turns the
 * selected paths into beans, and the hidden-trouble case reuses the passed bean list, both in type
 * 1. Any other launch only fills the gallery from server image records, without showing the commit
 * button or wiring the adder. Committing posts the gallery's label map on the event bus and closes
 * the page.
 */
package com.pridezo.emp.ui.order.securitycheck;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.pridezo.dataaccess.order.domain.SvcHiddenDangerImageOrderExpandBean;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.layout.IncreasableGallery;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.PermissionUtil;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GalleryActivity extends BaseActivity {

    @BindView(R.id.ig)
    IncreasableGallery ig;

    String troubleType;

    /**
     * Server image records from "big_pic_list", read only in the display-only fallback branch.
     */
    private ArrayList<SvcHiddenDangerImageOrderExpandBean> imageList;
    private boolean isFromPhotoPicker, isFromHiddenTrouble;

    private ArrayList<String> select_result;
    /**
     * Prepared gallery beans from "img_bean_list", used by the "type_show" and hidden-trouble
     * branches.
     */
    private ArrayList<IncreasableGallery.ImgBean> imgBeanList;
    private String editType;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_gallery;
    }

    @Override
    protected void initByBundle(Bundle extras) {
        imageList = (ArrayList<SvcHiddenDangerImageOrderExpandBean>) extras.getSerializable("big_pic_list");
        imgBeanList = (ArrayList<IncreasableGallery.ImgBean>) extras.getSerializable("img_bean_list");
        troubleType = extras.getString("troubleType");
        isFromPhotoPicker = extras.getBoolean("isFromPhotoPicker");
        select_result = extras.getStringArrayList("select_result");
        isFromHiddenTrouble = extras.getBoolean("isFromHiddenTrouble");
        editType = extras.getString("type");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("图片");

        // Registers the gallery with the base activity before any data is set.
        addController(ig);


        List<IncreasableGallery.ImgBean> imgBeanArrayList = new ArrayList<>();

        ig.setTroubleType(troubleType);

        if ("type_show".equals(editType)) {
            initGallery(imgBeanList, 0);
        } else {
            if (isFromPhotoPicker) {  //已有数据(来自拍照) 在手机端展示

                for (String path : select_result) {
                    IncreasableGallery.ImgBean imgBean = new IncreasableGallery.ImgBean();
                    imgBean.imgPath = path;
                    imgBeanArrayList.add(imgBean);
                }

                initGallery(imgBeanArrayList, 1);
            } else if (isFromHiddenTrouble) {
                initGallery(imgBeanList, 1);
            } else {
                // When the image path is empty, the image summary is used as the path. The date is
                // formatted as "yyyy.MM.dd  HH:mm".
                for (SvcHiddenDangerImageOrderExpandBean bigPic : imageList) {
                    IncreasableGallery.ImgBean imgBean = new IncreasableGallery.ImgBean();
                    imgBean.imgPath = TextUtils.isEmpty(bigPic.getImagePath()) ? bigPic.getImageSummary() : bigPic.getImagePath();
                    imgBean.date = DateUtil.getFormatDate(bigPic.getCreateTime(), "yyyy.MM.dd  HH:mm");
                    imgBean.labelContent = bigPic.getLabelContent();
                    imgBeanArrayList.add(imgBean);
                }

                // Only setData is called here, so type, image limit, commit button and adder
                // listener all stay at their defaults.
                ig.setData(imgBeanArrayList);
            }
        }

    }

    /**
     * The commit button becomes visible only through this method, so only the three editable or
     * "type_show" branches can post labels.
     */
    private void initGallery(List<IncreasableGallery.ImgBean> imgPathArrayList, int type) {
        ig.setData(imgPathArrayList);
        ig.setType(type);
        // Caps the gallery at 9 images, the same count the picker allows below.
        ig.setRestrictImg(9); //最多包含的图片数
        findViewById(R.id.btn_commit_order).setVisibility(View.VISIBLE);
        ig.setOnAdderClickListener(new IncrementLayout.OnAdderClickListener() {
            @Override
            public void onAdderClick() {

                PermissionUtil.requestReadExternalStoragePermissions(GalleryActivity.this, new PermissionUtil.RequestCameraListener() {
                    @Override
                    public void agreed() {
                        PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                        intent.setSelectModel(SelectModel.MULTI);
                        intent.setShowCarema(true); // 是否显示拍照
                        intent.setMaxTotal(9); // 最多选择照片数量

                        // Only the hidden-trouble flow sends the single-photo flag to the picker.
                        if (isFromHiddenTrouble) {
                            intent.putExtra("isSingleTakePhoto", true);
                        }
                        // Pre-selects the gallery's current paths so the picker starts from what
                        // is already shown and its 9-photo limit counts them.
                        intent.setSelectedPaths((ArrayList) ig.getImagePathList()); // 已选中的照片地址
                        startActivityForResult(intent, 123);
                    }
                });
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_commit_order:
                // Sends the gallery's labelMap under HIDDEN_TROUBLE_IMG, so listeners get labels
                // but no image list.
                EventBus.getDefault().post(new EventCenter<>(EventCode.HIDDEN_TROUBLE_IMG, ig.labelMap));
                finish();
                break;
            default:
                break;
        }
    }

}
