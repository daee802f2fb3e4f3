/*
 * Builds rows for a list of hidden-danger records. Each row shows a checkbox driven by the
 * record's select flag, the danger text with its description in parentheses, the found and limit
 * dates, and an attachment label looked up in the system dictionary. The dictionary service is
 * fetched once in the constructor and queried on every bind. A tap anywhere on the row hands the
 * bound record to the callback given at construction; the adapter itself only reads the select
 * flag and never changes it.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.base.impl.SysDictionaryServiceImpl;
import com.pridezo.bussinesslogic.base.service.ISysDictionaryService;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.HiddenMaintainBean;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.widgets.assembly.LabelView1;

public class HiiddenMaintainAdapter extends MyBaseAdapter<HiddenMaintainBean> {


    private ISysDictionaryService sysDictionaryService;
    private OnClickItem onClickItem;

    public HiiddenMaintainAdapter(Context context, OnClickItem onClickItem) {
        super(context);
        this.onClickItem = onClickItem;
        // Resolved once here, so every bind reuses the same service reference from the factory
        // instead of asking for it again.
        sysDictionaryService = (ISysDictionaryService) ServiceFactory.getService(SysDictionaryServiceImpl.class);

    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (inflater instanceof LayoutInflater) {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_hidden_maintain, null);
            } else {
                convertView = inflater.inflate(R.layout.item_lv_hidden_maintain, null);
            }
            viewHolder = new ViewHolder();
            viewHolder.itemAll = (LinearLayout) convertView.findViewById(R.id.itemAll);
            viewHolder.cbSelect = (CheckBox) convertView.findViewById(R.id.cbSelect);
            viewHolder.tvHiddenDangerContent = (TextView) convertView.findViewById(R.id.tvHiddenDangerContent);
            viewHolder.tvFindDate = (TextView) convertView.findViewById(R.id.tvFindDate);
            viewHolder.tvLimitChangeDate = (LabelView1) convertView.findViewById(R.id.tvLimitChangeDate);
            viewHolder.tvHiddenDangerAttach = (TextView) convertView.findViewById(R.id.tvHiddenDangerAttach);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final HiddenMaintainBean bean = getList().get(position);
        // Both branches set the checkbox, because a recycled row would otherwise keep the previous
        // record's checked state.
        if (bean.isSelect) {
            viewHolder.cbSelect.setChecked(true);
        } else {
            viewHolder.cbSelect.setChecked(false);
        }
        // For content "Leak" and description "valve" this yields "Leak(valve)"; an empty or null
        // description leaves just the content.
        viewHolder.tvHiddenDangerContent.setText("" + bean.hiddenDangerContent + (TextUtils.isEmpty(bean.hiddenDangerDesc) ? "" : "(" + bean.hiddenDangerDesc + ")"));
        viewHolder.tvFindDate.setText("" + DateUtils.format(bean.findDate, DateUtils.FMT_YMD_POINT));
        // Both dates use the same dotted year-month-day format, and the limit date gets the "限改"
        // prefix.
        viewHolder.tvLimitChangeDate.setText("限改" + DateUtils.format(bean.limitChangeDate, DateUtils.FMT_YMD_POINT));
        // The dictionary type key is the enum's string form with "改" appended, and the record's
        // attachment code is resolved to its display name on each bind.
        String hiddenDangerAttach = sysDictionaryService.getDictName(DictionaryType.TYPE_HIDDEN_DANGER_ATTACH.toString() + "改", bean.hiddenDangerAttach);
        viewHolder.tvHiddenDangerAttach.setText(hiddenDangerAttach);
        // A new listener is created on each bind and captures the record now at this position, so
        // a recycled row reports its current record rather than an earlier one.
        viewHolder.itemAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HiiddenMaintainAdapter.class);
                onClickItem.OnClick(bean);
                MethodInfo.onClickEventEnd();
            }
        });
        return convertView;
    }

    public class ViewHolder {
        LinearLayout itemAll;
        CheckBox cbSelect;
        TextView tvHiddenDangerContent, tvFindDate, tvHiddenDangerAttach;
        LabelView1 tvLimitChangeDate;
    }

    /**
     * Implemented by the owner of the list to receive the record of a tapped row.
     */
    public interface OnClickItem {
        void OnClick(HiddenMaintainBean bean);
    }
}
