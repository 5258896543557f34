/*
 * Robolectric tests for the daily live quiz: the home card and lobby, answering a live quiz,
 * practising a past one, the summary screen and the wallet. Before each test the server's
 * live_quiz and users data are deep-copied and user 1 signs in; after it they are written back,
 * frames are unpaused and the database is dropped. Timing is driven by hand: startsIn moves the
 * quiz's start relative to now, quizFrom pauses frames, and answer and startedLater move the clock
 * so the app's countdowns and delays run. The live quiz tests go through lobby, then liveQuiz,
 * then answer once per question, and read the results the server stored for user 1.
 */
package com.tordaren.upscguru.quiz

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineDataSet
import com.google.gson.JsonObject
import com.tordaren.upscguru.AppTestBase
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.AppDatabase
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.ui.chat_activity.MainChatActivity
import com.tordaren.upscguru.ui.daily_quiz.QuizPendingActivity
import com.tordaren.upscguru.ui.daily_quiz.quiz_question.QuizActivity
import com.tordaren.upscguru.ui.daily_quiz.quiz_summary.QuizSummaryActivity
import com.tordaren.upscguru.ui.daily_quiz.quiz_timer.QuizTimer
import com.tordaren.upscguru.ui.daily_quiz.wallet.WalletActivity
import com.tordaren.upscguru.ui.dialog.ConfirmationDialog
import com.tordaren.upscguru.ui.dialog.EditWalletDailog
import com.tordaren.upscguru.ui.dialog.RedeemDemoDialog
import com.tordaren.upscguru.ui.firstdashboard.FirstDashboard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/** The daily quiz jobs: lobby, live quiz, practising a past quiz, summary and wallet. */
class DailyQuizTest : AppTestBase() {
    /**
     * Snapshot of server data that tests change; filled before each test and written back after
     * it.
     */
    private val saved = JsonObject()

    @Before fun keepStateAndSignIn() {
        // Deep copies, so changes to start times, wallets or results during the test do not alter
        // the snapshot.
        for (k in listOf("live_quiz", "users")) saved.add(k, server.data().get(k).deepCopy())
        signIn("1")
    }

    @After fun restore() {
        // quizFrom pauses frames; unpausing here keeps the next test from starting with a frozen
        // clock.
        ShadowChoreographer.setPaused(false)
        saved.entrySet().forEach { server.data().add(it.key, it.value) }
        app.database.close(); AppDatabase.destroyInstance()
    }

    /**
     * Re-read on every use, so it reflects the latest startsIn or stored results.
     */
    private val today get() = server.data().getAsJsonObject("live_quiz").getAsJsonObject("today")
    /**
     * User 1's stored result row for today's quiz, or null if none was submitted.
     */
    private fun myResult() = today.getAsJsonArray("results")?.map { it.asJsonObject }?.firstOrNull { it.get("user_id").asInt == 1 }
    /**
     * Sets the start time to now plus ms; a negative ms puts the start in the past, e.g. -10_000
     * is ten seconds ago.
     */
    private fun startsIn(ms: Long) = today.addProperty("start_time", System.currentTimeMillis() + ms)

    /** Waits for the next started activity while the clock moves on (the app's own delays run). */
    private fun startedLater(): Intent { var i: Intent? = null; waitUntil { advance(500); i = nextStarted(); i != null }; return i!! }
    private fun lobby(): QuizTimer {
        val lobby = Robolectric.buildActivity(QuizTimer::class.java, Intent(app, QuizTimer::class.java)).setup().get()
        // The lobby is ready when two past quizzes and one prepared item are listed.
        waitUntil { lobby.findViewById<RecyclerView>(R.id.recyclerview_past_tests).count() == 2 && lobby.getPreparedAdapter.itemCount == 1 }
        return lobby
    }

    private fun quizFrom(intent: Intent): QuizActivity {
        // frames wait for the clock, so a question's countdown runs only as the test moves time on
        ShadowChoreographer.setPaused(true)
        return Robolectric.buildActivity(QuizActivity::class.java, intent).setup().get().also { q ->
            waitUntil { q.findViewById<View>(R.id.scrollView3).visibility == View.VISIBLE }
        }
    }

    /** Picks the right (or a wrong) option of the question on screen, then lets its time run out. */
    private fun answer(quiz: QuizActivity, questions: List<JsonObject>, right: Boolean) {
        // Questions may come in any order, so the one on screen is found by its text.
        val q = questions.first { it.get("ques_text").asString == quiz.findViewById<TextView>(R.id.tv_questions).text.toString() }
        val options = q.getAsJsonArray("options").map { it.asString }
        // A wrong pick takes the next option after the answer, wrapping: with 4 options and answer
        // 3, index 0 is picked.
        val pick = options[if (right) q.get("answer").asInt else (q.get("answer").asInt + 1) % options.size]
        advance(50) // the countdown's first frame
        listOf(R.id.option1_rb, R.id.option2_rb, R.id.option3_rb, R.id.option4_rb)
            .map { quiz.findViewById<RadioButton>(it) }.first { it.text.toString() == pick }.performClick()
        // Moves past the question's full duration plus 100 ms so its time runs out.
        advance(UserSharedPrefs(app).questionDuration + 100)
        // Another 2100 ms passes before the next question is read.
        advance(2100)
    }

    @Test fun homeCardOpensLobbyWithCountdownPastQuizzesAndStart() {
        // 90 s ahead, the lobby shows the not-live view with "01" minutes (1 min 30 s).
        startsIn(90_000)
        val home = Robolectric.buildActivity(FirstDashboard::class.java).setup().get()
        val cards = home.findViewById<RecyclerView>(R.id.dashboard_recycler)
        // Eight dashboard cards are expected before searching them for the live quiz one.
        waitUntil { cards.count() == 8 }
        while (nextStarted() != null) Unit
        (0 until 8).map { cards.row(it) }.first { it.text(R.id.tv_title) == "Daily Live Quiz" }.performClick()
        val chat = Robolectric.buildActivity(MainChatActivity::class.java, started().also { assertEquals("live_quiz", it.getStringExtra("chat_val")) }).setup().get()
        chat.findViewById<View>(R.id.iv_live_quiz).performClick()
        assertEquals(QuizTimer::class.java.name, started().component!!.className)

        val lobby = lobby()
        val prefs = UserSharedPrefs(app)
        // The lobby stores these values from the quiz data: wallet 120, winning 100, quiz 701, 10
        // 000 ms per question and the PayTm channel.
        assertEquals(listOf<Any?>(120, 100, 701, 10000L, "PayTm"),
            listOf(prefs.walletAmount, prefs.winningAmount, prefs.quizId, prefs.questionDuration, prefs.paymentChannel))
        assertEquals(View.VISIBLE, lobby.findViewById<View>(R.id.not_live_ll).visibility)
        assertEquals("01", lobby.findViewById<TextView>(R.id.tv_mm).text.toString())

        val past = lobby.findViewById<RecyclerView>(R.id.recyclerview_past_tests)
        // The first past quiz cannot be practised; its results open the summary with quiz_id as a
        // String "690".
        assertFalse(past.row(0).findViewById<View>(R.id.bt_practice).isEnabled)
        past.row(0).findViewById<View>(R.id.bt_view_results).performClick()
        started().let { assertEquals(QuizSummaryActivity::class.java.name, it.component!!.className); assertEquals("690", it.getStringExtra("quiz_id")) }
        past.row(1).findViewById<View>(R.id.bt_practice).performClick()
        // Practise passes quiz_id as an Int (695) with is_live false.
        started().let { assertEquals(695, it.getIntExtra("quiz_id", 0)); assertFalse(it.getBooleanExtra("is_live", true)) }
        lobby.findViewById<View>(R.id.card_wallet).performClick()
        assertEquals(WalletActivity::class.java.name, started().component!!.className)

        // the refresh every three question durations finds the quiz live: Start opens it
        startsIn(-10_000)
        // At 10 000 ms per question, three durations are 30 000 ms, so each step moves the clock
        // by one refresh.
        waitUntil { advance(30_000); lobby.currentQuizDashboardData?.live == true }
        assertEquals(View.VISIBLE, lobby.findViewById<View>(R.id.rl_start).visibility)
        lobby.findViewById<View>(R.id.missed_chance_btn).performClick()
        started().let { assertEquals(701, it.getIntExtra("quiz_id", 0)); assertTrue(it.getBooleanExtra("is_live", false)) }
    }

    /** The lobby's countdown reaches the start and opens the live quiz. */
    private fun liveQuiz(): QuizActivity {
        // Eight seconds ahead, the lobby's countdown reaches the start as startedLater moves the
        // clock, and the quiz opens with id 701.
        startsIn(8_000)
        lobby()
        val quiz = quizFrom(startedLater().also { assertEquals(701, it.getIntExtra("quiz_id", 0)) })
        // Once the quiz screen is up, the stored start time is put one second in the past.
        startsIn(-1_000)
        return quiz
    }

    @Test fun liveQuizScoresEachAnswerOnceAndSubmitsTheWin() {
        val quiz = liveQuiz()
        val questions = today.getAsJsonArray("questions").map { it.asJsonObject }
        repeat(3) { answer(quiz, questions, true) }
        // Three right answers give 3 correct and 0 wrong.
        assertEquals(3 to 0, quiz.viewModel.correctQues to quiz.viewModel.wrongQues)
        assertEquals(QuizPendingActivity::class.java.name, startedLater().component!!.className)
        assertTrue(myResult()!!.get("is_winner").asBoolean)
        // A win adds the winning amount to the wallet: 120 + 100 = 220.
        assertEquals(220, user(1).get("quiz_wallet").asInt)
    }

    @Test fun wrongAnswerEliminatesAndBackSubmitsTheCountsSoFar() {
        val quiz = liveQuiz()
        val questions = today.getAsJsonArray("questions").map { it.asJsonObject }
        answer(quiz, questions, true)
        answer(quiz, questions, false)
        // A wrong answer shows the elimination header but leaves the quiz open.
        assertEquals(View.VISIBLE, quiz.findViewById<View>(R.id.tv_elimination_header).visibility)
        quiz.onBackPressed()
        latest<ConfirmationDialog>().findViewById<View>(R.id.btn_confirmation_confirm).performClick()
        assertEquals(QuizPendingActivity::class.java.name, startedLater().component!!.className)
        // Back and Confirm submit the counts so far: 1 correct, 1 wrong, eliminated at 1, and not
        // a winner.
        assertEquals(listOf(1, 1, 1, 0), myResult()!!.let { r -> listOf("corr", "wrong", "eliminated_at").map { r.get(it).asInt } + (if (r.get("is_winner").asBoolean) 1 else 0) })
    }

    @Test fun practisingAPastQuizEndsInItsScore() {
        val lobby = lobby()
        // Row 1 is the past quiz 695.
        lobby.findViewById<RecyclerView>(R.id.recyclerview_past_tests).row(1).findViewById<View>(R.id.bt_practice).performClick()
        val quiz = quizFrom(started())
        // A practice run hides the live marker.
        assertEquals(View.GONE, quiz.findViewById<View>(R.id.tv_live).visibility)
        val past = server.data().getAsJsonObject("live_quiz").getAsJsonArray("past").map { it.asJsonObject }
        answer(quiz, past.first { it.get("quiz_id").asInt == 695 }.getAsJsonArray("questions").map { it.asJsonObject }, true)
        val end = started()
        assertEquals(listOf(QuizSummaryActivity::class.java.name, "695"), listOf(end.component!!.className, end.getStringExtra("quiz_id")))
        val summary = Robolectric.buildActivity(QuizSummaryActivity::class.java, end).setup().get()
        waitUntil { summary.findViewById<View>(R.id.ll_practice).visibility == View.VISIBLE }
        // Quiz 695's one question answered right shows "1 / 1".
        assertEquals("1 / 1", summary.findViewById<TextView>(R.id.tv_correct_wrong).text.toString())
    }

    @Test fun summaryShowsChartWinnersTopicsAndWallet() {
        // Opened straight from an intent, without the lobby.
        val summary = Robolectric.buildActivity(QuizSummaryActivity::class.java, Intent(app, QuizSummaryActivity::class.java)
            .putExtra("quiz_id", "690").putExtra("is_live", false)).setup().get()
        waitUntil { summary.findViewById<View>(R.id.graph_ll).visibility == View.VISIBLE }
        assertEquals("1 people won ₹ 100 each, today", summary.findViewById<TextView>(R.id.people_won_banner_tv).text.toString())
        assertEquals("₹120" to "₹ 120", summary.findViewById<TextView>(R.id.tv_quiz_amount).text.toString() to summary.findViewById<TextView>(R.id.tv_total_amount).text.toString())
        val set = summary.findViewById<LineChart>(R.id.chart).data.dataSets[0] as LineDataSet
        // Entry 10 of the chart's first data set is labelled "You".
        assertEquals("You", set.valueFormatter.getPointLabel(set.getEntryForIndex(10)))
        val topics = summary.findViewById<RecyclerView>(R.id.rv_strong_topics)
        assertEquals(listOf("Polity", "Economy"), (0 until topics.count()).map { topics.row(it).text(R.id.tv_topic) })
        // The wrong topics section stays hidden in this summary.
        assertEquals(View.GONE, summary.findViewById<View>(R.id.wrong_topic_ll).visibility)
    }

    @Test fun walletShowsHistoryRedeemsAndUpdatesPayout() {
        // A wallet of 1500 is enough for the full progress bar and the redeem option.
        user(1).addProperty("quiz_wallet", 1500)
        lobby().findViewById<View>(R.id.card_wallet).performClick()
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, started()).setup().get()
        val history = wallet.findViewById<RecyclerView>(R.id.rv_transaction_history)
        waitUntil { history.count() == 1 && wallet.findViewById<View>(R.id.tv_redeem).visibility == View.VISIBLE }
        assertEquals(listOf("₹ 1500", "You can redeem now", "+ ₹ 120"), listOf(wallet.findViewById<TextView>(R.id.tv_wallet_amount).text.toString(),
            wallet.findViewById<TextView>(R.id.tv_amount_to_earn).text.toString(), history.row(0).text(R.id.amt_tv)))
        assertEquals(100, wallet.findViewById<ProgressBar>(R.id.circular_progress_bar).progress)

        wallet.findViewById<View>(R.id.tv_redeem).performClick()
        val redeem = latest<RedeemDemoDialog>()
        val amount = redeem.findViewById<EditText>(R.id.et_amount)
        // Each invalid amount sets an error on the field and keeps the dialog open; 1500, equal to
        // the wallet, is refused.
        for ((typed, error) in listOf("" to "Enter amount", "0" to "Kindly enter amount greater than 0", "1500" to "Redeem amount should be less than wallet amount ")) {
            amount.setText(typed); redeem.findViewById<View>(R.id.submit_btn).performClick()
            assertEquals(error, amount.error.toString())
        }
        amount.setText("500"); redeem.findViewById<View>(R.id.submit_btn).performClick()
        waitUntil { history.count() == 2 }
        // Redeeming 500 leaves 1500 - 500 = 1000.
        assertEquals(1000, user(1).get("quiz_wallet").asInt)
        assertEquals("+ ₹ 120", history.row(1).text(R.id.amt_tv))   // newest first

        wallet.findViewById<View>(R.id.iv_edit).performClick()
        val edit = latest<EditWalletDailog>()
        val number = edit.findViewById<EditText>(R.id.number_to_update)
        // A five-digit number is refused with a toast.
        number.setText("12345"); edit.findViewById<View>(R.id.bt_update).performClick()
        assertEquals("Enter 10 Digit Mobile Number...", ShadowToast.getTextOfLatestToast())
        // Position 0 of the wallet options is the one that later reads back as "Google Pay".
        edit.findViewById<Spinner>(R.id.sp_wallet_option).setSelection(0)
        number.setText("9000000001"); edit.findViewById<View>(R.id.bt_update).performClick()
        // The dialog stays open right after the tap and closes only once the update finishes.
        assertTrue(edit.isShowing)
        waitUntil { !edit.isShowing }
        assertEquals("9000000001", user(1).get("paytm_number").asString)
        assertEquals("Google Pay" to "9000000001", UserSharedPrefs(app).paymentChannel to wallet.findViewById<TextView>(R.id.tv_paytm_number).text.toString())
    }
}
