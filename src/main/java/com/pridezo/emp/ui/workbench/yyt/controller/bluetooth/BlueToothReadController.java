/*
 * Reads a Bluetooth card, and pageStatus sets how far the read goes. For opening or replacing a
 * card, the handshake needs a new-card flag, then a version read. That read matches the meter
 * revision, card version and chip model against the user's version list and keeps the match's
 * index in p_index. The plaintext step then uses that index to check the card status and hands a
 * Bundle to the listener. On other pages the plaintext read goes on to feature or ciphertext
 * reads. On replacement, handleUuid also ends the flow early with the card code and uuid.
 */
package com.pridezo.emp.ui.workbench.yyt.controller.bluetooth;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.pridezo.emp.bean.BlueCardVersionBean;
import com.pridezo.emp.bean.BlueUserInfoBean;
import com.pridezo.emp.enums.StoresType;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.lib.utils.TLog;
import com.ralrovel.bluetoothcardsdk.BlueTools;

import java.util.List;

/**
 * <p>
 * 功能描述:    读取蓝牙卡控制器
 */
public class BlueToothReadController extends BaseBlueToothController {

    /**
     * Only OPEN_CARD and REPLACE_CARD change the flow; any other value follows the plain read
     * path.
     */
    private StoresType pageStatus = StoresType.DEFAUL;//页面状态，某些功能用到
    private BlueToothReadControllerListerner mBlueToothReadControllerListerner;
    /**
     * Set by handleBlueToothCardVersion to the matched list entry. The open/replace plaintext step
     * reads the list at this index, so it relies on the version step having set it.
     */
    private int p_index = -1;

    public BlueToothReadController(Context context) {
        super(context);
    }


    /**
     * Must be set before startReadBlueCard, since the handshake, version, plaintext and uuid
     * callbacks all branch on it.
     */
    public void setPageStatus(StoresType status) {
        pageStatus = status;
    }


    @Override
    protected void handleBlueToothCardHandshake(String data) {
        // For opening or replacing, only a card whose flag at 24–26 is "99" goes on to the version
        // read. Other pages read plaintext data whatever the flag.
        String cardOldOrNewFlag = data.substring(24, 26);
        TLog.e("revno-->" + BlueUserInfoBean.getInstance().getRevno());
        TLog.e("cardOldOrNewFlag-->" + cardOldOrNewFlag);
        if (pageStatus != StoresType.OPEN_CARD && pageStatus != StoresType.REPLACE_CARD) {
            Log.e(TAG, "开始明文读取信息");
            CustomProgress.openprogress(mContext,
                    "读取蓝牙卡信息...");
            blueToothUtils.readDeviceData();
        } else if (cardOldOrNewFlag.equals("99")) {
            //新版本卡先读取版本号
            CustomProgress.openprogress(mContext,
                    "读取蓝牙卡版本号...");
            blueToothUtils.readCardVersionData();
        } else {
            showDialogMsg("老版本蓝牙卡不能进行开卡操作", "知道了");
        }
    }

    @Override
    protected void handlebBueToothCardHighLevel(String data) {
        TLog.e("蓝牙加密认证三（蓝牙卡返回）");
        CustomProgress.openprogress(mContext, //阻塞使用读卡小圈圈
                "读取蓝牙卡信息...");
        // After the high-level authentication, this controller only reads the ciphertext data.
        blueToothUtils.readCiphertextData();
    }

    @Override
    protected void handleBlueToothCardVersion(String data) {
        // Parses two-digit decimal fields at 48–50 and 28–30, so a leading zero is dropped ("01"
        // becomes 1, compared as "1"); a non-digit character throws NumberFormatException.
        int bleCardVersion = Integer.parseInt(data.substring(48, 50));
        int chipModel = Integer.parseInt(data.substring(28, 30));
        TLog.e("蓝牙卡版本号->" + bleCardVersion);
        TLog.e("IC卡芯片号->" + chipModel);
        String revno = BlueUserInfoBean.getInstance().getRevno();
        List<BlueCardVersionBean> blueCardVersionBeanList = BlueUserInfoBean.getInstance().getBlueCardVersionBeanList();

        // The first entry matching all three values wins. If no entry matches, the loop ends with
        // a dialog and no further read.
        for (int i = 0; i < blueCardVersionBeanList.size(); i++) {
            if (revno.equals(blueCardVersionBeanList.get(i).getMeterVersion())//判断表信息是否正确
                    && blueCardVersionBeanList.get(i).getBluCardVersion().equals(bleCardVersion + "")
                    && blueCardVersionBeanList.get(i).getChipModel().equals(chipModel + "")) {
                //补卡/换卡时，V103表且卡版本为1则通知卡类型
                if (pageStatus == StoresType.REPLACE_CARD
                        && revno.equals("V103")
                        && "1".equals(bleCardVersion + "")) {
                    if (mBlueToothReadControllerListerner != null) {
                        mBlueToothReadControllerListerner.cardType(1);
                    }
                }
                p_index = i;
                CustomProgress.openprogress(mContext,
                        "读取蓝牙卡信息...");
                blueToothUtils.readDeviceData();
                return;
            }
        }
        showDialogMsg("表计信息与卡类型不一致，请检查！", "知道了");


    }

    @Override
    protected void handleBlueToothCardPlaintextData(String data) {
        TLog.e("读取明文信息成功");
        TLog.e("蓝牙卡号->" + BlueTools.sortToString(data.substring(24, 32)));
        TLog.e("蓝牙卡备注->" + BlueTools.sortToString(data.substring(32, 34)));
        TLog.e("蓝牙卡发卡总数->" + BlueTools.sortToString(data.substring(34, 36)));
        TLog.e("蓝牙卡公司代码->" + BlueTools.sortToString(data.substring(40, 44)));
        cardStatus = BlueTools.sortToString(data.substring(38, 40));
        // The company code is read from card characters 40–44.
        mCompanyCode = BlueTools.sortToString(data.substring(40, 44));
        TLog.e("IC卡状态->" + BlueTools.sortToString(data.substring(38, 40)) + cardStatus);
        if (pageStatus == StoresType.OPEN_CARD || pageStatus == StoresType.REPLACE_CARD) {
            //当页面是开卡/补卡/换卡时判断新卡标识是否为新卡
            if (BlueUserInfoBean.getInstance().getBlueCardVersionBeanList().get(p_index).getPreOcardFlag() == 1) {
                if (cardStatus.equals("03")) {//此卡为预开卡才继续处理
                    if (pageStatus == StoresType.REPLACE_CARD) {
                        blueToothUtils.readFeatureData();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("code", cardNumber);
                        bundle.putString("uuid", mUUID);
                        if (blueToothUtils != null) {
                            blueToothUtils.disconnect();
                        }
                        if (mBaseBlueToothControllerListener != null) {
                            mBaseBlueToothControllerListener.onSuccess(bundle);
                        }
                    }
                } else {
                    showDialogMsg("此卡不是预开卡！", "知道了");
                }
            } else {
                if (cardStatus.equals("00")) {//此卡为新卡才继续处理
                    Bundle bundle = new Bundle();
                    bundle.putString("code", cardNumber);
                    if (blueToothUtils != null) {
                        blueToothUtils.disconnect();
                    }
                    if (mBaseBlueToothControllerListener != null) {
                        mBaseBlueToothControllerListener.onSuccess(bundle);
                    }
                } else {
                    showDialogMsg("此卡不是新卡！", "知道了");
                }
            }
        } else {
            // On other pages, a card id of "00000000" is turned away and any other id goes on to
            // the feature read.
            mCardId = BlueTools.sortToString(data.substring(24, 32));
            if (mCardId.equals("00000000")) {
                showDialogMsg("新卡不能进行此操作，请更换新蓝牙卡", "知道了");
            } else {
                CustomProgress.openprogress(mContext,
                        "读取蓝牙卡信息...");
                blueToothUtils.readFeatureData();
            }
        }
    }



    /**
     * The read flow never writes, so write results are ignored.
     */
    @Override
    protected void handleBluetoothCardSuccess(String data) {

    }

    @Override
    protected boolean handleUuid() {
        // On replacement the flow ends here, disconnecting and returning code and uuid; other
        // pages use the base behavior.
        if (pageStatus == StoresType.REPLACE_CARD) {//判断是否是补开卡，不用请求接口
            Bundle bundle = new Bundle();
            bundle.putString("code", cardNumber);
            bundle.putString("uuid", mUUID);
            if (blueToothUtils != null) {
                blueToothUtils.disconnect();
            }
            if (mBaseBlueToothControllerListener != null) {
                mBaseBlueToothControllerListener.onSuccess(bundle);
            }
            return false;
        } else {
            return super.handleUuid();
        }
    }

    public void startReadBlueCard() {
        // Does nothing when cardNumber is null or empty.
        if (!TextUtils.isEmpty(cardNumber)) {
            connectBluetooth(cardNumber);
        }
    }

    public void setBlueToothReadControllerListerner(BlueToothReadControllerListerner blueToothReadControllerListerner) {
        mBlueToothReadControllerListerner = blueToothReadControllerListerner;
    }

    /**
     * Gets card-type notices; this controller only ever sends 1, on a V103 replacement with card
     * version 1.
     */
    public interface BlueToothReadControllerListerner{
        void cardType(int bleCardVersion);
    }
}
