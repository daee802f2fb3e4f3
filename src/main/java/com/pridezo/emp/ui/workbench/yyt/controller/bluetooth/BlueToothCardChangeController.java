/*
 * Runs a Bluetooth card type conversion as a chain of callbacks inherited from
 * BaseBlueToothController. startChangeCard connects to the card. The handshake reply either starts
 * a version read or goes straight to a feature read, and handlebBueToothCardHighLevel sends the
 * conversion command. Each step moves forward only on specific status codes, and every other code
 * ends the flow with the same dialog. dataType is the only state this class adds, and setDataTyep
 * must be called before the high-level callback fires for the chosen byte to be sent.
 */
package com.pridezo.emp.ui.workbench.yyt.controller.bluetooth;

import android.content.Context;

import com.pridezo.emp.utils.CustomProgress;

/*
    蓝牙卡类型转换业务类
 */
public class BlueToothCardChangeController extends BaseBlueToothController {

    /**
     * 转换类型参数
     */
    private byte dataType = 0x01;

    public BlueToothCardChangeController(Context context) {
        super(context);
    }

    /**
     * @param: 转换类型
     * @Title: setDataTyep
     * @Description: 设置转换参数
     */
    public void setDataTyep(String type) {
        // The mapping is inverted: "02" selects 0x01, and any other string, including "01" or
        // null, selects 0x02. Calling equals on the literal keeps a null argument from throwing.
        if ("02".equals(type)) {
            dataType = 0x01;
        } else {
            dataType = 0x02;
        }
    }

    /**
     * @Title: startChangeCard
     * @Description: 开始转变蓝牙卡
     */
    public void startChangeCard() {
        // cardNumber is inherited, and everything after the connection happens in the overridden
        // callbacks below.
        connectBluetooth(cardNumber);
    }

    @Override
    protected void handleBlueToothCardHandshake(String response) {
        // The status is the two characters at index 24–25 of the reply. A reply shorter than 26
        // characters throws StringIndexOutOfBoundsException here.
        String check = response.substring(24, 26);
        if (check.equals("99")) {
            //校验密文合法，可以读蓝牙卡信息
            CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");
            // Only status "99" goes on to a version read. Codes "00" to "0F" skip it and read the
            // feature data directly.
            blueToothUtils.readCardVersionData();
        }else if(check.equals("00") || check.equals("01") || check.equals("02") || check.equals("03") || check.equals("04")
            || check.equals("05") || check.equals("06") || check.equals("07") || check.equals("08") || check.equals("09")
            || check.equals("0A") || check.equals("0B") || check.equals("0C") || check.equals("0D") || check.equals("0E")
            || check.equals("0F")) {
            //校验密文合法性失败
            blueToothUtils.readFeatureData();
        }else if(check.equals("10") || check.equals("11") || check.equals("12") || check.equals("13") || check.equals("14")
            || check.equals("15") || check.equals("16") || check.equals("17") || check.equals("18") || check.equals("19")
            || check.equals("1A") || check.equals("1B") || check.equals("1C") || check.equals("1D") || check.equals("1E")
            || check.equals("1F")) {
            //校验密钥失败
            showDialogMsg("只有设备公司蓝牙卡支持卡转换", "知道了");
        }else if(check.equals("10") || check.equals("11") || check.equals("12") || check.equals("13") || check.equals("14")
            || check.equals("15") || check.equals("16") || check.equals("17") || check.equals("18") || check.equals("19")
            || check.equals("1A") || check.equals("1B") || check.equals("1C") || check.equals("1D") || check.equals("1E")
            || check.equals("1F")) {
            //获取随机数失败
            showDialogMsg("只有设备公司蓝牙卡支持卡转换", "知道了");
        }else if(check.equals("30") || check.equals("31") || check.equals("32") || check.equals("33") || check.equals("34")
            || check.equals("35") || check.equals("36") || check.equals("37") || check.equals("38") || check.equals("39")
            || check.equals("3A") || check.equals("3B") || check.equals("3C") || check.equals("3D") || check.equals("3E")
            || check.equals("3F")) {
            //蓝牙卡校验随机数失败
            showDialogMsg("只有设备公司蓝牙卡支持卡转换", "知道了");
        }else{
            //其他未知原因
            showDialogMsg("只有设备公司蓝牙卡支持卡转换", "知道了");
        }
    }

    @Override
    protected void handleBluetoothCardSuccess(String response) {

    }

    @Override
    protected void handleBlueToothCardVersion(String response) {
        // The version code is at index 48–49. Only "01" lets the conversion continue; "02", "03",
        // "04" and any other value stop with the same dialog. For example, "04" ends the flow
        // here.
        String version = response.substring(48, 50);
        if(version.equals("01")) {
            //支持密文读取，明文读取，密文写入
            CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");
            blueToothUtils.readFeatureData();
        }else if(version.equals("02")) {
            //支持明文读取，密文读取，
            showDialogMsg("只有设备公司蓝牙卡支持卡转换", "知道了");
        } else if(version.equals("03")) {
            //支持明文读取，密文写入
            showDialogMsg("只有设备公司蓝牙卡支持卡转换", "知道了");
        } else if(version.equals("04")) {
            //仅支持明文读取
            showDialogMsg("只有设备公司蓝牙卡支持卡转换", "知道了");
        }else{
            showDialogMsg("只有设备公司蓝牙卡支持卡转换", "知道了");
        }
    }

    @Override
    protected void handlebBueToothCardHighLevel(String response) {
        CustomProgress.openprogress(mContext, "蓝牙卡类型转换...");
        // Sends the byte set by the last setDataTyep call. For example, setDataTyep("02") earlier
        // makes this send 0x01.
        blueToothUtils.sendCardTransf(dataType);
    }

    @Override
    protected void handleBlueToothCardPlaintextData(String response) {
    }

}
