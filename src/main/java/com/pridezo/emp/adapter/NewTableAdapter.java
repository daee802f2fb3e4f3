/*
 * Binds each SvcMeterOperHistoryPo in the adapter's list to one row of item_lv_new_table. A row
 * shows the meter type and code, the steel grade, three readings, and a nested GridView of the
 * record's images. createView inflates a row only when no recycled view is given, caches its views
 * in a ViewHolder kept as the view's tag, and then refills every field from
 * getList().get(position). Tapping any image collects the summaries of all the record's images and
 * passes them, with BigPicActivity.class, to ActivityIntentUtil.readyGo.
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

public class NewTableAdapter extends MyBaseAdapter<SvcMeterOperHistoryPo> {
    public NewTableAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are looked up once; otherwise the holder saved in the tag is reused and the
        // lookups are skipped.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (!(inflater instanceof LayoutInflater)) {
                convertView = inflater.inflate(R.layout.item_lv_new_table, null);
            } else {
                // The instanceof test holds for the non-null inflater, so the layout goes through
                // XMLParseInstrumentation.inflate with no parent view.
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_new_table, null);
            }
            holder = new ViewHolder();
            holder.gv3 = (GridView) convertView.findViewById(R.id.gv3);
            /*新表类型*/
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            /*表钢号*/
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            /*表基本读数*/
            holder.tv_jibiaodushu = (TextView) convertView.findViewById(R.id.tv_jibiaodushu);
            /*表内预存*/
            holder.tv_biaoneiyuliang = (TextView) convertView.findViewById(R.id.tv_biaoneiyuliang);
            /*应计算用量*/
            holder.tv_yingjingyongliang = (TextView) convertView.findViewById(R.id.tv_yingjingyongliang);
            /*图标*/
            holder.rly_icon = (RelativeLayout) convertView.findViewById(R.id.rly_icon);
            // The else branch relies on this tag; a recycled view without it would yield a null
            // holder.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is rewritten on each call, so a recycled row never keeps the previous
        // record's values; for example, a code number of 3 and a description of X show as "3:X".
        holder.tv_type.setText(getList().get(position).getMeterDescCodeNo() + ":" + getList().get(position).getMeterDesc());
        holder.tv_num.setText(getList().get(position).getRealSteelGrade());
        // Appending "" turns each reading into its string form for setText.
        holder.tv_jibiaodushu.setText(getList().get(position).getMechanicalMeterBase() + "");
        holder.tv_biaoneiyuliang.setText(getList().get(position).getElecMeterRemainVolume() + "");
        holder.tv_yingjingyongliang.setText(getList().get(position).getElecMeterBase() + "");
        // A fresh image adapter is made on every bind, so a recycled GridView does not keep the
        // images of the row it showed before.
        final NewOlderMeterImageAdapter adapter = new NewOlderMeterImageAdapter(mContext);
        holder.gv3.setAdapter(adapter);
        adapter.addListBottom(getList().get(position).getMeterOperImages());
        // The image header is hidden when the image list is null or empty and made visible
        // otherwise, because a recycled row may arrive in either state.
        if (getList().get(position).getMeterOperImages() == null || getList().get(position).getMeterOperImages().size() <= 0) {
            holder.rly_icon.setVisibility(View.GONE);
        } else {
            holder.rly_icon.setVisibility(View.VISIBLE);
        }
        // The listener captures position and looks the record up again at tap time; childPosition
        // goes only to MethodInfo, so the list always holds every image of the record.
        holder.gv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int childPosition, long id) {
                // onItemClickEnter and onItemClickEnd wrap the whole body of the handler.
                MethodInfo.onItemClickEnter(parent, childPosition, NewTableAdapter.class);
                ArrayList<BigPicActivity.BigPicBean> list = new ArrayList<>();
                // Only each image's summary is copied; a null image list still passes an empty
                // list on.
                if (getList().get(position).getMeterOperImages() != null) {
                    for (SvcMeterOperImage bean : getList().get(position).getMeterOperImages()) {
                        BigPicActivity.BigPicBean pic = new BigPicActivity.BigPicBean();
                        pic.summary = bean.getImageSummary();
                        list.add(pic);
                    }
                }
                Bundle bundle = new Bundle();
                // The ArrayList is Serializable, which is what lets it go into the bundle under
                // "big_pic_list".
                bundle.putSerializable("big_pic_list", list);
                ActivityIntentUtil.readyGo(mContext, BigPicActivity.class, bundle);
                MethodInfo.onItemClickEnd();
            }
        });
        return convertView;
    }

    /**
     * Holds the looked-up views so that a recycled row can be refilled without calling
     * findViewById again.
     */
    public class ViewHolder {
        GridView gv3;
        /*新表类型*/
        TextView tv_type;
        /*表钢号*/
        TextView tv_num;
        /*表基本读数*/
        TextView tv_jibiaodushu;
        /*表内预存*/
        TextView tv_biaoneiyuliang;
        /*应计算用量*/
        TextView tv_yingjingyongliang;
        /*图标*/
        RelativeLayout rly_icon;
    }
}
