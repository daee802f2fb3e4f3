/*
 * Treats a work order's live situation, its images and its description rows as one unit, built on
 * the inherited live-situation DAO. addSvcLiveSituationWithImage first clears all three tables for
 * the work order, then inserts the situation, stores the id that insert returns on it, and stamps
 * that id and the work order id onto each image and description before inserting them.
 * getLiveSituationRefImage reads the set back: the first situation row for a work order, then the
 * images and descriptions that carry its id. deleteLiveImageById and updateLiveSituation each
 * change rows inside a transaction, returning the affected row count or a success flag.
 */
package com.pridezo.dataaccess.order.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.basedata.dao.SvcLiveSituationDao;
import com.pridezo.dataaccess.basedata.domain.EmpSvcLiveSituationPo;
import com.pridezo.dataaccess.basedata.domain.SvcLiveSituationDescriptionPO;
import com.pridezo.dataaccess.basedata.domain.SvcLiveSituationImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcLiveSituationPo;
import com.pridezo.dataaccess.enums.SvcLiveSituationImageTable;
import com.pridezo.dataaccess.enums.SvcLiveSituationTable;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.order.domain.SvcLiveSituationWithImages;
import com.pridezo.dataaccess.util.CursorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The inserts used by the save path, addLiveSituationInfo, addLiveImage and
 * addSvcLiveSituationDescriptionPO, come from the parent class.
 */
public class EmpSvcLiveSituationDao extends SvcLiveSituationDao {

    public EmpSvcLiveSituationDao(Context mContext) {
        super(mContext);
    }

    /**
     * 添加或修改现场情况信息
     */
    public void addSvcLiveSituationWithImage(SvcLiveSituationWithImages svcLiveSituationWithImages) throws BusinessException, ParamsException {

        // Deleting before inserting makes this call a replace: saving twice for the same work
        // order leaves a single set of rows. The delete keys on the situation's work order id, so
        // with no situation nothing is deleted.
        this.doDelete(svcLiveSituationWithImages);

        SvcLiveSituationPo svcLiveSituationPo = svcLiveSituationWithImages.getLiveSituationPo();
        //1.添加现场情况实体
        if (svcLiveSituationPo != null) {
            // The id returned by the inherited insert is written back onto the po, so the images
            // and descriptions below can reference it.
            int id = addLiveSituationInfo(svcLiveSituationPo);
            svcLiveSituationPo.setLiveSituationId(id);
        }

        //2.添加现场情况图片实体
        if (svcLiveSituationWithImages.getImagePoList() != null && svcLiveSituationWithImages.getImagePoList().size() > 0) {
            // Each image takes its work order id and live situation id from the situation po,
            // overwriting whatever values it carried.
            for (SvcLiveSituationImagePo po : svcLiveSituationWithImages.getImagePoList()
                    ) {
                po.setWorkOrderId(svcLiveSituationPo.getWorkOrderId());
                po.setLiveSituationId(svcLiveSituationPo.getLiveSituationId());
                addLiveImage(po);
            }
        }
        //3.添加现场情况描述实体
        if (svcLiveSituationWithImages.getSvcLiveSituationDescriptionPOList() != null && svcLiveSituationWithImages.getSvcLiveSituationDescriptionPOList().size() > 0) {
            // Descriptions are linked the same way as images, to the situation just inserted.
            for (SvcLiveSituationDescriptionPO po : svcLiveSituationWithImages.getSvcLiveSituationDescriptionPOList()
            ) {
                po.setWorkOrderId(svcLiveSituationPo.getWorkOrderId());
                po.setLiveSituationId(svcLiveSituationPo.getLiveSituationId());
                addSvcLiveSituationDescriptionPO(po);
            }
        }
    }

    private void doDelete(SvcLiveSituationWithImages svcLiveSituationWithImages) throws BusinessException {
        // The same work-order column name and argument are used for all three deletes, so the
        // situation, its images and its descriptions are cleared together.
        String whereClause = SvcLiveSituationImageTable.WORK_ORDER_ID.toString() + "=?";

        if (svcLiveSituationWithImages.getLiveSituationPo() != null) {
            String[] whereArgs = new String[]{String.valueOf(svcLiveSituationWithImages.getLiveSituationPo().getWorkOrderId())};
            // 先删除该现场情况
            SQLiteDatabase db = this.getWritableDatabase();
            int rowCount = SQLiteInstrumentation.delete(db, "svc_live_situation", whereClause, whereArgs);

            // A zero count is only logged. The method goes on to the next table and throws
            // nothing, so a work order with no earlier rows saves normally.
            if (rowCount == 0) {
                Log.e(EmpSvcLiveSituationDao.class.getSimpleName(), "删除现场情况,返回受影响行数为0！");
            }

            db = this.getWritableDatabase();
            rowCount = SQLiteInstrumentation.delete(db, "svc_live_situation_image", whereClause, whereArgs);

            if (rowCount == 0) {
                Log.e(EmpSvcLiveSituationDao.class.getSimpleName(), "删除现场情况图集,返回受影响行数为0！");
            }
            db = this.getWritableDatabase();
            rowCount = SQLiteInstrumentation.delete(db, "svc_live_situation_description", whereClause, whereArgs);

            if (rowCount == 0) {
                Log.e(EmpSvcLiveSituationDao.class.getSimpleName(), "删除现场情况描述,返回受影响行数为0！");
            }
        }
    }

    /**
     * 删除图集
     */
    public int deleteLiveImageById(int liveSituationImageId) {
        String whereClause = SvcLiveSituationImageTable.LIVE_SITUATION_IMAGE_ID.toString() + "=?";
        String[] whereArgs = new String[]{String.valueOf(liveSituationImageId)};
        // -1 stays as the result if the delete throws, which lets a caller tell a failure apart
        // from 0, where no image had that id.
        int rowCount = -1;
        // The delete is marked successful only after it returns; endTransaction in the finally
        // block then commits it, or rolls it back when an exception skipped the mark.
        getReadableDatabase().beginTransaction();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            rowCount = SQLiteInstrumentation.delete(db, "svc_live_situation_image", whereClause, whereArgs);
            getReadableDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(EmpSvcLiveSituationDao.class.getSimpleName(), "deleteLiveImageById()方法执行失败!");
        } finally {
            getReadableDatabase().endTransaction();
        }
        return rowCount;
    }

    /**
     * 编辑
     */
    public boolean updateLiveSituation(EmpSvcLiveSituationPo empSvcLiveSituationPo) {
        getReadableDatabase().beginTransaction();
        boolean flag;
        Object[] args = {
                empSvcLiveSituationPo.getRemark(),
                empSvcLiveSituationPo.getLiveSituationId()
        };
        // String.format only fills the table name into %s; the remark and id are bound as "?"
        // arguments, in the same order as args, with the remark first.
        String sql = String.format("update %s set " + SvcLiveSituationTable.REMARK.toString() + "=? where " + SvcLiveSituationTable.LIVE_SITUATION_ID.toString() + "=?", "svc_live_situation");

        try {
            SQLiteDatabase db = this.getReadableDatabase();

            SQLiteInstrumentation.execSQL(db, sql, args);
            getReadableDatabase().setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
            Log.e(EmpSvcLiveSituationDao.class.getSimpleName(), "updateLiveSituation()方法执行失败！");
            flag = false;
            return flag;
        } finally {
            getReadableDatabase().endTransaction();
        }
        // Reached only when execSQL completed and the transaction was marked successful.
        flag = true;
        return flag;
    }

    /**
     * 根据工单ID获取现场情况
     */
    public SvcLiveSituationWithImages getLiveSituationRefImage(int workOrderId) throws InstantiationException, IllegalAccessException {
        String whereClause = SvcLiveSituationTable.WORK_ORDER_ID.toString() + "=?";
        String[] whereArgs = new String[]{String.valueOf(workOrderId)};
        String sql = String.format("select * from %s where " + whereClause, "svc_live_situation");
        SQLiteDatabase db = this.getReadableDatabase();
        // When no situation row matches, the wrapper is returned empty, with its situation, image
        // list and description list left unset.
        Cursor cursor = SQLiteInstrumentation.rawQuery(db, sql, whereArgs);
        SvcLiveSituationWithImages svcLiveSituationWithImages = new SvcLiveSituationWithImages();

        SvcLiveSituationPo svcLiveSituationPo;
        // Only the first matching situation row is read; any further rows for the same work order
        // are ignored.
        if (cursor.moveToNext()) {
            svcLiveSituationPo = CursorUtils.mapToBean(SvcLiveSituationPo.class, cursor);
            whereClause = SvcLiveSituationImageTable.LIVE_SITUATION_ID.toString() + "=?";
            whereArgs = new String[]{String.valueOf(svcLiveSituationPo.getLiveSituationId())};
            sql = String.format("select * from %s where " + whereClause, "svc_live_situation_image");
            db = this.getReadableDatabase();
            // The situation cursor is closed before the variable is reused for the image query.
            cursor.close();
            cursor = SQLiteInstrumentation.rawQuery(db, sql, whereArgs);
            List<SvcLiveSituationImagePo> svcLiveSituationImagePos = new ArrayList<>();

            while (cursor.moveToNext()) {
                svcLiveSituationImagePos.add(CursorUtils.mapToBean(SvcLiveSituationImagePo.class, cursor));
            }
            // The description query filters on the live situation id column named in the image
            // table enum, matching by the situation's id.
            whereClause = SvcLiveSituationImageTable.LIVE_SITUATION_ID.toString() + "=?";
            whereArgs = new String[]{String.valueOf(svcLiveSituationPo.getLiveSituationId())};
            sql = String.format("select * from %s where " + whereClause, "svc_live_situation_description");
            db = this.getReadableDatabase();
            cursor.close();
            cursor = SQLiteInstrumentation.rawQuery(db, sql, whereArgs);
            List<SvcLiveSituationDescriptionPO> svcLiveSituationDescriptionPOS = new ArrayList<>();

            while (cursor.moveToNext()) {
                svcLiveSituationDescriptionPOS.add(CursorUtils.mapToBean(SvcLiveSituationDescriptionPO.class, cursor));
            }
            svcLiveSituationWithImages.setLiveSituationPo(svcLiveSituationPo);
            svcLiveSituationWithImages.setImagePoList(svcLiveSituationImagePos);
            svcLiveSituationWithImages.setSvcLiveSituationDescriptionPOList(svcLiveSituationDescriptionPOS);
        }
        // Closes whichever cursor is still open: the situation cursor when nothing matched,
        // otherwise the description cursor.
        cursor.close();

        return svcLiveSituationWithImages;
    }
}
