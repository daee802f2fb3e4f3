/*
 * Lists the equipment types from the equipment service and returns the tapped one to the caller as
 * the "type" extra with result code 3. The incoming "type" string is handed to the adapter. A
 * BusinessException from the lookup is shown as a toast and leaves the list empty, and then no
 * adapter or click listener is attached.
 */
package com.pridezo.emp.ui.order.customer.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.houseinfo.impl.EquipmentInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.po.EquipmentTypePo;
import com.pridezo.bussinesslogic.houseinfo.service.IEquipmentInfoService;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.DeviceTypeAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceTypeActivty extends BaseActivity {


    @BindView(R.id.lv_num)
    ListView lv_num;
    List<EquipmentTypePo> equipmentTypePoList;

    DeviceTypeAdapter deviceTypeAdapter;
    IEquipmentInfoService iEquipmentInfoService;
    String type;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_device_type;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        type = bundle.getString("type");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("设备类型");
        iEquipmentInfoService = ServiceFactory.getService(EquipmentInfoServiceImpl.class);
        deviceTypeAdapter = new DeviceTypeAdapter(mContext);
        // getBaseEntities queries the service on each call, so a non-empty result is fetched here
        // and again on the next line.
        if (getBaseEntities().size() < 1) {
            return;
        }
        deviceTypeAdapter.addListBottom(getBaseEntities());
        deviceTypeAdapter.setType(type);
        lv_num.setAdapter(deviceTypeAdapter);
        lv_num.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, DeviceTypeActivty.class);
                // The adapter's type is set to the tapped entry's dictionary name just before the
                // activity finishes.
                deviceTypeAdapter.setType(deviceTypeAdapter.getList().get(position).getDictName());
                Intent intent = new Intent();
                // The cast selects the Serializable overload of putExtra for the EquipmentTypePo
                // entry.
                intent.putExtra("type", (Serializable) deviceTypeAdapter.getList().get(position));
                setResult(3, intent);
                finish();
                MethodInfo.onItemClickEnd();
            }
        });
    }

    private List<EquipmentTypePo> getBaseEntities() {
        // Starting from an empty list means a failed lookup returns an empty list rather than an
        // earlier one.
        equipmentTypePoList = new ArrayList<>();
        try {
            equipmentTypePoList = iEquipmentInfoService.findEquipmentType();
        } catch (BusinessException e) {
            e.printStackTrace();
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return equipmentTypePoList;
    }
}
