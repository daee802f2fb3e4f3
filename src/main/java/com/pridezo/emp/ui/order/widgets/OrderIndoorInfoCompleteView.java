/*
 * Shows the completed indoor-inspection result of a work order inside a caller-supplied parent
 * layout, as a list of titled image sections plus an optional description and a security-check
 * entry row. addData must run first with a non-null Bean: it inflates the content once, keeps the
 * Bean in mData and creates the list adapter, and setData, setVisitData, setViewData and
 * onActivityResult all read or change that Bean, holder and adapter. setData groups security
 * images and hidden-trouble images into sections keyed by title, while setVisitData replaces the
 * list with visit-not-met sections. Tapping a section opens either the security-check screen for a
 * result or an image detail screen; onActivityResult puts the returned images into the security
 * work order section and posts a refresh event.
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

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.enums.HiddenTroubleImageStateType;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.OrderIndoorInfoCompleteAdapter;
import com.pridezo.emp.bean.ImageBean;
import com.pridezo.emp.common.serial.SerialMap;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.order.historyorder.bean.HistoryHiddenTroubleImageBean;
import com.pridezo.emp.ui.order.historyorder.bean.HistoryHiddenTroubleImageInfoBean;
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
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 室内检查结果完工
 */

public class OrderIndoorInfoCompleteView {
    /**
     * Inflated content; addData(null) detaches it and sets it back to null, so the next non-null
     * addData inflates a fresh copy.
     */
    private View view;
    private ViewGroup mParentLayout;
    private Context mContext;
    private ViewHolder mHolder;
    /**
     * Shared with the click listeners, which read address, name, work id and order type from it
     * when they fire, not when they are created.
     */
    private Bean mData;
    private OrderIndoorInfoCompleteAdapter completeAdapter;
    private Activity activity;
    /**
     * Used as the request code when starting the security-check screen and checked again in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_HIDDEN_DANGER = 1001;
    /**
     * Title of the security work order section; the tap listener and onActivityResult find that
     * section by comparing titles with this string.
     */
    String securityWorkStr = "安检工单";

    public static class Bean {
        public String mWorkId, mName, mAddress;
        /**
         * When true, setParentVisibility hides the whole parent layout; setVisitData resets it to
         * false.
         */
        public boolean mIsHideView = false;
        public String describe;
        //1是，0否
        public String isCheckSecurity;
        public int mOrderType;
    }

    /**
     * The context comes from the parent layout, while the activity is kept separately because it
     * is needed to start other screens.
     */
    public OrderIndoorInfoCompleteView(Activity activity, ViewGroup layout) {
        mContext = layout.getContext();
        this.activity = activity;
        mParentLayout = layout;
    }

    private void initViewAndEvent() {
        if (view != null) {
            mParentLayout.addView(view);
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The layout is inflated without a parent, so its root layout params from the XML are not
        // applied; addView gives it the parent's default params instead.
        view = inflater instanceof LayoutInflater ? XMLParseInstrumentation.inflate(inflater, R.layout.include_indoor_complete_info, null) : inflater.inflate(R.layout.include_indoor_complete_info, null);
        mHolder = new ViewHolder(view);
        mParentLayout.addView(view);
    }

    /**
     * A null Bean removes the content view. A non-null one inflates the view if needed, fills the
     * description row and installs a new adapter, which drops any rows shown before.
     */
    public void addData(Bean data) {
        if (data == null) {
            if (view != null) {
                mParentLayout.removeView(view);
                view = null;
            }
            return;
        }

        if (view == null) {
            initViewAndEvent();
        }
        this.mData = data;
        // The description row is shown only for a non-empty text; null and "" both hide it.
        if (!TextUtils.isEmpty(mData.describe)) {
            mHolder.tvDescribe.setText(mData.describe);
            mHolder.llDescribe.setVisibility(View.VISIBLE);
        } else {
            mHolder.llDescribe.setVisibility(View.GONE);
        }
        completeAdapter = new OrderIndoorInfoCompleteAdapter(mContext, new OrderIndoorInfoCompleteAdapter.Listener() {
            @Override
            public void openHiddenTroubleDetailImageActivity(int intParentItem, int imagePosition) {
                ImageHistoryBean item = completeAdapter.getItem(intParentItem);
                // A security work order section with a null or empty image list opens the
                // security-check screen for a result, so the images can be added; any other tap
                // opens the detail viewer at the tapped image.
                if (securityWorkStr.equals(item.getTitle()) && (null == item.getImageList() || item.getImageList().size() == 0)) {
                    Intent intent = new Intent(activity, SecurityCheckNoticeActivity.class);
                    intent.putExtra("address", mData.mAddress);
                    intent.putExtra("name", mData.mName);
                    intent.putExtra("workId", mData.mWorkId);
                    intent.putExtra("orderType", mData.mOrderType);
                    activity.startActivityForResult(intent, REQUEST_CODE_HIDDEN_DANGER);

                } else {
                    Intent intent = new Intent(activity, HiddenTroubleDetailImageActivity.class);
                    Bundle bundle = new Bundle();
                    // The cast requires the section's list to be Serializable; the lists built in
                    // this class are ArrayLists.
                    bundle.putSerializable("imageList", (Serializable) item.getImageList());
                    bundle.putString("title", item.getTitle());
                    bundle.putInt("currentPosition", imagePosition);
                    // Only the measures section gets an extra remark heading for the detail
                    // screen.
                    if ("采取措施".equals(item.getTitle())) {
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
     * 添加图片数据
     */
    public void setData(List<HistorySecurityImageBean> mds, List<HistoryHiddenTroubleImageBean> hiddenTroubleImageStatistics, int orderType) {
        // Needs addData to have run with a non-null Bean first, since it writes mData and uses
        // mHolder and the adapter.
        mData.mOrderType = orderType;
        //默认安检抽检为否
        mHolder.tvCheckSecurity.setText("否");
        if ("1".equals(mData.isCheckSecurity)) {
            mHolder.tvCheckSecurity.setText("是");
        }
        // A LinkedHashMap keeps sections in first-seen order, so the sorted security images decide
        // which section comes first.
        java.util.Map<String, ImageHistoryBean> map = new LinkedHashMap<String, ImageHistoryBean>();
        //默认安检为是
        boolean showSecurity = true;
        if (null != mds) {
            // Sorts the caller's list in place, so the caller sees the new order afterwards.
            Collections.sort(mds);
        }
        String groupString;
        if (null != mds && mds.size() > 0) {
            for (HistorySecurityImageBean obj : mds) {
                groupString = "";
                // Concatenating with "" turns a null type into "null", which falls to the default
                // case. Example: types [1, 4, 5, 1] give a gas meter section with two images and a
                // security work order section with one; the type 5 image is dropped and
                // showSecurity becomes false.
                switch ("" + obj.getType()) {
                    case "1":
                        groupString = "燃气表";
                        break;
                    case "2":
                        groupString = "现场全景";
                        break;
                    case "3":
                        groupString = "其他情况";
                        break;
                    case "4":
                        groupString = securityWorkStr;
                        showSecurity = false;
                        break;
                    // 不显示该类图片
                    case "5":
                        continue;
                    case "6":
                        groupString = "现场情况";
                        break;
                    default:
                        // Unknown types are gathered into one section whose key and title are the
                        // empty string.
                        groupString = "";
                        break;
                }
                if (map.get(groupString) == null) {
                    ImageHistoryBean icbean = new ImageHistoryBean();
                    List<ImageBean> igcbs = new ArrayList<ImageBean>();
                    icbean.setImageList(igcbs);
                    map.put(groupString, icbean);
                }
                map.get(groupString).setTitle(groupString);
                ImageBean imgbean = new ImageBean();
                imgbean.setImageSummary(obj.getImageSummary());
                imgbean.setImageRemark(obj.getImageRemark());
                map.get(groupString).getImageList().add(imgbean);
            }
        }

        if (null != hiddenTroubleImageStatistics && hiddenTroubleImageStatistics.size() > 0) {
            for (HistoryHiddenTroubleImageBean obj : hiddenTroubleImageStatistics) {
                // 仅展示当前工单生成的隐患图片
                if (!"1".equals(obj.getThisOrderState())) {
                    continue;
                }

                groupString = "";
                // Both sides are compared as strings, so the match works whether the state and the
                // codes are numbers or strings; a state that matches none of the five codes goes
                // into the "" section.
                if (("" + obj.getCheckState()).equals("" + HiddenTroubleImageStateType.HIDDEN_TROUBLE_NO_RECTIFICATION.getCode())) {
                    groupString = "隐患发现";
                } else if (("" + obj.getCheckState()).equals("" + HiddenTroubleImageStateType.HIDDEN_TROUBLE_INFORM.getCode())) {
                    groupString = "隐患告知";
                } else if (("" + obj.getCheckState()).equals("" + HiddenTroubleImageStateType.HIDDEN_TROUBLE_RECTIFICATION.getCode())) {
                    groupString = "隐患整改";
                } else if (("" + obj.getCheckState()).equals("" + HiddenTroubleImageStateType.HIDDEN_TROUBLE_MEASURES.getCode())) {
                    groupString = "采取措施";
                } else if (("" + obj.getCheckState()).equals("" + HiddenTroubleImageStateType.HIDDEN_TROUBLE_UPDATE.getCode())) {
                    groupString = "隐患更新";
                }
                if (map.get(groupString) == null) {
                    ImageHistoryBean ihcbean = new ImageHistoryBean();
                    List<ImageBean> igcbs = new ArrayList<>();
                    ihcbean.setImageList(igcbs);
                    map.put(groupString, ihcbean);
                }

                //判断是否有重复的图片
                boolean isChongFu = true;
                for (int i = 0; i < map.get(groupString).getImageList().size(); i++) {
                    if (obj.getImageSummary().equals(map.get(groupString).getImageList().get(i).getImageSummary())) {
                        HistoryHiddenTroubleImageInfoBean hiddenTroubleImageInfoBean = new HistoryHiddenTroubleImageInfoBean();
                        hiddenTroubleImageInfoBean.setTitle(obj.getTitle());
                        map.get(groupString).getImageList().get(i).getHiddenTroubleImageInfoBeans().add(hiddenTroubleImageInfoBean);
                        isChongFu = false;
                        break;
                    }
                }
                if (isChongFu) {
                    // The first image of a section always takes this path, because the new list is
                    // empty, so every section gets its title here.
                    map.get(groupString).setTitle(groupString);
                    ImageBean imgbean = new ImageBean();
                    imgbean.setImageSummary(obj.getImageSummary());
                    HistoryHiddenTroubleImageInfoBean hiddenTroubleImageInfoBean = new HistoryHiddenTroubleImageInfoBean();
                    hiddenTroubleImageInfoBean.setTitle(obj.getTitle());
                    imgbean.getHiddenTroubleImageInfoBeans().add(hiddenTroubleImageInfoBean);
                    // Only measures images carry the measures text as their remark.
                    if (("" + obj.getCheckState()).equals("" + HiddenTroubleImageStateType.HIDDEN_TROUBLE_MEASURES.getCode())) {
                        imgbean.setImageRemark(obj.getMeasures());
                    }
                    map.get(groupString).getImageList().add(imgbean);
                }
            }
        }
        // 是否显示安检工单入口
        List<ImageHistoryBean> imageHistoryBeans = new ArrayList<>(map.values());
        // The entry row needs both no security work order image among the photos and a positive
        // isCheckeSecurity result; an existing type 4 section is opened from the list instead.
        if (showSecurity && isCheckeSecurity(mds)) {
            mHolder.rlSecurityCheckRecord.setVisibility(View.VISIBLE);
            mHolder.rlSecurityCheckRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, OrderIndoorInfoCompleteView.class);
                    Intent intent = new Intent(activity, SecurityCheckNoticeActivity.class);
                    intent.putExtra("address", mData.mAddress);
                    intent.putExtra("name", mData.mName);
                    intent.putExtra("workId", mData.mWorkId);
                    intent.putExtra("orderType", mData.mOrderType);
                    activity.startActivityForResult(intent, REQUEST_CODE_HIDDEN_DANGER);
                    MethodInfo.onClickEventEnd();
                }
            });
        } else {
            mHolder.rlSecurityCheckRecord.setVisibility(View.GONE);
        }
        // The adapter is refilled before the parent's visibility is set.
        refreshList(imageHistoryBeans);
        setParentVisibility();
    }

    /**
     * 刷新图片列表
     */
    private void refreshList(List<ImageHistoryBean> imageHistoryBeans) {
        // Clearing first makes the adapter hold exactly the given sections, in the given order.
        completeAdapter.clearList();
        completeAdapter.addListBottom(imageHistoryBeans);
    }

    /**
     * 根据数据条目，设置父容器的可见性
     */
    private void setParentVisibility() {
        // Hides or shows the parent layout itself, not just this view.
        if (mData.mIsHideView) {
            mParentLayout.setVisibility(View.GONE);
        } else {
            mParentLayout.setVisibility(View.VISIBLE);
        }
    }

    //是否显示安检工单 以安检工单为主。如果没有传过来是否安检抽检字段则以是否有安检图片为准
    private boolean isCheckeSecurity(List<HistorySecurityImageBean> mds) {
        if (!TextUtils.isEmpty(mData.isCheckSecurity)) {
            if (mData.isCheckSecurity.equals("1")) {
                return true;
            } else {
                return false;
            }
        } else {
            if (mds != null && mds.size() > 0) {
                for (HistorySecurityImageBean bean : mds) {
                    if (bean.getType() != null) {
                        if ((1 == bean.getType()) || (2 == bean.getType()) || (3 == bean.getType())) {
                            return true;
                        }
                    }

                }
            }

            return false;
        }

    }

    /**
     * 到访不遇卡
     *
     * @param type                  1到访不遇卡、2到访凭据、其他技术手段
     * @param notServiceImageList   到访不遇卡
     * @param notServiceSkillImages 技术方式
     */
    public void setVisitData(int type, List<HistoryNotmetDTO> notServiceImageList, List<HistoryNotmetSkillDTO> notServiceSkillImages) {
        // Builds at most two sections, card images first and skill images second; if both lists
        // are null or empty the list ends up empty.
        List<ImageHistoryBean> tempNotServiceCardImageList = new ArrayList<>();
        if (null != notServiceImageList && notServiceImageList.size() > 0) {
            String remarkTitle = "";
            ImageHistoryBean notServiceCardIHB = new ImageHistoryBean();
            // Only the "other technical means" case sets a remark heading on each image; the other
            // two leave it as "".
            if (type == 1) {
                notServiceCardIHB.setTitle("到访不遇卡");
            } else if (type == 2) {
                notServiceCardIHB.setTitle("到访凭据");
            } else {
                notServiceCardIHB.setTitle("技术手段");
                remarkTitle = "技术手段方式";
            }

            List<ImageBean> tempImageList = new ArrayList<>();
            for (HistoryNotmetDTO obj : notServiceImageList) {
                ImageBean imgbean = new ImageBean();
                imgbean.setImageRemark(obj.getRemark());
                imgbean.setImageSummary(obj.getImageSummary());
                imgbean.setRemartkTitle(remarkTitle);
                tempImageList.add(imgbean);
            }
            notServiceCardIHB.setImageList(tempImageList);
            tempNotServiceCardImageList.add(notServiceCardIHB);
        }

        if (null != notServiceSkillImages && notServiceSkillImages.size() > 0) {
            ImageHistoryBean notServiceSkillIHB = new ImageHistoryBean();
            notServiceSkillIHB.setTitle("技术方式");

            List<ImageBean> tempNotServiceSkillImageList = new ArrayList<>();
            for (HistoryNotmetSkillDTO obj : notServiceSkillImages) {
                ImageBean imgbean = new ImageBean();
                // The skill image's remark is passed as its label list, not as its image remark.
                imgbean.setLableList(obj.getRemark());
                imgbean.setImageSummary(obj.getImageSummary());
                tempNotServiceSkillImageList.add(imgbean);
            }

            notServiceSkillIHB.setImageList(tempNotServiceSkillImageList);

            tempNotServiceCardImageList.add(notServiceSkillIHB);
        }
        refreshList(tempNotServiceCardImageList);
        // Always shows the parent and hides the security spot-check row, whatever setData set
        // before.
        mData.mIsHideView = false;
        mHolder.llayoutCheckSecurity.setVisibility(View.GONE);
        setParentVisibility();
    }

    /**
     * 设置基本数据
     *
     * @param workId    工单号
     * @param name      客户名称
     * @param address   工单地址
     * @param isCheckeSecurity   是否安检抽检
     */
    public void setViewData(String workId, String name, String address, String isCheckeSecurity) {
        mData.mWorkId = workId;
        mData.mName = name;
        mData.mAddress = address;
        mData.isCheckSecurity = isCheckeSecurity;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 组件的可见性控制该回调的执行
        if (mParentLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        // Both the request code and the result code must equal REQUEST_CODE_HIDDEN_DANGER, so the
        // security-check screen has to finish with that value as its result code.
        if (resultCode == REQUEST_CODE_HIDDEN_DANGER && requestCode == REQUEST_CODE_HIDDEN_DANGER) { //更新完安检工单
            SerialMap serialMap = (SerialMap) data.getSerializableExtra("imageurl");
            data.getStringExtra("remark");
            // Only the first section titled with securityWorkStr is updated; the loop stops there.
            for (int i = 0; i < completeAdapter.getCount(); i++) {
                if (securityWorkStr.equals(completeAdapter.getItem(i).getTitle())) {
                    List<ImageBean> mList = new ArrayList<>();
                    // Each map key becomes an image URL and its value that image's remark; the old
                    // image list of the section is replaced, not extended.
                    for (String key : (Set<String>) serialMap.getMap().keySet()) {
                        ImageBean bean = new ImageBean();
                        bean.setImageUrl(key);
                        bean.setImageRemark((String) serialMap.getMap().get(key));
                        mList.add(bean);
                    }
                    completeAdapter.getItem(i).setImageList(mList);
                    completeAdapter.notifyDataSetChanged();
                    // 通知安检工单已更新
                    EventBus.getDefault().post(new EventCenter<>(EventCode.ADD_SECURITY_IMAGE_REFRESH));
                    break;
                }
            }
        }
    }

    /**
     * The fields are filled by the Butter Knife binding when the constructor calls
     * ButterKnife.bind, and stay set for the life of the inflated view.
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


        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
