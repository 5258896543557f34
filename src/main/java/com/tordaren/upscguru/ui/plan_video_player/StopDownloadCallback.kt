/*
 * Runs when the user confirms stopping a running download. It deletes whatever is already in the
 * video's offline folder, cancels the DownloadManager entry and drops the download row. It then
 * resets the button, clears isDownloaded and reloads the player from the online link at the
 * current position.
 */
package com.tordaren.upscguru.ui.plan_video_player

import com.tordaren.upscguru.ui.dialog.TestConfirmationDialog
import com.tordaren.upscguru.util.CommonUtils
import java.io.File
import timber.log.Timber

internal class StopDownloadCallback(private val listener: StopDownloadClickListener) :
    TestConfirmationDialog.Callback {
    override fun onConfirm() {
        listener.activity.apply {
            Timber.e("Delete Clicked")
            File(
                getExternalFilesDir(null)?.path + CommonUtils.OFFLINE_VIDEO_PATH +
                        CommonUtils.stringToBase64("${stuId}_${subId}")
            ).deleteRecursively()
            downloadManager.remove(downloadId)
            viewModel.deleteFromDownloaded(subId!!, lmsId!!)
            setDownloadIcon()
            isDownloaded = false
            setUpDataStreaming()
        }
    }
}
