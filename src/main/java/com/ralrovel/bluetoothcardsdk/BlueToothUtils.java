/*
 * Drives one BLE card reader from an Activity. connectBluetooth finds the device, either by a
 * remembered MAC or by scanning advertisements for the encoded card number, then binds
 * BluetoothSDKService and registers a receiver for its GATT broadcasts. Once services are
 * discovered, a handshake frame is written. After that, the public command methods build a frame
 * with BlueToolsPojo and send it in 20-byte writes through displayGattServices. Each operation
 * arms a one-shot Timer whose expiry is posted through the handler to tear the link down, and any
 * result passed to sendSuccessMessage or sendFailMessage cancels that timer before reaching the
 * BlueToothInterface callback.
 */
package com.ralrovel.bluetoothcardsdk;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class BlueToothUtils {
    private String VersionCode = "BuleMergeSDK_V1.0";
    // 操作结果回调对象
    private BlueToothInterface blueToothInterface;
    /**
     * Used to reach the Bluetooth system service, bind the service, register the receiver and run
     * scan results on its UI thread; setBlueToothLister must set it before connectBluetooth runs.
     */
    private Activity activity;
    // 扫描时间
    private static final long SCAN_PERIOD = 20 * 1000;
    // 蓝牙操作超时计时
    private Timer readtimer = new Timer();
    /**
     * Created anew for each scan; it holds the 20-second scan deadline so that a matching
     * advertisement can cancel it with removeCallbacks.
     */
    private Handler mHandler;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Devices seen during scanning, each kept once; only its emptiness is read, to choose between
     * the two scan-deadline messages, and it is cleared on the teardown paths.
     */
    private ArrayList<BluetoothDevice> mLeDevices = new ArrayList<BluetoothDevice>();
    /**
     * Remembered MAC: connectBluetooth only takes its argument when this is empty, and a scan
     * match overwrites it, so an earlier address keeps being used until clearDeviceAddress runs.
     */
    public String mDeviceAddress = "";
    /**
     * Non-null only between onServiceConnected and teardown; initBlueView treats non-null as
     * already connected, and every command checks it before writing.
     */
    private BluetoothSDKService mBluetoothService;
    /**
     * Set when the target is known, by a scan match or a stored address; the scan deadline reads
     * it to tell "devices seen but none matched" apart, and sendFailMessage resets it.
     */
    private boolean mCheckStatue = false;
    /**
     * True from connectBluetooth until services are discovered; while true, a GATT disconnect
     * triggers a rebind instead of a failure callback.
     */
    private boolean mConnectStatue = true;
    // 表计号
    private String device_no = "";
    /**
     * Result of encode2 on device_no; each scan result's eight advertised bytes, hex-encoded, are
     * compared against it.
     */
    private String phone_deviceno = "";
    /**
     * 设置回调对象和活动
     */
    public void setBlueToothLister(BlueToothInterface obj, Activity context){
        blueToothInterface = obj;
        activity = context;
    }
    /**
     * 判断当前手机是否支持ble蓝牙
     */
    public static boolean isBluetoothAvailable(Context context) {
        // 首先判断当前手机是否支持蓝牙

        boolean flag = context.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_BLUETOOTH_LE);

        // Only reports whether the phone declares the BLE feature; it does not check that an
        // adapter exists or is switched on.
        return flag;
    }
    /**
     * 连接蓝牙
     *
     * @param deviceno     表计号
     * @param deviceaddress 蓝牙地址
     */
    public void connectBluetooth(String deviceno, String deviceaddress) {
        // Cancels any earlier operation's timer before arming a 30-second connection timeout,
        // which posts what=1 and leads to teardown and a timeout failure unless a callback cancels
        // it first.
        closeTimeTask();
        readtimer = new Timer();
        readtimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // 蓝牙连接超时
                checkThread(1);

            }
        }, 30000);
        if (mDeviceAddress.equals("")) {
            mDeviceAddress = deviceaddress;
        }
        mConnectStatue = true;
        // device_no, from patchHexString with 16, is the address bytes of every later command
        // frame; phone_deviceno is its advertised form, used only for scan matching.
        device_no = BlueTools.patchHexString(deviceno,16);
        phone_deviceno = BlueTools.encode2(device_no);
        initBlueView();
    }
    /**
     * 获取连接蓝牙MAC
     */
    public String getDeviceAddress() {
        return mDeviceAddress;
    }

    /**
     * 清空蓝牙MAC
     */
    public void clearDeviceAddress() {
        // After clearing, the next connectBluetooth uses its address argument, and if that is
        // empty too, it scans.
        mDeviceAddress = "";
    }
    /**
     * 初始化蓝牙
     */
    @SuppressWarnings("deprecation")
    private void initBlueView() {
        // 检查本地蓝牙
        if (mBluetoothService == null) {
            // Local setup runs only when no service is bound; otherwise the caller gets
            // onSuccess(1, ...) for the existing connection.
            final BluetoothManager mBluetoothManager = (BluetoothManager) activity
                    .getSystemService(Context.BLUETOOTH_SERVICE);
            mBluetoothAdapter = mBluetoothManager.getAdapter();
            // getAdapter returns null when the phone has no Bluetooth adapter; this reports fail
            // type 0 and stops.
            if (mBluetoothAdapter == null) {
                sendFailMessage(0, "请打开手机蓝牙功能！");
                return;
            }
            // 蓝牙没有打开
            if (!mBluetoothAdapter.isEnabled()) {
                // enable() only requests the switch; the 3-second sleep blocks the calling thread
                // to give it time, and if isEnabled is still false afterwards the else branch
                // below reports failure.
                mBluetoothAdapter.enable();
                // 延时搜索，等打开蓝牙操作生效
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (mBluetoothAdapter.isEnabled()) {
                // With no known MAC the card is found by scanning; with one, the service is bound
                // straight away and mCheckStatue marks the target as found.
                if (mDeviceAddress.equals("")) {
                    scanLeDevice(true);
                } else {
                    mCheckStatue = true;
                    // 连接蓝牙
                    Intent gattServiceIntent = new Intent(activity,
                            BluetoothSDKService.class);
                    // Binding and receiver registration happen together here and in the scan
                    // callback, so disconnect can undo both.
                    activity.bindService(gattServiceIntent, mServiceConnection,
                            Context.BIND_AUTO_CREATE);
                    // 注册接收蓝牙广播
                    activity.registerReceiver(mGattUpdateReceiver,
                            BlueTools.makeGattUpdateIntentFilter());
                }

            } else {
                scanLeDevice(false);
            }
        } else {
            sendSuccessMessage(1, "蓝牙已经连接！");
        }
    }

    /**
     * enable=true arms a SCAN_PERIOD (20 s) deadline and starts a legacy LE scan; enable=false
     * stops any scan and reports the Bluetooth-off failure.
     */
    private void scanLeDevice(final boolean enable) {
        if (enable) {
            // The no-argument Handler binds to the calling thread's Looper, so scanning must start
            // on a thread that has one.
            mHandler = new Handler();
            mRunnable = new Runnable() {

                @Override
                public void run() {
                    System.out
                            .println("***************连接蓝牙数：*************"
                                    + mBluetoothAdapter.getBondedDevices()
                                    .size());
                    // At the deadline the scan stops. Example: if two other devices were seen but
                    // none matched, mLeDevices holds 2 entries and mCheckStatue is false, so the
                    // "check card number / restart Bluetooth" message is sent; if nothing was
                    // seen, "no card scanned" is sent instead.
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    if (mLeDevices.size() > 0) {
                        if (!mCheckStatue) {
                            sendFailMessage(1, "请检查：\n1.请核实蓝牙卡卡号输入是否正确\n"
                                    + "2.如仍不能连接，请重启手机蓝牙功能！");
                        }
                    } else {
                        sendFailMessage(1, "未扫描到蓝牙卡");
                    }

                }
            };
            System.out.println("***************开始扫描*************");
            mHandler.postDelayed(mRunnable, SCAN_PERIOD);

            mBluetoothAdapter.startLeScan(mLeScanCallback);
        } else {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            sendFailMessage(0, "请打开手机蓝牙功能！");
        }
    }
    private Runnable mRunnable = null;
    /**
     * Each result is handed to the Activity's UI thread, so mLeDevices, mRunnable and the connect
     * steps below are touched there.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi,
                             final byte[] scanRecord) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    System.out.println("***************蓝牙地址开始*************"
                            + device.getName() + "**" + device.getAddress());
                    // Bytes 21 through 28 of the raw advertisement, eight bytes, are copied out;
                    // their hex string is what gets compared with phone_deviceno.
                    byte[] serviceUUID = scanRecord;
                    byte[] data = new byte[8];
                    for (int i = 21; i < 21 + 8; i++) {
                        data[i - 21] = serviceUUID[i];
                    }
                    if (!mLeDevices.contains(device)) {
                        mLeDevices.add(device);
                    }

                    // A match cancels the deadline, stops scanning and nulls mRunnable, so neither
                    // deadline message is sent; it then records the MAC and binds exactly as
                    // initBlueView does for a known address.
                    if (BlueTools.bytesToHexString(data).equals(
                            phone_deviceno)) {
                        mCheckStatue = true;
                        mHandler.removeCallbacks(mRunnable);
                        mBluetoothAdapter.stopLeScan(mLeScanCallback);
                        mRunnable = null;
                        mDeviceAddress = device.getAddress();
                        // 连接蓝牙
                        Intent gattServiceIntent = new Intent(activity,
                                BluetoothSDKService.class);
                        activity.bindService(gattServiceIntent,
                                mServiceConnection, Context.BIND_AUTO_CREATE);
                        // 注册接收蓝牙广播
                        activity.registerReceiver(mGattUpdateReceiver,
                                BlueTools.makeGattUpdateIntentFilter());
                    }
                }
            });
        }
    };
    /**
     * 连接蓝牙服务服务
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName,
                                       IBinder service) {
            // The binder is cast to BluetoothSDKService.LocalBinder. initialize and then connect
            // to mDeviceAddress must both succeed; either failing tears down and reports fail type
            // 0. Connection progress then arrives as broadcasts to mGattUpdateReceiver.
            mBluetoothService = ((BluetoothSDKService.LocalBinder) service)
                    .getService();
            if (!mBluetoothService.initialize()) {
                disconnect();
                sendFailMessage(0, "初始化蓝牙功能失败！");
            } else {
                // 连接蓝牙
                if (!mBluetoothService.connect(mDeviceAddress)) {
                    disconnect();
                    sendFailMessage(0, "初始化蓝牙功能失败！");
                }
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Android calls this when the service connection is lost; clearing the field makes
            // initBlueView and the commands treat the link as absent.
            mBluetoothService = null;
        }
    };
    /**
     * 监听蓝牙返回指令
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Dispatches on action strings broadcast by the bound service. Each DATA_AVAILABLE
            // payload is logged and passed on as onSuccess(0, data), which also cancels the
            // command timer. Any exception in any branch ends in the catch below, which clears
            // devices, tears down and reports failure.
            final String action = intent.getAction();
            try {
                // A connection alone sends nothing; the handshake waits for
                // ACTION_GATT_SERVICES_DISCOVERED.
                if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                    // 连接成功，等待服务发现
                } else if ("com.example.bluetooth.le.ACTION_GATT_NO_SERVICES"
                        .equals(action)) {
                    // 蓝牙异常断开重连
                    if (mBluetoothService != null) {
                        // Disconnects and unbinds the current service, then a fresh bind restarts
                        // the connect in onServiceConnected; this branch retries whatever
                        // mConnectStatue holds, and the receiver stays registered.
                        mBluetoothService.disconnect();
                        mBluetoothService = null;
                        activity.unbindService(mServiceConnection);
                    }
                    Intent gattServiceIntent = new Intent(activity,
                            BluetoothSDKService.class);
                    activity.bindService(gattServiceIntent, mServiceConnection,
                            Context.BIND_AUTO_CREATE);
                } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED"
                        .equals(action)) {
                    // Before services are discovered a drop is retried by rebinding; after
                    // discovery mConnectStatue is false, and a drop ends the session with a
                    // failure callback.
                    if (mConnectStatue) {
                        // 蓝牙异常断开重连
                        System.out
                                .println("***************蓝牙异常断开，正在重新连接*************");
                        if (mBluetoothService != null) {
                            mBluetoothService.disconnect();
                            mBluetoothService = null;
                            activity.unbindService(mServiceConnection);
                        }
                        Intent gattServiceIntent = new Intent(activity,
                                BluetoothSDKService.class);
                        activity.bindService(gattServiceIntent,
                                mServiceConnection, Context.BIND_AUTO_CREATE);
                    } else {
                        mLeDevices.clear();// 清除设备
                        // 断开蓝牙
                        disconnect();
                        sendFailMessage(0, "蓝牙连接已经断开，请重新连接！");
                    }
                } else if ("com.example.bluetooth.le.ACTION_GATT_GETDATA_ERROR"
                        .equals(action)) {
                    // A data error reported by the service ends the session the same way as a drop
                    // after the handshake.
                    mLeDevices.clear();// 清除设备
                    // 断开蓝牙
                    disconnect();
                    sendFailMessage(0, "接收蓝牙数据异常！");
                } else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED"
                        .equals(action)) {
                    // 发现蓝牙服务，进行握手
                    mConnectStatue = false;
                    // Clearing mConnectStatue first means later disconnects are reported rather
                    // than retried; the handshake is the only send made with notifications
                    // enabled.
                    if (mBluetoothService != null) {
                        // 握手
                        handShakeData();
                    }

                } else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE"
                        .equals(action)) {
                    // 处理硬件返回数据
                    String recData = intent
                            .getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
                    // 打印log
                    BlueLogUtil.i("蓝牙返回数据" + recData);
                    // 返回数据
                    sendSuccessMessage(0, recData);
                }
            } catch (Exception e) {
                mLeDevices.clear();// 清除设备
                // 断开蓝牙
                disconnect();
                sendFailMessage(0, "获取蓝牙卡数据异常！");
            }
        }
    };
    /**
     * 设置蓝牙通知并分包发送数据
     */
    private void displayGattServices(boolean enableNotification, byte[] sendBuf) {
        // Writes one frame on the caller's thread, which the sleeps below block: it optionally
        // enables notifications on UUID_RESERVE, then writes UUID_SEND in chunks of at most 20
        // bytes without response.
        byte[] commandBuffer = sendBuf;
        int length = commandBuffer.length;
        BluetoothGattService service = mBluetoothService.getGattServices();
        // The failure callback here also cancels the command timer the caller just armed.
        if (service == null) {
            sendFailMessage(0, "没有发现蓝牙服务！");
            return;
        }

        // 设置蓝牙监听
        BluetoothGattCharacteristic characteristic;
        // 开始监听
        if (enableNotification) {
            // 监听
            characteristic = service
                    .getCharacteristic(BlueTools.UUID_RESERVE);
            // The 300 ms before and 500 ms after enabling notification add 800 ms before the first
            // data write.
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mBluetoothService.setCharacteristicNotification(characteristic,
                    true);
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // 发送数据
        characteristic = service
                .getCharacteristic(BlueTools.UUID_SEND);
        // 分包发送
        int packageCount = (length - 1) / 20;
        byte[] temp;
        // packageCount is the index of the last chunk. Example: 45 bytes gives 44/20 = 2, so
        // chunks [0,20), [20,40) and a final 5 bytes from 40; 20 bytes gives 0 and the buffer is
        // sent whole; an empty buffer also gives 0, because Java truncates -1/20 to 0, so it is
        // written once.
        for (int i = 0; i <= packageCount; i++) {
            if (packageCount == 0) {
                temp = commandBuffer;
            } else if (i == packageCount) {
                temp = BlueTools.subBytes(commandBuffer, i * 20, length
                        - i * 20);
            } else {
                temp = BlueTools.subBytes(commandBuffer, i * 20, 20);
            }
            // Every chunk reuses the same characteristic object: its write type and value are set
            // again, it is written, and the 50 ms sleep spaces the writes before the next
            // setValue.
            characteristic
                    .setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            characteristic.setValue(temp);
            mBluetoothService.writeCharacteristic(characteristic);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 处理蓝牙线程
     */
    private Handler handler = new Handler() {
        // Created when BlueToothUtils is constructed, so messages are handled on that thread's
        // Looper rather than on the Timer thread that posts them.
        @Override
        public void handleMessage(android.os.Message msg) {
            // Instrumentation hooks bracket the handling. The what codes come from checkThread: 1
            // for connection or command timeouts, 2 for queryNetwork's timeout. Both clear
            // devices, tear down and report type 0, differing only in the message.
            AsynchronousInstrumentation.handlerMessageBegin(this, msg);
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // 超时接口
                    mLeDevices.clear();// 清除设备
                    // 断开蓝牙
                    disconnect();
                    sendFailMessage(0, "蓝牙连接超时，请重新操作！");
                    break;
                case 2:
                    // 查询入网超时接口
                    mLeDevices.clear();// 清除设备
                    // 断开蓝牙
                    disconnect();
                    sendFailMessage(0, "等待时间过长，请点击“立即插表”后重试！");
                    break;
                default:
                    break;
            }
            AsynchronousInstrumentation.handlerMessageEnd();

        };
    };
    /**
     * 线程回调
     */
    private void checkThread(int cmdType) {
        // Called from Timer threads; it wraps the code in a Message and posts it, so teardown runs
        // on the handler's thread. The instrumentation's sendMessage is used when handler is a
        // Handler.
        Message msg = new Message();
        msg.what = cmdType;
        if (handler instanceof Handler) {
            AsynchronousInstrumentation.sendMessage(handler, msg);
        } else {
            handler.sendMessage(msg);
        }
    }
    /**
     * 断开蓝牙连接
     */
    public void disconnect() {
        // While a service is held everything is torn down. The receiver is unregistered
        // first, then the service is unbound and its GATT connection closed.
        if (mBluetoothService != null) {
            activity.unregisterReceiver(mGattUpdateReceiver);
            activity.unbindService(mServiceConnection);
            mBluetoothService.disconnect();
            mBluetoothService = null;
            System.gc();
        } else if (activity != null) {
            // With no bound service, the receiver and binding may or may not exist, for example
            // when the connection timeout fires during scanning. Android throws
            // IllegalArgumentException for an unregistered receiver or an unknown connection, and
            // it is caught here.
            try {
                activity.unregisterReceiver(mGattUpdateReceiver);
                activity.unbindService(mServiceConnection);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 关闭timer
     */
    private void closeTimeTask() {
        // Cancels and drops the current timeout; each command creates a fresh Timer because a
        // cancelled Timer cannot be scheduled again.
        if (readtimer != null) {
            readtimer.cancel();
            readtimer = null;
        }
    }
    /**
     * 握手
     */
    private void handShakeData() {
        // The handshake frame has type 0x11, the card number as address and encode1 of it as
        // payload; it is the only send with enableNotification true.
        BlueToolsPojo pojo = new BlueToolsPojo();
        pojo.setDatatype((byte) 0x11);
        pojo.setDataaddress(BlueTools.hexStringToByte(device_no));
        pojo.setData(BlueTools.encode1(device_no));
        byte[] sendBuf = pojo.getStringData();
        if (mBluetoothService != null) {
            displayGattServices(true, sendBuf);
        } else {
            sendFailMessage(0, "请先连接蓝牙！");
        }
    }
    /**
     * 读卡表数据
     */
    public void readDeviceData() {
        // Each command follows one pattern: re-arm a 20-second timeout (what=1), build a
        // BlueToolsPojo with a type byte and the card number as address, then send.
        // Byte.parseByte("01") parses decimal and gives 1. The reply arrives later as onSuccess(0,
        // data) through the receiver.
        closeTimeTask();
        readtimer = new Timer();
        readtimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // 蓝牙连接超时
                checkThread(1);

            }
        }, 20000);
        BlueToolsPojo pojo = new BlueToolsPojo();
        pojo.setDatatype(Byte.parseByte("01"));
        pojo.setDataaddress(BlueTools.hexStringToByte(device_no));
        byte[] sendBuf = pojo.getStringData();
        if (mBluetoothService != null) {
            displayGattServices(false, sendBuf);
        } else {
            // With no bound service, the failure callback runs at once and, through closeTimeTask,
            // cancels the timer just armed.
            sendFailMessage(0, "请先连接蓝牙！");
        }
    }
    /**
     * 读取密文数据
     */
    public void readCiphertextData() {
        closeTimeTask();
        readtimer = new Timer();
        readtimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // 蓝牙连接超时
                checkThread(1);

            }
        }, 20000);
        BlueToolsPojo pojo = new BlueToolsPojo();
        // Type 3 with no payload.
        pojo.setDatatype(Byte.parseByte("03"));
        pojo.setDataaddress(BlueTools.hexStringToByte(device_no));
        byte[] sendBuf = pojo.getStringData();
        if (mBluetoothService != null) {
            displayGattServices(false, sendBuf);
        } else {
            sendFailMessage(0, "请先连接蓝牙！");
        }
    }
    /**
     * 查询入网情况
     */
    public void queryNetwork() {
        // Uses a 30-second window and what=2, so its expiry shows the "waiting too long" message
        // instead of the generic timeout. The payload is the single byte 0x10.
        closeTimeTask();
        readtimer = new Timer();
        readtimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // 蓝牙连接超时
                checkThread(2);

            }
        }, 30000);
        BlueToolsPojo pojo = new BlueToolsPojo();
        pojo.setDatatype(Byte.parseByte("05"));
        pojo.setDataaddress(BlueTools.hexStringToByte(device_no));
        pojo.setData(new byte[]{0x10});
        byte[] sendBuf = pojo.getStringData();
        if (mBluetoothService != null) {
            displayGattServices(false, sendBuf);
        } else {
            sendFailMessage(0, "请先连接蓝牙！");
        }
    }
    /**
     * 写卡数据
     */
    public void writeCardData_Card(String ciphertext) {
        closeTimeTask();
        readtimer = new Timer();
        readtimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // 蓝牙连接超时
                checkThread(1);

            }
        }, 20000);
        BlueToolsPojo pojo = new BlueToolsPojo();
        pojo.setDatatype(Byte.parseByte("07"));
        pojo.setDataaddress(BlueTools.hexStringToByte(device_no));
        // The ciphertext string, converted by StringToByte, becomes the payload of a type 7 frame.
        pojo.setData(BlueTools.StringToByte(ciphertext));
        byte[] sendBuf = pojo.getStringData();
        if (mBluetoothService != null) {
            displayGattServices(false, sendBuf);
        } else {
            sendFailMessage(0, "请先连接蓝牙！");
        }
    }
    /**
     * 读取特征值
     */
    public void readFeatureData() {
        closeTimeTask();
        readtimer = new Timer();
        readtimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // 蓝牙连接超时
                checkThread(1);

            }
        }, 20000);
        BlueToolsPojo pojo = new BlueToolsPojo();
        // "09" parses as decimal 9, the same value as 0x09, because every digit string used here
        // is below 10.
        pojo.setDatatype(Byte.parseByte("09"));
        pojo.setDataaddress(BlueTools.hexStringToByte(device_no));
        byte[] sendBuf = pojo.getStringData();
        if (mBluetoothService != null) {
            displayGattServices(false, sendBuf);
        } else {
            sendFailMessage(0, "请先连接蓝牙！");
        }
    }
    /**
     * 获取秘钥数据
     */
    public void getKeyData() {
        closeTimeTask();
        readtimer = new Timer();
        readtimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // 蓝牙连接超时
                checkThread(1);

            }
        }, 20000);
        BlueToolsPojo pojo = new BlueToolsPojo();
        // Type 0x13 with no payload.
        pojo.setDatatype((byte) 0x13);
        pojo.setDataaddress(BlueTools.hexStringToByte(device_no));
        byte[] sendBuf = pojo.getStringData();
        if (mBluetoothService != null) {
            displayGattServices(false, sendBuf);
        } else {
            sendFailMessage(0, "请先连接蓝牙！");
        }
    }
    /**
     * 写入秘钥
     */
    public void writeKeyData(byte dataType, String keyData) {
        closeTimeTask();
        readtimer = new Timer();
        readtimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // 蓝牙连接超时
                checkThread(1);

            }
        }, 20000);
        BlueToolsPojo pojo = new BlueToolsPojo();
        // The caller chooses the frame type, and keyData, converted by StringToByte, becomes the
        // payload.
        pojo.setDatatype(dataType);
        pojo.setDataaddress(BlueTools.hexStringToByte(device_no));
        pojo.setData(BlueTools.StringToByte(keyData));
        byte[] sendBuf = pojo.getStringData();
        if (mBluetoothService != null) {
            displayGattServices(false, sendBuf);
        } else {
            sendFailMessage(0, "请先连接蓝牙！");
        }
    }
    /**
     * 发送卡转发数据
     */
    public void sendCardTransf(byte Head) {
        closeTimeTask();
        readtimer = new Timer();
        readtimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // 蓝牙连接超时
                checkThread(1);

            }
        }, 20000);
        BlueToolsPojo pojo = new BlueToolsPojo();
        pojo.setDatatype((byte) 0x19);
        pojo.setDataaddress(BlueTools.hexStringToByte(device_no));
        // A single caller-supplied byte is the payload of a type 0x19 frame.
        pojo.setData(new byte[]{Head});
        byte[] sendBuf = pojo.getStringData();
        if (mBluetoothService != null) {
            displayGattServices(false, sendBuf);
        } else {
            sendFailMessage(0, "请先连接蓝牙！");
        }
    }
    /**
     * 读取卡版本
     */
    public void readCardVersionData() {
        closeTimeTask();
        readtimer = new Timer();
        readtimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // 蓝牙连接超时
                checkThread(1);

            }
        }, 20000);
        BlueToolsPojo pojo = new BlueToolsPojo();
        // 0x97 is 151, above Byte.MAX_VALUE, so the cast stores -105 with the same bit pattern
        // 0x97.
        pojo.setDatatype((byte) 0x97);
        pojo.setDataaddress(BlueTools.hexStringToByte(device_no));
        byte[] sendBuf = pojo.getStringData();
        if (mBluetoothService != null) {
            displayGattServices(false, sendBuf);
        } else {
            sendFailMessage(0, "请先连接蓝牙！");
        }
    }
    /**
     * 产生卡密文
     */
    public void productCardCiphertext(String sendTran) {
        // 发送数据
        closeTimeTask();
        readtimer = new Timer();
        readtimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // 蓝牙连接超时
                checkThread(1);
            }
        }, 20000);
        BlueToolsPojo pojo = new BlueToolsPojo();
        // Type 0x23, with the payload converted from sendTran by StringToByte.
        pojo.setDatatype((byte) 0x23);
        pojo.setDataaddress(BlueTools.hexStringToByte(device_no));
        pojo.setData(BlueTools.StringToByte(sendTran));
        byte[] sendBuf = pojo.getStringData();
        if (mBluetoothService != null) {
            displayGattServices(false, sendBuf);
        } else {
            sendFailMessage(0, "请先连接蓝牙！");
        }
    }
    /**
     * 返回异常操作回调
     */
    public void sendFailMessage(final int type, final String msg) {
        // Without a registered callback nothing happens, not even timer cancellation. Otherwise
        // mCheckStatue is reset, so a later scan starts as "not found", and the timer is cancelled
        // before onFail, so no timeout follows a reported failure.
        if(blueToothInterface != null){
            mCheckStatue = false;
            closeTimeTask();
            blueToothInterface.onFail(type, msg);
        }
    }
    /**
     * 返回正常回调
     */
    public void sendSuccessMessage(final int type, final String msg) {
        // Every success, including each data broadcast, cancels the pending timeout before
        // onSuccess, so the first reply ends the command's timeout window.
        if(blueToothInterface != null){
            closeTimeTask();
            blueToothInterface.onSuccess(type, msg);
        }
    }

    public String getVersionCode() {
        return VersionCode;
    }
}
