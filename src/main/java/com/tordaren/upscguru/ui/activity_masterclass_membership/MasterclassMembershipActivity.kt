/*
 * Shows the user's membership plan and wallet points. onCreate sets the layout, shows the progress
 * bar, gets the view model and subscribes to its membership LiveData. The first non-null value
 * hides the spinner and writes the points and plan name into the page and the toolbar chip.
 */
package com.tordaren.upscguru.ui.activity_masterclass_membership

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.tordaren.upscguru.R
import com.tordaren.upscguru.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_membership_plan.*
import kotlinx.android.synthetic.main.activity_membership_plan.view.*

class MasterclassMembershipActivity : BaseActivity() {
    lateinit var viewModel: MasterclassMembershipViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_membership_plan)
        showProgressBar(true)

        viewModel = ViewModelProviders.of(this).get(MasterclassMembershipViewModel::class.java)

        subscribeObservers()
    }

    // Passing true shows only the progress bar, and passing false shows the content container and
    // the my-classes button instead, so the loading and loaded states never appear together.
    private fun showProgressBar(visibility: Boolean){
        progress_bar.visibility =  if(visibility)View.VISIBLE else View.GONE
        container.visibility =  if(!visibility) View.VISIBLE else View.GONE
        button_my_classes.visibility =  if(visibility) View.GONE else View.VISIBLE

    }

    private fun subscribeObservers() {
        viewModel.getMembershipDetails().observe(this, Observer {
            // A null emission is ignored, so the spinner stays up until real membership data
            // arrives.
            if (it != null) {

                showProgressBar(false)


                tv_wallet_money.text = "${it.wallet} Points"
                plan.text = it.membershipPlanName
                toolbar_membership_plan.wallet_chip.text = "${it.wallet} Points"


            }
        })
    }
}
