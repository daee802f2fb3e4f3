/*
 * Lets a user pick one meter of a house and link it to a work order. The meter list is loaded from
 * local storage for housePropertyId, minus entries whose operation type is 1. A network call then
 * marks meters whose contract number matches an alarm code and sorts the list so flagged ones sit
 * at the end. Search filters that list by text that is typed or scanned with the camera. Tapping a
 * row records its contract number and meter id; confirm sends the link to the server, saves it on
 * the local order, shows a merchant relation dialog and, on success, posts an event chosen by
 * fromType before closing.
 */
package com.pridezo.emp.ui.order.details;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.houseinfo.impl.EquipmentInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IEquipmentInfoService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.SelectMeterAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.meter.ScanNumberActivity;
import com.pridezo.emp.ui.order.customer.meter.control.MerchantMeterRelativeControl;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.SoftKeyBoardListenerUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ClearEditText;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.PermissionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MeterSearchListActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.rv_meter_list)
    RecyclerView rv_meter_list;
    @BindView(R.id.bt_search)
    TextView bt_search;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.et_searchNameCode)
    ClearEditText et_searchNameCode;
    @BindView(R.id.btnConfirm)
    ButtonView1 btnConfirm;
    @BindView(R.id.ll_search)
    RelativeLayout ll_search;

    @BindView(R.id.ll_scan)
    LinearLayout ll_scan;

    /**
     * Full meter list for the house; search results are built from it, and getData edits its alarm
     * flags and order in place.
     */
    List<EmpMeterInfoPo> meterInfoPos;

    ICustomerInfoService iCustomerInfoService;
    private IOrderDetailService mIOrderDetailService;

    private SelectMeterAdapter selectMeterAdapter;
    // 房产Id
    private String housePropertyId;
    // 工单Id
    private int workOrderId;

    private String mWorkOrderNo;
    private IEquipmentInfoService iEquipmentInfoService;
    /**
     * Set only by a row tap and read by the confirm button, so both stay null until a row is
     * chosen.
     */
    private String contractNo, meterCodeId;
    /**
     * Selects which event code confirm posts on success; values other than 1 to 4, including the
     * default 0, fall through to the generic event.
     */
    private int mFromType = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_meter_search_list;
    }

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    protected void initByBundle(Bundle extras) {
        this.housePropertyId = extras.getString("housePropertyId");
        this.workOrderId = extras.getInt("workOrderId");
        // Missing extras default to an empty work order number and fromType 0; getInt also gives
        // workOrderId 0 when it is absent.
        this.mWorkOrderNo = extras.getString("workOrderNo", "");
        this.mFromType = extras.getInt("fromType", 0);
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.root);
    }

    @Override
    protected void initViewsAndEvents() {

        iCustomerInfoService = (ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class);
        mIOrderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
        iEquipmentInfoService = (IEquipmentInfoService) ServiceFactory.getService(EquipmentInfoServiceImpl.class);
        ll_search.setBackgroundResource(R.drawable.xuanze_background_f3f3f3);
        bt_search.setVisibility(View.VISIBLE);
        et_searchNameCode.setHint("请输入合约号或表钢号");
        et_searchNameCode.setEnabled(true);
        et_searchNameCode.setFocusable(true);
        //搜索按钮点击事件
        bt_search.setOnClickListener(this);
        ll_scan.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        // setOnClickListener makes a view clickable, so clickability is turned off after it; the
        // button starts in the off state, and a row tap switches the state on.
        btnConfirm.setClickable(false);
        btnConfirm.setButtonState(false);
        meterInfoPos = iCustomerInfoService.getMeterInfos(housePropertyId);

        if (meterInfoPos != null && meterInfoPos.size() > 0) {
            // Removing through the iterator avoids the ConcurrentModificationException a for-each
            // loop would throw. Example: operation types [null, 1, 2] leave the first and third
            // meters.
            Iterator<EmpMeterInfoPo> iterator = meterInfoPos.iterator();
            while (iterator.hasNext()) {
                EmpMeterInfoPo empMeterInfoPo = iterator.next();
                if (empMeterInfoPo.getOperationType() != null && empMeterInfoPo.getOperationType() == 1) {
                    iterator.remove();
                }
            }
        }
        selectMeterAdapter = new SelectMeterAdapter(mContext);
        rv_meter_list.setLayoutManager(new LinearLayoutManager(this));
        rv_meter_list.setAdapter(selectMeterAdapter);
        selectMeterAdapter.setList(meterInfoPos);


        selectMeterAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int listPosition) {
                // listPosition indexes the adapter's current list, which after a search is the
                // filtered result, so the ids are read from getList() rather than from
                // meterInfoPos.
                selectMeterAdapter.setSelectPosition(listPosition);
                selectMeterAdapter.notifyDataSetChanged();
                btnConfirm.setButtonState(true);
                contractNo = selectMeterAdapter.getList().get(listPosition).getContractNo();
                meterCodeId = selectMeterAdapter.getList().get(listPosition).getMeterId();
            }
        });
        // Runs after the adapter already holds the unflagged list, so rows show at once and are
        // re-ordered when the alarm reply arrives.
        getData();

        SoftKeyBoardListenerUtil.newInstance().setSoftKeyBoardListenerUtil(this).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Non-positive heights are ignored; otherwise the clear icon appears only when the
                // box already holds text.
                if (height <= 0) {
                    return;
                }
                et_searchNameCode.setCursorVisible(true);
                if (et_searchNameCode.getText().length() > 0) {
                    et_searchNameCode.setClearIconVisible(true);
                } else {
                    et_searchNameCode.setClearIconVisible(false);
                }

            }

            @Override
            public void keyBoardHide(int height) {
                et_searchNameCode.setCursorVisible(false);
                et_searchNameCode.setClearIconVisible(false);
            }
        });
    }

    //查询告警表钢号
    private void getData() {
        // Sends the work order number as text and handles the reply in its own listener, separate
        // from this activity's requestSuccess and requestFail.
        HttpRequestHelper.getInstance().getAlarmListByWorkNo("https://api.example/v1/device/activeDefenseDevice/getAlarmContractNoList", this, TAG_VELLOY, "" + mWorkOrderNo, new RequestListener() {
            @Override
            public void requestSuccess(String method, String json, String errorMsg) {
                // Each returned code is mapped to a contract number through the local equipment
                // record. A meter whose contract matches gets flag 1; a meter that does not match
                // keeps an earlier 1 and otherwise gets 0. Example: codes for contracts A then B:
                // the A meter is set to 1 on the first pass and left at 1 on the second.
                List<String> strings = JsonUtils.json2List(json, String.class);
                for (String code : strings) {
                    String s = iEquipmentInfoService.findEquipmentInfoByCode(code).getContractNo();
                    if (!TextUtils.isEmpty(s)) {
                        for (EmpMeterInfoPo po : meterInfoPos) {
                            if (TextUtils.equals(s, po.getContractNo())) {
                                po.setAlarmFlag("1");
                            } else if (!"1".equals(po.getAlarmFlag())) {
                                po.setAlarmFlag("0");
                            }
                        }

                    }

                }
                // Null flags count as 0, and string comparison puts 0 before 1, so alarmed meters
                // go last; Collections.sort is stable, so meters with equal flags keep their
                // stored order. Example: flags [1, null, 0] become [null, 0, 1].
                Collections.sort(meterInfoPos, new Comparator<EmpMeterInfoPo>() {
                    @Override
                    public int compare(EmpMeterInfoPo p1, EmpMeterInfoPo p2) {
                        String aa = p1.getAlarmFlag() == null ? "0" : p1.getAlarmFlag();
                        String bb = p2.getAlarmFlag() == null ? "0" : p2.getAlarmFlag();
                        return aa.compareTo(bb);
                    }
                });
                selectMeterAdapter.setList(meterInfoPos);
            }

            @Override
            public void requestFail(String method, String json, int errorType, String errorMsg) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_search:
                // The progress shown here is closed inside searchMeter, which runs synchronously.
                CustomProgress.openprogress(mContext);
                searchMeter(et_searchNameCode.getText().toString());
                break;
            case R.id.ll_scan:
                PermissionUtil.requestCameraPermissions(this, new PermissionUtil.RequestCameraListener() {
                    @Override
                    public void agreed() {
                        // 10063 is the request code that onActivityResult checks for.
                        readyGoForResult(ScanNumberActivity.class, 10063);

                    }
                });
                break;
            case R.id.btnConfirm:
                //请求后台关联工单和表信息
                HttpRequestHelper.getInstance().relateOrderMeter(this, TAG_VELLOY, mWorkOrderNo, meterCodeId, null);
                SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
                svcWorkOrderPo.setWorkOrderId(workOrderId);
                svcWorkOrderPo.setContractNo(contractNo);
                svcWorkOrderPo.setMeterCodeId(meterCodeId);
                // Writes the chosen contract number and meter id onto the locally stored work
                // order.
                mIOrderDetailService.updataOrderDetailInfo(svcWorkOrderPo);

                MerchantMeterRelativeControl control = new MerchantMeterRelativeControl(this, housePropertyId, contractNo, meterCodeId);
                control.showDialog(new MerchantMeterRelativeControl.MerchantMeterRelativeControlListener() {
                    @Override
                    public void onSuccess() {
                        // fromType 1 to 4 each post their own event code carrying workOrderId; any
                        // other value posts UPDATA_ORDER_METER with no payload. The activity
                        // closes only after the dialog reports success.
                        if (mFromType == 1) {
                            EventBus.getDefault().post(new EventCenter<Object>(EventCode.UPDATA_ORDER_METER_DETAIL_DOOR, workOrderId));
                        } else if (mFromType == 2) {
                            EventBus.getDefault().post(new EventCenter<Object>(EventCode.UPDATA_ORDER_METER_DOOR, workOrderId));
                        } else if (mFromType == 3) {
                            EventBus.getDefault().post(new EventCenter<Object>(EventCode.UPDATA_ORDER_METER_DETAIL_OPEN_CUSTOMER, workOrderId));
                        } else if (mFromType == 4) {
                            EventBus.getDefault().post(new EventCenter<Object>(EventCode.UPDATA_ORDER_METER_DETAIL_OPEN_METER_LIST, workOrderId));
                        } else {
                            EventBus.getDefault().post(new EventCenter<Object>(EventCode.UPDATA_ORDER_METER));
                        }
                        finish();
                    }

                });
                break;

        }
    }

    /**
     * 搜索表
     */
    private void searchMeter(String SearchStr) {
        // Keeps meters whose contract number or real steel grade contains the query. An empty
        // query matches every meter, since contains("") is true. Example: query "12" keeps
        // contract "C1234".
        List<EmpMeterInfoPo> searchResult = new ArrayList<>();
        if (null != meterInfoPos && meterInfoPos.size() > 0) {
            for (EmpMeterInfoPo meterPo : meterInfoPos) {

                if (meterPo.getContractNo().contains(SearchStr) || meterPo.getRealSteelGrade().contains(SearchStr)) {

                    searchResult.add(meterPo);
                }
            }

        }
        CustomProgress.closeprogress();
        selectMeterAdapter.setList(searchResult);
        // Confirm and the no-meter hint are first reset to the with-results state, then swapped
        // when nothing matched.
        btnConfirm.setVisibility(View.VISIBLE);
        tv_content.setVisibility(View.GONE);
        //无表提示
        if (searchResult.size() <= 0) {
            tv_content.setVisibility(View.VISIBLE);
            btnConfirm.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan started with request code 10063 fills the search box; the search
        // itself runs only when the search button is pressed.
        if (resultCode == RESULT_OK && 10063 == requestCode) {
            String result = data.getStringExtra("SCAN_RESULT");
            et_searchNameCode.setText(result + "");
            // Places the cursor after the scanned text.
            et_searchNameCode.setSelection(result.length());
            if (TextUtils.isEmpty(result)) {
                Toast.makeText(mContext, "未扫描到表钢号", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Listener for the confirm request sent through this activity; success and failure both close
     * the progress dialog.
     */
    @Override
    public void requestSuccess(String method, String json, String errorMsg) {
        CustomProgress.closeprogress();
    }

    @Override
    public void requestFail(String method, String json, int errorType, String errorMsg) {
        hideLoading();
        CustomProgress.closeprogress();
    }

}
