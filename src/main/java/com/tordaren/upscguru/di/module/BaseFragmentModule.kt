/*
 * Dagger module that only stores a Context and declares no @Provides methods.
 */
package com.tordaren.upscguru.di.module

import android.content.Context
import dagger.Module

@Module
class BaseFragmentModule(val mContext: Context)
