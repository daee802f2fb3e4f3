/*
 * Shows a full-screen, bottom-anchored dialog that lists service stations from a map of station
 * lists and reports the user's choice back to the caller. The constructor receives the host
 * activity, the station map and a station listener. onCreateView inflates the layout, and initView
 * then binds the list adapter and the two buttons. Tapping a station forwards it to the listener
 * and refreshes the list. The confirm button succeeds only once MapAddressActivity.selectedStation
 * is set and a string callback has been registered through setCallBackListener. Each lifecycle
 * override wraps the framework call in paired ActivityInfo start/end trace calls.
 */
package com.pridezo.emp.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.SvcStationStoragePo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.StationAdapter;
import com.pridezo.emp.adapter.SvcStationStorageAdapter;
import com.pridezo.emp.callback.CallBackListener;
import com.pridezo.emp.ui.map.MapAddressActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 地图页面选择服务站点底部弹框
 */
public class BottomSheetDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Receives the confirm result. It stays null unless setCallBackListener is called first; while
     * it is null, confirming only shows the prompt toast.
     */
    private CallBackListener<String> callBackStringListener;
    private RecyclerView recyclerview_gs;
    private TextView gs_btn;
    private RelativeLayout ive_liminate;
    /**
     * Keyed station lists handed unchanged to SvcStationStorageAdapter. Because the field is
     * final, the data shown is fixed at construction.
     */
    private final HashMap<String, List<SvcStationStoragePo>> listSvcHashMap;
    private SvcStationStorageAdapter adapter;
    /**
     * Used instead of getActivity() as the context for the list's layout manager and adapter, and
     * it comes only from the constructor.
     */
    private Activity activity;
    /**
     * Outer listener that receives every station tap the adapter reports.
     */
    private StationAdapter.OnStationSelectedListener callBackListener2;

    /**
     * 系统重建（旋转、进程恢复）时使用：站点和回调无法恢复，弹框列表为空，只能关闭
     */
    public BottomSheetDialog() {
        this(null, new HashMap<String, List<SvcStationStoragePo>>(), null);
    }

    /**
     * Stores the three arguments as given. Nothing is bound to views until onCreateView runs.
     */
    public BottomSheetDialog(Activity activity, HashMap<String, List<SvcStationStoragePo>> listSvcHashMap, StationAdapter.OnStationSelectedListener callBackListener2) {
        this.activity = activity;
        this.listSvcHashMap = listSvcHashMap;
        this.callBackListener2 = callBackListener2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActivityInfo.startTraceFragment(getClass().getName());
        // With no layout id given to the fragment, the framework call returns null, so the null
        // check falls back to inflating dialog_rule.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        if (v == null) {
            v = inflater instanceof  LayoutInflater ? XMLParseInstrumentation.inflate(inflater, R.layout.dialog_rule, container) : inflater.inflate(R.layout.dialog_rule, container);
        }
        // Binds the views before returning, so the listeners and the adapter are in place before
        // the dialog appears.
        initView(v);
        ActivityInfo.endTraceFragment(getClass().getName());
        return v;
    }

    @Override
    public void onStart() {
        ActivityInfo.startOnStartFragment(getActivity(), this);
        super.onStart();
        Window window = getDialog().getWindow();
        // Color value 0 is fully transparent, so the layout's own background shows instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCanceledOnTouchOutside(false); // 点击Dialog外部不消失
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // 去掉Dialog默认的padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置宽度为屏宽、靠近屏幕底部。
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度持平
        // Height is also MATCH_PARENT, so the window covers the whole screen rather than only its
        // lower part.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Changed attributes take effect only once they are written back with setAttributes.
        window.setAttributes(lp);
        ActivityInfo.endOnStartFragment(getActivity(), this);
    }

    private void initView(View v) {
        ive_liminate = v.findViewById(R.id.ive_liminate);
        gs_btn = v.findViewById(R.id.gs_btn);

        gs_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, BottomSheetDialog.class);
                // Both conditions are required: a selected station in the static
                // MapAddressActivity field and a registered callback. If either is missing, the
                // toast asks the user to choose and the dialog stays open.
                if (MapAddressActivity.selectedStation !=null &&callBackStringListener != null) {
                    // Passes a fixed string rather than the station itself, then closes the
                    // dialog.
                    callBackStringListener.onSuccess("11111");
                    dismiss();
                }else {
                    Toast.makeText(getContext(),"请选择服务",Toast.LENGTH_SHORT).show();
                }
                MethodInfo.onClickEventEnd();
            }
        });
        // The close area goes through this fragment's own onClick, while the confirm button uses
        // its separate anonymous listener.
        ive_liminate.setOnClickListener(this);
        recyclerview_gs = v.findViewById(R.id.recyclerview_gs);
        recyclerview_gs.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SvcStationStorageAdapter(activity, listSvcHashMap);
        recyclerview_gs.setAdapter(adapter);
        adapter.setListener(new StationAdapter.OnStationSelectedListener() {
            @Override
            public void onStationSelected(SvcStationStoragePo station) {
                // Forwards the station first and refreshes afterwards, so every row rebinds after
                // the outer listener has handled the tapped station.
                callBackListener2.onStationSelected(station);
                adapter.notifyDataSetChanged();
            }
        });
    }
    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, this);
        // Only the close area is routed here. Any other id falls through with no action.
        switch (v.getId()) {
            case R.id.ive_liminate:
                dismiss();
                break;
            default:
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    /**
     * Call this before the user confirms, because the confirm handler reads the field at click
     * time.
     */
    public void setCallBackListener(CallBackListener<String> callBackStringListener) {
        this.callBackStringListener = callBackStringListener;
    }


    @Override
    public void onCreate(Bundle arg0) {
        // This and every lifecycle override below wrap the framework call between matching
        // start/end trace calls and otherwise keep the default behavior.
        ActivityInfo.startCreateFragment(getActivity(), this);
        super.onCreate(arg0);
        ActivityInfo.endCreateFragment(getActivity(), this);
    }

    @Override
    public void onHiddenChanged(boolean arg0) {
        ActivityInfo.startOnHiddenChanged(getActivity(), this, arg0);
        super.onHiddenChanged(arg0);
        ActivityInfo.endOnHiddenChanged(getActivity(), this, arg0);
    }

    @Override
    public void onPause() {
        ActivityInfo.startOnPauseFragment(getActivity(), this);
        super.onPause();
        ActivityInfo.endOnPauseFragment(getActivity(), this);
    }

    @Override
    public void onResume() {
        ActivityInfo.startOnResumeFragment(getActivity(), this);
        super.onResume();
        ActivityInfo.endOnResumeFragment(getActivity(), this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        ActivityInfo.startUserVisibleHint(getActivity(), this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        ActivityInfo.endUserVisibleHint(getActivity(), this, isVisibleToUser);
    }
}
