/*
 * Supplies a wheel widget with one centred, single-line TextView per list entry, converting each
 * entry to text and colouring the entry at the fixed currentItem index black and the others gray.
 * getItem reuses a recycled TextView when given one and otherwise builds one through
 * createTextView, then records each view it returns in testViews so callers can recolour them
 * later. Registered observers are only stored in a list.
 */
package com.pridezo.emp.widgets.wheel.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 列表数据的滚轮 adapter：每项一个 TextView，currentItem 项黑色，其余灰色
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

    private static final int SELECTED_COLOR = Color.BLACK;
    private static final int NORMAL_COLOR = Color.GRAY;

    private final Context context;
    private final List<T> items;
    /**
     * Fixed at construction, so a changed selection shows only in views recoloured through
     * getTestViews or in views from a new adapter.
     */
    private final int currentItem;
    /** 生成过的项视图，调用方按选中项改它们的颜色 */
    private final ArrayList<View> testViews = new ArrayList<View>();
    private final List<DataSetObserver> observers = new LinkedList<DataSetObserver>();

    public ArrayWheelAdapter(Context context, List<T> items, int currentItem) {
        this.context = context;
        // A null list becomes an empty one, so getItemsCount returns 0 and getItem returns null
        // for every index.
        this.items = items == null ? new ArrayList<T>() : items;
        this.currentItem = currentItem;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    /**
     * 第 index 项的文字，越界时为 null
     */
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= items.size()) {
            return null;
        }
        T item = items.get(index);
        // Entries that are not text go through String.valueOf, so a null entry shows as "null" and
        // an Integer 5 shows as "5".
        return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
    }

    public ArrayList<View> getTestViews() {
        return testViews;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        if (index < 0 || index >= items.size()) {
            return null;
        }
        // A recycled view that is not a TextView is dropped and a fresh one is built instead.
        TextView view = cachedView instanceof TextView ? (TextView) cachedView : createTextView();
        view.setText(getItemText(index));
        view.setTextColor(index == currentItem ? SELECTED_COLOR : NORMAL_COLOR);
        // The wheel hands the same recycled views back repeatedly; the contains check keeps each
        // view in testViews only once.
        if (!testViews.contains(view)) {
            testViews.add(view);
        }
        return view;
    }

    @Override
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        return cachedView instanceof TextView ? cachedView : createTextView();
    }

    private TextView createTextView() {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 8 dp of vertical padding converted to pixels, e.g. 16 px at density 2.0; the cast
        // truncates any fraction.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setLines(1);
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }
}
