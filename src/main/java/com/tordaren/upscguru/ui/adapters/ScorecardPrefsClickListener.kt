package com.tordaren.upscguru.ui.adapters

import android.view.View
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs

/**
 * Click handler for a practice scorecard row; the click starts no screen or adapter callback.
 */
internal class ScorecardPrefsClickListener(
    private val holder: UPSCGuruChatAdapter.GuruPracticeScorecard,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Only the prefs are created; the click has no further effect.
        UserSharedPrefs(holder.itemView.context)
    }
}
