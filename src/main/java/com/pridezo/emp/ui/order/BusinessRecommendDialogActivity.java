/*
 * Shows a full-screen dialog activity that pages through reminder panels for a work order: a
 * business opportunity page and a data collection page, chosen by the title strings it receives.
 * initByBundle reads the lists and ids from the launching bundle, and initViewsAndEvents builds
 * the pager adapter. The adapter's instantiateItem inflates each page and keeps references to the
 * list adapters and views it creates, so that setData (reached from the static setDataRefresh) can
 * update pages that already exist. Tapping a device row or the maintain button opens
 * DeviceMessageEditorActivity with request code 10082, and a matching result reloads device data
 * behind a progress indicator.
 */
package com.pridezo.emp.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.DeviceRemindAdapter;
import com.pridezo.emp.adapter.OpportunityReminderDeviceAdapter;
import com.pridezo.emp.adapter.OpportunityReminderHiddenAdapter;
import com.pridezo.emp.adapter.OpportunityReminderInsuranceAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseWebActivity;
import com.pridezo.emp.bean.BusinessMachineBean;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.order.control.BusinessMachineControl;
import com.pridezo.emp.ui.order.control.LableControl;
import com.pridezo.emp.ui.order.customer.device.DeviceMessageEditorActivity;
import com.pridezo.emp.ui.order.customer.device.bean.DeviceEditBundleBean;
import com.pridezo.emp.utils.AppletsUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;
import com.pridezo.lib.utils.DensityUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗
 */
public class BusinessRecommendDialogActivity extends BaseActivity {
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.view_1)
    View view_1;
    @BindView(R.id.dig_title)
    TextView dig_title;
    @BindView(R.id.ll_point)
    LinearLayout ll_point;
    /**
     * Page titles, one pager page per entry. The first entry becomes the initial dialog title, and
     * instantiateItem compares each entry with "商机提醒" to choose the page layout.
     */
    private List title_list = new ArrayList();
    /**
     * Items are split by getType(): "1" goes to the device list, "2" to the hidden list and "3" to
     * the insurance list on the opportunity page. Items of any other type are not shown.
     */
    List<BusinessMachineBean> machineBeanList;
    /**
     * Equipment rows for the data collection page. The bundle value replaces this empty list and
     * may be null.
     */
    List<EmpEquipmentInfoPo> emp_remind = new ArrayList<>();
    private String sourceHouseCodeNo;
    /**
     * When empty, the data page shows ll_data_tag, and the maintain button then requests a web URL
     * instead of opening the device editor.
     */
    String data_collect_remind;
    /**
     * Set to the tapped row index, or to 0 when the maintain button opens the first row.
     */
    private int select_position;
    private String userLevelTaskDetailId;
    private String orderType_zg;
    private int workOrderId;
    /**
     * Static so that setDataRefresh can reach the adapter of the most recently initialised dialog.
     * Each run of initViewsAndEvents replaces it.
     */
    static BuinessRecommendAdapter buinessRecommendAdapter;
    /**
     * 工单编号
     **/
    private String workOrderNo;
    private String userLevelTaskId;
    private String familyType;

    private String mContractNo;

    /**
     * A missing key yields null for the lists and strings read without a default, 0 for
     * workOrderId, and "" for the four strings read with a default. title_list needs at least one
     * entry, because initViewsAndEvents reads its first element.
     */
    @Override
    protected void initByBundle(Bundle bundle) {
        machineBeanList = (List<BusinessMachineBean>) bundle.getSerializable("business_list");
        title_list = (List) bundle.getSerializable("title_list");
        emp_remind = (List) bundle.getSerializable("emp_remind");
        sourceHouseCodeNo = bundle.getString("sourceHouseCodeNo");
        data_collect_remind = bundle.getString("data_collect_remind");
        userLevelTaskDetailId = bundle.getString("userLevelTaskDetailId");
        workOrderId = bundle.getInt(IntentKey.WORK_ORDER_ID);
        orderType_zg = bundle.getString(IntentKey.WORK_ORDER_TYPE);
        workOrderNo = bundle.getString("workOrderNo", "");
        userLevelTaskId = bundle.getString("userLevelTaskId", "");
        familyType = bundle.getString("familyType", "");
        mContractNo = bundle.getString("contractNo", "");

        // The field stays null when the key is absent. When present, it is forwarded both to the
        // device editor and to the reload in onActivityResult.
        Serializable mSerializable = bundle.getSerializable("DeviceEditBundleBean");
        if (mSerializable != null) {
            mDeviceEditBundleBean = (DeviceEditBundleBean) mSerializable;
        }
    }

    //刷新数据
    public static void setDataRefresh(List<BusinessMachineBean> machineBeanList, List title_list, List<EmpEquipmentInfoPo> emp_remind, String sourceHouseCodeNo, String data_collect_remind) {
        if (null != buinessRecommendAdapter) {
            buinessRecommendAdapter.setData(machineBeanList, title_list, emp_remind, sourceHouseCodeNo, data_collect_remind);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        // Stretches the activity window to fill the screen before the dialog layout id is handed
        // back for inflation.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return R.layout.dialog_business_recommend;
    }

    @Override
    protected void initViewsAndEvents() {
        dig_title.setText(title_list.get(0).toString());
        // The adapter is built and given data before any page view exists, so this first setData
        // only stores the lists and calls notifyDataSetChanged.
        buinessRecommendAdapter = new BuinessRecommendAdapter(title_list, this);
        buinessRecommendAdapter.setData(machineBeanList, title_list, emp_remind, sourceHouseCodeNo, data_collect_remind);
        viewPager.setAdapter(buinessRecommendAdapter);
        viewPager.setCurrentItem(0);
        // Dots and the page listener are added only for two or more pages. With a single page
        // there are no dots, and the title stays at title_list[0].
        if (title_list.size() > 1) {
            addPoints();
            changePoints();
        }
        imgClose.setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * Assumes exactly two dots: page 0 gets the opportunity title, and every other page gets the
     * data collection title. The gray dot marks the current page. With three titles, page 2 would
     * show the data title while only dots 0 and 1 change.
     */
    private void changePoints() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    dig_title.setText("商机提醒");
                    ((ImageView) ll_point.getChildAt(0)).setImageResource(R.drawable.point_gray);
                    ((ImageView) ll_point.getChildAt(1)).setImageResource(R.drawable.point_white);
                } else {
                    dig_title.setText("数据采集提醒");
                    ((ImageView) ll_point.getChildAt(1)).setImageResource(R.drawable.point_gray);
                    ((ImageView) ll_point.getChildAt(0)).setImageResource(R.drawable.point_white);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * initViewsAndEvents calls this only when there are two or more titles. In that case view_1 is
     * set to GONE and one dot is added per title, with the first one gray.
     */
    private void addPoints() {
        if (title_list.size() == 0) {
            view_1.setVisibility(View.INVISIBLE);
        } else {
            view_1.setVisibility(View.GONE);
            for (int i = 0, size = title_list.size(); i < size; i++) {
                ImageButton image = new ImageButton(this);
                // Each dot is a bar 10 dp wide and 3 dp high, with a 7 dp right margin, converted
                // to pixels for the current screen density.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(this, 10), DensityUtils.dip2px(this, 3));
                params.gravity = Gravity.CENTER_HORIZONTAL;
                params.setMargins(0, 0, DensityUtils.dip2px(this, 7), 0);
                image.setLayoutParams(params);
                if (i == 0)
                    image.setImageResource(R.drawable.point_gray);
                else
                    image.setImageResource(R.drawable.point_white);
                ll_point.addView(image);
            }
        }
    }

    /**
     * If the window gains focus while the decor view still measures zero in width or height, a new
     * layout pass is requested so the full-screen dialog gets real dimensions.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Window window = getWindow();
        if (hasFocus && window != null) {
            final View decor = window.getDecorView();
            if (decor.getHeight() == 0 || decor.getWidth() == 0) {
                decor.requestLayout();
            }
        }
    }

    /**
     * Holds copies of the activity's lists plus references to views and adapters created in
     * instantiateItem. setData writes through those references, so the pages must be built before
     * their updates can take effect.
     */
    class BuinessRecommendAdapter extends PagerAdapter {
        /**
         * setData stores the data_collect_remind value here, not the house code. The house code
         * goes to a_source_house_codeNo, which both label URL requests use.
         */
        String a_sourceHouseCodeNo;
        private String a_source_house_codeNo;
        private Context context;
        List<BusinessMachineBean> a_machine_beanList;
        List<EmpEquipmentInfoPo> a_emp_remind_list;
        private List<String> list_title;
        OpportunityReminderDeviceAdapter opportunityReminderDeviceAdapter;
        OpportunityReminderHiddenAdapter opportunityReminderHiddenAdapter;
        OpportunityReminderInsuranceAdapter insuranceAdapter;
        DeviceRemindAdapter deviceRemindAdapter;
        TextView tv_device_remind;
        LinearLayout ll_data_tag;

        @Override
        public int getCount() {
            // One page per title; a null list gives zero pages.
            return list_title == null ? 0 : list_title.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough here.
            return view == object;
        }

        public BuinessRecommendAdapter(List datas, Context context) {
            this.context = context;
            this.list_title = datas;

        }

        /**
         * Replaces the stored references, notifies the pager, and then refreshes any page views
         * that already exist. Views that have not been instantiated yet pick up the new lists when
         * they are built.
         */
        public void setData(List<BusinessMachineBean> machineBeanList, List title_list, List<EmpEquipmentInfoPo> emp_remind, String sourceHouseCodeNo, String data_collect_remind) {
            list_title = title_list;
            a_machine_beanList = machineBeanList;
            a_emp_remind_list = emp_remind;
            this.a_source_house_codeNo = sourceHouseCodeNo;
            a_sourceHouseCodeNo = data_collect_remind;
            notifyDataSetChanged();
            // ll_data_tag is non-null only after the data page has been built. It is visible
            // exactly when data_collect_remind is empty.
            if (null != ll_data_tag) {
                if (TextUtils.isEmpty(data_collect_remind)) {
                    ll_data_tag.setVisibility(View.VISIBLE);
                } else {
                    ll_data_tag.setVisibility(View.GONE);
                }
            }

            // deviceRemindAdapter exists only if the data page was built with a non-empty list,
            // and tv_device_remind was assigned in the same call, so it is non-null here. The
            // label is hidden only for a non-null empty list; a null list leaves it visible.
            if (null != deviceRemindAdapter) {
                if (a_emp_remind_list != null && a_emp_remind_list.size() <= 0) {
                    tv_device_remind.setVisibility(View.GONE);
                } else {
                    tv_device_remind.setVisibility(View.VISIBLE);
                }
                deviceRemindAdapter.setList(a_emp_remind_list);
            }

            // The same type split as in instantiateItem. Only non-empty groups are pushed, so if
            // insurance had 2 rows and new data has none, the insurance adapter keeps its 2 rows.
            if (a_machine_beanList != null && a_machine_beanList.size() > 0) {
                final List<BusinessMachineBean> deviceList = new ArrayList();
                final List<BusinessMachineBean> hiddenList = new ArrayList();
                final List<BusinessMachineBean> insuranceList = new ArrayList();
                for (BusinessMachineBean a_machine : a_machine_beanList) {
                    String type = a_machine.getType();
                    if ("1".equals(type)) {
                        deviceList.add(a_machine);
                    } else if ("2".equals(type)) {
                        hiddenList.add(a_machine);
                    } else if ("3".equals(type)) {
                        insuranceList.add(a_machine);
                    }
                }

                if (null != opportunityReminderDeviceAdapter && deviceList.size() > 0) {
                    opportunityReminderDeviceAdapter.setList(deviceList);
                }
                if (null != opportunityReminderHiddenAdapter && hiddenList.size() > 0) {
                    // The hidden adapter is cleared without a view refresh and then appended to,
                    // rather than replaced with setList.
                    opportunityReminderHiddenAdapter.clearListNoRefreshView();
                    opportunityReminderHiddenAdapter.addListBottom(hiddenList);
                }
                if (null != insuranceAdapter && insuranceList.size() > 0) {
                    insuranceAdapter.setList(insuranceList);
                }
            }
        }


        @Override
        public Object instantiateItem(ViewGroup viewGroup, final int position) {
            View view;
            // Any title other than "商机提醒" gets the data collection layout, whatever its text.
            if (TextUtils.equals("商机提醒", list_title.get(position))) {
                view = View.inflate(context, R.layout.dialog_business_machine, null);

                // This analytics event fires each time the opportunity page is instantiated, not
                // only on the first display.
                ZhuGeControl.getInstance().eventData("订单详情页", "上门后", "弹窗", "商机提醒", "B_APP_SVR_ORDER_D2DAFT_EXP_REMIND", "是", "页面点击", orderType_zg, workOrderId + "");

                // With a null or empty machine list, the page is inflated but none of its sections
                // or its confirm button is wired up.
                if (null != a_machine_beanList && a_machine_beanList.size() > 0) {
                    List<BusinessMachineBean> deviceList = new ArrayList();
                    List<BusinessMachineBean> hiddenList = new ArrayList();
                    List<BusinessMachineBean> insuranceList = new ArrayList();
                    for (BusinessMachineBean a_machine : a_machine_beanList) {
                        String type = a_machine.getType();
                        if ("1".equals(type)) {
                            deviceList.add(a_machine);
                        } else if ("2".equals(type)) {
                            hiddenList.add(a_machine);
                        } else if ("3".equals(type)) {
                            insuranceList.add(a_machine);
                        }
                    }
                    //设备
                    TextView tv_title = view.findViewById(R.id.tvOpportunityReminderDevice);
                    RecyclerView listViewDevice = view.findViewById(R.id.lvOpportunityReminderDevice);
                    listViewDevice.setLayoutManager(new LinearLayoutManager(BusinessRecommendDialogActivity.this, OrientationHelper.VERTICAL, false));
                    listViewDevice.addItemDecoration(new RycyclerviewDivider(BusinessRecommendDialogActivity.this, 0, 1, getResources().getColor(R.color.color_f3f3f3)));
                    opportunityReminderDeviceAdapter = new OpportunityReminderDeviceAdapter(context);
                    listViewDevice.setAdapter(opportunityReminderDeviceAdapter);
                    // The section title and list are shown only when the device group is
                    // non-empty; the adapter is created and kept either way, so setData can fill
                    // it later.
                    if (deviceList.size() > 0) {
                        tv_title.setVisibility(View.VISIBLE);
                        listViewDevice.setVisibility(View.VISIBLE);
                        opportunityReminderDeviceAdapter.setList(deviceList);
                    } else {
                        tv_title.setVisibility(View.GONE);
                        listViewDevice.setVisibility(View.GONE);
                    }
                    //隐患
                    TextView tv_hidden_title = view.findViewById(R.id.tvOpportunityReminderHidden);
                    ListViewForScrollView listViewHidden = view.findViewById(R.id.lvOpportunityReminderHidden);
                    opportunityReminderHiddenAdapter = new OpportunityReminderHiddenAdapter(context);
                    listViewHidden.setAdapter(opportunityReminderHiddenAdapter);
                    // Same rule for the hidden group, which uses a ListViewForScrollView with its
                    // own adapter API instead of a RecyclerView.
                    if (hiddenList.size() > 0) {
                        tv_hidden_title.setVisibility(View.VISIBLE);
                        listViewHidden.setVisibility(View.VISIBLE);
                        opportunityReminderHiddenAdapter.clearListNoRefreshView();
                        opportunityReminderHiddenAdapter.addListBottom(hiddenList);
                    } else {
                        tv_hidden_title.setVisibility(View.GONE);
                        listViewHidden.setVisibility(View.GONE);
                    }
                    //保险
                    TextView tv_insurance_name = view.findViewById(R.id.tv_insurance_name);
                    RecyclerView lv_insurnace = view.findViewById(R.id.lv_insurnace);
                    lv_insurnace.setLayoutManager(new LinearLayoutManager(BusinessRecommendDialogActivity.this, OrientationHelper.VERTICAL, false));
                    lv_insurnace.addItemDecoration(new RycyclerviewDivider(BusinessRecommendDialogActivity.this, 0, 1, getResources().getColor(R.color.color_f3f3f3)));
                    insuranceAdapter = new OpportunityReminderInsuranceAdapter(context);
                    lv_insurnace.setAdapter(insuranceAdapter);
                    // Same rule for the insurance group.
                    if (insuranceList.size() > 0) {
                        tv_insurance_name.setVisibility(View.VISIBLE);
                        lv_insurnace.setVisibility(View.VISIBLE);
                        insuranceAdapter.setList(insuranceList);
                    } else {
                        tv_insurance_name.setVisibility(View.GONE);
                        lv_insurnace.setVisibility(View.GONE);
                    }

                    TextView tvConfirm = view.findViewById(R.id.tvConfirm);
                    // Logs the click, closes the dialog, and then opens the recommendation flow
                    // using the activity's sourceHouseCodeNo, workOrderNo and userLevelTaskId.
                    tvConfirm.setOnClickListener(view1 -> {
                        ZhuGeControl.getInstance().eventData("订单详情页", "上门后-弹窗", "按钮", "去推荐", "B_APP_SVR_ORDER_D2DAFTEXP_BTN_GORECOMMEND", "否", "页面点击", orderType_zg, workOrderId + "");

                        finish();
                        AppletsUtil.businessRecommend(context, "", sourceHouseCodeNo, workOrderNo, userLevelTaskId);
                    });
                }
            } else {
                view = View.inflate(context, R.layout.dialog_data_machine, null);
                RecyclerView device_recycler_view = view.findViewById(R.id.device_recycler_view);
                // Stored in adapter fields so that setData can change their visibility after the
                // page has been built.
                tv_device_remind = view.findViewById(R.id.tv_device_remind);
                TextView tv_go_service = view.findViewById(R.id.tv_go_service);
                TextView tv_data_remind = view.findViewById(R.id.tv_data_remind);
                ll_data_tag = view.findViewById(R.id.ll_data_tag);
                TextView tvConfirm = view.findViewById(R.id.tvConfirm);
                RelativeLayout rl_data_remind = view.findViewById(R.id.rl_data_remind);

                // Reads the activity field rather than the adapter's copy. After a setDataRefresh,
                // setData applies the same rule to the new value.
                if (TextUtils.isEmpty(data_collect_remind)) {
                    ll_data_tag.setVisibility(View.VISIBLE);
                } else {
                    ll_data_tag.setVisibility(View.GONE);
                }


                // Requests a label URL with the adapter's house code and type "2". On success it
                // opens the URL in BaseWebActivity; on failure it shows the returned message as a
                // toast.
                tv_go_service.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LableControl lableControl = new LableControl(mContext);
                        lableControl.requestUrl("", a_source_house_codeNo, "2").setmListener(new LableControl.LableControlListener() {
                            @Override
                            public void success(String laeble, String url) {
                                Intent intent = new Intent(mContext,
                                        BaseWebActivity.class);
                                intent.putExtra("url", url);
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void fail(String msg) {
                                ToastAlone.showToastShort(BusinessRecommendDialogActivity.this, msg);
                            }
                        });

                    }
                });

                // The list, its divider and its adapter are created only for a non-empty equipment
                // list. Otherwise the list and its label are hidden, and deviceRemindAdapter stays
                // null, so setData skips it.
                if (a_emp_remind_list != null && a_emp_remind_list.size() > 0) {
                    device_recycler_view.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, false));
                    device_recycler_view.addItemDecoration(new RycyclerviewDivider(context, 0, 1, context.getResources().getColor(R.color.color_f3f3f3)));
                    deviceRemindAdapter = new DeviceRemindAdapter(context);
                    device_recycler_view.setAdapter(deviceRemindAdapter);
                    deviceRemindAdapter.setList(a_emp_remind_list);
                    deviceRemindAdapter.setListener(new DeviceRemindAdapter.Listener() {
                        @Override
                        public void onClick(final int position, EmpEquipmentInfoPo bean) {
                            select_position = position;
                            Bundle bundle = new Bundle();
                            if (bean != null) {
                                bundle.putSerializable("EquipmentInfo", bean);
                            }
                            // The "type" is "1" when there is no bean or its sale date is null or
                            // prints as an empty string, and "0" otherwise. For example, saleDate
                            // == null gives "", which counts as empty, so the result is "1".
                            bundle.putString("type", (bean == null || TextUtils.isEmpty(bean.getSaleDate() == null ? "" : bean.getSaleDate().toString())) ? "1" : "0");
                            bundle.putString("mEquipmentType", bean.getEquipmentType());
                            bundle.putString("housePropertyId", bean.getHousePropertyId());
                            // The editor is opened with position -1 and both flags set to false,
                            // plus the work order, family type and house code context of this
                            // dialog.
                            bundle.putInt("position", -1);
                            bundle.putBoolean("isSupplement", false);
                            bundle.putBoolean("isCreateMaster", false);
                            bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                            bundle.putString(IntentKey.WORK_ORDER_TYPE, orderType_zg);
                            bundle.putString("familyType", familyType);
                            bundle.putString("sourceHouseCodeNo", sourceHouseCodeNo);
                            if (mDeviceEditBundleBean != null) {
                                bundle.putSerializable("DeviceEditBundleBean", mDeviceEditBundleBean);
                            }
                            // The editor result comes back to onActivityResult under request code
                            // 10082.
                            readyGoForResult(DeviceMessageEditorActivity.class, 10082, bundle);
                        }
                    });
                } else {
                    device_recycler_view.setVisibility(View.GONE);
                    tv_device_remind.setVisibility(View.GONE);
                }
                //去维护
                tvConfirm.setOnClickListener(view12 -> {
                    ZhuGeControl.getInstance().eventData("订单详情页", "上门后-弹窗", "按钮", "去维护", "B_APP_SVR_ORDER_D2DAFTEXP_BTN_GOMAINTAIN", "否", "页面点击", orderType_zg, workOrderId + "");
                    if (ll_data_tag.getVisibility() == View.VISIBLE) {
                        LableControl lableControl = new LableControl(mContext);
                        lableControl.requestUrl("", a_source_house_codeNo, "2").setmListener(new LableControl.LableControlListener() {
                            @Override
                            public void success(String laeble, String url) {
                                Intent intent = new Intent(mContext,
                                        BaseWebActivity.class);
                                intent.putExtra("url", url);
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void fail(String msg) {
                                ToastAlone.showToastShort(BusinessRecommendDialogActivity.this, msg);
                            }
                        });


                    } else if (device_recycler_view.getVisibility() == View.VISIBLE && a_emp_remind_list != null && a_emp_remind_list.size() > 0) {
                        select_position = 0;
                        EmpEquipmentInfoPo bean = a_emp_remind_list.get(0);
                        Bundle bundle = new Bundle();
                        if (bean != null) {
                            bundle.putSerializable("EquipmentInfo", bean);
                        }
                        bundle.putString("type", (bean == null || TextUtils.isEmpty(bean.getSaleDate() == null ? "" : bean.getSaleDate().toString())) ? "1" : "0");
                        bundle.putString("mEquipmentType", bean.getEquipmentType());
                        bundle.putString("housePropertyId", bean.getHousePropertyId());
                        bundle.putInt("position", -1);
                        bundle.putBoolean("isSupplement", false);
                        bundle.putBoolean("isCreateMaster", false);
                        bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                        bundle.putString(IntentKey.WORK_ORDER_TYPE, orderType_zg);
                        bundle.putString("familyType", familyType);
                        bundle.putString("sourceHouseCodeNo", sourceHouseCodeNo);
                        if (mDeviceEditBundleBean != null) {
                            bundle.putSerializable("DeviceEditBundleBean", mDeviceEditBundleBean);
                        }
                        readyGoForResult(DeviceMessageEditorActivity.class, 10082, bundle);
                    }
                });
            }
            // The page must be attached to the container before being returned; the returned view
            // is also the key checked by isViewFromObject.
            viewGroup.addView(view);
            return view;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must equal 10082. The contract number is
        // passed only when familyType is "2"; otherwise "" is passed.
        if (requestCode == 10082 && resultCode == 10082) {
            // The progress indicator opened here is closed only in the onCompleted callback of the
            // reload.
            CustomProgress.openprogress(mContext);
            new BusinessMachineControl(this).getDeviceData(true,
                    orderType_zg, workOrderId, familyType, mDeviceEditBundleBean, "2".equals(this.familyType) ? mContractNo : "",
                    userLevelTaskDetailId, new BusinessMachineControl.Listener() {
                        @Override
                        public void onCompleted() {
                            CustomProgress.closeprogress();
                        }
                    });
        }
    }

    /**
     * Null unless the launching bundle carried a DeviceEditBundleBean.
     */
    private DeviceEditBundleBean mDeviceEditBundleBean;

}
