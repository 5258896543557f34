/*
 * Dagger module that builds the network stack and app-wide services around the application it is
 * constructed with. A request for ApiService pulls in Retrofit, which pulls in OkHttpClient, which
 * pulls in the logging interceptor and its Timber logger. None of these bindings is scoped, so
 * each request builds a fresh chain. The application also serves as the Context that the database
 * and UserSharedPrefs providers receive.
 */
package com.tordaren.upscguru.di.module

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.tordaren.upscguru.UPSCPathshalaApplication
import com.tordaren.upscguru.data.local.database.AppDatabase
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.data.remote.ApiConstants
import com.tordaren.upscguru.data.remote.ApiService
import com.tordaren.upscguru.data.remote.NetworkConnectionInterceptor
import com.tordaren.upscguru.ui.adapters.PreparationPlanContentRecyclerAdapter
import com.tordaren.upscguru.ui.preparationplanmain.PreparationPlanMainActivity
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

@Module
class ApiServiceModule(var application: UPSCPathshalaApplication) {

    @Provides
    fun apiService(retofit: Retrofit): ApiService = retofit.create(ApiService::class.java)

    @Provides
    fun retrofit(okHttpClient: OkHttpClient): Retrofit {
        // GsonConverterFactory.create() with no argument makes its own Gson, so this Retrofit does
        // not go through the gson() binding below.
        val retrofit: Retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .baseUrl(ApiConstants.BASE_URL)
            .build()
        return retrofit

    }

    @Provides
    fun gson(): Gson {
        return GsonBuilder()
                .create()
    }


    @Provides
    fun okHttpClient(loggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
        return OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(object :NetworkConnectionInterceptor(){
                    override fun isInternetAvailable(): Boolean {
                        return application.isInternetAvailable()
                    }

                    override fun onInternetUnavailable() {
                        Timber.tag("MODULE").e("Not connected to internet")
                        application.mInternetConnectionListener?.onInternetUnavailable()

                    }

                    override fun onCacheUnavailable() {

                    }
                })
                .readTimeout(60, TimeUnit.SECONDS)
                .build()
    }

    @Provides
    fun loggingInterceptor(logger: HttpLoggingInterceptor.Logger): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor(logger)
        // BODY logs the headers and full bodies of every request and response through the Timber
        // logger below.
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        return interceptor
    }

    @Provides
    fun contentAdapter() = PreparationPlanContentRecyclerAdapter()

    @Provides
    @Singleton
    fun preparationPlanMainActivity() = PreparationPlanMainActivity()

    @Provides
    fun appDatabase(context: Context): AppDatabase {
        return AppDatabase.getDatabase(context)
    }

    /**
     * The application is the Context behind appDatabase and userSharedPref, so both get the
     * application Context rather than an activity.
     */
    @Provides
    fun getContext(): Context {
        return application
    }


    @Provides
    fun userSharedPref(mContext:Context): UserSharedPrefs {
        return UserSharedPrefs(mContext)
    }


    /**
     * Sends each OkHttp log line to Timber at debug level under the OkHttp tag.
     */
    @Provides
    fun getLogger(): HttpLoggingInterceptor.Logger {
        return object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                Timber.tag("OkHttp").d(message)
            }
        }
    }
}
