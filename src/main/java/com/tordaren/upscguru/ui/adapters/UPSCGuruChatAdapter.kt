/*
 * Renders the same chat rows as NewChatAdapter for MainNavigation, and holds the top-level helpers
 * both adapters share: the row-kind constants, chatViewType and chatRowLayout, the diff callback,
 * payload parsing through one Gson instance, bubble, reply and time binding, the intents that open
 * results, videos and links, and the long-press popup. Data moves from submitList through the
 * differ to getItemViewType and onCreateViewHolder, then into each holder's bind, which calls
 * bindChatBubble first and bindChatTime and bindReplyAction after it. The loadEarlyMessages flag
 * is set through setLoadEarlyMessages and consumed by the next submitList commit.
 */
package com.tordaren.upscguru.ui.adapters

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.SparseBooleanArray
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

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.data.temp.UpscGuruNoti
import com.tordaren.upscguru.ui.WebViewActivity
import com.tordaren.upscguru.ui.article.ArticleActivity
import com.tordaren.upscguru.ui.mainnavigation.MainNavigation
import com.tordaren.upscguru.ui.plan_video_player.PlanVideoPlayerActivity
import com.tordaren.upscguru.ui.singlevideoplay.SingleVideoPlayActivity
import com.tordaren.upscguru.ui.testresults.TestResultsActivity

import java.text.SimpleDateFormat
import java.util.Locale

import timber.log.Timber

/**
 * The UPSC Guru chat of MainNavigation (and, with isBookmark, its bookmarked-messages overlay).
 * One holder per kind of bubble; the *PayloadType, *Bind*, *Click* and *AnimationListener classes
 * of this package parse the payloads and handle the clicks and entry animations of these holders.
 * A GURU row that is not yet seen fades in with its time card showing; when the fade ends the card
 * hides and the listener marks the chat seen. Bookmark mode shows every row at once.
 */
class UPSCGuruChatAdapter(
    val listener: Callback,
    val activity: MainNavigation,
    val isBookmark: Boolean
) : ListAdapter<UpscGuruNoti, RecyclerView.ViewHolder>(ChatDiffUtils()) {

    /**
     * The screen that owns the list; the adapter's holders report user actions through it.
     */
    interface Callback {
        fun onReplyClicked(item: UpscGuruNoti)
        fun makeItemsSeen()
        /**
         * Looks up the message a user reply points at; null hides the preview.
         */
        fun getItemByReplyId(replyId: String): UpscGuruNoti?
        fun setRecyclerviewScrollable(scrollable: Boolean)
        fun onAnswerExplanationClicked(bundle: Bundle)
        /**
         * The value passed is the opposite of the row's current flag, and the id is notifyId as
         * text.
         */
        fun setIsBookmarked(isBookmarked: Boolean, notifyId: String)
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
     * Assigned when the list is attached; submitList scrolls only once it is set.
     */
    lateinit var recyclerView: RecyclerView

    /**
     * Set while an older page is loading, so the next list does not jump to the newest message.
     */
    private var loadEarlyMessages = false

    /**
     * Call with true before requesting an older page; the next submitList commit reads the flag
     * and then sets it back to false.
     */
    fun setLoadEarlyMessages(loadEarlyMessages: Boolean) {
        this.loadEarlyMessages = loadEarlyMessages
    }

    public override fun getItem(position: Int): UpscGuruNoti {
        return super.getItem(position)
    }

    /**
     * With scroll, the list shows its newest message once the diff is applied, unless an older
     * page was being loaded.
     */
    fun submitList(list: List<UpscGuruNoti>?, scroll: Boolean) {
        // Copying makes each call a new instance: the differ ignores a list identical to the one
        // it holds, and mainList stays exactly what was diffed.
        val shown = list?.toList()
        // Runs after the list is committed, including when nothing changed.
        super.submitList(shown) {
            mainList = shown ?: emptyList()
            // With 12 rows, scroll true and no early-page load, the list jumps to position 11.
            if (scroll && !loadEarlyMessages && itemCount > 0 && this::recyclerView.isInitialized) {
                recyclerView.scrollToPosition(itemCount - 1)
            }
            // Cleared after every commit, whether or not a scroll happened.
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
        // Inflated before the holder is chosen, so each holder's views must exist in
        // chatRowLayout's layout for its type.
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
            // CHAT_TYPE_TEXT and any unknown type fall through to the text holder.
            CHAT_TYPE_LOADING -> LoadingViewHolder(view)
            else -> GuruTextViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // There is no branch for LoadingViewHolder, so loading rows are never bound.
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
        // Read once, so the popup acts on the message pressed even if the list changes while it is
        // open.
        val item = getItem(position)
        // isBookmark joins isReply in noReply, so the bookmark overlay never offers Reply.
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
        val adapter = this@UPSCGuruChatAdapter

        fun bind(position: Int) {
            val item = getItem(position)
            // Each text-like kind keeps its text in a different payload shape; "welcome" reuses
            // the MCQ payload and shows only its question.
            val text = when (item.subType) {
                "play_quiz" -> parseChatPayload(item.payload, PlayQuizPayloadType())?.text
                "view_result" -> parseChatPayload(item.payload, ViewQuizResultPayloadType())?.text
                "welcome" -> parseChatPayload(item.payload, MCQBindPayloadType())?.question
                else -> parseChatPayload(item.payload, TextPayloadType())?.text
            }
            bindChatBubble(itemView, item.title, text, null, null)
            // Rows fade in only in the main chat; the overlay passes animate false.
            bindChatTime(itemView, item, !isBookmark, TextAnimationEndListener(this))
            // Placed after bindChatBubble so that Reply replaces the hidden action only while the
            // message is still open.
            bindReplyAction(itemView, isReplyOpen(item, isBookmark), TextReplyClickListener(this, position))
            itemView.findViewById<LinearLayout>(R.id.text_mainTop)
                .setOnLongClickListener(TextLongClickListener(this, position, item))
        }
    }

    inner class GuruMCQViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter = this@UPSCGuruChatAdapter

        fun bind(position: Int) {
            val item = getItem(position)
            val question = parseChatPayload(item.payload, MCQBindPayloadType())
            // The question and its options share the body, one lettered line per option.
            bindChatBubble(itemView, null, questionWithOptions(question?.question, question?.options?.map { it.answerText }), null, null)
            bindChatTime(itemView, item, !isBookmark, MCQBindAnimationListener(this))
            bindReplyAction(itemView, isReplyOpen(item, isBookmark), MCQClickListener(this, position))
            itemView.findViewById<LinearLayout>(R.id.mcq_mainTop)
                .setOnLongClickListener(MCQLongClickListener(this, position, item))
        }
    }

    inner class GuruPracticeMCQViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter = this@UPSCGuruChatAdapter

        fun bind(position: Int) {
            val item = getItem(position)
            val question = parseChatPayload(item.payload, PracticeMCQBindPayloadType())
            // Practice options may contain null entries; questionWithOptions prints those as a
            // label with no text.
            bindChatBubble(itemView, null, questionWithOptions(question?.questionText, question?.options?.map { it?.ansText }), null, null)
            bindChatTime(itemView, item, !isBookmark, PracticeMCQBindAnimationListener(this))
            bindReplyAction(itemView, isReplyOpen(item, isBookmark), PracticeMCQClickListener(this, position))
            itemView.findViewById<LinearLayout>(R.id.mcq_mainTop)
                .setOnLongClickListener(PracticeMCQLongClickListener(this, position, item))
        }
    }

    inner class GuruPracticeAnswerExplanation(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter = this@UPSCGuruChatAdapter

        fun bind(position: Int) {
            val item = getItem(position)
            val explanation = parseChatPayload(item.payload, PracticeExplanationPayloadType())
            // The action appears only when item.explanation is non-blank; the listener below is
            // set either way, on a hidden view.
            bindChatBubble(
                itemView, null, explanation?.text,
                if (item.explanation.isNullOrBlank()) null else "View explanation", null
            )
            // Always shown plainly: no time card, fade or seen listener.
            bindChatTime(itemView, item, false, null)
            itemView.findViewById<TextView>(R.id.chat_action_tv)
                .setOnClickListener(PracticeExplanationClickListener(this, item))
        }
    }

    inner class GuruPracticeScorecard(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter = this@UPSCGuruChatAdapter

        fun bind(position: Int) {
            val item = getItem(position)
            bindChatBubble(itemView, "Scorecard", parseChatPayload(item.payload, ScorecardPayloadType())?.text, null, null)
            bindChatTime(itemView, item, !isBookmark, ScorecardAnimationEndListener(this))
            itemView.findViewById<LinearLayout>(R.id.text_mainTop)
                .setOnClickListener(ScorecardPrefsClickListener(this))
        }
    }

    inner class GuruTestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter = this@UPSCGuruChatAdapter

        fun bind(position: Int) {
            val item = getItem(position)
            val quiz = parseChatPayload(item.payload, TestPayloadType())
            // Without a parsed quiz there is no "Start quiz" action and no listener.
            bindChatBubble(itemView, quiz?.quizName, item.body, if (quiz != null) "Start quiz" else null, null)
            bindChatTime(itemView, item, !isBookmark, TestAnimationEndListener(this))
            if (quiz != null) {
                itemView.findViewById<TextView>(R.id.chat_action_tv)
                    .setOnClickListener(TestClickListener(this, quiz, item))
            }
        }
    }

    inner class GuruTestResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter = this@UPSCGuruChatAdapter

        fun bind(position: Int) {
            val item = getItem(position)
            val result = parseChatPayload(item.payload, TestResultBindPayloadType())
            bindChatBubble(itemView, result?.quizName, item.body, "View result", null)
            bindChatTime(itemView, item, !isBookmark, TestResultAnimationEndListener(this))
            // Parsed again on tap with the click payload type; a payload that does not parse makes
            // the tap do nothing.
            itemView.findViewById<TextView>(R.id.chat_action_tv).setOnClickListener { v ->
                parseChatPayload(item.payload, TestResultClickPayloadType())?.let {
                    openGuruResult(v.context, it.resultId)
                }
            }
        }
    }

    inner class GuruVideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter = this@UPSCGuruChatAdapter

        fun bind(position: Int) {
            val item = getItem(position)
            val video = parseChatPayload(item.payload, VideoBindPayloadType())
            bindChatBubble(itemView, video?.videoName, video?.videoDuration, "Watch", video?.videoThumbnail)
            bindChatTime(itemView, item, !isBookmark, VideoAnimationEndListener(this))
            itemView.findViewById<TextView>(R.id.chat_action_tv).setOnClickListener { v ->
                parseChatPayload(item.payload, VideoClickPayloadType())?.let {
                    openGuruVideo(v.context, it, item)
                }
            }
        }
    }

    inner class GuruCANewsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter = this@UPSCGuruChatAdapter

        fun bind(position: Int) {
            val item = getItem(position)
            val news = parseChatPayload(item.payload, CANewsBindPayloadType())
            // The body joins the non-blank parts, for example "Economy · 3 min read" when the date
            // is missing.
            bindChatBubble(itemView, news?.news_title, newsLine(news?.news_category, news?.news_date, news?.minutes_to_read), "Read", news?.image)
            bindChatTime(itemView, item, !isBookmark, CANewsBindAnimationListener(this))
            itemView.findViewById<TextView>(R.id.chat_action_tv).setOnClickListener { v ->
                parseChatPayload(item.payload, CANewsOnClickPayloadType())?.let {
                    openChatLink(v.context, it.read_link)
                }
            }
            // Shown again after bindChatBubble hid it; only news rows carry a share icon.
            itemView.findViewById<ImageView>(R.id.chat_share_iv).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.chat_share_iv).setOnClickListener {
                activity.viewModel.getSharableLinkForNews(item.notifyId.toString())
                listener.onShareClicked()
            }
        }
    }

    inner class GuruPdfViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter = this@UPSCGuruChatAdapter

        fun bind(position: Int) {
            val item = getItem(position)
            val article = parseChatPayload(item.payload, PdfBindPayloadType())
            bindChatBubble(itemView, article?.articleName, item.body, "Open", item.bannerImage)
            bindChatTime(itemView, item, !isBookmark, PdfBindAnimationListener(this))
            itemView.findViewById<TextView>(R.id.chat_action_tv).setOnClickListener { v ->
                parseChatPayload(item.payload, PdfOnClickPayloadType())?.let {
                    openChatLink(v.context, it.articleLink)
                }
            }
        }
    }

    inner class GuruPlanVideoReplyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter = this@UPSCGuruChatAdapter

        fun bind(position: Int) {
            val item = getItem(position)
            val content = parseChatPayload(item.payload, PlanVideoBindPayloadType())
            bindChatBubble(itemView, content?.name, content?.duration, "Watch", content?.thumbnail)
            bindChatTime(itemView, item, !isBookmark, PlanVideoBindAnimationListener(this))
            itemView.findViewById<TextView>(R.id.chat_action_tv).setOnClickListener { v ->
                parseChatPayload(item.payload, PlanVideoOnClickPayloadType())?.let {
                    try {
                        // Any exception from the plan lookup or from starting the player is
                        // logged, and the tap does nothing else.
                        openPlanVideo(v.context, it, activity.viewModel.getPreparationPlanByLmsId(it.lmsId).stuId)
                    } catch (e: Exception) {
                        Timber.e(e.toString())
                    }
                }
            }
        }
    }

    inner class GuruFreeVideoReplyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter = this@UPSCGuruChatAdapter

        fun bind(position: Int) {
            val item = getItem(position)
            val video = parseChatPayload(item.payload, FreeVideoBindPayloadType())
            bindChatBubble(itemView, video?.videoName, video?.duration, "Watch", video?.videothumbnailUrl)
            bindChatTime(itemView, item, !isBookmark, FreeVideoBindAnimationListener(this))
            itemView.findViewById<TextView>(R.id.chat_action_tv).setOnClickListener { v ->
                parseChatPayload(item.payload, FreeVideoOnClickPayloadType())?.let {
                    openFreeVideo(v.context, it.videoId)
                }
            }
            itemView.findViewById<LinearLayout>(R.id.test_result_mainTop)
                .setOnLongClickListener(FreeVideoLongClickListener(this, position, item))
        }
    }

    inner class UserTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter = this@UPSCGuruChatAdapter

        fun bind(position: Int) {
            val item = getItem(position)
            // Fills its own views; user rows skip bindChatBubble and bindChatTime.
            itemView.findViewById<TextView>(R.id.chat_body_tv).text =
                parseChatPayload(item.payload, UserTextPayloadType())?.text
            itemView.findViewById<TextView>(R.id.chat_time_tv).text = chatTime(item.createdAt)
            // A reply shows the message it answers; tapping that preview scrolls to the message.
            val reply = if (item.replyId.isNullOrBlank()) null else listener.getItemByReplyId(item.replyId!!)
            val replyLL = itemView.findViewById<LinearLayout>(R.id.user_reply_ll)
            // On a reused row the old preview and its handler must go.
            if (reply == null) {
                replyLL.visibility = View.GONE
                replyLL.setOnClickListener(null)
            } else {
                replyLL.visibility = View.VISIBLE
                // Each replied-to kind stores its text under a different field, so the payload
                // type is picked by subType.
                itemView.findViewById<TextView>(R.id.user_reply_tv).text = when (reply.subType) {
                    "practice_mcq", "practice_again" ->
                        parseChatPayload(reply.payload, UserTextPracticePayloadType())?.questionText
                    "mcq", "onboard_mcq", "welcome" ->
                        parseChatPayload(reply.payload, UserTextQuestionPayloadType())?.question
                    else -> parseChatPayload(reply.payload, UserTextPayloadType())?.text
                }
                replyLL.setOnClickListener(UPSCGuruUserTextClickListener(this, reply))
            }
        }
    }

    inner class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

/**
 * Row kinds returned by chatViewType; both adapters' onCreateViewHolder and chatRowLayout switch
 * on them, so a new kind needs an entry in all three.
 */
internal const val CHAT_TYPE_TEXT = 0
internal const val CHAT_TYPE_MCQ = 1
internal const val CHAT_TYPE_PRACTICE_MCQ = 2
internal const val CHAT_TYPE_ANSWER_EXPLANATION = 3
internal const val CHAT_TYPE_SCORECARD = 4
internal const val CHAT_TYPE_QUIZ = 5
internal const val CHAT_TYPE_QUIZ_RESULT = 6
internal const val CHAT_TYPE_VIDEO = 7
internal const val CHAT_TYPE_NEWS = 8
internal const val CHAT_TYPE_ARTICLE = 9
internal const val CHAT_TYPE_PAID_REPLY = 10
internal const val CHAT_TYPE_FREE_REPLY = 11
internal const val CHAT_TYPE_USER = 12
internal const val CHAT_TYPE_LOADING = 13

/**
 * One Gson shared by every parseChatPayload call; a Gson instance can be used from several
 * threads.
 */
private val chatGson = Gson()

/**
 * Rows match by notifyId, and their contents by every field.
 */
internal class ChatDiffUtils : DiffUtil.ItemCallback<UpscGuruNoti>() {
    override fun areItemsTheSame(oldItem: UpscGuruNoti, newItem: UpscGuruNoti): Boolean {
        // Identity is notifyId, so a changed message keeps its row and is rebound in place.
        return oldItem.notifyId == newItem.notifyId
    }

    override fun areContentsTheSame(oldItem: UpscGuruNoti, newItem: UpscGuruNoti): Boolean {
        // Uses UpscGuruNoti.equals; a change in a compared field, such as isBookmarked, rebinds
        // the row.
        return oldItem == newItem
    }
}

/**
 * Every bubble that is not from the guru is the user's; text-like guru kinds (text, dialogue,
 * onboard_text, welcome, news_end, play_quiz, view_result and unknown kinds) share the text row.
 */
internal fun chatViewType(item: UpscGuruNoti): Int {
    // Any other bubbleType, null included, is a user row, and subType is then not looked at.
    if (item.bubbleType != "GURU") return CHAT_TYPE_USER
    // A GURU message with subType "practice_again" gets CHAT_TYPE_PRACTICE_MCQ, and one with
    // "dialogue" gets CHAT_TYPE_TEXT.
    return when (item.subType) {
        "loading" -> CHAT_TYPE_LOADING
        "mcq", "onboard_mcq" -> CHAT_TYPE_MCQ
        "practice_mcq", "practice_again" -> CHAT_TYPE_PRACTICE_MCQ
        "answer_explanation" -> CHAT_TYPE_ANSWER_EXPLANATION
        "scorecard" -> CHAT_TYPE_SCORECARD
        "quiz" -> CHAT_TYPE_QUIZ
        "quiz_result" -> CHAT_TYPE_QUIZ_RESULT
        "video" -> CHAT_TYPE_VIDEO
        "news" -> CHAT_TYPE_NEWS
        "article" -> CHAT_TYPE_ARTICLE
        "paid_reply" -> CHAT_TYPE_PAID_REPLY
        "free_reply" -> CHAT_TYPE_FREE_REPLY
        else -> CHAT_TYPE_TEXT
    }
}

internal fun chatRowLayout(viewType: Int): Int {
    return when (viewType) {
        // CHAT_TYPE_PAID_REPLY inflates item_chat_guru_reply; scorecard, quiz, video, news,
        // article, explanation and text rows all use item_chat_guru_text.
        CHAT_TYPE_MCQ, CHAT_TYPE_PRACTICE_MCQ -> R.layout.item_chat_guru_mcq
        CHAT_TYPE_QUIZ_RESULT, CHAT_TYPE_PAID_REPLY, CHAT_TYPE_FREE_REPLY -> R.layout.item_chat_guru_reply
        CHAT_TYPE_USER -> R.layout.item_chat_user_text
        CHAT_TYPE_LOADING -> R.layout.item_chat_loading
        else -> R.layout.item_chat_guru_text
    }
}

/**
 * A payload that is missing or does not parse gives null.
 */
internal fun <T> parseChatPayload(payload: String?, type: TypeToken<T>): T? {
    return try {
        // A null payload returns null before Gson runs; the TypeToken carries the full generic
        // type to Gson.
        chatGson.fromJson<T>(payload ?: return null, type.type)
    } catch (e: Exception) {
        // Any exception, malformed JSON included, is logged and gives null, so one bad message
        // blanks its bubble instead of failing the list.
        Timber.e("Payload error $e")
        null
    }
}

/**
 * Questions, practice questions and the like can still be answered until they are replied to.
 */
internal fun isReplyOpen(item: UpscGuruNoti, isBookmark: Boolean): Boolean {
    // An unreplied "mcq" outside bookmark mode is open; "practice_again", "welcome" and every
    // replied or bookmarked row are not.
    return !isBookmark && !item.isReplied &&
            item.subType in listOf("text", "onboard_text", "mcq", "onboard_mcq", "practice_mcq")
}

internal fun questionWithOptions(question: String?, options: List<String?>?): String {
    // Up to eight letters; the ninth option and later get "-". For question "Q" and options ["x",
    // null] the result is "Q\n(a) x\n(b) ".
    val labels = "abcdefgh"
    val lines = options.orEmpty().mapIndexed { index, option ->
        "(${labels.getOrElse(index) { '-' }}) ${option ?: ""}"
    }
    // A null question still gives a first line with no text, so the options always start on the
    // second line.
    return (listOf(question ?: "") + lines).joinToString("\n")
}

internal fun newsLine(category: String?, date: String?, minutes: String?): String {
    // Null or blank parts are dropped; category "Polity" and minutes "5" give "Polity · 5 min
    // read", and with all three missing there is no text.
    return listOfNotNull(
        category?.takeIf { it.isNotBlank() },
        date?.takeIf { it.isNotBlank() },
        minutes?.takeIf { it.isNotBlank() }?.let { "$it min read" }
    ).joinToString(" · ")
}

/**
 * Fills the shared bubble views; a null title, action or image hides that view.
 */
internal fun bindChatBubble(itemView: View, title: String?, body: String?, action: String?, imageUrl: String?) {
    itemView.findViewById<TextView>(R.id.chat_title_tv).apply {
        text = title
        // Title and body hide when blank, while the action hides only when null.
        visibility = if (title.isNullOrBlank()) View.GONE else View.VISIBLE
    }
    itemView.findViewById<TextView>(R.id.chat_body_tv).apply {
        text = body
        visibility = if (body.isNullOrBlank()) View.GONE else View.VISIBLE
    }
    itemView.findViewById<TextView>(R.id.chat_action_tv).apply {
        text = action
        visibility = if (action == null) View.GONE else View.VISIBLE
        // Clears the previous handler so a reused row cannot run another message's action; holders
        // set their own after this call.
        setOnClickListener(null)
    }
    // Hidden on every bind; the news holder shows it again.
    itemView.findViewById<ImageView>(R.id.chat_share_iv).visibility = View.GONE
    val image = itemView.findViewById<ImageView>(R.id.chat_image_iv)
    if (imageUrl.isNullOrBlank()) {
        image.visibility = View.GONE
    } else {
        image.visibility = View.VISIBLE
        Picasso.get().load(imageUrl).into(image)
    }
}

internal fun bindReplyAction(itemView: View, open: Boolean, clickListener: View.OnClickListener) {
    // Does nothing when closed, so it must come after bindChatBubble; called first, its Reply
    // would be hidden again by bindChatBubble.
    if (open) {
        itemView.findViewById<TextView>(R.id.chat_action_tv).apply {
            text = "Reply"
            visibility = View.VISIBLE
            setOnClickListener(clickListener)
        }
    }
}

/**
 * Shows the time and the bookmark mark. An unseen row with animate fades in with its time card
 * showing, and the given listener ends that.
 */
internal fun bindChatTime(itemView: View, item: UpscGuruNoti, animate: Boolean, animationListener: AnimatorListenerAdapter?) {
    // Time and date read the same createdAt; a value that does not parse shows no text.
    itemView.findViewById<TextView>(R.id.chat_time_tv).text = chatTime(item.createdAt)
    itemView.findViewById<TextView>(R.id.chat_date_tv).text = chatDate(item.createdAt)
    itemView.findViewById<ImageView>(R.id.chat_bookmark_iv).visibility =
        if (item.isBookmarked) View.VISIBLE else View.GONE
    // The time card is the row container's first child and the bubble its second; the layout must
    // keep that order.
    val card = itemView.findViewById<LinearLayout>(R.id.timeIndicatorCard)
    // The bubble (the view after the card) fades, not the row: the list animates rows itself.
    val bubble = (card.parent as ViewGroup).getChildAt(1)
    (bubble.getTag(R.id.timeIndicatorCard) as? Animator)?.cancel()
    // Cancelling the fade stored in the bubble's tag stops an older message's animation on a
    // reused row; Animator.cancel also sends onAnimationEnd to that older listener.
    if (animate && !item.is_seen && animationListener != null) {
        card.visibility = View.VISIBLE
        // 400 ms, from fully transparent to opaque.
        val fade = ObjectAnimator.ofFloat(bubble, View.ALPHA, 0f, 1f).setDuration(400)
        fade.addListener(animationListener)
        // Kept on the bubble so the next bind can cancel it; the card's id serves only as the tag
        // key.
        bubble.setTag(R.id.timeIndicatorCard, fade)
        fade.start()
    } else {
        card.visibility = View.GONE
        // Resets alpha, since a cancelled fade can leave the bubble partly transparent.
        bubble.alpha = 1f
    }
}

/**
 * Expects "yyyy-MM-dd HH:mm:ss"; null or text in any other form gives null, which the callers turn
 * into no text.
 */
private fun parseChatDate(value: String?) = try {
    // SimpleDateFormat is not thread-safe, so each call builds its own instance.
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(value ?: "")
} catch (e: Exception) {
    null
}

internal fun chatTime(value: String?): String {
    val date = parseChatDate(value) ?: return ""
    // English 12-hour clock, so 14:05:00 shows "02:05 PM" whatever the device language.
    return SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(date)
}

internal fun chatDate(value: String?): String {
    val date = parseChatDate(value) ?: return ""
    // Day, short English month name and four-digit year.
    return SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(date)
}

/**
 * A PDF opens in ArticleActivity and any other link in WebViewActivity.
 */
internal fun openChatLink(context: Context, link: String?) {
    // A null or blank link does nothing.
    if (link.isNullOrBlank()) return
    // Case-insensitive, so ".PDF" also opens in ArticleActivity; only the end is tested, so a link
    // with a query after ".pdf" goes to WebViewActivity.
    if (link.endsWith(".pdf", true)) {
        context.startActivity(Intent(context, ArticleActivity::class.java).putExtra("PDF_URL", link))
    } else {
        context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("URL", link))
    }
}

internal fun openGuruResult(context: Context, reportId: String) {
    // The user id comes from UserSharedPrefs and the result id goes as REPORT_ID.
    context.startActivity(
        Intent(context, TestResultsActivity::class.java)
            .putExtra("STU_ID", UserSharedPrefs(context).getUserId())
            .putExtra("REPORT_ID", reportId)
            .putExtra("RESULT_TYPE", "GURU_RESULT")
    )
}

internal fun openGuruVideo(context: Context, payload: com.tordaren.upscguru.notification.model.NotificationVideo, item: UpscGuruNoti) {
    // HIS_ID carries the message's notifyId; VIDEO_ID is payload.videoId converted with toInt.
    context.startActivity(
        Intent(context, SingleVideoPlayActivity::class.java)
            .putExtra("VIDEO_MODE", "GURU_VIDEO")
            .putExtra("VIDEO_ID", payload.videoId.toInt())
            .putExtra("VIDEO_LINK", payload.videoLink)
            .putExtra("VIDEO_DESC", payload.videoDesc)
            .putExtra("HIS_ID", item.notifyId.toString())
            .putExtra("VIDEO_NAME", payload.videoName)
            .putExtra("LIKED_COUNT", payload.likedCount)
            .putExtra("DISLIKED_COUNT", payload.dislikedCount)
            .putExtra("IS_LIKED", payload.isLiked)
            .putExtra("IS_DISLIKED", payload.isDisliked)
    )
}

internal fun openFreeVideo(context: Context, videoId: Int) {
    context.startActivity(
        Intent(context, SingleVideoPlayActivity::class.java)
            .putExtra("VIDEO_ID", videoId)
            .putExtra("VIDEO_MODE", "FREE_VIDEO")
    )
}

internal fun openPlanVideo(context: Context, content: com.tordaren.upscguru.data.local.database.model.PlanContent, stuId: Int?) {
    // The ids go as text, except VIDEO_ID, which is subId unchanged; a null stuId becomes the text
    // "null".
    context.startActivity(
        Intent(context, PlanVideoPlayerActivity::class.java)
            .putExtra("VIDEO_ID", content.subId)
            .putExtra("VIDEO_MODE", "PLAN_VIDEO")
            .putExtra("LMS_ID", content.lmsId.toString())
            .putExtra("SUB_ID", content.subId.toString())
            .putExtra("PARENT_ID", content.parentId.toString())
            .putExtra("STU_ID", stuId.toString())
    )
}

/**
 * The popup of a long-pressed bubble. The marked positions are cleared and the bubble's own
 * background restored when it closes.
 */
internal fun showChatPopUp(
    view: View,
    item: UpscGuruNoti,
    noReply: Boolean,
    highlight: LinearLayout,
    isBookmarked: Boolean,
    marked: SparseBooleanArray,
    onReply: () -> Unit,
    onBookmark: () -> Unit,
    onShare: () -> Unit
) {
    // Inflated with no parent, so the popup's size comes from the PopupWindow below.
    val popupView = LayoutInflater.from(view.context).inflate(R.layout.popup_chat_message, null)
    // Width from the guru_popup_width dimension, height wrapping the content, and focusable so it
    // takes key input and the back key closes it.
    val popupWindow = PopupWindow(
        popupView,
        view.context.resources.getDimension(R.dimen.guru_popup_width).toInt(),
        ViewGroup.LayoutParams.WRAP_CONTENT,
        true
    )
    val replyTv = popupView.findViewById<TextView>(R.id.popup_reply_tv)
    // noReply already carries bookmark mode, so isReplyOpen is asked with false; Reply shows only
    // for a still-open question that is not itself a reply.
    replyTv.visibility = if (!noReply && isReplyOpen(item, false)) View.VISIBLE else View.GONE
    replyTv.setOnClickListener {
        onReply()
        popupWindow.dismiss()
    }
    val bookmarkTv = popupView.findViewById<TextView>(R.id.popup_bookmark_tv)
    // The label shows which way onBookmark will flip the flag.
    bookmarkTv.text = if (isBookmarked) "Remove bookmark" else "Bookmark"
    bookmarkTv.setOnClickListener {
        onBookmark()
        popupWindow.dismiss()
    }
    popupView.findViewById<TextView>(R.id.popup_share_tv).setOnClickListener {
        onShare()
        popupWindow.dismiss()
    }
    // Saved before highlighting so the dismiss listener can put it back.
    val background = highlight.background
    highlight.setBackgroundResource(R.drawable.guru_highlight_bg)
    // Runs however the popup closes, through an option or otherwise, so neither the highlight nor
    // the marks outlive it.
    popupWindow.setOnDismissListener {
        highlight.background = background
        marked.clear()
    }
    popupWindow.elevation = view.context.resources.getDimension(R.dimen.chat_popup_elevation)
    // Anchored below the highlighted bubble.
    popupWindow.showAsDropDown(highlight)
}
