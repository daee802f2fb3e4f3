/*
 * Shows the safety section for one house property: a list of security checks and a
 * HiddenTroubleCustomerView of hidden dangers. When the hosting CustomerMessageActivity holds
 * masterDataOnline, both come from its lists, filtered by contract number. Otherwise they come
 * from the map that ICustomerInfoService.getSecurityInfos returns, under the keys
 * "securityCheckList" and "svcHiddenDangerInfoList". initViewsAndEvents must load map and
 * iCustomerInfoService before the getters run, since the offline branches read map and
 * getHiddenData calls the service.
 */
package com.pridezo.emp.ui.order.customer.safe;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.dataaccess.basedata.domain.EmpSecurityCheckPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentV2Po;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.SafeSecurityAdapter;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.order.customer.BaseCustomerMessageFragment;
import com.pridezo.emp.ui.order.customer.CustomerMessageActivity;
import com.pridezo.emp.widgets.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 安全相关
 */
public class SafeFragment extends BaseCustomerMessageFragment {

	/**
	 * Read from the fragment arguments in initViewsAndEvents; it keys both the service map and the
	 * hidden-danger view's own lookup.
	 */
	String housePropertyId = "";

	@BindView(R.id.view_hidden)
	View view_hidden;
	@BindView(R.id.view_security)
	View view_security;
	
	
	/**
	 * 安全隐患：控件
	 */
	@BindView(R.id.view_hidden_lv)
	HiddenTroubleCustomerView view_hidden_lv;

	@BindView(R.id.lv_security)
	ListViewForScrollView lv_security;

	List<EmpSvcHiddenDangerInfoPo> list;

	SafeSecurityAdapter safeSecurityAdapter;
	private ICustomerInfoService iCustomerInfoService;
	Map<String, List> map;
	private String mContractNo;

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.frag_safe;
	}

	@Override
	protected void onFirstUserVisible() {

	}

	@Override
	protected void initViewsAndEvents() {
		// getArguments() must be non-null here; a missing contract number falls back to "", which
		// turns off contract filtering in both getters.
		housePropertyId = getArguments().getString(IntentKey.HOUSE_PROPERTY_ID);
		mContractNo = getArguments().getString("contractNo", "");

			map = new HashMap<>();
			iCustomerInfoService = ServiceFactory.getService(CustomerInfoServiceImpl.class);
			// The service map is loaded even when master data is present, because getHiddenData
			// still needs iCustomerInfoService for its per-entry lookups.
			map = iCustomerInfoService.getSecurityInfos(housePropertyId,mContractNo);

		safeSecurityAdapter = new SafeSecurityAdapter(mContext);
		safeSecurityAdapter.addListBottom(getBaseEntities());
		lv_security.setAdapter(safeSecurityAdapter);
		// Each getBaseEntities1 call rebuilds the list and, with a contract number, repeats one
		// service lookup per hidden-danger entry.
		if (getBaseEntities1() != null && getBaseEntities1().size() > 0) {
			view_hidden.setVisibility(View.VISIBLE);
		} else {
			view_hidden.setVisibility(View.GONE);
		}
		if (getBaseEntities() != null && getBaseEntities().size() > 0) {
			view_security.setVisibility(View.VISIBLE);
		} else {
			view_security.setVisibility(View.GONE);
		}

		view_hidden_lv.setVisibility(View.GONE);
		// Without master data, null is passed so the view asks the service itself; Bundle.getInt
		// gives 0 when the work order id is absent.
		view_hidden_lv.setData(getArguments().getInt(IntentKey.WORK_ORDER_ID), housePropertyId, ((CustomerMessageActivity) mContext).masterDataOnline != null ? getHiddenData() : null,mContractNo);
		view_hidden_lv.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onUserVisible() {
		
	}
	
	
	@Override
	protected void onUserInvisible() {
		
	}

	/**
	 * With a contract number, keeps checks that have no contract or a matching one; e.g. for "C1",
	 * rows "C1", "" and "C2" keep the first two. Otherwise returns the source list as it is, which
	 * may be null.
	 */
	private List<EmpSecurityCheckPo> getBaseEntities() {
		List<EmpSecurityCheckPo> securityCheckPos = new ArrayList<>();
		if (((CustomerMessageActivity) mContext).masterDataOnline != null) {
			List<EmpSecurityCheckPo> securityCheckInfo = ((CustomerMessageActivity) mContext).masterDataOnline.getSecurityCheckInfo();

			if (!TextUtils.isEmpty(mContractNo) && securityCheckInfo != null && securityCheckInfo.size() > 0) {
				for (EmpSecurityCheckPo empSecurityCheckPo : securityCheckInfo) {
					if (TextUtils.isEmpty(empSecurityCheckPo.getContractNo()) || mContractNo.equals(empSecurityCheckPo.getContractNo())) {
						securityCheckPos.add(empSecurityCheckPo);
					}
				}
			} else {
				securityCheckPos = securityCheckInfo;
			}
		} else {
			securityCheckPos = map.get("securityCheckList");
		}
		return securityCheckPos;
	}

	/**
	 * With a contract number, keeps an entry if it has a meter code and a matching contract, or
	 * has no meter code and its content has no relation type "2". E.g. meter "M1" on contract "C2"
	 * against "C1" is dropped, and no meter with relation "1" is kept. Without a contract number,
	 * every entry is returned.
	 */
	private List<EmpSvcHiddenDangerInfoPo> getHiddenData() {

		List<EmpSvcHiddenDangerInfoPo> result = new ArrayList<>();
		List<EmpSvcHiddenDangerInfoPo> hiddenInfos = new ArrayList<>();

		if (((CustomerMessageActivity) mContext).masterDataOnline != null && ((CustomerMessageActivity) mContext).masterDataOnline.getSvcHiddenDangerInfoList() != null) {
			hiddenInfos.addAll(((CustomerMessageActivity) mContext).masterDataOnline.getSvcHiddenDangerInfoList());
		}
		if (!TextUtils.isEmpty(mContractNo)) {
			for (EmpSvcHiddenDangerInfoPo svcHiddenDangerInfoPo : hiddenInfos) {
				// A null result counts as passing the relation check in the condition below.
				SvcHiddenDangerContentV2Po svcHiddenDangerContentPo = iCustomerInfoService.findHiddenDataById(svcHiddenDangerInfoPo.getHiddenDangerDescType());
				if ((!TextUtils.isEmpty(svcHiddenDangerInfoPo.getMeterCodeId()) && mContractNo.equals(svcHiddenDangerInfoPo.getContractNo())) || (TextUtils.isEmpty(svcHiddenDangerInfoPo.getMeterCodeId()) && (svcHiddenDangerContentPo==null || TextUtils.isEmpty(svcHiddenDangerContentPo.getRelationType()) || !svcHiddenDangerContentPo.getRelationType().equals("2")))) {
					result.add(svcHiddenDangerInfoPo);
				}
			}
		}else {
			result =  hiddenInfos;
		}
		return result;
	}


	/**
	 * Stores the result in the list field as well as returning it; the offline branch can return
	 * null, which the caller checks.
	 */
	private List<EmpSvcHiddenDangerInfoPo> getBaseEntities1() {
		list = new ArrayList<>();
		if (((CustomerMessageActivity) mContext).masterDataOnline != null)
			list = getHiddenData();
		else
			list = map.get("svcHiddenDangerInfoList");
		return list;
	}
}
