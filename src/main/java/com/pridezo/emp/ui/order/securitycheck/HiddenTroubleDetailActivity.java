/*
 * Shows one safety-check hazard with its operation history. The hazard bean, its log entries, its
 * photo records and a work number all arrive in the launching Bundle. initViewsAndEvents
 * dereferences the hazard bean, so the fields set in initByBundle must be in place before it runs.
 * It fills the fixed text views and hands the adapter the list built by setHiddenDangerLogData,
 * which groups logs by operate type, adds placeholder entries, attaches each photo to one entry,
 * prunes placeholders that got no photos and orders the result. Tapping a photo opens
 * BigPicActivity on that entry's photos, and tapping the measures row opens
 * HiddenTroubleRectificationMeasuresActivity with the hazard's measure texts.
 */
package com.pridezo.emp.ui.order.securitycheck;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImageOrderPo;
import com.pridezo.dataaccess.enums.HiddenTroubleImageStateType;
import com.pridezo.dataaccess.enums.MdHiddenDangerLogPoType;
import com.pridezo.dataaccess.order.domain.EmpMdHiddenDangerLogBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderExpandBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.ui.order.securitycheck.adapter.HiddenTroubleOperationRecordAdapter;
import com.pridezo.emp.utils.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 隐患明细
 */
public class HiddenTroubleDetailActivity extends BaseActivity {
    @BindView(R.id.hidden_trouble_detail_name)
    TextView hidden_trouble_detail_name;
    @BindView(R.id.hidden_trouble_detail_level)
    TextView hidden_trouble_detail_level;
    @BindView(R.id.hidden_trouble_detail_ownership)
    TextView hidden_trouble_detail_ownership;
    @BindView(R.id.hidden_trouble_detail_measures_llayout)
    LinearLayout hidden_trouble_detail_measures_llayout;
    @BindView(R.id.hidden_trouble_detail_concentrationValue)
    TextView hidden_trouble_detail_concentrationValue;
    @BindView(R.id.hidden_trouble_detail_limit_rectification_date)
    TextView hidden_trouble_detail_limit_rectification_date;
    /**
     * Shows the operation record built by setHiddenDangerLogData; its layout manager turns
     * scrolling off in both directions.
     */
    @BindView(R.id.hidden_trouble_detail_operation_record)
    RecyclerView hidden_trouble_detail_operation_record;

    // 数据初始化变量
    private SvcHiddenDangerInfoOrderExpandBean svcHiddenDangerInfoOrderExpandBean;
    //隐患日志
    private List<EmpMdHiddenDangerLogBean> mdHiddenDangerLogBeans = new ArrayList<>();
    //拍照记录
    private List<SvcHiddenDangerImageOrderPo> hiddenDangerImageList;
    // 布局适配器
    private HiddenTroubleOperationRecordAdapter mAdapter;
    /**
     * Work order number from the Bundle, empty when absent. The placeholder log entries use it as
     * their work order, and the find entries fall back to it when the hazard has no found work
     * order.
     */
    private String workNo = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_hidden_trouble_detail;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // With a null Bundle every field keeps its initializer: an empty log list, a null image
        // list, a null hazard bean and an empty work number.
        if (bundle != null) {
            svcHiddenDangerInfoOrderExpandBean = (SvcHiddenDangerInfoOrderExpandBean) bundle.getSerializable("SvcHiddenDangerInfoOrder");
            // getSerializable returns null for a missing key, which replaces the empty default
            // list; setHiddenDangerLogData checks for null before iterating.
            mdHiddenDangerLogBeans = (List<EmpMdHiddenDangerLogBean>) bundle.getSerializable("MdHiddenDangerLogPo");
            hiddenDangerImageList = (List<SvcHiddenDangerImageOrderPo>) bundle.getSerializable("SvcHiddenDangerImageOrder");
            // Uses the empty string rather than null when the key is absent, so the work order
            // fallbacks never receive null.
            workNo = bundle.getString("work_number", "");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("隐患详情");
        //初始化变量数据
        hidden_trouble_detail_name.setText(svcHiddenDangerInfoOrderExpandBean.getHiddenDangerContentString());
        hidden_trouble_detail_level.setText(svcHiddenDangerInfoOrderExpandBean.getHiddenDangerLevelString());
        hidden_trouble_detail_ownership.setText(svcHiddenDangerInfoOrderExpandBean.getHiddenDangerAttachString());
        // The concentration text gets a percent sign and is set only when present; otherwise the
        // view keeps its layout text.
        if (!TextUtils.isEmpty(svcHiddenDangerInfoOrderExpandBean.getConcentrationValue())) {
            hidden_trouble_detail_concentrationValue.setText(svcHiddenDangerInfoOrderExpandBean.getConcentrationValue() + "%");
        }
        hidden_trouble_detail_limit_rectification_date.setText(DateUtil.getFormatDate(
                svcHiddenDangerInfoOrderExpandBean.getLimitChangeDate(), "yyyy.MM.dd"));
        // Clicks on this row reach onClick, which picks the action by view id.
        hidden_trouble_detail_measures_llayout.setOnClickListener(this);
        mAdapter = new HiddenTroubleOperationRecordAdapter(this);
        // lookImage receives the adapter row and the index of the tapped photo within that row.
        mAdapter.setOnItemClickListener(new HiddenTroubleOperationRecordAdapter.HiddenTroubleOperationRecordAdapterListener() {
            @Override
            public void lookImage(int listPosition, int position) {
                ArrayList<BigPicActivity.BigPicBean> pictureList = new ArrayList<>();
                // Uses only the photos attached to the tapped log entry, in the order
                // setHiddenDangerLogData added them. The tapped index therefore matches the
                // photo's place in big_pic_list.
                List<String> pictures = mAdapter.getItem(listPosition).getHiddenImage();
                for (String picturePath : pictures) {
                    BigPicActivity.BigPicBean bean = new BigPicActivity.BigPicBean();
                    // The path goes into the summary field. For photos with no stored path, this
                    // is the image summary chosen in setHiddenDangerLogData.
                    bean.summary = picturePath;
                    pictureList.add(bean);
                }
                Bundle bundleBigPic = new Bundle();
                bundleBigPic.putSerializable("big_pic_list", pictureList);
                bundleBigPic.putInt("position", position);
                readyGo(BigPicActivity.class, bundleBigPic);
            }

            // Row taps do nothing; only photo taps navigate.
            @Override
            public void onItemClick(int position) {
            }
        });
        // Builds the operation record once, when the views are set up.
        mAdapter.addListBottom(setHiddenDangerLogData());
        // Scrolling is disabled in both directions, so the RecyclerView never scrolls its own
        // content.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        hidden_trouble_detail_operation_record.setLayoutManager(linearLayoutManager);
        hidden_trouble_detail_operation_record.setAdapter(mAdapter);
    }

    /**
     * 数据重组
     */
    private List<EmpMdHiddenDangerLogBean> setHiddenDangerLogData() {
        // The result starts with the rectification group when its first entry has photos. Next
        // come the order-update and measures entries, sorted newest operate date first, and the
        // find group comes last. Placeholder entries are added first so every photo has an entry
        // to attach to, and those that still have no photos are pruned before merging.
        Map<Integer, List<EmpMdHiddenDangerLogBean>> map = new HashMap<>();
        // Null or empty input leaves the map empty, so every group starts from its placeholders.
        if (mdHiddenDangerLogBeans != null && mdHiddenDangerLogBeans.size() > 0) {
            for (EmpMdHiddenDangerLogBean mdHiddenDangerLog : mdHiddenDangerLogBeans) {
                // Groups logs by operate type, keeping input order inside each group.
                if (map.get(mdHiddenDangerLog.getOperateType()) == null) {
                    List<EmpMdHiddenDangerLogBean> mdHiddenDangerLogs = new ArrayList<>();
                    map.put(mdHiddenDangerLog.getOperateType(), mdHiddenDangerLogs);
                }
                map.get(mdHiddenDangerLog.getOperateType()).add(mdHiddenDangerLog);
            }
        }

        //若为空加默认值
        if (map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_FIND.getCode()) == null) {
            // The find placeholder takes the hazard's find date and finder. When those are empty,
            // it falls back to the signed-in employee name and to this screen's work number.
            List<EmpMdHiddenDangerLogBean> mdHiddenDangerLogs = new ArrayList<>();
            EmpMdHiddenDangerLogBean mdHiddenDangerLog = new EmpMdHiddenDangerLogBean();
            mdHiddenDangerLog.setOperateType(MdHiddenDangerLogPoType.HIDDEN_DANGER_FIND.getCode());
            mdHiddenDangerLog.setCreateTime(svcHiddenDangerInfoOrderExpandBean.getFindDate());
            mdHiddenDangerLog.setOperateDate(svcHiddenDangerInfoOrderExpandBean.getFindDate());
            mdHiddenDangerLog.setOperateUser(TextUtils.isEmpty(svcHiddenDangerInfoOrderExpandBean.getFindUser()) ? BaseApplication.getInstance().getUserBean().empName : svcHiddenDangerInfoOrderExpandBean.getFindUser());
            mdHiddenDangerLog.setWorkOrderNo(TextUtils.isEmpty(svcHiddenDangerInfoOrderExpandBean.getFoundWorkOrder()) ? workNo : svcHiddenDangerInfoOrderExpandBean.getFoundWorkOrder());
            mdHiddenDangerLogs.add(mdHiddenDangerLog);
            map.put(MdHiddenDangerLogPoType.HIDDEN_DANGER_FIND.getCode(), mdHiddenDangerLogs);
        }

        //当前工单的责令隐患整改日志
        EmpMdHiddenDangerLogBean mdHiddenDangerLog = new EmpMdHiddenDangerLogBean();
        // Entry for the current work order, stamped now, goes to index 0 of the update group. The
        // photo matching and pruning below rely on finding it there.
        mdHiddenDangerLog.setOperateType(MdHiddenDangerLogPoType.HIDDEN_DANGER_UPDATE.getCode());
        mdHiddenDangerLog.setCreateTime(new Date());
        mdHiddenDangerLog.setOperateDate(new Date());
        mdHiddenDangerLog.setOperateUser(BaseApplication.getInstance().getUserBean().empName);
        mdHiddenDangerLog.setWorkOrderNo(workNo);
        if (map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_UPDATE.getCode()) == null) {
            List<EmpMdHiddenDangerLogBean> mdHiddenDangerLogs = new ArrayList<>();
            mdHiddenDangerLogs.add(mdHiddenDangerLog);
            map.put(MdHiddenDangerLogPoType.HIDDEN_DANGER_UPDATE.getCode(), mdHiddenDangerLogs);
        } else {
            map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_UPDATE.getCode()).add(0, mdHiddenDangerLog);
        }
        // 发现时的整改措施日志
        EmpMdHiddenDangerLogBean empMdHiddenDangerLogBean2 = new EmpMdHiddenDangerLogBean();
        // The find-time measures entry goes in at index 0 first. The current-order entry built
        // next pushes it to index 1, giving [current, find-time, logged measures...].
        empMdHiddenDangerLogBean2.setOperateType(MdHiddenDangerLogPoType.HIDDEN_DANGER_MEASURES.getCode());
        empMdHiddenDangerLogBean2.setCreateTime(svcHiddenDangerInfoOrderExpandBean.getFindDate());
        empMdHiddenDangerLogBean2.setOperateDate(svcHiddenDangerInfoOrderExpandBean.getFindDate());
        empMdHiddenDangerLogBean2.setOperateUser(TextUtils.isEmpty(svcHiddenDangerInfoOrderExpandBean.getFindUser()) ? BaseApplication.getInstance().getUserBean().empName : svcHiddenDangerInfoOrderExpandBean.getFindUser());
        empMdHiddenDangerLogBean2.setWorkOrderNo(TextUtils.isEmpty(svcHiddenDangerInfoOrderExpandBean.getFoundWorkOrder()) ? workNo : svcHiddenDangerInfoOrderExpandBean.getFoundWorkOrder());
        if (map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_MEASURES.getCode()) == null) {
            List<EmpMdHiddenDangerLogBean> mdHiddenDangerLogs = new ArrayList<>();
            mdHiddenDangerLogs.add(empMdHiddenDangerLogBean2);
            map.put(MdHiddenDangerLogPoType.HIDDEN_DANGER_MEASURES.getCode(), mdHiddenDangerLogs);
        } else {
            map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_MEASURES.getCode()).add(0, empMdHiddenDangerLogBean2);
        }

        EmpMdHiddenDangerLogBean empMdHiddenDangerLogBean3 = new EmpMdHiddenDangerLogBean();
        empMdHiddenDangerLogBean3.setOperateType(MdHiddenDangerLogPoType.HIDDEN_DANGER_MEASURES.getCode());
        empMdHiddenDangerLogBean3.setCreateTime(new Date());
        empMdHiddenDangerLogBean3.setOperateDate(new Date());
        empMdHiddenDangerLogBean3.setOperateUser(BaseApplication.getInstance().getUserBean().empName);
        empMdHiddenDangerLogBean3.setWorkOrderNo(workNo);
        // After this insert the measures group always has at least two entries. The index 1 lookup
        // and both prunes below rely on that.
        map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_MEASURES.getCode()).add(0, empMdHiddenDangerLogBean3);

        //整改日志，为空加默认值
        if (map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_RECTIFICATION.getCode()) == null) {
            List<EmpMdHiddenDangerLogBean> mdHiddenDangerLogs = new ArrayList<>();
            EmpMdHiddenDangerLogBean mdHiddenDangerLogBean = new EmpMdHiddenDangerLogBean();
            mdHiddenDangerLogBean.setOperateType(MdHiddenDangerLogPoType.HIDDEN_DANGER_RECTIFICATION.getCode());
            // Unlike the find placeholder, the user and work order come from this session rather
            // than from the hazard.
            mdHiddenDangerLogBean.setCreateTime(svcHiddenDangerInfoOrderExpandBean.getImproveDate());
            mdHiddenDangerLogBean.setOperateDate(svcHiddenDangerInfoOrderExpandBean.getImproveDate());
            mdHiddenDangerLogBean.setOperateUser(BaseApplication.getInstance().getUserBean().empName);
            mdHiddenDangerLogBean.setWorkOrderNo(workNo);
            mdHiddenDangerLogs.add(mdHiddenDangerLogBean);
            map.put(MdHiddenDangerLogPoType.HIDDEN_DANGER_RECTIFICATION.getCode(), mdHiddenDangerLogs);
        }

        //告知日志，为空加默认值
        if (map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_INFORM.getCode()) == null) {
            List<EmpMdHiddenDangerLogBean> mdHiddenDangerLogs = new ArrayList<>();
            EmpMdHiddenDangerLogBean mdHiddenDangerLogBean = new EmpMdHiddenDangerLogBean();
            mdHiddenDangerLogBean.setOperateType(MdHiddenDangerLogPoType.HIDDEN_DANGER_INFORM.getCode());
            mdHiddenDangerLogBean.setCreateTime(svcHiddenDangerInfoOrderExpandBean.getInformDate());
            mdHiddenDangerLogBean.setOperateDate(svcHiddenDangerInfoOrderExpandBean.getInformDate());
            // The inform placeholder gets no work order number.
            mdHiddenDangerLogBean.setOperateUser(svcHiddenDangerInfoOrderExpandBean.getInformUser());
            mdHiddenDangerLogs.add(mdHiddenDangerLogBean);
            map.put(MdHiddenDangerLogPoType.HIDDEN_DANGER_INFORM.getCode(), mdHiddenDangerLogs);
        }
        //将图片加入map里
        for (SvcHiddenDangerImageOrderPo item : hiddenDangerImageList) {
            //此处去掉空数据
            if (item.getCheckState() == null) {
                continue;
            }
            String imagePath = item.getImagePath();
            // Falls back to the image summary when there is no stored path; the measures check
            // below still tests getImagePath itself.
            if (TextUtils.isEmpty(imagePath)) {
                imagePath = item.getImageSummary();
            }

            // Unrectified-hazard photos go to the first find entry, which exists because of the
            // find placeholder. The entry's getHiddenImage list must accept additions, here and in
            // every branch below.
            if (HiddenTroubleImageStateType.HIDDEN_TROUBLE_NO_RECTIFICATION.getCode() == item.getCheckState()) {
                List<EmpMdHiddenDangerLogBean> mapItemList1 = map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_FIND.getCode());
                EmpMdHiddenDangerLogBean mapItem1 = mapItemList1.get(0);
                List<String> mapItemPic1 = mapItem1.getHiddenImage();
                mapItemPic1.add(imagePath);
            } else if (HiddenTroubleImageStateType.HIDDEN_TROUBLE_RECTIFICATION.getCode() == item.getCheckState()) {
                List<EmpMdHiddenDangerLogBean> mapItemList5 = map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_RECTIFICATION.getCode());
                EmpMdHiddenDangerLogBean mapItem5 = mapItemList5.get(0);
                List<String> mapItemPic5 = mapItem5.getHiddenImage();
                mapItemPic5.add(imagePath);
            } else if (HiddenTroubleImageStateType.HIDDEN_TROUBLE_INFORM.getCode() == item.getCheckState()) {
                List<EmpMdHiddenDangerLogBean> mapItemList5 = map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_INFORM.getCode());
                EmpMdHiddenDangerLogBean mapItem5 = mapItemList5.get(0);
                List<String> mapItemPic5 = mapItem5.getHiddenImage();
                mapItemPic5.add(imagePath);
            } else if (HiddenTroubleImageStateType.HIDDEN_TROUBLE_MEASURES.getCode() == item.getCheckState()) {
                // A measures photo without a log code id goes to one of the two placeholders. If
                // it has a path or an image id of -1, it goes to the current-order entry at index
                // 0 and moves that entry's operate date to the photo's create time. Otherwise it
                // goes to the find-time entry at index 1.
                if (TextUtils.isEmpty(item.getHiddenDangerLogCodeId())) {
                    if (!TextUtils.isEmpty(item.getImagePath()) || (item.getHiddenDangerImageId() != null && item.getHiddenDangerImageId() == -1)) {
                        List<EmpMdHiddenDangerLogBean> mapItemList1 = map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_MEASURES.getCode());
                        EmpMdHiddenDangerLogBean mapItem1 = mapItemList1.get(0);
                        List<String> mapItemPic1 = mapItem1.getHiddenImage();
                        mapItemPic1.add(imagePath);
                        if (item.getCreateTime() != null) {
                            mapItemList1.get(0).setOperateDate(item.getCreateTime());
                        }
                    } else {
                        List<EmpMdHiddenDangerLogBean> mapItemList1 = map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_MEASURES.getCode());
                        EmpMdHiddenDangerLogBean mapItem1 = mapItemList1.get(1);
                        List<String> mapItemPic1 = mapItem1.getHiddenImage();
                        mapItemPic1.add(imagePath);
                    }
                } else {
                    // With a log code id, the search starts at index 1, so the current-order entry
                    // is skipped. The first entry with an equal id takes the photo.
                    for (int i = 1; i < map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_MEASURES.getCode()).size(); i++) {
                        if (item.getHiddenDangerLogCodeId().equals(map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_MEASURES.getCode()).get(i).getHiddenDangerLogCodeId())) {
                            map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_MEASURES.getCode()).get(i).getHiddenImage().add(imagePath);
                            break;
                        }
                    }
                }
            } else if (HiddenTroubleImageStateType.HIDDEN_TROUBLE_UPDATE.getCode() == item.getCheckState()) {
                // An update photo without a code id goes to the first entry whose code id is empty
                // and sets that entry's operate date from the photo. A photo with a code id goes
                // to the first entry with an equal id.
                for (int i = 0; i < map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_UPDATE.getCode()).size(); i++) {
                    if (TextUtils.isEmpty(item.getHiddenDangerLogCodeId())) {
                        if (TextUtils.isEmpty(map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_UPDATE.getCode()).get(i).getHiddenDangerLogCodeId())) {
                            map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_UPDATE.getCode()).get(i).getHiddenImage().add(imagePath);
                            if (item.getCreateTime() != null) {
                                map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_UPDATE.getCode()).get(i).setOperateDate(item.getCreateTime());
                            }
                            break;
                        }
                    } else if (!TextUtils.isEmpty(map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_UPDATE.getCode()).get(i).getHiddenDangerLogCodeId()) && map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_UPDATE.getCode()).get(i).getHiddenDangerLogCodeId().equals(item.getHiddenDangerLogCodeId())) {
                        map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_UPDATE.getCode()).get(i).getHiddenImage().add(imagePath);
                        break;
                    }
                }
            }
        }

        List<EmpMdHiddenDangerLogBean> tMpList = new ArrayList<>();

        //责令隐患整改日志
        if (map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_UPDATE.getCode()) != null && map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_UPDATE.getCode()).size() > 0) {
            List<EmpMdHiddenDangerLogBean> list = map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_UPDATE.getCode());
            // The current-order update entry at index 0 is kept only if a photo was attached to
            // it.
            if (list.get(0).getHiddenImage().size() == 0) {
                list.remove(0);
            }
            tMpList.addAll(list);
        }

        if (map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_MEASURES.getCode()) != null && map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_MEASURES.getCode()).size() > 0) {
            // 两条默认的整改措施日志，没有图片的去掉
            int index = 1;
            // index tracks where the find-time entry sits: 1 normally, or 0 once the current entry
            // is removed. Example: [current with 0 photos, find-time with 2 photos, log A] drops
            // current and sets index to 0. Find-time is then kept, leaving [find-time, log A].
            if (map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_MEASURES.getCode()).get(0).getHiddenImage().size() == 0) {
                map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_MEASURES.getCode()).remove(0);
                index = 0;
            }
            // Only the find-time placeholder is tested here; logged entries stay even without
            // photos.
            if (map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_MEASURES.getCode()).get(index).getHiddenImage().size() == 0) {
                map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_MEASURES.getCode()).remove(index);
            }
            tMpList.addAll(map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_MEASURES.getCode()));
        }
        // Sorts only the update and measures entries, newest operate date first; compareTo needs
        // every operate date in them to be non-null.
        Collections.sort(tMpList, new Comparator<EmpMdHiddenDangerLogBean>() {
            @Override
            public int compare(EmpMdHiddenDangerLogBean o1, EmpMdHiddenDangerLogBean o2) {
                return o2.getOperateDate().compareTo(o1.getOperateDate());
            }
        });
        // Find entries go after the sorted block, in their grouped order.
        tMpList.addAll(map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_FIND.getCode()));
        if (map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_RECTIFICATION.getCode()) != null && map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_RECTIFICATION.getCode()).size() > 0) {
            // Rectification entries go in front of everything, but only when the first one has a
            // photo.
            if (map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_RECTIFICATION.getCode()).get(0).getHiddenImage().size() > 0) {
                tMpList.addAll(0, map.get(MdHiddenDangerLogPoType.HIDDEN_DANGER_RECTIFICATION.getCode()));
            }
        }
        return tMpList;
    }

    @Override
    public void onClick(View v) {
        // Runs the base handling first; then the measures row opens the measures screen with four
        // hazard texts.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.hidden_trouble_detail_measures_llayout:
                Bundle bundle = new Bundle();
                bundle.putString("requirement", svcHiddenDangerInfoOrderExpandBean.getImproveMeasures());
                bundle.putString("method", svcHiddenDangerInfoOrderExpandBean.getReferenceStandardMethod());
                bundle.putString("remark", svcHiddenDangerInfoOrderExpandBean.getRemark());
                bundle.putString("content", svcHiddenDangerInfoOrderExpandBean.getHiddenDangerContentString());
                readyGo(HiddenTroubleRectificationMeasuresActivity.class, bundle);
                break;
            default:
                break;
        }
    }
}
