package com.tordaren.upscguru.ui.masterclass

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.tordaren.upscguru.data.remote.model.masterclass_model.Booking
import com.tordaren.upscguru.data.remote.model.masterclass_model.Calender
import com.tordaren.upscguru.data.remote.model.masterclass_model.Checkout
import com.tordaren.upscguru.data.remote.model.masterclass_model.ClassDetails
import com.tordaren.upscguru.data.remote.model.masterclass_model.DirectBooking
import com.tordaren.upscguru.data.remote.model.masterclass_model.MasterclassApiResponse
import com.tordaren.upscguru.data.remote.model.masterclass_model.Membership
import com.tordaren.upscguru.repo.MasterclassRepository

/**
 * This is a thin pass-through to MasterclassRepository. Most calls come in pairs: the overload
 * with arguments starts a request and returns nothing, and the no-argument overload returns the
 * LiveData to observe for its result.
 */
class MasterclassViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * There is one repository per ViewModel, built from the Application so that it holds no
     * Activity.
     */
    val masterclassRepo = MasterclassRepository(application)

    fun getMasterClassListings(): LiveData<Calender> = masterclassRepo.getMasterclassListings()
    fun getMasterClassListings(userId: Int) { masterclassRepo.getMasterClassListings(userId) }

    fun getMasterClassBookings(): LiveData<Booking> = masterclassRepo.getMasterclassBookings()
    fun getMasterClassBookings(userId: Int) { masterclassRepo.getMasterClassBookings(userId) }

    fun getMasterClassDetails(masterclassId: Int, date: String, userId: Int) { masterclassRepo.getMasterClassDetails(masterclassId, date, userId) }
    fun getMasterClassDetailsObserver(): LiveData<ClassDetails> = masterclassRepo.getMasterClassDetailsObserver()

    /**
     * Unlike the paired calls, checkout and payment status return their LiveData directly from the
     * call that takes the arguments.
     */
    fun checkoutMasterclass(userId: Int, masterclassId: Int, date: String, sessionId: Int): LiveData<Checkout> = masterclassRepo.checkoutMasterclass(userId, masterclassId, date, sessionId)

    fun getMasterclassPaymentSession(userId: Int, sessionId: Int) { masterclassRepo.getMasterclassPaymentSession(userId, sessionId) }
    fun getMasterclassPaymentSession(): LiveData<String> = masterclassRepo.getMasterclassPaymentSession()

    fun getMasterclassPaymentStatus(userId: Int, transId: String, paymentId: String, sessionId: Int): LiveData<MasterclassApiResponse<Any>> = masterclassRepo.getMasterclassPaymentStatus(userId, transId, paymentId, sessionId)

    fun getMasterclassDirectBooking(userId: Int, sessionId: Int, isNewUser: Boolean) { masterclassRepo.getMasterclassDirectBooking(userId, sessionId, isNewUser) }
    /**
     * The direct-booking result is read from the repository's confirm-booking LiveData.
     */
    fun getMasterclassDirectBooking(): LiveData<MasterclassApiResponse<DirectBooking>> = masterclassRepo.getMasterclassConfirmBooking()

    fun getMasterclassBookingCancelled(parentId: Int, sessionId: Int, isCancelled: Boolean, bookingId: Int) { masterclassRepo.getMasterclassBookingCancelled(parentId, sessionId, isCancelled, bookingId) }
    fun getMasterclassBookingCancelled(): LiveData<MasterclassApiResponse<DirectBooking>> = masterclassRepo.getMasterclassBookingCancelled()

    fun getMembershipDetails(): LiveData<Membership> = masterclassRepo.getMembershipDetails()
}
