/*
 * Shows a list of PreparationPlan entries as cards in a RecyclerView, and puts the adapter's title
 * above the first card only. submitList diffs the incoming list against itemList and then refills
 * itemList. onCreateViewHolder and onBindViewHolder then build each card from the item at its
 * position. Tapping a card opens PreparationPlanMainActivity with the plan's ids when the user is
 * enrolled, and otherwise opens WebViewActivity with the plan's web URL. Enrolled cards get a
 * different background tint from the others.
 */
package com.tordaren.upscguru.ui.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.model.PreparationPlan
import com.tordaren.upscguru.ui.WebViewActivity
import com.tordaren.upscguru.ui.preparationplanmain.PreparationPlanMainActivity

import timber.log.Timber

/**
 * title is read each time position 0 is bound, so a new value shows only on cards bound after the
 * change.
 */
class OnlineCoursesAdapter(var title:String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for getItemCount and getItem; submitList changes it in place instead of
     * assigning a new list.
     */
    var itemList = arrayListOf<PreparationPlan>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder makes only PastTestsViewHolder, so every holder matches this branch.
        when (holder) {
            is PastTestsViewHolder -> {
                holder.bind(position)
            }
        }
    }

    /**
     * viewType is ignored, so every row inflates item_online_courses.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = PastTestsViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_online_courses, parent, false), parent.context
    )

    override fun getItemCount(): Int = itemList.size

    /**
     * A position outside itemList throws IndexOutOfBoundsException.
     */
    fun getItem(position: Int): PreparationPlan = itemList[position]

    fun submitList(list: ArrayList<PreparationPlan>) {
        // DiffUtils matches no pair of items, so the result treats every old row as removed and
        // every new row as inserted, e.g. 3 old and 4 new give 3 removals and 4 insertions.
        val result = DiffUtil.calculateDiff(DiffUtils(list, itemList))
        result.dispatchUpdatesTo(this)
        // Clearing and refilling keeps the same list object as the adapter's source.
        itemList.clear()
        itemList.addAll(list)
    }

    inner class PastTestsViewHolder(itemView: View, context: Context) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val item = getItem(position)

            // Hidden first because holders are recycled, and a holder that showed the header at
            // position 0 would otherwise keep it at later positions.
            itemView.findViewById<TextView>(R.id.tv_all_courses).visibility = View.GONE
            if (position == 0) {
                itemView.findViewById<TextView>(R.id.tv_all_courses).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_all_courses).text = title
            }

            if (item.thumbnail != null) {
                Picasso.get()
                    .load(item.thumbnail)
                    .into(itemView.findViewById<ImageView>(R.id.iv_course))
            } else {
                // Cancels any pending Picasso load into this recycled ImageView before clearing
                // it, so an earlier row's image cannot arrive late.
                Picasso.get().cancelRequest(itemView.findViewById<ImageView>(R.id.iv_course))
                itemView.findViewById<ImageView>(R.id.iv_course).setImageDrawable(null)
            }


            itemView.findViewById<TextView>(R.id.tv_header).text = item.name

            itemView.findViewById<TextView>(R.id.tv_description).text =
                item.description.toString()

            itemView.findViewById<TextView>(R.id.tv_target_year).text =
                "Target Year: " + item.targetYear
            Timber.e(item.toString())
            // The tint is set in both branches, so a recycled card never keeps the previous row's
            // colour.
            if (item.isEnrolled) {
                itemView.findViewById<CardView>(R.id.upsc_guru_card)
                    .setBackgroundTintList(itemView.context.resources.getColorStateList(R.color.backgroud_course))
            } else {
                itemView.findViewById<CardView>(R.id.upsc_guru_card)
                    .setBackgroundTintList(itemView.context.resources.getColorStateList(R.color.white))
            }
            // The listener is replaced on every bind and captures this position's item, so a tap
            // always acts on the row currently shown.
            itemView.findViewById<CardView>(R.id.upsc_guru_card)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        try {
                            // Enrolled plans open the plan screen, with the four ids sent as
                            // String extras through toString.
                            if (item.isEnrolled) {
                                itemView.context.startActivity(
                                    Intent(
                                        itemView.context,
                                        PreparationPlanMainActivity::class.java
                                    ).putExtra("LMS_ID", item.lmsId.toString())
                                        .putExtra("STU_ID", item.stuId.toString())
                                        .putExtra("PACK_ID", item.packId.toString())
                                        .putExtra("LMS_NAME", item.lmsName.toString())
                                )
                            } else {
                                // Plans the user is not enrolled in open their webUrl under the
                                // "URL" key.
                                itemView.context.startActivity(
                                    Intent(
                                        itemView.context,
                                        WebViewActivity::class.java
                                    ).putExtra(
                                        "URL",
                                        item.webUrl
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            // If either activity fails to start, the exception is printed and the
                            // tap has no visible effect.
                            e.printStackTrace()
                        }
                    }

                })
        }
    }

    /**
     * Used only by submitList, with newList as the incoming list and oldList as the adapter's
     * current list.
     */
    class DiffUtils(val newList: List<PreparationPlan>, val oldList: ArrayList<PreparationPlan>) :
        DiffUtil.Callback() {
        /**
         * The fallback to 0 applies only if the list reference is null.
         */
        override fun getOldListSize(): Int = oldList?.size ?: 0

        override fun getNewListSize(): Int = newList?.size ?: 0

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Because this returns false for every pair, DiffUtil never finds a match and never
            // calls areContentsTheSame.
            return false
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return false
        }
    }
}
