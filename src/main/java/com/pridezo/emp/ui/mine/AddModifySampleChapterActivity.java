/*
 * Lets the user create a new named sample or edit an existing one, as a list of material entries,
 * and save it to the server and then to the local store. The bundle says which sample is being
 * edited and which stations or companies are available, and initViewsAndEvents picks one of two
 * list adapters according to the application's multi-company flag. Materials come back from
 * CustomerInformationMaterialActivity through onActivityResult and are merged into the list. The
 * confirm button posts an insert or update request, and requestSuccess mirrors the result into
 * SvcEmpSampleService before returning result code 10001. Every list or name change re-runs
 * changViewState to enable or disable confirm.
 */
package com.pridezo.emp.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.empsample.impl.SvcEmpSampleImpl;
import com.pridezo.bussinesslogic.empsample.service.SvcEmpSampleService;
import com.pridezo.bussinesslogic.svcservice.impl.AccessoriesPriceImpl;
import com.pridezo.bussinesslogic.svcservice.service.AccessoriesPriceService;
import com.pridezo.dataaccess.basedata.dao.MaterialUsedDao;
import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcEmpSamplePo;
import com.pridezo.dataaccess.basedata.domain.SvcStationStoragePo;
import com.pridezo.dataaccess.material.domain.EmpSampleMaterialBean;
import com.pridezo.dataaccess.sample.domain.EmpSampleDetailMaterial;
import com.pridezo.dataaccess.sample.domain.EmpSampleDetailMaterialMany;
import com.pridezo.dataaccess.sample.domain.EmpSamplePro;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.AddModifySampleChapterAdapter;
import com.pridezo.emp.adapter.AddModifySampleManyCompanyAdapter;
import com.pridezo.emp.adapter.PopAdapter;
import com.pridezo.emp.adapter.PopCompanyAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.serial.SerialMap;
import com.pridezo.emp.ui.mine.utils.DataUtil;
import com.pridezo.emp.ui.order.serve.CustomerInformationMaterialActivity;
import com.pridezo.emp.utils.AnimUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the long-press handler for the single-company list and as the HTTP callback for
 * both insert and update requests.
 */
public class AddModifySampleChapterActivity extends BaseActivity implements AdapterView.OnItemLongClickListener, RequestListener {

    @BindView(R.id.listView)
    ListViewForScrollView listView;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.ed_sampleName)
    EditText ed_sampleName;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tv_server_name)
    TextView tv_server_name;
    @BindView(R.id.ll_server_station)
    LinearLayout llServerStation;
    @BindView(R.id.relat_addMaterial)
    RelativeLayout rlAdd;

    /**
     * Holds the sample being edited, or a fresh empty one in add mode; it is replaced by the
     * parsed server response after a successful insert.
     */
    EmpSamplePro empSamplePro = null;
    private AddModifySampleChapterAdapter addModifySampleChapterAdapter;
    private AddModifySampleManyCompanyAdapter addModifySampleManyCompanyAdapter;
    /**
     * True when an existing sample was passed in, which makes confirm send an update instead of an
     * insert.
     */
    boolean flagState = false;
    MaterialUsedDao materialUsedDao;
    /**
     * Boxed so that it can stay null when add mode starts with no station list.
     */
    Integer empId;
    SvcEmpSampleService svcEmpSampleService = null;
    private PopupWindow popupWindow;
    private PopAdapter popAdapter;
    private List<SvcStationStoragePo> serviceStationName;
    /**
     * The -1 defaults are overwritten in initByBundle; Bundle.getInt yields 0 for a missing key.
     */
    private int serviceCompanyId = -1;
    private int storageLocationId = -1;
    /**
     * Existing samples, used only to reject a new sample whose name is already taken.
     */
    private List<SvcEmpSamplePo> sampleDetailList = null;
    private boolean isAddSampleChapter;
    private AccessoriesPriceService accessoriesPriceIml;
    private List<SvcCompanyInfoPo> svcCompanyInfoList;
    private PopCompanyAdapter popCompanyAdapter;
    private SvcCompanyInfoPo svcCompanyInfoPo;

    @Override
    protected void initByBundle(Bundle bundle) {
        // Called before initViewsAndEvents, so every field read there is already filled from the
        // bundle.
        serviceCompanyId = bundle.getInt("serviceCompanyId");
        storageLocationId = bundle.getInt("storageLocationId");
        empSamplePro = (EmpSamplePro) bundle.getSerializable("EmpSamplePro");
        sampleDetailList = (List<SvcEmpSamplePo>) bundle.getSerializable("sampleDetailList");
        serviceStationName = (List<SvcStationStoragePo>) bundle.getSerializable("serviceStationName");
        // The company list comes from DataUtil, not from the bundle, while the chosen company
        // object does come from the bundle.
        svcCompanyInfoList = DataUtil.getSvcCompanyInfoPoList();

        svcCompanyInfoPo = (SvcCompanyInfoPo) bundle.getSerializable("svcCompanyInfoPo");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_modify_sample_chapter;
    }

    @Override
    public boolean isClearFoucus() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        boolean hasImportData = false;
        // A non-null EmpSamplePro means edit mode; its sample name must be non-null, because its
        // length is read for the cursor position.
        if (empSamplePro != null) {
            isAddSampleChapter = false;
            setTitleString("修改样章");
            ed_sampleName.setText(empSamplePro.getSvcEmpSamplePo().getSampleName());
            ed_sampleName.setSelection(empSamplePro.getSvcEmpSamplePo().getSampleName().length());
            empId = empSamplePro.getSvcEmpSamplePo().getEmpId();
            flagState = true;
        } else {
            isAddSampleChapter = true;
            setTitleString("添加新样章");
            empSamplePro = new EmpSamplePro();
            // In add mode the employee defaults to the first station's employee, or null if no
            // stations were passed.
            empId = serviceStationName != null && serviceStationName.size() > 0 ? serviceStationName.get(0).getEmpId() : null;
            flagState = false;
        }
        // Must run before the adapters are created, because it may overwrite empId,
        // serviceCompanyId and storageLocationId with the first station's values.
        initServiceStationinfo();
        materialUsedDao = new MaterialUsedDao(this);
        svcEmpSampleService = (SvcEmpSampleService) ServiceFactory.getService(SvcEmpSampleImpl.class);
        accessoriesPriceIml = (AccessoriesPriceService) ServiceFactory.getService(AccessoriesPriceImpl.class);
        tvAdd.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        llServerStation.setOnClickListener(this);
        listView.setLayoutAnimation(AnimUtil.getFromLeftAnimationController());
        // Only the edit path can have detail rows here, because the fresh EmpSamplePro built in
        // add mode is assumed to start with no detail list.
        if (empSamplePro != null && empSamplePro.getSampleDetailList() != null) {
            hasImportData = true;
        }
        // Multi-company mode groups materials with DataUtil.getManyListDate and lets the adapter
        // report changes through its listener, while single-company mode keeps a flat list with
        // long-press delete.
        if (isManyCompany()) {
            addModifySampleManyCompanyAdapter = new AddModifySampleManyCompanyAdapter(this, new AddModifySampleManyCompanyAdapter.Listener() {
                @Override
                public void changState() {
                    changViewState();
                }
            });
            listView.setAdapter(addModifySampleManyCompanyAdapter);
            if (hasImportData) {
                List<EmpSampleDetailMaterialMany> manyListDate = DataUtil.getManyListDate(empSamplePro.getSampleDetailList());
                addModifySampleManyCompanyAdapter.addListBottom(manyListDate);
            }
        } else {
            listView.setOnItemLongClickListener(this);
            addModifySampleChapterAdapter = new AddModifySampleChapterAdapter(this);
            listView.setAdapter(addModifySampleChapterAdapter);
            if (hasImportData) {
                addModifySampleChapterAdapter.addListBottom(empSamplePro.getSampleDetailList());
            }
        }
        // Every edit of the name re-checks whether confirm may be enabled.
        ed_sampleName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable edttext) {
                changViewState();
            }
        });

        // Sets the initial button state, which matters in edit mode where both the name and the
        // list may already be filled.
        changViewState();
    }

    private void initServiceStationinfo() {
        // In multi-company mode the company adapter is prepared when companies exist, yet the
        // chooser row is set invisible in either branch.
        if (isManyCompany()) {
            if (svcCompanyInfoList.size() > 0) {
                popCompanyAdapter = new PopCompanyAdapter(mContext);
                tv_server_name.setText(svcCompanyInfoPo.getCompanyName());
                popCompanyAdapter.addListBottom(svcCompanyInfoList);
                popCompanyAdapter.setCompanyName(svcCompanyInfoPo.getCompanyName());
            } else {
                llServerStation.setVisibility(View.INVISIBLE);
            }
            llServerStation.setVisibility(View.INVISIBLE);
        } else {
            // The station chooser is shown only when there is more than one station and the first
            // one has a name and a company id; that first station then becomes the default
            // selection.
            if (serviceStationName != null && serviceStationName.size() > 1
                    && serviceStationName.get(0).getStationName() != null && serviceStationName.get(0).getServiceCompanyId() != null) {
                storageLocationId = serviceStationName.get(0).getStorageLocationId();
                serviceCompanyId = serviceStationName.get(0).getServiceCompanyId();
                empId = serviceStationName.get(0).getEmpId();
                tv_server_name.setText(serviceStationName.get(0).getStationName() + "");
                popAdapter = new PopAdapter(mContext);
                popAdapter.addListBottom(serviceStationName);
                // The adapter marks the selected station by its displayed name, not by position.
                popAdapter.setIndex(tv_server_name.getText().toString());
            } else {
                llServerStation.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle;
        switch (v.getId()) {
            case R.id.tvAdd:
                bundle = new Bundle();
                bundle.putBoolean("isFromFlag", true);
                // The picker gets the company id in multi-company mode, only when it is known;
                // otherwise it gets the current station's company and storage location.
                if (isManyCompany()) {
                    if (svcCompanyInfoPo != null && svcCompanyInfoPo.getCompanyId() != null) {
                        bundle.putInt("serviceCompanyId", Integer.valueOf(svcCompanyInfoPo.getCompanyId()));
                    }
                } else {
                    bundle.putInt("serviceCompanyId", serviceCompanyId);
                    bundle.putInt("storageLocationId", storageLocationId);
                }
                // Request code 20000 is sent, but onActivityResult does not check it.
                readyGoForResult(CustomerInformationMaterialActivity.class, 20000, bundle);
                break;

            case R.id.btnConfirm:
                // The network is checked here and, on the update path, checked again just before
                // the request.
                if (NetStateUtil.checkNet(mContext)) {
                    if (isManyCompany()) {
                        // Flattens the per-company groups back into one material list, because the
                        // server and the local store take a flat detail list.
                        List<EmpSampleDetailMaterialMany> list = addModifySampleManyCompanyAdapter.getList();
                        List<EmpSampleDetailMaterial> materialList = new ArrayList();
                        for (EmpSampleDetailMaterialMany materialMany : list) {
                            materialList.addAll(materialMany.empSampleDetailMaterials);
                        }
                        empSamplePro.setSampleDetailList(materialList);
                    } else {
                        empSamplePro.setSampleDetailList(addModifySampleChapterAdapter.getList());
                    }
                    // Update path: only the name is taken from the field, and the existing sample
                    // object keeps all its other values.
                    if (flagState) {
                        empSamplePro.getSvcEmpSamplePo().setSampleName(ed_sampleName.getText().toString());
                        if (NetStateUtil.checkNet(mContext)) {
                            CustomProgress.openprogress(this);
                            HttpRequestHelper.getInstance().updateSample("https://emp.example/v1/sample/updateSample", this, TAG_VELLOY,
                                    JsonUtils.toJson(empSamplePro.getSvcEmpSamplePo()),
                                    JsonUtils.toJson(empSamplePro.getSampleDetailList()),
                                    this);
                        } else {
                            ToastAlone.showToastShort(this, R.string.common_error_msg);
                        }
                    } else {
                        // Add path: an exact, case-sensitive match against an existing sample name
                        // stops the insert with a toast.
                        String sampleName = ed_sampleName.getText().toString();
                        if (sampleDetailList != null) {
                            for (SvcEmpSamplePo sc : sampleDetailList) {
                                if (sc.getSampleName().equals(sampleName + "")) {
                                    ToastAlone.showToastShort(this, "样章名称已经存在");
                                    return;
                                }
                            }
                        }
                        // The length check only matters for direct calls, since changViewState
                        // already leaves confirm unclickable while the name is empty.
                        if (sampleName.length() > 0) {
                            SvcEmpSamplePo svcEmpSamplePo = new SvcEmpSamplePo();
                            svcEmpSamplePo.setSampleName(sampleName);
                            svcEmpSamplePo.setEmpId(empId);
                            svcEmpSamplePo.setStorageLocationId(storageLocationId);
                            // In multi-company mode the employee id comes from the application
                            // instead of the station, and the chosen company id is attached.
                            if (isManyCompany()) {
                                svcEmpSamplePo.setEmpId(BaseApplication.getInstance().getEmpId());
                                svcEmpSamplePo.setCompanyId(svcCompanyInfoPo.getCompanyId());
                            }
                            empSamplePro.setSvcEmpSamplePo(svcEmpSamplePo);
                            CustomProgress.openprogress(this);
                            HttpRequestHelper.getInstance().insertSample("https://emp.example/v1/sample/insertSample", this, TAG_VELLOY,
                                    JsonUtils.toJson(empSamplePro.getSvcEmpSamplePo()),
                                    JsonUtils.toJson(empSamplePro.getSampleDetailList()),
                                    this);
                        } else {
                            ToastAlone.showToastShort(this, "请输入样章名称");
                        }
                    }
                } else {
                    ToastAlone.showToastShort(this, R.string.common_error_msg);
                }

                break;

            case R.id.ll_server_station:
                getPopupWindow();
                // The chooser opens anchored at the bottom, covering the screen, since the window
                // is match-parent in both directions.
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;

            default:
                break;
        }
    }

    /**
     * Builds the window lazily on first use; if one already exists it is dismissed, and onClick
     * then shows that same instance again.
     */
    private void getPopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        } else {
            showPopupwindow();
        }
    }

    protected void showPopupwindow() {
        View view = XMLParseInstrumentation.inflate(getLayoutInflater(), R.layout.dialog_service_station_company_bottom, null, false);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Touching outside the list dismisses the window and drops the reference, so the next tap
        // on the station row builds a fresh one.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        ListView lv = (ListView) view.findViewById(R.id.lv);
        if (isManyCompany()) {
            tvTitle.setText("选择燃气公司");
            lv.setAdapter(popCompanyAdapter);
        } else {
            tvTitle.setText("选择服务站");
            lv.setAdapter(popAdapter);
        }

        // Choosing a different station or company clears the current materials, because prices and
        // storage locations belong to the previous selection.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                MethodInfo.onItemClickEnter(adapterView, position, AddModifySampleChapterActivity.class);
                if (isManyCompany()) {
                    addModifySampleManyCompanyAdapter.clearList();
                    svcCompanyInfoPo = svcCompanyInfoList.get(position);
                    tv_server_name.setText(svcCompanyInfoPo.getCompanyName());
                    popCompanyAdapter.setCompanyName(svcCompanyInfoPo.getCompanyName());
                } else {
                    addModifySampleChapterAdapter.clearList();
                    // Single-company mode copies storage location, company and employee from the
                    // chosen row, so later inserts and the material picker use the new station.
                    storageLocationId = serviceStationName.get(position).getStorageLocationId();
                    serviceCompanyId = serviceStationName.get(position).getServiceCompanyId();
                    empId = serviceStationName.get(position).getEmpId();
                    tv_server_name.setText(serviceStationName.get(position).getStationName());
                    popAdapter.setIndex(serviceStationName.get(position).getStationName());
                }
                changViewState();
                popupWindow.dismiss();
                MethodInfo.onItemClickEnd();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles any RESULT_OK result; the picker returns a SerialMap whose values are
        // EmpSampleMaterialBean objects.
        if (resultCode == RESULT_OK) {
            List<EmpSampleDetailMaterial> result = new ArrayList<>();
            Bundle hashMapBundle = data.getBundleExtra("serial_map");
            SerialMap serialMap = (SerialMap) hashMapBundle.getSerializable("serial_map");
            Map<?, ?> map;
            // A missing map means nothing was chosen, so the list and button state are left as
            // they were.
            if (serialMap.getMap() == null) {
                return;
            }
            map = serialMap.getMap();
            // Converts each chosen bean into a detail entry; amount comes from calcAmount and the
            // storage location is stored as text.
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                EmpSampleMaterialBean item = (EmpSampleMaterialBean) entry.getValue();
                EmpSampleDetailMaterial item2 = new EmpSampleDetailMaterial();
                item2.salePrice = item.getSalePrice().toString();
                item2.materialName = item.getMaterialName();
                item2.materialNo = item.getMaterialNo();
                item2.materialId = item.getMaterialId();
                item2.amount = item.calcAmount;
                item2.maintenanceChannelMark = item.maintenanceChannelMark;
                item2.decimalScale = item.decimalScale;
                item2.storageLocationId = item.storageLocationId + "";

                // Station id and name are filled only when a station is found for the material's
                // storage location; otherwise they stay unset.
                SvcStationStoragePo stationPo = accessoriesPriceIml.getSvcStationStoragePoByStorageLocationId(item.storageLocationId);
                if (stationPo != null) {
                    item2.stationId = stationPo.getStationId() + "";
                    item2.stationName = stationPo.getStationName() + "";
                }
                result.add(item2);
            }
            List<EmpSampleDetailMaterial> empSampleDetailMaterialList = new ArrayList<>();
            // Builds the current entries as one flat list; in multi-company mode this is a new
            // list flattened from the groups.
            if (isManyCompany()) {
                List<EmpSampleDetailMaterialMany> manyList = addModifySampleManyCompanyAdapter.getList();
                if (manyList != null) {
                    for (EmpSampleDetailMaterialMany many : manyList) {
                        empSampleDetailMaterialList.addAll(many.empSampleDetailMaterials);
                    }
                }
            } else {
                empSampleDetailMaterialList = addModifySampleChapterAdapter.getList();
            }
            // Newly chosen materials replace existing entries with the same materialId
            for (EmpSampleDetailMaterial detailMaterial : result) {
                if (empSampleDetailMaterialList != null && empSampleDetailMaterialList.size() > 0) {
                    for (EmpSampleDetailMaterial sampleDetailMaterial : empSampleDetailMaterialList) {
                        if (sampleDetailMaterial.materialId.equals(detailMaterial.materialId)) {
                            empSampleDetailMaterialList.remove(sampleDetailMaterial);
                            break;
                        }
                    }
                } else {
                    empSampleDetailMaterialList = result;
                    break;
                }
                empSampleDetailMaterialList.add(detailMaterial);
            }
            if (isManyCompany()) {
                // Regrouping rebuilds the per-company sections from the merged flat list, so a
                // replaced material moves into its proper group.
                List<EmpSampleDetailMaterialMany> manyListDate = DataUtil.getManyListDate(empSampleDetailMaterialList);
                addModifySampleManyCompanyAdapter.clearListNoRefreshView();
                addModifySampleManyCompanyAdapter.addListBottom(manyListDate);
            } else {
                // Copies the merged entries into a new list before the adapter is cleared, so they
                // survive even if they share storage with the adapter's own list.
                List<EmpSampleDetailMaterial> list = new ArrayList<>();
                list.addAll(empSampleDetailMaterialList);
                addModifySampleChapterAdapter.clearListNoRefreshView();
                addModifySampleChapterAdapter.addListBottom(list);
            }
            changViewState();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
        // Deletion always goes through a confirmation dialog; this listener is registered only in
        // single-company mode.
        return deleteSample(position);
    }

    public boolean deleteSample(final int position) {
        MyDialog.dialog2Btn(this, "是否确定删除此物料样章?", new MyDialog.Dialog2Listener() {
            @Override
            public void leftOnclick() {

            }

            @Override
            public void rightOnclick() {
                // The entry is removed by the position captured at long-press time, and the list
                // is then redrawn and the button state re-checked.
                addModifySampleChapterAdapter.getList().remove(position);
                addModifySampleChapterAdapter.notifyDataSetChanged();
                changViewState();
            }

            @Override
            public void dismiss() {

            }
        });
        // Returning false reports the long press as not consumed.
        return false;
    }

    @Override
    public void requestSuccess(String url, String result, String message) {

        // The progress dialog is closed before branching, so it closes for either URL.
        CustomProgress.closeprogress();
        if (url.equals("https://emp.example/v1/sample/updateSample")) {
            if (isManyCompany()) {
                // The local copy is saved under the chosen company's id, parsed from text, in
                // multi-company mode, or under the station's company id otherwise.
                svcEmpSampleService.updateEmpSample(empSamplePro, Integer.parseInt(svcCompanyInfoPo.getCompanyId()));
            } else {
                svcEmpSampleService.updateEmpSample(empSamplePro, serviceCompanyId);
            }
            ToastAlone.showToastShort(this, "修改成功");
        } else if (url.equals("https://emp.example/v1/sample/insertSample")) {
            // The inserted sample is taken from the server response and not from the local object,
            // so the stored copy has whatever the server filled in.
            empSamplePro = JSON.parseObject(result, EmpSamplePro.class);
            if (isManyCompany()) {
                svcEmpSampleService.addEmpSample(empSamplePro, Integer.parseInt(svcCompanyInfoPo.getCompanyId()));
            } else {
                svcEmpSampleService.addEmpSample(empSamplePro, serviceCompanyId);
            }
            ToastAlone.showToastShort(this, "添加成功");
        }
        // Result code 10001 tells the caller to refresh, and the screen closes after either
        // success.
        setResult(10001);
        finish();
    }

    @Override
    public void requestFail(String url, String result, int errorCode, String message) {

        // On failure the screen stays open with the entered data, so the user can retry.
        CustomProgress.closeprogress();
        if (url.equals("https://emp.example/v1/sample/updateSample")) {
            ToastAlone.showToastShort(this, "修改失败");
        } else if (url.equals("https://emp.example/v1/sample/insertSample")) {
            ToastAlone.showToastShort(this, "添加失败");
        }

    }

    /**
     * Confirm is enabled only when the name is non-empty and the list has at least one entry; for
     * example name "A" with an empty list leaves it disabled. The null checks allow calls before
     * the adapters exist.
     */
    private void changViewState() {
        String samplyName = ed_sampleName.getText().toString();
        boolean listIsHaveData = false;
        if (isManyCompany()) {
            listIsHaveData = addModifySampleManyCompanyAdapter != null && addModifySampleManyCompanyAdapter.getList() != null && addModifySampleManyCompanyAdapter.getList().size() > 0;

        } else {
            listIsHaveData = addModifySampleChapterAdapter != null && addModifySampleChapterAdapter.getList() != null && addModifySampleChapterAdapter.getList().size() > 0;
        }
        if (samplyName.length() > 0 && listIsHaveData) {
            btnConfirm.setBackgroundResource(R.drawable.selector_pressed_btn_23radius);
            btnConfirm.setClickable(true);
        } else {
            btnConfirm.setClickable(false);
            btnConfirm.setBackgroundResource(R.drawable.shape_btn_noclick_bg_23radius);
        }

        // The add row's corner shape depends only on whether the list has entries, so it can join
        // visually with the list below it.
        if (listIsHaveData) {
            rlAdd.setBackgroundResource(R.drawable.shap_corners_radius_5_white_top);
        } else {
            rlAdd.setBackgroundResource(R.drawable.shap_corners_radius_5_white);
        }
    }

    /**
     * Read from the application on every call, so each branch follows the current value of the
     * flag.
     */
    private boolean isManyCompany() {
        return BaseApplication.getInstance().isManyCompany();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back clears focus from the name field before the default back handling runs.
            ed_sampleName.clearFocus();
        }
        return super.onKeyDown(keyCode, event);
    }
}
