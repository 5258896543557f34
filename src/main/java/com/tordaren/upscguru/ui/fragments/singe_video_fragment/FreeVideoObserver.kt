/*
 * Binds one FreeVideo emission to SingleVideoFragment's views and state. Each change copies the
 * URL and id onto the fragment, fills the title, description, category, duration and like counts,
 * and tints the like/dislike icons from likeDislike. The shared isLoaded flag lets only the first
 * emission after it is set prepare the player. The click listeners are re-registered every time,
 * so they always act on the latest video: they send the vote through the fragment's view model and
 * retint right away, or ask the host to sign in.
 */
package com.tordaren.upscguru.ui.fragments.singe_video_fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.model.FreeVideo
import kotlin.jvm.internal.Ref

internal class FreeVideoObserver(private val videoFragment: SingleVideoFragment, private val isLoaded: Ref.BooleanRef) :
        Observer<FreeVideo?> {
    override fun onChanged(video: FreeVideo?) {
        // A null video or URL shows a toast and finishes the activity. Execution still continues
        // below, where the safe calls yield nulls.
        try {
            val videoUrl = video?.videoUrl
            videoFragment.videoUrl= videoUrl!!
        } catch (e: Exception) {
            Toast.makeText(videoFragment.context!!, "Video link not found.", Toast.LENGTH_LONG).show()
            e.printStackTrace()
            videoFragment.activity?.finish()
        }
        // video?.videoId.toString() yields the text "null" when video is null.
        videoFragment.freeVideoId = video?.videoId.toString()
        videoFragment.VIDEO_ID = video?.videoId
        videoFragment.rootView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view)?.findViewById<TextView>(R.id.tvToolbarTitle)?.text = video?.videoName
        videoFragment.rootView.findViewById<TextView>(R.id.videoDescTv)?.text = video?.videoDesc?.trim()
        videoFragment.rootView.findViewById<TextView>(R.id.videoTitleTv)?.text = video?.videoName
        videoFragment.rootView.findViewById<TextView>(R.id.videoCategoryTv)?.visibility = View.VISIBLE
        videoFragment.rootView.findViewById<TextView>(R.id.videoCategoryTv)?.text = video?.videoCategory

        // Only the first emission while isLoaded is true prepares playback. The flag is reset so
        // later emissions, such as those after a vote, refresh text only.
        if (isLoaded.element) {
            videoFragment?.setupVideo(videoFragment.videoUrl,"FREE")

            isLoaded.element = false
        }
        videoFragment.rootView.findViewById<TextView>(R.id.tv_free_title).text =
            video?.videoName
        videoFragment.rootView.findViewById<TextView>(R.id.tv_watch_time)
            .text = video?.duration
        videoFragment.rootView.findViewById<TextView>(R.id.tv_video_category)
            .text = video?.videoCategory
        videoFragment.rootView.findViewById<TextView>(R.id.tv_description_free)
            .text = video?.videoDesc?.trim()
        // A null count shows the text "null", since toString is called on a nullable Int.
        videoFragment.rootView.findViewById<TextView>(R.id.tv_smile_up_count)
            .text = video?.likedCount.toString()
        videoFragment.rootView.findViewById<TextView>(R.id.tv_smile_down_count)
            .text = video?.dislikedCount.toString()
        // The field has three states: true highlights the happy icon with colorPrimaryDark, false
        // highlights the sad icon, and null leaves both neutral.
        if (video?.likeDislike != null) {
            if (video.likeDislike!!) {
                videoFragment.rootView.findViewById<ImageView>(R.id.iv_like_happy)?.imageTintList =
                    videoFragment.resources.getColorStateList(R.color.colorPrimaryDark)
                videoFragment.rootView.findViewById<ImageView>(R.id.iv_like_sad)?.imageTintList =
                    videoFragment.resources.getColorStateList(R.color.guru_chat_textbox_text)
            }
            if (!video.likeDislike!!) {
                videoFragment.rootView.findViewById<ImageView>(R.id.iv_like_happy)?.imageTintList =
                    videoFragment.resources.getColorStateList(R.color.guru_chat_textbox_text)
                videoFragment.rootView.findViewById<ImageView>(R.id.iv_like_sad)?.imageTintList =
                    videoFragment.resources.getColorStateList(R.color.colorPrimaryDark)
            }
        } else {

            videoFragment.rootView.findViewById<ImageView>(R.id.iv_like_happy)?.imageTintList =
                videoFragment.resources.getColorStateList(R.color.guru_chat_textbox_text)
            videoFragment.rootView.findViewById<ImageView>(R.id.iv_like_sad)?.imageTintList =
                videoFragment.resources.getColorStateList(R.color.guru_chat_textbox_text)
        }
        // A like is sent only when the current state is null or false, together with that previous
        // state. The icons are retinted at once, before any new emission arrives.
        videoFragment.rootView.findViewById<ImageView>(R.id.iv_like_happy)
            .setOnClickListener {
                if (videoFragment.userSharedPrefs.isLoggedIn) {
                    if (video!!.likeDislike != true) {
                        videoFragment.viewModel.updateFreeVideoLiked(
                            video.videoId.toString(), "like",
                            video.likeDislike, videoFragment.userSharedPrefs.userId
                        )
                        videoFragment.rootView.findViewById<ImageView>(R.id.iv_like_happy)?.imageTintList =
                            videoFragment.resources.getColorStateList(R.color.colorPrimaryDark)
                        videoFragment.rootView.findViewById<ImageView>(R.id.iv_like_sad)?.imageTintList =
                            videoFragment.resources.getColorStateList(R.color.guru_chat_textbox_text)
                    }
                } else {
                    // Users who are not logged in are sent to the host's sign-in flow instead of
                    // voting.
                    videoFragment.mActivity.signIntoApp()
                }
            }
        videoFragment.rootView.findViewById<ImageView>(R.id.iv_like_sad)
            .setOnClickListener {
                if (videoFragment.userSharedPrefs.isLoggedIn) {
                    // A dislike is sent only when the current state is null or true.
                    if (video!!.likeDislike != false) {
                        videoFragment.viewModel.updateFreeVideoLiked(
                            video.videoId.toString(), "dislike",
                            video.likeDislike, videoFragment.userSharedPrefs.userId
                        )
                        videoFragment.rootView.findViewById<ImageView>(R.id.iv_like_happy)?.imageTintList =
                            videoFragment.resources.getColorStateList(R.color.guru_chat_textbox_text)
                        videoFragment.rootView.findViewById<ImageView>(R.id.iv_like_sad)?.imageTintList =
                            videoFragment.resources.getColorStateList(R.color.colorPrimaryDark)
                    }
                } else {
                    videoFragment.mActivity.signIntoApp()
                }
            }
    }

}
