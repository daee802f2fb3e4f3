/*
 * Form screen that captures or edits one accessory of a device: its name, warranty start and end
 * dates, seller and install date. initByBundle reads the mode flags and any existing part from the
 * launch extras, and initViewsAndEvents wires the listeners and fills in the fields. The date rows
 * open a bounded date picker, the seller row opens a popup fed by getData, and the text watchers
 * style the save button as enabled only when the required fields are filled. On save, type "0"
 * adds the part through the equipment service, and type "1" hands it back to the caller with
 * result code 2. Any other type either hands it back with code 10058 (when handleType is "2") or
 * updates it through the service.
 */
package com.pridezo.emp.ui.order.customer.device;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.houseinfo.impl.EquipmentInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IEquipmentInfoService;
import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.dataaccess.basedata.domain.PartsInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcSellerPo;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.widgets.BirthPopupWindow;
import com.pridezo.emp.widgets.ColorTextView;
import com.pridezo.emp.widgets.MyPopuwindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Also serves as the popup's click listener, so onClick(int) receives the row the user picked in
 * the seller list.
 */
public class AddAccessoriesActivity extends BaseActivity implements MyPopuwindow.OnPopClickListener {

    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_xinghao)
    EditText tv_xinghao;
    @BindView(R.id.rly_xiaoshoushang)
    RelativeLayout rly_xiaoshoushang;
    @BindView(R.id.tv_xiaoshoushang)
    TextView tv_xiaoshoushang;
    @BindView(R.id.btnCancleOrder)
    Button btnCancleOrder;
    @BindView(R.id.rly_install_date)
    RelativeLayout rly_install_date;
    @BindView(R.id.tv_install_date)
    ColorTextView tv_install_date;
    /**
     * Mode flag taken from the "type" extra; initViewsAndEvents and the save branch call equals on
     * it, so the extra has to be present.
     */
    String type;
    /**
     * Set to 1 when the seller popup is opened; onClick(int) applies a popup pick only while it is
     * 1, and nothing resets it.
     */
    int state = 0;
    IEquipmentInfoService iEquipmentInfoService;

    MyPopuwindow myPopuwindow;
    /**
     * Copied into every part object this screen builds, so the saved or returned part is tied to
     * this device.
     */
    String equipmentId = "";
    /**
     * Existing part passed in by the caller: it supplies the prefill values for type "3", and the
     * fitting id and operation type in the update branch.
     */
    PartsInfoPo partsInfoPos;
    /**
     * Rebuilt from the service on every getData call, so it always matches the most recent list
     * shown in the popup.
     */
    List<SvcSellerPo> sellerPoList;
    /**
     * When "2", the save is handed back to the caller through setResult instead of being written
     * through the service.
     */
    private String handleType = "";
    //从第几个位置（配件编辑）跳过来
    private int position;

    @Override
    protected void initByBundle(Bundle bundle) {
        type = bundle.getString("type");
        equipmentId = bundle.getString("equipmentId");
        partsInfoPos = (PartsInfoPo) bundle.getSerializable("PartsInfoPo");
        handleType = bundle.getString("handleType", "");
        // Defaults to -1 when the caller passes no position; the value is only echoed back with
        // result code 10058.
        position = bundle.getInt("position",-1);
    }

    @Override
    protected void initViewsAndEvents() {

        setTitleString("配件信息");
        iEquipmentInfoService = (IEquipmentInfoService) ServiceFactory.getService(EquipmentInfoServiceImpl.class);
        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        rly_xiaoshoushang.setOnClickListener(this);
        btnCancleOrder.setOnClickListener(this);
        rly_install_date.setOnClickListener(this);
        // The button starts off; the watchers below switch its style once every required field is
        // filled.
        btnCancleOrder.setClickable(false);
        myPopuwindow = new MyPopuwindow();
        myPopuwindow.setOnPopClickListener(this);
        // All four watchers run the same check over every field, so editing any one of them
        // re-evaluates the whole form.
        tv_left.addTextChangedListener(new CustomerTextWatcher(tv_left));
        tv_right.addTextChangedListener(new CustomerTextWatcher(tv_right));
        tv_xiaoshoushang.addTextChangedListener(new CustomerTextWatcher(tv_xiaoshoushang));
        tv_xinghao.addTextChangedListener(new CustomerTextWatcher(tv_xinghao));
        // Caps the accessory name at 10 characters.
        tv_xinghao.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        // Edit mode: copies the existing part into the form, so partsInfoPos must be set whenever
        // type is "3".
        if (type.equals("3")) {
            tv_xinghao.setText(partsInfoPos.getFittingName());
            tv_left.setText(DateUtil.getString(partsInfoPos.getWarrantyBeginDate()));
            tv_right.setText(DateUtil.getString(partsInfoPos.getWarrantyEndDate()));
            if (partsInfoPos.getSellerName() != null)
                tv_xiaoshoushang.setText(partsInfoPos.getSellerName());
        }

        // Keeps the existing install date when there is one; otherwise the row starts at
        // DateUtil.getCurrentDate(), so it is never blank.
        if (partsInfoPos != null && partsInfoPos.getInstallDate() != null) {
            tv_install_date.setText(DateUtil.getString(partsInfoPos.getInstallDate()));
        } else {
            tv_install_date.setText(DateUtil.getCurrentDate());
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.tv_left:
                selectTime(tv_left);
                break;
            case R.id.tv_right:
                selectTime(tv_right);
                break;

            case R.id.rly_xiaoshoushang:
                // getData queries the service each time it is called, so the list passed to the
                // popup is read fresh when the row is tapped.
                if (getData()==null||getData().size()==0){
                    ToastAlone.showToastShort(this,"暂无销售商");
                    return;
                }
                myPopuwindow.setData(getData());
                myPopuwindow.setLocation(view);
                // Marks the next popup row click as a seller choice for onClick(int).
                state = 1;
                break;
            case R.id.rly_install_date:
                selectTime(tv_install_date);
                break;

            case R.id.btnCancleOrder:

                // The save stops with a warning whenever DateUtil.compareDate(end, start) returns
                // false; the install date is not part of this check.
                if (!(DateUtil.compareDate(DateUtil.getDate(tv_right.getText().toString()), DateUtil.getDate(tv_left.getText().toString())))) {
                    showToast("请输入正确的保修期");
                    return;
                }
                // Failures from addNewPartsInfo show a warning and keep the screen open.
                if (type.equals("0")) {
                    // Add mode: builds a part tied to equipmentId and persists it at once through
                    // the service.
                    EmpPartsInfoPo partsInfoPo = getHouseinfoEmpPartsInfoPo();

                    try {
                        iEquipmentInfoService.addNewPartsInfo(partsInfoPo);
                    } catch (BusinessException e) {
                        e.printStackTrace();
                        showToast("保存失败");
                        return;
                    } catch (ParamsException e) {
                        e.printStackTrace();
                        showToast("保存失败");
                        return;
                    }

                } else if (type.equals("1")) {
                    // Nothing is stored here: the built part goes back to the caller under
                    // "partsInfoPo" with result code 2.
                    Intent intent = new Intent();
                    EmpPartsInfoPo basedataEmpPartsInfoPo = getBasedataEmpPartsInfoPo();
                    // With handleType "2", the returned part is tagged with the add operation code
                    // so the caller can tell it apart from an edited one.
                    if(handleType.equals("2")){
                        basedataEmpPartsInfoPo.setOperationType(OptType.add.getCode());
                    }
                    intent.putExtra("partsInfoPo",basedataEmpPartsInfoPo );
                    setResult(2, intent);

                } else {
                    // Update path: reuses the fitting id of the part passed in, so partsInfoPos
                    // must be non-null for any type other than "0" and "1".
                    PartsInfoPo partsInfoPo = new PartsInfoPo();
                    partsInfoPo.setFittingId(partsInfoPos.getFittingId());
                    partsInfoPo.setEquipmentId(equipmentId);
                    partsInfoPo.setFittingName(tv_xinghao.getText().toString());

                    partsInfoPo.setWarrantyBeginDate(DateUtil.getDate(tv_left.getText().toString()));
                    partsInfoPo.setWarrantyEndDate(DateUtil.getDate(tv_right.getText().toString()));
                    partsInfoPo.setInstallDate(DateUtil.getDate(tv_install_date.getText().toString()));
                    // "请选择" is the placeholder for no seller chosen, and it is stored as "无"
                    // instead of as a seller name.
                    if (tv_xiaoshoushang.getText().toString().equals("请选择")) {
                        partsInfoPo.setSellerName("无");
                    } else {
                        partsInfoPo.setSellerName(tv_xiaoshoushang.getText().toString());
                    }

                    try {
                        // Edited part goes back to the caller under code 10058 together with the
                        // list position it came from, keeping the original fitting id and
                        // operation type.
                        if (handleType.equals("2")) {
                            EmpPartsInfoPo basedataEmpPartsInfoPo = getBasedataEmpPartsInfoPo();
                            basedataEmpPartsInfoPo.setFittingId(partsInfoPos.getFittingId());
                            basedataEmpPartsInfoPo.setOperationType(partsInfoPos.getOperationType());
                            Intent intent = new Intent();
                            intent.putExtra("position",position);
                            intent.putExtra("partsInfoPo",basedataEmpPartsInfoPo );
                            setResult(10058, intent);
                        }else{
                            // Otherwise the existing record is overwritten through the service,
                            // keyed by the fitting id copied above.
                            iEquipmentInfoService.updatePartsInfoById(partsInfoPo);
                        }

                    } catch (BusinessException e) {
                        e.printStackTrace();
                        showToast("保存失败");
                        return;
                    } catch (ParamsException e) {
                        e.printStackTrace();
                        showToast("保存失败");
                        return;
                    }

                }
                // Runs for every type once the save or update has succeeded.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the popup rows as the placeholder "请选择" at index 0 followed by seller names in
     * service order. For example, sellers A and B give ["请选择", "A", "B"], and row 2 maps to
     * sellerPoList.get(1). If findSellers throws, only the placeholder row is returned.
     */
    private List<String> getData() {
        List<String> mlistData = new ArrayList<>();
        mlistData.add("请选择");
        sellerPoList = new ArrayList<>();
        try {
            sellerPoList = iEquipmentInfoService.findSellers();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (sellerPoList != null) {
            for (int i = 0; i < sellerPoList.size(); i++) {
                mlistData.add(sellerPoList.get(i).getSellerName());
            }
        }

        return mlistData;

    }

    /**
     * Replaced with a new picker on every selectTime call.
     */
    BirthPopupWindow birthPopupWindow;

    /**
     * Opens a date picker limited to 1980-01-01 through 2099-12-31 and writes the pick into the
     * given view. The bounds are parsed with DateUtils.defaultPattern; any exception is printed,
     * and then no picker is shown.
     */
    private void selectTime(final TextView view) {
        try {
            birthPopupWindow = new BirthPopupWindow(AddAccessoriesActivity.this);
            Calendar c = Calendar.getInstance();
            Calendar c2 = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat(DateUtils.defaultPattern);
            c.setTime(sdf.parse("1980-01-01"));
            c2.setTime(sdf.parse("2099-12-31"));
            birthPopupWindow.setMaxDate(c2);
            birthPopupWindow.setMinDate(c);
            birthPopupWindow.init();
            birthPopupWindow
                    .setBirthdayListener(new BirthPopupWindow.OnBirthListener() {

                        @Override
                        public void onClick(String year, String month, String day) {
                            StringBuilder sb = new StringBuilder();
                            // Writes the pick as year.month.day; the save path reads this text
                            // back through DateUtil.getDate.
                            sb.append(year).append(".").append(month).append(".").append(day);
                            view.setText(sb);

                        }
                    });
            birthPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Popup callback: it reloads the list through getData and shows the name at the clicked
     * position, so row 0 puts the placeholder back and keeps the save button disabled.
     */
    @Override
    public void onClick(int position) {
        if (state == 1) {
            tv_xiaoshoushang.setText(getData().get(position));
        }
    }


    /**
     * Part for the direct add: the same fields as getBasedataEmpPartsInfoPo, but without the
     * formatted warranty strings.
     */
    private EmpPartsInfoPo getHouseinfoEmpPartsInfoPo() {
        EmpPartsInfoPo partsInfoPo = new EmpPartsInfoPo();
        partsInfoPo.setEquipmentId(equipmentId);
        partsInfoPo.setFittingName(tv_xinghao.getText().toString());
        partsInfoPo.setWarrantyBeginDate(DateUtil.getDate(tv_left.getText().toString()));
        partsInfoPo.setWarrantyEndDate(DateUtil.getDate(tv_right.getText().toString()));
        partsInfoPo.setInstallDate(DateUtil.getDate(tv_install_date.getText().toString()));
        if (tv_xiaoshoushang.getText().toString().equals("请选择")) {
            partsInfoPo.setSellerName("无");
        } else {
            partsInfoPo.setSellerName(tv_xiaoshoushang.getText().toString());
        }
        return partsInfoPo;
    }

    /**
     * Part returned through an Intent: alongside the parsed dates, it carries the raw warranty
     * text as the Fmt fields, so the caller can show them without formatting again.
     */
    private EmpPartsInfoPo getBasedataEmpPartsInfoPo() {
        EmpPartsInfoPo partsInfoPo = new EmpPartsInfoPo();
        partsInfoPo.setFittingName(tv_xinghao.getText().toString());
        partsInfoPo.setWarrantyBeginDate(DateUtil.getDate(tv_left.getText().toString()));
        partsInfoPo.setWarrantyEndDate(DateUtil.getDate(tv_right.getText().toString()));
        partsInfoPo.setWarrantyBeginDateFmt(tv_left.getText().toString());
        partsInfoPo.setWarrantyEndDateFmt(tv_right.getText().toString());
        partsInfoPo.setInstallDate(DateUtil.getDate(tv_install_date.getText().toString()));
        if (tv_xiaoshoushang.getText().toString().equals("请选择")) {
            partsInfoPo.setSellerName("无");
        } else {
            partsInfoPo.setSellerName(tv_xiaoshoushang.getText().toString());
        }
        partsInfoPo.setEquipmentId(equipmentId);
        return partsInfoPo;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_accessories;
    }

    /**
     * 自定义TextWatcher
     *
     */
    private class CustomerTextWatcher implements TextWatcher {
        EditText EditId = null;
        TextView textView = null;

        public CustomerTextWatcher(EditText e) {
            EditId = e;
        }

        public CustomerTextWatcher(TextView e) {
            textView = e;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        /**
         * The button counts as ready only when both warranty dates and the seller are neither
         * blank nor "请选择" and the name is not blank after trimming. The install date is not
         * checked, because it always has a value.
         */
        @Override
        public void afterTextChanged(Editable editable) {

            if (tv_right.getText().toString().equals("请选择") || tv_right.getText().toString().trim().length() <= 0 ||
                    tv_left.getText().toString().equals("请选择") || tv_left.getText().toString().trim().length() <= 0 ||
                    tv_xinghao.getText().toString().trim().length() <= 0 ||
                    tv_xiaoshoushang.getText().toString().equals("请选择") || tv_xiaoshoushang.getText().toString().trim().length() <= 0) {

                // ViewDataUtils applies the enabled or disabled look to the save button.
                ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, false);

            } else {
                ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, true);
            }


        }
    }
}
