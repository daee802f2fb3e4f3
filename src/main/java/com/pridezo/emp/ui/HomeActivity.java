/*
 * Hosts the app's main screen: a four-page pager driven by a bottom tab bar, plus a right-hand
 * drawer that is filled on demand. onCheckedChanged and onPageSelected keep the tabs and pager in
 * step, using the isCheckedChanged and isSlide flags so that neither handler drives the other a
 * second time. Setup runs in initViewsAndEvents (fragments, push alias and tags, version check,
 * start image, location permission), and each logged-in onResume syncs data. Network replies come
 * back through requestSuccess and requestFail, which tell them apart by URL. EventBus events
 * arrive in hasEventComming, which swaps the "mine" icon, toggles the task pool tab, switches
 * pages or opens and closes the drawer.
 */
package com.pridezo.emp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.mqtt.MqttService;
import com.pridezo.emp.adapter.VPFragmentAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.AppVersionBean;
import com.pridezo.emp.bean.StartImgBean;
import com.pridezo.emp.bean.UserBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.sync.DownBasicDataUtil;
import com.pridezo.emp.common.sync.PositionSyncUtil;
import com.pridezo.emp.constants.Constants;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.jpushmsg.JPushSetTagAlias;
import com.pridezo.emp.ui.meter.meterutil.ReadingMeterFilterContainer;
import com.pridezo.emp.ui.mine.MessageCenterActivity;
import com.pridezo.emp.ui.order.control.OrderReminDerControl;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.UmengEventUtil;
import com.pridezo.emp.utils.VersionUpdateUtil;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.utils.permission.LocationUtil;
import com.pridezo.emp.utils.permission.LocationUtilListener;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.XViewPager;
import com.pridezo.lib.Constants.SpConstants;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeActivity extends BaseActivity implements
        RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, RequestListener {

    /**
     * The four tab buttons map to pager indexes 0 to 3 in this order: home, task pool, workbench,
     * mine. onCheckedChanged and onPageSelected both rely on that order.
     */
    @BindView(R.id.rbHome)
    RadioButton rbHome;
    @BindView(R.id.rbTaskPool)
    RadioButton rbTaskPool;
    @BindView(R.id.rbWorkbench)
    RadioButton rbWorkbench;
    @BindView(R.id.rbMine)
    RadioButton rbMine;
    @BindView(R.id.rgTabbar)
    RadioGroup rgTabbar;
    @BindView(R.id.xvpContainer)
    XViewPager mViewPager;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.frame_right_layout)
    FrameLayout frame_right_layout;

    /**
     * Created in initViewsAndEvents and cancelled in onDestroy.
     */
    private Timer timer;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Because it starts at
     * 0, the first press always shows the toast.
     */
    private long DOUBLE_CLICK_TIME = 0;
    /**
     * True while a tab change is moving the pager, so onPageSelected does not move the pager
     * again.
     */
    boolean isCheckedChanged;
    /**
     * True while onPageSelected is checking a tab button, so the resulting onCheckedChanged does
     * not move the pager back.
     */
    boolean isSlide;

    /**
     * Page index shared by both handlers. Callers set it before calling selectPager, which reads
     * it.
     */
    private int currentIndex = 0;
    /**
     * Kept so that the CHANGEWORKE event can reach the home fragment.
     */
    HomeFrag homeFrag = null;
    private boolean isFristResume = true;// 默认是第一次进来

    @Override
    protected void initByBundle(Bundle bundle) {
        // A missing flag counts as false; only a push-opened launch jumps to the message centre.
        boolean isJPushMsg = bundle.getBoolean("jpush_flag"
                , false);

        if (isJPushMsg) {
            readyGo(MessageCenterActivity.class);
        }

    }

    @Override
    protected void onResume() {
        // Paired with endResumeTrace at the end, so the two calls wrap all of the resume work.
        ActivityInfo.resumeActivity(this.getClass().getName());
        super.onResume();

        // All of this resume work is skipped when no login token is stored.
        if (!TextUtils.isEmpty(BaseApplication.getInstance().getToken())) {
            BaseApplication.getInstance().setHomeActivity(this);
            // Both syncs and the first-resume order load need a network. Without one, only the
            // payment cache and the GPS check run.
            if (NetStateUtil.checkNet(mContext)) {

                // 检查同步基础数据
                new DownBasicDataUtil(mContext, false).downBasicData();

                // 检查同步岗位信息
                new PositionSyncUtil(mContext).syncPosition();

                // The flag is cleared only inside the network branch. If the first resume happens
                // offline, the local order load runs on the next resume that has a network.
                if (isFristResume) {
                    //首次进入时处理本地订单数据
                    OrderReminDerControl.getInstance().getLocalOrderData();
                    isFristResume = false;
                }


            }
            // 支付方式缓存
            ViewDataUtils.paymentMode(this, TAG_VELLOY);
            LocationUtil.checkGps(mContext);
        }

        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    /**
     * 配置极光 别名 和 标签
     */
    private void setJPush() {
        // Must run before the alias and tag calls below, which register with the push service.
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        UserBean userBean = BaseApplication.getInstance().getUserBean();
        if (userBean != null) {
            int empId = userBean.empId;
            // An empId of 0 or less sets neither the alias nor the MQTT subscription. For example,
            // empId 42 gives the alias "EMP42" and the MQTT topic "42".
            if (empId > 0) {
                // 设置别名
                JPushSetTagAlias.getInstance(this)
                        .setMyAlias("EMP" + empId);
                // MQTT 推送：订阅本人的主题
                MqttService.initMqttService(this, MqttService.HOST, new String[]{String.valueOf(empId)});
            }

            // An empty or null cityId sets no tag, and a null user skips both branches.
            if (!TextUtils.isEmpty(userBean.cityId)) {
                // 设置标签
                JPushSetTagAlias.getInstance(this)
                        .setMyTag(userBean.cityId);
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home;
    }

    @Override
    protected void initViewsAndEvents() {
        timer = new Timer();
        // 首页Frag
        List<Fragment> fragmentList = new ArrayList<>();
        // The order in which fragments are added fixes their indexes: home 0, task pool 1,
        // workbench 2, mine 3.
        homeFrag = new HomeFrag();
        fragmentList.add(homeFrag);
        // 任务池Frag
        fragmentList.add(new TaskPoolFrag());
        // 工作台Frag
        fragmentList.add(new WorkbenchFrag());
        // 我的Frag
        fragmentList.add(new MineFrag());
        // The home tab is checked before the listener is attached, so this initial check does not
        // trigger onCheckedChanged.
        rgTabbar.check(R.id.rbHome);
        rgTabbar.setOnCheckedChangeListener(this);

        // A limit equal to the page count keeps all four fragments alive when the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mViewPager.setAdapter(new VPFragmentAdapter(getSupportFragmentManager(), fragmentList));
        mViewPager.setOnPageChangeListener(this);
        setJPush();
        //禁止手势拉出右侧栏
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        //侧栏打开时解锁，关闭后重新锁定
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Relocking after close means a swipe can never open the drawer; only
                // openSlideLayout does.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // 检查升级
        HttpRequestHelper.getInstance().selectVersion("https://emp.example/v1/profiles/selectVersion", this
                , TAG_VELLOY, new RequestListener() {
            @Override
            public void requestSuccess(String TAG, String json, String total) {
                // 版本更新
                AppVersionBean appVersionBean = JsonUtils.object(json, AppVersionBean.class);
                // The parsed version bean is handed to the update utility, which receives this
                // activity as its host.
                VersionUpdateUtil.getInstance().setVersionUpdateLogic((Activity) mContext,
                        appVersionBean);
            }

            // A failed version check is ignored; the start-image request further down uses this
            // activity as its listener.
            @Override
            public void requestFail(String TAG, String msg, int code, String total) {

            }
        });

        // 启动图片
        HttpRequestHelper.getInstance().getStartImg("https://emp.example/v1/ultimate/getStartImg", this
                , TAG_VELLOY, this);

        //查询定位授权
        LocationUtil.checkLocationPermissions(this, new LocationUtilListener() {
            // isAccept is not read, so the SDK is initialised whether or not location access was
            // granted.
            @Override
            public void complete(boolean isAccept) {
                //初始化SDK
                BaseApplication.getInstance().initSDK();
            }
        });
    }

    /**
     * Opens the right drawer even though it is locked closed; the drawer listener then unlocks it
     * while it stays open.
     */
    public void openSlideLayout() {
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    private void selectPager(int index, boolean smoothScroll) {
        // The guard checks index against 0 and the page count, but the pager is moved to
        // currentIndex, which callers set beforehand.
        if (index >= 0 && index <= mViewPager.getAdapter().getCount()) {
            mViewPager.setCurrentItem(currentIndex, smoothScroll);
        }
    }

    /**
     * 选择首页的Frag
     */
    public void selectHomeFrag() {
        // Sets the same flags as a tab change, so returning to the home page does not move the
        // pager a second time.
        isCheckedChanged = true;
        currentIndex = 0;
        if (!isSlide) {
            selectPager(currentIndex, false);
        }
        isCheckedChanged = false;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Raised before the switch so that the onPageSelected triggered by selectPager does not
        // move the pager again.
        isCheckedChanged = true;
        switch (checkedId) {
            case R.id.rbHome:
                currentIndex = 0;
                break;
            case R.id.rbTaskPool:
                // Records an analytics event only when the task pool tab is chosen.
                UmengEventUtil.onEvent(mContext, "task_pool");
                currentIndex = 1;
                break;
            case R.id.rbWorkbench:
                currentIndex = 2;
                break;
            case R.id.rbMine:
                currentIndex = 3;
                // Posted whenever the mine tab becomes checked, including when a swipe checks it
                // through onPageSelected.
                EventBus.getDefault().post(new EventCenter<>(EventCode.MY_SINCERITY));
                break;
            default:
                break;
        }
        // When the check came from a swipe, the pager is already on this page, so it is not moved.
        if (!isSlide) {
            selectPager(currentIndex, false);
        }
        isCheckedChanged = false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Every page selection asks the server about unread messages and a new version; see
        // isExistsNewMessage.
        isExistsNewMessage();// 查询是否存在未读的消息

        isSlide = true;
        currentIndex = position;
        // A swipe leaves isCheckedChanged false and re-selects the same page with smooth
        // scrolling; a tab change skips this call.
        if (!isCheckedChanged) {
            selectPager(currentIndex, true);
        }
        // Checks the matching tab while isSlide is true. The onCheckedChanged this may trigger
        // then only updates currentIndex and fires its events.
        switch (currentIndex) {
            case 0:
                rbHome.setChecked(true);
                break;
            case 1:
                rbTaskPool.setChecked(true);
                break;
            case 2:
                rbWorkbench.setChecked(true);
                break;
            case 3:
                rbMine.setChecked(true);
                break;
            default:
                break;
        }
        isSlide = false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms leaves for the launcher. For example, presses at t and
        // t+1500 have a gap of 1500, which is not above 2000, so the home intent is sent.
        if (System.currentTimeMillis() - DOUBLE_CLICK_TIME > 2000) {
            ToastAlone.showToast(this, getString(R.string.double_click_exit), Toast.LENGTH_SHORT);
            DOUBLE_CLICK_TIME = System.currentTimeMillis();
        } else {
            // Sends the user to the launcher instead of finishing, so this activity is not
            // destroyed by this path.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    @Override
    protected boolean isVersionUpdate() {
        // Returns false to the base activity's version-update hook. This activity runs its own
        // version request in initViewsAndEvents and isExistsNewMessage.
        return false;
    }

    /**
     * 是否存在未读的消息
     */
    private void isExistsNewMessage() {
        // Without a login token, neither request is sent.
        if (TextUtils.isEmpty(BaseApplication.getInstance().getToken())) {
            return;
        }

        HttpRequestHelper.getInstance().isExistsNewMessage("https://emp.example/v1/messageCenter/isExistsNewMessage", (Activity) mContext, TAG_LOG, this);
        // Both replies come back through requestSuccess, and either one can show the new-message
        // mark on the mine tab.
        HttpRequestHelper.getInstance().selectVersion("https://emp.example/v1/profiles/selectVersion", (Activity) mContext, TAG_VELLOY, this);
    }

    @Override
    public void requestSuccess(String url, String json, String msg) {
        // The first argument is matched against the request URLs, so each reply takes exactly one
        // branch and unknown URLs are ignored.
        if ("https://emp.example/v1/messageCenter/isExistsNewMessage".equals(url)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // optInt gives 0 when the key is missing, so a reply without isExists shows no
                // mark.
                int isExists = jsonObject.optInt("isExists");
                if (1 == isExists) {
                    // 存在未读的消息
                    EventBus.getDefault().post(new EventCenter(EventCode.MIND_NEW_MESSAGE_VISIBLE));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("https://emp.example/v1/profiles/selectVersion".equals(url)) {// 检查是否有新的App版本
            AppVersionBean appVersionBean = JsonUtils.object(json, AppVersionBean.class);
            // Only a non-null bean whose haveNew is the string "1" marks the tab; any other value
            // leaves the icon as it is.
            if (appVersionBean != null && "1".equals(appVersionBean.haveNew)) {
                // 有新的App版本
                EventBus.getDefault().post(new EventCenter(EventCode.MIND_NEW_MESSAGE_VISIBLE));
            }
        } else if ("https://emp.example/v1/ultimate/getStartImg".equals(url)) {
            // The start image is stored in shared preferences as JSON. If parsing yields null, the
            // value stored earlier is kept.
            StartImgBean startImgBean = JsonUtils.object(json, StartImgBean.class);
            if (startImgBean != null) {
                SpUtil.putShareData(SpConstants.START_IMG_BEAN, JsonUtils.toJson(startImgBean));
            }
        }
    }

    @Override
    public void requestFail(String url, String json, int typeCode, String msg) {
        // Only a start-image failure with type code 210 clears the stored value, setting it to an
        // empty string; other failures leave it as it is.
        if ("https://emp.example/v1/ultimate/getStartImg".equals(url) && typeCode == 210) {
            SpUtil.putShareData(SpConstants.START_IMG_BEAN, "");
        }
    }

    @Override
    protected boolean needsBindEventBus() {
        // Returning true makes the base activity deliver EventBus events to hasEventComming.
        return true;
    }


    // EventBus事件处理
    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        super.hasEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            case EventCode.MIND_NEW_MESSAGE_VISIBLE:// 有未读的消息或新的App版本
                // The mine tab's top drawable switches between the normal selector and the one
                // with the new-item mark; the next event branch switches it back.
                rbMine.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_mine_new), null, null);
                break;
            case EventCode.MIND_NEW_MESSAGE_INVISIBLE:// 恢复“我的”默认图标
                rbMine.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_mine), null, null);
                break;
            case EventCode.SPECIL_TASK_SUCCESS:// 刷新任务池入口的显示
                UserBean userBean = BaseApplication.getInstance().getUserBean();
                // The task pool tab is shown only when the user's isGetTask equals
                // Constants.ISGETTASK; otherwise it is removed from the layout.
                if (userBean.isGetTask == Constants.ISGETTASK) {
                    rbTaskPool.setVisibility(View.VISIBLE);
                } else {
                    rbTaskPool.setVisibility(View.GONE);
                }
                break;
            case EventCode.TASK_POOL_SUCCESS:
                // Both this event and GOTOTASK return the pager to the home page through
                // selectHomeFrag.
                selectHomeFrag();
                break;
            case EventCode.CHANGEWORKE:// 根据任务模式,判断动态调度排班视图的显示隐藏
                // The home fragment decides the schedule view's visibility from its own current
                // child fragment.
                if (homeFrag != null) {
                    homeFrag.setDynamicDispatchingScheduleVisibleGone(homeFrag.getCurrentFragment());
                }
                break;
            case EventCode.READINGFILTER:
                //显示读表过滤侧栏
                String sourceType = (String) eventCenter.getData();
                // The event data must be the source type String. A new filter container is built
                // on every event.
                ReadingMeterFilterContainer container = new ReadingMeterFilterContainer(mContext, sourceType,"1");
                //在这里直接填充侧栏内容布局
                frame_right_layout.removeAllViews();
                // The old drawer content is removed first, so the drawer holds only the latest
                // filter view.
                frame_right_layout.addView(container.getRootView());
                //打开侧栏
                openSlideLayout();
                break;
            case EventCode.READINGCLOSE:
                //关闭侧栏
                drawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            case EventCode.GOTOTASK:
                selectHomeFrag();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the application's reference that onResume set, so a destroyed activity is no
        // longer reachable through it.
        BaseApplication.getInstance().homeActivity = null;
        if (timer != null) {
            // Guarded against null because the timer is only created in initViewsAndEvents.
            timer.cancel();
        }
    }

}
