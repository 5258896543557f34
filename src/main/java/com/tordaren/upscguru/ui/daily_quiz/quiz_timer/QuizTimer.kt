/*
 * Shows the daily quiz dashboard: a countdown to the next quiz, the live-quiz panel, past tests, a
 * "get prepared" list, and the user's winnings and wallet balance. The view model's dashboard
 * LiveData drives the screen, and each emission goes to setTimer. setTimer picks which panel is
 * visible and restarts a single CountDownTimer that opens QuizActivity when it reaches zero. While
 * the activity is resumed, a Handler re-fetches the dashboard on a repeating delay, and onPause
 * cancels both the timer and the polling.
 */
package com.tordaren.upscguru.ui.daily_quiz.quiz_timer

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Html
import android.view.View
import android.widget.TextView

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.data.remote.model.QuizDashboardData
import com.tordaren.upscguru.data.temp.UpscGuruNoti
import com.tordaren.upscguru.ui.adapters.GetPreparedAdapter
import com.tordaren.upscguru.ui.adapters.PastTestsAdapter
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscguru.ui.daily_quiz.quiz_question.QuizActivity
import com.tordaren.upscguru.ui.daily_quiz.wallet.WalletActivity
import com.tordaren.upscguru.util.CommonUtils

import kotlinx.android.synthetic.main.activity_play_quiz_version_two.*

import timber.log.Timber

class QuizTimer : BaseActivity() {

    lateinit var viewModel: QuestionTimerViewModel
    lateinit var pastTestsAdapter: PastTestsAdapter
    lateinit var getPreparedAdapter: GetPreparedAdapter
    /**
     * Holds the only running countdown; setTimer cancels it before replacing it, so each dashboard
     * refresh does not leave older timers ticking.
     */
    var timer: CountDownTimer? = null
    lateinit var notifyDataSet: List<UpscGuruNoti>

    /**
     * Handler used only to schedule the repeating dashboard refresh in runnable; onPause removes
     * those callbacks.
     */
    val handler = Handler()
    /**
     * Last dashboard seen while the repository reported progress; the missed-chance button reads
     * its quizId and does nothing while it is null.
     */
    var currentQuizDashboardData: QuizDashboardData? = null

    // Periodically refreshes the dashboard while the screen is visible
    val runnable: Runnable = object : Runnable {
        // Re-posts itself after each fetch, so refreshes repeat until removeCallbacks; the delay
        // goes to postDelayed in milliseconds, e.g. questionDuration 10000 gives a refresh every
        // 30000 ms.
        override fun run() {
            viewModel.featchDashboardAndQuestions()
            handler.postDelayed(this, getUserSharedPrefs().questionDuration * 3)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play_quiz_version_two)
        var userSharedPrefs = UserSharedPrefs(this)

        viewModel = ViewModelProviders.of(this).get(QuestionTimerViewModel::class.java)

        // Fills the winnings and wallet labels from stored prefs at once; the dashboard observer
        // repeats this later so newer stored values are shown.
        if (userSharedPrefs.winningAmount != null){
            var won = "₹" + userSharedPrefs.winningAmount
            tv_won.htmlText(won)
        }

        if (userSharedPrefs.walletAmount != null){
            tv_wallet_amount.text = "₹ " + userSharedPrefs.walletAmount
        }


        // Both panels start hidden until the first dashboard emission or setTimer decides which
        // one to show.
        live_ll.visibility  = View.INVISIBLE
        not_live_ll.visibility  = View.GONE

        pastTestsAdapter = PastTestsAdapter()
        recyclerview_past_tests.adapter = pastTestsAdapter

        progress_bar.visibility = View.VISIBLE
        rl_past_tests.visibility = View.GONE

        val dashboardData: LiveData<QuizDashboardData>
        dashboardData = viewModel.getDashboardData()!!
        dashboardData?.observe(this, Observer {
            // The stored dashboard and balances are refreshed only when the repository's progress
            // flag is true; the timer and list below update on every non-null emission regardless.
            val bool = viewModel.quizRepo.isProgressing.value!!
            if (bool) {

                currentQuizDashboardData = it

                if (userSharedPrefs.winningAmount != null){
                    var won = "₹" + userSharedPrefs.winningAmount
                    tv_won.htmlText(won)
                }

                if (userSharedPrefs.walletAmount != null){
                    tv_wallet_amount.text = "₹ " + userSharedPrefs.walletAmount
                }
            }
            // A non-null dashboard swaps the spinner for the past-tests list and re-arms the
            // countdown; a null one shows the not-live panel instead.
            if (it != null) {
                progress_bar.visibility = View.GONE
                rl_past_tests.visibility = View.VISIBLE
                setTimer(it)
                val pastTestData = it.pastTestData
                pastTestsAdapter.submitList(pastTestData)
            } else {
                not_live_ll.visibility  = View.VISIBLE
                live_ll.visibility  = View.GONE
            }
        })

        getPreparedAdapter = GetPreparedAdapter()
        recyclerview_get_prepared.adapter = getPreparedAdapter

        progress_bar.visibility = View.VISIBLE
        rl_get_prepared.visibility = View.GONE

        val notifyIds: LiveData<ArrayList<Int>>
        notifyIds = viewModel.getNotifyId()
        // Null emissions are ignored; each list of ids is resolved through the view model into
        // notification items for the "get prepared" list.
        notifyIds?.observe(this, Observer {
            it?.let {
                progress_bar.visibility = View.GONE
                rl_get_prepared.visibility = View.VISIBLE
                notifyDataSet = viewModel.getNotifyData(it)
                getPreparedAdapter.submitList(notifyDataSet as java.util.ArrayList<UpscGuruNoti>)
            }
        })

        // Opens the quiz as live for the last dashboard's quiz id; taps before any dashboard has
        // been stored are ignored.
        missed_chance_btn.setOnClickListener {
            currentQuizDashboardData?.let {
                var intent = Intent(this, QuizActivity::class.java)
                intent.putExtra("quiz_id",currentQuizDashboardData?.quizId!!)
                intent.putExtra("is_live",true)
                startActivity(intent)
            }
        }

        // Builds a share message from the package name and passes it to CommonUtils.shareTextUrl;
        // iv_share_start below does the same.
        iv_share.setOnClickListener{
            var shareData = packageName
            try {
                shareData =
                    "https://play.google.com/store/apps/details?id=$shareData"
            } catch (anfe: ActivityNotFoundException) {
                shareData = "market://details?id=$shareData"
            }
            shareData =
                "Hey there! Download the UPSC PATHSHALA app to play daily quiz.\n\n$shareData"
            CommonUtils.shareTextUrl(this, "", shareData, "App")
        }

        iv_share_start.setOnClickListener{
            var shareData = packageName
            try {
                shareData =
                    "https://play.google.com/store/apps/details?id=$shareData"
            } catch (anfe: ActivityNotFoundException) {
                shareData = "market://details?id=$shareData"
            }
            shareData =
                "Hey there! Download the UPSC PATHSHALA app to play daily quiz.\n\n$shareData"
            CommonUtils.shareTextUrl(this, "", shareData, "App")
        }

        // Opens the wallet screen with no extras.
        card_wallet.setOnClickListener{
            Intent(this, WalletActivity::class.java).also {
                startActivity(it)
            }
        }
    }

    /**
     * Fetches at once, then starts the delayed polling loop; onPause must remove it, or a second
     * onResume would post a second loop.
     */
    override fun onResume() {
        super.onResume()
        viewModel.featchDashboardAndQuestions()
        handler.postDelayed(runnable,getUserSharedPrefs().questionDuration * 3)
    }

    /**
     * Stops both the countdown and polling while hidden; onResume's fetch re-arms the timer
     * through the observer.
     */
    override fun onPause() {
        super.onPause()
        timer?.let {
            it.cancel()
            timer = null
        }
        handler.removeCallbacks(runnable)
    }

    /**
     * Derives the time left from the server's current and start times (both must be non-null),
     * chooses the visible panel, and restarts the countdown.
     */
    fun setTimer(currentTimeModel: QuizDashboardData) {

        val currentTime = currentTimeModel.currentTime!!
        val eventTime = currentTimeModel.startTime!!
        val liveBoo = currentTimeModel.live

        if (liveBoo) {
            not_live_ll.visibility  = View.GONE
            live_ll.visibility  = View.VISIBLE
        }

        Timber.e("Current time $currentTime")
        Timber.e("Event time $eventTime")

        // Positive means the quiz is still ahead; e.g. start 1,000,000 and current 400,000 gives
        // 600,000 ms, a ten-minute countdown.
        val mills: Long = eventTime - currentTime

        var finalTimeInMilli:Long
        // Admin users always get a fixed 8-second countdown, whatever the real start time is.
        finalTimeInMilli = if (getUserSharedPrefs().isAdmin){
            8000L
        }else{
            mills
        }

        Timber.e("final Millies $finalTimeInMilli")
        timer?.let {
            it.cancel()
        }
        // The quiz counts as live for five minutes after its start time
        if (finalTimeInMilli < 0L && finalTimeInMilli > -300000 && currentTimeModel.testGiven == false) {
            not_live_ll.visibility  = View.GONE
            live_ll.visibility  = View.VISIBLE
            rl_start!!.visibility = View.VISIBLE
        } else if (finalTimeInMilli < 0L && finalTimeInMilli > -300000 && currentTimeModel.testGiven == true) {
            not_live_ll.visibility  = View.GONE
            live_ll.visibility  = View.VISIBLE
            rl_start!!.visibility = View.GONE
        } else {
            not_live_ll.visibility  = View.VISIBLE
            live_ll.visibility  = View.GONE
            rl_start!!.visibility = View.GONE
        }

        // Ticks once per second; onTick either shows the live panel, launches the quiz at zero, or
        // updates the clock digits.
        timer =
            object : CountDownTimer(finalTimeInMilli, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Splits the remaining time into clock fields; e.g. 3,725,000 ms gives hh 1,
                    // mm 2, ss 5, shown as 01:02:05.
                    val seconds = millisUntilFinished / 1000
                    val ss = seconds % 60
                    val mm = millisUntilFinished / (60 * 1000) % 60
                    val hh = millisUntilFinished / (60 * 60 * 1000) % 24

                    // finalTimeInMilli is fixed for this timer, so a quiz that started less than
                    // five minutes ago keeps the live panel on each tick.
                    if (finalTimeInMilli < 0L && finalTimeInMilli > -300000) {
                        not_live_ll.visibility  = View.GONE
                        live_ll.visibility  = View.VISIBLE
                    } else if (hh == 0L && mm == 0L && ss == 0L) {
                        not_live_ll.visibility  = View.GONE
                        live_ll.visibility  = View.VISIBLE
                        val intent = Intent(this@QuizTimer, QuizActivity::class.java)
                        intent.putExtra("quiz_id",currentTimeModel.quizId!!)
                        intent.putExtra("is_live",true)
                        startActivity(intent)
                    } else {
                        not_live_ll.visibility  = View.VISIBLE
                        live_ll.visibility  = View.GONE
                        tv_hh!!.text = String.format("%02d", hh)
                        tv_mm!!.text = String.format("%02d", mm)
                        tv_ss!!.text = String.format("%02d", ss)
                    }
                }

                // Nothing happens at the end; any launch is done in onTick.
                override fun onFinish() {}
            }
        timer!!.start()
    }

    /**
     * Cancels the countdown so onTick cannot start QuizActivity after the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.let {
            it.cancel()
        }
    }

    /**
     * Renders the text as HTML, using the mode-flag overload on API 24 and above and the
     * single-argument form on older versions.
     */
    fun TextView.htmlText(text: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            this.text = Html.fromHtml(text)
        }
    }
}
