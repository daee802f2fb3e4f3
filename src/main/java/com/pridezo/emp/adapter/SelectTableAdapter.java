/*
 * Binds each meter record to a list row that shows its type, steel grade, purchase and volume
 * counts, balance, last reading, status and, for some households, a verification-expiry state, and
 * it handles two actions on each row. The adapter must be built with a SelectTableActivity as its
 * context, because the select action reads that activity's work order fields, flag and
 * materialUsedId when it fires. Three services come from ServiceFactory in the constructor and are
 * used for dictionary names, meter detail and equipment configuration lookups. The "more" action
 * opens a card or table detail screen depending on the meter type. The select action works only
 * for installed meters, and it opens either the reading editor or the exchange screen for request
 * code 3000.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.base.impl.SysDictionaryServiceImpl;
import com.pridezo.bussinesslogic.base.service.ISysDictionaryService;
import com.pridezo.bussinesslogic.houseinfo.impl.MeterInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IMeterInfoService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.MdEquipmentTypeConfigPo;
import com.pridezo.dataaccess.basedata.domain.MeterOperationHistoryPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.enums.MeterInfoTable;
import com.pridezo.dataaccess.enums.MeterStatus;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.customer.meter.MeterCardDetailActivity;
import com.pridezo.emp.ui.order.customer.meter.MeterMessageTableEditerActivity;
import com.pridezo.emp.ui.order.customer.meter.MeterTableDetailActivity;
import com.pridezo.emp.ui.order.details.operatable.ExchangeTableActivity;
import com.pridezo.emp.ui.order.serve.SelectTableActivity;
import com.pridezo.emp.utils.ActivityIntentUtil;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.MathUtil;
import com.pridezo.emp.utils.ToastAlone;

import java.util.Date;
import java.util.List;

/**
 * 选择表
 */
public class SelectTableAdapter extends MyBaseAdapter<EmpMeterInfoPo> {

    /**
     * Host activity, read at click time rather than at bind time, so later changes to its work
     * order fields or flag reach rows that are already drawn.
     */
    SelectTableActivity selectTableActivity;

    ICustomerInfoService iCustomerInfoService = null;
    ISysDictionaryService iSysDictionaryService = null;
    IMeterInfoService iMeterInfoService = null;
    /**
     * Stays null until setFamilyType is called; only the value "2" turns on the verification-state
     * line and the extra configuration lookup.
     */
    private String familyType;

    /**
     * The cast throws ClassCastException unless the context is a SelectTableActivity.
     */
    public SelectTableAdapter(Context context) {
        super(context);
        selectTableActivity = (SelectTableActivity ) context;
        iCustomerInfoService = (ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class);
        iSysDictionaryService = (ISysDictionaryService) ServiceFactory.getService(SysDictionaryServiceImpl.class);
        iMeterInfoService = (IMeterInfoService) ServiceFactory.getService(MeterInfoServiceImpl.class);
    }

    /**
     * Read during each bind, so rows already on screen keep their previous verification display
     * until they are drawn again.
     */
    public void setFamilyType(String fType){
        this.familyType = fType;
    }

    /**
     * Rows are recycled through the ViewHolder stored as the view tag, so each bind must set or
     * reset every text and visibility that varies between items, or values from an earlier item
     * would show through.
     */
    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (!(inflater instanceof LayoutInflater)) {
                convertView = inflater.inflate(R.layout.item_lv_selcet_table, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_selcet_table, null);
            }
            holder.tv_meterType = (TextView) convertView.findViewById(R.id.tv_meterType);
            holder.tv_realSteelGrade = (TextView) convertView.findViewById(R.id.tv_realSteelGrade);
            holder.tv_directionCard = (TextView) convertView.findViewById(R.id.tv_directionCard);
            holder.tv_totalGasCount = (TextView) convertView.findViewById(R.id.tv_totalGasCount);
            holder.tv_meterRemainVolume = (TextView) convertView.findViewById(R.id.tv_meterRemainVolume);
            holder.tv_lastReadMeteraNumber = (TextView) convertView.findViewById(R.id.tv_lastReadMeteraNumber);
            holder.tv_lastCheckMeter = (TextView) convertView.findViewById(R.id.tv_lastCheckMeter);
            holder.tv_meteState = (TextView) convertView.findViewById(R.id.tv_meteState);
            holder.tv_select = (TextView) convertView.findViewById(R.id.tv_select);
            holder.lin_more = (TextView) convertView.findViewById(R.id.lin_more);

            holder.relat_directionCard = (LinearLayout) convertView.findViewById(R.id.relat_directionCard);
            holder.relat_accountBalance = (LinearLayout) convertView.findViewById(R.id.relat_accountBalance);
            holder.relat_totalGasCount = (LinearLayout) convertView.findViewById(R.id.relat_totalGasCount);
            holder.relat_meterRemainVolume = (LinearLayout) convertView.findViewById(R.id.relat_meterRemainVolume);

            holder.tv_accountBalance = (TextView) convertView.findViewById(R.id.tv_accountBalance);

            holder.llayout_payment_code = (LinearLayout) convertView.findViewById(R.id.llayout_payment_code);
            holder.tv_payment_code = (TextView) convertView.findViewById(R.id.tv_payment_code);
            holder.item_layout_warm_lable = (LinearLayout) convertView.findViewById(R.id.item_layout_warm_lable);

            holder.llayout_verification_state = (LinearLayout) convertView.findViewById(R.id.llayout_verification_state);
            holder.tv_verification_state = (TextView) convertView.findViewById(R.id.tv_verification_state);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // When the item is null nothing is rebound, so a recycled row keeps whatever it last
        // showed.
        final EmpMeterInfoPo meterInfoPo = getItem(position);

        if (meterInfoPo != null) {
            // Joins code and description with a colon, so a code of 12 and a description of Card
            // display as "12:Card".
            holder.tv_meterType.setText(meterInfoPo.getMeterDescCodeNo() + ":" + meterInfoPo.getMeterDesc());
            holder.tv_realSteelGrade.setText(meterInfoPo.getRealSteelGrade());
            holder.tv_directionCard.setText(iSysDictionaryService.getDictName(
                    MeterInfoTable.INSERT_CARD_DIRECTION.toString(), meterInfoPo.getInsertCardDirection()));
            holder.tv_totalGasCount.setText(meterInfoPo.getTotalPurchaseGasCount() + "");
            holder.tv_meterRemainVolume.setText(meterInfoPo.getElecMeterRemainVolume() + "");
            holder.tv_accountBalance.setText(MathUtil.formatBigDecimal(meterInfoPo.getAccountBalance()));

            // A missing mechanical count is shown as "0" rather than left blank.
            if (meterInfoPo.getLastMechanicalMeterCount() != null) {
                holder.tv_lastReadMeteraNumber.setText(meterInfoPo.getLastMechanicalMeterCount() + "");
            } else {
                holder.tv_lastReadMeteraNumber.setText("0");
            }
            String formatDate;

            // The pattern gives a four-digit year, then a two-digit month and day, separated by
            // dots.
            formatDate = DateUtil.getFormatDate(meterInfoPo.getLastReadMeterTime(), "yyyy.MM.dd");
            holder.tv_lastCheckMeter.setText(formatDate);

            holder.tv_meteState.setText(meterInfoPo.getStatusName());

            // Only installed meters get the accent colour and a clickable select label; every
            // other status is drawn in a fixed grey.
            if (meterInfoPo.getStatus() == MeterStatus.installed.getCode()) {
                holder.tv_select.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
                holder.tv_select.setClickable(true);
            } else {
                holder.tv_select.setTextColor(Color.parseColor("#a3a3a3"));
                holder.tv_select.setClickable(false);
            }

            // These rows start hidden on every bind, so a recycled row never keeps a payment-code
            // row it showed for an earlier item; only type "0" shows it again, filled with the
            // special contract number.
            holder.relat_accountBalance.setVisibility(View.GONE);
            holder.relat_directionCard.setVisibility(View.GONE);
            holder.relat_totalGasCount.setVisibility(View.GONE);
            holder.relat_meterRemainVolume.setVisibility(View.GONE);
            holder.llayout_payment_code.setVisibility(View.GONE);
            if (getItem(position).getMeterType().equals("0")) {
                holder.llayout_payment_code.setVisibility(View.VISIBLE);
                holder.tv_payment_code.setText(getItem(position).getSpecialContractNo());
            }

            // The constant is compared first, so a null status simply hides the label.
            if ("true".equals(getItem(position).getHotMeterStatus())) {
                holder.item_layout_warm_lable.setVisibility(View.VISIBLE);
            } else {
                holder.item_layout_warm_lable.setVisibility(View.GONE);
            }

            // Reset before the family check, so the state line appears only for type "2"
            // households, with a default of "无" in a neutral colour when the configuration or the
            // verification date is missing.
            holder.llayout_verification_state.setVisibility(View.GONE);
            if ("2".equals(familyType)) {
                holder.llayout_verification_state.setVisibility(View.VISIBLE);
                holder.tv_verification_state.setText("无");
                holder.tv_verification_state.setTextColor(mContext.getResources().getColor(R.color.color_585858));

                // 检定过期日期 = 检定日期 + 检定周期(年)；预警日期 = 检定过期日期 - 预警时间(天)
                MdEquipmentTypeConfigPo po = iMeterInfoService.findMdEquipmentTypeConfigPo(getList().get(position).getMeterType(),DictionaryType.TYPE_METER_TYPE.toString());
                // The period is in years and the warning time in days. With a period of 1.5 and a
                // warning time of 30, expiry lands 547 days after the verification date (1.5 × 365
                // = 547.5, truncated) and the warning starts at day 517 (547.5 − 30, truncated).
                // If expiry is already past, the state reads expired in red; if only the warning
                // day is past, it reads expiring in orange; otherwise it reads normal. The
                // bracketed value comes from the two-date DateUtil.getDateAddDays overload, with
                // the current time passed first when expired and the expiry date passed first when
                // expiring.
                if(po != null && po.getVerificationPeriod() != null && po.getWarningTime() != null && getList().get(position).getVerificationDate() != null){
                    Date vd = getList().get(position).getVerificationDate();
                    Date vaddD = DateUtil.getDateAddDays(vd, (int)(po.getVerificationPeriod().doubleValue() * 365));
                    Date vdaddW = DateUtil.getDateAddDays(vd, (int)(po.getVerificationPeriod().doubleValue() * 365 - po.getWarningTime().intValue()));
                    if(vaddD.before(new Date())){ //已过期
                        holder.tv_verification_state.setText("已过期【" + DateUtil.getDateAddDays(new Date(), vaddD) + "】");
                        holder.tv_verification_state.setTextColor(mContext.getResources().getColor(R.color.color_fb634a));
                    } else {
                        if (vdaddW.before(new Date())){ // 将过期
                            holder.tv_verification_state.setText("将过期【" + DateUtil.getDateAddDays(vaddD, new Date()) + "】");
                            holder.tv_verification_state.setTextColor(mContext.getResources().getColor(R.color.color_ee8b49));
                        } else { // 正常
                            holder.tv_verification_state.setText("正常");
                        }
                    }
                }
            }

            // Fetches the full meter detail when clicked and passes it with the id. Type "1" opens
            // the card detail and type "0" opens the table detail; any other type fetches the
            // detail but opens nothing.
            holder.lin_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, SelectTableAdapter.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("meterId", getItem(position).getMeterId());
                    bundle.putSerializable("meter", iCustomerInfoService.getMeterInfoDetail(getItem(position).getMeterId()));
                    if (getItem(position).getMeterType().equals("1")) {
                        ActivityIntentUtil.readyGo(mContext, MeterCardDetailActivity.class, bundle);
                    } else if (getItem(position).getMeterType().equals("0")) {
                        ActivityIntentUtil.readyGo(mContext, MeterTableDetailActivity.class, bundle);
                    }
                    MethodInfo.onClickEventEnd();
                }
            });
            // setOnClickListener makes the label clickable again on Android, so the
            // setClickable(false) above does not stop clicks; the status check at the top of the
            // listener is what blocks non-installed meters.
            holder.tv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, SelectTableAdapter.class);
                    if (meterInfoPo.getStatus() != MeterStatus.installed.getCode()) {
                        // Every return path calls onClickEventEnd, so each onClickEventEnter is
                        // matched by one end call.
                        MethodInfo.onClickEventEnd();
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("meterId", getItem(position).getMeterId());
                    bundle.putString("meterType", getItem(position).getMeterType());
                    // subjectFlag is left out when it is null, so the next screen sees the key as
                    // absent.
                    if (getItem(position).getSubjectFlag() != null) {
                        bundle.putString("subjectFlag", getItem(position).getSubjectFlag());
                    }
                    bundle.putInt("workOrderId", selectTableActivity.work_order_id);
                    bundle.putString("work_order_no", selectTableActivity.work_order_no);

                    // Unlike the row text, a null reading is not turned into "0" here; the key is
                    // simply omitted.
                    if (getItem(position).getLastMechanicalMeterCount() != null) {
                        bundle.putString("readmeteranumber", getItem(position).getLastMechanicalMeterCount() + "");
                    }
                    // Built by string concatenation, so a null house property id is sent as the
                    // text "null".
                    bundle.putString("housepropertyid", getItem(position).getHousePropertyId() + "");

                    // Either screen opens for result with request code 3000, so the host activity
                    // receives the outcome.
                    if (MeterStatus.installed.getCode().equals(getItem(position).getStatus())) {

                        // A flag of 1 means a reading is being taken: the editor opens only when
                        // the meter has no operation history, and a null list counts the same as
                        // an empty one. Otherwise a toast says the meter has already been
                        // exchanged and needs no further reading.
                        if (selectTableActivity.flag == 1) {
                            // 选择需要抄表的当前表信息是否存在已换表的记录
                            List<MeterOperationHistoryPo> lst = iMeterInfoService.queMeterOperationHistoryPo(getItem(position).getMeterId());
                            if (lst == null || (lst != null && lst.size() < 1)) {
                                bundle.putString("familyType", familyType);
                                ActivityIntentUtil.readyGoForResult(mContext, MeterMessageTableEditerActivity.class, 3000, bundle);
                            } else {
                                ToastAlone.showToastShort(selectTableActivity, "该表已换，无需再次抄表");
                            }

                        } else {
                            // Any other flag goes to the exchange screen, which also receives the
                            // activity's materialUsedId.
                            bundle.putInt("materialUsedId", selectTableActivity.materialUsedId);
                            ActivityIntentUtil.readyGoForResult(mContext, ExchangeTableActivity.class, 3000, bundle);
                        }
                    }
                    MethodInfo.onClickEventEnd();
                }
            });
        }

        return convertView;
    }

    /**
     * Holds the views looked up once per inflated row, so rebinding a recycled row costs no
     * further findViewById calls.
     */
    public class ViewHolder {
        TextView tv_meterType;
        TextView tv_realSteelGrade;
        TextView tv_directionCard;
        TextView tv_totalGasCount;
        TextView tv_meterRemainVolume;
        TextView tv_lastReadMeteraNumber;
        TextView tv_lastCheckMeter;
        TextView tv_meteState;
        TextView tv_select;
        TextView lin_more;

        LinearLayout relat_directionCard;
        LinearLayout relat_accountBalance;
        LinearLayout relat_totalGasCount;
        LinearLayout relat_meterRemainVolume;
        TextView tv_accountBalance;
        LinearLayout llayout_payment_code;
        TextView tv_payment_code;
        LinearLayout item_layout_warm_lable;
        LinearLayout llayout_verification_state;
        TextView tv_verification_state;

    }

}
