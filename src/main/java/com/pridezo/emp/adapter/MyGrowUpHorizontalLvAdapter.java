/*
 * Binds skill entries into rows of a list: each row shows a skill picture, a formatted salary
 * figure and the skill label name. createView inflates the row layout once, keeps its three views
 * in a ViewHolder stored as the view's tag, and on every call reads the SkillBean at the given
 * position from the adapter's list and fills those cached views.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.SkillBean;
import com.pridezo.emp.utils.ImageLoaderHelper;
import com.pridezo.emp.utils.ImageUrlUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 描述：成长路径的水平listview
 */
public class MyGrowUpHorizontalLvAdapter extends MyBaseAdapter<SkillBean> {

    public MyGrowUpHorizontalLvAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        // The holder stays null until one of the two branches below sets it, either a new holder
        // for a freshly inflated row or the one read back from a recycled row's tag.
        ViewHolder viewHolder = null;
        if (convertView == null) {

            LayoutInflater inflater = LayoutInflater.from(mContext);

            if (!(inflater instanceof LayoutInflater)) {
                convertView = inflater.inflate(R.layout.item_lv_my_grow_up_horizontal_lv, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_my_grow_up_horizontal_lv, null);
            }

            viewHolder = new ViewHolder();

            viewHolder.img = (ImageView) convertView.findViewById(R.id.img);

            viewHolder.tvLabelSalary = (TextView) convertView.findViewById(R.id.tvLabelSalary);

            viewHolder.tvSkillLabelName = (TextView) convertView.findViewById(R.id.tvSkillLabelName);

            // Storing the holder as the tag lets a recycled convertView skip the findViewById
            // lookups; a convertView passed back here must come from this same row layout, or the
            // cast in the else branch fails.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SkillBean bean = getList().get(position);
        // An empty or null picture path shows the default skill drawable at once; otherwise
        // ImageUrlUtil turns the path into a full URL and ImageLoader loads it with display
        // options built from that same default drawable.
        if (!TextUtils.isEmpty(bean.finishedDisplayPic)) {
            ImageLoader.getInstance().displayImage(ImageUrlUtil.getDeviceImageUrl(bean.finishedDisplayPic), viewHolder.img, ImageLoaderHelper.getInstance(mContext).getDisplayOptions(mContext.getResources().getDrawable(R.mipmap.default_get_skill)));
        } else {
            viewHolder.img.setImageResource(R.mipmap.default_get_skill);
        }

        viewHolder.tvLabelSalary.setText(BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(bean.labelSalary));
        viewHolder.tvSkillLabelName.setText(bean.skillLabelName);
        return convertView;
    }

    public class ViewHolder {
        ImageView img;
        TextView tvLabelSalary, tvSkillLabelName;
    }
}
