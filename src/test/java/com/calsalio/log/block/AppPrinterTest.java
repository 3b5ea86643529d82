package com.calsalio.log.block;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import com.calsalio.log.LogFiles;
import com.calsalio.log.save.LogConstant;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPrinterTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    // Robolectric's looper does not call the message-logging printer, so the test prints the
    // lines Looper prints around a message, with the (virtual) clock moving in between.
    @Test
    public void aStalledMainThreadLeavesABlockRecord() throws Exception {
        LogFiles.init(tmp.getRoot());
        AppPrinter printer = new AppPrinter(500);

        printer.println(">>>>> Dispatching to Handler (android.os.Handler) {1} null: 0");
        SystemClock.sleep(100);
        printer.println("<<<<< Finished to Handler (android.os.Handler) {1} null");
        SystemClock.sleep(1000);
        printer.println(">>>>> Dispatching to Handler (android.os.Handler) {1} null: 0");
        SystemClock.sleep(800);
        String log = LogFiles.await(tmp.getRoot(), LogConstant.BLOCK_LOG, s -> s.contains("Block"));
        printer.println("<<<<< Finished to Handler (android.os.Handler) {1} null");
        // one record: the dispatch that finished in time left none
        assertEquals(log, 1, log.split("\"tp\":\"Block\"", -1).length - 1);
    }
}
