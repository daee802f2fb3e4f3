/*
 * Binds each SvcMeterOperHistoryPo to one row of item_lv_old_table. A row shows the removed
 * meter's type, steel grade, current reading, settlement type and amount, the reason, and a
 * GridView of its images. createView inflates and caches views only for a new row, reuses the
 * tagged ViewHolder otherwise, and then refills all fields from getList().get(position). Tapping
 * an image builds a summary list of all the record's images and passes it, with
 * BigPicActivity.class, to ActivityIntentUtil.readyGo.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.SvcMeterOperHistoryPo;
import com.pridezo.emp.bean.SvcMeterOperImage;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.utils.ActivityIntentUtil;

import java.util.ArrayList;

public class OldTableAdapter extends MyBaseAdapter<SvcMeterOperHistoryPo> {
    public OldTableAdapter(Context context) {
        super(context);
    }

    /**
     * When getRemoveSettleMoney() is null, tv_jiesuanjine is cleared, so a recycled row does not
     * keep the amount text it showed before.
     */
    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and the findViewById lookups happen only when no recycled view is supplied;
        // the reuse path depends on the tag set below.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (!(inflater instanceof LayoutInflater)) {
                convertView = inflater.inflate(R.layout.item_lv_old_table, null);
            } else {
                // The instanceof test is true for the inflater returned by LayoutInflater.from, so
                // XMLParseInstrumentation.inflate is the branch that runs, with a null parent.
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_old_table, null);
            }
            holder = new ViewHolder();
            holder.gv2 = (GridView) convertView.findViewById(R.id.gv2);
            /*旧表类型*/
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            /*钢号*/
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            /*本次读数*/
            holder.tv_bencidushu = (TextView) convertView.findViewById(R.id.tv_bencidushu);
            /*结算方式*/
            holder.tv_jiesuanfangshi = (TextView) convertView.findViewById(R.id.tv_jiesuanfangshi);
            /*结算金额*/
            holder.tv_jiesuanjine = (TextView) convertView.findViewById(R.id.tv_jiesuanjine);
            /*拆表原因*/
            holder.tv_caibiaoyuanyin = (TextView) convertView.findViewById(R.id.tv_caibiaoyuanyin);
            /*图标*/
            holder.rly_icon = (RelativeLayout) convertView.findViewById(R.id.rly_icon);

            // Saving the holder as the tag lets later calls reach these views without looking them
            // up again.
            convertView.setTag(holder);
        } else {
            // The cast assumes every recycled view came from this method and carries a ViewHolder
            // tag.
            holder = (ViewHolder) convertView.getTag();
        }
        /*旧表类型*/
        holder.tv_type.setText(getList().get(position).getMeterDescCodeNo() + ":" + getList().get(position).getMeterDesc());
        /*钢号*/
        holder.tv_num.setText(getList().get(position).getRealSteelGrade());
        /*本次读数*/
        holder.tv_bencidushu.setText(getList().get(position).getCurrentReading() + "");
        /*结算方式*/
        holder.tv_jiesuanfangshi.setText(getList().get(position).getSettleTypeName());
        /*结算金额*/
        if (getList().get(position).getRemoveSettleMoney() != null)
            holder.tv_jiesuanjine.setText(getList().get(position).getRemoveSettleMoney().toString());
        else
            holder.tv_jiesuanjine.setText("");
        /*拆表原因*/
        holder.tv_caibiaoyuanyin.setText(getList().get(position).getOperaterReason());

        // A new image adapter per bind keeps a recycled GridView from showing the images of a
        // different record.
        final NewOlderMeterImageAdapter adapter = new NewOlderMeterImageAdapter(mContext);
        holder.gv2.setAdapter(adapter);
        // The image adapter is attached to the grid before its list is filled.
        adapter.addListBottom(getList().get(position).getMeterOperImages());
        // Both visibility states are set explicitly, so a reused row with images hides its header
        // when the new record has none, and the reverse.
        if (getList().get(position).getMeterOperImages() == null || getList().get(position).getMeterOperImages().size() <= 0) {
            holder.rly_icon.setVisibility(View.GONE);
        } else {
            holder.rly_icon.setVisibility(View.VISIBLE);
        }
        // position is final so that the listener can read the record it was bound to when the tap
        // happens; the tapped childPosition does not change which summaries are sent.
        holder.gv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int childPosition, long id) {
                // MethodInfo is given the grid, the tapped index and this adapter's class before
                // the work, and onItemClickEnd is called after it.
                MethodInfo.onItemClickEnter(parent, childPosition, OldTableAdapter.class);
                ArrayList<BigPicActivity.BigPicBean> list = new ArrayList<>();
                // With a null image list, the loop is skipped and an empty list is still placed in
                // the bundle.
                if (getList().get(position).getMeterOperImages() != null) {
                    for (SvcMeterOperImage bean : getList().get(position).getMeterOperImages()) {
                        BigPicActivity.BigPicBean pic = new BigPicActivity.BigPicBean();
                        pic.summary = bean.getImageSummary();
                        list.add(pic);
                    }
                }
                Bundle bundle = new Bundle();
                // The key "big_pic_list" ties this bundle to whatever reads it on the
                // BigPicActivity side.
                bundle.putSerializable("big_pic_list", list);
                ActivityIntentUtil.readyGo(mContext, BigPicActivity.class, bundle);
                MethodInfo.onItemClickEnd();
            }
        });
        // The same convertView, whether new or recycled, is returned so the list can reuse it for
        // later rows.
        return convertView;
    }

    /**
     * Caches the eight views of one row; it is created once per inflated view and then reused
     * through the tag.
     */
    public class ViewHolder {
        GridView gv2;
        /*旧表类型*/
        TextView tv_type;
        /*钢号*/
        TextView tv_num;
        /*本次读数*/
        TextView tv_bencidushu;
        /*结算方式*/
        TextView tv_jiesuanfangshi;
        /*结算金额*/
        TextView tv_jiesuanjine;
        /*拆表原因*/
        TextView tv_caibiaoyuanyin;
        /*图标*/
        RelativeLayout rly_icon;
    }
}
