/*
 * RecyclerView adapter for a column of service big classes, with one selected index, sPosition,
 * starting at 0. setList copies the given items into its own list and redraws. A tap sets
 * sPosition, calls the listener with the tapped index and redraws every row. The selected row gets
 * a white background and black bold text; it shows the third extra view if it is the first row,
 * otherwise the first two. Unselected rows get a light grey background with grey, normal-weight
 * text and hide all three.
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
import com.pridezo.dataaccess.SvcService.domain.ServiceBigClassBean;
import com.pridezo.emp.R;

import java.util.ArrayList;
import java.util.List;

public class MaterialLeftRvAdapter extends RecyclerView.Adapter {
    /**
     * Created on the first setList and reused afterwards, so a reference obtained from getList
     * stays the same object across later setList calls.
     */
    private List<ServiceBigClassBean> classBeans;
    private Context mContext;
    private Listener listener;
    private int sPosition=0;
    public MaterialLeftRvAdapter(Context context,Listener listener) {
        this.mContext = context;
        this.listener = listener;
    }
    /**
     * Exposes the selection, for example to a listener that reads it after a tap.
     */
    public int getsPosition() {
        return sPosition;
    }

    /**
     * Stores the index without a redraw; call setList or notifyDataSetChanged for the change to
     * show.
     */
    public void setPositionSelect(int position) {
        this.sPosition = position;
    }

    /**
     * Null or empty input leaves the adapter empty. The elements are copied into the adapter's own
     * list, so later changes to the caller's list do not reach it.
     */
    public void setList(List<ServiceBigClassBean> list) {
        if (classBeans == null) {
            classBeans = new ArrayList<>();
        } else {
            classBeans.clear();
        }
        if (list != null && list.size() > 0) {
            classBeans.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<ServiceBigClassBean> getList() {
        return classBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = !(inflater instanceof LayoutInflater) ? inflater.inflate(R.layout.material_left_rv_item, null)
                : XMLParseInstrumentation.inflate(inflater, R.layout.material_left_rv_item, null);
        return new MaterialLeftRvAdapter.ChildViewHolder(view);
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView chlid_collect_item,service_type;
        public TextView layout_view1,layout_view2,layout_view3;

        public ChildViewHolder(View convertView) {
            super(convertView);
            rootView = convertView;
            chlid_collect_item = (TextView) convertView.findViewById(R.id.chlid_collect_item);
            service_type = (TextView) convertView.findViewById(R.id.service_type);
            layout_view1 = (TextView) convertView.findViewById(R.id.layout_view1);
            layout_view2 = (TextView) convertView.findViewById(R.id.layout_view2);
            layout_view3 = (TextView) convertView.findViewById(R.id.layout_view3);

        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        final MaterialLeftRvAdapter.ChildViewHolder childViewHolder= (MaterialLeftRvAdapter.ChildViewHolder) holder;
        // Runs only for positions below getItemCount, which is 0 until setList, so classBeans is
        // non-null here.
        ServiceBigClassBean bigClassBean = classBeans.get(i);
        if (bigClassBean != null) {
            childViewHolder.chlid_collect_item.setText(bigClassBean.big_class_name);
        }
        // Every style is set on both branches, because holders are recycled between rows.
        if(sPosition==i){
            childViewHolder.chlid_collect_item.setBackgroundResource(R.color.white);
            childViewHolder.chlid_collect_item.setTextColor(mContext.getResources().getColor(R.color.black));
            childViewHolder.chlid_collect_item.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            childViewHolder.service_type.setBackgroundResource(R.color.white);
            childViewHolder.service_type.setTextColor(mContext.getResources().getColor(R.color.black));
            childViewHolder.service_type.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // Example: with sPosition 0 the selected first row shows view 3 only. With sPosition
            // 2, row 2 shows views 1 and 2, and rows 0 and 1 hide all three.
            if(sPosition==0){
                childViewHolder.layout_view1.setVisibility(View.GONE);
                childViewHolder.layout_view2.setVisibility(View.GONE);
                childViewHolder.layout_view3.setVisibility(View.VISIBLE);
            }else{
                childViewHolder.layout_view1.setVisibility(View.VISIBLE);
                childViewHolder.layout_view2.setVisibility(View.VISIBLE);
                childViewHolder.layout_view3.setVisibility(View.GONE);
            }
        }else{
            childViewHolder.chlid_collect_item.setBackgroundResource(R.color.color_f3f3f3);
            childViewHolder.chlid_collect_item.setTextColor(mContext.getResources().getColor(R.color.color_969696));
            childViewHolder.chlid_collect_item.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            childViewHolder.service_type.setTextColor(mContext.getResources().getColor(R.color.color_969696));
            childViewHolder.service_type.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            childViewHolder.service_type.setBackgroundResource(R.color.color_f3f3f3);

            // Unselected rows hide views 1, 2 and 3.
            childViewHolder.layout_view1.setVisibility(View.GONE);
            childViewHolder.layout_view2.setVisibility(View.GONE);
            childViewHolder.layout_view3.setVisibility(View.GONE);
        }
        // The click listener is replaced on each bind and captures that bind's index i.
        childViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MaterialLeftRvAdapter.class);
                // sPosition is set before the listener call, so a listener reading getsPosition
                // already sees the new index; the redraw follows once the listener returns.
                sPosition = i;
                if (listener != null) {
                    listener.onClickItem(i);
                }
                notifyDataSetChanged();
                MethodInfo.onClickEventEnd();
            }
        });
    }

    @Override
    public int getItemCount() {
        // the list is only created by setList
        return classBeans == null ? 0 : classBeans.size();
    }

    public interface Listener {
        void onClickItem(int position);
    }
}
