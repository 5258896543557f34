/*
 * Exposes the given activity's job as a KMutableProperty0, with get and set acting on the receiver
 * stored by MutablePropertyReference0. Name, JVM getter descriptor and owning class are fixed
 * values for reflection.
 */
package com.tordaren.upscguru.ui.masterclass

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

import kotlinx.coroutines.Deferred

// Bound reference to the activity's job property.
internal class StopSliderJobReference(activity: MasterclassDetailsActivity) :
    MutablePropertyReference0(activity) {

    override fun get(): Any? {
        return (receiver as MasterclassDetailsActivity).job
    }

    /**
     * The cast checks only Deferred at runtime, since Unit is erased, and it throws for null.
     */
    override fun set(value: Any?) {
        (receiver as MasterclassDetailsActivity).job = value as Deferred<Unit>
    }

    @Suppress("PropertyName")
    override fun getSignature(): String =
        "getJob()Lkotlinx/coroutines/Deferred;"

    @Suppress("PropertyName")
    override val name: String
        get() = "job"

    @Suppress("PropertyName")
    override fun getOwner(): KDeclarationContainer =
        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MasterclassDetailsActivity::class.java)
}
