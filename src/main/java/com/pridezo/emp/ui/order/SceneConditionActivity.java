/*
 * Builds and saves the on-site situation form for one work order. For each service item it adds a
 * header with an example icon, fault-description and handling-result inputs, and a photo grid. One
 * extra free-text entry named 其他现场情况 is added for any other conditions. initByBundle must run
 * before initViewsAndEvents, which reads the stored order id, item list and order, loads any saved
 * situation through ServiceManager and prefills the inputs from it. Lists of grids and inputs are
 * kept by item position, and a check over them enables the confirm button after every edit.
 * Confirm compresses and watermarks each photo on a background thread, saves everything through
 * the same manager and returns RESULT_OK with the order id; the example icon fetches sample
 * pictures over HTTP, and this activity receives the reply as the RequestListener.
 */
package com.pridezo.emp.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcLiveSituationDescriptionPO;
import com.pridezo.dataaccess.basedata.domain.SvcLiveSituationImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcLiveSituationPo;
import com.pridezo.dataaccess.enums.OrderSource;
import com.pridezo.dataaccess.order.domain.SvcLiveSituationWithImages;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.SceneConditionExampleBean;
import com.pridezo.emp.bean.WatermarkBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.utils.WUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is both the click listener for the confirm button and the HTTP callback for the
 * example query, so onClick, requestSuccess and requestFail all run here on this one instance.
 */
public class SceneConditionActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    /**
     * Order id from the bundle, -1 when the key is absent; it selects the saved situation that is
     * loaded and is written into every record on confirm.
     */
    private int workOrderId;
    /**
     * Item list as it arrives in the bundle; initViewsAndEvents aliases it into
     * svcServiceItemBeen, so the extra entry appended there also lands in this same list object.
     */
    List<SvcServiceItemBean> serviceItemDetailsItemBeanList;
    /**
     * Order whose source decides whether the fault and result inputs are shown and enforced, and
     * whose contact name and address go into each photo watermark.
     */
    EmpSvcWorkOrderPo empSvcWorkOrderPo;
    @BindView(R.id.lly_condition)
    LinearLayout lly_condition;

    /**
     * 当前操作的服务项目图片布局
     */
    IncrementLayout incrementLayout;
    /**
     * One photo grid per entry of svcServiceItemBeen, in the same order, including the extra
     * entry; layoutList.get(i) is always the grid of item i.
     */
    List<IncrementLayout> layoutList = new ArrayList<>();

    /**
     * Fault-description inputs, one per regular item and none for the extra entry, so this list is
     * one shorter than the item list; index i matches item i while the extra entry is the last
     * item.
     */
    List<RestrictEditTextView> faultDesc = new ArrayList<>();
    /**
     * Filled in the same loop step as faultDesc, so both lists always have equal length and the
     * same order.
     */
    List<RestrictEditTextView> handleResult = new ArrayList<>();//处理结果
    /**
     * Working item list after the extra entry is added; it drives the view loop, the validity
     * check and the item ids and names written on confirm.
     */
    List<SvcServiceItemBean> svcServiceItemBeen;
    /**
     * Holds the free-text input of the extra entry; confirm reads element 0 as the situation
     * remark, and initViewsAndEvents always adds at least one such entry.
     */
    List<RestrictEditTextView> elseSceneCondition = new ArrayList<>();
    /**
     * Created in initViewsAndEvents; its sceneCondition part loads the saved situation there and
     * stores the new one on confirm.
     */
    private ServiceManager serviceManager;

    @Override
    protected void initByBundle(Bundle bundle) {
        workOrderId = bundle.getInt("order_id", -1);
        // The list and the order are cast straight from the bundle; a null list is replaced by an
        // empty one later, but empSvcWorkOrderPo is dereferenced for every regular item and again
        // on confirm.
        serviceItemDetailsItemBeanList = (List<SvcServiceItemBean>) bundle.getSerializable("needPhotoFlagServiceItemBeanList");
        empSvcWorkOrderPo = (EmpSvcWorkOrderPo) bundle.getSerializable("empSvcWorkOrderPo");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_scene_condition;
    }

    @Override
    protected void initViewsAndEvents() {
        // The activity itself handles this click; onClick below dispatches on the view id.
        btn_confirm.setOnClickListener(this);
        serviceManager = new ServiceManager(this);
        setTitleString("现场情况");
        // Previously saved situation for this order, or null; it is used only to prefill texts and
        // photos, each record matched to an item by service item id.
        SvcLiveSituationWithImages svcLiveSituationWithImages = serviceManager.sceneCondition.getImages(workOrderId);

        svcServiceItemBeen = serviceItemDetailsItemBeanList;
        // A missing list becomes empty, so the extra entry can still be appended and the form
        // always shows at least that section.
        if (svcServiceItemBeen == null)
            svcServiceItemBeen = new ArrayList<SvcServiceItemBean>();
        //增加 服务项目“其他现场情况”
        if (svcServiceItemBeen.size() > 1) {
            // With two or more items the extra entry is appended only when the last item does not
            // already carry that name, so passing in a list that already ends with it adds no
            // second one; with zero or one items the else branch appends it without checking. The
            // extra entry uses item id -1.
            if (!svcServiceItemBeen.get(svcServiceItemBeen.size() - 1).getService_item_name().equals("其他现场情况")) {
                SvcServiceItemBean svcServiceItemBean = new SvcServiceItemBean();
                svcServiceItemBean.setItem_id(-1);
                svcServiceItemBean.setService_item_name("其他现场情况");
                svcServiceItemBeen.add(svcServiceItemBean);
            }
        } else {
            SvcServiceItemBean svcServiceItemBean = new SvcServiceItemBean();
            svcServiceItemBean.setItem_id(-1);
            svcServiceItemBean.setService_item_name("其他现场情况");
            svcServiceItemBeen.add(svcServiceItemBean);
        }
        // The list is non-null and holds at least one item at this point; each pass appends one
        // item's views to lly_condition in display order: header, divider, text inputs, photo
        // label, grid, spacers.
        if (svcServiceItemBeen != null && svcServiceItemBeen.size() > 0) {
            for (int i = 0; i < svcServiceItemBeen.size(); i++) {
                // The extra entry is recognised by its name alone, here and in
                // isNeedReasonResultFlag, so both places must use the same text.
                boolean isElseSceneCondition = svcServiceItemBeen.get(i).getService_item_name().equals("其他现场情况");
                /**===========服务项目===============*/
                RelativeLayout relativeLayout = new RelativeLayout(mContext);
                // Header row with a fixed 44 dp height holding the item name on the left and the
                // example icon on the right.
                LinearLayout.LayoutParams relativeLayout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, WUtil.dp2px(44));
                relativeLayout.setLayoutParams(relativeLayout_params);
                relativeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                relativeLayout.setBackgroundColor(getResources().getColor(R.color.white));
                /**服务项目标题*/
                TextView serviceName_txt = new TextView(mContext);
                LinearLayout.LayoutParams serviceName_txt_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                serviceName_txt.setLayoutParams(serviceName_txt_params);
                serviceName_txt.setText(svcServiceItemBeen.get(i).getService_item_name());
                serviceName_txt.setPadding(WUtil.dp2px(15), 0, 0, 0);
                serviceName_txt.setTextSize(14);
                serviceName_txt.setTextColor(mContext.getResources().getColor(R.color.color_222222));
                serviceName_txt.setBackgroundColor(getResources().getColor(R.color.white));
                /**服务项目 示例*/
                ImageView demonstration_icon = new ImageView(mContext);
                LinearLayout.LayoutParams demonstration_icon_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                demonstration_icon.setLayoutParams(demonstration_icon_params);
                demonstration_icon.setImageResource(R.mipmap.ic_demonstration);
                demonstration_icon.setPadding(0, 0, WUtil.dp2px(15), 0);//（0，0，15，0）
                // Final copy of the loop index for the listener, which runs later and must know
                // which item it was built for.
                final int finalI = i;
                demonstration_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the item from the list at click time and queries the examples for
                        // its id.
                        queryExample(svcServiceItemBeen.get(finalI).item_id);
                    }
                });
                // The icon is pinned to the right edge and centred vertically; addView with these
                // RelativeLayout params replaces the LinearLayout params set on both views above.
                RelativeLayout.LayoutParams demonstration_icon_params2 = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                demonstration_icon_params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                demonstration_icon_params2.addRule(RelativeLayout.CENTER_VERTICAL);
                RelativeLayout.LayoutParams serviceName_txt_params2 = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                serviceName_txt_params2.addRule(RelativeLayout.CENTER_VERTICAL);

                /**===========服务项目===============end*/
                /**=========故障描述==================*/
                relativeLayout.addView(demonstration_icon, demonstration_icon_params2);
                relativeLayout.addView(serviceName_txt, serviceName_txt_params2);

                // INVISIBLE keeps the header the same shape for the extra entry while hiding its
                // icon, so no example lookup is offered for id -1.
                if (isElseSceneCondition) {
                    demonstration_icon.setVisibility(View.INVISIBLE);
                } else {
                    demonstration_icon.setVisibility(View.VISIBLE);
                }
                lly_condition.addView(relativeLayout);
                /**每行间隔线*/
                TextView line_txt = new TextView(mContext);
                LinearLayout.LayoutParams line_txt_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, WUtil.dp2px(1));
                line_txt.setLayoutParams(line_txt_params);
                line_txt.setBackgroundColor(getResources().getColor(R.color.sr_window_background));//sr_window_background
                lly_condition.addView(line_txt);
                // Wrap-content params reused by every label and star row in both branches below.
                LinearLayout.LayoutParams faultDesc_txt_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Regular items get fault and result sections; the extra entry gets a single
                // free-text description instead.
                if (!isElseSceneCondition) {
                    LinearLayout faultDesc_lly = new LinearLayout(mContext);
                    LinearLayout.LayoutParams faultDesc_lly_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    faultDesc_lly.setLayoutParams(faultDesc_lly_params);
                    faultDesc_lly.setOrientation(LinearLayout.HORIZONTAL);
                    faultDesc_lly.setBackgroundColor(getResources().getColor(R.color.white));
                    /**故障描述*/
                    TextView faultDesc_txt = new TextView(mContext);

                    faultDesc_txt.setLayoutParams(faultDesc_txt_params);
                    faultDesc_txt.setText("故障描述");
                    faultDesc_txt.setPadding(WUtil.dp2px(15), WUtil.dp2px(10), 0, 0);//（15，10，0，0）
                    faultDesc_txt.setTextSize(14);
                    faultDesc_txt.setTextColor(mContext.getResources().getColor(R.color.color_222222));
                    faultDesc_txt.setBackgroundColor(getResources().getColor(R.color.white));
                    /**故障描述  *提示*/
                    TextView star_txt = new TextView(mContext);
                    star_txt.setLayoutParams(faultDesc_txt_params);
                    star_txt.setText("*");
                    star_txt.setPadding(WUtil.dp2px(5), WUtil.dp2px(10), 0, 0);
                    star_txt.setTextSize(16);
                    star_txt.setTextColor(mContext.getResources().getColor(R.color.color_primary_dark));

                    faultDesc_lly.addView(faultDesc_txt);
                    faultDesc_lly.addView(star_txt);
                    // The star shows for any non-null, non-zero flag, while isNeedReasonResultFlag
                    // enforces the fields only when the flag equals exactly 1; INVISIBLE keeps the
                    // label width steady when hidden.
                    if (svcServiceItemBeen.get(i).getNeedReasonResultFlag() != null && svcServiceItemBeen.get(i).getNeedReasonResultFlag() != 0) {
                        star_txt.setVisibility(View.VISIBLE);
                    } else {
                        star_txt.setVisibility(View.INVISIBLE);
                    }
                    lly_condition.addView(faultDesc_lly);
                    /**故障描述输入框*/
                    RestrictEditTextView faultDesc_et = new RestrictEditTextView(mContext, null);
                    faultDesc_et.setHint("请输入故障描述");
                    faultDesc_et.setBackgroundColor(R.color.white);
                    faultDesc_et.setEtBackgroundColor(R.drawable.shape_bg_sold_f1f0f0);
                    // Each edit re-runs the confirm check, so the button state follows the typed
                    // text.
                    faultDesc_et.getmEt().addTextChangedListener(new CustomerTextWatcher(faultDesc_et.getmEt()));
                    lly_condition.addView(faultDesc_et);
                    // Fault inputs are shown only for orders that OrderSource.isB accepts;
                    // otherwise they are GONE but still created and added to faultDesc, which
                    // keeps the positions of faultDesc and the items aligned.
                    if (OrderSource.isB(empSvcWorkOrderPo.getOrderSource())) {
                        faultDesc_lly.setVisibility(View.VISIBLE);
                        faultDesc_et.setVisibility(View.VISIBLE);
                    } else {
                        faultDesc_lly.setVisibility(View.GONE);
                        faultDesc_et.setVisibility(View.GONE);
                    }

                    // Prefill: each saved description whose serviceItemId equals this item's id
                    // sets the text when non-empty; if several match, the last non-empty one wins.
                    if (svcLiveSituationWithImages != null && svcLiveSituationWithImages.getSvcLiveSituationDescriptionPOList() != null) {
                        for (int j = 0; j < svcLiveSituationWithImages.getSvcLiveSituationDescriptionPOList().size(); j++) {
                            if (svcLiveSituationWithImages.getSvcLiveSituationDescriptionPOList().get(j).getServiceItemId().equals(svcServiceItemBeen.get(i).getItem_id())) {
                                if (!TextUtils.isEmpty(svcLiveSituationWithImages.getSvcLiveSituationDescriptionPOList().get(j).getFaultDesc())) {
                                    faultDesc_et.setText(svcLiveSituationWithImages.getSvcLiveSituationDescriptionPOList().get(j).getFaultDesc());
                                }
                            }
                        }
                    }
                    // Added whether visible or not, one per regular item.
                    faultDesc.add(faultDesc_et);
                    /**=========故障描述====================end*/
                /**================处理结果================*/
                    LinearLayout handleResult_lly = new LinearLayout(mContext);
                    LinearLayout.LayoutParams handleResult_lly_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    handleResult_lly.setLayoutParams(handleResult_lly_params);
                    handleResult_lly.setOrientation(LinearLayout.HORIZONTAL);
                    handleResult_lly.setBackgroundColor(getResources().getColor(R.color.white));
                    /**  处理结果     */
                    TextView handleResult_txt = new TextView(mContext);
                    handleResult_txt.setLayoutParams(faultDesc_txt_params);
                    handleResult_txt.setText("处理结果");
                    handleResult_txt.setPadding(WUtil.dp2px(15), 0, 0, 0);
                    handleResult_txt.setTextSize(14);
                    handleResult_txt.setTextColor(mContext.getResources().getColor(R.color.color_222222));
                    handleResult_txt.setBackgroundColor(getResources().getColor(R.color.white));
                    /**处理结果 *提示*/
                    TextView handleResult_star_txt = new TextView(mContext);
                    handleResult_star_txt.setLayoutParams(faultDesc_txt_params);
                    handleResult_star_txt.setText("*");
                    handleResult_star_txt.setPadding(WUtil.dp2px(5), 0, 0, 0);
                    handleResult_star_txt.setTextSize(16);
                    handleResult_star_txt.setTextColor(mContext.getResources().getColor(R.color.color_primary_dark));

                    handleResult_lly.addView(handleResult_txt);
                    handleResult_lly.addView(handleResult_star_txt);
                    // Same rule as the fault star: any non-zero flag shows it.
                    if (svcServiceItemBeen.get(i).getNeedReasonResultFlag() != null && svcServiceItemBeen.get(i).getNeedReasonResultFlag() != 0) {
                        handleResult_star_txt.setVisibility(View.VISIBLE);
                    } else {
                        handleResult_star_txt.setVisibility(View.INVISIBLE);
                    }
                    lly_condition.addView(handleResult_lly);
                    RestrictEditTextView handleResult_et = new RestrictEditTextView(mContext, null);
                    handleResult_et.setHint("请输入处理结果");
                    handleResult_et.setBackgroundColor(R.color.white);
                    handleResult_et.setEtBackgroundColor(R.drawable.shape_bg_sold_f1f0f0);
                    handleResult_et.getmEt().addTextChangedListener(new CustomerTextWatcher(handleResult_et.getmEt()));
                    lly_condition.addView(handleResult_et);
                    // 10 dp white spacer shown only when the fault and result sections are hidden,
                    // keeping a gap under the header for orders that OrderSource.isB rejects.
                    TextView empty_txt = new TextView(mContext);
                    LinearLayout.LayoutParams empty_txt_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, WUtil.dp2px(10));
                    empty_txt.setLayoutParams(empty_txt_params);
                    empty_txt.setBackgroundColor(getResources().getColor(R.color.white));
                    lly_condition.addView(empty_txt);
                    if (OrderSource.isB(empSvcWorkOrderPo.getOrderSource())) {
                        handleResult_lly.setVisibility(View.VISIBLE);
                        handleResult_et.setVisibility(View.VISIBLE);
                        empty_txt.setVisibility(View.GONE);
                    } else {
                        handleResult_lly.setVisibility(View.GONE);
                        handleResult_et.setVisibility(View.GONE);
                        empty_txt.setVisibility(View.VISIBLE);
                    }

                    // Same matching as for the fault text, reading the saved handling result
                    // instead.
                    if (svcLiveSituationWithImages != null && svcLiveSituationWithImages.getSvcLiveSituationDescriptionPOList() != null) {
                        for (int j = 0; j < svcLiveSituationWithImages.getSvcLiveSituationDescriptionPOList().size(); j++) {
                            if (svcLiveSituationWithImages.getSvcLiveSituationDescriptionPOList().get(j).getServiceItemId().equals(svcServiceItemBeen.get(i).getItem_id())) {
                                if (!TextUtils.isEmpty(svcLiveSituationWithImages.getSvcLiveSituationDescriptionPOList().get(j).getHandleResult())) {
                                    handleResult_et.setText(svcLiveSituationWithImages.getSvcLiveSituationDescriptionPOList().get(j).getHandleResult());
                                }
                            }
                        }
                    }
                    // Appended in the same step as faultDesc, keeping the two lists index-aligned.
                    handleResult.add(handleResult_et);
                    /**================处理结果================end*/
                } else {
                     /*情况描述*/
                    LinearLayout lLayoutSituationDescribe = new LinearLayout(mContext);
                    LinearLayout.LayoutParams lLayoutSituationDescribe_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lLayoutSituationDescribe.setLayoutParams(lLayoutSituationDescribe_params);
                    lLayoutSituationDescribe.setOrientation(LinearLayout.HORIZONTAL);
                    lLayoutSituationDescribe.setBackgroundColor(getResources().getColor(R.color.white));
                    TextView tv_sceneCondition = new TextView(mContext);
                    tv_sceneCondition.setLayoutParams(faultDesc_txt_params);
                    tv_sceneCondition.setText("情况描述");
                    tv_sceneCondition.setPadding(WUtil.dp2px(15), WUtil.dp2px(10), 0, 0);
                    tv_sceneCondition.setTextSize(14);
                    tv_sceneCondition.setTextColor(mContext.getResources().getColor(R.color.color_222222));
                    tv_sceneCondition.setBackgroundColor(getResources().getColor(R.color.white));
                    lLayoutSituationDescribe.addView(tv_sceneCondition);
                    lly_condition.addView(lLayoutSituationDescribe);
                    //情况描述输入框
                    RestrictEditTextView situationDescribeEt = new RestrictEditTextView(mContext, null);
                    situationDescribeEt.setHint("说说其他现场情况吧");
                    situationDescribeEt.setBackgroundColor(R.color.white);
                    situationDescribeEt.setEtBackgroundColor(R.drawable.shape_bg_sold_f1f0f0);
                    lly_condition.addView(situationDescribeEt);
                    // Stored so confirm can read it as element 0.
                    elseSceneCondition.add(situationDescribeEt);
                    // Filled from the remark of the saved situation record, not from the per-item
                    // descriptions, since the extra entry has only this one field.
                    if (svcLiveSituationWithImages != null && svcLiveSituationWithImages.getLiveSituationPo() != null) {
                        if (!TextUtils.isEmpty(svcLiveSituationWithImages.getLiveSituationPo().getRemark())) {
                            situationDescribeEt.setText(svcLiveSituationWithImages.getLiveSituationPo().getRemark());
                        }
                    }
                }
                /**==========现场情况==========*/
                LinearLayout scene_condition_lly = new LinearLayout(mContext);
                // Photo label row, built for every item including the extra entry.
                LinearLayout.LayoutParams scene_condition_lly_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                scene_condition_lly.setLayoutParams(scene_condition_lly_params);
                scene_condition_lly.setOrientation(LinearLayout.HORIZONTAL);
                scene_condition_lly.setBackgroundColor(getResources().getColor(R.color.white));
                /**现场情况 */
                TextView scene_condition_txt = new TextView(mContext);
                LinearLayout.LayoutParams satisfied_txt_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                scene_condition_txt.setLayoutParams(satisfied_txt_params);
                scene_condition_txt.setText("现场照片");
                scene_condition_txt.setPadding(WUtil.dp2px(15), 0, 0, 0);
                scene_condition_txt.setTextSize(14);
                scene_condition_txt.setTextColor(mContext.getResources().getColor(R.color.color_222222));
                scene_condition_txt.setBackgroundColor(getResources().getColor(R.color.white));
                /**现场情况  *提示*/
                TextView scene_condition_star = new TextView(mContext);
                scene_condition_star.setLayoutParams(satisfied_txt_params);
                scene_condition_star.setText("*");
                scene_condition_star.setPadding(WUtil.dp2px(5), 0, 0, 0);
                scene_condition_star.setTextSize(16);
                scene_condition_star.setTextColor(mContext.getResources().getColor(R.color.color_primary_dark));
                /**请按示例拍照*/
                TextView scene_condition_txt2 = new TextView(mContext);
                scene_condition_txt2.setLayoutParams(satisfied_txt_params);
                scene_condition_txt2.setText("（请按示例拍照）");
                scene_condition_txt2.setPadding(WUtil.dp2px(5), 0, 0, 0);
                scene_condition_txt2.setTextSize(12);
                scene_condition_txt2.setTextColor(mContext.getResources().getColor(R.color.color_c6c6c6));
                scene_condition_lly.addView(scene_condition_txt);
                scene_condition_lly.addView(scene_condition_star);
                scene_condition_lly.addView(scene_condition_txt2);
                /**==========现场情况==========end*/
                if (isElseSceneCondition) {
                    // The extra entry's photos are optional, so its star and the hint to shoot by
                    // the example are removed with GONE.
                    scene_condition_star.setVisibility(View.GONE);
                    scene_condition_txt2.setVisibility(View.GONE);
                } else {
                    scene_condition_star.setVisibility(View.VISIBLE);
                    scene_condition_txt2.setVisibility(View.VISIBLE);
                }
                lly_condition.addView(scene_condition_lly);
                // This local final variable shadows the field of the same name; the listeners
                // capture this grid and copy it into the field so onActivityResult knows which
                // grid a result belongs to.
                final IncrementLayout incrementLayout = new IncrementLayout(SceneConditionActivity.this, null);
                // Four thumbnails per row; the limit of nine set below matches the picker's
                // maximum.
                incrementLayout.setColumns(4);
                incrementLayout.setBackgroundColor(getResources().getColor(R.color.white));
                incrementLayout.setOnAdderClickListener(new IncrementLayout.OnAdderClickListener() {
                    @Override
                    public void onAdderClick() {
                        // Must be set before launching, because the picker result arrives in
                        // onActivityResult, which only sees the field.
                        SceneConditionActivity.this.incrementLayout = incrementLayout;
                        PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                        intent.setSelectModel(SelectModel.MULTI);
                        intent.setShowCarema(true); // 是否显示拍照
                        intent.setMaxTotal(9); // 最多选择照片数量
                        // Passes the grid's current paths so the picker opens with them selected;
                        // onActivityResult then replaces the grid with the returned set rather
                        // than adding to it.
                        intent.setSelectedPaths((ArrayList<String>) incrementLayout.getPathList()); // 已选中的照片地址， 用于回显选中状态
                        // Regular items add the isSingleTakePhoto extra to the picker intent; the
                        // extra entry leaves it out.
                        if (!isElseSceneCondition) {
                            intent.putExtra("isSingleTakePhoto", true);
                        }
                        // Request code 0x7B is matched in onActivityResult.
                        startActivityForResult(intent, 0x7B);
                    }
                });
                incrementLayout.setOnLongItemClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(final View v) {
                            // Only the left button deletes; the right button and dismissing the
                            // dialog leave the grid unchanged.
                            MyDialog.dialog2Btn(mContext, "你确认要删除照片吗?", "删除", "不删除", new MyDialog.Dialog2Listener() {
                                @Override
                                public void rightOnclick() {
                                }

                                @Override
                                public void leftOnclick() {
                                    // Removes the pressed thumbnail from this grid, then re-checks
                                    // the button against what the grid now holds, since a regular
                                    // item may be left without photos.
                                    incrementLayout.removeView(v);
                                    setBtnConfirm();
                                }

                                @Override
                                public void dismiss() {

                                }
                            });
                        // Returning true consumes the long press, so no click follows it.
                        return true;
                    }
                });
                // Same maximum of nine as the picker.
                incrementLayout.setRestrictCount(9);
                incrementLayout.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Records this grid as current so the viewer result for request 10014
                        // updates this one.
                        SceneConditionActivity.this.incrementLayout = incrementLayout;
                        // With no photos there is nothing to show in the viewer.
                        if (incrementLayout.getPathList().size() < 1) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // The viewer gets type 1 and this grid's paths; the list it returns
                        // replaces the grid contents in onActivityResult.
                        bundle.putInt("type", 1);
                        List<BigPicActivity.BigPicBean> bigPicBeanlist = new ArrayList<>();
                        for (String str : incrementLayout.getPathList()) {
                            BigPicActivity.BigPicBean bigPicBean = new BigPicActivity.BigPicBean();
                            bigPicBean.imgPath = str;
                            bigPicBeanlist.add(bigPicBean);
                        }
                        bundle.putSerializable("big_pic_list", (ArrayList<BigPicActivity.BigPicBean>) bigPicBeanlist);
                        readyGoForResult(BigPicActivity.class, 10014, bundle);
                    }
                });
                // Prefill of the photos saved for this item, matched by service item id;
                // addImagesByPaths is called even when no path matched and the list is empty.
                if (svcLiveSituationWithImages != null && svcLiveSituationWithImages.getImagePoList() != null) {
                    List<String> strList = new ArrayList<String>();
                    for (int j = 0; j < svcLiveSituationWithImages.getImagePoList().size(); j++) {
                        if (svcLiveSituationWithImages.getImagePoList().get(j).getServiceItemId().equals(svcServiceItemBeen.get(i).getItem_id())) {
                            strList.add(svcLiveSituationWithImages.getImagePoList().get(j).getImagePath());
                        }
                    }
                    incrementLayout.addImagesByPaths(strList, false);
                }
                lly_condition.addView(incrementLayout);
                // Added in the same order as svcServiceItemBeen, so grid and item share an index.
                layoutList.add(incrementLayout); /**=========现场情况==========end*/
                /**==========服务项目之间的间隔==========*/
                TextView fiveKingKong_txt = new TextView(mContext);
                // A 5 dp white gap and a 10 dp band in the window background colour separate one
                // item's block from the next.
                LinearLayout.LayoutParams fiveKingKong_txt_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, WUtil.dp2px(5));
                fiveKingKong_txt.setLayoutParams(fiveKingKong_txt_params);
                fiveKingKong_txt.setBackgroundColor(getResources().getColor(R.color.white));
                lly_condition.addView(fiveKingKong_txt);

                TextView too_line_txt = new TextView(mContext);
                LinearLayout.LayoutParams too_line_txt_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, WUtil.dp2px(10));
                too_line_txt.setLayoutParams(too_line_txt_params);
                too_line_txt.setBackgroundColor(getResources().getColor(R.color.sr_window_background));
                lly_condition.addView(too_line_txt); /**==========服务项目之间的间隔==========end*/

            }
        }
        // Sets the initial button state once all prefilled texts and photos are in place.
        setBtnConfirm();
    }

    /**
     * Returns true only when every regular item has at least one photo and, for orders that
     * OrderSource.isB accepts, every item with flag 1 has non-empty fault and result text; the
     * extra entry is never checked. Example: items A (flag 1), B (flag 0) and the extra entry on
     * such an order: A with a photo and a fault text but an empty result gives false; filling A's
     * result and giving B a photo gives true.
     */
    private boolean isNeedReasonResultFlag() {
        if (svcServiceItemBeen != null && svcServiceItemBeen.size() > 0) {
            for (int i = 0; i < svcServiceItemBeen.size(); i++) {
                if (!svcServiceItemBeen.get(i).getService_item_name().equals("其他现场情况")) {
                    // The photo check runs only when there is one grid per item; while
                    // initViewsAndEvents is still adding grids the sizes differ and the check is
                    // skipped rather than failing.
                    if (layoutList != null && layoutList.size() == svcServiceItemBeen.size()) {
                        if (layoutList.get(i).getPathList() == null || layoutList.get(i).getPathList().size() < 1) {
                            return false;
                        }
                    }
                    if (OrderSource.isB(empSvcWorkOrderPo.getOrderSource())) {
                        if (svcServiceItemBeen.get(i).getNeedReasonResultFlag() != null && svcServiceItemBeen.get(i).getNeedReasonResultFlag() == 1) {
                            // The text lists hold one input per regular item, hence the size minus
                            // one; when the sizes differ, as during building, the text check is
                            // skipped.
                            if (faultDesc != null && (faultDesc.size() == svcServiceItemBeen.size() - 1)) {
                                if (TextUtils.isEmpty(faultDesc.get(i).getText()))
                                    return false;
                            }
                            if (handleResult != null && (handleResult.size() == svcServiceItemBeen.size() - 1)) {
                                if (TextUtils.isEmpty(handleResult.get(i).getText()))
                                    return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Enables or disables the button, so an incomplete entry gets no click.
     */
    private void setBtnConfirm() {
        // Re-run after every change that can affect validity: the initial build, each text edit,
        // each photo deletion and each picker or viewer result.
        if (isNeedReasonResultFlag()) {
            ViewDataUtils.setButtonClickableStyle(mContext, btn_confirm, true);
        } else {
            ViewDataUtils.setButtonClickableStyle(mContext, btn_confirm, false);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first; only the confirm id is handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_confirm: {
                // The progress dialog opened here is closed in both the success and the error
                // consumer.
                CustomProgress.openprogress(mContext);
                // Compression and storage run on a new thread; the result comes back on the main
                // thread, where the activity is finished or the toast is shown.
                Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                        Date date = new Date(System.currentTimeMillis());
                        SvcLiveSituationWithImages svcLiveSituationWithImages = new SvcLiveSituationWithImages();
                        SvcLiveSituationPo svcLiveSituationPo = new SvcLiveSituationPo();
                        svcLiveSituationPo.setCreateTime(date);
                        // The extra entry's free text becomes the remark of the situation record.
                        svcLiveSituationPo.setRemark(elseSceneCondition.get(0).getText());
                        svcLiveSituationPo.setWorkOrderId(workOrderId);

                        svcLiveSituationWithImages.setLiveSituationPo(svcLiveSituationPo);
                        List<SvcLiveSituationImagePo> list = new ArrayList<SvcLiveSituationImagePo>();
                        final String order_id = String.valueOf(workOrderId);
                        try {
                            // Grid i yields one image record per path, tagged with item i's id and
                            // name, so photos from the extra entry are saved with item id -1.
                            if (layoutList != null && layoutList.size() > 0) {
                                for (int i = 0; i < layoutList.size(); i++) {
                                    // One watermark per grid: contact name and address from the
                                    // order, and a time read once per grid rather than once per
                                    // photo.
                                    WatermarkBean bean = new WatermarkBean();
                                    bean.name = empSvcWorkOrderPo.getContactsName();
                                    bean.time = DateUtil.getCurrentTime();
                                    bean.address = empSvcWorkOrderPo.getAddress();
                                    for (String p : layoutList.get(i).getPathList()) {
                                        SvcLiveSituationImagePo imagePo = new SvcLiveSituationImagePo();
                                        imagePo.setWorkOrderId(workOrderId);
                                        imagePo.setImagePath(p);
                                        // The original path is kept as the image path; the
                                        // compressed copy made with the order id, the watermark
                                        // and 1000 is stored beside it, and the summary is taken
                                        // from the compressed path.
                                        String path = PictureUtil.getCompressPath(p, order_id, bean, 1000);
                                        imagePo.setImagePathCompressed(path);
                                        imagePo.setCreateTime(date);
                                        imagePo.setImageSummary(ImageFileIdUtil.getSummaryByPath2(path));
                                        imagePo.setServiceItemId(svcServiceItemBeen.get(i).getItem_id());
                                        imagePo.setServiceItemName(svcServiceItemBeen.get(i).getService_item_name());
                                        list.add(imagePo);
                                    }
                                }
                            }

                            List<SvcLiveSituationDescriptionPO> svcLiveSituationDescriptionPOList = new ArrayList<SvcLiveSituationDescriptionPO>();

                            // One description record per regular item, pairing faultDesc i and
                            // handleResult i with item i; inputs that were hidden still give their
                            // text.
                            if (faultDesc != null && faultDesc.size() > 0) {
                                for (int i = 0; i < faultDesc.size(); i++) {
                                    SvcLiveSituationDescriptionPO svcLiveSituationDescriptionPO = new SvcLiveSituationDescriptionPO();
                                    svcLiveSituationDescriptionPO.setFaultDesc(faultDesc.get(i).getText());
                                    svcLiveSituationDescriptionPO.setHandleResult(handleResult.get(i).getText());
                                    svcLiveSituationDescriptionPO.setWorkOrderId(workOrderId);
                                    svcLiveSituationDescriptionPO.setServiceItemId(svcServiceItemBeen.get(i).getItem_id());
                                    svcLiveSituationDescriptionPO.setServiceItemName(svcServiceItemBeen.get(i).getService_item_name());
                                    svcLiveSituationDescriptionPOList.add(svcLiveSituationDescriptionPO);
                                }
                            }
                            svcLiveSituationWithImages.setImagePoList(list);
                            svcLiveSituationWithImages.setSvcLiveSituationDescriptionPOList(svcLiveSituationDescriptionPOList);

                            // Saves the whole situation in one call; any exception from
                            // compression or saving goes to onError, and then no onNext is
                            // emitted.
                            serviceManager.sceneCondition.addImages(svcLiveSituationWithImages);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            e.onError(e1);
                            return;
                        }
                        // Single success signal; the consumer ignores its value.
                        e.onNext(1);
                    }

                }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        CustomProgress.closeprogress();
                        Intent intent = new Intent();
                        // The caller gets the order id back together with RESULT_OK.
                        intent.putExtra("order_id", workOrderId);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CustomProgress.closeprogress();
                        // On failure the activity stays open with its inputs intact, so confirm
                        // can be pressed again.
                        ToastAlone.showToastShort(SceneConditionActivity.this, "保存失败，请重新试试");
                    }
                });
            }
            break;
            default:
                break;
        }

    }

    /**
     * Fetches the sample pictures for one item; the reply arrives in requestSuccess or requestFail
     * through this listener, and both close the progress dialog opened here.
     */
    private void queryExample(int itemId) {
        // Without a network only a toast is shown and no progress dialog is opened.
        if (NetStateUtil.checkNet(mContext)) {
            CustomProgress.openprogress(mContext);
            HttpRequestHelper.getInstance().serviceItemSample("https://service.example/v1/serviceItemSample/query", this, TAG_VELLOY, itemId, this);
        } else {
            ToastAlone.showToastShort(this, "网络不给力，请重新试试");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent leaves every grid as it is and skips the button re-check.
        if (data == null) {
            return;
        } else if (requestCode == 0x7B) {
            // Replaces the last-touched grid with the picker's whole selection; since the picker
            // started from the grid's current paths, the result is the complete new set.
            if (incrementLayout != null) {
                incrementLayout.clear();
                incrementLayout.addImagesByPaths(data.getStringArrayListExtra("select_result"), false);

                data.getAction();
                data.getStringArrayListExtra("select_result");
                data.getStringExtra("select_result");
            }
            setBtnConfirm();
        } else if (requestCode == 10014) {
            if (incrementLayout != null) {
                // The viewer returns its possibly shortened list; its paths replace the contents
                // of the last-touched grid.
                List<BigPicActivity.BigPicBean> bigPicList = (ArrayList<BigPicActivity.BigPicBean>) data.getSerializableExtra("big_pic_list");
                List<String> rePathList = new ArrayList<>();
                for (BigPicActivity.BigPicBean bigPicBean : bigPicList) {
                    rePathList.add(bigPicBean.imgPath);
                }
                incrementLayout.setData(rePathList);
            }
            setBtnConfirm();
        }
    }

    /**
     * Re-checks the confirm button after each edit; it is attached only to the fault and result
     * inputs, because the extra entry's description takes no part in the check.
     */
    private class CustomerTextWatcher implements TextWatcher {
        EditText EditId = null;

        public CustomerTextWatcher(EditText et) {
            EditId = et;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            setBtnConfirm();
        }
    }

    @Override
    public void requestSuccess(String url, String result, String tag) {
        // Closes the dialog opened in queryExample before parsing.
        CustomProgress.closeprogress();
        JSONObject jsonObject = null;
        List<SceneConditionExampleBean> googsList = null;
        try {
            jsonObject = new JSONObject(result);
            // The response must have an exampleImage string holding a JSON list; a missing key
            // throws JSONException, which is caught, so the no-example toast follows.
            String retList = jsonObject.getString("exampleImage");
            if (!TextUtils.isEmpty(retList)) {
                // The TypeToken supplies the element type so the list is parsed into
                // SceneConditionExampleBean objects.
                googsList = (List<SceneConditionExampleBean>) JsonUtils.object(retList, new TypeToken<List<SceneConditionExampleBean>>() {
                }.getType());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A non-empty list opens the example screen with the beans; an empty or unparsed list
        // shows a toast that this item has no example.
        if (googsList != null && googsList.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("sceneConditionExampleBeanList", (Serializable) googsList);
            readyGo(SceneConditionExampleActivty.class, bundle);
        } else {
            ToastAlone.showToastShort(this, "这个服务项目没有配置示例");
        }
    }

    @Override
    public void requestFail(String url, String result, int status, String tag) {
        CustomProgress.closeprogress();
        // Shows the tag argument as the toast text.
        ToastAlone.showToastShort(this, tag);
    }
}
