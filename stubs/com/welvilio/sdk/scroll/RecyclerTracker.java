// Stand-in for the APM agent's RecyclerView scroll hook: attaches nothing, records nothing.
package com.welvilio.sdk.scroll;

import android.view.View;

import java.util.Map;

final class RecyclerTracker {

    private RecyclerTracker() {
    }

    static void attach(View view, Map<View, ScrollRecord> records) {
    }

    static void detachAll() {
    }
}
