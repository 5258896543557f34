/*
 * Links the notes dialog to the activity. The current notes are offered as the starting text, and
 * on submit the new text is stored through the view model. A local copy is also kept, so a
 * reopened dialog shows it at once.
 */
package com.tordaren.upscguru.ui.plan_video_player

import com.tordaren.upscguru.ui.dialog.VideoNotesDialog

internal class VideoNotesCallback(private val listener: NotesClickListener) : VideoNotesDialog.Callback {
    override fun getPreviousNotes() = listener.activity.videoNotes

    override fun submitNotes(text: String) {
        listener.activity.apply {
            viewModel.updateVideoNotes(lmsId!!, stuId!!, subId!!,text)
            videoNotes = text
        }
    }
}
