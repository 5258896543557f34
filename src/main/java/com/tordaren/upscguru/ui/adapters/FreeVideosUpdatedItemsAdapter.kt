/*
 * Shows free videos as rows with a thumbnail and a duration label, and opens the player for a
 * video when its row is tapped. The adapter owns item_list and replaces it only through
 * submitList, which first works out row changes by comparing videoId and the JSON form of each
 * item. Binding reads item_list by position. The click handler reads the list again at click time
 * through adapterPosition. The nested abstract scroll listener asks for further pages, and
 * subclasses supply the loading state, the last-page state and the loader.
 */
package com.tordaren.upscguru.ui.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.squareup.picasso.Picasso
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.model.VideoListLocal
import com.tordaren.upscguru.ui.singlevideoplay.SingleVideoPlayActivity

import timber.log.Timber

class FreeVideosUpdatedItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every position returns this one view type, so all rows share the same layout and holder.
     */
    val FREE_VIDEO_ITEM = 101

    /**
     * Read by getItemCount, getItem and bind, and replaced as a whole in submitList.
     */
    val item_list = ArrayList<VideoListLocal>()

    override fun getItemCount(): Int = item_list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_free_video_categories, parent, false)
        return FreeVideoItemViewHolder(itemView)
    }

    fun getItem(position: Int): VideoListLocal {
        return item_list[position]
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FreeVideoItemViewHolder).bind(position)
    }

    override fun getItemViewType(position: Int): Int {
        return FREE_VIDEO_ITEM
    }

    inner class FreeVideoItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        /**
         * The item is looked up when the tap happens, not when the row was bound, so a recycled
         * row opens the video it currently shows. If the row has just been removed,
         * adapterPosition is -1 and getItem throws, and the catch logs this instead of crashing.
         */
        override fun onClick(v: View?) {
            try {

                v?.context?.let {
                    it.startActivity(
                        Intent(
                            v.context, SingleVideoPlayActivity::class.java
                        ).putExtra("VIDEO_ID", getItem(adapterPosition)?.videoId)
                            .putExtra("VIDEO_MODE", "FREE_VIDEO")
                    )
                }
            } catch (e: Exception) {
                Timber.e("Free Video Click ${e.toString()}")
            }
        }

        fun bind(position: Int) {
            val item = getItem(position)

            // The listener is set again on every bind because row views are recycled between
            // positions.
            itemView.setOnClickListener(this)
            val creator = Picasso.get().load(item?.image)
            creator.into(itemView.findViewById<ImageView>(R.id.iv_thumbnail))

            // The label is the duration with ":00" appended, so a duration of 12 shows "12:00".
            itemView.findViewById<TextView>(R.id.tv_time).text =
                "${item?.duration.toString()}:00"
        }
    }

    /**
     * Subclasses report whether a load is running and whether the last page is reached, and they
     * perform the load.
     */
    abstract class PaginationScrollingListener(val recyclerView: RecyclerView) :
        RecyclerView.OnScrollListener() {
        /**
         * The check runs only when the scroll state changes, such as when a drag or fling stops,
         * not on every scrolled pixel.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            Timber.e("Scrolling.....")
            // The cast requires a LinearLayoutManager, and any other layout manager throws here.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount

            // Example: with 10 items, 4 attached children and first fully visible position 6, the
            // sum is 10 >= 10, so the next page loads. When no item is fully visible, the position
            // is -1, and the >= 0 check blocks the load.
            val findFirstCompletelyVisibleItemPosition =
                layoutManager.findFirstCompletelyVisibleItemPosition()
            Timber.e(
                "last item: ${layoutManager.findLastCompletelyVisibleItemPosition()} first item : ${layoutManager.findFirstCompletelyVisibleItemPosition()} " +
                        "Visible item count : ${visibleItemCount}, firstVisibleItemPosition $findFirstCompletelyVisibleItemPosition,totalItemCount:${totalItemCount}, firstVisibleItemPosition:${findFirstCompletelyVisibleItemPosition}"
            )

            // Load the next page once the end of the list is visible
            if (!isLoading() && !isLastPage() && visibleItemCount + findFirstCompletelyVisibleItemPosition >= totalItemCount
                && findFirstCompletelyVisibleItemPosition >= 0
            ) {
                Timber.e("item loaded.....")
                loadMoreItems()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
        }

        /**
         * Returns the largest entry, so [3, 7, 5] gives 7, and an empty array gives 0.
         */
        fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int {
            var maxSize = 0
            for (i in lastVisibleItemPositions.indices) {
                if (i == 0) {
                    maxSize = lastVisibleItemPositions[i]
                } else if (lastVisibleItemPositions[i] > maxSize) {
                    maxSize = lastVisibleItemPositions[i]
                }
            }
            return maxSize
        }

        protected abstract fun loadMoreItems()
        abstract fun getTotalPageCount(): Int
        abstract fun isLastPage(): Boolean
        abstract fun isLoading(): Boolean
    }

    fun submitList(new_list: List<VideoListLocal>) {
        // The new list is passed first and the old list second, matching the DiffUtils
        // constructor.
        val diff_utils = DiffUtil.calculateDiff(DiffUtils(new_list, item_list))
        diff_utils.dispatchUpdatesTo(this)
        item_list.clear()
        // The items are copied into item_list, so later changes to the caller's list do not change
        // the adapter.
        item_list.addAll(new_list)
    }

    class DiffUtils(
        val newList: List<VideoListLocal>,
        val oldList: ArrayList<VideoListLocal>
    ) : DiffUtil.Callback() {

        val currentGson = Gson()

        override fun getOldListSize(): Int = oldList.size ?: 0
        override fun getNewListSize(): Int = newList.size ?: 0

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

            // Rows count as the same item only when their videoId values match.
            if (newList[newItemPosition].videoId == oldList[oldItemPosition].videoId) {
                return true
            }
            return false
        }

        // Contents are compared through their JSON form
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = currentGson.toJson(newList[newItemPosition])
            val newItem = currentGson.toJson(oldList[oldItemPosition])

            // Equal JSON strings mean the row needs no rebind, because Gson writes a class's
            // fields in the same order each time.
            if (oldItem.compareTo(newItem) == 0) {
                return true
            }
            return false
        }
    }

    /**
     * Wraps a view without binding any data to it.
     */
    inner class LoadingItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind() {
        }
    }
}
