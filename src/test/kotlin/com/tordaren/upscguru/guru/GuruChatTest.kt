/*
 * Robolectric tests drive the guru chat screens against the test server from AppTestBase. Each
 * test signs a user in, builds activities from intents, clicks views, then waits for the chat
 * list, recycler rows or the server's copy of the user to reach an expected state. A click only
 * launches an intent, so each test reads it back with started() and builds the next activity from
 * it by hand. Popup menus are reached through the application's latest popup window and dialogs
 * through latest(). After each test the database is closed and its shared instance dropped.
 */
package com.tordaren.upscguru.guru

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.tordaren.upscguru.AppTestBase
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.AppDatabase
import com.tordaren.upscguru.ui.answer_explanation.AnswerExplanationActivity
import com.tordaren.upscguru.ui.chat_activity.MainChatActivity
import com.tordaren.upscguru.ui.dialog.ConfirmationDialog
import com.tordaren.upscguru.ui.dialog.FreeDemoDialog
import com.tordaren.upscguru.ui.dialog.TestConfirmationDialog
import com.tordaren.upscguru.ui.firstdashboard.FirstDashboard
import com.tordaren.upscguru.ui.fragments.upsc_guru.UPSCGuruFragment
import com.tordaren.upscguru.ui.leaderboard_acheivement.LeaderboardAchievementsActivity
import com.tordaren.upscguru.ui.mainnavigation.MainNavigation
import com.tordaren.upscguru.ui.scoreboard.ScoreboardActivity
import com.tordaren.upscguru.ui.testactivity.TestActivity
import com.tordaren.upscguru.ui.testinstruction.TestInstructionActivity
import com.tordaren.upscguru.ui.welcome.WelcomeActivity
import com.tordaren.upscpathshala.ui.bookmarks.BookmarkActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The guru chat jobs: main navigation, the guru chat, the chat screens, scoreboards, menu, bookmarks. */
class GuruChatTest : AppTestBase() {

    /**
     * Runs after every test. The database is closed first and AppDatabase's shared instance
     * dropped after, so the next test's activities do not pick up an instance that is already
     * closed.
     */
    @After fun closeDatabase() {
        app.database.close()
        AppDatabase.destroyInstance()
    }

    /**
     * Call this only after a click has opened a popup. It searches the content view of the most
     * recent popup window the application showed, so calling it too early finds views of an
     * earlier popup.
     */
    private fun popup(id: Int) = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(id)

    /**
     * The "chat_val" extra picks the chat. The tests pass "guru", "practice_test" and
     * "current_affairs", and each gives a different screen with its own options and title.
     */
    private fun openChat(chatVal: String): MainChatActivity =
        Robolectric.buildActivity(MainChatActivity::class.java,
            Intent(app, MainChatActivity::class.java).putExtra("chat_val", chatVal)).setup().get()

    /**
     * The "SECTION" extra picks the starting section. The tests here pass "UPSC_GURU_CARD", after
     * which they use fragmentUPSCGuru.
     */
    private fun openNavigation(section: String): MainNavigation =
        Robolectric.buildActivity(MainNavigation::class.java,
            Intent(app, MainNavigation::class.java).putExtra("SECTION", section)).setup().get()

    /**
     * Reaches MainNavigation from the guru chat's overflow menu. It then checks three things: the
     * bottom bar swaps fragments, back from the scoreboard and bookmark overlays returns to the
     * guru fragment, and leaving the guru fragment while practising asks first.
     */
    @Test fun mainNavigationOpensFromGuruChatWithTabsOverlaysAndPracticeBack() {
        signIn("1")
        val chat = openChat("guru")
        chat.findViewById<View>(R.id.iv_more).performClick()
        popup(R.id.tv_menu_guru_home).performClick()
        // The menu item only launches an intent, and the activity is built from that same intent
        // so its extras reach MainNavigation.
        val intent = started()
        assertEquals(MainNavigation::class.java.name, intent.component!!.className)
        val nav = Robolectric.buildActivity(MainNavigation::class.java, intent).setup().get()
        val bar = nav.findViewById<BottomNavigationView>(R.id.navigation)
        assertTrue(nav.fragmentUPSCGuru.isVisible)
        // Setting selectedItemId runs the bar's selection listener as a tap would. The fragment
        // switch finishes later, hence the wait that follows.
        bar.selectedItemId = R.id.nav_free_video
        waitUntil { nav.fragmentFreeVideos.isVisible && !nav.fragmentUPSCGuru.isVisible }
        bar.selectedItemId = R.id.nav_hamburger
        waitUntil { nav.fragmentMenu.isVisible }
        assertTrue(nav.texts().containsAll(listOf("Downloads", "Bookmarks", "Book a free demo", "Sign out")))
        bar.selectedItemId = R.id.nav_upsc_guru
        waitUntil { nav.fragmentUPSCGuru.isVisible }

        // Overlays are opened straight through changeFragment with a null argument. After back,
        // the scoreboard must be removed and not just hidden, which isAdded != true checks.
        nav.changeFragment(MainNavigation.CHAT_SCOREBOARD_FRAGMENT, null)
        waitUntil { nav.fragmentScoreBoard?.isVisible == true && nav.texts().contains("My scorecard") }
        nav.onBackPressed()
        waitUntil { nav.fragmentUPSCGuru.isVisible && nav.fragmentScoreBoard?.isAdded != true }

        // Leaving while practising asks first
        nav.viewModel.setPracticing(true)
        nav.changeFragment(MainNavigation.CHAT_BOOKMARK_FRAGMENT, null)
        waitUntil { nav.fragmentChatBookmark?.isVisible == true }
        nav.onBackPressed()
        waitUntil { nav.fragmentUPSCGuru.isVisible }
        // The first back only closed the bookmark overlay. This second back leaves the guru
        // fragment itself, and with practising on it raises the TestConfirmationDialog instead of
        // closing.
        nav.onBackPressed()
        val ask = latest<TestConfirmationDialog>()
        assertTrue(ask.findViewById<TextView>(R.id.confirmation_message_tv).text.contains("practice session will stop"))
        // Confirming finishes MainNavigation at once, so isFinishing is asserted without a wait.
        ask.findViewById<Button>(R.id.confirmation_yes_btn).performClick()
        assertTrue(nav.isFinishing)
    }

    /**
     * Covers the guru fragment in order: history loads, one onboarding answer is sent, a practice
     * question is answered, its explanation opens, then the next question. An older mcq message is
     * then bookmarked and appears in the bookmarks overlay.
     */
    @Test fun guruChatOnboardsPractisesAndBookmarks() {
        signIn("1")
        val nav = openNavigation("UPSC_GURU_CARD")
        val guru = nav.fragmentUPSCGuru as UPSCGuruFragment
        val root = guru.rootView
        val list = root.findViewById<RecyclerView>(R.id.guru_recycler)
        // History, then the pending onboarding question replaces the loading bubble
        waitUntil { guru.adapter.mainList.any { it.subType == "onboard_mcq" } && guru.adapter.mainList.none { it.subType == "loading" } }
        // User 1's history includes a video message, shown together with the pending question.
        assertTrue(guru.adapter.mainList.any { it.subType == "video" })
        val question = guru.adapter.mainList.indexOfFirst { it.subType == "onboard_mcq" }
        assertTrue(list.row(question).text(R.id.chat_body_tv).startsWith("Which attempt is this going to be?"))
        // The question's action text opens the reply box. The typed answer is sent, and the server
        // stores it in the user's onboard_answers, which is checked through user(1).
        list.row(question).findViewById<View>(R.id.chat_action_tv).performClick()
        root.findViewById<EditText>(R.id.reply_et).setText("Second")
        root.findViewById<View>(R.id.reply_submit_btn).performClick()
        waitUntil { guru.adapter.mainList.any { it.subType == "onboard_text" } && guru.adapter.mainList.none { it.subType == "loading" } }
        assertTrue(user(1).getAsJsonArray("onboard_answers").any { it.asJsonObject.get("answer").asString == "Second" })

        // Practice: a question, its options, the verdict and the next question
        root.findViewById<View>(R.id.startPracticeBtn).performClick()
        // Practice options live in msqOptionLL outside the list. Both the last list item and that
        // panel must be ready before option1_btn is clicked.
        waitUntil { guru.adapter.mainList.lastOrNull()?.subType == "practice_mcq" && root.findViewById<View>(R.id.msqOptionLL).isShown }
        val option = root.findViewById<TextView>(R.id.option1_btn)
        assertEquals("A Union of States", option.text.toString())
        option.performClick()
        waitUntil { guru.adapter.mainList.lastOrNull()?.subType == "answer_explanation" && root.findViewById<View>(R.id.doubleResponseBtnLL).isShown }
        // The chosen option comes back as a USER bubble whose payload holds the option's text.
        assertTrue(guru.adapter.mainList.any { it.bubbleType == "USER" && it.payload!!.contains("A Union of States") })
        // The explanation is the last item, so its row is size - 1. With 12 items that is row 11.
        val explanation = guru.adapter.mainList.size - 1
        // The explanation's action launches AnswerExplanationActivity with the full text in the
        // ANSWER_EXPLANATION extra.
        list.row(explanation).findViewById<View>(R.id.chat_action_tv).performClick()
        started().let {
            assertEquals(AnswerExplanationActivity::class.java.name, it.component!!.className)
            assertTrue(it.getStringExtra("ANSWER_EXPLANATION")!!.startsWith("Article 1 says"))
        }
        // doubleResponseBtn2 asks for the next question. Counting two practice_mcq items tells the
        // new question apart from the first.
        root.findViewById<View>(R.id.doubleResponseBtn2).performClick()
        waitUntil { guru.adapter.mainList.lastOrNull()?.subType == "practice_mcq" && guru.adapter.mainList.count { it.subType == "practice_mcq" } == 2 }

        // Long press offers bookmark; the server and the bookmarks overlay see it
        val mcq = guru.adapter.mainList.indexOfFirst { it.subType == "mcq" }
        // The long press is on the first plain mcq message of the history, not on a practice
        // question. It opens a popup holding the bookmark entry.
        list.row(mcq).findViewById<LinearLayout>(R.id.mcq_mainTop).performLongClick()
        popup(R.id.popup_bookmark_tv).performClick()
        // The adapter item's isBookmarked flag turns true only after the change. The server's chat
        // copy is then checked for an mcq with is_bookmarked set.
        waitUntil { guru.adapter.mainList[mcq].isBookmarked }
        assertTrue(user(1).getAsJsonArray("chat").map { it.asJsonObject }.any { it.get("sub_type").asString == "mcq" && it.get("is_bookmarked").asBoolean })
        nav.viewModel.setPracticing(false)
        root.findViewById<View>(R.id.bookmarked_messages).performClick()
        waitUntil { nav.fragmentChatBookmark?.isVisible == true }
        val marked = nav.findViewById<RecyclerView>(R.id.bookmarked_recycler)
        // The overlay lists only bookmarked messages. Exactly one row is expected, and its text is
        // checked next.
        waitUntil { marked.count() == 1 }
        assertTrue(marked.row(0).text(R.id.chat_body_tv).startsWith("Which Article deals with the Finance Commission?"))
    }

    @Test fun practiceChatStartsAnswersSearchesAndGoesHome() {
        signIn("2")
        // A practice chat with one earlier message (the first message a chat shows opens no options)
        user(2).add("chat", JsonParser.parseString("""[{"notify_id": 9001, "bubble_type": "GURU", "sub_type": "dialogue", "user_id": 2,
            "dialogue": "Practice a little every day.", "chat_type": "practice_test", "is_seen": true,
            "created_at": "2020-01-01 09:00:00", "modified_at": "2020-01-01 09:00:00"}]"""))
        // User 2's server chat now holds one guru dialogue of chat_type practice_test. The screen
        // therefore opens with one message and a score of "0".
        val chat = openChat("practice_test")
        assertEquals("Practice Test", chat.findViewById<TextView>(R.id.tv_chat_name).text.toString())
        val horizontal = chat.findViewById<RecyclerView>(R.id.recylerview_options_horizontal)
        val messages = chat.findViewById<RecyclerView>(R.id.guru_recycler)
        // The options list, messages and score fill in asynchronously, so all three are awaited
        // together. Before practice there are three horizontal options, the first being Start
        // practice.
        waitUntil { horizontal.count() == 3 && messages.count() == 1 && chat.findViewById<TextView>(R.id.score_tv).text.toString() == "0" }
        assertEquals("Start practice", horizontal.row(0).text(R.id.tv_option))
        horizontal.row(0).performClick()
        val vertical = chat.findViewById<RecyclerView>(R.id.recylerview_options_vertical)
        // Starting practice moves the choices to the vertical list, one row per answer option,
        // four here.
        waitUntil { vertical.isShown && vertical.count() == 4 }
        assertEquals("A Union of States", vertical.row(0).text(R.id.tv_option))
        vertical.row(0).performClick()
        // After an answer the horizontal list returns with two follow-ups, and a verdict bubble
        // starting "Correct!" joins the messages.
        waitUntil { horizontal.isShown && horizontal.count() == 2 }
        assertEquals(listOf("Next", "I'll resume later"), (0..1).map { horizontal.row(it).text(R.id.tv_option) })
        assertTrue((0 until messages.count()).any { messages.row(it).findViewById<TextView>(R.id.chat_body_tv).text.startsWith("Correct!") })

        chat.findViewById<View>(R.id.iv_more).performClick()
        popup(R.id.tv_menu_search).performClick()
        // Typing in et_search filters the messages to the one matching "well done". The header
        // repeats the query.
        chat.findViewById<EditText>(R.id.et_search).setText("well done")
        waitUntil { messages.count() == 1 }
        assertEquals("Search Results for well done", chat.findViewById<TextView>(R.id.tv_search).text.toString())

        // Back from a chat launches FirstDashboard and finishes the chat.
        chat.onBackPressed()
        assertEquals(FirstDashboard::class.java.name, started().component!!.className)
        assertTrue(chat.isFinishing)
    }

    @Test fun currentAffairsStartsAtTheFirstHeadlineAndGoesOnFromThere() {
        signIn("2")
        // Reads the server's copy of user 2's chat and keeps the titles of news messages in order.
        // Its size counts the headlines shown so far, and with no chat array the list is empty.
        fun shown() = user(2).getAsJsonArray("chat")?.map { it.asJsonObject }.orEmpty()
            .filter { it.get("sub_type").asString == "news" }.map { it.get("news_title").asString }
        // Waits until the horizontal options are shown with two rows and a filled first label, so
        // no row is clicked before its text is bound.
        fun MainChatActivity.options() = findViewById<RecyclerView>(R.id.recylerview_options_horizontal).also { options ->
            waitUntil { options.isShown && options.count() == 2 && options.row(0).text(R.id.tv_option) != "" }
        }
        // Clicks whichever of the two rows has the given label. If neither matches, first throws.
        fun MainChatActivity.tap(option: String) =
            options().let { options -> (0..1).map { options.row(it) }.first { it.text(R.id.tv_option) == option }.performClick() }
        // A first visit starts the news from the first headline; the server holds it until the
        // loading bubble is on screen, as over a real network
        val chat = openChat("current_affairs")
        chat.options()
        // The wait runs while the server's lock is held, so the chat list gets its first item
        // before any reply is handled. Leaving the block releases the reply.
        synchronized(server) { chat.tap("Start today's news"); waitUntil { chat.viewModel.chatList.isNotEmpty() } }
        waitUntil { shown() == listOf("Monsoon session begins") }
        chat.tap("I'll read later")
        // The clock is moved on 1000 ms before the check, so a delayed finish has had time to run.
        advance(1000)
        assertTrue(chat.isFinishing)
        // A later visit goes on from there, and Next gives the headline after
        val again = openChat("current_affairs")
        again.tap("Start today's news")
        waitUntil { shown().size == 2 }
        assertEquals("RBI keeps repo rate unchanged", shown()[1])
        again.tap("Next")
        waitUntil { shown().size == 3 }
        assertEquals("New Harappan site excavated", shown()[2])
    }

    /**
     * Each of two bookmarked tests is opened from BookmarkActivity, through its instruction
     * screen, into TestActivity. The test checks the quiz extras and waits for three questions to
     * load.
     */
    @Test fun bookmarkedTestsOpenWithTheirQuestions() {
        signIn("1")
        user(1).add("bookmarks", JsonParser.parseString("""{"1005": {}, "1102": {}}"""))
        val rows = Robolectric.buildActivity(BookmarkActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.bookmarks_rv)
        // Besides the two rows, the wait covers the preparation plan row for lms id 101 being
        // stored locally, which matches the STU_ID 101 checked below. The longer 30000 limit
        // allows for this load.
        waitUntil(30000) { rows.count() == 2 && app.database.preparationPlanDao().getItemByLmsId(101) != null }
        // Drains intents launched while the screen loaded, so the next started() returns the one
        // the row click launches.
        while (nextStarted() != null) Unit
        for ((name, quiz) in listOf("Mock Test 1" to "502", "Preamble quiz" to "501")) {
            (0..1).map { rows.row(it) }.first { it.text(R.id.bm_title_tv) == name }.performClick()
            val instructions = started()
            // Both open in PLAN_QUIZ mode with STU_ID 101. Only QUIZ_ID differs: 502 for the mock
            // test and 501 for the quiz.
            assertEquals(listOf("PLAN_QUIZ", "101", quiz), listOf("QUIZ_MODE", "STU_ID", "QUIZ_ID").map { instructions.getStringExtra(it) })
            Robolectric.buildActivity(TestInstructionActivity::class.java, instructions).setup().get().findViewById<View>(R.id.start_test_btn).performClick()
            val questions = Robolectric.buildActivity(TestActivity::class.java, started()).setup().get().findViewById<RecyclerView>(R.id.test_recycler)
            waitUntil { questions.count() == 3 }
        }
        // Removes these bookmarks from user 1's server data once the test ends.
        user(1).remove("bookmarks")
    }

    @Test fun scoreboardLeaderboardAndMenuDemoAndSignOut() {
        signIn("1")
        val board = Robolectric.buildActivity(ScoreboardActivity::class.java).setup().get()
        fun shown(id: Int) = board.findViewById<TextView>(id).text.toString()
        waitUntil { shown(R.id.rank_tv).isNotEmpty() }
        // The scoreboard's counts must add up: total questions equals right plus wrong plus not
        // answered, e.g. 10 = 6 + 3 + 1.
        assertEquals(shown(R.id.total_question_tv).toInt(),
            listOf(R.id.right_answer_tv, R.id.wrong_answer_tv, R.id.not_answered_tv).sumOf { shown(it).toInt() })

        val leaders = Robolectric.buildActivity(LeaderboardAchievementsActivity::class.java).setup().get()
        val rows = leaders.findViewById<RecyclerView>(R.id.leader_recylerview)
        // There is one leaderboard row per entry in the server's users array. Ranks are checked in
        // order, while names are compared as a set.
        waitUntil { rows.count() == server.data().getAsJsonArray("users").size() }
        assertEquals(listOf("1", "2"), (0..1).map { rows.row(it).text(R.id.leader_rank_tv) })
        assertEquals(setOf("Asha Verma", "Dev Malhotra"), (0..1).map { rows.row(it).text(R.id.leader_name_tv) }.toSet())

        val nav = openNavigation("UPSC_GURU_CARD")
        nav.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.nav_hamburger
        nav.findViewById<View>(R.id.menu_bookmarks_ll).performClick()
        assertEquals(BookmarkActivity::class.java.name, started().component!!.className)
        nav.findViewById<View>(R.id.free_demo_ll).performClick()
        // A submit with every field empty must leave the dialog showing. Only after all four
        // fields are filled does the second submit reach the server's demo_requests.
        latest<FreeDemoDialog>().apply {
            findViewById<Button>(R.id.submit_btn).performClick()
            assertTrue(isShowing)
            findViewById<EditText>(R.id.demo_name_et).setText("Asha Verma")
            findViewById<EditText>(R.id.demo_email_et).setText("asha@example.com")
            findViewById<EditText>(R.id.demo_phone_et).setText("9876543210")
            findViewById<EditText>(R.id.demo_city_et).setText("Pune")
            findViewById<Button>(R.id.submit_btn).performClick()
        }
        waitUntil { server.data().getAsJsonArray("demo_requests")?.any { it.asJsonObject.get("city").asString == "Pune" } == true }

        // Sign-out goes through a ConfirmationDialog. Confirming launches WelcomeActivity and
        // leaves isUserLoggedIn false in upscPathshalaSharedPref.
        nav.findViewById<View>(R.id.signout_ll).performClick()
        latest<ConfirmationDialog>().findViewById<Button>(R.id.btn_confirmation_confirm).performClick()
        assertEquals(WelcomeActivity::class.java.name, started().component!!.className)
        assertTrue(!app.getSharedPreferences("upscPathshalaSharedPref", Context.MODE_PRIVATE).getBoolean("isUserLoggedIn", false))
    }

    /**
     * A single plan bookmark is listed with its title, then deleted through its row's icon. After
     * that it is gone from the list and from the server, and the empty-state text shows.
     */
    @Test fun planBookmarksListAndRemove() {
        signIn("1")
        user(1).add("bookmarks", JsonParser.parseString("""{"1003": {}}"""))
        val bookmarks = Robolectric.buildActivity(BookmarkActivity::class.java).setup().get()
        val rows = bookmarks.findViewById<RecyclerView>(R.id.bookmarks_rv)
        waitUntil(30000) { rows.count() == 1 && app.database.preparationPlanDao().getItemByLmsId(101) != null }
        assertEquals("The Preamble explained", rows.row(0).text(R.id.bm_title_tv))
        rows.row(0).findViewById<View>(R.id.iv_delete_bm).performClick()
        // The wait needs both outcomes: the row gone from the adapter, and key 1003 gone from user
        // 1's bookmarks on the server.
        waitUntil(30000) { rows.count() == 0 && !user(1).getAsJsonObject("bookmarks").has("1003") }
        assertTrue(bookmarks.findViewById<View>(R.id.no_bookmarks_tv).isShown)
    }
}
