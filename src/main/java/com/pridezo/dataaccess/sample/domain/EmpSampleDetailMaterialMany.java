/*
 * Groups sample material lines under one station and makes the groups sortable by station name.
 * Comparison uses a Chinese-locale Collator, so sorting a list of groups follows Chinese collation
 * order rather than raw character codes.
 */
package com.pridezo.dataaccess.sample.domain;

import java.io.Serializable;
import java.text.Collator;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class EmpSampleDetailMaterialMany implements Serializable,Comparable<EmpSampleDetailMaterialMany>{

	public String stationName;

	public String stationId;
	
	public String materialId;

	/**
	 * 是否隐藏
	 */
	public boolean isHide=false;


	public List<EmpSampleDetailMaterial> empSampleDetailMaterials;

	transient Comparator comparator = Collator.getInstance(Locale.CHINA);
	@Override
	public int compareTo(EmpSampleDetailMaterialMany o) {
		// The comparator field is transient, so it is null after deserialization; it is rebuilt
		// here before the first comparison.
		if (comparator == null) {
			comparator = Collator.getInstance(Locale.CHINA);
		}
		return comparator.compare(stationName,o.stationName) ;
	}
}
