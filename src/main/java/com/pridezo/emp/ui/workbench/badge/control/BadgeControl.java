/*
 * Keeps one shared Bluetooth LE link to a badge device. It turns Bluetooth on, scans for badges by
 * name, connects over GATT to a saved address, enables notifications on the receive
 * characteristic, and sends NUL-terminated JSON commands through the write characteristic. Replies
 * come back as notifications. They are gathered in mJsonSB until the NUL arrives and then
 * dispatched by their "opt" code. mHandleType records which request is waiting, so a reply reaches
 * only the listener of the matching request. Callers call setContext with an Activity, set
 * listeners, then openBluetooth and startConnect; disconnect resets every connection flag, and
 * exitAct drops the context and listeners.
 */
package com.pridezo.emp.ui.workbench.badge.control;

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
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alibaba.fastjson2.JSON;
import com.pridezo.emp.R;
import com.pridezo.emp.ui.workbench.badge.bean.BadgeAudioFileBean;
import com.pridezo.emp.ui.workbench.badge.bean.BadgeAudioStateBean;
import com.pridezo.emp.ui.workbench.badge.bean.BadgeDetailBean;
import com.pridezo.emp.ui.workbench.badge.listener.BadgeAudioFileListener;
import com.pridezo.emp.ui.workbench.badge.listener.BadgeAudioStateListener;
import com.pridezo.emp.ui.workbench.badge.listener.BadgeConnectListener;
import com.pridezo.emp.ui.workbench.badge.listener.BadgeListener;
import com.pridezo.emp.ui.workbench.badge.listener.BluetoothOpenListener;
import com.pridezo.emp.utils.BleUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.widgets.assembly.BaseDialog;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;
import com.pridezo.lib.utils.TLog;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class BadgeControl {

    /**
     * The single shared instance, created on the first getInstance call and kept for the life of
     * the process.
     */
    private static BadgeControl mBadgeControl;
    /**
     * Package-visible so BadgeToastRunnable can read it; every UI call in this class casts it to
     * Activity, and exitAct sets it to null.
     */
    Context mContext;
    /**
     * Created in setContext on the calling thread's looper; it runs the scan timeout and the
     * delayed notification setup after service discovery.
     */
    private Handler mHandler;

    private BadgeConnectListener mBadgeConnectListener;

    private BadgeListener mBadgeListener;
    private BadgeAudioFileListener mBadgeAudioFileListener;
    private BadgeAudioStateListener mStartBadgeAudioStateListener;
    private BadgeAudioStateListener mStopBadgeAudioStateListener;
    private BluetoothOpenListener mBluetoothOpenListener;
    /**
     * Receiver waiting for the adapter to reach a final state after the enable prompt; it is set
     * back to null as soon as it has reported, which is how later callbacks tell the outcome was
     * already delivered.
     */
    private BroadcastReceiver mOpeneceiver;
    // The context mOpeneceiver was registered on; a later setContext must not change where it is unregistered.
    private Context mOpeneceiverContext;

    private BluetoothLeScanner mBLEScanner;

    /**
     * Only characteristics found under this service are considered in onServicesDiscovered; the
     * next two identify the command and reply characteristics.
     */
    private UUID mServiceUUID = UUID.fromString("801120A0-2233-4455-6677-889912345678");
    private UUID mWriteUUID = UUID.fromString("801120A2-2233-4455-6677-889912345678");
    private UUID mReceiveUUID = UUID.fromString("801120A3-2233-4455-6677-889912345678");
    /**
     * Appended after every JSON command and expected at the end of every reply;
     * onCharacteristicChanged treats a chunk ending with it as the last chunk.
     */
    private String RESULT_SUFFIX = "\0";

    /**
     * Scan length in milliseconds (5 s) before the result dialog is shown.
     */
    private final int SCAN_TIME = 5 * 1000;
    /**
     * Pre-incremented on each command, so the first command sent carries optNum 1, the next 2, and
     * so on; it is never reset, not even by disconnect.
     */
    private int mOptNum = 0;

    /**
     * The request whose reply is awaited; each reply case checks it before calling a listener and
     * then puts it back to DEFAULT, and disconnect resets it too.
     */
    private BadgeHandleType mHandleType = BadgeHandleType.BADGE_HANDLE_TYPE_DEFAULT;

    private boolean isSearching = false;
    /**
     * Badges found in the current scan, at most one per address; the selection dialog indexes into
     * this list in the same order as the names it shows.
     */
    private List<BluetoothDevice> mSearchBluetoothDeviceData = new ArrayList<>();

    private BluetoothGatt mBluetoothGatt = null;
    private BluetoothDevice mBluetoothDevice;

    private BluetoothGattCharacteristic mWriteGattCharacteristic;
    private BluetoothGattCharacteristic mReciveGattCharacteristic;

    /**
     * Becomes true only once notifications are enabled after service discovery, not at the raw
     * GATT connect.
     */
    private boolean mConnectionState = false;
    private boolean isConnecting = false;
    /**
     * Set by the descriptor write in setmBluetoothGattNotification; while true, a repeated
     * onServicesDiscovered skips setup, and disconnect clears it.
     */
    private boolean mIsWriteDescriptor;

    /**
     * Collects reply chunks until the terminator arrives; every command sender and every completed
     * reply replace it with an empty buffer.
     */
    private StringBuffer mJsonSB = new StringBuffer("");

    /**
     * Last detail reply; getSnCode reads it, and disconnect clears it.
     */
    private BadgeDetailBean mBadgeDetailBean;

    /**
     * Start at 0, so the first qualifying warning always shows: the current time minus 0 is far
     * more than 12 hours. After that, each warning waits 43,200,000 ms.
     */
    private long mShowLowBatteryTime;
    private long mShowDiskFreeTime;
    private boolean isRecording = false;
    private boolean isLowBatteryHint = true;// 是否需要提示低电量
    private boolean isOrderRecord = false;//是否是一键录音

    private boolean isOrderStop = false;//一键录音点击取消

    /**
     * Both checks run while the class lock is held, so only one instance is ever built, even with
     * concurrent first calls.
     */
    public static BadgeControl getInstance() {
        synchronized (BadgeControl.class) {
            if (mBadgeControl == null) {
                synchronized (BadgeControl.class) {
                    if (mBadgeControl == null) {
                        mBadgeControl = new BadgeControl();
                    }
                }
            }
        }
        return mBadgeControl;
    }

    public boolean getConnectionState() {
        return mConnectionState;
    }

    /**
     * Call this before any connect or scan. The Handler binds to the calling thread's looper, and
     * the scan timeout and notification setup post to it. mContext is later cast to Activity for
     * UI-thread work, so it must be an Activity, and a ComponentActivity where openBluetooth may
     * start the system enable prompt.
     */
    public void setContext(Context context) {
        mContext = context;
        mHandler = new Handler();
        isOrderStop = false;
    }

    public void setOrderRecord(boolean orderRecord) {
        isOrderRecord = orderRecord;
    }

    public void setBadgeListener(BadgeListener listener) {
        mBadgeListener = listener;
    }

    public void setBadgeAudioFileListener(BadgeAudioFileListener listener) {
        mBadgeAudioFileListener = listener;
    }

    public void setBadgeConnectListener(BadgeConnectListener listener) {
        mBadgeConnectListener = listener;
    }

    public void setStartBadgeAudioStateListener(BadgeAudioStateListener listener) {
        mStartBadgeAudioStateListener = listener;
    }

    public void setStopBadgeAudioStateListener(BadgeAudioStateListener listener) {
        mStopBadgeAudioStateListener = listener;
    }

    public void setBluetoothOpenListener(BluetoothOpenListener listener) {
        mBluetoothOpenListener = listener;
    }

    public boolean getIsRecording() {
        return isRecording;
    }

    /**
     * Returns an empty string until a detail reply has been parsed, and again after disconnect.
     */
    public String getSnCode() {
        String snStr = "";
        if (mBadgeDetailBean != null) {
            snStr = mBadgeDetailBean.getSn();
        }
        return snStr;
    }

    /**
     * While true, startSearchDevice returns without scanning and connect skips its progress
     * dialog; setContext and exitAct set it back to false.
     */
    public void setIsOrderStop(boolean orderStop) {
        isOrderStop = orderStop;
    }

    /**
     * 检测蓝牙是否开启，没有开启进行开启蓝牙
     */
    public void openBluetooth() {
        // With no listener the outcome could not be reported, so neither the check nor the dialog
        // happens.
        if (mBluetoothOpenListener == null) {
            return;
        }

        if (isOpenBlutooth()) {
            mBluetoothOpenListener.state(true);
        } else {
            // Left button reports false at once. Right button waits for the adapter state
            // broadcast and also watches the system prompt's result, because a decline sends no
            // broadcast. In one-tap recording mode an extra hint string is passed to the dialog.
            DialogViewUtils.showDialog1Button2(mContext, "蓝牙未开启", "请先开启蓝牙，再连接智慧工牌",
                    "取消", "立即开启", isOrderRecord ? mContext.getResources().getString(R.string.order_badge_hint) : "", "", new BaseDialog.BaseDialog2Listener() {
                        @Override
                        public void leftOnclick() {
                            mBluetoothOpenListener.state(false);
                        }

                        @Override
                        public void rightOnclick() {
                            mHandleType = BadgeHandleType.BADGE_HANDLE_TYPE_OPEN_BLUETOOTH;
                            mOpeneceiver = new BroadcastReceiver() {
                                @Override
                                public void onReceive(Context context, Intent intent) {
                                    // Ignores broadcasts that arrive after the prompt-result
                                    // callback has already unregistered this receiver and
                                    // reported.
                                    if (mOpeneceiver == null) {
                                        return;
                                    }
                                    if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                                        // A missing extra yields 0, which matches none of the
                                        // states tested below, so it ends in the failure branch.
                                        int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                                        if (bluetoothState == BluetoothAdapter.STATE_ON) {
                                            mContext.unregisterReceiver(mOpeneceiver);
                                            mOpeneceiver = null;
                                            mBluetoothOpenListener.state(true);
                                        } else if (bluetoothState == BluetoothAdapter.STATE_TURNING_ON) {
                                            return;
                                        } else {
                                            mContext.unregisterReceiver(mOpeneceiver);
                                            mOpeneceiver = null;
                                            mBluetoothOpenListener.state(false);
                                        }
                                    }
                                }
                            };
                            IntentFilter filter = new IntentFilter();
                            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);//开启
                            // Recorded so the result callback and exitAct unregister on the
                            // context used for registering.
                            mOpeneceiverContext = mContext;
                            mContext.registerReceiver(mOpeneceiver, filter);
                            Intent intent = new Intent(
                                    BluetoothAdapter.ACTION_REQUEST_ENABLE);//弹出开启蓝牙的确认框
                            // A decline sends no state broadcast, so the prompt is started for a
                            // result and a result other than OK reports the refusal here.
                            ((ComponentActivity) mContext).getActivityResultRegistry().register("badge_open_bluetooth",
                                    new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                                        @Override
                                        public void onActivityResult(ActivityResult result) {
                                            // An OK result is left to the receiver, which reports
                                            // once STATE_ON arrives; the null check stops a second
                                            // report when the broadcast already settled it.
                                            if (result.getResultCode() != Activity.RESULT_OK && mOpeneceiver != null) {
                                                mOpeneceiverContext.unregisterReceiver(mOpeneceiver);
                                                mOpeneceiver = null;
                                                mBluetoothOpenListener.state(false);
                                            }
                                        }
                                    }).launch(intent);
                        }
                    });
        }
    }

    /**
     * Already connected reports success at once. A connect or scan in progress makes this a no-op.
     * When Bluetooth is off nothing happens and no listener is called, so callers go through
     * openBluetooth first. With a saved address it connects directly; otherwise it scans.
     */
    public void startConnect() {
        if (mConnectionState) {
            if (mBadgeConnectListener != null) mBadgeConnectListener.onComplete(true);
        } else if (isConnecting) {
            // 正在连接，不做处理
        } else if (isSearching) {
            // 正在搜索，不做处理
        } else {
            if (isOpenBlutooth()) {
                String address = SpUtil.getShareData("badge_address");
                if (TextUtils.isEmpty(address)) {
                    startSearchDevice();
                } else {
                    connect(address);
                }
            }
        }
    }

    private boolean isOpenBlutooth() {
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    /**
     * Scans for SCAN_TIME, then shows the found badges for the user to choose from, or offers a
     * rescan. mHandler must already exist, so setContext must have been called.
     */
    private void startSearchDevice() {
        if (isOrderStop) {
            return;
        }
        CustomProgress.openprogress(mContext, "正在搜索智慧工牌!");
        isSearching = true;
        // Cleared so the dialog lists only devices from this scan, in the order they were first
        // seen.
        mSearchBluetoothDeviceData.clear();
        mHandleType = BadgeHandleType.BADGE_HANDLE_TYPE_SEARCH_BLUETOOTH_DEVICE;
        // Fetched once and reused for later scans and for stopScan.
        if (mBLEScanner == null) {
            mBLEScanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        }
        mBLEScanner.startScan(mScanCallback);
        // 5秒后停止查找搜索.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CustomProgress.closeprogress();// 相关的转菊花
                isSearching = false;
                mHandleType = BadgeHandleType.BADGE_HANDLE_TYPE_DEFAULT;
                // stopScan is only called while the adapter is still on.
                if (isOpenBlutooth()) {
                    mBLEScanner.stopScan(mScanCallback);
                }
                // exitAct may have cleared the context during the 5 s wait; in that case the scan
                // just ends quietly.
                if (mContext == null) {
                    return;
                }
                if (mSearchBluetoothDeviceData.size() > 0 && isOpenBlutooth()) {
                    List<String> orgCodeCreates = new ArrayList<>();
                    for (Iterator<BluetoothDevice> it = mSearchBluetoothDeviceData.iterator(); it.hasNext(); ) {
                        BluetoothDevice bluetoothDevice = it.next();
                        orgCodeCreates.add(bluetoothDevice.getName());
                    }
                    DialogViewUtils.showCenterList(mContext, "请选择要连接的设备", orgCodeCreates, -1,
                            new DialogViewUtils.DialogListItemListener() {
                                @Override
                                public void itemClick(int index, String mountainId) {
                                    // Saving the chosen address means the next startConnect
                                    // connects directly instead of scanning again; openBluetooth
                                    // then restarts the flow through the caller's
                                    // BluetoothOpenListener.
                                    SpUtil.putShareData("badge_address", mSearchBluetoothDeviceData.get(index).getAddress());
                                    openBluetooth();
                                }
                            });
                } else {
                    // Nothing found: the right button goes back through openBluetooth, and the
                    // left button only closes the dialog.
                    DialogViewUtils.showDialog1Button2(mContext, "温馨提示",
                            "未搜索到智慧工牌，请确认是否重新搜索",
                            new BaseDialog.BaseDialog2Listener() {
                                @Override
                                public void leftOnclick() {
                                }

                                @Override
                                public void rightOnclick() {
                                    openBluetooth();
                                }
                            });
                }
            }
        }, SCAN_TIME);
    }

    /**
     * Shows when the level is below 21 (20 shows, 21 does not) and more than 12 hours have passed
     * since the last battery warning. It is posted to the UI thread because it is reached from
     * GATT callbacks.
     */
    private void showLowBatteryDialog(int num) {
        if (System.currentTimeMillis() - mShowLowBatteryTime > 12 * 60 * 60 * 1000 && isLowBatteryHint && mContext != null && num < 21) {
            mShowLowBatteryTime = System.currentTimeMillis();
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogViewUtils.showDialog1Button1(mContext, "注意", "我知道了",
                            "当前智慧工牌电量过低\n可能导致无法录音", null);
                }
            });
        }
    }

    private void showLowDiskFreeDialog(long size) {
        // Same 12-hour throttle as the battery warning, but with its own timestamp. It fires when
        // the value is below 104,857,600 (100 × 1024 × 1024).
        if (System.currentTimeMillis() - mShowDiskFreeTime > 12 * 60 * 60 * 1000 && mContext != null && size < 100 * 1024 * 1024) {
            mShowDiskFreeTime = System.currentTimeMillis();
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogViewUtils.showDialog1Button1(mContext, "注意", "我知道了",
                            "当前智慧工牌磁盘空间不足\n可能导致无法录音", null);
                }
            });
        }
    }

    /**
     * Enables notifications locally, then writes the enable or disable value to the
     * characteristic's first descriptor. It returns true without a descriptor write when the
     * characteristic has none. A refused descriptor write disconnects and returns false. The write
     * uses mBluetoothGatt, which is the gatt passed in from onServicesDiscovered.
     */
    private boolean setmBluetoothGattNotification(final BluetoothGatt bluetoothGatt, final BluetoothGattCharacteristic bluetoothGattCharacteristic, final boolean isEnable) {
        TLog.e("配置特征通讯方式: ");
        if (bluetoothGatt == null) {
            return false;
        }
        boolean isnotification = bluetoothGatt.setCharacteristicNotification(bluetoothGattCharacteristic, isEnable);

        if (isnotification) {
            showToast(" set Notify success");
            BluetoothGattDescriptor descriptor = null;

            if (bluetoothGattCharacteristic.getDescriptors() != null && bluetoothGattCharacteristic.getDescriptors().size() > 0) {
                // The first descriptor is used as it is, without a lookup by UUID.
                descriptor = bluetoothGattCharacteristic.getDescriptors().get(0);
            }

            if (descriptor == null) {
                showToast("0 descriptor null ");
                return isnotification;
            }

            descriptor.setValue(isEnable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE :
                    BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            boolean isDescriptorWrite = mBluetoothGatt.writeDescriptor(descriptor);
            // Recorded before success is known to the peer; onDescriptorWrite reports the peer's
            // answer later.
            mIsWriteDescriptor = isDescriptorWrite;
            if (isDescriptorWrite) {
                showToast("descriptor Notify success");
            } else {
                showToast("descriptor Notify fail");
                disconnect();
            }

            return isDescriptorWrite;
        } else {
            showToast(" set Notify fail");
        }
        return isnotification;
    }

    /**
     * 根据设备 MAC 地址连接
     */
    private void connect(final String address) {
        // Set before the checks, but every disconnect below resets it to DEFAULT.
        mHandleType = BadgeHandleType.BADGE_HANDLE_TYPE_CONNECT;
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (address == null) {
            disconnect();
            return;
        }
        mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(address);

        if (mBluetoothDevice == null) {
            disconnect();
            return;
        }

        // Tearing down an old link goes through disconnect. That shows the failure toast and calls
        // onComplete(false) before this new attempt begins.
        if (mBluetoothGatt != null) {
            disconnect();
        }

        isConnecting = true;
        if (!isOrderStop) {
            CustomProgress.openprogress(mContext, "正在匹配智慧工牌");
        }
        // On API 23 and above the LE transport is forced; older releases use the overload without
        // a transport argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // autoConnect is false, so this is a single direct attempt whose outcome arrives in
            // mGattCallback.onConnectionStateChange.
            mBluetoothGatt = mBluetoothDevice.connectGatt(mContext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            mBluetoothGatt = mBluetoothDevice.connectGatt(mContext, false, mGattCallback);
        }
    }


    /**
     * 开始录音
     */
    public void startAudio() {
        // Clears old chunks and marks the request, so the STATE reply goes to the start listener
        // and sets isRecording to true.
        mJsonSB = new StringBuffer();
        mHandleType = BadgeHandleType.BADGE_HANDLE_TYPE_AUDIO_START;
        setAudioState(1);
    }

    /**
     * 停止录音
     */
    public void stopAudio() {
        mJsonSB = new StringBuffer();
        mHandleType = BadgeHandleType.BADGE_HANDLE_TYPE_AUDIO_STOP;
        setAudioState(2);
    }

    /**
     * 录音状态设置录音， 1是开始录音，2是停止录音
     *
     * @param runState 录音状态
     */
    private boolean setAudioState(int runState) {
        Map<String, Object> params = new HashMap();
        params.put("opt", BadgeOpcodeType.BADGE_OPCODE_TYPE_STATE.getType());
        params.put("optNum", ++mOptNum);
        params.put("ctrl", runState);
        String string = JSON.toJSONString(params);
        try {
            if (mWriteGattCharacteristic != null) {
                mWriteGattCharacteristic.setValue((string + RESULT_SUFFIX).getBytes("UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (mBluetoothGatt != null && mWriteGattCharacteristic != null && mBluetoothGatt.writeCharacteristic(mWriteGattCharacteristic)) {
            showToast("录音状态修改 " + runState);
            return true;
        } else {
            showToast("录音状态修改，发送失败 ");
            disconnect();
            return false;
        }
    }

    /**
     * Asks the badge for its details; the reply fills mBadgeDetailBean. The write characteristic
     * is used without a null check, so this is only called after a completed connect.
     */
    public void getBluethoothDetail() {
        mHandleType = BadgeHandleType.BADGE_HANDLE_TYPE_DETAIL;
        Map<String, Object> params = new HashMap();
        params.put("opt", BadgeOpcodeType.BADGE_OPCODE_TYPE_DETAIL.getType());
        params.put("optNum", ++mOptNum);
        String string = JSON.toJSONString(params);
        try {
            mWriteGattCharacteristic.setValue((string + RESULT_SUFFIX).getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reset after the value is set but before the write, so the reply's chunks start in an
        // empty buffer.
        mJsonSB = new StringBuffer();

        if (mBluetoothGatt != null && mBluetoothGatt.writeCharacteristic(mWriteGattCharacteristic)) {
            showToast("查询工牌信息，发送成功");
        } else {
            showToast("查询工牌信息，发送失败 ");
            disconnect();
        }
    }

    /**
     * Requests the list of recordings; the reply's "list" field is parsed into BadgeAudioFileBean
     * items for the file listener. Like the other senders, it needs a completed connect.
     */
    public void getBadgeAudioFile() {
        Map<String, Object> params = new HashMap();
        params.put("opt", BadgeOpcodeType.BADGE_OPCODE_TYPE_AUDIO_FILE.getType());
        params.put("optNum", ++mOptNum);
        String dataStr = JSON.toJSONString(params);
        try {
            mWriteGattCharacteristic.setValue((dataStr + RESULT_SUFFIX).getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        mHandleType = BadgeHandleType.BADGE_HANDLE_TYPE_AUDIO_FILE;

        if (mBluetoothGatt != null && mBluetoothGatt.writeCharacteristic(mWriteGattCharacteristic)) {
            showToast("查询录音文件，发送成功");
        } else {
            showToast("查询录音文件，发送失败");
            disconnect();
        }
    }

    /**
     * Sends the Wi-Fi name and password as "name" and "pswd". Unlike the other senders, a refused
     * write shows a visible toast before disconnecting.
     */
    public void setBadgeWifi(String ssid, String password) {
        // 初始化ssid，password
        Map<String, Object> params = new HashMap();
        params.put("opt", BadgeOpcodeType.BADGE_OPCODE_TYPE_WIFI.getType());
        params.put("optNum", ++mOptNum);
        params.put("name", ssid);
        params.put("pswd", password);
        String dataStr = JSON.toJSONString(params);
        try {
            mWriteGattCharacteristic.setValue((dataStr + RESULT_SUFFIX).getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mHandleType = BadgeHandleType.BADGE_HANDLE_TYPE_WIFI;
        if (mBluetoothGatt != null && mBluetoothGatt.writeCharacteristic(mWriteGattCharacteristic)) {
            showToast("设置wifi，发送成功");
        } else {
            toast("设置WiFi，发送失败");
            disconnect();
        }
    }

    public void disconnect() {
        disconnect(true);
    }

    /**
     * Safe to call with nothing connected. It still clears every flag and, when a context and
     * connect listener are set, posts onComplete(false) to the UI thread. Most failure paths and
     * every remote disconnect come through here.
     */
    public void disconnect(boolean isShowToast) {
        if (mBluetoothDevice != null) {
            unPairDevice(mBluetoothDevice);
        }
        if (mBluetoothGatt != null) {
            // Runs before close, because closeBluetoothGatt sets mBluetoothGatt to null and
            // refresh needs it.
            refreshDeviceCache();
            mBluetoothGatt.disconnect();
            closeBluetoothGatt();
            mBluetoothGatt = null;
        }
        mHandleType = BadgeHandleType.BADGE_HANDLE_TYPE_DEFAULT;
        mConnectionState = false;
        mIsWriteDescriptor = false;
        mBadgeDetailBean = null;
        isConnecting = false;
        CustomProgress.closeprogress();
        if (mContext != null) {
            // clearAddress passes false, and one-tap recording mode suppresses the toast too; the
            // listener is still notified either way.
            if (isShowToast && !isOrderRecord) {
                toast("连接失败，请重试！");
            }
            if (mBadgeConnectListener != null) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBadgeConnectListener.onComplete(false);
                    }
                });
            }
        }
    }

    /**
     * Forgets the saved badge so the next startConnect scans again, and drops the link without a
     * toast.
     */
    public void clearAddress() {
        SpUtil.remove("badge_address");
        disconnect(false);
    }

    /**
     * Unregisters a pending enable receiver on the context it was registered with, then drops the
     * context and every listener. The GATT link is left open, so getConnectionState can stay true
     * and a later startConnect reports success at once.
     */
    public void exitAct() {
        if (mOpeneceiver != null && mOpeneceiverContext != null) {
            mOpeneceiverContext.unregisterReceiver(mOpeneceiver);
        }
        mOpeneceiverContext = null;
        mContext = null;
        isOrderRecord = false;
        mOpeneceiver = null;
        mBadgeListener = null;
        mBadgeAudioFileListener = null;
        mStartBadgeAudioStateListener = null;
        mStopBadgeAudioStateListener = null;
        mBadgeConnectListener = null;
        mBluetoothOpenListener = null;
        isOrderStop = false;
    }

    /**
     * Keeps only devices that have an address and a name starting with the badge prefix, skipping
     * addresses already in the list by a linear search.
     */
    private final ScanCallback mScanCallback = new ScanCallback() {

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            BluetoothDevice device = result.getDevice();

            if (device.getAddress() != null && !TextUtils.isEmpty(device.getName()) && device.getName().startsWith("智慧工牌")) {
                for (int i = 0; i < mSearchBluetoothDeviceData.size(); i++) {
                    if (device.getAddress().equals(mSearchBluetoothDeviceData.get(i).getAddress())) {
                        return;
                    }
                }
                mSearchBluetoothDeviceData.add(device);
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

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Kept in step with the callback's gatt so discovery and later writes use the live
            // object.
            mBluetoothGatt = gatt;
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                try {
                    Thread.sleep(600);// 延时后再发现服务
                    // A refused discovery request disconnects; an accepted one continues in
                    // onServicesDiscovered.
                    if (!mBluetoothGatt.discoverServices()) {
                        disconnect();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Covers both our own teardown and remote drops, so state is reset and a failure
                // is reported either way.
                disconnect();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            showToast("发现服务回调 onServicesDiscovered status : " + status);
            // A second discovery on the same link does not repeat notification setup, because the
            // descriptor was already written.
            if (mIsWriteDescriptor) {
                showToast("************已经设置了蓝牙notification功能************");
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mBluetoothGatt = gatt;
                List<BluetoothGattService> bluetoothGattServices = gatt.getServices();

                // Characteristics from other services are ignored even when their UUIDs match.
                for (BluetoothGattService service : bluetoothGattServices) {
                    //是否是可读写特征的服务
                    if (mServiceUUID.equals(service.getUuid())) {
                        List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                        for (BluetoothGattCharacteristic charaters : characteristics) {
                            if (charaters.getUuid().equals(mWriteUUID)) {
                                mWriteGattCharacteristic = charaters;
                            } else if (charaters.getUuid().equals(mReceiveUUID)) {
                                mReciveGattCharacteristic = charaters;
                            }
                        }
                    }
                }
                // Setup is delayed 200 ms and runs on mHandler's thread. Only its success marks
                // the link as connected, clears isConnecting and reports onComplete(true).
                if (mWriteGattCharacteristic != null && mReciveGattCharacteristic != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //配置特征通讯方式
                            if (setmBluetoothGattNotification(mBluetoothGatt, mReciveGattCharacteristic, true)) {
                                showToast("设置 配置 特性 成功");
                                isConnecting = false;
                                mConnectionState = true;
                                CustomProgress.closeprogress();
                                if (mBadgeConnectListener != null) {
                                    ((Activity) mContext).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mBadgeConnectListener.onComplete(true);
                                        }
                                    });
                                }
                            } else {
                                if (mBluetoothGatt != null) {
                                    disconnect();
                                }
                                showToast("设置 配置 特性 失败");
                            }
                        }
                    }, 200);

                } else {
                    // Without both characteristics no commands can be sent or replies received, so
                    // the link is dropped.
                    disconnect();
                    showToast("发现服务中，没有对应的uuid，无法连接该设备");
                }
            } else {
                // On failure the link is torn down, which resets isConnecting and reports false.
                showToast("发现服务 还没成功 ");
                disconnect();
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                         int status) {
            showToast("onCharacteristicRead : " + new String(characteristic.getValue()));
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] bytes = characteristic.getValue();
                showToast("onCharacteristicRead:" + bytes);
            }
        }

        /**
         * 当Characteristic通过setCharacteristicNotification开启通知模式后，蓝牙设备值改变之后回调该接口
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // A reply may span several notifications. Chunks are kept byte for byte and decoded
            // as UTF-8 once the reply is complete; trim() then strips the trailing NUL, since it
            // is below ' '. So chunks "{\"a\":" and "1}\0" join as {"a":1}.
            final String string = new String(characteristic.getValue(), StandardCharsets.ISO_8859_1);
            // A chunk without the terminator is stored and more chunks are awaited.
            if (!string.endsWith(RESULT_SUFFIX)) {
                mJsonSB.append(string);
            } else {
                CustomProgress.closeprogress();// 相关的转菊花
                mJsonSB.append(string);
                // ISO-8859-1 maps each byte to one char and back, so getBytes recovers the exact
                // received bytes, and multibyte UTF-8 characters split across chunks decode
                // correctly.
                mJsonSB = new StringBuffer(new String(mJsonSB.toString().getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8).trim());
                showToast("onCharacteristicChanged mJsonSB:" + mJsonSB);
                if (!TextUtils.isEmpty(mJsonSB)) {
                    try {
                        JSONObject object = new JSONObject(mJsonSB.toString());
                        // A reply without an integer "opt" throws JSONException, which is caught
                        // below, and that reply is dropped.
                        switch (BadgeOpcodeType.getBadgeOpcodeType(object.getInt("opt"))) {
                            case BADGE_OPCODE_TYPE_DETAIL:
                                mBadgeDetailBean = JsonUtils.object(mJsonSB.toString().trim(), BadgeDetailBean.class);
                                mJsonSB = new StringBuffer();
                                if (mBadgeDetailBean != null) {
                                    // The recording flag follows the badge's own report: "1" means
                                    // recording, anything else means not recording.
                                    isRecording = "1".equals(mBadgeDetailBean.getRecSta());
                                    if (!TextUtils.isEmpty(mBadgeDetailBean.getBatLevel())) {
                                        showLowBatteryDialog(Integer.parseInt(mBadgeDetailBean.getBatLevel()));
                                    }
                                    if (!TextUtils.isEmpty(mBadgeDetailBean.getDiskFree())) {
                                        showLowDiskFreeDialog(Long.parseLong(mBadgeDetailBean.getDiskFree()));
                                    }
                                    // Detail replies also update the bean and the warnings when no
                                    // detail request is pending, but the listener only hears
                                    // replies to getBluethoothDetail.
                                    if (mBadgeListener != null && mHandleType == BadgeHandleType.BADGE_HANDLE_TYPE_DETAIL) {
                                        ((Activity) mContext).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mBadgeListener.onComplete(mBadgeDetailBean);
                                            }
                                        });
                                    }
                                }
                                mHandleType = BadgeHandleType.BADGE_HANDLE_TYPE_DEFAULT;
                                break;
                            case BADGE_OPCODE_TYPE_AUDIO_FILE:
                                object = new JSONObject(mJsonSB.toString());
                                final List<BadgeAudioFileBean> datas = JsonUtils.json2List(object.getString("list"), BadgeAudioFileBean.class);
                                mJsonSB = new StringBuffer();

                                if (mBadgeAudioFileListener != null && mHandleType == BadgeHandleType.BADGE_HANDLE_TYPE_AUDIO_FILE) {
                                    ((Activity) mContext).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mBadgeAudioFileListener.onComplete(datas);
                                        }
                                    });
                                }
                                mHandleType = BadgeHandleType.BADGE_HANDLE_TYPE_DEFAULT;
                                break;
                            // Routes by the pending request: after startAudio it goes to the start
                            // listener, after stopAudio to the stop listener. A STATE reply with
                            // no pending start or stop only resets mHandleType.
                            case BADGE_OPCODE_TYPE_STATE:
                                final BadgeAudioStateBean bean = JsonUtils.object(mJsonSB.toString(), BadgeAudioStateBean.class);
                                mJsonSB = new StringBuffer();
                                if (mHandleType == BadgeHandleType.BADGE_HANDLE_TYPE_AUDIO_START) {
                                    isRecording = true;
                                    if (mStartBadgeAudioStateListener != null) {
                                        ((Activity) mContext).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                // These preferences are written inside the listener
                                                // block, so with no start listener nothing is saved.
                                                // Example: sn "A1" and fileName "x" store "A1_x".
                                                if (bean != null && !TextUtils.isEmpty(bean.getFileName())) {
                                                    SpUtil.putLongShareData("badge_audio_start_time", System.currentTimeMillis());
                                                    SpUtil.putShareData("badge_audio_start_file_name", getSnCode() + "_" + bean.getFileName());
                                                }

                                                mStartBadgeAudioStateListener.audiostate(bean);

                                            }
                                        });
                                    }
                                } else if (mHandleType == BadgeHandleType.BADGE_HANDLE_TYPE_AUDIO_STOP) {
                                    isRecording = false;
                                    if (mStopBadgeAudioStateListener != null) {
                                        ((Activity) mContext).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Likewise cleared only when a stop listener is set.
                                                SpUtil.remove("badge_audio_start_time");
                                                SpUtil.remove("badge_audio_start_file_name");

                                                mStopBadgeAudioStateListener.audiostate(bean);
                                            }
                                        });
                                    }
                                }
                                mHandleType = BadgeHandleType.BADGE_HANDLE_TYPE_DEFAULT;
                                break;
                            case BADGE_OPCODE_TYPE_WIFI:
                                if (mHandleType == BadgeHandleType.BADGE_HANDLE_TYPE_WIFI) {
                                    toast("wifi设置成功");
                                }
                                mJsonSB = new StringBuffer();
                                mHandleType = BadgeHandleType.BADGE_HANDLE_TYPE_DEFAULT;
                                break;
                            // Badge-initiated warnings leave mHandleType alone, so a request still
                            // waiting keeps waiting for its own reply.
                            case BADGE_OPCODE_TYPE_NOTIFY_LOW_BATTERY:
                                object = new JSONObject(mJsonSB.toString());
                                int batLevel = object.getInt("batLevel");
                                mJsonSB = new StringBuffer();
                                showLowBatteryDialog(batLevel);
                                break;
                            case BADGE_OPCODE_TYPE_DISK:
                                object = new JSONObject(mJsonSB.toString());
                                // The disk warning reads "diskFull" here, while detail replies
                                // supply getDiskFree; both go through the same 100 MiB threshold.
                                long diskSize = object.getLong("diskFull");
                                mJsonSB = new StringBuffer();
                                showLowDiskFreeDialog(diskSize);
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Cleared after every complete reply, including ones that failed to parse, so the
                // next reply starts empty.
                mJsonSB = new StringBuffer();
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                          int status) {
            showToast("onCharacteristicWrite :" + BleUtil.byteArrayToStr(characteristic.getValue()));
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            showToast("onReadRemoteRssi");
        }

        // After a successful descriptor write it requests a 512-byte MTU on API 21 and above. One
        // listed manufacturer gets no request, and one listed model gets 20. It then pauses the
        // callback 500 ms.
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            showToast("onDescriptorWrite :" + BleUtil.byteArrayToStr(descriptor.getValue()));
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (!"Meizu".equals(Build.MANUFACTURER)) {
                        if ("Xiaomi".equals(Build.MANUFACTURER) && "Mi-4c".equals(Build.MODEL)) {
                            mBluetoothGatt.requestMtu(20); // 小米Mi-4c 单独设置MTU
                        } else {
                            mBluetoothGatt.requestMtu(0x200);//0x200=512
                        }
                    }

                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };


    /**
     * 自动删除配对
     *
     * @param device
     */
    private void unPairDevice(BluetoothDevice device) {
        // removeBond is reached through reflection. Any exception is logged and swallowed so
        // disconnect carries on.
        try {
            Method m = device.getClass()
                    .getMethod("removeBond", (Class[]) null);
            m.setAccessible(true);
            m.invoke(device, (Object[]) null);
        } catch (Exception e) {
            TLog.e(e.toString());
        }
    }

    /**
     * Invokes BluetoothGatt's refresh through reflection on the current gatt and logs the boolean
     * result; failures are logged and ignored.
     */
    private synchronized void refreshDeviceCache() {
        try {
            final Method refresh = BluetoothGatt.class.getMethod("refresh");
            if (refresh != null && mBluetoothGatt != null) {
                final boolean success = (Boolean) refresh.invoke(mBluetoothGatt);
                TLog.i("refreshDeviceCache, is success:  " + success);
            }
        } catch (Exception e) {
            TLog.i("exception occur while refreshing device: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Releases the GATT client and clears the field, so later senders see no link.
     */
    private synchronized void closeBluetoothGatt() {
        if (mBluetoothGatt != null) {
            TLog.i("close Bluetooth Gatt");
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
    }

    /**
     * Posts to the UI thread because callers include GATT and scan callbacks; does nothing once
     * exitAct has cleared the context.
     */
    private void toast(final String msg) {
        if (mContext == null) {
            return;
        }

        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showToast(final String msg) {
    }
}
