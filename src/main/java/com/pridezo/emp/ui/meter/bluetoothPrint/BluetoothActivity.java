/*
 * Screen that sets up Bluetooth receipt printing and then moves the meter reading workflow on.
 * initByBundle reads the task type, reading plan, charge flags and optional receipt beans from the
 * launch extras, and initViewsAndEvents hands them to a BluetoothAction that handles the device
 * list and both buttons and starts the service connection. Progress arrives as EventBus events:
 * the print event, for task types 0 and 1, either closes a history view or runs successToNextPlan.
 * That method saves the plan's money and pay type, uploads the plan when online, and opens the
 * next plan through goToNext. The same plan object read from the extras drives every step.
 */
package com.pridezo.emp.ui.meter.bluetoothPrint;

import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.pridezo.bussinesslogic.readingmeter.impl.ReadingMeterImpl;
import com.pridezo.bussinesslogic.readingmeter.service.ReadingMeterService;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterPlanPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.SmallTicketPrintBean;
import com.pridezo.emp.bean.yyt.GasPurchaseOrderDetailBean;
import com.pridezo.emp.common.api.rqutils.HttpRqMeterReading;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.meter.MeterTaskDetailActivity;
import com.pridezo.emp.ui.meter.meterutil.UploadSecurityCheck;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;

import java.io.Serializable;
import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class BluetoothActivity extends BaseActivity {
    /**
     * Task type from the extras, 0 when absent; only 0 and 1 react to the print event below.
     */
    int type;
    private  ServiceManager serviceManager;
    private int chargestate;
    private boolean isHistory = false;
    private String familyType;
    private boolean isGarbageFee;
    private String checkTimeStr;
    private SmallTicketPrintBean mSmalTicketPrintBean;
    private SmallTicketPrintBean mSaleBean;
    private SmallTicketPrintBean mDailyBean;
    private GasPurchaseOrderDetailBean mGasPurchaseOrderDetailBean;

    private BluetoothAction bluetoothAction;
    private static final int MY_PERMISSION_REQUEST_CONSTANT = 9;
    public TextView tv;
    Button returnButton;
    AmrReadMeterPlanPo amrReadMeterPlanPo;
    ReadingMeterService readingMeterService;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bluetooth;
    }

    @Override
    protected void initByBundle(Bundle extras) {
        // Bundle getInt and getBoolean default to 0 and false, so missing keys give a zero type
        // and charge state and a non-history, non-garbage-fee screen.
        type = extras.getInt("type");
        familyType = extras.getString("familyType", "");
        amrReadMeterPlanPo = (AmrReadMeterPlanPo) extras.getSerializable("amrReadMeterPlanPo");
        chargestate = extras.getInt("chargestate");
        isHistory = extras.getBoolean("history");
        isGarbageFee = extras.getBoolean("isGarbageFee");
        checkTimeStr = extras.getString("checkTimeStr");

        // Each optional bean is stored only when its key is present, so the field stays null
        // otherwise and BluetoothAction receives null for it.
        Serializable object = extras.getSerializable("smalTicketPrintBean");
        if (object != null) {
            mSmalTicketPrintBean = (SmallTicketPrintBean) object;
        }

        Serializable object1 = extras.getSerializable("GasPurchaseOrderDetailBean");
        if (object1 != null) {
            mGasPurchaseOrderDetailBean = (GasPurchaseOrderDetailBean) object1;
        }

        Serializable object2 = extras.getSerializable("dailyBean");
        if (object2 != null) {
            mDailyBean = (SmallTicketPrintBean) object2;
        }

        Serializable object3 = extras.getSerializable("saleBean");
        if (object3 != null) {
            mSaleBean = (SmallTicketPrintBean) object3;
        }
    }

    /**
     * 是否需要绑定 EventBus
     *
     * @return true
     */
    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    /**
     * 初始化 view 和事件
     */
    @Override
    protected void initViewsAndEvents() {
        readingMeterService = (ReadingMeterService) ServiceFactory.getService(ReadingMeterImpl.class);

        setTitleString("蓝牙打印");

        ListView list = (ListView) findViewById(R.id.unbondDevices);
        final Button btn = (Button) findViewById(R.id.searchDevices);
        returnButton = (Button) findViewById(R.id.return_Bluetooth_btn);
        tv = (TextView) findViewById(R.id.tv);
        // Stays null when no plan was passed, and is handed to BluetoothAction along with the plan
        // itself.
        Integer meterModel = null;
        if(amrReadMeterPlanPo!=null){
            meterModel = amrReadMeterPlanPo.getMeterModel();
        }
        // Built from the values read from the extras plus the device list and search button; the
        // daily bean is set afterwards through its own setter.
        bluetoothAction = new BluetoothAction(
                chargestate, isGarbageFee, checkTimeStr, this, list, btn, this, amrReadMeterPlanPo, type,
                mSmalTicketPrintBean, isHistory, meterModel, mGasPurchaseOrderDetailBean, familyType, mSaleBean);
        bluetoothAction.setDailyBean(mDailyBean);
        // The same BluetoothAction object handles clicks from both the search and return buttons.
        btn.setOnClickListener(bluetoothAction);
        returnButton.setOnClickListener(bluetoothAction);
        serviceManager= ServiceManager.getServiceManager();
        // The connection starts as soon as the screen is set up, before any button is pressed.
        bluetoothAction.bluetoothService.connect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after the superclass teardown so BluetoothAction can release what it registered.
        bluetoothAction.unRegister();
    }

    /**
     * Saves the plan's amount and payment type locally, then uploads the plan when a network is
     * available; every branch ends by moving on through goToNext.
     */
    public void successToNextPlan() {
        // 更新金额及支付方式
        boolean updateMoneyAndType = readingMeterService.updateMoneyAndPayType(amrReadMeterPlanPo);
        if (updateMoneyAndType) {
            // 无网络时直接跳转到下一条
            if (!NetStateUtil.checkNet(this)) {
                EventBus.getDefault().post(new EventCenter<Integer>(EventCode.REFUEMETERFRAG));
                goToNext();
                return;
            }
            CustomProgress.openprogress(mContext);

            // Paid money is set to zero on the plan object before it is serialized to JSON for the
            // upload.
            amrReadMeterPlanPo.setPaidMoney(new BigDecimal(0));
            // 上传抄表计划，成功后删除对应的抄表任务
            HttpRqMeterReading.uploadPlan(this, "https://gas.example/amr/v1/app/meterPlan/uploadPlan", TAG_VELLOY, JsonUtils.toJson(amrReadMeterPlanPo), new RequestListener() {

                @Override
                public void requestSuccess(String url, String json, String message) {
                    CustomProgress.closeprogress();
                    // On success the security check record is uploaded and this plan's local task
                    // is deleted, then the screen moves on and a refresh event is posted.
                    uploadCheckRecord();

                    readingMeterService.deleteMeterTaskByPlanId(amrReadMeterPlanPo.getMeterPlanId());
                    //跳转  到下一步
                    goToNext();
                    EventBus.getDefault().post(new EventCenter<>(EventCode.REFUEMETERFRAG));
                }

                @Override
                public void requestFail(String url, String json, int typeCode, String message) {
                    // A failed upload does not delete the local task and still moves on, without
                    // posting the refresh event.
                    CustomProgress.closeprogress();
                    goToNext();
                }
            });
        } else {
            // If the local update fails, nothing is uploaded and the screen just moves on.
            goToNext();
        }
    }

    private void uploadCheckRecord(){
        UploadSecurityCheck uploadSecurityCheck = new UploadSecurityCheck(mContext,amrReadMeterPlanPo);
        uploadSecurityCheck.uploadCheckRecord();
    }

    // 跳转  到下一步
    private void goToNext() {
        // Asks the service for the plan after this one; a null result opens no new screen.
        AmrReadMeterPlanPo amrReadMeterPlanPoNext = readingMeterService.getNextReadingMeterInfo(amrReadMeterPlanPo);
        if (amrReadMeterPlanPoNext != null) {
            // 下一条
            Bundle mBundle = new Bundle();
            mBundle.putString("meterPlanId", amrReadMeterPlanPoNext.getMeterPlanId() + "");
            readyGo(MeterTaskDetailActivity.class, mBundle);
        }

        // Runs in both cases, so this screen always closes once it moves on.
        finish();
    }

    @Override
    public void onEventMainThread(EventCenter eventCenter) {
        int eventCode = eventCenter.getEventCode();

        switch (eventCode) {
            case EventCode.LANYADAYIN:
                // 历史记录直接关闭，否则进入下一条抄表计划
                if (type == 0 || type == 1) {
                    if (isHistory){
                        finish();
                    }else {
                        successToNextPlan();
                    }

                }
                break;
            case EventCode.BLUETOOTH_SUCCESS:{
                // Only the status text changes on this event.
                tv.setText("蓝牙已打开，且已有连接设备,可直接打印！");
                break;
            }
        }
    }

    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= 6.0) {
            ActivityCompat.requestPermissions(this,
                    new String[]{"android.permission.ACCESS_FINE_LOCATION"},
                    MY_PERMISSION_REQUEST_CONSTANT);
        }
    }

    @Override
    protected void showToast(String content) {
        super.showToast(content);
    }

}
