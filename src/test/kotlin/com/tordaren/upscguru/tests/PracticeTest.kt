/*
 * Tests the practice module end to end against the test server: the dashboard's score summary, the
 * topic picker's selection rules and the question screen's answer, bookmark and skip paths. Tests
 * change per-user state and the chapter list in the server data, so keepServerState deep-copies
 * both before each test and restore puts the copies back afterwards. restore also closes the app
 * database. state, await and picker are small helpers. They read server-side user state, wait on
 * Room LiveData, and open the picker once every chapter row is shown.
 */
package com.tordaren.upscguru.tests

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.tordaren.upscguru.AppTestBase
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.AppDatabase
import com.tordaren.upscguru.ui.firstdashboard.FirstDashboard
import com.tordaren.upscguru.ui.leaderboard_acheivement.LeaderboardAchievementsActivity
import com.tordaren.upscguru.ui.practice_module.PracticeModuleActivity
import com.tordaren.upscguru.ui.practice_module.PracticeQuestionActivity
import com.tordaren.upscguru.ui.singlevideopdf.SingleVideoPlayPdfActivity
import com.tordaren.upscguru.ui.topic_selector.TopicSelectorActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

/** The practice module: dashboard, topic picker and practice questions. */
class PracticeTest : AppTestBase() {
    /**
     * Deep copies taken before each test, because the tests mutate these arrays in place through
     * server.data().
     */
    private lateinit var users: JsonArray
    private lateinit var chapters: JsonArray

    @Before fun keepServerState() {
        users = server.data().getAsJsonArray("users").deepCopy()
        chapters = server.data().getAsJsonArray("practice_chapters").deepCopy()
    }

    @After fun restore() {
        server.data().add("users", users)
        server.data().add("practice_chapters", chapters)
        // Closing the database and clearing the AppDatabase instance keeps rows saved by one test,
        // such as chosen chapters, out of the next.
        app.database.close(); AppDatabase.destroyInstance()
    }

    /**
     * Returns the user's object under key, creating an empty one and attaching it to the user when
     * missing, so later waits see writes the app makes through the server.
     */
    private fun state(id: Int, key: String): JsonObject =
        user(id).getAsJsonObject(key) ?: JsonObject().also { user(id).add(key, it) }

    private inline fun <reified T : Activity> open(intent: Intent): T = Robolectric.buildActivity(T::class.java, intent).setup().get()

    /**
     * The observer copies every emitted value into value, and the method polls until done accepts
     * it; it returns the last value seen, which may be null if done accepts null.
     */
    private fun <T> LiveData<T>.await(done: (T?) -> Boolean): T? {
        var value: T? = null
        observeForever { value = it }
        waitUntil { done(value) }
        return value
    }

    private fun picker(): Pair<TopicSelectorActivity, RecyclerView> {
        val picker = open<TopicSelectorActivity>(Intent(app, TopicSelectorActivity::class.java))
        val list = picker.findViewById<RecyclerView>(R.id.topic_recycler_view)
        // Counts against the live server array, so chapters a test adds before calling this must
        // all appear before the picker is returned.
        waitUntil { list.count() == server.data().getAsJsonArray("practice_chapters").size() }
        return picker to list
    }

    @Test fun dashboardShowsScoresAndStartsPractice() {
        signIn("2")
        // Three recorded items give the summary below: total 3, with one true answer counted
        // right, one false answer counted wrong and one skipped.
        user(2).add("practice_answers", JsonObject().apply { addProperty("801", true); addProperty("802", false) })
        user(2).add("practice_skipped", JsonObject().apply { addProperty("803", true) })
        // The home screen's practice card opens the dashboard
        val home0 = open<FirstDashboard>(Intent(app, FirstDashboard::class.java))
        val cards = home0.findViewById<RecyclerView>(R.id.dashboard_recycler)
        waitUntil { cards.count() > 0 }
        // Drains intents already started, so the started() after the card tap reads the one the
        // tap produced.
        while (nextStarted() != null) Unit
        (0 until cards.count()).map { cards.row(it) }.first { it.findViewById<TextView>(R.id.tv_title).text == "Practice Questions" }.performClick()
        // The controller is kept so the screen can be paused and resumed later, after the picker
        // has been opened.
        val controller = Robolectric.buildActivity(PracticeModuleActivity::class.java, started()).setup()
        val home = controller.get()
        waitUntil { home.findViewById<View>(R.id.main_ll).visibility == View.VISIBLE }
        assertEquals(listOf("2", "3", "1", "1", "1"), listOf(R.id.finalScore, R.id.totalQ, R.id.rightQ, R.id.wrongQ, R.id.skippedQ).map { home.text(it) })
        assertEquals("No recent Data" to "Polity", home.text(R.id.strong_topics) to home.text(R.id.weak_topics))
        assertEquals("START PRACTICE TEST", home.text(R.id.start_practice_btn))

        // No chapters chosen yet: the picker opens first
        home.findViewById<View>(R.id.start_practice_btn).performClick()
        assertEquals(TopicSelectorActivity::class.java.name, started().component!!.className)
        // Pause and resume make the dashboard refresh. After that, its button reads CONTINUE and
        // the choose-chapters row is shown.
        controller.pause().resume()
        assertEquals("CONTINUE PRACTICE TEST", home.text(R.id.start_practice_btn))
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.rl_choose_chapters).visibility)
        home.findViewById<View>(R.id.ll_leaderboard).performClick()
        started().let {
            assertEquals(LeaderboardAchievementsActivity::class.java.name, it.component!!.className)
            assertEquals("practice_test", it.getStringExtra("chat_val"))
        }

        // User 99 gets an error from the server, which the dashboard reports with the generic
        // error toast.
        signIn("99")
        open<PracticeModuleActivity>(Intent(app, PracticeModuleActivity::class.java))
        waitUntil { ShadowToast.getTextOfLatestToast() == "Some error occurred, please try again" }
    }

    @Test fun topicPickerKeepsChoicesAcrossSearchesAndAllowsFive() {
        signIn("2")
        // Two extra chapters make six rows in all. Chapter 46 is left out of the five chosen, so
        // the final search can show it alone.
        server.data().getAsJsonArray("practice_chapters").apply {
            add(JsonObject().apply { addProperty("id", 45); addProperty("name", "Monsoon"); addProperty("subject", "Geography") })
            add(JsonObject().apply { addProperty("id", 46); addProperty("name", "Ethics basics"); addProperty("subject", "Ethics") })
        }
        val (picker, list) = picker()
        assertEquals("Preamble and Union" to "Polity", list.row(0).let {
            it.findViewById<TextView>(R.id.text_tv).text.toString() to it.findViewById<TextView>(R.id.subject_name_tv).text.toString() })
        picker.findViewById<View>(R.id.continue_practice_btn).performClick()
        assertEquals("You need to select at least one subject...", ShadowToast.getTextOfLatestToast())

        // Chosen under a search, still chosen once the search is cleared
        val search = picker.findViewById<EditText>(R.id.searchChaptersTv)
        search.setText("Rights")
        waitUntil { list.count() == 1 }
        // The single match for Rights is the second row once the search is cleared, which is why
        // row 1 is checked as selected next.
        list.row(0).findViewById<View>(R.id.item_root_ll).performClick()
        search.setText("")
        waitUntil { list.count() == 6 }
        assertTrue(list.row(1).findViewById<View>(R.id.item_root_ll).isSelected)
        // Rows 0, 2, 3 and 4 plus the row chosen earlier make five, the limit; a tap on the sixth
        // row is refused with a toast and leaves it unselected.
        for (i in listOf(0, 2, 3, 4)) list.row(i).findViewById<View>(R.id.item_root_ll).performClick()
        list.row(5).findViewById<View>(R.id.item_root_ll).performClick()
        assertEquals("Error. Please choose only 5 topics.", ShadowToast.getTextOfLatestToast())
        assertTrue(!list.row(5).findViewById<View>(R.id.item_root_ll).isSelected)

        // Continue under a search that shows none of the chosen five still saves all of them
        search.setText("Ethics")
        waitUntil { list.count() == 1 }
        // The search shows only chapter 46, which is not chosen. The saved selection is still 41
        // to 45, so choices outside the filtered view are kept.
        picker.findViewById<View>(R.id.continue_practice_btn).performClick()
        assertEquals(PracticeQuestionActivity::class.java.name, started().component!!.className)
        assertTrue(picker.isFinishing)
        assertEquals(listOf(41, 42, 43, 44, 45), app.database.practiceChapterDao().getSelectedChapters(true).map { it.id }.sorted())
    }

    @Test fun practiceQuestionsAnswerSkipAndBookmark() {
        signIn("2")
        val (picker, list) = picker()
        // Row 1 is the only chapter chosen, and its first question is the one awaited below.
        list.row(1).findViewById<View>(R.id.item_root_ll).performClick()
        picker.findViewById<View>(R.id.continue_practice_btn).performClick()
        val practice = open<PracticeQuestionActivity>(started())
        waitUntil { practice.text(R.id.practice_question_tv) == "Untouchability is abolished by" }
        assertEquals("Fundamental Rights", practice.text(R.id.practice_category_tv))
        // After 3.5 s the timer shows whole seconds only, so it reads 00:03.
        advance(3500)
        assertEquals("00:03", practice.text(R.id.practice_timer_tv))

        practice.findViewById<View>(R.id.practice_bookmark_iv).performClick()
        // Waits on the Room LiveData for question 802 until the bookmark row exists. The row
        // records 3 s taken and marks option two as correct.
        val mark = app.database.practiceQuestionBookmarkedDao().getItemById("802").await { it != null }!!
        assertEquals(listOf("Article 17", "3", ""), listOf(mark.questionTwo, mark.timeTaken, mark.stuAnswer))
        assertTrue(mark.isTwoCorrect)
        assertTrue(state(2, "practice_bookmarks").has("802"))
        // A second tap keeps it bookmarked, on the server as in the app
        advance(2000)
        // 2 s more brings the time to 5.5 s. The second tap keeps the bookmark and updates the
        // server's time_taken to 5, not removing it.
        practice.findViewById<View>(R.id.practice_bookmark_iv).performClick()
        waitUntil { state(2, "practice_bookmarks").getAsJsonObject("802")?.get("time_taken")?.asString == "5" }

        practice.findViewById<RadioButton>(R.id.practice_option_two_rb).performClick()
        practice.findViewById<View>(R.id.practice_submit_btn).performClick()
        // Submitting shows the result text and also starts the explanation viewer, whose intent is
        // read next.
        assertEquals("Correct!\n\nArticle 17 abolishes untouchability.", practice.text(R.id.practice_result_tv))
        // The explanation opens in the explanation viewer
        val explanation = started()
        assertEquals(SingleVideoPlayPdfActivity::class.java.name, explanation.component!!.className)
        assertTrue(open<SingleVideoPlayPdfActivity>(explanation).texts().contains("Article 17 abolishes untouchability."))
        // The server records 802 as answered correctly; after that, the submit button turns into
        // Next.
        waitUntil { state(2, "practice_answers").has("802") }
        assertTrue(state(2, "practice_answers").get("802").asBoolean)
        assertEquals("Next", practice.text(R.id.practice_submit_btn))
        practice.findViewById<View>(R.id.practice_submit_btn).performClick()
        waitUntil { practice.text(R.id.practice_question_tv) == "Writ of habeas corpus is issued against" }

        // Offline the skip fails: the screen says so and keeps the question
        offline {
            // Offline, the skip request fails. The test waits for both the error toast and the
            // hidden progress view, so the screen has finished handling the failure before the
            // question is checked.
            practice.findViewById<View>(R.id.practice_skip_btn).performClick()
            waitUntil { ShadowToast.getTextOfLatestToast() == "Some error occurred, please try again" && practice.findViewById<View>(R.id.practice_progress).visibility == View.GONE }
        }
        assertEquals("Writ of habeas corpus is issued against", practice.text(R.id.practice_question_tv))
        practice.findViewById<View>(R.id.practice_skip_btn).performClick()
        waitUntil { state(2, "practice_skipped").has("803") }
        // After 803 is skipped, the screen comes back to the first question of the chosen chapter.
        waitUntil { practice.text(R.id.practice_question_tv) == "Untouchability is abolished by" }
    }
}
