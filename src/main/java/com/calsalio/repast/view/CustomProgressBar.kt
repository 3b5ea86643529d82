package com.calsalio.repast.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

const val circleWidth = 10f
class CustomProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = circleWidth
        color = Color.parseColor("#4CCC8D")
        strokeCap = Paint.Cap.ROUND
        style = Paint.Style.STROKE
    }
    private val reactF = RectF()

    /**
     * Sweep angle in degrees, drawn clockwise. 360 draws a full ring. Public, so that the
     * animator finds its setter.
     */
    var curProgress = 180f //当前的角度
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A start angle of -90 puts the arc's start at the top of the view.
        canvas.drawArc(reactF, -90f, curProgress, false, paint)
    }

    private var animator: ObjectAnimator? = null

    fun startAnim() {
        val animator = ObjectAnimator.ofFloat(this, "curProgress", 0f, 360f)
        animator.duration = 3000
        animator.start()

        this.animator = animator
    }

    fun stopAnim() {
        // Stopping leaves a full ring on screen.
        curProgress = 360f
        this.animator?.cancel()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The inset keeps the 10px stroke, half of which lies outside the rect edge, from being
        // clipped at any edge.
        reactF.set(5f,5f,w-5f,h-5f)
    }

}
