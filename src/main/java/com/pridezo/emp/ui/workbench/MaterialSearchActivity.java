/*
 * Lets a user search materials and their stock, see how many are already in the current order, and
 * open the order screen. At setup the code picks a service station (single-company mode) or a
 * company with all of its stations (many-company mode), then requests data for those stations. The
 * response fills dataList, which the expandable list adapter shares. Quantities already held in
 * the MaterialOrderImp singleton are copied onto the rows and counted on the badge. Picking
 * another station or company, returning from the order screen, or backing out of the search bar
 * reloads or re-matches the data.
 */
package com.pridezo.emp.ui.workbench;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.basedata.impl.SvcCompanyInfoServiceImpl;
import com.pridezo.bussinesslogic.basedata.service.SvcCompanyInfoService;
import com.pridezo.bussinesslogic.svcservice.impl.AccessoriesPriceImpl;
import com.pridezo.bussinesslogic.svcservice.service.AccessoriesPriceService;
import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcStationStoragePo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.PopAdapter;
import com.pridezo.emp.adapter.SearchMaterialAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.MaterialStockBean;
import com.pridezo.emp.bean.StockInventoryBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.workbench.MaterialOrder.MaterialOrderImp;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.utils.inpututils.InputEditTextUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.BadgeView;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MaterialSearchActivity extends BaseActivity implements
		ExpandableListView.OnGroupClickListener, RequestListener {

	@BindView(R.id.imgbtnBack)
	ImageButton imgbtnBack;
	@BindView(R.id.et_searchNameCode)
	EditText et_searchNameCode;
	@BindView(R.id.tv_rightSearch)
	TextView tv_rightSearch;
	@BindView(R.id.relat_check)
	FrameLayout relat_check;
	@BindView(R.id.list_search_material)
	ExpandableListView expandableListView;
	@BindView(R.id.img_check)
	ImageView img_check;
	@BindView(R.id.tv_check)
	TextView tv_check;
	/**
	 * Created in setBadgeView, which initView calls before setMaterialNum; setMaterialNum writes
	 * to it without a null check.
	 */
	BadgeView badgeView = null;
	private SearchMaterialAdapter searchMaterialAdapter = null;
	private List<MaterialStockBean> dataList;
	List<MaterialStockBean> stockList = null;
	AccessoriesPriceService accessoriesPriceService;
	/**
	 * Raw text of the last successful response, kept so onActivityResult can rebuild the rows
	 * without a new request.
	 */
	private String jsonStr = "";
	@BindView(R.id.ll_service_station)
	LinearLayout ll_service_station;
	@BindView(R.id.img_search)
	ImageView img_search;
	@BindView(R.id.iv_server_name)
	ImageView iv_server_name;
	@BindView(R.id.tv_server_name)
	TextView tv_server_name;
	PopAdapter popAdapter;
	SvcStationStoragePo svcStationStoragePo;

	private PopupWindow popupWindow;

	List<SvcStationStoragePo> list;
	String keyWord;

	int empId;
	String empName;
	int stationId;
	String stationName;
	/**
	 * Stays -1 when initOldView finds no storage entry to take it from.
	 */
	int storageLocationId = -1;
	@BindView(R.id.ll_search)
	LinearLayout ll_search;

	//多公司调整
	@BindView(R.id.ll_company_list)
	LinearLayout ll_company_list;
	@BindView(R.id.ll_company_search)
	LinearLayout ll_company_search;
	@BindView(R.id.tv_company_name)
	TextView tv_company_name;
	private MyPopuwindow myPopuwindow;
	/**
	 * Set from the launching bundle; when empty, showPopupwindowManyCompay falls back to the
	 * company flagged as the user's own.
	 */
	private String defaultCompanyId = "";
	private String mCompanyId;
	/**
	 * JSON array of station ids sent with each request; built from stationId in single-company
	 * mode and from all of the chosen company's stations in many-company mode.
	 */
	private String stationIds;

	@Override
	protected void initByBundle(Bundle bundle) {
		// Station chosen by the caller, if any; initOldView prefers it over searching the station
		// list.
		svcStationStoragePo = (SvcStationStoragePo) bundle.getSerializable("allSvcStationStoragePoList");
		defaultCompanyId = bundle.getString("defaultCompanyId", "");
	}

	@Override
	protected void initViewsAndEvents() {
		// The order store is cleared first, so the badge count computed inside initView starts
		// from that cleared store.
		MaterialOrderImp.getInstance().clear();
		initView();
		initAdapter();
		// Called after initView because stationId is only assigned there.
		searchMaterialAdapter.setStationId(stationId);
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_material_search;
	}

	@Override
	protected View getLoadingTargetView() {
		return expandableListView;
	}

	private void initView() {
		et_searchNameCode.setHint(R.string.search_material_hint);
		et_searchNameCode.setCursorVisible(true);
		tv_rightSearch.setVisibility(View.VISIBLE);
		tv_rightSearch.setOnClickListener(this);
		relat_check.setOnClickListener(this);
		ll_service_station.setOnClickListener(this);
		//多公司
		ll_company_list.setOnClickListener(this);
		ll_company_search.setOnClickListener(this);

		accessoriesPriceService = ServiceFactory
				.getService(AccessoriesPriceImpl.class);

		accessoriesPriceService.findAllSvcStationStoragePo(null);
		// Station list used by initOldView and by the station popup's item clicks.
		list = accessoriesPriceService.findAllSvcStationStoragePo(null);

		if (BaseApplication.getInstance().isManyCompany()) {
			// In many-company mode getPopupWindow runs setPopupwindowSelectData, which fills
			// mCompanyId and stationIds before the request below needs them.
			initManyCompany();
		} else {
			initOldView();
		}


		// Must precede setMaterialNum, which writes into badgeView.
		setBadgeView();
		setMaterialNum();

		// 处理数据
		if (BaseApplication.getInstance().getUserBean().getIsCsCity()) {
			// This branch loads every material for the stations without a keyword; the other
			// branch sends an empty keyword to the search request.
			requestAllDataFromNet();
		} else {
			requestDataFromNet("");
		}

	}

	private void initManyCompany() {
		ll_company_list.setVisibility(View.VISIBLE);
		ll_company_search.setVisibility(View.VISIBLE);
		ll_search.setVisibility(View.GONE);
		tv_rightSearch.setVisibility(View.GONE);
		getPopupWindow();
	}

	private void initOldView() {
		// Virtual users pick a station from a popup; other users are bound to their own station
		// from the user bean.
		if (BaseApplication.getInstance().getUserBean().isVirtual) {
			// 默认虚拟柜
			img_search.setVisibility(View.GONE);
			ll_service_station.setVisibility(View.VISIBLE);

			if (svcStationStoragePo == null) {
				if (list != null && list.size() > 0) {
					// The loop does not break, so the last entry with parentEmpId 0 wins; with
					// matches at indexes 1 and 3, index 3 sets the fields. With no match,
					// stationId stays 0 and storageLocationId stays -1.
					for (int i = 0; i < list.size(); i++) {
						if (list.get(i).getParentEmpId() == 0) {
							tv_server_name.setText(list.get(i).getStationName());
							stationId = list.get(i).getStationId();
							empId = list.get(i).getEmpId();
							empName = list.get(i).getEmpName();
							stationName = list.get(i).getStationName();
							storageLocationId = list.get(i)
									.getStorageLocationId();
							stationName = list.get(i).getStationName();
						}
					}
				}
			} else {
				tv_server_name.setText(svcStationStoragePo.getStationName());
				stationId = svcStationStoragePo.getStationId();
				empId = svcStationStoragePo.getEmpId();
				empName = svcStationStoragePo.getEmpName();
				storageLocationId = svcStationStoragePo.getStorageLocationId();
				stationName = svcStationStoragePo.getStationName();
			}

			popAdapter = new PopAdapter(mContext);
			popAdapter.addListBottom(list);
			popAdapter.setIndex(stationName);
		} else {
			// 默认实体柜
			img_search.setVisibility(View.VISIBLE);
			ll_service_station.setVisibility(View.GONE);

			// Integer.valueOf throws NumberFormatException if the stored station id is not
			// numeric.
			stationId = Integer.valueOf(BaseApplication.getInstance().getUserBean().stationId);
			empId = BaseApplication.getInstance().getEmpId();
			empName = BaseApplication.getInstance().getUserBean().empName;
			stationName = BaseApplication.getInstance().getUserBean().stationName;

			// When stations exist, the first entry's station and storage location replace the user
			// bean's station id.
			if (list != null && list.size() > 0) {
				storageLocationId = list.get(0).getStorageLocationId();
				stationId = list.get(0).getStationId();
			}
		}
	}


	private void initAdapter() {
		dataList = new ArrayList<MaterialStockBean>();
		searchMaterialAdapter = new SearchMaterialAdapter(this, dataList);
		expandableListView.setAdapter(searchMaterialAdapter);
	}

	private void initExpandableListView() {
		int count = dataList.size();

		// Every group is expanded after each load, so all inventory rows show without tapping.
		for (int i = 0; i < count; i++) {
			expandableListView.expandGroup(i);
		}
		// A transparent selector and no group indicator, because group clicks are handled by
		// onGroupClick.
		expandableListView.setSelector(new ColorDrawable(0));
		expandableListView.setGroupIndicator(null);
		expandableListView.setOnGroupClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgbtnBack:
			onBackPressed();
			break;
		case R.id.tv_rightSearch:

			keyWord = et_searchNameCode.getText().toString();
			// An empty keyword only shows the hint as a toast; no request is sent.
			if (!TextUtils.isEmpty(keyWord)) {
				showLoading();
				requestDataFromNet(keyWord);
			} else {
				ToastAlone.showToastShort(this, R.string.search_material_hint);
			}
			break;

		case R.id.relat_check:
			Bundle bundle = new Bundle();
			bundle.putInt("empId", empId);
			bundle.putString("empName", empName);
			bundle.putInt("stationId", stationId);
			bundle.putString("companyId", mCompanyId);
			// Request code 30000; a result code of 30001 from that screen is handled in
			// onActivityResult.
			readyGoForResult(ApplyForMaterialOrderActivity.class, 30000, bundle);
			break;
		case R.id.ll_service_station:
			// getPopupWindow dismisses an existing popup or builds a new one; either way it is
			// then shown at the left.
			getPopupWindow();
			popupWindow.showAtLocation(v, Gravity.LEFT, 0, 0);
			break;

		case R.id.ll_company_list:

			getPopupWindow();
			if (myPopuwindow!=null){
				// myPopuwindow stays null when no company was found, so nothing is shown then.
				myPopuwindow.setLocation(v, Gravity.CENTER, 0, 0);
			}

			break;
		case R.id.ll_company_search:
			// Swaps the company header for the keyword search bar and opens the keyboard.
			ll_company_list.setVisibility(View.GONE);
			ll_company_search.setVisibility(View.GONE);
			ll_search.setVisibility(View.VISIBLE);
			et_searchNameCode.setFocusable(true);
			InputEditTextUtils.showSoftInput(et_searchNameCode);
			tv_rightSearch.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {

		// In many-company mode a hidden company header means the search bar is open, so Back
		// restores the header and reloads with an empty keyword instead of finishing.
		if (BaseApplication.getInstance().isManyCompany()){
			if (ll_company_list.getVisibility() == View.GONE){
				ll_company_list.setVisibility(View.VISIBLE);
				ll_company_search.setVisibility(View.VISIBLE);
				tv_rightSearch.setVisibility(View.GONE);
				ll_search.setVisibility(View.GONE);
				et_searchNameCode.setText("");
				showLoading();
				requestDataFromNet("");
			}else {
				finish();

			}
		}else {

			finish();
		}
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// Toggles the group by hand and returns true so the list's default click handling does not
		// run; expansion is without animation.
		if (parent.isGroupExpanded(groupPosition)) {
			parent.collapseGroup(groupPosition);
		} else {
			boolean flag = false;
			parent.expandGroup(groupPosition, flag);
		}
		return true;
	}

	/**
	 * 请求数据
	 */
	private void requestDataFromNet(String keyWord) {

		// In single-company mode the one station id is wrapped as a JSON array, e.g. stationId 12
		// gives ["12"]; many-company mode keeps the array set by setPopupwindowSelectData.
		if (!BaseApplication.getInstance().isManyCompany()) {
			List<String> strings = new ArrayList<>();
			strings.add(stationId + "");
			stationIds = JSON.toJSONString(strings);
		}

		// The result arrives at requestSuccess or requestFail, since this activity is passed as
		// the listener.
		HttpRequestHelper.getInstance().getMaterialSearchData("https://service.example/v1/workBench/material/search",
				this,
				TAG_VELLOY,
				keyWord,
				stationIds,
				empId,
				this);
	}

	private void requestAllDataFromNet() {

		if (!BaseApplication.getInstance().isManyCompany()) {
			List<String> strings = new ArrayList<>();
			strings.add(stationId + "");
			stationIds = JSON.toJSONString(strings);
		}

		// Same flow as requestDataFromNet but without a keyword, used for users flagged as city
		// users.
		HttpRequestHelper.getInstance().getMaterialSearchAllData("https://service.example/v1/workBench/material/searchAll",
				this,
				TAG_VELLOY,
				stationIds,
				empId,
				this);
	}

	@Override
	public void requestSuccess(String url, String response, String msg) {
		hideLoading();

		if (expandableListView.getVisibility() == View.GONE) {
			expandableListView.setVisibility(View.VISIBLE);
		}

		jsonStr = response;

		// dataList is cleared and refilled in place because the adapter holds that same list
		// object; assigning a new list would leave the adapter showing the old one.
		stockList = JsonUtils.json2List(response, MaterialStockBean.class);
		dataList.clear();
		if (stockList != null && stockList.size() > 0) {
			expandableListView.setVisibility(View.VISIBLE);
			dataList.addAll(stockList);
			// 匹配已经预约的数量
			matcheMaterial();
			initExpandableListView();
		} else {
			// An empty or unparseable response shows the no-result view instead of the list.
			showNoSearchInfo(R.mipmap.ic_no_search, "没有搜索到相应的结果");
		}

		searchMaterialAdapter.notifyDataSetChanged();
	}

	@Override
	public void requestFail(String url, String response, int code, String msg) {
		hideLoading();
		showError(msg);
	}

	@Override
	public void showError(String msg) {
		hideLoading();
		// The list is hidden while the error view shows; its retry always repeats the keyword
		// search with the current text.
		expandableListView.setVisibility(View.GONE);
		toggleShowError(true, msg, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click handler is wrapped by the agent's enter and end hooks.
				MethodInfo.onClickEventEnter(v, MaterialSearchActivity.class);
				showLoading("");
				requestDataFromNet(et_searchNameCode.getText().toString());
				MethodInfo.onClickEventEnd();
			}
		});
	}

	public void matcheMaterial() {
		// Copies applyCount from the order store onto matching inventory rows; rows with no entry
		// keep their server value.
		if (MaterialOrderImp.getInstance().getMaterialListMap().size() > 0) {

			// 获取订单当前的集合中的最新数据
			List<Map<String, StockInventoryBean>> listMap = MaterialOrderImp
					.getInstance().getMaterialListMap();

			for (Map<String, StockInventoryBean> map : listMap) {

				// 循环最新数据的每一项
				// 刷新显示的数据

				for (MaterialStockBean materialStockBean : dataList) {
					for (StockInventoryBean gotBean : materialStockBean.materialInventoryList) {

						// 获取Map集合中的数据
						StockInventoryBean data = map.get(gotBean.materialId + gotBean.stationId
								+ materialStockBean.stockName);

						// 匹配数据并更新数据
						if (data != null) {
							gotBean.applyCount = data.applyCount;
						}
					}
				}

			}
		}
	}

	public void setMaterialNum() {
		int allMaterialNum = 0;
		// Many-company mode counts order items by company id; otherwise by the current station.
		if (BaseApplication.getInstance().isManyCompany()){
			allMaterialNum = MaterialOrderImp.getInstance().getMaterialNumByCompanyId(mCompanyId);
		}else {
			allMaterialNum = MaterialOrderImp.getInstance().getMaterialNum(stationId);
		}
		badgeView.setText("" + allMaterialNum);
		// Both branches make the check entry visible, so it shows even when the badge reads 0.
		if (allMaterialNum > 0) {

			relat_check.setVisibility(View.VISIBLE);
		} else {

			relat_check.setVisibility(View.VISIBLE);
		}
	}

	public void setBadgeView() {
		badgeView = new BadgeView(this);
		badgeView.setTargetView(tv_check);
		badgeView.setBackgroundResource(R.drawable.item_count_image);
		badgeView.setTextColor(getResources().getColor(R.color.color_00a2d0));
		// Margins in dp are converted with dp2px so the badge sits the same on every screen
		// density.
		badgeView.setBadgeMargin(dp2px(2), 0, 0, dp2px(3));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 30001 is the result code returned from the order screen opened with request code 30000.
		if (resultCode == 30001) {

			stockList = JsonUtils.json2List(jsonStr,
					MaterialStockBean.class);

			// If the cached response holds no rows, the list is left as is and only the badge is
			// refreshed.
			if (stockList != null && stockList.size() > 0) {

				dataList.clear();
				dataList.addAll(stockList);

				matcheMaterial();

				searchMaterialAdapter.notifyDataSetChanged();
			}

			setMaterialNum();

		}

	}

	// 将dp转换为px
	int dp2px(float dpVal) {
		// Adding 0.5 before truncating rounds to the nearest pixel: density 1.5 and 3 dp give 4.5
		// + 0.5 = 5 px.
		return (int) (getResources().getDisplayMetrics().density * dpVal + 0.5f);

	}

	/**
	 * 初始化弹出框
	 */
	private void getPopupWindow() {
		// In many-company mode the company popup is built once and then reused.
		if (BaseApplication.getInstance().isManyCompany()){
			if (myPopuwindow != null) {
			} else {

				showPopupwindowManyCompay();
			}
		}else {
			// In single-company mode the call toggles: it dismisses an existing popup, otherwise
			// it builds a new one.
			if (popupWindow != null) {
				popupWindow.dismiss();
			} else {

				showPopupwindow();
			}
		}

	}

	/**
	 * 弹出框内容
	 */
	protected void showPopupwindow() {
		LayoutInflater inflater = getLayoutInflater();
		View contentView = XMLParseInstrumentation.inflate(inflater, R.layout.popuwindow_service_station,
				null, false);
		// A full-screen focusable window; touching anywhere in it dismisses it.
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		contentView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
					// Nulling the field makes the next getPopupWindow call build a fresh popup
					// instead of dismissing.
					popupWindow = null;
				}
				// Returning false lets the touch reach the views underneath, such as the list
				// items.
				return false;
			}
		});
		ImageView imgTriangle = (ImageView) contentView
				.findViewById(R.id.imgTriangle);
		ViewDataUtils.distanceOffsetLeft(mContext, imgTriangle);

		ListView listView = (ListView) contentView
				.findViewById(R.id.lv_service_station);
		listView.setAdapter(popAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MethodInfo.onItemClickEnter(parent, position, MaterialSearchActivity.class);
				// Reads the entry at the clicked position from list, the same list given to
				// popAdapter in initOldView.
				tv_server_name.setText(list.get(position).getStationName());
				stationId = list.get(position).getStationId();
				stationName = list.get(position).getStationName();
				empId = list.get(position).getEmpId();

				storageLocationId = list.get(position).getStorageLocationId();
				popAdapter.setIndex(list.get(position).getStationName());
				empName = list.get(position).getEmpName();
				if (list.get(position).getParentEmpId() == 0) {
					iv_server_name.setVisibility(View.VISIBLE);
				} else {
					iv_server_name.setVisibility(View.INVISIBLE);
				}

				// 处理最新的数据
				setMaterialNum();
				showLoading();
				requestDataFromNet(et_searchNameCode.getText().toString());
				searchMaterialAdapter.setStationId(stationId);
				popupWindow.dismiss();
				MethodInfo.onItemClickEnd();
			}
		});
	}
	/**
	 * 弹出框内容
	 */
	protected void showPopupwindowManyCompay() {
		SvcCompanyInfoService svcCompanyInfoService = ServiceFactory.getService(SvcCompanyInfoServiceImpl.class);
		final List<SvcCompanyInfoPo> svcCompanyInfos = svcCompanyInfoService.findSvcCompanyInfo();
		List<String> listName = new ArrayList<>();
		int finalIndex = 0;
		for (int i = 0; i < svcCompanyInfos.size(); i++) {
			// Display names drop the "有限公司" suffix; the full objects stay in svcCompanyInfos for
			// the click handler.
			listName.add(svcCompanyInfos.get(i).getCompanyName().replace("有限公司",""));

			// Without a default id, the last company flagged "true" is preselected; with one, the
			// last company whose id matches; otherwise index 0.
			if (TextUtils.isEmpty(defaultCompanyId)){
				if ("true".equals(svcCompanyInfos.get(i).getIsTheirCompany())) {
					finalIndex = i;
				}
			}else {
				if (defaultCompanyId.equals(svcCompanyInfos.get(i).getCompanyId())){
					finalIndex = i;
				}
			}



		}

		// With no companies there is no popup and no selected company, so mCompanyId stays unset.
		if (listName.size() == 0){
			return;
		}
		// Applies the preselected company right away so the first request already carries its
		// stations.
		setPopupwindowSelectData(svcCompanyInfos.get(finalIndex));
		myPopuwindow = new MyPopuwindow();
		myPopuwindow.setFinalIndex(finalIndex);
		myPopuwindow.setTitle("选择燃气公司", true);
		myPopuwindow.setData(listName);
		myPopuwindow.setOnPopClickListener(new MyPopuwindow.OnPopClickListener() {
			@Override
			public void onClick(int index) {

				// The index refers to svcCompanyInfos, in the same order as listName.
				final SvcCompanyInfoPo svcCompanyInfoPo = svcCompanyInfos.get(index);

				// 设置当前数据
				setPopupwindowSelectData(svcCompanyInfoPo);
				// 处理最新的数据
				setMaterialNum();
				showLoading();
				requestDataFromNet(et_searchNameCode.getText().toString());
				// stationId was set to 0 by setPopupwindowSelectData, so the adapter gets 0 in
				// many-company mode.
				searchMaterialAdapter.setStationId(stationId);


			}
		});
	}

	private void setPopupwindowSelectData(SvcCompanyInfoPo svcCompanyInfoPo) {
		tv_company_name.setText(svcCompanyInfoPo.getCompanyName().replace("有限公司", ""));
		// Also the key setMaterialNum uses to count order items in many-company mode.
		mCompanyId = svcCompanyInfoPo.getCompanyId();
		empId = BaseApplication.getInstance().getEmpId();

		List<String> strings = new ArrayList<>();
		AccessoriesPriceService accessoriesPriceService = ServiceFactory.getService(AccessoriesPriceImpl.class);
		// Integer.parseInt throws NumberFormatException if the company id is not numeric.
		List<SvcStationStoragePo> svcStationStoragePos = accessoriesPriceService.findAllSvcStationStoragePo(Integer.parseInt(mCompanyId));
		for (int i = 0; i < svcStationStoragePos.size(); i++) {
			strings.add(svcStationStoragePos.get(i).getStationId()+"");
		}

		// All of the company's stations go into one JSON array, e.g. stations 5 and 8 give
		// ["5","8"].
		stationIds = JSON.toJSONString(strings);
		// No single station applies once a whole company is chosen, so stationId is reset to 0.
		stationId = 0;
	}
}
