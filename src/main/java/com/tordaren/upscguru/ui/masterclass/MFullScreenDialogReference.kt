/*
 * Exposes a given adapter's mFullScreenDialog as a KMutableProperty0, with get and set going
 * through the receiver handed to MutablePropertyReference0. name, getSignature and getOwner
 * describe the property, its JVM getter and SliderAdapter as owner.
 */
package com.tordaren.upscguru.ui.masterclass

import android.app.Dialog

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

// Bound reference to the adapter's mFullScreenDialog property.
internal class MFullScreenDialogReference(adapter: MasterclassDetailsActivity.SliderAdapter) :
    MutablePropertyReference0(adapter) {

    @Suppress("PropertyName")
    override fun get(): Any? {
        return (receiver as MasterclassDetailsActivity.SliderAdapter).mFullScreenDialog
    }

    /**
     * Any Dialog subclass passes the cast; null or a value of another type throws.
     */
    @Suppress("PropertyName")
    override fun set(value: Any?) {
        (receiver as MasterclassDetailsActivity.SliderAdapter).mFullScreenDialog = value as Dialog
    }

    @Suppress("PropertyName")
    override fun getSignature(): String =
        "getMFullScreenDialog()Landroid/app/Dialog;"

    @Suppress("PropertyName")
    override val name: String
        get() = "mFullScreenDialog"

    @Suppress("PropertyName")
    override fun getOwner(): KDeclarationContainer =
        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MasterclassDetailsActivity.SliderAdapter::class.java)
}
