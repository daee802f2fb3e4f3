/*
 * Shows the security-check details of a finished record, filled from one of two bundle objects: an
 * order history bean or a meter history bean. initByBundle stores whichever arrives.
 * initViewsAndEvents relies on that having run first. It creates the service and adapters, then
 * fills key-location photos, hidden-danger lists and check items from the order bean. When only
 * the meter bean is present, it hides the hidden-danger sections and fills the rest. Check items
 * get their hidden-danger type names from a dictionary returned by the service, and tapping a
 * key-location row opens BigPicActivity with that row's images.
 */
package com.pridezo.emp.ui.order;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.order.impl.OrderSecurityCheckServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderSecurityCheckService;
import com.pridezo.dataaccess.basedata.domain.SvcPivotalPlaceRecordImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcPivotalPlaceRecordPo;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.order.domain.SvcSecurityCheckItemExpandBean;
import com.pridezo.dataaccess.order.domain.SvcSecurityCheckItemWithDetails;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.MainLocationShowAdapter;
import com.pridezo.emp.adapter.OrderDetailSafeBenAdapter;
import com.pridezo.emp.adapter.OrderDetailSafeShangAdapter;
import com.pridezo.emp.adapter.SecurityCheckAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.HistoryDetailsOrderBean;
import com.pridezo.emp.bean.MainLocationPhotoShowBean;
import com.pridezo.emp.bean.MeterHistoryDetailBean;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.emp.widgets.MGridView;

import java.util.ArrayList;
import java.util.List;

public class TaskDetailsSecurityCheckActivity extends BaseActivity {


    /**
     * Heading for the hidden-danger sections; hidden when the data comes from a meter history
     * bean.
     */
    @BindView(R.id.tv_security_check_histroy_hiddendanger)
    TextView tv_security_check_histroy_hiddendanger;
    /**
     * 上次隐患
     */
    @BindView(R.id.lvShangciyinhuan)
    ListViewForScrollView lvShangciyinhuan;
    /**
     * 本次隐患
     */
    @BindView(R.id.lvBenciyinhuan)
    ListViewForScrollView lvBenciyinhuan;
    /**
     * 特殊项安检
     */
    @BindView(R.id.gvSpecialSecurityCheck)
    MGridView gvSpecialSecurityCheck;
    /**
     * 重点部位
     */
    @BindView(R.id.lv_mainLocation)
    ListViewForScrollView lv_mainLocation;

    /**
     * Containers of the two hidden-danger lists, hidden together with the heading for meter
     * history.
     */
    @BindView(R.id.rlyShangciyinhuan)
    RelativeLayout rlyShangciyinhuan;
    @BindView(R.id.rlyBenciyinhuan)
    RelativeLayout rlyBenciyinhuan;

    private OrderDetailSafeBenAdapter orderDetailSafeBenAdapter;
    private OrderDetailSafeShangAdapter orderDetailSafeShangAdapter;
    private SecurityCheckAdapter securityCheckAdapter;

    /**
     * Set from the bundle. When both beans are present this one wins and the meter bean is
     * ignored. The photo click handler also reads it later.
     */
    HistoryDetailsOrderBean orderInfo;
    MeterHistoryDetailBean mMeterHistoryDetailBean;
    /**
     * Created in initViewsAndEvents and used by initSecurityCheck, so it must exist before that
     * call.
     */
    IOrderSecurityCheckService orderSecurityCheckService;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_task_details_security_check;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // With no bundle both beans stay null, and the screen shows only its title and empty
        // lists.
        if (bundle != null) {
            // A value of another type under this key throws ClassCastException here, outside the
            // try in initViewsAndEvents.
            orderInfo = (HistoryDetailsOrderBean) bundle.get("EmpSvcWorkOrderPo");
            mMeterHistoryDetailBean = (MeterHistoryDetailBean) bundle.get("MeterHistoryDetailBean");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // Any exception during setup, such as a null list reaching initSecurityCheck, is logged
        // and the remaining steps are skipped, leaving the screen partly filled.
        try {
            setTitleString("安全检查");
            // Must come before initSecurityCheck, which queries this service for the hidden-danger
            // dictionary.
            orderSecurityCheckService = (IOrderSecurityCheckService) ServiceFactory.getService(OrderSecurityCheckServiceImpl.class);
            orderDetailSafeBenAdapter = new OrderDetailSafeBenAdapter(mContext);
            lvBenciyinhuan.setAdapter(orderDetailSafeBenAdapter);

            orderDetailSafeShangAdapter = new OrderDetailSafeShangAdapter(mContext);
            lvShangciyinhuan.setAdapter(orderDetailSafeShangAdapter);

            securityCheckAdapter = new SecurityCheckAdapter(mContext, null);
            gvSpecialSecurityCheck.setAdapter(securityCheckAdapter);

            // The order bean is checked first and feeds all four sections.
            if(orderInfo != null){
                initMainLocation(orderInfo.getPivotalPlaceRecordPoList(),orderInfo.getPivotalPlaceRecordImagePoList());
                orderDetailSafeBenAdapter.addListBottom(orderInfo.getEmpSvcHiddenDangerInfos());
                orderDetailSafeShangAdapter.addListBottom(orderInfo.getEmpHiddenDangerResults());
                initSecurityCheck(orderInfo.getOrderSecurityCheckItemPoList());
            }else if(mMeterHistoryDetailBean != null){
                // The meter bean carries no hidden-danger lists, so their heading and containers
                // are hidden; the special check grid and the key locations are still filled.
                tv_security_check_histroy_hiddendanger.setVisibility(View.GONE);
                rlyShangciyinhuan.setVisibility(View.GONE);
                rlyBenciyinhuan.setVisibility(View.GONE);
                initMainLocation(mMeterHistoryDetailBean.getPivotalPlaceRecordList(),mMeterHistoryDetailBean.getPivotalPlaceRecordImageList());
                initSecurityCheck(mMeterHistoryDetailBean.getSecurityCheckItemList());
            }
        } catch (Exception e) {
            Log.e("TaskDetailsSecurityCheck", "initViewsAndEvents failed", e);
        }
    }

    /**
     * Writes the display name of each check item's hidden-danger type into the item itself, then
     * wraps it in a SvcSecurityCheckItemWithDetails, so the passed beans are changed in place.
     */
    private void initSecurityCheck(List<SvcSecurityCheckItemExpandBean> orderSecurityCheckItemPoList) {
        List<SysDictionaryPo> hiddtenTypeList =  orderSecurityCheckService.getHiddenTypeList(0);
        List<SvcSecurityCheckItemWithDetails> list = new ArrayList<>();
        // A null list throws here, and a null hidden-danger type throws at the equals call; both
        // end in the caller's catch.
        for (int i = 0; i < orderSecurityCheckItemPoList.size(); i++) {
            SvcSecurityCheckItemExpandBean securityCheckItemExpandBean = orderSecurityCheckItemPoList.get(i);
            SvcSecurityCheckItemWithDetails item = new SvcSecurityCheckItemWithDetails();
            // Scans the whole dictionary without stopping, so when two entries share a code the
            // later name wins. A code with no entry leaves the type string as it was. For example,
            // type "B" against entries A and B gets the name of entry B.
            for(SysDictionaryPo sysDictionaryPo : hiddtenTypeList){
                if(securityCheckItemExpandBean.getHiddenDangerType().equals(sysDictionaryPo.getDictCode())){
                    securityCheckItemExpandBean.setHiddenDangerTypeString(sysDictionaryPo.getDictName());
                }
            }
            item.setCheckItemExpandBean(securityCheckItemExpandBean);
            list.add(item);
        }
        // Passes the wrapped items in the same order as the input list.
        securityCheckAdapter.addListBottom(list);
    }


    /**
     * 设置重点部位
     */
    private void initMainLocation(List<SvcPivotalPlaceRecordPo> pivotalPlaceRecordPoList,  List<SvcPivotalPlaceRecordImagePo> pivotalPlaceRecordImagePoList) {
        // Does nothing for a null or empty record list, so lv_mainLocation keeps the visibility
        // set in the layout.
        List<MainLocationPhotoShowBean> mainLocationPhotoShowBeanList = new ArrayList<>();

        if (pivotalPlaceRecordPoList != null && pivotalPlaceRecordPoList.size() > 0) {
            for (SvcPivotalPlaceRecordPo svcPivotalPlaceRecordPo : pivotalPlaceRecordPoList) {
                MainLocationPhotoShowBean showBean = new MainLocationPhotoShowBean();
                showBean.setName(svcPivotalPlaceRecordPo.getSpecialStepSettingDesc());
                List<SvcPivotalPlaceRecordImagePo> imagePoList = new ArrayList<>();
                // Every record gets a row. Records without matching images, or with a null or
                // empty image list, get a row with an empty image list.
                if (pivotalPlaceRecordImagePoList != null && pivotalPlaceRecordImagePoList.size() > 0) {
                    for (SvcPivotalPlaceRecordImagePo svcPivotalPlaceRecordImagePo : pivotalPlaceRecordImagePoList) {
                        // Images join records by pivotal place record id. Records R1 and R2 with
                        // images tagged R1, R1, R2 give rows of two images and one image. An image
                        // whose id matches no record is dropped, and a record with a null id
                        // throws here.
                        if (svcPivotalPlaceRecordPo.getPivotalPlaceRecordId().equals(svcPivotalPlaceRecordImagePo.getPivotalPlaceRecordId())) {
                            imagePoList.add(svcPivotalPlaceRecordImagePo);
                        }
                    }
                }
                showBean.setImagePoList(imagePoList);
                mainLocationPhotoShowBeanList.add(showBean);
            }

            if (mainLocationPhotoShowBeanList.size() > 0) {
                MainLocationShowAdapter mAdapter = new MainLocationShowAdapter(mContext);
                // The handler indexes mainLocationPhotoShowBeanList by the clicked position. That
                // matches the adapter rows because the new adapter receives this same list in the
                // same order.
                mAdapter.setOnCityClickListener(new MainLocationShowAdapter.OnCityClickListener() {
                    @Override
                    public void onCityClick(int position) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 0);
                        bundle.putBoolean("isShowMark", false);
                        // Builds one BigPicBean per image of the tapped row; a row with no images
                        // opens the viewer with an empty list.
                        ArrayList<BigPicActivity.BigPicBean> mBigPicBeanList = new ArrayList<>();
                        for (SvcPivotalPlaceRecordImagePo mImgbean : mainLocationPhotoShowBeanList.get(position).getImagePoList()) {
                            BigPicActivity.BigPicBean bigPicBean = new BigPicActivity.BigPicBean();
                            bigPicBean.summary = mImgbean.getImageSummary();
                            // Capture time is formatted with three spaces between the date and the
                            // time.
                            bigPicBean.createTime = DateUtil.getFormatDate(mImgbean.getScreateTime(), "yyyy.MM.dd   HH:mm:ss");
                            // meter history details carry no order info
                            if (orderInfo != null) {
                                bigPicBean.name = orderInfo.getContactsName();
                                bigPicBean.address = orderInfo.getDetailAddress();
                            }
                            mBigPicBeanList.add(bigPicBean);
                        }
                        bundle.putSerializable("big_pic_list", mBigPicBeanList);
                        // Any result comes back to this activity under request code 10014.
                        readyGoForResult(BigPicActivity.class, 10014, bundle);
                    }
                });
                // The adapter is attached before the rows are added, and the list is then made
                // visible.
                lv_mainLocation.setAdapter(mAdapter);
                mAdapter.addListBottom(mainLocationPhotoShowBeanList);
                lv_mainLocation.setVisibility(View.VISIBLE);
            } else {
                lv_mainLocation.setVisibility(View.GONE);
            }
        }
    }



}
