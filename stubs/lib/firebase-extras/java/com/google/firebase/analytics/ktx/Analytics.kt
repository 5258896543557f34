// Stand-in for firebase-analytics-ktx (Firebase.analytics, logEvent { param(...) }, ParametersBuilder) over the served FirebaseAnalytics.
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

/** The instance for the default FirebaseApp's context, so FirebaseApp must be initialized. */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)

/** Logs the event with the parameters the block puts in. */
fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) =
    logEvent(name, ParametersBuilder().apply(block).bundle)

class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) = bundle.putString(key, value)

    fun param(key: String, value: Long) = bundle.putLong(key, value)

    fun param(key: String, value: Double) = bundle.putDouble(key, value)
}
