/*
 * Groups sample materials by station: each row has a station header whose arrow toggles
 * bean.isHide, and an expanded row shows a nested list of that station's materials. The nested
 * list uses AddModifySampleManyCompanySubAdapter; deleting from it first asks for confirmation in
 * a dialog. After a confirmed delete, the material is removed, a station left with no materials is
 * removed from this adapter's list, the rows are redrawn and the optional Listener is told the
 * state changed.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.sample.domain.EmpSampleDetailMaterialMany;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.widgets.ListViewForScrollView;

public class AddModifySampleManyCompanyAdapter extends MyBaseAdapter<EmpSampleDetailMaterialMany> {

    /**
     * May be null; it is checked before each call.
     */
    private Listener listener;

    public AddModifySampleManyCompanyAdapter(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Called once after each confirmed deletion so the owner can react to the changed contents.
     */
    public interface Listener {
        void changState();
    }

     public class ViewHolder {
         LinearLayout itemAll;
         RelativeLayout rlStation;
         View vTopLine;
         View vBottomLine;
         TextView tvStation;
         ImageView imgStation;
         View vLine;
         ListViewForScrollView lv;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        //获取条目的结构
        ViewHolder viewHolder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (!(inflater instanceof LayoutInflater)) {
                convertView = inflater.inflate(R.layout.item_lv_add_modify_sample_many_company, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_add_modify_sample_many_company, null);
            }
            viewHolder = new ViewHolder();
            viewHolder.itemAll = (LinearLayout) convertView.findViewById(R.id.itemAll);
            viewHolder.rlStation = (RelativeLayout) convertView.findViewById(R.id.rlStation);
            viewHolder.vTopLine = convertView.findViewById(R.id.vTopLine);
            viewHolder.vBottomLine = convertView.findViewById(R.id.vBottomLine);
            viewHolder.tvStation = (TextView) convertView.findViewById(R.id.tvStation);
            viewHolder.imgStation = (ImageView) convertView.findViewById(R.id.imgStation);
            viewHolder.vLine = convertView.findViewById(R.id.vLine);
            viewHolder.lv = (ListViewForScrollView) convertView.findViewById(R.id.lv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //处理条目
        if (position == this.getCount() - 1) {
            viewHolder.vBottomLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vBottomLine.setVisibility(View.GONE);
        }
        if(position==0){
            viewHolder.vTopLine.setVisibility(View.GONE);
        } else {
            viewHolder.vTopLine.setVisibility(View.VISIBLE);
        }

        // Declared final so the header click and the delete dialog act on this station's bean; a
        // null entry would throw at the setText call below.
        final EmpSampleDetailMaterialMany bean = getList().get(position);
        viewHolder.tvStation.setText(bean.stationName);

        // A collapsed station hides its material list and divider and shows a down arrow; no
        // sub-adapter is built for it.
        if (bean.isHide) {
            viewHolder.lv.setVisibility(View.GONE);
            viewHolder.vLine.setVisibility(View.GONE);
            viewHolder.imgStation.setImageResource(R.mipmap.down_arrow_666666);
        } else {
            viewHolder.lv.setVisibility(View.VISIBLE);
            viewHolder.vLine.setVisibility(View.VISIBLE);
            viewHolder.imgStation.setImageResource(R.mipmap.up_arrow_666666);
            // A new sub-adapter is created on every bind of an expanded row and is filled only
            // after it is set on the nested list.
            AddModifySampleManyCompanySubAdapter adapter = new AddModifySampleManyCompanySubAdapter(mContext, new AddModifySampleManyCompanySubAdapter.Listener() {
                @Override
                public void deleteSample(final int position) {
                    MyDialog.dialog2Btn(mContext, "是否确定删除此物料样章?", new MyDialog.Dialog2Listener() {
                        @Override
                        public void leftOnclick() {

                        }

                        @Override
                        public void dismiss() {

                        }

                        @Override
                        public void rightOnclick() {
                            // Removes by index; when that was the station's last material, the
                            // station itself is removed from the outer list, and the redraw then
                            // builds new sub-adapters from the updated data.
                            bean.empSampleDetailMaterials.remove(position);
                            if (bean.empSampleDetailMaterials.size() == 0) {
                                getList().remove(bean);
                            }
                            notifyDataSetChanged();
                            if(listener!=null){
                                listener.changState();
                            }
                        }
                    });
                }
            });
            viewHolder.lv.setAdapter(adapter);
            adapter.addListBottom(bean.empSampleDetailMaterials);

        }

        // Flips this station between collapsed and expanded and redraws so the branch above runs
        // again.
        viewHolder.rlStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, AddModifySampleManyCompanyAdapter.class);
                bean.isHide = !bean.isHide;
                notifyDataSetChanged();
                MethodInfo.onClickEventEnd();
            }
        });
        // Does nothing beyond the enter and end calls; setting a listener still makes the row
        // clickable, so taps on it are consumed here.
        viewHolder.itemAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, AddModifySampleManyCompanyAdapter.class);
                MethodInfo.onClickEventEnd();
            }
        });
        return convertView;
    }
}
