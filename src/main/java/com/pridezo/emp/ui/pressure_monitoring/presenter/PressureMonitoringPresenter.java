/*
 * Runs a Bluetooth LE session with a handset gauge and reports its readings and results to the
 * server. scanLeDevice collects nearby devices for five seconds, and connectLeDevice opens a GATT
 * link. The GATT callback finds a receive and a transmit characteristic and turns on
 * notifications. Each notification is a framed packet: bytes 0 to 2 are a header, bytes 4 to 11 a
 * device address, and a JSON body starts at byte 12. Every packet is offered to each parser in
 * turn, and most are acknowledged on the transmit characteristic. A firmware upgrade runs as a
 * version check, a download, then 115-byte packages sent one at a time, each released by the
 * device's acknowledgement and watched by a 60-second timeout thread; results are submitted
 * through HttpRequestHelper.
 */
package com.pridezo.emp.ui.pressure_monitoring.presenter;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson2.JSON;
import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdEquipmentCheckPo;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.bean.BleDeviceUpgradeBean;
import com.pridezo.emp.bean.BleDisplaceBean;
import com.pridezo.emp.bean.BleLeakHuntingBean;
import com.pridezo.emp.bean.BleOperatingPressure;
import com.pridezo.emp.bean.BlePresHoldTestEnd;
import com.pridezo.emp.bean.BlePresHoldTestStart;
import com.pridezo.emp.bean.BleSyncPut;
import com.pridezo.emp.bean.BleSyncResp;
import com.pridezo.emp.bean.BleUpgrade;
import com.pridezo.emp.bean.PressureMonitoringReq;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.enums.BleCurrentMode;
import com.pridezo.emp.enums.PressureType;
import com.pridezo.emp.ui.pressure_monitoring.bean.MasterChoiceItemBean;
import com.pridezo.emp.ui.pressure_monitoring.bean.MasterDataBean;
import com.pridezo.emp.ui.pressure_monitoring.bean.TaskStatusBean;
import com.pridezo.emp.ui.pressure_monitoring.contract.PressureMonitoringContract;
import com.pridezo.emp.utils.BleUtil;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.DeviceUpgrdeUtil;
import com.pridezo.emp.utils.FileUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.TimeDownUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.TLog;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The context must be an Activity, because showToast, closeprogress, the upgrade download and
 * savePressureData all cast it to one.
 */
public class PressureMonitoringPresenter implements PressureMonitoringContract.Presenter {

    /********上下文********/
    private Context context;
    private PressureMonitoringContract.View mView;

    /********蓝牙设备********/
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothLeScanner mBLEScanner;
    private boolean mScanning;//搜索状态
    private ScanCallback mScanCallback;
    /**
     * Holds devices found by the current scan, one per address and only those whose name starts
     * with "handset". It is cleared when each scan starts and handed to the view when the scan
     * ends.
     */
    private List<BluetoothDevice> bluetoothDeviceArrayList;
    private Handler mHandler;
    /**
     * Both characteristics below must be found inside this service, or the connection is dropped
     * after discovery.
     */
    private UUID mServiceUUID = UUID.fromString("0000fe60-0000-1000-8000-00805f9b34fb");//服务的UUID

    /**
     * Receive side: notifications are enabled on this characteristic, and every device packet
     * arrives through it.
     */
    private UUID mCharacteristicUUID = UUID.fromString("0000fe62-0000-1000-8000-00805f9b34fb");
    /**
     * Transmit side: acknowledgements, sync replies, version data and upgrade packages are all
     * written here.
     */
    private UUID mTxUUID = UUID.fromString("0000fe61-0000-1000-8000-00805f9b34fb");

    private BluetoothDevice device;
    /**
     * Milliseconds after which scanLeDevice stops the scan and shows its results.
     */
    private final int SCAN_TIME = 5 * 1000;
    /**
     * Replaced from every GATT callback and set to null by bleDisconnect and closeBluetoothGatt,
     * so each write checks it for null first.
     */
    private BluetoothGatt mBluetoothGatt = null;
    private boolean mConnectionState = false;
    private BluetoothGattCharacteristic rxGattCharacteristic;
    private BluetoothGattCharacteristic txGattCharacteristic;
    /**
     * Upgrade flag and watchdog counter. The counter is reset to 60 on start and on every matching
     * acknowledgement, so the limit applies to the gap between acknowledgements, not to the whole
     * transfer.
     */
    private boolean isUpGrading = false;
    private int upGradTime = 60;

    /***
     * 特征配置描述符，用于开启通知
     */
    private UUID UUID_CHARACTERISTIC_CONFIG_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Once set, a later disconnect no longer shows a toast or resets the view.
     */
    private boolean isBackPressed;
    /**
     * Countdown for the hold test. The 60 s passed here is only a starting value; getTime sets the
     * real length before each start.
     */
    private TimeDownUtil timer;
    /**
     * Taken from bytes 4 to 11 of every packet longer than 7 bytes; it is sent as the device id
     * with submitted results.
     */
    private String mMacAddress;


    /***********固件升级 start 16 ******************/
    private BleDeviceUpgradeBean mBleDeviceUpgradeBean;
    // 传输数据长度
    private final int dataLength = 115;
    /**
     * -1 means no transfer is running. The value is 0 once the file is loaded, and it always names
     * the package that was sent last, which the device's acknowledgement must echo.
     */
    private byte[] fileBytes;
    private int index = -1;
    /**
     * Set when the notification descriptor write is accepted. onServicesDiscovered then ignores
     * any repeat discovery; bleDisconnect clears it so the next connection sets it up again.
     */
    private boolean isWriteDescriptor;//是否是 初始化设置notify


    /**
     * Only builds the adapter, list, handler, timer and scan callback; no scan or connection
     * starts here.
     */
    public PressureMonitoringPresenter(Context context, PressureMonitoringContract.View mView) {
        this.context = context;
        this.mView = mView;
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        bluetoothDeviceArrayList = new ArrayList<BluetoothDevice>();
        mHandler = new Handler();
        //定时器
        timer = new TimeDownUtil(60000, 1000);

        // Shows the remaining milliseconds as mm:ss on every tick.
        timer.setOnTimerProgressListener(new TimeDownUtil.OnTimerProgressListener() {
            @Override
            public void onTimerProgress(long timeLong) {
                String timeStr = DateUtils.longToString(timeLong, DateUtils.mmssPattern);
                mView.setTvTimer("倒计时：" + timeStr);
            }
        });
        timer.setOnTimerFinishListener(new TimeDownUtil.OnTimerFinishListener() {
            @Override
            public void onTimerFinish() {
            }
        });

        // Filters scan results into bluetoothDeviceArrayList; batch results and scan failures only
        // call super.
        mScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                super.onScanResult(callbackType, result);
                BluetoothDevice mDevice = result.getDevice();
                if (mDevice.getAddress() == null) {
                    return;
                }
                // Linear check by address, so the same device seen again during one scan is added
                // only once.
                for (int i = 0; i < bluetoothDeviceArrayList.size(); i++) {
                    if (mDevice.getAddress().equals(bluetoothDeviceArrayList.get(i).getAddress())) {
                        return;
                    }
                }
                String name = mDevice.getName();
                if (!TextUtils.isEmpty(name)) {
                    // Devices without a name, or whose name does not start with "handset", are
                    // dropped.
                    if (name.startsWith("handset")) {
                        bluetoothDeviceArrayList.add(mDevice);
                    }
                }
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                super.onBatchScanResults(results);
            }

            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
            }
        };

    }


    /**
     * isSwitchEquipment only chooses which "nothing found" message is shown; the scan itself is
     * the same.
     */
    @Override
    public void scanLeDevice(final boolean isSwitchEquipment) {
        bluetoothDeviceArrayList.clear();
        mScanning = true;
        if (mBLEScanner == null) {
            mBLEScanner = mBluetoothAdapter.getBluetoothLeScanner();
        }

        mBLEScanner.startScan(mScanCallback);

        //所有蓝牙设备都是5秒后停止扫描。
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScanning = false;
                if (mBluetoothAdapter.isEnabled()) {
                    mBLEScanner.stopScan(mScanCallback);
                }

                // The list is shown only when it is non-empty and the adapter is still on;
                // otherwise the user gets a toast.
                if (bluetoothDeviceArrayList.size() > 0 && mBluetoothAdapter.isEnabled()) {
                    mView.closeprogress();
                    mView.showScanDeviceList(bluetoothDeviceArrayList);
                } else {
                    mView.closeprogress();
                    if (isSwitchEquipment) {
                        mView.toast("没有搜索到其他设备");
                    } else {
                        mView.toast("没有搜索到设备");
                    }
                }
            }
        }, SCAN_TIME);
    }

    @Override
    public void connectLeDevice(String address) {
        TLog.e("连接设备的mac地址_搜索 ：" + address);
        if (mBluetoothAdapter == null || address == null) {
            TLog.e("BluetoothAdapter不能初始化 or 未知 address.");
            return;
        }

        device = mBluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            TLog.e("设备没找到，不能连接");
            return;
        }

        if (mBluetoothGatt != null) {
            bleDisconnect();
        }

        // The four-argument connectGatt with TRANSPORT_LE exists only from API 23, so older
        // releases fall back to the default transport.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mBluetoothGatt = device.connectGatt(context, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            mBluetoothGatt = device.connectGatt(context, false, mGattCallback);
        }
    }

    /**
     * These callbacks run on a Bluetooth binder thread rather than the main thread, which is why
     * the upgrade path posts its UI work through showToast and closeprogress.
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
            // Keeps the field pointing at the live client, since bleDisconnect may have set it to
            // null before this callback fires.
            mBluetoothGatt = gatt;
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                TLog.i("设备连接上");
                mConnectionState = true;
                try {
                    // Blocks the callback thread for 600 ms before service discovery. If discovery
                    // cannot be started, the link is dropped at once.
                    Thread.sleep(600);

                    boolean result = mBluetoothGatt.discoverServices();
                    if (!result) {
                        bleDisconnect();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }


            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // bleDisconnect runs on every disconnect, whether or not the user has left, so the
                // GATT client is always released.
                mConnectionState = false;
                TLog.e("设备连接失败");
                if (!isBackPressed) {
                    mView.toast("设备连接失败");
                    mView.closeprogress();
                    mView.notConnectUiLogic();
                }
                bleDisconnect();
            }

        }

        @Override
        //发现服务回调, BluetoothGatt.discoverServices()调用后
        public void onServicesDiscovered(final BluetoothGatt gatt, int status) {
            TLog.e("发现服务回调 onServicesDiscovered status : " + status);

            // Guards against a second discovery on a link that is already set up; without it, the
            // descriptor would be written again.
            if (isWriteDescriptor) {
                TLog.e("************已经设置了蓝牙notification功能************");
                return;
            }

            if (status != BluetoothGatt.GATT_SUCCESS) {
                TLog.e("发现服务 还没成功 ");
                return;
            }

            mBluetoothGatt = gatt;
            for (BluetoothGattService gattService : gatt.getServices()) {
                if (!mServiceUUID.equals(gattService.getUuid())) {
                    continue;
                }
                List<BluetoothGattCharacteristic> characteristics = gattService.getCharacteristics();
                for (final BluetoothGattCharacteristic gattCharacteristic : characteristics) {
                    if (gattCharacteristic.getUuid().equals(mCharacteristicUUID)) {
                        rxGattCharacteristic = gattCharacteristic;
                    } else if (gattCharacteristic.getUuid().equals(mTxUUID)) {
                        txGattCharacteristic = gattCharacteristic;
                    }
                }
            }

            // Both characteristics are needed: one to receive packets and one to reply. A device
            // missing either is treated as a failed connection.
            if (rxGattCharacteristic != null && txGattCharacteristic != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (setmBluetoothGattNotification(mBluetoothGatt, rxGattCharacteristic, true)) {
                            mView.closeprogress();
                            mView.setDeviceConnection(true);
                            TLog.e("设置 配置 特性 成功");
                        } else {
                            mView.closeprogress();
                            mView.notConnectUiLogic();
                            bleDisconnect();
                            mView.toast("设备连接失败");
                            TLog.e("设置 配置 特性 失败");

                        }
                    }
                }, 200);
            } else {
                mView.closeprogress();
                mView.notConnectUiLogic();
                bleDisconnect();
                mView.toast("设备连接失败");
                TLog.e("发现服务中，没有对应的uuid，无法连接该设备");
            }

        }


        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                TLog.e("onCharacteristicRead:" + characteristic.getValue());
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {

        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            System.out.println("--------write success----- status:" + status);
        }


        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            TLog.e("onDescriptorWrite");
        }

        // Last packet handled. A byte-for-byte identical packet that arrives next is dropped, so a
        // repeated send is not acknowledged or shown twice.
        private byte[] lastDesData;

        // 设备返回的包，属于哪种设备(压力、堵漏), APP要做自己的回复包。注：通信过的数据不处理。
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

            try {
                // 1 解析数据
                byte[] desData = characteristic.getValue();
                byte[] subByte = null;
                // Packets of 12 bytes or less have no body, so subByte stays null.
                if (desData.length > 11) {
                    subByte = BleUtil.subByte(desData, 12, desData.length - 12);
                }

                // Needs at least 12 bytes for the 8-byte address at offset 4; the latest value is
                // kept for server submissions.
                if (desData.length > 7) {
                    mMacAddress = BleUtil.byteArrayToStr(BleUtil.subByte(desData, 4, 8));
                    TLog.e("连接设备的mac地址_设备 : " + mMacAddress);
                }

                // 处理数据
                String dateStr = BleUtil.byteArrayToStr(subByte);

                // The duplicate check comes after the MAC update but before any parsing or reply.
                if (lastDesData != null && Arrays.equals(lastDesData, desData)) {
                    String msg = "[重复数据，不执行]\n" + BleUtil.bytesToHexString(desData);
                    TLog.e(msg);
                    debugToast(msg);
                    return;
                }
                lastDesData = desData;

                String msg = DateUtil.getCurrentTime(DateUtil.ymdhmss) + "\n\n 蓝牙端传来的数据: " + BleUtil.bytesToHexString(desData) + "\n\n 解析后的数据===: " + dateStr;
                TLog.e(msg);
                debugToast(msg);

                // A sync packet whose stat is "request" gets a full sync reply (isOk false)
                // carrying the phone's time. A sync object with a null stat throws here and ends
                // in the catch below.
                BleSyncResp syncResp = JSON.parseObject(dateStr, BleSyncResp.class);
                if (syncResp != null && syncResp.getSync_req() != null && syncResp.getSync_req().getStat().equals("request")) {
                    writeTransmitData(desData, false);
                }

                //启动保压检测 开始
                BlePresHoldTestStart startEntity = JsonUtils.object(dateStr, BlePresHoldTestStart.class);
                // Hold-test start: the view decides whether to count down. If it does, the timer
                // runs for the mode's length from getTime; if not, the timer is hidden and
                // cancelled. The packet is then acknowledged and the view switches to hold mode
                // with the battery level.
                if (startEntity != null) {
                    BlePresHoldTestStart.PresHoldStartTestBean bean = startEntity.getPres_hold_test_start();
                    if (bean != null) {
                        if (timer != null) {
                            if (mView.setStartView(bean)) {
                                // 启动倒计时
                                long time = getTime(bean);
                                timer.setMillisInFuture(time);
                                mView.setTvTimerVisibility(View.VISIBLE);
                                timer.start();
                            } else {
                                mView.setTvTimerVisibility(View.GONE);
                                timer.cancel();
                            }
                        }
                        writeTransmitData(desData, true);
                        mView.setCurrentMode(BleCurrentMode.BAOYA.code);
                        mView.setWarningLowBatteryVisibility(bean.getPowervalue());
                        // 提交按钮变灰
                        mView.btnSubmitStyle();
                    }
                }


                // 启动保压检测 结束
                BlePresHoldTestEnd endEntity = JsonUtils.object(dateStr, BlePresHoldTestEnd.class);
                // Hold-test end: stops and hides the countdown, acknowledges the packet, and hands
                // the final values to the view.
                if (endEntity != null) {
                    BlePresHoldTestEnd.PresHoldEndTestBean bean = endEntity.getPres_hold_test_end();
                    if (bean != null) {
                        if (timer != null) {
                            mView.setTvTimerVisibility(View.GONE);
                            timer.cancel();
                        }
                        writeTransmitData(desData, true);
                        mView.setCurrentMode(BleCurrentMode.BAOYA.code);
                        mView.setEndView(bean);
                    }
                }


                // The mode handlers and the upgrade handlers each check the packet for their own
                // key or opcode and ignore everything else.
                getLeakHuntingData(desData, dateStr);
                getOperatingPressureData(desData, dateStr);
                getBleDisplaceBeanData(desData, dateStr);
                getDeviceUpgradeData(desData, dateStr);
                getDeviceUpgradeDataRequst(desData);


            } catch (Exception e) {
                e.printStackTrace();
                showToast("数据异常");
                debugToast("数据异常: " + e.toString());
                closeprogress();
            }

        }
    };


    /**
     * Countdown length by test mode. For example, INDOOR_HORIZONTAL_PIPE gives 5 × 60 × 1000 =
     * 300000 ms, shown as 05:00; any mode not listed gets one minute.
     */
    private long getTime(BlePresHoldTestStart.PresHoldStartTestBean bean) {
        long time;
        PressureType pressureType = PressureType.getPressureType(bean.getMode());
        switch (pressureType) {

            case PRESSURE_MONITORING:
            case DAYNIGHT:
                time = 15 * 60 * 1000;
                break;
            case INDOOR_HORIZONTAL_PIPE:
                time = 5 * 60 * 1000;
                break;
            case VERTICAL_PIPE_WITH_HORIZONTAL_PIPE:
                time = 10 * 60 * 1000;
                break;
            default:
                time = 1 * 60 * 1000;
                break;
        }

        return time;
    }


    //获取检漏数据
    private void getLeakHuntingData(byte[] desData, String dateStr) {
        // 解析检漏数据
        BleLeakHuntingBean leakHuntingBean = JsonUtils.object(dateStr, BleLeakHuntingBean.class);
        // A packet with a ch4_ppm object is leak-detection data: it is acknowledged, the view
        // switches to JIANLOU, and the reading and battery level are shown.
        if (leakHuntingBean != null && leakHuntingBean.ch4_ppm != null) {
            BleLeakHuntingBean.Ch4LelBean lelBean = leakHuntingBean.ch4_ppm;
            writeTransmitData(desData, true);
            mView.setCurrentMode(BleCurrentMode.JIANLOU.code);

            mView.setLelBean(lelBean);
            mView.setWarningLowBatteryVisibility(lelBean.powervalue);
        }
    }

    // 获取压力数据
    private void getOperatingPressureData(byte[] desData, String dateStr) {
        // 解析压力数据
        BleOperatingPressure operatingPressureEntity = JsonUtils.object(dateStr, BleOperatingPressure.class);
        // A pres_run_test object means operating-pressure data and switches the view to YUNXING
        // mode.
        if (operatingPressureEntity != null && operatingPressureEntity.pres_run_test != null) {
            BleOperatingPressure.PresRunTestBean presRunTestBean = operatingPressureEntity.pres_run_test;
            writeTransmitData(desData, true);
            mView.setCurrentMode(BleCurrentMode.YUNXING.code);
            mView.setOperatingPressureBean(presRunTestBean);
            mView.setWarningLowBatteryVisibility(presRunTestBean.powervalue);
        }
    }

    // 获取置换数据
    private void getBleDisplaceBeanData(byte[] desData, String dateStr) {
        // 解析置换数据
        BleDisplaceBean bleDisplaceBean = JsonUtils.object(dateStr, BleDisplaceBean.class);
        // A ch4_vol object means displacement data and switches the view to ZHIHUAN mode.
        if (bleDisplaceBean != null && bleDisplaceBean.ch4_vol != null) {
            BleDisplaceBean.Ch4VolBean ch4VolBean = bleDisplaceBean.ch4_vol;
            writeTransmitData(desData, true);
            mView.setCurrentMode(BleCurrentMode.ZHIHUAN.code);

            mView.setDisplaceBean(ch4VolBean);
            mView.setWarningLowBatteryVisibility(ch4VolBean.powervalue);
        }
    }

    /*********************************** 获取固件升级数据 start ***********************************/
    // 获取升级数据
    public void getDeviceUpgradeData(byte[] desData, String dateStr) {
        // 解析升级数据
        if (TextUtils.isEmpty(dateStr)) {
            return;
        }
        BleUpgrade bleUpgrade = JsonUtils.object(dateStr, BleUpgrade.class);
        if (bleUpgrade != null && "getNetAppVersion".equals(bleUpgrade.getMethod())) {
            // Without a network, the request is never made and mBleDeviceUpgradeBean stays as it
            // was.
            if (!NetStateUtil.checkNet(context)) {
                showToast("无网络连接，无法升级");
                return;
            }
            String url_deviceGrade = "https://api.example/v1/detection/device/version";
            HttpRequestHelper.getInstance().deviceGprade(url_deviceGrade, null, "PressureMonitoringActivity", bleUpgrade.getChipType(), new RequestListener() {
                @Override
                public void requestSuccess(String url, String json, String msg) {
                    debugToast("服务器返回数据==" + json);
                    // Stored in a field because getDeviceUpgradeDataRequst ignores every 0x16
                    // packet until this bean is set.
                    mBleDeviceUpgradeBean = JsonUtils.object(json, BleDeviceUpgradeBean.class);
                    if (mBleDeviceUpgradeBean != null &&
                            !TextUtils.isEmpty(mBleDeviceUpgradeBean.getDownloadUrl()) &&
                            !TextUtils.isEmpty(mBleDeviceUpgradeBean.getVersion())) {
                        writeVersionData(desData);
                    } else {
                        showToast("检测失败");
                    }
                }

                @Override
                public void requestFail(String url, String json, int typeCode, String msg) {
                    showToast("检测失败");
                }
            });
        }
    }

    // 处理设备升级协议包
    private void getDeviceUpgradeDataRequst(final byte[] desData) {
        String op = BleUtil.bytesToHexString(BleUtil.subByte(desData, 0, 1));
        if (!"16".equals(op)) {
            return;
        }

        if (mBleDeviceUpgradeBean == null) {
            return;
        }

        String sourceID = BleUtil.bytesToHexString(BleUtil.subByte(desData, 3, 1));
        // Starting the upgrade also resets transfer state, so a second start packet restarts from
        // package 0 once its download finishes.
        if (desData.length > 6 && "07".equals(sourceID)) {
            // 开始升级
            isUpGrading = true;
            upGradTime = 60;
            new UpgradeThread().start();
            clearUpgradData();
            // 下载升级包
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new DeviceUpgrdeUtil().onDownLoad((Activity) context, mBleDeviceUpgradeBean.getDownloadUrl(), mBleDeviceUpgradeBean.getVersion(), new DeviceUpgrdeUtil.DeviceUpgrdeUtilListener() {
                        @Override
                        public void success(final File file) {
                            // 将文件转换成byte数组
                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The file is read into memory on a separate thread. Setting
                                    // index to 0 before writeUpgradeData makes the first package
                                    // cover bytes 0 to 114.
                                    fileBytes = FileUtil.File2byte(file);
                                    index = 0;
                                    writeUpgradeData();//开启固件升级的第一步
                                }
                            });
                            if (!(thread instanceof Thread)) {
                                thread.start();
                            } else {
                                AsynchronousInstrumentation.threadStart(thread);
                            }

                        }

                        @Override
                        public void fail(String msg) {
                            mView.toast("升级失败 升级包下载失败");
                            debugToast(msg);
                            isUpGrading = false;
                        }
                    });
                }
            });
        } else {
            // 升级应答
            String type = BleUtil.bytesToHexString(BleUtil.subByte(desData, 5, 1));
            byte[] bytesPackage = BleUtil.subByte(desData, 1, 4);
            String bytesHexString = BleUtil.bytesToHexString(bytesPackage);
            int bytesToInt = BleUtil.bytesToInt(bytesPackage);
            if (isUpGrading && "05".equals(type) && index == BleUtil.bytesToInt(BleUtil.subByte(desData, 1, 4))) {
                //获取包序号 解析出给APP回复的包
                index++;
                writeUpgradeData();
                upGradTime = 60;
            } else {
                // Any other 0x16 packet ends the upgrade and clears the file and index. This
                // includes a wrong index or an acknowledgement that arrives after the last package
                // or after a timeout.
                String msg = "升级失败(协议号(0x16))  解析后的协议号==" + op + "\n蓝牙端传来的数据: " + BleUtil.bytesToHexString(desData) + "\n开始升级设备包标识：" + type + "\n升级设备应答包序号:" + bytesHexString + "\n升级设备应答包序号:" + bytesToInt;
                debugToast(msg);
                TLog.e(msg);
                isUpGrading = false;
                clearUpgradData();
            }
        }

    }

    //2 开始升级 第一步 发送固件版本信息至设备
    private void writeVersionData(byte[] desData) {
        //拼接数据
        byte[] startOpByte = BleUtil.subByte(desData, 0, 1); //节点类型
        byte[] unitNum = BleUtil.subByte(desData, 1, 2); // 节点ID
        byte[] okOpByte = new byte[]{0x05}; // 操作码
        // 数据
        Map<String, String> map = new HashMap<>();
        map.put("getNetAppVersion ", mBleDeviceUpgradeBean.getVersion());
        String json = JSON.toJSONString(map);
        byte[] okByte = BleUtil.strToByteArray(json);
        byte[] mergerByte = BleUtil.byteMerger(startOpByte, unitNum);
        byte[] synchronous = BleUtil.byteMerger(mergerByte, okOpByte);
        byte[] synchronouss = BleUtil.byteMerger(synchronous, okByte);

        txGattCharacteristic.setValue(synchronouss);

        String msg = DateUtil.getCurrentTime(DateUtil.ymdhmss) + "\n" +
                "\n" + "发送数据=====：" + BleUtil.bytesToHexString(synchronouss) +
                "\n" + "\n" + "解析发送的数据====：" + BleUtil.byteArrayToStr(okByte);
        TLog.i(msg);
        debugToast(msg);
        if (mBluetoothGatt != null) {
            boolean write = mBluetoothGatt.writeCharacteristic(txGattCharacteristic);
            if (!write) {
                showToast("升级失败");
            }

        } else {
            showToast("升级失败");
        }


    }

    //3 APP根据这个内容 依次发送升级包
    private void writeUpgradeData() {
        // Also covers the case where the file failed to load or came back empty after download.
        if (fileBytes == null || fileBytes.length == 0) {
            showToast("升级失败,升级包下载失败");
            isUpGrading = false;
            clearUpgradData();
            return;
        }

        byte[] startByte = new byte[]{0x16};
        byte[] typeByte = new byte[]{0x05};// 目标节点
        // 计算升级文件总sum
        byte[] uploadBytes = fileBytes;
        // The file sum and package count are recomputed for every package, from the same bytes
        // each time.
        int fileBytesSum = BleUtil.byteSum(uploadBytes);

        byte[] fileBytesSumHex = BleUtil.sumHex(fileBytesSum, 1);

        // 共几包
        byte[] fileBytes = this.fileBytes;
        // Rounds the count up. For example, 1000 bytes gives 1000/115 = 8 with 80 left over, so 9
        // packages; 230 bytes gives exactly 2.
        int packageCount = fileBytes.length / dataLength;
        int k = fileBytes.length % dataLength;
        if (k > 0) {
            packageCount += 1;
        }
        byte[] packageCountHex = BleUtil.sumHex(packageCount, 4);

        // 本包数据
        byte[] dataBytes;
        // Takes a full chunk only when it ends before the file does. With 1000 bytes, index 7
        // covers bytes 805 to 919, and index 8 takes the last 80 bytes from 920.
        if ((index * dataLength + dataLength) < fileBytes.length) {
            dataBytes = BleUtil.subByte(fileBytes, index * dataLength, dataLength);
        } else {
            dataBytes = BleUtil.subByte(fileBytes, index * dataLength, fileBytes.length - index * dataLength);
        }
        byte[] dataBytesLengthHex = BleUtil.sumHex(dataBytes.length, 1);
        // 数据sum
        byte[] unionBytes = BleUtil.byteMerger(dataBytesLengthHex, dataBytes);
        int unionBytesSum = BleUtil.byteSum(unionBytes);

        byte[] indexHex = BleUtil.sumHex(index, 4);
        byte[] mergerByte = BleUtil.byteMerger(startByte, indexHex);
        mergerByte = BleUtil.byteMerger(mergerByte, packageCountHex);
        mergerByte = BleUtil.byteMerger(mergerByte, typeByte);
        mergerByte = BleUtil.byteMerger(mergerByte, dataBytesLengthHex);

        mergerByte = BleUtil.byteMerger(mergerByte, dataBytes);
        mergerByte = BleUtil.byteMerger(mergerByte, BleUtil.sumHex(unionBytesSum, 1));

        mergerByte = BleUtil.byteMerger(mergerByte, fileBytesSumHex);
        byte[] synchronouss = mergerByte;

        //发送
        txGattCharacteristic.setValue(synchronouss);

        String msg = DateUtil.getCurrentTime(DateUtil.ymdhmss) +
                "\n" + "\n" + "总数据=====：" + BleUtil.bytesToHexString(synchronouss) +
                "\n" + "数据总长度：" + synchronouss.length +
                "\n" + "\n" + "\n" + "数据长度数据：" + BleUtil.bytesToHexString(dataBytesLengthHex) +
                "\n" + "数据=====：" + BleUtil.bytesToHexString(dataBytes) +
                "\n" + "数据长度：" + dataBytes.length +
                "\n" + "数据sum：" + unionBytesSum +
                "\n" + "\n" + "传输升级包总长度：" + this.fileBytes.length +
                "\n" + "发送包个数：" + packageCount +
                "\n" + "发送包序号：" + index +
                "\n" + "升级文件总sum：" + fileBytesSum;
        TLog.i(msg);
        debugToast(msg);
        if (mBluetoothGatt != null) {
            boolean write = mBluetoothGatt.writeCharacteristic(txGattCharacteristic);
            if (write) {
                // The upgrade is reported as finished as soon as the last package's write is
                // accepted, without waiting for the device to acknowledge it.
                if (index >= packageCount - 1) {
                    showToast("升级成功");
                    isUpGrading = false;
                    clearUpgradData();
                }
            } else {
                showToast("发送失败");
                isUpGrading = false;
                clearUpgradData();
            }

        } else {
            showToast("蓝牙连接异常,发送失败");
            isUpGrading = false;
            clearUpgradData();
        }
    }

    /**
     * Returns the transfer to its idle state; the flag isUpGrading is left for callers to clear.
     */
    private void clearUpgradData() {
        fileBytes = null;
        index = -1;
    }


    /**
     * Counts down once per second while an upgrade runs. If upGradTime reaches 0 before the next
     * acknowledgement resets it, the thread reports failure and clears isUpGrading, so later
     * acknowledgements take the abort path.
     */
    class UpgradeThread extends Thread {

        @Override
        public void run() {
            while (upGradTime > 0 && isUpGrading) {
                try {
                    Thread.sleep(1000);
                    upGradTime--;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (isUpGrading) {
                showToast("升级失败");
                isUpGrading = false;
            }
        }
    }
    /*********************************** 获取固件升级数据 end ***********************************/


    // 开启特征通知并写入配置描述符
    private boolean setmBluetoothGattNotification(BluetoothGatt mBluetoothGatt, BluetoothGattCharacteristic characteristic, boolean enable) {
        TLog.e("配置特征通讯方式: ");
        if (mBluetoothGatt == null) {
            return false;
        }

        boolean success = mBluetoothGatt.setCharacteristicNotification(characteristic, enable);
        if (success) {
            TLog.e(" set Notify success");
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID_CHARACTERISTIC_CONFIG_DESCRIPTOR);
            // A characteristic without this descriptor still returns true, because local
            // notification is on. isWriteDescriptor then stays false.
            if (descriptor == null) {
                TLog.e("0 descriptor null ");
                return success;
            }
            descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);

            success = this.mBluetoothGatt.writeDescriptor(descriptor);
            isWriteDescriptor = success;

            if (success) {
                TLog.e("descriptor Notify success");
            } else {
                // A rejected descriptor write tears down the connection here. The caller also sees
                // false and takes its own failure path.
                TLog.e("descriptor Notify fail");
                mView.toast("设备连接失败");
                mView.notConnectUiLogic();
                bleDisconnect();
            }

        } else {
            TLog.e(" set Notify fail");
        }

        return success;
    }


    /**
     * App向模块发送数据
     */
    private synchronized void writeTransmitData(byte[] desData, boolean isOk) {
        if (txGattCharacteristic == null) {
            TLog.e("txGattCharacteristic == null， 还没准备好，就发数据了");
            return;
        }
        // The write type is set on the shared characteristic object, so it stays in force for the
        // version and upgrade writes made later on it.
        txGattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);

        byte[] startByte = BleUtil.subByte(desData, 0, 1); //节点类型
        byte[] unitNum = BleUtil.subByte(desData, 1, 2); // 节点ID
        BleUtil.subByte(desData, 3, 1);
        byte[] sourceAddress = BleUtil.subByte(desData, 4, 8);  // 源地址
        BleUtil.subByte(desData, 12, desData.length - 12);

        byte[] okOpByte = isOk ? new byte[]{0x03} : new byte[]{0x01}; // 操作码
        byte[] synchronous = BleUtil.byteMerger(BleUtil.byteMerger(startByte, unitNum), okOpByte);
        byte[] synchronous1 = BleUtil.byteMerger(synchronous, sourceAddress);

        BleSyncPut bleSyncPut = new BleSyncPut();
        bleSyncPut.sync_resp = new BleSyncPut.SyncRespBean();
        // The time sent is the phone's clock in whole seconds since the epoch.
        bleSyncPut.sync_resp.tmst = System.currentTimeMillis() / 1000;
        String json = JSON.toJSONString(bleSyncPut);
        byte[] okByte_J = BleUtil.strToByteArray(json);
        // 同步回复包：包头 + json长度 + json
        byte[] jsonAll = BleUtil.byteMerger(BleUtil.byteMerger(synchronous1, BleUtil.sumHex(json.length(), 4)), okByte_J);

        if (isOk) {
            txGattCharacteristic.setValue(synchronous);
        } else {
            txGattCharacteristic.setValue(jsonAll);
        }

        // If the client is already null, nothing is sent and nothing is logged.
        if (mBluetoothGatt != null) {
            //发送
            boolean result = mBluetoothGatt.writeCharacteristic(txGattCharacteristic);
            if (result) {
                String msg = DateUtil.getCurrentTime(DateUtil.ymdhmss) +
                        "\n" + "\n" + "发送的数据：" + "成功" +
                        "\n" + "\n" + "数据=====：" + (isOk ? BleUtil.bytesToHexString(synchronous) : BleUtil.bytesToHexString(jsonAll));
                TLog.i(msg);
            } else {
                String msg = DateUtil.getCurrentTime(DateUtil.ymdhmss) + "\n" +
                        "发送的数据：" + "失败";
                TLog.i(msg);
            }
        }

    }


    /**
     * Tear-down order: remove the bond, refresh the GATT cache, disconnect, close, then null the
     * field. It is safe to call more than once, because every step is guarded by a null check.
     * Clearing isWriteDescriptor lets the next connection configure notifications again.
     */
    private void bleDisconnect() {
        if (device != null) {
            unPairDevice(device);
        }
        if (mBluetoothGatt != null) {
            refreshDeviceCache();
            mBluetoothGatt.disconnect();
            closeBluetoothGatt();
            mBluetoothGatt = null;
        }
        isWriteDescriptor = false;
    }


    /***
     * 解绑远程裝置
     */
    private void unPairDevice(BluetoothDevice device) {
        try {
            Method m = device.getClass().getMethod("removeBond", (Class[]) null);
            m.setAccessible(true);
            m.invoke(device, (Object[]) null);
        } catch (Exception e) {
            TLog.e(e.toString());
        }
    }

    /**
     * Calls the hidden refresh method by reflection so the stack drops its cached services before
     * the client is closed; failures are only logged.
     */
    private synchronized void refreshDeviceCache() {
        try {
            Method localMethod = BluetoothGatt.class.getMethod("refresh");
            if (localMethod != null) {
                BluetoothGatt localBluetoothGatt = mBluetoothGatt;
                if (localBluetoothGatt != null) {
                    boolean bool = ((Boolean) localMethod.invoke(localBluetoothGatt)).booleanValue();
                    TLog.i("refreshDeviceCache, is success:  " + bool);
                }
            }
        } catch (Exception localException) {
            TLog.i("exception occur while refreshing device: " + localException.getMessage());
            localException.printStackTrace();
        }
    }


    /**
     * A closed client cannot be reused, so the field is nulled right after close.
     */
    private synchronized void closeBluetoothGatt() {
        if (mBluetoothGatt != null) {
            TLog.i("close Bluetooth Gatt");
            mBluetoothGatt.close();// 使用close()方法来对Bluetooth Gatt资源进行释放。
            mBluetoothGatt = null;
        }
    }

    @Override
    public void setIsBackPressed(boolean isBackPressed) {
        this.isBackPressed = isBackPressed;
        bleDisconnect();
    }


    /***
     * 保存实时压力数据
     * @param tag
     */
    @Override
    public void saveHoldPressureDetectionData(String tag, PressureMonitoringReq bean) {
        mView.openprogress();
        bean.deviceId = mMacAddress;
        HttpRequestHelper.getInstance().saveHoldPressureDetectionData("https://api.example/v1/detection/saveHoldPressureDetectionData", null, tag, bean, new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String msg) {
                mView.closeprogress();
                mView.toast(msg);
                mView.finishActivity();
            }

            @Override
            public void requestFail(String url, String json, int typeCode, String msg) {
                mView.closeprogress();
                mView.toast(msg);
            }
        });
    }


    /***
     * 销毁此Activity
     */
    @Override
    public void onDestroy() {
        mConnectionState = false;
        bleDisconnect();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void setTimerCancel() {
        mView.setTvTimerVisibility(View.GONE);
        if (timer != null) {
            timer.cancel();
        }
    }


    @Override
    public void savePressureData(String tag, final MasterDataBean masterDataBean, final EmpMdEquipmentCheckPo empMdEquipmentCheckPo) {
        double pressure = 0d;
        if (TextUtils.isEmpty(empMdEquipmentCheckPo.getMovePressure())) {
            pressure = 0;
        } else {
            pressure = Double.parseDouble(empMdEquipmentCheckPo.getMovePressure());
        }
        String checkResult = "";
        if (pressure >= 1800 && pressure <= 2800) {
            checkResult = "合格";
        } else {
            checkResult = "不合格";
        }
        List<String> buildings = new ArrayList<>();

        // Only item ids are sent, as a JSON array. The community is always the first entry of
        // communitys, so that list must not be empty.
        for (MasterChoiceItemBean masterChoiceItemBean : masterDataBean.buldings) {
            buildings.add(masterChoiceItemBean.getItemId());
        }

        mView.openprogress();

        HttpRequestHelper.getInstance().devicePressureSubmit("https://api.example/v1/detection/result/submit",
                (Activity) context, tag, masterDataBean.communitys.get(0).getItemId(),
                JsonUtils.toJson(buildings), empMdEquipmentCheckPo.getMovePressure(), empMdEquipmentCheckPo.getMovePressureCheckTime().getTime() + "",
                checkResult, "1", masterDataBean.housePropertyId, mMacAddress,
                new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String json, String msg) {
                        mView.closeprogress();
                        mView.toast(msg);
                        mView.finishActivity();
                    }

                    @Override
                    public void requestFail(String url, String json, int typeCode, String msg) {
                        mView.closeprogress();
                        mView.toast(msg);
                    }
                });
    }

    @Override
    public void finishToast() {
        if (isUpGrading) {
            MyDialog.dialog2Btn(context, "设备升级中，是否确认返回", "取消", "确认", new MyDialog.Dialog2Listener() {
                @Override
                public void rightOnclick() throws InstantiationException, IllegalAccessException {
                    mView.finishAll();
                }

                @Override
                public void dismiss() {
                }

                @Override
                public void leftOnclick() throws IllegalAccessException, InstantiationException {
                }
            });
        } else {
            mView.finishAll();
        }
    }

    @Override
    public void getTaskStatusData() {
        String url = "https://tasks.example/ssc/v1/specialtask/getPersonalPlanState";
        HttpRequestHelper.getInstance().getPersonalPlanState(url, null, "PressureMonitoringActivity", new RequestListener() {
            @Override
            public void requestSuccess(String url, String dateJson, String msg) {
                List<TaskStatusBean> taskStatusBeanList = JsonUtils.json2List(dateJson, TaskStatusBean.class);
                mView.setTaskStatusData(taskStatusBeanList);
            }

            @Override
            public void requestFail(String url, String json, int typeCode, String errorDesc) {
                mView.toast(errorDesc);
                mView.setTaskStatusData(new ArrayList<TaskStatusBean>());
            }
        });
    }

    @Override
    public void getMasterNumberByTaskStatus(String communityId, String taskStatus) {
        String url = "https://tasks.example/ssc/specialTaskDetail/findCountByTaskState";
        HttpRequestHelper.getInstance().findCountByTaskState(url, null,
                "PressureMonitoringActivity", communityId, taskStatus, new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String dateJson, String msg) {
                        List<TaskStatusBean> taskStatusBeanList = JsonUtils.json2List(dateJson, TaskStatusBean.class);
                        mView.setMasterNumber(taskStatusBeanList);
                    }

                    @Override
                    public void requestFail(String url, String json, int typeCode, String errorDesc) {
                        showToast(errorDesc);
                        mView.setMasterNumber(new ArrayList<TaskStatusBean>());
                    }
                });
    }

    /**
     * Posts the toast to the UI thread, so GATT, download and watchdog threads can call it.
     */
    private void showToast(final String msg) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void openprogress(final String msg) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.openprogress(msg);
            }
        });
    }

    private void closeprogress() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.closeprogress();
            }
        });
    }


    private void debugToast(String msg) {
    }

    /**
     * The contract's request callbacks have empty bodies here; every request in this class passes
     * its own listener.
     */
    @Override
    public void requestSuccess(String url, String dateJson, String msg) {
    }

    @Override
    public void requestFail(String url, String json, int typeCode, String errorDesc) {
    }

    @Override
    public String getmMacAddress() {
        return mMacAddress;
    }

}
