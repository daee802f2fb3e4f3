/*
 * Lists the hidden dangers the user has selected, one per row, each with a delete button. The
 * delete button is hidden for any entry whose hiddenDangerDesc key maps to a non-null value in
 * mLastHiddenInfo. A tap on delete hands that entry to DeleteHidddenSelectListener. The adapter
 * itself does not change its list.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderExpandBean;
import com.pridezo.dataaccess.safetyInspection.domain.SvcHiddenDangerInfoOrderEmp;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

import java.util.HashMap;
import java.util.Map;

public class HiddenBottomSelectAdapter extends MyBaseAdapter<SvcHiddenDangerInfoOrderEmp> {
    /**
     * Starts as an empty map so that lookups work before setLastHiddenInfo is called. The setter
     * replaces it by reference.
     */
    private Map<String,SvcHiddenDangerInfoOrderExpandBean> mLastHiddenInfo = new HashMap<>();
    private DeleteHidddenSelectListener deleteHidddenSelectListener;
    public interface DeleteHidddenSelectListener{
        void delete(SvcHiddenDangerInfoOrderEmp svcHiddenDangerInfoOrderEmp);
    }
    public HiddenBottomSelectAdapter(Context context) {
        super(context);
    }

    public void setLastHiddenInfo(Map<String, SvcHiddenDangerInfoOrderExpandBean> lastHiddenInfo) {
        this.mLastHiddenInfo = lastHiddenInfo;
    }

    /**
     * Delete taps call this listener without a null check, so set it before rows can be tapped.
     */
    public void setDeleteHidddenSelectListener(DeleteHidddenSelectListener deleteHidddenSelectListener) {
        this.deleteHidddenSelectListener = deleteHidddenSelectListener;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (inflater instanceof android.view.LayoutInflater) {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.hidden_select_bottom_item, null);
            } else {
                convertView = inflater.inflate(R.layout.hidden_select_bottom_item, null);
            }
            holder.tv_hidden_name = (TextView) convertView.findViewById(R.id.tv_hidden_name);
            holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SvcHiddenDangerInfoOrderEmp svcHiddenDangerInfoOrderEmp = getItem(position);
        // The number, content name and description name are concatenated with no separator between
        // the first two. The description name is wrapped in parentheses.
        holder.tv_hidden_name.setText(svcHiddenDangerInfoOrderEmp.getHiddenDangerNo() + svcHiddenDangerInfoOrderEmp.getHiddenDangerContentName() + "(" + svcHiddenDangerInfoOrderEmp.getHiddenDangerDescName() + ")");
        // Visibility is reset to visible on every bind. A recycled row therefore does not keep a
        // GONE state left by an entry that was protected earlier.
        holder.tv_delete.setVisibility(View.VISIBLE);
        // Protection is keyed by the description code, so any entry whose code is present in the
        // map loses its delete button.
        if (mLastHiddenInfo.get(svcHiddenDangerInfoOrderEmp.getHiddenDangerDesc()) != null) {
            holder.tv_delete.setVisibility(View.GONE);
        }
        // The listener captures the entry itself rather than the position. The callback receives
        // the object that was shown in this row.
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, HiddenBottomSelectAdapter.class);
                deleteHidddenSelectListener.delete(svcHiddenDangerInfoOrderEmp);
                MethodInfo.onClickEventEnd();
            }
        });
        return convertView;
    }
    class ViewHolder {
        TextView tv_hidden_name;
        TextView tv_delete;
    }
}
