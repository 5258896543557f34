/*
 * Shows either a text explanation or a ClearKey-protected video inside the hosting
 * SingleVideoPlayPdfActivity, depending on the TYPE argument. onCreate copies VIDEO_LINK, EXP and
 * TYPE from the arguments. For video, onCreateView builds a SimpleExoPlayer with a DRM session
 * manager and wires the custom controller buttons, then calls setMode, which creates the
 * full-screen dialog and passes the link to setupVideo to prepare an HLS or extractor media
 * source. Player state callbacks toggle the spinner and the play/pause icons in whichever
 * container currently holds the player view, as tracked by mExoPlayerFullscreen.
 * openFullscreenDialog and closeFullscreenDialog move that one view between the fragment frame and
 * the dialog, and onDestroy releases the dialog, the player and the MediaDrm in that order.
 */
package com.tordaren.upscguru.ui.fragments.practice_singe_video_pdf_fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.UnsupportedDrmException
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
import com.tordaren.upscguru.ui.custom.MyDRMCallBack
import com.tordaren.upscguru.ui.singlevideopdf.SingleVideoPlayPdfActivity
import com.tordaren.upscguru.ui.singlevideoplay.SingleVideoPlayActivityViewModel
import timber.log.Timber
import java.util.UUID
import kotlin.jvm.JvmStatic

private const val ARG_PARAM1 = "VIDEO_ID"
private const val ARG_PARAM2 = "VIDEO_MODE"
private const val ARG_PARAM3 = "LMS_ID"
private const val ARG_PARAM5 = "STU_ID"
private const val ARG_PARAM6 = "VIDEO_LINK"
private const val ARG_PARAM7 = "VIDEO_NAME"
private const val ARG_PARAM8 = "VIDEO_DESC"
private const val ARG_PARAM9 = "VIDEO_CAT"
private const val ARG_PARAM10 = "HIS_ID"

class SingleVideoPdfFragment : Fragment(), Player.EventListener, View.OnClickListener {

    /**
     * Filled in onCreate. TYPE picks the branch in onCreateView: "TEXT" shows EXP and "VIDEO"
     * builds the player. For null or any other value, neither branch runs and only the close
     * button is wired.
     */
    private var VIDEO_LINK: String? = null
    private var EXP: String? = null
    private var TYPE: String? = null

    lateinit var userSharedPrefs : UserSharedPrefs

    private var listener: OnFragmentInteractionListener? = null

    /**
     * Created in onCreateView and released and nulled by releasePlayer. Every use goes through ?.,
     * so calls made after release do nothing.
     */
    var player: SimpleExoPlayer? = null
    /**
     * Holds at most one instance, because each creation path releases the previous one first and
     * releaseMediaDrm nulls the field.
     */
    private var mediaDrm: FrameworkMediaDrm? = null
    /**
     * Snapshot of playback state, taken by releasePlayer just before the player is freed.
     */
    private var shouldAutoPlay: Boolean = false
    private var resumeWindow: Int = 0
    private var resumePosition: Long = 0
    /**
     * Rebuilt from scratch on every enterFullScreen or exitFullScreen call, so rules from the
     * previous layout never carry over.
     */
    private var layoutParams: RelativeLayout.LayoutParams? = null
    lateinit var viewModel : SingleVideoPlayActivityViewModel
    lateinit var rootView: View
    /**
     * The single player view that the full-screen toggles detach and re-add. It is assigned only
     * in the VIDEO branch, so the toggles need TYPE "VIDEO".
     */
    lateinit var mExoPlayerView: View

    /**
     * Created by initFullscreenDialog through setMode. TEXT mode never creates it, which is why
     * onDestroy checks isInitialized.
     */
    lateinit var mFullScreenDialog: Dialog
     /**
      * True while the player view lives inside the dialog. onPlayerStateChanged, onResume and
      * setupPopupWindow use it to decide where to look up controller views.
      */
     var mExoPlayerFullscreen:Boolean = false
    var isFullScreenMain:Boolean = false
    var isAlreadyLikedOrDisliked:Boolean? = null
    var downloadId:Long = 0
    lateinit var userAgent:String
    /**
     * Passed to AdaptiveTrackSelection so the track selector can pick stream variants from the
     * measured bandwidth.
     */
    val BANDWIDTH_METER = DefaultBandwidthMeter()


    /**
     * ivFullScreen flips between the two full-screen helpers based on the current flag. ivHome and
     * ivBack both simply finish the host activity.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.ivFullScreen -> {
                if (!mExoPlayerFullscreen) {
                    openFullscreenDialog()
                } else
                    closeFullscreenDialog()
            }

            R.id.ivHome -> {
                activity?.finish()
            }
            R.id.ivBack -> {
                activity?.finish()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            VIDEO_LINK = it.getString("VIDEO_LINK")
            EXP = it.getString("EXP")
            TYPE = it.getString("TYPE")
        }
    }

    /**
     * The host must be SingleVideoPlayPdfActivity, since its view model is taken by cast and any
     * other host throws ClassCastException here.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel = (activity as SingleVideoPlayPdfActivity).viewModel
        userSharedPrefs = UserSharedPrefs(context!!)
        rootView = inflater.inflate(R.layout.fragment_single_video_pdf, container, false)

        // String?.equals returns false for a null receiver, so a missing TYPE skips both branches
        // instead of throwing.
        if(TYPE.equals("TEXT")){
            rootView.findViewById<TextView>(R.id.text_exp).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.text_exp).setText(EXP)
            rootView.findViewById<LinearLayout>(R.id.video_ll).visibility = View.GONE

        } else if(TYPE.equals("VIDEO")) {
            rootView.findViewById<TextView>(R.id.text_exp).visibility = View.GONE
            rootView.findViewById<LinearLayout>(R.id.video_ll).visibility = View.VISIBLE

            val context = context
            // userAgent is lateinit and setupVideo reads it, so it must be set before setMode runs
            // further down this branch.
            userAgent = Util.getUserAgent(context, "UPSCPathshala")
            player = ExoPlayerFactory.newSimpleInstance(context)

            // EXTENSION_RENDERER_MODE_PREFER puts extension renderers, when present, ahead of the
            // built-in ones.
            val renderersFactory = DefaultRenderersFactory(
                context,
                null, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
            )
            val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory(BANDWIDTH_METER)
            val trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)

            val mDrmSessionManager: DrmSessionManager<FrameworkMediaCrypto>
            val mediaDrmCallback = MyDRMCallBack(
                "YOUR_DRM_KEY_ID_B64", "YOUR_DRM_KEY_B64"
            )

            // Frees any MediaDrm from an earlier onCreateView before opening a new one, so
            // instances are not left open across view recreation.
            mediaDrm?.release()
            mediaDrm = FrameworkMediaDrm.newInstance(C.CLEARKEY_UUID)

            // The header row is hidden in video mode; the player's own toolbar buttons (ivBack,
            // ivHome) take its place.
            rootView.findViewById<RelativeLayout>(R.id.rl_header).visibility = View.GONE

            // No extra key-request parameters are passed (null), and multiSession is false, so one
            // DRM session serves the content.
            mDrmSessionManager = DefaultDrmSessionManager(
                C.CLEARKEY_UUID,
                mediaDrm!!,
                mediaDrmCallback,
                null,
                false
            )

            // Releases the instance created above before replacing it with one built around the
            // DRM session manager, so only one player holds decoders.
            player?.release()
            player = ExoPlayerFactory.newSimpleInstance(
                context,
                renderersFactory,
                trackSelector,
                mDrmSessionManager
            )
            // Playback starts on its own once setupVideo prepares a source and enough data is
            // buffered.
            player?.playWhenReady = true

            rootView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view)?.player =
                player
            mExoPlayerView = rootView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view)
            // Routes playback state changes to onPlayerStateChanged below.
            player?.addListener(this)

            Timber.e("VIDEO URL " +  videoUrl)

            // These buttons are looked up inside the player view's controller. The same view
            // objects move into the dialog in full screen, so these listeners keep working there.
            rootView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view)
                ?.findViewById<ImageView>(R.id.ivFullScreen)
                ?.setOnClickListener(this)

            rootView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view)
                ?.findViewById<ImageView>(R.id.ivBack)
                ?.setOnClickListener(this)

            rootView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view)
                ?.findViewById<ImageView>(R.id.ivHome)
                ?.setOnClickListener(this)


            (activity as SingleVideoPlayPdfActivity).viewModel.isProgressing.observe(this, Observer{
                // Only non-null progress values reach the host's setDialog. The observer is bound
                // to the fragment's lifecycle (this), not to the view's lifecycle.
                if(it != null){
                    (activity as SingleVideoPlayPdfActivity).setDialog(it,false)
                }
            })

            // Must run after the player and mExoPlayerView exist, because it creates the dialog
            // and prepares the media source.
            setMode("GURU_VIDEO")
            // Logs a free_video_open analytics event carrying the stored user id.
            val bundle = Bundle()
            bundle.putString("user_id",userSharedPrefs.getUserId())
            FirebaseAnalytics.getInstance(context!!).logEvent("free_video_open", bundle)

            //double tap

            rootView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view).findViewById<ImageView>(R.id.right_seek_img).setOnClickListener(object:
                View.OnClickListener {
                // The seek icons react to single taps. The wider left/right areas below use
                // DoubleClickListener, so only a double tap there seeks. Every path moves 10 000
                // ms.
                override fun onClick(view: View?) {
                    forwardVideo()
                }
            })

            rootView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view).findViewById<ImageView>(R.id.left_seek_img).setOnClickListener(object:
                View.OnClickListener {
                override fun onClick(view: View?) {
                    backwordVideo()
                }
            })

            rootView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view).findViewById<LinearLayout>(R.id.left_seek_ll).setOnClickListener(object : DoubleClickListener() {
                override fun onDoubleClick() {
                    backwordVideo()
                }
            })
            rootView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view).findViewById<LinearLayout>(R.id.right_seek_ll).setOnClickListener(object : DoubleClickListener() {
                override fun onDoubleClick() {
                    forwardVideo()
                }
            })

            // Pause and play only change playWhenReady; the icon swap follows from
            // onPlayerStateChanged.
            rootView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view).findViewById<ImageView>(R.id.pause_img).setOnClickListener(object:
                View.OnClickListener {
                override fun onClick(view: View?) {
                    player?.playWhenReady = false
                }
            })
            rootView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view).findViewById<ImageView>(R.id.play_img).setOnClickListener(object:
                View.OnClickListener {
                override fun onClick(view: View?) {
                    player?.playWhenReady = true
                }
            })

            rootView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view).findViewById<ImageView>(R.id.speed_img).setOnClickListener(object:
                View.OnClickListener {
                override fun onClick(view: View?) {
                    setupPopupWindow()
                }
            })
        }


        // Wired in both modes; the close action goes through the host's back handling.
        rootView.findViewById<RelativeLayout>(R.id.rl_close).setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                (activity as SingleVideoPlayPdfActivity).onBackPressed()
            }
        })

        return rootView
    }

    /**
     * Forwards to the host listener set in onAttach; it does nothing after onDetach clears it.
     */
    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    var freeVideoId :String = ""

    /**
     * Setup and return DRMSessionManager instance to pass it to Player for Playback.
     */
    @Throws(UnsupportedDrmException::class)
    private fun buildDrmSessionManagerV18(multiSession: Boolean): DefaultDrmSessionManager<FrameworkMediaCrypto> {
        // Releases the current MediaDrm before opening a new one, keeping a single live instance;
        // FrameworkMediaDrm.newInstance throws UnsupportedDrmException when the device lacks the
        // scheme.
        val mediaDrmCallback = MyDRMCallBack(
            "YOUR_DRM_KEY_ID",
            "YOUR_DRM_KEY"
        )
        releaseMediaDrm()
        mediaDrm = FrameworkMediaDrm.newInstance(UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed"))

        val drmSessionManager =  DefaultDrmSessionManager(
            C.WIDEVINE_UUID,
            mediaDrm!!,
            mediaDrmCallback,
            null,
            false
        )
        return drmSessionManager
    }


    /**
     * After the first call nulls the field, repeated calls do nothing, so onDestroy can call it
     * unconditionally.
     */
    private fun releaseMediaDrm() {
        if (mediaDrm != null) {
            mediaDrm!!.release()
            mediaDrm = null
        }
    }

    /**
     * IDLE and BUFFERING show the spinner, while READY and ENDED hide it. The pause icon shows
     * only when playWhenReady is true and the state is READY. For example, buffering with
     * playWhenReady true still shows the play icon. After the view is destroyed, view is null and
     * these lookups do nothing.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

        if (playbackState == Player.STATE_IDLE) {
            view?.findViewById<ProgressBar>(R.id.loadingProgressBar)?.visibility = View.VISIBLE
        } else if (playbackState == Player.STATE_BUFFERING) {
            view?.findViewById<ProgressBar>(R.id.loadingProgressBar)?.visibility = View.VISIBLE
        } else if (playbackState == Player.STATE_READY) {
            view?.findViewById<ProgressBar>(R.id.loadingProgressBar)?.visibility = View.GONE

        } else if (playbackState == Player.STATE_ENDED) {
            view?.findViewById<ProgressBar>(R.id.loadingProgressBar)?.visibility = View.GONE
        }

        // The controller moved into the dialog with the player view, so in full screen its icons
        // are found through the dialog instead of the fragment's view.
        if (mExoPlayerFullscreen) {
            if (playWhenReady&&playbackState == Player.STATE_READY)
            {
                mFullScreenDialog.findViewById<ImageView>(R.id.pause_img)?.visibility = View.VISIBLE
                mFullScreenDialog.findViewById<ImageView>(R.id.play_img)?.visibility = View.GONE
            }
            else {
                mFullScreenDialog.findViewById<ImageView>(R.id.pause_img)?.visibility = View.GONE
                mFullScreenDialog.findViewById<ImageView>(R.id.play_img)?.visibility = View.VISIBLE
            }
        } else {

            if (playWhenReady&&playbackState == Player.STATE_READY) {
                view?.findViewById<ImageView>(R.id.pause_img)?.visibility = View.VISIBLE
                view?.findViewById<ImageView>(R.id.play_img)?.visibility = View.GONE
            }
            else {
                view?.findViewById<ImageView>(R.id.pause_img)?.visibility = View.GONE
                view?.findViewById<ImageView>(R.id.play_img)?.visibility = View.VISIBLE
            }

        }
    }

    /**
     * The host must implement OnFragmentInteractionListener; otherwise attaching fails with
     * RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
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

    /**
     * Stops playback and lets the screen sleep; onResume turns keep-screen-on back on but does not
     * restart playback. In full screen the player view is not under rootView, so the lookup
     * returns null and ?. skips it.
     */
    override fun onPause() {
        super.onPause()
        player?.playWhenReady = false
        rootView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view)?.keepScreenOn = false
    }

    /**
     * Reads playWhenReady and the position before release, then nulls the field so later player?.
     * calls are no-ops.
     */
    private fun releasePlayer() {
        if (player != null) {
            shouldAutoPlay = player!!.playWhenReady
            updateResumePosition()
            player!!.release()
            player = null
        }
    }


    /**
     * Requires a non-null player. Math.max clamps a negative content position to 0.
     */
    private fun updateResumePosition() {
        resumeWindow = player!!.currentWindowIndex
        resumePosition = Math.max(0, player!!.contentPosition)
    }

    /**
     * Stretches the player view to fill its RelativeLayout parent on all four edges. The
     * immersive-sticky flags hide the status and navigation bars until the user swipes.
     */
    private fun enterFullScreen() {
        layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rootView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view)?.systemUiVisibility =

            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        layoutParams?.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        layoutParams?.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        layoutParams?.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        layoutParams?.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        view?.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view)?.layoutParams = layoutParams



    }

    /**
     * Restores the view to full width and the app-bar dimen height, and clears the system UI
     * flags. The full-screen icon is hidden while the layout rules are cleared and shown again
     * afterwards.
     */
    private fun exitFullScreen() {
        layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelOffset(R.dimen.chapter_video_activity_app_bar_layout_height)
        )
        view?.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view)?.setSystemUiVisibility(0)
        view?.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view)?.findViewById<ImageView>(R.id.ivFullScreen)?.visibility = View.INVISIBLE


        // removeRule exists from API 17. On older versions, addRule with subject 0 clears the same
        // rules.
        if (Build.VERSION.SDK_INT >= 17) {
            //noinspection deprecation
            layoutParams?.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            layoutParams?.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
            layoutParams?.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
            layoutParams?.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        } else {
            //noinspection deprecation
            layoutParams?.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0)
            layoutParams?.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
            layoutParams?.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0)
            layoutParams?.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0)
        }
        view?.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view)?.findViewById<ImageView>(R.id.ivFullScreen)?.visibility = View.VISIBLE
        view?.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view)?.layoutParams = layoutParams
    }


    /**
     * Setup mode of the video player.
     */
    fun setMode(mode: String) {
        // Creates a new dialog on every call, so mFullScreenDialog exists before any full-screen
        // toggle. Only "GURU_VIDEO" does anything beyond that.
        initFullscreenDialog()
        when (mode) {
            "GURU_VIDEO" -> {

               rootView.findViewById<TextView>(R.id.videoCategoryTv)?.visibility = View.GONE

                // Bundle.getBoolean and getInt return false and 0 for missing keys. These values
                // are null only when there are no arguments at all.
                var isLiked: Boolean? = false
                var isDisliked: Boolean? = false
                var likedCount: Int? = 0
                var dislikedCount: Int? = 0
                val args = arguments
                isLiked = args?.getBoolean("IS_LIKED")
                isDisliked = args?.getBoolean("IS_DISLIKED")
                likedCount = args?.getInt("LIKED_COUNT")
                dislikedCount = args?.getInt("DISLIKED_COUNT")

                // VIDEO_LINK is required here; a missing link throws NullPointerException.
                videoUrl = VIDEO_LINK!!
                Timber.e("VIDEO_URL" + videoUrl)
                setupVideo(videoUrl,"GURU")

            }
        }
    }


    var videoUrl: String = ""
    var encrypted_url: String = ""

    /**
     * An empty URL hides the spinner, shows the error text and never prepares the player.
     * Otherwise the type is inferred from the URI, so ".../index.m3u8" goes to HlsMediaSource and
     * a plain ".mp4" path, typed as other, goes to ExtractorMediaSource. Any other inferred type
     * falls through the when and nothing is prepared.
     */
    fun setupVideo(url: String,type: String) {
        // context!! requires the fragment to be attached when this runs.
        val dataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(context!!, userAgent)
        Timber.e("URL " + url)

        if (url.isEmpty()) {

            view?.findViewById<ProgressBar>(R.id.loadingProgressBar)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.videoErrorTV)?.visibility = View.VISIBLE
        } else {
            val mediaSource: MediaSource?
            val videoType = Util.inferContentType(Uri.parse(url))
            when (videoType) {

                C.TYPE_HLS -> {
                    Timber.e("Video player running online file")
                    mediaSource =
                        HlsMediaSource.Factory(dataSourceFactory).createMediaSource(
                            Uri.parse(
                                url
                            )
                        )
                    player?.prepare((mediaSource!!))
                }
                C.TYPE_OTHER -> {

                    mediaSource =
                        ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(
                            Uri.parse(
                                url
                            )
                        )
                    player?.prepare((mediaSource!!))
                }

            }



        }
    }



    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {

        /**
         * Request code for the PDF chooser started in selectPdfFromStorage; the result arrives in
         * onActivityResult under 99.
         */
        private const val PDF_SELECTION_CODE = 99

        /**
         * Stores only "VIDEO_ID" and "VIDEO_MODE". The keys onCreate reads ("VIDEO_LINK", "EXP",
         * "TYPE") are not set by this factory.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): SingleVideoPdfFragment {
            val fragment = SingleVideoPdfFragment()
            val args = Bundle()
            args.putString("VIDEO_ID",param1)
            args.putString("VIDEO_MODE",param2)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Builds a new MyDRMCallBack on every call; nothing is cached.
     */
    fun getDrmCallback(): MyDRMCallBack {

        val drmCallback = MyDRMCallBack(
            "YOUR_DRM_KEY_ID",
            "YOUR_DRM_KEY"
        )
        return drmCallback
    }

    /**
     * Builds a full-screen, title-less dialog on the attached activity. Pressing back while in
     * full screen first moves the player view back into the fragment, then lets the default
     * handling dismiss the dialog.
     */
    private fun initFullscreenDialog() {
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
        // The view must leave its current parent first, because a View can have only one parent
        // and addContentView would otherwise throw IllegalStateException. The flag is set before
        // show() so state callbacks already target the dialog.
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
     * Moves the player view back into the fragment layout in portrait.
     */
    private fun closeFullscreenDialog() {
        // Mirror of openFullscreenDialog: the view is re-added to main_media_frame, and the flag
        // is cleared before dismiss so lookups go back to rootView.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        (mExoPlayerView.parent as ViewGroup).removeView(mExoPlayerView)
        rootView.findViewById<FrameLayout>(R.id.main_media_frame).addView(mExoPlayerView)
        mExoPlayerFullscreen = false
        mFullScreenDialog.dismiss()
    }

    /**
     * Dismissing a showing dialog avoids leaking its window after the fragment is gone. The player
     * is released before its MediaDrm.
     */
    override fun onDestroy() {
        if (this::mFullScreenDialog.isInitialized) {
            if (mFullScreenDialog.isShowing) {
                mFullScreenDialog.dismiss()
            }
        }
        releasePlayer()
        releaseMediaDrm()
        super.onDestroy()
    }

    /**
     * keepScreenOn is set on whichever container currently holds the player view, undoing the
     * reset in onPause.
     */
    override fun onResume() {
        super.onResume()
        if (mExoPlayerFullscreen) {
            mFullScreenDialog.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view).keepScreenOn = true
        } else {
            rootView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view).keepScreenOn = true
        }
    }

    /**
     * Skips 10 000 ms ahead, e.g. 25 000 becomes 35 000. Taps are ignored while the player is
     * buffering.
     */
    fun forwardVideo() {
        player?.let {
            if(it.playbackState == Player.STATE_BUFFERING){
                return
            }
            it.seekTo(it.currentPosition + 10000)
        }
    }

    /**
     * Mirror of forwardVideo; for example, 25 000 becomes 15 000. Taps are ignored while
     * buffering.
     */
    fun backwordVideo() {
        player?.let {
            if(it.playbackState == Player.STATE_BUFFERING){
                return
            }
            it.seekTo(it.currentPosition - 10000)
        }
    }

    /**
     * Maps menu labels to speeds: "1x" is 1.0, "2x" is 1.2 and "3x" is 1.4. Any other label keeps
     * 1.0. The value is applied only when a player exists.
     */
    fun setPlayerSpeed(it:String){
        var playBackParams: PlaybackParameters = PlaybackParameters(1f)
        when(it){

            "1x" ->{
                playBackParams = PlaybackParameters(1f)

            }
            "2x" ->{
                playBackParams = PlaybackParameters((1.2).toFloat())
            }
            "3x" ->{
                playBackParams = PlaybackParameters((1.4).toFloat())
            }

        }
        player?.let {
            player?.playbackParameters = playBackParams
        }
    }

    /**
     * Both are created once by setupPopupWindow and reused on later opens.
     */
    var myPopupmenu: PopupWindow?= null
    var mainView:View? = null

    /**
     * Create the popup Windows
     */
    fun setupPopupWindow() {
        // Views, listeners and the controller-visibility hook are set up only on the first call,
        // inside the null checks. Each speed option applies its speed, bolds its own label with
        // roboto_black, resets the other two to roboto_regular, and closes the popup. The window
        // is focusable, so a touch outside also dismisses it.
        if(mainView == null) {
            mainView = LayoutInflater.from(this@SingleVideoPdfFragment.view?.context)
                .inflate(R.layout.popup_menu_video_speed, null)
        }
        if(myPopupmenu == null) {
            myPopupmenu = PopupWindow(mainView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            myPopupmenu?.elevation = this@SingleVideoPdfFragment.view!!.context.resources.getDimension(R.dimen.chat_popup_elevation)

            mainView?.findViewById<TextView?>(R.id.normal_tv)?.setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(view: View?) {

                    setPlayerSpeed("1x")
                    mainView?.findViewById<TextView?>(R.id.normal_tv)?.setTypeface(
                        ResourcesCompat.getFont(
                            mainView!!.context,
                            R.font.roboto_black
                        ), Typeface.BOLD
                    )
                    mainView?.findViewById<TextView?>(R.id.fast_tv)?.setTypeface(
                        ResourcesCompat.getFont(
                            mainView!!.context,
                            R.font.roboto_regular
                        ), Typeface.NORMAL
                    )
                    mainView?.findViewById<TextView?>(R.id.very_fast_tv)?.setTypeface(
                        ResourcesCompat.getFont(
                            mainView!!.context,
                            R.font.roboto_regular
                        ), Typeface.NORMAL
                    )
                    myPopupmenu?.dismiss()

                }
            })
            mainView?.findViewById<TextView?>(R.id.fast_tv)?.setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(view: View?) {
                    setPlayerSpeed("2x")

                    mainView?.findViewById<TextView?>(R.id.normal_tv)?.setTypeface(
                        ResourcesCompat.getFont(
                            mainView!!.context,
                            R.font.roboto_regular
                        ), Typeface.NORMAL
                    )
                    mainView?.findViewById<TextView?>(R.id.fast_tv)?.setTypeface(
                        ResourcesCompat.getFont(
                            mainView!!.context,
                            R.font.roboto_black
                        ), Typeface.BOLD
                    )
                    mainView?.findViewById<TextView?>(R.id.very_fast_tv)?.setTypeface(
                        ResourcesCompat.getFont(
                            mainView!!.context,
                            R.font.roboto_regular
                        ), Typeface.NORMAL
                    )
                    myPopupmenu?.dismiss()
                }
            })
            mainView?.findViewById<TextView?>(R.id.very_fast_tv)?.setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(view: View?) {

                    setPlayerSpeed("3x")
                    mainView?.findViewById<TextView?>(R.id.normal_tv)?.setTypeface(
                        ResourcesCompat.getFont(
                            mainView!!.context,
                            R.font.roboto_regular
                        ), Typeface.NORMAL
                    )
                    mainView?.findViewById<TextView?>(R.id.fast_tv)?.setTypeface(
                        ResourcesCompat.getFont(
                            mainView!!.context,
                            R.font.roboto_regular
                        ), Typeface.NORMAL
                    )
                    mainView?.findViewById<TextView?>(R.id.very_fast_tv)?.setTypeface(
                        ResourcesCompat.getFont(
                            mainView!!.context,
                            R.font.roboto_black
                        ), Typeface.BOLD
                    )
                    myPopupmenu?.dismiss()

                }
            })

            // Hiding the controller also closes the popup. The hook goes onto the same player view
            // object whether it is found through rootView or the dialog.
            if(!mExoPlayerFullscreen) {
                rootView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view)
                    .setControllerVisibilityListener(object :
                        PlayerControlView.VisibilityListener {
                        override fun onVisibilityChange(visibility: Int) {

                            if (visibility != View.VISIBLE) {
                                myPopupmenu?.dismiss()
                            }
                        }
                    })
            }
            else{
                mFullScreenDialog.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view).setControllerVisibilityListener(object :
                    PlayerControlView.VisibilityListener {
                    override fun onVisibilityChange(visibility: Int) {

                        if (visibility != View.VISIBLE) {
                            myPopupmenu?.dismiss()
                        }
                    }
                })
            }

        }

        // Anchors the popup to the speed icon in the current container, offset by the two dimens
        // with Gravity.TOP.
        myPopupmenu?.showAsDropDown(
            if (!mExoPlayerFullscreen){
                rootView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view)?.findViewById<ImageView>(R.id.speed_img)
            }
        else{
                mFullScreenDialog.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view).findViewById<ImageView>(R.id.speed_img)
            },this@SingleVideoPdfFragment.view!!.context.resources.getDimension(
                R.dimen.video_player_speed_popup_margin_right).toInt(),this.view!!.context.resources
                .getDimension(R.dimen.video_player_speed_popup_margin_buttom).toInt(),
            Gravity.TOP)
    }



    /**
     * Opens a chooser limited to openable PDF documents; the pick is returned under
     * PDF_SELECTION_CODE.
     */
    private fun selectPdfFromStorage() {

        Toast.makeText(activity, "selectPDF",Toast.LENGTH_LONG).show()
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "application/pdf"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(
            Intent.createChooser(intent, "Select PDF"),
            PDF_SELECTION_CODE
        )

    }

    /**
     * When external storage is mounted, returns the first app-specific external files directory;
     * otherwise returns the internal files directory.
     */
    fun  getRootDirPath(context: Context): String {
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            val file = ContextCompat.getExternalFilesDirs(context.getApplicationContext(), null)[0]
            file.absolutePath
        } else {
            context.getApplicationContext().getFilesDir().absolutePath
        }
    }

}
