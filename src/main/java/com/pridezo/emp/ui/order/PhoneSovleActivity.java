/*
 * Runs the "solved by phone" screen for one work order, shown from a bundle that carries the order
 * and a SolveBean. setData loads the reason list for the order's service class, and addTabView
 * turns it into single-select chips. The user may also pick up to four photos; each is watermarked
 * and compressed on a worker thread, and mImageData records the result. submit uploads the photo
 * files, and only after the upload succeeds does putPnoneSolveSubmit send the reason, remark and
 * image summaries. On success the order is synced, events are posted and the app returns to
 * HomeActivity. mSelectReason is an index that is valid in both mBeans and mTvList.
 */
package com.pridezo.emp.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.order.impl.SyncOrderUploadServiceImpl;
import com.pridezo.bussinesslogic.order.service.SyncOrderUploadService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.PhoneSolveYuanYinBean;
import com.pridezo.emp.bean.SolveBean;
import com.pridezo.emp.bean.WatermarkBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.layout.OnSelectedListener;
import com.pridezo.emp.common.manager.ThreadManager;
import com.pridezo.emp.common.sync.UploadOrderAllImage;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.FileUtil;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.utils.SizeUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.XCFlowLayout;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PhoneSovleActivity extends BaseActivity implements IncrementLayout.OnAdderClickListener, OnSelectedListener {

    @BindView(R.id.restrictEditTextView)
    RestrictEditTextView restrictEditTextView;
    @BindView(R.id.phone_solve_reason_xlayout)
    XCFlowLayout phone_solve_reason_xlayout;
    @BindView(R.id.bnt_submit)
    TextView bnt_submit;
    @BindView(R.id.phone_sovle_imge_layout)
    IncrementLayout phone_sovle_imge_layout;

    private int count = 0;
    /**
     * Read from the bundle and used throughout the screen: its service big class filters the
     * reasons, its address is stamped on photos, and its order number, house property id and work
     * order id go to the submit request and the sync.
     */
    private EmpSvcWorkOrderPo empSvcWorkOrderPo;

    /**
     * Built in the same loop and order as mBeans, so index i in each list refers to the same
     * reason.
     */
    private List<TextView> mTvList = new ArrayList<>();
    /**
     * Stays null until a reason query returns a non-empty body. A chip only exists after this list
     * is set, so a chosen index always has a matching bean.
     */
    private List<PhoneSolveYuanYinBean> mBeans;

    /**
     * -1 means no reason is chosen. It drives the submit button style and the guards in submit and
     * putPnoneSolveSubmit, and addTabView resets it whenever the chips are rebuilt.
     */
    private int mSelectReason = -1;

    /**
     * Keyed by the original picker path, the same value the image layout holds. Each inner map
     * gives "path" for the compressed, watermarked file and "summary" for its id from
     * ImageFileIdUtil. The whole map is replaced on each picker result.
     */
    private Map<String, Map<String, String>> mImageData = new HashMap<>();

    @Override
    protected void initByBundle(Bundle bundle) {
        empSvcWorkOrderPo = (EmpSvcWorkOrderPo) bundle.getSerializable(IntentKey.EMP_SVC_WORK_ORDER_PO);
        // Not read on this screen; it is passed as-is to the submit request.
        mSolve = (SolveBean) bundle.getSerializable(IntentKey.EMP_SOLVE_BEAN);
    }

    @Override
    public boolean isClearFoucus() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_phone_sovle;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("电话解决");
        // Limits the remark to 300 characters.
        restrictEditTextView.setmRestrictSize(300);
        restrictEditTextView.setHint("请输入备注内容");
        restrictEditTextView.setText("");
        bnt_submit.setOnClickListener(this);
        restrictEditTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        phone_sovle_imge_layout.setShowDelete(true);
        phone_sovle_imge_layout.setColumns(4, 20, 5, 5, 15);
        // Allows four images, which matches setMaxTotal(4) in the picker.
        phone_sovle_imge_layout.setRestrictCount(4);
        phone_sovle_imge_layout.setOnAdderClickListener(this);
        phone_sovle_imge_layout.setOnSelectedListener(this);
        // Shows the disabled style at first, because no reason is selected yet.
        setBntBackground();

        // Starts the reason query; the chips appear only when it returns.
        setData();
    }

    /**
     * Only changes the button's look. submit repeats the mSelectReason check, so a click with no
     * reason selected does nothing.
     */
    private void setBntBackground() {
        boolean reason = mSelectReason >= 0;
        if (reason) {
            ViewDataUtils.setButtonClickableStyleRadius45(this, bnt_submit, true);
        } else {
            ViewDataUtils.setButtonClickableStyleRadius45(this, bnt_submit, false);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bnt_submit:
                submit();
                break;
        }
    }

    private void upDateMagess() {
        SyncOrderUploadService syncOrderUploadService = (SyncOrderUploadService) ServiceFactory.getService(SyncOrderUploadServiceImpl.class);
        // Asks the order upload service to sync this work order by its id, after the server has
        // accepted the phone solution.
        syncOrderUploadService.syncOrderOperation(empSvcWorkOrderPo.getWorkOrderId(), false, false);
    }

    private SolveBean mSolve;

    private void submit() {
        if (mSelectReason < 0) {
            return;
        }
        // The progress dialog opened here is closed on upload failure, or in either callback of
        // the submit request.
        openprogress();
        List<String> imageList = new ArrayList<String>();
        List<FileUtil.FileBean> ossFileList = new ArrayList<FileUtil.FileBean>();
        // Each photo's recorded summary goes into imageList whether or not its file is still
        // there. A file is uploaded only if the compressed file exists and yields a non-empty
        // summary. For example, with two photos where one compressed file is gone, imageList gets
        // two summaries but ossFileList gets one file.
        for (String path : phone_sovle_imge_layout.getPathList()) {
            imageList.add(mImageData.get(path).get("summary"));
            String summary = "";
            File file = new File(mImageData.get(path).get("path"));
            if (file.exists()) {
                summary = ImageFileIdUtil.getSummaryByPath(mImageData.get(path).get("path"));
            }
            if (!TextUtils.isEmpty(summary)) {
                ossFileList.add(new FileUtil.FileBean(summary, new File(mImageData.get(path).get("path"))));
            }
        }
        // The form request is sent only after the file upload reports success, so the server never
        // gets summaries before the upload has finished.
        new UploadOrderAllImage().aliOssUpload(null, new UploadOrderAllImage.UploadImgListener() {
            @Override
            public void success() {
                putPnoneSolveSubmit(imageList);
            }

            @Override
            public void fail() {
                closeprogress();
                ToastAlone.toast(mContext, "提交失败");
            }
        }, ossFileList);
    }

    public void putPnoneSolveSubmit(List<String> imageList) {
        // Repeats the reason check because this method is public and reads mBeans at
        // mSelectReason.
        if (mSelectReason < 0) {
            return;
        }
        // Sends the chosen reason's dictName rather than its index, the remark text, and the image
        // summaries as one JSON array string.
        HttpRequestHelper.getInstance().putPhoneSolveSubmit("https://api.example/work/orders/action/sync/phone/solve", this, TAG_VELLOY, mBeans.get(mSelectReason).dictName, restrictEditTextView.getText(), empSvcWorkOrderPo.getWorkOrderNo(), JSON.toJSONString(imageList), empSvcWorkOrderPo.getHousePropertyId(), mSolve, new RequestListener() {
            @Override
            public void requestSuccess(String url, String t, String msg) {
                closeprogress();
                // Syncs the order and posts the daily and phone-solve events before leaving the
                // screen.
                upDateMagess();
                EventBus.getDefault().post(new EventCenter<>(EventCode.UPDATE_DAILY));
                Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new EventCenter<>(EventCode.PHONE_SOVLE_ORDER));
                Intent intent = new Intent(PhoneSovleActivity.this, HomeActivity.class);
                // CLEAR_TOP brings an existing HomeActivity back to the front and removes the
                // activities above it; finish() also closes this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
                finish();
            }

            @Override
            public void requestFail(String url, String t, int errorType, String msg) {
                closeprogress();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private ArrayList<String> mList = new ArrayList<>();

    //获取电话解决原因
    public void setData() {
        mList.clear();
        // Queries the phone-solve dictionary type filtered by the order's service big class. An
        // empty body leaves the chips as they were, and a failure is ignored.
        HttpRequestHelper.getInstance().putPhoneSolveYuanYi("https://api.example/v1/basicdata/getSysDictionaryByDictTypeKey", this, TAG_VELLOY, DictionaryType.TYPE_PHONE_SOLVE.toString(), empSvcWorkOrderPo.getServiceBigClassId(), new RequestListener() {
            @Override
            public void requestSuccess(String url, String t, String msg) {
                if (TextUtils.isEmpty(t)) {
                    return;
                }
                // A null parse result shows "no reasons". An empty list builds no chips, so the
                // submit button stays disabled.
                mBeans = JsonUtils.json2List(t, PhoneSolveYuanYinBean.class);
                if (mBeans != null) {
                    addTabView();
                } else {
                    Toast.makeText(mContext, "暂无原因", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void requestFail(String url, String t, int errorType, String msg) {

            }
        });
    }

    /**
     * 使背景变暗
     */
    public static void lucencyBackground(Activity activity) {
        // Lowers the window alpha to 0.3 and sets FLAG_DIM_BEHIND. cancelBackground sets alpha
        // back to 1 and clears the flag, so calls to the two should be paired.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.3f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 使背景恢复不透明
     */
    public static void cancelBackground(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    private void addTabView() {
        // Clears the selection, because an old index may not point to the same reason in the new
        // list.
        mSelectReason = -1;
        phone_solve_reason_xlayout.removeAllViews();
        mTvList.clear();
        // One LayoutParams is shared by every chip and gives each a 10dp left and top gap.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        lp.leftMargin = SizeUtil.dp2px(10);
        lp.rightMargin = 0;
        lp.topMargin = SizeUtil.dp2px(10);
        lp.bottomMargin = 0;
        for (int i = 0; i < mBeans.size(); i++) {
            TextView tvSub = new TextView(this);
            tvSub.setText(mBeans.get(i).dictName);
            tvSub.setTextSize(13);
            tvSub.setPadding(SizeUtil.dp2px(16), SizeUtil.dp2px(6), SizeUtil.dp2px(16), SizeUtil.dp2px(6));
            tvSub.setTextColor(getResources().getColor(R.color.color_666666));
            tvSub.setBackgroundResource(R.drawable.shape_color_f3f3f3_45);
            // The tag stores the chip's position, so the shared click handler can recover the
            // index without searching.
            tvSub.setTag(i);
            tvSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, PhoneSovleActivity.class);
                    mSelectReason = (int) v.getTag();
                    TextView textView = (TextView) v;
                    // First resets every chip and every isSelect flag to unselected, then marks
                    // only the clicked one, so exactly one reason is selected.
                    for (int i = 0; i < mTvList.size(); i++) {
                        mBeans.get(i).isSelect = false;
                        mTvList.get(i).setTextColor(mContext.getResources().getColor(R.color.color_666666));
                        mTvList.get(i).setBackgroundResource(R.drawable.shape_color_f3f3f3_45);
                    }
                    mBeans.get(mSelectReason).isSelect = true;
                    textView.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
                    textView.setBackgroundResource(R.drawable.shape_0d00a2d0_radius45);
                    setBntBackground();
                    MethodInfo.onClickEventEnd();
                }
            });
            phone_solve_reason_xlayout.addView(tvSub, lp);
            mTvList.add(tvSub);
        }
    }

    @Override
    public void onAdderClick() {
        // The picker allows several photos, has a camera option and a total of four. It is
        // preloaded with the current paths, so it returns the full new selection rather than only
        // added photos.
        PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true);
        intent.setMaxTotal(4);
        if (phone_sovle_imge_layout.getPathList() != null && phone_sovle_imge_layout.getPathList().size() > 0) {
            intent.setSelectedPaths((ArrayList<String>) phone_sovle_imge_layout.getPathList());
        } else {
            intent.setSelectedPaths(new ArrayList<String>());
        }
        // Request code 10051 is matched in onActivityResult.
        startActivityForResult(intent, 10051);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && 10051 == requestCode) {
            // "select_result" holds the complete list of chosen original paths, including photos
            // that were kept from before.
            final List<String> imgPaths = data.getStringArrayListExtra("select_result");
            // Watermarking and compression run off the UI thread.
            ThreadManager.getThreadProxyPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Results go into a local map first and are swapped in on the UI thread
                        // together with the layout data, so mImageData and the displayed paths
                        // change at the same moment.
                        final Map<String, Map<String, String>> imageData = new HashMap<>();
                        for (String path : imgPaths) {
                            WatermarkBean bean = new WatermarkBean();
                            bean.address = empSvcWorkOrderPo.getAddress();
                            // The watermark uses the order's address, the current time and the
                            // app-wide latitude and longitude.
                            bean.time = DateUtil.getCurrentTime();
                            bean.longitude = BaseApplication.longitude;
                            bean.latitude = BaseApplication.latitude;

                            String compressPath = PictureUtil.getCompressPath(path, "", bean, 4000);
                            String summary = ImageFileIdUtil.getSummaryByPath(compressPath);
                            Map<String, String> map = new HashMap<>();
                            map.put("path", compressPath);
                            map.put("summary", summary);
                            imageData.put(path, map);
                        }
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Replaces the whole map, so photos that were deselected lose
                                // their entries.
                                mImageData.clear();
                                mImageData.putAll(imageData);
                                phone_sovle_imge_layout.setData((ArrayList<String>) imgPaths);
                            }
                        });
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    @Override
    public void onSelected(int index) {
        // Passes every current path, so BigPicActivity can page through all of them starting at
        // the tapped index. The original picker paths are shown, not the compressed files.
        ArrayList<BigPicActivity.BigPicBean> datas = new ArrayList<>();
        for (String a:phone_sovle_imge_layout.getPathList()) {
            BigPicActivity.BigPicBean bignPibBean = new BigPicActivity.BigPicBean();
            bignPibBean.imgPath = a;
            datas.add(bignPibBean);
        }
        Intent intent=new Intent(mContext, BigPicActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("position", index);
        Bundle bundle = new Bundle();
        bundle.putSerializable("big_pic_list", datas);
        intent.putExtra("bundle", bundle);
        mContext.startActivity(intent);
    }
}
