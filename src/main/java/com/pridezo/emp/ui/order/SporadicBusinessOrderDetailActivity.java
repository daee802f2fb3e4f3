/*
 * Displays the details of one sporadic business order, identified by the saleNo extra.
 * initViewsAndEvents creates the presenter, passing this activity for both arguments. It then sets
 * up the work-order RecyclerView and the image list, and finally asks the presenter for data on
 * the stored sale number. setData, the contract View method, takes the loaded bean. It fills the
 * order texts, images and work-order list, or switches to the no-data layout when the bean is
 * null.
 */
package com.pridezo.emp.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.ui.ImageViewActivity;
import com.pridezo.emp.ui.order.adapter.SporadicBusinessOrderDetailAdapter;
import com.pridezo.emp.ui.order.bean.SporadicBusinessDetailBean;
import com.pridezo.emp.ui.order.contract.SporadicBusinessOrderDetailContract;
import com.pridezo.emp.ui.order.presenter.SporadicBusinessOrderDetailPresenter;
import com.pridezo.emp.widgets.assembly.ImageListView;
import com.pridezo.emp.widgets.recyclerview.RecyclerLinearLayoutManager;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;

import java.io.Serializable;

public class SporadicBusinessOrderDetailActivity extends BaseActivity implements SporadicBusinessOrderDetailContract.View {
    @BindView(R.id.imagelistview_sporadic_business_order_detail_image)
    ImageListView imagelistview_sporadic_business_order_detail_image;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    private SporadicBusinessOrderDetailAdapter mAdapter;
    private String mSaleNo;
    @BindView(R.id.nsv_sporadic_business_order_detail)
    NestedScrollView nsv_sporadic_business_order_detail;
    @BindView(R.id.recyclerview_sporadic_business_order_detail_workorder)
    RecyclerView recyclerview_sporadic_business_order_detail_workorder;
    @BindView(R.id.tv_sporadic_business_order_detail_no)
    TextView tv_sporadic_business_order_detail_no;
    @BindView(R.id.tv_sporadic_business_order_detail_quotation)
    TextView tv_sporadic_business_order_detail_quotation;
    @BindView(R.id.tv_sporadic_business_order_detail_reason)
    TextView tv_sporadic_business_order_detail_reason;
    @BindView(R.id.tv_sporadic_business_order_detail_reason_title)
    TextView tv_sporadic_business_order_detail_reason_title;
    @BindView(R.id.tv_sporadic_business_order_detail_received_money)
    TextView tv_sporadic_business_order_detail_received_money;
    @BindView(R.id.tv_sporadic_business_order_detail_reference)
    TextView tv_sporadic_business_order_detail_reference;
    @BindView(R.id.tv_sporadic_business_order_detail_remark)
    TextView tv_sporadic_business_order_detail_remark;
    @BindView(R.id.tv_sporadic_business_order_detail_service_item)
    TextView tv_sporadic_business_order_detail_service_item;
    private SporadicBusinessOrderDetailContract.Presenter mPresenter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sporadic_business_order_detail;
    }

    @Override
    protected void initByBundle(Bundle extras) {
        // A missing or null saleNo yields an empty string, so getData never receives null from
        // this field.
        this.mSaleNo = extras.getString("saleNo", "");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("业务明细");
        // The presenter must exist before initData runs, because initData calls mPresenter.getData
        // straight away.
        this.mPresenter = new SporadicBusinessOrderDetailPresenter(this, this);
        // initView runs before initData, so the adapter and image listener are in place before
        // getData is called.
        initView();
        initData();
    }

    private void initView() {
        RecyclerLinearLayoutManager layoutManager = new RecyclerLinearLayoutManager(this, 1, false);
        this.recyclerview_sporadic_business_order_detail_workorder.setLayoutManager(layoutManager);
        RycyclerviewDivider divider = new RycyclerviewDivider(this, 0, 10, -1, false, false);
        this.recyclerview_sporadic_business_order_detail_workorder.addItemDecoration(divider);
        this.mAdapter = new SporadicBusinessOrderDetailAdapter(this);
        this.recyclerview_sporadic_business_order_detail_workorder.setAdapter(this.mAdapter);
        // camera and delete do nothing here, so a tap that opens the image viewer is the only
        // response the image list gives.
        this.imagelistview_sporadic_business_order_detail_image.setListener(new ImageListView.ImageListViewListener() {
            @Override
            public void camera(int position) {
            }

            @Override
            public void delete(int position) {
            }

            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // Sends the whole image list together with the tapped position, with image_delete
                // set to false. For example, tapping the third thumbnail sends every url plus
                // index 2.
                bundle.putSerializable("image_urls", (Serializable) SporadicBusinessOrderDetailActivity.this.imagelistview_sporadic_business_order_detail_image.getImageData());
                bundle.putInt("image_index", position);
                bundle.putBoolean("image_delete", false);
                SporadicBusinessOrderDetailActivity.this.readyGo(ImageViewActivity.class, bundle);
            }
        });
    }

    private void initData() {
        this.mPresenter.getData(this.mSaleNo);
    }

    @Override
    public void setData(SporadicBusinessDetailBean detailBean) {
        // A null bean hides the scroll view (GONE, 8), shows layoutNoData (VISIBLE, 0), and
        // returns before any field is touched.
        if (detailBean == null) {
            this.nsv_sporadic_business_order_detail.setVisibility(8);
            this.layoutNoData.setVisibility(0);
            return;
        }
        // The reason row is hidden first and shown again only when adjustPrice is non-empty. A
        // later setData call without an adjustment therefore hides a reason that an earlier call
        // showed.
        this.tv_sporadic_business_order_detail_reason.setVisibility(8);
        this.tv_sporadic_business_order_detail_reason_title.setVisibility(8);
        if (detailBean.getSporadicOrderInfoRes() != null) {
            this.tv_sporadic_business_order_detail_no.setText(detailBean.getSporadicOrderInfoRes().getSaleOrderNo());
            this.tv_sporadic_business_order_detail_service_item.setText(detailBean.getSporadicOrderInfoRes().getItemname());
            // Amounts are shown with 元 appended; for example, an offer money of 120 displays as
            // "120元".
            this.tv_sporadic_business_order_detail_quotation.setText(detailBean.getSporadicOrderInfoRes().getOfferMoney() + "元");
            this.tv_sporadic_business_order_detail_received_money.setText(detailBean.getSporadicOrderInfoRes().getPaidMoney() + "元");
            if (!TextUtils.isEmpty(detailBean.getSporadicOrderInfoRes().getAdjustPrice())) {
                this.tv_sporadic_business_order_detail_reason.setVisibility(0);
                this.tv_sporadic_business_order_detail_reason_title.setVisibility(0);
                this.tv_sporadic_business_order_detail_reason.setText(detailBean.getSporadicOrderInfoRes().getAdjustPrice());
            }
            // Promotion and remark each fall back to "无" when they are null or empty.
            this.tv_sporadic_business_order_detail_reference.setText(TextUtils.isEmpty(detailBean.getSporadicOrderInfoRes().getPromotion()) ? "无" : detailBean.getSporadicOrderInfoRes().getPromotion());
            this.tv_sporadic_business_order_detail_remark.setText(!TextUtils.isEmpty(detailBean.getSporadicOrderInfoRes().getRemark()) ? detailBean.getSporadicOrderInfoRes().getRemark() : "无");
        }
        // A null image list or order list leaves that view unchanged; only non-null lists replace
        // its content.
        if (detailBean.getImageList() != null) {
            this.imagelistview_sporadic_business_order_detail_image.setImageData(detailBean.getImageList());
        }
        if (detailBean.getOrderList() != null) {
            this.mAdapter.setList(detailBean.getOrderList());
        }
    }
}
