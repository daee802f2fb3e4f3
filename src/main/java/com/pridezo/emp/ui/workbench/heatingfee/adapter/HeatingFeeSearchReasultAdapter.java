/*
 * Binds each heating-fee search result row to one record from the base adapter's list, and reuses
 * inflated rows through a holder stored as the view tag. Each bind first makes the action views
 * visible and sets the valve button to its close label. The payment-status code and the
 * valve-status code then hide actions or change labels, so a recycled row never keeps the previous
 * record's state. Taps on the phone icon, the message text and the valve text are passed with the
 * row position to the listener given to setmLisenter; with no listener set, they do nothing.
 */
package com.pridezo.emp.ui.workbench.heatingfee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.EmpValvePayStatusVO;

public class HeatingFeeSearchReasultAdapter extends MyBaseAdapter<EmpValvePayStatusVO> {

    public HeatingFeeSearchReasultAdapter(Context context) {
        super(context);
    }

    /**
     * Holds the eight row views, looked up once per inflated row, so a recycled row skips
     * findViewById.
     */
    class ViewHolder{
        private TextView item_heating_fee_search_result_address_tv;
        private TextView item_heating_fee_search_result_name_and_phone_tv;
        private TextView item_heating_fee_search_result_pay_tv;
        private TextView item_heating_fee_search_result_valve_state_tv;
        private ImageView item_heating_fee_search_result_phone_iv;
        private TextView item_heating_fee_search_result_sendmsg_tv;
        private TextView item_heating_fee_search_result_valve_tv;
        private View item_heating_fee_search_result_line;
    }

    /**
     * Receiver for row actions; it may stay null, and each click handler checks for that before
     * calling it.
     */
    private HeatingFeeSearchReasultAdapterInterface mLisenter;

    public void setmLisenter(HeatingFeeSearchReasultAdapterInterface mLisenter) {
        this.mLisenter = mLisenter;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A null convertView means there is no row to recycle: inflate with a null parent, create
        // the holder and store it as the tag, which the else branch reads back when the same view
        // returns.
        if (convertView == null) {
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext),R.layout.item_heating_fee_search_reasult, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.item_heating_fee_search_result_address_tv = (TextView) convertView.findViewById(R.id.item_heating_fee_search_result_address_tv);
            holder.item_heating_fee_search_result_name_and_phone_tv = (TextView) convertView.findViewById(R.id.item_heating_fee_search_result_name_and_phone_tv);
            holder.item_heating_fee_search_result_pay_tv = (TextView) convertView.findViewById(R.id.item_heating_fee_search_result_pay_tv);
            holder.item_heating_fee_search_result_valve_state_tv = (TextView) convertView.findViewById(R.id.item_heating_fee_search_result_valve_state_tv);
            holder.item_heating_fee_search_result_phone_iv = (ImageView) convertView.findViewById(R.id.item_heating_fee_search_result_phone_iv);
            holder.item_heating_fee_search_result_sendmsg_tv = (TextView) convertView.findViewById(R.id.item_heating_fee_search_result_sendmsg_tv);
            holder.item_heating_fee_search_result_valve_tv = (TextView) convertView.findViewById(R.id.item_heating_fee_search_result_valve_tv);
            holder.item_heating_fee_search_result_line = convertView.findViewById(R.id.item_heating_fee_search_result_line);
        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Name and phone are joined with one space; by Java string concatenation a null field
        // prints as the text null.
        holder.item_heating_fee_search_result_address_tv.setText(list.get(position).getAddress());
        holder.item_heating_fee_search_result_name_and_phone_tv.setText(list.get(position).getName() + " " + list.get(position).getCellphone());
        // These resets must run before the status branches. The branches only hide or relabel, so
        // without them a row recycled from a record with no status would keep its phone icon and
        // line hidden.
        holder.item_heating_fee_search_result_phone_iv.setVisibility(View.VISIBLE);
        holder.item_heating_fee_search_result_sendmsg_tv.setVisibility(View.VISIBLE);
        holder.item_heating_fee_search_result_valve_tv.setVisibility(View.VISIBLE);
        holder.item_heating_fee_search_result_line.setVisibility(View.VISIBLE);
        holder.item_heating_fee_search_result_valve_tv.setText("关闭阀门");

        // Payment code 01 is the only case that switches the valve button to its open label; codes
        // 02 to 06 keep the close label set above. Any other code, null included, shows the none
        // text and hides the phone icon and its divider line. Example: code 04 gives the
        // not-yet-paid text and the close label, with all actions visible.
        if("01".equals(list.get(position).getPaymentStatus())){
            holder.item_heating_fee_search_result_pay_tv.setText("缴费状态：已缴暖费");
            holder.item_heating_fee_search_result_valve_tv.setText("打开阀门");
        }
        else if("02".equals(list.get(position).getPaymentStatus())){
            holder.item_heating_fee_search_result_pay_tv.setText("缴费状态：已发给客户签字的合同");
        }
        else if("03".equals(list.get(position).getPaymentStatus())){
            holder.item_heating_fee_search_result_pay_tv.setText("缴费状态：已签的合同");
        }
        else if("04".equals(list.get(position).getPaymentStatus())){
            holder.item_heating_fee_search_result_pay_tv.setText("缴费状态：已开通未缴费");
        }
        else if("05".equals(list.get(position).getPaymentStatus())){
            holder.item_heating_fee_search_result_pay_tv.setText("缴费状态：已缴基础暖费");
        }
        else if("06".equals(list.get(position).getPaymentStatus())){
            holder.item_heating_fee_search_result_pay_tv.setText("缴费状态：报停");
        }
        else{
            holder.item_heating_fee_search_result_pay_tv.setText("缴费状态：无");
            holder.item_heating_fee_search_result_phone_iv.setVisibility(View.GONE);
            holder.item_heating_fee_search_result_line.setVisibility(View.GONE);
        }

        // Valve code Y or N sets the state text; anything else, null included, shows none and
        // hides the message action. This check is separate from the payment check, so one row can
        // lose both the phone icon and the message action.
        if("Y".equals(list.get(position).getValveStatus())){
            holder.item_heating_fee_search_result_valve_state_tv.setText("阀门状态：已打开");
        }
        else if("N".equals(list.get(position).getValveStatus())){
            holder.item_heating_fee_search_result_valve_state_tv.setText("阀门状态：已关闭");
        }
        else{
            holder.item_heating_fee_search_result_valve_state_tv.setText("阀门状态：无");
            holder.item_heating_fee_search_result_sendmsg_tv.setVisibility(View.GONE);
        }

        // Listeners are attached again on every bind because each captures this bind's position; a
        // recycled row would otherwise report its old position.
        holder.item_heating_fee_search_result_phone_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HeatingFeeSearchReasultAdapter.class);
                if(mLisenter != null){
                    mLisenter.call(position);
                }
                MethodInfo.onClickEventEnd();
            }
        });

        holder.item_heating_fee_search_result_sendmsg_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HeatingFeeSearchReasultAdapter.class);
                if(mLisenter != null){
                    mLisenter.sendMsg(position);
                }
                MethodInfo.onClickEventEnd();
            }
        });

        holder.item_heating_fee_search_result_valve_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HeatingFeeSearchReasultAdapter.class);
                if(mLisenter != null){
                    mLisenter.doValve(position);
                }
                MethodInfo.onClickEventEnd();
            }
        });

        return convertView;
    }

    /**
     * Each callback gets the row's position in the adapter list, and the receiver looks up the
     * record itself.
     */
    public interface HeatingFeeSearchReasultAdapterInterface {
        void call(int which);
        void sendMsg(int which);
        void doValve(int which);
    }
}
