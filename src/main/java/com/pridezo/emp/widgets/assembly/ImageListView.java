/*
 * Shows image paths in a four-column grid. In edit mode an ADD sentinel sits as the last item and
 * acts as the add button until mImageMaxSize images are present. The add and delete methods insert
 * before, remove or restore that sentinel, keeping the list as images plus one trailing ADD, or
 * images alone when full. Taps go through the adapter listener: a tap on ADD becomes camera, other
 * taps become onItemClick, and deletes are blocked for paths in mNoCanDeleteImage. getImageData
 * returns the paths without the trailing sentinel.
 */
package com.pridezo.emp.widgets.assembly;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.assembly.adapter.ImageListViewAdapter;
import com.pridezo.emp.widgets.recyclerview.RecyclerViewGridLayoutDivider;
import com.pridezo.lib.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: ImageListView
 * @Description: 图片列表
 */
public class ImageListView extends BaseView {
    /**
     * Sentinel path for the add item; a real image path equal to this string would be treated as
     * the add button.
     */
    public static final String ADD = "ADD_IMAGE";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private ImageListViewAdapter mImageListViewAdapter;
    /**
     * Number of images allowed; once this many are shown the ADD item is gone.
     */
    private int mImageMaxSize = 8;
    private ImageListViewListener mListener;
    private boolean mEdit = false;
    /**
     * Used as a set of paths that cannot be deleted; each key maps to itself, so duplicates
     * collapse.
     */
    private Map<String, String> mNoCanDeleteImage = new HashMap<>();

    public ImageListView(Context context) {
        super(context);
    }

    public ImageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImageListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setListener(ImageListViewListener listener) {
        mListener = listener;
    }

    @Override
    protected void initView(AttributeSet attrs) {
        // Without attrs the defaults stay: a limit of 8, edit mode off, and no background set
        // here.
        if (null != attrs) {
            TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.ImageListView);
            //最大可添加图片数量
            mImageMaxSize = typedArray.getInt(2, 8);

            //背景色
            int bgId = typedArray.getResourceId(0, 0);
            // A resource id of 0 means no background attribute was given, so white is used.
            if (bgId == 0) {
                setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else {
                setBackgroundResource(bgId);
            }
            mEdit = typedArray.getBoolean(1, false);
            typedArray.recycle();

        }
        /**
         * 初始化recyclerview
         */
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(gridLayoutManager);
        // 5 dp gap between cells, converted to pixels for the current screen density.
        RecyclerViewGridLayoutDivider divider = new RecyclerViewGridLayoutDivider(DensityUtils.dip2px(mContext, 5));
        recyclerview.addItemDecoration(divider);

        mImageListViewAdapter = new ImageListViewAdapter(mContext);
        recyclerview.setAdapter(mImageListViewAdapter);
        mImageListViewAdapter.setOnItemClickListener(new ImageListViewAdapter.ImageListViewAdapterListener() {
            @Override
            public void delete(int listPosition) {
                // Protected paths are ignored here, before the image is removed or the outer
                // listener is told.
                if (mNoCanDeleteImage.get(mImageListViewAdapter.getItem(listPosition)) != null) {
                    return;
                }
                // The list changes before the outer listener hears of it, so listPosition may
                // already point at a different item when delete runs.
                deleteImage(listPosition);
                if (null != mListener) {
                    mListener.delete(listPosition);
                }
            }

            @Override
            public boolean isCanDelete(String imagePath) {
                return (mNoCanDeleteImage.get(imagePath) == null);
            }

            @Override
            public void onItemClick(int listPosition) {
                if (null == mListener) {
                    return;
                }
                // Checks the item rather than the index, since ADD is last but its index moves
                // with the image count.
                if (ADD.equals(mImageListViewAdapter.getItem(listPosition))) {
                    mListener.camera(listPosition);
                } else {
                    mListener.onItemClick(listPosition);
                }
            }
        });
        // Applied only after the adapter exists, since setEdit works on it; with edit on and an
        // empty list this adds the single ADD item.
        setEdit(mEdit);
    }

    /**
     * 修改默认最大可添加图片数量
     *
     * @param maxSize
     */
    public void setImageMaxSize(int maxSize) {
        mImageMaxSize = maxSize;
    }

    /**
     * 删除指定位置
     *
     * @param postion
     */
    public void deleteImage(int postion) {
        // When full there is no ADD item, so it is appended first; appending at the end leaves
        // postion pointing at the same image. Example: limit 8 with 8 images ends as 7 images plus
        // ADD.
        if (getImageData().size() == mImageMaxSize) {
            mImageListViewAdapter.addBottomNoNofity(ADD);
        }
        mImageListViewAdapter.removeNoNofity(postion);
        mImageListViewAdapter.notifyDataSetChanged();
    }

    /**
     * 设置图片列表
     *
     * @param data
     */
    public void setImageData(List<String> data) {
        mImageListViewAdapter.setListNoNotify(data);
        // ADD is appended only in edit mode and below the limit; e.g. limit 8 and 3 paths gives 3
        // images plus ADD, while 8 paths gives no ADD.
        if (mImageListViewAdapter.isEdit() && data.size() < mImageMaxSize) {

            mImageListViewAdapter.addBottomNoNofity(ADD);
        }
        mImageListViewAdapter.notifyDataSetChanged();
    }

    /**
     * 添加图片，到加号的位置
     *
     * @param imageData
     */
    public void addImageData(String imageData) {
        // Expects ADD as the last item. A count equal to the limit means limit-1 images plus ADD,
        // so the new image fills the last slot and ADD is dropped; e.g. limit 8 with 7 images plus
        // ADD ends as 8 images. Otherwise the image goes in at count-1, just before ADD.
        if (mImageListViewAdapter.getCount() == mImageMaxSize) {
            //先删除加图标
            mImageListViewAdapter.removeNoNofity(mImageListViewAdapter.getCount() - 1);
            //在末尾添加上图片
            mImageListViewAdapter.addBottomNoNofity(imageData);
        } else {
            mImageListViewAdapter.addBottomNoNofity(mImageListViewAdapter.getCount() - 1, imageData);
        }
        mImageListViewAdapter.notifyDataSetChanged();
    }

    /**
     * 添加图片，到加号的位置
     *
     * @param imageListData
     */
    public void addImageListData(List<String> imageListData) {
        if (imageListData == null || imageListData.size() == 0) {
            return;
        }
        // count-1 is the current image count, so the sum is the image count after adding. When it
        // equals the limit, ADD is removed and all new paths appended; e.g. 5 images plus ADD
        // (count 6) and 3 new paths gives 6+3-1 = 8. Otherwise they go in just before ADD.
        if (mImageListViewAdapter.getCount() + imageListData.size() - 1 == mImageMaxSize) {
            //先删除加图标
            mImageListViewAdapter.removeNoNofity(mImageListViewAdapter.getCount() - 1);
            //在末尾添加上图片
            mImageListViewAdapter.addListBottomNoNotify(imageListData);
        } else {
            mImageListViewAdapter.addBottomListNoNofity(mImageListViewAdapter.getCount() - 1, imageListData);
        }
        mImageListViewAdapter.notifyDataSetChanged();
    }

    /**
     * 设置是否可编辑
     *
     * @param edit 如果是true，界面可编辑；如果是false，界面只显示不可编辑。
     */
    public void setEdit(boolean edit) {
        this.mEdit = edit;
        mImageListViewAdapter.setEdit(edit);
        // Only an empty list gets an ADD item here; a list that already has items is left as it
        // is.
        if (edit && mImageListViewAdapter.getCount() == 0) {
            mImageListViewAdapter.addBottom(ADD);
        }
    }

    /**
     * 设置删除icon显示隐藏
     **/
    public void setShowDeleteImg(boolean isShow) {
        mImageListViewAdapter.setShowDelete(isShow);
    }

    /**
     * 设置选中图标显示隐藏
     **/
    public void setImageSelectStatus(boolean isShow) {
        mImageListViewAdapter.setShowSelect(isShow);
    }

    /**
     * 设置选中图片下标
     */
    public void setSelectPosition(int position) {
        mImageListViewAdapter.setmSelectPositon(position);
        mImageListViewAdapter.notifyDataSetChanged();
    }

    /**
     * 获取选中图片下标
     */
    public int getSelectPosition() {
        return mImageListViewAdapter.getmSelectPositon();
    }

    /**
     * 获取选中图片地址
     */
    public String getSelectImage() {
        return mImageListViewAdapter.getItem(mImageListViewAdapter.getmSelectPositon());
    }

    /**
     * 重置某位置的数据
     *
     * @param imageData 重置后的值
     * @param position  替换的位置
     **/
    public void resetImageData(String imageData, int position) {
        mImageListViewAdapter.setDataIndex(imageData, position);
    }

    /**
     * 获取图片列表中所有地址
     *
     * @return
     */
    public List<String> getImageData() {
        List<String> list = new ArrayList<>();
        list.addAll(mImageListViewAdapter.getList());
        // Works on a copy, so dropping the sentinel leaves the adapter's list untouched; only a
        // trailing ADD is removed.
        if (list.size() > 0 && ADD.equals(list.get(list.size() - 1))) {
            list.remove(list.size() - 1);
            return list;
        }
        return list;
    }

    /**
     * 获取可删除的图片地址
     **/
    public List<String> getImageDataCanDelete() {
        List<String> list = new ArrayList<>();
        List<String> tempList = mImageListViewAdapter.getList();
        for (String str : tempList) {
            // Skips the ADD sentinel and every protected path.
            if (!ADD.equals(str) && mNoCanDeleteImage.get(str) == null) {
                list.add(str);
            }

        }
        return list;
    }

    /**
     * 设置当前的图片地址不可删除
     *
     * @param urlList
     */
    public void setNoCanDeleteImage(List<String> urlList) {
        // Replaces the whole protected set; null or empty input leaves no path protected.
        mNoCanDeleteImage.clear();
        if (urlList != null && urlList.size() > 0) {
            for (String str : urlList) {
                mNoCanDeleteImage.put(str, str);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.assembly_image_list;
    }

    /**
     * @ClassName: ImageListView
     * @Description: 图片列表监听器
     */
    public interface ImageListViewListener {
        void camera(int listPosition);

        void delete(int listPosition);

        void onItemClick(int listPosition);
    }
}
