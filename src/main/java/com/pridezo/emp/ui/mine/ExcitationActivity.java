/*
 * Shows an employee's incentive figures as tabbed pages, with day, month and year tabs when type
 * is 1 and month and year tabs for any other type. initViewsAndEvents builds one ExcitationFrag
 * per tab, each with a dateType code. It links the TableView tab strip to the ViewPager and
 * requests a description text that requestSuccess shows in a message banner. The chosen date for
 * each tab lives in mDay, mMonth and mYear. The date picker and the company switcher update these
 * fields, refresh the date label through setDateShow, and post EventCenter refresh codes on the
 * default EventBus. For type 2 the month date is derived from statementMonthName, which comes from
 * the bundle and is replaced when another company is picked.
 */
package com.pridezo.emp.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pridezo.bussinesslogic.basedata.impl.SvcCompanyInfoServiceImpl;
import com.pridezo.bussinesslogic.basedata.service.SvcCompanyInfoService;
import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.VPFragmentAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.mine.frag.ExcitationFrag;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.BirthPopupWindow;
import com.pridezo.emp.widgets.table.TableView;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创值激励
 */

public class ExcitationActivity extends BaseActivity implements RequestListener {


    @BindView(R.id.vLineTitle)
    View vLineTitle;
    @BindView(R.id.llayout_excitation_message)
    LinearLayout llayout_excitation_message;
    @BindView(R.id.tv_excitation_messge)
    TextView tv_excitation_messge;
    @BindView(R.id.ivTitle)
    ImageView ivTitle;
    @BindView(R.id.llayout_excitation_select_date)
    LinearLayout llayout_excitation_select_date;
    @BindView(R.id.tv_excitation_select_date)
    TextView tv_excitation_select_date;
    @BindView(R.id.view_tableview)
    TableView view_tableview;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    /**
     * Tab labels handed to the TableView; their order matches mFragmentList, so one index selects
     * both a label and a page.
     */
    private ArrayList<String> stringArrayList = null;
    /**
     * Selected date for the day tab, read and written only when type is 1; it starts as the
     * current time.
     */
    public Date mDay = new Date();
    /**
     * Selected date for the month tab; for type 2, setDateShow(true) overwrites it with the
     * statement month of the current year.
     */
    public Date mMonth = new Date();
    /**
     * Selected date for the year tab; only its year is shown, but the picker also reads its month
     * and day.
     */
    public Date mYear = new Date();
    private List<BaseFragment> mFragmentList;
    private VPFragmentAdapter mAdapter;
    private FragmentManager mFm;
    /**
     * Companies loaded from SvcCompanyInfoService; the company dialog's position indexes this
     * list, so it must keep the same order as mCompanyList.
     */
    List<SvcCompanyInfoPo> svcCompanyInfoList;
    /**
     * Display names with "有限公司" removed, added in the same order as svcCompanyInfoList.
     */
    private List<String> mCompanyList = new ArrayList<>();
    /**
     * Index of the current company in mCompanyList, passed to the company dialog; it stays -1
     * while no listed company matches companyId.
     */
    private int company_se_position = -1;
    /**
     * 1预估激励2正式激励
     */
    private int type;
    /**
     * Month number as text; the type 2 code passes it to Integer.parseInt, so it must hold digits
     * there or a NumberFormatException is thrown.
     */
    private String statementMonthName;
    /**
     * Company whose data is shown; for type 1 it is replaced by the user's service company, and
     * choosing a company from the title changes it.
     */
    public String companyId = null;
    private String empId = null;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_excitation;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // Bundle.getInt returns 0 when "type" is absent, and initViewsAndEvents sends every value
        // other than 1 down the type 2 path.
        type = bundle.getInt("type");
        companyId = bundle.getString("companyId");
        statementMonthName = bundle.getString("statementMonthName");
    }

    @Override
    protected void initViewsAndEvents() {
        // Type 1 always uses the logged-in user's service company and ignores any companyId from
        // the bundle.
        if (type == 1) {
            companyId = BaseApplication.getInstance().getUserBean().serviceCompanyId;
            setTitleString("预估激励");
        } else {
            // For multi-company users the title comes from the stored company list; only a list
            // with more than one entry turns the title into a clickable switcher.
            if (BaseApplication.getInstance().isManyCompany()) {
                SvcCompanyInfoService mSvcCompanyInfoService = (SvcCompanyInfoService) ServiceFactory.getService(SvcCompanyInfoServiceImpl.class);
                svcCompanyInfoList = mSvcCompanyInfoService.findSvcCompanyInfo();
                if (svcCompanyInfoList != null) {
                    int count = 0;
                    // A single company keeps its full name as the title and gets no switcher, so
                    // mCompanyList stays empty.
                    if (svcCompanyInfoList.size() == 1) {
                        setTitleString(svcCompanyInfoList.get(0).getCompanyName());
                    } else {
                        for (SvcCompanyInfoPo svcCompanyInfoPo : svcCompanyInfoList) {
                            String replaceStr = svcCompanyInfoPo.getCompanyName().replace("有限公司", "");
                            // Only the entry whose id equals companyId sets the title and the
                            // position; if none match, the title is not set here and
                            // company_se_position stays -1.
                            if (TextUtils.equals(svcCompanyInfoPo.getCompanyId(), companyId)) {
                                setTitleString(replaceStr);
                                company_se_position = count;
                            }
                            mCompanyList.add(replaceStr);
                            count++;
                        }
                        // The larger title, the visible arrow and the click listener turn the
                        // title into the company switcher handled in onClick under R.id.tvTitle.
                        tvTitle.setTextSize(17);
                        ivTitle.setVisibility(View.VISIBLE);
                        tvTitle.setOnClickListener(this);
                    }
                }
            } else {
                setTitleString(BaseApplication.getInstance().getUserBean().serviceCompanyName.replace("有限公司", ""));
            }
            //没有按日的选项，缩窄表头
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_tableview.getLayoutParams();
            layoutParams.width = DensityUtils.dip2px(this, 128f);
            view_tableview.setLayoutParams(layoutParams);
        }
        BaseApplication app = BaseApplication.getInstance();
        empId = app.getEmpId() + "";
        vLineTitle.setVisibility(View.GONE);
        llayout_excitation_select_date.setOnClickListener(this);
        stringArrayList = new ArrayList<>();
        // Labels and fragments are built in the same order, so tab index 0 is the day tab for type
        // 1 but the month tab for other types.
        if (type == 1) {
            stringArrayList.add("按日");
        }
        stringArrayList.add("按月");
        stringArrayList.add("按年");
        mFm = getSupportFragmentManager();
        mFragmentList = new ArrayList<>();
        if (type == 1) {
            Bundle bundle0 = new Bundle();
            ExcitationFrag fragment0 = new ExcitationFrag();
            // Each page's period is passed as a dateType code: 13 for the day page, 12 and 11 for
            // month and year when type is 1, and 22 and 21 for month and year otherwise.
            bundle0.putInt("dateType", 13);
            bundle0.putInt("type", type);
            fragment0.setArguments(bundle0);
            mFragmentList.add(fragment0);
        }
        Bundle bundle = new Bundle();
        ExcitationFrag fragment1 = new ExcitationFrag();
        if (type == 1) {
            bundle.putInt("dateType", 12);
        } else {
            bundle.putInt("dateType", 22);
        }
        bundle.putInt("type", type);
        fragment1.setArguments(bundle);
        mFragmentList.add(fragment1);

        Bundle bundle2 = new Bundle();
        ExcitationFrag fragment2 = new ExcitationFrag();
        if (type == 1) {
            bundle2.putInt("dateType", 11);
        } else {
            bundle2.putInt("dateType", 21);
        }
        bundle2.putInt("type", type);
        fragment2.setArguments(bundle2);
        mFragmentList.add(fragment2);
        mAdapter = new VPFragmentAdapter(mFm, mFragmentList);
        // An offscreen limit equal to the page count keeps every page attached, so switching tabs
        // does not recreate the fragments.
        view_pager.setOffscreenPageLimit(mFragmentList.size());
        view_pager.setAdapter(mAdapter);
        // The TableView drives the ViewPager, and its selection index is what setDateShow and
        // selectTime read to choose a date field.
        view_tableview.setViewPager(view_pager);
        view_tableview.setData(stringArrayList);
        view_tableview.setSelect(0);
        // A tab click only refreshes the date label through setDateShow(), which passes false, so
        // mMonth is not recomputed.
        view_tableview.setOnItemClick(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                setDateShow();
            }
        });
        // Passing true lets type 2 derive mMonth from statementMonthName before the first label is
        // drawn; this relies on the tab data and the selection 0 set just above.
        setDateShow(true);
        // This activity is the listener, so the reply goes to requestSuccess or requestFail below,
        // which show or hide the message banner.
        HttpRequestHelper.getInstance().getEmpExcitateDesc("https://api.app.example/v1/empExcitate/getEmpExcitateDesc",
                this, TAG_VELLOY, this);
        // Analytics event for opening the page; onDestroy logs the matching close event.
        ZhuGeControl.getInstance().eventData("我的", "创值激励", "功能页",
                "", "", "", "打开页面", "", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZhuGeControl.getInstance().eventData("我的", "创值激励", "页面销毁",
                "", "", "", "关闭页面", "", "");
    }

    /**
     * Writes the selected tab's date into the date label. When isTabClick is true and type is not
     * 1, it first rebuilds mMonth as year-month-day: for example, year 2024 with
     * statementMonthName "3" gives "2024-3-" plus the day from getMaxValidDay, which is then
     * parsed with DateUtil.ymd.
     */
    private void setDateShow(boolean isTabClick) {
        if (type == 1) {
            // For type 1 the indexes 0, 1 and 2 map to day, month and year; any other index leaves
            // the label unchanged.
            if (view_tableview.getSelect() == 0) {
                tv_excitation_select_date.setText(DateUtil.getFormatDate(mDay, "yyyy年M月d日"));
            } else if (view_tableview.getSelect() == 1) {
                tv_excitation_select_date.setText(DateUtil.getFormatDate(mMonth, "yyyy年M月"));
            } else if (view_tableview.getSelect() == 2) {
                tv_excitation_select_date.setText(DateUtil.getFormatDate(mYear, "yyyy年"));
            }
        } else {
            if (isTabClick) {
                StringBuilder sb = new StringBuilder();
                // The year always comes from today's date, not from the previously stored mMonth
                // or mYear.
                sb.append(DateUtils.format(new Date(), DateUtils.FMT_Y))
                        .append("-")
                        .append(statementMonthName)
                        .append("-")
                        .append(DateUtils.getMaxValidDay(Integer.parseInt(DateUtils.format(new Date(), DateUtils.FMT_Y)),
                                Integer.parseInt(statementMonthName), Integer.parseInt(DateUtils.format(new Date(), DateUtils.FMT_DAY))));
                mMonth = DateUtil.getDate(sb + "", DateUtil.ymd);
            }
            // With no day tab, index 0 is the month and index 1 is the year.
            if (view_tableview.getSelect() == 0) {
                tv_excitation_select_date.setText(DateUtil.getFormatDate(mMonth, "yyyy年M月"));
            } else if (view_tableview.getSelect() == 1) {
                tv_excitation_select_date.setText(DateUtil.getFormatDate(mYear, "yyyy年"));
            }
        }
    }

    /**
     * No-argument form used by tab clicks and by the picker; it never recomputes mMonth.
     */
    public void setDateShow() {
        setDateShow(false);
    }

    /**
     * Opens a bottom date picker limited to dates from 1980-01-01 up to a maximum, preset to the
     * selected tab's date, with the day column, or the day and month columns, hidden for month and
     * year tabs. Any exception raised before showAtLocation, such as a parse failure, is caught
     * and printed, and the picker is then not shown.
     */
    private void selectTime(View view) {
        try {
            BirthPopupWindow popupWindow = new BirthPopupWindow(ExcitationActivity.this);
            Calendar c1 = Calendar.getInstance();
            Calendar c2 = Calendar.getInstance();
            c1.setTime(new SimpleDateFormat(DateUtils.defaultPattern).parse("1980-01-01"));
            // Type 2 caps the picker at the statement month of the current year with today's day;
            // for example, 2024, "3" and the 15th build "2024-3-15", which is reformatted and
            // parsed with defaultPattern.
            if (type == 2) {
                StringBuilder sb = new StringBuilder();
                sb.append(DateUtils.format(new Date(), DateUtils.FMT_Y))
                        .append("-")
                        .append(statementMonthName)
                        .append("-")
                        .append(DateUtils.format(new Date(), DateUtils.FMT_DAY));
                c2.setTime(new SimpleDateFormat(DateUtils.defaultPattern).parse(DateUtils.getFormatDate(sb.toString(), DateUtils.defaultPattern)));
            } else {
                // All other types cap the picker at today's date.
                c2.setTime(new SimpleDateFormat(DateUtils.defaultPattern).parse(DateUtils.getFormatDate(new Date(), DateUtils.defaultPattern)));
            }


            popupWindow.setMaxDate(c2);
            popupWindow.setMinDate(c1);
            if (type == 1) {
                // The wheels are preset from the tab's stored date; the month and year tabs still
                // pass a month and day and then hide those columns.
                if (view_tableview.getSelect() == 0) {
                    popupWindow.setDate(Integer.parseInt(DateUtil.getFormatDate(mDay, "yyyy")), Integer.parseInt(DateUtil.getFormatDate(mDay, "M")), Integer.parseInt(DateUtil.getFormatDate(mDay, "d")));
                } else if (view_tableview.getSelect() == 1) {
                    popupWindow.setDate(Integer.parseInt(DateUtil.getFormatDate(mMonth, "yyyy")), Integer.parseInt(DateUtil.getFormatDate(mMonth, "M")), Integer.parseInt(DateUtil.getFormatDate(mMonth, "d")));
                    popupWindow.setHideDayView();
                } else if (view_tableview.getSelect() == 2) {
                    popupWindow.setDate(Integer.parseInt(DateUtil.getFormatDate(mYear, "yyyy")), Integer.parseInt(DateUtil.getFormatDate(mYear, "M")), Integer.parseInt(DateUtil.getFormatDate(mYear, "d")));
                    popupWindow.setHideDayView();
                    popupWindow.setHideMonthView();
                }
            } else {
                if (view_tableview.getSelect() == 0) {
                    popupWindow.setDate(Integer.parseInt(DateUtil.getFormatDate(mMonth, "yyyy")), Integer.parseInt(DateUtil.getFormatDate(mMonth, "M")), Integer.parseInt(DateUtil.getFormatDate(mMonth, "d")));
                    popupWindow.setHideDayView();
                } else if (view_tableview.getSelect() == 1) {
                    popupWindow.setDate(Integer.parseInt(DateUtil.getFormatDate(mYear, "yyyy")), Integer.parseInt(DateUtil.getFormatDate(mYear, "M")), Integer.parseInt(DateUtil.getFormatDate(mYear, "d")));
                    popupWindow.setHideDayView();
                    popupWindow.setHideMonthView();
                }
            }
            popupWindow.init();
            popupWindow.setBirthdayListener(new BirthPopupWindow.OnBirthListener() {
                @Override
                public void onClick(String year, String month, String day) {
                    // This local variable holds the EventCode to post and shadows the field, which
                    // is why the field is read as ExcitationActivity.this.type.
                    int type = 0;
                    StringBuilder sb = new StringBuilder();
                    sb.append(year);
                    if (ExcitationActivity.this.type == 1) {
                        if (view_tableview.getSelect() == 0) {
                            sb.append("-")
                                    .append(month)
                                    .append("-")
                                    .append(day);
                            mDay = DateUtil.getDate(sb + "", DateUtil.ymd);
                            type = EventCode.REFRESH_DAY;
                        } else if (view_tableview.getSelect() == 1) {
                            // The month tab always stores the first of the picked month; for
                            // example, 2024 and 3 give "2024-3-01".
                            sb.append("-")
                                    .append(month)
                                    .append("-")
                                    .append("01");
                            mMonth = DateUtil.getDate(sb + "", DateUtil.ymd);
                            type = EventCode.REFRESH_MONTH;
                        } else if (view_tableview.getSelect() == 2) {
                            // The year tab stores January 1 of the picked year.
                            sb.append("-")
                                    .append("01")
                                    .append("-")
                                    .append("01");
                            mYear = DateUtil.getDate(sb + "", DateUtil.ymd);
                            type = EventCode.REFRESH_YEAR;
                        }
                    } else {
                        if (view_tableview.getSelect() == 0) {
                            // The day is today's day, capped to the length of the picked month.
                            sb.append("-")
                                    .append(month)
                                    .append("-")
                                    .append(DateUtils.getMaxValidDay(Integer.parseInt(year),
                                            Integer.parseInt(month), Integer.parseInt(DateUtils.format(new Date(), DateUtils.FMT_DAY))));
                            mMonth = DateUtil.getDate(sb + "", DateUtil.ymd);
                            type = EventCode.REFRESH_MONTH;
                        } else if (view_tableview.getSelect() == 1) {
                            // For a year pick, the month and day come from today, so only the year
                            // of mYear reflects the choice.
                            sb.append("-")
                                    .append(DateUtils.format(new Date(), DateUtils.FMT_MONTH))
                                    .append("-")
                                    .append(DateUtils.format(new Date(), DateUtils.FMT_DAY));
                            mYear = DateUtil.getDate(sb + "", DateUtil.ymd);
                            type = EventCode.REFRESH_YEAR;
                        }
                    }
                    // The label is updated before the event is posted; if no tab branch matched,
                    // the posted code is 0.
                    setDateShow();
                    EventBus.getDefault().post(new EventCenter(type));
                }
            });
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.llayout_excitation_select_date:
                selectTime(llayout_excitation_select_date);
                break;
            case R.id.tvTitle:
                // Reached only when the title listener was set, which happens only with several
                // companies; the chosen position indexes both mCompanyList and svcCompanyInfoList.
                DialogViewUtils.showBottomListSelect(this, "选择公司", company_se_position, false, "", mCompanyList,
                        false, false, new DialogViewUtils.DialogListItemListener() {
                            @Override
                            public void itemClick(final int position, final String cityName) {
                                // companyId is set before the account request, because
                                // getAccountData receives it.
                                companyId = svcCompanyInfoList.get(position).getCompanyId();
                                HttpRequestHelper.getInstance().getAccountData("https://api.app.example/v1/empExcitate/getAccountData", ExcitationActivity.this,
                                        TAG_VELLOY, BaseApplication.getInstance().getEmpId() + "", "", companyId, new RequestListener() {
                                            @Override
                                            public void requestSuccess(String url, final String response, String resonpseErrorMessage) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(response);
                                                    // optString gives "" for a missing key; if the
                                                    // response is not valid JSON, the assignment is
                                                    // skipped and the previous statementMonthName is the
                                                    // value tested below.
                                                    statementMonthName = jsonObject.optString("statementMonthName");
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                // The values empty, "0", "null" and "--" are treated
                                                // as the company not having incentives enabled: a
                                                // toast is shown, and the title and the dialog
                                                // position stay as they were.
                                                if (TextUtils.isEmpty(statementMonthName) || TextUtils.equals("0", statementMonthName)
                                                        || TextUtils.equals("null", statementMonthName) || TextUtils.equals("--", statementMonthName)) {
                                                    ToastAlone.showToastShort(ExcitationActivity.this, "该公司暂未开通创值激励！");
                                                } else {
                                                    // Rebuilds mMonth from the new statement month
                                                    // before the title and the events are updated.
                                                    setDateShow(true);
                                                    company_se_position = position;
                                                    tvTitle.setText(cityName);
                                                    int type = 0;
                                                    // The month tab posts REFRESH_MONTH; the year tab
                                                    // posts REFRESH_MONTH and then REFRESH_YEAR, so both
                                                    // codes go out while the year tab is selected; any
                                                    // other index posts 0.
                                                    if (view_tableview.getSelect() == 0) {
                                                        type = EventCode.REFRESH_MONTH;
                                                    } else if (view_tableview.getSelect() == 1) {
                                                        EventBus.getDefault().post(new EventCenter(EventCode.REFRESH_MONTH));
                                                        type = EventCode.REFRESH_YEAR;
                                                    }
                                                    EventBus.getDefault().post(new EventCenter(type));
                                                }

                                            }

                                            @Override
                                            public void requestFail(String url, String result, int errorCode, String erroMessage) {
                                                // On failure the server's message is shown, and the
                                                // title, the position and statementMonthName stay as
                                                // they were.
                                                ToastAlone.showToastShort(ExcitationActivity.this, erroMessage);
                                            }
                                        });
                            }
                        });
                break;
        }
    }

    @Override
    public void requestSuccess(String url, String response, String resonpseErrorMessage) {
        // The banner is hidden first and shown only for a non-empty response, whose whole body
        // becomes the message text.
        llayout_excitation_message.setVisibility(View.GONE);
        if (StringUtils.isNotEmpty(response)) {
            llayout_excitation_message.setVisibility(View.VISIBLE);
            tv_excitation_messge.setText(response);
        }
    }

    @Override
    public void requestFail(String url, String result, int errorCode, String erroMessage) {
        // On failure the banner stays hidden.
        llayout_excitation_message.setVisibility(View.GONE);
    }
}
