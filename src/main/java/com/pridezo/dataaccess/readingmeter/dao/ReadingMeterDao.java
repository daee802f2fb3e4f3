/*
 * Stores, reads and bills meter-reading work orders held in local SQLite tables: plans in
 * amr_read_meter_plan, per-day totals in amr_read_meter_count, reading images, and linked
 * safety-check records. Each statement takes a fresh handle from BaseDao's getReadableDatabase or
 * getWritableDatabase and runs either through DBUtil with a RowHandler or directly through the
 * SQLiteInstrumentation helpers, so methods share no in-memory state and meet only through the
 * tables. charge computes usage, the tier split and money on a plan object, and
 * updateReadMeterInfo calls it before copying those fields into the row. Order status 3 marks a
 * finished plan: most listing and counting queries exclude it, updateMoneyAndPayType sets it, and
 * selectAllMeterTaskSuccess and selectCountSuccessMeterTask read only those rows.
 */
package com.pridezo.dataaccess.readingmeter.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.AmrMeterPriceInfoPo;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterNotePo;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterPlanPo;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterTypePo;
import com.pridezo.dataaccess.basedata.domain.ArmMeterReadImage;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImageOrderPo;
import com.pridezo.dataaccess.enums.MeterReadStates;
import com.pridezo.dataaccess.enums.SvcHiddenDangerImageOrderTable;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.safetyInspection.domain.GasCheckRecordPo;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.dataaccess.util.StringUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declares no fields of its own, so every method can be called in any order; all state lives in
 * the database tables reached through the inherited handles.
 */
public class ReadingMeterDao extends BaseDao {

    /**
     * The context goes to BaseDao, which provides the readable and writable database handles used
     * by every method below.
     */
    public ReadingMeterDao(Context context) {
        super(context);
    }

    /**
     * @param planData
     * @throws BusinessException
     */
    public List<AmrReadMeterPlanPo> getMeterPlanByDataAndPlanState(String planData) throws BusinessException {
        // Returns plans whose emp_plan_date equals the given text, whose order_status is not 3 and
        // whose emp_plan_status is 1. The date is bound as a parameter and compared for equality,
        // so it must match the stored text exactly, including any time part.
        StringBuffer sql = new
                StringBuffer(" select * from amr_read_meter_plan")
                .append(" where emp_plan_date = ? and order_status != 3 and emp_plan_status = 1");
        // DBUtil runs the query and calls the handler once per row; CursorUtils.mapToBean fills an
        // AmrReadMeterPlanPo from the row's columns.
        return DBUtil.doQueryList(this.getReadableDatabase(), sql.toString(), new String[]{planData}, new RowHandler<AmrReadMeterPlanPo>() {

            @Override
            public AmrReadMeterPlanPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(AmrReadMeterPlanPo.class, cursor);
            }
        });
    }

    /**
     * 获取所有未完成任务
     *
     * @throws BusinessException
     */
    public List<AmrReadMeterPlanPo> getMeterTaskNoReading() throws BusinessException {
        // Unlike getMeterPlanByDataAndPlanState, no date or plan-status filter applies: every plan
        // not in order_status 3 is returned, and no arguments are bound.
        StringBuffer sql = new
                StringBuffer(" select * from amr_read_meter_plan")
                .append(" where order_status != 3");
        return DBUtil.doQueryList(this.getReadableDatabase(), sql.toString(), null, new RowHandler<AmrReadMeterPlanPo>() {

            @Override
            public AmrReadMeterPlanPo handler(Cursor cursor) throws Exception {

                return CursorUtils.mapToBean(AmrReadMeterPlanPo.class, cursor);
            }
        });
    }

    /**
     * 根据条件获取工单总数
     *
     * @throws BusinessException
     */
    public Integer getMeterTaskCountByMap(Map<String, String> paramsMap) throws BusinessException {

        // The WHERE text and the argument list are built in step: each non-empty filter appends
        // one placeholder and one value, so positions always line up. With neither key set, every
        // plan outside order_status 3 is counted. paramsMap must be non-null because get is called
        // on it.
        List<String> params = new ArrayList<>();
        StringBuffer sql = new
                StringBuffer(" select count(1) from amr_read_meter_plan");

        // The trailing space lets each optional clause be appended directly after it.
        sql.append(" where order_status != 3 ");

        if (StringUtils.isNotEmpty(paramsMap.get("dataStr"))) {
            sql.append("and emp_plan_date = ? ");
            // With dataStr and empPlanStatus 1 both set, the SQL ends with emp_plan_date = ? and
            // emp_plan_status = ?, and the arguments follow in that same order.
            params.add(paramsMap.get("dataStr"));
        }
        if (StringUtils.isNotEmpty(paramsMap.get("empPlanStatus"))) {
            sql.append("and emp_plan_status = ? ");
            params.add(paramsMap.get("empPlanStatus"));
        }
        SQLiteDatabase db = this.getReadableDatabase();
        // toArray with an empty array yields a String[] of the right length; when no filter is
        // set, a zero-length array is bound.
        String[] args = params.toArray(new String[]{});
        final Cursor cursor;
        if(db instanceof SQLiteDatabase){
            cursor = SQLiteInstrumentation.rawQuery(db, sql.toString(), args);
        }else {
            cursor = db.rawQuery(sql.toString(), args);
        }
        // count(1) yields one row, and its first column is the count; the 0 default only stands if
        // the cursor has no row at all.
        int integer = 0;
        if (cursor.moveToNext()) {
            integer = cursor.getInt(0);
        }

        // The cursor is closed before the count is returned, so the query's resources are released
        // by this method.
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return integer;
    }



    /**
     * 统计某日期条件下任务数量
     *
     * @param dateStr
     */
    public int countReadingMeterNum(final String dateStr) {
        try {
            // Uses the same filters as getMeterPlanByDataAndPlanState but counts rows; the alias
            // task_count lets the handler read the value by column name.
            String sql = "select count(1) as task_count from amr_read_meter_plan d where d.emp_plan_status = 1 and d.order_status != 3 and d.emp_plan_date = ? ";
            // Concatenating with an empty string binds a null date as the four-letter text null
            // instead of passing a null argument.
            String[] args = new String[]{"" + dateStr};

            return DBUtil.doQueryUnique(this.getReadableDatabase(), sql, args, new RowHandler<Integer>() {
                @Override
                public Integer handler(Cursor cursor) throws Exception {
                    return CursorUtils.getInt(cursor, "task_count");
                }
            });
        } catch (BusinessException e) {
            // A BusinessException is printed and swallowed, and control falls through to return 0,
            // so a caller sees a failed query the same as a day with no tasks.
            System.out.println(e.getLocalizedMessage());
        }
        return 0;
    }

    /**
     * 总数统计
     */
    public void insertCount(Date planDate, int planTotalCount){
        // Deletes any total already stored for this exact plan date before inserting, so repeated
        // calls for one date leave a single row written by this method. The date is stored as
        // epoch milliseconds from getTime, and planDate must be non-null.
        String sql = "delete from amr_read_meter_count where task_plan_date = " + planDate.getTime();
        SQLiteDatabase db = this.getWritableDatabase();
        if(db instanceof SQLiteDatabase){
            SQLiteInstrumentation.execSQL( db,sql);
        }else {
            db.execSQL(sql);
        }

        ContentValues content = new ContentValues();
        // The same millisecond value used in the delete is stored, and countReadingMeterTotal
        // later looks it up by exact equality.
        content.put("task_plan_date", planDate.getTime());
        content.put("plan_total_count", planTotalCount);

        SQLiteDatabase dbInsert = this.getWritableDatabase();
        if(dbInsert instanceof SQLiteDatabase){
            SQLiteInstrumentation.insert(dbInsert, "amr_read_meter_count", null, content);
        }else {
            dbInsert.insert("amr_read_meter_count", null, content);
        }
    }

    /**
     * 计划总数清理
     */
    public void clearCount() {
        // The cutoff is the millisecond value DateUtils.parseToDate returns for
        // DateUtils.getFormatDate of the current moment; rows whose task_plan_date is below that
        // cutoff are deleted, and rows at or above it are kept.
        String sql = "delete from amr_read_meter_count where task_plan_date < '" + DateUtils.parseToDate(DateUtils.getFormatDate(new Date())).getTime() + "'";
        SQLiteDatabase db = this.getWritableDatabase();
        if(db instanceof SQLiteDatabase){
            SQLiteInstrumentation.execSQL( db,sql);
        }else {
            db.execSQL(sql);
        }
    }

    /**
     * 查询计划数量
     * @param planDate
     */
    public String countReadingMeterTotal(final Date planDate) {
        try {
            // Looks up the total by an exact millisecond match, so planDate must carry the same
            // time of day that insertCount stored; a Date differing by even one millisecond finds
            // nothing.
            final String sql = "select d.plan_total_count from amr_read_meter_count d where d.task_plan_date = ? ";
            final String[] params = new String[]{"" + planDate.getTime()};

            return DBUtil.doQueryUnique(this.getReadableDatabase(), sql, params, new RowHandler<String>() {
                @Override
                public String handler(Cursor cursor) throws Exception {
                    // The count is read back as text, not as an integer, so callers receive a
                    // String.
                    return CursorUtils.getString(cursor, "plan_total_count");

                }
            });
        } catch (BusinessException e) {
            // On BusinessException the message is printed and an empty string is returned in place
            // of a count.
            System.out.println(e.getLocalizedMessage());
        }
        return "";
    }

    /**
     * @param meterPlanId
     */
    public AmrReadMeterPlanPo getReadingMeterInfoById(final String meterPlanId) {


        // The handler maps the matching plan and then issues a second query through
        // getMeterListByPlanId, so the returned plan carries its image summaries; a plan with no
        // image rows gets no summaries set here.
        return DBUtil.doQueryUnique(this.getReadableDatabase(),
                String.format("select * from %s where meter_plan_id=?", "amr_read_meter_plan"),
                new String[]{meterPlanId},
                new RowHandler<AmrReadMeterPlanPo>() {

                    @Override
                    public AmrReadMeterPlanPo handler(Cursor cursor) throws Exception {
                        AmrReadMeterPlanPo amrReadMeterPlanPo = CursorUtils.mapToBean(AmrReadMeterPlanPo.class, cursor);
                        // The lookup key is the meterPlanId argument, the same value that selected
                        // the row.
                        List<ArmMeterReadImage> armMeterReadImages = getMeterListByPlanId(meterPlanId);
                        if (armMeterReadImages != null && armMeterReadImages.size() > 0) {
                            setImageInfoToReadMeterPlan(amrReadMeterPlanPo, armMeterReadImages);
                        }
                        return amrReadMeterPlanPo;
                    }
                });
    }

    /**
     * Writes only the security_check column of the plan. Zero affected rows raises
     * BusinessException with M_P_0003, so an unknown plan id surfaces as an exception rather than
     * a false result; otherwise the row count is returned.
     */
    public Integer updateAmrReadMeterPlanPoSecurityCheck(int meterPlanId, int securityCheck) throws ParamsException, BusinessException {
        if ("" + meterPlanId == null) {
            throw new ParamsException(ExceptionCode.M_P_0001);
        }
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues content = new ContentValues();
        content.put("security_check", securityCheck);
        // The int id becomes text because whereArgs are bound as strings.
        String[] args = new String[]{"" + meterPlanId};
        int i = 0;
        if(db instanceof SQLiteDatabase){
            i = SQLiteInstrumentation.update( db, "amr_read_meter_plan", content, "meter_plan_id=?", args);
        }else {
            i = db.update("amr_read_meter_plan", content, "meter_plan_id=?", args);
        }
        // An update matching no meter_plan_id returns 0, which is turned into the exception here.
        if (i == 0) {
            throw new BusinessException(ExceptionCode.M_P_0003);
        }
        return i;
    }

    /**
     * 设置图片信息到AmrReadMeterPlanPo
     *
     * @param amrReadMeterPlanPo
     * @param armMeterReadImages
     */
    private void setImageInfoToReadMeterPlan(AmrReadMeterPlanPo amrReadMeterPlanPo, List<ArmMeterReadImage> armMeterReadImages) {
        // Collects each image's summary in list order, keeping nulls as null entries, and replaces
        // any summary list already on the plan.
        List<String> imageS = new ArrayList<>();
        for (ArmMeterReadImage image : armMeterReadImages) {
            imageS.add(image.getImageSummary());
        }
        amrReadMeterPlanPo.setImageSummarys(imageS);
    }

    /**
     * @param amrReadMeterPlanPo 获取下一个抄表任务
     */
    public AmrReadMeterPlanPo getNextReadingMeterInfo(AmrReadMeterPlanPo amrReadMeterPlanPo) {
        // Picks, among order_status 1 plans on the same plan date, the one with the smallest
        // read_meter_plan_id above the current one: from id 17 with 18 and 21 present, it returns
        // 18. The date is formatted and suffixed with 00:00:00, so it only matches emp_plan_date
        // stored in that date-time text form. The current plan's date and read_meter_plan_id must
        // be non-null.
        return DBUtil.doQueryUnique(this.getReadableDatabase(),
                String.format("select * from %s where order_status = 1 and emp_plan_date=? and read_meter_plan_id > ? order by read_meter_plan_id asc limit 0,1", "amr_read_meter_plan"),
                new String[]{DateUtils.getFormatDate(amrReadMeterPlanPo.getEmpPlanDate()) + " 00:00:00", amrReadMeterPlanPo.getReadMeterPlanId().toString()},
                new RowHandler<AmrReadMeterPlanPo>() {
                    @Override
                    public AmrReadMeterPlanPo handler(Cursor cursor) throws Exception {
                        return CursorUtils.mapToBean(AmrReadMeterPlanPo.class, cursor);
                    }
                });
    }

    /**
     * @param amrReadMeterPlanPo 获取上一个抄表任务
     */
    public AmrReadMeterPlanPo getLastReadingMeterInfo(AmrReadMeterPlanPo amrReadMeterPlanPo) {
        // Mirror of getNextReadingMeterInfo: the less-than bound and descending order pick the
        // nearest lower read_meter_plan_id, so from id 17 with 12 and 15 present it returns 15.
        return DBUtil.doQueryUnique(this.getReadableDatabase(),
                String.format("select * from %s where order_status = 1 and emp_plan_date=? and read_meter_plan_id < ? order by read_meter_plan_id desc limit 0,1", "amr_read_meter_plan"),
                new String[]{DateUtils.getFormatDate(amrReadMeterPlanPo.getEmpPlanDate()) + " 00:00:00", amrReadMeterPlanPo.getReadMeterPlanId().toString()},
                new RowHandler<AmrReadMeterPlanPo>() {
                    @Override
                    public AmrReadMeterPlanPo handler(final Cursor cursor) throws Exception {

                        return CursorUtils.mapToBean(AmrReadMeterPlanPo.class, cursor);
                    }
                });
    }

    /**
     * 更新用户联系方式
     *
     * @param meterPlanId
     * @param customer_phone
     * @param customer_name
     */
    public boolean updateTelephoneNoAndCustomerName(String meterPlanId, String customer_phone, String customer_name) {

        // The phone number goes into the mobile_phone column. A null argument is put as a null
        // value, so it clears the stored column rather than leaving it.
        ContentValues values = new ContentValues();
        values.put("mobile_phone", customer_phone);
        values.put("customer_name", customer_name);
        String[] args = new String[]{meterPlanId};
        SQLiteDatabase db = this.getWritableDatabase();
        int i = 0;
        if(db instanceof SQLiteDatabase){
            i = SQLiteInstrumentation.update( db, "amr_read_meter_plan", values, "meter_plan_id = ?", args);
        }else {
            i = db.update( "amr_read_meter_plan", values, "meter_plan_id = ?", args);
        }
        // true when at least one row with that meter_plan_id changed; an unknown id gives false.
        return i > 0;
    }


    /**
     * 获取抄表表具备注
     */
    public List<AmrReadMeterNotePo> getReadMeterNotes() {
        // Only rows whose del_flag is the text 0 are returned, bound as a parameter.
        String sql = String.format("select * from %s where del_flag = ?", "amr_read_meter_note");
        String[] args = new String[]{"0"};
        return DBUtil.doQueryList(this.getReadableDatabase(), sql, args, new RowHandler<AmrReadMeterNotePo>() {
            @Override
            public AmrReadMeterNotePo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(AmrReadMeterNotePo.class, cursor);
            }
        });
    }

    /**
     * 获取抄表等级
     */
    public List<AmrReadMeterTypePo> getReadMeterTypes() {
        // Same del_flag filter as getReadMeterNotes, applied to amr_read_meter_type.
        String sql = String.format("select * from %s where del_flag = ?", "amr_read_meter_type");
        String[] args = new String[]{"0"};
        return DBUtil.doQueryList(this.getReadableDatabase(), sql, args, new RowHandler<AmrReadMeterTypePo>() {
            @Override
            public AmrReadMeterTypePo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(AmrReadMeterTypePo.class, cursor);
            }
        });
    }

    /**
     * 更新抄表备注
     *
     * @param amrReadMeterPlanPo
     */
    public boolean updateReadMeterInfoRemark(AmrReadMeterPlanPo amrReadMeterPlanPo) {

        // charge runs first and mutates the passed plan in place, recomputing usage and money,
        // even though only the remark is written. A null from charge, as when a tiered plan has no
        // price rows, returns false before any write.
        AmrReadMeterPlanPo amrReadMeterPlanPo1 = charge(amrReadMeterPlanPo);
        if (amrReadMeterPlanPo1 == null) {
            return false;
        }

        ContentValues content = new ContentValues();
        // An empty remark is not written; with no columns to write, the method returns false.
        if (!TextUtils.isEmpty(amrReadMeterPlanPo1.getRemark())) {
            content.put("remark", amrReadMeterPlanPo1.getRemark());
        }
        if (content.size() == 0) {
            return false;
        }
        // The update is keyed by meter_plan_id, and the affected-row count decides the boolean.
        String[] args = new String[]{"" + amrReadMeterPlanPo1.getMeterPlanId()};
        SQLiteDatabase db = this.getWritableDatabase();
        int i = 0;
        if(db instanceof SQLiteDatabase){
            i = SQLiteInstrumentation.update(db, "amr_read_meter_plan", content, "meter_plan_id = ?", args);
        }else {
            i = db.update("amr_read_meter_plan", content, "meter_plan_id = ?", args);
        }
        if (i > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 更新抄表信息
     *
     * @param amrReadMeterPlanPo
     */
    public Boolean updateReadMeterInfo(AmrReadMeterPlanPo amrReadMeterPlanPo) {

        // charge recalculates usage, the tier split and money on this same object before its
        // fields are copied, so the written amounts are the freshly computed ones. A null from
        // charge, from an empty price table or a failed day count, returns false and writes
        // nothing.
        AmrReadMeterPlanPo amrReadMeterPlanPo1 = charge(amrReadMeterPlanPo);
        if (amrReadMeterPlanPo1 == null) {
            return false;
        }

        // Most columns are added only when their value is non-null, or non-empty for text, so a
        // missing value leaves the stored column as it was rather than clearing it.
        ContentValues content = new ContentValues();
        if (amrReadMeterPlanPo1.getMeterTypeId() != null) {
            content.put("meter_type_id", amrReadMeterPlanPo1.getMeterTypeId());
        }
        // The current meter count is written without a null check and must be set. Numbers are
        // stored as their BigDecimal text, so 123.40 is written as 123.40.
        content.put("current_meter_count", amrReadMeterPlanPo1.getCurrentMeterCount().toString());
        if (amrReadMeterPlanPo1.getMeterRoundCount() != null) {
            content.put("meter_round_count", amrReadMeterPlanPo1.getMeterRoundCount().toString());
        }
        if (amrReadMeterPlanPo1.getMeterResidualCount() != null) {
            content.put("meter_residual_count", amrReadMeterPlanPo1.getMeterResidualCount().toString());
        }
        if (amrReadMeterPlanPo1.getMeterUsedCount() != null) {
            content.put("meter_used_count", amrReadMeterPlanPo1.getMeterUsedCount().toString());
        }
        if (amrReadMeterPlanPo1.getMeterNoteId() != null) {
            content.put("meter_note_id", amrReadMeterPlanPo1.getMeterNoteId().toString());
        }
        // Meter type 1 sets the order to READ_METER_COMPLETE and any other type to
        // HAVA_READ_METER; both codes come from MeterReadStates.
        if (amrReadMeterPlanPo1.getMeterType() == 1) {
            content.put("order_status", MeterReadStates.READ_METER_COMPLETE.getCode());
        } else {
            content.put("order_status", MeterReadStates.HAVA_READ_METER.getCode());
        }

        // current_gas_count, payable_money, paid_money and the tier fields below are the values
        // charge just computed on this object.
        if (amrReadMeterPlanPo1.getCurrentGasCount() != null) {
            content.put("current_gas_count", amrReadMeterPlanPo1.getCurrentGasCount().toString());
        }
        if (amrReadMeterPlanPo1.getPayableMoney() != null) {
            content.put("payable_money", amrReadMeterPlanPo1.getPayableMoney().toString());
        }
        if (amrReadMeterPlanPo1.getPaidMoney() != null) {
            content.put("paid_money", amrReadMeterPlanPo1.getPaidMoney().toString());
        }
        if (amrReadMeterPlanPo1.getGasPriceLevel1() != null) {
            content.put("gas_price_level1", amrReadMeterPlanPo1.getGasPriceLevel1().toString());
        }
        if (amrReadMeterPlanPo1.getGasCountLevel1() != null) {
            content.put("gas_count_level1", amrReadMeterPlanPo1.getGasCountLevel1().toString());
        }
        if (amrReadMeterPlanPo1.getGasPriceLevel2() != null) {
            content.put("gas_price_level2", amrReadMeterPlanPo1.getGasPriceLevel2().toString());
        }
        if (amrReadMeterPlanPo1.getGasCountLevel2() != null) {
            content.put("gas_count_level2", amrReadMeterPlanPo1.getGasCountLevel2().toString());
        }
        if (amrReadMeterPlanPo1.getGasPriceLevel3() != null) {
            content.put("gas_price_level3", amrReadMeterPlanPo1.getGasPriceLevel3().toString());
        }
        if (amrReadMeterPlanPo1.getGasCountLevel3() != null) {
            content.put("gas_count_level3", amrReadMeterPlanPo1.getGasCountLevel3().toString());
        }
        if (amrReadMeterPlanPo1.getBillingPrice() != null) {
            content.put("billing_price", amrReadMeterPlanPo1.getBillingPrice().toString());
        }
        if (amrReadMeterPlanPo1.getBaseCountLevel() != null) {
            content.put("base_count_level", amrReadMeterPlanPo1.getBaseCountLevel().toString());
        }
        if (!TextUtils.isEmpty(amrReadMeterPlanPo1.getRemark())) {
            content.put("remark", amrReadMeterPlanPo1.getRemark());
        }
        if (amrReadMeterPlanPo1.getSyval() != null) {
            content.put("syval", amrReadMeterPlanPo1.getSyval().toString());
        }
        // Signature fields are checked with TextUtils.isEmpty, so an empty string is skipped as
        // well as null.
        if (!TextUtils.isEmpty(amrReadMeterPlanPo1.getSignUrl())) {
            content.put("sign_url", amrReadMeterPlanPo1.getSignUrl().toString());
        }
        if (!TextUtils.isEmpty(amrReadMeterPlanPo1.getSignSummary())) {
            content.put("sign_summary", amrReadMeterPlanPo1.getSignSummary().toString());
        }
        if (!TextUtils.isEmpty(amrReadMeterPlanPo1.getSignPath())) {
            content.put("sign_path", amrReadMeterPlanPo1.getSignPath().toString());
        }
        if (amrReadMeterPlanPo1.getSignType() != null) {
            content.put("sign_type", amrReadMeterPlanPo1.getSignType());
        }
        if (amrReadMeterPlanPo1.getLatItude() != null) {
            content.put("lat_itude", amrReadMeterPlanPo1.getLatItude());
        }
        if (amrReadMeterPlanPo1.getLongItude() != null) {
            content.put("long_itude", amrReadMeterPlanPo1.getLongItude());
        }
        if (amrReadMeterPlanPo1.getCurrentTemperature() != null) {
            content.put("current_temperature", amrReadMeterPlanPo1.getCurrentTemperature());
        }
        if (amrReadMeterPlanPo1.getCurrentPressure() != null) {
            content.put("current_pressure", amrReadMeterPlanPo1.getCurrentPressure());
        }
        if (amrReadMeterPlanPo1.getIsPrivateConnection() != null) {
            content.put("is_private_connection", amrReadMeterPlanPo1.getIsPrivateConnection());
        }
        if (amrReadMeterPlanPo1.getTableLeadSealing() != null) {
            content.put("table_lead_sealing", amrReadMeterPlanPo1.getTableLeadSealing());
        }
        if (amrReadMeterPlanPo1.getEleLeadSealing() != null) {
            content.put("ele_lead_sealing", amrReadMeterPlanPo1.getEleLeadSealing());
        }
        if (amrReadMeterPlanPo1.getPipLeadSealing() != null) {
            content.put("pip_lead_sealing", amrReadMeterPlanPo1.getPipLeadSealing());
        }
        if (amrReadMeterPlanPo1.getSensorLeadSealing() != null) {
            content.put("sensor_lead_sealing", amrReadMeterPlanPo1.getSensorLeadSealing());
        }
        if (amrReadMeterPlanPo1.getOtherLeadSealing() != null) {
            content.put("other_lead_sealing", amrReadMeterPlanPo1.getOtherLeadSealing());
        }
        if (amrReadMeterPlanPo1.getTableLeadSealing1() != null) {
            content.put("table_lead_sealing1", amrReadMeterPlanPo1.getTableLeadSealing1());
        }
        if (amrReadMeterPlanPo1.getSensorLeadSealing1() != null) {
            content.put("sensor_lead_sealing1", amrReadMeterPlanPo1.getSensorLeadSealing1());
        }
        if (amrReadMeterPlanPo1.getSensorLeadSealing2() != null) {
            content.put("sensor_lead_sealing2", amrReadMeterPlanPo1.getSensorLeadSealing2());
        }
        if (amrReadMeterPlanPo1.getOtherLeadSealing1() != null) {
            content.put("other_lead_sealing1", amrReadMeterPlanPo1.getOtherLeadSealing1());
        }
        if (amrReadMeterPlanPo1.getOtherLeadSealing2() != null) {
            content.put("other_lead_sealing2", amrReadMeterPlanPo1.getOtherLeadSealing2());
        }
        if (amrReadMeterPlanPo1.getReadmeterStop() != null) {
            content.put("readmeter_stop", amrReadMeterPlanPo1.getReadmeterStop());
        }
        if (amrReadMeterPlanPo1.getStopReasonRemark() != null) {
            content.put("stop_reason_remark", amrReadMeterPlanPo1.getStopReasonRemark());
        }
        if (amrReadMeterPlanPo1.getEleNum() != null) {
            content.put("ele_num", amrReadMeterPlanPo1.getEleNum());
        }
        // The row is found by meter_plan_id, not by read_meter_plan_id, which the neighbour
        // queries use.
        String[] args = new String[]{"" + amrReadMeterPlanPo1.getMeterPlanId()};
        SQLiteDatabase db = this.getWritableDatabase();
        int i = 0;
        if(db instanceof SQLiteDatabase){
            i = SQLiteInstrumentation.update(db, "amr_read_meter_plan", content, "meter_plan_id = ?", args);
        }else {
            i = db.update("amr_read_meter_plan", content, "meter_plan_id = ?", args);
        }

        // Returns true only when a row with that meter_plan_id exists and was updated.
        if (i > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 计费
     *
     * @param amrReadMeterPlanPo
     */
    public AmrReadMeterPlanPo charge(AmrReadMeterPlanPo amrReadMeterPlanPo) {
        // Returns the same object it receives, mutated in place, or null when a tiered price
        // lookup or the day count fails; a null plan is returned as null. Billing runs only when
        // both company code and rate type are non-empty; otherwise the plan comes back untouched.
        if (amrReadMeterPlanPo != null) {

            /**
             * 计价开始
             */
            if (StringUtils.isNotEmpty(amrReadMeterPlanPo.getCompanyCode())
                    && StringUtils.isNotEmpty(amrReadMeterPlanPo.getRateType())) {

                // The base and three tier volumes are reset to zero first, so any tier the chosen
                // branch does not set reads as zero instead of a value left from an earlier call.
                amrReadMeterPlanPo.setBaseCountLevel(new BigDecimal(0));
                amrReadMeterPlanPo.setGasCountLevel1(new BigDecimal(0));
                amrReadMeterPlanPo.setGasCountLevel2(new BigDecimal(0));
                amrReadMeterPlanPo.setGasCountLevel3(new BigDecimal(0));
                // 本月用气
                BigDecimal currentGasCount = amrReadMeterPlanPo.getCurrentMeterCount().subtract(amrReadMeterPlanPo.getLastReadingCount());
                amrReadMeterPlanPo.setCurrentGasCount(currentGasCount);

                // 累计用气
                BigDecimal meterCumulativedCount = amrReadMeterPlanPo.getMeterCumulativedCount();

                // Starts at zero so that a meter type other than 0 ends with a payable amount of
                // 0.
                BigDecimal payableMoney = new BigDecimal(0);
                if (meterCumulativedCount.compareTo(new BigDecimal(0)) == 0) {
                    meterCumulativedCount = new BigDecimal(0);
                }
                // When this reading shows no usage, cumulative usage is treated as zero for the
                // tier selection below.
                if (currentGasCount.compareTo(new BigDecimal(0)) == 0) {
                    meterCumulativedCount = new BigDecimal(0);
                }
                // Only meter type 0 is priced; for any other type the fee stays 0 and only current
                // usage is recorded.
                if (amrReadMeterPlanPo.getMeterType() == 0) {

                    // Level price flag 0 means a flat price: usage times the plan's own billing
                    // price, rounded half up to two places, so 50.5 x 3.15 = 159.075 becomes
                    // 159.08, and the whole usage is recorded as the base volume.
                    if (amrReadMeterPlanPo.getLevelPriceFlag() == 0) {
                        // 执行单价
                        payableMoney = currentGasCount.multiply(amrReadMeterPlanPo.getBillingPrice()).setScale(2, BigDecimal.ROUND_HALF_UP);
                        // 用气基数
                        amrReadMeterPlanPo.setBaseCountLevel(currentGasCount);
                    } else {
                        // 价格表
                        List<AmrMeterPriceInfoPo> amrMeterPriceInfoPoList = this.selectAmrMeterPriceInfo(amrReadMeterPlanPo);

                        AmrMeterPriceInfoPo amrMeterPriceInfoPo = null;
                        if (amrMeterPriceInfoPoList != null && amrMeterPriceInfoPoList.size() > 0) {
                            // The first price row for this company and rate category is the
                            // default row; an empty or null list leaves it null, and charge then
                            // returns null.
                            amrMeterPriceInfoPo = amrMeterPriceInfoPoList.get(0);
                        }

                        if (amrMeterPriceInfoPo == null) {
                            return null;
                        }

                        // 非阶梯计费
                        if (!"Y".equals(amrMeterPriceInfoPo.getStandardLadderLevel())) {

                            // 取其月份
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(amrReadMeterPlanPo.getPlanReadMeterDate());
                            // Calendar.MONTH is zero-based, so one is added before comparing
                            // with the stored start and end months of 1 to 12. A range with a
                            // start month after its end month never matches.
                            int month = calendar.get(Calendar.MONTH) + 1;

                            // 判断月份是否在 月份中
                            for (AmrMeterPriceInfoPo amrMeterPriceInfoPo1 : amrMeterPriceInfoPoList) {
                                // Start and end months are stored as text and parsed here, so a
                                // non-numeric value throws NumberFormatException. If no range
                                // contains the month, the first row stays selected, and break
                                // keeps the first matching range when ranges overlap.
                                int startMonth = Integer.valueOf(amrMeterPriceInfoPo1.getStartMonth());
                                int endMonth = Integer.valueOf(amrMeterPriceInfoPo1.getEndMonth());

                                if ((month >= startMonth) && (month <= endMonth)) {
                                    amrMeterPriceInfoPo = amrMeterPriceInfoPo1;
                                    break;
                                }
                            }

                            // 上次抄表日期 与本次抄表日期
                            int calInterval;
                            try {
                                // Whole days between the previous and current plan read dates
                                // scale the per-day base allowance; any failure prints the trace
                                // and makes charge return null.
                                calInterval = this.daysBetween(amrReadMeterPlanPo.getLastPlanReadDate(), amrReadMeterPlanPo.getPlanReadMeterDate());
                            } catch (Exception e) {
                                e.printStackTrace();
                                return null;
                            }

                            // The allowance is the row's GasCountLevel1 per day times the day
                            // count, floored to a whole number, so 2.5 x 29 = 72.5 gives 72.
                            BigDecimal baseCountLevel = amrMeterPriceInfoPo.getGasCountLevel1().multiply(new BigDecimal(calInterval)).setScale(0, BigDecimal.ROUND_FLOOR);
                            // BigDecimal.compareTo returns -1, 0 or 1, so != 1 means usage does
                            // not exceed the allowance and all of it is billed at the normal
                            // price. Above the allowance, it is billed at the normal price and the
                            // excess at the tier 1 price: allowance 72, usage 100, normal 3 and
                            // tier 1 price 4 give 72 x 3 + 28 x 4 = 328. Neither fee here is
                            // rescaled to two places.
                            if (currentGasCount.compareTo(baseCountLevel) != 1) {
                                // 用气基数
                                amrReadMeterPlanPo.setBaseCountLevel(currentGasCount);
                                // 执行单价
                                amrReadMeterPlanPo.setBillingPrice(amrMeterPriceInfoPo.getNormalPrice());
                                // 此时, 费用仅为 本月用气 * 正常单价
                                payableMoney = currentGasCount.multiply(amrMeterPriceInfoPo.getNormalPrice());
                            } else {
                                // 用气基数
                                amrReadMeterPlanPo.setBaseCountLevel(baseCountLevel);
                                // 执行单价
                                amrReadMeterPlanPo.setBillingPrice(amrMeterPriceInfoPo.getNormalPrice());
                                // 第1档用气
                                amrReadMeterPlanPo.setGasCountLevel1(currentGasCount.subtract(baseCountLevel));
                                // 第1档单价
                                amrReadMeterPlanPo.setGasPriceLevel1(amrMeterPriceInfoPo.getGasPriceLevel1());
                                // 此时, 应收费用 = 基数部分费用 + 最终档部分费用
                                payableMoney = baseCountLevel.multiply(amrMeterPriceInfoPo.getNormalPrice()).add(currentGasCount.subtract(baseCountLevel).multiply(amrMeterPriceInfoPo.getGasPriceLevel1()));
                            }
                        } else {
                            // 阶梯计费

                            Map<String, Integer> level = this.queryLadderLevel(meterCumulativedCount, currentGasCount, amrMeterPriceInfoPo);
                            // startLevel is the tier holding cumulative usage before this reading,
                            // and endLevel the tier after adding it; the branches below split
                            // current usage across every tier from start to end. queryLadderLevel
                            // always sets both keys.
                            int startLevel = level.get("startLevel");
                            int endLevel = level.get("endLevel");
                            if (startLevel == 0) { // 基础档
                                // Start and end in the base tier: all usage is charged at the
                                // plan's billing price and recorded as the base volume.
                                if (endLevel == 0) { // 基础档
                                    // 执行单价
                                    payableMoney = currentGasCount.multiply(amrReadMeterPlanPo.getBillingPrice()).setScale(2, BigDecimal.ROUND_HALF_UP);
                                    // 用气基数
                                    amrReadMeterPlanPo.setBaseCountLevel(currentGasCount);
                                } else if (endLevel == 1) { // 第一档
                                    // The part up to the first threshold goes at the billing price
                                    // and the rest at the tier 1 price: cumulative 150, usage 100,
                                    // threshold 200, billing 3 and tier 1 price 4 give 50 x 3 + 50
                                    // x 4 = 350.00.
                                    payableMoney = (amrMeterPriceInfoPo.getGasCountLevel1().subtract(meterCumulativedCount))
                                            .multiply(amrReadMeterPlanPo.getBillingPrice())
                                            .add((meterCumulativedCount.add(currentGasCount)
                                                    .subtract(amrMeterPriceInfoPo.getGasCountLevel1()))
                                                    .multiply(amrMeterPriceInfoPo.getGasPriceLevel1())).setScale(2, BigDecimal.ROUND_HALF_UP);
                                    // 第1档用气
                                    amrReadMeterPlanPo.setGasCountLevel1(
                                            meterCumulativedCount.add(currentGasCount)
                                                    .subtract(amrMeterPriceInfoPo.getGasCountLevel1())
                                    );
                                    // 第1档单价
                                    amrReadMeterPlanPo.setGasPriceLevel1(amrMeterPriceInfoPo.getGasPriceLevel1());

                                    // 用气基数
                                    amrReadMeterPlanPo.setBaseCountLevel(amrMeterPriceInfoPo.getGasCountLevel1().subtract(meterCumulativedCount));
                                } else if (endLevel == 2) { // 第二档
                                    // Three segments: the base remainder up to threshold 1, the
                                    // whole band between thresholds 1 and 2, and the excess over
                                    // threshold 2. With thresholds 200 and 400, cumulative 150 and
                                    // usage 300, the volumes are 50, 200 and 50, summing to the
                                    // usage.
                                    BigDecimal level1Money = (amrMeterPriceInfoPo.getGasCountLevel1().subtract(meterCumulativedCount))
                                            .multiply(amrReadMeterPlanPo.getBillingPrice());
                                    BigDecimal level2Money = (amrMeterPriceInfoPo.getGasCountLevel2().subtract(amrMeterPriceInfoPo.getGasCountLevel1()))
                                            .multiply(amrMeterPriceInfoPo.getGasPriceLevel1());
                                    BigDecimal level3Money = (meterCumulativedCount.add(currentGasCount)
                                            .subtract(amrMeterPriceInfoPo.getGasCountLevel2()))
                                            .multiply(amrMeterPriceInfoPo.getGasPriceLevel2());

                                    // Rounding to two places is applied once to the summed fee,
                                    // not to each segment.
                                    payableMoney = level1Money.add(level2Money).add(level3Money).setScale(2, BigDecimal.ROUND_HALF_UP);

                                    // 放入bean中
                                    // 用气基数
                                    amrReadMeterPlanPo.setBaseCountLevel(amrMeterPriceInfoPo.getGasCountLevel1().subtract(meterCumulativedCount));
                                    // 第1档用气
                                    amrReadMeterPlanPo.setGasCountLevel1(amrMeterPriceInfoPo.getGasCountLevel2().subtract(amrMeterPriceInfoPo.getGasCountLevel1()));
                                    // On the plan, GasCountLevel1 holds the volume billed in tier
                                    // 1, here the full band width, whereas on the price row the
                                    // same name is a threshold.
                                    amrReadMeterPlanPo.setGasPriceLevel1(amrMeterPriceInfoPo.getGasPriceLevel1());
                                    // 第2档用气
                                    amrReadMeterPlanPo.setGasCountLevel2(
                                            meterCumulativedCount.add(currentGasCount)
                                                    .subtract(amrMeterPriceInfoPo.getGasCountLevel2())
                                    );
                                    amrReadMeterPlanPo.setGasPriceLevel2(amrMeterPriceInfoPo.getGasPriceLevel2());
                                } else { // 第三档
                                    // Four segments, ending with the excess over threshold 3 at
                                    // the tier 3 price: thresholds 200, 400 and 600 with
                                    // cumulative 150 and usage 500 split as 50, 200, 200 and 50.
                                    BigDecimal level1Money = (amrMeterPriceInfoPo.getGasCountLevel1().subtract(meterCumulativedCount))
                                            .multiply(amrReadMeterPlanPo.getBillingPrice());
                                    BigDecimal level2Money = (amrMeterPriceInfoPo.getGasCountLevel2().subtract(amrMeterPriceInfoPo.getGasCountLevel1()))
                                            .multiply(amrMeterPriceInfoPo.getGasPriceLevel1());
                                    BigDecimal level3Money = (amrMeterPriceInfoPo.getGasCountLevel3().subtract(amrMeterPriceInfoPo.getGasCountLevel2()))
                                            .multiply(amrMeterPriceInfoPo.getGasPriceLevel2());
                                    BigDecimal level4Money = (meterCumulativedCount.add(currentGasCount)
                                            .subtract(amrMeterPriceInfoPo.getGasCountLevel3()))
                                            .multiply(amrMeterPriceInfoPo.getGasPriceLevel3());
                                    // The four segment amounts are summed before a single half-up
                                    // rounding to two places.
                                    payableMoney = level1Money.add(level2Money).add(level3Money).add(level4Money).setScale(2, BigDecimal.ROUND_HALF_UP);

                                    // 放入bean中
                                    // 用气基数
                                    amrReadMeterPlanPo.setBaseCountLevel(amrMeterPriceInfoPo.getGasCountLevel1().subtract(meterCumulativedCount));
                                    // 第1档用气
                                    amrReadMeterPlanPo.setGasCountLevel1(amrMeterPriceInfoPo.getGasCountLevel2().subtract(amrMeterPriceInfoPo.getGasCountLevel1()));
                                    amrReadMeterPlanPo.setGasPriceLevel1(amrMeterPriceInfoPo.getGasPriceLevel1());
                                    // 第2档用气
                                    amrReadMeterPlanPo.setGasCountLevel2(amrMeterPriceInfoPo.getGasCountLevel3().subtract(amrMeterPriceInfoPo.getGasCountLevel2()));
                                    amrReadMeterPlanPo.setGasPriceLevel2(amrMeterPriceInfoPo.getGasPriceLevel2());
                                    // 第3档用气
                                    amrReadMeterPlanPo.setGasCountLevel3(
                                            meterCumulativedCount.add(currentGasCount)
                                                    .subtract(amrMeterPriceInfoPo.getGasCountLevel3())
                                    );
                                    amrReadMeterPlanPo.setGasPriceLevel3(amrMeterPriceInfoPo.getGasPriceLevel3());
                                }
                            } else if (startLevel == 1) { // 第一档
                                // Cumulative usage is already past threshold 1 and stays within
                                // threshold 2: all usage goes at the tier 1 price and nothing is
                                // recorded as base volume.
                                if (endLevel == 1) { // 第一档
                                    // 执行单价
                                    payableMoney = currentGasCount.multiply(amrMeterPriceInfoPo.getGasPriceLevel1()).setScale(2, BigDecimal.ROUND_HALF_UP);
                                    // 第1档用气
                                    amrReadMeterPlanPo.setGasCountLevel1(currentGasCount);
                                    // 第1档单价
                                    amrReadMeterPlanPo.setGasPriceLevel1(amrMeterPriceInfoPo.getGasPriceLevel1());
                                } else if (endLevel == 2) { // 第二档
                                    // Tier 1 takes usage up to threshold 2 and tier 2 the rest:
                                    // cumulative 250, usage 200 and threshold 400 give 150 in tier
                                    // 1 and 50 in tier 2.
                                    payableMoney = (amrMeterPriceInfoPo.getGasCountLevel2().subtract(meterCumulativedCount))
                                            .multiply(amrMeterPriceInfoPo.getGasPriceLevel1())
                                            .add((meterCumulativedCount.add(currentGasCount)
                                                    .subtract(amrMeterPriceInfoPo.getGasCountLevel2()))
                                                    .multiply(amrMeterPriceInfoPo.getGasPriceLevel2())).setScale(2, BigDecimal.ROUND_HALF_UP);
                                    // 第1档用气
                                    amrReadMeterPlanPo.setGasCountLevel1(amrMeterPriceInfoPo.getGasCountLevel2().subtract(meterCumulativedCount));
                                    amrReadMeterPlanPo.setGasPriceLevel1(amrMeterPriceInfoPo.getGasPriceLevel1());
                                    // 第2档用气
                                    amrReadMeterPlanPo.setGasCountLevel2(
                                            meterCumulativedCount.add(currentGasCount)
                                                    .subtract(amrMeterPriceInfoPo.getGasCountLevel2())
                                    );
                                    amrReadMeterPlanPo.setGasPriceLevel2(amrMeterPriceInfoPo.getGasPriceLevel2());
                                } else { // 第三档
                                    // Same pattern across three bands: up to threshold 2 at the
                                    // tier 1 price, the full band to threshold 3 at the tier 2
                                    // price, and the excess at the tier 3 price.
                                    BigDecimal level1Money = (amrMeterPriceInfoPo.getGasCountLevel2().subtract(meterCumulativedCount))
                                            .multiply(amrMeterPriceInfoPo.getGasPriceLevel1());
                                    BigDecimal level2Money = (amrMeterPriceInfoPo.getGasCountLevel3().subtract(amrMeterPriceInfoPo.getGasCountLevel2()))
                                            .multiply(amrMeterPriceInfoPo.getGasPriceLevel2());
                                    BigDecimal level3Money = (meterCumulativedCount.add(currentGasCount)
                                            .subtract(amrMeterPriceInfoPo.getGasCountLevel3()))
                                            .multiply(amrMeterPriceInfoPo.getGasPriceLevel3());
                                    payableMoney = level1Money.add(level2Money).add(level3Money).setScale(2, BigDecimal.ROUND_HALF_UP);

                                    // 放入bean中
                                    amrReadMeterPlanPo.setGasCountLevel1(amrMeterPriceInfoPo.getGasCountLevel2().subtract(meterCumulativedCount));
                                    amrReadMeterPlanPo.setGasPriceLevel1(amrMeterPriceInfoPo.getGasPriceLevel1());
                                    amrReadMeterPlanPo.setGasCountLevel2(amrMeterPriceInfoPo.getGasCountLevel3().subtract(amrMeterPriceInfoPo.getGasCountLevel2()));
                                    amrReadMeterPlanPo.setGasPriceLevel2(amrMeterPriceInfoPo.getGasPriceLevel2());
                                    amrReadMeterPlanPo.setGasCountLevel3(
                                            meterCumulativedCount.add(currentGasCount)
                                                    .subtract(amrMeterPriceInfoPo.getGasCountLevel3())
                                    );
                                    amrReadMeterPlanPo.setGasPriceLevel3(amrMeterPriceInfoPo.getGasPriceLevel3());
                                }
                            } else if (startLevel == 2) { // 第二档
                                // Start and end both in tier 2: every unit of this reading goes at
                                // the tier 2 price.
                                if (endLevel == 2) { // 第二档
                                    // 执行单价
                                    payableMoney = currentGasCount.multiply(amrMeterPriceInfoPo.getGasPriceLevel2()).setScale(2, BigDecimal.ROUND_HALF_UP);
                                    // 第2档用气
                                    amrReadMeterPlanPo.setGasCountLevel2(currentGasCount);
                                    // 第2档单价
                                    amrReadMeterPlanPo.setGasPriceLevel2(amrMeterPriceInfoPo.getGasPriceLevel2());
                                } else { // 第三档
                                    // Usage up to threshold 3 goes at the tier 2 price and the
                                    // remainder at the tier 3 price: cumulative 450, usage 200 and
                                    // threshold 600 give 150 and 50.
                                    payableMoney = (amrMeterPriceInfoPo.getGasCountLevel3().subtract(meterCumulativedCount))
                                            .multiply(amrMeterPriceInfoPo.getGasPriceLevel2())
                                            .add((meterCumulativedCount.add(currentGasCount)
                                                    .subtract(amrMeterPriceInfoPo.getGasCountLevel3()))
                                                    .multiply(amrMeterPriceInfoPo.getGasPriceLevel3())).setScale(2, BigDecimal.ROUND_HALF_UP);
                                    // 第2档用气
                                    amrReadMeterPlanPo.setGasCountLevel2(amrMeterPriceInfoPo.getGasCountLevel3().subtract(meterCumulativedCount));
                                    amrReadMeterPlanPo.setGasPriceLevel2(amrMeterPriceInfoPo.getGasPriceLevel2());
                                    // 第3档用气
                                    amrReadMeterPlanPo.setGasCountLevel3(
                                            meterCumulativedCount.add(currentGasCount)
                                                    .subtract(amrMeterPriceInfoPo.getGasCountLevel3())
                                    );
                                    amrReadMeterPlanPo.setGasPriceLevel3(amrMeterPriceInfoPo.getGasPriceLevel3());
                                }
                            } else { // 第三档
                                // Reached when startLevel is 3, with cumulative usage already
                                // above the top threshold, so all usage goes at the tier 3 price.
                                payableMoney = currentGasCount.multiply(amrMeterPriceInfoPo.getGasPriceLevel3()).setScale(2, BigDecimal.ROUND_HALF_UP);
                                // 第3档用气
                                amrReadMeterPlanPo.setGasCountLevel3(currentGasCount);
                                // 第3档单价
                                amrReadMeterPlanPo.setGasPriceLevel3(amrMeterPriceInfoPo.getGasPriceLevel3());
                            }
                        }
                    }
                }
                // 应收费用
                amrReadMeterPlanPo.setPayableMoney(payableMoney);
                // The surplus syval, when present, is subtracted only after payable money is
                // stored, so payable keeps the full fee. The paid amount is floored at zero:
                // payable 120.50 with surplus 30 gives 90.50, and with surplus 200 gives 0.
                if (amrReadMeterPlanPo.getSyval() != null) {
                    payableMoney = payableMoney.subtract(amrReadMeterPlanPo.getSyval());
                }
                // 实收费用 = 应收费用 - 表计剩余
                amrReadMeterPlanPo.setPaidMoney(
                        payableMoney.compareTo(new BigDecimal("0")) < 0 ? new BigDecimal(0) : payableMoney
                );
            }
        }

        // The same instance is returned, so callers may keep either the argument or the result.
        return amrReadMeterPlanPo;
    }

    /**
     * 计算日期差值
     *
     * @param smdate
     * @param bdate
     * @throws ParseException
     */
    public static int daysBetween(Date smdate, Date bdate) throws ParseException {
        // Both dates are formatted to yyyy-MM-dd and parsed back, which drops the time of day, so
        // 23:00 on one day and 01:00 on the next count as 1 day. A null date makes format throw,
        // and charge catches that.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        smdate = sdf.parse(sdf.format(smdate));
        bdate = sdf.parse(sdf.format(bdate));
        Calendar cal = Calendar.getInstance();
        cal.setTime(smdate);
        long time1 = cal.getTimeInMillis();
        cal.setTime(bdate);
        long time2 = cal.getTimeInMillis();
        // The millisecond gap is divided by 86,400,000 with truncation, and a later smdate gives a
        // negative count. The long passes through its text, so a value outside int range would
        // throw NumberFormatException.
        long between_days = (time2 - time1) / (1000 * 3600 * 24);
        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * 查询价格表
     *
     * @param amrReadMeterPlanPo
     */
    private List<AmrMeterPriceInfoPo> selectAmrMeterPriceInfo(AmrReadMeterPlanPo amrReadMeterPlanPo) {
        // company_code and rate_category are filtered only when non-empty, and 1=1 lets each
        // optional clause begin with and. charge calls this only when both are set, and treats the
        // first returned row as the default.
        List<String> params = new ArrayList<>();
        StringBuffer sql = new StringBuffer("select * from amr_meter_price_info where 1=1 ");
        if (StringUtils.isNotEmpty(amrReadMeterPlanPo.getCompanyCode())) {
            sql.append("and company_code = ? ");
            params.add(amrReadMeterPlanPo.getCompanyCode());
        }
        if (StringUtils.isNotEmpty(amrReadMeterPlanPo.getRateType())) {
            sql.append("and rate_category = ? ");
            params.add(amrReadMeterPlanPo.getRateType());
        }
        return DBUtil.doQueryList(this.getWritableDatabase(), sql.toString(), params.toArray(new String[]{}), new RowHandler<AmrMeterPriceInfoPo>() {
            @Override
            public AmrMeterPriceInfoPo handler(final Cursor rs) throws Exception {
                return CursorUtils.mapToBean(AmrMeterPriceInfoPo.class, rs);
            }
        });
    }

    /**
     * 获取阶梯档位
     *
     * @param meteredBaseCount
     * @param currentGasCount
     * @param amrMeterPriceInfoPo
     */
    private Map<String, Integer> queryLadderLevel(BigDecimal meteredBaseCount, BigDecimal currentGasCount, AmrMeterPriceInfoPo amrMeterPriceInfoPo) {

        // Returns startLevel, the tier holding cumulative usage before this reading, and endLevel,
        // the tier holding cumulative plus current usage. A value equal to a threshold stays in
        // the lower tier, because start uses <= and end uses >. With thresholds 200, 400 and 600,
        // cumulative 150 and usage 300, the total of 450 passes 400 but not 600, giving start 0
        // and end 2.
        Map<String, Integer> rtn = new HashMap<>();
        int startLevel = 0;
        int endLevel = 0;
        // The ladder level text sets how many thresholds are checked: above 2 uses three, exactly
        // 2 uses two, and anything lower uses only the first. Non-numeric text throws
        // NumberFormatException.
        int ladderLevel = Integer.parseInt(amrMeterPriceInfoPo.getLadderLevel());

        // 三档, 起始计算档
        if (ladderLevel > 2) {
            // 已用气量不超过档3
            if (meteredBaseCount.compareTo(amrMeterPriceInfoPo.getGasCountLevel3()) <= 0) {
                if (meteredBaseCount.compareTo(amrMeterPriceInfoPo.getGasCountLevel2()) <= 0) {
                    if (meteredBaseCount.compareTo(amrMeterPriceInfoPo.getGasCountLevel1()) <= 0) {
                        // The new total is tested against the highest threshold first, so the
                        // first match is the highest tier reached.
                        if (meteredBaseCount.add(currentGasCount).compareTo(amrMeterPriceInfoPo.getGasCountLevel3()) > 0) {
                            startLevel = 0;
                            endLevel = 3;
                        } else if (meteredBaseCount.add(currentGasCount).compareTo(amrMeterPriceInfoPo.getGasCountLevel2()) > 0) {
                            startLevel = 0;
                            endLevel = 2;
                        } else if (meteredBaseCount.add(currentGasCount).compareTo(amrMeterPriceInfoPo.getGasCountLevel1()) > 0) {
                            startLevel = 0;
                            endLevel = 1;
                        } else {
                            // Neither before nor after passes threshold 1, so both stay in the
                            // base tier 0.
                            startLevel = endLevel = 0;
                        }
                    } else {
                        if (meteredBaseCount.add(currentGasCount).compareTo(amrMeterPriceInfoPo.getGasCountLevel3()) > 0) {
                            startLevel = 1;
                            endLevel = 3;
                        } else if (meteredBaseCount.add(currentGasCount).compareTo(amrMeterPriceInfoPo.getGasCountLevel2()) > 0) {
                            startLevel = 1;
                            endLevel = 2;
                        } else {
                            startLevel = endLevel = 1;
                        }
                    }
                } else {
                    if (meteredBaseCount.add(currentGasCount).compareTo(amrMeterPriceInfoPo.getGasCountLevel3()) > 0) {
                        startLevel = 2;
                        endLevel = 3;
                    } else {
                        startLevel = endLevel = 2;
                    }
                }
            } else {
                // Cumulative usage already exceeds threshold 3, so every unit of this reading is
                // tier 3.
                startLevel = endLevel = 3;
            }
        } else if (ladderLevel > 1) { // 两档
            // Two-tier table: the same nesting as above, limited to thresholds 1 and 2, so levels
            // range from 0 to 2.
            if (meteredBaseCount.compareTo(amrMeterPriceInfoPo.getGasCountLevel2()) <= 0) {
                if (meteredBaseCount.compareTo(amrMeterPriceInfoPo.getGasCountLevel1()) <= 0) {
                    if (meteredBaseCount.add(currentGasCount).compareTo(amrMeterPriceInfoPo.getGasCountLevel2()) > 0) {
                        startLevel = 0;
                        endLevel = 2;
                    } else if (meteredBaseCount.add(currentGasCount).compareTo(amrMeterPriceInfoPo.getGasCountLevel1()) > 0) {
                        startLevel = 0;
                        endLevel = 1;
                    } else {
                        startLevel = endLevel = 0;
                    }
                } else {
                    if (meteredBaseCount.add(currentGasCount).compareTo(amrMeterPriceInfoPo.getGasCountLevel2()) > 0) {
                        startLevel = 1;
                        endLevel = 2;
                    } else {
                        startLevel = endLevel = 1;
                    }
                }
            } else {
                startLevel = endLevel = 2;
            }
        } else { // 一档
            // One-tier table: only threshold 1 is checked, so start and end are each 0 or 1.
            if (meteredBaseCount.compareTo(amrMeterPriceInfoPo.getGasCountLevel1()) <= 0) {
                if (meteredBaseCount.add(currentGasCount).compareTo(amrMeterPriceInfoPo.getGasCountLevel1()) > 0) {
                    startLevel = 0;
                    endLevel = 1;
                } else {
                    startLevel = endLevel = 0;
                }
            } else {
                startLevel = endLevel = 1;
            }
        }

        // Both keys are always written, so charge can unbox them without a null check.
        rtn.put("startLevel", startLevel);
        rtn.put("endLevel", endLevel);
        return rtn;
    }


    /**
     * 按条件查询抄表工单名称
     *
     * @param paramsMap
     * @param colunmn
     */
    public List<String> groupReadMeterTaskByMap(Map<String, String> paramsMap, final String colunmn) {
        // Returns the distinct non-empty values of the given column among plans outside
        // order_status 3, narrowed by the optional filters. The column name is concatenated into
        // the SQL and read back by that name, so it must be a plain column of amr_read_meter_plan,
        // such as community_name.
        List<String> params = new ArrayList<>();
        StringBuffer sql = new StringBuffer("select " + colunmn + " from amr_read_meter_plan where order_status !=3 ");

        if (StringUtils.isNotEmpty(paramsMap.get("dataStr"))) {
            sql.append("and emp_plan_date = ? ");
            params.add(paramsMap.get("dataStr"));
        }
        // The map keys differ from the column names: unitCode filters meter_unit_code, unit
        // filters house_unit and room filters room_no.
        if (StringUtils.isNotEmpty(paramsMap.get("unitCode"))) {
            sql.append("and meter_unit_code = ? ");
            params.add(paramsMap.get("unitCode"));
        }

        if (StringUtils.isNotEmpty(paramsMap.get("communityName"))) {
            sql.append("and community_name = ? ");
            params.add(paramsMap.get("communityName"));
        }
        if (StringUtils.isNotEmpty(paramsMap.get("building"))) {
            sql.append("and building = ? ");
            params.add(paramsMap.get("building"));
        }

        if (StringUtils.isNotEmpty(paramsMap.get("unit"))) {
            sql.append("and house_unit = ? ");
            params.add(paramsMap.get("unit"));
        }
        if (StringUtils.isNotEmpty(paramsMap.get("room"))) {
            sql.append("and room_no = ? ");
            params.add(paramsMap.get("room"));
        }
        if (StringUtils.isNotEmpty(paramsMap.get("empPlanStatus"))) {
            sql.append("and emp_plan_status = ? ");
            params.add(paramsMap.get("empPlanStatus"));
        }

        // Rows whose value is the empty string are dropped, and group by then yields one row per
        // distinct value.
        sql.append("and " + colunmn + " !='' ");
        sql.append("group by " + colunmn);
        return DBUtil.doQueryList(this.getReadableDatabase(), sql.toString(), params.toArray(new String[]{}), new RowHandler<String>() {
            @Override
            public String handler(final Cursor rs) throws Exception {
                return CursorUtils.getString(rs, colunmn);
            }
        });
    }

    /**
     * 工单管理根据条件查询工单
     *
     * @param paramsMap
     */
    public List<AmrReadMeterPlanPo> selectReadMeterTaskByMap(Map<String, String> paramsMap, int currentPageNum) {
        List<String> params = new ArrayList<>();
        // getSql supplies the base query, ending in a space so each optional and clause can follow
        // directly.
        StringBuffer sql = new StringBuffer(this.getSql());

        if (StringUtils.isNotEmpty(paramsMap.get("dataStr"))) {
            sql.append("and emp_plan_date = ? ");
            params.add(paramsMap.get("dataStr"));
        }
        if (StringUtils.isNotEmpty(paramsMap.get("unitCode"))) {
            sql.append("and meter_unit_code = ? ");
            params.add(paramsMap.get("unitCode"));
        }

        if (StringUtils.isNotEmpty(paramsMap.get("communityName"))) {
            sql.append("and community_name = ? ");
            params.add(paramsMap.get("communityName"));
        }
        if (StringUtils.isNotEmpty(paramsMap.get("building"))) {
            sql.append("and building = ? ");
            params.add(paramsMap.get("building"));
        }

        if (StringUtils.isNotEmpty(paramsMap.get("unit"))) {
            sql.append("and house_unit = ? ");
            params.add(paramsMap.get("unit"));
        }
        if (StringUtils.isNotEmpty(paramsMap.get("room"))) {
            sql.append("and room_no = ? ");
            params.add(paramsMap.get("room"));
        }
        // This filter's map key is the column name itself, unlike the other keys.
        if (StringUtils.isNotEmpty(paramsMap.get("meter_grade_no"))) {
            sql.append("and meter_grade_no = ? ");
            params.add(paramsMap.get("meter_grade_no"));
        }
        if (StringUtils.isNotEmpty(paramsMap.get("empPlanStatus"))) {
            sql.append("and emp_plan_status = ? ");
            params.add(paramsMap.get("empPlanStatus"));
        }

        // Pages hold 25 rows and currentPageNum counts from 0: page 0 reads offset 0, and page 2
        // starts at offset 50, reading up to 25 rows from there.
        sql.append("limit " + (25 * currentPageNum) + "," + 25);

        return DBUtil.doQueryList(this.getReadableDatabase(), sql.toString(), params.toArray(new String[]{}), new RowHandler<AmrReadMeterPlanPo>() {
            @Override
            public AmrReadMeterPlanPo handler(final Cursor rs) throws Exception {
                return CursorUtils.mapToBean(AmrReadMeterPlanPo.class, rs);
            }
        });
    }

    /**
     * 更新实收金额和付款方式
     *
     * @param amrReadMeterPlanPo
     */
    public boolean updateMoneyAndPayType(AmrReadMeterPlanPo amrReadMeterPlanPo) {
        // Null fields are skipped and keep their stored values. Setting order_status to 3 takes
        // the plan out of the lists and counts that exclude 3 and into selectAllMeterTaskSuccess
        // and selectCountSuccessMeterTask.
        ContentValues content = new ContentValues();
        if (amrReadMeterPlanPo.getPaidMoney() != null) {
            content.put("paid_money", amrReadMeterPlanPo.getPaidMoney().toString());
        }
        if (amrReadMeterPlanPo.getPaymentType() != null) {
            content.put("payment_type", amrReadMeterPlanPo.getPaymentType());
        }
        if (amrReadMeterPlanPo.getPayStatus() != null) {
            content.put("pay_status", amrReadMeterPlanPo.getPayStatus());
        }
        content.put("order_status", 3);
        // Unlike updateReadMeterInfo, signature fields here are checked only for null, so an empty
        // string is written.
        if (amrReadMeterPlanPo.getSignUrl() != null) {
            content.put("sign_url", amrReadMeterPlanPo.getSignUrl().toString());
        }
        if (amrReadMeterPlanPo.getSignSummary() != null) {
            content.put("sign_summary", amrReadMeterPlanPo.getSignSummary().toString());
        }
        if (amrReadMeterPlanPo.getSignPath() != null) {
            content.put("sign_path", amrReadMeterPlanPo.getSignPath().toString());
        }
        String[] args = new String[]{"" + amrReadMeterPlanPo.getMeterPlanId()};
        SQLiteDatabase db = this.getWritableDatabase();
        int i = 0;
        if(db instanceof SQLiteDatabase){
            i = SQLiteInstrumentation.update(db, "amr_read_meter_plan", content, "meter_plan_id = ?", args);
        }else {
            i = db.update("amr_read_meter_plan", content, "meter_plan_id = ?", args);
        }
        if (i > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 更新表记完工后的转态
     *
     * @param amrReadMeterPlanPo
     */
    public boolean updateReadingMeterPayStatus(AmrReadMeterPlanPo amrReadMeterPlanPo) {
        // Writes the same payment and signature fields as updateMoneyAndPayType but leaves
        // order_status as it is, so the plan stays in the unfinished lists.
        ContentValues content = new ContentValues();
        if (amrReadMeterPlanPo.getPaidMoney() != null) {
            content.put("paid_money", amrReadMeterPlanPo.getPaidMoney().toString());
        }
        if (amrReadMeterPlanPo.getPaymentType() != null) {
            content.put("payment_type", amrReadMeterPlanPo.getPaymentType());
        }
        if (amrReadMeterPlanPo.getPayStatus() != null) {
            content.put("pay_status", amrReadMeterPlanPo.getPayStatus());
        }
        if (amrReadMeterPlanPo.getSignUrl() != null) {
            content.put("sign_url", amrReadMeterPlanPo.getSignUrl().toString());
        }
        if (amrReadMeterPlanPo.getSignSummary() != null) {
            content.put("sign_summary", amrReadMeterPlanPo.getSignSummary().toString());
        }
        if (amrReadMeterPlanPo.getSignPath() != null) {
            content.put("sign_path", amrReadMeterPlanPo.getSignPath().toString());
        }
        String[] args = new String[]{"" + amrReadMeterPlanPo.getMeterPlanId()};
        SQLiteDatabase db = this.getWritableDatabase();
        int i = 0;
        if(db instanceof SQLiteDatabase){
            i = SQLiteInstrumentation.update(db, "amr_read_meter_plan", content, "meter_plan_id = ?", args);
        }else {
            i = db.update( "amr_read_meter_plan", content, "meter_plan_id = ?", args);
        }
        if (i > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 更新抄表收款状态
     *
     * @param amrReadMeterPlanPo
     */
    public boolean updateCollectingState(AmrReadMeterPlanPo amrReadMeterPlanPo) {
        ContentValues content = new ContentValues();
        // A null collecting state leaves the values empty, and nothing is updated.
        if (amrReadMeterPlanPo.getCollectingState() != null) {
            content.put("collecting_state", amrReadMeterPlanPo.getCollectingState().toString());
        }
        if (content.size() == 0) {
            return false;
        }

        // The collecting state is stored as its text, and the row is found by meter_plan_id.
        String[] args = new String[]{"" + amrReadMeterPlanPo.getMeterPlanId()};
        SQLiteDatabase db = this.getWritableDatabase();
        int i = 0;
        if(db instanceof SQLiteDatabase){
            i = SQLiteInstrumentation.update(db, "amr_read_meter_plan", content, "meter_plan_id = ?", args);
        }else {
            i = db.update("amr_read_meter_plan", content, "meter_plan_id = ?", args);
        }
        if (i > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除任务
     *
     * @param meterPlanId
     */
    public void deleteMeterTaskByPlanId(int meterPlanId) {
        // The plan row is deleted first and its image rows after, both keyed by the same
        // meter_plan_id; the image rows are removed whether or not a plan row existed.
        String[] args = new String[]{"" + meterPlanId};
        SQLiteDatabase db = this.getWritableDatabase();

        if(db instanceof SQLiteDatabase){
            SQLiteInstrumentation.delete(db, "amr_read_meter_plan", "meter_plan_id = ?", args);
        }else {
            db.delete("amr_read_meter_plan", "meter_plan_id = ?", args);
        }

        // 删除图片
        deleteMeterImageByPlanId(meterPlanId);
    }

    /**
     * 获取已完成任务总条数
     */
    public Integer selectCountSuccessMeterTask() {

        // Counts plans in order_status 3, the state updateMoneyAndPayType sets; the result is 0
        // when the cursor has no row.
        String sql = String.format("select count(1) from %s where order_status=? ", "amr_read_meter_plan");
        SQLiteDatabase db = this.getReadableDatabase();
        final Cursor cursor;

        if(db instanceof SQLiteDatabase){
            cursor = SQLiteInstrumentation.rawQuery(db, sql, new String[]{"3"});
        }else {
            cursor = db.rawQuery(sql, new String[]{"3"});
        }
        int integer = 0;
        if (cursor.moveToNext()) {
            integer = cursor.getInt(0);
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }
        return integer;
    }

    /**
     * 查询出全部的已提交的完工任务
     */
    public List<AmrReadMeterPlanPo> selectAllMeterTaskSuccess() {

        // Each finished plan gets its image summaries through one extra query per row, keyed by
        // its own meter_plan_id.
        String sql = String.format("select * from %s where order_status=? ", "amr_read_meter_plan");

        return DBUtil.doQueryList(this.getReadableDatabase(), sql, new String[]{"3"}, new RowHandler<AmrReadMeterPlanPo>() {
            @Override
            public AmrReadMeterPlanPo handler(Cursor cursor) throws Exception {

                AmrReadMeterPlanPo po = CursorUtils.mapToBean(AmrReadMeterPlanPo.class, cursor);
                // The plan's id is turned into text for the image lookup, which binds its argument
                // as a string.
                List<ArmMeterReadImage> armMeterReadImages = getMeterListByPlanId("" + po.getMeterPlanId());
                if (armMeterReadImages != null && armMeterReadImages.size() > 0) {
                    setImageInfoToReadMeterPlan(po, armMeterReadImages);
                }
                return po;
            }
        });

    }

    /**
     * 批量插入图片
     *
     * @param armMeterReadImages
     */
    public void saveReadMeterImages(List<ArmMeterReadImage> armMeterReadImages) {
        // Inserts one row per image, each with its own insert and a writable handle fetched inside
        // the loop. The list must be non-null, and an empty list inserts nothing.
        for (ArmMeterReadImage image : armMeterReadImages) {
            ContentValues content = new ContentValues();
            content.put("meter_plan_id", image.getMeterPlanId());
            content.put("image_path", image.getImagePath());
            content.put("image_path_compressed", image.getImagePathCompressed());
            content.put("image_summary", image.getImageSummary());
            SQLiteDatabase db = this.getWritableDatabase();
            if(db instanceof SQLiteDatabase){
                SQLiteInstrumentation.insert(db, "arm_meter_read_image", null, content);
            }else {
                db.insert("arm_meter_read_image", null, content);
            }
        }
    }

    /**
     * 根据计划ID获取图片信息列表
     */
    public List<ArmMeterReadImage> getMeterListByPlanId(String planId) {
        // With a null or empty planId no filter is added, so every row in arm_meter_read_image is
        // returned.
        List<String> params = new ArrayList<>();
        StringBuffer sql = new StringBuffer("select * from arm_meter_read_image where 1=1 ");

        if (StringUtils.isNotEmpty(planId)) {
            sql.append("and meter_plan_id = ?");
            params.add(planId);
        }
        return DBUtil.doQueryList(this.getReadableDatabase(), sql.toString(), params.toArray(new String[]{}), new RowHandler<ArmMeterReadImage>() {
            @Override
            public ArmMeterReadImage handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(ArmMeterReadImage.class, cursor);
            }
        });
    }

    /**
     * 根据计划Id 删除所有图片
     *
     * @param meterPlanId
     */
    public void deleteMeterImageByPlanId(int meterPlanId) {
        // Removes every image row of the plan, so a fresh set can then be saved with
        // saveReadMeterImages without the old rows remaining.
        String[] args = new String[]{"" + meterPlanId};
        SQLiteDatabase db = this.getWritableDatabase();


        if(db instanceof SQLiteDatabase){
            SQLiteInstrumentation.delete(db, "arm_meter_read_image", "meter_plan_id = ?", args);
        }else {
            db.delete("arm_meter_read_image", "meter_plan_id = ?", args);
        }
    }

    public List<String> getMeterListPlanId() {
        // Lists each meter_plan_id that has at least one image row, once per id through group by,
        // read back as text.
        String sqlWhere = "select meter_plan_id from %s group by meter_plan_id ";
        String format = String.format(sqlWhere, "arm_meter_read_image");

        return DBUtil.doQueryList(this.getReadableDatabase(), format, null, new RowHandler<String>() {
            @Override
            public String handler(Cursor cursor) throws Exception {
                return CursorUtils.getString(cursor, "meter_plan_id");
            }
        });
    }

    /**
     * Releases unfinished plans scheduled before currentDate: order_status 1 plans whose
     * emp_plan_date is lower than the given text get emp_plan_status 0 and a null date. The
     * comparison is on text, so currentDate must use the same sortable format as the stored dates.
     */
    public void updateMeterPlanState(String currentDate) {
        // 转义单引号, 防止拼接进 SQL 的日期破坏语句
        String escapedDate = String.valueOf(currentDate).replace("'", "''");
        // Doubling single quotes keeps the quoted literal whole, so O'x becomes O''x; a null
        // argument becomes the text null through String.valueOf.
        String sqlWhere = "update amr_read_meter_plan set emp_plan_status = 0,emp_plan_date = null where emp_plan_date is not null and order_status = 1 and '" + escapedDate + "' > emp_plan_date";
        SQLiteDatabase db = this.getWritableDatabase();


        if(db instanceof SQLiteDatabase){
            SQLiteInstrumentation.execSQL(db, sqlWhere);
        }else {
            db.execSQL( sqlWhere);
        }
    }

    /**
     * Selects type 1 image orders whose work-order column, named by
     * SvcHiddenDangerImageOrderTable.WORK_ORDER_ID, equals the plan id. A row that fails to map is
     * printed and skipped, so the list can be shorter than the number of matching rows; the cursor
     * is closed afterwards.
     */
    public List<SvcHiddenDangerImageOrderPo> getMeterSecurityCehckImageListByPlanId(int planId) {
        String sqlWhere = "select * from  %s  where " + SvcHiddenDangerImageOrderTable.WORK_ORDER_ID.toString() + "=? and type=?";
        String format = String.format(sqlWhere, "svc_hidden_danger_image_order");
        SQLiteDatabase db = this.getReadableDatabase();
        final Cursor cursor;

        if(db instanceof SQLiteDatabase){
            // Both the plan id and the type are bound as text, the type as 1.
            cursor = SQLiteInstrumentation.rawQuery(db, format, new String[]{String.valueOf(planId),String.valueOf(1)});
        }else {
            cursor = db.rawQuery(format, new String[]{String.valueOf(planId),String.valueOf(1)});
        }

        List<SvcHiddenDangerImageOrderPo> imageOrderPos = new ArrayList<>();
        while (cursor.moveToNext()) {
            try {
                SvcHiddenDangerImageOrderPo po = CursorUtils.mapToBean(SvcHiddenDangerImageOrderPo.class, cursor);

                imageOrderPos.add(po);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return imageOrderPos;
    }

    /**
     * 删除安检信息
     */
    public void deleteMeterSecurityCheckImageByPlanId(int planId) {
        // Deletes only type 1 image orders for this work order id, the same type filter used by
        // getMeterSecurityCehckImageListByPlanId; rows of other types are kept.
        String[] args = new String[]{"" + planId,String.valueOf(1)};
        SQLiteDatabase db = this.getWritableDatabase();

        if(db instanceof SQLiteDatabase){
            SQLiteInstrumentation.delete(db, "svc_hidden_danger_image_order", "work_order_id = ? and type = ?", args);
        }else {
            db.delete("svc_hidden_danger_image_order", "work_order_id = ? and type = ?", args);
        }
    }

    public List<GasCheckRecordPo> findByIdToGasCheck(String housPropertyId) throws BusinessException {
        // housPropertyId must be non-null, because toString is called on it before the query runs.
        String[] strings = new String[]{housPropertyId.toString()};
        StringBuffer sql = new StringBuffer(String.format("select * from %s where house_property_id=?", "security_check"));
        return DBUtil.doQueryList(this.getReadableDatabase(), sql.toString(), strings, new RowHandler<GasCheckRecordPo>() {
            @Override
            public GasCheckRecordPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(GasCheckRecordPo.class, cursor);
            }
        });
    }



    /**
     * 更新计划中应收金额
     *
     * @param amrReadMeterPlanPo
     */
    public boolean sapPayableMoney(AmrReadMeterPlanPo amrReadMeterPlanPo) {
        ContentValues content = new ContentValues();
        // Payable money and syval must both be non-null; they are stored here as doubles, whereas
        // updateReadMeterInfo stores their text.
        content.put("payable_money", amrReadMeterPlanPo.getPayableMoney().doubleValue());
        content.put("syval", amrReadMeterPlanPo.getSyval().doubleValue());
        String[] args = new String[]{"" + amrReadMeterPlanPo.getMeterPlanId()};
        SQLiteDatabase db = this.getWritableDatabase();
        int i = 0;
        if(db instanceof SQLiteDatabase){
            i = SQLiteInstrumentation.update(db, "amr_read_meter_plan", content, "meter_plan_id = ?", args);
        }else {
            i = db.update( "amr_read_meter_plan", content, "meter_plan_id = ?", args);
        }
        // true only when a plan with that meter_plan_id exists and was updated.
        if (i > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除安检数据
     *
     * @param amrReadMeterPlanId
     * @param housePropertyId
     */
    public void deleteReadMeterSecurityData(String amrReadMeterPlanId, String housePropertyId) {
        // 转义单引号, 防止拼接进 SQL 的房产ID破坏语句
        String escapedHouseId = String.valueOf(housePropertyId).replace("'", "''");
        //svc_hidden_danger_image_order
        SQLiteDatabase db = this.getWritableDatabase();
        // Rows keyed by the work order id are removed first, then rows reached through
        // svc_hidden_danger_info by house property. The three subquery deletes must run before
        // svc_hidden_danger_info itself is cleared, or their subqueries would find no hidden
        // danger ids.
        if(db instanceof SQLiteDatabase){
            SQLiteInstrumentation.delete(db, "svc_hidden_danger_image_order", "work_order_id=?", new String[]{amrReadMeterPlanId});
        }else {
            db.delete("svc_hidden_danger_image_order", "work_order_id=?", new String[]{amrReadMeterPlanId});
        }
        //svc_hidden_danger_image_improve
        SQLiteDatabase db2 = this.getWritableDatabase();
        if(db2 instanceof SQLiteDatabase){
            SQLiteInstrumentation.delete(db2, "svc_hidden_danger_image_improve", "work_order_id=?", new String[]{amrReadMeterPlanId});
        }else {
            db2.delete( "svc_hidden_danger_image_improve", "work_order_id=?", new String[]{amrReadMeterPlanId});
        }
        //security_check_image
        SQLiteDatabase db3 = this.getWritableDatabase();
        if(db3 instanceof SQLiteDatabase){
            SQLiteInstrumentation.delete(db3, "security_check_image", "work_order_id=?", new String[]{amrReadMeterPlanId});
        }else {
            db3.delete("security_check_image", "work_order_id=?", new String[]{amrReadMeterPlanId});
        }
        //svc_hidden_danger_info_order
        SQLiteDatabase db4 = this.getWritableDatabase();
        if(db4 instanceof SQLiteDatabase){
            SQLiteInstrumentation.delete(db4, "svc_hidden_danger_info_order", "work_order_id=?", new String[]{amrReadMeterPlanId});
        }else {
            db4.delete("svc_hidden_danger_info_order", "work_order_id=?", new String[]{amrReadMeterPlanId});
        }
        //md_hiddenDanger_log_po
        SQLiteDatabase db5 = this.getWritableDatabase();
        if(db5 instanceof SQLiteDatabase){
            SQLiteInstrumentation.delete(db5, "md_hiddenDanger_log_po", "work_order_id=?", new String[]{amrReadMeterPlanId});
        }else {
            db5.delete("md_hiddenDanger_log_po", "work_order_id=?", new String[]{amrReadMeterPlanId});
        }
        //svc_hidden_danger_image
        SQLiteDatabase db6 = this.getWritableDatabase();
        // The escaped house id is quoted into the SQL, while the bound-parameter deletes further
        // down pass the raw value.
        String format5 = "delete from svc_hidden_danger_image where hidden_danger_id in(select distinct hidden_danger_id from svc_hidden_danger_info where house_property_id ='" + escapedHouseId + "')";
        if(db6 instanceof SQLiteDatabase){
            SQLiteInstrumentation.execSQL(db6, format5);
        }else {
            db6.execSQL( format5);
        }
        //hidden_take_steps
        SQLiteDatabase db7 = this.getWritableDatabase();
        String format6 = "delete from hidden_take_steps where hidden_danger_id in(select distinct hidden_danger_id from svc_hidden_danger_info where house_property_id ='" + escapedHouseId + "')";
        if(db7 instanceof SQLiteDatabase){
            SQLiteInstrumentation.execSQL(db7, format6);
        }else {
            db7.execSQL(format6);
        }
        //md_hiddenDanger_log_po
        SQLiteDatabase db8 = this.getWritableDatabase();
        // md_hiddenDanger_log_po is cleared a second time: above by work order id, here by rows
        // whose hidden_danger_code_id belongs to the house's hidden dangers.
        String format7 = "delete from md_hiddenDanger_log_po where hidden_danger_code_id in(select distinct hidden_danger_id from svc_hidden_danger_info where house_property_id ='" + escapedHouseId + "')";
        if(db8 instanceof SQLiteDatabase){
            SQLiteInstrumentation.execSQL(db8, format7);
        }else {
            db8.execSQL(format7);
        }
        //svc_hidden_danger_info
        SQLiteDatabase db9 = this.getWritableDatabase();
        // svc_hidden_danger_info is removed only after the three subquery deletes that read
        // hidden_danger_id from it.
        if(db9 instanceof SQLiteDatabase){
            SQLiteInstrumentation.delete(db9, "svc_hidden_danger_info", "house_property_id=?", new String[]{housePropertyId});
        }else {
            db9.delete("svc_hidden_danger_info", "house_property_id=?", new String[]{housePropertyId});
        }
        //security_check
        SQLiteDatabase db10 = this.getWritableDatabase();
        // The house's security_check rows go last, after everything tied to its work order and its
        // hidden dangers.
        if(db10 instanceof SQLiteDatabase){
            SQLiteInstrumentation.delete(db10, "security_check", "house_property_id=?", new String[]{housePropertyId});
        }else {
            db10.delete("security_check", "house_property_id=?", new String[]{housePropertyId});
        }
    }


    /**
     * 获取固定的sql
     */
    private String getSql() {
        // Base query for selectReadMeterTaskByMap: unfinished plans only, ending in a space so and
        // clauses can be appended.
        StringBuffer sql = new StringBuffer("select * from amr_read_meter_plan where order_status !=3 ");
        return sql.toString();
    }

}
