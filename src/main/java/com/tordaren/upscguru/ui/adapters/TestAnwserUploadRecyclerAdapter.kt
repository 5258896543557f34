/*
 * Lists strings in item_test_uploaded_file rows for a TestQuestionListBottomSheetFragment. Each
 * bind attaches the holder itself as the row's click listener.
 */
package com.tordaren.upscguru.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.upscguru.R
import com.tordaren.upscguru.ui.fragments.test_question_list_bottomsheet.TestQuestionListBottomSheetFragment

/**
 * fragment is a public, reassignable property. The adapter holds a reference to the fragment for
 * as long as the adapter lives.
 */
class TestAnwserUploadRecyclerAdapter(
    var fragment: TestQuestionListBottomSheetFragment
) : ListAdapter<String, TestAnwserUploadRecyclerAdapter.TestQuestionListViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestQuestionListViewHolder {
        return TestQuestionListViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_test_uploaded_file, parent, false)
        )
    }

    override fun onBindViewHolder(holder: TestQuestionListViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * The row count follows the submitted list; bind never calls getItem.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }

    inner class TestQuestionListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        fun bind(position: Int) {

            // Setting the listener on every bind replaces whatever listener a recycled row had
            // with this holder.
            itemView.setOnClickListener(this)

        }

        override fun onClick(v: View?) {

        }
    }

    /**
     * Both checks return false, so each submitted list is applied as removal of all old rows and
     * insertion of all new ones.
     */
    class DiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(
            oldItem: String,
            newItem: String
        ): Boolean {
            return false
        }

        override fun areContentsTheSame(
            oldItem: String,
            newItem: String
        ): Boolean {
            return false
        }

    }
}
