/*
 * Shows skill entries in rows of three, padding the count with blank cells so the last row is
 * filled. Real entries show the formatted salary, the skill name, and an image loaded from the
 * skill's picture path, falling back to a default drawable. Padding positions clear the text and
 * hide the image.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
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
import com.nostra13.universalimageloader.core.ImageLoader;

public class MoreSkillsAdapter extends MyBaseAdapter<SkillBean> {
    public MoreSkillsAdapter(Context context) {
        super(context);
    }

    public class ViewHolder {
        RelativeLayout itemAll;
        ImageView img;
        TextView tvLabelSalary, tvSkillLabelName;
    }

    // Pads the item count up to a multiple of 3 so every row is full
    @Override
    public int getCount() {
        // Worked numbers: 6 items give 6; 7 items give 7 + 3 - 1 = 9, adding two blank cells; an
        // empty list gives 0.
        if (list.size() % 3 == 0) {
            return list.size();
        }
        return list.size() + 3 - list.size() % 3;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_my_grow_up_horizontal_lv, null);
            viewHolder = new ViewHolder();
            viewHolder.itemAll = (RelativeLayout) convertView.findViewById(R.id.itemAll);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
            viewHolder.tvLabelSalary = (TextView) convertView.findViewById(R.id.tvLabelSalary);
            viewHolder.tvSkillLabelName = (TextView) convertView.findViewById(R.id.tvSkillLabelName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Positions at or past list.size() exist only because of the padding in getCount and have
        // no bean to read.
        if (position < list.size()) {
            SkillBean bean = getList().get(position);
            // The image is made visible again because a recycled cell may previously have been a
            // padding cell.
            viewHolder.img.setVisibility(View.VISIBLE);
            // With a picture path, the image is loaded asynchronously from the URL built by
            // ImageUrlUtil, with the default drawable passed into the display options; without
            // one, the default is set directly.
            if (!TextUtils.isEmpty(bean.notObtainDisplayPic)) {
                ImageLoader.getInstance().displayImage(ImageUrlUtil.getDeviceImageUrl(bean.notObtainDisplayPic), viewHolder.img,
                        ImageLoaderHelper.getInstance(mContext).getDisplayOptions(mContext.getResources().getDrawable(R
                                .mipmap.default_get_skill)));
            } else {
                viewHolder.img.setImageResource(R.mipmap.default_get_skill);
            }
            viewHolder.tvLabelSalary.setText(BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(bean.labelSalary));
            viewHolder.tvSkillLabelName.setText(bean.skillLabelName);
        } else {
            // INVISIBLE rather than GONE keeps the blank cell's size, so it still fills its grid
            // slot.
            viewHolder.img.setVisibility(View.INVISIBLE);
            viewHolder.tvLabelSalary.setText("");
            viewHolder.tvSkillLabelName.setText("");
        }
        return convertView;
    }
}
