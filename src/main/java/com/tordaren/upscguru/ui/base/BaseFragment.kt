package com.tordaren.upscguru.ui.base

import android.content.Context

import androidx.fragment.app.Fragment

import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs

/**
 * Shared base for the app's fragments: holds the user's prefs, set as soon as the fragment is
 * attached (subclasses may assign their own).
 */
open class BaseFragment : Fragment() {

    lateinit var userSharedPref: UserSharedPrefs

    override fun onAttach(context: Context) {
        super.onAttach(context)
        userSharedPref = UserSharedPrefs(context)
    }

    @JvmName("userSharedPrefOf")
    fun getUserSharedPref(): UserSharedPrefs = userSharedPref
}
