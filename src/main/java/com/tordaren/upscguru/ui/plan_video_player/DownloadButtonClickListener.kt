/*
 * Handles taps on the download button. When the video is not downloaded, it shows the progress bar
 * and starts a download of the encrypted link, or shows a toast if there is no link. When it is
 * downloaded, it asks for confirmation, and DeleteDownloadCallback does the removal through the
 * activity held here.
 */
package com.tordaren.upscguru.ui.plan_video_player

import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import com.tordaren.upscguru.R
import com.tordaren.upscguru.ui.dialog.TestConfirmationDialog

internal class DownloadButtonClickListener(val activity: PlanVideoPlayerActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (!activity.isDownloaded) {
            if (activity.encrypted_url.isNullOrBlank()) {
                Toast.makeText(activity, "Download is not available on this video...", Toast.LENGTH_SHORT).show()
                return
            }

            activity.findViewById<ProgressBar>(R.id.download_pb).visibility = View.VISIBLE
            activity.downloadVideo(activity.encrypted_url)
        } else {
            TestConfirmationDialog(
                activity,
                DeleteDownloadCallback(this),
                "Do you want to remove this downloaded video ?"
            )
                .show()
        }
    }

}
