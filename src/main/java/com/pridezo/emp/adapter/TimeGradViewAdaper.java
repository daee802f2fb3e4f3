/*
 * Fills a grid of appointment time slots from Shedule beans and reports the chosen slot to the
 * caller. Each cell shows the start time, a full marker when optionalState is 1, and a selected or
 * unavailable style from isAvailable and isSelect. Tapping a full slot asks for confirmation in a
 * two-button dialog before selecting, while other slots are selected at once. Selecting marks the
 * bean, redraws the grid and then calls the OnClickItem callback.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.AppointmentTimeBean;
import com.pridezo.emp.utils.MyDialog;

public class TimeGradViewAdaper extends MyBaseAdapter<AppointmentTimeBean.Shedule> {

    /**
     * Optional receiver of the chosen slot; clickLogic skips it when null.
     */
    private OnClickItem onClickItem;

    public TimeGradViewAdaper(Context mContext,OnClickItem onClickItem) {
        super(mContext);
        this.onClickItem=onClickItem;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHodle hodle;
        if (convertView == null) {
            // Views are looked up once per inflated cell and kept in the tag, so recycled cells
            // skip findViewById.
            convertView = View.inflate(parent.getContext(), R.layout.item_appointmenttime_gradview, null);
            hodle = new ViewHodle();
            hodle.itemAll = (RelativeLayout) convertView.findViewById(R.id.itemAll);
            hodle.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            hodle.tvMan = (TextView) convertView.findViewById(R.id.tvMan);
            hodle.tvLabel = (ImageView) convertView.findViewById(R.id.tvLabel);
            convertView.setTag(hodle);
        } else {
            hodle = (ViewHodle) convertView.getTag();
        }
        final AppointmentTimeBean.Shedule bean = getItem(position);

        hodle.tvTime.setText(bean.startTime);
        hodle.itemAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Full slots (optionalState 1) can still be picked, but only through the dialog's
                // right button; the left button and dismiss do nothing.
                if(bean.optionalState==1) {
                    MyDialog.dialog2Btn(mContext,"该时间段已约满，"+"请尽量与用户沟通选择可约时间段。","再看看", "就选它啦", new MyDialog.Dialog2Listener() {
                        @Override
                        public void leftOnclick() {

                        }

                        @Override
                        public void rightOnclick() {
                            clickLogic(bean,position);
                        }

                        @Override
                        public void dismiss() {

                        }
                    });

                }else {
                    clickLogic(bean,position);
                }

            }
        });

        if(bean.optionalState==1){
            hodle.tvMan.setVisibility(View.VISIBLE);
        }else{
            hodle.tvMan.setVisibility(View.GONE);
        }

        // Only isAvailable 1 makes the cell clickable. setClickable(false) runs after the listener
        // is set, so unavailable cells ignore taps even though they carry a listener. The selected
        // style applies only to available cells.
        if(bean.isAvailable==1){
            hodle.itemAll.setBackgroundResource(R.color.white);
            hodle.itemAll.setClickable(true);
            if(bean.isSelect){//已选中
                hodle.tvTime.setTextColor(mContext.getResources().getColor(R.color.color_primary_dark));
                hodle.tvLabel.setVisibility(View.VISIBLE);
            }else{
                hodle.tvTime.setTextColor(mContext.getResources().getColor(R.color.black));
                hodle.tvLabel.setVisibility(View.GONE);
            }

        }else{//不可点
            hodle.itemAll.setBackgroundResource(R.color.color_f3f3f3);
            hodle.tvTime.setTextColor(mContext.getResources().getColor(R.color.color_c6c6c6));
            hodle.tvLabel.setVisibility(View.GONE);
            hodle.itemAll.setClickable(false);
        }

        return convertView;
    }

    //选择可约时间段
    private void clickLogic(AppointmentTimeBean.Shedule bean,int position){
        // Marks only the tapped bean; this method clears no other bean's flag.
        // notifyDataSetChanged redraws the grid before the callback runs.
        bean.isSelect=true;
        notifyDataSetChanged();
        if(onClickItem!=null){
            onClickItem.OnClick(bean,position);
        }
    }

    class ViewHodle{
        RelativeLayout itemAll;
        TextView tvTime;
        TextView tvMan;
        ImageView tvLabel;
    }

    /**
     * Receives the selected slot bean and its grid position after the grid has been redrawn.
     */
    public interface OnClickItem{
        void OnClick(AppointmentTimeBean.Shedule bean,int position);
    }
}
