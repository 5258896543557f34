/*
 * Shows UpscGuruNoti items in a RecyclerView as two kinds of row, chosen by subType: "video" items
 * get the video layout and every other subType gets the article layout. getItemViewType picks the
 * kind, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder
 * back to that kind, so these three must agree on the same two codes. Each holder parses the
 * item's JSON payload with NotificationHandler.gson into the model for its subType, loads an image
 * with Picasso and sets a click listener that opens an activity. submitList swaps in a new list
 * and reports the change to the RecyclerView.
 */
package com.tordaren.upscguru.ui.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.temp.UpscGuruNoti
import com.tordaren.upscguru.notification.NotificationHandler
import com.tordaren.upscguru.notification.model.NotificationArticle
import com.tordaren.upscguru.notification.model.NotificationCANews
import com.tordaren.upscguru.notification.model.NotificationVideo
import com.tordaren.upscguru.ui.WebViewActivity
import com.tordaren.upscguru.ui.article.ArticleActivity
import com.tordaren.upscguru.ui.singlevideoplay.SingleVideoPlayActivity

import timber.log.Timber

class GetPreparedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The view-type codes only need to differ from each other; getItemViewType returns one of
     * these two and no other value.
     */
    val TYPE_GURU_VIDEO = 111
    val TYPE_GURU_TEXT = 112
    /**
     * This is the backing list that getItemCount, getItem and getItemViewType read; submitList
     * refills this same list object rather than assigning a new one.
     */
    var itemList: ArrayList<UpscGuruNoti> = java.util.ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == TYPE_GURU_TEXT) {
            GetPreparedArticleViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_get_prepared, parent, false), parent.context
            )
        }else if(viewType == TYPE_GURU_VIDEO) {
            GetPreparedVideoViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_get_prepared_video, parent, false), parent.context
            )
        }else{
            GetPreparedArticleViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_get_prepared, parent, false), parent.context
            )
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_GURU_TEXT -> {
                (holder as GetPreparedArticleViewHolder).bind(position)
            }
            TYPE_GURU_VIDEO -> {
                (holder as GetPreparedVideoViewHolder).bind(position)
            }
        }
    }


    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * A position outside 0 until itemList.size throws IndexOutOfBoundsException.
     */
    fun getItem(position: Int) = itemList[position]

    override fun getItemViewType(position: Int): Int {
        return if (this.getItem(position).subType == "video") {
            TYPE_GURU_VIDEO
        } else {
            TYPE_GURU_TEXT
        }
    }

    fun submitList(list: ArrayList<UpscGuruNoti>) {
        // The diff reads itemList while it still holds the old rows, so it must run before the
        // clear below.
        val diffCallback = DiffUtils(list, itemList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        diffResult.dispatchUpdatesTo(this)
        itemList.clear()
        itemList.addAll(list)

    }

    class DiffUtils(val newList: List<UpscGuruNoti>, val oldList:  java.util.ArrayList<UpscGuruNoti>) : DiffUtil.Callback(){
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Because this returns false for every pair, DiffUtil finds no matches: every old row
            // is dispatched as removed and every new row as inserted.
            return false
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return false
        }
    }

    inner class GetPreparedArticleViewHolder(itemView: View, context: Context) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val item = getItem(position)
            item.bannerImage

            // Only "article" and "news" load an image. Any other subType leaves the ImageView
            // empty.
            val imageView = itemView.findViewById<ImageView>(R.id.iv_get_prepared)
            // A recycled row may still have a pending load from its earlier item. Cancelling it
            // and clearing the drawable stops that old image from landing on this item.
            Picasso.get().cancelRequest(imageView)
            imageView.setImageDrawable(null)
            when(item.subType) {
                    "article" -> {
                        val payload = NotificationHandler.gson.fromJson(getItem(adapterPosition).payload,
                            object : TypeToken<NotificationArticle>() {}.type) as NotificationArticle
                        // Article rows take their image from the item's own bannerImage. A null or
                        // blank value leaves the ImageView cleared.
                        if(!item.bannerImage.isNullOrBlank()){
                            Picasso.get().load(item.bannerImage).into(itemView.findViewById<ImageView>(R.id.iv_get_prepared))
                        }
                    }
                "news" -> {
                        val payload = NotificationHandler.gson.fromJson(getItem(adapterPosition).payload,
                            object : TypeToken<NotificationCANews>() {}.type) as NotificationCANews
                        itemView.context
                        // News rows take the image from the parsed NotificationCANews payload
                        // instead of from the item.
                        if (!payload.image.isNullOrBlank()) {
                            Picasso.get().load(payload.image).into(itemView.findViewById<ImageView>(R.id.iv_get_prepared))
                        }
                    }


            }

            // Only "article" rows react to a tap. A "news" row or any other subType returns at
            // once from the listener.
            itemView.findViewById<CardView>(R.id.card_view_root).setOnClickListener {
                //This block of code opens pdf or opens webview
                when(item.subType) {
                    "article" -> {
                        val payload = NotificationHandler.gson.fromJson(getItem(adapterPosition).payload,
                            object : TypeToken<NotificationArticle>() {}.type) as NotificationArticle
                        // The match ignores case, so "notes.PDF" also opens ArticleActivity. A
                        // null articleLink leaves the click without effect.
                        if (payload.articleLink == null) return@setOnClickListener
                        // For example, a link ending in "/notes.pdf" opens ArticleActivity with
                        // PDF_URL, while a link ending in "/page.html" opens WebViewActivity with
                        // URL.
                        if (payload.articleLink?.endsWith(".pdf", true)!!) {
                            itemView?.context?.startActivity(
                                Intent(itemView?.context, ArticleActivity::class.java)
                                    .putExtra("PDF_URL", payload.articleLink.toString())
                            )
                            Timber.e("PDF URL ---" + payload.articleLink)
                        } else {
                            itemView.context
                            val intent = Intent(itemView?.context!!, WebViewActivity::class.java)
                                .putExtra("URL", payload.articleLink)
                            itemView?.context?.startActivity(intent)
                        }

                    }
                    else -> return@setOnClickListener
                }
            }
            // Every bind logs the whole item at error level.
            Timber.e(item.toString())
        }
    }

    inner class GetPreparedVideoViewHolder(itemView: View, context: Context) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val item = getItem(position)
            val payload = NotificationHandler.gson.fromJson(getItem(adapterPosition).payload,
                object : TypeToken<NotificationVideo>() {}.type) as NotificationVideo
            val payloadImages = payload.videoThumbnail
            // A null or empty thumbnail is replaced by "-", so Picasso always receives a non-empty
            // path.
            Picasso.get().load(if (payloadImages.isNullOrEmpty()) "-" else payloadImages).into(itemView.findViewById<ImageView>(R.id.iv_get_prepared))
            itemView.findViewById<CardView>(R.id.card_view_root).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // This holder is only created for subType "video", so for a bound item this
                    // check holds.
                    if (item.subType == "video") {
                        itemView.context
                        // The payload captured at bind time supplies every extra except HIS_ID,
                        // which reads the item at the holder's current adapterPosition when the
                        // tap happens.
                        itemView?.context?.startActivity(
                            Intent(itemView?.context, SingleVideoPlayActivity::class.java)
                                .putExtra("VIDEO_MODE", "GURU_VIDEO")
                                .putExtra("VIDEO_ID", payload.videoId.toInt())
                                .putExtra("VIDEO_LINK", payload.videoLink)
                                .putExtra("VIDEO_DESC", payload.videoDesc)
                                .putExtra("HIS_ID", getItem(adapterPosition).notifyId.toString())
                                .putExtra("VIDEO_NAME", payload.videoName.toString())
                                .putExtra("LIKED_COUNT", payload.likedCount)
                                .putExtra("DISLIKED_COUNT", payload.dislikedCount)
                                .putExtra("IS_LIKED", payload.isLiked)
                                .putExtra("IS_DISLIKED", payload.isDisliked)
                        )
                    }
                }
            })
            Timber.e(item.toString())

        }
    }

}
