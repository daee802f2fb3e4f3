/*
 * Shows a full-screen list popup anchored to a view, in single-choice or multi-choice form, and
 * reports picks through two listener interfaces. Callers set the items with setData and optionally
 * a title and fromFlag, then call a setLocation overload; getPopupWindow builds the window with
 * the layout for the chosen mode. The picked index and picked index list live on this object, so
 * they survive between showings and are handed to a new DialogAdapter each time a window is built.
 * Root touches, single picks and confirm dismiss the window and null popupWindow so that the next
 * showing rebuilds it.
 */
package com.pridezo.emp.widgets;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.DialogAdapter;
import com.pridezo.emp.utils.StringUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.lib.Constants.SpConstants;
import com.pridezo.lib.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class MyPopuwindow {


    private PopupWindow popupWindow;
    OnPopClickListener onPopClickListener;
    OnPopMutClickListener onPopMutClickListener;
    /**
     * 是否多选
     */
    private boolean flagSelect = false;
    /**
     * 是否使用底部布局
     */
    private boolean isBottomShow = false;
    private String title;
    private View view;
    List<String> list;

    /**
     * 从那里来的标志
     */
    private int fromFlag = 0;

    /**
     * Cleared by noSelected; while false, each new single-choice adapter is told so through
     * setNoSelcted. Nothing shown sets it back to true.
     */
    boolean selected = true;

    /**
     * Also refills an adapter that is already built, so an existing list shows the new items.
     * Before the first showing only the field is stored.
     */
    public void setData(List<String> list) {
        this.list = list;

        if (dialogAdapter != null) {
            dialogAdapter.clearListNoRefreshView();
            dialogAdapter.addListBottom(list);
        }
    }

    /**
     * isBottomShow picks the bottom layout for single choice and is passed on to the adapter. The
     * title is displayed only when it is non-empty.
     */
    public void setTitle(String title, boolean isBottomShow) {
        this.isBottomShow = isBottomShow;
        this.title = title;
    }

    public interface OnPopClickListener {

        void onClick(int position);
    }

    public void setOnPopClickListener(OnPopClickListener onPopClickListener) {
        this.onPopClickListener = onPopClickListener;
    }

    /**
     * 多选
     */
    public void setOnPopMutClickListener(OnPopMutClickListener onPopMutClickListener) {
        this.onPopMutClickListener = onPopMutClickListener;
    }

    public interface OnPopMutClickListener {

        void onClickMut(List<Integer> list);
    }

    /**
     * Single-choice entry point. It does nothing when the list is null or empty, so no popup
     * appears without items.
     */
    public void setLocation(View view) {
        flagSelect = false;
        if (list != null && list.size() != 0) {
            setLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    public void setLocation(View view, boolean flagSelect) {
        this.flagSelect = flagSelect;
        if (list != null && list.size() != 0) {
            setLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * height is not used.
     */
    public void setLocation(View view, int gravity, int x, int y, int height) {
        setLocation(view, gravity, x, y);
    }

    public void setLocation(View view, int gravity, int x, int y) {
        // The anchor must be stored first, because the init methods inflate their layouts with
        // this view's context.
        this.view = view;
        getPopupWindow();
        this.popupWindow.showAtLocation(view, gravity, x, y);
    }


    /**
     * 初始化PopupWindow
     */
    private void getPopupWindow() {

        // An existing window is only dismissed here and then shown again by setLocation. Changes
        // to mode, list or title therefore take effect only after a handler has set popupWindow to
        // null.
        if (null != this.popupWindow) {
            this.popupWindow.dismiss();
            return;
        } else {
            if (flagSelect) {
                initPopuptWindowMut(list);
            } else {
                initPopuptWindow(list);
            }
        }
    }

    public void noSelected() {
        selected = false;
    }

    private DialogAdapter dialogAdapter;

    /**
     * 初始化PopupWindow
     */
    protected void initPopuptWindow(final List<String> list) {
        View popupWindow_view = null;
        if (isBottomShow) {

            popupWindow_view = XMLParseInstrumentation.inflate(this.view.getContext(), R.layout.dialog_capacity_bottom, null);
            TextView tvTitle = popupWindow_view.findViewById(R.id.tv_title);
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
                tvTitle.setVisibility(View.VISIBLE);
            }
        } else {

            popupWindow_view = XMLParseInstrumentation.inflate(this.view.getContext(), R.layout.dialog_capacity, null);
        }


        // Full-screen and focusable, so the popup covers the screen and receives touches.
        popupWindow = new PopupWindow(popupWindow_view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true);

        // Any touch that reaches the root view dismisses the window and nulls it. Returning false
        // leaves the event unconsumed.
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;

                }

                return false;
            }
        });
        ListView lv = popupWindow_view.findViewById(R.id.lv);

        dialogAdapter = new DialogAdapter(this.view.getContext());
        dialogAdapter.setBottomShow(isBottomShow);
        dialogAdapter.addListBottom(list);
        // Restores the last picked index so that the highlight survives reopening.
        dialogAdapter.setIndex(finalIndex);
        if (!selected) {
            dialogAdapter.setNoSelcted();
        }
        lv.setAdapter(dialogAdapter);
        lv.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                MethodInfo.onItemClickEnter(adapterView, position, MyPopuwindow.class);
                int i = position;
                // With fromFlag 1, the stored highlight ignores the tapped row: it becomes 0 when
                // the shared COMPANYINFO value is non-empty, else -1. The listener still receives
                // the real position.
                if (fromFlag == 1) {
                    if (!StringUtil.isEmpty(SpUtil.getShareData(SpConstants.COMPANYINFO))) {
                        i = 0;
                    } else {
                        i = -1;
                    }
                }

                finalIndex = i;
                dialogAdapter.setIndex(i);
                onPopClickListener.onClick(position);
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                MethodInfo.onItemClickEnd();

            }
        });
    }

    /**
     * Selected positions for multi-choice. They are kept across showings and handed to the adapter
     * and the confirm listener as this same list object.
     */
    List<Integer> finalIndexList = new ArrayList<>();

    /**
     * 初始化PopupWindow
     */
    protected void initPopuptWindowMut(final List<String> list) {
        View popupWindow_view = null;

        popupWindow_view = XMLParseInstrumentation.inflate(this.view.getContext(), R.layout.popupwindow_list_multiple, null);
        TextView tvTitle = popupWindow_view.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }


        popupWindow = new PopupWindow(popupWindow_view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true);

        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;

                }

                return false;
            }
        });
        final CheckBox popupwindow_multiple_cb = popupWindow_view.findViewById(R.id.popupwindow_multiple_cb);
        // The master checkbox starts checked only when the selection count equals the item count,
        // for example 3 of 3.
        if (list.size() == finalIndexList.size()) {
            popupwindow_multiple_cb.setChecked(true);
        } else {
            popupwindow_multiple_cb.setChecked(false);
        }
        ListView lv = popupWindow_view.findViewById(R.id.popupwindow_multiple_bottom_lv);

        dialogAdapter = new DialogAdapter(this.view.getContext());
        dialogAdapter.setMultiple(true);
        dialogAdapter.addListBottom(list);
        dialogAdapter.setIndexList(finalIndexList);
        lv.setAdapter(dialogAdapter);
        lv.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MethodInfo.onItemClickEnter(adapterView, i, MyPopuwindow.class);
                if (finalIndexList.contains(i)) {
                    // Boxing i makes remove drop the matching value instead of the element at
                    // index i. With [0, 2], tapping row 2 leaves [0], whereas remove(2) by index
                    // would be out of range.
                    finalIndexList.remove(new Integer(i));
                } else {
                    finalIndexList.add(new Integer(i));
                }
                if (finalIndexList.size() == dialogAdapter.getCount()) {
                    popupwindow_multiple_cb.setChecked(true);
                } else {
                    popupwindow_multiple_cb.setChecked(false);
                }
                dialogAdapter.setIndexList(finalIndexList);
                MethodInfo.onItemClickEnd();

            }
        });


        LinearLayout all_llayout = popupWindow_view.findViewById(R.id.popupwindow_multiple_bottom_llayout);
        all_llayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, MyPopuwindow.class);

                // Select-all toggle: when everything is selected it clears the list; otherwise it
                // refills it with every position from 0 to count-1, so a partial selection becomes
                // full.
                if (dialogAdapter.getCount() == finalIndexList.size()) {
                    finalIndexList.clear();
                    popupwindow_multiple_cb.setChecked(false);
                } else {
                    finalIndexList.clear();
                    for (int i = 0; i < dialogAdapter.getCount(); i++) {
                        finalIndexList.add(new Integer(i));
                    }
                    popupwindow_multiple_cb.setChecked(true);

                }
                dialogAdapter.setIndexList(finalIndexList);
                MethodInfo.onClickEventEnd();
            }
        });

        TextView ensure_tv = popupWindow_view.findViewById(R.id.popupwindow_multiple_tv);
        ensure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, MyPopuwindow.class);

                // Confirming needs at least one pick; otherwise a toast asks for a selection and
                // the window stays open.
                if (finalIndexList.size() == 0) {
                    ToastAlone.toast(MyPopuwindow.this.view.getContext(), "请选择关联任务状态！");
                } else {
                    if (null != onPopMutClickListener) {
                        // Passes the live list, so later toggles change what the listener holds
                        // unless it copies the list.
                        onPopMutClickListener.onClickMut(finalIndexList);
                    }
                    if (null != popupWindow && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                }
                MethodInfo.onClickEventEnd();


            }
        });

    }

    public void setFromFlag(int from) {
        this.fromFlag = from;
    }

    /**
     * -1 means no single-choice row is highlighted. It is set by item clicks or setFinalIndex and
     * read when the next window is built.
     */
    int finalIndex = -1;


    public void setFinalIndex(int finalIndex) {
        this.finalIndex = finalIndex;
    }

    /**
     * Copies the values into the existing list instead of keeping the caller's list, so later
     * toggles leave the argument unchanged.
     */
    public void setFinalIndexList(List<Integer> indexList) {
        this.finalIndexList.clear();
        this.finalIndexList.addAll(indexList);
    }

}
