// Stand-in for the key-device SDK's event listener.
package com.mividex.transmit;

public interface EsEventListener {
    void onEvent(EsEvent event);
}
