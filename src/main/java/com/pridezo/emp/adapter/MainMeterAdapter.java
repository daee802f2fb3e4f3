/*
 * Lists a work order's meters, showing each meter's last mechanical count, steel grade and
 * description code. Tapping a row's rly_more area opens a screen chosen by two strings: the
 * meter's own type and the adapter-wide type passed to the constructor. With adapter type "0", a
 * meter type of "0" opens MeterTableDetailActivity and any other meter type opens
 * MeterCardDetailActivity, each given only meterId. Any other adapter type opens
 * MeterMessageTableEditerActivity with meterId, an int type extra of 0 or 1 and the work order id.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.houseinfo.domain.EmpMeterInfoPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.ui.order.customer.meter.MeterCardDetailActivity;
import com.pridezo.emp.ui.order.customer.meter.MeterMessageTableEditerActivity;
import com.pridezo.emp.ui.order.customer.meter.MeterTableDetailActivity;

@Deprecated
public class MainMeterAdapter extends MyBaseAdapter<EmpMeterInfoPo> {
    /**
     * workOrderId is passed only to the edit screen. type chooses between the detail and edit
     * screens and must be non-null, because equals is called on it at every click.
     */
    int workOrderId;
    String type;

    public MainMeterAdapter(Context context, String type, int id) {
        super(context);
        this.type = type;
        this.workOrderId = id;
    }

    class ViewHolder {
        TextView tv_zhengchangshiyong, tv_shangcichaobiao, tv_shangcidushu, tv_number, tv_type;
        RelativeLayout relativeLayout;
    }

    @Override
    public View createView(final int position, View contentView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (contentView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            contentView = !(layoutInflater instanceof LayoutInflater)?layoutInflater.inflate(R.layout.item_lv_meter, null):XMLParseInstrumentation.inflate(layoutInflater, R.layout.item_lv_meter, null);
            viewHolder.relativeLayout = (RelativeLayout) contentView.findViewById(R.id.rly_more);
            viewHolder.tv_zhengchangshiyong = (TextView) contentView.findViewById(R.id.tv_zhengchangshiyong);
            viewHolder.tv_shangcichaobiao = (TextView) contentView.findViewById(R.id.tv_shangcichaobiao);
            viewHolder.tv_shangcidushu = (TextView) contentView.findViewById(R.id.tv_shangcidushu);
            viewHolder.tv_number = (TextView) contentView.findViewById(R.id.tv_number);
            viewHolder.tv_type = (TextView) contentView.findViewById(R.id.tv_type);

            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) contentView.getTag();
        }
        // Concatenating with an empty string turns the count into text before setText, so 12 shows
        // as "12".
        viewHolder.tv_shangcidushu.setText("" + getList().get(position).getLastMechanicalMeterCount());
        viewHolder.tv_number.setText(getList().get(position).getRealSteelGrade());
        viewHolder.tv_type.setText(getList().get(position).getMeterDescCodeNo());
        // A new listener is set on each bind and captures position. The bean is re-read from
        // getList() when the click happens, not when the row is bound.
        viewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v,MainMeterAdapter.class);
                // getMeterType must be non-null. For example, meter type "1" with adapter type "1"
                // skips this branch and opens the edit screen with type extra 1.
                if (getList().get(position).getMeterType().equals("0")) {
                    if (type.equals("0")) {
                        Intent mIntent = new Intent(mContext, MeterTableDetailActivity.class);
                        mIntent.putExtra("meterId", getList().get(position).getMeterId());
                        mContext.startActivity(mIntent);

                    } else {
                        Intent mIntent = new Intent(mContext, MeterMessageTableEditerActivity.class);
                        mIntent.putExtra("meterId", getList().get(position).getMeterId());
                        // The int extra 0 marks this call as coming from the meter-type "0"
                        // branch. The other branch sends 1.
                        mIntent.putExtra("type", 0);
                        mIntent.putExtra("workOrderId", workOrderId);
                        mContext.startActivity(mIntent);

                    }
                } else {
                    if (type.equals("0")) {
                        Intent mIntent = new Intent(mContext, MeterCardDetailActivity.class);
                        mIntent.putExtra("meterId", getList().get(position).getMeterId());
                        mContext.startActivity(mIntent);

                    } else {
                        Intent mIntent = new Intent(mContext, MeterMessageTableEditerActivity.class);
                        mIntent.putExtra("meterId", getList().get(position).getMeterId());
                        mIntent.putExtra("type", 1);
                        mIntent.putExtra("workOrderId", workOrderId);
                        mContext.startActivity(mIntent);

                    }
                }
                MethodInfo.onClickEventEnd();
            }
        });
        return contentView;
    }
}
