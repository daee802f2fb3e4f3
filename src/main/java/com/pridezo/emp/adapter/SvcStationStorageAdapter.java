/*
 * Adapter for a two-level list in which each outer row is one service company and its nested
 * RecyclerView lists that company's stations from the map passed in. The constructor builds the
 * outer rows once from the map's entries. Binding then looks each company's station list up in the
 * same map and hands it to a new StationAdapter. The station-selection listener set here is passed
 * on to each nested adapter when its row is bound.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.SvcStationStoragePo;
import com.pridezo.emp.R;
import com.pridezo.emp.ui.map.bean.CompanyInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SvcStationStorageAdapter extends RecyclerView.Adapter<SvcStationStorageAdapter.CompanyViewHolder> {
    private final Context context;
    /**
     * Keyed by company id and kept by reference, so station lists are read at bind time, while the
     * set of outer rows is fixed when the adapter is built.
     */
    private final Map<String, List<SvcStationStoragePo>> data;
    private final List<CompanyInfo> companyInfoList;
    /**
     * Only reaches nested adapters created after it is set; rows bound earlier keep the previous
     * value, possibly null, until they are rebound.
     */
    private StationAdapter.OnStationSelectedListener listener;

    public void setListener(StationAdapter.OnStationSelectedListener listener) {
        this.listener = listener;
    }

    public SvcStationStorageAdapter(Context context, Map<String, List<SvcStationStoragePo>> data) {
        this.context = context;
        this.data = data;
        this.companyInfoList = new ArrayList<>();

        // Rows are deduplicated by the service company name of each list's first station, in the
        // map's iteration order. If ids A and B both carry the same name, only the id met first
        // gets a row and the other's stations are not shown. Null or empty lists are skipped.
        Set<String> uniqueServiceCompanyNames = new HashSet<>();
        for (Map.Entry<String, List<SvcStationStoragePo>> entry : data.entrySet()) {
            String companyId = entry.getKey();
            List<SvcStationStoragePo> stationList = entry.getValue();
            if (stationList != null && !stationList.isEmpty()) {
                SvcStationStoragePo firstStation = stationList.get(0);
                String serviceCompanyName = firstStation.getServiceCompanyName();
                if (uniqueServiceCompanyNames.add(serviceCompanyName)) {
                    companyInfoList.add(new CompanyInfo(companyId, serviceCompanyName));
                }
            }
        }
    }

    @Override
    public CompanyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = XMLParseInstrumentation.inflate(inflater, R.layout.item_company_2, parent, false);
        return new CompanyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CompanyViewHolder holder, int position) {
        CompanyInfo companyInfo = companyInfoList.get(position);
        String companyId = companyInfo.getCompanyId();
        // Looks up by the id kept for this row; if the map no longer holds that id, StationAdapter
        // receives null.
        List<SvcStationStoragePo> stations = data.get(companyId);

        holder.companyNameTextView.setText(companyInfo.getServiceCompanyName());
        // A new layout manager and StationAdapter are created on every bind, so a recycled row
        // never keeps another company's stations.
        holder.stationsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        StationAdapter stationAdapter = new StationAdapter(stations, context);
        stationAdapter.setListener(listener);
        holder.stationsRecyclerView.setAdapter(stationAdapter);
    }

    @Override
    public int getItemCount() {
        // Counts distinct company names, not map entries.
        return companyInfoList.size();
    }

    static class CompanyViewHolder extends RecyclerView.ViewHolder {
        TextView companyNameTextView;
        RecyclerView stationsRecyclerView;

        CompanyViewHolder(View itemView) {
            super(itemView);
            companyNameTextView = itemView.findViewById(R.id.company_name);
            stationsRecyclerView = itemView.findViewById(R.id.stations_recycler_view);
        }
    }
}
