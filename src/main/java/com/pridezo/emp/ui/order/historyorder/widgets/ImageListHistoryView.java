/*
 * Shows an order's photo history as a list of titled image groups, and opens a detail screen for a
 * group's images or, for an empty security-check group, a notice screen started for result. The
 * host calls setViewData first to store the order identity and security flag. It then calls
 * setData or setVisitData to build the groups, fill the adapter and set the image count. setData
 * reads the flag through isCheckeSecurity to decide whether to append an empty security-check
 * group. The host must forward onActivityResult so images returned from the notice screen fill
 * that group, raise the count and post a refresh event.
 */
package com.pridezo.emp.ui.order.historyorder.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.enums.HiddenTroubleImageStateType;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.ImageBean;
import com.pridezo.emp.common.serial.SerialMap;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.order.historyorder.adpter.ImageListHistoryAdapter;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class ImageListHistoryView extends FrameLayout {

    @BindView(R.id.view_image_history_lv)
    ListViewForScrollView view_image_history_lv;
    @BindView(R.id.view_image_history_title)
    TextView view_image_history_title;
    @BindView(R.id.view_image_history_image_num_title)
    TextView view_image_history_image_num_title;
    @BindView(R.id.view_image_history_image_num)
    TextView view_image_history_image_num;

    /**
     * Holds the groups shown in the list; each data setter clears and refills it, and the click
     * handler and onActivityResult read its items back by position.
     */
    private ImageListHistoryAdapter mImageListHistoryAdapter;

    /**
     * Sent as extras to SecurityCheckNoticeActivity; only setViewData sets them, so they stay null
     * if a click comes before it is called.
     */
    private String mWorkId;
    private String mName;
    private String mAddress;
    /**
     * Set only by the three-argument setData and sent as the orderType extra.
     */
    private int mOrderType;
    /**
     * Raw flag from setViewData; isCheckeSecurity reads "1" as yes, any other non-empty value as
     * no, and null or empty as unknown.
     */
    private String isCheckSecurity;
    /**
     * Value shown in the count label; setData and setVisitData reset it, onActivityResult raises
     * it.
     */
    private int mImageNum = 0;

    public ImageListHistoryView(Context context) {
        super(context);
        init();
    }

    public ImageListHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageListHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ImageListHistoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // For any non-null inflater this test is false, so the layout is inflated into this view
        // through XMLParseInstrumentation.inflate.
        if (!(inflater instanceof LayoutInflater)) {
            inflater.inflate(R.layout.view_image_history, this);
        } else {
            XMLParseInstrumentation.inflate(inflater, R.layout.view_image_history, this);
        }
        // Binding must follow inflation, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        mImageListHistoryAdapter = new ImageListHistoryAdapter(getContext());
        view_image_history_lv.setAdapter(mImageListHistoryAdapter);
        view_image_history_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, ImageListHistoryView.class);
                // A security-check group with no images is the placeholder that setData appends,
                // so clicking it opens the notice screen instead of the image viewer.
                if ("安检工单".equals(mImageListHistoryAdapter.getItem(position).getTitle()) && (mImageListHistoryAdapter.getItem(position).getImageList() == null || mImageListHistoryAdapter.getItem(position).getImageList().size() == 0)) {

                    // The context is cast to Activity to start the screen for result with request
                    // code 1001, which onActivityResult checks, so this view must sit in an
                    // Activity context.
                    Intent intent = new Intent(ImageListHistoryView.this.getContext(), SecurityCheckNoticeActivity.class);
                    intent.putExtra("address", mAddress);
                    intent.putExtra("name", mName);
                    intent.putExtra("workId", mWorkId);
                    intent.putExtra("orderType", mOrderType);
                    ((Activity) ImageListHistoryView.this.getContext()).startActivityForResult(intent, 1001);
                } else {
                    // Any other group, including an empty group with a different title, opens the
                    // image viewer with that group's images and title.
                    Intent intent = new Intent(ImageListHistoryView.this.getContext(), HiddenTroubleDetailImageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("imageList", (Serializable) mImageListHistoryAdapter.getItem(position).getImageList());
                    bundle.putString("title", mImageListHistoryAdapter.getItem(position).getTitle());
                    // Only the measures group gets a remark title, matching the remark that
                    // setData copies from getMeasures for that state.
                    if ("采取措施".equals(mImageListHistoryAdapter.getItem(position).getTitle())) {
                        bundle.putString("remarkTitle", "采取的措施");
                    }
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }
                MethodInfo.onItemClickEnd();
            }
        });
    }

    /**
     * Stores values only and does not refresh the list; it must run before setData so that
     * isCheckeSecurity sees the flag.
     */
    public void setViewData(String workId, String name, String address, String checkSecurity) {
        mWorkId = workId;
        mName = name;
        mAddress = address;
        isCheckSecurity = checkSecurity;
    }

    /**
     * Hidden-trouble images are grouped first and work images second. The LinkedHashMap keeps
     * groups in the order their titles first appear, and because groups are keyed by title, images
     * from both lists with the same title share one group.
     */
    public void setData(List<HistorySecurityImageBean> svcWorkImageDTOList, List<HistoryHiddenTroubleImageBean> svcHiddenDangerImageDTOList, int orderType) {
        mImageNum = 0;
        view_image_history_title.setText("安检拍照");
        view_image_history_image_num_title.setText("本单安检拍摄");
        mOrderType = orderType;
        Map<String, ImageHistoryBean> imageHistoryBeanMap = new LinkedHashMap<>();
        String title = "";
        // Stays true unless a type 4 work image exists; only then is the placeholder group left
        // out.
        boolean toggle = true;//默认显示安检单
        if (svcHiddenDangerImageDTOList != null && svcHiddenDangerImageDTOList.size() > 0) {
            for (HistoryHiddenTroubleImageBean svcHiddenDangerImageDTO : svcHiddenDangerImageDTOList) {
                if (!"1".equals(svcHiddenDangerImageDTO.getThisOrderState())) { //不是本次安检的隐患
                    continue;
                }
                // States are compared as strings, so a null check state does not throw; a state
                // that matches none of the five codes is grouped under an empty title.
                if (("" + svcHiddenDangerImageDTO.getCheckState()).equals("" + HiddenTroubleImageStateType.HIDDEN_TROUBLE_NO_RECTIFICATION.getCode())) {
                    title = "隐患发现";
                } else if (("" + svcHiddenDangerImageDTO.getCheckState()).equals("" + HiddenTroubleImageStateType.HIDDEN_TROUBLE_INFORM.getCode())) {
                    title = "隐患告知";
                } else if (("" + svcHiddenDangerImageDTO.getCheckState()).equals("" + HiddenTroubleImageStateType.HIDDEN_TROUBLE_RECTIFICATION.getCode())) {
                    title = "隐患整改";
                } else if (("" + svcHiddenDangerImageDTO.getCheckState()).equals("" + HiddenTroubleImageStateType.HIDDEN_TROUBLE_MEASURES.getCode())) {
                    title = "采取措施";
                } else if (("" + svcHiddenDangerImageDTO.getCheckState()).equals("" + HiddenTroubleImageStateType.HIDDEN_TROUBLE_UPDATE.getCode())) {
                    title = "隐患更新";
                } else {
                    title = "";
                }
                // A group is created when the first image with its title arrives.
                if (imageHistoryBeanMap.get(title) == null) {
                    ImageHistoryBean imageHistoryBean = new ImageHistoryBean();
                    imageHistoryBean.setImageList(new ArrayList<ImageBean>());
                    imageHistoryBeanMap.put(title, imageHistoryBean);
                }
                // Images in one group with the same summary are merged, and the duplicate only
                // adds its hazard title to the existing ImageBean. For example, two entries with
                // the same summary and the no-rectification state give one image under 隐患发现 with
                // two hazard titles, and the count rises by one.
                boolean flag = true;
                for (int i = 0; i < imageHistoryBeanMap.get(title).getImageList().size(); i++) {
                    if (svcHiddenDangerImageDTO.getImageSummary().equals(imageHistoryBeanMap.get(title).getImageList().get(i).getImageSummary())) {
                        HistoryHiddenTroubleImageInfoBean historyHiddenTroubleImageInfoBean = new HistoryHiddenTroubleImageInfoBean();
                        historyHiddenTroubleImageInfoBean.setTitle(svcHiddenDangerImageDTO.getTitle());
                        imageHistoryBeanMap.get(title).getImageList().get(i).getHiddenTroubleImageInfoBeans().add(historyHiddenTroubleImageInfoBean);
                        flag = false;
                        break;
                    }
                }
                if (flag) {
                    imageHistoryBeanMap.get(title).setTitle(title);
                    ImageBean bean = new ImageBean();
                    bean.setImageSummary(svcHiddenDangerImageDTO.getImageSummary());
                    HistoryHiddenTroubleImageInfoBean historyHiddenTroubleImageInfoBean = new HistoryHiddenTroubleImageInfoBean();
                    historyHiddenTroubleImageInfoBean.setTitle(svcHiddenDangerImageDTO.getTitle());
                    bean.getHiddenTroubleImageInfoBeans().add(historyHiddenTroubleImageInfoBean);
                    // Only the measures state carries a remark, taken from getMeasures.
                    if (("" + svcHiddenDangerImageDTO.getCheckState()).equals("" + HiddenTroubleImageStateType.HIDDEN_TROUBLE_MEASURES.getCode())) {
                        bean.setImageRemark(svcHiddenDangerImageDTO.getMeasures());
                    }
                    imageHistoryBeanMap.get(title).getImageList().add(bean);
                    mImageNum++;
                }
            }
        }
        if (svcWorkImageDTOList != null && svcWorkImageDTOList.size() > 0) {
            for (HistorySecurityImageBean svcWorkImageDTO : svcWorkImageDTOList) {
                // The type is compared as a string, so a null type becomes "null" and falls to the
                // empty title.
                switch ("" + svcWorkImageDTO.getType()) {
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
                        title = "安检工单";
                        toggle = false;
                        break;
                    case "5":    //隐患照
                        // continue leaves the loop body, so these images are neither grouped nor
                        // counted.
                        continue;
                    default:
                        title = "";
                        break;
                }
                if (imageHistoryBeanMap.get(title) == null) {
                    ImageHistoryBean imageHistoryBean = new ImageHistoryBean();
                    imageHistoryBean.setImageList(new ArrayList<ImageBean>());
                    imageHistoryBeanMap.put(title, imageHistoryBean);
                }
                // Work images are not merged: each one adds an image and raises the count by one.
                imageHistoryBeanMap.get(title).setTitle(title);
                ImageBean bean = new ImageBean();
                bean.setImageSummary(svcWorkImageDTO.getImageSummary());
                bean.setImageRemark(svcWorkImageDTO.getImageRemark());
                imageHistoryBeanMap.get(title).getImageList().add(bean);
                mImageNum++;
            }
        }
        // The groups are copied in map order into a list so the placeholder below can be appended
        // last.
        List<ImageHistoryBean> imageHistoryBeans = new ArrayList<>(imageHistoryBeanMap.values());
        boolean iscBoolean = isCheckeSecurity(svcWorkImageDTOList);

        // The placeholder has no image list, and that is what makes the click handler open the
        // notice screen for it.
        if (toggle) {
            if (iscBoolean) {
                ImageHistoryBean bean = new ImageHistoryBean();
                bean.setTitle("安检工单");
                imageHistoryBeans.add(bean);
            }
        }
        view_image_history_image_num.setText(mImageNum + "");
        // Clearing before adding keeps repeated calls from stacking groups.
        mImageListHistoryAdapter.clearList();
        mImageListHistoryAdapter.addListBottom(imageHistoryBeans);

    }

    /**
     * Builds at most two groups from a not-met visit. The first list's title depends on type: 1
     * and 2 have fixed titles, and any other value gives the technique group with a remark title.
     * The second list becomes a technique group whose remarks go into the label list. A null or
     * empty list adds no group, and the count is the two lists' sizes added together.
     */
    public void setVisitData(int type, List<HistoryNotmetDTO> notServiceImageList, List<HistoryNotmetSkillDTO> notServiceSkillImageList) {
        mImageNum = 0;
        view_image_history_title.setText("现场拍照");
        view_image_history_image_num_title.setText("本单拍摄");
        List<ImageHistoryBean> imageHistoryBeans = new ArrayList<>();

        if (notServiceImageList != null && notServiceImageList.size() > 0) {
            ImageHistoryBean bean = new ImageHistoryBean();
            String imageRemark = "";
            if (type == 1) {
                bean.setTitle("到访不遇卡");
            } else if (type == 2) {
                bean.setTitle("到访凭据");
            } else {
                bean.setTitle("技术手段");
                imageRemark = "技术手段方式";
            }
            List<ImageBean> list = new ArrayList<>();
            for (HistoryNotmetDTO impl : notServiceImageList) {
                ImageBean ibean = new ImageBean();
                ibean.setImageRemark(impl.getRemark());
                ibean.setImageSummary(impl.getImageSummary());
                ibean.setRemartkTitle(imageRemark);
                list.add(ibean);
                mImageNum++;
            }
            bean.setImageList(list);
            imageHistoryBeans.add(bean);

        }
        if (notServiceSkillImageList != null && notServiceSkillImageList.size() > 0) {
            ImageHistoryBean bean = new ImageHistoryBean();
            bean.setTitle("技术方式");
            List<ImageBean> list = new ArrayList<>();
            for (HistoryNotmetSkillDTO impl : notServiceSkillImageList) {
                ImageBean ibean = new ImageBean();
                ibean.setLableList(impl.getRemark());
                ibean.setImageSummary(impl.getImageSummary());
                list.add(ibean);
                mImageNum++;
            }
            bean.setImageList(list);
            imageHistoryBeans.add(bean);
        }

        view_image_history_image_num.setText(mImageNum + "");
        mImageListHistoryAdapter.clearList();
        mImageListHistoryAdapter.addListBottom(imageHistoryBeans);
    }

    /**
     * Shows prebuilt groups as given. A null list keeps the current contents, and neither the
     * count nor the titles change.
     */
    public void setData(List<ImageHistoryBean> imageHistoryBeans) {
        if (imageHistoryBeans == null) {
            return;
        }
        mImageListHistoryAdapter.clearList();
        mImageListHistoryAdapter.addListBottom(imageHistoryBeans);
    }

    /**
     * The host must forward its activity result here; while this view is not visible the result is
     * ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.getVisibility() != VISIBLE) {
            return;
        }
        // Both codes must be 1001, and data must then carry a SerialMap under "imageurl" that maps
        // image URLs to remarks.
        if (resultCode == 1001 && requestCode == 1001) {
            SerialMap map = (SerialMap) data.getSerializableExtra("imageurl");
            // Only the first security-check group is filled; its image list is replaced by one
            // image per map key, in the map's key order.
            for (int i = 0; i < mImageListHistoryAdapter.getCount(); i++) {
                if ("安检工单".equals(mImageListHistoryAdapter.getItem(i).getTitle())) {
                    List<ImageBean> imageList = new ArrayList<>();
                    for (String imagerurl : (Set<String>) map.getMap().keySet()) {
                        ImageBean imageBean = new ImageBean();
                        imageBean.setImageUrl(imagerurl);
                        imageBean.setImageRemark((String) map.getMap().get(imagerurl));
                        imageList.add(imageBean);
                    }
                    mImageListHistoryAdapter.getItem(i).setImageList(imageList);
                    mImageListHistoryAdapter.notifyDataSetChanged();
                    // The count rises by one however many images the map holds; for example, three
                    // returned URLs still take 5 to 6.
                    mImageNum++;
                    view_image_history_image_num.setText(mImageNum + "");
                    // Posts the refresh event for other listeners, then returns so that no later
                    // group is touched.
                    EventBus.getDefault().post(new EventCenter(EventCode.ADD_SECURITY_IMAGE_REFRESH));
                    return;
                }
            }
        }
    }

    /**
     * 是否有安检单
     */
    public boolean isCheckeSecurity(List<HistorySecurityImageBean> svcWorkImageDTOList) {
        // A non-empty flag decides alone: "1" gives true, any other value gives false, and the
        // images are not examined.
        if (!TextUtils.isEmpty(isCheckSecurity)) {
            if (isCheckSecurity.equals("1")) {
                return true;
            }
        } else {
            // With no flag, any work image of type 1, 2 or 3 gives true. Null types are skipped
            // before unboxing, and images of only type 4 or 5 give false.
            if (svcWorkImageDTOList != null && svcWorkImageDTOList.size() > 0) {
                for (HistorySecurityImageBean svcWorkImageDTO : svcWorkImageDTOList) {
                    if (svcWorkImageDTO.getType() == null) {
                        continue;
                    }
                    if (1 == svcWorkImageDTO.getType() || 2 == svcWorkImageDTO.getType() || 3 == svcWorkImageDTO.getType()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


}
