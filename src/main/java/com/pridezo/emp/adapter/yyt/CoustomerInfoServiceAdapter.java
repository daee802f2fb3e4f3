/*
 * Shows service names as selectable RecyclerView rows, with a single selected row tracked by
 * gPosition. gPosition starts at 0, so the first row is highlighted before any tap. Each bind
 * styles the row from gPosition and installs click listeners that move the selection and call
 * notifyDataSetChanged, so every row rebinds and the old selection loses its highlight. Callers
 * can read or set the selection through getgPosition and setGroupPositionSelect, and may register
 * an OnClikeLiister that the all_type listener notifies with the newly chosen position.
 */
package com.pridezo.emp.adapter.yyt;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;

import java.util.List;

/**
 * 客户信息服务列表适配器
 *
 */
public class CoustomerInfoServiceAdapter extends RecyclerView.Adapter {

    private Context mContext;
    // 服务列表数据
    private List<String> listService = null;
    /**
     * Index of the selected row. It is not checked against the list size, so a value out of range
     * simply leaves no row highlighted.
     */
    private int gPosition = 0;

    /**
     * The list reference is kept as given and read on every bind and count, so it must be
     * non-null.
     */
    public CoustomerInfoServiceAdapter(Context mContext, List<String> listService) {
        this.mContext = mContext;
        this.listService = listService;

    }

    /**
     * 设置组item选中
     *
     */
    public void setGroupPositionSelect(int mPosition) {
        // Only stores the index; a caller outside the click handlers must call
        // notifyDataSetChanged itself for the rows to restyle.
        this.gPosition = mPosition;
    }

    public int getgPosition() {
        return gPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View serviceView = null;
        if ( !( inflater instanceof LayoutInflater))
        {
            serviceView = inflater.inflate(R.layout.details_service_view_item, null);
        } else {
            serviceView = XMLParseInstrumentation.inflate(inflater, R.layout.details_service_view_item, null);
        }

        return  new ServicePriceViewHolder(serviceView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ServicePriceViewHolder holder = (ServicePriceViewHolder) viewHolder;
        // all_type is hidden on every bind, so only accessories_type, which carries the service
        // name, is visible in each row.
        holder.all_type.setVisibility(View.GONE);
        holder.accessories_type.setText(listService.get(position));
        // 初始化选中
        if (gPosition == position) {
            holder.all_type.setBackgroundResource(R.drawable.item_all_background);
            holder.all_type.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.all_type.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            holder.accessories_type.setBackgroundResource(R.drawable.item_all_background);
            holder.accessories_type.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.accessories_type.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else {
            holder.all_type.setBackgroundResource(R.color.white);
            holder.all_type.setTextColor(mContext.getResources().getColor(R.color.color_969696));
            holder.all_type.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            holder.accessories_type.setBackgroundResource(R.color.white);
            holder.accessories_type.setTextColor(mContext.getResources().getColor(R.color.color_969696));
            holder.accessories_type.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }

        // position is the index captured at bind time; the full refresh after a selection change
        // rebinds the rows and replaces these listeners with current indices.
        holder.all_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, CoustomerInfoServiceAdapter.class);
                // Tapping the already selected row does nothing. onClickEventEnd is still called
                // before returning, so each onClickEventEnter is paired with an end call on every
                // exit path.
                if (position == gPosition) {
                    MethodInfo.onClickEventEnd();
                    return;
                }
                // The selection is stored before the listener is told, so a listener that calls
                // getgPosition already sees the new index.
                setGroupPositionSelect(position);
                if (onClikeLiister != null) {
                    onClikeLiister.onClikeAll(position);

                }
                // A full refresh is used because two rows change: the old selection and the new
                // one.
                notifyDataSetChanged();
                MethodInfo.onClickEventEnd();
            }
        });

        // Same selection logic as the all_type listener, but without notifying onClikeLiister.
        holder.accessories_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, CoustomerInfoServiceAdapter.class);
                if (position == gPosition) {
                    MethodInfo.onClickEventEnd();
                    return;
                }
                setGroupPositionSelect(position);
                notifyDataSetChanged();
                MethodInfo.onClickEventEnd();

            }
        });


    }

    public static class ServicePriceViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView all_type;
        public TextView accessories_type;

        public ServicePriceViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.all_type = (TextView) rootView.findViewById(R.id.all_type);
            this.accessories_type = (TextView) rootView.findViewById(R.id.accessories_type);
        }
    }

    /**
     * Optional callback; while it is null, clicks only change the selection.
     */
    private OnClikeLiister onClikeLiister;

    public void setOnClikeLiister(OnClikeLiister onClikeLiister) {
        this.onClikeLiister = onClikeLiister;
    }

    @Override
    public int getItemCount() {
        // The row count equals the list size, so an empty list shows no rows.
        return listService.size() == 0 ? 0 : listService.size();
    }

    /**
     * onClikeAll receives the index of the newly selected row.
     */
    public interface OnClikeLiister {

        public void onClikeTypoe(int i, int j);

        public void onClikeAll(int i);
    }
}
