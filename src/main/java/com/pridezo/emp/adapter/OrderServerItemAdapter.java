/*
 * Feeds an expandable list with an order's service items as groups and each item's used materials
 * as children, filling recycled rows through view holders kept in the row tags. Group rows choose
 * a price layout from the order type and from the gap between total and receivable money. They
 * then set type tags, a warranty label that opens a photo viewer, and the visibility of the
 * divider and service section. Child rows show a material's count, prices, cost bearer and
 * warranty status. Channel marks come from a maintenance service fetched once in the constructor,
 * and each row reads the shared list by position.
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
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.basedata.domain.SvcInsuranceCertificatePo;
import com.pridezo.dataaccess.basedata.domain.SvcMaintenanceChannelSupplierPo;
import com.pridezo.dataaccess.enums.MaintenanceStatus;
import com.pridezo.dataaccess.enums.ServiceItemOrderType;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.EmpSvcOrderServiceItem;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.MathUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderServerItemAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Group data; a null list shows no groups, but the other accessors index it directly, so they
     * assume groups exist.
     */
    private List<EmpSvcOrderServiceItem> mList = null;
    /**
     * Used only to look up a maintenance channel's mark for group rows of certain order types.
     */
    private IMaintenanceService maintenanceService;

    public OrderServerItemAdapter(List<EmpSvcOrderServiceItem> mList, Context context) {
        this.mList = mList;
        this.mContext = context;
        // Resolved by implementation class through the factory; the cast assumes the factory
        // returns an IMaintenanceService.
        maintenanceService = (IMaintenanceService) ServiceFactory.getService(MaintenanceServiceImpl.class);
    }

    @Override
    public int getGroupCount() {
        return (mList == null) ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null material list counts as zero children; groupPosition must be a valid index into
        // mList.
        return (mList.get(groupPosition).getMaterialUseds() == null) ? 0 : mList.get(groupPosition).getMaterialUseds().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Assumes the group's material list is non-null, which holds whenever getChildrenCount for
        // this group is above zero.
        return mList.get(groupPosition).getMaterialUseds().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are bare positions, so child ids repeat across groups, which matches hasStableIds
        // returning false.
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

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A new row inflates the group layout and caches its views in a holder set as the tag. A
        // recycled row reuses that holder, so each view state below must be set on every call, or
        // it keeps the previous group's values.
        if (convertView == null) {
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.item_elv_order_group, parent, false);
            holder = new GroupViewHolder();
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tv_money_xian = (TextView) convertView.findViewById(R.id.tv_money_xian);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.rly_wuliao = (RelativeLayout) convertView.findViewById(R.id.rly_wuliao);
            holder.rll_line = (RelativeLayout) convertView.findViewById(R.id.rll_line);

            holder.tv_unitPrice = (TextView) convertView.findViewById(R.id.tv_unitPrice);
            holder.tvCombinationPrice = (TextView) convertView.findViewById(R.id.tvCombinationPrice);
            holder.tv_yuan = (TextView) convertView.findViewById(R.id.tv_yuan);
            holder.tvWeibao = (TextView) convertView.findViewById(R.id.tvWeibao);

            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.iv_together_more = (ImageView) convertView.findViewById(R.id.iv_together_more);
            holder.iv_warranty_card = (ImageView) convertView.findViewById(R.id.iv_warranty_card);
            holder.tvMaintenanceChannelMark = (TextView) convertView.findViewById(R.id.tvMaintenanceChannelMark);
            holder.tv_assume = (TextView) convertView.findViewById(R.id.tv_assume);
            holder.rll_service = (RelativeLayout) convertView.findViewById(R.id.rll_service);
            holder.tv_together_more = (TextView) convertView.findViewById(R.id.tv_together_more);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // A null order type is treated as NORMAL, so the price test and the tag switch below
        // always get a code.
        final Integer type;
        if (mList.get(groupPosition).getOrderType() != null) {
            type = mList.get(groupPosition).getOrderType();
        } else {
            type = ServiceItemOrderType.NORMAL.getCode();
        }
        BigDecimal receivableMoney = mList.get(groupPosition).getReceivableMoney();
        BigDecimal totalMoney = mList.get(groupPosition).getTotalMoney();
        BigDecimal paidMoney = mList.get(groupPosition).getPaidMoney();
        // Labeled block: the discounted-price branch leaves with break match, so the plain-price
        // part after it runs only when the discount test fails; paid money and everything after
        // the block run in both cases.
        match:
        {
            // The discount layout applies only when the type is not B_DUAN, both amounts are
            // present and total is strictly greater than receivable (BigDecimal.compareTo returns
            // 1). Example: total 100, receivable 80, quantity 2 shows formatMoney(40.0) as the
            // price and 50元 struck through; total 80 with receivable 80 falls through to the plain
            // layout.
            if (!(type == ServiceItemOrderType.B_DUAN.getCode() || totalMoney == null || receivableMoney == null || totalMoney.compareTo(receivableMoney) != 1)) {

                // Combination orders show their own price caption and clear the tv_yuan text;
                // other discounted items show the 活动价 caption instead.
                if (type == ServiceItemOrderType.COMBINATION_ORDER.getCode()) {
                    holder.tvCombinationPrice.setVisibility(View.VISIBLE);
                    holder.tv_yuan.setText("");
                } else {
                    holder.tvCombinationPrice.setVisibility(View.GONE);
                    holder.tv_yuan.setText("活动价");
                }
                if (receivableMoney != null) {
                    // Money is divided by quantity to get a per-unit price; a null or zero
                    // quantity divides by 1, so the whole amount is shown and no division by zero
                    // occurs.
                    if (mList.get(groupPosition).getQuantity() != null && mList.get(groupPosition).getQuantity() != 0) {
                        holder.tv_money.setText(" " + MathUtil.formatMoney(receivableMoney.doubleValue() / (mList.get(groupPosition).getQuantity())) + " ");
                    } else {
                        holder.tv_money.setText(" " + MathUtil.formatMoney(receivableMoney.doubleValue() / 1d) + " ");
                    }
                }
                if (totalMoney != null) {
                    if (mList.get(groupPosition).getQuantity() != null && mList.get(groupPosition).getQuantity() != 0) {
                        holder.tv_unitPrice.setText(MathUtil.formatMoney(totalMoney.doubleValue() / (mList.get(groupPosition).getQuantity())) + "元");
                    } else {
                        holder.tv_unitPrice.setText(MathUtil.formatMoney(totalMoney.doubleValue() / 1) + "元");
                    }
                }
                // The struck-through original unit price appears only in this branch; the strike
                // flag is OR-ed into the paint's existing flags, and the plain branch below hides
                // the view.
                holder.tv_unitPrice.setVisibility(View.VISIBLE);
                //添加删除线属性
                holder.tv_unitPrice.getPaint().setFlags(holder.tv_unitPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                break match;
            }

            // Plain layout: no caption, no combination price, and per-unit total money as the only
            // price, using the same quantity rule as above.
            holder.tv_yuan.setText("");
            holder.tvCombinationPrice.setVisibility(View.GONE);

            if (totalMoney != null) {
                if (mList.get(groupPosition).getQuantity() != null && mList.get(groupPosition).getQuantity() != 0) {
                    holder.tv_money.setText(" " + MathUtil.formatMoney(totalMoney.doubleValue() / (mList.get(groupPosition).getQuantity())) + " ");
                } else {
                    holder.tv_money.setText(" " + MathUtil.formatMoney(totalMoney.doubleValue() / 1) + " ");
                }
            }
            holder.tv_unitPrice.setVisibility(View.GONE);
        }


        // Paid money is shown whether or not a discount applies; null clears the text so a
        // recycled row does not keep an old amount.
        if (paidMoney != null) {
            holder.tv_money_xian.setText(" " + MathUtil.formatMoney(paidMoney.doubleValue()) + " ");
        } else {
            holder.tv_money_xian.setText("");
        }
        //标签模块
        holder.tv_together_more.setVisibility(View.GONE);
        // Both optional tags are hidden before the switch, so only the cases that need them turn
        // them back on.
        holder.tvMaintenanceChannelMark.setVisibility(View.GONE);
        // Chooses the tag icon, cost-bearer label and text tag from the order type; each case sets
        // the icon visibility and tv_assume itself.
        switch (ServiceItemOrderType.getServiceItemOrderType(type)) {
            case NORMAL:
                holder.iv_together_more.setVisibility(View.GONE);
                holder.tvMaintenanceChannelMark.setVisibility(View.GONE);
                holder.tv_assume.setVisibility(View.GONE);
                break;
            case PINGDUODUO:
                holder.iv_together_more.setVisibility(View.VISIBLE);
                holder.iv_together_more.setImageResource(R.mipmap.icon_together_more);
                holder.tvMaintenanceChannelMark.setVisibility(View.GONE);
                holder.tv_assume.setVisibility(View.GONE);
                break;
            case SENDWITHONE:
            case STRAIGHTHAIR:
                holder.iv_together_more.setVisibility(View.VISIBLE);
                holder.iv_together_more.setImageResource(R.mipmap.ic_goods);
                holder.tv_assume.setVisibility(View.GONE);

                // The channel mark is fetched through the maintenance service on every bind, and
                // only for a positive channel id; if the lookup throws a reflection exception, it
                // is printed and the mark stays hidden.
                if (mList.get(groupPosition).getMaintenanceChannelId() != null && mList.get(groupPosition).getMaintenanceChannelId() > 0) {
                    try {
                        SvcMaintenanceChannelSupplierPo supplierPo = maintenanceService.getSvcMaintenanceChannelSupplierPo(mList.get(groupPosition).getMaintenanceChannelId());
                        holder.tvMaintenanceChannelMark.setText(supplierPo.getMaintenanceChannelMark());
                        holder.tvMaintenanceChannelMark.setVisibility(View.VISIBLE);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case LOOSE_CONNECTION:
                holder.iv_together_more.setVisibility(View.VISIBLE);
                holder.iv_together_more.setImageResource(R.mipmap.ic_connection_serviceitem);
                holder.tv_assume.setVisibility(View.GONE);

                if (mList.get(groupPosition).getMaintenanceChannelId() != null && mList.get(groupPosition).getMaintenanceChannelId() > 0) {
                    try {
                        SvcMaintenanceChannelSupplierPo supplierPo = maintenanceService.getSvcMaintenanceChannelSupplierPo(mList.get(groupPosition).getMaintenanceChannelId());
                        holder.tvMaintenanceChannelMark.setText(supplierPo.getMaintenanceChannelMark());
                        holder.tvMaintenanceChannelMark.setVisibility(View.VISIBLE);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case B_DUAN:
                holder.iv_together_more.setVisibility(View.GONE);
                holder.tvMaintenanceChannelMark.setVisibility(View.GONE);
                holder.tv_assume.setVisibility(View.VISIBLE);
                // Group-level cost bearer: a flag of exactly 1 means the merchant pays (商家承担);
                // null or any other value means the user pays (用户承担).
                if (mList.get(groupPosition).getIsThreepartyMerchanCost() != null && mList.get(groupPosition).getIsThreepartyMerchanCost() == 1) {
                    holder.tv_assume.setText("商家承担");
                } else {
                    holder.tv_assume.setText("用户承担");
                }
                break;
            case COMBINATION_ORDER:
                holder.iv_together_more.setVisibility(View.VISIBLE);
                holder.iv_together_more.setImageResource(R.mipmap.ic_combination_offer);
                holder.tv_assume.setVisibility(View.GONE);
                break;
            case ALL_CHAGNE_SCATTERED:
                holder.iv_together_more.setVisibility(View.GONE);
                holder.tv_assume.setVisibility(View.GONE);
                holder.tv_together_more.setVisibility(View.VISIBLE);
                holder.tv_together_more.setText("整体转零散");
                break;
            case SEND_INSTALL_ONE_BODY:
                holder.iv_together_more.setVisibility(View.GONE);
                holder.tv_assume.setVisibility(View.GONE);
                holder.tv_together_more.setVisibility(View.VISIBLE);
                holder.tv_together_more.setText("送装一体");
                break;
        }
        // The warranty-card icon shows only when the vip-card value equals 1.
        if (mList.get(groupPosition).getVipCard() == 1) {
            holder.iv_warranty_card.setVisibility(View.VISIBLE);
        } else {
            holder.iv_warranty_card.setVisibility(View.GONE);
        }

        // Items whose mall flag is not 0 get (商城) appended to the name.
        if (mList.get(groupPosition).getIsmallFlag() == 0) {
            holder.tv_name.setText(mList.get(groupPosition).getItemName());
        } else {
            holder.tv_name.setText(mList.get(groupPosition).getItemName() + "(商城)");
        }
        // A null quantity displays as 0.
        if (mList.get(groupPosition).getQuantity() != null) {
            holder.tv_num.setText(mList.get(groupPosition).getQuantity().toString());
        } else {
            holder.tv_num.setText("0");
        }

        // The materials header appears only for groups that have at least one child material.
        if (mList.get(groupPosition).getMaterialUseds() != null && mList.get(groupPosition).getMaterialUseds().size() > 0) {
            holder.rly_wuliao.setVisibility(View.VISIBLE);
        } else {
            holder.rly_wuliao.setVisibility(View.GONE);
        }
        // The divider above a group shows only when the previous group has materials. The first
        // group never shows it, and the market-flag check further down can hide it again.
        holder.rll_line.setVisibility(View.VISIBLE);
        if (groupPosition > 0) {
            if (mList.get(groupPosition - 1).getMaterialUseds() != null && mList.get(groupPosition - 1).getMaterialUseds().size() > 0) {
                holder.rll_line.setVisibility(View.VISIBLE);
            } else {
                holder.rll_line.setVisibility(View.GONE);
            }
        } else {
            holder.rll_line.setVisibility(View.GONE);
        }
        // 保险保外
        final List<SvcInsuranceCertificatePo> imageSummarys = mList.get(groupPosition).getImageSummarys();
        // A null insurance mark hides the label. An out-of-warranty mark shows 保外; BAO_INNER or
        // any other mark shows 保内. The text is the same whether or not images exist.
        Integer insuranceMark = mList.get(groupPosition).getInsuranceMark();
        if (insuranceMark != null) {
            if (MaintenanceStatus.isBaoOuter(insuranceMark)) {
                if (imageSummarys != null && imageSummarys.size() > 0) {
                    holder.tvWeibao.setText("保外");
                } else {
                    holder.tvWeibao.setText("保外");
                }
            } else if (insuranceMark.intValue() == MaintenanceStatus.BAO_INNER.code.intValue()) {
                if (imageSummarys != null && imageSummarys.size() > 0) {
                    holder.tvWeibao.setText("保内");
                } else {
                    holder.tvWeibao.setText("保内");
                }
            } else {
                holder.tvWeibao.setText("保内");
            }
            holder.tvWeibao.setVisibility(View.VISIBLE);
        } else {
            holder.tvWeibao.setVisibility(View.GONE);
        }
        // A new listener is set on each bind and captures this group's final imageSummarys, so a
        // recycled row opens the current group's images rather than an earlier one's.
        holder.tvWeibao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click body is bracketed by MethodInfo enter and end calls; the end call runs
                // after the activity is started.
                MethodInfo.onClickEventEnter(v, OrderServerItemAdapter.class);
                if (imageSummarys != null && imageSummarys.size() > 0) {
                    // Each certificate becomes a BigPicBean with its summary, path and formatted
                    // creation time; with no images the click does nothing.
                    ArrayList<BigPicActivity.BigPicBean> bigpicList = new ArrayList<BigPicActivity.BigPicBean>();
                    for (int i = 0; i < imageSummarys.size(); i++) {
                        BigPicActivity.BigPicBean bigPicBean = new BigPicActivity.BigPicBean();
                        bigPicBean.summary = imageSummarys.get(i).getImageSummary();
                        bigPicBean.imgPath = imageSummarys.get(i).getImagePath();
                        bigPicBean.createTime = DateUtil.getAllString(imageSummarys.get(i).getCreateTime());
                        bigpicList.add(bigPicBean);
                    }
                    if (bigpicList.size() > 0) {
                        // BigPicActivity receives type 0 and the bean list serialized in a bundle
                        // under big_pic_list; mContext must be able to start activities.
                        Intent intent = new Intent(mContext, BigPicActivity.class);
                        intent.putExtra("type", 0);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("big_pic_list", bigpicList);
                        intent.putExtra("bundle", bundle);
                        mContext.startActivity(intent);
                    }
                }
                MethodInfo.onClickEventEnd();
            }
        });

        // In multi-company mode, a market flag of exactly "1" hides both the divider and the
        // service section. Otherwise the service section is shown and the divider keeps the state
        // chosen above.
        if (BaseApplication.getInstance().isManyCompany() && mList.get(groupPosition).getMarketFlag() != null && "1".equals(mList.get(groupPosition).getMarketFlag())) {
            holder.rll_line.setVisibility(View.GONE);
            holder.rll_service.setVisibility(View.GONE);
        } else {
            holder.rll_service.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Caches a group row's views so recycled rows skip findViewById.
     */
    class GroupViewHolder {
        TextView tv_money,
                tv_unitPrice,
                tvCombinationPrice,// 组合优惠价
                tv_name,//商品名称
                tv_yuan,
                tv_num,//数量
                tvWeibao,//保内/保外标签
                tvMaintenanceChannelMark,//维保渠道：库存标签
                tv_money_xian,
                tv_assume,
                tv_together_more;
        ImageView iv_together_more, iv_warranty_card;
        RelativeLayout rly_wuliao, rll_line, rll_service;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // All binding runs inside a catch-all, so an exception, such as from a null price on a
        // material, is printed and the row is returned with whatever was set before it.
        try {
            ChildViewHolder holder;
            if (convertView == null) {
                convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.item_elv_order_child, parent, false);
                holder = new ChildViewHolder();
                holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);//具体配件名
                holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);//配件数量
                holder.tv_yuan = (TextView) convertView.findViewById(R.id.tv_yuan);//配件售价
                holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);//配件结算价
                holder.tv_assume = (TextView) convertView.findViewById(R.id.tv_assume);
                holder.vBottom = convertView.findViewById(R.id.vBottom);
                holder.tvWeibao = (TextView) convertView.findViewById(R.id.tvWeibao);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            MaterialUsedPo po = mList.get(groupPosition).getMaterialUseds().get(childPosition);
            // The count goes through formatMoneyBigDecimal; unit and paid prices use
            // BigDecimal.toString, so they show whatever scale the values carry.
            holder.tv_num.setText("" + MathUtil.formatMoneyBigDecimal(po.getUsedCount()));
            holder.tv_yuan.setText("" + po.getUnitPrice().toString());
            holder.tv_money.setText(po.getPaidMoney().toString());
            // The cost-bearer label appears only when the parent group's order type is B_DUAN, but
            // it reads the material's own flag: 1 means merchant, anything else means user.
            if (mList.get(groupPosition).getOrderType() != null && (mList.get(groupPosition).getOrderType()).intValue() == ServiceItemOrderType.B_DUAN.getCode()) {
                holder.tv_assume.setVisibility(View.VISIBLE);
                if (po.getIsThreepartyMerchanCost() != null && po.getIsThreepartyMerchanCost() == 1) {
                    holder.tv_assume.setText("商家承担");
                } else {
                    holder.tv_assume.setText("用户承担");
                }
            } else {
                holder.tv_assume.setVisibility(View.GONE);
            }
            String typeStr;
            // The part label is the fitting number then the name with no separator, plus three
            // spaces and the channel mark when one exists; for example, A12 and Filter give
            // A12Filter.
            if (po.getMaintenanceChannelMark() == null) {
                typeStr = po.getFittingNo() + po.getFittingName();
            } else {
                typeStr = po.getFittingNo() + po.getFittingName() + "   " + po.getMaintenanceChannelMark();
            }

            holder.tv_type.setText(typeStr);

            // 配件材料状态 保内保外
            switch (MaintenanceStatus.getMaintenanceStatus(po.getInsuranceMark())) {
                // Both out-of-warranty statuses share the 保外 label; statuses other than the three
                // listed hide the label.
                case BAO_OUTER:
                case BAO_OUTER_NOT_CHARGE:
                    holder.tvWeibao.setText("保外");
                    holder.tvWeibao.setVisibility(View.VISIBLE);
                    break;
                case BAO_INNER:
                    holder.tvWeibao.setText("保内");
                    holder.tvWeibao.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.tvWeibao.setVisibility(View.GONE);
            }

            // The bottom spacer is shown only under a group's last child.
            if (isLastChild) {
                holder.vBottom.setVisibility(View.VISIBLE);
            } else {
                holder.vBottom.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Caches a child row's views; the holder is stored as the row tag.
     */
    class ChildViewHolder {
        TextView tv_type,//具体材料配件名
                tv_num,//订单下-服务项目-材料配件的数量
                tv_money,//订单下-服务项目-材料配件的成交价
                tv_yuan,//订单下-服务项目-材料配件的数量计算的单价
                tv_assume, tvWeibao;
        View vBottom;
    }

    /**
     * Builds the same part label as getChildView but marks warranty status with a left compound
     * icon instead of a text label; statuses other than the three listed clear the icons.
     */
    private void setTvItemName(ChildViewHolder holder, MaterialUsedPo po) throws IllegalAccessException, InstantiationException {
        String typeStr;
        if (po.getMaintenanceChannelMark() == null) {
            typeStr = po.getFittingNo() + po.getFittingName();
        } else {
            typeStr = po.getFittingNo() + po.getFittingName() + "   " + po.getMaintenanceChannelMark();
        }

        Drawable wuLiaoDrawable;
        boolean isShowDrawable = true;
        // 保外、保内的图标
        switch (MaintenanceStatus.getMaintenanceStatus(po.getInsuranceMark())) {
            case BAO_OUTER:
            case BAO_OUTER_NOT_CHARGE:
                wuLiaoDrawable = mContext.getResources().getDrawable(R.mipmap.ic_wuliao_baowai);
                break;
            case BAO_INNER:
                wuLiaoDrawable = mContext.getResources().getDrawable(R.mipmap.ic_wuliao_baonei);
                break;
            default:
                wuLiaoDrawable = null;
                isShowDrawable = false;
                break;
        }
        if (isShowDrawable) {
            // setCompoundDrawables needs explicit bounds, so the icon is sized to its minimum
            // width and height before it is attached.
            wuLiaoDrawable.setBounds(0, 0, wuLiaoDrawable.getMinimumWidth(), wuLiaoDrawable.getMinimumHeight());
            holder.tv_type.setCompoundDrawables(wuLiaoDrawable, null, null, null);
            holder.tv_type.setText(typeStr);
        } else {
            holder.tv_type.setText(typeStr);
            holder.tv_type.setCompoundDrawables(null, null, null, null);
        }
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected; only groups respond as list items.
        return false;
    }
}
