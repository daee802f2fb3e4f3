/*
 * Read and edit service behind the customer and house information screens. It loads a house with
 * its customer and family roles, and the house's meters, equipment and parts. It also loads
 * security checks, hidden dangers and paged purchase, gas and payment histories, and it saves
 * customer edits. Each query fills a Po or query object as the filter, calls a DAO built in the
 * constructor from the one Context, usually keeps only the first row for detail lookups, and then
 * fills display fields in place on the returned objects. Private helpers supply those fields by
 * turning dictionary codes into names and dates into formatted strings, many of them giving "" for
 * missing input instead of failing. Most lookups return null when nothing matches, while
 * getEquipmentInfos returns an empty list, so callers must check each method's convention.
 */
package com.pridezo.bussinesslogic.order.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.base.impl.SysDictionaryServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.MeterInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IMeterInfoService;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.utils.AppPageUtil;
import com.pridezo.bussinesslogic.utils.ConstantsUtils;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.SvcService.domain.CustomerHouseLabelPo;
import com.pridezo.dataaccess.basedata.dao.CardInfoDao;
import com.pridezo.dataaccess.basedata.dao.CustomerDao;
import com.pridezo.dataaccess.basedata.dao.CustomerHouseLabelDao;
import com.pridezo.dataaccess.basedata.dao.EquipmentAndFacilityImageDao;
import com.pridezo.dataaccess.basedata.dao.EquipmentInfoDao;
import com.pridezo.dataaccess.basedata.dao.FamilyRolesInfoDao;
import com.pridezo.dataaccess.basedata.dao.GasHistoryDao;
import com.pridezo.dataaccess.basedata.dao.GasLadderPriceDao;
import com.pridezo.dataaccess.basedata.dao.HousePropertyDao;
import com.pridezo.dataaccess.basedata.dao.MeterInfoDao;
import com.pridezo.dataaccess.basedata.dao.PartsInfoDao;
import com.pridezo.dataaccess.basedata.dao.PayCompanyDao;
import com.pridezo.dataaccess.basedata.dao.PayHistoryDao;
import com.pridezo.dataaccess.basedata.dao.ProtectionCardInfoDao;
import com.pridezo.dataaccess.basedata.dao.PurchaseHistoryDao;
import com.pridezo.dataaccess.basedata.dao.PurchaseLadderPriceDao;
import com.pridezo.dataaccess.basedata.dao.SecurityCheckDao;
import com.pridezo.dataaccess.basedata.dao.SvcCommunityDao;
import com.pridezo.dataaccess.basedata.dao.SvcHiddenDangerContentDao;
import com.pridezo.dataaccess.basedata.dao.SvcHiddenDangerContentV2Dao;
import com.pridezo.dataaccess.basedata.dao.SvcHiddenDangerImageDao;
import com.pridezo.dataaccess.basedata.dao.SvcHiddenDangerInfoDao;
import com.pridezo.dataaccess.basedata.dao.SvcStreetDao;
import com.pridezo.dataaccess.basedata.dao.TechnicalMeansDao;
import com.pridezo.dataaccess.basedata.dao.VerificationImageDao;
import com.pridezo.dataaccess.basedata.domain.CardInfoPo;
import com.pridezo.dataaccess.basedata.domain.CustomerPo;
import com.pridezo.dataaccess.basedata.domain.EmpCardInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpGasHistoryPo;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpPayHistoryPo;
import com.pridezo.dataaccess.basedata.domain.EmpProtectionCardInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpPurchaseHistoryPo;
import com.pridezo.dataaccess.basedata.domain.EmpSecurityCheckPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.basedata.domain.EquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.FamilyRolesInfoPo;
import com.pridezo.dataaccess.basedata.domain.GasLadderPricePo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.MeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.PayCompanyPo;
import com.pridezo.dataaccess.basedata.domain.ProtectionCardInfoPo;
import com.pridezo.dataaccess.basedata.domain.PurchaseLadderPricePo;
import com.pridezo.dataaccess.basedata.domain.SvcCommunityPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentV2Po;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcStreetPo;
import com.pridezo.dataaccess.basedata.domain.VerificationImagePo;
import com.pridezo.dataaccess.enums.CertificateType;
import com.pridezo.dataaccess.enums.CustomerRoleType;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.enums.Gender;
import com.pridezo.dataaccess.enums.ImproveStatus;
import com.pridezo.dataaccess.enums.LabelType;
import com.pridezo.dataaccess.enums.MeterStatus;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.houseinfo.dao.EquipmentPartInfoDao;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.lib.utils.TLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Description: 客户信息查看 <br>
 */
public class CustomerInfoServiceImpl extends BaseService implements
		ICustomerInfoService {

	/**
	 * All DAOs and the two helper services are built in the constructor from the single Context
	 * passed in and kept for the life of this instance; the non-final ones are also assigned only
	 * there in this class.
	 */
	private final CustomerDao mCustomerDao;
	private final HousePropertyDao mHousePropertyDao;
	private final MeterInfoDao mMeterInfoDao;
	private final EquipmentInfoDao mEquipmentInfoDao;
	private final SvcHiddenDangerInfoDao mSvcHiddenDangerInfoDao;
	private final SecurityCheckDao mSecurityCheckDao;
	private final CustomerHouseLabelDao mCustomerHouseLabelDao;
	private final PartsInfoDao mPartsInfoDao;
	private final SvcHiddenDangerImageDao mSvcHiddenDangerImageDao;
	private final ProtectionCardInfoDao mProtectionCardInfoDao;
	private final PurchaseHistoryDao mPurchaseHistoryDao;
	private final PurchaseLadderPriceDao mPurchaseLadderPriceDao;
	private final GasHistoryDao mGasHistoryDao;
	private final GasLadderPriceDao mGasLadderPriceDao;
	private final PayHistoryDao mPayHistoryDao;
	private final CardInfoDao mCardInfoDao;
	private final SysDictionaryServiceImpl mSysDictionaryServiceImpl;
	private final PayCompanyDao mPayCompanyDao;
	private final SvcCommunityDao mSvcCommunityDao;
	private final SvcStreetDao mSvcStreetDao;
	private final IMeterInfoService meterInfoService;
	private final SvcHiddenDangerContentDao mSvcHiddenDangerContentDao;
	private final FamilyRolesInfoDao mFamilyRolesInfoDao;
	private EquipmentAndFacilityImageDao mEquipmentAndFacilityImageDao;
	private TechnicalMeansDao mTechnicalMeansDao;
	private SvcHiddenDangerContentV2Dao mSvcHiddenDangerContentV2Dao;
	private EquipmentPartInfoDao equipmentPartInfoDao;
	private VerificationImageDao mVerificationImageDao;
	private boolean isHttpSmallTicketSmall = false;

	/**
	 * Every data-access object is created eagerly, so one instance can serve any of the queries
	 * below without further setup; the Context is also handed to the base service.
	 */
	public CustomerInfoServiceImpl(Context context) {
		super(context);
		mCustomerDao = new CustomerDao(context);
		mHousePropertyDao = new HousePropertyDao(context);
		mMeterInfoDao = new MeterInfoDao(context);
		mEquipmentInfoDao = new EquipmentInfoDao(context);
		mSvcHiddenDangerInfoDao = new SvcHiddenDangerInfoDao(context);
		mSecurityCheckDao = new SecurityCheckDao(context);
		mCustomerHouseLabelDao = new CustomerHouseLabelDao(context);
		mPartsInfoDao = new PartsInfoDao(context);
		mSvcHiddenDangerImageDao = new SvcHiddenDangerImageDao(context);
		mProtectionCardInfoDao = new ProtectionCardInfoDao(context);
		mPurchaseHistoryDao = new PurchaseHistoryDao(context);
		mPurchaseLadderPriceDao = new PurchaseLadderPriceDao(context);
		mGasHistoryDao = new GasHistoryDao(context);
		mGasLadderPriceDao = new GasLadderPriceDao(context);
		mPayHistoryDao = new PayHistoryDao(context);
		mCardInfoDao = new CardInfoDao(context);
		// This dictionary service handles every code-to-name and code-to-id lookup below, both
		// directly and through getDictName.
		mSysDictionaryServiceImpl = new SysDictionaryServiceImpl(context);
		mPayCompanyDao = new PayCompanyDao(context);
		mSvcCommunityDao = new SvcCommunityDao(context);
		mSvcStreetDao = new SvcStreetDao(context);
		// Used only in editMeterInfoDetail, to resolve a payment company name from a meter's
		// company code.
		meterInfoService = new MeterInfoServiceImpl(context);
		mSvcHiddenDangerContentDao = new SvcHiddenDangerContentDao(context);
		mFamilyRolesInfoDao = new FamilyRolesInfoDao(context);
		mEquipmentAndFacilityImageDao = new EquipmentAndFacilityImageDao(
				context);
		mTechnicalMeansDao = new TechnicalMeansDao(context);
		mSvcHiddenDangerContentV2Dao = new SvcHiddenDangerContentV2Dao(context);
		equipmentPartInfoDao = new EquipmentPartInfoDao(context);
		mVerificationImageDao = new VerificationImageDao(context);
	}

	@Override
	public List<SvcCommunityPo> searchSvcCommunitys(String community) {
		// Communities are filtered by name; a BusinessException from the DAO is swallowed and
		// reported as null, so callers must treat null as a failed lookup rather than an empty
		// result.
		SvcCommunityDao.SvcCommunityQueryObj query = new SvcCommunityDao.SvcCommunityQueryObj();
		query.setCommunityName(community);
		try {
			return mSvcCommunityDao.findAll(query);
		} catch (BusinessException e) {
			return null;
		}
	}

	@Override
	public Map<String, Object> getHouseProperty(String householdId) {
		// The map uses the keys housePropertyInfo, customerInfo, otherRolesLesseeInfoData and
		// otherRolesFamilyInfoData. If the house is not found the method returns null instead of a
		// map. If the customer is missing, the map holds only the house entry and a null
		// customerInfo.
		Map<String, Object> map = new HashMap<String, Object>();

		HousePropertyPo housePropertyPo = new HousePropertyPo();
		housePropertyPo.setHousePropertyId(householdId);

		List<EmpHousePropertyPo> housePropertyPos = mHousePropertyDao
				.findList(EmpHousePropertyPo.class, housePropertyPo);
		if (housePropertyPos == null || housePropertyPos.size() == 0) {
			return null;
		}

		// Only the first matching house row is used; the id is expected to select a single house.
		EmpHousePropertyPo housePropertyPo1 = housePropertyPos.get(0);
		// Label, community and street names are resolved from the stored ids so the view can show
		// text; each of these lookups returns null when nothing matches.
		housePropertyPo1.setHouseLabelName(getLabelName(housePropertyPo1
				.getHouseLabel()));
		housePropertyPo1
				.setCommunityName(getCommunityName(housePropertyPo1
						.getCommunityId()));
		housePropertyPo1.setStreetName(getStreetName(housePropertyPo1
				.getStreetId()));
		// The map holds a reference to this same object, so the security label name and technical
		// means set after this put still appear in the returned entry.
		map.put("housePropertyInfo", housePropertyPo1);
		housePropertyPo1.setSecurityLabelName(getLabelName(housePropertyPo1
				.getSecurityCheckLabel()));
		// Technical means are queried with the householdId argument rather than the row's field;
		// both name the same house, because the row was found by that id.
		housePropertyPo1
				.setTechnicalMeansNumberInfoList(mTechnicalMeansDao
						.findTechnicalMeansByHouseId(householdId));

		CustomerPo customerPo = new CustomerPo();
		customerPo.setCustomerId(housePropertyPo1.getCustomerId());

		List<EmpCustomerPo> customerPos = mCustomerDao.findList(
				EmpCustomerPo.class, customerPo);
		if (customerPos == null || customerPos.size() == 0) {
			TLog.e("获取客户信息发生错误！");
			map.put("customerInfo", null);
			return map;
		}

		EmpCustomerPo customerPo1 = customerPos.get(0);
		String customerLabel = customerPo1.getCustomerLabel();
		customerPo1.setCustomerLabelName(getLabelName(customerLabel));
		// customerLabel is a comma-separated id string, and each id is added separately: for "3,7"
		// the ids "3" and "7" are added one after the other.
		if (StringUtils.isNotEmpty(customerLabel)) {
			String str[] = customerLabel.split(",");
			for (String id : str) {
				customerPo1.addCustomerLabelIds(id);
			}
		}
		map.put("customerInfo", customerPo1);

		// Tenant and family-member lists are looked up by house id and the role type's code as a
		// string; an empty or null result is only logged and is still stored, so consumers must
		// handle a null list.
		List<FamilyRolesInfoPo> otherRolesLesseeInfoData = mFamilyRolesInfoDao
				.getOtherRolesInfoData(householdId,
						CustomerRoleType.lessee.getCode().toString());
		if (otherRolesLesseeInfoData == null || otherRolesLesseeInfoData.size() == 0) {
			TLog.e("获取租户信息发生错误！");
		}
		map.put("otherRolesLesseeInfoData", otherRolesLesseeInfoData);

		List<FamilyRolesInfoPo> otherRolesFamilyInfoData = mFamilyRolesInfoDao
				.getOtherRolesInfoData(householdId,
						CustomerRoleType.family_member.getCode().toString());
		if (otherRolesFamilyInfoData == null || otherRolesFamilyInfoData.size() == 0) {
			TLog.e("获取家庭角色信息发生错误！");
		}
		map.put("otherRolesFamilyInfoData", otherRolesFamilyInfoData);

		return map;
	}

	@Override
	public String getStreetName(Integer streetId) {
		// A street is looked up by id and the first row's name is returned.
		SvcStreetDao.SvcStreetQueryObj query = new SvcStreetDao.SvcStreetQueryObj();
		query.setStreetId(streetId);

		// The list starts empty so that a caught exception still leaves a non-null list, which
		// then falls into the not-found branch and returns null.
		List<SvcStreetPo> svcStreetPoList = new ArrayList<SvcStreetPo>();

		try {
			svcStreetPoList = mSvcStreetDao.findAll(query);
		} catch (BusinessException e) {
			TLog.e("获取街道名称失败！streetId = " + streetId);
			TLog.e(e.getStackTrace().toString());
		}

		if (svcStreetPoList == null || svcStreetPoList.size() == 0) {
			TLog.e("获取街道名称失败！streetId = " + streetId);
			return null;
		}

		if (svcStreetPoList.size() > 0) {
			return svcStreetPoList.get(0).getStreetName();
		} else {
			return "";
		}
	}

	@Override
	public List<String> findMeterInfoByMeterType(String meterType, String houseId, String contractNo) throws BusinessException {

		return mMeterInfoDao.findMeterInfoByMeterType(meterType, houseId, contractNo);
	}

	@Override
	public String findContatstNumber(String houseHoldId)
			throws BusinessException {
		// getMeterInfos gives null rather than an empty list when the house has no meters, hence
		// the null check before the loop.
		List<EmpMeterInfoPo> empMeterInfoPos = getMeterInfos(houseHoldId);
		if (empMeterInfoPos == null || empMeterInfoPos.size() == 0) {
			return "";
		}
		// Meters are scanned in the order getMeterInfos sorts them, and within one meter a special
		// contract number wins over the ordinary one. For example, if the first meter has only
		// contractNo "A1" and the second has specialContractNo "S2", the result is "A1", because
		// the first meter holding either number ends the search. If no meter has a number, the
		// result is "".
		for (int i = 0; i < empMeterInfoPos.size(); i++) {
			if (!TextUtils.isEmpty(empMeterInfoPos.get(i).getSpecialContractNo())) {
				return empMeterInfoPos.get(i).getSpecialContractNo();
			}
			if (!TextUtils.isEmpty(empMeterInfoPos.get(i).getContractNo())) {
				return empMeterInfoPos.get(i).getContractNo();
			}
		}
		return "";
	}

	@Override
	public List<MeterInfoPo> getHeatingFeeMeterInfoList(String housePropertyId) {
		// Pass-through to the meter DAO for the house's heating-fee meters.
		return mMeterInfoDao.getHeatingFeeMeterInfoList(housePropertyId);
	}

	@Override
	public String editCustomerPartInfo(EmpCustomerPo customerPo)
			throws BusinessException, ParamsException {
		// Whatever update returns is turned into its string form by concatenation with "" and
		// returned. Unlike editCustomerInfo, the label ids are not rejoined first.
		String result = "";
		result = mCustomerDao.update(customerPo) + "";
		return result;
	}

	@Override
	public CustomerPo findByHouseId(String houseId) {
		// A house id is resolved to its owning customer in two steps: the house first, then the
		// customer by the house's customerId. Either step finding nothing gives null, and only the
		// first row of each lookup is used.
		HousePropertyPo housePropertyPo = new HousePropertyPo();
		housePropertyPo.setHousePropertyId(houseId);
		List<EmpHousePropertyPo> housePropertyPos = mHousePropertyDao
				.findList(EmpHousePropertyPo.class, housePropertyPo);
		if (housePropertyPos != null && housePropertyPos.size() != 0) {
			EmpHousePropertyPo housePropertyPo1 = housePropertyPos.get(0);
			CustomerPo customerPo = new CustomerPo();
			customerPo.setCustomerId(housePropertyPo1.getCustomerId());
			List<CustomerPo> customerPos = mCustomerDao.findList(
					CustomerPo.class, customerPo);
			if (customerPos != null && customerPos.size() > 0) {
				return customerPos.get(0);
			}
		}
		return null;
	}

	@Override
	public List<SvcHiddenDangerInfoPo> findListNoMeter(String houseId) {
		// A null or empty house id short-circuits to an empty list without touching the DAO.
		if (TextUtils.isEmpty(houseId)) {
			return new ArrayList<>();
		}
		SvcHiddenDangerInfoPo svcHiddenDangerInfoPo = new SvcHiddenDangerInfoPo();
		svcHiddenDangerInfoPo.setHousePropertyId(houseId);
		return mSvcHiddenDangerInfoDao.findListNoMeter(SvcHiddenDangerInfoPo.class, svcHiddenDangerInfoPo);
	}

	@Override
	public void updateHiddenByHiddenId(SvcHiddenDangerInfoPo svcHiddenDangerInfoPo) {
		// Pass-through to the DAO, keyed by the hidden-danger id carried in the given object.
		mSvcHiddenDangerInfoDao.updateHiddenByHiddenId(svcHiddenDangerInfoPo);
	}

	@Override
	public SvcHiddenDangerContentV2Po findHiddenDataById(String id) {
		// A null or empty id gives null without a query.
		if (TextUtils.isEmpty(id)) {
			return null;
		}
		return mSvcHiddenDangerContentV2Dao.findHiddenDataById(id);
	}

	@Override
	public String getCommunityName(Integer communityId) {
		// Same pattern as getStreetName: the first community's name, or null when the lookup
		// throws or finds nothing.
		SvcCommunityDao.SvcCommunityQueryObj query = new SvcCommunityDao.SvcCommunityQueryObj();
		query.setCommunityId(communityId);

		// Starting with an empty list lets a caught exception flow into the not-found branch below
		// instead of a null dereference.
		List<SvcCommunityPo> svcCommunityPoList = new ArrayList<SvcCommunityPo>();

		try {
			svcCommunityPoList = mSvcCommunityDao.findAll(query);
		} catch (BusinessException e) {
			TLog.e("获取小区名称失败！communityId = " + communityId);
			TLog.e(e.getStackTrace().toString());
		}

		if (svcCommunityPoList == null || svcCommunityPoList.size() == 0) {
			TLog.e("获取小区名称失败！communityId = " + communityId);
			return null;
		}
		if (svcCommunityPoList.size() > 0) {
			return svcCommunityPoList.get(0).getCommunityName();
		} else {
			return "";
		}
	}

	/**
	 * 设置表具相关属性
	 *
	 * @param meterInfoPo
	 */
	private void editMeterInfo(EmpMeterInfoPo meterInfoPo) {

		// Null entries coming from a result list are skipped silently.
		if (meterInfoPo == null) {
			return;
		}

		// This is the light enrichment used for meter lists: status name, verification reports and
		// last read time only. editMeterInfoDetail fills many more names for the detail view.
		String statusName = mSysDictionaryServiceImpl.getDictName(
				DictionaryType.TYPE_METER_STATUS.toString(),
				meterInfoPo.getStatus());
		meterInfoPo.setStatusName(statusName);

		VerificationImagePo verificationImagePo = new VerificationImagePo();
		verificationImagePo.setRelationCodeId(meterInfoPo.getMeterId());
		// Each meter in a list triggers one verification-image query keyed by its meter id, so a
		// house with n meters costs n extra queries here.
		meterInfoPo.setVerificationReportDTOList(mVerificationImageDao.findData(verificationImagePo));

		Date lastReadMeterTime = meterInfoPo.getLastReadMeterTime();
		// A null read time, or a formatting failure, leaves the formatted field unset rather than
		// "", unlike getDateFmt.
		if (lastReadMeterTime != null) {
			try {
				meterInfoPo.setLastReadMeterTimeFmt(DateUtils.getFormatDate(
						lastReadMeterTime, DateUtils.FMT_YMD_POINT));
			} catch (Exception e) {
				TLog.e(Log.getStackTraceString(e));
			}
		}
	}

	/**
	 * 设置表具详细相关属性
	 *
	 * @param meterInfoPo
	 */
	private void editMeterInfoDetail(EmpMeterInfoPo meterInfoPo) {

		if (meterInfoPo == null) {
			return;
		}

		// Every name here is looked up directly on the dictionary service, not through
		// getDictName, so getDictName's empty-code shortcut and exception catching do not apply.
		String meterTradeName = mSysDictionaryServiceImpl.getDictName(
				DictionaryType.TYPE_METER_TRADE.toString(),
				meterInfoPo.getMeterTrade());
		meterInfoPo.setMeterTradeName(meterTradeName);

		String statusName = mSysDictionaryServiceImpl.getDictName(
				DictionaryType.TYPE_METER_STATUS.toString(),
				meterInfoPo.getStatus());
		meterInfoPo.setStatusName(statusName);

		String useGasType = mSysDictionaryServiceImpl.getDictName(
				DictionaryType.TYPE_GAS_TYPE.toString(),
				meterInfoPo.getUseGasType());
		meterInfoPo.setGasTypeName(useGasType);

		String meterType = mSysDictionaryServiceImpl.getDictName(
				DictionaryType.TYPE_METER_TYPE.toString(),
				meterInfoPo.getMeterType());
		meterInfoPo.setMeterTypeName(meterType);

		String meterTypeItem = mSysDictionaryServiceImpl.getDictName(
				DictionaryType.TYPE_METER_TYPE_ITEM.toString(),
				meterInfoPo.getMeterTypeItem());
		meterInfoPo.setMeterTypeItemName(meterTypeItem);

		String inOutFlag = mSysDictionaryServiceImpl.getDictName(
				DictionaryType.TYPE_IN_OUT_FLAG.toString(),
				meterInfoPo.getInOutFlag());
		meterInfoPo.setInOutFlagName(inOutFlag);

		String inSertCardDirection = mSysDictionaryServiceImpl.getDictName(
				DictionaryType.TYPE_INSERT_CARD_DIRECTION.toString(),
				meterInfoPo.getInsertCardDirection());
		meterInfoPo.setInsertCardDirectionName(inSertCardDirection);

		// Locations beginning with "其他:" are entered text and shown verbatim rather than looked up
		// in the dictionary. A meter without a location gets no location name.
		if (meterInfoPo.getMeterLocation() != null && meterInfoPo.getMeterLocation().startsWith("其他:")) {
			meterInfoPo.setMeterLocationName(meterInfoPo.getMeterLocation());
		} else {
			String meterLocation = mSysDictionaryServiceImpl.getDictName(
					DictionaryType.TYPE_METER_LOCATION.toString(),
					meterInfoPo.getMeterLocation());
			meterInfoPo.setMeterLocationName(meterLocation);
		}

		String subjectFlag = mSysDictionaryServiceImpl.getDictName(
				DictionaryType.TYPE_SUBJECT_FLAG.toString(),
				meterInfoPo.getSubjectFlag());
		meterInfoPo.setMeterSubjectFlagName(subjectFlag);

		// The company name is set only when a code is present and the lookup returns a company; a
		// failed lookup is only logged and leaves the name unset.
		if (meterInfoPo.getComanyCodeNo() != null) {
			try {
				PayCompanyPo payCompanyPo = meterInfoService
						.findPayCompanyByCode(meterInfoPo.getComanyCodeNo());
				if (payCompanyPo != null) {
					meterInfoPo.setComanyCodeNoName(payCompanyPo
							.getCompanyName());
				}
			} catch (Exception e) {
				TLog.e(e.getStackTrace().toString());
			}
		}

		// Each date is formatted in its own try block, so one failing date does not stop the
		// others; a null date leaves its formatted field unset.
		Date installDate = meterInfoPo.getInstallDate();
		if (installDate != null) {
			try {
				meterInfoPo.setInstallDateFmt(DateUtils.getFormatDate(
						installDate, DateUtils.FMT_YMD_POINT));
			} catch (Exception e) {
				TLog.e(e.getStackTrace().toString());
			}
		}

		Date warrantyBeginDate = meterInfoPo.getWarrantyBeginDate();
		if (warrantyBeginDate != null) {
			try {
				meterInfoPo.setWarrantyBeginDateFmt(DateUtils.getFormatDate(
						warrantyBeginDate, DateUtils.FMT_YMD_POINT));
			} catch (Exception e) {
				TLog.e(e.getStackTrace().toString());
			}
		}

		Date warrantyEndDate = meterInfoPo.getWarrantyEndDate();
		if (warrantyEndDate != null) {
			try {
				meterInfoPo.setWarrantyEndDateFmt(DateUtils.getFormatDate(
						warrantyEndDate, DateUtils.FMT_YMD_POINT));
			} catch (Exception e) {
				TLog.e(Log.getStackTraceString(e));
			}
		}

		Date lastReadMeterTime = meterInfoPo.getLastReadMeterTime();
		if (lastReadMeterTime != null) {
			try {
				meterInfoPo.setLastReadMeterTimeFmt(DateUtils.getFormatDate(
						lastReadMeterTime, DateUtils.FMT_YMD_POINT));
			} catch (Exception e) {
				TLog.e(e.getStackTrace().toString());
			}
		}
	}

	@Override
	public List<EmpMeterInfoPo> getMeterInfos(String householdId) {
		// The order terms go to the DAO in this sequence: the three status comparisons built from
		// the MeterStatus codes, then install date, newest first, as the final key.
		MeterInfoDao.MeterInfoQuery meterInfoQuery = new MeterInfoDao.MeterInfoQuery();
		meterInfoQuery.setHousePropertyId(householdId);
		List<String> orderBy = Arrays.asList("status="
						+ MeterStatus.installed.getCode(),
				"status=" + MeterStatus.dismantled.getCode(),
				"status=" + MeterStatus.deactivated.getCode(), "install_date desc");
		meterInfoQuery.setOrderBy(orderBy);
		List<EmpMeterInfoPo> meterInfoPos = mMeterInfoDao.findList(
				EmpMeterInfoPo.class, meterInfoQuery);
		// No meters gives null, not an empty list; findContatstNumber relies on this check.
		if (meterInfoPos == null || meterInfoPos.size() == 0) {
			return null;
		}
		for (EmpMeterInfoPo meterInfoPo : meterInfoPos) {
			editMeterInfo(meterInfoPo);
		}
		return meterInfoPos;
	}

	@Override
	public List<EmpMeterInfoPo> getMeterInfos(String householdId, boolean isShowUnInstall) {
		// Same query as the one-argument overload, plus isShowUnInstall passed to the DAO as its
		// show-native-added-meter flag.
		MeterInfoDao.MeterInfoQuery meterInfoQuery = new MeterInfoDao.MeterInfoQuery();
		meterInfoQuery.setHousePropertyId(householdId);
		List<String> orderBy = Arrays.asList("status="
						+ MeterStatus.installed.getCode(),
				"status=" + MeterStatus.dismantled.getCode(),
				"status=" + MeterStatus.deactivated.getCode(), "install_date desc");
		meterInfoQuery.setShowNativeAddMeter(isShowUnInstall);
		meterInfoQuery.setOrderBy(orderBy);
		List<EmpMeterInfoPo> meterInfoPos = mMeterInfoDao.findList(
				EmpMeterInfoPo.class, meterInfoQuery);
		if (meterInfoPos == null || meterInfoPos.size() == 0) {
			return null;
		}
		for (EmpMeterInfoPo meterInfoPo : meterInfoPos) {
			editMeterInfo(meterInfoPo);
		}
		return meterInfoPos;
	}

	@Override
	public EmpMeterInfoPo getMeterInfoDetail(String meterId) {

		// Loads one meter by id with full detail: dictionary names, protection card, card and
		// verification reports.
		MeterInfoDao.MeterInfoQuery meterInfoQuery = new MeterInfoDao.MeterInfoQuery();
		meterInfoQuery.setMeterId(meterId);

		List<EmpMeterInfoPo> meterInfoPos = mMeterInfoDao.findList(
				EmpMeterInfoPo.class, meterInfoQuery);
		if (meterInfoPos == null || meterInfoPos.size() == 0) {
			TLog.e("获取表计详细信息发生错误！");
			return null;
		}

		EmpMeterInfoPo meterInfoPo = meterInfoPos.get(0);
		if (meterInfoPo == null) {
			TLog.e("获取表计详细信息发生错误！");
			return null;
		}

		editMeterInfoDetail(meterInfoPo);

		// The protection card and the card are each looked up by meter id, and either may be null
		// when the meter has none.
		meterInfoPo.setProtectionCardInfo(getProtectionCardInfo(meterInfoPo
				.getMeterId()));
		meterInfoPo.setCardInfo(getCardInfo(meterInfoPo.getMeterId()));

		// editMeterInfoDetail does not fetch verification reports, so they are loaded here
		// separately.
		VerificationImagePo verificationImagePo = new VerificationImagePo();
		verificationImagePo.setRelationCodeId(meterInfoPo.getMeterId());
		meterInfoPo.setVerificationReportDTOList(mVerificationImageDao.findData(verificationImagePo));

		return meterInfoPo;
	}

	/**
	 * 获取保护卡详情
	 *
	 * @param meterId
	 * @return
	 */
	public EmpProtectionCardInfoPo getProtectionCardInfo(String meterId) {
		// Only the first protection card for the meter is returned, with its install date
		// formatted; null when the meter has none.
		ProtectionCardInfoPo protectionCardInfoPo = new ProtectionCardInfoPo();
		protectionCardInfoPo.setMeterId(meterId);

		List<EmpProtectionCardInfoPo> protectionCardInfoPos = mProtectionCardInfoDao
				.findList(EmpProtectionCardInfoPo.class, protectionCardInfoPo);
		if (protectionCardInfoPos == null || protectionCardInfoPos.size() == 0) {
			return null;
		}

		EmpProtectionCardInfoPo protectionCardInfoPo1 = protectionCardInfoPos
				.get(0);
		// A null install date, or a formatting failure, leaves the formatted field unset.
		Date installDate = protectionCardInfoPo1.getInstallDate();
		if (installDate != null) {
			try {
				protectionCardInfoPo1.setInstallDateFmt(DateUtils
						.getFormatDate(installDate, DateUtils.FMT_YMD_POINT));
			} catch (Exception e) {
				TLog.e(e.getStackTrace().toString());
			}
		}
		return protectionCardInfoPo1;
	}

	/**
	 * 获取卡详情
	 *
	 * @param meterId
	 * @return
	 */
	private EmpCardInfoPo getCardInfo(String meterId) {
		CardInfoPo cardInfoPo = new CardInfoPo();
		cardInfoPo.setMeterId(meterId);

		List<EmpCardInfoPo> cardInfoPos = mCardInfoDao.findList(
				EmpCardInfoPo.class, cardInfoPo);
		if (cardInfoPos == null || cardInfoPos.size() == 0) {
			return null;
		}

		// More than one card for a meter is logged but not rejected; the first row is used.
		if (cardInfoPos.size() != 1) {
			TLog.e("获取卡信息发生错误！");
		}

		EmpCardInfoPo cardInfoPo1 = cardInfoPos.get(0);
		// The card type name comes straight from the dictionary service, without getDictName's
		// empty-code guard.
		String cardTypeName = mSysDictionaryServiceImpl.getDictName(
				DictionaryType.TYPE_CARD_TYPE.toString(),
				cardInfoPo1.getCardType());
		cardInfoPo1.setCardTypeName(cardTypeName);
		return cardInfoPo1;
	}

	@Override
	public List<EmpPurchaseHistoryPo> getPurchaseHistorys(Integer meterId,
			int currentPage) {

		// The page size is fixed at 10; AppPageUtil turns the page number into the row offset.
		PurchaseHistoryDao.PurchaseHistoryQueryObj purchaseHistoryQueryObj = new PurchaseHistoryDao.PurchaseHistoryQueryObj();
		purchaseHistoryQueryObj.setMeterId(meterId);
		purchaseHistoryQueryObj.setStartIndex(AppPageUtil.getStartIndex(currentPage));
		purchaseHistoryQueryObj.setPageSize(10);

		List<EmpPurchaseHistoryPo> purchaseHistoryPos = mPurchaseHistoryDao
				.findList(EmpPurchaseHistoryPo.class, purchaseHistoryQueryObj);
		if (purchaseHistoryPos == null || purchaseHistoryPos.size() == 0) {
			return null;
		}

		// Null rows are skipped. Each remaining row gets its purchase time in fullPattern2 and its
		// business type name, both "" when the source value is missing.
		for (EmpPurchaseHistoryPo purchaseHistoryPo : purchaseHistoryPos) {

			if (purchaseHistoryPo == null) {
				continue;
			}
			String purchaseTime = getDateFmt(purchaseHistoryPo.getPurchaseTime(), DateUtils.fullPattern2);
			purchaseHistoryPo.setPurchaseTimeFmt(purchaseTime);
			String businessTypeName = getDictName(DictionaryType.BUSINESS_TYPE.toString(), purchaseHistoryPo.getBusinessType());
			purchaseHistoryPo.setBusinessTypeName(businessTypeName);
		}

		return purchaseHistoryPos;
	}

	@Override
	public EmpPurchaseHistoryPo getPurchaseHistoryDetail(
			Integer cardmeterPurchaseHistoryId) {
		PurchaseHistoryDao.PurchaseHistoryQueryObj purchaseHistoryQueryObj = new PurchaseHistoryDao.PurchaseHistoryQueryObj();
		purchaseHistoryQueryObj
				.setCardmeterPurchaseHistoryId(cardmeterPurchaseHistoryId);

		List<EmpPurchaseHistoryPo> purchaseHistoryPoList = mPurchaseHistoryDao
				.findList(EmpPurchaseHistoryPo.class, purchaseHistoryQueryObj);
		if (purchaseHistoryPoList == null || purchaseHistoryPoList.size() == 0) {
			return null;
		}

		EmpPurchaseHistoryPo purchaseHistoryPo = purchaseHistoryPoList.get(0);
		if (purchaseHistoryPo == null) {
			return null;
		}

		String purchaseTime = getDateFmt(purchaseHistoryPo.getPurchaseTime(), DateUtils.fullPattern2);
		purchaseHistoryPo.setPurchaseTimeFmt(purchaseTime);

		// Ladder price rows are keyed by the purchase record's own id, and the list is stored as
		// the DAO returns it, without a check.
		PurchaseLadderPricePo purchaseLadderPricePo = new PurchaseLadderPricePo();
		purchaseLadderPricePo
				.setCardmeterPurchaseHistoryId(purchaseHistoryPo
						.getCardmeterPurchaseHistoryId());

		List<PurchaseLadderPricePo> purchaseLadderPricePos = mPurchaseLadderPriceDao
				.findList(PurchaseLadderPricePo.class, purchaseLadderPricePo);
		purchaseHistoryPo.setPurchaseLadderPriceList(purchaseLadderPricePos);

		return purchaseHistoryPo;
	}

	/**
	 * 设置用气相关属性
	 *
	 * @param gasHistoryPo
	 */
	private void editGasHistoryInfo(EmpGasHistoryPo gasHistoryPo) {
		// Both times go through getDateFmt, so a null time becomes "" rather than staying unset.
		if (gasHistoryPo == null) {
			return;
		}

		String lastReadMeterTimeFmt = getDateFmt(gasHistoryPo.getLastTimeCheckMeterTime(), DateUtils.FMT_YMD_POINT);
		gasHistoryPo.setLastTimeCheckMeterTimeFmt(lastReadMeterTimeFmt);

		String thisReadMeterTimeFmt = getDateFmt(gasHistoryPo.getThisCheckMeter(), DateUtils.FMT_YMD_POINT);
		gasHistoryPo.setThisCheckMeterTimeFmt(thisReadMeterTimeFmt);
	}

	@Override
	public List<EmpGasHistoryPo> getGasHistorys(Integer meterId, int currentPage) {

		GasHistoryDao.GasHistoryQueryObj gasHistoryQueryObj = new GasHistoryDao.GasHistoryQueryObj();
		gasHistoryQueryObj.setMeterId(meterId);
		gasHistoryQueryObj.setStartIndex(AppPageUtil.getStartIndex(currentPage));
		gasHistoryQueryObj.setPageSize(10);
		// Besides paging, the query carries a cut-off date string computed from
		// DISPLAY_GAS_HISTORY_LIMIT months relative to now, formatted with fullPattern.
		gasHistoryQueryObj.setThisCheckMeterTimeStr(getLimitDate(ConstantsUtils.DISPLAY_GAS_HISTORY_LIMIT, DateUtils.fullPattern));

		List<EmpGasHistoryPo> gasHistoryPos = mGasHistoryDao.findList(
				EmpGasHistoryPo.class, gasHistoryQueryObj);
		if (gasHistoryPos == null || gasHistoryPos.size() == 0) {
			return null;
		}

		for (EmpGasHistoryPo gasHistoryPo : gasHistoryPos) {
			editGasHistoryInfo(gasHistoryPo);
		}
		return gasHistoryPos;
	}

	@Override
	public EmpGasHistoryPo getGasHistoryDetail(Integer useGasId) {

		GasHistoryDao.GasHistoryQueryObj gasHistoryQueryObj = new GasHistoryDao.GasHistoryQueryObj();
		gasHistoryQueryObj.setUseGasId(useGasId);

		List<EmpGasHistoryPo> gasHistoryPos = mGasHistoryDao.findList(
				EmpGasHistoryPo.class, gasHistoryQueryObj);
		if (gasHistoryPos == null || gasHistoryPos.size() == 0) {
			return null;
		}

		// The detail view uses only the first record matched by the usage id.
		EmpGasHistoryPo gasHistoryPo = gasHistoryPos.get(0);
		if (gasHistoryPo == null) {
			TLog.e("获取用气历史详细发生错误！");
			return null;
		}

		editGasHistoryInfo(gasHistoryPo);

		GasLadderPricePo gasLadderPricePo = new GasLadderPricePo();
		// Ladder prices are fetched by the usage record's own id and attached as returned.
		gasLadderPricePo.setGasHistoryId(gasHistoryPo.getUseGasId());

		List<GasLadderPricePo> gasLadderPricePos = mGasLadderPriceDao.findList(
				GasLadderPricePo.class, gasLadderPricePo);

		gasHistoryPo.setGasLadderPriceList(gasLadderPricePos);

		return gasHistoryPo;
	}

	@Override
	public List<EmpPayHistoryPo> getPayHistorys(Integer meterId, int currentPage) {

		PayHistoryDao.PayHistoryQueryObj payHistoryQueryObj = new PayHistoryDao.PayHistoryQueryObj();
		payHistoryQueryObj.setMeterId(meterId);
		payHistoryQueryObj.setStartIndex(AppPageUtil.getStartIndex(currentPage));
		payHistoryQueryObj.setPageSize(10);
		// Pay history is also paged 10 rows at a time and carries a cut-off date from
		// DISPLAY_PAY_HISTORY_LIMIT months relative to now.
		payHistoryQueryObj.setPayTimeStr(getLimitDate(ConstantsUtils.DISPLAY_PAY_HISTORY_LIMIT, DateUtils.fullPattern));

		List<EmpPayHistoryPo> payHistoryPos = mPayHistoryDao.findList(EmpPayHistoryPo.class, payHistoryQueryObj);
		if (payHistoryPos == null || payHistoryPos.size() == 0) {
			return null;
		}
		for (EmpPayHistoryPo payHistoryPo : payHistoryPos) {

			if (payHistoryPo == null) {
				return null;
			}
			String payTime = getDateFmt(payHistoryPo.getPayTime(), DateUtils.fullPattern2);
			payHistoryPo.setPayTimeFmt(payTime);
		}
		return payHistoryPos;
	}

	/**
	 * 设置设备相关属性
	 *
	 * @param equipmentInfoPo
	 */
	private void editEquipmentInfo(EmpEquipmentInfoPo equipmentInfoPo) {
		if (equipmentInfoPo == null) {
			return;
		}

		// Names come through getDictName, so empty codes give "" without a lookup.
		String equipType = getDictName(DictionaryType.TYPE_EQUIP_TYPE.toString(), equipmentInfoPo.getEquipmentType());
		equipmentInfoPo.setEquipmentTypeName(equipType);

		// The type and brand dictionary ids are fetched directly from the dictionary service; the
		// brand id is turned into a string by concatenation.
		equipmentInfoPo.setEquipmentTypeDictId(mSysDictionaryServiceImpl.getDictId(DictionaryType.TYPE_EQUIP_TYPE.toString(), equipmentInfoPo.getEquipmentType()));

		String statusName = getDictName(DictionaryType.TYPE_EQUIP_STATUS.toString(), equipmentInfoPo.getStatus());
		equipmentInfoPo.setStatusName(statusName);

		String brandName = getDictName(DictionaryType.TYPE_BRAND.toString(), equipmentInfoPo.getBrand());
		equipmentInfoPo.setBrandName(brandName);

		String brandId = mSysDictionaryServiceImpl.getDictId(DictionaryType.TYPE_BRAND.toString(), equipmentInfoPo.getBrand()) + "";
		equipmentInfoPo.setBrandDictId(brandId);

		String modelName = getDictName(DictionaryType.TYPE_MODEL.toString(), equipmentInfoPo.getEquipModel());
		equipmentInfoPo.setEquipModelName(modelName);

		String warrantyBeginDate = getDateFmt(equipmentInfoPo.getWarrantyBeginDate(), DateUtils.FMT_YMD_POINT);
		equipmentInfoPo.setWarrantyBeginDateFmt(warrantyBeginDate);

		String warrantyEndDate = getDateFmt(equipmentInfoPo.getWarrantyEndDate(), DateUtils.FMT_YMD_POINT);
		equipmentInfoPo.setWarrantyEndDateFmt(warrantyEndDate);
	}

	@Override
	public List<EmpEquipmentInfoPo> getEquipmentInfos(String householdId, String contractNo) {

		// The overloads funnel into the four-argument version. An empty equipment type and a null
		// id both mean no filter, because each criterion is set only when non-empty.
		return getEquipmentInfos(householdId, "", contractNo);
	}

	@Override
	public List<EmpEquipmentInfoPo> getEquipmentInfos(String householdId,
													  String equipmentType, String contractNo) {
		return getEquipmentInfos(householdId, equipmentType, contractNo, null);
	}

	@Override
	public List<EmpEquipmentInfoPo> getEquipmentInfos(String householdId,
													  String equipmentType, String contractNo, String id) {

		EquipmentInfoPo equipmentInfoPo = new EquipmentInfoPo();
		// Only non-empty arguments become query criteria, so passing all empty values leaves these
		// filters unset.
		if (!TextUtils.isEmpty(householdId)) {
			equipmentInfoPo.setHousePropertyId(householdId);
		}
		if (!TextUtils.isEmpty(contractNo)) {
			equipmentInfoPo.setContractNo(contractNo);
		}
		if (!TextUtils.isEmpty(equipmentType)) {
			equipmentInfoPo.setEquipmentType(equipmentType);
		}
		if (!TextUtils.isEmpty(id)) {
			equipmentInfoPo.setEquipmentId(id);
		}

		List<EmpEquipmentInfoPo> equipmentInfoPos = mEquipmentInfoDao.findList(EmpEquipmentInfoPo.class, equipmentInfoPo);

		// Unlike most queries here, no result gives an empty list, so callers can iterate without
		// a null check.
		if (equipmentInfoPos == null || equipmentInfoPos.size() == 0) {
			return new ArrayList<>();
		}

		for (EmpEquipmentInfoPo equipmentInfoPo1 : equipmentInfoPos) {

			if (equipmentInfoPo1 == null) {
				continue;
			}

			editEquipmentInfo(equipmentInfoPo1);

			// Parts are loaded per equipment without deleted records. Each part gets its warranty
			// dates, fitting images looked up by the equipment's house id and the fitting id, and
			// verification reports by fitting id. The list is attached only when non-empty.
			PartsInfoDao.PartsInfoCondition partsInfoCondition = new PartsInfoDao.PartsInfoCondition();
			partsInfoCondition.setEquipmentId(equipmentInfoPo1.getEquipmentId());
			partsInfoCondition.setLoadDeletedRecord(false);

			List<EmpPartsInfoPo> partsInfoPoList = mPartsInfoDao.findList(
					EmpPartsInfoPo.class, partsInfoCondition);
			if (partsInfoPoList != null && partsInfoPoList.size() > 0) {
				for (EmpPartsInfoPo empPartsInfoPo : partsInfoPoList) {
					if (empPartsInfoPo == null) {
						continue;
					}
					empPartsInfoPo.setWarrantyBeginDateFmt(getDateFmt(empPartsInfoPo.getWarrantyBeginDate(), DateUtils.FMT_YMD_POINT));
					empPartsInfoPo.setWarrantyEndDateFmt(getDateFmt(empPartsInfoPo.getWarrantyEndDate(), DateUtils.FMT_YMD_POINT));

					empPartsInfoPo.setFittingImageDTOList(equipmentPartInfoDao.findDefenseAlarmImages(equipmentInfoPo1.getHousePropertyId(), empPartsInfoPo.getFittingId()));

					VerificationImagePo verificationImagePo = new VerificationImagePo();
					verificationImagePo.setRelationCodeId(empPartsInfoPo.getFittingId());
					empPartsInfoPo.setVerificationReportDTOList(mVerificationImageDao.findData(verificationImagePo));
				}
				equipmentInfoPo1.setEmpPartsInfos(partsInfoPoList);
			}

			// Equipment images are looked up with type "1" and the equipment id, and they are set
			// on every equipment whether or not it has parts.
			equipmentInfoPo1.setEquipmentImageDTOList(mEquipmentAndFacilityImageDao.findByTypeAndId("1", equipmentInfoPo1.getEquipmentId(), null, ""));
		}

		return equipmentInfoPos;
	}

	@Override
	public List<EmpEquipmentInfoPo> getEquipmentInfosByDevice(String housePropertyId, String equipmentType,
															  String contractNo) {
        // All three filters are set as given, without the empty checks used in getEquipmentInfos.
        // Rows come back raw, with no names, parts or images, and no match gives null.
        EquipmentInfoPo equipmentInfoPo = new EquipmentInfoPo();
		equipmentInfoPo.setHousePropertyId(housePropertyId);
		equipmentInfoPo.setEquipmentType(equipmentType);
		equipmentInfoPo.setContractNo(contractNo);

		List<EmpEquipmentInfoPo> equipmentInfoPos = mEquipmentInfoDao.findList(EmpEquipmentInfoPo.class, equipmentInfoPo);
		if (equipmentInfoPos == null || equipmentInfoPos.size() == 0) {
			return null;
		}
		return equipmentInfoPos;
	}

	/**
	 * 根据住户编号获取安检记录
	 *
	 * @param householdId 住户编号
	 * @return 返回和安检记录数据列表
	 */
	private List<EmpSecurityCheckPo> getSecurityChecks(String householdId,
													   String contractNo) {

		// Only the first page of three checks is fetched, from offset 0, filtered by house and
		// contract.
		SecurityCheckDao.SecurityCheckQueryObj securityCheckQueryObj = new SecurityCheckDao.SecurityCheckQueryObj();
		securityCheckQueryObj.setHousePropertyId(householdId);
		securityCheckQueryObj.setPageSize(3);
		securityCheckQueryObj.setStartIndex(0);
		securityCheckQueryObj.setContractNo(contractNo);

		List<EmpSecurityCheckPo> securityCheckPos = mSecurityCheckDao.findList(EmpSecurityCheckPo.class, securityCheckQueryObj);
		if (securityCheckPos == null || securityCheckPos.size() == 0) {
			return null;
		}

		for (EmpSecurityCheckPo securityCheckPo : securityCheckPos) {
			if (securityCheckPo == null) {
				continue;
			}
			String checkTime = getDateFmt(securityCheckPo.getCheckTime(), DateUtils.FMT_YMD_POINT);
			securityCheckPo.setCheckTimeFmt(checkTime);
		}
		return securityCheckPos;
	}

	/**
	 * 根据住户编号获取隐患信息
	 *
	 * @param householdId
	 * @return
	 */
	private List<EmpSvcHiddenDangerInfoPo> getSvcHiddenDangerInfos(
			String householdId, String contractNo) {
		// Only hidden dangers whose improve status equals ImproveStatus.IMPROVE are listed. They
		// get the content name and improve date, but not the type, level or attachment names that
		// editSvcHiddenDangerInfo adds.
		SvcHiddenDangerInfoPo svcHiddenDangerInfoPo = new SvcHiddenDangerInfoPo();
		svcHiddenDangerInfoPo.setHousePropertyId(householdId);
		svcHiddenDangerInfoPo.setImproveStatus(ImproveStatus.IMPROVE.code());
		svcHiddenDangerInfoPo.setContractNo(contractNo);

		List<EmpSvcHiddenDangerInfoPo> svcHiddenDangerInfoPos = mSvcHiddenDangerInfoDao
				.findList(EmpSvcHiddenDangerInfoPo.class,
						svcHiddenDangerInfoPo);
		if (svcHiddenDangerInfoPos == null
				|| svcHiddenDangerInfoPos.size() == 0) {
			return null;
		}

		for (EmpSvcHiddenDangerInfoPo svcHiddenDangerInfoPo1 : svcHiddenDangerInfoPos) {

			if (svcHiddenDangerInfoPo1 == null) {
				continue;
			}
			String hiddenDangerContentName = getHiddenDangerContentName(svcHiddenDangerInfoPo1.getHiddenDangerContent());
			svcHiddenDangerInfoPo1.setHiddenDangerContentName(hiddenDangerContentName);

			String improveDate = getDateFmt(svcHiddenDangerInfoPo1.getImproveDate(), DateUtils.FMT_YMD_POINT);
			svcHiddenDangerInfoPo1.setImproveDateFmt(improveDate);
		}
		return svcHiddenDangerInfoPos;
	}

	/**
	 * 设置隐患信息
	 *
	 * @param svcHiddenDangerInfoPo1
	 */
	private void editSvcHiddenDangerInfo(
			EmpSvcHiddenDangerInfoPo svcHiddenDangerInfoPo1) {
		if (svcHiddenDangerInfoPo1 == null) {
			return;
		}

		String hiddenDangerContentName = getHiddenDangerContentName(svcHiddenDangerInfoPo1.getHiddenDangerContent());
		svcHiddenDangerInfoPo1.setHiddenDangerContentName(hiddenDangerContentName);

		String hiddenDangerTypeName = getDictName(DictionaryType.TYPE_HIDDEN_DANGER_TYPE.toString(), svcHiddenDangerInfoPo1.getHiddenDangerType());
		svcHiddenDangerInfoPo1.setHiddenDangerTypeName(hiddenDangerTypeName);

		String hiddenDangerLevelName = getDictName(DictionaryType.TYPE_HIDDEN_DANGER_LEVEL.toString(), svcHiddenDangerInfoPo1.getHiddenDangerLevel());
		svcHiddenDangerInfoPo1.setHiddenDangerLevelName(hiddenDangerLevelName);

		String hiddenDangerAttachName = getDictName(DictionaryType.TYPE_HIDDEN_DANGER_ATTACH.toString(), svcHiddenDangerInfoPo1.getHiddenDangerAttach());
		svcHiddenDangerInfoPo1.setHiddenDangerAttachName(hiddenDangerAttachName);

		// A null status gets "" as its name; otherwise the code's string form is used for the
		// dictionary lookup.
		if (svcHiddenDangerInfoPo1.getImproveStatus() == null) {
			svcHiddenDangerInfoPo1.setImproveStatusName("");
		} else {
			String improveStatusName = getDictName(DictionaryType.TYPE_IMPROVE_STATUS.toString(), svcHiddenDangerInfoPo1.getImproveStatus().toString());
			svcHiddenDangerInfoPo1.setImproveStatusName(improveStatusName);
		}

		// The three dates go through getDateFmt, so missing dates become "".
		String findDate = getDateFmt(svcHiddenDangerInfoPo1.getFindDate(), DateUtils.FMT_YMD_POINT);
		svcHiddenDangerInfoPo1.setFindDateFmt(findDate);

		String limitChangeDate = getDateFmt(svcHiddenDangerInfoPo1.getLimitChangeDate(), DateUtils.FMT_YMD_POINT);
		svcHiddenDangerInfoPo1.setLimitChangeDateFmt(limitChangeDate);

		String improveDate = getDateFmt(svcHiddenDangerInfoPo1.getImproveDate(), DateUtils.FMT_YMD_POINT);
		svcHiddenDangerInfoPo1.setImproveDateFmt(improveDate);
	}

	@Override
	public Map<String, List> getSecurityInfos(String householdId,
											  String contractNo) {
		// Both keys are always present, but either list may be null when nothing is found.
		Map<String, List> map = new HashMap<String, List>();
		List<EmpSecurityCheckPo> securityCheckPos = getSecurityChecks(
				householdId, contractNo);
		map.put("securityCheckList", securityCheckPos);

		List<EmpSvcHiddenDangerInfoPo> svcHiddenDangerInfoPos = getSvcHiddenDangerInfos(
				householdId, contractNo);
		map.put("svcHiddenDangerInfoList", svcHiddenDangerInfoPos);

		return map;
	}

	@Override
	public EmpSvcHiddenDangerInfoPo getSvcHiddenDangerInfoDetail(
			String svcHiddenDangerId) {
		SvcHiddenDangerInfoPo svcHiddenDangerInfoPo = new SvcHiddenDangerInfoPo();
		svcHiddenDangerInfoPo.setHiddenDangerId(svcHiddenDangerId);
		// The detail lookup keeps the list's improve-status filter, so a hidden danger in another
		// status gives null here; getSvcHiddenDangerInfoDetailAll drops that filter.
		svcHiddenDangerInfoPo.setImproveStatus(ImproveStatus.IMPROVE.code());

		List<EmpSvcHiddenDangerInfoPo> svcHiddenDangerInfoPos = mSvcHiddenDangerInfoDao
				.findList(EmpSvcHiddenDangerInfoPo.class,
						svcHiddenDangerInfoPo);
		if (svcHiddenDangerInfoPos == null
				|| svcHiddenDangerInfoPos.size() == 0) {
			TLog.e("获取隐患信息发生错误！");
			return null;
		}

		EmpSvcHiddenDangerInfoPo svcHiddenDangerInfoPo1 = svcHiddenDangerInfoPos
				.get(0);
		if (svcHiddenDangerInfoPo1 == null) {
			TLog.e("获取隐患信息发生错误！");
			return null;
		}

		editSvcHiddenDangerInfo(svcHiddenDangerInfoPo1);

		// Images are fetched by the hidden-danger id and attached as the DAO returns them.
		SvcHiddenDangerImagePo svcHiddenDangerImagePo = new SvcHiddenDangerImagePo();
		svcHiddenDangerImagePo.setHiddenDangerId(svcHiddenDangerInfoPo1
				.getHiddenDangerId());
		List<SvcHiddenDangerImagePo> svcHiddenDangerImagePos = mSvcHiddenDangerImageDao.findList(SvcHiddenDangerImagePo.class, svcHiddenDangerImagePo);
		svcHiddenDangerInfoPo1.setSvcHiddenDangerImageList(svcHiddenDangerImagePos);

		return svcHiddenDangerInfoPo1;
	}

	@Override
	public EmpSvcHiddenDangerInfoPo getSvcHiddenDangerInfoDetailAll(String svcHiddenDangerId) {
		// Same as getSvcHiddenDangerInfoDetail, but matched on the id alone, with no
		// improve-status filter.
		SvcHiddenDangerInfoPo svcHiddenDangerInfoPo = new SvcHiddenDangerInfoPo();
		svcHiddenDangerInfoPo.setHiddenDangerId(svcHiddenDangerId);
		List<EmpSvcHiddenDangerInfoPo> svcHiddenDangerInfoPos = mSvcHiddenDangerInfoDao.findList(EmpSvcHiddenDangerInfoPo.class,
				svcHiddenDangerInfoPo);
		if (svcHiddenDangerInfoPos == null
				|| svcHiddenDangerInfoPos.size() == 0) {
			TLog.e("获取隐患信息发生错误！");
			return null;
		}

		EmpSvcHiddenDangerInfoPo svcHiddenDangerInfoPo1 = svcHiddenDangerInfoPos
				.get(0);
		if (svcHiddenDangerInfoPo1 == null) {
			TLog.e("获取隐患信息发生错误！");
			return null;
		}

		editSvcHiddenDangerInfo(svcHiddenDangerInfoPo1);

		SvcHiddenDangerImagePo svcHiddenDangerImagePo = new SvcHiddenDangerImagePo();
		svcHiddenDangerImagePo.setHiddenDangerId(svcHiddenDangerInfoPo1
				.getHiddenDangerId());
		List<SvcHiddenDangerImagePo> svcHiddenDangerImagePos = mSvcHiddenDangerImageDao.findList(SvcHiddenDangerImagePo.class, svcHiddenDangerImagePo);
		svcHiddenDangerInfoPo1.setSvcHiddenDangerImageList(svcHiddenDangerImagePos);
		return svcHiddenDangerInfoPo1;
	}

	private final String getHiddenDangerContentName(String hiddenDangerContent) {
		// Content is stored either as a numeric city hidden-danger id or as free text; null or
		// empty input gives "".
		if (StringUtils.isEmpty(hiddenDangerContent)) {
			return "";
		}

		int cityHiddenDangerId = 0;
		// Non-numeric content such as "abc" fails parsing and is returned unchanged as its own
		// name.
		try {
			cityHiddenDangerId = Integer.parseInt(hiddenDangerContent);
		} catch (Exception e) {
			TLog.i(e.getMessage() + "hiddenDangerContent=" + hiddenDangerContent);
			return hiddenDangerContent;
		}

		SvcHiddenDangerContentPo svcHiddenDangerContentPo = new SvcHiddenDangerContentPo();
		svcHiddenDangerContentPo.setCityHiddenDangerId(cityHiddenDangerId);
		List<SvcHiddenDangerContentPo> svcHiddenDangerContentPos = mSvcHiddenDangerContentDao.findList(
				SvcHiddenDangerContentPo.class, svcHiddenDangerContentPo);
		// A numeric id with no matching row falls back to the raw string, so "12" with no row 12
		// returns "12"; otherwise the first row's content text is returned.
		if (svcHiddenDangerContentPos == null
				|| svcHiddenDangerContentPos.size() == 0
				|| svcHiddenDangerContentPos.get(0) == null) {
			return hiddenDangerContent;
		}
		return svcHiddenDangerContentPos.get(0).getHiddenContent();
	}

	/**
	 * 编辑和更新客户基本信息
	 *
	 * @param customerPo 客户信息，包括基本信息、继承customerPo的属性，以及客户标签的id列表
	 * @return 更新是否成功的信息
	 * @throws BusinessException
	 * @throws ParamsException
	 */
	@Override
	public String editCustomerInfo(EmpCustomerPo customerPo)
			throws BusinessException, ParamsException {
		String result = "";
		// Label ids are saved as one comma-joined string. A set holding "3" and "7" becomes "3,7",
		// in the set's iteration order, and an empty or null set clears the field to "".
		Set<String> customerLabelsId = customerPo.getCustomerLabelIds();
		if (customerLabelsId != null && customerLabelsId.size() > 0) {
			Object[] str = customerLabelsId.toArray();
			customerPo.setCustomerLabel(StringUtils.join(str, ','));
		} else {
			customerPo.setCustomerLabel("");
		}

		// A null customer id means a new customer, so addCustomer's string result is returned;
		// otherwise the string form of the update result is returned.
		if (customerPo.getCustomerId() != null) {
			result = mCustomerDao.update(customerPo) + "";
		} else {
			result = mCustomerDao.addCustomer(customerPo);
		}

		return result;
	}

	/**
	 * 获取客户标签
	 *
	 * @return 客户标签
	 * @throws BusinessException
	 */
	@Override
	public List<CustomerHouseLabelPo> findCustomerLabels()
			throws BusinessException {

		CustomerHouseLabelDao.CustomerHouseLabelQueryObj customerHouseLabelQueryObj = new CustomerHouseLabelDao.CustomerHouseLabelQueryObj();
		// Only labels of the CUSTOMER label type are returned; a BusinessException from the DAO
		// propagates.
		customerHouseLabelQueryObj.setLabelType(LabelType.CUSTOMER.getCode());
		return mCustomerHouseLabelDao.findAll(customerHouseLabelQueryObj);
	}

	/**
	 * 查询出所有性别的列表信息
	 */
	@Override
	public List<Gender> findGenders() {
		// Each enum-backed list is a fixed-size view over a fresh array of the enum's values, in
		// declaration order.
		return Arrays.asList(Gender.values());
	}

	/**
	 * 获取证件类型信息列表
	 */
	@Override
	public List<CertificateType> findCertificateTypes() {
		return Arrays.asList(CertificateType.values());
	}

	/**
	 * 获取角色信息列表
	 */
	@Override
	public List<CustomerRoleType> findRoleTypes() {
		return Arrays.asList(CustomerRoleType.values());
	}

	/**
	 * 根据客户编号查询客户信息
	 *
	 * @param customerId 客户编号
	 * @return CustomerPo 客户信息
	 */
	@Override
	public CustomerPo findById(String customerId) {
		// The first matching customer is returned, or null when there is none.
		CustomerPo customerPo = new CustomerPo();
		customerPo.setCustomerId(customerId);
		List<CustomerPo> customerPos = mCustomerDao.findList(CustomerPo.class,
				customerPo);
		if (customerPos == null || customerPos.size() == 0) {
			return null;
		}
		return customerPos.get(0);
	}

	@Override
	public List<EmpPartsInfoPo> getPartsInfos(String equipmentId) {

		// Same non-deleted parts query used inside getEquipmentInfos, but the rows come back
		// without date formatting or images.
		PartsInfoDao.PartsInfoCondition partsInfoCondition = new PartsInfoDao.PartsInfoCondition();
		partsInfoCondition.setEquipmentId(equipmentId);
		partsInfoCondition.setLoadDeletedRecord(false);
		return mPartsInfoDao.findList(
				EmpPartsInfoPo.class, partsInfoCondition);
	}

	public String getLabelName(String labelIds) {
		// Null or empty ids give null, not "".
		if (StringUtils.isEmpty(labelIds)) {
			return null;
		}
		// Ids are split on "、" and rejoined with ",", so "3、5" becomes "3,5". A string that
		// already uses commas, such as customerLabel in getHouseProperty, stays one piece and
		// comes out unchanged.
		String tmpStr[] = labelIds.split("、");

		CustomerHouseLabelDao.CustomerHouseLabelQueryObj customerHouseLabelQueryObj = new CustomerHouseLabelDao.CustomerHouseLabelQueryObj();
		String idStr = StringUtils.join(tmpStr, ',');
		if (StringUtils.isEmpty(idStr)) {
			return null;
		}
		customerHouseLabelQueryObj.setLabelIdArray(idStr);
		List<CustomerHouseLabelPo> customerHouseLabelPos = mCustomerHouseLabelDao
				.findList(CustomerHouseLabelPo.class,
						customerHouseLabelQueryObj);
		if (customerHouseLabelPos == null || customerHouseLabelPos.size() == 0) {
			return null;
		}

		// Names are joined with "、" in the order the DAO returns them, so two labels give "A、B";
		// ids with no matching label are simply absent.
		StringBuilder keyUtils = new StringBuilder();
		CustomerHouseLabelPo customerHouseLabelPo = null;
		for (int i = 0; i < customerHouseLabelPos.size(); i++) {
			customerHouseLabelPo = customerHouseLabelPos.get(i);
			if (i > 0) {
				keyUtils.append("、");
			}
			keyUtils.append(customerHouseLabelPo.getLabelName());
		}
		return keyUtils.toString();
	}

	/**
	 * Both a null date and a formatting failure give "", so this helper never returns null.
	 */
	private String getDateFmt(Date lastTimeCheckMeterTime, String pattern) {
		if (lastTimeCheckMeterTime == null) {
			return "";
		}
		String lastReadMeterTimeFmt = "";
		try {
			lastReadMeterTimeFmt = DateUtils.getFormatDate(
					lastTimeCheckMeterTime, pattern);
		} catch (Exception e) {
			TLog.e(e.getStackTrace()[1].toString() + "date="
					+ lastTimeCheckMeterTime + "pattern=" + pattern);
		}
		return lastReadMeterTimeFmt;
	}

	/**
	 * An empty type or code, or any exception from the lookup, gives "" instead of propagating;
	 * otherwise the dictionary service's answer is returned as is.
	 */
	private String getDictName(String DictType, String DictCode) {
		String localDictName = "";
		if (StringUtils.isEmpty(DictType) || StringUtils.isEmpty(DictCode)) {
			return localDictName;
		}
		try {
			localDictName = mSysDictionaryServiceImpl.getDictName(DictType,
					DictCode);
		} catch (Exception e) {
			TLog.e(e.getStackTrace()[1].toString() + "DictType=" + DictType
					+ "DictCode=" + DictCode);
		}
		return localDictName;
	}

	/**
	 * The current date is shifted by mon months, with negative values moving backward (for
	 * example, -3 gives three months before now), and then formatted with the pattern for use as a
	 * query cut-off.
	 */
	private String getLimitDate(Integer mon, String pattern) {
		Date nowDate = DateUtils.getCurrentDate();
		Calendar cal = Calendar.getInstance();
		cal.setTime(nowDate);
		cal.add(Calendar.MONTH, mon);
		return DateUtils.format(cal.getTime(), pattern);
	}
}
