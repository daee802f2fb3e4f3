/*
 * Binds each hidden-danger record into one history row showing the content (with its description
 * in parentheses when present), the attachment name with "改" appended, the find date as
 * yyyy.MM.dd, a combined state text built from the improve and inform statuses, and a label that
 * is shown only for records flagged as belonging to this work order. Rows are recycled through a
 * holder kept in the view's tag, so every bind resets each field rather than relying on what a
 * reused row already shows.
 */
package com.pridezo.emp.ui.order.historyorder.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.utils.DateUtil;

public class HiddenTroubleHistoryAdapter extends MyBaseAdapter<EmpSvcHiddenDangerInfoPo> {


    public HiddenTroubleHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler = null;
        // A null convertView means a new row: inflate it, cache its text views in a holder, and
        // store the holder as the tag so later binds of a recycled row can skip the findViewById
        // lookups.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_view_hidden_danger_history, null);
            hodler = new ViewHodler();
            convertView.setTag(hodler);
            hodler.item_view_hidden_danger_history_content = (TextView) convertView.findViewById(R.id.item_view_hidden_danger_history_content);
            hodler.item_view_hidden_danger_history_time = (TextView) convertView.findViewById(R.id.item_view_hidden_danger_history_time);
            hodler.item_view_hidden_danger_history_state = (TextView) convertView.findViewById(R.id.item_view_hidden_danger_history_state);
            hodler.item_view_hidden_danger_history_attach = (TextView) convertView.findViewById(R.id.item_view_hidden_danger_history_attach);
            hodler.item_view_hidden_danger_history_label = (TextView) convertView.findViewById(R.id.item_view_hidden_danger_history_label);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }

        hodler.item_view_hidden_danger_history_content.setText(getList().get(position).getHiddenDangerContent());
        // The description is appended only when it is non-empty, so content "A" with description
        // "B" shows "A(B)". The text was reset just above, so a recycled row never gets the
        // description appended twice.
        if (!TextUtils.isEmpty(list.get(position).getHiddenDangerDesc())) {
            hodler.item_view_hidden_danger_history_content.setText(hodler.item_view_hidden_danger_history_content.getText() + "(" + getList().get(position).getHiddenDangerDesc() + ")");
        }

        hodler.item_view_hidden_danger_history_attach.setText(getList().get(position).getHiddenDangerAttachName() + "改");
        hodler.item_view_hidden_danger_history_time.setText(DateUtil.getFormatDate(getList().get(position).getFindDate(), "yyyy.MM.dd"));
        String state = "";
        // A null improve status counts as not rectified; only the value 1 selects "已整改".
        if (getItem(position).getImproveStatus() != null && getItem(position).getImproveStatus() == 1) {
            state = "已整改";
        } else {
            state = "未整改";
        }
        // The inform part is appended only when the status is exactly 1, so improve 1 with inform
        // 1 gives "已整改 | 已告知", and improve null with inform 0 gives just "未整改".
        if (getItem(position).getInformStatus() != null && getItem(position).getInformStatus() == 1) {
            state += " | 已告知";
        }
        hodler.item_view_hidden_danger_history_state.setText(state);

        // The label is hidden first so that a recycled row does not keep it visible from an
        // earlier item; a null flag leaves it hidden.
        hodler.item_view_hidden_danger_history_label.setVisibility(View.GONE);
        if (list.get(position).getThisWorkOrder() != null && list.get(position).getThisWorkOrder()) {
            hodler.item_view_hidden_danger_history_label.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHodler {
        TextView item_view_hidden_danger_history_content;
        TextView item_view_hidden_danger_history_time;
        TextView item_view_hidden_danger_history_attach;
        TextView item_view_hidden_danger_history_state;
        TextView item_view_hidden_danger_history_label;
    }
}
