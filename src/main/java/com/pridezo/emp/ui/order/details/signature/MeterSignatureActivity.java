/*
 * Captures a customer's handwritten signature from a SignatureView, saves it as an image and hands
 * it back to the calling screen as an activity result. Extras read in initByBundle decide what is
 * preloaded into the view and which server call receives the signature. A signFrom of 1 sends the
 * work-order and property ids, and any other value sends the user name, mobile and meter number.
 * Tapping OK runs CompassSignImageAsyncTask, which captures the bitmap and prepares folders on the
 * UI thread and writes and copies the file in the background. It then submits the file or, with no
 * network, returns the local path at once; the paths that close the screen all go through
 * intentToBack.
 */
package com.pridezo.emp.ui.order.details.signature;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.FileUtil;
import com.pridezo.emp.utils.IOUtil;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class MeterSignatureActivity extends BaseActivity {

	private String username;
	private String mobile;
	private String meterNo;
	private String signUrl;
	String workOrderNo = "";
	String housePropertyId = "";
	@BindView(R.id.no_signature)
	TextView noSignature;
	@BindView(R.id.sv)
	SignatureView sv;
	/**
	 * Only the value 1 selects the order endpoint; any other value selects the meter endpoint,
	 * including the 0 that getInt returns when the extra is absent.
	 */
	int signFrom = 0;// 0表电子表 1表订单

	@Override
	protected void initByBundle(Bundle bundle) {

		username = bundle.getString("username");
		mobile = bundle.getString("mobile");
		meterNo = bundle.getString("meterId");
		signUrl = bundle.getString("showsignimageurl");
		// getString returns null for a missing key, so the "" defaults above do not survive a
		// bundle without these extras.
		workOrderNo = bundle.getString("workOrderNo");
		housePropertyId = bundle.getString("housePropertyId");
		signFrom = bundle.getInt("signFrom");
	}

	@Override
	protected void initViewsAndEvents() {

		setTitleString("客户签名");
		// An earlier signature URL, when present, is drawn into the view so the customer sees it
		// before re-signing.
		if (!TextUtils.isEmpty(signUrl)) {
			sv.setImagePath(signUrl);
		}
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_signature;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.tv_clear:
				sv.clear();
				break;
			case R.id.tv_ok:
				new CompassSignImageAsyncTask().execute();
				break;
			case R.id.no_signature:
				// Declining to sign still ends with RESULT_OK, with empty path and URL and the
				// no_signature flag set to true.
				intentToBack("", "", true);
				break;
		}
	}

	/**
	 * The progress dialog opened in onPreExecute stays up across the whole upload; onCancelled,
	 * the offline branch or the request callbacks close it.
	 */
	private class CompassSignImageAsyncTask extends AsyncTask<String, Integer, File> {
		private Bitmap bitmap;
		private File path;
		private File pathCompass;
		private String fileName;
		String renamePath = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			CustomProgress.openprogress(mContext);
			// The capture covers the full screen width and the view's height minus the OK button,
			// e.g. a 1600 px view and a 100 px button give a 1500 px tall bitmap.
			bitmap = ViewUtil.view2Bitmap(sv, getResources().getDisplayMetrics().widthPixels, sv.getHeight() - findViewById(R.id.tv_ok).getHeight());
			// The name joins a millisecond count with the bitmap size, e.g. 52_1080_1500 plus
			// PictureUtil's suffix.
			fileName = SystemClock.currentThreadTimeMillis() + "_" + bitmap.getWidth() + "_" + bitmap.getHeight() + "." + PictureUtil.SUFFIX_NAME;
			// The first write goes to an image folder under the public Pictures directory, and the
			// renamed copy goes to PictureUtil.IMAGE_PATH.
			path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/image");
			pathCompass = new File(PictureUtil.IMAGE_PATH);
			boolean needMake = false;
			if (!path.exists()) {
				needMake = path.mkdirs();
			}
			if (!pathCompass.exists()) {
				if (!pathCompass.mkdirs()) {
					showToast("创建文件失败！");
					CustomProgress.closeprogress();
					// Cancelling here makes AsyncTask call onCancelled instead of onPostExecute,
					// so no submission is attempted.
					this.cancel(true);
					return;
				}
			}
			// needMake is true only when mkdirs just created the folder, so this check catches a
			// folder that was missing and could not be made.
			if (!needMake && !path.exists()) {
				showToast("创建文件失败！");
				CustomProgress.closeprogress();
				this.cancel(true);
				return;
			}
		}

		@Override
		protected File doInBackground(String... strings) {
			FileOutputStream out = null;
			File pictureFile = new File(path, fileName);
			try {
				out = new FileOutputStream(pictureFile);
				// PNG is lossless, so the quality value 90 has no effect on the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
				String id = ImageFileIdUtil.getSummaryByPath(pictureFile.getPath());
				// The copy is named after the id computed for the written file, giving
				// IMAGE_PATH/<id>.<suffix>.
				renamePath = PictureUtil.IMAGE_PATH + "/" + id + "." + PictureUtil.SUFFIX_NAME;
				FileUtil.copySdcardFile(pictureFile.getPath(), renamePath);
				PictureUtil.realTimeUpload(0, renamePath, id);
			} catch (IOException e) {
				e.printStackTrace();
				// After cancel(true), onPostExecute is skipped and onCancelled only closes the
				// progress dialog, so the screen stays open for another try.
				this.cancel(true);
			} finally {
				IOUtil.close(out);
				// The bitmap is not used after this point, so its pixels are released whether the
				// write succeeded or not.
				bitmap.recycle();
			}
			return pictureFile;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			CustomProgress.closeprogress();
		}

		@Override
		protected void onPostExecute(File file) {
			super.onPostExecute(file);
			// 判断网络 没有网络直接返回图片地址
			if (NetStateUtil.checkNet(mContext)) {
				if(signFrom==1)
				{
					submitOrderImageSignUrl(file.getPath(),  renamePath);
				}
				else
				{
					submitMeterImageSignUrl(file.getPath(),  renamePath);
				}
            } else {
				// No request callback will run on this branch, so the dialog has to be closed
				// here.
				CustomProgress.closeprogress();
				intentToBack(file.getPath(), "", false);
            }
		}
	}

	private void saveImage() {
		Bitmap bitmap = null;
		try {
			bitmap = ViewUtil.view2Bitmap(sv, getResources().getDisplayMetrics().widthPixels, sv.getHeight() - findViewById(R.id.tv_ok).getHeight());
			String fileName = SystemClock.currentThreadTimeMillis() + "_" + bitmap.getWidth() + "_" + bitmap.getHeight() + "." + PictureUtil.SUFFIX_NAME;
			File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/image");
			File pathCompass = new File(PictureUtil.IMAGE_PATH);
			boolean needMake = false;

			if (!path.exists()) {
				needMake = path.mkdirs();
			}
			if (!pathCompass.exists()) {
				if (!pathCompass.mkdirs()) {
					showToast("创建文件失败！");
					return;
				}
			}
			if (!needMake && !path.exists()) {
				showToast("创建文件失败！");
				return;
			}

			FileOutputStream out = null;
			String renamePath = null;
			File pictureFile = new File(path, fileName);
			try {
				out = new FileOutputStream(pictureFile);
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
				String id = ImageFileIdUtil.getSummaryByPath(pictureFile.getPath());
				renamePath = PictureUtil.IMAGE_PATH + "/" + id + "." + PictureUtil.SUFFIX_NAME;
				FileUtil.copySdcardFile(pictureFile.getPath(), renamePath);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				IOUtil.close(out);
				bitmap.recycle();
			}
			// 判断网络 没有网络直接返回图片地址
			if (NetStateUtil.checkNet(mContext)) {
				if(signFrom==1)
				{
					submitOrderImageSignUrl(pictureFile.getPath(),  renamePath);
				}
				else
				{
					submitMeterImageSignUrl(pictureFile.getPath(),  renamePath);
				}
			} else {
				intentToBack(pictureFile.getPath(), "", false);
			}
		} catch (Exception e) {
			showToast("保存失败");
		}
	}

	/**
	 * Packs the outcome into the result extras no_signature, img_path and image_sign_url and
	 * closes the screen; callers pass empty strings for values they don't have.
	 */
	private void intentToBack(String imgPath, String imgUrl, boolean isNoSignature) {

		Intent intent = new Intent();
		intent.putExtra("no_signature", isNoSignature);
		intent.putExtra("img_path", imgPath);
		intent.putExtra("image_sign_url", imgUrl);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	/**
	 * 给远程数据库提交表签名
	 *
	 * @param imgPath    图片地址
	 * @param renamePath 重命名图片地址
	 */
	private void submitMeterImageSignUrl(final String imgPath, final String renamePath) {
		// Sends the renamed copy's path with the customer and meter fields; the callbacks close
		// the dialog left open by the task.
		HttpRequestHelper.getInstance().submitAutoGraph("https://gas.service.example/amr/v1/app/electronicsignature/sign", (Activity) mContext, TAG_VELLOY, username, mobile, meterNo, renamePath, new RequestListener() {
			@Override
			public void requestSuccess(String url, String json, String msg) {
				CustomProgress.closeprogress();
				try {
					JSONObject jsonObject = new JSONObject(json);
					// optString yields an empty string when the response has no signUrl, so the
					// screen still closes with the local path.
					intentToBack(imgPath, jsonObject.optString("signUrl"), false);
				} catch (JSONException e) {
					// If the response isn't valid JSON, nothing else happens and the screen stays
					// open.
					e.printStackTrace();
				}
			}

			@Override
			public void requestFail(String url, String json, int typeCode, String msg) {
				CustomProgress.closeprogress();
				// A failed request keeps the screen open with the server message, so the user can
				// press OK again.
				ToastAlone.showToastShort(MeterSignatureActivity.this, msg);
			}
		});
	}

	/**
	 * 给远程数据库提交订单签名
	 *
	 * @param imgPath    图片地址
	 * @param renamePath 重命名图片地址
	 */
	private void submitOrderImageSignUrl(final String imgPath, final String renamePath) {
		// Same flow as the meter submission, but keyed by the property id and work order number.
		HttpRequestHelper.getInstance().electronicSignatureSign("https://emp.service.example/v1/order/electronicsignature/sign", (Activity) mContext, TAG_VELLOY, housePropertyId,workOrderNo, renamePath, new RequestListener() {
			@Override
			public void requestSuccess(String url, String json, String msg) {
				CustomProgress.closeprogress();
				try {
					JSONObject jsonObject = new JSONObject(json);
					intentToBack(imgPath, jsonObject.optString("signUrl"), false);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void requestFail(String url, String json, int typeCode, String msg) {
				CustomProgress.closeprogress();
				ToastAlone.showToastShort(MeterSignatureActivity.this, msg);
			}
		});
	}
}
