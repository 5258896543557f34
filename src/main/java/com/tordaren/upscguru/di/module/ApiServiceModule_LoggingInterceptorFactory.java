/*
 * Turns a Logger into an HttpLoggingInterceptor through ApiServiceModule.loggingInterceptor. It
 * sits between the logger factory and the OkHttpClient factory in the network chain. With a
 * provider, get fetches the logger at call time; the static proxy takes a ready logger and is the
 * path the application component uses. A null interceptor from the module raises
 * NullPointerException.
 */
package com.tordaren.upscguru.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * A {@link Factory} implementation for
 * {@link ApiServiceModule#loggingInterceptor(HttpLoggingInterceptor.Logger)}.
 */
public final class ApiServiceModule_LoggingInterceptorFactory
    implements Factory<HttpLoggingInterceptor> {
  private final ApiServiceModule module;

  /**
   * Queried on each get, so a provider that creates a new logger each time yields one logger per
   * interceptor.
   */
  private final Provider<HttpLoggingInterceptor.Logger> loggerProvider;

  public ApiServiceModule_LoggingInterceptorFactory(
      ApiServiceModule module, Provider<HttpLoggingInterceptor.Logger> loggerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return proxyLoggingInterceptor(module, loggerProvider.get());
  }

  public static ApiServiceModule_LoggingInterceptorFactory create(
      ApiServiceModule module, Provider<HttpLoggingInterceptor.Logger> loggerProvider) {
    return new ApiServiceModule_LoggingInterceptorFactory(module, loggerProvider);
  }

  /**
   * Called from getHttpLoggingInterceptor with a freshly obtained logger, and its result goes
   * straight into the OkHttpClient proxy.
   */
  public static HttpLoggingInterceptor proxyLoggingInterceptor(
      ApiServiceModule instance, HttpLoggingInterceptor.Logger logger) {
    return Preconditions.checkNotNull(
        instance.loggingInterceptor(logger),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
