/*
 * Inserts and reads entries of the sys_dictionary table, where each entry has a dictionary type
 * key and a code and may point to a parent through parent_code. add runs inside
 * DBUtil.doInTransaction. The queries bind values through ? placeholders and map rows to
 * SysDictionaryPo, either with DBUtil.doQueryList and CursorUtils.mapToBean or with BaseDao's
 * excuteQuery. Several queries sort by dict_code+0, which orders the codes as numbers rather than
 * as text. The nested SysDictionaryQueryObj holds the optional filters that findDictionaries turns
 * into WHERE conditions.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.dataaccess.util.StringUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class SysDictionaryDao extends BaseDao {
	public SysDictionaryDao(Context context ){
		super(context);
	}
	/**
	 * add
	 * @param sysDictionary
	 * @throws BusinessException
	 * @throws ParamsException
	 */
	public Integer add(final SysDictionaryPo sysDictionary) throws BusinessException, ParamsException {
		return DBUtil.doInTransaction(getWritableDatabase(), new DBUtil.TransactionExecutable<Integer>() {
			@Override
			public Integer exec(SQLiteDatabase db) throws BusinessException {
				ContentValues cv = new ContentValues();
				// This changes the caller's object: its dictId is cleared before its fields are
				// copied into cv, so any id it carried is not taken from the object.
				sysDictionary.setDictId(null);
				ContentValuesUtils.putValues(cv, sysDictionary, false);
				Long lid = (db instanceof SQLiteDatabase) ? SQLiteInstrumentation.insert(db, "sys_dictionary", null, cv) : db.insert("sys_dictionary", null, cv);
				// insert returns -1 on failure. Throwing from inside the callback turns that into
				// a BusinessException with E_SD_0003 instead of returning -1. Otherwise the new
				// row id comes back as an int.
				if( lid==-1){
					throw new BusinessException(ExceptionCode.E_SD_0003);
				}
				return lid.intValue();
			}
		});
	}

	/**
	 * 根据字典类型查询字典项
	 * @param dicType
	 * @throws BusinessException
     */
	public List<SysDictionaryPo> findListByType(DictionaryType dicType) throws BusinessException {
		SQLiteDatabase db = getReadableDatabase();
		// Adding 0 makes SQLite compare codes as numbers. Codes "9" and "10" therefore sort 9 then
		// 10, whereas a text sort would put "10" first.
		String sql = MessageFormat.format("select * from {0}  where dict_type_key=? order by dict_code+0 asc", "sys_dictionary");
		return DBUtil.doQueryList( db, sql, new String[]{dicType.toString()}, new RowHandler<SysDictionaryPo>() {
            @Override
            public SysDictionaryPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SysDictionaryPo.class, cursor);
            }
        });
	}

	public List<SysDictionaryPo> findHiddenTypeListByType(DictionaryType dicType, int checkMode) throws BusinessException {
		List<String> paramList = new ArrayList<String>();
		StringBuffer sql = new StringBuffer("select * from ").append("sys_dictionary");
		sql.append(" where dict_type_key = ? ");
		paramList.add(dicType.toString());
		// checkMode 3 keeps codes above 100, and any other mode keeps codes below 100. A code of
		// exactly 100 is returned by neither branch. The cast makes the comparison numeric rather
		// than textual.
		if(checkMode == 3){
			sql.append(" and cast(dict_code as signed) > 100 ");
		}else{
			sql.append(" and cast(dict_code as signed) < 100 ");
		}
		sql.append(" order by dict_code+0 asc ");
		SQLiteDatabase db = getReadableDatabase();
		return DBUtil.doQueryList(db, sql.toString(), paramList.toArray(new String[]{}), new RowHandler<SysDictionaryPo>() {
            @Override
            public SysDictionaryPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SysDictionaryPo.class, cursor);
            }
        });
	}


	/**
	 * 根据字典类型和字典编码  获取 字典项记录
	 * @param dicTypeKey
	 * @param dictCode
	 */
	public SysDictionaryPo findByTypeAndCode(String dicTypeKey,String dictCode){
		StringBuffer sql = new StringBuffer("select * from ").append("sys_dictionary");
		List<String> paramList = new ArrayList<String>() ;

		sql.append(" where dict_type_key = ? ");
		paramList.add(dicTypeKey);

		sql.append(" and dict_code = ? ");
		paramList.add(dictCode);

		String sqlStr = sql.toString();
		Log.d(this.getClass().getMethods().toString(),sqlStr);
		String[] sqlParam = paramList.toArray(new String[]{});
		Log.d(this.getClass().getMethods().toString(),sqlParam.toString());

		List<SysDictionaryPo> lst = this.excuteQuery(  SysDictionaryPo.class,sqlStr, sqlParam);
		// Returns the first matching row, or null when nothing matches. If several rows share the
		// type and code, the rest are ignored.
		if(lst==null||lst.size()==0){
			return null;
		}else{
			return lst.get(0);
		}
	}

	/**
	 * 根据父字典项返回子字典项
	 * @param parentId
	 * @throws BusinessException
	 */
	public List<SysDictionaryPo> findByParentId(Integer parentId) throws BusinessException {
		SQLiteDatabase db = getReadableDatabase();
		// parentId must be non-null because toString is called on it. The children come back
		// ordered by display_index.
		String sql = MessageFormat.format("select * from {0} where parent_code=? order by display_index", "sys_dictionary");
		return DBUtil.doQueryList( db, sql, new String[]{parentId.toString()}, new RowHandler<SysDictionaryPo>() {
            @Override
            public SysDictionaryPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SysDictionaryPo.class, cursor);
            }
        });
	}


	public List<SysDictionaryPo> findDictionaries(SysDictionaryQueryObj query) throws ParamsException, BusinessException  {
		SQLiteDatabase db = getReadableDatabase();
		List<String> paramList = new ArrayList<String>() ;
		StringBuffer sql = new StringBuffer("select * from ").append("sys_dictionary");
		// Starting with 1=1 lets each optional filter append " and ..." whether or not an earlier
		// one was added. A null query, or one with no filters set, returns the whole table.
		sql.append(" where 1=1 ");

		if(query!=null){

			if(query.getParentId()!=null){
				sql.append(" and parent_code=? ");
				paramList.add(query.getParentId());
			}

			if(StringUtils.isNotEmpty(query.getDictCode())){
				sql.append(" and dict_code=? ");
				paramList.add(query.getDictCode());
			}

			if(StringUtils.isNotEmpty(query.getDictName())){
				sql.append(" and dict_name like ? ");
				// The name is wrapped in % for a substring match; for example, "Repair" becomes
				// "%Repair%". A % or _ inside the name also acts as a wildcard.
				paramList.add("%"+query.getDictName()+"%");
			}

			if(query.getDictionaryType()!=null){
				sql.append(" and dict_type_key=? ");
				paramList.add(query.getDictionaryType().toString() );
			}
		}
		String   sqlStr = sql.toString();
		String[] sqlParam = paramList.toArray(new String[]{});
		return DBUtil.doQueryList(db, sqlStr,sqlParam, new RowHandler<SysDictionaryPo>() {
            @Override
            public SysDictionaryPo handler(Cursor cursor) throws Exception {
                return CursorUtils.mapToBean(SysDictionaryPo.class, cursor);
            }
        });
	}

	/**
	 * Each field is optional: a null value, or an empty string for code and name, adds no
	 * condition. parentId is text here, while findByParentId takes an Integer.
	 */
	public static class SysDictionaryQueryObj {
		private String dictCode;
		private String dictName;
		private String parentId;
		private DictionaryType dictionaryType;

		public DictionaryType getDictionaryType() {
			return dictionaryType;
		}

		public void setDictionaryType(DictionaryType dictionaryType) {
			this.dictionaryType = dictionaryType;
		}

		public String getDictName() {
			return dictName;
		}

		public void setDictName(String dictName) {
			this.dictName = dictName;
		}

		public String getDictCode() {
			return dictCode;
		}

		public void setDictCode(String dictCode) {
			this.dictCode = dictCode;
		}

		public String getParentId() {
			return parentId;
		}

		public void setParentId(String parentId) {
			this.parentId = parentId;
		}
	}


}
