/*
 * Fetches masterclass listings, bookings, class details, checkout, payment session and status,
 * direct bookings, cancellations, feedback, membership and referrals through apiService, and
 * publishes each result into its own MutableLiveData field. Each method subscribes on a background
 * scheduler, and its callback hands the result over with postValue, so observers receive it on the
 * main thread some time after the call returns. Methods that return LiveData return the shared
 * field at once, so a caller may first see the value left by an earlier call. Most methods post
 * response.data when the status equals SUCCESS and null otherwise; the payment status, booking,
 * cancellation and feedback-submission methods post the whole response instead.
 */
package com.tordaren.upscguru.repo

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.tordaren.upscguru.data.remote.model.masterclass_model.Booking
import com.tordaren.upscguru.data.remote.model.masterclass_model.Calender
import com.tordaren.upscguru.data.remote.model.masterclass_model.Checkout
import com.tordaren.upscguru.data.remote.model.masterclass_model.ClassDetails
import com.tordaren.upscguru.data.remote.model.masterclass_model.DirectBooking
import com.tordaren.upscguru.data.remote.model.masterclass_model.MasterclassApiResponse
import com.tordaren.upscguru.data.remote.model.masterclass_model.MasterclassFeedback
import com.tordaren.upscguru.data.remote.model.masterclass_model.Membership
import com.tordaren.upscguru.data.remote.model.masterclass_model.Referrals
import com.tordaren.upscguru.ui.base.BaseRepository

import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * The application is passed straight to BaseRepository; this class adds only the masterclass calls
 * and the fields they post into.
 */
class MasterclassRepository(application: Application) : BaseRepository(application) {

    //RX REPOSITORIES
    fun getMasterClassListings(userId: Int) {
        //a userId of 0 is sent as null
        apiService
            .getMasterClassListings(if(userId==0)null else userId, appPlatform = "upsc")
            .subscribeOn(Schedulers.single())
            .subscribe({ response ->
                if (response.status == SUCCESS) {
                    // This request runs on Schedulers.single(), one shared background thread,
                    // unlike the io() scheduler used elsewhere, and the SUCCESS check is an exact,
                    // case-sensitive string match.
                    masterclassListings.postValue(response.data)
                } else {
                    // A non-success status publishes null, so observers must treat a null Calender
                    // as no listings rather than as a stale value.
                    masterclassListings.postValue(null)
                }
            }, { e ->
                e.printStackTrace()
                // Network or parsing errors take the same null path as a non-success status, so
                // observers cannot tell the two apart.
                masterclassListings.postValue(null)
            })

    }

    /**
     * parentId is forwarded as given, unlike the userId in the listing and detail calls, so a
     * value of 0 reaches the API as 0 rather than null.
     */
    fun getMasterClassBookings(parentId: Int) {
        apiService
            .getMasterClassBookings(parentId = parentId, appPlatform = "upsc")
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response.status == SUCCESS) {
                    Timber.e("booking: " + response.message)
                    Timber.e("booking: " + response.data)
                    masterclassBookings.postValue(response.data)
                } else {
                    masterclassBookings.postValue(null)
                }
            }, { e ->
                e.printStackTrace()
                masterclassBookings.postValue(null)
            })

    }

    /**
     * Returns the same instance that getMasterClassDetails posts into; LiveData redelivers its
     * latest value to a newly active observer, so observing after the call still gets the result.
     */
    fun getMasterClassDetailsObserver(): MutableLiveData<ClassDetails> {
        return masterclassDetails
    }
    /**
     * date goes to the API as an unparsed string with no format check here; a userId of 0 becomes
     * null, as in getMasterClassListings.
     */
    fun getMasterClassDetails(masterclassId: Int, date: String, userId: Int) {
        apiService
            .getMasterClassDetails(
                masterclassId = masterclassId,
                date = date,
                appPlatform = "upsc",
                userId = if(userId==0)null else userId
            )
            .subscribeOn(Schedulers.io()).subscribe({ response ->
                if (response.status == SUCCESS) {
                    masterclassDetails.postValue(response.data)
                } else {
                    masterclassDetails.postValue(null)
                }
            }, { e ->
                e.printStackTrace()
                masterclassDetails.postValue(null)
            })

    }




    /**
     * Returns checkoutMasterclass before the request completes; the single sessionId is sent as
     * the sessionIds argument, and an observer may first see the previous checkout until the new
     * one is posted.
     */
    fun checkoutMasterclass(parentId: Int, masterclassId: Int, date: String, sessionId: Int): LiveData<Checkout>{
        apiService
            .checkoutMasterclass(
                parentId = parentId,
                masterclassId = masterclassId,
                date = date,
                sessionIds = sessionId,
                appPlatform = "upsc"
            )
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response.status == SUCCESS) {
                    checkoutMasterclass.postValue(response.data)
                } else {
                    checkoutMasterclass.postValue(null)
                }
            }, { e ->
                e.printStackTrace()
                checkoutMasterclass.postValue(null)
            })

        return checkoutMasterclass
    }

    /**
     * Nothing is returned, so callers must observe masterclassPaymentSession, which receives
     * response.data as a String or null on any failure.
     */
    fun getMasterclassPaymentSession(userId: Int, sessionId: Int) {
        apiService
            .getMasterclassPaymentSession(
                userId = userId,
                sessionId = sessionId,
                appPlatform = "upsc"
            )
            .subscribeOn(Schedulers.io()).subscribe({ response ->
                if (response.status == SUCCESS) {
                    masterclassPaymentSession.postValue(response.data)
                } else {
                    masterclassPaymentSession.postValue(null)
                }
            }, { e ->
                e.printStackTrace()
                masterclassPaymentSession.postValue(null)
            })

    }

    /**
     * Returns the shared field at once; the whole response is posted, not just its data, so
     * observers can read its status and message.
     */
    fun getMasterclassPaymentStatus(
        userId: Int,
        transId: String,
        paymentId: String,
        sessionId: Int,
    ): LiveData<MasterclassApiResponse<Any>> {
        apiService
            .getMasterclassPaymentStatus(
                userId = userId,
                transId = transId,
                paymentId = paymentId,
                sessionId = sessionId,
                appPlatform = "upsc"
            )
            .subscribeOn(Schedulers.io()).subscribe({ response ->
                if (response.status == SUCCESS) {
                    masterclassPaymentStatus.postValue(response)
                } else if (response.status == "failed") {
                    // A "failed" status is posted too, so observers get the full response for both
                    // outcomes and must check status themselves; any other status, e.g. "pending",
                    // posts null.
                    masterclassPaymentStatus.postValue(response)
                } else {
                    masterclassPaymentStatus.postValue(null)
                }
            }, { e ->
                e.printStackTrace()
                masterclassPaymentStatus.postValue(null)
            })
        return masterclassPaymentStatus
    }

    /**
     * Both branches post the full response, so a non-success reply still reaches observers; null
     * appears only when the request itself errors.
     */
    fun getMasterclassDirectBooking(
        parentId: Int,
        sessionId: Int,
        isNewUser: Boolean
    ){
        apiService
            .getMasterclassDirectBooking(
                parentId = parentId,
                sessionId = sessionId,
                appPlatform = "upsc",
                isNewUser = isNewUser
            )
            .subscribeOn(Schedulers.io()).subscribe({ response ->
                if (response.status == SUCCESS) {
                    masterclassConfirmBooking.postValue(response)
                } else {
                    masterclassConfirmBooking.postValue(response)
                }
            }, { e ->
                e.printStackTrace()
                masterclassConfirmBooking.postValue(null)
            })
    }

    /**
     * Like the direct booking call, any reply is posted whole, so observers decide success from
     * its status; null means the request failed before a response arrived.
     */
    fun getMasterclassBookingCancelled(
        parentId: Int,
        sessionId: Int,
        isCancelled: Boolean,
        bookingId: Int,
    ){
        apiService
            .getMasterclassBookingCancelled(
                parentId = parentId,
                sessionId = sessionId,
                appPlatform = "upsc",
                isCancelled = isCancelled,
                bookingId = bookingId
            )
            .subscribeOn(Schedulers.io()).subscribe({ response ->
                if (response.status == SUCCESS) {
                    masterclassBookingCancelled.postValue(response)
                } else {
                    masterclassBookingCancelled.postValue(response)
                }
            }, { e ->
                e.printStackTrace()
                masterclassBookingCancelled.postValue(null)
            })
    }

    /**
     * A non-success status posts nothing, so masterclassFeedback keeps whatever value it already
     * held; only an error posts null.
     */
    fun getMasterclassFeedback_2(): LiveData<MasterclassFeedback>{
        apiService
            .getMasterclassFeedback()
            .subscribeOn(Schedulers.io()).subscribe({ response ->
                if (response.status == SUCCESS) {
                    masterclassFeedback.postValue(response.data)
                }
            }, { e ->
                e.printStackTrace()
                masterclassFeedback.postValue(null)
            })
        return masterclassFeedback
    }

    /**
     * improvements and tell_us_more may be null; the response is posted without checking its
     * status, so the observer must judge success from it.
     */
    fun submitFeedback(
        heading: String,
        subheading: String,
        improvements: String?,
        tell_us_more: String?,
        bookingId: Int
    ): LiveData<MasterclassApiResponse<Any>>{
        apiService
            .submitMasterclassFeedback(
                heading = heading,
                subheading = subheading,
                improvements = improvements,
                tell_us_more = tell_us_more,
                bookingId = bookingId
            ).subscribeOn(Schedulers.io()).subscribe({ response ->
                masterclassSubmitFeedback.postValue(response)
            }, { e ->
                e.printStackTrace()
                masterclassSubmitFeedback.postValue(null)
            })
        return masterclassSubmitFeedback
    }

    /**
     * Requires a stored user id: userSharedPrefs.userId!! throws NullPointerException on the
     * calling thread before any request is made if it is null.
     */
    fun getMembershipDetails(): LiveData<Membership> {
        apiService
            .getMembershipDetails(
                userSharedPrefs.userId!!,
                appPlatform = "upsc"
            )
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->

                if (response.status == SUCCESS) {
                    masterclassMembership.postValue(response.data)
                } else {
                    masterclassMembership.postValue(null)
                }
            }, { e ->
                e.printStackTrace()
                masterclassMembership.postValue(null)
            })
        return masterclassMembership
    }

    /**
     * Same userId precondition as getMembershipDetails; the list is posted as received, so an
     * empty list means success with no referrals while null means failure.
     */
    fun getReferrals(): LiveData<List<Referrals>>{
        apiService
            .getReferrals(
                userSharedPrefs.userId!!,
                appPlatform = "upsc"
            )
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->

                if (response.status == SUCCESS) {
                    masterclassReferrals.postValue(response.data)
                } else {
                    masterclassReferrals.postValue(null)
                }
            }, { e ->
                e.printStackTrace()
                masterclassReferrals.postValue(null)
            })
        return masterclassReferrals
    }

    //LIVE DATA
    var masterclassListings: MutableLiveData<Calender> = MutableLiveData<Calender>()
    /**
     * Each field holds no value until its method posts; these are public vars, so replacing one
     * would leave observers registered on the old instance without updates.
     */
    var masterclassBookings: MutableLiveData<Booking> = MutableLiveData<Booking>()
    var masterclassDetails: MutableLiveData<ClassDetails> = MutableLiveData<ClassDetails>()
    var checkoutMasterclass: MutableLiveData<Checkout> = MutableLiveData<Checkout>()
    /**
     * Holds response.data from the payment session call as a raw String.
     */
    var masterclassPaymentSession: MutableLiveData<String> = MutableLiveData<String>()
    var masterclassPaymentStatus: MutableLiveData<MasterclassApiResponse<Any>> = MutableLiveData<MasterclassApiResponse<Any>>()
    /**
     * Holds full responses, including status, for direct bookings; cancellations below use the
     * same DirectBooking payload type.
     */
    var masterclassConfirmBooking: MutableLiveData<MasterclassApiResponse<DirectBooking>> = MutableLiveData<MasterclassApiResponse<DirectBooking>>()
    var masterclassBookingCancelled: MutableLiveData<MasterclassApiResponse<DirectBooking>> = MutableLiveData<MasterclassApiResponse<DirectBooking>>()
    var masterclassFeedback: MutableLiveData<MasterclassFeedback> = MutableLiveData<MasterclassFeedback>()
    var masterclassSubmitFeedback: MutableLiveData<MasterclassApiResponse<Any>> = MutableLiveData<MasterclassApiResponse<Any>>()
    var masterclassMembership: MutableLiveData<Membership> = MutableLiveData<Membership>()
    var masterclassReferrals: MutableLiveData<List<Referrals>> = MutableLiveData<List<Referrals>>()


}
