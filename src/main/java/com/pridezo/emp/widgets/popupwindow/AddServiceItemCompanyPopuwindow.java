/*
 * Shows a full-screen popup where the user picks a company for a work order and then one of that
 * company's service stations, and passes the chosen pair to an OnClickOk callback. Callers set the
 * work id and the callback, then call init, which loads the companies for mWorkId and builds both
 * lists, and only then call showPopupWindow. companyInfoPos and stationInfoPos hold the loaded
 * records, and each adapter's selected position indexes into them, so list rows and records must
 * stay index-aligned. Choosing a company reloads stationInfoPos and clears the station choice. The
 * OK button returns the two selected records. When exactly one company and one station exist,
 * showPopupWindow calls the callback at once instead of showing anything.
 */
package com.pridezo.emp.widgets.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.order.impl.SvcOrderServiceCompanyServiceImpl;
import com.pridezo.bussinesslogic.order.service.SvcOrderServiceCompanyService;
import com.pridezo.dataaccess.material.domain.EmpSvcStationStorageBean;
import com.pridezo.dataaccess.order.domain.EmpSvcCompanyInfoPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.widgets.popupwindow.adapter.PopupwindowAddServiceItemAdapter;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：公司，服务站点
 */

public class AddServiceItemCompanyPopuwindow {

    private Context mContext;

    //弹出框
    private PopupWindow mPopupWindow;
    /**
     * Receives the selected company and station when OK succeeds, or straight from showPopupWindow
     * when there is a single choice.
     */
    private OnClickOk mOnClickOk;
    private PopupwindowAddServiceItemAdapter companyAdapter;
    private PopupwindowAddServiceItemAdapter stationAdapter;
    private TextView popupwindow_add_service_ok;
    /**
     * Order id passed to both service queries; it stays empty until setWorkId is called.
     */
    private String mWorkId;
    /**
     * Replaced on every setStationData call that has a company selected; station adapter rows
     * match these indices.
     */
    private List<EmpSvcStationStorageBean> stationInfoPos;
    /**
     * Filled by init; company adapter rows match these indices.
     */
    private List<EmpSvcCompanyInfoPo> companyInfoPos;

    /**
     * 服务业务类型业务层
     */
    private SvcOrderServiceCompanyService mSvcOrderServiceCompanyService;

    /**
     * Starts with an empty id and empty lists, so showPopupWindow before init reaches the
     * null-window branch and shows nothing.
     */
    public AddServiceItemCompanyPopuwindow(Context context){
        mWorkId = "";
        stationInfoPos = new ArrayList<>();
        companyInfoPos = new ArrayList<>();
        this.mContext = context;
        mSvcOrderServiceCompanyService = (SvcOrderServiceCompanyService) ServiceFactory.getService(SvcOrderServiceCompanyServiceImpl.class);
    }


    public void setOnClickOk(OnClickOk mOnClickOk) {
        this.mOnClickOk = mOnClickOk;
    }

    /**
     * Must be called before init, because init queries companies and stations with this id.
     */
    public void setWorkId(String mWorkId) {
        this.mWorkId = mWorkId;
    }

    public void init() {
        final View mView = XMLParseInstrumentation.inflate(mContext,
                R.layout.popupwindow_add_service_item_company,null);
        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Touches that reach the root view dismiss the popup; returning false leaves the event
        // unconsumed.
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                return false;
            }
        });
        final RecyclerView mRecyclerView = mView.findViewById(R.id.popupwindow_add_service_company_list);
        final RecyclerView stationRecyclerView = mView.findViewById(R.id.popupwindow_add_service_station_list);
        final LinearLayout companyLayout = mView.findViewById(R.id.popupwindow_add_service_company_layout);
        final LinearLayout stationLayout = mView.findViewById(R.id.popupwindow_add_service_station_layout);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        RycyclerviewDivider mDivider = new RycyclerviewDivider(mContext, LinearLayoutManager.HORIZONTAL, 5, mContext.getResources().getColor(R.color.color_f3f3f3));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(mDivider);
        companyAdapter = new PopupwindowAddServiceItemAdapter(mContext);
        mRecyclerView.setAdapter(companyAdapter);
        // Display names drop "有限公司", but each entry keeps the index of its record in
        // companyInfoPos.
        companyInfoPos = mSvcOrderServiceCompanyService.getOrderCompanyByOrderId(mWorkId);
        List<String> data = new ArrayList<>();
        if (companyInfoPos != null && companyInfoPos.size()>0){
            for (EmpSvcCompanyInfoPo empSvcCompanyInfoPo : companyInfoPos){
                data.add(empSvcCompanyInfoPo.getCompanyName().replace("有限公司",""));
            }
            companyAdapter.setList(data);
        }
        // With a single company it is preselected and its section hidden, so the station load
        // below queries that company directly.
        if(data.size()==1){
            companyAdapter.setSelectPosition(0);
            mRecyclerView.setVisibility(View.GONE);
            companyLayout.setVisibility(View.GONE);
        }
        // Picking a company reloads its stations (which resets the station choice to -1),
        // auto-selects and hides the station list when exactly one station comes back, and then
        // refreshes the OK button.
        companyAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int listPosition) {
                companyAdapter.setSelectPosition(listPosition);
                companyAdapter.notifyDataSetChanged();
                stationAdapter.setList(setStationData());
                if (stationAdapter.getList().size()==1){
                    stationAdapter.setSelectPosition(0);
                    stationRecyclerView.setVisibility(View.GONE);
                    stationLayout.setVisibility(View.GONE);
                }else {
                    stationRecyclerView.setVisibility(View.VISIBLE);
                    stationLayout.setVisibility(View.VISIBLE);
                }
                setOkView();
            }
        });

        LinearLayoutManager layoutStationManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        RycyclerviewDivider stationDivider = new RycyclerviewDivider(mContext, LinearLayoutManager.HORIZONTAL, 5, mContext.getResources().getColor(R.color.color_f3f3f3));
        stationRecyclerView.setLayoutManager(layoutStationManager);
        stationRecyclerView.addItemDecoration(stationDivider);
        stationAdapter = new PopupwindowAddServiceItemAdapter(mContext);
        stationRecyclerView.setAdapter(stationAdapter);
        stationAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int listPosition) {
                stationAdapter.setSelectPosition(listPosition);
                stationAdapter.notifyDataSetChanged();
                setOkView();
            }
        });
        // This must run after stationAdapter is created, because setStationData writes its
        // selection. Each call re-queries the service and replaces stationInfoPos. With fewer than
        // two stations the section is hidden and the selection set to 0. For zero stations the OK
        // handler's stationInfoPos size check still blocks the callback.
        if (setStationData().size()<2){
            stationAdapter.setList(setStationData());
            stationAdapter.setSelectPosition(0);
            stationRecyclerView.setVisibility(View.GONE);
            stationLayout.setVisibility(View.GONE);
        }else {
            stationRecyclerView.setVisibility(View.VISIBLE);
            stationLayout.setVisibility(View.VISIBLE);
            stationAdapter.setList(setStationData());
        }
        popupwindow_add_service_ok = (TextView)mView.findViewById(R.id.popupwindow_add_service_ok);
        popupwindow_add_service_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v,AddServiceItemCompanyPopuwindow.class);
                // Taps are ignored until both lists have a selection and both record lists are
                // non-empty. Otherwise the popup closes and the records at the selected positions
                // are passed on.
                if (companyAdapter.getSelectPosition()<0||stationAdapter.getSelectPosition()<0
                        ||companyInfoPos.size()==0||stationInfoPos.size()==0){
                    MethodInfo.onClickEventEnd();
                    return;
                }
                mPopupWindow.dismiss();
                if (mOnClickOk != null) {
                    mOnClickOk.onClick(companyInfoPos.get(companyAdapter.getSelectPosition()),stationInfoPos.get(stationAdapter.getSelectPosition()));
                }
                MethodInfo.onClickEventEnd();
            }
        });
        // Sets the initial button style from the selections made above, for example enabled when
        // one company and one station were auto-selected.
        setOkView();
    }

    /**
     * Always clears the station selection first. It returns an empty list, leaving stationInfoPos
     * unchanged, when no company is selected. Otherwise it reloads stations for mWorkId and the
     * selected company's id and returns one display name per record.
     */
    private List<String> setStationData(){
        List<String> list = new ArrayList<>();
        stationAdapter.setSelectPosition(-1);
        if(companyAdapter.getSelectPosition()<0){
            return list;
        }
        stationInfoPos = mSvcOrderServiceCompanyService.getOrderSationByCompanyId(mWorkId,companyInfoPos.get(companyAdapter.getSelectPosition()).getCompanyId());
        if (stationInfoPos != null && stationInfoPos.size()>0){
            for (EmpSvcStationStorageBean empSvcStationStorageBean : stationInfoPos){
                // The new station name is preferred over the old one. A station with neither name
                // is shown with an empty name, so list positions match stationInfoPos indices.
                if(!TextUtils.isEmpty(empSvcStationStorageBean.getNewStationName())){
                    list.add(empSvcStationStorageBean.getNewStationName());
                }else if(!TextUtils.isEmpty(empSvcStationStorageBean.getStationName())){
                    list.add(empSvcStationStorageBean.getStationName());
                }else{
                    list.add("");
                }
            }
        }
        return list;
    }

    /**
     * Uses the enabled style only when both selections are at least 0; the disabled style keeps
     * the button clickable, so the OK handler's own checks decide.
     */
    private void setOkView(){
        if( companyAdapter.getSelectPosition()>-1 && stationAdapter.getSelectPosition()>-1){
            ViewDataUtils.setButtonClickableStyleRadius45(mContext, popupwindow_add_service_ok, true);
        }else{
            ViewDataUtils.setButtonClickableStyleRadius45(mContext, popupwindow_add_service_ok, false);
            popupwindow_add_service_ok.setClickable(true);
        }
    }

    /**
     * Relies on the lists that the last init loaded. With one company and one station, no window
     * appears. Without init, mPopupWindow is null and nothing happens.
     */
    public void showPopupWindow(View view) {
        if(companyInfoPos.size() ==1 && stationInfoPos.size()==1){
            //只有该站点与该公司时
            mOnClickOk.onClick(companyInfoPos.get(0), stationInfoPos.get(0));
        }else{
            if (mPopupWindow != null) {
                mPopupWindow.dismiss();
                // Dismissing first lets a window that is already showing be shown again, since
                // showAtLocation does nothing while it is showing.
                mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            }
        }

    }

    public interface OnClickOk{
        void onClick(EmpSvcCompanyInfoPo empSvcCompanyInfoPo,EmpSvcStationStorageBean empSvcStationStorageBean);
    }
}
