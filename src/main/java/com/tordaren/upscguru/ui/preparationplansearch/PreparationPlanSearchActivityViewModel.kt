/*
 * Searches the local plan content for one search string and exposes the matches as four LiveData
 * lists: subjects, folders, videos and documents. Each list is a switchMap over
 * currentSearchString, so setting a new string reruns every observed query against the Room DAO
 * with a LIKE pattern. The subject query also asks the repository to fetch server data for queries
 * longer than one character. LMS_ID and STU_ID are read when the string changes, so they must be
 * set before setSearchString.
 */
package com.tordaren.upscguru.ui.preparationplansearch

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.tordaren.upscguru.UPSCPathshalaApplication
import com.tordaren.upscguru.data.local.database.model.PlanContent
import com.tordaren.upscguru.ui.preparationplanmain.PreparationPlanRepo

import timber.log.Timber

class PreparationPlanSearchActivityViewModel(application: Application) :
    AndroidViewModel(application) {
    /**
     * Each switchMap reads this when the search string changes, so changing it later has no effect
     * until the next search string arrives.
     */
    var LMS_ID = ""

    fun setLmsId(lmsId: String) {
        this.LMS_ID = lmsId
    }


    var STU_ID = ""

    // Property forms of setLmsId, getProgressBar and setSearchString, which the activity uses
    var lmsId: String
        get() = LMS_ID
        @JvmName("lmsIdProperty") set(value) = setLmsId(value)
    val progressBar: MutableLiveData<Boolean>
        @JvmName("progressBarProperty") get() = getProgressBar()
    var searchString: String
        get() = currentSearchString.value ?: ""
        @JvmName("searchStringProperty") set(value) = setSearchString(value)

    val planRepo: PreparationPlanRepo = PreparationPlanRepo(application)

    fun getProgressBar(): MutableLiveData<Boolean> {
        return planRepo.isProgressing()
    }

    val mApplication: UPSCPathshalaApplication

    init {
        // Throws ClassCastException if the application is not a UPSCPathshalaApplication.
        mApplication = application as UPSCPathshalaApplication
    }

    /**
     * Every observed result LiveData below reruns its query each time this value changes.
     */
    val currentSearchString = MutableLiveData<String>()

    fun setSearchString(searchString: String) {
        currentSearchString.value = searchString
    }

    // Searching also refreshes the local plan data from the server for queries longer than one character
    val preparationPlanSubjects: LiveData<List<PlanContent>> =
        Transformations.switchMap(currentSearchString) { searchResult ->

            if (searchResult.length > 1)
                // For example, "a" skips the fetch and "ab" triggers it. The call's return value
                // is discarded, and the lambda's result is the DAO query below.
                planRepo.getPreparationPlanSearchData(
                    LMS_ID,
                    STU_ID,
                    searchResult
                )

            Timber.e("SUBJECT SEARCH", searchResult)

            // Wrapping the text as "%ab%" lets the LIKE query match the text anywhere in the
            // searched field rather than only at its start.
            mApplication.getDatabase().planContentDao()
                .getSearchSubjectResult(LMS_ID, "%$searchResult%", "subject")


        }

    val preparationPlanTopics: LiveData<List<PlanContent>> =
        Transformations.switchMap(currentSearchString) { searchResult ->

            Timber.e("TOPICS SEARCH", searchResult)
            mApplication.getDatabase().planContentDao()
                .getSearchResult(LMS_ID, "%$searchResult%", "folder")

        }

    val preparationPlanVideos: LiveData<List<PlanContent>> =
        Transformations.switchMap(currentSearchString) { searchResult ->

            Timber.e("VIDEOS SEARCH", searchResult)
            mApplication.getDatabase().planContentDao()
                .getSearchResult(LMS_ID, "%$searchResult%", "video")

        }

    val preparationPlanDocuments: LiveData<List<PlanContent>> =
        Transformations.switchMap(currentSearchString) { searchResult ->

            Timber.e("DOCUMENTS SEARCH", searchResult)
            mApplication.getDatabase().planContentDao()
                .getSearchResult(LMS_ID, "%$searchResult%", "document")

        }

}
