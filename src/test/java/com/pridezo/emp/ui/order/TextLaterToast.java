package com.pridezo.emp.ui.order;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** ToastAlone.toast makes its toast with null text and sets the text after, as Android allows; Robolectric's shadow reads it at once. */
@Implements(Toast.class)
public class TextLaterToast extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        return ShadowToast.makeText(context, text == null ? "" : text, duration);
    }
}
