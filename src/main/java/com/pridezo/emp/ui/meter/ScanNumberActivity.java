package com.pridezo.emp.ui.meter;

import com.pridezo.emp.common.capture.CaptureActivity;

/**
 * 扫描编号（表号、设备号、回路号）：同扫码页，结果以 "SCAN_RESULT" 返回
 */
public class ScanNumberActivity extends CaptureActivity {

    @Override
    protected String getResultKey() {
        return "SCAN_RESULT";
    }
}
