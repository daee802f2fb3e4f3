/*
 * Implements the house-property service: it creates a house together with its customer, work-order
 * link, gas meters and equipment, reads houses back by id, and offers street, community, label and
 * enum lookups. Every DAO and sub-service is built in the constructor from the same Context.
 * addNewHouseProperty is the one multi-step path. It flattens label sets to comma-joined strings,
 * then saves the customer so its id can go on the house, then saves the house so its id can go on
 * the work order, the meters and the equipment. findByHouseId relies on getCommunityName and
 * getStreetName to turn stored ids into display names.
 */
package com.pridezo.bussinesslogic.houseinfo.impl;

import android.content.Context;
import android.text.TextUtils;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.houseinfo.service.IEquipmentInfoService;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.houseinfo.service.IMeterInfoService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.SvcService.domain.CustomerHouseLabelPo;
import com.pridezo.dataaccess.basedata.dao.CustomerDao;
import com.pridezo.dataaccess.basedata.dao.CustomerHouseLabelDao;
import com.pridezo.dataaccess.basedata.dao.SvcCommunityDao;
import com.pridezo.dataaccess.basedata.dao.SvcStreetDao;
import com.pridezo.dataaccess.basedata.dao.SvcWorkOrderDao;
import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.SvcCommunityPo;
import com.pridezo.dataaccess.basedata.domain.SvcStreetPo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.enums.BuildingUnit;
import com.pridezo.dataaccess.enums.ReplacementState;
import com.pridezo.dataaccess.enums.UnitUnit;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.houseinfo.dao.EmpHousePropertyDao;
import com.pridezo.dataaccess.houseinfo.dao.EmpSvcCommunityDao;
import com.pridezo.dataaccess.houseinfo.dao.EmpSvcStreetDao;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpMeterInfoPo;
import com.pridezo.lib.utils.TLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * 户信息表 服务实现类
 */
public class HousePropertyServiceImpl extends BaseService implements IHousePropertyService {


	EmpHousePropertyDao empHousePropertyDao;
	EmpSvcStreetDao empSvcStreetDao;
	EmpSvcCommunityDao empSvcCommunityDao;
	CustomerHouseLabelDao customerHouseLabelDao;
	CustomerDao customerDao;
	IMeterInfoService meterInfoService;
	IEquipmentInfoService equipmentInfoService;
	SvcWorkOrderDao svcWorkOrderDao;

	/**
	 * Used only by getCommunityName and getStreetName; the list queries and getCommunityNameById
	 * go through empSvcCommunityDao and empSvcStreetDao instead.
	 */
	SvcCommunityDao mSvcCommunityDao;
	SvcStreetDao mSvcStreetDao;

	/**
	 * Meters and equipment are written through the MeterInfoServiceImpl and
	 * EquipmentInfoServiceImpl add methods rather than through a DAO held here.
	 */
	public HousePropertyServiceImpl(Context context) {
		super(context);
		empHousePropertyDao = new EmpHousePropertyDao(context);
		empSvcStreetDao = new EmpSvcStreetDao(context);
		empSvcCommunityDao = new EmpSvcCommunityDao(context);
		customerHouseLabelDao = new CustomerHouseLabelDao(context);
		customerDao = new CustomerDao(context);
		meterInfoService = new MeterInfoServiceImpl(context);
		equipmentInfoService = new EquipmentInfoServiceImpl(context);
		svcWorkOrderDao = new SvcWorkOrderDao(context);

		mSvcCommunityDao = new SvcCommunityDao(context);
		mSvcStreetDao = new SvcStreetDao(context);
	}

	/**
	 * 新增一条户信息
	 * 
	 * @param empHouseProperty
	 *            要增加的户信息对象
	 * @return 返回新增的houseId
	 * @throws BusinessException
	 *             业务异常
	 * @throws ParamsException
	 *             参数异常
	 */
	@Override
	public String addNewHouseProperty(EmpHousePropertyPo empHouseProperty) throws BusinessException,
			ParamsException {
		// A null house is rejected with E_H_0002 before anything is written.
		if (empHouseProperty == null) {
			throw new BusinessException(ExceptionCode.E_H_0002);
		}

		// Label sets are stored as one string joined with ','; for example, a set of two labels
		// becomes both labels separated by a comma, in the set's iteration order. A null or empty
		// set leaves the existing houseLabel untouched.
		Set<String> houseLabels = empHouseProperty.getHouseLabels();
		if (houseLabels != null && houseLabels.size() > 0) {
			empHouseProperty.setHouseLabel(StringUtils.join(houseLabels.toArray(), ','));
		}
		Set<String> securityLabels = empHouseProperty.getSecurityLabels();
		if (securityLabels != null && securityLabels.size() > 0) {
			empHouseProperty.setSecurityCheckLabel(StringUtils.join(securityLabels.toArray(), ','));
		}
		// 处理客户信息
		EmpCustomerPo customer = empHouseProperty.getCustomer();
		// The customer is written before the house so that its id, new or existing, can be put on
		// the house record. A customer with no id is inserted, with its label ids flattened the
		// same way, and a customer with an id is updated in place.
		if (customer != null) {
			String customerId = customer.getCustomerId();
			if (StringUtils.isEmpty(customerId)) {
				Set<String> customerLabelIds = customer.getCustomerLabelIds();
				if (customerLabelIds != null && customerLabelIds.size() > 0) {
					customer.setCustomerLabel(StringUtils.join(customerLabelIds.toArray(), ','));
				}
				customerId = customerDao.addCustomer(customer);
			} else {
				customerDao.update(customer);
			}

			empHouseProperty.setCustomerId(customerId);
		}

		// The id returned by the house insert is stamped onto the work order, each meter and each
		// equipment item below.
		String housePropertyId = empHousePropertyDao.addHouseProperty(empHouseProperty);

		// Links the work order to the new house through an update that carries only the order id
		// and the house id; when zero rows are updated, the method throws E_ORDER_UPDATE_FAIL.
		Integer workOrderId = empHouseProperty.getWorkOrderId();
		SvcWorkOrderPo po = new SvcWorkOrderPo();
		po.setWorkOrderId(workOrderId);
		po.setHousePropertyId(housePropertyId);
		int updateCount = svcWorkOrderDao.update(po);
		if (updateCount == 0) {
			throw new BusinessException(ExceptionCode.E_ORDER_UPDATE_FAIL);
		}

		// 添加户的关联燃气表信息
		List<EmpMeterInfoPo> meterInfos = empHouseProperty.getMeterInfos();
		// At least one meter is required, and an empty meter list throws E_MI_0012 after the house
		// and work-order writes have run. Each meter gets the new house id before it is added.
		if (meterInfos.size() > 0) {
			for (EmpMeterInfoPo po1 : meterInfos) {
				po1.setHousePropertyId(housePropertyId);
				meterInfoService.addNewMeterInfo(po1);
			}
		} else {
			throw new BusinessException(ExceptionCode.E_MI_0012);
		}

		// 添加户的关联设备信息
		List<EmpEquipmentInfoPo> equipmentInfos = empHouseProperty.getEquipmentInfos();
		// Equipment is optional; each item gets the house id and is added with true as the second
		// argument to addNewEquipmentInfo.
		if (equipmentInfos != null && equipmentInfos.size() > 0) {
			for (EmpEquipmentInfoPo po1 : equipmentInfos) {
				po1.setHousePropertyId(housePropertyId);
				equipmentInfoService.addNewEquipmentInfo(po1, true);
			}
		}

		return housePropertyId;
	}

	/**
	 * 查找街道信息
	 *
	 * @param streetQueryObj
	 * @return 街道信息 List 集合
	 */
	@Override
	public List<SvcStreetPo> findStreets(SvcStreetDao.SvcStreetQueryObj streetQueryObj)
			throws BusinessException {

		return empSvcStreetDao.findAll(streetQueryObj);
	}

	/**
	 * 查找小区信息
	 *
	 * @param streetId
	 * @return 小区信息List 集合
	 */
	@Override
	public List<SvcCommunityPo> findCommunitiesByStreetId(Integer streetId)
			throws BusinessException {
		SvcCommunityDao.SvcCommunityQueryObj obj = new SvcCommunityDao.SvcCommunityQueryObj();
		obj.setStreetId(streetId);

		return empSvcCommunityDao.findAll(obj);
	}

	/**
	 * 按标签类型查询所有标签
	 * 
	 * @param queryObj
	 *            查询对象
	 * @param type
	 *            标签类型
	 * @return List<CustomerHouseLabelPo>
	 * @throws BusinessException 业务异常
	 */
	@Override
	public List<CustomerHouseLabelPo> findCustomerHouseLabels(CustomerHouseLabelDao.CustomerHouseLabelQueryObj queryObj,
			int type) throws BusinessException {
		// A null query object is replaced by an empty one so the type filter can always be set; a
		// caller's object is modified in place, and its labelType is overwritten by type.
		if (queryObj == null) {
			queryObj = new CustomerHouseLabelDao.CustomerHouseLabelQueryObj();
		}

		queryObj.setLabelType(type);
		return customerHouseLabelDao.findAll(queryObj);
	}

	/**
	 * 编辑户信息
	 * @param houseProperty 户信息
	 * @throws BusinessException 业务异常
	 * @throws ParamsException 参数异常
	 */
	@Override
	public void editHouseProperty(EmpHousePropertyPo houseProperty) throws BusinessException,
			ParamsException {
		// Passes the object straight to the DAO update with no checks; editHouseProperty1 does
		// exactly the same.
		empHousePropertyDao.update(houseProperty);
	}

	/**
	 * 编辑户信息
     * @param houseProperty
     * @throws BusinessException
     * @throws ParamsException
     */
	@Override
	public void editHouseProperty1(EmpHousePropertyPo houseProperty) throws BusinessException,
			ParamsException {
		empHousePropertyDao.update(houseProperty);
	}

	/**
	 * 根据Id查找户信息
	 * 
	 * @param houseId
	 *            户ID
	 * @return HousePropertyPo
	 */
	@Override
	public HousePropertyPo findById(String houseId) {

		// A null or empty id returns null without querying.
		if (TextUtils.isEmpty(houseId)){
			return null;
		}
		// Queries by example, using a HousePropertyPo with only the id set; it returns the first
		// matching row, or null when there are none.
		HousePropertyPo housePropertyPo = new HousePropertyPo();
		housePropertyPo.setHousePropertyId(houseId);
		List<HousePropertyPo> list = empHousePropertyDao
				.findList(HousePropertyPo.class, housePropertyPo);
		HousePropertyPo returnPo = null;
		if (list != null && list.size() > 0) {
            returnPo =  list.get(0);
        }
		return returnPo;
	}
	
	/**
     * 根据Id查找员工维护的标准版户信息
     * @param houseId 户ID
     * @return EmpHousePropertyPo
     * */

	@Override
	public EmpHousePropertyPo findByHouseId(String houseId) {
		// Unlike findById, this method has no empty-id guard. It runs the same by-example query
		// but maps rows to EmpHousePropertyPo, and the first row gets its community and street
		// names filled in from their ids.
		HousePropertyPo housePropertyPo = new HousePropertyPo();
		housePropertyPo.setHousePropertyId(houseId);
		List<EmpHousePropertyPo> list = empHousePropertyDao.findList(EmpHousePropertyPo.class, housePropertyPo);
		EmpHousePropertyPo returnPo = null ;
		if(list != null && list.size() > 0){
			returnPo =  list.get(0);
			returnPo.setCommunityName(getCommunityName(returnPo.getCommunityId()));
			returnPo.setStreetName(getStreetName(returnPo.getStreetId()));
		}
		return returnPo;
	}

	/**
	 * Returns the first matching community's name. A BusinessException from the DAO is logged and
	 * leaves the list empty, so a failed query and a query with no match both end in null after
	 * logging.
	 */
	@Override
	public String getCommunityName(Integer communityId) {
		
		SvcCommunityDao.SvcCommunityQueryObj obj = new SvcCommunityDao.SvcCommunityQueryObj();
		obj.setCommunityId(communityId);
		List<SvcCommunityPo> list = new ArrayList<>();
		try {
			list = mSvcCommunityDao.findAll(obj);
		} catch (BusinessException e) {
			TLog.e("获取小区名称失败！communityId = "+communityId);
			TLog.e(e.getStackTrace().toString());
		}
		if (list != null && list.size() != 0) {
			if (list.size() > 0) {
				SvcCommunityPo po = list.get(0);
				return po.getCommunityName();
			} else {
				return "";
			}

		} else {
			TLog.e("获取小区名称失败！communityId = "+communityId);
			return null;
		}
	}

	/**
	 * Follows the same pattern as getCommunityName for streets: it returns the first match's name,
	 * or null after logging when the query fails or finds nothing.
	 */
	@Override
	public String getStreetName(Integer streetId) {
		SvcStreetDao.SvcStreetQueryObj obj = new SvcStreetDao.SvcStreetQueryObj();
		obj.setStreetId(streetId);
		List<SvcStreetPo> list = new ArrayList<>();
		try {
			list = mSvcStreetDao.findAll(obj);
		} catch (BusinessException e) {
			TLog.e("获取街道名称失败！streetId = "+streetId);
			TLog.e(e.getStackTrace().toString());
		}
		if (list != null && list.size() != 0) {
			if (list.size() > 0) {
				SvcStreetPo po = list.get(0);
				return po.getStreetName();
			} else {
				return "";
			}

		} else {
			TLog.e("获取街道名称失败！streetId = "+streetId);
			return null;
		}
	}

	/**
	 * Each of these three enum lookups returns a fixed-size list of the enum's values in
	 * declaration order; Arrays.asList rejects add and remove.
	 */
	@Override
	public List<BuildingUnit> findBuildingUnit() {
		return  Arrays.asList(BuildingUnit.values());
	}

	@Override
	public List<ReplacementState> findReplacementState() {
		return  Arrays.asList(ReplacementState.values());
	}

	@Override
	public List<UnitUnit> findUnitUnit() {
		return Arrays.asList(UnitUnit.values());
	}

	/**
	 * 根据户id,更改户的置换状态和置换完成时间
	 *
	 * @param housePropertyId 户id
	 * @param displaceStatus  置换状态
	 * @param replaceDate     置换完成时间
	 */
	@Override
	public Integer updateHousePropertyStateAndDate(String housePropertyId, Integer displaceStatus, Date replaceDate) throws ParamsException, BusinessException{
		// Delegates directly; the Integer returned is whatever the DAO update returns.
		return empHousePropertyDao.updateHousePropertyStateAndDate(housePropertyId, displaceStatus, replaceDate);

	}

	/**
	 * 更新户的主立管编号
	 *
	 * @param housePropertyId
	 * @param mainRiserCode
	 */
	@Override
	public Integer updateHousePropertyMainRiserCode(String housePropertyId, String mainRiserCode){
		return empHousePropertyDao.updateHousePropertyMainRiserCode(housePropertyId, mainRiserCode);
	}

	/**
	 * 根据小区ID获取小区名称
	 * 
	 * @param communityId
	 * @return 小区名称
	 */
    @Override
	public String getCommunityNameById(int communityId)
    {
        // Resolves the name through empSvcCommunityDao, a different DAO from the one
        // getCommunityName uses.
        return empSvcCommunityDao.getCommunityNameById(communityId);
    }

    @Override
    public void updateInfo(HousePropertyPo housePropertyPo) {
        // Calls the DAO's updateInfo, which is separate from the update used by editHouseProperty.
        empHousePropertyDao.updateInfo(housePropertyPo);
    }
}
