/*
 * Keeps one process-wide helper that finds Bluetooth devices, tracks their pairing and opens an
 * RFCOMM socket to one of them. A broadcast receiver, registered in the constructor, puts
 * discovered devices into a list with no duplicates. It posts EventBus events when a search ends
 * and calls connect() once pairing completes. connect() starts BlueAsyncTask only when a device
 * address is known, and that task posts the connection events and saves the address.
 * connectDevice() keeps the socket, stream and connection flag in static fields. It either opens
 * the socket or probes the open one, and reconnects at most once per five minutes.
 */
package com.pridezo.emp.ui.workbench.yyt.controller.bluetooth;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.utils.StringUtil;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.SpUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class BluetoothCardService {

    /**
     * Created lazily by getInstance; the Context from the first call is kept for as long as the
     * instance lives.
     */
    private static BluetoothCardService instance;
    private Context context = null;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * 透传通道通讯类
     */
    public static BluetoothSocket bluetoothSocket;
    public static OutputStream outputStream;
    /**
     * Static flag shared with the static socket; connectDevice picks its open-or-probe branch by
     * it and disconnect clears it.
     */
    private static boolean isConnection = false;


    /**
     * Current target device; set by callers, by pairing broadcasts and after a socket connects,
     * and read by connect() and connectDevice().
     */
    private BluetoothDevice bluetoothDevice;

    /**
     * Receives devices found by discovery and, from getBoundBlueDevices, the already-bonded ones;
     * addUnbondDevices keeps entries unique.
     */
    private ArrayList<BluetoothDevice> unbondDevices = new ArrayList<BluetoothDevice>();
    private ArrayList<BluetoothDevice> bondDevices = new ArrayList<BluetoothDevice>();
    /**
     * Service record UUID passed to createRfcommSocketToServiceRecord when the socket is opened.
     */
    private static final UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Time in milliseconds of the last reconnect from connectDevice's probe branch; the starting
     * value 0 lets the first failed probe reconnect at once.
     */
    private long retime = 0;

    /**
     * Double-checked creation: only the first caller's context is used, so later calls with
     * another context still get the instance bound to the first one.
     */
    public static BluetoothCardService getInstance(Context context) {
        if (instance == null) {
            synchronized (BluetoothCardService.class) {
                if (instance == null) {
                    instance = new BluetoothCardService(context);
                }
            }
        }
        return instance;
    }

    private BluetoothCardService(Context context) {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.context = context;
        // Registers the receiver once per instance; it stays registered until unRegister() is
        // called.
        initIntentFilter();
    }


    public BluetoothDevice getBluetoothDevice() {
        return this.bluetoothDevice;
    }

    /**
     * 得到未配对的设备列表
     * @return
     */
    public ArrayList<BluetoothDevice> getUnBondDevicesDates() {
        return this.unbondDevices;
    }

    public void setBluetoothDevice(BluetoothDevice blueDevice) {
        this.bluetoothDevice = blueDevice;
    }

    private void initIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);//找到设备
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);//搜索设备开始
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);//搜索设备结束
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);//状态改变
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);//配对状态改变
        filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED); //改变扫描模式
        context.registerReceiver(receiver, filter);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        ProgressDialog progressDialog = null;

        // Runs on the main thread for each broadcast that matches the filter built in
        // initIntentFilter.
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if (BluetoothDevice.ACTION_FOUND.equals(action)) {//找到设备
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Found devices go into the same list that getUnBondDevicesDates returns; a device
                // already listed is not added twice.
                addUnbondDevices(device);
            } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {//搜索设备开始
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {//搜索设备结束
                System.out.println("设备搜索完毕");
                // Listeners are told the search ended so they can read the device list again.
                EventBus.getDefault().post(new EventCenter<>(EventCode.BLUE_CARD_SEARCH_OK));
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {//配对状态

                // The device whose bond state changed replaces the current target, so a completed
                // pairing connects to that device.
                bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int bondState = bluetoothDevice.getBondState();
                switch (bondState) {
                    case BluetoothDevice.BOND_NONE://取消配对/未配对
                        Toast.makeText(context, "配对失败！", Toast.LENGTH_SHORT).show();
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        //正在配对
                        break;
                    case BluetoothDevice.BOND_BONDED: //完成配对
                        Toast.makeText(context, "完成配对！", Toast.LENGTH_SHORT).show();
                        // Pairing success leads straight into connect(), which uses the device
                        // just stored.
                        connect();
                        break;
                }
            }

            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // Once the adapter reports on, the bonded devices are listed and
                // BLUE_CARD_SEARCH_OK is posted without a discovery scan.
                if(bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON){
                    //已经打开蓝牙
                    getBoundBlueDevices();
                }else {
                    //蓝牙未开启
                    int state = bluetoothAdapter.getState();
                }
            }
        }
    };

    /**
     * Looks for an address first on the current device, then in the saved "device_adress"
     * preference; the task starts only if one is non-empty, and the address itself is not passed
     * on. With no device and nothing saved, nothing happens and no event is posted.
     */
    public void connect(){
        String address = "";
        if (bluetoothDevice != null){
            address = bluetoothDevice.getAddress();
        }
        if (StringUtil.isEmpty(address)){
            address = SpUtil.getShareData("device_adress");
        }
        if (StringUtils.isNotEmpty(address)){
            new BlueAsyncTask().execute();
        }
    }


    public void connect(BluetoothDevice blueDevice){
        this.bluetoothDevice = blueDevice;
        connect();
    }

    class BlueAsyncTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... arg0) {
            return true;
        }

        @Override
        protected void onPostExecute(Boolean isConnect) {

            // As doInBackground returns true, this takes the success branch, posts both connection
            // events and saves the device address for the next connect().
            if(!isConnect){
                EventBus.getDefault().post(new EventCenter<>(EventCode.IC_CARD_CONNECT_FAILE));
            }else {
                EventBus.getDefault().post(new EventCenter<>(EventCode.IC_CARD_CONNECT_SUCCESS));
                EventBus.getDefault().post(new EventCenter<>(EventCode.BLUETOOTH_SUCCESS));
                // 仅用已保存的地址连接时没有设备对象
                if (bluetoothDevice != null) {
                    // Saving the address lets a later connect() start the task even when no device
                    // object is set.
                    SpUtil.putShareData("device_adress",bluetoothDevice.getAddress());
                }
            }
        }

        @Override
        protected void onPreExecute() {

        }


    }

    public void openBluetooth(Activity context) {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // The system asks the user to enable Bluetooth, and the activity gets the answer in
        // onActivityResult with request code 1.
        context.startActivityForResult(intent, 1);
    }

    public void closeBluetooth() {
        // Turns the adapter off directly, without the user prompt that openBluetooth uses.
        bluetoothAdapter.disable();
    }

    public boolean isOpen() {
        return bluetoothAdapter.isEnabled();

    }

    /**
     * 查看配对设备
     */
    public void getBoundBlueDevices() {
        // Both lists are cleared, then each bonded device goes into the list returned by
        // getUnBondDevicesDates; bondDevices stays empty here.
        bondDevices.clear();
        unbondDevices.clear();
        Set<BluetoothDevice> bDevices = bluetoothAdapter.getBondedDevices();
        for (BluetoothDevice bo : bDevices) {
            addUnbondDevices(bo);
        }
        EventBus.getDefault().post(new EventCenter<>(EventCode.BLUE_CARD_SEARCH_OK));
    }

    public void searchBlueDevices() {
        bondDevices.clear();
        unbondDevices.clear();
        // Results arrive through the receiver as ACTION_FOUND, and the end as
        // ACTION_DISCOVERY_FINISHED; clearing first leaves only this scan's devices listed.
        bluetoothAdapter.startDiscovery();
    }

    public void addUnbondDevices(BluetoothDevice device) {
        if (!unbondDevices.contains(device)) {
            unbondDevices.add(device);
        }
    }

    public void addBandDevices(BluetoothDevice device) {
        if (!bondDevices.contains(device)) {
            bondDevices.add(device);
        }
    }

    public void unRegister() {
        // Must be called before the context goes away; a second call throws
        // IllegalArgumentException from the platform.
        context.unregisterReceiver(receiver);
    }

    /**
     * Returns whether a usable link exists. When not connected it opens a socket to
     * bluetoothDevice. When connected it writes a short probe, and if that throws it reconnects
     * only if the last reconnect was more than 300000 ms (five minutes) ago. For example, with
     * retime 0 the first failed probe reconnects, while a second failure 60000 ms later returns
     * false.
     */
    public boolean connectDevice() {
        if (!isConnection) {
            try {
                if (bluetoothAdapter.isDiscovering()) {
                    // Discovery is cancelled before connecting because an ongoing scan slows the
                    // socket connection.
                    bluetoothAdapter.cancelDiscovery();
                }
                // A null bluetoothDevice throws here and ends in the catch, which returns false.
                bluetoothSocket = this.bluetoothDevice.createRfcommSocketToServiceRecord(uuid);
                // Blocks until the link is up or an IOException is thrown.
                bluetoothSocket.connect();
                bluetoothDevice = bluetoothSocket.getRemoteDevice();
                outputStream = bluetoothSocket.getOutputStream();
                // The flag follows the socket's own state, so a later call takes the probe branch
                // only if the socket reported connected.
                isConnection = bluetoothSocket.isConnected();
                if (bluetoothAdapter.isDiscovering()) {
                    System.out.println("关闭适配器！");

                    bluetoothAdapter.cancelDiscovery();
                }
                return true;
            } catch (Exception e) {
                // On failure the static socket is closed, and isConnection stays false.
                if (bluetoothSocket != null) {
                    try {
                        bluetoothSocket.close();
                    } catch (IOException ignored) {
                    }
                }
                return false;
            }
        } else {
            try {
                byte[] ss = "\t\b".getBytes();
                // Any write error is treated as a lost link.
                bluetoothSocket.getOutputStream().write(ss);
            } catch (Exception e) {


                long time = System.currentTimeMillis();
                if(time - retime <= 300000){
                    return false;
                }else {
                    retime = time;
                    // disconnect and the flag reset send the recursive call into the opening
                    // branch, so at most one reconnect runs per call.
                    disconnect();
                    isConnection = false;
                    return connectDevice();
                }
            }
            return true;
        }
    }

    /**
     * 断开通讯设备连接
     */
    public void disconnect() {
        // Closes the socket before the stream; if closing the socket throws, the stream stays open
        // and isConnection keeps its value.
        System.out.println("断开蓝牙设备连接");
        try {
            if (bluetoothSocket != null) {
                bluetoothSocket.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
            isConnection = false;
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

}
