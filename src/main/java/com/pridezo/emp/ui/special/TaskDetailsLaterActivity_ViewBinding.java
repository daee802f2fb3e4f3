/*
 * Connects an already inflated activity layout to the fields of TaskDetailsLaterActivity, using
 * Butterknife's helpers. The constructor looks up every view by resource id under one root, checks
 * its type, and assigns it straight into the activity's fields. The unbind method later clears
 * those same fields and the stored target. Construction has to finish before unbind can be called.
 * unbind then works exactly once, so the binding is a one-shot life cycle: bind, use, clear.
 */
package com.pridezo.emp.ui.special;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ExpandableListViewForScrollView;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.emp.widgets.RoundImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Implements Butterknife's Unbinder, so the code holding this object can release every view
 * reference through a single unbind call without knowing which fields exist.
 */
public class TaskDetailsLaterActivity_ViewBinding implements Unbinder {

    /**
     * Holds the activity from construction until unbind. A null value is the only marker that the
     * bindings have already been cleared.
     */
    private TaskDetailsLaterActivity target;
    /**
     * Uses the window's decor view as the search root, so each lookup covers the whole window. The
     * activity's content must already be inflated before this runs, or the very first lookup
     * fails.
     */
    public TaskDetailsLaterActivity_ViewBinding( TaskDetailsLaterActivity target){
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each Utils lookup throws an IllegalStateException when the id is absent under source or the
     * view is not an instance of the requested class. The quoted "field '…'" text is the name used
     * in that message. A failure stops the constructor partway, leaving earlier fields assigned
     * and later ones untouched. The order of the lookups has no other effect.
     */
    public TaskDetailsLaterActivity_ViewBinding( TaskDetailsLaterActivity target, View source){
        // The target is stored before any lookup. If a lookup throws, though, this object is never
        // returned, so unbind cannot run on a half-bound activity.
        this.target = target;
        target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
        // The resource id here, lv_relevance_device, does not match the field name. Renaming
        // either one means editing this line, and any error message will name the field rather
        // than the id.
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.lv_relevance_device, "field 'expandableListView'", ExpandableListViewForScrollView.class);
        target.lv_normal = Utils.findRequiredViewAsType(source, R.id.lv_normal, "field 'lv_normal'", ListViewForScrollView.class);
        target.lv_old = Utils.findRequiredViewAsType(source, R.id.lv_old, "field 'lv_old'", ListViewForScrollView.class);
        target.lv_new = Utils.findRequiredViewAsType(source, R.id.lv_new, "field 'lv_new'", ListViewForScrollView.class);
        // A lookup without a type does no cast check, so view_table is stored as a plain View and
        // any view class in the layout is accepted.
        target.view_table = Utils.findRequiredView(source, R.id.view_table, "field 'view_table'");
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", RoundImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.ic_phone = Utils.findRequiredViewAsType(source, R.id.ic_phone, "field 'ic_phone'", ImageView.class);
        target.tv_money_yang = Utils.findRequiredViewAsType(source, R.id.tv_money_yang, "field 'tv_money_yang'", TextView.class);
        target.tv_money_yang_true = Utils.findRequiredViewAsType(source, R.id.tv_money_yang_true, "field 'tv_money_yang_true'", TextView.class);
        target.tv_tiaojiayuanyin = Utils.findRequiredViewAsType(source, R.id.tv_tiaojiayuanyin, "field 'tv_tiaojiayuanyin'", TextView.class);
        target.tv_receivableOriginalTotal = Utils.findRequiredViewAsType(source, R.id.tv_receivableOriginalTotal, "field 'tv_receivableOriginalTotal'", TextView.class);
        target.tv_right_scenecondition = Utils.findRequiredViewAsType(source, R.id.tv_right_scenecondition, "field 'tv_right_scenecondition'", TextView.class);
        target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
        target.rlSignature = Utils.findRequiredViewAsType(source, R.id.rlSignature, "field 'rlSignature'", RelativeLayout.class);
        // The field pay is filled from the id lv_pay. The field name and the id differ, as they do
        // for expandableListView above.
        target.pay = Utils.findRequiredViewAsType(source, R.id.lv_pay, "field 'pay'", ListViewForScrollView.class);
        target.tv_shifukuan = Utils.findRequiredViewAsType(source, R.id.tv_shifukuan, "field 'tv_shifukuan'", TextView.class);
        target.zhifufangshi = Utils.findRequiredViewAsType(source, R.id.zhifufangshi, "field 'zhifufangshi'", TextView.class);
        target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
        target.btn_update_pay = Utils.findRequiredViewAsType(source, R.id.btn_update_pay, "field 'btn_update_pay'", Button.class);
        target.btn_update_tle = Utils.findRequiredViewAsType(source, R.id.btn_update_tle, "field 'btn_update_tle'", Button.class);
        target.lly_shifu = Utils.findRequiredViewAsType(source, R.id.lly_shifu, "field 'lly_shifu'", LinearLayout.class);
        target.lly_money = Utils.findRequiredViewAsType(source, R.id.lly_money, "field 'lly_money'", LinearLayout.class);
        target.rly_tiaojiayuanyin = Utils.findRequiredViewAsType(source, R.id.rly_tiaojiayuanyin, "field 'rly_tiaojiayuanyin'", RelativeLayout.class);
        target.rl_registration_telephone = Utils.findRequiredViewAsType(source, R.id.rl_registration_telephone, "field 'rl_registration_telephone'", RelativeLayout.class);
        target.lly_pay = Utils.findRequiredViewAsType(source, R.id.lly_pay, "field 'lly_pay'", LinearLayout.class);
        target.lly_pay_three = Utils.findRequiredViewAsType(source, R.id.lly_pay_three, "field 'lly_pay_three'", LinearLayout.class);
        // rly_button and rly_update are plain View lookups, so any view class with these ids
        // satisfies them.
        target.rly_button = Utils.findRequiredView(source, R.id.rly_button, "field 'rly_button'");
        target.rly_update = Utils.findRequiredView(source, R.id.rly_update, "field 'rly_update'");
        target.tvQrCode = Utils.findRequiredViewAsType(source, R.id.tvQrCode, "field 'tvQrCode'", TextView.class);
        target.lly_task = Utils.findRequiredViewAsType(source, R.id.lly_task, "field 'lly_task'", LinearLayout.class);
        target.rlPlanState = Utils.findRequiredViewAsType(source, R.id.rlPlanState, "field 'rlPlanState'", RelativeLayout.class);
        target.tv_plan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tv_plan'", TextView.class);
        target.tv_plan_bumber = Utils.findRequiredViewAsType(source, R.id.tv_plan_bumber, "field 'tv_plan_bumber'", TextView.class);
        target.lly_put = Utils.findRequiredViewAsType(source, R.id.lly_put, "field 'lly_put'", LinearLayout.class);
        target.tv_up_to_time = Utils.findRequiredViewAsType(source, R.id.tv_up_to_time, "field 'tv_up_to_time'", TextView.class);
        target.tv_plan_check = Utils.findRequiredViewAsType(source, R.id.tv_plan_check, "field 'tv_plan_check'", TextView.class);
        target.tv_plan_person = Utils.findRequiredViewAsType(source, R.id.tv_plan_person, "field 'tv_plan_person'", TextView.class);
        target.tv_plan_phone = Utils.findRequiredViewAsType(source, R.id.tv_plan_phone, "field 'tv_plan_phone'", TextView.class);
        target.plan_imgPhone = Utils.findRequiredViewAsType(source, R.id.plan_imgPhone, "field 'plan_imgPhone'", ImageView.class);
        target.tv_plan_sign = Utils.findRequiredViewAsType(source, R.id.tv_plan_sign, "field 'tv_plan_sign'", TextView.class);
        target.tv_plan_adress = Utils.findRequiredViewAsType(source, R.id.tv_plan_adress, "field 'tv_plan_adress'", TextView.class);
        target.lly_meter = Utils.findRequiredViewAsType(source, R.id.lly_meter, "field 'lly_meter'", LinearLayout.class);
        target.tv_telephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tv_telephone'", TextView.class);
        target.lv_mainLocation = Utils.findRequiredViewAsType(source, R.id.lv_mainLocation, "field 'lv_mainLocation'", ListViewForScrollView.class);
        target.ll_lication = Utils.findRequiredViewAsType(source, R.id.ll_lication, "field 'll_lication'", LinearLayout.class);
        target.notmetRecordNum = Utils.findRequiredViewAsType(source, R.id.notmetRecordNum, "field 'notmetRecordNum'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.lly_security_check = Utils.findRequiredViewAsType(source, R.id.lly_security_check, "field 'lly_security_check'", LinearLayout.class);
        target.tv_anquanjiancha = Utils.findRequiredViewAsType(source, R.id.tv_anquanjiancha, "field 'tv_anquanjiancha'", TextView.class);
        target.rly_shangciyinhuan = Utils.findRequiredViewAsType(source, R.id.rly_shangciyinhuan, "field 'rly_shangciyinhuan'", RelativeLayout.class);
        // Do not confuse this pair with lvShangciyinhuan and rlyShangciyinhuan further down. Those
        // use separate ids and separate fields, and lvShangciyinhuan is requested only as a
        // ListView. Changing one pair leaves the other untouched.
        target.lv_shangciyinhuan = Utils.findRequiredViewAsType(source, R.id.lv_shangciyinhuan, "field 'lv_shangciyinhuan'", ListViewForScrollView.class);
        target.rly_benciyinhuan = Utils.findRequiredViewAsType(source, R.id.rly_benciyinhuan, "field 'rly_benciyinhuan'", RelativeLayout.class);
        // v_shangciyinhuan and v_benciyinhuan are untyped lookups kept as plain Views.
        target.v_shangciyinhuan = Utils.findRequiredView(source, R.id.v_shangciyinhuan, "field 'v_shangciyinhuan'");
        target.v_benciyinhuan = Utils.findRequiredView(source, R.id.v_benciyinhuan, "field 'v_benciyinhuan'");
        target.lv_benciyinhuan = Utils.findRequiredViewAsType(source, R.id.lv_benciyinhuan, "field 'lv_benciyinhuan'", ListViewForScrollView.class);
        target.llyPlanSpecialCheckAll = Utils.findRequiredViewAsType(source, R.id.llyPlanSpecialCheckAll, "field 'llyPlanSpecialCheckAll'", LinearLayout.class);
        // The field llyYinhuanzhanggai is bound to the id llySecurityCheck. That id is different
        // from lly_security_check on an earlier line, which fills the field lly_security_check.
        target.llyYinhuanzhanggai = Utils.findRequiredViewAsType(source, R.id.llySecurityCheck, "field 'llyYinhuanzhanggai'", LinearLayout.class);
        target.rlyShangciyinhuan = Utils.findRequiredViewAsType(source, R.id.rlyShangciyinhuan, "field 'rlyShangciyinhuan'", RelativeLayout.class);
        // The requested class is ListView rather than ListViewForScrollView. The type check
        // accepts any ListView subclass placed in the layout under this id.
        target.lvShangciyinhuan = Utils.findRequiredViewAsType(source, R.id.lvShangciyinhuan, "field 'lvShangciyinhuan'", ListView.class);
        target.rlyBenciyinhuan = Utils.findRequiredViewAsType(source, R.id.rlyBenciyinhuan, "field 'rlyBenciyinhuan'", RelativeLayout.class);
        target.lvBenciyinhuan = Utils.findRequiredViewAsType(source, R.id.lvBenciyinhuan, "field 'lvBenciyinhuan'", ListView.class);
        target.tv_plan_need = Utils.findRequiredViewAsType(source, R.id.tv_plan_need, "field 'tv_plan_need'", TextView.class);
        target.lin_new_check = Utils.findRequiredViewAsType(source, R.id.lin_new_check, "field 'lin_new_check'", RelativeLayout.class);
        target.llBasicIndoorInfo = Utils.findRequiredViewAsType(source, R.id.llBasicIndoorInfo, "field 'llBasicIndoorInfo'", LinearLayout.class);
        target.btn_pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btn_pay'", Button.class);
        target.tv_security_small_ticket = Utils.findRequiredViewAsType(source, R.id.tv_security_small_ticket, "field 'tv_security_small_ticket'", TextView.class);
        target.tvTotalPriceDes = Utils.findRequiredViewAsType(source, R.id.tvTotalPriceDes, "field 'tvTotalPriceDes'", TextView.class);
        target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
        target.llOrderQuickModuleTask = Utils.findRequiredViewAsType(source, R.id.llOrderQuickModuleTask, "field 'llOrderQuickModuleTask'", LinearLayout.class);
        target.llStowAndUnfold = Utils.findRequiredViewAsType(source, R.id.llStowAndUnfold, "field 'llStowAndUnfold'", LinearLayout.class);
        target.imgStowAndUnfold = Utils.findRequiredViewAsType(source, R.id.imgStowAndUnfold, "field 'imgStowAndUnfold'", ImageView.class);
        target.tvStowAndUnfold = Utils.findRequiredViewAsType(source, R.id.tvStowAndUnfold, "field 'tvStowAndUnfold'", TextView.class);
        // vTiaojiayuanyinBottom is another untyped lookup with no class check.
        target.vTiaojiayuanyinBottom = Utils.findRequiredView(source, R.id.vTiaojiayuanyinBottom, "field 'vTiaojiayuanyinBottom'");
        target.llFourInOneDetection = Utils.findRequiredViewAsType(source, R.id.llFourInOneDetection, "field 'llFourInOneDetection'", LinearLayout.class);
        target.rlLeakCheck = Utils.findRequiredViewAsType(source, R.id.rlLeakCheck, "field 'rlLeakCheck'", RelativeLayout.class);
        target.rlPressure = Utils.findRequiredViewAsType(source, R.id.rlPressure, "field 'rlPressure'", RelativeLayout.class);
        target.rl_substitution_check = Utils.findRequiredViewAsType(source, R.id.rl_substitution_check, "field 'rl_substitution_check'", RelativeLayout.class);
        // The view with this id must be a LinearLayout or a subclass of it, or construction fails
        // with the message naming include_layout_order_merchant_status.
        target.include_layout_order_merchant_status = Utils.findRequiredViewAsType(source, R.id.include_layout_order_merchant_status, "field 'include_layout_order_merchant_status'", LinearLayout.class);
        target.tv_include_order_merchant_status = Utils.findRequiredViewAsType(source, R.id.tv_include_order_merchant_status, "field 'tv_include_order_merchant_status'", TextView.class);
        target.iv_include_order_merchant_status = Utils.findRequiredViewAsType(source, R.id.iv_include_order_merchant_status, "field 'iv_include_order_merchant_status'", ImageView.class);
        target.rl_pay_status = Utils.findRequiredViewAsType(source, R.id.rl_pay_status, "field 'rl_pay_status'", RelativeLayout.class);
        target.tv_pay_status = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tv_pay_status'", TextView.class);
    }

    /**
     * Reads the target into a local variable, rejects a second call, and then drops every view
     * reference the constructor set, so the activity no longer holds these views.
     */
    @Override
    public void unbind() {
        TaskDetailsLaterActivity target = this.target;
        // A repeated unbind finds the target already null and throws instead of silently doing
        // nothing.
        if( target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored target is cleared before the fields are. This is why any later unbind call
        // fails at the check above, even though the fields are nulled through the local copy.
        this.target = null;
        // The fields cleared from here to the end are the same ones the constructor assigned, in
        // the same order. When a binding is added to or removed from the constructor, the matching
        // line here must change too, or the activity keeps a stale view or one is never cleared.
        target.ptrClassicFrameLayout = null;
        target.expandableListView = null;
        target.lv_normal = null;
        target.lv_old = null;
        target.lv_new = null;
        target.view_table = null;
        target.imgHead = null;
        target.tv_name = null;
        target.ic_phone = null;
        target.tv_money_yang = null;
        target.tv_money_yang_true = null;
        target.tv_tiaojiayuanyin = null;
        target.tv_receivableOriginalTotal = null;
        target.tv_right_scenecondition = null;
        target.tv_signature = null;
        target.rlSignature = null;
        target.pay = null;
        target.tv_shifukuan = null;
        target.zhifufangshi = null;
        target.btn_right = null;
        target.btn_update_pay = null;
        target.btn_update_tle = null;
        target.lly_shifu = null;
        target.lly_money = null;
        target.rly_tiaojiayuanyin = null;
        target.rl_registration_telephone = null;
        target.lly_pay = null;
        target.lly_pay_three = null;
        target.rly_button = null;
        target.rly_update = null;
        target.tvQrCode = null;
        target.lly_task = null;
        target.rlPlanState = null;
        target.tv_plan = null;
        target.tv_plan_bumber = null;
        target.lly_put = null;
        target.tv_up_to_time = null;
        target.tv_plan_check = null;
        target.tv_plan_person = null;
        target.tv_plan_phone = null;
        target.plan_imgPhone = null;
        target.tv_plan_sign = null;
        target.tv_plan_adress = null;
        target.lly_meter = null;
        target.tv_telephone = null;
        target.lv_mainLocation = null;
        target.ll_lication = null;
        target.notmetRecordNum = null;
        target.tvRight = null;
        target.lly_security_check = null;
        target.tv_anquanjiancha = null;
        target.rly_shangciyinhuan = null;
        target.lv_shangciyinhuan = null;
        target.rly_benciyinhuan = null;
        target.v_shangciyinhuan = null;
        target.v_benciyinhuan = null;
        target.lv_benciyinhuan = null;
        target.llyPlanSpecialCheckAll = null;
        target.llyYinhuanzhanggai = null;
        target.rlyShangciyinhuan = null;
        target.lvShangciyinhuan = null;
        target.rlyBenciyinhuan = null;
        target.lvBenciyinhuan = null;
        target.tv_plan_need = null;
        target.lin_new_check = null;
        target.llBasicIndoorInfo = null;
        target.btn_pay = null;
        target.tv_security_small_ticket = null;
        target.tvTotalPriceDes = null;
        target.tvCopy = null;
        target.llOrderQuickModuleTask = null;
        target.llStowAndUnfold = null;
        target.imgStowAndUnfold = null;
        target.tvStowAndUnfold = null;
        target.vTiaojiayuanyinBottom = null;
        target.llFourInOneDetection = null;
        target.rlLeakCheck = null;
        target.rlPressure = null;
        target.rl_substitution_check = null;
        target.include_layout_order_merchant_status = null;
        target.tv_include_order_merchant_status = null;
        target.iv_include_order_merchant_status = null;
        target.rl_pay_status = null;
        target.tv_pay_status = null;
    }
}
