/*
 * Shows the host activity's mock-test content list with a loading indicator. onCreate injects the
 * content adapter from the application component. onCreateView tags the adapter with the type MOCK
 * and binds it to the RecyclerView. It also observes the model's mainMock list and mockProgress
 * flag with the view lifecycle, so both observations end when the view is destroyed. The bar
 * starts visible, and mockProgress then shows or hides it.
 */
package com.tordaren.upscguru.ui.fragments.plan_mock_test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.upscguru.R
import com.tordaren.upscguru.UPSCPathshalaApplication
import com.tordaren.upscguru.ui.adapters.PreparationPlanContentRecyclerAdapter
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscguru.ui.base.BaseFragment
import com.tordaren.upscguru.ui.preparationplanmain.PreparationPlanMainActivity
import javax.inject.Inject
import timber.log.Timber

/**
 * A simple [Fragment] subclass.
 */
class PlanMockTestFragment : BaseFragment() {

    @Inject
    lateinit var adapter: PreparationPlanContentRecyclerAdapter
    lateinit var rootView: View

    /**
     * Injection must happen here, before onCreateView reads adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity as BaseActivity).application.apply {
            (this as UPSCPathshalaApplication)
                .component?.inject(this@PlanMockTestFragment)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_plan_mock_test, container, false)


        adapter.setType("MOCK")
        rootView.findViewById<RecyclerView>(R.id.mock_test_recycler).apply {

            itemAnimator = null
            // Qualified because inside apply the bare name adapter is the RecyclerView's own
            // property.
            adapter = this@PlanMockTestFragment.adapter
        }

        (activity as PreparationPlanMainActivity).apply {
            model.mainMock.observe(this@PlanMockTestFragment.viewLifecycleOwner, Observer {
                Timber.e("Content List Size", it?.size.toString() + "")
                adapter.submitList(it)
            })

            model.mockProgress.observe(this@PlanMockTestFragment.viewLifecycleOwner, Observer {
                it?.let { it1 -> showProgressBar(it1) }
            })
        }

        // The view lifecycle is not yet started here, so neither observer has delivered; a stored
        // mockProgress value still overrides this once the view starts.
        showProgressBar(true)

        return rootView
    }

    /**
     * Reads rootView, so it is only valid after onCreateView has run.
     */
    fun showProgressBar(stat: Boolean) {
        if (stat)
            rootView.findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.VISIBLE
        else
            rootView.findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.GONE

    }
}
