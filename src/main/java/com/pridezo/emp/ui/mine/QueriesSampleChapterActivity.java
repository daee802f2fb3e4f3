/*
 * Shows one saved sample (样章) and its detail materials, opens an editor for it, and deletes it on
 * the server. initByBundle must run before initViewsAndEvents, because the latter uses
 * svcEmpSamplePo and serviceCompanyId to load the detail list from the local service. The detail
 * list and the sample record are held together in empSamplePro, which is passed to the editor and
 * reloaded when the editor returns result code 10001. A delete goes through a confirm dialog and
 * an HTTP request, and only the success callback removes local rows and closes the screen.
 */
package com.pridezo.emp.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.empsample.impl.SvcEmpSampleImpl;
import com.pridezo.bussinesslogic.empsample.service.SvcEmpSampleService;
import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcEmpSamplePo;
import com.pridezo.dataaccess.sample.domain.EmpSampleDetailMaterial;
import com.pridezo.dataaccess.sample.domain.EmpSampleDetailMaterialMany;
import com.pridezo.dataaccess.sample.domain.EmpSamplePro;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.QueriesSampleChapterAdapter;
import com.pridezo.emp.adapter.QueriesSampleManyCompanyAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.mine.utils.DataUtil;
import com.pridezo.emp.utils.AnimUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;

import java.util.List;

/**
 * 查询样章
 */
public class QueriesSampleChapterActivity extends BaseActivity implements
		RequestListener {

	@BindView(R.id.imgbtnBack)
	ImageButton imgbtnBack;
	@BindView(R.id.tvSampleName)
	TextView tvSampleName;
	@BindView(R.id.tvConfirm)
	Button tvConfirm;
	@BindView(R.id.tvCancel)
	Button tvCancel;
	@BindView(R.id.listView)
	ListView listView;

	@BindView(R.id.tvRight)
	TextView tvRight;

	/**
	 * Only one of these two adapters is created, chosen by isManyCompany(); onActivityResult uses
	 * the one that matches the same flag, so it expects the flag to keep its earlier value.
	 */
	private QueriesSampleChapterAdapter queriesSampleChapterAdapter;
	private QueriesSampleManyCompanyAdapter queriesSampleManyCompanyAdapter;
	SvcEmpSampleService svcEmpSampleImpl = null;
	List<EmpSampleDetailMaterial> sampleDetailList = null;
	EmpSamplePro empSamplePro = new EmpSamplePro();
	/**
	 * Stays -1 until the user confirms a delete; requestSuccess reads it to remove the matching
	 * local rows.
	 */
	int sampleId = -1;
	SvcEmpSamplePo svcEmpSamplePo;
	private int serviceCompanyId = -1;
	private SvcCompanyInfoPo svcCompanyInfoPo;
	private int storageLocationId = -1;
	private int popChoicePosition = -1;

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_queries_sample_chapter;
	}

	@Override
	protected void initByBundle(Bundle bundle) {
		// Bundle.getInt returns 0 for a missing key, so after this method an absent id reads as 0,
		// not -1.
		serviceCompanyId = bundle.getInt("serviceCompanyId");
		storageLocationId = bundle.getInt("storageLocationId");
		popChoicePosition = bundle.getInt("popChoicePosition");
		// Must be present: initViewsAndEvents and the delete dialog dereference it without a null
		// check.
		svcEmpSamplePo = (SvcEmpSamplePo) bundle.getSerializable("SvcEmpSamplePo");
		empSamplePro.setSvcEmpSamplePo(svcEmpSamplePo);
		svcCompanyInfoPo = (SvcCompanyInfoPo) bundle.getSerializable("svcCompanyInfoPo");
	}

	@Override
	protected void initViewsAndEvents() {

		setTitleString("样章");
		tvRight.setText("修改");
		tvSampleName.setText(svcEmpSamplePo.getSampleName());
		svcEmpSampleImpl = (SvcEmpSampleService) ServiceFactory.getService(SvcEmpSampleImpl.class);
		// The company id is passed as a string, so 12 becomes "12".
		sampleDetailList = svcEmpSampleImpl
				.getEmpSampleDetailList(svcEmpSamplePo.getEmpSampleId(), serviceCompanyId + "");

		imgbtnBack.setOnClickListener(this);
		tvConfirm.setOnClickListener(this);
		tvCancel.setOnClickListener(this);
		tvRight.setOnClickListener(this);
		listView.setLayoutAnimation(AnimUtil.getFromLeftAnimationController());
		// In many-company mode the flat rows are regrouped by DataUtil.getManyListDate before
		// display.
		if (isManyCompany()) {
			List<EmpSampleDetailMaterialMany> manyListDate = DataUtil.getManyListDate(sampleDetailList);
			queriesSampleManyCompanyAdapter = new QueriesSampleManyCompanyAdapter(mContext);
			listView.setAdapter(queriesSampleManyCompanyAdapter);
			queriesSampleManyCompanyAdapter.addListBottom(manyListDate);
		} else {
			queriesSampleChapterAdapter = new QueriesSampleChapterAdapter(mContext);
			listView.setAdapter(queriesSampleChapterAdapter);
			queriesSampleChapterAdapter.addListBottom(sampleDetailList);
		}
		// empSamplePro keeps the flat list in both modes, so the editor always receives the same
		// shape of data.
		empSamplePro.setSampleDetailList(sampleDetailList);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.imgbtnBack:// 返回
			onBackPressed();
			break;
		// Confirm sends only empSamplePro with request code 30000, while the modify button also
		// sends the ids and, in many-company mode, the company info.
		case R.id.tvConfirm:// 确定
			if (NetStateUtil.checkNet(this)) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("EmpSamplePro", empSamplePro);
				readyGoForResult(AddModifySampleChapterActivity.class, 30000,
						bundle);
			} else {
				ToastAlone.showToastShort((Activity) mContext, R.string.common_error_msg);
			}
			break;
		case R.id.tvCancel:// 删除
			if (NetStateUtil.checkNet(this)) {
				deleteSample();
			} else {
				ToastAlone.showToastShort((Activity) mContext, R.string.common_error_msg);
			}
			break;
		case R.id.tvRight:// 修改
			if (NetStateUtil.checkNet(this)) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("EmpSamplePro", empSamplePro);
				bundle.putInt("serviceCompanyId", serviceCompanyId);
				bundle.putInt("storageLocationId", storageLocationId);
				if (isManyCompany()) {
					bundle.putSerializable("svcCompanyInfoPo", svcCompanyInfoPo);
				}
				readyGoForResult(AddModifySampleChapterActivity.class, 30000,bundle);
			} else {
				ToastAlone.showToastShort((Activity) mContext, R.string.common_error_msg);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 删除样章
	 */
	public void deleteSample() {
		MyDialog.dialog2Btn(this, "是否确定删除此样章?", new MyDialog.Dialog2Listener() {

			@Override
			public void rightOnclick() {
				// The id is stored in a field so the asynchronous success callback can delete the
				// matching local rows.
				sampleId = svcEmpSamplePo.getEmpSampleId();
				if (NetStateUtil.checkNet(mContext)) {
					// This activity serves as both the context and the RequestListener, so the
					// reply arrives at requestSuccess or requestFail.
					HttpRequestHelper.getInstance().deleteSample("https://api.example/v1/sample/deleteSample", QueriesSampleChapterActivity.this,
							TAG_VELLOY, sampleId + "", QueriesSampleChapterActivity.this);
				} else {
					ToastAlone.showToastShort(QueriesSampleChapterActivity.this, R.string.common_error_msg);
				}
			}

			@Override
			public void leftOnclick() {
			}

			@Override
			public void dismiss() {

			}
		});

	}

	@Override
	public void onBackPressed() {
		// Returns result 10001 with popChoicePosition inside a bundle under "serial_map". The same
		// path runs after a successful delete.
		Bundle bundle = new Bundle();
		bundle.putInt("popChoicePosition", popChoicePosition);
		Intent intent = new Intent();
		intent.putExtra("serial_map", bundle);
		setResult(10001, intent);
		finish();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result 10001 triggers a reload, whatever the request code. The list and the sample
		// name are both read again from the local service.
		if (resultCode == 10001) {
			sampleDetailList=svcEmpSampleImpl.getEmpSampleDetailList(svcEmpSamplePo.getEmpSampleId(),serviceCompanyId+"");
			empSamplePro.setSampleDetailList(sampleDetailList);
			svcEmpSamplePo.setSampleName(svcEmpSampleImpl.getSampleNameById(svcEmpSamplePo));
			tvSampleName.setText(svcEmpSamplePo.getSampleName());
			if(isManyCompany()){
				List<EmpSampleDetailMaterialMany> manyListDate = DataUtil.getManyListDate(sampleDetailList);
				// Clearing first makes the reload replace the adapter's rows rather than append
				// them.
				queriesSampleManyCompanyAdapter.clearListNoRefreshView();
				queriesSampleManyCompanyAdapter.addListBottom(manyListDate);
			}else{
				queriesSampleChapterAdapter.clearListNoRefreshView();
				queriesSampleChapterAdapter.addListBottom(sampleDetailList);
			}
		}
	}
	@Override
	public void requestSuccess(String requestUrl, String jsonData, String tag) {
		// Local rows are removed only after the server reports success; on failure, local data
		// stays and the screen stays open.
		svcEmpSampleImpl.deleteEmpSampleDetailList(sampleId);
		ToastAlone.showToastShort(QueriesSampleChapterActivity.this,
				"删除成功");
		onBackPressed();
	}

	@Override
	public void requestFail(String requestUrl, String jsonData,
							int errorCode, String tag) {
		ToastAlone.showToastShort(QueriesSampleChapterActivity.this, "删除失败");
	}
	/**
	 * The flag is read from the application on every call rather than cached here.
	 */
	private boolean isManyCompany(){
		return BaseApplication.getInstance().isManyCompany();
	}

}
