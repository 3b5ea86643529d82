/*
 * Installs `CrashHandler` as the default uncaught exception handler, crashes a thread, and reads
 * the crash log written under the temporary folder. The record is one JSON line: `tp` is "Crash",
 * `name` is the exception's `toString`, and `exception` is Base64 text that includes the cause.
 * The previous default handler is put back so later tests are not affected.
 */
package com.calsalio.log.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calsalio.log.LogFiles;
import com.calsalio.log.save.LogConstant;
import com.calsalio.log.utils.Base64Util;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void anUncaughtExceptionIsWrittenAsACrashReport() throws Exception {
        LogFiles.init(tmp.getRoot());
        // Kept so that the default handler can be restored after the crash.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        CrashHandler.getInstance().init();
        Thread crashing = new Thread(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().interrupt(); // cuts the handler's 4 s pause short
                throw new IllegalStateException("boom", new RuntimeException("root cause"));
            }
        });
        crashing.start();
        // An uncaught exception's handler runs on the dying thread, so `join` returns only after
        // the handler has finished.
        crashing.join();
        Thread.setDefaultUncaughtExceptionHandler(before);

        // A trailing newline marks the record as complete, so the test waits for it before
        // parsing.
        String log = LogFiles.await(tmp.getRoot(), LogConstant.CRASH_LOG, s -> s.endsWith("\n"));
        JSONObject crash = new JSONObject(log.trim());
        assertEquals("Crash", crash.getString("tp"));
        assertEquals("java.lang.IllegalStateException: boom", crash.getString("name"));
        // The cause's message must appear in the decoded exception text.
        assertTrue(Base64Util.decodeData(crash.getString("exception")).contains("root cause"));
        assertTrue(CrashHandler.crashOccured);
    }
}
