package com.tordaren.upscguru.data.remote

import android.os.Build
import com.tordaren.upscguru.BuildConfig

/**
 * Settings every request shares. The server address comes from the system property
 * "upscguru.api.base" (default: the stand-in server on this machine) and is read on each access,
 * so a property set later still takes effect. Relative ApiService paths resolve below it.
 */
object ApiConstants {
    val BASE_URL: String
        get() = System.getProperty("upscguru.api.base", "http://127.0.0.1:8089/api/android-app/")

    /**
     * Sent as the "token" field of every call.
     */
    const val API_TOKEN = "local-app-token"

    /**
     * The values of the envelope's "status" field.
     */
    const val SUCCESS = "success"
    const val FAILURE = "failure"

    /**
     * Public address of files uploaded to the "example-uploads" bucket, read from the S3 endpoint
     * setting "upscguru.s3.endpoint" (default: the stand-in server's /s3/ area on this machine).
     * The upload key is appended to it.
     */
    val profilePicBaseUrl: String
        get() = System.getProperty("upscguru.s3.endpoint", "http://127.0.0.1:8089/") + "s3/example-uploads/"

    /**
     * The device as verify-otp/ reports it: maker, model and the app's version code, sent joined
     * in its "device_name" field.
     */
    val device_name: String = Build.MANUFACTURER
    val device_model: String = Build.MODEL
    val version_code: Int = BuildConfig.VERSION_CODE
}
