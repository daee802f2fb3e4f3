/*
 * Shows on-site condition entries in a ListView. Each row has a name; optional fault description,
 * handling result and other-condition text; a four-column IncrementLayout of images; and a
 * demonstration icon. createView recycles rows through a tagged ViewHolder, rebuilds the image
 * list from the bean's image records on every bind, and wires two click handlers. Both handlers
 * report back through the single OnCityClickListener set by setOnCityClickListener. The
 * constructor's type decides whether image paths or image summaries feed the layout.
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
import com.pridezo.dataaccess.basedata.domain.SvcLiveSituationImagePo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.ConditionBean;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.utils.WUtil;

import java.util.ArrayList;
import java.util.List;

public class SceneConditionAdapter extends MyBaseAdapter<ConditionBean> {

    // 0: show image paths, otherwise image summaries
    int type = 0;
    /**
     * Kept alongside the base class's mContext; createView inflates from mContext.
     */
    Context context;

    public SceneConditionAdapter(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    /**
     * Shared by every row's click handlers, so it has to be set before any row is tapped.
     */
    private OnCityClickListener onCityClickListener;

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (inflater instanceof LayoutInflater) {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_condition, null);
            } else {
                convertView = inflater.inflate(R.layout.item_lv_condition, null);
            }
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_faultDesc = (TextView) convertView.findViewById(R.id.tv_faultDesc);
            holder.tv_handleResult = (TextView) convertView.findViewById(R.id.tv_handleResult);
            holder.tv_else = (TextView) convertView.findViewById(R.id.tv_else);
            holder.lly_faultDesc = (LinearLayout) convertView.findViewById(R.id.lly_faultDesc);
            holder.lly_handleResult = (LinearLayout) convertView.findViewById(R.id.lly_handleResult);
            holder.lly_else = (LinearLayout) convertView.findViewById(R.id.lly_else);
            holder.ic_emonstration = (ImageView) convertView.findViewById(R.id.ic_emonstration);
            holder.il_scene_condition_reason = (IncrementLayout) convertView.findViewById(R.id.il_scene_condition_reason);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ConditionBean conditionBean = getList().get(position);
        holder.tv_name.setText(conditionBean.getName());
        // Each optional text block is shown only when its text is non-empty and hidden otherwise,
        // so recycled rows drop sections the current bean lacks.
        if (!TextUtils.isEmpty(conditionBean.getFaultDesc())) {
            holder.tv_faultDesc.setText(conditionBean.getFaultDesc());
            holder.lly_faultDesc.setVisibility(View.VISIBLE);
        } else {
            holder.lly_faultDesc.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(conditionBean.getHandleResult())) {
            holder.tv_handleResult.setText(conditionBean.getHandleResult());
            holder.lly_handleResult.setVisibility(View.VISIBLE);
        } else {
            holder.lly_handleResult.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(conditionBean.getElseCondition())) {
            holder.tv_else.setText(conditionBean.getElseCondition());
            holder.lly_else.setVisibility(View.VISIBLE);
        } else {
            holder.lly_else.setVisibility(View.GONE);
        }

        // A fresh list is built on each bind, in the order of the bean's image records.
        List<String> paths2 = new ArrayList<>();
        if (this.type == 0) {
            for (SvcLiveSituationImagePo svcLiveSituationImagePo : conditionBean.getImagePoList()) {
                paths2.add(svcLiveSituationImagePo.getImagePath());
            }
        } else {

            // Reads the same bean as conditionBean above, taking each record's summary rather than
            // its path.
            for (SvcLiveSituationImagePo svcLiveSituationImagePo : getList().get(position).getImagePoList()) {
                paths2.add(svcLiveSituationImagePo.getImageSummary());
            }
        }

        holder.il_scene_condition_reason.setColumns(4);
        holder.il_scene_condition_reason.addImagesByPaths(paths2, true);
        holder.il_scene_condition_reason.hiddenAdder();
        // Called on the possibly recycled layout before the new listener is attached, so the
        // handler set below is bound to this row's position.
        WUtil.removeAllClickListener(holder.il_scene_condition_reason);
        // The whole image block reports the row's position rather than an individual image; for
        // example, tapping the images on row 2 calls onCityClick(2).
        holder.il_scene_condition_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SceneConditionAdapter.class);
                onCityClickListener.onCityClick(position);
                MethodInfo.onClickEventEnd();
            }
        });

        // An entry with no image records hides the image layout entirely.
        if (paths2.size() < 1) {
            holder.il_scene_condition_reason.setVisibility(View.GONE);
        } else {
            holder.il_scene_condition_reason.setVisibility(View.VISIBLE);
        }

        // The entry whose name equals the fixed other-conditions label hides the demonstration
        // icon; all other entries show it.
        if ("其他现场情况".equals(conditionBean.getName())) {
            holder.ic_emonstration.setVisibility(View.GONE);
        } else {
            holder.ic_emonstration.setVisibility(View.VISIBLE);
        }

        // The icon reports the bean's service item id through onImage, not the row position.
        holder.ic_emonstration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SceneConditionAdapter.class);
                onCityClickListener.onImage(conditionBean.getServiceItemId());
                MethodInfo.onClickEventEnd();
            }
        });

        return convertView;
    }

    public void setOnCityClickListener(SceneConditionAdapter.OnCityClickListener onCityClickListener) {
        this.onCityClickListener = onCityClickListener;
    }

    /**
     * Callback pair: onCityClick receives the tapped row's position, and onImage receives a
     * service item id.
     */
    public interface OnCityClickListener {
        void onCityClick(int i);

        void onImage(int i);
    }

    /**
     * Holds the row's views, found once when the row is inflated and reused on later binds through
     * the view tag.
     */
    public class ViewHolder {

        TextView tv_name;
        TextView tv_faultDesc;
        TextView tv_handleResult;
        TextView tv_else;
        LinearLayout lly_faultDesc;
        LinearLayout lly_handleResult;
        LinearLayout lly_else;
        IncrementLayout il_scene_condition_reason;
        ImageView ic_emonstration;
    }
}
