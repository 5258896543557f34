/*
 * Runs a timed multiple-choice or document-answer test: `onCreate` picks a loading path from
 * `QUIZ_MODE`, feeds the view model's question list into a horizontal `RecyclerView`, and starts a
 * countdown from the test's duration. Answers live in `viewModel.answerStringArray`, keyed by
 * question id. For file answers, the picked URIs are uploaded to S3 and the resulting public URLs
 * are appended to that entry, separated by "|". The remaining time and the question awaiting a
 * file are saved across recreation. Submission goes through either the confirmation dialog or the
 * time-up dialog, and view model observers then finish the activity or open the results screen.
 */
package com.tordaren.upscguru.ui.testactivity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.AmazonS3
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.tordaren.upscguru.R
import com.tordaren.upscguru.UPSCPathshalaApplication
import com.tordaren.upscguru.data.local.database.model.ExerciseQuestion
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.data.remote.ApiConstants
import com.tordaren.upscguru.ui.adapters.McqTestRecyclerAdapter
import com.tordaren.upscguru.ui.article.ArticleActivity
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscguru.ui.dialog.TestConfirmationDialog
import com.tordaren.upscguru.ui.dialog.TestTimeUpDialog
import com.tordaren.upscguru.ui.fragments.test_question_list_bottomsheet.TestQuestionListBottomSheetFragment
import com.tordaren.upscguru.ui.testresults.TestResultsActivity
import com.tordaren.upscguru.util.FileUtils
import kotlinx.android.synthetic.main.activity_test.*
import timber.log.Timber
import java.io.File
import java.util.UUID

/**
 * Implements `BottomSheetResponse`, but the question-list sheet actually reports selections to the
 * separate listener set in `onCreate`; the override below only scrolls.
 */
class TestActivity : BaseActivity(),
    TestQuestionListBottomSheetFragment.BottomSheetResponse {
    lateinit var viewModel: TestActivityViewModel
    lateinit var adapter: McqTestRecyclerAdapter
    /**
     * One sheet instance, created in `onCreate` and reused; `openQuestionList` shows it only when
     * it is not already added.
     */
    lateinit var dropDownlistFragmnet: TestQuestionListBottomSheetFragment

    /**
     * Id of the question that picked files will be attached to. It is set before the picker opens
     * and saved in `onSaveInstanceState`, so it survives recreation while the picker is in front;
     * `uploadImagesAndPdf` does nothing when it is null.
     */
    var pickedQuesId: String? = null

    /**
     * Latest non-empty list from the question observer. It stays null until the first load, which
     * is why the header text reaches it through safe calls.
     */
    var questionsList: List<ExerciseQuestion>? = null

    var snapHelper = PagerSnapHelper()

    //COUNTER
    internal val SECOND = 1000
    /**
     * 60,000 ms; `HOUR` is 3,600,000 ms. `onTick` divides the remaining time by these to build the
     * HH:MM:SS text.
     */
    internal val MINUTE = 60 * SECOND
    internal val HOUR = 60 * MINUTE
    /**
     * Checked with `isInitialized` before each `cancel`, because the timer only exists once a test
     * detail with a duration has arrived.
     */
    lateinit var countDownTimer: CountDownTimer

    //Bundle extras
    var STU_ID: String? = ""
    /**
     * Filled from the launching intent in `onCreate`; the `!!` reads below need the ids that the
     * chosen mode uses to be present.
     */
    var QUIZ_ID: String? = ""
    var LMS_ID: String? = ""
    var SUB_ID: String? = ""
    var QUIZ_MODE: String? = ""
    var HIS_ID: String? = ""
    var ATTEMPT: String? = ""
    var QUIZ_NAME: String? = ""

    /**
     * Total test length in ms, set by `startTestCounter`; a 30-minute duration gives 1,800,000.
     */
    var testTiming: Long = 0

    /**
     * Remaining ms, updated on every tick and restored from saved state; 0 means the timer should
     * run the full length.
     */
    var currentTime = 0L
    /**
     * Elapsed ms sent with every submission: total minus remaining, e.g. 1,800,000 − 1,200,000 =
     * 600,000 (ten minutes used).
     */
    fun getTime(): String {
        return (testTiming - currentTime).toString()
    }

    /**
     * Request code that `onActivityResult` matches to route the picker's result into the upload.
     */
    val REQUEST_GALLERY_IMAGE = 1


    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
        // These inherited fields are assigned here, before any observer, dialog or upload uses
        // them.
        userSharedPrefs = UserSharedPrefs(this)
        viewModel = ViewModelProviders.of(this).get(TestActivityViewModel::class.java)
        dropDownlistFragmnet = TestQuestionListBottomSheetFragment()
        progressBarDialog = ProgressDialog(this)
        // Restores the timer and the pending question after recreation; a fresh start gives 0 and
        // null.
        currentTime = savedInstanceState?.getLong("CURRENT_TIME") ?: 0L
        pickedQuesId = savedInstanceState?.getString("PICKED_QUES_ID")
        // Skip is the default label; the adapter's `setButton` callback switches it to Next once
        // the current question is answered.
        btn_two.text = "Skip"

        // The adapter reaches the activity only through these callbacks, which read and edit the
        // shared answer map.
        adapter = McqTestRecyclerAdapter(this, viewModel, object : QuestionAnswerSelect {

            override fun setButton(showNext: Boolean) {

                if (showNext) {
                    btn_two.text = "Next"

                } else {
                    btn_two.text = "Skip"

                }


            }

            // Returns the stored "|"-joined URL string for the question. A missing id makes
            // `getValue` throw, and the catch turns that into null for the adapter.
            override fun getImageUrls(quesId: String): String? {

                try {
                    var urls = viewModel.answerStringArray.getValue(quesId)

                    return urls
                } catch (e: Exception) {
                    return null
                }

            }

            // Records the question id before the async permission check and picker, so the result
            // handler knows which answer to extend. The picker opens only when both `CAMERA` and
            // `WRITE_EXTERNAL_STORAGE` are granted; a denial silently does nothing.
            override fun chooseImageFromGallery(item: ExerciseQuestion) {

                pickedQuesId = item.quesId
                val mimeTypes = arrayOf("image/*", "application/pdf")

                Dexter.withContext(this@TestActivity)
                    .withPermissions(
                        android.Manifest.permission.CAMERA,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {

                            if (report.areAllPermissionsGranted()) {
                                val intent: Intent = Intent(Intent.ACTION_GET_CONTENT)
                                // The type plus `EXTRA_MIME_TYPES` limits choices to images and
                                // PDFs; `EXTRA_ALLOW_MULTIPLE` lets several come back through
                                // `clipData`.
                                intent.setType("image/*|application/pdf")
                                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

                                startActivityForResult(intent, REQUEST_GALLERY_IMAGE)
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissions: MutableList<PermissionRequest>,
                            token: PermissionToken
                        ) {
                            // Continues straight to the system prompt without showing a rationale
                            // of its own.
                            token.continuePermissionRequest()
                        }
                    })
                    .check()
            }

            // Splits the stored answer on "|", removes the first entry equal to `image`, and
            // writes the rest back joined, e.g. "a|b|c" minus "b" gives "a|c".
            override fun deleteImageFromChildAdapter(image: String, parentItem: ExerciseQuestion) {

                val itemList = try {
                    viewModel.answerStringArray.getValue(parentItem.quesId)
                } catch (e: Exception) {
                    null
                }

                // With no stored answer there is nothing to remove, so only the button is reset to
                // Skip.
                if (!itemList.isNullOrEmpty()) {
                    val newList = itemList?.split("|")?.toMutableList()
                    newList?.remove(image)
                    // Removing the last URL drops the question's answer and sets the button back
                    // to Skip.
                    if (newList.isNullOrEmpty()) {
                        viewModel.answerStringArray.remove(parentItem.quesId)
                        setButton(false)

                    } else {
                        viewModel.answerStringArray.put(parentItem.quesId, newList.joinToString("|"))

                    }
                    // Refreshes both the outer question item and its nested file list so the
                    // removed file disappears.
                    adapter.notifyItemChanged(adapter.getCurrentPosition())

                    adapter.getAdapter().notifyDataSetChanged()

                } else {
                    setButton(false)

                }


            }


        })


        //Get Bundle
        STU_ID = intent?.extras?.getString("STU_ID")
        QUIZ_ID = intent?.extras?.getString("QUIZ_ID")
        LMS_ID = intent?.extras?.getString("LMS_ID")
        SUB_ID = intent?.extras?.getString("SUB_ID")
        QUIZ_MODE = intent?.extras?.getString("QUIZ_MODE")
        HIS_ID = intent?.extras?.getString("HIS_ID")
        ATTEMPT = intent?.extras?.getString("ATTEMPT", "")
        QUIZ_NAME = intent?.extras?.getString("QUIZ_NAME", "Test")

        // Blocking horizontal scrolling stops swipes from changing the question; the list moves
        // only through the `scrollToPosition` calls in this class.
        val layoutoutmanger = object : LinearLayoutManager(this@TestActivity, RecyclerView.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }


        test_recycler.layoutManager = layoutoutmanger
        test_recycler.adapter = adapter

        Timber.e("QUIZ_MODE", QUIZ_MODE)
        // Any mode other than these two loads no questions and starts no timer.
        when (QUIZ_MODE) {
            "PLAN_QUIZ" -> {
                // A plan test that comes with a file is shown as an article (PDF) instead, and
                // this activity finishes; otherwise the countdown starts.
                viewModel.getTestDetail(STU_ID!!, QUIZ_ID!!, "PLAN")
                    .observe(this, Observer {
                        if (it != null) {
                            if (it.file != null) {
                                var intent = Intent(this, ArticleActivity::class.java)
                                    .putExtra("LMS_ID", LMS_ID + "")
                                    .putExtra("SUB_ID", SUB_ID + "")
                                    .putExtra("STU_ID", STU_ID + "")
                                    .putExtra("PDF_URL", it.file + "")
                                try {
                                    startActivity(intent)
                                    finish()
                                } catch (e: Exception) {
                                    Timber.e("Test Article" + e.toString())
                                }
                            } else {
                                // Duration is in minutes (`startTestCounter` multiplies by
                                // 60,000); 0 falls back to 30 minutes.
                                if (it.duration != 0) {
                                    startTestCounter(it.duration.toLong())
                                } else {
                                    startTestCounter(30)
                                }
                            }

                        }
                    })
                // Each non-empty emission replaces the adapter content and the header, e.g.
                // "Polity 3 / 25" from the current and last question numbers. `isSubjective`
                // becomes true when any question has type "doc".
                viewModel.loadTestQuestion(STU_ID!!, QUIZ_ID!!, true).observe(this, Observer {

                    if (it.isNullOrEmpty() == false) {

                        adapter.submitList(it)

                        questionsList = it
                        question_number_tag_tv.text =
                            QUIZ_NAME + " ${questionsList?.get(adapter.getCurrentPosition())?.questionNumber} /  ${questionsList?.last()?.questionNumber}"
                        viewModel.isSubjective = it.any {
                            it.quesType == "doc"

                        }

                        Timber.e("TEST", "Updated")
                    }
                })
                // Leaves the test once a report id appears. A non-blank `ATTEMPT` from the intent
                // holds this back until `onConfirm` blanks it, so a result that already exists for
                // a reattempt is not acted on early.
                viewModel.getTestObeserver(LMS_ID!!, SUB_ID!!).observe(this, Observer {

                    if (it != null && it.reportId != null) {
                        if (ATTEMPT.isNullOrBlank()) {

                            // Subjective tests get no result screen here, only a toast, then the
                            // activity finishes.
                            if (viewModel.isSubjective) {

                                Toast.makeText(
                                    this@TestActivity,
                                    "Test submitted successfully",
                                    Toast.LENGTH_LONG
                                ).show()
                                finish()

                                return@Observer
                            }
                            Intent(
                                this@TestActivity,
                                TestResultsActivity::class.java
                            ).putExtra("LMS_ID", LMS_ID + "")
                                .putExtra("SUB_ID", it.subId.toString() + "")
                                .putExtra("QUIZ_ID", QUIZ_ID + "")
                                .putExtra("LMS_ID", LMS_ID + "")
                                .putExtra("STU_ID", STU_ID + "")
                                .putExtra("REPORT_ID", it.reportId + "")
                                .putExtra("RESULT_TYPE", "PLAN_RESULT")
                                .apply {

                                    startActivity(this)
                                    finish()
                                }
                        }
                    }
                })

            }
            "GURU_QUIZ" -> {

                // Guru questions are loaded with the stored user id, while the detail call below
                // uses `STU_ID`; this mode has no article branch.
                viewModel.loadGuruTestQuestion(userSharedPrefs.getUserId(), QUIZ_ID!!, true)
                    .observe(this, Observer {

                        if (it.isNullOrEmpty() == false) {

                            adapter.submitList(it)

                            questionsList = it
                            question_number_tag_tv.text =
                                "Daily Quiz Question ${questionsList?.get(adapter.getCurrentPosition())?.questionNumber} /  ${questionsList?.last()?.questionNumber}"

                            Timber.e("TESTUpdated")
                        }
                    })

                viewModel.getTestDetail(STU_ID!!, QUIZ_ID!!, "GURU")
                    .observe(this, Observer {
                        if (it != null) {
                            if (it.duration != 0) {
                                startTestCounter(it.duration.toLong())
                            } else {
                                startTestCounter(30)
                            }
                        }
                    })
            }

        }

        // Attached after the adapter and layout manager are set, so snapping works on the
        // configured list.
        snapHelper.attachToRecyclerView(test_recycler)

        question_list_btn_ll.setOnClickListener {
            openQuestionList()
        }
        // Next and Skip share one action, because answers are already kept in the map as they are
        // made.
        btn_two.setOnClickListener {
            moveToNextRecyclerItem()
        }
        btn_prev.setOnClickListener {
            moveToPrevRecyclrItem()
        }

        // Submits only when at least one answer exists. Plan results come back through the
        // `getTestObeserver` observer above, while guru submissions finish on the view model's
        // success flag.
        btn_submit.setOnClickListener {


            TestConfirmationDialog(this@TestActivity, object : TestConfirmationDialog.Callback {
                override fun onConfirm() {
                    if (viewModel.answerStringArray.isNotEmpty()) {

                        when (QUIZ_MODE) {
                            "PLAN_QUIZ" -> viewModel.submitTest(
                                STU_ID!!, QUIZ_ID!!, viewModel.answerStringArray, getTime(), SUB_ID!!, LMS_ID!!
                            )
                            "GURU_QUIZ" -> {


                                viewModel.submitGuruTest(
                                    STU_ID!!,
                                    QUIZ_ID!!,
                                    viewModel.answerStringArray,
                                    getTime(),
                                    HIS_ID!!
                                )

                                // Finishes only after the view model reports the guru submission
                                // as done.
                                viewModel.isTestSubmited().observe(this@TestActivity, Observer {
                                    if (it == true) {
                                        finish()
                                    }
                                })
                            }

                        }

                        // Blanking `ATTEMPT` lets the result observer act on the report this
                        // submission produces.
                        ATTEMPT = ""
                    } else {

                        Toast.makeText(
                            this@TestActivity,
                            "You should answer at least one question",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

            }, "Are you sure you want to submit this test.").show()
        }
        // Sheet selection: moves the list and the adapter's position together, updates the header,
        // closes the sheet, refreshes the buttons, and tells the sheet which position is now
        // current.
        dropDownlistFragmnet.setListener(object : TestQuestionListBottomSheetFragment.BottomSheetResponse {
            override fun onItemSelected(position: Int) {

                test_recycler.scrollToPosition(position)

                adapter.setCurrentPosition(position)

                question_number_tag_tv.text =
                    "Daily Quiz Question ${questionsList?.get(adapter.getCurrentPosition())?.questionNumber} /  ${questionsList?.last()?.questionNumber}"
                dropDownlistFragmnet.dismiss()
                hideShowButton()
                dropDownlistFragmnet.modeToPosition(position)


            }
        })


//OBSERVE LOADING
        viewModel.isLoading().observe(this, Observer {

            // The view model's loading flag drives the progress dialog; null emissions are
            // ignored.
            if (it != null) {

                setDialog(it, false)
            }
        })
    }


    /**
     * Does nothing at position 0; otherwise scrolls and updates the adapter position together so
     * the two stay aligned.
     */
    fun moveToPrevRecyclrItem() {
        Timber.e("Current Postion", "" + adapter.getCurrentPosition())
        if (adapter.getCurrentPosition() > 0) {
            test_recycler.scrollToPosition((adapter.getCurrentPosition() - 1))
            adapter.setCurrentPosition((adapter.getCurrentPosition() - 1))
            hideShowButton()
        }

    }

    /**
     * Stops at the last index, e.g. with 10 items at position 9 the test 9 > 9 fails.
     */
    fun moveToNextRecyclerItem() {
        Timber.e("Current Postion", "" + adapter.getCurrentPosition())
        if ((adapter.itemCount - 1) > adapter.getCurrentPosition()) {
            test_recycler.scrollToPosition((adapter.getCurrentPosition() + 1))
            adapter.setCurrentPosition((adapter.getCurrentPosition() + 1))
            hideShowButton()
        }
    }


//Helper Function
    fun hideShowButton() {
        // Plan quizzes show their name; guru quizzes show a fixed label.
        question_number_tag_tv.text =
            (if (QUIZ_MODE == "PLAN_QUIZ") QUIZ_NAME else "Daily Quiz Question") + " ${questionsList?.get(adapter.getCurrentPosition())?.questionNumber} /  ${questionsList?.last()?.questionNumber}"


        // Hides Next/Skip on the last question and Prev on the first; a one-question test hides
        // both.
        if (adapter.getCurrentPosition() == adapter.itemCount - 1) {
            btn_two.visibility = View.GONE
        } else {
            btn_two.visibility = View.VISIBLE
        }
        if (adapter.getCurrentPosition() == 0) {
            btn_prev.visibility = View.GONE
        } else {
            btn_prev.visibility = View.VISIBLE
        }
    }


    /**
     * Only scrolls the list; the adapter position and buttons are left as they are.
     */
    override fun onItemSelected(position: Int) {

        test_recycler.scrollToPosition(position)

    }

    /**
     * The `isAdded` guard keeps the same fragment instance from being shown twice, which
     * `FragmentManager` would reject.
     */
    fun openQuestionList() {
        if (!dropDownlistFragmnet.isAdded) {
            dropDownlistFragmnet.show(supportFragmentManager, "BottomSheet")
        }

    }

    /**
     * Cancels any earlier timer so repeated detail emissions never leave two running, then
     * converts minutes to ms. It resumes from `currentTime` when that lies strictly between 0 and
     * the total, e.g. a restored 600,000 of 1,800,000 runs for ten more minutes; otherwise it uses
     * the full length. Ticks come every second.
     */
    fun startTestCounter(time: Long) {

        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        testTiming = (time * 60 * 1000)
        countDownTimer = object : CountDownTimer(if (currentTime > 0 && currentTime < testTiming) currentTime else testTiming, 1000) {
            // The time-up dialog repeats the mode-based submission, without the
            // at-least-one-answer check that the confirm path has; any exception while building or
            // showing the dialog is only logged.
            override fun onFinish() {
                try {
                    TestTimeUpDialog(this@TestActivity, object : TestTimeUpDialog.Callback {
                        override fun onSubmit() {
                            when (QUIZ_MODE) {
                                "PLAN_QUIZ" -> viewModel.submitTest(
                                    STU_ID!!,
                                    QUIZ_ID!!,
                                    viewModel.answerStringArray,
                                    getTime(),
                                    SUB_ID!!,
                                    LMS_ID!!
                                )
                                "GURU_QUIZ" -> {


                                    viewModel.submitGuruTest(
                                        STU_ID!!,
                                        QUIZ_ID!!,
                                        viewModel.answerStringArray,
                                        getTime(),
                                        HIS_ID!!
                                    )

                                    viewModel.isTestSubmited()
                                        .observe(this@TestActivity, Observer {
                                            if (it == true) {
                                                finish()
                                            }
                                        })
                                }
                            }

                        }
                    }).show()
                } catch (e: Exception) {
                    Timber.e("Error", "" + e.toString())
                }
            }

            // Stores the remaining time and formats it as zero-padded HH:MM:SS, e.g. 3,725,000 ms
            // gives 1 hour (remainder 125,000), 2 minutes (remainder 5,000) and 5 seconds, so
            // "01:02:05".
            override fun onTick(millisUntilFinished: Long) {
                currentTime = millisUntilFinished
                val text = StringBuffer("")

                var initialMil = (millisUntilFinished)
                if (initialMil > HOUR) {

                    text.append(
                        if ((initialMil / HOUR).toString().length < 2)
                            "0" + (initialMil / HOUR)
                        else (initialMil / HOUR)
                    )

                    text.append(":")
                    initialMil = (initialMil % HOUR)
                } else {
                    text.append("00")
                    text.append(":")

                }

                if (initialMil > MINUTE) {
                    text.append(
                        if ((initialMil / MINUTE).toString().length < 2)
                            "0" + (initialMil / MINUTE)
                        else (initialMil / MINUTE)
                    )
                    text.append(":")
                    initialMil = (initialMil % MINUTE)

                } else {
                    text.append("00")
                    text.append(":")
                }

                if (initialMil > SECOND) {
                    text.append(
                        if ((initialMil / SECOND).toString().length < 2)
                            "0" + (initialMil / SECOND)
                        else (initialMil / SECOND)
                    )
                    text.append("")
                    initialMil = (initialMil % SECOND)

                } else {
                    text.append("00")
                }


                testCountDown.text = text
            }
        }.start()

    }

    /**
     * Saves the remaining ms and the pending question id, which `onCreate` reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("CURRENT_TIME", currentTime)
        outState.putString("PICKED_QUES_ID", pickedQuesId)
    }

    /**
     * Cancelling stops ticks and the time-up dialog from firing after the activity is gone.
     */
    override fun onDestroy() {

        Timber.e("ON DESTORY CALled", "COUNTER")

        if (::countDownTimer.isInitialized)
            countDownTimer.cancel()
        super.onDestroy()
    }

    /**
     * A multi-select returns `clipData`, whose URIs are joined with "|" and no trailing separator
     * (two picks give "uri1|uri2"); a single pick arrives in `data.data`. A cancelled or empty
     * result only marks this activity's own result as cancelled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_GALLERY_IMAGE -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {

                        var filepath = ""
                        val mClipData = data.clipData
                        if (mClipData != null) {
                            for (i in 0 until mClipData.itemCount) {
                                val item = mClipData.getItemAt(i)
                                val itemPath = item.uri.toString()
                                Timber.e("list of files: $itemPath")
                                filepath += if (i == mClipData.itemCount - 1) itemPath else "$itemPath|"
                            }
                        } else {
                            filepath = data.data.toString()
                            Timber.e("list of file: $filepath")
                        }

                        Timber.e("uri list: $filepath")
                        // The upload starts first, then the dialog appears; the transfer listener
                        // dismisses it on completion or error.
                        uploadImagesAndPdf(filepath)

                        progressBarDialog.setMessage("Uploading...")
                        progressBarDialog.show()

                    } else {
                        setResultCancelled()
                    }
                }

                else{
                    setResultCancelled()
                }

            }


        }
    }

    /**
     * Sets this activity's result to `RESULT_CANCELED` with an empty intent; a caller only sees it
     * if it started this activity for a result.
     */
    fun setResultCancelled(){

        setResult(Activity.RESULT_CANCELED, Intent())
    }

    /**
     * Starts from the question's existing answer ("" when none) and, for each URI, builds a unique
     * key from a random `UUID` and the file name. The public URL is appended to the answer and
     * stored right away, before the upload finishes, and then the upload starts with public-read
     * access. Two files on an empty answer give "URL1|URL2".
     */
    private fun uploadImagesAndPdf(filespath: String) {


        val quesId = pickedQuesId ?: return
        val currentAnswer = try {
            viewModel.answerStringArray.getValue(quesId)
        } catch (e: Exception) {
            ""
        }
        var currentAnswers = currentAnswer

        if(filespath.isNotEmpty()) {
            filespath.split("|").forEach {

                // The file is built from whatever path `FileUtils` resolves for the content URI.
                val file = File(FileUtils(this).getPath(Uri.parse(it)))
                Timber.e("DATA --- --- $file")

                // Uses the application's shared S3 client, with a new `TransferUtility` for each
                // file.
                val s3Client: AmazonS3 = (application as UPSCPathshalaApplication).s3Client
                // This SDK's upload tasks fail unless the network-loss handler exists first.
                TransferNetworkLossHandler.getInstance(applicationContext)
                val transferUtility = TransferUtility(s3Client, this)
                val filename = "uploads/files/${UUID.randomUUID()}-${file.name}"

                // The first URL goes in without a separator; later ones are prefixed with "|".
                if (currentAnswers.isNullOrBlank()) {
                    currentAnswers += ApiConstants.profilePicBaseUrl + filename
                } else {
                    currentAnswers += "|" + ApiConstants.profilePicBaseUrl + filename

                }
                Timber.e("allImages: $currentAnswers")
                viewModel.answerStringArray.put(quesId, currentAnswers)
                adapter.notifyItemChanged(adapter.getCurrentPosition())

                transferUtility.upload(
                    "example-uploads", filename,
                    file, CannedAccessControlList.PublicRead
                ).setTransferListener(object : TransferListener {
                    // Only `COMPLETED` acts, dismissing the shared progress dialog; every state is
                    // logged.
                    override fun onStateChanged(id: Int, state: TransferState?) {
                        when (state) {
                            TransferState.COMPLETED -> {

                                Timber.e("path : ${ApiConstants.profilePicBaseUrl}" + filename)
                                progressBarDialog.dismiss()
                            }
                            else -> {}
                        }
                        Timber.e("state $state")
                    }

                    override fun onProgressChanged(
                        id: Int,
                        bytesCurrent: Long,
                        bytesTotal: Long
                    ) {
                        Timber.e("current byte $bytesCurrent total bytes $bytesTotal")

                    }

                    // Shows a toast and dismisses the dialog, but the URL already added to the
                    // answer stays in the map.
                    override fun onError(id: Int, ex: Exception?) {
                        Toast.makeText(
                            this@TestActivity,
                            "Some error occurred please try again..",
                            Toast.LENGTH_SHORT
                        ).show()
                        ex?.printStackTrace()
                        progressBarDialog.dismiss()

                    }
                })
            }

        }


    }


    /**
     * Callbacks the adapter uses to reach the activity; they are implemented by the anonymous
     * object passed to the adapter in `onCreate`.
     */
    interface QuestionAnswerSelect {
        fun chooseImageFromGallery(item: ExerciseQuestion)
        fun deleteImageFromChildAdapter(image: String, parentItem: ExerciseQuestion)
        fun getImageUrls(quesId: String): String?
        fun setButton(showNext: Boolean)
    }

}
