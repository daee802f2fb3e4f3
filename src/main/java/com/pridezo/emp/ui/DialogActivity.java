/*
 * Shows one prompt dialog, chosen by the "pushType" int extra, and runs a base-data download when
 * the user confirms. Type 21 requests the SVC_ACTIVITY_BUDGET_ITEM data through HttpRequestHelper
 * and hands the response to insertDatabase. Type 22 starts DownBasicDataUtil. Both paths post
 * BASE_DATA_COMPLETE on the default EventBus once data is in place. Each confirm or dismiss
 * callback finishes the activity. Each lifecycle override is bracketed by ActivityInfo trace calls
 * around the super call.
 */
package com.pridezo.emp.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.pridezo.bussinesslogic.basedata.impl.BasedataDownloadServiceImpl;
import com.pridezo.bussinesslogic.basedata.service.BasedataDownloadService;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.sync.DownBasicDataUtil;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.utils.DeviceInfoUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogActivity extends Activity {
    final String TAG_VELLOY = "DownBasicDataUtil";
    /**
     * Stays null unless the user confirms the type-22 dialog, which creates it.
     */
    DownBasicDataUtil downBasicDataUtil;
    Context mContext = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace opens before super.onCreate and closes after the dialog is chosen, so the
        // traced span covers the dialog setup.
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        mContext = this;
        // A missing extra reads as 0. Any value other than 21 or 22 shows no dialog, and the
        // activity stays open with only its layout.
        int type = getIntent().getIntExtra("pushType", 0);
        if (type == 21) {
            dialogView();
        } else if (type == 22) {
            dataDownload();
        }
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    private void dialogView() {
        MyDialog.dialog1BtnNoClose(DialogActivity.this,
                "活动数据有更新，请点击下载", "确定", new MyDialog.Dialog1Listener() {
                    @Override
                    public void centerOnclick() {
                        // Passes the tag "DownBasicDataUtil", the data type
                        // SVC_ACTIVITY_BUDGET_ITEM and this app's version name along with the
                        // listener.
                        HttpRequestHelper.getInstance().downLoadBasicData("https://api.service.example/v1/basicdata/downLoadBasicData", null, "DownBasicDataUtil",
                                "SVC_ACTIVITY_BUDGET_ITEM", DeviceInfoUtil.getVersionName(DialogActivity.this), new RequestListener() {
                                    @Override
                                    public void requestSuccess(String requestUrl, String response, String msg) {
                                        // finish is called right after the request is issued, so
                                        // the listener uses the application context rather than
                                        // this activity.
                                        insertDatabase(response, getApplicationContext());
                                    }

                                    @Override
                                    public void requestFail(String requestUrl, String failMsg, int type, String msg) {
                                        // Shown when the request itself fails, which is separate
                                        // from the insert failing inside insertDatabase.
                                        ToastAlone.toast(getApplicationContext(), "下载失败，请在设置中重新下载");
                                    }
                                });

                        DialogActivity.this.finish();
                    }

                    @Override
                    public void dismiss() {
                        DialogActivity.this.finish();
                    }
                });
    }

    /**
     * Does nothing at all, not even show a toast, when result is null or empty. Otherwise the
     * service stores the raw response first, and only a successful insert leads to the success
     * toast and to reading updateDate. The context is used only for the toasts.
     */
    public void insertDatabase(String result, Context context) {
        BasedataDownloadService basedateDownloadService = (BasedataDownloadService) ServiceFactory.getService(BasedataDownloadServiceImpl.class);
        if (!TextUtils.isEmpty(result)) {
            if (basedateDownloadService.insertDatabase(result)) {
                ToastAlone.toast(context, "下载成功");

                try {
                    // A parse failure here is only printed. The data already inserted is kept, but
                    // last_updated is not saved and no event is posted.
                    JSONObject jsonObject = new JSONObject(result);
                    String updateDate = jsonObject.optString("updateDate");
                    // optString returns "" when the key is absent. For example, {"updateDate":"d"}
                    // saves d under "last_updated" and posts the event, while {} does neither.
                    if (!TextUtils.isEmpty(updateDate)) {
                        SpUtil.putShareData("last_updated", updateDate);
                        EventBus.getDefault().post(new EventCenter<String>(EventCode.BASE_DATA_COMPLETE));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastAlone.toast(context, "下载失败，请在设置中重新下载");
            }
        }
    }

    private void dataDownload() {
        MyDialog.dialog2Btn(DialogActivity.this, "基础数据有更新，请及时下载！",
                "暂不下载", "立即下载", new MyDialog.Dialog2Listener() {
                    // The left button takes no action of its own in this listener.
                    @Override
                    public void leftOnclick() {

                    }

                    @Override
                    public void rightOnclick() {
                        // Built on the application's current activity with the flag true, not on
                        // this activity, because this one finishes straight after the download
                        // starts.
                        downBasicDataUtil = new DownBasicDataUtil(BaseApplication.getInstance().getConActivity(), true);
                        downBasicDataUtil.setChangeTime(new DownBasicDataUtil.ChangeTime() {

                            @Override
                            public void change() {
                                // Posts BASE_DATA_COMPLETE whenever DownBasicDataUtil calls
                                // change.
                                EventBus.getDefault().post(
                                        new EventCenter<String>(EventCode.BASE_DATA_COMPLETE));
                            }
                        });
                        downBasicDataUtil.downBasicData();
                        DialogActivity.this.finish();
                    }

                    @Override
                    public void dismiss() {
                        DialogActivity.this.finish();
                    }
                });
    }

    @Override
    public void finish() {
        // Runs super.finish before the trace record, so the record follows the finish request.
        super.finish();
        ActivityInfo.finishActivity(this.getClass().getName());
    }

    @Override
    public void onPause() {
        // Pause is traced in two parts, before and after super.onPause. onRestart, onResume and
        // onStart follow the same bracket pattern.
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
        ActivityInfo.endPauseActivity(this.getClass().getName());
    }

    @Override
    public void onRestart() {
        ActivityInfo.onReStartTrace(this.getClass().getName());
        super.onRestart();
        ActivityInfo.endReStartTrace(this.getClass().getName());
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(this.getClass().getName());
        super.onStart();
        ActivityInfo.endStartTrace(this.getClass().getName());
    }

    @Override
    public void onStop() {
        // Unlike the other hooks, onStop calls super first and reports the stop without a class
        // name.
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
