package com.pridezo.emp.ui.meter;

import android.content.Intent;

import com.pridezo.emp.common.capture.CaptureActivity;
import com.pridezo.emp.ui.order.customer.AlertorEquipmentInfoActivity;

/**
 * 扫描编号（表号、设备号、回路号）：同扫码页，结果以 "SCAN_RESULT" 返回
 */
public class ScanNumberActivity extends CaptureActivity {

    @Override
    protected String getResultKey() {
        return "SCAN_RESULT";
    }

    /** An order's alarm (extra "alarmInfoPo"): its code opens the alarm's equipment info (a typed number as is, a scanned link looked up). */
    @Override
    protected void returnResult(String text, boolean typed) {
        if (getIntent().getSerializableExtra("alarmInfoPo") == null) {
            super.returnResult(text, typed);
            return;
        }
        Intent info = new Intent(this, AlertorEquipmentInfoActivity.class).putExtras(getIntent());
        info.putExtra(typed ? "equipmentNo" : "url", text).putExtra("isFromAlarm", typed ? "button" : "scan");
        startActivity(info);
        finish();
    }
}
