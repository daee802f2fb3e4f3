/*
 * Fragment that keeps a gallery of photo paths. Tapping the adder asks for storage permission,
 * then opens a multi-select picker with the camera on, a limit of 6 and the current paths
 * pre-selected. The returned paths that are new are appended to the gallery. A long press asks for
 * confirmation before removing a photo.
 */
package com.pridezo.emp.ui.order.securitycheck.frag;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.pridezo.emp.R;
import com.pridezo.emp.common.layout.IncreasableGallery;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.lib.utils.PermissionUtil;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;

import java.util.ArrayList;
import java.util.List;

public class HiddenTroubleInfoPicFragment extends BaseSecurityCheckFragment implements IncrementLayout.OnAdderClickListener {
    private IncreasableGallery ig;

    public HiddenTroubleInfoPicFragment() {
    }


    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frag_hidden_trouble_info_pic, null);
    }

    @Override
    protected void initViewsAndEvents() {
        ig = (IncreasableGallery) findViewById(R.id.ig);
        ig.setOnAdderClickListener(this);
        ig.setOnLongItemClickListener(this.mOnLongClickListener);
    }

    /**
     * The left button removes the long-pressed view from the gallery, and the right button and
     * dismiss do nothing. Returning true consumes the long press.
     */
    View.OnLongClickListener mOnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(final View v) {
            MyDialog.dialog2Btn(mContext, "你确认要删除照片吗?", "删除", "不删除", new MyDialog.Dialog2Listener() {
                @Override
                public void leftOnclick() {
                    ig.removeItemView(v);
                }

                @Override
                public void rightOnclick() {
                }

                @Override
                public void dismiss() {
                }
            });
            return true;
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onAdderClick() {
        // Casts mContext to Activity, so the fragment must be hosted where its context is an
        // Activity.
        PermissionUtil.requestReadExternalStoragePermissions((Activity) mContext, new PermissionUtil.RequestCameraListener() {
            @Override
            public void agreed() {
                PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true); // 是否显示拍照
                intent.setMaxTotal(6); // 最多选择照片数量
                intent.setSelectedPaths((ArrayList<String>) ig.getImagePathList()); // 已选中的照片地址， 用于回显选中状态
                // Request code 123 is the one onActivityResult checks.
                startActivityForResult(intent, 123);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When no result intent comes back, the gallery is left unchanged. resultCode is not
        // checked.
        if (data == null) {
            return;
        }
        if (requestCode == 123) {
            ArrayList<String> list = data.getStringArrayListExtra("select_result");
            // The picker returns the echoed paths too, so only paths not yet shown are appended.
            List<String> shown = ig.getImagePathList();
            ArrayList<String> added = new ArrayList<String>();
            if (list != null) {
                for (String path : list) {
                    // Example: the gallery shows a and b, and the picker returns a, b and c, so
                    // only c is added.
                    if (!shown.contains(path)) {
                        added.add(path);
                    }
                }
            }
            // When the result carries no list, an empty list is passed and nothing is added.
            this.ig.addImagesByPaths(added);
        }
    }

}
