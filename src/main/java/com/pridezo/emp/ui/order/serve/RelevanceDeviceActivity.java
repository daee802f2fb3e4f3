/*
 * Links a material to a device in a house, or uses it to replace a device or one of its parts,
 * then returns the choice to the caller. The launch bundle gives the material, its list positions
 * and the house id. getData loads the house's devices with their parts into a list shared with the
 * expandable-list adapter, and the adapter's selection decides which buttons are enabled.
 * Associate and replace call the service manager and, on success with a known parent position,
 * finish with RESULT_OK carrying the positions and equipment id; adding a device opens an editor
 * whose return reloads the list.
 */
package com.pridezo.emp.ui.order.serve;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridezo.dataaccess.base.domain.BasePo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.houseinfo.domain.EquipmentInfoExpandBean;
import com.pridezo.dataaccess.houseinfo.domain.EquipmentWithParts;
import com.pridezo.dataaccess.houseinfo.domain.PartsInfoExpandBean;
import com.pridezo.dataaccess.material.domain.EmpSampleMaterialBean;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.RelevanceDeviceListAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.ui.order.customer.device.DeviceMessageEditorActivity;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class RelevanceDeviceActivity extends BaseActivity implements
        ExpandableListView.OnGroupClickListener {

    @BindView(R.id.lv_relevance_device)
    ExpandableListView expandableListView;
    @BindView(R.id.btnAssociate)
    Button btnAssociate;
    @BindView(R.id.btnReplace)
    Button btnReplace;
    @BindView(R.id.root)
    View root;

    /**
     * Created in setAdapter, so it is null until initViewsAndEvents has run.
     */
    private   RelevanceDeviceListAdapter mAdapter = null;
    ServiceManager serviceManager = new ServiceManager(this);

    /**
     * -1 means the key was absent from the launch bundle; the success paths in onClick check
     * parentPosition against it.
     */
    int parentPosition = -1;
    int materialPosition = -1;
    int houseId = -1;
    private EmpSampleMaterialBean empSampleMaterialBean;

    /**
     * The same list instance is handed to the adapter; getData refills it in place, so refresh
     * needs only notifyDataSetChanged.
     */
    private List<EquipmentWithParts> list = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_relevance_device;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // A missing int key leaves -1, and a missing material key leaves the material null.
        empSampleMaterialBean = (EmpSampleMaterialBean) bundle.getSerializable("material_info");
        parentPosition = bundle.getInt("parent_position", -1);
        materialPosition = bundle.getInt("position", -1);
        houseId = bundle.getInt("house_id", -1);
    }

    /**
     * Returns the expandable list as the loading target the base activity asks for.
     */
    @Override
    protected View getLoadingTargetView() {
        return expandableListView;
    }

    @Override
    public void showNoSearchInfo(int imgResID, String message) {
        // root is hidden whenever the empty-state message is shown, and hideNoSearchInfo makes it
        // visible again.
        root.setVisibility(View.GONE);
        super.showNoSearchInfo(imgResID, message);
    }

    @Override
    public void hideNoSearchInfo() {
        root.setVisibility(View.VISIBLE);
        super.hideNoSearchInfo();
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("关联设备");
        // Data loads before setAdapter, so the adapter is built over a filled list. If getDevices
        // throws, the list stays cleared, neither empty-state call runs, and the screen still gets
        // an empty adapter.
        try {
            getData();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        setAdapter();
        initExpandableListView();
    }

    private void getData() throws BusinessException {
        // Clearing first means an empty or failed load leaves no earlier devices in the shared
        // list.
        list.clear();
        List<EquipmentWithParts> datas = serviceManager.associateDevice.getDevices(houseId, this);
        // A null or empty result counts as no devices and shows the empty-state image and message.
        if (datas != null && datas.size() > 0) {
            hideNoSearchInfo();
            list.addAll(datas);
        } else {
            showNoSearchInfo(R.mipmap.no_device, "暂无设备");
        }
    }

    private void setAdapter() {
        mAdapter = new RelevanceDeviceListAdapter(list, this);
        expandableListView.setAdapter(mAdapter);
        // A selected group row enables both buttons; a selected child row enables only replace,
        // matching onClick, where associate acts only on equipment rows.
        mAdapter.setOnGroupClickListener(new RelevanceDeviceListAdapter.OnGroupClickListener() {
            @Override
            public void onGroupClick(View v) {
                btnAssociate.setEnabled(true);
                btnReplace.setEnabled(true);
            }

            @Override
            public void onChildClick(View v) {
                btnAssociate.setEnabled(false);
                btnReplace.setEnabled(true);
            }
        });
    }

    /**
     * 初始化ExpandableListView
     */
    private void initExpandableListView() {
        // getCount is read once, before any group is expanded; with every group collapsed the flat
        // count equals the group count. For example, three devices give groupCount 3, and groups 0
        // to 2 are expanded.
        int groupCount = expandableListView.getCount();
        for (int i = 0; i < groupCount; i++) {
            expandableListView.expandGroup(i);
        }
        // Removes the default expand arrow from group rows.
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnGroupClickListener(this);
    }

    @OnClick({R.id.btnAssociate, R.id.btnReplace, R.id.tv_add})
    @Override
    public void onClick(View v) {
        // super.onClick runs first for every id, before the buttons are handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnAssociate:
                BasePo po = mAdapter.getSelectedPo();
                if (po == null) {
                    showToast("先选择设备");
                    return;
                }
                // Only an equipment row can be associated; any other selection reaches break with
                // no message.
                if (po instanceof EquipmentInfoExpandBean) {
                    boolean b = serviceManager.associateDevice.associateDevice(empSampleMaterialBean, ((EquipmentInfoExpandBean) po).getEquipmentId());
                    // Success needs both a true service result and a parent position. If
                    // parent_position was missing from the bundle, a true result still shows the
                    // failure toast and the activity stays open.
                    if (b && parentPosition != -1) {
                        showToast("关联成功");
                        Intent intent = new Intent();
                        // The caller gets back both positions from the launch bundle and the
                        // chosen equipment id.
                        intent.putExtra("parent_position", parentPosition);
                        intent.putExtra("position", materialPosition);
                        intent.putExtra("equipment_id", ((EquipmentInfoExpandBean) po).getEquipmentId());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        showToast("关联失败");
                    }
                }
                break;
            case R.id.btnReplace:
                BasePo po2 = mAdapter.getSelectedPo();
                if (po2 == null) {
                    showToast("先选择设备");
                    return;
                }
                if (po2 instanceof PartsInfoExpandBean) {
                    // The part's equipment id is written into the material before replaceParts is
                    // called, so the material carries it into that call; the field stays set even
                    // when replacement fails.
                    empSampleMaterialBean.equipmentId = ((PartsInfoExpandBean) po2).getEquipmentId();
                    boolean b = serviceManager.associateDevice.replaceParts(((PartsInfoExpandBean) po2).getFittingId(), empSampleMaterialBean);
                    if (b && parentPosition != -1) {
                        showToast("替换成功");
                        Intent intent = new Intent();
                        intent.putExtra("parent_position", parentPosition);
                        intent.putExtra("equipment_id", ((PartsInfoExpandBean) po2).getEquipmentId());
                        intent.putExtra("position", materialPosition);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        showToast("替换失败");
                    }
                } else if (po2 instanceof EquipmentInfoExpandBean) {
                    // A selected device row replaces the whole device rather than a part.
                    boolean b = serviceManager.associateDevice.replaceDevice(((EquipmentInfoExpandBean) po2).getEquipmentId(), empSampleMaterialBean);
                    if (b && parentPosition != -1) {
                        showToast("替换成功");
                        Intent intent = new Intent();
                        intent.putExtra("parent_position", parentPosition);
                        intent.putExtra("equipment_id", ((EquipmentInfoExpandBean) po2).getEquipmentId());
                        intent.putExtra("position", materialPosition);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        showToast("替换失败");
                    }
                } else {
                    // Any other selection type is reported as a failed replacement.
                    showToast("替换失败");
                }
                break;
            case R.id.tv_add:
                Bundle bundle = new Bundle();
                // type "1" and housePropertyId go to the editor; request code 10011 ties its
                // return to onActivityResult below.
                bundle.putString("type", "1");
                bundle.putInt("housePropertyId", houseId);
                readyGoForResult(DeviceMessageEditorActivity.class, 10011, bundle);
                break;
        }
    }

    /**
     * 分组点击监听事件
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        // Returning false leaves the click to ExpandableListView, so groups still expand and
        // collapse on tap.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Reloads on every return from the editor, whatever the result code, so a cancelled
            // edit also re-reads the devices.
            case 10011:
                refresh();
                break;
        }
    }

    private void refresh() {
        // If getData throws, the shared list is already cleared but notifyDataSetChanged is
        // skipped.
        try {
            getData();
            mAdapter.notifyDataSetChanged();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }
}
