/*
 * Shows a video's comments in a RecyclerView list, with each row's look depending on whether the
 * signed-in user wrote the comment. ListAdapter diffs each submitted list through Diffutils1, and
 * CommentPdfVideoHolder.bind fills a row from the item at its position. Rows for the user's own
 * comments open a popup whose edit and delete buttons hand the comment to the host's Callback.
 * Each row also has a reply panel that bind resets to collapsed and a tap expands or collapses
 * with a fade and an arrow rotation.
 */
package com.tordaren.upscguru.ui.adapters

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.model.VideoComment

/**
 * userId is kept as a String and parsed to an Int on every bind, so it must hold a numeric id.
 */
class VideoPdfCommentsAdapter(
    val userId: String,
    val listener: Callback,

    ) :
    ListAdapter<VideoComment, VideoPdfCommentsAdapter.CommentPdfVideoHolder>(Diffutils1()) {

    /**
     * The adapter performs no edit or delete itself; it only passes the tapped comment to the
     * host.
     */
    interface Callback {
        fun onEditClicked(item: VideoComment)
        fun onDeleteClicked(item: VideoComment)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself, while parent still
     * supplies the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentPdfVideoHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_video_pdf_comment, parent, false)
        return CommentPdfVideoHolder(view)
    }

    override fun onBindViewHolder(holder: CommentPdfVideoHolder, position: Int) {
        holder.bind(position)
    }

    inner class CommentPdfVideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        fun bind(position: Int) {
            val paymentList = getItem(position)
            itemView.findViewById<TextView>(R.id.tv_user_comment).text = paymentList.commentText
            // Only the author's own rows get "You" and the options button, so edit and delete are
            // offered only on the user's own comments.
            if (paymentList.userId == userId.toInt()) {
                itemView.findViewById<TextView>(R.id.tv_username).text = "You"
                itemView.findViewById<ImageView>(R.id.iv_options).visibility = View.VISIBLE
                // The click listener is set only in this branch; on other users' rows the button
                // is GONE, so a listener left from earlier use of a recycled holder cannot be
                // reached.
                itemView.findViewById<ImageView>(R.id.iv_options).setOnClickListener { view->
                    val popupViewbinding = LayoutInflater.from(itemView.context).inflate(R.layout.popup_item_video_comment_option, null)
                    val popupWindow = PopupWindow(
                        popupViewbinding, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true
                    )
                    // Both actions capture the comment bound when the options button was tapped,
                    // send it to the callback, then close the popup.
                    popupViewbinding.findViewById<ImageView>(R.id.comment_edit_iv).setOnClickListener {
                        listener.onEditClicked(paymentList)
                        popupWindow.dismiss()
                    }
                    popupViewbinding.findViewById<ImageView>(R.id.comment_delete_iv).setOnClickListener {
                        listener.onDeleteClicked(paymentList)
                        popupWindow.dismiss()
                    }
                    popupWindow.elevation =
                        view.context.resources.getDimension(R.dimen.chat_popup_elevation)

                    // Calculate the offset from the left edge to adjust the position
                    val offset =
                        view.context.resources.getDimension(R.dimen.comment_popup_margin_from_left)
                            .toInt()

                    // Show the popup window with the calculated offset
                    popupWindow.showAsDropDown(
                        view,
                        offset,
                        view.context.resources.getDimension(R.dimen.comment_popup_margin_from_bottom)
                            .toInt()
                    )

                }
            } else {
                itemView.findViewById<TextView>(R.id.tv_username).text = paymentList.userName
                // hasReply, isCommentEdited and isReplyEdited are unwrapped with !!, so every
                // comment must carry non-null values for them.
                itemView.findViewById<ImageView>(R.id.iv_options).visibility = View.GONE
            }
            if (paymentList.hasReply!!){
                itemView.findViewById<LinearLayout>(R.id.ll_view_reply).visibility = View.VISIBLE
            } else {
                itemView.findViewById<LinearLayout>(R.id.ll_view_reply).visibility = View.GONE
            }
            // Holders are reused, so each bind forces the panel closed and the arrow back to 90
            // degrees; cancelling first keeps an arrow rotation still running from a previous item
            // from overwriting that reset.
            itemView.findViewById<LinearLayout>(R.id.ll_reply).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.iv_arrow).animate().cancel()
            itemView.findViewById<ImageView>(R.id.iv_arrow).rotation = 90f
            itemView.findViewById<LinearLayout>(R.id.ll_view_reply).setOnClickListener {
                // The panel's visibility is the toggle state: GONE means expand (arrow to -90),
                // anything else means collapse.
                if (itemView.findViewById<LinearLayout>(R.id.ll_reply).visibility == View.GONE) {
                    itemView.findViewById<ImageView>(R.id.iv_arrow).animate().rotation(-90f)
                    itemView.findViewById<LinearLayout>(R.id.ll_reply).alpha =
                        0f // Set initial alpha to 0

                    // Alpha is set to 0 before the panel is made visible so it fades in from
                    // hidden. The empty listener set on the fade-in replaces any earlier collapse
                    // listener, so a pending hide cannot close the panel after it reopens.
                    itemView.findViewById<LinearLayout>(R.id.ll_reply).visibility = View.VISIBLE

                    // Animate the alpha to 1 (visible)
                    itemView.findViewById<LinearLayout>(R.id.ll_reply).animate().alpha(1f)
                        .setListener(object : AnimatorListenerAdapter() {
                        })
                } else {
                    itemView.findViewById<ImageView>(R.id.iv_arrow).animate().rotation(90f)
                    // Visibility turns GONE only when the fade-out ends, so a tap during the fade
                    // still takes this collapse branch.
                    itemView.findViewById<LinearLayout>(R.id.ll_reply).animate().alpha(0f)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                itemView.findViewById<LinearLayout>(R.id.ll_reply).visibility =
                                    View.GONE
                            }
                        })
                }
            }
            if (paymentList.isCommentEdited!!){
                itemView.findViewById<TextView>(R.id.tv_is_edited).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.tv_is_edited).visibility = View.GONE
            }
            if (paymentList.isReplyEdited!!){
                itemView.findViewById<TextView>(R.id.tv_is_reply_edited).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.tv_is_reply_edited).visibility = View.GONE
            }
            // The reply text is set even when hasReply is false; only the panel's visibility
            // depends on that flag.
            itemView.findViewById<TextView>(R.id.iv_admin_reply).text = paymentList.replyText

        }

    }

    /**
     * A comment is the same item when its commentId matches; its row is redrawn when any field
     * changed.
     */
    class Diffutils1 : DiffUtil.ItemCallback<VideoComment>() {
        override fun areItemsTheSame(oldItem: VideoComment, newItem: VideoComment): Boolean {
            return oldItem.commentId == newItem.commentId
        }

        override fun areContentsTheSame(oldItem: VideoComment, newItem: VideoComment): Boolean {
            return oldItem == newItem
        }
    }
}
