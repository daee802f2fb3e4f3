/*
 * Renders one row per ManagementOfTheRiserBean. Each row has an address, a nested list of its
 * risers through ManagementChlidAdapter, and an add button. Tapping a nested riser opens
 * NewTubeActivity with type "2" and that riser's unit, code and name. Tapping add opens
 * TubleActivity with type "1", add "1" and a JSON list holding the unit of the group's first
 * riser. Both intents carry the community and building ids given to the constructor, which are the
 * same for every row.
 */
package com.pridezo.emp.ui.management_of_the_riser.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.R;
import com.pridezo.emp.bean.ManagementOfTheRiserBean;
import com.pridezo.emp.ui.management_of_the_riser.NewTubeActivity;
import com.pridezo.emp.ui.management_of_the_riser.TubleActivity;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ManagementOfTheRiserAdapter extends RecyclerView.Adapter{

    private Context mContext;
    private List<ManagementOfTheRiserBean> tubleList;
    private String buildingCodeId;
    private String communityId;
    /**
     * A scratch list shared by all rows. It is cleared on each add click, so it holds exactly one
     * unit when serialized.
     */
    private ArrayList<String> mlist = new ArrayList<>();


    public ManagementOfTheRiserAdapter(Context mContext, List<ManagementOfTheRiserBean> tubleList,String communityId,String buildingCodeId ){
        this.mContext = mContext;
        this.tubleList = tubleList;
        this.communityId = communityId;
        this.buildingCodeId = buildingCodeId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(mContext, R.layout.management_of_the_riser_item_rly, null);
        return new ManagessHolder(view);
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

        ManagessHolder managementHolder = (ManagessHolder) viewHolder;
        final ManagementOfTheRiserBean riserBean = tubleList.get(i);
        managementHolder.tv_address.setText(riserBean.address);
        // A new child adapter is made on each bind, and setAdapter replaces whatever a reused
        // holder showed before.
        ManagementChlidAdapter tChlidAdapter = new ManagementChlidAdapter(mContext,tubleList.get(i));
        managementHolder.tuble_rly.setAdapter(tChlidAdapter);
        // The listener captures this bind's riserBean, so postion indexes into that bean's riser
        // list.
        tChlidAdapter.setOnClike(new ManagementChlidAdapter.OnClike() {
            @Override
            public void onCliker(int postion) {
                Intent intent = new Intent(mContext, NewTubeActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("communityId",communityId);
                intent.putExtra("buildingCodeId",buildingCodeId);
                // Unit, code and name all come from the same tapped entry.
                intent.putExtra("houseUnit",riserBean.mainRiserInfoLists.get(postion).houseUnit);
                intent.putExtra("mainRiserCode",riserBean.mainRiserInfoLists.get(postion).mainRiserCode);
                intent.putExtra("mainRiserName",riserBean.mainRiserInfoLists.get(postion).mainRiserName);
                mContext.startActivity(intent);
            }
        });

        managementHolder.tv_add_tuble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first keeps the extra to one element, whatever earlier clicks added.
                mlist.clear();
                // Only the first riser's unit is sent. An empty mainRiserInfoLists makes get(0)
                // throw IndexOutOfBoundsException.
                mlist.add(tubleList.get(i).mainRiserInfoLists.get(0).houseUnit);
                Intent intent = new Intent(mContext, TubleActivity.class);
                intent.putExtra("type","1");
                intent.putExtra("add","1");
                intent.putExtra("communityId",communityId);
                intent.putExtra("buildingCodeId",buildingCodeId);
                // The single-element list is sent as a JSON string made by JsonUtils.toJson, not
                // as a string array extra.
                intent.putExtra("houseUnit", JsonUtils.toJson(mlist));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tubleList.size();
    }

    /**
     * Not static, because its constructor needs the adapter's mContext.
     */
    class ManagessHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView tv_address;
        public TextView tv_add_tuble;
        public RecyclerView tuble_rly;

        public ManagessHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.tv_address = (TextView) rootView.findViewById(R.id.tv_address);
            this.tv_add_tuble = (TextView) rootView.findViewById(R.id.tv_add_tuble);
            this.tuble_rly = (RecyclerView) rootView.findViewById(R.id.tuble_rly);
            // 嵌套列表不单独滚动
            LinearLayoutManager linearLayoutManager_rent = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false){
                @Override
                public boolean canScrollVertically() {
                    // Returning false sends vertical drags to the outer list instead of the nested
                    // one.
                    return false;
                }
            };
            tuble_rly.setLayoutManager(linearLayoutManager_rent);
            // Added in the holder constructor, so each nested list gets the white divider once.
            // Adding it during binding would stack a new decoration each time a holder is reused.
            RycyclerviewDivider divider5 = new RycyclerviewDivider(mContext, 0, 1, mContext.getResources().getColor(R.color.white));
            tuble_rly.addItemDecoration(divider5);
        }

    }




}
