/*
 * Lists EmpEquipmentInfoPo records and shows, for each one, the type name, brand plus model, a
 * warranty range, and a service-life range computed from the equipment type's configuration. For
 * each bound row, the type configuration is looked up through MdEquipmentTypeConfigService by the
 * equipment type code under the TYPE_EQUIP_TYPE dictionary. The service is obtained once from
 * ServiceFactory in the constructor. A tap on a row's rly_more area is forwarded with the row
 * position through CallBackInterface, which must be set through setCallBackInterface before a tap
 * arrives.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridezo.bussinesslogic.houseinfo.impl.MdEquipmentTypeConfigServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.MdEquipmentTypeConfigService;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.dataaccess.basedata.domain.MdEquipmentTypeConfigPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DeviceAdapter extends MyBaseAdapter<EmpEquipmentInfoPo> {


    String type;
    String housePropertyId;
    Context context;
    MdEquipmentTypeConfigService mMdEquipmentTypeConfigService;
    public DeviceAdapter(Context mContext, String type,String housePropertyId) {
        super(mContext);

        this.type = type;
        this.context = mContext;
        this.housePropertyId = housePropertyId;
        // Fetched once per adapter and reused for the configuration lookup in every createView
        // call.
        mMdEquipmentTypeConfigService = (MdEquipmentTypeConfigService) ServiceFactory.getService(MdEquipmentTypeConfigServiceImpl.class);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_device, null);
            vh.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.rly_more);
            vh.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            vh.tv_model = (TextView) convertView.findViewById(R.id.tv_model);


            vh.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            vh.tv_date_use = (TextView) convertView.findViewById(R.id.tv_date_use);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The binding below runs only for a non-null list; otherwise the view is returned as
        // inflated or recycled, with whatever text it last held.
        if (getList() != null) {

            vh.tv_type.setText(getList().get(position).getEquipmentTypeName());
            // The model is appended directly after the brand with no separator; when the model is
            // null only the brand is shown, which avoids a literal "null" suffix from string
            // concatenation.
            if (getList().get(position).getEquipModel() != null) {
                vh.tv_model.setText(getList().get(position).getBrand() + getList().get(position).getEquipModel());
            }else {
                vh.tv_model.setText(getList().get(position).getBrand());
            }
            // The warranty range is printed only when both ends are present, each formatted by
            // DateUtil.getString and joined with "  至  "; otherwise the row shows "无".
            if (getList().get(position).getWarrantyBeginDate() != null && getList().get(position).getWarrantyEndDate() != null)
                vh.tv_date.setText(DateUtil.getString(getList().get(position).getWarrantyBeginDate()) + "  至  " + DateUtil.getString(getList().get(position).getWarrantyEndDate()));
            else
                vh.tv_date.setText("无");

            // Reset to "无" before the computation below, so a recycled row never keeps another
            // device's range when the configuration or the start date is missing.
            vh.tv_date_use.setText("无");

            MdEquipmentTypeConfigPo mdEquipmentTypeConfigPo = mMdEquipmentTypeConfigService.findByCode(getList().get(position).getEquipmentType(), DictionaryType.TYPE_EQUIP_TYPE.toString());
            // A range needs a configuration with both warningBased and serviceLife. warningBased 1
            // starts from the sale date and 0 from the install date. Any other value, or a missing
            // start date, leaves "无".
            if (mdEquipmentTypeConfigPo != null && mdEquipmentTypeConfigPo.getWarningBased()!=null && mdEquipmentTypeConfigPo.getServiceLife() != null) {
                if ((mdEquipmentTypeConfigPo.getWarningBased()==1 && getList().get(position).getSaleDate()!=null) || (mdEquipmentTypeConfigPo.getWarningBased()==0&& getList().get(position).getInstallDate()!=null)) {
                    Date date;
                    if (mdEquipmentTypeConfigPo.getWarningBased()==1) {
                        date = getList().get(position).getSaleDate();
                    } else {
                        date = getList().get(position).getInstallDate();
                    }
                    // serviceLife is treated as years: it is multiplied by 365 and truncated to
                    // whole days; e.g. 1.5 gives (int) 547.5 = 547 days added to the start date.
                    Date useEndDate = DateUtil.getDateAddDays(date, (int) (mdEquipmentTypeConfigPo.getServiceLife().doubleValue()*365));
                    vh.tv_date_use.setText(DateUtil.getString(date) + "  至  " + DateUtil.getString(useEndDate));
                }
            }

            // A fresh listener is set on each bind, so the captured position matches the row this
            // recycled view currently shows.
            vh.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBackInterface.callBackDevice(position);
                }
            });

        }

        return convertView;
    }

    /**
     * Converts dp to pixels using the display density, adding 0.5 before the int cast to round to
     * the nearest pixel; e.g. 10 dp at density 2.75 gives 27.5 + 0.5, which becomes 28.
     */
    int dp2px(float value) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    /**
     * Returns whatever getEmpPartsInfos gives for the item at position; the new ArrayList is
     * replaced right away by that value.
     */
    private List<EmpPartsInfoPo> getBaseEntities(int position) {
        List<EmpPartsInfoPo> appliancesList = new ArrayList<>();
        appliancesList = getList().get(position).getEmpPartsInfos();
        return appliancesList;
    }

    CallBackInterface callBackInterface;

    public CallBackInterface getCallBackInterface() {
        return callBackInterface;
    }

    public void setCallBackInterface(CallBackInterface callBackInterface) {
        this.callBackInterface = callBackInterface;
    }

    /**
     * Implemented by the adapter's owner; it receives the position of the row whose rly_more area
     * was tapped.
     */
    public interface CallBackInterface {
        void callBackDevice(int position);
    }

    class ViewHolder {
        RelativeLayout relativeLayout;
        TextView tv_type;
        TextView tv_model;
        TextView tv_date;
        TextView tv_date_use;
    }
}
