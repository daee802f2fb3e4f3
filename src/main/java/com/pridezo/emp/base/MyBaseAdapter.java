/*
 * Base for the app's list adapters. It holds the row data in the public list field, answers count,
 * item and id from that list, and passes getView to the subclass's createView. The mutators either
 * refresh the view or leave that to the caller. The list is held by reference, so outside changes
 * to it show after the next refresh.
 */
package com.pridezo.emp.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表 adapter 基类：持有数据 list，子类只写 createView
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;

    /**
     * Public, and replaced by setList or setListNoNotify, so a reference taken earlier can go
     * stale; setListNoNotify never stores null.
     */
    public List<T> list = new ArrayList<T>();

    public MyBaseAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /** The row's item; null past the list's end (an extra slot a subclass adds, such as a grid's add button). */
    @Override
    public T getItem(int position) {
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent);
    }

    /**
     * 生成第 position 行的视图
     */
    public abstract View createView(int position, View convertView, ViewGroup parent);

    public List<T> getList() {
        return list;
    }

    /**
     * 换成给定的数据（不复制，null 视为空）并刷新
     */
    public void setList(List<T> list) {
        setListNoNotify(list);
        notifyDataSetChanged();
    }

    /**
     * 换成给定的数据，不刷新
     */
    public void setListNoNotify(List<T> list) {
        this.list = list == null ? new ArrayList<T>() : list;
    }

    /**
     * 把数据加在末尾并刷新
     */
    public void addListBottom(List<T> list) {
        addListBottomNotNotifyDataSetChanged(list);
        notifyDataSetChanged();
    }

    /**
     * 把一条数据加在末尾并刷新
     */
    public void addListBottom(T item) {
        list.add(item);
        notifyDataSetChanged();
    }

    /**
     * 把数据加在末尾，不刷新
     */
    public void addListBottomNotNotifyDataSetChanged(List<T> list) {
        if (list != null) {
            // A null list adds nothing.
            this.list.addAll(list);
        }
    }

    /**
     * 清空并刷新
     */
    public void clearList() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * 清空并刷新
     */
    public void clearListNotify() {
        clearList();
    }

    /**
     * 去掉一条数据并刷新
     */
    public void removeItem(T t) {
        // Removes only the first element equal to t; if t is absent nothing changes, but the view
        // still refreshes.
        list.remove(t);
        notifyDataSetChanged();
    }

    /**
     * 只清空数据，不刷新视图
     */
    public void clearListNoRefreshView() {
        list.clear();
    }

    /**
     * 替换第 position 行的数据并刷新
     */
    public void setItem(int position, T item) {
        // Only replaces an existing row and never grows the list; a position outside 0 to size-1
        // throws IndexOutOfBoundsException.
        list.set(position, item);
        notifyDataSetChanged();
    }
}
