/*
 * Shows centered alert-style dialogs built from one tip layout. One is a titled prompt that
 * reports which button was pressed through ICallback. The other is a bare message tip that can
 * show an animation and can close itself after three seconds. Both start by dismissing the dialog
 * held in the shared dialog field, but only showTipDialog stores its new dialog back into that
 * field.
 */
package com.calsalio.repast.view

import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.Window
import android.view.WindowManager
import com.calsalio.repast.R
import com.calsalio.repast.databinding.DialogTipBinding

object PromptDialog {

    /**
     * The tip currently tracked for hideTipDialog; showTipDialog sets it and that dialog's dismiss
     * listener clears it.
     */
    private var dialog: AlertDialog? = null

    fun showDialog(
        context: Context,
        title: String = context.getString(R.string.tip),
        promptMessage: String = "",
        cancelMessage: String = context.getString(R.string.cancel),
        confirmMessage: String = context.getString(R.string.confirm),
        listener: ICallback<String>
    ) {
        hideTipDialog()
        var dialog = AlertDialog.Builder(context, R.style.MyDialog).create()
        val binding = DialogTipBinding.inflate(LayoutInflater.from(context), null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()

        binding.tvTitle.text = title
        binding.tvContent.text = promptMessage
        binding.tvCancel.text = cancelMessage
        binding.tvConfirm.text = confirmMessage
        // Confirm reports onSuccess with empty data and code -1, and cancel reports onFailure(0,
        // "", -1); a tap outside closes the dialog without calling either one.
        binding.tvConfirm.setOnClickListener {
            dialog.dismiss()
            listener.onSuccess("", -1)
        }
        binding.tvCancel.setOnClickListener {
            dialog.dismiss()
            listener.onFailure(0, "", -1)
        }
        dialog.setContentView(binding.root)

        val dialogWindow: Window = dialog.window!!
        val lp: WindowManager.LayoutParams = dialogWindow.attributes
        // Zero decor padding lets the inflated layout fill the window; the attributes are written
        // back unchanged and the window is centered.
        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        dialogWindow.setAttributes(lp)
        dialogWindow.setGravity(Gravity.CENTER)
    }


    fun showTipDialog(
        context: Context,
        promptMessage: String = "",
        showAnim: Boolean = false,
        isToast: Boolean = false
    ) {
        hideTipDialog()
        dialog = AlertDialog.Builder(context, R.style.MyDialog).create()
        val dialogFinal = dialog!!
        val binding = DialogTipBinding.inflate(LayoutInflater.from(context), null, false)
        dialogFinal.setCanceledOnTouchOutside(true)
        // Clears the field only while it still holds this dialog, so an older tip's late dismiss
        // callback cannot drop a newer tip that replaced it.
        dialogFinal.setOnDismissListener { if (dialog === dialogFinal) dialog = null }
        dialogFinal.show()
        binding.tvTitle.visibility = GONE
        if (showAnim) binding.tipAnimation.visibility = VISIBLE
        binding.tvContent.text = promptMessage
        binding.tvCancel.visibility = GONE
        binding.tvConfirm.visibility = GONE
        dialogFinal.setContentView(binding.root)

        val dialogWindow: Window = dialogFinal.window!!
        val lp: WindowManager.LayoutParams = dialogWindow.attributes
        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        dialogWindow.setAttributes(lp)
        dialogWindow.setGravity(Gravity.CENTER)

        if (isToast) {
            // Posts to the calling thread's Looper and closes only this tip after 3000 ms, so a
            // newer tip shown in the meantime stays open.
            Handler().postDelayed({ dialogFinal.dismiss() }, 3000)
        }
    }

    /**
     * Does nothing visible when no tip is tracked; the field is nulled either way.
     */
    fun hideTipDialog() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * onSuccess receives the payload and a code. onFailure receives a code, a message and an extra
     * Int.
     */
    interface ICallback<T> {
        fun onSuccess(data: T, code: Int)
        fun onFailure(code: Int, msg: String, extra: Int)
    }
}
