/*
 * Screen for entering a meter reading against a work order. It loads the meter's details and any
 * reading already saved for this order, then lets the user type the base reading and attach up to
 * five photos; card meters also take a remaining volume and an electronic base. Submitting runs
 * readMeter, which may ask for confirmation when the reading is not above the last one, then
 * commit, which builds the record, then CompassImageAsyncTask, which compresses photos off the UI
 * thread and saves when done. imagePaths is the shared list of chosen photo paths, kept in step
 * with IncrementLayout by the picker, big-picture and long-press delete callbacks. clickFlag, set
 * before each submit, decides whether saving closes the screen or opens ReadCardActivity.
 */
package com.pridezo.emp.ui.order.customer.meter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.houseinfo.impl.MeterReadInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IMeterReadInfoService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcMeterReadImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcMeterReadInfoPo;
import com.pridezo.dataaccess.enums.MeterType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.order.domain.EmpSvcMeterReadInfoBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.ui.bluetooth.ReadCardActivity;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.utils.ActivityIntentUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.MathUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.utils.StringUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.lib.utils.PermissionUtil;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that receives IncrementLayout's add-button callback through onAdderClick, and the
 * clicks of lin_more, btnSure and tv_right through onClick.
 */
public class MeterMessageCardActivity extends BaseActivity implements IncrementLayout.OnAdderClickListener {

    /**
     * Meter details loaded in initViewsAndEvents; readMeter, getUserNum and the card branch of
     * onPostExecute all dereference it, so it must be loaded before a reading is entered or
     * submitted.
     */
    EmpMeterInfoPo empMeterInfoPo = null;
    // 已选择的图片路径
    private ArrayList<String> imagePaths = new ArrayList<>();
    // 图片最多只能选择 5张
    private int picNum = 5;
    @BindView(R.id.relat_thisUseNum)
    RelativeLayout relat_thisUseNum;
    @BindView(R.id.relat_accountBalance)
    RelativeLayout relat_accountBalance;
    @BindView(R.id.il_layout)
    IncrementLayout incrementLayout;
    @BindView(R.id.lin_more)
    LinearLayout lin_more;
    @BindView(R.id.tv_thisUseNum)
    TextView tv_thisUseNum;
    @BindView(R.id.et_baseMeterBase)
    EditText et_baseMeterBase;
    @BindView(R.id.tv_totalGasCount)
    TextView tv_totalGasCount;
    @BindView(R.id.tv_meterRemainVolume)
    TextView tv_meterRemainVolume;
    @BindView(R.id.tv_lastReadMeteraNumber)
    TextView tv_lastReadMeteraNumber;
    @BindView(R.id.tv_lastCheckMeter)
    TextView tv_lastCheckMeter;
    @BindView(R.id.tv_accountBalance)
    TextView tv_accountBalance;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.tv_realSteelGrade)
    TextView tv_realSteelGrade;
    @BindView(R.id.mete_type)
    TextView mete_type;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.relat_totalGasCount)
    RelativeLayout relat_totalGasCount;
    @BindView(R.id.et_elecMeterBase)
    EditText et_elecMeterBase;
    @BindView(R.id.et_elecMeterRemainVolume)
    EditText et_elecMeterRemainVolume;
    @BindView(R.id.relat_elecMeterRemainVolume)
    RelativeLayout relat_elecMeterRemainVolume;
    @BindView(R.id.tv_directionCard)
    TextView tv_directionCard;
    @BindView(R.id.relat_meterRemainVolume)
    RelativeLayout relat_meterRemainVolume;
    @BindView(R.id.relat_directionCard)
    RelativeLayout relat_directionCard;
    @BindView(R.id.relat_elecMeterBase)
    RelativeLayout relat_elecMeterBase;
    /**
     * Identifiers filled by initByBundle; meterType is compared with MeterType codes to pick the
     * ordinary or card layout and to decide which fields commit sends.
     */
    String meterId = "";
    int work_order_id = -1;
    String work_order_no = "";
    String meterType = "";
    /**
     * Services obtained from ServiceFactory in initViewsAndEvents, and null until then.
     */
    IMeterReadInfoService iMeterReadInfoService = null;
    /**
     * Record handed to the save call: commit sets its read info and the background task sets its
     * image list.
     */
    EmpSvcMeterReadInfoBean empSvcMeterReadInfoBean = new EmpSvcMeterReadInfoBean();
    ICustomerInfoService iCustomerInfoService=null;

    @Override
    protected void initByBundle(Bundle extras) {
        // Bundle.getInt returns 0 when "work_order_id" is missing, which replaces the -1 default.
        meterId = extras.getString("meterId");
        meterType = extras.getString("meterType");
        work_order_id = extras.getInt("work_order_id");
        work_order_no=extras.getString("work_order_no");
    }


    @Override
    protected void initViewsAndEvents() {
        setTitleString("表计信息");
        iCustomerInfoService = (ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class);
        iMeterReadInfoService = (IMeterReadInfoService) ServiceFactory.getService(MeterReadInfoServiceImpl.class);

        // Loads any reading already stored for this meter and work order so the form can be
        // prefilled; on either reflection exception it stays null and the form starts empty.
        try {
            empSvcMeterReadInfo=iMeterReadInfoService.getMeterReadInfoByMeterId(meterId,work_order_id);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
		
		    ICustomerInfoService customerInfoService = (ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class);
        incrementLayout.setRestrictCount(picNum);
        incrementLayout.setOnAdderClickListener(this);
        incrementLayout.setColumns(5);
        lin_more.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        tv_right.setOnClickListener(this);



        // Runs before any text is restored, so tv_right starts unclickable; the text watcher
        // enables it for card meters once the field holds text.
        if (StringUtil.isEmpty(et_baseMeterBase.getText().toString())) {
            tv_right.setClickable(false);
        } else {
            tv_right.setClickable(true);
        }

        setIsVisibility();
        // Loaded before the watcher is added and before the stored reading is restored, because
        // restoring the text fires afterTextChanged, which calls getUserNum against this object.
        empMeterInfoPo = customerInfoService.getMeterInfoDetail(meterId);
        setTextValue();

        et_baseMeterBase.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Ordinary meters recompute consumption on every edit; card meters instead toggle
                // tv_right, so reading the card is offered only while a base reading is present.
                if (meterType.equals(MeterType.ORDINARY.getCode())) {
                    tv_thisUseNum.setText(getUserNum() + "");
                }
                if (meterType.equals(MeterType.CARD.getCode())) {
                    if (StringUtil.isEmpty(et_baseMeterBase.getText().toString())) {
                        tv_right.setTextColor(Color.parseColor("#0087ad"));
                        tv_right.setClickable(false);
                    } else {
                        tv_right.setTextColor(Color.parseColor("#ffffff"));
                        tv_right.setClickable(true);
                    }
                }
            }
        });

        incrementLayout.setOnLongItemClickListener(mOnLongClickListener);
        incrementLayout.setRestrictCount(5);

        incrementLayout.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v,MeterMessageCardActivity.class);
                // With no photos the click does nothing; otherwise every path is wrapped in a
                // BigPicBean and BigPicActivity is opened for request 10014, whose reply
                // onActivityResult handles. Each exit calls onClickEventEnd to pair the
                // onClickEventEnter call.
                if (incrementLayout.getPathList().size() < 1) {
                    MethodInfo.onClickEventEnd();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                ArrayList<BigPicActivity.BigPicBean> data = new ArrayList<>();
                for (String pathList : incrementLayout.getPathList()) {
                    BigPicActivity.BigPicBean bigPicBean = new BigPicActivity.BigPicBean();
                    bigPicBean.imgPath = pathList;
                    data.add(bigPicBean);
                }
                bundle.putSerializable("big_pic_list", data);
                readyGoForResult(BigPicActivity.class, 10014, bundle);
                MethodInfo.onClickEventEnd();
            }
        });

        // Prefills from the stored reading: the base reading always, the electronic fields for a
        // stored card reading, otherwise the computed consumption; stored photos are then shown,
        // which also appends their paths to imagePaths.
        if (empSvcMeterReadInfo!=null){
            SvcMeterReadInfoPo svcMeterReadInfoPo=empSvcMeterReadInfo.getReadInfoPo();
            if (svcMeterReadInfoPo!=null){
                et_baseMeterBase.setText(""+svcMeterReadInfoPo.getMechanicalMeterBase());
                if (svcMeterReadInfoPo.getMeterType().equals(MeterType.CARD.getCode())){
                    et_elecMeterRemainVolume.setText(""+svcMeterReadInfoPo.getElecMeterRemainVolume());
                    et_elecMeterBase.setText(""+svcMeterReadInfoPo.getElecMeterBase());
                }else {
                    tv_thisUseNum.setText(""+getUserNum());
                }

            }
            incrementLayout.addImagesByPaths(getImageStrList(),false);
        }



    }

    /**
     * Only ORDINARY gets the consumption row; any other type, not only CARD, gets the electronic
     * base and remaining volume rows and the tv_right action.
     */
    private void setIsVisibility() {
        if (meterType.equals(MeterType.ORDINARY.getCode())) {
            relat_thisUseNum.setVisibility(View.VISIBLE);
            relat_elecMeterBase.setVisibility(View.GONE);
            relat_elecMeterRemainVolume.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);
        } else {
            relat_thisUseNum.setVisibility(View.GONE);
            relat_elecMeterBase.setVisibility(View.VISIBLE);
            relat_elecMeterRemainVolume.setVisibility(View.VISIBLE);
            tv_right.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Copies the meter details into the read-only fields; when no details were found, the fields
     * keep whatever text the layout gave them.
     */
    private void setTextValue() {
        if (empMeterInfoPo != null) {
            mete_type.setText(empMeterInfoPo.getMeterDescCodeNo() + ":" + empMeterInfoPo.getMeterDesc());
            tv_realSteelGrade.setText(empMeterInfoPo.getRealSteelGrade() );
            tv_directionCard.setText(empMeterInfoPo.getInsertCardDirectionName() );
            tv_totalGasCount.setText(empMeterInfoPo.getTotalPurchaseGasCount()+"");
            tv_meterRemainVolume.setText(empMeterInfoPo.getElecMeterRemainVolume()+"");
            tv_lastReadMeteraNumber.setText(empMeterInfoPo.getLastMechanicalMeterCount()+"");
            tv_lastCheckMeter.setText(empMeterInfoPo.getLastReadMeterTimeFmt());
            tv_accountBalance.setText(MathUtil.formatBigDecimal(empMeterInfoPo.getAccountBalance()));
        }

    }
    /**
     * 0 means the submit button started the save, so the screen closes with RESULT_OK afterwards;
     * 1 means tv_right did, so ReadCardActivity opens afterwards. onPostExecute reads it later, so
     * it is set before readMeter runs.
     */
    int clickFlag=0;
    public void showMenu() {
        clickFlag=1;
        readMeter();
    }

    // 选择或拍摄照片
    @Override
    public void onAdderClick() {

        // The picker opens only after read-storage permission is granted; it preselects the
        // current imagePaths, and its result comes back to onActivityResult under request code
        // 123.
        PermissionUtil.requestReadExternalStoragePermissions(this, new PermissionUtil.RequestCameraListener() {
            @Override
            public void agreed() {
                PhotoPickerIntent intent = new PhotoPickerIntent(MeterMessageCardActivity.this);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true); // 是否显示拍照
                intent.setMaxTotal(picNum); // 最多选择照片数量
                intent.setSelectedPaths(imagePaths); // 已选中的照片地址
                startActivityForResult(intent, 123);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_right://保存读数后读卡
                showMenu();
                break;
            case R.id.lin_more://点击更多跳转
                Bundle bundle = new Bundle();
                bundle.putString("meterId", meterId);
                // The detail screen gets a fresh lookup of the meter; a meter type that is neither
                // CARD nor ORDINARY opens nothing.
                bundle.putSerializable("meter",iCustomerInfoService.getMeterInfoDetail(meterId));
                if (meterType.equals(MeterType.CARD.getCode())) {
                    ActivityIntentUtil.readyGo(mContext, MeterCardDetailActivity.class, bundle);
                } else if (meterType.equals(MeterType.ORDINARY.getCode())) {
                    ActivityIntentUtil.readyGo(mContext, MeterTableDetailActivity.class, bundle);
                }
                break;
            case R.id.btnSure://提交本次录入
                clickFlag=0;
                readMeter();
                break;
            default:
                break;
        }
    }

    /**
     * Guards submission: an empty base reading only shows a toast, and with no previous count the
     * reading is saved at once. A reading below or textually equal to the previous count opens a
     * confirm dialog whose confirm button calls commit, and anything higher goes straight to
     * commit. Example: previous 120 and input 118 give compareTo -1 and the "less than" prompt.
     */
    private void readMeter() {
        if (et_baseMeterBase.getText().toString().length() > 0) {
            if (empMeterInfoPo.getLastMechanicalMeterCount()==null) {
                commit();
            } else {
                // compareTo returns -1 when the typed reading is lower; the next test compares the
                // typed text with the string form of the previous count.
                if (new BigDecimal(et_baseMeterBase.getText().toString()).compareTo(empMeterInfoPo.getLastMechanicalMeterCount()) == -1) {
                    dailog("本次输入读数：" + et_baseMeterBase.getText().toString() + "\n小于上次表数，请确认!");
                } else if (et_baseMeterBase.getText().toString().equals(empMeterInfoPo.getLastMechanicalMeterCount() + "")) {
                    dailog("本次输入读数：" + et_baseMeterBase.getText().toString() + "\n等于上次表数，请确认!");
                } else {
                    commit();
                }
            }
        } else {
            CustomProgress.closeprogress();
            ToastAlone.showToastShort((Activity) mContext, "请填写基表读数");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and missing data are ignored, so the photos stay unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        try {
            // Both branches replace the layout's photos and imagePaths with the returned list so
            // the two stay identical; any exception here is only printed.
            if (requestCode == 123) {
                incrementLayout.clear();
                incrementLayout.addImagesByPaths(data.getStringArrayListExtra("select_result"), false);
                imagePaths.clear();
                imagePaths.addAll(data
                        .getStringArrayListExtra("select_result"));
            } else if (requestCode == 10014) {
                // 大图页返回的剩余图片
                ArrayList<BigPicActivity.BigPicBean> data1 = (ArrayList<BigPicActivity.BigPicBean>)
                        data.getSerializableExtra("big_pic_list");

                List<String> select_result = new ArrayList<>();
                for (BigPicActivity.BigPicBean bigPicBean : data1) {
                    select_result.add(bigPicBean.imgPath);
                }
                incrementLayout.setData(select_result);
                imagePaths.clear();
                imagePaths.addAll(select_result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a string of x zeros and parses it; with x of 0 the empty string makes
     * Integer.parseInt throw NumberFormatException.
     */
    public int getIntNum(int x) {
        StringBuilder strBuf = new StringBuilder(1);
        for (int i = 0; i < x; i++) {
            strBuf.append(0);
        }
        return Integer.parseInt(strBuf.toString());
    }

    /**
     * Consumption since the last reading. When the typed reading is at least the last count, it is
     * the plain difference, e.g. 130.5 - 120 = 10.5; otherwise it takes getIntNum of the meter's
     * integer length, subtracts the last count and adds the reading. Any exception, such as empty
     * or non-numeric text or a null last count, is printed and 0 is returned.
     */
    public BigDecimal getUserNum() {
        BigDecimal decimal = new BigDecimal(0);
        try {
            if (new BigDecimal(et_baseMeterBase.getText().toString()).compareTo(empMeterInfoPo.getLastMechanicalMeterCount()) != -1) {
                decimal = (new BigDecimal(et_baseMeterBase.getText().toString())).subtract(empMeterInfoPo.getLastMechanicalMeterCount());
            } else {
                decimal = (new BigDecimal(getIntNum(empMeterInfoPo.getMechanicalIntLength().intValue()))).subtract(empMeterInfoPo.getLastMechanicalMeterCount()).add(new BigDecimal(et_baseMeterBase.getText().toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decimal;
    }


    /**
     * Runs on the AsyncTask worker thread. Each selected photo is compressed by PictureUtil, given
     * the work order id and 1000, and paired with its original path and a summary of the
     * compressed file; a photo whose processing throws is skipped, so the result can be shorter
     * than imagePaths.
     */
    public List<SvcMeterReadImagePo> getImageList() {
        List<SvcMeterReadImagePo> svcMeterReadImagePos = new ArrayList<>();
        for (String imgPath : imagePaths) {
            try {
                // 压缩图片
                String newPath = PictureUtil.getCompressedImagePath(imgPath, String.valueOf(work_order_id), 1000);
                SvcMeterReadImagePo svcMeterReadImagePo = new SvcMeterReadImagePo();
                svcMeterReadImagePo.setImagePath(imgPath);
                svcMeterReadImagePo.setImagePathCompressed(newPath);
                svcMeterReadImagePo.setImageSummary(ImageFileIdUtil.getSummaryByPath2(newPath));
                svcMeterReadImagePo.setWorkOrderId(work_order_id);
                svcMeterReadImagePos.add(svcMeterReadImagePo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return svcMeterReadImagePos;
    }
    /**
     * Reading previously stored for this meter and order, or null when none was found or loading
     * failed.
     */
    EmpSvcMeterReadInfoBean empSvcMeterReadInfo=null;
    /**
     * Appends the stored photos' paths into imagePaths itself, skipping null entries, and returns
     * that same list, so later picker and save steps include them.
     */
    public List<String> getImageStrList(){
        if (empSvcMeterReadInfo!=null){
            List<SvcMeterReadImagePo> svc=empSvcMeterReadInfo.getImageList();
            for (SvcMeterReadImagePo tmpSr:svc){
                if (tmpSr==null){
                    continue;
                }
                imagePaths.add(tmpSr.getImagePath());
            }
        }
        return  imagePaths;
    }
    /**
     * 删除图片
     */
    View.OnLongClickListener mOnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(final View v) {
            // Asks before deleting: the left button removes the pressed thumbnail and resets
            // imagePaths to the layout's remaining paths, and the right button does nothing.
            MyDialog.dialog2Btn(mContext, "你确认要删除照片吗?", "删除", "不删除", new MyDialog.Dialog2Listener() {


                @Override
                public void rightOnclick() {

                }

                @Override
                public void leftOnclick() {
                    incrementLayout.removeView(v);
                    imagePaths = (ArrayList<String>) incrementLayout.getPathList();

                }

                @Override
                public void dismiss() {

                }
            });
            // Returning true consumes the long click, so no normal click follows.
            return true;
        }
    };


    /**
     * Confirmation used by readMeter for suspicious readings; only the right button calls commit,
     * and the left one returns to editing.
     */
    private void dailog(String message) {
        MyDialog.dialog2Btn(this, message, "再看看", "确认无误", new MyDialog.Dialog2Listener() {

            @Override
            public void rightOnclick() {
                commit();
            }

            @Override
            public void leftOnclick() {


            }

            @Override
            public void dismiss() {
            }
        });
    }

    /**
     * Builds the reading record from the form and the loaded meter details, stores it on
     * empSvcMeterReadInfoBean, and starts the task that adds photos and saves. The base reading
     * and, for card meters, both electronic fields go through new BigDecimal, which throws
     * NumberFormatException on empty or non-numeric text.
     */
    private void commit() {
        SvcMeterReadInfoPo svcMeterReadInfoPo = new SvcMeterReadInfoPo();
        svcMeterReadInfoPo.setMeterId(meterId);
        svcMeterReadInfoPo.setMechanicalMeterBase(new BigDecimal(et_baseMeterBase.getText().toString()));
        svcMeterReadInfoPo.setReadMeterEmpId(BaseApplication.getInstance().getEmpId());
        svcMeterReadInfoPo.setWorkOrderId(work_order_id);
        if (empMeterInfoPo != null) {
            svcMeterReadInfoPo.setRealSteelGrade(empMeterInfoPo.getRealSteelGrade());
            svcMeterReadInfoPo.setMeterDescCodeNo(empMeterInfoPo.getMeterDescCodeNo());
            svcMeterReadInfoPo.setMeterDesc(empMeterInfoPo.getMeterDesc());
        }

        svcMeterReadInfoPo.setMeterType(meterType);
        if (meterType.equals(MeterType.CARD.getCode())) {
            svcMeterReadInfoPo.setElecMeterRemainVolume(new BigDecimal(et_elecMeterRemainVolume.getText().toString()));
            svcMeterReadInfoPo.setElecMeterBase(new BigDecimal(et_elecMeterBase.getText().toString()));
        }

        empSvcMeterReadInfoBean.setReadInfoPo(svcMeterReadInfoPo);
        // Called on the UI thread; compression happens in doInBackground and the save in
        // onPostExecute.
        new CompassImageAsyncTask().execute();

    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_meter_message_card;
    }

    /**
     * Opens the progress dialog, builds the image list off the UI thread, then closes the progress
     * dialog and saves in onPostExecute.
     */
    private class CompassImageAsyncTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            CustomProgress.openprogress(mContext);
        }

        @Override
        protected String doInBackground(String... params) {
            empSvcMeterReadInfoBean.setImageList(getImageList());
            return null;
        }

        @Override
        protected void onPostExecute(String param)
        {
            super.onPostExecute(param);
            CustomProgress.closeprogress();
            try {
                // The save runs on the UI thread after compression; on ParamsException or
                // BusinessException the error is only printed and the screen stays open with no
                // navigation.
                iMeterReadInfoService.addSvcMeterReadInfoRefImages(empSvcMeterReadInfoBean);
                if (clickFlag==0){
                    setResult(RESULT_OK);
                    finish();
                }else {
                    Bundle bundle=new Bundle();
                    // Under the key "work_order_id" this passes the work order number string, not
                    // the int id.
                    bundle.putString("work_order_id", work_order_no);
                    bundle.putString("pageStatus","add");
                    bundle.putString("comanyCodeNo",empMeterInfoPo.getComanyCodeNo());
                    readyGo(ReadCardActivity.class,bundle);
                }

            } catch (ParamsException e) {
                e.printStackTrace();
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        }


    }

}
