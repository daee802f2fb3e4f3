/*
 * Lets the user find a Bluetooth LE card reader through the BLEReader singleton and returns the
 * chosen device's list index and address to the calling activity. A scan starts as soon as the
 * views are set up and again on each accepted tap of the search text. Each scan shows a progress
 * dialog and a ten-second timer that ends the wait with a not-found toast. The reader callback is
 * registered in onResume and removed in onPause, and each scan result stops the timer and
 * refreshes the list. Tapping a row stops any scan, sets RESULT_OK with the chosen device and
 * finishes.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixreno.pos.sdk.blereader.BLEReader;
import com.ixreno.pos.sdk.blereader.IBLEReader_Callback;
import com.ixreno.pos.sdk.blereader.WDBluetoothDevice;
import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.ui.meter.bluetoothPrint.BluetoothSetAdapter_Wq;
import com.pridezo.emp.utils.ClickUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ToastAlone;

import java.util.ArrayList;
import java.util.List;

public class SearchBlueCardActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.bluecard_list)
    ListView blueCardList;
    @BindView(R.id.tvRight)
    TextView searchBlueTv;
    @BindView(R.id.tv_no_device)
    TextView tvNoDevice;
    @BindView(R.id.btn_read)
    Button btn_read;
    private BluetoothSetAdapter_Wq bluetoothSetAdapter;
    /**
     * The list handed to the adapter; updateDeviceList empties it when called with null.
     */
    private ArrayList<WDBluetoothDevice> bondDevices = null;
    /**
     * The pending scan timeout, or null when no scan is being timed; initScanTimer replaces it and
     * stopScanBlue cancels it.
     */
    CountDownTimer countDownTimer;
    /**
     * Taken from the bundle's companyCode key; it keeps the empty default when there is no bundle,
     * and becomes null when the bundle lacks that key.
     */
    String companyCode = "";
    /**
     * Set and never cleared in this class, so the failure toast and the teardown that follows it
     * run at most once per activity instance.
     */
    Boolean tipBlue = false;

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        if (bundle != null) {
            companyCode = bundle.getString("companyCode");
        }
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName());
        super.onResume();
        // A new callback is built and registered on every resume because onPause clears it, so
        // reader events reach this screen only while it is in the foreground.
        IBLEReader_Callback callback = new IBLEReader_Callback() {
            String TAG = "BLEReader_Callback";

            @Override
            public void onLeScan(List<WDBluetoothDevice> list) {
                // Any scan result cancels the timeout and closes the progress dialog, so the
                // not-found toast appears only when no result arrives within ten seconds.
                stopScanBlue();
                Log.d(TAG, "onLeScan=");
                updateDeviceList(list);
            }

            @Override
            public void onConnectGatt(int status, Object Parm) {
                switch (status) {
                    case 1:
                        Log.d(TAG, "BT_GATT_onConnectionStateChange_DISCONNECTED=");
                        break;
                    case 2:
                        // Status 2, which the log below labels as a failed connect or disconnect,
                        // closes the progress dialog, shows a failure toast, and stops scanning
                        // and the GATT connection; exceptions from that teardown are swallowed.
                        if (!tipBlue) {
                            tipBlue = true;
                            CustomProgress.closeprogress();
                            ToastAlone.showBigToast((Activity) mContext, "连接设备失败");
                            try {
                                BLEReader.getInstance().stopLeScan();
                                BLEReader.getInstance().disconnectGatt();
                            } catch (Exception e) {

                            }
                        }
                        Log.d(TAG, "BT_GATT_onConnectionStateChange_CONNECT_DISCONNECT_OPERATION_FAILED=");
                        break;
                    case 0:
                        Log.d(TAG, "BT_GATT_onConnectionStateChange_CONNECTED=");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onReadRemoteRssi(int rssi) {
                Log.d(TAG, "rssi=" + rssi);
            }

            @Override
            public void onServicesDiscovered(int status, Object Parm) {
                switch (status) {
                    case 30:
                        // For status 30, Parm carries a boolean, and only a true value switches
                        // the reader's communication mode.
                        boolean bt_supported = (boolean) Parm;
                        if (bt_supported)
                            // call to setup Env. for current using device_type.
                            BLEReader.getInstance().setReaderCommunicationMode(2);
                        break;
                    default:
                        break;
                }
            }

            /*******************************************  Receive characteristic value  *******************************************************************/
            @Override
            public void onCharacteristicChanged(int status, Object Parm) {
                Log.i(TAG, "onCharacteristicChanged: ");
            }

            @Override
            public void onOTA(int status, Object Parm) {

            }

            @Override
            public int onChangeBLEParameter() {
                Log.d(TAG, "Mobile Model=" + Build.MODEL);
                return 0;
            }
        };
        BLEReader.getInstance().set_callback(callback);
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    //停止搜索计时并关闭进度框
    private void stopScanBlue() {
        // Works with no timer active, for example from onDestroy or after a later scan result, and
        // closes the progress dialog in either case.
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer=null;
        }
        CustomProgress.closeprogress();
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("蓝牙设备");
        searchBlueTv.setText("搜索设备");
        // The list is created before the adapter so that the adapter and updateDeviceList work on
        // the same instance.
        bondDevices = new ArrayList<>();
        bluetoothSetAdapter = new BluetoothSetAdapter_Wq(this, bondDevices);
        blueCardList.setAdapter(bluetoothSetAdapter);
        blueCardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                MethodInfo.onItemClickEnter(arg0, arg2, SearchBlueCardActivity.class);
                // Any ongoing scan is stopped before the choice is returned.
                if (BLEReader.getInstance().inScanning()) {
                    BLEReader.getInstance().stopLeScan();
                }
                // The device is read from the adapter at the tapped position, and Index repeats
                // that position; for example, tapping the third row returns Index 2 with that
                // device's address.
                String address = ((WDBluetoothDevice) arg0.getItemAtPosition(arg2)).device.getAddress();
                Intent intent = new Intent();
                intent.putExtra("Index", arg2);
                intent.putExtra("address", address);
                SearchBlueCardActivity.this.setResult(RESULT_OK, intent);
                SearchBlueCardActivity.this.finish();
                MethodInfo.onItemClickEnd();
            }
        });


        searchBlueTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SearchBlueCardActivity.class);
                // Taps that ClickUtil reports as repeats within 5000 ms are dropped, so rapid
                // tapping does not keep restarting the scan.
                if (ClickUtil.isFastDoubleClick(searchBlueTv.getId(), 5000)) {
                    MethodInfo.onClickEventEnd();
                    return;
                }
                startScan();
                MethodInfo.onClickEventEnd();
            }
        });
        // The first scan starts as soon as the views are ready, without waiting for a tap.
        startScan();
    }

    private void startScan() {
        // With Bluetooth off, the system enable request is started with request code 1 and no scan
        // starts on this call.
        if (!BLEReader.getInstance().isBLEnabled()) {
            // call to openBluetooth.
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 1);
            return;
        }
        // A running scan is stopped first so that startLeScan begins a new one.
        if (BLEReader.getInstance().inScanning()) {
            BLEReader.getInstance().stopLeScan();
        }
        //清空device lst
        updateDeviceList(null);
        CustomProgress.openprogress(SearchBlueCardActivity.this);
        BLEReader.getInstance().startLeScan();
        initScanTimer();
    }

    private void initScanTimer() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The timer runs ten seconds in total; the 2000 ms tick interval has no effect because
        // onTick is empty.
        countDownTimer = new CountDownTimer(10000, 2000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                CustomProgress.closeprogress();
                ToastAlone.showBigToast(SearchBlueCardActivity.this, "未找到连接设备，请重新搜索");
            }
        }.start();
    }


    /**
     * The change is posted to the UI thread because reader callbacks call this method. A null
     * argument clears the list. A non-null argument is not read: the adapter instead receives the
     * reader's whole list from getDeviceLists.
     */
    private void updateDeviceList(final List<WDBluetoothDevice> arg0) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (arg0 == null) {
                    if (bondDevices != null) bondDevices.clear();
                } else {
                    bluetoothSetAdapter.addDevice(BLEReader.getInstance().getDeviceLists());
                }
                bluetoothSetAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_bluecard_wq;
    }

    @Override
    protected void onPause() {
        // Clearing the callback here pairs with registering it in onResume.
        BLEReader.getInstance().set_callback(null);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so its onFinish toast cannot fire after the screen is gone, then ends
        // any scan.
        stopScanBlue();
        if (BLEReader.getInstance().inScanning()) {
            BLEReader.getInstance().stopLeScan();
        }
        super.onDestroy();
    }
}
