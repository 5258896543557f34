/*
 * Shows a plan's content sections as rows, each with a title and a completed-out-of-total line. A
 * click asks the hosting PreparationPlanMainActivity to switch fragments. The type field, which is
 * set from outside, decides whether a click opens the content or the mock test navigation
 * fragment, and what goes into the bundle's TYPE entry.
 */
package com.tordaren.upscguru.ui.adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.model.PlanContent
import com.tordaren.upscguru.ui.preparationplanmain.PreparationPlanMainActivity

import timber.log.Timber

class PreparationPlanContentRecyclerAdapter :
    ListAdapter<PlanContent, PreparationPlanContentRecyclerAdapter.ContentViewHolder>(DiffUtils()) {
    val TAG = javaClass.name
     /**
      * The type starts empty. Unless it is set to "CONTENT" or "MOCK" before a click, the when
      * below matches nothing and the click changes no fragment.
      */
     var type = ""

    // Java-style form of type, which the plan fragments use
    @JvmName("typeTo") fun setType(value: String) { type = value }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.plan_main_content_item, parent, false)
        return ContentViewHolder(view)
    }

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    inner class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val item = getItem(position)
            itemView.findViewById<TextView>(R.id.content_title).text = item.name
            // For completedTask 3 and totalTask 10, this line reads "3 complete out of 10".
            itemView.findViewById<TextView>(R.id.content_sub_heading).text =
                "${item.completedTask} complete out of ${item.totalTask}"
            itemView.setOnClickListener {
                try {
                    // The cast throws if the row's context is not a PreparationPlanMainActivity,
                    // and the catch below logs that exception.
                    val activity = it?.context as PreparationPlanMainActivity
                    val bundle = Bundle()
                    // The item is read at the row's adapterPosition at click time, not the item
                    // captured at bind.
                    bundle.putString("ITEM_TITLE", getItem(adapterPosition).name)
                    // The subId is stored as a string, so 42 becomes "42".
                    bundle.putString("ITEM_ID", "" + getItem(adapterPosition).subId)
                    Timber.e(TAG + " Sub id " + getItem(adapterPosition).subId)

                    // Both branches pass the same title and id keys. They differ only in the TYPE
                    // value and in which fragment is opened.
                    when (type) {
                        "CONTENT" -> {
                            bundle.putString("TYPE", "CONTENT")
                            Timber.e("$item content clicked")
                            activity.changeFragment(activity.CONTENT_NAVIGATION_FRAGMENT, bundle)
                        }
                        "MOCK" -> {
                            bundle.putString("TYPE", "MOCK")

                            activity.changeFragment(activity.MOCK_TEST_NAVIGATION_FRAGMENT, bundle)
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e, TAG)
                }
            }
        }
    }

    class DiffUtils : DiffUtil.ItemCallback<PlanContent>() {
        override fun areItemsTheSame(oldItem: PlanContent, newItem: PlanContent): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: PlanContent, newItem: PlanContent): Boolean {
            return false
        }
    }
}
