/*
 * Builds the OkHttpClient from an HttpLoggingInterceptor through ApiServiceModule.okHttpClient,
 * and its output feeds the Retrofit factory. get obtains the interceptor from a provider at call
 * time, while the static proxy takes one that is already built. In both cases a null client raises
 * NullPointerException.
 */
package com.tordaren.upscguru.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * A {@link Factory} implementation for {@link ApiServiceModule#okHttpClient(HttpLoggingInterceptor)}
 * .
 */
public final class ApiServiceModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiServiceModule module;

  /**
   * Asked once per get. Each client therefore wraps whatever interceptor the provider returns at
   * that moment.
   */
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public ApiServiceModule_OkHttpClientFactory(
      ApiServiceModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return proxyOkHttpClient(module, loggingInterceptorProvider.get());
  }

  public static ApiServiceModule_OkHttpClientFactory create(
      ApiServiceModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new ApiServiceModule_OkHttpClientFactory(module, loggingInterceptorProvider);
  }

  /**
   * getOkHttpClient in the application component passes a newly built interceptor here on every
   * call, so each Retrofit gets its own client and interceptor unless the module reuses them.
   */
  public static OkHttpClient proxyOkHttpClient(
      ApiServiceModule instance, HttpLoggingInterceptor loggingInterceptor) {
    return Preconditions.checkNotNull(
        instance.okHttpClient(loggingInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
