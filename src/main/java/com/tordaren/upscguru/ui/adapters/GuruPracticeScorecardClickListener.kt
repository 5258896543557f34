/*
 * Opens the scoreboard screen when a practice scorecard row in the chat list is tapped, starting
 * it from the row's own item view context rather than from the clicked view.
 */
package com.tordaren.upscguru.ui.adapters

import android.content.Intent
import android.view.View
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.ui.scoreboard.ScoreboardActivity

internal class GuruPracticeScorecardClickListener(private val scorecard: NewChatAdapter.GuruPracticeScorecard):View.OnClickListener{
    override fun onClick(v: View?) {
        val prefs = UserSharedPrefs(scorecard.itemView.context)
        scorecard.itemView.context.startActivity(
                Intent(scorecard.itemView.context, ScoreboardActivity::class.java))
    }
}
