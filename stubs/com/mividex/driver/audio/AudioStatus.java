// Stand-in for the audio key driver's switch telling whether audio output may be used.
package com.mividex.driver.audio;

class AudioStatus {
    private static volatile boolean sEnabled = true;

    static boolean isEnabled() {
        return sEnabled;
    }
}
