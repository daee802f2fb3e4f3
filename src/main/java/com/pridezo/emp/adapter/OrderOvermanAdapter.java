/*
 * Binds station staff records to rows with an avatar, a name and a phone icon that dials the
 * record's mobile number through PhoneUtils. Avatars load through the shared ImageLoader with the
 * default head image as the display option. Rows are recycled through a ViewHolder kept in the
 * view tag.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.ChangeAboutMasterBean;
import com.pridezo.emp.utils.ImageLoaderHelper;
import com.pridezo.emp.utils.ImageUrlUtil;
import com.pridezo.emp.widgets.RoundImageView;
import com.pridezo.lib.utils.PhoneUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class OrderOvermanAdapter extends MyBaseAdapter<ChangeAboutMasterBean> {
    public OrderOvermanAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_lv_order_apply_change, null);
            viewHolder.imgHead = (RoundImageView) convertView.findViewById(R.id.imgHead);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.imgPhone = (ImageView) convertView.findViewById(R.id.imgPhone);
            viewHolder.vLine = convertView.findViewById(R.id.vLine);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ChangeAboutMasterBean bean = getList().get(position);
        if (!TextUtils.isEmpty(bean.headImage)) {
            ImageLoader.getInstance().displayImage(ImageUrlUtil.getHeadImageUrl(bean.headImage),
                    viewHolder.imgHead, ImageLoaderHelper.getInstance(mContext)
                            .getDisplayOptions(mContext.getResources().getDrawable(R.mipmap.ic_head)));

        } else {
            // With no head image, any load still pending for this recycled view is cancelled, so a
            // slow earlier load cannot replace the default picture set next.
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.imgHead);
            viewHolder.imgHead.setImageResource(R.mipmap.ic_head);
        }
        // Flag 1 shows the fixed title 站长 in place of the staff name.
        if(bean.flag == 1){
            viewHolder.tvName.setText("站长");
        }else{
            viewHolder.tvName.setText(bean.empName);
        }

        // The divider is hidden only on the last row; with three rows, position 2 hides it and
        // positions 0 and 1 show it.
        if(getCount() -1 == position){
            viewHolder.vLine.setVisibility(View.GONE);
        }else{
            viewHolder.vLine.setVisibility(View.VISIBLE);
        }
        // The listener is rebuilt on each bind so a recycled row dials the number of its current
        // record.
        viewHolder.imgPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils.call(mContext, bean.mobileNo);
            }
        });
        return convertView;
    }

    public class ViewHolder {
        RoundImageView imgHead ;//头像
        TextView tvName;//姓名
        ImageView imgPhone;//电话
        View vLine;//分割线
    }
}
