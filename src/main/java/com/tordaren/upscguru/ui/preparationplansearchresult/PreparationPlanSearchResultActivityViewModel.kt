/*
 * Tracks a stack of content ids while the user drills into a search result, and loads the children
 * of the current item from the repository. addContentId pushes and removeContentLast pops, and
 * both publish the same list instance to contentIdListLiveData. getPlanSubContent joins the whole
 * stack into a hierarchy string and asks for the sub-content of the last id, so at least one id
 * must be added before it is called.
 */
package com.tordaren.upscguru.ui.preparationplansearchresult

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.tordaren.upscguru.data.local.database.model.PlanContent
import com.tordaren.upscguru.ui.preparationplanmain.PreparationPlanRepo

import java.util.Locale

import timber.log.Timber

class PreparationPlanSearchResultActivityViewModel(application: Application) :
    AndroidViewModel(application) {
    var LMS_ID = ""
    var STU_ID = ""
    var CONTENT_ID = ""
    var MAIN_TYPE = ""
    var TYPE = ""

    val planRepo = PreparationPlanRepo(application)
    val contentIdList = ArrayList<String>()
    val mockIdList = ArrayList<String>()
    var pathList = ArrayList<String>()
    var contentIdListLiveData = MutableLiveData<ArrayList<String>>()
    var mockIdListLiveData = MutableLiveData<ArrayList<String>>()

    /**
     * With ids [a, b, c] and mainType "video", this requests content id "c", hierarchy "a,b,c" and
     * type "VIDEO". An empty stack makes last() throw NoSuchElementException.
     */
    fun getPlanSubContent(mainType: String): LiveData<List<PlanContent>> {
        // Comma-separated path of content ids, from the root to the current item
        var hierarchy = ""
        contentIdList.forEachIndexed { index, s ->
            if (index == contentIdList.lastIndex) {
                hierarchy += s
            } else {
                hierarchy += "$s,"
            }
            Timber.e("For Running $s")
            Timber.e("For Running1 $hierarchy")
        }

        return planRepo.getSearchSubContent(
            LMS_ID,
            STU_ID,
            contentIdList.last(),
            hierarchy,
            mainType.uppercase(Locale.getDefault())
        )
    }

    // Property form of getIsProgress, which the activity uses
    val isProgress: MutableLiveData<Boolean> get() = getIsProgress()

    fun getIsProgress(): MutableLiveData<Boolean> {
        return planRepo.isProgressing()
    }

    fun addContentId(id: String?) {
        Timber.e("ITEM ADDED $id")
        // A null id throws NullPointerException, and duplicate ids are kept.
        contentIdList.add(id!!)
        // Setting value must happen on the main thread, and observers receive the same mutable
        // list each time.
        contentIdListLiveData.value = contentIdList
    }

    fun removeContentLast() {
        // Popping an empty stack does nothing and publishes no update.
        if (contentIdList.isNotEmpty()) {
            contentIdList.removeAt(contentIdList.lastIndex)
            contentIdListLiveData.value = contentIdList
        }
    }

    fun updateVideoNotes(
        lmsId: String,
        videoId: String,
        notes: String,
    ) {
        // Uses the lmsId argument rather than the LMS_ID field, but takes the student id from
        // STU_ID.
        planRepo.updateVideoNotes(
            lmsId,
            STU_ID,
            videoId,
            notes
        )
    }


}
