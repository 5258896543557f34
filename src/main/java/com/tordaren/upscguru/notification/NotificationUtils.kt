/*
 * Shared notification helpers: the sound Uri, creation of the app's channel, and a foreground
 * check. On Android O and above, registerChannel has to run before NotificationHandler posts to
 * that channel ID. The same uri feeds both the channel sound and the handler's ringtone.
 */
package com.tordaren.upscguru.notification

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import com.tordaren.upscguru.R

object NotificationUtils {
    val CHANNEL_NAME = "UPSCPathshalaChannel"
    val CHANNEL_DESCRIPTION = "Channel For Firebase"
    /**
     * Read once, when the object is first used. A channel keeps the sound it was created with, so
     * changing this value later affects only the handler's ringtone.
     */
    var uri: Uri? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)


    fun registerChannel(context: Context) {
        // Channels exist only from API 26, so below that this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The same string resource serves as both the channel ID and its visible name.
            val name: CharSequence = context.getString(R.string.default_notification_channel_id)
            val importantce: Int = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel(
                context.getString(R.string.default_notification_channel_id),
                name,
                importantce
            )
            mChannel.description = "Channel DESC"
            mChannel.setSound(
                uri,
                AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Re-creating a channel that already exists leaves its importance and sound unchanged.
            notificationManager.createNotificationChannel(mChannel)
        }
    }

    /**
     * Starts as true and turns false if any foreground process lists this package (API 21 and up).
     * On older versions it turns false if the top task's top activity belongs to this package.
     */
    fun isAppIsInBackground(context: Context): Boolean {
        var isInBackground = true
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            val runningProcesses = am.runningAppProcesses
            for (processInfo in runningProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (activeProcess in processInfo.pkgList) {
                        if (activeProcess == context.packageName) {
                            isInBackground = false
                        }
                    }
                }
            }
        } else {
            val taskInfo = am.getRunningTasks(1)
            val componentInfo = taskInfo[0].topActivity
            if (componentInfo?.packageName == context.packageName) {
                isInBackground = false
            }
        }

        return isInBackground
    }
}
