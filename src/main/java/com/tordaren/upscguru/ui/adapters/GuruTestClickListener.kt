/*
 * Launches the test instruction screen for a guru quiz row. It passes string extras: the quiz id
 * from the payload, the student id read from user preferences, the row's notify id as HIS_ID, and
 * a fixed GURU_QUIZ mode.
 */
package com.tordaren.upscguru.ui.adapters

import android.content.Intent
import android.view.View
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.data.temp.UpscGuruNoti
import com.tordaren.upscguru.notification.model.NotificationQuiz
import com.tordaren.upscguru.ui.testinstruction.TestInstructionActivity

internal class GuruTestClickListener(
    private val holder: NewChatAdapter.GuruTestViewHolder,
    private val payload: NotificationQuiz,
    private val item: UpscGuruNoti
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val prefs = UserSharedPrefs(holder.itemView.context)
        // If the clicked view is null, the safe calls skip the launch entirely.
        v?.context?.startActivity(
            Intent(v.context, TestInstructionActivity::class.java)
                .putExtra("QUIZ_ID", payload.quizId.toString() + "")
                .putExtra("STU_ID", prefs.userId.toString() + "")
                .putExtra("STU_ID", prefs.userId.toString() + "")
                .putExtra("HIS_ID", item.notifyId.toString() + "")
                .putExtra("QUIZ_MODE", "GURU_QUIZ")
        )
    }
}
