/*
 * Binds each security-check item to a row with its name and three checkboxes that mirror the
 * item's existFlag. Tapping the "not" or "install" box writes the matching flag back into the item
 * and refreshes the whole list. Tapping the "yes" box or the rlly area changes no data and only
 * passes the row position to the registered CallBack. The public map, keyed by list position,
 * holds the hidden-danger contents shown under a row. Each content becomes a tappable TextView in
 * lly that opens RectificationMeasuresDetailActivity for that entry. rlly is shown only when the
 * row has contents and its "yes" box is checked.
 */
package com.pridezo.emp.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentPo;
import com.pridezo.dataaccess.enums.SecurityCheckexistFlag;
import com.pridezo.dataaccess.order.domain.SvcSecurityCheckItemWithDetails;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.ui.order.SecurityCheckActivty;
import com.pridezo.emp.ui.workbench.RectificationMeasuresDetailActivity;
import com.pridezo.emp.utils.WUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 安检项目页面的ListView适配器
 * 
 */
public class CheckProjectAdapter extends MyBaseAdapter<SvcSecurityCheckItemWithDetails> {
    /**
     * Keyed by the row's position in list, not by an item id, so entries must be rebuilt if list
     * is reordered. It is filled from outside the adapter; a missing key and an empty list both
     * hide the row's rlly area.
     */
    public Map<Integer, List<SvcHiddenDangerContentPo>> map = new LinkedHashMap<>();
    /**
     * Kept as the concrete activity type so the detail screen can be started from it and its
     * resources used for the marker icon.
     */
    SecurityCheckActivty context;

    public CheckProjectAdapter(SecurityCheckActivty context) {
        super(context);
        this.context = context;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        // Final so the click listeners created below can reach this row's rlly.
        final ViewHolder holder;
        // A null convertView means no recycled row is available, so views are inflated and looked
        // up once and cached in the tag.
        if (convertView == null) {
            LayoutInflater from = LayoutInflater.from(mContext);
            convertView = XMLParseInstrumentation.inflate(from,R.layout.item_lv_check_project, null);
            holder = new ViewHolder();

            holder.cb_yes = (CheckBox) convertView.findViewById(R.id.cb_yes);
            holder.cb_not = (CheckBox) convertView.findViewById(R.id.cb_not);
            holder.cb_install = (CheckBox) convertView.findViewById(R.id.cb_install);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.rlly = (RelativeLayout) convertView.findViewById(R.id.rlly);
            holder.lly = (LinearLayout) convertView.findViewById(R.id.lly);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(list.get(position).getCheckItemExpandBean().getHiddenDangerTypeString());
        // All three checkboxes are recomputed from the same existFlag on every bind, so a recycled
        // view never keeps the checked state of the row it showed before.
        holder.cb_not.setChecked(list.get(position).getCheckItemExpandBean().getExistFlag() == SecurityCheckexistFlag.NO_HIDDEN.getCode());
        holder.cb_yes.setChecked(list.get(position).getCheckItemExpandBean().getExistFlag() == SecurityCheckexistFlag.HIDDEN.getCode());
        holder.cb_install.setChecked(list.get(position).getCheckItemExpandBean().getExistFlag() == SecurityCheckexistFlag.NOT_INSTALLED.getCode());
        // Listeners are replaced on each bind so they capture the current position rather than the
        // one the recycled view was first built for.
        holder.cb_not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, CheckProjectAdapter.class);
                // notifyDataSetChanged then rebinds every row, so the checkboxes and rlly
                // visibility are recomputed from the updated flag.
                holder.rlly.setVisibility(View.GONE);
                list.get(position).getCheckItemExpandBean().setExistFlag(SecurityCheckexistFlag.NO_HIDDEN.getCode());
                notifyDataSetChanged();
                MethodInfo.onClickEventEnd();
            }
        });
        // Leaves existFlag untouched and does not refresh; with no callBack set, the tap does
        // nothing beyond the checkbox's own toggle.
        holder.cb_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, CheckProjectAdapter.class);
                if (callBack != null) {
                    callBack.clickOk(position);
                }
                MethodInfo.onClickEventEnd();
            }
        });
        holder.cb_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, CheckProjectAdapter.class);
                holder.rlly.setVisibility(View.GONE);
                list.get(position).getCheckItemExpandBean().setExistFlag(SecurityCheckexistFlag.NOT_INSTALLED.getCode());
                notifyDataSetChanged();
                MethodInfo.onClickEventEnd();
            }
        });
        // Tapping the contents area sends the same position to the callback as the "yes" box.
        holder.rlly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, CheckProjectAdapter.class);
                if (callBack != null) {
                    callBack.clickOk(position);
                }
                MethodInfo.onClickEventEnd();
            }
        });
        // One drawable instance is shared by every content TextView in this row.
        // setCompoundDrawables needs bounds already set, hence the setBounds call that follows.
        Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_abarbeitung);
//第一 0：最小X坐标
//第二 0：最小Y坐标
//第三：图标显示的宽度
//第四：图标显示的高度
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        // The size check is repeated in the inner condition, so only the checked state of cb_yes
        // (set from the HIDDEN flag above) decides visibility here.
        if (map.get(position) != null && map.get(position).size() > 0) {
            if (map.get(position).size() > 0 && holder.cb_yes.isChecked()) {
                holder.rlly.setVisibility(View.VISIBLE);
            } else {
                holder.rlly.setVisibility(View.GONE);
            }
            // A recycled row may still hold TextViews built for another position, so they are
            // cleared before new ones are added.
            holder.lly.removeAllViews();
            for (int i = 0; i < map.get(position).size(); i++) {
                TextView textView = new TextView(mContext);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(layoutParams);
                textView.setText(map.get(position).get(i).getHiddenContent());
                // Padding spaces the list evenly. With one entry it gets 13dp above and below.
                // With three entries they get 13dp top, then 10dp top, then 10dp top plus 13dp
                // bottom.
                if (map.get(position).size() == 1) {
                    textView.setPadding(0, WUtil.dp2px(13), 0, WUtil.dp2px(13));
                } else {
                    if (i == map.get(position).size() - 1) {
                        textView.setPadding(0, WUtil.dp2px(10), 0, WUtil.dp2px(13));
                    } else if (i == 0) {
                        textView.setPadding(0, WUtil.dp2px(13), 0, 0);
                    } else {
                        textView.setPadding(0, WUtil.dp2px(10), 0, 0);
                    }
                }
                textView.setTextSize(13);
                textView.setTextColor(mContext.getResources().getColor(R.color.color_585858));
                textView.setCompoundDrawables(null, null, drawable, null);
                textView.setCompoundDrawablePadding(WUtil.dp2px(10));
                holder.lly.addView(textView);
                // The loop counter changes each pass, so it is copied into a per-iteration local
                // the listener can capture.
                int index = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, CheckProjectAdapter.class);
                        Intent intent = new Intent(context, RectificationMeasuresDetailActivity.class);
                        // map is read at click time, so the id comes from whatever list is stored
                        // for this position when the text is tapped.
                        intent.putExtra("cityHiddenDangerId", map.get(position).get(index).getCityHiddenDangerId());
                        context.startActivity(intent);
                        MethodInfo.onClickEventEnd();
                    }
                });
            }
        } else {
            // Rows with no stored contents always hide rlly, whatever their checkbox state.
            holder.rlly.setVisibility(View.GONE);
        }

        return convertView;
    }

    public CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Implemented by the screen that owns this adapter; it receives the position of the row whose
     * "yes" box or contents area was tapped.
     */
    public interface CallBack {
        void clickOk(int positon);
    }

    /**
     * Caches one row's views in the row's tag so findViewById runs only when a row is first
     * inflated.
     */
    public class ViewHolder {
        CheckBox cb_yes;
        CheckBox cb_not;
        CheckBox cb_install;
        TextView tv_name;
        RelativeLayout rlly;
        LinearLayout lly;
    }
}
