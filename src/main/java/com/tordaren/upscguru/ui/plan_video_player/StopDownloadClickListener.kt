/*
 * Set on the download button while a download is pending or running. A tap asks for confirmation,
 * and on confirm StopDownloadCallback cancels the download through the activity held here.
 */
package com.tordaren.upscguru.ui.plan_video_player

import android.view.View
import com.tordaren.upscguru.ui.dialog.TestConfirmationDialog

internal class StopDownloadClickListener(val activity: PlanVideoPlayerActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        TestConfirmationDialog(
            activity,
            StopDownloadCallback(this),
            "Do you want to stop downloading this video ?"
        )
            .show()
    }

}
