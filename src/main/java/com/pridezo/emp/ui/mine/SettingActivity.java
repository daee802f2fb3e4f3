/*
 * Runs the settings screen: it routes row taps to other screens, keeps the voice and
 * picture-upload choices in SpUtil, checks for a new app version, uploads the database file and
 * logs the employee out. Network calls go through HttpRequestHelper, and the replies meant for
 * this activity are told apart by URL in requestSuccess and requestFail. The opening version check
 * uses its own anonymous listener and shows no progress, while tap-started requests open a
 * progress dialog first. Logging out goes through exit, which first asks the order service for
 * unpaid and unsynced orders and sends the user elsewhere while any remain.
 */
package com.pridezo.emp.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.order.impl.SyncOrderUploadServiceImpl;
import com.pridezo.bussinesslogic.order.service.SyncOrderUploadService;
import com.pridezo.dataaccess.enums.MyOrderTypeFlag;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.AppVersionBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.sync.ui.SyncDataActivity;
import com.pridezo.emp.ui.AssemBlyTestActivity;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.UmengEventUtil;
import com.pridezo.emp.utils.VersionUpdateUtil;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.Constants.SpConstants;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;

public class SettingActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.rlSampleChapter)
    RelativeLayout rlSampleChapter;//样章
    @BindView(R.id.rlSecurity)
    RelativeLayout rlSecurity;// 点击安全设置
    @BindView(R.id.rlUploadPictures)
    RelativeLayout rlUploadPictures;// 上传图片
    @BindView(R.id.tvUploadPicturesSetting)
    TextView tvUploadPicturesSetting;
    @BindView(R.id.rlFeedback)
    RelativeLayout rlFeedback;// 反馈意见
    @BindView(R.id.rlAboutUs)
    RelativeLayout rlAboutUs;// 关于我们
    @BindView(R.id.llSpeech)
    LinearLayout llSpeech;// 语音
    @BindView(R.id.tvVersionUpdate)
    TextView tvVersionUpdate;// 版本号
    @BindView(R.id.imgNewVersionUpdate)
    ImageView imgNewVersionUpdate;// 新版本标志
    @BindView(R.id.rlVersionUpdate)
    RelativeLayout rlVersionUpdate;// 版本更新
    @BindView(R.id.rlUploadDbFile)
    RelativeLayout rlUploadDbFile;//上传DB文件
    @BindView(R.id.btnExitLogin)
    Button btnExitLogin;// 退出登录
    @BindView(R.id.cbIsSpeech)
    CheckBox cbIsSpeech;
    /**
     * Mirrors the stored PREFERENCE_VOICE_ON_OFF flag; cbIsSpeech is kept showing its inverse, so
     * true means the box is unchecked.
     */
    private boolean on_off;

    @BindView(R.id.rlCancelAccount)
    RelativeLayout rlCancelAccount;//注销账号

    @BindView(R.id.rlPermission)
    RelativeLayout rlPermission;//权限管理

    @BindView(R.id.assemblyTest)
    Button assemblyTest;

    /**
     * Fetched from ServiceFactory on the first exit call and reused afterwards.
     */
    private SyncOrderUploadService syncOrderUploadService;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("设置");
        initVoiceBtn();

        rlSampleChapter.setVisibility(View.GONE);
        rlSampleChapter.setOnClickListener(this);
        rlSecurity.setOnClickListener(this);
        rlUploadPictures.setOnClickListener(this);
        rlFeedback.setOnClickListener(this);
        rlAboutUs.setOnClickListener(this);
        rlVersionUpdate.setOnClickListener(this);
        btnExitLogin.setOnClickListener(this);
        rlUploadDbFile.setOnClickListener(this);
        llSpeech.setOnClickListener(this);
        rlCancelAccount.setOnClickListener(this);
        rlPermission.setOnClickListener(this);
        assemblyTest.setVisibility(View.GONE);
        // Silent check on open: a failed request changes nothing on screen.
        HttpRequestHelper.getInstance().selectVersion("https://api.service.example/v1/profiles/selectVersion", SettingActivity.this, TAG_VELLOY, new RequestListener() {
            @Override
            public void requestSuccess(String requestUrl, String result, String msg) {
                AppVersionBean appVersionBean = JsonUtils.object(result, AppVersionBean.class);

                if (appVersionBean != null) {
                    // haveNew "1" shows the new version number and badge; any other value,
                    // including "0" or null, hides both while keeping their space (INVISIBLE).
                    if ("1".equals(appVersionBean.haveNew)) {
                        tvVersionUpdate.setVisibility(View.VISIBLE);
                        tvVersionUpdate.setText("新版本" + appVersionBean.versionNo);
                        imgNewVersionUpdate.setVisibility(View.VISIBLE);
                    } else {
                        tvVersionUpdate.setVisibility(View.INVISIBLE);
                        imgNewVersionUpdate.setVisibility(View.INVISIBLE);
                    }
                    // The bean goes to VersionUpdateUtil whatever haveNew says, while the tap
                    // handler in requestSuccess skips it for "0".
                    VersionUpdateUtil.getInstance().setVersionUpdateLogic((Activity) mContext, appVersionBean);
                }

            }

            @Override
            public void requestFail(String requestUrl, String result, int typeCode, String msg) {

            }
        });
        // The stored flag defaults to false, which labels uploads as allowed on mobile data as
        // well as Wi-Fi; uploadPictures writes the same key.
        if (SpUtil.getBooleanShareData("upload_pictures_setting", false)) {
            tvUploadPicturesSetting.setText(R.string.upload_pictures_only_wifi);
        } else {
            tvUploadPicturesSetting.setText(R.string.upload_pictures_2g_3g_4g_and_wifi);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //安全设置
            case R.id.rlSecurity:
                readyGo(SecuritySettingActivity.class);
                break;
            // 样章
            case R.id.rlSampleChapter:
                UmengEventUtil.onEvent(mContext, "sample_chapter_click");
                readyGo(SampleChapterActivity.class);
                break;
            // 意见反馈
            case R.id.rlFeedback:
                readyGo(FeedbackActivity.class);
                break;
            // 关于我们
            case R.id.rlAboutUs:
                readyGo(AboutUsActivity.class);
                break;
            //版本更新
            case R.id.rlVersionUpdate:
                CustomProgress.openprogress(SettingActivity.this);
                // A tap repeats the version check, but the reply goes to this activity's
                // requestSuccess, which toasts when already up to date instead of updating the
                // label.
                HttpRequestHelper.getInstance().selectVersion("https://api.service.example/v1/profiles/selectVersion", SettingActivity.this, TAG_VELLOY, SettingActivity.this);
                break;
            //上传数据库文件
            case R.id.rlUploadDbFile:
                CustomProgress.openprogress(SettingActivity.this);
                // The dbfile reply is matched by URL in requestSuccess and requestFail, which show
                // fixed upload texts.
                HttpRequestHelper.getInstance().uploadDbfile("https://api.service.example/v1/apps/action/upload/dbfile", (Activity) mContext, TAG_VELLOY, SettingActivity.this);
                break;
            //上传图片
            case R.id.rlUploadPictures:
                uploadPictures();
                break;
            // 退出登录
            case R.id.btnExitLogin:
                exit();
                break;
            case R.id.llSpeech:
                voiceAction();
                break;
            //注销账号
            case R.id.rlCancelAccount:
                showToast("请联系管理员注销账号");
                break;
            case R.id.rlPermission:
                readyGo(PermissionActivity.class);
                break;
            case R.id.assemblyTest:
                readyGo(AssemBlyTestActivity.class);
                break;
            default:
                break;
        }
    }

    private void initVoiceBtn() {
        on_off = SpUtil.getBooleanShareData(SpConstants.PREFERENCE_VOICE_ON_OFF);
        // Stored false shows the box checked, stored true shows it unchecked.
        if (!on_off) {
            cbIsSpeech.setChecked(true);
        } else {
            cbIsSpeech.setChecked(false);
        }
    }

    private void voiceAction() {
        // The message is voice_on while on_off is false and voice_off otherwise; nothing changes
        // unless the right-hand button is pressed.
        MyDialog.dialog2Btn(SettingActivity.this, !on_off ? getString(R.string.voice_on) : getString(R.string.voice_off), "取消", "确定",
                new MyDialog.Dialog2Listener() {
                    @Override
                    public void leftOnclick() {
                    }

                    @Override
                    public void rightOnclick() {
                        // Example: on_off false with the box checked becomes box unchecked and
                        // on_off true, and the new value is saved at once.
                        if (!on_off) {
                            cbIsSpeech.setChecked(false);
                        } else {
                            cbIsSpeech.setChecked(true);
                        }
                        on_off = !on_off;
                        SpUtil.putBooleanShareData(SpConstants.PREFERENCE_VOICE_ON_OFF, on_off);
                    }

                    @Override
                    public void dismiss() {

                    }
                });
    }

    private void exit() {
        // Without a network neither the order check nor the logout request is attempted.
        if (!NetStateUtil.checkNet(mContext)) {
            ToastAlone.showToastShort((Activity) mContext, R.string.common_error_msg);
            return;
        }
        if (syncOrderUploadService == null) {
            syncOrderUploadService = (SyncOrderUploadService) ServiceFactory.getService(SyncOrderUploadServiceImpl.class);
        }
        try {
            // Branch 0 is taken when an order or reading order awaits payment and an order awaits
            // sync. Counts may be queried more than once.
            if ((getToBePaidOrderSize() > 0 || getToBePaidReadingOrderSize() > 0) && getToBeSyncOrderSize() > 0) {
                // Example: 2 unpaid orders and 0 unsynced fail this first test and fall to type 1;
                // 0 unpaid and 3 unsynced reach type 2; all zero reaches empLogout.
                exitDialogLogic("您有待支付和待同步的订单，请操作后再退出.", 0);
            } else if (getToBePaidOrderSize() > 0 || getToBePaidReadingOrderSize() > 0) {
                exitDialogLogic("您有待支付的订单，请操作后再退出.", 1);
            } else if (getToBeSyncOrderSize() > 0) {
                exitDialogLogic("您有待同步的订单，请操作后再退出.", 2);
            } else {
                empLogout();
            }
        } catch (BusinessException e) {
            // A query failure only prints the trace, so the user sees no dialog and stays logged
            // in.
            e.printStackTrace();
        }
    }

    /**
     * 提示操作后再退出
     *
     * @param type 0 跳转首页<br>1 跳转首页<br>2 跳转同步页面
     */
    private void exitDialogLogic(final String msg, final int type) {
        // Only the right button acts; left and dismiss leave the user on this screen.
        MyDialog.dialog2Btn(SettingActivity.this, msg, new MyDialog.Dialog2Listener() {
            @Override
            public void leftOnclick() {

            }

            @Override
            public void rightOnclick() {
                switch (type) {
                    case 0:// 跳转首页
                    case 1:// 跳转首页
                        // Types 0 and 1 hand exitType 2 back to the caller and close the screen,
                        // while a successful logout sends exitType 1, so the caller can tell the
                        // two apart.
                        Intent intent = new Intent(mContext, HomeActivity.class);
                        intent.putExtra("exitType", 2);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        break;
                    case 2: // 跳转同步页面
                        // Type 2 opens the sync screen on top and keeps this one open.
                        readyGo(SyncDataActivity.class);
                        break;
                }
            }

            @Override
            public void dismiss() {
            }
        });
    }

    /**
     * 退出
     */
    private void empLogout() {
        CustomProgress.openprogress(this);
        HttpRequestHelper.getInstance().empLogout("https://api.service.example/v1/empinfo/empLogout", this, TAG_VELLOY, this);
    }

    /**
     * 获取待同步的订单
     */
    private int getToBeSyncOrderSize() throws BusinessException {
        // Converts the employee id with Integer.valueOf for this query, whereas the unpaid-order
        // query passes getEmpId() unchanged.
        return syncOrderUploadService.selectAwaitSyncOrderId(false, Integer.valueOf(BaseApplication.getInstance().getEmpId())).size();
    }

    /**
     * 获取待支付的订单
     *
     * @throws BusinessException
     */
    private int getToBePaidOrderSize() throws BusinessException {
        // Filters by the current employee and MyOrderTypeFlag.All.code, and only the list size is
        // used.
        return syncOrderUploadService.selectAwaitToBePaidOrderId(BaseApplication.getInstance().getEmpId(), MyOrderTypeFlag.All.code).size();
    }

    /**
     * 获取待支付的抄表订单
     *
     * @throws BusinessException
     */
    private int getToBePaidReadingOrderSize() throws BusinessException {
        // Unlike the other two counts, this query takes no employee id.
        return syncOrderUploadService.selectAwaitToBePaidReadingOrderId().size();
    }

    //上传图片
    private void uploadPictures() {
        // Each choice saves the flag and updates the label at once; true means Wi-Fi only,
        // matching the read in initViewsAndEvents.
        MyDialog.dialogUploadPictures(SettingActivity.this, new MyDialog.UploadPicturesListener() {
            @Override
            public void wifi() {
                SpUtil.putBooleanShareData("upload_pictures_setting", true);
                tvUploadPicturesSetting.setText(R.string.upload_pictures_only_wifi);
            }

            @Override
            public void all() {
                SpUtil.putBooleanShareData("upload_pictures_setting", false);
                tvUploadPicturesSetting.setText(R.string.upload_pictures_2g_3g_4g_and_wifi);
            }

            @Override
            public void dismiss() {

            }
        });
    }

    @Override
    public void requestSuccess(String requestUrl, String result, String msg) {
        // Progress is closed first for every URL, including replies this method does not match.
        CustomProgress.closeprogress();
        if ("https://api.service.example/v1/empinfo/empLogout".equals(requestUrl)) {
            // Local login data is cleared only after the server confirms the logout.
            ViewDataUtils.loginOut();
            ToastAlone.showToastShort(SettingActivity.this, msg);
            Intent intent = new Intent(mContext, HomeActivity.class);
            intent.putExtra("exitType", 1);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if ("https://api.service.example/v1/profiles/selectVersion".equals(requestUrl)) {
            AppVersionBean appVersionBean = JsonUtils.object(result, AppVersionBean.class);
            // An unparseable reply ends here with no message, the progress already closed.
            if (appVersionBean == null) {
                return;
            }
            // Only an explicit "0" counts as up to date; any other value goes to
            // VersionUpdateUtil.
            if ("0".equals(appVersionBean.haveNew)) {// 已经是最新版本
                ToastAlone.showToastShort(SettingActivity.this, "已经是最新版本");
            } else {
                VersionUpdateUtil.getInstance().setVersionUpdateLogic(SettingActivity.this, appVersionBean);
            }
        } else if ("https://api.service.example/v1/apps/action/upload/dbfile".equals(requestUrl)) {
            CustomProgress.closeprogress();
            ToastAlone.showToastShort((Activity) mContext, "上传成功");
        }

    }

    @Override
    public void requestFail(String requestUrl, String result, int typeCode, String msg) {
        // The database upload gets a fixed failure text; every other URL, including logout and the
        // tapped version check, shows the server's msg.
        CustomProgress.closeprogress();
        if ("https://api.service.example/v1/apps/action/upload/dbfile".equals(requestUrl)) {
            ToastAlone.showToastShort((Activity) mContext, "上传失败");
        } else {
            ToastAlone.showToastShort(SettingActivity.this, msg);
        }
    }

    @Override
    protected boolean isVersionUpdate() {
        // Returns false to the base class; this screen runs its own version checks in
        // initViewsAndEvents and on the version row.
        return false;
    }
}
