/*
 * Lets a user pick how a gas card is read, reads it, looks up the customer and opens the page that
 * matches the incoming type. A Bluetooth card is scanned with the camera and handed to
 * BlueToothReadController, whose success callback feeds getUserDataByBlueToothCardNumber. Either
 * IC card row first fetches a company list and shows it in a popup. Picking a company stores it in
 * BlueUserInfoBean, fetches cityCode and cityCodeIndex, connects the reader through ICCardUtil and
 * then calls readCard. Both paths end in the same customer lookup, and a failed read or lookup
 * swaps the card options for a retry panel.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BlueCardCompayInfo;
import com.pridezo.emp.bean.BlueToothInfoBean;
import com.pridezo.emp.bean.BlueUserInfoBean;
import com.pridezo.emp.bean.yyt.BluetoothReadCardBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.api.rqutils.HttpRqBluetooth;
import com.pridezo.emp.common.capture.CaptureActivity;
import com.pridezo.emp.enums.BlueCardType;
import com.pridezo.emp.enums.StoresType;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.BaseBlueToothController;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.BlueToothReadController;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.ICCardUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.lib.Constants.SpConstants;
import com.pridezo.lib.utils.PermissionUtil;
import com.pridezo.lib.utils.SpUtil;
import com.mividex.transmit.EsDevice;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购气类型选择
 */
public class GasPurchaseTypeSelecteActivity_MH extends BaseActivity implements EsDevice.OnStateChangeListener, RequestListener, MyPopuwindow.OnPopClickListener {

	/**
	 * The views are filled in by the matching _ViewBinding class, and initViewsAndEvents routes
	 * their clicks to onClick(View).
	 */
	@BindView(R.id.gas_purchase_type_selete_bluetooth_card)
	LinearLayout gas_purchase_type_selete_bluetooth_card;
	@BindView(R.id.gas_purchase_type_selete_ic_card)
	LinearLayout gas_purchase_type_selete_ic_card;

	@BindView(R.id.gas_purchase_type_selete_ic_card_wq)
	LinearLayout gas_purchase_type_selete_ic_card_wq;

	/**
	 * This panel is made visible by showReadCardFailView; its two buttons either retry the read or
	 * close the page.
	 */
	@BindView(R.id.gas_purchase_read_card_fail)
	RelativeLayout gas_purchase_read_card_fail;

	@BindView(R.id.gas_purchase_read_card_fail_work)
	Button gas_purchase_read_card_fail_work;
	@BindView(R.id.gas_purchase_read_card_fail_readcard)
	Button gas_purchase_read_card_fail_readcard;

	/**
	 * This is the request code for SearchBlueCardActivity_MH. onActivityResult treats any other
	 * successful result as a scanned card number.
	 */
	protected static final int REQ_DEVICE = 10101;
	/**
	 * The controller is created in initViewsAndEvents and released in onDestroy.
	 */
	private BlueToothReadController mBlueToothReadController;

	/**
	 * Holds the tapped IC row, so the company popup can be anchored to it after the network reply
	 * arrives.
	 */
	private View c_view;
	/**
	 * Set to 1 for the Bluetooth row and to 2 or 3 for the two IC rows. A retry only tells 1 apart
	 * from the rest.
	 */
	private int typeCard = 0;
	// 卡号
	private String mCardNumber;
	/**
	 * Set from the "type" extra and compared with StoresType values to choose the page that opens
	 * after a successful lookup.
	 */
	private String type = "";

	/**
	 * Popup labels in the form "companyCode: companyName", kept at the same indexes as
	 * blueCardCompayInfos.
	 */
	private List<String> list = new ArrayList<>();
	private MyPopuwindow myPopuwindow;
	/**
	 * Filled by getCityKey and passed to readUseCard. They stay empty and 0 until a company has
	 * been chosen.
	 */
	private String cityCode ="";
	private int cityCodeIndex=0;
	private List<BlueCardCompayInfo> blueCardCompayInfos;

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_gaspurchase_typeselecte;
	}

	@Override
	protected void initByBundle(Bundle extras) {
		if (extras != null) {
			type = extras.getString("type");
		}
	}

	@Override
	protected void initViewsAndEvents() {
		setTitleString("选择卡类型");
		gas_purchase_type_selete_bluetooth_card.setOnClickListener(this);
		gas_purchase_type_selete_ic_card.setOnClickListener(this);
		gas_purchase_type_selete_ic_card_wq.setOnClickListener(this);
		gas_purchase_read_card_fail_work.setOnClickListener(this);
		gas_purchase_read_card_fail_readcard.setOnClickListener(this);
		mBlueToothReadController = new BlueToothReadController(this);
		mBlueToothReadController.setPageStatus(StoresType.GAS_PURCHASE);
		mBlueToothReadController.setmBaseBlueToothControllerListener(
				new BaseBlueToothController.BaseBlueToothControllerListener() {
					@Override
					public void onSuccess(Bundle b) {// 成功回调
						getUserDataByBlueToothCardNumber(b);
					}

					@Override
					public void onfail() {// 失败方法回调
						showReadCardFailView();
					}
				});
	}

	/**
	 * 处理蓝牙卡号
	 */
	private void HandlebluetoothCard() {
		// Once camera permission is granted, opens CaptureActivity with request code 0 and
		// entry_type "1". The scanned number comes back through onActivityResult.
		PermissionUtil.requestCameraPermissions(this, new PermissionUtil.RequestCameraListener() {
			@Override
			public void agreed() {
				Bundle b = new Bundle();
				b.putString("entry_type", "1");
				readyGoForResult(CaptureActivity.class, 0, b);
			}
		});
	}


	@Override
	public void onClick(View view) {
		// 单击事件
		super.onClick(view);
		switch (view.getId()) {
		case R.id.gas_purchase_type_selete_bluetooth_card:
			// 选择蓝牙卡
			if (StoresType.CHANGE_CARD.type.equals(type)) {
				readyGo(ChangeReadActivity.class);
			} else {
				typeCard = 1;
				HandlebluetoothCard();
			}
			break;
		case R.id.gas_purchase_type_selete_ic_card:
			//选择IC卡
			typeCard = 2;
			// c_view is kept so that getCompanyData or requestSuccess can show the popup at this
			// row.
			c_view = view;
			getCompanyData();
			break;

		case R.id.gas_purchase_type_selete_ic_card_wq:
			typeCard = 3;
			c_view = view;
			getCompanyData();

			break;

		case R.id.gas_purchase_read_card_fail_readcard:
			// 重新读卡
			if(typeCard==1){
				HandlebluetoothCard();
			}else{
				connectBlueTool();
			}
			break;

		case R.id.gas_purchase_read_card_fail_work:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 读卡并调用接口
	 */
	private void readCard() {
		// Can be reached from connection callbacks, so every UI change is posted with
		// runOnUiThread. Only a return code of 0 counts as success. Any exception from the reader
		// shows the check-device toast and ends the read.
		int code = 1;
		try {
			ICCardUtil.getInstance().setIs4442Code(true);
			ICCardUtil.getInstance().setBluetoothDevice();//设置蓝牙链接
			code = ICCardUtil.getInstance().readUseCard(cityCode, cityCodeIndex);

		} catch (Exception e) {
			e.printStackTrace();
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ToastAlone.showToastShort(GasPurchaseTypeSelecteActivity_MH.this,getString(R.string.check_bluetool_dev));
					CustomProgress.closeprogress();
				}
			});
			return;
		}
		// The code is copied into a final local so that the Runnable can read it.
		final int finalCode = code;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (finalCode == 0) {
					CustomProgress.openprogress(GasPurchaseTypeSelecteActivity_MH.this, "读卡成功");
					Bundle b = new Bundle();
					// The bean filled by readUseCard goes under the key that
					// getUserDataByBlueToothCardNumber reads, so IC reads share the Bluetooth
					// lookup.
					b.putSerializable("BluetoothReadCardBean", ICCardUtil.getInstance().getBluetoothReadCardBean());
					CustomProgress.closeprogress();
					getUserDataByBlueToothCardNumber(b);

				} else {
					CustomProgress.closeprogress();
					showReadCardFailView();
				}
			}
		});
	}

	// ic卡获取公司代码
	private void getCompanyData() {
		// If the popup already exists, it is shown at once with the last list while the list is
		// fetched again. On the first call a progress dialog covers the fetch, and requestSuccess
		// builds and shows the popup.
		if (myPopuwindow!= null) {
			if (list.size() == 0){
			ToastAlone.showBigToast((Activity)mContext, "未找到对应的公司代码");
		}
			myPopuwindow.setLocation(c_view);
			HttpRqBluetooth.blueCardGetCompay((Activity) mContext, TAG_VELLOY, GasPurchaseTypeSelecteActivity_MH.this);
		} else{
			CustomProgress.openprogress(mContext,"获取公司代码...");
			HttpRqBluetooth.blueCardGetCompay((Activity) mContext, TAG_VELLOY, GasPurchaseTypeSelecteActivity_MH.this);
		}
	}

	/**
	 * 搜索蓝牙卡
	 */
	private void searchBlueTool() {
		// When this returns RESULT_OK, onActivityResult calls connectBlueTool again.
		Intent intent = new Intent(this, SearchBlueCardActivity_MH.class);
		startActivityForResult(intent, REQ_DEVICE);
	}

	/**
	 *  连接蓝牙
	 */
	private void connectBlueTool() {
		CustomProgress.openprogress(this, "开始读卡...");
		// The saved device_adress int (0 when nothing is saved) goes to ICCardUtil. Its read and
		// searchBlue callbacks lead to readCard or to the device search screen.
		int device = SpUtil.getIntShareData("device_adress", 0);
		ICCardUtil.getInstance().connectBuleDeviceIml(device, new ICCardUtil.ConnectListener() {
			@Override
			public void read() {
				GasPurchaseTypeSelecteActivity_MH.this.readCard();
			}

			@Override
			public void searchBlue() {
				GasPurchaseTypeSelecteActivity_MH.this.searchBlueTool();
			}
		}, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any open progress dialog is closed before a branch is chosen.
		CustomProgress.closeprogress();
		// 处理扫描结果
		if (requestCode == REQ_DEVICE && resultCode == Activity.RESULT_OK) {
			connectBlueTool();
		} else if (resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			String result = bundle.getString("result");
			if (result != null) {
				mCardNumber = result;
				mBlueToothReadController.setCardNumber(result);
				mBlueToothReadController.startReadBlueCard();
			}
		}
	}

	@Override
	public void onStateChange(int i, EsDevice esDevice) {
		// Case 0 resets device_adress to 0, so the next connectBlueTool passes 0, and then shows
		// the retry panel.
		switch (i) {
			case 2:
				// 已连接
				readCard();
				break;
			case 0:
				// 连接断开
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						CustomProgress.closeprogress();
						showReadCardFailView();
						SpUtil.putIntShareData("device_adress", 0);
						SpUtil.getIntShareData("device_adress", 0);

					}
				});
				break;
			default:
				break;
		}
	}

	/**
	 * 解析公司代码
	 * @param url
	 * @param json
	 * @param msg
	 */
	@Override
	public void requestSuccess(String url, String json, String msg) {
		// Only the company-list reply is handled here; replies for other requests are ignored.
		try {
			JSONObject jsonObj = new JSONObject(json);
			String msg1 = jsonObj.optString("msg");
			String data = jsonObj.optString("data");
			jsonObj.optString("crc");
			boolean success = jsonObj.optBoolean("success");

			if ("https://card.service.example/login/getCompay".equals(url)) {

				CustomProgress.closeprogress();
				if (success) {
					// Both lists are rebuilt together on every success, and only companies whose
					// cityId equals the logged-in user's cityId are kept. The company whose
					// "code: " begins the saved COMPANYINFO entry is moved to the front of both
					// lists. Example: saved "0101: A", response order 0202, 0101 gives
					// ["0101: A", "0202: B"].
					blueCardCompayInfos = new ArrayList<>();
					JSONArray jsonArray = new JSONArray(data);
					list.clear();
					if (jsonArray.length() > 0) {
						for (int i = 0; i < jsonArray.length(); i++) {
							BlueCardCompayInfo blueCardCompayInfo = new BlueCardCompayInfo();
							JSONObject oj = jsonArray.getJSONObject(i);
							String companyCode = oj.getString("companyCode");
							String areaCode = oj.getString("areaCode");
							String companyName = oj.getString("companyName");
							String cityName = oj.getString("cityName");
							String cityId = oj.getString("cityId");
							blueCardCompayInfo.setCityName(cityName);
							blueCardCompayInfo.setCityId(cityId);
							blueCardCompayInfo.setCompanyCode(companyCode);
							blueCardCompayInfo.setAreaCode(areaCode);
							blueCardCompayInfo.setCompanyName(companyName);
							if (cityId.equals(BaseApplication.getInstance().getUserBean().cityId)) {
								if (SpUtil.getShareData(SpConstants.COMPANYINFO).startsWith(companyCode + ": ")){
									blueCardCompayInfos.add(0, blueCardCompayInfo);
									list.add(0, companyCode + ": " + companyName);
								} else {
									blueCardCompayInfos.add(blueCardCompayInfo);
									list.add(companyCode + ": " + companyName);
								}
							}

						}
					}
					// The first successful reply creates the popup, sends its item clicks to
					// onClick(int) and shows it at c_view unless the activity is finishing. Later
					// replies only refresh its data.
					if (myPopuwindow == null) {
						if (list.size() == 0){
							ToastAlone.showBigToast((Activity)mContext, "未找到对应的公司代码");
						}
						myPopuwindow = new MyPopuwindow();
						myPopuwindow.setOnPopClickListener(this);
						if (list != null) {
							myPopuwindow.setData(list);
						}
						myPopuwindow.setFromFlag(1);
						try {
							if (!isFinishing()) {
								myPopuwindow.setLocation(c_view);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						if (list != null) {
							myPopuwindow.setData(list);
						}
					}
				} else {
					// On failure, the server's msg is shown in a one-button dialog whose callbacks
					// do nothing.
					MyDialog.dialog1Btn((Activity) mContext, msg1, "知道了", new MyDialog.Dialog1Listener() {
						@Override
						public void centerOnclick() {

						}

						@Override
						public void dismiss() {

						}
					});
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requestFail(String url, String VelleyError, int typeCode, String msg) {

	}

	/**
	 * 选择公司代码item的点击监听
	 * @param position
	 */
	@Override
	public void onClick(int position) {
		// position indexes list and blueCardCompayInfos alike, because both are built together.
		// Saving the label puts this company first in the next list. Earlier user and Bluetooth
		// info is cleared before the new company fields are set, and getCityKey then moves on
		// toward the card read.
		SpUtil.putShareData(SpConstants.COMPANYINFO, list.get(position));
		BlueUserInfoBean.getInstance().setBlueUserInfoBean(null);
		BlueToothInfoBean.getInstance().setInfoBean(null);
		BlueUserInfoBean.getInstance().setAreaCode(blueCardCompayInfos.get(position).getAreaCode());
		BlueUserInfoBean.getInstance().setCompanyCode(blueCardCompayInfos.get(position).getCompanyCode());
		BlueUserInfoBean.getInstance().setCompanyName(blueCardCompayInfos.get(position).getCompanyName());
		BlueUserInfoBean.getInstance().setCityName(blueCardCompayInfos.get(position).getCityName());
		BlueUserInfoBean.getInstance().setCityId(blueCardCompayInfos.get(position).getCityId());
		getCityKey();
	}

	/**
	 * 获取卡操作密钥
	 */
	public void getCityKey() {
		// Uses the company code just stored in BlueUserInfoBean. The reply's data object gives
		// encryptionCityCode and keyIndex for readCard. If the request fails, the user is told the
		// card cannot be written and the flow stops there.
		CustomProgress.openprogress(this);
		HttpRqBluetooth.getCityCode(GasPurchaseTypeSelecteActivity_MH.this, TAG_VELLOY, BlueUserInfoBean.getInstance().getCompanyCode(), new RequestListener() {
			@Override
			public void requestSuccess(String url, String json, String msg) {
				JSONObject darray = null;
				try {
					JSONObject jsonObj = new JSONObject(json);
					darray = (JSONObject) jsonObj.get("data");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				cityCode = darray.optString("encryptionCityCode");
				cityCodeIndex = darray.optInt("keyIndex");
				connectBlueTool();

			}

			@Override
			public void requestFail(String url, String VelleyError, int typeCode, String msg) {
				ToastAlone.showToastShort(GasPurchaseTypeSelecteActivity_MH.this, "获取城市代码失败，无法写卡，请联系营业厅处理");
				CustomProgress.closeprogress();
			}
		});
	}

	/**
	 * 蓝牙卡信息查询用户信息 并处理跳转
	 *
	 * @param b
	 */
	private void getUserDataByBlueToothCardNumber(final Bundle b) {
		// A null bean shows a dialog without contacting the server. Otherwise the card id, count,
		// remark and company code are sent. On success the same bundle is passed to the page for
		// type, and finish runs even when type matches none of the three.
		final BluetoothReadCardBean bluetoothReadCardBean = (BluetoothReadCardBean) b
				.getSerializable("BluetoothReadCardBean");
		if (bluetoothReadCardBean == null) {
			MyDialog.dialog1Btn(GasPurchaseTypeSelecteActivity_MH.this, "此蓝牙卡未查询到用户信息，请核实", "确定", null);
			return;
		}
		CustomProgress.openprogress(GasPurchaseTypeSelecteActivity_MH.this, "获取客户信息...");
		HttpRequestHelper.getInstance().getCustomerInfoByCardId("https://emp.sample.example/v1/hall/getCustomerInfo",
				GasPurchaseTypeSelecteActivity_MH.this, TAG_VELLOY, bluetoothReadCardBean.getCardId(),
				bluetoothReadCardBean.getCardCount() + "", bluetoothReadCardBean.getCardRemark() + "",
				bluetoothReadCardBean.getCompanyCode(), new RequestListener() {

					@Override
					public void requestSuccess(String url, String json, String msg) {
						CustomProgress.closeprogress();
						if (type.equals(StoresType.GAS_PURCHASE.type)) {
							readyGo(GasPurchaseActivity.class, b);
						} else if (type.equals(StoresType.GAS_PURCHASE_ORDER.type)) {
							readyGo(GasPurchaseOrderActivity.class, b);
						} else if (type.equals(StoresType.CHANGE_CARD.type)) {
							readyGo(ChangeCardInfoActivity.class, b);
						}
						finish();
					}

					@Override
					public void requestFail(String url, String VelleyError, int typeCode, String msg) {
						CustomProgress.closeprogress();
						// The message says IC card or Bluetooth card, depending on the bean's card
						// type.
						MyDialog.dialog1Btn(GasPurchaseTypeSelecteActivity_MH.this,
								"此" + (bluetoothReadCardBean.getCardType() == BlueCardType.IC_CARD.code ? "ic卡" : "蓝牙卡")
										+ "未查询到用户信息，请核实",
								"确定", null);
						showReadCardFailView();
					}
				});
	}

	/**
	 * 显示读卡失败view
	 */
	private void showReadCardFailView() {
		// Hides the Bluetooth row and the first IC row, then shows the retry panel.
		setTitleString("读卡失败");
		gas_purchase_type_selete_bluetooth_card.setVisibility(View.GONE);
		gas_purchase_type_selete_ic_card.setVisibility(View.GONE);
		gas_purchase_read_card_fail.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onDestroy() {
		// The controller is released before the base class tears the activity down.
		mBlueToothReadController.onDestroy();
		super.onDestroy();
	}
	/**
	 * 创建新卡
	 */
	private void doNewCard() {
		// Uses the same cityCode and cityCodeIndex that getCityKey fills in for readCard.
		ICCardUtil.getInstance().doNewCard(cityCode,cityCodeIndex);
	}

}
