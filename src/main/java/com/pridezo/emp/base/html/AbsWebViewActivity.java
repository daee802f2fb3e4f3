/*
 * Hosts one WebView page for subclasses. onCreate loads the URL from getLoadUrl, exposes a
 * JsInteractor to page scripts as ECEJ_JSWB, and installs the page, chrome and download handlers.
 * It also builds a horizontal progress bar inside llProgressbar. The page client records the first
 * URL that starts loading and the last URL that finished, and backByUrl compares the two to choose
 * between WebView history and leaving the screen. Leaving goes through backLogic, which, depending
 * on login state, a first-download check and a gesture-password preference, opens another screen,
 * finishes, or asks the server which login screen to open.
 */
package com.pridezo.emp.base.html;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.WebViewInstrumentation;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.mine.CodeLoginActivity;
import com.pridezo.emp.ui.mine.FirstDownloadActivity;
import com.pridezo.emp.ui.mine.IAMLoginActivity;
import com.pridezo.emp.ui.mine.VerificationGesturePsdActivity;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.SpUtil;

/**
 *
 * 加载web网页基类，含有错误信息
 *
 */
public abstract class AbsWebViewActivity extends BaseActivity {
    @BindView(R.id.baseweb_webview)
    protected WebView mWebView;
    @BindView(R.id.title)
    protected RelativeLayout title;

    @BindView(R.id.view_title_line)
    protected View view_title_line;

    /**
     * Created in onCreate rather than bound; onProgressChanged uses it without a null check.
     */
    private ProgressBar progressbar;

    /**加载进度条*/
    @BindView(R.id.llPbWrapper)
    LinearLayout llProgressbar;

    /**
     * Cleared by the first onPageStarted, so mFirstPage keeps the first URL started: loading A
     * then B leaves it at A.
     */
    private boolean isFirstVisit = true;

    private String mFirstPage;
    /**
     * Set in onPageFinished, so it stays null until a page finishes, and it then trails any load
     * still in progress.
     */
    private String mCurrentPage;


    /**
     * Called twice in onCreate, so it should return the same value both times; null or empty makes
     * the view load an empty string.
     */
    protected abstract String getLoadUrl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView.loadUrl(TextUtils.isEmpty(getLoadUrl()) ? "" : getLoadUrl());
        //向 WebView 添加一个对象，使 JavaScript 可以通过此对象访问 java 代码
        mWebView.addJavascriptInterface(new JsInteractor(this), "ECEJ_JSWB");
        mWebView.setWebChromeClient(new InnerWebViewChromeClient());
        // Installs InnerWebViewClient through the instrumentation helper instead of
        // setWebViewClient; the client then reports page-finished and error events to that helper.
        WebViewInstrumentation.setsetWebViewClient(mWebView, new InnerWebViewClient());
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());
        WebSettings settings = mWebView.getSettings();
        // Enable Javascript
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        progressbar = new ProgressBar(AbsWebViewActivity.this, null, android.R.attr.progressBarStyleHorizontal);
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 8, 0, 0));
        //设置进度条的样式
        Drawable drawable = ContextCompat.getDrawable(AbsWebViewActivity.this, R.drawable.progress_bar_states);
        progressbar.setProgressDrawable(drawable);
        llProgressbar.addView(progressbar);
    }

    private class InnerWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (isFirstVisit) {
                mFirstPage = url;
                isFirstVisit = false;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            WebViewInstrumentation.webViewPageFinished(view, url);
            super.onPageFinished(view, url);
            // Every finished URL is recorded, including pages reached by goBack, which is how
            // backByUrl sees the return to the first page.
            mCurrentPage = url;
        }



        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            WebViewInstrumentation.onReceivedError(view,errorCode,description,failingUrl);

        }

        /**
         * WebView calls this overload from API 23 and the four-argument one before that; both only
         * pass the error on to the helper.
         */
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            WebViewInstrumentation.onReceivedError(view,request,error);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);

            WebViewInstrumentation.onReceivedHttpError(view,request,errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default implementation cancels the load, so pages with certificate errors stop
            // loading.
            super.onReceivedSslError(view, handler, error);
            WebViewInstrumentation.onReceivedSslError(view,handler,error);
        }
    }

    class InnerWebViewChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            setTitleString(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            WebViewInstrumentation.setProgressChanged(view,newProgress);
            // 100 hides the bar; any lower value shows it and sets its level, so a new load
            // reporting 10 after 100 brings the bar back at 10.
            if (newProgress == 100) {
                //加载完毕进度条消失
                progressbar.setVisibility(View.GONE);
            } else {
                //更新进度条
                if (progressbar.getVisibility() == View.GONE)
                    progressbar.setVisibility(View.VISIBLE);
                progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_baseweb;
    }

    /**
     * Goes to backLogic when nothing has loaded yet or the last finished page is the first one;
     * otherwise it steps back in WebView history. Example: first page A, user opens B, so
     * mCurrentPage is B and goBack loads A; once A finishes, mCurrentPage equals mFirstPage and
     * the next press runs backLogic.
     */
    protected void backByUrl() {
        if (TextUtils.isEmpty(mFirstPage) || mFirstPage.equals(mCurrentPage) || TextUtils.isEmpty(mCurrentPage)) {
            backLogic();
        } else {
            if (mWebView.canGoBack()) {//网页回退
                mWebView.goBack();
            } else {//如果不是第一加载的数据且不能返回，就是加载出来是一个错误网页，点击返回，进入不同逻辑中判断
                // backLogic runs first, then this screen sets RESULT_OK and finishes in every
                // case, even after backLogic opened another screen.
                backLogic();
                setResult(RESULT_OK);
                finish();

            }
        }
    }


    /**
     * For a logged-in user, opens FirstDownloadActivity when the first-download check for the
     * employee id returns false. Otherwise it opens gesture verification with intent_type 1 when
     * that preference is on, and otherwise sets RESULT_OK and finishes. A logged-out user triggers
     * getLoginModel.
     */
    private void backLogic() {
        if (BaseApplication.getInstance().isLogined()) {
            if (!ViewDataUtils.checkeFirstDownload(BaseApplication.getInstance().getEmpId())) {
                readyGo(FirstDownloadActivity.class);
            } else if (SpUtil.getBooleanShareData("open_close_gesture_password_key", false)) {
                Bundle b = new Bundle();
                b.putInt("intent_type", 1);
                readyGoThenKill(VerificationGesturePsdActivity.class, b);
            } else {
                setResult(RESULT_OK);
                finish();
            }
        } else {
            getLoginModel();
        }
    }

    /**
     * Asks the server which login screen to use: a response body equal to "31" opens
     * IAMLoginActivity, and any other body opens CodeLoginActivity, both through readyGoThenKill.
     */
    private void getLoginModel() {
        HttpRequestHelper.getInstance().getLoginModel("https://api.example/v1/empinfo/getLoginModel", this, TAG_VELLOY, new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String msg) {
                if (TextUtils.equals("31", json)) {
                    readyGoThenKill(IAMLoginActivity.class);
                } else {
                    readyGoThenKill(CodeLoginActivity.class);
                }
            }

            @Override
            public void requestFail(String url, String json, int typeCode, String msg) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        backByUrl();
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return true;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url,
                                    String userAgent,
                                    String contentDisposition,
                                    String mimetype,
                                    long contentLength) {

            // Each download URL is handed to an ACTION_VIEW intent and the other arguments are
            // ignored; startActivity throws ActivityNotFoundException when no app can open the
            // URL.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

}
