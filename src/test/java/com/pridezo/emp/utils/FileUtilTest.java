/*
 * Checks FileUtil's folder scan and single-file delete inside a TemporaryFolder, which JUnit
 * creates fresh before each test and removes afterwards. The first test fills the folder with 23
 * files and a subfolder, then checks the batch map that the scan returns. The second test checks
 * that a missing path scans to an empty map, and that a delete succeeds only once for an existing
 * file and never for a folder.
 */
package com.pridezo.emp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/** The image uploads send a folder's pictures in batches keyed 0..n-1 and delete what the server names. */
public class FileUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void folderIsSplitIntoConsecutiveBatchesNamedBySummary() throws IOException {
        int count = 23; // batches of ten
        for (int i = 0; i < count; i++) {
            tmp.newFile(String.format("img%02d.jpg", i));
        }
        // The subfolder must stay out of every batch, or the last batch would hold 4 entries and
        // the name set would hold 24.
        tmp.newFolder("sub");

        Map<Integer, List<FileUtil.FileBean>> batches = FileUtil.getAllFileData(tmp.getRoot().getPath());

        // 23 files at ten per batch split as 10 + 10 + 3, under keys 0, 1 and 2.
        assertEquals(3, batches.size());
        assertEquals(10, batches.get(0).size());
        assertEquals(10, batches.get(1).size());
        assertEquals(3, batches.get(2).size());
        java.util.Set<String> names = new java.util.HashSet<>();
        for (List<FileUtil.FileBean> batch : batches.values()) {
            for (FileUtil.FileBean bean : batch) {
                names.add(bean.fileName);
            }
        }
        assertEquals(count, names.size());
        // Names are kept without the extension, so img00.jpg is stored as img00.
        assertTrue(names.contains("img00") && names.contains("img22"));
    }

    @Test
    public void missingFolderGivesNothingAndDeleteOnlyRemovesFiles() throws IOException {
        assertTrue(FileUtil.getAllFileData(new File(tmp.getRoot(), "none").getPath()).isEmpty());

        File f = tmp.newFile("a.jpg");
        assertTrue(FileUtil.deleteFile(f.getPath()));
        assertFalse(f.exists());
        // A second delete of the same path returns false because the file is already gone, and a
        // directory also returns false.
        assertFalse(FileUtil.deleteFile(f.getPath()));
        assertFalse(FileUtil.deleteFile(tmp.newFolder("dir").getPath()));
    }
}
