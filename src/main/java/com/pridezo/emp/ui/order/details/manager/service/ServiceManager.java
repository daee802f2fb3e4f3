/*
 * Builds and holds one set of order-detail helpers and service handles, each obtained from
 * ServiceFactory, so screens can reach them through a single object. The constructor passes the
 * Context to BaseOrderDetailsManager and then runs initManager, which fills every public field
 * before the constructor returns. initManager wraps some services in small manager objects and
 * stores other service interfaces directly for callers that need them. getServiceManager lazily
 * creates a shared instance bound to the application object and returns that same instance on
 * later calls.
 */
package com.pridezo.emp.ui.order.details.manager.service;

import android.content.Context;

import com.pridezo.bussinesslogic.base.impl.SysDictionaryServiceImpl;
import com.pridezo.bussinesslogic.base.service.ISysDictionaryService;
import com.pridezo.bussinesslogic.houseinfo.impl.EquipmentInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.EquipmentPartServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.MeterInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.MeterReadInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IEquipmentInfoService;
import com.pridezo.bussinesslogic.houseinfo.service.IEquipmentPartService;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.houseinfo.service.IMeterInfoService;
import com.pridezo.bussinesslogic.houseinfo.service.IMeterReadInfoService;
import com.pridezo.bussinesslogic.material.impl.EmpMaterialServiceImpl;
import com.pridezo.bussinesslogic.material.impl.ProductMaterialSnRequiredConfigServiceImpl;
import com.pridezo.bussinesslogic.material.service.IEmpMaterialService;
import com.pridezo.bussinesslogic.material.service.ProductMaterialSnRequiredConfigService;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderHiddenDangerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderLiveSituationServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderOperationServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderSecurityCheckServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderUserSignatureServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.IOrderHiddenDangerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderLiveSituationService;
import com.pridezo.bussinesslogic.order.service.IOrderOperationService;
import com.pridezo.bussinesslogic.order.service.IOrderSecurityCheckService;
import com.pridezo.bussinesslogic.order.service.IOrderUserSignatureService;
import com.pridezo.bussinesslogic.svcservice.impl.AfterSaleServiceImageServiceImpl;
import com.pridezo.bussinesslogic.svcservice.impl.AfterSaleServiceMaterialServiceImpl;
import com.pridezo.bussinesslogic.svcservice.impl.AfterSaleServiceSaleOrderServiceImpl;
import com.pridezo.bussinesslogic.svcservice.impl.AfterSaleServiceServiceImpl;
import com.pridezo.bussinesslogic.svcservice.impl.ServiceClassDeviceServiceImpl;
import com.pridezo.bussinesslogic.svcservice.impl.SvcOrderSvcItemServiceImpl;
import com.pridezo.bussinesslogic.svcservice.service.AfterSaleServiceImageService;
import com.pridezo.bussinesslogic.svcservice.service.AfterSaleServiceMaterialService;
import com.pridezo.bussinesslogic.svcservice.service.AfterSaleServiceSaleOrderService;
import com.pridezo.bussinesslogic.svcservice.service.AfterSaleServiceService;
import com.pridezo.bussinesslogic.svcservice.service.ISvcOrderSvcItemService;
import com.pridezo.bussinesslogic.svcservice.service.ServiceClassDeviceService;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.details.manager.BaseOrderDetailsManager;
import com.pridezo.emp.ui.order.details.manager.MeterInfoManager;

public class ServiceManager extends BaseOrderDetailsManager {

    /**
     * Wrapper managers; initManager builds each one around a service it fetches from
     * ServiceFactory.
     */
    public OrderDetailManager detailManager;
    public HouseInfoManager houseInfo;
    public ServiceItemManager serviceItem;
    public ServiceMaterialItemManger materialItem;
    public AssociateDeviceManager associateDevice;
    public SignatureManager signatureManager;
    public SceneConditionManager sceneCondition;
    public SecurityCheckManager securityCheck;
    public OrderOperationManager orderOperationManager;
    public HiddenTroubleManager hiddenTrouble;
    public MeterInfoManager meterInfoManager;
    /**
     * Raw service handle held alongside the wrappers. It is the MeterInfoServiceImpl service,
     * distinct from the meter-read service wrapped by meterInfoManager.
     */
    public IMeterInfoService operateMeterHistoryService;
    /**
     * After-sale services are stored unwrapped, so callers use their interfaces directly.
     */
    public AfterSaleServiceService afterSaleServiceService;
    public AfterSaleServiceImageService afterSaleServiceImageService;
    public AfterSaleServiceMaterialService afterSaleServiceMaterialService;
    public AfterSaleServiceSaleOrderService afterSaleServiceSaleOrderService;
    /**
     * Fetched by a second ServiceFactory call instead of being taken from serviceItem. It is the
     * same object that serviceItem wraps only if the factory hands out shared instances.
     */
    public ISvcOrderSvcItemService mSvcOrderSvcItemService;
    public ServiceClassDeviceService mServiceClassDeviceService;
    public IEquipmentInfoService mIEquipmentInfoService;
    public ProductMaterialSnRequiredConfigService mProductMaterialSnRequiredConfigService;
    public DictionaryManager dictionaryManager;

    /**
     * The first call creates the instance with the application object as its Context; later calls
     * return that same instance. Objects built through the public constructor are separate and are
     * not stored here.
     */
    public static ServiceManager getServiceManager() {
        if (serviceManager == null) {
            serviceManager = new ServiceManager(BaseApplication.getInstance());
        }
        return serviceManager;
    }

    /**
     * Package-private shared instance; in this class it is assigned only by getServiceManager.
     */
    static ServiceManager serviceManager;

    /**
     * The Context goes only to the base class, and initManager does not use it. Fields are all
     * null until initManager returns.
     */
    public ServiceManager(Context context) {
        super(context);
        initManager();
    }

    /**
     * Each service is requested by its implementation class and held by its interface type. This
     * first group of ten feeds the wrapper managers built right after it.
     */
    private void initManager() {
        ISvcOrderSvcItemService orderSvcItemService = ServiceFactory.getService(SvcOrderSvcItemServiceImpl.class);
        IEmpMaterialService empMaterialService = ServiceFactory.getService(EmpMaterialServiceImpl.class);
        IEquipmentPartService equipmentPartService = ServiceFactory.getService(EquipmentPartServiceImpl.class);
        IOrderUserSignatureService userSignatureService = ServiceFactory.getService(OrderUserSignatureServiceImpl.class);
        IOrderLiveSituationService liveSituationService = ServiceFactory.getService(OrderLiveSituationServiceImpl.class);
        IOrderSecurityCheckService securityCheckService = ServiceFactory.getService(OrderSecurityCheckServiceImpl.class);
        IOrderHiddenDangerInfoService hiddenDangerInfoService = ServiceFactory.getService(OrderHiddenDangerInfoServiceImpl.class);
        IOrderOperationService orderOperationService = ServiceFactory.getService(OrderOperationServiceImpl.class);
        IMeterReadInfoService meterReadInfoService = ServiceFactory.getService(MeterReadInfoServiceImpl.class);
        ISysDictionaryService sysDictionaryService = ServiceFactory.getService(SysDictionaryServiceImpl.class);

        // Each wrapper receives exactly one service through its constructor, so a wrapper works
        // only as well as the service handed to it here.
        serviceItem = new ServiceItemManager(orderSvcItemService);
        materialItem = new ServiceMaterialItemManger(empMaterialService);
        associateDevice = new AssociateDeviceManager(equipmentPartService);
        signatureManager = new SignatureManager(userSignatureService);
        sceneCondition = new SceneConditionManager(liveSituationService);
        securityCheck = new SecurityCheckManager(securityCheckService);
        hiddenTrouble = new HiddenTroubleManager(hiddenDangerInfoService);
        orderOperationManager = new OrderOperationManager(orderOperationService);
        meterInfoManager = new MeterInfoManager(meterReadInfoService);
        dictionaryManager = new DictionaryManager(sysDictionaryService);

        // Second group: the house-property and order-detail services feed their wrappers, while
        // the meter-info service is kept unwrapped in a public field.
        IHousePropertyService housePropertyService = ServiceFactory.getService(HousePropertyServiceImpl.class);
        IOrderDetailService orderDetailService = ServiceFactory.getService(OrderDetailServiceImpl.class);
        operateMeterHistoryService = ServiceFactory.getService(MeterInfoServiceImpl.class);

        detailManager = new OrderDetailManager(orderDetailService);
        houseInfo = new HouseInfoManager(housePropertyService);
        // The remaining services are assigned straight to public fields without any wrapper
        // manager.
        afterSaleServiceService = ServiceFactory.getService(AfterSaleServiceServiceImpl.class);
        afterSaleServiceImageService = ServiceFactory.getService(AfterSaleServiceImageServiceImpl.class);
        afterSaleServiceMaterialService = ServiceFactory.getService(AfterSaleServiceMaterialServiceImpl.class);
        afterSaleServiceSaleOrderService = ServiceFactory.getService(AfterSaleServiceSaleOrderServiceImpl.class);
        mSvcOrderSvcItemService = ServiceFactory.getService(SvcOrderSvcItemServiceImpl.class);
        mServiceClassDeviceService = ServiceFactory.getService(ServiceClassDeviceServiceImpl.class);
        mIEquipmentInfoService = ServiceFactory.getService(EquipmentInfoServiceImpl.class);
        mProductMaterialSnRequiredConfigService = ServiceFactory.getService(ProductMaterialSnRequiredConfigServiceImpl.class);
    }

}
