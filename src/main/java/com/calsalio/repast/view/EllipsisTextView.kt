package com.calsalio.repast.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that tells, after each layout, whether its last line was cut off with an ellipsis.
 */
class EllipsisTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    private var onEllipsis: ((isEllipsis: Boolean, originalLength: Int) -> Unit)? = null

    fun setOnEllipsisListener(listener: (isEllipsis: Boolean, originalLength: Int) -> Unit) {
        onEllipsis = listener
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val textLayout = layout ?: return
        val isEllipsis = lineCount > 0 && textLayout.getEllipsisCount(lineCount - 1) > 0
        onEllipsis?.invoke(isEllipsis, text.length)
    }
}
