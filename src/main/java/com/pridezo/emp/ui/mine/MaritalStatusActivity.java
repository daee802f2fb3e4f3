/*
 * Lists the marital status options, marks the one matching the code passed in, and returns the
 * tapped option's code to the caller as a RESULT_OK result before closing.
 */
package com.pridezo.emp.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.MaritalStatusAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.MaritalStatusBean;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.utils.AnimUtil;
import com.pridezo.emp.utils.ViewDataUtils;

import java.util.List;

/**
 * Description:婚姻状况
 *
 */
public class MaritalStatusActivity extends BaseActivity {

	@BindView(R.id.lv)
	RecyclerView lv;

	private int maritalStatusCode;

	@Override
	protected void initByBundle(Bundle bundle) {
		// Defaults to 0 when the key is absent. If no option's code equals the value, no option is
		// marked selected.
		maritalStatusCode = bundle.getInt(IntentKey.MARITAL_STATUS_CODE, 0);
	}

	@Override
	protected void initViewsAndEvents() {
		setTitleString("婚姻状况");
		lv.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
		lv.setLayoutAnimation(AnimUtil.getFromLeftAnimationController());
		final MaritalStatusAdapter maritalStatusAdapter = new MaritalStatusAdapter(this);
		maritalStatusAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(int position) {
				Intent retIntent = new Intent(mContext, MyProfileActivity.class);
				// The chosen code is returned under the same IntentKey used for the incoming
				// value, so one key covers both directions.
				retIntent.putExtra(IntentKey.MARITAL_STATUS_CODE, maritalStatusAdapter.getItem(position).code);
				setResult(Activity.RESULT_OK, retIntent);
				finish();
			}
		});
		lv.setAdapter(maritalStatusAdapter);
		List<MaritalStatusBean> list = ViewDataUtils.getMaritalStatusData();
		// Every item's flag is set explicitly, so only items whose code equals maritalStatusCode
		// end up selected and every other item is cleared.
		for (MaritalStatusBean maritalStatusBean : list) {
			if (maritalStatusCode == maritalStatusBean.code) {
				maritalStatusBean.isSelect = true;
			} else {
				maritalStatusBean.isSelect = false;
			}
		}
		// The data goes in after the click listener and adapter are attached, so every listed row
		// can be tapped as soon as it appears.
		maritalStatusAdapter.addListBottom(list);
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_marital_status;
	}
}
