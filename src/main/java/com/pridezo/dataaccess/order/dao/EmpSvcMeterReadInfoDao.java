/*
 * Reads and writes meter-reading records in svc_meter_read_info together with their images in
 * svc_meter_read_image, keyed by work order and meter, on top of the inherited SvcMeterReadInfoDao
 * helpers and database handles. Reads map each record row with CursorUtils.mapToBean, then load
 * that record's images by its meter_read_id and pair both in an EmpSvcMeterReadInfoBean. Saving
 * first deletes any reading for the same meter and work order, inserts the record, then stamps
 * each image with the id and work order of the record returned by add. Two of the delete methods
 * wrap their deletes in one transaction; the others issue single statements.
 */
package com.pridezo.dataaccess.order.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.basedata.dao.SvcMeterReadInfoDao;
import com.pridezo.dataaccess.basedata.domain.SvcMeterReadImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcMeterReadInfoPo;
import com.pridezo.dataaccess.enums.SvcMeterReadInfoTable;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.order.domain.EmpSvcMeterReadInfoBean;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description:抄表信息业务层
 */
public class EmpSvcMeterReadInfoDao extends SvcMeterReadInfoDao {

    Context context;

    public EmpSvcMeterReadInfoDao(Context context) {

        super(context);

        this.context = context;
    }

    /**
     * 根据工单ID 获取抄表信息以及相关引用图片
     *
     * @param workOrderId
     * @return
     * @throws InstantiationException
     * @throws IllegalAccessException
     */
    public List<EmpSvcMeterReadInfoBean> getMeterReadInfoRefImages(int workOrderId) throws InstantiationException, IllegalAccessException {
        // The table name goes in through %s and the column name is concatenated from the enum,
        // while the work order id is bound as the only parameter.
        String sql = String.format("select * from  %s  where " + SvcMeterReadInfoTable.WORK_ORDER_ID.toString() + "=?",
                "svc_meter_read_info");
        String[] params = new String[]{String.valueOf(workOrderId)};

        Cursor cursor = SQLiteInstrumentation.rawQuery(getReadableDatabase(), sql, params);

        List<EmpSvcMeterReadInfoBean> empSvcMeterReadInfoBeanList = new ArrayList<>();
        // Each record row triggers a further image query, so n records cost n+1 queries; no rows
        // yields an empty list, never null.
        while (cursor.moveToNext()) {
            EmpSvcMeterReadInfoBean empSvcMeterReadInfoBean = new EmpSvcMeterReadInfoBean();

            SvcMeterReadInfoPo readInfoPo = CursorUtils.mapToBean(SvcMeterReadInfoPo.class, cursor);

            // Images are looked up by the meter_read_id just mapped from the current row.
            List<SvcMeterReadImagePo> svcMeterReadImagePoList = getMeterReadImageList(readInfoPo.getMeterReadId());

            empSvcMeterReadInfoBean.setReadInfoPo(readInfoPo);
            empSvcMeterReadInfoBean.setImageList(svcMeterReadImagePoList);
            empSvcMeterReadInfoBeanList.add(empSvcMeterReadInfoBean);
        }
        closeCursor(cursor);
        return empSvcMeterReadInfoBeanList;
    }

    /**
     * 添加抄表信息及其引用图片信息（先删除同表计同工单的旧记录）
     *
     * @param empSvcMeterReadInfoBean
     * @throws BusinessException
     * @throws ParamsException
     */
    public void addSvcMeterReadInfoRefImages(EmpSvcMeterReadInfoBean empSvcMeterReadInfoBean) throws BusinessException, ParamsException {
        // Removing the old reading for this meter and work order first makes a re-save replace it
        // instead of adding a second row; getReadInfoPo() must not be null.
        deleteByMeterIdAndOrderId(empSvcMeterReadInfoBean.getReadInfoPo().getMeterId(), empSvcMeterReadInfoBean.getReadInfoPo().getWorkOrderId());
        // The images below are linked to the meter read id carried by the record that add returns,
        // not by the one passed in.
        SvcMeterReadInfoPo svcMeterReadInfoPo = this.add(empSvcMeterReadInfoBean.getReadInfoPo());
        // A null or empty image list saves only the record.
        if (empSvcMeterReadInfoBean.getImageList() != null && empSvcMeterReadInfoBean.getImageList().size() > 0) {
            for (SvcMeterReadImagePo meterReadImagePo : empSvcMeterReadInfoBean.getImageList()) {
                // Any meterReadId or workOrderId already set on the image is overwritten.
                meterReadImagePo.setMeterReadId(svcMeterReadInfoPo.getMeterReadId());
                meterReadImagePo.setWorkOrderId(svcMeterReadInfoPo.getWorkOrderId());
                addMeterReadImage(meterReadImagePo);
            }
        }
    }

    /**
     * 根据表计ID和工单ID 删除抄表信息及引用图片
     *
     * @param meterId
     * @param workOrderId
     */
    public void deleteByMeterIdAndOrderId(String meterId, Integer workOrderId) {
        // Images must be deleted before the record, because the subquery finds the meter_read_id
        // through the record row; reversing the order would match nothing and leave the images
        // behind.
        String whereClause = String.format("meter_read_id=(select meter_read_id from %s where work_order_id=? and meter_id=?)", "svc_meter_read_info");
        // Arguments follow placeholder order: work order id first, then meter id.
        SQLiteInstrumentation.delete(getWritableDatabase(), "svc_meter_read_image", whereClause,
                new String[]{workOrderId+"", meterId});

        // 取出子查询中的条件部分，用于删除抄表信息本身
        String formatArgs = whereClause.replaceAll(".*?where(.*)\\)", "$1");
        // A null workOrderId is sent as the text "null", so neither delete matches a row.
        SQLiteInstrumentation.delete(getWritableDatabase(), "svc_meter_read_info", formatArgs,
                new String[]{workOrderId+"", meterId+""});
    }

    /**
     * 根据工单ID更新抄表信息的 read_meter_is_type 字段
     *
     * @param workOrderId
     * @param readMeterIsType
     * @return
     * @throws ParamsException
     * @throws BusinessException
     */
    public Integer updateSvcMeterReadInfoPoReadMeterIsType(String workOrderId, Integer readMeterIsType) throws ParamsException, BusinessException {
        // A null work order id and a null type both raise ParamsException with E_H_0001.
        if (workOrderId != null) {
            ContentValues contentValues = new ContentValues();
            String whereClause = "work_order_id=?";
            String[] whereArgs = new String[]{String.valueOf(workOrderId)};

            if (readMeterIsType != null) {
                contentValues.put("read_meter_is_type", readMeterIsType);
            } else {
                throw new ParamsException(ExceptionCode.E_H_0001);
            }
            // Every record of the work order gets the same read_meter_is_type value.
            int affectCount = SQLiteInstrumentation.update(getWritableDatabase(),
                    "svc_meter_read_info", contentValues, whereClause, whereArgs);
            // Zero matched rows raises BusinessException E_H_0003, so a returned count is always
            // at least 1.
            if (affectCount == 0) {
                throw new BusinessException(ExceptionCode.E_H_0003);
            }
            return affectCount;
        } else {
            throw new ParamsException(ExceptionCode.E_H_0001);
        }
    }

    /**
     * 更新抄表信息及引用图片信息
     *
     * @param deletedImageIdList
     * @param insertedImageList
     * @param readInfoPo
     * @throws BusinessException
     * @throws ParamsException
     */
    public void updateSvcMeterReadInfoRefImages(List<Integer> deletedImageIdList, List<SvcMeterReadImagePo> insertedImageList, SvcMeterReadInfoPo readInfoPo) throws BusinessException, ParamsException {

        // Steps run as deletions, then insertions, then the record update; no transaction is
        // opened here, so a failure part way keeps the earlier steps.
        if (deletedImageIdList != null && deletedImageIdList.size() > 0) {
            for (Integer id : deletedImageIdList) {
                deleteMeterReadImage(id);
            }
        }
        if (insertedImageList != null && insertedImageList.size() > 0) {
            for (SvcMeterReadImagePo image : insertedImageList) {
                // Unlike addSvcMeterReadInfoRefImages, no ids are stamped on the images here, so
                // the caller must set meterReadId and workOrderId.
                addMeterReadImage(image);
            }
        }
        updateMeterReadInfo(readInfoPo);
    }

    /**
     * 删除抄表信息以及相关引用的图片
     *
     * @param workOrderId
     * @return
     */
    public boolean deleteReadInfoRefImages(int workOrderId) {
        boolean result = true;
        // The same column name filters both tables, so the image table needs its own work order
        // column.
        String whereClause = SvcMeterReadInfoTable.WORK_ORDER_ID.toString() + "=?";
        String[] whereArgs = new String[]{String.valueOf(workOrderId)};
        // Both deletes share one transaction: an exception skips setTransactionSuccessful, so
        // endTransaction rolls back both and the method returns false.
        getWritableDatabase().beginTransaction();
        try {
            SQLiteInstrumentation.delete(getWritableDatabase(), "svc_meter_read_info",
                    whereClause, whereArgs);
            SQLiteInstrumentation.delete(getWritableDatabase(), "svc_meter_read_image",
                    whereClause, whereArgs);
            getWritableDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        } finally {
            // endTransaction runs on every path to balance beginTransaction.
            getWritableDatabase().endTransaction();
        }

        return result;
    }

    /**
     * 根据表计ID删除抄表信息以及相关引用的图片
     *
     * @param meterId
     * @return
     */
    public boolean deleteReadInfoWithImages(Integer meterId) {
        boolean result = true;
        String[] params = new String[]{String.valueOf(meterId)};
        // Collects the meter_read_id of every reading for this meter; the images are then deleted
        // per id.
        String sql = String.format("select " + SvcMeterReadInfoTable.METER_READ_ID.toString() + " from  %s where " + SvcMeterReadInfoTable.METER_ID.toString() + "=?",
                "svc_meter_read_info");
        // The query runs before the transaction begins, but the rows are read inside it.
        Cursor cursor = SQLiteInstrumentation.rawQuery(getWritableDatabase(), sql, params);
        getWritableDatabase().beginTransaction();
        try {
            while (cursor.moveToNext()) {
                // Column 0 is the only selected column, meter_read_id.
                Integer meterReadId = cursor.getInt(0);
                // meter_read_id filters both the record and its images.
                String whereClause = SvcMeterReadInfoTable.METER_READ_ID.toString() + "=?";
                String[] whereArgs = new String[]{String.valueOf(meterReadId)};
                SQLiteInstrumentation.delete(getWritableDatabase(), "svc_meter_read_info",
                        whereClause, whereArgs);
                SQLiteInstrumentation.delete(getWritableDatabase(), "svc_meter_read_image",
                        whereClause, whereArgs);
            }
            getWritableDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        } finally {
            getWritableDatabase().endTransaction();
            // The cursor is closed after the transaction ends, even when a delete threw.
            cursor.close();
        }
        // True also when the meter has no readings and nothing was deleted.
        return result;
    }

    /**
     * 根据表计ID和工单ID查询
     *
     * @param meterId
     * @param workOrderId
     * @return
     * @throws InstantiationException
     * @throws IllegalAccessException
     */
    public EmpSvcMeterReadInfoBean getMeterReadInfoByMeterId(String meterId, Integer workOrderId) throws InstantiationException, IllegalAccessException {


        // MessageFormat fills {0} with the table and {1} with the meter column; the work order
        // condition is appended after, so the arguments are meterId then workOrderId.
        String selectMeterReadSql = MessageFormat.format("select * from {0} where {1}=?",
                "svc_meter_read_info", SvcMeterReadInfoTable.METER_ID.toString());
        selectMeterReadSql += " and work_order_id=?";
        Cursor cursor = SQLiteInstrumentation.rawQuery(getReadableDatabase(), selectMeterReadSql, new String[]{meterId, workOrderId + ""});
        EmpSvcMeterReadInfoBean empSvcMeterReadInfoBean = null;
        // Only the first matching row is used; with no match the method returns null.
        if (cursor.moveToNext()) {
            empSvcMeterReadInfoBean = new EmpSvcMeterReadInfoBean();
            SvcMeterReadInfoPo readInfoPo = CursorUtils.mapToBean(SvcMeterReadInfoPo.class, cursor);

            List<SvcMeterReadImagePo> svcMeterReadImagePoList = getMeterReadImageList(readInfoPo.getMeterReadId());

            empSvcMeterReadInfoBean.setReadInfoPo(readInfoPo);
            empSvcMeterReadInfoBean.setImageList(svcMeterReadImagePoList);

        }
        cursor.close();
        return empSvcMeterReadInfoBean;
    }

    /**
     * 根据工单ID查询 抄表信息
     *
     * @param workOrderId
     * @return
     * @throws InstantiationException
     * @throws IllegalAccessException
     */
    public List<SvcMeterReadInfoPo> getMeterReadInfoByWorkOrderId(Integer workOrderId) throws InstantiationException, IllegalAccessException {
        // Returns bare records without loading their images.
        String sql = "select * from svc_meter_read_info where work_order_id=?";
        String[] params = new String[]{workOrderId + ""};
        // The handler maps the current cursor row to a record.
        return DBUtil.doQueryList(getReadableDatabase(), sql, params, new RowHandler<SvcMeterReadInfoPo>() {

            @Override
            public SvcMeterReadInfoPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcMeterReadInfoPo.class, cursor);
            }
        });
    }
}
