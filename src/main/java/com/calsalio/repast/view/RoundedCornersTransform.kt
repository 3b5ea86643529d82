/*
 * A Glide bitmap transformation that draws the source through a bitmap shader as a rounded
 * rectangle. It then paints squares back over the corners whose flags are set. The radius is
 * converted to pixels once, and the disk cache key carries it with all four flags.
 */
package com.calsalio.repast.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Rounds a picture's corners with the given radius in dp; a corner whose flag is true stays
 * square.
 */
class RoundedCornersTransform(
    context: Context,
    radius: Float,
    private val isLeftTop: Boolean = false,
    private val isRightTop: Boolean = false,
    private val isLeftBottom: Boolean = false,
    private val isRightBottom: Boolean = false
) : BitmapTransformation() {
    /**
     * Converts dp to pixels: 8 dp at density 3.0 gives 24 px.
     */
    private val radius = radius * context.resources.displayMetrics.density

    /**
     * An Int radius is still read as dp; it is only widened to Float.
     */
    constructor(
        context: Context, radius: Int,
        isLeftTop: Boolean, isRightTop: Boolean, isLeftBottom: Boolean, isRightBottom: Boolean
    ) : this(context, radius.toFloat(), isLeftTop, isRightTop, isLeftBottom, isRightBottom)

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width.toFloat()
        val height = toTransform.height.toFloat()
        // The output matches the source size; outWidth and outHeight are not used.
        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        canvas.drawRoundRect(RectF(0f, 0f, width, height), radius, radius, paint)
        // Each square redraws a radius-sized corner with the same shader, filling the rounded cut
        // with the picture's own pixels. For width 300 and radius 24, the right-top square spans x
        // 276 to 300.
        if (isLeftTop) canvas.drawRect(0f, 0f, radius, radius, paint)
        if (isRightTop) canvas.drawRect(width - radius, 0f, width, radius, paint)
        if (isLeftBottom) canvas.drawRect(0f, height - radius, radius, height, paint)
        if (isRightBottom) canvas.drawRect(width - radius, height - radius, width, height, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Radius and flags are all in the key, so results with different settings or densities are
        // cached apart.
        messageDigest.update("RoundedCornersTransform$radius$isLeftTop$isRightTop$isLeftBottom$isRightBottom".toByteArray())
    }
}
