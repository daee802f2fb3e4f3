/*
 * Binds facility records to rows showing a type title and, depending on whether the record has a
 * code, whether it is installed and the mode given at construction, an add button with a required
 * marker, a not-installed panel, or a validity date range with an expiry label and remaining-days
 * text. Titles come from a map built in the constructor that turns facility type keys into
 * FacilityType values. Dates come from DeviceAndFacilityControl through a callback. Row taps, add
 * taps and long presses go to the FacilityAdapterClick listener by position. setMustFacility and
 * setFamilyType do not refresh rows, so their values appear only on the next bind.
 */
package com.pridezo.emp.adapter.device;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.houseinfo.impl.MdEquipmentTypeConfigServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.MdEquipmentTypeConfigService;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.enums.FacilityType;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdFacilitiesPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.customer.device.control.DeviceAndFacilityControl;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.widgets.assembly.LabelView1;
import com.pridezo.emp.widgets.assembly.enums.ColorType;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FacilityAdapter extends RecyclerView.Adapter<FacilityAdapter.RViewHolder> {
    private List<EmpMdFacilitiesPo> list = new ArrayList<>();
    /**
     * Maps the application's facility type key, obtained from getDeiveOrFacility, to its
     * FacilityType. A record whose type has no entry here gets an empty title.
     */
    private Map<String, FacilityType> mTitle = new HashMap<>();
    private Context mContext;
    private MdEquipmentTypeConfigService mMdEquipmentTypeConfigService;
    /**
     * When this is "0", rows without a code show the "no" text instead of the add button.
     */
    private String mType = "";
    private FacilityAdapterClick mClick;
    /**
     * Keyed by facility type. Any non-null value marks that type as required while it has no code.
     */
    private Map<String, String> mMustFacility = new HashMap<>();
    private DeviceAndFacilityControl mDeviceAndFacilityControl;
    /**
     * Only the value "2" is tested. Together with the gas main riser title, it hides the required
     * marker.
     */
    private String familyType;

    public FacilityAdapter(Context context, String type, String type1) {
        this.mContext = context;
        mMdEquipmentTypeConfigService = (MdEquipmentTypeConfigService) ServiceFactory.getService(MdEquipmentTypeConfigServiceImpl.class);
        // Every key is built the same way the bind code builds its comparison for OTHER, so the
        // lookup at bind time and this map agree on the key format.
        mTitle.put(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()), FacilityType.GAS_MAIN_RISER);
        mTitle.put(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.VALVE.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()), FacilityType.VALVE);
        mTitle.put(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.SHUT_OFF_VALVE.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()), FacilityType.SHUT_OFF_VALVE);
        mTitle.put(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.REDUCE_PRESSURE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()), FacilityType.REDUCE_PRESSURE_VALVE);
        // The AI riser type gets a title only when type1 is "2". Otherwise such records bind with
        // an empty title.
        if (TextUtils.equals("2", type1)){
            mTitle.put(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.AI_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()), FacilityType.AI_RISER);
        }

        mTitle.put( BaseApplication.getInstance().getDeiveOrFacility(FacilityType.OTHER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()), FacilityType.OTHER);
        mDeviceAndFacilityControl = new DeviceAndFacilityControl(context);
        this.mType = type;
    }

    public void setFamilyType(String familyType) {
        this.familyType = familyType;
    }

    public void setFacilityAdapterClick(FacilityAdapterClick click) {
        this.mClick = click;
    }

    /**
     * 设置数据元
     *
     * @param list 数据元
     */
    public void setList(List<EmpMdFacilitiesPo> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取数据元
     *
     * @return 数据元
     */
    public List<EmpMdFacilitiesPo> getList() {
        return this.list;
    }


    /**
     * 必要设备
     */
    public void setMustFacility(Map<String, String> facility) {
        // Kept by reference, not copied. It is read while binding rows without a code when mType
        // is not "0", so it must be non-null by then.
        this.mMustFacility = facility;
    }

    @Override
    public RViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext),R.layout.item_facility,parent,false);
        return new RViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RViewHolder rViewHolder, final int position) {
        EmpMdFacilitiesPo po = this.list.get(position);
        // Holders are recycled, so every optional view is reset to its default state before this
        // record's state is applied. Otherwise a previous row's label, date or marker could
        // remain.
        rViewHolder.tv_item_facility_lable.setVisibility(View.GONE);
        rViewHolder.tv_item_facility_add.setVisibility(View.GONE);
        rViewHolder.tv_item_facility_surplus_time.setVisibility(View.VISIBLE);
        rViewHolder.iv_item_facility_right.setVisibility(View.VISIBLE);
        rViewHolder.tv_item_facility_date.setVisibility(View.GONE);
        rViewHolder.tv_item_facility_no.setVisibility(View.GONE);
        rViewHolder.tv_item_facility_must.setVisibility(View.GONE);
        rViewHolder.item_device_new_facility_no_img_llayout.setVisibility(View.GONE);
        rViewHolder.tv_item_facility_title_other.setText("");
        String typeId = "";
        // Concatenating with "" turns the type into a string key. For example, a type whose key
        // maps to VALVE gets VALVE's description as its title.
        if (mTitle.get(po.getFacilitiesType() + "") != null) {
            typeId = mTitle.get(po.getFacilitiesType() + "").getDescription();
            // For the OTHER type with a non-empty name, the title becomes "其他" and the name is
            // shown after it in full-width parentheses, for example "其他" plus "（name）".
            if (!TextUtils.isEmpty(po.getFacilityName())
                    && BaseApplication.getInstance().getDeiveOrFacility(FacilityType.OTHER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode())
                    .equals(po.getFacilitiesType())) {
                rViewHolder.tv_item_facility_title_other.setText("（" + po.getFacilityName() + "）");
                rViewHolder.tv_item_facility_title_other.setVisibility(View.VISIBLE);
                typeId = "其他";
            }
        }

        rViewHolder.tv_item_facility_title.setText(typeId);
        rViewHolder.tv_item_facility_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, FacilityAdapter.class);
                if (mClick != null) {
                    mClick.addFacility(position);
                }
                MethodInfo.onClickEventEnd();
            }
        });

        //点击
        rViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, FacilityAdapter.class);
                if (mClick != null) {
                    // The record is read again at click time. Rows without a code ignore plain
                    // taps, so detail is only opened for coded facilities.
                    if (!TextUtils.isEmpty(getList().get(position).getFacilitiesCodeId())) {
                        mClick.itemFacility(position);
                    }
                }
                MethodInfo.onClickEventEnd();
            }
        });

        //长按删除
        rViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mClick != null) {
                    mClick.deleteFacility(position);
                }
                // Returning true consumes the long press, so releasing the finger does not also
                // trigger the row's click handler.
                return true;
            }
        });


        //无设备编码时展示
        if (TextUtils.isEmpty(po.getFacilitiesCodeId())) {
            rViewHolder.tv_item_facility_surplus_time.setVisibility(View.GONE);
            rViewHolder.iv_item_facility_right.setVisibility(View.GONE);
            // The second condition repeats the outer check, so in practice only mType selects
            // between the "no" text and the add button.
            if ("0".equals(mType) && TextUtils.isEmpty(po.getFacilitiesCodeId())) {
                rViewHolder.tv_item_facility_no.setVisibility(View.VISIBLE);
            } else {
                rViewHolder.tv_item_facility_add.setVisibility(View.VISIBLE);
                // The typeId compared below is the FacilityType description, not a code. For
                // example, with familyType "2" a required gas main riser shows no marker, while a
                // required valve still shows one.
                if (mMustFacility.get(po.getFacilitiesType()) != null ) {
                    //familyType 为 2 时，燃气主立管不显示必填状态，其他设施显示
                    if(TextUtils.equals("燃气主立管", typeId) && TextUtils.equals("2",familyType)){
                        rViewHolder.tv_item_facility_must.setVisibility(View.GONE);
                    }else{
                        rViewHolder.tv_item_facility_must.setVisibility(View.VISIBLE);
                    }
                }
            }


        }
        //有设备编码时展示
        else {
            //设施未安装
            if ("0".equals(po.getFacilityInstalled())) {
                // A coded but not-installed facility hides the arrow and the remaining-time text
                // and shows the not-installed panel. No dates are computed for it.
                rViewHolder.tv_item_facility_surplus_time.setVisibility(View.GONE);
                rViewHolder.iv_item_facility_right.setVisibility(View.GONE);
                rViewHolder.item_device_new_facility_no_img_llayout.setVisibility(View.VISIBLE);
            } else {
                //不可查看详情时隐藏箭头
                if (!mDeviceAndFacilityControl.isCanDetail(po.getFacilitiesType() + "")) {
                    // INVISIBLE rather than GONE keeps the arrow's space, so rows stay aligned
                    // whether or not detail is allowed.
                    rViewHolder.iv_item_facility_right.setVisibility(View.INVISIBLE);
                }
                // OTHER facilities have no date check. Every other type asks the control for
                // start, end and warning dates based on its install date, sale date and type.
                if (!BaseApplication.getInstance().getDeiveOrFacility(FacilityType.OTHER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode())
                        .equals(po.getFacilitiesType() + "")) {
                    mDeviceAndFacilityControl.setDateData(po.getInstallDate(), po.getSaleDate(), po.getFacilitiesType() + "", DictionaryType.FACILITY_TYPE.toString(), new DeviceAndFacilityControl.DateListener() {
                        @Override
                        public void resultDate(Date startDate, Date endDate, Date warnDate) {
                            // If any date is missing, the row shows no date range, no label and
                            // no remaining-days text.
                            if (endDate == null || startDate == null || warnDate == null) {
                                rViewHolder.tv_item_facility_surplus_time.setVisibility(View.GONE);
                                return;
                            }
                            // The date range and label were hidden during the reset, so they are
                            // shown here only once all three dates exist.
                            rViewHolder.tv_item_facility_date.setVisibility(View.VISIBLE);
                            rViewHolder.tv_item_facility_date.setText(DateUtil.getString(startDate) + " - " + DateUtil.getString(endDate));
                            int days;
                            //超期
                            if (endDate.before(new Date())) {
                                //已超期xx
                                rViewHolder.tv_item_facility_lable.setText("已过期");
                                rViewHolder.tv_item_facility_lable.setLableState(ColorType.RED_FB634A.getType());
                                rViewHolder.tv_item_facility_lable.setVisibility(View.VISIBLE);
                                // The arguments are given as (now, endDate) here but as (endDate,
                                // now) in the other branches, so in every branch the later date
                                // comes first.
                                days = DateUtil.getDateAddDays(new Date(), endDate);
                                rViewHolder.tv_item_facility_surplus_time.setText("已超期" + days);
                                rViewHolder.tv_item_facility_surplus_time.setTextColor(mContext.getResources().getColor(R.color.color_fb634a));
                            }//快要超期/预警
                            else if (warnDate.before(new Date())) {
                                //将至过期
                                rViewHolder.tv_item_facility_lable.setText("将过期");
                                rViewHolder.tv_item_facility_lable.setVisibility(View.VISIBLE);
                                rViewHolder.tv_item_facility_lable.setLableState(ColorType.ORANGE_EE8B49.getType());
                                //换算成xx后到期
                                days = DateUtil.getDateAddDays(endDate, new Date());
                                rViewHolder.tv_item_facility_surplus_time.setText(days + "后到期");
                                rViewHolder.tv_item_facility_surplus_time.setTextColor(mContext.getResources().getColor(R.color.color_ee8b49));
                            }//没超期
                            else {
                                // Not yet in the warning period: no label is set, and only the
                                // remaining-days text is shown in grey.
                                days = DateUtil.getDateAddDays(endDate, new Date());
                                rViewHolder.tv_item_facility_surplus_time.setText(days + "后到期");
                                rViewHolder.tv_item_facility_surplus_time.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                            }
                        }
                    });
                } else {
                    // OTHER facilities keep the arrow but show no remaining-time text.
                    rViewHolder.tv_item_facility_surplus_time.setVisibility(View.GONE);
                }
            }


        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Caches the row's views. The add control is a LinearLayout, and the label is a LabelView1 so
     * that its colour state can be set.
     */
    class RViewHolder extends RecyclerView.ViewHolder {

        TextView tv_item_facility_title;
        TextView tv_item_facility_title_other;
        LabelView1 tv_item_facility_lable;
        LinearLayout tv_item_facility_add;
        TextView tv_item_facility_surplus_time;
        TextView tv_item_facility_date;
        ImageView iv_item_facility_right;
        TextView tv_item_facility_no;
        TextView tv_item_facility_must;
        LinearLayout item_device_new_facility_no_img_llayout;

        public RViewHolder(View itemView) {
            super(itemView);
            tv_item_facility_title = itemView.findViewById(R.id.tv_item_facility_title);
            tv_item_facility_title_other = itemView.findViewById(R.id.tv_item_facility_title_other);
            tv_item_facility_lable = itemView.findViewById(R.id.tv_item_facility_lable);
            tv_item_facility_add = itemView.findViewById(R.id.tv_item_facility_add);
            tv_item_facility_surplus_time = itemView.findViewById(R.id.tv_item_facility_surplus_time);
            tv_item_facility_date = itemView.findViewById(R.id.tv_item_facility_date);
            iv_item_facility_right = itemView.findViewById(R.id.iv_item_facility_right);
            tv_item_facility_no = itemView.findViewById(R.id.tv_item_facility_no);
            tv_item_facility_must = itemView.findViewById(R.id.tv_item_facility_must);
            item_device_new_facility_no_img_llayout = itemView.findViewById(R.id.item_device_new_facility_no_img_llayout);
        }
    }


    /**
     * Positions passed here are the adapter positions captured when the row was bound.
     * itemFacility fires only for records with a code. addFacility fires from the add control, and
     * deleteFacility fires from a long press on the row.
     */
    public interface FacilityAdapterClick {
        void itemFacility(int position);

        void addFacility(int position);

        void deleteFacility(int position);
    }
}
