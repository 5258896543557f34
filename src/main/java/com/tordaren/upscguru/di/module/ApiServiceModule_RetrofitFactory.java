/*
 * Wraps ApiServiceModule.retrofit, turning an OkHttpClient into the Retrofit that the ApiService
 * factory consumes. get draws a client from the provider on each call, and the static proxy takes
 * one directly. A null Retrofit raises NullPointerException.
 */
package com.tordaren.upscguru.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * A {@link Factory} implementation for {@link ApiServiceModule#retrofit(OkHttpClient)}.
 */
public final class ApiServiceModule_RetrofitFactory implements Factory<Retrofit> {
  private final ApiServiceModule module;

  /**
   * Queried on every get, so each Retrofit is built on whatever client the provider returns then.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiServiceModule_RetrofitFactory(
      ApiServiceModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return proxyRetrofit(module, okHttpClientProvider.get());
  }

  public static ApiServiceModule_RetrofitFactory create(
      ApiServiceModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiServiceModule_RetrofitFactory(module, okHttpClientProvider);
  }

  /**
   * The application component calls this from getRetrofit with a brand new client, and the result
   * is passed straight into proxyApiService.
   */
  public static Retrofit proxyRetrofit(ApiServiceModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.retrofit(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
