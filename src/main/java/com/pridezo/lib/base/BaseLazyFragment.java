/*
 * Fragment base whose setup runs in onViewCreated: it binds views, builds the loading controller,
 * reads screen metrics and calls initViewsAndEvents, then resets the lazy-load flags. Every
 * visibility source passes through dispatchVisible, which ignores calls until the view exists and
 * turns the combined state into at most one callback per change. Because the flags are reset in
 * each onViewCreated, a recreated view gets onFirstUserVisible again. The EventBus subscription
 * runs from onCreate to onDestroy, so it outlives a destroyed view.
 */
package com.pridezo.lib.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.loading.VaryViewHelperController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * 懒加载的 Fragment 基类：视图建好且用户看得到时才第一次加载（onFirstUserVisible），
 * 之后每次看得到调 onUserVisible，看不到调 onUserInvisible。
 * 用户是否看得到取自 setUserVisibleHint（ViewPager）、onHiddenChanged（show/hide）和页面的 onResume/onPause。
 */
public abstract class BaseLazyFragment extends Fragment {

    /** 日志和统计用的页面名 */
    protected String TAG_LOG = null;

    /** 页面网络请求的标签，销毁时按它取消请求（每个页面自己的：类名加实例，不同于 TAG_LOG 和控制类按类名打的标签，那些请求不随页面关闭取消） */
    protected String TAG_VELLOY = getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));

    /**
     * Set to the host context in onAttach and null before it.
     */
    protected Context mContext = null;

    protected int mScreenWidth = 0;
    protected int mScreenHeight = 0;
    protected float mScreenDensity = 0.0f;

    protected VaryViewHelperController mVaryViewHelperController = null;

    /** 视图已建好 */
    private boolean isPrepared = false;
    /** 当前视图已做过第一次加载 */
    private boolean isFirstVisibleDone = false;
    /** 上一次通知给子类的是否可见 */
    private boolean isShownToUser = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG_LOG = this.getClass().getSimpleName();
        // isBindEventBusHere is asked again in onDestroy, so it must give the same answer both
        // times.
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getContentViewLayoutID() != 0) {
            // An id of 0 falls through to Fragment's own onCreateView.
            return inflater.inflate(getContentViewLayoutID(), null);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        if (null != getLoadingTargetView()) {
            mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());
        }
        mScreenDensity = getResources().getDisplayMetrics().density;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;

        initViewsAndEvents();
        // isPrepared is set only after initViewsAndEvents, so dispatchVisible cannot reach
        // onFirstUserVisible before the views are initialised.
        isPrepared = true;
        // Reset for each new view: when the view is destroyed and recreated, for example on
        // returning through the back stack, the next visible state calls onFirstUserVisible again.
        isFirstVisibleDone = false;
        isShownToUser = false;
        // Needed because any visibility change reported before the view existed returned early at
        // the isPrepared check.
        if (getUserVisibleHint() && !isHidden()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Later visibility events are ignored until a new view is created.
        isPrepared = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isBindEventBusHere() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** 所在页面回到前台时再次看得到，被别的页面盖住时看不到 */
    @Override
    public void onResume() {
        super.onResume();
        // After returning from another activity, a fragment that is hinted visible and not hidden
        // fires onUserVisible, not onFirstUserVisible, because isFirstVisibleDone stays true.
        dispatchVisible(getUserVisibleHint() && !isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the host reports invisible, so onUserInvisible fires once if the fragment had
        // been shown.
        dispatchVisible(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Combined with the hidden state, so a ViewPager page that was hidden with hide() stays
        // invisible when it is paged to.
        dispatchVisible(isVisibleToUser && !isHidden());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Combined with the ViewPager hint, so showing a fragment that is not the current pager
        // page does not report it visible.
        dispatchVisible(!hidden && getUserVisibleHint());
    }

    /**
     * 视图未建好时什么也不做；第一次看得到时调 onFirstUserVisible，以后看得到调 onUserVisible，
     * 由看得到变为看不到时调 onUserInvisible
     */
    private void dispatchVisible(boolean visible) {
        if (!isPrepared) {
            return;
        }
        // Example: the sequence visible, visible, invisible, visible yields onFirstUserVisible,
        // nothing, onUserInvisible, onUserVisible; repeated calls with an unchanged state do
        // nothing.
        if (visible) {
            if (!isFirstVisibleDone) {
                isFirstVisibleDone = true;
                isShownToUser = true;
                onFirstUserVisible();
            } else if (!isShownToUser) {
                isShownToUser = true;
                onUserVisible();
            }
        } else if (isShownToUser) {
            isShownToUser = false;
            onUserInvisible();
        }
    }

    /**
     * 第一次对用户可见，在这里加载数据
     */
    protected abstract void onFirstUserVisible();

    /**
     * 再次对用户可见
     */
    protected void onUserVisible() {

    }

    /**
     * 对用户不可见
     */
    protected void onUserInvisible() {

    }

    /**
     * 页面布局 id
     */
    protected abstract int getContentViewLayoutID();

    /**
     * 初始化控件和事件
     */
    protected abstract void initViewsAndEvents();

    /**
     * 加载、出错、无数据视图替换的目标视图，null 表示本页不用
     */
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * 是否订阅 EventBus
     */
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * 收到 EventBus 事件
     */
    protected void hasEventComming(EventCenter eventCenter) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        if (null != eventCenter) {
            hasEventComming(eventCenter);
        }
    }

    protected void toggleShowLoading(boolean toggle, String msg) {
        if (null == mVaryViewHelperController) {
            return;
        }
        if (toggle) {
            mVaryViewHelperController.showLoading(msg);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    protected void toggleShowEmpty(boolean toggle, int imgResId, String msg, View.OnClickListener onClickListener) {
        if (null == mVaryViewHelperController) {
            return;
        }
        if (toggle) {
            mVaryViewHelperController.showEmpty(imgResId, msg, onClickListener);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    protected void toggleShowError(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (null == mVaryViewHelperController) {
            return;
        }
        if (toggle) {
            mVaryViewHelperController.showError(msg, onClickListener);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    protected void toggleShowErrorNoImage(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (null == mVaryViewHelperController) {
            return;
        }
        if (toggle) {
            mVaryViewHelperController.showErrorNoImage(msg, onClickListener);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    protected void readyGo(Class<?> clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        startActivity(intent);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void readyGoThenKill(Class<?> clazz) {
        readyGo(clazz);
        // getActivity can be null once the fragment is detached, and the finish step is then
        // skipped.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        Intent intent = new Intent(getActivity(), clazz);
        startActivityForResult(intent, requestCode);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        // With a null bundle the page is launched without extras.
        Intent intent = new Intent(getActivity(), clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }
}
