package com.pridezo.emp.ui.order.customer.device;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.FacilityType;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdFacilitiesPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.ui.order.customer.device.bean.DeviceEditBundleBean;
import com.pridezo.emp.ui.order.customer.device.bean.FacilityAddressBean;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.TimeUtils;
import com.pridezo.emp.volley.RequestListener;
import java.util.Date;
import java.util.HashMap;

public class FacilityMessageEditorActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_retailer)
    TextView tv_retailer;//零售商
    @BindView(R.id.tv_baoxiu_yes)
    CheckBox tv_baoxiu_yes;
    @BindView(R.id.tv_baoxiu_no)
    CheckBox tv_baoxiu_no;
    @BindView(R.id.cb_install_loaction_yes)
    CheckBox cb_install_loaction_yes;
    @BindView(R.id.cb_install_loaction_no)
    CheckBox cb_install_loaction_no;
    @BindView(R.id.tv_brand_r)
    TextView tv_brand_r;
    @BindView(R.id.et_model_number)
    EditText et_model_number;
    @BindView(R.id.et_bianhao_number)
    EditText et_bianhao_number;
    @BindView(R.id.tv_sale_date)
    TextView tv_sale_date;
    @BindView(R.id.tv_install_date)
    TextView tv_install_date;
    @BindView(R.id.tv_produce_date)
    TextView tv_produce_date;
    @BindView(R.id.tv_baoxiuqi_right)
    TextView tv_baoxiuqi_right;
    @BindView(R.id.et_moble)
    EditText et_moble;
    @BindView(R.id.tv_ai_riser_length)
    TextView tv_ai_riser_length;
    @BindView(R.id.tv_ai_riser_caliber)
    TextView tv_ai_riser_caliber;
    @BindView(R.id.et_imei_num)
    TextView et_imei_num;
    @BindView(R.id.ilayout_no_install_facility_img)
    IncrementLayout ilayout_no_install_facility_img;
    @BindView(R.id.et_no_install_facility_remark_remark)
    RestrictEditTextView et_no_install_facility_remark_remark;
    @BindView(R.id.tv_maintain_pressure_times_show)
    TextView tv_maintain_pressure_times_show;
    @BindView(R.id.rly_maintain_pressure_times)
    RelativeLayout rly_maintain_pressure_times;

    private String sourceHouseCodeNo;
    private String familyType ;

    private EmpMdFacilitiesPo mMdFacilitiesPo;

    private String mHandleType;
    private String mHouseCodeId;

    /**
     * The pipe values the screen was opened with. They are compared against the entered values to
     * decide whether the valve registration must be updated.
     */
    private String pipeLength;
    private String pipeDiameter;

    private int mActOpenType = 0;
    private String mFacilityType = "";
    private String mRiserCode = "";
    private boolean isWorkBench = false;
    private DeviceEditBundleBean mDeviceEditBundleBean;
    private FacilityAddressBean mFacilityAddressBean;

    /**
     * Builds the facility image list in the background and then commits. The progress dialog
     * covers the whole run.
     */
    private class CompassImageAsyncTask extends AsyncTask<String, Integer, String> {

        public CompassImageAsyncTask() {}

        protected void onPreExecute() {
            super.onPreExecute();
            CustomProgress.openprogress(mContext);
        }

        @Override
        protected String doInBackground(String... params) {

            // Writes to mMdFacilitiesPo from the worker thread. The object must not be changed on
            // the main thread until onPostExecute.
            mMdFacilitiesPo.setFacilitiesImageDTOList(mDeviceAndFacilityControl.handleImageData("2", "0", params, mImageData));
            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            CustomProgress.closeprogress();
            commit();
        }

    }

    private void subOnlyFacilityData() {
        // Handle type "1" starts a new record. Any other value edits the existing mMdFacilitiesPo,
        // which must already be set.
        if (mHandleType.equals("1")) {//新建设施设备
            mMdFacilitiesPo = new EmpMdFacilitiesPo();
            mMdFacilitiesPo.setFacilitiesType(mFacilityType);
            mMdFacilitiesPo.setCreateUser(BaseApplication.getInstance().getUserBean().empName);
            mMdFacilitiesPo.setCreateTime(new Date());
        } else {
            // An existing record keeps any operation type it already has. Only a record with none
            // is marked as modified, so a pending add is not turned into a modify.
            if (mMdFacilitiesPo.getOperationType() == null) {
                mMdFacilitiesPo.setOperationType(OptType.modify.getCode());
            }
        }

        mMdFacilitiesPo.setHouseCodeId(mHouseCodeId);

        //是否已安装设施设备
        if (isInstallFacility()) {
            mMdFacilitiesPo.setFacilityInstalled("1");
            if (!TextUtils.isEmpty(tv_sale_date.getText().toString())) {
                mMdFacilitiesPo.setSaleDate(DateUtil.getDate(tv_sale_date.getText().toString()));
            }
            if (!TextUtils.isEmpty(tv_install_date.getText().toString())) {
                // A filled install date also records the current employee as the installer.
                mMdFacilitiesPo.setInstallers(BaseApplication.getInstance().getUserBean().empName);
                mMdFacilitiesPo.setInstallDate(DateUtil.getDate(tv_install_date.getText().toString()));
            }
            if (!TextUtils.isEmpty(tv_produce_date.getText().toString())) {
                mMdFacilitiesPo.setDateOfManufacture(DateUtil.getDate(tv_produce_date.getText().toString()));
            }
            // Warranty is recorded only when both choices are shown. Yes stores 0 with a begin
            // date of now and the end date from tv_baoxiuqi_right. No stores 1. Neither checked
            // leaves the warranty fields untouched.
            if (tv_baoxiu_yes.getVisibility() == View.VISIBLE && tv_baoxiu_no.getVisibility() == View.VISIBLE) {
                if (tv_baoxiu_yes.isChecked()) {
                    mMdFacilitiesPo.setWhetherWarranty(0);
                    mMdFacilitiesPo.setWarrantyBeginDate(new Date());
                    mMdFacilitiesPo.setWarrantyEndDate(DateUtil.getDate(tv_baoxiuqi_right.getText().toString()));
                } else if (tv_baoxiu_no.isChecked()) {
                    mMdFacilitiesPo.setWhetherWarranty(1);
                }
            }
            if (!TextUtils.isEmpty(et_bianhao_number.getText().toString())) {
                mMdFacilitiesPo.setFacilityNumber(et_bianhao_number.getText().toString());
            }
            if (!TextUtils.isEmpty(et_imei_num.getText().toString())) {
                mMdFacilitiesPo.setImei(et_imei_num.getText().toString());
            }
            if (!TextUtils.isEmpty(tv_ai_riser_length.getText().toString())) {
                mMdFacilitiesPo.setPipeLength(tv_ai_riser_length.getText().toString());
            }
            if (!TextUtils.isEmpty(tv_ai_riser_caliber.getText().toString())) {
                mMdFacilitiesPo.setPipeDiameter(tv_ai_riser_caliber.getText().toString());
            }
            if (!TextUtils.isEmpty(et_moble.getText().toString())) {
                mMdFacilitiesPo.setModel(et_moble.getText().toString());
            }
            // Both fields write the model. When both are filled, et_model_number wins because it
            // is written last.
            if (!TextUtils.isEmpty(et_model_number.getText().toString())) {
                mMdFacilitiesPo.setModel(et_model_number.getText().toString());
            }
            // Seller is cleared to "" when blank, unlike the fields above, which keep their old
            // value when left empty. Brand is always overwritten.
            if (!TextUtils.isEmpty(tv_retailer.getText().toString())) {
                mMdFacilitiesPo.setSeller(tv_retailer.getText().toString());
            } else {
                mMdFacilitiesPo.setSeller("");
            }
            mMdFacilitiesPo.setBrand(tv_brand_r.getText().toString());

            if (!TextUtils.isEmpty(mRiserCode)) {
                mMdFacilitiesPo.setMainRiserCode(mRiserCode);
            }
            if (cb_install_loaction_yes.isChecked()) {
                mMdFacilitiesPo.setInstallPosition(cb_install_loaction_yes.getText().toString());
            } else if (cb_install_loaction_no.isChecked()) {
                mMdFacilitiesPo.setInstallPosition(cb_install_loaction_no.getText().toString());
            }
            mMdFacilitiesPo.setFacilityName(!TextUtils.isEmpty(et_name.getText()) ? et_name.getText().toString().trim() : "");
            if (TextUtils.equals(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.AI_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()), mMdFacilitiesPo.getFacilitiesType())) {
                //上报数据
                if (isWorkBench) {
                    aiSafeValveWorkBench();
                } else
                    aiSafeValveRigister();
            } else {
                // Opened in mode 1 for a gas main riser, the install date is final once submitted,
                // so the user must confirm. Cancel or dismiss leaves the record unsaved.
                if (mActOpenType == 1 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()))) {
                    MyDialog.dialog2Btn(this, "温馨提示", "安装日期一旦提交，将无法修改，请查阅竣工资料后进行维护！", "取消", "确定", new MyDialog.Dialog2Listener() {
                        @Override
                        public void rightOnclick() throws InstantiationException, IllegalAccessException {
                            commit();
                        }

                        @Override
                        public void dismiss() {

                        }

                        @Override
                        public void leftOnclick() throws IllegalAccessException, InstantiationException {

                        }
                    });

                } else {
                    commit();
                }
            }
        } else {//否
            // For a facility that is not installed, only the remark and photos are saved, and they
            // go through the image task before commit.
            mMdFacilitiesPo.setFacilityInstalled("0");
            mMdFacilitiesPo.setRemarks(!TextUtils.isEmpty(et_no_install_facility_remark_remark.getText()) ? et_no_install_facility_remark_remark.getText() : "");
            // Image paths are processed off the main thread. commit() runs in onPostExecute only
            // after the image list has been set on mMdFacilitiesPo.
            new CompassImageAsyncTask().execute(ilayout_no_install_facility_img.getPathList().toArray(new String[]{}));
        }
    }


    /**
     * AI安全阀注册/修改
     */
    private void aiSafeValveRigister() {
        CustomProgress.openprogress(mContext);
        // No code id means the valve has not been registered with the device service yet. The
        // progress opened here is closed by the request callbacks or by updateSafeValve.
        if (TextUtils.isEmpty(mMdFacilitiesPo.getFacilitiesCodeId())) {
            HashMap map = new HashMap<>();
            map.put("sourceHouseCodeNo", sourceHouseCodeNo);
            map.put("deviceNo", mMdFacilitiesPo.getFacilityNumber().trim());
            map.put("deviceType", "51");
            map.put("cityId", BaseApplication.getInstance().getUserBean().cityId);
            map.put("cityName", BaseApplication.getInstance().getUserBean().cityName);
            map.put("streetName", mDeviceEditBundleBean.streetName);
            map.put("communityName", mDeviceEditBundleBean.communityName);
            map.put("communityId", mDeviceEditBundleBean.communityId);
            map.put("address", mDeviceEditBundleBean.address + "");
            map.put("longitude", mDeviceEditBundleBean.longitude);
            map.put("latitude", mDeviceEditBundleBean.latitude);
            map.put("userName", mDeviceEditBundleBean.userName);
            map.put("cellphone", mDeviceEditBundleBean.cellphone);
            map.put("sceneType", "1");
            map.put("companyId", BaseApplication.getInstance().getUserBean().serviceCompanyId);
            map.put("companyName", BaseApplication.getInstance().getUserBean().serviceCompanyName);
            map.put("stationId", BaseApplication.getInstance().getUserBean().stationId);
            map.put("stationName", BaseApplication.getInstance().getUserBean().stationName);
            map.put("imei", mMdFacilitiesPo.getImei());
            // Drops the last character of the stored length and the last two of the stored
            // diameter. A 4-character length sends its first 3 characters. Both values must be
            // non-empty, and getFacilityNumber() must be non-null for trim().
            map.put("pipeLength", mMdFacilitiesPo.getPipeLength().substring(0, mMdFacilitiesPo.getPipeLength().length() - 1));
            map.put("pipeDiameter", mMdFacilitiesPo.getPipeDiameter().substring(0, mMdFacilitiesPo.getPipeDiameter().length() - 2));
            map.put("sourceHouseCodeId", mHouseCodeId);
            map.put("businessFlag",familyType);
            HttpRequestHelper.getInstance().register("https://device-service.example/v1/device/safetyValve/register",
                    this, TAG_VELLOY,
                    map, "", new RequestListener() {

                        @Override
                        public void requestSuccess(String url, String s, String msg) {
                            CustomProgress.closeprogress();

                            // The same confirmation as the non-AI path, applied after a successful
                            // registration.
                            if (mActOpenType == 1 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()))) {
                                MyDialog.dialog2Btn(FacilityMessageEditorActivity.this, "温馨提示", "安装日期一旦提交，将无法修改，请查阅竣工资料后进行维护！", "取消", "确定", new MyDialog.Dialog2Listener() {
                                    @Override
                                    public void rightOnclick() throws InstantiationException, IllegalAccessException {
                                        commit();
                                    }

                                    @Override
                                    public void dismiss() {
                                    }

                                    @Override
                                    public void leftOnclick() throws IllegalAccessException, InstantiationException {

                                    }
                                });
                            } else {
                                commit();
                            }
                        }

                        @Override
                        public void requestFail(String url, String s, int emError, String msg) {
                            CustomProgress.closeprogress();
                            // 5555: 安全阀已注册
                            if (emError == 5555) {
                                // Error 5555 means the valve is already registered. Changed pipe
                                // values are pushed with isCommit false, so that update's
                                // callbacks neither commit nor close progress, and commit() here
                                // runs without waiting for it.
                                if (!TextUtils.equals(pipeDiameter, mMdFacilitiesPo.getPipeDiameter()) || !TextUtils.equals(pipeLength, mMdFacilitiesPo.getPipeLength()))
                                    updateSafeValve(false, mMdFacilitiesPo);
                                commit();
                            } else {
                                toast(msg);
                            }
                        }
                    });
        } else {
            // The facility already has a code id, so registration is skipped. Only a change from
            // the loaded pipeLength/pipeDiameter triggers an update, which commits once it
            // succeeds.
            if (TextUtils.equals(pipeDiameter, mMdFacilitiesPo.getPipeDiameter()) &&
                    TextUtils.equals(pipeLength, mMdFacilitiesPo.getPipeLength())) {
                commit();
            } else {
                updateSafeValve(true, mMdFacilitiesPo);
            }
        }
    }

    /**
     * The workbench path handles only types "1" (register and create) and "0" (modify). Any other
     * value does nothing. mFacilityAddressBean must be non-null for both.
     */
    private void aiSafeValveWorkBench() {
        mMdFacilitiesPo.setFacilitiesStatus(0);
        if ("1".equals(mHandleType)) {
            mMdFacilitiesPo.setOperationType(OptType.add.getCode());
            mMdFacilitiesPo.setMainRiserCode(mFacilityAddressBean.getMainRiserCode());
            registerAndCreate();
        } else if ("0".equals(mHandleType)) {
            CustomProgress.openprogress(this);
            mMdFacilitiesPo.setOperationType(OptType.modify.getCode());
            mMdFacilitiesPo.setMainRiserCode(mFacilityAddressBean.getMainRiserCode());
            updateSafeValve(false, mMdFacilitiesPo);
        }
    }

    /**
     * The register-and-create request closes the screen on success and stays open with a toast on
     * failure.
     */
    private void registerAndCreate() {
        CustomProgress.openprogress(this);
        HttpRequestHelper.getInstance().registerAiRiserValve(
                this, TAG_VELLOY, JSON.toJSONString(mFacilityAddressBean), JSON.toJSONString(mMdFacilitiesPo), new RequestListener() {

                    @Override
                    public void requestSuccess(String url, String s, String msg) {
                        CustomProgress.closeprogress();
                        toast("注册成功");
                        finish();
                    }

                    @Override
                    public void requestFail(String url, String s, int emError, String msg) {
                        CustomProgress.closeprogress();
                        toast(msg);
                    }
                });
    }

    private void updateMaterData() {
        // An empty bean is sent instead of null so the request always carries a JSON object for
        // the address.
        if (null == mFacilityAddressBean) mFacilityAddressBean = new FacilityAddressBean();
        HttpRequestHelper.getInstance().updateAiRiserValve(
                this, TAG_VELLOY, JSON.toJSONString(mFacilityAddressBean), JSON.toJSONString(mMdFacilitiesPo), new RequestListener() {

                    @Override
                    public void requestSuccess(String url, String s, String msg) {
                        CustomProgress.closeprogress();
                        toast("更新成功");
                        finish();
                    }

                    @Override
                    public void requestFail(String url, String s, int emError, String msg) {
                        CustomProgress.closeprogress();
                        toast(msg);
                    }
                });
    }

    /**
     * isCommit only matters outside the workbench. With it false, neither callback commits, closes
     * progress or toasts, so the caller owns those steps. In the workbench, success goes on to
     * updateMaterData, which closes progress.
     */
    private void updateSafeValve(final boolean isCommit, EmpMdFacilitiesPo infoPo) {
        // The same suffix trimming as at registration applies, so both pipe strings must have at
        // least one and two characters.
        HttpRequestHelper.getInstance().updateRegister(
                this, TAG_VELLOY, infoPo.getFacilityNumber(),
                infoPo.getPipeLength().substring(0, infoPo.getPipeLength().length() - 1),
                infoPo.getPipeDiameter().substring(0, infoPo.getPipeDiameter().length() - 2), "51", new RequestListener() {

                    @Override
                    public void requestSuccess(String url, String s, String msg) {
                        // The workbench modify flow goes on to save the facility data. The
                        // progress opened in aiSafeValveWorkBench stays open until updateMaterData
                        // finishes.
                        if (isWorkBench) {
                            updateMaterData();
                        } else {
                            if (isCommit) {
                                CustomProgress.closeprogress();
                                commit();
                            }
                        }
                    }

                    @Override
                    public void requestFail(String url, String s, int i, String msg) {
                        if (isWorkBench) {
                            toast(msg);
                            CustomProgress.closeprogress();
                        } else {
                            if (isCommit) {
                                CustomProgress.closeprogress();
                                toast(msg);
                            }
                        }

                    }
                });
    }

    /**
     * 获取保压时间
     */
    private void getMaintainPressureTimes(String pipeLengthY, String pipeDiameterY) {
        CustomProgress.openprogress(this);
        // Uses the same device type code "51" as the safety valve registration.
        HttpRequestHelper.getInstance().calculationChecksTime(this, TAG_VELLOY, "https://device-service.example/v1/device/riserValue/calculationChecksTime", "3", "51", pipeLengthY, pipeDiameterY,
                new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String s, String msg) {
                        // The response is parsed as a long and formatted for display. An empty
                        // response leaves the progress dialog open and the row hidden.
                        if (!TextUtils.isEmpty(s)) {
                            CustomProgress.closeprogress();
                            rly_maintain_pressure_times.setVisibility(View.VISIBLE);
                            tv_maintain_pressure_times_show.setVisibility(View.VISIBLE);
                            tv_maintain_pressure_times_show.setText(TimeUtils.getStrByLong_Str(Long.parseLong(s)));
                        }
                    }

                    @Override
                    public void requestFail(String url, String s, int emError, String msg) {
                        CustomProgress.closeprogress();
                        toast(msg);
                    }
                });
    }
}
