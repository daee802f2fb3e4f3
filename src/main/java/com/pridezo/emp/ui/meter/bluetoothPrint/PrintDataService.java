/*
 * Sends formatted receipt text to a Bluetooth printer over an RFCOMM socket and reports the
 * outcome. A caller sets the target with initBluetoothDevice, opens the link with connect, then
 * calls send. send streams control codes from byteCommands, GBK-encoded text lines, a QR image and
 * a footer, then notifies the listener. The adapter, device, socket, output stream and connection
 * flag are static, so one connection is shared by every instance. The Activity, listener and
 * reconnect timestamp belong to each instance.
 */
package com.pridezo.emp.ui.meter.bluetoothPrint;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.welvilio.sdk.agent.engine.external.BitmapFactoryInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.lib.eventbus.EventCenter;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class PrintDataService {

    private Activity context = null;
    private String deviceAddress = null;

    /**
     * Shared default adapter, read once when the class loads; it resolves addresses and cancels
     * discovery.
     */
    private static BluetoothAdapter bluetoothAdapter = BluetoothAdapter
            .getDefaultAdapter();
    private static BluetoothDevice bluetoothDevice = null;

    public static BluetoothSocket bluetoothSocket = null;
    public static OutputStream outputStream = null;

    /**
     * Fixed service UUID from which connect creates the RFCOMM socket.
     */
    private static final UUID uuid = UUID
            .fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Set from isConnected after a successful connect and cleared by disconnect; it decides
     * whether connect opens a new socket or probes the existing one.
     */
    private static boolean isConnection = false;

    private BluetoothListener mListener;

    public PrintDataService(Activity context) {
        this.context = context;
    }

    /**
     * Must run before connect, because connect builds its socket from the static device resolved
     * here.
     */
    public void initBluetoothDevice(String deviceAddress) {
        this.deviceAddress = deviceAddress;
        bluetoothDevice = bluetoothAdapter.getRemoteDevice(deviceAddress);
    }

    /**
     * 连接状态的回调
     */
    public void setmBluetoothListener(BluetoothListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Reads the address from the static device rather than the deviceAddress field, so it reflects
     * the last initBluetoothDevice call made on any instance.
     */
    public String getDeviceAddress() {
        return bluetoothDevice.getAddress();
    }

    public BluetoothDevice getDevice() {
        return bluetoothDevice;
    }

    /**
     * 连接蓝牙设备
     */
    public boolean connect() {
        // When not connected, it opens a socket, takes its output stream and stops discovery, then
        // returns true; any exception closes the half-open socket and returns false. When already
        // connected, it writes a small probe and returns true if the write goes through.
        if (!isConnection) {
            try {
                bluetoothSocket = bluetoothDevice
                        .createRfcommSocketToServiceRecord(uuid);
                bluetoothSocket.connect();
                outputStream = bluetoothSocket.getOutputStream();
                isConnection = bluetoothSocket.isConnected();
                if (bluetoothAdapter.isDiscovering()) {
                    System.out.println("关闭适配器！");
                    bluetoothAdapter.cancelDiscovery();
                }
                return true;
            } catch (Exception e) {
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
                bluetoothSocket.getOutputStream().write(
                        "\t\b".getBytes());
            } catch (Exception e) {
                // A failed probe reconnects at most once per five minutes (300000 ms). With retime
                // still 0 the first failure reconnects at once; a second failure two minutes later
                // returns false without retrying.
                long curtime = System.currentTimeMillis();
                if (curtime - retime <= 1000 * 60 * 5) {
                    return false;
                } else {
                    retime = curtime;
                    disconnect();
                    isConnection = false;
                    // runOnUiThread shows the toast on the UI thread whatever thread calls
                    // connect.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "正在重连,请稍后！",
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                    // disconnect has cleared isConnection, so this recursive call takes the
                    // open-a-new-socket branch rather than probing again.
                    return connect();
                }
            }
        }
        return true;
    }

    /**
     * Time of the last reconnect attempt in epoch milliseconds; it is kept per instance, unlike
     * the connection state.
     */
    private long retime = 0L;

    /**
     * 断开蓝牙设备连接
     */
    public void disconnect() {
        System.out.println("断开蓝牙设备连接");
        // Closes the socket, then the stream; an IOException skips the reset of isConnection, so
        // the flag is cleared only when both closes succeed.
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

    /**
     * Prints only through a stream that is already open; send never calls connect itself. A null
     * or empty list and a missing stream each show a toast and call onFail, and an IOException
     * midway does the same. The start toast appears in every case, even for an empty list.
     */
    public void send(List<PrintBean> list, boolean isToastNull) {
        System.out.println("开始打印！！");

        Toast.makeText(context, "开始打印！！", Toast.LENGTH_LONG).show();
        try {
            if (list == null || list.size() <= 0) {
                Toast.makeText(context, "请先维护数据！", Toast.LENGTH_SHORT).show();
                if (mListener != null) {
                    mListener.onFail();
                }
            } else {
                if (outputStream != null) {
                    // Each job starts with a printer reset (index 0).
                    outputStream.write(byteCommands[0]);
                    // For each row the order is size (index 4 doubles width and height, index 3
                    // normal), then alignment (index 14 center, 13 left), then the GBK bytes. Each
                    // row therefore sets its own size and alignment instead of inheriting the
                    // previous row's.
                    for (PrintBean bean : list) {
                        byte[] value = null;
                        if (bean.isMark()) {
                            // Mark rows print a 32-character dash rule from getLineString instead
                            // of their content.
                            value = (getLineString("-") + "\n")
                                    .getBytes("gbk");
                        } else {
                            value = (bean.getContent() + "\n")
                                    .getBytes("gbk");
                        }
                        if (bean.isBig()) {
                            outputStream.write(byteCommands[4]);
                        } else {
                            outputStream.write(byteCommands[3]);
                        }
                        if (bean.isCenter()) {
                            outputStream.write(byteCommands[14]);
                        } else {
                            outputStream.write(byteCommands[13]);
                        }
                        outputStream.write(value, 0, value.length);

                    }

                    // After the rows the printer is reset and set to center alignment, so the QR
                    // image and the footer print centered at normal size.
                    outputStream.write(byteCommands[0]);
                    outputStream.write(byteCommands[14]);
                    //二维码图片
                    Bitmap wb = BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.er_wei_ma);

                    //写图片
                        outputStream.write(PicFromPrintUtils.draw2PxPoint(wb));
                        outputStream.write(byteCommands[0]);
                        outputStream.write(byteCommands[3]);
                        outputStream.write(byteCommands[14]);
                        outputStream.write(("\n全国服务监督热线：4000000000")
                                        .getBytes("gbk"));
                    // Three newlines feed extra paper after the footer; flush then pushes the
                    // buffered bytes out.
                    outputStream.write("\n\n\n".getBytes());
                    outputStream.flush();
                    // 打印完成后发送事件

                    if (isToastNull == true) {
                        // The print-finished event is posted only when isToastNull is true; the
                        // listener hears of success either way.
                        EventBus.getDefault().post(new EventCenter<>(EventCode.LANYADAYIN));
                    }


                    if (mListener != null) {
                        mListener.onSuccess();
                    }
                } else {
                    Toast.makeText(context, "请先连接打印机！", Toast.LENGTH_SHORT).show();
                    if (mListener != null) {
                        mListener.onFail();
                    }
                }
            }
        } catch (IOException e) {
            Toast.makeText(context, "打印失败！", Toast.LENGTH_SHORT).show();
            if (mListener != null) {
                mListener.onFail();
            }
        }
    }

    /**
     * Labels in the same order as the first thirteen byteCommands entries; the three alignment
     * commands have no label here.
     */
    final String[] items = {"复位打印机", "标准ASCII字体", "压缩ASCII字体",
            "字体不放大", "宽高加倍", "取消加粗模式", "选择加粗模式", "取消倒置打印", "选择倒置打印",
            "取消黑白反显", "选择黑白反显", "取消顺时针旋转90°", "选择顺时针旋转90°"

    };

    /**
     * Repeats str 32 times, so "-" gives 32 dashes; null or empty input returns an empty string.
     */
    public String getLineString(String str) {
        String res = "";
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        for (int i = 0; i < 32; i++) {
            res += str;
        }
        return res;
    }

    /**
     * Printer control sequences, each explained by its trailing comment. send refers to them by
     * index (0 reset, 3 normal size, 4 double size, 13 left, 14 center), so reordering the entries
     * changes what send prints.
     */
    public final byte[][] byteCommands = {
            {27, 64}, // 复位打印机
            {27, 77, 0}, // 标准ASCII字体
            {27, 77, 1}, // 压缩ASCII字体
            {29, 33, 00}, // 字体不放大
            {29, 33, 17}, // 宽高加倍 17
            {27, 69, 0}, // 取消加粗模式
            {27, 69, 1}, // 选择加粗模式
            {27, 123, 0}, // 取消倒置打印
            {27, 123, 1}, // 选择倒置打印
            {29, 66, 0}, // 取消黑白反显
            {29, 66, 1}, // 选择黑白反显
            {27, 86, 0}, // 取消顺时针旋转90°
            {27, 86, 1}, // 选择顺时针旋转90°
            {27, 97, 0}, // 居左对齐
            {27, 97, 1}, // 居中对齐
            {27, 97, 2}, // 居右对齐
    };

}
