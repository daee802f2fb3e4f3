/*
 * Shows a paged list of meter-reading payment history in a pull-to-refresh list that can load more
 * at the bottom. Every load goes through queryPaidHistory with the shared pageNum. Its result
 * comes back to requestSuccess: page 1 replaces the list, later pages are appended, and pageNum
 * moves forward. Item callbacks open the order detail, start payment, or confirm a cancel request.
 * The cancel result updates that one row's status in place, without reloading the list.
 */
package com.pridezo.emp.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.MeterReadingPaymentHistoryAdapter;
import com.pridezo.emp.bean.PaymentHistoryBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.api.rqutils.HttpRqMeterReading;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.enums.PaymentStatus;
import com.pridezo.emp.ui.order.customer.BaseCustomerMessageFragment;
import com.pridezo.emp.utils.AnimUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.PtrHeader;
import com.pridezo.lib.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;
import in.srain.cube.views.ptr.loadingview.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MeterReadingPaymentHistoryFrag extends BaseCustomerMessageFragment
        implements OnLoadMoreListener, RequestListener {
    @BindView(R.id.loadmoreList)
    LoadMoreListView loadmoreList;
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    /**
     * Next page to request. It is reset to 1 on refresh, on becoming visible and on error retry,
     * and goes up by one only after a page is parsed; after pages 1 and 2 load it is 3.
     */
    private int pageNum = 1;
    private MeterReadingPaymentHistoryAdapter meterReadingPaymentHistoryAdapter;

    @Override
    protected View getLoadingTargetView() {
        return ptrClassicFrameLayout;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_payment_history;
    }

    /**
     * Hiding first ends any refresh or load-more spinner left running, so the fresh loading view
     * starts clean before page 1 is requested again.
     */
    @Override
    protected void onUserVisible() {
        hideLoading();
        showLoading("");
        pageNum = 1;
        queryPaidHistory();
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void initViewsAndEvents() {

        showLoading("");
        loadmoreList.setLayoutAnimation(AnimUtil.getFromLeftAnimationController());

        PtrHeader header = new PtrHeader(mContext);
        ptrClassicFrameLayout.setHeaderView(header);
        ptrClassicFrameLayout.addPtrUIHandler(header);
        // Resetting to page 1 makes requestSuccess clear the adapter, so a refresh replaces the
        // rows instead of appending duplicates.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNum = 1;
                queryPaidHistory();

            }
        });
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);

        // The adapter reports row actions back here: a tap opens the order detail, cancel goes
        // through a confirm dialog, and payment opens the payment screen with the bill amount.
        meterReadingPaymentHistoryAdapter = new MeterReadingPaymentHistoryAdapter(mContext, new MeterReadingPaymentHistoryAdapter.OnClickItemListener() {
            @Override
            public void clickItem(int position, String id) {
                Intent intent = new Intent(getActivity(),
                        MeterReadingPaymentOrderActivity.class);
                intent.putExtra(PaymentOrderActivity.GIVE_BILL_ID, id);
                intent.putExtra(IntentKey.POSITION, position);
                getActivity().startActivity(intent);
            }

            @Override
            public void cancel(int position, String id) {
                cancelPay(position, id);
            }

            @Override
            public void payment(String id, double giveBillMoney) {
                Intent intent = new Intent(mContext, ShouldPayWayActivity.class);
                intent.putExtra("payment_type", 2);
                intent.putExtra(IntentKey.THIRD_ORDER_NO, id);
                intent.putExtra("payable", giveBillMoney);
                getActivity().startActivity(intent);
            }
        });
        loadmoreList.setAdapter(meterReadingPaymentHistoryAdapter);
        loadmoreList.setOnLoadMoreListener(this);

        // pageNum is still 1 here, so the first response fills an empty list.
        queryPaidHistory();
    }

    /**
     * 查询历史
     */
    private void queryPaidHistory() {
        // requestSuccess handles only responses whose callFuncName equals this same endpoint
        // string, so the two literals must stay identical or results are silently ignored.
        HttpRqMeterReading.queryPaidHistory(getActivity(), "https://api.provider.example/amr/v1/app/meterReadingPlan/queryPaidHistory", TAG_VELLOY, pageNum, this);
    }

    /**
     * 取消订单
     */
    private void cancelPay(final int position, final String thirdOrderNo) {
        MyDialog.dialog2Btn(mContext, "确定要取消订单吗？", "不取消", "确定", new MyDialog.Dialog2Listener() {
            @Override
            public void leftOnclick() {

            }

            @Override
            public void rightOnclick() {
                // The progress dialog opened here is closed in both the success and the failure
                // callback.
                CustomProgress.openprogress(mContext);
                HttpRequestHelper.getInstance().cancelPay1("https://app.provider.example/v1/checkMeter/cancelPay", getActivity(), TAG_VELLOY, thirdOrderNo, new RequestListener() {
                    @Override
                    public void requestSuccess(String callFuncName, String result, String msg) {
                        CustomProgress.closeprogress();
                        ToastAlone.showToastShort((Activity) mContext, msg);
                        // The row is marked cancelled locally instead of reloading, so the list
                        // keeps its scroll and paging state.
                        cancelListLogic(position, PaymentStatus.CANCEL.code);
                    }

                    @Override
                    public void requestFail(String callFuncName, String result, int failCode, String msg) {
                        CustomProgress.closeprogress();
                        // Code 400 means the order expired and was cancelled, and 300 means it is
                        // already paid. In both cases the row is updated whether the dialog is
                        // confirmed or dismissed. Any other code only shows the message and leaves
                        // the row as it was.
                        switch (failCode) {
                            case 400: // 逾期未支付
                                MyDialog.dialog1Btn(mContext, "逾期未支付，订单已取消", "确定",
                                        new MyDialog.Dialog1Listener() {

                                            @Override
                                            public void centerOnclick() {
                                                cancelListLogic(position, PaymentStatus.CANCEL.code);
                                            }

                                            @Override
                                            public void dismiss() {
                                                cancelListLogic(position, PaymentStatus.CANCEL.code);
                                            }
                                        });
                                break;
                            case 300: //300  已缴费
                                MyDialog.dialog1Btn(mContext, "缴款已成功", "确定",
                                        new MyDialog.Dialog1Listener() {
                                            @Override
                                            public void centerOnclick() {
                                                cancelListLogic(position, PaymentStatus.COMPLETE.code);
                                            }

                                            @Override
                                            public void dismiss() {
                                                cancelListLogic(position, PaymentStatus.COMPLETE.code);
                                            }
                                        });
                                break;

                            default:
                                ToastAlone.showToastShort((Activity) mContext, msg);
                                break;
                        }

                    }
                });
            }

            @Override
            public void dismiss() {

            }
        });


    }

    @Override
    public void requestSuccess(String callFuncName, String result, String msg) {
        // Any other callFuncName is ignored here, so the loading state is not cleared for it.
        if ("https://api.provider.example/amr/v1/app/meterReadingPlan/queryPaidHistory".equals(callFuncName)) {
            // showError hides the list with GONE, so a later successful load must make it visible
            // again.
            if (ptrClassicFrameLayout.getVisibility() == View.GONE) {
                ptrClassicFrameLayout.setVisibility(View.VISIBLE);
            }
            hideLoading();
            try {
                JSONObject jsonObject = new JSONObject(result);
                int pageSize = jsonObject.optInt("pageSize");
                List<PaymentHistoryBean> list = (List<PaymentHistoryBean>) JsonUtils.object
                        (jsonObject.optString("list"), new TypeToken<List<PaymentHistoryBean>>() {
                        }.getType());
                // A null list is treated as empty, so the page still counts and paging can end.
                if (list == null) {
                    list = new ArrayList<>();
                }
                int size = list.size();

                // An empty first page shows the no-data view. The empty list is still added below,
                // which leaves the adapter empty.
                if (pageNum == 1) {
                    meterReadingPaymentHistoryAdapter.clearListNoRefreshView();
                    if (size == 0) {
                        showNoSearchInfo(R.mipmap.ic_no_data, "暂无缴款历史");
                    }
                }

                meterReadingPaymentHistoryAdapter.addListBottom(list);
                pageNum++;

                // A short page is treated as the last one. With pageSize 10, a page of 7 rows
                // turns load-more off, while a page of 10 keeps it on and the next request
                // decides. If pageSize is missing, optInt gives 0, size < 0 is never true, and
                // load-more stays on.
                if (size < pageSize) {
                    loadmoreList.setNoLoadMoreHideView(true);
                    loadmoreList.setHasLoadMore(false);
                } else {
                    loadmoreList.setNoLoadMoreHideView(false);
                    loadmoreList.setHasLoadMore(true);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void requestFail(String callFuncName, String result, int failCode, String msg) {
        // This listener receives only the history query. Cancel requests use their own listener.
        showError(msg);
        hideLoading();
    }

    /**
     * pageNum already points at the page after the last one loaded, so no increment is needed
     * here.
     */
    @Override
    public void loadMore() {
        queryPaidHistory();
    }

    /**
     * Also stops the pull-to-refresh header and the load-more footer, so every path that ends a
     * load (success, failure, error) clears both.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        ptrClassicFrameLayout.refreshComplete();
        loadmoreList.onLoadMoreComplete();
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        // Hidden so the error view shows in its place. requestSuccess makes it visible again.
        ptrClassicFrameLayout.setVisibility(View.GONE);
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MeterReadingPaymentHistoryFrag.class);
                // Retrying restarts from page 1 so the reloaded list replaces whatever was shown
                // before the error.
                showLoading("");
                pageNum = 1;
                queryPaidHistory();
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * 修改item的状态
     */
    private void cancelListLogic(int position, int status) {
        // Changes the status of the row at position, then clears the adapter and re-adds the full
        // list so the change is shown. Positions at or beyond getCount are ignored, so a row lost
        // in a reload is skipped. The copied list holds the same bean objects, so the status
        // change affects the adapter's own items.
        if (meterReadingPaymentHistoryAdapter != null) {
            if (meterReadingPaymentHistoryAdapter.getCount()>0 && position < meterReadingPaymentHistoryAdapter.getCount()) {
                List<PaymentHistoryBean> list = new ArrayList<>();
                list.addAll(meterReadingPaymentHistoryAdapter.getList());
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(position).status = status;
                    }
                }
                meterReadingPaymentHistoryAdapter.clearListNoRefreshView();
                meterReadingPaymentHistoryAdapter.addListBottom(list);
            }
        }
    }
}
