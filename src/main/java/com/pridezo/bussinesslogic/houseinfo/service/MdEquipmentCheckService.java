/*
 * Declares maintenance of equipment hazard-check records for a house, one at a time or in lists,
 * and a lookup of hidden-danger orders by marketing project number.
 */
package com.pridezo.bussinesslogic.houseinfo.service;

import com.pridezo.dataaccess.basedata.domain.MdEquipmentCheckPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerInfoOrderPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdEquipmentCheckPo;

import java.util.List;

public interface MdEquipmentCheckService {

	/**
	 * Returns SvcHiddenDangerInfoOrderPo entries, a different type from the check records handled
	 * by the other methods.
	 */
	List<SvcHiddenDangerInfoOrderPo> findHiddenData(String marketingProjectNo);

	/**
	 * 根据hoseId查询其他设备隐患数据
	 * @param houseId
	 * @return
	 */
	List<EmpMdEquipmentCheckPo> findData(String houseId, String equipmentCheckType);

	/**
	 * 在某一区间新增一条隐患数据
	 * @param mdEquipmentCheckPo
	 */
	String insertData(MdEquipmentCheckPo mdEquipmentCheckPo);

	void updateData(MdEquipmentCheckPo mdEquipmentCheckPo);

    void deleteData(EmpMdEquipmentCheckPo empMdEquipmentCheckPo);

	/**
	 * The list deletes and inserts work on EmpMdEquipmentCheckPo, while the single insert and
	 * update take MdEquipmentCheckPo.
	 */
	void deleteListData(final List<EmpMdEquipmentCheckPo> empMdEquipmentCheckPoList);

	void insertListData(List<EmpMdEquipmentCheckPo> empMdEquipmentCheckPoList);



	void deleteAllByHousId(String houseId);



	void deleteByequipmentCheckOtherCodeIds(final String houseId, final String equipmentCheckCode,
			String ignoreId);
}
