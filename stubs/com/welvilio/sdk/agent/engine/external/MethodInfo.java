// Stand-in for the APM agent's click trace hooks: no-ops, nothing is recorded.
package com.welvilio.sdk.agent.engine.external;

import android.view.View;

public final class MethodInfo {

    private MethodInfo() {
    }

    public static void onClickEventEnter(View view, Object owner) {
    }

    public static void onClickEventEnd() {
    }

    public static void onItemClickEnter(View parent, int position, Object owner) {
    }

    public static void onItemClickEnd() {
    }

    public static void onItemSelectedEnter(View parent, int position, Object owner) {
    }

    public static void onItemSelectedEnd() {
    }
}
