/*
 * Binds hidden-danger operation log entries to the rows of a vertical timeline in a RecyclerView.
 * onCreateViewHolder inflates the row, and ViewHolder looks up its views and sets up the image
 * grid once. onBindVH then fills in each entry's date, operator, work order number and type label,
 * restyles the first and last rows, and wires two click handlers. Image taps go to mListener,
 * which must implement HiddenTroubleOperationRecordAdapterListener. The copy link puts the entry's
 * work order number on the clipboard through ViewUtil.
 */
package com.pridezo.emp.ui.order.securitycheck.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.enums.MdHiddenDangerLogPoType;
import com.pridezo.dataaccess.order.domain.EmpMdHiddenDangerLogBean;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.ViewUtil;

public class HiddenTroubleOperationRecordAdapter extends BaseRecyclerViewAdapter<EmpMdHiddenDangerLogBean> {

    public HiddenTroubleOperationRecordAdapter(Context context) {
        super(context);
    }

    /**
     * 创建ViewHolder
     */
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // The row is inflated with the parent passed but attach set to false. The row then gets
        // the RecyclerView's layout params, and RecyclerView adds the view itself later; a holder
        // view that is already attached when created is rejected.
        return new ViewHolder(!(inflater instanceof LayoutInflater)
                ? inflater.inflate(R.layout.item_hidden_trouble_operation_record, parent, false)
                : XMLParseInstrumentation.inflate(inflater,
                R.layout.item_hidden_trouble_operation_record, parent, false));
    }

    /**
     * 绑定数据
     */
    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int itemType, final EmpMdHiddenDangerLogBean
            empMdHiddenDangerLogBean) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The date is shown as a four-digit year, month and day joined by dots, using the
        // yyyy.MM.dd pattern.
        viewHolder.item_hidden_operation_record_date_tv.setText(DateUtil.getFormatDate(empMdHiddenDangerLogBean.getOperateDate(),
                "yyyy.MM.dd"));
        viewHolder.item_hidden_operation_record_operator_tv.setText(empMdHiddenDangerLogBean.getOperateUser());

        viewHolder.item_hidden_operation_record_order_nuber_tv.setText(empMdHiddenDangerLogBean.getWorkOrderNo());
        // The operate type code is compared against each MdHiddenDangerLogPoType code in turn, and
        // the first match picks one of five bracketed labels.
        if (empMdHiddenDangerLogBean.getOperateType() == MdHiddenDangerLogPoType.HIDDEN_DANGER_FIND.getCode()) {
            viewHolder.item_hidden_operation_record_type_tv.setText("【隐患发现】");
        } else if (empMdHiddenDangerLogBean.getOperateType() == MdHiddenDangerLogPoType.HIDDEN_DANGER_UPDATE.getCode()) {
            viewHolder.item_hidden_operation_record_type_tv.setText("【隐患更新】");
        }else if (empMdHiddenDangerLogBean.getOperateType() == MdHiddenDangerLogPoType.HIDDEN_DANGER_MEASURES.getCode()) {
            viewHolder.item_hidden_operation_record_type_tv.setText("【采取措施】");
        }else if (empMdHiddenDangerLogBean.getOperateType() == MdHiddenDangerLogPoType.HIDDEN_DANGER_RECTIFICATION.getCode()) {
            viewHolder.item_hidden_operation_record_type_tv.setText("【隐患整改】");
        }else if (empMdHiddenDangerLogBean.getOperateType() == MdHiddenDangerLogPoType.HIDDEN_DANGER_INFORM.getCode()) {
            viewHolder.item_hidden_operation_record_type_tv.setText("【隐患告知】");
        }else {
            // An unknown code clears the label. Without this, a recycled row would keep the label
            // of the entry it showed before.
            viewHolder.item_hidden_operation_record_type_tv.setText("");
        }
        // A tap anywhere on the image grid reports this row with image index 0, so the second
        // argument never identifies which picture was tapped.
        viewHolder.item_hidden_operation_record_img_ilayout.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HiddenTroubleOperationRecordAdapter.class);
                // With no listener set the tap is ignored. A listener that does not implement
                // HiddenTroubleOperationRecordAdapterListener makes this cast throw
                // ClassCastException.
                if (mListener != null) {
                    ((HiddenTroubleOperationRecordAdapterListener) mListener).lookImage(position, 0);
                }
                MethodInfo.onClickEventEnd();
            }
        });
        viewHolder.item_hidden_operation_record_img_ilayout.setData(empMdHiddenDangerLogBean.getHiddenImage());

        // The grey dot and dark text are applied before the position check because holders are
        // reused. A holder last bound at position 0 would otherwise keep the blue highlight on
        // another row.
        viewHolder.item_hidden_operation_record_top_iv.setImageResource(R.drawable.shape_oval_stroke_solid_acacac);
        viewHolder.item_hidden_operation_record_date_tv.setTextColor(mContext.getResources().getColor(R.color.color_222222));
        viewHolder.item_hidden_operation_record_type_tv.setTextColor(mContext.getResources().getColor(R.color.color_222222));
        // Position 0 is the head of the timeline and gets the blue dot and blue date and type
        // text.
        if (position == 0) {
            viewHolder.item_hidden_operation_record_top_iv.setImageResource(R.drawable.shape_oval_stroke_solid_00aeff);
            viewHolder.item_hidden_operation_record_date_tv.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
            viewHolder.item_hidden_operation_record_type_tv.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
        }
        // The connector views are made visible first, for the same recycling reason. They are
        // hidden only on the last row, so the line ends there. With a single entry, row 0 is both
        // highlighted and has no connector.
        viewHolder.item_hidden_operation_record_bottom_view.setVisibility(View.VISIBLE);
        viewHolder.item_hidden_operation_record_vartiacal_line.setVisibility(View.VISIBLE);
        if (position == getCount() - 1) {
            viewHolder.item_hidden_operation_record_bottom_view.setVisibility(View.GONE);
            viewHolder.item_hidden_operation_record_vartiacal_line.setVisibility(View.GONE);
        }//复制按钮
        // The copy link starts hidden and is shown only when the work order number is neither null
        // nor empty, since TextUtils.isEmpty treats both alike.
        viewHolder.item_hidden_operation_record_order_nuber_copy_tv.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(empMdHiddenDangerLogBean.getWorkOrderNo())){
            viewHolder.item_hidden_operation_record_order_nuber_copy_tv.setVisibility(View.VISIBLE);
        }
        // The handler copies the work order number of the entry captured at bind time. It is
        // attached even when the link is GONE, and in that state it cannot be tapped.
        viewHolder.item_hidden_operation_record_order_nuber_copy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HiddenTroubleOperationRecordAdapter.class);
                ViewUtil.copyStringToClipboard(mContext,empMdHiddenDangerLogBean.getWorkOrderNo());
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * 查看图片监听事件
     */
    public interface HiddenTroubleOperationRecordAdapterListener extends OnRecyclerViewItemClickListener {
        /**
         * position is the adapter position that onBindVH received, and this adapter always passes
         * 0 as imgPosition.
         */
        void lookImage(int position, int imgPosition);
    }

    /**
     * 自定义viewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 操作时间
         */
        TextView item_hidden_operation_record_date_tv;
        /**
         * 操作类型
         */
        TextView item_hidden_operation_record_type_tv;
        /**
         * 操作人
         */
        TextView item_hidden_operation_record_operator_tv;
        /**
         * 订单号
         */
        TextView item_hidden_operation_record_order_nuber_tv;
        /**
         * 复制
         */
        TextView item_hidden_operation_record_order_nuber_copy_tv;
        /**
         * 图片
         */
        IncrementLayout item_hidden_operation_record_img_ilayout;
        /**
         * 底线
         */
        View item_hidden_operation_record_bottom_view;
        /**
         * 顶部图片
         */
        ImageView item_hidden_operation_record_top_iv;
        /**
         * 竖线
         */
        ImageView item_hidden_operation_record_vartiacal_line;
        /**
         * Each child view is found once per holder, so binding does no lookups. The image grid is
         * fixed here with setEditType, zero left padding and the setColumns values, and onBindVH
         * only supplies its data.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            item_hidden_operation_record_date_tv = (TextView) itemView.findViewById(R.id.item_hidden_operation_record_date_tv);
            item_hidden_operation_record_type_tv = (TextView) itemView.findViewById(R.id.item_hidden_operation_record_type_tv);
            item_hidden_operation_record_operator_tv = (TextView) itemView.findViewById(R.id.item_hidden_operation_record_operator_tv);
            item_hidden_operation_record_order_nuber_tv = (TextView) itemView.findViewById(R.id.item_hidden_operation_record_order_nuber_tv);
            item_hidden_operation_record_bottom_view = itemView.findViewById(R.id.item_hidden_operation_record_bottom_view);
            item_hidden_operation_record_top_iv = (ImageView) itemView.findViewById(R.id.item_hidden_operation_record_top_iv);
            item_hidden_operation_record_vartiacal_line = (ImageView) itemView.findViewById(R.id.item_hidden_operation_record_vartiacal_line);
            item_hidden_operation_record_order_nuber_copy_tv = (TextView) itemView.findViewById(R.id.item_hidden_operation_record_order_nuber_copy_tv);
            item_hidden_operation_record_img_ilayout = (IncrementLayout) itemView.findViewById(R.id.item_hidden_operation_record_img_ilayout);
            item_hidden_operation_record_img_ilayout.setEditType(0);
            item_hidden_operation_record_img_ilayout.setPaddingLeft(0);
            item_hidden_operation_record_img_ilayout.setColumns(4, 57, 5, 5);
        }
    }
}
