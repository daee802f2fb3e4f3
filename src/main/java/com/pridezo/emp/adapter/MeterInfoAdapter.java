/*
 * Binds a list of EmpMeterInfoPo records to editable rows in CustomerMainInfoActivity, one row per
 * record, and writes the user's edits straight back into those records. getView inflates or reuses
 * a row, shows the sections whose values are missing, fills the labels from each record's display
 * names and wires the click handlers. Meter state, gas type, company, in/out flag and location are
 * picked from MyPopuwindow lists, which the get...Data helpers fetch from IMeterInfoService on
 * each open and keep in shared fields that the pick listeners index. Meter type and warranty dates
 * go to the activity with the row position, and a per-row TextWatcher tracks the number field.
 */
package com.pridezo.emp.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.houseinfo.impl.MeterInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IMeterInfoService;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.PayCompanyPo;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.enums.InOrOutFlag;
import com.pridezo.dataaccess.enums.MeterStatus;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.customer.CustomerMainInfoActivity;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.widgets.ColorTextView;
import com.pridezo.emp.widgets.MyPopuwindow;

import java.util.ArrayList;
import java.util.List;

public class MeterInfoAdapter extends BaseAdapter {

    private int showLayoutType = 0;
    /**
     * The list passed in, held by reference; getView's listeners change its items in place, so the
     * caller sees the edits through its own list.
     */
    private List<EmpMeterInfoPo> empMeterInfoPos = null;
    CustomerMainInfoActivity activity = null;
    /**
     * Lookup lists for the pickers, shared by every row. Each one is replaced by its helper
     * (getMeterStateData, getUseGasTypeData and so on) when a popup opens, and that popup's pick
     * listener then indexes it, so a listener reads whatever the most recent fetch returned.
     */
    List<MeterStatus> listState = null;
    IMeterInfoService iMeterInfoService = null;

    List<SysDictionaryPo> listType = null;
    List<PayCompanyPo> listCompanyPo = null;
    List<SysDictionaryPo> listLoction = null;
    List<InOrOutFlag> listHouseFlag = null;

    public MeterInfoAdapter(CustomerMainInfoActivity activity,
                            List<EmpMeterInfoPo> empMeterInfoPos) {
        this.empMeterInfoPos = empMeterInfoPos;
        this.activity = activity;
        // The service is looked up once per adapter by its implementation class and serves every
        // lookup fetch below.
        iMeterInfoService = (IMeterInfoService) ServiceFactory
                .getService(MeterInfoServiceImpl.class);
    }

    /**
     * Stored on the inflated row through setTag so reuse skips findViewById. meterNumWatcher keeps
     * the watcher currently attached to et_meter_num so the next bind can detach it.
     */
    class ViewHolder {
        LinearLayout lin_meter_state;
        LinearLayout lin_use_gas_type;
        LinearLayout lin_meter_type;
        LinearLayout lin_meter_num;
        LinearLayout lin_company;
        LinearLayout lin_meter_address;
        LinearLayout lin_meter_houseflag;
        RelativeLayout lin_meter_warranty_date;

        ColorTextView ctv_meter_state;
        ColorTextView ctv_use_gas_type;
        ColorTextView ctv_meter_type;
        ColorTextView tv_meter_warranty_date_start;
        ColorTextView tv_meter_warranty_date_end;
        ColorTextView ctv_company;
        ColorTextView ctv_meter_address;
        ColorTextView ctv_meter_houseflag;

        EditText et_meter_num;
        TextWatcher meterNumWatcher;

    }

    @Override
    public int getCount() {

        return this.empMeterInfoPos.size();
    }

    @Override
    public Object getItem(int position) {

        return this.empMeterInfoPos.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
                        final ViewGroup parent) {

        final ViewHolder viewHolder;
        // A null convertView means a fresh row, so it is inflated and every view is looked up
        // once; otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            if (layoutInflater instanceof LayoutInflater) {
                convertView = XMLParseInstrumentation.inflate(layoutInflater, R.layout.customer_meter_item,
                        null);
            } else {
                convertView = layoutInflater.inflate(R.layout.customer_meter_item,
                        null);
            }
            viewHolder = new ViewHolder();
            viewHolder.lin_meter_state = (LinearLayout) convertView
                    .findViewById(R.id.lin_meter_state);
            viewHolder.lin_use_gas_type = (LinearLayout) convertView
                    .findViewById(R.id.lin_use_gas_type);
            viewHolder.lin_meter_type = (LinearLayout) convertView
                    .findViewById(R.id.lin_meter_type);
            viewHolder.lin_meter_num = (LinearLayout) convertView
                    .findViewById(R.id.lin_meter_num);
            viewHolder.lin_company = (LinearLayout) convertView
                    .findViewById(R.id.lin_company);
            viewHolder.lin_meter_address = (LinearLayout) convertView
                    .findViewById(R.id.lin_meter_address);
            viewHolder.lin_meter_houseflag = (LinearLayout) convertView
                    .findViewById(R.id.lin_meter_houseflag);

            viewHolder.lin_meter_warranty_date = (RelativeLayout) convertView
                    .findViewById(R.id.lin_meter_warranty_date);


            viewHolder.ctv_meter_state = (ColorTextView) convertView
                    .findViewById(R.id.ctv_meter_state);
            viewHolder.ctv_use_gas_type = (ColorTextView) convertView
                    .findViewById(R.id.ctv_use_gas_type);
            viewHolder.ctv_meter_type = (ColorTextView) convertView
                    .findViewById(R.id.ctv_meter_type);
            viewHolder.tv_meter_warranty_date_start = (ColorTextView) convertView
                    .findViewById(R.id.tv_meter_warranty_date_start);
            viewHolder.tv_meter_warranty_date_end = (ColorTextView) convertView
                    .findViewById(R.id.tv_meter_warranty_date_end);
            viewHolder.ctv_company = (ColorTextView) convertView
                    .findViewById(R.id.ctv_company);
            viewHolder.ctv_meter_address = (ColorTextView) convertView
                    .findViewById(R.id.ctv_meter_address);
            viewHolder.ctv_meter_houseflag = (ColorTextView) convertView
                    .findViewById(R.id.ctv_meter_houseflag);
            viewHolder.et_meter_num = (EditText) convertView
                    .findViewById(R.id.et_meter_num);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every listener created below captures this record, and rebinding the row replaces the
        // click listeners with ones for the new record.
        final EmpMeterInfoPo empMeterInfoPo = this.empMeterInfoPos
                .get(position);
        // Each section is made visible when the record lacks its value: an empty code string, a
        // null in/out flag, or either warranty date being null. The code only sets VISIBLE here;
        // the starting visibility comes from the layout.
        if (StringUtils.isEmpty(empMeterInfoPo.getStatus() + "")) {
            viewHolder.lin_meter_state.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmpty(empMeterInfoPo.getUseGasType())) {
            viewHolder.lin_use_gas_type.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmpty(empMeterInfoPo.getMeterType())) {
            viewHolder.lin_meter_type.setVisibility(View.VISIBLE);
        }
        if(StringUtils.isEmpty(empMeterInfoPo.getRealSteelGrade())){
            viewHolder.lin_meter_num.setVisibility(View.VISIBLE);
        }
        if(empMeterInfoPo.getWarrantyEndDate()==null||empMeterInfoPo.getWarrantyBeginDate()==null){
            viewHolder.lin_meter_warranty_date.setVisibility(View.VISIBLE);
        }
        if(StringUtils.isEmpty(empMeterInfoPo.getComanyCodeNo())){
            viewHolder.lin_company.setVisibility(View.VISIBLE);
        }
        if(StringUtils.isEmpty(empMeterInfoPo.getMeterLocation())){
            viewHolder.lin_meter_address.setVisibility(View.VISIBLE);
        }
        if(empMeterInfoPo.getInOutFlag()==null){
            viewHolder.lin_meter_houseflag.setVisibility(View.VISIBLE);
        }
        // The labels show the record's display names, while the checks above test the codes. The
        // pickers below set the name and the code together, so the two stay in step.
        viewHolder.ctv_meter_state.setText(empMeterInfoPo.getStatusName());
        viewHolder.ctv_use_gas_type.setText(empMeterInfoPo.getGasTypeName());
        viewHolder.ctv_meter_type.setText(empMeterInfoPo.getMeterTypeName());
        viewHolder.ctv_company.setText(empMeterInfoPo.getComanyCodeNoName());
        viewHolder.ctv_meter_address.setText(empMeterInfoPo.getMeterLocationName());
        viewHolder.ctv_meter_houseflag.setText(empMeterInfoPo.getInOutFlagName());
        // Both warranty dates are formatted through DateUtil with the pattern yyyy.MM.dd, whatever
        // the visibility of their section.
        viewHolder.tv_meter_warranty_date_start.setText(DateUtil.getFormatDate(empMeterInfoPo.getWarrantyBeginDate(),
                "yyyy.MM.dd"));
        viewHolder.tv_meter_warranty_date_end.setText(DateUtil.getFormatDate(empMeterInfoPo.getWarrantyEndDate(),
                "yyyy.MM.dd"));

        // A fresh popup and pick listener are made on each bind, and each captures this row's
        // holder and record, so one pick updates the row's label and the record together.
        final MyPopuwindow meterState = new MyPopuwindow();

        meterState.setOnPopClickListener(new MyPopuwindow.OnPopClickListener() {

            @Override
            public void onClick(int position) {
                viewHolder.ctv_meter_state.setText(listState.get(position)
                        .getDescription());
                empMeterInfoPo
                        .setStatusName(listState.get(position)
                                .getDescription());
                empMeterInfoPo.setStatus(listState.get(position).getCode());

            }
        });
        final MyPopuwindow useGasType = new MyPopuwindow();
        useGasType.setOnPopClickListener(new MyPopuwindow.OnPopClickListener() {

            @Override
            public void onClick(int position) {
                // Same pattern for gas type: the dictionary name is shown and stored as
                // gasTypeName, and the dictionary code goes into useGasType, the field the row
                // tests.
                viewHolder.ctv_use_gas_type.setText(listType.get(position)
                        .getDictName());
                empMeterInfoPo.setGasTypeName(listType.get(position)
                        .getDictName());
                empMeterInfoPo.setUseGasType(listType.get(position)
                        .getDictCode());
            }
        });
        final MyPopuwindow companyPop = new MyPopuwindow();
        companyPop.setOnPopClickListener(new MyPopuwindow.OnPopClickListener() {

            @Override
            public void onClick(int position) {
                // The company name is shown and stored as the name, and the company code number
                // goes into comanyCodeNo, the field the row tests for emptiness.
                viewHolder.ctv_company.setText(listCompanyPo.get(position)
                        .getCompanyName());
                empMeterInfoPo.setComanyCodeNoName(listCompanyPo.get(position).getCompanyName());
                empMeterInfoPo.setComanyCodeNo(listCompanyPo.get(position)
                        .getCompanyCodeNo());

            }

        });
        final MyPopuwindow houseFlagPop = new MyPopuwindow();
        houseFlagPop.setOnPopClickListener(new MyPopuwindow.OnPopClickListener() {

            // Indexes listHouseFlag as filled by getHouseFlagData, after the prompt entry at 0.
            @Override
            public void onClick(int position) {
                // Picking the prompt leaves the record unchanged. Otherwise the popup index runs
                // one ahead, so index 2 reads listHouseFlag.get(1).
                if (position == 0) {
                    return;
                }
                viewHolder.ctv_meter_houseflag.setText(listHouseFlag.get(position - 1)
                        .getDescription());
                empMeterInfoPo.setInOutFlagName(listHouseFlag.get(position - 1).getDescription());
                empMeterInfoPo.setInOutFlag(listHouseFlag.get(position - 1).getCode());

            }

        });
        final MyPopuwindow meterLoactionPop = new MyPopuwindow();
        meterLoactionPop.setOnPopClickListener(new MyPopuwindow.OnPopClickListener() {

            // The location code goes into meterLocation, which the row tests for emptiness. The
            // row displays meterLocationName.
            @Override
            public void onClick(int position) {
                viewHolder.ctv_meter_address.setText(listLoction
                        .get(position).getDictName());
                empMeterInfoPo.setMeterLocationName(listLoction.get(position).getDictName());
                empMeterInfoPo.setMeterLocation(listLoction.get(position).getDictCode());
            }
        });

        // The watcher left from the previous bind is detached before setText. On a reused row it
        // would otherwise fire and copy this record's number into the earlier record.
        if (viewHolder.meterNumWatcher != null) {
            viewHolder.et_meter_num.removeTextChangedListener(viewHolder.meterNumWatcher);
        }
        viewHolder.et_meter_num.setText(empMeterInfoPo.getRealSteelGrade());
        // The new watcher is attached only after setText, so filling the field during binding does
        // not trigger it. From then on every change stores the full text as realSteelGrade.
        viewHolder.meterNumWatcher = new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                empMeterInfoPo.setRealSteelGrade(s.toString());

            }
        };
        viewHolder.et_meter_num.addTextChangedListener(viewHolder.meterNumWatcher);

        // Each opening refetches the states: getMeterStateData refills listState and builds the
        // labels from the same fetch, so a picked index matches listState. This popup is anchored
        // on the state label, while the others are anchored on their section layouts.
        viewHolder.lin_meter_state.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MeterInfoAdapter.class);
                meterState.setData(getMeterStateData());
                meterState.setLocation(viewHolder.ctv_meter_state);
                MethodInfo.onClickEventEnd();
            }
        });

        viewHolder.lin_use_gas_type.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MeterInfoAdapter.class);
                useGasType.setData(getUseGasTypeData());
                useGasType.setLocation(viewHolder.lin_use_gas_type);
                MethodInfo.onClickEventEnd();
            }
        });

        // Meter type has no popup here; the activity handles it and receives the row position.
        viewHolder.lin_meter_type.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MeterInfoAdapter.class);
                activity.readGoTableType(position);
                MethodInfo.onClickEventEnd();
            }
        });

        viewHolder.lin_company.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MeterInfoAdapter.class);
                // Companies are fetched again on every opening through getCompanyData, which also
                // refills listCompanyPo for the pick listener.
                companyPop.setData(getCompanyData());
                companyPop.setLocation(viewHolder.lin_company);
                MethodInfo.onClickEventEnd();
            }
        });

        viewHolder.lin_meter_houseflag.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MeterInfoAdapter.class);
                // getHouseFlagData puts a prompt first, so this popup lists one more entry than
                // listHouseFlag.
                houseFlagPop.setData(getHouseFlagData());
                houseFlagPop.setLocation(viewHolder.lin_meter_houseflag);
                MethodInfo.onClickEventEnd();
            }
        });

        viewHolder.lin_meter_address.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MeterInfoAdapter.class);
                meterLoactionPop.setData(getMeterLoactionData());
                meterLoactionPop.setLocation(viewHolder.lin_meter_address);
                MethodInfo.onClickEventEnd();
            }
        });

        // Both warranty labels call activity.selectTime with the row position and the label
        // itself, and differ only in the second argument: true for the start label, false for the
        // end label.
        viewHolder.tv_meter_warranty_date_start
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, MeterInfoAdapter.class);
                        activity.selectTime(position, true,
                                viewHolder.tv_meter_warranty_date_start, true);
                        MethodInfo.onClickEventEnd();
                    }
                });

        viewHolder.tv_meter_warranty_date_end
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, MeterInfoAdapter.class);
                        activity.selectTime(position, false,
                                viewHolder.tv_meter_warranty_date_end, true);
                        MethodInfo.onClickEventEnd();
                    }
                });
        return convertView;
    }

    /**
     * Builds the popup labels in listState's order, so a picked index maps straight back to it.
     * The empty list assigned first is replaced at once by the service result; if that result is
     * null, listState stays null and no labels are returned.
     */
    private List<String> getMeterStateData() {
        List<String> list = new ArrayList<String>();
        listState = new ArrayList<MeterStatus>();
        listState = iMeterInfoService.findMeterStatus();
        if (listState != null) {
            for (int i = 0; i < listState.size(); i++) {
                list.add(listState.get(i).getDescription());
            }
        }
        return list;
    }

    /**
     * On BusinessException the trace is printed and listType keeps the empty list assigned before
     * the call, so the popup gets no entries. A null result also gives no entries.
     */
    private List<String> getUseGasTypeData() {
        List<String> list = new ArrayList<String>();
        listType = new ArrayList<SysDictionaryPo>();
        try {
            listType = iMeterInfoService.findUseGasTypes();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (listType != null) {
            for (int i = 0; i < listType.size(); i++) {
                list.add(listType.get(i).getDictName());
            }
        }
        return list;
    }

    /**
     * Company names follow listCompanyPo's order, with the same handling as gas types when the
     * fetch fails or returns null.
     */
    private List<String> getCompanyData() {
        List<String> list = new ArrayList<String>();
        listCompanyPo = new ArrayList<PayCompanyPo>();
        try {
            listCompanyPo = iMeterInfoService.findPayCompanies();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (listCompanyPo != null) {
            for (int i = 0; i < listCompanyPo.size(); i++) {
                list.add(listCompanyPo.get(i).getCompanyName());
            }
        }
        return list;
    }
    /**
     * Index 0 of the returned labels is a fixed prompt, so label index i+1 matches
     * listHouseFlag.get(i). With a null result only the prompt is returned.
     */
    private List<String> getHouseFlagData() {
        List<String> list = new ArrayList<String>();
        list.add("请选择");
        listHouseFlag = new ArrayList<InOrOutFlag>();
        listHouseFlag = iMeterInfoService.findInOrOutFlags();
        if (listHouseFlag != null) {
            for (int i = 0; i < listHouseFlag.size(); i++) {
                list.add(listHouseFlag.get(i).getDescription());
            }
        }
        return list;
    }
    /**
     * Location names come in listLoction's order. On BusinessException listLoction stays the empty
     * list set before the call, so the popup is empty.
     */
    private List<String> getMeterLoactionData() {
        List<String> list = new ArrayList<String>();
        listLoction = new ArrayList<SysDictionaryPo>();
        try {
            listLoction = iMeterInfoService.findMeterPositions();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (listLoction != null) {
            for (int i = 0; i < listLoction.size(); i++) {
                list.add(listLoction.get(i).getDictName());
            }
        }
        return list;
    }
}
