/*
 * A click packs the item's explanation into a Bundle under ANSWER_EXPLANATION and hands it to the
 * adapter listener's onAnswerExplanationClicked.
 */
package com.tordaren.upscguru.ui.adapters

import android.os.Bundle
import android.view.View
import com.tordaren.upscguru.data.temp.UpscGuruNoti

internal class GuruPracticeAnswerExplanationClickListener(
    private val holder: NewChatAdapter.GuruPracticeAnswerExplanation,
    private val item: UpscGuruNoti
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle = Bundle()
        // Whatever reads this bundle must use this same key.
        bundle.putString("ANSWER_EXPLANATION", item.explanation)
        holder.adapter.listener.onAnswerExplanationClicked(bundle)
    }
}
