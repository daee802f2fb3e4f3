/*
 * Lists offline orders read from local storage: either daily orders or special tasks, chosen by
 * the type passed in the launch bundle. initViewsAndEvents sets the title for that type and loads
 * the rows through the upload service as maps. It converts each map into an OfflineOrderBean and
 * hands the list to the adapter. An empty result shows the no-data view instead. Any exception
 * outside the per-row NumberFormatException handler also replaces the whole list with that view.
 */
package com.pridezo.emp.common.sync.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.order.impl.ISvcTempletServiceImpl;
import com.pridezo.bussinesslogic.order.impl.SyncOrderUploadServiceImpl;
import com.pridezo.bussinesslogic.order.service.ISvcTempletService;
import com.pridezo.bussinesslogic.order.service.SyncOrderUploadService;
import com.pridezo.dataaccess.enums.SpecialTaskInfo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.sync.bean.OfflineOrderBean;
import com.pridezo.emp.common.sync.ui.adapter.DailyOrderListAdapter;
import com.pridezo.emp.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 离线订单列表页面（日常订单 / 专项任务）
 *
 */
public class OfflineOrderListActivity extends BaseActivity {
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.rl_root)
    View rl_root;
    private int type;

    @Override
    protected void initByBundle(Bundle extras) {
        // Read before initViewsAndEvents branches on it; a type matching neither adapter constant
        // leaves the title unset but still loads rows.
        type = extras.getInt("type");
    }

    @Override
    protected View getLoadingTargetView() {
        return rl_root;
    }

    @Override
    protected void initViewsAndEvents() {
        if (type == DailyOrderListAdapter.TYPE_DAILY_ORDER) {
            setTitleString("日常订单");
        } else if (type == DailyOrderListAdapter.TYPE_SPECIAL_ORDER) {
            setTitleString("专项任务");
        }
        try {
            syncOrderUploadService = (SyncOrderUploadService) ServiceFactory.getService(SyncOrderUploadServiceImpl.class);
            DailyOrderListAdapter adapter = new DailyOrderListAdapter(this, this.type);
            //type 1日常订单，2专项任务
            List<Map<String, Object>> list = syncOrderUploadService.selectOfflineList(this.type, BaseApplication.getInstance().isManyCompany());
            if (list.size() <= 0) {
                showNoSearchInfo(R.mipmap.ic_no_data, "暂无数据");
                return;
            } else {
                List<OfflineOrderBean> beanList = new ArrayList<>();
                for (Map<String, Object> map : list) {
                    // The bean is created first inside the try, so it is never null when it is
                    // added below.
                    OfflineOrderBean bean = null;
                    try {
                        bean = new OfflineOrderBean();
                        bean.pay_type = (String) map.get("pay_type");
                        bean.paid_money = (String) map.get("paid_money");
                        bean.service_class_name = (String)map.get("service_class_name");
                        // Booking times are strings in yyyy-MM-dd HH:mm:ss form, converted through
                        // DateUtil and kept as the getTime() value; missing or empty strings leave
                        // the fields unset.
                        if (map.get("book_start_time") != null && !TextUtils.isEmpty((CharSequence)map.get("book_start_time"))) {
                            bean.book_start_time = DateUtil.stringToDate(((String)map.get("book_start_time")), "yyyy-MM-dd HH:mm:ss").getTime();
                        }
                        if (map.get("book_end_time") != null && !TextUtils.isEmpty((CharSequence)map.get("book_end_time"))) {
                            bean.book_end_time = DateUtil.stringToDate(((String)map.get("book_end_time")), "yyyy-MM-dd HH:mm:ss").getTime();
                        }
                        bean.task_type = (String) map.get("task_type");

                        // Task times are stored as numeric strings and parsed directly, so "12345"
                        // becomes 12345L. A non-numeric value throws NumberFormatException, which
                        // is caught below.
                        if (map.get("task_start_time") != null && !TextUtils.isEmpty((CharSequence)map.get("task_start_time"))) {
                            bean.task_start_time = Long.valueOf((String) map.get("task_start_time"));
                        }
                        if (map.get("task_end_time") != null && !TextUtils.isEmpty((CharSequence)map.get("task_end_time"))) {
                            bean.task_end_time = Long.valueOf((String) map.get("task_end_time"));
                        }

                        bean.setOrder_status((String) map.get("order_status"));
                        bean.setThirdOrderNo((String) map.get("third_order_no"));
                        // These casts assume the map's value types. A mismatch, such as a
                        // non-Integer order_source, throws ClassCastException, which is not caught
                        // per row and ends in the no-data view.
                        bean.setOrderSource((Integer) map.get("order_source"));
                        // With no community, the address is the detail address alone. Otherwise
                        // the two are joined with no separator, so "North Park" and "Bldg 2" give
                        // "North ParkBldg 2".
                        if (TextUtils.isEmpty((String) map.get(SpecialTaskInfo.COMMUNITY.toString()))) {
                            bean.serve_addr = (String) map.get(SpecialTaskInfo.DETAIL_ADDRESS.toString());
                        } else {
                            bean.serve_addr = (String) map.get(SpecialTaskInfo.COMMUNITY.toString()) + map.get(SpecialTaskInfo.DETAIL_ADDRESS.toString());
                        }
                        bean.setWork_order_id((Integer) map.get("work_order_id"));
                        bean.setUser_level_task_detail_id((Integer)map.get("user_level_task_detail_id"));
                        bean.setWork_order_no((String) map.get("work_order_no"));
                        bean.setCompany_code_no((String) map.get("comany_code_no"));
                        //小票模板标识
                        bean.setPrintTicket(setSmallTicketShow(bean.getCompany_code_no()));
                        bean.setHouse_property_id((String) map.get("house_property_id"));
                        bean.setAllToScatteredStatus((String) map.get("all_to_scattered_status"));
                        bean.setDeliverySaleOrderStatus((String) map.get("delivery_sale_order_status"));
                        bean.setContractNo((String) map.get("contract_no"));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    beanList.add(bean);
                }
                adapter.addListBottom(beanList);
                lv.setAdapter(adapter);
            }
        } catch (Exception e) {
            showNoSearchInfo(R.mipmap.ic_no_data, "暂无数据");
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the template service finds a check template for the company code, which
     * marks the bean to show the small ticket.
     */
    private boolean setSmallTicketShow(String company_code_no) {
        ISvcTempletService iSvcTempletService = (ISvcTempletService) ServiceFactory.getService(ISvcTempletServiceImpl.class);
        return iSvcTempletService.findCheckSvcTempletPo(company_code_no, false) != null;
    }

    private SyncOrderUploadService syncOrderUploadService;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_list;
    }

}
