/*
 * Downloads a PDF through the application's API service and publishes the saved File and a busy
 * flag as LiveData for the activity. downloadPdf sets the flag to true, then runs both the request
 * and the disk write on the RxJava io scheduler. On success it posts the File and clears the flag;
 * on error it only logs and clears the flag. getContentParentId passes plan-content lookups on to
 * PreparationPlanRepo.
 */
package com.tordaren.upscguru.ui.article

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.tordaren.upscguru.UPSCPathshalaApplication
import com.tordaren.upscguru.data.local.database.model.PlanContent
import com.tordaren.upscguru.ui.preparationplanmain.PreparationPlanRepo
import com.tordaren.upscguru.util.IoUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.ResponseBody

import timber.log.Timber

class ArticleActivityViewModel(application: Application) : AndroidViewModel(application) {
    val articleRepo = ArticleRepo(application)
    var upscApplication = application as UPSCPathshalaApplication
    val preparationPlanRepo = PreparationPlanRepo(application)
    var pdfInputStream = MutableLiveData<File>()
    val isProgression =  MutableLiveData<Boolean>()
    /**
     * name is the file name used when the response body is written to disk.
     */
    fun downloadPdf(url: String,name:String){
        // postValue is used, which works from any thread.
        isProgression.postValue(true)
        upscApplication.apiService.downloadFileFromServer(url)!!.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(object : Consumer<ResponseBody?> {
                override fun accept(t: ResponseBody?) {
                    // observeOn keeps this on a background thread, so the value is posted to the
                    // main thread.
                    pdfInputStream.postValue(IoUtils.writeResponseBodyToDisk(upscApplication,t!!,name))
                    isProgression.postValue(false)
                }

            }, object :Consumer<Throwable>{
                override fun accept(t: Throwable?) {
                    Timber.e("Error: %s",t?.localizedMessage)
                    // Nothing is posted to pdfInputStream on error, so the PDF view stays empty
                    // while the progress bar hides.
                    isProgression.postValue(false)

                }
            })
    }


    fun getContentParentId(lmsId:String,stuId:String):LiveData<PlanContent>{
      return   preparationPlanRepo.getSingleResourceByParentId(lmsId,stuId)
    }
}
