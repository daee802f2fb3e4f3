/*
 * Lists payment bill history a page at a time, with pull-to-refresh and load-more, and lets the
 * user open, pay or cancel a bill. selectSvcEmpGiveBillList sends the current pageNum, and
 * requestSuccess parses the reply into the adapter, clearing it first when pageNum is 1. It then
 * advances pageNum and decides whether load-more stays on. Visibility, pull-to-refresh, retry and
 * load-more all funnel into that one request, and all but load-more reset pageNum to 1 first.
 * Cancelling asks for confirmation, sends its own request and then patches the status of one row
 * locally through cancelListLogic.
 */
package com.pridezo.emp.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.PaymentHistoryAdapter;
import com.pridezo.emp.bean.PaymentHistoryBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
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

/**
 * 补缴历史
 */
public class PaymentHistoryFrag extends BaseCustomerMessageFragment implements OnLoadMoreListener, RequestListener {
    @BindView(R.id.loadmoreList)
    LoadMoreListView loadmoreList;
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    private PaymentHistoryAdapter paymentHistoryAdapter;
    /**
     * Next page to request: set to 1 before any full reload and incremented after each successful
     * page, so loadMore needs no arithmetic of its own.
     */
    private int pageNum = 1;


    /**
     * The pull-to-refresh layout is returned as the loading target; showError hides it and
     * requestSuccess makes it visible again.
     */
    @Override
    protected View getLoadingTargetView() {
        return ptrClassicFrameLayout;
    }

    @Override
    protected void onUserVisible() {
        // Ending any pull or load-more spinner before showing the loading state keeps two
        // indicators from running at once when the fragment becomes visible again.
        hideLoading();
        showLoading("");
        // Every return to visibility reloads from page 1, so rows changed on the detail or pay
        // screens are refetched.
        pageNum = 1;
        selectSvcEmpGiveBillList();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_payment_history;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {

        showLoading("");
        loadmoreList.setLayoutAnimation(AnimUtil.getFromLeftAnimationController());
        final PtrHeader header = new PtrHeader(mContext);
        ptrClassicFrameLayout.setHeaderView(header);
        ptrClassicFrameLayout.addPtrUIHandler(header);
        // A pull resets to page 1, so requestSuccess clears the old rows instead of appending the
        // first page twice.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNum = 1;
                selectSvcEmpGiveBillList();
            }

        });
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        // Allows a new pull straight after a refresh completes, and keeps horizontal swipes from
        // starting a refresh.
        ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);
        // Item callbacks: a click opens the bill detail with its id and row position, cancel goes
        // through the confirmation in cancelPay, and payment opens the pay screen with
        // payment_type 1, the order number and the amount.
        paymentHistoryAdapter = new PaymentHistoryAdapter(mContext, new PaymentHistoryAdapter.OnClickItemListener() {

            @Override
            public void clickItem(int position, String giveBillId) {
                Intent intent = new Intent(getActivity(), PaymentOrderActivity.class);
                intent.putExtra(PaymentOrderActivity.GIVE_BILL_ID, giveBillId);
                intent.putExtra(IntentKey.POSITION, position);
                getActivity().startActivity(intent);
            }

            @Override
            public void cancel(final int position, final String thirdOrderNo) {
                cancelPay(position, thirdOrderNo);
            }

            @Override
            public void payment(String thirdOrderNo, double giveBillMoney) {
                Intent intent = new Intent(mContext, ShouldPayWayActivity.class);
                intent.putExtra("payment_type", 1);
                intent.putExtra(IntentKey.THIRD_ORDER_NO, thirdOrderNo);
                intent.putExtra("payable", giveBillMoney);
                getActivity().startActivity(intent);
            }
        });
        loadmoreList.setAdapter(paymentHistoryAdapter);
        loadmoreList.setOnLoadMoreListener(this);
        // First load uses pageNum's initial value of 1.
        selectSvcEmpGiveBillList();
    }

    /**
     * The reply comes back to this fragment's requestSuccess or requestFail, which both match on
     * this URL.
     */
    private void selectSvcEmpGiveBillList() {
        HttpRequestHelper.getInstance().selectSvcEmpGiveBillList(
                "https://api.example/v1/profiles/selectSvcEmpGiveBillList", getActivity(),
                TAG_VELLOY, pageNum, this);
    }

    /**
     * Only the right button sends the cancel request. Its private listener keeps replies out of
     * the fragment's own handlers. Fail code 300 marks the row complete and 400 marks it
     * cancelled, and each is applied both on the button and on dismiss so the row updates however
     * the dialog closes. Any other code only shows the error text.
     */
    private void cancelPay(final int position, final String thirdOrderNo) {
        MyDialog.dialog2Btn(mContext, "确定要取消订单吗？", "不取消", "确定", new MyDialog.Dialog2Listener() {

            @Override
            public void rightOnclick() {
                // The progress opened here is closed first thing in both success and failure
                // callbacks.
                CustomProgress.openprogress(mContext);
                HttpRequestHelper.getInstance().cancelPay("https://api.example/v1/pay/cancelPay", getActivity(), TAG_VELLOY, thirdOrderNo, new RequestListener() {
                    @Override
                    public void requestSuccess(String requestURL, String objectResult, String mess) {
                        CustomProgress.closeprogress();
                        ToastAlone.showToastShort((Activity) mContext, mess);
                        cancelListLogic(position, PaymentStatus.CANCEL.code);
                    }

                    @Override
                    public void requestFail(String requestURL, String objectResult, int failCode, String error) {
                        CustomProgress.closeprogress();
                        switch (failCode) {
                            case 300:
                                MyDialog.dialog1Btn(mContext, "缴款已成功", "确定", new MyDialog.Dialog1Listener() {
                                    @Override
                                    public void dismiss() {
                                        cancelListLogic(position, PaymentStatus.COMPLETE.code);
                                    }

                                    @Override
                                    public void centerOnclick() {
                                        cancelListLogic(position, PaymentStatus.COMPLETE.code);
                                    }
                                });
                                break;
                            case 400:
                                MyDialog.dialog1Btn(mContext, "逾期未支付，订单已取消", "确定", new MyDialog.Dialog1Listener() {
                                    @Override
                                    public void dismiss() {
                                        cancelListLogic(position, PaymentStatus.CANCEL.code);
                                    }

                                    @Override
                                    public void centerOnclick() {
                                        cancelListLogic(position, PaymentStatus.CANCEL.code);
                                    }
                                });
                                break;
                            default:
                                ToastAlone.showToastShort((Activity) mContext, error);
                        }
                    }
                });


            }

            @Override
            public void leftOnclick() {

            }

            @Override
            public void dismiss() {

            }
        });
    }

    @Override
    public void requestSuccess(String requestURL, String objectResult, String mess) {
        if ("https://api.example/v1/profiles/selectSvcEmpGiveBillList".equals(requestURL)) {
            // Restores the list that showError hid after an earlier failure.
            if (ptrClassicFrameLayout.getVisibility() == View.GONE) {
                ptrClassicFrameLayout.setVisibility(View.VISIBLE);
            }
            hideLoading();
            try {
                JSONObject jsonObject = new JSONObject(objectResult);
                // Rows expected per page; a shorter page means the last one was reached.
                int pageSize = jsonObject.optInt("pageSize");
                String jsonList = jsonObject.optString("empGiveBillDaoList");
                List<PaymentHistoryBean> listData = JsonUtils.object(jsonList, new TypeToken<List<PaymentHistoryBean>>() {
                }.getType());
                // A missing or unparsable list is treated as empty, so an empty first page still
                // shows the no-data view.
                if (listData == null) {
                    listData = new ArrayList<PaymentHistoryBean>();
                }
                int nSize = listData.size();
                if (pageNum == 1) {
                    // On page 1 the old rows are dropped before addListBottom adds the new ones.
                    paymentHistoryAdapter.clearListNoRefreshView();
                    if (nSize == 0) {
                        showNoSearchInfo(R.mipmap.ic_no_data, "暂无缴款历史");
                    }
                }
                paymentHistoryAdapter.addListBottom(listData);
                // Advances even when the page came back empty.
                pageNum++;
                // With pageSize 10, a page of 7 rows ends paging and a page of 10 leaves load-more
                // on. If pageSize is absent, optInt gives 0, nSize < 0 never holds and load-more
                // stays on.
                if (nSize < pageSize) {
                    // 已经没有更多分页，隐藏没有更多
                    loadmoreList.setNoLoadMoreHideView(true);
                    loadmoreList.setHasLoadMore(false);//隐藏后是否还有更新
                } else {
                    loadmoreList.setNoLoadMoreHideView(false);
                    loadmoreList.setHasLoadMore(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Only failures of the list request are handled here, because cancel replies go to their own
     * listener.
     */
    @Override
    public void requestFail(String requestURL, String objectResult, int failCode, String error) {
        if ("https://api.example/v1/profiles/selectSvcEmpGiveBillList".equals(requestURL)) {
            showError(error);
            hideLoading();
            return;
        }
    }

    @Override
    public void loadMore() {
        selectSvcEmpGiveBillList();
    }

    /**
     * Besides the base loading state, ends the pull header and the load-more footer so no spinner
     * is left running.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        ptrClassicFrameLayout.refreshComplete();
        loadmoreList.onLoadMoreComplete();
    }

    @Override
    public void showError(String error) {
        hideLoading();
        ptrClassicFrameLayout.setVisibility(View.GONE);
        toggleShowError(true, error, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, PaymentHistoryFrag.class);
                showLoading("");
                pageNum = 1;
                selectSvcEmpGiveBillList();
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * @param status 状态,参照PaymentStatus
     * @Description 修改逻辑
     */
    private void cancelListLogic(int position, int status) {
        // Does nothing on an empty adapter or on a position past the end, for example when the
        // list was reloaded shorter while a dialog was open.
        if (paymentHistoryAdapter != null && paymentHistoryAdapter.getCount() > 0) {
            if (position >= paymentHistoryAdapter.getCount()) {
                return;
            }
            // Rows are copied before the adapter is cleared, so they survive if getList returns
            // the adapter's backing list.
            List<PaymentHistoryBean> paymentHistoryBeanList = new ArrayList<>();
            paymentHistoryBeanList.addAll(paymentHistoryAdapter.getList());
            // Only the row at position changes; with position 2, the third row gets the new status
            // and all others keep theirs.
            for (int i = 0; i < paymentHistoryBeanList.size(); i++) {
                if (i == position) {
                    paymentHistoryBeanList.get(position).status = status;
                }
            }
            // Clearing and re-adding the whole list makes the changed status show.
            paymentHistoryAdapter.clearListNoRefreshView();
            paymentHistoryAdapter.addListBottom(paymentHistoryBeanList);
        }
    }
}
