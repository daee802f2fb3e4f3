/*
 * Stores and reads back key-location records and their images for a work order by delegating each
 * call to a MainLocationDao. Each method forwards its arguments, including an int type tag, to
 * exactly one DAO call and returns that call's result unchanged. The two work-order reads convert
 * the type to a String before the call, while the writes, the step-based image read and the delete
 * pass it as an int.
 */
package com.pridezo.bussinesslogic.specialtask.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.specialtask.service.MainLocationService;
import com.pridezo.dataaccess.basedata.domain.SvcPivotalPlaceRecordImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcPivotalPlaceRecordPo;
import com.pridezo.dataaccess.specialtask.dao.MainLocationDao;

import java.util.List;

/**
 * 主要地点记录业务实现类
 */
public class MainLocationServiceImpl extends BaseService implements
		MainLocationService {

	/**
	 * Package-private rather than private, so classes in the same package can read or replace the
	 * DAO.
	 */
	MainLocationDao mainLocationDao = null;

	public MainLocationServiceImpl(Context context) {
		super(context);
		// Built from the inherited mContext rather than the constructor argument, so it gets
		// whatever BaseService holds once super(context) returns.
		mainLocationDao = new MainLocationDao(mContext);
	}

	/**
	 * 主要地点记录存储
	 * 
	 * @param workOrderId
	 *            工单id
	 * @param specialStepSettingId
	 *            步骤id
	 * @param svcPivotalPlaceRecordPo
	 *            主要地点记录实体
	 * @param type
	 *            主要地点记录实体类型
	 * @return 主要地点记录id
	 */
	@Override
	public Integer insertPivotalPlaceRecord(int workOrderId,
			int specialStepSettingId,
			SvcPivotalPlaceRecordPo svcPivotalPlaceRecordPo, int type) {
		// The returned Integer is the DAO's value as is; this layer adds no check on it.
		return mainLocationDao.insertPivotalPlaceRecord(workOrderId,
				specialStepSettingId, svcPivotalPlaceRecordPo, type);
	}

	/**
	 * 主要地点记录图片存储
	 * 
	 * @param svcPivotalPlaceRecordImagePos
	 *            图片实体集合
	 * @param type
	 *            图片实体类型
	 */
	@Override
	public void insertPivotalPlaceRecordImage(
			List<SvcPivotalPlaceRecordImagePo> svcPivotalPlaceRecordImagePos,
			int type) {
		mainLocationDao.insertPivotalPlaceRecordImage(
				svcPivotalPlaceRecordImagePos, type);
	}

	/**
	 * 获取主要地点记录照片
	 * 
	 * @param workOrderId
	 * @param specialStepSettingId
	 * @param type
	 * @return
	 */
	@Override
	public List<SvcPivotalPlaceRecordImagePo> getPivotalPlaceRecordImages(
			int workOrderId, int specialStepSettingId, int type) {
		return mainLocationDao.getPivotalPlaceRecordImages(workOrderId,
				specialStepSettingId, type);
	}

	/**
	 * 回显数据
	 * 
	 * @param type
	 * @return
	 */
	@Override
	public List<SvcPivotalPlaceRecordPo> getPivotalPlaceRecordPoByWorkOrderId(
			String workOrderId, int type) {
		// Converts type by string concatenation, e.g. 3 becomes "3", because the DAO select takes
		// type as a String; workOrderId is a String here, unlike the int id above.
		return mainLocationDao.selectSvcPivotalPlaceRecordPoByWorkOrderId(
				workOrderId, type + "");
	}

	/**
	 * 回显图片数据
	 * 
	 * @param type
	 * @return
	 */
	@Override
	public List<SvcPivotalPlaceRecordImagePo> getPivotalPlaceRecordImagePoByWorkOrderId(
			String workOrderId, int type) {
		return mainLocationDao.selectSvcPivotalPlaceRecordImagePoByWorkOrderId(
				workOrderId, type + "");
	}

	/**
	 * 删除主要点数据和图片
	 * 
	 * @param workOrderId
	 * @param specialStepSettingId
	 * @param type
	 */
	@Override
	public void deleteivotalPlaceRecordAndImages(String workOrderId,
			String specialStepSettingId, int type) {
		// Makes a single DAO call for the given work order, step and type; the ids are Strings
		// here while type stays an int.
		mainLocationDao.deletetPivotalPlaceRecord(workOrderId,
				specialStepSettingId, type);
	}

}
