/*
 * Binds safe-valve check report records into RecyclerView rows. onCreateViewHolder inflates one
 * row layout per holder. onBindVH fills that holder's date, a report title chosen by the record's
 * checks type, and a result mark image chosen by its check result. The caller sets the record type
 * through setType before binding: when it equals "1", result codes "1" to "5" each have an image;
 * otherwise only "1" to "3" do, and any other code clears the mark.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.houseinfo.domain.EmpSafeValveCheckReoprtPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;

public class SafeValveHistoryAdapter extends BaseRecyclerViewAdapter<EmpSafeValveCheckReoprtPo> {
    /**
     * Record type string set by setType. onBindVH compares it to "1" with TextUtils.equals, so a
     * null value simply selects the other branch.
     */
    private String recordType;

    public void setType(final String type) {
        this.recordType = type;
    }

    public SafeValveHistoryAdapter(final Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType, final LayoutInflater layoutInflater) {
        // Inflates with the parent passed but attachToRoot false, so the row gets the
        // RecyclerView's layout params while RecyclerView itself attaches the row.
        return new ViewHolder(XMLParseInstrumentation.inflate(layoutInflater, R.layout.item_safe_valve_history, parent, false));
    }

    @Override
    protected void onBindVH(final RecyclerView.ViewHolder holder, final int position, final int type, final EmpSafeValveCheckReoprtPo safeValveCheckReoprtPo) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.date.setText(safeValveCheckReoprtPo.getRequestTime());
        // Check type codes "1", "2" and "3" each set a fixed report title; any other code leaves
        // the title text as it was.
        switch (safeValveCheckReoprtPo.getChecksType()) {
            case "1":
                viewHolder.tvName.setText("AI安全阀-安检报告");
                break;
            case "2":
                viewHolder.tvName.setText("AI安全阀-密封性检测报告");
                break;
            case "3":
                viewHolder.tvName.setText("AI安全阀-保压检测报告");
                break;
            default:
                break;
        }
        // Record type "1" maps five result codes to mark images, adding codes "4" and "5" to the
        // three used in the other branch.
        if (TextUtils.equals("1", recordType)) {
            switch (safeValveCheckReoprtPo.getCheckResult()) {
                case "1":
                    viewHolder.iv_mark.setBackgroundResource(R.mipmap.im_safe_valve_hg);
                    break;
                case "2":
                    viewHolder.iv_mark.setBackgroundResource(R.mipmap.im_safe_valve_bhg);
                    break;
                case "3":
                    viewHolder.iv_mark.setBackgroundResource(R.mipmap.im_safe_valve_fj);
                    break;
                case "4":
                    viewHolder.iv_mark.setBackgroundResource(R.mipmap.im_safe_valve_cancel);
                    break;
                case "5":
                    viewHolder.iv_mark.setBackgroundResource(R.mipmap.im_safe_valve_fail);
                    break;
                default:
                    break;
            }
        } else {
            switch (safeValveCheckReoprtPo.getCheckResult()) {
                case "1":
                    viewHolder.iv_mark.setBackgroundResource(R.mipmap.im_safe_valve_hg);
                    break;
                case "2":
                    viewHolder.iv_mark.setBackgroundResource(R.mipmap.im_safe_valve_bhg);
                    break;
                case "3":
                    viewHolder.iv_mark.setBackgroundResource(R.mipmap.im_safe_valve_fj);
                    break;
                default:
                    // Resource id 0 removes the background, so a recycled row shows no mark for
                    // result codes outside "1" to "3".
                    viewHolder.iv_mark.setBackgroundResource(0);
                    break;
            }
        }
    }

    /**
     * Looks up the row's views once at creation, so each bind reuses the references instead of
     * searching the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout root_view;
        TextView tvName;
        TextView date;
        ImageView iv_mark;

        public ViewHolder(final View convertView) {
            super(convertView);
            root_view = (LinearLayout) convertView.findViewById(R.id.root_view);
            tvName = (TextView) convertView.findViewById(R.id.tvName);
            date = (TextView) convertView.findViewById(R.id.date);
            iv_mark = (ImageView) convertView.findViewById(R.id.iv_mark);
        }
    }
}
