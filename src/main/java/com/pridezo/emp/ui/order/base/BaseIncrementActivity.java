/*
 * Keeps a grid of photo paths in the IncrementLayout bound to R.id.il and wires three actions to
 * it. Tapping the adder asks for storage permission, then opens a multi-select photo picker with
 * the current paths already selected. Tapping an item opens BigPicActivity with every path, and a
 * long press asks before removing that photo. onActivityResult tells the two results apart by
 * request code: 123 for the picker, whose result replaces the grid, and 10014 for the preview,
 * whose returned list becomes the grid. initViewsAndEvents uses il directly, so il must already be
 * bound when it runs.
 */
package com.pridezo.emp.ui.order.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.lib.utils.PermissionUtil;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * < 通用拍照基类</>
 */
public abstract class BaseIncrementActivity extends BaseActivity implements IncrementLayout.OnAdderClickListener {

    /**
     * Filled by BaseIncrementActivity_ViewBinding, which fails if the layout has no view with id
     * R.id.il, so every subclass layout must contain one.
     */
    @BindView(R.id.il)
    protected IncrementLayout il;
    /**
     * This value is read each time the adder is tapped, so a subclass that changes it affects the
     * next picker opened.
     */
    protected int pickMaxTotal = 9;

    @Override
    protected void initViewsAndEvents() {
        il.setOnAdderClickListener(this);
        il.setOnLongItemClickListener(mOnLongClickListener);
        il.setRestrictCount(5);
        il.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no photos there is nothing to preview, so the tap is ignored.
                if (il.getPathList().size() < 1) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                ArrayList<BigPicActivity.BigPicBean> beanArrayList = new ArrayList<>();
                // Each path is wrapped in its own bean, in grid order: three paths give three
                // beans.
                for (String path : il.getPathList()) {
                    BigPicActivity.BigPicBean bean = new BigPicActivity.BigPicBean();
                    bean.imgPath = path;
                    beanArrayList.add(bean);
                }
                bundle.putSerializable("big_pic_list", beanArrayList);
                // The request code 10014 must match the preview branch in onActivityResult.
                readyGoForResult(BigPicActivity.class, 10014, bundle);
            }
        });
    }

    @Override
    public void onAdderClick() {
        // The picker is started only from agreed(), so it does not open until the storage
        // permission is granted.
        PermissionUtil.requestReadExternalStoragePermissions(
                BaseIncrementActivity.this, new PermissionUtil.RequestCameraListener() {
                    @Override
                    public void agreed() {
                        PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                        intent.setSelectModel(SelectModel.MULTI);
                        intent.setShowCarema(true);
                        intent.setMaxTotal(pickMaxTotal);
                        // The current paths are passed in as already selected, so the picker
                        // returns the whole selection rather than only new picks.
                        intent.setSelectedPaths((ArrayList) il.getPathList());
                        // The request code 123 must match the picker branch in onActivityResult.
                        startActivityForResult(intent, 123);
                    }
                });
    }

    /**
     * 长按移除图片
     */
    View.OnLongClickListener mOnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(final View v) {
            // Only the left button, "删除", removes the photo. The other callbacks do nothing, so
            // dismissing the dialog keeps it.
            MyDialog.dialog2Btn(mContext, "你确认要删除照片吗?", "删除", "不删除", new MyDialog.Dialog2Listener() {
                @Override
                public void leftOnclick() {
                    // v is the long-pressed child. It is declared final so this dialog callback
                    // can capture it and remove exactly that view.
                    il.removeView(v);
                }

                @Override
                public void rightOnclick() {
                }

                @Override
                public void dismiss() {
                }
            });
            // Returning true consumes the long click.
            return true;
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent, such as a cancelled picker, returns here before the grid is
        // touched.
        if (data == null) {
            return;
        }
        // The picker returns the full selection, including the paths given to it as preselected,
        // so the grid is cleared first to avoid listing images twice.
        if (requestCode == 123) {
            il.clear();
            il.addImagesByPaths(data.getStringArrayListExtra("select_result"), false);
        }else if (requestCode == 10014) {
            // The preview sends back the list under the same "big_pic_list" key used to launch it.
            ArrayList<BigPicActivity.BigPicBean> beanArrayList = (ArrayList<BigPicActivity.BigPicBean>) data.getSerializableExtra("big_pic_list");
            List<String> pathList = new ArrayList<>();
            for ( BigPicActivity.BigPicBean bean: beanArrayList){
                pathList.add(bean.imgPath);
            }
            // Whatever list the preview returns replaces the grid contents.
            il.setData(pathList);
        }
    }
}
