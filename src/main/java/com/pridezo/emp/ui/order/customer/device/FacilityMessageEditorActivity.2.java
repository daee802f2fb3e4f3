package com.pridezo.emp.ui.order.customer.device;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.pridezo.dataaccess.enums.DeviceFacilityType;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.FacilityType;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.utils.ToastAlone;

/**
 * Edit screen for one facility or part. setVieShow picks the title and the visible rows from
 * mActOpenType and mFacilityType. Rows not switched on there keep their layout-defined visibility.
 */
public class FacilityMessageEditorActivity extends BaseActivity {


    private String familyType;
    private String mHandleType;
    /**
     * Selects the lookup family: 1 matches FacilityType codes with MAP_TYPE_FACILITY, 0 matches
     * DeviceFacilityType codes with MAP_TYPE_PARTS. Any other value matches no branch, so the page
     * closes.
     */
    private int mActOpenType = 0;
    /**
     * Starts as empty so an unset type fails the TextUtils.isEmpty check in setVieShow instead of
     * matching a branch.
     */
    private String mFacilityType = "";


    // Shows the views and sets the title for the facility type; returns true when the type is not configured and the page is closed.
    private boolean setVieShow() {
        // TextUtils.isEmpty also covers null, so every mFacilityType.equals call below runs on a
        // non-null string.
        if (TextUtils.isEmpty(mFacilityType)) {
            ToastAlone.toast(this,"请配置设施类型");
            finish();
            return true;
        }
        // Each test needs both the open type and the mapped code to agree. The same mFacilityType
        // under the other open type falls to the final else and closes the page.
        if ((mActOpenType == 1 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.VALVE.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode())))
                || (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())))
                || (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.SELF_CLOSING_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())))) {//阀门
            // This inner chain repeats the outer conditions to choose the title. A type added to
            // the outer test without a matching inner branch gets its rows but no title.
            if (mActOpenType == 1 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.VALVE.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()))) {
                setTitleString(FacilityType.VALVE.getDescription());
                // The install-facility row is shown only for the facility valve, not for the two
                // part valves.
                rly_install_facility.setVisibility(View.VISIBLE);
                tv_install_facility.setText(FacilityType.VALVE.getDescription());
            } else if (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
                setTitleString(DeviceFacilityType.VALVE.getDescription());
            } else if (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.SELF_CLOSING_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
                setTitleString(DeviceFacilityType.SELF_CLOSING_VALVE.getDescription());
            }
            rly_install_date.setVisibility(View.VISIBLE);
            rly_baixiu.setVisibility(View.VISIBLE);
        } else if ((mActOpenType == 1 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.SHUT_OFF_VALVE.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode())))
                || (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.SHUT_OFF_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())))) {//物理截断阀
            if (mActOpenType == 1 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.SHUT_OFF_VALVE.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()))) {
                setTitleString(FacilityType.SHUT_OFF_VALVE.getDescription());
            } else if (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.SHUT_OFF_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
                setTitleString(DeviceFacilityType.SHUT_OFF_VALVE.getDescription());
            }
            rly_install_date.setVisibility(View.VISIBLE);
            rly_baixiu.setVisibility(View.VISIBLE);
            // The shut-off valve shows the same rows as the valve group plus the numbering row.
            rlayout_bianhao.setVisibility(View.VISIBLE);
        } else if (mActOpenType == 1 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()))) {//燃气主立管
            setTitleString(FacilityType.GAS_MAIN_RISER.getDescription());
            rly_main_riser.setVisibility(View.VISIBLE);
            rly_install_date.setVisibility(View.VISIBLE);
            rly_install_loaction.setVisibility(View.VISIBLE);
            // Hides the "other" block that the AI riser branch shows.
            llayout_other.setVisibility(View.GONE);
            rly_install_facility.setVisibility(View.VISIBLE);
            tv_install_facility.setText("是否有" + FacilityType.GAS_MAIN_RISER.getDescription());
            rly_linkage_box.setVisibility(View.VISIBLE);
            rly_linkage_box_loop.setVisibility(View.VISIBLE);
            // TextUtils.equals tolerates a null familyType; only "1" adds the AI riser row.
            if (TextUtils.equals("1", familyType)) {
                rly_ai_riser_add.setVisibility(View.VISIBLE);
            }
        } else if (mActOpenType == 1 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.REDUCE_PRESSURE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()))) {//减压阀
            setTitleString(FacilityType.REDUCE_PRESSURE_VALVE.getDescription());
            rly_install_date.setVisibility(View.VISIBLE);
            rly_produce_date.setVisibility(View.VISIBLE);
            rlayout_model.setVisibility(View.VISIBLE);
            rly_baixiu.setVisibility(View.VISIBLE);
        } else if ((mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.METAL_HOSE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())))//金属软管
                || (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.RUBBER_HOSE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())))//橡胶软管
                || (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.BIG_TO_TUBE5.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())))//大表直管5档以下
                || (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.BIG_TO_TUBE8.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())))//大表直管5档以上
                || (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.ALUMINUM_PLASTIC_TABE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())))//铝塑管
                || (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.D_X_HOSE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())))//点型胶管
                || (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.DEFENSE_ALARM.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())))//防盗报警器
                || (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.COOKER_CARDAN.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())))//烹饪器万向接头
                || (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_OFF_FIRE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())))//监控器
                || (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_IMAGE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())))) {
            // Group defaults for the hose, pipe, alarm, cardan and monitor parts. The per-type
            // branches below run afterwards and may hide these again, so these two lines must stay
            // first.
            rly_sale_date.setVisibility(View.VISIBLE);
            rly_lenght.setVisibility(View.VISIBLE);
            if (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.METAL_HOSE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
                setTitleString(DeviceFacilityType.METAL_HOSE.getDescription());
            } else if (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.RUBBER_HOSE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
                setTitleString(DeviceFacilityType.RUBBER_HOSE.getDescription());
            } else if (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.BIG_TO_TUBE5.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
                // Set only for the two big straight-pipe types. Nothing in this method resets it
                // to 0.
                staBig = 1;
                setTitleString(DeviceFacilityType.BIG_TO_TUBE5.getDescription());
            } else if (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.BIG_TO_TUBE8.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
                staBig = 1;
                setTitleString(DeviceFacilityType.BIG_TO_TUBE8.getDescription());
            } else if (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.ALUMINUM_PLASTIC_TABE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
                setTitleString(DeviceFacilityType.ALUMINUM_PLASTIC_TABE.getDescription());
            } else if (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.D_X_HOSE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
                setTitleString(DeviceFacilityType.D_X_HOSE.getDescription());
                // This part reuses the sale-date row, relabelled as install date, and has no
                // length row.
                rly_lenght.setVisibility(View.GONE);
                tv_sale_date_title.setText("安装日期");
            } else if (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.DEFENSE_ALARM.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
                setTitleString(DeviceFacilityType.DEFENSE_ALARM.getDescription());
                // The alarm swaps the retailer, name and length rows for route, install location
                // and verification rows. It also shows the route and location image required
                // markers.
                rly_retailer.setVisibility(View.GONE);
                rlayout_name.setVisibility(View.GONE);
                rly_lenght.setVisibility(View.GONE);
                rly_route.setVisibility(View.VISIBLE);
                rly_install_location_all.setVisibility(View.VISIBLE);
                // Already visible from the group default. It is set again here without effect.
                rly_sale_date.setVisibility(View.VISIBLE);
                rlayout_model.setVisibility(View.VISIBLE);
                rly_baixiu.setVisibility(View.VISIBLE);
                tv_route_img_title_must.setVisibility(View.VISIBLE);
                tv_no_install_location_img_title_must.setVisibility(View.VISIBLE);
                rly_verification_date.setVisibility(View.VISIBLE);
                layout_verification_image.setVisibility(View.VISIBLE);
                // The verification end-date row appears only when mHandleType is "2". A null
                // handle type skips it.
                if ("2".equals(mHandleType)) {
                    rly_verification_date_end.setVisibility(View.VISIBLE);
                }
            } else if (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.COOKER_CARDAN.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
                setTitleString(DeviceFacilityType.COOKER_CARDAN.getDescription());
                rly_lenght.setVisibility(View.GONE);
                rly_baixiu.setVisibility(View.VISIBLE);
            } else if (mActOpenType == 0 && (mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_OFF_FIRE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))//监控器
                    || mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_IMAGE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())))) {
                // Both monitor codes share one fixed title and the same row layout.
                setTitleString("监控器");
                llayout_safe_valve_install_facility.setVisibility(View.VISIBLE);
                rly_front_piping_length.setVisibility(View.GONE);
                rly_after_piping_length.setVisibility(View.GONE);
                rll_imei_num.setVisibility(View.GONE);
                rlayout_safe_valve_imei.setVisibility(View.GONE);
                rly_lenght.setVisibility(View.GONE);
                // Undoes the group default above, so a monitor shows neither sale date nor length.
                rly_sale_date.setVisibility(View.GONE);
                rly_baixiu.setVisibility(View.VISIBLE);
                rly_moble.setVisibility(View.VISIBLE);
                rly_relation_valve.setVisibility(View.VISIBLE);
                rly_use_date_monitor.setVisibility(View.VISIBLE);
            }
        } else if (mActOpenType == 1 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.OTHER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()))) {
            llayout_other.setVisibility(View.GONE);
            rlayout_name.setVisibility(View.VISIBLE);
            rly_install_date.setVisibility(View.VISIBLE);
            setTitleString(FacilityType.OTHER.getDescription());
        } else if (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.OTHER.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
            llayout_other.setVisibility(View.GONE);
            rlayout_name.setVisibility(View.VISIBLE);
            // Hides the required markers for the name and sale-date rows on the "other" part,
            // while the rows themselves stay visible.
            tv_name_must.setVisibility(View.GONE);
            rly_sale_date.setVisibility(View.VISIBLE);
            tv_sale_date_must.setVisibility(View.GONE);
            setTitleString(DeviceFacilityType.OTHER.getDescription());
        } else if (mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.AI_SAFE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
            // Hides the IMEI rows within the safe-valve block. The block itself stays visible.
            llayout_safe_valve_install_facility.setVisibility(View.VISIBLE);
            rly_baixiu.setVisibility(View.VISIBLE);
            rly_moble.setVisibility(View.VISIBLE);
            rll_imei_num.setVisibility(View.GONE);
            rlayout_safe_valve_imei.setVisibility(View.GONE);
            rll_safe_valve_type.setVisibility(View.VISIBLE);
            setTitleString(DeviceFacilityType.AI_SAFE_VALVE.getDescription());

        } else if (mActOpenType == 1 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.AI_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()))) {
            rly_install_date.setVisibility(View.VISIBLE);
            rlayout_bianhao.setVisibility(View.VISIBLE);
            tv_bianhao_must.setVisibility(View.VISIBLE);
            rly_baixiu.setVisibility(View.VISIBLE);
            // The only branch that makes the "other" block visible. The main riser and both
            // "other" branches hide it.
            llayout_other.setVisibility(View.VISIBLE);
            rly_moble.setVisibility(View.VISIBLE);
            ll_riser_length_caliber.setVisibility(View.VISIBLE);
            rly_ai_riser_length.setVisibility(View.VISIBLE);
            rly_ai_riser_caliber.setVisibility(View.VISIBLE);
            setTitleString(FacilityType.AI_RISER.getDescription());
            // Overrides the title set just above, because the later setTitleString call wins.
            if (isWorkBench) {
                setTitleString("立管阀");
                // The button text changes only for handle type "1". The address row is shown for
                // any workbench open.
                if ("1".equals(mHandleType)) {
                    btn_confirm.setText("创建");
                }
                rly_address.setVisibility(View.VISIBLE);
            }
        } else {
            // Any code that matched no branch ends here. Like the empty case, the page is finished
            // and true is returned, so callers must not touch the page further.
            ToastAlone.toast(this,"请配置设施类型");
            finish();
            return true;
        }
        // False means a branch matched and the title has been set.
        return false;
    }



    /**
     * Shown only for the defense alarm part.
     */
    @BindView(R.id.layout_verification_image)
    RelativeLayout layout_verification_image;




    /**
     * Stays 0 unless setVieShow matches BIG_TO_TUBE5 or BIG_TO_TUBE8.
     */
    int staBig = 0;
    /**
     * When true, an AI riser opened here gets the "立管阀" title and the address row.
     */
    private boolean isWorkBench = false;

    @BindView(R.id.rly_address)
    RelativeLayout rly_address;
    @BindView(R.id.ll_riser_length_caliber)
    LinearLayout ll_riser_length_caliber;
    @BindView(R.id.rly_ai_riser_length)
    RelativeLayout rly_ai_riser_length;
    @BindView(R.id.rly_ai_riser_caliber)
    RelativeLayout rly_ai_riser_caliber;
    @BindView(R.id.rll_safe_valve_type)
    RelativeLayout rll_safe_valve_type;
    @BindView(R.id.rlayout_safe_valve_imei)
    RelativeLayout rlayout_safe_valve_imei;
    @BindView(R.id.rll_imei_num)
    RelativeLayout rll_imei_num;
    @BindView(R.id.rly_after_piping_length)
    RelativeLayout rly_after_piping_length;
    @BindView(R.id.rly_front_piping_length)
    RelativeLayout rly_front_piping_length;
    @BindView(R.id.llayout_safe_valve_install_facility)
    LinearLayout llayout_safe_valve_install_facility;
    @BindView(R.id.tv_bianhao_must)
    TextView tv_bianhao_must;
    @BindView(R.id.rlayout_bianhao)
    RelativeLayout rlayout_bianhao;
    @BindView(R.id.llayout_other)
    LinearLayout llayout_other;
    @BindView(R.id.rlayout_name)
    ConstraintLayout rlayout_name;
    @BindView(R.id.tv_name_must)
    TextView tv_name_must;
    @BindView(R.id.tv_sale_date_must)
    TextView tv_sale_date_must;
    @BindView(R.id.rly_install_location_all)
    RelativeLayout rly_install_location_all;
    @BindView(R.id.rlayout_model)
    RelativeLayout rlayout_model;
    @BindView(R.id.rly_produce_date)
    RelativeLayout rly_produce_date;
    @BindView(R.id.rly_relation_valve)
    RelativeLayout rly_relation_valve;
    @BindView(R.id.rly_use_date_monitor)
    RelativeLayout rly_use_date_monitor;
    @BindView(R.id.rly_install_loaction)
    RelativeLayout rly_install_loaction;
    @BindView(R.id.tv_route_img_title_must)
    TextView tv_route_img_title_must;
    @BindView(R.id.tv_no_install_location_img_title_must)
    TextView tv_no_install_location_img_title_must;
    @BindView(R.id.rly_moble)
    RelativeLayout rly_moble;
    @BindView(R.id.rly_lenght)
    RelativeLayout rly_lenght;
    @BindView(R.id.rly_sale_date)
    RelativeLayout rly_sale_date;
    @BindView(R.id.tv_sale_date_title)
    TextView tv_sale_date_title;
    @BindView(R.id.rly_retailer)
    RelativeLayout rly_retailer;
    @BindView(R.id.rly_baixiu)
    RelativeLayout rly_baixiu;
    @BindView(R.id.rly_install_date)
    RelativeLayout rly_install_date;
    @BindView(R.id.rly_route)
    RelativeLayout rly_route;
    @BindView(R.id.rly_verification_date)
    RelativeLayout rly_verification_date;
    @BindView(R.id.rly_verification_date_end)
    RelativeLayout rly_verification_date_end;
    /**
     * Bound as a TextView and relabelled "创建" on the workbench AI riser path when mHandleType is
     * "1".
     */
    @BindView(R.id.btn_confirm)
    TextView btn_confirm;
    @BindView(R.id.rly_install_facility)
    RelativeLayout rly_install_facility;
    @BindView(R.id.tv_install_facility)
    TextView tv_install_facility;
    @BindView(R.id.rly_main_riser)
    RelativeLayout rly_main_riser;
    @BindView(R.id.rly_linkage_box)
    RelativeLayout rly_linkage_box;
    @BindView(R.id.rly_linkage_box_loop)
    RelativeLayout rly_linkage_box_loop;
    @BindView(R.id.rly_ai_riser_add)
    RelativeLayout rly_ai_riser_add;
}
