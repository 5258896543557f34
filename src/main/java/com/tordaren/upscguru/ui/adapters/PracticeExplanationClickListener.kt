/*
 * On a tap, puts the item's explanation text into a new Bundle and hands it to the adapter
 * listener's onAnswerExplanationClicked.
 */
package com.tordaren.upscguru.ui.adapters

import android.os.Bundle
import android.view.View

import com.tordaren.upscguru.data.temp.UpscGuruNoti

class PracticeExplanationClickListener(
    private val holder: UPSCGuruChatAdapter.GuruPracticeAnswerExplanation,
    private val item: UpscGuruNoti
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val bundle = Bundle()
        // Whoever reads the Bundle must use this same key to get the text back.
        bundle.putString("ANSWER_EXPLANATION", item.explanation)
        holder.adapter.listener.onAnswerExplanationClicked(bundle)

    }
}
