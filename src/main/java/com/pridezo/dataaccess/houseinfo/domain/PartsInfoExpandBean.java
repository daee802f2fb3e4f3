/*
 * Extends the parts record with a selection flag, which is annotated as ignored for
 * ContentValuesUtils.
 */
package com.pridezo.dataaccess.houseinfo.domain;

import com.pridezo.dataaccess.basedata.domain.PartsInfoPo;
import com.pridezo.dataaccess.util.ContentValuesUtils;

public class PartsInfoExpandBean extends PartsInfoPo {

	//是否选中
	@ContentValuesUtils.ContentValueKey(ignore = true)
	public boolean isSelected;
}
