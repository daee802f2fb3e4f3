/*
 * Fills the four @BindView fields of AbsWebViewActivity from a view tree and clears them again.
 * The one-argument constructor searches the window's decor view, and each lookup throws if the id
 * is missing or the view has the wrong type.
 */
package com.pridezo.emp.base.html;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class AbsWebViewActivity_ViewBinding implements Unbinder {
  private AbsWebViewActivity target;

  @UiThread
  public AbsWebViewActivity_ViewBinding(AbsWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbsWebViewActivity_ViewBinding(AbsWebViewActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.baseweb_webview, "field 'mWebView'", WebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.view_title_line = Utils.findRequiredView(source, R.id.view_title_line, "field 'view_title_line'");
    target.llProgressbar = Utils.findRequiredViewAsType(source, R.id.llPbWrapper, "field 'llProgressbar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AbsWebViewActivity target = this.target;
    // unbind can run once per binding: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.title = null;
    target.view_title_line = null;
    target.llProgressbar = null;
  }
}
