/*
 * Resolves an equipment type configuration row from md_equipment_type_config in one of two ways.
 * findByCode first looks up a dictionary entry with SysDictionaryDao, then matches config rows on
 * that entry's dict id and the code. findByDictCode matches the type key and code columns
 * directly. Both return the first matching row or null.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.MdEquipmentTypeConfigPo;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;

import java.util.ArrayList;
import java.util.List;

/**
 * Fuction : 设备类型 配置
 */
public class MdEquipmentTypeConfigDao extends BaseDao {


    /**
     * Created in the constructor with the same context and used only by findByCode to turn a type
     * key and code into a dictionary id.
     */
    private SysDictionaryDao mSysDictionaryDao;

    public MdEquipmentTypeConfigDao(Context context) {
        super(context);
        mSysDictionaryDao = new SysDictionaryDao(context);
    }

    public MdEquipmentTypeConfigPo findByCode(String dictCode, String dicTypeKey) {

        // An empty code or a missing dictionary entry returns null before the config table is
        // queried.
        if (TextUtils.isEmpty(dictCode)) {
            return null;
        }

        // Arguments are passed type key first, then code, which is the reverse of this method's
        // own parameter order.
        SysDictionaryPo sysDictionaryPo = mSysDictionaryDao.findByTypeAndCode(dicTypeKey, dictCode);
        if (sysDictionaryPo == null) {
            return null;
        }

        StringBuffer sql = new StringBuffer();
        sql.append("select * from ").append("md_equipment_type_config");

        List<String> args = new ArrayList<String>();
        sql.append(" where equipment_type_dic_id = ? ");
        args.add(sysDictionaryPo.getDictId().toString());
        sql.append(" and dict_code = ? ");
        args.add(dictCode);
        Log.d(this.getClass().getMethods().toString(), sql.toString());
        Log.d(this.getClass().getMethods().toString(), args.toArray(new String[]{}).toString());
        // Several matching rows are possible, and only the first one that excuteQuery returns is
        // used.
        List<MdEquipmentTypeConfigPo> list = excuteQuery(MdEquipmentTypeConfigPo.class, sql.toString(), args.toArray(new String[]{}));
        if ((list == null) || (list.size() == 0)) {
            return null;
        } else {
            return list.get(0);
        }
    }

    public MdEquipmentTypeConfigPo findByDictCode(String dictCode, String dicTypeKey) {

        // Only the type key is checked. The code is bound as given.
        if (TextUtils.isEmpty(dicTypeKey)) {
            return null;
        }

        StringBuffer sql = new StringBuffer();
        sql.append("select * from ").append("md_equipment_type_config");

        List<String> args = new ArrayList<String>();
        sql.append(" where dict_type_key = ? ");
        args.add(dicTypeKey);
        sql.append(" and dict_code = ? ");
        args.add(dictCode);
        // Writes both lookup keys to the error log on every call.
        Log.e("查询：", "================================" + dicTypeKey + "+================================" + dictCode);
        Log.d(this.getClass().getMethods().toString(), sql.toString());
        Log.d(this.getClass().getMethods().toString(), args.toArray(new String[]{}).toString());
        List<MdEquipmentTypeConfigPo> list = excuteQuery(MdEquipmentTypeConfigPo.class, sql.toString(), args.toArray(new String[]{}));
        // An empty or null result gives null, so callers must handle a missing configuration.
        if ((list == null) || (list.size() == 0)) {
            return null;
        } else {
            return list.get(0);
        }
    }
}
