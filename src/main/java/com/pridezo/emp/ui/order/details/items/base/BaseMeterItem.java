/*
 * Item base that shows photos in an IncrementLayout and opens a full-screen viewer when it is
 * tapped. After inflation it configures the layout found in the view tree. After each data bind it
 * shows the layout only when the layout holds paths, rebinds its click to openGallery, and shows
 * the divider when pathList is non-empty. pathList and bigPicBeanArrayList start empty and are not
 * filled in this class.
 */
package com.pridezo.emp.ui.order.details.items.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.R;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.utils.WUtil;

import java.util.ArrayList;

public abstract class BaseMeterItem<T> extends BaseItem<T> {

    public BaseMeterItem(Context context) {
        super(context);
    }

    /**
     * Both lists are initialized after the superclass constructor returns, so they are null while
     * onFinishInflate and initView run.
     */
    protected ArrayList<String> pathList = new ArrayList<>();
    protected ArrayList<BigPicActivity.BigPicBean> bigPicBeanArrayList = new ArrayList<>();

    public void setOnEntityClickListener(View.OnClickListener onEntityClickListener) {
        // The listener is bound only when the inflated layout contains entity_view; otherwise the
        // call does nothing.
        if (findViewById(R.id.entity_view) != null) {
            findViewById(R.id.entity_view).setOnClickListener(onEntityClickListener);
        }
    }

    @Override
    public void onFinishInflate() {
        // Configures the IncrementLayout that WUtil.findView returns from the root view. When none
        // is found, nothing is set.
        IncrementLayout cur = WUtil.findView((ViewGroup) mView, IncrementLayout.class);
        if (cur != null) {
            cur.setColumns(5);
            cur.setEditType(0);
            cur.setRestrictCount(5, "no_toast");
            cur.hiddenAdder();
        }
    }

    @Override
    public void onFinishInitData() {
        IncrementLayout cur = WUtil.findView((ViewGroup) mView, IncrementLayout.class);

        if (cur != null) {
            //设置 cur 的显示状态：有图片显示出来，无图片隐藏
            cur.setVisibility(cur.getPathList().size() >= 1 ? View.VISIBLE : View.GONE);
            // Existing click listeners are cleared before the gallery handler is set, each time
            // data is bound.
            WUtil.removeAllClickListener(cur);
            cur.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, BaseMeterItem.class);
                    openGallery();
                    MethodInfo.onClickEventEnd();
                }
            });
        }
        View viewLine = findViewById(R.id.last_view_divider);
        if (viewLine != null) {
            // The divider follows this item's own pathList, not the layout's path list used above,
            // so the photo strip and the divider are decided from separate lists.
            viewLine.setVisibility(pathList.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 打开全屏浏览图片窗口
     */
    protected void openGallery() {
        // With an empty bean list nothing opens. Otherwise the list travels in a Bundle under
        // big_pic_list, with type 0 as an extra.
        if (bigPicBeanArrayList.size() > 0) {
            Intent intent = new Intent(mContext, BigPicActivity.class);
            intent.putExtra("type", 0);
            Bundle bundle = new Bundle();
            bundle.putSerializable("big_pic_list", bigPicBeanArrayList);
            intent.putExtra("bundle", bundle);
            mContext.startActivity(intent);
        }
    }
}
