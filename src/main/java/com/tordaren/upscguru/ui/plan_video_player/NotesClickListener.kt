/*
 * Opens the notes dialog for the activity's video; VideoNotesCallback reads and saves the notes
 * through the activity held here.
 */
package com.tordaren.upscguru.ui.plan_video_player

import android.view.View
import com.tordaren.upscguru.ui.dialog.VideoNotesDialog

internal class NotesClickListener(val activity: PlanVideoPlayerActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        val videoNotesDialog = VideoNotesDialog(activity, VideoNotesCallback(this))
        videoNotesDialog.show()
    }
}
