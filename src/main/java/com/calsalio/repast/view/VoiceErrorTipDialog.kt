/*
 * Shows one centered dialog about a voice error or a missing message, replacing any earlier one.
 * isErrorTip picks a large background with "no longer remind" and "remind me next time" buttons,
 * or a small background with a single close button. noMsgTip picks the message string and its
 * alignment. "No longer remind" stores true under AppConstant.NO_LONGER_REMIND in shared
 * preferences; this object never reads that flag back.
 */
package com.calsalio.repast.view

import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.Window
import android.view.WindowManager
import com.calsalio.basic.utils.SharePreferencesUtil
import com.calsalio.repast.R
import com.calsalio.repast.constant.AppConstant
import com.calsalio.repast.databinding.DialogVoiceErrorTipBinding

object VoiceErrorTipDialog {

    private var dialog: AlertDialog? = null

    fun showDialog(context: Context, isErrorTip:Boolean, noMsgTip:Boolean = false) {
        hideDialog()
        // This local shadows the field; the listener compares the field by its qualified name, and
        // the field is assigned only once setup is finished.
        var dialog = AlertDialog.Builder(context, R.style.MyDialog).create()
        val binding = DialogVoiceErrorTipBinding.inflate(LayoutInflater.from(context), null, false)
        dialog.setCanceledOnTouchOutside(true)
        // Clears the field only if it still holds this dialog, so a late dismiss from a replaced
        // dialog cannot drop the newer one.
        dialog.setOnDismissListener { if (VoiceErrorTipDialog.dialog === dialog) VoiceErrorTipDialog.dialog = null }
        dialog.show()

        if (isErrorTip) {
            binding.ivDialogBg.setBackgroundResource(R.drawable.bg_voice_error_tip_big)
            binding.tvNoLongerRemind.visibility = VISIBLE
            binding.tvRemindMeNextTime.visibility = VISIBLE
            binding.tvClose.visibility = GONE
        } else {
            binding.ivDialogBg.setBackgroundResource(R.drawable.bg_voice_error_tip_small)
            binding.tvNoLongerRemind.visibility = GONE
            binding.tvRemindMeNextTime.visibility = GONE
            binding.tvClose.visibility = VISIBLE
        }
        if (noMsgTip) {
            binding.tvContent.gravity = Gravity.CENTER
            binding.tvContent.text = context.getString(R.string.no_msg_tip)
        } else {
            binding.tvContent.gravity = Gravity.START
            binding.tvContent.text = context.getString(R.string.voice_error_tip)
        }

        binding.tvNoLongerRemind.setOnClickListener {
            // The preference is written before closing, so it is saved even if the dismiss
            // listener runs first.
            SharePreferencesUtil.putBoolean(context, AppConstant.NO_LONGER_REMIND, true)
            dialog.dismiss()
        }
        binding.tvRemindMeNextTime.setOnClickListener { dialog.dismiss() }
        binding.tvClose.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(binding.root)

        val dialogWindow: Window = dialog.window!!
        val lp: WindowManager.LayoutParams = dialogWindow.attributes
        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        dialogWindow.setAttributes(lp)
        dialogWindow.setGravity(Gravity.CENTER)

        this.dialog = dialog
    }

    /**
     * Private; runs only at the start of showDialog so that at most one of these dialogs is
     * tracked.
     */
    private fun hideDialog() {
        dialog?.dismiss()
        dialog = null
    }
}
