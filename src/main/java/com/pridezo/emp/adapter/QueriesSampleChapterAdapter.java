/*
 * Lists sample materials, each row showing the material number, name and maintenance channel mark
 * plus an amount. createView reuses rows through a tag-stored ViewHolder and fills them from the
 * list item at that position. Tapping any row opens QueriesSampleChapterActivity.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.sample.domain.EmpSampleDetailMaterial;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.ui.mine.QueriesSampleChapterActivity;
import com.pridezo.emp.utils.ActivityIntentUtil;
import com.pridezo.emp.utils.StringUtil;

public class QueriesSampleChapterAdapter extends MyBaseAdapter<EmpSampleDetailMaterial> {

    public QueriesSampleChapterAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The layout is inflated and its views looked up only for a fresh row; a recycled row
        // reuses the holder from its tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (!(inflater instanceof LayoutInflater)) {
                convertView = inflater.inflate(R.layout.item_lv_queries_sample_chapter, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_queries_sample_chapter, null);
            }
            holder = new ViewHolder();
            holder.itemAll = (LinearLayout) convertView.findViewById(R.id.itemAll);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvNum = (TextView) convertView.findViewById(R.id.tvNum);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        EmpSampleDetailMaterial empTaskOrderCommandMaterial = getList().get(position);
        // A null mark is replaced with an empty string on the list item itself, so the text never
        // shows "null" and the change persists in the data.
        if (empTaskOrderCommandMaterial.maintenanceChannelMark == null) {
            empTaskOrderCommandMaterial.maintenanceChannelMark = "";
        }

        // Number and name are joined with no separator, followed by a space and the mark; for
        // example, "A01", "Valve" and "" give "A01Valve" plus a space.
        holder.tvName.setText(empTaskOrderCommandMaterial.materialNo + empTaskOrderCommandMaterial.materialName + StringUtil.getSpace() + empTaskOrderCommandMaterial.maintenanceChannelMark);
        // Shows the amount with an "x " prefix; for example, an amount of 3 shows "x 3".
        holder.tvNum.setText("x "+empTaskOrderCommandMaterial.amount);

        holder.itemAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, QueriesSampleChapterAdapter.class);
                // Every row opens the same screen with no extras, so the tapped position is not
                // passed on.
                ActivityIntentUtil.readyGo(mContext, QueriesSampleChapterActivity.class);
                MethodInfo.onClickEventEnd();
            }
        });
        return convertView;
    }

    /**
     * Holds the row's clickable container and its two text views.
     */
    public class ViewHolder {
        LinearLayout itemAll;
        TextView tvName;
        TextView tvNum;

    }
}
