/*
 * Manages equipment safety-check records for a house: it reads them by house and type, derives a
 * pass/fail or leak result from the measured value on insert, and saves or deletes them in
 * batches. insertListData inserts or updates each record depending on whether it already has a
 * check-code id. Deleting a record also fetches its linked hidden-danger entries through
 * findHiddenData and blanks their measurement fields, so the check DAO and the hidden-danger DAO
 * are used together.
 */
package com.pridezo.bussinesslogic.houseinfo.impl;

import android.content.Context;
import android.text.TextUtils;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.houseinfo.service.MdEquipmentCheckService;
import com.pridezo.dataaccess.basedata.dao.MdEquipmentCheckDao;
import com.pridezo.dataaccess.basedata.domain.MdEquipmentCheckPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerInfoOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdEquipmentCheckPo;
import com.pridezo.dataaccess.order.dao.EmpSvcHiddenDangerInfoOrderDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 安检数据 服务实现类
 */
public class MdEquipmentCheckServiceImpl extends BaseService implements MdEquipmentCheckService
{

    private MdEquipmentCheckDao mMdEquipmentCheckDao;

    private EmpSvcHiddenDangerInfoOrderDao dangerInfoOrderDao;

    public MdEquipmentCheckServiceImpl(Context context)
    {
        super(context);
        mMdEquipmentCheckDao = new MdEquipmentCheckDao(context);
        dangerInfoOrderDao = new EmpSvcHiddenDangerInfoOrderDao(context);
    }

    @Override
    public List<EmpMdEquipmentCheckPo> findData(String houseId, String type)
    {
        return mMdEquipmentCheckDao.findByHouseId(houseId, type);
    }

    /**
     * 查询安检参数关联的工单隐患及上次隐患信息
     * 
     * @return List<SvcHiddenDangerInfoOrderPo>
     */
    @Override
    public List<SvcHiddenDangerInfoOrderPo> findHiddenData(String equipmentCheckCodeId)
    {

        try
        {
            // Merges two sources. The work-order hidden dangers for the check id form the returned
            // list, and each last-hidden-danger row is converted into an order object carrying
            // only its description type, content type and id, then appended to that list.
            List<SvcHiddenDangerInfoPo> listPo = dangerInfoOrderDao
                    .getLastHiddenDangerInfoByequipmentCheckCodeId(equipmentCheckCodeId);
            List<SvcHiddenDangerInfoOrderPo> listOrder = dangerInfoOrderDao
                    .getOrderHiddenDangerInfoByEquipmentCheckCodeId(equipmentCheckCodeId);
            if (listPo != null && listPo.size() > 0)
            {
                for (SvcHiddenDangerInfoPo po2 : listPo)
                {
                    SvcHiddenDangerInfoOrderPo po = new SvcHiddenDangerInfoOrderPo();
                    po.setHiddenDangerDesc(po2.getHiddenDangerDescType());
                    po.setHiddenDangerContent(po2.getHiddenDangerContentType());
                    po.setHiddenDangerId(po2.getHiddenDangerId());
                    listOrder.add(po);
                }
            }
            
            return listOrder;            
          
        } catch (InstantiationException e)
        {
            e.printStackTrace();
        } catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
        // Reached only after one of the two caught exceptions, so callers get an empty list rather
        // than an error.
        return new ArrayList<SvcHiddenDangerInfoOrderPo>();

    }

    /**
     * 根据安检类型插入数据
     * 
     * @param po
     */
    @Override
    public String insertData(MdEquipmentCheckPo po)
    {
        // With no check type, or a type other than 1, 2 or 3, the record is inserted with its
        // checkResult untouched.
        if(po.getEquipmentCheckType() !=null)
        {
            // 根据安检类型判定检查结果
            switch (po.getEquipmentCheckType())
            {
                case 1:
                    // Type 1 treats an empty pressure as 0 and passes only from 1800 to 2800
                    // inclusive; for example, 1800 passes while 1799.9 and 0 fail. A non-numeric
                    // string makes Double.parseDouble throw NumberFormatException, which is not
                    // caught here.
                    double checkValue = TextUtils.isEmpty(po.getMovePressure())? 0:Double.parseDouble(po.getMovePressure());
                    if (checkValue >= 1800 && checkValue <= 2800) {
                        po.setCheckResult("合格");
                    }else {
                        po.setCheckResult("不合格");
                    }
                    break;
                case 2:
                    // Type 2 passes only when the value is strictly above 90.0, so exactly 90
                    // fails, and an empty value counts as 0.
                    double standardValue = TextUtils.isEmpty(po.getConcentrationValue())? 0:Double.parseDouble(po.getConcentrationValue());
                    if (standardValue > 90.0) {
                        po.setCheckResult("合格");
                    }else {
                        po.setCheckResult("不合格");
                    }
                    break;
                case 3:
                    // Type 3 reads the same concentration field as a leak reading: any value above
                    // 0.0, such as 0.1, gives 有泄漏, while an empty value or 0 gives 无泄漏.
                    double measureResult = TextUtils.isEmpty(po.getConcentrationValue())? 0:Double.parseDouble(po.getConcentrationValue());
                    if (measureResult > 0.0){
                        po.setCheckResult("有泄漏");
                    } else {
                        po.setCheckResult("无泄漏");
                    }
                    break;
            }
        }
        
        return mMdEquipmentCheckDao.insertData(po);
    }

    @Override
    public void insertListData(List<EmpMdEquipmentCheckPo> listPo)
    {
        if (listPo == null || listPo.size() == 0)
        {
            return;
        }

        // Records without a check-code id are inserted, which derives their result in insertData.
        // The others are updated as they are, and updateData does not recompute checkResult.
        for (EmpMdEquipmentCheckPo po : listPo)
        {

            if (TextUtils.isEmpty(po.getEquipmentCheckCodeId()))
            {
                insertData(po);
            }
            else
            {
                updateData(po);
            }

        }

    }

    @Override
    public void deleteListData(List<EmpMdEquipmentCheckPo> listPo)
    {
        if (listPo == null || listPo.size() == 0)
        {
            return;
        }

        for (EmpMdEquipmentCheckPo po : listPo)
        {

            // Records without a check-code id have nothing to delete by, so they are skipped.
            if (TextUtils.isEmpty(po.getEquipmentCheckCodeId()))
            {
                continue;
            }
            else
            {
                deleteData(po);
            }

        }

    }

    /**
     * 根据安检参数删除数据
     * 
     * @param po
     */
    @Override
    public void deleteData(EmpMdEquipmentCheckPo po)
    {
        // Deletes the check row first. Then every hidden danger that findHiddenData links to the
        // same check-code id has its measurement fields and its last concentration value set to
        // empty strings.
        mMdEquipmentCheckDao.deleteByequipmentCheckCodeId(po.getEquipmentCheckCodeId());

        List<SvcHiddenDangerInfoOrderPo> listorder;
        try
        {
            listorder = findHiddenData(po.getEquipmentCheckCodeId());
            if (listorder != null && listorder.size() > 0)
            {
                for (SvcHiddenDangerInfoOrderPo orderPo : listorder)
                {
                    dangerInfoOrderDao.updateDangerInfoForMeasurs(orderPo.getHiddenDangerId(),
                            "", "");
                    dangerInfoOrderDao.updateLastHiddenConcentrationValue(orderPo.getHiddenDangerId(),"", "");
                }
            }

        } catch (InstantiationException e)
        {
            e.printStackTrace();
        } catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * 根据参数ID、安检类型和户id删除安检数据
     * 
     * @param ids
     *            (参数ID)
     * @param checkType
     *            (安检类型)
     * @param housrId
     *            (户id)
     */
    @Override
    public void deleteByequipmentCheckOtherCodeIds(String ids, String checkType, String housrId)
    {
        mMdEquipmentCheckDao.deleteByequipmentCheckOtherCodeIds(ids, checkType, housrId);
    }

    /**
     * 根据安检户id删除数据
     * 
     * @param hosueId
     */
    @Override
    public void deleteAllByHousId(String hosueId)
    {
        mMdEquipmentCheckDao.deleteAllByHousId(hosueId);
    }

    /**
     * 根据安检参数更新数据
     * 
     * @param po
     */
    @Override
    public void updateData(MdEquipmentCheckPo po)
    {
        // Updates the record as given; unlike insertData, no check result is derived here.
        mMdEquipmentCheckDao.updateData(po);
    }

}
