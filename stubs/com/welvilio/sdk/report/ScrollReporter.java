// Stand-in for the APM agent's scroll reporter: records nothing.
package com.welvilio.sdk.report;

import android.view.View;
import android.view.Window;

public final class ScrollReporter {
    private static final ScrollReporter INSTANCE = new ScrollReporter();

    private ScrollReporter() {
    }

    public static ScrollReporter getInstance() {
        return INSTANCE;
    }

    public void reportScroll(View view, Window window) {
    }
}
