/*
 * Shows the samples stored for one selected gas company or service station, and lets the user add,
 * view or delete them. BaseApplication's isManyCompany flag picks the mode. In multi-company mode
 * the list is queried by company id from the company list; otherwise it is queried by storage
 * location id from the station list, and popChoicePosition indexes whichever list is active. The
 * picker, onResume, activity results and the delete callback all go through setSelectPopupWindow
 * or getSampleDataUpadeView, which refill svcEmpSamplePos and redraw through showLvAdapter.
 * Deleting takes a long press, a confirm dialog and a network request, and on success a local
 * delete and a reload.
 */
package com.pridezo.emp.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.empsample.impl.SvcEmpSampleImpl;
import com.pridezo.bussinesslogic.empsample.service.SvcEmpSampleService;
import com.pridezo.bussinesslogic.svcservice.impl.OrderDetailsAccessoriesPriceImpl;
import com.pridezo.bussinesslogic.svcservice.service.OrderAccessoriesPriceService;
import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcEmpSamplePo;
import com.pridezo.dataaccess.basedata.domain.SvcStationStoragePo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.PopAdapter;
import com.pridezo.emp.adapter.PopCompanyAdapter;
import com.pridezo.emp.adapter.SampleChapterAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.mine.utils.DataUtil;
import com.pridezo.emp.utils.AnimUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;

import java.io.Serializable;
import java.util.List;

/**
 * 样章管理
 */

public class SampleChapterActivity extends BaseActivity implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener, RequestListener {
    @BindView(R.id.tv_no_sample_chapter)
    TextView tv_no_sample_chapter;
    @BindView(R.id.ll_server_station)
    LinearLayout llServerStation;
    @BindView(R.id.tv_server_name)
    TextView tv_server_name;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.lv_chapter_list)
    ListView lvChapterList;
    @BindView(R.id.img_main_service_station)
    ImageView img_main_service_station;
    private SampleChapterAdapter sampleChapterAdapter;
    /***************************** 样章 *******************************/
    SvcEmpSampleService svcEmpSampleImpl = null;
    /**
     * The list the adapter shows. Each query replaces it, but it keeps an earlier result when the
     * next query is skipped, for example on an empty company id or a null location id.
     */
    List<SvcEmpSamplePo> svcEmpSamplePos = null;

    private List<SvcCompanyInfoPo> svcCompanyInfoList;
    private SvcCompanyInfoPo svcCompanyInfoPo;
    private PopAdapter popAdapter;
    private PopCompanyAdapter popCompanyAdapter;
    private List<SvcStationStoragePo> serviceStationName;
    private PopupWindow popupWindow;
    /**
     * Id of the sample confirmed for deletion. It is set in the dialog's confirm handler before
     * the request and read again in requestSuccess, and each later confirm overwrites it.
     */
    int sampleId = -1;
    private View mSearchBut;
    OrderAccessoriesPriceService accessoriesPriceService = null;
    /**
     * Station name of the current selection in single-company mode. It is seeded from the first
     * station and updated by each pick.
     */
    String mServiceCompanyName;


    @Override
    protected View getLoadingTargetView() {
        return lvChapterList;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sample_chapter;

    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    /**
     * Reloads the list at the last chosen position each time the screen returns to the front, so
     * changes made on the add or detail screens appear; the ActivityInfo calls bracket the super
     * call and the reload for tracing.
     */
    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        getSampleDataUpadeView(popChoicePosition);
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * Sets up the sample service, the list for the active mode and the list adapter;
     * getSampleDataUpadeView and showLvAdapter rely on all three.
     */
    @Override
    protected void initViewsAndEvents() {
        setTitleString("样章");
        svcEmpSampleImpl = (SvcEmpSampleService) ServiceFactory.getService(SvcEmpSampleImpl.class);
        // Multi-company mode starts on the first company. initServiceStationInfo may then move the
        // selection to the first company flagged as the user's own.
        if (isManyCompany()) {
            svcCompanyInfoList = DataUtil.getSvcCompanyInfoPoList();
            if (svcCompanyInfoList.size() > 0) {
                svcCompanyInfoPo = svcCompanyInfoList.get(0);
            }
        } else {
            // Single-company mode seeds the company id, location id and name from the first
            // station, so they are filled before the picker is used. storageLocationId stays -1
            // when that station has no location id.
            accessoriesPriceService = (OrderAccessoriesPriceService) ServiceFactory.getService(OrderDetailsAccessoriesPriceImpl.class);
            serviceStationName = accessoriesPriceService.getServiceStationName();
            if (serviceStationName.size() > 0) {
                SvcStationStoragePo svcStationStoragePo = serviceStationName.get(0);
                serviceCompanyId = svcStationStoragePo.getServiceCompanyId();
                Integer locationId = svcStationStoragePo.getStorageLocationId();
                if (locationId != null) {
                    storageLocationId = locationId;
                }
                mServiceCompanyName = svcStationStoragePo.getStationName();
            }
        }
        sampleChapterAdapter = new SampleChapterAdapter(mContext);
        lvChapterList.setAdapter(sampleChapterAdapter);

        initOnClick();

    }

    /**
     * Routes clicks on the picker row and the add button to onClick, and taps and long presses on
     * the list to this activity, then fills the picker.
     */
    private void initOnClick() {
        llServerStation.setOnClickListener(this);
        llBottom.setOnClickListener(this);
        lvChapterList.setLayoutAnimation(AnimUtil.getFromLeftAnimationController());
        lvChapterList.setOnItemLongClickListener(this);
        lvChapterList.setOnItemClickListener(this);
        initServiceStationInfo();
    }

    /**
     * Prepares the picker adapter for the active mode, or hides the row. In single-company mode
     * the row shows only when there are at least two stations and the first has a name; with one
     * station it is hidden and that station stays selected.
     */
    private void initServiceStationInfo() {
        if (isManyCompany()) {
            //初始化公司
            if (svcCompanyInfoList.size() > 0) {
                popCompanyAdapter = new PopCompanyAdapter(mContext);
                tv_server_name.setText(svcCompanyInfoPo.getCompanyName());
                popCompanyAdapter.addListBottom(svcCompanyInfoList);
                popCompanyAdapter.setCompanyName(svcCompanyInfoPo.getCompanyName());
                for (int i = 0; i < svcCompanyInfoList.size(); i++) {
                    // The flag is compared as the string "true", and the first match is selected,
                    // which loads its samples and sets popChoicePosition. With flags at indexes 2
                    // and 4, the selection becomes index 2; with no match, index 0 stays selected.
                    boolean isTheirCompany = "true".equals(svcCompanyInfoList.get(i).getIsTheirCompany());
                    if (isTheirCompany) {
                        setSelectPopupWindow(i);
                        break;
                    }
                }
            } else {
                llServerStation.setVisibility(View.INVISIBLE);
            }
        } else {
            if (serviceStationName != null && serviceStationName.size() > 1 && serviceStationName.get(0).getStationName() != null) {
                tv_server_name.setText(serviceStationName.get(0).getStationName() + "");
                popAdapter = new PopAdapter(mContext);
                popAdapter.addListBottom(serviceStationName);
                popAdapter.setIndex(tv_server_name.getText().toString());
                isShowServiceStationName = true;

            } else {
                llServerStation.setVisibility(View.INVISIBLE);
                isShowServiceStationName = false;
            }
        }
    }

    /**
     * Re-runs the sample query for the given index in the active list and redraws. An empty
     * company id or a null location id skips the query, and the previous svcEmpSamplePos is shown
     * again.
     */
    private void getSampleDataUpadeView(int popChoicePosition) {
        if (isManyCompany()) {
            if (svcCompanyInfoList.size() > 0) {
                String companyId = svcCompanyInfoList.get(popChoicePosition).getCompanyId();
                if (!TextUtils.isEmpty(companyId)) {
                    svcEmpSamplePos = svcEmpSampleImpl.getEmpSampleListByCompanyId(companyId);
                }
            }
        } else if (serviceStationName.size() > 0) {
            //通过库位id查询样章
            Integer integer = serviceStationName.get(popChoicePosition).getStorageLocationId();
            if (integer != null) {
                svcEmpSamplePos = svcEmpSampleImpl.getEmpSampleList(integer);
            }
        }
        showLvAdapter();
    }

    /**
     * Rebuilds the adapter from svcEmpSamplePos. A null or empty result hides the list and shows
     * the empty label instead.
     */
    private void showLvAdapter() {
        sampleChapterAdapter.clearListNoRefreshView();
        if (svcEmpSamplePos != null && svcEmpSamplePos.size() > 0) {
            hideNoSearchInfo();
            sampleChapterAdapter.addListBottom(svcEmpSamplePos);
            tv_no_sample_chapter.setVisibility(View.GONE);
            lvChapterList.setVisibility(View.VISIBLE);
        } else {
            // With nothing to add, the adapter is told its data changed so the cleared contents
            // are redrawn.
            sampleChapterAdapter.notifyDataSetChanged();
            tv_no_sample_chapter.setVisibility(View.VISIBLE);
            lvChapterList.setVisibility(View.GONE);
        }
    }

    /**
     * MethodInfo calls wrap the handler for tracing, and super.onClick runs before this class's
     * cases.
     */
    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.llBottom:
                //新增样章
                addModifySamleChaoter();
                break;
            case R.id.ll_server_station:
                //服务站名称选择框
                getPopupWindow();
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    private boolean isShowServiceStationName;

    /**
     * Builds the picker on first use. While popupWindow is still set, it dismisses that window
     * instead, and onClick then shows the same window again.
     */
    private void getPopupWindow() {
        // 处理popWindow 显示内容
        if (null != popupWindow) {
            popupWindow.dismiss();
            return;
        } else {
            showPopupwindow();
        }
    }

    /**
     * Index of the selected entry in the company list or the station list, depending on the mode.
     * It is 0 until a pick, is passed to the detail screen, and is read back from its result.
     */
    private int popChoicePosition = 0;

    /**
     * Inflates the bottom picker into popupWindow and binds its list to the adapter of the active
     * mode; the caller shows it.
     */
    protected void showPopupwindow() {
        View contentView = XMLParseInstrumentation.inflate(getLayoutInflater(), R.layout.dialog_service_station_company_bottom, null, false);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        contentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the content dismisses the window and clears the field, so the next
                // tap builds a fresh one; returning false leaves the touch unconsumed.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });
        TextView hideName = (TextView) contentView.findViewById(R.id.tvTitle);
        ListView listView = (ListView) contentView.findViewById(R.id.lv);
        if (isManyCompany()) {
            listView.setAdapter(popCompanyAdapter);
            hideName.setText("选择燃气公司");
        } else {
            hideName.setText("选择服务站");
            listView.setAdapter(popAdapter);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, SampleChapterActivity.class);
                // A pick updates the selection and the list, then closes the window without
                // clearing the field.
                setSelectPopupWindow(position);
                popupWindow.dismiss();
                MethodInfo.onItemClickEnd();
            }
        });
    }

    //记录选择的公司，用于跳转到查看详情界面与回显界面
    int serviceCompanyId = -1;
    int storageLocationId = -1;

    /**
     * Makes the entry at position the current selection: it stores the index, shows the name in
     * the row and the picker, runs the query and redraws. In single-company mode it also stores
     * the company and location ids for the add and detail screens, and a null location id clears
     * the list and resets the id to -1.
     */
    private void setSelectPopupWindow(int position) {
        popChoicePosition = position;
        if (isManyCompany()) {
            svcCompanyInfoPo = svcCompanyInfoList.get(position);
            String gasCompany = svcCompanyInfoPo.getCompanyId();
            tv_server_name.setText(svcCompanyInfoPo.getCompanyName());
            svcEmpSamplePos = svcEmpSampleImpl.getEmpSampleListByCompanyId(gasCompany);
            popCompanyAdapter.setCompanyName(svcCompanyInfoPo.getCompanyName());
        } else {
            SvcStationStoragePo svcStationStoragePo = serviceStationName.get(position);
            Integer integer = svcStationStoragePo.getStorageLocationId();
            if (integer != null) {
                svcEmpSamplePos = svcEmpSampleImpl.getEmpSampleList(integer);
                storageLocationId = integer;
            } else {
                svcEmpSamplePos = null;
                storageLocationId = -1;
            }
            serviceCompanyId = svcStationStoragePo.getServiceCompanyId();
            mServiceCompanyName = svcStationStoragePo.getStationName();
            tv_server_name.setText(mServiceCompanyName);
            popAdapter.setIndex(mServiceCompanyName);
        }
        showLvAdapter();
    }

    /**
     * Opens the add screen with request code 10000 only when NetStateUtil reports a connection;
     * otherwise it shows a toast. The bundle carries the current company, or the station ids and
     * the full station list, plus the samples now shown.
     */
    private void addModifySamleChaoter() {
        if (NetStateUtil.checkNet(this)) {
            Bundle bundle = new Bundle();
            if (isManyCompany()) {
                bundle.putSerializable("svcCompanyInfoPo", svcCompanyInfoPo);
            } else {
                bundle.putInt("serviceCompanyId", serviceCompanyId);
                bundle.putInt("storageLocationId", storageLocationId);
                bundle.putInt("storageLocationName", storageLocationId);
                bundle.putSerializable("serviceStationName", (Serializable) serviceStationName);
            }
            bundle.putSerializable("sampleDetailList", (Serializable) svcEmpSamplePos);
            readyGoForResult(AddModifySampleChapterActivity.class, 10000, bundle);
        } else {
            ToastAlone.showToastShort((Activity) mContext, R.string.common_error_msg);
        }
    }

    /**
     * A long press asks for confirmation, and only the right button sends the delete request, with
     * this activity as listener. Returning true consumes the long press, so onItemClick does not
     * fire for it.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        MyDialog.dialog2Btn(this, "是否确定删除此样章?", new MyDialog.Dialog2Listener() {
            @Override
            public void leftOnclick() {

            }

            @Override
            public void rightOnclick() {
                // The id is taken from the pressed row at the moment of confirmation.
                sampleId = sampleChapterAdapter.getItem(position).getEmpSampleId();
                if (NetStateUtil.checkNet(mContext)) {
                    // The progress dialog stays open until requestSuccess or requestFail closes
                    // it.
                    CustomProgress.openprogress(mContext);
                    HttpRequestHelper.getInstance().deleteSample("https://api.service.example/v1/sample/deleteSample",
                            SampleChapterActivity.this, TAG_VELLOY, sampleId + "", SampleChapterActivity.this);
                } else {
                    ToastAlone.showToastShort(SampleChapterActivity.this, R.string.common_error_msg);

                }
            }

            @Override
            public void dismiss() {

            }
        });
        return true;
    }

    /**
     * Opens the detail screen for the tapped sample with request code 10000. It passes the current
     * selection and popChoicePosition so a result of 10000 can restore the same entry.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MethodInfo.onItemClickEnter(parent, position, this);
        Bundle bundle = new Bundle();
        if (isManyCompany()) {
            bundle.putSerializable("svcCompanyInfoPo", svcCompanyInfoPo);
        } else {
            bundle.putInt("serviceCompanyId", serviceCompanyId);
            bundle.putInt("storageLocationId", storageLocationId);
        }
        bundle.putInt("popChoicePosition", popChoicePosition);
        bundle.putSerializable("SvcEmpSamplePo", sampleChapterAdapter.getItem(position));
        readyGoForResult(QueriesSampleChapterActivity.class, 10000, bundle);
        MethodInfo.onItemClickEnd();
    }

    /**
     * Result 10001 reloads the current entry. Result 10000 takes popChoicePosition from the
     * returned intent, defaulting to 0, and reloads that entry; onResume then reloads again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 10001) {
            getSampleDataUpadeView(popChoicePosition);
        } else if (resultCode == 10000) {
            popChoicePosition = data.getIntExtra("popChoicePosition", 0);
            getSampleDataUpadeView(popChoicePosition);
        }
    }

    /**
     * Checks neither url nor tag, so any success here counts as the delete of sampleId: the
     * progress closes, that id's local rows are removed and the list is queried again.
     */
    @Override
    public void requestSuccess(String url, String result, String tag) {
        CustomProgress.closeprogress();
        svcEmpSampleImpl.deleteEmpSampleDetailList(sampleId);
        getSampleDataUpadeView(popChoicePosition);
        ToastAlone.showToastShort(this, "删除成功");
    }

    /**
     * On failure only the progress closes and a toast shows; local data and the list stay as they
     * were.
     */
    @Override
    public void requestFail(String url, String errorMsg, int errorNo, String tag) {
        CustomProgress.closeprogress();
        ToastAlone.showToastShort(this, "删除失败");
    }


    /**
     * Read from the application instance at each call, so every branch follows its current value.
     */
    private boolean isManyCompany() {
        return BaseApplication.getInstance().isManyCompany();
    }
}
