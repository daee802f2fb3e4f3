/*
 * Backs an AdapterView listing a customer's equipment records, one row per EmpEquipmentInfoPo,
 * showing type, brand, and warranty start and end dates. Rows are recycled through a ViewHolder
 * stored as the view's tag. Every tap is forwarded to the owning CustomerMainInfoActivity with the
 * row position. The type and brand rows call readyGoEquipmentActivity and readyGoBrandActivity,
 * and the two date fields call selectTime.
 */
package com.pridezo.emp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.ui.order.customer.CustomerMainInfoActivity;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.widgets.ColorTextView;

import java.util.List;

public class EquipmentInfoTypeAdapter extends BaseAdapter {

    /**
     * Held by reference as passed in, so changes the activity makes to this list appear once the
     * adapter is notified and rows are redrawn.
     */
    private List<EmpEquipmentInfoPo> empEquipmentInfoPos = null ;

    /**
     * Supplies the inflater context and receives every click callback.
     */
    CustomerMainInfoActivity activity = null ;

    public EquipmentInfoTypeAdapter(CustomerMainInfoActivity activity, List<EmpEquipmentInfoPo> empEquipmentInfoPos){
        this.empEquipmentInfoPos = empEquipmentInfoPos ;
        this.activity = activity ;
    }

    @Override
    public int getCount() {
        return empEquipmentInfoPos.size();
    }

    @Override
    public Object getItem(int i) {
        return empEquipmentInfoPos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null ;
        if(view == null){
            // Inflated with a null parent, so layout params declared on the row's root element in
            // XML are not applied.
            view = XMLParseInstrumentation.inflate(LayoutInflater.from(activity), R.layout.customer_equipment_type_item, null);
            holder = new ViewHolder();
            holder.ctvEquipmentType = (TextView) view.findViewById(R.id.ctv_equipment_type);
            holder.linEquipmentType = (LinearLayout) view.findViewById(R.id.lin_equipment_type);
            holder.linEquipmentBrand = (LinearLayout) view.findViewById(R.id.lin_equipment_brand);
            holder.ctvEquipmentBrand = (TextView) view.findViewById(R.id.ctv_equipment_brand);
            holder.relatEquipmenWarrantyDate = (RelativeLayout) view.findViewById(R.id.relat_equipmen_warranty_date);
            holder.tvEquipmenWarrantyStart = (ColorTextView) view.findViewById(R.id.tv_equipmen_warranty_start);
            holder.tvEquipmenWarrantyEnd = (ColorTextView) view.findViewById(R.id.tv_equipmen_warranty_end);
            // The holder is stored on the row, so a recycled view skips these findViewById lookups
            // and takes the else branch.
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }

        //init view
        final EmpEquipmentInfoPo po = empEquipmentInfoPos.get(position);
        // A section is switched to VISIBLE when its value is missing: an empty equipment type, an
        // empty brand, or either warranty date null.
        if( StringUtils.isEmpty(po.getEquipmentType()) )
        	holder.linEquipmentType.setVisibility(View.VISIBLE);
        if( StringUtils.isEmpty(po.getBrand()) )
        	holder.linEquipmentBrand.setVisibility(View.VISIBLE);
        if( po.getWarrantyBeginDate() == null || po.getWarrantyEndDate() == null )
        	holder.relatEquipmenWarrantyDate.setVisibility(View.VISIBLE);
        
        // The display uses the name fields, while the visibility checks above test
        // getEquipmentType and getBrand.
        holder.ctvEquipmentBrand.setText(po.getBrandName());
        holder.ctvEquipmentType.setText(po.getEquipmentTypeName());

        // Both dates use the dotted year.month.day pattern, and a null date is passed to DateUtil
        // as is.
        holder.tvEquipmenWarrantyStart.setText(DateUtil.getFormatDate(po.getWarrantyBeginDate(),"yyyy.MM.dd"));

        holder.tvEquipmenWarrantyEnd.setText(DateUtil.getFormatDate(po.getWarrantyEndDate(),"yyyy.MM.dd"));

        // Listeners are replaced on every call, so the captured position matches the record this
        // view now shows.
        holder.linEquipmentType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, EquipmentInfoTypeAdapter.class);
                activity.readyGoEquipmentActivity(position);
                MethodInfo.onClickEventEnd();
            }
        });
        holder.linEquipmentBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, EquipmentInfoTypeAdapter.class);
                activity.readyGoBrandActivity(position);
                MethodInfo.onClickEventEnd();
            }
        });
        // Copied into a final local because holder is reassigned above, and anonymous classes may
        // only capture effectively final variables.
        final ViewHolder finalHolder = holder;
        holder.tvEquipmenWarrantyStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, EquipmentInfoTypeAdapter.class);
                // The start field passes true and the end field passes false, along with the
                // tapped text view itself.
                activity.selectTime(position, true,finalHolder.tvEquipmenWarrantyStart,false);
                MethodInfo.onClickEventEnd();
            }
        });
        holder.tvEquipmenWarrantyEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, EquipmentInfoTypeAdapter.class);
                activity.selectTime(position, false,finalHolder.tvEquipmenWarrantyEnd,false);
                MethodInfo.onClickEventEnd();
            }
        });
        return view;
    }

    /**
     * Caches the row's views after the first inflation, and is stored in the row's tag.
     */
    class ViewHolder{
        TextView ctvEquipmentType ;
        LinearLayout linEquipmentType ;

        LinearLayout linEquipmentBrand ;
        TextView ctvEquipmentBrand ;
        RelativeLayout relatEquipmenWarrantyDate ;
        ColorTextView tvEquipmenWarrantyStart ;
        ColorTextView tvEquipmenWarrantyEnd ;
    }
}
