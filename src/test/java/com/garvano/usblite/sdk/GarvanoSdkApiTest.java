/*
 * Opens the USB camera through the GarvanoSdkApi singleton against a fake device registered with
 * Robolectric's USB manager. It then streams until three distinct image types arrive, stops,
 * closes, and checks the device events heard. setUp calls FreshSdk.reset first because the
 * singleton keeps the first context and USB manager it was opened with.
 */
package com.garvano.usblite.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.calsalio.arcsdk.Await;
import com.garvano.usblite.callback.IDeviceListener;
import com.garvano.usblite.param.DTFrameStreamBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class GarvanoSdkApiTest {

    @Before
    public void setUp() {
        FreshSdk.reset();
    }

    @Test
    public void opensTheCameraAndStreamsRgbIrAndDepthFrames() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // The fake camera carries the hidden Builder's fields with serial SN1, and its serial
        // reader answers SN1 for any package name.
        UsbDevice camera = new UsbDevice.Builder("/dev/bus/usb/001/005", 0x3251, 0x1900, 0, 0, 0,
                "garvano", "3D camera", "1.0", new UsbConfiguration[0], "SN1", false, false, false, false, true)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "SN1";
                    }
                });
        // The true flag grants permission for the device, so open need not wait on a permission
        // request.
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(camera, true);
        // Callbacks are recorded in order, and the final assertion expects exactly attach then
        // open code 0, so a detach or error event fails the test.
        List<String> heard = new ArrayList<>();
        GarvanoSdkApi api = GarvanoSdkApi.getApi();

        api.open(context, new IDeviceListener() {
            @Override
            public void onOpenResult(int code) {
                heard.add("open " + code);
            }

            @Override
            public void onAttach() {
                heard.add("attach");
            }

            @Override
            public void onDetach() {
                heard.add("detach");
            }

            @Override
            public void onErrorEvent(String event, int code) {
                heard.add(event);
            }
        });
        // This is a concurrent set, so frames handed in from another thread are added safely.
        // Since it keeps only distinct image types, size 3 means each of three types has arrived
        // at least once.
        Set<DTFrameStreamBean.IMAGE_TYPE> types = ConcurrentHashMap.newKeySet();
        api.setStreamListener(frame -> types.add(frame.getImageType()));
        // The same stream id 7 is passed to startStream and stopStream.
        api.startStream(7);
        // Waits until frames of three distinct image types have been seen.
        Await.until(() -> types.size() == 3);
        api.stopStream(7);
        api.close();

        assertEquals(List.of("attach", "open 0"), heard);
    }
}
