/*
 * A labelled arrow toggle takes its text colour, arrow tint and outline background from one tint
 * attribute. Its state property switches the label and arrow between the collapsed and expanded
 * look. It does not react to clicks itself; a caller such as OrderDetailDialog reads state, acts
 * on it, and writes the inverse back.
 */
package com.calsalio.repast.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.calsalio.repast.R
import com.calsalio.repast.databinding.ViewExpandCollapseBinding

/**
 * 展开/收起控制按钮
 */
class ExpandCollapseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val binding: ViewExpandCollapseBinding =
        ViewExpandCollapseBinding.inflate(LayoutInflater.from(context), this, true)
    private var isExpand: Boolean = false

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandCollapseView, 0, 0)
        // This reads index 0 of the styleable array and falls back to #232425 when the layout
        // leaves it unset.
        val tintColor =
            typedArray.getColor(0, Color.parseColor("#232425"))
        typedArray.recycle()

        binding.tvExpandCollapse.setTextColor(tintColor)
        binding.ivArrow.imageTintList = ColorStateList.valueOf(tintColor)
        // This is an exact int match against the white colour resource, so any other tint, even a
        // near-white one, gets the gray outline.
        if (tintColor== ContextCompat.getColor(context,R.color.white)){
            binding.root.background = ContextCompat.getDrawable(context,R.drawable.shape_white_stroke_radius_12)
        }else{
            binding.root.background = ContextCompat.getDrawable(context,R.drawable.shape_gray_stroke_radius_12)

        }
        // This sets the collapsed look directly, which matches isExpand's initial false without
        // going through the setter.
        binding.tvExpandCollapse.text = "展开"
        binding.ivArrow.setImageResource(R.drawable.ic_arrow_down)
    }

    var state:Boolean
        get() = isExpand
        set(value) {
            isExpand = value
            if (isExpand) {
                binding.tvExpandCollapse.text = "收起"
                binding.ivArrow.setImageResource(R.drawable.ic_arrow_up)
            } else {
                binding.tvExpandCollapse.text = "展开"
                binding.ivArrow.setImageResource(R.drawable.ic_arrow_down)
            }
        }
}
