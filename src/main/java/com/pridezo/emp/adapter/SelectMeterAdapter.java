/*
 * Lists meters for picking, gives one chosen row an outlined background and flags meters that
 * carry an alarm. The caller stores the chosen index with setSelectPosition, and onBindVH compares
 * each bound position against it. The highlight therefore moves only when rows are bound again.
 * The contract number and the steel grade fall back to "--" when they are empty.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.widgets.assembly.LabelView4;

public class SelectMeterAdapter extends BaseRecyclerViewAdapter<EmpMeterInfoPo>{

    private final String TAG=SelectMeterAdapter.class.getSimpleName();

    /**
     * -1 matches no position, so no row is highlighted until an index is set.
     */
    private int selectPosition = -1;

    public SelectMeterAdapter(Context context) {
        super(context);
    }

    /**
     * Only stores the index and notifies nothing, so rows that are already shown keep their old
     * background until they are rebound.
     */
    public void setSelectPosition(int selectPosition){
        this.selectPosition = selectPosition;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(!(inflater instanceof LayoutInflater)
                ? inflater.inflate(R.layout.item_select_meter, parent, false)
                : XMLParseInstrumentation.inflate(inflater, R.layout.item_select_meter, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type,
                            EmpMeterInfoPo bean) {
        ViewHolder vHolder = (ViewHolder) holder;
        // Both branches set a background so that a reused holder never keeps another row's
        // highlight.
        if(selectPosition==position){
            vHolder.item_select_meter.setBackground(mContext.getResources().getDrawable(R.drawable.shap_corners_radius_5_white_line_00a2d0));
        }else{
            vHolder.item_select_meter.setBackground(mContext.getResources().getDrawable(R.drawable.shap_corners_radius_5_white));
        }
        // TextUtils.equals accepts null, so a null flag simply hides the alarm label; only "1"
        // shows it.
        if(TextUtils.equals("1",bean.getAlarmFlag())){
            vHolder.im_alarm.setVisibility(View.VISIBLE);
        }else{
            vHolder.im_alarm.setVisibility(View.GONE);
        }

        // isEmpty treats null and "" alike, so both display "--".
        vHolder.tv_hyh.setText(TextUtils.isEmpty(bean.getContractNo())?"--":bean.getContractNo());
        vHolder.tv_meter_grade_no.setText(!TextUtils.isEmpty(bean.getRealSteelGrade()) ?bean.getRealSteelGrade():"--");

    }




    /**
     * Delegates unchanged to the base class.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Always answers false when the base adapter calls isDoubleClick.
     */
    @Override
    protected boolean isDoubleClick() {
        return false;
    }

    /**
     * Looks up the four row views by id once, at creation, with casts. A layout view of another
     * type would make the cast throw.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_hyh;
        TextView tv_meter_grade_no;
        LabelView4 im_alarm;
        RelativeLayout item_select_meter;

        public ViewHolder(View convertView) {
            super(convertView);
            tv_hyh = (TextView) convertView.findViewById(R.id.tv_hyh);
            tv_meter_grade_no = (TextView) convertView.findViewById(R.id.tv_meter_grade_no);
            item_select_meter = (RelativeLayout) convertView.findViewById(R.id.item_select_meter);
            im_alarm = (LabelView4) convertView.findViewById(R.id.im_alarm);
        }
    }

}
