/*
 * Opens TestInstructionActivity from a test row, passing as string extras the quiz id, the user id
 * read from UserSharedPrefs, the item's notify id and the fixed mode GURU_QUIZ.
 */
package com.tordaren.upscguru.ui.adapters

import android.content.Intent
import android.view.View
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.data.temp.UpscGuruNoti
import com.tordaren.upscguru.notification.model.NotificationQuiz
import com.tordaren.upscguru.ui.testinstruction.TestInstructionActivity

internal class TestClickListener(
    private val holder: UPSCGuruChatAdapter.GuruTestViewHolder,
    private val payload: NotificationQuiz,
    private val item: UpscGuruNoti,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val userSharedPrefs = UserSharedPrefs(holder.itemView.context)
        // If the view or its context is null, the safe calls skip startActivity and the click does
        // nothing.
        view?.context?.startActivity(
            Intent(
                view?.context,
                TestInstructionActivity::class.java,
            )
                .putExtra("QUIZ_ID", "${payload.quizId}")
                .putExtra("STU_ID", "${userSharedPrefs.userId}")
                .putExtra("STU_ID", "${userSharedPrefs.userId}")
                .putExtra("HIS_ID", "${item.notifyId}")
                .putExtra("QUIZ_MODE", "GURU_QUIZ")
                 )
    }
}
