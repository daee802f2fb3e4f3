/*
 * Shows one work order, looked up by the id in the launch bundle, as two tabbed pages: the current
 * order and the order named by its parent order number. initViewsAndEvents loads the order record,
 * reads the company ban flags, asks the server for the phone-solve switch, and posts the creation
 * of both fragments to a handler. The right toolbar button builds a popup from the reloaded order,
 * the current-order fragment's mall info and the switch result. The int flag is normalised at
 * start, recomputed whenever the popup is built, and also read by the hint-button logic. Events
 * that cancel, finish or phone-solve the order close the screen.
 */
package com.pridezo.emp.ui.order;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pridezo.bussinesslogic.basedata.impl.SvcCompanyInfoServiceImpl;
import com.pridezo.bussinesslogic.basedata.service.SvcCompanyInfoService;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.OrderDataPopupWindowBean;
import com.pridezo.emp.bean.SolveBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.order.customer.CustomerMessageActivity;
import com.pridezo.emp.ui.order.widgets.OrderHeadHintView;
import com.pridezo.emp.utils.OrderDataPopupWindow;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.smartlayout.SmartTabLayout;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsReassignmentActivity extends BaseActivity {

    @BindView(R.id.imgbtnRight)
    ImageButton imgbtnRight;
    @BindView(R.id.imgbtnBack)
    ImageButton imgbtnBack;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.stl)
    SmartTabLayout stl;
    /**
     * Read from the bundle and used for the order lookup, the current-order fragment, the
     * accident-report bundle and both statistics events.
     */
    private int workOrderId;
    /**
     * Empty when the adapter is created; the posted runnable in request() adds the current-order
     * fragment first and the parent-order fragment second, so page 0 is always the current order.
     */
    private List<BaseOrderDetailsReassignmentFragment> mFragmentList;
    EmpSvcWorkOrderPo empSvcWorkOrderPo;
    LastOrderFragment lastOrderFragment;
    ThisOrderFragment thisOrderFragment;
    private OrderDetailsAdapter mOrderDetailsAdapter;
    /**
     * Passed unchanged to ThisOrderFragment; false when the bundle lacks the key.
     */
    boolean btnClick;
    private String parentOrderNo;
    IOrderDetailService iOrderDetailService;
    private PopupWindow popupWindow;
    private FragmentManager mFm;


    /**
     * Stay empty unless setCompanySwitch fills them; the more button is hidden only when all three
     * equal "1".
     */
    private String empBanCancelFlag = "";
    private String empBanChangeFlag = "";
    private String empBanReassignmentFlag = "";
    private SolveBean solveBean;

    @BindView(R.id.order_head_hint_view)
    OrderHeadHintView order_head_hint_view;
    /**
     * Private preferences file "sp"; the key "sp2" records whether the hint button may still be
     * shown.
     */
    private SharedPreferences sp;
    /**
     * True until the hint button has been shown once; comes from "sp2" with a default of true.
     */
    private boolean falg;
    @BindView(R.id.i_see_bnt)
    LinearLayout i_see_bnt;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_detail_reassignment;
    }

    @Override
    protected void initByBundle(Bundle extras) {
        // extras must be non-null here, since every read dereferences it.
        workOrderId = extras.getInt(IntentKey.WORK_ORDER_ID);
        flag = extras.getInt("flag");
        btnClick = extras.getBoolean("btnClick", false);
        sp = this.getSharedPreferences("sp", this.MODE_PRIVATE);
        falg = sp.getBoolean("sp2", true);
        // Any value other than 2 becomes 1; for example a missing "flag" key reads as 0 and is
        // stored as 1.
        if (flag==2){
            flag =2;
        }else {
            flag=1;
        }
    }

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.ll_frg_wrapper);
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("订单详情");
        imgbtnRight.setOnClickListener(this);
        imgbtnRight.setImageResource(R.mipmap.ic_more);
        iOrderDetailService = ServiceFactory.getService(OrderDetailServiceImpl.class);
        // Loaded synchronously on the calling thread; the lines that follow dereference the result
        // directly.
        empSvcWorkOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);
        parentOrderNo = empSvcWorkOrderPo.getParentOrderNo();
        mFm = getSupportFragmentManager();
        mFragmentList = new ArrayList<>();
        // The adapter shares mFragmentList, so adding fragments later only needs a
        // notifyDataSetChanged call.
        mOrderDetailsAdapter = new OrderDetailsAdapter(mFm, mFragmentList);
        vp.setAdapter(mOrderDetailsAdapter);
        stl.setViewPager(vp);
        stl.setOnPageChangeListener(onPageChangeListener);
        // Must run before the visibility check below, because it fills the three ban flags that
        // check reads.
        setCompanySwitch();
        // Asynchronous; a successful reply makes the more button visible again even if the check
        // below hid it.
        putSolve();
        request();

        // For example flags "1", "1", "0" keep the button visible; empty flags, left when no
        // company record is found, also keep it visible.
        if (("1").equals(empBanCancelFlag) && ("1").equals(empBanChangeFlag)
                && ("1").equals(empBanReassignmentFlag)) {
            imgbtnRight.setVisibility(View.INVISIBLE);
        } else {
            imgbtnRight.setVisibility(View.VISIBLE);
        }
        order_head_hint_view.setData(0, empSvcWorkOrderPo.getHousePropertyId(), empSvcWorkOrderPo != null ? empSvcWorkOrderPo.getContractNo() : "");
        order_head_hint_view.setOnItemClick(new OrderHeadHintView.OnItemClick() {
            @Override
            public void onItemClick(int position, String content) {
                // Only items whose text contains the accident-event label open the customer
                // message screen; its result comes back under request code 10016.
                if (content.contains("事故事件")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "0");
                    bundle.putString("housePropertyId", empSvcWorkOrderPo.getHousePropertyId());
                    bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                    bundle.putString("userId", empSvcWorkOrderPo.getUserId());
                    bundle.putString("clickType", "1");
                    bundle.putString("contractNo", empSvcWorkOrderPo != null && empSvcWorkOrderPo.getContractNo() != null ? empSvcWorkOrderPo.getContractNo() : "");
                    readyGoForResult(CustomerMessageActivity.class, 10016, bundle);
                }
            }
        });
        // Records a page-open statistics event tagged with the work order id.
        ZhuGeControl.getInstance().eventData("订单详情页", "上门前", "功能页", "", "", "", "打开页面", "日常单", workOrderId + "");
    }


    /**
     * 查询电话解决开关
     */
    private void putSolve() {
        // Skipped for new preemptive orders (status string "true"); solveBean then stays null and
        // the popup receives null.
        if (empSvcWorkOrderPo != null && !"true".equals(empSvcWorkOrderPo.getNewPreemptiveOrderStatus())) {//是不是新抢单
            HttpRequestHelper.getInstance().putPhoneSolveOpen("https://service.example/v1/order/getPhoneSolveSwitch", OrderDetailsReassignmentActivity.this,
                    "TAG_VELLOY", empSvcWorkOrderPo.getWorkOrderNo(),
                    empSvcWorkOrderPo.getServiceBigClassId(), new RequestListener() {
                        @Override
                        public void requestSuccess(String url, String json, String msg) {
                            // An empty body leaves solveBean null and every view as it was.
                            if (TextUtils.isEmpty(json)) {
                                return;
                            }
                            solveBean = JsonUtils.object(json, SolveBean.class);

                            if (solveBean != null) {
                                imgbtnRight.setVisibility(View.VISIBLE);
                                // A flag of 2 hides the hint button; otherwise it is shown only
                                // while falg is true.
                                if (flag == 2){
                                    i_see_bnt.setVisibility(View.GONE);
                                }else {
                                    if (falg){
                                        i_see_bnt.setVisibility(View.VISIBLE);
                                        // Written as soon as the hint is shown, not only on tap,
                                        // so the hint appears on one opening even if the user
                                        // never taps it.
                                        sp.edit().putBoolean("sp2",false).commit();
                                        i_see_bnt.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                i_see_bnt.setVisibility(View.GONE);
                                                sp.edit().putBoolean("sp2",false).commit();
                                            }
                                        });
                                    }else {
                                        i_see_bnt.setVisibility(View.GONE);
                                    }

                                }
                            } else {
                                i_see_bnt.setVisibility(View.GONE);
                            }

                        }

                        @Override
                        public void requestFail(String url, String json, int typeCode, String msg) {

                        }
                    });
        }
    }


    private void request() {
        Handler handler = new Handler();
        // A zero delay still defers the work until the current message finishes, so the fragments
        // are added after initViewsAndEvents returns.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                thisOrderFragment = ThisOrderFragment.getInstance(workOrderId,"日常单", btnClick);
                mFragmentList.add(thisOrderFragment);
                lastOrderFragment = LastOrderFragment.getInstance(parentOrderNo, 3, 0.0, false,"日常单");
                mFragmentList.add(lastOrderFragment);
                // The adapter is notified first and the tab strip rebuilt after it, so the strip
                // reads the new page count and titles; then the loading helper's view is restored.
                mOrderDetailsAdapter.notifyDataSetChanged();
                stl.populateTabStrip();
                mVaryViewHelperController.restore();
            }
        }, 0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.imgbtnRight) {
            // Re-reads the order so the popup reflects its current status rather than the one
            // loaded at start.
            empSvcWorkOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);
            getPopupWindow();
            popupWindow.showAtLocation(v, Gravity.LEFT, 0, 0 );
        }
    }

    protected void initPopuptWindow() {
        // Relies on the posted runnable having run, since thisOrderFragment is null before that; a
        // missing mall info gives an empty state text.
        String orderStateDesc = thisOrderFragment.mallOrderBasicInfo != null ? thisOrderFragment.mallOrderBasicInfo.getOrderStateDesc() : "";
        OrderDataPopupWindowBean orderDataPopupWindowBean = new OrderDataPopupWindowBean(empSvcWorkOrderPo, orderStateDesc);
        // Overwrites the bundle's flag: 1 only when the status name equals the dispatched status
        // "已派工", otherwise 2. A later switch reply then reads this value.
        if (!empSvcWorkOrderPo.getOrderStatusName().equals("已派工")) {
            flag = 2;
        }else {
            flag = 1;
        }
        popupWindow = OrderDataPopupWindow.getBeforeDoorPop(this, orderDataPopupWindowBean, flag, solveBean,
                isSurveyOrder(), new OrderDataPopupWindow.PopOnTouchListener() {
                    @Override
                    public void onTouchListener() {
                        // Clears the field after dismissing so the next tap in getPopupWindow
                        // builds a fresh popup.
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            popupWindow = null;
                        }
                    }
                });
    }

    /**
     * 是否是勘测单
     */
    private boolean isSurveyOrder() {
        // Null-safe: a missing survey flag counts as not a survey order; only the value 1 counts
        // as one.
        return empSvcWorkOrderPo.getSurveyOrderFlag() != null && empSvcWorkOrderPo.getSurveyOrderFlag() == 1;
    }

    private void setCompanySwitch() {
        // With several companies the flags come from the record of the order's company and stay
        // empty when none is found; otherwise they are the user bean's values turned into strings.
        if (BaseApplication.getInstance().isManyCompany()) {
            SvcCompanyInfoPo svcCompanyInfoPo = null;
            SvcCompanyInfoService svcCompanyInfoService = ServiceFactory.getService(SvcCompanyInfoServiceImpl.class);
            if (null != empSvcWorkOrderPo) {
                svcCompanyInfoPo = svcCompanyInfoService.findSvcCompanyInfoByCompanyId(empSvcWorkOrderPo.getCompanyId());
            }
            if (null != svcCompanyInfoPo) {
                empBanCancelFlag = svcCompanyInfoPo.getEmpBanCancelFlag();
                empBanChangeFlag = svcCompanyInfoPo.getEmpBanChangeFlag();
                empBanReassignmentFlag = svcCompanyInfoPo.getEmpBanReassignmentFlag();
            }
        } else {
            empBanCancelFlag = BaseApplication.getInstance().getUserBean().empBanCancelFlag + "";
            empBanChangeFlag = BaseApplication.getInstance().getUserBean().empBanChangeFlag + "";
            empBanReassignmentFlag = BaseApplication.getInstance().getUserBean().empBanReassignmentFlag + "";
        }
    }

    private void getPopupWindow() {
        // Only a null field leads to a new build; an existing popup is dismissed and kept.
        if (null != popupWindow) {
            popupWindow.dismiss();
            return;
        } else {
            initPopuptWindow();
        }

    }

    @Override
    protected void hasEventComming(EventCenter event) {
        // Other event codes are ignored.
        switch (event.getEventCode()) {
            case EventCode.CANCLE_HOME_ORDER_BYID:
            case EventCode.FINISH_ORDER_DETAILS_ON_THE_FRONT:
            case EventCode.PHONE_SOVLE_ORDER:
                finish();
                break;
        }
    }

    /**
     * Registered on the tab strip but reacts to no page change.
     */
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Records the matching page-close statistics event for the same work order.
        ZhuGeControl.getInstance().eventData("订单详情页", "上门前", "页面销毁", "", "", "", "关闭页面", "日常单", workOrderId + "");
    }
    /**
     * Starts at 1 and is replaced in initByBundle and in initPopuptWindow.
     */
    private int flag = 1;

    class OrderDetailsAdapter extends BaseOrderDetailsFragmentPagerReassignmentAdapter {

        /**
         * Position 0 gives "第二次" and position 1 gives "第一次", so the current order is titled the
         * second time and its parent the first; only two entries exist, so a third page would
         * throw ArrayIndexOutOfBoundsException.
         */
        String[] times = {"二", "一"};

        public OrderDetailsAdapter(FragmentManager fm, List<BaseOrderDetailsReassignmentFragment> fragments) {
            super(fm, fragments);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "第" + times[position] + "次";
        }
    }
}
