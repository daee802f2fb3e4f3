/*
 * Declares the meter-reading service contract: looking up reading types and notes, and updating
 * plan records (reading data, remarks, collecting state, money and pay type, pay status,
 * security-check flag). It also covers saving and deleting meter images, and counting and querying
 * reading tasks. As an interface it fixes only signatures, so ordering and storage rules belong to
 * implementations. Plan ids appear as String in some methods and as int in others, so callers must
 * convert to match each signature.
 */
package com.pridezo.bussinesslogic.readingmeter.service;

import com.pridezo.dataaccess.basedata.domain.AmrReadMeterNotePo;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterPlanPo;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterTypePo;
import com.pridezo.dataaccess.basedata.domain.ArmMeterReadImage;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImageOrderPo;
import com.pridezo.dataaccess.safetyInspection.domain.GasCheckRecordPo;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ReadingMeterService {

	List<AmrReadMeterTypePo> getReadMeterType();
	
	List<AmrReadMeterNotePo> getReadMeterNote();
	
	/**
	 * Returns the Boolean wrapper rather than boolean, unlike the other update methods, so
	 * unboxing the result would throw if an implementation returned null.
	 */
	Boolean updateReadMeterInfo(AmrReadMeterPlanPo readMeterPlan);

	void saveReadMeterImages(List<ArmMeterReadImage> imageList);

	Integer selectCountSuccessMeterTask();

	String getReadingMeterTaskTotalCount(Date paramDate);

	void insertCountByDate(String paramString, int paramInt);

	List<AmrReadMeterPlanPo> selectAllMeterTaskSuccess();
	
	  boolean updateCollectingState(AmrReadMeterPlanPo paramAmrReadMeterPlanPo);
	
	  boolean updateMoneyAndPayType(AmrReadMeterPlanPo paramAmrReadMeterPlanPo);
	
	  boolean updateReadingMeterPayStatus(AmrReadMeterPlanPo paramAmrReadMeterPlanPo);
	
	  boolean sapPayableMoney(AmrReadMeterPlanPo paramAmrReadMeterPlanPo);
	
	  boolean updateCustomerTelephoneAndName(String paramString1, String paramString2, String paramString3);
	
	  int insertReadingMeterTask(String paramString1, String paramString2);
	
	  void deleteReadingMeterPlan(AmrReadMeterPlanPo paramAmrReadMeterPlanPo);
	
	  /**
	   * Takes a String-to-String map despite the parameter name, so every filter value must
	   * already be a string before the call.
	   */
	  Integer getMeterTaskCountByMap(Map<String, String> paramAmrReadMeterPlanPo);

	int getReadingMeterTaskNoSuccessCount(String readinghousePropertyID);

	List<AmrReadMeterPlanPo> getMeterTaskNoReading();

	void clearDateCount();

	boolean updateReadMeterInfoRemark(AmrReadMeterPlanPo paramAmrReadMeterRemark);

	AmrReadMeterPlanPo getReadMeterPlanInfoByPlanId(String paramString);

	AmrReadMeterPlanPo getLastReadingMeterInfo(AmrReadMeterPlanPo amrReadMeterPlanPo);
	
	AmrReadMeterPlanPo getNextReadingMeterInfo(AmrReadMeterPlanPo amrReadMeterPlanPo);

	List<String> groupReadMeterTaskByMap(Map<String, String> map, String filedStr);
	

	/**
	 * Pages by an int page number; page size and whether numbering starts at zero or one are left
	 * to the implementation.
	 */
	List<AmrReadMeterPlanPo> selectReadMeterTaskByMap(Map<String, String> map, int pageNumber);

	List<AmrReadMeterPlanPo> selectMeterPlanTask(String paramString);
	
	public List<SvcHiddenDangerImageOrderPo> getMeterSecurityCehckImageListByPlanId(int planId);
	
	public Integer updateAmrReadMeterPlanPoSecurityCheck(int id,int securityCheck);

    /**
     * The final modifier on an interface parameter binds no implementation, which may declare the
     * same parameter non-final.
     */
    public void deleteMeterSecurityCheckImageByPlanId(final int planId);

    public void updateMeterPlanState(final String planId);

    public GasCheckRecordPo findByIdToGasCheck(String plainId);

	void deleteReadMeterSecurityData(String plainId, String customerID);

	void deleteMeterImageByPlanId(int planId);

	void deleteMeterTaskByPlanId(int planId);

	List<ArmMeterReadImage> getMeterListByPlanId(String planId);

	List<String> getMeterListPlanId();
}
