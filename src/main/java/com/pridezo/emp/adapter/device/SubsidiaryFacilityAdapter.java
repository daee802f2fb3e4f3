/*
 * Turns a list of EmpPartsInfoPo fitting records into RecyclerView rows that can be edited or
 * shown read-only, all from one row layout, and decides which sub-sections appear from each
 * record's showType, fittingType and handleType. onBindViewHolder runs in fixed phases: it resets
 * every view it may toggle, applies the showType branch, fills the texts, applies the fittingType
 * overrides, then applies the handleType overrides, so each later phase wins over an earlier one.
 * User edits from pickers, check boxes and text watchers are written straight into the records
 * held in mList. Most edits then call notifyItemChanged for that row and
 * SubsidiaryFacilityListener.nofiBtnState. Scans, the "more" link and alarm route rows go back to
 * the listener by row index. Read-only monitor rows load a linked device number over HTTP and
 * guard the reply with a view tag.
 */
package com.pridezo.emp.adapter.device;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.dataaccess.enums.DeviceFacilityType;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.order.customer.device.control.DeviceAndFacilityControl;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.SoftKeyBoardListenerUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose single list is both the display source and the edit target, so callers read the
 * edited records back through getList() rather than through any separate save step.
 */
public class SubsidiaryFacilityAdapter extends RecyclerView.Adapter<SubsidiaryFacilityAdapter.RViewHoder> {

    /**
     * Used for inflation, resources and dialogs, and cast to Activity on every bind (keyboard
     * listener) and in getMainDeviceNo, so the adapter must be built with an Activity or binding
     * throws ClassCastException.
     */
    private Context mContext;
    /**
     * Created once and never reassigned: setList replaces its contents, so a reference taken
     * earlier from getList() keeps pointing at the live records.
     */
    List<EmpPartsInfoPo> mList = new ArrayList<EmpPartsInfoPo>();
    /**
     * Optional; every callback site checks it for null first, so rows work without a listener but
     * edits then notify nobody.
     */
    private SubsidiaryFacilityListener mListener;
    /**
     * One helper per adapter that supplies dictionary lookups, check-state styling for the
     * CheckBox pairs, and the date, length and pipe-length picker dialogs used by the row
     * handlers.
     */
    private DeviceAndFacilityControl mDeviceAndFacilityControl;
    /**
     * Read only when the connection-pipe chooser is opened, where the value "2" (together with a
     * non-alarm deviceType) adds D_X_HOSE to the choices.
     */
    private String familyType;
    /**
     * Read at click time in the pipe and valve chooser, to offer AI_SAFE_VALVE for cooker devices
     * and to withhold D_X_HOSE for the alarm device code.
     */
    private String deviceType;

    /**
     * Builds its DeviceAndFacilityControl from the same context, so that context must also suit
     * the helper's dialogs.
     */
    public SubsidiaryFacilityAdapter(Context context) {
        this.mContext = context;
        mDeviceAndFacilityControl = new DeviceAndFacilityControl(mContext);
    }

    /**
     * Triggers no refresh; the chooser list is built inside the click handler, so the new value
     * applies from the next tap onward.
     */
    public void setFamilyType(String familyType) {
        this.familyType = familyType;
    }

    public void setSubsidiaryFacilityListener(SubsidiaryFacilityListener listener) {
        this.mListener = listener;
    }

    /**
     * A null argument just empties the list. Otherwise the elements are copied into mList, so
     * later changes to the caller's list itself are not seen, though the record objects are
     * shared. Any call redraws every row.
     */
    public void setList(List<EmpPartsInfoPo> list) {
        this.mList.clear();
        if (list != null) {
            this.mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so records edited in rows are visible here right away and
     * changes made through it show on the next bind.
     */
    public List<EmpPartsInfoPo> getList() {
        return mList;
    }

    /**
     * Like setFamilyType, this only affects chooser lists built after the call.
     */
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Every row, whatever the viewType, uses the same item layout; the parent is given only for
     * layout params and the view is not attached here.
     */
    @Override
    public RViewHoder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = !(inflater instanceof LayoutInflater)
                ? inflater.inflate(R.layout.item_device_message_editor_facility, viewGroup, false)
                : XMLParseInstrumentation.inflate(inflater, R.layout.item_device_message_editor_facility, viewGroup, false);
        return new RViewHoder(view, viewType);
    }

    /**
     * All visibility is decided here from the record at position i, and handlers capture that i.
     * Because the record is edited in place and the row is rebound with notifyItemChanged, each
     * handler must leave mList consistent before asking for a redraw.
     */
    @Override
    public void onBindViewHolder(final RViewHoder rViewHoder, final int i) {

        final EmpPartsInfoPo infoPo = mList.get(i);

        // Baseline reset: holders are recycled, so every view that some branch below turns on is
        // first set back to its default, or a row would keep the layout chosen for a different
        // showType.
        rViewHoder.layout_connection_pipe.setVisibility(View.VISIBLE);
        rViewHoder.layout_item.setVisibility(View.GONE);
        rViewHoder.tv_connection_pipe.setVisibility(View.VISIBLE);
        rViewHoder.iv_connection_pipe.setVisibility(View.VISIBLE);
        rViewHoder.rll_install_date.setVisibility(View.GONE);
        rViewHoder.rll_sale_date.setVisibility(View.GONE);
        rViewHoder.rll_length.setVisibility(View.GONE);
        rViewHoder.rlayout_bianhao.setVisibility(View.GONE);
        rViewHoder.tv_bianhao_must.setVisibility(View.GONE);
        rViewHoder.rlayout_imei.setVisibility(View.GONE);
        rViewHoder.rll_front_length.setVisibility(View.GONE);
        rViewHoder.rll_after_length.setVisibility(View.GONE);
        rViewHoder.llayout_more.setVisibility(View.VISIBLE);
        rViewHoder.tv_must.setVisibility(View.VISIBLE);
        rViewHoder.tv_yes.setVisibility(View.VISIBLE);
        rViewHoder.tv_no.setVisibility(View.VISIBLE);
        rViewHoder.rlayout_name.setVisibility(View.GONE);
        rViewHoder.rll_install_date_other.setVisibility(View.GONE);
        rViewHoder.layout_route.setVisibility(View.GONE);
        rViewHoder.rly_relation_valve.setVisibility(View.GONE);
        // Clearing the tag drops any in-flight getMainDeviceNo reply meant for this holder's
        // previous row, because that reply only writes while the tag is still its own token.
        rViewHoder.tv_relation_valve_show.setTag(null);
        // Names are numbered from 1, so position 0 reads "名称1" and position 4 reads "名称5".
        rViewHoder.tv_name.setText("名称" + (i + 1));
        // showType "3" is the emergency shut-off valve row with 有/无 toggles; the summary text
        // reads 有 whenever fittingType is non-empty and 无 when it is null or empty.
        if ("3".equals(infoPo.getShowType())) {
            if (TextUtils.isEmpty(infoPo.getFittingType())) {
                rViewHoder.tv_type_show.setText("无");
            } else {
                rViewHoder.tv_type_show.setText("有");
            }
            rViewHoder.tv_title.setText("紧急切断阀");
            rViewHoder.tv_yes.setText("有");
            rViewHoder.tv_no.setText("无");
            rViewHoder.rll_install_date.setVisibility(View.VISIBLE);
            rViewHoder.rlayout_bianhao.setVisibility(View.VISIBLE);
            rViewHoder.tv_must.setVisibility(View.GONE);
            rViewHoder.layout_item.setVisibility(View.VISIBLE);
            rViewHoder.tv_connection_pipe.setVisibility(View.GONE);
            rViewHoder.iv_connection_pipe.setVisibility(View.GONE);
        } else if ("2".equals(infoPo.getShowType())) {
            rViewHoder.tv_title.setText("阀门");
            rViewHoder.tv_yes.setVisibility(View.GONE);
            rViewHoder.tv_no.setVisibility(View.GONE);
            rViewHoder.rll_install_date.setVisibility(View.VISIBLE);
        } else if ("1".equals(infoPo.getShowType())) {
            //连接管
            rViewHoder.tv_connection_pipe.setText(TextUtils.isEmpty(infoPo.getFittingName()) ? "" : infoPo.getFittingName());
            // showType "1" is the connection-pipe row, and the chooser text is set just above so
            // the hose check below can read it back.
            rViewHoder.tv_title.setText("连接管");
            rViewHoder.tv_yes.setVisibility(View.GONE);
            rViewHoder.tv_no.setVisibility(View.GONE);
            // A D_X_HOSE pipe hides the length and relabels the date caption as 安装日期. The date
            // still lives in rll_sale_date and is stored as sellDate; only the caption changes.
            // Any other pipe shows length and keeps 销售日期.
            if (TextUtils.equals(rViewHoder.tv_connection_pipe.getText().toString(), DeviceFacilityType.D_X_HOSE.getDescription())) {
                rViewHoder.rll_length.setVisibility(View.GONE);
                rViewHoder.tv_date_title.setText("安装日期");
            } else {
                rViewHoder.rll_length.setVisibility(View.VISIBLE);
                rViewHoder.tv_date_title.setText("销售日期");
            }
            rViewHoder.rll_sale_date.setVisibility(View.VISIBLE);
        } else if ("4".equals(infoPo.getShowType())) {
            // showType "4" is a free-text name row with the second date section and no chooser;
            // the name is loaded into both the editor and the read-only text.
            rViewHoder.rlayout_name.setVisibility(View.VISIBLE);
            rViewHoder.rll_install_date_other.setVisibility(View.VISIBLE);
            rViewHoder.layout_connection_pipe.setVisibility(View.GONE);
            // The previous watcher is detached before setText. Otherwise loading this record's
            // name would fire a watcher still bound to another position and write this name into
            // that record.
            if (rViewHoder.et_name.getTag() != null) {
                rViewHoder.et_name.removeTextChangedListener((TextWatcher) rViewHoder.et_name.getTag());
            }
            rViewHoder.et_name.setText(infoPo.getFittingName());
            rViewHoder.tv_name_show.setText(infoPo.getFittingName());
        } else if ("5".equals(infoPo.getShowType())) {
            // showType "5" is an alarm route line. It hides every input section, including the
            // "more" link, and shows only the route entry when the record has a code number.
            rViewHoder.layout_connection_pipe.setVisibility(View.GONE);

            rViewHoder.rlayout_name.setVisibility(View.GONE);
            rViewHoder.rll_install_date_other.setVisibility(View.GONE);
            rViewHoder.rll_install_date.setVisibility(View.GONE);
            rViewHoder.rll_sale_date.setVisibility(View.GONE);
            rViewHoder.rll_length.setVisibility(View.GONE);
            rViewHoder.rlayout_bianhao.setVisibility(View.GONE);
            rViewHoder.rlayout_imei.setVisibility(View.GONE);
            rViewHoder.rll_front_length.setVisibility(View.GONE);
            rViewHoder.rll_after_length.setVisibility(View.GONE);
            rViewHoder.llayout_more.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(infoPo.getFittingCodeNo())) {
                // The route row reuses itemClick(i), the same callback as the "more" link.
                rViewHoder.layout_route.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MethodInfo.onClickEventEnter(view, SubsidiaryFacilityAdapter.class);
                        if (mListener != null) {
                            mListener.itemClick(i);
                        }
                        MethodInfo.onClickEventEnd();
                    }
                });
                rViewHoder.layout_route.setVisibility(View.VISIBLE);
                rViewHoder.tv_route_show.setVisibility(View.GONE);
                rViewHoder.tv_route.setVisibility(View.VISIBLE);
                rViewHoder.iv_route.setVisibility(View.VISIBLE);
                // The code number is appended to the caption, so code "2" gives "报警器-线路2".
                rViewHoder.tv_route_title.setText("报警器-线路" + infoPo.getFittingCodeNo());
                if (!TextUtils.isEmpty(infoPo.getInstallationLocation())) {
                    rViewHoder.tv_route.setText(infoPo.getInstallationLocation());
                    rViewHoder.tv_route_show.setText(infoPo.getInstallationLocation());
                } else {
                    // A route with a code but no installation location shows "--" instead of an
                    // empty text.
                    rViewHoder.tv_route.setText("--");
                }
            } else {
                // With no code number the route layout stays hidden from the baseline reset.
                rViewHoder.tv_route_show.setVisibility(View.GONE);
            }
        } else if ("6".equals(infoPo.getShowType())) {
            //万向节
            rViewHoder.tv_title.setText("万向节");
            rViewHoder.rll_sale_date.setVisibility(View.VISIBLE);
            // For the universal joint row, the required marker follows the signed-in user's
            // universalJointRequiredFlag: shown only when it equals 1.
            if (BaseApplication.getInstance().getUserBean().universalJointRequiredFlag == 1) {
                rViewHoder.tv_must.setVisibility(View.VISIBLE);
            } else {
                rViewHoder.tv_must.setVisibility(View.GONE);
            }
        } else if ("7".equals(infoPo.getShowType())) {
            //监控器
            rViewHoder.tv_must.setVisibility(View.GONE);
            // The monitor row moves the required marker from the type chooser to the number field,
            // since the number is the field it requires.
            rViewHoder.tv_bianhao_must.setVisibility(View.VISIBLE);
            rViewHoder.tv_title.setText("监控器");
            rViewHoder.tv_connection_pipe.setText(infoPo.getFittingName());
            rViewHoder.rll_install_date.setVisibility(View.VISIBLE);
            rViewHoder.rlayout_bianhao.setVisibility(View.VISIBLE);
        } else {
            // Any other showType, including null, is laid out like a pipe with length and sale
            // date, but without the 有/无 toggles.
            rViewHoder.tv_yes.setVisibility(View.GONE);
            rViewHoder.tv_no.setVisibility(View.GONE);
            rViewHoder.rll_length.setVisibility(View.VISIBLE);
            rViewHoder.rll_sale_date.setVisibility(View.VISIBLE);
            rViewHoder.tv_connection_pipe.setText(infoPo.getFittingName());
        }
        // Universal joint rows show the dictionary label of the stored material code, not
        // fittingName, in both the chooser and the read-only text.
        if ("6".equals(infoPo.getShowType())) {
            rViewHoder.tv_connection_pipe.setText(mDeviceAndFacilityControl.getDictionaryStringByCode(DictionaryType.UNIVERSAL_JOINT_MATERIAL, infoPo.getUniversalJointMaterial()));
            rViewHoder.tv_type_show.setText(mDeviceAndFacilityControl.getDictionaryStringByCode(DictionaryType.UNIVERSAL_JOINT_MATERIAL, infoPo.getUniversalJointMaterial()));
        } else {
            // Shut-off rows keep the 有/无 summary set above; all other non-joint rows summarise
            // with fittingName, and a null or empty name becomes "".
            if (!"3".equals(infoPo.getShowType())) {
                rViewHoder.tv_type_show.setText(TextUtils.isEmpty(infoPo.getFittingName()) ? "" : infoPo.getFittingName());
            }
            rViewHoder.tv_connection_pipe.setText(TextUtils.isEmpty(infoPo.getFittingName()) ? "" : infoPo.getFittingName());
        }
        // Both date texts are cleared first so a recycled holder never shows the previous row's
        // date when this record has none.
        rViewHoder.tv_install_date.setText("");
        rViewHoder.tv_install_show.setText("");
        if (infoPo.getInstallDate() != null) {
            rViewHoder.tv_install_date.setText(DateUtil.getString(infoPo.getInstallDate()));
            rViewHoder.tv_install_show.setText(DateUtil.getString(infoPo.getInstallDate()));
            // Dates are turned grey only once a value exists; rows without a date keep the
            // layout's own text colour.
            rViewHoder.tv_install_date.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }

        rViewHoder.tv_sale_date.setText("");
        rViewHoder.tv_sale_show.setText("");

        rViewHoder.tv_install_date_other.setText("");
        rViewHoder.tv_install_show_other.setText("");

        // sellDate feeds two sections: the sale-date row and the "other" install-date row used by
        // showType "4". Both pickers that write sellDate therefore edit the same field.
        if (infoPo.getSellDate() != null) {
            rViewHoder.tv_sale_date.setText(DateUtil.getString(infoPo.getSellDate()));
            rViewHoder.tv_sale_show.setText(DateUtil.getString(infoPo.getSellDate()));
            rViewHoder.tv_sale_date.setTextColor(mContext.getResources().getColor(R.color.color_666666));

            rViewHoder.tv_install_date_other.setText(DateUtil.getString(infoPo.getSellDate()));
            rViewHoder.tv_install_show_other.setText(DateUtil.getString(infoPo.getSellDate()));
        }

        rViewHoder.tv_length.setText("");
        rViewHoder.tv_length_show.setText("");
        // Length is a free string; an empty or null value leaves both texts blank.
        if (!TextUtils.isEmpty(infoPo.getFittingLength())) {
            rViewHoder.tv_length.setText(infoPo.getFittingLength());
            rViewHoder.tv_length_show.setText(infoPo.getFittingLength());
            rViewHoder.tv_length.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }

        // The read-only number text falls back to "--" when no code is stored, while the editor
        // below gets the raw value.
        if (!TextUtils.isEmpty(infoPo.getFittingCodeNo())) {
            rViewHoder.tv_bianhao_show.setText(infoPo.getFittingCodeNo());
        } else {
            rViewHoder.tv_bianhao_show.setText("--");
        }
        if (!TextUtils.isEmpty(infoPo.getFittingCodeNo())) {
            rViewHoder.tv_bianhao_show.setText(infoPo.getFittingCodeNo());
        } else {
            rViewHoder.tv_bianhao_show.setText("--");
        }

        // These read-only texts take the record values as they are; the editable lengths and IMEI
        // field are refreshed from the same values.
        rViewHoder.tv_imei_show.setText(infoPo.getImei());
        rViewHoder.tv_front_length_show.setText(infoPo.getValveFrontPipelineLength());
        rViewHoder.tv_front_length.setText(infoPo.getValveFrontPipelineLength());
        rViewHoder.tv_after_length.setText(infoPo.getValveBehindPipelineLength());
        rViewHoder.tv_after_length_show.setText(infoPo.getValveBehindPipelineLength());
        // Only "1" reads as WiFi; "0", null and any other value all display as NB.
        rViewHoder.tv_safe_valve_type_show.setText(TextUtils.equals("1", infoPo.getAiSafetyValveType()) ? "WiFi" : "NB");
        // IMEI input is shown only for NB ("0"). WiFi hides it, and an unknown value clears both
        // boxes and leaves the IMEI row hidden from the reset.
        if (TextUtils.equals("1", infoPo.getAiSafetyValveType())) {
            mDeviceAndFacilityControl.setCheckState(rViewHoder.cb_safe_valve_type_wifi, rViewHoder.cb_safe_valve_type_nb);
            rViewHoder.rlayout_imei.setVisibility(View.GONE);
        } else if (TextUtils.equals("0", infoPo.getAiSafetyValveType())) {
            mDeviceAndFacilityControl.setCheckState(rViewHoder.cb_safe_valve_type_nb, rViewHoder.cb_safe_valve_type_wifi);
            rViewHoder.rlayout_imei.setVisibility(View.VISIBLE);
        } else {
            mDeviceAndFacilityControl.setCheckStateDetfault(rViewHoder.cb_safe_valve_type_nb);
            mDeviceAndFacilityControl.setCheckStateDetfault(rViewHoder.cb_safe_valve_type_wifi);
        }

        // Both toggles return to unchecked, and only the shut-off branch below checks one again,
        // so other rows never show a stale choice.
        mDeviceAndFacilityControl.setCheckStateDetfault(rViewHoder.tv_yes);
        mDeviceAndFacilityControl.setCheckStateDetfault(rViewHoder.tv_no);

        rViewHoder.rll_safe_valve_type.setVisibility(View.GONE);
        // With no fittingType yet, the detail sections collapse for any showType. For example, a
        // new shut-off row shows 无 with neither toggle checked and only its header visible.
        if (TextUtils.isEmpty(infoPo.getFittingType())) {
            rViewHoder.llayout_more.setVisibility(View.GONE);
            rViewHoder.rll_length.setVisibility(View.GONE);
            rViewHoder.rll_sale_date.setVisibility(View.GONE);
            rViewHoder.rll_install_date.setVisibility(View.GONE);
            rViewHoder.rlayout_bianhao.setVisibility(View.GONE);
        } else if ("3".equals(infoPo.getShowType())) {
            if (isSelectLeft(infoPo.getFittingType())) {
                mDeviceAndFacilityControl.setCheckState(rViewHoder.tv_yes, rViewHoder.tv_no);
            } else {
                rViewHoder.rll_install_date.setVisibility(View.GONE);
                rViewHoder.rlayout_bianhao.setVisibility(View.GONE);
                rViewHoder.llayout_more.setVisibility(View.GONE);
                mDeviceAndFacilityControl.setCheckState(rViewHoder.tv_no, rViewHoder.tv_yes);
            }
        } else if ("2".equals(infoPo.getShowType()) && BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.AI_SAFE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(infoPo.getFittingType())) { //智能安全阀
            rViewHoder.rll_safe_valve_type.setVisibility(View.VISIBLE);
            rViewHoder.cb_safe_valve_type_nb.setVisibility(View.VISIBLE);
            rViewHoder.cb_safe_valve_type_wifi.setVisibility(View.VISIBLE);
            rViewHoder.rll_after_length.setVisibility(View.VISIBLE);
            rViewHoder.rll_front_length.setVisibility(View.VISIBLE);
            rViewHoder.rlayout_bianhao.setVisibility(View.VISIBLE);
            rViewHoder.tv_bianhao_must.setVisibility(View.VISIBLE);
            rViewHoder.tv_install_date_must.setVisibility(View.VISIBLE);
            rViewHoder.tv_safe_valve_type_show.setVisibility(View.GONE);
        }

        // Editable baseline for every paired input and _show text, set before the handleType
        // overrides below so that they can flip each pair the other way.
        rViewHoder.tv_type_show.setVisibility(View.GONE);
        rViewHoder.tv_install_date.setVisibility(View.VISIBLE);
        rViewHoder.tv_install_date_must.setVisibility(View.VISIBLE);
        rViewHoder.iv_install_date.setVisibility(View.VISIBLE);
        rViewHoder.tv_install_show.setVisibility(View.GONE);
        rViewHoder.iv_sale_date.setVisibility(View.VISIBLE);
        rViewHoder.tv_sale_date_must.setVisibility(View.VISIBLE);
        rViewHoder.tv_sale_date.setVisibility(View.VISIBLE);
        rViewHoder.tv_sale_show.setVisibility(View.GONE);
        rViewHoder.iv_length.setVisibility(View.VISIBLE);
        rViewHoder.tv_length_must.setVisibility(View.VISIBLE);
        rViewHoder.tv_length.setVisibility(View.VISIBLE);
        rViewHoder.tv_length_show.setVisibility(View.GONE);

        rViewHoder.et_bianhao_number.setVisibility(View.VISIBLE);
        // The watcher is kept in the view's tag so the next bind can find and detach it; without
        // this, watchers for old positions would pile up on a recycled field.
        if (rViewHoder.et_bianhao_number.getTag() != null) {
            rViewHoder.et_bianhao_number.removeTextChangedListener((TextWatcher) rViewHoder.et_bianhao_number.getTag());
        }

        // Text is loaded before the new watcher is attached, so filling the field does not write
        // back or trigger nofiBtnState.
        rViewHoder.et_bianhao_number.setText(infoPo.getFittingCodeNo());

        // Handle type 3 marks the number field; the watcher decides from showType whether the text
        // is stored.
        FacilityTextWatcher watcher = new FacilityTextWatcher(i, 3);
        rViewHoder.et_bianhao_number.setTag(watcher);
        rViewHoder.et_bianhao_number.addTextChangedListener(watcher);
        rViewHoder.iv_bianhao_scan.setVisibility(View.VISIBLE);
        rViewHoder.tv_bianhao_show.setVisibility(View.GONE);

        rViewHoder.et_name.setVisibility(View.VISIBLE);
        // Rows other than "4" did not detach in the showType branch, so this removal runs here.
        // For "4" rows the tag still holds the watcher already removed above, and removing a
        // listener that is not attached changes nothing.
        if (rViewHoder.et_name.getTag() != null) {
            rViewHoder.et_name.removeTextChangedListener((FacilityTextWatcher) rViewHoder.et_name.getTag());
        }

        // Name edits are stored only for showType "4"; for other rows this watcher ignores the
        // text.
        FacilityTextWatcher watcher1 = new FacilityTextWatcher(i, 1);
        rViewHoder.et_name.addTextChangedListener(watcher1);
        rViewHoder.et_name.setTag(watcher1);
        rViewHoder.tv_name_show.setVisibility(View.GONE);
        rViewHoder.iv_image_name_edit.setVisibility(View.GONE);
        // Padding is reset because read-only handleType "0" rows add right padding for the edit
        // icon, and a recycled holder would keep it.
        rViewHoder.et_name.setPadding(0, 0, 0, 0);

        rViewHoder.tv_install_date_other.setVisibility(View.VISIBLE);
        rViewHoder.iv_install_date_other.setVisibility(View.VISIBLE);
        rViewHoder.tv_install_show_other.setVisibility(View.GONE);

        rViewHoder.et_imei_number.setVisibility(View.VISIBLE);
        rViewHoder.tv_imei_must.setVisibility(View.VISIBLE);
        rViewHoder.iv_imei_scan.setVisibility(View.VISIBLE);
        rViewHoder.tv_imei_show.setVisibility(View.GONE);

        if (rViewHoder.et_imei_number.getTag() != null) {
            rViewHoder.et_imei_number.removeTextChangedListener((TextWatcher) rViewHoder.et_imei_number.getTag());
        }

        // Same order as the number field: load the IMEI text first, then attach the watcher for
        // this position.
        rViewHoder.et_imei_number.setText(infoPo.getImei());
        FacilityTextWatcher watcher2 = new FacilityTextWatcher(i, 2);
        rViewHoder.et_imei_number.setTag(watcher2);
        rViewHoder.et_imei_number.addTextChangedListener(watcher2);

        // Editable state for the front and back pipe lengths and the AI safe-valve type marker,
        // undone below for read-only rows.
        rViewHoder.tv_front_length.setVisibility(View.VISIBLE);
        rViewHoder.tv_front_length_must.setVisibility(View.VISIBLE);
        rViewHoder.iv_front_length.setVisibility(View.VISIBLE);
        rViewHoder.tv_front_length_show.setVisibility(View.GONE);
        rViewHoder.tv_after_length_must.setVisibility(View.VISIBLE);
        rViewHoder.tv_after_length.setVisibility(View.VISIBLE);
        rViewHoder.iv_after_length.setVisibility(View.VISIBLE);
        rViewHoder.tv_after_length_show.setVisibility(View.GONE);
        rViewHoder.tv_safe_valve_type_must.setVisibility(View.VISIBLE);

        // handleType "2" makes the whole row read-only. Every input, picker icon and required
        // marker is hidden and its _show text shown, and the date and length handlers return early
        // because they test those _show views.
        if ("2".equals(infoPo.getHandleType())) {
            rViewHoder.tv_must.setVisibility(View.GONE);
            rViewHoder.tv_yes.setVisibility(View.GONE);
            rViewHoder.tv_no.setVisibility(View.GONE);
            rViewHoder.tv_type_show.setVisibility(View.VISIBLE);
            rViewHoder.layout_item.setVisibility(View.GONE);
            rViewHoder.tv_connection_pipe.setVisibility(View.GONE);
            rViewHoder.iv_connection_pipe.setVisibility(View.GONE);

            rViewHoder.tv_install_date.setVisibility(View.GONE);
            rViewHoder.tv_install_date_must.setVisibility(View.GONE);
            rViewHoder.iv_install_date.setVisibility(View.GONE);
            rViewHoder.tv_install_show.setVisibility(View.VISIBLE);

            rViewHoder.iv_sale_date.setVisibility(View.GONE);
            rViewHoder.tv_sale_date_must.setVisibility(View.GONE);
            rViewHoder.tv_sale_date.setVisibility(View.GONE);
            rViewHoder.tv_sale_show.setVisibility(View.VISIBLE);

            rViewHoder.iv_length.setVisibility(View.GONE);
            rViewHoder.tv_length_must.setVisibility(View.GONE);
            rViewHoder.tv_length.setVisibility(View.GONE);
            rViewHoder.tv_length_show.setVisibility(View.VISIBLE);

            rViewHoder.et_bianhao_number.setVisibility(View.GONE);
            rViewHoder.iv_bianhao_scan.setVisibility(View.GONE);
            rViewHoder.tv_bianhao_show.setVisibility(View.VISIBLE);
            rViewHoder.tv_bianhao_must.setVisibility(View.GONE);

            rViewHoder.et_name.setVisibility(View.GONE);
            rViewHoder.tv_name_show.setVisibility(View.VISIBLE);

            rViewHoder.tv_install_date_other.setVisibility(View.GONE);
            rViewHoder.iv_install_date_other.setVisibility(View.GONE);
            rViewHoder.tv_install_show_other.setVisibility(View.VISIBLE);

            rViewHoder.et_imei_number.setVisibility(View.GONE);
            rViewHoder.tv_imei_must.setVisibility(View.GONE);
            rViewHoder.iv_imei_scan.setVisibility(View.GONE);
            rViewHoder.tv_imei_show.setVisibility(View.VISIBLE);
            rViewHoder.tv_front_length.setVisibility(View.GONE);
            rViewHoder.tv_front_length_must.setVisibility(View.GONE);
            rViewHoder.iv_front_length.setVisibility(View.GONE);
            rViewHoder.tv_front_length_show.setVisibility(View.VISIBLE);
            rViewHoder.tv_after_length_must.setVisibility(View.GONE);
            rViewHoder.tv_after_length.setVisibility(View.GONE);
            rViewHoder.iv_after_length.setVisibility(View.GONE);
            rViewHoder.tv_after_length_show.setVisibility(View.VISIBLE);
            //智能安全阀
            rViewHoder.tv_safe_valve_type_must.setVisibility(View.GONE);
            rViewHoder.cb_safe_valve_type_nb.setVisibility(View.GONE);
            rViewHoder.cb_safe_valve_type_wifi.setVisibility(View.GONE);
            rViewHoder.tv_safe_valve_type_show.setVisibility(View.VISIBLE);

            String type = "";
            // Read-only monitor rows pick one of two request codes, by comparing fittingType with
            // the two monitor parts codes; any other fitting leaves the code empty and sends no
            // request.
            if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_IMAGE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(infoPo.getFittingType())) {
                type = "54";
            } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_OFF_FIRE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(infoPo.getFittingType())) {
                type = "55";
            }

            if (!TextUtils.isEmpty(type)) {
                getMainDeviceNo(rViewHoder.rly_relation_valve, rViewHoder.tv_relation_valve_show, infoPo.getFittingType(), infoPo.getFittingCodeNo(), type);
            }

        } else if ("0".equals(infoPo.getHandleType())) {
            // handleType "0" is read-only like "2" except that the name editor and both
            // pipe-length pickers stay usable, and the other date locks only once it holds a
            // value.
            rViewHoder.tv_must.setVisibility(View.GONE);
            rViewHoder.tv_yes.setVisibility(View.GONE);
            rViewHoder.tv_no.setVisibility(View.GONE);
            rViewHoder.tv_type_show.setVisibility(View.VISIBLE);
            rViewHoder.layout_item.setVisibility(View.GONE);
            rViewHoder.tv_connection_pipe.setVisibility(View.GONE);
            rViewHoder.iv_connection_pipe.setVisibility(View.GONE);

            rViewHoder.tv_install_date.setVisibility(View.GONE);
            rViewHoder.tv_install_date_must.setVisibility(View.GONE);
            rViewHoder.iv_install_date.setVisibility(View.GONE);
            rViewHoder.tv_install_show.setVisibility(View.VISIBLE);

            rViewHoder.iv_sale_date.setVisibility(View.GONE);
            rViewHoder.tv_sale_date_must.setVisibility(View.GONE);
            rViewHoder.tv_sale_date.setVisibility(View.GONE);
            rViewHoder.tv_sale_show.setVisibility(View.VISIBLE);

            rViewHoder.iv_length.setVisibility(View.GONE);
            rViewHoder.tv_length_must.setVisibility(View.GONE);
            rViewHoder.tv_length.setVisibility(View.GONE);
            rViewHoder.tv_length_show.setVisibility(View.VISIBLE);

            rViewHoder.et_bianhao_number.setVisibility(View.GONE);
            rViewHoder.iv_bianhao_scan.setVisibility(View.GONE);
            rViewHoder.tv_bianhao_show.setVisibility(View.VISIBLE);
            rViewHoder.tv_bianhao_must.setVisibility(View.GONE);

            // Shows the edit icon and pads the name field's right side by 15dp, converted to
            // pixels, beside that icon.
            rViewHoder.iv_image_name_edit.setVisibility(View.VISIBLE);
            rViewHoder.et_name.setPadding(0, 0, DensityUtils.dip2px(mContext, 15), 0);

            // The text tested was filled from sellDate above, so a row with no sale date yet keeps
            // its other-date picker active.
            if (!TextUtils.isEmpty(rViewHoder.tv_install_show_other.getText())) {
                rViewHoder.tv_install_date_other.setVisibility(View.GONE);
                rViewHoder.iv_install_date_other.setVisibility(View.GONE);
                rViewHoder.tv_install_show_other.setVisibility(View.VISIBLE);
            }
            rViewHoder.et_imei_number.setVisibility(View.GONE);
            rViewHoder.tv_imei_must.setVisibility(View.GONE);
            rViewHoder.iv_imei_scan.setVisibility(View.GONE);
            rViewHoder.tv_imei_show.setVisibility(View.VISIBLE);

            //智能安全阀
            rViewHoder.tv_safe_valve_type_must.setVisibility(View.GONE);
            rViewHoder.cb_safe_valve_type_nb.setVisibility(View.GONE);
            rViewHoder.cb_safe_valve_type_wifi.setVisibility(View.GONE);
            rViewHoder.tv_safe_valve_type_show.setVisibility(View.VISIBLE);

            // Same monitor lookup as the handleType "2" branch, so both read-only modes show the
            // linked device number.
            String type = "";
            if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_IMAGE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(infoPo.getFittingType())) {
                type = "54";
            } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_OFF_FIRE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(infoPo.getFittingType())) {
                type = "55";
            }

            if (!TextUtils.isEmpty(type)) {
                getMainDeviceNo(rViewHoder.rly_relation_valve, rViewHoder.tv_relation_valve_show, infoPo.getFittingType(), infoPo.getFittingCodeNo(), type);
            }
        }

        // Rounded corners follow the row's place in the list. With three rows, row 0 gets top
        // corners, row 1 plain white and row 2 bottom corners; a single row gets all four.
        if (getList().size() == 1) {
            rViewHoder.itemView.setBackgroundResource(R.drawable.shape_white_radius_5);
        } else {
            if (i == 0) {
                rViewHoder.itemView.setBackgroundResource(R.drawable.shap_corners_top_radius_5_white);
            } else if (i == getList().size() - 1) {
                rViewHoder.itemView.setBackgroundResource(R.drawable.shap_corners_bottom_radius_5_white);
            } else {
                rViewHoder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
        }

        // The chooser opens only for editable ("1") valve, pipe, joint and monitor rows; every
        // other row gets the no-op listener below.
        if (("2".equals(infoPo.getShowType()) || "1".equals(infoPo.getShowType()) || "6".equals(infoPo.getShowType()) ||
                "7".equals(infoPo.getShowType())) && "1".equals(infoPo.getHandleType())) {
            rViewHoder.layout_connection_pipe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, SubsidiaryFacilityAdapter.class);
                    // list holds the labels shown. For pipes and valves, type is a parallel list
                    // so the chosen index maps to an enum; joints and monitors leave type empty
                    // and are resolved another way.
                    List<String> list = new ArrayList<>();
                    List<String> codeList = mDeviceAndFacilityControl.getDictionaryCodeList(DictionaryType.UNIVERSAL_JOINT_MATERIAL);
                    List<DeviceFacilityType> type = new ArrayList<>();
                    String title = "";
                    if ("2".equals(infoPo.getShowType())) {
                        type.add(DeviceFacilityType.VALVE);
                        list.add(DeviceFacilityType.VALVE.getDescription());
                        type.add(DeviceFacilityType.SELF_CLOSING_VALVE);
                        list.add(DeviceFacilityType.SELF_CLOSING_VALVE.getDescription());
                        // AI_SAFE_VALVE is offered only when the adapter's deviceType equals the
                        // cooker code or is judged a cooker type from the device map.
                        if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(deviceType)
                                || DeviceType.isCookerType(BaseApplication.getInstance().getDeiveOrFacilityMap(DeviceMapType.MAP_TYPE_DEVICE.getmCode()), deviceType)) {
                            type.add(DeviceFacilityType.AI_SAFE_VALVE);
                            list.add(DeviceFacilityType.AI_SAFE_VALVE.getDescription());
                        }
                        title = "选择阀门";
                    } else if ("6".equals(infoPo.getShowType())) {
                        list.addAll(mDeviceAndFacilityControl.getDictionaryList(DictionaryType.UNIVERSAL_JOINT_MATERIAL));
                        title = "选择万向节材质";
                    } else if ("7".equals(infoPo.getShowType())) {
                        list.add(DeviceFacilityType.MONITOR_IMAGE.getDescription());
                        list.add(DeviceFacilityType.MONITOR_OFF_FIRE.getDescription());
                        title = "选择监控器";
                    } else {
                        type.add(DeviceFacilityType.RUBBER_HOSE);
                        list.add(DeviceFacilityType.RUBBER_HOSE.getDescription());
                        type.add(DeviceFacilityType.METAL_HOSE);
                        list.add(DeviceFacilityType.METAL_HOSE.getDescription());
                        type.add(DeviceFacilityType.BIG_TO_TUBE5);
                        list.add(DeviceFacilityType.BIG_TO_TUBE5.getDescription());
                        type.add(DeviceFacilityType.BIG_TO_TUBE8);
                        list.add(DeviceFacilityType.BIG_TO_TUBE8.getDescription());
                        type.add(DeviceFacilityType.ALUMINUM_PLASTIC_TABE);
                        list.add(DeviceFacilityType.ALUMINUM_PLASTIC_TABE.getDescription());
                        // D_X_HOSE is added last, and only when familyType is "2" and the device
                        // is not the alarm code, so the indexes of the five base pipes never
                        // shift.
                        if (TextUtils.equals("2", familyType) && !BaseApplication.getInstance().getDeiveOrFacility(DeviceType.ALARM.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(deviceType)) {
                            type.add(DeviceFacilityType.D_X_HOSE);
                            list.add(DeviceFacilityType.D_X_HOSE.getDescription());
                        }
                        title = "选择连接管";
                    }

                    // Preselects the current label when it matches a choice exactly; if the
                    // current text equals METAL_HOSE's description this gives index 1, and no
                    // match leaves -1.
                    int selectIndex = -1;
                    if (!TextUtils.isEmpty(rViewHoder.tv_connection_pipe.getText())) {
                        // This loop variable shadows the row position only inside the loop;
                        // notifyItemChanged(i) in the dialog callback still refers to the bound
                        // row.
                        for (int i = 0; i < list.size(); i++) {
                            if (rViewHoder.tv_connection_pipe.getText().toString().equals(list.get(i))) {
                                selectIndex = i;
                                break;
                            }
                        }
                    }

                    // The dialog reports back the chosen index and its label, which the branches
                    // below turn into a fittingType code and a name on the record.
                    DialogViewUtils.showBottomListSelect(mContext, title, selectIndex, false, "",
                            list, true, true, new DialogViewUtils.DialogListItemListener() {
                                @Override
                                public void itemClick(int position, String title) {
                                    if ("6".equals(infoPo.getShowType())) {
                                        // Joints always become the COOKER_CARDAN type. The
                                        // material code is taken from codeList at the same index,
                                        // which depends on the label and code lists coming back in
                                        // the same order.
                                        infoPo.setFittingType(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.COOKER_CARDAN.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()));
                                        infoPo.setFittingName(DeviceFacilityType.COOKER_CARDAN.getDescription());
                                        infoPo.setUniversalJointMaterial(codeList.get(position));
                                    } else if ("7".equals(infoPo.getShowType())) {
                                        // Monitors are matched by label: only the off-fire label
                                        // maps to MONITOR_OFF_FIRE, and anything else becomes
                                        // MONITOR_IMAGE.
                                        if (TextUtils.equals(DeviceFacilityType.MONITOR_OFF_FIRE.getDescription(), title)) {
                                            infoPo.setFittingType(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_OFF_FIRE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()));
                                            infoPo.setFittingName(DeviceFacilityType.MONITOR_OFF_FIRE.getDescription());
                                        } else {
                                            infoPo.setFittingType(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_IMAGE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()));
                                            infoPo.setFittingName(DeviceFacilityType.MONITOR_IMAGE.getDescription());
                                        }
                                    } else {
                                        // Pipes and valves map the index through the parallel type
                                        // list, so list and type must be filled in the same order.
                                        infoPo.setFittingType(BaseApplication.getInstance().getDeiveOrFacility(type.get(position).getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()));
                                        infoPo.setFittingName(type.get(position).getDescription());
                                    }
                                    // Rebinding applies the new type to the whole row (sections,
                                    // summary text, AI valve options) before the listener is told.
                                    notifyItemChanged(i);
                                    if (mListener != null) {
                                        mListener.nofiBtnState();
                                    }
                                }
                            });
                    MethodInfo.onClickEventEnd();
                }
            });
        } else {
            // Not selectable: replace any listener left from a recycled holder
            rViewHoder.layout_connection_pipe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, SubsidiaryFacilityAdapter.class);
                    MethodInfo.onClickEventEnd();
                }
            });
        }

        // 有 sends state 6 and 无 sends state 7; setFacilitySelect writes the record and rebinds.
        rViewHoder.tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, SubsidiaryFacilityAdapter.class);
                setFacilitySelect(i, 6);
                MethodInfo.onClickEventEnd();
            }
        });

        rViewHoder.tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, SubsidiaryFacilityAdapter.class);
                setFacilitySelect(i, 7);
                MethodInfo.onClickEventEnd();
            }
        });

        // Choosing NB stores "0" and shows the IMEI row at once. It updates the views directly
        // instead of rebinding, so the typed IMEI field keeps focus.
        rViewHoder.cb_safe_valve_type_nb.setOnClickListener(view -> {
            MethodInfo.onClickEventEnter(view, SubsidiaryFacilityAdapter.class);
            mDeviceAndFacilityControl.setCheckState(rViewHoder.cb_safe_valve_type_nb, rViewHoder.cb_safe_valve_type_wifi);
            rViewHoder.rlayout_imei.setVisibility(View.VISIBLE);
            infoPo.setAiSafetyValveType("0");
            if (mListener != null) {
                mListener.nofiBtnState();
            }
            MethodInfo.onClickEventEnd();
        });

        // Choosing WiFi stores "1" and hides the IMEI row; any IMEI already stored on the record
        // is left as it was.
        rViewHoder.cb_safe_valve_type_wifi.setOnClickListener(view -> {
            MethodInfo.onClickEventEnter(view, SubsidiaryFacilityAdapter.class);
            mDeviceAndFacilityControl.setCheckState(rViewHoder.cb_safe_valve_type_wifi, rViewHoder.cb_safe_valve_type_nb);
            rViewHoder.rlayout_imei.setVisibility(View.GONE);
            infoPo.setAiSafetyValveType("1");
            if (mListener != null) {
                mListener.nofiBtnState();
            }
            MethodInfo.onClickEventEnd();
        });

        // Ignored on read-only rows, detected by the _show text being visible; otherwise it opens
        // a picker seeded with today's date string.
        rViewHoder.rll_install_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, SubsidiaryFacilityAdapter.class);
                // MethodInfo.onClickEventEnd is called before the early return so every enter call
                // stays paired with an end call.
                if (rViewHoder.tv_install_show.getVisibility() == View.VISIBLE) {
                    MethodInfo.onClickEventEnd();
                    return;
                }
                mDeviceAndFacilityControl.selectTime(DateUtils.getCurrentDateStr(DateUtils.defaultPattern), rViewHoder.tv_install_date, new DeviceAndFacilityControl.SelectListener() {
                    @Override
                    public void select(String select) {
                        // The picked string is parsed back into a Date on the record, and the
                        // rebind then repaints both the editable and the read-only date texts.
                        mList.get(i).setInstallDate(DateUtil.getDate(select));

                        notifyItemChanged(i);
                        if (mListener != null) {
                            mListener.nofiBtnState();
                        }
                    }
                }, "安装日期");
                MethodInfo.onClickEventEnd();
            }
        });

        // Same flow as the install date, but it writes sellDate, which also feeds the "other"
        // install-date section.
        rViewHoder.rll_sale_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, SubsidiaryFacilityAdapter.class);
                if (rViewHoder.tv_sale_show.getVisibility() == View.VISIBLE) {
                    MethodInfo.onClickEventEnd();
                    return;
                }
                mDeviceAndFacilityControl.selectTime(DateUtils.getCurrentDateStr(DateUtils.defaultPattern), rViewHoder.tv_sale_date, new DeviceAndFacilityControl.SelectListener() {
                    @Override
                    public void select(String select) {
                        mList.get(i).setSellDate(DateUtil.getDate(select));

                        notifyItemChanged(i);
                        if (mListener != null) {
                            mListener.nofiBtnState();
                        }
                    }
                }, "销售日期");
                MethodInfo.onClickEventEnd();
            }
        });

        // Edits sellDate for showType "4" rows. Unlike the other pickers, it sets the text
        // directly without rebinding and without calling nofiBtnState.
        rViewHoder.rll_install_date_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, SubsidiaryFacilityAdapter.class);
                if (rViewHoder.tv_install_show_other.getVisibility() == View.VISIBLE) {
                    MethodInfo.onClickEventEnd();
                    return;
                }
                mDeviceAndFacilityControl.selectTime(DateUtils.getCurrentDateStr(DateUtils.defaultPattern), rViewHoder.tv_sale_date, new DeviceAndFacilityControl.SelectListener() {
                    @Override
                    public void select(String select) {
                        mList.get(i).setSellDate(DateUtil.getDate(select));
                        rViewHoder.tv_install_date_other.setText(DateUtil.getString(mList.get(i).getSellDate()));
                    }
                }, "销售日期");
                MethodInfo.onClickEventEnd();
            }
        });

        // Length picker; the mode passed is 1 for the two big-to-tube fitting types and 0 for
        // everything else, and the result is stored as a string.
        rViewHoder.rll_length.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, SubsidiaryFacilityAdapter.class);
                if (rViewHoder.tv_length_show.getVisibility() == View.VISIBLE) {
                    MethodInfo.onClickEventEnd();
                    return;
                }
                int type = 0;

                if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.BIG_TO_TUBE5.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(infoPo.getFittingType())
                        || BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.BIG_TO_TUBE8.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(infoPo.getFittingType())) {
                    type = 1;
                }
                mDeviceAndFacilityControl.selectLenght(rViewHoder.tv_length, type, new DeviceAndFacilityControl.SelectListener() {
                    @Override
                    public void select(String select) {
                        mList.get(i).setFittingLength(select);

                        notifyItemChanged(i);
                        if (mListener != null) {
                            mListener.nofiBtnState();
                        }
                    }
                });
                MethodInfo.onClickEventEnd();
            }
        });

        // Shares itemClick(i) with the alarm route row; the listener is given only the position.
        rViewHoder.llayout_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, SubsidiaryFacilityAdapter.class);
                if (mListener != null) {
                    mListener.itemClick(i);
                }
                MethodInfo.onClickEventEnd();
            }
        });

        // Scan type 1 is the number field and 2 is the IMEI field; this adapter writes no scanned
        // value itself.
        rViewHoder.iv_bianhao_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, SubsidiaryFacilityAdapter.class);
                if (mListener != null) {
                    mListener.scan(i, 1);
                }
                MethodInfo.onClickEventEnd();
            }
        });
        rViewHoder.iv_imei_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, SubsidiaryFacilityAdapter.class);
                if (mListener != null) {
                    mListener.scan(i, 2);
                }
                MethodInfo.onClickEventEnd();
            }
        });

        // The pipe-length dialog is seeded with the current text. The choice is written to both
        // the view and the record with no rebind, so the row's other views stay untouched.
        rViewHoder.rll_front_length.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, SubsidiaryFacilityAdapter.class);
                String length = rViewHoder.tv_front_length.getText().toString();
                mDeviceAndFacilityControl.getFrontLength(length, new DialogViewUtils.DialogListItemListener() {
                    @Override
                    public void itemClick(int position, String title) {
                        rViewHoder.tv_front_length.setText(title);
                        getList().get(i).setValveFrontPipelineLength(title);
                        if (mListener != null) {
                            mListener.nofiBtnState();
                        }
                    }
                });
                MethodInfo.onClickEventEnd();
            }
        });
        // Mirror of the front-length picker, writing valveBehindPipelineLength.
        rViewHoder.rll_after_length.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, SubsidiaryFacilityAdapter.class);
                String length = rViewHoder.tv_after_length.getText().toString();
                mDeviceAndFacilityControl.getAfterLength(length, new DialogViewUtils.DialogListItemListener() {
                    @Override
                    public void itemClick(int position, String title) {
                        rViewHoder.tv_after_length.setText(title);
                        getList().get(i).setValveBehindPipelineLength(title);
                        if (mListener != null) {
                            mListener.nofiBtnState();
                        }
                    }
                });
                MethodInfo.onClickEventEnd();
            }
        });

        // A new listener is set on every bind, tied to this holder. While the keyboard is up
        // (height above 0) it shows the cursor in whichever code field has focus, and it hides
        // both cursors when the keyboard closes.
        SoftKeyBoardListenerUtil.newInstance().setSoftKeyBoardListenerUtil((Activity) mContext).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {//监听软键盘
            @Override
            public void keyBoardShow(int h) {
                if (h <= 0) {
                    return;
                }
                if (rViewHoder.et_imei_number != null && rViewHoder.et_imei_number.hasFocus()) {
                    rViewHoder.et_imei_number.setCursorVisible(true);
                }
                if (rViewHoder.et_bianhao_number != null && rViewHoder.et_bianhao_number.hasFocus()) {
                    rViewHoder.et_bianhao_number.setCursorVisible(true);
                }
            }

            @Override
            public void keyBoardHide(int h) {
                if (rViewHoder.et_imei_number != null) {
                    rViewHoder.et_imei_number.setCursorVisible(false);
                }
                if (rViewHoder.et_bianhao_number != null) {
                    rViewHoder.et_bianhao_number.setCursorVisible(false);
                }
            }
        });
    }

    /**
     * Sets the window alpha to 0.3 with FLAG_DIM_BEHIND to dim the Activity; cancelBackground
     * undoes both, so the two are meant to be called as a pair.
     */
    public static void lucencyBackground(Activity activity) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = .3f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * Restores full alpha and clears the dim flag set by lucencyBackground.
     */
    public static void cancelBackground(Activity activity) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = 1f;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * Highlights the first view with the accent background and text colour and gives the other
     * four a grey background; their text colours are left unchanged.
     */
    private void setBackground(TextView tv_cooker_rate, TextView tv_cooker_fier, TextView tv_cooker_card, TextView tv_cooker_top, TextView tv_cooker_gas) {
        tv_cooker_rate.setBackgroundColor(mContext.getResources().getColor(R.color.color_00a2d02));
        tv_cooker_rate.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));

        tv_cooker_fier.setBackgroundColor(mContext.getResources().getColor(R.color.color_f1f0f0));
        tv_cooker_card.setBackgroundColor(mContext.getResources().getColor(R.color.color_f1f0f0));
        tv_cooker_top.setBackgroundColor(mContext.getResources().getColor(R.color.color_f1f0f0));
        tv_cooker_gas.setBackgroundColor(mContext.getResources().getColor(R.color.color_f1f0f0));
    }

    /**
     * Only shut-off rows (showType "3") produce real values. State 6 stores the shut-off parts
     * code and description, and state 7 stores "-1" with an empty name. For any other showType
     * both states store empty strings, which collapses the row's sections on the rebind.
     */
    private void setFacilitySelect(int i, int state) {
        String type = "";
        String title = "";
        String yType = "";
        if ("3".equals(mList.get(i).getShowType())) {
            yType = BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.SHUT_OFF_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode());
            title = DeviceFacilityType.SHUT_OFF_VALVE.getDescription();
            type = "-1";
        }
        if (state == 6) {
            mList.get(i).setFittingType(yType);
            mList.get(i).setFittingName(title);
        } else if (state == 7) {
            mList.get(i).setFittingType(type);
            mList.get(i).setFittingName("");
        }
        notifyItemChanged(i);
        if (mListener != null) {
            mListener.nofiBtnState();
        }
    }

    /**
     * True when the type equals the rubber hose, valve or shut-off valve parts code. A null type
     * simply fails all three equals checks.
     */
    private boolean isSelectLeft(String type) {
        if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.RUBBER_HOSE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(type)
                || BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(type)
                || BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.SHUT_OFF_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(type)) {
            return true;
        }
        return false;
    }

    /**
     * Counts the shared list, so changing it without notify calls leaves the RecyclerView out of
     * step.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    // 获取智能安全阀-关联气阀编号
    private void getMainDeviceNo(RelativeLayout rly_relation_valve, TextView tv_relation_valve_show, String facilityType, String facilityNo, String deviceType) {
        // A fresh token object is stored in the text's tag, and the reply writes only while the
        // tag is still that token. If the holder is rebound first (tag cleared at bind or replaced
        // by a newer request), the stale reply is dropped. The deviceType parameter is the request
        // code chosen by the caller, not the adapter field.
        rly_relation_valve.setVisibility(View.VISIBLE);
        tv_relation_valve_show.setVisibility(View.VISIBLE);
        tv_relation_valve_show.setText("未关联");
        final Object requestTag = new Object();
        tv_relation_valve_show.setTag(requestTag);
        // Both callers pass a non-empty code, so in practice the request is always sent; the early
        // return leaves the "未关联" placeholder.
        if (TextUtils.isEmpty(deviceType)) {
            return;
        }
        // Sends the fitting's code number and the request code, with an empty string for the other
        // argument, passing the context as an Activity.
        HttpRequestHelper.getInstance().getMainDeviceNo("https://api.example/v1/device/safetyValve/getMainDeviceNo",
                (Activity) mContext, "", facilityNo, deviceType, new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String result, String msg) {
                        // The progress dialog is closed on both outcomes, and a failed request
                        // leaves the "未关联" placeholder in place.
                        CustomProgress.closeprogress();
                        if (tv_relation_valve_show.getTag() != requestTag) {
                            return;
                        }
                        // An empty result is shown as "未关联" rather than a blank.
                        tv_relation_valve_show.setText(TextUtils.isEmpty(result) ? "未关联" : result);
                    }

                    @Override
                    public void requestFail(String url, String result, int resultCode, String msg) {
                        CustomProgress.closeprogress();
                    }
                });
    }

    /**
     * Looks up every child view once when the holder is created, so binding only toggles and fills
     * them.
     */
    class RViewHoder extends RecyclerView.ViewHolder {

        int position;
        TextView tv_title;//紧急切断阀
        TextView tv_must;//*
        LinearLayout layout_item;
        CheckBox tv_yes;//有
        CheckBox tv_no;//无
        RelativeLayout rll_install_date;//
        TextView tv_install_date_must;//*
        TextView tv_install_date;//
        TextView tv_date_title;//销售日期
        TextView tv_install_show;//
        ImageView iv_install_date;//日期控件
        TextView tv_type_show;//下拉
        RelativeLayout rll_sale_date;//
        TextView tv_sale_date_must;//*
        ImageView iv_sale_date;//日期控件
        TextView tv_sale_date;//
        TextView tv_sale_show;//
        RelativeLayout rll_length;//长度
        TextView tv_length_must;//*
        ImageView iv_length;//长度控件
        TextView tv_length;//长度
        TextView tv_length_show;//
        RelativeLayout rly_relation_valve;//关联气阀编号
        TextView tv_relation_valve_show;//关联气阀编号
        RelativeLayout rlayout_bianhao;//编号
        TextView tv_bianhao_must;//*
        EditText et_bianhao_number;//编号
        TextView tv_bianhao_show;
        ImageView iv_bianhao_scan;//编号扫描
        LinearLayout llayout_more;//更多
        TextView tv_connection_pipe;//连接管
        ImageView iv_connection_pipe;
        RelativeLayout layout_connection_pipe;//连接管选择
        ConstraintLayout rlayout_name;//名称
        TextView tv_name;//名称1
        EditText et_name;//名称
        TextView tv_name_show;//
        ImageView iv_image_name_edit;//名称编辑
        RelativeLayout rll_install_date_other;//
        TextView tv_install_date_other;
        ImageView iv_install_date_other;//
        TextView tv_install_show_other;//
        RelativeLayout rlayout_imei;//imei
        TextView tv_imei_must;//*
        EditText et_imei_number;//imei
        ImageView iv_imei_scan;//imei扫描
        TextView tv_imei_show;//imei
        RelativeLayout rll_front_length;//阀前管长度
        TextView tv_front_length_must;//*
        TextView tv_front_length;//阀前管长度
        ImageView iv_front_length;//阀前管长度
        TextView tv_front_length_show;//阀前管长度
        RelativeLayout rll_after_length;//阀后管长度
        TextView tv_after_length_must;//*
        TextView tv_after_length;//阀后管长度
        ImageView iv_after_length;//阀后管长度
        TextView tv_after_length_show;//阀后管长度
        RelativeLayout layout_route;//
        TextView tv_route_title;//报警器-线路
        TextView tv_route;//线路
        ImageView iv_route;
        TextView tv_route_show;//
        RelativeLayout rll_safe_valve_type;//智能安全阀-类型
        TextView tv_safe_valve_type_show;//WiFi
        TextView tv_safe_valve_type_must;//*
        CheckBox cb_safe_valve_type_nb;//NB
        CheckBox cb_safe_valve_type_wifi;//WiFi

        /**
         * Each field is found by id from the shared layout; viewType is not stored, because every
         * row uses the same set of views.
         */
        public RViewHoder(View itemView, int viewType) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_must = (TextView) itemView.findViewById(R.id.tv_must);
            layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
            tv_yes = (CheckBox) itemView.findViewById(R.id.tv_yes);
            tv_no = (CheckBox) itemView.findViewById(R.id.tv_no);
            rll_install_date = (RelativeLayout) itemView.findViewById(R.id.rll_install_date);
            tv_install_date_must = (TextView) itemView.findViewById(R.id.tv_install_date_must);
            tv_install_date = (TextView) itemView.findViewById(R.id.tv_install_date);
            tv_date_title = (TextView) itemView.findViewById(R.id.tv_date_title);
            tv_install_show = (TextView) itemView.findViewById(R.id.tv_install_show);
            iv_install_date = (ImageView) itemView.findViewById(R.id.iv_install_date);
            tv_type_show = (TextView) itemView.findViewById(R.id.tv_type_show);
            rll_sale_date = (RelativeLayout) itemView.findViewById(R.id.rll_sale_date);
            tv_sale_date_must = (TextView) itemView.findViewById(R.id.tv_sale_date_must);
            iv_sale_date = (ImageView) itemView.findViewById(R.id.iv_sale_date);
            tv_sale_date = (TextView) itemView.findViewById(R.id.tv_sale_date);
            tv_sale_show = (TextView) itemView.findViewById(R.id.tv_sale_show);
            rll_length = (RelativeLayout) itemView.findViewById(R.id.rll_length);
            tv_length_must = (TextView) itemView.findViewById(R.id.tv_length_must);
            iv_length = (ImageView) itemView.findViewById(R.id.iv_length);
            tv_length = (TextView) itemView.findViewById(R.id.tv_length);
            tv_length_show = (TextView) itemView.findViewById(R.id.tv_length_show);
            rly_relation_valve = (RelativeLayout) itemView.findViewById(R.id.rly_relation_valve);
            tv_relation_valve_show = (TextView) itemView.findViewById(R.id.tv_relation_valve_show);
            rlayout_bianhao = (RelativeLayout) itemView.findViewById(R.id.rlayout_bianhao);
            tv_bianhao_must = (TextView) itemView.findViewById(R.id.tv_bianhao_must);
            et_bianhao_number = (EditText) itemView.findViewById(R.id.et_bianhao_number);
            tv_bianhao_show = (TextView) itemView.findViewById(R.id.tv_bianhao_show);
            iv_bianhao_scan = (ImageView) itemView.findViewById(R.id.iv_bianhao_scan);
            llayout_more = (LinearLayout) itemView.findViewById(R.id.llayout_more);
            tv_connection_pipe = (TextView) itemView.findViewById(R.id.tv_connection_pipe);
            iv_connection_pipe = (ImageView) itemView.findViewById(R.id.iv_connection_pipe);
            layout_connection_pipe = (RelativeLayout) itemView.findViewById(R.id.layout_connection_pipe);
            rlayout_name = (ConstraintLayout) itemView.findViewById(R.id.rlayout_name);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            et_name = (EditText) itemView.findViewById(R.id.et_name);
            tv_name_show = (TextView) itemView.findViewById(R.id.tv_name_show);
            iv_image_name_edit = (ImageView) itemView.findViewById(R.id.iv_image_name_edit);
            rll_install_date_other = (RelativeLayout) itemView.findViewById(R.id.rll_install_date_other);
            tv_install_date_other = (TextView) itemView.findViewById(R.id.tv_install_date_other);
            iv_install_date_other = (ImageView) itemView.findViewById(R.id.iv_install_date_other);
            tv_install_show_other = (TextView) itemView.findViewById(R.id.tv_install_show_other);
            rlayout_imei = (RelativeLayout) itemView.findViewById(R.id.rlayout_imei);
            tv_imei_must = (TextView) itemView.findViewById(R.id.tv_imei_must);
            et_imei_number = (EditText) itemView.findViewById(R.id.et_imei_number);
            iv_imei_scan = (ImageView) itemView.findViewById(R.id.iv_imei_scan);
            tv_imei_show = (TextView) itemView.findViewById(R.id.tv_imei_show);
            rll_front_length = (RelativeLayout) itemView.findViewById(R.id.rll_front_length);
            tv_front_length_must = (TextView) itemView.findViewById(R.id.tv_front_length_must);
            tv_front_length = (TextView) itemView.findViewById(R.id.tv_front_length);
            iv_front_length = (ImageView) itemView.findViewById(R.id.iv_front_length);
            tv_front_length_show = (TextView) itemView.findViewById(R.id.tv_front_length_show);
            rll_after_length = (RelativeLayout) itemView.findViewById(R.id.rll_after_length);
            tv_after_length_must = (TextView) itemView.findViewById(R.id.tv_after_length_must);
            tv_after_length = (TextView) itemView.findViewById(R.id.tv_after_length);
            iv_after_length = (ImageView) itemView.findViewById(R.id.iv_after_length);
            tv_after_length_show = (TextView) itemView.findViewById(R.id.tv_after_length_show);
            layout_route = (RelativeLayout) itemView.findViewById(R.id.layout_route);
            tv_route_title = (TextView) itemView.findViewById(R.id.tv_route_title);
            tv_route = (TextView) itemView.findViewById(R.id.tv_route);
            iv_route = (ImageView) itemView.findViewById(R.id.iv_route);
            tv_route_show = (TextView) itemView.findViewById(R.id.tv_route_show);
            rll_safe_valve_type = (RelativeLayout) itemView.findViewById(R.id.rll_safe_valve_type);
            tv_safe_valve_type_show = (TextView) itemView.findViewById(R.id.tv_safe_valve_type_show);
            tv_safe_valve_type_must = (TextView) itemView.findViewById(R.id.tv_safe_valve_type_must);
            cb_safe_valve_type_nb = (CheckBox) itemView.findViewById(R.id.cb_safe_valve_type_nb);
            cb_safe_valve_type_wifi = (CheckBox) itemView.findViewById(R.id.cb_safe_valve_type_wifi);

        }
    }

    /**
     * itemClick receives the row for the "more" link and route rows, nofiBtnState follows record
     * edits so the host can re-check its button, and scan asks the host to scan into the number
     * (1) or IMEI (2) field.
     */
    public interface SubsidiaryFacilityListener {
        void itemClick(int i);

        void nofiBtnState();

        void scan(int i, int type);
    }

    /**
     * Bound to one position and one field (3 for number, 2 for IMEI, 1 for name). Each write is
     * gated by the record's showType, so a watcher on a field that this row type does not use
     * stores nothing.
     */
    class FacilityTextWatcher implements TextWatcher {

        int position;
        int handleType;

        public FacilityTextWatcher(int position, int handleType) {
            this.position = position;
            this.handleType = handleType;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Reads the record by the position captured at bind, so the bind must replace the
            // watcher whenever the holder moves to another row.
            switch (handleType) {
                case 3://编号
                    // Typed numbers are stored only for valve, shut-off and monitor rows, and each
                    // stored keystroke calls nofiBtnState.
                    if ("2".equals(getList().get(position).getShowType())
                            || "3".equals(getList().get(position).getShowType())
                            || "7".equals(getList().get(position).getShowType())
                    ) {
                        mList.get(position).setFittingCodeNo(editable.toString());

                        if (mListener != null) {
                            mListener.nofiBtnState();
                        }
                    }
                    break;
                case 2://imei
                    // IMEI text is stored only for valve rows, where the NB choice shows that
                    // field.
                    if ("2".equals(getList().get(position).getShowType())) {
                        mList.get(position).setImei(editable.toString());
                        if (mListener != null) {
                            mListener.nofiBtnState();
                        }
                    }
                    break;
                case 1://名称
                    // Names are stored only for showType "4", and a null Editable is stored as "";
                    // name edits do not call nofiBtnState.
                    if ("4".equals(getList().get(position).getShowType())) {
                        getList().get(position).setFittingName(editable != null ? editable.toString() : "");
                    }
                    break;
            }
        }
    }
}
