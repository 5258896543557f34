/*
 * Keeps its own repository built from the application and passes the repository's membership
 * LiveData straight through to the activity.
 */
package com.tordaren.upscguru.ui.activity_masterclass_membership

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.tordaren.upscguru.data.remote.model.masterclass_model.Membership
import com.tordaren.upscguru.repo.MasterclassRepository

class MasterclassMembershipViewModel(application: Application) : AndroidViewModel(application) {

    val masterclassRepo = MasterclassRepository(application)


    fun getMembershipDetails(): LiveData<Membership> = masterclassRepo.getMembershipDetails()
}
