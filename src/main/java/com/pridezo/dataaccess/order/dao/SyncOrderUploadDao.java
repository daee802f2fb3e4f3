/*
 * Reads and deletes the local SQLite records of service work orders so they can be uploaded and
 * then cleared from the device. The awaitSync and awaitToBePaid queries pick candidate orders by
 * employee, status and sync counters. The many select methods load an order's child rows (service
 * items, materials, payments, images, security checks, hidden dangers) and the house, customer,
 * equipment and meter rows tied to it. After an upload, deleteWorkOrder or deleteLastWorkOrder
 * removes an order's rows, and through isDeleteMasteDate and deleteMasterData also the house's
 * master data once nothing else points at it. Retry state lives in sync_fail_times and
 * svc_order_sync_record, so the fail-count and sync-record methods must be kept in step with the
 * queries that read them.
 */
package com.pridezo.dataaccess.order.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.dao.SvcOrderServiceItemDao;
import com.pridezo.dataaccess.basedata.domain.AlarmInfoPo;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterPlanPo;
import com.pridezo.dataaccess.basedata.domain.CardInfoPo;
import com.pridezo.dataaccess.basedata.domain.CustomerPo;
import com.pridezo.dataaccess.basedata.domain.EquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.basedata.domain.MdFacilitiesPo;
import com.pridezo.dataaccess.basedata.domain.MeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.MeterOperationAtlasPo;
import com.pridezo.dataaccess.basedata.domain.MeterOperationHistoryPo;
import com.pridezo.dataaccess.basedata.domain.PartsInfoPo;
import com.pridezo.dataaccess.basedata.domain.ProtectionCardInfoPo;
import com.pridezo.dataaccess.basedata.domain.SecurityCheckPo;
import com.pridezo.dataaccess.basedata.domain.SvcCancelRecordPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImageOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerInfoOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerRectifyImageOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcInsuranceCertificatePo;
import com.pridezo.dataaccess.basedata.domain.SvcLiveSituationDescriptionPO;
import com.pridezo.dataaccess.basedata.domain.SvcLiveSituationImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcLiveSituationPo;
import com.pridezo.dataaccess.basedata.domain.SvcMeterReadImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcMeterReadInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcPayDetailPo;
import com.pridezo.dataaccess.basedata.domain.SvcSecurityCheckDetailPo;
import com.pridezo.dataaccess.basedata.domain.SvcSecurityCheckItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcSecurityCheckRegInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcUserLevelTaskDetailPo;
import com.pridezo.dataaccess.basedata.domain.SvcUserOrderPhotographPo;
import com.pridezo.dataaccess.basedata.domain.SvcUserSignaturePo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.enums.MyOrderTypeFlag;
import com.pridezo.dataaccess.enums.OrderStatus;
import com.pridezo.dataaccess.enums.SpecialTaskInfo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.lib.utils.TLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no database handle of its own: each statement asks BaseDao for a fresh readable or
 * writable handle. Unless a caller holds a transaction, each delete in the multi-table methods
 * takes effect on its own, so an exception partway leaves the tables handled before it already
 * cleared.
 */
public class SyncOrderUploadDao extends BaseDao {


    /**
     * Helper DAO whose only use here is filling the insurance mark on service item and material
     * rows as they are read.
     */
    SvcOrderServiceItemDao mDao;

    /**
     * mDao must be set here, before any select that enriches rows, since those row handlers call
     * it without a null check.
     */
    public SyncOrderUploadDao(Context mContext) {
        super(mContext);
        mDao = new SvcOrderServiceItemDao(mContext);
    }

    /**
     * 获取等待同步同步日常工单
     *
     * @return
     * @throws BusinessException
     */
    public List<SvcWorkOrderPo> awaitSyncDailyOrder(boolean isFailTime, Integer userId) throws BusinessException {
        // Daily orders are those with no user_level_task_detail_id. Candidates have status 6, 7 or
        // 8, a sync_flag other than 1 and this employee's emp_id. A NULL sync_flag fails the != 1
        // test in SQL, so such rows are not returned. The not-exists clause drops any order whose
        // work_order_no appears as another row's parent_order_no. For example, if A has
        // work_order_no N1 and B has parent_order_no N1, A is skipped and only B can be picked.
        // userId is concatenated as quoted text, so a null userId becomes the text 'null'.
        String sql = "select o1.* from svc_work_order o1 where o1.order_status in (6,7,8) and o1.sync_flag != 1 and o1.emp_id = '" + userId + "'"
                + "and o1.user_level_task_detail_id is NULL " + "and not exists(select o.work_order_id from svc_work_order o where o.parent_order_no = o1.work_order_no)";
        // When isFailTime is set, the same filter also requires sync_fail_times below 3. Since
        // there is no ifnull here, a row whose count is NULL fails the comparison and is left out,
        // whereas the two queries below treat NULL as 0. A row with 2 failures is returned, and
        // one with 3 is not.
        String failTimesSql = "select o1.* from svc_work_order o1 where o1.order_status in (6,7,8) and o1.sync_fail_times < 3 and o1.sync_flag != 1 and o1.emp_id = '" + userId +"'"
                + "and o1.user_level_task_detail_id is NULL " + "and not exists(select o.work_order_id from svc_work_order o where o.parent_order_no = o1.work_order_no)";

        // The flag only swaps the whole SQL text, so both strings must be kept in step when one
        // filter changes.
        if (isFailTime) {
            sql = failTimesSql;
        }

        // DBUtil runs the query on a readable handle and maps each cursor row onto SvcWorkOrderPo
        // by column name through CursorUtils.
        return DBUtil.doQueryList(getReadableDatabase(), sql, null, new RowHandler<SvcWorkOrderPo>() {
            @Override
            public SvcWorkOrderPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcWorkOrderPo.class, cursor);
            }
        });
    }

    /**
     * 根据失败次数和工单id获取专项工单
     *
     * @param isNoFailTimes
     * @return
     */
    public List<SvcWorkOrderPo> awaitSyncSpecialOrder(boolean isNoFailTimes, Integer empId) throws BusinessException {
        // Special orders are the ones carrying a user_level_task_detail_id. empId is concatenated
        // without quotes, so it compares as a number. A null empId produces emp_id = null, which
        // is never true in SQL and so matches no row.
        String sql = "select * from svc_work_order where order_status in (6,7,8) and sync_flag != 1 and emp_id = " + empId + " and user_level_task_detail_id is NOT NULL";
        // ifnull maps a NULL fail count to 0, so an order that has never failed still passes the
        // limit of fewer than 3 failures.
        String failTimesSql = "select * from svc_work_order where order_status in (6,7,8) and ifnull(sync_fail_times,0) < 3 and sync_flag != 1 and emp_id = " + empId + " and user_level_task_detail_id is NOT NULL";
        if (isNoFailTimes)
            sql = failTimesSql;

        return DBUtil.doQueryList(getReadableDatabase(), sql, null, new RowHandler<SvcWorkOrderPo>() {
            @Override
            public SvcWorkOrderPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcWorkOrderPo.class, cursor);
            }
        });
    }

    /**
     * 获取等待同步工单
     *
     * @param isNoFailTimes
     * @return
     */
    public List<SvcWorkOrderPo> awaitSyncOrder(boolean isNoFailTimes, Integer userId) throws BusinessException {
        // Unlike the two queries above, this one has no user_level_task_detail_id filter and no
        // parent-chain filter. It therefore returns daily and special orders alike, including
        // orders that already have appended children.
        String sql = "select * from svc_work_order where order_status in (6,7,8) and sync_flag != 1 and emp_id = '" + userId + "'";
        // Uses the same ifnull rule as the special query: a NULL count counts as 0, and 3 or more
        // failures excludes the order.
        String failTimesSql = "select * from svc_work_order where order_status in (6,7,8) and ifnull(sync_fail_times,0) < 3 and sync_flag != 1 and emp_id = '" + userId + "'";
        if (isNoFailTimes)
            sql = failTimesSql;

        return DBUtil.doQueryList(getReadableDatabase(), sql, null, new RowHandler<SvcWorkOrderPo>() {
            @Override
            public SvcWorkOrderPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcWorkOrderPo.class, cursor);
            }
        });
    }

    /**
     * 根据不同类型获取待缴费工单
     *
     * @param userId
     * @return
     * @throws BusinessException
     */
    public List<SvcWorkOrderPo> awaitToBePaidOrder(Integer userId, int orderTypeFlag) throws BusinessException {
        // Starts from orders in status 5 for this employee, with userId quoted as text. The switch
        // below then narrows the result by order kind.
        String sql = "select * from svc_work_order where order_status = 5 and emp_id = '" + userId + "'";
        // SPECIAL keeps orders with a task detail id and DAILY keeps orders without one. Any other
        // flag value reaches the default case and leaves the query unfiltered by kind, so both
        // kinds come back.
        switch (MyOrderTypeFlag.getMyOrderTypeFlag(orderTypeFlag)){
            case SPECIAL:
                sql = sql + " and user_level_task_detail_id is NOT NULL";
                break;
            case DAILY:
                sql = sql + " and user_level_task_detail_id is NULL";
                break;
            default:
                break;
        }
        return DBUtil.doQueryList(getReadableDatabase(), sql, null, new RowHandler<SvcWorkOrderPo>() {
            @Override
            public SvcWorkOrderPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcWorkOrderPo.class, cursor);
            }
        });
    }


    /**
     * 代缴费行抄工单
     *
     * @return
     * @throws BusinessException
     */
    public List<AmrReadMeterPlanPo> awaitToBePaidReadingOrder() throws BusinessException {
        // Has no employee filter: every meter reading plan with order_status 3, or with pay_status
        // 2, is returned. The two conditions are joined by OR, so a plan matching either one
        // qualifies.
        return DBUtil.doQueryList(getReadableDatabase(), "select * from amr_read_meter_plan where order_status = 3 or "
                +"  pay_status = 2 ", null, new RowHandler<AmrReadMeterPlanPo>() {
            @Override
            public AmrReadMeterPlanPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(AmrReadMeterPlanPo.class, cursor);
            }
        });
    }


    /**
     * 根据 workOrderId 获取工单
     *
     * @param workOrderId
     * @return
     * @throws BusinessException
     */
    public SvcWorkOrderPo selectWorkOrderByWorkOrderId(String... workOrderId) throws BusinessException {
        // The varargs array is passed straight through as the bind arguments, so it needs exactly
        // one element for the single placeholder. A single row is expected per work_order_id.
        return DBUtil.doQueryUnique(getReadableDatabase(), "select * from svc_work_order where work_order_id = ?", workOrderId, new RowHandler<SvcWorkOrderPo>() {
            @Override
            public SvcWorkOrderPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcWorkOrderPo.class, cursor);
            }
        });
    }


    /**
     * 根据 user_level_task_detail_id 获取工单
     *
     * @param userLevelTaskDetailId
     * @return
     */
    public SvcWorkOrderPo selectWorkOrderByUserLevelTaskDetailId(Integer userLevelTaskDetailId) {
        // A null or 0 id returns null without touching the database, so callers can pass an unset
        // detail id safely.
        if (userLevelTaskDetailId == null || userLevelTaskDetailId == 0) {
            return null;
        }
        // The Integer is turned into text for binding, e.g. 57 binds as "57".
        return DBUtil.doQueryUnique(getReadableDatabase(), "select * from svc_work_order where user_level_task_detail_id = ?", new String[]{String.valueOf(userLevelTaskDetailId)}, new RowHandler<SvcWorkOrderPo>() {
            @Override
            public SvcWorkOrderPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcWorkOrderPo.class, cursor);
            }
        });
    }

    /**
     * 根据 workOrderNo 获取工单
     *
     * @param workOrderNo
     * @return
     * @throws BusinessException
     */
    public SvcWorkOrderPo selectWorkOrderByWorkOrderNo(String... workOrderNo) throws BusinessException {
        // The match is on parent_order_no, so this finds an order appended to workOrderNo rather
        // than the order with that number. deleteLastWorkOrder relies on this to look up the child
        // order.
        return DBUtil.doQueryUnique(getReadableDatabase(), "select * from svc_work_order where parent_order_no = ?", workOrderNo, new RowHandler<SvcWorkOrderPo>() {
            @Override
            public SvcWorkOrderPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcWorkOrderPo.class, cursor);
            }
        });
    }

    /**
     * 获取工单服务项目列表
     *
     * @param workOrderId
     * @return
     * @throws BusinessException
     */
    public List<SvcOrderServiceItemPo> selectServiceItemByWorkOrderId(String... workOrderId) throws BusinessException {
        // Each item row triggers one extra lookup through mDao for its insurance mark while this
        // cursor is still open. The cost therefore grows with the number of items on the order.
        return DBUtil.doQueryList(getReadableDatabase(), "select * from svc_order_service_item where work_order_id = ?", workOrderId, new RowHandler<SvcOrderServiceItemPo>() {
            @Override
            public SvcOrderServiceItemPo handler(Cursor cursor) throws Exception {
                SvcOrderServiceItemPo serviceItemPo = CursorUtils.mapToBean(SvcOrderServiceItemPo.class, cursor);
                // 根据服务项目id获取
                serviceItemPo.setInsuranceMark(mDao.getInsureMarkByServiceItemId(serviceItemPo.getServiceItemId()));
                return serviceItemPo;
            }
        });
    }


    /**
     * 获取 工单对应的所有销售单
     *
     * @param workOrderId
     * @return
     * @throws BusinessException
     */
    public List<String> selectSaleNoByWorkOrderId(String... workOrderId) throws BusinessException {
        // NULL and empty sale numbers are filtered out in SQL. Each row is mapped onto a full item
        // bean from the single sale_order_no column, and only that field is read back.
        return DBUtil.doQueryList(getReadableDatabase(), "select sale_order_no from svc_order_service_item where work_order_id = ? and sale_order_no is not null and sale_order_no != '' ", workOrderId, new RowHandler<String>() {
            @Override
            public String handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcOrderServiceItemPo.class, cursor).getSaleOrderNo();
            }
        });
    }

    /**
     * 获取最后一次追加工单
     *
     * @param workOrderNo
     * @return
     * @throws BusinessException
     */
    public SvcWorkOrderPo selectLastWorkOrder(String... workOrderNo) throws BusinessException {
        // Matches work_order_no exactly. deleteLastWorkOrder uses it to load the order it is
        // walking from.
        return DBUtil.doQueryUnique(getReadableDatabase(), "select * from svc_work_order where work_order_no = ?", workOrderNo, new RowHandler<SvcWorkOrderPo>() {
            @Override
            public SvcWorkOrderPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcWorkOrderPo.class, cursor);
            }
        });
    }

    /**
     * Counts orders whose parent_order_no is workOrderNo, e.g. two appended orders give 2.
     * count(0) always yields one row, so the -1 start value only survives if the query returns no
     * row at all.
     */
    public int selectSubWorkOrderCount(String workOrderNo) {
        int count = -1;
        String sql = "select count(0) from svc_work_order where parent_order_no = ?";
        String[] args = {String.valueOf(workOrderNo)};
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor;
        // db is declared as SQLiteDatabase, so this test is true for any non-null handle, which
        // then goes through SQLiteInstrumentation. The same two-branch pattern repeats across the
        // class.
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(sql, args);
        } else {
            cursor = SQLiteInstrumentation.rawQuery(db, sql, args);
        }
        // Walks the single aggregate row; if more rows came back, the last value read would win.
        while (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }


    /**
     * 获取工单使用材料信息
     *
     * @param workOrderId
     * @return
     * @throws BusinessException
     */
    public List<MaterialUsedPo> selectMateriaUsedByWorkOrderId(String... workOrderId) throws BusinessException {
        // Each material row also gets its insurance mark from mDao, looked up by its
        // material_used_id.
        return DBUtil.doQueryList(getReadableDatabase(), "select * from material_used where work_order_id = ?", workOrderId, new RowHandler<MaterialUsedPo>() {
            @Override
            public MaterialUsedPo handler(Cursor cursor) throws Exception {
                MaterialUsedPo usedPo = CursorUtils.mapToBean(MaterialUsedPo.class, cursor);
                usedPo.setInsuranceMark(mDao.getInsureMarkByMaterialUsedId(usedPo.getMaterialUsedId()));
                return usedPo;
            }
        });
    }

    /**
     * 根据工单id 和 材料分类  获取 使用的材料信息
     *
     * @param workOrderId
     * @param materialClass
     * @return
     * @throws BusinessException
     */
    public List<MaterialUsedPo> selectMateriaUsedAlarmByWorkOrderId(String workOrderId, String materialClass) throws BusinessException {
        // Filters on both the order id and the material class. Unlike the method above, no
        // insurance mark is filled in.
        return DBUtil.doQueryList(getReadableDatabase(), "select * from material_used where work_order_id = ? and material_class = ? ", new String[]{workOrderId, materialClass}, new RowHandler<MaterialUsedPo>() {
            @Override
            public MaterialUsedPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(MaterialUsedPo.class, cursor);
            }
        });
    }

    /**
     * 获取工单支付明细
     *
     * @param workOrderId
     * @return
     * @throws BusinessException
     */
    public List<SvcPayDetailPo> selectPayDetailByWorkOrderId(String... workOrderId) throws BusinessException {
        // Returns every payment detail row bound to the order; the single placeholder takes the
        // first and only element of workOrderId.
        return DBUtil.doQueryList(getReadableDatabase(), "select * from svc_pay_detail where work_order_id = ?", workOrderId, new RowHandler<SvcPayDetailPo>() {
            @Override
            public SvcPayDetailPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcPayDetailPo.class, cursor);
            }
        });
    }

    /**
     * 获取工单报警信息
     *
     * @param workOrderId
     * @return
     * @throws BusinessException
     */
    public List<AlarmInfoPo> selectAlarmByWorkOrderId(String... workOrderId) throws BusinessException {
        // Returns all alarm rows of the order, mapped by column name onto AlarmInfoPo.
        return DBUtil.doQueryList(getReadableDatabase(), "select * from alarm_info where work_order_id = ?", workOrderId, new RowHandler<AlarmInfoPo>() {
            @Override
            public AlarmInfoPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(AlarmInfoPo.class, cursor);
            }
        });
    }

    /**
     * 获取工单取消信息
     *
     * @param workOrderId
     * @return
     * @throws BusinessException
     */
    public SvcCancelRecordPo selectCancelRecordByWorkOrderId(String... workOrderId) throws BusinessException {
        // Loads the cancel records as a list rather than a unique row, so several matching rows do
        // not disturb the lookup.
        List<SvcCancelRecordPo> list = DBUtil.doQueryList(getReadableDatabase(), "select * from svc_cancel_record where work_order_id = ?", workOrderId, new RowHandler<SvcCancelRecordPo>() {
            @Override
            public SvcCancelRecordPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcCancelRecordPo.class, cursor);
            }
        });
        // Only the first cancel record is kept. A null or empty list returns null.
        if (list != null && list.size() > 0)
            return list.get(0);
        return null;
    }


    /**
     * 获取工单安检项目信息
     *
     * @param workOrderId
     * @return
     * @throws BusinessException
     */
    public List<SvcSecurityCheckItemPo> selectSecurityCheckItemByWorkOrderId(String... workOrderId) throws BusinessException {
        // Returns the security check items of the order; their item_id values are what the detail
        // rows point at.
        return DBUtil.doQueryList(getReadableDatabase(), "select * from svc_security_check_item where work_order_id = ?", workOrderId, new RowHandler<SvcSecurityCheckItemPo>() {
            @Override
            public SvcSecurityCheckItemPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcSecurityCheckItemPo.class, cursor);
            }
        });
    }


    /**
     * 根据工单id获取工单安检项目信息详情
     *
     * @param workOrderId
     * @return
     * @throws BusinessException
     */
    public List<SvcSecurityCheckDetailPo> selectSecurityCheckDetailByWorkOrderId(String... workOrderId) throws BusinessException {
        // Reads detail rows directly by work_order_id, while the deletes elsewhere find details
        // through their item's work_order_id instead.
        return DBUtil.doQueryList(getReadableDatabase(), "select * from svc_security_check_detail where work_order_id = ?", workOrderId, new RowHandler<SvcSecurityCheckDetailPo>() {
            @Override
            public SvcSecurityCheckDetailPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcSecurityCheckDetailPo.class, cursor);
            }
        });
    }


    /**
     * 根据工单id获取工单隐患信息
     *
     * @param workOrderId
     * @return
     * @throws BusinessException
     */
    public List<SvcHiddenDangerInfoOrderPo> selectHiddenDangerInfoOrderByWorkOrderId(String... workOrderId) throws BusinessException {
        // Returns every hidden danger row of the order, whatever its improve_status.
        return DBUtil.doQueryList(getReadableDatabase(), "select * from svc_hidden_danger_info_order where work_order_id = ?", workOrderId, new RowHandler<SvcHiddenDangerInfoOrderPo>() {
            @Override
            public SvcHiddenDangerInfoOrderPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcHiddenDangerInfoOrderPo.class, cursor);
            }
        });
    }

    /**
     * 根据工单id获取隐患信息
     *
     * @param workOrderId
     * @return
     */
    public List<SvcHiddenDangerInfoOrderPo> cacheHiddenDangerInfoOrderByWorkOrderId(String... workOrderId) throws BusinessException {
        // Keeps hidden danger rows whose improve_status is not '1'. A NULL improve_status also
        // fails the != test in SQL, so such rows are excluded too.
        return DBUtil.doQueryList(getReadableDatabase(), "select * from svc_hidden_danger_info_order where work_order_id = ? and improve_status != '1'", workOrderId, new RowHandler<SvcHiddenDangerInfoOrderPo>() {
            @Override
            public SvcHiddenDangerInfoOrderPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcHiddenDangerInfoOrderPo.class, cursor);
            }
        });
    }


    /**
     * 根据workOrderId选工单实时情况
     *
     * @param workOrderId
     * @return
     * @throws BusinessException
     */
    public SvcLiveSituationPo selectLiveSituationByWorkOrderId(String... workOrderId) throws BusinessException {
        // Expects one live situation row per order, fetched through doQueryUnique.
        return DBUtil.doQueryUnique(getReadableDatabase(), "select * from svc_live_situation where work_order_id = ?", workOrderId, new RowHandler<SvcLiveSituationPo>() {
            @Override
            public SvcLiveSituationPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcLiveSituationPo.class, cursor);
            }
        });
    }


    /**
     * 根据workOrderId选工单实时情况描述
     *
     * @param workOrderId
     * @return
     * @throws BusinessException
     */
    public List<SvcLiveSituationDescriptionPO> selectSvcLiveSituationDescriptionPO(String... workOrderId) throws BusinessException {
        // Returns the description rows of the order's live situation as a list, keyed only by
        // work_order_id.
        return DBUtil.doQueryList(getReadableDatabase(), "select * from svc_live_situation_description where work_order_id = ?", workOrderId, new RowHandler<SvcLiveSituationDescriptionPO>() {
            @Override
            public SvcLiveSituationDescriptionPO handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcLiveSituationDescriptionPO.class, cursor);
            }
        });
    }


    /**
     * 根据工单id 获取 抄表信息
     *
     * @param workOrderId
     * @return
     * @throws BusinessException
     */
    public List<SvcMeterReadInfoPo> selectMeterReadInfoByWorkOrderId(String... workOrderId) throws BusinessException {
        // Returns every meter reading row recorded for the order.
        return DBUtil.doQueryList(getReadableDatabase(), "select * from svc_meter_read_info where work_order_id = ?", workOrderId, new RowHandler<SvcMeterReadInfoPo>() {
            @Override
            public SvcMeterReadInfoPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcMeterReadInfoPo.class, cursor);
            }
        });
    }

    /**
     * 根据工单Id 获取 表具历史记录信息
     *
     * @param workOrderId
     * @return
     * @throws BusinessException
     */
    public List<MeterOperationHistoryPo> selectMeterOperationHistoryByWorkOrderId(String... workOrderId) throws BusinessException {
        // Only history rows that have an operation_type set are returned; rows where it is NULL
        // are skipped.
        return DBUtil.doQueryList(getReadableDatabase(), "select * from meter_operation_history where work_order_id = ? and operation_type is not null", workOrderId, new RowHandler<MeterOperationHistoryPo>() {
            @Override
            public MeterOperationHistoryPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(MeterOperationHistoryPo.class, cursor);
            }
        });
    }

    /**
     * 根据房产Id 获取 用户信息
     *
     * @param houseId
     * @return
     * @throws BusinessException
     */
    public CustomerPo selectCustomerByHousePropertyId(String... houseId) throws BusinessException {
        // The left join is filtered on h.house_property_id in WHERE, so it behaves as an inner
        // join: a customer is returned only through an existing house row. Only customers with
        // operation_type set qualify.
        return DBUtil.doQueryUnique(getReadableDatabase(), "select c.* from customer c left join house_property h on h.customer_id = c.customer_id where h.house_property_id = ? and c.operation_type is not null", houseId, new RowHandler<CustomerPo>() {
            @Override
            public CustomerPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(CustomerPo.class, cursor);
            }
        });
    }

    /**
     * 根据房产Id 查询
     * @param houseId
     * @return
     * @throws BusinessException
     */
    public CustomerPo cacheCustomerByHousePropertyId(String... houseId) throws BusinessException {
        // Uses the same join without the operation_type filter, so the house's customer is
        // returned whether or not it carries an operation.
        return DBUtil.doQueryUnique(getReadableDatabase(), "select c.* from customer c left join house_property h on h.customer_id = c.customer_id " +
                "where h.house_property_id = ? ", houseId, new RowHandler<CustomerPo>() {
            @Override
            public CustomerPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(CustomerPo.class, cursor);
            }
        });
    }
    /**
     * 获取用户信息
     *
     * @param customerId
     * @return
     * @throws BusinessException
     */
    public CustomerPo selectCustomerByCustomerId(String customerId) throws BusinessException {
        // String.valueOf turns a null customerId into the text null, which binds as a string
        // rather than SQL NULL.
        String sql = "select c.* from customer c where c.customer_id = ?";
        return DBUtil.doQueryUnique(getReadableDatabase(), sql, new String[]{String.valueOf(customerId)}, new RowHandler<CustomerPo>() {
            @Override
            public CustomerPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(CustomerPo.class, cursor);
            }
        });
    }


    /**
     * 根据房产ID 获取 也该客户下的所有房产
     *
     * @param housePropertyId
     * @return
     * @throws BusinessException
     */
    public List<HousePropertyPo> selectCustomerHousePropertyByHousePropertyId(String housePropertyId) throws BusinessException {
        // The subquery finds the house's customer_id, and the outer query returns every house of
        // that customer, including the given one. If the house is missing, the subquery yields
        // NULL and no row matches. deleteMasterData reads the list size to decide whether the
        // customer row can go.
        String sql = "select h.* from  house_property h where h.customer_id = (select customer_id from house_property where house_property_id = ?)";
        return DBUtil.doQueryList(getReadableDatabase(), sql, new String[]{String.valueOf(housePropertyId)}, new RowHandler<HousePropertyPo>() {
            @Override
            public HousePropertyPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(HousePropertyPo.class, cursor);
            }
        });
    }


    /**
     * 根据房产id获取房产信息 有改变的信息
     *
     * @param housePropertyId
     * @return
     * @throws BusinessException
     */
    public HousePropertyPo selectHousePropertyByHousePropertyId(String... housePropertyId) throws BusinessException {
        // Returns the house only when its operation_type is set;
        // cacheHousePropertyByHousePropertyId drops that condition.
        return DBUtil.doQueryUnique(getReadableDatabase(), "select * from house_property where house_property_id = ? and operation_type is not null", housePropertyId, new RowHandler<HousePropertyPo>() {
            @Override
            public HousePropertyPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(HousePropertyPo.class, cursor);
            }
        });
    }

    /**
     * 根据房产id获取缓存房产table数据
     * @param housePropertyId
     * @return
     * @throws BusinessException
     */
    public HousePropertyPo cacheHousePropertyByHousePropertyId(String... housePropertyId) throws BusinessException {
        // Returns the house row whatever its operation_type.
        return DBUtil.doQueryUnique(getReadableDatabase(), "select * from house_property where house_property_id = ? ", housePropertyId, new RowHandler<HousePropertyPo>() {
            @Override
            public HousePropertyPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(HousePropertyPo.class, cursor);
            }
        });
    }

    /**
     * 根据房产id获取 有改变的设备信息
     *
     * @param housePropertyId
     * @return
     * @throws BusinessException
     */
    public List<EquipmentInfoPo> selectEquipmentInfoByHousePropertyId(String... housePropertyId) throws BusinessException {
        // Equipment rows are matched through the house join, keeping only those with
        // operation_type set. An equipment row whose house row is gone cannot match.
        return DBUtil.doQueryList(getReadableDatabase(), "select e.* from equipment_info e left join house_property h on h.house_property_id = e.house_property_id where h.house_property_id = ? and e.operation_type is not null", housePropertyId, new RowHandler<EquipmentInfoPo>() {
            @Override
            public EquipmentInfoPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(EquipmentInfoPo.class, cursor);
            }
        });
    }

    /**
     * 根据房产id 获取 有改变的部件信息
     *
     * @param housePropertyId
     * @return
     * @throws BusinessException
     */
    public List<PartsInfoPo> selectPartsInfoByHousePropertyId(String... housePropertyId) throws BusinessException {
        // Parts reach the house through their equipment row, so a part whose equipment or house
        // row is missing cannot match. Only parts with operation_type set are kept.
        return DBUtil.doQueryList(getReadableDatabase(), "select p.* from parts_info p left join equipment_info e on p.equipment_id = e.equipment_id left join house_property h on h.house_property_id = e.house_property_id where h.house_property_id = ? and p.operation_type is not null", housePropertyId, new RowHandler<PartsInfoPo>() {
            @Override
            public PartsInfoPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(PartsInfoPo.class, cursor);
            }
        });
    }

    /**
     * md_facilities stores the house as house_code_id, which is joined to house_property_id. Only
     * facilities with operation_type set are returned.
     */
    public List<MdFacilitiesPo> selectMdFacilitiesPoByHousePropertyId(String...housePropertyId) throws  BusinessException{
        return DBUtil.doQueryList(getReadableDatabase(), "select e.* from md_facilities e left join house_property h on h.house_property_id = e.house_code_id where h.house_property_id = ? and e.operation_type is not null", housePropertyId, new RowHandler<MdFacilitiesPo>() {
            @Override
            public MdFacilitiesPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(MdFacilitiesPo.class, cursor);
            }
        });
    }
    /**
     * 根据房产id获取安检信息
     *
     * @param housePropertyId
     * @return
     * @throws BusinessException
     */
    public List<SecurityCheckPo> selectSecurityCheckByHousePropertyId(String... housePropertyId) throws BusinessException {
        // Returns every security check recorded for the house, with no operation_type filter.
        return DBUtil.doQueryList(getReadableDatabase(), "select * from security_check where house_property_id = ?", housePropertyId, new RowHandler<SecurityCheckPo>() {
            @Override
            public SecurityCheckPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SecurityCheckPo.class, cursor);
            }
        });
    }


    /**
     * 根据房产id获取隐患
     *
     * @param housePropertyId
     * @return
     * @throws BusinessException
     */
    public List<SvcHiddenDangerInfoPo> selectSvcHiddenDangerInfoByHousePropertyId(String... housePropertyId) throws BusinessException {
        // Only hidden dangers of the house with operation_type 2 are returned.
        return DBUtil.doQueryList(getReadableDatabase(), "select * from svc_hidden_danger_info where house_property_id = ? and operation_type = 2", housePropertyId, new RowHandler<SvcHiddenDangerInfoPo>() {
            @Override
            public SvcHiddenDangerInfoPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcHiddenDangerInfoPo.class, cursor);
            }
        });
    }

    /**
     * 修改隐患缓存框架
     * @param housePropertyId
     * @return
     * @throws BusinessException
     */
    public List<SvcHiddenDangerInfoPo> cacheSvcHiddenDangerInfoByHousePropertyId(String... housePropertyId) throws BusinessException {
        //根据房产id修改隐患
        return DBUtil.doQueryList(getReadableDatabase(), "select * from svc_hidden_danger_info where house_property_id = ? and improve_status != '1' ", housePropertyId, new RowHandler<SvcHiddenDangerInfoPo>() {
            @Override
            public SvcHiddenDangerInfoPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcHiddenDangerInfoPo.class, cursor);
            }
        });
    }
    /**
     * 根据房产ID 获取表具信息
     *
     * @param housePropertyId
     * @return
     * @throws BusinessException
     */
    public List<MeterInfoPo> selectMeterInfoByHousePropertyId(String... housePropertyId) throws BusinessException {
        // Returns all meters of the house regardless of status; cacheMeterInfoByHousePropertyId
        // keeps only status '1'.
        return DBUtil.doQueryList(getReadableDatabase(), "select * from meter_info where house_property_id = ? ", housePropertyId, new RowHandler<MeterInfoPo>() {
            @Override
            public MeterInfoPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(MeterInfoPo.class, cursor);
            }
        });
    }

    /**
     * 修改缓存框架表具信息
     * @param housePropertyId
     * @return
     * @throws BusinessException
     */
    public List<MeterInfoPo> cacheMeterInfoByHousePropertyId(String... housePropertyId) throws BusinessException {
        //根据房产id修改表具框架
        return DBUtil.doQueryList(getReadableDatabase(), "select * from meter_info where house_property_id = ? and status = '1'", housePropertyId, new RowHandler<MeterInfoPo>() {
            @Override
            public MeterInfoPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(MeterInfoPo.class, cursor);
            }
        });
    }
    /**
     * 根据房产id获取卡表信息
     *
     * @param housePropertyId
     * @return
     * @throws BusinessException
     */
    public List<CardInfoPo> selectCardInfoByHousePropertyId(String... housePropertyId) throws BusinessException {
        // Cards are reached through their meter's house_property_id, so a card whose meter row is
        // missing is not returned. No operation_type filter applies.
        return DBUtil.doQueryList(getReadableDatabase(), "select c.* from card_info c left join meter_info m on c.meter_id = m.meter_id left join house_property h on h.house_property_id = m.house_property_id where h.house_property_id = ?", housePropertyId, new RowHandler<CardInfoPo>() {
            @Override
            public CardInfoPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(CardInfoPo.class, cursor);
            }
        });
    }

    /**
     * 根据房产id 获取有改变的安导卡
     *
     * @param housePropertyId
     * @return
     * @throws BusinessException
     */
    public List<ProtectionCardInfoPo> selectProtectionCardInfoByHousePropertyId(String... housePropertyId) throws BusinessException {
        // Protection cards are reached through their meter, and only those with operation_type set
        // are kept.
        return DBUtil.doQueryList(getReadableDatabase(), "select p.* from protection_card_info p left join meter_info m on p.meter_id = m.meter_id left join house_property h on h.house_property_id = m.house_property_id where h.house_property_id = ? and p.operation_type is not null", housePropertyId, new RowHandler<ProtectionCardInfoPo>() {
            @Override
            public ProtectionCardInfoPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(ProtectionCardInfoPo.class, cursor);
            }
        });
    }


    /**
     * 删除同步成功的工单
     *
     * @param workOrderId
     * @return
     */
    public int deleteWorkOrder(String housePropertyId, String... workOrderId) throws BusinessException {

        // change sums the rows removed from each table. The security check detail delete and the
        // master data delete are not added to it. workOrderId is passed as the bind array for each
        // single placeholder, so it must hold exactly one element.
        int change = 0;
        // svc_work_order goes first. isDeleteMasteDate at the end looks for remaining orders of
        // the house, and this order's own row must already be gone for the house to count as
        // unused.
        SQLiteDatabase db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("svc_work_order", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "svc_work_order", "work_order_id=?", workOrderId);
        db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("svc_order_service_item", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "svc_order_service_item", "work_order_id=?", workOrderId);
        db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("material_used", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "material_used", "work_order_id=?", workOrderId);
        db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("svc_live_situation", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "svc_live_situation", "work_order_id=?", workOrderId);
        db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("svc_live_situation_description", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "svc_live_situation_description", "work_order_id=?", workOrderId);
        db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("svc_live_situation_image", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "svc_live_situation_image", "work_order_id=?", workOrderId);
        db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("svc_meter_read_info", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "svc_meter_read_info", "work_order_id=?", workOrderId);
        db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("meter_operation_history", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "meter_operation_history", "work_order_id=?", workOrderId);
        db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("svc_hidden_danger_info_order", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "svc_hidden_danger_info_order", "work_order_id=?", workOrderId);
        db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("svc_cancel_record", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "svc_cancel_record", "work_order_id=?", workOrderId);

        // Detail rows are found through their item's work_order_id, so they must be deleted before
        // svc_security_check_item below. In the other order, the subquery would find no items and
        // the details would remain.
        String delete_security_check_detail = "item_id in" +
                "(select distinct item_id from svc_security_check_item where work_order_id = ?)";
        // Only the first id is used here. An empty workOrderId array throws
        // ArrayIndexOutOfBoundsException at this point, after the earlier tables were already
        // cleared.
        String[] securityCheckArgs = {workOrderId[0]};
        db = getWritableDatabase();
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("svc_security_check_detail", delete_security_check_detail, securityCheckArgs);
        }else{
            SQLiteInstrumentation.delete(db, "svc_security_check_detail", delete_security_check_detail, securityCheckArgs
            );
        };
        db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("svc_security_check_item", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "svc_security_check_item", "work_order_id=?", workOrderId);

        db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("svc_pay_detail", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "svc_pay_detail", "work_order_id=?", workOrderId);

        db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("svc_hidden_danger_relation", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "svc_hidden_danger_relation", "work_order_id=?", workOrderId);

        db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("svc_user_order_photograph", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "svc_user_order_photograph", "work_order_id=?", workOrderId);

        // The four scene info tables are all keyed by work_order_id and are cleared one after
        // another, each count added to change.
        db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("service_item_secene_info", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "service_item_secene_info", "work_order_id=?", workOrderId);
        db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("service_item_secene_info_node", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "service_item_secene_info_node", "work_order_id=?", workOrderId);
        db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("service_item_secene_info_node_item", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "service_item_secene_info_node_item", "work_order_id=?", workOrderId);
        db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("service_item_secene_info_node_item_image", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "service_item_secene_info_node_item_image", "work_order_id=?", workOrderId);

        //服务公司
        db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("svc_order_service_company", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "svc_order_service_company", "work_order_id=?", workOrderId);
        //服务类别
        db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("svc_order_service_class", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "svc_order_service_class", "work_order_id=?", workOrderId);
        //销售单
        db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("svc_sale_order", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "svc_sale_order", "work_order_id=?", workOrderId);

        // 删除隐患对应的上报信息
        db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("md_hiddenDanger_log_po", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "md_hiddenDanger_log_po", "work_order_id=?", workOrderId);

        // 工单徽章
        db = getWritableDatabase();
        // The badge table stores the order as worker_order_id, not work_order_id.
        change += !(db instanceof SQLiteDatabase) ? db.delete("order_badge_audio", "worker_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "order_badge_audio", "worker_order_id=?", workOrderId);

        //安全阀验证
        db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("safe_valve_check_reoprt_po", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "safe_valve_check_reoprt_po", "work_order_id=?", workOrderId);

        //售后维修单
        db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("after_sale_service_po", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "after_sale_service_po", "work_order_id=?", workOrderId);

        //售后销售单
        db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("after_sale_service_sale_order_po", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "after_sale_service_sale_order_po", "work_order_id=?", workOrderId);

        //售后材料
        db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("after_sale_service_material_info", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "after_sale_service_material_info", "work_order_id=?", workOrderId);

        //售后维修图片
        db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("after_sale_service_image_po", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "after_sale_service_image_po", "work_order_id=?", workOrderId);

        // 判断是否需要删除主数据
        if (housePropertyId != null && isDeleteMasteDate(housePropertyId)) {
            deleteMasterData(housePropertyId);
        }
        return change;
    }

    /**
     * 删除最后一次追加工单,包括修改前和修改后的房产数据以及新增的设备部件
     *
     * @param workOrderNo
     * @return
     */
    public int deleteLastWorkOrder(String workOrderNo) throws BusinessException {
        // Walks up the append chain before deciding on this order. For B appended to A,
        // deleteLastWorkOrder(B) first calls itself on A and then checks B. change collects the
        // rows removed at every level, and an empty or unknown workOrderNo gives 0.
        int change = 0;
        if (!TextUtils.isEmpty(workOrderNo)) {
            SvcWorkOrderPo lastWorkOrderPo = selectLastWorkOrder(workOrderNo);
            if (lastWorkOrderPo != null) {
                // 如果是从工单追加，则递归删除所有工单
                if (lastWorkOrderPo.getParentOrderNo() != null) {
                    change += deleteLastWorkOrder(lastWorkOrderPo.getParentOrderNo());
                }
                // 只有当 工单已经完结 并且 所有子工单都已经完结 才可以删除该工单的数据
                if ((lastWorkOrderPo.getOrderStatus().equals(OrderStatus.ORDER_NOCOMMENT.code()) || lastWorkOrderPo.getOrderStatus().equals(OrderStatus.ORDER_COMPLETED.code()) || lastWorkOrderPo.getOrderStatus().equals(OrderStatus.ORDER_CANCLE.code())) && selectSubWorkOrderCount(workOrderNo) <= 1) {
                    // Looks up the order appended to this one through its parent_order_no. Data is
                    // deleted only if that child exists with status above 5, so with the count
                    // check above the order needs exactly one appended child.
                    SvcWorkOrderPo firstWorkOrder = selectWorkOrderByWorkOrderNo(workOrderNo);
                    if (firstWorkOrder != null && firstWorkOrder.getOrderStatus().intValue() > 5) {
                        //删除 svc_work_order,svc_order_service_item,material_used
                        //删除实时情况,meter_read_info,meter_operation_history,hidden_danger_info_order,cancel_record
                        //删除 图片
                        change += deleteWorkOrder(lastWorkOrderPo.getHousePropertyId() + "", lastWorkOrderPo.getWorkOrderId() + "");
                        // Image rows are cleared separately, and the count is not added to change.
                        // deleteWorkOrder already removed svc_live_situation_image, so that table
                        // yields nothing here a second time.
                        deleteOrderImage(lastWorkOrderPo.getWorkOrderId() + "");

                    }
                }
            }
        }
        return change;
    }

    /**
     * 获取工单的实时情况图片信息
     *
     * @param workOrderId
     * @return
     * @throws BusinessException
     */
    public List<SvcLiveSituationImagePo> selectLiveSituationImageByWorkOrderId(String... workOrderId) throws BusinessException {
        // Returns the live situation images of the order; deleteOrderImage clears this same table.
        return DBUtil.doQueryList(getReadableDatabase(), "select * from svc_live_situation_image where work_order_id = ?", workOrderId, new RowHandler<SvcLiveSituationImagePo>() {
            @Override
            public SvcLiveSituationImagePo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcLiveSituationImagePo.class, cursor);
            }
        });
    }

    /**
     * 获取工单 抄表图片信息
     *
     * @param workOrderId
     * @return
     * @throws BusinessException
     */
    public List<SvcMeterReadImagePo> selectMeterReadImageByWorkOrderId(String... workOrderId) throws BusinessException {
        // Returns the meter reading images of the order as stored, with no filter beyond the id.
        return DBUtil.doQueryList(getReadableDatabase(), "select * from svc_meter_read_image where work_order_id = ?", workOrderId, new RowHandler<SvcMeterReadImagePo>() {
            @Override
            public SvcMeterReadImagePo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcMeterReadImagePo.class, cursor);
            }
        });
    }

    /**
     * 获取工单 表具操作图图片信息
     *
     * @param workOrderId
     * @return
     * @throws BusinessException
     */
    public List<MeterOperationAtlasPo> selectMeterOperationAtlasByWorkOrderId(String... workOrderId) throws BusinessException {
        // Returns the meter operation images bound to the order.
        return DBUtil.doQueryList(getReadableDatabase(), "select * from meter_operation_atlas where work_order_id = ?", workOrderId, new RowHandler<MeterOperationAtlasPo>() {
            @Override
            public MeterOperationAtlasPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(MeterOperationAtlasPo.class, cursor);
            }
        });
    }

    /**
     * 获取工单隐患图片信息
     *
     * @param workOrderId
     * @return
     * @throws BusinessException
     */
    public List<SvcHiddenDangerImageOrderPo> selectHiddenDangerImageOrderByWorkOrderId(String... workOrderId) throws BusinessException {
        // Returns the hidden danger images attached to the order.
        return DBUtil.doQueryList(getReadableDatabase(), "select * from svc_hidden_danger_image_order where work_order_id = ?", workOrderId, new RowHandler<SvcHiddenDangerImageOrderPo>() {
            @Override
            public SvcHiddenDangerImageOrderPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcHiddenDangerImageOrderPo.class, cursor);
            }
        });
    }

    /**
     * 获取工单用户签名的图片信息
     *
     * @param workOrderId
     * @return
     * @throws BusinessException
     */
    public SvcUserSignaturePo selectUserSignatureByWorkOrderId(String... workOrderId) throws BusinessException {
        // One signature row is expected per order, fetched through doQueryUnique.
        return DBUtil.doQueryUnique(getReadableDatabase(), "select * from svc_user_signature where work_order_id = ?", workOrderId, new RowHandler<SvcUserSignaturePo>() {
            @Override
            public SvcUserSignaturePo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcUserSignaturePo.class, cursor);
            }
        });
    }

    /**
     * 获取工单保险凭证的图片信息
     *
     * @param workOrderId
     * @return
     * @throws BusinessException
     */
    public List<SvcInsuranceCertificatePo> selectInsuranceCertificateByWorkOrderId(String... workOrderId) throws BusinessException {
        // Returns every insurance certificate image of the order, across all its service items.
        return DBUtil.doQueryList(getReadableDatabase(), "select * from svc_insurance_certificate where work_order_id = ?", workOrderId, new RowHandler<SvcInsuranceCertificatePo>() {
            @Override
            public SvcInsuranceCertificatePo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcInsuranceCertificatePo.class, cursor);
            }
        });
    }

    /**
     * 获取工单保险凭证的图片信息(根据服务项目id)
     *
     * @param workOrderId
     * @return
     * @throws BusinessException
     */
    public List<SvcInsuranceCertificatePo> selectInsuranceCertificate(String... workOrderId) throws BusinessException {
        // This query has two placeholders, so the varargs must hold the work order id first and
        // the service item id second.
        return DBUtil.doQueryList(getReadableDatabase(), "select * from svc_insurance_certificate where work_order_id = ? and service_item_id = ?", workOrderId, new RowHandler<SvcInsuranceCertificatePo>() {
            @Override
            public SvcInsuranceCertificatePo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcInsuranceCertificatePo.class, cursor);
            }
        });
    }

    /**
     * 获取工单上传图片信息
     *
     * @param workOrderId
     * @return
     * @throws BusinessException
     */
    public List<SvcUserOrderPhotographPo> selectUserOrderPhotographByWorkOrderId(String... workOrderId) throws BusinessException {
        // Photos without an image_summary, whether empty or NULL, are skipped.
        return DBUtil.doQueryList(getReadableDatabase(), "select * from svc_user_order_photograph where work_order_id = ? and image_summary !='' and image_summary is not null", workOrderId, new RowHandler<SvcUserOrderPhotographPo>() {
            @Override
            public SvcUserOrderPhotographPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcUserOrderPhotographPo.class, cursor);
            }
        });
    }

    /**
     * 删除工单所有的图片
     *
     * @param workOrderId
     * @return
     */
    public int deleteOrderImage(String... workOrderId) {
        // Sums the deleted rows across the image tables of one order. Each table is bound with the
        // same array, except svc_pivotal_place_record_image.
        int change = 0;
        SQLiteDatabase db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("svc_live_situation_image", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "svc_live_situation_image", "work_order_id=?", workOrderId);
        db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("svc_meter_read_image", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "svc_meter_read_image", "work_order_id=?", workOrderId);
        db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("meter_operation_atlas", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "meter_operation_atlas", "work_order_id=?", workOrderId);
        db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("svc_hidden_danger_image_order", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "svc_hidden_danger_image_order", "work_order_id=?", workOrderId);
        db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("svc_hidden_danger_image_improve", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "svc_hidden_danger_image_improve", "work_order_id=?", workOrderId);
        db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("svc_user_signature", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "svc_user_signature", "work_order_id=?", workOrderId);
        db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("svc_insurance_certificate", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "svc_insurance_certificate", "work_order_id=?", workOrderId);
        db = getWritableDatabase();
        // The pivotal place table is also filtered by type: the first id is paired with type '0',
        // so rows of other types stay.
        String[] pivotalArgs = {workOrderId != null && workOrderId.length > 0 ? workOrderId[0] : "", "0"};
        change += !(db instanceof SQLiteDatabase) ? db.delete("svc_pivotal_place_record_image", "work_order_id=? and type=?", pivotalArgs)
                : SQLiteInstrumentation.delete(db, "svc_pivotal_place_record_image", "work_order_id=? and type=?", pivotalArgs);
        db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("security_check_image", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "security_check_image", "work_order_id=?", workOrderId);
        db = getWritableDatabase();
        change += !(db instanceof SQLiteDatabase) ? db.delete("svc_order_cancel_image", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "svc_order_cancel_image", "work_order_id=?", workOrderId);
        return change;
    }


    /**
     * 根据工单id 和 字段名 删除对应的图片
     *
     * @param filed
     * @param workOrderId
     */
    public boolean deletePartOfImage(String tableName, String filed, String workOrderId) {
        // filed is compared with image_summary, so one named image of the order is removed from
        // the given table. tableName goes into the delete as is and must name a table with
        // work_order_id and image_summary columns.
        String[] whereArgs = {workOrderId, filed};
        SQLiteDatabase db = getWritableDatabase();
        // The result is true only when at least one row matched and was deleted.
        int changes = !(db instanceof SQLiteDatabase) ? db.delete(tableName, "work_order_id=? and image_summary=?", whereArgs)
                : SQLiteInstrumentation.delete(db, tableName, "work_order_id=? and image_summary=?", whereArgs);
        // 存在返回true，不存在为false
        return changes > 0;
    }

    /**
     * 记录同步所有工单的特定时间
     * 是否成功同步所有工单
     * 概述：记录成功同步所有工单的记录,如果已有同步成功记录则不新增此记录
     *
     * @param rowId
     */
    public void insertOrderSyncRecord(String rowId) {
        // Checks for an existing record first, so calling this twice for one order leaves a single
        // row. The insert stamps sync_end_time with SQLite's datetime('now'), which is in UTC.
        SQLiteDatabase db =  getWritableDatabase();
        String query_work_order_sync_record = "select * from svc_order_sync_record where work_order_id = ?";
        String[] args = {String.valueOf(rowId)};
        Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(query_work_order_sync_record, args);
        }
        else {
            cursor = SQLiteInstrumentation.rawQuery(db,query_work_order_sync_record, args);
        }
        // An existing row ends the method without changing its time or fail count.
        if (cursor.moveToNext()) {
            cursor.close();
            return;
        }
        cursor.close();
        String sql = "insert into svc_order_sync_record(work_order_id,sync_end_time)values(?,datetime('now'))";

        db =  getWritableDatabase();
        // execSQL runs on the handle directly here, not through SQLiteInstrumentation. args holds
        // the single id for the one placeholder.
        db.execSQL(sql, args);
    }

    /**
     * Returns the work_order_id of the first record read, or -1 when none qualifies. With no ORDER
     * BY, the row picked is whichever SQLite returns first. When isNoFailTimes is set, only
     * records under 3 failures count, and a NULL sync_fail_times fails that comparison.
     */
    public int selectOrderSyncSuccessRecord(boolean isNoFailTimes) {
        int rowId = -1;
        String sql = "select * from svc_order_sync_record";
        String failTimesSql = "select * from svc_order_sync_record where sync_fail_times < 3";
        if (isNoFailTimes)
            sql = failTimesSql;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(sql, null);
        }
        else {
            cursor = SQLiteInstrumentation.rawQuery(db,sql, null);
        }
        if (cursor.moveToNext()) {
            rowId = cursor.getInt(cursor.getColumnIndex("work_order_id"));
        }
        if (!cursor.isClosed())
            cursor.close();
        return rowId;
    }

    /**
     * Applies the same filter as above but collects every record's id as text. For example, stored
     * ids 12 and 40 give ["12", "40"], and an empty table gives an empty list.
     */
    public List<String> selectOrderSyncSuccessRecords(boolean isNoFailTimes) {
        List<String> list = new ArrayList<>();
        String sql = "select * from svc_order_sync_record";
        String failTimesSql = "select * from svc_order_sync_record where sync_fail_times < 3";
        if (isNoFailTimes)
            sql = failTimesSql;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(sql, null);
        }
        else {
            cursor = SQLiteInstrumentation.rawQuery(db,sql, null);
        }
        while (cursor.moveToNext()) {
            // Ids are read as int and turned back into strings, so callers get plain decimal text.
            int rowId = cursor.getInt(cursor.getColumnIndex("work_order_id"));
            list.add(String.valueOf(rowId));
        }
        if (!cursor.isClosed())
            cursor.close();
        return list;
    }

    /**
     * 删除图片同步记录
     *
     * @param workOrderId
     * @return
     */
    public int deleteOrderSyncRecord(String... workOrderId) {
        // Removes the sync record of the order, so a later insertOrderSyncRecord call can create a
        // fresh row with a new time. Returns the number of rows deleted.
        SQLiteDatabase db = getWritableDatabase();
        return !(db instanceof SQLiteDatabase) ? db.delete("svc_order_sync_record", "work_order_id=?", workOrderId)
                : SQLiteInstrumentation.delete(db, "svc_order_sync_record", "work_order_id=?", workOrderId);
    }

    /**
     * 修改同步标志
     * @param workOrderId
     * @param syncFlag
     * @return
     */
    public int updateSyncFlag(int workOrderId, int syncFlag) {
        // Returns 1 whatever the update matched, so the caller cannot tell from it whether the
        // order exists. Both ints are concatenated into the SQL text, each in quotes.
        int change = 1;
        String updateSql = "update svc_work_order set sync_flag = '" + syncFlag + "' where work_order_id = '" + workOrderId + "'";
        SQLiteDatabase db = getWritableDatabase();
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(updateSql);
        }
        else {
            SQLiteInstrumentation.execSQL(db, updateSql
            );
        };
        return change;
    }

    /**
     * Sets install_order_flag on one order using ContentValues and a bound id. The count of
     * changed rows is discarded.
     */
    public void updateInstallOrderFlag(int install_order_flag,int workOrderId) {
        ContentValues cv=new ContentValues();
        cv.put("install_order_flag",install_order_flag);
        String where="work_order_id=?";
        String[] whereValue={String.valueOf(workOrderId)};
        SQLiteDatabase db = getWritableDatabase();
        if (!(db instanceof SQLiteDatabase)) {
            db.update("svc_work_order",cv,where,whereValue);
        }
        else {
            SQLiteInstrumentation.update(db,"svc_work_order",cv,where,whereValue
            );
        };
    }

    /**
     * 修改工单同步失败次数
     * @param workOrderId
     * @return
     */
    public int updateOrderFailCount(String workOrderId) {
        // The subquery reads the current count and adds 1, e.g. a stored 2 becomes 3, which takes
        // the order out of the fail-limited await queries. A NULL count stays NULL, since NULL + 1
        // is NULL in SQL. Returns 1 regardless of the rows matched.
        int change = 1;
        String updateSql = "update svc_work_order set sync_fail_times =(select sync_fail_times from svc_work_order where work_order_id = ?"
                + ")+1 where work_order_id = ?";
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(updateSql, new Object[]{workOrderId, workOrderId});
        return change;
    }

    /**
     * 修改图片同步失败次数
     * @param workOrderId
     * @return
     */
    public int updateImageFailCount(String workOrderId) {
        // Works the same way on svc_order_sync_record: a record reaching 3 drops out of the
        // isNoFailTimes reads above, and a NULL count stays NULL.
        int change = 1;
        String updateSql = "update svc_order_sync_record set sync_fail_times =(select sync_fail_times from svc_order_sync_record where work_order_id = ?"
                + ")+1 where work_order_id = ?";
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(updateSql, new Object[]{workOrderId, workOrderId});
        return change;
    }

    /**
     * 插入表
     *
     * @param sql
     */
    public void insertTable(String table, String sql) {
        // Runs the given SQL text inside a transaction. Each step calls getWritableDatabase again,
        // so begin, success and end act on one transaction only if that call returns the same
        // database each time.
        getWritableDatabase().beginTransaction();
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(sql);
            }
            else {
                SQLiteInstrumentation.execSQL(db, sql
                );
            };
            // Reached only if execSQL did not throw. Otherwise endTransaction in the finally block
            // rolls the statement back.
            getWritableDatabase().setTransactionSuccessful();
        } finally {
            getWritableDatabase().endTransaction();
        }
    }


    /**
     * 删除当前用户不需要留的数据
     */
    public int deleteMasterData(String... houseId) throws BusinessException {
        // changes counts only the tables deleted by house_property_id or house_code_id; the
        // customer, card, image, step, log and parts deletes done through subqueries are not
        // added. The subqueries use houseId[0], while the direct deletes bind the whole array,
        // which must therefore hold one element.
        int changes = 0;
        String[] houseArgs = {houseId[0]};
        String deleteCustomer = "customer_id in(select distinct h.customer_id from house_property h where h.house_property_id = ?)";

        // The customer is deleted only when it owns exactly this one house; with other houses
        // left, the customer row stays. This step must run before house_property is deleted below,
        // since both the count and the customer subquery read that table.
        List<HousePropertyPo> customerHouseList = selectCustomerHousePropertyByHousePropertyId(houseId[0]);
        if (customerHouseList.size() == 1) {
            SQLiteDatabase db = getWritableDatabase();
            if (!(db instanceof SQLiteDatabase)) {
                db.delete("customer", deleteCustomer, houseArgs);
            }
            else {
                SQLiteInstrumentation.delete(db, "customer", deleteCustomer, houseArgs
                );
            };
        }
        // Protection cards and cards are found through meter_info, so they must go before
        // meter_info is deleted a few steps later.
        String deleteProtectionCard = "meter_id in(select distinct m.meter_id from meter_info m where m.house_property_id = ?)";
        SQLiteDatabase db = getWritableDatabase();
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("protection_card_info", deleteProtectionCard, houseArgs);
        }
        else {
            SQLiteInstrumentation.delete(db, "protection_card_info", deleteProtectionCard, houseArgs
            );
        };
        String deleteCard = "meter_id in(select distinct m.meter_id from meter_info m where m.house_property_id = ?)";
        db = getWritableDatabase();
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("card_info", deleteCard, houseArgs);
        }
        else {
            SQLiteInstrumentation.delete(db, "card_info", deleteCard, houseArgs
            );
        };
        db = getWritableDatabase();
        changes += !(db instanceof SQLiteDatabase) ? db.delete("meter_info", "house_property_id=?", houseId)
                : SQLiteInstrumentation.delete(db, "meter_info", "house_property_id=?", houseId);

        //隐患图片
        String deleteHiddenDangerImage = "hidden_danger_id in" +
                "(select distinct hidden_danger_id from svc_hidden_danger_info where house_property_id = ?)";
        // The hidden danger images, improve images, steps and log rows are all found through
        // svc_hidden_danger_info. That table is therefore deleted only after all four.
        db = getWritableDatabase();
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("svc_hidden_danger_image", deleteHiddenDangerImage, houseArgs
            );
        }
        else {
            SQLiteInstrumentation.delete(db, "svc_hidden_danger_image", deleteHiddenDangerImage, houseArgs);
        };
        //隐患整改图片
        String deleteHiddenDangerImagImprove = "hidden_danger_id in" +
                "(select distinct hidden_danger_id from svc_hidden_danger_info where house_property_id = ?)";
        db = getWritableDatabase();
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("svc_hidden_danger_image_improve", deleteHiddenDangerImagImprove, houseArgs
            );
        }
        else {
            SQLiteInstrumentation.delete(db, "svc_hidden_danger_image_improve", deleteHiddenDangerImagImprove, houseArgs
            );
        };
        //隐患解决措施
        String deleteHiddenDangerStep = "hidden_danger_id in" +
                "(select distinct hidden_danger_id from svc_hidden_danger_info where house_property_id = ?)";
        db = getWritableDatabase();
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("hidden_take_steps", deleteHiddenDangerStep, houseArgs
            );
        }
        else {
            SQLiteInstrumentation.delete(db, "hidden_take_steps", deleteHiddenDangerStep, houseArgs
            );
        };

        // 删除隐患日志信息
        String deleteSmsLog = "hidden_danger_code_id in" +
                "(select distinct hidden_danger_id from svc_hidden_danger_info where house_property_id = ?)";
        // The log table links by hidden_danger_code_id, matched here against hidden_danger_id.
        db = getWritableDatabase();
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("md_hiddenDanger_log_po", deleteSmsLog, houseArgs);
        }
        else {
            SQLiteInstrumentation.delete(db, "md_hiddenDanger_log_po", deleteSmsLog, houseArgs
            );
        };

        db = getWritableDatabase();
        // Deleted only now, since the four subqueries above still needed its rows.
        changes += !(db instanceof SQLiteDatabase) ? db.delete("svc_hidden_danger_info", "house_property_id=?", houseId)
                : SQLiteInstrumentation.delete(db, "svc_hidden_danger_info", "house_property_id=?", houseId);


        db = getWritableDatabase();
        changes += !(db instanceof SQLiteDatabase) ? db.delete("security_check", "house_property_id=?", houseId)
                : SQLiteInstrumentation.delete(db, "security_check", "house_property_id=?", houseId);
        // Parts are found through equipment_info, so they precede the equipment_info delete that
        // follows.
        String deletePartsInfo = "equipment_id in" +
                "(select distinct e.equipment_id from equipment_info e where e.house_property_id = ?)";
        SQLiteDatabase readableDatabase = getReadableDatabase();
        if (!(readableDatabase instanceof SQLiteDatabase)) {
            readableDatabase.delete("parts_info", deletePartsInfo, houseArgs);
        }
        else {
            SQLiteInstrumentation.delete(readableDatabase, "parts_info", deletePartsInfo, houseArgs
            );
        };
        db = getWritableDatabase();
        changes += !(db instanceof SQLiteDatabase) ? db.delete("equipment_info", "house_property_id=?", houseId)
                : SQLiteInstrumentation.delete(db, "equipment_info", "house_property_id=?", houseId);

        db = getWritableDatabase();
        // md_facilities and the check tables below store the house as house_code_id rather than
        // house_property_id.
        changes += !(db instanceof SQLiteDatabase) ? db.delete("md_facilities", "house_code_id=?", houseId)
                : SQLiteInstrumentation.delete(db, "md_facilities", "house_code_id=?", houseId);

        db = getWritableDatabase();
        // house_property goes after the customer step, whose count and subquery both read it.
        changes += !(db instanceof SQLiteDatabase) ? db.delete("house_property", "house_property_id=?", houseId)
                : SQLiteInstrumentation.delete(db, "house_property", "house_property_id=?", houseId);


        db = getWritableDatabase();
        changes += !(db instanceof SQLiteDatabase) ? db.delete("family_roles_info", "house_property_id=?", houseId)
                : SQLiteInstrumentation.delete(db, "family_roles_info", "house_property_id=?", houseId);

        //md_equipment_check md_equipment_check_image equipment_and_facility_image
        db = getWritableDatabase();
        changes += !(db instanceof SQLiteDatabase) ? db.delete("md_equipment_check", "house_code_id=?", houseId)
                : SQLiteInstrumentation.delete(db, "md_equipment_check", "house_code_id=?", houseId);
        db = getWritableDatabase();
        changes += !(db instanceof SQLiteDatabase) ? db.delete("md_equipment_check_image", "house_code_id=?", houseId)
                : SQLiteInstrumentation.delete(db, "md_equipment_check_image", "house_code_id=?", houseId);
        db = getWritableDatabase();
        changes += !(db instanceof SQLiteDatabase) ? db.delete("equipment_and_facility_image", "house_property_id=?", houseId)
                : SQLiteInstrumentation.delete(db, "equipment_and_facility_image", "house_property_id=?", houseId);


        db = getWritableDatabase();
        changes += !(db instanceof SQLiteDatabase) ? db.delete("md_accident_event", "house_code_id=?", houseId)
                : SQLiteInstrumentation.delete(db, "md_accident_event", "house_code_id=?", houseId);
        db = getWritableDatabase();
        changes += !(db instanceof SQLiteDatabase) ? db.delete("ai_safety_valve_check_image_po", "house_property_id=?", houseId)
                : SQLiteInstrumentation.delete(db, "ai_safety_valve_check_image_po", "house_property_id=?", houseId);
        db = getWritableDatabase();
        changes += !(db instanceof SQLiteDatabase) ? db.delete("fitting_image_po", "house_property_id=?", houseId)
                : SQLiteInstrumentation.delete(db, "fitting_image_po", "house_property_id=?", houseId);
        db = getWritableDatabase();
        changes += !(db instanceof SQLiteDatabase) ? db.delete("verification_image_po", "house_property_id=?", houseId)
                : SQLiteInstrumentation.delete(db, "verification_image_po", "house_property_id=?", houseId);
        return changes;
    }

    /**
     * 删除 相关工单的主数据 包括修改前和修改后的房产数据以及新增的设备部件
     *
     * @param houseId
     */
    public void deleteOrderRelitionMasterDataInfo(String houseId) throws BusinessException {
        // Clears order-linked tables for every order of the house without deleting svc_work_order
        // itself, so the same subquery stays valid for each table in turn. Nothing is counted or
        // returned.
        SQLiteDatabase db;
        //delete: svc_meter_read_image,svc_meter_read_info,meter_operation_atlas,meter_operation_history,hidden_danger_image_order,hidden_danger_info_order,svc_security_check_item
        //svc_security_check_detail
        String[] houseArgs = {String.valueOf(houseId)};
        // Matches every order of the house, whatever its status or sync state, with one
        // placeholder bound to houseArgs.
        String houseOrders = "work_order_id in(select distinct work_order_id from svc_work_order where house_property_id = ?)";
        String[] orderTables = {"svc_meter_read_image", "svc_meter_read_info", "meter_operation_atlas", "meter_operation_history",
                "svc_hidden_danger_image_order", "svc_hidden_danger_info_order"};
        for (String table : orderTables) {
            db = getWritableDatabase();
            if (!(db instanceof SQLiteDatabase)) {
                db.delete(table, houseOrders, houseArgs);
            }
            else {
                SQLiteInstrumentation.delete(db, table, houseOrders, houseArgs);
            }
        }
        // The item subquery embeds houseOrders but keeps a single placeholder, so the one-element
        // houseArgs still fits. Details go before items so their subquery can still find the
        // items.
        String deleteSecurityCheckDetail = "item_id in" +
                "(select item_id from svc_security_check_item where " + houseOrders + ")";
        db = getWritableDatabase();
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("svc_security_check_detail", deleteSecurityCheckDetail, houseArgs
            );
        }
        else {
            SQLiteInstrumentation.delete(db, "svc_security_check_detail", deleteSecurityCheckDetail, houseArgs
            );
        };
        db = getWritableDatabase();
        if (!(db instanceof SQLiteDatabase)) {
            db.delete("svc_security_check_item", houseOrders, houseArgs
            );
        }
        else {
            SQLiteInstrumentation.delete(db, "svc_security_check_item", houseOrders, houseArgs
            );
        };
    }

    /**
     * 根据detailId查询特殊工单明细
     *
     * @param detailId
     * @return
     */
    public SvcUserLevelTaskDetailPo selectUserLevelTaskDetailByDetailId(String... detailId) {
        // Returns the detail row for the id; getSpecialTaskIdByDetailId reads the same row for
        // just its special_task_id.
        return DBUtil.doQueryUnique(getReadableDatabase(), "select * from svc_user_level_task_detail where user_level_task_detail_id = ?", detailId, new RowHandler<SvcUserLevelTaskDetailPo>() {
            @Override
            public SvcUserLevelTaskDetailPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcUserLevelTaskDetailPo.class, cursor);
            }
        });
    }

    /**
     * 根据detailId删除特殊工单明细
     *
     * @param detailId
     * @return
     */
    public int deleteUserLevelDetailTask(String... detailId) {
        // Returns the number of detail rows removed, or 0 if none matched.
        int change = 0;
        SQLiteDatabase db = getWritableDatabase();
        if (!(db instanceof SQLiteDatabase)) {
            change += db.delete("svc_user_level_task_detail", "user_level_task_detail_id = ?", detailId);
        }
        else {
            change += SQLiteInstrumentation.delete(db,"svc_user_level_task_detail",
                    "user_level_task_detail_id = ?", detailId);
        }
        return change;
    }

    /**
     * Reads special_task_id from the first matching detail row, and returns -1 when no detail
     * matches.
     */
    public int getSpecialTaskIdByDetailId(String... detailId) {
        Cursor cursor;
        String sql = "select * from svc_user_level_task_detail where user_level_task_detail_id = ?";
        SQLiteDatabase db = getReadableDatabase();
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(sql, detailId);
        }
        else {
            cursor = SQLiteInstrumentation.rawQuery(db
                    , sql, detailId);
        }
        int id = -1;
        if (cursor.moveToNext()) {
            id = cursor.getInt(cursor.getColumnIndex("special_task_id"));
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return id;
    }

    /**
     * 是否删除主数据
     * @param houseId
     * @return
     */
    public boolean isDeleteMasteDate(String houseId) {
        // Returns false as soon as any task detail or any work order still names the house, and
        // true only when both lookups are empty. For example, once deleteWorkOrder has removed the
        // house's last order and no task detail points at it, the result is true.
        SQLiteDatabase db = null;
        boolean bool;
        Cursor cursor;
        String[] args = {String.valueOf(houseId)};
        String sql =  "select special_task_id from svc_user_level_task_detail where house_property_id = ?";
        db =  getReadableDatabase();
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(sql, args);
        }
        else {
            cursor = SQLiteInstrumentation.rawQuery(db,sql, args);
        }
        // Any count above zero is enough to keep the master data; the cursor is closed before
        // returning.
        if (cursor != null && cursor.getCount() > 0) {
            bool = false;
            if (!cursor.isClosed())
                cursor.close();
            return bool;
        }
        if (cursor != null && !cursor.isClosed())
            cursor.close();
        // The second check runs only after no task detail was found, reusing the same one-element
        // args.
        sql = "select work_order_id from svc_work_order where house_property_id = ?";
        db = getReadableDatabase();
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(sql, args);
        }
        else {
            cursor = SQLiteInstrumentation.rawQuery(db,sql, args);
        }
        if (cursor != null && cursor.getCount() > 0) {
            bool = false;
            if (!cursor.isClosed())
                cursor.close();
            return bool;
        }
        if (cursor != null && !cursor.isClosed())
            cursor.close();
        bool = true;
        return bool;
    }

    /**
     * 根据特殊工单id获取分配明细
     *
     * @param taskId
     * @return
     */
    public List<SvcUserLevelTaskDetailPo> getUserLevelTaskDetailPosByTaskId(String... taskId) {
        // Returns every detail row allotted to the special task, e.g. all the houses assigned
        // under one task id.
        return DBUtil.doQueryList(getReadableDatabase(), "select * from svc_user_level_task_detail where special_task_id = ?", taskId, new RowHandler<SvcUserLevelTaskDetailPo>() {
            @Override
            public SvcUserLevelTaskDetailPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcUserLevelTaskDetailPo.class, cursor);
            }
        });
    }

    /**
     * Returns the number of special task rows removed, or 0 when the id is unknown.
     */
    public int deleteSpecialTask(String... taskId) {
        int change = 0;
        SQLiteDatabase db = getWritableDatabase();
        if (!(db instanceof SQLiteDatabase)) {
            change += db.delete("svc_special_task", "special_task_id = ?", taskId);
        }
        else {
            change += SQLiteInstrumentation.delete(db,"svc_special_task",
                    "special_task_id = ?", taskId);
        }
        return change;
    }

    /**
     * Lists the work_order_id of every order with order_type 1, with no status, sync or employee
     * filter. String.format only inserts the table name.
     */
    public List<Integer> getDailyOrderList() {
        String sql = String.format("select work_order_id from %s where order_type=1", "svc_work_order");
        List<Integer> list = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(sql, null);
        }
        else {
            cursor = SQLiteInstrumentation.rawQuery(db,sql, null);
        }
        while (cursor.moveToNext()) {
            list.add(cursor.getInt(0));
        }
        cursor.close();
        return list;
    }

    /**
     * Counts orders of one type in status 6, 7 or 8 with sync_flag exactly 0. Unlike the await
     * queries, which test sync_flag != 1, rows with any other or a NULL flag are not counted here.
     * orderType must be non-null for toString.
     */
    public Integer getOrderQuantity(Integer orderType) {
        int result = 0;
        String sql = String.format("select count(1) from %s where order_type=? and order_status in(6,7,8) and sync_flag = 0", "svc_work_order");
        SQLiteDatabase db = getReadableDatabase();
        String[] arg = {orderType.toString()};
        Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(sql, arg);
        }
        else {
            cursor = SQLiteInstrumentation.rawQuery(db,sql, arg);
        }
        if (cursor.moveToNext()) {
            result = cursor.getInt(0);
        }
        if (!cursor.isClosed())
            cursor.close();
        return result;
    }

    /**
     * Builds one map per order of the given type in status 6, 7 or 8 with sync_flag 0. The data
     * comes from left joins to service class, task detail and special task, so orders without a
     * task still appear with empty task fields.
     */
    public List<Map<String, Object>> getOfflinelList(Integer orderType, boolean isManyCompany) {
        List<Map<String, Object>> offLineList = new ArrayList<>();
        SQLiteDatabase db;
        // With isManyCompany, the service class join also matches company_id, so a class id shared
        // by several companies pairs only with the order's own company.
        String querySql = "select * from svc_work_order o " +
                " left join svc_service_class c on o.service_class_id = c.service_class_id " + (isManyCompany ? " and o.company_id = c.company_id " : "" )+ " left join svc_user_level_task_detail u on o.user_level_task_detail_id = u.user_level_task_detail_id " +
                " left join svc_special_task t on u.special_task_id " +
                 " = t.special_task_id where o.order_status in(6,7,8) and o.sync_flag = 0 and o.order_type =?";
        // The format call has no arguments and the text has no % sign, so the query comes out
        // unchanged.
        querySql = String.format(querySql);
        Cursor cursor;
        db = getReadableDatabase();
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(querySql, new String[]{orderType.toString()});
        }
        else {
            cursor = SQLiteInstrumentation.rawQuery(db,querySql, new String[]{orderType.toString()});
        }
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<>();
            // Map keys mostly mirror SpecialTaskInfo names read through CursorUtils;
            // work_order_id, user_level_task_detail_id and order_source are read as ints, and the
            // rest as strings.
            map.put("order_status", CursorUtils.getString(cursor,SpecialTaskInfo.ORDER_STATUS.toString()));
            map.put("pay_type", CursorUtils.getString(cursor,SpecialTaskInfo.PAY_TYPE.toString()));
            map.put("paid_money", CursorUtils.getString(cursor,SpecialTaskInfo.PAID_MONEY.toString()));
            map.put("service_class_name", CursorUtils.getString(cursor,SpecialTaskInfo.SERVICE_CLASS_NAME.toString()));
            map.put("book_start_time", CursorUtils.getString(cursor,SpecialTaskInfo.BOOK_START_TIME.toString()));
            map.put("book_end_time", CursorUtils.getString(cursor,SpecialTaskInfo.BOOK_END_TIME.toString()));
            map.put("task_type", CursorUtils.getString(cursor,SpecialTaskInfo.TASK_TYPE.toString()));
            map.put("community", CursorUtils.getString(cursor,SpecialTaskInfo.COMMUNITY.toString()));
            map.put("detail_address", CursorUtils.getString(cursor,SpecialTaskInfo.DETAIL_ADDRESS.toString()));
            map.put("serve_addr", CursorUtils.getString(cursor,SpecialTaskInfo.SERVE_ADDR.toString()));
            map.put("task_start_time", CursorUtils.getString(cursor,SpecialTaskInfo.TASK_START_TIME.toString()));
            map.put("task_end_time", CursorUtils.getString(cursor,SpecialTaskInfo.TASK_END_TIME.toString()));
            map.put("work_order_id", CursorUtils.getInt(cursor,SpecialTaskInfo.WORK_ORDER_ID.toString()));
            map.put("user_level_task_detail_id", CursorUtils.getInt(cursor,SpecialTaskInfo.USER_LEVEL_TASK_DETAIL_ID.toString()));
            map.put("third_order_no", CursorUtils.getString(cursor,SpecialTaskInfo.THIRDORDERNO.toString()));
            map.put("order_source", CursorUtils.getInt(cursor,SpecialTaskInfo.ORDER_SOURCE.toString()));
            map.put("work_order_no",CursorUtils.getString(cursor,SpecialTaskInfo.WORK_ORDER_NO.toString()));
            map.put("comany_code_no",CursorUtils.getString(cursor,SpecialTaskInfo.COMPANY_CODE_NO.toString()));
            map.put("house_property_id",CursorUtils.getString(cursor,SpecialTaskInfo.HOUSE_PROPERTY_ID.toString()));
            // The last three keys use column names directly rather than SpecialTaskInfo constants;
            // keys are kept exactly as written, e.g. comany_code_no.
            map.put("all_to_scattered_status",CursorUtils.getString(cursor,"all_to_scattered_status"));
            map.put("delivery_sale_order_status",CursorUtils.getString(cursor,"delivery_sale_order_status"));
            map.put("contract_no",CursorUtils.getString(cursor,"contract_no"));
            offLineList.add(map);
        }
        if (!cursor.isClosed())
            cursor.close();
        return offLineList;
    }

    /**
     * 修改表的work_order_id
     *
     * @param oldWorkOrderId
     * @param newWorkOrderId
     */
    public void updateImageTablesWorkOrderId(Integer oldWorkOrderId, Integer newWorkOrderId) throws Exception {
        // Finds every table whose create statement in the bundled crebas.sql asset mentions
        // work_order_id or worker_order_id, then moves that table's rows from the old order id to
        // the new one.
        BufferedReader reader = new BufferedReader(new InputStreamReader(getContext().getAssets().open("crebas.sql")));
        String line;
        StringBuilder sb = new StringBuilder();
        while (null != (line = reader.readLine())) {
            // Lines are joined without separators, so after the split on semicolons each statement
            // is a single string.
            sb.append(line);
        }
        reader.close();
        List<String> tableList = new ArrayList<>();
        String[] crebasSqlList = sb.toString().split(";");
        List<String> allTableNames = getTableName();
        for (String sql : crebasSqlList) {
            if (sql.contains("work_order_id") || sql.contains("worker_order_id")) {
                // The regex keeps the word after the lowercase phrase create table. A statement
                // without that phrase is returned whole, fails the allTableNames check below and
                // is dropped.
                String tableName = sql.replaceAll(".*create\\s*table\\s*(\\w+)[\\s\\S]*", "$1");
                // Only names that exist in sqlite_master are kept, so tables in the script but
                // absent from this database are skipped.
                if (allTableNames.contains(tableName) && !TextUtils.isEmpty(tableName))
                    tableList.add(tableName.trim());
            }
        }

        ContentValues values;

        for (String table : tableList) {
            String awhereClause;
            values = new ContentValues();
            // 徽章表工单id字段不一样
            if (table.equals("order_badge_audio") || table.equals("order_audio")) {
                values.put("worker_order_id", newWorkOrderId);
                awhereClause = "worker_order_id=?";
            } else {
                values.put("work_order_id", newWorkOrderId);
                awhereClause = "work_order_id=?";
            }
            // Every row carrying the old id moves; for example, old 12 and new 345 turn each
            // work_order_id of 12 into 345 in every listed table.
            String[] awhereArgs = {oldWorkOrderId.toString()};
            int count;
            SQLiteDatabase db = getWritableDatabase();
            if (!(db instanceof SQLiteDatabase)) {
                count = db.update(table, values, awhereClause, awhereArgs);
            }
            else {
                count = SQLiteInstrumentation.update(db,table, values, awhereClause, awhereArgs
                );
            }


            // Logs the changed row count per table, including zero for tables with no matching
            // rows.
            TLog.e("--------------------------- update count : " + count);
        }
    }

    /**
     * Reads every table name from sqlite_master; updateImageTablesWorkOrderId uses the list to
     * keep only tables that exist.
     */
    private List<String> getTableName() {
        // 获取数据库所有的table name
        return DBUtil.doQueryList(getReadableDatabase(), "select name from sqlite_master WHERE type = 'table';", new String[]{}, new RowHandler<String>() {
            @Override
            public String handler(Cursor cursor) throws Exception {
                return CursorUtils.getString(cursor, "name");
            }
        });
    }

    /**
     * String.format puts the table name into the SQL, and the id is bound as the only argument.
     */
    public SvcSecurityCheckRegInfoPo getSvcSecurityCheckRegInfoPo(String workOrderId){
        String sql = "select * from %s where work_order_id=?";
        return DBUtil.doQueryUnique(getReadableDatabase(), String.format(sql, "svc_security_check_reg_info"), new String[]{workOrderId}, new RowHandler<SvcSecurityCheckRegInfoPo>() {
            @Override
            public SvcSecurityCheckRegInfoPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcSecurityCheckRegInfoPo.class, cursor);
            }
        });
    }

    /**
     * 根据id获取工单整改图片
     * @param workOrderId
     * @return
     */
    public List<SvcHiddenDangerRectifyImageOrderPo> selectHiddenDangerImageImproveByWorkOrderId(String... workOrderId) {
        // Returns the rectify images of the order from svc_hidden_danger_image_improve, the same
        // table deleteOrderImage clears by work_order_id.
        return DBUtil.doQueryList(getReadableDatabase(),"select * from svc_hidden_danger_image_improve where work_order_id = ?",workOrderId,new RowHandler<SvcHiddenDangerRectifyImageOrderPo>() {
            @Override
            public SvcHiddenDangerRectifyImageOrderPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SvcHiddenDangerRectifyImageOrderPo.class,cursor);
            }
        });
    }
}
