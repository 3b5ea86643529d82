/*
 * Shows this device's identifier as text and as a QR code on a screen that can be left with a tap
 * on its title. onCreateView inflates the binding and calls initView. initView reads the
 * identifier once through getMac and uses that same value for both the label and encodeQrCode.
 * encodeQrCode puts the identifier and the build serial into a fixed query string, encodes it with
 * ZXing into a 300x300 bit matrix, and copies that matrix into an RGB_565 bitmap.
 */
package com.calsalio.repast.fragment

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.calsalio.log.Logc
import com.calsalio.repast.R
import com.calsalio.repast.databinding.FragmentDeviceInfoBinding

class DeviceInfoFragment : Fragment() {

    private lateinit var binding: FragmentDeviceInfoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeviceInfoBinding.inflate(inflater, container, false)
        // Binding to the view's lifecycle rather than the fragment's means data-binding observers
        // stop when the view is destroyed, even if the fragment stays in the back stack.
        binding.lifecycleOwner = viewLifecycleOwner

        initView()

        return binding.root
    }

    private fun initView() {
        binding.llTitle.setOnClickListener {
            findNavController().navigateUp()
        }
        // Read once so the label and the QR code always carry the same value.
        val mac = getMac()
        binding.tvDeviceMac.text = String.format(getString(R.string.device_mac), mac)

        // encodeQrCode returns null when encoding throws, so the image view is left empty in that
        // case.
        binding.ivDeviceCode.setImageBitmap(encodeQrCode(mac))
    }

    private fun getMac(): String {
        val androidId =
            Settings.System.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)
        Logc.e("--androidId-- $androidId")
        // A null result becomes an empty string, so the label and the QR payload are still built;
        // the payload then holds only the serial.
        return androidId ?: ""
    }

    /**
     * 使用官方通用类生成
     *
     * @param mac 设备标识
     * @return 二维码图片，失败时为 null
     */
    private fun encodeQrCode(mac: String): Bitmap? {
        var bitmap: Bitmap? = null
        val width = 300
        val height = 300
        val sb = StringBuilder()
        sb.append("https://cms.vendor.example/nursing?param={\"pid\":13039,\"mac\":\"")
        sb.append(mac)
        // The serial is appended straight after the identifier with no separator, so both end up
        // inside the single "mac" JSON value.
        sb.append(Build.SERIAL)
        sb.append("\"}")
        val contents = sb.toString()
        val hints = hashMapOf<EncodeHintType, Any>(EncodeHintType.CHARACTER_SET to "utf-8")

        hints.apply {
            put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M)  //容错级别
            // With margin 0, ZXing adds no quiet-zone modules, so the symbol takes up as much of
            // the 300x300 area as the integer scaling allows.
            put(EncodeHintType.MARGIN, 0)  //边框距离
        }
        try {
            // 图像数据转换，使用了MultiFormatWriter类的encode方法
            val bitMatrix: BitMatrix = MultiFormatWriter().encode(
                contents,
                BarcodeFormat.QR_CODE,
                width,
                height,
                hints
            )

            // BitMatrix对象的height和width属性记录某一点是否亮或者暗
            val pixels = IntArray(width * height)
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个循环是图片横列扫描的结果
            repeat(height) { y ->
                repeat(width) { x ->
                    if (bitMatrix.get(x, y))  //某一点为1，则置为黑色，0则为白色
                    {
                        // Pixels are stored row by row, so the index is y * width + x; for
                        // example, x = 5 and y = 2 give 2 * 300 + 5 = 605.
                        pixels[y * width + x] = 0//设置黑色的像素值
                    } else {
                        pixels[y * width + x] = 0xFFFFFFFF.toInt() //设置白色的像素值
                    }
                }
            }
            //利用Bitmap.createBitmap()方法新建一个图片，将我们的像素信息传入即可
            bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565)
        } catch (e: Exception) {
            // Any encoding failure is only printed, and bitmap stays null for the caller.
            e.printStackTrace()
        }
        return bitmap
    }
}
