/*
 * Hosts a SingleVideoFragment in the frameOne container, built with this activity and given the
 * launching intent's extras as its arguments. The activity also obtains a
 * SingleVideoPlayActivityViewModel and acts as the fragment's interaction listener.
 */
package com.tordaren.upscguru.ui.singlevideoplay

import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.ViewModelProviders

import com.tordaren.upscguru.R
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscguru.ui.fragments.singe_video_fragment.SingleVideoFragment

class SingleVideoPlayActivity : BaseActivity(), SingleVideoFragment.OnFragmentInteractionListener {
    override fun onFragmentInteraction(uri: Uri) {
        TODO("not implemented")
    }
    lateinit var viewModel: SingleVideoPlayActivityViewModel
    var singleVideoFragment: SingleVideoFragment? = null
    var bundle = Bundle()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        // When the intent carries no extras, the fragment receives an empty Bundle instead.
        if (extras!=null){
            bundle = extras
        }
        setContentView(R.layout.activity_single_video_play)
        viewModel = ViewModelProviders.of(this).get(SingleVideoPlayActivityViewModel::class.java)
        val supportFragmentManager = supportFragmentManager
        // This field is always null in a fresh instance's onCreate, so a new fragment is built
        // each time. Replace then drops any fragment already in frameOne.
        if (singleVideoFragment == null){
            singleVideoFragment = SingleVideoFragment(this)
        }
        singleVideoFragment?.arguments = bundle
        val fragmentTransaction = supportFragmentManager
            .beginTransaction()
                .replace(R.id.frameOne,singleVideoFragment!!,null)
         // The commit is scheduled to run after this call, not at once.
         fragmentTransaction.commit()
    }

}
