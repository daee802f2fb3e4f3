/*
 * Shows a flat list of device entries in a RecyclerView and keeps one row marked as selected by
 * its index. Each row has two TextViews: chlid_collect_item is shown for entries whose
 * isCollection() is true, and service_type, holding the device name, is shown for the rest. A tap
 * on either view stores the row index with setGroupPositionSelect, tells the registered
 * OnClikeLiister, and redraws every row so both the old and the new selected row change style. A
 * tap on service_type also writes the entry's device id under "deviceId" in the "ida" preferences,
 * but only when a listener is set.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.SvcService.EmpServiceClassDevicePo;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceClassEntity;
import com.pridezo.emp.R;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsChildAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private OnClikeLiister onClikeLiister;
    /**
     * Index of the selected row, starting at 0 so the first row is highlighted before any tap; it
     * is not range-checked, so a value past the end simply leaves no row highlighted.
     */
    private int gPosition = 0;
    private int showType = 1;
    private int postion;
    /**
     * The adapter's own list: the constructor and setList copy entries into it, so later changes
     * to the caller's list are not seen until setList is called again.
     */
    private ArrayList<EmpServiceClassDevicePo> classBeans = new ArrayList<>();
    public OrderDetailsChildAdapter(Context context, int position,int showType,List<SvcServiceClassEntity> exBaseEntityList,ArrayList<EmpServiceClassDevicePo> classBeans) {
        mContext = context;
        this.postion = position;
        this.classBeans.addAll(classBeans);
    }

    /**
     * Only stores the index; nothing is redrawn until notifyDataSetChanged runs, which the click
     * handlers below do.
     */
    public void setGroupPositionSelect(int gPosition) {
        this.gPosition = gPosition;
    }

    public int getSelectePositon(){
        return  gPosition;
    }

    /**
     * Replaces all entries and redraws; a null or empty list leaves the adapter with zero rows.
     */
    public void setList(List<EmpServiceClassDevicePo> list){
        if (this.classBeans==null){
            this.classBeans = new ArrayList<>();
        }else {
            this.classBeans.clear();
        }
        if (list!=null&&list.size()>0){
            this.classBeans.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, so edits to it show only after the next notify call.
     */
    public List<EmpServiceClassDevicePo> getList(){
        return classBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, as the view is attached later by the RecyclerView.
        View view = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.detail_child_item, null);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final ChildViewHolder holder = (ChildViewHolder) viewHolder;
        // Exactly one of the two text views is visible per row, chosen by isCollection().
        if (classBeans.get(i).isCollection()){
            holder.chlid_collect_item.setVisibility(View.VISIBLE);
            holder.service_type.setVisibility(View.GONE);
        }else {
            holder.chlid_collect_item.setVisibility(View.GONE);
            holder.service_type.setVisibility(View.VISIBLE);
            holder.service_type.setText(classBeans.get(i).getDeviceName());
        }
        //设置item的样式
        if (gPosition == i) {
            //选中的状态
            holder.chlid_collect_item.setBackgroundResource(R.color.white);
            holder.chlid_collect_item.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.chlid_collect_item.setTypeface(Typeface.defaultFromStyle(1));
            holder.service_type.setBackgroundResource(R.color.white);
            holder.service_type.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.service_type.setTypeface(Typeface.defaultFromStyle(1));
            //显示线1的逻辑
            if (gPosition==0){
                holder.layout_view1.setVisibility(View.GONE);
                holder.layout_view2.setVisibility(View.GONE);
                holder.layout_view3.setVisibility(View.VISIBLE);
            }else {
                holder.layout_view1.setVisibility(View.VISIBLE);
                holder.layout_view2.setVisibility(View.VISIBLE);
                holder.layout_view3.setVisibility(View.GONE);
            }
        } else {
            //未选中的状态
            holder.chlid_collect_item.setBackgroundResource(R.color.color_f3f3f3);
            holder.chlid_collect_item.setTextColor(mContext.getResources().getColor(R.color.color_969696));
            holder.chlid_collect_item.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.service_type.setTextColor(mContext.getResources().getColor(R.color.color_969696));
            holder.service_type.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.service_type.setBackgroundResource(R.color.color_f3f3f3);
            //隐藏线1、线2和线3
            holder.layout_view1.setVisibility(View.GONE);
            holder.layout_view2.setVisibility(View.GONE);
            holder.layout_view3.setVisibility(View.GONE);
        }
        //点击事件处理
        holder.chlid_collect_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, OrderDetailsChildAdapter.class);
                setGroupPositionSelect(i);
                if (onClikeLiister != null) {
                    onClikeLiister.onClikeItem(i);
                }
                // A full redraw is needed so the previously selected row is rebound with the
                // unselected style.
                notifyDataSetChanged();
                MethodInfo.onClickEventEnd();
            }
        });
        //点击事件处理
        holder.service_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, OrderDetailsChildAdapter.class);
                setGroupPositionSelect(i);
                // Opens the "ida" preferences in private mode to hand the chosen device id to
                // other screens.
                SharedPreferences.Editor editor = XMLParseInstrumentation.getSharedPreferences(mContext,"ida",mContext.MODE_PRIVATE).edit();
                if (onClikeLiister != null) {
                    // The id is put only when a listener exists; commit still runs either way, and
                    // it writes synchronously before the list is redrawn.
                    editor.putInt("deviceId",classBeans.get(i).getDeviceId());
                    onClikeLiister.onClikeItem(i);
                }
                editor.commit();
                notifyDataSetChanged();
                MethodInfo.onClickEventEnd();
            }
        });
    }

    public void setOnClikeLiister(OnClikeLiister onClikeLiister) {
        this.onClikeLiister = onClikeLiister;
    }


    @Override
    public int getItemCount() {
        return classBeans.size();
    }


    /**
     * viewHolder
     */
    public static class ChildViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView chlid_collect_item;
        public TextView layout_view1,layout_view2,layout_view3,service_type;

        public ChildViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.chlid_collect_item = (TextView) itemView.findViewById(R.id.chlid_collect_item);
            this.service_type = (TextView) itemView.findViewById(R.id.service_type);
            this.layout_view1 = (TextView) itemView.findViewById(R.id.layout_view1);
            this.layout_view2 = (TextView) itemView.findViewById(R.id.layout_view2);
            this.layout_view3 = (TextView) itemView.findViewById(R.id.layout_view3);

        }
    }

    /**
     * Receives the adapter position of the tapped row after the selection has been updated.
     */
    public interface OnClikeLiister {
        void onClikeItem(int i);
    }
}
