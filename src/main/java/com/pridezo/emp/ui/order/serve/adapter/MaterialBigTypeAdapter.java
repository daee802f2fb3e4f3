/*
 * ListView adapter of service big classes that marks one row, sPosition, as selected, starting
 * with the first. Rows are reused through a holder stored in the view's tag. The selected row
 * shows its line view, a white background and blue text; other rows hide the line and use the
 * window background color with grey text.
 */
package com.pridezo.emp.ui.order.serve.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.SvcService.domain.ServiceBigClassBean;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

public class MaterialBigTypeAdapter extends MyBaseAdapter<ServiceBigClassBean> {

    public MaterialBigTypeAdapter(Context mContext) {
        super(mContext);
    }

    private int sPosition=0;
    /**
     * Only stores the index; the list must be refreshed for the styling to move.
     */
    public void setPositionSelect(int position) {
        this.sPosition = position;
    }


    @Override
    public View createView(int position, View view, ViewGroup parent) {
        ViewHolder holder= null;
        // A new row inflates the layout and caches its three views in the tag, and a reused row
        // reads them back, so the views are looked up once per row view.
        if(view==null){
            holder=new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (!(inflater instanceof LayoutInflater)) {
                view = inflater.inflate(R.layout.accessories_type_item, null);
            } else {
                view = XMLParseInstrumentation.inflate(inflater, R.layout.accessories_type_item, null);
            }
            holder.viewLine = view.findViewById(R.id.viewLine);
            holder.tv_accessoriesType = (TextView) view.findViewById(R.id.accessories_type);
            holder.bg_select = (LinearLayout) view.findViewById(R.id.bg_select);
            view.setTag(holder);


        }else{
            holder=(ViewHolder)view.getTag();
        }
        ServiceBigClassBean bigClassBean = getItem(position);
        if (bigClassBean != null) {

            holder.tv_accessoriesType.setText(bigClassBean.big_class_name);
        }

        // Both branches set visibility, background and text color, because a reused view keeps
        // whatever the previous row set.
        if(position==sPosition){
            holder.viewLine.setVisibility(View.VISIBLE);
            holder.bg_select.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.tv_accessoriesType.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
        }else{
            holder.viewLine.setVisibility(View.GONE);
            holder.bg_select.setBackgroundColor(mContext.getResources().getColor(R.color.sr_window_background));
            holder.tv_accessoriesType.setTextColor(mContext.getResources().getColor(R.color.color_585858));
        }


        return view;
    }


    class ViewHolder {
        View viewLine;
        TextView tv_accessoriesType;
        LinearLayout bg_select;

    }
}
