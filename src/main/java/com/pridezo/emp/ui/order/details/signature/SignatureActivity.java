/*
 * Order-scoped signature screen that saves the drawn signature only on the device and returns its
 * path, with no server step. initViewsAndEvents relies on the ServiceManager and order id that
 * initByBundle sets, using them to find a stored signature and preload its image. OK writes a PNG
 * under PictureUtil.IMAGE_PATH, copies it to a name built from ImageFileIdUtil's id, deletes the
 * first file and finishes with the copy's path. The no-signature button finishes with only the
 * flag set.
 */
package com.pridezo.emp.ui.order.details.signature;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.pridezo.dataaccess.basedata.domain.SvcUserSignaturePo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.utils.FileUtil;
import com.pridezo.emp.utils.IOUtil;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.PictureUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SignatureActivity extends BaseActivity {
	private ServiceManager serviceManager;
	private int orderId;
	@BindView(R.id.sv)
	SignatureView sv;

	@Override
	protected void initByBundle(Bundle bundle) {
		serviceManager = new ServiceManager(this);
		// getInt gives 0 when the extra is missing, so the lookup then runs for order id 0.
		orderId = bundle.getInt("order_id");
	}

	@Override
	protected void initViewsAndEvents() {
		setTitleString("客户签名");
		// A null result or an empty image path leaves the view blank.
		SvcUserSignaturePo po = serviceManager.signatureManager.findSignature(orderId);
		if (po != null && !TextUtils.isEmpty(po.getImagePath())) {
			sv.setImagePath(po.getImagePath());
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
				saveImage();
				break;
			case R.id.no_signature:
				// No img_path extra is set on this path, so the caller must check no_signature
				// first.
				Intent intent = new Intent();
				intent.putExtra("no_signature", true);
				setResult(Activity.RESULT_OK, intent);
				finish();
				break;
		}
	}

	private void saveImage() {
		try {
			// Width is the screen width and height is the view height minus the OK button, e.g.
			// 1600 - 100 = 1500 px.
			Bitmap bitmap = ViewUtil.view2Bitmap(sv, getResources().getDisplayMetrics().widthPixels, sv.getHeight() - findViewById(R.id.tv_ok).getHeight());
			String fileName = SystemClock.currentThreadTimeMillis() + "_" + bitmap.getWidth() + "_" + bitmap.getHeight() + "." + PictureUtil.SUFFIX_NAME;
			File path = new File(PictureUtil.IMAGE_PATH);
			// Reports failure only when the folder is missing, mkdirs fails and it still does not
			// exist afterwards.
			if (!path.exists() && !path.mkdirs() && !path.exists()) {
				showErrorToast(1);
				return;
			}

			FileOutputStream out = null;
			String renamePath = null;
			File pictureFile = new File(PictureUtil.IMAGE_PATH, fileName);
			try {
				out = new FileOutputStream(pictureFile);
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
				String id = ImageFileIdUtil.getSummaryByPath(pictureFile.getPath());
				renamePath = PictureUtil.IMAGE_PATH + "/" + id + "." + PictureUtil.SUFFIX_NAME;
				FileUtil.copySdcardFile(pictureFile.getPath(), renamePath);
				// Removing the timestamp-named file leaves only the id-named copy in the folder.
				FileUtil.deleteFile(pictureFile.getPath());
			} catch (IOException e) {
				e.printStackTrace();
				showToast("保存失败");
				// Returning here skips setting a result, so the screen stays open, while the
				// finally block still closes the stream and recycles the bitmap.
				return;
			} finally {
				IOUtil.close(out);
				bitmap.recycle();
			}
			Intent intent = new Intent();
			// renamePath is set here, since a failed write returns before this point.
			intent.putExtra("img_path", renamePath);
			setResult(Activity.RESULT_OK, intent);
			finish();

		} catch (Exception e) {
			e.printStackTrace();
			showToast("保存失败");
		}
	}
}
