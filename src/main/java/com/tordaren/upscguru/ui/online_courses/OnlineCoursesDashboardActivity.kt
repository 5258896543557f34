/*
 * Shows the preparation plans as a list of courses. onCreate asks the MainNavigationViewModel to
 * load the plans and observes its preparationPlan LiveData. Each list it emits goes to an
 * OnlineCoursesAdapter bound to the RecyclerView. The progress bar stays visible until the first
 * list arrives and is hidden again on every later emission. The back arrow in the layout acts like
 * the system back key.
 */
package com.tordaren.upscguru.ui.online_courses

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.model.PreparationPlan
import com.tordaren.upscguru.ui.adapters.OnlineCoursesAdapter
import com.tordaren.upscguru.ui.mainnavigation.MainNavigationViewModel

    class OnlineCoursesDashboardActivity : AppCompatActivity() {
    lateinit var viewModel: MainNavigationViewModel
    lateinit var onlineCoursesAdapter: OnlineCoursesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_courses_dashboard)

        val ivBack = findViewById<ImageView>(R.id.iv_back)
        ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })

        // ViewModelProviders scopes the model to this activity, so a configuration change reuses
        // the same instance instead of creating a new one.
        viewModel = ViewModelProviders.of(this).get(MainNavigationViewModel::class.java)
        viewModel.loadPreparationPlan()

        onlineCoursesAdapter = OnlineCoursesAdapter("All Courses")

        val rvAllSubjects = findViewById<RecyclerView>(R.id.recyclerview_all_courses)
        rvAllSubjects.adapter = onlineCoursesAdapter

        // The observer is bound to this activity's lifecycle, so lists are delivered only while
        // the activity is started and stop once it is destroyed.
        viewModel.preparationPlan.observe(
            this,
            object : Observer<List<PreparationPlan>> {
                override fun onChanged(preparationPlan: List<PreparationPlan>?) {
                    val mPlanList = ArrayList<PreparationPlan>(preparationPlan)

                    onlineCoursesAdapter.submitList(mPlanList)
                    findViewById<ProgressBar>(R.id.progressDialog)
                        .visibility = View.GONE
                }
            })
    }
}
