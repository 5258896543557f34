package com.tordaren.upscguru.di

import androidx.appcompat.app.AppCompatActivity
import com.tordaren.upscguru.UPSCPathshalaApplication
import com.tordaren.upscguru.di.component.ApplicationComponent

/**
 * Throws ClassCastException if the application is not a UPSCPathshalaApplication.
 */
val AppCompatActivity.appComponent: ApplicationComponent
    get() = (application as UPSCPathshalaApplication).component

/**
 * Function form of appComponent for callers that pass the activity, e.g. BaseActivity. The
 * JvmName keeps it apart from the property's getter, which has the same JVM signature.
 */
@JvmName("appComponentOf")
fun getAppComponent(activity: AppCompatActivity): ApplicationComponent = activity.appComponent
