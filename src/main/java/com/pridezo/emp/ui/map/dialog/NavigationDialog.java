/*
 * Shows a dialog anchored to the bottom of the screen that offers three external map apps for
 * navigating to one stored destination, plus a close option. The constructor stores the
 * coordinates and name, sets the layout, then runs initDialog, which shapes the window, looks up
 * the four views and attaches their click listeners. Each app option builds a URI in that app's
 * own scheme, limits the intent to the app's package and starts it if it is installed. Otherwise
 * it shows a DialogRegisterMap prompt. Either way the option then dismisses this dialog.
 */
package com.pridezo.emp.ui.map.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.R;

public class NavigationDialog extends Dialog {
    /**
     * The destination passed to the constructor; all three app listeners read these same fields
     * when clicked.
     */
    private Context context;
    private double latitude;
    private double longitude;
    private String name;

    private TextView baidu_pop, gaodei_pop, tengxun_pop, pop_close;

    /**
     * setContentView must run before initDialog, because initView's findViewById calls search the
     * content just set; in the other order the views would be null and initListener would throw.
     */
    public NavigationDialog(Context context, int theme, double latitude, double longitude, String name) {
        super(context, theme);
        this.context = context;
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        setContentView(getLayoutId());
        initDialog();
    }


    protected void initDialog() {
        // 获得当前窗体对象
        Window window = getWindow();
        // 获得窗体的属性
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 设置窗体宽度

        attributes.width = WindowManager.LayoutParams.FILL_PARENT;
        // With gravity BOTTOM a y offset of 0 places the window against the bottom edge; together
        // with full width it spans the screen.
        attributes.y = 0;

        // 设置窗体位置（显示在屏幕的底部）
        attributes.gravity = Gravity.BOTTOM;

        window.setAttributes(attributes);
        // 设置窗体属性更新
        onWindowAttributesChanged(attributes);
        // 点击该Dialog以外的区域关闭弹窗
        setCanceledOnTouchOutside(true);
        // initView must come before initListener, since the listeners are attached to the fields
        // initView assigns.
        initView();
        initListener();
    }

    private void initView() {
        // Each id must exist in the layout from getLayoutId; a missing one leaves the field null
        // and setOnClickListener throws.
        baidu_pop = (TextView) findViewById(R.id.baidu_pop);
        gaodei_pop = (TextView) findViewById(R.id.gaodei_pop);
        tengxun_pop = (TextView) findViewById(R.id.tengxun_pop);
        pop_close = (TextView) findViewById(R.id.pop_close);
    }

    private void initListener() {
        // Every app option launches first and then dismisses this dialog, whether the app was
        // found or the fallback prompt was shown.
        baidu_pop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, NavigationDialog.class);
                openMap(latitude, longitude, name);
                dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        gaodei_pop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, NavigationDialog.class);
                openGaodeMap(latitude, longitude, name);
                dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        tengxun_pop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, NavigationDialog.class);
                openTencentMap(latitude, longitude, name);
                dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
        pop_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, NavigationDialog.class);
                // The close option only dismisses; nothing is launched.
                dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
    }


    public void openMap(double lat, double lng, String endName) {
        // With lat 39.9, lng 116.4 and name A this builds "geo:39.9,116.4?q=39.9,116.4(A)". The
        // name is appended URI-encoded.
        StringBuffer stringBuffer = new StringBuffer("geo:")
                .append(lat).append(",").append(lng)
                .append("?q=")
                .append(lat).append(",").append(lng)
                .append("(").append(Uri.encode(endName)).append(")");
        // Coordinates are appended with Double.toString, so a magnitude below 0.001 would appear
        // in exponent form, for example 1.0E-4.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        // setPackage restricts the intent to one app, so resolveActivity returns null when that
        // app is not installed; calling startActivity without this check would throw
        // ActivityNotFoundException.
        intent.setPackage("com.baidu.BaiduMap");
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            // The fallback prompt is not cancelable, and both of its button callbacks only dismiss
            // it.
            new DialogRegisterMap.Builder(context)
                    .setTitleText("温馨提示")
                    .setContentText("暂不支持页面内的导航，请下载百度地图进行路线导航")
                    .setBtnText("我知道了")
                    .setCancel(false)
                    .setOnClickLisener(new DialogRegisterMap.onClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setOnClickLisener2(new DialogRegisterMap.onClickListener2() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build()
                    .show();
        }
    }


    public void openGaodeMap(double lat, double lng, String endName) {
        StringBuffer stringBuffer = new StringBuffer("androidamap://route?sourceApplication=")
                .append("appname")
                .append("&dlat=")
                .append(lat)
                .append("&dlon=")
                .append(lng)
                .append("&dname=")
                .append(Uri.encode(endName))
                .append("&dev=")
                .append(0);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        // Same installed-app check as openMap; without it startActivity would throw when no
        // activity matches.
        intent.setPackage("com.autonavi.minimap");
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            new DialogRegisterMap.Builder(context)
                    .setTitleText("温馨提示")
                    .setContentText("暂不支持页面内的导航，请下载高德地图进行路线导航")
                    .setBtnText("我知道了")
                    .setCancel(false)
                    .setOnClickLisener(new DialogRegisterMap.onClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setOnClickLisener2(new DialogRegisterMap.onClickListener2() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build()
                    .show();
        }
    }

    public void openTencentMap(double lat, double lng, String endName) {
        StringBuffer stringBuffer = new StringBuffer()
                .append("qqmap://map/routeplan?type=drive&from=&to=")
                .append(Uri.encode(endName))
                .append("&tocoord=")
                .append(lat).append(",").append(lng)
                .append("&referer=myapp");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        intent.setPackage("com.tencent.map");
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            new DialogRegisterMap.Builder(context)
                    .setTitleText("温馨提示")
                    .setContentText("暂不支持页面内的导航，请下载腾讯地图进行路线导航")
                    .setBtnText("我知道了")
                    .setCancel(false)
                    .setOnClickLisener(new DialogRegisterMap.onClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setOnClickLisener2(new DialogRegisterMap.onClickListener2() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build()
                    .show();
        }
    }

    /**
     * The constructor calls this before a subclass's own fields are initialized, so an override
     * must not depend on them.
     */
    protected int getLayoutId() {
        return R.layout.navigation_pop;
    }

}
