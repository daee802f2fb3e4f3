/*
 * Switches a target view between loading, error and empty placeholders and back again. Each show
 * method inflates a fresh layout through an IVaryViewHelper and hands it to showLayout, and
 * restore asks the helper to bring back the original content. Nothing is reused between calls. A
 * null or empty message falls back to a string resource, and a null listener leaves the layout
 * without a click handler.
 */
package com.pridezo.lib.loading;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridezo.lib.R;

public class VaryViewHelperController {
    private IVaryViewHelper helper;

    /**
     * Wraps the view in a new VaryViewHelper. The other constructor accepts any IVaryViewHelper
     * instead.
     */
    public VaryViewHelperController(View view) {
        this(new VaryViewHelper(view));
    }

    /**
     * 设置切换视图，显示加载失败的视图，并且设置它的文字以及点击事件监听器
     *
     * @param msg      加载失败的文字
     * @param listener 监听器
     */
    public void showError(String msg, View.OnClickListener listener) {
        View layout = helper.inflate(R.layout.message);
        TextView info = (TextView) layout.findViewById(R.id.message_info);
        Button btnReload= (Button)layout.findViewById(R.id.btnReload);
        if (!TextUtils.isEmpty(msg)) {
            info.setText(msg);
        } else {
            info.setText(helper.getContext().getResources().getString(R.string.common_error_msg));
        }
        if(null != listener){
            btnReload.setOnClickListener(listener);
        }
        helper.showLayout(layout);
    }

    /**
     * 显示不带图标的加载失败视图
     * @param msg
     * @param listener
     */
    public void showErrorNoImage(String msg, View.OnClickListener listener) {
        View layout = helper.inflate(R.layout.message);
        TextView info = (TextView) layout.findViewById(R.id.message_info);
        Button btnReload= (Button)layout.findViewById(R.id.btnReload);
        ImageView icon = (ImageView) layout.findViewById(R.id.message_icon);
        // GONE takes the icon out of the layout so the text and button move up, whereas INVISIBLE
        // would keep its space.
        icon.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(msg)) {
            info.setText(msg);
        } else {
            info.setText(helper.getContext().getResources().getString(R.string.common_error_msg));
        }
        if(null != listener){
            btnReload.setOnClickListener(listener);
        }
        helper.showLayout(layout);
    }

    /**
     * 当该VaryViewHelper是针对AbsListView而设，而我们希望列表数据为空时显示某个视图
     * 可以使用该方法
     * 设置切换视图，显示无数据的视图，并且设置它的文字以及点击事件监听器
     *
     * @param imgResId     无数据的图片，为 0 时使用默认图片
     * @param msg          无数据的文字
     * @param listener     监听器
     */
    public void showEmpty(int imgResId, String msg, View.OnClickListener listener) {
        View layout = helper.inflate(R.layout.message_empty);
        ImageView imgEmpty = layout.findViewById(R.id.imgEmpty);
        TextView tvMessage = (TextView) layout.findViewById(R.id.message_info);
        // The chapter button is found here but gets no listener. Only its visibility changes
        // below.
        Button tvChapter = (Button) layout.findViewById(R.id.chapter);
        // Passing 0 keeps whatever image the message_empty layout defines.
        if (0 != imgResId) {
            imgEmpty.setImageResource(imgResId);
        }
        // The button shows only when msg is exactly 暂无样章. For any other text, including null or
        // empty, it is INVISIBLE and still takes up its space.
        if (!TextUtils.isEmpty(msg) &&"暂无样章".equals(msg)) {
            tvChapter.setVisibility(View.VISIBLE);
        } else {
            tvChapter.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(msg)) {
            tvMessage.setText(msg);
        } else {
            tvMessage.setText(helper.getContext().getResources().getString(R.string.common_empty_msg));
        }
        if (null != listener) {
            // Unlike showError, the listener goes on the whole layout rather than on a button, so
            // a tap anywhere on it triggers the listener.
            layout.setOnClickListener(listener);
        }
        helper.showLayout(layout);
    }

    /**
     * 设置切换视图，显示加载中视图并且设置它显示的文字
     *
     * @param msg 文字
     */
    public void showLoading(String msg) {
        View layout = helper.inflate(R.layout.loading);
        TextView info = (TextView) layout.findViewById(R.id.loading_msg);
        if (!TextUtils.isEmpty(msg)) {
            info.setText(msg);
        } else {
            // The resource id is passed straight to setText, which resolves it.
            info.setText(R.string.common_loading_message);
        }
        helper.showLayout(layout);
    }
    /**
     * 恢复界面
     */
    public void restore() {
        helper.restoreView();
    }

    public VaryViewHelperController(IVaryViewHelper helper) {
        super();
        this.helper = helper;
    }
}
