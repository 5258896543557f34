/*
 * Presents a test as a list of question pages and keeps each page's controls in step with the
 * answers held in the view model. The activity sets currentPosition as the user scrolls; that
 * refreshes the Skip/Next choice through the QuestionAnswerSelect listener, and getAdapter uses
 * the same position to reach the bound row's uploaded-files list. onBindViewHolder records each
 * holder under its position and onViewRecycled removes it, so only rows that are bound can be
 * reached. Every bind builds a new child adapter, which asks the listener for the file URLs each
 * time it is read.
 */
package com.tordaren.upscguru.ui.adapters

import android.net.Uri
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.model.ExerciseQuestion
import com.tordaren.upscguru.ui.testactivity.TestActivity
import com.tordaren.upscguru.ui.testactivity.TestActivityViewModel

/**
 * The test's questions, one full-width page each. An MCQ shows its four options in a RadioGroup;
 * a "doc" question shows an upload button and the files uploaded so far. Answers are kept in the
 * view model's answerStringArray, keyed by quesId.
 */
class McqTestRecyclerAdapter(
    val activity: TestActivity,
    val viewModel: TestActivityViewModel,
    val listner: TestActivity.QuestionAnswerSelect
) : ListAdapter<ExerciseQuestion, McqTestRecyclerAdapter.TestQuestionViewHoldr>(DiffCallback()) {

    private var position = 0

    /** Holders by the position they are bound to, so the current row's file list can be found. */
    private val boundHolders = HashMap<Int, TestQuestionViewHoldr>()

    /** The question on screen; the activity keeps it in step with every scroll. */
    var currentPosition: Int
        /**
         * The property's own accessors would get the JVM names getCurrentPosition and
         * setCurrentPosition, the same as the two explicit functions below, so they are renamed to
         * avoid a clash.
         */
        @JvmName("currentPositionValue") get() = position
        @JvmName("currentPositionTo") set(value) = setCurrentPosition(value)

    fun getCurrentPosition(): Int = position

    /**
     * Moving to a question sets Skip/Next for it: Next once it has an answer.
     */
    fun setCurrentPosition(currentPosition: Int) {
        position = currentPosition
        // A position at or past itemCount, such as 5 in a five-question list or any position set
        // before the list arrives, is stored but leaves the buttons unchanged.
        if (currentPosition < itemCount) {
            // Passes true only when the stored answer for this quesId is non-blank; a null, empty
            // or whitespace answer counts as unanswered.
            listner.setButton(!viewModel.answerStringArray[getItem(currentPosition).quesId].isNullOrBlank())
        }
    }

    /** The uploaded-files list of the current question's row. */
    fun getAdapter(): TestQuestionViewHoldr.ChildItemAdapter = boundHolders.getValue(position).childAdapter

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestQuestionViewHoldr {
        return TestQuestionViewHoldr(
            LayoutInflater.from(parent.context).inflate(R.layout.item_mcq_test_question, parent, false)
        )
    }

    override fun onBindViewHolder(holder: TestQuestionViewHoldr, position: Int) {
        boundHolders[position] = holder
        holder.bind(getItem(position))
    }

    override fun onViewRecycled(holder: TestQuestionViewHoldr) {
        super.onViewRecycled(holder)
        // Drops every entry that points at this holder; getValue in getAdapter then throws if the
        // current position has no bound holder.
        boundHolders.values.remove(holder)
    }

    inner class TestQuestionViewHoldr(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter: McqTestRecyclerAdapter = this@McqTestRecyclerAdapter
        val questionTv: TextView = itemView.findViewById(R.id.mcq_question_tv)
        val optionsRg: RadioGroup = itemView.findViewById(R.id.options_rg)
        val option1_rb: RadioButton = itemView.findViewById(R.id.option1_rb)
        val option2_rb: RadioButton = itemView.findViewById(R.id.option2_rb)
        val option3_rb: RadioButton = itemView.findViewById(R.id.option3_rb)
        val option4_rb: RadioButton = itemView.findViewById(R.id.option4_rb)
        val uploadLl: LinearLayout = itemView.findViewById(R.id.upload_ll)
        val uploadBtn: Button = itemView.findViewById(R.id.upload_answer_btn)
        val filesRecycler: RecyclerView = itemView.findViewById(R.id.uploaded_files_recycler)
        lateinit var childAdapter: ChildItemAdapter

        fun bind(item: ExerciseQuestion) {
            // The two-argument fromHtml needs API 24; older devices use the deprecated
            // one-argument form.
            questionTv.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(item.quesText, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(item.quesText)
            }
            // A new child adapter on each bind, tied to this question, so a reused row never lists
            // another question's files.
            childAdapter = ChildItemAdapter(item)
            filesRecycler.adapter = childAdapter

            // Only the exact quesType "doc" gets the upload layout; every other type is shown as a
            // four-option MCQ.
            if (item.quesType == "doc") {
                optionsRg.visibility = View.GONE
                uploadLl.visibility = View.VISIBLE
                uploadBtn.setOnClickListener(TestQuestionViewHolderClickListener(this, item))
            } else {
                uploadLl.visibility = View.GONE
                optionsRg.visibility = View.VISIBLE
                // The listener is set after the stored answer is checked again, so rebinding a
                // row stores nothing.
                optionsRg.setOnCheckedChangeListener(null)
                // Unchecks whatever the row's previous question left checked; with the listener
                // removed, nothing is stored for it.
                optionsRg.clearCheck()
                // The stored answer is the chosen option's text, not its index, and it is matched
                // against each option's text below.
                val answer = viewModel.answerStringArray[item.quesId]
                listOf(
                    option1_rb to item.answerOptionOne,
                    option2_rb to item.answerOptionTwo,
                    option3_rb to item.answerOptionThree,
                    option4_rb to item.answerOptionFour
                ).forEach { (button, text) ->
                    button.text = text
                    // An option with null or empty text is hidden, so a question with only three
                    // options shows three buttons.
                    button.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
                    // Checking a button inside the RadioGroup unchecks the others, so if two
                    // options had the same text the later one stays checked.
                    if (answer != null && answer == text) button.isChecked = true
                }
                optionsRg.setOnCheckedChangeListener(TestQuestionViewHolderCheckedChangeListener(this, item))
            }
        }

        /**
         * The files uploaded for parentItem: its answer's "|"-joined URLs, read afresh on every
         * change.
         */
        inner class ChildItemAdapter(val parentItem: ExerciseQuestion) :
            RecyclerView.Adapter<ChildItemAdapter.ChildViewHolder>() {
            val parentHolder: TestQuestionViewHoldr = this@TestQuestionViewHoldr

            /**
             * Reads the listener on every call, so the count and each bind see the latest answer;
             * "a.jpg||b.pdf" gives [a.jpg, b.pdf], and a null answer gives an empty list.
             */
            fun items(): List<String> =
                listner.getImageUrls(parentItem.quesId)?.split("|")?.filter { it.isNotBlank() } ?: emptyList()

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildViewHolder {
                return ChildViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_test_uploaded_file, parent, false)
                )
            }

            override fun getItemCount(): Int = items().size

            override fun onBindViewHolder(holder: ChildViewHolder, position: Int) {
                holder.bind(items()[position])
            }

            inner class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
                val childAdapter: ChildItemAdapter = this@ChildItemAdapter

                fun bind(url: String) {
                    // Shows the last path segment, so ".../uploads/a.jpg" shows "a.jpg"; a URL
                    // with no path segment is shown in full.
                    itemView.findViewById<TextView>(R.id.file_name_tv).text = Uri.parse(url).lastPathSegment ?: url
                    itemView.findViewById<ImageView>(R.id.delete_file_iv)
                        .setOnClickListener(ChildItemClickListener(this, url))
                }
            }
        }
    }

    /**
     * Questions match by quesId; a question with the same id is rebound only when
     * ExerciseQuestion.equals reports a change.
     */
    class DiffCallback : DiffUtil.ItemCallback<ExerciseQuestion>() {
        override fun areItemsTheSame(oldItem: ExerciseQuestion, newItem: ExerciseQuestion): Boolean {
            return oldItem.quesId == newItem.quesId
        }

        override fun areContentsTheSame(oldItem: ExerciseQuestion, newItem: ExerciseQuestion): Boolean {
            return oldItem == newItem
        }
    }
}
