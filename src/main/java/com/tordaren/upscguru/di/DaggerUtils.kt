package com.tordaren.upscguru.di

import androidx.appcompat.app.AppCompatActivity
import com.tordaren.upscguru.UPSCPathshalaApplication
import com.tordaren.upscguru.di.component.ApplicationComponent

/**
 * Throws ClassCastException if the application is not a UPSCPathshalaApplication.
 */
val AppCompatActivity.appComponent: ApplicationComponent
    get() = (application as UPSCPathshalaApplication).component
