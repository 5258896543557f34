/*
 * Runs a chat screen whose list comes from view-model LiveData through allChatsObserver. That
 * observer stores the list, submits it to the adapter, records the first and last notifyId for
 * history paging and passes the newest item to setBaseView, which arranges the controls under the
 * list for what that item expects. Answers become local USER bubbles, usually followed by the
 * repo's loading bubble, before a view-model call sends them; stopOnloading later removes that
 * loading bubble. Practice and news move allChatsObserver from the main LiveData to the practice
 * LiveData and back. The EditText hint also acts as state that overlay taps read.
 */
package com.tordaren.upscguru.ui.fragments.upsc_guru

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.temp.UpscGuruNoti
import com.tordaren.upscguru.notification.model.NotificationDialogue
import com.tordaren.upscguru.notification.model.NotificationQuestion
import com.tordaren.upscguru.notification.model.PracticeQuestion
import com.tordaren.upscguru.ui.adapters.UPSCGuruChatAdapter
import com.tordaren.upscguru.ui.answer_explanation.AnswerExplanationActivity
import com.tordaren.upscguru.ui.base.BaseFragment
import com.tordaren.upscguru.ui.mainnavigation.MainNavigation
import com.tordaren.upscguru.util.CommonUtils
import com.tordaren.upscguru.util.KeyboardUtil
import com.tordaren.upscguru.util.PaginationListener

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

import timber.log.Timber

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Also serves as callback for both the chat adapter and the repo; the override methods below are
 * the entry points they call back into.
 */
class UPSCGuruFragment : BaseFragment(), UPSCGuruChatAdapter.Callback, GuruRepo.Callback {
    lateinit var adapter: UPSCGuruChatAdapter
    /**
     * Set by setBaseView to each item it lays out; option taps and answerDoubleResponse read the
     * question payload from here.
     */
    private var currentAnswerable: UpscGuruNoti? = null
    private var currentAnswerableOptions: UpscGuruNoti? = null
    /**
     * firstHistoryId and idForHistory hold the first and last notifyId of the latest non-empty
     * emission and are passed to every loadHistory call; before that they stay 0 and "0".
     */
    var firstHistoryId: Int = 0
    private var isGuruMenuVisible: Boolean = false
    /**
     * Returned from isLoading() to the pagination listener: set true when an older page is
     * requested and reset to false by the next list emission.
     */
    var isHistoryLoading: Boolean = false
    /**
     * Assigned from activity at the start of onCreateView; being lateinit, any read before that
     * throws.
     */
    lateinit var mActiivty: MainNavigation
    private var param1: String? = null
    private var param2: String? = null
    lateinit var rootView: View
    lateinit var runnable: Runnable
    /**
     * Either "onboard" or "normal", chosen by setBaseView from the item's subType; every caller of
     * userAnswer in this class passes it as the type.
     */
    var replyType: String = ""
    val gson: Gson = Gson()
    var idForHistory: String = "0"
    /**
     * One-shot flag: the first emission of allChatsObserver, empty or not, requests 20 history
     * items and clears it.
     */
    var loadHistory: Boolean = true
    /**
     * Each list from the chat LiveData arrives here. The view model gets it without notification
     * first, then the adapter gets it; when the stored list's size differs from the new one, reply
     * mode is switched off. Failures inside the try are printed and the code after it still runs.
     */
    val allChatsObserver = Observer<List<UpscGuruNoti>> { result ->
        try {
            mActiivty.viewModel.setChatListNoNotification(result?.toMutableList())
            if (!result.isNullOrEmpty()) {
                // Example: items with notifyId 101 through 140 give firstHistoryId 101 and
                // idForHistory "140".
                firstHistoryId = result.first().notifyId
                idForHistory = result.last().notifyId.toString()
                Timber.e("first History id ${firstHistoryId} and last history id ${idForHistory}")

                // The view model's stored list is compared by size with the new one: equal sizes
                // keep the reply flag, any difference clears it below.
                if (mActiivty.viewModel.getChatList() != null && mActiivty.viewModel.getChatList()
                        ?.size == result.size
                ) {
                    adapter.submitList(result, true)
                } else {
                    if (mActiivty.viewModel.getChatList()?.size != null && mActiivty.viewModel.getChatList()
                            ?.size!! > result.size
                    ) {
                        adapter.submitList(result, true)
                    } else {
                        adapter.submitList(result, true)
                    }
                    mActiivty.viewModel.setReply(false)
                }
            }
            // Stored again, this time with notification, after the adapter has the list; the
            // paging gate reopens here so another page may be requested.
            mActiivty.viewModel.setChatList(result?.toMutableList())
            isHistoryLoading = false


        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The controls follow the newest message. This call sits outside the try, so an exception
        // from setBaseView leaves the observer uncaught.
        if (!result.isNullOrEmpty()) {
            setBaseView(result.last(), false)
        }

        // Runs on the first emission only; if that list is empty it still asks, with idForHistory
        // "0" and firstHistoryId 0.
        if (loadHistory) {
            mActiivty.viewModel.loadHistory(idForHistory, firstHistoryId, 20)
            Timber.e("Latest history id is ${idForHistory}")

            loadHistory = false
        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; stopOnloading posts to it so
     * the list change leaves the Timer thread.
     */
    val handler = Handler()

    override fun onCreateView(

        inflater: LayoutInflater, container: ViewGroup?,

        savedInstanceState: Bundle?

    ): View? {
        // Inflate the layout for this fragment
        mActiivty = activity as MainNavigation
        // The adapter gets this fragment as its callback, so reply taps, bookmark changes and
        // scroll locking come back through the overrides below.
        adapter = UPSCGuruChatAdapter(
            this,
            mActiivty,
            false
        )

        // Lets the repo reach this fragment's GuruRepo.Callback overrides, such as showOnloading
        // and stopOnloading.
        mActiivty.viewModel.setGuruRepoCallBackListner(this)
        rootView = inflater.inflate(R.layout.fragment_upscguru, container, false)
        val linearLayoutManager = LinearLayoutManager(context)
        // stackFromEnd starts the chat at the bottom, so the newest message is visible without
        // scrolling.
        linearLayoutManager.stackFromEnd = true
        linearLayoutManager.isSmoothScrollbarEnabled = true
        linearLayoutManager.isItemPrefetchEnabled = true
        rootView.findViewById<RecyclerView>(R.id.guru_recycler).layoutManager = linearLayoutManager
        rootView.findViewById<RecyclerView>(R.id.guru_recycler).adapter = adapter
        setRecycerOnChangeLayoutListner()
        // Adds the repo's loading bubble right away, from a Timer thread, while the first chat
        // data loads.
        showOnloading(0L)

        // All three answer rows start hidden; setBaseView reveals whichever one the newest message
        // needs.
        rootView.findViewById<LinearLayout>(R.id.msqOptionLL).setVisibility(
            View.GONE
        )
        rootView.findViewById<LinearLayout>(R.id.doubleResponseBtnLL).setVisibility(
            View.GONE
        )
        rootView.findViewById<LinearLayout>(R.id.singleResponseBtnLL).setVisibility(
            View.GONE
        )
        // Owned by the fragment itself; startPracticeSetObserver and startNewsObserver remove it
        // with removeObservers(this) and attach allChatsObserver to the practice LiveData instead.
        mActiivty.viewModel.getUpscGuruData()
            .observe(this, allChatsObserver)

        mActiivty.viewModel.checkIfPendingOnBoardingQuestion()
        // Scrolling for more requests a 30-item history page with the same ids as the first
        // 20-item request. isLastPage returns false in every case, so only isLoading holds
        // requests back.
        rootView.findViewById<RecyclerView>(R.id.guru_recycler).addOnScrollListener(object :
            PaginationListener(linearLayoutManager) {
            // The adapter is told older messages are coming before the request goes out, and the
            // gate closes until the next emission.
            override fun loadMoreItems() {
                isHistoryLoading = true
                adapter.setLoadEarlyMessages(true)
                mActiivty.viewModel.loadHistory(
                    idForHistory,
                    firstHistoryId,
                    30
                )
            }

            override fun isLoading(): Boolean {
                return isHistoryLoading
            }

            override fun isLastPage(): Boolean {
                return false
            }
        })
        // Closing the reply preview rebuilds the controls for the newest message, then leaves
        // reply mode. An empty list makes last() throw, and a null list reaches setBaseView's !!
        // and throws there.
        rootView.findViewById<ImageView>(R.id.close_iv).setOnClickListener {
            setBaseView(mActiivty.viewModel.getChatList()?.last(), false)
            setReplyPreviewView(false, null)
        }

        // All four option buttons share this shape with their own index, 0 to 3. The branch comes
        // from replyonItem's subType: onboard_mcq sends the label through userAnswer; mcq looks up
        // isCorrect for the index in currentAnswerable's NotificationQuestion and calls
        // userGuruResponse; practice_mcq does the same with PracticeQuestion.Payload and
        // getNextPracticeQuestion. Any other subType sends nothing but still closes the grid.
        rootView.findViewById<TextView>(R.id.option1_btn).setOnClickListener {
            if (mActiivty.viewModel.replyonItem?.subType.equals("onboard_mcq")) {
                userAnswer(
                    rootView.findViewById<TextView>(R.id.option1_btn).text.toString(),
                    mActiivty.viewModel.replyonItem!!.notifyId,
                    replyType
                );
            } else if (mActiivty.viewModel.replyonItem?.subType.equals("mcq")) {

                // Parsed from currentAnswerable while the branch was picked from replyonItem;
                // setBaseView points both at the same question when it lays out an mcq or
                // practice_mcq.
                var question: NotificationQuestion? = gson.fromJson(
                    currentAnswerable?.payload, object : TypeToken<NotificationQuestion>() {}.type
                );
                userGuruResponse(
                    "mcq",
                    rootView.findViewById<TextView>(R.id.option1_btn).text.toString(),
                    mActiivty.viewModel.replyonItem!!.notifyId.toString(),
                    question!!.options[0].isCorrect,
                    mActiivty.viewModel.isReply()
                )


            } else if (mActiivty.viewModel.replyonItem?.subType.equals("practice_mcq")) {

                var question: PracticeQuestion.Payload? = gson.fromJson(
                    currentAnswerable?.payload,
                    object : TypeToken<PracticeQuestion.Payload>() {}.type
                )

                // The reply flag is read once so the request and the local bubble carry the same
                // value.
                var iReply = mActiivty.viewModel.isReply()
                // Arguments are evaluated before the call, so pushPracticeMcqAnswerToChat inserts
                // the user bubble and a loading bubble first, and the request receives that same
                // bubble.
                mActiivty.viewModel.getNextPracticeQuestion(
                    "practice_mcq",
                    rootView.findViewById<TextView>(R.id.option1_btn).text.toString(),
                    mActiivty.viewModel.replyonItem!!.notifyId.toString(),
                    question!!.options?.get(0)?.isCorrect!!,
                    iReply,
                    pushPracticeMcqAnswerToChat(
                        rootView.findViewById<TextView>(R.id.option1_btn).text.toString(),
                        question.options?.get(0)?.isCorrect!!,
                        iReply
                    )
                )


            }
            hideButtons()
        }
        rootView.findViewById<TextView>(R.id.option2_btn).setOnClickListener {
            if (mActiivty.viewModel.replyonItem?.subType.equals("onboard_mcq")) {
                userAnswer(
                    rootView.findViewById<TextView>(R.id.option2_btn).text.toString(),
                    mActiivty.viewModel.replyonItem!!.notifyId,
                    replyType
                );

            } else if (mActiivty.viewModel.replyonItem?.subType.equals("mcq")) {


                var question: NotificationQuestion? = gson.fromJson(
                    currentAnswerable?.payload, object : TypeToken<NotificationQuestion>() {}.type
                );
                userGuruResponse(
                    "mcq",
                    rootView.findViewById<TextView>(R.id.option2_btn).text.toString(),
                    mActiivty.viewModel.replyonItem!!.notifyId.toString(),
                    question!!.options[1].isCorrect,
                    mActiivty.viewModel.isReply()
                )


            } else if (mActiivty.viewModel.replyonItem?.subType.equals("practice_mcq")) {

                var question: PracticeQuestion.Payload? = gson.fromJson(
                    currentAnswerable?.payload,
                    object : TypeToken<PracticeQuestion.Payload>() {}.type
                )

                var iReply = mActiivty.viewModel.isReply()
                mActiivty.viewModel.getNextPracticeQuestion(
                    "practice_mcq",
                    rootView.findViewById<TextView>(R.id.option2_btn).text.toString(),
                    mActiivty.viewModel.replyonItem!!.notifyId.toString(),
                    question!!.options?.get(1)?.isCorrect!!,
                    iReply,
                    pushPracticeMcqAnswerToChat(
                        rootView.findViewById<TextView>(R.id.option2_btn).text.toString(),
                        question.options?.get(1)?.isCorrect!!,
                        iReply
                    )
                )


            }
            hideButtons()
        }
        rootView.findViewById<TextView>(R.id.option3_btn).setOnClickListener {
            if (mActiivty.viewModel.replyonItem?.subType.equals("onboard_mcq")) {
                userAnswer(
                    rootView.findViewById<TextView>(R.id.option3_btn).text.toString(),
                    mActiivty.viewModel.replyonItem!!.notifyId,
                    replyType
                );

            } else if (mActiivty.viewModel.replyonItem?.subType.equals("mcq")) {


                var question: NotificationQuestion? = gson.fromJson(
                    currentAnswerable?.payload, object : TypeToken<NotificationQuestion>() {}.type
                );
                userGuruResponse(
                    "mcq",
                    rootView.findViewById<TextView>(R.id.option3_btn).text.toString(),
                    mActiivty.viewModel.replyonItem!!.notifyId.toString(),
                    question!!.options[2].isCorrect,
                    mActiivty.viewModel.isReply()
                )


            } else if (mActiivty.viewModel.replyonItem?.subType.equals("practice_mcq")) {

                var question: PracticeQuestion.Payload? = gson.fromJson(
                    currentAnswerable?.payload,
                    object : TypeToken<PracticeQuestion.Payload>() {}.type
                )

                var iReply = mActiivty.viewModel.isReply()
                mActiivty.viewModel.getNextPracticeQuestion(
                    "practice_mcq",
                    rootView.findViewById<TextView>(R.id.option3_btn).text.toString(),
                    mActiivty.viewModel.replyonItem!!.notifyId.toString(),
                    question!!.options?.get(2)?.isCorrect!!,
                    iReply,
                    pushPracticeMcqAnswerToChat(
                        rootView.findViewById<TextView>(R.id.option3_btn).text.toString(),
                        question.options?.get(2)?.isCorrect!!,
                        iReply
                    )
                )


            }
            hideButtons()
        }
        // Unlike the other three option handlers, this one wraps its work in try/catch: a missing
        // fourth option, a null payload or a failing call is printed and hideButtons still runs.
        rootView.findViewById<TextView>(R.id.option4_btn).setOnClickListener {
            try {
                if (mActiivty.viewModel.replyonItem?.subType.equals("onboard_mcq")) {
                    userAnswer(
                        rootView.findViewById<TextView>(R.id.option4_btn).text.toString(),
                        mActiivty.viewModel.replyonItem!!.notifyId,
                        replyType
                    );


                } else if (mActiivty.viewModel.replyonItem?.subType.equals("mcq")) {


                    var question: NotificationQuestion? = gson.fromJson(
                        currentAnswerable?.payload,
                        object : TypeToken<NotificationQuestion>() {}.type
                    );
                    userGuruResponse(
                        "mcq",
                        rootView.findViewById<TextView>(R.id.option4_btn).text.toString(),
                        mActiivty.viewModel.replyonItem!!.notifyId.toString(),
                        question!!.options[3].isCorrect,
                        mActiivty.viewModel.isReply()
                    )


                } else if (mActiivty.viewModel.replyonItem?.subType.equals("practice_mcq")) {

                    var question: PracticeQuestion.Payload? = gson.fromJson(
                        currentAnswerable?.payload,
                        object : TypeToken<PracticeQuestion.Payload>() {}.type
                    )

                    var iReply = mActiivty.viewModel.isReply()
                    mActiivty.viewModel.getNextPracticeQuestion(
                        "practice_mcq",
                        rootView.findViewById<TextView>(R.id.option4_btn).text.toString(),
                        mActiivty.viewModel.replyonItem!!.notifyId.toString(),
                        question!!.options?.get(3)?.isCorrect!!,
                        iReply,
                        pushPracticeMcqAnswerToChat(
                            rootView.findViewById<TextView>(R.id.option4_btn).text.toString(),
                            question.options?.get(3)?.isCorrect!!,
                            iReply
                        )
                    )


                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            hideButtons()
        }
        rootView.findViewById<EditText>(R.id.reply_et).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The send button shows only while the box holds text; clearing the box, as the
                // submit handler does, hides it again.
                if (s == null || s.length == 0) {
                    rootView.findViewById<ImageView>(R.id.reply_submit_btn).visibility =
                        View.GONE
                } else {
                    rootView.findViewById<ImageView>(R.id.reply_submit_btn).visibility =
                        View.VISIBLE
                }

            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Wires the menu entries, the one- and two-button rows and the practice and news flows.
        setUpPracticeModule()



        // A null or blank link shows a toast; anything else is passed to
        // CommonUtils.onClickWhatsApp. The news share LiveData below is handled the same way.
        mActiivty.viewModel.getApiSharedMessage().observe(this, Observer { response ->
            Timber.e("response observer: " + response)
            if (response.isNullOrBlank()){
                Toast.makeText(
                    mActiivty as Context,
                    "Cannot create share link please try again!!!",
                    Toast.LENGTH_SHORT
                ).show()

            }else{
                Timber.e("response observer: " + response)

                CommonUtils.onClickWhatsApp(mActiivty as Context, response)
            }
        })

        mActiivty.viewModel.getApiSharedMessageNews()
            .observe(this, Observer { response ->
                if (response.isNullOrBlank()){
                    Toast.makeText(
                        mActiivty as Context,
                        "Cannot create share link please try again!!!",
                        Toast.LENGTH_SHORT
                    ).show()

                }else{

                    CommonUtils.onClickWhatsApp(mActiivty as Context, response)
                }

            })

        // openGuruMenu requests focus for the menu, so once focus moves elsewhere this listener
        // closes it.
        rootView.findViewById<LinearLayout>(R.id.userChatMenu)
            .setOnFocusChangeListener(object : View.OnFocusChangeListener {
                override fun onFocusChange(p0: View?, hasFocus: Boolean) {

                    if (!hasFocus) {
                        hideGuruMenu()

                    }
                }
            })

        customReplyTextBoxSubmitListner()

        setTextOnClicklistner()

        // This overlay covers the list while the menu is open; tapping it closes the menu.
        rootView.findViewById<View>(R.id.recyclerOverlayView)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    hideGuruMenu()
                }
            })

        return rootView
    }

    fun setTextOnClicklistner() {
        rootView.findViewById<View>(R.id.text_overlay).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                when (rootView.findViewById<EditText>(R.id.reply_et).hint.toString()) {
                    "Select your answer" -> {

                    }
                    "Tap to answer" -> {
                        hideGuruMenu()
                        rootView.findViewById<LinearLayout>(R.id.msqOptionLL).visibility = View.VISIBLE

                    }
                    else -> {

                        KeyboardUtil.hideKeyboard(activity)

                        toggleGuruMenu()
                    }
                }

            }
        })
    }

    /**
     * Run after each answer is sent: restores the idle hint and closes the option grid, but leaves
     * the one- and two-button rows to other methods such as hidePracticeStopOrContinueLL.
     */
    fun hideButtons() {
        rootView.findViewById<EditText>(R.id.reply_et).hint = "I'm here to help!"
        rootView.findViewById<LinearLayout>(R.id.msqOptionLL).visibility = LinearLayout.GONE

    }

    fun pushPracticeMcqAnswerToChat(
        response: String,
        isCorrect: Boolean?,
        isReply: Boolean
    ): UpscGuruNoti {


        var cal = Calendar.getInstance()
        // Uses the default locale and time zone on a 24-hour clock: a send at 9:05:03 pm local
        // time gives the time part "21:05:03", and both timestamp arguments get the same string.
        var formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var formattedDate = formatter.format(cal.time)
        Timber.e("Is Reply for this answer ${isReply}")
        var notification = UpscGuruNoti(
            1, "USER", "dialogue", "", "", "", Gson().toJson(
                NotificationDialogue(
                    response
                )
            ),
            isReply, "", "",
            formattedDate,
            formattedDate,
            isCorrect,
            chatType = "guru",
        )
        try {


            mActiivty.viewModel.insertIntoGuruDB(
                notification
            )

            mActiivty.viewModel.insertIntoGuruDB(mActiivty.viewModel.guruRepo.loadingGuruNoti)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return notification

    }

    fun getCurrentAnswerable(): UpscGuruNoti? {
        return currentAnswerable
    }

    fun setCurrentAnswerable(currentAnswerable: UpscGuruNoti?) {
        this.currentAnswerable = currentAnswerable
    }

    fun getCurrentAnswerableOptions(): UpscGuruNoti? {
        return currentAnswerableOptions
    }

    fun setCurrentAnswerableOptions(currentAnswerableOptions: UpscGuruNoti?) {
        this.currentAnswerableOptions = currentAnswerableOptions
    }

    /**
     * Arranges the controls under the list for one message: the observer calls it with the newest
     * item, and onReplyClicked with the replied-to item and isReply true. It also sets
     * currentAnswerable, replyType and, for answerable subtypes, replyonItem, which the button
     * handlers read later. item must not be null, or the !! on the first line throws.
     */
    fun setBaseView(item: UpscGuruNoti?, isReply: Boolean) {

        Timber.e("IS SEEEN " + item!!.is_seen)

        if (isReply) {
            rootView.findViewById<LinearLayout>(R.id.reply_preview_ll).visibility =
                View.VISIBLE
        } else {
            rootView.findViewById<LinearLayout>(R.id.reply_preview_ll).visibility =
                View.GONE
        }
        // A scorecard message, of either bubble type, closes the resume/Next row and the option
        // grid before the branches below run.
        if (item.subType.equals("scorecard")) {
            hidePracticeStopOrContinueLL()
            hideButtons()
        }
        Timber.e(item.subType + " SubType")
        Timber.e("Practice status " + mActiivty.viewModel.isPracticing())
        Timber.e("text " + item.title)
        Timber.e("id " + item.notifyId.toString())
        Timber.e("type " + item.subType)
        currentAnswerable = item
        // Example: subType "onboard_mcq" gives "onboard", while "mcq" or "practice_mcq" gives
        // "normal".
        replyType =
            if (item.subType.equals("onboard_text") || item.subType.equals("onboard_mcq") || item.subType.equals(
                    "onboard"
                )
            ) "onboard" else "normal"
        // bubbleType is matched case-sensitively against "GURU". The user bubbles built in this
        // fragment carry "USER", so the user's own answers land in the else branch
        // below. There, during practice, a non-null is_correct brings up the resume/next buttons.
        when (item.bubbleType) {
            "GURU" -> {
                // Each GURU subType picks which input shows (text box, 4-option grid, two-button
                // row or one-button row) and sets the hint that the overlay later reads.
                when (item.subType) {
                    "onboard_text",
                    "text" -> {

                        // Free-text messages hide the overlay, so taps reach the EditText itself
                        // and the user can type instead of opening the menu.
                        mActiivty.viewModel.replyonItem = item
                        rootView.findViewById<LinearLayout>(R.id.msqOptionLL).visibility =
                            View.GONE
                        rootView.findViewById<LinearLayout>(R.id.doubleResponseBtnLL).visibility =
                            View.GONE
                        rootView.findViewById<LinearLayout>(R.id.singleResponseBtnLL).visibility =
                            View.GONE
                        rootView.findViewById<RelativeLayout>(R.id.text_box_rl).visibility =
                            View.VISIBLE
                        rootView.findViewById<EditText>(R.id.reply_et).hint =
                            "Type your answer here..."
                        rootView.findViewById<View>(R.id.text_overlay).visibility = View.GONE
                        Timber.e("is Enable true  text")
                        hideGuruMenu()

                    }
                    "practice_again" -> {
                        // Starts a session only if none is running. The padded "Yes" label is
                        // never sent as text; the second button sends "Yes" itself when
                        // replyonItem is practice_again.
                        if (!mActiivty.viewModel.isPracticing()) {
                            mActiivty.viewModel.setPracticing(true)
                            mActiivty.viewModel.replyonItem = item
                            rootView.findViewById<LinearLayout>(R.id.doubleResponseBtnLL).visibility =
                                View.VISIBLE
                            rootView.findViewById<TextView>(R.id.doubleResponseBtn1).text =
                                "I'll resume later!"
                            rootView.findViewById<TextView>(R.id.doubleResponseBtn2).text =
                                "       Yes       "
                            rootView.findViewById<RelativeLayout>(R.id.text_box_rl).visibility =
                                View.GONE
                            rootView.findViewById<LinearLayout>(R.id.msqOptionLL).visibility =
                                View.GONE
                            rootView.findViewById<LinearLayout>(R.id.singleResponseBtnLL).visibility =
                                View.GONE
                        }
                    }
                    "answer_explanation" ->
                        if (mActiivty.viewModel.isPracticing()) {

                            // During practice an explanation offers stop or Next; outside practice
                            // it only resets the hint.
                            rootView.findViewById<LinearLayout>(R.id.doubleResponseBtnLL).visibility =
                                View.VISIBLE
                            rootView.findViewById<TextView>(R.id.doubleResponseBtn1).text =
                                "I'll resume later!"
                            rootView.findViewById<TextView>(R.id.doubleResponseBtn2).text =
                                "       Next       "
                            rootView.findViewById<RelativeLayout>(R.id.text_box_rl).visibility =
                                View.GONE
                            rootView.findViewById<LinearLayout>(R.id.msqOptionLL).visibility =
                                View.GONE
                            rootView.findViewById<LinearLayout>(R.id.singleResponseBtnLL).visibility =
                                View.GONE
                        } else {
                            rootView.findViewById<EditText>(R.id.reply_et).hint =
                                "I'm here to help!"
                        }
                    "loading" -> {
                        // While loading, the two-button row is hidden and the overlay goes back
                        // over the text box; the hint and the other rows stay as they were.
                        Timber.e("is Enable false  loading")
                        rootView.findViewById<LinearLayout>(R.id.doubleResponseBtnLL).visibility =
                            View.GONE

                        rootView.findViewById<View>(R.id.text_overlay).visibility = View.VISIBLE
                    }
                    "dialogue" -> {
                        // A plain guru message shows the text box behind the overlay with the idle
                        // hint, so a tap toggles the menu rather than opening the keyboard.
                        rootView.findViewById<LinearLayout>(R.id.msqOptionLL).visibility =
                            View.GONE
                        rootView.findViewById<LinearLayout>(R.id.doubleResponseBtnLL).visibility =
                            View.GONE
                        rootView.findViewById<LinearLayout>(R.id.singleResponseBtnLL).visibility =
                            View.GONE
                        rootView.findViewById<RelativeLayout>(R.id.text_box_rl).visibility =
                            View.VISIBLE


                        Timber.e("is Enable false  dialog")
                        rootView.findViewById<View>(R.id.text_overlay).visibility = View.VISIBLE
                        rootView.findViewById<EditText>(R.id.reply_et).hint = "I'm here to help!"
                        hideButtons()
                    }
                    "news" -> {
                        // News messages offer stop or Next only while a news session is on;
                        // replyonItem supplies the notifyId that the stop and Next requests send.
                        if (mActiivty.viewModel.isNewsStarting()) {
                            mActiivty.viewModel.replyonItem = item



                            rootView.findViewById<LinearLayout>(R.id.doubleResponseBtnLL).visibility =
                                View.VISIBLE
                            rootView.findViewById<TextView>(R.id.doubleResponseBtn1).text =
                                "I'll resume later!"
                            rootView.findViewById<TextView>(R.id.doubleResponseBtn2).text =
                                "       Next       "
                            rootView.findViewById<RelativeLayout>(R.id.text_box_rl).visibility =
                                View.GONE
                            rootView.findViewById<LinearLayout>(R.id.msqOptionLL).visibility =
                                View.GONE
                            rootView.findViewById<LinearLayout>(R.id.singleResponseBtnLL).visibility =
                                View.GONE
                        } else {
                            rootView.findViewById<EditText>(R.id.reply_et).hint =
                                "I'm here to help!"
                        }


                    }
                    "mcq",
                    "onboard_mcq" -> {
                        // If the payload does not parse to an object, question!! below throws
                        // inside the try; the hint and overlay set before it stay changed.
                        var question: NotificationQuestion? = gson.fromJson(
                            item.payload,
                            object : TypeToken<NotificationQuestion>() {}.type
                        )

                        mActiivty.viewModel.replyonItem = item
                        rootView.findViewById<EditText>(R.id.reply_et).hint = "Tap to answer"
                        Timber.e("is Enable True  false onboard_mcq")

                        rootView.findViewById<View>(R.id.text_overlay).visibility = View.VISIBLE
                        try {
                            // The option count picks the input. Example: 4 options fill the grid
                            // buttons but keep the grid hidden until an overlay tap; 2 go to the
                            // two-button row, whose taps pass through answerDoubleResponse; 1 goes
                            // to the single button; 0, 3 or more than 4 leave only the text box.
                            when (question!!.options.size) {


                                4 -> {


                                    rootView.findViewById<LinearLayout>(R.id.msqOptionLL).visibility =
                                        View.GONE
                                    rootView.findViewById<LinearLayout>(R.id.doubleResponseBtnLL).visibility =
                                        View.GONE
                                    rootView.findViewById<LinearLayout>(R.id.singleResponseBtnLL).visibility =
                                        View.GONE
                                    rootView.findViewById<RelativeLayout>(R.id.text_box_rl).visibility =
                                        View.VISIBLE


                                    rootView.findViewById<TextView>(R.id.option1_btn).text =
                                        question.options[0].answerText
                                    rootView.findViewById<TextView>(R.id.option2_btn).text =
                                        question.options[1].answerText
                                    rootView.findViewById<TextView>(R.id.option3_btn).text =
                                        question.options[2].answerText
                                    rootView.findViewById<TextView>(R.id.option4_btn).text =
                                        question.options[3].answerText
                                    // All four grid buttons are made visible again, since an
                                    // earlier practice question with fewer options may have hidden
                                    // some.
                                    rootView.findViewById<TextView>(R.id.option1_btn).visibility = View.VISIBLE
                                    rootView.findViewById<TextView>(R.id.option2_btn).visibility = View.VISIBLE
                                    rootView.findViewById<TextView>(R.id.option3_btn).visibility = View.VISIBLE
                                    rootView.findViewById<TextView>(R.id.option4_btn).visibility = View.VISIBLE


                                }
                                2 -> {


                                    rootView.findViewById<LinearLayout>(R.id.msqOptionLL).visibility =
                                        View.GONE
                                    rootView.findViewById<LinearLayout>(R.id.doubleResponseBtnLL).visibility =
                                        View.VISIBLE
                                    rootView.findViewById<LinearLayout>(R.id.singleResponseBtnLL).visibility =
                                        View.GONE
                                    rootView.findViewById<RelativeLayout>(R.id.text_box_rl).visibility =
                                        View.GONE


                                    rootView.findViewById<TextView>(R.id.doubleResponseBtn1).text =
                                        question.options[0].answerText
                                    rootView.findViewById<TextView>(R.id.doubleResponseBtn2).text =
                                        question.options[1].answerText
                                }
                                1 -> {


                                    rootView.findViewById<LinearLayout>(R.id.msqOptionLL).visibility =
                                        View.GONE
                                    rootView.findViewById<LinearLayout>(R.id.doubleResponseBtnLL).visibility =
                                        View.GONE
                                    rootView.findViewById<LinearLayout>(R.id.singleResponseBtnLL).visibility =
                                        View.VISIBLE
                                    rootView.findViewById<RelativeLayout>(R.id.text_box_rl).visibility =
                                        View.GONE


                                    rootView.findViewById<TextView>(R.id.singleResponseBtn1).text =
                                        question.options[0].answerText
                                }
                                else -> {
                                    rootView.findViewById<LinearLayout>(R.id.msqOptionLL).visibility =
                                        View.GONE
                                    rootView.findViewById<LinearLayout>(R.id.doubleResponseBtnLL).visibility =
                                        View.GONE
                                    rootView.findViewById<LinearLayout>(R.id.singleResponseBtnLL).visibility =
                                        View.GONE
                                    rootView.findViewById<RelativeLayout>(R.id.text_box_rl).visibility =
                                        View.VISIBLE
                                }

                            }


                        } catch (e: Exception) {
                            e.printStackTrace()
                            Timber.e("Error " + e.toString())
                        }


                    }
                    "practice_mcq" -> {
                        // Practice questions are laid out while a session runs or when the user
                        // replies to an old one. Example with 3 options: buttons 1 to 3 get
                        // ansText and show, and button 4 is hidden; with 1 option, buttons 2 to 4
                        // are hidden.
                        if (mActiivty.viewModel.isPracticing() || isReply) {


                            var mcq: PracticeQuestion.Payload? = gson.fromJson(
                                item.payload,
                                object : TypeToken<PracticeQuestion.Payload>() {}.type
                            )

                            mActiivty.viewModel.replyonItem = item
                            rootView.findViewById<EditText>(R.id.reply_et).hint = "Tap to answer"
                            try {

                                // A null options list throws at !! here and is caught below,
                                // leaving the earlier button texts in place.
                                if (mcq?.options?.size!! > 0) {
                                    rootView.findViewById<TextView>(R.id.option1_btn).text =
                                        mcq?.options?.get(0)?.ansText
                                    rootView.findViewById<TextView>(R.id.option1_btn).visibility =
                                        View.VISIBLE
                                    if ((mcq?.options?.size ?: 0) > 1) {
                                        rootView.findViewById<TextView>(R.id.option2_btn).text =
                                            mcq?.options?.get(1)?.ansText
                                        rootView.findViewById<TextView>(R.id.option2_btn).visibility =
                                            View.VISIBLE
                                        if ((mcq?.options?.size ?: 0) > 2) {
                                            rootView.findViewById<TextView>(R.id.option3_btn).text =
                                                mcq?.options?.get(2)?.ansText
                                            rootView.findViewById<TextView>(R.id.option3_btn).visibility =
                                                View.VISIBLE
                                            if ((mcq?.options?.size ?: 0) > 3) {
                                                rootView.findViewById<TextView>(R.id.option4_btn).text =
                                                    mcq?.options?.get(3)?.ansText
                                                rootView.findViewById<TextView>(R.id.option4_btn).visibility =
                                                    View.VISIBLE

                                            } else {
                                                rootView.findViewById<TextView>(R.id.option4_btn).visibility =
                                                    View.GONE
                                            }
                                        } else {
                                            rootView.findViewById<TextView>(R.id.option3_btn).visibility =
                                                View.GONE
                                            rootView.findViewById<TextView>(R.id.option4_btn).visibility =
                                                View.GONE
                                        }
                                    } else {
                                        rootView.findViewById<TextView>(R.id.option2_btn).visibility =
                                            View.GONE
                                        rootView.findViewById<TextView>(R.id.option3_btn).visibility =
                                            View.GONE
                                        rootView.findViewById<TextView>(R.id.option4_btn).visibility =
                                            View.GONE
                                    }
                                }

                                hidePracticeStopOrContinueLL()


                                // Simulates an overlay tap; with the hint just set to "Tap to
                                // answer", this opens the grid, so practice options appear without
                                // the user tapping.
                                rootView.findViewById<View>(R.id.text_overlay).callOnClick()

                            } catch (e: Exception) {
                                e.printStackTrace()
                                Timber.e("Error " + e.toString())
                            }


                        } else {
                            rootView.findViewById<LinearLayout>(R.id.msqOptionLL).visibility =
                                View.GONE

                        }
                        // Outside practice the grid closes again, even right after a reply opened
                        // it above; for replies, onReplyClicked's setReplyPreviewView shows it
                        // once more.
                        setPracticeButtonsVisiblity()
                    }
                    else -> {
                        // Any other GURU subType gets the idle layout: text box under the overlay,
                        // with the idle hint.
                        if (!mActiivty.viewModel.isPracticing()) {
                            rootView.findViewById<LinearLayout>(R.id.msqOptionLL).visibility =
                                View.GONE
                        } else {
                            rootView.findViewById<LinearLayout>(R.id.msqOptionLL).visibility =
                                View.GONE
                        }
                        rootView.findViewById<LinearLayout>(R.id.singleResponseBtnLL).visibility =
                            View.GONE
                        rootView.findViewById<RelativeLayout>(R.id.text_box_rl).visibility =
                            View.VISIBLE
                        hidePracticeStopOrContinueLL()
                        hideButtons()
                        rootView.findViewById<View>(R.id.text_overlay).visibility = View.VISIBLE
                        Timber.e("TEXT Text")
                    }
                }


            }
            else -> {
                if (mActiivty.viewModel.isPracticing()) {
                    if (item.is_correct != null) {
                        mActiivty.viewModel.setPracticing(true)
                        rootView.findViewById<LinearLayout>(R.id.doubleResponseBtnLL).visibility =
                            View.VISIBLE
                        rootView.findViewById<TextView>(R.id.doubleResponseBtn1).text =
                            "I'll resume later!"
                        rootView.findViewById<TextView>(R.id.doubleResponseBtn2).text =
                            "       Next       "
                        rootView.findViewById<RelativeLayout>(R.id.text_box_rl).visibility =
                            View.GONE
                        rootView.findViewById<LinearLayout>(R.id.msqOptionLL).visibility =
                            View.GONE
                        rootView.findViewById<LinearLayout>(R.id.singleResponseBtnLL).visibility =
                            View.GONE
                    }
                } else {
                    rootView.findViewById<EditText>(R.id.reply_et).hint = "I'm here to help!"
                }
            }
        }


    }

    /**
     * Called after a practice question is laid out: outside a practice session the option grid
     * stays closed.
     */
    fun setPracticeButtonsVisiblity() {
        if (!mActiivty.viewModel.isPracticing()) {
            rootView.findViewById<LinearLayout>(R.id.msqOptionLL).visibility = View.GONE
        }

    }


    /**
     * Enters or leaves reply mode and shows what is being replied to. Only practice_mcq,
     * onboard_text and mcq items get a preview, from questionText or question; any other subType
     * hides the preview and grid and returns early, with the view model's reply flag already set
     * to isReply.
     */
    fun setReplyPreviewView(isReply: Boolean, item: UpscGuruNoti?) {
        mActiivty.viewModel.setReply(isReply)
        if (isReply) {
            when (item?.subType) {
                "practice_mcq" -> {
                    Timber.e("Practice Reply Visible")
                    var mcq: PracticeQuestion.Payload? = gson.fromJson(
                        item?.payload,
                        object : TypeToken<PracticeQuestion.Payload>() {}.type
                    )
                    rootView.findViewById<TextView>(R.id.reply_tv).text = mcq!!.questionText


                }
                "onboard_text", "mcq" -> {
                    var question: NotificationQuestion? = gson.fromJson(
                        item!!.payload,
                        object : TypeToken<NotificationQuestion>() {}.type
                    )

                    rootView.findViewById<TextView>(R.id.reply_tv).text = question!!.question

                }
                else -> {
                    rootView.findViewById<LinearLayout>(R.id.msqOptionLL).visibility = View.GONE
                    rootView.findViewById<LinearLayout>(R.id.reply_preview_ll).visibility =
                        View.GONE
                    return
                }

            }


            // Opened for every previewed reply, so the grid shows even if setBaseView just hid it.
            rootView.findViewById<LinearLayout>(R.id.msqOptionLL).visibility = View.VISIBLE

            rootView.findViewById<LinearLayout>(R.id.reply_preview_ll).visibility = View.VISIBLE
        } else {
            rootView.findViewById<LinearLayout>(R.id.msqOptionLL).visibility = View.GONE;
            rootView.findViewById<LinearLayout>(R.id.reply_preview_ll).visibility = View.GONE
        }
    }

    /**
     * Order matters: setBaseView arranges the controls for the replied-to item, then
     * setReplyPreviewView fills the preview and reopens the grid that setBaseView may have closed.
     */
    override fun onReplyClicked(item: UpscGuruNoti) {
        mActiivty.viewModel.setReply(true)

        setBaseView(item, true)
        setReplyPreviewView(true, item)
    }

    /**
     * makeItemsSeen and getItemByReplyId pass the adapter's requests straight to the view model.
     */
    override fun makeItemsSeen() {
        mActiivty.viewModel.makeItemsSeen()
    }

    override fun getItemByReplyId(replyId: String): UpscGuruNoti? {
        return mActiivty.viewModel.getItemByReplyId(replyId)
    }

    /**
     * Replaces the list's touch listener on each call, so only the latest setting applies;
     * hideGuruMenu and openGuruMenu switch it.
     */
    override fun setRecyclerviewScrollable(scrollable: Boolean) {
        rootView.findViewById<RecyclerView?>(R.id.guru_recycler)
            .setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
                    // Touches are consumed only while scrolling is disabled.
                    return !scrollable
                }
            })
    }

    override fun onAnswerExplanationClicked(bundle: Bundle) {
        openAnswerExplanation(bundle)
    }

    /**
     * Fires the overlay's click handler, so the result depends on the current hint: it may open
     * the grid, toggle the menu or do nothing.
     */
    override fun onThankYou() {
        rootView.findViewById<View>(R.id.text_overlay).callOnClick()
        Timber.e("Thank you called")
    }

    override fun onShareClicked() {
    }

    fun showPracticeStopOrContinueLL() {
    }

    /**
     * Sends free text or an onboarding answer: the USER bubble is inserted, then sendUserMessage
     * gets the text, the answered message's notifyId, the type and the bubble, and a loading
     * bubble is added afterwards from a Timer thread. Unlike userGuruResponse, an insert failure
     * here is not caught.
     */
    fun userAnswer(userAnswer: String, notifyId: Int, type: String) {
        var cal = Calendar.getInstance()
        var formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var formattedDate = formatter.format(cal.time)
        var notification = UpscGuruNoti(
            1, "USER", "dialogue", "", "", "", Gson().toJson(
                NotificationDialogue(
                    userAnswer
                )
            ),
            false, "", "",
            formattedDate,
            formattedDate,
            chatType = "guru",
        )

        mActiivty.viewModel.insertIntoGuruDB(
            notification
        )
        mActiivty.viewModel.sendUserMessage(userAnswer, notifyId, type, notification)
        showOnloading(0L)
        Timber.e("Box inside " + userAnswer)
    }

    /**
     * Sends an mcq answer. The user bubble and the loading bubble are inserted first, with
     * failures only printed, and the view-model call runs either way, carrying sub_type, the label
     * text, hisId (the question's notifyId as a string) and isCorrect.
     */
    fun userGuruResponse(
        sub_type: String,
        response: String,
        hisId: String,
        isCorrect: Boolean?,
        isReply: Boolean
    ) {

        var cal = Calendar.getInstance()
        var formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var formattedDate = formatter.format(cal.time)
        Timber.e("Is Reply for this answer ${isReply}")
        var notification = UpscGuruNoti(
            1, "USER", "dialogue", "", "", "", Gson().toJson(
                NotificationDialogue(
                    response
                )
            ),
            isReply, "", "",
            formattedDate,
            formattedDate,
            isCorrect,
            chatType = "guru",
        )
        try {


            mActiivty.viewModel.insertIntoGuruDB(
                notification
            )
            mActiivty.viewModel.insertIntoGuruDB(mActiivty.viewModel.guruRepo.loadingGuruNoti)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        mActiivty.viewModel.userGuruResponse(sub_type, response, hisId, notification, isCorrect)
        Timber.e("Box inside2" + response)
    }


    /**
     * Sends the typed text only when it is non-empty, then clears the box (which hides the send
     * button through the text watcher), closes the keyboard and restores the idle hint.
     */
    fun customReplyTextBoxSubmitListner() {

        rootView.findViewById<ImageView>(R.id.reply_submit_btn)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {

                    rootView.findViewById<EditText>(R.id.reply_et)?.apply {
                        if (text.length > 0) {
                            // Sent with replyType, like the option taps. replyonItem must be set,
                            // or the !! throws.
                            userAnswer(
                                rootView.findViewById<EditText>(R.id.reply_et).text.toString(),
                                mActiivty.viewModel.replyonItem!!.notifyId,
                                replyType
                            );
                            rootView.findViewById<EditText>(R.id.reply_et).setText("")
                            KeyboardUtil.hideKeyboard(activity)
                            hideButtons()
                        }

                    }

                }
            })
    }

    fun setRecycerOnChangeLayoutListner() {
        rootView.findViewById<RecyclerView>(R.id.guru_recycler)?.addOnLayoutChangeListener(
            View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> }
        )
        rootView.findViewById<RecyclerView>(R.id.guru_recycler)?.viewTreeObserver?.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                }
            }
        )

    }

    /**
     * Inserts the given bubble, usually the repo's loadingGuruNoti, through the view model; insert
     * failures are printed.
     */
    fun showLoadingChatBox(item:UpscGuruNoti) {


        Timber.e("Adding Loading Box HERE")
        try {

            mActiivty.viewModel.insertIntoGuruDB(
                item
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    /**
     * Each call creates a new Timer whose background thread inserts the loading bubble after delay
     * milliseconds; with 0 it runs as soon as that thread picks the task up, not on the calling
     * thread.
     */
    override fun showOnloading(delay:Long) {
        Timer().schedule(object : TimerTask() {
            override fun run() {
                showLoadingChatBox(mActiivty.viewModel.guruRepo.loadingGuruNoti)
            }
        }, delay)
    }

    /**
     * One second later the removal is posted to handler, so it runs on handler's looper. It drops
     * only the first "loading" item from the list getChatList returns; with none, remove(null)
     * changes nothing, and a null list is skipped. The try covers only the scheduling.
     */
    override fun stopOnloading(){
        try {


            Timer().schedule(object : TimerTask() {
                override fun run() {
                    handler.post {
                    var list: MutableList<UpscGuruNoti>? = mActiivty.viewModel.getChatList()
                    if (list != null) {
                        // the loading bubble is recognised by its sub type
                        var item = list.find { ne -> ne.subType.equals("loading") }
                        Timber.e(list.lastOrNull()?.title + " Stopped Loading subtype")
                        list.remove(item)
                    }
                    }
                }
            }, 1000)

        } catch (e: Exception) {
            Timber.e("Error " + e.toString())
        }

    }

    /**
     * Treats a tap on the two-button row as an mcq answer when it can and returns true if it did.
     * It declines unless replyonItem is the message setBaseView last laid out. Example:
     * replyonItem is an mcq with notifyId 42 but currentAnswerable is 43, so it returns false and
     * the caller goes on to practice or news handling. Other subTypes also return false.
     */
    private fun answerDoubleResponse(index: Int, text: String): Boolean {
        val item = mActiivty.viewModel.replyonItem ?: return false
        if (currentAnswerable?.notifyId != item.notifyId) return false
        if (item.subType.equals("onboard_mcq")) {
            userAnswer(text, item.notifyId, replyType)
        } else if (item.subType.equals("mcq")) {
            val question: NotificationQuestion? = gson.fromJson(
                currentAnswerable?.payload, object : TypeToken<NotificationQuestion>() {}.type
            )
            userGuruResponse("mcq", text, item.notifyId.toString(), question!!.options[index].isCorrect, mActiivty.viewModel.isReply())
        } else {
            return false
        }
        // After the answer, the two-button row closes and the text box comes back.
        hidePracticeStopOrContinueLL()
        hideButtons()
        return true
    }

    fun setUpPracticeModule() {


        // Practicing is set before the observer swap, so a list delivered to the newly attached
        // observer is already laid out with practice on. The loading bubble is inserted directly
        // from the click, not through a Timer.
        rootView.findViewById<LinearLayout>(R.id.startPracticeBtn)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    var act = activity as MainNavigation
                    hideGuruMenu()
                    act.viewModel.setPracticing(true)
                    startPracticeSetObserver()

                    showLoadingChatBox(mActiivty.viewModel.guruRepo.loadingGuruNoti)
                    act.viewModel.startPractice()



                }
            })
        // News reuses the practice LiveData: startNewsObserver attaches allChatsObserver to
        // getUpscPracticeStartedData, just as practice does.
        rootView.findViewById<LinearLayout>(R.id.startNewsBtn)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    var act = activity as MainNavigation
                    hideGuruMenu()
                    act.viewModel.setNewsStarting(true)
                    startNewsObserver()
                    showLoadingChatBox(mActiivty.viewModel.guruRepo.loadingGuruNoti)
                    act.viewModel.startNews()

                }
            })
        rootView.findViewById<LinearLayout>(R.id.bookmarked_messages)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    openBookmarkBS()
                    hideGuruMenu()

                }
            })
        rootView.findViewById<LinearLayout>(R.id.my_scorecard)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    openScoreCardFragment()
                    hideGuruMenu()


                }
            })

        // Opens the syllabus page with an ACTION_VIEW intent, leaving the choice of app to the
        // system.
        rootView.findViewById<LinearLayout>(R.id.upsc_syllabus_btn)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    val url = "https://courses.example/content/syllabus/"
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(url)
                    startActivity(i)


                    hideGuruMenu()

                }
            })

        rootView.findViewById<TextView>(R.id.doubleResponseBtn1)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    if (answerDoubleResponse(0, rootView.findViewById<TextView>(R.id.doubleResponseBtn1).text.toString())) return
                    if (mActiivty.viewModel.isPracticing()) {
                        // The main LiveData is observed again before the stop text and its
                        // null-isCorrect bubble are sent.
                        stopPracticeSetObserver()
                        hidePracticeStopOrContinueLL()
                        mActiivty.viewModel.getNextPracticeQuestion(
                            "practice_mcq",
                            "I'll resume later!",
                            mActiivty.viewModel.replyonItem!!.notifyId.toString(),
                            null,
                            false,
                            pushPracticeMcqAnswerToChat(
                                "I'll resume later!",
                                null,
                                false
                            )
                        )
                        // guruStopPractice runs after the stop text is sent, and practicing is
                        // cleared last, so until then setBaseView still treats the session as
                        // running.
                        mActiivty.viewModel.guruStopPractice()
                        mActiivty.viewModel.setPracticing(false)
                    } else if (mActiivty.viewModel.isNewsStarting()) {
                        stopCANewsObserver()

                        hidePracticeStopOrContinueLL()

                        // Same stop sequence for news, through getNextCANews and guruStopNews.
                        mActiivty.viewModel.getNextCANews(
                            "news",
                            "I'll resume later!",
                            mActiivty.viewModel.replyonItem!!.notifyId.toString(),
                            null,
                            false,
                            pushPracticeMcqAnswerToChat(
                                "I'll resume later!",
                                null,
                                false
                            )
                        )
                        mActiivty.viewModel.guruStopNews()
                        mActiivty.viewModel.setNewsStarting(false)
                    }
                }
            })
        // The right button answers option 1 of a two-option mcq, or else continues the session.
        // The sent text is "Yes" when replyonItem is practice_again and "Next!" otherwise, worked
        // out separately for the request and for the bubble.
        rootView.findViewById<TextView>(R.id.doubleResponseBtn2)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    if (answerDoubleResponse(1, rootView.findViewById<TextView>(R.id.doubleResponseBtn2).text.toString())) return
                    if (mActiivty.viewModel.isPracticing()) {
                        mActiivty.viewModel.getNextPracticeQuestion(
                            "practice_mcq",
                            if (mActiivty.viewModel.replyonItem!!.subType.equals("practice_again")) {
                                "Yes"
                            } else {
                                "Next!"

                            },
                            mActiivty.viewModel.replyonItem!!.notifyId.toString(),
                            null,
                            false,
                            pushPracticeMcqAnswerToChat(
                                if (mActiivty.viewModel.replyonItem!!.subType.equals("practice_again")) {
                                    "Yes"
                                } else {
                                    "Next!"

                                },
                                null,
                                false
                            )
                        )


                        if (!mActiivty.viewModel.isPracticing()) {
                            mActiivty.viewModel.setPracticing(true)
                            startPracticeSetObserver()
                        }


                        hidePracticeStopOrContinueLL()

                    } else if (mActiivty.viewModel.isNewsStarting()) {
                        // News continues with "Next!" whatever the message was.
                        mActiivty.viewModel.getNextCANews(
                            "news",
                            "Next!",
                            mActiivty.viewModel.replyonItem!!.notifyId.toString(),
                            null,
                            false,
                            pushPracticeMcqAnswerToChat(
                                "Next!",
                                null,
                                false
                            )
                        )


                        if (!mActiivty.viewModel.isNewsStarting()) {
                            mActiivty.viewModel.setNewsStarting(true)
                            startNewsObserver()
                        }
                        hidePracticeStopOrContinueLL()

                    }
                }
            })

        // The single button sends its label as the answer with replyType, then swaps back to the
        // text box.
        rootView.findViewById<TextView>(R.id.singleResponseBtn1)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    userAnswer(
                        rootView.findViewById<TextView>(R.id.singleResponseBtn1).text.toString(),
                        mActiivty.viewModel.replyonItem!!.notifyId,
                        replyType
                    );
                    rootView.findViewById<LinearLayout>(R.id.singleResponseBtnLL)
                        .setVisibility(View.GONE)

                    rootView.findViewById<RelativeLayout>(R.id.text_box_rl).setVisibility(
                        View.VISIBLE
                    )
                    hidePracticeStopOrContinueLL()
                }
            })


    }

    /**
     * Undoes openGuruMenu: hides the menu and overlay and lets the list take touches again.
     */
    fun hideGuruMenu() {
        rootView.findViewById<View>(R.id.userChatMenu).visibility = View.GONE
        rootView.findViewById<View>(R.id.recyclerOverlayView).visibility = View.GONE
        setRecyclerviewScrollable(true)
        isGuruMenuVisible = false
    }

    /**
     * Focus on the menu lets its focus listener close it later; the list ignores touches while the
     * menu is open.
     */
    fun openGuruMenu() {
        rootView.findViewById<View>(R.id.userChatMenu).visibility = View.VISIBLE
        rootView.findViewById<View>(R.id.recyclerOverlayView).visibility = View.VISIBLE
        rootView.findViewById<View>(R.id.userChatMenu).requestFocus()
        setRecyclerviewScrollable(false)
        isGuruMenuVisible = true
    }

    fun isGuruMenuVisible(): Boolean {
        return isGuruMenuVisible
    }

    /**
     * Changes only the flag, not the views; toggleGuruMenu decides from this flag.
     */
    fun setGuruMenuVisible(isGuruMenuVisible: Boolean) {
        this.isGuruMenuVisible = isGuruMenuVisible
    }

    /**
     * While practicing, the menu can be closed but not opened.
     */
    fun toggleGuruMenu() {

        if (isGuruMenuVisible) {
            hideGuruMenu()
        } else {
            if (!mActiivty.viewModel.isPracticing()) {
                openGuruMenu()
            }

        }
    }

    /**
     * Run once a stop/Next or two-option choice is done: hides that row and brings back the text
     * box.
     */
    fun hidePracticeStopOrContinueLL() {
        rootView.findViewById<View>(R.id.doubleResponseBtnLL).visibility = View.GONE
        rootView.findViewById<RelativeLayout>(R.id.text_box_rl).visibility =
            View.VISIBLE
    }

    /**
     * Bookmark changes from the adapter go straight to the view model with the item's notifyId as
     * a string.
     */
    override fun setIsBookmarked(isBookmarked: Boolean, notifyId: String) {
        mActiivty.viewModel.setIsBookmarked(isBookmarked, notifyId)
    }

    /**
     * Example: with 5 items it scrolls to index 4; with 1 item the target is 0, which fails the >
     * 0 check, so no scroll happens.
     */
    private fun scrollToEnd() {
        try {


            val adp = adapter ?: return
            val itemCount: Int? = adp.itemCount?.minus(1) ?: return
            val pos = if (itemCount!! > 0) itemCount else null
            pos?.let {
                rootView.findViewById<RecyclerView?>(R.id.guru_recycler).smoothScrollToPosition(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both menu shortcuts switch fragments inside MainNavigation rather than starting an activity.
     */
    private fun openBookmarkBS() {

        (activity as MainNavigation).changeFragment(
            MainNavigation.CHAT_BOOKMARK_FRAGMENT,
            null
        )
    }

    private fun openScoreCardFragment() {

        (activity as MainNavigation).changeFragment(
            MainNavigation.CHAT_SCOREBOARD_FRAGMENT,
            null
        )
    }

    /**
     * The bundle from the adapter becomes the activity's extras as it is.
     */
    private fun openAnswerExplanation(bundle: Bundle) {
        var intent = Intent(activity, AnswerExplanationActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * removeObservers(this) drops every observer this fragment owns on both LiveData, so
     * allChatsObserver ends up registered once, on the practice LiveData only.
     */
    fun startPracticeSetObserver() {
        mActiivty.viewModel.getUpscGuruData()
            .removeObservers(this)
        mActiivty.viewModel.getUpscPracticeStartedData()
            .removeObservers(this)

        mActiivty.viewModel.getUpscPracticeStartedData()
            .observe(this, allChatsObserver)
    }

    /**
     * Same as startPracticeSetObserver: news content arrives through the same practice LiveData.
     */
    fun startNewsObserver() {


        mActiivty.viewModel.getUpscGuruData()
            .removeObservers(this)
        mActiivty.viewModel.getUpscPracticeStartedData()
            .removeObservers(this)

        mActiivty.viewModel.getUpscPracticeStartedData()
            .observe(this, allChatsObserver)
    }


    /**
     * The practice source drops only allChatsObserver, matched by instance, and the main source
     * feeds the list again.
     */
    fun stopPracticeSetObserver() {
        hidePracticeStopOrContinueLL()
        mActiivty.viewModel.getUpscGuruData()
            .observe(this, allChatsObserver)
        mActiivty.viewModel.getUpscPracticeStartedData()
            .removeObserver(allChatsObserver)
    }

    /**
     * Same swap back as stopPracticeSetObserver. Re-observing the main LiveData delivers its
     * latest list again if it holds one, so setBaseView redraws the controls for it.
     */
    fun stopCANewsObserver() {
        hidePracticeStopOrContinueLL()
        mActiivty.viewModel.getUpscGuruData()
            .observe(this, allChatsObserver)
        mActiivty.viewModel.getUpscPracticeStartedData()
            .removeObserver(allChatsObserver)
    }


    companion object {

        /**
         * Stores both strings in the arguments bundle under "param1" and "param2".
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            UPSCGuruFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }


}
