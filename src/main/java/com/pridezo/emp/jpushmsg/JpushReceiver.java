/*
 * Receives push-service broadcasts and turns notification payloads into local actions. onReceive
 * only logs most actions: a received notification hands its extras JSON to getMsgAndDone, and an
 * opened notification brings up the home screen or the message centre. getMsgAndDone takes the
 * "data" string, maps it to MessageInfo and dispatches on its type code to helpers. These helpers
 * sync orders in the local database, call server endpoints, show dialogs over the current
 * activity, speak voice prompts and post EventBus events so screens refresh. Shared state lives in
 * BaseApplication (current activities, flags, user bean) and in shared preferences such as the
 * unread-message count, and most network helpers act later, in their request callbacks.
 */
package com.pridezo.emp.jpushmsg;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson2.JSON;
import com.pridezo.bussinesslogic.basedata.impl.BasedataDownloadServiceImpl;
import com.pridezo.bussinesslogic.basedata.service.BasedataDownloadService;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.impl.SyncOrderUploadServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.SyncOrderUploadService;
import com.pridezo.bussinesslogic.specialtask.impl.UserLevelTaskDetailServiceImpl;
import com.pridezo.bussinesslogic.specialtask.service.IUserLevelTaskDetailService;
import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.houseinfo.domain.EmpSafeValveCheckReoprtPo;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.CustomerPartInfo;
import com.pridezo.emp.bean.OrderReciveBean;
import com.pridezo.emp.bean.UserBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.sync.DownBasicDataUtil;
import com.pridezo.emp.common.sync.MaterialUpdateRequest;
import com.pridezo.emp.common.sync.MultiDownloadUtil;
import com.pridezo.emp.common.sync.UploadOrderAll;
import com.pridezo.emp.common.sync.listener.MultiDownloadListener;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.mqtt.MessageInfo;
import com.pridezo.emp.ui.DialogActivity;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.WelcomeActivity;
import com.pridezo.emp.ui.mine.MessageCenterActivity;
import com.pridezo.emp.ui.order.control.OrderReminDerControl;
import com.pridezo.emp.ui.order.customer.device.MaintainingPressureReportActivity;
import com.pridezo.emp.ui.order.customer.device.TightnessReportActivity;
import com.pridezo.emp.ui.order.imp.UpdateOrderImp;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.DeviceInfoUtil;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.viocebdapi.control.VoiceApi;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.BaseDialog;
import com.pridezo.lib.Constants.SpConstants;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;
import com.pridezo.lib.utils.TLog;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送返回数据处理
 */
public class JpushReceiver extends BroadcastReceiver {
	/**
	 * Tag for the log calls in onReceive; getMsgAndDone logs under its own literal tag instead.
	 */
	private static final String TAG = "JPush";

	/**
	 * Branches on the broadcast action string. Only a received notification triggers business
	 * work, only an opened notification starts a screen, and every other action is just logged.
	 * onReceive runs on the main thread, so Handlers and dialogs created from here bind to the
	 * main looper.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			Log.d(TAG, "[JpushReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));
		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
			Log.d(TAG, "[JpushReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
			// This extras string is the JSON payload parsed in getMsgAndDone; its "data" member
			// carries the actual message body.
			String extras = bundle.getString("cn.jpush.android.EXTRA");
			Log.d(TAG, "[JpushReceiver] 接收到推送下来的通知"+extras);
			Log.d(TAG, "[JpushReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
			getMsgAndDone(context,extras);	
		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
			Log.d(TAG, "[JpushReceiver] 用户点击打开了通知");

			// 打开自定义的Activity
			Intent i = new Intent(context, HomeActivity.class);
			// Becomes true when some running task has HomeActivity as its base activity, meaning
			// the app's main stack is already alive.
			boolean isExistence = false;
			//判断activity堆栈中是否存在
		    ComponentName cn = i.resolveActivity(context.getPackageManager());
		    if(cn!=null) {
			    ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
			    // Looks at up to 100 running tasks and compares each base activity with the
			    // resolved HomeActivity component.
			    List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(100);
			    for (ActivityManager.RunningTaskInfo taskInfo : taskList) {
			    	if (taskInfo.baseActivity.equals(cn)) {
			    		isExistence = true;
			    		break;
			    	}
			    }
		    }
			if(!isExistence) {
				// Marks this launch for HomeActivity as coming from a tapped notification.
				i.putExtra("jpush_flag", true);
				// NEW_TASK is required because a receiver context is not an activity; CLEAR_TOP
				// removes anything above an existing HomeActivity instance.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
			}else{
				// With the home stack already running, the tap goes straight to the message list
				// instead of restarting the home screen.
				Intent msgIntent=new Intent(context,MessageCenterActivity.class);
				msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(msgIntent);
			}
		} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
			Log.d(TAG, "[JpushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
		} else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
			// Defaults to false when the extra is absent.
			boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
			Log.w(TAG, "[JpushReceiver]" + intent.getAction() + " connected state change to " + connected);
		} else {
			Log.d(TAG, "[JpushReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	/**
	 * Decodes one notification payload and routes it by type. Example: extras whose "data" string
	 * maps to bizType 1 and type 5 runs cancleOrder, bumps the unread count and speaks the cancel
	 * prompt.
	 */
	public void getMsgAndDone(Context context,String extras) {
		TLog.json("");
		Log.e("JpushReceiver",extras);
		// Starts empty so that a failure in the parse below leaves it empty and the length check
		// drops the payload.
		String json="";
		try {
			// The "data" member must itself be a JSON string: an object there fails the cast, and
			// malformed extras throw while parsing; both are caught below.
			json= (String) JSON.parseObject(extras).get("data");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// null covers a payload without a "data" member; an empty string covers a failed parse.
		if(json!=null&&json.length()>0){
			MessageInfo info = JsonUtils.object(json, MessageInfo.class);
			// Only business type 1 is handled, and a null result from the mapper is skipped.
			if(info!=null&&info.getBizType()==1) {
				// Type codes not listed here, such as 3, match no case and have no effect.
				switch (info.getType()) {
					// New dispatch is the only download case that also raises the unread count;
					// types 8 and 9 download the same way without counting.
					case 1: {
						// 派单
						downNewOrder(info);
						// The voice prompt is spoken right after the download is requested, not
						// after it completes.
						VoiceApi.getInstance().speak(context.getString(R.string.voice_order_new));
						setMsgNum();
						break;
					}
					case 2: {
						// 出发
						VoiceApi.getInstance().speak(context.getString(R.string.voice_set_out));
						break;
					}
					case 4: {
						remindOrder(info);
						VoiceApi.getInstance().speak(context.getString(R.string.voice_reminder));
						break;
					}
					// Types 5, 6 and 7 share the same local removal and unread increment and
					// differ only in the voice prompt played.
					case 5: {
						cancleOrder(info);
						setMsgNum();
						VoiceApi.getInstance().speak(context.getString(R.string.voice_order_cancel));
						break;
					}
					case 6: {
						cancleOrder(info);
						setMsgNum();
						VoiceApi.getInstance().speak(context.getString(R.string.voice_rescheduled));
						break;
					}
					case 7: {
						cancleOrder(info);
						setMsgNum();
						VoiceApi.getInstance().speak(context.getString(R.string.voice_reassignment));
						break;
					}
					case 8: {
						downNewOrder(info);
						VoiceApi.getInstance().speak(context.getString(R.string.voice_order_new));
						break;
					}
					case 9: {
						// 重新派单
						downNewOrder(info);
						VoiceApi.getInstance().speak(context.getString(R.string.voice_order_new));
						break;
					}
					case 10: {
						// 支付成功后更新工单状态
						paymentSuccess(info,context);
						break;
					}
					// Types 43 and 44 use the phone-change endpoint with type "1" and "2"; types
					// 31 and 32 use the name-transfer endpoint, with 31 passing "2" and 32 passing
					// "1".
					case 43: {
						// 客户资料变更-全部
						updataMasterDataPhone(""+info.getOrder_id(),"1");
						break;
					}
					case 44: {
						//任务客户资料变更-换手机号
						updataMasterDataPhone(""+info.getOrder_id(),"2");
						break;
					}
					case 21: {
						// 活动数据
						downActiveDataNotity();
						break;
					}
					case 22: {
						// 基础数据
						downBaseDataNotity();
						break;
					}
					case 23: {
						getDispatchWorkerVersion();
						break;
					}
					case 24: {
						// 删除临时任务
						deleteSvcUserLevelTaskDetail(info);
						break;
					}
					case 25: {
						// 服务项切换
						downServiceItemData(info);
						break;
					}
					case 30: {
						// 更新工单信息
						updataOrderInfo(info);
						break;
					}
					case 31: {
						// 更换主卡客户资料
						updataMasterData(""+info.getOrder_id(),"2");
						break;
					}
					case 32: {
						// 客户资料变更-全部
						updataMasterData(""+info.getOrder_id(),"1");
						break;
					}
					case 33: {
						// 任务告警数
						updataOrderInfoWarnNum(""+info.getOrder_id(),info.getWarnNum());
						break;
					}
					case 38: {
						// 可接单推送
						showCanReceiveOrder(info.getOrderNo(),info.getTimeType());
						break;
					}
					case 39: {
						// 安全阀检测结果通知
						getReportInfo(context,info.getRecordId());
						break;
					}
					case 40: {
						// 主动防御装置报警通知
						getReasonForAlarmDTO(context,info.getRecordId());
						break;
					}
					// Types 42 and 45 trigger the same material refresh.
					case 42: {
						MaterialUpdateRequest.getInstance().update(true);
						break;
					}
					case 45: {
						MaterialUpdateRequest.getInstance().update(true);
						break;
					}
					case 36:
						// The whole MessageInfo travels with the event; paymentSuccess does
						// nothing in multi-company mode.
						EventBus.getDefault().post(new EventCenter<MessageInfo>(EventCode.MANY_COMPANY_PAY,info));
						break;
				}
			}
		}

	}
	/**
	 * 临时工单派单-删除
	 * @param info
	 */
	private void deleteSvcUserLevelTaskDetail(MessageInfo info) {
		// Removes the temporary task row locally, then tells the home screen to drop it. A
		// BusinessException only prints a stack trace, and no event is posted in that case.
		SyncOrderUploadService syncOrderUploadService = (SyncOrderUploadService) ServiceFactory
				.getService(SyncOrderUploadServiceImpl.class);

		try {
			syncOrderUploadService.deleteSvcUserLevelTaskDetail(info.getOrder_id());
			EventBus.getDefault().post(
					new EventCenter<String>(EventCode.CANCLE_HOME_SPECIAL_ORDER_BYID));
		} catch (BusinessException e) {
			e.printStackTrace();
		}

	}

	/** 基础数据更新通知 */
	private void downBaseDataNotity() {
		// The update dialog needs an activity window, so with no current activity the notice is
		// ignored and nothing is kept for later.
		if (BaseApplication.getInstance().getConActivity() != null) {

			dataDownload();
		}
	}

	/** 活动数据更新通知 */
	private void downActiveDataNotity() {
		// Same guard as the base-data notice: no current activity means no prompt.
		if (BaseApplication.getInstance().getConActivity() != null) {
			downActiveData();
		}
	}

	/** 设置未读消息数量+1 */
	private void setMsgNum() {
		// Read, increment and write of the unread count in shared preferences, starting from 0
		// when unset, so the first counted message stores 1.
		int msgNum = SpUtil.getIntShareData(SpConstants.MSG_NUM, 0);
		SpUtil.putIntShareData(SpConstants.MSG_NUM, msgNum + 1);
		TLog.d("消息的数量====" + SpUtil.getIntShareData(SpConstants.MSG_NUM, 0));
	}

	private void downNewOrder(MessageInfo mmsg) {
		// 工单
		MultiDownloadUtil.singleDownload(null, "", mmsg.getOrder_id() + "",
				new MultiDownloadListener() {

					@Override
					public void success() {
						// 工单下载成功
						EventBus.getDefault().post(new EventCenter<String>(EventCode.DOWN_SUCCESS));
					}

					@Override
					public void failure() {
						// 下载失败
						EventBus.getDefault().post(new EventCenter<String>(EventCode.DOWN_FAIL));
					}
				});
	}

	/**
	 * 取消工单同步删除
	 */
	private void cancleOrder(MessageInfo mmsg) {
		SyncOrderUploadService syncOrderUploadService = (SyncOrderUploadService) ServiceFactory
				.getService(SyncOrderUploadServiceImpl.class);
		// The local operation runs before the three events so that screens refreshing on them read
		// the updated data.
		syncOrderUploadService.syncOrderOperation(mmsg.getOrder_id(), false, false);
		// DOWN_SUCCESS reuses the order-download event, so order lists refresh the same way as
		// after a new order arrives.
		EventBus.getDefault().post(new EventCenter<String>(EventCode.DOWN_SUCCESS));
		EventBus.getDefault().post(new EventCenter<String>(EventCode.RESERVATION_OR_CHANGE_ORDER));
		EventBus.getDefault().post(new EventCenter<String>(EventCode.CANCLE_HOME_ORDER_BYID));
	}

	/**
	 * 支付成功后更新工单状态
	 **/
	private void paymentSuccess(MessageInfo msg,Context mContext) {
		// In multi-company mode nothing is scheduled and the order state is left as is.
		if(BaseApplication.getInstance().isManyCompany()){
			return;
		}
		// Waits 3000 ms before refreshing the order state. Handler() binds to the calling thread's
		// looper, which here is the receiver's main thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// updateState reports the new state through the listener; the success branch then
				// chooses between notifying the unpaid screen and uploading directly.
				new UpdateOrderImp(mContext, "").updateState(msg.getOrder_id(), new UpdateOrderImp.OrderStateListener() {

					@Override
					public void success(int state) {
						// When the unpaid screen is showing, it receives the order id by event and
						// handles the result itself. Otherwise the order is uploaded once and the
						// home screen is refreshed.
						if (BaseApplication.isUnpaidActivity) {
							// 在未支付的界面
							EventBus.getDefault().post(new EventCenter<Integer>(EventCode.PAYMENT_SUCCESS, msg.getOrder_id()));
						} else {
							// 上传到服务器
							new UploadOrderAll(BaseApplication.getInstance().getConActivity(), "JPush").synOnce(msg.getOrder_id() + "");
							EventBus.getDefault().post(new EventCenter<String>(EventCode.ONLINE_PAYMENT_REFRESH_HOME));
						}
					}

					@Override
					public void fail(int state) {
						// Failure is only logged; there is no retry.
						TLog.e("update order status failed : state = " + state);
					}
				});
			}
		}, 3000);
	}

	/**
	 * 提醒
	 **/
	private void remindOrder(MessageInfo mmsg) {
		IOrderDetailService iOrderDetailService = (IOrderDetailService) ServiceFactory
				.getService(OrderDetailServiceImpl.class);
		// Marks the reminder on the local order first, notifies listeners, then asks the reminder
		// controller to load that order's data.
		iOrderDetailService.updateRemindState(mmsg.getOrder_id());
		EventBus.getDefault().post(new EventCenter<String>(EventCode.REMIND_ORDER));
		OrderReminDerControl.getInstance().getOrderData(mmsg.getOrder_id());
	}

	/**
	 * 打开推送提示弹窗
	 *
	 * @param type
	 *            推送类型
	 */
	private void downActiveData(Context mContext, int type) {
		// Starts DialogActivity with the push type in the "pushType" extra; NEW_TASK is needed
		// because the context may not be an activity.
		Intent intent = new Intent(mContext, DialogActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("pushType", type);
		mContext.startActivity(intent);
	}

	/** 基础数据更新通知 */
	private void dataDownload() {
		// Two-button prompt on the current activity. Only the right button downloads; the left
		// button and dismiss do nothing, so the user can postpone until the next notice.
		MyDialog.dialog2Btn(BaseApplication.getInstance().getConActivity(), "基础数据有更新，请及时下载！", "暂不下载", "立即下载",
				new MyDialog.Dialog2Listener() {

					@Override
					public void rightOnclick() {
						DownBasicDataUtil downBasicDataUtil = new DownBasicDataUtil(
								BaseApplication.getInstance().getConActivity(), true);

						// When the download reports a change, BASE_DATA_COMPLETE is posted so that
						// listening screens refresh.
						downBasicDataUtil.setChangeTime(new DownBasicDataUtil.ChangeTime() {

							public void change() {
								EventBus.getDefault().post(new EventCenter<String>(EventCode.BASE_DATA_COMPLETE));
							}
						});

						downBasicDataUtil.downBasicData();
					}

					@Override
					public void leftOnclick() {

					}

					@Override
					public void dismiss() {

					}
				});

	}

	/** 活动数据更新通知 */
	private void downActiveData() {
		// Single-button prompt; its click downloads only the activity budget table, named by the
		// table string, and sends the app version name with the request.
		MyDialog.dialog1BtnNoClose(BaseApplication.getInstance().getConActivity(), "活动数据有更新，请点击下载", "确定",
				new MyDialog.Dialog1Listener() {

					@Override
					public void centerOnclick() {
						// 下载活动数据
						HttpRequestHelper.getInstance().downLoadBasicData("https://api.example/v1/basicdata/downLoadBasicData", null, "",
								"SVC_ACTIVITY_BUDGET_ITEM", DeviceInfoUtil.getVersionName(BaseApplication.getInstance().conActivity), new RequestListener() {

									@Override
									public void requestSuccess(String requestUrl, String response, String msg) {
										// The response body goes straight to insertDatabase, which
										// shows the success or failure toast.
										insertDatabase(response, BaseApplication.getInstance().getConActivity());
									}

									@Override
									public void requestFail(String requestUrl, String response, int type, String msg) {
										// A transport failure only shows a toast pointing the user
										// to a manual download in settings.
										ToastAlone.toast(BaseApplication.getInstance().getConActivity(), "下载失败，请在设置中重新下载");
									}
								});
					}

					@Override
					public void dismiss() {
					}
				});
	}

	/**
	 * 服务项切换通知，弹窗提示更新基础数据
	 */
	private void downServiceItemData(MessageInfo msg) {
		// The url field is reused to carry the new city basic-data version and must be a decimal
		// integer string; for example, "12" becomes 12.
		if(msg!=null && !TextUtils.isEmpty(msg.getUrl())){
			UserBean userBean = BaseApplication.getInstance().getUserBean();
			// Without a user bean the version is not saved, but the download prompt below is still
			// shown.
			if(userBean != null) {
				userBean.cityBasicDataVersion = Integer.valueOf(msg.getUrl());
				// Persists the updated bean as JSON under "UserBean" so the new version is kept in
				// shared preferences.
				SpUtil.putShareData("UserBean", JsonUtils.toJson(userBean));
			}
		}
		// Shown even when the url field is empty or no user bean exists.
		MyDialog.dialog1BtnNoClose(BaseApplication.getInstance().getConActivity(), "服务项目切换，请更新基础数据", "立即下载",
				new MyDialog.Dialog1Listener() {

					@Override
					public void centerOnclick() {
						DownBasicDataUtil downBasicDataUtil = new DownBasicDataUtil(
								BaseApplication.getInstance().getConActivity(), true);

						downBasicDataUtil.setChangeTime(new DownBasicDataUtil.ChangeTime() {

							public void change() {
								EventBus.getDefault().post(new EventCenter<String>(EventCode.BASE_DATA_COMPLETE));
							}
						});
						downBasicDataUtil.downBasicData();
					}

					@Override
					public void dismiss() {
					}
				});

	}

	/**
	 * 将下载的数据存入数据库中
	 * 
	 * @param response
	 * @param context
	 */
	public void insertDatabase(String response, Context context) {
		// Stores a downloaded basic-data response and records its update time; the caller passes
		// the context used for toasts.
		BasedataDownloadService basedataDownloadService = (BasedataDownloadService) ServiceFactory
				.getService(BasedataDownloadServiceImpl.class);

		// An empty response does nothing at all, not even a failure toast.
		if (!TextUtils.isEmpty(response)) {
			// 添加数据
			boolean insert = basedataDownloadService.insertDatabase(response);
			if (insert) {
				ToastAlone.toast(context, "下载成功");
				try {
					JSONObject dataJson = new JSONObject(response);
					// optString gives "" when the key is missing; in that case no timestamp is
					// saved and no completion event is posted.
					String updateDate = dataJson.optString("updateDate");
					if (!TextUtils.isEmpty(updateDate)) {
						// Saved under "last_updated"; the event that follows lets screens show the
						// new time.
						SpUtil.putShareData("last_updated", updateDate);
						// 通知界面更新上次下载时间
						EventBus.getDefault().post(
								new EventCenter<String>(EventCode.BASE_DATA_COMPLETE));
					}

				} catch (JSONException e) {
					// A malformed response after a successful insert is only logged; the success
					// toast has already been shown.
					e.printStackTrace();
				}
			} else {
				ToastAlone.toast(context, "下载失败，请在设置中重新下载");
			}
		}
	}

	private void getDispatchWorkerVersion() {
		// Only posts DOWNWORKEV; no fetching happens in this receiver.
		EventBus.getDefault().post(new EventCenter<String>(EventCode.DOWNWORKEV));
	}
	/**
	 * 更新工单信息
	 * @param mmsg
	 */
	private void updataOrderInfo(MessageInfo mmsg) {
		// Re-downloads an existing order by id. Listeners hear UPDATA_ORDER_INFO on success, and
		// failure is silent.
		MultiDownloadUtil.singleDownloadUpdata(null, "", mmsg.getOrder_id() + "",
				new MultiDownloadListener() {
					@Override
					public void success() {
						EventBus.getDefault().post(new EventCenter<String>(EventCode.UPDATA_ORDER_INFO));
					}
					@Override
					public void failure() {
					}
				});
	}

	/**
	 *总卡更换--改名 接口 更新客户信息
	 * type 1是全部  2是手机号
	 */
	private void updataMasterData(String  recordId, final String type){
		// recordId is the order id as a string. A type of "1" updates the work order's contact;
		// any other type updates the task detail.
		HttpRequestHelper.getInstance().getTransferOfNameCustomerInfo("https://api.example/v1/order/getTransferOfNameCustomerInfo",null,"", recordId,type,
				new RequestListener() {
					@Override
					public void requestSuccess(String requestUrl, String response, String msg) {
						CustomerPartInfo mCustomerPartInfo = JsonUtils.object(response,
								CustomerPartInfo.class);
						// Nothing is written and no event is posted when the response does not
						// map.
						if(mCustomerPartInfo==null) return;
						IHousePropertyService iHousePropertyService = (IHousePropertyService) ServiceFactory
								.getService(HousePropertyServiceImpl.class);
						// The customer row is found through the house property id in the response.
						// If that property is not stored locally, the customer edit is skipped,
						// but the order or task update below still runs.
						HousePropertyPo housePropertyPo = iHousePropertyService.findById(mCustomerPartInfo
								.getHousePropertyId());
						if(housePropertyPo!=null) {
							// 客户信息实体
							ICustomerInfoService iCustomerInfoService = (ICustomerInfoService) ServiceFactory
									.getService(CustomerInfoServiceImpl.class);
							EmpCustomerPo customerInfo = new EmpCustomerPo();
							customerInfo.setCustomerId(housePropertyPo == null ? "" : housePropertyPo.getCustomerId());
							customerInfo.setCellphone1(mCustomerPartInfo.getContactsMobile());
							customerInfo.setName(mCustomerPartInfo.getContactsName());
							// The customer code is set only when the response has one; otherwise
							// the field is left unset on this partial record.
							if(!TextUtils.isEmpty(mCustomerPartInfo.getCustomerCodeNo())) customerInfo.setCustomerCodeNo(mCustomerPartInfo.getCustomerCodeNo());
							// 更新客户信息
							iCustomerInfoService.editCustomerPartInfo(customerInfo);
						}

						// Anything other than "1", including "2", goes to the task-detail branch.
						if("1".equals(type)) {
							IOrderDetailService iOrderDetailService = (IOrderDetailService) ServiceFactory
									.getService(OrderDetailServiceImpl.class);
							SvcWorkOrderPo svcWorkOrderPo =  new SvcWorkOrderPo();
							// recordId was built from the order id number; for example, 1024
							// becomes "1024" and parses back to 1024.
							svcWorkOrderPo.setWorkOrderId(Integer.valueOf(recordId));
							svcWorkOrderPo.setContactsMobile(mCustomerPartInfo.getContactsMobile());
							svcWorkOrderPo.setContactsName(mCustomerPartInfo.getContactsName());
							iOrderDetailService.updataOrderDetailInfo(svcWorkOrderPo);
						} else {
							IUserLevelTaskDetailService iUserLevelTaskDetailService = (IUserLevelTaskDetailService) ServiceFactory
									.getService(UserLevelTaskDetailServiceImpl.class);
							SvcUserLevelTaskDetailBean svcUserLevelTaskDetailBean =  new SvcUserLevelTaskDetailBean();
							svcUserLevelTaskDetailBean.setUserLevelTaskDetailId(Integer.valueOf(recordId));
							svcUserLevelTaskDetailBean.setName(mCustomerPartInfo.getContactsName());
							svcUserLevelTaskDetailBean.setCellphone(mCustomerPartInfo.getContactsMobile());
							iUserLevelTaskDetailService.updataOrderDetailInfo(svcUserLevelTaskDetailBean);
						}
						// Posted whenever the response maps, whichever branch ran and whether or
						// not the customer row was found.
						EventBus.getDefault().post(new EventCenter<String>(EventCode.MASTER_MESSGE_CHANGE));
					}
					@Override
					public void requestFail(String requestUrl, String response, int error, String msg) {
					}
				});

	}
	/**
	 * 修改换手机号的资料
	 * type 1是全部  2是手机号
	 */
	private  void updataMasterDataPhone(String  recordId, final String type){
		// Fetches changed customer and house data for the record and rewrites the local house
		// property, customer and, for type "2", task and order rows.
		HttpRequestHelper.getInstance().getChangeCustomerInfo("https://api.example/v1/order/getChangeCustomerInfo",null,"", recordId,type,
				new RequestListener() {
					@Override
					public void requestSuccess(String requestUrl, String response, String msg) {
						CustomerPartInfo mCustomerPartInfo = JsonUtils.object(response,
								CustomerPartInfo.class);
						if(mCustomerPartInfo==null) return ;
						IHousePropertyService iHousePropertyService = (IHousePropertyService) ServiceFactory
								.getService(HousePropertyServiceImpl.class);
						// Writes the property fields first, then reads the row back, so the
						// customer id comes from stored data rather than from the response.
						HousePropertyPo housePropertyPo = new HousePropertyPo();
						housePropertyPo.setHousePropertyId(mCustomerPartInfo.getHousePropertyId());
						housePropertyPo.setCommunityId(mCustomerPartInfo.getCommunityId());
						housePropertyPo.setBuildingId(mCustomerPartInfo.getBuildingCodeId());
						housePropertyPo.setBuilding(mCustomerPartInfo.getBuildingName());
						housePropertyPo.setHouseUnit(mCustomerPartInfo.getHouseUnit());
						housePropertyPo.setRoomNo(mCustomerPartInfo.getRoomNo());
						housePropertyPo.setDisplaceStatus(mCustomerPartInfo.getDisplaceStatus());
						housePropertyPo.setReplaceDate(mCustomerPartInfo.getSubstitutionDate());
						iHousePropertyService.updateInfo(housePropertyPo);
						housePropertyPo = iHousePropertyService.findById(mCustomerPartInfo.getHousePropertyId());
						if(housePropertyPo!=null) {
							// 客户信息实体
							ICustomerInfoService iCustomerInfoService = (ICustomerInfoService) ServiceFactory
									.getService(CustomerInfoServiceImpl.class);
							EmpCustomerPo customerInfo = new EmpCustomerPo();
							customerInfo.setCustomerId(housePropertyPo == null ? "" : housePropertyPo.getCustomerId());
							customerInfo.setCellphone1(mCustomerPartInfo.getContactsMobile());
							// The name here comes from getUserName, whereas updataMasterData uses
							// getContactsName.
							customerInfo.setName(mCustomerPartInfo.getUserName());
							customerInfo.setContactName(mCustomerPartInfo.getContactName());
							customerInfo.setContactPhone(mCustomerPartInfo.getContactPhone());
							// 更新客户信息
							iCustomerInfoService.editCustomerPartInfo(customerInfo);
						}

						// Only type "2" touches the task detail and its work orders. Type "1"
						// stops after the property and customer updates, and no event is posted in
						// either case.
						if("2".equals(type)) {
							// 更新任务客户信息
							IUserLevelTaskDetailService iUserLevelTaskDetailService = (IUserLevelTaskDetailService) ServiceFactory
									.getService(UserLevelTaskDetailServiceImpl.class);
							SvcUserLevelTaskDetailBean svcUserLevelTaskDetailBean = new SvcUserLevelTaskDetailBean();
							svcUserLevelTaskDetailBean.setUserLevelTaskDetailId(Integer.valueOf(recordId));
							svcUserLevelTaskDetailBean.setCellphone(mCustomerPartInfo.getContactsMobile());
							svcUserLevelTaskDetailBean.setName(mCustomerPartInfo.getUserName());
							svcUserLevelTaskDetailBean.setCommunityId(mCustomerPartInfo.getCommunityId());
							svcUserLevelTaskDetailBean.setBuilding(mCustomerPartInfo.getBuildingName());
							svcUserLevelTaskDetailBean.setHouseUnit(mCustomerPartInfo.getHouseUnit());
							svcUserLevelTaskDetailBean.setRoomNo(mCustomerPartInfo.getRoomNo());
							svcUserLevelTaskDetailBean.setServeAddr(mCustomerPartInfo.getAddress());
							iUserLevelTaskDetailService.updataOrderDetailInfo(svcUserLevelTaskDetailBean);
							// 更新工单客户信息
							IOrderDetailService iOrderDetailService = (IOrderDetailService) ServiceFactory
									.getService(OrderDetailServiceImpl.class);
							SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
							// Work orders are matched by their task-detail id rather than by work
							// order id, so the update targets orders linked to that task.
							svcWorkOrderPo.setUserLevelTaskDetailId(Integer.valueOf(recordId));
							svcWorkOrderPo.setContactsName(mCustomerPartInfo.getUserName());
							svcWorkOrderPo.setContactsMobile(mCustomerPartInfo.getContactsMobile());
							iOrderDetailService.updateByLevelTaskDetailId(svcWorkOrderPo);
						}
					}

					@Override
					public void requestFail(String requestUrl, String response, int error, String msg) {
						// Failure is only logged, and no local row is changed.
						Log.e("getChangeCustomerInfo","false");
					}
				});
	}

	/**
	 *更新工单告警数
	 */
	private void updataOrderInfoWarnNum(String orderId,String warnNum) {
		IOrderDetailService iOrderDetailService = (IOrderDetailService) ServiceFactory
				.getService(OrderDetailServiceImpl.class);
		SvcWorkOrderPo svcWorkOrderPo =  new SvcWorkOrderPo();
		// Both strings are parsed to ints, for example orderId "1024" and warnNum "3" give 1024
		// and 3. A non-numeric value throws NumberFormatException, which is not caught here.
		svcWorkOrderPo.setWorkOrderId(Integer.valueOf(orderId));
		svcWorkOrderPo.setOrderWarnNum(Integer.valueOf(warnNum));
		iOrderDetailService.updataOrderDetailInfo(svcWorkOrderPo);
		EventBus.getDefault().post(new EventCenter<String>(EventCode.UPDATE_DAILY));
	}

	private void showCanReceiveOrder(String workOrderNo,final  String timeType) {
		// Fetches the offer by order number. A mapped offer is shown now when an activity is in
		// the foreground; otherwise a background thread waits for the app to return. Request
		// failure is silent.
		HttpRequestHelper.getInstance().getCanReceiveOrder(null,"", workOrderNo,
				new RequestListener() {
					@Override
						public void requestSuccess(String requestUrl, String response, String msg) {
							final OrderReciveBean orderReciveBean = JsonUtils.object(response,
									OrderReciveBean.class);
							if(orderReciveBean!=null){
								final Activity currentActivity =getCurrentActivity();
								if(currentActivity!=null&&isAppForeground(currentActivity)) {
									reciveOrder(orderReciveBean,timeType);
								}else{
									reciveOrderThread(orderReciveBean,timeType);
								}
							}
						}
					@Override
					public void requestFail(String requestUrl, String response, int error, String msg) {
					}
				});
	}
	
	/**
	 * 每10秒检查一次，应用回到前台后再弹出接单窗口
	 */
	private void reciveOrderThread(final OrderReciveBean orderReciveBean,final String timeType) {
		new Thread(
				new Runnable() {
					@Override
					public void run() {
						// Polls every 10 * 1000 = 10 000 ms. The loop ends only once an activity
						// is found in the foreground, and an interrupt just logs and keeps
						// polling.
						boolean isTime=true;
						while (isTime) {
							try {
								Thread.sleep(10*1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							final	Activity  currentActivity =getCurrentActivity();
								if(currentActivity!=null&&isAppForeground(currentActivity)) {
									isTime=false;
									// Dialogs must be shown on the UI thread, so the found
									// activity's runOnUiThread carries the call back to it.
									currentActivity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											reciveOrder(orderReciveBean,timeType);
										}
									});
								}
						}
					}
				}
		).start();
	}
	
	private Activity getCurrentActivity(){
		Activity contextActivity =null;
		// Prefers conActivity unless homeActivity is a WelcomeActivity, then falls back to
		// homeActivity; it returns null when neither is set.
		if(BaseApplication.getInstance().conActivity != null&&( !(BaseApplication.getInstance().homeActivity instanceof  WelcomeActivity)) ){
			contextActivity=BaseApplication.getInstance().conActivity;
		}
		if (contextActivity==null){
			contextActivity=BaseApplication.getInstance().homeActivity;
		}
		return contextActivity;
	}
	/**
	 *
	 * 判断程序是否在前台运行，
	 * @param context
	 * @return
	 */
	private boolean isAppForeground(Context context) {
		ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager.getRunningAppProcesses();
		// A null or empty process list counts as background.
		if (appProcesses == null || appProcesses.size() == 0) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// Foreground means a process at IMPORTANCE_FOREGROUND whose name equals the package
			// name, that is, the app's default process.
			if (appProcess.importance ==  ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND  && appProcess.processName.equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}


	private void reciveOrder(final OrderReciveBean orderReciveBean,final String timeType){
		// The activity is looked up again because time may have passed since the path was chosen;
		// if the app is no longer in the foreground, nothing is shown.
		final Activity   finalActivity =getCurrentActivity();
		if(orderReciveBean!=null&&isAppForeground(finalActivity)) {
				DialogViewUtils.showReciveOrder(
						finalActivity,
						orderReciveBean.getAddress(),
						orderReciveBean.getServiceClassName(),
						orderReciveBean.getTimeText(),

						new BaseDialog.BaseDialog2Listener() {
							// Declining does nothing, so the offer is simply not claimed.
							@Override
							public void leftOnclick() {
							}

							@Override
							public void rightOnclick() {
								String startDate="";
								String startTime="";
								String endDate="";
								// Booking times are millisecond strings. startDate and startTime
								// both use fullPattern3, so they hold the same text, and an absent
								// time leaves the value as "".
								if(!TextUtils.isEmpty(orderReciveBean.getBookStartTime())){
									startDate = DateUtils.longToString(Long.parseLong(orderReciveBean.getBookStartTime()), DateUtils.fullPattern3) ;
									startTime = DateUtils.longToString(Long.parseLong(orderReciveBean.getBookStartTime()), DateUtils.fullPattern3) ;
								}
								if(!TextUtils.isEmpty(orderReciveBean.getBookEndTime())){
									endDate = DateUtils.longToString(Long.parseLong(orderReciveBean.getBookEndTime()), DateUtils.fullPattern3) ;
								}
								// A fixed value sent with every claim made from this dialog.
								String tempoType="1";
								HttpRequestHelper.getInstance().getGtask("https://api.example/v1/order/getGtask",null,"",orderReciveBean.getWorkOrderId(),"",startDate,startTime,endDate,timeType,tempoType
										,
										new RequestListener() {
											@Override
											public void requestSuccess(String requestUrl, String response, String msg) {
												// Only the literal body "true" means the claim
												// succeeded; any other body is reported to the user
												// as already taken.
												if(response.equals("true")){
													EventBus.getDefault().post(new EventCenter<String>(EventCode.TASK_POOL_SUCCESS));
												}else{
													ToastAlone.toast(finalActivity, "当前任务已被领取");
												}
											}
											@Override
											public void requestFail(String requestUrl, String response, int error, String msg) {
												// Shows the failure message as the request layer
												// gives it.
												ToastAlone.toast(finalActivity, msg);
											}
										});
							}
						});

		}
	}

	/**
	 * 获取检测报告并弹窗
	 * @param recordID
	 */
	private void getReportInfo(final Context mContext,String recordID) {
		// Fetches a valve check report by record id and shows it in a dialog whose left button
		// opens the matching detail screen.
		HttpRequestHelper.getInstance().getMasterDataAiSafetyValveCheckReport("https://api.example/v1/device/safetyValve/getMasterDataAiSafetyValveCheckReport", null,
				"", recordID, new RequestListener() {

			@Override
			public void requestSuccess(String requestUrl, String response, String msg) {
				final  EmpSafeValveCheckReoprtPo mEmpSafeValveCheckReoprtPo =  JsonUtils.object(response,
						EmpSafeValveCheckReoprtPo.class);
				// No report, or a report without a check type, shows no dialog.
				if(mEmpSafeValveCheckReoprtPo==null||mEmpSafeValveCheckReoprtPo.getChecksType()==null) return;

				String title="";
				// Types "2" and "3" get a title; any other type still shows the dialog, but with
				// an empty title.
				switch (mEmpSafeValveCheckReoprtPo.getChecksType()) {
					case "2":
						title="密封性检测报告";
						break;
					case "3":
						title="保压检测报告";
						break;
				}
				DialogViewUtils.showDialog1Button2_MaintainReport(BaseApplication.getInstance().getConActivity(),
						mEmpSafeValveCheckReoprtPo,title,
						new BaseDialog.BaseDialog2Listener() {

					@Override
					public void leftOnclick() {
						Intent detailIntent= null;
						switch (mEmpSafeValveCheckReoprtPo.getChecksType()) {
							case "2":
								detailIntent = new Intent(mContext, TightnessReportActivity.class);
								break;
							case "3":
								detailIntent = new Intent(mContext, MaintainingPressureReportActivity.class);
								break;
						}
						// 未知的检测类型没有对应的报告页面
						if (detailIntent == null) {
							return;
						}
						detailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
						// checkTime is treated as epoch milliseconds and formatted into text for
						// the report screen.
						detailIntent.putExtra("checkTime", ""+ DateUtil.getAllString(new Date(mEmpSafeValveCheckReoprtPo.getCheckTime())));
						detailIntent.putExtra("deviceNo", mEmpSafeValveCheckReoprtPo.getDeviceNo());
						detailIntent.putExtra("checksType", mEmpSafeValveCheckReoprtPo.getChecksType());
						// An AiSafetyValveType of 1 maps to "53"; any other value maps to "44".
						detailIntent.putExtra("deviceType", mEmpSafeValveCheckReoprtPo.getAiSafetyValveType()==1?"53":"44");
						mContext.startActivity(detailIntent);
					}
					
					// The right button has no action here.
					@Override
					public void rightOnclick() {
					}
				});
			}
			
			@Override
			public void requestFail(String requestUrl, String response, int error, String msg) {

			}
		});
	}

	/**
	 * 主动防御装置报警
	 * @param recordID
	 */
	private void getReasonForAlarmDTO(Context mContext,String recordID) {
		// Fetches alarm reasons for the record id and shows the first one in a single-button
		// dialog.
		HttpRequestHelper.getInstance().getReasonForAlarmDTO("https://api.example/v1/device/activeDefenseDevice/getReasonForAlarmDTO", null,
				"", "", "", recordID, new RequestListener() {

					@Override
					public void requestSuccess(String requestUrl, String response, String msg) {
						List<EmpPartsInfoPo> mEmpPartsInfoPoList = JsonUtils.json2List(response,
								EmpPartsInfoPo.class);
						// A null or empty list shows nothing; when several entries arrive, only
						// the first is shown.
						if(mEmpPartsInfoPoList==null||mEmpPartsInfoPoList.size()<=0) return ;
						EmpPartsInfoPo mEmpPartsInfoPo=mEmpPartsInfoPoList.get(0);

						DialogViewUtils.showDialog1Button1_reasonForAlarm(BaseApplication.getInstance().getConActivity(),"主动防御装置报警", mEmpPartsInfoPo,
								new BaseDialog.BaseDialog1Listener() {

									// The button has no extra action here.
									@Override
									public void centerOnclick() {
									}
								});
					}

					@Override
					public void requestFail(String requestUrl, String response, int error, String msg) {

					}
				});

	}
}
