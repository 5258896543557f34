/*
 * Shows the host activity's dashboard notifications in a RecyclerView and keeps them in step with
 * its view model. Each onResume swaps in a fresh subscription to model.dashboardNotification that
 * feeds every emitted list to dashboardAdapter. Each onPause asks the model to
 * updateDashboardNotification. The host must be a PreparationPlanMainActivity, since both hooks
 * cast activity to it, and it must implement OnFragmentInteractionListener or onAttach throws.
 */
package com.tordaren.upscguru.ui.fragments.plan_dashboard

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.model.DashboardNotification
import com.tordaren.upscguru.ui.adapters.PreparationPlanDashboardRecyclerAdapter
import com.tordaren.upscguru.ui.preparationplanmain.PreparationPlanMainActivity
import kotlin.jvm.JvmStatic

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 */
class PlanDashboardFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Holds the LiveData last observed in onResume so the next resume can detach it first; it is
     * set only from onResume.
     */
    lateinit var observer: LiveData<List<DashboardNotification>>

    /**
     * Created with the fragment rather than the view, so the same adapter instance is reattached
     * whenever the view is recreated.
     */
    val dashboardAdapter = PreparationPlanDashboardRecyclerAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
        var tempView = inflater.inflate(R.layout.fragment_plan_dashboard, container, false)

        var recyclerView = tempView.findViewById<RecyclerView>(R.id.mock_test_recycler)

        recyclerView.adapter = dashboardAdapter

        return tempView
    }

    override fun onResume() {
        super.onResume()

        // onResume runs on every return to the foreground while the fragment stays the lifecycle
        // owner, so without this removal each resume would add one more observer and every list
        // would be submitted several times.
        if (::observer.isInitialized)
            observer.removeObservers(this)

        (activity as PreparationPlanMainActivity).apply {

            observer = model.dashboardNotification

            // Inside apply, this is the activity, so the fragment is named explicitly as the
            // lifecycle owner.
            observer.observe(this@PlanDashboardFragment, androidx.lifecycle.Observer {
                dashboardAdapter.submitList(it)
            })
        }
    }

    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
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

    override fun onPause() {
        (activity as PreparationPlanMainActivity).apply {
            // Runs before super.onPause, while the fragment is still resumed.
            model.updateDashboardNotification()
        }
        super.onPause()

    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            PlanDashboardFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
