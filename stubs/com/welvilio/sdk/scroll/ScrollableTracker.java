// Stand-in for the APM agent's scrollable-view hook: attaches nothing, records nothing.
package com.welvilio.sdk.scroll;

import android.view.View;

import java.util.Map;

final class ScrollableTracker {

    void attach(View view, Map<View, ScrollRecord> records) {
    }

    void detachAll() {
    }

    static final class InstanceHolder {
        static final ScrollableTracker INSTANCE = new ScrollableTracker();

        private InstanceHolder() {
        }
    }
}
