/*
 * Binds a list of SvcStationStoragePo to RecyclerView rows that show each station's name. The row
 * matching MapAddressActivity.selectedStation, a static field shared with that activity, is
 * highlighted with a colour and a check mark. The list reference is kept as given, so later
 * changes to it reach getItemCount and the binds only after the caller notifies the adapter. A
 * click hands the bound station to the OnStationSelectedListener set through setListener. The
 * adapter does not change the selection itself or redraw after a click.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.SvcStationStoragePo;
import com.pridezo.emp.R;
import com.pridezo.emp.ui.map.MapAddressActivity;

import java.util.List;

public class StationAdapter extends RecyclerView.Adapter<StationAdapter.StationViewHolder> {

    private Context context;
    /**
     * Only the reference is stored; the adapter never adds to or removes from this list.
     */
    private final List<SvcStationStoragePo> stations;
    private OnStationSelectedListener listener;

    public StationAdapter(List<SvcStationStoragePo> stations, Context context) {
        this.stations = stations;
        this.context = context;
    }

    public void setListener(OnStationSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public StationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false lets the parent's layout params apply,
        // while RecyclerView attaches the view itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        if (inflater instanceof LayoutInflater) {
            view = XMLParseInstrumentation.inflate(inflater,R.layout.item_station_2, parent, false);
        } else {
            view = inflater.inflate(R.layout.item_station_2, parent, false);
        }
        return new StationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StationViewHolder holder, final int position) {
        final SvcStationStoragePo station = stations.get(position);
        holder.stationNameTextView.setText(station.getStationName());
        // Both colours are resolved from resources on every bind, one for normal rows and one for
        // the selected row.
        int color585858 = context.getResources().getColor(R.color.color_585858);
        int color00a2d0 = context.getResources().getColor(R.color.color_00a2d0);

        // The default color and check mark are set before the highlight check because holders
        // are reused across positions.
        holder.stationNameTextView.setTextColor(color585858);
        holder.img_ad_choose.setVisibility(View.GONE);
        // The match is by station name equality, so every row whose name equals the selected one
        // is highlighted. If the selected station's name is null, getStationName().equals throws.
        if (MapAddressActivity.selectedStation != null && MapAddressActivity.selectedStation.getStationName().equals(station.getStationName())) {
            holder.stationNameTextView.setTextColor(color00a2d0);
            holder.img_ad_choose.setVisibility(View.VISIBLE);
        }

        // A new listener is attached on each bind and captures this position's station, so a
        // recycled view reports the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, StationAdapter.class);
                Log.d("zdl","========station====1===="+station.getStationName());
                Log.d("zdl","========station====1===="+station.getStationId());
                // Without a listener the click only writes the log lines and selects nothing.
                if (listener != null) {
                    Log.d("zdl","========station====2===="+station.getStationName());
                    listener.onStationSelected(station);
                }
                MethodInfo.onClickEventEnd();
            }
        });
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    /**
     * Declared static so holders hold no reference to the adapter; both child views are looked up
     * once per holder.
     */
    static class StationViewHolder extends RecyclerView.ViewHolder {
        TextView stationNameTextView;
        ImageView img_ad_choose;

        StationViewHolder(View itemView) {
            super(itemView);
            stationNameTextView = (TextView)itemView.findViewById(R.id.station_name);
            img_ad_choose = (ImageView)itemView.findViewById(R.id.img_ad_choose);
        }
    }

    public interface OnStationSelectedListener {
        void onStationSelected(SvcStationStoragePo station);
    }
}
