/*
 * Lists the current test's questions in a full-height bottom sheet that opens expanded.
 * onCreateDialog reads the quiz mode and ids from the hosting TestActivity, observes the matching
 * question list from that activity's view model and submits each emission to the adapter.
 * modeToPosition lets the host scroll the list. The host sets listener through listenerTo, and
 * since the field is lateinit, reading it before then throws.
 */
package com.tordaren.upscguru.ui.fragments.test_question_list_bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.model.ExerciseQuestion
import com.tordaren.upscguru.ui.adapters.McqTestQuestionListRecyclerAdapter
import com.tordaren.upscguru.ui.testactivity.TestActivity
import com.tordaren.upscguru.util.AttributeUtils

class TestQuestionListBottomSheetFragment : BottomSheetDialogFragment() {
    lateinit var mActivity: TestActivity
    private var mBehavior: BottomSheetBehavior<*>? = null
    /**
     * Built along with the fragment, before any dialog exists, and given the fragment itself.
     */
    val adapter = McqTestQuestionListRecyclerAdapter(this)

    var rootView: View? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The host has to be TestActivity; the cast throws otherwise.
        mActivity = activity as TestActivity
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        val bottomSheetDialog = dialog as BottomSheetDialog

        rootView = View.inflate(context, R.layout.bottom_sheet_fragment_test_question_list, null)
        val root = rootView?.findViewById<LinearLayout>(R.id.root)
        // The content is forced to the full screen height so that the expanded sheet covers the
        // screen.
        root?.layoutParams?.height = AttributeUtils.getScreenHeight()
        bottomSheetDialog.setContentView(rootView!!)

        // After setContentView the inflated view sits inside the dialog's sheet container, and
        // that container's behavior is the one fetched here.
        val parent = rootView?.parent as View
        mBehavior = BottomSheetBehavior.from<View>(parent)

        rootView?.findViewById<RecyclerView>(R.id.question_list_recycler)?.adapter = adapter

        // PLAN_QUIZ loads by STU_ID and GURU_QUIZ by the signed-in user id. Any other mode leaves
        // the list empty, and a null QUIZ_ID or STU_ID throws.
        when (mActivity.QUIZ_MODE) {
            "PLAN_QUIZ" -> {
                mActivity.viewModel.loadTestQuestion(mActivity.STU_ID!!, mActivity.QUIZ_ID!!, false).observe(
                    this@TestQuestionListBottomSheetFragment,
                    Observer<List<ExerciseQuestion>> { examQuestions ->
                        adapter.submitList(examQuestions)
                    }
                )
            }
            "GURU_QUIZ" -> {
                mActivity.viewModel.loadGuruTestQuestion(mActivity.userSharedPrefs.userId, mActivity.QUIZ_ID!!, false).observe(
                    this@TestQuestionListBottomSheetFragment,
                    Observer<List<ExerciseQuestion>> { examQuestions ->
                        adapter.submitList(examQuestions)
                    }
                )
            }
        }

        rootView?.findViewById<ImageView>(R.id.close_iv)?.setOnClickListener { dismiss() }
        rootView?.findViewById<RecyclerView>(R.id.question_list_recycler)
            ?.addItemDecoration(DividerItemDecoration(context!!, LinearLayout.VERTICAL))

        return bottomSheetDialog
    }

    override fun onStart() {
        super.onStart()
        // With skipCollapsed set, a downward drag hides the sheet instead of stopping at a peek
        // height.
        mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        mBehavior?.skipCollapsed = true
    }

    /**
     * pos is an adapter position. Before onCreateDialog, rootView is null and this does nothing.
     */
    fun modeToPosition(pos: Int) {
        rootView?.findViewById<RecyclerView>(R.id.question_list_recycler)?.scrollToPosition(pos)
    }

    interface BottomSheetResponse {
        fun onItemSelected(id: Int)
    }

    lateinit var listener: BottomSheetResponse

    // Java-style form of listener, which the host activity uses
    @JvmName("listenerTo") fun setListener(listener: BottomSheetResponse) { this.listener = listener }
}
