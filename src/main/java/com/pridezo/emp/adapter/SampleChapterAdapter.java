/*
 * Lists sample names in a ListView adapter. createView inflates a row and its ViewHolder only when
 * no recycled view is given, and stores the holder as the view's tag; on reuse it reads the holder
 * back. It then sets the sample name and hides the divider on the last row.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.SvcEmpSamplePo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

public class SampleChapterAdapter extends MyBaseAdapter<SvcEmpSamplePo> {

    public SampleChapterAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so the layout is inflated without a
        // parent and the new holder is attached as its tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (inflater instanceof LayoutInflater) {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_sample_chapter, null);
            } else {
                convertView = inflater.inflate(R.layout.item_lv_sample_chapter, null);
            }
            holder = new ViewHolder();
            holder.itemAll = (RelativeLayout) convertView.findViewById(R.id.itemAll);
            holder.tvSampleName = (TextView) convertView.findViewById(R.id.tvSampleName);
            holder.vLine = convertView.findViewById(R.id.vLine);
            holder.tvSampleName = (TextView) convertView.findViewById(R.id.tvSampleName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SvcEmpSamplePo samplePo = getList().get(position);
        // Position plus one equals the count only on the final row. With 5 samples, position 4
        // hides the line and positions 0 to 3 show it.
        if (position + 1 == getCount()) {
            holder.vLine.setVisibility(View.GONE);
        } else {
            holder.vLine.setVisibility(View.VISIBLE);
        }

        if (samplePo != null) {
            holder.tvSampleName.setText(samplePo.getSampleName());
        }
        return convertView;
    }

    public class ViewHolder {

        RelativeLayout itemAll;
        TextView tvSampleName;
        TextView tvName;
        View vLine;
    }
}
