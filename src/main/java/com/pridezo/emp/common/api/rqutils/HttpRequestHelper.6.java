package com.pridezo.emp.common.api.rqutils;

import android.app.Activity;

import com.alibaba.fastjson2.JSON;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.ModifyMainRiserParamDTO;
import com.pridezo.emp.bean.SelectNewTubleBean;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestManager;
import com.pridezo.emp.volley.RequestParams;
import com.pridezo.lib.utils.JsonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds request parameters and sends them through the shared request manager for
 * master data, orders, installation, authorization, and hall card operations.
 */
public class HttpRequestHelper {
	/**
	 * Shows a toast when the network is unavailable.
	 *
	 * @return true if there is no network
	 */
	private boolean checkAppNet(Activity activity) {
		// Returns true when there is no network, the opposite sense of NetStateUtil.checkNet. The
		// toast is already shown here, so a caller should just stop on true without showing its
		// own message.
		if (!NetStateUtil.checkNet(activity)) {
			ToastAlone.showToastShort(activity, R.string.common_error_msg);
			return true;
		}
		return false;
	}

	/**
	 * 开始终点设置
	 *
	 * @param url
	 * @param activity
	 * @param tag
	 * @param guid              工单id
	 * @param beginLocLong      当前经度
	 * @param beginLocLat       当前纬度
	 * @param endLocLong        目的地经度
	 * @param endLocLat         目的地纬度
	 * @param beginLocDetail    当前位置详情
	 * @param endLocDetail      目的地详情
	 * @param requestListener
	 */
	public void startEndPositionSetting(String url, Activity activity, String tag, String guid, String beginLocLong, String beginLocLat, String endLocLong, String endLocLat, String beginLocDetail, String endLocDetail, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		// All seven values are packed into one JSON object sent as the single field
		// startEndPositionVO, not as separate form fields. The map keys become the JSON property
		// names, so renaming a key changes the payload.
		Map map = new HashMap();
		map.put("guid", guid);
		map.put("beginLocLong", beginLocLong);
		map.put("beginLocLat", beginLocLat);
		map.put("endLocLong", endLocLong);
		map.put("endLocLat", endLocLat);
		map.put("beginLocDetail", beginLocDetail);
		map.put("endLocDetail", endLocDetail);
		params.put("startEndPositionVO", JsonUtils.toJson(map));
		RequestManager.getInstance().post(activity, tag, "https://api.example//v1/order/startEndPositionSetting", params, requestListener);
	}

	/**
	 * 获取维修工归属网点接口
	 *
	 * @param url
	 * @param activity
	 * @param tag
	 * @param requestListener
	 */
	public void findStationInfo(String url, Activity activity, String tag, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		RequestManager.getInstance().post(activity, tag, "https://api.example//v1/empinfo/findStationInfo", params, requestListener);
	}

	/**
	 * 安检模板查询
	 *
	 * @param activity
	 * @param url
	 * @param tag
	 * @param workOrderId             工单ID
	 * @param userLevelTaskDetailId   流程ID
	 * @param requestListener
	 */
	public void selecttemplate(String url, Activity activity, String tag, int workOrderId,int userLevelTaskDetailId, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		// The int ids become decimal strings, e.g. 42 becomes "42". Being primitives, they can
		// never be null, but 0 or a negative value is sent as is.
		params.put("workOrderId",workOrderId+"");
		params.put("userLevelTaskDetailId",userLevelTaskDetailId+"");
		RequestManager.getInstance().post(activity, tag, "https://api.example/v1/securityreceipt/selecttemplate", params, requestListener);
	}

	/**
	 * 获取最新需要的日常安检模板
	 * @param activity
	 * @param url
	 * @param tag
	 * @param workOrderId
	 * @param requestListener
	 */
	public void everySelecttemplate(String url, Activity activity, String tag, int workOrderId, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("workOrderId",workOrderId+"");
		RequestManager.getInstance().post(activity, tag, "https://api.example//v1/dailySecurityReceipt/selectTemplate", params, requestListener);
	}

	/**
	 *
	 * @param url
	 * @param activity
	 * @param tag
	 * @param guid 工单id
	 * @param requestListener
	 */
	public void workOrderListToMap(String url, Activity activity, String tag, String guid, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		Map map = new HashMap();
		map.put("guid", guid);
		// workDate is the device clock at call time in epoch milliseconds, written as a plain
		// decimal string rather than a formatted date. A wrong device clock is sent unchanged.
		map.put("workDate", System.currentTimeMillis() + "");
		params.put("workOrderListToMapInputVO", JsonUtils.toJson(map));
		RequestManager.getInstance().post(activity, tag, "https://api.example//v1/order/workOrderListToMap", params, requestListener);
	}

	/**
	 * 是否启用定位功能
	 * @param url
	 * @param activity
	 * @param tag
	 * @param requestListener
	 */
	public void getEmpPositionSetting(String url, Activity activity, String tag, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		RequestManager.getInstance().post(activity, tag, "https://api.example//v1/order/getEmpPositionSetting", params, requestListener);
	}

	/**
	 * 首页保存住宅地址接口实现
	 *
	 * @param url
	 * @param activity
	 * @param tag
	 * @param houseAddress     住宅地址
	 * @param longitude        经度
	 * @param latitude         纬度
	 * @param workPlaceFalg    工作地点标志
	 * @param requestListener
	 */
	public void saveHouseAdress(String url, Activity activity, String tag, String houseAddress, String longitude, String latitude, String workPlaceFalg, String placeOfWorkFalg, Integer routeRuleFlag, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("houseAddress", houseAddress);
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("workPlaceFalg", workPlaceFalg);
		params.put("placeOfWorkFalg", placeOfWorkFalg);
		RequestManager.getInstance().post(activity, tag, "https://api.example//v1/empinfo/saveHouseAdress", params, requestListener);
	}

	/**
	 * 首页获取住宅地址实现
	 *
	 * @param url
	 * @param activity
	 * @param tag
	 * @param requestListener
	 */
	public void getHouseAdress(String url, Activity activity, String tag, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		RequestManager.getInstance().post(activity, tag, "https://api.example//v1/empinfo/getHouseAdress", params, requestListener);
	}

	/**
	 * 点击登录获取配置
	 * /fetchDataAuthInfo
	 */
	public void getAuthorization(Activity activity, String tag, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		RequestManager.getInstance().post(activity, tag, "https://api.example//v1/emp/fetchDataAuthInfo", params, requestListener);
	}

	/**
	 * 设置默认授权
	 * /authService
	 */
	public void authorization(String url,Activity activity, String tag, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		RequestManager.getInstance().post(activity, tag, "https://api.example//v1/emp/authService", params, requestListener);
	}


	/**
	 * 用户协议
	 * /workerProtocol
	 */
	public void getWorkerProtocol(String url,Activity activity, String tag, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		RequestManager.getInstance().post(activity, tag, "https://api.example//v1/emp/workerProtocol", params, requestListener);
	}

	/*
	* 我的资质
	*/
	public void getCreditScore(Activity activity, String tag, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		RequestManager.getInstance().post(activity, tag, "https://api.example//v1/emp/creditScore", params, requestListener);
	}

	/**
	 * 付款复议
	 */
	public void setModifyStatus(Activity activity, String tag, int workOrderId,int userLevelTaskDetailId, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("workOrderId",workOrderId+"");
		params.put("userLevelTaskDetailId",userLevelTaskDetailId+"");
		RequestManager.getInstance().post(activity, tag, "https://api.example//v1/order/pay/modifyStatus", params, requestListener);
	}

	/**
	 * 获取发放状态
	 */
	public void getPayStatus(String url,Activity activity, String tag, int workOrderId,int userLevelTaskDetailId, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("workOrderId",workOrderId+"");
		params.put("userLevelTaskDetailId",userLevelTaskDetailId+"");
		RequestManager.getInstance().post(activity, tag, "https://api.example//v1/order/pay/status", params, requestListener);
	}

	/**
	 * 查询主数据地址信息
	 *
	 * @param url
	 * @param activity
	 * @param tag
	 * @param communityId     小区ID
	 * @param building        楼栋编号
	 * @param roomNo         房间号
	 * @param houseUnit       单元编号
	 * @param communityName   小区名称
	 * @param requestListener
	 */
	public void queryAccurateMasterDataAdress(String url, Activity activity, String tag, String communityId, String building, String roomNo, String houseUnit, String communityName, final RequestListener requestListener) {
		RequestParams params = new RequestParams();
		// When StringUtils.isNotEmpty rejects roomNo or houseUnit, the value is replaced by "", so
		// those two fields always go out as strings. communityId, building and communityName get
		// no such step and are sent exactly as passed.
		if (!StringUtils.isNotEmpty(roomNo)) {
			roomNo = "";
		}
		if (!StringUtils.isNotEmpty(houseUnit)) {
			houseUnit = "";
		}
		params.put("communityId", communityId);
		params.put("building", building);
		params.put("roomNo", roomNo);
		params.put("houseUnit", houseUnit);
		// resource is fixed at "0" on every call; callers cannot change it.
		params.put("resource", String.valueOf(0));
		params.put("communityName", communityName);
		RequestManager.getInstance().post(activity, tag, "https://api.example//v1/blueCard/searchAccurateMasterInfoByHousePropertyAddress", params, requestListener);
	}

	/**
	 * 燃气服务分类code查询
	 *
	 * @param url
	 * @param activity
	 * @param tag
	 * @param companyCode         公司code
	 * @param requestListener
	 */
	public void queryGasServiceClassList(String url, Activity activity, String tag, String companyCode, final RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("companyCode", companyCode);
		RequestManager.getInstance().post(activity, tag, "https://api.example//v1/order/queryGasServiceClassList", params, requestListener);
	}

	/**
	 * 燃气服务分类下包含的项目
	 *
	 * @param url
	 * @param activity
	 * @param tag
	 * @param companyCode         公司code
	 * @param serviceClassId      服务分类标识
	 * @param requestListener
	 */
	public void queryGasServiceItemList(String url, Activity activity, String tag, String companyCode, String serviceClassId, final RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("companyCode", companyCode);
		params.put("serviceClassId", serviceClassId);
		RequestManager.getInstance().post(activity, tag, "https://api.example//v1/order/queryGasServiceItemList", params, requestListener);
	}

	/**
	 * 根据燃气服务项目单号查询燃气服务项目单
	 *
	 * @param url
	 * @param activity
	 * @param tag
	 * @param housePropertyId      房屋ID
	 * @param requestListener
	 */
	public void queryConnectionOrderList(String url, Activity activity, String tag, String housePropertyId, final RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("housePropertyId", housePropertyId);
		RequestManager.getInstance().post(activity, tag, "https://api.example//v1/order/queryConnectionOrderList", params, requestListener);
	}

	/**
	 * 查询未支付燃气费标识
	 *
	 * @param url
	 * @param activity
	 * @param tag
	 * @param connectionOrderNo     燃气服务项目号
	 * @param requestListener
	 */
	public void checkPayStatus(String url, Activity activity, String tag, String connectionOrderNo, final RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("connectionOrderNo", connectionOrderNo);
		RequestManager.getInstance().post(activity, tag, "https://api.example//v1/order/checkPayStatus", params, requestListener);
	}

	/**
	 * 二维码获取支付信息
	 *
	 * @param url
	 * @param activity
	 * @param tag
	 * @param connectionOrderNo     燃气服务项目号
	 * @param paidMoney             支付金额
	 * @param method                支付方式
	 * @param requestListener
	 */
	public void payGasItemOrderByQrcode(String url, Activity activity, String tag, String connectionOrderNo, String paidMoney, String method, final RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("connectionOrderNo", connectionOrderNo);
		params.put("method", method);
		params.put("paidMoney", paidMoney);
		RequestManager.getInstance().post(activity, tag, "https://api.example//v1/order/payGasItemOrderByQrcode", params, requestListener);
	}

	/**
	 * 保存公假服务信息
	 * @param url
	 * @param activity
	 * @param tag
	 * @param params
	 * @param requestListener
	 */
	public void saveForApp(String url,Activity activity, String tag, RequestParams params, final RequestListener requestListener) {
		// The caller builds every field; nothing is added here before posting.
		RequestManager.getInstance().post(activity, tag, "https://api.example//v1/order/saveForApp", params, requestListener);
	}

	/**
	 * 保存安装测量单信息
	 * @param url
	 * @param activity
	 * @param tag
	 * @param params
	 * @param requestListener
	 */
	public void saveSurvey(String url,Activity activity, String tag, RequestParams params, final RequestListener requestListener) {
		RequestManager.getInstance().post(activity, tag, "https://api.example//v1/install/order/save", params, requestListener);
	}

	/**
	 * 审核安装测量单信息
	 * @param url
	 * @param activity
	 * @param tag
	 * @param params
	 * @param requestListener
	 */
	public void updateApplyInfo(String url,Activity activity, String tag, RequestParams params, final RequestListener requestListener) {
		RequestManager.getInstance().post(activity, tag, "https://api.example//v1/install/order/updateApplyInfo", params, requestListener);
	}

	/**
	 * 燃气服务项目单号查询服务项目单
	 * @param url
	 * @param activity
	 * @param tag
	 * @param housePropertyId 房屋ID
	 * @param workOrderNo 工单号
	 * @param requestListener
	 */
	public void queryOnlineOrderList(String url,Activity activity, String tag, String housePropertyId,String workOrderNo, final RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("housePropertyId", housePropertyId);
		params.put("workOrderNo", workOrderNo);
		RequestManager.getInstance().post(activity, tag, "https://api.example//v1/install/order/queryOnlineOrderList", params, requestListener);
	}

	/**
	 * 更改状态获取详细内容
	 * @param url
	 * @param activity
	 * @param tag
	 * @param workOrderNo 工单编码
	 * @param requestListener
	 */
	public void getServiceApplyDetail(String url, Activity activity, String tag,String workOrderNo, final RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("workOrderNo", workOrderNo);
		RequestManager.getInstance().post(activity, tag, "https://api.example//v1/install/order/getServiceApplyDetail", params, requestListener);
	}

	/**
	 * 保存on-line安装
	 * @param url
	 * @param activity
	 * @param tag
	 * @param params
	 * @param requestListener
	 */
	public void saveInstallForApp(String url,Activity activity, String tag, RequestParams params, final RequestListener requestListener) {
		RequestManager.getInstance().post(activity, tag, "https://api.example//v1/order/saveGasInstall", params, requestListener);
	}

	/**
	 * 调用短信模板去发送短信
	 * @param url
	 * @param activity
	 * @param tag
	 * @param mobileNo 手机号
	 * @param connectionOrderNo 燃气服务项目号
	 * @param requestListener
	 */
	public void sendMsg(String url, Activity activity, String tag, String mobileNo,String connectionOrderNo, final RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("mobileNo", mobileNo);
		params.put("connectionOrderNo", connectionOrderNo);
		RequestManager.getInstance().post(activity, tag, "https://api.example//v1/order/sendMsg", params, requestListener);
	}

	/**
	 * 根据燃气项目编码取消燃气项目
	 * @param url
	 * @param activity
	 * @param tag
	 * @param connectionOrderNo 燃气服务项目号
	 * @param requestListener
	 */
	public void cancelConnectionOrder(String url, Activity activity, String tag,String connectionOrderNo, final RequestListener requestListener) {
		RequestParams params = new RequestParams();
		// The token is read from BaseApplication at call time and sent as a form field next to the
		// order number. It therefore carries whatever session value the application holds at that
		// moment.
		params.put("token", BaseApplication.getInstance().getToken());
		params.put("connectionOrderNo", connectionOrderNo);
		RequestManager.getInstance().post(activity, tag, "https://api.example//v1/order/cancelConnectionOrder", params, requestListener);
	}

	/**
	 * 获取电子工牌
	 */
	public void getEleWorkCard(Activity activity, String tag, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		RequestManager.getInstance().post(activity, tag, "https://api.example//v1/emp/authPop", params, requestListener);
	}
	/**
	 * Posts one field named url. Its value comes from the fourth argument, named url. The first
	 * argument is url1, a separate parameter.
	 */
	public void alarmQualityGuaranteePeriod(String url1,Activity activity, String tag,String url, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("url", url);
		RequestManager.getInstance().post(activity, tag, "https://api.example/v1/alarm/alarmQualityGuaranteePeriod", params, requestListener);
	}

	/**
	 * 燃气气表盘报警
	 * @param activity
	 * @param tag
	 * @param requestListener
	 */
	public void getqueryCustomInfoByRealSteelGrade(String url,Activity activity,String realSteelGrade, String tag, RequestListener requestListener) {
		// Argument order differs from the other methods here: realSteelGrade comes before tag.
		// Swapping the two String arguments at a call site still compiles but sends the tag as the
		// grade.
		RequestParams params = new RequestParams();
		params.put("realSteelGrade",realSteelGrade);
		RequestManager.getInstance().post(activity, tag, "https://api.example//v1/iot/queryCustomInfoByRealSteelGrade", params, requestListener);
	}

	/**
	 * 获取set选项
	 * @param activity
	 * @param tag
	 * @param requestListener
	 */
	public void selectType(Activity activity, String tag, RequestListener requestListener) {
		RequestParams params = new RequestParams();

		RequestManager.getInstance().post(activity, tag, "https://api.example/v1/master-data/equipment/selectType", params, requestListener);
	}

	/**
	 * Sends the whole house property object as one JSON string under housePropertyDTO, built with
	 * fastjson2 rather than JsonUtils. Under fastjson2's default settings, null properties are
	 * left out of that JSON, so a null field is absent rather than sent as null.
	 */
	public void updateHouseInfo(String url, Activity activity, EmpHousePropertyPo housePropertyDTO, String tag, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("housePropertyDTO", JSON.toJSONString(housePropertyDTO));
		RequestManager.getInstance().post(activity, tag, "https://api.example/v1/masterDataOnline/updateMasterHouseInfo", params, requestListener);
	}

	/**
	 * Same shape as updateHouseInfo, for the customer object under customerDTO, also serialized
	 * with fastjson2.
	 */
	public void updateCustomer(String url, Activity activity, EmpCustomerPo customerDTO, String tag, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("customerDTO", JSON.toJSONString(customerDTO));
		RequestManager.getInstance().post(activity, tag, "https://api.example/v1/masterDataOnline/updateMasterCustomerInfo", params, requestListener);
	}

	/**
	 * 批量查询模板
	 * @param url
	 * @param activity
	 * @param tag
	 * @param workOrderId
	 * @param requestListener
	 */
	public void daliyselecttemplate(String url, Activity activity,String tag, String workOrderId,RequestListener requestListener){
		RequestParams params=new RequestParams();
		// A single id string is sent under the key workOrderNoList. Concatenating with "" turns a
		// null id into the four-character text "null" rather than leaving the field out.
		params.put("workOrderNoList",workOrderId+"");
		RequestManager.getInstance().post(activity,tag,"https://api.example/v1/daily/selectTemplate",params,requestListener);
	}

	/**
	 * 安检上传表端读数
	 * @param url
	 * @param activity
	 * @param tag
	 * @param uploadFile
	 * @param requestListener
	 */
	public void meterNumberRecognition(String url,Activity activity, String tag, File uploadFile,RequestListener requestListener){
		RequestParams params=new RequestParams();
		// Uses the File overload of RequestParams.put, so the file object itself goes under the
		// field name request instead of a string value.
		params.put("request",uploadFile);
		RequestManager.getInstance().post(activity,tag,"https://api.example/v1/meter/meterNumberRecognition",params,requestListener);
	}

	/**
	 * 标签
	 * @param activity
	 * @param tag
	 * @param houseId
	 * @param sourceHouseCodeNo
	 * @param requestListener
	 */
	public void getHouseLable(Activity activity,String tag, String houseId,String sourceHouseCodeNo,RequestListener requestListener){
		RequestParams params=new RequestParams();
		params.put("houseId",houseId);
		params.put("sourceHouseCodeNo",sourceHouseCodeNo);
		RequestManager.getInstance().post(activity,tag,"https://api.example/v1/bigDataHouseLabel",params,requestListener);
	}

	/**
	 * 查询用户信息
	 *
	 * @param url
	 * @param activity
	 * @param tag
	 * @param cardId   大厅IC卡气表号
	 * @param requestListener
	 */
	public void getCustomerInfoByCardId(final String url, Activity activity, String tag, String cardId, String cardCount, String cardRemark, String companyCode, final RequestListener requestListener) {
		RequestParams params = new RequestParams();
		// These four card fields identify the hall card and are sent unchanged by each hall query
		// below. Only getGasPayMoney adds gasVolume.
		params.put("cardId", cardId);
		params.put("cardCount", cardCount);
		params.put("cardRemark", cardRemark);
		params.put("companyCode", companyCode);
		RequestManager.getInstance().post(activity, tag, "https://api.example/v1/hall/getCustomerInfo", params, requestListener);
	}

	/**
	 * 阶梯气费查询
	 *
	 * @param url
	 * @param activity
	 * @param tag
	 * @param cardId           大厅IC卡气表号
	 * @param cardCount        购气次数
	 * @param cardRemark       备注
	 * @param companyCode      公司编码
	 * @param requestListener
	 */
	public void getGasCostDetailed(final String url, Activity activity, String tag, String cardId, String cardCount, String cardRemark, String companyCode, final RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("cardId", cardId);
		params.put("cardCount", cardCount);
		params.put("cardRemark", cardRemark);
		params.put("companyCode", companyCode);
		RequestManager.getInstance().post(activity, tag, "https://api.example/v1/hall/getLaddersInfo", params, requestListener);
	}

	/**
	 * 查询实时气价
	 *
	 * @param url
	 * @param activity
	 * @param tag
	 * @param cardId           大厅IC卡气表号
	 * @param cardCount        购气次数
	 * @param cardRemark       备注
	 * @param companyCode      公司编码
	 * @param gasVolume           购气量
	 * @param requestListener
	 */
	public void getGasPayMoney(final String url, Activity activity, String tag, String cardId, String cardCount, String cardRemark, String companyCode, String gasVolume, final RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("cardId", cardId);
		params.put("cardCount", cardCount);
		params.put("cardRemark", cardRemark);
		params.put("companyCode", companyCode);
		params.put("gasVolume", gasVolume);
		RequestManager.getInstance().post(activity, tag, "https://api.example/v1/hall/getGasPriceInfo", params, requestListener);
	}


	/**
	 * 查询购气记录
	 *
	 * @param url
	 * @param activity
	 * @param tag
	 * @param cardId           大厅IC卡气表号
	 * @param cardCount        购气次数
	 * @param cardRemark       备注
	 * @param companyCode      公司编码
	 * @param requestListener
	 */
	public void getGasPurchaseHistoryList(final String url, Activity activity, String tag, String cardId, String cardCount, String cardRemark, String companyCode, final RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("cardId", cardId);
		params.put("cardCount", cardCount);
		params.put("cardRemark", cardRemark);
		params.put("companyCode", companyCode);
		RequestManager.getInstance().post(activity, tag, "https://api.example//v1/hall/getBlueCardBuyGasRecord", params, requestListener);
	}

	/**
	 * 创建支付订单
	 *
	 * @param url
	 * @param activity
	 * @param tag
	 * @param companyCode      公司编码
	 * @param payableMoney     实付金额
	 * @param deductionMoney   抵扣金额
	 * @param channelType      支付渠道
	 * @param cardId           气表编号
	 * @param cardCount        卡表数
	 * @param cardRemark       备注
	 * @param orderGas          期望购气量
	 * @param calcuFormula    算式
	 * @param cardPrintNo     大厅印刷卡号
	 * @param cardType     卡表类型 100-蓝卡
	 * @param requestListener
	 */
	public void gasPurchaseCreateOrder(final String url, Activity activity, String tag, String companyCode, String payableMoney, String deductionMoney, String channelType, String cardId, String cardCount, String cardRemark, String orderGas,
										String calcuFormula, String cardPrintNo, int cardType, final RequestListener requestListener) {
		RequestParams params = new RequestParams();
		Map map = new HashMap();
		// cityId is always sent as an empty string and orderSource always as "5", whatever the
		// caller holds. The whole map is then sent as one JSON string under iCCardOrderParamsDto,
		// so these keys are the property names inside that JSON.
		map.put("cityId", "");
		map.put("companyCode", companyCode);
		map.put("payableMoney", payableMoney);
		map.put("deductionMoney", deductionMoney);
		map.put("channelType", channelType);
		map.put("cardId", cardId);
		map.put("cardCount", cardCount);
		map.put("cardRemark", cardRemark);
		map.put("orderGas", orderGas);
		map.put("calcuFormula", calcuFormula);
		map.put("cardPrintNo", cardPrintNo);
		map.put("orderSource", "5");
		// Only cardType 100 maps to businessType "6". Every other value, including 0 or a type not
		// yet handled, falls through to "20", so a new card type needs its own branch here.
		if (cardType == 100) {
			map.put("businessType", "6");
		} else {
			map.put("businessType", "20");
		}

		params.put("iCCardOrderParamsDto", JsonUtils.toJson(map));
		RequestManager.getInstance().post(activity, tag, "https://api.example//v1/hall/createOrder", params, requestListener);
	}

	/**
	 * 选中主立管线头
	 *
	 * @param url
	 * @param activity
	 * @param tag
	 *
	 * @param requestListener
	 */
	public void putSelectResult(String url, Activity activity, String tag, SelectNewTubleBean selectNewTubleBean, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		// selectNewTubleBean must not be null, since its fields are read directly. houseUnitLists
		// is the only field encoded as JSON; the rest are sent as plain values.
		params.put("cityId", selectNewTubleBean.cityId);
		params.put("communityId", selectNewTubleBean.communityId);
		params.put("buildingCodeId",selectNewTubleBean.buildingCodeId);
		params.put("houseUnitLists", JsonUtils.toJson(selectNewTubleBean.houseUnitLists));
		params.put("roomNo", selectNewTubleBean.roomNo);
		params.put("mainRiserCode", selectNewTubleBean.mainRiserCode);
		RequestManager.getInstance().post(activity, tag, "https://api.example/v1/masterData/mainRiser/getAllEmpMainRiserInfo", params, requestListener);
	}

	/**
	 * 查询列表
	 * @param url
	 * @param activity
	 * @param tag
	 * @param newTubleBean
	 * @param photoSource
	 * @param requestListener
	 */
	public void getQueryResult(String url, Activity activity, String tag, SelectNewTubleBean newTubleBean, String photoSource,RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("cityId",newTubleBean.cityId);
		params.put("communityId",newTubleBean.communityId);
		params.put("buildingCodeId",newTubleBean.buildingCodeId);
		params.put("houseUnitLists", JsonUtils.toJson(newTubleBean.houseUnitLists));
		params.put("roomNo",newTubleBean.roomNo);
		params.put("mainRiserCode",newTubleBean.mainRiserCode);
		// photoSource is sent under the key fetchStatus. All other fields match putSelectResult.
		params.put("fetchStatus",photoSource);

		RequestManager.getInstance().post(activity, tag, "https://api.example/v1/masterData/mainRiser/getAllEmpMainRiserForCustomerInfo", params, requestListener);

	}

	/**
	 * 小区列表
	 * @param url
	 * @param activity
	 * @param tag
	 * @param requestListener
	 */
	public void getXiaoQuMagess(String url, Activity activity, String tag,RequestListener requestListener) {
		RequestParams params = new RequestParams();
		// token and appKey are read from BaseApplication on each call and sent as ordinary form
		// fields. No other value is needed for the community list.
		params.put("token", BaseApplication.getInstance().getToken());
		params.put("appKey", BaseApplication.getInstance().getAppKey());

		RequestManager.getInstance().post(activity, tag, "https://api.example/v1/masterData/mainRiser/getCommunityList", params, requestListener);
	}

	/**
	 * 修改主立管信息
	 * @param url
	 * @param activity
	 * @param tag
	 * @param modifyMainRiserParamDTOs
	 * @param requestListener
	 */
	public void putUpdateNewTuble(String url, Activity activity, String tag,List<ModifyMainRiserParamDTO> modifyMainRiserParamDTOs, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("token", BaseApplication.getInstance().getToken());
		params.put("appKey", BaseApplication.getInstance().getAppKey());
		// The whole list is serialized with fastjson2 into one JSON array string under
		// modifyMainRiserParamDTOs. An empty list is sent as "[]".
		params.put("modifyMainRiserParamDTOs",JSON.toJSONString(modifyMainRiserParamDTOs));

		RequestManager.getInstance().post(activity, tag, "https://api.example/v1/masterData/mainRiser/modifyEmpMainRiserInfo", params, requestListener);

	}

	/**
	 * 新建主立管
	 * @param url
	 * @param activity
	 * @param tag
	 * @param houseCodeIds
	 * @param mainRiserCode
	 * @param mainRiserInstallDate
	 * @param mainRiserPosition
	 * @param requestListener
	 */
	public void putGreateNewTuble(String url, Activity activity, String tag,List<String> houseCodeIds, String mainRiserCode, String mainRiserInstallDate, String mainRiserPosition, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		// The id list goes out as one JSON array string. Code, position and install date are
		// passed through as plain strings with no formatting.
		params.put("houseCodeIds", JsonUtils.toJson(houseCodeIds));
		params.put("mainRiserCode",mainRiserCode);
		params.put("mainRiserPosition",mainRiserPosition);
		params.put("mainRiserInstallDate",mainRiserInstallDate);

		RequestManager.getInstance().post(activity, tag, "https://api.example/v1/masterData/mainRiser/associatedWithMultipleHouse", params, requestListener);

	}


}
