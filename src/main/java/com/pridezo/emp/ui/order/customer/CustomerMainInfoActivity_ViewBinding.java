/*
 * Binds CustomerMainInfoActivity's 39 view fields to views in its layout by id. The constructor
 * fills every field in one pass and attaches no click listeners. unbind clears all the same
 * fields, so the activity stops holding its views. The single-argument constructor searches the
 * activity's whole window, while the two-argument form lets a caller choose the root.
 */
package com.pridezo.emp.ui.order.customer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ColorTextView;

public class CustomerMainInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; it is null after unbind, which is how a repeated unbind is
     * detected.
     */
    private CustomerMainInfoActivity target;

    /**
     * Uses the decor view as root, so it can only run once the activity's content view exists, and
     * every id must resolve under that root.
     */
    public CustomerMainInfoActivity_ViewBinding(CustomerMainInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each assignment writes straight into the activity's field, so those fields must not be
     * private.
     */
    public CustomerMainInfoActivity_ViewBinding(CustomerMainInfoActivity target, View source) {
        this.target = target;

        // A typed lookup fails with the quoted field description if the id is missing, and its
        // cast step fails if the view found is not of the named class.
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.linCustomerInfo = Utils.findRequiredViewAsType(source, R.id.lin_customer_info, "field 'linCustomerInfo'", LinearLayout.class);
        target.linCustomerName = Utils.findRequiredViewAsType(source, R.id.lin_customer_name, "field 'linCustomerName'", LinearLayout.class);
        // This and the other fields bound without a class are plain View references, so any view
        // type with the id satisfies them; there are nine such fields.
        target.customerName = Utils.findRequiredView(source, R.id.customer_name, "field 'customerName'");
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.linCustomerSex = Utils.findRequiredViewAsType(source, R.id.lin_customer_sex, "field 'linCustomerSex'", LinearLayout.class);
        target.customerSex = Utils.findRequiredView(source, R.id.customer_sex, "field 'customerSex'");
        // The found view must be a ColorTextView from the app's widgets package, or a subclass of
        // it.
        target.ctvSex = Utils.findRequiredViewAsType(source, R.id.ctv_sex, "field 'ctvSex'", ColorTextView.class);
        target.linCustomerPhone1 = Utils.findRequiredViewAsType(source, R.id.lin_customer_phone1, "field 'linCustomerPhone1'", LinearLayout.class);
        target.customerPhone1 = Utils.findRequiredView(source, R.id.customer_phone1, "field 'customerPhone1'");
        target.etTel1 = Utils.findRequiredViewAsType(source, R.id.et_tel1, "field 'etTel1'", EditText.class);
        target.linIdentificationType = Utils.findRequiredViewAsType(source, R.id.lin_identification_type, "field 'linIdentificationType'", LinearLayout.class);
        target.identificationType = Utils.findRequiredView(source, R.id.identification_type, "field 'identificationType'");
        target.ctvIdentificationType = Utils.findRequiredViewAsType(source, R.id.ctv_identification_type, "field 'ctvIdentificationType'", ColorTextView.class);
        target.linIdentificationNumber = Utils.findRequiredViewAsType(source, R.id.lin_identification_number, "field 'linIdentificationNumber'", LinearLayout.class);
        target.etIdentificationNumber = Utils.findRequiredViewAsType(source, R.id.et_identification_number, "field 'etIdentificationNumber'", EditText.class);
        target.linHousingInfo = Utils.findRequiredViewAsType(source, R.id.lin_housing_info, "field 'linHousingInfo'", LinearLayout.class);
        target.linVillage = Utils.findRequiredViewAsType(source, R.id.lin_village, "field 'linVillage'", LinearLayout.class);
        target.lineVillage = Utils.findRequiredView(source, R.id.line_village, "field 'lineVillage'");
        target.ctvVillage = Utils.findRequiredViewAsType(source, R.id.ctv_village, "field 'ctvVillage'", ColorTextView.class);
        target.linBuilding = Utils.findRequiredViewAsType(source, R.id.lin_building, "field 'linBuilding'", LinearLayout.class);
        target.lineBuilding = Utils.findRequiredView(source, R.id.line_building, "field 'lineBuilding'");
        target.etBuilding = Utils.findRequiredViewAsType(source, R.id.et_building, "field 'etBuilding'", EditText.class);
        target.linBuildingUnit = Utils.findRequiredViewAsType(source, R.id.lin_building_unit, "field 'linBuildingUnit'", LinearLayout.class);
        target.lineBuildingUnit = Utils.findRequiredView(source, R.id.line_building_unit, "field 'lineBuildingUnit'");
        target.ctvBuildingUnit = Utils.findRequiredViewAsType(source, R.id.ctv_building_unit, "field 'ctvBuildingUnit'", ColorTextView.class);
        target.linUnit = Utils.findRequiredViewAsType(source, R.id.lin_unit, "field 'linUnit'", LinearLayout.class);
        target.lineUnit = Utils.findRequiredView(source, R.id.line_unit, "field 'lineUnit'");
        target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", EditText.class);
        target.linHouseNum = Utils.findRequiredViewAsType(source, R.id.lin_house_num, "field 'linHouseNum'", LinearLayout.class);
        target.lineHouseNum = Utils.findRequiredView(source, R.id.line_house_num, "field 'lineHouseNum'");
        target.etHouseNum = Utils.findRequiredViewAsType(source, R.id.et_house_num, "field 'etHouseNum'", EditText.class);
        // This field must be a LinearLayout in the layout, whereas lineVillage, lineBuilding,
        // lineBuildingUnit, lineUnit and lineHouseNum accept any View.
        target.lineDisplaceState = Utils.findRequiredViewAsType(source, R.id.line_displace_state, "field 'lineDisplaceState'", LinearLayout.class);
        target.ctvDisplaceState = Utils.findRequiredViewAsType(source, R.id.ctv_displace_state, "field 'ctvDisplaceState'", ColorTextView.class);
        // The button is bound as a field only; this class attaches no listener to it.
        target.btnSureOrder = Utils.findRequiredViewAsType(source, R.id.btnSureOrder, "field 'btnSureOrder'", Button.class);
        target.linEquipmentType = Utils.findRequiredViewAsType(source, R.id.lin_equipment_type, "field 'linEquipmentType'", LinearLayout.class);
        // Both ListView fields get only the view reference; this class sets no adapter or listener
        // on them.
        target.listEquipment = Utils.findRequiredViewAsType(source, R.id.list_equipment, "field 'listEquipment'", ListView.class);
        target.linMeter = Utils.findRequiredViewAsType(source, R.id.lin_meter, "field 'linMeter'", LinearLayout.class);
        target.listMeter = Utils.findRequiredViewAsType(source, R.id.list_meter, "field 'listMeter'", ListView.class);
    }

    /**
     * Nulls the fields in the same order they were bound; there are no listeners to remove,
     * because the constructor attached none.
     */
    @Override
    public void unbind() {
        CustomerMainInfoActivity target = this.target;
        // Throws on a second call, since target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so afterwards this binding keeps no reference to the
        // activity.
        this.target = null;

        target.tvRight = null;
        target.linCustomerInfo = null;
        target.linCustomerName = null;
        target.customerName = null;
        target.etName = null;
        target.linCustomerSex = null;
        target.customerSex = null;
        target.ctvSex = null;
        target.linCustomerPhone1 = null;
        target.customerPhone1 = null;
        target.etTel1 = null;
        target.linIdentificationType = null;
        target.identificationType = null;
        target.ctvIdentificationType = null;
        target.linIdentificationNumber = null;
        target.etIdentificationNumber = null;
        target.linHousingInfo = null;
        target.linVillage = null;
        target.lineVillage = null;
        target.ctvVillage = null;
        target.linBuilding = null;
        target.lineBuilding = null;
        target.etBuilding = null;
        target.linBuildingUnit = null;
        target.lineBuildingUnit = null;
        target.ctvBuildingUnit = null;
        target.linUnit = null;
        target.lineUnit = null;
        target.etUnit = null;
        target.linHouseNum = null;
        target.lineHouseNum = null;
        target.etHouseNum = null;
        target.lineDisplaceState = null;
        target.ctvDisplaceState = null;
        target.btnSureOrder = null;
        target.linEquipmentType = null;
        target.listEquipment = null;
        target.linMeter = null;
        target.listMeter = null;
    }
}
