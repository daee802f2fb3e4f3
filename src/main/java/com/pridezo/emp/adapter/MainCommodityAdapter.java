/*
 * Fills the featured-commodity list, taking each row's image, name, spec and price from a
 * MainCommodityBean. Tapping a row's recommend area sends a statistics event and then opens the
 * commodity through AppletsUtil.mainCommodities. The house, work-order and order-type values are
 * adapter-wide state, set by the two setters and read only inside the click handler. They must be
 * set before a user taps, and every row shares them. ViewHolder fields are filled by
 * ButterKnife.bind when a row is first inflated.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.MainCommodityBean;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.utils.AppletsUtil;
import com.pridezo.emp.utils.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * @Description 主推商品
 */
public class MainCommodityAdapter extends MyBaseAdapter<MainCommodityBean> {
    private Listener listener;
    private String houseCodeNo;
    private String workOrderNo;
    private String userLevelTaskId;
    public int workOrderId;
    public String orderType_zg;


    /**
     * These values are read when a click happens, not when a row is bound. Calling this after rows
     * are shown still changes what later clicks pass to AppletsUtil.
     */
    public void setWorkAndHouseData(String houseCodeNo, String workNo, String userLevelTaskId) {
        this.houseCodeNo = houseCodeNo;
        this.workOrderNo = workNo;
        this.userLevelTaskId = userLevelTaskId;
    }

    /**
     * Both values go into the click statistics event. workOrderId is sent as text, so an id never
     * set is sent as "0".
     */
    public void setWorkOrderData(int workOrderId, String orderType_zg) {
        this.workOrderId = workOrderId;
        this.orderType_zg = orderType_zg;
    }


    public MainCommodityAdapter(Context context) {
        super(context);
    }

    public MainCommodityAdapter(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View createView(final int position, View contentView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The row is inflated only when no recycled view is given. Its holder is kept as the
        // view's tag, so reused rows skip both inflation and view lookups.
        if (contentView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            // layoutInflater is typed LayoutInflater and LayoutInflater.from returns an instance,
            // so the test is true and XMLParseInstrumentation.inflate does the inflation.
            contentView = !(layoutInflater instanceof LayoutInflater)?layoutInflater.inflate(R.layout.item_lv_main_commodity, null):XMLParseInstrumentation.inflate(layoutInflater, R.layout.item_lv_main_commodity, null);
            viewHolder = new ViewHolder(contentView);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) contentView.getTag();
        }

        final MainCommodityBean bean = getList().get(position);
        String imgUrl = bean.getGoodsInfoImg();
        // An empty or null URL sets the default image directly. Without that, a recycled row could
        // keep the previous item's picture. Otherwise ImageLoader loads the URL with display
        // options built from the same default drawable.
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.getInstance().displayImage(imgUrl, viewHolder.img, ImageLoaderHelper.getInstance(mContext)
                    .getDisplayOptions(mContext.getResources().getDrawable(R.mipmap.default_img)));
        } else {
            viewHolder.img.setImageResource(R.mipmap.default_img);
        }
        viewHolder.tvGoodsInfoName.setText(bean.getGoodsInfoName());
        String spec = bean.getGoodsSpec();
        // A null or empty spec shows as 无, giving 商品规格：无.
        viewHolder.tvGoodsSpec.setText("商品规格：" + (TextUtils.isEmpty(spec) ? "无" : spec));
        // The price is concatenated unformatted after a ￥ sign.
        viewHolder.tvMarketPrice.setText("￥" + bean.getMarketPrice());

        // A new listener is set on every bind, replacing the recycled row's one, so each click
        // uses the bean captured for this position.
        viewHolder.rlToRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v,MainCommodityAdapter.class);
                ZhuGeControl.getInstance().eventData("推荐", "主推商品", "区域", "商品", "B_APP_SVR_RECOMMEND_MAINGOODS_REG_GOODS", "否",
                        "页面点击",orderType_zg,""+workOrderId);

                // houseCodeNo, workOrderNo and userLevelTaskId are null here if
                // setWorkAndHouseData was never called.
                AppletsUtil.mainCommodities(mContext, bean.getGoodsId(), houseCodeNo, workOrderNo, userLevelTaskId);
                MethodInfo.onClickEventEnd();
            }
        });

        return contentView;
    }


    public interface Listener {
    }

    class ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tvGoodsInfoName)
        TextView tvGoodsInfoName;
        @BindView(R.id.tvGoodsSpec)
        TextView tvGoodsSpec;
        @BindView(R.id.tvMarketPrice)
        TextView tvMarketPrice;
        @BindView(R.id.rlToRecommend)
        RelativeLayout rlToRecommend;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
