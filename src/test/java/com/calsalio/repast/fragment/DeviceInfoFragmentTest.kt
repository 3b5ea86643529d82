/*
 * Sets a known Android ID, opens the about-device screen from the login screen, and checks the
 * device id label and the QR code image. The code's bitmap is copied into a padded white pixel
 * array and decoded with ZXing's QR reader, so the test checks the encoded text rather than
 * pixels.
 */
package com.calsalio.repast.fragment

import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.provider.Settings
import android.widget.ImageView
import android.widget.TextView
import com.calsalio.repast.Kiosk
import com.calsalio.repast.R
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeviceInfoFragmentTest {
    @After
    fun close() = Kiosk.close()


    @Test
    fun aboutDeviceShowsTheDeviceIdAndItsQrCode() {
        // The ID is written before launch, so the screen reads it when it opens, and the label
        // below shows it.
        Settings.System.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2a9c01")
        Kiosk.pointAtServer()
        val activity = Kiosk.launch()
        activity.findViewById<TextView>(R.id.btnAboutDevice).performClick()
        Kiosk.idle()
        assertEquals(R.id.device_info_fragment, Kiosk.destination(activity))
        assertEquals("设备标识：5f2a9c01", activity.findViewById<TextView>(R.id.tvDeviceMac).text.toString())

        // The code has no quiet zone of its own: a white margin is added around it for the reader.
        val code = (activity.findViewById<ImageView>(R.id.ivDeviceCode).drawable as BitmapDrawable).bitmap
        // Adds 20 pixels on each side. Each slot starts as -1, which is opaque white as an ARGB
        // int, and each code pixel lands 20 rows down and 20 columns in.
        val side = code.width + 40
        val pixels = IntArray(side * side) { -1 }
        for (y in 0 until code.height) for (x in 0 until code.width) pixels[(y + 20) * side + x + 20] = code.getPixel(x, y)
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(side, side, pixels)))).text
        // The encoded text ends with the device id followed directly by Build.SERIAL.
        assertEquals("https://cms.vendor.example/nursing?param={\"pid\":13039,\"mac\":\"5f2a9c01${Build.SERIAL}\"}", text)
    }
}
