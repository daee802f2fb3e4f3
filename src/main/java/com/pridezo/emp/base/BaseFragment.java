/*
 * Base for the app's fragments that implements BaseView on top of BaseLazyFragment. It mirrors
 * BaseActivity's loading, empty and error handling, but without the toast fallback used there when
 * no loading target view exists. Page start and end go to MobclickAgent on every resume and pause,
 * and pending requests tagged TAG_VELLOY are cancelled in onDestroy.
 */
package com.pridezo.emp.base;

import android.os.Bundle;

import com.ixreno.pos.sdk.blereader.LOG;
import com.pridezo.emp.bean.UserBean;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestManager;
import com.pridezo.lib.base.BaseLazyFragment;
import com.pridezo.lib.loading.VaryViewHelperController;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends BaseLazyFragment implements BaseView {

    boolean isShowingLoading = false;//控制是否在显示loading，用于隐藏loading重复调用

    @Override
    public void onResume() {
        super.onResume();
        // Unlike BaseActivity, this is reported whether or not a user is logged in.
        MobclickAgent.onPageStart(TAG_LOG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG_LOG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOG.e("hhh", "---------------------------------->" + this.toString());
    }

    /**
     * 基础数据是否过期
     */
    public boolean isNewMasterData() {
        // Reads the UserBean JSON stored through SpUtil under "UserBean" and returns true when its
        // isNewMasterData field is false.
        UserBean userBean = JsonUtils.object(SpUtil.getShareData("UserBean"), UserBean.class);
        if (!userBean.isNewMasterData) {
            return true;
        }
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels this fragment's tagged requests so their callbacks do not reach a destroyed
        // fragment.
        RequestManager.getInstance().cancelAll(TAG_VELLOY);
    }

    @Override
    public void showError(String msg) {
        toggleShowError(true, msg, null);
    }

    @Override
    public void showNoSearchInfo(int resultId, String msg) {
        toggleShowEmpty(true, resultId, msg, null);
    }

    @Override
    public void hideNoSearchInfo() {
        if (getLoadingTargetView() == null) {
            return;
        }
        toggleShowEmpty(false, 0, "", null);
    }

    @Override
    public void showNoSearchInfo(String msg) {
        toggleShowEmpty(true, 0, msg, null);
    }

    public void showLoading() {
        showLoading("");
    }

    @Override
    public void showLoading(String msg) {
        showLoading(msg, false);
    }

    @Override
    public void showLoading(String msg, boolean isNewLoadingView) {
        // Same order as BaseActivity: the flag is set first, and the old loading view is hidden
        // before the controller is replaced.
        isShowingLoading = true;

        if (isNewLoadingView) {
            toggleShowLoading(false, msg);
            if (getLoadingTargetView() != null) {
                mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());
            } else {
                mVaryViewHelperController = null;
            }
        }
        toggleShowLoading(true, msg);
    }

    @Override
    public void hideLoading() {
        if (isShowingLoading)
            toggleShowLoading(false, null);
        isShowingLoading = false;
    }


    @Override
    public void hideError() {
        toggleShowError(false, "", null);
    }

    @Override
    public void toast(String msg) {
        // getActivity() is null once the fragment is detached, in which case the message is
        // dropped.
        if (getActivity() != null)
            ToastAlone.toast(getActivity(), msg);
    }

    @Override
    public void openprogress() {
        CustomProgress.openprogress(mContext, "");
    }

    @Override
    public void openprogress(String msg) {
        CustomProgress.openprogress(mContext, msg);
    }

    @Override
    public void closeprogress() {
        CustomProgress.closeprogress();
    }

    @Override
    public void finishPage() {
        // Finishes the host activity, not just this fragment, so the fragment must be attached.
        getActivity().finish();
    }

    /** The fragment manager of the activity that holds this fragment. */
    protected androidx.fragment.app.FragmentManager getSupportFragmentManager() {
        // Returns the host activity's manager, not the child manager, so transactions made through
        // it act on the activity's containers.
        return getActivity().getSupportFragmentManager();
    }
}
