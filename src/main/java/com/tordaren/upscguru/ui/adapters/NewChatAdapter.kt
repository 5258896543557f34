/*
 * Renders a list of UpscGuruNoti messages as chat bubbles using the shared helpers of
 * UPSCGuruChatAdapter.kt. getItemViewType maps each message to a row kind with chatViewType,
 * onCreateViewHolder inflates chatRowLayout's layout for that kind and picks the holder, and each
 * holder's bind parses the payload with parseChatPayload and fills the bubble through
 * bindChatBubble, then bindChatTime and, for questions, bindReplyAction. User actions leave
 * through the Callback listener, and share links are requested from the activity's viewModel. A
 * new list arrives through submitList(list, scroll), whose commit callback sets mainList, may
 * scroll to the newest row and resets loadEarlyMessages.
 */
package com.tordaren.upscguru.ui.adapters

import android.os.Bundle
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.temp.UpscGuruNoti
import com.tordaren.upscguru.ui.chat_activity.MainChatActivity

import timber.log.Timber

/**
 * The chat list of MainChatActivity, with the same rows and contract as UPSCGuruChatAdapter; its
 * holders work through the Guru* classes of this package (and UserTextClickListener). A scorecard
 * row opens ScoreboardActivity.
 */
class NewChatAdapter(
    val listener: Callback,
    val activity: MainChatActivity,
    val isBookmark: Boolean
) : ListAdapter<UpscGuruNoti, RecyclerView.ViewHolder>(ChatDiffUtils()) {

    /**
     * Implemented by the screen that owns the list; the adapter and its holders report user
     * actions through it.
     */
    interface Callback {
        fun onReplyClicked(item: UpscGuruNoti)
        fun makeItemsSeen()
        /**
         * May return null; the user row then hides its reply preview.
         */
        fun getItemByReplyId(replyId: String): UpscGuruNoti?
        fun setRecyclerviewScrollable(scrollable: Boolean)
        fun onAnswerExplanationClicked(bundle: Bundle)
        /**
         * Receives the new state, which openPopUp computes as the opposite of the row's current
         * flag, and the message's notifyId as text.
         */
        fun setIsBookmarked(isBookmarked: Boolean, notifyId: String)
        /**
         * Called right after the share link has been requested from the view model.
         */
        fun onShareClicked()
    }

    /**
     * The list on screen, in display order: it is replaced once a submitted list is shown.
     */
    var mainList: List<UpscGuruNoti> = emptyList()

    /**
     * Positions marked by a long press; cleared when the popup closes.
     */
    val sparseBooleanArray = SparseBooleanArray()
    /**
     * Set in onAttachedToRecyclerView; submitList checks isInitialized, so a list committed before
     * attachment does not throw.
     */
    lateinit var recyclerView: RecyclerView

    /**
     * Set while an older page is loading, so the next list does not jump to the newest message.
     */
    var loadEarlyMessages = false

    /**
     * Made public so code outside the adapter can read a row by position.
     */
    public override fun getItem(position: Int): UpscGuruNoti {
        return super.getItem(position)
    }

    /**
     * With scroll, the list shows its newest message once the diff is applied, unless an older
     * page was being loaded.
     */
    fun submitList(list: List<UpscGuruNoti>?, scroll: Boolean) {
        // A copy is diffed: ListAdapter skips a list that is the same instance as the one it
        // holds, and the copy keeps later changes to the caller's list out of mainList.
        val shown = list?.toList()
        // The callback runs once the new list has been committed, also when nothing changed.
        super.submitList(shown) {
            mainList = shown ?: emptyList()
            // With 20 rows this scrolls to position 19; there is no scroll for an empty list,
            // while an older page is loading, or before the list is attached.
            if (scroll && !loadEarlyMessages && itemCount > 0 && this::recyclerView.isInitialized) {
                recyclerView.scrollToPosition(itemCount - 1)
            }
            // Reset after every commit, so one early-page load holds back just the next jump.
            loadEarlyMessages = false
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun getItemViewType(position: Int): Int {
        return chatViewType(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout depends only on the view type, so several holders share one layout: both MCQ
        // kinds use the MCQ row, and quiz results and both reply kinds use the reply row.
        val view = LayoutInflater.from(parent.context).inflate(chatRowLayout(viewType), parent, false)
        return when (viewType) {
            CHAT_TYPE_MCQ -> GuruMCQViewHolder(view)
            CHAT_TYPE_PRACTICE_MCQ -> GuruPracticeMCQViewHolder(view)
            CHAT_TYPE_ANSWER_EXPLANATION -> GuruPracticeAnswerExplanation(view)
            CHAT_TYPE_SCORECARD -> GuruPracticeScorecard(view)
            CHAT_TYPE_QUIZ -> GuruTestViewHolder(view)
            CHAT_TYPE_QUIZ_RESULT -> GuruTestResultViewHolder(view)
            CHAT_TYPE_VIDEO -> GuruVideoViewHolder(view)
            CHAT_TYPE_NEWS -> GuruCANewsViewHolder(view)
            CHAT_TYPE_ARTICLE -> GuruPdfViewHolder(view)
            CHAT_TYPE_PAID_REPLY -> GuruPlanVideoReplyViewHolder(view)
            CHAT_TYPE_FREE_REPLY -> GuruFreeVideoReplyViewHolder(view)
            CHAT_TYPE_USER -> UserTextViewHolder(view)
            // LoadingViewHolder has no bind, and onBindViewHolder has no branch for it, so a
            // loading row stays as inflated.
            CHAT_TYPE_LOADING -> LoadingViewHolder(view)
            else -> GuruTextViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GuruTextViewHolder -> holder.bind(position)
            is GuruMCQViewHolder -> holder.bind(position)
            is GuruPracticeMCQViewHolder -> holder.bind(position)
            is GuruPracticeAnswerExplanation -> holder.bind(position)
            is GuruPracticeScorecard -> holder.bind(position)
            is GuruTestViewHolder -> holder.bind(position)
            is GuruTestResultViewHolder -> holder.bind(position)
            is GuruVideoViewHolder -> holder.bind(position)
            is GuruCANewsViewHolder -> holder.bind(position)
            is GuruPdfViewHolder -> holder.bind(position)
            is GuruPlanVideoReplyViewHolder -> holder.bind(position)
            is GuruFreeVideoReplyViewHolder -> holder.bind(position)
            is UserTextViewHolder -> holder.bind(position)
        }
    }

    /**
     * Offers reply (not for a reply row, and only for a question still open), bookmark or remove
     * bookmark, and share; the highlighted bubble keeps its highlight while the popup is open.
     * isImage is accepted for the callers' sake; media rows get the same choices.
     */
    fun openPopUp(
        view: View,
        position: Int,
        isImage: Boolean,
        isReply: Boolean,
        highlight: LinearLayout,
        isBookmarked: Boolean
    ) {
        // Read once here, so the popup's actions act on the message that was long-pressed even if
        // the list changes while it is open.
        val item = getItem(position)
        // In bookmark mode noReply is always true, so the overlay never offers Reply; share asks
        // for a news link for news rows and a general link for the rest.
        showChatPopUp(view, item, isReply || isBookmark, highlight, isBookmarked, sparseBooleanArray,
            onReply = { listener.onReplyClicked(item) },
            onBookmark = { listener.setIsBookmarked(!isBookmarked, item.notifyId.toString()) },
            onShare = {
                if (item.subType == "news") activity.viewModel.getSharableLinkForNews(item.notifyId.toString())
                else activity.viewModel.getSharableLink(item.notifyId.toString())
                listener.onShareClicked()
            })
    }

    inner class GuruTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter = this@NewChatAdapter

        fun bind(position: Int) {
            val item = getItem(position)
            // A "welcome" message carries an MCQ payload, of which only the question is shown.
            val text = when (item.subType) {
                "play_quiz" -> parseChatPayload(item.payload, PlayQuizPayloadType())?.text
                "view_result" -> parseChatPayload(item.payload, ViewQuizResultPayloadType())?.text
                "welcome" -> parseChatPayload(item.payload, GuruMCQBindPayload())?.question
                else -> parseChatPayload(item.payload, GuruTextPayloadType())?.text
            }
            bindChatBubble(itemView, item.title, text, null, null)
            // The entry fade runs only outside bookmark mode and only for rows not yet seen.
            bindChatTime(itemView, item, !isBookmark, GuruTextAnimationListener(this))
            // Must follow bindChatBubble, which hides the action and clears its listener; a row
            // that is no longer open keeps it hidden.
            bindReplyAction(itemView, isReplyOpen(item, isBookmark), GuruTextClickListener(this, position))
            itemView.findViewById<LinearLayout>(R.id.text_mainTop)
                .setOnLongClickListener(GuruTextLongClickListener(this, position, item))
        }
    }

    inner class GuruMCQViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter = this@NewChatAdapter

        fun bind(position: Int) {
            val item = getItem(position)
            val question = parseChatPayload(item.payload, GuruMCQBindPayload())
            // The options become lettered lines under the question; questionWithOptions builds the
            // text.
            bindChatBubble(itemView, null, questionWithOptions(question?.question, question?.options?.map { it.answerText }), null, null)
            bindChatTime(itemView, item, !isBookmark, GuruMCQBindAnimatorListener(this))
            bindReplyAction(itemView, isReplyOpen(item, isBookmark), GuruMCQClickListener(this, position))
            itemView.findViewById<LinearLayout>(R.id.mcq_mainTop)
                .setOnLongClickListener(GuruMCQLongClickListener(this, position, item))
        }
    }

    inner class GuruPracticeMCQViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter = this@NewChatAdapter

        fun bind(position: Int) {
            val item = getItem(position)
            val question = parseChatPayload(item.payload, GuruPracticeMCQBindPayload())
            bindChatBubble(itemView, null, questionWithOptions(question?.questionText, question?.options?.map { it?.ansText }), null, null)
            bindChatTime(itemView, item, !isBookmark, GuruPracticeMCQBindAnimatorListener(this))
            bindReplyAction(itemView, isReplyOpen(item, isBookmark), GuruPracticeMCQClickListener(this, position))
            itemView.findViewById<LinearLayout>(R.id.mcq_mainTop)
                .setOnLongClickListener(GuruPracticeMCQLongClickListener(this, position, item))
        }
    }

    inner class GuruPracticeAnswerExplanation(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter = this@NewChatAdapter

        fun bind(position: Int) {
            val item = getItem(position)
            val explanation = parseChatPayload(item.payload, GuruPracticeAnswerExplanationBindPayload())
            // The action is shown only when the message carries a non-blank explanation.
            bindChatBubble(
                itemView, null, explanation?.text,
                if (item.explanation.isNullOrBlank()) null else "View explanation", null
            )
            // Never animated: no fade, no time card and no listener, in either mode.
            bindChatTime(itemView, item, false, null)
            itemView.findViewById<TextView>(R.id.chat_action_tv)
                .setOnClickListener(GuruPracticeAnswerExplanationClickListener(this, item))
        }
    }

    inner class GuruPracticeScorecard(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter = this@NewChatAdapter

        fun bind(position: Int) {
            val item = getItem(position)
            bindChatBubble(itemView, "Scorecard", parseChatPayload(item.payload, GuruPracticeScorecardPayloadType())?.text, null, null)
            bindChatTime(itemView, item, !isBookmark, GuruPracticeScorecardBindAnimatorListener(this))
            // The whole bubble, not an action, is the scorecard's tap target.
            itemView.findViewById<LinearLayout>(R.id.text_mainTop)
                .setOnClickListener(GuruPracticeScorecardClickListener(this))
        }
    }

    inner class GuruTestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter = this@NewChatAdapter

        fun bind(position: Int) {
            val item = getItem(position)
            val quiz = parseChatPayload(item.payload, GuruTestPayloadType())
            // A payload that does not parse leaves the action hidden and, without the listener
            // below, inert.
            bindChatBubble(itemView, quiz?.quizName, item.body, if (quiz != null) "Start quiz" else null, null)
            bindChatTime(itemView, item, !isBookmark, GuruTestAnimationListener(this))
            if (quiz != null) {
                itemView.findViewById<TextView>(R.id.chat_action_tv)
                    .setOnClickListener(GuruTestClickListener(this, quiz, item))
            }
        }
    }

    inner class GuruTestResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter = this@NewChatAdapter

        fun bind(position: Int) {
            val item = getItem(position)
            val result = parseChatPayload(item.payload, GuruTestResultPayloadType())
            bindChatBubble(itemView, result?.quizName, item.body, "View result", null)
            bindChatTime(itemView, item, !isBookmark, GuruTestResultAnimationListener(this))
            // The payload is parsed again with a click type on each tap; if that fails the tap
            // does nothing.
            itemView.findViewById<TextView>(R.id.chat_action_tv).setOnClickListener { v ->
                parseChatPayload(item.payload, GuruTestResultClickPayloadType())?.let {
                    openGuruResult(v.context, it.resultId)
                }
            }
        }
    }

    inner class GuruVideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter = this@NewChatAdapter

        fun bind(position: Int) {
            val item = getItem(position)
            val video = parseChatPayload(item.payload, GuruVideoPayloadType())
            // The video's duration fills the body line.
            bindChatBubble(itemView, video?.videoName, video?.videoDuration, "Watch", video?.videoThumbnail)
            bindChatTime(itemView, item, !isBookmark, GuruVideoAnimationListener(this))
            itemView.findViewById<TextView>(R.id.chat_action_tv).setOnClickListener { v ->
                parseChatPayload(item.payload, GuruVideoClickPayloadType())?.let {
                    openGuruVideo(v.context, it, item)
                }
            }
        }
    }

    inner class GuruCANewsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter = this@NewChatAdapter

        fun bind(position: Int) {
            val item = getItem(position)
            val news = parseChatPayload(item.payload, GuruCANewsBindPayload())
            // For category "Polity", no date and minutes "5" the body reads "Polity · 5 min read".
            bindChatBubble(itemView, news?.news_title, newsLine(news?.news_category, news?.news_date, news?.minutes_to_read), "Read", news?.image)
            bindChatTime(itemView, item, !isBookmark, GuruCANewsBindAnimatorListener(this))
            itemView.findViewById<TextView>(R.id.chat_action_tv).setOnClickListener { v ->
                parseChatPayload(item.payload, GuruCANewsClickPayload())?.let {
                    openChatLink(v.context, it.read_link)
                }
            }
            // bindChatBubble hides the share icon on every bind, so only news rows show it.
            itemView.findViewById<ImageView>(R.id.chat_share_iv).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.chat_share_iv).setOnClickListener {
                activity.viewModel.getSharableLinkForNews(item.notifyId.toString())
                listener.onShareClicked()
            }
        }
    }

    inner class GuruPdfViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter = this@NewChatAdapter

        fun bind(position: Int) {
            val item = getItem(position)
            val article = parseChatPayload(item.payload, GuruPdfBindPayload())
            // The banner comes from the message itself, not from the payload.
            bindChatBubble(itemView, article?.articleName, item.body, "Open", item.bannerImage)
            bindChatTime(itemView, item, !isBookmark, GuruPdfBindAnimatorListener(this))
            itemView.findViewById<TextView>(R.id.chat_action_tv).setOnClickListener { v ->
                parseChatPayload(item.payload, GuruPdfClickPayload())?.let {
                    openChatLink(v.context, it.articleLink)
                }
            }
        }
    }

    inner class GuruPlanVideoReplyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter = this@NewChatAdapter

        fun bind(position: Int) {
            val item = getItem(position)
            val content = parseChatPayload(item.payload, GuruPlanVideoReplyBindPayload())
            bindChatBubble(itemView, content?.name, content?.duration, "Watch", content?.thumbnail)
            bindChatTime(itemView, item, !isBookmark, GuruPlanVideoReplyBindAnimatorListener(this))
            itemView.findViewById<TextView>(R.id.chat_action_tv).setOnClickListener { v ->
                parseChatPayload(item.payload, GuruPlanVideoReplyClickPayload())?.let {
                    try {
                        // A plan the view model does not find gives a null stuId, which is still
                        // passed to openPlanVideo.
                        openPlanVideo(v.context, it, activity.viewModel.getPreparationPlanByLmsId(it.lmsId)?.stuId)
                    } catch (e: Exception) {
                        // Any exception from the lookup or from starting the player is logged, and
                        // the tap does nothing else.
                        Timber.e(e.toString())
                    }
                }
            }
        }
    }

    inner class GuruFreeVideoReplyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter = this@NewChatAdapter

        fun bind(position: Int) {
            val item = getItem(position)
            val video = parseChatPayload(item.payload, GuruFreeVideoReplyBindPayload())
            bindChatBubble(itemView, video?.videoName, video?.duration, "Watch", video?.videothumbnailUrl)
            bindChatTime(itemView, item, !isBookmark, GuruFreeVideoReplyBindAnimatorListener(this))
            itemView.findViewById<TextView>(R.id.chat_action_tv).setOnClickListener { v ->
                parseChatPayload(item.payload, GuruFreeVideoReplyClickPayload())?.let {
                    openFreeVideo(v.context, it.videoId)
                }
            }
            // The long press is attached to the reply layout's container.
            itemView.findViewById<LinearLayout>(R.id.test_result_mainTop)
                .setOnLongClickListener(GuruFreeVideoReplyLongClickListener(this, position, item))
        }
    }

    inner class UserTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter = this@NewChatAdapter

        fun bind(position: Int) {
            val item = getItem(position)
            // The user row fills its own views; it has no title, action, image or fade.
            itemView.findViewById<TextView>(R.id.chat_body_tv).text =
                parseChatPayload(item.payload, UserTextPayloadType())?.text
            itemView.findViewById<TextView>(R.id.chat_time_tv).text = chatTime(item.createdAt)
            // A reply shows the message it answers; tapping that preview scrolls to the message.
            val reply = if (item.replyId.isNullOrBlank()) null else listener.getItemByReplyId(item.replyId!!)
            val replyLL = itemView.findViewById<LinearLayout>(R.id.user_reply_ll)
            // A reused row must lose the previous message's preview and click handler.
            if (reply == null) {
                replyLL.visibility = View.GONE
                replyLL.setOnClickListener(null)
            } else {
                replyLL.visibility = View.VISIBLE
                // The preview text is chosen by the kind of the message replied to, since each
                // kind keeps its text under a different payload field.
                itemView.findViewById<TextView>(R.id.user_reply_tv).text = when (reply.subType) {
                    "practice_mcq", "practice_again" ->
                        parseChatPayload(reply.payload, UserTextPayload1Type())?.questionText
                    "mcq", "onboard_mcq", "welcome" ->
                        parseChatPayload(reply.payload, UserTextPayload2Type())?.question
                    else -> parseChatPayload(reply.payload, UserTextPayloadType())?.text
                }
                replyLL.setOnClickListener(UserTextClickListener(this, reply))
            }
        }
    }

    inner class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
