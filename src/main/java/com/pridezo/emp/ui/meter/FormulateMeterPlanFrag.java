/*
 * Drives the screen for building a dated meter-reading plan. The plan type from the arguments
 * decides what it shows: either the list of items already planned, whose rows can be deleted, or
 * an expandable list of units and buildings to choose from. Every server call reports back through
 * requestSuccess or requestFail, which dispatch on the request URL and sometimes start the next
 * call. Saving therefore runs as a chain: check, save, fetch the planned tasks, store them
 * locally, notify listeners and close the activity. The static planDate, the parsed response
 * objects and deletePos carry state between a request and its response.
 */
package com.pridezo.emp.ui.meter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.readingmeter.impl.ReadingMeterImpl;
import com.pridezo.bussinesslogic.readingmeter.service.ReadingMeterService;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterPlanPo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.SelectTaskAdapter;
import com.pridezo.emp.adapter.SelectedTaskAdapter;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.bean.MeterPlanedBean;
import com.pridezo.emp.bean.MeterPlanedItemBean;
import com.pridezo.emp.bean.MeterPlaningBean;
import com.pridezo.emp.bean.MeterPlaningBeanEx;
import com.pridezo.emp.bean.MeterPlaningItemBean;
import com.pridezo.emp.common.api.rqutils.HttpRqMeterReading;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.manager.ThreadManager;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.enums.MeterPlanType;
import com.pridezo.emp.ui.meter.bean.ParmBean;
import com.pridezo.emp.ui.mine.ShouldPayActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.WUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : 制定抄表计划Fragment
 */

public class FormulateMeterPlanFrag extends BaseFragment implements RequestListener, View.OnClickListener {


    @BindView(R.id.tvTotalPlan)
    TextView tvTotalPlan;
    @BindView(R.id.tvCompleted)
    TextView tvCompleted;
    @BindView(R.id.tvToBeCompleted)
    TextView tvToBeCompleted;
    @BindView(R.id.llSelectedTask)
    LinearLayout llSelectedTask;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.lvSelectedTask)
    ListView lvSelectedTask;
    @BindView(R.id.llSelectTask)
    LinearLayout llSelectTask;
    @BindView(R.id.lvSelectTask)
    ExpandableListView lvSelectTask;

    private SelectedTaskAdapter selectedTaskAdapter;
    private SelectTaskAdapter selectTaskAdapter;

    /**
     * Index into meterReadingPlanBean's data list of the row whose deletion was last requested.
     * The delete response reads it to find the row to remove locally, and it stays -1 until the
     * first delete.
     */
    int deletePos = -1;



    /**
     * Units returned by the planning request. Their buildings' isChildPosition flags mark the
     * user's choice, which getPlanTotal and add read.
     */
    List<MeterPlaningBean> meterPlaningBeanList;
    MeterPlaningBeanEx meterPlaningBeanEx;
    MeterPlanedBean meterReadingPlanBean;
    /**
     * Filtered copy of the chosen units and buildings, built by add with tab 1. It becomes the
     * save request body once the check call succeeds.
     */
    List<MeterPlaningBean> tmp;
    /**
     * Plan total from the last non-empty planning response, used by getPlanTotal as the baseline
     * before chosen buildings are added.
     */
    int planTotal;

    ReadingMeterService readingMeterService;

    private int meterPlanType;
    /**
     * Static, so every instance shares one value. onFirstUserVisible, getData and add overwrite
     * it, and later requests and the local delete and store steps read the latest value.
     */
    public static String planDate;

    FormulateMeterPlanActivity formulateMeterPlanActivity;
    /**
     * No-argument constructor for when the fragment is created by the system; initViewsAndEvents
     * then takes the host activity instead.
     */
    public FormulateMeterPlanFrag(){
    }

    public FormulateMeterPlanFrag(FormulateMeterPlanActivity formulateMeterPlanActivity){
        this.formulateMeterPlanActivity=formulateMeterPlanActivity;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_formulate_meter_plan;
    }

    @Override
    protected void initViewsAndEvents() {
        // Fills the field only when no reference came through the constructor and the host really
        // is a FormulateMeterPlanActivity. The button calls in getData, getPlanTotal and the
        // planning response need this reference.
        if (formulateMeterPlanActivity == null && getActivity() instanceof FormulateMeterPlanActivity) {
            formulateMeterPlanActivity = (FormulateMeterPlanActivity) getActivity();
        }
    }
    @Override
    protected void onFirstUserVisible() {
        readingMeterService = (ReadingMeterService) ServiceFactory.getService(ReadingMeterImpl.class);
        // Arguments must hold MeterPlanType and PLAN_DATE. The type picks which panel shows and
        // which list is requested; any other type changes no panel and sends no request.
        meterPlanType = getArguments().getInt("MeterPlanType");
        planDate = getArguments().getString("PLAN_DATE");
        switch (MeterPlanType.getMeterPlanType(meterPlanType)) {
            case ALREADY_PLANNED://已制定
                llSelectedTask.setVisibility(View.VISIBLE);
                llSelectTask.setVisibility(View.GONE);
                //更新抄表计划列表
                CustomProgress.openprogress(mContext);
                HttpRqMeterReading.getPlaned(getActivity(), "https://gas.example/amr/v1/app/meterplan/planed", TAG_VELLOY,planDate, FormulateMeterPlanFrag.this);
                break;
            case UNPLANNED://未制定
                llSelectedTask.setVisibility(View.GONE);
                llSelectTask.setVisibility(View.VISIBLE);
                //更新抄表计划列表
                CustomProgress.openprogress(mContext);
                HttpRqMeterReading.getPlaning(getActivity(), "https://gas.example/amr/v1/app/meterplan/planing", TAG_VELLOY,planDate, FormulateMeterPlanFrag.this);
                break;

            default:
                break;
        }

        // The delete callback remembers the position and sends the matching planned item with the
        // plan date. The local removal and list reload happen in requestSuccess once the server
        // confirms.
        selectedTaskAdapter= new SelectedTaskAdapter(mContext, new SelectedTaskAdapter.delete() {
            @Override
            public void onDelete(int pos) {
                deletePos=pos;
                CustomProgress.openprogress(mContext);
                HttpRqMeterReading.deletePlan(getActivity(), "https://gas.example/amr/v1/app/meterplan/deletePlan", TAG_VELLOY,planDate,meterReadingPlanBean.getDataList().get(pos), FormulateMeterPlanFrag.this);

            }
        });

        selectTaskAdapter=new SelectTaskAdapter(mContext,FormulateMeterPlanFrag.this);

        tvEdit.setOnClickListener(this);

    }


    // 再次显示时刷新数据
    public void getData(int meterPlanType, String plaDate) {
        // Repeats the branch in onFirstUserVisible but reuses the views and adapters built there,
        // which the response handlers need. In the planned case it also enables the activity's
        // button.
        this.meterPlanType = meterPlanType;
        FormulateMeterPlanFrag.planDate =plaDate;
        switch (MeterPlanType.getMeterPlanType(meterPlanType)) {
            case ALREADY_PLANNED://已制定
                formulateMeterPlanActivity.button(true);
                llSelectedTask.setVisibility(View.VISIBLE);
                llSelectTask.setVisibility(View.GONE);
                //更新抄表计划列表
                CustomProgress.openprogress(mContext);
                HttpRqMeterReading.getPlaned(getActivity(), "https://gas.example/amr/v1/app/meterplan/planed", TAG_VELLOY,planDate, FormulateMeterPlanFrag.this);
                break;
            case UNPLANNED://未制定
                llSelectedTask.setVisibility(View.GONE);
                llSelectTask.setVisibility(View.VISIBLE);
                //更新抄表计划列表
                CustomProgress.openprogress(mContext);
                HttpRqMeterReading.getPlaning(getActivity(), "https://gas.example/amr/v1/app/meterplan/planing", TAG_VELLOY,planDate, FormulateMeterPlanFrag.this);
                break;
            default:
                break;
        }
    }

    /**
     * Tab 0 reloads the selectable list; tab 1 collects the user's choice and starts the save
     * chain. Any other value only updates planDate.
     */
    public  void add(int tab,String plaDate){
        FormulateMeterPlanFrag.planDate=plaDate;
        switch (tab){
            case 0:
                llSelectedTask.setVisibility(View.GONE);
                llSelectTask.setVisibility(View.VISIBLE);
                //更新抄表计划列表
                CustomProgress.openprogress(mContext);
                HttpRqMeterReading.getPlaning(getActivity(), "https://gas.example/amr/v1/app/meterplan/planing", TAG_VELLOY,planDate, FormulateMeterPlanFrag.this);
                break;
            case 1:
                // Keeps only units with at least one building whose isChildPosition is true,
                // copying just the community name, building name and plan total of each such
                // building. Example: unit A with buildings B1 (chosen) and B2 (not), plus unit C
                // with nothing chosen, gives tmp = [A with B1].
                tmp=new ArrayList<>();
                if(meterPlaningBeanList!=null&&meterPlaningBeanList.size()>0){
                    for (int i=0;i<meterPlaningBeanList.size();i++){
                        MeterPlaningBean meterPlaningBean=new MeterPlaningBean();
                        List<MeterPlaningItemBean>meterPlaningItemBeans=new ArrayList<>();
                        if(meterPlaningBeanList.get(i).getBuildingList()!=null&&meterPlaningBeanList.get(i).getBuildingList().size()>0){
                            for (int i1=0;i1<meterPlaningBeanList.get(i).getBuildingList().size();i1++){
                                MeterPlaningItemBean meterPlaningItemBean=new MeterPlaningItemBean();
                                if(meterPlaningBeanList.get(i).getBuildingList().get(i1).isChildPosition()){
                                    meterPlaningItemBean.setCommunityName(meterPlaningBeanList.get(i).getBuildingList().get(i1).getCommunityName());
                                    meterPlaningItemBean.setBuildingName(meterPlaningBeanList.get(i).getBuildingList().get(i1).getBuildingName());
                                    meterPlaningItemBean.setBuildingPlanTotal(meterPlaningBeanList.get(i).getBuildingList().get(i1).getBuildingPlanTotal());
                                    meterPlaningItemBeans.add(meterPlaningItemBean);
                                }
                            }
                        }
                        if(meterPlaningItemBeans.size()>0){
                            meterPlaningBean.setUnitCode(meterPlaningBeanList.get(i).getUnitCode());
                            meterPlaningBean.setBuildingList(meterPlaningItemBeans);
                            tmp.add(meterPlaningBean);
                        }
                    }

                }
                // The check call goes first, and only its success sends the save with tmp. With
                // nothing chosen, a toast is shown and no request is sent.
                if(tmp.size()>0){
                    CustomProgress.openprogress(mContext);
                    HttpRqMeterReading.checkPlan(getActivity(), "https://gas.example/amr/v1/app/meterplan/checkPlan", TAG_VELLOY,  FormulateMeterPlanFrag.this);
                }else {
                    ToastAlone.showToastShort(getActivity(),"请添加抄表计划");
                }
                break;
        }
    }


    /**
     * 点击事件处理
     *
     * @param v view
     */
    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, FormulateMeterPlanFrag.class);
        // Toggles the selected list between normal and edit mode based on the label currently
        // shown. The label, its left icon and the adapter flag are swapped together.
        switch (v.getId()) {
            case R.id.tvEdit:
                Drawable drawable;
                if (tvEdit.getText().toString().trim().equals("编辑")) {
                    selectedTaskAdapter.setFlag(true);
                    tvEdit.setText("完成");
                    // 获取图片 并且设置图片的大小
                    drawable = getResources().getDrawable(R.mipmap.ic_finsh);

                } else {
                    tvEdit.setText("编辑");
                    drawable = getResources().getDrawable(R.mipmap.ic_edit);
                    selectedTaskAdapter.setFlag(false);

                }
                // setCompoundDrawables draws with the drawable's own bounds, so they are set from
                // its minimum size first; without this the icon would have empty bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // 设置图片 的相对位置  如果是空则代表图片是在哪个位置(4个位置可选)通常不动
                tvEdit.setCompoundDrawables(drawable, null, null, null);
                tvEdit.setCompoundDrawablePadding(WUtil.dp2px(4));

                // Redraws the rows so the adapter's new flag takes effect.
                selectedTaskAdapter.notifyDataSetChanged();
                break;

        }
        MethodInfo.onClickEventEnd();
    }


    private void initExpandableListView() {

        // Expands the first group, which exists because this is called only after the planning
        // response has proved the list non-empty.
        lvSelectTask.expandGroup(0);
        lvSelectTask.setGroupIndicator(null);
        lvSelectTask.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });
    }

    /**
     * Recomputes the shown total as the server plan total plus the plan totals of every chosen
     * building. It enables the activity's button only when that sum exceeds the server total.
     * Example: planTotal 10 with chosen buildings of 3 and 0 shows 13 and enables it; choosing
     * only the building with 0 shows 10 and disables it.
     */
    public void getPlanTotal(){
        int select=planTotal;
        if(meterPlaningBeanList!=null&&meterPlaningBeanList.size()>0){
            for (int i=0;i<meterPlaningBeanList.size();i++){
                if(meterPlaningBeanList.get(i).getBuildingList()!=null&&meterPlaningBeanList.get(i).getBuildingList().size()>0){
                    for (int i1=0;i1<meterPlaningBeanList.get(i).getBuildingList().size();i1++){
                        if(meterPlaningBeanList.get(i).getBuildingList().get(i1).isChildPosition()){
                            select+= meterPlaningBeanList.get(i).getBuildingList().get(i1).getBuildingPlanTotal();
                        }

                    }
                }
            }
        }
        tvTotalPlan.setText(select+"");
        if(select>planTotal){
            formulateMeterPlanActivity.button(true);
        }else {
            formulateMeterPlanActivity.button(false);
        }
    }
    /**
     * 请求成功
     *
     * @param requestUrl  请求URL地址
     * @param json        服务端返回数据
     * @param userMessage 客户提示
     */
    @Override
    public void requestSuccess(String requestUrl, final String json, String userMessage) {
        // The progress dialog closes before the URL dispatch; branches that start a follow-up call
        // reopen it.
        CustomProgress.closeprogress();

        //已制定计划
        if (requestUrl.equals("https://gas.example/amr/v1/app/meterplan/planed")) {
            // Replaces the selected list with the fresh planned items; delete positions refer to
            // this object's data list.
            meterReadingPlanBean = JsonUtils.object(json, MeterPlanedBean.class);

            selectedTaskAdapter.clearList();
            selectedTaskAdapter.addListBottom(meterReadingPlanBean.getDataList());
            lvSelectedTask.setAdapter(selectedTaskAdapter);

            tvTotalPlan.setText(meterReadingPlanBean.getPlanTotal() + "");
            tvCompleted.setText(meterReadingPlanBean.getFinishedTotal() + "");
            tvToBeCompleted.setText(meterReadingPlanBean.getUnfinishTotal() + "");

        }

        //未制定计划
        else if (requestUrl.equals("https://gas.example/amr/v1/app/meterplan/planing")) {
            // The button starts disabled, and getPlanTotal enables it once a selection raises the
            // total. An empty list returns early, leaving the adapter, the totals and planTotal
            // from any earlier response in place.
            formulateMeterPlanActivity.button(false);
            meterPlaningBeanEx = JsonUtils.object(json, MeterPlaningBeanEx.class);
            meterPlaningBeanList=meterPlaningBeanEx.getDataList();
            if (meterPlaningBeanList == null || meterPlaningBeanList.size() == 0) {
                return;
            }

            selectTaskAdapter.setmList(meterPlaningBeanList);
            lvSelectTask.setAdapter(selectTaskAdapter);
            initExpandableListView();
            // Stored as the baseline for getPlanTotal.
            planTotal=meterPlaningBeanEx.getPlanTotal();
            tvTotalPlan.setText(meterPlaningBeanEx.getPlanTotal() + "");
            tvCompleted.setText(meterPlaningBeanEx.getFinishedTotal() + "");
            tvToBeCompleted.setText(meterPlaningBeanEx.getUnfinishTotal() + "");


        }
        //获取任务
        else if (requestUrl.equals("https://gas.example/amr/v1/app/meterplan/saveEmpPlanDate")) {
            CustomProgress.openprogress(mContext);
            // Third step of the save chain: fetch the tasks just planned for planDate, with the
            // second ParmBean argument fixed at "1".
            ParmBean parmBean=new ParmBean(planDate,"1");
            HttpRqMeterReading.queryReadMeterPlaned(getActivity(), "https://gas.example/amr/v1/app/meterReadingPlan/queryReadMeterPlaned", TAG_VELLOY,JsonUtils.toJson(parmBean), FormulateMeterPlanFrag.this);
        } else if (requestUrl.equals("https://gas.example/amr/v1/app/meterReadingPlan/queryReadMeterPlaned")) {
            // Inserts the returned tasks into local storage on a pool thread. The refresh event
            // and finishing the activity follow at once, without waiting for the insert.
            ThreadManager.getThreadProxyPool().execute(new Runnable() {
                @Override
                public void run() {
                    readingMeterService.insertReadingMeterTask(json,planDate);

                }
            });
            EventBus.getDefault().post(new EventCenter<>(EventCode.REFUEMETERFRAG));
            getActivity().finish();
        } else if (requestUrl.equals("https://gas.example/amr/v1/app/meterplan/deletePlan")) {
            // Builds the local record from the row at deletePos, before the reload below replaces
            // meterReadingPlanBean, and removes it from local storage. The plan date is converted
            // with DateUtil.getDate1.
            AmrReadMeterPlanPo amrReadMeterPlanPo=new AmrReadMeterPlanPo();
            amrReadMeterPlanPo.setMeterUnitCode(meterReadingPlanBean.getDataList().get(deletePos).getUnitCode());
            amrReadMeterPlanPo.setCommunityName(meterReadingPlanBean.getDataList().get(deletePos).getCommunityName());
            amrReadMeterPlanPo.setBuilding(meterReadingPlanBean.getDataList().get(deletePos).getBuildingName());
            amrReadMeterPlanPo.setEmpPlanDate(DateUtil.getDate1(planDate));
            readingMeterService.deleteReadingMeterPlan(amrReadMeterPlanPo);

            // Reloads the planned list and posts the refresh event for other screens.
            CustomProgress.openprogress(mContext);
            HttpRqMeterReading.getPlaned(getActivity(), "https://gas.example/amr/v1/app/meterplan/planed", TAG_VELLOY,planDate, FormulateMeterPlanFrag.this);
            EventBus.getDefault().post(new EventCenter<Integer>(EventCode.REFUEMETERFRAG));
        } else if (requestUrl.equals("https://gas.example/amr/v1/app/meterplan/checkPlan")) {
           // The check has passed, so tmp is serialized with fastjson and sent with planDate as
           // the save request.
           String str = JSON.toJSONString(tmp);
            CustomProgress.openprogress(mContext);
            HttpRqMeterReading.savePlanDate(getActivity(), "https://gas.example/amr/v1/app/meterplan/saveEmpPlanDate", TAG_VELLOY,planDate,str, FormulateMeterPlanFrag.this);
        }
    }

    /**
     * 请求失败
     *
     * @param requestUrl  请求URL地址
     * @param json        请求服务端返回数据
     * @param code        服务器返回CODE
     * @param userMessage 服务器返回提示
     */
    @Override
    public void requestFail(String requestUrl, String json, int code, String userMessage) {
        // Failures of the list, save and delete calls only close the progress dialog.
        CustomProgress.closeprogress();
        if (requestUrl.equals("https://gas.example/amr/v1/app/meterplan/planed")) {
        } else if (requestUrl.equals("https://gas.example/amr/v1/app/meterplan/planing")) {
        } else if (requestUrl.equals("https://gas.example/amr/v1/app/meterplan/saveEmpPlanDate")) {
        } else if (requestUrl.equals("https://gas.example/amr/v1/app/meterReadingPlan/queryReadMeterPlaned")) {
            // If the planned tasks cannot be fetched after saving, the activity still closes.
            getActivity().finish();
        } else if (requestUrl.equals("https://gas.example/amr/v1/app/meterplan/deletePlan")) {
        } else if (requestUrl.equals("https://gas.example/amr/v1/app/meterplan/checkPlan")) {
            // A failed check shows the server's message in a one-button dialog whose button opens
            // ShouldPayActivity, and the save is not sent.
            MyDialog.dialog1Btn(mContext, userMessage, "去缴款", new MyDialog.Dialog1Listener() {
                @Override
                public void centerOnclick() {
                    readyGo(ShouldPayActivity.class);
                }

                @Override
                public void dismiss() {

                }
            });
        }
    }




}
