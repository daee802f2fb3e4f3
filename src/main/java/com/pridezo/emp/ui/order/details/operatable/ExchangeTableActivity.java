/*
 * Collects the old meter's data for a meter exchange on a work order. That data is the final
 * reading, the settlement type and amount, the exchange reason, a remark, photos, and for card
 * meters the remaining volume and base. initByBundle reads the extras. initViewsAndEvents wires
 * the views and, when the screen is opened from the order details maintain fragment, fills them
 * from the stored dismantle record. On confirm, meterReadNumberException may first compare the
 * entries with the purchase total that getBuyTotalGas fetched. sureBtn then validates the input
 * into a DismantleMeterInfo, and CompassImageAsyncTask compresses the photos off the main thread
 * before saving the edit or moving on to ExchangeNewTableActivity, sometimes after a steel-number
 * scan and lookup. imagePaths is kept in step with the increment layout's path list, and
 * isReadMeterPhotoPath marks a recognition photo held at index 0.
 */
package com.pridezo.emp.ui.order.details.operatable;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.houseinfo.impl.MeterInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IMeterInfoService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.enums.MeterType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.houseinfo.dao.EmpMeterInfoDao;
import com.pridezo.dataaccess.houseinfo.domain.EmpMeterOperationAtlasPo;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.MeterInfo;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.ui.meter.ScanNumberActivity;
import com.pridezo.emp.ui.meter.recognition.RecognitionTakePhotoActivity;
import com.pridezo.emp.ui.order.details.OrderDetailsInServiceCompleteMaintainFragment;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.utils.CheckUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.MathUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.PermissionUtil;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the listener for three sources: popup list picks arrive in onClick(int), the layout's
 * add button calls onAdderClick, and the steel-number lookup replies through requestSuccess and
 * requestFail.
 */
public class ExchangeTableActivity extends BaseActivity implements MyPopuwindow.OnPopClickListener, IncrementLayout.OnAdderClickListener
        , RequestListener
{

    @BindView(R.id.btnSure)
    Button btnSure;
    /**
     * 增量布局
     */
    @BindView(R.id.il_layout)
    IncrementLayout incrementLayout;
    /**
     * Comes from the bundle and is used to load the stored dismantle record, to fill the submitted
     * info and to look up card meter details.
     */
    String meterId = "";

    /**
     * Stays -1 only until initByBundle, where Bundle.getInt gives 0 for a missing key; the value
     * is also passed to image compression and stored on each photo record.
     */
    int work_order_id = -1;
    @BindView(R.id.tv_exchangReason)
    TextView tv_exchangReason;
    /**
     * Compared with the card meter code to show the card-only fields, to parse them on submit and
     * to decide whether the purchase total is fetched.
     */
    String meterType = "";
    /**
     * The previous reading as text; sureBtn parses it with new BigDecimal, so non-numeric text
     * makes submission fail with the format toast.
     */
    String readmeteranumber = "";
    @BindView(R.id.tv_lastRead)
    TextView tv_lastRead;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.relat_exchangReason)
    RelativeLayout relat_exchangReason;
    @BindView(R.id.iv_meter_detail_camera)
    ImageView iv_meter_detail_camera;
    @BindView(R.id.et_settledAmount)
    EditText et_settledAmount;
    @BindView(R.id.et_thisReading)
    EditText et_thisReading;
    @BindView(R.id.rtv_remark)
    RestrictEditTextView rtv_remark;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.relat_elecMeterBase)
    RelativeLayout relat_elecMeterBase;
    @BindView(R.id.relat_elecMeterRemainVolume)
    RelativeLayout relat_elecMeterRemainVolume;
    @BindView(R.id.et_elecMeterRemainVolume)
    EditText et_elecMeterRemainVolume;
    @BindView(R.id.et_elecMeterBase)
    EditText et_elecMeterBase;
    /**
     * Only forwarded to ExchangeNewTableActivity.
     */
    String housepropertyid;

    MyPopuwindow myPopuwindow = null;
    IMeterInfoService iMeterInfoService = null;
    /**
     * Reloaded each time the settlement popup opens; popup positions and settledTypesP index into
     * this list.
     */
    List<SysDictionaryPo> settledTypes = null;
    /**
     * -1 means no settlement type chosen; sureBtn uses this to decide which combinations of type
     * and amount are allowed.
     */
    int settledTypesP = -1;
    /**
     * Caps both the photo layout and the picker at the same number.
     */
    private int picNum = 5;
    /**
     * The paths getImageList compresses; every handler that changes the layout's images rebuilds
     * this list from the same paths.
     */
    private ArrayList<String> imagePaths = new ArrayList<String>();
    int flag = -1;//-1为默认 0为结算方式选择 1为换表原因
    /**
     * Holds the reason list last shown, so a popup position picked while flag is 1 maps to the
     * same entry.
     */
    List<String> desList = null;
    /**
     * Loaded only in edit mode; sureBtn then updates this object in place instead of a new one, so
     * stored values it does not overwrite are kept.
     */
    private EmpMeterInfoDao.DismantleMeterInfo oldInfo;
    /**
     * Set by the CompassImageAsyncTask constructor and read later in onPostExecute and in
     * exchangeNewTableCommon after a scan.
     */
    EmpMeterInfoDao.DismantleMeterInfo dismantleMeterInfo = null;
    /**
     * True only when the "from" extra equals the maintain fragment's class name; it selects edit
     * mode, where confirming saves and finishes.
     */
    private boolean isFromOrderDetailsFrag;

    /**
     * Copies the launch extras into fields before any view setup uses them.
     */
    @Override
    protected void initByBundle(Bundle bundle)
    {
        meterId = bundle.getString("meterId");
        meterType = bundle.getString("meterType");
        subjectFlag = bundle.getString("subjectFlag");
        work_order_id = bundle.getInt("workOrderId");
        readmeteranumber = bundle.getString("readmeteranumber");
        housepropertyid = bundle.getString("housepropertyid");

        materialUsedId = bundle.getInt("materialUsedId");
        // A string match on the class name, so a null or different "from" extra leaves this false.
        isFromOrderDetailsFrag = OrderDetailsInServiceCompleteMaintainFragment.class.getName().equals(bundle.getString("from"));

    }

    @Override
    protected int getContentViewLayoutID()
    {
        return R.layout.activity_echange_table;
    }

    /**
     * Sets up listeners, then fills the views in edit mode, then sets card-field visibility and
     * input rules, and finally starts the purchase-total request.
     */
    @Override
    protected void initViewsAndEvents()
    {
        setTitleString("旧表信息");
        myPopuwindow = new MyPopuwindow();
        myPopuwindow.setTitle("选择换表原因",true);
        iMeterInfoService = (IMeterInfoService) ServiceFactory.getService(MeterInfoServiceImpl.class);
        myPopuwindow.setOnPopClickListener(this);
        tv_type.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        relat_exchangReason.setOnClickListener(this);
        iv_meter_detail_camera.setOnClickListener(this);

        incrementLayout.setOnAdderClickListener(this);
        tv_lastRead.setText("" + readmeteranumber);
        incrementLayout.setOnLongItemClickListener(mOnLongClickListener);
        // Matches the picker's maximum so the layout cannot show more photos than picNum.
        incrementLayout.setRestrictCount(picNum);
        incrementLayout.setColumns(4, 20, 5, 5, 0);

        // Tapping a photo opens BigPicActivity with all current paths and the tapped position; its
        // result (10014) replaces the photo list.
        incrementLayout.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing to preview when the layout holds no paths.
                if (incrementLayout.getPathList().size() < 1) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putInt("position", incrementLayout.getPosition(view));

                ArrayList<BigPicActivity.BigPicBean> listSecurity = new ArrayList<BigPicActivity.BigPicBean>();
                for (String path : incrementLayout.getPathList()) {
                    BigPicActivity.BigPicBean bigPicBean = new BigPicActivity.BigPicBean();
                    bigPicBean.imgPath = path;
                    listSecurity.add(bigPicBean);
                }

                bundle.putSerializable("big_pic_list", listSecurity);

                readyGoForResult(BigPicActivity.class, 10014, bundle);
            }
        });

        if (isFromOrderDetailsFrag) {
            try {
                setTitleString("旧表信息");

                // Any exception in this block is only printed, so the fields may be left partly
                // filled.
                oldInfo = iMeterInfoService.findDismantleMeterInfo(meterId);
                tv_lastRead.setText(oldInfo.getBeforeReading() + "");
                et_thisReading.setText(oldInfo.getCurrentReading() + "");
                // Turns the stored code into a list index by subtracting one, e.g. code "2" gives
                // index 1, so the settlement dictionary order must follow the codes.
                settledTypesP = MathUtil.strToInteger(oldInfo.getSettledType()) - 1;
                settledTypes = iMeterInfoService.findSettledTypes();
                // Settlement code "3" means the amount field holds a gas volume, so the label
                // changes to match.
                if ("3".equals(oldInfo.getSettledType())) {
                    tv_count.setText("补气量");
                } else {
                    tv_count.setText("结算金额 (元)");
                }
                tv_type.setText(ServiceFactory.getSysDictionaryService().getDictName(DictionaryType.TYPE_SETTLED_TYPE.toString()
                        , oldInfo.getSettledType()));
                tv_exchangReason.setText(oldInfo.getDismantleReason());
                if (oldInfo.getSettledAmount() != null) {
                    et_settledAmount.setText(MathUtil.formatMoney(oldInfo.getSettledAmount().doubleValue()));
                }

                // Card-only values are shown only for card meters, matching the visibility set
                // below.
                if(MeterType.CARD.getCode().equals(meterType)){
                    et_elecMeterRemainVolume.setText(oldInfo.getElecMeterRemainVolume()+"");
                    et_elecMeterBase.setText(oldInfo.getElecMeterBase()+"");
                }
                // Stored photos are added to both the layout and imagePaths so they are compressed
                // and submitted again with the edit.
                List<String> listSecurity = new ArrayList<String>();
                for (EmpMeterOperationAtlasPo path : oldInfo.getMeterOperationAtlas()) {
                    listSecurity.add(path.getImagePath());
                }
                incrementLayout.addImagesByPaths(listSecurity, false);
                imagePaths.addAll(listSecurity);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The card-only rows are hidden for other meter types, and sureBtn reads those fields only
        // for card meters.
        if(MeterType.CARD.getCode().equals(meterType)){
            relat_elecMeterRemainVolume.setVisibility(View.VISIBLE);
            relat_elecMeterBase.setVisibility(View.VISIBLE);
        }else{
            relat_elecMeterRemainVolume.setVisibility(View.GONE);
            relat_elecMeterBase.setVisibility(View.GONE);
        }
        ViewUtil.setEditTextRule(et_elecMeterBase, 1);
        ViewUtil.setEditTextRule(et_elecMeterRemainVolume, 1);
        ViewUtil.setEditTextRule(et_thisReading, 1);
        // Shows the cursor again on tap.
        et_thisReading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_thisReading.setCursorVisible(true);
            }
        });

        // The reply arrives asynchronously; until it sets mTotalMeterCard,
        // meterReadNumberException skips its check.
        getBuyTotalGas();//获取总购气量
    }

    @Override
    public void onClick(View v)
    {
        // The base class handles its own clicks first; the cases below cover this screen's views.
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.btnSure:
                // When a mismatch dialog is shown, submission waits; the dialog's confirm button
                // calls sureBtn directly, skipping this check.
                if(meterReadNumberException()){
                    return;
                }
                sureBtn();
                break;
            case R.id.iv_meter_detail_camera:
                // Reading recognition is done by a server, so the camera opens only when the
                // device has a camera and a network; with no network the user is asked to type the
                // reading.
                if(CheckUtil.checkCameraHardWare(getApplicationContext())){
                    if(NetStateUtil.checkNet(getApplicationContext())){
                        PermissionUtil.requestCameraPermissions(this, new PermissionUtil.RequestCameraListener() {
                            @Override
                            public void agreed() {
                                Intent intent = new Intent(ExchangeTableActivity.this, RecognitionTakePhotoActivity.class);
                                // The photo screen replies with result code 10000 rather than
                                // RESULT_OK; onActivityResult handles that case separately.
                                startActivityForResult(intent, 10026);
                            }
                        });
                    }else{
                        noNetDialog();
                    }
                }else{
                    ToastAlone.showToastShort(ExchangeTableActivity.this,"当前手机暂无相机可用");
                }
                break;
            case R.id.relat_exchangReason:
                // flag is set before the popup opens so onClick(int) knows which list the picked
                // position belongs to.
                flag = 1;
                myPopuwindow.setData(getDismantleMeterReasonList());
                myPopuwindow.setLocation(v);


                break;
            case R.id.tv_type:
                flag = 0;
                myPopuwindow.setData(getSettledTypes());
                myPopuwindow.setLocation(v);
                break;

        }
    }
    /**
     * Shown when there is no network, telling the user to enter the reading by hand.
     */
    private void noNetDialog(){
        MyDialog.dialog1BtnNoClose(ExchangeTableActivity.this, "无网络连接，请手动输入", "确定", new MyDialog.Dialog1Listener() {
            @Override
            public void centerOnclick() {
                dismiss();
            }

            @Override
            public void dismiss() {

            }
        });
    }

    /**
     * Applies a popup pick according to flag: 0 stores the settlement index and label, 1 copies
     * the reason text, and the default -1 does nothing.
     */
    @Override
    public void onClick(int position) {
        if (flag == 0) {
            settledTypesP = position;
            tv_type.setText(settledTypes.get(position).getDictName());
            // Code "3" switches the amount label to gas volume, as in edit-mode prefill.
            if (settledTypes.get(position).getDictCode().equals("3")) {
                tv_count.setText("补气量");
            } else {
                tv_count.setText("结算金额");
            }
        } else if (flag == 1) {
            tv_exchangReason.setText(desList.get(position));
        }
    }

    /**
     * Fetches the reasons on every open and keeps them so the picked position can be resolved
     * later.
     */
    private List<String> getDismantleMeterReasonList() {
        desList = iMeterInfoService.findDismantleMeterReasonList();
        return desList;
    }

    /**
     * On a BusinessException the previous settledTypes is kept; a null or empty list yields no
     * entries, and null entries are left out of the names.
     */
    private List<String> getSettledTypes() {

        try {
            settledTypes = iMeterInfoService.findSettledTypes();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        List<String> list = new ArrayList<String>();
        if (settledTypes != null && settledTypes.size() > 0) {
            for (SysDictionaryPo po : settledTypes) {
                if (po != null) {
                    list.add(po.getDictName());
                }
            }
        }
        return list;
    }

    /**
     * After storage permission is granted, opens the multi-select picker with the current paths
     * preselected, so the returned list (request 123) replaces the whole set.
     */
    @Override
    public void onAdderClick()
    {
        PermissionUtil.requestReadExternalStoragePermissions(this, new PermissionUtil.RequestCameraListener() {
            @Override
            public void agreed() {
                PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true); // 是否显示拍照
                intent.setMaxTotal(picNum); // 最多选择照片数量
                intent.setSelectedPaths(imagePaths);
                startActivityForResult(intent, 123);
            }
        });
    }

    /**
     * Checks the inputs in a fixed order and returns with a toast at the first failure; only when
     * every check passes is the info handed to the compression task.
     */
    private void sureBtn() {
        try
        {
            EmpMeterInfoDao.DismantleMeterInfo info = new EmpMeterInfoDao.DismantleMeterInfo();
            // In edit mode the loaded record is reused so its id and stored fields go back with
            // the edit.
            if(isFromOrderDetailsFrag){
                info= oldInfo;
            }

            info.setWorkOrderId(work_order_id);
            // A non-numeric reading here, or in any field parsed below, throws. The catch at the
            // end shows a message, and nothing is submitted.
            info.setBeforeReading(new BigDecimal(readmeteranumber));
            info.setMeterId(meterId);
            // The logged-in employee id is recorded as the one doing the exchange.
            Integer userId = BaseApplication.getInstance().getEmpId();
            info.setEmpId(userId);

            String number = et_thisReading.getText().toString();
            // Empty card-only fields are left unset rather than rejected, and in edit mode they
            // keep their stored values.
            if(MeterType.CARD.getCode().equals(meterType)){
                String elecMeterRemainVolume = et_elecMeterRemainVolume.getText().toString();
                String elecMeterBase = et_elecMeterBase.getText().toString();
                if(com.pridezo.bussinesslogic.utils.StringUtils.isNotEmpty(elecMeterRemainVolume)){
                    info.setElecMeterRemainVolume(new BigDecimal(elecMeterRemainVolume));
                }
                if(com.pridezo.bussinesslogic.utils.StringUtils.isNotEmpty(elecMeterBase)){
                    info.setElecMeterBase(new BigDecimal(elecMeterBase));
                }


                }
            // The current reading is required for every meter type.
            if (!(number != null && number.length() > 0))
            {
                ToastAlone.showToastShort(ExchangeTableActivity.this, "请填写本次读数");
                return;
            }

            info.setCurrentReading(new BigDecimal(number));

            String settledAmount = et_settledAmount.getText().toString();
            // A settlement amount without a type is rejected; a type without an amount is rejected
            // below; leaving both empty is accepted and sets neither.
            if (settledTypesP != -1) {
                String type = settledTypes.get(settledTypesP).getDictCode();
                // An empty dictionary code is not stored, which leaves any earlier settled type on
                // the info unchanged.
                if (type.length() > 0){
                    info.setSettledType(type);
                }
            } else {
                if (settledAmount != null && settledAmount.length() > 0)
                {
                    ToastAlone.showToastShort(ExchangeTableActivity.this, "请选择结算方式");
                    return;
                }
            }

            // Example: type code "3" chosen with an empty amount gives the gas-volume toast, and
            // any other code gives the amount toast; with no type chosen and no amount, submission
            // continues.
            if (settledAmount != null && settledAmount.length() > 0) {
                info.setSettledAmount(new BigDecimal(settledAmount));
            } else {
                if (settledTypesP != -1) {
                    if (settledTypes.get(settledTypesP).getDictCode().equals("3"))
                    {
                        ToastAlone.showToastShort(ExchangeTableActivity.this, "请填写用气量");
                    } else {
                        ToastAlone.showToastShort(ExchangeTableActivity.this, "请填写结算金额");
                    }
                    return;
                }


            }
            // "请选择" is the placeholder text, so it counts as no reason chosen.
            if (TextUtils.isEmpty(tv_exchangReason.getText()) || tv_exchangReason.getText().toString().equals("请选择")) {
                ToastAlone.showToastShort(ExchangeTableActivity.this, "请选择换表原因");
                return;
            }

            info.setDismantleReason(tv_exchangReason.getText().toString());
            info.setRemark(rtv_remark.getText() + "");



            // Compressing photos is slow, so it runs in the task's background step before any
            // saving or navigation.
            new CompassImageAsyncTask(info).execute();


        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Catches BigDecimal parse failures and any other error, so a bad number never reaches
            // saving.
            ToastAlone.showToastShort(ExchangeTableActivity.this, "数据格式有误，请检查输入");
        }
    }


    /*
     * 图片地址转换
     * */
    public List<EmpMeterOperationAtlasPo> getImageList()
    {
        // Runs in the task's background thread; an image whose compression fails is printed and
        // dropped, and the others are still returned.
        List<EmpMeterOperationAtlasPo> list = new ArrayList<>();
        EmpMeterOperationAtlasPo atlasPo;
        for (String imageUri : imagePaths)
        {
            try {
                // The compressed copy is named with the work order id; the summary comes from that
                // compressed file while the original path is kept too.
                String tathPath = PictureUtil.getCompressedImagePath(imageUri, String.valueOf(work_order_id), 1000);
                atlasPo = new EmpMeterOperationAtlasPo();
                atlasPo.setImagePath(imageUri);
                atlasPo.setImagePathCompressed(tathPath);
                atlasPo.setImageSummary(ImageFileIdUtil.getSummaryByPath2(tathPath));
                atlasPo.setWorkOrderId(work_order_id);
                list.add(atlasPo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 照片更新回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // resultCode 10001 from a child means the exchange finished, so this screen closes with
        // RESULT_OK; since 10001 is neither RESULT_OK nor 10000, nothing below runs for it.
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==10001){
            setResult(Activity.RESULT_OK);
            finish();
        }
        if (resultCode == Activity.RESULT_OK)
        {
            if (data == null)
            {
                return;
            }
            try {
                // The picker returns the full selection, so the layout and imagePaths are cleared
                // and rebuilt rather than appended to.
                if (requestCode == 123)
                {//增量布局返回的图片集合
                    List<String> list = new ArrayList<>();
                    list = data.getStringArrayListExtra("select_result");
                    incrementLayout.clear();

                    incrementLayout.addImagesByPaths(list, false);
                    imagePaths.clear();

                    imagePaths.addAll(list);

                } else if (requestCode==10014)
                {
                    //大图返回的是一个集合
                    List<BigPicActivity.BigPicBean> picBeanList = (ArrayList<BigPicActivity.BigPicBean>) data.getSerializableExtra("big_pic_list");
                    // The preview screen can return fewer photos than it was given; if the
                    // recognition photo was removed, its marker is cleared so the next recognition
                    // photo is inserted instead of replacing index 0.
                    List<String> list = new ArrayList<>();//大图返回的图片集合
                    for (BigPicActivity.BigPicBean bigPicBean : picBeanList) {
                        list.add(bigPicBean.imgPath);
                    }
                    if(StringUtils.isNotEmpty(isReadMeterPhotoPath) && !list.contains(isReadMeterPhotoPath)){

                        isReadMeterPhotoPath="";
                    }
                    incrementLayout.setData(list);//更新显示
                    imagePaths.clear();
                    imagePaths.addAll(list);//修改集合值

                } else if (requestCode == 10029 && data!=null) {
                    // 处理扫描结果
                    scanData = data.getStringExtra("SCAN_RESULT");

                    CustomProgress.openprogress(ExchangeTableActivity.this);//展示进度条
                    HttpRequestHelper.getInstance().queryMeterTypeByComanyAndSteelNumber("https://api.example/v1/master-data/queryMeterTypeByComanyAndSteelNumber",
                            (Activity) mContext, TAG_VELLOY, scanData,ExchangeTableActivity.this);

                }
            }catch (Exception e){e.printStackTrace();}
        }else if (requestCode ==10026 &&resultCode==10000) {


            // The recognition photo keeps slot 0. Example: with [a, b] and no marker, photo p
            // gives [p, a, b]; a later photo q replaces index 0 to give [q, a, b].
            List<String>list = new ArrayList<>();
            list.addAll(incrementLayout.getPathList());
            String path = data.getStringExtra("filePath");
            if(StringUtils.isEmpty(isReadMeterPhotoPath)){
                list.add(0,path);
            }else{

                if(list.size()>0){
                    list.remove(0);
                }
                list.add(0,path);
            }
            isReadMeterPhotoPath= path;
            incrementLayout.clear();
            incrementLayout.addImagesByPaths(list,false);

            imagePaths.clear();

            imagePaths.addAll(list);
            // The reading field is locked while recognition runs; a reply that is empty or the
            // text "null" clears the field with a manual-entry hint, and a failure shows a timeout
            // hint.
            if(path!=null && !TextUtils.isEmpty(path)){
                et_thisReading.setHint(R.string.image_recognitioning);
                et_thisReading.setEnabled(false);
                HttpRequestHelper.getInstance().meterNumberRecognition("https://api.example/v1/meter/meterNumberRecognition", ExchangeTableActivity.this, null, new File(path), new RequestListener() {
                    @Override
                    public void requestSuccess(String method, String response, String msg) {
                        et_thisReading.setEnabled(true);
                        if(response!=null && !response.equals("null") && !TextUtils.isEmpty(response)){
                            et_thisReading.setText(response);
                        }else{
                            et_thisReading.setText("");
                            et_thisReading.setHint("解析失败，请手动输入表数");
                        }
                    }

                    @Override
                    public void requestFail(String method, String response, int code, String msg) {
                        et_thisReading.setEnabled(true);
                        et_thisReading.setHint("解析超时，请手动输入表数");

                    }
                });
            }
        }
    }

    /**
     * 长按图片回调
     */
    View.OnLongClickListener mOnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(final View view) {


            // Only the left "删除" button removes the photo; the other callbacks leave the list
            // unchanged.
            MyDialog.dialog2Btn(mContext, "你确认要删除照片吗?", "删除", "不删除", new MyDialog.Dialog2Listener() {
                @Override
                public void leftOnclick() {
                    incrementLayout.removeView(view);
                    // imagePaths is replaced by the layout's own list instead of being copied
                    // into, and the recognition marker is cleared if that photo is gone.
                    imagePaths = (ArrayList<String>) incrementLayout.getPathList();
                    if(StringUtils.isNotEmpty(isReadMeterPhotoPath) && !imagePaths.contains(isReadMeterPhotoPath)){
                        isReadMeterPhotoPath="";
                    }
                }

                @Override
                public void dismiss() {

                }

                @Override
                public void rightOnclick() {

                }
            });
            return false;
        }
    };

    /**
     * The constructor writes the info to the activity field rather than to the task, so
     * exchangeNewTableCommon can still reach it after the scan step.
     */
    private class CompassImageAsyncTask extends AsyncTask<String, Integer, String>
    {

        public CompassImageAsyncTask(EmpMeterInfoDao.DismantleMeterInfo dismantleMeterInfo)
        {
            ExchangeTableActivity.this.dismantleMeterInfo = dismantleMeterInfo;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // The progress dialog stays up until onPostExecute, covering the compression time.
            CustomProgress.openprogress(ExchangeTableActivity.this.mContext);
        }

        @Override
        protected String doInBackground(String... params)
        {
            // Fills the photo records on the info before it is saved or passed on.
            dismantleMeterInfo.setMeterOperationAtlas(getImageList());//获取拍照路径
            return null;
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            CustomProgress.closeprogress();
            try {
                // Edit mode saves the changed record and closes without setting a result.
                if(isFromOrderDetailsFrag){

                    iMeterInfoService.editDismantleMeterInfo(dismantleMeterInfo);

                    finish();
                }else{

                    // A steel-number scan (request 10029) comes first only with a network and
                    // realSteelGradeStatus equal to 1; otherwise the new-meter screen opens
                    // directly with the dismantle info.
                    if (NetStateUtil.checkNet(mContext) &&
                            BaseApplication.getInstance().getUserBean().realSteelGradeStatus == 1) {
                        Intent intent = new Intent(ExchangeTableActivity.this, ScanNumberActivity.class);
                        startActivityForResult(intent, 10029);
                    } else {
                        final Bundle bundle = new Bundle();
                        bundle.putSerializable("dismantleMeterInfo", dismantleMeterInfo);
                        bundle.putString("housepropertyid", housepropertyid);
                        bundle.putString("meterType", meterType);
                        bundle.putInt("materialUsedId", materialUsedId);
                        bundle.putInt("work_order_id", work_order_id);
                        bundle.putString("mi", meterId);
                        if (subjectFlag != null) {
                            bundle.putString("subjectFlag", subjectFlag);
                        }
                        // The new-meter screen replies with request code 1000; a result code of
                        // 10001 closes this screen in onActivityResult.
                        readyGoForResult(ExchangeNewTableActivity.class, 1000, bundle);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                ToastAlone.showToastShort(ExchangeTableActivity.this, "保存失败，请重试");
            }
        }
    }

    private String scanData;
    private String subjectFlag;
    private int materialUsedId;//物料领用信息id
    /**
     * Reply to the steel-number lookup started after a scan; the new-meter screen opens with the
     * parsed meter details.
     */
    @Override
    public void requestSuccess(String method, String response, String msg) {
        exchangeNewTableCommon(response);
        CustomProgress.closeprogress();//关闭进度条
    }

    /**
     * A failed lookup still opens the new-meter screen with whatever the response parses to, and
     * also shows the failure message.
     */
    @Override
    public void requestFail(String method, String response, int code, String msg) {
        exchangeNewTableCommon(response);
        CustomProgress.closeprogress();//关闭进度条
        ToastAlone.showToastMIUI(ExchangeTableActivity.this,""+msg);
    }

    /**
     * Builds the new-meter bundle for the scan path: it adds the scan text and sets sapData to
     * true, which the direct path in onPostExecute does not.
     */
    private void exchangeNewTableCommon(String response){
        CustomProgress.closeprogress();//关闭进度条
        // When the response does not parse to a MeterInfo, the meterInfo key is left out and the
        // new-meter screen gets only the scan text.
        MeterInfo meterInfo = JsonUtils.object(response, MeterInfo.class);
        final Bundle bundle = new Bundle();
        if (dismantleMeterInfo != null) {
            bundle.putSerializable("dismantleMeterInfo", dismantleMeterInfo);
        }
        if (meterInfo != null) {
            bundle.putSerializable("meterInfo", meterInfo);
        }
        bundle.putString("housepropertyid", housepropertyid);
        bundle.putString("meterType", meterType);
        bundle.putString("scanData",  scanData);
        bundle.putBoolean("sapData", true);
        bundle.putInt("materialUsedId", materialUsedId);
        bundle.putInt("work_order_id", work_order_id);
        bundle.putString("mi", meterId);
        if (subjectFlag != null) {
            bundle.putString("subjectFlag", subjectFlag);
        }
        readyGoForResult(ExchangeNewTableActivity.class, 1000, bundle);
    }

    /**
     * Empty means no recognition photo currently holds index 0; otherwise it holds that photo's
     * path.
     */
    String isReadMeterPhotoPath ="";//表数识别照片路径




    /**
     * Total purchased gas from the server; it stays null if the request is skipped, fails or its
     * reply cannot be parsed.
     */
    private BigDecimal mTotalMeterCard;
    /**
     * Runs only for card meters with a network; it sends the locally stored meter details as
     * strings and keeps the ljgmenge value from the reply.
     */
    private void getBuyTotalGas(){
        if(MeterType.CARD.getCode().equals(meterType) && NetStateUtil.checkNet(mContext)){

            EmpMeterInfoPo meterInfoPo = ((ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class)).getMeterInfoDetail(meterId);

            CustomProgress.openprogress(mContext);
            HttpRequestHelper.getInstance().meterCheckComputationInfo("https://api.example/v1/master-data/goldenCardMaterInfo/getCompareMeterInfo", this,
                    TAG_LOG, String.valueOf(meterInfoPo.getContractAccountId()),
                    String.valueOf(meterInfoPo.getContractNo()),
                    String.valueOf(meterInfoPo.getMeterSerialNo()),
                    String.valueOf(meterInfoPo.getElecMeterBase()),
                    String.valueOf(meterInfoPo.getElecMeterRemainVolume()),
                    meterInfoPo.getComanyCodeNo(),
                    String.valueOf(meterInfoPo.getAccountBalance()),
                    meterInfoPo.getMeterId(), new RequestListener() {
                        @Override
                        public void requestSuccess(String method, String response, String msg) {
                            CustomProgress.closeprogress();
                            try {

                                if (StringUtils.isNotEmpty(response)) {
                                    JSONObject jsonObject = new JSONObject(response);
                                    Double ljgmenge = jsonObject.getDouble("ljgmenge");
                                   mTotalMeterCard =new BigDecimal( ljgmenge!=null?ljgmenge:0);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void requestFail(String method, String response, int code, String msg) {
                            CustomProgress.closeprogress();

                        }
                    });

        }
    }
    /**
     * 提交换表数据之前走接口查询总购气量计算出数量是否相等，相等就走换表流程
     * @return true表示数量不等已弹框提示，不直接提交 false可以直接提交
     */
    private boolean meterReadNumberException(){
        String content ="";
        boolean isTrue = false;
        if(MeterType.CARD.getCode().equals(meterType) && mTotalMeterCard!=null && mTotalMeterCard.doubleValue()>0){
            if(et_thisReading !=null && !TextUtils.isEmpty(et_thisReading.getText()) && et_elecMeterRemainVolume!=null && !TextUtils.isEmpty(et_elecMeterRemainVolume.getText())){
                BigDecimal elecMeterReadNumber = new BigDecimal(et_thisReading.getText().toString());
                BigDecimal elecMeterRemainVolume = new BigDecimal(et_elecMeterRemainVolume.getText().toString());

                // Example: total 500, remaining 120 and reading 380 give 0, so sureBtn runs
                // directly; a reading of 350 gives 30 and the meter_total_num_many text, while 400
                // gives -20 and meter_total_num_less.
                BigDecimal meterSelec =mTotalMeterCard.subtract(elecMeterRemainVolume).subtract(elecMeterReadNumber);
                if(meterSelec.doubleValue()>0){//智能表少换有弹框提示

                    isTrue = true;
                    content = getString(R.string.meter_total_num_many);

                }else if (meterSelec.doubleValue()<0) {//智能表多换有弹框提示
                    isTrue = true;
                    content = getString(R.string.meter_total_num_less);
                }

                if (isTrue) {
                    // The format arguments go in the order reading, remaining, total; the right
                    // "确定" button submits anyway, and "取消" does nothing.
                    MyDialog.dialog2Btn(ExchangeTableActivity.this,
                            String.format(content,""+elecMeterReadNumber.doubleValue(),""+elecMeterRemainVolume.doubleValue(),""+mTotalMeterCard.doubleValue()),
                            "取消", "确定",
                            new MyDialog.Dialog2Listener() {
                                @Override
                                public void rightOnclick() throws InstantiationException, IllegalAccessException {
                                    sureBtn();
                                }

                                @Override
                                public void dismiss() {
                                }

                                @Override
                                public void leftOnclick() throws IllegalAccessException, InstantiationException {
                                }
                            });
                }
            }
        }
        return isTrue;

    }

}
