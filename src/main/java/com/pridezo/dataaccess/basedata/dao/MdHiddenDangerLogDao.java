/*
 * Stores hidden-danger log entries in the SQLite table md_hiddenDanger_log_po. insertData writes
 * one entry and turns a failed insert into a BusinessException. The query and the delete share the
 * same three optional equality filters on hidden_danger_code_id, operate_type and work_order_id. A
 * filter is applied only when its argument is non-empty.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.MdHiddenDangerLogPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.order.domain.EmpMdHiddenDangerLogBean;
import com.pridezo.dataaccess.util.ContentValuesUtils;

import java.util.ArrayList;
import java.util.List;

public class MdHiddenDangerLogDao extends BaseDao {
    public MdHiddenDangerLogDao(Context context) {
        super(context);
    }

    public Long insertData(MdHiddenDangerLogPo mdHiddenDangerLogPo){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        ContentValuesUtils.putValues(cv,mdHiddenDangerLogPo, false);
        // Android's insert returns the new row id, or -1 on failure; that value is boxed into a
        // Long and checked below.
        Long result =  db.insert("md_hiddenDanger_log_po",null,cv);
        if(result == -1){
            throw new BusinessException(ExceptionCode.E_HD_0012);
        }
        return  result;
    }


    public List<EmpMdHiddenDangerLogBean> findMdHiddenDangerLogs(String hiddenDangerCodeId,String operateType,String workOrderId){
        StringBuffer sqlBuffer = new StringBuffer("select * from ").append("md_hiddenDanger_log_po");
        List<String> paramlist = new ArrayList<>();
        // "1=1" lets every optional filter start with "and" whether or not an earlier one was
        // added.
        sqlBuffer.append(" where 1=1 ");
        if(!TextUtils.isEmpty(hiddenDangerCodeId)){
            sqlBuffer.append(" and hidden_danger_code_id = ? ");
            paramlist.add(hiddenDangerCodeId);
        }
        if(!TextUtils.isEmpty(operateType)){
            sqlBuffer.append(" and operate_type = ? ");
            paramlist.add(operateType);
        }
        if(!TextUtils.isEmpty(workOrderId)){
            sqlBuffer.append(" and work_order_id = ? ");
            paramlist.add(workOrderId);
        }
        // With no filters the whole table is returned, sorted by operate_type.
        sqlBuffer.append(" order by operate_type");
        String sql = sqlBuffer.toString();
        Log.d(this.getClass().getMethods().toString(), sql);
        String[] whereArgs = paramlist.toArray(new String[]{});
        Log.d(this.getClass().getMethods().toString(), whereArgs.toString());

        // Row mapping is left to the inherited excuteQuery, which is given the bean class to
        // build.
        return excuteQuery(EmpMdHiddenDangerLogBean.class,sql,whereArgs);
    }

    public void deleteData(String hiddenDangerCodeId,String operateType,String workOrderId){
        SQLiteDatabase db = getWritableDatabase();
        StringBuffer sqlBuffer = new StringBuffer();
        List<String> paramlist = new ArrayList<>();
        // The clause is built without "where" because SQLiteDatabase.delete takes it separately.
        // If all three arguments are empty it stays " 1=1 ", which matches and deletes every row
        // in the table.
        sqlBuffer.append(" 1=1 ");
        if(!TextUtils.isEmpty(hiddenDangerCodeId)){
            sqlBuffer.append(" and hidden_danger_code_id = ? ");
            paramlist.add(hiddenDangerCodeId);
        }
        if(!TextUtils.isEmpty(operateType)){
            sqlBuffer.append(" and operate_type = ? ");
            paramlist.add(operateType);
        }
        if(!TextUtils.isEmpty(workOrderId)){
            sqlBuffer.append(" and work_order_id = ? ");
            paramlist.add(workOrderId);
        }
        String sql = sqlBuffer.toString();
        Log.d(this.getClass().getMethods().toString(), sql);
        String[] whereArgs = paramlist.toArray(new String[]{});
        Log.d(this.getClass().getMethods().toString(), whereArgs.toString());

        // Same string as sql; the placeholders and whereArgs were appended in matching order.
        String wherestring = sqlBuffer.toString();
        db.delete("md_hiddenDanger_log_po", wherestring, whereArgs);
    }
}
