/*
 * Lists the meter records passed from the search screen and opens the detail screen for the one
 * the user picks. The list read in initByBundle must be in place before initViewsAndEvents hands
 * it to the adapter, which calls more back with a row position. When several records share the
 * steel number, a dialog appears and a handler dismisses it three seconds later. onDestroy clears
 * that handler's messages so it cannot fire after the screen is gone.
 */
package com.pridezo.emp.ui.workbench.iotmeter;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.IotMeterSearchResultAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.IotMeterSearchResultItemBean;
import com.pridezo.emp.ui.order.customer.InternetOfThingsActivity;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.lib.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class IotMeterSearchResultActivity extends BaseActivity implements IotMeterSearchResultAdapter.IotMeterSearchResultAdapterLisenter {

    @BindView(R.id.iot_meter_search_result_lv)
     ListView iot_meter_search_result_lv;

    private IotMeterSearchResultAdapter mIotMeterSearchResultAdapter;
    /**
     * Starts empty so the adapter and the duplicate check have a list even when there is no
     * bundle; a bundle replaces it with the value stored under the list key.
     */
    private List<IotMeterSearchResultItemBean> mIotMeterSearchResultItemBeanList = new ArrayList<IotMeterSearchResultItemBean>();

    /**
     * Kept as a field only so onDestroy can drop the pending dismiss message.
     */
    private Handler mRepeatHandler;

    @Override
    protected void initByBundle(Bundle mBundle) {
        if (mBundle != null) {
            mIotMeterSearchResultItemBeanList = (List<IotMeterSearchResultItemBean>) mBundle.getSerializable("list_IotMeterSearchResultItemBean");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("表计信息");
        mIotMeterSearchResultAdapter = new IotMeterSearchResultAdapter(this);
        mIotMeterSearchResultAdapter.setList(mIotMeterSearchResultItemBeanList);
        mIotMeterSearchResultAdapter.setIotMeterSearchResultAdapterLisenter(this);
        iot_meter_search_result_lv.setAdapter(mIotMeterSearchResultAdapter);
        meterSteelRepeat();
    }

    //表钢号重复提示
    private void meterSteelRepeat() {
        // Example: two records with the same steel number show the prompt; a single record shows
        // nothing.
        if(mIotMeterSearchResultItemBeanList.size()>1){
            final Dialog dialog = MyDialog.dialogfork(this, "表钢号重复提示", "表钢号重复，请根据实际上门地址进行数据选择！");
            Handler handler = mRepeatHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    AsynchronousInstrumentation.handlerMessageBegin(this, msg);
                    super.handleMessage(msg);
                    dialog.dismiss();
                    AsynchronousInstrumentation.handlerMessageEnd();
                }
            };
            // The delayed message is empty; handleMessage ignores its content and only dismisses
            // the dialog.
            handler.sendMessageDelayed(new Message(), 3000);
        }
    }

    @Override
    public void more(int which) {
        // which indexes the adapter's list, the same list set in initViewsAndEvents.
        IotMeterSearchResultItemBean iotMeterSearchResultItemBean = mIotMeterSearchResultAdapter.getList().get(which);
        // Phone, name and address go into shared preferences for the next screen, while the meter
        // id and contract number travel in the bundle.
        SpUtil.putShareData("main_data_tell", iotMeterSearchResultItemBean.getCellphone());
        SpUtil.putShareData("main_data_name", iotMeterSearchResultItemBean.getName());
        SpUtil.putShareData("main_data_address", iotMeterSearchResultItemBean.getAddress());

        Bundle bundle = new Bundle();
        bundle.putString("meterId", iotMeterSearchResultItemBean.getMeterCodeId());
        bundle.putString("contractNo", iotMeterSearchResultItemBean.getContractNo());
        readyGo(InternetOfThingsActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        if (mRepeatHandler != null) {
            mRepeatHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_iot_meter_search_result;
    }
}
