// Stand-in for the BLE driver's link parameters: kept here for EsBleConfig to read and set.
package com.mividex.driver.ble;

public class BleParamManager {
    private static int minInterval = 8;
    private static int maxInterval = 16;
    private static int delayAfterWrite = 0;
    private static boolean writeType = true;
    private static int discoverServiceDelay = 0;
    private static boolean upgradeMode = false;
    private static int upgradeModeDelay = 0;

    public static int getMinInterval() {
        return minInterval;
    }

    public static void setMinInterval(int v) {
        minInterval = v;
    }

    public static int getMaxInterval() {
        return maxInterval;
    }

    public static void setMaxInterval(int v) {
        maxInterval = v;
    }

    public static int getDelayAfterWrite() {
        return delayAfterWrite;
    }

    public static void setDelayAfterWrite(int v) {
        delayAfterWrite = v;
    }

    public static boolean getWriteType() {
        return writeType;
    }

    public static void setWriteType(boolean v) {
        writeType = v;
    }

    public static int getDiscoverServiceDelay() {
        return discoverServiceDelay;
    }

    public static void setDiscoverServiceDelay(int v) {
        discoverServiceDelay = v;
    }

    public static void getBleParam(boolean[] type, int[] delay, boolean[] upgrade, int[] upgradeDelay, boolean[] tooFast) {
        type[0] = writeType;
        delay[0] = delayAfterWrite;
        upgrade[0] = upgradeMode;
        upgradeDelay[0] = upgradeModeDelay;
        tooFast[0] = delayAfterWrite == 0 && !writeType;
    }

    public static void setBleParam(boolean type, int delay) {
        writeType = type;
        delayAfterWrite = delay;
    }
}
