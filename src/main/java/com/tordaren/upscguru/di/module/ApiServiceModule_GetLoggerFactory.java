/*
 * Supplies the HttpLoggingInterceptor.Logger that starts the network chain; the logging
 * interceptor factory wraps it. It needs nothing beyond the module, so get and proxyGetLogger
 * behave the same.
 */
package com.tordaren.upscguru.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * A {@link Factory} implementation for {@link ApiServiceModule#getLogger()}.
 */
public final class ApiServiceModule_GetLoggerFactory implements Factory<HttpLoggingInterceptor.Logger> {
  private final ApiServiceModule module;

  public ApiServiceModule_GetLoggerFactory(ApiServiceModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor.Logger get() {
    return proxyGetLogger(module);
  }

  public static ApiServiceModule_GetLoggerFactory create(ApiServiceModule module) {
    return new ApiServiceModule_GetLoggerFactory(module);
  }

  /**
   * The application component calls this again on every getHttpLoggingInterceptor run, so each
   * interceptor receives the result of a fresh getLogger call.
   */
  public static HttpLoggingInterceptor.Logger proxyGetLogger(ApiServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.getLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
