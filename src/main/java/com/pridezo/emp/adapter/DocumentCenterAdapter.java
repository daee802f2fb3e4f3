/*
 * Shows documents as rows of name and view count, and opens one when readDocument is called with
 * its position. Opening raises the shown count at once, reports the view to the server tagged with
 * this class's simple name, then starts a web page activity for the document's URL. The adapter is
 * its own request listener, and both callbacks ignore the result.
 */
package com.pridezo.emp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseWebActivity;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.DocumentBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.volley.RequestListener;

public class DocumentCenterAdapter extends MyBaseAdapter<DocumentBean> implements RequestListener {

	private String TAG_VELLOY;

	public DocumentCenterAdapter(Context context) {
		super(context);
		TAG_VELLOY = DocumentCenterAdapter.class.getSimpleName();
	}
	/**
	 * The context given to the constructor must be an Activity, since it is cast to one here for
	 * the request.
	 */
	public void readDocument(int position){
		DocumentBean bean = getItem(position);
		String svcDocumentManageId = bean.svcDocumentManageId+"";
		Integer browseCount = bean.browseCount;
		// The count rises locally before the request is sent, so the row shows the new value
		// whether or not the server call succeeds.
		bean.browseCount = bean.browseCount+1;
		setItem(position , bean);
		HttpRequestHelper.getInstance().documentBrowseCount("https://api.example/v1/ultimate/updatBaseBrowseCount",
				(Activity) mContext, TAG_VELLOY, svcDocumentManageId, this);
		Intent intent = new Intent(mContext, BaseWebActivity.class);
		Bundle bundle = new Bundle();
		// The address travels to the web activity under the "url" key of the extras.
		bundle.putString("url", bean.documentUrl);
		intent.putExtras(bundle);
		mContext.startActivity(intent);
	}
	class ViewHolder {
		TextView tvTitle, tvNumber;
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext) , R.layout.item_lv_document_center , null);
			viewHolder = new ViewHolder();
			viewHolder.tvTitle = convertView.findViewById(R.id.tv_title);
			viewHolder.tvNumber = convertView.findViewById(R.id.tvNumber);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		DocumentBean bean = getItem(position);
		// A null item leaves the recycled row's previous text in place.
		if (bean != null) {
			viewHolder.tvTitle.setText(bean.documentName);
			viewHolder.tvNumber.setText(bean.browseCount+"");
		}
		return convertView;
	}

	@Override
	public void requestSuccess(String url, String json, String msg) {

	}

	@Override
	public void requestFail(String url, String json, int typeCode, String msg) {

	}
}
