/*
 * Shows one equipment record passed in the launching bundle under "equipment". Its fields are
 * written into a separately inflated header view, and its parts list fills the ListView rows below
 * that header through a DeviceDetailAdapter. setData and getBaseEntities both read the record
 * stored by initByBundle, so that record must be set and non-null before initViewsAndEvents runs.
 */
package com.pridezo.emp.ui.order.customer.device;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.DeviceDetailAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceDetailActivity extends BaseActivity {
    /**
     * Only listView is bound by the generated binder, because it lives in the activity layout; the
     * header fields below live in the header layout and are looked up by hand in
     * initViewsAndEvents.
     */
    @BindView(R.id.lv_detail)
    ListView listView;
    TextView tv_type;
    TextView tv_brand;
    TextView tv_model;
    TextView tv_bianhao;
    TextView tv_xiapshoushang;
    TextView tv_baoxiu;
    TextView tv_baozhiqi;
    RelativeLayout rly_date;
    TextView tv_install_date;
    TextView tv_sale_date;
    DeviceDetailAdapter deviceDetailAdapter;
    EmpEquipmentInfoPo empEquipmentInfoPo;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_device_detail;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // The cast succeeds only if the serializable under "equipment" is an EmpEquipmentInfoPo;
        // any other type throws ClassCastException.
        empEquipmentInfoPo = (EmpEquipmentInfoPo) bundle.getSerializable("equipment");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("设备信息");
        //设备信息布局
        View head = XMLParseInstrumentation.inflate(LayoutInflater.from(this) ,R.layout.activity_device_detail_head, null);
        tv_type = head.findViewById(R.id.tv_type);
        tv_brand = head.findViewById(R.id.tv_brand);
        tv_model = head.findViewById(R.id.tv_model);
        tv_bianhao = head.findViewById(R.id.tv_bianhao);
        tv_xiapshoushang = head.findViewById(R.id.tv_xiapshoushang);
        tv_baoxiu = head.findViewById(R.id.tv_baoxiu);
        tv_baozhiqi = head.findViewById(R.id.tv_baozhiqi);
        rly_date = head.findViewById(R.id.rly_date);
        tv_install_date = head.findViewById(R.id.tv_install_date);
        tv_sale_date = head.findViewById(R.id.tv_sale_date);

        deviceDetailAdapter = new DeviceDetailAdapter(mContext);
        deviceDetailAdapter.addListBottom(getBaseEntities());
        // The header is added before setAdapter, which keeps to the ListView rule on older
        // platform levels that headers must come first.
        listView.addHeaderView(head);
        listView.setAdapter(deviceDetailAdapter);
        // Runs last because it writes into the header views found above.
        setData();
    }

    private void setData() {
        tv_type.setText(empEquipmentInfoPo.getEquipmentTypeName());
        tv_brand.setText(empEquipmentInfoPo.getBrand());
        tv_model.setText(empEquipmentInfoPo.getEquipModel());
        tv_bianhao.setText(empEquipmentInfoPo.getEquipCodeNo());
        tv_xiapshoushang.setText(empEquipmentInfoPo.getSellerName());
        // The warranty text and date row appear only when both begin and end dates exist. For
        // example, a begin date with a null end date gives "否" and hides rly_date.
        if (empEquipmentInfoPo.getWarrantyBeginDate() != null && empEquipmentInfoPo.getWarrantyEndDate() != null) {
            tv_baoxiu.setText("是");
            rly_date.setVisibility(View.VISIBLE);
            // Builds a range such as "<begin>  至  <end>", with two spaces on each side of the
            // separator.
            tv_baozhiqi.setText(DateUtil.getString(empEquipmentInfoPo.getWarrantyBeginDate()) + "  至  " +
                    DateUtil.getString(empEquipmentInfoPo.getWarrantyEndDate()));
        } else {
            tv_baoxiu.setText("否");
            rly_date.setVisibility(View.GONE);
        }
        // The install date is formatted unconditionally, unlike the sale date, which falls back to
        // "无" when it is null.
        tv_install_date.setText(DateUtil.getString(empEquipmentInfoPo.getInstallDate()));
        tv_sale_date.setText(empEquipmentInfoPo.getSaleDate() != null ? DateUtil.getString(empEquipmentInfoPo.getSaleDate()) : "无");
    }

    /**
     * Returns the parts list held by the record itself, and this list becomes the adapter's rows.
     */
    private List<EmpPartsInfoPo> getBaseEntities() {
        List<EmpPartsInfoPo> meterInfoPos = new ArrayList<>();
        meterInfoPos = empEquipmentInfoPo.getEmpPartsInfos();
        return meterInfoPos;
    }
}
