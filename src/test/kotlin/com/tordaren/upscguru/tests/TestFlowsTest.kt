/*
 * Tests the test-taking flows against the test server. It covers plan exercises reached through
 * the plan content lists, and a guru quiz reached from a chat bubble. Each of them goes through
 * the instruction screen, the question pages, submission and the results screen or the article
 * viewer. exerciseRow walks a path of row indexes down the plan's nested lists to the intent of
 * the tapped exercise. startTest takes that intent through the instructions to a running
 * TestActivity. Tests save reports into the user records, so the users array is deep-copied before
 * each test and restored afterwards, with the app database closed and its instance cleared.
 */
package com.tordaren.upscguru.tests

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.karumi.dexter.DexterActivity
import com.tordaren.upscguru.AppTestBase
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.AppDatabase
import com.tordaren.upscguru.ui.article.ArticleActivity
import com.tordaren.upscguru.ui.dialog.TestConfirmationDialog
import com.tordaren.upscguru.ui.dialog.TestTimeUpDialog
import com.tordaren.upscguru.ui.fragments.upsc_guru.UPSCGuruFragment
import com.tordaren.upscguru.ui.mainnavigation.MainNavigation
import com.tordaren.upscguru.ui.preparationplanmain.PreparationPlanMainActivity
import com.tordaren.upscguru.ui.testactivity.TestActivity
import com.tordaren.upscguru.ui.testinstruction.TestInstructionActivity
import com.tordaren.upscguru.ui.testresults.TestResultsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/** Plan and guru tests: instructions, questions, uploads, timer, submit and results. */
class TestFlowsTest : AppTestBase() {
    private lateinit var users: JsonArray

    @Before fun keepUsers() { users = server.data().getAsJsonArray("users").deepCopy() }

    @After fun restore() { server.data().add("users", users); app.database.close(); AppDatabase.destroyInstance() }

    /** The chat row of the first bubble of this kind, once the chat has laid it out. */
    private fun UPSCGuruFragment.bubble(subType: String): View {
        val chat = rootView.findViewById<RecyclerView>(R.id.guru_recycler)
        var row: View? = null
        // Finds the first chat item of the given subType and fetches its row. Fetching can fail
        // before layout, so runCatching turns that into null and the wait keeps polling.
        waitUntil { row = adapter.mainList.indexOfFirst { it.subType == subType }.takeIf { it >= 0 }?.let { runCatching { chat.row(it) }.getOrNull() }; row != null }
        return row!!
    }

    private inline fun <reified T : Activity> open(intent: Intent): T = Robolectric.buildActivity(T::class.java, intent).setup().get()

    /** Opens a plan the way its row does, goes down the content path and taps the exercise row. */
    private fun exerciseRow(lmsId: String, stuId: String, vararg path: Int): Intent {
        val main = open<PreparationPlanMainActivity>(Intent(app, PreparationPlanMainActivity::class.java)
            .putExtra("LMS_ID", lmsId).putExtra("STU_ID", stuId).putExtra("PACK_ID", "11").putExtra("LMS_NAME", "Plan"))
        var list = main.findViewById<RecyclerView>(R.id.plan_content_recycler_view)
        // Every index but the last opens a row and moves to the category list that appears. For
        // example, 0, 0, 2 opens row 0, then row 0 of the categories, then taps row 2 of the list
        // after that.
        for ((depth, i) in path.withIndex()) {
            waitUntil { list.count() > i }
            // The last index is only waited for here; it is tapped after the loop, once old
            // intents are drained.
            if (depth == path.size - 1) break
            list.row(i).performClick()
            waitUntil { main.findViewById<RecyclerView>(R.id.content_category_recycler) != null }
            list = main.findViewById(R.id.content_category_recycler)
            waitUntil { list.count() > 0 && list.row(0).findViewById<TextView>(R.id.category_title_tv) != null }
        }
        // Drains intents already started, so the returned started() is the one the exercise tap
        // produced.
        while (nextStarted() != null) Unit
        list.row(path.last()).performClick()
        return started()
    }

    /** Instructions -> Start -> the test screen. */
    private fun startTest(toInstructions: Intent): TestActivity {
        assertEquals(TestInstructionActivity::class.java.name, toInstructions.component!!.className)
        val instructions = open<TestInstructionActivity>(toInstructions)
        instructions.findViewById<View>(R.id.start_test_btn).performClick()
        // The instruction screen finishes itself when the test starts, so back does not return to
        // it.
        assertTrue(instructions.isFinishing)
        return open(started())
    }

    @Test fun planTestAnswersListsSubmitsAndShowsResults() {
        signIn("1")
        val test = startTest(exerciseRow("101", "101", 0, 0, 2))
        val pages = test.findViewById<RecyclerView>(R.id.test_recycler)
        waitUntil { pages.count() == 3 }
        assertEquals("Preamble quiz 1 /  3", test.text(R.id.question_number_tag_tv))
        advance(5500)
        // After 5.5 s the countdown must read 00:09:5 and a digit, so just under ten minutes
        // remain.
        assertTrue(test.text(R.id.testCountDown).startsWith("00:09:5"))

        // Submitting with no answer is refused
        test.findViewById<View>(R.id.btn_submit).performClick()
        // Confirming with no answer chosen is refused with a toast, and the test screen stays
        // open.
        latest<TestConfirmationDialog>().findViewById<Button>(R.id.confirmation_yes_btn).performClick()
        assertEquals("You should answer at least one question", ShadowToast.getTextOfLatestToast())

        assertEquals("Skip", test.text(R.id.btn_two))
        // Choosing an option stores its text under the question number and turns Skip into Next.
        pages.row(0).findViewById<RadioButton>(R.id.option1_rb).performClick()
        assertEquals("Socialist", test.viewModel.answerStringArray["1"])
        assertEquals("Next", test.text(R.id.btn_two))
        test.findViewById<View>(R.id.btn_two).performClick()
        assertEquals("Skip", test.text(R.id.btn_two))
        pages.row(1).findViewById<RadioButton>(R.id.option1_rb).performClick()

        // The question list marks what was answered and jumps to a question
        test.findViewById<View>(R.id.question_list_btn_ll).performClick()
        // The question list is a sheet whose view exists only after it is shown, hence the wait
        // for rootView.
        val sheet = test.dropDownlistFragmnet
        waitUntil { sheet.rootView != null }
        val list = sheet.rootView!!.findViewById<RecyclerView>(R.id.question_list_recycler)
        waitUntil { list.count() == 3 }
        assertEquals(listOf("Attempted", "Attempted", "Not Attempted"),
            (0..2).map { list.row(it).findViewById<TextView>(R.id.isAttepmtedTv).text.toString() })
        // Jumping to the third, last question moves the adapter there and hides btn_two, since no
        // question follows it.
        list.row(2).performClick()
        assertEquals(2, test.adapter.currentPosition)
        assertEquals(View.GONE, test.findViewById<View>(R.id.btn_two).visibility)

        test.findViewById<View>(R.id.btn_submit).performClick()
        latest<TestConfirmationDialog>().findViewById<Button>(R.id.confirmation_yes_btn).performClick()
        val toResults = started()
        assertTrue(test.isFinishing)
        assertEquals(TestResultsActivity::class.java.name, toResults.component!!.className)
        // The server stores the new report's id under quiz 501 in the user's reports, and the
        // results intent must carry that same id.
        assertEquals(user(1).getAsJsonObject("reports").get("501").asString, toResults.getStringExtra("REPORT_ID"))

        val results = open<TestResultsActivity>(toResults)
        waitUntil { results.text(R.id.subjectNameTv) == "Preamble quiz" }
        // One right (+2), one wrong (-0.66): 1 mark of 3 questions
        assertEquals(listOf("3", "2", "1", "1", "1", "3"), listOf(R.id.totalQuestionTv, R.id.questionAttemptedTv, R.id.correctQuestionTv,
            R.id.incorrectAnswerTv, R.id.marksObtainedTv, R.id.totalQuestionMainTv).map { results.text(it) })
        val details = results.findViewById<RecyclerView>(R.id.result_adapter)
        waitUntil { details.count() == 3 }
        // The details come in random order
        assertEquals(mapOf("1" to "Correct", "2" to "Incorrect", "3" to "Not Attempted"), (0..2).map { details.row(it) }.associate {
            it.findViewById<TextView>(R.id.question_number_tv).text.split(" ")[3] to it.findViewById<TextView>(R.id.status_tv).text.toString() })

        results.findViewById<View>(R.id.take_test_again_btn).performClick()
        started().let {
            assertEquals(TestActivity::class.java.name, it.component!!.className)
            // Take again restarts quiz 501 in plan mode with the attempt number the screen passes.
            assertEquals(listOf("501", "PLAN_QUIZ", "1"), listOf("QUIZ_ID", "QUIZ_MODE", "ATTEMPT").map { k -> it.getStringExtra(k) })
        }
    }

    @Test fun writtenAnswerUploadsFilesAndSubmits() {
        signIn("2")
        // With both permissions granted, the Dexter request completes once its activity is opened,
        // and the test screen then starts the file picker for a result.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val test = startTest(exerciseRow("102", "202", 0, 0))
        val pages = test.findViewById<RecyclerView>(R.id.test_recycler)
        waitUntil { pages.count() == 1 }
        pages.row(0).findViewById<View>(R.id.upload_answer_btn).performClick()
        open<DexterActivity>(started())
        val picker = shadowOf(test).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)

        val file = File(app.cacheDir, "answer.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        // Returns a four-byte file as the picker's result. The answer for question 21 becomes a
        // URL ending in -answer.png.
        shadowOf(test).callOnActivityResult(picker.requestCode, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val url = test.viewModel.answerStringArray["21"]!!
        assertTrue(url.endsWith("-answer.png"))
        // Polls the uploaded URL until it serves the same four bytes, which shows that the upload
        // reached the server.
        waitUntil { runCatching { URL(url).readBytes() }.getOrNull()?.size == 4 }
        val files = pages.row(0).findViewById<RecyclerView>(R.id.uploaded_files_recycler)
        assertEquals(1, files.count())

        test.findViewById<View>(R.id.btn_submit).performClick()
        latest<TestConfirmationDialog>().findViewById<Button>(R.id.confirmation_yes_btn).performClick()
        waitUntil { test.isFinishing }
        assertEquals("Test submitted successfully", ShadowToast.getTextOfLatestToast())
        val report = server.data().getAsJsonObject("reports").getAsJsonObject(user(2).getAsJsonObject("reports").get("504").asString)
        // The stored report's first detail must point at the uploaded file's URL.
        assertEquals(url, report.getAsJsonArray("view_details")[0].asJsonObject.get("document").asString)
    }

    @Test fun documentTestOpensArticle() {
        signIn("1")
        // Path 1, 1 reaches a document exercise. Starting it sends the test screen straight on to
        // the article viewer with the PDF address.
        val toInstructions = exerciseRow("101", "101", 1, 1)
        val instructions = open<TestInstructionActivity>(toInstructions)
        instructions.findViewById<View>(R.id.start_test_btn).performClick()
        open<TestActivity>(started())
        started().let {
            assertEquals(ArticleActivity::class.java.name, it.component!!.className)
            assertTrue(it.getStringExtra("PDF_URL")!!.endsWith("files/notes.pdf"))
        }
    }

    @Test fun guruTestFromChatTimesOutSubmitsAndShowsResult() {
        signIn("1")
        val nav = open<MainNavigation>(Intent(app, MainNavigation::class.java).putExtra("SECTION", "UPSC_GURU_CARD"))
        // The guru card section opens the chat; its quiz bubble's action button leads to the
        // instruction screen.
        val quiz = (nav.fragmentUPSCGuru as UPSCGuruFragment).bubble("quiz")
        while (nextStarted() != null) Unit
        quiz.findViewById<View>(R.id.chat_action_tv).performClick()
        val test = startTest(started())
        assertEquals("GURU_QUIZ", test.QUIZ_MODE)
        val pages = test.findViewById<RecyclerView>(R.id.test_recycler)
        waitUntil { pages.count() == 2 }
        pages.row(0).findViewById<RadioButton>(R.id.option2_rb).performClick()

        // Advancing five minutes runs out the guru quiz's time and brings up the time-up dialog,
        // whose button submits the one answer given.
        advance(5 * 60 * 1000L)
        latest<TestTimeUpDialog>().findViewById<Button>(R.id.time_up_submit_btn).performClick()
        waitUntil { test.isFinishing }
        // Submitting stores the report id under quiz 601. The result bubble shown when the chat is
        // reopened must carry the same id.
        val reportId = user(1).getAsJsonObject("reports").get("601").asString

        val again = open<MainNavigation>(Intent(app, MainNavigation::class.java).putExtra("SECTION", "UPSC_GURU_CARD"))
        val result = (again.fragmentUPSCGuru as UPSCGuruFragment).bubble("quiz_result")
        while (nextStarted() != null) Unit
        result.findViewById<View>(R.id.chat_action_tv).performClick()
        val toResults = started()
        assertEquals(listOf(reportId, "GURU_RESULT"), listOf("REPORT_ID", "RESULT_TYPE").map { toResults.getStringExtra(it) })
        val results = open<TestResultsActivity>(toResults)
        waitUntil { results.text(R.id.subjectNameTv) == "Guru weekly quiz" }
        assertEquals(listOf("2", "1"), listOf(R.id.totalQuestionMainTv, R.id.questionAttemptedTv).map { results.text(it) })
        // Guru results hide the take-again button, unlike plan results.
        assertEquals(View.GONE, results.findViewById<View>(R.id.take_test_again_btn).visibility)
    }
}
