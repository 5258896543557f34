/*
 * Shows the wallet amount saved in UserSharedPrefs, with the rupee sign in front, and a back
 * button that leaves the screen through onBackPressed.
 */
package com.tordaren.upscguru.ui.daily_quiz

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.ui.base.BaseActivity

class QuizPendingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz_pending)
        val prefs = UserSharedPrefs(this@QuizPendingActivity)
        val amountTv = findViewById<View>(R.id.tv_total_amount_wallet) as TextView
        // The amount is read only once, in onCreate, so it does not change while this screen stays
        // open.
        amountTv.text = "\u20b9 " + prefs.walletAmount
        findViewById<Button>(R.id.btn_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })
    }
}
