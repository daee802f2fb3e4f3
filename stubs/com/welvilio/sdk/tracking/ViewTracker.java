// Stand-in for the APM agent's view tracker contract.
package com.welvilio.sdk.tracking;

import android.view.Window;

public interface ViewTracker<T> {
    void track(T view, T rootView, Window window);

    void clearAll();
}
