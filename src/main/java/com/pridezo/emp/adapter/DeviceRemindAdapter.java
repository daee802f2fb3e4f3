/*
 * Lists devices with a reminder message and a go-to-service action on each row. The message is
 * chosen from the device's own flags. A tap on tv_go_service sends the position and the device to
 * the Listener set through setListener, if one is set.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;

public class DeviceRemindAdapter extends BaseRecyclerViewAdapter<EmpEquipmentInfoPo> {

    public DeviceRemindAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater layoutInflater) {
        return new ViewHolder(layoutInflater.inflate(R.layout.dialog_device_remind_item, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int type, final EmpEquipmentInfoPo empEquipmentInfoPo) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.device_name.setText(empEquipmentInfoPo.getEquipmentTypeName());

        // isErrorData is checked first, so a device with both flags set shows only "销售日期不符合规范".
        // When neither flag is set the text is cleared, which also wipes any message left in a
        // recycled row.
        if (empEquipmentInfoPo.isErrorData()) {
            viewHolder.device_remind.setText("销售日期不符合规范");
        } else if (empEquipmentInfoPo.isDeviceNoAllWrite()) {
            viewHolder.device_remind.setText("必填项未填");
        } else {
            viewHolder.device_remind.setText("");
        }

        // A new click listener on each bind captures this row's position and item; taps made
        // before setListener are dropped by the null check.
        viewHolder.tv_go_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position, empEquipmentInfoPo);
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView device_name, device_remind, tv_go_service;

        public ViewHolder(View itemView) {
            super(itemView);
            device_name = (TextView) itemView.findViewById(R.id.device_name);
            device_remind = (TextView) itemView.findViewById(R.id.device_remind);
            tv_go_service = (TextView) itemView.findViewById(R.id.tv_go_service);
        }
    }

    public interface Listener {
        void onClick(int position, EmpEquipmentInfoPo empEquipmentInfoPo);
    }

    /**
     * Held by this class itself, apart from any listener of the base adapter; only taps on
     * tv_go_service reach it.
     */
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
