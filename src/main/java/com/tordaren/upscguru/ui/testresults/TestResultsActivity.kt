/*
 * Shows the score summary and per-question list for a finished test, taking both from the view
 * model through one of two request pairs chosen by the RESULT_TYPE intent extra. onCreate first
 * copies the ids out of the launching intent. It then observes a summary result that fills the
 * score TextViews, and a details result whose list replaces the adapter's contents. The retake
 * button appears only when a quiz id was passed, and it relaunches TestActivity before closing
 * this screen. getTimeFromMilliseconds renders the summary's duration as zero-padded hours,
 * minutes and seconds.
 */
package com.tordaren.upscguru.ui.testresults

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.ui.adapters.TestResultListRecyclerAdapter
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscguru.ui.testactivity.TestActivity

import timber.log.Timber

class TestResultsActivity : BaseActivity() {


    lateinit var viewModel: TestResultActivityViewModel
    val testResultListRecyclerAdapter = TestResultListRecyclerAdapter()
    /**
     * These hold the launch extras as strings and stay empty until onCreate assigns them.
     */
    var STU_ID = ""
    var REPORT_ID = ""
    var RESULT_TYPE = ""
    var LMS_ID = ""
    var SUB_ID = ""
    var QUIZ_ID = ""

    /**
     * Durations are counted in milliseconds, so HOUR is 3,600,000.
     */
    private val SECOND = 1000
    private val MINUTE = 60 * SECOND
    private val HOUR = 60 * MINUTE


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_results)
        userSharedPrefs = UserSharedPrefs(this)
        // Both extras and intent are force-unwrapped, so a launch without a bundle throws here. A
        // missing key gives null, and null.toString() stores the text "null".
        STU_ID = intent!!.extras!!.getString("STU_ID").toString()
        REPORT_ID = intent!!.extras!!.getString("REPORT_ID").toString()
        RESULT_TYPE = intent!!.extras!!.getString("RESULT_TYPE").toString()
        // With the two-argument getString, an absent key yields "" instead of null.
        LMS_ID = intent.extras!!.getString("LMS_ID", "")
        SUB_ID = intent.extras!!.getString("SUB_ID", "")
        QUIZ_ID = intent.extras?.getString("QUIZ_ID", "").toString()
        viewModel = ViewModelProviders.of(this).get(TestResultActivityViewModel::class.java)

        findViewById<RecyclerView>(R.id.result_adapter).adapter =
            testResultListRecyclerAdapter



        // Any RESULT_TYPE other than these two leaves the summary views and the list unfilled.
        when (RESULT_TYPE) {
            "GURU_RESULT" -> {
                // This branch identifies the user by the id stored in shared preferences, not by
                // the STU_ID extra.
                viewModel.getGuruResult(userSharedPrefs.getUserId(), REPORT_ID)
                    .observe(this, Observer {
                        findViewById<TextView>(R.id.subjectNameTv).text = it?.name
                        // A null summary or duration becomes null, and getTimeFromMilliseconds
                        // shows that as an empty string.
                        findViewById<TextView>(R.id.timeTv).text =
                            getTimeFromMilliseconds(it?.timeDuration?.toLong())
                        // API 24 and above needs the flag overload. Older releases only have the
                        // deprecated single-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            findViewById<TextView>(R.id.totalQuestionTv).text =
                                Html.fromHtml(it?.totalQuestions.toString(), Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            @Suppress("DEPRECATION")
                            findViewById<TextView>(R.id.totalQuestionTv).text =
                                Html.fromHtml(it?.totalQuestions.toString())
                        }
                        findViewById<TextView>(R.id.questionAttemptedTv).text =
                            it?.totalAttempt.toString()
                        findViewById<TextView>(R.id.correctQuestionTv).text =
                            it?.totalCorrect.toString()
                        findViewById<TextView>(R.id.incorrectAnswerTv).text =
                            it?.totalWrong.toString()
                        findViewById<TextView>(R.id.marksObtainedTv).text =
                            it?.correctMarks.toString()
                        findViewById<TextView>(R.id.totalQuestionMainTv).text =
                            it?.totalQuestions.toString()
                    })

                viewModel.getGuruResultDetails(userSharedPrefs.getUserId(), REPORT_ID)
                    .observe(this, Observer {
                        // The list size is logged at error level on every emission. A null list
                        // logs "LISTnull".
                        Timber.e("LIST" + it?.size.toString())
                        // Each emission replaces the adapter's whole list.
                        testResultListRecyclerAdapter.submitList(it)
                    })
            }
            "PLAN_RESULT" -> {

                // The plan branch uses STU_ID from the intent and sets the same views, but as
                // plain text without HTML parsing.
                viewModel.getResult(STU_ID, REPORT_ID).observe(this, Observer {
                    findViewById<TextView>(R.id.subjectNameTv).text = it?.name
                    findViewById<TextView>(R.id.timeTv).text =
                        getTimeFromMilliseconds(it?.timeDuration?.toLong())
                    findViewById<TextView>(R.id.totalQuestionTv).text =
                        it?.totalQuestions.toString()
                    findViewById<TextView>(R.id.questionAttemptedTv).text =
                        it?.totalAttempt.toString()
                    findViewById<TextView>(R.id.correctQuestionTv).text =
                        it?.totalCorrect.toString()
                    findViewById<TextView>(R.id.incorrectAnswerTv).text =
                        it?.totalWrong.toString()
                    findViewById<TextView>(R.id.marksObtainedTv).text =
                        it?.correctMarks.toString()
                    findViewById<TextView>(R.id.totalQuestionMainTv).text =
                        it?.totalQuestions.toString()
                })

                viewModel.getResultDetails(STU_ID, REPORT_ID).observe(this, Observer {
                    Timber.e("LIST" + it?.size.toString())
                    testResultListRecyclerAdapter.submitList(it)
                })

            }
        }


        // An empty or blank quiz id hides the retake button.
        if (QUIZ_ID.isNullOrBlank()) {
            findViewById<Button>(R.id.take_test_again_btn).visibility = View.GONE
        } else {
            findViewById<Button>(R.id.take_test_again_btn).visibility = View.VISIBLE

        }


        findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            finish()
        }

        findViewById<Button>(R.id.ok_btn).setOnClickListener {
            finish()
        }

        findViewById<Button>(R.id.take_test_again_btn).setOnClickListener {

            // The retake always starts in PLAN_QUIZ mode with ATTEMPT "1", whichever result type
            // is displayed.
            startActivity(
                Intent(this, TestActivity::class.java)
                    .putExtra("LMS_ID", LMS_ID)
                    .putExtra("QUIZ_MODE", "PLAN_QUIZ")
                    .putExtra("SUB_ID", "" + SUB_ID)
                    .putExtra("STU_ID", STU_ID)
                    .putExtra("QUIZ_ID", QUIZ_ID)
                    .putExtra("ATTEMPT", "1")

            )

            // Closing this screen means Back from the new test does not return to the old results.
            finish()

        }


    }

    /**
     * Worked example: 3,725,000 ms gives 1 hour ("01:"), leaving 125,000. That gives 2 minutes
     * ("02:"), leaving 5,000, which gives "05". The result is "Time Taken: 01:02:05 ". Values of
     * 100 hours or more print three or more hour digits.
     */
    fun getTimeFromMilliseconds(mili: Long?): String {
        if (mili == null) {
            return ""
        }
        try {
            var milliseconds = mili
            val result = StringBuffer("")
            // The force-unwrap cannot fail, because null already returned above.
            if (milliseconds!! >= HOUR) {
                // A single-digit count gets a leading "0", so 7 hours prints "07".
                result.append(
                    if (((milliseconds / HOUR).toString().length < 2)
                    ) "0" + milliseconds / HOUR else milliseconds / HOUR
                )
                result.append(":")
                milliseconds %= HOUR
            } else {
                result.append("00")
                result.append(":")
            }
            if (milliseconds >= MINUTE) {
                result.append(
                    if ((milliseconds / MINUTE).toString().length < 2) "0" + milliseconds / MINUTE else milliseconds / MINUTE
                )
                result.append(":")
                milliseconds %= MINUTE
            } else {
                result.append("00")
                result.append(":")
            }
            // When the remaining milliseconds are below one second, the seconds field shows "00".
            if (milliseconds >= SECOND) {
                result.append(
                    if ((milliseconds / SECOND).toString().length < 2) "0" + milliseconds / SECOND else milliseconds / SECOND
                )
                result.append("")
                // Leftover milliseconds under one second are dropped from the output.
                milliseconds %= SECOND
            } else {
                result.append("00")
            }
            // The returned text keeps a trailing space after the seconds.
            return "Time Taken: $result "
        } catch (e: Exception) {
        }
        // Reached only when formatting threw, and then the caller shows an empty string.
        return ""
    }
}
