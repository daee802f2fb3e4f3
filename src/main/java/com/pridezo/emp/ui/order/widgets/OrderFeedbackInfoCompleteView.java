/*
 * Shows the completion-feedback section of an order inside a parent ViewGroup, as a description
 * plus a list of titled image groups. addData must be called first with a non-null Bean: it
 * inflates and attaches the layout once, keeps the Bean and creates the list adapter. setData,
 * setVisitData and setViewData all write into that same Bean and adapter. Clicking an image opens
 * either the security-check notice screen or an image viewer. onActivityResult receives the notice
 * screen's result and puts the returned image into the security-work group.
 */
package com.pridezo.emp.ui.order.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.OrderIndoorInfoCompleteAdapter;
import com.pridezo.emp.bean.ImageBean;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.order.historyorder.bean.HistoryNotmetDTO;
import com.pridezo.emp.ui.order.historyorder.bean.HistoryNotmetSkillDTO;
import com.pridezo.emp.ui.order.historyorder.bean.HistorySecurityImageBean;
import com.pridezo.emp.ui.order.historyorder.bean.ImageHistoryBean;
import com.pridezo.emp.ui.order.securitycheck.HiddenTroubleDetailImageActivity;
import com.pridezo.emp.ui.order.securitycheck.SecurityCheckNoticeActivity;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.lib.eventbus.EventCenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/****************
 *
 * 功能描述: 反馈信息（完成信息）
 *
 */
public class OrderFeedbackInfoCompleteView {
    /**
     * Stays null until the first non-null addData call. It is not cleared when the view is
     * removed.
     */
    private ViewHolder mHolder;
    /**
     * Serves as the group title for image type 4 and as the key matched in the click handler and
     * in onActivityResult, so all three places must use the same text.
     */
    String securityWorkStr = "安检工单";
    /**
     * The caller's Bean instance itself, not a copy. The setters below modify it, and a null check
     * happens only in addData.
     */
    private Bean mData;
    private View view;
    private Context mContext;
    private ViewGroup mParentLayout;
    private OrderIndoorInfoCompleteAdapter completeAdapter;
    private Activity activity;

    /**
     * Nothing is inflated here; the view is built lazily by addData.
     */
    public OrderFeedbackInfoCompleteView(Activity activity, ViewGroup parentLayout) {
        this.mContext = parentLayout.getContext();
        this.activity = activity;
        this.mParentLayout = parentLayout;
    }

    /**
     * Inflating with a null root drops the layout's root layout_* attributes, so addView gives the
     * view the parent's default layout params.
     */
    private void initViewAndEvent() {
        if (null != view) {
            mParentLayout.addView(view);
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(mContext);
        view = XMLParseInstrumentation.inflate(inflater, R.layout.include_indoor_complete_info, null);
        mHolder = new ViewHolder(view);
        mParentLayout.addView(view);
    }

    /**
     * A null bean detaches the view and clears the reference, so the next non-null call inflates a
     * fresh one. Every non-null call builds a new, empty adapter, so setData or setVisitData must
     * follow to fill the list.
     */
    public void addData(Bean bean) {
        if (null == bean) {
            if (null != view) {
                mParentLayout.removeView(view);
                view = null;
            }
            return;
        }

        if (null == view) {
            initViewAndEvent();
        }

        mData = bean;

        // A null or empty describe hides the whole description row.
        if (!TextUtils.isEmpty(bean.describe)) {
            mHolder.tvDescribe.setText(mData.describe);
            mHolder.llDescribe.setVisibility(View.VISIBLE);
        } else {
            mHolder.llDescribe.setVisibility(View.GONE);
        }

        // 列表
        completeAdapter = new OrderIndoorInfoCompleteAdapter(mContext, new OrderIndoorInfoCompleteAdapter.Listener() {
            @Override
            public void openHiddenTroubleDetailImageActivity(int intParentItem, int position) {
                ImageHistoryBean imageHistoryBean = completeAdapter.getItem(intParentItem);
                // A security-work group with no images opens the notice screen. Request code 1001
                // must match the check in onActivityResult, and the host activity has to forward
                // its result to that method.
                if (securityWorkStr.equals(imageHistoryBean.getTitle()) && (imageHistoryBean.getImageList()==null||imageHistoryBean.getImageList().size()==0)) {
                    Intent intent = new Intent(activity, SecurityCheckNoticeActivity.class);
                    intent.putExtra("address",mData.mAddress);
                    intent.putExtra("name",mData.mName);
                    intent.putExtra("workId",mData.mWorkId);
                    intent.putExtra("orderType",mData.mOrderType);
                    activity.startActivityForResult(intent, 1001);
                } else {
                    Intent intent = new Intent(activity, HiddenTroubleDetailImageActivity.class);
                    Bundle bundle = new Bundle();
                    // The cast succeeds for the ArrayLists built in this class. A null list is
                    // passed through as null.
                    bundle.putSerializable("imageList", (Serializable) imageHistoryBean.getImageList());
                    bundle.putString("title", imageHistoryBean.getTitle());
                    bundle.putInt("currentPosition", position);
                    // The extra remark heading is sent only for this one title.
                    if ("采取措施".equals(imageHistoryBean.getTitle())) {
                        bundle.putString("remarkTitle", "采取的措施");
                    }
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }

            }
        });

        mHolder.lv.setAdapter(completeAdapter);
    }

    /**
     * Requires addData first, because mData, mHolder and completeAdapter are used without null
     * checks. For example, sorted types [1,1,4,5,6] give three groups: the gas meter group with 2
     * images, the security-work group with 1 and the site-condition group with 1. Type 5 is
     * dropped.
     */
    public void setData(List<HistorySecurityImageBean> svcWorkImageDTOList, int orderType) {
        mData.mOrderType = orderType;
        mHolder.tvCheckSecurity.setText("否");
        if ("1".equals(mData.isCheckSecurity)) {
            mHolder.tvCheckSecurity.setText("是");
        }

        // A LinkedHashMap keeps groups in the order their first image appears after sorting.
        Map<String, ImageHistoryBean> listMap = new LinkedHashMap<>();
        if (svcWorkImageDTOList != null && svcWorkImageDTOList.size() > 0) {
            // Sorts the caller's list in place by the bean's natural ordering.
            Collections.sort(svcWorkImageDTOList);
            String title;
            for (HistorySecurityImageBean imageBean : svcWorkImageDTOList) {
                title = "";
                // Any type outside 1–6 except 5, including a null type (which becomes the string
                // "null"), keeps the empty title and is collected into one group titled "".
                switch (imageBean.getType() + "") {
                    //1-燃气表,2-现场全景,3-其他情况,4-安检工单,6-现场情况；5 不显示
                    case "1":
                        title = "燃气表";
                        break;
                    case "2":
                        title = "现场全景";
                        break;
                    case "3":
                        title = "其他情况";
                        break;
                    case "4":
                        title = securityWorkStr;
                        break;
                    case "5":
                        // Inside the switch, continue moves on to the next loop pass, so type-5
                        // images are never added to any group.
                        continue;
                    case "6":
                        title = "现场情况";
                        break;
                }

                if (listMap.get(title) == null) {
                    listMap.put(title, new ImageHistoryBean());
                    ArrayList<ImageBean> imgs = new ArrayList<>();
                    listMap.get(title).setImageList(imgs);
                }

                listMap.get(title).setTitle(title);
                ImageBean bean = new ImageBean();
                bean.setImageSummary(imageBean.getImageSummary());
                bean.setImageRemark(imageBean.getImageRemark());
                listMap.get(title).getImageList().add(bean);
            }
        }

        ArrayList<ImageHistoryBean> listAll = new ArrayList<>(listMap.values());
        // The security-check record row is always hidden in this path.
        mHolder.rlSecurityCheckRecord.setVisibility(View.GONE);

        refreshList(listAll);

        setParentVisibility();
    }

    /**
     * Replaces the list instead of appending to it; completeAdapter must already exist.
     */
    private void refreshList(List<ImageHistoryBean> listAll) {
        completeAdapter.clearList();
        completeAdapter.addListBottom(listAll);
    }

    /**
     * Hides or shows the whole parent container, not just the inflated view.
     */
    private void setParentVisibility() {
        if (mData.mIsHideView) {
            mParentLayout.setVisibility(View.GONE);
        } else {
            mParentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A non-empty flag decides by itself: "1" means true, and any other value means false without
     * checking images. Only when the flag is empty does an image of type 1, 2 or 3 give true. For
     * example, a flag of "0" with a type-1 image gives false, while an empty flag with that image
     * gives true.
     */
    private boolean isCheckeSecurity(List<HistorySecurityImageBean> svcWorkImageDTOList) {
        if (!TextUtils.isEmpty(mData.isCheckSecurity)) {
            if (mData.isCheckSecurity.equals("1")) {
                return true;
            }
        } else {
            if (svcWorkImageDTOList != null && svcWorkImageDTOList.size() > 0) {
                for (HistorySecurityImageBean historySecurityImageBean : svcWorkImageDTOList) {
                    if (historySecurityImageBean.getType() != null) {
                        if (1 == historySecurityImageBean.getType() || 2 == historySecurityImageBean.getType() || 3 == historySecurityImageBean.getType()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds at most two groups, one for each non-empty list. If both lists are empty the shown
     * list becomes empty. The type picks the first group's title; any type other than 1 or 2 also
     * gets a remark heading for each image.
     */
    public void setVisitData(int type, List<HistoryNotmetDTO> notServiceImageList, List<HistoryNotmetSkillDTO> notServiceSkillImageList) {
        List<ImageHistoryBean> list = new ArrayList<>();
        String title = "";
        if (notServiceImageList != null && notServiceImageList.size() > 0) {
            ImageHistoryBean bean = new ImageHistoryBean();
            String remarkTitle = "";
            if (type == 1) {
                title = "到访不遇卡";
            } else if (type == 2) {
                title = "到访凭据";
            } else {
                title = "技术手段";
                remarkTitle = "技术手段方式";
            }

            bean.setTitle(title);
            List<ImageBean> listImg = new ArrayList<>();
            for (HistoryNotmetDTO historyNotmetDTO : notServiceImageList) {
                ImageBean imageBean = new ImageBean();
                imageBean.setImageRemark(historyNotmetDTO.getRemark());
                imageBean.setImageSummary(historyNotmetDTO.getImageSummary());
                imageBean.setRemartkTitle(remarkTitle);
                listImg.add(imageBean);
            }
            bean.setImageList(listImg);
            list.add(bean);
        }

        // Skill entries form their own group and store their remark through setLableList instead
        // of as an image remark.
        if (notServiceSkillImageList != null && notServiceSkillImageList.size() > 0) {
            ImageHistoryBean bean2 = new ImageHistoryBean();
            bean2.setTitle("技术方式");
            List<ImageBean> listImg2 = new ArrayList<>();
            for (HistoryNotmetSkillDTO historyNotmetSkillDTO : notServiceSkillImageList) {
                ImageBean imageBean = new ImageBean();
                imageBean.setLableList(historyNotmetSkillDTO.getRemark());
                imageBean.setImageSummary(historyNotmetSkillDTO.getImageSummary());
                listImg2.add(imageBean);
            }
            bean2.setImageList(listImg2);
            list.add(bean2);
        }

        refreshList(list);

        // Forces this section to be visible regardless of the Bean's earlier flag, and hides the
        // check-security row.
        mData.mIsHideView = false;
        mHolder.llayoutCheckSecurity.setVisibility(View.GONE);

        setParentVisibility();

    }

    /**
     * Stores the values that the notice screen receives when it is opened from a click. Requires
     * addData first.
     */
    public void setViewData(String workId, String name, String address, String isCheckSecurity) {
        mData.mWorkId = workId;
        mData.mName = name;
        mData.mAddress = address;
        mData.isCheckSecurity = isCheckSecurity;
    }

    /**
     * Mutable state shared between the caller and this view. When mIsHideView is true, setData
     * hides the parent container.
     */
    public static class Bean {
        public boolean mIsHideView = false;

        public String describe;

        public String mWorkId;
        public String isCheckSecurity;
        public String mAddress;
        public String mName;

        public int mOrderType;
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor and stay null after unbinding.
     */
    static class ViewHolder {
        @BindView(R.id.lv)
        ListViewForScrollView lv;
        @BindView(R.id.llDescribe)
        LinearLayout llDescribe;
        @BindView(R.id.tvDescribe)
        TextView tvDescribe;
        @BindView(R.id.rlSecurityCheckRecord)
        RelativeLayout rlSecurityCheckRecord;
        @BindView(R.id.tvCheckSecurity)
        TextView tvCheckSecurity;
        @BindView(R.id.llayoutCheckSecurity)
        LinearLayout llayoutCheckSecurity;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Does nothing while the parent is not visible. Both codes must be 1001, and data must then be
     * non-null because it is read without a check.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mParentLayout.getVisibility()!=View.VISIBLE){
            return;
        }
        if (resultCode == 1001 && requestCode == 1001) {
            // 填写反馈信息
            String imageurl = data.getStringExtra("imageurl");
            String remark = data.getStringExtra("remark");

            // Only the first security-work group is changed. Its images are replaced by one image
            // built from the returned URL and remark, and the list refresh and the event are
            // triggered for that group only.
            for (int i = 0; i < completeAdapter.getCount(); i++) {
                ImageHistoryBean imageHistoryBean = completeAdapter.getItem(i);
                if (securityWorkStr.equals(imageHistoryBean.getTitle())) {
                    List<ImageBean> list = new ArrayList<>();
                    ImageBean imageBean = new ImageBean();
                    imageBean.setImageUrl(imageurl);
                    imageBean.setImageRemark(remark);
                    list.add(imageBean);
                    completeAdapter.getItem(i).setImageList(list);
                    completeAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new EventCenter<>(EventCode.ADD_SECURITY_IMAGE_REFRESH));
                    break;
                }
            }
        }

    }


}
