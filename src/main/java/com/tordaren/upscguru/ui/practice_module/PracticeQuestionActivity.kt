/*
 * Runs a timed multiple-choice loop on top of PracticeQuestionViewModel, whose next-question
 * LiveData feeds both the first question and the reply to each saved answer. Submit works in two
 * stages keyed on isShowingResult: the first tap grades the answer and saves it, and the second
 * tap shows the next question. The observer, the buttons and showQuestion share currentQuestion,
 * isShowingResult, pendingQuestion and questionStartTime. showQuestion resets every view, moves
 * the bookmark star to the new question and restarts the clock.
 */
package com.tordaren.upscguru.ui.practice_module

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.RadioButton
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.remote.model.PracticeQuestionUpdated
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscguru.ui.singlevideopdf.SingleVideoPlayPdfActivity
import kotlinx.android.synthetic.main.activity_practice_question.*

/**
 * Practice questions from the chapters chosen in the topic picker, one at a time, each with its
 * own timer. Submit shows whether the answer was right, opens its explanation and saves it; the
 * save's reply carries the next question, shown on Next. Skip saves no answer and moves on.
 */
class PracticeQuestionActivity : BaseActivity() {

    // Assigned in onCreate before any listener or observer can run.
    lateinit var viewModel: PracticeQuestionViewModel

    // The question on screen; while it is null, every button's early return makes taps do nothing.
    var currentQuestion: PracticeQuestionUpdated.Body.Data? = null
    // The previous question's star LiveData, kept so its observer can be removed when the question
    // changes.
    var bookmarkItem: LiveData<PracticeQuestionBookmarked>? = null

    /** True from Submit until Next; a question that arrives meanwhile waits in pendingQuestion. */
    var isShowingResult = false
    var pendingQuestion: PracticeQuestionUpdated? = null

    // Uses elapsedRealtime, which only moves forward, so changing the device clock does not change
    // the measured time.
    var questionStartTime = 0L
    val timerHandler = Handler(Looper.getMainLooper())
    // Reposts itself each second until removeCallbacks; for example, 125 seconds shows "02:05".
    val timerRunnable = object : Runnable {
        override fun run() {
            val seconds = getTimeTaken().toLong()
            practice_timer_tv.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
            timerHandler.postDelayed(this, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_practice_question)
        viewModel = ViewModelProviders.of(this).get(PracticeQuestionViewModel::class.java)
        // The spinner stays up until the first question, or an error, reaches showQuestion.
        showLoading(true)

        viewModel.getNextQuestion().observe(this, Observer {
            if (isShowingResult && it != null) {
                pendingQuestion = it
            } else {
                // A failed save (null) ends the result, so Next sends the answer again
                isShowingResult = false
                showQuestion(it)
            }
        })

        practice_back_iv.setOnClickListener { onBackPressed() }

        practice_submit_btn.setOnClickListener {
            val question = currentQuestion ?: return@setOnClickListener
            if (isShowingResult) {
                isShowingResult = false
                // If the reply has already come, it is shown now; otherwise the spinner shows, and
                // because isShowingResult is now false the observer shows the reply when it
                // arrives.
                pendingQuestion?.let { showQuestion(it) } ?: showLoading(true)
                return@setOnClickListener
            }
            // RadioGroup reports -1 when no option is checked, which clearCheck in showQuestion
            // restores for each question.
            val checked = practice_options_rg.checkedRadioButtonId
            if (checked == -1) {
                Toast.makeText(this, "Please choose an answer", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The text of the chosen option is what gets saved, not its position.
            val answer = findViewById<RadioButton>(checked).text.toString()
            // Any checked id other than the first three counts as option four.
            val isCorrect = when (checked) {
                R.id.practice_option_one_rb -> question.isOneCorrect
                R.id.practice_option_two_rb -> question.isTwoCorrect
                R.id.practice_option_three_rb -> question.isThreeCorrect
                else -> question.isFourCorrect
            }
            // Freezes the displayed clock, while the time that is saved is still computed afresh
            // below.
            timerHandler.removeCallbacks(timerRunnable)
            // Set before answerQuestion so its reply is held rather than shown over the result,
            // and the old pendingQuestion is cleared so it cannot be shown by mistake.
            isShowingResult = true
            pendingQuestion = null
            // A wrong answer with an explanation reads "Wrong. The answer is <option>", then a
            // blank line, then the explanation.
            practice_result_tv.text =
                (if (isCorrect) "Correct!" else "Wrong. The answer is ${correctAnswer(question)}") +
                        if (question.explanation.isNullOrBlank()) "" else "\n\n${question.explanation}"
            practice_result_tv.visibility = View.VISIBLE
            setOptionsEnabled(false)
            practice_skip_btn.visibility = View.GONE
            practice_submit_btn.text = "Next"
            viewModel.answerQuestion(question.quesId, answer, getTimeTaken(), isCorrect)
            if (!question.explanation.isNullOrBlank())
                startActivity(Intent(this, SingleVideoPlayPdfActivity::class.java).putExtra("TYPE", "TEXT").putExtra("EXP", question.explanation))
        }

        // Skip sends an empty answer marked wrong, and because isShowingResult stays false, the
        // reply is shown as soon as it comes.
        practice_skip_btn.setOnClickListener {
            val question = currentQuestion ?: return@setOnClickListener
            timerHandler.removeCallbacks(timerRunnable)
            showLoading(true)
            viewModel.answerQuestion(question.quesId, "", getTimeTaken(), false)
        }

        // The bookmark records the current choice, or an empty string if none is checked, and the
        // time so far.
        practice_bookmark_iv.setOnClickListener {
            val question = currentQuestion ?: return@setOnClickListener
            val checked = practice_options_rg.checkedRadioButtonId
            val stuAnswer = if (checked == -1) "" else findViewById<RadioButton>(checked).text.toString()
            viewModel.bookmarkQuestion(question, getTimeTaken(), stuAnswer)
            Toast.makeText(this, "Bookmarked", Toast.LENGTH_SHORT).show()
        }

        // Called after the observer is attached, so the first question is not missed.
        viewModel.loadNextQuestion()
    }

    /** Seconds spent on the current question. */
    fun getTimeTaken(): String = ((SystemClock.elapsedRealtime() - questionStartTime) / 1000).toString()

    // A null response means the request failed, and a response without data means no question is
    // left; in both cases the previous question stays current.
    fun showQuestion(response: PracticeQuestionUpdated?) {
        val question = response?.body?.data
        if (question == null) {
            showLoading(false)
            Toast.makeText(this, if (response == null) "Some error occurred, please try again" else "No more questions in the chosen chapters", Toast.LENGTH_LONG).show()
            return
        }
        currentQuestion = question
        pendingQuestion = null
        showLoading(false)
        practice_category_tv.text = question.categoryName
        practice_question_tv.text = question.quesText
        practice_options_rg.clearCheck()
        practice_option_one_rb.text = question.questionOne
        practice_option_two_rb.text = question.questionTwo
        practice_option_three_rb.text = question.questionThree
        practice_option_four_rb.text = question.questionFour
        setOptionsEnabled(true)
        practice_result_tv.visibility = View.GONE
        practice_skip_btn.visibility = View.VISIBLE
        practice_submit_btn.text = "Submit"

        // Without this, the star would keep following the previous question's bookmark row.
        bookmarkItem?.removeObservers(this)
        bookmarkItem = viewModel.getBookmarkItemById(question.quesId)
        bookmarkItem?.observe(this, Observer {
            practice_bookmark_iv.setImageResource(
                if (it != null) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off
            )
        })

        // The old callback is removed before posting so that only one timer chain runs.
        questionStartTime = SystemClock.elapsedRealtime()
        timerHandler.removeCallbacks(timerRunnable)
        timerHandler.post(timerRunnable)
    }

    // The first option flagged correct wins, and if none is flagged, option four is reported.
    private fun correctAnswer(question: PracticeQuestionUpdated.Body.Data): String = when {
        question.isOneCorrect -> question.questionOne
        question.isTwoCorrect -> question.questionTwo
        question.isThreeCorrect -> question.questionThree
        else -> question.questionFour
    }

    private fun setOptionsEnabled(enabled: Boolean) {
        for (i in 0 until practice_options_rg.childCount) {
            practice_options_rg.getChildAt(i).isEnabled = enabled
        }
    }

    private fun showLoading(show: Boolean) {
        practice_progress.visibility = if (show) View.VISIBLE else View.GONE
    }

    // Stops the self-reposting timer so it no longer touches this activity's views once it is
    // destroyed.
    override fun onDestroy() {
        timerHandler.removeCallbacks(timerRunnable)
        super.onDestroy()
    }
}
