package com.calsalio.repast.utils

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object InputMethodUtil {
    /**
     * Closes the soft keyboard that the edit text holds.
     */
    fun hideInputMethod(context: Context?, view: EditText) {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
