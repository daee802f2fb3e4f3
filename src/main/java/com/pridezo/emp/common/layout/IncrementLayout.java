/*
 * Hosts a row or grid of image items followed by an "add" button, keeping mPathList in step with
 * the item views so that index i in the path list matches index i in the container's item list.
 * The container is rebuilt by initView, which builds a grid or horizontal-scroll view and wraps it
 * in a dynamic proxy implementing ViewContainer. It then adds the adder, replays mPathList as
 * items and reattaches the selection listener. Paths enter through addImageByPath,
 * addImagesByPaths or setData. The restrict count trims incoming lists and hides or shows the
 * adder, and OnAmountChangesListener is told of each add and remove.
 */
package com.pridezo.emp.common.layout;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.R;
import com.pridezo.emp.utils.ToastAlone;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * 容器
 */
public class IncrementLayout extends FrameLayout implements View.OnClickListener {
    public static final int TYPE_GRID = 0;
    public static final int TYPE_HORIZONTAL_SCROLL = 1;
    /**
     * Sentinel for restrictMsg: when restrictMsg equals this value, the limit toast is suppressed
     * in both initImagesByPathList and onClick.
     */
    public static final String NO_TOAST = "no_toast";
    /**
     * -1 means "not set": initView passes the padding to the grid only when it differs from -1,
     * and only on the next rebuild.
     */
    int paddingLeft = -1;
    int paddingRight = -1;
    int cols;
    int otherSpace;
    int verticalSpace;
    int horizontalSpace;

    int marginTop;

    View.OnClickListener onItemClickListener;
    /**
     * 用来装放imageview
     */
    private ViewContainer mViewContainer;
    private List<String> mPathList;
    private IncrementItemLayout mAdder;

    private int mCellWidth;
    private int mCellHeight;
    private int mType;
    /**
     * Read when each item is created in setLayoutView, so changing it affects only items added
     * afterwards.
     */
    private boolean showDelete = false;
    private boolean isMust = false;

    private OnAdderClickListener mOnAdderClickListener;
    private OnLongClickListener mOnLongClickListener;

    private OnAmountChangesListener mOnAmountChangeListener;
    private DeleteClickListener mDeleteClickListener;

    private View mSelectedView;

    OnSelectedListener onSelectedListener;

    //控制增加布局的可见性 ，默认为可见 1 ，设置 0 不可见
    int editType = 1;

    //限制上传数量，默认9
    int restrictViewCount = 9;

    String restrictMsg;

    public IncrementLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            // Attribute index 0 of the styleable is read as the "must" flag, which every item and
            // the adder receive; the TypedArray is recycled right after.
            final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IncrementLayout);
            isMust = ta.getBoolean(0, false);
            ta.recycle();
        }

        //默认为网格布局
        this.mPathList = new ArrayList<>();
        initView();
    }

    /**
     * 设置列数
     *
     * @param cols
     */
    public void setColumns(int cols) {
        this.setColumns(cols, 0, 0, 0, 10);
    }

    /**
     * 自动宽高
     *
     * @param cols
     * @param otherSpace
     */
    public void setColumns(int cols, int otherSpace, int verticalSpace, int horizontalSpace) {
        this.setColumns(cols, otherSpace, verticalSpace, horizontalSpace, 10);
    }

    /**
     * @param cols
     * @param otherSpace
     * @param verticalSpace
     * @param horizontalSpace
     * @param marginTop
     */
    public void setColumns(int cols, int otherSpace, int verticalSpace, int horizontalSpace, int marginTop) {
        // Every setColumns overload lands here and discards the current paths and items. Call it
        // before adding images, not after.
        this.cols = cols;
        this.otherSpace = otherSpace;
        this.verticalSpace = verticalSpace;
        this.horizontalSpace = horizontalSpace;
        this.marginTop = marginTop;
        mPathList.clear();
        removeAllViews();
        initView();
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void clear() {
        mPathList.clear();
        removeAllViews();
        initView();
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public void setMust(boolean must) {
        mAdder.setVisibilityMust(must);
    }

    /**
     * 初始化 视图
     */
    private void initView() {
        // Any previously selected view belonged to the old container, so it is dropped.
        mSelectedView = null;
        // Only TYPE_GRID and TYPE_HORIZONTAL_SCROLL build a container. For any other mType the
        // handler stays null, and Proxy.newProxyInstance rejects a null handler.
        ViewContainerProxy containerProxy = null;
        if (mType == TYPE_GRID) {
            AutoRatioLayout autoRatioLayout = new AutoRatioLayout(getContext());
            if (cols != 0)
                autoRatioLayout.setColumns(cols);
            if (otherSpace != 0)
                autoRatioLayout.setOtherMargin(otherSpace);
            if (verticalSpace != 0)
                autoRatioLayout.setVerticalSpace(verticalSpace);
            if (horizontalSpace != 0)
                autoRatioLayout.setHorizontalSpace(horizontalSpace);
            if (paddingLeft != -1)
                autoRatioLayout.setPaddingLeft(paddingLeft);
            if (paddingRight != -1)
                autoRatioLayout.setPaddingRight(paddingRight);
            autoRatioLayout.setMarginTop(marginTop);
            containerProxy = new ViewContainerProxy(autoRatioLayout);
            super.addView(autoRatioLayout);

        } else if (mType == TYPE_HORIZONTAL_SCROLL) {
            ProgressHorizontalScrollView horizontalScrollView = new ProgressHorizontalScrollView(getContext());
            containerProxy = new ProgressHorizontalScrollViewProxy(horizontalScrollView);
            super.addView(horizontalScrollView);
        }

        // All calls on mViewContainer go through containerProxy's invoke, which forwards them to
        // the grid or scroll view just added to this layout.
        mViewContainer = (ViewContainer) Proxy.newProxyInstance(ViewContainer.class.getClassLoader(), new Class[]{ViewContainer.class}, containerProxy);
        // The adder goes in before the items, so that addView can insert each item at childCount -
        // 1, ahead of the adder.
        initAdder();//初始化 增加按钮
        // Replays the existing mPathList without adding to it again, so each rebuild also fires
        // onAddList with the current paths.
        initData();
        initListener();

        if (editType == 0) {
            hiddenAdder();
        }

    }

    private void initListener() {
        if (onSelectedListener != null)
            mViewContainer.setOnSelectedListener(onSelectedListener);
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
        initListener();
    }


    public void setOnAmountChangeListener(OnAmountChangesListener onAmountChangesListener) {
        mOnAmountChangeListener = onAmountChangesListener;
    }

    /**
     * 初始化 增加按钮
     */
    private void initAdder() {
        mAdder = new IncrementItemLayout(getContext(), isMust);
        mAdder.setOnClickListener(this);
        // Integer.MIN_VALUE is the index handed to the container for the adder. Items are later
        // placed relative to it by childCount - 1.
        mViewContainer.addView(mAdder, Integer.MIN_VALUE);
    }


    public void setBackgroundP(int res) {
        mAdder.setBackgroundResource(res);
    }

    /**
     * 隐藏添加按钮
     */
    public void hiddenAdder() {
        mAdder.setVisibility(GONE);
    }

    /**
     * 显示添加按钮
     */
    public void showAdder() {
        mAdder.setVisibility(VISIBLE);
    }

    @Override
    public void removeView(View view) {
        // Views that are not items, including the adder and the container itself, are ignored.
        // removeAllViews is not overridden and still clears the whole layout.
        if (mViewContainer.getViewChildrenList().indexOf(view) == -1) {
            return;
        }
        if (mOnAmountChangeListener != null) {
            // The index is taken before the container removes the view, so the path removed (and
            // passed to onRemove) is the one at the view's position.
            mOnAmountChangeListener.onRemove(mPathList.remove(mViewContainer.getViewChildrenList().indexOf(view)));
        } else {
            mPathList.remove(mViewContainer.getViewChildrenList().indexOf(view));
        }
        mViewContainer.removeView(view);
        // Removing an item below the limit brings the adder back. With restrictViewCount of -1 the
        // size is never below it.
        if (mViewContainer.getViewChildrenList().size() < restrictViewCount)
            showAdder();
    }

    /**
     * 添加view，放在添加按钮之前
     *
     * @param view
     */
    @Deprecated
    @Override
    public void addView(View view) {
        // Items select themselves through onClick unless an item click listener was set, in which
        // case selection is left to that listener.
        view.setOnClickListener(onItemClickListener == null ? this : onItemClickListener);
        if (mOnLongClickListener != null)
            view.setOnLongClickListener(mOnLongClickListener);
        mViewContainer.addView(view, mViewContainer.getChildCount() - 1);
        // childCount <= 2 means the adder plus this one item, so in scroll mode the first item
        // added becomes the selected view.
        if (mType == TYPE_HORIZONTAL_SCROLL && mViewContainer.getChildCount() <= 2) {
            mSelectedView = view;
        }
        // childCount includes the adder. With a limit of 9, the adder is hidden once 9 items are
        // present and the count is 10.
        if (mViewContainer.getChildCount() - 1 == restrictViewCount) {
            hiddenAdder();
        }
    }

    public void setOnItemClickListener(OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 动态增加imageview，放在添加按钮之前
     *
     * @param imageview
     */
    private void addImage(View imageview) {
        addView(imageview);
    }

    private void initData() {
        initImagesByPathList(mPathList, false);
    }

    /**
     * 增加图片url，通过filePath
     * 自动检查添加数量
     *
     * @param pathList
     */
    public void addImagesByPaths(List<String> pathList, boolean isGlide) {
        initImagesByPathList(pathList, isGlide);
        mPathList.addAll(pathList);
    }

    private void initImagesByPathList(List<String> pathList, boolean isGlide) {
        // Null or empty input does nothing and fires no onAddList.
        if (pathList == null || pathList.size() == 0) {
            return;
        }
        if (restrictViewCount != -1) {
            if (mViewContainer.getViewChildrenList().size() + pathList.size() > restrictViewCount) {
                if (editType == 1 && !NO_TOAST.equals(restrictMsg)) {
                    // getContext() is cast to Activity, so the layout must be inflated with an
                    // Activity context for the toast to work.
                    ToastAlone.showToast((Activity) getContext(), TextUtils.isEmpty(restrictMsg) ? "最多添加" + restrictViewCount + "张图片" : restrictMsg, Toast.LENGTH_SHORT);
                }
                // Example: limit 9, 7 items shown, 4 incoming gives 7 + 4 - 9 = 2, so the last two
                // paths are dropped and two remain.
                int size = mViewContainer.getViewChildrenList().size() + pathList.size() - restrictViewCount;
                for (int i = 0; i < size; i++) {
                    pathList.remove(pathList.size() - 1);
                }
            }
        } else {
            showAdder();
        }
        // Continuing the example, 7 + 2 = 9 equals the limit, so the adder is hidden before the
        // items are added.
        if (mViewContainer.getViewChildrenList().size() + pathList.size() == restrictViewCount) {
            hiddenAdder();
        }

        if (mOnAmountChangeListener != null) {
            // Receives the already trimmed list.
            mOnAmountChangeListener.onAddList(pathList);
        }
        for (int i = 0; i < pathList.size(); i++) {
            IncrementItemLayout imageviewContainer = setLayoutView(pathList.get(i), isGlide);
            addImage(imageviewContainer);
        }
    }

    /**
     * 得到文件path
     *
     * @return
     */
    public List<String> getPathList() {
        // Returns the live list rather than a copy. Edits made through it are not reflected in the
        // views until notifyDataSetChanged.
        return this.mPathList;
    }

    /**
     * 设置数据源
     *
     * @param pathList
     */
    public void setData(List<String> pathList) {
        // Keeps the caller's list as the backing list, so later adds and deletes change that same
        // list.
        mPathList = pathList;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Removes the whole container and rebuilds it from mPathList, which is kept as is.
        removeAllViews();
        initView();
    }

    /**
     * 增加图片url，通过filePath
     *
     * @param path
     */
    public void addImageByPath(String path) {
        // Null or empty paths are ignored. This path does not trim against the limit; addView
        // hides the adder once the count reaches it.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        mPathList.add(path);
        if (mOnAmountChangeListener != null)
            mOnAmountChangeListener.onAdd(path);
        IncrementItemLayout imageView = setLayoutView(path, false);
        addImage(imageView);
    }

    /**
     * 设置布局控件
     *
     * @param path
     * @return
     */
    private IncrementItemLayout setLayoutView(String path, boolean isGlide) {
        IncrementItemLayout incrementItemLayout = new IncrementItemLayout(getContext(), isMust);
        // The path is stored as the view tag and handed to the item along with the delete flag and
        // the loader choice.
        incrementItemLayout.setTag(path);
        incrementItemLayout.setData(path, showDelete, isGlide);
        incrementItemLayout.setIncrementItemLayoutOnClick(new IncrementItemLayout.IncrementItemLayoutOnClick() {
            @Override
            public void delete(IncrementItemLayout imageviewContainer) {
                removeView(imageviewContainer);
                if (mDeleteClickListener != null)
                    mDeleteClickListener.delete();
                // After the last item is deleted the adder is marked as required again.
                if (mPathList.size() <= 0) {
                    setMust(true);
                }
            }
        });
        return incrementItemLayout;
    }

    /**
     * 设置每个imageview 格子的大小， 此大小为 格子的大小， 非imageview的大小
     *
     * @param width
     * @param height
     */
    public void setCellSize(int width, int height) {
        this.mCellWidth = width;
        this.mCellHeight = height;
    }

    /**
     * 设置当前模式，是 网格模式 还是 横向横动模式
     *
     * @param type
     */
    public void setType(int type) {
        //刷新数据
        if (mType != type) {
            // Switching mode discards all paths and items. Setting the same type again keeps them.
            mType = type;
            this.mPathList.clear();
            removeAllViews();
            initView();
        }
    }

    /**
     * 设置编辑模式
     *
     * @param editType 0 不可操作 1 可添加 可删除
     */
    public void setEditType(int editType) {
        this.editType = editType;
    }


    public void setOnAdderClickListener(OnAdderClickListener onAdderClickListener) {
        this.mOnAdderClickListener = onAdderClickListener;
    }

    public void setOnDeleteClickListener(DeleteClickListener deleteClickListener) {
        this.mDeleteClickListener = deleteClickListener;
    }

    public void setRestrictCount(int viewCount) {
        this.restrictViewCount = viewCount;
    }

    /**
     * 自定义restrictViewCount 错误语
     *
     * @param viewCount
     * @param restrictMsg
     */
    public void setRestrictCount(int viewCount, String restrictMsg) {
        this.restrictViewCount = viewCount;
        this.restrictMsg = restrictMsg;
    }

    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, IncrementLayout.class);
        if (view == mAdder) {
            if (mOnAdderClickListener != null) {
                // The limit here is checked against mPathList, not the view count. A tap at the
                // limit shows the toast instead of calling onAdderClick.
                if (restrictViewCount != -1 && mPathList.size() >= restrictViewCount) {
                    if (!NO_TOAST.equals(restrictMsg))
                        ToastAlone.showToast((Activity) getContext(), TextUtils.isEmpty(restrictMsg) ? "最多添加" + restrictViewCount + "张图片" : restrictMsg, Toast.LENGTH_SHORT);
                    // onClickEventEnd is called before this early return and again at the end, so
                    // every onClickEventEnter has a matching end call.
                    MethodInfo.onClickEventEnd();
                    return;
                }
                mOnAdderClickListener.onAdderClick();
            }
        } else {
            // Any other view routed here is an item, which becomes the selected view.
            setSelectedView(view);
        }
        MethodInfo.onClickEventEnd();
    }

    /**
     * 设置长按事件
     *
     * @param onLongClickListener
     */
    public void setOnLongItemClickListener(OnLongClickListener onLongClickListener) {
        this.mOnLongClickListener = onLongClickListener;
    }

    /**
     * 设置选择
     *
     * @param selectedView
     */
    public void setSelectedView(View selectedView) {
        mSelectedView = selectedView;
        // Selection state is tracked here and also passed to the container, which owns the
        // OnSelectedListener callback.
        mViewContainer.setSelectedView(selectedView);
    }

    public void setSelected(int num) {
        if (mViewContainer.getViewChildrenList().size() == 0) {
            return;
        }
        // Out-of-range indices, including negative ones, are ignored.
        if (num < 0 || num >= mViewContainer.getViewChildrenList().size()) {
            return;
        }
        View view = mViewContainer.getViewChildrenList().get(num);
        setSelectedView(view);
    }

    public ViewContainer getViewContainer() {
        return mViewContainer;
    }

    /**
     * 得到view的位置
     *
     * @param view
     */
    public int getPosition(View view) {
        // Null, an empty container and a view that is not found all return 0, the same value as
        // the first item's position.
        if (view == null) {
            return 0;
        }
        if (mViewContainer.getViewChildrenList().size() == 0) {
            return 0;
        }
        for (int i = 0; i < mViewContainer.getViewChildrenList().size(); i++) {
            if (view == mViewContainer.getViewChildrenList().get(i)) {
                return i;
            }
        }
        return 0;
    }

    public void deleteImage(int position) {
        // Deletes through removeView, so the matching path goes too and onRemove fires.
        if (position < mViewContainer.getViewChildrenList().size())
            removeView(mViewContainer.getViewChildrenList().get(position));
    }

    /**
     * 修改图片
     *
     * @param path     图片的路径
     * @param position 修改的位置
     */
    public void setReImage(String path, int position) {
        if (position < mViewContainer.getViewChildrenList().size()) {
            // Replaces the path and then updates the existing item view in place, rather than
            // removing and re-adding it.
            mPathList.set(position,path);
            IncrementItemLayout incrementItemLayout = (IncrementItemLayout) mViewContainer.getViewChildrenList().get(position);
            incrementItemLayout.setReImage(path);

        }
    }

    private int getViewWith() {
        int columns = cols;
        if (cols == 0)
            columns = 4;
        int space = horizontalSpace== 0 ? 10 : horizontalSpace;
        int spacePx = dp2px(space);
        int widthPixels = getContext().getResources().getDisplayMetrics().widthPixels;
        int leftPx = dp2px(15f);
        int rightPx = dp2px(15f);
        return (widthPixels - leftPx - rightPx - otherSpace - (columns - 1) * spacePx) / columns;
    }

    private int dp2px(final float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public interface OnAdderClickListener {
        void onAdderClick();
    }

    /**
     * 当数量有变化时回调
     */
    public interface OnAmountChangesListener {
        /**
         * Fired by addImageByPath for a single path, before its view is added.
         */
        void onAdd(String path);

        /**
         * Fired by initImagesByPathList, after trimming, both for new lists and on every rebuild.
         */
        void onAddList(List<String> paths);

        /**
         * @param path
         */
        void onRemove(String path);
    }

    public interface DeleteClickListener {
        /**
         * Called after an item's own delete action has removed it, not for deleteImage.
         */
        void delete();
    }
}
