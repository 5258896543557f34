package com.tordaren.upscguru.data.remote

import java.io.IOException
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Checks connectivity before each request. Offline, it reports onInternetUnavailable() and lets the
 * request be answered only from the HTTP cache; when the cache has no answer it reports
 * onCacheUnavailable() and the call fails with an IOException.
 */
abstract class NetworkConnectionInterceptor : Interceptor {

    abstract fun isInternetAvailable(): Boolean

    abstract fun onInternetUnavailable()

    abstract fun onCacheUnavailable()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (!isInternetAvailable()) {
            onInternetUnavailable()
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
            val response = chain.proceed(request)
            if (response.cacheResponse == null) {
                response.close()
                onCacheUnavailable()
                throw IOException("No internet connection")
            }
            return response
        }
        return chain.proceed(request)
    }
}
