/*
 * Shows the messages of one type, read from MESSAGE_TYPE, as a paged list. pageNum holds the next
 * page to request: refreshData resets it to 1, each successful list response appends its rows and
 * increments it, and onLoadMore requests whatever page it holds. Load-more is switched off once a
 * page returns fewer rows than the server's pageSize. Long-pressing deletes a single message
 * through its own listener and removes the row on screen. An EventCode.MESSAGE_FEEDBACK event
 * reloads the list from page 1.
 */
package com.pridezo.emp.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.MessageDetailsAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.MessageDetailsBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.utils.AnimUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.BaseDialog;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MessageDetailsActivity:消息详情
 */
public class MessageDetailsActivity extends BaseActivity
        implements RequestListener, OnRefreshListener, OnLoadMoreListener {


    /**
     * MessageCenterActivity writes the category's type under this key when it opens this screen.
     */
    public static final String MESSAGE_TYPE = "messageType";
    /**
     * The title is kept in a field because the empty-state text reuses it; a type with no case
     * leaves it "", which shows an empty title.
     */
    String title = "";
    private int messageType;// 消息类型
    /**
     * Starts at 1 and is advanced only by a successful list response.
     */
    private int pageNum = 1;  // 请求的页码
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    private MessageDetailsAdapter messageDetailsAdapter;

    @Override
    protected boolean needsBindEventBus() {
        // Returning true lets this activity receive bus events in onEventMainThread.
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message_details;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // Bundle.getInt returns 0 when the key is absent, and setTitle has no case for 0.
        messageType = bundle.getInt(MESSAGE_TYPE);
    }

    @Override
    protected View getLoadingTargetView() {
        return swipeToLoadLayout;
    }

    private void setTitle() {

        // Only types 1, 2, 3, 4, 6, 7 and 10 set a title; any other value, such as 5, keeps the
        // previous title value.
        switch (messageType) {
            case 1:// 订单消息
                title = "订单消息";
                break;
            case 2:// 物料消息
                title = "物料消息";
                break;
            case 3:// 收入消息
                title = "收入消息";
                break;
            case 4:// 系统消息
                title = "系统消息";
                break;
            case 6:// 激励消息
                title = "激励消息";
                break;
            case 7:// 审核消息
                title = "审核消息";
                break;
            case 10:// 商机消息
                title = "商机消息";
                break;
            default:
                break;
        }
        setTitleString(title);

    }

    @Override
    protected void initViewsAndEvents() {

        setTitle();
        showLoading("");

        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        swipe_target.setLayoutAnimation(AnimUtil.getFromLeftAnimationController());

        swipe_target.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        messageDetailsAdapter = new MessageDetailsAdapter(mContext);
        messageDetailsAdapter.setMessageType(messageType);
        messageDetailsAdapter.setOnLongClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemLongClickListener() {
            @Override
            public void onItemClick(final int listPosition) {
                // The guard skips the dialog when the list is empty or null, so get(listPosition)
                // below is never reached on an empty list.
                if (messageDetailsAdapter.getList() != null && messageDetailsAdapter.getList().size() != 0) {

                    DialogViewUtils.showDialog1Button2(MessageDetailsActivity.this, "", "确认删除此条消息？", "取消", "确定", new BaseDialog.BaseDialog2Listener() {

                        @Override
                        public void leftOnclick() {

                        }

                        @Override
                        public void rightOnclick() {
                            // The position and the message id are read when the user confirms, and
                            // the success handler removes the row at that same position.
                            deleteBeforNday(listPosition, messageDetailsAdapter.getList().get(listPosition).messageId);
                        }

                    });
                }
            }
        });
        swipe_target.setAdapter(messageDetailsAdapter);

        refreshData();
    }

    private void refreshData() {
        pageNum = 1;
        HttpRequestHelper.getInstance().selectDetailsList(
                "https://api.example/v1/messageCenter/selectDetailsList", this, TAG_VELLOY, messageType, pageNum, this);
    }

    /**
     * A separate listener keeps this response out of the activity's requestSuccess, which handles
     * only the list URL.
     */
    private void deleteBeforNday(final int position, String messageId) {
        CustomProgress.openprogress(mContext);
        HttpRequestHelper.getInstance().deleteBeforNday(
                "https://api.example/v1/messageCenter/deleteBeforNday", this, TAG_VELLOY, "0", messageId, "0", new RequestListener() {
            @Override
            public void requestSuccess(String requestURL, String result, String resultDesc) {
                CustomProgress.closeprogress();
                // The row is removed from the adapter's list on screen, and the whole list is
                // redrawn without fetching again.
                messageDetailsAdapter.getList().remove(position);
                messageDetailsAdapter.notifyDataSetChanged();
                ToastAlone.showToast(MessageDetailsActivity.this, resultDesc, Toast.LENGTH_SHORT);
                // Deleting the last shown row reloads page 1, which brings in any remaining
                // messages or shows the empty state.
                if (messageDetailsAdapter.getList().size() == 0) {
                    refreshData();
                }
            }

            @Override
            public void requestFail(String requestURL, String error, int errorType, String msg) {
                ToastAlone.showToast(MessageDetailsActivity.this, msg, Toast.LENGTH_SHORT);
                CustomProgress.closeprogress();
            }
        });
    }

    @Override
    public void requestSuccess(String requestURL, String result, String resultDesc) {
        if ("https://api.example/v1/messageCenter/selectDetailsList".equals(requestURL)) {
            hideLoading();

            // Both spinners are stopped because this response may answer either a refresh or a
            // load-more.
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            try {
                JSONObject jsonObject = new JSONObject(result);
                // optInt gives 0 when pageSize is missing, and then the check below never finds a
                // short page, so load-more stays on.
                int pageSize = jsonObject.optInt("pageSize");// 能接收到的最大数据

                String messList = jsonObject.optString("messList");
                List<MessageDetailsBean> list = JsonUtils.object(messList, new TypeToken<List<MessageDetailsBean>>() {
                }.getType());
                // A null parse result, for example when messList is missing, is treated as an
                // empty page.
                if (list == null) {
                    list = new ArrayList<>();
                }
                int recordCount = list.size();// 接口查询出来的列表数量

                // Only the first page clears old rows and may show the empty state; later pages
                // append to what is already shown.
                if (pageNum == 1) {
                    messageDetailsAdapter.clearListNotify();
                    if (recordCount == 0) {
                        showNoSearchInfo(R.mipmap.ic_no_message, "暂无" + title);
                    }
                }
                messageDetailsAdapter.addListBottom(list);
                // After a refresh, pageNum goes from 1 to 2, so the next onLoadMore asks for page
                // 2.
                pageNum++;

                // With pageSize 10, a page of 10 rows keeps load-more on, while a page of 7 is
                // taken as the last page and turns it off.
                if (recordCount < pageSize) {  // 已经加载完毕：分页查询返回数据量小于能接收到的最大数据量时，可以认为已经查到最后一页了！
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                } else {
                    swipeToLoadLayout.setLoadMoreEnabled(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void requestFail(String requestURL, String error, int errorType, String msg) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        // The error view replaces the list only when no rows are shown, so a failed load-more
        // keeps the rows already loaded.
        if (null == messageDetailsAdapter || messageDetailsAdapter.getCount() == 0) {
            showError(msg);
        }
        hideLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showError(String msg) {
        hideLoading();

        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MessageDetailsActivity.class);
                showLoading("");
                refreshData();
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // Unlike refreshData, this keeps pageNum, so the response is appended as the next page.
        HttpRequestHelper.getInstance().selectDetailsList(
                "https://api.example/v1/messageCenter/selectDetailsList", this, TAG_VELLOY, messageType, pageNum, this);
    }

    @Override
    public void onRefresh() {
        refreshData();
        // Load-more is re-enabled at once after a last-page response turned it off; the response
        // then sets it again based on the page size.
        swipeToLoadLayout.setLoadMoreEnabled(true);
    }

    /**
     * 收到事件 1069 时重新刷新列表
     *
     * @param event
     */
    @Override
    public void onEventMainThread(EventCenter event) {
        // The base handler runs first, and then only MESSAGE_FEEDBACK is acted on here.
        super.onEventMainThread(event);
        if (event != null) {
            switch (event.getEventCode()) {
                case EventCode.MESSAGE_FEEDBACK:
                    refreshData();
                    // As in onRefresh, load-more is re-enabled because the reload starts again
                    // from page 1.
                    swipeToLoadLayout.setLoadMoreEnabled(true);
                    break;

                default:
                    break;
            }
        }
    }
}
