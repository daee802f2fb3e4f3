/*
 * Base RecyclerView adapter that keeps its items in its own list and leaves view creation and
 * binding to subclasses through the three-argument onCreateViewHolder and onBindVH. Mutators come
 * in pairs: one calls a notify method, and the NoNotify/NoNofity one leaves the refresh to the
 * caller so several changes can share one notify. onBindViewHolder attaches the item click
 * listener, which filters fast repeat taps through ClickUtil, and the long-click listener before
 * handing the item to onBindVH. A selection map and position are kept for subclasses.
 */
package com.pridezo.emp.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.utils.ClickUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseRecyclerViewAdapter<T> extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> mList = new ArrayList<T>();
    /**
     * setSelecteMap merges into this map rather than replacing it.
     */
    protected Map<String, T> mSelecteMap = new HashMap<String, T>(); //用于记录选中的内容
    /**
     * Stays -1 until a position is set.
     */
    protected int mSelectPositon = -1; //记录选中的位置
    protected Context mContext;
    protected OnRecyclerViewItemClickListener mListener;
    protected OnRecyclerViewItemLongClickListener mLongClickListener;
    protected final LayoutInflater mInflater;
    /**
     * When false, no click listener is attached at bind time.
     */
    public boolean isItemClick = true;

    public Map<String, T> getSelecteMap() {
        return mSelecteMap;
    }

    public void setSelecteMap(Map<String, T> mSelecteMap) {
        // Entries of the passed map are added; existing keys not in it stay, and matching keys are
        // overwritten.
        if (null != mSelecteMap)
            this.mSelecteMap.putAll(mSelecteMap);
    }


    public int getmSelectPositon() {
        return mSelectPositon;
    }

    public void setmSelectPositon(int mSelectPositon) {
        this.mSelectPositon = mSelectPositon;
    }

    public BaseRecyclerViewAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setList(List<T> list) {
        // Items are copied into the internal list, so the caller's list object is not kept; null
        // leaves the adapter empty.
        clearList();
        if (null != list)
            mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setListNoNotify(List<T> list) {
        // The RecyclerView keeps showing the old rows until the caller notifies.
        clearList();
        if (null != list)
            mList.addAll(list);
    }

    public void setDataIndex(T data, int index) {
        // index must be 0..size-1 or List.set throws IndexOutOfBoundsException; only that row is
        // rebound.
        mList.set(index, data);
        notifyItemChanged(index);
    }

    public void setDataIndexNoNotify(T data, int index) {
        mList.set(index, data);
    }

    public void clearList() {
        if (null != mList)
            mList.clear();
    }

    public void clearListNotify() {
        if (null != mList)
            mList.clear();
        notifyDataSetChanged();
    }

    /**
     * 添加数据到底部，只适用于items项必须相同，否则布局会乱乱的
     *
     * @param items
     */
    public void addListBottom(List<T> items) {
        // A null or empty list changes nothing and triggers no refresh.
        if (null != items && items.size() > 0) {
            mList.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * 添加数据到底部，只适用于items项必须相同，否则布局会乱乱的
     *
     * @param items
     */
    public void addListBottomNoNotify(List<T> items) {
        if (null != items && items.size() > 0) {
            mList.addAll(items);
        }
    }

    public void addBottom(T item) {
        mList.add(item);
        notifyDataSetChanged();
    }

    public void addBottomNoNofity(T item) {
        mList.add(item);
    }

    public void addBottomNoNofity(int i, T item) {
        // i may range from 0 to size, and later items move to higher positions.
        mList.add(i, item);
    }

    public void addBottomListNoNofity(int i, List<T> item) {
        mList.addAll(i, item);
    }

    public void removeNoNofity(int i) {
        mList.remove(i);
    }

    public void removeNofity(int i) {
        mList.remove(i);
        notifyDataSetChanged();
    }

    public List<T> getList() {
        // Returns the live list, so changes made through it bypass notification.
        return mList;
    }

    public T getItem(int i) {
        return mList.get(i);
    }

    public int getCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the adapter's single inflater so subclasses need not create one.
        return onCreateViewHolder(parent, viewType, mInflater);
    }

    protected abstract RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType, LayoutInflater inflater);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // 设置监听器
        if (mListener != null && isItemClick) {
            // The listener is attached at bind time and captures this bind's position, so
            // onItemClick receives the position the row had when it was last bound.
            holder.itemView.setClickable(true);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, BaseRecyclerViewAdapter.class);
                    // 解决快速点击产生的双击问题
                    if (ClickUtil.isFastDoubleClick()) {
                        // A tap that ClickUtil reports as a fast repeat is dropped only when
                        // isDoubleClick() is true. The end call before return keeps it paired with
                        // onClickEventEnter.
                        if (isDoubleClick()) {
                            // 这里不做事件的处理
                            MethodInfo.onClickEventEnd();
                            return;
                        }
                    }
                    // Checked again because the listener can be cleared after binding.
                    if (mListener != null) {
                        mListener.onItemClick(position);
                    }
                    MethodInfo.onClickEventEnd();
                }
            });
        } else if (isItemClick()) {
            // Reached when there is no listener or the isItemClick field is false. The row is made
            // non-clickable unless a subclass's isItemClick() returns false, in which case its
            // clickable state is left as it was.
            holder.itemView.setClickable(false);
        }

        // With a listener, returning true consumes the press, so the item click does not also
        // fire on release. Without one, returning true swallows the long press.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mLongClickListener != null) {
                    mLongClickListener.onItemClick(position);
                    return true;
                }
                return true;
            }
        });

        // The view type is looked up again from getItemViewType so onBindVH can switch on it.
        onBindVH(holder, position, getItemViewType(position),
                mList.get(position));
    }

    protected abstract void onBindVH(RecyclerView.ViewHolder holder, int position,
                                     int viewType, T data);

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * item点击事件
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }

    /**
     * item长按事件
     */
    public interface OnRecyclerViewItemLongClickListener {
        void onItemClick(int position);
    }

    /**
     * 设置ITEM监听事件
     *
     * @param listener
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 设置长按监听事件
     *
     * @param listener
     */
    public void setOnLongClickListener(OnRecyclerViewItemLongClickListener listener) {
        this.mLongClickListener = listener;
    }

    /**
     * 没有点击监听时是否把item设为不可点击
     *
     * @return
     */
    protected boolean isItemClick() {
        return true;
    }

    /**
     * 是否过滤快速点击事件 true 过滤，false不过滤
     *
     * @return
     */
    protected boolean isDoubleClick() {
        // Default true, so fast repeat taps are filtered unless a subclass returns false.
        return true;
    }
}
