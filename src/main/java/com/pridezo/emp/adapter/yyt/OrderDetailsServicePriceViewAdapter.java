/*
 * Shows the service big-class tabs in a RecyclerView and tracks one selected index, gPosition,
 * which starts at 0. Binding styles the selected tab bold at size 14 in the highlight colour with
 * its underline image shown, and every other tab at size 13 in grey with no line. Index 0 is
 * labelled 全部 instead of its entity's name. Tapping an unselected tab stores its index, tells the
 * listener which tab was chosen, then rebinds all rows so the old and new tabs swap styles.
 */
package com.pridezo.emp.adapter.yyt;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceClassEntity;
import com.pridezo.emp.R;

import java.util.List;

public class OrderDetailsServicePriceViewAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<SvcServiceClassEntity> exBaseEntityList = null;
    /**
     * Selected tab index. setGroupPositionSelect sets it without refreshing rows, so a caller that
     * changes it must notify the adapter itself.
     */
    private int gPosition = 0;
    private OnClikeLiister onClikeLiister;

    public void setGroupPositionSelect(int position) {
        gPosition = position;
    }

    public int getgPosition() {
        return gPosition;
    }

    public OrderDetailsServicePriceViewAdapter(Context context, List<SvcServiceClassEntity> exBaseEntityList) {
        super();
        this.mContext = context;
        this.exBaseEntityList = exBaseEntityList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View rootView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.item_order_service_big_class, viewGroup, false);
        return new ServicePriceViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ServicePriceViewHolder rvHolder1 = (ServicePriceViewHolder) holder;
        // Every style attribute is set in both branches because holders are recycled between
        // positions.
        if (gPosition == position) {
            rvHolder1.item_order_service_big_class_name.setTextSize(14);
            rvHolder1.item_order_service_big_class_name.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
            rvHolder1.item_order_service_big_class_name.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            rvHolder1.item_order_service_big_class_line.setVisibility(View.VISIBLE);
        } else {
            rvHolder1.item_order_service_big_class_name.setTextSize(13);
            rvHolder1.item_order_service_big_class_name.setTextColor(mContext.getResources().getColor(R.color.color_969696));
            rvHolder1.item_order_service_big_class_name.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            rvHolder1.item_order_service_big_class_line.setVisibility(View.GONE);
        }
        // Position 0 is the all-entries tab, and the left view shows only there. The row count is
        // the list size, so entity 0's name is never displayed.
        if (position == 0) {
            rvHolder1.item_order_service_big_class_name.setText("全部");
            rvHolder1.view_left.setVisibility(View.VISIBLE);
        } else {
            rvHolder1.view_left.setVisibility(View.GONE);
            rvHolder1.item_order_service_big_class_name.setText(exBaseEntityList.get(position).big_class_name);
        }
        rvHolder1.item_order_service_big_class_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, OrderDetailsServicePriceViewAdapter.class);
                // Tapping the already selected tab returns early; the end call is repeated here so
                // it still pairs with the enter call.
                if (position == gPosition) {
                    MethodInfo.onClickEventEnd();
                    return;
                }
                setGroupPositionSelect(position);
                if (onClikeLiister != null) {
                    // Example: with five entities, tapping index 3 calls onClikeTypoe(3, 5), and
                    // tapping index 0 calls onClikeAll(0).
                    if (position == 0) {
                        onClikeLiister.onClikeAll(position);
                    } else {
                        onClikeLiister.onClikeTypoe(position, exBaseEntityList.size());
                    }
                }
                // A full refresh restyles the previously selected tab as well as the new one.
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
        return exBaseEntityList.size();
    }

    public static class ServicePriceViewHolder extends RecyclerView.ViewHolder {
        public TextView item_order_service_big_class_name;
        public View rootView;
        private ImageView item_order_service_big_class_line;
        private View view_left;

        public ServicePriceViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.item_order_service_big_class_name = rootView.findViewById(R.id.item_order_service_big_class_name);
            this.item_order_service_big_class_line = rootView.findViewById(R.id.item_order_service_big_class_line);
            this.view_left = rootView.findViewById(R.id.view_left);
        }
    }

    /**
     * 点击订单选择事件
     */
    public interface OnClikeLiister {
        public void onClikeAll(int position);

        /**
         * total is the full list size, including index 0.
         */
        public void onClikeTypoe(int position, int total);
    }

}
