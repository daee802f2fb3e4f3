// Stand-in for the audio key driver's headset-jack watcher: turns ACTION_HEADSET_PLUG broadcasts into calls.
package com.mividex.driver.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HeadsetPlug {

    public static class HeadsetInfo {
        public final String name;
        public final boolean microphone;

        HeadsetInfo(String name, boolean microphone) {
            this.name = name;
            this.microphone = microphone;
        }
    }

    public interface OnHeadsetChangeListener {
        void onHeadsetInsert(HeadsetInfo headsetInfo);

        void onHeadsetInsertTypeCHeadphone(HeadsetInfo headsetInfo);

        void onHeadsetRemove(HeadsetInfo headsetInfo);

        void onHeadsetRemoveTypeCHeadphone(HeadsetInfo headsetInfo);
    }

    private OnHeadsetChangeListener listener;
    private Context context;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            OnHeadsetChangeListener l = listener;
            if (l == null) {
                return;
            }
            HeadsetInfo info = new HeadsetInfo(intent.getStringExtra("name"), intent.getIntExtra("microphone", 0) == 1);
            if (intent.getIntExtra("state", 0) == 1) {
                l.onHeadsetInsert(info);
            } else {
                l.onHeadsetRemove(info);
            }
        }
    };

    public void setOnHeadsetChangeListener(OnHeadsetChangeListener l) {
        listener = l;
    }

    public synchronized void registerReceiver(Context c) {
        if (context == null && c != null) {
            context = c;
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        }
    }

    public synchronized void unregisterReceiver() {
        if (context != null) {
            context.unregisterReceiver(receiver);
            context = null;
        }
    }
}
