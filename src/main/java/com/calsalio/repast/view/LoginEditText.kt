/*
 * An input row pairs an icon with an EditText; the normal icon, the focused icon and the input
 * type come from layout attributes. When these are unset, bundled account icons and plain text are
 * used. A focus listener swaps the icon as the field gains or loses focus, and setText, getText
 * and edit all work on the inner EditText.
 */
package com.calsalio.repast.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.calsalio.repast.R
import com.calsalio.repast.databinding.ViewLoginEditBinding

/**
 * 登录/忘记密码界面自定义输入框
 */
class LoginEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    private var editIconNormal: Drawable
    private var editIconFocus: Drawable

    private val binding: ViewLoginEditBinding =
        ViewLoginEditBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoginEditText, 0, 0)
        // Attribute index 1 holds the unfocused icon and index 0 holds the focused one.
        editIconNormal = typedArray.getDrawable(1) ?: ContextCompat.getDrawable(context, R.drawable.ic_account_normal)!!
        editIconFocus = typedArray.getDrawable(0) ?: ContextCompat.getDrawable(context, R.drawable.ic_account_focus)!!
        // Plain text when the layout sets no input type.
        val inputType: Int = typedArray.getInt(2, InputType.TYPE_CLASS_TEXT)
        typedArray.recycle()

        binding.ivEditIcon.setImageDrawable(editIconNormal)
        binding.edContent.inputType = inputType

        // This replaces any focus listener on edContent, so a caller that sets its own through
        // edit loses this icon swap.
        binding.edContent.setOnFocusChangeListener { _, hasFocus ->
            binding.ivEditIcon.setImageDrawable(if (hasFocus) editIconFocus else editIconNormal)
        }
    }

    fun setText(text: String?) {
        binding.edContent.setText(text)
        // This puts the cursor after the last character, or at 0 when the text is empty or null.
        if (binding.edContent.text.isNullOrEmpty()) {
            binding.edContent.setSelection(0)
        } else {
            binding.edContent.setSelection(binding.edContent.text.length)
        }
    }

    val edit: EditText get() = binding.edContent

    fun getText(): Editable {
        return binding.edContent.text
    }
}
