/*
 * Shows and collects the images for one after-sale image type as a titled image list with a
 * required mark. setImageDate should be called first, because setDataView filters incoming records
 * by that type and getAfterImageData tags outgoing records with it; until then the type is 0.
 * Tapping the add slot reports the type to the listener and starts the system camera through the
 * fragment, and it stores the planned file path in imgPath; setCameraImage later appends that
 * path. Tapping an image opens ImageViewActivity with the whole list. The edit flag from the
 * constructor controls both the list's editing and the viewer's download flag.
 */
package com.pridezo.emp.ui.order.widgets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceImagePo;
import com.pridezo.dataaccess.enums.AfterSaleServiceImageType;
import com.pridezo.emp.R;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.ImageViewActivity;
import com.pridezo.emp.ui.order.listener.AfterSaleServiceViewOnListener;
import com.pridezo.emp.utils.SystemCameraUtil;
import com.pridezo.emp.widgets.assembly.BaseView;
import com.pridezo.emp.widgets.assembly.ImageListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc   : 售后订单视图--图片
 */

public class AfterSaleServiceImageView extends BaseView {

    /**
     * 图片视图
     */
    @BindView(R.id.imagelistview_after_sale_service_image)
    ImageListView imagelistview_after_sale_service_image;

    /**
     * 必填标识
     */
    @BindView(R.id.tv_after_sale_service_image_must)
    TextView tv_after_sale_service_image_must;

    /**
     * 视图标题
     */
    @BindView(R.id.tv_after_sale_service_image_title)
    TextView tv_after_sale_service_image_title;

    /**
     * 系统相机执行工具类对象
     */
    private SystemCameraUtil systemCameraUtil = new SystemCameraUtil();

    /**
     * 图片地址
     */
    private String imgPath = "";

    /**
     * 图片类型
     */
    private int mImageType;

    /**
     * 是否可编辑
     */
    private boolean mIsEdit = true;

    /**
     * Fragment对象
     */
    private Fragment mFragment;

    /**
     * 售后监听器
     */
    private AfterSaleServiceViewOnListener mListener;

    /**
     * 构造器
     */
    public AfterSaleServiceImageView(Context context, Fragment fragment, AfterSaleServiceViewOnListener listener, boolean isEdit) {
        super(context);
        mFragment = fragment;
        mListener = listener;
        mIsEdit = isEdit;
        // Runs after mIsEdit is stored because it reads that flag, and the bound views must
        // already be non-null at this point.
        initView();
    }

    /**
     * 设置图片类型
     *
     * @param type 图片类型
     */
    public void setImageDate(int type) {
        // 图片类型
        mImageType = type;
        // 用上图片类型描述
        tv_after_sale_service_image_title.setText(AfterSaleServiceImageType.getDescription(type));
    }

    @Override
    protected void initView(AttributeSet attrs) {
        imagelistview_after_sale_service_image.setListener(new ImageListView.ImageListViewListener() {
            @Override
            public void camera(int position) {
                // The type is reported before the camera starts, so the host can tell which image
                // view the coming photo belongs to.
                mListener.imageCameraType(mImageType);
                // 照相
                toCamer();
            }

            @Override
            public void delete(int position) {
                // Only signals that the data changed; the position is not passed on.
                mListener.onDataChange();
            }

            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(mContext, ImageViewActivity.class);
                Bundle bundle = new Bundle();
                // The list is cast to Serializable, so the object that ImageListView returns must
                // implement it or this line throws ClassCastException.
                bundle.putSerializable("image_urls", (Serializable) imagelistview_after_sale_service_image.getImageData());
                bundle.putBoolean("image_delete", false);
                bundle.putInt("image_index", position);
                // Download is offered only in read-only mode, the inverse of mIsEdit.
                bundle.putBoolean(IntentKey.DOWNLOAD, !mIsEdit);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 按是否可编辑初始化视图
     */
    private void initView(){
        imagelistview_after_sale_service_image.setEdit(mIsEdit);

        if (mIsEdit) {
            tv_after_sale_service_image_must.setVisibility(View.VISIBLE);
        } else {
            tv_after_sale_service_image_must.setVisibility(View.GONE);
        }

    }

    /**
     * 设置数据源
     *
     * @param imagePos
     */
    public void setDataView(List<AfterSaleServiceImagePo> imagePos) {
        // A null or empty argument returns without touching the images already shown.
        if (null != imagePos && imagePos.size() > 0) {
            List<String> list = new ArrayList<>();
            for (AfterSaleServiceImagePo po : imagePos) {
                // Types are compared as strings. With mImageType 3, a record of type "3" matches,
                // but "03" or " 3" does not.
                if (("" + mImageType).equals(po.getType())) {
                    // The path takes priority, and the summary is used only when the path is null
                    // or empty.
                    if (TextUtils.isEmpty(po.getImagePath())) {
                        list.add(po.getImageSummary());
                    } else {
                        list.add(po.getImagePath());
                    }
                }
            }
            // When no record matches, the current list is kept rather than cleared.
            if (list.size() > 0) {
                imagelistview_after_sale_service_image.setImageData(list);
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_after_sale_service_image;
    }

    /**
     * 页面返回结果处理，当前不做处理
     *
     * @param requestCode 请求代码
     * @param resultCode 回复代码
     * @param data 数据
     * @return 始终为 false
     */
    public boolean onActivityResult_2(int requestCode, int resultCode,
                                      Intent data) {
        return false;
    }

    /**
     * 额外方法--设置图片
     */
    public void setCameraImage() {
        // Appends whatever toCamer last stored in imgPath; if toCamer has not run, imgPath is
        // still its initial empty string.
        imagelistview_after_sale_service_image.addImageData(imgPath);
    }

    /**
     * 返回图片类型
     *
     * @return 图片类型
     */
    public int getImageType() {
        return mImageType;
    }

    /**
     * 返回图片数据源
     *
     * @return 图片数据源
     */
    public List<String> getImageData() {
        return imagelistview_after_sale_service_image.getImageData();
    }

    /**
     * 返回集团售后图片实体集合
     *
     * @return 集团售后图片实体集合
     */
    public List<AfterSaleServiceImagePo> getAfterImageData() {
        List<AfterSaleServiceImagePo> list = new ArrayList<>();
        List<String> imageData = getImageData();
        if (imageData != null && imageData.size() > 0) {
            for (String img : imageData) {
                AfterSaleServiceImagePo po = new AfterSaleServiceImagePo();
                // Each entry is tagged with the type as a string, the same form setDataView
                // matches on. An image that was loaded from its summary comes back here in the
                // image path field.
                po.setType("" + mImageType);
                po.setImagePath(img);
                list.add(po);
            }
        }
        return list;
    }

    /**
     * 跳转照相
     */
    private void toCamer() {
        systemCameraUtil.setCAMERA_RESULT(10026);
        String picPath = systemCameraUtil.getSDPath();
        String picName = systemCameraUtil.getPhotoFileName();
        // The directory and file name are joined with no separator added, so imgPath is a usable
        // path only if the directory string already ends with one.
        imgPath = picPath + picName;
        systemCameraUtil.intentSystemCamera(mFragment, null, picPath, picName);
    }
}
