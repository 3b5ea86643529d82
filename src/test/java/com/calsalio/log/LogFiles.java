package com.calsalio.log;

import com.calsalio.log.io.ReadWriteUtils;

import java.io.File;
import java.util.function.Predicate;

/**
 * Test helper: points the log SDK at a folder and waits for its writer pool to fill a log type.
 */
public class LogFiles {
    public static File init(File root) {
        HetLogRecord.getInstance().init(org.robolectric.RuntimeEnvironment.getApplication());
        HetLogRecord.getInstance().setLogDir(null, root.getPath());
        return root;
    }

    /** All files of one log type, joined, once the condition holds (or as they are after 5 s). */
    public static String await(File root, String type, Predicate<String> done) throws InterruptedException {
        String text = "";
        for (int i = 0; i < 40 && !done.test(text); i++) {
            Thread.sleep(50);
            StringBuilder sb = new StringBuilder();
            File[] files = new File(root, "HetLog/" + type).listFiles();
            for (int f = 0; files != null && f < files.length; f++) {
                sb.append(ReadWriteUtils.readFile(files[f].getPath()));
            }
            text = sb.toString();
        }
        return text;
    }
}
