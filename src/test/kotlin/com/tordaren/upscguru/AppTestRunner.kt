package com.tordaren.upscguru

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import stubs.server.StandInServer

/**
 * Starts the stand-in API server once per JVM, on a free port, before any Application is created,
 * and keeps its classes out of Robolectric's sandbox so every test sees the same server.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        synchronized(AppTestRunner::class.java) {
            if (StandInServer.current() == null) StandInServer.start(0)
        }
    }

    override fun createClassLoaderConfig(method: FrameworkMethod?): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("stubs.server")
            .build()
}
