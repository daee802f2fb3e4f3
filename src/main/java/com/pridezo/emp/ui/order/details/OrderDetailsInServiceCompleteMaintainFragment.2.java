package com.pridezo.emp.ui.order.details;

import android.view.LayoutInflater;
import android.view.View;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.hiddendanger.service.SecurityCheckNewService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcUserSignaturePo;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.emp.R;
import com.pridezo.emp.ui.order.container.BaseDetailsContainer;
import com.pridezo.emp.ui.order.details.items.CurMeterItem;
import com.pridezo.emp.ui.order.details.items.NewMeterItem;
import com.pridezo.emp.ui.order.details.items.OldMeterItem;
import com.pridezo.emp.ui.order.securitycheck.CheckViewContainer;
import com.pridezo.emp.ui.order.widgets.OrderIndoorInfoBaseView;
import com.pridezo.emp.ui.order.widgets.OrderQuickModuleView;
import com.pridezo.emp.utils.SystemCameraUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Fragment for the in-service completion maintenance screen of an order.
public class OrderDetailsInServiceCompleteMaintainFragment extends BaseOrderDetailsFragment implements MyPopuwindow.OnPopClickListener, RequestListener {

    public int workOrderId;
    public String heatingServiceFlag;
    public String houseId = null;

    private OrderQuickModuleView orderQuickModuleView;
    private OrderIndoorInfoBaseView orderIndoorInfoView;

    public BaseDetailsContainer detailsContainer;

    private EmpSvcWorkOrderPo empSvcWorkOrderPo;

    private IOrderDetailService iOrderDetailService;

    public int showType;

    /**
     * 工单详情数据传递过来的实体
     */
    public SvcUserLevelTaskDetailBean svcUserLevelTaskDetailBean;

    private Map<String, Object> mapHouse = null;
    private ArrayList<String> listState = null;
    private Boolean isClickUserBtn = false;
    private Integer serviceCompanyId = -1;
    Map<String, Integer> beforeAlarmInfo = new HashMap<>();
    Map<String, Integer> beforeAlarmInfo1 = new HashMap<>();
    boolean alarmFlag = false;
    EmpCustomerPo empCustomerPo = null;
    CheckViewContainer checkViewContainer = null;
    SecurityCheckNewService securityCheckNewService = null;
    private String orderType_zg = "";
    private boolean isMaintenance = false;
    List<CurMeterItem> curMeterItemList = new ArrayList<>();
    List<OldMeterItem> oldMeterItemList = new ArrayList<>();
    List<NewMeterItem> newMeterItemList = new ArrayList<>();
    private boolean isShowHint = false;
    private SystemCameraUtil systemCameraUtil = new SystemCameraUtil();
    private String imgPath = "";
    SvcUserSignaturePo signature = null;

    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return XMLParseInstrumentation.inflate(inflater, R.layout.frag_order_detail_in_service_cm, null);
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();

        // Without a container nothing on this screen is refreshed, including the house id and the
        // views below.
        if (detailsContainer == null) {
            return;
        }
        initMeterInfo();
        initSecurityCheck();
        // This runs before the house id is read from detailsContainer.orderDetailInfo below.
        detailsContainer.initData();
        handleNewSecurityCheck();
        setReplacementView();

        initAudio();
        setViewCustomerSignVisibility();

        // Any exception in this block is printed and swallowed. The steps after the failing call
        // are skipped, so a failure in getOrderDetailInfo leaves the quick-module, indoor,
        // pressure and valve views unchanged.
        try {
            empSvcWorkOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);

            // A showType of 0 takes the house from the order details and 1 from the task bean. Any
            // other value keeps the previous houseId and heatingServiceFlag, and houseId starts as
            // null.
            if(this.showType == 0) {
                houseId = detailsContainer.orderDetailInfo.getHousePropertyId();
                heatingServiceFlag = detailsContainer.orderDetailInfo.getHeatingServiceFlag();
            } else if(this.showType == 1) {
                // A null svcUserLevelTaskDetailBean throws here and is caught below.
                houseId = svcUserLevelTaskDetailBean.getHousePropertyId();
                heatingServiceFlag = svcUserLevelTaskDetailBean.getHeatingServiceFlag();
            }

            // The quick-module and indoor views are only filled when they exist.
            if (orderQuickModuleView != null) {
                orderQuickModuleView.setCustomerText(houseId);
                orderQuickModuleView.setTvDeviceText(houseId, getContractNo());
                setTvMeterText();
            }

            if (orderIndoorInfoView != null) {
                orderIndoorInfoView.setHouseId(houseId);
                // Only showType 0 shows a work order number and reads empSvcWorkOrderPo. Other
                // types get an empty string.
                orderIndoorInfoView.setWorkNo(this.showType == 0 ? empSvcWorkOrderPo.getWorkOrderNo() : "");
            }

            updatePressureData();
            setSafeValveCheckShow();
            setRiserValveCheckShow();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
