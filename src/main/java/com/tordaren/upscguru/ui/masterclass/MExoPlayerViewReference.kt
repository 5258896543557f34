/*
 * Exposes a given adapter's mExoPlayerView as a KMutableProperty0, reading and writing it on the
 * receiver handed to MutablePropertyReference0. The name, JVM getter descriptor and SliderAdapter
 * owner class are reported for reflection.
 */
package com.tordaren.upscguru.ui.masterclass

import android.view.View

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

// Bound reference to the adapter's mExoPlayerView property.
internal class MExoPlayerViewReference(adapter: MasterclassDetailsActivity.SliderAdapter) :
    MutablePropertyReference0(adapter) {

    @Suppress("PropertyName")
    override fun get(): Any? {
        return (receiver as MasterclassDetailsActivity.SliderAdapter).mExoPlayerView
    }

    /**
     * Any View subclass passes the cast; null or a non-View value throws instead of being stored.
     */
    @Suppress("PropertyName")
    override fun set(value: Any?) {
        (receiver as MasterclassDetailsActivity.SliderAdapter).mExoPlayerView = value as View
    }

    @Suppress("PropertyName")
    override fun getSignature(): String =
        "getMExoPlayerView()Landroid/view/View;"

    @Suppress("PropertyName")
    override val name: String
        get() = "mExoPlayerView"

    @Suppress("PropertyName")
    override fun getOwner(): KDeclarationContainer =
        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MasterclassDetailsActivity.SliderAdapter::class.java)

}
