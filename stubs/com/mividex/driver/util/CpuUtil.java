// Stand-in for the key-device SDK's CPU probe: reads the highest CPU frequency the kernel reports.
package com.mividex.driver.util;

import java.io.BufferedReader;
import java.io.FileReader;

public class CpuUtil {

    /** kHz as text, or "" when the host does not tell. */
    public static String getMaxCpuFreq() {
        try (BufferedReader r = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))) {
            String line = r.readLine();
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        }
    }
}
