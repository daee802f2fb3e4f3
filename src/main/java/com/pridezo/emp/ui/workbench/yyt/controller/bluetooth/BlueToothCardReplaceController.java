/*
 * Reissues a Bluetooth card. The server encrypts a payload built from the old card's details, and
 * the result is written to the card. After the handshake, a plaintext read is started. The
 * plaintext callback starts a feature read, and handlebBueToothCardHighLevel builds the payload
 * and posts it through HttpRqBluetooth. requestSuccess passes the encrypted data plus its crc to
 * productCardCiphertext. A later success status of "10" triggers a ciphertext read, and "20"
 * reports a failed write. Every setter must be called before startReplaceCard, because the payload
 * is assembled from these fields with no further checks.
 */
package com.pridezo.emp.ui.workbench.yyt.controller.bluetooth;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pridezo.emp.common.api.rqutils.HttpRqBluetooth;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.RandomChar;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.TLog;

import org.json.JSONException;
import org.json.JSONObject;

/*
    蓝牙卡补卡业务类
 */
public class BlueToothCardReplaceController extends BaseBlueToothController implements RequestListener {

    private String mOldCardRemark="";//补卡原因
    /**
     * Written as two characters, left-padded with one zero. Counts above 99 produce a longer
     * segment.
     */
    private int mOldCardCount=0;//补卡次数
    /**
     * Left-padded with zeros to eight characters in the payload.
     */
    private String mOldGasCount="";//当前表底
    private String mOldCardId="";//旧卡卡号
    private String mAreaCode="";//行政区域代码
    /**
     * Only 0 maps to card type "00"; any other value maps to "01".
     */
    private int mReissueCardType=0;//补卡类型 0:用户卡,1:供气卡


    public BlueToothCardReplaceController(Context context) {
        super(context);
    }

    /**
     * @param mOldCardRemark
     * @Title: setmOldCardRemark
     * @Description: 设置补卡原因
     */
    public void setmOldCardRemark(String mOldCardRemark) {
        this.mOldCardRemark = mOldCardRemark;
    }

    /**
     * @param mOldCardCount
     * @Title: setmOldCardCount
     * @Description: 设置补卡次数
     */
    public void setmOldCardCount(int mOldCardCount) {
        this.mOldCardCount = mOldCardCount;
    }

    /**
     * @param mOldGasCount
     * @Title: setmOldGasCount
     * @Description: 设置当前表底
     */
    public void setmOldGasCount(String mOldGasCount) {
        this.mOldGasCount = mOldGasCount;
    }

    /**
     * @param mAreaCode
     * @Title: setmAreaCode
     * @Description: 设置行政区域代码
     */
    public void setmAreaCode(String mAreaCode) {
        this.mAreaCode = mAreaCode;
    }

    /**
     * @param mReissueCardType
     * @Title: setmReissueCardType
     * @Description: 设置补卡卡类型
     */
    public void setmReissueCardType(int mReissueCardType) {
        this.mReissueCardType = mReissueCardType;
    }

    /**
     * @param mOldCompanyCode
     * @Title: setmOldCompanyCode
     * @Description: 设置供气公司代码
     */
    public void setmOldCompanyCode(String mOldCompanyCode) {
        // Stores into the inherited mCompanyCode, which is copied verbatim into the payload's
        // company segment.
        this.mCompanyCode = mOldCompanyCode;
    }

    /**
     * @param mOldCardId
     * @Title: setmOldCardId
     * @Description: 设置当前卡号
     */
    public void setmOldCardId(String mOldCardId) {
        this.mOldCardId = mOldCardId;
    }

    /**
     * @Title: startReplaceCard
     * @Description: 开始补卡流程
     */
    public void startReplaceCard() {
        connectBluetooth(cardNumber);
    }

    @Override
    protected void handleBlueToothCardHandshake(String response) {
        TLog.i("--blueToothCard--明文读取信息-start-->" + System.currentTimeMillis());
        CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");
        // Replaces the progress text shown above and starts the plaintext read.
        blueToothUtils.readDeviceData();
    }

    @Override
    protected void handleBluetoothCardSuccess(String response) {
        // Status at index 24–25. "10" goes on to the ciphertext read and "20" reports the failure.
        // Any other code does nothing here.
        String check = response.substring(24, 26);
        if (check.equals("10")) {
            //有密钥写入密文
            CustomProgress.openprogress(mContext, "获取蓝牙卡信息...");
            TLog.i("--blueToothCard--密文获取蓝牙卡信息-start-->" + System.currentTimeMillis());
            blueToothUtils.readCiphertextData();
        } else if (check.equals("20")) {
            showDialogMsg("写卡失败", "知道了");
        }
    }

    @Override
    protected void handleBlueToothCardVersion(String response) {
    }

    @Override
    protected void handlebBueToothCardHighLevel(String response) {
        // Eighteen random characters that follow the old card id in the payload.
        String mRandomCode = RandomChar.getRandomString(18);
        String mRemark = mOldCardRemark;
        // Pads only to two characters: a reason "3" becomes "03", while an empty reason becomes
        // just "0".
        if (mRemark.length() < 2) {
            mRemark = "0" + mRemark;
        }
        // For example, a count of 5 becomes "05".
        String mCardCount = mOldCardCount + "";
        if (mCardCount.length() < 2) {
            mCardCount = "0" + mCardCount;
        }

        String mUserCassCode = mCompanyCode;

        String mCardType = "00";
        if (mReissueCardType == 0) {
            mCardType = "00";
        } else {
            mCardType = "01";
        }

        String mReissueCardArea = "00";
        // An empty area code becomes "00". Any other code is used unpadded, and a null one throws
        // here.
        if (mAreaCode.equals("")) {
            mReissueCardArea = "00";
        } else {
            mReissueCardArea = mAreaCode;
        }

        String mCurrentGasCount = mOldGasCount;
        // For example, "1234" becomes "00001234". A value already eight or more characters long is
        // kept unchanged.
        if (mCurrentGasCount.length() < 8) {
            int length = 8 - mCurrentGasCount.length();
            for (int i = 0; i < length; i++) {
                mCurrentGasCount = "0" + mCurrentGasCount;
            }
        }

        String mNewCardType = "02";
        String data = "";

        // The concatenation order is the payload layout: old card id, random code, reason, count,
        // "0000", company code, twelve zeros, card type, area, meter reading and "02". The lengths
        // of the id, company code and area are not checked.
        data = mOldCardId + mRandomCode + mRemark + mCardCount + "0000" + mUserCassCode + "000000000000" + mCardType + mReissueCardArea + mCurrentGasCount + mNewCardType;
        CustomProgress.openprogress(mContext, "获取补卡数据...");
        Log.e(TAG, "写卡uuid->" + mUUID);
        Log.e(TAG, "写卡cardId->" + mOldCardId);
        // The answer comes back through requestSuccess, and only the encrypt URL is acted on
        // there.
        HttpRqBluetooth.blueCardEncrypt(null, TAG, mUUID, data, this);
    }

    @Override
    protected void handleBlueToothCardPlaintextData(String response) {
        CustomProgress.openprogress(mContext, "读取蓝牙卡信息...");
        blueToothUtils.readFeatureData();
    }

    @Override
    public void requestSuccess(String url, String resultJson, String path) {
        // The base handling runs first for every URL.
        super.requestSuccess(url, resultJson, path);
        try {
            String data = "";
            String msg = "";
            String crc = "";
            boolean success = false;
            // With an empty body, success stays false, so the encrypt URL leads to a dialog with
            // an empty message.
            if (!TextUtils.isEmpty(resultJson)) {
                JSONObject resultObject = new JSONObject(resultJson);
                msg = resultObject.optString("msg");
                data = resultObject.optString("data");
                crc = resultObject.optString("crc");
                success = resultObject.optBoolean("success");
            }
            if ("https://card.service.example/encrypt/encrypt".equals(url)) {
                if (success) {
                    CustomProgress.openprogress(mContext, "开始写蓝牙卡数据...");
                    // Writes the data and crc as one string, in that order.
                    blueToothUtils.productCardCiphertext(data + crc);
                } else {
                    showDialogMsg(msg, "知道了");
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is only printed: no dialog is shown and nothing is written to the
            // card.
            e.printStackTrace();
        }
    }
}
