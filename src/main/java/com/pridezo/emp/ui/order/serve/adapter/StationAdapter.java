/*
 * Lists station storages as a single-select column, with the selected index held in mPosition. The
 * selected row draws with a highlight background and bold white text, and the others draw plain on
 * white. Tapping an unselected row moves mPosition, passes that row's bean to the listener, then
 * redraws all rows so the old highlight clears.
 */
package com.pridezo.emp.ui.order.serve.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.SvcStationStoragePo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;

public class StationAdapter extends BaseRecyclerViewAdapter<SvcStationStoragePo> {

    /**
     * Starts at 0, so the first station is selected before any tap.
     */
    private int mPosition = 0;

    private Listener listener;

    public void setPosition(int position) {
        mPosition = position;
    }

    public int getmPosition() {
        return mPosition;
    }

    /**
     * Requires mPosition to be a valid index into the list; with an empty list the get call
     * throws.
     */
    public SvcStationStoragePo getSelectItem() {
        return mList.get(mPosition);
    }

    public StationAdapter(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        LayoutInflater inflater1 = LayoutInflater.from(mContext);
        // Inflates item_station with parent only for layout parameters, not attaching it; the
        // inflater argument passed in is not used.
        View inflate = inflater1 instanceof LayoutInflater ? XMLParseInstrumentation.inflate(inflater1, R.layout.item_station, parent, false) : inflater1.inflate(R.layout.item_station, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int viewType, final SvcStationStoragePo bean) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if (mPosition == position) {
            viewHolder.tvName.setBackgroundResource(R.drawable.item_all_background);
            viewHolder.tvName.setTextColor(mContext.getResources()
                    .getColor(R.color.white));
            viewHolder.tvName.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else {
            viewHolder.tvName.setBackgroundResource(R.color.white);
            viewHolder.tvName.setTextColor(mContext.getResources()
                    .getColor(R.color.color_969696));
            viewHolder.tvName.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
        // The left marker is reset to GONE first, because holders are recycled, then shown only on
        // the first row.
        viewHolder.view_left.setVisibility(View.GONE);
        if (position == 0){
            viewHolder.view_left.setVisibility(View.VISIBLE);
        }
        viewHolder.tvName.setText(bean.stationName);
        viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, StationAdapter.class);
                // Tapping the already-selected row returns early, so the listener is not called
                // again.
                if (position == mPosition) {
                    MethodInfo.onClickEventEnd();
                    return;
                }
                // mPosition is updated before the listener runs, so a listener that calls
                // getSelectItem receives the newly tapped bean.
                setPosition(position);
                if (listener != null) {
                    listener.onClick(bean);
                }
                notifyDataSetChanged();
                MethodInfo.onClickEventEnd();
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        View view_left;

        public ViewHolder(View item) {
            super(item);
            tvName = item.findViewById(R.id.tvName);
            view_left = item.findViewById(R.id.view_left);
        }
    }

    public interface Listener {
        void onClick(SvcStationStoragePo bean);
    }
}
