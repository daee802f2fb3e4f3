/*
 * Shows example scene-condition images in a ListView. Each row pairs an image name and explanation
 * with a picture loaded through Universal Image Loader. createView reuses recycled rows through a
 * ViewHolder stored as the view tag, then binds the text and starts the image load for the current
 * position.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.SceneConditionExampleBean;
import com.pridezo.emp.utils.ImageLoaderHelper;
import com.pridezo.emp.utils.ImageUrlUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SceneConditionExampleAdapter extends MyBaseAdapter<SceneConditionExampleBean> {

    public SceneConditionExampleAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a missing convertView triggers inflation and view lookup; otherwise the holder
        // stored in the tag is reused.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (inflater instanceof LayoutInflater) {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_seceneondition_example, null);
            } else {
                convertView = inflater.inflate(R.layout.item_lv_seceneondition_example, null);
            }
            holder = new ViewHolder();
            holder.tv_exampleImageName = (TextView) convertView.findViewById(R.id.tv_exampleImageName);
            holder.tv_exampleImageExplain = (TextView) convertView.findViewById(R.id.tv_exampleImageExplain);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_exampleImageName.setText((getList().get(position).getExampleImageName()));
        holder.tv_exampleImageExplain.setText((getList().get(position).getExampleImageExplain()));

        // The stored image reference goes through ImageUrlUtil.getExampleUrl to form the address.
        // The display options come from ImageLoaderHelper, built with the big_default drawable.
        // ImageLoader then loads the image asynchronously into the row's ImageView.
        ImageLoader.getInstance().displayImage(ImageUrlUtil.getExampleUrl(getList().get(position).getExampleImageUrl()), holder.imageView, ImageLoaderHelper.getInstance(BaseApplication.getInstance()).getDisplayOptions(BaseApplication.getInstance().getResources().getDrawable(R.mipmap.big_default)));

        return convertView;
    }

    public class ViewHolder {
        TextView tv_exampleImageName;
        TextView tv_exampleImageExplain;
        ImageView imageView;
    }
}
