/*
 * Builds a PreparationPlanMainActivityViewModel from the stored constructor values. create ignores
 * modelClass and casts the result to T, so it only ever yields that view model.
 */
package com.tordaren.upscguru.ui.preparationplanmain

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PreparationPlanMainAcitivityVMFactory (
    var application: Application,
    var lmsId:String,
    var stuId : String,
    var packId : String,
    var id : String?
):   ViewModelProvider.Factory
{
    override fun <T : ViewModel> create(modelClass:Class<T>): T {
        return PreparationPlanMainActivityViewModel(application,lmsId,stuId,packId,id) as T
    }
}
