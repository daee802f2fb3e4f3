/*
 * Lets the user pick house labels from a list, or security-check labels when the bundle's type is
 * 1. Labels named in a "、"-separated string from the bundle start out selected. Pressing the
 * button collects every selected label, wraps them in a SerialList under the extra "entityList",
 * returns them with result code 3, and closes the screen.
 */
package com.pridezo.emp.ui.order.customer.house;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.dataaccess.SvcService.domain.CustomerHouseLabelPo;
import com.pridezo.dataaccess.enums.LabelType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.CustomerMarkAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.serial.SerialList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 房产资料--房产标识选择页面
 */

public class HouseMarkActivity extends BaseActivity {
    @BindView(R.id.lv_mark)
    ListView listView;
    CustomerMarkAdapter customerMarkAdapter;
    /**
     * Label names separated by "、". split is called on it, so the bundle must contain this key, or
     * getBaseEntities throws.
     */
    String biaoshi;
    IHousePropertyService iHousePropertyService;
    @BindView(R.id.btnCancleOrder)
    Button btnCancleOrder;

    /**
     * 1 chooses security-check labels and the security title. Any other value chooses house
     * labels.
     */
    private int type = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_customer_mark;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        biaoshi = bundle.getString("biaoshi");
        type = bundle.getInt("type", 0);
    }

    @Override
    protected void initViewsAndEvents() {

        if (type == 1) {
            setTitleString(R.string.security_label);
        } else {
            setTitleString(R.string.property_label);
        }

        iHousePropertyService = (IHousePropertyService) ServiceFactory.getService(HousePropertyServiceImpl.class);
        customerMarkAdapter = new CustomerMarkAdapter(mContext);
        // The list is loaded synchronously here, with the preselection already applied, before the
        // adapter is attached.
        customerMarkAdapter.addListBottom(getBaseEntities());
        listView.setAdapter(customerMarkAdapter);

        // One list is shared by all clicks. It is cleared at the start of each click, so repeated
        // presses don't collect the same labels twice.
        final List<CustomerHouseLabelPo> polist = new ArrayList<>();

        btnCancleOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HouseMarkActivity.class);
                polist.clear();
                // Walks the adapter's current list, so selections the user toggled in the list are
                // what get returned.
                for (int i = 0; i < customerMarkAdapter.getList().size(); i++) {

                    if (customerMarkAdapter.getList().get(i).isSelect()) {
                        polist.add(customerMarkAdapter.getList().get(i));
                    }
                }
                SerialList<CustomerHouseLabelPo> entityList = new SerialList<>();
                entityList.setList(polist);
                Intent intent = new Intent();
                intent.putExtra("entityList", entityList);
                // The caller has to check for result code 3 to receive the extra.
                setResult(3, intent);
                finish();
                MethodInfo.onClickEventEnd();
            }
        });
    }

    private List<CustomerHouseLabelPo> getBaseEntities() {
        // For example, "A、B" becomes ["A","B"]. An empty string becomes [""], which preselects
        // nothing unless a label's name is empty.
        String[] ss = biaoshi.split("、");

        List<CustomerHouseLabelPo> list = new ArrayList<CustomerHouseLabelPo>();

        try {
            if (type == 1) {
                list = iHousePropertyService.findCustomerHouseLabels(null, LabelType.SECURITY_CHECK.getCode());
            } else {
                list = iHousePropertyService.findCustomerHouseLabels(null, LabelType.HOUSE.getCode());
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        if (list != null && list.size() > 0) {

            for (int i = 0; i < list.size(); i++) {
                // A label is preselected only if its whole name equals one of the split parts.
                // Spaces around a name stop the match.
                if (useList(ss, list.get(i).getLabelName())) {

                    list.get(i).setSelect(true);
                }
            }
        }

        return list;
    }

    /**
     * Returns true only if some element equals targetValue, using case-sensitive String.equals
     * through List.contains.
     */
    public static boolean useList(String[] arr, String targetValue) {
        return Arrays.asList(arr).contains(targetValue);
    }
}
