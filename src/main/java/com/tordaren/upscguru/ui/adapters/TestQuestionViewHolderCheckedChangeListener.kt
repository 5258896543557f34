/*
 * Records the option chosen in a question row. Each check enables the listener's button, then
 * stores the chosen option's text in the view model's answerStringArray under the question's
 * quesId, which the question list adapter reads to show Attempted.
 */
package com.tordaren.upscguru.ui.adapters

import android.widget.RadioButton
import android.widget.RadioGroup
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.model.ExerciseQuestion

/**
 * OnCheckedChangeListener for radio buttons of the parent Item of question list RecyclerView
 * @param item : ExerciseQuestion item in the outer list
 */
class TestQuestionViewHolderCheckedChangeListener(
    private val holder: McqTestRecyclerAdapter.TestQuestionViewHoldr,
    private val item: ExerciseQuestion
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        holder.adapter.listner.setButton(true)
        // checkedId is matched against the ids of the four radio buttons in this row; an id
        // matching none leaves the stored answer unchanged.
        when (checkedId) {
            holder.itemView.findViewById<RadioButton>(R.id.option1_rb).id -> {
                // A null option text is stored as an empty string, so the question still counts as
                // answered.
                holder.adapter.viewModel.answerStringArray[item.quesId] =
                    item.answerOptionOne.orEmpty()
            }

            holder.itemView.findViewById<RadioButton>(R.id.option2_rb).id -> {
                holder.adapter.viewModel.answerStringArray[item.quesId] =
                    item.answerOptionTwo.orEmpty()
            }

            holder.itemView.findViewById<RadioButton>(R.id.option3_rb).id -> {
                holder.adapter.viewModel.answerStringArray[item.quesId] =
                    item.answerOptionThree.orEmpty()
            }

            holder.itemView.findViewById<RadioButton>(R.id.option4_rb).id -> {
                holder.adapter.viewModel.answerStringArray[item.quesId] =
                    item.answerOptionFour.orEmpty()
            }
        }
    }
}
