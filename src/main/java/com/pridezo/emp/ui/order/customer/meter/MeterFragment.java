/*
 * Shows the meters of one house property and, for ordinary meters, fills in the last reading and
 * account balance fetched over the network. Rows come from getBaseEntities, which reads the host
 * CustomerMessageActivity's online master data when present and the local customer-info service
 * otherwise, with an optional contract-number filter; onResume rebuilds the adapter from it on
 * every visit. Tapping a row opens either a detail screen or the meter editor, depending on the
 * type argument, and an edit made under type "2" is written back into the host's online meter
 * list. Each reload restarts getLastMeterData, a chain that sends one request at a time.
 */
package com.pridezo.emp.ui.order.customer.meter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.enums.MeterType;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.MeterAdapter;
import com.pridezo.emp.bean.MeterLastReadingBean;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.order.customer.BaseCustomerMessageFragment;
import com.pridezo.emp.ui.order.customer.CustomerMessageActivity;
import com.pridezo.emp.ui.order.customer.meter.control.MeterLastReadingControl;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.NetStateUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 表信息
 */
public class MeterFragment extends BaseCustomerMessageFragment {

    @BindView(R.id.lv_meter)
    ListView listView;

    private MeterAdapter meterAdapter;

    /**
     * Handling mode from the arguments: "0" opens detail screens, "2" opens the editor for a
     * result, and any other value opens the editor without one.
     */
    String type;
    int workOrderId;
    /**
     * Last unfiltered meter list read by getBaseEntities; the adapter is given the filtered list
     * built from it.
     */
    List<EmpMeterInfoPo> list = new ArrayList<EmpMeterInfoPo>();
    String housePropertyId = "";

    ICustomerInfoService iCustomerInfoService;
    /**
     * Sent to the adapter as its master argument; it stays 0 in this class.
     */
    int master = 0;
    /**
     * Adapter row last opened in the editor; onActivityResult uses it to find which meter the
     * returned entity replaces.
     */
    private int positon = -1;
    private String origin;
    /**
     * 1 when the host has online master data and 0 otherwise; it is sent to the adapter and to the
     * detail screens.
     */
    private int online;
    /**
     * 用户类型
     */
    private String familyType;
    /**
     * 合同编号
     */
    private String mContractNo;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_meter;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is cleared without a redraw and refilled, so changes made to the host data
        // or the local store since the last visit show up; the reading chain then restarts from
        // row 0.
        if (null != meterAdapter.getList()) {
            meterAdapter.clearListNoRefreshView();
        }
        meterAdapter.addListBottom(getBaseEntities());
        if(meterAdapter.getCount() > 0){
            requstLastMeterPosition = 0;
            getLastMeterData();
        }
    }

    @Override
    protected void initViewsAndEvents() {
        type = getArguments().getString(CustomerMessageActivity.TYPE);
        housePropertyId = getArguments().getString(IntentKey.HOUSE_PROPERTY_ID);
        origin = getArguments().getString(IntentKey.ORIGIN);
        workOrderId = getArguments().getInt(IntentKey.WORK_ORDER_ID);
        familyType = getArguments().getString("familyType","");
        mContractNo = getArguments().getString("contractNo","");
        iCustomerInfoService = (ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class);


        int online;
        // online is fixed when the views are built; a masterDataOnline that appears later changes
        // the row source in getBaseEntities but not this flag.
        if (null != ((CustomerMessageActivity) mContext).masterDataOnline) {
            online = 1;
        } else {
            online = 0;
        }
        this.online = online;

        meterAdapter = new MeterAdapter(mContext, type, workOrderId, master, online, origin, familyType);
        listView.setAdapter(meterAdapter);
        meterAdapter.setCallBackInterface(new MeterAdapter.CallBackInterface() {

            @Override
            public void callBackCARD(int position) {
                // Type "0" shows the read-only card detail screen with the meter and its id; other
                // types open the editor.
                if (type.equals("0")) {
                    Intent intent = new Intent(mContext, MeterCardDetailActivity.class);
                    intent.putExtra("meterId", meterAdapter.getList().get(position).getMeterId());
                    intent.putExtra("meter", (Serializable) meterAdapter.getList().get(position));
                    intent.putExtra("online", online);
                    intent.putExtra("familyType",familyType);
                    mContext.startActivity(intent);
                } else {
                    positon = position;
                    Bundle bundle = new Bundle();
                    bundle.putString("meterId", meterAdapter.getList().get(position).getMeterId());
                    bundle.putString("type", MeterType.CARD.getCode());
                    bundle.putInt("workOrderId", workOrderId);
                    bundle.putString("handleType", type);
                    bundle.putString("familyType",familyType);
                    // The date fields are rendered into their Fmt strings on the row entity
                    // itself, so the entity sent under type "2" already carries the formatted
                    // dates.
                    meterAdapter.getList().get(position).setWarrantyBeginDateFmt(DateUtil.getString(meterAdapter.getList().get(position).getWarrantyBeginDate()));
                    meterAdapter.getList().get(position).setWarrantyEndDateFmt(DateUtil.getString(meterAdapter.getList().get(position).getWarrantyEndDate()));
                    meterAdapter.getList().get(position).setInstallDateFmt(DateUtil.getString(meterAdapter.getList().get(position).getInstallDate()));

                    // Only type "2" waits for a result, under request 10057; other editing types
                    // start the editor with no result handling.
                    if (type.equals("2")) {
                        bundle.putSerializable("empMeterInfoPo", (Serializable) meterAdapter.getList().get(position));
                        readyGoForResult(MeterMessageTableEditerActivity.class, 10057, bundle);
                    } else {
                        readyGo(MeterMessageTableEditerActivity.class, bundle);
                    }

                }
            }

            @Override
            public void callBackORDINARY(int position) {
                // Same flow as card rows, except that the ordinary detail screen also receives
                // origin.
                if (type.equals("0")) {
                    Intent intent = new Intent(mContext, MeterTableDetailActivity.class);
                    intent.putExtra("meterId", meterAdapter.getList().get(position).getMeterId());
                    intent.putExtra("meter", (Serializable) meterAdapter.getList().get(position));
                    intent.putExtra("online", online);
                    intent.putExtra("familyType",familyType);
                    intent.putExtra("origin",origin);
                    mContext.startActivity(intent);
                } else {
                    positon = position;
                    Bundle bundle = new Bundle();
                    bundle.putString("meterId", meterAdapter.getList().get(position).getMeterId());
                    bundle.putString("type", MeterType.ORDINARY.getCode());
                    bundle.putInt("workOrderId", workOrderId);
                    bundle.putString("handleType", type);
                    bundle.putString("familyType",familyType);
                    meterAdapter.getList().get(position).setWarrantyBeginDateFmt(DateUtil.getString(meterAdapter.getList().get(position).getWarrantyBeginDate()));
                    meterAdapter.getList().get(position).setWarrantyEndDateFmt(DateUtil.getString(meterAdapter.getList().get(position).getWarrantyEndDate()));
                    meterAdapter.getList().get(position).setInstallDateFmt(DateUtil.getString(meterAdapter.getList().get(position).getInstallDate()));
                    if (type.equals("2")) {
                        bundle.putSerializable("empMeterInfoPo", (Serializable) meterAdapter.getList().get(position));
                        readyGoForResult(MeterMessageTableEditerActivity.class, 10057, bundle);
                    } else {
                        readyGo(MeterMessageTableEditerActivity.class, bundle);
                    }
                }

            }
        });
        if(meterAdapter.getCount() > 0){
            requstLastMeterPosition = 0;
            getLastMeterData();
        }
    }

    private List<EmpMeterInfoPo> getBaseEntities() {
        // Online master data takes priority; the local service is queried by housePropertyId only
        // when the host has none.
        if (null != ((CustomerMessageActivity) mContext).masterDataOnline) {
            list = ((CustomerMessageActivity) mContext).masterDataOnline.getMeterInfo();
        } else {
            list = iCustomerInfoService.getMeterInfos(housePropertyId);
        }
        List<EmpMeterInfoPo> meterInfoPos = new ArrayList<>();

        if (list != null && list.size() > 0) {

            // For family type "2" with a contract number, a meter is kept only when its own
            // contract number is non-empty and occurs as a substring of mContractNo. With
            // mContractNo "A1,B2", a meter with "B2" is kept and one with "C3" is dropped. A null
            // or empty source yields an empty list.
            if ("2".equals(familyType) && !TextUtils.isEmpty(mContractNo)) {
                for (EmpMeterInfoPo po : list) {
                    if (!TextUtils.isEmpty(po.getContractNo()) && mContractNo.contains(po.getContractNo())) {
                        meterInfoPos.add(po);
                    }
                }
            } else {

                meterInfoPos.addAll(list);
            }
        }
        return meterInfoPos;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            // The editor reports a saved change with result code 10057 rather than RESULT_OK, and
            // only the request started under that same code is accepted.
            case 10057:
                if (requestCode != 10057) {
                    return;
                }
                if (data == null) {
                    return;
                }
                if (null != (EmpMeterInfoPo) data.getSerializableExtra("empMeterInfoPo")) {
                    List<EmpMeterInfoPo> source = ((CustomerMessageActivity) mContext).masterDataOnline.getMeterInfo();
                    // The row at positon is found in the host's online meter list by indexOf,
                    // which compares with equals, and is replaced there because getBaseEntities
                    // rereads that list; the adapter is then rebuilt from it and the reading chain
                    // restarted.
                    source.set(source.indexOf(meterAdapter.getList().get(positon)), (EmpMeterInfoPo) data.getSerializableExtra("empMeterInfoPo"));
                    meterAdapter.clearList();
                    meterAdapter.addListBottom(getBaseEntities());
                    if (meterAdapter.getCount() > 0) {
                        requstLastMeterPosition = 0;
                        getLastMeterData();
                    }
                }
        }
    }

    /**
     * 查询当前用户的最后读表记录以及余额
     */
    private int requstLastMeterPosition = 0;
    /**
     * Listener of the latest request; replies to any other listener are ignored.
     */
    private MeterLastReadingControl.MeterLastReadingControlListener activeLastMeterListener;
    /**
     * Requests the reading for the row at requstLastMeterPosition; the reply handler advances the
     * index and calls this method again, so rows are fetched one at a time in order. Nothing is
     * sent without a network connection. A row that is not an ordinary meter ends the pass: with
     * rows [ordinary, card, ordinary], only row 0 is queried.
     */
    private void getLastMeterData(){
        if (NetStateUtil.checkNet(mContext)) {
            if (meterAdapter.getCount() > requstLastMeterPosition && MeterType.ORDINARY.getCode().equals(meterAdapter.getList().get(requstLastMeterPosition).getMeterType())) {
                new MeterLastReadingControl().setMeterLastReadingControlListener(new MeterLastReadingControl.MeterLastReadingControlListener() {
                    {
                        // The instance initializer runs when the listener is constructed, so this
                        // listener becomes the active one before the request is sent; a later
                        // restart replaces it, and then this listener's replies are dropped.
                        activeLastMeterListener = this;
                    }
                    @Override
                    public  void handleData(MeterLastReadingBean infopo, String msg) {
                        if (this != activeLastMeterListener) {
                            return;
                        }
                        if (infopo != null) {
                            // Guards against the adapter holding fewer rows than it did when the
                            // request was sent.
                            if (requstLastMeterPosition < meterAdapter.getList().size()) {
                                // The time is parsed with the ymd_spot pattern, and an empty
                                // reading number or balance is stored as 0.
                                meterAdapter.getList().get(requstLastMeterPosition).setLastReadMeterTime(DateUtil.getDate(infopo.getLastReadMeterTime(), DateUtil.ymd_spot));
                                meterAdapter.getList().get(requstLastMeterPosition).setLastMechanicalMeterCount(new BigDecimal(TextUtils.isEmpty(infopo.getLastReadMeterNumber()) ? "0" : infopo.getLastReadMeterNumber()));
                                meterAdapter.getList().get(requstLastMeterPosition).setAccountBalance(new BigDecimal(!TextUtils.isEmpty(infopo.getBalance()) ? infopo.getBalance() : "0"));
                                meterAdapter.notifyDataSetChanged();
                            }
                        }
                        // The index advances even when no data came back, so a row without a reply
                        // does not stall the rest of the chain.
                        requstLastMeterPosition++;
                        if (requstLastMeterPosition < meterAdapter.getList().size()) {
                            getLastMeterData();
                        }
                    }
                }).getLastMeterData(meterAdapter.getList().get(requstLastMeterPosition).getContractNo(), meterAdapter.getList().get(requstLastMeterPosition).getComanyCodeNo());
            }
        }
    }

}
