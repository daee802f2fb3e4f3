/*
 * Shows a swipeable set of invoice images whose URLs arrive as a Serializable list in the bundle,
 * with a position/total counter over them. The URL list defaults to an empty list and is replaced
 * only when the extra is present, so the adapter and the counter always get a list. The counter is
 * shown only for more than one image and is updated on each page selection.
 */
package com.pridezo.emp.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.InvoiceCheckAdapter;
import com.pridezo.emp.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看发票相片
 */
public class InvoiceCheckActivity extends BaseActivity {
    @BindView(R.id.vp_invoice_check)
    ViewPager vp_invoice_check;
    @BindView(R.id.tv_invoice_check)
    TextView tv_invoice_check;

    private InvoiceCheckAdapter mInvoiceCheckAdapter;

    /**
     * Starts empty so that a missing bundle or extra still gives a zero-length list.
     */
    private List<String> mImageData = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_invoice_check;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("image_urls");
            if (serializable != null) {
                // Unchecked cast; the extra must be a List of strings.
                mImageData = (List<String>) serializable;
            }
        }
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("发票详情");

        mInvoiceCheckAdapter = new InvoiceCheckAdapter(this);
        mInvoiceCheckAdapter.setData(mImageData);
        vp_invoice_check.setAdapter(mInvoiceCheckAdapter);
        vp_invoice_check.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the third of five images reads 3/5.
                tv_invoice_check.setText((position + 1) + "/" + mImageData.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With zero or one image the counter is hidden; with three images it is set directly to
        // 1/3 for the first page.
        if (mImageData.size() > 1) {
            tv_invoice_check.setVisibility(View.VISIBLE);
            tv_invoice_check.setText("1" + "/" + mImageData.size());
        } else {
            tv_invoice_check.setVisibility(View.GONE);
        }
    }


}
