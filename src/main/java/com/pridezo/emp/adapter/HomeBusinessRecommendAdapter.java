/*
 * Shows recommended contacts in a RecyclerView. Each row has the contact's name and mobile joined
 * by a bar, the address, a flow of reason tags, and a phone icon that calls the mobile number. The
 * adapter keeps its own list, which setList replaces wholesale before triggering a full redraw. In
 * this document it serves as the inner adapter of each group in
 * HomeBusinessRecommendHeaderAdapter, which feeds it one group's detail list per bind.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.HomeRecommendBean;
import com.pridezo.emp.widgets.XCFlowLayout;
import com.pridezo.lib.utils.DensityUtils;
import com.pridezo.lib.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeBusinessRecommendAdapter extends RecyclerView.Adapter<HomeBusinessRecommendAdapter.RViewHolder> {
    private Context mContext;
    private List<HomeRecommendBean.RecommendDetailDTOList> mList = new ArrayList<>();

    public HomeBusinessRecommendAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen; a null list simply empties the adapter.
     */
    public void setList(List<HomeRecommendBean.RecommendDetailDTOList> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list; editing it directly skips the change notification, so the
     * view does not update until something notifies the adapter.
     */
    public List<HomeRecommendBean.RecommendDetailDTOList> getList() {
        return mList;
    }

    @Override
    public RViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View itemView;
        if (inflater instanceof LayoutInflater) {
            itemView = XMLParseInstrumentation.inflate(inflater, R.layout.item_home_business_recommend, viewGroup, false);
        } else {
            itemView = inflater.inflate(R.layout.item_home_business_recommend, viewGroup, false);
        }
        return new RViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RViewHolder viewHolder, final int position) {
        final HomeRecommendBean.RecommendDetailDTOList infoPo = mList.get(position);
        // For contact "A" with mobile "123", the line reads "A | 123".
        viewHolder.item_name_phone.setText(infoPo.getContactsName() + " | " + infoPo.getContactsMobile());
        viewHolder.item_address.setText(infoPo.getAddress());
        // Tags are rebuilt only when reasons exist. Otherwise the flow layout is hidden and keeps,
        // unseen, whatever tags a previous row left in it.
        if (infoPo.getReason() != null && infoPo.getReason().size() > 0) {
            addTabView(viewHolder.item_device_lable, infoPo.getReason());
            viewHolder.item_device_lable.setVisibility(View.VISIBLE);
        } else {
            viewHolder.item_device_lable.setVisibility(View.GONE);
        }

        //拨打电话
        viewHolder.item_businessmen_imgPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, HomeBusinessRecommendAdapter.class);
                // Uses the mobile of the item captured at bind time, so the call goes to the row's
                // current contact.
                PhoneUtils.call(mContext, infoPo.getContactsMobile());
                MethodInfo.onClickEventEnd();
            }
        });

    }

    private void addTabView(XCFlowLayout flowlayout, List<String> technicalConfigs) {
        // Clearing first matters because holders are recycled; without it, the tags of the
        // previously bound item would stay in front of the new ones.
        flowlayout.removeAllViews();
        // One params object is shared by every tag: the 5dp right and bottom margins leave gaps to
        // the right of and below each tag, with none on the left or top.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 0;
        lp.rightMargin = DensityUtils.dip2px(mContext, 5);
        lp.topMargin = 0;
        lp.bottomMargin = DensityUtils.dip2px(mContext, 5);
        for (int i = 0; i < technicalConfigs.size(); i++) {
            TextView tv = new TextView(mContext);
            tv.setText(technicalConfigs.get(i));
            // Size 10 is read in scaled pixels, the default unit of TextView.setTextSize.
            tv.setTextSize(10);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(DensityUtils.dip2px(mContext, 5), DensityUtils.dip2px(mContext, 2),
                    DensityUtils.dip2px(mContext, 5), DensityUtils.dip2px(mContext, 2));
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_fb634a));
            tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_solid_1afb634a));
            tv.setIncludeFontPadding(false);
            tv.setTag("1");
            flowlayout.addView(tv, lp);
        }


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class RViewHolder extends RecyclerView.ViewHolder {
        ImageView item_businessmen_imgPhone;
        TextView item_name_phone;
        TextView item_address;
        XCFlowLayout item_device_lable;  //设备标签

        public RViewHolder(View itemView) {
            super(itemView);
            item_businessmen_imgPhone = (ImageView) itemView.findViewById(R.id.item_businessmen_imgPhone);
            item_name_phone = (TextView) itemView.findViewById(R.id.item_name_phone);
            item_address = (TextView) itemView.findViewById(R.id.item_address);
            item_device_lable = (XCFlowLayout) itemView.findViewById(R.id.item_device_lable);
        }
    }
}
