package com.pridezo.emp.ui.meter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pridezo.bussinesslogic.base.impl.SysDictionaryServiceImpl;
import com.pridezo.bussinesslogic.base.service.ISysDictionaryService;
import com.pridezo.bussinesslogic.houseinfo.impl.MeterReadInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IMeterReadInfoService;
import com.pridezo.dataaccess.basedata.domain.SvcMeterReadInfoPo;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.order.domain.EmpSvcMeterReadInfoBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.MeterNoReasonAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.RequestCode;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.IntentKey;

import java.math.BigDecimal;

/**
 * 无法抄表原因：从字典 no_reason_to_copy 单选一条，编码 "2" 的原因还要填表底数。
 * 确定后把该表本工单的抄表记录记为无法抄表（meterIdentification 0，原因名和编码；已有的照片保留），返回 10027。
 */
public class MeterNoReasonActivity extends BaseActivity {

    private String meterId;
    private int workOrderId;

    private IMeterReadInfoService iMeterReadInfoService;
    private EmpSvcMeterReadInfoBean empSvcMeterReadInfoBean;
    private MeterNoReasonAdapter adapter;
    /**
     * 已存的表底数，编码 "2" 的输入框的默认值
     */
    private String defaultBase = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_meter_no_reason;
    }

    @Override
    protected void initByBundle(Bundle extras) {
        meterId = extras.getString(IntentKey.METER_ID);
        workOrderId = extras.getInt(IntentKey.WORK_ORDER_ID);
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("无法抄表原因");
        ListView lv_reason = (ListView) findViewById(R.id.lv_reason);
        findViewById(R.id.bt_confirm).setOnClickListener(this);
        iMeterReadInfoService = (IMeterReadInfoService) ServiceFactory.getService(MeterReadInfoServiceImpl.class);
        ISysDictionaryService iSysDictionaryService = (ISysDictionaryService) ServiceFactory.getService(SysDictionaryServiceImpl.class);
        adapter = new MeterNoReasonAdapter(this);
        adapter.setList(iSysDictionaryService.findByType(DictionaryType.NO_REASON_TO_COPY));
        try {
            empSvcMeterReadInfoBean = iMeterReadInfoService.getMeterReadInfoByMeterId(meterId, workOrderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 已记过无法抄表时选中原来的原因
        if (empSvcMeterReadInfoBean != null && empSvcMeterReadInfoBean.getReadInfoPo() != null) {
            SvcMeterReadInfoPo readInfoPo = empSvcMeterReadInfoBean.getReadInfoPo();
            if (readInfoPo.getMechanicalMeterBase() != null) {
                defaultBase = readInfoPo.getMechanicalMeterBase().toPlainString();
                adapter.setEtDefaultValue(defaultBase);
            }
            if (readInfoPo.getMeterIdentification() != null && readInfoPo.getMeterIdentification() == 0) {
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (TextUtils.equals(readInfoPo.getDictCode(), adapter.getList().get(i).getDictCode())) {
                        adapter.setsPosition(i);
                    }
                }
            }
        }
        lv_reason.setAdapter(adapter);
        lv_reason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setsPosition(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.bt_confirm) {
            commit();
        }
    }

    private void commit() {
        int position = adapter.getsPosition();
        if (position < 0 || position >= adapter.getCount()) {
            showToast("请选择无法抄表原因");
            return;
        }
        SysDictionaryPo reason = adapter.getList().get(position);
        BigDecimal base = null;
        if ("2".equals(reason.getDictCode())) {
            String value = TextUtils.isEmpty(adapter.getEtValue()) ? defaultBase : adapter.getEtValue();
            try {
                base = new BigDecimal(value.trim());
            } catch (NumberFormatException e) {
                showToast("请输入表底数");
                return;
            }
        }
        if (empSvcMeterReadInfoBean == null || empSvcMeterReadInfoBean.getReadInfoPo() == null) {
            empSvcMeterReadInfoBean = new EmpSvcMeterReadInfoBean();
            SvcMeterReadInfoPo readInfoPo = new SvcMeterReadInfoPo();
            readInfoPo.setMeterId(meterId);
            readInfoPo.setWorkOrderId(workOrderId);
            empSvcMeterReadInfoBean.setReadInfoPo(readInfoPo);
        }
        SvcMeterReadInfoPo readInfoPo = empSvcMeterReadInfoBean.getReadInfoPo();
        readInfoPo.setMechanicalMeterBase(base);
        readInfoPo.setReadMeterEmpId(BaseApplication.getInstance().getEmpId());
        readInfoPo.setMeterIdentification(0);
        readInfoPo.setNoReasonToCopy(reason.getDictName());
        readInfoPo.setDictCode(reason.getDictCode());
        try {
            // 先删同表同工单的旧记录再存，照片随记录重新存入
            iMeterReadInfoService.addSvcMeterReadInfoRefImages(empSvcMeterReadInfoBean);
        } catch (ParamsException | BusinessException e) {
            e.printStackTrace();
            showToast("保存失败");
            return;
        }
        setResult(RequestCode.REQUEST_METER_NO_REASON);
        finish();
    }
}
