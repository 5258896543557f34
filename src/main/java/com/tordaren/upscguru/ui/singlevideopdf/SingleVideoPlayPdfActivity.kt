/*
 * Hosts a SingleVideoPdfFragment in the frameOne container and hands it the launching intent's
 * extras as its arguments. The activity also obtains a SingleVideoPlayActivityViewModel from
 * ViewModelProviders and acts as the fragment's interaction listener.
 */
package com.tordaren.upscguru.ui.singlevideopdf

import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.ViewModelProviders

import com.tordaren.upscguru.R
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscguru.ui.fragments.practice_singe_video_pdf_fragment.SingleVideoPdfFragment
import com.tordaren.upscguru.ui.singlevideoplay.SingleVideoPlayActivityViewModel

class SingleVideoPlayPdfActivity : BaseActivity(), SingleVideoPdfFragment.OnFragmentInteractionListener {
    override fun onFragmentInteraction(uri: Uri) {
        TODO("not implemented")
    }
    lateinit var viewModel: SingleVideoPlayActivityViewModel
    var singleVideoFragment: SingleVideoPdfFragment? = null
    var bundle = Bundle()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        // Without extras, the fragment gets an empty Bundle rather than null arguments.
        if (extras!=null){
            bundle = extras
        }
        setContentView(R.layout.activity_single_video_play)
        viewModel = ViewModelProviders.of(this).get(SingleVideoPlayActivityViewModel::class.java)
        val supportFragmentManager = supportFragmentManager
        // The field starts as null on each activity instance, so onCreate always builds a new
        // fragment here. The replace below then swaps out whatever fragment already sits in
        // frameOne.
        if (singleVideoFragment == null){
            singleVideoFragment = SingleVideoPdfFragment()
        }
        singleVideoFragment?.arguments = bundle
        val fragmentTransaction = supportFragmentManager
            .beginTransaction()
            .replace(R.id.frameOne,singleVideoFragment!!,null)
        // commit schedules the transaction, and the fragment is attached later rather than during
        // this call.
        fragmentTransaction.commit()
    }

}
