package com.calsalio.log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Predicate;

/**
 * Test helper: points the log SDK at a folder and waits for its writer to fill a log type.
 */
public class LogFiles {
    public static File init(File root) {
        HetLogRecord.getInstance().init(org.robolectric.RuntimeEnvironment.getApplication());
        HetLogRecord.getInstance().setLogDir(null, root.getPath());
        return root;
    }

    /**
     * All files of one log type, joined, once the condition holds (or as they are after 10 s). Read
     * without a file lock: a lock held here would make the writer's own lock fail.
     */
    public static String await(File root, String type, Predicate<String> done) throws InterruptedException, IOException {
        String text = "";
        for (int i = 0; i < 200 && !done.test(text); i++) {
            Thread.sleep(50);
            StringBuilder sb = new StringBuilder();
            File[] files = new File(root, "HetLog/" + type).listFiles();
            for (int f = 0; files != null && f < files.length; f++) {
                sb.append(new String(Files.readAllBytes(files[f].toPath()), StandardCharsets.UTF_8));
            }
            text = sb.toString();
        }
        return text;
    }
}
