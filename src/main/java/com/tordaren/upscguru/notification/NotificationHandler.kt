/*
 * Builds and posts a push notification from an UpscGuruNoti payload, then plays the notification
 * sound. The tap action depends on notify_type. Four master-class types open FirstDashboard with
 * MasterClassHome on top, and the zoom-link type opens its link. Any other type opens the chat
 * screen for the payload's user. When a banner image is present it is downloaded and shown as a
 * big picture; otherwise the body is shown as big text.
 */
package com.tordaren.upscguru.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.temp.UpscGuruNoti
import com.tordaren.upscguru.ui.chat_activity.MainChatActivity
import com.tordaren.upscguru.ui.firstdashboard.FirstDashboard
import com.tordaren.upscguru.ui.masterclass.MasterClassHome

object NotificationHandler {
    /**
     * Replaced on every createAndShowNotification call. Because it is lateinit, reading it before
     * the first call throws UninitializedPropertyAccessException.
     */
    lateinit var mNotificationManager: NotificationManagerCompat
    val gson: Gson = Gson()

    lateinit var r: Ringtone

    fun createAndShowNotification(
        context: Context,
        notiData: UpscGuruNoti?,
        channelId: String
    ) {
        mNotificationManager = NotificationManagerCompat.from(context)
        // Uses NotificationUtils.uri, the default notification sound, for the ringtone played
        // after posting.
        r = RingtoneManager.getRingtone(context, NotificationUtils.uri)

        // On Android O and above, channelId must name a channel that already exists, for example
        // one made by NotificationUtils.registerChannel. There the channel's settings take
        // precedence over the vibration, lights and priority set here, which apply only below O. A
        // null notiData gives a null notify_type and falls to the else branch, the chat intent.
        val mBuilder = NotificationCompat.Builder(
            context,
            channelId
        )
            .setSmallIcon(R.mipmap.notification_icon)
            .setContentTitle(notiData?.title)
            .setContentText(notiData?.body)
            .setContentIntent(
                when (notiData?.notify_type) {
                    "MASTERCLASS_BOOKED_NOTIFICATION" -> getNoti1Intent(
                        context

                    )
                    "MASTERCLASS_1_HOUR_BEFORE_NOTIFICATIION" -> getNoti2Intent(
                        context

                    )
                    "TEACHER_STARTS_MASTERCLASS_ZOOM_LINK" -> getNoti3Intent(
                        context,
                    notiData?.zoomLink)
                    "STUDENT_PRESENT_MARK" -> getNoti4Intent(
                        context

                    )
                    "STUDENT_ABSENT_MARK" -> getNoti5Intent(
                           context
                    )
                    else -> getNotiIntent(
                        context,
                        notiData
                    )
                }
            )
            .setVibrate(longArrayOf(800))
            .setAutoCancel(true)
            .setLights(Color.BLACK, 500, 1000)
            .setPriority(Notification.PRIORITY_HIGH)


        // This check also covers a null payload, since notiData?.bannerImage is then null.
        if (!notiData?.bannerImage.isNullOrBlank()) {
            // Picasso's get() loads synchronously and blocks the calling thread until the bitmap
            // arrives or the load fails.
            try {
        // Picasso rejects an empty path, so "-" stands in for it
        mBuilder.setStyle(
            NotificationCompat.BigPictureStyle()
                .bigPicture(
                    Picasso.get()
                        .load(
                            "${notiData?.bannerImage}".ifEmpty { "-" }
                        ).get()
                )
        )
            } catch (e: Exception) {
                // A failed load leaves the builder with no style, so the notification still posts,
                // just without a banner or expanded text.
                e.printStackTrace()
            }
        } else {
            mBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(notiData?.body))
        }

        mBuilder.setLargeIcon(
            BitmapFactory.decodeResource(
                context.resources,
                R.mipmap.ic_launcher_app_icon
            )
        )

        // The fixed id 111 means each new notification replaces the one still showing instead of
        // stacking.
        mNotificationManager.notify(
            111,
            mBuilder.build()
        )

        // Played directly, separately from the notification itself.
        r.play()
    }


    /**
     * Fallback target: FirstDashboard with MainChatActivity on top, so Back from the chat returns
     * to the dashboard. With a null payload or userId, the string template writes the literal text
     * "null" as USER_ID.
     */
    private fun getNotiIntent(
        context: Context,
        notiData: UpscGuruNoti?
    ): PendingIntent {
        val resultIntent1 = Intent(
            context,
            FirstDashboard::class.java
        )
        val resultIntent2 = Intent(context, MainChatActivity::class.java)
        resultIntent2.putExtra("chat_val", "guru")
        resultIntent2.putExtra("USER_ID",
            "${notiData?.userId}")

        // Intent equality ignores extras. With request code 0 and FLAG_UPDATE_CURRENT, a later
        // chat notification therefore overwrites USER_ID in the existing PendingIntent, including
        // one held by an earlier notification.
        return PendingIntent.getActivities(
            context, 0,
            arrayOf(resultIntent1, resultIntent2),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )


    }

 /**
  * Booking notice: the dashboard with MasterClassHome on top, marked with the my_classes extra.
  */
 private fun getNoti1Intent(
                context: Context,

    ): PendingIntent {
        val resultIntent1 = Intent(
            context,
            FirstDashboard::class.java
        )
        val resultIntent2 = Intent(context, MasterClassHome::class.java)
        resultIntent2.putExtra("my_classes", "my_classes")

        return PendingIntent.getActivities(
            context, 94,
            arrayOf(resultIntent1, resultIntent2),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
 /**
  * Same intents as getNoti1Intent; the different request code, 98 instead of 94, keeps the two
  * PendingIntents distinct.
  */
 private fun getNoti2Intent(
                 context: Context,
    
        ): PendingIntent {
            val resultIntent1 = Intent(
                context,
                FirstDashboard::class.java
            )
            val resultIntent2 = Intent(context, MasterClassHome::class.java)
            resultIntent2.putExtra("my_classes", "my_classes")
    
            return PendingIntent.getActivities(
                context, 98,
                arrayOf(resultIntent1, resultIntent2),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    
/**
 * Opens zoomLink with whichever app handles ACTION_VIEW for it, as a single activity with no
 * dashboard behind it.
 */
private fun getNoti3Intent(
                    context: Context, linkUrl: String?
    
        ): PendingIntent {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl))
   
            return PendingIntent.getActivity(context,
                95,
                browserIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
    /**
     * The dashboard with MasterClassHome on top, without the my_classes extra that the booking
     * intents carry.
     */
    private fun getNoti4Intent(
                        context: Context,
        
            ): PendingIntent {
         
                val resultIntent2 = Intent(context, MasterClassHome::class.java)
        
                return PendingIntent.getActivities(
                    context, 97,
                    arrayOf(Intent(
                        context,
                        FirstDashboard::class.java
                    ),resultIntent2),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                       
        }
    
/**
 * Same intents and request code 97 as getNoti4Intent, so both calls resolve to the same
 * PendingIntent.
 */
private fun getNoti5Intent(
                        context: Context,
              
        ): PendingIntent {
                  
                val resultIntent2 = Intent(context, MasterClassHome::class.java)
            
                return PendingIntent.getActivities(
                    context, 97,
                    arrayOf(Intent(
                        context,
                        FirstDashboard::class.java
                    ),resultIntent2),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
        
        }


    private fun isPackageInstalled(packagename: String, packageManager: PackageManager): Boolean {
        return try {
            packageManager.getPackageInfo(packagename, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

}
