/*
 * Runs one timed multiple-choice quiz screen: it loads the questions for the quizId passed in the
 * intent, shows one question with four radio options, and runs a countdown for each question. The
 * chosen option text is written into the current question's userAnswer, and the options are locked
 * until the countdown ends. When it ends, the answer is graded, the counters and disqualification
 * state in QuestionActivityViewModel are updated, and two seconds later the position moves
 * forward. Moving forward re-posts the question list, so the observer redraws the view and starts
 * the next countdown. After the last question, live quizzes submit their results and go to the
 * pending screen; other quizzes open the summary screen.
 */
package com.tordaren.upscguru.ui.daily_quiz.quiz_question

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.remote.model.DailyQuizOption
import com.tordaren.upscguru.data.remote.model.DailyQuizQuestion
import com.tordaren.upscguru.ui.adapters.QuizStepperAdapter
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscguru.ui.daily_quiz.QuizPendingActivity
import com.tordaren.upscguru.ui.daily_quiz.quiz_summary.QuizSummaryActivity
import com.tordaren.upscguru.ui.dialog.ConfirmationDialog

import timber.log.Timber

/**
 * Shared state lives in two places. Question list, current position, correct and wrong counters,
 * disqualification, elimination point and winner flag are read and written through the view model,
 * while the per-question selection flags and the countdown animator live here.
 */
class QuizActivity : BaseActivity() {
    lateinit var viewModel : QuestionActivityViewModel
    lateinit var anim:ObjectAnimator
    lateinit var wrongAnswerLayout: View
    lateinit var quizStepperAdapter:QuizStepperAdapter
    /**
     * Both values come from the launching intent in onCreate and keep these defaults when the
     * intent has no extras.
     */
    var quizId = 0
    var isLive = false
    /**
     * Each flag is set only by its own option's checked listener and cleared in
     * enableOptionClicks. The countdown end handler reads them to decide whether an option that is
     * not the correct one was actually picked.
     */
    var selected1  = false
    var selected2 = false
    var selected3 = false
    var selected4 = false

    val array:ArrayList<String> = arrayListOf("","","","","","","","","","")
    /**
     * Carries the delayed call to enableOptionClicks after grading, so onDestroy and the exit
     * dialog can drop it with removeCallbacksAndMessages.
     */
    private val handler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz)
        viewModel = ViewModelProviders.of(this).get(QuestionActivityViewModel::class.java)
        if (intent.extras!=null){
            // If the extras bundle exists but lacks these keys, getInt and getBoolean return 0 and
            // false rather than null, so these assertions do not throw in that case.
            quizId = intent.extras?.getInt("quiz_id")!!
            isLive = intent.extras?.getBoolean("is_live")!!
            if (!isLive){
                findViewById<TextView>(R.id.tv_live).visibility = View.GONE
            }else{
                findViewById<TextView>(R.id.tv_live).visibility = View.VISIBLE
            }
        }
        // The stored count is shown with a "K" suffix, so a stored 12 displays as "12K".
        val peopleString = userSharedPrefs.getGetPeopleLive().toString() + "K"
        findViewById<TextView>(R.id.tv_people_live).text = peopleString
        // The four option listeners are identical except for the button and flag they use. They
        // act only when a button becomes checked, so the unchecking done in enableOptionClicks
        // passes through them without effect.
        findViewById<RadioButton>(R.id.option1_rb).setOnCheckedChangeListener { s, isChecked ->
            if (isChecked){
                selected1 = isChecked
                // Each tap reads the question at the view model's current position, so the answer
                // is attached to whatever question is showing at that moment.
                val question = (viewModel.getQuestionList()[viewModel.getCurrentQuestionPosition()] as DailyQuizQuestion)
                Timber.e(question.toString())
                // The answer is stored as the option's visible text, and grading later compares it
                // with correctOption.optText. Two options with the same text would therefore grade
                // the same.
                question.userAnswer= findViewById<RadioButton>(R.id.option1_rb).text.toString()
                // Once the user is disqualified, selections still get recorded but are drawn with
                // the disqualified style.
                if (viewModel.isDisqualified() == true){
                    findViewById<RadioButton>(R.id.option1_rb).background = s.context.resources.getDrawable(R.drawable.quiz_rounded_corners_selected_dis)
                }else{
                    findViewById<RadioButton>(R.id.option1_rb).background = s.context.resources.getDrawable(R.drawable.quiz_rounded_corners_selected)
                }
                Timber.e("{option1_rb.isSelected}")
                // Locking all four options right after the first pick means only one answer per
                // question is recorded until the next question re-enables them.
                disableOptionClicks()


            }

        }
        findViewById<RadioButton>(R.id.option2_rb).setOnCheckedChangeListener { s, isChecked ->
            if (isChecked){
                selected2 = isChecked
                val question = (viewModel.getQuestionList()[viewModel.getCurrentQuestionPosition()] as DailyQuizQuestion)
                question.userAnswer= findViewById<RadioButton>(R.id.option2_rb).text.toString()
                if (viewModel.isDisqualified() == true){
                    findViewById<RadioButton>(R.id.option2_rb).background = s.context.resources.getDrawable(R.drawable.quiz_rounded_corners_selected_dis)
                }else{
                    findViewById<RadioButton>(R.id.option2_rb).background = s.context.resources.getDrawable(R.drawable.quiz_rounded_corners_selected)
                }
                disableOptionClicks()
            }

        }
        findViewById<RadioButton>(R.id.option3_rb).setOnCheckedChangeListener { s, isChecked ->
            if (isChecked){
                selected3 = isChecked
                val question = (viewModel.getQuestionList()[viewModel.getCurrentQuestionPosition()] as DailyQuizQuestion)
                question.userAnswer= findViewById<RadioButton>(R.id.option3_rb).text.toString()
                if (viewModel.isDisqualified() == true){
                    findViewById<RadioButton>(R.id.option3_rb).background = s.context.resources.getDrawable(R.drawable.quiz_rounded_corners_selected_dis)
                }else{
                    findViewById<RadioButton>(R.id.option3_rb).background = s.context.resources.getDrawable(R.drawable.quiz_rounded_corners_selected)
                }
                disableOptionClicks()


            }

        }
        findViewById<RadioButton>(R.id.option4_rb).setOnCheckedChangeListener { s, isChecked ->
            if (isChecked){
                selected4 = isChecked
                val question = (viewModel.getQuestionList()[viewModel.getCurrentQuestionPosition()] as DailyQuizQuestion)
                question.userAnswer= findViewById<RadioButton>(R.id.option4_rb).text.toString()
                if (viewModel.isDisqualified() == true){
                    findViewById<RadioButton>(R.id.option4_rb).background = s.context.resources.getDrawable(R.drawable.quiz_rounded_corners_selected_dis)
                }else{
                    findViewById<RadioButton>(R.id.option4_rb).background = s.context.resources.getDrawable(R.drawable.quiz_rounded_corners_selected)
                }
                disableOptionClicks()


            }

        }
        // The stepper strip gets the same question list as the main view and is redrawn after each
        // grading, so it can reflect userAnswer values.
        quizStepperAdapter = QuizStepperAdapter(this)
        findViewById<RecyclerView>(R.id.rv_step_view).adapter = quizStepperAdapter
        findViewById<RecyclerView>(R.id.rv_step_view).layoutManager = LinearLayoutManager(applicationContext,LinearLayoutManager.HORIZONTAL,false)
        // Every emission of the question list redraws the current question and restarts the
        // countdown. That includes the first load and each postValue from enableOptionClicks, and
        // it is what moves the quiz to the next question.
        val getQuestionObserver = Observer<ArrayList<DailyQuizQuestion>?> { questions ->
            if (questions!=null){
                Timber.e(questions.toString())
                quizStepperAdapter.submitList(questions)
                setQuestionView(questions,viewModel.getCurrentQuestionPosition())
                quizStepperAdapter.notifyDataSetChanged()
            }
        }
        // For a non-live quiz, question loading starts only after the dashboard fetch emits false.
        // Any earlier observer is removed first, so repeated emissions do not stack up observers
        // that would each redraw the view and restart the countdown.
        if (!isLive){
           viewModel.featchSingleDashboardAndQuestions(quizId).observe(this) {
               if (!it){
                   viewModel.getMutableQuestionList().removeObservers(this)
                   viewModel.getMutableQuestionList().observe(this, getQuestionObserver)
                   viewModel.getQuestionList(quizId)
               }
           }
        }else{
            // Live quizzes observe the returned question data directly, without the dashboard
            // step.
            viewModel.getQuestionList(quizId).observe(this, getQuestionObserver)
        }
    }
    /**
     * Assumes position is a valid index into items, because the caller passes the view model's
     * current position unchecked.
     */
    fun setQuestionView(items : ArrayList<DailyQuizQuestion>, position:Int){
        findViewById<ProgressBar>(R.id.visibility_progressbar).visibility = View.GONE
        findViewById<ScrollView>(R.id.scrollView3).visibility = View.VISIBLE
        // The countdown restarts here, so each redraw of the question restarts its timer from the
        // full duration.
        animateProgress()
        val question = items[position]
        findViewById<TextView>(R.id.tv_questions).text = question.quesText
        // If a question has fewer than four options, the failed index is caught after the earlier
        // buttons were set. The remaining buttons keep the previous question's text.
        try {

            findViewById<RadioButton>(R.id.option1_rb).text = (question.options[0] as DailyQuizOption).optText.toString()
            findViewById<RadioButton>(R.id.option2_rb).text = (question.options[1] as DailyQuizOption).optText.toString()
            findViewById<RadioButton>(R.id.option3_rb).text = (question.options[2] as DailyQuizOption).optText.toString()
            findViewById<RadioButton>(R.id.option4_rb).text = (question.options[3] as DailyQuizOption).optText.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Only the last question enlarges both circular progress views to the final-question
        // dimension, and nothing shown here shrinks them back.
        if (position == items.size-1){
            findViewById<ProgressBar>(R.id.progress_1).layoutParams.height = resources.getDimension(R.dimen.final_question_size).toInt()
            findViewById<ProgressBar>(R.id.progress_1).layoutParams.width = resources.getDimension(R.dimen.final_question_size).toInt()
            findViewById<ProgressBar>(R.id.circular_progress_bar).layoutParams.height = resources.getDimension(R.dimen.final_question_size).toInt()
            findViewById<ProgressBar>(R.id.circular_progress_bar).layoutParams.width = resources.getDimension(R.dimen.final_question_size).toInt()
        }

    }


    /**
     * Builds and starts a fresh countdown that drives the circular bar from 100 down to 0. When it
     * ends, grading runs for the current question.
     */
    fun animateProgress(){
        Timber.e(  "circularbar started")
        // One countdown per question: the previous animator stops without running its end handler.
        if (::anim.isInitialized) { anim.removeAllListeners(); anim.cancel() }
        // The "progress" property is animated through the ProgressBar's setProgress, going from
        // full to empty.
        anim = ObjectAnimator.ofInt(findViewById<ProgressBar>(R.id.circular_progress_bar), "progress", 100,0 )

        // The duration is in milliseconds from preferences. For admins it is overridden to 5000
        // ms, which is 5 seconds a question.
        anim.duration = userSharedPrefs.getQuestionDuration()
        if(userSharedPrefs.isAdmin()){ anim.duration = 5000  }

        anim.interpolator = LinearInterpolator()
        // Remaining seconds equal progress times duration / 1000 / 100, computed in whole numbers.
        // With a 10000 ms duration, progress 50 shows 50*10000/1000/100 = 5, and progress 99 shows
        // 9 because each division truncates.
        anim.addUpdateListener { valueAnimator ->
            val progress: Long =
                valueAnimator.animatedValue.toString().toInt().toLong() * valueAnimator.duration / 1000 / 100

            // Show the remaining seconds for the current question
            findViewById<TextView>(R.id.tv_question_number)
                .text = progress.toInt().toString()
        }


        // Only onAnimationEnd does any work. Because animateProgress, onDestroy and the exit
        // dialog all remove listeners before cancelling, a cancel never reaches this grading.
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Grading order is: lock options, treat no answer as a timeout, colour every option,
            // count the answer, update the disqualified display, then schedule the move to the
            // next question after 2 seconds.
            override fun onAnimationEnd(animation: Animator) {
                try {
                    disableOptionClicks()
                    // A question left unanswered gets an empty-string answer and disqualifies the
                    // user. This also makes userAnswer non-null below, so a timeout is counted as
                    // a wrong answer.
                    if ((viewModel.getQuestionList()[viewModel.getCurrentQuestionPosition()] as DailyQuizQuestion).userAnswer == null){
                        (viewModel.getQuestionList()[viewModel.getCurrentQuestionPosition()] as DailyQuizQuestion).userAnswer = ""
                        viewModel.getQuestionList()[viewModel.getCurrentQuestionPosition()] = viewModel.getQuestionList()[viewModel.getCurrentQuestionPosition()]
                        viewModel.setDisqualified(true)
                        // An eliminatedAt of 10 is treated as not yet set, so the position is
                        // recorded only while it still holds 10 and later misses do not replace
                        // it.
                        if (viewModel.getEliminatedAt() == 10){
                            viewModel.setEliminatedAt(viewModel.getCurrentQuestionPosition())
                        }
                        Timber.e("Eliminated at "+viewModel.getEliminatedAt())
                    }
                    quizStepperAdapter.notifyDataSetChanged()
                    val isOption1 = findViewById<RadioButton>(R.id.option1_rb).isChecked
                    val isOption2 = findViewById<RadioButton>(R.id.option2_rb).isChecked
                    val isOption3 = findViewById<RadioButton>(R.id.option3_rb).isChecked
                    val isOption4 = findViewById<RadioButton>(R.id.option4_rb).isChecked
                    Timber.e("Option one $isOption1 Option two $isOption2 Option three $isOption3 Option four $isOption4 ")
                    // Each option is checked on its own: the one whose text matches the correct
                    // option is marked correct. A different option that was selected is marked
                    // wrong, shows the "Oops!" toast and disqualifies the user, recording the
                    // elimination point the same way as a timeout.
                    if (findViewById<RadioButton>(R.id.option1_rb).text.equals((viewModel.getQuestionList()[viewModel.getCurrentQuestionPosition()] as DailyQuizQuestion).correctOption.optText)) {
                        findViewById<RadioButton>(R.id.option1_rb).background = resources.getDrawable(R.drawable.quiz_rounded_corners_correct)
                    }else {
                        if (selected1){
                            setToastVisility(false, "Oops!")
                            findViewById<RadioButton>(R.id.option1_rb).background = resources.getDrawable(R.drawable.quiz_rounded_corners_wrong)
                            viewModel.setDisqualified(true)
                            if (viewModel.getEliminatedAt() == 10){
                                viewModel.setEliminatedAt(viewModel.getCurrentQuestionPosition())
                            }
                            Timber.e("Eliminated at "+viewModel.getEliminatedAt())
                        }
                    }

                    if (findViewById<RadioButton>(R.id.option2_rb).text.equals((viewModel.getQuestionList()[viewModel.getCurrentQuestionPosition()] as DailyQuizQuestion).correctOption.optText)) {
                        findViewById<RadioButton>(R.id.option2_rb).background = resources.getDrawable(R.drawable.quiz_rounded_corners_correct)
                    }else {
                        if (selected2){
                            setToastVisility(false, "Oops!")
                            findViewById<RadioButton>(R.id.option2_rb).background = resources.getDrawable(R.drawable.quiz_rounded_corners_wrong)
                            viewModel.setDisqualified(true)
                            if (viewModel.getEliminatedAt() == 10){
                                viewModel.setEliminatedAt(viewModel.getCurrentQuestionPosition())
                            }
                            Timber.e("Eliminated at "+viewModel.getEliminatedAt())
                        }
                    }

                    if (findViewById<RadioButton>(R.id.option3_rb).text.equals((viewModel.getQuestionList()[viewModel.getCurrentQuestionPosition()] as DailyQuizQuestion).correctOption.optText)) {
                        findViewById<RadioButton>(R.id.option3_rb).background = resources.getDrawable(R.drawable.quiz_rounded_corners_correct)
                    }else {
                        if (selected3){
                            setToastVisility(false, "Oops!")
                            findViewById<RadioButton>(R.id.option3_rb).background = resources.getDrawable(R.drawable.quiz_rounded_corners_wrong)
                            viewModel.setDisqualified(true)
                            if (viewModel.getEliminatedAt() == 10){
                                viewModel.setEliminatedAt(viewModel.getCurrentQuestionPosition())
                            }
                            Timber.e("Eliminated at "+viewModel.getEliminatedAt())
                        }
                    }

                    if (findViewById<RadioButton>(R.id.option4_rb).text.equals((viewModel.getQuestionList()[viewModel.getCurrentQuestionPosition()] as DailyQuizQuestion).correctOption.optText)) {
                        findViewById<RadioButton>(R.id.option4_rb).background = resources.getDrawable(R.drawable.quiz_rounded_corners_correct)
                    }else {
                        if (selected4){
                            setToastVisility(false, "Oops!")
                            findViewById<RadioButton>(R.id.option4_rb).background = resources.getDrawable(R.drawable.quiz_rounded_corners_wrong)
                            viewModel.setDisqualified(true)
                            if (viewModel.getEliminatedAt() == 10){
                                viewModel.setEliminatedAt(viewModel.getCurrentQuestionPosition())
                            }
                            Timber.e("Eliminated at "+viewModel.getEliminatedAt())
                        }
                    }

                    // Counting is based on the stored userAnswer text, not on the radio flags. A
                    // matching text adds one correct answer, and anything else, including the
                    // empty timeout answer, adds one wrong answer.
                    val question = (viewModel.getQuestionList()[viewModel.getCurrentQuestionPosition()] as DailyQuizQuestion)
                    if(question.userAnswer!=null){
                        if (question.userAnswer.equals(question.correctOption.optText)){
                            viewModel.setCorrectQues(viewModel.getCorrectQues()+1)
                        }else{
                            viewModel.setWrongQues(viewModel.getWrongQues()+1)
                        }
                    }
                    // Once disqualified, the countdown ring switches to the disqualified drawable
                    // and the elimination texts appear. Otherwise those texts stay hidden for this
                    // question.
                    if (viewModel.isDisqualified() == true){
                        findViewById<ProgressBar>(R.id.circular_progress_bar)
                            .progressDrawable =  resources.getDrawable(R.drawable.circle_dis)
                        findViewById<TextView>(R.id.tv_elimination_header).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_elimination_footer).visibility = View.VISIBLE
                    }else{
                        findViewById<TextView>(R.id.tv_elimination_header).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_elimination_footer).visibility = View.GONE
                    }
                    Timber.e("correct answer count ${viewModel.getCorrectQues()}")
                    Timber.e("wrong  answer count ${viewModel.getWrongQues()}")
                    Timber.e("position  ${viewModel.getCurrentQuestionPosition()}")


                    // The 2-second delay leaves the graded colours visible before
                    // enableOptionClicks resets them and advances.
                    handler.postDelayed({
                        enableOptionClicks()
                    }, 2000)

                } catch (e: Exception) {
                    // Any failure while grading ends the screen with a short error toast instead
                    // of leaving a half-graded question.
                    e.printStackTrace()
                    Toast.makeText(this@QuizActivity,"Some error occurred",Toast.LENGTH_SHORT).show()
                    finish()
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        anim.start()


    }
    /**
     * Only disables the buttons. Checked state and backgrounds stay as they are so grading can
     * still read and recolour them.
     */
    fun disableOptionClicks(){
        findViewById<RadioButton>(R.id.option1_rb).isEnabled = false
        findViewById<RadioButton>(R.id.option2_rb).isEnabled = false
        findViewById<RadioButton>(R.id.option3_rb).isEnabled = false
        findViewById<RadioButton>(R.id.option4_rb).isEnabled = false


    }
    /**
     * Resets the four options and the selection flags, then either advances to the next question
     * or finishes the quiz. It runs only from the delayed call after grading.
     */
    fun enableOptionClicks(){
            findViewById<RadioButton>(R.id.option1_rb).background = resources.getDrawable(R.drawable.quiz_rounded_corners)
            findViewById<RadioButton>(R.id.option2_rb).background = resources.getDrawable(R.drawable.quiz_rounded_corners)
            findViewById<RadioButton>(R.id.option3_rb).background = resources.getDrawable(R.drawable.quiz_rounded_corners)
            findViewById<RadioButton>(R.id.option4_rb).background = resources.getDrawable(R.drawable.quiz_rounded_corners)


            // Unchecking fires each option's listener with false, which the listeners ignore, so
            // no answer is overwritten.
            findViewById<RadioButton>(R.id.option1_rb).isChecked = false
            findViewById<RadioButton>(R.id.option2_rb).isChecked = false
            findViewById<RadioButton>(R.id.option3_rb).isChecked = false
            findViewById<RadioButton>(R.id.option4_rb).isChecked = false

            findViewById<RadioButton>(R.id.option1_rb).isEnabled = true
            findViewById<RadioButton>(R.id.option2_rb).isEnabled = true
            findViewById<RadioButton>(R.id.option3_rb).isEnabled = true
            findViewById<RadioButton>(R.id.option4_rb).isEnabled = true


             // The flags are cleared after unchecking so the next question's grading only sees
             // picks made for that question.
             selected1  = false
             selected2 = false
             selected3 = false
             selected4 = false

            viewModel.getQuestionList()[viewModel.getCurrentQuestionPosition()] = viewModel.getQuestionList()[viewModel.getCurrentQuestionPosition()]

                 // Before the last index, the position is incremented and the same list is
                 // re-posted. The observer set up in onCreate then draws the next question and
                 // starts its countdown; posting runs asynchronously, so the redraw happens on a
                 // later main-thread pass.
                 if (viewModel.getCurrentQuestionPosition()<viewModel.getQuestionList().size-1){
                    viewModel.setCurrentQuestionPosition(viewModel.getCurrentQuestionPosition()+1)
                    viewModel.getMutableQuestionList().postValue(viewModel.getQuestionList())
                }else{
                     // The winner flag depends only on the wrong counter: with 0 wrong answers the
                     // user wins, and any timeout or wrong pick makes it false.
                     if (viewModel.getWrongQues()>0){
                         viewModel.setWinner(false)
                     }else{
                         viewModel.setWinner(true)
                     }



                     // Live results are submitted with the quiz id from preferences, not the
                     // intent's quizId, together with the question count, the correct and wrong
                     // counts and the winner flag, while a dialog is shown.
                     if (isLive){
                          setDialog(true,false)
                          viewModel.submitQuizDetails(
                              userSharedPrefs.getQuizId()!!,
                              viewModel.getQuestionList().size,
                              viewModel.getCorrectQues(),
                              viewModel.getWrongQues(),
                              viewModel.isWinner()
                          ) .observe(this) {
                            // Only a "SUCCESS" result moves on, after a 4-second delay, to the
                            // pending screen. Any other value leaves the dialog showing.
                            if (it=="SUCCESS"){
                                Handler().postDelayed({
                                    setDialog(false,false)
                                    val intent = Intent(this, QuizPendingActivity::class.java).apply {
                                        putExtra("is_live",true)
                                        putExtra("quiz_id",quizId.toString())
                                    }
                                    startActivity(intent)
                                    finish()}, 4000)
                            }
                        }
                    }else{
                        // Non-live quizzes skip submission and pass the correct count and total
                        // question count to the summary screen.
                        val intent = Intent(this, QuizSummaryActivity::class.java).apply {
                            putExtra("correct_answers",viewModel.getCorrectQues())
                            putExtra("total_questions",viewModel.getQuestionList().size)
                            putExtra("is_live",false)
                            putExtra("quiz_id",quizId.toString())
                        }
                        startActivity(intent)
                        finish()

                    }




                }


    }
    /**
     * Shows the wrong-answer toast only when isRight is exactly false. A null or true value shows
     * nothing.
     */
    fun setToastVisility(isRight: Boolean?,toastMessage:String) {
        if(isRight!=null && !isRight){
            showWrongAnswerToast(toastMessage)
        }
    }
    /**
     * Builds a toast from a custom inflated layout. The layout is kept in wrongAnswerLayout and
     * replaced on every call.
     */
    fun showWrongAnswerToast(toastMessage: String) {
        val toast = Toast(this)
        // Positioned on the vertical centre, shifted 500 pixels down.
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 500)
        toast.duration = Toast.LENGTH_SHORT
        val inflater = layoutInflater
        wrongAnswerLayout = inflater.inflate(R.layout.toast_item_wrong_answer, null)
        val wrongTextTv = wrongAnswerLayout.findViewById<TextView>(R.id.wrongTextTv)
        wrongTextTv.text = toastMessage
        toast.view = wrongAnswerLayout
        toast.show()
    }

    /**
     * Listeners are removed before cancelling, because cancelling an ObjectAnimator also triggers
     * onAnimationEnd and would otherwise grade and touch views of a destroyed activity.
     */
    override fun onDestroy() {
        if (::anim.isInitialized) {
            anim.removeAllListeners()
            anim.cancel()
        }
        // Drops a pending enableOptionClicks so a finished screen does not advance or submit.
        handler.removeCallbacksAndMessages(null)

        super.onDestroy()
    }

    /**
     * Back does not close the screen directly. It always goes through the exit confirmation.
     */
    override fun onBackPressed() {
        showDialog()
    }


    /**
     * On confirmation, the winner flag is set from the wrong count. A live quiz then stops its
     * countdown and pending advance and submits its results, while a non-live quiz simply closes
     * without submitting.
     */
    fun showDialog() {


        ConfirmationDialog(this,
            object : ConfirmationDialog.Callback {
                override fun onConfirm() {
                    if (viewModel.getWrongQues()>0){
                        viewModel.setWinner(false)
                    }else{
                        viewModel.setWinner(true)
                    }
                    if (isLive){
                        // The countdown and the delayed advance are stopped before submitting, so
                        // the current question is never graded or advanced while the results are
                        // being sent.
                        if (::anim.isInitialized) { anim.removeAllListeners(); anim.cancel() }
                        handler.removeCallbacksAndMessages(null)
                        setDialog(true,false)
                        viewModel.submitQuizDetails(
                            userSharedPrefs.getQuizId()!!,
                            viewModel.getQuestionList().size,
                            viewModel.getCorrectQues(),
                            viewModel.getWrongQues(),
                            viewModel.isWinner()
                        ) .observe(this@QuizActivity) {
                            if (it=="SUCCESS"){
                                Handler().postDelayed({setDialog(false,false)
                                    val intent = Intent(this@QuizActivity, QuizPendingActivity::class.java).apply {
                                        putExtra("is_live", true)
                                        putExtra("quiz_id", quizId.toString())
                                    }
                                    startActivity(intent)
                                    finish()}, 4000)
                            }
                        }
                    }else{
                        // Leaving a non-live quiz discards progress. No results are submitted and
                        // no summary screen is opened.
                        finish()
                    }

                }
            },
            "Confirm",
            "Are you sure you want to exit quiz?.").show()

    }
}
