package com.pridezo.emp.common.api.rqutils;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.bean.yyt.BluetoothReadCardBean;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestManager;
import com.pridezo.emp.volley.RequestParams;

/**
 * Each method builds a new RequestParams, puts the given values under the server's key names and
 * hands it to the RequestManager singleton with the activity, tag and listener. Results arrive
 * through the listener, and no method returns a value.
 */
public class HttpRequestHelper {

	/**
	 * 燃气购买蓝牙写卡
	 * @param url
	 * @param activity
	 * @param tag
	 * @param localOrderNo
	 * @param encryptData
	 * @param requestListener
	 */
	public void gasBluetoothWriteCard(String url,
									 Activity activity,
									 String tag,
									 String localOrderNo,
									 String encryptData, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("localOrderNo", localOrderNo);
		params.put("encryptData", encryptData);
		// UploadGasPurchaseWirteCardResult sends the same two keys, so the same localOrderNo
		// should be passed to both calls for one write.
		RequestManager.getInstance().post(activity, tag, "https://emp.gasco.example/v1/hall/writeCard", params, requestListener);
	}

	/**
	 * 燃气购买上传卡写卡结果
	 * @param url
	 * @param activity
	 * @param tag
	 * @param localOrderNo
	 * @param encryptData
	 * @param requestListener
	 */
	public void UploadGasPurchaseWirteCardResult(String url,
									  Activity activity,
									  String tag,
									  String localOrderNo,
									  String encryptData, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("localOrderNo", localOrderNo);
		params.put("encryptData", encryptData);
		RequestManager.getInstance().post(activity, tag, "https://emp.gasco.example//v1/hall/writeCardCallBack\n", params, requestListener);
	}



	/**
	 * 查询客户燃气购买订单交易状态
	 * @param url
	 * @param activity
	 * @param tag
	 * @param localOrderNo
	 * @param requestListener
	 */
	public void getGasPurchaseOrderPayState(String url,
									 Activity activity,
									 String tag,
									 String localOrderNo,
									  RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("localOrderNo", localOrderNo);
		RequestManager.getInstance().post(activity, tag, "https://emp.gasco.example//v1/hall/checkPayStatus", params, requestListener);
	}


	/**
	 * 购气记录列表
	 * @param url
	 * @param activity
	 * @param tag
	 * @param pageIndex
	 * @param cardId
	 * @param cardCount
	 * @param cardRemark
	 * @param companyCode
	 * @param requestListener
	 */
	public void getPurchaseOrderList(String url,
										Activity activity,
										String tag,
										String pageIndex,
										String cardId,
									 String cardCount,
									 String cardRemark,
									 String companyCode,
										RequestListener requestListener) {
		RequestParams params = new RequestParams();
		// Paging and card values are passed as text exactly as given. Nothing here checks
		// pageIndex or fills in defaults.
		params.put("pageIndex", pageIndex);
		params.put("cardId", cardId);
		params.put("cardCount", cardCount);
		params.put("cardRemark", cardRemark);
		params.put("companyCode", companyCode);
		RequestManager.getInstance().post(activity, tag, "https://emp.gasco.example//v1/hall/getOrderList", params, requestListener);
	}

	/**
	 * 获取客户燃气购买订单详情
	 * @param url
	 * @param activity
	 * @param tag
	 * @param localOrderNo
	 * @param requestListener
	 */
	public void getGasPurchaseOrderDetail(String url,
									 Activity activity,
									 String tag,
									 String localOrderNo,
									 RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("localOrderNo", localOrderNo);
		RequestManager.getInstance().post(activity, tag, "https://emp.gasco.example//v1/hall/getDetailByLocalOrderNo", params, requestListener);
	}


	/**
	 * 客户燃气购买卡上传表计过程
	 * @param url
	 * @param activity
	 * @param tag
	 * @param localOrderNo
	 * @param encryptData
	 * @param requestListener
	 */
	public void UploadGasPurchaseCardToMeterResult(String url,
													 Activity activity,
													 String tag,
													 String localOrderNo,
													 String encryptData,
													 RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("localOrderNo", localOrderNo);
		params.put("encryptData", encryptData);
		RequestManager.getInstance().post(activity, tag, "https://emp.gasco.example//v1/hall/checkCardData", params, requestListener);
	}

	/**
	 * 查询客户购气订单详情
	 * @param url
	 * @param activity
	 * @param tag
	 * @param sapOrderNo
	 * @param requestListener
	 */
	public void getGasPurchaseDetailHistory(String url,
									 Activity activity,
									 String tag,
									 String sapOrderNo,
									 RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("sapOrderNo", sapOrderNo);
		RequestManager.getInstance().post(activity, tag, "https://emp.gasco.example//v1/hall/getDetailBySapOrderNo", params, requestListener);
	}


	/**
	 * 发送短信
	 * @param url
	 * @param activity
	 * @param tag
	 * @param content
	 * @param mobileNo
	 * @param requestListener
	 */
	public void sendMessage(String url,
									 Activity activity,
									 String tag,
									 String content,
									 String mobileNo,
									 RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("content", content);
		params.put("mobileNo", mobileNo);
		RequestManager.getInstance().post(activity, tag, "https://emp.gasco.example//v1/hall/sendMsg", params, requestListener);
	}

	/**
	 * IC卡写卡
	 * @param url
	 * @param activity
	 * @param tag
	 * @param localOrderNo
	 * @param bluetoothReadCardBean
	 * @param requestListener
	 */
	public void writeICCard(String url,
						Activity activity,
						String tag,
						String localOrderNo,
						BluetoothReadCardBean bluetoothReadCardBean,
						RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("localOrderNo", localOrderNo);
		// bluetoothReadCardBean must be non-null, because its getters run before any request is
		// made. Below, chargeTime is filled from the gas count and pdGas from the meter gas, so
		// the keys do not match the getter names.
		params.put("cardId", bluetoothReadCardBean.getCardId());
		params.put("cardCount", "" + bluetoothReadCardBean.getCardCount());
		// Concatenation with "" turns the card values into text. If a getter here returns a null
		// object, the literal text "null" is sent.
		params.put("cardRemark", "" + bluetoothReadCardBean.getCardRemark());
		params.put("companyCode", bluetoothReadCardBean.getCompanyCode());
		params.put("chargeTime", "" + bluetoothReadCardBean.getGasCount());
		params.put("pdGas", "" + bluetoothReadCardBean.getMeterGas());
		// The card fields are read from the bean once, when this method runs. Later changes to the
		// bean do not reach this request.
		RequestManager.getInstance().post(activity, tag, "https://emp.gasco.example/v1/hall/writeIcCard", params, requestListener);
	}

	/**
	 * IC卡写卡回调
	 * @param url
	 * @param activity
	 * @param tag
	 * @param localOrderNo
	 * @param bluetoothReadCardBean
	 * @param requestListener
	 */
	public void writeICCardCallBack(String url,
						Activity activity,
						String tag,
						String localOrderNo,
						BluetoothReadCardBean bluetoothReadCardBean,
						RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("localOrderNo", localOrderNo);
		// These fields mirror writeICCard key for key. The callback should describe the same order
		// and card as the write it follows, so change both methods together.
		params.put("cardId", bluetoothReadCardBean.getCardId());
		params.put("cardCount", "" + bluetoothReadCardBean.getCardCount());
		params.put("cardRemark", "" + bluetoothReadCardBean.getCardRemark());
		params.put("companyCode", bluetoothReadCardBean.getCompanyCode());
		params.put("chargeTime", "" + bluetoothReadCardBean.getGasCount());
		params.put("pdGas", "" + bluetoothReadCardBean.getMeterGas());
		RequestManager.getInstance().post(activity, tag, "https://emp.gasco.example/v1/hall/writeIcCardCallBack", params, requestListener);
	}

	/**
	 * 解析卡数据
	 * @param url
	 * @param activity
	 * @param tag
	 * @param cardkind
	 * @param carddata
	 * @param fingerprint
	 * @param fingerprintIndex
	 * @param requestListener
	 */
	public void analyzeCardData(String url,
								 Activity activity,
								 String tag,
								 String cardkind,
								 String carddata,
								 String fingerprint,
								 String fingerprintIndex,
								 RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("cardkind", cardkind);
		params.put("carddata", carddata);
		params.put("fingerprint", fingerprint);
		params.put("fingerprintIndex", fingerprintIndex);
		// manufacturer is fixed to "1" here and in the four card-creation requests below.
		params.put("manufacturer", "1");
		RequestManager.getInstance().post(activity, tag, "https://emp.gasco.example/v1/sdk/analyzeCardData", params, requestListener);
}

	/**
	 * 获取enn102卡密码
	 * @param url
	 * @param activity
	 * @param tag
	 * @param cityCode
	 * @param cityCodeIndex
	 * @param fingerprint
	 * @param fingerprintIndex
	 * @param requestListener
	 */
	public void getEnn102CardPassword(String url,
									Activity activity,
									String tag,
									String cityCode,
									String cityCodeIndex,
									String fingerprint,
									String fingerprintIndex,
									RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("cityCode", cityCode);
		params.put("cityCodeIndex", cityCodeIndex);
		params.put("fingerprint", fingerprint);
		params.put("fingerprintIndex", fingerprintIndex);
		RequestManager.getInstance().post(activity, tag, "https://emp.gasco.example/v1/sdk/getEnn102CardPassword", params, requestListener);
	}

	/**
	 * 创建卡数据
	 * @param url
	 * @param activity
	 * @param tag
	 * @param cardkind
	 * @param operatecode
	 * @param carddata
	 * @param orderGas
	 * @param fingerprint
	 * @param fingerprintIndex
	 * @param CityCodeIndex
	 * @param CityCode
	 * @param bluetoothReadCardBean
	 * @param requestListener
	 */
	public void createCardData(String url,
									   Activity activity,
									   String tag,
									   String cardkind,
									   String operatecode,
									   String carddata,
									   String orderGas,
									   String fingerprint,
									   String fingerprintIndex,
									   String CityCodeIndex,
									   String CityCode,
									   BluetoothReadCardBean bluetoothReadCardBean,
									   RequestListener requestListener) {
		// openCard, replaceCard and changeCard post to this same createCardData address. Only the
		// sources of buyVal, buyCount and CardType differ, along with whatever operatecode the
		// caller passes.
		RequestParams params = new RequestParams();
		params.put("cardkind", cardkind);
		params.put("operatecode", operatecode);
		params.put("carddata", carddata);
		params.put("fingerprint", fingerprint);
		params.put("fingerprintIndex", fingerprintIndex);
		params.put("manufacturer", "1");
		params.put("CityCodeIndex", CityCodeIndex);
		params.put("CityCode", CityCode);
		params.put("Precision", "2");       //精度
		params.put("Region", "0");

        // An empty or null orderGas sends an empty buyVal. Otherwise the whole number is scaled by
        // 100, so "12" goes out as "1200". A decimal such as "1.5", or any text that is not
        // digits, throws NumberFormatException before the request is made. Values above 21474836
        // leave int range once multiplied.
        String beforeGas = TextUtils.isEmpty(orderGas) ? "" : String.valueOf(Integer.parseInt(orderGas) * 100);
		params.put("buyVal", beforeGas);       //购气量(乘以100)
		params.put("publish", "" + bluetoothReadCardBean.getCardCount());       //发行次数
		params.put("remark", "" + bluetoothReadCardBean.getCardRemark());      //是否备注
		// This purchase sends the card's gas count plus one, so a card read with count 4 sends
		// buyCount 5. openCard, replaceCard and changeCard send the count unchanged, so keep the
		// offset only here.
		params.put("buyCount", "" + (bluetoothReadCardBean.getGasCount() + 1));   //购气次数
		params.put("cardid", bluetoothReadCardBean.getCardId());

		params.put("CardType", "" + bluetoothReadCardBean.getCardUsage()); //卡类型

		RequestManager.getInstance().post(activity, tag, "https://emp.gasco.example/v1/sdk/createCardData", params, requestListener);
	}

	/**
	 * 开户
	 * @param url
	 * @param activity
	 * @param tag
	 * @param cardkind
	 * @param operatecode
	 * @param carddata
	 * @param fingerprint
	 * @param fingerprintIndex
	 * @param CityCodeIndex
	 * @param CityCode
	 * @param bluetoothReadCardBean
	 * @param requestListener
	 */
	public void openCard(String url,
						   Activity activity,
						   String tag,
						   String cardkind,
						   String operatecode,
						   String carddata,
						   String fingerprint,
                           String fingerprintIndex,
                           String CityCodeIndex,
						   String CityCode,
						   BluetoothReadCardBean bluetoothReadCardBean,
						   RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("cardkind", cardkind);
		params.put("operatecode", operatecode);
		params.put("carddata", carddata);
		params.put("fingerprint", fingerprint);
		params.put("fingerprintIndex", fingerprintIndex);
		params.put("manufacturer", "1");
		params.put("CityCodeIndex", CityCodeIndex);
		params.put("CityCode", CityCode);
		params.put("Precision", "2");       //精度
		params.put("Region", "0");
		// buyVal here is the card's gas value as read, without the times-100 scaling that
		// createCardData applies to orderGas.
		params.put("buyVal", "" + bluetoothReadCardBean.getCardGas());       //购气量
		params.put("publish", "" + bluetoothReadCardBean.getCardCount());       //发行次数
		params.put("remark", "" + bluetoothReadCardBean.getCardRemark());      //是否备注
		params.put("buyCount", "" + bluetoothReadCardBean.getGasCount());   //购气次数
		params.put("cardid", bluetoothReadCardBean.getCardId());
		params.put("CardType", "" + bluetoothReadCardBean.getCardUsage()); //卡类型

		RequestManager.getInstance().post(activity, tag, "https://emp.gasco.example/v1/sdk/createCardData", params, requestListener);
	}

	/**
	 * 补卡
	 * @param url
	 * @param activity
	 * @param tag
	 * @param cardkind
	 * @param operatecode
	 * @param carddata
	 * @param fingerprint
	 * @param fingerprintIndex
	 * @param CityCodeIndex
	 * @param CityCode
	 * @param bluetoothReadCardBean
	 * @param requestListener
	 */
	public void replaceCard(String url,
						   Activity activity,
						   String tag,
						   String cardkind,
						   String operatecode,
						   String carddata,
						   String fingerprint,
                           String fingerprintIndex,
                           String CityCodeIndex,
						   String CityCode,
						   BluetoothReadCardBean bluetoothReadCardBean,
						   RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("cardkind", cardkind);
		params.put("operatecode", operatecode);
		params.put("carddata", carddata);
		params.put("fingerprint", fingerprint);
        params.put("fingerprintIndex", fingerprintIndex);
        params.put("manufacturer", "1");
        params.put("CityCodeIndex", CityCodeIndex);
		params.put("CityCode", CityCode);
		params.put("Precision", "2");       //精度
		params.put("Region", "0");
		// As in openCard, buyVal is the card's gas value unscaled and buyCount is the card's gas
		// count without the extra one.
		params.put("buyVal", "" + bluetoothReadCardBean.getCardGas());       //购气量
		params.put("publish", "" + bluetoothReadCardBean.getCardCount());       //发行次数
		params.put("remark", "" + bluetoothReadCardBean.getCardRemark());      //是否备注
		params.put("buyCount", "" + bluetoothReadCardBean.getGasCount());   //购气次数
		params.put("cardid", bluetoothReadCardBean.getCardId());
		// A reissued card always goes out as card type "1" whatever the card reports. openCard and
		// changeCard take the type from getCardUsage instead.
		params.put("CardType", "1"); //卡类型

		RequestManager.getInstance().post(activity, tag, "https://emp.gasco.example/v1/sdk/createCardData", params, requestListener);
	}

	/**
	 * 换卡
	 * @param url
	 * @param activity
	 * @param tag
	 * @param cardkind
	 * @param operatecode
	 * @param carddata
	 * @param fingerprint
	 * @param fingerprintIndex
	 * @param CityCodeIndex
	 * @param CityCode
	 * @param bluetoothReadCardBean
	 * @param requestListener
	 */
	public void changeCard(String url,
						   Activity activity,
						   String tag,
						   String cardkind,
						   String operatecode,
						   String carddata,
						   String fingerprint,
                           String fingerprintIndex,
                           String CityCodeIndex,
						   String CityCode,
						   BluetoothReadCardBean bluetoothReadCardBean,
						   RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("cardkind", cardkind);
		params.put("operatecode", operatecode);
		params.put("carddata", carddata);
		params.put("fingerprint", fingerprint);
        params.put("fingerprintIndex", fingerprintIndex);
        params.put("manufacturer", "1");
        params.put("CityCodeIndex", CityCodeIndex);
		params.put("CityCode", CityCode);
		params.put("Precision", "2");       //精度
		params.put("Region", "0");
		params.put("buyVal", "" + bluetoothReadCardBean.getCardGas());       //购气量
		params.put("publish", "" + bluetoothReadCardBean.getCardCount());       //发行次数
		params.put("remark", "" + bluetoothReadCardBean.getCardRemark());      //是否备注
		params.put("buyCount", "" + bluetoothReadCardBean.getGasCount());   //购气次数
		params.put("cardid", bluetoothReadCardBean.getCardId());
		params.put("CardType", "" + bluetoothReadCardBean.getCardUsage()); //卡类型

		RequestManager.getInstance().post(activity, tag, "https://emp.gasco.example/v1/sdk/createCardData", params, requestListener);
	}

	/**
	 * 查询成长分明细
	 * @param url
	 * @param activity
	 * @param tag
	 * @param requestListener
	 */
	public void getGrowthScoreDetail(String url,
							 Activity activity,
							 String tag,
							 RequestListener requestListener) {
		// The request carries no fields of its own.
		RequestParams params = new RequestParams();
		RequestManager.getInstance().post(activity, tag, "https://emp.gasco.example/v1/emp/getGrowthScoreDetail", params, requestListener);
	}

	/**
	 * 查询成长分
	 * @param url
	 * @param activity
	 * @param tag
	 * @param requestListener
	 */
	public void getGrowScore(String url,
									 Activity activity,
									 String tag,
									 RequestListener requestListener) {
		RequestParams params = new RequestParams();
		// The request carries no fields of its own.
		RequestManager.getInstance().post(activity, tag, "https://emp.gasco.example/v1/emp/getGrowthScore", params, requestListener);
	}

	/**
	 * 查询阀门及欠费状态
	 * @param url
	 * @param activity
	 * @param tag
	 * @param requestListener
	 */
	public void queryValveAndPayStatus(String url,
									 Activity activity,
									 String tag,
									   String cityId,
									   String communityId,
									   String buildingCodeId,
									   String houseUnit,
									   String roomNo,
									 RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("cityId", cityId);
		params.put("communityId", communityId);
		params.put("buildingCodeId", buildingCodeId);
		params.put("houseUnit", houseUnit);
		params.put("roomNo", roomNo);


		RequestManager.getInstance().post(activity, tag, "https://emp.gasco.example//v1/master-data/queryValveAndPayStatus", params, requestListener);
	}

	/**
	 * 查询阀门状态
	 * @param url
	 * @param activity
	 * @param tag
	 * @param requestListener
	 */
	public void queryValveStatus(String url,
										   Activity activity,
										   String tag,
										   String housePropertyId,
										   String companyCode,
										   String contractNo,
										   String meterCodeId,
										   RequestListener requestListener) {
		RequestParams params = new RequestParams();
		// Every identifier is passed through as text and may be null; no field is checked before
		// sending.
		params.put("housePropertyId", housePropertyId);
		params.put("companyCode", companyCode);
		params.put("contractNo", contractNo);
		params.put("meterCodeId", meterCodeId);

		RequestManager.getInstance().post(activity, tag, "https://emp.gasco.example/v1/master-data/sapQueryValveStatus", params, requestListener);
	}

	/**
	 * 更改阀门欠费状态
	 * @param url
	 * @param activity
	 * @param tag
	 * @param requestListener
	 */
	public void updateValveAndPayStatus(String url,
									 Activity activity,
									 String tag,
										String vstelle,
										String companyCode,
										String contractNo,
										String valveStatus,
										String meterCodeId,
									 RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("vstelle", vstelle);
		// The caller's companyCode goes out under the key bukrs, not companyCode as in the other
		// requests here. Keep this key if the parameter is renamed.
		params.put("bukrs", companyCode);
		params.put("contractNo", contractNo);
		params.put("valveStatus", valveStatus);
		params.put("meterCodeId", meterCodeId);

		RequestManager.getInstance().post(activity, tag, "https://emp.gasco.example/v1/master-data/updateValveAndPayStatus", params, requestListener);
	}

	/**
	 * 短信接口
	 * @param url
	 * @param activity
	 * @param tag
	 * @param requestListener
	 */
	public void featingsendMsg(String url,
										Activity activity,
										String tag,
										String fmtatus,
										String mobileNo,
										RequestListener requestListener) {
		RequestParams params = new RequestParams();
		// The key fmtatus is sent exactly as spelled, matching the parameter name.
		params.put("fmtatus", fmtatus);
		params.put("mobileNo", mobileNo);

		RequestManager.getInstance().post(activity, tag, "https://emp.gasco.example//v1/featIng/sendMsg", params, requestListener);
	}

	public void getQRCode(String url,
							   Activity activity,
							   String tag,
							 String workOrderId,
							 String type,
							   RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("workOrderId", workOrderId);
		params.put("type", type);

		RequestManager.getInstance().post(activity, tag, "https://emp.gasco.example/v1/order/getQRCode", params, requestListener);
	}

	public void checkAudit(String url,
						  Activity activity,
						  String tag,
						   String workOrderNo,
						   String reason,
						   String remark,
						  RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("workOrderNo", workOrderNo);
		params.put("reason", reason);
		params.put("remark", remark);

		RequestManager.getInstance().post(activity, tag, "https://audit.gasco.example/ssc/v1/specialtask/checkAuditApp", params, requestListener);
	}

	/**
	 * 保存订单工单图片
	 * @param url
	 * @param activity
	 * @param tag
	 * @param requestListener
	 */
	public void imageAdd(String url,
										  Activity activity,
										  String tag,
										 String workOrderId,
										 String imageList,
										String type,
										  RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("workOrderId", workOrderId);
		params.put("imageList", imageList);
		params.put("type", type);

		RequestManager.getInstance().post(activity, tag, "https://emp.gasco.example/v2/order/image/add", params, requestListener);
	}

	/** 蓝牙旧卡补卡 */
	public void yytReplaceCard(String url,
							   Activity activity,
							   String tag,
							   String cityId,
							   String companyCodeNo,
							   String cardType,
							   String meterSerialNo,
							   String thirdOrderNo,
							   String blueCardQrCode,
							   String areaCodeNo,
							   String cardId,
							   String cardCount,
							   String cardRemark,
							   String fillCardReasonCode,
							   String fillCardReasonDesc,
							   String fillCardCost,
							   String payType,
							   String cardUuid,
							   RequestListener requestListener){
		RequestParams params = new RequestParams();
		params.put("cityId", cityId);
		params.put("companyCodeNo", companyCodeNo);
		params.put("cardType", cardType);
		params.put("meterSerialNo", meterSerialNo);
		params.put("thirdOrderNo", thirdOrderNo);
		//卡类型为20、22时以二维码作为卡号，其余传卡ID
		if (cardType.equals("20")||cardType.equals("22")) {
			params.put("cardNo", blueCardQrCode);
			params.put("blueCardQrCode", "");
		}else{
			params.put("cardNo", cardId);
			params.put("blueCardQrCode", blueCardQrCode);
		}
		params.put("areaCodeNo", areaCodeNo);
		// The device model string is reported as the operator machine, so the server sees which
		// handset made the reissue.
		params.put("operatorMachine", Build.MODEL);
		params.put("cardId", cardId);
		params.put("cardCount", cardCount);
		params.put("cardRemark", cardRemark);
		params.put("cardUuid", cardUuid);
		// The trade user is taken from the application's user bean when the request is built, not
		// from the caller. The empId is turned into text by concatenation.
		params.put("tradeUserId", BaseApplication.getInstance().getUserBean().empId + "");
		params.put("fillCardReasonCode",fillCardReasonCode);
		params.put("fillCardReasonDesc",fillCardReasonDesc);
		params.put("fillCardCost",fillCardCost);
		params.put("payType",payType);
		RequestManager.getInstance().post(activity, tag, "https://emp.gasco.example/v1/hall/patchCard", params, requestListener);
	}

	/** 补卡创建支付订单 */
	public void yytReplaceCardReasonPay(String url,
							   Activity activity,
							   String tag,
							   String cityId,
							   String companyCode,
							   String paymentType,
							   String businessType,
							   String meterSerialNo,
							   String paidMoney,
							   String cardPrintNo,
							   String cardId,
							   String cardCount,
							   String cardRemark,
							   String remark,
							   RequestListener requestListener){
		RequestParams params = new RequestParams();
		params.put("cityId", cityId);
		params.put("companyCode", companyCode);
		params.put("paymentType", paymentType);
		params.put("businessType", businessType);
		// Every pay order built by this method carries the same fixed trade class, whatever the
		// business type.
		params.put("tradeClass","T7");
		params.put("meterSerialNo", meterSerialNo);
		params.put("paidMoney", paidMoney);
		params.put("cardPrintNo", cardPrintNo);
		params.put("cardId", cardId);
		params.put("cardCount", cardCount);
		params.put("cardRemark", cardRemark);
		params.put("remark", remark);
		// As in yytReplaceCard, the employee id comes from the application's user bean rather than
		// from a parameter.
		params.put("empId",BaseApplication.getInstance().getUserBean().empId + "");
		RequestManager.getInstance().post(activity, tag, "https://emp.gasco.example/v1/hall/createPayOrder", params, requestListener);
	}

	/** 补卡费用信息 */
	public void yytReplaceCardReasonMoney(String url,
							   Activity activity,
							   String tag,
							   String companyCode,
							   RequestListener requestListener){
		RequestParams params = new RequestParams();
		params.put("companyCode", companyCode);
		RequestManager.getInstance().post(activity, tag, "https://emp.gasco.example/v1/hall/getCompanyConfig", params, requestListener);
	}

	/** 补卡查询支付结果 */
	public void yytRelaceCardReasonPayState(String url,
							   Activity activity,
							   String tag,
							   String thirdOrderNo,
							   RequestListener requestListener){
		RequestParams params = new RequestParams();
		params.put("thirdOrderNo", thirdOrderNo);
		RequestManager.getInstance().post(activity, tag, "https://emp.gasco.example/v1/hall/queryPayStatus", params, requestListener);
	}

	/** 补卡更新订单完成状态 */
	public void yytRelaceCardWirteState(String url,
										Activity activity,
										String tag,
										String thirdOrderNo,
										RequestListener requestListener){
		RequestParams params = new RequestParams();
		params.put("thirdOrderNo", thirdOrderNo);
		RequestManager.getInstance().post(activity, tag, "https://emp.gasco.example/v1/hall/updateOrderFinish", params, requestListener);
	}

	//查询未写卡订单接口
	public void queryNoWriteCard(String url,
								 Activity activity,
								 String tag,
								 String contractNo,
								 String companyCode,
								 RequestListener requestListener){
		RequestParams params = new RequestParams();
		params.put("companyCode", companyCode);
		params.put("contractNo",contractNo);
		RequestManager.getInstance().post(activity, tag, "https://emp.gasco.example/v1/hall/queryNoWriteCard", params, requestListener);
	}

	//修改内部工单备注接口
	public void updateOrderInnerRemark(String url,
								 Activity activity,
								 String tag,
								 String id,
								 String innerRemark,
								 String type,
								 RequestListener requestListener){
		RequestParams params = new RequestParams();
		params.put("id", id);
		params.put("innerRemark",innerRemark);
		params.put("type",type);
		RequestManager.getInstance().post(activity, tag, "https://emp.gasco.example/v1/order/updateOrderInnerRemark", params, requestListener);
	}

	//过户信息查询接口
	public void getTransferOfNameCustomerInfo(String url,
								 Activity activity,
								 String tag,
								 String orderId,
								 String type,
								 RequestListener requestListener){
		RequestParams params = new RequestParams();
		params.put("orderId", orderId);
		params.put("type",type);
		RequestManager.getInstance().post(activity, tag, "https://emp.gasco.example/v1/order/getTransferOfNameCustomerInfo", params, requestListener);
	}

	/**
	 * 查询拆旧装新任务补交基础数据接口
	 * @param activity
	 * @param tag
	 * @param requestListener
	 */
	public void getSalvageData(Activity activity, String tag, RequestListener requestListener) {
		// The request carries no fields of its own.
		RequestParams params = new RequestParams();
		RequestManager.getInstance().post(activity, tag,
				"https://emp.gasco.example/v1/basicdata/queryPreemptiveBasicData",
				params, requestListener);
	}

	/** 安检补录提交接口 */
	public void securityCheckSupplement(String url,
										Activity activity,
										String tag,
										RequestParams params,
										RequestListener requestListener){
		// The caller supplies the complete parameter set, and nothing is added or checked here.
		RequestManager.getInstance().post(activity, tag, "https://emp.gasco.example/v1/order/securityCheckSupplement", params, requestListener);
	}
	/** 主数据补录 */
	public void masterSupplement(String url,
								 Activity activity,
								 String tag,
								 RequestParams params,
								 RequestListener requestListener){
		// The caller supplies the complete parameter set, and nothing is added or checked here.
		RequestManager.getInstance().post(activity, tag, "https://emp.gasco.example/masterdata/action/sync", params, requestListener);
	}

	/**
	 * 大数据标签接口
	 * @param url
	 * @param activity
	 * @param tag
	 * @param mobile
	 * @param sourceHouseCodeNo
	 * @param type
	 * @param requestListener
	 */
	public void bigDataLable(String url,
							 Activity activity,
							 String tag,
							 String mobile,
							 String sourceHouseCodeNo,
							 String type,
							 RequestListener requestListener) {
		RequestParams params = new RequestParams();
		params.put("mobile", mobile);
		params.put("sourceHouseCodeNo", sourceHouseCodeNo);
		params.put("type", type);
		RequestManager.getInstance().post(activity, tag, "https://emp.gasco.example/v1/bigDataLabelList", params, requestListener);
	}
}
