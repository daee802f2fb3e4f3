/*
 * Shows a list of message categories, each with an unread count, loaded from the message-center
 * collection endpoint. The list is fetched whenever the screen resumes or the user pulls to
 * refresh. Tapping a category opens MessageDetailsActivity for its messageType and clears that
 * row's count on screen. Long-pressing a category, or choosing an age in the dialog behind the
 * right title button, sends a deleteBeforNday request, and a successful delete reloads the list.
 * The activity listens to its own requests, so requestSuccess and requestFail tell the responses
 * apart by comparing the request URL.
 */
package com.pridezo.emp.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.MessageCenterAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.MessageCenterBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.utils.ActivityIntentUtil;
import com.pridezo.emp.utils.AnimUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Description:消息中心
 */
public class MessageCenterActivity extends BaseActivity implements RequestListener
        , OnRefreshListener {

    /**
     * These view fields are filled by MessageCenterActivity_ViewBinding from the layout, so each
     * id must exist in activity_message_center with a matching view type.
     */
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.tvRight)
    TextView tvRight;
    private MessageCenterAdapter messageCenterAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected View getLoadingTargetView() {
        return swipeToLoadLayout;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching here rather than only at setup makes the counts reload each time the screen
        // returns to the front, including after coming back from MessageDetailsActivity.
        getSelectCollect();
    }

    @Override
    protected void initViewsAndEvents() {

        // The loading state stays until the first response reaches hideLoading, either directly or
        // through showError.
        showLoading();
        setTitleString("消息中心");
        tvRight.setText("清除");
        // The click is handled by this activity's onClick, which picks the action by view id.
        tvRight.setOnClickListener(this);// 清除


        swipe_target.setLayoutAnimation(AnimUtil.getFromLeftAnimationController());

        swipeToLoadLayout.setRefreshEnabled(true);
        // Only pull-to-refresh is enabled because the collection call returns the whole list in
        // one response, with no paging.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(this);

        swipe_target.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        messageCenterAdapter = new MessageCenterAdapter(mContext);
        messageCenterAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int listPosition) {
                Bundle bundle = new Bundle();
                // The category's messageType is the only extra passed, and MessageDetailsActivity
                // reads it back under MESSAGE_TYPE in initByBundle.
                bundle.putInt(MessageDetailsActivity.MESSAGE_TYPE, messageCenterAdapter.getItem(listPosition).messageType);
                ActivityIntentUtil.readyGo(mContext, MessageDetailsActivity.class, bundle);
                // Zeroing the count on screen clears the badge at once; the reload in onResume
                // later replaces it with the server's value.
                messageCenterAdapter.getItem(listPosition).count = 0;
                messageCenterAdapter.notifyItemChanged(listPosition);
            }
        });
        messageCenterAdapter.setOnLongClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemLongClickListener() {
            @Override
            public void onItemClick(final int listPosition) {
                MyDialog.dialog2Btn(MessageCenterActivity.this, "确认删除此类消息？", "取消", "确定", new MyDialog.Dialog2Listener() {
                    @Override
                    public void leftOnclick() {

                    }

                    @Override
                    public void rightOnclick() {
                        // The int type becomes a String, so type 3 is sent as "3", and
                        // clearNewsCategory pairs it with a day count of "0".
                        clearNewsCategory(messageCenterAdapter.getItem(listPosition).messageType + "");
                    }

                    @Override
                    public void dismiss() {

                    }
                });
            }
        });
        swipe_target.setAdapter(messageCenterAdapter);


    }


    /**
     * 消息中心_获取图标及集合
     */
    private void getSelectCollect() {
        HttpRequestHelper.getInstance().getSelectCollect(
                "https://api.example/v1/messageCenter/getSelectCollect", this, TAG_VELLOY, this);
    }

    @Override
    public void requestSuccess(String requestURL, String result, String resultDesc) {
        // Responses are matched by URL, so this string must stay identical to the one passed in
        // getSelectCollect.
        if ("https://api.example/v1/messageCenter/getSelectCollect".equals(requestURL)) {
            // The layout is made visible again here because showError hides it after a failed
            // load.
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setRefreshing(false);
            hideLoading();
            List<MessageCenterBean> list = JsonUtils.object(result, new TypeToken<List<MessageCenterBean>>() {
            }.getType());
            // Clearing before adding makes each reload replace the rows instead of appending; a
            // null or empty result leaves the list empty and shows the no-message placeholder.
            messageCenterAdapter.clearListNotify();
            if (list != null && list.size() > 0) {
                messageCenterAdapter.addListBottom(list);
            } else {
                showNoSearchInfo(R.mipmap.ic_no_message, "暂无消息");
            }
        } else if ("https://api.example/v1/messageCenter/deleteBeforNday".equals(requestURL)) {
            CustomProgress.closeprogress();
            ToastAlone.showToastShort(this, resultDesc);
            // A successful delete reloads the categories so that the counts and rows match the
            // server.
            getSelectCollect();
        }
    }

    @Override
    public void requestFail(String requestURL, String error, int errorType, String msg) {
        // A failed list load swaps the list for the error view, while a failed delete only closes
        // the progress dialog and shows a toast.
        if ("https://api.example/v1/messageCenter/getSelectCollect".equals(requestURL)) {
            hideLoading();
            showError(msg);
        } else if ("https://api.example/v1/messageCenter/deleteBeforNday".equals(requestURL)) {
            CustomProgress.closeprogress();
            ToastAlone.showToastShort(this, msg);
        }
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        // The list is hidden so the error view shows alone; a successful retry sets it visible
        // again in requestSuccess.
        swipeToLoadLayout.setVisibility(View.GONE);
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two MethodInfo calls wrap the retry handler, with the reload placed between
                // them.
                MethodInfo.onClickEventEnter(v, MessageCenterActivity.class);
                showLoading("");
                getSelectCollect();
                MethodInfo.onClickEventEnd();
            }
        });
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // This also stops the pull-to-refresh spinner, so every path that hides loading ends a
        // refresh in progress.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tvRight:
                MyDialog.dialogMessageCenterDelete(this, new MyDialog.MessageCenterDeleteListener() {
                    @Override
                    public void sevenDaysAgo() {
                        // Each choice opens a progress dialog, which is closed by either branch
                        // for the delete URL in requestSuccess or requestFail.
                        CustomProgress.openprogress(MessageCenterActivity.this);
                        clearRequest("7");
                    }

                    @Override
                    public void aMonthAgo() {
                        CustomProgress.openprogress(MessageCenterActivity.this);
                        clearRequest("30");
                    }

                    @Override
                    public void clearAll() {
                        CustomProgress.openprogress(MessageCenterActivity.this);
                        clearRequest("0");
                    }

                    @Override
                    public void dismiss() {

                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * Deleting by age sends the chosen day count with a message type of "0".
     */
    private void clearRequest(String beforeNday) {
        deleteBeforNday(beforeNday, "0");
    }

    /**
     * Deleting by category sends a day count of "0" with the category's type.
     */
    private void clearNewsCategory(String messageType) {
        deleteBeforNday("0", messageType);
    }

    /**
     * The fixed "0" goes between the day count and the type, so clearRequest("7") sends "7", "0",
     * "0".
     */
    private void deleteBeforNday(String beforeNday, String messageType) {
        HttpRequestHelper.getInstance().deleteBeforNday(
                "https://api.example/v1/messageCenter/deleteBeforNday", this, TAG_VELLOY, beforeNday, "0", messageType, this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the whole category list, and requestSuccess stops the spinner.
        getSelectCollect();
    }
}
