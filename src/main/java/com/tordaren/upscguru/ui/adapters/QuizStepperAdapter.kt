/*
 * Draws a stepper for a list of DailyQuizQuestion items: each row has a numbered bubble, a
 * connecting line and a state icon. A row's look depends on its own userAnswer and on the previous
 * question's userAnswer. The first row, or any row whose previous question is answered, gets a
 * purple bubble; other rows get the bubble's layout defaults. Once a question is answered, its
 * bubble is replaced by a tick or cross icon and its line turns green or red. The adapter casts
 * its context to QuizActivity when it is built, so it must be created with that activity.
 */
package com.tordaren.upscguru.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.remote.model.DailyQuizQuestion
import com.tordaren.upscguru.ui.daily_quiz.quiz_question.QuestionActivityViewModel
import com.tordaren.upscguru.ui.daily_quiz.quiz_question.QuizActivity

/**
 * Passing any context that is not a QuizActivity makes the cast on the next line throw while the
 * adapter is being constructed.
 */
class QuizStepperAdapter(val mContext: Context) :
    ListAdapter<DailyQuizQuestion, QuizStepperAdapter.QuizViewHolder>(DiffUtils()) {


    /**
     * Read once from the hosting activity when the adapter is created.
     */
    val viewModel: QuestionActivityViewModel = (mContext as QuizActivity).viewModel

    /**
     * Both methods return false, so DiffUtil treats every old item as removed and every new one as
     * inserted. Each submitList therefore rebinds every row, including rows whose colour depends
     * on a neighbour's answer.
     */
    class DiffUtils : DiffUtil.ItemCallback<DailyQuizQuestion>() {
        override fun areItemsTheSame(
            oldItem: DailyQuizQuestion,
            newItem: DailyQuizQuestion
        ): Boolean {
            return false
        }

        override fun areContentsTheSame(
            oldItem: DailyQuizQuestion,
            newItem: DailyQuizQuestion
        ): Boolean {
            return false
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): QuizStepperAdapter.QuizViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.row_step_view, parent, false)
        return QuizViewHolder(itemView)

    }

    override fun onBindViewHolder(holder: QuizStepperAdapter.QuizViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Only forwards to ListAdapter.submitList.
     */
    override fun submitList(list: MutableList<DailyQuizQuestion>?) {
        super.submitList(list)

    }

    /**
     * Inner so that bind can call the adapter's getItem.
     */
    inner class QuizViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These hold the bubble's layout-defined background and text colours, taken when the
         * holder is created. They let an unhighlighted row undo purple styling left over from an
         * earlier bind of a reused holder.
         */
        private val bubbleDefaultBackground =
            itemView.findViewById<TextView>(R.id.tv_bubble).background
        private val bubbleDefaultTextColors =
            itemView.findViewById<TextView>(R.id.tv_bubble).textColors

        fun bind(postion: Int) {
            var question = getItem(postion)
            // The first question has no predecessor, so its line is hidden and its bubble is
            // always purple with white text.
            if (postion == 0) {
                itemView.findViewById<View>(R.id.view_line).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_bubble)
                    .setBackground(itemView.context.resources.getDrawable(R.drawable.circle_shape_quiz_purple))
                itemView.findViewById<TextView>(R.id.tv_bubble)
                    .setTextColor(itemView.context.resources.getColor(R.color.white))
            } else {
                itemView.findViewById<View>(R.id.view_line).visibility = View.VISIBLE
                // Highlight the bubble once the previous question has been answered
                val q = getItem(postion - 1)
                if (q.userAnswer != null) {
                    itemView.findViewById<TextView>(R.id.tv_bubble)
                        .setBackground(itemView.context.resources.getDrawable(R.drawable.circle_shape_quiz_purple))
                    itemView.findViewById<TextView>(R.id.tv_bubble)
                        .setTextColor(itemView.context.resources.getColor(R.color.white))
                } else {
                    itemView.findViewById<TextView>(R.id.tv_bubble)
                        .setBackground(bubbleDefaultBackground)
                    itemView.findViewById<TextView>(R.id.tv_bubble)
                        .setTextColor(bubbleDefaultTextColors)
                }

            }

            // Numbers are 1-based: position 0 shows "1".
            itemView.findViewById<TextView>(R.id.tv_bubble).setText("${postion + 1}")
            // For an answered question, the state icon replaces the bubble.
            if (question.userAnswer != null) {
                itemView.findViewById<ImageView>(R.id.iv_state).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_bubble).visibility = View.GONE


                // The answer is judged by exact string equality with correctOption.optText. For
                // example, "Delhi" against "Delhi" gives the green tick, and any other text gives
                // the red cross.
                if (question.userAnswer!!.equals(question.correctOption.optText)) {

                    itemView.findViewById<View>(R.id.view_line)
                        .setBackgroundColor(itemView.context.resources.getColor(R.color.green))
                    itemView.findViewById<ImageView>(R.id.iv_state)
                        .setImageDrawable(itemView.context.resources.getDrawable(R.drawable.ic_quiz_right))

                    itemView.findViewById<ImageView>(R.id.iv_state)
                        .setBackground(itemView.context.resources.getDrawable(R.drawable.circle_shape_quiz_green))

                } else {
                    itemView.findViewById<View>(R.id.view_line)
                        .setBackgroundColor(itemView.context.resources.getColor(R.color.red))
                    itemView.findViewById<ImageView>(R.id.iv_state)
                        .setImageDrawable(itemView.context.resources.getDrawable(R.drawable.ic_quiz_cross))
                    itemView.findViewById<ImageView>(R.id.iv_state)
                        .setBackground(itemView.context.resources.getDrawable(R.drawable.circle_shape_quiz_red))
                }


            } else {
                // For an unanswered question, the number bubble shows and the icon hides. Both
                // visibilities are set because holders are reused across answered and unanswered
                // rows.
                itemView.findViewById<ImageView>(R.id.iv_state).visibility = View.GONE

                itemView.findViewById<TextView>(R.id.tv_bubble).visibility = View.VISIBLE
            }

        }

    }


}
