/*
 * Shows the employee's recycling records grouped in an expandable list and, when the app runs in
 * multi-company mode, lets the user pick a gas company first. initByBundle reads the station,
 * employee and company ids, and initViewsAndEvents fills in any that are missing from the
 * application before wiring the adapter. The first onResume goes through getCompanyData(false),
 * which in multi-company mode fetches the companies, builds the picker and resolves the station
 * ids before calling requestData; later resumes call requestData directly. requestData builds the
 * station id lists from mCompanyId and mStationId, which the picker also writes, posts the query,
 * and its callbacks replace the adapter data and switch between the list and the empty view.
 */
package com.pridezo.emp.ui.workbench;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.pridezo.bussinesslogic.basedata.impl.SvcCompanyInfoServiceImpl;
import com.pridezo.bussinesslogic.basedata.service.SvcCompanyInfoService;
import com.pridezo.bussinesslogic.svcservice.impl.AccessoriesPriceImpl;
import com.pridezo.bussinesslogic.svcservice.service.AccessoriesPriceService;
import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcStationStoragePo;
import com.pridezo.dataaccess.order.domain.EmpSvcCompanyInfoPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.RecyclingRecordsServiceAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.RecyclingBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.lib.utils.JsonUtils;

import in.srain.cube.views.ptr.loadingview.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclingRecordsActivity extends BaseActivity implements OnLoadMoreListener {
    @BindView(R.id.ll_server_station)
    LinearLayout ll_server_station;
    @BindView(R.id.tv_server_name)
    TextView tv_server_name;
    @BindView(R.id.list_stock_expandable_huishou)
    ExpandableListView list_stock_expandable_huishou;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.no_data_message_info)
    TextView no_data_message_info;


    private RecyclingRecordsServiceAdapter recordsServiceAdapter;

    private SvcCompanyInfoService mSvcCompanyInfoService;
    /**
     * Used only in single-company mode, where it is the one station sent to the query.
     */
    private int stationId;
    private int empId;
    /**
     * Never null, because getString with a default returns "" for a missing or null value; the
     * equals calls in showPopupwindow and getCompanyData rely on this.
     */
    private String mCompanyId;
    /**
     * Stays null until showPopupwindow gets a non-empty company list; getCompanyData uses null to
     * decide whether to fetch the companies again.
     */
    private MyPopuwindow popupWindow;
    private List<String> mStationId = new ArrayList<>(); //当前选中燃气公司下的站点Id列表
    /**
     * Sends the first onResume through getCompanyData instead of straight to requestData.
     */
    private boolean isFirstGetData = true;

    @Override
    protected void initByBundle(Bundle bundle) {
        // getInt returns 0 for a missing key, which is why initViewsAndEvents treats values below
        // 1 as absent.
        stationId = bundle.getInt("stationId");
        empId = bundle.getInt("empId");
        mCompanyId = bundle.getString("companyId", "");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("我的回收");
        no_data_message_info.setText("暂无回收记录");
        ll_server_station.setVisibility(View.GONE);
        mSvcCompanyInfoService = ServiceFactory.getService(SvcCompanyInfoServiceImpl.class);

        // In multi-company mode the employee id always comes from the application, replacing any
        // value from the bundle.
        if (BaseApplication.getInstance().isManyCompany()) {
            empId = BaseApplication.getInstance().getEmpId();
            ll_server_station.setVisibility(View.VISIBLE);
            ll_server_station.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCompanyData(true);
                }
            });
            // Shows the passed company's name right away so the header is filled before the
            // company list loads.
            if (!TextUtils.isEmpty(mCompanyId)) {
                SvcCompanyInfoPo svcCompanyInfoPo = mSvcCompanyInfoService.findSvcCompanyInfoByCompanyId(mCompanyId);
                tv_server_name.setText(svcCompanyInfoPo != null ? svcCompanyInfoPo.getCompanyName() : "");
            }
        }

        if (empId < 1) {
            empId = BaseApplication.getInstance().getEmpId();
        }
        if (stationId < 1) {
            // The user bean holds the station id as a string, so it is parsed into the int field
            // here.
            stationId = Integer.parseInt(BaseApplication.getInstance().getUserBean().stationId);
        }
        setSecondList();

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_recyling_records;
    }

    //添充数据  回收记录
    private void setSecondList() {
        recordsServiceAdapter = new RecyclingRecordsServiceAdapter(mContext);
        list_stock_expandable_huishou.setAdapter(recordsServiceAdapter);
        list_stock_expandable_huishou.setSelector(new ColorDrawable(Color.TRANSPARENT));
        list_stock_expandable_huishou.setGroupIndicator(null);
        // Returning true consumes the click so the default handling does not toggle the group a
        // second time; expandGroup(..., false) expands without animation.
        list_stock_expandable_huishou.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                } else {
                    parent.expandGroup(groupPosition, false);
                }

                return true;
            }
        });
        list_stock_expandable_huishou.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Bundle bundle = new Bundle();
                // Maps the group and child positions onto the adapter's current list, so it must
                // match what the adapter is showing.
                RecyclingBean.DataBean individual = recordsServiceAdapter.getList().get(groupPosition).getData().get(childPosition);
                bundle.putInt("reclaimId", individual.getReclaimId());
                bundle.putInt("empId", empId);
                bundle.putInt("reclaimStatus", individual.getReclaimStatus());
                // Concatenating with "" turns the timestamp into a string for the bundle.
                bundle.putString("reclaimTime", individual.getReclaimTime() + "");
                bundle.putString("reclaimType", individual.getReclaimType());
                bundle.putString("confirmReclaimFlag", individual.getConfirmReclaimFlag());

                readyGoForResult(RecyclingDetailsActivity.class, 1438, bundle);
                return true;
            }
        });

        // Expands whatever groups the adapter holds now; requestSuccess calls it again after each
        // reload.
        initUnfold();
    }

    private void initUnfold() {//展开所有
        // The group count is read once, before the loop starts.
        for (int i = 0, count = recordsServiceAdapter.getList().size(); i < count; i++) {
            list_stock_expandable_huishou.expandGroup(i);
        }
    }

    protected void showPopupwindow(List<EmpSvcCompanyInfoPo> svcCompanyInfos) {
        // When the server returns no companies, the locally stored list is used instead.
        if (svcCompanyInfos == null || svcCompanyInfos.size() == 0) {
            svcCompanyInfos = mSvcCompanyInfoService.findEmpSvcCompanyInfo();
        }
        List<String> data = new ArrayList<>();
        int finalIndex = 0;
        for (int i = 0; i < svcCompanyInfos.size(); i++) {
            // The text "有限公司" is removed from each name for the picker and header only; the full
            // name is kept in the list objects.
            data.add(svcCompanyInfos.get(i).getCompanyName().replace("有限公司", ""));
            //默认选中上次选中的分公司
            if (mCompanyId.equals(svcCompanyInfos.get(i).getCompanyId())) {
                finalIndex = i;
            }
        }

        // With nothing to choose, the header, mCompanyId and popupWindow are left as they were.
        if (data.size() == 0) {
            return;
        }

        tv_server_name.setText(data.get(finalIndex));
        // After this line mCompanyId always holds the id of a listed company, which requestData
        // needs before it will run.
        mCompanyId = svcCompanyInfos.get(finalIndex).getCompanyId();
        popupWindow = new MyPopuwindow();
        popupWindow.setFinalIndex(finalIndex);
        popupWindow.setTitle("选择燃气公司", true);
        popupWindow.setData(data);
        final List<EmpSvcCompanyInfoPo> finalSvcCompanyInfos = svcCompanyInfos;
        popupWindow.setOnPopClickListener(new MyPopuwindow.OnPopClickListener() {
            @Override
            public void onClick(int position) {
                // A pick sets the company, its full name and its station ids, then reloads the
                // records for that company.
                mCompanyId = finalSvcCompanyInfos.get(position).getCompanyId();
                tv_server_name.setText(finalSvcCompanyInfos.get(position).getCompanyName());
                mStationId = finalSvcCompanyInfos.get(position).getStationIdList();
                requestData();
            }
        });
    }

    private void requestData() {
        // Copies mStationId so that adding the company's stations below cannot change the shared
        // list.
        List<String> stationIdList = new ArrayList<String>();
        if (mStationId != null) {
            stationIdList.addAll(mStationId);
        }

        List<String> originStationIds = new ArrayList<>();
        if (BaseApplication.getInstance().isManyCompany()) {
            // With no company chosen there is no request, and the progress dialog is never opened.
            if (TextUtils.isEmpty(mCompanyId))
                return;
            AccessoriesPriceService accessoriesPriceService = ServiceFactory.getService(AccessoriesPriceImpl.class);

            // Every station stored for the company is sent as originStationIds and also used when
            // no station ids were chosen. For example, if mStationId is empty and the company has
            // stations 5 and 7, stationIdList becomes ["5","7"].
            List<SvcStationStoragePo> allSvcStationStoragePo = accessoriesPriceService.findAllSvcStationStoragePo(Integer.parseInt(mCompanyId));
            int size = allSvcStationStoragePo.size();
            for (int i = 0; i < size; i++) {
                originStationIds.add(allSvcStationStoragePo.get(i).getStationId() + "");

            }
            if (stationIdList.size() == 0) {

                stationIdList.addAll(originStationIds);
            }
        } else {
            // In single-company mode only the employee's own station is queried; originStationIds
            // stays empty and the company id is sent as "".
            stationIdList.add(stationId + "");
        }
        CustomProgress.openprogress(mContext);
        HttpRequestHelper.getInstance().getRecycleList(
                "https://server.example/v1/workBench/material/reclaimQuery", this, TAG_VELLOY,
                empId + "", JSON.toJSONString(stationIdList), BaseApplication.getInstance().isManyCompany() ? mCompanyId : "", JSON.toJSONString(originStationIds), new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String data, String msg) {
                        CustomProgress.closeprogress();
                        // A null parse result becomes an empty list, so the loop and the adapter
                        // never see null.
                        List<RecyclingBean> beanList = JsonUtils.json2List(data, RecyclingBean.class);
                        if (beanList != null) {
                            int size = beanList.size();
                        } else {
                            beanList = new ArrayList<RecyclingBean>();
                        }
                        for (RecyclingBean tonDistrBean : beanList) {
                            // Orders each group's records by DataBean's natural ordering.
                            Collections.sort(tonDistrBean.getData());
                        }
                        recordsServiceAdapter.setList(beanList);
                        initUnfold();
                        // An empty result hides the list and shows the "暂无回收记录" message.
                        if (recordsServiceAdapter.getList().size() == 0) {
                            layoutNoData.setVisibility(View.VISIBLE);
                            list_stock_expandable_huishou.setVisibility(View.GONE);
                        } else {
                            layoutNoData.setVisibility(View.GONE);
                            list_stock_expandable_huishou.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void requestFail(String url, String data, int errorType, String msg) {
                        CustomProgress.closeprogress();
                        ToastAlone.toast(mContext, msg);
                        // On failure the old records are cleared, so stale data is never shown
                        // beside the error toast.
                        recordsServiceAdapter.setList(new ArrayList<RecyclingBean>());
                        layoutNoData.setVisibility(View.VISIBLE);
                        list_stock_expandable_huishou.setVisibility(View.GONE);
                    }
                });


    }

    /**
     * isDialog is true for a header click and false for the first load. In single-company mode a
     * click does nothing and the first load goes straight to requestData. In multi-company mode a
     * click reuses an existing picker; otherwise the company list is fetched, and the local
     * companies are sent with the request.
     */
    private void getCompanyData(final boolean isDialog) {
        if (!BaseApplication.getInstance().isManyCompany()) {
            if (!isDialog) {
                requestData();
            }
            return;
        }
        if (popupWindow != null && isDialog) {
            popupWindow.setLocation(ll_server_station, Gravity.CENTER, 0, 0);
        } else {
            CustomProgress.openprogress(this);
            List<SvcCompanyInfoPo> svcCompanyInfoPoList = mSvcCompanyInfoService.findSvcCompanyInfo();
            HttpRequestHelper.getInstance().queryReclaimCompanyList(this, TAG_VELLOY, JSON.toJSONString(svcCompanyInfoPoList), new RequestListener() {
                @Override
                public void requestSuccess(String url, String data, String msg) {
                    CustomProgress.closeprogress();
                    List<EmpSvcCompanyInfoPo> svcCompanyInfos = JsonUtils.json2List(data, EmpSvcCompanyInfoPo.class);
                    showPopupwindow(svcCompanyInfos);
                    if (isDialog) {
                        if (popupWindow != null) {
                            popupWindow.setLocation(ll_server_station, Gravity.CENTER, 0, 0);
                        }
                    } else {
                        //获取当前选中的燃气公司下所有站点ID
                        if (svcCompanyInfos != null && svcCompanyInfos.size() > 0) {
                            for (EmpSvcCompanyInfoPo info : svcCompanyInfos) {
                                if (mCompanyId.equals(info.getCompanyId())) {
                                    mStationId = info.getStationIdList();
                                }
                            }
                        }
                        requestData();
                    }
                }

                @Override
                public void requestFail(String url, String data, int errorType, String msg) {
                    CustomProgress.closeprogress();
                    // Builds the picker from the locally stored companies when the server call
                    // fails.
                    showPopupwindow(null);
                    if (isDialog) {
                        popupWindow.setLocation(ll_server_station, Gravity.CENTER, 0, 0);
                    } else {
                        requestData();
                    }
                }
            });
        }
    }


    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void loadMore() {
        // Waits 1000 ms, using a Handler bound to the calling thread's looper, before reloading
        // the whole list.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        }, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstGetData) {
            isFirstGetData = false;
            getCompanyData(false);
        } else {
            // Resumes after the first one, such as returning from the details screen, reload with
            // the current company and station selection.
            requestData();
        }
    }
}
