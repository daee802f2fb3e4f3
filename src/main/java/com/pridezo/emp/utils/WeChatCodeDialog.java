/*
 * Shows a WeChat payment QR code in a dialog. It inflates the layout, fills in the title and the
 * amount prefixed with the yuan string resource, renders the given url as a square QR bitmap, and
 * closes when the close icon is tapped. Nothing is returned, and the dialog stays until it is
 * dismissed.
 */
package com.pridezo.emp.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.lib.utils.DensityUtils;

//微信二维码支付
public class WeChatCodeDialog {

    public static void dialogWeChatCode(final Context context, String url, String Amount,String title) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_wechat_qr_code, null);
        final Dialog mDialog = MyDialog.getDialog(context, dialogView);
        MyDialog.setDialogWidth(mDialog);

        ImageView imgClose = dialogView.findViewById(R.id.imgClose);
        ImageView imgQrCode = dialogView.findViewById(R.id.imgQrCode);
        TextView tvAmount = dialogView.findViewById(R.id.tvAmount);
        TextView title_tv = dialogView.findViewById(R.id.title_tv);

        title_tv.setText(title);
        // The amount is appended as given, with no formatting; for example, "12.5" stays "12.5"
        // after the currency text.
        tvAmount.setText(context.getString(R.string.yuan) + Amount);

        // Width and height both come from 260 dp converted to pixels, so the code is square and
        // scales with screen density.
        Bitmap bitmap = CreateQRBarCodeUtil.createQRImage(url, DensityUtils.dip2px(context, 260), DensityUtils.dip2px(context, 260), null);
        imgQrCode.setImageBitmap(bitmap);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, WeChatCodeDialog.class);
                mDialog.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });

        // Key handling for the dialog is delegated to MyDialog before the dialog is shown.
        MyDialog.setKeyListener(mDialog);
        mDialog.show();


    }
}
