/*
 * Exposes MainChatViewModel.replyonItem as a mutable Kotlin property reference bound to one view
 * model. get and set cast the stored receiver back to MainChatViewModel, and set also casts the
 * value, so a non-UpscGuruNoti value throws ClassCastException.
 */
package com.tordaren.upscguru.ui.chat_activity

import com.tordaren.upscguru.data.temp.UpscGuruNoti

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ReplyonItemReference(model: MainChatViewModel) :
    MutablePropertyReference0(model) {
    /**
     * As with direct access, reading before replyonItem is assigned throws.
     */
    override fun get(): Any? {
        return (receiver as MainChatViewModel).replyonItem
    }

    override fun set(value: Any?) {
        (receiver as MainChatViewModel).replyonItem = value as UpscGuruNoti
    }

    override val name: String
        get() = "replyonItem"
    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(MainChatViewModel::class.java)
    override fun getSignature(): String =
        "getReplyonItem()Lcom/tordaren/upscguru/data/temp/UpscGuruNoti;"
}
