/*
 * Protection card DAO that inserts EmpProtectionCardInfoPo beans into protection_card_info. The
 * two EmpProtectionCardInfoPo overloads each assign a new UUID card id, may mark the operation as
 * add, copy the bean into ContentValues and raise BusinessException E_PC_0003 when the insert
 * returns -1.
 */
package com.pridezo.dataaccess.houseinfo.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.basedata.dao.ProtectionCardInfoDao;
import com.pridezo.dataaccess.basedata.domain.EmpProtectionCardInfoPo;
import com.pridezo.dataaccess.basedata.domain.ProtectionCardInfoPo;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.StringUtils;

public class EmpProtectionCardInfoDao extends ProtectionCardInfoDao {

    public EmpProtectionCardInfoDao(Context context) {
        super(context);
    }

    /**
     * Passes straight to the parent. Overloads are chosen at compile time, so an argument typed as
     * ProtectionCardInfoPo lands here even if it is an EmpProtectionCardInfoPo at run time.
     */
    @Override
    public ProtectionCardInfoPo add(ProtectionCardInfoPo protectionCardInfoPo) throws BusinessException, ParamsException {
        return super.add(protectionCardInfoPo);
    }

    public EmpProtectionCardInfoPo add(EmpProtectionCardInfoPo protectionCardInfoPo) throws ParamsException, BusinessException {
        // The inherited beforeAdd check runs first, so if it throws, no id is assigned and nothing
        // is inserted.
        beforeAdd(protectionCardInfoPo);
        ContentValues values = new ContentValues();
        // Any card id already set is overwritten. The returned bean is the argument itself, now
        // carrying the new id and the add operation type.
        protectionCardInfoPo.setProtectionCardId(StringUtils.getUUid());
        protectionCardInfoPo.setOperationType(OptType.add.getCode());
        ContentValuesUtils.putValues(values, protectionCardInfoPo,false);

        SQLiteDatabase db = this.getWritableDatabase();
        long flag = SQLiteInstrumentation.insert(db, "protection_card_info", null, values);
        if (flag == -1) {
            throw new BusinessException(ExceptionCode.E_PC_0003);
        }
        return protectionCardInfoPo;
    }
    /**
     * 添加
     *
     * @param protectionCardInfoPo
     * @return
     */
    public EmpProtectionCardInfoPo add(EmpProtectionCardInfoPo protectionCardInfoPo,boolean bool) throws ParamsException, BusinessException {
        beforeAdd(protectionCardInfoPo);
        ContentValues values = new ContentValues();
        protectionCardInfoPo.setProtectionCardId(StringUtils.getUUid());
        // When bool is false, the operation type already on the bean is inserted unchanged.
        if(bool){
            protectionCardInfoPo.setOperationType(OptType.add.getCode());
        }
        ContentValuesUtils.putValues(values, protectionCardInfoPo,false);
        SQLiteDatabase db = this.getWritableDatabase();
        long flag = SQLiteInstrumentation.insert(db, "protection_card_info", null, values);
        if (flag == -1) {
            throw new BusinessException(ExceptionCode.E_PC_0003);
        }
        return protectionCardInfoPo;
    }
}
