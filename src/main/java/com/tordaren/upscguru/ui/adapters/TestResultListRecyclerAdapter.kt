/*
 * Shows one row per TestResultDetail with the question number out of the list size, the question
 * text rendered from HTML, the correct and student answers, a coloured status and an optional
 * explanation. Lists reach it through the ListAdapter base, which uses DiffCallback to compare old
 * and new items. onCreateViewHolder inflates a row and onBindViewHolder hands only the position to
 * the holder's bind. bind then fetches the item through the adapter's getItem and writes every
 * view in the row.
 */
package com.tordaren.upscguru.ui.adapters

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.model.TestResultDetail

class TestResultListRecyclerAdapter() :
    ListAdapter<TestResultDetail, TestResultListRecyclerAdapter.TestQuestionListViewHolder>(
        DiffCallback()
    ) {

    /**
     * The row is inflated without attaching it to the parent, because RecyclerView attaches it
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestQuestionListViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_test_question_result, parent, false)
        return TestQuestionListViewHolder(view)
    }

    override fun onBindViewHolder(holder: TestQuestionListViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * It is an inner class so that bind can reach the outer adapter's getItem and itemCount.
     */
    inner class TestQuestionListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        fun bind(position: Int) {
            val item = getItem(position)
            // The denominator is the size of the current list, not a stored total; for example,
            // questionNumber 3 in a 10-item list shows "Daily Quiz Question 3 / 10".
            itemView.findViewById<TextView>(R.id.question_number_tv).text =
                "Daily Quiz Question ${item.questionNumber} / ${itemCount}"
            // The overload of Html.fromHtml that takes flags exists only from API 24 (N), so older
            // devices use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                itemView.findViewById<TextView>(R.id.question_tv).text =
                    Html.fromHtml(
                        item.question,
                        Html.FROM_HTML_MODE_LEGACY
                    )
            } else {
                itemView.findViewById<TextView>(R.id.question_tv).text =
                    Html.fromHtml(item.question)
            }
            itemView.findViewById<TextView>(R.id.correct_answer_tv).text = item.correctAns.toString()

            // A null student answer means no answer was given, and the row shows "NA".
            if (item.stuAnswer != null) {
                itemView.findViewById<TextView>(R.id.your_answer_tv).text =
                    item.stuAnswer.toString()
            } else {
                itemView.findViewById<TextView>(R.id.your_answer_tv).text = "NA"
            }

            //bind "status_tv" with result
            if (item.correct != null) {
                // There are three states: true gives green "Correct", false gives pinkish red
                // "Incorrect", and null gives gray "Not Attempted".
                if (item.correct!!) {
                    itemView.findViewById<TextView>(R.id.status_tv)
                        .setBackgroundColor(itemView.context.resources.getColor(R.color.lightGreen))
                    itemView.findViewById<TextView>(R.id.status_tv).text = "Correct"
                } else {
                    itemView.findViewById<TextView>(R.id.status_tv)
                        .setBackgroundColor(itemView.context.resources.getColor(R.color.pinkishRed))
                    itemView.findViewById<TextView>(R.id.status_tv).text = "Incorrect"
                }

            } else {
                itemView.findViewById<TextView>(R.id.status_tv)
                    .setBackgroundColor(itemView.context.resources.getColor(R.color.lightest_gray))
                itemView.findViewById<TextView>(R.id.status_tv).text = "Not Attempted"
            }
            // Both branches set visibility because recycled rows keep the previous item's state; a
            // null or blank explanation hides the whole block.
            if (item.answerExp.isNullOrBlank()) {
                itemView.findViewById<LinearLayout>(R.id.explanation_ll).visibility = View.GONE
            } else {
                itemView.findViewById<LinearLayout>(R.id.explanation_ll).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.explanation_tv).text =
                    item.answerExp.toString()
            }
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
        }
    }


    // Items are never considered the same, so every update rebinds all rows.
    class DiffCallback : DiffUtil.ItemCallback<TestResultDetail>() {
        override fun areItemsTheSame(
            oldItem: TestResultDetail,
            newItem: TestResultDetail
        ): Boolean {
            return false
        }

        override fun areContentsTheSame(
            oldItem: TestResultDetail,
            newItem: TestResultDetail
        ): Boolean {
            return false
        }


    }

}
