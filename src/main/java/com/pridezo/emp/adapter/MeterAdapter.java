/*
 * Binds each EmpMeterInfoPo in the adapter's list to a recycled item_lv_meter row. Each row shows
 * the meter status, the last reading time and count, the meter number, the type and, for ordinary
 * meters, the special contract number. Two dates are derived per row from the equipment type
 * config that IMeterInfoService returns for the meter type: a service-life countdown or overdue
 * text, and, when familyType is "2", a verification state. Tapping the IoT block opens
 * InternetOfThingsActivity, and tapping the row reports its position through CallBackInterface,
 * choosing the method by meter type, so the host must set the callback first.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.houseinfo.impl.MeterInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IMeterInfoService;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.MdEquipmentTypeConfigPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.enums.MeterType;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.customer.InternetOfThingsActivity;
import com.pridezo.emp.utils.DateUtil;

import java.util.Date;

/**
 * 初始化燃气表信息
 *
 */
public class MeterAdapter extends MyBaseAdapter<EmpMeterInfoPo> {
    /**
     * Receives row taps from createView: callBackORDINARY for rows whose meter type equals
     * MeterType.ORDINARY's code, and callBackCARD for every other type.
     */
    public interface CallBackInterface {
        // 卡表
        void callBackCARD(int position);

        // 普通表
        void callBackORDINARY(int position);
    }


    /**
     * Read only inside the row click listener, so it has to be assigned through the setter before
     * a user can tap a row.
     */
    CallBackInterface callBackInterface;

    public CallBackInterface getCallBackInterface() {
        return callBackInterface;
    }

    public void setCallBackInterface(CallBackInterface callBackInterface) {
        this.callBackInterface = callBackInterface;
    }

    String type;
    // 工单编号
    int workOrderId = 0;


    String origin;
    /**
     * Taken from ServiceFactory once in the constructor and reused on every bind for the config
     * lookup and the dictionary names.
     */
    private IMeterInfoService iMeterInfoService;

    // 家庭表类型
    private String familyType="1";

    public MeterAdapter(Context mContext, String type, int workOrderId, int master, int online, String origin,String familyType) {
        super(mContext);
        this.type = type;
        this.workOrderId = workOrderId;
        this.master = master;
        this.online = online;
        this.origin = origin;
        this.familyType= familyType;
        iMeterInfoService = (IMeterInfoService) ServiceFactory.getService(MeterInfoServiceImpl.class);
    }

    int master;
    int online;

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            // Any non-null inflater passes this check, so the view is inflated through the
            // XMLParseInstrumentation helper.
            if (layoutInflater instanceof LayoutInflater) {
                convertView = XMLParseInstrumentation.inflate(layoutInflater,
                        R.layout.item_lv_meter, null);
            } else {
                convertView = layoutInflater.inflate(R.layout.item_lv_meter,
                        null);
            }


            viewHolder.relativeLayout = (LinearLayout) convertView.findViewById(R.id.rly_more);
            viewHolder.ll_internet_of_things = (LinearLayout) convertView.findViewById(R.id.ll_internet_of_things);

            viewHolder.relat_pay_count = (RelativeLayout) convertView.findViewById(R.id.relat_pay_count);
            viewHolder.tv_zhengchangshiyong = (TextView) convertView.findViewById(R.id.tv_zhengchangshiyong);
            viewHolder.tv_shangcichaobiao = (TextView) convertView.findViewById(R.id.tv_shangcichaobiao);
            viewHolder.tv_shangcidushu = (TextView) convertView.findViewById(R.id.tv_shangcidushu);
            viewHolder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            viewHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            viewHolder.tv_pay_count = (TextView) convertView.findViewById(R.id.tv_pay_count);
            viewHolder.item_device_new_parts_one_lable = (TextView) convertView.findViewById(R.id.item_device_new_parts_one_lable);
            viewHolder.item_device_meter_warm_lable = (TextView) convertView.findViewById(R.id.item_device_meter_warm_lable);
            viewHolder.data_magess = (TextView) convertView.findViewById(R.id.data_magess);
            viewHolder.item_device_new_device_lable = (TextView) convertView.findViewById(R.id.item_device_new_device_lable);
            viewHolder.item_view = (RelativeLayout) convertView.findViewById(R.id.item_view);
            viewHolder.view3 = convertView.findViewById(R.id.view3);
            viewHolder.layout_verification_state = convertView.findViewById(R.id.layout_verification_state);
            viewHolder.tv_verification_state = convertView.findViewById(R.id.tv_verification_state);
            // The holder is stored as the tag so that a recycled view reaches its children without
            // repeated findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The top divider is hidden on the first row only.
        if (position == 0) {
            viewHolder.view3.setVisibility(View.GONE);
        } else {
            viewHolder.view3.setVisibility(View.VISIBLE);
        }

        // Comparing the literal "true" against the status means a null hot-meter status hides the
        // warm label.
        if ("true".equals(getList().get(position).getHotMeterStatus())) {
            viewHolder.item_device_meter_warm_lable.setVisibility(View.VISIBLE);
        } else {
            viewHolder.item_device_meter_warm_lable.setVisibility(View.GONE);
        }
        // These two labels and the text colour are reset to their defaults here; the date branches
        // below switch them on only for overdue rows or for rows within 30 days of expiry.
        viewHolder.item_device_new_device_lable.setVisibility(View.GONE);
        viewHolder.item_device_new_parts_one_lable.setVisibility(View.GONE);
        viewHolder.data_magess.setTextColor(mContext.getResources().getColor(R.color.color_222222));
        viewHolder.data_magess.setText("");
        // The config is looked up by this meter's type under the meter-type dictionary on every
        // bind. A null result skips both the service-life text and the verification evaluation
        // further down.
        MdEquipmentTypeConfigPo mdEquipmentTypeConfigPo = iMeterInfoService.findMdEquipmentTypeConfigPo(getList().get(position).getMeterType(), DictionaryType.TYPE_METER_TYPE.toString());
        // The service-life text is only computed when warningBased is set, and it also needs a
        // service life and an install date; otherwise data_magess stays empty.
        if (mdEquipmentTypeConfigPo != null && mdEquipmentTypeConfigPo.getWarningBased() != null) {
            if (mdEquipmentTypeConfigPo.getServiceLife() != null && getList().get(position).getInstallDate() != null) {
                // 结束日期
                Date end_date = DateUtil.getDateAddDays(getList().get(position).getInstallDate(), (int) (mdEquipmentTypeConfigPo.getServiceLife().doubleValue() * 365));
                // The end date is the install date plus serviceLife × 365 days, truncated to int.
                // A life of 2.5 gives 912 days.
                Log.e("结束日期：", "=====================" + DateUtil.formatDate(end_date));
                // The code treats a negative distance as an end date already passed, and a
                // positive one as the time left.
                long days = DateUtil.getTimeDistance(new Date(System.currentTimeMillis()), end_date);
                // 剩余天数大于1年
                if (days > (365)) {
                    // 到期天数大于1年
                    long data = days / (365);
                    // Here days exceeds 365, so data is at least 1. In the data == 1 branch, days
                    // − 365 is the same as days − 365 × data. For example, 500 days gives data 1,
                    // remainder 135, then 4 months and 15 days, shown as 1年4个月15天后到期.
                    if (data < 2) {
                        long data2 = (days - 365);
                        // When the remainder after whole years is 30 days or less, months are left
                        // out. For example, 390 days shows 1年零25天后到期.
                        if (data2 > (30)) {
                            // 到期剩余天数大于1个月
                            long data3 = data2 / (30);
                            long data4 = data2 - ((30) * data3);
                            viewHolder.data_magess.setText(data + "年" + data3 + "个月" + data4 + "天后到期");
                        } else {
                            // 到期剩余天数小于1个月
                            viewHolder.data_magess.setText(data + "年零" + data2 + "天后到期");
                        }
                    } else {
                        // 剩余天数等于或者大于2年
                        long data2 = (days - (365 * data));
                        // For two or more years, the whole years are removed first. For example,
                        // 800 days gives data 2, remainder 70, then 2 months and 10 days.
                        if (data2 > (30)) {
                            // 到期剩余天数大于1个月
                            long data3 = data2 / (30);
                            long data4 = data2 - ((30) * data3);
                            viewHolder.data_magess.setText(data + "年" + data3 + "个月" + data4 + "天后到期");
                        } else {
                            // 到期剩余天数小于1个月
                            viewHolder.data_magess.setText(data + "年零" + data2 + "天后到期");
                        }
                    }
                } else if (days < 0) {
                    // 天数为负数表示已经超期
                    viewHolder.item_device_new_device_lable.setVisibility(View.VISIBLE);
                    // An overdue row turns the text red and shows the new-device label. The
                    // magnitude of days is then split the same way as the countdown, with an 已超期
                    // prefix.
                    viewHolder.data_magess.setTextColor(mContext.getResources().getColor(R.color.color_fb634a));
                    days = Math.abs(days);
                    // 已经超期的
                    if (days > (365)) {
                        // 超期天数大于1年
                        long data = days / (365);
                        if (data < 2) {
                            long data2 = (days - 365);
                            if (data2 > (30)) {
                                // 到期剩余天数大于1个月
                                long data3 = data2 / (30);
                                long data4 = data2 - ((30) * data3);
                                viewHolder.data_magess.setText("已超期" + data + "年" + data3 + "个月" + data4 + "天");
                            } else {
                                // 到期剩余天数小于1个月
                                viewHolder.data_magess.setText("已超期" + data + "年零" + data2 + "天");
                            }
                        } else {
                            // 超期天数等于或者大于2年
                            long data2 = (days - (365 * data));
                            if (data2 > (30)) {
                                // 到期剩余天数大于1个月
                                long data3 = data2 / (30);
                                long data4 = data2 - ((30) * data3);
                                viewHolder.data_magess.setText("已超期" + data + "年" + data3 + "个月" + data4 + "天");
                            } else {
                                // 到期剩余天数小于1个月
                                viewHolder.data_magess.setText("已超期" + data + "年零" + data2 + "天");
                            }
                        }
                    } else if (days > (30)) {
                        // 到期天数大于1个月
                        long data2 = days / (30);
                        // Both branches give the same split. For example, 45 overdue days gives
                        // month count 1 and days − 30 = 15, shown as 已超期1个月15天. For 70 days the
                        // count is 2 with 10 days left.
                        if (data2 > 1) {
                            long data3 = (days - ((30) * data2));
                            viewHolder.data_magess.setText("已超期" + data2 + "个月" + data3 + "天");
                        } else {
                            long data3 = days - (30);
                            viewHolder.data_magess.setText("已超期" + data2 + "个月" + data3 + "天");
                        }
                    } else {
                        // 已超期X天，小于1个月
                        viewHolder.data_magess.setText("已超期" + days + "天");
                    }
                } else {
                    // This branch covers 0 to 365 days remaining. Exactly 365 days is not above
                    // 365, so it lands here and shows 12个月5天后到期.
                    if (days > (30)) {
                        // 到期天数大于1个月
                        long data2 = days / (30);
                        if (data2 > 1) {
                            long data3 = (days - ((30) * data2));
                            viewHolder.data_magess.setText(data2 + "个月" + data3 + "天后到期");
                        } else {
                            long data3 = days - (30);
                            viewHolder.data_magess.setText(data2 + "个月" + data3 + "天后到期");
                        }
                    } else {
                        // Thirty days or fewer, including 0, shows a plain day count in orange and
                        // makes the parts label visible.
                        viewHolder.data_magess.setText(days + "天后到期");
                        viewHolder.item_device_new_parts_one_lable.setVisibility(View.VISIBLE);
                        viewHolder.data_magess.setTextColor(mContext.getResources().getColor(R.color.color_ee8b49));
                    }
                }
            }
        }

        // The status name is the default text, and rows with origin "1" replace it below.
        viewHolder.tv_zhengchangshiyong.setText(getList().get(position).getStatusName());

        if (origin != null && !origin.equals("")) {
            if (origin.equals("1")) {
                // When origin is "1", the status is looked up as a string key in the meter_status
                // dictionary.
                String statu = iMeterInfoService.getDictName("meter_status", getList().get(position).getStatus() + "");
                viewHolder.tv_zhengchangshiyong.setText(statu);
            }
        }
        viewHolder.tv_shangcichaobiao.setText(DateUtil.getString(getList().get(position).getLastReadMeterTime()));
        // A null count clears the field rather than leaving text from the recycled row.
        if (getList().get(position).getLastMechanicalMeterCount() != null) {
            viewHolder.tv_shangcidushu.setText(getList().get(position).getLastMechanicalMeterCount() + "");
        } else {
            viewHolder.tv_shangcidushu.setText("");
        }
        viewHolder.tv_number.setText(getList().get(position).getRealSteelGrade());
        viewHolder.tv_type.setText(getList().get(position).getMeterDescCodeNo() + ":" + getList().get(position).getMeterDesc());
        // The meter type is captured as final because the row click listener reads it later to
        // choose the callback.
        final String meterType = getList().get(position).getMeterType();
        // Only ordinary meters show the pay-count row, filled with the special contract number;
        // every other type hides it.
        if (meterType.equals(MeterType.ORDINARY.getCode())) {//普通表
            viewHolder.relat_pay_count.setVisibility(View.VISIBLE);
            viewHolder.tv_pay_count.setText(getList().get(position).getSpecialContractNo());
        } else {//卡表
            viewHolder.relat_pay_count.setVisibility(View.GONE);

        }

        // The IoT entry is visible only when remoteMeter is exactly "true" and the real steel
        // grade is non-null and non-empty; every other combination hides it.
        if (getList().get(position).getRemoteMeter() != null) {
            if (getList().get(position).getRemoteMeter().equals("true")) {
                if (getList().get(position).getRealSteelGrade() != null
                        && !getList().get(position).getRealSteelGrade().equals("")) {
                    viewHolder.ll_internet_of_things.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ll_internet_of_things.setVisibility(View.GONE);
                }
            } else {
                viewHolder.ll_internet_of_things.setVisibility(View.GONE);
            }
        } else {
            viewHolder.ll_internet_of_things.setVisibility(View.GONE);
        }

        // The verification row is hidden by default and shown only for familyType "2". It starts
        // as 无 in grey, which is what remains when the config fields or the verification date are
        // missing.
        viewHolder.layout_verification_state.setVisibility(View.GONE);
        if ("2".equals(familyType)) {
            viewHolder.layout_verification_state.setVisibility(View.VISIBLE);
            viewHolder.tv_verification_state.setText("无");
            viewHolder.tv_verification_state.setTextColor(mContext.getResources().getColor(R.color.color_585858));

            if (mdEquipmentTypeConfigPo != null && mdEquipmentTypeConfigPo.getVerificationPeriod() != null && mdEquipmentTypeConfigPo.getWarningTime() != null) {
                if (getList().get(position).getVerificationDate() != null) {
                    // 结束日期
                    Date verify_date = getList().get(position).getVerificationDate();
                    // The verification end date is the verification date plus period × 365 days,
                    // and the warning date falls warningTime days earlier. For example, a period
                    // of 5 with warningTime 30 puts the end at day 1825 and the warning at day
                    // 1795.
                    Date end_date = DateUtil.getDateAddDays(verify_date, (int) (mdEquipmentTypeConfigPo.getVerificationPeriod().doubleValue() * 365));
                    Date warning = DateUtil.getDateAddDays(verify_date, (int) (mdEquipmentTypeConfigPo.getVerificationPeriod().doubleValue() * 365 - mdEquipmentTypeConfigPo.getWarningTime()));
                    // Expiry is checked first because the warning date comes before the end date.
                    // Any date past the end is also past the warning, and checking it first keeps
                    // such rows red instead of orange.
                    if (end_date.before(new Date())) {//结束日期在当前日期之前,已过期
                        viewHolder.tv_verification_state.setText("已过期"+"【" + DateUtil.getDateAddDays(new Date(), end_date) + "】");
                        viewHolder.tv_verification_state.setTextColor(mContext.getResources().getColor(R.color.color_fb634a));
                    } else if (warning.before(new Date())) {//预警日期在当前日期之前,将过期
                        // Between the warning date and the end date the row reads 将过期 in orange,
                        // with the bracketed value produced by DateUtil from the end date and now.
                        viewHolder.tv_verification_state.setText("将过期" +"【" + DateUtil.getDateAddDaysHasODay(end_date, new Date()) + "】");
                        viewHolder.tv_verification_state.setTextColor(mContext.getResources().getColor(R.color.color_ee8b49));
                    } else {
                        viewHolder.tv_verification_state.setText("正常");
                    }

                }
            }
        }


        // Listeners are replaced on every bind, so each one captures the position this view
        // currently shows and not the position from an earlier row.
        viewHolder.ll_internet_of_things.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The MethodInfo enter and end calls wrap the whole click handling.
                MethodInfo.onClickEventEnter(v, MeterAdapter.class);
                Intent intent = new Intent(mContext, InternetOfThingsActivity.class);
                // The meter id and contract number travel as extras named meterId and contractNo.
                intent.putExtra("meterId", getList().get(position).getMeterId());
                intent.putExtra("contractNo", getList().get(position).getContractNo());
                mContext.startActivity(intent);
                MethodInfo.onClickEventEnd();
            }
        });

        viewHolder.item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MeterAdapter.class);
                // The meterType tested here is the value captured during binding.
                if (meterType.equals(MeterType.ORDINARY.getCode())) {//普通表
                    callBackInterface.callBackORDINARY(position);
                } else {
                    callBackInterface.callBackCARD(position);
                }
                MethodInfo.onClickEventEnd();
            }
        });


        return convertView;
    }


    /**
     * Holds the child views found once when the row is inflated; it is kept as the row view's tag
     * and reused on every later bind.
     */
    class ViewHolder {
        TextView data_magess;
        TextView item_device_meter_warm_lable;
        TextView item_device_new_parts_one_lable;
        TextView item_device_new_device_lable;
        TextView tv_zhengchangshiyong, tv_shangcichaobiao, tv_shangcidushu, tv_number, tv_type,
                tv_pay_count;
        LinearLayout ll_internet_of_things;
        RelativeLayout relat_pay_count, item_view;
        LinearLayout relativeLayout;
        View view3;

        // 核验
        RelativeLayout layout_verification_state;
        TextView tv_verification_state;

    }

}
