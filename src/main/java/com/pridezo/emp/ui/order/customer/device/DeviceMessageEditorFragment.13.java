package com.pridezo.emp.ui.order.customer.device;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EquipmentAndFacilityImagePo;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.dataaccess.enums.VerificationImageType;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.ui.order.customer.device.bean.AfterSaleServiceBundleBean;
import com.pridezo.emp.ui.order.customer.device.control.DeviceAndFacilityControl;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.ImageListView;
import com.pridezo.lib.utils.PermissionUtil;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for editing device details. It acts as the click, adder and image-list listener for its
 * own views.
 */
public class DeviceMessageEditorFragment extends BaseFragment
        implements View.OnClickListener, IncrementLayout.OnAdderClickListener, ImageListView.ImageListViewListener {

    @BindView(R.id.image_list_view_verification_image)
    ImageListView image_list_view_verification_image;
    @BindView(R.id.tv_baoxiu_yes)
    CheckBox tv_baoxiu_yes;
    @BindView(R.id.tv_baoxiu_no)
    CheckBox tv_baoxiu_no;
    @BindView(R.id.tv_baoxiu_show)
    TextView tv_baoxiu_show;
    @BindView(R.id.iv_baoxiuqi)
    ImageView iv_baoxiuqi;
    @BindView(R.id.tv_baoxiuqi_show)
    TextView tv_baoxiuqi_show;
    @BindView(R.id.tv_baoxiuqi_must)
    TextView tv_baoxiuqi_must;
    @BindView(R.id.tv_baoxiuqi_right)
    TextView tv_baoxiuqi_right;
    @BindView(R.id.et_moble)
    EditText et_moble;
    @BindView(R.id.et_bianhao_number)
    EditText et_bianhao_number;
    @BindView(R.id.rly_pruduct_name)
    ConstraintLayout rly_pruduct_name;
    @BindView(R.id.et_product_name)
    EditText et_product_name;
    @BindView(R.id.rly_device_type)
    RelativeLayout rly_device_type;
    @BindView(R.id.cb_device_type_no)
    CheckBox cb_device_type_no;
    @BindView(R.id.et_heating_in)
    EditText et_heating_in;
    @BindView(R.id.heating_in_editor_image)
    ImageView heating_in_editor_image;
    @BindView(R.id.et_heat_load)
    EditText et_heat_load;
    @BindView(R.id.heat_load_editor_image)
    ImageView heat_load_editor_image;
    @BindView(R.id.et_heating_out)
    EditText et_heating_out;
    @BindView(R.id.heating_out_editor_image)
    ImageView heating_out_editor_image;
    @BindView(R.id.bianji_image_name)
    ImageView bianji_image_name;
    @BindView(R.id.bianji_image_moble)
    ImageView bianji_image_moble;
    @BindView(R.id.tv_brand_r)
    TextView tv_brand_r;


    private AfterSaleServiceBundleBean mAfterSaleServiceBundleBean;

    private String workOrderNo;
    private String familyType;
    private String housePropertyId;
    private String type;
    private String mEquipmentType;
    EmpEquipmentInfoPo empEquipmentInfoPo;
    private DeviceAndFacilityControl mDeviceAndFacilityControl;
    /**
     * Starts at -1, so the 16-character serial limit applies only through the alarm condition
     * until a material class is set.
     */
    private int mMaterialClass = -1;



    private void getDataByMaterialNo() {
        HttpRequestHelper.getInstance().getProductNameAndBrandName(getActivity(), TAG_VELLOY, mAfterSaleServiceBundleBean.materialNo, new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String msg) {
                try {
                    JSONObject object = new JSONObject(json);
                    // The product name is written only while its row is shown, but the brand is
                    // always written. A missing "productName" key throws before the brand is set.
                    if (rly_pruduct_name.getVisibility() == View.VISIBLE) {

                        et_product_name.setText(object.getString("productName"));
                    }
                    tv_brand_r.setText(object.getString("brandName"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves the product name and brand as they were.
            @Override
            public void requestFail(String url, String json, int typeCode, String msg) {

            }
        });
    }

    private void getWarrantyDataByMaterialNo() {
        HttpRequestHelper.getInstance().getMaterialAssuranceInfo(getActivity(), TAG_VELLOY, mAfterSaleServiceBundleBean.materialNo, workOrderNo, familyType, new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String msg) {
                try {
                    JSONObject object = new JSONObject(json);
                    // getString throws if the key is absent, so a missing flag changes nothing on
                    // screen. An empty flag also leaves the editable checkboxes alone.
                    String assuranceFlag = object.getString("assuranceFlag");
                    if (!TextUtils.isEmpty(assuranceFlag)) {
                        // The server answer turns warranty into a read-only display: both
                        // checkboxes are hidden and cleared, then exactly one is checked.
                        tv_baoxiu_show.setVisibility(View.VISIBLE);
                        tv_baoxiu_yes.setVisibility(View.GONE);
                        tv_baoxiu_yes.setChecked(false);
                        tv_baoxiu_no.setVisibility(View.GONE);
                        tv_baoxiu_no.setChecked(false);
                        // Only "1" counts as under warranty; any other non-empty value checks
                        // "no".
                        if ("1".equals(assuranceFlag)) {
                            tv_baoxiu_yes.setChecked(true);
                        } else {
                            tv_baoxiu_no.setChecked(true);
                        }
                        // getLong throws when the key is missing or not numeric. The checkbox
                        // changes above stay in place in that case. The value is passed to Date as
                        // epoch milliseconds.
                        Long assuranceEndTime = object.getLong("assuranceEndTime");
                        if (assuranceEndTime != null) {
                            tv_baoxiuqi_must.setVisibility(View.GONE);
                            iv_baoxiuqi.setVisibility(View.GONE);
                            tv_baoxiuqi_right.setVisibility(View.GONE);
                            // The hidden view still gets the date, so both date views hold the
                            // same text.
                            tv_baoxiuqi_right.setText(DateUtil.getString(new Date(assuranceEndTime)));
                            tv_baoxiuqi_show.setVisibility(View.VISIBLE);
                            tv_baoxiuqi_show.setText(DateUtil.getString(new Date(assuranceEndTime)));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFail(String url, String json, int typeCode, String msg) {

            }
        });
    }


    private void toCamer() {
        PermissionUtil.requestReadExternalStoragePermissions(getActivity(), new PermissionUtil.RequestCameraListener() {
            @Override
            public void agreed() {
                PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true);
                // The picker may add only what keeps the list at 4 images. For example, with 1
                // image already shown it allows 3 more, and with 4 it allows 0.
                intent.setMaxTotal(4 - image_list_view_verification_image.getImageData().size());//最多选择照片数量
                // The picked photos come back through onActivityResult under request code 10099.
                startActivityForResult(intent, 10099);
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragement_device_message_editor;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Only a watcher built with an EditText limits the serial number and toggles edit icons. The
     * other constructors still trigger setBtnCancleOrderState on every change.
     */
    private class CustomerTextWatcher implements TextWatcher {
        EditText EditId = null;
        TextView textView = null;

        public CustomerTextWatcher() {

        }

        public CustomerTextWatcher(EditText e) {
            this.EditId = e;
        }

        public CustomerTextWatcher(TextView t) {
            this.textView = t;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (et_bianhao_number == EditId) {
                // The serial number is cut to 16 characters for material class 8. It is also cut
                // for an alarm device when the device-type "no" box is checked, its row is visible
                // and type is "1".
                if (s != null && s.length() > 16 && (mMaterialClass == 8
                        || (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.ALARM.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType) && cb_device_type_no.isChecked() && rly_device_type.getVisibility() == View.VISIBLE && "1".equals(type)))) {
                    // setText fires this watcher again. The new text has exactly 16 characters, so
                    // the second pass does not cut again and the loop ends.
                    et_bianhao_number.setText(s.subSequence(0, 16));
                    // The cursor goes to the end, because setText would otherwise leave it at the
                    // start.
                    et_bianhao_number.setSelection(et_bianhao_number.getText().length());
                }
            }
            setBtnCancleOrderState();
            if (EditId != null) {
                if (EditId.getVisibility() == View.VISIBLE) {
                    // Edit icons react only when type is "0" and the field is visible. An emptied
                    // field hides its icon and a non-empty one shows it.
                    if ("0".equals(type)) {
                        int x;
                        if (TextUtils.isEmpty(s)) {
                            x = View.GONE;
                        } else {
                            x = View.VISIBLE;
                        }
                        // Fields not listed here change no icon.
                        switch (EditId.getId()) {
                            case R.id.et_product_name:
                                bianji_image_name.setVisibility(x);
                                break;
                            case R.id.et_moble:
                                bianji_image_moble.setVisibility(x);
                                break;
                            case R.id.et_heating_in:
                                heating_in_editor_image.setVisibility(x);
                                break;
                            case R.id.et_heat_load:
                                heat_load_editor_image.setVisibility(x);
                                break;
                            case R.id.et_heating_out:
                                heating_out_editor_image.setVisibility(x);
                                break;
                        }
                    }
                }
            }
        }
    }

    private Map<String, EquipmentAndFacilityImagePo> mImageData = new HashMap<>();

    @Override
    public void delete(int position) {

    }

    /**
     * Attaches verification and equipment images to empEquipmentInfoPo off the UI thread, behind a
     * progress dialog. It then calls getRegisterInfo(true) once both lists are set.
     */
    private class CompassImageAsyncTask extends AsyncTask<String, Integer, String> {

        private String installStatus;

        public CompassImageAsyncTask(String installStatus) {
            this.installStatus = installStatus;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            CustomProgress.openprogress(mContext);
        }

        @Override
        protected String doInBackground(String... strings) {
            empEquipmentInfoPo.setVerificationReportDTOList(mDeviceAndFacilityControl
                    .getVerificationImage(image_list_view_verification_image.getImageData(), VerificationImageType.ALARM, housePropertyId));
            // The strings given to execute() are passed through to handleImageData, together with
            // the install status captured at construction.
            empEquipmentInfoPo.setEquipmentImageDTOList(mDeviceAndFacilityControl.handleImageData("1", installStatus, strings, mImageData));
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // The dialog is closed before getRegisterInfo runs, so that call starts after the
            // background work has finished.
            CustomProgress.closeprogress();
            getRegisterInfo(true);
        }
    }

}
