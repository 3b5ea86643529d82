/*
 * Exercises file choice and writing in `HetLogWriterImpl`. `createLogFilePath` keeps using a
 * type's existing file while it is under 1 MiB and creates a new one once it reaches 1 MiB. Lines
 * written with `writeExAndInfoLog` must each arrive complete, and they are read back through
 * `LogFiles.await`.
 */
package com.calsalio.log.save.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.calsalio.log.LogFiles;
import com.calsalio.log.save.LogConstant;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class HetLogWriterImplTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aFullLogFileRollsOverToANewOne() throws Exception {
        File dir = new File(LogFiles.init(tmp.getRoot()), "HetLog/" + LogConstant.ANR_LOG);
        dir.mkdirs();
        // Named in the type_time_suffix form so that the writer treats it as this type's current
        // file.
        File old = new File(dir, LogConstant.ANR_LOG + "_20200101000000_x.txt");
        RandomAccessFile file = new RandomAccessFile(old, "rw");
        // At 1048575 bytes the file is still reused; at exactly 1048576 a new path is returned,
        // and that file already exists on disk.
        file.setLength(1024 * 1024 - 1);

        assertEquals(old.getPath(), HetLogWriterImpl.getInstance().createLogFilePath(LogConstant.ANR_LOG));
        file.setLength(1024 * 1024);
        file.close();
        String next = HetLogWriterImpl.getInstance().createLogFilePath(LogConstant.ANR_LOG);
        assertNotEquals(old.getPath(), next);
        assertTrue(new File(next).exists());
    }

    @Test
    public void everyLineWrittenArrivesWhole() throws Exception {
        File root = LogFiles.init(tmp.getRoot());
        java.util.List<String> lines = new java.util.ArrayList<>();
        for (int i = 0; i < 40; i++) {
            // Line i carries i×7 full-width stops, up to 273 for i = 39, so the lines vary in
            // length and hold multi-byte UTF-8 text.
            String line = i + "：订单已提交，请稍候" + "。".repeat(i * 7);
            HetLogWriterImpl.getInstance().writeExAndInfoLog(line, LogConstant.DEBUG_LOG);
            lines.add(line + "\n");
        }
        // Waits until every line has appeared, then checks each line separately so a failure names
        // the missing one.
        String log = LogFiles.await(root, LogConstant.DEBUG_LOG, s -> lines.stream().allMatch(s::contains));
        for (String line : lines) assertTrue(line, log.contains(line));
    }
}
