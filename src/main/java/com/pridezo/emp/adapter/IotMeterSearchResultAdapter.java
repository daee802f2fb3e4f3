/*
 * Fills search-result rows for meters. Each row has a type line built from the meter's code number
 * and description, a number line from its grade field, and the name and address. Each row's "more"
 * area reports the row position to an optional listener, which can be set or replaced at any time
 * after construction. Rows are reused through a holder stored in the view's tag.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.IotMeterSearchResultItemBean;

public class IotMeterSearchResultAdapter extends MyBaseAdapter<IotMeterSearchResultItemBean> {
    /**
     * Optional callback; while it is null, taps on the "more" area do nothing beyond the click
     * tracking calls.
     */
    IotMeterSearchResultAdapterLisenter mLisenter;

    public IotMeterSearchResultAdapter(Context context) {
        super(context);
    }

    public void setIotMeterSearchResultAdapterLisenter(IotMeterSearchResultAdapterLisenter lisenter) {
        mLisenter = lisenter;
    }

    @Override
    public View createView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (inflater instanceof LayoutInflater) {
                view = XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_iot_meter_search_result, null);
            } else {
                view = inflater.inflate(R.layout.item_lv_iot_meter_search_result, null);
            }
            viewHolder.tv_item_iot_meter_search_result_type = (TextView) view.findViewById(R.id.tv_item_iot_meter_search_result_type);
            viewHolder.tv_item_iot_meter_search_result_number = (TextView) view.findViewById(R.id.tv_item_iot_meter_search_result_number);
            viewHolder.tv_item_iot_meter_search_result_name = (TextView) view.findViewById(R.id.tv_item_iot_meter_search_result_name);
            viewHolder.tv__item_iot_meter_search_result_address = (TextView) view.findViewById(R.id.tv__item_iot_meter_search_result_address);
            viewHolder.rly_item_iot_meter_search_result_more = (RelativeLayout) view.findViewById(R.id.rly_item_iot_meter_search_result_more);
            view.setTag(viewHolder);
        } else {
            viewHolder = (IotMeterSearchResultAdapter.ViewHolder) view.getTag();
        }
        // Reads the base adapter's list directly by position, so the position must fall inside its
        // bounds.
        IotMeterSearchResultItemBean simpleCustomerInfoPo = list.get(position);
        // Code and description are joined with no separator, so "01" and "Gas" give "01Gas".
        viewHolder.tv_item_iot_meter_search_result_type.setText(simpleCustomerInfoPo.getMeterDescCodeNo() + simpleCustomerInfoPo.getMeterDesc());
        viewHolder.tv_item_iot_meter_search_result_number.setText(simpleCustomerInfoPo.getRealSteelGrade());
        viewHolder.tv_item_iot_meter_search_result_name.setText(simpleCustomerInfoPo.getName());
        viewHolder.tv__item_iot_meter_search_result_address.setText(simpleCustomerInfoPo.getAddress());
        // The listener field is read at click time, not at bind time, so a listener set after the
        // rows were drawn still receives taps. The position passed is the one captured when this
        // row was last bound.
        viewHolder.rly_item_iot_meter_search_result_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, IotMeterSearchResultAdapter.class);
                if (mLisenter != null) {
                    mLisenter.more(position);
                }
                MethodInfo.onClickEventEnd();
            }
        });
        return view;
    }

    class ViewHolder {
        TextView tv_item_iot_meter_search_result_type;
        TextView tv_item_iot_meter_search_result_number;
        TextView tv_item_iot_meter_search_result_name;
        TextView tv__item_iot_meter_search_result_address;
        RelativeLayout rly_item_iot_meter_search_result_more;

    }


    /**
     * The receiver gets only a position and must look up the item itself, so it has to use the
     * same list the adapter showed.
     */
    public interface IotMeterSearchResultAdapterLisenter {
        void more(int position);
    }
}
