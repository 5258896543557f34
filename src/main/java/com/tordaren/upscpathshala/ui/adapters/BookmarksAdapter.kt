/*
 * Shows bookmarked PlanContent rows in a RecyclerView and routes each tap by the row's type. Each
 * row gets a type icon, its name, its path and a delete button that hands the item back to
 * BookmarkActivity. Tapping a test row opens either the instruction screen or the results screen,
 * depending on reportId. Tapping a video row opens the player. Both kinds of tap first look up the
 * plan through the activity's view model to get STU_ID.
 */
package com.tordaren.upscpathshala.ui.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.model.PlanContent
import com.tordaren.upscguru.data.local.database.model.PreparationPlan
import com.tordaren.upscguru.ui.plan_video_player.PlanVideoPlayerActivity
import com.tordaren.upscguru.ui.testinstruction.TestInstructionActivity
import com.tordaren.upscguru.ui.testresults.TestResultsActivity
import com.tordaren.upscpathshala.ui.bookmarks.BookmarkActivity

import timber.log.Timber

/**
 * The activity is kept so that rows can reach its view model and its delete action; the rows
 * themselves come from the list handed to the ListAdapter.
 */
class BookmarksAdapter(var activity: BookmarkActivity) : ListAdapter<PlanContent,RecyclerView.ViewHolder>(DiffUtils()) {

    val TAG = javaClass.simpleName

    /**
     * Both checks compare with PlanContent.equals, so an item whose compared fields change counts
     * as removed and reinserted, not as updated in place.
     */
    class DiffUtils : DiffUtil.ItemCallback<PlanContent>() {
        override fun areItemsTheSame(
            oldItem: PlanContent,
            newItem: PlanContent
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: PlanContent,
            newItem: PlanContent
        ): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_bookmarked, parent, false)
        return BookmarkAdapterViewHolder(view)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates this holder type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BookmarkAdapterViewHolder).bind(position)
    }

    /**
     * Inner, so that binding can call getItem and reach the adapter's activity.
     */
    inner class BookmarkAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {

            // content is fixed at bind time for the icon, title, delete and lookups, while the
            // click handler re-reads getItem(adapterPosition) for type, reportId and link.
            val content = getItem(position)

            itemView.setOnClickListener {
                // Any exception during lookup or launch is logged under TAG and the tap does
                // nothing. That includes getItem with a position of -1 while the row is detached.
                try {
                    // Types other than mock, exercise and video, such as document, do nothing on
                    // tap.
                    when (getItem(adapterPosition).type) {
                        // A mock row carries the same fields as an exercise row. Both take STU_ID
                        // from the plan found by lmsId, as video rows do.
                        "mock", "exercise" -> {
                            val stuId = activity.vieWModel.getSubIdFromLmsID(content.lmsId).stuId
                            // A null reportId opens the instruction screen in PLAN_QUIZ mode. Any
                            // other value opens TestResultsActivity with that report. Both pass
                            // link as QUIZ_ID, and the name, or Test when it is null, as
                            // QUIZ_NAME.
                            if (getItem(adapterPosition).reportId == null) {
                                // Each extra is built by string interpolation, so a null lmsId,
                                // subId or link arrives as the text null.
                                it.context.startActivity(
                                    Intent(
                                        it.context,
                                        TestInstructionActivity::class.java
                                    )
                                        .putExtra("LMS_ID", "${getItem(adapterPosition).lmsId}")
                                        .putExtra("QUIZ_MODE", "PLAN_QUIZ")
                                        .putExtra("SUB_ID", "${getItem(adapterPosition).subId}")
                                        .putExtra("STU_ID", "$stuId")
                                        .putExtra("QUIZ_ID", "${getItem(adapterPosition).link}")
                                        .putExtra(
                                            "QUIZ_NAME",
                                            "" + (content.name ?: "Test")
                                        )
                                )
                            } else {
                                it.context.startActivity(
                                    Intent(
                                        it.context,
                                        TestResultsActivity::class.java
                                    )
                                        .putExtra("LMS_ID", "${getItem(adapterPosition).lmsId}")
                                        .putExtra("SUB_ID", "${getItem(adapterPosition).subId}")
                                        .putExtra("STU_ID", "$stuId")
                                        .putExtra("REPORT_ID", "${getItem(adapterPosition).reportId}")
                                        .putExtra("QUIZ_ID", "${getItem(adapterPosition).link}")
                                        .putExtra(
                                            "QUIZ_NAME",
                                            "" + (content.name ?: "Test")
                                        )
                                )
                            }
                        }
                        "video" -> {
                            // Video rows take STU_ID from the PreparationPlan found by lmsId.
                            val subIdFromLmsID: PreparationPlan =
                                activity.vieWModel.getSubIdFromLmsID(content.lmsId)
                            // VIDEO_ID carries subId as it is, while the other extras are
                            // converted to strings.
                            it.context.startActivity(
                                Intent(
                                    it.context,
                                    PlanVideoPlayerActivity::class.java
                                )
                                    .putExtra("VIDEO_ID", content.subId)
                                    .putExtra("LMS_ID", "" + content.lmsId)
                                    .putExtra("PARENT_ID", "" + content.parentId)
                                    .putExtra("SUB_ID", "" + content.subId)
                                    .putExtra("STU_ID", "" + subIdFromLmsID.stuId)
                            )
                        }
                    }
                }catch (e:Exception){
                    Timber.tag(TAG).e(e)
                }
            }

            // Other types set no icon, so a recycled view keeps the drawable it
            // already shows.
            when (content.type){
                "video" -> {
                    itemView.findViewById<ImageView>(R.id.bm_icon_ic)
                        .apply {
                            setImageDrawable(itemView.context.resources.getDrawable(R.mipmap.video_icon_fc))
                        }
                }
                "document" -> {
                    itemView.findViewById<ImageView>(R.id.bm_icon_ic)
                        .apply {
                            setImageDrawable(itemView.context.resources.getDrawable(R.mipmap.pdf_icon_fc))
                        }
                }
                "mock", "exercise" -> {
                    itemView.findViewById<ImageView>(R.id.bm_icon_ic)
                        .apply {
                            setImageDrawable(itemView.context.resources.getDrawable(R.mipmap.plan_mock_test_icon_fc))
                        }
                }
            }

            // The listener is set again on every bind, so delete targets the item now shown in
            // this row.
            itemView.findViewById<ImageView>(R.id.iv_delete_bm).setOnClickListener {
                activity.deleteBookmark(content)
            }

            itemView.findViewById<TextView>(R.id.bm_title_tv).apply {
                text = content.name
            }

            itemView.findViewById<TextView>(R.id.bm_sub_title_tv).apply {
                // Parts separated by a comma and a space are shown joined by " > ", so "History,
                // Modern" becomes "History > Modern". A null pathNames sets the text to null.
                text = content.pathNames?.replace(", ", " > ")
            }

        }
    }


}
