/*
 * Drives the plan video screen from two LiveData rows that can arrive in either order. The content
 * row fills the texts and buttons, and the download row sets the download button. startVideoOnce
 * begins playback only after both have been seen. The download listener and callback classes of
 * this package reach back into the public fields and methods here to start, stop or remove a
 * download. While a download is pending or running, a main-thread handler polls the
 * DownloadManager and writes its progress into the download row. The seek position is saved on
 * pause and read when playback is set up.
 */
package com.tordaren.upscguru.ui.plan_video_player

import android.app.Dialog
import android.app.DownloadManager
import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.model.DownloadedPlanContent
import com.tordaren.upscguru.data.local.database.model.PlanContent
import com.tordaren.upscguru.data.local.database.model.VideoComment
import com.tordaren.upscguru.ui.adapters.VideoPdfCommentsAdapter
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscguru.ui.custom.DoubleClickListener
import com.tordaren.upscguru.ui.singlevideoplay.SingleVideoPlayActivityViewModel
import com.tordaren.upscguru.util.CommonUtils
import java.io.File
import timber.log.Timber

// Intent extra keys
private const val ARG_PARAM1 = "VIDEO_ID"
private const val ARG_PARAM2 = "VIDEO_MODE"
private const val ARG_PARAM3 = "LMS_ID"
private const val ARG_PARAM4 = "SUB_ID"
private const val ARG_PARAM5 = "STU_ID"
private const val ARG_PARAM6 = "VIDEO_LINK"
private const val ARG_PARAM7 = "VIDEO_NAME"
private const val ARG_PARAM8 = "VIDEO_DESC"
private const val ARG_PARAM9 = "VIDEO_CAT"
private const val ARG_PARAM10 = "HIS_ID"

/**
 * Plays one video of a preparation plan: the PlanContent row found by LMS_ID and SUB_ID gives the
 * link, the saved seek position and the like, notes, feedback, bookmark and completed state. The
 * video is recorded as the plan's running video, and its position is saved on pause. The
 * encrypted link can be downloaded into offline/<base64(stuId_subId)> under the app's files; a
 * downloaded video plays from there. Comments are listed and written below the player.
 */
class PlanVideoPlayerActivity : BaseActivity(), Player.EventListener, View.OnClickListener,
    VideoPdfCommentsAdapter.Callback {

    private var VIDEO_ID: String? = null
    /**
     * Only PLAN_VIDEO loads the content, download and comment rows; any other mode leaves the
     * player without a source.
     */
    private var VIDEO_MODE: String? = null
    /**
     * PLAN_VIDEO callers must supply LMS_ID and STU_ID, and SUB_ID or VIDEO_ID. These values are
     * asserted non-null with !! where they are used, and the download and notes listeners and
     * callbacks read them directly.
     */
    var lmsId: String? = null
    var subId: String? = null
    var stuId: String? = null

    lateinit var viewModel: SingleVideoPlayActivityViewModel
    lateinit var downloadManager: DownloadManager
    /**
     * DownloadManager id of this video's download. It is set when one is queued here or when a
     * download row arrives, and it is 0 before that.
     */
    var downloadId: Long = 0
    /**
     * True only after a download row with a successful status; setUpDataStreaming reads it to
     * decide whether to look for the offline file.
     */
    var isDownloaded: Boolean = false
    /**
     * encrypted_url is the link handed to the DownloadManager and videoUrl the one streamed. Both
     * are empty until the content row arrives, and they stay empty when the row has no link.
     */
    var encrypted_url: String = ""
    var videoUrl: String = ""
    var videoNotes: String? = null
    var planContent: PlanContent? = null

    var player: SimpleExoPlayer? = null
    lateinit var userAgent: String
    lateinit var mExoPlayerView: View
    lateinit var mFullScreenDialog: Dialog
    /**
     * Tracks whether mExoPlayerView currently sits inside mFullScreenDialog rather than in
     * main_media_frame.
     */
    var mExoPlayerFullscreen: Boolean = false
    /**
     * Feeds measured bandwidth to the adaptive track selection built in setUpPlayer.
     */
    val BANDWIDTH_METER = DefaultBandwidthMeter()

    // The video starts once both the content row and its download state are known.
    private var isVideoStarted = false
    private var isDownloadChecked = false
    /**
     * The comment being edited. onEditClicked sets it, and a successful send clears it.
     */
    private var editComment: VideoComment? = null
    lateinit var commentsAdapter: VideoPdfCommentsAdapter

    private val progressHandler = Handler(Looper.getMainLooper())
    /**
     * Keeps the polling runnable from being posted twice, because showDownload calls trackDownload
     * on every emission of a running download row.
     */
    private var isTrackingDownload = false

    /**
     * Copies the DownloadManager's progress and status of downloadId into its DownloadedPlanContent
     * row every second until the download ends.
     */
    private val downloadProgressRunnable = object : Runnable {
        override fun run() {
            val cursor = downloadManager.query(DownloadManager.Query().setFilterById(downloadId))
            // Starts as failed, so a query that finds no row (for example after the download was
            // removed) ends the polling.
            var status = DownloadManager.STATUS_FAILED
            if (cursor != null && cursor.moveToFirst()) {
                status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                val soFar = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                val total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                // For example, 5,000,000 of 20,000,000 bytes gives 25.0. A total not above 0 gives
                // 0.0, and a successful download is always 100.0.
                val progress = if (status == DownloadManager.STATUS_SUCCESSFUL) 100.0
                else if (total > 0) soFar * 100.0 / total else 0.0
                viewModel.updateDownloadProgress(progress, downloadId)
                viewModel.updateDownloadVideoStatus(status, downloadId)
            }
            cursor?.close()
            // Successful and failed are the end states. Pending, running and paused keep polling
            // once a second.
            if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                isTrackingDownload = false
            } else {
                progressHandler.postDelayed(this, 1000)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_video_player)
        intent.extras?.let {
            // VIDEO_ID comes as an Int from most callers and as a String from some.
            VIDEO_ID = it.get(ARG_PARAM1)?.toString()
            // Without VIDEO_MODE the screen behaves as a plan video.
            VIDEO_MODE = it.getString(ARG_PARAM2) ?: "PLAN_VIDEO"
            lmsId = it.getString(ARG_PARAM3)
            subId = it.getString(ARG_PARAM4)
            stuId = it.getString(ARG_PARAM5)
        }
        // SUB_ID takes priority; VIDEO_ID is used as subId only when SUB_ID is absent.
        if (subId == null) subId = VIDEO_ID
        viewModel = ViewModelProviders.of(this).get(SingleVideoPlayActivityViewModel::class.java)
        downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager

        // Must run before any row is shown, because showContent writes the title into
        // mExoPlayerView, a lateinit that setUpPlayer assigns.
        setUpPlayer()
        // The download button starts in its no-download state until a download row says otherwise.
        setDownloadIcon()

        viewModel.isProgressing.observe(this, Observer {
            if (it != null) {
                setDialog(it, false)
            }
        })

        findViewById<ImageView>(R.id.iv_like_happy).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_like_sad).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_bookmark).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_feedback).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_send_comment).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_notes).setOnClickListener(NotesClickListener(this))

        // The adapter gets the user id and this activity as its Callback, which delivers
        // onEditClicked and onDeleteClicked.
        commentsAdapter = VideoPdfCommentsAdapter(userSharedPrefs.userId, this)
        findViewById<RecyclerView>(R.id.rv_comments).adapter = commentsAdapter

        if (VIDEO_MODE == "PLAN_VIDEO") {
            // The row is looked up by LMS_ID and SUB_ID. Null emissions are skipped, so the screen
            // keeps its last content.
            viewModel.getContentParentId(lmsId!!, subId!!).observe(this, Observer {
                if (it != null) {
                    showContent(it)
                }
            })
            // Null is passed on on purpose: it means no download, and it still marks the download
            // state as checked so playback can start.
            viewModel.getVideoDownloadedDataByStuAndLmsId(subId!!, lmsId!!).observe(this, Observer {
                showDownload(it)
            })
            viewModel.getAllComments(subId!!, stuId).observe(this, Observer {
                viewModel.commentsList = it
                commentsAdapter.submitList(it)
            })
        }
    }

    private fun setUpPlayer() {
        userAgent = Util.getUserAgent(this, "UPSCPathshala")
        val renderersFactory = DefaultRenderersFactory(
            this,
            null, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
        )
        val trackSelector = DefaultTrackSelector(AdaptiveTrackSelection.Factory(BANDWIDTH_METER))
        player = ExoPlayerFactory.newSimpleInstance(this, renderersFactory, trackSelector)
        // Set now so playback begins as soon as setupVideo prepares a source.
        player?.playWhenReady = true
        val playerView = findViewById<SimpleExoPlayerView>(R.id.exoplayer_view)
        playerView.player = player
        mExoPlayerView = playerView
        player?.addListener(this)

        playerView.findViewById<ImageView>(R.id.ivFullScreen).setOnClickListener(this)
        playerView.findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        playerView.findViewById<ImageView>(R.id.ivHome).setOnClickListener(this)
        playerView.findViewById<ImageView>(R.id.right_seek_img).setOnClickListener { forwardVideo() }
        playerView.findViewById<ImageView>(R.id.left_seek_img).setOnClickListener { backwordVideo() }
        // Both the seek icons (single tap) and the areas around them (through
        // DoubleClickListener.onDoubleClick) seek by 10 seconds.
        playerView.findViewById<LinearLayout>(R.id.left_seek_ll).setOnClickListener(object : DoubleClickListener() {
            override fun onDoubleClick() {
                backwordVideo()
            }
        })
        playerView.findViewById<LinearLayout>(R.id.right_seek_ll).setOnClickListener(object : DoubleClickListener() {
            override fun onDoubleClick() {
                forwardVideo()
            }
        })
        playerView.findViewById<ImageView>(R.id.pause_img).setOnClickListener { player?.playWhenReady = false }
        playerView.findViewById<ImageView>(R.id.play_img).setOnClickListener { player?.playWhenReady = true }
        playerView.findViewById<ImageView>(R.id.speed_img).setOnClickListener { setupPopupWindow() }

        // Back inside full screen first returns the player view to main_media_frame and portrait,
        // then lets the dialog close as usual.
        mFullScreenDialog = object : Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            override fun onBackPressed() {
                if (mExoPlayerFullscreen) {
                    closeFullscreenDialog()
                }
                super.onBackPressed()
            }
        }
    }

    /**
     * Fills the screen from the content row; every change of the row (likes, bookmark, notes,
     * completed, saved position) passes through here.
     */
    private fun showContent(content: PlanContent) {
        planContent = content
        // Null links become empty strings. An empty videoUrl shows the error text in setupVideo,
        // and an empty encrypted_url makes the download button show a toast.
        videoUrl = content.link ?: ""
        encrypted_url = content.encryptedLink ?: ""
        videoNotes = content.notes
        mExoPlayerView.findViewById<TextView>(R.id.tvToolbarTitle).text = content.name
        findViewById<TextView>(R.id.tv_video_title).text = content.name
        // pathNames is comma separated, so "A,B,C" shows as "A > B > C".
        findViewById<TextView>(R.id.tv_video_path).text = content.pathNames?.replace(",", " > ")
        // Null counts show as 0.
        findViewById<TextView>(R.id.tv_smile_up_count).text = (content.likedCount ?: 0).toString()
        findViewById<TextView>(R.id.tv_smile_down_count).text = (content.dislikedCount ?: 0).toString()
        // likeDislike: true liked, false disliked, null neither.
        findViewById<ImageView>(R.id.iv_like_happy).imageTintList = resources.getColorStateList(
            if (content.likeDislike == true) R.color.colorPrimaryDark else R.color.guru_chat_textbox_text
        )
        findViewById<ImageView>(R.id.iv_like_sad).imageTintList = resources.getColorStateList(
            if (content.likeDislike == false) R.color.colorPrimaryDark else R.color.guru_chat_textbox_text
        )
        findViewById<ImageView>(R.id.iv_bookmark).setImageResource(
            if (content.bookmarked == true) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off
        )
        // Once completed, the label gets NoOpClickListener so further taps send nothing. Otherwise
        // a tap reaches onClick, which marks the video completed.
        val completeTv = findViewById<TextView>(R.id.tv_mark_complete)
        if (content.isCompleted == true) {
            completeTv.text = "Completed"
            completeTv.setOnClickListener(NoOpClickListener)
        } else {
            completeTv.text = "Mark as completed"
            completeTv.setOnClickListener(this)
        }
        // Every row change calls this, but playback starts only once.
        startVideoOnce()
    }

    /**
     * Shows the download state of this video: none, running (with its progress; a tap offers to
     * stop), done (a tap offers removal) or failed (the row is dropped).
     */
    private fun showDownload(download: DownloadedPlanContent?) {
        if (download == null) {
            isDownloaded = false
            setDownloadIcon()
        } else {
            // Taken from the row, so the polling runnable and the stop and delete callbacks act on
            // the stored download even when it was queued in an earlier visit.
            downloadId = download.downloadId
            val downloadPb = findViewById<ProgressBar>(R.id.download_pb)
            when (download.status) {
                DownloadManager.STATUS_SUCCESSFUL -> {
                    isDownloaded = true
                    downloadPb.visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_download).setImageResource(android.R.drawable.stat_sys_download_done)
                    findViewById<ImageView>(R.id.iv_download).setOnClickListener(DownloadButtonClickListener(this))
                }
                // The DownloadManager entry and the row are both removed, and isDownloaded keeps
                // its current value.
                DownloadManager.STATUS_FAILED -> {
                    Toast.makeText(this, "Download failed, please try again.", Toast.LENGTH_SHORT).show()
                    downloadManager.remove(downloadId)
                    viewModel.deleteFromDownloaded(subId!!, lmsId!!)
                }
                else -> {
                    isDownloaded = false
                    downloadPb.visibility = View.VISIBLE
                    downloadPb.progress = download.progress
                    findViewById<ImageView>(R.id.iv_download).setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
                    findViewById<ImageView>(R.id.iv_download).setOnClickListener(StopDownloadClickListener(this))
                    // This also resumes polling when the screen is reopened while a download runs.
                    // While isTrackingDownload is set, repeated calls post nothing.
                    trackDownload()
                }
            }
        }
        // Set even for a null row, since no row means the download state is known to be none.
        isDownloadChecked = true
        startVideoOnce()
    }

    private fun startVideoOnce() {
        // For example, if the download row arrives first, isDownloadChecked becomes true but
        // planContent is still null, so nothing happens until showContent calls again. All later
        // calls return because isVideoStarted is set.
        if (isVideoStarted || !isDownloadChecked || planContent == null) {
            return
        }
        isVideoStarted = true
        setUpDataStreaming()
        // The plan's content tab offers this video under "continue watching".
        viewModel.addRecentVideo(lmsId!!, subId!!, stuId!!, planContent?.thumbnail)
    }

    /**
     * The download button in its first state: no download, a tap starts one.
     */
    fun setDownloadIcon() {
        // Does not touch isDownloaded; callers set it themselves.
        findViewById<ProgressBar>(R.id.download_pb).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_download).setImageResource(android.R.drawable.stat_sys_download)
        findViewById<ImageView>(R.id.iv_download).setOnClickListener(DownloadButtonClickListener(this))
    }

    /**
     * Plays the downloaded file when there is one, else the online link, from the current
     * position (at first the saved one).
     */
    fun setUpDataStreaming() {
        // A current position above 0 wins, so switching between offline and online keeps the
        // place. For example, after 95,000 ms of offline play and a delete, the streamed link
        // resumes at 95,000. On first start the player is at 0, so the saved seek position, or 0,
        // is used.
        val position = player?.currentPosition?.takeIf { it > 0 } ?: planContent?.videoSeekPosition ?: 0
        val offlineFile = if (isDownloaded) {
            // A regular file from the offline folder is played. An empty or missing folder gives
            // null, which falls back to videoUrl.
            File(offlineFolderPath()).listFiles()?.firstOrNull { it.isFile }
        } else null
        Timber.e("Playing ${offlineFile ?: videoUrl}")
        setupVideo(if (offlineFile != null) Uri.fromFile(offlineFile).toString() else videoUrl)
        // The seek follows setupVideo so it applies to the source just prepared.
        player?.seekTo(position)
    }

    /**
     * Must match the destination folder in downloadVideo and the folder the stop and delete
     * callbacks remove; otherwise the downloaded file would not be found.
     */
    private fun offlineFolderPath(): String {
        return getExternalFilesDir(null)?.path + CommonUtils.OFFLINE_VIDEO_PATH +
                CommonUtils.stringToBase64("${stuId}_${subId}")
    }

    /**
     * Queues the file with the DownloadManager into this video's offline folder and records it as a
     * pending download; its progress is copied into that row from then on.
     */
    fun downloadVideo(url: String) {
        val uri = Uri.parse(url)
        // The file keeps the URL's last path segment as its name, or "video" if there is none,
        // inside the folder that offlineFolderPath reads.
        val request = DownloadManager.Request(uri)
            .setTitle(planContent?.name ?: "Video")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            .setDestinationInExternalFilesDir(
                this, null,
                CommonUtils.OFFLINE_VIDEO_PATH + CommonUtils.stringToBase64("${stuId}_${subId}") +
                        File.separator + (uri.lastPathSegment ?: "video")
            )
        downloadId = downloadManager.enqueue(request)
        // The row stores the ids as Ints, so subId, lmsId and stuId must be numeric strings or
        // toInt throws. Progress starts at 0 with status pending.
        viewModel.addVideoToDownload(
            DownloadedPlanContent(
                subId!!.toInt(), lmsId!!.toInt(), stuId!!.toInt(),
                downloadId, 0, DownloadManager.STATUS_PENDING
            )
        )
        trackDownload()
    }

    /**
     * Posts the poll at once on the main looper. The runnable then reschedules itself and clears
     * the flag when the download reaches an end state.
     */
    private fun trackDownload() {
        if (!isTrackingDownload) {
            isTrackingDownload = true
            progressHandler.post(downloadProgressRunnable)
        }
    }

    /**
     * An empty URL shows the error text. HLS (.m3u8) and progressive files are played; other
     * types leave the player unprepared.
     */
    fun setupVideo(url: String) {
        val dataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(this, userAgent)
        if (url.isEmpty()) {
            findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.GONE
            findViewById<TextView>(R.id.videoErrorTV).visibility = View.VISIBLE
        } else {
            val mediaSource: MediaSource
            // The type is inferred from the path's extension. For example, a .m3u8 link gives
            // TYPE_HLS, while an .mp4 link or a file URI of the offline file gives TYPE_OTHER.
            when (Util.inferContentType(Uri.parse(url))) {
                C.TYPE_HLS -> {
                    mediaSource = HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url))
                    // Preparing a new source replaces the current one, which is how
                    // setUpDataStreaming switches between the offline file and the online link.
                    player?.prepare(mediaSource)
                }
                C.TYPE_OTHER -> {
                    mediaSource = ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url))
                    player?.prepare(mediaSource)
                }
            }
        }
    }

    /**
     * Shared by the player's back, home and full-screen icons, the like, dislike, bookmark,
     * feedback and send icons, and the not-yet-completed label.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivFullScreen -> {
                if (!mExoPlayerFullscreen) openFullscreenDialog() else closeFullscreenDialog()
            }
            R.id.ivBack, R.id.ivHome -> finish()
            R.id.iv_like_happy -> likeDislike("like")
            R.id.iv_like_sad -> likeDislike("dislike")
            // Toggles the bookmark: a null or false value becomes true, and true becomes false.
            R.id.iv_bookmark -> planContent?.let {
                viewModel.setBookmark(it.bookmarked != true, it)
            }
            // "1" is the completed value sent for this student and video.
            R.id.tv_mark_complete -> viewModel.updateCompletedStatus(lmsId!!, stuId!!, subId!!, "1")
            R.id.iv_feedback -> showFeedbackDialog()
            R.id.iv_send_comment -> sendComment()
        }
    }

    /**
     * A vote is sent only when it changes the stored state.
     */
    private fun likeDislike(value: String) {
        val content = planContent ?: return
        // For example, likeDislike null with "like" compares null with true, so the vote is sent.
        // "like" on an already liked video compares true with true and sends nothing. The previous
        // state is passed along with the new value.
        if (content.likeDislike != (value == "like")) {
            viewModel.updateVideoLiked(lmsId!!, stuId!!, subId!!, value, content.likeDislike)
        }
    }

    /**
     * The dialog is prefilled with the stored feedback. Submit saves the edited text, even if it
     * is empty, and closes the dialog.
     */
    private fun showFeedbackDialog() {
        val dialog = Dialog(this)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(R.layout.dialog_feedback_view)
        dialog.findViewById<TextView>(R.id.title_tv).text = "Feedback"
        dialog.findViewById<EditText>(R.id.feedback_et).setText(planContent?.feedBack)
        dialog.findViewById<ImageView>(R.id.close_iv).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<Button>(R.id.submit_btn).setOnClickListener {
            viewModel.updateVideoFeedback(
                lmsId!!, stuId!!, subId!!,
                dialog.findViewById<EditText>(R.id.feedback_et).text.toString()
            )
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Sends the typed comment, as an edit of the comment chosen for editing if there is one.
     */
    private fun sendComment() {
        val commentEt = findViewById<EditText>(R.id.et_comment)
        val text = commentEt.text.toString().trim()
        // Blank or whitespace-only text sends nothing and keeps any edit in progress.
        if (text.isEmpty()) {
            return
        }
        val editing = editComment
        // An edit copies the chosen comment with the new text, marks it edited and passes its
        // commentId. A new comment passes null as the id.
        if (editing != null) {
            viewModel.addOrEditComment(
                editing.copy(commentText = text, isCommentEdited = true), editing.commentId, stuId
            )
        } else {
            viewModel.addOrEditComment(
                VideoComment(
                    subId!!.toInt(), "", stuId, userSharedPrefs.userId.toInt(), text,
                    userSharedPrefs.name, false, false, null, false, null, null
                ), null, stuId
            )
        }
        // Cleared after each send, so the next send creates a new comment unless Edit is tapped
        // again.
        editComment = null
        commentEt.setText("")
    }

    override fun onEditClicked(item: VideoComment) {
        // Only fills the input; the edit is saved when the send icon is tapped.
        editComment = item
        findViewById<EditText>(R.id.et_comment).setText(item.commentText)
    }

    override fun onDeleteClicked(item: VideoComment) {
        viewModel.deleteComment(item, stuId)
    }

    /**
     * The spinner shows while idle or buffering, the pause icon only while playing.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // For example, playWhenReady true while buffering shows the spinner and the play icon.
        // Once the state is READY, the spinner hides and the pause icon shows.
        findViewById<ProgressBar>(R.id.loadingProgressBar)?.visibility =
            if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
        val playing = playWhenReady && playbackState == Player.STATE_READY
        mExoPlayerView.findViewById<ImageView>(R.id.pause_img)?.visibility = if (playing) View.VISIBLE else View.GONE
        mExoPlayerView.findViewById<ImageView>(R.id.play_img)?.visibility = if (playing) View.GONE else View.VISIBLE
    }

    /**
     * Stops playback and keeps the position for the next visit.
     */
    override fun onPause() {
        super.onPause()
        player?.playWhenReady = false
        mExoPlayerView.keepScreenOn = false
        // Saved only after startVideoOnce has run, so pausing a screen that never started playback
        // does not overwrite the stored position with 0.
        if (isVideoStarted) {
            viewModel.updateVideoSeekPosition(player?.currentPosition, subId!!, lmsId!!)
        }
    }

    override fun onResume() {
        super.onResume()
        mExoPlayerView.keepScreenOn = true
    }

    override fun onDestroy() {
        // Stops the polling so the runnable does not run after the activity is gone. The download
        // itself continues in the DownloadManager.
        progressHandler.removeCallbacks(downloadProgressRunnable)
        // A showing dialog is dismissed first so its window is not leaked with the destroyed
        // activity.
        if (mFullScreenDialog.isShowing) {
            mFullScreenDialog.dismiss()
        }
        player?.release()
        player = null
        super.onDestroy()
    }

    private fun openFullscreenDialog() {
        // The same player view is moved from the page into the dialog, so playback continues
        // without a new player. closeFullscreenDialog moves it back.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        (mExoPlayerView.parent as ViewGroup).removeView(mExoPlayerView)
        mFullScreenDialog.addContentView(
            mExoPlayerView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        mExoPlayerFullscreen = true
        mFullScreenDialog.show()
    }

    private fun closeFullscreenDialog() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        (mExoPlayerView.parent as ViewGroup).removeView(mExoPlayerView)
        // Index 0 puts the player view back as the first child of main_media_frame, drawn below
        // any other children.
        findViewById<FrameLayout>(R.id.main_media_frame).addView(mExoPlayerView, 0)
        mExoPlayerFullscreen = false
        mFullScreenDialog.dismiss()
    }

    fun forwardVideo() {
        player?.let {
            // Jumps 10,000 ms ahead, for example from 42,000 to 52,000.
            it.seekTo(it.currentPosition + 10000)
        }
    }

    fun backwordVideo() {
        player?.let {
            it.seekTo(it.currentPosition - 10000)
        }
    }

    /**
     * "1x" is 1.0, "2x" is 1.2 and "3x" is 1.4; any other label keeps 1.0.
     */
    fun setPlayerSpeed(it: String) {
        player?.playbackParameters = when (it) {
            "2x" -> PlaybackParameters((1.2).toFloat())
            "3x" -> PlaybackParameters((1.4).toFloat())
            else -> PlaybackParameters(1f)
        }
    }

    /**
     * The speed popup and its view are built on first use and reused on later taps of the speed
     * icon.
     */
    var myPopupmenu: PopupWindow? = null
    var mainView: View? = null

    fun setupPopupWindow() {
        if (mainView == null) {
            mainView = LayoutInflater.from(this).inflate(R.layout.popup_menu_video_speed, null)
        }
        if (myPopupmenu == null) {
            myPopupmenu = PopupWindow(mainView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            myPopupmenu?.elevation = resources.getDimension(R.dimen.chat_popup_elevation)
            // Choosing a label sets the speed, shows that label in bold roboto_black and the
            // others in regular, and closes the popup.
            val labels = listOf(R.id.normal_tv to "1x", R.id.fast_tv to "2x", R.id.very_fast_tv to "3x")
            for ((id, label) in labels) {
                mainView?.findViewById<TextView>(id)?.setOnClickListener {
                    setPlayerSpeed(label)
                    for ((otherId, _) in labels) {
                        mainView?.findViewById<TextView>(otherId)?.setTypeface(
                            ResourcesCompat.getFont(
                                this,
                                if (otherId == id) R.font.roboto_black else R.font.roboto_regular
                            ), if (otherId == id) Typeface.BOLD else Typeface.NORMAL
                        )
                    }
                    myPopupmenu?.dismiss()
                }
            }
            (mExoPlayerView as SimpleExoPlayerView).setControllerVisibilityListener(object :
                PlayerControlView.VisibilityListener {
                // When the player controls hide, the speed popup closes with them.
                override fun onVisibilityChange(visibility: Int) {
                    if (visibility != View.VISIBLE) {
                        myPopupmenu?.dismiss()
                    }
                }
            })
        }
        // Shown again on every tap of the speed icon, with offsets taken from dimension resources.
        myPopupmenu?.showAsDropDown(
            mExoPlayerView.findViewById<ImageView>(R.id.speed_img),
            resources.getDimension(R.dimen.video_player_speed_popup_margin_right).toInt(),
            resources.getDimension(R.dimen.video_player_speed_popup_margin_buttom).toInt(),
            Gravity.TOP
        )
    }
}
