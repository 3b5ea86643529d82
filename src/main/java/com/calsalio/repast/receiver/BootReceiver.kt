/*
 * Logs the action of every broadcast it receives and, only for the boot-completed action, launches
 * WorkerActivity in a new task; it ignores every other action after logging it.
 */
package com.calsalio.repast.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.calsalio.log.Logc
import com.calsalio.repast.activity.WorkerActivity

class BootReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "BootReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        Logc.e(TAG, "监听到开机完成: $action")
        // The constant is on the left, so a null action fails the check instead of throwing.
        if (Intent.ACTION_BOOT_COMPLETED == action) {
            val startServiceIntent = Intent(context, WorkerActivity::class.java)
            // 从非 Activity 的 Context 启动 Activity 需要新任务栈
            startServiceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(startServiceIntent)
        }
    }
}
