/*
 * Robolectric tests that drive the preparation-plan screens against the test server and the local
 * database, checking the intents each tap starts and the data it writes back. Each test signs in a
 * user and opens plan 1 through openPlan, then moves through the screens by tapping views and
 * waiting on list sizes and texts. openFolder and the tab helper are shared steps: they tap the
 * same views in order and block until the expected rows appear, so later assertions read settled
 * lists. Server-side user records changed by a test are put back in finally blocks or by taking
 * the added entry off again. The Room database is closed and its instance destroyed after every
 * test.
 */
package com.tordaren.upscguru.plans

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.upscguru.AppTestBase
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.AppDatabase
import com.tordaren.upscguru.data.local.database.model.RunningVideo
import com.tordaren.upscguru.ui.WebViewActivity
import com.tordaren.upscguru.ui.article.ArticleActivity
import com.tordaren.upscguru.ui.dialog.ChangeScheduleDialog
import com.tordaren.upscguru.ui.dialog.MentorDetailsDialog
import com.tordaren.upscguru.ui.dialog.MentorFeedbackDialog
import com.tordaren.upscguru.ui.dialog.RequestMentorDialog
import com.tordaren.upscguru.ui.dialog.TestConfirmationDialog
import com.tordaren.upscguru.ui.fragments.ContentNavigationFragment
import com.tordaren.upscguru.ui.mainnavigation.MainNavigation
import com.tordaren.upscguru.ui.plan_video_player.PlanVideoPlayerActivity
import com.tordaren.upscguru.ui.preparationplanmain.PreparationPlanMainActivity
import com.tordaren.upscguru.ui.preparationplansearch.PreparationPlanSearchActivity
import com.tordaren.upscguru.ui.preparationplansearchresult.PreparationPlanSearchResultActivity
import com.tordaren.upscguru.ui.testactivity.TestActivity
import com.tordaren.upscguru.ui.testinstruction.TestInstructionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The preparation-plan jobs: plan list, plan screen tabs, search and documents. */
class PreparationPlansTest : AppTestBase() {
    /**
     * Overrides the base class's wait limit to 30 000 ms for every wait in these tests.
     */
    override val waitTimeoutMs = 30000L

    /** Each test gets a fresh Application: drop the database the last one left behind. */
    @After fun reset() { app.database.close(); AppDatabase.destroyInstance() }

    /** Opens plan 1 the way an enrolled plan row does (stu_id = user id * 100 + plan id). */
    private fun openPlan(stuId: String = "101"): PreparationPlanMainActivity =
        Robolectric.buildActivity(PreparationPlanMainActivity::class.java,
            Intent(app, PreparationPlanMainActivity::class.java).putExtra("LMS_ID", "101")
                .putExtra("STU_ID", stuId).putExtra("PACK_ID", "11").putExtra("LMS_NAME", "Prelims LMS")).setup().get()

    /** A view of the screen, once a pending fragment transaction has put it there. */
    private fun <T : View> android.app.Activity.view(id: Int): T { waitUntil { findViewById<T>(id) != null }; return findViewById(id) }

    /** Taps a tab of the plan screen and waits for its list to hold [rows] rows. */
    private fun PreparationPlanMainActivity.tab(radio: Int, list: Int, rows: Int): RecyclerView {
        // The click switches the tab; the list may not be attached until the fragment transaction
        // runs, so view waits for it before the row count is polled.
        findViewById<RadioButton>(radio).performClick()
        return view<RecyclerView>(list).also { l -> waitUntil { l.count() == rows } }
    }

    /** Content tab -> Polity -> Constitution Basics: video, document, exercise. */
    private fun openFolder(main: PreparationPlanMainActivity): RecyclerView {
        // The content tab is the one shown first, so its subject list is read without tapping a
        // tab.
        val subjects = main.findViewById<RecyclerView>(R.id.plan_content_recycler_view)
        // Two subjects are expected; row 0 is Polity.
        waitUntil { subjects.count() == 2 }
        subjects.row(0).performClick()
        val rows = main.view<RecyclerView>(R.id.content_category_recycler)
        // Polity holds two categories; row 0 is Constitution Basics.
        waitUntil { rows.count() == 2 }
        rows.row(0).performClick()
        // The title check keeps the wait from ending on a stale three-row list: only the folder's
        // own first row, the Preamble video, ends it.
        waitUntil { rows.count() == 3 && rows.row(0).text(R.id.category_title_tv) == "The Preamble explained" }
        return rows
    }

    @Test fun planListOpensEnrolledPlanOrItsWebPage() {
        signIn("1")
        val nav = Robolectric.buildActivity(MainNavigation::class.java,
            Intent(app, MainNavigation::class.java).putExtra("SECTION", "PREPARATION_PLAN_CARD")).setup().get()
        val list = nav.findViewById<RecyclerView>(R.id.preparation_plan_recycler)
        waitUntil { list.count() == 2 }
        // Drains intents started while the screen was set up, so the next started() is the one the
        // row click produced.
        while (nextStarted() != null) Unit
        // Only the enrolled plan's row shows action_btn, so its index is found that way; 1 -
        // enrolled is then the other row, e.g. 0 gives 1.
        val enrolled = (0..1).first { list.row(it).findViewById<View>(R.id.action_btn) != null }
        assertEquals("Prelims LMS", list.row(enrolled).text(R.id.title_tv))
        list.row(enrolled).performClick()
        val plan = started()
        assertEquals(PreparationPlanMainActivity::class.java.name, plan.component!!.className)
        // STU_ID "101" follows the rule in openPlan's comment: user 1 * 100 + plan 1.
        assertEquals(listOf("101", "101", "11", "Prelims LMS"), listOf("LMS_ID", "STU_ID", "PACK_ID", "LMS_NAME").map { plan.getStringExtra(it) })
        list.row(1 - enrolled).performClick()
        val web = started()
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // The plan the user is not enrolled in opens its web page instead of the plan screen.
        assertTrue(web.getStringExtra("URL")!!.endsWith("web/plans/2"))
    }

    @Test fun contentTabDrillsDownAndOpensEachRow() {
        signIn("1")
        // Seeds a running video for this plan so the continue-video bar is shown; its "1006" is
        // the SUB_ID checked on the next started intent.
        app.database.runningVideoDao().add(RunningVideo("101", "1006", "101", null))
        val main = openPlan()
        waitUntil { main.findViewById<View>(R.id.continue_video_ll).visibility == View.VISIBLE }
        main.findViewById<View>(R.id.continueVideoIv).performClick()
        assertEquals("1006", started().getStringExtra("SUB_ID"))
        // The progress text is waited for before drilling in, so the folder is opened on a loaded
        // screen.
        waitUntil { main.texts().any { it.endsWith("complete out of 4") } }
        val rows = openFolder(main)
        // The content fragment keeps the drilled path, one entry per level: subject, then
        // category.
        assertEquals(listOf("Polity", "Constitution Basics"), (main.planContentNavigationFragment as ContentNavigationFragment).pathList)

        // The video row opens from its main_ll child rather than the row itself; the started
        // player gets the video's SUB_ID "1003".
        rows.row(0).findViewById<View>(R.id.main_ll).performClick()
        started().let { assertEquals(PlanVideoPlayerActivity::class.java.name, it.component!!.className); assertEquals("1003", it.getStringExtra("SUB_ID")) }
        rows.row(1).performClick()
        assertEquals(ArticleActivity::class.java.name, started().component!!.className)
        rows.row(2).performClick()
        // The exercise row goes to the test instructions with its quiz id "501".
        started().let { assertEquals(TestInstructionActivity::class.java.name, it.component!!.className); assertEquals("501", it.getStringExtra("QUIZ_ID")) }

        // The notes icon of the video row opens a notes dialog; the saved text lands on the server
        // under the user's notes, keyed by the video id "1003".
        rows.row(0).findViewById<View>(R.id.notes_iv).performClick()
        val notes = latest<Dialog>()
        notes.findViewById<EditText>(R.id.feedback_et).setText("Preamble: sovereign, socialist")
        notes.findViewById<Button>(R.id.submit_btn).performClick()
        waitUntil { user(1).getAsJsonObject("notes")?.get("1003")?.asString == "Preamble: sovereign, socialist" }

        // Back climbs one level: the list returns to the two categories and the path drops its
        // last entry.
        main.onBackPressed()
        waitUntil { rows.count() == 2 }
        assertEquals(listOf("Polity"), (main.planContentNavigationFragment as ContentNavigationFragment).pathList)
    }

    @Test fun mockTabOpensMockInstructionsAndBacksOut() {
        signIn("1")
        val main = openPlan()
        // The mock tab lists one group, "Full-length mocks", which opens a single mock.
        val mocks = main.tab(R.id.plan_name_mock_test, R.id.mock_test_recycler, 1)
        assertEquals("Full-length mocks", mocks.row(0).text(R.id.content_title))
        mocks.row(0).performClick()
        val rows = main.view<RecyclerView>(R.id.content_category_recycler)
        waitUntil { rows.count() == 1 }
        rows.row(0).performClick()
        val instructions = started()
        assertEquals(TestInstructionActivity::class.java.name, instructions.component!!.className)
        // QUIZ_MODE "PLAN_QUIZ" with LMS_ID, STU_ID and QUIZ_ID "502" are what the instruction
        // screen is started with.
        assertEquals(listOf("101", "PLAN_QUIZ", "1102", "101", "502", "Mock Test 1"),
            listOf("LMS_ID", "QUIZ_MODE", "SUB_ID", "STU_ID", "QUIZ_ID", "QUIZ_NAME").map { instructions.getStringExtra(it) })
        // The instruction screen is built from the captured intent, and its start button starts
        // the test screen, which is built next from started().
        Robolectric.buildActivity(TestInstructionActivity::class.java, instructions).setup().get()
            .findViewById<View>(R.id.start_test_btn).performClick()
        val test = Robolectric.buildActivity(TestActivity::class.java, started()).setup().get()
        val questions = test.findViewById<RecyclerView>(R.id.test_recycler)
        waitUntil { questions.count() == 3 }
        // Only the first of the three questions is answered before submitting; the report below
        // expects one correct answer worth 2 marks.
        questions.row(0).findViewById<RadioButton>(R.id.option3_rb).performClick()
        test.findViewById<View>(R.id.btn_submit).performClick()
        // Submitting asks for confirmation; the test screen finishes only after Yes.
        latest<TestConfirmationDialog>().findViewById<Button>(R.id.confirmation_yes_btn).performClick()
        waitUntil { test.isFinishing }
        // The mock is scored (and taken off the user again, so that its row stays untaken)
        val report = server.data().getAsJsonObject("reports").getAsJsonObject(user(1).getAsJsonObject("reports").remove("502").asString)
        assertEquals(1 to 2, report.get("total_correct").asInt to report.get("correct_marks").asInt)
        main.onBackPressed()
        waitUntil { main.findViewById<RecyclerView>(R.id.mock_test_recycler)?.count() == 1 }
        // Back from the mock folder returns to the mock group list with an empty path.
        assertTrue((main.planMockTestNavigationFragment as ContentNavigationFragment).pathList.isEmpty())
    }

    @Test fun scheduleTabRequestsMentorChangesScheduleAndSendsFeedback() {
        signIn("2")
        // User 2's student id is 2 * 100 + 1 = 201.
        val main = openPlan("201")
        // The finally block removes the mentor and schedule entries this test creates on user 2,
        // even when an assertion fails.
        try {
            val classes = main.tab(R.id.plan_nav_schedule, R.id.schedule_class_recycler, 3)
            assertEquals("Polity: Preamble" to "Meera Iyer", classes.row(0).text(R.id.class_name) to classes.row(0).text(R.id.class_mentor))

            val header = main.findViewById<Button>(R.id.headerButton)
            header.performClick()
            latest<RequestMentorDialog>().apply {
                // Date and time fields are set as text directly instead of through their pickers.
                findViewById<TextView>(R.id.start_date_tv).text = "2026-03-02"
                findViewById<EditText>(R.id.days_et).setText("Mon,Thu")
                findViewById<TextView>(R.id.time_slot_tv).text = "06:00 PM"
                findViewById<Button>(R.id.submit_btn).performClick()
            }
            // After a request the header button reads "Mentor Requested" and is disabled.
            waitUntil { header.text.toString() == "Mentor Requested" && !header.isEnabled }

            // Opens the mentor options popup and fires the chosen item through the shadow's click
            // listener, as a tap on the menu item would.
            fun menu(item: Int) {
                main.findViewById<View>(R.id.mentor_option_iv).performClick()
                val popup = ShadowPopupMenu.getLatestPopupMenu()
                shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
            }
            menu(R.id.nav_bulk_leave)
            // Submitting the bulk leave dialog with no start date only shows a toast.
            latest<Dialog>().findViewById<Button>(R.id.submit_btn).performClick()
            assertEquals("Select Start Date", ShadowToast.getTextOfLatestToast())

            // One confirmation per submit, however often the schedule is changed
            repeat(2) {
                // Confirmation dialogs shown so far are counted so that each round checks for
                // exactly one new one.
                val before = ShadowDialog.getShownDialogs().count { it is TestConfirmationDialog }
                menu(R.id.nav_change_schedule)
                latest<ChangeScheduleDialog>().apply {
                    findViewById<EditText>(R.id.days_et).setText("Tue,Fri")
                    findViewById<TextView>(R.id.start_time_tv).text = "07:00 AM"
                    findViewById<Button>(R.id.submit_btn).performClick()
                }
                // The wait ends on the first new confirmation; two more seconds then pass to catch
                // a second dialog from the same submit.
                waitUntil { ShadowDialog.getShownDialogs().count { it is TestConfirmationDialog } == before + 1 }
                advance(2000)
                assertEquals(before + 1, ShadowDialog.getShownDialogs().count { it is TestConfirmationDialog })
                latest<TestConfirmationDialog>().findViewById<Button>(R.id.confirmation_yes_btn).performClick()
                // Each round waits for the repo to stop loading so the next change starts from a
                // settled schedule.
                waitUntil { main.model.preparationPlanRepo.isLoading.value == false }
            }
            // The last change's "07:00 AM" reaches the server, and the header goes back to
            // "Request Mentor".
            waitUntil { user(2).getAsJsonObject("schedules")?.toString()?.contains("07:00 AM") == true && header.text.toString() == "Request Mentor" }

            // With a mentor assigned, mentor details open the feedback dialog
            user(2).getAsJsonObject("mentor").addProperty("1", "assigned")
            // Switching to the dashboard and back reloads the schedule tab, which then picks up
            // the mentor assigned just above.
            main.findViewById<RadioButton>(R.id.plan_nav_dashboard).performClick()
            // Waiting for the dashboard's list confirms the tab switch took place before the
            // schedule tab is tapped again.
            main.view<RecyclerView>(R.id.mock_test_recycler)
            main.findViewById<RadioButton>(R.id.plan_nav_schedule).performClick()
            waitUntil { main.findViewById<TextView>(R.id.mentor_name_tv)?.text?.toString() == "Meera Iyer" }
            menu(R.id.nav_mentor_details)
            latest<MentorDetailsDialog>().apply {
                waitUntil { findViewById<TextView>(R.id.mentor_name_tv).text.toString() == "Meera Iyer" }
                findViewById<Button>(R.id.feedback_btn).performClick()
            }
            latest<MentorFeedbackDialog>().apply {
                findViewById<EditText>(R.id.feedback_et).setText("Very clear on polity")
                findViewById<Button>(R.id.submit_btn).performClick()
            }
            waitUntil { user(2).getAsJsonArray("mentor_feedback")?.toString()?.contains("Very clear on polity") == true }
        } finally {
            user(2).remove("mentor")
            user(2).remove("schedules")
        }
    }

    @Test fun dashboardTabListsNotificationsAndMarksThemSeen() {
        signIn("1")
        val main = openPlan()
        // The dashboard lists two notifications, one of them about Mock Test 1.
        main.tab(R.id.plan_nav_dashboard, R.id.mock_test_recycler, 2)
        assertTrue(main.texts().contains("Mock Test 1 opens this week"))
        // Leaving the dashboard tab is the step after which both notifications are expected to be
        // marked seen.
        main.findViewById<RadioButton>(R.id.plan_nav_content).performClick()
        var seen: List<Boolean>? = null
        // Observes the stored notifications for plan 101 and records their seen flags on each
        // change.
        app.database.dashboardNotificationDao().getAll("101").observeForever { l -> seen = l.map { it.isSeen } }
        waitUntil { seen == listOf(true, true) }
    }

    @Test fun searchListsMatchesAndResultsDrillDown() {
        signIn("1")
        val main = openPlan()
        // Search is opened only once the plan's subjects are loaded.
        waitUntil { main.findViewById<RecyclerView>(R.id.plan_content_recycler_view).count() == 2 }
        main.findViewById<View>(R.id.preparation_plan_search_fab).performClick()
        val search = Robolectric.buildActivity(PreparationPlanSearchActivity::class.java, started()).setup().get()
        val box = search.findViewById<EditText>(R.id.search_box_et)
        // "pre" matches one video and one document.
        box.setText("pre")
        waitUntil { search.findViewById<RecyclerView>(R.id.video_rv).count() == 1 && search.findViewById<RecyclerView>(R.id.document_rv).count() == 1 }
        assertTrue(search.texts().containsAll(listOf("VIDEO containing 'pre'", "The Preamble explained", "Preamble notes")))
        // "pol" matches the Polity subject, whose row opens the search result screen.
        box.setText("pol")
        val subjects = search.findViewById<RecyclerView>(R.id.subject_rv)
        waitUntil { subjects.count() == 1 }
        subjects.row(0).performClick()
        val intent = started()
        assertEquals(PreparationPlanSearchResultActivity::class.java.name, intent.component!!.className)
        val result = Robolectric.buildActivity(PreparationPlanSearchResultActivity::class.java, intent).setup().get()
        val rows = result.findViewById<RecyclerView>(R.id.content_category_recycler)
        waitUntil { rows.count() == 2 }
        // Tapping Constitution Basics shows its three items, and the view model's path grows to
        // two entries.
        rows.row(0).performClick()
        waitUntil { rows.count() == 3 }
        assertEquals(listOf("Polity", "Constitution Basics"), result.viewModel.pathList)
        result.onBackPressed()
        // Back on the result screen trims the path to the subject.
        assertEquals(listOf("Polity"), result.viewModel.pathList)
    }

    @Test fun articleDownloadsTheDocumentAndCopiesItToDownloads() {
        signIn("1")
        val rows = openFolder(openPlan())
        rows.row(1).performClick()
        val article = Robolectric.buildActivity(ArticleActivity::class.java, started()).setup().get()
        // Hands the screen a granted result for request code 111 directly, as if both storage
        // permissions had just been allowed.
        article.onRequestPermissionsResult(111, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        // The document is ready once the stream is set and progress has stopped.
        waitUntil { article.viewModel.pdfInputStream.value != null && article.viewModel.isProgression.value == false }
        val stored = article.viewModel.pdfInputStream.value!!
        assertEquals("notes.pdf", stored.name)
        // The stored file begins with the "%PDF" header of a PDF file.
        assertTrue(stored.readBytes().copyOfRange(0, 4).contentEquals("%PDF".toByteArray()))
        article.findViewById<View>(R.id.download_iv).performClick()
        // The download button copies the file into the public Downloads folder under the same
        // name.
        assertTrue(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "notes.pdf").exists())
        waitUntil { article.texts().contains("Downloaded Successfully") }
    }
}
