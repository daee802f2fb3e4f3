/*
 * Lists the riser names of one ManagementOfTheRiserBean's mainRiserInfoLists, with each row's
 * tv_chakan icon made visible. A tap on a row is passed to the OnClike listener as that row's
 * index into the same list. ManagementOfTheRiserAdapter creates one of these for each group row it
 * binds.
 */
package com.pridezo.emp.ui.management_of_the_riser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.R;
import com.pridezo.emp.bean.ManagementOfTheRiserBean;

public class ManagementChlidAdapter extends RecyclerView.Adapter{

    /**
     * May stay null, in which case taps do nothing.
     */
    public OnClike onClike;
    private Context mContext;
    private ManagementOfTheRiserBean mList;


    public ManagementChlidAdapter(Context mContext, ManagementOfTheRiserBean mlist ){
        this.mContext = mContext;
        this.mList = mlist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(mContext, R.layout.item_tuble_select_rly, null);
        return new ChildHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

        ChildHolder managementHolder = (ChildHolder) viewHolder;
        managementHolder.tuble_name.setText(mList.mainRiserInfoLists.get(i).mainRiserName);
        // Set to visible on every bind, so a reused holder always shows the icon.
        managementHolder.tv_chakan.setVisibility(View.VISIBLE);
        managementHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClike != null){
                    // The index refers to mainRiserInfoLists, so the listener must look up the
                    // entry in that same bean.
                    onClike.onCliker(i);
                }
            }
        });
    }

    public void setOnClike(OnClike onClike) {
        this.onClike = onClike;
    }

    public interface OnClike{
        public void onCliker(int postion);
    }

    @Override
    public int getItemCount() {
        // Both branches give the list size, so an empty list simply yields zero rows.
        return mList.mainRiserInfoLists.size() > 0 ? mList.mainRiserInfoLists.size():0;
    }

    public static class ChildHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView tuble_name;
        public ImageView tv_chakan;

        public ChildHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.tuble_name = (TextView) rootView.findViewById(R.id.tuble_name);
            this.tv_chakan = (ImageView) rootView.findViewById(R.id.tv_chakan);
        }

    }
}
