package com.tordaren.upscpathshala.ui.bookmarks

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.tordaren.upscguru.data.local.database.model.PlanContent
import com.tordaren.upscguru.data.local.database.model.PreparationPlan
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.ui.preparationplanmain.PreparationPlanRepo

/**
 * Plan bookmarks: the stored list refreshed from getbookmarks/, and removal through
 * updatebookmark/; the plan list is refreshed first, since both need the plan rows.
 */
class BookmarkViewModel(application: Application) : AndroidViewModel(application) {
    val preparationPlanRepo = PreparationPlanRepo(application)

    init {
        // Test and video rows and bookmark removal read the student id from the stored plan rows.
        preparationPlanRepo.loadPreparationPlans(UserSharedPrefs(application).getUserId())
    }

    fun getAllBookmarks(): LiveData<List<PlanContent>> {
        return preparationPlanRepo.getAllBookmarks()
    }

    fun getSubIdFromLmsID(lmsId: Int): PreparationPlan {
        return preparationPlanRepo.getPreparationPlanByLmsId(lmsId)
    }

    fun deleteBookmark(content: PlanContent) {
        preparationPlanRepo.setBookmark(false, content)
    }
}
