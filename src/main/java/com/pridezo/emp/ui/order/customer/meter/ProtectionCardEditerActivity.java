/*
 * Edits a meter's protection card in one of two modes, chosen by the familyType extra: a card
 * number plus install date, or ten lead seal numbers. initByBundle reads the extras.
 * initViewsAndEvents shows one mode's views and prefills them from any card passed in.
 * CustomerTextWatcher restyles the confirm button as the fields change, and scans from
 * ScanNumberActivity come back through onActivityResult, keyed by request code, into the matching
 * field. On confirm, onClick builds the record and, depending on handleType and install, either
 * hands it back to the caller or saves it through IMeterInfoService before finishing.
 */
package com.pridezo.emp.ui.order.customer.meter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.houseinfo.impl.MeterInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IMeterInfoService;
import com.pridezo.dataaccess.basedata.domain.EmpProtectionCardInfoPo;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.meter.ScanNumberActivity;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.SoftKeyBoardListenerUtil;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.widgets.BirthPopupWindow;
import com.pridezo.lib.utils.PermissionUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * btnCancleOrder is relabelled as the confirm button and drives saving. After initViewsAndEvents,
 * the visibility of rly_date tells onClick and CustomerTextWatcher which mode is active.
 */
public class ProtectionCardEditerActivity extends BaseActivity {
    @BindView(R.id.rly_date)
    RelativeLayout rly_date;
    @BindView(R.id.rly_zhuangtai)
    RelativeLayout rly_zhuangtai;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_zhuangtai)
    TextView tv_zhuangtai;
    @BindView(R.id.et_num)
    EditText et_num;
    @BindView(R.id.scan_iv)
    ImageView scan_iv;
    @BindView(R.id.btnCancleOrder)
    TextView btnCancleOrder;
    /**
     * Copied onto a newly created card in the handleType "2" path and onto the record saved
     * directly. It starts empty until initByBundle overwrites it with the meterId extra.
     */
    String meterId = "";
    /**
     * Set only when the incoming card already has an id. The direct save path then sends it with
     * the record instead of leaving the id unset.
     */
    String protectionCardId = "";
    /**
     * Card passed in by the caller, or null. On confirm it is either updated in place or replaced
     * by a fresh object and returned to the caller.
     */
    EmpProtectionCardInfoPo protectionCardInfo;
    /**
     * Built on the first selectTime call and reused for every later one.
     */
    BirthPopupWindow birthPopupWindow;
    /**
     * Compared with "new" on confirm to choose between returning both records and saving directly.
     */
    String install;
    IMeterInfoService iMeterInfoService;
    /**
     * Defaults to empty so that the equals checks in onClick work when the extra is missing. The
     * value "2" means the edited card is returned to the caller.
     */
    private String handleType = "";
    @BindView(R.id.et_last_base_table_r)
    EditText et_last_base_table_r;

    @BindView(R.id.rl_last_base_table_r)
    RelativeLayout rl_last_base_table_r;
    @BindView(R.id.et_last_base_table_r_qhg)
    EditText et_last_base_table_r_qhg;
    @BindView(R.id.rl_last_base_table_r_qhg)
    RelativeLayout rl_last_base_table_r_qhg;
    @BindView(R.id.et_last_electron_r)
    EditText et_last_electron_r;
    @BindView(R.id.rl_last_electron_r)
    RelativeLayout rl_last_electron_r;
    @BindView(R.id.et_last_way_r)
    EditText et_last_way_r;//管道
    @BindView(R.id.rl_last_way_r)
    RelativeLayout rl_last_way_r;
    @BindView(R.id.et_last_sensor_r)
    EditText et_last_sensor_r;//传感器
    @BindView(R.id.rl_last_sensor_r)
    RelativeLayout rl_last_sensor_r;
    @BindView(R.id.et_last_sensor_r_wd)
    EditText et_last_sensor_r_wd;
    @BindView(R.id.rl_last_sensor_r_wd)
    RelativeLayout rl_last_sensor_r_wd;
    @BindView(R.id.et_last_sensor_r_yl)
    EditText et_last_sensor_r_yl;
    @BindView(R.id.rl_last_sensor_r_yl)
    RelativeLayout rl_last_sensor_r_yl;
    @BindView(R.id.et_last_other_r)
    EditText et_last_other_r;
    @BindView(R.id.rl_last_other_r)
    RelativeLayout erl_last_other_r;
    @BindView(R.id.et_last_other_r_yb)
    EditText et_last_other_r_yb;
    @BindView(R.id.rl_last_other_r_yb)
    RelativeLayout rl_last_other_r_yb;
    @BindView(R.id.et_last_other_r_kzq)
    EditText et_last_other_r_kzq;
    @BindView(R.id.rl_last_other_r_kzq)
    RelativeLayout rl_last_other_r_kzq;
    @BindView(R.id.ll_meter_qf)
    LinearLayout ll_meter_qf;

    @BindView(R.id.ll_myh_layout)
    LinearLayout ll_myh_layout;
    @BindView(R.id.protection_um)
    RelativeLayout protection_um;

    /**
     * The value "2" selects the lead seal mode in initViewsAndEvents. Any other value, including
     * the empty default, selects the number and date mode.
     */
    private String familyType;


    @Override
    protected void initByBundle(Bundle bundle) {
        // The card extra may be absent, which leaves protectionCardInfo null. Later code treats a
        // null card and a card without an id the same way.
        this.protectionCardInfo = ((EmpProtectionCardInfoPo) bundle.get("protectionCardInfo"));
        this.install = bundle.getString("install");
        this.meterId = bundle.getString("meterId");
        handleType = bundle.getString("handleType", "");
        subjectFlag = bundle.getString("subjectFlag", "");
        familyType = bundle.getString("familyType", "");
    }

    String subjectFlag = "";

    /**
     * Binds the click handlers, hides every cursor, then sets up exactly one of the two modes. In
     * each mode, prefilled fields are filled only after their watchers are attached.
     */
    @Override
    protected void initViewsAndEvents() {
        setTitleString("防护卡信息");
        this.iMeterInfoService = ((IMeterInfoService) ServiceFactory.getService(MeterInfoServiceImpl.class));

        this.rly_date.setOnClickListener(this);
        this.btnCancleOrder.setOnClickListener(this);
        this.btnCancleOrder.setText("确定");
        this.scan_iv.setOnClickListener(this);
        //设置软键盘隐藏光标

        et_num.setCursorVisible(false);

        // All eleven fields start with hidden cursors. The keyboard listener registered in
        // onResume shows the cursors while the keyboard is open.
        et_last_base_table_r.setCursorVisible(false);
        et_last_base_table_r_qhg.setCursorVisible(false);
        et_last_electron_r.setCursorVisible(false);
        et_last_way_r.setCursorVisible(false);
        et_last_sensor_r.setCursorVisible(false);
        et_last_sensor_r_wd.setCursorVisible(false);
        et_last_sensor_r_yl.setCursorVisible(false);
        et_last_other_r.setCursorVisible(false);
        et_last_other_r_yb.setCursorVisible(false);
        et_last_other_r_kzq.setCursorVisible(false);

        // Lead seal mode: the seal section is shown, and the date row, card number row and related
        // layout are hidden.
        if (TextUtils.equals("2", familyType)) {
            ll_meter_qf.setVisibility(View.VISIBLE);
            rly_date.setVisibility(View.GONE);
            protection_um.setVisibility(View.GONE);
            ll_myh_layout.setVisibility(View.GONE);

            // These watchers are attached before the prefill below. Each setText of a stored seal
            // therefore runs afterTextChanged and enables the confirm button.
            et_last_base_table_r.addTextChangedListener(new CustomerTextWatcher(et_last_base_table_r));
            et_last_base_table_r_qhg.addTextChangedListener(new CustomerTextWatcher(et_last_base_table_r_qhg));
            et_last_electron_r.addTextChangedListener(new CustomerTextWatcher(et_last_electron_r));
            et_last_way_r.addTextChangedListener(new CustomerTextWatcher(et_last_way_r));
            et_last_sensor_r.addTextChangedListener(new CustomerTextWatcher(et_last_sensor_r));
            et_last_sensor_r_wd.addTextChangedListener(new CustomerTextWatcher(et_last_sensor_r_wd));
            et_last_sensor_r_yl.addTextChangedListener(new CustomerTextWatcher(et_last_sensor_r_yl));
            et_last_other_r.addTextChangedListener(new CustomerTextWatcher(et_last_other_r));
            et_last_other_r_yb.addTextChangedListener(new CustomerTextWatcher(et_last_other_r_yb));
            et_last_other_r_kzq.addTextChangedListener(new CustomerTextWatcher(et_last_other_r_kzq));


            // Each seal row opens the scanner with its own request code, 11 to 20.
            // onActivityResult maps that code back to this row's field.
            rl_last_other_r_kzq.setOnClickListener(this);
            rl_last_other_r_yb.setOnClickListener(this);
            erl_last_other_r.setOnClickListener(this);
            rl_last_sensor_r_yl.setOnClickListener(this);
            rl_last_sensor_r_wd.setOnClickListener(this);
            rl_last_sensor_r.setOnClickListener(this);
            rl_last_way_r.setOnClickListener(this);
            rl_last_electron_r.setOnClickListener(this);
            rl_last_base_table_r_qhg.setOnClickListener(this);
            rl_last_base_table_r.setOnClickListener(this);


            // A card counts as existing only if it has an id. Without one, no watcher fires, so
            // the button keeps its initial style.
            if (protectionCardInfo != null && protectionCardInfo.getProtectionCardId() != null) {
                tv_zhuangtai.setText("已安装");
                // Each nested ternary turns null into "" and otherwise keeps the value, so a seal
                // stored as null shows as an empty field.
                et_last_base_table_r.setText(protectionCardInfo.getBaseTableLeadSeal() == null ? "" : protectionCardInfo.getBaseTableLeadSeal().equals("") ? "" : protectionCardInfo.getBaseTableLeadSeal());
                et_last_base_table_r_qhg.setText(protectionCardInfo.getBaseTableLeadSeal1() == null ? "" : protectionCardInfo.getBaseTableLeadSeal1().equals("") ? "" : protectionCardInfo.getBaseTableLeadSeal1());
                et_last_electron_r.setText(protectionCardInfo.getElectronLeadSeal() == null ? "" : protectionCardInfo.getElectronLeadSeal().equals("") ? "" : protectionCardInfo.getElectronLeadSeal());
                et_last_way_r.setText(protectionCardInfo.getPipingLeadSeal() == null ? "" : protectionCardInfo.getPipingLeadSeal().equals("") ? "" : protectionCardInfo.getPipingLeadSeal());
                et_last_sensor_r.setText(protectionCardInfo.getSensorLeadSeal() == null ? "" : protectionCardInfo.getSensorLeadSeal().equals("") ? "" : protectionCardInfo.getSensorLeadSeal());
                et_last_sensor_r_wd.setText(protectionCardInfo.getSensorLeadSeal1() == null ? "" : protectionCardInfo.getSensorLeadSeal1().equals("") ? "" : protectionCardInfo.getSensorLeadSeal1());
                et_last_sensor_r_yl.setText(protectionCardInfo.getSensorLeadSeal2() == null ? "" : protectionCardInfo.getSensorLeadSeal2().equals("") ? "" : protectionCardInfo.getSensorLeadSeal2());
                et_last_other_r.setText(protectionCardInfo.getOtherLeadSeal() == null ? "" : protectionCardInfo.getOtherLeadSeal().equals("") ? "" : protectionCardInfo.getOtherLeadSeal());
                et_last_other_r_yb.setText(protectionCardInfo.getOtherLeadSeal1() == null ? "" : protectionCardInfo.getOtherLeadSeal1().equals("") ? "" : protectionCardInfo.getOtherLeadSeal1());
                et_last_other_r_kzq.setText(protectionCardInfo.getOtherLeadSeal2() == null ? "" : protectionCardInfo.getOtherLeadSeal2().equals("") ? "" : protectionCardInfo.getOtherLeadSeal2());
                // Remembered so that the direct save path in onClick edits this card rather than
                // creating a new one.
                protectionCardId = protectionCardInfo.getProtectionCardId();
            } else {
                this.tv_zhuangtai.setText("未安装");
            }
        } else {
            ll_meter_qf.setVisibility(View.GONE);
            rly_date.setVisibility(View.VISIBLE);
            protection_um.setVisibility(View.VISIBLE);
            ll_myh_layout.setVisibility(View.VISIBLE);

            // Only the number and date views are watched here. That is enough because
            // afterTextChanged reads both fields itself whichever one changed.
            this.et_num.addTextChangedListener(new CustomerTextWatcher(et_num));
            this.tv_date.addTextChangedListener(new CustomerTextWatcher(tv_date));
            if (this.protectionCardInfo != null && this.protectionCardInfo.getProtectionCardId() != null) {
                this.et_num.setText(this.protectionCardInfo.getProtectionCardSealNo());
                // Shows the stored install date in DateUtils.FMT_YMD_POINT. onClick later parses
                // this text back with DateUtil.getDate.
                this.tv_date.setText(DateUtils.getFormatDate(this.protectionCardInfo.getInstallDate(), DateUtils.FMT_YMD_POINT));
                this.protectionCardId = this.protectionCardInfo.getProtectionCardId();
            } else {
                this.tv_zhuangtai.setText("未安装");
                // Setting the placeholder text fires the date watcher, which treats the
                // placeholder as no date and styles the button as disabled.
                this.tv_date.setText("请选择");
            }
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        SoftKeyBoardListenerUtil.newInstance().setSoftKeyBoardListenerUtil(this).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            public void keyBoardShow(int height) {
                // A non-positive height is ignored, so cursors appear only for a real keyboard.
                if (height <= 0) {
                    return;
                } else {
                    // Only focusable fields get a visible cursor, so fields in the hidden mode
                    // keep theirs hidden when they are not focusable.
                    if (et_num.isFocusable()) {
                        et_num.setCursorVisible(true);
                    }
                    if (et_last_base_table_r.isFocusable()) {
                        et_last_base_table_r.setCursorVisible(true);
                    }
                    if (et_last_base_table_r_qhg.isFocusable()) {
                        et_last_base_table_r_qhg.setCursorVisible(true);
                    }
                    if (et_last_electron_r.isFocusable()) {
                        et_last_electron_r.setCursorVisible(true);
                    }
                    if (et_last_way_r.isFocusable()) {
                        et_last_way_r.setCursorVisible(true);
                    }
                    if (et_last_sensor_r.isFocusable()) {
                        et_last_sensor_r.setCursorVisible(true);
                    }
                    if (et_last_sensor_r_wd.isFocusable()) {
                        et_last_sensor_r_wd.setCursorVisible(true);
                    }
                    if (et_last_sensor_r_yl.isFocusable()) {
                        et_last_sensor_r_yl.setCursorVisible(true);
                    }
                    if (et_last_other_r.isFocusable()) {
                        et_last_other_r.setCursorVisible(true);
                    }
                    if (et_last_other_r_yb.isFocusable()) {
                        et_last_other_r_yb.setCursorVisible(true);
                    }
                    if (et_last_other_r_kzq.isFocusable()) {
                        et_last_other_r_kzq.setCursorVisible(true);
                    }

                }
            }

            // Hides every cursor regardless of mode, which undoes keyBoardShow.
            public void keyBoardHide(int height) {
                et_num.setCursorVisible(false);

                et_last_base_table_r.setCursorVisible(false);
                et_last_base_table_r_qhg.setCursorVisible(false);
                et_last_electron_r.setCursorVisible(false);
                et_last_way_r.setCursorVisible(false);
                et_last_sensor_r.setCursorVisible(false);
                et_last_sensor_r_wd.setCursorVisible(false);
                et_last_sensor_r_yl.setCursorVisible(false);
                et_last_other_r.setCursorVisible(false);
                et_last_other_r_yb.setCursorVisible(false);
                et_last_other_r_kzq.setCursorVisible(false);
            }
        });
    }

    @Override
    public boolean isClearFoucus() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_protection_card_editer;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rly_date:
                selectTime(tv_date);
                break;
            case R.id.btnCancleOrder:
                // Two records are built from the same inputs. chpo is what gets saved through the
                // service, or returned as the "new" extra. protectionCardInfo is replaced with a
                // fresh object and returned under "protectionCardInfo". Which fields are filled
                // depends only on whether rly_date is visible, so that visibility is the mode
                // switch for saving. With handleType "2" an existing card object is updated in place.
                protectionCardInfo = (handleType.equals("2") && protectionCardInfo != null) ? protectionCardInfo : new EmpProtectionCardInfoPo();
                // chpo always starts empty. Only the fields of the active mode are copied into it,
                // plus the id and meter id on the direct save path.
                EmpProtectionCardInfoPo chpo = new EmpProtectionCardInfoPo();

                // The number and date mode fills the install date both as parsed Date and as its
                // trimmed display text, plus the card number. The lead seal mode copies the ten
                // trimmed seals into both objects.
                if (rly_date.getVisibility() == View.VISIBLE) {
                    chpo.setInstallDate(DateUtil.getDate(tv_date.getText().toString()));
                    chpo.setProtectionCardSealNo(et_num.getText().toString());
                    protectionCardInfo.setInstallDateFmt(tv_date.getText().toString().trim());
                    protectionCardInfo.setInstallDate(DateUtil.getDate(tv_date.getText().toString()));
                    protectionCardInfo.setProtectionCardSealNo(et_num.getText().toString());
                } else {

                    chpo.setBaseTableLeadSeal(et_last_base_table_r.getText().toString().trim());
                    chpo.setBaseTableLeadSeal1(et_last_base_table_r_qhg.getText().toString().trim());
                    chpo.setElectronLeadSeal(et_last_electron_r.getText().toString().trim());
                    chpo.setPipingLeadSeal(et_last_way_r.getText().toString().trim());
                    chpo.setSensorLeadSeal(et_last_sensor_r.getText().toString().trim());
                    chpo.setSensorLeadSeal1(et_last_sensor_r_wd.getText().toString().trim());
                    chpo.setSensorLeadSeal2(et_last_sensor_r_yl.getText().toString().trim());
                    chpo.setOtherLeadSeal(et_last_other_r.getText().toString().trim());
                    chpo.setOtherLeadSeal1(et_last_other_r_yb.getText().toString().trim());
                    chpo.setOtherLeadSeal2(et_last_other_r_kzq.getText().toString().trim());


                    protectionCardInfo.setBaseTableLeadSeal(et_last_base_table_r.getText().toString().trim());
                    protectionCardInfo.setBaseTableLeadSeal1(et_last_base_table_r_qhg.getText().toString().trim());
                    protectionCardInfo.setElectronLeadSeal(et_last_electron_r.getText().toString().trim());
                    protectionCardInfo.setPipingLeadSeal(et_last_way_r.getText().toString().trim());
                    protectionCardInfo.setSensorLeadSeal(et_last_sensor_r.getText().toString().trim());
                    protectionCardInfo.setSensorLeadSeal1(et_last_sensor_r_wd.getText().toString().trim());
                    protectionCardInfo.setSensorLeadSeal2(et_last_sensor_r_yl.getText().toString().trim());
                    protectionCardInfo.setOtherLeadSeal(et_last_other_r.getText().toString().trim());
                    protectionCardInfo.setOtherLeadSeal1(et_last_other_r_yb.getText().toString().trim());
                    protectionCardInfo.setOtherLeadSeal2(et_last_other_r_kzq.getText().toString().trim());
                }


                // There are three ways out. With handleType "2" the card goes back under result
                // code 6. With install "new" both objects go back under result code 3. Otherwise
                // the card is saved here and result 6 is returned with no data; a failed save
                // keeps the screen open.
                if (handleType.equals("2")) {
                    Intent edCard = new Intent();
                    edCard.putExtra("protectionCardInfo", protectionCardInfo);
                    // A card without an id is new. It gets a fresh UUID, this screen's meterId and
                    // the add operation type before it goes back to the caller.
                    if (TextUtils.isEmpty(protectionCardInfo.getProtectionCardId())) {
                        protectionCardInfo.setProtectionCardId(StringUtils.getUUid());
                        protectionCardInfo.setMeterId(meterId);
                        protectionCardInfo.setOperationType(OptType.add.getCode());
                    } else {

                        // The modify type is set only when no type exists yet, so a card already
                        // marked add earlier keeps that marker when it is edited again.
                        if (null == protectionCardInfo.getOperationType()) {
                            protectionCardInfo.setOperationType(OptType.modify.getCode());
                        }

                    }

                    // Result code 6 with the card extra. The caller tells this path apart from the
                    // direct save, which also returns 6 but with no Intent.
                    setResult(6, edCard);
                } else if (install.equals("new")) {

                    // Both records go back under result code 3: "new" carries chpo, which has no
                    // id or meter id, and "protectionCardInfo" carries the updated card.
                    Intent eachLish = new Intent();
                    eachLish.putExtra("new", chpo);
                    eachLish.putExtra("protectionCardInfo", protectionCardInfo);
                    setResult(3, eachLish);
                } else {
                    // With no stored id, chpo is saved without one.
                    if (StringUtils.isNotEmpty(protectionCardId)) {
                        chpo.setProtectionCardId(protectionCardId);
                    }
                    // Both service exceptions are handled the same way. A failure shows a toast
                    // and returns before setResult and finish, so the user can retry.
                    try {
                        chpo.setMeterId(meterId);
                        this.iMeterInfoService.editProtectionCardInfo(chpo);
                    } catch (BusinessException e) {
                        e.printStackTrace();
                        showToast("保存失败");
                        return;
                    } catch (ParamsException e) {
                        e.printStackTrace();
                        showToast("保存失败");
                        return;
                    }
                    setResult(6);
                }
                finish();
                break;
            case R.id.scan_iv:
                // Request code 0 routes the scanned text into the card number field in
                // onActivityResult.
                PermissionUtil.requestCameraPermissions(this,
                        new PermissionUtil.RequestCameraListener() {
                            @Override
                            public void agreed() {
                                Bundle bundle = new Bundle();
                                bundle.putInt("alarmType", 4);
                                readyGoForResult(ScanNumberActivity.class, 0, bundle);
                            }
                        });
                break;
            // Each seal row maps to a fixed request code, 11 to 20, in the same order as the cases
            // in onActivityResult.
            case R.id.rl_last_base_table_r:
                toStartActivity(11);
                break;
            case R.id.rl_last_base_table_r_qhg:
                toStartActivity(12);
                break;
            case R.id.rl_last_electron_r:
                toStartActivity(13);
                break;
            case R.id.rl_last_way_r:
                toStartActivity(14);
                break;
            case R.id.rl_last_sensor_r:
                toStartActivity(15);
                break;
            case R.id.rl_last_sensor_r_wd:
                toStartActivity(16);
                break;
            case R.id.rl_last_sensor_r_yl:
                toStartActivity(17);
                break;
            case R.id.rl_last_other_r:
                toStartActivity(18);
                break;
            case R.id.rl_last_other_r_yb:
                toStartActivity(19);
                break;
            case R.id.rl_last_other_r_kzq:
                toStartActivity(20);
                break;
        }
    }

    /**
     * Asks for camera permission and opens ScanNumberActivity only after the listener reports
     * agreement. The request code is passed through unchanged, so the result can be routed back.
     */
    private void toStartActivity(final int code) {
        PermissionUtil.requestCameraPermissions(this,
                new PermissionUtil.RequestCameraListener() {
                    @Override
                    public void agreed() {
                        Bundle bundle = new Bundle();
                        bundle.putInt("alarmType", 4);
                        readyGoForResult(ScanNumberActivity.class, code, bundle);
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and results without data are ignored, so the field keeps its old text.
        if ((resultCode == RESULT_OK) && (data != null)) {
            String stringExtra = data.getStringExtra("SCAN_RESULT");
            // request code 0 is the card number scan, 11-20 are the lead seal fields
            switch (requestCode) {
                case 0:
                    this.et_num.setText(stringExtra);
                    break;
                case 11:
                    this.et_last_base_table_r.setText(stringExtra);
                    break;
                case 12:
                    this.et_last_base_table_r_qhg.setText(stringExtra);
                    break;
                case 13:
                    this.et_last_electron_r.setText(stringExtra);
                    break;
                case 14:
                    this.et_last_way_r.setText(stringExtra);
                    break;
                case 15:
                    this.et_last_sensor_r.setText(stringExtra);
                    break;
                case 16:
                    this.et_last_sensor_r_wd.setText(stringExtra);
                    break;
                case 17:
                    this.et_last_sensor_r_yl.setText(stringExtra);
                    break;
                case 18:
                    this.et_last_other_r.setText(stringExtra);
                    break;

                case 19:
                    this.et_last_other_r_yb.setText(stringExtra);
                    break;
                case 20:
                    this.et_last_other_r_kzq.setText(stringExtra);
                    break;
                // Unknown request codes leave every field unchanged.
                default:
                    break;


            }
        }
    }

    /**
     * Shows a date picker limited to a fixed range and writes the chosen date into paramTextView
     * as dot-separated text. The popup and its listener are built only once, so the listener keeps
     * the TextView from the first call; every shown call passes tv_date.
     */
    private void selectTime(final TextView paramTextView) {
        try {
            if (this.birthPopupWindow == null) {
                this.birthPopupWindow = new BirthPopupWindow(this);
                Calendar mCalendar = Calendar.getInstance();
                Calendar mCalendar2 = Calendar.getInstance();
                // The range bounds are parsed with DateUtils.defaultPattern. A parse failure is
                // caught below and no popup is shown.
                mCalendar.setTime(new SimpleDateFormat(DateUtils.defaultPattern).parse("1980-01-01"));
                mCalendar2.setTime(new SimpleDateFormat(DateUtils.defaultPattern).parse("2099-12-31"));
                birthPopupWindow.setMaxDate(mCalendar2);
                birthPopupWindow.setMinDate(mCalendar);
                birthPopupWindow.init();
                this.birthPopupWindow.setBirthdayListener(new BirthPopupWindow.OnBirthListener() {
                    public void onClick(String year, String month, String day) {
                        StringBuilder mStringBuilder = new StringBuilder();
                        // Year Y, month M and day D become "Y.M.D", the same dot-separated form
                        // that DateUtil.getDate parses here and again in onClick.
                        mStringBuilder.append(year).append(".").append(month).append(".").append(day);
                        Date nowDate = new Date();
                        Date maintainDate = DateUtil.getDate(mStringBuilder.toString());
                        // The text is set only when DateUtil.compareDate returns true for the
                        // current time and the chosen date. Otherwise a toast asks for a correct
                        // install date and the old text stays.
                        if (DateUtil.compareDate(nowDate, maintainDate)) {
                            paramTextView.setText(mStringBuilder);
                        } else {
                            ProtectionCardEditerActivity.this.showToast("请正确输入安装日期");
                        }
                    }
                });
            }
            this.birthPopupWindow.showAtLocation(paramTextView, 80, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recomputes the confirm button's style after every change to a watched view. It reads the
     * other fields directly, so one class serves every field in both modes.
     */
    private class CustomerTextWatcher
            implements TextWatcher {
        private CharSequence temp;
        private int selectionStart;
        private int selectionEnd;
        TextView textView = null;

        EditText EditId = null;

        public CustomerTextWatcher(EditText EditId) {
            this.EditId = EditId;

        }

        public CustomerTextWatcher(TextView TextView) {
            this.textView = TextView;

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            this.temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {


            // Number and date mode: the button is enabled only if the trimmed number is non-empty
            // and the date text is neither the placeholder nor blank. For example, a scanned
            // number with the date still on the placeholder stays disabled.
            if (rly_date.getVisibility() == View.VISIBLE) {
                if (et_num.getText().toString().trim().length() > 0 && !tv_date.getText().toString().equals("请选择") && tv_date.getText().toString().trim().length() > 0) {
                    ViewDataUtils.setButtonClickableStyleRadius45(mContext, btnCancleOrder, true);
                } else {
                    ViewDataUtils.setButtonClickableStyleRadius45(mContext, btnCancleOrder, false);
                }
            }else {
                // Lead seal mode: the button is enabled while at least one of the ten seals has
                // text. For example, clearing the last non-empty seal makes every check false and
                // disables it.
                if (s.length() > 0) {
                    ViewDataUtils.setButtonClickableStyleRadius45(mContext, btnCancleOrder, true);
                }else if(
                        et_last_base_table_r_qhg.getText().toString().length()>0
                                || et_last_base_table_r.getText().toString().length()>0
                                || et_last_electron_r.getText().toString().length()>0
                                || et_last_way_r.getText().toString().length()>0
                                || et_last_other_r.getText().toString().length()>0
                                || et_last_other_r_yb.getText().toString().length()>0
                                || et_last_other_r_kzq.getText().toString().length()>0
                                || et_last_sensor_r.getText().toString().length()>0
                                || et_last_sensor_r_wd.getText().toString().length()>0
                                || et_last_sensor_r_yl.getText().toString().length()>0){
                    ViewDataUtils.setButtonClickableStyleRadius45(mContext, btnCancleOrder, true);
                }else {
                    ViewDataUtils.setButtonClickableStyleRadius45(mContext, btnCancleOrder, false);
                }
            }

        }
    }

}
