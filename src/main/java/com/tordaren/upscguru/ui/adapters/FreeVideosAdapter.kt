/*
 * Shows free videos as a list with one loading row after them, and replaces the list through
 * DiffUtil when a new one is submitted. Each video row shows a Picasso-loaded thumbnail and four
 * text fields. Tapping a row opens SingleVideoPlayActivity with the video id and a mode extra. The
 * nested abstract scroll listener asks its subclass whether loading is in progress or the last
 * page is reached, and calls loadMoreItems when the visible rows reach the end of the list.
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
import com.tordaren.upscguru.data.local.database.model.FreeVideo
import com.tordaren.upscguru.ui.singlevideoplay.SingleVideoPlayActivity

import timber.log.Timber

class FreeVideosAdapter:RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder builds a video holder only
     * for this value, and every other value gets a loading holder.
     */
    val FREE_VIDEO_ITEM = 101
    val LOADING_ITEM = 102
    /**
     * Backing list for the video rows; even when it is empty, getItemCount is 1 and that single
     * row is the loading row.
     */
    val item_list: ArrayList<FreeVideo> = ArrayList()

    override fun getItemCount(): Int
    {
        // One loading row follows the videos.
        return item_list.size + 1
    }

    override fun onCreateViewHolder(

        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder
    {
        if (viewType == FREE_VIDEO_ITEM)
        {


            return FreeVideoItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_freevideo_list,parent,false))

        }
        else
        {
            return LoadingItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.loading_item,parent,false))
        }

    }

      /**
       * Valid only for video positions (0 until size); asking for the loading row's position
       * throws IndexOutOfBoundsException from ArrayList.
       */
      fun getItem(position: Int): FreeVideo {
        return item_list[position]
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    )
    {
        //bind your items with your holder
        if (getItemViewType(position) == FREE_VIDEO_ITEM)
        {
            (holder as FreeVideoItemViewHolder).bind( position)
        }
        else
        {
            (holder as LoadingItemViewHolder).bind()
        }

    }

    // The row after the last video is the loading row.
    override fun getItemViewType(position: Int): Int {
        // With 3 videos, positions 0 to 2 are videos and position 3 is the loading row.
        if (position == item_list.size) {
            return LOADING_ITEM
        }else {
            return FREE_VIDEO_ITEM
        }

    }

    fun submitList( new_list: List<FreeVideo>) {


            val result: DiffUtil.DiffResult = DiffUtil.calculateDiff(DiffUtils(new_list, item_list));
            result.dispatchUpdatesTo(this)
            item_list.clear()
            item_list.addAll(new_list)


    }

    inner class LoadingItemViewHolder(itemView: View)  : RecyclerView.ViewHolder(itemView)
    {


         fun bind()
        {
            //TODO add the binding of the loading item.
        }
    }

     inner class FreeVideoItemViewHolder(  itemView: View)  : RecyclerView.ViewHolder(itemView),
        View.OnClickListener
    {


         fun bind( position: Int)
        {

            // The position is the one RecyclerView passes to onBindViewHolder, so it always
            // indexes a video row.
            val at_current_item=getItem(position)

// Click action
            itemView.setOnClickListener(this@FreeVideoItemViewHolder)
            // Picasso loads the thumbnail URL asynchronously into the banner view, so the image
            // can appear after the text.
            Picasso.get()
                .load(at_current_item.videothumbnailUrl)
                .into(itemView.findViewById<ImageView?>(R.id.video_banner_iv))
            itemView.findViewById<TextView?>(R.id.video_item_title_tv).setText(at_current_item.videoName)
            itemView.findViewById<TextView?>(R.id.video_item_duration_tv).setText(at_current_item.duration)
            itemView.findViewById<TextView?>(R.id.video_cat).setText(at_current_item.videoCategory)
            itemView.findViewById<TextView?>(R.id.video_a_name).setText(at_current_item.taughtBy)


        }

        // adapterPosition is read when the row is tapped, not when it was bound, so the id belongs
        // to the row's current item. If the position is -1, getItem throws, and that exception or
        // any failure from startActivity is logged and not rethrown.
        override fun onClick(v: View?) {

            try {
                v?.run {

                    v.context?.let {
                        it.startActivity(Intent(v.context,SingleVideoPlayActivity::class.java)
                            .putExtra("VIDEO_ID",getItem(adapterPosition).videoId)
                            .putExtra("VIDEO_MODE","FREE_VIDEO")
                        )


                    }
                }
            } catch (e: Exception) {

                Timber.e("Free Video Click "+e.toString())
            }


        }
    }

   /**
    * DiffUtil callback over the submitted list and the adapter's current list; positions it
    * reports refer to the old list for removals and the new list for insertions.
    */
   class DiffUtils(val newList: List<FreeVideo>, val oldList: ArrayList<FreeVideo>) :
        DiffUtil.Callback() {
       /**
        * A single Gson instance is reused for every comparison this callback makes.
        */
       val currentGson = Gson()

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Identity is the videoId, so an item whose other fields changed counts as the same
            // item, and areContentsTheSame then decides whether it is redrawn.
            return newList[newItemPosition].videoId == oldList[oldItemPosition].videoId
        }

        // Items are compared by their serialized JSON form.
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            var newTopicJson: String = currentGson.toJson(newList[newItemPosition])
            var oldTopicJson: String = currentGson.toJson(oldList[oldItemPosition])
            // A compareTo result of 0 means both JSON strings are identical, so every serialized
            // field must match.
            val compareTo = newTopicJson.compareTo(oldTopicJson)
            return compareTo == 0
        }
    }

    /**
     * Every callback casts the layout manager to LinearLayoutManager, so a RecyclerView using any
     * other manager throws ClassCastException here.
     */
    abstract class PaginationScrollingListener(val recyclerView: RecyclerView) : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            Timber.e("Scrolling.....")

            val visibleItemCount = (recyclerView.layoutManager as LinearLayoutManager).childCount
            val totalItemCount = (recyclerView.layoutManager as LinearLayoutManager).itemCount
         val firstVisibleItemPosition =(recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()

            Timber.e("last item: "+(recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()+" first item : "+(recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()+" Visible item count : "+visibleItemCount+", firstVisibleItemPosition "+firstVisibleItemPosition+",totalItemCount:"+totalItemCount+", firstVisibleItemPosition:"+firstVisibleItemPosition)

            // Example: childCount 5, first fully visible position 16, itemCount 21 (20 videos plus
            // the loading row) gives 21 ≥ 21, so loadMoreItems runs. The check
            // firstVisibleItemPosition ≥ 0 skips the case where no row is fully visible, which
            // returns -1.
            if (!isLoading() && !isLastPage
                ()) {
                if
                        ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0
                    ) {
                    Timber.e("item loaded.....")
                    loadMoreItems()
                }
            }

        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

        }
        /**
         * Returns the largest entry. For [4, 7, 6] it returns 7, and for an empty array it returns
         * 0. Because the first entry seeds the maximum, all-negative arrays still give their real
         * largest value.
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
         * Called only when neither isLoading nor isLastPage is true and the end-of-list condition
         * holds.
         */
        protected abstract fun loadMoreItems()

        abstract fun isLastPage(): Boolean

        abstract fun isLoading(): Boolean

        abstract fun getTotalPageCount(): Int

    }
}
