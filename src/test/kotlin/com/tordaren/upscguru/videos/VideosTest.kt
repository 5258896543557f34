/*
 * Robolectric tests that drive the app's video screens as a user would: each builds an activity
 * from an intent, clicks views, then waits until list rows, player state, database rows or server
 * data match. openPlanVideo walks the plan screens from subject to category to one content row,
 * then builds the player from the intent that row's click starts. The plan video test and the
 * downloads test both begin with it. The SimpleExoPlayer shown here turns READY one looper turn
 * after prepare and changes position only through seekTo, so seek results are exact milliseconds.
 */
package com.tordaren.upscguru.videos

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tordaren.upscguru.AppTestBase
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.AppDatabase
import com.tordaren.upscguru.data.local.database.model.DownloadedPlanContent
import com.tordaren.upscguru.ui.downloaded_videos.DownloadedVideosActivity
import com.tordaren.upscguru.ui.dialog.TestConfirmationDialog
import com.tordaren.upscguru.ui.fragments.free_videos.FreeVideosFragment
import com.tordaren.upscguru.ui.free_videos_updated.FreeVideosUpdatedActivity
import com.tordaren.upscguru.ui.mainnavigation.MainNavigation
import com.tordaren.upscguru.ui.plan_video_player.PlanVideoPlayerActivity
import com.tordaren.upscguru.ui.preparationplanmain.PreparationPlanMainActivity
import com.tordaren.upscguru.ui.singlevideopdf.SingleVideoPlayPdfActivity
import com.tordaren.upscguru.ui.singlevideoplay.SingleVideoPlayActivity
import com.tordaren.upscguru.util.CommonUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The video jobs: plan video player, free videos, the free-video tab, explanation viewer, downloads. */
class VideosTest : AppTestBase() {

    /**
     * JUnit runs this after each test, including one that fails. The database is closed before its
     * AppDatabase instance is destroyed.
     */
    @After fun closeDatabase() { app.database.close(); AppDatabase.destroyInstance() }

    /**
     * Observes with observeForever, as there is no lifecycle owner here, and keeps the latest
     * value until done accepts it; by default that is the first non-null value. The observer is
     * removed in finally, so it does not stay registered when waitUntil throws, and the last value
     * seen is returned.
     */
    private fun <T> LiveData<T>.await(done: (T?) -> Boolean = { it != null }): T? {
        var v: T? = null
        val o = Observer<T> { v = it }
        observeForever(o)
        try { waitUntil { done(v) } } finally { removeObserver(o) }
        return v
    }

    /** Plan 1 -> Polity -> Constitution Basics -> "The Preamble explained", opened as the content row does. */
    private fun openPlanVideo(): ActivityController<PlanVideoPlayerActivity> {
        // LMS_ID 101 is the id later used to read the running video and the download row for this
        // content.
        val main = Robolectric.buildActivity(PreparationPlanMainActivity::class.java,
            Intent(app, PreparationPlanMainActivity::class.java).putExtra("LMS_ID", "101")
                .putExtra("STU_ID", "101").putExtra("PACK_ID", "11").putExtra("LMS_NAME", "Prelims LMS")).setup().get()
        val subjects = main.findViewById<RecyclerView>(R.id.plan_content_recycler_view)
        // Waiting for the two subject rows first keeps row(0) from being clicked before the list
        // is filled.
        waitUntil { subjects.count() == 2 }
        subjects.row(0).performClick()
        waitUntil { main.findViewById<RecyclerView>(R.id.content_category_recycler)?.count() == 2 }
        val rows = main.findViewById<RecyclerView>(R.id.content_category_recycler)
        rows.row(0).performClick()
        // The same list is refilled with the category's contents and goes from two rows to three.
        // The title is checked as well, so the wait cannot end on a three-row list with other
        // content.
        waitUntil { rows.count() == 3 && rows.row(0).text(R.id.category_title_tv) == "The Preamble explained" }
        // Empties the queue of started intents, since nextStarted gives null once none are left,
        // so started() below sees the intent from the main_ll click and not one started earlier.
        while (nextStarted() != null) Unit
        rows.row(0).findViewById<View>(R.id.main_ll).performClick()
        return Robolectric.buildActivity(PlanVideoPlayerActivity::class.java, started()).setup()
    }

    private fun SimpleExoPlayerView.tap(id: Int) = findViewById<View>(id).performClick()

    @Test fun planVideoPlaysResumesAndKeepsLikesCommentsAndDownload() {
        signIn("1")
        val controller = openPlanVideo()
        val video = controller.get()
        val view = video.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view)
        // READY alone is not enough; the title text is also waited for before anything is clicked.
        waitUntil { video.player?.playbackState == Player.STATE_READY && video.texts().contains("The Preamble explained") }
        // Opening the video stores it as the running video of lms 101, with sub id 1003.
        assertEquals("1003", app.database.runningVideoDao().getItemByLmsId("101").await()!!.subId)
        // Worked example: with 10000 ms steps from 0, the taps go to 10000, then 20000, then back
        // to 10000, the value asserted below. The position is exact because it moves only on
        // seekTo.
        view.tap(R.id.right_seek_img)
        view.tap(R.id.right_seek_img)
        view.tap(R.id.left_seek_img)
        assertEquals(10000L, video.player!!.currentPosition)
        // Going through pause and resume must leave the position, 10000, saved as
        // videoSeekPosition of content 1003.
        controller.pause().resume()
        assertEquals(10000L, app.database.planContentDao().getVideoListByIds(listOf("1003")).single().videoSeekPosition)

        video.findViewById<View>(R.id.iv_like_happy).performClick()
        // The like is checked on the server's user 1 record under likes, keyed by 1003, and then
        // in the count shown on screen.
        waitUntil { user(1).getAsJsonObject("likes")?.get("1003")?.asString == "like" }
        waitUntil { video.text(R.id.tv_smile_up_count) == "1" }

        video.findViewById<EditText>(R.id.et_comment).setText("Clear explanation")
        video.findViewById<View>(R.id.iv_send_comment).performClick()
        val comments = video.findViewById<RecyclerView>(R.id.rv_comments)
        waitUntil { comments.count() == 1 && comments.row(0).text(R.id.tv_user_comment) == "Clear explanation" }

        // Download: queued with the DownloadManager into offline/<base64("101_1003")>, done, then removed.
        video.findViewById<View>(R.id.iv_download).performClick()
        val dm = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // downloadId is the id under which the request was queued; the shadow manager keeps the
        // request so its destination can be checked.
        val request = shadowOf(dm).getRequest(video.downloadId)
        val folder = File(app.getExternalFilesDir(null)!!.path + CommonUtils.OFFLINE_VIDEO_PATH + CommonUtils.stringToBase64("101_1003"))
        assertEquals(File(folder, "sample.mp4").canonicalPath, File(shadowOf(request).destination.path!!).canonicalPath)
        // Robolectric's DownloadManager fetches nothing, so the file is written here before the
        // request is marked successful.
        folder.mkdirs(); File(folder, "sample.mp4").writeText("video")
        shadowOf(request).status = DownloadManager.STATUS_SUCCESSFUL
        advance(1000)
        waitUntil { video.isDownloaded }
        assertEquals(DownloadManager.STATUS_SUCCESSFUL, app.database.downloadedPlanContentDao().getSingleVideo("1003", "101").await()!!.status)
        // With the video already downloaded, the same icon asks for confirmation. The yes button
        // deletes the folder and clears isDownloaded.
        video.findViewById<View>(R.id.iv_download).performClick()
        (ShadowDialog.getLatestDialog() as TestConfirmationDialog).findViewById<Button>(R.id.confirmation_yes_btn).performClick()
        waitUntil { !folder.exists() && !video.isDownloaded }
    }

    @Test fun freeVideosListByCategoryAndPlayWithLikeAndShare() {
        signIn("1")
        // Offline no list comes, and the loading dialog still goes once the fetch has failed
        offline {
            val empty = Robolectric.buildActivity(FreeVideosUpdatedActivity::class.java).setup().get()
            // The wait needs the dialog to exist and be hidden; a null dialog keeps it waiting.
            waitUntil { empty.dialog?.isShowing == false }
        }
        val list = Robolectric.buildActivity(FreeVideosUpdatedActivity::class.java).setup().get()
        val categories = list.findViewById<RecyclerView>(R.id.recyclerview_categories)
        waitUntil { categories.count() == 3 }
        assertEquals("Polity", categories.row(0).text(R.id.tv_category_name))
        val polity = categories.row(0).findViewById<RecyclerView>(R.id.recycler_category_items)
        assertEquals(2, polity.count())
        polity.row(0).performClick()
        val intent = started()
        assertEquals(listOf(301, "FREE_VIDEO"), listOf(intent.getIntExtra("VIDEO_ID", 0), intent.getStringExtra("VIDEO_MODE")))

        // The player screen can be made again (a rotation) with its saved video fragment
        val play = Robolectric.buildActivity(SingleVideoPlayActivity::class.java, intent).setup().recreate().get()
        val fragment = play.singleVideoFragment!!
        waitUntil { fragment.player?.playbackState == Player.STATE_READY && play.texts().contains("Polity in 20 minutes") }
        // A user who never voted can like it: the like reaches the server and the counts match the server's
        fun count(key: String) = server.data().getAsJsonArray("free_videos").map { it.asJsonObject }.first { it.get("id").asInt == 301 }.get(key).asString
        assertEquals(listOf("1", count("liked_count")), listOf(R.id.tv_smile_down_count, R.id.tv_smile_up_count).map { fragment.rootView.text(it) })
        fragment.rootView.findViewById<ImageView>(R.id.iv_like_happy).performClick()
        waitUntil { user(1).getAsJsonObject("free_likes")?.get("301")?.asString == "like" }
        // count is read again after the like, so the screen is checked against the server's
        // updated value.
        waitUntil { fragment.rootView.text(R.id.tv_smile_up_count) == count("liked_count") }
        fragment.rootView.findViewById<View>(R.id.iv_share).performClick()
        val share = started()
        // The share goes out as a chooser holding the real intent in EXTRA_INTENT. Its text ends
        // with the video id and the sharing user, 1.
        assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("video/301?by=1"))

        // A guru video comes with all its data in the extras.
        val guru = Robolectric.buildActivity(SingleVideoPlayActivity::class.java, Intent(app, SingleVideoPlayActivity::class.java)
            .putExtra("VIDEO_MODE", "GURU_VIDEO").putExtra("VIDEO_ID", 301).putExtra("VIDEO_LINK", server.rootUrl() + "files/sample.mp4")
            .putExtra("VIDEO_NAME", "Guru pick").putExtra("VIDEO_DESC", "Watch this").putExtra("HIS_ID", "1")
            .putExtra("LIKED_COUNT", 4).putExtra("DISLIKED_COUNT", 1).putExtra("IS_LIKED", false).putExtra("IS_DISLIKED", true)).setup().get()
        val guruFragment = guru.singleVideoFragment!!
        waitUntil { guruFragment.player?.playbackState == Player.STATE_READY }
        assertTrue(guru.texts().containsAll(listOf("Guru pick", "Watch this", "4", "1")))
        guruFragment.rootView.findViewById<View>(R.id.iv_like_happy).performClick()
        // Worked numbers: a like moves 4 to 5. As IS_DISLIKED was true, it also takes the dislike
        // back from 1 to 0, and both counts are asserted at once without waiting.
        assertEquals(listOf("5", "0"), listOf(R.id.tv_smile_up_count, R.id.tv_smile_down_count).map { guruFragment.rootView.text(it) })
    }

    @Test fun freeVideoTabPagesAndFiltersByCategory() {
        signIn("1")
        val nav = Robolectric.buildActivity(MainNavigation::class.java,
            Intent(app, MainNavigation::class.java).putExtra("SECTION", "FREE_VIDEO_CARD")).setup().get()
        // The SECTION extra opens the free-video tab; single() fails if there is not exactly one
        // such fragment.
        val tab = nav.supportFragmentManager.fragments.filterIsInstance<FreeVideosFragment>().single()
        val list = tab.rootView.findViewById<RecyclerView>(R.id.free_videos_rv)
        // Five videos and the loading row after them.
        waitUntil { list.count() == 6 }
        assertEquals("Polity in 20 minutes", list.row(0).text(R.id.video_item_title_tv))
        assertEquals("This week in current affairs", list.row(4).text(R.id.video_item_title_tv))
        list.row(0).performClick()
        assertEquals(301, started().getIntExtra("VIDEO_ID", 0))

        tab.rootView.findViewById<View>(R.id.iv_filter).performClick()
        var sheet: BottomSheetDialogFragment? = null
        // The sheet is looked up by tag inside the wait, as it may be added after the click.
        waitUntil { sheet = nav.supportFragmentManager.findFragmentByTag("free_videos_filter") as BottomSheetDialogFragment?; sheet?.dialog?.isShowing == true }
        val dialog = sheet!!.dialog!!
        dialog.findViewById<CheckBox>(R.id.currentAffairsChk).isChecked = true
        dialog.findViewById<Button>(R.id.filter_apply_btn).performClick()
        waitUntil { list.count() == 2 }
        assertEquals("This week in current affairs", list.row(0).text(R.id.video_item_title_tv))
        assertEquals(listOf("Current Affairs"), nav.viewModel.filterLanguage)
    }

    @Test fun explanationViewerShowsTextOrPlaysVideoWithSeekAndSpeed() {
        val text = Robolectric.buildActivity(SingleVideoPlayPdfActivity::class.java, Intent(app, SingleVideoPlayPdfActivity::class.java)
            .putExtra("TYPE", "TEXT").putExtra("EXP", "Article 21 protects life.")).setup().get()
        assertTrue(text.texts().contains("Article 21 protects life."))

        val video = Robolectric.buildActivity(SingleVideoPlayPdfActivity::class.java, Intent(app, SingleVideoPlayPdfActivity::class.java)
            .putExtra("TYPE", "VIDEO").putExtra("VIDEO_LINK", server.rootUrl() + "files/sample.mp4")).setup().get()
        val fragment = video.singleVideoFragment!!
        val view = fragment.rootView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view)
        waitUntil { fragment.player?.playbackState == Player.STATE_READY }
        // The cast is needed because the Player interface here declares neither currentPosition
        // nor playbackParameters.
        val player = fragment.player as SimpleExoPlayer
        // Each right_seek_ll tap adds 10000 (10000 to 20000 below), so the right_seek_img tap
        // before it leaves the position at 0 in this player. The two left_seek_ll taps together go
        // back 10000.
        view.tap(R.id.right_seek_img)
        view.tap(R.id.right_seek_ll)
        assertEquals(10000L, player.currentPosition)
        view.tap(R.id.right_seek_ll)
        assertEquals(20000L, player.currentPosition)
        view.tap(R.id.left_seek_ll); view.tap(R.id.left_seek_ll)
        assertEquals(10000L, player.currentPosition)
        view.tap(R.id.pause_img)
        assertEquals(false, player.playWhenReady)
        view.tap(R.id.speed_img)
        fragment.mainView!!.findViewById<View>(R.id.fast_tv).performClick()
        assertEquals(1.2f, player.playbackParameters.speed)
        view.tap(R.id.ivFullScreen)
        assertTrue(fragment.mExoPlayerFullscreen && fragment.mFullScreenDialog.isShowing)
    }

    @Test fun downloadsListSearchDeleteAndPlayOffline() {
        signIn("1")
        openPlanVideo().pause().stop().destroy()
        // Two finished downloads, for 1003 and 1006, are written straight to the database.
        app.database.downloadedPlanContentDao().addDownloaded(DownloadedPlanContent(1003, 101, 101, 7L, 100, DownloadManager.STATUS_SUCCESSFUL))
        app.database.downloadedPlanContentDao().addDownloaded(DownloadedPlanContent(1006, 101, 101, 8L, 100, DownloadManager.STATUS_SUCCESSFUL))
        val downloads = Robolectric.buildActivity(DownloadedVideosActivity::class.java).setup().get()
        val list = downloads.findViewById<RecyclerView>(R.id.download_list_recycler)
        waitUntil { list.count() == 2 }
        downloads.findViewById<EditText>(R.id.download_search_et).setText("Fundamental")
        waitUntil { list.count() == 1 && list.row(0).text(R.id.download_vidoe_name_tv) == "Fundamental Rights" }
        downloads.findViewById<View>(R.id.iv_clear).performClick()
        waitUntil { list.count() == 2 }

        val folder = File(app.getExternalFilesDir(null)!!.path + CommonUtils.OFFLINE_VIDEO_PATH + CommonUtils.stringToBase64("101_1003"))
        folder.mkdirs(); File(folder, "sample.mp4").writeText("video")
        // The row is picked by title because the test does not rely on the order of the two rows.
        val row = (0..1).map { list.row(it) }.first { it.text(R.id.download_vidoe_name_tv) == "The Preamble explained" }
        row.performClick()
        val intent = started()
        assertEquals("1003", intent.getStringExtra("SUB_ID"))
        val offline = Robolectric.buildActivity(PlanVideoPlayerActivity::class.java, intent).setup().get()
        // The player opened from the downloads list is expected to report isDownloaded, given the
        // file put in place above.
        waitUntil { offline.isDownloaded && offline.player?.playbackState == Player.STATE_READY }

        row.findViewById<View>(R.id.iv_delete_downloaded).performClick()
        waitUntil { list.count() == 1 }
        assertTrue(!folder.exists())
    }
}
