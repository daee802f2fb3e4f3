/*
 * Shows whether the storage, phone call, location and camera permissions are granted, and lets the
 * user tap a row to act on one. Taps go to a presenter created in initViewsAndEvents, which calls
 * back into this activity through the contract methods, such as the four view refreshers and
 * goSystemSeting. Each row's label is recomputed from PermissionUtil checks in onResume, so coming
 * back from the system settings screen shows the current state.
 */
package com.pridezo.emp.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.ui.mine.contract.PermissionContract;
import com.pridezo.emp.ui.mine.persenter.PermissionPersenter;
import com.pridezo.lib.utils.PermissionUtil;

/**
 * 权限管理
 */
public class PermissionActivity extends BaseActivity implements PermissionContract.View {

    @BindView(R.id.rl_storage)
    RelativeLayout rl_storage;
    @BindView(R.id.tv_storage_state)
    TextView tv_storage_state;
    @BindView(R.id.rl_phone)
    RelativeLayout rl_phone;
    @BindView(R.id.tv_phone_state)
    TextView tv_phone_state;
    @BindView(R.id.rl_loacation)
    RelativeLayout rl_loacation;
    @BindView(R.id.tv_loacation_state)
    TextView tv_loacation_state;
    @BindView(R.id.rl_camera)
    RelativeLayout rl_camera;
    @BindView(R.id.tv_camera_state)
    TextView tv_camera_state;
    /**
     * Created in initViewsAndEvents with this activity as both context and view; it stays null
     * until then.
     */
    private PermissionContract.Persenter mPersenter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_permission;
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("权限管理");
        // Must be assigned before the listeners below, since any row click dereferences it.
        mPersenter=new PermissionPersenter(this,this);
        rl_storage.setOnClickListener(this);
        rl_phone.setOnClickListener(this);
        rl_loacation.setOnClickListener(this);
        rl_camera.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {
        // Lets the base class run its own click handling first; this switch handles only the four
        // permission rows.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_storage://存储
                mPersenter.storage();
                break;
            case R.id.rl_phone://电话
                mPersenter.callPhone();
                break;
            case R.id.rl_loacation://定位
                mPersenter.loacation();
                break;
            case R.id.rl_camera://相机
                mPersenter.camera();
                break;
            default:
                break;
        }

    }
    @Override
    public void goSystemSeting(){
        // Opens the system details page for this app, identified by a package URI built from its
        // own package name, with the NEW_TASK flag added.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * 设置权限状态
     **/
    private void setPermissionState() {
        storageView();
        callPhoneView();
        loacationView();
        cameraView();
    }

    /**
     * 设置权限状态
     **/
    private void setViewState(TextView tv, boolean isOpen) {
        // The label only reflects the boolean passed in; this method does not query permissions
        // itself.
        if (isOpen) {
            tv.setText("已开启");
        } else {
            tv.setText("去设置");
        }
    }

    @Override
    public void storageView(){
        // Storage counts as open when the read-external-storage check passes.
        setViewState(tv_storage_state, PermissionUtil.hasReadExternalStoragePermissions(this));
    }

    @Override
    public void callPhoneView(){
        setViewState(tv_phone_state, PermissionUtil.hasCallPhonePermissions(this));
    }

    @Override
    public void loacationView(){
        setViewState(tv_loacation_state, PermissionUtil.hasLocationPermissions(this));
    }

    @Override
    public void cameraView(){
        setViewState(tv_camera_state, PermissionUtil.hasCameraPermissions(this));
    }
    @Override
    protected void onResume() {
        super.onResume();
        setPermissionState();
    }


}
