/*
 * Binds riser valve records in a RecyclerView, one row per QueryInformationRiserValveBen, showing
 * the address and a labelled device number. BaseRecyclerViewAdapter supplies the inflater and the
 * item for each position, so this class only inflates the row layout and fills its two TextViews.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.QueryInformationRiserValveBen;

public class QueryInformationriserAdapter extends BaseRecyclerViewAdapter<QueryInformationRiserValveBen> {

    public QueryInformationriserAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        View view = null;
        // Inflating against parent with attachToRoot false keeps the parent's layout params for
        // the row while leaving it to RecyclerView to attach the view.
        if (!(inflater instanceof LayoutInflater)) {
            view = inflater.inflate(R.layout.item_query_information_riser,parent, false);
        }else{
            view = XMLParseInstrumentation.inflate(inflater, R.layout.item_query_information_riser,parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type, QueryInformationRiserValveBen queryInformationRiserValveBen) {
        ViewHolder v1 = (ViewHolder) holder;
        // The address fills the name field. The device number is appended to the "编号：" label by
        // string concatenation, so a null number shows as "null".
        v1.tv_name.setText(queryInformationRiserValveBen.getAddress());
        v1.tv_bianhao.setText("编号："+queryInformationRiserValveBen.getDeviceNo());
    }

    /**
     * Caches both TextViews at construction so each bind does no findViewById lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        TextView tv_bianhao;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_name=itemView.findViewById(R.id.tv_name);
            tv_bianhao=itemView.findViewById(R.id.tv_bianhao);
        }
    }
}
