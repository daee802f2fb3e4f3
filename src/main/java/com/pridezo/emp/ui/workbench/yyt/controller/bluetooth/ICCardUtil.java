/*
 * Wraps two card SDK objects, one per card kind, in a singleton and sends each read or write to
 * one of them by the is4442Card flag. setBluetoothDevice binds an SDK object to the current
 * EsDevice and picks the kind: it tries 4442 mode and a reset, then falls back to 102 mode if the
 * reset fails. Operations pass their inputs by setting public fields on the chosen SDK object,
 * then call IReadCard or IWriteCard. getBluetoothReadCardBean reads the results back from those
 * same fields. connectBuleDeviceIml must run first to get the device, and disConnect drops the
 * singleton so the next getInstance starts fresh.
 */
package com.pridezo.emp.ui.workbench.yyt.controller.bluetooth;

import android.app.Activity;
import android.util.Log;

import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.bean.BlueUserInfoBean;
import com.pridezo.emp.bean.yyt.BluetoothReadCardBean;
import com.pridezo.emp.enums.BlueCardType;
import com.example.esecurdicsdk.CJEnnIC102;
import com.example.esecurdicsdk.CJEnnIC4442;
import com.mividex.transmit.EsDevice;
import com.mividex.transmit.EsDeviceManager;

import java.math.BigDecimal;

/**
 * @Description ic卡操作类
 */


public class ICCardUtil {
    /**
     * Cleared by disConnect, so the next getInstance makes new SDK objects and resets is4442Card
     * to true.
     */
    private static ICCardUtil stance;
    private CJEnnIC4442 cjXinaoICCard = null;
    /**
     * The activity passed to connectBuleDeviceIml, kept so it can be removed from the device on
     * the next connect or on disConnect.
     */
    EsDevice.OnStateChangeListener stateChangeListene;

    private EsDevice esBluetoothDevice = null;
    /**
     * Last device id given; an id of 0 in connectBuleDeviceIml keeps this value.
     */
    private int blueToolId = 0;
    private CJEnnIC102 cjEnnIC102 = null;


    /**
     * Chooses the SDK object for reads, writes, error codes and the result bean; starts true and
     * is changed by setBluetoothDevice or setIs4442Code.
     */
    private boolean is4442Card =true;//看看是4442卡还是102卡

    private ICCardUtil(){
        cjXinaoICCard = new CJEnnIC4442();
        cjEnnIC102 = new CJEnnIC102();
    }

    public static ICCardUtil getInstance() {
        if (ICCardUtil.stance == null) {
            synchronized (ICCardUtil.class) {
                if (ICCardUtil.stance == null) {
                    ICCardUtil.stance = new ICCardUtil();
                }
            }
        }
        return stance;
    }

    /**
     * Callbacks from connectBuleDeviceIml: read when the device is already connected, searchBlue
     * when the manager has no device for the id.
     */
    public interface ConnectListener{

        void  searchBlue();
        void read();
    }

    public interface OpenCardListener{

        /**
         * Receives the result code of the open-card write, on the background thread that ran it.
         */
        void openBack(int code);
    }


    /**
     * 配置蓝牙终端对象
     */
    public void setBluetoothDevice(){
        // Needs esBluetoothDevice from connectBuleDeviceIml, since the chosen SDK object is bound
        // to it before any card command. With the flag already false it goes straight to 102 and
        // does not try 4442 again until setIs4442Code(true) or a fresh instance.
        Log.e("==========",cjXinaoICCard.m_strMsg);
        if(is4442Card){

            //4442
            cjXinaoICCard.IInitEsDeviceObj(esBluetoothDevice);

            int is4442Code = cjXinaoICCard.ISel4442Mode();

            //复位卡
            int i = cjXinaoICCard.IReset();

            Log.e("ICCardUtil",cjXinaoICCard.m_strMsg);
            Log.e("ICCardUtil","is4442Code = "+i);
            // A reset result of 0 keeps the 4442 object. Any other value clears the flag, and the
            // recursive call then takes the 102 branch, so the recursion is one level deep.
            if(i == 0){
                is4442Card = true;
                return;
            }else {
                is4442Card = false;
                setBluetoothDevice();
            }
        }else {
            //102
            cjEnnIC102.IInitEsDeviceObj(esBluetoothDevice);
            int is102Code = cjEnnIC102.ISel102Mode();
            Log.e("ICCardUtil","ISel102Mode = "+is102Code);
        }
    }

    /**
     * 判断蓝牙设备是否连接
     * @return
     */
    public boolean isConnectBlueDevice(){
        // No device fetched yet counts as not connected.
        if(esBluetoothDevice == null){
            return  false;
        }
        return esBluetoothDevice.isConnected();
    }

    /**
     * 获取错误码
     * @return
     */
    public int getiErrCode() {
        // Reads the error field of the SDK object the flag selects, so call it after the operation
        // and before the flag changes.
        if(is4442Card){
            return cjXinaoICCard.m_iErrCode;
        }else {
            return  cjEnnIC102.m_iErrCode ;
        }
    }

    /**
     * 取卡已用气量
     * @return
     */
    public int getCardUse(){
        // Always asks the 4442 object, whatever the flag says.
        return cjXinaoICCard.IGetCardUsage();
    }

    /**
     * 读取网络，厂商等参数
     * @param cityId
     * @param keyId
     * @return
     */
    public int readCard(String cityId,int keyId){

        // The 4442 read ignores cityId and keyId; only the 102 object gets them as fields before
        // reading.
        if(is4442Card){
            return cjXinaoICCard.IReadCard();

        }else {
            cjEnnIC102.m_strCityCode = cityId;
            cjEnnIC102.m_iKeyIndex = keyId;
            int code = cjEnnIC102.IReadCard();
            Log.e("ICCardUtil","cjEnnIC102.IReadCard() = "+code);
            Log.e("ICCardUtil","cjEnnIC102.m_strMsg = "+cjEnnIC102.m_strMsg);
            return code ;
        }
    }

    /**
     * 读取卡用量
     * @param cityId
     * @param keyId
     * @return
     */
    public int readUseCard(String cityId,int keyId){
        if(is4442Card){
            // The only difference from readCard is m_iUsage set to 1 before IReadCard; the field
            // keeps that value after the call.
            cjXinaoICCard.m_iUsage =1;
            return cjXinaoICCard.IReadCard();

        }else {
            cjEnnIC102.m_iUsage = 1;
            cjEnnIC102.m_strCityCode = cityId;
            cjEnnIC102.m_iKeyIndex = keyId;
            int code =  cjEnnIC102.IReadCard();
            Log.e("ICCardUtil","cjEnnIC102.IReadCard() = "+code);
            Log.e("ICCardUtil","cjEnnIC102.m_strMsg = "+cjEnnIC102.m_strMsg);
            return code;
        }
    }

    /**
     * 开户
     * @param carNo
     * @param publishCode
     * @param remark
     * @param buyCount
     * @param cityCode
     * @param keyId
     */
    public void openCard(String carNo,String publishCode,final String remark ,final String buyCount,String cityCode,int keyId,final OpenCardListener openCardListener){
        // Fields are set on the caller's thread, so a non-numeric remark, publishCode or buyCount
        // throws NumberFormatException here before any write starts. The 102 object also gets
        // m_iRegion 0.
        if(is4442Card){
            cjXinaoICCard.m_strCardID = carNo;//卡号
            cjXinaoICCard.m_iRemark = Integer.parseInt(remark);//备注
            cjXinaoICCard.m_iPublish = Integer.parseInt(publishCode);//发行序号
            cjXinaoICCard.m_iBuyCount = Integer.parseInt(buyCount);//购气次数
            cjXinaoICCard.m_strCityCode = cityCode;
            cjXinaoICCard.m_iWUsage = 0;
            cjXinaoICCard.m_iKeyIndex = keyId;
        }else {
            cjEnnIC102.m_strCardID = carNo;//卡号
            cjEnnIC102.m_iRemark = Integer.parseInt(remark);//备注
            cjEnnIC102.m_iPublish = Integer.parseInt(publishCode);//发行序号
            cjEnnIC102.m_iBuyCount = Integer.parseInt(buyCount);//购气次数
            cjEnnIC102.m_strCityCode = cityCode;
            cjEnnIC102.m_iWUsage = 0;
            cjEnnIC102.m_iKeyIndex = keyId;
            cjEnnIC102.m_iRegion = 0;
        }

        //开户
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                int code = 0;
                if(is4442Card){
                    // Both card kinds use write code 301 here, with the SDK taking its input from
                    // the fields set above.
                    code = cjXinaoICCard.IWriteCard(301);
                }else {
                    code = cjEnnIC102.IWriteCard(301);
                    Log.e("ICCardUtil","cjEnnIC102.IWriteCard = "+code);
                    Log.e("ICCardUtil","cjEnnIC102.m_strMsg = "+cjEnnIC102.m_strMsg);
                }
                final int finalCode = code;
                // The listener runs on this worker thread, not the caller's, so any UI update in
                // openBack has to be moved to the main thread by the listener.
                openCardListener.openBack(finalCode);




            }

        });;
        thread.start();


    }

    /**
     *  表端气量写卡--写卡内总气量
     * @param carNo
     * @param publishCode
     * @param remark
     * @param GasCount
     * @param buyCount
     * @param cityCode
     * @param keyId
     */
    public int writeCardGas(String carNo,String publishCode,String remark,String GasCount,String buyCount,String cityCode,int keyId) {
        // Runs the write on the caller's thread and returns its code. The purchase count written
        // is one more than buyCount: buyCount "4" and GasCount "20" give m_iBuyCount 5 and
        // m_iBuyGas 20.
        if(is4442Card){
            cjXinaoICCard.m_strCardID = carNo;//卡号
            cjXinaoICCard.m_iRemark = Integer.parseInt(remark);//备注
            cjXinaoICCard.m_iPublish = Integer.parseInt(publishCode);//发行序号
            cjXinaoICCard.m_iBuyCount = Integer.parseInt(buyCount) + 1;//购气次数
            cjXinaoICCard.m_iBuyGas =Integer.parseInt(GasCount);//购气量
            cjXinaoICCard.m_strCityCode = cityCode;
            cjXinaoICCard.m_iWUsage = 0;
            // The 4442 write uses key index 0 and ignores keyId.
            cjXinaoICCard.m_iKeyIndex = 0;
            return cjXinaoICCard.IWriteCard(270);
        }else {
            // The 102 branch sets no card id, publish number or remark, so the object keeps
            // whatever the last read or open left in those fields.
            cjEnnIC102.m_iBuyCount = Integer.parseInt(buyCount) + 1;//购气次数
            cjEnnIC102.m_iBuyGas =Integer.parseInt(GasCount);//购气量
            cjEnnIC102.m_strCityCode = cityCode;
            cjEnnIC102.m_iWUsage = 0;
            cjEnnIC102.m_iKeyIndex = keyId;
            cjEnnIC102.m_iRegion = 0;
            // The 102 write uses code 258, while the 4442 write above uses 270.
            int code = cjEnnIC102.IWriteCard(258);
            Log.e("ICCardUtil","cjEnnIC102.IWriteCard() = "+code);
            Log.e("ICCardUtil","cjEnnIC102.m_strMsg = "+cjEnnIC102.m_strMsg);
            return code;
        }
    }


    /**
     * Works on the 102 object whatever the flag says. The write result on the background thread is
     * only logged, and callers get no code back.
     */
    public void doNewCard(String cityCode,int keyId) {
        cjEnnIC102.m_strCityCode = cityCode;
        cjEnnIC102.m_iWUsage = 0;
        cjEnnIC102.m_iKeyIndex = keyId;
        cjEnnIC102.m_iRegion = 0;

        //换表钥匙卡
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                int code = cjEnnIC102.IWriteCard(16384);
                Log.e("ICCardUtil","cjEnnIC102.IWriteCard = "+code);
                Log.e("ICCardUtil","cjEnnIC102.m_strMsg = "+cjEnnIC102.m_strMsg);

            }
        });
        thread.start();
    }


    /**
     * 将读卡后的值放入bean类中，返回出去
     *
     * @return
     */
    public BluetoothReadCardBean getBluetoothReadCardBean() {
        // Copies from the object the flag selects, so call it after readCard or readUseCard
        // without changing the flag in between. Meter gas and card gas both come from m_iBuyGas,
        // and gas count comes from m_iBuyCount.
        BluetoothReadCardBean bluetoothReadCardBean = new BluetoothReadCardBean();
        if(is4442Card){
            bluetoothReadCardBean.setCardId(cjXinaoICCard.m_strCardID);
            bluetoothReadCardBean.setCardNumber(cjXinaoICCard.m_strCardID);
            bluetoothReadCardBean.setCardCount(cjXinaoICCard.m_iPublish);
            bluetoothReadCardBean.setCardRemark(cjXinaoICCard.m_iRemark);
            bluetoothReadCardBean.setGasCount(cjXinaoICCard.m_iBuyCount);
            // The company code comes from the BlueUserInfoBean singleton, not from the card.
            bluetoothReadCardBean.setCompanyCode(BlueUserInfoBean.getInstance().getCompanyCode());
            bluetoothReadCardBean.setCardType(BlueCardType.IC_CARD.code);
            bluetoothReadCardBean.setMeterGas(new BigDecimal(cjXinaoICCard.m_iBuyGas));
            bluetoothReadCardBean.setCardGas(cjXinaoICCard.m_iBuyGas);
            bluetoothReadCardBean.setCityCode(cjXinaoICCard.m_strCityCode);
        }else {
            bluetoothReadCardBean.setCardId(cjEnnIC102.m_strCardID);
            bluetoothReadCardBean.setCardNumber(cjEnnIC102.m_strCardID);
            bluetoothReadCardBean.setCardCount(cjEnnIC102.m_iPublish);
            bluetoothReadCardBean.setCardRemark(cjEnnIC102.m_iRemark);
            bluetoothReadCardBean.setGasCount(cjEnnIC102.m_iBuyCount);
            bluetoothReadCardBean.setCompanyCode(BlueUserInfoBean.getInstance().getCompanyCode());
            bluetoothReadCardBean.setCardType(BlueCardType.IC_CARD.code);
            bluetoothReadCardBean.setMeterGas(new BigDecimal(cjEnnIC102.m_iBuyGas));
            bluetoothReadCardBean.setCardGas(cjEnnIC102.m_iBuyGas);
            bluetoothReadCardBean.setCityCode(cjEnnIC102.m_strCityCode);
        }
        return bluetoothReadCardBean;
    }

    /**
     * 连接蓝牙工具
     */
    public void connectBlueTool() {
        // Does nothing until connectBuleDeviceIml has fetched a device.
        if (esBluetoothDevice == null) {
            return;
        }
        esBluetoothDevice.connectAsync(); //蓝牙连接
    }

    /**
     * 连接蓝牙设备，已连接则读卡
     */
    public void connectBuleDeviceIml(int blueId, final ConnectListener listener, Activity context) {
        // An id of 0 reuses the last stored id: a first call with 5 and then a call with 0 both
        // fetch device 5.
        if (blueId != 0) {
            blueToolId = blueId;
        }
        // The old listener is removed from the old device before the field is replaced, so the
        // activity is not left registered on two devices.
        if (esBluetoothDevice != null && stateChangeListene != null) {
            esBluetoothDevice.removeStateListener(stateChangeListene);
        }
        esBluetoothDevice = EsDeviceManager.getInstance(BaseApplication.context).getDevice(blueToolId);
        if (esBluetoothDevice != null) {

            // Removing first keeps the listener from being added twice when the manager returns
            // the same device object again.
            if (stateChangeListene != null) {
                esBluetoothDevice.removeStateListener(stateChangeListene);
            }
            //设置监听器
            stateChangeListene = (EsDevice.OnStateChangeListener)context;
            // The activity must implement EsDevice.OnStateChangeListener; otherwise the cast just
            // above throws ClassCastException.
            esBluetoothDevice.addStateListener(stateChangeListene);
        }

        if (isConnectBlueDevice()) {
            //读卡
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // read runs on a new thread, so the card work stays off the caller's thread.
                    listener.read();
                }
            });
            thread.start();


        } else {
            // When not connected, no read is done here; only a connect is started.
            connectBlueTool();
        }
        // searchBlue runs on the caller's thread when the manager has no device for the id;
        // connectBlueTool has then returned without effect.
        if (esBluetoothDevice == null) {
            listener.searchBlue();
        }
    }

    /**
     * 断开链接
     */
    public void disConnect() {
        // Only with a device does it disconnect, remove the listener and drop the singleton; with
        // no device the instance and its flag stay.
        if (esBluetoothDevice != null) {
            esBluetoothDevice.disconnect();
            if (stateChangeListene != null) {
                esBluetoothDevice.removeStateListener(stateChangeListene);
                stateChangeListene = null;
            }
            // Dropping the instance makes the next getInstance build new SDK objects with
            // is4442Card back to true.
            stance = null;
        }
    }


    /**
     * Lets callers force the card kind; true makes setBluetoothDevice try 4442 again.
     */
    public void setIs4442Code(boolean is4442Code) {
        this.is4442Card = is4442Code;
    }




}
