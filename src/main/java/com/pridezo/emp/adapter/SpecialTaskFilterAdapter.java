/*
 * Shows a list of filter choices held as strings and marks at most one of them as selected. The
 * falgType given at construction decides how each string is displayed. With 1 it is read as a
 * community id and resolved through ICustomerInfoService. With 0 it is read as a task-type code
 * and shown as that type's description. Any other value shows the string unchanged. setCheckP only
 * stores the position, so the caller must refresh the list for the highlight to move.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.dataaccess.enums.TaskType;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.common.factory.ServiceFactory;

public class SpecialTaskFilterAdapter extends MyBaseAdapter<String> {

    /**
     * The service is fetched from ServiceFactory when the adapter is constructed and is used only
     * for the community-name lookup.
     */
    ICustomerInfoService iCustomerInfoService = (ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class);


    /**
     * -1 means no row is selected, since list positions start at 0.
     */
    int checkPosition = -1;

    /**
     * The single-argument constructor leaves this at -1, so items from that constructor are shown
     * as raw strings.
     */
    int falgType=-1;

    public SpecialTaskFilterAdapter(Context mContext) {
        super(mContext);
    }

    public SpecialTaskFilterAdapter(Context context,int falgType) {
        super(context);
        this.falgType=falgType;
    }

    public void setCheckP(int position) {
        this.checkPosition = position;
    }

    public int getCheckP() {
        return checkPosition;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (inflater instanceof LayoutInflater) {
                convertView = XMLParseInstrumentation.inflate(inflater,R.layout.special_task_filter_item_layout, null);
            } else {
                convertView = inflater.inflate(R.layout.special_task_filter_item_layout, null);
            }
            holder = new ViewHolder();
            holder.tv_filter = (TextView) convertView.findViewById(R.id.tv_filter);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String item = getItem(position);
       // For types 1 and 0 each item must be a decimal integer string; otherwise Integer.parseInt
       // throws NumberFormatException while the row is being drawn.
       if(falgType==1){
           item= iCustomerInfoService.getCommunityName(Integer.parseInt(item));
       }else  if(falgType==0){
           item=TaskType.getTaskType(Integer.parseInt(item)).getDesc();
       }
        holder.tv_filter.setText(item);
        // Selection is set in both directions because a recycled view may still be selected from
        // another position.
        if (checkPosition == position) {
            holder.tv_filter.setSelected(true);
        } else {
            holder.tv_filter.setSelected(false);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_filter;
    }
}
