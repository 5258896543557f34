/*
 * Receives Firebase data messages and turns each one into an UpscGuruNoti, which is then shown,
 * stored in the local database, or only logged. onMessageReceived hands the message to
 * showNotification, which calls createNotificationData to parse it and then chooses a route based
 * on the message's user_id, sub_type and notify_type. Parsing reads flat keys from the data map,
 * plus a nested JSON string under payload whose fields depend on sub_type. That payload is
 * re-serialized with the shared Gson into the notification's payload. For free_reply and
 * paid_reply, the parser also writes content to the database during parsing. Both mApplication and
 * userSharedPrefs are set in onCreate and must exist before any callback uses them.
 */
package com.tordaren.upscguru.notification.firebase

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.tordaren.upscguru.R
import com.tordaren.upscguru.UPSCPathshalaApplication
import com.tordaren.upscguru.data.local.database.model.FreeVideo
import com.tordaren.upscguru.data.local.database.model.PlanContent
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.data.temp.UpscGuruNoti
import com.tordaren.upscguru.notification.NotificationHandler
import com.tordaren.upscguru.notification.model.NotificationArticle
import com.tordaren.upscguru.notification.model.NotificationDialogue
import com.tordaren.upscguru.notification.model.NotificationQuestion
import com.tordaren.upscguru.notification.model.NotificationQuiz
import com.tordaren.upscguru.notification.model.NotificationQuizResult
import com.tordaren.upscguru.notification.model.NotificationVideo
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

class FirebaseNotificationService : FirebaseMessagingService() {

    val TAG = javaClass.simpleName
    /**
     * Shared Gson instance used to serialize each sub-type payload object into the JSON string
     * stored on UpscGuruNoti.payload.
     */
    val gson = Gson()

    /**
     * Set in onCreate from the service's application; it gives parsing and routing access to the
     * database DAOs.
     */
    lateinit var mApplication: UPSCPathshalaApplication

    /**
     * Holds the signed-in user's id, which is compared with each message's user_id, and receives
     * refreshed tokens; being lateinit, any use before onCreate throws.
     */
    lateinit var userSharedPrefs: UserSharedPrefs
    /**
     * Every incoming message is passed to showNotification; its data map is only logged here.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Timber.e("data: ${Gson().toJson(remoteMessage.data)}")
        if (remoteMessage.data != null) {
            showNotification(remoteMessage)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Concatenating with an empty string stores the token as a plain String in fcmId.
        userSharedPrefs.fcmId = "" + token
        Timber.e("TOKEN Refreshed token: $token")
    }

    /**
     * Builds an UpscGuruNoti from the data map plus the JSON string under payload. Most top-level
     * keys fall back to defaults when missing, but notify_type is read without a fallback, so a
     * message lacking it makes the whole call return null. Any other exception, including a
     * non-numeric notify_id or a missing required payload field, is also logged and gives null.
     */
    fun createNotificationData(remoteMessage: RemoteMessage?): UpscGuruNoti? {
        try {
            var notiData: UpscGuruNoti? = null
            val data = remoteMessage?.data
            // The map is wrapped in a JSONObject so each key can be read with org.json's typed
            // getters, which throw on missing keys; the try blocks below turn those throws into
            // defaults.
            val object1 = JSONObject(data as Map<*, *>)
            Timber.e("NOTIFICATION $object1")

            val userId = try {
                object1.getString("user_id")
            } catch (e: Exception) {
                ""
            }
            // A missing notify_id becomes "0", and an empty one is replaced by "0" below, so
            // toInt() yields 0 in both cases; a value such as "abc" throws and drops the message.
            val notify_id = try {
                object1.getString("notify_id")
            } catch (e: Exception) {
                e.printStackTrace()
                "0"

            }
            var notiId = "0"
            if (notify_id != "") notiId = notify_id
            val title = try {
                object1.getString("title")
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            val body = try {
                object1.getString("body")
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            // banner_image is the only field here that stays null, rather than empty, when absent.
            val banner_image: String? = try {
                object1.getString("banner_image")
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val notify_type = object1.getString("notify_type")
            val bubble_type = try {
                object1.getString("bubble_type")
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            val sub_type = try {
                object1.getString("sub_type")
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }

            try {
                object1.getString("thumbnail")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val created_at = try {
                object1.getString("created_at")
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            val modified_at = try {
                object1.getString("modified_at")
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            // payload is a JSON string nested inside the data map. If it is absent or not valid
            // JSON, object2 stays an empty object, and any sub-type branch that reads a required
            // field from it throws, so null is returned.
            val payload = try {
                object1.getString("payload")
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            var object2 = JSONObject()
            try {
                object2 = JSONObject(payload)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val zoomLink = try {
                object1.getString("zoom_link")
            } catch (e: Exception) {
                ""
            }

            // Apart from the values parsed above, every constructor argument is a fixed literal
            // such as "guru", false or null.
            notiData = UpscGuruNoti(
                notiId.toInt(),
                bubble_type,
                sub_type,
                title,
                body,
                banner_image,
                null,
                false,
                null,
                userId,
                created_at,
                modified_at,
                null,
                false,
                null,
                false,
                false,
                "guru",
                null,
                zoomLink,
                notify_type
            )

            // sub_type chooses which fields are read from object2. An unlisted value such as
            // no_data reads nothing, so the payload stays as the constructor left it.
            when (sub_type) {

                // These sub types all carry an optional dialogue payload
                "play_quiz", "dialogue", "view_result" -> {
                    // A missing dialogue key yields the string "dialogue" instead of throwing, so
                    // these sub types are kept without a payload and notiData.payload is not
                    // assigned.
                    val payload = try {
                        NotificationDialogue(object2.getString("dialogue"))
                    } catch (e: Exception) {
                        "dialogue"
                    }
                    if (payload !is String) notiData.payload = gson.toJson(payload)
                }
                "video" -> {

                    // Every video field is required; getBoolean and getInt throw on a missing key
                    // or a value they cannot coerce, which drops the whole message.
                    val payload = NotificationVideo(
                        object2.getString("video_id"),
                        object2.getString("video_link"),
                        object2.getString("video_name"),
                        object2.getString("video_duration"),
                        object2.getString("video_thumbnail"),
                        object2.getBoolean("is_liked"),
                        object2.getBoolean("is_disliked"),
                        object2.getString("video_desc"),
                        object2.getInt("liked_count"),
                        object2.getInt("disliked_count")
                    )
                    notiData.payload = gson.toJson(payload)
                }

                "quiz" -> {
                    val payload = NotificationQuiz(
                        object2.getString("quiz_id"),
                        object2.getString("quiz_name")
                    )
                    notiData.payload = gson.toJson(payload)
                }

                "quiz_result" -> {
                    val payload = NotificationQuizResult(
                        object2.getString("report_id"),
                        object2.getString("quiz_name")
                    )
                    notiData.payload = gson.toJson(payload)
                }

                "article" -> {
                    val payload = NotificationArticle(
                        object2.getString("article_id"),
                        object2.getString("article_name"),
                        object2.getString("article_link")
                    )
                    notiData.payload = gson.toJson(payload)
                    Timber.e("URL ____${payload.articleLink}")
                }

                "text" -> {
                    if (sub_type.equals("text")) {
                    }
                }

                "mcq" -> {
                    val options = ArrayList<NotificationQuestion.Options>()

                    val text = object2.getString("question_text")

                    // getJSONArray throws when options is missing, so such a question is dropped
                    // rather than given an empty option list.
                    val jsonArray: JSONArray? = object2.getJSONArray("options")
                    if (jsonArray != null) {
                        for (j in 0 until jsonArray.length()) {
                            // Each element is turned back into text and reparsed as an object; for
                            // example, {"ans_text":"A","is_correct":true} becomes Options(true,
                            // "A").
                            val actors: String = jsonArray[j].toString()
                            val json = JSONObject(actors)
                            val op = json.getString("ans_text")
                            val status = json.getBoolean("is_correct")
                            options.add(NotificationQuestion.Options(status, op))
                        }
                    }

                    // Only the question text and options come from the payload; the first argument
                    // is empty and the type is fixed to mcq.
                    val payload = NotificationQuestion("", "mcq", text, options = options)

                    notiData.payload = gson.toJson(payload)
                }

                "free_reply" -> {
                    // Both timestamp arguments take the current device time as Date.toString(),
                    // not values from the payload.
                    val payload = FreeVideo(
                        object2.getInt("id"),
                        object2.getString("name"),
                        object2.getString("url"),
                        object2.getString("category"),
                        object2.getString("lang_category"),
                        object2.getString("thumbnail"),
                        object2.getString("desc"),
                        Calendar.getInstance().time.toString(),
                        Calendar.getInstance().time.toString(),
                        object2.getString("taught_by"),
                        null,
                        object2.getString("duration"),
                        null,
                        null
                    )
                    notiData.payload = gson.toJson(payload)
                    // The video is written to the local database while the message is still being
                    // parsed, for the signed-in user only. This happens whatever showNotification
                    // later decides.
                    if (userId.equals(userSharedPrefs.userId)) {
                        mApplication.database.freeVideoDao().insertOrIgnore(payload)
                    }
                }
                "paid_reply" -> {

                    // Values from object2 are required here too. main_type is upper-cased, so
                    // "video" becomes "VIDEO". is_completed is true only for the exact text
                    // "Completed"; "completed" or "Pending" give false.
                    val payload = PlanContent(
                        object2.getInt("id"),
                        object2.getInt("lms_id"),
                        object2.getString("name"),
                        object2.getString("thumbnail"),
                        "",
                        null,
                        null,
                        object2.getString("type"),
                        object2.getBoolean("bookmarked"),
                        object2.getString("link"),
                        null,
                        object2.getString("notes"),
                        null,
                        null,
                        object2.getString("main_type").toUpperCase(),
                        "",
                        object2.getString("is_completed") != null && object2.getString(
                            "is_completed"
                        ).equals("Completed"),
                        object2.getString("duration"),
                        null,
                        "",
                        object2.getString("encrypt_link"),
                        null,
                        null
                    )
                    notiData.payload = gson.toJson(payload)
                    // Only the matching user's content is written, as a one-item list through the
                    // bookmarks insert, before showNotification decides how to route the message.
                    if (userId.equals(userSharedPrefs.userId)) {
                        mApplication.database.planContentDao()
                            .insertPlanContentsForBookmarks(listOf(payload))
                    }
                }
            }


            return notiData


        } catch (e: Exception) {
            e.printStackTrace()
            Timber.tag(TAG).e(e, "Exception: " + e.message)
        }
        return null
    }

    /**
     * Android calls a service's onCreate before delivering messages or tokens, so the lateinit
     * fields are ready for the callbacks; the isInitialized check keeps an instance that was
     * already assigned.
     */
    override fun onCreate() {
        super.onCreate()
        mApplication = application as UPSCPathshalaApplication
        if (!::userSharedPrefs.isInitialized) {
            userSharedPrefs = UserSharedPrefs(this)
        }

    }

    /**
     * Routes a parsed notification. For the signed-in user, it is shown when notify_type is
     * non-empty and stored when it is empty. For any other user, it is only stored. A no_data
     * sub_type is neither shown nor stored, and a null parse result is only logged. Example:
     * user_id "42" matching the stored id with notify_type "general" goes to NotificationHandler;
     * the same message with user_id "7" is inserted into the notification table.
     */
    fun showNotification(remoteMessage: RemoteMessage) {
        val upscGuruNoti: UpscGuruNoti? = createNotificationData(remoteMessage)
        // The safe call makes a null result compare through null, so the inner null check still
        // guards the first branch.
        if (upscGuruNoti?.userId.equals(userSharedPrefs.userId)) {
            if (upscGuruNoti != null) {
                if (!upscGuruNoti.subType.equals("no_data")) {
                    if (!upscGuruNoti.notify_type.isNullOrEmpty()) {
                        NotificationHandler.createAndShowNotification(
                            this,
                            upscGuruNoti,
                            getString(R.string.default_notification_channel_id)
                        )
                    } else {
                        mApplication.database.upscGuruNotificationDao().insert(upscGuruNoti)
                        Timber.e("Inserted Inserted into db")
                    }
                }
            } else {
                Timber.e("NotInserted Inserted into db")
            }
        } else {
            Timber.e("USER NotInserted into db")
            if (upscGuruNoti != null) {
                if (!upscGuruNoti.subType.equals("no_data")) {
                    mApplication.database.upscGuruNotificationDao().insert(upscGuruNoti)
                    Timber.e("Inserted Inserted into db")

                }
            } else {
                Timber.e("NotInserted Inserted into db")
            }
        }
    }

    /**
     * Starts from true and returns false only when a foreground process lists this app's package.
     */
    fun isAppIsInBackground(context: Context): Boolean {
        var isInBackground = true
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Above API 20 the running process list is scanned, and a null list counts as background.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            val runningProcesses = am.runningAppProcesses
            if (runningProcesses == null) return true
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
            // On older versions, only the top activity of the most recent task decides the result.
            val taskInfo = am.getRunningTasks(1)
            val componentInfo = taskInfo[0].topActivity
            if (componentInfo?.packageName == context.packageName) {
                isInBackground = false
            }
        }
        return isInBackground
    }
}
