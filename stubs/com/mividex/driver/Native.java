// Stand-in for the audio key driver's native bridge: keeps the availability flag the recorder sets.
package com.mividex.driver;

public class Native {
    private static volatile int sAvailable = 1;

    public static void AudioSetAvailable(int available) {
        sAvailable = available;
    }
}
