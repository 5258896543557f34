/*
 * Plays one video inside SingleVideoPlayActivity with ExoPlayer. onCreate reads the arguments,
 * onCreateView builds the player and wires the custom controls, and setMode fills the texts and
 * calls setupVideo, which prepares a media source from the URL. State changes reach
 * onPlayerStateChanged, which updates the spinner and the play/pause icons in whichever container
 * holds the player view at that moment. Full screen detaches the one player view, moves it into a
 * dialog and later moves it back, with mExoPlayerFullscreen recording where it is. Sharing, votes
 * and the progress flag go through the activity's view model, and onDestroy dismisses the dialog
 * before releasing the player.
 */
package com.tordaren.upscguru.ui.fragments.singe_video_fragment

import android.app.Dialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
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
import com.google.firebase.analytics.FirebaseAnalytics
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.ui.custom.DoubleClickListener
import com.tordaren.upscguru.ui.singlevideoplay.SingleVideoPlayActivity
import com.tordaren.upscguru.ui.singlevideoplay.SingleVideoPlayActivityViewModel
import com.tordaren.upscguru.util.CommonUtils
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * Argument keys. onCreate reads ARG_PARAM1, ARG_PARAM2 and ARG_PARAM6 to ARG_PARAM10 into the
 * fields of the same names.
 */
private const val ARG_PARAM1 = "VIDEO_ID"

private const val ARG_PARAM2 = "VIDEO_MODE"

private const val ARG_PARAM3 = "LMS_ID"


private const val ARG_PARAM5 = "STU_ID"
private const val ARG_PARAM6 = "VIDEO_LINK"
private const val ARG_PARAM7 = "VIDEO_NAME"
private const val ARG_PARAM8 = "VIDEO_DESC"
private const val ARG_PARAM9 = "VIDEO_CAT"
private const val  ARG_PARAM10 = "HIS_ID"

/**
 * Plays one video in one of two modes. FREE_VIDEO reads the stored free video VIDEO_ID (filled by
 * FreeVideoObserver; like/dislike only when signed in). GURU_VIDEO takes everything from the
 * arguments (VIDEO_LINK, VIDEO_NAME, VIDEO_DESC, VIDEO_CAT, HIS_ID and the like counts). The player
 * view moves between this layout and a full screen dialog, as in SingleVideoPdfFragment.
 */
class SingleVideoFragment() : Fragment(), Player.EventListener,
    View.OnClickListener {
    constructor(mActivity: SingleVideoPlayActivity) : this()
    /**
     * Resolved again on each access through requireActivity, so it throws IllegalStateException
     * when not attached and ClassCastException under any other host activity.
     */
    val mActivity get() = requireActivity() as SingleVideoPlayActivity

    var VIDEO_ID: Int? = null
    private var VIDEO_MODE: String? = null
    private var VIDEO_LINK: String? = null
    private var VIDEO_NAME: String? = null
    private var VIDEO_DESC: String? = null
    private var VIDEO_CAT: String? = null
    private var HIS_ID: String? = null

    lateinit var userSharedPrefs: UserSharedPrefs

    private var listener: OnFragmentInteractionListener? = null

    /**
     * Created in onCreateView and nulled after release in onDestroy. Every use goes through ?., so
     * a call after release does nothing.
     */
    var player: SimpleExoPlayer? = null
    lateinit var viewModel: SingleVideoPlayActivityViewModel
    lateinit var rootView: View
    /**
     * Holds the single SimpleExoPlayerView instance. It is re-parented between main_media_frame
     * and mFullScreenDialog rather than copied, so its parent changes whenever
     * mExoPlayerFullscreen does.
     */
    lateinit var mExoPlayerView: View

    /**
     * Built by initFullscreenDialog from setMode, so it exists only once setMode has run;
     * onDestroy checks isInitialized for that reason.
     */
    lateinit var mFullScreenDialog: Dialog
    /**
     * True while mExoPlayerView sits in the dialog. onClick, onPlayerStateChanged and the dialog's
     * back handling all branch on it.
     */
    var mExoPlayerFullscreen: Boolean = false
    lateinit var userAgent: String
    /**
     * Supplies throughput estimates to AdaptiveTrackSelection, which uses them to choose among the
     * stream's variants.
     */
    val BANDWIDTH_METER = DefaultBandwidthMeter()

    /**
     * Set from VIDEO_LINK in GURU_VIDEO mode. freeVideoId starts empty and is what the share
     * button sends outside GURU_VIDEO mode.
     */
    var videoUrl: String = ""
    var freeVideoId: String = ""

    override fun onClick(p0: View?) {
        when (p0?.id) {
            // The same icon toggles: it opens the dialog while the player is embedded and closes
            // it while in full screen.
            R.id.ivFullScreen -> {
                if (!mExoPlayerFullscreen) {
                    openFullscreenDialog()
                } else
                    closeFullscreenDialog()
            }
            // Home and back both finish the whole host activity rather than only leaving this
            // fragment.
            R.id.ivHome -> {
                activity?.finish()
            }
            R.id.ivBack -> {
                activity?.finish()
            }
            R.id.iv_share -> {
                // The link comes back through freeVideoSharableLinkMutableData, observed below.
                if (VIDEO_MODE == "GURU_VIDEO") {
                    // HIS_ID arrives only in GURU_VIDEO arguments, and the !! throws if it is
                    // absent.
                    viewModel.getSharableLinkGuru(HIS_ID!!)
                } else {
                    viewModel.getSharableLink(freeVideoId)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments every field stays null, so setMode(null) later matches no mode and the
        // screen stays empty.
        arguments?.let {
            // Bundle.getInt gives 0 for a missing key, so VIDEO_ID is never null once arguments
            // exist.
            VIDEO_ID = it.getInt(ARG_PARAM1)
            VIDEO_MODE = it.getString(ARG_PARAM2)
            VIDEO_LINK = it.getString(ARG_PARAM6)
            VIDEO_NAME = it.getString(ARG_PARAM7)
            VIDEO_DESC = it.getString(ARG_PARAM8)
            VIDEO_CAT = it.getString(ARG_PARAM9)
            HIS_ID = it.getString(ARG_PARAM10)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This is the activity's view model, so the share link, progress flag and video data are
        // shared with the activity and not scoped to this fragment.
        viewModel = mActivity.viewModel
        userSharedPrefs = UserSharedPrefs(context!!)
        rootView = inflater.inflate(R.layout.fragment_single_video, container, false)

        val context = context
        // Kept in a field because setupVideo builds its DefaultDataSourceFactory from it, so
        // setupVideo has to run after this line.
        userAgent = Util.getUserAgent(context, "UPSCPathshala")
        // EXTENSION_RENDERER_MODE_PREFER puts any extension decoders bundled with the app ahead of
        // the platform decoders.
        val renderersFactory = DefaultRenderersFactory(
            context,
            null, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
        )
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory(BANDWIDTH_METER)
        val trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)
        player = ExoPlayerFactory.newSimpleInstance(context, renderersFactory, trackSelector)
        // playWhenReady is set before any source exists, so playback starts as soon as setupVideo
        // prepares one.
        player?.playWhenReady = true

        rootView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view)?.player = player
        mExoPlayerView = rootView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view)
        // Registering the fragment as listener is what routes state changes to
        // onPlayerStateChanged.
        player?.addListener(this)

        // The seek, play, pause, speed and toolbar controls are looked up inside exoplayer_view,
        // so they travel with it into the full screen dialog.
        val playerView = rootView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view)
        playerView.findViewById<ImageView>(R.id.ivFullScreen)?.setOnClickListener(this)
        playerView.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener(this)
        playerView.findViewById<ImageView>(R.id.ivHome)?.setOnClickListener(this)
        rootView.findViewById<ImageView>(R.id.iv_share).setOnClickListener(this)

        // A single tap on an arrow image seeks right away, through the same buffering-aware
        // methods the double tap uses.
        playerView.findViewById<ImageView>(R.id.right_seek_img).setOnClickListener { forwardVideo() }
        playerView.findViewById<ImageView>(R.id.left_seek_img).setOnClickListener { backwordVideo() }
        // A double tap on the wider side areas seeks as well.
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
        // Pause and play only flip playWhenReady, and onPlayerStateChanged then swaps which of the
        // two icons shows.
        playerView.findViewById<ImageView>(R.id.pause_img).setOnClickListener { player?.playWhenReady = false }
        playerView.findViewById<ImageView>(R.id.play_img).setOnClickListener { player?.playWhenReady = true }
        playerView.findViewById<ImageView>(R.id.speed_img).setOnClickListener { setupPopupWindow() }

        // The fragment is the lifecycle owner here, so the observer lasts until onDestroy. Null
        // values are skipped and any other value goes to mActivity.setDialog.
        mActivity.viewModel.isProgressing.observe(this, Observer {
            if (it != null) {
                mActivity.setDialog(it, false)
            }
        })

        // Empty means the server gave no link; nothing is shared then.
        viewModel.videoRepo.freeVideoSharableLinkMutableData.observe(this, Observer {
            if (!it.isNullOrBlank()) {
                // The share title is whatever tv_free_title shows at that moment, so it follows
                // whichever mode filled it.
                CommonUtils.shareTextUrl(
                    mActivity,
                    rootView.findViewById<TextView>(R.id.tv_free_title).text.toString(),
                    it,
                    "Video"
                )
            }
        })

        // setMode needs rootView, viewModel, userAgent and player, so it is called only after all
        // of them are set above.
        setMode(VIDEO_MODE)
        val bundle = Bundle()
        bundle.putString("user_id", userSharedPrefs.getUserId())
        // The same free_video_open event is logged in both modes, tagged with the stored user id.
        FirebaseAnalytics.getInstance(context!!).logEvent("free_video_open", bundle)

        return rootView
    }

    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    /**
     * FREE_VIDEO: the stored video drives the screen and starts the player once. GURU_VIDEO: the
     * arguments fill the screen and the player starts at once. Any other mode shows nothing.
     */
    fun setMode(mode: String?) {
        // The dialog is built anew on each call, replacing any earlier instance.
        initFullscreenDialog()
        when (mode) {
            "FREE_VIDEO" -> {
                // Boxed in a Ref so that FreeVideoObserver receives a mutable flag created here;
                // the flag starts as true.
                val isLoaded = Ref.BooleanRef()
                isLoaded.element = true
                viewModel.getVideoById(VIDEO_ID!!).observe(this, FreeVideoObserver(this, isLoaded))
            }
            "GURU_VIDEO" -> {
                val args = arguments
                // Bundle.getBoolean and getInt give false or 0 for absent keys.
                var isLiked = args?.getBoolean("IS_LIKED") ?: false
                var isDisliked = args?.getBoolean("IS_DISLIKED") ?: false
                var likedCount = args?.getInt("LIKED_COUNT") ?: 0
                var dislikedCount = args?.getInt("DISLIKED_COUNT") ?: 0

                rootView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view)
                    ?.findViewById<TextView>(R.id.tvToolbarTitle)?.text = VIDEO_NAME
                rootView.findViewById<TextView>(R.id.tv_free_title).text = VIDEO_NAME
                rootView.findViewById<TextView>(R.id.tv_video_category).text = VIDEO_CAT
                rootView.findViewById<TextView>(R.id.tv_description_free).text = VIDEO_DESC?.trim()
                rootView.findViewById<TextView>(R.id.tv_watch_time).text = ""

                // Repaints both counts and both tints from the captured vars. The click handlers
                // change those vars first and then call this.
                fun showLikes() {
                    rootView.findViewById<TextView>(R.id.tv_smile_up_count).text = likedCount.toString()
                    rootView.findViewById<TextView>(R.id.tv_smile_down_count).text = dislikedCount.toString()
                    rootView.findViewById<ImageView>(R.id.iv_like_happy).imageTintList =
                        resources.getColorStateList(if (isLiked) R.color.colorPrimaryDark else R.color.guru_chat_textbox_text)
                    rootView.findViewById<ImageView>(R.id.iv_like_sad).imageTintList =
                        resources.getColorStateList(if (isDisliked) R.color.colorPrimaryDark else R.color.guru_chat_textbox_text)
                }
                showLikes()
                // A vote is sent only when it changes the state; switching sides moves one count
                // to the other.
                rootView.findViewById<ImageView>(R.id.iv_like_happy).setOnClickListener {
                    if (!userSharedPrefs.isLoggedIn) {
                        mActivity.signIntoApp()
                    } else if (!isLiked) {
                        viewModel.updateGuruVideoLiked(userSharedPrefs.userId, "like", HIS_ID!!)
                        likedCount++
                        if (isDisliked) dislikedCount--
                        isLiked = true
                        isDisliked = false
                        showLikes()
                    }
                }
                rootView.findViewById<ImageView>(R.id.iv_like_sad).setOnClickListener {
                    if (!userSharedPrefs.isLoggedIn) {
                        mActivity.signIntoApp()
                    } else if (!isDisliked) {
                        viewModel.updateGuruVideoLiked(userSharedPrefs.userId, "dislike", HIS_ID!!)
                        dislikedCount++
                        if (isLiked) likedCount--
                        isDisliked = true
                        isLiked = false
                        showLikes()
                    }
                }

                // VIDEO_LINK is required in this mode and the !! throws when it is absent. An
                // empty link instead reaches setupVideo's error branch.
                videoUrl = VIDEO_LINK!!
                Timber.e("VIDEO_URL" + videoUrl)
                setupVideo(videoUrl, "GURU")
            }
        }
    }

    /**
     * type appears only in the log line. The media source is chosen from the URL alone.
     */
    fun setupVideo(url: String, type: String) {
        val dataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(context!!, userAgent)
        Timber.e("URL $url ($type)")

        // An empty URL hides the spinner and shows videoErrorTV without preparing the player.
        if (url.isEmpty()) {
            rootView.findViewById<ProgressBar>(R.id.loadingProgressBar)?.visibility = View.GONE
            rootView.findViewById<TextView>(R.id.videoErrorTV)?.visibility = View.VISIBLE
        } else {
            val mediaSource: MediaSource?
            when (Util.inferContentType(Uri.parse(url))) {
                // Util.inferContentType looks at the path extension. A path ending in .m3u8 takes
                // the HLS branch and something like .mp4 gives TYPE_OTHER; a DASH or
                // SmoothStreaming result matches neither branch and leaves the player unprepared.
                C.TYPE_HLS -> {
                    mediaSource = HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url))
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
     * The spinner shows while idle or buffering. The pause icon shows only while playing; the
     * controls are looked up in the dialog while in full screen.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Out of full screen the fragment's view is searched, and it is null until onCreateView
        // has returned, so an early callback changes nothing.
        val holder: View? = if (mExoPlayerFullscreen) mExoPlayerView else view
        holder?.findViewById<ProgressBar>(R.id.loadingProgressBar)?.visibility =
            if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
        // Example: playWhenReady true at STATE_READY shows pause. playWhenReady false at
        // STATE_READY, or any STATE_ENDED, shows play with the spinner hidden.
        val playing = playWhenReady && playbackState == Player.STATE_READY
        holder?.findViewById<ImageView>(R.id.pause_img)?.visibility = if (playing) View.VISIBLE else View.GONE
        holder?.findViewById<ImageView>(R.id.play_img)?.visibility = if (playing) View.GONE else View.VISIBLE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host has to implement the interface or attaching throws, even though only
        // onButtonPressed uses the listener.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen pauses playback. onResume restores only keepScreenOn and does not
        // restart playback.
        player?.playWhenReady = false
        mExoPlayerView.keepScreenOn = false
    }

    override fun onResume() {
        super.onResume()
        mExoPlayerView.keepScreenOn = true
    }

    override fun onDestroy() {
        // The dialog, which may hold the player view, is dismissed first. The player is then
        // released and nulled before super, so later ?. calls do nothing.
        if (this::mFullScreenDialog.isInitialized && mFullScreenDialog.isShowing) {
            mFullScreenDialog.dismiss()
        }
        player?.release()
        player = null
        super.onDestroy()
    }

    private fun initFullscreenDialog() {
        // In full screen the back override first returns the view to the layout, then the default
        // handling closes the dialog.
        mFullScreenDialog = object : Dialog(activity!!, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            override fun onBackPressed() {
                if (mExoPlayerFullscreen) {
                    closeFullscreenDialog()
                }
                super.onBackPressed()
            }
        }
    }

    /**
     * Moves the player view into the full screen dialog in landscape.
     */
    private fun openFullscreenDialog() {
        // Orientation is requested first. The view then has to leave its current parent, because
        // adding a view that still has a parent throws IllegalStateException.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        (mExoPlayerView.parent as ViewGroup).removeView(mExoPlayerView)
        mFullScreenDialog.addContentView(
            mExoPlayerView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        mExoPlayerFullscreen = true
        mFullScreenDialog.show()
    }

    /**
     * Moves the player view back into main_media_frame in portrait.
     */
    private fun closeFullscreenDialog() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        (mExoPlayerView.parent as ViewGroup).removeView(mExoPlayerView)
        // Index 0 puts the player back as the first child of main_media_frame, drawn beneath any
        // other children.
        rootView.findViewById<FrameLayout>(R.id.main_media_frame).addView(mExoPlayerView, 0)
        mExoPlayerFullscreen = false
        mFullScreenDialog.dismiss()
    }

    /**
     * Skips 10 s ahead; taps are ignored while the player is buffering.
     */
    fun forwardVideo() {
        player?.let {
            if (it.playbackState == Player.STATE_BUFFERING) {
                return
            }
            // Positions are in milliseconds, so 10000 moves ten seconds past currentPosition.
            it.seekTo(it.currentPosition + 10000)
        }
    }

    /**
     * Steps 10 s back; taps are ignored while the player is buffering.
     */
    fun backwordVideo() {
        player?.let {
            if (it.playbackState == Player.STATE_BUFFERING) {
                return
            }
            // No bounds are checked here: at 4 s this requests -6000 ms and leaves it to the
            // player.
            it.seekTo(it.currentPosition - 10000)
        }
    }

    /**
     * "1x" is 1.0, "2x" is 1.2 and "3x" is 1.4; any other label keeps 1.0.
     */
    fun setPlayerSpeed(it: String) {
        val playBackParams = when (it) {
            "2x" -> PlaybackParameters((1.2).toFloat())
            "3x" -> PlaybackParameters((1.4).toFloat())
            else -> PlaybackParameters(1f)
        }
        player?.playbackParameters = playBackParams
    }

    /**
     * Both are created on the first setupPopupWindow call and reused after that, so the bolded
     * label carries over from one opening to the next.
     */
    var myPopupmenu: PopupWindow? = null
    var mainView: View? = null

    /**
     * The speed popup is built once; the chosen speed is shown in bold.
     */
    fun setupPopupWindow() {
        if (mainView == null) {
            mainView = LayoutInflater.from(mExoPlayerView.context).inflate(R.layout.popup_menu_video_speed, null)
        }
        if (myPopupmenu == null) {
            myPopupmenu = PopupWindow(mainView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            myPopupmenu?.elevation = mExoPlayerView.context.resources.getDimension(R.dimen.chat_popup_elevation)
            // Each row calls setPlayerSpeed with its label, bolds itself in roboto_black and
            // resets the other two rows to roboto_regular. Example: tapping fast_tv sets 1.2 and
            // bolds only that row.
            val labels = listOf(R.id.normal_tv to "1x", R.id.fast_tv to "2x", R.id.very_fast_tv to "3x")
            for ((id, label) in labels) {
                mainView?.findViewById<TextView>(id)?.setOnClickListener {
                    setPlayerSpeed(label)
                    for ((otherId, _) in labels) {
                        mainView?.findViewById<TextView>(otherId)?.setTypeface(
                            ResourcesCompat.getFont(
                                mainView!!.context,
                                if (otherId == id) R.font.roboto_black else R.font.roboto_regular
                            ), if (otherId == id) Typeface.BOLD else Typeface.NORMAL
                        )
                    }
                    myPopupmenu?.dismiss()
                }
            }
            // The popup closes with the player controls.
            (mExoPlayerView as SimpleExoPlayerView).setControllerVisibilityListener(object :
                PlayerControlView.VisibilityListener {
                override fun onVisibilityChange(visibility: Int) {
                    if (visibility != View.VISIBLE) {
                        myPopupmenu?.dismiss()
                    }
                }
            })
        }
        // Shown again on every call, anchored to speed_img and offset by the two dimension
        // resources.
        myPopupmenu?.showAsDropDown(
            mExoPlayerView.findViewById<ImageView>(R.id.speed_img),
            mExoPlayerView.context.resources.getDimension(R.dimen.video_player_speed_popup_margin_right).toInt(),
            mExoPlayerView.context.resources.getDimension(R.dimen.video_player_speed_popup_margin_buttom).toInt(),
            Gravity.TOP
        )
    }

    /**
     * The host must implement this, as onAttach enforces; onButtonPressed is its only caller in
     * this class.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }
}
