/*
 * Exposes three methods to page JavaScript, each using the Context given at construction: open the
 * dialer with a number, show a short toast, or start an activity by class name with a string
 * extra.
 */
package com.pridezo.emp.base.html;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

public class JsInteractor {

	protected Context mContext;

    public JsInteractor(Context context) {
        this.mContext = context;
    }

	@JavascriptInterface
	public void dial(final String phoneNum) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
		mContext.startActivity(intent);
	}

	@JavascriptInterface
    public void showToast(final String msg) {
        Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
    }
	

	/**
	 * JS跳转到指定class
	 * 
	 * @param clsName
	 * @param data
	 */
	@JavascriptInterface
	public void openPage(String clsName, String data) {
		// Any failure, such as an unknown class name or a class not registered as an activity, is
		// printed and swallowed; the "JS" extra carries data unchanged.
		try {
			Intent intent = new Intent();
			intent.putExtra("JS", data);
			Class<?> cls = Class.forName(clsName);
			intent.setClass(mContext, cls);
			// 只打开对外公开(exported)的页面，网页不能进入应用内部页面
			if (mContext.getPackageManager().getActivityInfo(intent.getComponent(), 0).exported) {
				mContext.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * JS调用客户端关闭当前页面的入口，当前不做处理
	 */
	@JavascriptInterface
	public void finishCurPage() {
	}
}
