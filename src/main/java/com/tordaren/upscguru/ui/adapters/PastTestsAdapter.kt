/*
 * Lists past quizzes in a RecyclerView, with one item_past_tests row per PastTestModel. submitList
 * diffs the new list against itemList and then refills itemList, and bind fills each row from
 * getItem. The practice button opens QuizActivity for the row's quiz and is disabled once the quiz
 * is marked given. The results button opens QuizSummaryActivity. Both launches cast the row's
 * context to QuizTimer, so the adapter must be hosted by one. Rows whose date equals currentDate
 * get a "today" label.
 */
package com.tordaren.upscguru.ui.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.model.PastTestModel
import com.tordaren.upscguru.ui.daily_quiz.quiz_question.QuizActivity
import com.tordaren.upscguru.ui.daily_quiz.quiz_summary.QuizSummaryActivity
import com.tordaren.upscguru.ui.daily_quiz.quiz_timer.QuizTimer

import timber.log.Timber

class PastTestsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for getItemCount and getItem; submitList refills it in place.
     */
    var itemList = arrayListOf<PastTestModel>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PastTestsViewHolder -> {
                holder.bind(position)
            }
        }
    }

    /**
     * The only holder type; viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PastTestsViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_past_tests, parent, false),
            parent.context
        )

    override fun getItemCount(): Int = itemList.size

    fun getItem(position: Int): PastTestModel = itemList[position]

    /**
     * DiffUtils matches no items, so the diff removes every old row and inserts every new one
     * before itemList is refilled.
     */
    fun submitList(list: ArrayList<PastTestModel>) {
        val result = DiffUtil.calculateDiff(DiffUtils(list, itemList))
        result.dispatchUpdatesTo(this)
        itemList.clear()
        itemList.addAll(list)
    }

    inner class PastTestsViewHolder(itemView: View, context: Context) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val item = getItem(position)
// Only an explicit true disables practice, so a null isGiven leaves the button enabled; both
// branches set the state because holders are recycled.
if (item.isGiven==true){
    itemView.findViewById<Button>(R.id.bt_practice).isEnabled=false

}else{
    itemView.findViewById<Button>(R.id.bt_practice).isEnabled=true

}
            itemView.findViewById<Button>(R.id.bt_practice)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // quiz_id keeps quizId's own type here, while the results intent below
                        // sends it as a String under the same key.
                        val intent = Intent(
                            itemView.context,
                            QuizActivity::class.java
                        ).putExtra("quiz_id", item.quizId)
                            .putExtra("is_live", false)
                        (itemView.context as QuizTimer).startActivity(intent)
                    }

                })
            itemView.findViewById<Button>(R.id.bt_view_results)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        val intent = Intent(
                            itemView.context,
                            QuizSummaryActivity::class.java
                        ).putExtra("quiz_id", item.quizId.toString())
                            .putExtra("is_live", false)
                        (itemView.context as QuizTimer).startActivity(intent)
                    }

                })
            val people = item.people
            // Throws NullPointerException if date is null; otherwise the row counts as today only
            // when date equals currentDate.
            if (item.date!! == (item.currentDate)) {
                itemView.findViewById<TextView>(R.id.tv_today).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_date_past).text =
                    item.date
                // The count is followed by "k+ participants", e.g. people 12 gives "12k+
                // participants".
                itemView.findViewById<TextView>(R.id.tv_people_live_past).text =
                    "$people" + "k+ participants"

                // Only today's rows get their date and participant text switched to dark grey.
                itemView.findViewById<TextView>(R.id.tv_date_past)
                    .setTextColor(itemView.context.resources.getColor(R.color.darkGrey))
                itemView.findViewById<TextView>(R.id.tv_people_live_past)
                    .setTextColor(itemView.context.resources.getColor(R.color.darkGrey))
            } else {
                // The label is hidden here because a recycled holder may have shown it for a today
                // row.
                itemView.findViewById<TextView>(R.id.tv_today).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_date_past).text =
                    item.date
                itemView.findViewById<TextView>(R.id.tv_people_live_past).text =
                    "$people" + "k+ participants"
            }
            Timber.e(item.toString())
        }
    }

    class DiffUtils(val newList: List<PastTestModel>, val oldList: ArrayList<PastTestModel>) :
        DiffUtil.Callback() {
        /**
         * The fallback to 0 applies only if the list reference is null.
         */
        override fun getOldListSize(): Int = oldList?.size ?: 0

        override fun getNewListSize(): Int = newList?.size ?: 0

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Returning false for every pair means no row is kept across updates, and
            // areContentsTheSame is never reached.
            return false
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return false
        }
    }
}
