/*
 * Stores, reads and deletes user-behaviour and app-exception log records through two DAOs built
 * from the service's Context, and turns records into plain text. Reads return the DAO lists as
 * they come, and the delete methods take that same list type. The build methods join field values
 * with '/' and separate records with a newline.
 */
package com.pridezo.bussinesslogic.base.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.base.service.ILogService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.base.dao.AppExceptionLogDao;
import com.pridezo.dataaccess.base.dao.UserBehaviorLogDao;
import com.pridezo.dataaccess.basedata.domain.AppExceptionLogPo;
import com.pridezo.dataaccess.basedata.domain.UserBehaviorLogPo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LogServiceImpl extends BaseService implements ILogService {

	AppExceptionLogDao appExceptionLogDao;
	UserBehaviorLogDao userBehaviorLogDao;

	public LogServiceImpl(Context context) {
		super(context);
		this.appExceptionLogDao = new AppExceptionLogDao(context);
		this.userBehaviorLogDao = new UserBehaviorLogDao(context);
	}

	@Override
	public Integer addUserBehaviorLog(UserBehaviorLogPo userBehaviorLogPo) {
		return userBehaviorLogDao.insert(userBehaviorLogPo);
	}

	@Override
	public List<UserBehaviorLogPo> findUserBehaviorLogsByHappenedTime(Date happenedStartTime) {
		// Only the begin timestamp is set, as epoch milliseconds; a null happenedStartTime throws
		// NullPointerException here, before the DAO is reached.
		UserBehaviorLogDao.UserBehaviorLogQueryCondition queryCondition = new UserBehaviorLogDao.UserBehaviorLogQueryCondition();
		queryCondition.setBeginTimestamp(happenedStartTime.getTime());
		return userBehaviorLogDao.findAll(queryCondition);
	}

	@Override
	public void deleteUserBehaviorLogs(List<UserBehaviorLogPo> userBehaviorLogPos) {
		// A null list is ignored, but an empty list still reaches delete as a zero-length array;
		// the array is sized to the list so toArray fills it in place.
		if (userBehaviorLogPos != null) {
			UserBehaviorLogPo[] userBehaviorLogPoArray = new UserBehaviorLogPo[userBehaviorLogPos.size()];
			userBehaviorLogDao.delete(userBehaviorLogPos.toArray(userBehaviorLogPoArray));
		}
	}

	@Override
	public Integer addAppExceptionLog(AppExceptionLogPo appExceptionLogPo) {
		return appExceptionLogDao.insert(appExceptionLogPo);
	}

	@Override
	public List<AppExceptionLogPo> findAppExceptionLogs() {
		// A null condition is passed, so the query carries no filter of its own.
		return appExceptionLogDao.findAll(null);
	}

	@Override
	public void deleteAppExceptionLogs(List<AppExceptionLogPo> appExceptionLogPos) {
		if (appExceptionLogPos != null) {
			AppExceptionLogPo[] appExceptionLogPosArray = new AppExceptionLogPo[appExceptionLogPos.size()];
			appExceptionLogDao.delete(appExceptionLogPos.toArray(appExceptionLogPosArray));
		}
	}

	@Override
	public String buildBaseDataLine(BaseLogData baseLogData) {
		// Fourteen slots in fixed order, joined with '/'; longitude and latitude share one slot as
		// "lng,lat", e.g. 120.15 and 30.28 give "120.15,30.28". A null baseLogData throws
		// NullPointerException.
		List<String> baseDataEntitys = new ArrayList<>();
		baseDataEntitys.add(baseLogData.getUserId());
		baseDataEntitys.add(baseLogData.getToken());
		baseDataEntitys.add(baseLogData.getCityId());
		baseDataEntitys.add(baseLogData.getLongitude() + "," + baseLogData.getLatitude());
		baseDataEntitys.add(baseLogData.getApplicationId());
		baseDataEntitys.add(baseLogData.getApplicationVersionCode());
		baseDataEntitys.add(baseLogData.getChannelNo());
		baseDataEntitys.add(baseLogData.getLatelyUpgradeTime());
		baseDataEntitys.add(baseLogData.getMobileBrand());
		baseDataEntitys.add(baseLogData.getMobileModel());
		baseDataEntitys.add(baseLogData.getOperatingSystem());
		baseDataEntitys.add(baseLogData.getSystemVersion());
		baseDataEntitys.add(baseLogData.getDeviceId());
		baseDataEntitys.add(baseLogData.getApn());
		return StringUtils.join(baseDataEntitys.iterator(), '/');
	}

	@Override
	public String buildUserBehaviorLogContent(UserBehaviorLogPo... userBehaviorLogPos) {
		String newLine = "\n";
		List<String> userBehaviorLogContentEntitys = new ArrayList<>();
		if (userBehaviorLogPos != null) {
			for (UserBehaviorLogPo userBehaviorLogPo : userBehaviorLogPos) {
				List<String> userBehaviorLogContentEntity = new ArrayList<>();
				// Each record becomes "happenedTime/pageId/eventType" through toString on the time
				// and the event type, so a null time or event type throws NullPointerException.
				userBehaviorLogContentEntity.add(userBehaviorLogPo.getHappenedTime().toString());
				userBehaviorLogContentEntity.add(userBehaviorLogPo.getPageId());
				userBehaviorLogContentEntity.add(userBehaviorLogPo.getEventType().toString());
				userBehaviorLogContentEntitys.add(StringUtils.join(userBehaviorLogContentEntity.iterator(), '/'));
			}
		}
		// No records, or a null varargs array, yields null rather than an empty string.
		if (userBehaviorLogContentEntitys.size() == 0) {
			return null;
		}
		return StringUtils.join(userBehaviorLogContentEntitys.iterator(), newLine);
	}

	@Override
	public String buildAppExceptionLogContent(AppExceptionLogPo... appExceptionLogPos) {
		String newLine = "\n";
		List<String> appExceptionLogContentEntitys = new ArrayList<>();
		if (appExceptionLogPos != null) {
			for (AppExceptionLogPo appExceptionLogPo : appExceptionLogPos) {
				appExceptionLogContentEntitys.add(appExceptionLogPo.getExceptionContent());
			}
		}
		// Unlike buildUserBehaviorLogContent, empty or null input is not turned into null here;
		// the empty list goes straight to StringUtils.join, and each record adds its exception
		// content unchanged, one per line.
		return StringUtils.join(appExceptionLogContentEntitys.iterator(), newLine);
	}
}
