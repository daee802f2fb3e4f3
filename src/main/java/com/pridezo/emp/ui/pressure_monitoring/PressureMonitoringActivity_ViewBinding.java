/*
 * Connects a pressure-monitoring activity to its views: it looks up each view by resource id under
 * a root view, assigns it to the matching field on the activity, and, for clickable views,
 * attaches a listener that forwards every tap to the activity's single onClick method. The
 * constructor must run after the activity's layout is in place, because every lookup is required
 * and fails when the id is absent. The views that receive listeners are also kept in private
 * fields of this binder so that unbind can detach those listeners later. After unbind, the
 * activity's view fields are null and the binder cannot be used again.
 */
package com.pridezo.emp.ui.pressure_monitoring;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.emp.widgets.assembly.ButtonView2;
import com.pridezo.emp.widgets.assembly.ImageListView;

/***
 * 压力监控界面绑定器
 */
public class PressureMonitoringActivity_ViewBinding implements Unbinder {

    /**
     * The bound activity, kept until unbind. unbind sets it to null and then uses that null as its
     * "already cleared" signal, so this field also records whether the bindings are still live.
     */
    private PressureMonitoringActivity target;


    /**
     * Convenience entry point for an activity. It searches from the window's decor view, which
     * holds the whole window, so every id set by setContentView can be found. If this runs before
     * the layout is set, the first required lookup throws.
     */
    public PressureMonitoringActivity_ViewBinding(PressureMonitoringActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds views in source order. Each required lookup throws IllegalStateException when the id
     * is missing or the view has the wrong type, using the quoted description in the message.
     * Fields assigned before the failing lookup stay set, and no later field is bound.
     */
    public PressureMonitoringActivity_ViewBinding(final PressureMonitoringActivity target, View source) {
        this.target = target;


        // Clickable views take two steps. findRequiredView returns the plain View, which is stored
        // in a binder field so unbind can remove its listener. castView then checks the type and
        // assigns the typed field on the activity.
        rlBleListClickView = Utils.findRequiredView(source, R.id.rlBleList, "field 'rlBleList' and method 'onClick'");
        target.rlBleList = Utils.castView(rlBleListClickView, R.id.rlBleList, "field 'rlBleList'", RelativeLayout.class);
        rlBleListClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor calls the same target.onClick, so the
                // activity has to tell its sources apart by p0's id. Adding a new clickable view
                // means adding a case there as well as a block here.
                target.onClick(p0);
            }
        });

        // Views that are only read or updated and never clicked use findRequiredViewAsType, which
        // does the lookup and the type check in one call and needs no binder field.
        target.lvBle = Utils.findRequiredViewAsType(source, R.id.lvBle, "field 'lvBle'", ListView.class);
        // Same two-step pattern as the list header above. DebouncingOnClickListener ignores a
        // second tap that arrives before the first has been dispatched, so a double tap reaches
        // onClick only once.
        tvRightClickView = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(tvRightClickView, R.id.tvRight, "field 'tvRight'", TextView.class);
        tvRightClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        // Bound with a click listener like the text views around it, so its taps also go to the
        // shared onClick.
        tvConnectClickView = Utils.findRequiredView(source, R.id.tvConnect, "field 'tvConnect' and method 'onClick'");
        target.tvConnect = Utils.castView(tvConnectClickView, R.id.tvConnect, "field 'tvConnect'", TextView.class);
        tvConnectClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        tvMainClickView = Utils.findRequiredView(source, R.id.tvMain, "field 'tvMain' and method 'onClick'");
        target.tvMain = Utils.castView(tvMainClickView, R.id.tvMain, "field 'tvMain'", TextView.class);
        tvMainClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        tvIndoorClickView = Utils.findRequiredView(source, R.id.tvIndoor, "field 'tvIndoor' and method 'onClick'");
        target.tvIndoor = Utils.castView(tvIndoorClickView, R.id.tvIndoor, "field 'tvIndoor'", TextView.class);
        tvIndoorClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        tvRiserClickView = Utils.findRequiredView(source, R.id.tvRiser, "field 'tvRiser' and method 'onClick'");
        target.tvRiser = Utils.castView(tvRiserClickView, R.id.tvRiser, "field 'tvRiser'", TextView.class);
        tvRiserClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // These divider fields are typed as plain View, so findRequiredView is enough and no cast
        // is made. Their fields on the activity must therefore accept any View.
        target.view_line_ht_1 = Utils.findRequiredView(source, R.id.view_line_ht_1, "field 'view_line_ht_1'");
        target.view_line_ht_2 = Utils.findRequiredView(source, R.id.view_line_ht_2, "field 'view_line_ht_2'");
        // A plain display field: the activity writes to it, and no listener is attached.
        target.warning_low_battery = Utils.findRequiredViewAsType(source, R.id.warning_low_battery, "field 'warning_low_battery'", TextView.class);
        target.tv_device_number = Utils.findRequiredViewAsType(source, R.id.tv_device_number, "field 'tv_device_number'", TextView.class);
        target.tv_device_connection_status = Utils.findRequiredViewAsType(source, R.id.tv_device_connection_status, "field 'tv_device_connection_status'", TextView.class);
        target.rlayout_device_mode = Utils.findRequiredViewAsType(source, R.id.rlayout_device_mode, "field 'rlayout_device_mode'", RelativeLayout.class);
        target.view_line_device_mode = Utils.findRequiredView(source, R.id.view_line_device_mode, "field 'view_line_device_mode'");
        target.tv_current_mode = Utils.findRequiredViewAsType(source, R.id.tv_current_mode, "field 'tv_current_mode'", TextView.class);
        target.tv_current_mode_tips = Utils.findRequiredViewAsType(source, R.id.tv_current_mode_tips, "field 'tv_current_mode_tips'", TextView.class);
        target.tv_initial_detection_value = Utils.findRequiredViewAsType(source, R.id.tv_initial_detection_value, "field 'tv_initial_detection_value'", TextView.class);
        target.tv_initial_detection_time = Utils.findRequiredViewAsType(source, R.id.tv_initial_detection_time, "field 'tv_initial_detection_time'", TextView.class);
        target.tv_final_detection_value = Utils.findRequiredViewAsType(source, R.id.tv_final_detection_value, "field 'tv_final_detection_value'", TextView.class);
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
        target.tv_final_detection_time = Utils.findRequiredViewAsType(source, R.id.tv_final_detection_time, "field 'tv_final_detection_time'", TextView.class);
        target.tv_pressure_drop = Utils.findRequiredViewAsType(source, R.id.tv_pressure_drop, "field 'tv_pressure_drop'", TextView.class);
        target.tvUnqualified = Utils.findRequiredViewAsType(source, R.id.tvUnqualified, "field 'tvUnqualified'", TextView.class);
        // The description names the field as rl_link_master_data while the binder field uses camel
        // case. Only the description text and the activity field name need to match the resource
        // id's naming.
        rlLinkMasterDataClickView = Utils.findRequiredView(source, R.id.rl_link_master_data, "field 'rl_link_master_data' and method 'onClick'");
        target.rl_link_master_data = Utils.castView(rlLinkMasterDataClickView, R.id.rl_link_master_data, "field 'rl_link_master_data'", RelativeLayout.class);
        rlLinkMasterDataClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The lists bound here (lv_master_data, lvLeak, lvOperatingPressure, lvDisplace, lvBle)
        // are not given click listeners by this binder. Any item handling has to be set up by the
        // activity itself.
        target.lv_master_data = Utils.findRequiredViewAsType(source, R.id.lv_master_data, "field 'lv_master_data'", ListView.class);
        target.tvRelationDes = Utils.findRequiredViewAsType(source, R.id.tvRelationDes, "field 'tvRelationDes'", TextView.class);
        target.llPressureMonitoring = Utils.findRequiredViewAsType(source, R.id.llPressureMonitoring, "field 'llPressureMonitoring'", LinearLayout.class);
        target.llByjcTab = Utils.findRequiredViewAsType(source, R.id.llByjcTab, "field 'llByjcTab'", LinearLayout.class);
        target.viewByjcSpacing = Utils.findRequiredView(source, R.id.viewByjcSpacing, "field 'viewByjcSpacing'");
        target.tvSelectCell = Utils.findRequiredViewAsType(source, R.id.tvSelectCell, "field 'tvSelectCell'", TextView.class);
        target.rlAtNight = Utils.findRequiredViewAsType(source, R.id.rlAtNight, "field 'rlAtNight'", RelativeLayout.class);
        target.tvAtNight = Utils.findRequiredViewAsType(source, R.id.tvAtNight, "field 'tvAtNight'", TextView.class);
        target.view_task_status = Utils.findRequiredView(source, R.id.view_task_status, "field 'view_task_status'");
        // The row is bound with a listener, while the view_task_status bound just above is only a
        // field. Only the row's taps reach onClick.
        rlTaskStatusClickView = Utils.findRequiredView(source, R.id.rl_task_status, "field 'rl_task_status' and method 'onClick'");
        target.rl_task_status = Utils.castView(rlTaskStatusClickView, R.id.rl_task_status, "field 'rl_task_status'", RelativeLayout.class);
        rlTaskStatusClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tv_select_task_status = Utils.findRequiredViewAsType(source, R.id.tv_select_task_status, "field 'tv_select_task_status'", TextView.class);
        target.llLeakHunting = Utils.findRequiredViewAsType(source, R.id.llLeakHunting, "field 'llLeakHunting'", LinearLayout.class);
        target.lvLeak = Utils.findRequiredViewAsType(source, R.id.lvLeak, "field 'lvLeak'", ListView.class);
        target.llOperatingPressure = Utils.findRequiredViewAsType(source, R.id.llOperatingPressure, "field 'llOperatingPressure'", LinearLayout.class);
        target.lvOperatingPressure = Utils.findRequiredViewAsType(source, R.id.lvOperatingPressure, "field 'lvOperatingPressure'", ListView.class);

        target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
        // Each of these master-data rows gets its own binder field and listener, even though all
        // of them forward to the same handler. A row left out of unbind would keep its listener.
        rlPressureMasterDataClickView = Utils.findRequiredView(source, R.id.rl_pressure_master_data, "field 'rl_pressure_master_data' and method 'onClick'");
        target.rl_pressure_master_data = Utils.castView(rlPressureMasterDataClickView, R.id.rl_pressure_master_data, "field 'rl_pressure_master_data'", RelativeLayout.class);
        rlPressureMasterDataClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.view_line_user = Utils.findRequiredView(source, R.id.view_line_user, "field 'view_line_user'");
        rlPressureMasterDataUserClickView = Utils.findRequiredView(source, R.id.rl_pressure_master_data_user, "field 'rl_pressure_master_data_user' and method 'onClick'");
        target.rl_pressure_master_data_user = Utils.castView(rlPressureMasterDataUserClickView, R.id.rl_pressure_master_data_user, "field 'rl_pressure_master_data_user'", RelativeLayout.class);
        rlPressureMasterDataUserClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The user-detail views below are bound as fields only. The activity fills or shows them,
        // and taps on them do not reach onClick unless a parent row's listener receives them.
        target.imgRightPressureUser = Utils.findRequiredViewAsType(source, R.id.imgRightPressureUser, "field 'imgRightPressureUser'", ImageView.class);
        target.rl_pressure_master_data_user_detail = Utils.findRequiredViewAsType(source, R.id.rl_pressure_master_data_user_detail, "field 'rl_pressure_master_data_user_detail'", RelativeLayout.class);
        target.tv_pressure_master_data_user_name = Utils.findRequiredViewAsType(source, R.id.tv_pressure_master_data_user_name, "field 'tv_pressure_master_data_user_name'", TextView.class);
        target.tv_pressure_master_data_user_phone = Utils.findRequiredViewAsType(source, R.id.tv_pressure_master_data_user_phone, "field 'tv_pressure_master_data_user_phone'", TextView.class);
        target.tv_pressure_master_data_user_address = Utils.findRequiredViewAsType(source, R.id.tv_pressure_master_data_user_address, "field 'tv_pressure_master_data_user_address'", TextView.class);
        target.tvSelectCellPressure = Utils.findRequiredViewAsType(source, R.id.tvSelectCellPressure, "field 'tvSelectCellPressure'", TextView.class);
        target.rlAtNightPressure = Utils.findRequiredViewAsType(source, R.id.rlAtNightPressure, "field 'rlAtNightPressure'", RelativeLayout.class);
        target.tvAtNightPressure = Utils.findRequiredViewAsType(source, R.id.tvAtNightPressure, "field 'tvAtNightPressure'", TextView.class);
        target.llDisplace = Utils.findRequiredViewAsType(source, R.id.llDisplace, "field 'llDisplace'", LinearLayout.class);
        target.lvDisplace = Utils.findRequiredViewAsType(source, R.id.lvDisplace, "field 'lvDisplace'", ListView.class);
        target.llayout_pressurize_device_type = Utils.findRequiredViewAsType(source, R.id.llayout_pressurize_device_type, "field 'llayout_pressurize_device_type'", LinearLayout.class);
        // A checkbox's own click toggles its checked state before the click listener runs, so
        // onClick sees the state after the tap. The four-in-one and U-gauge boxes are separate
        // views, so any mutual exclusion between them is up to the activity.
        cbPressureDeviceTypeFourInOneClickView = Utils.findRequiredView(source, R.id.cb_pressure_device_type_four_in_one, "field 'cb_pressure_device_type_four_in_one' and method 'onClick'");
        target.cb_pressure_device_type_four_in_one = Utils.castView(cbPressureDeviceTypeFourInOneClickView, R.id.cb_pressure_device_type_four_in_one, "field 'cb_pressure_device_type_four_in_one'", CheckBox.class);
        cbPressureDeviceTypeFourInOneClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        cbPressureDeviceTypeUGaugeClickView = Utils.findRequiredView(source, R.id.cb_pressure_device_type_u_gauge, "field 'cb_pressure_device_type_u_gauge' and method 'onClick'");
        target.cb_pressure_device_type_u_gauge = Utils.castView(cbPressureDeviceTypeUGaugeClickView, R.id.cb_pressure_device_type_u_gauge, "field 'cb_pressure_device_type_u_gauge'", CheckBox.class);
        cbPressureDeviceTypeUGaugeClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These containers hold the input sections for the two pressurize modes. This binder only
        // binds them and does not decide which one is visible.
        target.llayout_pressurize_four_in_one = Utils.findRequiredViewAsType(source, R.id.llayout_pressurize_four_in_one, "field 'llayout_pressurize_four_in_one'", LinearLayout.class);
        target.clayout_u_gauge = Utils.findRequiredViewAsType(source, R.id.clayout_u_gauge, "field 'clayout_u_gauge'", ConstraintLayout.class);
        // The two pressure inputs are bound as EditText, so reading them through these fields
        // gives editable text.
        target.et_u_gauge_start_pressure = Utils.findRequiredViewAsType(source, R.id.et_u_gauge_start_pressure, "field 'et_u_gauge_start_pressure'", EditText.class);
        target.et_u_gauge_end_pressure = Utils.findRequiredViewAsType(source, R.id.et_u_gauge_end_pressure, "field 'et_u_gauge_end_pressure'", EditText.class);
        // Despite the et_ prefix, this view is bound and cast as TextView. The field on the
        // activity must be declared with a type that a TextView can be assigned to, or the cast
        // check fails at bind time.
        target.et_u_gauge_pressure_drop = Utils.findRequiredViewAsType(source, R.id.et_u_gauge_pressure_drop, "field 'et_u_gauge_pressure_drop'", TextView.class);
        // The yes and no checkboxes for the qualification result both forward to onClick, and each
        // toggles independently. Keeping them exclusive depends on the activity's handler.
        cbUGaugeQualifiedYesClickView = Utils.findRequiredView(source, R.id.cb_u_gauge_qualified_yes, "field 'cb_u_gauge_qualified_yes' and method 'onClick'");
        target.cb_u_gauge_qualified_yes = Utils.castView(cbUGaugeQualifiedYesClickView, R.id.cb_u_gauge_qualified_yes, "field 'cb_u_gauge_qualified_yes'", CheckBox.class);
        cbUGaugeQualifiedYesClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        cbUGaugeQualifiedNoClickView = Utils.findRequiredView(source, R.id.cb_u_gauge_qualified_no, "field 'cb_u_gauge_qualified_no' and method 'onClick'");
        target.cb_u_gauge_qualified_no = Utils.castView(cbUGaugeQualifiedNoClickView, R.id.cb_u_gauge_qualified_no, "field 'cb_u_gauge_qualified_no'", CheckBox.class);
        cbUGaugeQualifiedNoClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Bound to the project's ImageListView widget type. A layout that uses a different class
        // for this id makes the type check throw.
        target.ivListview_u_gauge_image = Utils.findRequiredViewAsType(source, R.id.ivListview_u_gauge_image, "field 'ivListview_u_gauge_image'", ImageListView.class);
        // button_view2 is only a field. button_view1, bound next, is the one of the pair whose
        // taps are routed to onClick.
        target.button_view2 = Utils.findRequiredViewAsType(source, R.id.button_view2, "field 'button_view2'", ButtonView2.class);
        button1ClickView=Utils.findRequiredView(source, R.id.button_view1, "field 'button_view1' and method 'onClick'");
        target.button_view1 = Utils.castView(button1ClickView, R.id.button_view1, "field 'button_view1'", ButtonView1.class);
        button1ClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        // The back button is not stored on the activity, as the description names only the method.
        // The binder field is still needed so unbind can clear its listener.
        imgbtnBackClickView = Utils.findRequiredView(source, R.id.imgbtnBack, "method 'onClick'");
        imgbtnBackClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the field into a local first, so the rest of the method works on that reference
        // after the field has been cleared.
        PressureMonitoringActivity target = this.target;
        // A second unbind on the same binder throws here, before any listener is touched, because
        // the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before any other work, so the guard above trips even if a later
        // step in this method throws.
        this.target = null;

        // Nulling the activity's view fields drops its references to the view tree. Code in the
        // activity that runs after unbind and touches these fields gets a NullPointerException.
        target.rlBleList = null;
        target.lvBle = null;
        target.tvRight = null;

        target.tvConnect = null;

        target.tvMain = null;

        target.tvIndoor = null;

        target.tvRiser = null;

        target.view_line_ht_1 = null;
        target.view_line_ht_2 = null;
        target.warning_low_battery = null;
        target.tv_device_number = null;
        target.tv_device_connection_status = null;
        target.rlayout_device_mode = null;
        target.view_line_device_mode = null;
        target.tv_current_mode = null;
        target.tv_current_mode_tips = null;
        target.tv_initial_detection_value = null;
        target.tv_initial_detection_time = null;
        target.tv_final_detection_value = null;
        target.tvTimer = null;
        target.tv_final_detection_time = null;
        target.tv_pressure_drop = null;
        target.tvUnqualified = null;


        target.rl_link_master_data = null;
        target.lv_master_data = null;
        target.tvRelationDes = null;
        target.llPressureMonitoring = null;
        target.llByjcTab = null;
        target.viewByjcSpacing = null;
        target.tvSelectCell = null;
        target.rlAtNight = null;
        target.tvAtNight = null;
        target.view_task_status = null;
        target.rl_task_status = null;
        target.tv_select_task_status = null;
        target.llLeakHunting = null;
        target.lvLeak = null;
        target.llOperatingPressure = null;
        target.lvOperatingPressure = null;
        target.view_line = null;
        target.rl_pressure_master_data = null;
        target.view_line_user = null;
        target.rl_pressure_master_data_user = null;
        target.imgRightPressureUser = null;
        target.rl_pressure_master_data_user_detail = null;
        target.tv_pressure_master_data_user_name = null;
        target.tv_pressure_master_data_user_phone = null;
        target.tv_pressure_master_data_user_address = null;
        target.tvSelectCellPressure = null;
        target.rlAtNightPressure = null;
        target.tvAtNightPressure = null;
        target.llDisplace = null;
        target.lvDisplace = null;
        target.llayout_pressurize_device_type = null;
        target.cb_pressure_device_type_four_in_one = null;
        target.cb_pressure_device_type_u_gauge = null;
        target.llayout_pressurize_four_in_one = null;
        target.clayout_u_gauge = null;
        target.et_u_gauge_start_pressure = null;
        target.et_u_gauge_end_pressure = null;
        target.et_u_gauge_pressure_drop = null;
        target.cb_u_gauge_qualified_yes = null;
        target.cb_u_gauge_qualified_no = null;
        target.ivListview_u_gauge_image = null;
        target.button_view2=null;
        target.button_view1 = null;
        // The anonymous listeners hold the captured target and this binder. Setting each click
        // view's listener to null breaks the link from the views back to the activity, and then
        // the binder's own reference is dropped too.
        rlBleListClickView.setOnClickListener(null);
        rlBleListClickView = null;
        tvRightClickView.setOnClickListener(null);
        tvRightClickView = null;
        tvConnectClickView.setOnClickListener(null);
        tvConnectClickView = null;
        tvMainClickView.setOnClickListener(null);
        tvMainClickView = null;
        tvIndoorClickView.setOnClickListener(null);
        tvIndoorClickView = null;
        tvRiserClickView.setOnClickListener(null);
        tvRiserClickView = null;
        rlLinkMasterDataClickView.setOnClickListener(null);
        rlLinkMasterDataClickView = null;
        rlTaskStatusClickView.setOnClickListener(null);
        rlTaskStatusClickView = null;
        rlPressureMasterDataClickView.setOnClickListener(null);
        rlPressureMasterDataClickView = null;
        rlPressureMasterDataUserClickView.setOnClickListener(null);
        rlPressureMasterDataUserClickView = null;
        cbPressureDeviceTypeFourInOneClickView.setOnClickListener(null);
        cbPressureDeviceTypeFourInOneClickView = null;
        cbPressureDeviceTypeUGaugeClickView.setOnClickListener(null);
        cbPressureDeviceTypeUGaugeClickView = null;
        cbUGaugeQualifiedYesClickView.setOnClickListener(null);
        cbUGaugeQualifiedYesClickView = null;
        cbUGaugeQualifiedNoClickView.setOnClickListener(null);
        cbUGaugeQualifiedNoClickView = null;
        button1ClickView.setOnClickListener(null);
        button1ClickView = null;
        // The back button is detached like the rest even though the activity never held a field
        // for it.
        imgbtnBackClickView.setOnClickListener(null);
        imgbtnBackClickView = null;

    }

    /**
     * Holders for the views that received click listeners, set in the constructor and cleared in
     * unbind. Each one must have a matching pair of lines in both places.
     */
    private View rlBleListClickView;

    private View tvRightClickView;
    private View tvConnectClickView;
    private View tvMainClickView;
    private View tvIndoorClickView;
    private View tvRiserClickView;

    private View rlLinkMasterDataClickView;
    private View rlTaskStatusClickView;
    private View rlPressureMasterDataClickView;
    private View rlPressureMasterDataUserClickView;

    /**
     * Both pressure-device-type checkboxes keep their raw views here so their listeners can be
     * removed.
     */
    private View cbPressureDeviceTypeFourInOneClickView;
    private View cbPressureDeviceTypeUGaugeClickView;

    /**
     * The yes and no qualification checkboxes are tracked here for the same reason.
     */
    private View cbUGaugeQualifiedYesClickView;
    private View cbUGaugeQualifiedNoClickView;
    /**
     * Holds button_view1's view for listener removal. button_view2 has no entry here because it
     * never gets a listener.
     */
    private View button1ClickView;

    /**
     * The back button's only reference in this binder, since the activity has no field for it.
     */
    private View imgbtnBackClickView;

}
