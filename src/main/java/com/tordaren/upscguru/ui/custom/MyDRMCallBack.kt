package com.tordaren.upscguru.ui.custom

import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.MediaDrmCallback
import java.util.UUID

/**
 * A local ClearKey licence: every key request is answered with the JSON key set made of the one
 * key id and key it was built with (both base64url, without padding). ClearKey needs no
 * provisioning, so a provision request gets an empty answer.
 */
class MyDRMCallBack(private val keyIdB64: String, private val keyB64: String) : MediaDrmCallback {

    override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): ByteArray {
        return ByteArray(0)
    }

    override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray {
        val keySet = "{\"keys\":[{\"kty\":\"oct\",\"k\":\"$keyB64\",\"kid\":\"$keyIdB64\"}],\"type\":\"temporary\"}"
        return keySet.toByteArray(Charsets.UTF_8)
    }
}
