/*
 * Shows one alarm device's customer, registration, warranty and valve details with its latest test
 * records, and runs a start-test and end-test flow for that device. The device number comes from
 * the launch bundle and is sent with every request. The label of tvTest doubles as the test state:
 * "开始测试" starts a test, "正式启用" ends it, and leaving the page is blocked while it reads "正式启用".
 * Ending a test chains endTest, testSave and testQuery, and the last of these reloads the records
 * and shows the result dialog. testSave sends the housePropertyId that the info query stored.
 */
package com.pridezo.emp.ui.alarm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.alarm.adapter.AlarmStatusAdapter;
import com.pridezo.emp.ui.alarm.bean.AlarmStatusBean;
import com.pridezo.emp.ui.alarm.bean.CustomerAndAlarmInfoBean;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.lib.utils.JsonUtils;

import java.util.List;

/**
 * 报警器信息页面
 *
 * @Parame <activity_alarm_info.xml>
 */

public class AlarmInfoActivity extends BaseActivity implements RequestListener {

    /**
     * tvTestStatus shows the status text and tvTest is the one button whose label picks the next
     * test action; both are rewritten by the test callbacks and the result dialog.
     */
    @BindView(R.id.tvTestStatus)
    TextView tvTestStatus;
    @BindView(R.id.tvTest)
    TextView tvTest;
    @BindView(R.id.lvAlarmStatus)
    ListViewForScrollView lvAlarmStatus;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCellphone)
    TextView tvCellphone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvDeviceNo)
    TextView tvDeviceNo;
    @BindView(R.id.tvRegistResult)
    TextView tvRegistResult;
    @BindView(R.id.tvRegistDate)
    TextView tvRegistDate;
    @BindView(R.id.tvSaleDate)
    TextView tvSaleDate;
    @BindView(R.id.tvWarrantyFlag)
    TextView tvWarrantyFlag;
    @BindView(R.id.tvWarrantyEndDate)
    TextView tvWarrantyEndDate;
    @BindView(R.id.tvStopValve)
    TextView tvStopValve;
    @BindView(R.id.tvStopValveInstallDate)
    TextView tvStopValveInstallDate;


    //设备编号
    private String deviceNo;
    /**
     * Holds only the first page of test records; the full history is paged on
     * AlarmStatusDetailsActivity.
     */
    private AlarmStatusAdapter adapter;
    /**
     * Footer row under the record list; it is shown only while at least one record is loaded.
     */
    private RelativeLayout rlMore;
    /**
     * Set only when the info query succeeds with a parsed result, so it stays null until then and
     * testSave sends whatever value it holds at that moment.
     */
    private String housePropertyId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_alarm_info;
    }


    @Override
    protected View getLoadingTargetView() {
        return scrollView;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // The "deviceNo" key is the same one the footer uses when it opens the details page.
        deviceNo = bundle.getString("deviceNo");
    }

    @Override
    protected void initViewsAndEvents() {

        //初始化标题
        setTitleString("报警器信息");
        // The click goes to this activity's own onClick, which dispatches on the view id.
        tvTest.setOnClickListener(this);
        adapter = new AlarmStatusAdapter(mContext);
        lvAlarmStatus.setAdapter(adapter);
        //底部展示更多
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_alarm_status_bottom_more, null);
        // The footer is inflated without a parent and attached with addFooterView below, so it
        // scrolls with the records and opens the details page for the same deviceNo.
        rlMore = (RelativeLayout) view.findViewById(R.id.rlMore);
        rlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("deviceNo", deviceNo);
                readyGo(AlarmStatusDetailsActivity.class, bundle);
            }
        });
        lvAlarmStatus.addFooterView(view);

        // The loading view covers the scroll view until the info query answers. The record query
        // runs in parallel with no dialog and an empty message.
        showLoading();
        customerAndAlarmInfoQuery();
        testQuery(false, "");
    }

    private void customerAndAlarmInfoQuery() {
        // Passing this as the listener routes the answer to requestSuccess and requestFail below,
        // which match on this URL.
        HttpRequestHelper.getInstance().customerAndAlarmInfoQuery("https://api.example/v1/alarm/customerAndAlarmInfo/query", this, TAG_VELLOY,
                deviceNo, this);
    }

    @Override
    public void onClick(View v) {
        // imgbtnBack is handled here too, so the title-bar back button goes through the same guard
        // as the back key.
        switch (v.getId()) {
            case R.id.imgbtnBack:
                onBackLogic();
                break;
            case R.id.tvTest:
                // The label alone picks the action, and any other text does nothing. The progress
                // dialog opened here is closed by the request callbacks.
                String testStr = tvTest.getText().toString();
                if ("开始测试".equals(testStr)) {
                    openprogress();
                    startTest();
                } else if ("正式启用".equals(testStr)) {
                    openprogress();
                    endTest();
                }
            default:
                break;
        }
    }

    /**
     * 开始测试
     */
    private void startTest() {
        // On success the labels switch to "测试中" and "正式启用", so the next click ends the test and
        // back is blocked. On failure the labels stay unchanged, so the user can start again; the
        // callback's method argument is shown as the message.
        HttpRequestHelper.getInstance().startTest("https://api.example/v1/alarm/test/startTest", this, TAG_VELLOY, deviceNo, new RequestListener() {
            @Override
            public void requestSuccess(String url, String result, String method) {
                closeprogress();
                tvTestStatus.setText("测试中");
                tvTest.setText("正式启用");
            }

            @Override
            public void requestFail(String url, String result, int errCode, String method) {
                closeprogress();
                showToast(method);
            }
        });
    }

    /**
     * 结束测试
     */
    private void endTest() {
        // On success the test is saved with the returned message as remark and "测试成功！" for the
        // dialog. On errCode 201 it is still saved, with the server message plus a note to contact
        // the admin. Any other failure skips saving and shows the message in the dialog, whose
        // closing resets the labels.
        HttpRequestHelper.getInstance().endTest("https://api.example/v1/alarm/test/endTest", this, TAG_VELLOY, deviceNo, new RequestListener() {
            @Override
            public void requestSuccess(String url, String result, String method) {
                testSave(method, "测试成功！");
            }

            @Override
            public void requestFail(String url, String result, int errCode, String method) {
                // This runs before either branch; when testSave follows, its own callbacks close
                // the progress dialog again.
                closeprogress();
                if (201 == errCode) {
                    testSave(method, method + "\n请联系管理员完善主数据信息");
                } else {
                    dialog(method, "立即启用");
                }


            }
        });
    }

    /**
     * 结束测试数据保存
     */
    private void testSave(String testRemark, final String dialogMgs) {
        // The remark is the message from the endTest callback. On success it chains into
        // testQuery, which shows dialogMgs. On failure only a toast appears and the labels stay at
        // "正式启用", so the user can end the test again.
        HttpRequestHelper.getInstance().testSave("https://api.example/v1/alarm/test/save", this, TAG_VELLOY, housePropertyId, deviceNo, testRemark, new RequestListener() {
            @Override
            public void requestSuccess(String url, String result, String method) {
                testQuery(true, dialogMgs);
            }

            @Override
            public void requestFail(String url, String result, int errCode, String method) {
                closeprogress();
                showToast(method);
            }
        });
    }

    /**
     * 报警器测试记录查询
     */
    private void testQuery(final boolean isShowDialog, final String dialogMgs) {

        // This always asks for page 1, the only page shown here.
        HttpRequestHelper.getInstance().testQuery("https://api.example/v1/alarm/test/query", this, TAG_VELLOY, deviceNo, 1, new RequestListener() {
            @Override
            public void requestSuccess(String url, String result, String method) {
                closeprogress();
                // The dialog is shown before the list is updated and does not depend on whether
                // the result parses.
                if (isShowDialog) {
                    dialog(dialogMgs, "立即启用");
                }
                List<AlarmStatusBean> list = JsonUtils.json2List(result, AlarmStatusBean.class);
                if (list != null && list.size() > 0) {
                    // Clearing without a redraw and then appending replaces the contents in one
                    // refresh. A null or empty parse clears the list and hides both the list and
                    // its footer.
                    adapter.clearListNoRefreshView();
                    adapter.addListBottom(list);
                    rlMore.setVisibility(View.VISIBLE);
                    lvAlarmStatus.setVisibility(View.VISIBLE);
                } else {
                    adapter.clearList();
                    rlMore.setVisibility(View.GONE);
                    lvAlarmStatus.setVisibility(View.GONE);
                }
            }

            @Override
            public void requestFail(String url, String result, int errCode, String method) {
                closeprogress();
                showToast(method);
            }
        });
    }

    private void dialog(String mgs, String btnStr) {
        // The button and a plain dismissal reset the same labels, so the page returns to the
        // not-testing state however the dialog closes.
        MyDialog.dialog1Btn(mContext, mgs, btnStr, new MyDialog.Dialog1Listener() {
            @Override
            public void centerOnclick() {
                tvTestStatus.setText("正式启用");
                tvTest.setText("开始测试");
            }

            @Override
            public void dismiss() {
                tvTestStatus.setText("正式启用");
                tvTest.setText("开始测试");
            }
        });
    }

    @Override
    public void requestSuccess(String url, String result, String method) {
        // Only the info query uses this activity as its listener, since the test requests pass
        // their own listeners. Answers for any other URL are ignored.
        if ("https://api.example/v1/alarm/customerAndAlarmInfo/query".equals(url)) {
            hideLoading();
            // A null parse keeps the layout's text in every field and only shows a toast.
            CustomerAndAlarmInfoBean customerAndAlarmInfoBean = JsonUtils.object(result, CustomerAndAlarmInfoBean.class);
            if (customerAndAlarmInfoBean != null) {
                //准备测试时的房产信息ID
                housePropertyId = customerAndAlarmInfoBean.getHousePropertyId();

                tvName.setText(customerAndAlarmInfoBean.getName());
                tvCellphone.setText(customerAndAlarmInfoBean.getCellphone());
                tvAddress.setText(customerAndAlarmInfoBean.getAddress());
                tvDeviceNo.setText(customerAndAlarmInfoBean.getDeviceNo());

                //注册标记
                boolean registResult = customerAndAlarmInfoBean.isRegistResult();
                // The boolean flag maps to "已注册" or "未注册".
                if (registResult) {
                    tvRegistResult.setText("已注册");
                } else {
                    tvRegistResult.setText("未注册");
                }

                //注册时间
                Long registDate = customerAndAlarmInfoBean.getRegistDate();
                // Dates arrive as nullable Long values, and null shows as "--".
                if (registDate != null) {
                    tvRegistDate.setText(getDateString(registDate));
                } else {
                    tvRegistDate.setText("--");
                }

                //销售日期
                Long saleDate = customerAndAlarmInfoBean.getSaleDate();
                if (saleDate != null) {
                    tvSaleDate.setText(getDateString(saleDate));
                } else {
                    tvSaleDate.setText("--");
                }

                //是否质保
                Integer warrantyFlag = customerAndAlarmInfoBean.getWarrantyFlag();
                // The flag maps null to "--", 1 to "是" and any other value to "否". The end date
                // below is shown only when the flag is neither null nor 0. For example, 1 with a
                // date shows the formatted date, 0 shows "--", and 2 shows "否" next to a formatted
                // end date.
                if (warrantyFlag == null) {
                    tvWarrantyFlag.setText("--");
                } else if (warrantyFlag == 1) {
                    //1：质保内
                    tvWarrantyFlag.setText("是");
                } else {
                    //其他：质保外
                    tvWarrantyFlag.setText("否");
                }

                //质保截止日期
                if (warrantyFlag == null || warrantyFlag == 0) {
                    tvWarrantyEndDate.setText("--");
                } else {
                    Long warrantyEndDate = customerAndAlarmInfoBean.getWarrantyEndDate();
                    if (warrantyEndDate == null) {
                        tvWarrantyEndDate.setText("--");
                    } else {
                        tvWarrantyEndDate.setText(getDateString(warrantyEndDate));
                    }
                }

                //入户阀门
                Integer stopValve = customerAndAlarmInfoBean.getStopValve();
                // The same mapping as the warranty flag applies: null is "--", 1 is "有", anything
                // else is "无". The install date shows only for a flag other than null or 0.
                if (stopValve == null) {
                    tvStopValve.setText("--");
                } else if (stopValve == 1) {
                    //1：有
                    tvStopValve.setText("有");
                } else {
                    //其他：无
                    tvStopValve.setText("无");
                }

                //入户阀门安装日期
                if (stopValve == null || stopValve == 0) {
                    tvStopValveInstallDate.setText("--");
                } else {
                    Long stopValveInstallDate = customerAndAlarmInfoBean.getStopValveInstallDate();
                    if (stopValveInstallDate == null) {
                        tvStopValveInstallDate.setText("--");
                    } else {
                        tvStopValveInstallDate.setText(getDateString(stopValveInstallDate));
                    }
                }

            } else {
                showToast("接口数据异常");
            }
        }
    }

    @Override
    public void requestFail(String url, String result, int errCode, String method) {
        // Only an info-query failure replaces the page with an error view. Its retry shows the
        // loading view again and reruns the query.
        if ("https://api.example/v1/alarm/customerAndAlarmInfo/query".equals(url)) {
            hideLoading();
            toggleShowErrorNoImage(true, method, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    customerAndAlarmInfoQuery();
                }
            });
        }
    }

    private String getDateString(Long time) {
        // All three dates use the same DateUtil pattern, ymd_spot.
        return DateUtil.getDateString(time, DateUtil.ymd_spot);
    }

    /**
     * 返回按钮
     */
    @Override
    public void onBackPressed() {
        // The back key goes through the same guard as the title-bar button.
        onBackLogic();
    }

    private void onBackLogic() {
        // A "正式启用" label means a test is running. The no-close dialog has empty callbacks, so it
        // only informs the user and the activity stays open; any other label finishes the
        // activity.
        if ("正式启用".equals(tvTest.getText().toString())) {
            MyDialog.dialog1BtnNoClose(this, "当前为报警器测试状态\n请启用后再退出", "我知道了", new MyDialog.Dialog1Listener() {
                @Override
                public void centerOnclick() {

                }

                @Override
                public void dismiss() {

                }
            });
        } else {
            finish();
        }
    }


}
