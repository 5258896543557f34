/*
 * Lists preparation plans in a RecyclerView, choosing one of two row layouts for each plan from
 * its enrollment flag. getItemViewType picks the type, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder casts the holder back by the same type and fills it from
 * the current list item. Rows for plans not yet enrolled open a web page through the hosting
 * MainNavigation for a result. Enrolled rows start PreparationPlanMainActivity with the plan's ids
 * as string extras. DiffUtils lets submitList work out row changes.
 */
package com.tordaren.upscguru.ui.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.model.PreparationPlan
import com.tordaren.upscguru.ui.WebViewActivity
import com.tordaren.upscguru.ui.mainnavigation.MainNavigation
import com.tordaren.upscguru.ui.preparationplanmain.PreparationPlanMainActivity

import timber.log.Timber

/**
 * The activity is kept so that unenrolled rows can call startActivityForResult on it, which sends
 * the web view's result back to that activity.
 */
class PreparationPlanAdapter(var activity: MainNavigation) :
    ListAdapter<PreparationPlan, RecyclerView.ViewHolder>(DiffUtils()) {
    val TAG = javaClass.simpleName

    val UNENROLLED_PLAN = 101

    val STARTED_PLAN = 103
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == UNENROLLED_PLAN) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_preparation_plan_unstarted, parent, false)
            UnStartedViewHolder(view)
        } else if (viewType == STARTED_PLAN) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_preparation_plan_started, parent, false)
            StartedViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_preparation_plan_started, parent, false)
            UnStartedViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is worked out again from the item, so the cast below matches the holder class
        // that onCreateViewHolder built for that same type.
        val viewType = getItemViewType(position)

        if (viewType == UNENROLLED_PLAN) {
            (holder as UnStartedViewHolder).bind(position)
        } else if (viewType == STARTED_PLAN) {
            (holder as StartedViewHolder).bind(position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // A plan with isEnrolled false gives UNENROLLED_PLAN (101), and true gives STARTED_PLAN
        // (103).
        return if (!item.isEnrolled) {
            UNENROLLED_PLAN
        } else {
            STARTED_PLAN
        }
    }

    inner class UnStartedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * This text is read once, from the freshly inflated layout, so that a recycled row that
         * last showed Hindi can be reset to the layout's own text.
         */
        private val defaultLang = itemView.findViewById<TextView>(R.id.lang_tv).text
        fun bind(position: Int) {
            val item = getItem(position)
            itemView.findViewById<TextView>(R.id.un_title_tv).text = item.name
            val image = itemView.findViewById<ImageView>(R.id.un_course_icon_iv)
            Picasso.get().load(item.thumbnail).error(R.drawable.nav_free_videos_icon_selector)
                .into(image)
            itemView.findViewById<TextView>(R.id.desc_tv).text = item.description
            // The match on the name ignores case, so a name such as "Polity HINDI Medium" shows
            // Hindi. Any other name restores the saved default.
            if(item.name.contains("hindi",true)){
                itemView.findViewById<TextView>(R.id.lang_tv).apply {
                    text = "Hindi"
                }
            } else {
                itemView.findViewById<TextView>(R.id.lang_tv).text = defaultLang
            }
            itemView.findViewById<TextView>(R.id.target_year_tv).text =
                "Target year " + item.targetYear
            // Each bind replaces the listener, so a click uses the plan last bound to this row.
            itemView.setOnClickListener {

                try {
                    // Request code 100 tags the result when it comes back to the activity, and the
                    // page address travels under the "URL" extra. Any exception from the launch is
                    // logged, not thrown.
                    activity.startActivityForResult(
                        Intent(
                            itemView.context,
                            WebViewActivity::class.java
                        )
                            .putExtra(
                                "URL", item.webUrl
                            ), 100
                    )
                } catch (e: Exception) {
                    Timber.e(e, TAG)
                }
            }
        }


    }

    inner class StartedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val defaultLang = itemView.findViewById<TextView>(R.id.lang_tv).text
        fun bind(position: Int) {
            val item = getItem(position)
            // Started rows take their title from lmsName, while the Hindi check below still reads
            // name.
            itemView.findViewById<TextView>(R.id.title_tv).text = item.lmsName
            val image = itemView.findViewById<ImageView>(R.id.course_icon_iv)
            Picasso.get().load(item.thumbnail).error(R.drawable.nav_free_videos_icon_selector)
                .into(image)
            itemView.findViewById<TextView>(R.id.desc_tv).text = item.description
            itemView.findViewById<TextView>(R.id.target_year_tv).text =
                "Target year " + item.targetYear
            itemView.findViewById<Button>(R.id.action_btn).text = "Start"
            if(item.name.contains("hindi",true)){
                itemView.findViewById<TextView>(R.id.lang_tv).apply {
                    text = "Hindi"
                }
            } else {
                itemView.findViewById<TextView>(R.id.lang_tv).text = defaultLang
            }

            itemView.setOnClickListener {

                try {
                    // Each field is turned into a string through a template, so the receiving
                    // activity reads strings. A null field would arrive as the text "null".
                    itemView.context.startActivity(
                        Intent(
                            itemView.context,
                            PreparationPlanMainActivity::class.java
                        )
                            .putExtra("LMS_ID", "${item.lmsId}")
                            .putExtra("STU_ID", "${item.stuId}")
                            .putExtra("PACK_ID", "${item.packId}")
                            .putExtra("LMS_NAME", "${item.lmsName}")
                    )
                } catch (e: Exception) {
                    Timber.e(TAG, e.toString())
                }

            }
        }

    }

    class DiffUtils : DiffUtil.ItemCallback<PreparationPlan>() {
        /**
         * Two rows hold the same plan when their ids match. Their contents count as unchanged only
         * when the whole objects are equal, so a change to any field rebinds the row.
         */
        override fun areItemsTheSame(oldItem: PreparationPlan, newItem: PreparationPlan) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: PreparationPlan, newItem: PreparationPlan) =
            oldItem == newItem
    }
}
