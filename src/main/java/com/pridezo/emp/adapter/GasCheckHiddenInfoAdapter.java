/*
 * Lists hidden-danger entries and lets the user rectify each one from its row. Each row shows the
 * danger content, its attachment text with a suffix, a deadline, and a rectify button whose label,
 * enabled state and color follow improveStatus. A tap on the button asks the injected
 * DialogManager, together with the ServiceManager, to rectify the current or the last record,
 * depending on type. On success the entry is marked improved locally, a RECTIFY_HIDDEN_TROUBLE
 * event is posted on the default EventBus, and the list redraws. Both setters must be called
 * before any button is tapped.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.order.details.manager.DialogManager;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.lib.eventbus.EventCenter;

import org.greenrobot.eventbus.EventBus;

public class GasCheckHiddenInfoAdapter extends MyBaseAdapter<SvcHiddenDangerInfoOrderWithImages> {
    /**
     * The constructor always overwrites the default. A value of 0 selects rectifyCur, and any
     * other value selects rectifyLast.
     */
    private int type = -1;
    private DialogManager dialogManager;
    /**
     * Used only on the rectifyLast path.
     */
    private int meterPlanId = -1;
    private ServiceManager serviceManager;

    public GasCheckHiddenInfoAdapter(Context context, int type, int meterPlanId) {
        super(context);
        this.type = type;
        this.meterPlanId = meterPlanId;
    }

    public void setDialogManager(DialogManager dialogManager) {
        this.dialogManager = dialogManager;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if(inflater instanceof android.view.LayoutInflater) {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_hidden_info, null);
            } else {
                convertView = inflater.inflate(R.layout.item_hidden_info, null);
            }
            holder = new ViewHolder();
            holder.tv_item_name = (TextView) convertView.findViewById(R.id.tv_item_name);
            holder.tv_modified_type = (TextView) convertView.findViewById(R.id.tv_modified_type);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_rectify = (TextView) convertView.findViewById(R.id.tv_rectify);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SvcHiddenDangerInfoOrderWithImages item = getItem(position);
        // Any exception while binding is printed and swallowed. The row is still returned,
        // possibly with only some of its views updated.
        try {
            holder.tv_item_name.setText(item.getDangerInfo().getHiddenDangerContentString());
            // The view shows the attachment string with "改" appended directly after it.
            holder.tv_modified_type.setText(item.getDangerInfo().getHiddenDangerAttachString() + "改");

            // Only status 0 is actionable. Any other status shows a disabled gray "已整改", and
            // Android does not deliver clicks to a disabled view.
            if(item.getDangerInfo().getImproveStatus() == 0) {
                holder.tv_rectify.setText("整改");
                holder.tv_rectify.setEnabled(true);
                holder.tv_rectify.setTextColor(Color.BLACK);
            } else {
                holder.tv_rectify.setText("已整改");
                holder.tv_rectify.setEnabled(false);
                holder.tv_rectify.setTextColor(Color.GRAY);
            }
            // The listener is rebound on each bind. It reads the entry by position when tapped,
            // not through the captured item.
            holder.tv_rectify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, GasCheckHiddenInfoAdapter.class);
                    // Both branches use the same success callback, so keep them in step if either
                    // one changes.
                    if(type == 0) {
                        dialogManager.rectifyCur(serviceManager, getList().get(position).getDangerInfo(), new DialogManager.Callback() {
                            @Override
                            public void onSuccess() {
                                // Setting status 1 before notifyDataSetChanged makes the rebind
                                // show this row as disabled and rectified.
                                getList().get(position).getDangerInfo().setImproveStatus(1);
                                EventBus.getDefault().post(new EventCenter(EventCode.RECTIFY_HIDDEN_TROUBLE));
                                notifyDataSetChanged();
                            }
                        }, 1);
                    } else {
                        dialogManager.rectifyLast(serviceManager, getList().get(position).getDangerInfo(), meterPlanId,new DialogManager.Callback() {
                            @Override
                            public void onSuccess() {
                                getList().get(position).getDangerInfo().setImproveStatus(1);
                                EventBus.getDefault().post(new EventCenter(EventCode.RECTIFY_HIDDEN_TROUBLE));
                                notifyDataSetChanged();
                            }
                        });
                    }
                    MethodInfo.onClickEventEnd();
                }
            });

            // The limit-change date is formatted as yyyy.MM.dd with "止" appended.
            holder.tv_time.setText(DateUtil.getFormatDate(item.getDangerInfo().getLimitChangeDate(), "yyyy.MM.dd") + "止");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * dialogManager and serviceManager are used with no null check, so set both before rows can be
     * tapped.
     */
    public void setServiceManager(ServiceManager serviceManager) {
        this.serviceManager = serviceManager;
    }

    public class ViewHolder{
        TextView tv_item_name , tv_modified_type , tv_time;
        TextView tv_rectify;
    }
}
