/*
 * Shows one feedback record for a work order and, unless it was opened in view-only mode, lets the
 * user rewrite the description and photos and resubmit them. The work order number and
 * feedbackStatus come from the launch extras. initViewsAndEvents then sets up the screen for
 * either reading or editing and starts the detail request. requestSuccess parses the detail into
 * feedbackDetailsOrderBean and setValue fills the views from it. On submit, either the update is
 * sent at once or CompassImageAsyncTask first compresses each photo into image_list, and
 * updateFeedback sends the text plus those summaries. A successful update broadcasts an event and
 * closes the screen, and photo edits move through bigPicBeanArrayList and mSelectCamera between
 * the preview screen and onActivityResult.
 */
package com.pridezo.emp.ui.workbench;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.FeedbackDetailsOrderBean;
import com.pridezo.emp.bean.WatermarkBean;
import com.pridezo.emp.common.RequestCode;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.layout.OnSelectedListener;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.order.historyorder.bean.HistorySecurityImageBean;
import com.pridezo.emp.ui.order.securitycheck.DeviceHiddenImageActivity;
import com.pridezo.emp.ui.order.widgets.OrderFeedbackInfoCompleteView;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.utils.SoftKeyBoardListenerUtil;
import com.pridezo.emp.utils.ViewUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.HideTextView;
import com.pridezo.emp.widgets.ScrollTextView;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.DensityUtils;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.TLog;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FeedbackDetailsActivity extends BaseActivity implements ExpandableListView.OnGroupClickListener, RequestListener {

    @BindView(R.id.relat_order_no)
    RelativeLayout relat_order_no;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.button_view1)
    ButtonView1 button_view1;
    @BindView(R.id.llBasicIndoorInfo)
    LinearLayout llBasicIndoorInfo;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.restrictEditTextView)
    RestrictEditTextView restrictEditTextView;
    @BindView(R.id.order_number)
    TextView order_number;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_adress)
    HideTextView tv_adress;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.incrementLayout)
    IncrementLayout incrementLayout;
    @BindView(R.id.order_check_source)
    TextView order_check_source;
    @BindView(R.id.order_check_name)
    TextView order_check_name;
    @BindView(R.id.order_check_reason)
    TextView order_check_reason;
    @BindView(R.id.order_check_des)
    TextView order_check_des;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.feedback_reason)
    ScrollTextView feedback_reason;
    @BindView(R.id.tv_feedback_photo)
    TextView tv_feedback_photo;
    @BindView(R.id.tv_feedback_dec_must)
    TextView tv_feedback_dec_must;
    @BindView(R.id.ll_scrollview)
    LinearLayout ll_scrollview;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.loadingTargetView)
    LinearLayout loadingTargetView;
    /**
     * Stays null until the detail response parses; the click handlers check for null, but setValue
     * and the compression task read it directly, so they depend on the detail having loaded.
     */
    FeedbackDetailsOrderBean feedbackDetailsOrderBean = null;
    /**
     * Copy of the thumbnail paths taken when a thumbnail is tapped; onActivityResult edits it at
     * mSelectCamera and pushes it back into incrementLayout.
     */
    ArrayList<String> bigPicBeanArrayList;
    /**
     * 1 means view-only; any other value, including the default 0 when the extra is missing, gives
     * the editable screen. It is also sent to the server as a string with the detail request.
     */
    int feedbackStatus;
    String workOrderNo;

    /**
     * Filled only by CompassImageAsyncTask with one summary string per compressed photo, then
     * serialized to JSON in updateFeedback.
     */
    List<String> image_list = new ArrayList<>();
    String imgPath = "";

    /**
     * Index of the thumbnail last tapped, read back when the preview screen returns.
     */
    private int mSelectCamera;
    private OrderFeedbackInfoCompleteView orderFeedbackInfoCompleteView;

    @Override
    protected View getLoadingTargetView() {
        return loadingTargetView;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feedback_order_detail;
    }


    @Override
    protected void initByBundle(Bundle extras) {
        // A missing feedbackStatus yields 0, which selects editable mode.
        feedbackStatus = extras.getInt("feedbackStatus", 0);
        workOrderNo = extras.getString("workOrderNo");
    }


    @Override
    protected void initViewsAndEvents() {
        setTitleString("反馈详情");
        tv_adress.setOnClickListener(this);
        // setValue later reads button_view1's visibility, which is set below, to choose the bottom
        // padding.
        requestDateFromNet(workOrderNo);
        relat_order_no.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (feedbackDetailsOrderBean != null) {
                    ViewUtil.copyStringToClipboard(mContext, feedbackDetailsOrderBean.getWorkOrderNo());
                }
                // Returning false leaves the long press unconsumed after copying the order number.
                return false;
            }
        });
        // The listener only records the click for tracking, but setting it makes the bottom bar
        // clickable, so taps on it are consumed there.
        llBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, FeedbackDetailsActivity.class);
                MethodInfo.onClickEventEnd();
            }
        });

        // In read-only mode the description shows in a plain scrolling text view, thumbnails
        // cannot be deleted, and the submit button and required marker are hidden. Only the
        // editable branch registers the submit button click.
        if (feedbackStatus == 1) {
            //只能查看
            feedback_reason.setVisibility(View.VISIBLE);
            restrictEditTextView.setVisibility(View.GONE);
            restrictEditTextView.getmEt().setEnabled(false);
            restrictEditTextView.getmEt().setHint("");

            incrementLayout.setShowDelete(false);
            incrementLayout.setEditType(0);
            button_view1.setVisibility(View.GONE);
            tv_feedback_dec_must.setVisibility(View.GONE);
        } else {
            //可以编辑
            restrictEditTextView.getmEt().setEnabled(true);
            restrictEditTextView.setVisibility(View.VISIBLE);
            feedback_reason.setVisibility(View.GONE);

            incrementLayout.setEditType(1);
            incrementLayout.setShowDelete(true);
            button_view1.setVisibility(View.VISIBLE);
            button_view1.setOnClickListener(this);
        }

        tvCopy.setOnClickListener(this);

        incrementLayout.setOnAdderClickListener(new IncrementLayout.OnAdderClickListener() {
            @Override
            public void onAdderClick() {
                // The picker allows up to 8 photos and pre-selects the current paths; its result
                // comes back under request code 123.
                PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true); // 是否显示拍照
                intent.setMaxTotal(8); // 最多选择照片数量
                intent.setSelectedPaths((ArrayList<String>) incrementLayout.getPathList()); // 已选中的照片地址， 用于回显选中状态
                startActivityForResult(intent, 123);
            }
        });

        incrementLayout.setOnSelectedListener(new OnSelectedListener() {
            @Override
            public void onSelected(int index) {
                // Saved so onActivityResult knows which photo the preview screen replaced or
                // removed.
                mSelectCamera = index;
                if (incrementLayout.getPathList() != null && incrementLayout.getPathList().size() > 0) {
                    // Rebuilt on every tap from the layout's current paths so the index matches
                    // what the user saw.
                    bigPicBeanArrayList = new ArrayList<String>();
                    // 获取大图List
                    for (String path : incrementLayout.getPathList()) {
                        bigPicBeanArrayList.add(path);
                    }

                    Intent it = new Intent(mContext, DeviceHiddenImageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("image", bigPicBeanArrayList.get(index));
                    // The preview screen hides its buttons when the record is read-only.
                    bundle.putBoolean("isHideBtn", feedbackStatus == 1);
                    it.putExtras(bundle);
                    ((Activity) mContext).startActivityForResult(it, RequestCode.REQUEST_DEVICE_CAMERA);
                }
            }
        });

        incrementLayout.setColumns(4, 20, 5, 5, 0);
        // Thumbnail cap of 8, matching the picker's maximum.
        incrementLayout.setRestrictCount(8);

        orderFeedbackInfoCompleteView = new OrderFeedbackInfoCompleteView(this, llBasicIndoorInfo);
        // Every text change re-evaluates whether the submit button is enabled.
        restrictEditTextView.addTextChangedListener(new CustomerTextWatcher());

        restrictEditTextView.setmRestrictSize(200);

        SoftKeyBoardListenerUtil.newInstance().setSoftKeyBoardListenerUtil(this).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Non-positive heights are ignored so the cursor is shown only for a real
                // keyboard.
                if (height <= 0) return;
                restrictEditTextView.getmEt().setCursorVisible(true);
            }

            @Override
            public void keyBoardHide(int height) {
                restrictEditTextView.getmEt().setCursorVisible(false);
            }
        });

    }

    private void requestDateFromNet(String workOrderNo) {
        showLoading();
        // The response is delivered to requestSuccess or requestFail, which tell it apart by this
        // endpoint string.
        HttpRequestHelper.getInstance().getfeedbackDetail("https://api.example/v1/order/feedback/detail", this, TAG_VELLOY, workOrderNo, String.valueOf(feedbackStatus), this);
    }

    /**
     * 给控件赋值
     */
    private void setValue() {
        // The extra padding when the submit button is visible keeps the last content above it;
        // both values are converted from dp to pixels for this screen's density.
        if (button_view1.getVisibility() == View.VISIBLE) {
            ll_scrollview.setPadding(0, 0, 0, DensityUtils.dip2px(this, 75));
        } else {
            ll_scrollview.setPadding(0, 0, 0, DensityUtils.dip2px(this, 15));
        }

        tv_state.setText(feedbackDetailsOrderBean.getFeedbackStatus());
        order_number.setText(feedbackDetailsOrderBean.getWorkOrderNo());
        tv_end_time.setText(feedbackDetailsOrderBean.getFinishOrderTime());
        tv_adress.setTextStrEnd(feedbackDetailsOrderBean.getAddress(), "单元", 1);
        tv_category.setText(feedbackDetailsOrderBean.getServiceClassName());

        order_check_source.setText(feedbackDetailsOrderBean.getCheckSource());
        order_check_name.setText(feedbackDetailsOrderBean.getChecker());
        order_check_reason.setText(feedbackDetailsOrderBean.getFeedbackReason());
        order_check_des.setText(feedbackDetailsOrderBean.getEvaluation());

        tv_person.setText(feedbackDetailsOrderBean.getContactsName());
        // A null description is shown as empty text.
        feedback_reason.setText(feedbackDetailsOrderBean.getFeedbackDesc() != null ? feedbackDetailsOrderBean.getFeedbackDesc() + "" : "");
        // Lets a long description scroll inside its own view.
        feedback_reason.setMovementMethod(ScrollingMovementMethod.getInstance());

        // This local list shadows the field of the same name, so showing server images does not
        // change what gets uploaded.
        List<String> image_list = feedbackDetailsOrderBean.getFeedbackImageList();
        // Server images become the starting thumbnails. With no images, an editable screen keeps
        // the empty picker, while a read-only screen hides the whole photo section.
        if (image_list != null && image_list.size() > 0) {
            incrementLayout.setData(image_list);
        } else {
            if (feedbackStatus == 1) {
                incrementLayout.setVisibility(View.GONE);
                tv_feedback_photo.setVisibility(View.GONE);
            }
        }

        // Merges three image groups into one list, tagged type 1 for gas meter, 2 for panorama and
        // 6 for live situation, kept in that order.
        List<HistorySecurityImageBean> list = new ArrayList<>();
        if (feedbackDetailsOrderBean.getGasMeterImageList() != null && feedbackDetailsOrderBean.getGasMeterImageList().size() > 0) {
            for (FeedbackDetailsOrderBean.ImageSummary bean : feedbackDetailsOrderBean.getGasMeterImageList()) {
                HistorySecurityImageBean historySecurityImageBean = new HistorySecurityImageBean();
                historySecurityImageBean.setType(1);
                historySecurityImageBean.setImageSummary(bean.getImageSummary());
                historySecurityImageBean.setImageRemark(bean.getImageRemark());
                // The feedback id must be a numeric string, or Integer.parseInt throws
                // NumberFormatException here.
                historySecurityImageBean.setWorkOrderId(Integer.parseInt(feedbackDetailsOrderBean.getSvcOrderFeedbackId()));
                list.add(historySecurityImageBean);
            }
        }

        if (feedbackDetailsOrderBean.getPanoramaImageList() != null && feedbackDetailsOrderBean.getPanoramaImageList().size() > 0) {
            for (FeedbackDetailsOrderBean.ImageSummary bean : feedbackDetailsOrderBean.getPanoramaImageList()) {
                HistorySecurityImageBean historySecurityImageBean = new HistorySecurityImageBean();
                historySecurityImageBean.setType(2);
                historySecurityImageBean.setImageSummary(bean.getImageSummary());
                historySecurityImageBean.setImageRemark(bean.getImageRemark());
                historySecurityImageBean.setWorkOrderId(Integer.parseInt(feedbackDetailsOrderBean.getSvcOrderFeedbackId()));
                list.add(historySecurityImageBean);
            }
        }

        if (feedbackDetailsOrderBean.getLiveSituationImageList() != null && feedbackDetailsOrderBean.getLiveSituationImageList().size() > 0) {
            for (FeedbackDetailsOrderBean.ImageSummary bean : feedbackDetailsOrderBean.getLiveSituationImageList()) {
                HistorySecurityImageBean historySecurityImageBean = new HistorySecurityImageBean();
                historySecurityImageBean.setType(6);
                historySecurityImageBean.setImageSummary(bean.getImageSummary());
                historySecurityImageBean.setImageRemark(bean.getImageRemark());
                historySecurityImageBean.setWorkOrderId(Integer.parseInt(feedbackDetailsOrderBean.getSvcOrderFeedbackId()));
                list.add(historySecurityImageBean);
            }
        }
        OrderFeedbackInfoCompleteView.Bean bean = new OrderFeedbackInfoCompleteView.Bean();
        bean.isCheckSecurity = feedbackDetailsOrderBean.getSecurityCheckFlag();
        orderFeedbackInfoCompleteView.addData(bean);
        orderFeedbackInfoCompleteView.setData(list, 0);

        // Each check can only hide the indoor block and nothing shows it again. For example,
        // orderType "2" with taskType "5" hides it, and so does orderType "1" with linkageBoxFlag
        // "1".
        if (TextUtils.equals("1", feedbackDetailsOrderBean.getHeatingServiceFlag())) {
            llBasicIndoorInfo.setVisibility(View.GONE);
        }
        if (TextUtils.equals("1", feedbackDetailsOrderBean.getOrderType())) {
            if (TextUtils.equals("1", feedbackDetailsOrderBean.getLinkageBoxFlag())) {
                llBasicIndoorInfo.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals("5", feedbackDetailsOrderBean.getTaskType()) || TextUtils.equals("6", feedbackDetailsOrderBean.getTaskType())) {
            llBasicIndoorInfo.setVisibility(View.GONE);
        }


    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes group clicks, so the list's default expand or collapse does not
        // run.
        return true;
    }

    @Override
    public void onClick(View view) {
        // The base class sees every click first; only the copy and submit ids are handled here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tvCopy:
                if (feedbackDetailsOrderBean != null) {
                    ViewUtil.copyStringToClipboard(mContext, feedbackDetailsOrderBean.getWorkOrderNo());
                }
                break;
            case R.id.button_view1:
                // With no photos the update is sent at once with the current image_list. Otherwise
                // the task compresses first and reads the paths from incrementLayout itself.
                if (incrementLayout.getPathList().size() < 1) {
                    updateFeedback(true);
                } else {
                    new CompassImageAsyncTask().execute(incrementLayout.getPathList().toArray(new String[0]));
                }
                break;
        }
    }

    private void updateFeedback(boolean isSuccess) {
        // False comes only from a failed compression run and shows a toast without sending. If the
        // detail never loaded, an empty feedback id is sent.
        if (isSuccess == true) {
            String json = JsonUtils.toJson(image_list);
            HttpRequestHelper.getInstance().getfeedbackupdate("https://api.example/v1/order/feedback/update", this, TAG_VELLOY, feedbackDetailsOrderBean
                    != null ? feedbackDetailsOrderBean.getSvcOrderFeedbackId() : "", workOrderNo, restrictEditTextView.getText(), json, this);
        } else {
            TLog.d("图片上传失败");
            showToast("图片上传失败");
        }
    }

    @Override
    public void requestSuccess(String api, String json, String from) {
        TLog.d("反馈详情json===" + json);
        if ("https://api.example/v1/order/feedback/detail".equals(api)) {
            hideLoading();
            // If parsing yields null, the views stay unfilled even though the loading view is
            // already hidden.
            feedbackDetailsOrderBean = JsonUtils.object(json, FeedbackDetailsOrderBean.class);
            if (feedbackDetailsOrderBean != null) {
                setValue();
            }
        } else if ("https://api.example/v1/order/feedback/update".equals(api)) {
            // Other screens subscribed to MESSAGE_FEEDBACK are told that the feedback changed
            // before this one closes.
            EventBus.getDefault().post(new EventCenter<>(EventCode.MESSAGE_FEEDBACK));
            finish();
        }
    }

    @Override
    public void requestFail(String api, String json, int typeCode, String msg) {
        // Only detail failures are handled: the error view's retry repeats the same request.
        // Update failures get no handling here.
        if ("https://api.example/v1/order/feedback/detail".equals(api)) {
            hideLoading();
            toggleShowError(true, msg, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, FeedbackDetailsActivity.class);
                    requestDateFromNet(workOrderNo);
                    MethodInfo.onClickEventEnd();
                }
            });
        }
    }

    /**
     * 接收返回图片的路径
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on the result code, which the preview screen returns as
        // REQUEST_DEVICE_CAMERA. For example, with paths [a, b, c] and index 1, a returned path d
        // gives [a, d, c], while an empty path gives [a, c].
        if (resultCode == RequestCode.REQUEST_DEVICE_CAMERA) {
            imgPath = "";
            if (data != null) {
                imgPath = data.getStringExtra("imgPath");
            }

            if (TextUtils.isEmpty(imgPath)) {
                bigPicBeanArrayList.remove(mSelectCamera);
            } else {
                bigPicBeanArrayList.remove(mSelectCamera);
                bigPicBeanArrayList.add(mSelectCamera, imgPath);
            }
            incrementLayout.setData(bigPicBeanArrayList);
            incrementLayout.notifyDataSetChanged();
        } else {
            // A picker result replaces every thumbnail with the newly selected set, because the
            // picker was given the current paths as its starting selection.
            if (requestCode == 123 && data != null) {
                incrementLayout.clear();
                incrementLayout.addImagesByPaths(data.getStringArrayListExtra("select_result"), false);
                incrementLayout.notifyDataSetChanged();
            }
        }
    }

    private void setButtonClickableSryleLogic() {
        // The submit button is enabled only while the description is non-empty.
        if (TextUtils.isEmpty(restrictEditTextView.getmEt().getText())) {
            button_view1.setButtonState(false);
        } else {
            button_view1.setButtonState(true);
        }
    }

    /**
     * Only the no-argument constructor is used here; afterTextChanged re-checks the submit button
     * state.
     */
    private class CustomerTextWatcher implements TextWatcher {

        EditText EditId = null;
        TextView textView =null;

        public CustomerTextWatcher() {}

        public CustomerTextWatcher(EditText EditId) {
            this.EditId = EditId;
        }

        public CustomerTextWatcher(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            setButtonClickableSryleLogic();
        }
    }

    /**
     * Compresses each selected photo off the UI thread, collects one summary per photo, then
     * submits back on the UI thread with the success flag.
     */
    private class CompassImageAsyncTask extends AsyncTask<String, Integer, Boolean> {
        private int imageFlagComp = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cleared on the UI thread before the background work starts, so a repeated submit
            // does not send summaries from an earlier run.
            image_list.clear();
            CustomProgress.openprogress(mContext);
        }

        @Override
        protected Boolean doInBackground(String... pathArr) {
            String path;
            List<String> allpaths = incrementLayout.getPathList();
            if (allpaths != null && allpaths.size() > 0) {
                for (String pathstr : allpaths) {
                    try {
                        WatermarkBean mark = new WatermarkBean();
                        mark.longitude = BaseApplication.longitude;
                        mark.latitude = BaseApplication.latitude;
                        // Each photo is compressed under the feedback id, and its summary comes
                        // from the compressed file's path.
                        path = PictureUtil.getCompressedImagePath(pathstr,
                                feedbackDetailsOrderBean.getSvcOrderFeedbackId(), 1000);
                        String image_str = ImageFileIdUtil.getSummaryByPath2(path);
                        image_list.add(image_str);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // One failing photo aborts the whole batch. Summaries already added stay
                        // in image_list, but a false result stops updateFeedback from sending
                        // them.
                        return false;
                    }
                }
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            super.onPostExecute(isSuccess);
            // 提交反馈
            updateFeedback(isSuccess);
            // The progress dialog closes right after the update request is started, not when its
            // response arrives.
            CustomProgress.closeprogress();
        }
    }

}
