/*
 * Persists after-sale service records for a work order together with three child tables (images,
 * materials and sale orders), all linked by the record's process id. insertData decides for each
 * record whether to insert or update through the main DAO. It then replaces each child set by
 * deleting the rows for that process id and adding the record's current lists, stamped with the
 * same id and the work order id. delete finds matching main records and removes each one with its
 * children by process id. The four DAOs are built once in the constructor from the same Context
 * and shared by all methods.
 */
package com.pridezo.bussinesslogic.svcservice.impl;

import android.content.Context;
import android.text.TextUtils;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.svcservice.service.AfterSaleServiceService;
import com.pridezo.dataaccess.basedata.dao.AfterSaleServiceDao;
import com.pridezo.dataaccess.basedata.dao.AfterSaleServiceImageDao;
import com.pridezo.dataaccess.basedata.dao.AfterSaleServiceMaterialDao;
import com.pridezo.dataaccess.basedata.dao.AfterSaleServiceSaleOrderDao;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceImagePo;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceMaterialInfo;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServicePo;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceSaleOrderPo;
import com.pridezo.dataaccess.order.domain.EmpAfterSaleServiceMaterialInfoBean;
import com.pridezo.dataaccess.order.domain.EmpAfterSaleServicePo;
import com.pridezo.dataaccess.order.domain.EmpAfterSaleServiceSaleOrderPo;

import java.util.List;

public class AfterSaleServiceServiceImpl extends BaseService implements AfterSaleServiceService {

    /**
     * Main table DAO. Its addData and update return the process id that every child row is linked
     * to, and insertData treats a null id as a failed write.
     */
    private AfterSaleServiceDao mAfterSaleServiceDao;

    private AfterSaleServiceImageDao mAfterSaleServiceImageDao;

    private AfterSaleServiceMaterialDao mAfterSaleServiceMaterialDao;

    private AfterSaleServiceSaleOrderDao mAfterSaleServiceSaleOrderDao;


    public AfterSaleServiceServiceImpl(Context mContext) {
        super(mContext);
        mAfterSaleServiceDao = new AfterSaleServiceDao(mContext);
        mAfterSaleServiceImageDao = new AfterSaleServiceImageDao(mContext);
        mAfterSaleServiceMaterialDao = new AfterSaleServiceMaterialDao(mContext);
        mAfterSaleServiceSaleOrderDao = new AfterSaleServiceSaleOrderDao(mContext);
    }

    @Override
    public boolean insertData(String workOrderId, List<EmpAfterSaleServicePo> list) {
        // Records are processed one at a time, and this code has no rollback: if a later record
        // fails, earlier records and their children stay written. An empty list writes nothing and
        // returns true.
        for (EmpAfterSaleServicePo afterSaleServicePo : list) {
            String id;
            // TextUtils.isEmpty is true for both null and "", so either marks a new record to
            // insert. Any other value is taken as an existing row to update.
            if (TextUtils.isEmpty(afterSaleServicePo.getProcessId())) {
                //insert
                id = insertOneData(afterSaleServicePo);
            } else {
                //update, delete first  image & meterial  &saleOrder
                id = updateData(afterSaleServicePo);
            }
            // Stops at the first record whose main write yields no id and returns false before any
            // of that record's children are touched.
            if (id == null) {
                return false;
            }
            // Children are replaced, not merged. All image rows for this process id are cleared
            // first, so a record whose imagePos is null ends with no images. For a newly inserted
            // record the delete simply finds nothing.
            AfterSaleServiceImagePo afterSaleServiceImagePo=new AfterSaleServiceImagePo();
            afterSaleServiceImagePo.setProcessId(id);
            mAfterSaleServiceImageDao.delete(afterSaleServiceImagePo);

            if (afterSaleServicePo.getImagePos() != null && afterSaleServicePo.getImagePos().size() > 0) {
                for (AfterSaleServiceImagePo saleServiceImagePo : afterSaleServicePo.getImagePos()) {
                    // Each image is rebound to the resolved id and to the call's workOrderId,
                    // overwriting whatever ids the incoming object carried.
                    saleServiceImagePo.setProcessId(id);
                    saleServiceImagePo.setWorkOrderId(workOrderId);
                    // A null result from an image write ends the whole call with false. Images
                    // already added, and all earlier records, remain.
                    if (mAfterSaleServiceImageDao.addData(saleServiceImagePo) == null) {
                        return false;
                    }
                }
            }

            AfterSaleServiceMaterialInfo afterSaleServiceMaterialInfo=new AfterSaleServiceMaterialInfo();
            afterSaleServiceMaterialInfo.setProcessId(id);
            mAfterSaleServiceMaterialDao.delete(afterSaleServiceMaterialInfo);

            if (afterSaleServicePo.getMaterialInfoBeans() != null && afterSaleServicePo.getMaterialInfoBeans().size() > 0) {
                for (EmpAfterSaleServiceMaterialInfoBean materialInfoBean : afterSaleServicePo.getMaterialInfoBeans()) {
                    materialInfoBean.setProcessId(id);
                    materialInfoBean.setWorkOrderId(workOrderId);
                    // Materials get the parent's serviceItemId as well as the process id and work
                    // order id.
                    materialInfoBean.setServiceItemId(afterSaleServicePo.getServiceItemId());
                    mAfterSaleServiceMaterialDao.addData(materialInfoBean);
                }
            }

            // Sale orders use the same clear-then-add pattern by process id as images and
            // materials.
            AfterSaleServiceSaleOrderPo afterSaleServiceSaleOrderPo=new AfterSaleServiceSaleOrderPo();
            afterSaleServiceSaleOrderPo.setProcessId(id);
            mAfterSaleServiceSaleOrderDao.delete(afterSaleServiceSaleOrderPo);

            if (afterSaleServicePo.getSaleOrderPos() != null && afterSaleServicePo.getSaleOrderPos().size() > 0) {
                for (EmpAfterSaleServiceSaleOrderPo saleOrderPo : afterSaleServicePo.getSaleOrderPos()) {
                    saleOrderPo.setProcessId(id);
                    saleOrderPo.setWorkOrderId(workOrderId);
                    mAfterSaleServiceSaleOrderDao.addData(saleOrderPo);
                }
            }
        }
        // Reached only after every record's main write and every image write returned non-null.
        return true;
    }

    @Override
    public String insertOneData(EmpAfterSaleServicePo empAfterSaleServicePo) {
        return mAfterSaleServiceDao.addData(empAfterSaleServicePo);
    }

    @Override
    public String updateData(EmpAfterSaleServicePo empAfterSaleServicePo) {
        return mAfterSaleServiceDao.update(empAfterSaleServicePo);
    }

    @Override
    public List<EmpAfterSaleServicePo> findList(AfterSaleServicePo afterSaleServicePo) {
        // Uses the same condition as findListData but maps rows to the Emp variant, whose
        // getProcessId is what delete relies on.
        return mAfterSaleServiceDao.findList(EmpAfterSaleServicePo.class,afterSaleServicePo);
    }

    @Override
    public List<AfterSaleServicePo> findListData(AfterSaleServicePo afterSaleServicePo) {
        return mAfterSaleServiceDao.findList(AfterSaleServicePo.class,afterSaleServicePo);
    }

    @Override
    public void delete(AfterSaleServicePo afterSaleServicePo) {
        // Matches are collected first so that each can be removed by its own process id across all
        // four tables. For example, two matching records p1 and p2 lead to eight delete calls,
        // four for each process id. No match, or a null result, removes nothing.
        List<EmpAfterSaleServicePo> list = findList(afterSaleServicePo);
        if (list == null || list.size() == 0) {
            return;
        }
        for (EmpAfterSaleServicePo order : list) {
            AfterSaleServicePo afterSalePo=new AfterSaleServicePo();
            afterSalePo.setProcessId(order.getProcessId());
            //delete order
            mAfterSaleServiceDao.delete(afterSalePo);

            AfterSaleServiceImagePo imagePo=new AfterSaleServiceImagePo();
            imagePo.setProcessId(order.getProcessId());
            //delete image
            mAfterSaleServiceImageDao.delete(imagePo);

            AfterSaleServiceMaterialInfo info=new AfterSaleServiceMaterialInfo();
            info.setProcessId(order.getProcessId());
            //delete material
            mAfterSaleServiceMaterialDao.delete(info);

            AfterSaleServiceSaleOrderPo po=new AfterSaleServiceSaleOrderPo();
            po.setProcessId(order.getProcessId());
            //delete saleOrder
            mAfterSaleServiceSaleOrderDao.delete(po);
        }
    }

    @Override
    public void delete(String serviceItemId) {
        AfterSaleServicePo afterSaleServicePo=new AfterSaleServicePo();
        // The condition holds only serviceItemId, so every after-sale record of that service item
        // is removed, together with its children.
        afterSaleServicePo.setServiceItemId(serviceItemId);
        delete(afterSaleServicePo);
    }

    @Override
    public void clearDeviceData(String deviceId) {
        // Only the main DAO is called here; the image, material and sale-order DAOs are not
        // touched by this method.
        mAfterSaleServiceDao.clearDeviceData(deviceId);
    }
}
