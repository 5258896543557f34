/*
 * Shows the answer explanation text passed in the launching intent's extras under the
 * ANSWER_EXPLANATION key, and closes the screen when the close icon is tapped.
 */
package com.tordaren.upscguru.ui.answer_explanation

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.tordaren.upscguru.R
import com.tordaren.upscguru.ui.base.BaseActivity

class AnswerExplanationActivity : BaseActivity() {

    private val ARG_PARAM1 = "ANSWER_EXPLANATION"
    private var answerExplanation: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_answer_explanation_text)
        intent.extras?.let { bundle ->
            answerExplanation = bundle.getString(ARG_PARAM1)
        }
        // If there are no extras or no such key, answerExplanation stays null, so the text view
        // shows nothing.
        findViewById<TextView>(R.id.answer_explanation_tv).text = answerExplanation
        findViewById<ImageView>(R.id.close_iv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }
        })

    }
}
