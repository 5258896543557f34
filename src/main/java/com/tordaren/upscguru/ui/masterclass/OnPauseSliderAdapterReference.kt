/*
 * Exposes one activity's sliderAdapter as a KMutableProperty0: get and set go to that property on
 * the receiver passed to MutablePropertyReference0. name, getSignature and getOwner give the
 * property name, its JVM getter descriptor and MasterclassDetailsActivity as the owning class.
 */
package com.tordaren.upscguru.ui.masterclass

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

// Bound reference to the activity's sliderAdapter property.
internal class OnPauseSliderAdapterReference(activity: MasterclassDetailsActivity) :
    MutablePropertyReference0(activity) {

    override fun get(): Any? {
        return (receiver as MasterclassDetailsActivity).sliderAdapter
    }

    /**
     * The cast to the non-null SliderAdapter type throws for null or for a value of any other
     * type.
     */
    override fun set(value: Any?) {
        (receiver as MasterclassDetailsActivity).sliderAdapter = value as MasterclassDetailsActivity.SliderAdapter
    }

    @Suppress("PropertyName")
    override fun getSignature(): String =
        "getSliderAdapter()Lcom/tordaren/upscguru/ui/masterclass/MasterclassDetailsActivity\$SliderAdapter;"

    @Suppress("PropertyName")
    override val name: String
        get() = "sliderAdapter"

    @Suppress("PropertyName")
    override fun getOwner(): KDeclarationContainer =
        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MasterclassDetailsActivity::class.java)
}
