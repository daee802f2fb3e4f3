/*
 * Shows the sale labels chosen for one work order and lets the user pick them again. setWorkId
 * loads the stored labels from the local OrderSaleLabelService and shows their names, while
 * mSelectMap remembers them by tag id. A click fetches the full tag list from the server, unless
 * setHistoryData has hidden the arrow. requestSuccess then opens a multi-select list with the
 * current labels pre-checked and stores the new pick under mWorkId. setWorkId must be called
 * before a pick is saved, because storage is keyed by mWorkId.
 */
package com.pridezo.emp.ui.order.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.order.impl.OrderSaleLabelServiceImpl;
import com.pridezo.bussinesslogic.order.service.OrderSaleLabelService;
import com.pridezo.dataaccess.basedata.domain.OrderSaleLabelPo;
import com.pridezo.emp.R;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.BaseView;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own request listener, so the tag-list response arrives in requestSuccess and
 * requestFail below.
 */
public class OrderSaleLabelView extends BaseView implements RequestListener {

    /**
     * Assigned from the layout by OrderSaleLabelView_ViewBinding.
     */
    @BindView(R.id.tv_order_sale_label_view_content)
    TextView tv_order_sale_label_view_content;
    /**
     * Its visibility doubles as the edit switch: GONE makes clicks do nothing.
     */
    @BindView(R.id.iv_order_sale_label_view)
    ImageView iv_order_sale_label_view;

    private OrderSaleLabelService mOrderSaleLabelService;

    private String mWorkId;
    /**
     * Selected labels keyed by tag id; used to pre-check entries when the list opens.
     */
    private Map<String, OrderSaleLabelPo> mSelectMap = new HashMap<>();

    public OrderSaleLabelView(Context context) {
        super(context);
    }

    public OrderSaleLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderSaleLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OrderSaleLabelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_sale_label_view;
    }

    @Override
    protected void initView(AttributeSet attrs) {

        mOrderSaleLabelService = (OrderSaleLabelService) ServiceFactory.getService(OrderSaleLabelServiceImpl.class);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A hidden arrow means the read-only history mode set by setHistoryData.
                if (iv_order_sale_label_view.getVisibility() == GONE) {
                    return;
                }

                // The progress opened here is closed in both requestSuccess and requestFail.
                CustomProgress.openprogress(mContext);
                HttpRequestHelper.getInstance().getSaleLabel("https://api.example/v1/empExcitate/marketOrderTagData", null, mContext.getClass().getName(), OrderSaleLabelView.this);
            }
        });
    }

    public void setWorkId(String workId) {
        mWorkId = workId;
        List<OrderSaleLabelPo> list = mOrderSaleLabelService.findData(workId);
        setContentShow(list);
    }

    /**
     * Hides the arrow, which makes the view read-only, and shows "无" for null or empty text.
     * mSelectMap and storage are left untouched.
     */
    public void setHistoryData(String lablels) {
        //按钮隐藏
        iv_order_sale_label_view.setVisibility(GONE);

        if (TextUtils.isEmpty(lablels)) {
            tv_order_sale_label_view_content.setText("无");
        } else {
            tv_order_sale_label_view_content.setText(lablels);
        }
    }

    private void setContentShow(List<OrderSaleLabelPo> list) {
        // Cleared first, so a null or empty list leaves blank text and no selection.
        tv_order_sale_label_view_content.setText("");
        mSelectMap.clear();

        if (list == null || list.size() == 0) {
            return;
        }

        String labels = "";
        for (OrderSaleLabelPo po : list) {

            mSelectMap.put(po.getTagId(), po);

            // The separator goes before every name but the first: tags A and B give "A、B".
            if (!TextUtils.isEmpty(labels)) {
                labels += "、";
            }
            labels += po.getTagName();
        }

        tv_order_sale_label_view_content.setText(labels);
    }

    @Override
    public void requestSuccess(String url, String json, String tag) {

        CustomProgress.closeprogress();

        // A null or empty list opens nothing; only the progress is closed.
        final List<OrderSaleLabelPo> list = JsonUtils.json2List(json, OrderSaleLabelPo.class);

        List<String> itemTitleList = new ArrayList<>();
        Map<String, String> selectsMap = new HashMap<>();

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {

                itemTitleList.add(list.get(i).getTagName());

                // Pre-checked entries are keyed by list index as a string: if item 2's tag id is
                // selected, "2" maps to its name.
                if (mSelectMap.get(list.get(i).getTagId()) != null) {
                    selectsMap.put(i + "", list.get(i).getTagName());
                }
            }

            DialogViewUtils.showBottomListManySelect(mContext, "选择标签", "请按企业实际要求选择销售标签~", itemTitleList, selectsMap, new DialogViewUtils.DialogListItemMultipleListener() {
                @Override
                public void itemClick(List<Integer> integers) {
                    mSelectMap.clear();

                    List<OrderSaleLabelPo> mList = new ArrayList<>();

                    // Picked positions index into the server list captured above.
                    for (Integer position : integers) {
                        mSelectMap.put(position + "", list.get(position));
                        mList.add(list.get(position));
                    }

                    if (mOrderSaleLabelService != null) {
                        // Stored rows for the work order are deleted before inserting, so storage
                        // holds exactly the new pick; an empty pick clears it.
                        mOrderSaleLabelService.delete(mWorkId);
                        mOrderSaleLabelService.insertData(mList, mWorkId);
                    }
                    // Rebuilds mSelectMap keyed by tag id, replacing the position keys put just
                    // above.
                    setContentShow(mList);
                }

                @Override
                public void cancleClick() {

                }
            });
        }
    }

    /**
     * Clears stored rows, text and selection, each step guarded against a null service, view or
     * map.
     */
    public void deleteData() {
        if (mOrderSaleLabelService != null) {
            mOrderSaleLabelService.delete(mWorkId);
        }
        if (tv_order_sale_label_view_content != null) {
            tv_order_sale_label_view_content.setText("");
        }
        if (mSelectMap != null) {
            mSelectMap.clear();
        }
    }

    @Override
    public void requestFail(String url, String json, int statusCode, String tag) {
        CustomProgress.closeprogress();
        // Shows the request tag as the toast text.
        ToastAlone.toast(mContext, tag);
    }
}
