/*
 * Stand-in for BGAQRCode-Android's ZBarView (cn.bingoogolapple.qrcode.zbar): the ZBar decoder's
 * scanning view; see QRCodeView for what the stand-in scans.
 */
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {
    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
