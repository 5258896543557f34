/*
 * Shows the student's class schedule and mentor status, and turns the user's menu and button
 * choices into calls on the model owned by the host PreparationPlanMainActivity. Dialogs collect
 * the input, and their callbacks pass it to model methods, some with the activity's STU_ID and
 * PACK_ID. Model LiveData then drives the views: scheduleList fills the recycler, and
 * mentorDetails sets the mentor panel and header button. The mentorDetails observer also writes
 * isMentorAssigned, which the popup menu reads on each click, so the menu follows the last mentor
 * status received.
 */
package com.tordaren.upscguru.ui.fragments.plan_schedule

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.squareup.picasso.Picasso
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.model.MentorDetails
import com.tordaren.upscguru.data.local.database.model.UserSchedule
import com.tordaren.upscguru.ui.adapters.ScheduleMainRecyclerAdapter
import com.tordaren.upscguru.ui.base.BaseFragment
import com.tordaren.upscguru.ui.dialog.BulkLeaveDialog
import com.tordaren.upscguru.ui.dialog.ChangeScheduleDialog
import com.tordaren.upscguru.ui.dialog.MentorDetailsDialog
import com.tordaren.upscguru.ui.dialog.NewMentorDialog
import com.tordaren.upscguru.ui.dialog.RequestMentorDialog
import com.tordaren.upscguru.ui.dialog.TestConfirmationDialog
import com.tordaren.upscguru.ui.preparationplanmain.PreparationPlanMainActivity

import kotlinx.android.synthetic.main.fragment_plan_schedule.view.*

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class PlanScheduleFragment : BaseFragment() {
    private var param1: String? = null
    private var param2: String? = null
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mActivity: PreparationPlanMainActivity
    lateinit var rootView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // These keys are the same literals newInstance writes, so values round-trip; either
            // stays null if the bundle lacks it.
            param1 = arguments?.getString("param1")
            param2 = arguments?.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_plan_schedule, container, false)
        // Throws ClassCastException when the fragment is hosted by any other activity, since every
        // handler below reaches the model through this cast.
        mActivity = activity as PreparationPlanMainActivity

        rootView.mentor_option_iv.setOnClickListener {
            val popup = PopupMenu(context, it)
            val inflater = popup.menuInflater
            inflater.inflate(R.menu.mentor_menu, popup.menu)
            // isMentorAssigned is written only by the mentorDetails observer, so the details entry
            // appears only after an "assigned" status has arrived; before that it follows the
            // model's initial value.
            if (mActivity.model.isMentorAssigned){
                val item1 = popup.menu.findItem(R.id.nav_mentor_details)
                item1.setVisible(true)
            }else{
                val item1 = popup.menu.findItem(R.id.nav_mentor_details)
                item1.setVisible(false)
            }

            popup.setOnMenuItemClickListener { item: MenuItem ->
                when (item.getItemId()) {
                    R.id.nav_bulk_leave -> {
                        // The chosen dates go to the model unchanged as strings, together with the
                        // student and package ids.
                        BulkLeaveDialog(context!!, object : BulkLeaveDialog.CallBack {
                            override fun onSubmit(startDate: String, endDate: String) {
                                mActivity.model.requestBulkLeave(
                                    mActivity.STU_ID,
                                    mActivity.PACK_ID,
                                    startDate,
                                    endDate
                                )
                            }
                        }).show()
                        // Returning true tells PopupMenu the click was handled.
                        true
                    }
                    R.id.nav_change_mentor -> {
                        NewMentorDialog(mActivity, object : NewMentorDialog.Callback {
                            override fun onSubmit(text: String) {
                                mActivity.model.changeMentor(
                                    mActivity.STU_ID,
                                    mActivity.PACK_ID,
                                    text
                                )
                            }
                        }).show()
                        true
                    }
                    R.id.nav_change_schedule -> {
                        ChangeScheduleDialog(context!!, object : ChangeScheduleDialog.Callback {
                            override fun onSubmit(days: String, startTime: String) {
                                mActivity.model.changeSchedule(days,startTime)
                                // The result of changeSchedule arrives through isScheduleChanged.
                                // Its text is shown for confirmation, and changeScheduleFinal runs
                                // only on confirm, with the same days and startTime. The earlier
                                // observer and the last answer are dropped first, so one submit shows
                                // one confirmation.
                                mActivity.model.isScheduleChanged.removeObservers(this@PlanScheduleFragment)
                                mActivity.model.isScheduleChanged.value = null
                                mActivity.model.isScheduleChanged.observe(this@PlanScheduleFragment, object: Observer<String>{
                                    override fun onChanged(t: String?) {
                                        // Observing right after the null reset above delivers that
                                        // null at once, so without this guard a dialog would open
                                        // with no text before the model answers.
                                        if (t == null) return
                                        TestConfirmationDialog(mActivity, object : TestConfirmationDialog.Callback {
                                            override fun onConfirm() {
                                                // days and startTime are captured from this submit,
                                                // so the confirmed change uses exactly what the user
                                                // entered.
                                                mActivity.model.changeScheduleFinal(days, startTime)
                                            }
                                        }, t.toString()).show()
                                    }

                                })
                            }
                        }).show()
                        true
                    }
                    R.id.nav_mentor_details -> {
                        MentorDetailsDialog(mActivity).show()
                        true
                    }
                    else -> false
                }
            }

            popup.show()
        }

        var adapter = ScheduleMainRecyclerAdapter()
        rootView.schedule_class_recycler.adapter = adapter
        rootView.schedule_class_recycler.layoutManager = LinearLayoutManager(context)
        // Tied to viewLifecycleOwner, so the observer goes away with the view and a recreated view
        // registers its own with the new adapter.
        mActivity.model.scheduleList.observe(viewLifecycleOwner, object : Observer<List<UserSchedule>> {
            override fun onChanged(t: List<UserSchedule>?) {
                // A null or empty list, for example zero classes, shows noItemLL and hides the
                // recycler; a list of three shows the recycler with three rows.
                adapter.submitList(t)
                if (t.isNullOrEmpty()) {
                    rootView.noItemLL.visibility = View.VISIBLE
                    rootView.schedule_class_recycler.visibility = View.GONE
                } else {
                    rootView.noItemLL.visibility = View.GONE
                    rootView.schedule_class_recycler.visibility = View.VISIBLE
                }
            }

        })

        // Must run after rootView is inflated, because the observer writes straight into its
        // views.
        setMentorDetailsObserver()

        rootView.headerButton.setOnClickListener {
            // The dialog hands back start date, days and time slot, which go to requestMentor
            // without the student or package id.
            RequestMentorDialog(activity!! as Activity, object : RequestMentorDialog.Callback {
                override fun onSubmit(startDate: String, days: String, timeSlot: String) {
                    mActivity.model.requestMentor(startDate, days, timeSlot)
                }
            }).show()
        }

        return rootView
    }

    /**
     * Forwards the uri to the host only while attached, since onDetach clears listener.
     */
    fun onButtonPressed(uri: Uri) {
        if (listener != null) {
            listener!!.onFragmentInteraction(uri)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the interface; attaching to any other context fails at once
        // instead of later on a button press.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {

        /**
         * Lets Java callers use PlanScheduleFragment.newInstance without the Companion qualifier.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): PlanScheduleFragment {
            val fragment = PlanScheduleFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }

    fun setMentorDetailsObserver() {
        // Unlike the schedule observer, this one is tied to the fragment's own lifecycle rather
        // than its view's.
        mActivity.model.mentorDetails.observe(this, object : Observer<MentorDetails> {
            override fun onChanged(t: MentorDetails?) {
                if (t!=null) {
                    // Status strings are compared exactly; a status other than "assigned" or
                    // "requested" changes no view and leaves isMentorAssigned as it was.
                    when (t.mentorStatus) {
                        "assigned" -> {
                            rootView.mentor_details_ll.visibility = View.VISIBLE
                            // An assigned mentor hides the request button and also disables it, so
                            // it cannot start a second request.
                            rootView.headerButton.visibility = View.GONE
                            rootView.mentor_name_tv.text = t.mentorName
                            rootView.mentor_name_tv.text = t.mentorName
                            // With a null or empty picture URL, mentor_pic keeps whatever image it
                            // already showed.
                            if (!t.mentorPic.isNullOrEmpty()){
                                Picasso.get().load(t.mentorPic).into(rootView.mentor_pic)
                            }
                            rootView.headerButton.isEnabled = false
                            mActivity.model.isMentorAssigned = true
                        }
                        "requested" -> {
                            rootView.mentor_details_ll.visibility = View.GONE
                            // A pending request keeps the button visible but disabled, with its
                            // text changed so the user sees the request is waiting.
                            rootView.headerButton.text = "Mentor Requested"
                            rootView.headerButton.visibility = View.VISIBLE
                            mActivity.model.isMentorAssigned = false
                            rootView.headerButton.isEnabled = false
                        }
                    }
                } else {
                    // A null value means no mentor record, so the header button is reset to an
                    // enabled "Request Mentor", which opens RequestMentorDialog.
                    rootView.mentor_details_ll.visibility = View.GONE
                    rootView.headerButton.visibility = View.VISIBLE
                    rootView.headerButton.text = "Request Mentor"
                    rootView.headerButton.isEnabled = true
                    mActivity.model.isMentorAssigned = false
                }
            }

        })
    }
}
