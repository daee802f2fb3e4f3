/*
 * Shows a dialog listing hazard items, each of which needs a photo before the confirm button is
 * styled as enabled. Photos are kept in mHiddenImage under a key built from each item's content
 * and description. Tapping an item's camera either launches the system camera or, when a photo
 * already exists, opens DeviceHiddenImageActivity. The host must pass results to onActivityResult,
 * which watermarks and compresses the photo on a pool thread and posts the record back to the main
 * thread. Confirming hands the adapter list and the photo map to the listener.
 */
package com.pridezo.emp.ui.order.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImageOrderPo;
import com.pridezo.dataaccess.safetyInspection.domain.SvcHiddenDangerInfoOrderEmp;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.DeviceAndHiddenDialogAdapter;
import com.pridezo.emp.bean.WatermarkBean;
import com.pridezo.emp.common.manager.ThreadManager;
import com.pridezo.emp.ui.order.securitycheck.DeviceHiddenImageActivity;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.utils.SystemCameraUtil;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.utils.WUtil;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备故障隐患弹窗
 */
public class DeviceAndHiddenDialog extends Dialog {
    private DeviceAndHiddenDialogListener mListener;
    private DeviceAndHiddenDialogAdapter mAdapter;
    private TextView tvConfirm;
    private int mWorkId;
    private String mName;//工人名称
    private String mAddress;//工单地址
    private Context mContext;
    private Fragment mFragment;
    private SystemCameraUtil systemCameraUtil;
    /**
     * Adapter position of the item whose camera was last tapped; onActivityResult and
     * takeCompressedPhoto use it to know which item a result belongs to.
     */
    private int mSelectCamera;
    /**
     * Path of the pending photo: toCamer sets it to the camera's target file, and the 10083 branch
     * of onActivityResult overwrites it with the returned extra.
     */
    private String imgPath;
    /**
     * Holds one entry per key, so two items with equal content and description share a single
     * photo.
     */
    private Map<String, SvcHiddenDangerImageOrderPo> mHiddenImage = new HashMap<>();//key =隐患内容+隐患描述

    /**
     * The whole view is built in init here, so the adapter already exists when setHiddenData or
     * the other setters are called.
     */
    public DeviceAndHiddenDialog(Context context) {
        super(context, R.style.MyLoadDialog);
        mContext = context;
        init();
    }

    /**
     * When a fragment is set, results are requested through it; otherwise mContext is cast to
     * Activity and must be one.
     */
    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    public void setDeviceAndHiddenDialogListener(DeviceAndHiddenDialogListener listener) {
        mListener = listener;
    }

    /**
     * Name and address go into each photo's watermark; workId becomes the work order id on each
     * photo record.
     */
    public void setBaseData(String name, String address, int workId) {
        mName = name;
        mAddress = address;
        mWorkId = workId;
    }

    /**
     * Drops every recorded photo so the next set of items starts with none.
     */
    public void clearHiddenImage() {
        if (mHiddenImage != null) {
            mHiddenImage.clear();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Window window = getWindow();

        // A focused window whose decor view still measures zero in either dimension is given
        // another layout pass.
        if (hasFocus) {
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView.getHeight() == 0 || decorView.getWidth() == 0) {
                    decorView.requestLayout();
                }
            }
        }
    }

    private void init() {
        systemCameraUtil = new SystemCameraUtil();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View contentView;
        if (!(inflater instanceof LayoutInflater))
            contentView = inflater.inflate(R.layout.dialog_device_and_hidden, null);
        else
            contentView = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_device_and_hidden, null);
        setContentView(contentView);

        ImageView imgClose = (ImageView) contentView.findViewById(R.id.imgClose);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rvcyclerView);
        tvConfirm = (TextView) contentView.findViewById(R.id.tvConfirm);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RycyclerviewDivider(getContext(), 0, 1, Color.WHITE));
        recyclerView.setAdapter(mAdapter = new DeviceAndHiddenDialogAdapter(getContext()));
        mAdapter.setOnItemClickListener(new DeviceAndHiddenDialogAdapter.DeviceAndHiddenDialogAdapterListener() {
            @Override
            public boolean isCameraImage(int position) {
                // Lets the adapter ask whether the item at a position already has a photo.
                return mHiddenImage.get(getHiddenImageKey(mAdapter.getItem(position))) != null;
            }

            @Override
            public void camera(int cameraPosition) {
                mSelectCamera = cameraPosition;
                // An existing photo is opened for viewing, passing its original image path under
                // "image"; the result returns with code 10083 and can remove or replace that
                // photo.
                if (isHiddenImag(mAdapter.getItem(cameraPosition))) {
                    Intent intent = new Intent(mContext, DeviceHiddenImageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("image", mHiddenImage.get(getHiddenImageKey(mAdapter.getItem(cameraPosition))).getImagePath());
                    intent.putExtras(bundle);

                    // Starting through the fragment sends the result to that fragment; otherwise
                    // it goes to the Activity, and either host has to forward it to
                    // onActivityResult.
                    if (mFragment != null)
                        mFragment.startActivityForResult(intent, 10083);
                    else
                        ((Activity) mContext).startActivityForResult(intent, 10083);
                } else {
                    toCamer();
                }
            }

            @Override
            public void onItemClick(int listPosition) {
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, DeviceAndHiddenDialog.class);
                DeviceAndHiddenDialog.this.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, DeviceAndHiddenDialog.class);
                // The listener receives the adapter's list and this same map object.
                if (mListener != null)
                    mListener.commit(mAdapter.getList(), mHiddenImage);

                DeviceAndHiddenDialog.this.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });

        // Sets the starting button style from the current items and photos.
        setTvConfirmState();
    }

    public void setHiddenData(List<SvcHiddenDangerInfoOrderEmp> list) {
        // A null list keeps the current items; the button is re-evaluated either way.
        if (list != null)
            mAdapter.setList(list);
        setTvConfirmState();
    }

    /**
     * Dialog does not receive activity results itself, so the hosting Activity or Fragment has to
     * call this with its request code and data.
     */
    public void onActivityResult(int requestCode, Intent data) {
        // Code -1 processes the camera photo at the imgPath set by toCamer.
        if (requestCode == -1) {
            takeCompressedPhoto();
        } else if (requestCode == 10083) {
            // Cleared first so that missing data counts as an empty path.
            imgPath = "";
            if (data != null)
                imgPath = data.getStringExtra("imgPath");

            // An empty returned path drops the selected item's photo and refreshes the list and
            // button; a non-empty one is processed as the item's new photo.
            if (TextUtils.isEmpty(imgPath)) {
                mHiddenImage.remove(getHiddenImageKey(mAdapter.getItem(mSelectCamera)));
                mAdapter.notifyDataSetChanged();
                setTvConfirmState();
            } else
                takeCompressedPhoto();
        }
    }

    private void setTvConfirmState() {
        // Enabled only when there is at least one item and every item has a photo; with 3 items
        // and 2 photos the button stays disabled, and an empty list is always disabled.
        if (mAdapter.getCount() > 0) {
            boolean state = true;
            for (SvcHiddenDangerInfoOrderEmp orderEmp : mAdapter.getList()) {
                if (!isHiddenImag(orderEmp)) {
                    state = false;
                    break;
                }
            }

            if (state)
                ViewDataUtils.setButtonClickableStyleRadius45(getContext(), tvConfirm, true);
            else
                ViewDataUtils.setButtonClickableStyleRadius45(getContext(), tvConfirm, false);
        } else
            ViewDataUtils.setButtonClickableStyleRadius45(getContext(), tvConfirm, false);
    }

    private void toCamer() {
        // The camera is launched with request code 10083.
        systemCameraUtil.setCAMERA_RESULT(10083);
        String filePath = systemCameraUtil.getSDPath();
        String fileName = systemCameraUtil.getPhotoFileName();
        // Kept so that a later onActivityResult call can find the file the camera writes to.
        imgPath = filePath + fileName;
        if (mFragment != null)
            systemCameraUtil.intentSystemCamera(mFragment, null, filePath, fileName);
        else {
            systemCameraUtil.intentSystemCamera(null, (Activity) mContext, filePath, fileName);
        }
    }

    /**
     * Runs on a pool thread and uses imgPath and mSelectCamera as they were when it was queued.
     * The photo record, adapter and button updates are posted back to the main thread. Any
     * exception is only printed, so the item keeps its previous state.
     */
    private void takeCompressedPhoto() {
        try {
            final String path = imgPath;
            // Built the same way as getHiddenImageKey, so content "Leak" with description "Valve"
            // gives "Leak+Valve".
            final String key = mAdapter.getItem(mSelectCamera).getHiddenDangerContent() + "+" + mAdapter.getItem(mSelectCamera).getHiddenDangerDesc();
            ThreadManager.getThreadProxyPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The watermark carries the worker name, current time and the address set
                        // through setBaseData.
                        WatermarkBean watermarkBean = new WatermarkBean();
                        watermarkBean.name = mName;

                        watermarkBean.time = DateUtil.getCurrentTime();
                        watermarkBean.address = mAddress;

                        // The returned path is stored on the record as its compressed path.
                        String compressPath = PictureUtil.getCompressPath(path, "", watermarkBean, 1000);

                        final SvcHiddenDangerImageOrderPo svcHiddenDangerImageOrderPo = getSvcHiddenDangerImageOrderPo(path, compressPath);

                        WUtil.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Writing the map here, on the main thread, keeps it in step
                                    // with the adapter and button updates that follow.
                                    mHiddenImage.put(key, svcHiddenDangerImageOrderPo);
                                    mAdapter.notifyDataSetChanged();
                                    setTvConfirmState();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the record for one photo: both paths, a summary computed from the compressed file,
     * fixed type 0 and check state 1, the current time, and the logged-in employee id as both
     * creator and updater.
     */
    private SvcHiddenDangerImageOrderPo getSvcHiddenDangerImageOrderPo(String imagePath, String compress_path) {
        SvcHiddenDangerImageOrderPo po = new SvcHiddenDangerImageOrderPo();
        po.setWorkOrderId(mWorkId);
        po.setImagePath(imagePath);
        po.setImagePathCompressed(compress_path);
        String summary = ImageFileIdUtil.getSummaryByPath2(compress_path);
        po.setImageSummary(summary);

        po.setType(0);

        po.setCreateTime(new Date());
        po.setCheckState(1);
        po.setCreateUser(BaseApplication.getInstance().getEmpId());
        po.setUpdateUser(BaseApplication.getInstance().getEmpId());

        return po;
    }

    private boolean isHiddenImag(SvcHiddenDangerInfoOrderEmp orderEmp) {
        return mHiddenImage.get(getHiddenImageKey(orderEmp)) != null;
    }

    /**
     * String concatenation turns a null content or description into "null", so such items still
     * get a key, for example "Leak+null".
     */
    private String getHiddenImageKey(SvcHiddenDangerInfoOrderEmp orderEmp) {
        return orderEmp.getHiddenDangerContent() + "+" + orderEmp.getHiddenDangerDesc();
    }

    /**
     * Called on confirm with the final item list and the photo map.
     */
    public interface DeviceAndHiddenDialogListener {
        void commit(List<SvcHiddenDangerInfoOrderEmp> list, Map<String, SvcHiddenDangerImageOrderPo> hiddenImage);
    }
}
