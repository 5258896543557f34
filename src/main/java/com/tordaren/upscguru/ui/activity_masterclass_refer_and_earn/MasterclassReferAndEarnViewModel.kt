/*
 * Builds a repository from the application and passes its referral-list LiveData through unchanged
 * to the refer-and-earn screen.
 */
package com.tordaren.upscguru.ui.activity_masterclass_refer_and_earn

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.tordaren.upscguru.data.remote.model.masterclass_model.Referrals
import com.tordaren.upscguru.repo.MasterclassRepository

class MasterclassReferAndEarnViewModel(application: Application) : AndroidViewModel(application){
    val masterclassRepo = MasterclassRepository(application)

    fun getReferrals(): LiveData<List<Referrals>> = masterclassRepo.getReferrals()
}
