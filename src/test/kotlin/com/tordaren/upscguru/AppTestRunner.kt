package com.tordaren.upscguru

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import stubs.server.StandInServer
import java.lang.reflect.Method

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

    /**
     * A device creates the manifest's content providers (FirebaseInitProvider, WorkManager's
     * initializer, PicassoProvider) before Application.onCreate; Robolectric only does when asked.
     */
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        // Each test makes a new Application, but WorkManager and the AndroidViewModel factory keep
        // the last one's in their statics: clear them so this test's Application is used.
        for (name in listOf("androidx.work.impl.WorkManagerImpl", "androidx.lifecycle.ViewModelProvider\$AndroidViewModelFactory"))
            sandbox.robolectricClassLoader.loadClass(name).declaredFields.filter { it.type.name == name }
                .forEach { it.isAccessible = true; it.set(null, null) }
        // On a device Retrofit hands enqueue() callbacks to the main thread; it picks that platform
        // from java.vm.name, so let it see the device's value while its Platform class loads.
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try { Class.forName("retrofit2.Platform", true, sandbox.robolectricClassLoader) } finally { System.setProperty("java.vm.name", vm) }
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun createClassLoaderConfig(method: FrameworkMethod?): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("stubs.server")
            .doNotAcquirePackage("com.google.gson") // server.data() hands its Gson objects to the tests
            .build()
}
