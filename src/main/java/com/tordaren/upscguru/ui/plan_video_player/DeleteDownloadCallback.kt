/*
 * Runs when the user confirms removal of a downloaded video. It deletes that student and subject's
 * offline folder, removes the DownloadManager entry and drops the download row. It then resets the
 * download button and reloads the player.
 */
package com.tordaren.upscguru.ui.plan_video_player

import com.tordaren.upscguru.ui.dialog.TestConfirmationDialog
import com.tordaren.upscguru.util.CommonUtils
import java.io.File
import timber.log.Timber

internal class DeleteDownloadCallback(private val listener: DownloadButtonClickListener) :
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
            // isDownloaded is cleared before setUpDataStreaming, so that method plays the online
            // link from the current position instead of looking in the deleted folder.
            isDownloaded = false
            setUpDataStreaming()
        }
    }
}
