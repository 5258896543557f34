/*
 * Exposes SingleVideoFragment.mFullScreenDialog as a Kotlin property reference. get and set read
 * and write the receiver's field directly, while name, signature and owner describe that property
 * to Kotlin reflection.
 */
package com.tordaren.upscguru.ui.fragments.singe_video_fragment

import android.app.Dialog
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class FullScreenDialogProperty(receiver: SingleVideoFragment) : MutablePropertyReference0(receiver) {
    override fun get(): Any {
        return (this.receiver as SingleVideoFragment).mFullScreenDialog
    }

    /**
     * The value must be a non-null Dialog; anything else throws on the cast.
     */
    override fun set(value: Any?) {
        (this.receiver as SingleVideoFragment).mFullScreenDialog = value as Dialog
    }

    override val name: String get() {
        return "mFullScreenDialog"
    }

    override fun getSignature(): String {
        return "getMFullScreenDialog()Landroid/app/Dialog;"
    }

    override fun getOwner(): KDeclarationContainer {
        return (Reflection.getOrCreateKotlinClass(SingleVideoFragment::class.java))
    }
}
