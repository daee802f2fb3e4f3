/*
 * Collects the data for dismantling a meter and submits it through the meter-info service. The
 * launching bundle supplies the meter, work order and readings. The user edits the readings, picks
 * a settlement type and a dismantle reason from two popups, and adds up to five photos through a
 * picker. The confirm button runs the checks in sureBtn, which builds a DismantleMeterInfo and
 * passes it to an AsyncTask. That task compresses the photos off the main thread, then calls
 * dismantleMeter back on the main thread. The shared flag field tells the single popup callback
 * which popup opened, so a choice lands in the settlement type or the reason.
 */
package com.pridezo.emp.ui.order.details.operatable;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.houseinfo.impl.MeterInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IMeterInfoService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.enums.MeterStatus;
import com.pridezo.dataaccess.enums.MeterType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.houseinfo.dao.EmpMeterInfoDao;
import com.pridezo.dataaccess.houseinfo.domain.EmpMeterOperationAtlasPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewUtil;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.lib.utils.PermissionUtil;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 拆表
 */
public class DisassembledTableActivity extends BaseActivity implements MyPopuwindow.OnPopClickListener, IncrementLayout.OnAdderClickListener {
    /**
     * Shows the previous reading from the bundle; it is set once in initViewsAndEvents and never
     * read back.
     */
    @BindView(R.id.tv_lastReading)
    TextView tv_lastReading;

    /**
     * Editable current reading, prefilled from the bundle; sureBtn parses a non-empty value as
     * BigDecimal, so non-numeric text throws NumberFormatException there.
     */
    @BindView(R.id.this_reading)
    EditText et_thisReading;

    /**
     * Read into the model only when meterType equals the MeterType.CARD code.
     */
    @BindView(R.id.edit_elecMeterRemainVolume)
    EditText edit_elecMeterRemainVolume;

    /**
     * setElecMeterView makes this row and relat_elecMeterBase visible for card meters; otherwise
     * they keep the visibility the layout gives them.
     */
    @BindView(R.id.relat_elecMeterRemainVolume)
    RelativeLayout relat_elecMeterRemainVolume;

    @BindView(R.id.edit_elecMeterBase)
    EditText edit_elecMeterBase;

    @BindView(R.id.relat_elecMeterBase)
    RelativeLayout relat_elecMeterBase;

    @BindView(R.id.relat_settledType)
    RelativeLayout relat_settledType;

    @BindView(R.id.tv_settledType)
    TextView tv_settledType;

    @BindView(R.id.tv_count)
    TextView tv_count;

    @BindView(R.id.et_settledAmount)
    EditText et_settledAmount;

    @BindView(R.id.relat_dismantleReason)
    RelativeLayout relat_dismantleReason;

    @BindView(R.id.tv_dismantleReason)
    TextView tv_dismantleReason;

    /**
     * Confirm button: onClick routes its id to sureBtn.
     */
    @BindView(R.id.btnCancleOrder)
    Button btnCancleOrder;

    //表计Id
    String meterId = "";

    //工单Id
    int workOrderId = -1;

    //上次读数
    String lastReading = "";

    //表计类型
    String meterType;

    //表目前状态
    Integer meterStatus;

    //结算方式位置
    int settledTypesP = -1;

    //选中的事件 0 结算方式  1 原因
    int flag = -1;

    /**
     * Obtained from ServiceFactory in initViewsAndEvents; it loads both popup lists and performs
     * the final dismantleMeter call in onPostExecute.
     */
    IMeterInfoService iMeterInfoService = null;

    /**
     * Settlement-type popup; it shares this activity as listener with myPopuwindowReason, so
     * onClick(int) relies on flag to know which one answered.
     */
    MyPopuwindow myPopuwindow = null;

    MyPopuwindow myPopuwindowReason = null;

    //结算方式
    List<SysDictionaryPo> settledTypes = null;

    //拆表原因
    List<String> desList = null;

    /**
     * One limit feeds both the layout's restrict count and the picker's maximum selection.
     */
    private int picNum = 5;

    @BindView(R.id.il_layout)
    IncrementLayout incrementLayout;

    /**
     * Mirrors the paths shown in incrementLayout; it is replaced after the picker and big-picture
     * results, resynced after a long-press delete, handed to the picker to preselect photos, and
     * read by getImageList on the background thread.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * These three start from the bundle and are overwritten in sureBtn with whatever the edit
     * fields hold at submit time.
     */
    private String currentReading = "";//当前读数
    private String elecMeterBase = "";//IC卡表具底数
    private String elecMeterRemainVolume = "";//IC卡剩余气量

    /**
     * Long-pressing a photo asks for confirmation; only the left (delete) button acts.
     */
    View.OnLongClickListener mOnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(final View v) {
            MyDialog.dialog2Btn(mContext, "你确认要删除照片吗?", "删除", "不删除", new MyDialog.Dialog2Listener() {
                @Override
                public void dismiss() {
                }

                @Override
                public void leftOnclick() {
                    incrementLayout.removeView(v);
                    // Resyncs from the layout after removal so the uploaded list matches what is
                    // shown; the cast requires getPathList to return an ArrayList at runtime.
                    imagePaths = (ArrayList<String>) incrementLayout.getPathList();
                }

                @Override
                public void rightOnclick() {
                }
            });
            // Returning true consumes the long press, so no ordinary click fires after it.
            return true;
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_disassembled_table;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // A missing string key yields null; Bundle.getInt yields 0 for a missing key, so
        // workOrderId and meterStatus default to 0.
        meterId = bundle.getString("meterId");
        workOrderId = bundle.getInt("workOrderId");
        lastReading = bundle.getString("lastReading");
        meterType = bundle.getString("meterType");
        meterStatus = bundle.getInt("meterStatus");
        currentReading = bundle.getString("currentReading");
        elecMeterBase = bundle.getString("elecMeterBase");
        elecMeterRemainVolume = bundle.getString("elecMeterRemainVolume");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("拆表");
        myPopuwindow = new MyPopuwindow();
        myPopuwindowReason = new MyPopuwindow();
        iMeterInfoService = (IMeterInfoService) ServiceFactory.getService(MeterInfoServiceImpl.class);
        btnCancleOrder.setOnClickListener(this);
        relat_settledType.setOnClickListener(this);
        relat_dismantleReason.setOnClickListener(this);
        myPopuwindow.setOnPopClickListener(this);
        myPopuwindowReason.setOnPopClickListener(this);
        incrementLayout.setRestrictCount(picNum);
        incrementLayout.setColumns(5);
        incrementLayout.setOnAdderClickListener(this);
        // Concatenating with an empty string turns the value into text, so a null lastReading
        // would display as the word null.
        tv_lastReading.setText("" + lastReading);
        incrementLayout.setOnLongItemClickListener(mOnLongClickListener);
        incrementLayout.setRestrictCount(5);
        //查看大图
        incrementLayout.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping when no photo is present opens nothing.
                if (incrementLayout.getPathList().size() < 1) {// 没有图片时不进入大图
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                ArrayList<BigPicActivity.BigPicBean> bigPicList = new ArrayList<>();
                for (String item : incrementLayout.getPathList()) {
                    BigPicActivity.BigPicBean bigPicBean = new BigPicActivity.BigPicBean();
                    bigPicBean.imgPath = item;
                    bigPicList.add(bigPicBean);
                }
                bundle.putSerializable("big_pic_list", bigPicList);
                // Request code 10014 is matched in onActivityResult to read back the list the
                // viewer returns.
                readyGoForResult(BigPicActivity.class, 10014, bundle);
            }
        });

        // The edit fields start with the launching bundle's values; sureBtn saves what they hold.
        et_thisReading.setText(currentReading);
        edit_elecMeterRemainVolume.setText(elecMeterRemainVolume);
        edit_elecMeterBase.setText(elecMeterBase);
        ViewUtil.setEditTextRule(et_thisReading);
        ViewUtil.setEditTextRule(edit_elecMeterRemainVolume);
        ViewUtil.setEditTextRule(edit_elecMeterBase);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnCancleOrder:
                //确定
                sureBtn();
                break;

            case R.id.relat_settledType://结算方式
                // flag is set before the popup opens so onClick(int) maps the chosen position to
                // settledTypes rather than desList.
                flag = 0;
                // getSettledTypes reloads settledTypes each time, so positions in the callback
                // index the list just fetched.
                myPopuwindow.setData(getSettledTypes());
                myPopuwindow.setLocation(v);
                break;
            case R.id.relat_dismantleReason://拆表原因
                flag = 1;

                myPopuwindowReason.setData(getDismantleMeterReasonList());
                myPopuwindowReason.setLocation(v);
                break;

        }
    }

    /**
     * 设置智能表隐藏参数
     */
    private void setElecMeterView(String meterType) {
        // Only the card meter type shows the two IC-card rows.
        if (meterType.equals(MeterType.CARD.getCode())) {
            relat_elecMeterRemainVolume.setVisibility(View.VISIBLE);
            relat_elecMeterBase.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 执行拆表
     */
    private void sureBtn() {

        // Fixed fields go in first; then three checks run in order (type needed when an amount is
        // typed, amount needed when a type is chosen, reason needed), and the first failure shows
        // a toast and returns without submitting.
        EmpMeterInfoDao.DismantleMeterInfo modelInfo = new EmpMeterInfoDao.DismantleMeterInfo();
        modelInfo.setState(MeterStatus.parseMeterStatus(meterStatus));
        modelInfo.setWorkOrderId(workOrderId);
        // lastReading must be a numeric string here; null or text throws before any check runs.
        modelInfo.setBeforeReading(new BigDecimal(lastReading));
        modelInfo.setMeterId(meterId);
        modelInfo.setEmpId(BaseApplication.getInstance().getEmpId());
        modelInfo.setMeterType(MeterType.parseMeterType(meterType));

        // The reading and IC-card values are the ones in the edit fields. Empty strings leave these
        // fields unset.
        currentReading = et_thisReading.getText().toString();
        elecMeterRemainVolume = edit_elecMeterRemainVolume.getText().toString();
        elecMeterBase = edit_elecMeterBase.getText().toString();
        if (StringUtils.isNotEmpty(currentReading)){
            modelInfo.setCurrentReading(new BigDecimal(currentReading));
        }
        if (meterType.equals(MeterType.CARD.getCode())){//当前的表为智能表，需要设置智能表的必要信息
            if (StringUtils.isNotEmpty(elecMeterRemainVolume)){//插卡表-IC卡剩余气量
                modelInfo.setElecMeterRemainVolume(new BigDecimal(elecMeterRemainVolume));
            }
            if (StringUtils.isNotEmpty(elecMeterBase)){//插卡表-IC卡表具底数
                modelInfo.setElecMeterBase(new BigDecimal(elecMeterBase));
            }
        }

        //结算类型
        String settledAmount = et_settledAmount.getText().toString();
        // Example: amount 12.5 with no type chosen shows the choose-type toast; a chosen type with
        // an empty amount passes here but stops at the next block; no type and no amount sets no
        // settlement fields at all.
        if (settledTypesP != -1) {
            String dictCode = settledTypes.get(settledTypesP).getDictCode();
            // An empty dict code leaves the settled type unset, though the amount check below
            // still applies.
            if (dictCode.length() > 0) {
                modelInfo.setSettledType(dictCode);
            }

        } else {
            if (settledAmount != null && settledAmount.length() > 0) {
                ToastAlone.showToastShort(this, "请选择结算方式");
                return;
            }
        }

        if (settledAmount != null && settledAmount.length() > 0) {
            modelInfo.setSettledAmount(new BigDecimal(settledAmount));
        } else {
            if (settledTypesP != -1) {

                String dictCode = settledTypes.get(settledTypesP).getDictCode();
                // Code "3" asks for a volume instead of an amount, matching the label onClick(int)
                // shows for that code.
                if (dictCode.equals("3")) {
                    ToastAlone.showToastShort(this, "请填写用气量");
                } else {
                    ToastAlone.showToastShort(this, "请填写结算金额");
                }

                return;
            }
        }

        //原因
        String dismantleReason = tv_dismantleReason.getText().toString();
        // Text from the reason popup; empty text blocks the submit.
        if (dismantleReason != null && dismantleReason.length() > 0) {
            modelInfo.setDismantleReason(dismantleReason);
        } else {
            ToastAlone.showToastShort(this, "请选择拆表原因");
            return;
        }

        // Submission is deferred to the task so photo compression runs off the main thread.
        new CompassImageAsyncTask(modelInfo).execute();
    }

    /**
     * On BusinessException the popup gets an empty list while settledTypes keeps its earlier
     * value; null entries contribute no display name.
     */
    private List<String> getSettledTypes() {
        try {
            settledTypes = iMeterInfoService.findSettledTypes();
        } catch (BusinessException e) {
            e.printStackTrace();
            return new ArrayList<String>();
        }
        List<String> desList = new ArrayList<String>();
        for (SysDictionaryPo deptPo : settledTypes) {
            if (deptPo != null) {
                desList.add(deptPo.getDictName());
            }
        }
        return desList;
    }

    /**
     * Stored in the desList field so onClick(int) can look up the reason by position; the local
     * desList in getSettledTypes shadows this field, so settlement names never overwrite it.
     */
    private List<String> getDismantleMeterReasonList() {
        desList = iMeterInfoService.findDismantleMeterReasonList();
        return desList;
    }

    /**
     * 获取图片
     *
     * @return
     */
    public List<EmpMeterOperationAtlasPo> getImageList() {
        // Called from doInBackground: each path is compressed under the work order id, and the
        // original path, compressed path and its summary are recorded; a path whose processing
        // throws is logged and skipped, so the result can be shorter than imagePaths.
        List<EmpMeterOperationAtlasPo> meterOperationAtlasList = new ArrayList<>();
        for (String path : imagePaths) {
            try {
                String compressedImagePath = PictureUtil.getCompressedImagePath(path, String.valueOf(workOrderId), 1000);
                EmpMeterOperationAtlasPo atlasPo = new EmpMeterOperationAtlasPo();
                atlasPo.setImagePath(path);
                atlasPo.setImagePathCompressed(compressedImagePath);
                atlasPo.setImageSummary(ImageFileIdUtil.getSummaryByPath2(compressedImagePath));
                atlasPo.setWorkOrderId(workOrderId);
                meterOperationAtlasList.add(atlasPo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return meterOperationAtlasList;
    }

    @Override
    public void onClick(int pos) {
        if (flag == 0) {
            settledTypesP = pos;
            tv_settledType.setText(settledTypes.get(pos).getDictName());
            // The label switches with the chosen code, and sureBtn's missing-amount toast follows
            // the same code.
            if (settledTypes.get(pos).getDictCode().equals("3")) {
                tv_count.setText("补气量");
            } else {
                tv_count.setText("结算金额（元）");
            }
        } else {
            tv_dismantleReason.setText(desList.get(pos));
        }
    }

    @Override
    public void onAdderClick() {
        // The picker opens only after the storage permission is granted.
        PermissionUtil.requestReadExternalStoragePermissions(this, new PermissionUtil.RequestCameraListener() {
            @Override
            public void agreed() {
                PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true); // 是否显示拍照
                intent.setMaxTotal(picNum); // 最多选择照片数量
                // Passes current paths so already chosen photos appear selected in the picker.
                intent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
                startActivityForResult(intent, 123);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and results without data change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        try {
            if (requestCode == 123) {// 选择图片返回
                // The picker returns the full selection, so the layout and imagePaths are replaced
                // rather than appended to.
                incrementLayout.clear();
                incrementLayout.addImagesByPaths(data.getStringArrayListExtra("select_result"), false);
                imagePaths.clear();
                imagePaths.addAll(data.getStringArrayListExtra("select_result"));
            } else if (requestCode == 10014) { // 查看大图返回 回显数据
                // The viewer returns the list as edited there; the layout and imagePaths are
                // rebuilt from it.
                ArrayList<BigPicActivity.BigPicBean> bigPicList = (ArrayList<BigPicActivity.BigPicBean>) data.getSerializableExtra("big_pic_list");
                List<String> imagePathList = new ArrayList<>();
                for (BigPicActivity.BigPicBean item : bigPicList) {
                    imagePathList.add(item.imgPath);
                }
                incrementLayout.setData(imagePathList);
                imagePaths.clear();
                imagePaths.addAll(imagePathList);
            }
        } catch (Exception e) {
            // Any failure, such as an absent extra leading to a null list, is logged and leaves
            // the photos as they were.
            e.printStackTrace();
        }
    }

    /**
     * 异步压缩图片
     */
    private class CompassImageAsyncTask extends AsyncTask<String, Integer, String> {

        /**
         * Built and checked in sureBtn; only the photo list is added here.
         */
        EmpMeterInfoDao.DismantleMeterInfo dismantleMeterInfo = null;

        public CompassImageAsyncTask(EmpMeterInfoDao.DismantleMeterInfo dismantleMeterInfo) {
            this.dismantleMeterInfo = dismantleMeterInfo;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog covers the compression step.
            CustomProgress.openprogress(mContext);
        }

        @Override
        protected String doInBackground(String... strings) {
            // Runs on a worker thread and reads imagePaths.
            dismantleMeterInfo.setMeterOperationAtlas(getImageList());
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The dialog closes before the service call, so dismantleMeter itself runs without it.
            CustomProgress.closeprogress();
            try {
                iMeterInfoService.dismantleMeter(dismantleMeterInfo);
                // Success returns result code 5 and closes; either exception keeps the screen open
                // with a failure toast.
                setResult(5);
                finish();
            } catch (BusinessException e) {
                e.printStackTrace();
                ToastAlone.showToastShort(DisassembledTableActivity.this, "拆表失败");
            } catch (ParamsException e) {
                e.printStackTrace();
                ToastAlone.showToastShort(DisassembledTableActivity.this, "拆表失败");
            }
        }
    }

}
