/*
 * Process-wide setup and shared services for the app. onCreate starts analytics, the Facebook SDK,
 * Sentry and a messaging topic subscription. It then builds an S3 client from keys read out of a
 * bundled JSON asset, plants a Timber tree, installs the emoji provider, injects the database and
 * API service through the lazily built Dagger component, and sets up the rating prompt. After that
 * the object acts as a holder: callers reach the injected fields, the S3 client, one
 * internet-connection listener, and helpers for connectivity checks and analytics events.
 */
package com.tordaren.upscguru

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.tordaren.upscguru.data.local.database.AppDatabase
import com.tordaren.upscguru.data.remote.ApiService
import com.tordaren.upscguru.data.remote.CredJson
import com.tordaren.upscguru.di.component.ApplicationComponent
import com.tordaren.upscguru.di.component.DaggerApplicationComponent
import com.tordaren.upscguru.di.module.ApiServiceModule
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.google.GoogleEmojiProvider
import com.vorlonsoft.android.rate.AppRate
import io.sentry.Sentry
import java.io.IOException
import java.nio.charset.Charset
import javax.inject.Inject
import timber.log.Timber

class UPSCPathshalaApplication : Application() {

    /**
     * Built on first access, at the latest by the inject call in onCreate; the module receives
     * this Application.
     */
    val component: ApplicationComponent by lazy {
        DaggerApplicationComponent.builder()
            .apiServiceModule(ApiServiceModule(this))
            .build()
    }

    lateinit var mFirebaseAnalyticsInstance: FirebaseAnalytics
    override fun onCreate() {
        super.onCreate()
        mFirebaseAnalyticsInstance = FirebaseAnalytics.getInstance(this)
        FacebookSdk.sdkInitialize(this)
        AppEventsLogger.activateApp(this)
        FacebookSdk.setAutoLogAppEventsEnabled(true)
        Sentry.captureMessage("testing SDK setup")
        subscribeToTopic()
        var je = loadJSONFromAsset()
        // If the asset is missing or unreadable, je is null and both key arguments are passed as
        // null.
        s3Client  = AmazonS3Client(BasicAWSCredentials(je?.key1, je?.key2))
        s3Client.setRegion(Region.getRegion(Regions.AP_SOUTHEAST_1))
        // The endpoint comes from the upscguru.s3.endpoint system property when set, otherwise a
        // built-in default; path-style access puts the bucket name in the URL path instead of the
        // host name.
        s3Client.setEndpoint(System.getProperty("upscguru.s3.endpoint", "http://127.0.0.1:8089/")); s3Client.setS3ClientOptions(com.amazonaws.services.s3.S3ClientOptions.builder().setPathStyleAccess(true).build())
        setmInstance(this)
        Timber.plant(CrashReportingTree())
        initImoticons()
        // Only after this call do database and apiService hold values; reading them earlier throws
        // UninitializedPropertyAccessException.
        component?.inject(this)
        configureRate()
    }

    private fun subscribeToTopic() {
        FirebaseMessaging.getInstance().subscribeToTopic("all")
    }

    /**
     * Set to this during onCreate by setmInstance, so getmInstance throws if called before then.
     */
    internal lateinit var mInstance: UPSCPathshalaApplication
    lateinit var s3Client : AmazonS3Client
    @Inject
    lateinit var database: AppDatabase
    @Inject
    lateinit var apiService: ApiService
    // Java-style form of database, which callers also use
    @JvmName("databaseOf") fun getDatabase(): AppDatabase = database
    /**
     * Drops VERBOSE and DEBUG entries and prints the rest to logcat; a throwable's stack trace is
     * added only for ERROR and WARN, so INFO and ASSERT entries lose it.
     */
    private class CrashReportingTree : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (priority == Log.VERBOSE || priority == Log.DEBUG) {
                return
            }

            Log.println(priority, tag, message)

            if (t != null) {
                when (priority) {
                    Log.ERROR -> Log.println(priority, tag, Log.getStackTraceString(t))
                    Log.WARN -> Log.println(priority, tag, Log.getStackTraceString(t))
                }
            }

        }
    }

    /**
     * Holds one listener at a time: each set call replaces the previous one, and
     * removeInternetConnectionListener clears it.
     */
    var mInternetConnectionListener: InternetConnectionListener? = null
    fun setInternetConnectionListener(mInternetConnectionListener: InternetConnectionListener) {
        this.mInternetConnectionListener = mInternetConnectionListener
        Timber.e("INTET LISTENET mInternetConnectionListener")

    }

    fun removeInternetConnectionListener() {
        this.mInternetConnectionListener=null
    }



    fun setmInstance(instance: UPSCPathshalaApplication) {
        this.mInstance = instance
    }


    fun getmInstance(): UPSCPathshalaApplication {
        return this.mInstance
    }

    fun isInternetAvailable(): Boolean {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // activeNetworkInfo is null when there is no default network, which counts as unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    interface InternetConnectionListener {
        fun onInternetUnavailable()
        fun onCacheUnavailable()
    }
    fun initImoticons(){
        EmojiManager.install(GoogleEmojiProvider())
    }

    fun loadJSONFromAsset(): CredJson? {
        var json: String? = null
        try {

            val inputStream = getAssets().open("cred_a.json")

            // The buffer is sized from available() and filled by a single read, then decoded as
            // UTF-8.
            val size = inputStream.available()

            val buffer = ByteArray(size)

            inputStream.read(buffer)

            inputStream.close()

             json = String(buffer, Charset.forName("UTF-8"))

        } catch (ex: IOException) {
            ex.printStackTrace()
            // Any IOException, such as a missing cred_a.json, yields null instead of propagating.
            return null
        }

        var gson = Gson()
        var xx:CredJson?=gson.fromJson(json, CredJson::class.java)
        return  xx
    }
    fun configureRate(){
        // monitor() hands the configured title and message to AppRate, which decides when to show
        // the prompt.
        AppRate.with(this)
            .setTitle("Rate this app")
            .setMessage("Liked our Teaching, Leave us a review!")
            .monitor()
    }

    fun logFirebaseAnalyticLog(msg:String,b: Bundle?){
        // Looks up the FirebaseAnalytics instance on each call instead of using
        // mFirebaseAnalyticsInstance; b may be null for an event with no parameters.
        var  firebaseAnalytics= FirebaseAnalytics.getInstance(this)
        firebaseAnalytics?.logEvent(msg,b)
    }

}
