/*
 * Shows the preparation plan's content list and a "continue video" card inside a host that must be
 * a PreparationPlanMainActivity, whose shared model feeds every observer here. onCreate injects
 * the list adapter through the application component, and onCreateView wires the RecyclerView and
 * observes three LiveData sources tied to the view lifecycle: the content list, a progress flag
 * and a video record. When the video record is non-null, the card shows its thumbnail and a tap
 * opens PlanVideoPlayerActivity with that record's identifiers. onAttach requires the host to
 * implement OnFragmentInteractionListener.
 */
package com.tordaren.upscguru.ui.fragments.plan_content

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.tordaren.upscguru.R
import com.tordaren.upscguru.UPSCPathshalaApplication
import com.tordaren.upscguru.ui.adapters.PreparationPlanContentRecyclerAdapter
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscguru.ui.base.BaseFragment
import com.tordaren.upscguru.ui.plan_video_player.PlanVideoPlayerActivity
import com.tordaren.upscguru.ui.preparationplanmain.PreparationPlanMainActivity

import javax.inject.Inject

import timber.log.Timber

/**
 * Bundle keys written by newInstance and read back in onCreate, so both sides must use the same
 * constants.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [PlanContentFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class PlanContentFragment : BaseFragment() {
    private var param1: String? = null
    private var param2: String? = null
    private var listener: OnFragmentInteractionListener? = null

    /**
     * Set by inject in onCreate, before onCreateView uses it; the same instance becomes the
     * RecyclerView's adapter.
     */
    @Inject
    lateinit var adapter: PreparationPlanContentRecyclerAdapter

    /**
     * Assigned in onCreateView; showProgressBar and the video observer find their views through
     * it, so they only work once the view exists.
     */
    lateinit var rootView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as BaseActivity).application.let {
            (it as UPSCPathshalaApplication).component?.inject(this)
        }
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_plan_content, container, false)

        // The adapter is given the type "CONTENT" before it is attached to the list.
        adapter.setType("CONTENT")
        rootView.findViewById<RecyclerView>(R.id.plan_content_recycler_view).apply {
            setItemAnimator(null)
            adapter = this@PlanContentFragment.adapter

        }
        // The card starts hidden and only becomes visible when the video observer receives a
        // non-null value.
        rootView.findViewById<LinearLayout>(R.id.continue_video_ll).visibility = View.GONE

        (activity as PreparationPlanMainActivity).model.mainContent.observe(viewLifecycleOwner, Observer { list ->
            Timber.e("Content List Size ${list?.size}")
            // A null or empty list still posts false to the repository's progressing flag, and the
            // list is then submitted to the adapter unchanged.
            if (list.isNullOrEmpty()) {
                (activity as PreparationPlanMainActivity).model.preparationPlanRepo.isProgressing().postValue(false)

            }
            adapter.submitList(list)
        })
        // Each newly created view starts scrolled to the top.
        rootView.findViewById<NestedScrollView>(R.id.root_scroll_view).scrollTo(0, 0)

        (activity as PreparationPlanMainActivity).model.planProgress.observe(viewLifecycleOwner, Observer {
            // Null progress values are ignored, so the spinner keeps its last state.
            it?.let {
                showProgressBar(it)
            }
        })

        (activity as PreparationPlanMainActivity).model.getRecentVideo((activity as PreparationPlanMainActivity).getLMS_ID()).observe(viewLifecycleOwner,
            Observer { video ->
                video?.let {
                    // A null or blank thumbnail skips the image load, but the card is still shown.
                    if (!it.thumbnail.isNullOrBlank()) {
                        Picasso.get().load(it.thumbnail).into(rootView.findViewById<ImageView>(R.id.continueVideoIv))
                    }
                    rootView.findViewById<LinearLayout>(R.id.continue_video_ll).visibility = View.VISIBLE
                    rootView.findViewById<ImageView>(R.id.continueVideoIv).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            try {
                                var stu_Id = (activity as PreparationPlanMainActivity).getSTU_ID();
                                context?.let {
                                    // The player gets the video's subId as VIDEO_ID and as SUB_ID,
                                    // with lmsId, subId and the student id passed as strings.
                                    it.startActivity(Intent(getContext(), PlanVideoPlayerActivity::class.java)
                                        .putExtra("VIDEO_ID", video.subId)
                                        .putExtra("VIDEO_MODE", "PLAN_VIDEO")
                                        .putExtra("LMS_ID", "" + video.lmsId)
                                        .putExtra("SUB_ID", "" + video.subId)
                                        .putExtra("STU_ID", "" + (activity as PreparationPlanMainActivity).getSTU_ID())
                                    )
                                }
                            } catch (e: Exception) {
                                // Any exception from the casts or from starting the activity is
                                // logged with the fragment's class name rather than propagated.
                                Timber.e(e, "${this@PlanContentFragment.javaClass.simpleName}")
                            }
                        }
                    })
                } ?: kotlin.run {
                    // A null video hides the card again.
                    rootView.findViewById<LinearLayout>(R.id.continue_video_ll).visibility = View.GONE
                }

            })

        return rootView
    }

    /**
     * Does nothing while detached, because listener is null then.
     */
    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    /**
     * The host is checked at attach time, and a host that does not implement the listener makes
     * attach throw a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no reference to a detached host.
        listener = null
    }

    override fun onResume() {
        super.onResume()

    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {


        /**
         * The values go into arguments, which the system restores when it recreates the fragment,
         * and onCreate copies them back into param1 and param2.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            PlanContentFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    /**
     * true shows loadingProgressBar and false hides it; this needs rootView, so it must not run
     * before onCreateView.
     */
    fun showProgressBar(boolean: Boolean) {
        if (boolean) rootView.findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.VISIBLE
        else rootView.findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.GONE

    }
}
