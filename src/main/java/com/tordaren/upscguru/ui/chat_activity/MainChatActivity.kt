/*
 * Drives a chat screen whose layout and behaviour depend on the chat_val extra. onCreate shows or
 * hides toolbar cards and option lists for that chat type, wires the click, search and scroll
 * listeners, and starts observing the view model's chat LiveData. Each chat emission reaches
 * chatObserver, which fills NewChatAdapter, records the first and last notifyId for history paging
 * and hands the newest message to setBaseView, which decides which option list to show. Option
 * taps reach onClickHorizontal or onClickVertical; these insert the user's bubble and a loading
 * bubble through pushPracticeMcqAnswerToChat, then ask the view model for the next question or
 * news item. Bookmark mode swaps chatObserver for bookmarkObserver, and the view model holds the
 * shared state: chatType, replyonItem, isPracticing, isNewsStarting and isReply.
 */
package com.tordaren.upscguru.ui.chat_activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.model.ChatOptionModel
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.data.temp.UpscGuruNoti
import com.tordaren.upscguru.notification.model.NotificationDialogue
import com.tordaren.upscguru.notification.model.PracticeQuestion
import com.tordaren.upscguru.ui.adapters.ChatOptionsHorizontalAdapter
import com.tordaren.upscguru.ui.adapters.ChatOptionsVerticalAdapter
import com.tordaren.upscguru.ui.adapters.NewChatAdapter
import com.tordaren.upscguru.ui.answer_explanation.AnswerExplanationActivity
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscguru.ui.daily_quiz.quiz_timer.QuizTimer
import com.tordaren.upscguru.ui.daily_quiz.wallet.WalletActivity
import com.tordaren.upscguru.ui.firstdashboard.FirstDashboard
import com.tordaren.upscguru.ui.mainnavigation.MainNavigation
import com.tordaren.upscguru.ui.scoreboard.ScoreboardActivity
import com.tordaren.upscguru.util.CommonUtils

import java.text.SimpleDateFormat
import java.util.Calendar

import timber.log.Timber

/**
 * Acts as the callback for three adapters: NewChatAdapter for per-message actions such as reply,
 * bookmark and answer explanation, and the horizontal and vertical option adapters for option
 * taps.
 */
class MainChatActivity : BaseActivity(), NewChatAdapter.Callback,
    ChatOptionsHorizontalAdapter.CallBack,
    ChatOptionsVerticalAdapter.CallBack {
    /**
     * Shared instance used to parse PracticeQuestion.Payload from the JSON payload string of a
     * message.
     */
    val gson = Gson()
    lateinit var viewModel: MainChatViewModel
    lateinit var rootView: View

    lateinit var userSharedPref: UserSharedPrefs
    lateinit var adapter: NewChatAdapter
    /**
     * Stays false until the first setBaseView call finishes. On that first call only the reply
     * preview and replyType are set, so the newest message of the first emission never fills the
     * option lists.
     */
    var isHistoryLoaded: Boolean = false
    lateinit var runnable: Runnable
    lateinit var chatOptionsHorizontalAdapter: ChatOptionsHorizontalAdapter
    lateinit var chatOptionsVerticalAdapter: ChatOptionsVerticalAdapter
    /**
     * Set by setBaseView to "onboard" for the three onboard subtypes and to "normal" for every
     * other subtype.
     */
    var replyType = ""
    lateinit var chatVal: String
    /**
     * Mirrors the overlay state that openGuruMenu and hideGuruMenu set.
     */
    var isGuruMenuVisible: Boolean = false
    /**
     * Holds the notifyId of the last item in the latest non-empty emission, as a string. It is
     * passed to loadHistory together with firstHistoryId and a page size of 20.
     */
    var idForHistory = "0"
    var firstHistoryId = 0
    /**
     * Guards the scroll listener so only one history request is sent. It is cleared only when
     * chatObserver receives a non-empty list, so an empty result leaves it set.
     */
    var isHistoryLoading = false
    /**
     * Makes chatObserver request one history page on its first emission. If that emission is
     * empty, the request goes out with idForHistory "0" and firstHistoryId 0.
     */
    var loadHistory = true

    /**
     * Receives every mainChatData emission. A non-empty list replaces the adapter contents and
     * paging ids, and its last message becomes the item that option taps answer.
     */
    val chatObserver = androidx.lifecycle.Observer<List<UpscGuruNoti>> { list ->
        if (list != null) {
            if (list.isNotEmpty()) {
                // Cached so the close button can restore the view from the newest message.
                viewModel.chatList = list
                firstHistoryId = list.first().notifyId
                idForHistory = list.last().notifyId.toString()
                adapter.submitList(list, true)
                isHistoryLoading = false
                // Option taps read notifyId and payload from replyonItem, so by default they
                // answer the newest message. setBaseView and onReplyClicked can point it at
                // another item.
                viewModel.replyonItem = list.last()
                setBaseView(list.last(), false)
            }
        }
        // Runs after the list handling, so a non-empty first emission pages from its own ids
        // rather than from "0" and 0.
        if (loadHistory) {
            viewModel.loadHistory(idForHistory, firstHistoryId, 20)
            Timber.e("Latest history id is " + idForHistory)
            loadHistory = false
        }
    }

    /**
     * Used only while bookmark mode is on. It replaces the adapter contents but leaves the paging
     * ids and replyonItem alone, and an empty list keeps the previous messages on screen.
     */
    val bookmarkObserver = androidx.lifecycle.Observer<List<UpscGuruNoti>> { list ->
        if (list != null) {
            if (list.isNotEmpty()) {
                adapter.submitList(list, true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_chat)
        userSharedPref = UserSharedPrefs(this)
        viewModel = ViewModelProviders.of(this).get(MainChatViewModel::class.java)
        // The activity expects to be started with extras.
        intent.extras!!.keySet()
        // The login check runs before chatType is read. onBackPressed either opens FirstDashboard
        // and finishes, or defers to the default back handling.
        intent?.extras?.let { extras ->
            if (!userSharedPref.isLoggedIn()) {
                onBackPressed()
            }
            // getString returns null when the key is absent, and Kotlin's nullable toString turns
            // that into the text "null". In that case none of the chat-type branches below match.
            viewModel.chatType = extras?.getString("chat_val").toString()
        }

        // Each branch sets the visibility of the same group of views for one chat type. A type
        // that matches no branch keeps the layout's default visibility.
        if (viewModel.chatType == "practice_test") {
            findViewById<RecyclerView>(R.id.recylerview_options_vertical).visibility = View.GONE
            findViewById<TextView>(R.id.tv_answer).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_setting).visibility = View.GONE
            findViewById<CardView>(R.id.rl_scholarship).visibility = View.GONE
            findViewById<CardView>(R.id.rl_scorecard).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_chat_name).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recylerview_options_horizontal).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_chat_name).text = "Practice Test"
        } else if (viewModel.chatType == "live_quiz") {
            findViewById<RecyclerView>(R.id.recylerview_options_vertical).visibility = View.GONE
            findViewById<TextView>(R.id.tv_answer).visibility = View.GONE
            findViewById<CardView>(R.id.rl_scorecard).visibility = View.GONE
            findViewById<TextView>(R.id.tv_chat_name).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_setting).visibility = View.GONE
            findViewById<CardView>(R.id.rl_scholarship).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_guru).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_live_quiz).visibility = View.VISIBLE
            findViewById<CardView>(R.id.rl_wallet).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recylerview_options_horizontal).visibility = View.VISIBLE
        } else if (viewModel.chatType == "current_affairs") {
            findViewById<RecyclerView>(R.id.recylerview_options_vertical).visibility = View.GONE
            findViewById<TextView>(R.id.tv_answer).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_setting).visibility = View.GONE
            findViewById<CardView>(R.id.rl_wallet).visibility = View.GONE
            findViewById<CardView>(R.id.rl_scorecard).visibility = View.GONE
            findViewById<CardView>(R.id.rl_scholarship).visibility = View.GONE
            findViewById<TextView>(R.id.tv_chat_name).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recylerview_options_horizontal).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_chat_name).text = "Current Affairs"
        } else if (viewModel.chatType == "scholarship") {
            findViewById<RecyclerView>(R.id.recylerview_options_horizontal).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_setting).visibility = View.GONE
            findViewById<CardView>(R.id.rl_scorecard).visibility = View.GONE
            findViewById<TextView>(R.id.tv_chat_name).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_answer).visibility = View.VISIBLE
            findViewById<CardView>(R.id.rl_scholarship).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recylerview_options_vertical).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_chat_name).text = "Scholarship"
        } else if (viewModel.chatType == "guru") {
            findViewById<RecyclerView>(R.id.recylerview_options_vertical).visibility = View.GONE
            findViewById<TextView>(R.id.tv_answer).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_setting).visibility = View.GONE
            findViewById<CardView>(R.id.rl_scorecard).visibility = View.GONE
            findViewById<TextView>(R.id.tv_chat_name).visibility = View.VISIBLE
            findViewById<CardView>(R.id.rl_scholarship).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recylerview_options_horizontal).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_chat_name).text = "UPSC Guru"
        } else if (viewModel.chatType == "foundation_course") {
            findViewById<RecyclerView>(R.id.recylerview_options_vertical).visibility = View.GONE
            findViewById<TextView>(R.id.tv_answer).visibility = View.GONE
            findViewById<CardView>(R.id.rl_scorecard).visibility = View.GONE
            findViewById<TextView>(R.id.tv_chat_name).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_setting).visibility = View.GONE
            findViewById<CardView>(R.id.rl_scholarship).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recylerview_options_horizontal).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_chat_name).text = "Foundation Course"
        } else if (viewModel.chatType == "live_classes") {
            findViewById<RecyclerView>(R.id.recylerview_options_vertical).visibility = View.GONE
            findViewById<TextView>(R.id.tv_answer).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_setting).visibility = View.GONE
            findViewById<CardView>(R.id.rl_scorecard).visibility = View.GONE
            findViewById<CardView>(R.id.rl_scholarship).visibility = View.GONE
            findViewById<TextView>(R.id.tv_chat_name).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recylerview_options_horizontal).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_chat_name).text = "Live Class"
        }

        // Both adapters report taps back to this activity through onClickHorizontal and
        // onClickVertical.
        chatOptionsHorizontalAdapter = ChatOptionsHorizontalAdapter(this)
        chatOptionsVerticalAdapter = ChatOptionsVerticalAdapter(this)
        findViewById<RecyclerView>(R.id.recylerview_options_horizontal).adapter =
            chatOptionsHorizontalAdapter
        findViewById<RecyclerView>(R.id.recylerview_options_vertical).adapter =
            chatOptionsVerticalAdapter

        findViewById<ImageView>(R.id.iv_more).setOnClickListener {
            callPopUpWindow(findViewById<ImageView>(R.id.iv_more))
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }
        // Leaving bookmark mode restores the chat observer and hides the bookmark banner.
        findViewById<ImageView>(R.id.iv_close_bookmark).setOnClickListener {
            removeBookmarkObserver()
            findViewById<RelativeLayout>(R.id.rl_bookmark_text).visibility = View.GONE
        }
        // Every text change posts the whole query to the view model. An empty query hides the
        // results bar, but the "Search Results for" title is still updated.
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isEmpty()) {
                    findViewById<RelativeLayout>(R.id.rl_search_text).visibility = View.GONE
                } else {
                    findViewById<RelativeLayout>(R.id.rl_search_text).visibility = View.VISIBLE
                }
                findViewById<TextView>(R.id.tv_search).text = "Search Results for $s"
                viewModel.searchQueryMutableLiveData.postValue(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })

        adapter = NewChatAdapter(this, this, false)
        var layoutManager = LinearLayoutManager(this)
        // Anchors content to the bottom, so a short chat sits at the end of the screen and the
        // newest message is visible first.
        layoutManager.stackFromEnd = true
        layoutManager.isSmoothScrollbarEnabled = true
        layoutManager.isItemPrefetchEnabled = true
        findViewById<RecyclerView>(R.id.guru_recycler).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.guru_recycler).adapter = adapter
        viewModel.mainChatData.observe(this, chatObserver)
        // Starts with an empty query, the same value the search back button and
        // removeBookmarkObserver reset to.
        viewModel.searchQueryMutableLiveData.postValue("")
        findViewById<RecyclerView>(R.id.guru_recycler).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Older messages are requested once the list is scrolled back to its top
                if (dy < 0 && !isHistoryLoading && layoutManager.findFirstVisibleItemPosition() == 0) {
                    // Set before the request so repeated onScrolled callbacks at position 0 do not
                    // send duplicate requests. chatObserver clears it on the next non-empty
                    // emission.
                    isHistoryLoading = true
                    viewModel.loadHistory(idForHistory, firstHistoryId, 20)
                }
            }
        })
        // Tapping the overlay closes the guru menu and re-enables touch scrolling of the chat
        // list.
        findViewById<View>(R.id.recyclerOverlayView).setOnClickListener {
            hideGuruMenu()
        }
        // LiveData ignores a second observe of the same observer with the same owner, so this
        // mainly resets the search query and makes the horizontal options visible.
        removeBookmarkObserver()

        // Captured by the observer below and by the close button, which restores these default
        // options after a reply preview is closed.
        var globalOptions: List<String> = emptyList()
        viewModel.chatDefaultOption.observe(this, Observer<List<ChatOptionModel>> {
            Timber.e("Hosirzontal list $it")
            // && binds tighter than ||, so default options are accepted only for a practice test
            // that has not started or for current affairs before news starts. No other chat type
            // receives them here.
            if (viewModel.chatType == "practice_test" && !viewModel.isPracticing
                || viewModel.chatType == "current_affairs" && !viewModel.isNewsStarting
            ) {
                globalOptions = it.map { option ->
                    option.optionText
                }
                chatOptionsHorizontalAdapter.submitList(globalOptions)
                findViewById<View>(R.id.text_overlay).visibility = View.GONE
            }
        })
        // Shows each score string in score_tv as soon as it is posted.
        viewModel.score.observe(this, Observer<String> {
            findViewById<TextView>(R.id.score_tv).text = it
        })
        // Leaves reply mode by rebuilding the view from the newest cached message without the
        // preview, then puts the default options back.
        findViewById<ImageView>(R.id.close_iv).setOnClickListener {
            setBaseView(viewModel.chatList?.last(), false)
            findViewById<RecyclerView>(R.id.recylerview_options_vertical).visibility = View.GONE
            findViewById<LinearLayout>(R.id.reply_preview_ll).visibility = View.GONE
            chatOptionsHorizontalAdapter.submitList(globalOptions)
        }
        findViewById<CardView>(R.id.rl_scorecard).setOnClickListener {
            startActivity(Intent(this, ScoreboardActivity::class.java))
        }
        findViewById<ImageView>(R.id.iv_live_quiz).setOnClickListener {
            startActivity(Intent(this, QuizTimer::class.java))
        }
        findViewById<CardView>(R.id.rl_wallet).setOnClickListener {
            startActivity(Intent(this, WalletActivity::class.java))
        }
        // A null or blank share text shows a toast. Anything else is passed to
        // CommonUtils.onClickWhatsApp.
        viewModel.apiSharedMessage.observe(this, Observer<String> {
            Timber.e("response observer: $it")
            if (it.isNullOrBlank()) {
                Toast.makeText(
                    this,
                    "Cannot create share link please try again!!!",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Timber.e("response observer: $it")
                CommonUtils.onClickWhatsApp(this, it)
            }
        })
        // Does the same as the share observer above, but for the news share message.
        viewModel.getApiSharedMessageNews().observe(this, Observer<String> {
            if (it.isNullOrBlank()) {
                Toast.makeText(
                    this,
                    "Cannot create share link please try again!!!",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                CommonUtils.onClickWhatsApp(this, it)
            }
        })
    }

    /**
     * Handles taps on the horizontal option list. Both lists are hidden and text_overlay is shown
     * first, so no option can be tapped twice. setBaseView shows a list again when the next
     * message arrives.
     */
    override fun onClickHorizontal(item: String) {
        val rvVertical = findViewById<RecyclerView>(R.id.recylerview_options_vertical)
        val rvHorizontal = findViewById<RecyclerView>(R.id.recylerview_options_horizontal)
        val textOverlay = findViewById<View>(R.id.text_overlay)

        rvHorizontal.visibility = View.GONE
        rvVertical.visibility = View.GONE
        textOverlay.visibility = View.VISIBLE

        // Read once, so the answer bubble and the request use the same reply flag.
        val isReply = viewModel.isReply

        // Only practice_test and current_affairs are handled. For any other type the lists simply
        // stay hidden behind the overlay.
        when (viewModel.chatType) {
            "practice_test" -> {
                when {
                    // Checked first and case-insensitively, so "Quit" ends the session even
                    // mid-test. Kotlin evaluates arguments before the call, so the user bubble and
                    // the loading bubble are inserted before getNextPracticeQuestion runs.
                    item.lowercase().contains("later") || item.lowercase().contains("quit") -> {
                        viewModel.getNextPracticeQuestion(
                            "practice_mcq",
                            item,
                            viewModel.replyonItem.notifyId.toString(),
                            null,
                            isReply,
                            pushPracticeMcqAnswerToChat(item, null, false)
                        )
                        // Handler() binds to the current thread's looper, here the main thread.
                        // finish runs 1000 ms after the answer has been inserted and the request
                        // sent.
                        Handler().postDelayed({
                            finish()
                        }, 1000)
                    }
                    // While a test is running, any label that is not a quit is sent as a free-text
                    // answer with a null correctness.
                    viewModel.isPracticing -> {
                        viewModel.getNextPracticeQuestion(
                            "practice_mcq",
                            item,
                            viewModel.replyonItem.notifyId.toString(),
                            null,
                            isReply,
                            pushPracticeMcqAnswerToChat(item, null, isReply)
                        )
                    }
                    // Unlike the other checks this one is case-sensitive: "Start test" matches,
                    // but "start test" does not. isPracticing is set first so later practice_mcq
                    // messages pass the gate in setBaseView.
                    item.contains("Start") -> {
                        viewModel.isPracticing = true
                        viewModel.startTest()
                    }
                    // Only reached when not practicing, for example from the options on a
                    // scorecard. A label that matches none of these branches sends nothing and
                    // leaves the lists hidden.
                    item.lowercase().contains("show report") -> {
                        viewModel.getNextPracticeQuestion(
                            "practice_mcq",
                            item,
                            viewModel.replyonItem.notifyId.toString(),
                            null,
                            isReply,
                            pushPracticeMcqAnswerToChat(item, null, false)
                        )
                    }
                }
            }
            "current_affairs" -> {
                // Current-affairs replies always go out with isReply false, whatever the view
                // model flag says.
                when {
                    item.lowercase().contains("later") || item.lowercase().contains("quit") -> {
                        viewModel.getNextCANews(
                            "news",
                            item,
                            viewModel.replyonItem.notifyId.toString(),
                            null,
                            false,
                            pushPracticeMcqAnswerToChat(item, null, false)
                        )
                        // Resetting this lets the default-options observer accept options again
                        // for current affairs.
                        viewModel.isNewsStarting = false
                        Handler().postDelayed({
                            finish()
                        }, 1000)
                    }
                    // Matched case-insensitively, so any label that contains "start" begins the
                    // news flow.
                    item.lowercase().contains("start") -> {
                        viewModel.isNewsStarting = true
                        viewModel.startNews()
                    }
                    else -> {
                        // Any other label is sent as the reply to the current news item in
                        // replyonItem.
                        viewModel.getNextCANews(
                            "news",
                            item,
                            viewModel.replyonItem.notifyId.toString(),
                            null,
                            false,
                            pushPracticeMcqAnswerToChat(item, null, false)
                        )
                    }
                }
            }
        }


    }

    /**
     * Handles taps on the vertical list, which setBaseView fills only for practice_mcq questions.
     * Only practice_test is acted on.
     */
    override fun onClickVertical(item: String) {
        val rvVertical = findViewById<RecyclerView>(R.id.recylerview_options_vertical)
        val rvHorizontal = findViewById<RecyclerView>(R.id.recylerview_options_horizontal)
        val textOverlay = findViewById<View>(R.id.text_overlay)

        rvVertical.visibility = View.GONE
        rvHorizontal.visibility = View.GONE
        textOverlay.visibility = View.VISIBLE

        when (viewModel.chatType) {
            "practice_test" -> {
                // Parses the payload of replyonItem, the same item whose options setBaseView
                // placed in this list.
                val payload = gson.fromJson(
                    (viewModel.replyonItem?.payload),
                    object :
                        TypeToken<PracticeQuestion.Payload>() {}.type
                ) as PracticeQuestion.Payload

                val isReply = viewModel.isReply
                // The tapped label is matched against ansText by exact, case-sensitive equality.
                // The labels must therefore come from this same payload for isCorrect to be found.
                val isCorrect = payload.options?.find { it?.ansText.equals(item) }?.isCorrect
                viewModel.getNextPracticeQuestion(
                    "practice_mcq",
                    item,
                    viewModel.replyonItem.notifyId.toString(),
                    isCorrect!!,
                    isReply,
                    pushPracticeMcqAnswerToChat(item, isCorrect, isReply)
                )
                windowManager
            }
        }
    }

    /**
     * Enters bookmark mode: chat updates stop reaching the adapter and bookmarked messages are
     * shown instead. Option lists are hidden and the overlay is shown, so no answers can be given
     * here.
     */
    fun setBookmarOberver() {
        viewModel.mainChatData.removeObserver(chatObserver)
        viewModel.bookmarkedMessages.observe(this, bookmarkObserver)
        findViewById<RecyclerView>(R.id.recylerview_options_horizontal).visibility = View.GONE
        findViewById<RecyclerView>(R.id.recylerview_options_vertical).visibility = View.GONE
        findViewById<View>(R.id.text_overlay).visibility = View.VISIBLE
    }

    /**
     * Reverses setBookmarOberver, also clearing the search query and showing the horizontal
     * options again.
     */
    fun removeBookmarkObserver() {
        viewModel.bookmarkedMessages.removeObserver(bookmarkObserver)
        viewModel.mainChatData.observe(this, chatObserver)
        viewModel.searchQueryMutableLiveData.postValue("")
        findViewById<RecyclerView>(R.id.recylerview_options_horizontal).visibility = View.VISIBLE
        findViewById<View>(R.id.text_overlay).visibility = View.GONE
    }

    fun hideGuruMenu() {
        // Hiding the overlay and restoring touches must go together, or the list stays frozen
        // without a visible overlay.
        findViewById<View>(R.id.recyclerOverlayView).visibility = View.GONE
        setRecyclerviewScrollable(true)
        isGuruMenuVisible = false
    }

    fun openGuruMenu() {
        findViewById<View>(R.id.recyclerOverlayView).visibility = View.VISIBLE
        setRecyclerviewScrollable(false)
        isGuruMenuVisible = true
    }

    /**
     * Scrolls smoothly to the last adapter item. Lists with fewer than two items are not scrolled,
     * and any exception is only printed.
     */
    private fun scrollToEnd() {
        try {
            val position = adapter.itemCount - 1
            if (position > 0) {
                findViewById<RecyclerView>(R.id.guru_recycler).smoothScrollToPosition(position)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun openBookmarkBS() {
        (this as MainNavigation).changeFragment(MainNavigation.CHAT_BOOKMARK_FRAGMENT, null)
    }

    private fun openScoreCardFragment() {
        (this as MainNavigation).changeFragment(MainNavigation.CHAT_SCOREBOARD_FRAGMENT, null)
    }

    /**
     * The bundle from the chat adapter is passed unchanged as the extras of
     * AnswerExplanationActivity.
     */
    private fun openAnswerExplanation(bundle: Bundle) {
        val intent = Intent(this, AnswerExplanationActivity::class.java)
        startActivity(intent.putExtras(bundle))
    }

    override fun onAnswerExplanationClicked(bundle: Bundle) {
        openAnswerExplanation(bundle)
    }

    /**
     * Sets the view model's reply flag and shows the preview for the chosen message. A
     * practice_mcq item then fills its options even when no test is running.
     */
    override fun onReplyClicked(item: UpscGuruNoti) {
        viewModel.isReply = true
        setBaseView(item, true)
    }

    override fun getItemByReplyId(replyId: String): UpscGuruNoti? {
        return viewModel.getItemByReplyId(replyId)
    }

    override fun setRecyclerviewScrollable(isScrollable: Boolean) {
        // Touches are consumed while scrolling is disabled
        findViewById<RecyclerView>(R.id.guru_recycler).setOnTouchListener(
            View.OnTouchListener { _, _ -> !isScrollable }
        )
    }

    override fun setIsBookmarked(isBookmarked: Boolean, notifyId: String) {
        viewModel.setIsBookmarked(isBookmarked, notifyId)
    }

    override fun makeItemsSeen() {
    }

    override fun onShareClicked() {
    }

    /**
     * Overflow menu with Bookmark, Search and UPSC Guru home entries. Width comes from a dimension
     * and height wraps the content.
     */
    fun callPopUpWindow(view: View) {
        // Inflated with no parent, so the popup size comes from the PopupWindow constructor below.
        val customView =
            LayoutInflater.from(view.context).inflate(R.layout.pop_menu_chat, null)
        val mPopupWindow = PopupWindow(
            customView,
            view.context.resources.getDimension(R.dimen.toolbar_pop_up_width_chat).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val menuBookmark = customView.findViewById<TextView>(R.id.tv_menu_bookmark)
        val menuSearch = customView.findViewById<TextView>(R.id.tv_menu_search)
        val rvChatToolbar = findViewById<RelativeLayout>(R.id.rl_chat_toolbar)
        val rvSearch = findViewById<RelativeLayout>(R.id.rl_search)
        val rvSearchText = findViewById<RelativeLayout>(R.id.rl_search_text)
        val llSearchCenter = findViewById<LinearLayout>(R.id.ll_toolbar_description)
        val rvBookmarkText = findViewById<RelativeLayout>(R.id.rl_bookmark_text)
        val ivBackButton = findViewById<ImageView>(R.id.iv_back_search)

        // Switches the toolbar to the bookmark banner, then moves the chat list onto the bookmark
        // LiveData.
        menuBookmark.setOnClickListener {
            mPopupWindow.dismiss()
            rvChatToolbar.visibility = View.VISIBLE
            rvSearch.visibility = View.GONE
            rvSearchText.visibility = View.GONE
            llSearchCenter.visibility = View.VISIBLE
            rvBookmarkText.visibility = View.VISIBLE
            setBookmarOberver()
        }
        // Shows the search field in place of the toolbar. The results bar appears only once the
        // text watcher sees a non-empty query.
        menuSearch.setOnClickListener {
            mPopupWindow.dismiss()
            rvChatToolbar.visibility = View.GONE
            rvSearch.visibility = View.VISIBLE
            llSearchCenter.visibility = View.VISIBLE
            rvBookmarkText.visibility = View.GONE
        }
        // Opens the four-tab home of UPSC Guru (chat, free videos, plans, menu).
        customView.findViewById<TextView>(R.id.tv_menu_guru_home).setOnClickListener {
            // Opens MainNavigation with SECTION set to UPSC_GURU_CARD.
            mPopupWindow.dismiss()
            startActivity(Intent(this, MainNavigation::class.java).putExtra("SECTION", "UPSC_GURU_CARD"))
        }
        // Leaving search restores the toolbar, hides the search and bookmark bars, and clears the
        // query so the full chat is shown again.
        ivBackButton.setOnClickListener {
            rvChatToolbar.visibility = View.VISIBLE
            rvSearch.visibility = View.GONE
            rvSearchText.visibility = View.GONE
            llSearchCenter.visibility = View.GONE
            rvBookmarkText.visibility = View.GONE
            viewModel.searchQueryMutableLiveData.postValue("")
        }


        // Together these let a tap outside the popup, or the back key, dismiss it.
        mPopupWindow.isOutsideTouchable = true
        mPopupWindow.isFocusable = true
        mPopupWindow.elevation = view.context.resources.getDimension(R.dimen.chat_popup_elevation)

        // Both offsets are read from dimensions and passed to showAsDropDown as x and y offsets
        // from the bottom-left corner of the anchor view.
        val marginFromLeft =
            view.context.resources.getDimension(R.dimen.chat_popup_margin_from_left_home).toInt()
        val marginFromBottom =
            view.context.resources.getDimension(R.dimen.chat_popup_margin_from_bottom_home).toInt()
        mPopupWindow.showAsDropDown(view, marginFromLeft, marginFromBottom)
    }

    val handler = Handler()
    /**
     * Builds the user's answer bubble: a USER dialogue whose payload is the JSON of
     * NotificationDialogue(response), always with notifyId 1. It inserts that bubble and then the
     * repository's loadingGuruNoti, and returns the bubble so callers can pass it to the view
     * model. isCorrect is null for answers that are not MCQ options.
     */
    fun pushPracticeMcqAnswerToChat(
        response: String,
        isCorrect: Boolean?,
        isReply: Boolean
    ): UpscGuruNoti {
        val c = Calendar.getInstance()
        // Local time without zone, as in "yyyy-MM-dd HH:mm:ss". It is used for both createdAt and
        // modifiedAt.
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // The same formatted time is used for both createdAt and modifiedAt.
        val formattedDate = df.format(c.time)

        Timber.e("Is Reply for this answer $isReply")


        val notiData = UpscGuruNoti(
            notifyId = 1,
            bubbleType = "USER",
            subType = "dialogue",
            title = "",
            body = "",
            bannerImage = "",
            payload = Gson().toJson(NotificationDialogue(response)),
            isOldReply = isReply,
            replyId = "",
            userId = "",
            createdAt = formattedDate,
            modifiedAt = formattedDate,
            is_correct = isCorrect,
            chatType = viewModel.chatType
        )
        // An insert failure is only printed, and the bubble is still returned to the caller.
        try {

            viewModel.insertIntoGuruDB(
                notiData
            )
            // Inserted after the answer, so the loading bubble sits below it in the chat.
            viewModel.insertIntoGuruDB(
                viewModel.guruRepo.loadingGuruNoti
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return notiData
    }

    /**
     * Chooses which option list to show for a message. item must not be null. isReply only
     * controls the reply preview and, for practice questions, whether reply_tv gets the question
     * text.
     */
    fun setBaseView(item: UpscGuruNoti?, isReply: Boolean) {
        val rvVertical = findViewById<RecyclerView>(R.id.recylerview_options_vertical)
        val rvHorizontal = findViewById<RecyclerView>(R.id.recylerview_options_horizontal)
        val textOverlay = findViewById<View>(R.id.text_overlay)
        Timber.e("IS SEEEN ${item!!.is_seen}")
        if (isReply) {
            findViewById<LinearLayout>(R.id.reply_preview_ll).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.reply_preview_ll).visibility = View.GONE
        }

        when {
            // Only the three onboard subtypes map to "onboard"; every other subtype maps to
            // "normal".
            item.subType == "onboard_text" || item.subType == "onboard_mcq" || item.subType == "onboard" -> {
                replyType = "onboard"
            }
            else -> {
                replyType = "normal"
            }

        }

        Timber.e(item.subType + " SubType")
        Timber.e("Practice status ${viewModel.isPracticing}")

        Timber.e("text " + item.title)
        Timber.e("id " + item.notifyId)
        Timber.e("type " + item.subType)
        Timber.e("IS history loeaded $isHistoryLoaded")

        // return@run leaves only this block, so isHistoryLoaded is still set to true below even
        // when a practice question is skipped.
        if (isHistoryLoaded) run {
            // GURU bubbles are handled by subtype. Any other bubble type only changes the view
            // while practicing.
            if (item.bubbleType == "GURU") {
                when (item.subType) {
                    "practice_mcq" -> {
                        // A practice question fills the vertical list only while a test runs or
                        // when it was picked through reply. Otherwise the lists stay as they were.
                        if (!(viewModel.isPracticing || isReply)) {
                            return@run
                        }

                        val payload = gson.fromJson(
                            (item.payload),
                            object :
                                TypeToken<PracticeQuestion.Payload>() {}.type
                        ) as PracticeQuestion.Payload
                        // Keeps the answered question in replyonItem so onClickVertical can parse
                        // this payload and look up correctness.
                        viewModel.replyonItem = item
                        try {

                            Timber.e("ANSWER - ${payload.options}")
                            // The vertical list shows the answer texts in payload order.
                            // onClickVertical matches taps against these same texts.
                            chatOptionsVerticalAdapter.submitList(payload.options?.map {
                                it.ansText
                            })

                            rvVertical.visibility = View.VISIBLE
                            rvHorizontal.visibility = View.GONE
                            textOverlay.visibility = View.GONE
                            if (isReply) {
                                findViewById<TextView>(R.id.reply_tv).text = payload.questionText
                            }
                            Timber.e(payload.questionText.toString() + "....")

                        } catch (e: Exception) {
                            e.printStackTrace()
                            Timber.e("Error ${e.toString()}")
                        }
                    }

                    "practice_again" -> {
                        // Only the first practice_again while not practicing has any effect. It
                        // starts practicing and shows the item's own option names, not those in
                        // its payload.
                        if (!viewModel.isPracticing) {
                            viewModel.isPracticing = true
                            viewModel.replyonItem = item
                            try {
                                val payload = gson.fromJson(
                                    (item.payload),
                                    object :
                                        TypeToken<PracticeQuestion.Payload>() {}.type
                                ) as PracticeQuestion.Payload
                                val options = item.options?.map {
                                    it.name
                                }
                                Timber.e("practice again - options " + options)
                                chatOptionsHorizontalAdapter.submitList(options)
                                rvVertical.visibility = View.GONE
                                rvHorizontal.visibility = View.VISIBLE
                                textOverlay.visibility = View.GONE
                                if (isReply) {
                                    findViewById<TextView>(R.id.reply_tv).text =
                                        payload.questionText
                                }
                                Timber.e(payload.questionText.toString() + "....")

                            } catch (e: Exception) {
                                e.printStackTrace()
                                Timber.e("Error ${e.toString()}")
                            }
                        }
                    }

                    "loading" -> {
                        // A loading bubble hides both lists and the reply preview. The overlay set
                        // on the last tap stays visible.
                        Timber.e("is Enable false  loading")

                        findViewById<LinearLayout>(R.id.reply_preview_ll).visibility = View.GONE
                        rvVertical.visibility = View.GONE
                        rvHorizontal.visibility = View.GONE
                    }
                    "news" -> {
                        // News items become the reply target, and their option names fill the
                        // horizontal list. A null or empty option list keeps whatever labels the
                        // list already held.
                        viewModel.replyonItem = item

                        rvVertical.visibility = View.GONE
                        rvHorizontal.visibility = View.VISIBLE
                        textOverlay.visibility = View.GONE

                        Timber.e("data ---  " + item.options)

                        val options = item.options
                        if (options != null) {
                            if (options != null && options.isNotEmpty()) {
                                chatOptionsHorizontalAdapter.submitList(options.map {
                                    it.name
                                })

                            }
                        }

                    }
                    "answer_explanation" -> {
                        // While practicing, the explanation's options replace the horizontal
                        // labels. Otherwise the horizontal list is shown with its previous labels.
                        Timber.e("is practiving ${viewModel.isPracticing}")
                        if (viewModel.isPracticing) {
                            rvVertical.visibility = View.GONE
                            rvHorizontal.visibility = View.VISIBLE
                            textOverlay.visibility = View.GONE
                            chatOptionsHorizontalAdapter.submitList(item.options?.map {
                                it.name
                            })
                            Timber.e("options " + item.options)
                        } else {
                            rvVertical.visibility = View.GONE
                            rvHorizontal.visibility = View.VISIBLE
                            textOverlay.visibility = View.GONE
                        }
                    }
                    "scorecard" -> {
                        // Same rule as answer_explanation: labels are replaced only while
                        // practicing, but the horizontal list is always shown.
                        if (viewModel.isPracticing) {
                            val options = item.options
                            chatOptionsHorizontalAdapter.submitList(options?.map {
                                it.name
                            })
                        }
                        rvVertical.visibility = View.GONE
                        rvHorizontal.visibility = View.VISIBLE
                        textOverlay.visibility = View.GONE
                        Timber.e("SCorecard viewed $item")

                    }
                    else -> {

                        // Other GURU subtypes hide only the vertical list. The horizontal list and
                        // overlay keep their current state.
                        rvVertical.visibility = View.GONE

                        Timber.e("TEXT Text")

                    }
                }
            } else {
                // For non-GURU bubbles, such as the user's own answers, the item's option names
                // fill the horizontal list while a test runs.
                if (viewModel.isPracticing) {
                    chatOptionsHorizontalAdapter.submitList(item.options?.map {
                        it.name
                    })
                    rvVertical.visibility = View.GONE
                    rvHorizontal.visibility = View.VISIBLE
                    textOverlay.visibility = View.GONE
                    item.is_correct
                }
            }
        }
        isHistoryLoaded = true
    }

    /**
     * Inserts the given item through the view model. Failures are printed and not rethrown.
     */
    fun showLoadingChatBox(item: UpscGuruNoti) {
        Timber.e("Adding Loading Box HERE")
        try {
            viewModel.insertIntoGuruDB(
                item
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // When this activity is the only one in its task, back opens FirstDashboard with CLEAR_TOP
        // and finishes with no transition animation. Otherwise back handling is left to the
        // default.
        if (isTaskRoot) {

            val intent = Intent(this, FirstDashboard::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
            overridePendingTransition(0, 0)

        } else {
            super.onBackPressed()
        }
    }


}
