/*
 * Shows image tiles through an IncrementLayout and keeps a parallel ImgBean list plus labelMap
 * from each bean to its labels. setData rebuilds both, addImagesByPaths appends unlabeled images,
 * and the tile layout's onRemove callback drops the matching bean. In edit mode, a tap opens
 * AddLabelActivity for that tile's position. The hosting activity must forward onActivityResult
 * here, which either stores the returned labels or reconciles a photo-picker result. Tile index,
 * list index and labelMap order must stay aligned.
 */
package com.pridezo.emp.common.layout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.common.RequestCode;
import com.pridezo.emp.common.controller.IController;
import com.pridezo.emp.ui.order.securitycheck.AddLabelActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 带标签的图库：每张图片带日期和隐患标签，点击图片（可编辑时）进入添加标签。
 * Holds an IncrementLayout for the tiles; labelMap keeps each shown image with its labels, in
 * display order.
 */
public class IncreasableGallery extends LinearLayout implements View.OnClickListener, IController {
    /** 0 只看 1 可添加 可删除 可加标签 */
    public static final int TYPE_SHOW = 0;
    public static final int TYPE_EDIT = 1;
    /** 选择照片（与调用方的 PhotoPickerIntent 请求码一致） */
    private static final int REQUEST_PHOTO_PICKER = 123;
    /**
     * onActivityResult tells the label result apart from the photo-picker result by this request
     * code.
     */
    private static final int REQUEST_ADD_LABEL = 10104;

    /**
     * ImgBean does not override equals or hashCode, so keys match by object identity. Two beans
     * with the same path are separate entries. LinkedHashMap keeps insertion order, which follows
     * display order.
     */
    public Map<ImgBean, List<String>> labelMap = new LinkedHashMap<>();
    /**
     * Index i here must be tile i in mIncrementLayout; onClick and onActivityResult look up beans
     * by tile position.
     */
    private List<ImgBean> mImgBeanList = new ArrayList<>();
    private IncrementLayout mIncrementLayout;
    private String troubleType;
    private int mType = TYPE_EDIT;

    public IncreasableGallery(Context context) {
        this(context, null);
    }

    public IncreasableGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        XMLParseInstrumentation.inflate(LayoutInflater.from(context), R.layout.layout_increasable_gallery, this);
        ButterKnife.bind(this);
        // The commit button from the inflated layout is hidden.
        findViewById(R.id.btn_commit_order).setVisibility(GONE);
        // The tile layout is built in code and added last, so it sits below the inflated views in
        // this vertical layout.
        mIncrementLayout = new IncrementLayout(context, null);
        mIncrementLayout.setOnItemClickListener(this);
        mIncrementLayout.setOnAmountChangeListener(new IncrementLayout.OnAmountChangesListener() {
            @Override
            public void onAdd(String path) {
            }

            @Override
            public void onAddList(List<String> paths) {
            }

            @Override
            public void onRemove(String path) {
                // 删除按钮和长按删除都从这里去掉对应的图片和标签
                for (int i = 0; i < mImgBeanList.size(); i++) {
                    // Only the first bean with a matching path is removed. With paths [a, b, a],
                    // removing "a" drops index 0 and leaves the second "a". The removed bean is
                    // also the key dropped from labelMap.
                    if (TextUtils.equals(mImgBeanList.get(i).imgPath, path)) {
                        labelMap.remove(mImgBeanList.remove(i));
                        break;
                    }
                }
            }
        });
        addView(mIncrementLayout);
    }

    public void setTroubleType(String troubleType) {
        this.troubleType = troubleType;
    }

    /**
     * 设置数据源，标签取自 labelContent（以 ";" 分隔）
     */
    public void setData(List<ImgBean> imgBeanList) {
        // A new list is built rather than kept as the caller's list. The beans themselves are
        // shared, so later label edits write into the caller's objects.
        mImgBeanList = new ArrayList<>();
        labelMap.clear();
        List<String> paths = new ArrayList<>();
        if (imgBeanList != null) {
            for (ImgBean imgBean : imgBeanList) {
                mImgBeanList.add(imgBean);
                // Labels come from labelContent split on ";" with empty pieces dropped: "A;B;"
                // gives [A, B], and null gives [].
                labelMap.put(imgBean, splitLabels(imgBean.labelContent, ";"));
                paths.add(imgBean.imgPath);
            }
        }
        mIncrementLayout.setData(paths);
    }

    /**
     * @param type TYPE_SHOW 只看，TYPE_EDIT 可编辑
     */
    public void setType(int type) {
        // setEditType gets 0 only for TYPE_SHOW, so any other value counts as editable there.
        // Delete buttons show only for exactly TYPE_EDIT.
        mType = type;
        mIncrementLayout.setEditType(type == TYPE_SHOW ? 0 : 1);
        mIncrementLayout.setShowDelete(type == TYPE_EDIT);
        mIncrementLayout.notifyDataSetChanged();
    }

    public void setRestrictImg(int count) {
        mIncrementLayout.setRestrictCount(count);
    }

    public void setOnAdderClickListener(IncrementLayout.OnAdderClickListener onAdderClickListener) {
        mIncrementLayout.setOnAdderClickListener(onAdderClickListener);
    }

    public void setOnLongItemClickListener(View.OnLongClickListener onLongClickListener) {
        mIncrementLayout.setOnLongItemClickListener(onLongClickListener);
    }

    /**
     * Paths are rebuilt from the bean list on each call, in display order.
     */
    public List<String> getImagePathList() {
        List<String> paths = new ArrayList<>();
        for (ImgBean imgBean : mImgBeanList) {
            paths.add(imgBean.imgPath);
        }
        return paths;
    }

    public void removeItemView(View view) {
        mIncrementLayout.removeView(view);
    }

    /**
     * 追加图片（不带标签）
     */
    public void addImagesByPaths(List<String> paths) {
        if (paths == null) {
            return;
        }
        // IncrementLayout trims the list to the limit in place, so only what it kept is added here.
        mIncrementLayout.addImagesByPaths(paths, false);
        // Each kept path becomes a bean with null date and labelContent, plus an empty label list.
        for (String path : paths) {
            ImgBean imgBean = new ImgBean();
            imgBean.imgPath = path;
            mImgBeanList.add(imgBean);
            labelMap.put(imgBean, new ArrayList<String>());
        }
    }

    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, IncreasableGallery.class);
        // The index is the clicked view's position among the tile children, or -1 when the view is
        // not among them.
        int position = mIncrementLayout.getViewContainer().getViewChildrenList().indexOf(view);
        // 点击图片：可编辑时进入添加标签
        if (mType == TYPE_EDIT && position >= 0 && position < mImgBeanList.size()) {
            Bundle bundle = new Bundle();
            // The position goes inside a nested Bundle. The label page must send it back as a
            // top-level POSITION extra, because that is where onActivityResult reads it.
            bundle.putInt(RequestCode.Extra.POSITION, position);
            Intent intent = new Intent(getContext(), AddLabelActivity.class);
            intent.putExtra(RequestCode.Extra.BUNDLE, bundle);
            intent.putExtra("troubleType", troubleType);
            ((Activity) getContext()).startActivityForResult(intent, REQUEST_ADD_LABEL);
        }
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled or data-less results are dropped for both request codes.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_ADD_LABEL) {
            // A missing POSITION gives -1, and it is dropped along with any position beyond the
            // current list.
            int position = data.getIntExtra(RequestCode.Extra.POSITION, -1);
            if (position < 0 || position >= mImgBeanList.size()) {
                return;
            }
            // 标签页返回 "A|B|其他"
            List<String> labels = splitLabels(data.getStringExtra(RequestCode.Extra.LABEL), "\\|");
            ImgBean imgBean = mImgBeanList.get(position);
            // Empty pieces are skipped: "A||B" gives [A, B] and labelContent "A;B;". No labels
            // give null, which setData later reads back as [].
            imgBean.labelContent = labels.isEmpty() ? null : TextUtils.join(";", labels) + ";";
            // Putting an existing key updates its labels without moving it in LinkedHashMap order.
            labelMap.put(imgBean, labels);
        } else if (requestCode == REQUEST_PHOTO_PICKER) {
            // 选择页返回全部选中的照片：保留仍被选中的图片及其标签，新的照片追加在后
            ArrayList<String> selected = data.getStringArrayListExtra("select_result");
            if (selected == null) {
                return;
            }
            List<ImgBean> imgBeans = new ArrayList<>();
            List<String> added = new ArrayList<>();
            // Kept beans follow the picker's order, and new paths go after them. With current [a,
            // b] and selected [b, c], the result is b with its labels and then c; a is dropped
            // along with its labels.
            for (String path : selected) {
                ImgBean kept = null;
                for (ImgBean imgBean : mImgBeanList) {
                    if (TextUtils.equals(imgBean.imgPath, path)) {
                        kept = imgBean;
                        break;
                    }
                }
                if (kept != null) {
                    imgBeans.add(kept);
                } else {
                    added.add(path);
                }
            }
            // setData runs first so unselected images vanish. addImagesByPaths may then trim the
            // new paths to the limit.
            setData(imgBeans);
            addImagesByPaths(added);
        }
    }

    /**
     * Never returns null, and empty pieces are skipped. regex is a pattern, so "|" has to be
     * passed as "\\|".
     */
    private static List<String> splitLabels(String content, String regex) {
        List<String> labels = new ArrayList<>();
        if (!TextUtils.isEmpty(content)) {
            for (String label : content.split(regex)) {
                if (!TextUtils.isEmpty(label)) {
                    labels.add(label);
                }
            }
        }
        return labels;
    }

    /**
     * 图片：路径、拍摄日期、标签（";" 分隔）
     */
    public static class ImgBean implements Serializable {
        public String imgPath;
        /**
         * This class never sets date; it is only carried through in beans passed to setData.
         */
        public String date;
        public String labelContent;
    }
}
