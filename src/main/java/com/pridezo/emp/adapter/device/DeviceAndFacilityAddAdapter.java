/*
 * Shows a list of strings as tappable rows, one title per row, and reports the tapped row's index
 * to the listener given to setDeviceAndFacilityAddAdapterClick. setList replaces the contents and
 * redraws every row. Taps made while no listener is set do nothing.
 */
package com.pridezo.emp.adapter.device;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceAndFacilityAddAdapter extends RecyclerView.Adapter<DeviceAndFacilityAddAdapter.RViewHoloder> {

    /**
     * Owned by the adapter. setList copies into it rather than keeping the caller's list, so later
     * changes to that list do not reach the adapter.
     */
    private List<String> list = new ArrayList<>();
    private Context mContext;
    private DeviceAndFacilityAddAdapterClick mClick;

    public DeviceAndFacilityAddAdapter(Context context) {
        this.mContext = context;
    }

    public void setDeviceAndFacilityAddAdapterClick(DeviceAndFacilityAddAdapterClick click) {
        mClick = click;
    }

    /**
     * 设置数据元
     *
     * @param list 数据元
     */
    public void setList(List<String> list) {
        // Clearing first means a null argument empties the adapter instead of leaving old rows in
        // place.
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取数据元
     *
     * @return 数据元
     */
    public List<String> getList() {
        // Returns the live internal list, not a copy. Changes made through it are not shown until
        // a notify call is made.
        return this.list;
    }


    @Override
    public RViewHoloder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext),R.layout.item_device_add,parent,false);
        return new RViewHoloder(view);
    }

    @Override
    public void onBindViewHolder(final RViewHoloder holder, final int position) {
        holder.item_add_title.setText(list.get(position));
        // The handler keeps the position from bind time, and itemClick receives that value.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, DeviceAndFacilityAddAdapter.class);
                if (mClick != null) {
                    mClick.itemClick(position);
                }
                MethodInfo.onClickEventEnd();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class RViewHoloder extends RecyclerView.ViewHolder {
        TextView item_add_title;
        TextView item_add_add;

        public RViewHoloder(View itemView) {
            super(itemView);
            item_add_title = itemView.findViewById(R.id.item_add_title);
            item_add_add = itemView.findViewById(R.id.item_add_add);
        }
    }

    /**
     * Implemented by the screen that owns this adapter. The argument is an index into getList().
     */
    public interface DeviceAndFacilityAddAdapterClick {
        void itemClick(int position);
    }
}
