/*
 * Lets the user choose a door-to-door master for a work order and hands the choice back to the
 * calling screen. The order, service class, station and earlier guid come in through the intent
 * extras. The screen first loads the list of stations into a popup and settles on one station id.
 * It then fetches a fresh guid and, with it, the masters list, which it splits across two grids.
 * Tapping a master sends a lock request. If that succeeds, the master and guid go back to the
 * caller through setResult. Picking another station in the popup reloads the masters with a new
 * guid.
 */
package com.pridezo.emp.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.DoorMasterAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.DoorMasterBean;
import com.pridezo.emp.bean.StationsBean;
import com.pridezo.emp.bean.UserBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MGridView;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 上门工程师傅类
 */
public class DoorMasterActivity extends BaseActivity implements RequestListener,MyPopuwindow.OnPopClickListener{
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.loadingTargetView)
    ScrollView loadingTargetView;
    @BindView(R.id.vLineInTheClassMaster)
    View vLineInTheClassMaster;//高亮区域的部门名字前的竖线
    @BindView(R.id.gvInTheClassMaster)
    MGridView gvInTheClassMaster;//高亮区域--高亮区域
    @BindView(R.id.vLineNotInClassMaster)
    View vLineNotInClassMaster;//灰度区域的部门名字前的竖线
    @BindView(R.id.gvNotInClassMaster)
    MGridView gvNotInClassMaster;//灰度区域  --灰度区域
    private DoorMasterAdapter inTheClassMasterAdapter;//高亮区域--适配器
    private DoorMasterAdapter notInClassMasterAdapter;//灰度区域--适配器
    private int serviceClassId;
    private boolean isClickServiceTimeItem;//是否点击某个服务时间，true是
    private EmpSvcWorkOrderPo empSvcWorkOrderPo;
    private MyPopuwindow myPopuwindow;
    /**
     * String form of the selected station id. It may be empty until the station list arrives, and
     * it is sent with both the masters request and the lock request.
     */
    private String stationId;
    /**
     * Passed through to the masters request only.
     */
    private String lockEmpId;
    /**
     * Kept in the same order as the names given to the popup, so a popup index points straight
     * into this list.
     */
    List<StationsBean> stationsBeanList;
    /**
     * Guid received from the caller, sent back unchanged in the lock request.
     */
    String beforeGuid;
    /**
     * Replaced by every successful getGuid call. It is sent with the masters request and the lock
     * request, and it is returned to the caller.
     */
    String guid;

    @Override
    protected View getLoadingTargetView() {
        return loadingTargetView;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_door_master;
    }

    @Override
    protected void initByBundle(Bundle extras) {
        empSvcWorkOrderPo = (EmpSvcWorkOrderPo) (extras.getSerializable(IntentKey.EMP_SVC_WORK_ORDER_PO));
        serviceClassId = extras.getInt(IntentKey.SERVICE_CLASS_ID);
        stationId=extras.getString("stationId");
        // An explicit stationId extra takes priority. Otherwise the station comes from the order
        // in multi-company mode, or from the app's stored station in single-company mode.
        if(TextUtils.isEmpty(stationId)){
            if(BaseApplication.getInstance().isManyCompany()){
                //多公司模式
                stationId=empSvcWorkOrderPo.getStationId()!=null?empSvcWorkOrderPo.getStationId().intValue()+"":"";
            }else{
                //单公司
                stationId = DateUtil.getStationId();
            }
        }
        lockEmpId=extras.getString("lockEmpId");
        beforeGuid = extras.getString(IntentKey.BEFORE_GUID);
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("上门师傅");
        // The stored user decides whether the station picker shows: it is always shown in
        // multi-company mode, hidden when dispatchWorkerVersion is 6, and shown with the stored
        // station name in every other case.
        UserBean emp = JsonUtils.object(SpUtil.getShareData("UserBean"), UserBean.class);
        if(BaseApplication.getInstance().isManyCompany()){
            tvRight.setVisibility(View.VISIBLE);
            // Starts empty because the station name is not known yet. It is filled in when the
            // station list response is handled.
            ViewDataUtils.setTextViewMaxLength(tvRight,"",7);
            tvRight.setOnClickListener(this);
        }else if(emp.dispatchWorkerVersion==6){
            tvRight.setVisibility(View.GONE);
        }else {
            tvRight.setVisibility(View.VISIBLE);
            ViewDataUtils.setTextViewMaxLength(tvRight, DateUtil.getStationName(), 7);
            tvRight.setOnClickListener(this);
        }

        gvInTheClassMaster.setFocusable(false);
        gvInTheClassMaster.setFocusableInTouchMode(false);
        gvNotInClassMaster.setFocusable(false);
        gvNotInClassMaster.setFocusableInTouchMode(false);
        // Both adapters send taps to the same method but pass their own grid, so only the tapped
        // grid's marks are reset.
        inTheClassMasterAdapter = new DoorMasterAdapter(mContext, new DoorMasterAdapter.MOnclickItem() {
            @Override
            public void onClick(DoorMasterBean.DoorMasterSubBean bean) {
                selectMasterLogic(gvInTheClassMaster, bean);
            }
        });
        gvInTheClassMaster.setAdapter(inTheClassMasterAdapter);
        notInClassMasterAdapter = new DoorMasterAdapter(mContext, new DoorMasterAdapter.MOnclickItem() {
            @Override
            public void onClick(DoorMasterBean.DoorMasterSubBean bean) {
                selectMasterLogic(gvNotInClassMaster,bean);
            }
        });
        gvNotInClassMaster.setAdapter(notInClassMasterAdapter);
        myPopuwindow = new MyPopuwindow();
        myPopuwindow.setOnPopClickListener(this);

        selectStations();
    }

    /**
     * isClickServiceTimeItem is the guard that allows one lock request at a time. It is cleared
     * only on failure, since on success the activity finishes. In the tapped grid, every master's
     * optionalState is set to 0 and the chosen one to 2. The other grid keeps its marks.
     */
    private void selectMasterLogic(MGridView gridView,DoorMasterBean.DoorMasterSubBean bean){
        if (isClickServiceTimeItem) {//等待请求结果
            return;
        } else {
            isClickServiceTimeItem=true;
        }
        CustomProgress.openprogress(mContext);
        switch (gridView.getId()){
            case R.id.gvInTheClassMaster:
                for (int i = 0; i < inTheClassMasterAdapter.getList().size(); i++) {
                    inTheClassMasterAdapter.getList().get(i).optionalState=0;
                }
                bean.optionalState=2;
                inTheClassMasterAdapter.notifyDataSetChanged();

                break;
            case R.id.gvNotInClassMaster:
                for (int i = 0; i < notInClassMasterAdapter.getList().size(); i++) {
                    notInClassMasterAdapter.getList().get(i).optionalState=0;
                }
                bean.optionalState=2;
                notInClassMasterAdapter.notifyDataSetChanged();
                break;
        }
        // Sends the work order id, the current guid, the chosen master's empId, the service class,
        // beforeGuid and stationId. The reply goes to the dedicated listener below, not to this
        // activity's requestSuccess.
        HttpRequestHelper.getInstance().lockEmpAndChoiceTime(1,"https://emp.example/v1/order/lockEmpAndChoiceTime", (Activity) mContext, TAG_VELLOY,
                empSvcWorkOrderPo.getWorkOrderId(), guid, "", bean.empId, serviceClassId, 1,
                "", "", "0", beforeGuid, "2","",stationId,"","",new LockEmpAndChoiceTimeRequestListener(gridView,bean));
    }

    /**
     * 用于锁定服务时间和改派类型
     */
    public class LockEmpAndChoiceTimeRequestListener implements RequestListener {
        private DoorMasterBean.DoorMasterSubBean bean;
        private MGridView gridView;
        /**
         * Keeps the grid and master from the tap, so the reply can reset the right grid or return
         * the right master.
         */
        public LockEmpAndChoiceTimeRequestListener(MGridView gridView,DoorMasterBean.DoorMasterSubBean bean) {
            this.bean=bean;
            this.gridView=gridView;
        }

        @Override
        public void requestSuccess(String url, String json, String msg) {
            CustomProgress.closeprogress();
            Intent intent = new Intent(mContext, ReassignmentActivity.class);
            intent.putExtra("DoorMasterSubBean", bean);
            intent.putExtra(IntentKey.GUID,guid);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

        @Override
        public void requestFail(String url, String json, int typeCode, String msg) {
            isClickServiceTimeItem=false;
            switch (gridView.getId()){
                case R.id.gvInTheClassMaster:
                    for (int i = 0; i < inTheClassMasterAdapter.getList().size(); i++) {
                        inTheClassMasterAdapter.getList().get(i).optionalState=0;
                    }
                    inTheClassMasterAdapter.notifyDataSetChanged();

                    break;
                case R.id.gvNotInClassMaster:
                    for (int i = 0; i < notInClassMasterAdapter.getList().size(); i++) {
                        notInClassMasterAdapter.getList().get(i).optionalState=0;
                    }
                    notInClassMasterAdapter.notifyDataSetChanged();
                    break;
            }
            CustomProgress.closeprogress();
            ToastAlone.showToastShort((Activity) mContext, msg);
        }
    }

    private void selectStations() {
        showLoading();
        // Sends the order's company id in multi-company mode and an empty string otherwise. The
        // reply comes to this activity's requestSuccess, which then loads the masters, so stations
        // are always settled before masters are requested.
        HttpRequestHelper.getInstance().selectStations("https://emp.example/v1/order/selectStations", this, TAG_VELLOY,
                BaseApplication.getInstance().isManyCompany()?empSvcWorkOrderPo.getCompanyId():"", this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvRight://选择站点
                // The popup opens only after a non-empty station list has arrived. Until then,
                // tapping the station label does nothing.
                if(stationsBeanList!=null&&stationsBeanList.size()!=0){
                    myPopuwindow.setLocation(v);
                }
                break;
        }
    }

    /**
     * Works in two steps: it gets a new guid, stores it, and then requests masters using that
     * guid. The masters reply comes back to this activity's requestSuccess. Every station change
     * or retry therefore uses a new guid, and that guid is the one the lock request sends.
     */
    private void getChangeDispatchWorker() {// 派单服务 改派记录
        HttpRequestHelper.getInstance().getGuid("https://emp.example/v1/order/getGuid", this, TAG_VELLOY, new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String msg) {
                guid=json;
                HttpRequestHelper.getInstance().getChangeDispatchWorker("https://emp.example/v1/order/getChangeDispatchWorker"
                        , (Activity) mContext, TAG_VELLOY, lockEmpId, String.valueOf(empSvcWorkOrderPo.getWorkOrderId()),
                        String.valueOf(serviceClassId), DateUtils.format(empSvcWorkOrderPo.getBookStartTime(),
                                DateUtils.fullPattern), stationId,guid, DoorMasterActivity.this);
            }

            @Override
            public void requestFail(String url, String json, int typeCode, String msg) {
                // If the guid request fails, the masters are never requested. The error view's
                // retry starts again from the station list.
                hideLoading();
                showError(msg);
            }
        });
    }

    /**
     * 请求数据成功
     *
     * @param url
     * @param json
     * @param msg
     */
    @Override
    public void requestSuccess(String url, String json, String msg) {
        // This activity listens for both the station request and the masters request, so the reply
        // is routed by its url.
        if ("https://emp.example/v1/order/getChangeDispatchWorker".equals(url)) {//请求改派部门
            hideLoading();
            DoorMasterBean subBean = JsonUtils.object(json, DoorMasterBean.class);
            if (subBean != null) {
                // The list under key "0" fills the highlighted grid and the list under "1" fills
                // the grey grid. Each grid and its divider line are hidden when their list is
                // missing or empty. For example, three masters under "0" and no "1" key show only
                // the highlighted grid, with no empty message.
                List<DoorMasterBean.DoorMasterSubBean> listInTheClass = subBean.empList.get("0");
                inTheClassMasterAdapter.clearList();

                if (listInTheClass != null && listInTheClass.size() > 0) {
                    vLineInTheClassMaster.setVisibility(View.VISIBLE);
                    gvInTheClassMaster.setVisibility(View.VISIBLE);
                    inTheClassMasterAdapter.addListBottom(listInTheClass);
                } else {
                    vLineInTheClassMaster.setVisibility(View.GONE);
                    gvInTheClassMaster.setVisibility(View.GONE);
                }
                List<DoorMasterBean.DoorMasterSubBean> listNotInTheClass = subBean.empList.get("1");
                notInClassMasterAdapter.clearList();
                if (listNotInTheClass != null && listNotInTheClass.size() > 0) {
                    vLineNotInClassMaster.setVisibility(View.VISIBLE);
                    gvNotInClassMaster.setVisibility(View.VISIBLE);
                    notInClassMasterAdapter.addListBottom(listNotInTheClass);
                } else {
                    vLineNotInClassMaster.setVisibility(View.GONE);
                    gvNotInClassMaster.setVisibility(View.GONE);
                }
                // The empty message appears only when both lists are missing or empty.
                if((listInTheClass == null || listInTheClass.size() == 0)&&(listNotInTheClass == null || listNotInTheClass.size() == 0)){
                    showNoSearchInfo("暂无匹配的师傅");
                }
            } else {
                // A reply that cannot be parsed clears and hides both grids and shows the empty
                // message.
                vLineInTheClassMaster.setVisibility(View.GONE);
                gvInTheClassMaster.setVisibility(View.GONE);
                vLineNotInClassMaster.setVisibility(View.GONE);
                gvNotInClassMaster.setVisibility(View.GONE);
                inTheClassMasterAdapter.clearList();
                notInClassMasterAdapter.clearList();
                showNoSearchInfo("暂无匹配的师傅");
            }
        }else if("https://emp.example/v1/order/selectStations".equals(url)){
            // Loading is not hidden here, because the masters request that follows keeps the
            // screen in its loading state.
            stationsBeanList = JsonUtils.json2List(json, StationsBean.class);
            if(stationsBeanList!=null && stationsBeanList.size()>0){
                List<String> list = new ArrayList<>();
                for (int i = 0; i < stationsBeanList.size(); i++) {
                    list.add(stationsBeanList.get(i).stationName);
                }
                myPopuwindow.setData(list);
                // The saved stationId is matched to a position in the list. For example, stationId
                // "12" with stations 5, 12, 20 gives index 1, and the label and popup mark the
                // second station.
                int index=0;
                String sid=stationId;
                // no station id known yet: keep the first station selected
                if (!TextUtils.isEmpty(sid)) {
                    for (int i = 0; i < stationsBeanList.size(); i++) {
                        if (Integer.parseInt(sid)==stationsBeanList.get(i).stationId){
                            stationId=String.valueOf(stationsBeanList.get(i).stationId);
                            index=i;
                            break;
                        }
                    }
                }
                // stationId is rewritten from the chosen entry, so when nothing matches it becomes
                // the first station's id, not the old value.
                stationId=String.valueOf(stationsBeanList.get(index).stationId);
                ViewDataUtils.setTextViewMaxLength(tvRight, stationsBeanList.get(index).stationName, 7);
                myPopuwindow.setFinalIndex(index);
            }
            // Runs even when the station list is empty or cannot be parsed, and then the masters
            // are requested with stationId unchanged.
            getChangeDispatchWorker();
        }

    }

    /**
     * 请求数据失败
     *
     * @param url
     * @param json
     * @param errorCode
     * @param msg
     */
    @Override
    public void requestFail(String url, String json, int errorCode, String msg) {
        // Handles failures of the station request and the masters request. The getGuid failure and
        // the lock failure have their own listeners.
        hideLoading();
        showError(msg);
    }

    @Override
    public void showError(String errorMsg) {
        hideLoading();
        toggleShowError(true, errorMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectStations();
            }
        });
    }

    @Override
    public void onClick(int type) {
        ViewDataUtils.setTextViewMaxLength(tvRight, stationsBeanList.get(type).stationName, 7);
        stationId=String.valueOf(stationsBeanList.get(type).stationId);
        showLoading();
        getChangeDispatchWorker();
    }
}
