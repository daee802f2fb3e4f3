/*
 * Shows an employee's incentive figures for one granularity as a bar trend, a per-category
 * summary, and either an item breakdown or an order list. The fragment arguments fix a granularity
 * code and a display mode, while the host ExcitationActivity holds the selected year, month and
 * day. A reload asks for a page of trend bars, and that response then loads the details of the
 * newest bar. Tapping a bar loads that bar's details and writes its date back to the host. Both
 * requests report to this fragment's requestSuccess and requestFail, which tell them apart by URL.
 */
package com.pridezo.emp.ui.mine.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.bean.ExcitationBean;
import com.pridezo.emp.bean.ExcitationTrendBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.mine.ExcitationActivity;
import com.pridezo.emp.ui.mine.ExcitationDayDetailsActivity;
import com.pridezo.emp.ui.mine.widgets.ExcitationDetailView;
import com.pridezo.emp.ui.mine.widgets.ExcitationOrderDetailView;
import com.pridezo.emp.ui.mine.widgets.ExcitationSummaryView;
import com.pridezo.emp.ui.mine.widgets.ExcitationTrendView;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.BaseDialog;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;

import java.util.Date;
import java.util.List;

/**
 * The host must be an ExcitationActivity, because many paths cast getActivity() to it to read
 * companyId and the selected dates.
 */
public class ExcitationFrag extends BaseFragment implements RequestListener {
    @BindView(R.id.tv_excitation_money)
    TextView tv_excitation_money;

    @BindView(R.id.tv_excitation_title)
    TextView tv_excitation_title;
    @BindView(R.id.tv_rule)
    TextView tv_rule;

    @BindView(R.id.excitation_layout)
    LinearLayout excitation_layout;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.excitation_trend_view)
    ExcitationTrendView excitation_trend_view;

    @BindView(R.id.excitation_summary_view)
    ExcitationSummaryView excitation_summary_view;


    @BindView(R.id.excitation_detatil_view)
    ExcitationDetailView excitation_detatil_view;

    @BindView(R.id.excitation_order_detatil_view)
    ExcitationOrderDetailView excitation_order_detatil_view;



    /**
     * Codes 11-13 and 21-23 pair up as year, month and day, and most branches treat the matching
     * codes of both families alike.
     */
    public static final int DATE_TYPE_YEAR = 11;  //年度日期类型
    public static final int DATE_TYPE_MONTH = 12; //月度日期类型
    public static final int DATE_TYPE_DAY = 13;   //日度日期类型

    public static final int MONTH_DATE_TYPE_YEAR = 21;  //年度日期类型
    public static final int MONTH_DATE_TYPE_MONTH = 22; //月度日期类型
    public static final int MONTH_DATE_TYPE_DAY = 23;   //日度日期类型

    /**
     * Both are read once from the arguments; type 1 or 2 decides how bars and detail results are
     * shown, and the inline comments call type 2 month mode.
     */
    private int mDateType=0;   //日期类型
    private int  type=0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_excitation;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Reloads on the first visibility callback and on every later one, so a date changed on the
     * host while the fragment was hidden is picked up.
     */
    @Override
    protected void onFirstUserVisible() {
        updateData();
    }

    @Override
    protected void onUserVisible() {
        updateData();
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void initViewsAndEvents() {
        // This must run before the title branches below, which depend on mDateType.
        getArgumentsData();
        excitation_trend_view.OnExcitationTrendViewItemClick(new ExcitationTrendView.OnExcitationTrendViewItemClick() {
            @Override
            public void OnItemClick(Date day, Date end, String money, int excitateFlag) {
                // A null day skips both the detail reload and the header-date update, but the
                // money text below is still set.
                if (day!=null) {
                    // Mode 1 loads details for every tapped bar. Mode 2 loads them only for bars
                    // with excitateFlag 1, and any other bar clears the summary and item views so
                    // they show no stale data.
                    if (type==1) {
                        getDetail(day, end);
                    } else {
                        //month模式下
                         if(excitateFlag==1) {
                             getDetail(day, end);
                         }else {
                             excitation_summary_view.setData(null);
                             excitation_detatil_view.setData(null, 2, mDateType);
                         }
                    }

                    // Writes the tapped date back to the host so its header and later reloads use
                    // it. Mode 2 stores the bar's end date instead of its start, and only for the
                    // year and month codes.
                    if (type == 1) {
                        if (mDateType == DATE_TYPE_YEAR) {  //按年
                            ((ExcitationActivity) getActivity()).mYear = day;
                        } else if (mDateType == DATE_TYPE_MONTH) {//按月
                            ((ExcitationActivity) getActivity()).mMonth = day;
                        } else if (mDateType == DATE_TYPE_DAY) {//按日
                            ((ExcitationActivity) getActivity()).mDay = day;
                        }

                    } else   { //model type =2  并且日期类型为年或月
                        if(mDateType==MONTH_DATE_TYPE_YEAR){
                            ((ExcitationActivity) getActivity()).mYear = end;
                        }else if(mDateType==MONTH_DATE_TYPE_MONTH){
                            ((ExcitationActivity) getActivity()).mMonth = end;
                        }
                    }
                      ((ExcitationActivity) getActivity()).setDateShow();  //点击统计图改变头部日期
                }
                tv_excitation_money.setText(""+money);
            }

            @Override
            public void addMoreData(Date startTime,int offsetValue,boolean showProgress) {
                // Paging from the trend view reuses the summary request with the view's own offset
                // and progress choice, and the response goes through the same requestSuccess
                // branch.
                getSummaryData(startTime ,""+offsetValue,showProgress);
            }
        });

        // Picks the comparison label and headline for the granularity. For example, code 12 or 22
        // gives "compare with last month" and "this month's incentive". Code 23 matches no branch
        // and keeps the layout's text.
        if (mDateType==ExcitationFrag.DATE_TYPE_YEAR || mDateType==ExcitationFrag.MONTH_DATE_TYPE_YEAR) {
            excitation_summary_view.setCheckTitle("对比去年");
            tv_excitation_title.setText("当年激励：");
        } else if (mDateType==ExcitationFrag.DATE_TYPE_MONTH || mDateType==ExcitationFrag.MONTH_DATE_TYPE_MONTH) {
            excitation_summary_view.setCheckTitle("对比上月");
            tv_excitation_title.setText("当月激励：");
        } else if (mDateType==ExcitationFrag.DATE_TYPE_DAY) {
            excitation_summary_view.setCheckTitle("对比昨日");
            tv_excitation_title.setText("当日激励：");
        }

       tv_rule.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Fetches the rule text for the host's companyId. This request has its own
               // listener, so its result never reaches the fragment's requestSuccess.
               HttpRequestHelper.getInstance().explanationOfExcitateRule("https://app.example/v1/empExcitate/explanationOfExcitateRule",       null, TAG_VELLOY ,((ExcitationActivity) getActivity()).companyId, new RequestListener() {
                   @Override
                   public void requestSuccess(String url, String t, String msg) {
                       // The body can be the literal text null, which is handled the same as no
                       // text, so no dialog opens.
                       if(!TextUtils.isEmpty(t)&&!TextUtils.equals("null",t)) {
                           // The replace turns each two-character sequence of backslash and n into
                           // a real line break, so a rule text holding that sequence between two
                           // sentences shows them on two lines.
                           DialogViewUtils.showDialog1Button1(mContext, "激励规则说明", "我知道了", t.replace("\\n","\n"), true, new BaseDialog.BaseDialog1Listener() {
                               @Override
                               public void centerOnclick() {
                               }
                           });
                       }

                   }

                   @Override
                   public void requestFail(String url, String t, int errorType, String msg) {
                       ToastAlone.toast(getContext(), msg);
                   }
               });
           }
       });
    }


    /**
     * Only the event that matches this fragment's granularity triggers a reload, so a day change
     * does not refetch the year or month pages.
     */
    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        // 1063：选择日，1064：选择月，1065：选择年
        if (eventCenter.getEventCode() == EventCode.REFRESH_DAY  &&
                (mDateType == DATE_TYPE_DAY||mDateType == MONTH_DATE_TYPE_DAY)) {
            updateData();
        }else  if (eventCenter.getEventCode() == EventCode.REFRESH_MONTH  &&
                (mDateType == DATE_TYPE_MONTH||mDateType == MONTH_DATE_TYPE_MONTH)) {
            updateData();
        }
        if (eventCenter.getEventCode() == EventCode.REFRESH_YEAR  &&
                (mDateType == DATE_TYPE_YEAR||mDateType == MONTH_DATE_TYPE_YEAR)) {
            updateData();
        }
    }



    /**
     * Bundle.getInt returns 0 for a missing key, and 0 matches none of the granularity codes or
     * modes.
     */
    private void getArgumentsData(){
        Bundle bundle = getArguments();
        mDateType = bundle.getInt("dateType");
        type = bundle.getInt("type");
    }



    /**
     * Points the trend view at the host's selected date, then requests the first page with offset
     * -7 and shows the progress dialog.
     */
    private void updateData(){
        Date startTime = null;
        if (mDateType==ExcitationFrag.DATE_TYPE_YEAR||mDateType==ExcitationFrag.MONTH_DATE_TYPE_YEAR) {
            startTime = ((ExcitationActivity) getActivity()).mYear;
        } else if (mDateType==ExcitationFrag.DATE_TYPE_MONTH||mDateType==ExcitationFrag.MONTH_DATE_TYPE_MONTH) {
            startTime = ((ExcitationActivity) getActivity()).mMonth;
        } else if (mDateType==ExcitationFrag.DATE_TYPE_DAY) {
            startTime = ((ExcitationActivity) getActivity()).mDay;
        }

        excitation_trend_view.setSelectedDate(startTime);
        excitation_trend_view.setDateType(mDateType);
        // Clearing before the request lets the response branches read getDataSize() of 0 as
        // "nothing loaded at all".
        excitation_trend_view.clearData();
        getSummaryData(startTime,"-7",true);
    }

    /**
     * 获取激励轨迹
     * @param startTime
     * @param showProgress
     */
    private void getSummaryData(Date startTime,String offsetValue,boolean showProgress){
        // Marks the trend view as loading; only the success branch for this request clears the
        // flag.
        excitation_trend_view.setLoading(true);
        if(showProgress) {
            CustomProgress.openprogress(getContext());
        }
        // Sends startTime as epoch milliseconds in string form, so a Date of 1500 ms goes out as
        // "1500"; startTime must be non-null.
        HttpRequestHelper.getInstance().querySummaryAmountList("https://app.example/v1/empExcitate/querySummaryAmountList", getActivity(), TAG_VELLOY ,mDateType+"",startTime.getTime()+"",offsetValue,((ExcitationActivity) getActivity()).companyId,BaseApplication.getInstance().getEmpId()+"",    this);
    }

    /**
     * 获取时间段内的激励明细
     * @param startTime
     * @param endTime
     */
    private void getDetail(Date startTime,Date endTime){
        // Both bar bounds go out as epoch milliseconds, and the response is handled by the detail
        // branch of requestSuccess.
        HttpRequestHelper.getInstance().findDimensionData("https://app.example/v1/empExcitate/findDimensionData", getActivity(), TAG_VELLOY ,mDateType+"",startTime.getTime()+"",endTime.getTime()+"",((ExcitationActivity) getActivity()).companyId,BaseApplication.getInstance().getEmpId()+"",    this);
    }

    @Override
    public void requestSuccess(String url, String t, String msg) {
        // The progress dialog is closed for every response, including detail responses that never
        // opened it.
        CustomProgress.closeprogress();
        if ("https://app.example/v1/empExcitate/querySummaryAmountList".equals(url)) {
            excitation_trend_view.setLoading(false);
            List<ExcitationTrendBean> beanList = JsonUtils.json2List(t, ExcitationTrendBean.class);
            if (beanList!=null&&beanList.size()>0) {
                layoutNoData.setVisibility(View.GONE);
                excitation_layout.setVisibility(View.VISIBLE);
                excitation_trend_view.setContentData(beanList,type);  //显示柱图

                    // Details follow the newest bar, which is the last list element. Mode 1 always
                    // loads them, and mode 2 loads them only when that bar's excitateFlag is 1,
                    // matching the tap rule above.
                    if(type==1) {
                        getDetail(new Date(beanList.get(beanList.size() - 1).getExcitateDate()), new Date(beanList.get(beanList.size() - 1).getExcitateEndDate()));
                    }else if  (beanList != null && beanList.size() > 0 && beanList.get(beanList.size() - 1).getExcitateFlag() == 1) {    //如果最后一个统计图，的excitateFlag 为1 刚显示
                        getDetail(new Date(beanList.get(beanList.size() - 1).getExcitateDate()), new Date(beanList.get(beanList.size() - 1).getExcitateEndDate()));
                    }else {
                        excitation_summary_view.setData(null);
                        excitation_detatil_view.setData(null, 2, mDateType);
                    }
            }else {
               // An empty page after earlier pages leaves the existing bars on screen; the no-data
               // panel appears only when the trend view holds nothing.
               if(excitation_trend_view.getDataSize()==0) {
                   layoutNoData.setVisibility(View.VISIBLE);
                   excitation_layout.setVisibility(View.GONE);
               }
            }
        } else if ("https://app.example/v1/empExcitate/findDimensionData".equals(url)) {
            // One parsed object feeds the summary view and then either the item list or the order
            // list.
            ExcitationBean bean = JsonUtils.object(t, ExcitationBean.class);
            excitation_summary_view.setData(bean.getEmpExcitationTypeSummaryFindResultList());
           // Mode 2 always shows the item list in style 2; only month code 22 makes its days
           // tappable.
           if(type==2) {
               excitation_detatil_view.setVisibility(View.VISIBLE);
               excitation_detatil_view.setData(bean.getItemList(), 2, mDateType);
               if(mDateType==ExcitationFrag.MONTH_DATE_TYPE_MONTH) {
                   excitation_detatil_view.setListener(new ExcitationDetailView.IExcitationDayOnClickListener() {
                       @Override
                       public void dayClick(long dayTime,long excitateEndTime) {
                           // Opens the day-details screen with the tapped day's start time and the
                           // host's companyId; excitateEndTime is not passed on.
                           Bundle bundle = new Bundle();
                           bundle.putLong("excitateDate", dayTime);
                           bundle.putString("companyId", ((ExcitationActivity) getActivity()).companyId);
                           readyGo(ExcitationDayDetailsActivity.class,bundle);
                       }
                   });
               }

           }else {
               // Mode 1 shows the order list for code 13 and the item list in style 1 for every
               // other code.
               if(mDateType==DATE_TYPE_DAY) {   //按天显示订单详情
                   excitation_order_detatil_view.setVisibility(View.VISIBLE);
                   excitation_order_detatil_view.setData(bean.getOrderList());
               }else{
                   excitation_detatil_view.setVisibility(View.VISIBLE);
                   excitation_detatil_view.setData(bean.getItemList(), 1, mDateType);
               }
           }
        }
    }

    @Override
    public void requestFail(String url, String t, int errorType, String msg) {
        // Every failure closes the progress dialog and shows the message. Only a failed trend
        // request can switch to the no-data panel, and only when no bars are loaded.
        CustomProgress.closeprogress();
        toast(msg);
        if ("https://app.example/v1/empExcitate/querySummaryAmountList".equals(url)) {
            if(excitation_trend_view.getDataSize()==0) {
                layoutNoData.setVisibility(View.VISIBLE);
                excitation_layout.setVisibility(View.GONE);
            }
        }
    }
}
