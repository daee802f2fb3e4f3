/*
 * Shows the hidden-danger entries of a customer as a list inside a FrameLayout, and opens a detail
 * screen when a row is tapped. setData fills the adapter in one of two ways: from a list the
 * caller supplies, turned into display beans, or by asking the order hidden-danger service by
 * house property, work order and contract. A tap gathers three things for the tapped danger id:
 * its log entries, the rectify images of the current work order, and its stored images. The two
 * image sources are merged into one list and handed to HiddenTroubleDetailActivity. The tap
 * handler reads mWorkId, so setData must run before any tap can fetch the right rectify images.
 */
package com.pridezo.emp.ui.order.customer.safe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridezo.bussinesslogic.hiddendanger.impl.SvcHiddenDangerImageServiceImpl;
import com.pridezo.bussinesslogic.hiddendanger.service.SvcHiddenDangerImageService;
import com.pridezo.bussinesslogic.order.impl.MdHiddenDangerLogServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderHiddenDangerInfoRectifyServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderHiddenDangerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderHiddenDangerInfoRectifyService;
import com.pridezo.bussinesslogic.order.service.IOrderHiddenDangerInfoService;
import com.pridezo.bussinesslogic.order.service.MdHiddenDangerLogService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImageOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerRectifyImageOrderPo;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderExpandBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.HiddenTroubleCustomerAdapter;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.securitycheck.HiddenTroubleDetailActivity;
import com.pridezo.emp.widgets.ListViewForScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>客户信息-安全隐患</>
 *
 */
public class HiddenTroubleCustomerView extends FrameLayout {

	/**
	 * Filled by ButterKnife.bind in init; it holds no value until the layout has been inflated and
	 * bound.
	 */
	@BindView(R.id.view_hidden_danger_customer_lv)
	ListViewForScrollView view_hidden_danger_customer_lv;
	/**
	 * 安全隐患适配器
	 */
	private HiddenTroubleCustomerAdapter mHiddenTroubleCustomerAdapter;

	/**
	 * 隐患日志
	 */
	private MdHiddenDangerLogService mMdHiddenDangerLogService;

	/**
	 * 隐患列表
	 */
	private List<EmpSvcHiddenDangerInfoPo> mSvcHiddenDangerInfoList;

	/**
	 * 工单号
	 */
	private int mWorkId;


	/**
	 * All four constructors call init, so inflation, binding and adapter setup happen whether the
	 * view is built in code or from XML.
	 */
	public HiddenTroubleCustomerView(Context context) {
		super(context);
		init();
	}

	public HiddenTroubleCustomerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HiddenTroubleCustomerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public HiddenTroubleCustomerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init() {
		// The layout must be attached to this view before bind, because the binding searches these
		// children for the required list id.
		LayoutInflater.from(getContext()).inflate(R.layout.view_hidden_trouble_customer, this);
		ButterKnife.bind(this);

		mMdHiddenDangerLogService = ServiceFactory.getService(MdHiddenDangerLogServiceImpl.class);

		mHiddenTroubleCustomerAdapter = new HiddenTroubleCustomerAdapter(getContext());
		view_hidden_danger_customer_lv.setAdapter(mHiddenTroubleCustomerAdapter);
		view_hidden_danger_customer_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Taps are ignored whenever the adapter reports isClick() as true; setData sets
				// that flag on the path that builds rows from a supplied list.
				if (mHiddenTroubleCustomerAdapter.isClick()) return;
				IOrderHiddenDangerInfoRectifyService iOrderHiddenDangerInfoRectifyService = ServiceFactory.getService(OrderHiddenDangerInfoRectifyServiceImpl.class);
				SvcHiddenDangerImageService svcHiddenDangerImageService = ServiceFactory.getService(SvcHiddenDangerImageServiceImpl.class);
				List<SvcHiddenDangerImageOrderPo> imageList = new ArrayList<>();

				// Raw ArrayList so it can take whatever the log service returns; ArrayList is
				// Serializable, which makes the later cast for the Bundle hold.
				List logList = new ArrayList<>();
				// Only the danger id narrows the log lookup; the other two filters are passed as
				// empty strings.
				logList.addAll(mMdHiddenDangerLogService.findMdHiddenDangerLogs(mHiddenTroubleCustomerAdapter.getItem(i).getDangerInfo().getHiddenDangerId(), "", ""));


				//根据工单号获取整改信息图片
				List<SvcHiddenDangerRectifyImageOrderPo> svcHiddenDangerImageOrderList = iOrderHiddenDangerInfoRectifyService.selectLastOrderHiddenDangerImageListByHidden("" + mWorkId, "", mHiddenTroubleCustomerAdapter.getItem(i).getDangerInfo().getHiddenDangerId(),0);

				// Rectify images are copied into the common image type so both sources fit one
				// list; they go in first, ahead of the stored images.
				for (int j = 0; j < svcHiddenDangerImageOrderList.size(); j++) {
					SvcHiddenDangerImageOrderPo img = new SvcHiddenDangerImageOrderPo();
					img.setCreateTime(svcHiddenDangerImageOrderList.get(j).getCreateTime());
					img.setImagePath(svcHiddenDangerImageOrderList.get(j).getImagePath());
					img.setImageSummary(svcHiddenDangerImageOrderList.get(j).getImageSummary());
					img.setHiddenDangerLogCodeId(svcHiddenDangerImageOrderList.get(j).getHiddenDangerLogCodeId());
					img.setCheckState(svcHiddenDangerImageOrderList.get(j).getCheckState());
					imageList.add(img);
				}
				// The query bean sets only the danger id, so findData matches stored images by
				// that id.
				SvcHiddenDangerImagePo query = new SvcHiddenDangerImagePo();
				query.setHiddenDangerId(mHiddenTroubleCustomerAdapter.getItem(i).getDangerInfo().getHiddenDangerId());
				List<SvcHiddenDangerImagePo> findList = svcHiddenDangerImageService.findData(query);
				// Appended after the rectify images, so 2 rectify rows and 3 stored rows give 5
				// entries in that order; this loop does not set an image path.
				for (int j = 0; j < findList.size(); j++) {
					SvcHiddenDangerImageOrderPo img = new SvcHiddenDangerImageOrderPo();
					img.setCreateTime(findList.get(j).getCreateTime());
					img.setImageSummary(findList.get(j).getImageSummary());
					img.setHiddenDangerLogCodeId(findList.get(j).getHiddenDangerLogCodeId());
					img.setCheckState(findList.get(j).getCheckState());
					imageList.add(img);
				}

				// Bundle.putSerializable needs Serializable values, which is why the two lists are
				// cast; the info bean goes in as the adapter item holds it.
				Bundle bundle = new Bundle();
				bundle.putSerializable("SvcHiddenDangerInfoOrder", mHiddenTroubleCustomerAdapter.getItem(i).getDangerInfo());
				bundle.putSerializable("MdHiddenDangerLogPo", (Serializable) logList);
				bundle.putSerializable("SvcHiddenDangerImageOrder", (Serializable) imageList);
				Intent intent = new Intent(getContext(), HiddenTroubleDetailActivity.class);
				intent.putExtras(bundle);
				getContext().startActivity(intent);
			}
		});
	}

	/**
	 * 设置安全隐患数据
	 *
	 * @param workId
	 * @param housePropertyId
	 * @param svcHiddenDangerInfoList
	 */
	public void setData(int workId, String housePropertyId, List<EmpSvcHiddenDangerInfoPo> svcHiddenDangerInfoList, String contractNo) {
		// Every call replaces the work id and the stored list, so later taps use the most recent
		// call's work order.
		mWorkId = workId;
		mSvcHiddenDangerInfoList = svcHiddenDangerInfoList;
		List<SvcHiddenDangerInfoOrderWithImages> mList = null;
		if (svcHiddenDangerInfoList != null) {
			// The supplied-list path sets the adapter's click flag, which makes the row tap
			// handler return at once.
			mHiddenTroubleCustomerAdapter.setClick(true);
			mList = new ArrayList<>();
			for (EmpSvcHiddenDangerInfoPo item : mSvcHiddenDangerInfoList) {
				SvcHiddenDangerInfoOrderWithImages svcHiddenDangerInfoOrderWithImages = new SvcHiddenDangerInfoOrderWithImages();
				SvcHiddenDangerInfoOrderExpandBean svcHiddenDangerInfoOrderExpandBean = new SvcHiddenDangerInfoOrderExpandBean();
				svcHiddenDangerInfoOrderExpandBean.setHiddenDangerContentString(item.getHiddenDangerContentName());
				// A non-empty description is added in brackets, e.g. name "Hose aging" and desc
				// "kitchen" give "Hose aging(kitchen)"; an empty or null description leaves the
				// name alone.
				if (!TextUtils.isEmpty(item.getHiddenDangerDesc())) {
					svcHiddenDangerInfoOrderExpandBean.setHiddenDangerContentString(svcHiddenDangerInfoOrderExpandBean.getHiddenDangerContentString() + "(" + item.getHiddenDangerDesc() + ")");
				}
				svcHiddenDangerInfoOrderExpandBean.setHiddenDangerAttachString(item.getHiddenDangerAttachName());
				svcHiddenDangerInfoOrderExpandBean.setFindDate(item.getFindDate());
				svcHiddenDangerInfoOrderExpandBean.setImproveStatus(item.getImproveStatus());
				svcHiddenDangerInfoOrderWithImages.setDangerInfo(svcHiddenDangerInfoOrderExpandBean);
				mList.add(svcHiddenDangerInfoOrderWithImages);
			}
		} else {
			IOrderHiddenDangerInfoService iOrderHiddenDangerInfoService = ServiceFactory.getService(OrderHiddenDangerInfoServiceImpl.class);
			try {
				// If either reflection exception is thrown, mList stays null and that null is what
				// the adapter receives below.
				mList = iOrderHiddenDangerInfoService.getHiddenDangerInfoWithImagesListNew(housePropertyId, workId,contractNo);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			}
		}
		// Clearing before adding makes a repeated setData replace the rows instead of adding to
		// them.
		mHiddenTroubleCustomerAdapter.clearList();
		mHiddenTroubleCustomerAdapter.addListBottom(mList);
	}


}
