/*
 * Drives the in-app upgrade flow from a server version record. setVersionUpdateLogic chooses
 * between a forced update, an optional update or nothing, refreshes local basic data through
 * downLoadBasicData, and then opens either the optional prompt from updateDialog or the progress
 * dialog from DownloadDialog. DownloadDialog starts onDownLoad, which asks for storage permission
 * and streams the package into the app's external files folder while updating a progress bar. On
 * success onDownLoad hands the file to the installer. Cancelling the download aborts all requests
 * of the shared HTTP client and, when the update is forced, exits the app.
 */
package com.pridezo.emp.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.basedata.impl.BasedataDownloadServiceImpl;
import com.pridezo.bussinesslogic.basedata.service.BasedataDownloadService;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.AppVersionBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.NumberProgressBar;
import com.pridezo.lib.utils.PermissionUtil;
import com.pridezo.lib.utils.SpUtil;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;

/**
 * 版本检测更新
 *
 */
public class VersionUpdateUtil {

    /**
     * volatile makes the fully constructed instance visible to other threads in the double-checked
     * locking below, so no thread sees a half-initialised object.
     */
    private volatile static VersionUpdateUtil instance;
    /**
     * Fetched from ServiceFactory once, when the singleton is built; downLoadBasicData writes the
     * server's basic-data response through it.
     */
    private BasedataDownloadService basedataDownloadService = ServiceFactory.getService(BasedataDownloadServiceImpl.class) ;


    public static VersionUpdateUtil getInstance() {
        if (instance == null) {
            synchronized (VersionUpdateUtil.class) {
                // This second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new VersionUpdateUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 判断版本更新的逻辑
     */
    public void setVersionUpdateLogic(final Activity activity, final AppVersionBean appVersionBean) {
        // A null record leaves nothing to decide, so no dialog opens and no data is downloaded.
        if (appVersionBean == null) {
            return;
        }
        //1 判断是否需要强制更新
        if ("1".equals(appVersionBean.forceUpdateFlag)) {
            // A forced update takes precedence over haveNew. This dialog offers only exit on the
            // left or update on the right, and the update path still refreshes basic data before
            // the download dialog opens.
            MyDialog.dialog2BtnNoClose(activity, appVersionBean.updateDescription, "退出", "立即更新", new MyDialog.Dialog2Listener() {
                @Override
                public void rightOnclick() {
                    downLoadBasicData(new DownLoadBasicDataListener() {
                        @Override
                        public void completes() {
                            DownloadDialog(activity, appVersionBean);
                        }
                    });
                }

                @Override
                public void leftOnclick() {
                    // Declining a forced update closes the whole app.
                    BaseApplication.getInstance().exitApp();
                }

                @Override
                public void dismiss() {

                }
            });
        } else {
            // 判断是否存在更新
            if ("1".equals(appVersionBean.haveNew)) {
                // For an optional update, basic data is refreshed first and then the user is
                // asked; when haveNew is anything other than "1" nothing is shown.
                downLoadBasicData(new DownLoadBasicDataListener() {
                    @Override
                    public void completes() {
                        updateDialog(activity, appVersionBean);
                    }
                });
            }
        }
    }


    /**
     * Update dialog.
     *
     * @param activity      the activity
     * @param appVersionBean the app version bean
     */
    private void updateDialog(final Activity activity, final AppVersionBean appVersionBean) {
        // The prompt can be requested from a network callback, so a null or finishing activity
        // turns this call into a no-op instead of opening a window on that activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        final Dialog mDialog = MyDialog.getDialog(activity, XMLParseInstrumentation.inflate(inflater, R.layout.dialog_update, null));

        LinearLayout layout = mDialog.findViewById(R.id.root);
        TextView msgTextView = mDialog.findViewById(R.id.tvMsg);

        final TextView cancelView = mDialog.findViewById(R.id.tvCancel);// 取消
        TextView confirmView = mDialog.findViewById(R.id.tvConfirm);// 确定
        msgTextView.setText(appVersionBean.updateDescription);
        // Tapping anywhere on the root layout cancels the prompt, the same as the cancel button
        // does.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click handler is wrapped between onClickEventEnter and onClickEventEnd, so
                // any new code in a handler belongs between those two calls.
                MethodInfo.onClickEventEnter(v, VersionUpdateUtil.class);
                mDialog.cancel();
                MethodInfo.onClickEventEnd();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, VersionUpdateUtil.class);
                mDialog.cancel();
                MethodInfo.onClickEventEnd();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, VersionUpdateUtil.class);
                // The download dialog opens before this prompt is cancelled. The prompt has no
                // cancel listener, so cancelling it does not stop the download.
                DownloadDialog(activity, appVersionBean);
                mDialog.cancel();
                MethodInfo.onClickEventEnd();
            }
        });
        mDialog.show();
    }

    /**
     * 确定下载升级dialog
     *
     * @param activity    activity
     * @param appVersionBean appVersionBean
     */
    public void DownloadDialog(Activity activity, final AppVersionBean appVersionBean) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LayoutInflater inflater1 = LayoutInflater.from(activity);
        // 得到加载view
        final Dialog dialogDownload = MyDialog.getDialog(activity, XMLParseInstrumentation.inflate(inflater1, R.layout.dialog_download, null));

        // The back key and outside taps cannot close this dialog. Only tvCancel, through cancel(),
        // triggers the cancel listener below; dismiss() on success or failure does not.
        dialogDownload.setCancelable(false);
        // 等待Dialog 具有屏蔽其他控件的交互能力
        final NumberProgressBar mProgress = dialogDownload.findViewById(R.id.mProgress);
        // The download is started before the cancel handling is attached, but both are set up
        // before the dialog is shown.
        onDownLoad(activity, dialogDownload, mProgress, appVersionBean);
        final TextView cancelView = dialogDownload.findViewById(R.id.tvCancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, VersionUpdateUtil.class);
                dialogDownload.cancel();
                MethodInfo.onClickEventEnd();
            }
        });
        dialogDownload.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {//取消下载时关闭http连接
                // This aborts every request on the shared client, not only this download.
                MyHttpClient.getHttpClient().cancelAllRequests(true);
                // Abandoning a forced update leaves no way to continue, so the app exits; for an
                // optional update the dialog simply closes.
                if ("1".equals(appVersionBean.forceUpdateFlag)) {//强制更新
                    BaseApplication.getInstance().exitApp();
                }
            }
        });
        dialogDownload.show();
    }

    /**
     * Ondown load.
     *
     * @param activity       the activity
     * @param dialogDownload the dialog download
     * @param mProgress      the m progress
     * @param appVersionBean  the app version bean
     */
    public void onDownLoad(final Activity activity, final Dialog dialogDownload, final NumberProgressBar mProgress, final AppVersionBean appVersionBean) {
        // All download work runs inside the permission callback, so nothing is fetched until
        // storage access is granted.
        PermissionUtil.requestReadExternalStoragePermissions(
                activity,
                new PermissionUtil.RequestCameraListener() {
                    @Override
                    public void agreed() {
                        if (DeviceInfoUtil.sdCardIsAvailable()) {
                            File dir = new File(getLocalpath(activity));
                            // mkdir creates only the last folder level; its parent is the app's
                            // external files directory.
                            if (!dir.exists()) {
                                dir.mkdir();
                            }
                            // The fixed file name matches the path handed to installApk in
                            // onSuccess, which is rebuilt from getLocalpath.
                            File apkFile = new File(dir, "empapp.apk");
                            MyHttpClient.getHttpClient();
                            MyHttpClient.sendGet(activity, appVersionBean.updateUrl, new FileAsyncHttpResponseHandler(
                                    apkFile) {

                                @Override
                                public void onProgress(long bytesWritten, long totalSize) {
                                    // Percentage from the byte counts: 512 of 2048 bytes gives
                                    // 0.25 * 100 = 25. The multiplication by 1.0 forces double
                                    // division, which keeps a long division from yielding 0 until
                                    // the download ends.
                                    mProgress.setProgress((int) ((bytesWritten * 1.0 / totalSize) * 100));
                                    super.onProgress(bytesWritten, totalSize);

                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                                    dialogDownload.dismiss();
                                    // Failure closes the dialog with dismiss(), so the cancel
                                    // listener does not run and a forced update does not exit the
                                    // app here.
                                    ToastAlone.showToast(activity, "下载失败", android.widget.Toast.LENGTH_SHORT);
                                }

                                @Override
                                public void onSuccess(int statusCode, Header[] headers, File file) {
                                    dialogDownload.dismiss();
                                    // Records today's date under recent_upgrade_time before the
                                    // installer is launched.
                                    SpUtil.putShareData("recent_upgrade_time", DateUtil.getCurrentTimeYmdNot_());
                                    DeviceInfoUtil.installApk(activity, getLocalpath(activity) + "empapp.apk");
                                }
                            });
                        } else {
                            // Without usable external storage the dialog just closes, with no
                            // message.
                            dialogDownload.dismiss();
                        }
                    }
                });
    }

    /**
     * 获取版本更新下载的路径.
     *
     * @param context the context
     * @return String
     */
    public String getLocalpath(Context context) {
        // The trailing separator lets callers append a file name directly, as onSuccess does with
        // empapp.apk.
        return context.getExternalFilesDir(null).toString() + "/empappapkdownload/";
    }

    /**
     * Callback that runs once the basic-data refresh ends, whether it succeeded, failed or was
     * skipped because no user is logged in.
     */
    public interface DownLoadBasicDataListener {
        void completes();
    }

    /**
     * 获取基础数据,存入本地数据库
     */
    private void downLoadBasicData(final DownLoadBasicDataListener listener) {
        // Only a logged-in session refreshes basic data; otherwise the listener is called straight
        // away.
        if (BaseApplication.getInstance().isLogined()){
            // The progress dialog and the later UI callbacks use the application's current
            // activity, not the one passed to setVersionUpdateLogic.
            final Activity activity = BaseApplication.getInstance().getConActivity();
            // Blocks interaction until closeprogress runs in either the success branch or the
            // failure branch.
            CustomProgress.openprogressNotCancel(activity);
            String requestUrl = "https://api.example/v1/basicdata/downLoadBasicData";
            HttpRequestHelper.getInstance().downLoadBasicData(requestUrl,activity,"","",DeviceInfoUtil.getVersionName(activity), new RequestListener() {
                @Override
                public void requestSuccess(String url, final String json, String responseMsg) {
                    // The database write runs on a separate thread. The listener is then posted
                    // back to the UI thread because it opens dialogs.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            basedataDownloadService.insertDatabase(json);
                            CustomProgress.closeprogress();
                            //更新完成后通知调用方
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.completes();
                                    }
                                }
                            });

                        }
                    });
                    AsynchronousInstrumentation.threadStart(thread);
                }
                @Override
                public void requestFail(String url, String tokenSign,int failCode, String responseMsg) {
                    // A failed request still lets the update flow continue: the listener fires, so
                    // the update dialog appears without fresh basic data.
                    CustomProgress.closeprogress();
                    //通知调用方
                    if (listener != null) {
                        listener.completes();
                    }
                }
            });
        }
        else {//未登录，不更新基础数据，直接通知调用方
            if (listener != null) {
                listener.completes();
            }
        }
    }
}
