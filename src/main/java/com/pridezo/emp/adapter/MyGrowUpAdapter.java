/*
 * Binds skill progress entries into grid cells. Each cell shows the count reached against the
 * target, both as text and on a SeekArc. The arc's progress color depends on whether half the
 * target has been reached. The cell also shows the skill name, its price with a unit suffix, and
 * an icon loaded from the skill's picture path when one is present, otherwise a default drawable.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.SkillBean;
import com.pridezo.emp.utils.ImageLoaderHelper;
import com.pridezo.emp.utils.ImageUrlUtil;
import com.pridezo.emp.widgets.SeekArc;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyGrowUpAdapter extends MyBaseAdapter<SkillBean> {


    public MyGrowUpAdapter(Context context) {
        super(context);
    }

    public class ViewHolder {
        RelativeLayout itemAll;
        SeekArc seekArcComplete;
        TextView tvSkillNum, tvSkill, tvPrice;
        ImageView imgSkillIcon;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gv_grow_up, null);
            viewHolder = new ViewHolder();
            viewHolder.itemAll = (RelativeLayout) convertView.findViewById(R.id.itemAll);
            viewHolder.seekArcComplete = (SeekArc) convertView.findViewById(R.id.seekArcComplete);
            viewHolder.tvSkillNum = (TextView) convertView.findViewById(R.id.tvSkillNum);
            viewHolder.tvSkill = (TextView) convertView.findViewById(R.id.tvSkill);
            viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            viewHolder.imgSkillIcon = (ImageView) convertView.findViewById(R.id.imgSkillIcon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SkillBean bean = getList().get(position);

        // The same two numbers drive the text and the arc: 3 of 8 shows "3/8" with arc max 8 and
        // progress 3, and both are reset on every bind for recycled cells.
        viewHolder.tvSkillNum.setText(bean.nowReachCounts + "/" + bean.reachTarget);
        viewHolder.seekArcComplete.setMax(bean.reachTarget);
        // Integer division rounds the half target down. A target of 5 gives 2, so 2 reached
        // already picks the first color; a target of 1 gives 0, so every count does.
        if (bean.nowReachCounts >= bean.reachTarget / 2) {
            viewHolder.seekArcComplete.setProgressColor(Color.parseColor("#ec9820"));
        } else {
            viewHolder.seekArcComplete.setProgressColor(Color.parseColor("#00A2D0"));
        }
        viewHolder.seekArcComplete.setProgress(bean.nowReachCounts);
        viewHolder.tvSkill.setText(bean.skillLabelName);
        // The salary uses the app's default price format followed by a fixed unit suffix.
        viewHolder.tvPrice.setText(BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(bean.labelSalary) + "元");
        // With a picture path, the icon is loaded asynchronously from the URL ImageUrlUtil builds,
        // with the default drawable in the display options; otherwise the default is set directly.
        if (!TextUtils.isEmpty(bean.unFinishDisplayPic)) {
            ImageLoader.getInstance().displayImage(ImageUrlUtil.getDeviceImageUrl(bean.unFinishDisplayPic), viewHolder.imgSkillIcon,
                    ImageLoaderHelper.getInstance(mContext).getDisplayOptions(mContext.getResources().getDrawable(R.mipmap.default_skill_loading)));
        } else {
            viewHolder.imgSkillIcon.setImageResource(R.mipmap.default_skill_loading);
        }

        viewHolder.itemAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return convertView;
    }
}
