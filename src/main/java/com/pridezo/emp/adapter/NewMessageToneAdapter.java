/*
 * Shows message-tone options, each a title with a checkbox that mirrors the bean's isSelect flag.
 * Tapping a row flips that flag, updates the checkbox and reports the bean and position to the
 * optional OnClickItemListener.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.NewMessageToneBean;

public class NewMessageToneAdapter extends MyBaseAdapter<NewMessageToneBean> {

    /**
     * Receives the tapped bean after its isSelect flag has already been flipped.
     */
    public interface OnClickItemListener {
        void clickItem(NewMessageToneBean bean, int position);
    }

    private OnClickItemListener onClickItemListener;

    public NewMessageToneAdapter(Context mContext, OnClickItemListener onClickItemListener) {
        super(mContext);
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Only new rows inflate the layout and cache views in the holder; recycled rows reuse the
        // tagged holder.
        if (convertView == null) {
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.item_lv_new_message_tone, null);
            holder = new ViewHolder();
            holder.itemAll = convertView.findViewById(R.id.itemAll);
            holder.title = convertView.findViewById(R.id.title);
            holder.cbSelect = convertView.findViewById(R.id.cbSelect);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final NewMessageToneBean bean = getList().get(position);
        holder.title.setText(bean.name);

        if (bean.isSelect){
            holder.cbSelect.setChecked(true);
        } else {
            holder.cbSelect.setChecked(false);
        }

        // The listener is rebound on each call so it captures the current position's bean and
        // holder, not those of a recycled row.
        holder.itemAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, NewMessageToneAdapter.class);
                // The new state is taken from the checkbox, not the bean, and then written back to
                // both; the listener call is skipped if none was given.
                if (holder.cbSelect.isChecked()) {
                    bean.isSelect = false;
                } else {
                    bean.isSelect = true;
                }
                holder.cbSelect.setChecked(bean.isSelect);
                if (onClickItemListener != null) {
                    onClickItemListener.clickItem(bean, position);
                }
                MethodInfo.onClickEventEnd();
            }
        });
        return convertView;
    }


    public class ViewHolder {
        RelativeLayout itemAll;
        TextView title;
        CheckBox cbSelect;
    }
}
