/*
 * Shows the user's preparation plans as a vertical list inside MainNavigation. onCreate reads the
 * two optional arguments and creates the shared-prefs object. onCreateView sets up the
 * RecyclerView and adapter, then observes the host view model's plan LiveData for the stored user
 * id and pushes each emitted list into the adapter. The host must be MainNavigation and must
 * implement OnFragmentInteractionListener.
 */
package com.tordaren.upscguru.ui.fragments.prapration_plans

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.ui.adapters.PreparationPlanAdapter
import com.tordaren.upscguru.ui.base.BaseFragment
import com.tordaren.upscguru.ui.mainnavigation.MainNavigation
import com.tordaren.upscguru.ui.preparationplanmain.PreparationPlanMainActivity
import timber.log.Timber

/**
 * Argument keys written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [PreparationPlanFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class PreparationPlanFragment : BaseFragment() {
    private var param1: String? = null
    private var param2: String? = null
    private var listener: OnFragmentInteractionListener? = null
    lateinit var planAdapter: PreparationPlanAdapter
    lateinit var rootView: View


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // Must be set here, before onCreateView reads userId from it.
        userSharedPref = UserSharedPrefs(context!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootView=inflater.inflate(R.layout.fragment_preparation_plan, container, false)
        // The adapter is given the host as MainNavigation, so any other host fails with
        // ClassCastException.
        planAdapter=
            PreparationPlanAdapter(activity as MainNavigation)
        rootView.findViewById<RecyclerView>(R.id.preparation_plan_recycler).layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        // With no item animator, list updates redraw rows without change animations.
        rootView.findViewById<RecyclerView>(R.id.preparation_plan_recycler).itemAnimator =
            null
        rootView.findViewById<RecyclerView>(R.id.preparation_plan_recycler).setHasFixedSize(false)
        rootView.findViewById<RecyclerView>(R.id.preparation_plan_recycler).adapter=planAdapter
        // Together with the requestFocus below, this keeps initial focus on topLL instead of
        // inside the list.
        rootView.findViewById<RecyclerView>(R.id.preparation_plan_recycler).isFocusable=false
        rootView.findViewById<LinearLayout>(R.id.topLL).requestFocus()
        (activity as MainNavigation).viewModel.getPreparationPlan(userSharedPref.userId).observe(viewLifecycleOwner, Observer {
            // Tied to viewLifecycleOwner, so the subscription ends with the view. A null emission
            // throws at it!!, and notifyDataSetChanged rebinds every row after each submitList.
            Timber.e("Plan List Size"+it?.size)
            planAdapter.submitList(it!!)
            planAdapter.notifyDataSetChanged()
        })


        return rootView
    }



    override fun onResume() {
        super.onResume()
        Timber.e("On Resume Called")
    }

    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    override fun onPause() {
        super.onPause()
        Timber.e("On PAUSE Called")
    }



    /**
     * Starts PreparationPlanMainActivity with no extras.
     */
    fun startPreparationPlanMainActivity() {
        val i = Intent(context, PreparationPlanMainActivity::class.java)
        startActivity(i)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Timber.e("Fragment Visiblity $isVisibleToUser")
    }

    /**
     * The host must implement OnFragmentInteractionListener, or attaching throws RuntimeException.
     */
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

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment PreparationPlanFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            PreparationPlanFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
