/*
 * Fills rows of ModelElementBean items for a list view, showing an icon, title, description and
 * score, plus an explain icon that opens a dialog for some entries. It relies on the list and
 * mContext it inherits from MyBaseAdapter. createView inflates item_model_element_list only when
 * no row view is offered for reuse, and caches the row's children in a ViewHolder stored as the
 * view's tag. It then sets every field again from list on each call, so reused rows carry no
 * values from other items.
 */
package com.pridezo.emp.ui.growupScore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.ModelElementBean;
import com.pridezo.emp.utils.GlideUtils;
import com.pridezo.emp.utils.MyDialog;

public class ModelElementAdapter extends MyBaseAdapter<ModelElementBean> {

    public ModelElementAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // A null convertView means there is no row to reuse, so one is inflated and its children
        // are looked up once.
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            if (!(mInflater instanceof LayoutInflater)) {
                convertView = mInflater.inflate(R.layout.item_model_element_list, null, false);
            } else {
                convertView = XMLParseInstrumentation.inflate(mInflater, R.layout.item_model_element_list, null, false);
            }
            viewHolder = new ViewHolder();
            viewHolder.item_model_element_list_iv = (ImageView) convertView.findViewById(R.id.item_model_element_list_iv);
            viewHolder.item_model_element_list_tv_title = (TextView) convertView.findViewById(R.id.item_model_element_list_tv_title);
            viewHolder.item_model_element_list_tv_desc = (TextView) convertView.findViewById(R.id.item_model_element_list_tv_desc);
            viewHolder.item_model_element_list_tv_score = (TextView)  convertView.findViewById(R.id.item_model_element_list_tv_score);
            viewHolder.item_model_element_list_iv_explain = (ImageView) convertView.findViewById(R.id.item_model_element_list_iv_explain);
            // Storing the holder as the tag lets later calls with this row reuse the lookups
            // through getTag.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GlideUtils.getInstance().loadLocalImage(mContext, list.get(position).getIconUrl(), R.mipmap.icon_default, R.mipmap.icon_default, viewHolder.item_model_element_list_iv);
        viewHolder.item_model_element_list_tv_title.setText(list.get(position).getModelElementName());
        viewHolder.item_model_element_list_tv_desc.setText(list.get(position).getModelElementDesc());
        // An empty or null score shows as "--分". Any other value gets the suffix, so "85" becomes
        // "85分".
        viewHolder.item_model_element_list_tv_score.setText((TextUtils.isEmpty(list.get(position).getModelElementScore())?"--":list.get(position).getModelElementScore()) + "分");

        // Only flags "1" and "2" show the explain icon; any other value, null included, hides it.
        // Both branches set the visibility because a reused row may still hold the state of
        // another item.
        if ("2".equals(list.get(position).getIdentifyFlag()) || "1".equals(list.get(position).getIdentifyFlag())) {
            viewHolder.item_model_element_list_iv_explain.setVisibility(View.VISIBLE);
        } else {
            viewHolder.item_model_element_list_iv_explain.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so it reads the item at the position this row
        // currently shows.
        viewHolder.item_model_element_list_iv_explain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ModelElementAdapter.class);
                // Shows the item's identifyFlagDesc in a one-button dialog.
                MyDialog.dialog1Btn(mContext, list.get(position).getIdentifyFlagDesc(), "说明", "确定", null, 3);
                MethodInfo.onClickEventEnd();
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView item_model_element_list_iv;
        TextView item_model_element_list_tv_title;
        TextView item_model_element_list_tv_desc;
        TextView item_model_element_list_tv_score;
        ImageView item_model_element_list_iv_explain;
    }
}
