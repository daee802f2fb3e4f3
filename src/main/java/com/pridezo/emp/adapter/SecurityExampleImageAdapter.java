/*
 * Shows example entries from SecurityExampleImageType beans, each with a title, a subtitle, a
 * description and a drawable. Rows are inflated from item_security_example_image, and ButterKnife
 * fills the holder's fields through the generated ViewBinding. onBindVH then copies one bean into
 * one holder.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.enums.SecurityExampleImageType;

public class SecurityExampleImageAdapter extends BaseRecyclerViewAdapter<SecurityExampleImageType>{
    public SecurityExampleImageAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // Passing false uses parent only for layout params and leaves adding the view to
        // RecyclerView.
        return new ViewHolder(!(inflater instanceof LayoutInflater)
                ? inflater.inflate(R.layout.item_security_example_image, parent, false)
                : XMLParseInstrumentation.inflate(inflater, R.layout.item_security_example_image, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type,
                            SecurityExampleImageType bean) {
        ViewHolder vHolder = (ViewHolder) holder;
        vHolder.tv_item_title.setText(bean.getmTitle());
        vHolder.tv_item_second_title.setText(bean.getmSecondTitle());
        vHolder.tv_item_desc.setText(bean.getmDescription());
        // getmImageId is used directly as a drawable resource id.
        vHolder.iv_item_image.setImageResource(bean.getmImageId());
        //设置listView 底部分割线
        vHolder.view_item_bottom.setVisibility(View.GONE);
        if (position==getCount()-1){
            vHolder.view_item_bottom.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The fields are package-visible so that the generated binding class can assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_item_title)
        TextView tv_item_title;
        @BindView(R.id.tv_item_second_title)
        TextView tv_item_second_title;
        @BindView(R.id.tv_item_desc)
        TextView tv_item_desc;
        @BindView(R.id.iv_item_image)
        ImageView iv_item_image;
        @BindView(R.id.view_item_bottom)
        View view_item_bottom;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through
            // SecurityExampleImageAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this,itemView);
        }
    }
}
