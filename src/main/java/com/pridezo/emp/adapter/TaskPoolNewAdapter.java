/*
 * Feeds a pinned-section list of the task pool with two kinds of rows: date headers (view type 0),
 * which pin while scrolling, and task rows (view type 1) built from each GtaskPo. createView picks
 * a layout by the row's view type and recycles its holder through the view tag. It sets labels,
 * the time range, the address and each part's visibility from the bean and from flags read off the
 * owning fragment. Tapping call first asks the server whether the order may be contacted, then
 * fetches a masked number and dials it, falling back to the customer's own number. Tapping receive
 * hands the task to the fragment.
 */
package com.pridezo.emp.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridezo.dataaccess.enums.OrderSource;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.GtaskPo;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.TaskPoolFrag;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.UmengEventUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.LabelView3;
import com.pridezo.lib.Constants.SpConstants;
import com.pridezo.lib.utils.PhoneUtils;
import com.pridezo.lib.utils.SpUtil;

import de.halfbit.pinnedsection.PinnedSectionListView;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskPoolNewAdapter extends MyBaseAdapter<GtaskPo>
        implements PinnedSectionListView.PinnedSectionListAdapter{
    /**
     * The owning fragment supplies the context for the base adapter, the isMaxflag and isMaxShow
     * flags read on every bind, and the callbacks used for receiving and refreshing.
     */
    private TaskPoolFrag mActivity;
    public TaskPoolNewAdapter(TaskPoolFrag activity) {
        super(activity.getActivity());
        this.mActivity=activity;
    }

    /**
     * Taken straight from the bean, so each item's type has to stay below getViewTypeCount(); the
     * list keeps a separate recycle pool per type.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Header rows (type 0) are the ones the list pins at the top while scrolling.
     */
    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 0;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        final GtaskPo bean = getList().get(position);
        if (bean.getViewType()==1) {
            // 任务item
            ViewHolder hodle;
            // Work that never changes per row is done once at inflation: the expected-visit block,
            // the go button and the right arrow are hidden, and the views without a binding are
            // looked up by hand.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_home_daily, null);
                hodle = new ViewHolder(convertView);
                hodle.llExpectVisitTime.setVisibility(View.GONE);
                hodle.btnGoto.setVisibility(View.GONE);
                hodle.img_ic_right.setVisibility(View.GONE);
                hodle.lineView = convertView.findViewById(R.id.lineView);
                hodle.relat_bottom = (RelativeLayout) convertView.findViewById(R.id.relat_bottom);
                hodle.v_line = convertView.findViewById(R.id.v_line);
                hodle.tv_max_msg=(TextView)convertView.findViewById(R.id.tv_max_msg);
                // Keeps the layout's own tag background, so mall, connection and business labels
                // can restore it on a recycled row that last showed a stroked label.
                hodle.tvShopBg = hodle.tvShop.getBackground();

                convertView.setTag(hodle);
            } else {
                hodle = (ViewHolder) convertView.getTag();
            }

            // The divider above a task row is hidden when the row just before it is a date header,
            // and shown otherwise.
            if(getList().get(position-1).getViewType()==0){
                hodle.lineView.setVisibility(View.GONE);
            }else{
                hodle.lineView.setVisibility(View.VISIBLE);
            }

            if(bean.isShowByReceive()){
                hodle.tv_max_msg.setVisibility(View.VISIBLE);
            }else{
                hodle.tv_max_msg.setVisibility(View.GONE);
            }

            // The null check comes first, so the survey tag shows only when the flag is exactly 1.
            if(bean.getSurveyOrderFlag()!=null&&bean.getSurveyOrderFlag()==1){
                hodle.survey_name.setVisibility(View.VISIBLE);
            }else{
                hodle.survey_name.setVisibility(View.GONE);
            }

            hodle.itemAll.setBackgroundResource(R.color.common_list_item_bg_normal_color);
            hodle.tvServiceClassName.setText(bean.getServiceClassName());

            //最大化
            if(mActivity.isMaxflag.equals("1")){
                // When isMaxflag is "1", the bottom bar and its separator are hidden for every
                // task. Otherwise they show only when the fragment's isMaxShow is false and the
                // bean's getTaskFlag is set.
                hodle.relat_bottom.setVisibility(View.GONE);
                hodle.v_line.setVisibility(View.GONE);
            }else{
                //待领取
                if(!mActivity.isMaxShow&& bean.isGetTaskFlag()){
                    hodle.relat_bottom.setVisibility(View.VISIBLE);
                    hodle.v_line.setVisibility(View.VISIBLE);
                }else{
                    hodle.relat_bottom.setVisibility(View.GONE);
                    hodle.v_line.setVisibility(View.GONE);
                }
            }

            //工单来源
            if("true".equals(bean.getDeliverySaleOrderStatus())){
                // The checks run in priority order and the first match wins: the
                // deliverySaleOrderStatus label, then the allToScatteredStatus label (both with
                // the stroked background), then the mall, connection and business sources (with
                // the saved background). A mall order that also has deliverySaleOrderStatus "true"
                // shows the first label. Each branch sets both text and background, because a
                // recycled view may still carry the other style.
                hodle.tvShop.setVisibility(View.VISIBLE);
                hodle.tvShop.setText("送装一体");
                hodle.tvShop.setBackgroundResource(R.drawable.shape_stroke_7db9dd);
            }else if("true".equals(bean.getAllToScatteredStatus())){
                hodle.tvShop.setVisibility(View.VISIBLE);
                hodle.tvShop.setText("整体转零散");
                hodle.tvShop.setBackgroundResource(R.drawable.shape_stroke_7db9dd);
            }else if(OrderSource.isMallOrder(bean.getOrderSource())){
                hodle.tvShop.setVisibility(View.VISIBLE);
                hodle.tvShop.setText("商城");
                hodle.tvShop.setBackgroundDrawable(hodle.tvShopBg);
            }else if(bean.getOrderSource()==OrderSource.CONNECTION.getCode()){
                hodle.tvShop.setVisibility(View.VISIBLE);
                hodle.tvShop.setText("安装");
                hodle.tvShop.setBackgroundDrawable(hodle.tvShopBg);
            }else if(OrderSource.isB(bean.getOrderSource())){
                hodle.tvShop.setVisibility(View.VISIBLE);
                hodle.tvShop.setText("商家");
                hodle.tvShop.setBackgroundDrawable(hodle.tvShopBg);
            }else{
                hodle.tvShop.setVisibility(View.GONE);
            }

            // Shown only when getChangeBookCount is non-null and above zero; a null count counts
            // as none.
            if(bean.getChangeBookCount()!=null&&bean.getChangeBookCount()>0){
                hodle.tvChangeLable.setVisibility(View.VISIBLE);
            }else{
                hodle.tvChangeLable.setVisibility(View.GONE);
            }
            // The urge tag is always hidden here. tvTime is made visible before the branches, so a
            // row recycled from one with no times shows again when this bean has both times.
            hodle.tvUrge.setVisibility(View.GONE);
            hodle.tvTime.setVisibility(View.VISIBLE);
            // Long-period type 1 shows the planned service start and end; anything else, including
            // null, shows the booking start and end. Both are formatted with DateUtils.hhmmPattern
            // and joined by a hyphen, and the text is hidden when either end is null.
            if(bean.getLongPeriodType()!=null && bean.getLongPeriodType() == 1){//长周期单
                if(bean.getPlanStartServiceTime()!= null && bean.getPlanEndServiceTime() != null){
                    hodle.tvTime.setText(DateUtils.format(bean.getPlanStartServiceTime(), DateUtils.hhmmPattern) + "-" + DateUtils.format(
                            bean.getPlanEndServiceTime(), DateUtils.hhmmPattern));
                }else{
                    hodle.tvTime.setVisibility(View.GONE);
                }
            }else{//短周期单
                if(bean.getBookStartTime() != null && bean.getBookEndTime() != null){
                    hodle.tvTime.setText(DateUtils.format(bean.getBookStartTime(), DateUtils.hhmmPattern) + "-" + DateUtils.format(bean.getBookEndTime(),
                            DateUtils.hhmmPattern));
                }else{
                    hodle.tvTime.setVisibility(View.GONE);
                }
            }

            // The community is prefixed with no separator; when it is null, only the detail
            // address shows.
            if (bean.getCommunity() == null) {
                hodle.tvDetailAddress.setText(bean.getDetailAddress());
            } else {
                hodle.tvDetailAddress.setText(bean.getCommunity() + bean.getDetailAddress());
            }

            hodle.tvFaultDesc.setText(bean.getFaultDesc());

            // The listener is rebound on every bind, so the closure captures this row's bean and
            // position rather than those of the row the view was recycled from.
            hodle.btnCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZhuGeControl.getInstance().eventData("任务池", "任务池", "按钮", "任务池--打电话", "B_APP_SVR_TASKPOOL_TASKPOOL_BTN_TASKPOOLCALL", "否", "页面点击", "", "");
                    searchGtasksCount(bean, position);
                }
            });

            // This must follow setOnClickListener, because setting a listener marks the view
            // clickable again; with the order reversed, a blocked call button would accept taps.
            if (bean.getRelationStatus() == 0) {
                hodle.btnCall.setTextColor(Color.parseColor("#585858"));
                hodle.btnCall.setClickable(true);
            }else{
                hodle.btnCall.setTextColor(Color.parseColor("#c6c6c6"));
                hodle.btnCall.setClickable(false);
            }

            // The receive button appears only when the application reports dispatchWorkerVersion;
            // call is shown in both cases.
            if(BaseApplication.getInstance().dispatchWorkerVersion()){//有领取工单按钮
                hodle.btnCall.setVisibility(View.VISIBLE);
                hodle.btnReceive.setVisibility(View.VISIBLE);
            }else{
                hodle.btnCall.setVisibility(View.VISIBLE);
                hodle.btnReceive.setVisibility(View.GONE);
            }

            // Stores the tapped bean as the fragment's current task before calling
            // isReceiveTaskDialog4, so the fragment knows which task is meant.
            hodle.btnReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mActivity.setCurrentGtask(bean);
                    mActivity.isReceiveTaskDialog4();
                }
            });

        } else if (bean.getViewType() == 0){
            // Header rows use no holder, so their views are looked up on each bind. getStrDate is
            // split on "=": the first part goes to the main text, and the second, when present and
            // non-empty, to the long-time text. That text is cleared first so a recycled header
            // keeps no old value; "A=B" gives A and B, "A" gives A and an empty text.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.text_item_layout,null);
            }
            TextView tv_item_item = (TextView) convertView.findViewById(R.id.tv_item_item);
            TextView tv_item_item_long_time = (TextView) convertView.findViewById(R.id.tv_item_item_long_time);
            String[] strdate=bean.getStrDate().split("=");
            tv_item_item.setText(strdate[0]);
            tv_item_item_long_time.setText("");
            if(strdate.length>1&&!TextUtils.isEmpty(strdate[1])){
                tv_item_item_long_time.setText(strdate[1]);
            }
        }
        return convertView;
    }

    /**
     * Shared listener for the not-contactable dialog: its button asks the fragment to run its own
     * searchGtasksCount, and dismiss does nothing.
     */
    MyDialog.Dialog1Listener dialog1Listener = new MyDialog.Dialog1Listener() {

        @Override
        public void dismiss() {

        }

        @Override
        public void centerOnclick() {
            mActivity.searchGtasksCount();
        }
    };

    /**
     * Shows a progress dialog and asks the server whether this work order may be contacted.
     * Progress is closed on both success and failure. A failed request shows nothing more, and a
     * response without an integer relationStatus is only logged.
     */
    private void searchGtasksCount(final GtaskPo bean, final int position) {
        CustomProgress.openprogress(mContext);
        HttpRequestHelper.getInstance().searchOrderIsCalled("https://service.example/v1/order/judgeOrderIsCalled",mActivity.getActivity(), "" ,bean.getWorkOrderId() + "", new RequestListener() {

            @Override
            public void requestSuccess(String tag, String result, String extendedMessage) {
                CustomProgress.closeprogress();

                try {
                    JSONObject object = new JSONObject(result);
                    int relationStatus = object.getInt("relationStatus");

                    // 可以联系
                    if (relationStatus == 0) {
                        UmengEventUtil.onEvent(mContext, "task_pool_tel");

                        // The work order id is saved under CALL_WORKID before the masked-number
                        // request, so it is already stored when the call starts.
                        SpUtil.putIntShareData(SpConstants.CALL_WORKID, bean.getWorkOrderId());

                        getSecretMobile(bean.getWorkOrderNo() + "", "1", bean.getContactsMobile(), "1");
                    } else {// 不可以联系

                        // Any relationStatus other than 0 shows the server's extendedMessage in a
                        // dialog that has the refresh listener above.
                        MyDialog.dialog1BtnNoClose(mContext, extendedMessage, "确定", dialog1Listener);
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }

            @Override
            public void requestFail(String tag, String message, int requestCode, String extendedMessage) {
                CustomProgress.closeprogress();
            }
        });
    }

    /**
     * Requests a masked number for the order and dials it. An empty masked number, or a failed
     * request, falls back to the plain mobileNo. An empty response or invalid JSON dials nothing.
     */
    void getSecretMobile(String orderNo, String userMobileType, final String mobileNo, String callBackUnBindFlag) {
        CustomProgress.openprogress(mContext);
        HttpRequestHelper.getInstance().getOrderSecretMobile(null, "TAG_VELLOY", orderNo, userMobileType, mobileNo, callBackUnBindFlag, new RequestListener() {

            @Override
            public void requestSuccess(String tag, String result, String extendedMessage) {
                CustomProgress.closeprogress();

                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        String secretMobile = obj.optString("secretMobileNo");
                        if (!TextUtils.isEmpty(secretMobile)) {
                            PhoneUtils.call(mContext, secretMobile);
                        } else {
                            PhoneUtils.call(mContext, mobileNo);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void requestFail(String tag, String message, int requestCode, String extendedMessage) {
                CustomProgress.closeprogress();
                PhoneUtils.call(mContext, mobileNo);
            }
        });
    }

    /**
     * Logs the event, saves the work order id and dials the contact's own number directly, with
     * neither the contact check nor the number masking that the call button goes through.
     */
    private void callPhone(final GtaskPo bean, int position) {
        UmengEventUtil.onEvent(mContext, "task_pool_tel");

        SpUtil.putIntShareData(SpConstants.CALL_WORKID, bean.getWorkOrderId());

        PhoneUtils.call(mContext, bean.getContactsMobile());
    }

    /**
     * Holder for the one date text of a header layout, filled by ButterKnife in the constructor.
     */
    class ViewHolderDate {
        @BindView(R.id.tv_dateStr)
        TextView tv_dateStr;

        public ViewHolderDate(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolder {

        @BindView(R.id.tvServiceClassName)
        TextView tvServiceClassName;
        @BindView(R.id.tvChangeLable)
        TextView tvChangeLable;
        @BindView(R.id.tvUrge)
        TextView tvUrge;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvDetailAddress)
        TextView tvDetailAddress;
        @BindView(R.id.tvFaultDesc)
        TextView tvFaultDesc;
        @BindView(R.id.itemAll)
        LinearLayout itemAll;
        @BindView(R.id.btnGoto)
        TextView btnGoto;
        @BindView(R.id.btnCall)
        TextView btnCall;
        @BindView(R.id.btnReceive)
        TextView btnReceive;
        @BindView(R.id.llExpectVisitTime)
        LinearLayout llExpectVisitTime;
        @BindView(R.id.tvExpectVisitTime)
        TextView tvExpectVisitTime;
        @BindView(R.id.img_ic_right)
        ImageView img_ic_right;
        @BindView(R.id.tvShop)
        TextView tvShop;
        Drawable tvShopBg;
        View lineView;
        @BindView(R.id.survey_name)
        LabelView3 survey_name;
        RelativeLayout relat_bottom;
        View v_line;
        TextView tv_max_msg;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
