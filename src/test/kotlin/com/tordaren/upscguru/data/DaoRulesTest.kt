/*
 * Checks the behaviour of three DAOs on the app's database, opened from a plain Application so
 * that none of the app's own startup runs. LiveData queries are read through await, which observes
 * and pumps the main looper until Room posts a value. Each test closes the database and drops the
 * held instance afterwards.
 */
package com.tordaren.upscguru.data

import androidx.lifecycle.LiveData
import org.robolectric.RuntimeEnvironment
import com.tordaren.upscguru.AppTestBase
import com.tordaren.upscguru.data.local.database.AppDatabase
import com.tordaren.upscguru.data.local.database.model.ExerciseQuestion
import com.tordaren.upscguru.data.local.database.model.MentorDetails
import com.tordaren.upscguru.ui.topic_selector.PracticeChapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

/** The rules of the hand-written DAO classes, through the database as the app opens it. */
@Config(application = android.app.Application::class)
class DaoRulesTest : AppTestBase() {
    /**
     * Opened when each test instance is constructed, so every test gets the database that the
     * previous test's close left it to reopen.
     */
    private val db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())

    @After fun close() { db.close(); AppDatabase.destroyInstance() }

    /**
     * The observer is never removed. The set flag separates a delivered null from no delivery yet,
     * so a query that finds no row still returns.
     */
    private fun <T> LiveData<T>.await(): T? {
        var value: T? = null; var set = false
        observeForever { value = it; set = true }
        waitUntil { set }
        return value
    }

    @Test fun assignedMentorReplacesTheRequestedRow() {
        val dao = db.mentorDetailsDao()
        dao.insert(MentorDetails("s1", "requested", null, null, null, null, null))
        // Same student id: this row replaces the requested one rather than adding a second.
        dao.insert(MentorDetails("s1", "assigned", "7", "Asha", null, "Economy", "4.5"))
        val row = dao.getMentorDetails("s1").await()!!
        assertEquals("assigned" to "Asha", row.mentorStatus to row.mentorName)
        dao.updateMentorDetails("on leave", "s1")
        assertEquals("on leave", dao.getMentorDetails("s1").await()!!.mentorStatus)
    }

    @Test fun questionsKeepServerOrderAndAnswersCanBeCleared() {
        val dao = db.exerciseQuestionDao()
        // Uses id for quesId and the other id-like fields, so q("10") is question "10".
        fun q(id: String) = ExerciseQuestion("s1", "q9", null, "1", 0.66, "Q$id", "mcq", id, id, 2.0, id,
            null, "a", "b", "c", "d", "PLAN_QUIZ")
        // The order is 2, 10, 3, which is neither text nor numeric order, so rows come back as
        // inserted.
        dao.add(listOf(q("2"), q("10"), q("3")))
        dao.setAnswer("s1", "q9", "10", "3")
        var rows = dao.getQuestions("s1", "q9", "PLAN_QUIZ").await()!!
        assertEquals(listOf("2", "10", "3"), rows.map { it.quesId })
        assertEquals("3", rows[1].stuAnswer)
        // Passing null clears only question "10"'s answer.
        dao.setAnswer("s1", "q9", "10", null)
        rows = dao.getQuestions("s1", "q9", "PLAN_QUIZ").await()!!
        assertEquals(null, rows[1].stuAnswer)
    }

    @Test fun reloadingChaptersKeepsSelections() {
        val dao = db.practiceChapterDao()
        dao.insert(listOf(PracticeChapter(1, "Polity", "GS2"), PracticeChapter(2, "Economy", "GS3")))
        dao.update(listOf(PracticeChapter(2, "Economy", "GS3", true)))
        // Inserting chapter 2 again with no flag keeps its selection, so insert does not overwrite
        // the existing row's selected state.
        dao.insert(listOf(PracticeChapter(2, "Economy", "GS3"), PracticeChapter(3, "Ethics", "GS4")))
        assertEquals(listOf(2), dao.getSelectedChapters(true).map { it.id })
        // Ids are passed as strings; only chapter 3 is outside the list, so only it is deleted.
        dao.deleteAllChaptersWithout(listOf("1", "2"))
        assertEquals(listOf(1, 2), dao.getAllChapters().await()!!.map { it.id }.sorted())
        dao.updateSelectedChapters(false)
        assertEquals(emptyList<Int>(), dao.getSelectedChapters(true).map { it.id })
    }
}
