/*
 * Keeps the listener list that device connectors share and fans events out to it. Subclasses
 * supply the devices and start(int), and the no-argument start delegates with connect type 0.
 */
package com.mividex.transmit;

import com.mividex.transmit.util.LogUtil;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

abstract class EsBaseDeviceConnector implements EsConnector {
    private static final String TAG = EsBaseDeviceConnector.class.getSimpleName();
    protected List observerList = null;

    protected EsBaseDeviceConnector() {
        // A synchronized list, so listeners can be added or removed from any thread.
        observerList = Collections.synchronizedList(new LinkedList<EsEventListener>());
    }

    @Override
    public void addListener(EsEventListener listener) {
        if (listener != null) {
            observerList.add(listener);
        }
    }

    protected void notifyListener(EsEvent event) {
        LogUtil.d(TAG, "Event :" + event);
        // Listeners are called from a snapshot array. One that adds or removes listeners during
        // onEvent does not disturb this loop.
        EsEventListener[] listenerArray = (EsEventListener[]) observerList.toArray(new EsEventListener[0]);
        if (listenerArray == null)
            return;
        for (EsEventListener listener : listenerArray) {
            listener.onEvent(event);
        }
    }

    @Override
    public void removeAllListeners() {
        observerList.clear();
    }

    @Override
    public void removeListener(EsEventListener listener) {
        if (listener != null) {
            observerList.remove(listener);
        }
    }

    @Override
    public void start() {
        start(0);
    }
}
