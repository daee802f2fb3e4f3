/*
 * Shows one cell per safety-check item and pads the count to an even number with a blank
 * placeholder cell. For a real item, createView sets the name and the icon by hidden-danger type
 * code, styles the safe and hidden buttons by existFlag, and shows markers from the
 * lastHaddenSecurityType map supplied by the caller. When a listener is present, cell clicks go to
 * it with the position and the item; with no listener the cell is read-only and shows a result
 * line in place of the buttons. Type code "10" gets its own other-location layout, with a photo
 * button styled from ViewDataUtils data.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.enums.SecurityCheckexistFlag;
import com.pridezo.dataaccess.order.domain.SvcSecurityCheckDetailExpandBean;
import com.pridezo.dataaccess.order.domain.SvcSecurityCheckItemExpandBean;
import com.pridezo.dataaccess.order.domain.SvcSecurityCheckItemWithDetails;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.MainLocationInfo;
import com.pridezo.emp.utils.ViewDataUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 检查安检
 *
 */

public class SecurityCheckAdapter extends MyBaseAdapter<SvcSecurityCheckItemWithDetails> {
    /**
     * 安检检查项 listener
     *
     */
    public interface SecurityCheckListener {
        /**
         * @param position
         */
        void onClickSecurity(int position, SvcSecurityCheckItemExpandBean svcSecurityCheckItemExpandBean);


        /**
         * @param position
         */
        void onClickInstall(int position, SvcSecurityCheckItemExpandBean svcSecurityCheckItemExpandBean);

        /**
         * @param position
         */
        void onClickHidden(int position, List<SvcSecurityCheckDetailExpandBean> svcSecurityCheckDetailExpandBeans);

    }


    /**
     * May be null; null switches createView to the read-only layout, and each click handler then
     * does nothing beyond the monitoring calls.
     */
    private SecurityCheckListener securityCheckListener;
    //用于保存上次有隐患的安检项目，本次是展示 有隐患的项目时使用
    private Map<String, Boolean> lastHaddenSecurityType = new HashMap<>();

    //1.用气设备检查，2.燃气管道检查，3.保护装置/用气环境检查
    private String otherType = "";

    public SecurityCheckAdapter(Context context, SecurityCheckListener securityCheckListener) {
        super(context);
        this.securityCheckListener = securityCheckListener;

    }

    public Map<String, Boolean> getLastHaddenSecurityType() {
        return lastHaddenSecurityType;
    }

    /**
     * Read on every bind of a type-10 item, both for ViewDataUtils lookups and to choose the photo
     * check type; the default is an empty string.
     */
    public void setOtherType(String otherType) {
        this.otherType = otherType;
    }

    /**
     * Stores the caller's map itself, not a copy, so later changes to that map show on the next
     * redraw; keys are hidden-danger type codes, and true marks a type.
     */
    public void setLastHaddenSecurityType(Map<String, Boolean> lastHaddenSecurityType) {
        this.lastHaddenSecurityType = lastHaddenSecurityType;
    }

    /**
     * An odd count is rounded up by one: 5 items give 6 cells, and createView draws position 5 as
     * a placeholder because it is not below list.size(); 4 items give 4.
     */
    @Override
    public int getCount() {
        if (list.size() % 2 == 0) {
            return list.size();
        } else {
            return list.size() + 1;
        }
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // inflate through the monitoring SDK
            if (!(inflater instanceof LayoutInflater)) {
                convertView = inflater.inflate(R.layout.item_gv_security_check, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_gv_security_check, null);
            }
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Any position at or past list.size() can only be the padding cell added by getCount.
        if (position < list.size()) {
            final SvcSecurityCheckItemExpandBean bean = getList().get(position).getCheckItemExpandBean();
            String hiddenDangerTypeString = getHiddenDangerTypeString(bean);
            holder.tvSecurityName.setText(hiddenDangerTypeString);
            // These three are made visible again because a reused view may have been the padding
            // cell, which hides them.
            holder.tvIsInstall.setVisibility(View.VISIBLE);
            holder.imgSecurity.setVisibility(View.VISIBLE);
            holder.tvSecurityName.setVisibility(View.VISIBLE);
            // Code "10" swaps the normal cell body for the other-location row; every other code
            // shows the normal body.
            if ("10".equals(bean.getHiddenDangerType())) {
                holder.relatOther.setVisibility(View.VISIBLE);
                holder.relatSecurityAll.setVisibility(View.GONE);

                // 隐患拍照内容处理
                List<MainLocationInfo> infoList = ViewDataUtils.getKeyPositions(bean.getHiddenDangerType(), otherType);

                // The photo button style changes only when ViewDataUtils returns key positions for
                // this type and otherType.
                if (infoList != null && infoList.size() > 0) {
                    boolean isPhotograph = false;
                    int type = 0;
                    // otherType "3" maps to check type 1; anything else, including the empty
                    // default, maps to 0 for isPhotograph.
                    if ("3".equals(otherType))//3.保护装置/用气环境检查
                    {
                        type = 1;
                    } else {
                        type = 0;
                    }
                    isPhotograph = ViewDataUtils.isPhotograph(bean.getWorkOrderId(), infoList, type);
                    // Already photographed gives a filled grey background with white text;
                    // otherwise the outlined box with grey text is used.
                    if (isPhotograph) {
                        holder.tvTakePhoto.setBackgroundResource(R.drawable.shape_bg_sold_969696);
                        holder.tvTakePhoto.setTextColor(mContext.getResources().getColor(R.color.white_90));
                    } else {
                        holder.tvTakePhoto.setBackgroundResource(R.drawable.shape_edit_box);
                        holder.tvTakePhoto.setTextColor(mContext.getResources().getColor(R.color.color_969696));
                    }
                }
            } else {
                holder.relatOther.setVisibility(View.GONE);
                holder.relatSecurityAll.setVisibility(View.VISIBLE);
            }


            // Codes "1" to "9" pick icons ic_anjian_1 to ic_anjian_9; code "10" sets the
            // other-location caption instead of an icon.
            switch (bean.getHiddenDangerType()) {
                case "1":
                    holder.imgSecurity.setImageResource(R.mipmap.ic_anjian_1);
                    break;
                case "2":
                    holder.imgSecurity.setImageResource(R.mipmap.ic_anjian_2);
                    break;
                case "3":
                    holder.imgSecurity.setImageResource(R.mipmap.ic_anjian_3);
                    break;
                case "4":
                    holder.imgSecurity.setImageResource(R.mipmap.ic_anjian_4);
                    break;
                case "5":
                    holder.imgSecurity.setImageResource(R.mipmap.ic_anjian_5);
                    break;
                case "6":
                    holder.imgSecurity.setImageResource(R.mipmap.ic_anjian_6);
                    break;
                case "7":
                    holder.imgSecurity.setImageResource(R.mipmap.ic_anjian_7);
                    break;
                case "8":
                    holder.imgSecurity.setImageResource(R.mipmap.ic_anjian_8);
                    break;
                case "9":
                    holder.imgSecurity.setImageResource(R.mipmap.ic_anjian_9);
                    break;

                case "10":
                    holder.tvOtherDes.setText(Html.fromHtml("其他位置 (按要求拍照)"));
                    break;
                default:
                    break;
            }

            // NO_HIDDEN highlights the safe button and HIDDEN highlights the hidden button, each
            // greying the other, and both label the item as installed; NOT_INSTALLED greys both
            // buttons.
            switch (SecurityCheckexistFlag.getSecurityCheckexistFlag(bean.getExistFlag())) {
                case NO_HIDDEN:
                    holder.tvSecurity.setBackgroundResource(R.drawable.shape_btn_68d0ac_bg);
                    holder.tvSecurity.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.tvHidden.setBackgroundResource(R.drawable.shape_edit_box);
                    holder.tvHidden.setTextColor(mContext.getResources().getColor(R.color.color_969696));
                    holder.tvIsInstall.setText("已安装");
                    holder.tvIsInstall.setTextColor(mContext.getResources().getColor(R.color.color_969696));
                    break;
                case HIDDEN:
                    holder.tvHidden.setBackgroundResource(R.drawable.shape_btn_f19839_bg);
                    holder.tvHidden.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.tvSecurity.setBackgroundResource(R.drawable.shape_edit_box);
                    holder.tvSecurity.setTextColor(mContext.getResources().getColor(R.color.color_969696));
                    holder.tvIsInstall.setText("已安装");
                    holder.tvIsInstall.setTextColor(mContext.getResources().getColor(R.color.color_969696));
                    break;
                case NOT_INSTALLED:
                    holder.tvSecurity.setBackgroundResource(R.drawable.shape_edit_box);
                    holder.tvSecurity.setTextColor(mContext.getResources().getColor(R.color.color_969696));
                    holder.tvHidden.setBackgroundResource(R.drawable.shape_edit_box);
                    // In the not-installed state, the hidden button text turns red when the
                    // caller's map marks this type true.
                    Boolean hadHiddenLastCheck = lastHaddenSecurityType.get(bean.getHiddenDangerType());
                    if (hadHiddenLastCheck != null && hadHiddenLastCheck == true) {
                        holder.tvHidden.setTextColor(mContext.getResources().getColor(R.color.red));
                    } else {
                        holder.tvHidden.setTextColor(mContext.getResources().getColor(R.color.color_969696));
                    }
                    // 如果非  其他位置   && 上次有隐患  &&  上次的数据包含此安检项，说明这个已安装
                    if (!"10".equals(bean.getHiddenDangerType()) &&
                            lastHaddenSecurityType.size() > 0 &&
                            lastHaddenSecurityType.get(bean.getHiddenDangerType()) != null &&
                            lastHaddenSecurityType.get(bean.getHiddenDangerType()) == true) {
                        holder.tvIsInstall.setText("已安装");
                        holder.tvIsInstall.setTextColor(mContext.getResources().getColor(R.color.color_969696));
                    } else {
                        holder.tvIsInstall.setText("未安装");
                        holder.tvIsInstall.setTextColor(mContext.getResources().getColor(R.color.color_c6c6c6));
                    }


                    break;
            }

            // Listeners are set on every bind, not only when the view is inflated, so that a
            // reused view reports the position and bean it now shows; each anonymous class
            // captures the final position and bean.
            holder.rlSecurity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each handler wraps its work between the monitoring SDK's onClickEventEnter
                    // and onClickEventEnd calls.
                    MethodInfo.onClickEventEnter(v, SecurityCheckAdapter.class);
                    if (securityCheckListener != null) {
                        securityCheckListener.onClickSecurity(position, bean);
                    }
                    MethodInfo.onClickEventEnd();
                }
            });

            // The photo button reports through onClickSecurity, the same callback as the safe
            // button.
            holder.tvTakePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, SecurityCheckAdapter.class);
                    if (securityCheckListener != null) {
                        securityCheckListener.onClickSecurity(position, bean);
                    }
                    MethodInfo.onClickEventEnd();
                }
            });

            holder.rlHidden.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, SecurityCheckAdapter.class);
                    // The bean's existFlag is set to HIDDEN before the listener runs, and the
                    // listener gets the item's detail list rather than the bean; this handler does
                    // not redraw the cell itself.
                    bean.setExistFlag(SecurityCheckexistFlag.HIDDEN.getCode());
                    if (securityCheckListener != null) {
                        securityCheckListener.onClickHidden(position,
                                getList().get(position).getDetailExpandBeanList());
                    }
                    MethodInfo.onClickEventEnd();
                }
            });

            holder.tvIsInstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, SecurityCheckAdapter.class);
                    if (securityCheckListener != null) {
                        securityCheckListener.onClickInstall(position, bean);
                    }
                    MethodInfo.onClickEventEnd();
                }
            });

            //为null表示是查询报告     安检项   检验结果
            if (securityCheckListener == null) {
                // Read-only mode hides the button row and shows the result line; the else branch
                // reverses this so that a reused view shows the right set.
                holder.llSecurityOrHidden.setVisibility(View.GONE);
                holder.tvCheckResult.setVisibility(View.VISIBLE);

                // For type "10", the photo button becomes a plain label: its background is removed
                // and both minimum widths are set to 0, so it shrinks to fit its text.
                if ("10".equals(bean.getHiddenDangerType())) {
                    holder.tvOtherDes.setText("其他位置 (按要求拍照)");
                    holder.tvTakePhoto.setBackgroundDrawable(null);
                    holder.tvTakePhoto.setMinWidth(0);
                    holder.tvTakePhoto.setMinimumWidth(0);
                    holder.tvTakePhoto.setTextColor(mContext.getResources().getColor(R.color.color_969696));
                    holder.tvTakePhoto.setText("已拍照");
                }

                // The result text follows the same existFlag cases as the button styling above.
                switch (SecurityCheckexistFlag.getSecurityCheckexistFlag(bean.getExistFlag())) {
                    case NO_HIDDEN:
                        holder.tvCheckResult.setText("检查结果：安全");
                        break;
                    case HIDDEN:
                        holder.tvCheckResult.setText("检查结果：有隐患");
                        break;
                    case NOT_INSTALLED:
                        holder.tvCheckResult.setText("检查结果：——");
                        break;
                }
            } else {
                holder.llSecurityOrHidden.setVisibility(View.VISIBLE);
                holder.tvCheckResult.setVisibility(View.GONE);
            }

            /***-----------------------------------处理 上次隐患未解除标记标签的显示-----------------------------------***/
            Boolean hadHiddenLastCheck = lastHaddenSecurityType.get(bean.getHiddenDangerType());
            if (hadHiddenLastCheck != null && hadHiddenLastCheck == true) {
                holder.tvSecurityLastHanddenSign.setVisibility(View.VISIBLE);
            } else {
                holder.tvSecurityLastHanddenSign.setVisibility(View.GONE);
            }

            /***-----------------------------------处理 其他隐患未解除标记标签的显示-----------------------------------***/
            holder.tv_other_des_sign.setVisibility(View.GONE);
            if ("10".equals(bean.getHiddenDangerType())) {
                List<MainLocationInfo> infoList = ViewDataUtils.getKeyPositions(bean.getHiddenDangerType(), otherType);
                if (infoList != null && infoList.size() > 0) {
                    holder.tv_other_des_sign.setVisibility(View.VISIBLE);
                }

            }


        } else {
            // INVISIBLE keeps the padding cell's layout space. Only the result text, the
            // other-location row and the signs are removed entirely.
            holder.tvIsInstall.setVisibility(View.INVISIBLE);
            holder.imgSecurity.setVisibility(View.INVISIBLE);
            holder.tvSecurityName.setVisibility(View.INVISIBLE);
            holder.tvCheckResult.setVisibility(View.GONE);
            holder.llSecurityOrHidden.setVisibility(View.INVISIBLE);
            holder.relatSecurityAll.setVisibility(View.INVISIBLE);
            holder.relatOther.setVisibility(View.GONE);
            holder.tvSecurityLastHanddenSign.setVisibility(View.GONE);
            holder.tv_other_des_sign.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Removes a trailing 检查 from the item's type name only when the name has at least three
     * characters, so the suffix is never the whole name. For example, a five-character name ending
     * in 检查 keeps its first three characters, a name equal to 检查 is returned unchanged, and null
     * is returned as null.
     */
    private String getHiddenDangerTypeString(SvcSecurityCheckItemExpandBean bean) {
        //处理文字
        String hiddenDangerTypeString = bean.getHiddenDangerTypeString();

        if (hiddenDangerTypeString != null && hiddenDangerTypeString.length() >= 3) {
            String last2 = hiddenDangerTypeString.substring(hiddenDangerTypeString.length() - 2);
            if (last2.equals("检查")) {
                hiddenDangerTypeString = hiddenDangerTypeString.substring(0, hiddenDangerTypeString.length() - 2);
            }
        }
        return hiddenDangerTypeString;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through
     * SecurityCheckAdapter$ViewHolder_ViewBinding, so any change to a field name or id must match
     * that class.
     */
    class ViewHolder {
        @BindView(R.id.tvIsInstall)
        TextView tvIsInstall;
        @BindView(R.id.imgSecurity)
        ImageView imgSecurity;
        @BindView(R.id.tvSecurityName)
        TextView tvSecurityName;
        @BindView(R.id.tvCheckResult)
        TextView tvCheckResult;
        @BindView(R.id.llSecurityOrHidden)
        LinearLayout llSecurityOrHidden;
        @BindView(R.id.rlSecurity)
        RelativeLayout rlSecurity;
        @BindView(R.id.tvSecurity)
        TextView tvSecurity;
        @BindView(R.id.rlHidden)
        RelativeLayout rlHidden;
        @BindView(R.id.tvHidden)
        TextView tvHidden;
        @BindView(R.id.relat_other)
        RelativeLayout relatOther;
        @BindView(R.id.relat_security_all)
        RelativeLayout relatSecurityAll;
        @BindView(R.id.tv_other_des)
        TextView tvOtherDes;
        @BindView(R.id.tv_take_photo)
        TextView tvTakePhoto;
        @BindView(R.id.tvSecurityLastHanddenSign)
        TextView tvSecurityLastHanddenSign;
        @BindView(R.id.tv_other_des_sign)
        TextView tv_other_des_sign;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
