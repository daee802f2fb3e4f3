/*
 * Builds the after-sale service entries of one work order, then loads, caches and saves their
 * records for the view. getAfterSaleServiceBeanList turns each qualifying service item of the
 * order into one entry per unit and pairs each entry with a stored process id.
 * getAfterSaleServiceBean then loads the full record for one process id from local services.
 * setHisotryData works on records passed in: it groups their child lists by process id and caches
 * them in mHistoryDataMap for getAfterSaleServiceData. saveAfterSaleServiceData computes image
 * summaries in the background, persists the list and reports back to the view.
 */
package com.pridezo.emp.ui.order.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.pridezo.bussinesslogic.houseinfo.impl.EquipmentInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IEquipmentInfoService;
import com.pridezo.bussinesslogic.material.impl.EmpMaterialServiceImpl;
import com.pridezo.bussinesslogic.material.service.IEmpMaterialService;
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
import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceImagePo;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceMaterialInfo;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServicePo;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceSaleOrderPo;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.basedata.domain.ServiceClassDevicePo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcServiceItemPo;
import com.pridezo.dataaccess.enums.AfterSaleServiceHandleType;
import com.pridezo.dataaccess.order.domain.EmpAfterSaleServiceMaterialInfoBean;
import com.pridezo.dataaccess.order.domain.EmpAfterSaleServicePo;
import com.pridezo.dataaccess.order.domain.EmpAfterSaleServiceSaleOrderPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.bean.WatermarkBean;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.bean.AfterSaleServiceBean;
import com.pridezo.emp.ui.order.contract.AfterSaleServiceContract;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.PictureUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance serves one work order: mWorkOrderId scopes every local query and the save, and the
 * two maps live as long as the presenter.
 */
public class AfterSaleServicePresenter implements AfterSaleServiceContract.Presenter {


    private Context mContext;
    private AfterSaleServiceContract.View mView;
    private int mWorkOrderId;
    private ISvcOrderSvcItemService mSvcOrderSvcItemService;
    private ServiceClassDeviceService mServiceClassDeviceService;
    private AfterSaleServiceService mAfterSaleServiceService;
    private AfterSaleServiceImageService mAfterSaleServiceImageService;
    private AfterSaleServiceMaterialService mAfterSaleServiceMaterialService;
    private AfterSaleServiceSaleOrderService mAfterSaleServiceSaleOrderService;
    private IEquipmentInfoService mIEquipmentInfoService;
    private IEmpMaterialService mIEmpMaterialService;
    /**
     * Maps a material-used uuid to the number of records, loaded through getAfterSaleServiceBean,
     * that referenced it. The shown code only ever raises these counts.
     */
    private Map<String, Integer> mMaterialUsedRelatedMap = new ArrayMap<>();     //耗材领用  -  服务项目关系集合（用于耗材页面在回显数据时，知道是哪个售后项在使用该耗材领用批号）
    /**
     * Cache of records passed to setHisotryData, keyed by process id; a later record with the same
     * id replaces the earlier one.
     */
    private Map<String, EmpAfterSaleServicePo> mHistoryDataMap = new HashMap<>();


    /**
     * Every service is resolved through ServiceFactory here, so the query methods need no further
     * setup.
     */
    public AfterSaleServicePresenter(Context context, AfterSaleServiceContract.View view, int workOrderId) {
        this.mContext = context;
        this.mView = view;
        this.mWorkOrderId = workOrderId;
        mSvcOrderSvcItemService = ServiceFactory.getService(SvcOrderSvcItemServiceImpl.class);
        mServiceClassDeviceService = ServiceFactory.getService(ServiceClassDeviceServiceImpl.class);
        mAfterSaleServiceService = ServiceFactory.getService(AfterSaleServiceServiceImpl.class);
        mAfterSaleServiceImageService = ServiceFactory.getService(AfterSaleServiceImageServiceImpl.class);
        mAfterSaleServiceMaterialService = ServiceFactory.getService(AfterSaleServiceMaterialServiceImpl.class);
        mAfterSaleServiceSaleOrderService = ServiceFactory.getService(AfterSaleServiceSaleOrderServiceImpl.class);
        mIEquipmentInfoService = ServiceFactory.getService(EquipmentInfoServiceImpl.class);
        mIEmpMaterialService = ServiceFactory.getService(EmpMaterialServiceImpl.class);
    }

    /**
     * 设置历史数据
     */
    @Override
    public List<AfterSaleServiceBean> setHisotryData(String houseId, List<EmpAfterSaleServicePo> afterSaleServiceInfo,
                                                     List<EmpAfterSaleServiceSaleOrderPo> afterSaleMarketOrderInfo,
                                                     List<AfterSaleServiceImagePo> afterSaleImageInfo,
                                                     List<EmpAfterSaleServiceMaterialInfoBean> afterSaleReplaceFittingInfo) {

        // When afterSaleServiceInfo is null or empty this returns an empty list and leaves the
        // cache unchanged.
        List<AfterSaleServiceBean> list = new ArrayList<>();

        // The cache keeps entries from earlier calls: process ids seen again are replaced, the
        // rest stay.
        if (afterSaleServiceInfo != null && afterSaleServiceInfo.size() > 0) {
            for (EmpAfterSaleServicePo po : afterSaleServiceInfo) {

                //销售单
                if (afterSaleMarketOrderInfo != null && afterSaleMarketOrderInfo.size() > 0) {
                    // A probe that carries only this record's process id. retainAll below keeps
                    // the sale orders for which the probe list holds an equal element, so the
                    // grouping is decided by the equals method of EmpAfterSaleServiceSaleOrderPo.
                    EmpAfterSaleServiceSaleOrderPo saleOrderPo = new EmpAfterSaleServiceSaleOrderPo();
                    saleOrderPo.setProcessId(po.getProcessId());
                    List<EmpAfterSaleServiceSaleOrderPo> deleteList = new ArrayList<>();
                    deleteList.add(saleOrderPo);

                    // Filtering a copy leaves the caller's list whole, so each record in the loop
                    // filters the full set of sale orders again.
                    List<EmpAfterSaleServiceSaleOrderPo> afterSaleMarketOrderList = new ArrayList<>();
                    afterSaleMarketOrderList.addAll(afterSaleMarketOrderInfo);
                    afterSaleMarketOrderList.retainAll(deleteList);

                    po.setSaleOrderPos(afterSaleMarketOrderList);
                }


                //图片
                if (afterSaleImageInfo != null && afterSaleImageInfo.size() > 0) {
                    // Same probe-and-retainAll grouping as for sale orders, applied to images.
                    AfterSaleServiceImagePo imagePo = new AfterSaleServiceImagePo();
                    imagePo.setProcessId(po.getProcessId());
                    List<AfterSaleServiceImagePo> deleteList = new ArrayList<>();
                    deleteList.add(imagePo);

                    List<AfterSaleServiceImagePo> afterSaleImageList = new ArrayList<>();
                    afterSaleImageList.addAll(afterSaleImageInfo);
                    afterSaleImageList.retainAll(deleteList);

                    po.setImagePos(afterSaleImageList);
                }


                //耗材领用扩展
                if (afterSaleReplaceFittingInfo != null && afterSaleReplaceFittingInfo.size() > 0) {
                    // Same grouping for material info beans. When any of the three input lists is
                    // null or empty, the record keeps whatever matching child list it arrived
                    // with.
                    EmpAfterSaleServiceMaterialInfoBean materialPo = new EmpAfterSaleServiceMaterialInfoBean();
                    materialPo.setProcessId(po.getProcessId());
                    List<EmpAfterSaleServiceMaterialInfoBean> deleteList = new ArrayList<>();
                    deleteList.add(materialPo);

                    List<EmpAfterSaleServiceMaterialInfoBean> afterSaleReplaceFittingList = new ArrayList<>();
                    afterSaleReplaceFittingList.addAll(afterSaleReplaceFittingInfo);
                    afterSaleReplaceFittingList.retainAll(deleteList);

                    po.setMaterialInfoBeans(afterSaleReplaceFittingList);
                }

                //原设备
                EmpEquipmentInfoPo equipmentInfoPo = new EmpEquipmentInfoPo();

                // Prefers the old device code: oldDeviceCode "A1" with deviceCode "B2" gives "A1",
                // while a null or empty oldDeviceCode gives "B2".
                String equipmentCodeNo = TextUtils.isEmpty(po.getOldDeviceCode()) ? po.getDeviceCode() : po.getOldDeviceCode();
                equipmentInfoPo.setEquipCodeNo(equipmentCodeNo);
                equipmentInfoPo.setBrandName(po.getBrandName());
                equipmentInfoPo.setHousePropertyId(houseId);
                equipmentInfoPo.setCompanyId(po.getCompanyId());
                equipmentInfoPo.setStationId(po.getStationId());
                equipmentInfoPo.setEquipmentId(po.getEquipmentId());
                /**
                 * 设备二维码
                 */
                equipmentInfoPo.setDeviceUuid(po.getDeviceUuid());

                equipmentInfoPo.setProductName(po.getProductName());

                // Attaching the assembled equipment info here lets callers of
                // getAfterSaleServiceData read the device without another query.
                po.setEmpEquipmentInfoPo(equipmentInfoPo);


                // The record is cached only after its child lists are attached, so
                // getAfterSaleServiceData returns the fully grouped record.
                mHistoryDataMap.put(po.getProcessId(), po);


                AfterSaleServiceBean bean = new AfterSaleServiceBean();
                bean.setProcessId(po.getProcessId());
                // parseInt requires the service type to be a decimal integer string; null or other
                // text throws NumberFormatException and ends the whole call.
                bean.setHandleType(Integer.parseInt(po.getAfterSaleServiceType()));

                // Only the item name is carried over, which gives the list bean just enough to
                // show the entry.
                SvcOrderServiceItemPo servicePo = new SvcOrderServiceItemPo();
                servicePo.setItemName(po.getServiceName());

                bean.setSvcOrderServiceItemPo(servicePo);

                list.add(bean);
            }
        }

        return list;
    }


    /**
     * 从服务器请求到的历史数据中获取 售后数据
     */
    @Override
    public EmpAfterSaleServicePo getAfterSaleServiceData(String clickProcessId) {

        if (mHistoryDataMap == null) {
            return null;
        }

        // Returns null for any process id that was not passed in through setHisotryData.
        return mHistoryDataMap.get(clickProcessId);
    }

    /**
     * 获取售后服务项目的数据，用于展示列表和查新修改售后服务项目时获取相应数据
     */
    @Override
    public List<AfterSaleServiceBean> getAfterSaleServiceBeanList() {

        List<AfterSaleServiceBean> list = new ArrayList<>();

        //得到所有服务项目
        List<SvcOrderServiceItemPo> orderSvcItemList = mSvcOrderSvcItemService.getSvcOrderServiceItemListByOrderId(mWorkOrderId);


        for (SvcOrderServiceItemPo item : orderSvcItemList) {

            //通过itemid得到相应的服务项目数据，用于获取服务项目的关联操作类型
            SvcServiceItemPo servicePo = mSvcOrderSvcItemService.findServiceItemByServiceItemId(item.getItemId(), BaseApplication.getInstance().isManyCompany() ? item.getItemCompanyId() : "");

            // In multi-company mode the item's company id narrows the lookup above; otherwise an
            // empty string is passed instead. Only items whose linked operation code equals, as a
            // string, the code of install, maintenance, replace or refund become entries. Other
            // items, and items with no code, are skipped.
            if (!TextUtils.isEmpty(servicePo.getRelateOperateType()) && (servicePo.getRelateOperateType().equals(AfterSaleServiceHandleType.install.getCode() + "")
                    || servicePo.getRelateOperateType().equals(AfterSaleServiceHandleType.maintenance.getCode() + "")
                    || servicePo.getRelateOperateType().equals(AfterSaleServiceHandleType.replace.getCode() + "")
                    || servicePo.getRelateOperateType().equals(AfterSaleServiceHandleType.refund.getCode() + "")
            )) {

                //查询该服务项已保存的售后记录
                AfterSaleServicePo afterSaleServicePo = new AfterSaleServicePo();
                // Saved records are matched on this item's service item id and work order id, each
                // passed as a decimal string.
                afterSaleServicePo.setServiceItemId(item.getServiceItemId().intValue() + "");
                afterSaleServicePo.setWorkOrderId(item.getWorkOrderId().intValue() + "");

                List<AfterSaleServicePo> afterSaleServicePoList = mAfterSaleServiceService.findListData(afterSaleServicePo);

                // One entry per unit of quantity. With quantity 3 and two saved records, the first
                // two entries take those records' process ids in list order and the third gets no
                // process id.
                for (int i = 0; i < item.getQuantity(); i++) {

                    //组装依据列表数据
                    AfterSaleServiceBean bean = new AfterSaleServiceBean();

                    bean.setSvcOrderServiceItemPo(item);

                    bean.setHandleType(!TextUtils.isEmpty(servicePo.getRelateOperateType()) ? Integer.parseInt(servicePo.getRelateOperateType()) : 0);

                    if (afterSaleServicePoList != null && afterSaleServicePoList.size() > 0) {
                        bean.setProcessId(afterSaleServicePoList.get(0).getProcessId());
                        afterSaleServicePoList.remove(0);//每次取完的数据都要移除掉
                    }

                    ServiceClassDevicePo serviceClassDevicePo = new ServiceClassDevicePo();
                    // The service item's device id must parse as an integer. It selects the device
                    // class rows, which are further narrowed by company in multi-company mode.
                    serviceClassDevicePo.setDeviceId(Integer.parseInt(servicePo.getDeviceId()));
                    if (BaseApplication.getInstance().isManyCompany()) {
                        serviceClassDevicePo.setCompanyId(servicePo.getCompanyId());
                    }
                    List<ServiceClassDevicePo> deviceList = mServiceClassDeviceService.findAll(serviceClassDevicePo);

                    if (deviceList != null && deviceList.size() > 0) {
                        // The first matching row sets the device type: an empty type gives 0, and
                        // no matching row leaves the bean's default in place.
                        bean.setDeviceType(!TextUtils.isEmpty(deviceList.get(0).getDeviceType()) ? Integer.parseInt(deviceList.get(0).getDeviceType()) : 0);
                    }

                    list.add(bean);
                }
            }
        }

        return list;
    }


    /**
     * Loads one saved record and its related data from local storage. Returns null for an empty
     * process id, or when no record in this work order matches it.
     */
    @Override
    public EmpAfterSaleServicePo getAfterSaleServiceBean(String processId) {

        if (TextUtils.isEmpty(processId)) {
            return null;
        }

        EmpAfterSaleServicePo afterSaleServicePo = null;

        //获取售后服务Po
        AfterSaleServicePo serviceQuery = new AfterSaleServicePo();
        serviceQuery.setProcessId(processId);
        serviceQuery.setWorkOrderId(mWorkOrderId + "");
        List<EmpAfterSaleServicePo> serviceList = mAfterSaleServiceService.findList(serviceQuery);

        if (serviceList != null && serviceList.size() > 0) {
            // Only the first match is used; images, material infos and sale orders are then
            // attached to it by its process id.
            afterSaleServicePo = serviceList.get(0);

            //获取图片id
            AfterSaleServiceImagePo imagePo = new AfterSaleServiceImagePo();
            imagePo.setProcessId(afterSaleServicePo.getProcessId());
            List<AfterSaleServiceImagePo> imageList = mAfterSaleServiceImageService.findList(imagePo);
            afterSaleServicePo.setImagePos(imageList);


            //获取耗材领用扩展表
            AfterSaleServiceMaterialInfo materialPo = new AfterSaleServiceMaterialInfo();
            materialPo.setProcessId(afterSaleServicePo.getProcessId());
            List<EmpAfterSaleServiceMaterialInfoBean> materialInfoList = mAfterSaleServiceMaterialService.findList(materialPo);
            afterSaleServicePo.setMaterialInfoBeans(materialInfoList);


            //获取售后销售单
            AfterSaleServiceSaleOrderPo saleOrderPo = new AfterSaleServiceSaleOrderPo();
            saleOrderPo.setProcessId(afterSaleServicePo.getProcessId());
            List<EmpAfterSaleServiceSaleOrderPo> saleOrderList = mAfterSaleServiceSaleOrderService.findList(saleOrderPo);
            afterSaleServicePo.setSaleOrderPos(saleOrderList);


            //获取原设备信息
            if (!TextUtils.isEmpty(afterSaleServicePo.getEquipmentId())) {
                //查询
                EquipmentInfoPo equipmentInfoPo = new EquipmentInfoPo();
                // Equipment details are loaded only when the record names an equipment id;
                // otherwise the record's equipment info stays as it was loaded.
                equipmentInfoPo.setEquipmentId(afterSaleServicePo.getEquipmentId());
                EmpEquipmentInfoPo empEquipmentInfoPo = mIEquipmentInfoService.findEmpEquipmentInfoPoList(afterSaleServicePo.getEquipmentId());
                //赋值设备信息
                afterSaleServicePo.setEmpEquipmentInfoPo(empEquipmentInfoPo);
            }

            //获取领用批次号
            if (!TextUtils.isEmpty(afterSaleServicePo.getMaterialUuid())) {
                // The first material-used row with this uuid is attached, and only when the lookup
                // finds one.
                MaterialUsedPo materialUsedPo = new MaterialUsedPo();
                materialUsedPo.setMaterialUsedUuid(afterSaleServicePo.getMaterialUuid());
                //查询
                List<MaterialUsedPo> materialUsedPoList = mIEmpMaterialService.findList(materialUsedPo);
                if (materialUsedPoList != null && materialUsedPoList.size() > 0) {
                    afterSaleServicePo.setMaterialUsedPo(materialUsedPoList.get(0));//赋值耗材领用

                    // Counts this record against its material-used uuid: the first use stores 1
                    // and each later use adds 1. Every call counts again, so loading the same
                    // process id twice raises its count by two.
                    if (mMaterialUsedRelatedMap.get(materialUsedPoList.get(0).getMaterialUsedUuid()) == null) {
                        mMaterialUsedRelatedMap.put(materialUsedPoList.get(0).getMaterialUsedUuid(), 1);
                    } else {
                        mMaterialUsedRelatedMap.put(materialUsedPoList.get(0).getMaterialUsedUuid(), mMaterialUsedRelatedMap.get(materialUsedPoList.get(0).getMaterialUsedUuid()) + 1);
                    }
                }
            }

        }

        return afterSaleServicePo;

    }

    /**
     * Saves in an AsyncTask. The list objects are changed in place as each image gets its summary,
     * and onPostExecute closes the view's progress indicator whatever the outcome.
     */
    @Override
    public void saveAfterSaleServiceData(final List<EmpAfterSaleServicePo> list, final boolean isFinish) {

        AsyncTask<String, String, String> asyncTask = new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... strings) {


                for (EmpAfterSaleServicePo po : list) {

                    if (po.getImagePos() != null && po.getImagePos().size() > 0) {

                        for (AfterSaleServiceImagePo imagePo : po.getImagePos()) {

                            try {
                                //判断是否是来自于历史的图片
                                // 在来自历史的图片中应该有水印图片summary
                                AfterSaleServiceImagePo queryPo = new AfterSaleServiceImagePo();
                                // Looks up stored images with the same path. A stored non-empty
                                // summary is reused, so an image that was already processed is not
                                // compressed and watermarked again.
                                queryPo.setImagePath(imagePo.getImagePath());

                                // This local list shadows the list parameter only inside the try
                                // block; the insertData call below still saves the parameter.
                                List<AfterSaleServiceImagePo> list = mAfterSaleServiceImageService.findList(queryPo);
                                String imageSummary = "";
                                if (list != null && list.size() > 0 && !TextUtils.isEmpty(list.get(0).getImageSummary())) {
                                    //说明是来自于历史的图片
                                    imageSummary = list.get(0).getImageSummary();
                                } else {

                                    // The watermark carries the current time and the coordinates
                                    // held on BaseApplication at the moment of the save.
                                    WatermarkBean watermarkBean = new WatermarkBean();
                                    watermarkBean.time = DateUtil.getCurrentTime();
                                    watermarkBean.longitude = BaseApplication.longitude;
                                    watermarkBean.latitude = BaseApplication.latitude;

                                    //获取压缩加水印后图片的摘要值
                                    imageSummary = ImageFileIdUtil.getSummaryByPath2(PictureUtil.getCompressPath(imagePo.getImagePath(), mWorkOrderId + "", watermarkBean, 1000));
                                }

                                imagePo.setImageSummary(imageSummary);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A failure on any image returns the empty string at once. Later
                                // images are not processed, nothing is persisted, and
                                // onPostExecute reports a failed save. Summaries already set on
                                // earlier images stay on their objects.
                                return "";
                            }
                        }
                    }
                }

                //数据持久化
                mAfterSaleServiceService.insertData(mWorkOrderId + "", list);

                // Any non-empty result is what onPostExecute treats as success.
                return "true";
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mView.closeprogress();

                // An empty result means failure. On success, isFinish chooses between closing the
                // page and handing the saved list back through saveEnd.
                if (TextUtils.isEmpty(s)) {
                    mView.toast("保存失败，请重试");
                } else {
                    if (isFinish) {
                        mView.toast("保存成功");
                        mView.finishPage();
                    } else {
                        mView.saveEnd(list);
                        mView.toast("保存成功");
                    }

                }


            }
        };

        // Starts the task with no parameters, so this method returns before anything is saved.
        asyncTask.execute();


    }

    @Override
    public Map<String, Integer> getMaterialUsedRelatedMap() {
        // Returns the live map rather than a copy, so counts added by later
        // getAfterSaleServiceBean calls show through to the caller.
        return mMaterialUsedRelatedMap;
    }

}
