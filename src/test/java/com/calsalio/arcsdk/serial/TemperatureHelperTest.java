/*
 * Opens TemperatureHelper's serial port against a SerialPort whose reply bytes each test sets in
 * SerialPort.ANSWER, asks for one temperature, and checks the two listener calls: the open result,
 * then the reading or a failure. The helper is a singleton, so tearDown removes the listener to
 * keep one test from hearing another's calls.
 */
package com.calsalio.arcsdk.serial;

import static org.junit.Assert.assertEquals;

import android_serialport_api.SerialPort;

import com.calsalio.arcsdk.Await;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TemperatureHelperTest {
    private final List<String> heard = new ArrayList<>();
    private final HelperListener listener = new HelperListener() {
        @Override
        public void onSerialOpend(boolean openFlag, String message) {
            heard.add("open " + openFlag);
        }

        @Override
        public void onReceviedTempSuccess(String temperature) {
            heard.add("temperature " + temperature);
        }

        @Override
        public void onReceviedTempFail(String errormessage) {
            heard.add("failed " + errormessage);
        }
    };

    /**
     * Takes ints so values above 0x7F can be written without casts; returns the shared list once
     * both calls have arrived.
     */
    private List<String> measure(int... answer) throws InterruptedException {
        byte[] bytes = new byte[answer.length];
        for (int i = 0; i < answer.length; i++) {
            bytes[i] = (byte) answer[i];
        }
        SerialPort.ANSWER = bytes;
        TemperatureHelper helper = TemperatureHelper.getInstance();
        helper.registerHelperListener(listener);
        helper.openSerial();
        helper.getTemperature();
        Await.until(() -> heard.size() == 2);
        return heard;
    }

    @After
    public void tearDown() {
        // Drops this test's listener from the shared helper.
        TemperatureHelper.getInstance().removeAllHelperListener();
    }

    @Test
    public void opensThePortAndReportsTheMeasuredTemperature() throws InterruptedException {
        // Reading 0x6E then 0x0E as low and high bytes gives 0x0E6E, 3694 hundredths, reported as
        // 36.94.
        assertEquals(List.of("open true", "temperature 36.94"), measure(0x1A, 0x00, 0x6E, 0x0E));
    }

    @Test
    public void aReplyWithTheErrorByteSetIsAFailure() throws InterruptedException {
        // Only the second byte differs from the good reply, and setting it alone turns the answer
        // into a failure.
        assertEquals(List.of("open true", "failed data is null！"), measure(0x1A, 0x01, 0x6E, 0x0E));
    }

    @Test
    public void aHighByteWithItsTopBitSetGivesANegativeReadingThatFails() throws InterruptedException {
        // With 0x8E as the high byte the signed value 0x8E6E is negative, and the helper reports
        // it as a measurement failure.
        assertEquals(List.of("open true", "failed 测量异常"), measure(0x1A, 0x00, 0x6E, 0x8E));
    }
}
