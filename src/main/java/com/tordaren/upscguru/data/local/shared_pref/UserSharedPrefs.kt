/*
 * Stores the signed-in user's profile, session flags, and quiz and wallet values in one private
 * SharedPreferences file, and reads them back with fixed defaults when a key is absent. Every
 * setter writes through the single editor created at construction and then calls commit, so each
 * change is written synchronously before the method returns. setUserLoggedIn fills the profile
 * from a verified-OTP response in one commit, while userLogout wipes the file but keeps three
 * flags. The property block at the end only forwards to the functions, so both forms read and
 * write the same keys.
 */
package com.tordaren.upscguru.data.local.shared_pref

import android.content.Context
import android.content.SharedPreferences
import com.tordaren.upscguru.data.remote.model.VerifyOtpResponseData
import java.util.Calendar
import timber.log.Timber

class UserSharedPrefs(mContext: Context) {
    /**
     * Used only as the prefix of the search-query log line.
     */
    val TAG: String = javaClass.simpleName
    /**
     * This is the on-device file name; changing it points every read at a different, empty file,
     * so stored sessions would read as logged out.
     */
    val SHARED_PREF_NAME = "upscPathshalaSharedPref"
    val KEY_IS_USER_LOGGED_IN = "isUserLoggedIn"
    /**
     * The key strings are what is persisted, so changing a string value makes existing stored data
     * unreachable. setUserName, updateUserName, setUsername and the userName property all write
     * this same key.
     */
    val KEY_USERNMAE = "userName"
    val KEY_USER_ID = "userId"
    val KEY_USER_EMAIL = "userEmail"
    val KEY_PHONE_NUMBER = "userPhoneNumber"
    val KEY_DOB = "userDob"
    val KEY_SEARCH_QUERY = "searchQuery"
    val LOGIN_DATE_TIME = "loginDateTime"
    val KEY_DEVICE_FCM_ID = "deviceFCMID"
    val KEY_USER_TARGET_YEAR = "userTargetYear"
    val KEY_USER_EXAM_LANG = "userEXAMLANg"
    val KEY_FIRST_OPEN = "firstOPEN"
    val KEY_FIRST_OPEN_INTRO = "upsc_first_intro"
    val WINNING_AMOUNT = "winning_amount"
    val WALLET_AMOUNT = "wallet_amount"
    val PEOPLE_LIVE = "people_live"
    val QUESTION_DURATION = "question_duration"
    val QUIZ_ID = "quiz_id"
    val PAYTM_PHONE_NUMBER = "paytm_phone_number"
    val PAYMENT_CHANNEL = "payment_channel"
    val IS_USER_ADMIN = "userisadmin"
    val IS_PRACTICE_TEST_STARTED = "isPracticeTestStarted"
    val MASTERCLASS_WALLET = "masterclass_wallet"
    val KEY_INVITED_BY = "invited_by"

    val SHARED_PREF_USERNAME = "UserName"
    val prefs = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
    /**
     * One editor is kept for the object's lifetime and shared by all setters. Each setter puts its
     * values and then commits, so a commit also carries anything else already put on this editor.
     */
    val prefEditor: SharedPreferences.Editor = prefs.edit()

    fun setUserName(name: String) {
        prefEditor.putString(KEY_USERNMAE, name)
        prefEditor.commit()
    }

    /**
     * userLogout also forces this flag back to false.
     */
    fun setPracticeTestStarted(value: Boolean) {
        prefEditor.putBoolean(IS_PRACTICE_TEST_STARTED, value)
        prefEditor.commit()
    }

    fun isPracticeTestStarted(): Boolean {
        return prefs.getBoolean(IS_PRACTICE_TEST_STARTED, false)
    }

    fun setAdmin(value: Boolean) {
        prefEditor.putBoolean(IS_USER_ADMIN, value)
        prefEditor.commit()
    }

    fun isAdmin(): Boolean {
        return prefs.getBoolean(IS_USER_ADMIN, false)
    }

    fun getUserId(): String{
        // When no id has been stored, for example after userLogout, this returns "0" rather than
        // null or an empty string.
        return prefs?.getString(KEY_USER_ID, "0").toString()
    }

    /**
     * Writes the whole profile in one commit, so readers see either none or all of these values.
     * Passing isEmail = false puts null for the email, which in SharedPreferences removes the key.
     * getEmail then returns "" and getUserEmail returns null.
     */
    fun setUserLoggedIn(data: VerifyOtpResponseData, isEmail: Boolean) {
        prefEditor.putBoolean(KEY_IS_USER_LOGGED_IN, true)
        prefEditor.putString(KEY_USERNMAE, data.name)
        prefEditor.putString(KEY_USER_ID, data.id)
        prefEditor.putString(KEY_USER_EMAIL, if (isEmail) data.email else null)
        prefEditor.putString(KEY_PHONE_NUMBER, data.phone)
        prefEditor.putString(KEY_DOB, data.dob)
        // Stored as Date.toString() of the current time, a readable string in the device's default
        // time zone rather than a number that can be compared.
        prefEditor.putString(LOGIN_DATE_TIME, Calendar.getInstance().time.toString())
        prefEditor.commit()
    }

    fun updateUserName(name: String) {
        prefEditor.putString(KEY_USERNMAE, name)
        prefEditor.commit()
    }

    fun updateUserEmail(email: String) {
        prefEditor.putString(KEY_USER_EMAIL, email)
        prefEditor.commit()
    }
    fun updateUserNumber(number: String) {
        prefEditor.putString(KEY_PHONE_NUMBER, number)
        prefEditor.commit()
    }
    /**
     * Only flips the flag. The name, id, email and other values stay stored, unlike with
     * userLogout.
     */
    fun setUserLoggedOut() {
        prefEditor.putBoolean(KEY_IS_USER_LOGGED_IN, false)
        prefEditor.commit()
    }

    fun isLoggedIn(): Boolean {
        return prefs.getBoolean(KEY_IS_USER_LOGGED_IN, false)
    }

    /**
     * SharedPreferences applies clear() before any puts in the same commit, whatever the call
     * order, so the three flags below survive while every other key is removed. Afterwards
     * isFirsttime returns true again because KEY_FIRST_OPEN is gone, isFirsttimeIntro returns
     * false, and getUserId returns "0".
     */
    fun userLogout() {
        prefEditor.clear()
        prefEditor.putBoolean(KEY_IS_USER_LOGGED_IN, false)
        prefEditor.putBoolean(KEY_FIRST_OPEN_INTRO, false)
        prefEditor.putBoolean(IS_PRACTICE_TEST_STARTED, false)
        prefEditor.commit()
    }

    fun setSearchString(str: String) {
        // Logs the query at error level through Timber, prefixed with TAG.
        Timber.e(TAG + " Search String" + str)
        prefEditor.putString(KEY_SEARCH_QUERY, str)
        prefEditor.commit()
    }

    fun setFcmId(fcmId: String) {
        prefEditor.putString(KEY_DEVICE_FCM_ID, fcmId)
        prefEditor.commit()
    }
    /**
     * A null argument removes the key, after which getTargetYear returns "". setExamLang and
     * getLang behave the same way.
     */
    fun setTargetYear(fcmId: String?) {
        prefEditor.putString(KEY_USER_TARGET_YEAR, fcmId)
        prefEditor.commit()
    }
    fun setExamLang(lang: String?) {
        prefEditor.putString(KEY_USER_EXAM_LANG, lang)
        prefEditor.commit()
    }
    fun setUsername(fcmId: String) {
        prefEditor.putString(KEY_USERNMAE, fcmId)
        prefEditor.commit()
    }
    fun setNumber(number: String) {
        prefEditor.putString(KEY_PHONE_NUMBER, number)
        prefEditor.commit()
    }

    fun getFcmId(): String {
        // The string profile getters default to "" when a key is missing, so callers cannot tell
        // an empty stored value from an absent one.
        return prefs?.getString(KEY_DEVICE_FCM_ID, "").toString()
    }
    fun getNumber(): String {
        return prefs?.getString(KEY_PHONE_NUMBER, "").toString()
    }

    fun getName(): String {
        return prefs?.getString(KEY_USERNMAE, "").toString()
    }
    fun getEmail(): String {
        return prefs?.getString(KEY_USER_EMAIL, "").toString()
    }
    fun getTargetYear(): String {
        return prefs?.getString(KEY_USER_TARGET_YEAR, "").toString()
    }

    fun getLang(): String {
        return prefs?.getString(KEY_USER_EXAM_LANG, "").toString()
    }

    fun setFirstTimeFalse(){
        prefEditor.putBoolean(KEY_FIRST_OPEN, false)
        prefEditor.commit()
    }

    /**
     * Defaults to true, so it reports a first open until setFirstTimeFalse has been committed or
     * after userLogout clears the key.
     */
    fun isFirsttime(): Boolean {
        return prefs?.getBoolean(KEY_FIRST_OPEN, true) ?: true
    }

    fun isFirsttimeIntro(): Boolean {
        return prefs?.getBoolean(KEY_FIRST_OPEN_INTRO, true) ?: true
    }

    fun setFirstTimeIntroFalse() {
        prefEditor.putBoolean(KEY_FIRST_OPEN_INTRO, false)
        prefEditor.commit()
    }

    fun setEmail(email: String) {
        prefEditor.putString(KEY_USER_EMAIL, email)
        prefEditor.commit()
    }

    /**
     * Unlike getEmail, this returns null when no email is stored, which lets callers tell absence
     * apart from an empty string.
     */
    fun getUserEmail(): String? {
        return prefs.getString(KEY_USER_EMAIL, null)
    }

    fun setWinningAmount(winningAmount: Int) {

        prefEditor.putInt(WINNING_AMOUNT, winningAmount)
        prefEditor.commit()
    }

    /**
     * Returns 0 when no amount has been stored. getInt yields a primitive, so the Int? result from
     * this call is never null.
     */
    fun getWinningAmount(): Int? {
        return prefs.getInt(WINNING_AMOUNT, 0)
    }

    fun setWalletAmount(walletAmount: Int) {
        prefEditor.putInt(WALLET_AMOUNT, walletAmount)
        prefEditor.commit()
    }

    fun getWalletAmount(): Int? {
        return prefs.getInt(WALLET_AMOUNT, 0)
    }

    fun setPeopleLive(peopleLive: Int) {

        prefEditor.putInt(PEOPLE_LIVE, peopleLive)
        prefEditor.commit()
    }

    fun setQuestionDuration(duration: Long) {
        prefEditor.putLong(QUESTION_DURATION, duration)
        prefEditor.commit()
    }

    fun getQuestionDuration(): Long {
        // Falls back to 10000 when no duration has been stored.
        return prefs.getLong(QUESTION_DURATION, 10000L)
    }

    fun getGetPeopleLive(): Int? {
        return prefs.getInt(PEOPLE_LIVE, 0)
    }

    fun setQuizId(quizId: Int) {
        prefEditor.putInt(QUIZ_ID, quizId)
        prefEditor.commit()
    }

    fun getQuizId(): Int? {
        return prefs.getInt(QUIZ_ID, 0)
    }

    fun setPaytmPhoneNumber(paytmPhoneNumber: String) {
        prefEditor.putString(PAYTM_PHONE_NUMBER, paytmPhoneNumber)
        prefEditor.commit()
    }

    fun getPaytmPhoneNumber(): String? {
        return prefs.getString(PAYTM_PHONE_NUMBER, null)
    }

    fun setPaymentChannel(channel: String) {
        prefEditor.putString(PAYMENT_CHANNEL, channel)
        prefEditor.commit()
    }

    fun getPaymentChannel(): String? {
        return prefs.getString(PAYMENT_CHANNEL, null)
    }

    /**
     * Kept as a string under its own key, separate from the Int wallet amount written by
     * setWalletAmount.
     */
    fun setWalletMoney(money: String) {
        prefEditor.putString(MASTERCLASS_WALLET, money)
        prefEditor.commit()
    }

    fun getWalletMoney(): String? {
        // Defaults to "0", so a missing masterclass wallet reads as zero text rather than null.
        return prefs.getString(MASTERCLASS_WALLET, "0")
    }

    fun setInvitedBy(userId: String) {
        prefEditor.putString(KEY_INVITED_BY, userId)
        prefEditor.commit()
    }

    fun getInvitedBy(): String? {
        // Defaults to "", so a missing inviter reads as an empty id rather than null.
        return prefs.getString(KEY_INVITED_BY, "")
    }

    /*
     * Property forms of the getters and setters above, for Kotlin callers that write
     * prefs.userId or prefs.walletAmount = x. Each one only calls its function; the JvmNames keep
     * the JVM names of the functions free.
     */
    val userId: String
        @JvmName("userIdProperty") get() = getUserId()
    val name: String
        @JvmName("nameProperty") get() = getName()
    /**
     * userName and name read the same key; only userName can be assigned.
     */
    var userName: String
        @JvmName("userNameProperty") get() = getName()
        @JvmName("userNameProperty") set(value) = setUserName(value)
    var number: String
        @JvmName("numberProperty") get() = getNumber()
        @JvmName("numberProperty") set(value) = setNumber(value)
    var email: String
        @JvmName("emailProperty") get() = getEmail()
        @JvmName("emailProperty") set(value) = setEmail(value)
    var fcmId: String
        @JvmName("fcmIdProperty") get() = getFcmId()
        @JvmName("fcmIdProperty") set(value) = setFcmId(value)
    val targetYear: String
        @JvmName("targetYearProperty") get() = getTargetYear()
    val lang: String
        @JvmName("langProperty") get() = getLang()
    val isLoggedIn: Boolean
        @JvmName("isLoggedInProperty") get() = isLoggedIn()
    val isAdmin: Boolean
        @JvmName("isAdminProperty") get() = isAdmin()
    var isPracticeTestStarted: Boolean
        @JvmName("isPracticeTestStartedProperty") get() = isPracticeTestStarted()
        @JvmName("isPracticeTestStartedProperty") set(value) = setPracticeTestStarted(value)
    val invitedBy: String?
        @JvmName("invitedByProperty") get() = getInvitedBy()
    val walletMoney: String?
        @JvmName("walletMoneyProperty") get() = getWalletMoney()
    var walletAmount: Int?
        @JvmName("walletAmountProperty") get() = getWalletAmount()
        /**
         * These nullable setters require a non-null value. Assigning null throws a
         * NullPointerException at the !! before anything is written.
         */
        @JvmName("walletAmountProperty") set(value) = setWalletAmount(value!!)
    var winningAmount: Int?
        @JvmName("winningAmountProperty") get() = getWinningAmount()
        @JvmName("winningAmountProperty") set(value) = setWinningAmount(value!!)
    var peopleLive: Int?
        @JvmName("peopleLiveProperty") get() = getGetPeopleLive()
        @JvmName("peopleLiveProperty") set(value) = setPeopleLive(value!!)
    var questionDuration: Long
        @JvmName("questionDurationProperty") get() = getQuestionDuration()
        @JvmName("questionDurationProperty") set(value) = setQuestionDuration(value)
    var quizId: Int?
        @JvmName("quizIdProperty") get() = getQuizId()
        @JvmName("quizIdProperty") set(value) = setQuizId(value!!)
    var paytmPhoneNumber: String?
        @JvmName("paytmPhoneNumberProperty") get() = getPaytmPhoneNumber()
        /**
         * The same non-null rule holds for paytmPhoneNumber and paymentChannel, even though their
         * getters return null when the keys are absent.
         */
        @JvmName("paytmPhoneNumberProperty") set(value) = setPaytmPhoneNumber(value!!)
    var paymentChannel: String?
        @JvmName("paymentChannelProperty") get() = getPaymentChannel()
        @JvmName("paymentChannelProperty") set(value) = setPaymentChannel(value!!)


}
