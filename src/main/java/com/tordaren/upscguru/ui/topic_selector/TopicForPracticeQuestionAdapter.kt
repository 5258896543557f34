/*
 * Shows chapter rows in a list and lets the user pick up to five of them. Selections are kept by
 * chapter id in totalSelectedSparseArray, so they outlast each new list passed to submitList.
 * shownChapters keeps the newest row object per id, and the activity reads its isSelected flags
 * when the user continues. Binding reads the sparse array, while a tap writes both the array and
 * the row and then redraws that row.
 */
package com.tordaren.upscguru.ui.topic_selector

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.tordaren.upscguru.R

class TopicForPracticeQuestionAdapter :
    RecyclerView.Adapter<TopicForPracticeQuestionAdapter.TopicViewHolder>() {

    /**
     * Rows on screen now, in the order given to submitList; adapter positions index this list.
     */
    val itemList = arrayListOf<PracticeChapter>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_practice_questions_topic, parent, false)
        return TopicViewHolder(view)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    inner class TopicViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {

            val item = getItem(position)
            val llRoot = itemView.findViewById<LinearLayout>(R.id.item_root_ll)
            // The highlight comes from the id-keyed set rather than the row flag, so a row keeps
            // its state when a new search moves it to a different position.
            llRoot.isSelected = totalSelectedSparseArray[item.id, false]
            val textView = itemView.findViewById<TextView>(R.id.text_tv)
            textView.text = item.chapterName
            val subjectTv = itemView.findViewById<TextView>(R.id.subject_name_tv)
            subjectTv.text = item.subjectName
            val selectItem = itemView.findViewById<LinearLayout>(R.id.item_root_ll)

            // Toggles the selection; at most 5 topics may be selected at once
            selectItem.setOnClickListener {

                // The size counts selected ids, because only true entries are ever stored. Below
                // five, a tap toggles the chapter.
                if (totalSelectedSparseArray.size() < 5) {
                    if (!totalSelectedSparseArray[item.id, false]) {
                        totalSelectedSparseArray.put(item.id, true)
                        itemList[position].isSelected = true
                    } else {
                        totalSelectedSparseArray.delete(item.id)
                        itemList[position].isSelected = false
                    }
                } else {
                    // At five, a tap on an unselected chapter only shows the warning, since the
                    // delete below finds nothing for it. A tap on a selected chapter frees a slot,
                    // leaving four.
                    if (!totalSelectedSparseArray[item.id, false]) {
                        Toast.makeText(itemView.context, "Error. Please choose only 5 topics.", Toast.LENGTH_SHORT)
                            .show()
                    }
                    totalSelectedSparseArray.delete(item.id)
                    itemList[position].isSelected = false
                }
                // Redraws just this row so its highlight follows the new state.
                this@TopicForPracticeQuestionAdapter.notifyItemChanged(position)
            }

        }

    }

    /**
     * Ids of the selected chapters across every submitted list; deselecting deletes the entry
     * rather than storing false.
     */
    val totalSelectedSparseArray = SparseBooleanArray()

    /** The latest row of every chapter submitted so far, by id. */
    val shownChapters = LinkedHashMap<Int, PracticeChapter>()

    fun submitList(list: List<PracticeChapter>) {
        itemList.clear()
        itemList.addAll(list)
        // A chapter shown before keeps the selection made on it under any search filter; one
        // shown for the first time brings its stored flag.
        itemList.forEach { item ->
            if (shownChapters.containsKey(item.id)) {
                // For example, chapter 7 tapped earlier and then returned by a new search with a
                // stored false flag is set back to true here.
                item.isSelected = totalSelectedSparseArray[item.id, false]
            } else if (item.isSelected) {
                totalSelectedSparseArray.put(item.id, true)
            }
            // The new object replaces the old one only after its flag is synced, so the map holds
            // the flag the user sees.
            shownChapters[item.id] = item
        }
        // The whole list was replaced, so every row is redrawn.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        holder.bind(position)
    }

    fun getItem(position: Int) : PracticeChapter{
        return itemList[position]
    }

}
