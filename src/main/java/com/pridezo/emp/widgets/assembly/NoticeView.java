/*
 * Vertical list of notice strings, backed by a RecyclerView and a NoticeViewAdapter. initView
 * wires the layout manager, a divider, the adapter and its row callbacks, then applies the XML
 * options for the delete control and text gravity. setData replaces the list and addOneData
 * appends one item. Row taps and delete requests are forwarded by list position to the
 * NoticeViewListener given to setNoticeViewListener.
 */
package com.pridezo.emp.widgets.assembly;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.assembly.adapter.NoticeViewAdapter;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;

import java.util.List;

public class NoticeView extends BaseView {

    @BindView(R.id.notice_recycler_view)
    RecyclerView notice_recycler_view;
    /**
     * Created in initView. setData and addOneData dereference it, so they only work after initView
     * has run.
     */
    private NoticeViewAdapter mNoticeViewAdapter;

    /**
     * May be null; row callbacks are dropped until a listener is set.
     */
    private NoticeViewListener mListener;

    public NoticeView(Context context) {
        super(context);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoticeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.assembly_notice_view;
    }


    @Override
    protected void initView(AttributeSet attrs) {
        //准备一个布局管理器,垂直
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        //设置布局管理器
        notice_recycler_view.setLayoutManager(layoutManager);

        RycyclerviewDivider rycyclerviewDivider = new RycyclerviewDivider(mContext,
                LinearLayoutManager.HORIZONTAL, 5,
                Color.WHITE, false);
        notice_recycler_view.addItemDecoration(rycyclerviewDivider);

        //设置适配器
        mNoticeViewAdapter = new NoticeViewAdapter(mContext);

        notice_recycler_view.setAdapter(mNoticeViewAdapter);

        // The adapter callbacks read mListener when they fire, not when they are built here. A
        // listener set after initView therefore still receives events.
        mNoticeViewAdapter.setOnItemClickListener(new NoticeViewAdapter.NoticeViewAdapterListener() {
            @Override
            public void itemDelete(int listPosition) {
                if (mListener != null) {
                    mListener.itemDelete(listPosition);
                }
            }

            @Override
            public void onItemClick(int listPosition) {
                if (mListener != null) {
                    mListener.itemClick(listPosition);
                }
            }
        });

        if (attrs != null) {
            TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.NoticeView);
            // Index 0 turns the delete control on or off and is on by default. Index 1 is a
            // gravity code, default 1, passed straight to the adapter.
            boolean isShowDelete = typedArray.getBoolean(0, true);
            int textGravity = typedArray.getInt(1, 1);
            typedArray.recycle();
            mNoticeViewAdapter.setShowDelete(isShowDelete);
            mNoticeViewAdapter.setTextGravity(textGravity);
        }
    }


    /**
     * Non-empty input replaces the adapter's list: the list is cleared, then the new items are
     * appended at the bottom. Null or empty input goes to clearListNotify instead.
     */
    public void setData(List<String> list) {
        if (list != null && list.size() > 0) {
            mNoticeViewAdapter.clearList();
            mNoticeViewAdapter.addListBottom(list);
        } else {
            mNoticeViewAdapter.clearListNotify();
        }
    }

    /**
     * 添加一个数据
     */
    public void addOneData(String stringName) {
        // Null and empty strings are ignored. The item is added directly to the adapter's list, so
        // notifyDataSetChanged is needed to redraw it.
        if (!TextUtils.isEmpty(stringName)) {
            mNoticeViewAdapter.getList().add(stringName);
            mNoticeViewAdapter.notifyDataSetChanged();
        }
    }

    public void setNoticeViewListener(NoticeViewListener listener) {
        mListener = listener;
    }

    /**
     * Positions are indices into the adapter's list, as the adapter reports them.
     */
    public interface NoticeViewListener {
        void itemDelete(int listPosition);

        void itemClick(int listPosition);
    }


}
