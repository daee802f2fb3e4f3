/*
 * Turns each accident or event record into one row of the list. onCreateViewHolder inflates the
 * row layout into a ViewHolder that caches its four text fields. onBindVH casts the holder back
 * and copies the record's values into those fields, formatting the find date on the way.
 */
package com.pridezo.emp.ui.order.customer.event.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.MdAccidentEventPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.utils.DateUtil;

/**
 * 描述：事故与事件Adapter
 */
public class AccidentAndEventAdapter extends BaseRecyclerViewAdapter<MdAccidentEventPo> {

    public AccidentAndEventAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params from its XML are applied.
        return new ViewHolder(XMLParseInstrumentation.inflate(inflater, R.layout.item_accident_event, parent, false));
    }

    /**
     * Looks up the four text views once per row, so rebinding a recycled row does not search the
     * view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_service_category;
        TextView tv_account_event;
        TextView tv_time;
        TextView tv_order;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_service_category = (TextView) itemView.findViewById(R.id.tv_service_category);
            tv_account_event = (TextView) itemView.findViewById(R.id.tv_account_event);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_order = (TextView) itemView.findViewById(R.id.tv_order);
        }
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder viewholder, int position, int type, MdAccidentEventPo mdAccidentEventPo) {

        // Every holder created by onCreateViewHolder in this adapter is this ViewHolder type,
        // which is why the cast holds.
        ViewHolder vh = (ViewHolder) viewholder;
        vh.tv_service_category.setText(mdAccidentEventPo.getHiddenDangerType());
        vh.tv_account_event.setText(mdAccidentEventPo.getServiceCategory());
        // The pattern yields a four-digit year, a two-digit month and a two-digit day joined by
        // dots.
        vh.tv_time.setText(DateUtil.getFormatDate(mdAccidentEventPo.getFindDate(), "yyyy.MM.dd"));
        vh.tv_order.setText(mdAccidentEventPo.getEventWorkOrder());

    }
}
