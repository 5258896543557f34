/*
 * Wraps ApiServiceModule.apiService so an ApiService can be obtained in two ways: lazily through a
 * Provider of Retrofit, or directly through the static proxy. get pulls a Retrofit from the
 * provider on every call and passes it to the module. In both ways a null result becomes a
 * NullPointerException carrying the message shown.
 */
package com.tordaren.upscguru.di.module;

import com.tordaren.upscguru.data.remote.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@link Factory} implementation for {@link ApiServiceModule#apiService(Retrofit)}.
 */
public final class ApiServiceModule_ApiServiceFactory implements Factory<ApiService> {
  private final ApiServiceModule module;

  /**
   * Queried once per get call. Whether that produces a new Retrofit each time depends on the
   * provider.
   */
  private final Provider<Retrofit> retofitProvider;

  public ApiServiceModule_ApiServiceFactory(
      ApiServiceModule module, Provider<Retrofit> retofitProvider) {
    this.module = module;
    this.retofitProvider = retofitProvider;
  }

  @Override
  public ApiService get() {
    return proxyApiService(module, retofitProvider.get());
  }

  public static ApiServiceModule_ApiServiceFactory create(
      ApiServiceModule module, Provider<Retrofit> retofitProvider) {
    return new ApiServiceModule_ApiServiceFactory(module, retofitProvider);
  }

  /**
   * The direct path, used by DaggerApplicationComponent. It passes an already built Retrofit, so
   * no provider is involved.
   */
  public static ApiService proxyApiService(ApiServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.apiService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
