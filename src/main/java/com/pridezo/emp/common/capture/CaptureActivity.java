/*
 * Runs a scan screen with one camera decode and one hand-typed path. Both paths end in
 * returnResult, which sets RESULT_OK with the text under getResultKey() and finishes. The Back
 * button finishes without a result, so the caller sees RESULT_CANCELED. The BarcodeView is resumed
 * in onResume and paused in onPause, so the camera decodes only while the screen is shown.
 * Subclasses can change the extra key or the return step by overriding getResultKey and
 * returnResult.
 */
package com.pridezo.emp.common.capture;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.google.zxing.ResultPoint;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;

import java.util.List;

/**
 * 扫码：相机识别条码/二维码，或手动输入编号，结果以 "result" 返回给启动页面
 */
public class CaptureActivity extends BaseActivity {

    @BindView(R.id.btnBack)
    Button btnBack;
    @BindView(R.id.ivCaptureScanLine)
    ImageView ivCaptureScanLine;
    @BindView(R.id.zx_barcode_view)
    BarcodeView zx_barcode_view;
    @BindView(R.id.btnInput)
    Button btnInput;
    @BindView(R.id.rlCaptureContainter)
    RelativeLayout rlCaptureContainter;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;
    @BindView(R.id.btnInputBlueThoodCard)
    Button btnInputBlueThoodCard;
    @BindView(R.id.tv_upper_prompt)
    TextView tv_upper_prompt;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initByBundle(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        // This button is hidden on start, and nothing in this class shows it again.
        btnInputBlueThoodCard.setVisibility(View.GONE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No setResult is called first, so the caller gets Android's default
                // RESULT_CANCELED.
                finish();
            }
        });
        btnInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText editText = new EditText(CaptureActivity.this);
                new AlertDialog.Builder(CaptureActivity.this).setTitle("手动输入").setView(editText)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Blank or whitespace-only input is ignored. The dialog still
                                // closes and scanning goes on. Otherwise, the trimmed text is
                                // returned.
                                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                                    // The typed flag is true here and false for camera results.
                                    // The base returnResult does not read it, but an override can.
                                    returnResult(editText.getText().toString().trim(), true);
                                }
                            }
                        }).show();
            }
        });
        // decodeSingle delivers at most one result, which suits returnResult finishing the
        // activity on the first decode.
        zx_barcode_view.decodeSingle(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                returnResult(result.getText(), false);
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {
            }
        });
    }

    /** The extra that carries the scanned text back to the caller. */
    protected String getResultKey() {
        return "result";
    }

    /** typed: the number came from the hand input, not from the camera. */
    protected void returnResult(String text, boolean typed) {
        // The result travels in a fresh Intent. The caller reads it in onActivityResult under the
        // key from getResultKey().
        Intent intent = new Intent();
        intent.putExtra(getResultKey(), text);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera view is resumed after super.onResume, so scanning restarts each time the
        // screen comes back.
        zx_barcode_view.resume();
    }

    @Override
    protected void onPause() {
        // The camera view is paused before super.onPause, so the camera is released while the
        // activity is still active.
        zx_barcode_view.pause();
        super.onPause();
    }
}
