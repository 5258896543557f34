/*
 * Lists video search results with a title and a Picasso-loaded thumbnail. On a tap it starts
 * PlanVideoPlayerActivity itself instead of reporting the tap through a callback. Items arrive
 * through submitList and are bound by position. The click builds an Intent from the tapped item's
 * subId and lmsId plus this adapter's STU_ID. The caller must set STU_ID before the user taps for
 * that value to reach the player.
 */
package com.tordaren.upscguru.ui.adapters.search_adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.model.PlanContent
import com.tordaren.upscguru.ui.plan_video_player.PlanVideoPlayerActivity
import com.tordaren.upscguru.ui.preparationplansearch.PreparationPlanSearchActivity
import timber.log.Timber

class VideosSearchAdapter(var activity: PreparationPlanSearchActivity) :
    ListAdapter<PlanContent, VideosSearchAdapter.SubjectSearchViewHolder>(DiffCallback()) {
    /**
     * Copied into the STU_ID extra on every tap. Unless the caller assigns it, the player receives
     * an empty string.
     */
    var STU_ID: String = ""
    val TAG: String = javaClass.simpleName

    inner class SubjectSearchViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView),View.OnClickListener {
        fun bind(position: Int) {
            val item = getItem(position)

            val videoTitle = itemView.findViewById<TextView>(R.id.video_title_tv)
            videoTitle.text = item.name

            val path: String? = item.thumbnail
            // Holders are recycled, so with no thumbnail the branch cancels any Picasso load still
            // pending for this ImageView and clears the bitmap. Without this, an earlier item's
            // image could finish loading and appear on this row.
            if (!(path.isNullOrEmpty())) {
                Picasso.get().load(item.thumbnail).into(itemView.findViewById<ImageView>(R.id.video_ic_iv))
            } else {
                Picasso.get().cancelRequest(itemView.findViewById<ImageView>(R.id.video_ic_iv))
                itemView.findViewById<ImageView>(R.id.video_ic_iv).setImageBitmap(null)
            }

            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            try {
                // VIDEO_ID carries subId in its own type. LMS_ID, SUB_ID and STU_ID are turned
                // into strings by concatenation with "", so a null value would arrive as the text
                // "null". VIDEO_MODE is always "PLAN_VIDEO" for these rows.
                v?.context?.startActivity(
                    Intent(v.context,
                        PlanVideoPlayerActivity::class.java).putExtra("VIDEO_ID",getItem(adapterPosition).subId)
                        .putExtra("VIDEO_MODE", "PLAN_VIDEO")
                        .putExtra("LMS_ID", "" + getItem(adapterPosition).lmsId)
                        .putExtra("SUB_ID", "" + getItem(adapterPosition).subId)
                        .putExtra("STU_ID", "" + STU_ID)
                )
            } catch (e: Exception) {
                // This catches getItem failing on NO_POSITION and startActivity failures such as
                // ActivityNotFoundException. Both are logged under the class-name tag, and no
                // screen opens.
                Timber.tag(TAG).e(e)
            }


        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SubjectSearchViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_search_video, parent, false)
        return SubjectSearchViewHolder(view)
    }

    override fun onBindViewHolder(holder: SubjectSearchViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Both checks return false, so DiffUtil matches nothing between lists. Each submitList removes
     * and re-inserts every row, and each new row reloads its thumbnail.
     */
    class DiffCallback : DiffUtil.ItemCallback<PlanContent>() {
        override fun areItemsTheSame(
            oldItem: PlanContent,
            newItem: PlanContent
        ): Boolean {
            return false
        }

        override fun areContentsTheSame(
            oldItem: PlanContent,
            newItem: PlanContent
        ): Boolean {
            return false
        }
    }

    interface Callback{

        fun onVideoClicked(item: PlanContent)

    }
}
