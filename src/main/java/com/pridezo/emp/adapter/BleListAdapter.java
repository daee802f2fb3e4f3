/*
 * Lists BluetoothDevice entries, one row per device, showing its name, or its address when it has
 * no name, together with the address. Clicking a row passes that device to the BleListListener
 * given at construction. Row views are found through a ButterKnife-bound ViewHolder kept in each
 * row's tag.
 */
package com.pridezo.emp.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

public class BleListAdapter extends MyBaseAdapter<BluetoothDevice> {
    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.blue_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Reads the device straight from the base adapter's list at this position.
        final BluetoothDevice bean = getList().get(position);
        String address = bean.getAddress();
        String name = bean.getName();
        // A null or empty name falls back to the address, so an unnamed device shows its address
        // in both fields.
        if (!TextUtils.isEmpty(name)) {
            viewHolder.bluetoothName.setText(name);
        } else {
            viewHolder.bluetoothName.setText(address);
        }
        viewHolder.bluetoothAddress.setText(address);
        // Set on every bind so a recycled row reports the device now at its position, not the one
        // it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, BleListAdapter.class);
                // A null listener is tolerated; the click is then ignored.
                if (listener != null) {
                    listener.onClick(bean);
                }
                MethodInfo.onClickEventEnd();
            }
        });
        return convertView;
    }

    private BleListListener listener;

    public BleListAdapter(Context context, BleListListener listener) {
        super(context);
        this.listener = listener;
    }

    public interface BleListListener {
        void onClick(BluetoothDevice bean);
    }

    class ViewHolder {
        @BindView(R.id.bluetooth_name)
        TextView bluetoothName;
        @BindView(R.id.bluetooth_address)
        TextView bluetoothAddress;
        @BindView(R.id.bluetooth_pair)
        TextView bluetoothPair;

        /**
         * ButterKnife.bind fills the three annotated fields from the row view, using the matching
         * ViewHolder binding class.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
