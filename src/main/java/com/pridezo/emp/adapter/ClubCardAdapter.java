/*
 * Shows club cards as an expandable list whose groups are cards and whose children are each card's
 * first-level rights; every child row holds a nested ExpandableListView driven by
 * SecondRightsAdapter that lists second-level rights and their service items. Tapping a service
 * item toggles its itemChecked flag in place on the shared bean lists. Checking is gated by three
 * limits: the second-level availableCount, the first-level availableCount, and the item's own
 * itemCount, which is checked across all cards by getItemCount. The listener must be set before
 * any item is tapped, because its callbacks run without a null check.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pridezo.emp.R;
import com.pridezo.emp.bean.ClubCardBean;
import com.pridezo.emp.bean.FirstRightsListBean;
import com.pridezo.emp.bean.RightsItemsListBean;
import com.pridezo.emp.bean.SecondRightsListBean;
import com.pridezo.emp.widgets.ExpandableListViewForScrollView;

import java.util.List;

public class ClubCardAdapter extends BaseExpandableListAdapter {

    /**
     * Beans are read straight from this list and their itemChecked flags are changed in place, so
     * callers holding the same list see every selection.
     */
    private List<ClubCardBean> mList = null;

    private Context mContext = null;

    /**
     * OnListener fires only when an item becomes checked; ClickListener fires after every item
     * tap, whether it was accepted, rejected or an uncheck.
     */
    private onListener listener;

    public ClubCardAdapter(List<ClubCardBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    /**
     * Replacing the list redraws at once; the old list's checked flags are not carried over.
     */
    public void setmList(List<ClubCardBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public List<ClubCardBean> getmList() {
        return mList;
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        // A null list shows no groups, but the other accessors call mList directly and expect it
        // to be non-null once a group exists.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each card must have a non-null first-rights list, or this throws.
        return mList.get(groupPosition).getFirstRightsList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getFirstRightsList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder groupViewHolder = null;
        // A recycled row keeps its holder in the tag, so the views are looked up only when the
        // layout is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exp_club_card, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.view = convertView.findViewById(R.id.view);
            groupViewHolder.tv_serviceCardTypeDesc = (TextView) convertView.findViewById(R.id.tv_serviceCardTypeDesc);
            groupViewHolder.tv_serviceCardNo = (TextView) convertView.findViewById(R.id.tv_serviceCardNo);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        groupViewHolder.tv_serviceCardTypeDesc.setText(mList.get(groupPosition).getServiceCardTypeDesc());
        groupViewHolder.tv_serviceCardNo.setText(mList.get(groupPosition).getServiceCardNo());

        // The top card hides this view and every later card shows it, so the view appears only
        // between cards.
        if (groupPosition == 0) {
            groupViewHolder.view.setVisibility(View.GONE);
        } else {
            groupViewHolder.view.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exp_first_rights, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.rightsName = (TextView) convertView.findViewById(R.id.rightsName);
            childViewHolder.availableCount = (TextView) convertView.findViewById(R.id.availableCount);
            childViewHolder.exp_first_rights = (ExpandableListViewForScrollView) convertView.findViewById(R.id.exp_first_rights);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        childViewHolder.rightsName.setText(mList.get(groupPosition).getFirstRightsList().get(childPosition).getRightsName());
        // An availableCount of -1 means unlimited and shows "不限次"; any other value, for example 3,
        // shows "剩余3次".
        if(mList.get(groupPosition).getFirstRightsList().get(childPosition).getAvailableCount() == -1){
            childViewHolder.availableCount.setText("不限次");
        }else {
            childViewHolder.availableCount.setText("剩余" + mList.get(groupPosition).getFirstRightsList().get(childPosition).getAvailableCount() + "次");
        }
        // A new nested adapter and new listeners are built on every bind, recycled rows included,
        // so the nested list never keeps state from another position.
        initSecondRightsAdapter(childViewHolder.exp_first_rights, mList.get(groupPosition).getFirstRightsList().get(childPosition).getSecondRightsList(), groupPosition, childPosition);

        return convertView;
    }

    private void initSecondRightsAdapter(ExpandableListViewForScrollView exp_first_rights, List<SecondRightsListBean> list, int groupPosition, int childPosition) {
        // The adapter wraps the same bean list that the click handler changes, so
        // notifyDataSetChanged is enough to show new checks.
        final SecondRightsAdapter secondRightsAdapte = new SecondRightsAdapter(list, mContext);
        exp_first_rights.setAdapter(secondRightsAdapte);
        initExpandableListView(exp_first_rights, secondRightsAdapte, list, groupPosition, childPosition);
    }

    private void initExpandableListView(ExpandableListViewForScrollView exp_first_rights, final SecondRightsAdapter secondRightsAdapte, final List<SecondRightsListBean> list, final int headGroupPosition, final int headChildPosition) {
        // Right after setAdapter nothing is expanded, so the flat count equals the number of
        // second-level groups, and every one of them gets expanded.
        int groupCount = exp_first_rights.getCount();
        for (int i = 0; i < groupCount; i++) {
            exp_first_rights.expandGroup(i);
        }

        exp_first_rights.setGroupIndicator(null);

        // 阻止展开或者关闭
        exp_first_rights.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the group click, so the second-level groups stay
                // expanded and cannot be collapsed.
                return true;
            }
        });

        //监听申请服务ITEM点击事件
        exp_first_rights.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                /**
                 * 判断子item是否选中
                 */
                if(list.get(groupPosition).getRightsItemsList().get(childPosition).getItemChecked() == 0){
                    /**
                     * 统计当前二级项及全部二级项中已选服务的数量
                     */
                    int count = 0;
                    // groupChecked counts the checked items in the tapped second-level group;
                    // count counts the checked items across every second-level group under this
                    // first-level right. Both run before the flag changes, so the tapped item is
                    // not included.
                    int groupChecked = 0;
                    for (int i = 0; i < list.get(groupPosition).getRightsItemsList().size(); i++) {
                        if(list.get(groupPosition).getRightsItemsList().get(i).getItemChecked() == 1){
                            groupChecked++;
                        }
                    }

                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < list.get(i).getRightsItemsList().size(); j++) {
                            if(list.get(i).getRightsItemsList().get(j).getItemChecked() == 1){
                                count++;
                            }
                        }
                    }

                    // When the second-level right is unlimited (-1), only the first-level limit
                    // and the per-item limit apply.
                    if(list.get(groupPosition).getAvailableCount() == -1){
                        /**
                         * 如果一级项不限次
                         */
                        if(mList.get(headGroupPosition).getFirstRightsList().get(headChildPosition).getAvailableCount() == -1){
                            // Per-item limit: for example, an itemCount of 2 with the same itemId
                            // already checked twice across all cards gives 2 < 2, which is false,
                            // so a toast shows and nothing changes.
                            if(getItemCount(list.get(groupPosition).getRightsItemsList().get(childPosition).getItemId()) < list.get(groupPosition).getRightsItemsList().get(childPosition).getItemCount()){
                                /**
                                 * 不限次
                                 */
                                list.get(groupPosition).getRightsItemsList().get(childPosition).setItemChecked(1);
                                // This call happens only after a successful check, never after a
                                // rejected one.
                                listener.OnListener();
                            }else{
                                Toast.makeText(mContext, "已超过服务次数限制", Toast.LENGTH_SHORT).show();
                            }

                        }else{
                            // First-level limit: with an availableCount of 3 and count at 3, the
                            // check is refused with the per-card toast, whatever the item's own
                            // limit.
                            if(count < mList.get(headGroupPosition).getFirstRightsList().get(headChildPosition).getAvailableCount()){
                                if(getItemCount(list.get(groupPosition).getRightsItemsList().get(childPosition).getItemId()) < list.get(groupPosition).getRightsItemsList().get(childPosition).getItemCount()){
                                    list.get(groupPosition).getRightsItemsList().get(childPosition).setItemChecked(1);
                                    listener.OnListener();
                                }else{
                                    Toast.makeText(mContext, "已超过服务次数限制", Toast.LENGTH_SHORT).show();
                                }

                            }else{
                                Toast.makeText(mContext, "已超过本卡的服务次数限制", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }else{
                        // Second-level limit: with an availableCount of 2 and one item already
                        // checked, 1 < 2 passes, and the first-level and per-item checks still
                        // follow.
                        if(groupChecked < list.get(groupPosition).getAvailableCount()){
                            if(mList.get(headGroupPosition).getFirstRightsList().get(headChildPosition).getAvailableCount() == -1){
                                if(getItemCount(list.get(groupPosition).getRightsItemsList().get(childPosition).getItemId()) < list.get(groupPosition).getRightsItemsList().get(childPosition).getItemCount()){
                                    list.get(groupPosition).getRightsItemsList().get(childPosition).setItemChecked(1);
                                    listener.OnListener();
                                }else{
                                    Toast.makeText(mContext, "已超过服务次数限制", Toast.LENGTH_SHORT).show();
                                }

                            }else{
                                // This is the same first-level and per-item order as the unlimited
                                // second-level branch, so a check needs every finite limit to have
                                // room.
                                if(count < mList.get(headGroupPosition).getFirstRightsList().get(headChildPosition).getAvailableCount()){
                                    if(getItemCount(list.get(groupPosition).getRightsItemsList().get(childPosition).getItemId()) < list.get(groupPosition).getRightsItemsList().get(childPosition).getItemCount()){
                                        list.get(groupPosition).getRightsItemsList().get(childPosition).setItemChecked(1);
                                        listener.OnListener();
                                    }else{
                                        Toast.makeText(mContext, "已超过服务次数限制", Toast.LENGTH_SHORT).show();
                                    }

                                }else{
                                    Toast.makeText(mContext, "已超过本卡的服务次数限制", Toast.LENGTH_SHORT).show();
                                }
                            }

                        }else{
                            // A full second-level group reuses the per-card toast message.
                            Toast.makeText(mContext, "已超过本卡的服务次数限制", Toast.LENGTH_SHORT).show();
                        }
                    }

                }else{
                    // Unchecking is never limited; it only clears the flag, and OnListener is not
                    // called.
                    list.get(groupPosition).getRightsItemsList().get(childPosition).setItemChecked(0);
                }

                // ClickListener runs after accepted, rejected and uncheck taps alike, and the
                // redraw then shows the current flags.
                listener.ClickListener();
                secondRightsAdapte.notifyDataSetChanged();
                // Returning false leaves the click unconsumed, so the list's default child-click
                // handling still runs.
                return false;
            }
        });
    }

    /**
     * 获取同一服务在所有卡中选中的数量
     */
    private int getItemCount(int itemId) {
        // Every card, first-level right, second-level right and item is walked, so all of these
        // nested lists must be non-null. Duplicates of one itemId in different cards or groups all
        // count toward the total.
        int itemChecked  = 0;
        if(mList != null && mList.size() > 0){
            for (ClubCardBean clubCardBean : mList){
                 for (FirstRightsListBean firstRightsListBean : clubCardBean.getFirstRightsList()){
                     for (SecondRightsListBean secondRightsListBean : firstRightsListBean.getSecondRightsList()){
                         for (RightsItemsListBean rightsItemsListBean : secondRightsListBean.getRightsItemsList()){
                             if(itemId == rightsItemsListBean.getItemId() && rightsItemsListBean.getItemChecked() == 1){
                                 itemChecked ++;
                             }
                         }
                     }
                 }
            }
        }
        return itemChecked;
    }

    /**
     * Holds a child row's views between binds; exp_first_rights gets a new adapter on each bind.
     */
    class ChildViewHolder {
        TextView rightsName;
        TextView availableCount;
        ExpandableListViewForScrollView exp_first_rights;
    }

    /**
     * Holds a card row's views; view is the one hidden for the top card.
     */
    class GroupViewHolder {
        TextView tv_serviceCardTypeDesc;
        TextView tv_serviceCardNo;
        View view;
    }

    /**
     * The callbacks are reported through the listener field; see its comment for when each one
     * fires.
     */
    public interface onListener {
        void OnListener();

        void ClickListener();
    }

}
