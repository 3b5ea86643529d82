/*
 * Lays out menu label chips in rows from left to right, starting a new row when the next chip
 * would overflow the width. addView(item, type) rebuilds the chips from the item's labels, styled
 * by type and dish type. onMeasure records each chip's rectangle in childrenBounds, and onLayout
 * places the children from those rectangles, so a measure pass must follow any change to the
 * chips.
 */
package com.calsalio.repast.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calsalio.repast.R
import com.calsalio.repast.data.MenuInfoBean

class TagLayout(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    /**
     * Index into endMargin and textSizeList; any value outside 0..4 makes those lookups throw.
     */
    var type = 0
    private val childrenBounds = ArrayList<Rect>()
    /**
     * When not -1, caps the measured height, cutting off rows below it.
     */
    var maxHeight = -1
    /**
     * Vertical gap in pixels between rows.
     */
    val bottomMargin = 14

    //end左边距
    val endMargin =
        arrayOf(13, 10, 8, 8, 10).toList()

    //字体大小
    val textSizeList = arrayOf(32, 24, 18, 18, 26).toList()


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        childrenBounds.clear()
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        var height = 0
        val cCount = childCount
        var cLeft = paddingLeft
        var cTop = paddingTop
        repeat(cCount) { i ->
            val childView = getChildAt(i)
            // Measured with unspecified specs, so each chip takes its natural size whatever this
            // view's width is.
            childView.measure(0, 0)
            val cWidth = childView.measuredWidth
            val cHeight = childView.measuredHeight
            // For example, with width 300, no padding, type 0 (gap 13) and chips 120 wide, chips
            // sit at x 0 and 133. The third would end at 386 > 300, so it wraps to x 0, one chip
            // height plus 14 lower.
            if (cLeft + cWidth > width) {
                cLeft = paddingLeft
                cTop += bottomMargin + cHeight
            }
            childrenBounds.add(Rect(cLeft, cTop, cLeft + cWidth, cTop + cHeight))
            cLeft += cWidth + endMargin[type]
            // Height is the last chip's bottom; with no children it stays 0, and bottom padding is
            // not added.
            if (i == cCount - 1) {
                height = cTop + cHeight
            }
        }
        if (maxHeight != -1) {
            height = minOf(maxHeight, height)
        }
        setMeasuredDimension(width, height)

    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val cCount = childCount
        repeat(cCount) { i ->
            val rect = childrenBounds[i]
            val childView = getChildAt(i)
            childView.layout(rect.left, rect.top, rect.right, rect.bottom)
        }
    }


    fun addView(item: MenuInfoBean, type: Int) {
        this.type = type
        removeAllViews()
        var labelListFinal: MutableList<String> = mutableListOf()
        item.labelList?.let { labelList ->
            labelListFinal.addAll(labelList)
        }
        // At most eight labels are shown.
        if (labelListFinal.size > 8) {
            labelListFinal = labelListFinal.subList(0, 8)
        }
        labelListFinal.forEach { label ->
            val view = LayoutInflater.from(context).inflate(R.layout.view_menu_label, null)
            val tvMenuLabel = view.findViewById<TextView>(R.id.tvMenuLabel)
            tvMenuLabel.text = label
            // Size is in raw pixels, e.g. type 2 gives 18 px.
            tvMenuLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeList[type].toFloat())
            // Dish type 3 uses the orange label drawable and its text color; every other type uses
            // the default label drawable.
            if (item.dishType == 3) {
                tvMenuLabel.setTextColor(ContextCompat.getColor(context, R.color.color_F79144))
                tvMenuLabel.background =
                    ContextCompat.getDrawable(context, R.drawable.shape_menu_label_orange)
            } else {
                tvMenuLabel.setTextColor(ContextCompat.getColor(context, R.color.color_179155))
                tvMenuLabel.background =
                    ContextCompat.getDrawable(context, R.drawable.shape_menu_label)
            }
            // Resolves to ViewGroup.addView(View), which requests a new layout so childrenBounds
            // is rebuilt.
            addView(view)
        }
    }

}
