/*
 * Passes the feedback screen's reads and writes straight to a MasterclassRepository built from the
 * application, adding no state or logic of its own.
 */
package com.tordaren.upscguru.ui.activity_masterclass_feedback

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.tordaren.upscguru.data.remote.model.masterclass_model.MasterclassApiResponse
import com.tordaren.upscguru.data.remote.model.masterclass_model.MasterclassFeedback
import com.tordaren.upscguru.repo.MasterclassRepository

class MasterclassFeedbackViewModel(application: Application) : AndroidViewModel(application) {
    val masterclassRepo = MasterclassRepository(application)

    /**
     * The getter calls the repository on every access, so each read returns whatever LiveData the
     * repository hands back then.
     */
    val masterclassFeedback: LiveData<MasterclassFeedback>
        get() = masterclassRepo.getMasterclassFeedback_2()

    /**
     * Returns the repository's LiveData unchanged, and the caller observes it for the reply.
     */
    fun submitFeedback(
        heading: String,
        subheading: String,
        improvements: String?,
        tell_us_more: String?,
        bookingId: Int
    ): LiveData<MasterclassApiResponse<Any>> = masterclassRepo.submitFeedback(
        heading,
        subheading,
        improvements,
        tell_us_more,
        bookingId
    )

}
