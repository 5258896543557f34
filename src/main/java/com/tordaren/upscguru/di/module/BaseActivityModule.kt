/*
 * Dagger module that binds the given activity as the Context and builds a new UserSharedPrefs from
 * that Context on every request.
 */
package com.tordaren.upscguru.di.module

import android.content.Context
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.ui.base.BaseActivity
import dagger.Module
import dagger.Provides

@Module
class BaseActivityModule(val baseActivity: BaseActivity) {

    @Provides
    fun context(): Context = baseActivity

    @Provides
    fun getUserSharedPref(mContext:Context): UserSharedPrefs {
        return UserSharedPrefs(mContext)
    }
}
