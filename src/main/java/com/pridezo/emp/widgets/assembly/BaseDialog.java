/*
 * Inflates the layout a subclass picks through getLayoutId as the dialog's content and wires a
 * close icon, a single-button bar (ButtonView1) and a two-button bar (ButtonView2) to optional
 * listeners. init runs from the constructor, so all view lookups and click handlers are in place
 * before any setter is called. Each tap calls its listener first and then dismisses. The isDismiss
 * flag can keep the dialog open after the single button or the right button is tapped.
 */
package com.pridezo.emp.widgets.assembly;

import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;

/**
 * Dialog基类
 */
public abstract class BaseDialog extends Dialog {

    /**
     * Callbacks for the two-button bar. leftOnclick is always followed by a dismiss, while
     * rightOnclick is followed by one only when isDismiss is true.
     */
    public interface BaseDialog2Listener{
        void leftOnclick();
        void rightOnclick();
    }

    public interface BaseDialog1Listener{
        void centerOnclick();
    }

    public interface BaseDialogCancleListener{
        void cancleClick();
    }

    protected View mView;
    private RelativeLayout rlayout_parent;
    private ImageView iv_cancel;
    private TextView tv_title;
    TextView tv_title_second;
    private ButtonView1 button_view1;
    private ButtonView2 button_view2;
    private LinearLayout llayout_content;
    private BaseDialog2Listener mBaseDialog2Listener;
    private BaseDialog1Listener mBaseDialog1Listener;
    private BaseDialogCancleListener mBaseDialogCancleListener;
    /**
     * When false, the single button and the right button of the two-button bar leave the dialog
     * open. The close icon and the left button dismiss regardless. Defaults to true.
     */
    private boolean isDismiss =true;
    private BaseDialog mBaseDialog;
    private View view_bottom;
    private NestedScrollView scrollview;

    private Context mContext;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        // init calls the abstract getLayoutId while the subclass constructor has not run yet, so
        // an override must not depend on subclass field values.
        init();
    }

    protected void init() {
        mView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), getLayoutId(), null);
        setContentView(mView);

        mBaseDialog = this;

        llayout_content = mView.findViewById(R.id.llayout_content);

        // iv_cancel, button_view1 and button_view2 get listeners below without null checks, so the
        // layout must contain all three. The other views are null-checked in some setters.
        iv_cancel = mView.findViewById(R.id.iv_cancel);
        tv_title = mView.findViewById(R.id.tv_title);
        tv_title_second = mView.findViewById(R.id.tv_title_second);
        button_view1 = mView.findViewById(R.id.button_view1);
        button_view2 = mView.findViewById(R.id.button_view2);
        rlayout_parent = mView.findViewById(R.id.rlayout_parent);
        view_bottom  = mView.findViewById(R.id.view_bottom);
        scrollview  = mView.findViewById(R.id.scrollview);

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, BaseDialog.class);
                // The listener runs before dismiss, so it sees the dialog still showing.
                if(mBaseDialogCancleListener != null){
                    mBaseDialogCancleListener.cancleClick();
                }
                BaseDialog.this.dismiss();
                mBaseDialog = null;
                MethodInfo.onClickEventEnd();
            }
        });

        button_view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, BaseDialog.class);
                if(mBaseDialog1Listener != null){
                    mBaseDialog1Listener.centerOnclick();
                }
                if(isDismiss) {
                    BaseDialog.this.dismiss();
                    mBaseDialog = null;
                }
                MethodInfo.onClickEventEnd();
            }
        });

        // ButtonView2 forwards a tap only when that side is clickable. The left side always
        // dismisses; the right side follows isDismiss.
        button_view2.setButtonView2Listener(new ButtonView2.ButtonView2Listener() {
            @Override
            public void onLeft() {
                if(mBaseDialog2Listener != null){
                    mBaseDialog2Listener.leftOnclick();
                }
                BaseDialog.this.dismiss();
                mBaseDialog = null;
            }
            @Override
            public void onRight() {
                if(mBaseDialog2Listener != null) {
                    mBaseDialog2Listener.rightOnclick();
                }
                if(isDismiss) {
                    BaseDialog.this.dismiss();
                    mBaseDialog = null;
                }
            }
        });
    }

    protected abstract int getLayoutId();

    /**
     * 设置顶部标题文字内容
     * @param title
     */
    public void setTitleStr(String title){
        tv_title.setText(title);
    }

    /**
     * 设置第二顶部标题
     * @param second
     */
    public void setTitleSecond(Spanned second){
        // When the layout has no tv_title_second, the call does nothing.
        if (tv_title_second == null) {

            return;
        }
        // TextUtils.isEmpty is true for null or zero length, so null or "" hides the line instead
        // of showing a blank one.
        if(TextUtils.isEmpty(second)){
            tv_title_second.setVisibility(View.GONE);
        }else {
            tv_title_second.setVisibility(View.VISIBLE);
            tv_title_second.setText(second);
        }
    }

    public void setTitleSecond(String second){
        if (tv_title_second == null) {

            return;
        }

        if(TextUtils.isEmpty(second)){
            tv_title_second.setVisibility(View.GONE);
        }else {
            tv_title_second.setVisibility(View.VISIBLE);
            tv_title_second.setText(second);
        }
    }

    /**
     * 设置X标签显示状态
     * @param isShow
     */
    public void setCancleViewState(boolean isShow){
        if(iv_cancel != null) {
            iv_cancel.setVisibility(View.GONE);
            if (isShow) {
                iv_cancel.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setButton1(String str){
        button_view1.setText(str);
    }
    /**
     * Only the background turns gray; the clickable state is unchanged, unlike
     * setButton1Click(false).
     */
    public void setBackgroundGray(){
         button_view1.setBackgroundGray();
    }

    /**
     * setOnClickListener in init makes button_view1 clickable, so calling this afterwards is what
     * makes a disabled state stick. Disabling also grays the background.
     */
    public void setButton1Click(boolean isClick){
        button_view1.setButtonState(isClick);
    }
    public void setButtonView1Show(boolean isShow){
        button_view1.setVisibility(View.GONE);
        if(isShow) {
            button_view1.setVisibility(View.VISIBLE);
        }
        setViewBottomShow();
    }

    public void setButton2(String left ,String right){
        button_view2.setLeftText(left);
        button_view2.setRightText(right);
    }
    public void setButtonView2Show(boolean isShow){
        button_view2.setVisibility(View.GONE);
        if(isShow) {
            button_view2.setVisibility(View.VISIBLE);
        }
        setViewBottomShow();
    }

    public void setButtonView2RightClick(boolean isClick){
        button_view2.setButtonRightState(isClick);
    }

    /**
     * view_bottom is VISIBLE when at least one button bar is VISIBLE. For example, button_view1
     * GONE and button_view2 VISIBLE gives VISIBLE, and both GONE gives GONE. Nothing happens when
     * the layout has no view_bottom.
     */
    private void setViewBottomShow(){
        if(view_bottom != null) {
            view_bottom.setVisibility(View.GONE);
            if(button_view1.getVisibility() == View.VISIBLE ||button_view2.getVisibility() == View.VISIBLE){
                view_bottom.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Minimum height in pixels, as View.setMinimumHeight expects. It is ignored when the layout
     * has no llayout_content.
     */
    public void setLayoutContentMinHeigth(int height){
        if(llayout_content != null){
            llayout_content.setMinimumHeight(height);
        }
    }

    /**
     * Replaces any earlier child, so only the latest view is shown. A view that already has a
     * parent makes addView throw IllegalStateException.
     */
    public void setChildView(View view){
        llayout_content.removeAllViews();
        llayout_content.addView(view);
    }

    public void setDissmissState(boolean dissmiss){
        isDismiss = dissmiss;
    }

    public void setViewScrollBottom(){
        scrollview.fullScroll(View.FOCUS_DOWN);
    }

    public void setParentBg(int sourceId){
        if(rlayout_parent != null) {
            rlayout_parent.setBackgroundResource(sourceId);
        }
    }

    /**
     * Listeners are read at click time, so they can be set before or after show. Passing null
     * turns that callback off.
     */
    public void setBaseDialog2Listener(BaseDialog2Listener listener){
        mBaseDialog2Listener = listener;
    }

    public void setBaseDialog1Listener(BaseDialog1Listener listener){
        mBaseDialog1Listener = listener;
    }

    public void setBaseDialogCancleListener(BaseDialogCancleListener listener){
        mBaseDialogCancleListener = listener;
    }
}
