/*
 * Shows a work order's on-site conditions as one list row per service item plus a trailing "other"
 * row. The user can open a row's photos full-size or fetch example photos from the server.
 * initByBundle stores the work order, two service-item lists and any preloaded image data.
 * initViewsAndEvents then de-duplicates the item lists (isFlag), builds the rows (setData) and
 * binds them to SceneConditionAdapter. When type is 0 or first is set, images are reloaded through
 * ServiceManager and grouped by the PO item list; otherwise the bundled images are grouped by the
 * bean item list. Example requests finish in requestSuccess or requestFail, and both close the
 * progress dialog that queryExample opens.
 */
package com.pridezo.emp.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.dataaccess.basedata.domain.EmpSvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcLiveSituationDescriptionPO;
import com.pridezo.dataaccess.basedata.domain.SvcLiveSituationImagePo;
import com.pridezo.dataaccess.order.domain.SvcLiveSituationWithImages;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.SceneConditionAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.ConditionBean;
import com.pridezo.emp.bean.EmpSvcOrderServiceItem;
import com.pridezo.emp.bean.SceneConditionExampleBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewSceneConditionActivty extends BaseActivity implements RequestListener {
    @BindView(R.id.lv_num)
    ListView lv_num;

    @BindView(R.id.tv_content)
    TextView tv_content;

    /**
     * Display mode handed to the adapter. A value of 0 also selects the reload path in setData and
     * the name, time and address captions on full-size images.
     */
    int type = 0;

    /**
     * Rows for the adapter, filled once by setData; an empty list switches the screen to
     * tv_content.
     */
    List<ConditionBean> conditionBeanList = new ArrayList<>();
    EmpSvcWorkOrderPo empSvcWorkOrderPo;
    SvcLiveSituationWithImages svcLiveSituationWithImages;
    List<EmpSvcOrderServiceItem> svcOrderServiceItems;
    public List<EmpSvcOrderServiceItemPo> empSvcOrderServiceItemPos;
    List<EmpSvcOrderServiceItem> srviceItemInfoList;
    public List<EmpSvcOrderServiceItemPo> empServiceItemInfoList;
    /**
     * When true, setData takes the same reload path as type 0, whatever the type is.
     */
    boolean first;
    SceneConditionAdapter sceneConditionAdapter;

    private ServiceManager serviceManager;

    @Override
    protected void initByBundle(Bundle bundle) {
        type = bundle.getInt("type");
        empSvcWorkOrderPo = (EmpSvcWorkOrderPo) bundle.get("EmpSvcWorkOrderPo");
        empSvcOrderServiceItemPos = (List<EmpSvcOrderServiceItemPo>) bundle.get("empServiceItemInfoList");
        svcOrderServiceItems = (List<EmpSvcOrderServiceItem>) bundle.get("srviceItemInfoList");
        svcLiveSituationWithImages = (SvcLiveSituationWithImages) bundle.get("svcLiveSituationWithImages");
       // Cast and unboxed directly, so the bundle has to carry a Boolean under "first".
       first = (Boolean) bundle.get("first");

    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("现场情况");
        // Created before setData, which reads images through it.
        serviceManager = new ServiceManager(this);
        // Must run before setData, which groups images by the de-duplicated lists built here.
        isFlag();
        setData();
        sceneConditionAdapter = new SceneConditionAdapter(mContext, type);
        sceneConditionAdapter.addListBottom(conditionBeanList);
        sceneConditionAdapter.setOnCityClickListener(new SceneConditionAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(int pos) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                // isShowMark is set only for type 0, the same mode that fills the name, time and
                // address captions below.
                if (type == 0) {
                    bundle.putBoolean("isShowMark", true);
                }
                bundle.putBoolean("isGlide", true);
                List<BigPicActivity.BigPicBean> bigPicBeans = new ArrayList<>();
                // Each image of the tapped row becomes one BigPicBean. Type 0 rows carry the path,
                // the creation time as yyyy.MM.dd HH:mm:ss, and the work order's contact name and
                // address; other rows carry only the image summary.
                for (SvcLiveSituationImagePo svcLiveSituationImagePo : sceneConditionAdapter.getList().get(pos).getImagePoList()) {
                    BigPicActivity.BigPicBean bigPicBean = new BigPicActivity.BigPicBean();
                    if (type == 0) {
                        bigPicBean.imgPath = svcLiveSituationImagePo.getImagePath();
                        bigPicBean.createTime = DateUtil.getFormatDate(svcLiveSituationImagePo.getCreateTime(), "yyyy.MM.dd   HH:mm:ss");
                        bigPicBean.name = empSvcWorkOrderPo.getContactsName();
                        bigPicBean.address = empSvcWorkOrderPo.getAddress();
                    } else {
                        bigPicBean.summary = svcLiveSituationImagePo.getImageSummary();
                    }

                    bigPicBeans.add(bigPicBean);
                }

                bundle.putSerializable("big_pic_list", (Serializable) bigPicBeans);

                NewSceneConditionActivty.this.readyGoForResult(BigPicActivity.class, 10014, bundle);

            }

            @Override
            public void onImage(int pos) {
                // The adapter passes the row's service item id, which is sent as the query's id
                // argument.
                queryExample(pos);
            }
        });
        lv_num.setAdapter(sceneConditionAdapter);


    }
    /**
     * Copies each input list into a new one that keeps only the first item for each itemId,
     * checking against what has already been kept. Example: items with ids 5, 7, 5 give 5, 7. A
     * null input leaves an empty list, never null.
     */
    private void isFlag() {
        empServiceItemInfoList = new ArrayList<>();
        if (empSvcOrderServiceItemPos != null) {
            for (EmpSvcOrderServiceItemPo empSvcOrderServiceItemPo : empSvcOrderServiceItemPos) {
                boolean flag = true;
                for (EmpSvcOrderServiceItemPo empSvcOrderServiceItemPo1 : empServiceItemInfoList) {
                    if (empSvcOrderServiceItemPo1.getItemId().equals(empSvcOrderServiceItemPo.getItemId())) {
                        flag = false;
                    }
                }
                if (flag) {
                    empServiceItemInfoList.add(empSvcOrderServiceItemPo);
                }
            }
        }

        srviceItemInfoList = new ArrayList<>();
        if (svcOrderServiceItems != null) {
            for (EmpSvcOrderServiceItem empSvcOrderServiceItem : svcOrderServiceItems) {
                boolean flag = true;
                for (EmpSvcOrderServiceItem empSvcOrderServiceItem1 : srviceItemInfoList) {
                    if (empSvcOrderServiceItem1.getItemId().equals(empSvcOrderServiceItem.getItemId())) {
                        flag = false;
                    }
                }
                if (flag) {
                    srviceItemInfoList.add(empSvcOrderServiceItem);
                }


            }
        }



    }
    /**
     * Builds conditionBeanList from svcLiveSituationWithImages and decides whether the list or the
     * empty-state text is shown.
     */
    private void setData() {
        // Replaces any bundled image data with the stored data for this work order; without an
        // order id, the bundled value is kept.
        if (type == 0||first) {  //获取已有现场图片情况包含的服务项信息
            if (empSvcWorkOrderPo != null&&empSvcWorkOrderPo.getWorkOrderId()!=null) {
                svcLiveSituationWithImages = serviceManager.sceneCondition.getImages(empSvcWorkOrderPo.getWorkOrderId());
            }
        }

        // Rows are built only when there is at least one image or a non-empty remark; otherwise
        // the list stays empty.
        if (svcLiveSituationWithImages != null &&
                ((svcLiveSituationWithImages.getImagePoList() != null && svcLiveSituationWithImages.getImagePoList().size() > 0) || (svcLiveSituationWithImages.getLiveSituationPo() != null && !TextUtils.isEmpty(svcLiveSituationWithImages.getLiveSituationPo().getRemark())))) {
            List<SvcLiveSituationImagePo> svcLiveSituationImagePos = new ArrayList<>();
            if (svcLiveSituationWithImages.getImagePoList() != null && svcLiveSituationWithImages.getImagePoList().size() > 0) {
                // Both branches do the same grouping and differ only in which de-duplicated item
                // list supplies the ids and names.
                if (type == 0||first) {
                    // With no service items, no row is built from images and the "other" images
                    // are not collected either, so only a remark can produce a row.
                    if (empServiceItemInfoList != null && empServiceItemInfoList.size() > 0) {
                        for (int i = 0; i < svcLiveSituationWithImages.getImagePoList().size(); i++) {
                            // Images whose item name is exactly this fixed text are held back for
                            // the trailing "other" row.
                            if ("其他现场情况".equals(svcLiveSituationWithImages.getImagePoList().get(i).getServiceItemName())) {
                                svcLiveSituationImagePos.add(svcLiveSituationWithImages.getImagePoList().get(i));
                            }
                        }
                        // Adds one row per item that owns at least one image, in item-list order.
                        // Example: images for item ids 3, 3, 9 with items 3 and 4 give a single
                        // row for item 3 holding two images. The item 9 image appears only if it
                        // carries the fixed name.
                        for (EmpSvcOrderServiceItemPo empSvcOrderServiceItemPo : empServiceItemInfoList) {
                            List<SvcLiveSituationImagePo> svcLiveSituationImagePos1 = new ArrayList<>();
                            for (int i = 0; i < svcLiveSituationWithImages.getImagePoList().size(); i++) {
                                if (empSvcOrderServiceItemPo.getItemId().equals(svcLiveSituationWithImages.getImagePoList().get(i).getServiceItemId())) {
                                    svcLiveSituationImagePos1.add(svcLiveSituationWithImages.getImagePoList().get(i));
                                }
                            }
                            if (svcLiveSituationImagePos1.size() > 0) {
                                ConditionBean conditionBean = new ConditionBean();
                                conditionBean.setImagePoList(svcLiveSituationImagePos1);
                                conditionBean.setServiceItemId(empSvcOrderServiceItemPo.getItemId());
                                conditionBean.setName(empSvcOrderServiceItemPo.getItemName());
                                if (svcLiveSituationWithImages.getSvcLiveSituationDescriptionPOList() != null && svcLiveSituationWithImages.getSvcLiveSituationDescriptionPOList().size() > 0) {
                                    for (SvcLiveSituationDescriptionPO svcLiveSituationDescriptionPO : svcLiveSituationWithImages.getSvcLiveSituationDescriptionPOList()) {
                                        // The fault description and handle result come from the
                                        // description entry with the same service item id; if
                                        // several match, the last one wins.
                                        if (svcLiveSituationDescriptionPO.getServiceItemId().equals(empSvcOrderServiceItemPo.getItemId())) {
                                            conditionBean.setFaultDesc(svcLiveSituationDescriptionPO.getFaultDesc());
                                            conditionBean.setHandleResult(svcLiveSituationDescriptionPO.getHandleResult());
                                        }
                                    }
                                }

                                conditionBeanList.add(conditionBean);
                            }
                        }
                    }
                } else {
                    // Same grouping as above, keyed by the item list that came in the bundle.
                    if (srviceItemInfoList != null && srviceItemInfoList.size() > 0) {
                        for (int i = 0; i < svcLiveSituationWithImages.getImagePoList().size(); i++) {
                            if ("其他现场情况".equals(svcLiveSituationWithImages.getImagePoList().get(i).getServiceItemName())) {
                                svcLiveSituationImagePos.add(svcLiveSituationWithImages.getImagePoList().get(i));
                            }
                        }
                        for (EmpSvcOrderServiceItem empSvcOrderServiceItem : srviceItemInfoList) {
                            List<SvcLiveSituationImagePo> svcLiveSituationImagePos1 = new ArrayList<>();
                            for (int i = 0; i < svcLiveSituationWithImages.getImagePoList().size(); i++) {
                                if (empSvcOrderServiceItem.getItemId().equals(svcLiveSituationWithImages.getImagePoList().get(i).getServiceItemId())) {
                                    svcLiveSituationImagePos1.add(svcLiveSituationWithImages.getImagePoList().get(i));
                                }
                            }
                            if (svcLiveSituationImagePos1.size() > 0) {
                                ConditionBean conditionBean = new ConditionBean();
                                conditionBean.setImagePoList(svcLiveSituationImagePos1);
                                conditionBean.setServiceItemId(empSvcOrderServiceItem.getItemId());
                                conditionBean.setName(empSvcOrderServiceItem.getItemName());

                                if (svcLiveSituationWithImages.getSvcLiveSituationDescriptionPOList() != null && svcLiveSituationWithImages.getSvcLiveSituationDescriptionPOList().size() > 0) {
                                    for (SvcLiveSituationDescriptionPO svcLiveSituationDescriptionPO : svcLiveSituationWithImages.getSvcLiveSituationDescriptionPOList()) {
                                        if (svcLiveSituationDescriptionPO.getServiceItemId().equals(empSvcOrderServiceItem.getItemId())) {
                                            conditionBean.setFaultDesc(svcLiveSituationDescriptionPO.getFaultDesc());
                                            conditionBean.setHandleResult(svcLiveSituationDescriptionPO.getHandleResult());
                                        }
                                    }
                                }

                                conditionBeanList.add(conditionBean);
                            }
                        }
                    }
                }
            }

            // The "other" row is always added last, with the held-back images and the remark as
            // elseCondition. It can have images and no remark, or a remark and no images.
            if (svcLiveSituationImagePos.size() > 0 || (svcLiveSituationWithImages.getLiveSituationPo() != null && !TextUtils.isEmpty(svcLiveSituationWithImages.getLiveSituationPo().getRemark()))) {
                ConditionBean conditionBean = new ConditionBean();
                conditionBean.setName("其他现场情况");
                conditionBean.setImagePoList(svcLiveSituationImagePos);
                if (svcLiveSituationWithImages.getLiveSituationPo() != null && !TextUtils.isEmpty(svcLiveSituationWithImages.getLiveSituationPo().getRemark())) {
                    conditionBean.setElseCondition(svcLiveSituationWithImages.getLiveSituationPo().getRemark());
                }
                conditionBeanList.add(conditionBean);
            }
        }

        // Shows the empty-state text instead of the list when no row was built.
        if (conditionBeanList.size() < 1) {
            lv_num.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
        } else {
            lv_num.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.GONE);
        }


    }


    /**
     * 现场情况示例获取
     *
     * @param itemId 服务项开id
     **/
    private void queryExample(int itemId) {
        // Without a network, a toast is shown and no progress dialog is opened, so nothing needs
        // closing.
        if (NetStateUtil.checkNet(mContext)) {
            CustomProgress.openprogress(mContext);
            // This activity is the listener, so the reply arrives in requestSuccess or
            // requestFail.
            HttpRequestHelper.getInstance().serviceItemSample("https://app.example/v1/serviceItemSample/query", this, TAG_VELLOY, itemId, this);
        } else {
            ToastAlone.showToastShort(NewSceneConditionActivty.this, "网络不给力，请重新试试");
        }
    }

    @Override
    public void requestSuccess(String tabName, String responseText, String loadMoreUrl) {
        CustomProgress.closeprogress();
        List<SceneConditionExampleBean> sceneConditionExampleBeanList = null;
        try {

            // The examples arrive as a JSON string held in the exampleImage field and are parsed a
            // second time into a typed list. A missing field or a malformed reply throws
            // JSONException, which is printed and leaves the list null.
            String exampleImage = new JSONObject(responseText).getString("exampleImage");
            if (!TextUtils.isEmpty(exampleImage)) {
                sceneConditionExampleBeanList = (List<SceneConditionExampleBean>) JsonUtils.object(exampleImage, new TypeToken<List<SceneConditionExampleBean>>() {
                }.getType());

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A null or empty list, including one left by a parse failure, ends in a toast instead of
        // opening the example screen.
        if (sceneConditionExampleBeanList != null && sceneConditionExampleBeanList.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("sceneConditionExampleBeanList", (Serializable) sceneConditionExampleBeanList);
            readyGo(SceneConditionExampleActivty.class, bundle);
        } else {
            ToastAlone.showToastShort(NewSceneConditionActivty.this, "这个服务项目没有配置示例");
        }

    }

    @Override
    public void requestFail(String tabName, String json, int code, String appMsg) {
        // Closes the dialog opened in queryExample and shows the message supplied with the
        // failure.
        CustomProgress.closeprogress();
        ToastAlone.showToastShort(NewSceneConditionActivty.this, appMsg);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_device_type;
    }

}
