/*
 * Keeps downloaded meter-reading plans and their safety data in the local database, mostly by
 * forwarding calls to ReadingMeterDao. insertReadingMeterTask parses a downloaded JSON payload,
 * updates plans already stored, and gathers new plans plus their hidden dangers, photos,
 * corrective steps, logs and gas check records into row maps. It hands each list to saveData,
 * which writes it in chunks of 100 through BasedataDownloadDao. deleteReadingMeterPlan builds its
 * own UPDATE text with values quoted by escapeSqlValue, and findByIdToGasCheck picks the newest
 * check record from the DAO's list.
 */
package com.pridezo.bussinesslogic.readingmeter.impl;

import android.content.Context;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.TypeReference;
import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.readingmeter.service.ReadingMeterService;
import com.pridezo.dataaccess.basedata.dao.BasedataDownloadDao;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterNotePo;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterPlanPo;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterTypePo;
import com.pridezo.dataaccess.basedata.domain.ArmMeterReadImage;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImageOrderPo;
import com.pridezo.dataaccess.readingmeter.dao.ReadingMeterDao;
import com.pridezo.dataaccess.safetyInspection.domain.GasCheckRecordPo;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.dataaccess.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ReadingMeterImpl extends BaseService implements
        ReadingMeterService {
    private ReadingMeterDao readingMeterDao = null;
    /**
     * Field initializers run after super(context) returns, so mContext inherited from BaseService
     * is already set when this DAO is built.
     */
    private final BasedataDownloadDao mBasedataDownloadDao = new BasedataDownloadDao(mContext);

    public ReadingMeterImpl(Context context) {
        super(context);
        this.readingMeterDao = new ReadingMeterDao(this.mContext);
    }


    @Override
    public void insertCountByDate(String date, int count) {
        // Only a date that passes StringUtils.isNotEmpty is parsed and stored; any other date is
        // dropped without a write.
        if (StringUtils.isNotEmpty(date)) {
            Date convertDate = DateUtils.parseToDate(date);
            readingMeterDao.insertCount(convertDate, count);
        }
    }

    @Override
    public Integer getMeterTaskCountByMap(Map<String, String> whereMap) {

        return readingMeterDao.getMeterTaskCountByMap(whereMap);
    }

    @Override
    public void updateMeterPlanState(String currentDate) {
        readingMeterDao.updateMeterPlanState(currentDate);
    }

    /**
     * Returns how many plans in the payload were not stored yet, which are the ones inserted. If
     * any step throws, it prints the stack trace and returns 0, and nothing here undoes updates or
     * deletes already made.
     */
    @Override
    public int insertReadingMeterTask(String str, String pDate) {
        try {
            JSONObject obj = new JSONObject(str);
            // The payload must be a JSON object whose "meterPlanList" holds an array of plan
            // objects; each plan becomes a plain map keyed by its JSON field names.
            List<Map<String,Object>> plantList = JSON.parseObject(obj.getString("meterPlanList"),new TypeReference<List<Map<String,Object>>>(){});
            // Column names of each target table are read once up front; saveData passes them with
            // the row maps to DBUtil.jointInsertSql.
            String[] plantColumns = mBasedataDownloadDao.selectColumns("amr_read_meter_plan");
            String[] securityColumns = mBasedataDownloadDao.selectColumns("security_check");
            String[] hidden_danger_info = mBasedataDownloadDao.selectColumns("svc_hidden_danger_info");
            String[] hidden_danger_image = mBasedataDownloadDao.selectColumns("svc_hidden_danger_image");
            String[] hidden_danger_take_steps = mBasedataDownloadDao.selectColumns("hidden_take_steps");
            String[] hidden_danger_logs = mBasedataDownloadDao.selectColumns("md_hiddenDanger_log_po");
            List<Map<String,Object>> dataList = new ArrayList<>();
            List<Map<String,Object>> hiddenDangerlist = new ArrayList<>();
            List<Map<String,Object>> hiddenImagelist = new ArrayList<>();
            List<Map<String,Object>> TakeStepslist = new ArrayList<>();
            List<Map<String,Object>> loglist = new ArrayList<>();
            // hiddenMap and gasCheckRecordMap hold the ids already taken in this call, so an item
            // listed under several plans is kept once.
            Map<String,Object> hiddenMap = new HashMap<>();
            List<Map<String,Object>> gasCheckRecordlist = new ArrayList<>();
            Map<String,Object> gasCheckRecordMap = new HashMap<>();
            for (Map<String, Object> map :plantList) {
                // meterPlanId must be an Integer in the parsed map; a non-null result means the
                // plan already exists locally and is updated rather than inserted.
                AmrReadMeterPlanPo amr = mBasedataDownloadDao.findById((Integer) map.get("meterPlanId"));
                if(map.get("hiddenDangerAndCheckRecord")!=null){
                    // The nested value is turned back into text with toString and parsed again
                    // into a map; the nested lists below are handled the same way.
                    Map<String,Object> jsondata = JSON.parseObject(map.get("hiddenDangerAndCheckRecord").toString(), new TypeReference<Map<String,Object>>(){});
                    if (jsondata.get("hiddenDangerList") != null) {
                        List<Map<String,Object>> hiddenlist = JSON.parseObject(jsondata.get("hiddenDangerList").toString(),new TypeReference<List<Map<String,Object>>>(){});
                        for (Map<String, Object> hiddenDangerMap : hiddenlist) {
                            // A hidden danger is taken only if no stored row has its id and no
                            // earlier plan in this payload supplied it; otherwise its images,
                            // steps and logs are skipped too.
                            if (mBasedataDownloadDao.findByIdHidden((String) hiddenDangerMap.get("hiddenDangerId")) == null && !hiddenMap.containsKey(hiddenDangerMap.get("hiddenDangerId"))){
                                if (hiddenDangerMap.get("hiddenDangerImages") != null) {//隐患拍照
                                    List<Map<String,Object>> hiddenimagelist = JSON.parseObject(hiddenDangerMap.get("hiddenDangerImages").toString(),new TypeReference<List<Map<String,Object>>>(){});
                                    for (Map<String, Object> hiddenimage : hiddenimagelist) {
                                        // Direct danger photos are saved as they arrive, with
                                        // whatever fields the payload carries.
                                        hiddenImagelist.add(hiddenimage);
                                    }
                                }
                                if (hiddenDangerMap.get("takeStepDTOList") != null) {
                                    List<Map<String,Object>> takeStepsList = JSON.parseObject(hiddenDangerMap.get("takeStepDTOList").toString(),new TypeReference<List<Map<String,Object>>>(){});
                                    if (takeStepsList != null && takeStepsList.size() > 0) {//整改隐患
                                        // takeStepsState is set to "1" only when at least one step
                                        // exists; with no steps the danger map has no such key.
                                        hiddenDangerMap.put("takeStepsState", "1");
                                        for (Map<String, Object> steps : takeStepsList) {
                                            // Each step gets a fresh UUID, which is also written
                                            // into that step's photos so the image rows point at
                                            // the step; the danger id is copied down to both.
                                            String uuid = StringUtils.getUUid();
                                            steps.put("hiddenTakeStepsId", uuid);
                                            steps.put("hiddenDangerId", hiddenDangerMap.get("hiddenDangerId"));
                                            TakeStepslist.add(steps);
                                            if (steps.get("takeStepImages") != null) {//整改隐患照片
                                                List<Map<String,Object>> takeStepsimagelist = JSON.parseObject(steps.get("takeStepImages").toString(),new TypeReference<List<Map<String,Object>>>(){});
                                                for (Map<String, Object> imag : takeStepsimagelist) {
                                                    imag.put("hiddenTakeStepsId", uuid);
                                                    imag.put("hiddenDangerId", hiddenDangerMap.get("hiddenDangerId"));
                                                    // Step photos also get a freshly generated image id,
                                                    // which the direct danger photos above do not.
                                                    imag.put("hiddenDangerImageId", StringUtils.getUUid());
                                                    hiddenImagelist.add(imag);
                                                }
                                            }
                                        }
                                    }
                                }
                                // The danger map is stored as a row after the steps have marked
                                // it, so takeStepsState is part of the saved row.
                                hiddenMap.put((String) hiddenDangerMap.get("hiddenDangerId"), hiddenDangerMap);
                                hiddenDangerlist.add(hiddenDangerMap);

                                if (hiddenDangerMap.get("hiddenDangerLogList") != null) {
                                    List<Map<String,Object>> logListdata = JSON.parseObject(hiddenDangerMap.get("hiddenDangerLogList").toString(),new TypeReference<List<Map<String,Object>>>(){});
                                    for (Map<String, Object> log : logListdata) {
                                        loglist.add(log);
                                    }
                                }
                            }
                        }
                    }
                    if (jsondata.get("gasCheckRecordList") != null) {
                        List<Map<String,Object>> gasCheckRecordlistdata = JSON.parseObject(jsondata.get("gasCheckRecordList").toString(),new TypeReference<List<Map<String,Object>>>(){});
                        for (Map<String, Object> dataMap : gasCheckRecordlistdata) {
                            // A gas check record already stored is deleted first, so the
                            // downloaded copy replaces it once saved. Ids are compared as strings,
                            // so a missing id becomes the text "null".
                            if(mBasedataDownloadDao.findByIdToGasCheck(dataMap.get("gasCheckRecordId") + "")!=null){
                                mBasedataDownloadDao.deleteByIdToGasCheck(dataMap.get("gasCheckRecordId") + "");
                            }
                            // Only the first record with a given id in this payload is kept.
                            if(!gasCheckRecordMap.containsKey(dataMap.get("gasCheckRecordId") + "")){
                                gasCheckRecordMap.put(dataMap.get("gasCheckRecordId") + "", dataMap);
                                gasCheckRecordlist.add(dataMap);
                            }
                        }
                    }
                }
                // Danger and gas data are collected above before this check, so they are saved
                // whether the plan is new or already stored.
                if(amr != null) {
                    Integer status=(Integer) map.get("empPlanStatus");
                    // For a stored plan, only status 1 updates its plan date and status. A missing
                    // empPlanStatus fails unboxing here and ends the call in the catch.
                    if (status == 1) {
                        Object empPlanDate = map.get("empPlanDate");
                        // A null empPlanDate is passed as an empty string.
                        mBasedataDownloadDao.updateTableColumns("amr_read_meter_plan", empPlanDate==null?"":empPlanDate.toString(), status, amr.getMeterPlanId());
                    }
                    // Stored plans are collected here so they can be taken out of the insert list.
                    dataList.add(map);
                }
            }
            // Only new plans remain: 10 plans with 4 already stored leave 6, which are inserted
            // and also returned.
            plantList.removeAll(dataList);
            int schedule = plantList.size();
            // The tables are written in this order. saveData swallows insert errors, so a failed
            // chunk neither stops the later tables nor changes the returned count.
            saveData(plantList, "amr_read_meter_plan", plantColumns);
            saveData(hiddenDangerlist, "svc_hidden_danger_info", hidden_danger_info);
            saveData(hiddenImagelist, "svc_hidden_danger_image", hidden_danger_image);
            saveData(gasCheckRecordlist, "security_check", securityColumns);
            saveData(TakeStepslist, "hidden_take_steps", hidden_danger_take_steps);
            saveData(loglist, "md_hiddenDanger_log_po", hidden_danger_logs);
            return schedule;

        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Splits the rows into chunks of dsk (100) and runs one SQL string per chunk. The loop runs
     * ceil(size / 100) times, so an empty list writes nothing.
     */
    private void saveData(List<Map<String,Object>> list, String tableName, String[] columns) {
        int dsk = 100;
        for (int i = 0; i < list.size() / dsk + (list.size() % dsk > 0 ? 1 : 0); i++) {
            String sql;
            // The tail branch is reached only when the size is not a multiple of 100. 250 rows
            // give [0,100), [100,200) and [200,250); 200 rows give two full chunks, and i never
            // reaches 2.
            if (i == list.size() / dsk) {
                sql = DBUtil.jointInsertSql(tableName, list.subList(i * dsk, list.size()), columns);
            } else {
                sql = DBUtil.jointInsertSql(tableName, list.subList(i * dsk, (i + 1) * dsk), columns);
            }
            try {
                mBasedataDownloadDao.insertTable(sql);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Doubles single quotes so the value stays inside its SQL string literal
    private static String escapeSqlValue(Object value) {
        // For example it's becomes it''s; a null value becomes the text "null".
        return String.valueOf(value).replace("'", "''");
    }

    @Override
    public void deleteReadingMeterPlan(AmrReadMeterPlanPo amrReadMeterPlanPo) {
        // Resets matching plans to status 0 with no plan date rather than removing rows. Rows
        // match on meter unit code, community name, building and the plan date formatted with
        // DateUtils.fullPattern, so every stored row sharing all four values is reset.
        StringBuffer sb = new StringBuffer();
        sb.append("update ").append("amr_read_meter_plan").append(" set ");
        sb.append("emp_plan_status").append("=0").append(",");
        sb.append("emp_plan_date").append(" = null");
        sb.append(" where ").append("meter_unit_code").append(" =" + "'" + escapeSqlValue(amrReadMeterPlanPo.getMeterUnitCode()) + "'");
        sb.append(" and ").append("community_name").append(" = '" + escapeSqlValue(amrReadMeterPlanPo.getCommunityName()) + "'");
        sb.append(" and ").append("building").append(" = '" + escapeSqlValue(amrReadMeterPlanPo.getBuilding()) + "'");
        sb.append(" and ").append("emp_plan_date").append(" = '" + escapeSqlValue(DateUtils.format(amrReadMeterPlanPo.getEmpPlanDate(), DateUtils.fullPattern)) + "'");
        try {
            // The UPDATE text runs through insertTable, the same executor saveData uses; failures
            // are printed and swallowed.
            mBasedataDownloadDao.insertTable(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<AmrReadMeterPlanPo> selectMeterPlanTask(String date) {
        return readingMeterDao.getMeterPlanByDataAndPlanState(date);
    }

    @Override
    public void clearDateCount() {
        readingMeterDao.clearCount();
    }

    @Override
    public int getReadingMeterTaskNoSuccessCount(String date) {
        return readingMeterDao.countReadingMeterNum(date);
    }

    @Override
    public String getReadingMeterTaskTotalCount(Date pDate) {
        // Unlike the other counts, this total comes back from the DAO as a String.
        return readingMeterDao.countReadingMeterTotal(pDate);
    }

    @Override
    public AmrReadMeterPlanPo getReadMeterPlanInfoByPlanId(String meterPlanId) {
        return readingMeterDao.getReadingMeterInfoById(meterPlanId);
    }

    @Override
    public Integer updateAmrReadMeterPlanPoSecurityCheck(int planId, int securityCheck) {
        return readingMeterDao.updateAmrReadMeterPlanPoSecurityCheck(planId, securityCheck);
    }

    @Override
    public boolean updateCustomerTelephoneAndName(String meterPlanId, String telephoneNo, String customerName) {
        return readingMeterDao.updateTelephoneNoAndCustomerName(meterPlanId, telephoneNo, customerName);
    }


    @Override
    public List<AmrReadMeterNotePo> getReadMeterNote() {
        return readingMeterDao.getReadMeterNotes();
    }

    @Override
    public List<AmrReadMeterTypePo> getReadMeterType() {
        return readingMeterDao.getReadMeterTypes();
    }

    @Override
    public Boolean updateReadMeterInfo(AmrReadMeterPlanPo amrReadMeterPlanPo) {
        return readingMeterDao.updateReadMeterInfo(amrReadMeterPlanPo);
    }

    @Override
    public boolean updateReadMeterInfoRemark(AmrReadMeterPlanPo amrReadMeterPlanPo) {

        return readingMeterDao.updateReadMeterInfoRemark(amrReadMeterPlanPo);
    }


    @Override
    public List<String> groupReadMeterTaskByMap(Map<String, String> whereMap,
                                                String groupByColumnName) {
        return readingMeterDao.groupReadMeterTaskByMap(whereMap,
                groupByColumnName);
    }

    @Override
    public List<AmrReadMeterPlanPo> selectReadMeterTaskByMap(
            Map<String, String> whereMap, int pageNum) {
        // pageNum is forwarded unchanged; any paging happens in the DAO.
        return readingMeterDao.selectReadMeterTaskByMap(whereMap, pageNum);
    }

    @Override
    public List<AmrReadMeterPlanPo> getMeterTaskNoReading() {
        return readingMeterDao.getMeterTaskNoReading();
    }

    @Override
    public boolean updateMoneyAndPayType(AmrReadMeterPlanPo amrReadMeterPlanPo) {
        return readingMeterDao.updateMoneyAndPayType(amrReadMeterPlanPo);
    }

    @Override
    public boolean updateCollectingState(AmrReadMeterPlanPo amrReadMeterPlanPo) {
        return readingMeterDao.updateCollectingState(amrReadMeterPlanPo);
    }

    @Override
    public void deleteMeterTaskByPlanId(int planId) {
        readingMeterDao.deleteMeterTaskByPlanId(planId);
    }

    @Override
    public Integer selectCountSuccessMeterTask() {
        return readingMeterDao.selectCountSuccessMeterTask();
    }

    @Override
    public List<AmrReadMeterPlanPo> selectAllMeterTaskSuccess() {
        return readingMeterDao.selectAllMeterTaskSuccess();
    }

    @Override
    public void saveReadMeterImages(List<ArmMeterReadImage> armMeterReadImages) {
        readingMeterDao.saveReadMeterImages(armMeterReadImages);
    }

    @Override
    public List<ArmMeterReadImage> getMeterListByPlanId(String meterPlanId) {
        return readingMeterDao.getMeterListByPlanId(meterPlanId);
    }

    @Override
    public void deleteMeterImageByPlanId(int planId) {
        readingMeterDao.deleteMeterImageByPlanId(planId);
    }

    @Override
    public List<String> getMeterListPlanId() {
        return readingMeterDao.getMeterListPlanId();
    }

    @Override
    public AmrReadMeterPlanPo getNextReadingMeterInfo(AmrReadMeterPlanPo po) {
        return readingMeterDao.getNextReadingMeterInfo(po);
    }

    @Override
    public AmrReadMeterPlanPo getLastReadingMeterInfo(AmrReadMeterPlanPo po) {
        return readingMeterDao.getLastReadingMeterInfo(po);
    }

    @Override
    public List<SvcHiddenDangerImageOrderPo> getMeterSecurityCehckImageListByPlanId(int planId) {
        return readingMeterDao.getMeterSecurityCehckImageListByPlanId(planId);
    }

    @Override
    public void deleteMeterSecurityCheckImageByPlanId(int planId) {
        readingMeterDao.deleteMeterSecurityCheckImageByPlanId(planId);
    }

    @Override
    public GasCheckRecordPo findByIdToGasCheck(String housePropertyId) {
        // Keeps the record with the latest checkTime. With no records it returns null, and on
        // equal times the one earlier in the list stays. Check times 10:00, 12:00 and 11:00 yield
        // the 12:00 record.
        List<GasCheckRecordPo> list = readingMeterDao.findByIdToGasCheck(housePropertyId);
        GasCheckRecordPo po = null;
        for (GasCheckRecordPo rowMap : list) {
            if (po == null) {
                po = rowMap;
            } else {
                if (po.getCheckTime().getTime() < rowMap.getCheckTime().getTime()) {
                    po = rowMap;
                }
            }
        }
        return po;
    }

    @Override
    public boolean sapPayableMoney(AmrReadMeterPlanPo po) {
        return readingMeterDao.sapPayableMoney(po);
    }

    @Override
    public void deleteReadMeterSecurityData(String planId, String houseId) {
        // Both ids go to the DAO together in one call.
        readingMeterDao.deleteReadMeterSecurityData(planId, houseId);
    }

    @Override
    public boolean updateReadingMeterPayStatus(AmrReadMeterPlanPo po) {
        return readingMeterDao.updateReadingMeterPayStatus(po);
    }

}
