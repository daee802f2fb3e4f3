/*
 * Fills an expandable list for an order's service items: each group is one
 * EmpSvcOrderServiceItemPo, and its children are that item's used materials. getGroupView works
 * out the item's order type, falling back to NORMAL, shows discounted or plain per-unit prices,
 * and picks the badges, warranty text and cost-bearer label for that type. For some types it looks
 * up a maintenance channel through the IMaintenanceService obtained from ServiceFactory.
 * getChildView shows a material's count, unit price and paid money, and setTvItemName adds its
 * name with a warranty icon. Views are recycled through holder tags, so each bind resets the
 * visibilities it depends on.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.order.impl.MaintenanceServiceImpl;
import com.pridezo.bussinesslogic.order.service.IMaintenanceService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.basedata.domain.SvcInsuranceCertificatePo;
import com.pridezo.dataaccess.basedata.domain.SvcMaintenanceChannelSupplierPo;
import com.pridezo.dataaccess.enums.MaintenanceStatus;
import com.pridezo.dataaccess.enums.ServiceItemOrderType;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.MathUtil;
import com.pridezo.emp.utils.ViewDataUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailServerAdapter extends BaseExpandableListAdapter {
    /**
     * The list is kept by reference, as passed in. getGroupCount treats null as empty, and the
     * other accessors reach into it only for existing groups.
     */
    private List<EmpSvcOrderServiceItemPo> mList = null;
    private Context mContext;
    /**
     * Used by the channel-mark lookups in getGroupView and setTvItemName. Its lookup declares
     * IllegalAccessException and InstantiationException.
     */
    private IMaintenanceService maintenanceService;

    public OrderDetailServerAdapter(List<EmpSvcOrderServiceItemPo> list, Context context) {
        super();
        mList = list;
        this.mContext = context;
        maintenanceService = (IMaintenanceService) ServiceFactory.getService(MaintenanceServiceImpl.class);
    }

    @Override
    public int getGroupCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null material list gives zero children, as getGroupView also tolerates null.
        return mList.get(groupPosition).getMaterialUsedInfoList() == null ? 0 : mList.get(groupPosition).getMaterialUsedInfoList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getMaterialUsedInfoList().get(childPosition);
    }

    /**
     * Ids are plain positions, and hasStableIds reports false, so an id does not follow an item
     * when the list changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Inflates or reuses the group row, then derives the order type and fills prices, quantity,
     * badges, warranty text and the click action on the warranty label. Each view that depends on
     * the item is set on every call, so a recycled row does not keep another item's state.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroupViewHolder viewHolder = null;
        int s = ServiceItemOrderType.NORMAL.getCode();
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            if (!(mInflater instanceof LayoutInflater)) {
                convertView = mInflater.inflate(R.layout.item_elv_order_group, parent, false);
            } else {
                convertView = XMLParseInstrumentation.inflate(mInflater, R.layout.item_elv_order_group, parent, false);
            }
            viewHolder = new GroupViewHolder();
            viewHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            viewHolder.tv_money_xian = (TextView) convertView.findViewById(R.id.tv_money_xian);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.rly_wuliao = (RelativeLayout) convertView.findViewById(R.id.rly_wuliao);
            viewHolder.rll_line = (RelativeLayout) convertView.findViewById(R.id.rll_line);
            viewHolder.tv_unitPrice = (TextView) convertView.findViewById(R.id.tv_unitPrice);
            viewHolder.tvCombinationPrice = (TextView) convertView.findViewById(R.id.tvCombinationPrice);
            viewHolder.tv_yuan = (TextView) convertView.findViewById(R.id.tv_yuan);
            viewHolder.tvWeibao = (TextView) convertView.findViewById(R.id.tvWeibao);
            viewHolder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            viewHolder.iv_together_more = (ImageView) convertView.findViewById(R.id.iv_together_more);
            viewHolder.iv_warranty_card = (ImageView) convertView.findViewById(R.id.iv_warranty_card);
            viewHolder.tvMaintenanceChannelMark = (TextView) convertView.findViewById(R.id.tvMaintenanceChannelMark);
            viewHolder.tv_assume = (TextView) convertView.findViewById(R.id.tv_assume);
            viewHolder.rll_service = (RelativeLayout) convertView.findViewById(R.id.rll_service);
            viewHolder.tv_together_more = (TextView) convertView.findViewById(R.id.tv_together_more);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        // A null order type falls back to NORMAL, and this value also drives the switch below.
        if (mList.get(groupPosition).getOrderType() != null) {
            s = mList.get(groupPosition).getOrderType();
        } else {
            s = ServiceItemOrderType.NORMAL.getCode();//默认普通的逻辑
        }
        // The struck-through original price shows only when the type is not B_DUAN, a total
        // exists, and that total exceeds the receivable money, with both first passed through
        // MathUtil.formatDouble. For example, a total of 100, a receivable of 80 and a quantity of
        // 2 show a struck ￥50 and a current price of 40.
        if (s != ServiceItemOrderType.B_DUAN.getCode() && mList.get(groupPosition).getTotalMoney() != null && MathUtil.formatDouble(mList.get(groupPosition).getTotalMoney()) > MathUtil.formatDouble(mList.get(groupPosition).getReceivableMoney())) {
            viewHolder.tv_unitPrice.setVisibility(View.VISIBLE);
            // Combination orders show the combination-price label and blank the "活动价" text.
            // PINGDUODUO also blanks it, and every other discounted type shows it.
            if (s == ServiceItemOrderType.COMBINATION_ORDER.getCode()) {
                viewHolder.tvCombinationPrice.setVisibility(View.VISIBLE);
                viewHolder.tv_yuan.setText("");
            } else {
                viewHolder.tvCombinationPrice.setVisibility(View.GONE);
                if (ServiceItemOrderType.PINGDUODUO.getCode() == s) {//拼多多特殊逻辑
                    viewHolder.tv_yuan.setText("");
                } else {
                    viewHolder.tv_yuan.setText("活动价");
                }
            }

            // A null or zero quantity skips the division and shows whole amounts, which avoids
            // dividing by zero.
            if (mList.get(groupPosition).getQuantity() != null && mList.get(groupPosition).getQuantity() != 0) {
                viewHolder.tv_unitPrice.setText("￥" + MathUtil.formatBigDecimal(mList.get(groupPosition).getTotalMoney().doubleValue() / mList.get(groupPosition).getQuantity()));
                viewHolder.tv_money.setText(" " + MathUtil.formatBigDecimal(mList.get(groupPosition).getReceivableMoney().doubleValue() / mList.get(groupPosition).getQuantity()) + " ");
            } else {
                viewHolder.tv_unitPrice.setText("￥" + MathUtil.formatBigDecimal(mList.get(groupPosition).getTotalMoney().doubleValue()));
                viewHolder.tv_money.setText(" " + MathUtil.formatBigDecimal(mList.get(groupPosition).getReceivableMoney().doubleValue()) + " ");
            }
        } else {
            viewHolder.tv_unitPrice.setVisibility(View.GONE);
            viewHolder.tv_yuan.setText("");
            // Without a discount, only the total divided by quantity is shown. A null total counts
            // as zero, and a null or zero quantity shows the whole amount.
            double totalMoney = mList.get(groupPosition).getTotalMoney() == null ? 0 : mList.get(groupPosition).getTotalMoney().doubleValue();
            if (mList.get(groupPosition).getQuantity() != null && mList.get(groupPosition).getQuantity() != 0) {
                totalMoney = totalMoney / mList.get(groupPosition).getQuantity();
            }
            // For example, a total of 90 and a quantity of 3 display " 30 ", padded by a space on
            // each side.
            viewHolder.tv_money.setText(" " + MathUtil.formatBigDecimal(totalMoney) + " ");
        }
        // The strike-through flag is OR-ed into the paint on every bind, and repeating it leaves
        // the flags unchanged. It is applied even when the label is hidden.
        viewHolder.tv_unitPrice.getPaint().setFlags(viewHolder.tv_unitPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线

        // Paid money gets the same space padding, and it is not divided by quantity.
        viewHolder.tv_money_xian.setText(" " + MathUtil.formatBigDecimal(mList.get(groupPosition).getPaidMoney().doubleValue()) + " ");
        viewHolder.tv_name.setText(mList.get(groupPosition).getItemName());
        // A null quantity is shown as "0".
        if (mList.get(groupPosition).getQuantity() != null) {
            viewHolder.tv_num.setText(mList.get(groupPosition).getQuantity()
                    .toString());
        } else {
            viewHolder.tv_num.setText("0");
        }

        // The materials marker appears only when the item has at least one used material, which
        // matches a non-zero getChildrenCount.
        if (mList.get(groupPosition).getMaterialUsedInfoList() != null && mList.get(groupPosition).getMaterialUsedInfoList().size() > 0) {
            viewHolder.rly_wuliao.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rly_wuliao.setVisibility(View.GONE);
        }
        // Both together-more views are hidden first because only some cases below show them.
        // Without this, a recycled row could keep a badge from another item.
        viewHolder.tv_together_more.setVisibility(View.GONE);
        viewHolder.iv_together_more.setVisibility(View.GONE);
        // getServiceItemOrderType maps the code to the enum. Each listed case sets the badge and
        // the channel-mark and cost-bearer labels for its type, and the default case changes
        // nothing.
        switch (ServiceItemOrderType.getServiceItemOrderType(s)) {
            case NORMAL:
                viewHolder.iv_together_more.setVisibility(View.GONE);
                viewHolder.tvMaintenanceChannelMark.setVisibility(View.GONE);
                viewHolder.tv_assume.setVisibility(View.GONE);
                break;
            case PINGDUODUO:
                viewHolder.iv_together_more.setVisibility(View.VISIBLE);
                viewHolder.iv_together_more.setImageResource(R.mipmap.icon_together_more);
                viewHolder.tvMaintenanceChannelMark.setVisibility(View.GONE);
                viewHolder.tv_assume.setVisibility(View.GONE);
                break;
            case SENDWITHONE://逻辑一样
            case STRAIGHTHAIR:
                viewHolder.iv_together_more.setVisibility(View.VISIBLE);
                viewHolder.iv_together_more.setImageResource(R.mipmap.ic_goods);
                viewHolder.tv_assume.setVisibility(View.GONE);
                viewHolder.tvMaintenanceChannelMark.setVisibility(View.GONE);
                // For these types, a positive maintenance channel id triggers a service lookup on
                // every bind. The mark label is shown only after that lookup returns and its text
                // has been set.
                if (mList.get(groupPosition).getMaintenanceChannelId() != null && mList.get(groupPosition).getMaintenanceChannelId() > 0) {
                    SvcMaintenanceChannelSupplierPo svcMaintenanceChannelSupplierPo = null;
                    try {
                        // Only the reflective exceptions are caught. They are printed, and the
                        // mark stays hidden.
                        svcMaintenanceChannelSupplierPo = maintenanceService.getSvcMaintenanceChannelSupplierPo(mList.get(groupPosition).getMaintenanceChannelId());
                        viewHolder.tvMaintenanceChannelMark.setText(svcMaintenanceChannelSupplierPo.getMaintenanceChannelMark());
                        viewHolder.tvMaintenanceChannelMark.setVisibility(View.VISIBLE);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // LOOSE_CONNECTION differs from SENDWITHONE and STRAIGHTHAIR only in its badge icon.
            case LOOSE_CONNECTION:
                viewHolder.iv_together_more.setVisibility(View.VISIBLE);
                viewHolder.iv_together_more.setImageResource(R.mipmap.ic_connection_serviceitem);
                viewHolder.tv_assume.setVisibility(View.GONE);
                viewHolder.tvMaintenanceChannelMark.setVisibility(View.GONE);
                if (mList.get(groupPosition).getMaintenanceChannelId() != null && mList.get(groupPosition).getMaintenanceChannelId() > 0) {
                    SvcMaintenanceChannelSupplierPo svcMaintenanceChannelSupplierPo = null;
                    try {
                        svcMaintenanceChannelSupplierPo = maintenanceService.getSvcMaintenanceChannelSupplierPo(mList.get(groupPosition).getMaintenanceChannelId());
                        viewHolder.tvMaintenanceChannelMark.setText(svcMaintenanceChannelSupplierPo.getMaintenanceChannelMark());
                        viewHolder.tvMaintenanceChannelMark.setVisibility(View.VISIBLE);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // B_DUAN shows who bears the cost: a flag of 1 gives "商家承担", and any other value gives
            // "用户承担". Its price stays undiscounted because of the test above.
            case B_DUAN:
                viewHolder.iv_together_more.setVisibility(View.GONE);
                viewHolder.tvMaintenanceChannelMark.setVisibility(View.GONE);
                viewHolder.tv_assume.setVisibility(View.VISIBLE);
                if (mList.get(groupPosition).getIsThreepartyMerchanCost() == 1) {
                    viewHolder.tv_assume.setText("商家承担");
                } else {
                    viewHolder.tv_assume.setText("用户承担");
                }
                break;
            case COMBINATION_ORDER:
                viewHolder.iv_together_more.setVisibility(View.VISIBLE);
                viewHolder.iv_together_more.setImageResource(R.mipmap.ic_combination_offer);
                viewHolder.tv_assume.setVisibility(View.GONE);
                viewHolder.tvMaintenanceChannelMark.setVisibility(View.GONE);
                break;
            // This type and SEND_INSTALL_ONE_BODY show a text badge in place of the icon.
            case ALL_CHAGNE_SCATTERED:
                viewHolder.iv_together_more.setVisibility(View.GONE);
                viewHolder.tvMaintenanceChannelMark.setVisibility(View.GONE);
                viewHolder.tv_assume.setVisibility(View.GONE);
                viewHolder.tv_together_more.setVisibility(View.VISIBLE);
                viewHolder.tv_together_more.setText("整体转零散");
                break;
            case SEND_INSTALL_ONE_BODY:
                viewHolder.iv_together_more.setVisibility(View.GONE);
                viewHolder.tvMaintenanceChannelMark.setVisibility(View.GONE);
                viewHolder.tv_assume.setVisibility(View.GONE);
                viewHolder.tv_together_more.setVisibility(View.VISIBLE);
                viewHolder.tv_together_more.setText("送装一体");
                break;
            default:
                break;
        }

        // The warranty-card icon shows when ViewDataUtils finds at least one 360-card entry in the
        // item's reduction detail.
        if (ViewDataUtils.getUse360CardData(mList.get(groupPosition).getReductionDetail()).size() > 0) {
            viewHolder.iv_warranty_card.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_warranty_card.setVisibility(View.GONE);
        }

        // The separator above a group appears only when the previous group has materials, so it
        // sits between that group's child rows and this group. The first group never shows it.
        if (groupPosition>0) {
            if (mList.get(groupPosition - 1).getMaterialUsedInfoList() != null && mList.get(groupPosition - 1).getMaterialUsedInfoList().size() > 0) {
                viewHolder.rll_line.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rll_line.setVisibility(View.GONE);
            }
        }else{
            viewHolder.rll_line.setVisibility(View.GONE);
        }

        // The certificate list is read once here and captured by the click listener below.
        List<SvcInsuranceCertificatePo> insuranceCertificateList = mList.get(groupPosition).getInsuranceCertificateList();
        Integer insuranceMark = mList.get(groupPosition).getInsuranceMark();
        // A null insurance mark hides the label. Otherwise isBaoOuter selects "保外", and BAO_INNER
        // or any other mark shows "保内". The certificate list does not change the text.
        if (insuranceMark != null) {
            if (MaintenanceStatus.isBaoOuter(insuranceMark)) {
                if (insuranceCertificateList != null && insuranceCertificateList.size() > 0) {
                    viewHolder.tvWeibao.setText("保外");
                } else {
                    viewHolder.tvWeibao.setText("保外");
                }
            } else if (insuranceMark.intValue() == MaintenanceStatus.BAO_INNER.code.intValue()) {
                if (insuranceCertificateList != null && insuranceCertificateList.size() > 0) {
                    viewHolder.tvWeibao.setText("保内");
                } else {
                    viewHolder.tvWeibao.setText("保内");
                }
            } else {
                viewHolder.tvWeibao.setText("保内");
            }
            viewHolder.tvWeibao.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvWeibao.setVisibility(View.GONE);
        }

        // The row is reset to visible first, so a recycled row hidden for an earlier item
        // reappears. It is hidden again only in multi-company mode when the item's status string
        // is exactly "false", and calling equals on the literal also tolerates null.
        viewHolder.rll_service.setVisibility(View.VISIBLE);
        if (BaseApplication.getInstance().isManyCompany() && "false".equals(mList.get(groupPosition).getShowServiceItemStatus())) {//如果是多家也司逻辑，并且不带出服务项，则隐藏服务项
            viewHolder.rll_service.setVisibility(View.GONE);
        }

        // A new listener replaces the previous one on each bind, so a recycled label opens the
        // certificates of the item now shown.
        viewHolder.tvWeibao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instrumentation calls bracket the click handling. onClickEventEnd runs both
                // after a launch and when there is nothing to show.
                MethodInfo.onClickEventEnter(v, OrderDetailServerAdapter.class);
                if (insuranceCertificateList != null && insuranceCertificateList.size() > 0) {
                    // Each certificate becomes one BigPicBean holding its summary, its image path
                    // and its creation time formatted by DateUtil.getAllString.
                    ArrayList<BigPicActivity.BigPicBean> bigPicBeans = new ArrayList<>();
                    for (int j = 0; j < insuranceCertificateList.size(); j++) {
                        BigPicActivity.BigPicBean bigPicBean = new BigPicActivity.BigPicBean();
                        bigPicBean.summary = insuranceCertificateList.get(j).getImageSummary();
                        bigPicBean.imgPath = insuranceCertificateList.get(j).getImagePath();
                        bigPicBean.createTime = DateUtil.getAllString(insuranceCertificateList.get(j).getCreateTime());
                        bigPicBeans.add(bigPicBean);
                    }

                    // Launches BigPicActivity with type 0 and the beans under "big_pic_list" in a
                    // Bundle. Because the intent carries no FLAG_ACTIVITY_NEW_TASK, starting it
                    // from mContext relies on that context being an Activity.
                    if (bigPicBeans.size() > 0) {
                        Intent intent = new Intent(mContext, BigPicActivity.class);
                        intent.putExtra("type", 0);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("big_pic_list", bigPicBeans);
                        intent.putExtra("bundle", bundle);
                        mContext.startActivity(intent);
                    }
                }
                MethodInfo.onClickEventEnd();
            }
        });

        return convertView;
    }

    /**
     * Inflates or reuses a material row and fills it from the material at childPosition in the
     * group's list.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder = null;
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            if (!(mInflater instanceof LayoutInflater)) {
                convertView = mInflater.inflate(R.layout.item_elv_order_child, parent, false);
            } else {
                convertView = XMLParseInstrumentation.inflate(mInflater, R.layout.item_elv_order_child, parent, false);
            }
            viewHolder = new ChildViewHolder();
            viewHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            viewHolder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            viewHolder.tv_yuan = (TextView) convertView.findViewById(R.id.tv_yuan);
            viewHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            viewHolder.tv_assume = (TextView) convertView.findViewById(R.id.tv_assume);
            viewHolder.vBottom = convertView.findViewById(R.id.vBottom);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }

        // Everything from the lookup onward sits in one try block. Any exception, including one
        // from the channel lookup in setTvItemName, is printed, and the remaining fields keep
        // whatever the recycled row held.
        MaterialUsedPo po = null;
        try {
            po = mList.get(groupPosition).getMaterialUsedInfoList().get(childPosition);
            viewHolder.tv_num.setText("" + MathUtil.formatMoneyBigDecimal(po.getUsedCount()));
            viewHolder.tv_yuan.setText(MathUtil.formatBigDecimal(po.getUnitPrice()));
            viewHolder.tv_money.setText(MathUtil.formatBigDecimal(po.getPaidMoney()));
            // The cost-bearer label appears only for B_DUAN groups and uses the material's own
            // flag rather than the item's: 1 gives "商家承担".
            if (mList.get(groupPosition).getOrderType() != null && mList.get(groupPosition).getOrderType() == ServiceItemOrderType.B_DUAN.getCode()) {
                viewHolder.tv_assume.setVisibility(View.VISIBLE);
                if (po.getIsThreepartyMerchanCost() == 1) {
                    viewHolder.tv_assume.setText("商家承担");
                } else {
                    viewHolder.tv_assume.setText("用户承担");
                }
            } else {
                viewHolder.tv_assume.setVisibility(View.GONE);
            }
            setTvItemName(viewHolder, po);
            // The bottom spacer shows only under the group's last child.
            if (isLastChild) {
                viewHolder.vBottom.setVisibility(View.VISIBLE);
            } else {
                viewHolder.vBottom.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Builds the name from the fitting number and fitting name, adding the material's channel mark
     * after three spaces when it has one. A positive channel id triggers a lookup, and if the
     * supplier has a mark, the material's insurance mark picks the out-of-warranty or in-warranty
     * icon; other statuses get no icon. Both lookup exceptions propagate to getChildView.
     */
    private void setTvItemName(ChildViewHolder viewHolder, MaterialUsedPo po) throws IllegalAccessException, InstantiationException {
        boolean showRight = false;
        Drawable right = null;
        String name = "";
        if (po.getMaintenanceChannelMark() == null) {
            name = po.getFittingNo() + po.getFittingName();
        } else {
            name = po.getFittingNo() + po.getFittingName() + "   " + po.getMaintenanceChannelMark();
        }

        Integer maintenanceChannelId = po.getMaintenanceChannelId();
        if (maintenanceChannelId != null && po.getMaintenanceChannelId() > 0) {
            SvcMaintenanceChannelSupplierPo svcMaintenanceChannelSupplierPo = maintenanceService.getSvcMaintenanceChannelSupplierPo(po.getMaintenanceChannelId());
            if (svcMaintenanceChannelSupplierPo.getMaintenanceChannelMark() != null) {
                MaintenanceStatus maintenanceStatus = MaintenanceStatus.getMaintenanceStatus(po.getInsuranceMark());
                switch (maintenanceStatus) {
                    case BAO_OUTER:
                    case BAO_OUTER_NOT_CHARGE:
                        //保外
                        right = mContext.getResources().getDrawable(R.mipmap.ic_wuliao_baowai);
                        showRight = true;
                        break;
                    case BAO_INNER:
                        //保内
                        right = mContext.getResources().getDrawable(R.mipmap.ic_wuliao_baonei);
                        showRight = true;
                        break;
                    default:
                        showRight = false;
                        break;
                }
            }
        }
        // setCompoundDrawables draws with the drawable's existing bounds, so they are first set to
        // its minimum size. The else branch clears any icon left on a recycled row.
        if (showRight) {
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            //设置左侧图片
            viewHolder.tv_type.setCompoundDrawables(right, null, null, null);
            viewHolder.tv_type.setText(name);
        } else {
            viewHolder.tv_type.setCompoundDrawables(null, null, null, null);
            viewHolder.tv_type.setText(name);
        }
    }


    /**
     * No child row can be selected.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Holds the group row's views, looked up once per inflated row and reused through the view's
     * tag.
     */
    class GroupViewHolder {
        RelativeLayout rly_wuliao; //rll物料iv
        RelativeLayout rll_line;
        TextView tv_name;
        TextView tv_money;
        TextView tv_money_xian;
        TextView tvWeibao;
        TextView tvMaintenanceChannelMark;
        TextView tv_num; //服务项数量
        TextView tv_unitPrice; //服务项单价
        TextView tv_yuan; //原+元
        TextView tvCombinationPrice; //组合原价展示
        TextView tv_assume; //是否承担
        RelativeLayout rll_service; //服务项展示
        ImageView iv_together_more;
        ImageView iv_warranty_card; //360会员卡

        TextView tv_together_more;
    }

    /**
     * Holds the material row's views; tv_type carries the name and the optional warranty icon.
     */
    class ChildViewHolder {
        TextView tv_type;      //物料名称
        TextView tv_num;
        TextView tv_yuan;
        TextView tv_money;
        TextView tv_assume; //是否承担
        View vBottom;
    }


}
