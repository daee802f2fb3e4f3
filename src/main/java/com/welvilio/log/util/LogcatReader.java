/*
 * Captures the device log as text by running logcat as a child process, then clears the log buffer
 * with a second process. The dump uses -d so that logcat exits once the buffer is printed, which
 * lets the read loop end. The -v time option puts a timestamp on each line. The clear runs only
 * after the whole dump has been read. Lines logged between the two commands are removed without
 * being captured. Implementing TaskRunner.Task lets the reader run as a task.
 */
package com.welvilio.log.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

final class LogcatReader implements TaskRunner.Task {
    // dumps the current logcat buffer, then clears it
    @Override
    public final Object readLogcat() {
        StringBuffer log = new StringBuffer();
        BufferedReader bufferedReader = null;
        Process mLogcatProcess1 = null;
        Process mLogcatProcess2 = null;
        try {
            List<String> logcatCommand = new ArrayList();
            logcatCommand.add("logcat");
            logcatCommand.add("-d");
            logcatCommand.add("-v");
            logcatCommand.add("time");
            List<String> logcatClearCommand = new ArrayList();
            logcatClearCommand.add("logcat");
            logcatClearCommand.add("-c");
            mLogcatProcess1 = Runtime.getRuntime().exec(logcatCommand.toArray(new String[logcatCommand.size()]));
            bufferedReader = new BufferedReader(new InputStreamReader(mLogcatProcess1.getInputStream()));
            // The error stream is closed unread, so only standard output is collected.
            if (mLogcatProcess1.getErrorStream() != null) {
                CommonUtils.closeQuietly(mLogcatProcess1.getErrorStream());
            }
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                log.append(line + "\n");
            }
            // The streams of the clear process are closed without being read, because only its
            // side effect is needed.
            mLogcatProcess2 = Runtime.getRuntime().exec(logcatClearCommand.toArray(new String[logcatClearCommand.size()]));
            if (mLogcatProcess2.getInputStream() != null && mLogcatProcess2.getErrorStream() != null) {
                CommonUtils.closeQuietly(mLogcatProcess2.getInputStream());
                CommonUtils.closeQuietly(mLogcatProcess2.getErrorStream());
            }
        } catch (Throwable e) {
            // On any failure the text read so far is returned, so the result may be a partial
            // dump.
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (mLogcatProcess1 != null) {
                    // exitValue throws IllegalThreadStateException while the process is still
                    // running, which sends control to destroy().
                    mLogcatProcess1.exitValue();
                }
            } catch (Throwable e1) {
                mLogcatProcess1.destroy();
            }
            if (mLogcatProcess2 != null) {
                try {
                    mLogcatProcess2.destroy();
                } catch (Throwable e1) {
                    mLogcatProcess2.destroy();
                }
            }
            return log.toString();
        }

        try {
            // The normal path repeats the cleanup from the failure path: the reader is closed, and
            // the dump process is destroyed if it has not yet exited.
            bufferedReader.close();
            if (mLogcatProcess1 != null) {
                mLogcatProcess1.exitValue();
            }
        } catch (Throwable e) {
            mLogcatProcess1.destroy();
        }

        if (mLogcatProcess2 != null) {
            try {
                mLogcatProcess2.destroy();
            } catch (Throwable e) {
                mLogcatProcess2.destroy();
            }
        }

        return log.toString();
    }
}
