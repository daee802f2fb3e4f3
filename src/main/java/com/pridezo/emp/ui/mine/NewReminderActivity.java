/*
 * Shows the new reminders returned by the homepage remind-query request. Opening the screen zeroes
 * the stored message count, shows a loading state and sends the request with this activity as
 * listener. A success for that url either replaces the adapter's rows or, when nothing comes back,
 * shows a no-data view. A failure hides the list and shows an error view; tapping it sends the
 * same request again.
 */
package com.pridezo.emp.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.NewReminderAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.NewMessageAlertBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.utils.AnimUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.Constants.SpConstants;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;

import java.util.List;

/**
 * <p>
 * Description 新提醒
 */
public class NewReminderActivity extends BaseActivity implements RequestListener {
    @BindView(R.id.listView)
    ListView listView;
    private NewReminderAdapter newReminderAdapter;

    @Override
    protected void initByBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("新提醒");
        //清除提醒数量
        SpUtil.putIntShareData(SpConstants.MSG_NUM,0);
        showLoading();
        listView.setLayoutAnimation(AnimUtil.getFromLeftAnimationController());
        newReminderAdapter=new NewReminderAdapter(mContext);
        listView.setAdapter(newReminderAdapter);
        HttpRequestHelper.getInstance().homepageRemindQuery("https://service.example/v1/homepage/remind/query",this,this.TAG_VELLOY,this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_new_reminder;
    }

    @Override
    protected View getLoadingTargetView() {
        return listView;
    }

    @Override
    public void requestSuccess(String url, String jsonStr, String type) {
     // Responses for any other url are ignored.
     if ("https://service.example/v1/homepage/remind/query".equals(url)){
        // An earlier error hid the list, so a successful retry has to make it visible again.
        if (listView.getVisibility()==View.GONE){
            listView.setVisibility(View.VISIBLE);
        }
         hideLoading();
         List<NewMessageAlertBean> data= JsonUtils.json2List(jsonStr,NewMessageAlertBean.class);
         if (data!=null&&data.size()>0){
             // Old rows are dropped without a redraw and the new rows appended, so the list
             // refreshes once.
             newReminderAdapter.clearListNoRefreshView();
             newReminderAdapter.addListBottom(data);
         }else {
             // A null or empty result clears any old rows before showing the no-data view.
             newReminderAdapter.clearList();
             showNoSearchInfo(R.mipmap.ic_no_data,"暂无数据");
         }
     }
    }

    @Override
    public void requestFail(String url, String jsonStr, int errorCode, String type) {
        hideLoading();
        // The request type string is what the error view displays as its message.
        showError(type);
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        listView.setVisibility(View.GONE);
        // Tapping the error view repeats the original request with the same url, tag and listener,
        // so a success comes back through requestSuccess again.
        toggleShowError(true,msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("");
                HttpRequestHelper.getInstance().homepageRemindQuery("https://service.example/v1/homepage/remind/query",NewReminderActivity.this,NewReminderActivity.this.TAG_VELLOY,NewReminderActivity.this);
            }
        });
    }
}
