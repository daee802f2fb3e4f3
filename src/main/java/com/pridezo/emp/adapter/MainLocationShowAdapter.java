/*
 * Lists location photo records. Each row shows the item's name, with its prompt appended when both
 * are non-empty, and a five-column IncrementLayout of the item's images. Tapping the image layout
 * reports the row position to the OnCityClickListener. setOnCityClickListener must be called
 * before any tap. The divider view is hidden only on the last row.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.domain.SvcPivotalPlaceRecordImagePo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.MainLocationPhotoShowBean;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.utils.WUtil;

import java.util.ArrayList;
import java.util.List;

public class MainLocationShowAdapter extends MyBaseAdapter<MainLocationPhotoShowBean> {
    private OnCityClickListener onCityClickListener;
    Context context;

    public MainLocationShowAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public class ViewHolder {
        TextView tv;
        View v;
        IncrementLayout il_scene_condition_reason;
    }

    @Override
    public View createView(final int position, View contentView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (contentView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            contentView = !(layoutInflater instanceof LayoutInflater)?layoutInflater.inflate(R.layout.main_location_item, null):XMLParseInstrumentation.inflate(layoutInflater, R.layout.main_location_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv = (TextView) contentView.findViewById(R.id.tv_name);
            viewHolder.il_scene_condition_reason = (IncrementLayout) contentView.findViewById(R.id.il_scene_condition_reason);
            viewHolder.v=contentView.findViewById(R.id.view);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) contentView.getTag();
        }
        String name = getList().get(position).getName();
        // The prompt is joined only when both parts are non-empty. For example, name A with prompt
        // B shows A-B, and an empty name shows as-is even if a prompt exists.
        String text=name;
        if (!TextUtils.isEmpty(name)&&!TextUtils.isEmpty(getList().get(position).getPrompt())){
             text=name+"-"+getList().get(position).getPrompt();
        }
        viewHolder.tv.setText(text);
        List<String> path = new ArrayList<>();
        MainLocationPhotoShowBean item = getList().get(position);
        // For a non-null item, getImagePoList must also be non-null, since the loop iterates it
        // directly.
        if (item != null) {
            for (SvcPivotalPlaceRecordImagePo po : item.getImagePoList()) {
                // Each image record adds one entry: its path, or its summary when the path is
                // empty. The list therefore keeps the same order and length as the records.
                if (StringUtils.isEmpty(po.getImagePath())) {
                    path.add(po.getImageSummary());
                } else {
                    path.add(po.getImagePath());
                }
            }
        }
        // The layout is set to five columns and given this row's paths on every bind, because a
        // recycled row still holds the previous item's images. hiddenAdder is then called.
        viewHolder.il_scene_condition_reason.setColumns(5);
        viewHolder.il_scene_condition_reason.addImagesByPaths(path, false);
        viewHolder.il_scene_condition_reason.hiddenAdder();
        // Click listeners on the layout are cleared through WUtil before a fresh one is attached
        // for this position.
        WUtil.removeAllClickListener(viewHolder.il_scene_condition_reason);
        viewHolder.il_scene_condition_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v,MainLocationShowAdapter.class);
                // onCityClickListener is dereferenced directly, so tapping before
                // setOnCityClickListener throws a NullPointerException.
                onCityClickListener.onCityClick(position);
                MethodInfo.onClickEventEnd();
            }
        });
        // Only the final row hides its divider. The else branch restores visibility on recycled
        // views that were once the last row.
        if(position==getList().size()-1){
            viewHolder.v.setVisibility(View.GONE);
        }else{
            viewHolder.v.setVisibility(View.VISIBLE);
        }
        return contentView;
    }

    public void setOnCityClickListener(OnCityClickListener onCityClickListener) {
        this.onCityClickListener = onCityClickListener;
    }

    public interface OnCityClickListener {
        void onCityClick(int position);
    }
}
