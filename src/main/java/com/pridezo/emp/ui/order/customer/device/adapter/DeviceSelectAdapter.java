/*
 * Binds EmpEquipmentInfoPo items into rows that show code number, product name, material number
 * and sale date, and shows a marker view on the row whose position equals mSelectPositon. Any
 * empty or null field displays a fallback text instead of its value. Each row's edit area calls
 * goDeviceEdit on the registered listener, which is cast to DeviceSelectListener, so the listener
 * given to the adapter must implement that interface.
 */
package com.pridezo.emp.ui.order.customer.device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.utils.DateUtil;

public class DeviceSelectAdapter extends BaseRecyclerViewAdapter<EmpEquipmentInfoPo> {
    public DeviceSelectAdapter(Context context) {
        super(context);
    }

    /**
     * Extends the base click listener, so one object can receive both the base callbacks and the
     * edit action; a listener that does not implement this interface makes the edit tap throw
     * ClassCastException.
     */
    public interface DeviceSelectListener extends OnRecyclerViewItemClickListener{
         void goDeviceEdit(int position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater mInflater) {
        // attachToRoot is false because the RecyclerView attaches row views itself.
        return new DeviceSelectViewHolder(!(mInflater instanceof LayoutInflater) ? mInflater.inflate(R.layout.item_device_select,parent,false) : XMLParseInstrumentation.inflate(mInflater,R.layout.item_device_select,parent,false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int type, EmpEquipmentInfoPo deviceType) {
        DeviceSelectViewHolder deviceSelectViewHolder= (DeviceSelectViewHolder) holder;
        // Visibility is reset on every bind because holders are recycled across rows.
        deviceSelectViewHolder.tv_device_select_number.setVisibility(View.VISIBLE);
        // TextUtils.isEmpty treats both null and "" as empty, so either one shows the fallback.
        if(!TextUtils.isEmpty(deviceType.getEquipCodeNo())){
            deviceSelectViewHolder.tv_device_select_number.setText("编号："+deviceType.getEquipCodeNo());
        }else {
            deviceSelectViewHolder.tv_device_select_number.setText("编号：无");
        }
        deviceSelectViewHolder.tv_device_select_name.setText("名称："+(TextUtils.isEmpty(deviceType.getProductName()) ? "无" : deviceType.getProductName()));
        deviceSelectViewHolder.tv_device_select_brand.setText("物料号："+(TextUtils.isEmpty(deviceType.getMaterialNo()) ? "无" : deviceType.getMaterialNo()));
        // The date is formatted with the DateUtil.ymd_spot pattern only when it is non-null.
        deviceSelectViewHolder.tv_device_select_sale_date.setText("销售日期："+(deviceType.getSaleDate() != null ? DateUtil.getFormatDate(deviceType.getSaleDate(),DateUtil.ymd_spot) : "无") );
        // Both branches set the marker's visibility, so a recycled row never keeps a marker from
        // its previous item.
        if(mSelectPositon==position){
            deviceSelectViewHolder.view_device_selected.setVisibility(View.VISIBLE);
        }else {
            deviceSelectViewHolder.view_device_selected.setVisibility(View.GONE);
        }
        // A new listener is set on each bind, and it captures this bind's final position, so the
        // edit action reports the position the row had when it was bound.
        deviceSelectViewHolder.llayout_device_select_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, DeviceSelectAdapter.class);
                // Without a registered listener, edit taps do nothing.
                if(null!=mListener){
                    ((DeviceSelectListener)mListener).goDeviceEdit(position);
                }
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * The views are looked up once per holder and reused on every later bind.
     */
    class DeviceSelectViewHolder extends RecyclerView.ViewHolder {
        TextView tv_device_select_number;
        TextView tv_device_select_name;
        TextView tv_device_select_brand;
        TextView tv_device_select_sale_date;
        LinearLayout llayout_device_select_edit;
        View view_device_selected;
        public DeviceSelectViewHolder(View itemView) {
            super(itemView);
            tv_device_select_number = itemView.findViewById(R.id.tv_device_select_number);
            tv_device_select_name = itemView.findViewById(R.id.tv_device_select_name);
            tv_device_select_brand = itemView.findViewById(R.id.tv_device_select_brand);
            tv_device_select_sale_date = itemView.findViewById(R.id.tv_device_select_sale_date);
            llayout_device_select_edit = itemView.findViewById(R.id.llayout_device_select_edit);
            view_device_selected = itemView.findViewById(R.id.view_device_selected);
        }
    }
}
