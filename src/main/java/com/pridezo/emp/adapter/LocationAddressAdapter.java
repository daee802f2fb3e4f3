/*
 * Lists map places (PoiInfo), each row showing the place name over its address, and passes a
 * tapped place to the MyItemClick given at construction. Each row comes from
 * ApplyForRecordAdapter.twoLineRow, which receives the recycled view.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.search.core.PoiInfo;
import com.pridezo.emp.base.MyBaseAdapter;

/**
 * 选择小区：定位附近或搜索到的地点，每行是名称和地址，点行回调所选地点
 */
public class LocationAddressAdapter extends MyBaseAdapter<PoiInfo> {
    private MyItemClick myItemClick;
    /**
     * 地图下方的附近地点，或搜索结果（LocationActivity.VIEW_TYPE_SEARCH）
     */
    private int viewType;

    public LocationAddressAdapter(Context context, MyItemClick myItemClick) {
        super(context);
        this.myItemClick = myItemClick;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * 把一个地点加在末尾并刷新
     */
    public void addListBottom(PoiInfo poiInfo) {
        // Relies on getList returning the adapter's own editable list; the notify call makes the
        // new row appear.
        getList().add(poiInfo);
        notifyDataSetChanged();
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        final PoiInfo poiInfo = getItem(position);
        View view = ApplyForRecordAdapter.twoLineRow(mContext, convertView, parent, poiInfo.name, poiInfo.address);
        // Set again on each bind so that a reused row reports its current place, not an earlier
        // one.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myItemClick != null) {
                    myItemClick.onClick(poiInfo);
                }
            }
        });
        return view;
    }

    public interface MyItemClick {
        void onClick(PoiInfo poiInfo);
    }
}
