/*
 * Gives screens masterclass listings, bookings, class details, checkout, payment session and
 * status, direct booking, cancellation and membership. Every member forwards to one
 * MasterclassRepository built from the Application, and the model keeps no state of its own.
 */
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
 * with arguments starts a request and returns nothing, and the property (or no-argument overload)
 * of the same name returns the LiveData to observe for its result.
 */
class MasterclassViewModel(application: Application) : AndroidViewModel(application) {
    val masterclassRepo = MasterclassRepository(application)

    /**
     * Custom getter: each read returns whatever LiveData the repository holds at that moment,
     * rather than one captured when the model was built.
     */
    val masterClassListings: LiveData<Calender> get() = masterclassRepo.masterclassListings
    fun getMasterClassListings(userId: Int) { masterclassRepo.getMasterClassListings(userId) }

    val masterClassBookings: LiveData<Booking> get() = masterclassRepo.masterclassBookings
    fun getMasterClassBookings(userId: Int) { masterclassRepo.getMasterClassBookings(userId) }

    fun getMasterClassDetails(masterclassId: Int, date: String, userId: Int) { masterclassRepo.getMasterClassDetails(masterclassId, date, userId) }
    /**
     * Class details break the property pattern: the result LiveData comes from this explicit
     * observer method instead.
     */
    fun getMasterClassDetailsObserver(): LiveData<ClassDetails> = masterclassRepo.getMasterClassDetailsObserver()

    /**
     * There is no separate result accessor here; the LiveData for this checkout comes straight
     * back from the call.
     */
    fun checkoutMasterclass(userId: Int, masterclassId: Int, date: String, sessionId: Int): LiveData<Checkout> = masterclassRepo.checkoutMasterclass(userId, masterclassId, date, sessionId)

    fun getMasterclassPaymentSession(userId: Int, sessionId: Int) { masterclassRepo.getMasterclassPaymentSession(userId, sessionId) }
    /**
     * Returns the repository's masterclassPaymentSession. The two overloads differ only in their
     * arguments.
     */
    fun getMasterclassPaymentSession(): LiveData<String> = masterclassRepo.masterclassPaymentSession

    /**
     * Payment status likewise returns its LiveData directly from the call that takes the
     * transaction and payment ids.
     */
    fun getMasterclassPaymentStatus(userId: Int, transId: String, paymentId: String, sessionId: Int): LiveData<MasterclassApiResponse<Any>> = masterclassRepo.getMasterclassPaymentStatus(userId, transId, paymentId, sessionId)

    fun getMasterclassDirectBooking(userId: Int, sessionId: Int, isNewUser: Boolean) { masterclassRepo.getMasterclassDirectBooking(userId, sessionId, isNewUser) }
    /**
     * Reads the repository's masterclassConfirmBooking, a different name from this property.
     */
    val masterclassDirectBooking: LiveData<MasterclassApiResponse<DirectBooking>> get() = masterclassRepo.masterclassConfirmBooking

    /**
     * Despite the get prefix, this passes the cancellation flag and booking id on and returns
     * nothing. The outcome is read from masterclassBookingCancelled.
     */
    fun getMasterclassBookingCancelled(parentId: Int, sessionId: Int, isCancelled: Boolean, bookingId: Int) { masterclassRepo.getMasterclassBookingCancelled(parentId, sessionId, isCancelled, bookingId) }
    val masterclassBookingCancelled: LiveData<MasterclassApiResponse<DirectBooking>> get() = masterclassRepo.masterclassBookingCancelled

    /**
     * Membership takes no arguments and returns its LiveData directly.
     */
    fun getMembershipDetails(): LiveData<Membership> = masterclassRepo.getMembershipDetails()
}
