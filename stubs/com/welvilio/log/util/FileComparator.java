// Stand-in for the APM log module's file order: oldest modification first.
package com.welvilio.log.util;

import java.io.File;
import java.util.Comparator;

public final class FileComparator implements Comparator<File> {
    @Override
    public int compare(File a, File b) {
        return Long.compare(a.lastModified(), b.lastModified());
    }
}
