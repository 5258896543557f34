package com.tordaren.upscguru.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

import timber.log.Timber

/**
 * Receives the SMS that the SMS Retriever started by VerifyNumberActivity picks up, takes the
 * 4-digit OTP out of it and hands it on as a local "otp" broadcast with the code as "message",
 * which VerifyNumberActivity listens for while it is in the foreground.
 */
class SmsRetrieverReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION != intent.action) return
        val extras = intent.extras ?: return
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        when (status.statusCode) {
            CommonStatusCodes.SUCCESS -> {
                val sms = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
                val otp = Regex("\\d{4}").find(sms)?.value ?: return
                LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(Intent("otp").putExtra("message", otp))
            }
            CommonStatusCodes.TIMEOUT -> Timber.e("SMS retriever timed out")
        }
    }
}
