/*
 * Stores, finds and deletes verification image rows in the verification_image_po table through the
 * inherited BaseDao helpers. add writes a fresh UUID into the record's verification report code
 * id, copies the record's fields into ContentValues and inserts them. findData and deleteData take
 * a record used only as a filter. They build a WHERE clause from "1=1" and add one bound "?"
 * parameter for each filter field that is non-empty.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.VerificationImagePo;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class VerificationImageDao extends BaseDao {
	
	public VerificationImageDao(Context context) {
		super(context);
	}
	
	public void add(VerificationImagePo verificationImagePo){
		// Any id the caller already set is replaced, so the id of the stored row is only known
		// from the passed object after this call.
		verificationImagePo.setVerificationReportCodeId(StringUtils.getUUid());
		ContentValues values = new ContentValues();
		ContentValuesUtils.putValues(values, verificationImagePo, false);
		try {
			excuteInsert("verification_image_po", values);
		} catch (Exception e) {
			// Checked failures from the insert are wrapped in a RuntimeException, so add declares
			// no throws clause and callers see an unchecked error.
			throw new RuntimeException(e);
		}
	}

	public List<VerificationImagePo> findData(VerificationImagePo verificationImagePo) {
		// Starting from "1=1" lets each filter be appended as " and ..." without tracking whether
		// it is first. With both filters empty the query matches every row.
		String sql = "1=1";
		List<String> parameter = new ArrayList<String>();
		if(!TextUtils.isEmpty(verificationImagePo.getRelationCodeId())){
			sql = sql + " and relation_code_id=? ";
			parameter.add(verificationImagePo.getRelationCodeId());
		}
		// Example: relationCodeId "R1" and an empty housePropertyId give "1=1 and
		// relation_code_id=? " with parameters ["R1"].
		if (!TextUtils.isEmpty(verificationImagePo.getHousePropertyId())) {
			sql = sql + " and house_property_id=? ";
			parameter.add(verificationImagePo.getHousePropertyId());
		}
		return excuteQueryAndroid(VerificationImagePo.class,
				"verification_image_po", sql, parameter.toArray(new String[] {}));
	}

	public void deleteData(VerificationImagePo verificationImagePo) {
		// Only relationCodeId filters the delete. If it is null or empty the clause stays "1=1"
		// and every row in the table is deleted.
		String sql = "1=1";
		List<String> parameter = new ArrayList<String>();
		if(!TextUtils.isEmpty(verificationImagePo.getRelationCodeId())){
			sql = sql + " and relation_code_id=? ";
			parameter.add(verificationImagePo.getRelationCodeId());
		}
		excuteDeleteAndroid("verification_image_po", sql, parameter.toArray(new String[] {}));
	}
}
