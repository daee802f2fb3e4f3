// Stand-in for the key-device SDK's file helper: opens a file of the app's assets.
package com.mividex.transmit.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
    public static InputStream openAssetsFile(Context context, String name) throws IOException {
        return context.getAssets().open(name);
    }
}
