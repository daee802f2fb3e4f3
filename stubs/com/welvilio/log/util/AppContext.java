// Stand-in for the APM log module's context holder: answers the running Application.
package com.welvilio.log.util;

import android.content.Context;

final class AppContext {

    private AppContext() {
    }

    static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
