/*
 * Turns the server's answer about the next pending onboarding step into a guru chat entry and
 * hands it to the repository. Only a success status is acted on. The loading indicator is stopped
 * at once when the response is not an onboarding one, and then the code branches on the response
 * type. The dialogue, onboard_text, onboard_mcq and onboard_thankyou entries are inserted after a
 * two-second timer. A welcome entry is inserted at once, and then the next pending question is
 * requested for the same user. Nothing is kept between calls except the repository and the user id
 * fixed at construction.
 */
package com.tordaren.upscguru.ui.fragments.upsc_guru

import android.os.Handler
import com.tordaren.upscguru.data.remote.model.ApiResponse
import com.tordaren.upscguru.data.remote.model.OnBoardingQuestion
import com.tordaren.upscguru.data.temp.UpscGuruNoti
import com.tordaren.upscguru.notification.model.NotificationDialogue
import com.tordaren.upscguru.notification.model.NotificationQuestion
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import timber.log.Timber

/**
 * The repository is used to stop loading, insert entries, serialize payloads with its gson and
 * notify its listener.
 */
internal class CheckPendingOnBoardingConsumer(private val repo: GuruRepo, userid: String) :
    Consumer<ApiResponse<OnBoardingQuestion>> {
    /**
     * Set once in init from the constructor argument, stored in every inserted entry and passed on
     * in the welcome branch.
     */
    private val userId: String


    @Throws(Exception::class)
    override fun accept(response: ApiResponse<OnBoardingQuestion>) {
        // Any status other than the exact string success is ignored, so loading is not stopped and
        // nothing is inserted.
        if (response.status == "success") {
            Timber.e("RunningInside Post Delay")
            // When onboard is true, loading stays on until a branch below stops it, so a type that
            // no branch matches leaves it running.
            if (!response.data.onboard) {
                repo.stopLoading()
            }
            // A null type, or a type that no branch names, inserts nothing.
            if (response.data.type != null) {
                when (response.data.type) {
                    "dialogue" -> {
                        // A new Timer is made for each response, and its task cancels it on the
                        // first run, so its thread ends after the single insert.
                        val timer = Timer()
                        // The task runs on the Timer's own background thread after 2000 ms, so
                        // stopLoading and insertIntoGuru are called off the thread that ran
                        // accept.
                        timer.schedule(object : TimerTask() {
                            override fun run() {
                                timer.cancel()
                                repo.stopLoading()
                                // The entry is marked as sent by GURU, with the question wrapped
                                // in NotificationDialogue as JSON, plus userId and the response's
                                // created and modified times.
                                repo.insertIntoGuru(
                                    UpscGuruNoti(
                                        response.data.notifyId.toInt(),
                                        "GURU",
                                        "dialogue", "",
                                        "", "",
                                        repo.gson.toJson(NotificationDialogue(response.data.question)),
                                        false, "",
                                        userId,response.data.createdAt,response.data.modifiedAt,
                                        null, false, null, false, false, "guru"
                                    )
                                )

                            }
                        }, 2000)
                        // The match ignores case, so a question reading "thank you for joining"
                        // qualifies, and onThankYou then fires 3000 ms from here, about a second
                        // after the insert.
                        if (response.data.question.contains("Thank you", true)) {
                            // Handler() binds to the looper of the thread running accept.
                            Handler().postDelayed({
                                repo.listener.onThankYou()
                            }, 3000)
                        }

                    }
                    "onboard_text" -> {
                        // This branch is the same as dialogue except for the onboard_text type and
                        // the missing thank-you follow-up.
                        val timer = Timer()
                        timer.schedule(object : TimerTask() {
                            override fun run() {
                                timer.cancel()
                                repo.stopLoading()
                                repo.insertIntoGuru(
                                    UpscGuruNoti(
                                        response.data.notifyId.toInt(),
                                        "GURU",
                                        "onboard_text", "",
                                        "", "",
                                        repo.gson.toJson(NotificationDialogue(response.data.question)),
                                        false, "",
                                        userId,response.data.createdAt,response.data.modifiedAt,
                                        null, false, null, false, false, "guru"
                                    )
                                )
                            }
                        }, 2000)
                    }
                    "onboard_mcq" -> {
                        val timer = Timer()
                        timer.schedule(object : TimerTask() {
                            override fun run() {
                                timer.cancel()
                                // Each option string becomes an Options with false as its first
                                // argument, keeping the response order, and an empty options list
                                // gives a question with no options.
                                val arrayList: ArrayList<NotificationQuestion.Options> = ArrayList()
                                for (option in response.data.options) {
                                    arrayList.add(NotificationQuestion.Options(false, option))
                                }
                                Timber.e("Qquestion " + response.data.question)
                                repo.stopLoading()
                                // Unlike the other branches, the stored JSON is a
                                // NotificationQuestion carrying notifyId, type, question and the
                                // built options.
                                repo.insertIntoGuru(
                                    UpscGuruNoti(
                                        response.data.notifyId.toInt(),
                                        "GURU",
                                        "onboard_mcq", "",
                                        "", "",
                                        repo.gson.toJson(
                                            NotificationQuestion(
                                                response.data.notifyId,
                                                response.data.type,
                                                response.data.question,
                                                arrayList
                                            )
                                        ),
                                        false, "",
                                        userId,response.data.createdAt,response.data.modifiedAt,
                                        null, false, null, false, false, "guru"
                                    )
                                )
                            }
                        }, 2000)
                    }
                    "onboard_thankyou" -> {
                        // The entry is stored with type dialogue, not onboard_thankyou, so it
                        // shows as an ordinary guru message after the 2000 ms delay.
                        val timer = Timer()
                        timer.schedule(object : TimerTask() {
                            override fun run() {
                                timer.cancel()
                                val arrayList: ArrayList<NotificationQuestion.Options> = ArrayList()
                                for (option in response.data.options) {
                                    arrayList.add(NotificationQuestion.Options(false, option))
                                }
                                Timber.e("Qquestion " + response.data.question)
                                repo.stopLoading()
                                repo.insertIntoGuru(
                                    UpscGuruNoti(
                                        response.data.notifyId.toInt(),
                                        "GURU",
                                        "dialogue", "",
                                        "", "",
                                        repo.gson.toJson(NotificationDialogue(response.data.question)),
                                        false, "",
                                        userId,response.data.createdAt,response.data.modifiedAt,
                                        null, false, null, false, false, "guru"
                                    )
                                )
                            }
                        }, 2000)
                    }
                    "welcome" -> {
                        // Welcome is handled on the calling thread with no timer, so the entry
                        // appears at once.
                        repo.stopLoading()
                        repo.insertIntoGuru(
                            UpscGuruNoti(
                                response.data.notifyId.toInt(),
                                "GURU",
                                "dialogue", "",
                                "", "",
                                repo.gson.toJson(NotificationDialogue(response.data.question)),
                                false, "",
                                userId,response.data.createdAt,response.data.modifiedAt,
                                null, false, null, false, false, "guru"
                            )
                        )
                        // After the insert, showOnloading is called with 0 and the next pending
                        // question is requested for the same user, which continues the onboarding
                        // chain.
                        repo.listener.showOnloading(0)
                        repo.checkIfPendingOnBoardingQuestion(userId)
                    }
                }
            }
        }
    }

    /**
     * Runs after the property initializers and copies the constructor argument into userId.
     */
    init {
        userId = userid
    }
}
