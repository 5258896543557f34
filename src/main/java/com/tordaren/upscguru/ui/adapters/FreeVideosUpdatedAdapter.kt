/*
 * Shows one row per video category, each holding a horizontal list of that category's videos,
 * filtered by the search text in the hosting activity's view model. submitList diffs the new
 * categories against the current ones by videoId and by their Gson JSON, then copies them into
 * item_list. Each bind gives its row a fresh inner adapter with either the full or the filtered
 * video list, and alternates the row background by position. Tapping a row opens the single-video
 * screen with that row's videoId and the free-video mode. A nested abstract scroll listener calls
 * loadMoreItems once a linear list is scrolled to its end.
 */
package com.tordaren.upscguru.ui.adapters

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.model.FreeVideoUpdatedLocal
import com.tordaren.upscguru.data.local.database.model.VideoListLocal
import com.tordaren.upscguru.ui.free_videos_updated.FreeVideosUpdatedActivity
import com.tordaren.upscguru.ui.singlevideoplay.SingleVideoPlayActivity
import java.util.Locale
import timber.log.Timber

class FreeVideosUpdatedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is the only view type getItemViewType returns, so onBindViewHolder always takes its
     * single branch.
     */
    val FREE_VIDEO_ITEM = 101
    /**
     * Backing list for the adapter; submitList replaces its contents.
     */
    val item_list = ArrayList<FreeVideoUpdatedLocal>()

    override fun getItemCount(): Int {
        return item_list.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val vh: RecyclerView.ViewHolder
        // Every view type inflates the same row layout.
        val v1: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_free_videos, parent, false)
        vh = FreeVideoItemViewHolder(v1)
        return vh
    }

    /**
     * Throws for any position outside item_list, such as -1.
     */
    fun getItem(position: Int): FreeVideoUpdatedLocal {
        return item_list[position]
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            FREE_VIDEO_ITEM -> (holder as FreeVideoItemViewHolder).bind(position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return FREE_VIDEO_ITEM
    }


    inner class FreeVideoItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        fun bind(position: Int) {
            val item = getItem(position)
            itemView.setOnClickListener(this)

            val tv_category = itemView.findViewById<TextView>(R.id.tv_category_name)

            tv_category.text = item?.category
            // A new inner adapter is made on every bind, so a recycled row never keeps the
            // previous category's video list.
            val adapter = FreeVideosUpdatedItemsAdapter()

            //bind rv
            val horizontalLayoutManagaer = LinearLayoutManager(
                itemView.context, RecyclerView.HORIZONTAL, false
            )
            // Both branches set a color so a recycled row does not keep an old one: rows 0, 2, 4
            // are tinted and rows 1, 3, 5 are white.
            if (position % 2 == 0) {
                itemView.findViewById<LinearLayout>(R.id.ll_free_videos)
                    .setBackgroundColor(Color.parseColor("#F5F5FF"));
            } else {
                itemView.findViewById<LinearLayout>(R.id.ll_free_videos)
                    .setBackgroundColor(Color.parseColor("#FFFFFF"));
            }

            itemView.findViewById<RecyclerView>(R.id.recycler_category_items).layoutManager =
                horizontalLayoutManagaer
            itemView.findViewById<RecyclerView>(R.id.recycler_category_items).adapter = adapter

            // A case-insensitive substring match on name or category, e.g. the query "Poli"
            // matches the name "Indian Polity". The cast means rows only work inside
            // FreeVideosUpdatedActivity, and a null name or category throws.
            fun matchQuery(item: VideoListLocal): Boolean {
                return item.name!!.lowercase(Locale.getDefault()).contains((itemView.context as FreeVideosUpdatedActivity).viewModel.freeVideoSearch.value.toString().lowercase(Locale.getDefault())) || item.category!!.lowercase(Locale.getDefault()).contains((itemView.context as FreeVideosUpdatedActivity).viewModel.freeVideoSearch.value.toString().lowercase(Locale.getDefault()))
            }

            val newList: List<VideoListLocal> = item.videoList.filter {
                matchQuery(it)
            }

            // A null or empty search shows every video; otherwise only the matches are shown.
            if ((itemView.context as FreeVideosUpdatedActivity).viewModel.freeVideoSearch.value.isNullOrEmpty()) {
                adapter.submitList(item.videoList)
            } else adapter.submitList(newList)

            // Rebinds every inner item, whatever submitList already dispatched.
            adapter.notifyDataSetChanged()
        }

        /**
         * Reads the item at the current adapterPosition rather than the bound position. Any
         * exception, including an invalid position or a failed start, is logged and swallowed.
         */
        override fun onClick(view: View?) {
            try {
                view?.context?.let {
                    it.startActivity(
                        Intent(view.context, SingleVideoPlayActivity::class.java).putExtra(
                            "VIDEO_ID", getItem(this.adapterPosition)?.videoId
                        ).putExtra(
                            "VIDEO_MODE", "FREE_VIDEO"
                        )
                    )
                }
            } catch (e: Exception) {
                Timber.e("Free Video Click " + e.toString())
            }
        }
    }

    inner class LoadingItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
        }
    }

    /**
     * For example, old [A, B] and new [B, C] give one removal and one insertion, while B stays.
     */
    fun submitList(new_list: List<FreeVideoUpdatedLocal>) {
        // DiffUtils holds item_list itself as oldList, not a copy, so the diff must be computed
        // before item_list is cleared.
        val diffUtil = DiffUtils(
            new_list, item_list
        )
        val diffResult = DiffUtil.calculateDiff(diffUtil)
        diffResult.dispatchUpdatesTo(this)
        item_list.clear()
        item_list.addAll(new_list)
    }

    class DiffUtils(
        val newList: List<FreeVideoUpdatedLocal>, val oldList: ArrayList<FreeVideoUpdatedLocal>
    ) : DiffUtil.Callback() {
        /**
         * Two items have equal contents only when their JSON strings are identical, so a change to
         * any serialized field, including nested videos, counts as a change.
         */
        val currentGson: Gson = Gson()
        override fun getOldListSize(): Int {
            return if (oldList != null) oldList!!.size else 0
        }

        override fun getNewListSize(): Int {
            return if (newList != null) newList!!.size else 0
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Identity is videoId alone; contents are compared separately.
            return (newList!![newItemPosition]!!.videoId == oldList!![oldItemPosition]!!.videoId)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return currentGson.toJson(newList!![newItemPosition]).compareTo(
                currentGson.toJson(
                    oldList!![oldItemPosition]

                )
            ) == 0
        }

    }


    /**
     * Only a LinearLayoutManager works here, since any other fails the cast.
     */
    abstract class PaginationScrollingListener(val recyclerView: RecyclerView) :
        RecyclerView.OnScrollListener() {
        /**
         * The check runs only when the scroll state changes, not on every onScrolled call.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            Timber.e("Scrolling.....")
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
            val visibleItemCount = layoutManager!!.childCount
            val totalItemCount = layoutManager.itemCount
            val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            Timber.e(
                "last item: " + layoutManager.findLastCompletelyVisibleItemPosition() + " first item : " + layoutManager.findFirstCompletelyVisibleItemPosition() + " Visible item count : " + visibleItemCount + ", firstVisibleItemPosition " + firstVisibleItemPosition + ",totalItemCount:" + totalItemCount + ", firstVisibleItemPosition:" + firstVisibleItemPosition
            )
            if (!isLoading() && !isLastPage()) {
                // Example: 5 visible items starting at position 15 of 20 give 20 ≥ 20, so more are
                // loaded. firstVisibleItemPosition is -1 when no item is fully visible, and the
                // second condition skips that case.
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                    Timber.e("item loaded.....")
                    loadMoreItems()
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
        }

        /**
         * Returns the largest entry, e.g. [3, 7, 5] gives 7, and 0 for an empty array.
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

        /**
         * Subclasses supply these; a load starts only when both isLoading and isLastPage are
         * false.
         */
        abstract fun isLastPage(): Boolean
        abstract fun isLoading(): Boolean
        protected abstract fun loadMoreItems()
        abstract fun getTotalPageCount(): Int
    }
}
