/*
 * Lets the user pick a Bluetooth device through the EsDeviceScanner and EsDeviceManager library
 * and returns a newly created device id and the device's name. initViewsAndEvents creates the
 * scanner with this activity as its listener and asks it to enable Bluetooth. A 30-second scan
 * starts when the scanner reports the adapter on, or when the search text is tapped. Each named
 * device is added to the list once. Choosing one stops the scan, creates a device from it, stores
 * its id in shared preferences and finishes with RESULT_OK.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.ui.meter.bluetoothPrint.BluetoothSetAdapter;
import com.pridezo.lib.utils.SpUtil;
import com.mividex.transmit.EsDeviceDescriptor;
import com.mividex.transmit.EsDeviceInfo;
import com.mividex.transmit.EsDeviceManager;
import com.mividex.transmit.EsDeviceScanner;

import java.util.ArrayList;

public class SearchBlueCardActivity_MH extends BaseActivity implements View.OnClickListener, EsDeviceScanner.EsBluetoothScanListener {
    protected static final int QC_REPLACE_CARD = 10102;
    @BindView(R.id.bluecard_list)
    ListView blueCardList;
    @BindView(R.id.tvRight)
    TextView searchBlueTv;
    @BindView(R.id.tv_no_device)
    TextView tvNoDevice;
    private BluetoothSetAdapter bluetoothSetAdapter;
    private ArrayList<EsDeviceInfo> bondDevices = null;
    /**
     * Created in initViewsAndEvents and used until onDestroy, which calls it without a null check.
     */
    private EsDeviceScanner scaner = null;

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("蓝牙设备");
        searchBlueTv.setText("搜索设备");
        bondDevices = new ArrayList<>();
        bluetoothSetAdapter = new BluetoothSetAdapter(this, bondDevices);
        blueCardList.setAdapter(bluetoothSetAdapter);
        scaner = EsDeviceScanner.createScanner(this);
        scaner.setScanListener(this);
        // No scan starts here; it begins in onBluetoothStateChange once the scanner reports
        // STATE_ON, or on a tap.
        scaner.enableBluetooth();
        blueCardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                MethodInfo.onItemClickEnter(arg0, arg2, SearchBlueCardActivity_MH.class);
                // The listener is removed and the scan stopped before the list is read, so no
                // onDeviceFound call can change bondDevices while the choice is being returned.
                scaner.setScanListener(null);
                scaner.stopScan();
                // The row position indexes bondDevices directly, matching the list the adapter was
                // given.
                EsDeviceInfo info = bondDevices.get(arg2);
                Intent intent = new Intent();
                //确定要连接的设备
                EsDeviceDescriptor descriptor = new EsDeviceDescriptor(2, info);
                // The descriptor's first argument 2 is used as it stands. The manager returns a
                // device whose id, not an address, is what the caller and the saved preference
                // receive.
                int device_id = EsDeviceManager.getInstance(SearchBlueCardActivity_MH.this).createDevice(descriptor).getId();
                intent.putExtra("device_id", device_id);
                intent.putExtra("device_name", info.getName());
                // Stored under the key device_adress so the id outlives this screen.
                SpUtil.putIntShareData("device_adress", device_id);
                SearchBlueCardActivity_MH.this.setResult(RESULT_OK, intent);
                SearchBlueCardActivity_MH.this.finish();
                MethodInfo.onItemClickEnd();
            }
        });
        searchBlueTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SearchBlueCardActivity_MH.class);
                startScan();
                MethodInfo.onClickEventEnd();
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_bluecard;
    }

    private void startScan() {
        //确定搜索设备的时间
        scaner.startScan(30000);
    }

    @Override
    public void onScanStart(EsDeviceScanner scanner) {
        // Each new scan starts from an empty list.
        bondDevices.clear();
        bluetoothSetAdapter.notifyDataSetChanged();
    }

    @Override
    public void onScanStop(EsDeviceScanner scanner) {

    }

    @Override
    public void onBluetoothStateChange(EsDeviceScanner scanner, int state) {
        if (state == BluetoothAdapter.STATE_ON) {
            startScan();
        }
    }

    @Override
    public void onScanTimeout(EsDeviceScanner scanner) {

    }

    @Override
    public void onDeviceFound(EsDeviceScanner scanner, EsDeviceInfo deviceInfo) {
        // Skips devices already listed, as judged by EsDeviceInfo equality, and devices whose name
        // StringUtils reports as empty, so unnamed devices never appear.
        if ((!bondDevices.contains(deviceInfo)) && (!StringUtils.isEmpty(deviceInfo.getName()))) {
            bondDevices.add(deviceInfo);
            bluetoothSetAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        scaner.setScanListener(null);
        scaner.stopScan();
        super.onDestroy();
    }
}
