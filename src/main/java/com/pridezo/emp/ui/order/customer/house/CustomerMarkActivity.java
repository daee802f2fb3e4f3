/*
 * Lets the user tick customer labels and returns the ticked ones to the calling screen. Labels
 * come from ICustomerInfoService and are pre-ticked when their name appears in the "biaoshi"
 * extra, a list separated by "、". Pressing the button collects the selected adapter entries, wraps
 * them in a SerialList and finishes with RESULT_OK under the "CustomerMark" extra.
 */
package com.pridezo.emp.ui.order.customer.house;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.dataaccess.SvcService.domain.CustomerHouseLabelPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.CustomerMarkAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.serial.SerialList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomerMarkActivity extends BaseActivity {



    @BindView(R.id.lv_mark)
    ListView listView;
    @BindView(R.id.btnCancleOrder)
    Button btnCancleOrder;




    /**
     * Existing label names joined by "、"; getBaseEntities splits it, so the extra has to be
     * present before initViewsAndEvents runs.
     */
    String biaoshi;


    CustomerMarkAdapter customerMarkAdapter;
    ICustomerInfoService iCustomerInfoService;

    @Override
    protected void initByBundle(Bundle bundle) {
        biaoshi = bundle.getString("biaoshi");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_customer_mark;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString(R.string.customer_label);
        // The service must be set before getBaseEntities is called two lines below, because that
        // method uses it.
        iCustomerInfoService = (ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class);
        customerMarkAdapter = new CustomerMarkAdapter(mContext);
        customerMarkAdapter.addListBottom(getBaseEntities());
        listView.setAdapter(customerMarkAdapter);
        // Shared with the click listener and cleared on every click, so pressing the button again
        // does not add entries twice.
        List<CustomerHouseLabelPo> polist = new ArrayList<CustomerHouseLabelPo>();
        btnCancleOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                polist.clear();
                for (int i = 0; i < customerMarkAdapter.getList().size(); i++) {
                    if (customerMarkAdapter.getList().get(i).isSelect()) {
                        polist.add(customerMarkAdapter.getList().get(i));
                    }
                }
                SerialList<CustomerHouseLabelPo> serialList = new SerialList<>();
                serialList.setList(polist);
                Intent intent = new Intent();
                intent.putExtra("CustomerMark", serialList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });


    }

    /**
     * 加载客户标签，并勾选已有的标识
     */
    private List<CustomerHouseLabelPo> getBaseEntities() {

        // For example "A、B" becomes ["A", "B"]; matching below is exact, so extra spaces around a
        // name stop it from matching.
        String sbiaoshi[] = biaoshi.split("、");
        List<CustomerHouseLabelPo> lists = new ArrayList<>();
        try {
            lists = iCustomerInfoService.findCustomerLabels();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (lists != null) {
            if (lists.size() > 0) {

                for (int i = 0; i < lists.size(); i++) {
                    if (useList(sbiaoshi, lists.get(i).getLabelName())) {
                        lists.get(i).setSelect(true);
                    }
                }
            }
        }

        return lists;
    }

    /**
     * True only when some element equals targetValue exactly, case included.
     */
    public static boolean useList(String[] arr, String targetValue) {
        return Arrays.asList(arr).contains(targetValue);
    }
}
