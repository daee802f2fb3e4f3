/*
 * Supplies a RecyclerView with itemNum rows, each inflated from accessories_info_recy_item and
 * holding a group title and a nested ListView. The constructor takes order and selection context
 * from the caller: order type, area, show type, task type, service class id, a selection map and a
 * change listener. Row views are looked up once in AccessoriesHolder and reused by the
 * RecyclerView.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.svcservice.service.OrderAccessoriesPriceService;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.emp.R;

import java.util.Map;

public class AccessoriesItemAdapter extends RecyclerView.Adapter {
    Context mContext;
    OrderAccessoriesPriceService accessoriesPriceIml = null;
    boolean isBOrder = false;
    Integer areaId = null;
    int showType = 0;
    String taskType = "";
    int serviceClassId;
    /**
     * Selected service items keyed by an Integer id; the constructor stores the caller's map
     * reference, so this adapter and the caller see the same entries.
     */
    Map<Integer, SvcServiceItemBean> selectedMap;
    OrderDetailsSvcServiceAdapter.OnArrayChangedListener onArrayChangedListener;
    /**
     * Fixed row count returned by getItemCount; it is set only through the constructor.
     */
    int itemNum = 0;

    /**
     * areaId and taskType may be null; a null taskType overwrites the field's "" default.
     */
    public AccessoriesItemAdapter(Context mContext, boolean isBOrder, @Nullable Integer areaId, int showType, @Nullable String taskType, int serviceClassId, Map<Integer, SvcServiceItemBean> selectedMap, OrderDetailsSvcServiceAdapter.OnArrayChangedListener onArrayChangedListener, int itemNum) {
        this.mContext = mContext;
        this.isBOrder = isBOrder;
        this.areaId = areaId;
        this.showType = showType;
        this.taskType = taskType;
        this.serviceClassId = serviceClassId;
        this.selectedMap = selectedMap;
        this.onArrayChangedListener = onArrayChangedListener;
        this.itemNum = itemNum;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // A null parent is passed, so the new view is not attached here; the RecyclerView attaches
        // it after this method returns.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v;
        if (!(inflater instanceof LayoutInflater)) {
            v = inflater.inflate(R.layout.accessories_info_recy_item,
                    null);
        } else {
            v = XMLParseInstrumentation.inflate(inflater,
                    R.layout.accessories_info_recy_item,
                    null);
        }
        return new AccessoriesHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        AccessoriesHolder holder = (AccessoriesHolder) viewHolder;
    }

    @Override
    public int getItemCount() {
        return itemNum;
    }

    /**
     * Caches the title and nested list views so binding does not repeat findViewById; rootView
     * keeps the whole inflated row.
     */
    public static class AccessoriesHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public ListView list_accessories_info;
        public TextView big_type_name;

        public AccessoriesHolder(@NonNull View v) {
            super(v);
            rootView = v;
            big_type_name = v.findViewById(R.id.big_type_name);
            list_accessories_info = v.findViewById(R.id.list_accessories_info);
        }

    }
}
