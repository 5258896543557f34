/*
 * Lists the test's questions in a bottom sheet, one row per question, and sends a tapped row's
 * adapter position to the fragment's listener. Each bind reads live state from the hosting
 * TestActivity: its adapter's currentPosition picks the highlighted row, and its view model's
 * answerStringArray decides whether the row shows Attempted. The fragment must therefore be
 * attached to a TestActivity whenever rows are bound.
 */
package com.tordaren.upscguru.ui.adapters

import android.annotation.SuppressLint
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.model.ExerciseQuestion
import com.tordaren.upscguru.ui.fragments.test_question_list_bottomsheet.TestQuestionListBottomSheetFragment
import com.tordaren.upscguru.ui.testactivity.TestActivity

class McqTestQuestionListRecyclerAdapter(var fragment: TestQuestionListBottomSheetFragment) :
    ListAdapter<ExerciseQuestion, McqTestQuestionListRecyclerAdapter.TestQuestionListViewHolder>(
        DiffCallback()
    ) {

    // Diff callback that treats every item as changed
    class DiffCallback : DiffUtil.ItemCallback<ExerciseQuestion>() {
        /**
         * With both checks returning false, DiffUtil keeps no row, so each submitted list rebinds
         * every row and picks up highlight and attempt changes that live outside the items.
         */
        override fun areItemsTheSame(oldItem: ExerciseQuestion, newItem: ExerciseQuestion): Boolean {
            return false
        }

        override fun areContentsTheSame(
            oldItem: ExerciseQuestion,
            newItem: ExerciseQuestion
        ): Boolean {
            return false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestQuestionListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_test_question_list, parent, false)
        return TestQuestionListViewHolder(view)
    }


    override fun onBindViewHolder(holder: TestQuestionListViewHolder, position: Int) {
        holder.bind(position)
    }

    @SuppressLint("SetTextI18n")
    inner class TestQuestionListViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {

        fun bind(position: Int) {
            val question = getItem(position)
            itemView.setOnClickListener(this)

            // The total comes from the last item's questionNumber, so if the last question is
            // number 20, the third row reads "Daily Quiz Question 3 / 20".
            itemView.findViewById<TextView>(R.id.question_title_tv).text =
                "Daily Quiz Question ${question.questionNumber} / ${getItem(itemCount - 1).questionNumber}"

            // The overload that takes flags exists from API 24; older versions use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                itemView.findViewById<TextView>(R.id.questionDestTv).text =
                    Html.fromHtml(question.quesText, 0)
            } else {
                itemView.findViewById<TextView>(R.id.questionDestTv).text =
                    Html.fromHtml(question.quesText)
            }

            // Both branches set a colour because rows are recycled; without the white branch, a
            // reused row that was gray would stay highlighted.
            if ((fragment.activity as TestActivity).adapter.currentPosition == position) {
                itemView.setBackgroundColor(itemView.context.resources.getColor(R.color.lightest_gray))
            }else{
                itemView.setBackgroundColor(itemView.context.resources.getColor(R.color.white))

            }

            // A question counts as attempted once any value, even an empty string, is stored under
            // its quesId.
            if((fragment.activity as TestActivity).viewModel.answerStringArray[question.quesId] != null){
                itemView.findViewById<TextView>(R.id.isAttepmtedTv).text = "Attempted"

            }
            else{
                itemView.findViewById<TextView>(R.id.isAttepmtedTv).text = "Not Attempted"

            }
        }

        override fun onClick(v: View?) {
            fragment.listener.onItemSelected(adapterPosition)

        }
    }
}
