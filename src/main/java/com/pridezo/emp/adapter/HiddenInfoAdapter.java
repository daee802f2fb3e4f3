/*
 * Shows hidden-danger items as a selectable list whose check marks are read from a list owned by
 * the caller. setSelectHiddenInfo supplies that list and the SelectHiddenListener and must be
 * called before rows are bound or clicked, since both are used without null checks. A row click
 * toggles the check image in place and reports selcet or noSelect to the listener; the adapter
 * itself never adds to or removes from the list. Items with an empty danger level are refused with
 * a toast, and items whose description key is in mLastHiddenInfo cannot be unchecked.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderExpandBean;
import com.pridezo.dataaccess.safetyInspection.domain.SvcHiddenDangerInfoOrderEmp;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.utils.ToastAlone;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description  整改措施适配器
 */
public class HiddenInfoAdapter extends MyBaseAdapter<SvcHiddenDangerInfoOrderEmp> {


    /**
     * Caller-owned selection; a row shows checked when this list contains its item, so the result
     * depends on the item type's equals.
     */
    private List<SvcHiddenDangerInfoOrderEmp> svcHiddenDangerInfoOrderEmps;


    /**
     * Replaces the map of items carried over from the previous record, keyed by
     * getHiddenDangerDesc(); it must not be null, because the click handler calls get on it.
     */
    public void setLastHiddenInfo(Map<String, SvcHiddenDangerInfoOrderExpandBean> lastHiddenInfo) {
        mLastHiddenInfo = lastHiddenInfo;
    }

    /**
     * Starts empty, so until it is replaced every checked item can be unchecked.
     */
    private Map<String, SvcHiddenDangerInfoOrderExpandBean> mLastHiddenInfo = new HashMap<>();

    public void setSelectHiddenInfo(List<SvcHiddenDangerInfoOrderEmp> svcHiddenDangerInfoOrderEmps, SelectHiddenListener selectHiddenListener) {
        this.svcHiddenDangerInfoOrderEmps = svcHiddenDangerInfoOrderEmps;
        this.selectHiddenListener = selectHiddenListener;
    }

    private SelectHiddenListener selectHiddenListener;


    public HiddenInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {

            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (!(inflater instanceof LayoutInflater)) {
                convertView = inflater.inflate(R.layout.hidden_select_item, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.hidden_select_item, null);
            }

            holder.tv_hidden_name = (TextView) convertView.findViewById(R.id.tv_hidden_name);

            holder.imge_check = (ImageView) convertView.findViewById(R.id.imge_check);

            holder.lin_checkbox = (LinearLayout) convertView.findViewById(R.id.lin_checkbox);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SvcHiddenDangerInfoOrderEmp item = getItem(position);
        if (item != null) {
            // Label is number, content name and description in parentheses, e.g. "01", "Gas pipe"
            // and "Leak" become "01Gas pipe(Leak)".
            holder.tv_hidden_name.setText(item.getHiddenDangerNo() + item.getHiddenDangerContentName() + "(" + item.getHiddenDangerDescName() + ")");
            if (svcHiddenDangerInfoOrderEmps.contains(item)) {
                holder.imge_check.setImageResource(R.mipmap.ic_pitch_on);
                holder.imge_check.setSelected(true);
            } else {
                holder.imge_check.setImageResource(R.mipmap.ic_select_off);
                holder.imge_check.setSelected(false);
            }
        }
        // The click reads the current state from this holder's image selected flag, not from the
        // list, so the toggle shows immediately without a rebind.
        final ViewHolder finalHolder = holder;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HiddenInfoAdapter.class);
                // Refused before any toggling; the toast names the description and asks the user
                // to contact the operations platform.
                if (TextUtils.isEmpty(item.getHiddenDangerLevel())){
                    ToastAlone.toast(mContext, item.getHiddenDangerDescName()+"隐患隐患等级为空，请联系运营平台处理");
                    MethodInfo.onClickEventEnd();
                    return;
                }

                // A checked row is unchecked and noSelect is reported only when mLastHiddenInfo
                // has no entry for its description key; a carried-over item stays checked and
                // nothing is sent.
                if (finalHolder.imge_check.isSelected()) {
                    // 上次已有的隐患不可取消选择
                    if (mLastHiddenInfo.get(item.getHiddenDangerDesc()) != null) {
                    } else {
                        finalHolder.imge_check.setImageResource(R.mipmap.ic_select_off);
                        finalHolder.imge_check.setSelected(false);
                        selectHiddenListener.noSelect(item);
                    }
                } else {
                    // An unchecked row is checked and reported through selcet.
                    finalHolder.imge_check.setImageResource(R.mipmap.ic_pitch_on);
                    finalHolder.imge_check.setSelected(true);
                    selectHiddenListener.selcet(item);
                }

                MethodInfo.onClickEventEnd();
            }
        });
        return convertView;
    }



    class ViewHolder {
        TextView tv_hidden_name;

        ImageView imge_check;

        LinearLayout lin_checkbox;
    }

    /**
     * Receives every toggle; updating the shared selection list is left to the implementer.
     */
    public interface SelectHiddenListener {
        void selcet(SvcHiddenDangerInfoOrderEmp svcHiddenDangerInfoOrderEmp);

        void noSelect(SvcHiddenDangerInfoOrderEmp svcHiddenDangerInfoOrderEmp);

    }
}
