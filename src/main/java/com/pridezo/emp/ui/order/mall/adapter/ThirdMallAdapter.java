/*
 * Adapter that turns a list of suppliers into list groups showing each supplier's name, with that
 * supplier's stores as children. Each child shows the store's name, address and phone, and has a
 * call action and a select action. Selecting posts the activity's goodsOccupyDeliverId with the
 * store id and, on success, closes the activity with RESULT_OK. The activity is held with its
 * concrete type so the adapter can call showLoading, hideLoading and finish on it and read its
 * public field. The supplier list is the same reference the activity passed in.
 */
package com.pridezo.emp.ui.order.mall.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridezo.emp.R;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.order.mall.ThirdMallActivity;
import com.pridezo.emp.ui.order.mall.bean.StoresInfo;
import com.pridezo.emp.ui.order.mall.bean.SupplierInfo;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.DensityUtils;
import com.pridezo.lib.utils.PhoneUtils;

import java.util.List;

/**
 * 第三方商家activity的adapter
 */

public class ThirdMallAdapter extends BaseExpandableListAdapter {
    private ThirdMallActivity mContext;

    /**
     * Each SupplierInfo must return a non-null stores list, since the child methods call size and
     * get on it directly.
     */
    private List<SupplierInfo> thirdMallList = null;

    public ThirdMallAdapter(ThirdMallActivity thirdMallActivity, List<SupplierInfo> thirdMallList) {
        this.mContext = thirdMallActivity;
        this.thirdMallList = thirdMallList;
    }

    @Override
    public int getGroupCount() {
        return thirdMallList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return thirdMallList.get(groupPosition).getStores().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return thirdMallList.get(groupPosition);
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return thirdMallList.get(groupPosition).getStores().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        final int groupPosi = groupPosition;
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            convertView = View.inflate(mContext, R.layout.third_mall_group_item, null);
            groupViewHolder.tv_supplier = (TextView) convertView.findViewById(R.id.tv_supplier);
            groupViewHolder.lin_groupLayout = (LinearLayout) convertView.findViewById(R.id.lin_groupLayout);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // The first group sits flush at the top; every later group gets a 10dp top gap, converted
        // to pixels for the screen density.
        if (groupPosi == 0) {
            groupViewHolder.lin_groupLayout.setPadding(0, 0, 0, 0);
        } else {
            groupViewHolder.lin_groupLayout.setPadding(0, DensityUtils.dip2px(mContext, 10), 0, 0);
        }
        groupViewHolder.tv_supplier.setText(thirdMallList.get(groupPosi).getSupplierName());
        return convertView;
    }

    class GroupViewHolder {
        TextView tv_supplier;
        LinearLayout lin_groupLayout;
    }


    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final int groupPosi = groupPosition;
        final int childPosi = childPosition;
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            convertView = View.inflate(mContext, R.layout.third_mall_child_item, null);
            childViewHolder.tv_mallName = (TextView) convertView.findViewById(R.id.tv_mallName);
            childViewHolder.tv_mallAdds = (TextView) convertView.findViewById(R.id.tv_mallAdds);
            childViewHolder.tv_mallTel = (TextView) convertView.findViewById(R.id.tv_mallTel);
            childViewHolder.tv_callTel = (TextView) convertView.findViewById(R.id.tv_callTel);
            childViewHolder.tv_selectMall = (TextView) convertView.findViewById(R.id.tv_selectMall);
            childViewHolder.line = convertView.findViewById(R.id.line);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // Text fields are set only for a non-null store; the click handlers below still capture
        // storesInfo as it is.
        final StoresInfo storesInfo = thirdMallList.get(groupPosi).getStores().get(childPosi);
        if (storesInfo != null) {
            childViewHolder.tv_mallName.setText(storesInfo.getStoreName());
            childViewHolder.tv_mallAdds.setText(storesInfo.getStoreAddress());
            childViewHolder.tv_mallTel.setText(storesInfo.getStoreTel());
        }

        // Listeners are attached again on every bind, so a recycled row always acts on the store
        // it currently shows.
        childViewHolder.tv_callTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils.call(mContext, storesInfo.getStoreTel());
            }
        });

        childViewHolder.tv_selectMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network, the request is not sent and only a toast is shown.
                if (NetStateUtil.checkNet(mContext)) {
                    mContext.showLoading();
                    // Sends the activity's occupy-delivery id and the chosen store id; the
                    // anonymous listener handles only this request.
                    HttpRequestHelper.getInstance().getStoreSelect("https://api.example/v1/goods/choose/store/third", mContext, "", mContext.goodsOccupyDeliverId, storesInfo.getStoreId(), new RequestListener() {
                        @Override
                        public void requestSuccess(String url, String data, String msg) {
                            // On success the caller receives RESULT_OK and the screen closes.
                            mContext.setResult(Activity.RESULT_OK);
                            mContext.finish();
                        }

                        @Override
                        public void requestFail(String url, String data, int errorCode, String msg) {
                            // On failure the loading view is removed and the server message is
                            // shown, leaving the list usable for another choice.
                            mContext.hideLoading();
                            ToastAlone.showToastShort(mContext, msg);
                        }
                    });
                } else {
                    ToastAlone.showToastShort(mContext, "网络不给力，检查网络再试试");
                }
            }
        });

        // Hides the divider under the last store of a group; with 3 stores, childPosi 2 equals 3 -
        // 1, so only that row has no line.
        if (getChildrenCount(groupPosi) - 1 == childPosi) {
            childViewHolder.line.setVisibility(View.GONE);
        } else {
            childViewHolder.line.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    class ChildViewHolder {
        TextView tv_mallName;
        TextView tv_mallAdds;
        TextView tv_mallTel;
        TextView tv_callTel;
        TextView tv_selectMall;
        View line;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }


}
