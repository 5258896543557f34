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
 * updatebookmark/; the plan list is refreshed first, since both need the plan rows. sTU_ID is the
 * student id the exercise rows send to the test screens; it starts as the signed-in user's id
 * and BookmarkActivity replaces it with its STU_ID extra when given.
 */
class BookmarkViewModel(application: Application) : AndroidViewModel(application) {
    val preparationPlanRepo = PreparationPlanRepo(application)
    var sTU_ID: String = UserSharedPrefs(application).getUserId()

    init {
        // Video rows and bookmark removal read the student id from the stored plan rows.
        preparationPlanRepo.loadPreparationPlans(sTU_ID)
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
