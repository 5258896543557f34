/*
 * Exposes the module's Context as a dependency. DaggerApplicationComponent calls proxyGetContext
 * once for every database and every preferences object it builds.
 */
package com.tordaren.upscguru.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} implementation for {@link ApiServiceModule#getContext()}.
 */
public final class ApiServiceModule_GetContextFactory implements Factory<Context> {
  private final ApiServiceModule module;

  public ApiServiceModule_GetContextFactory(ApiServiceModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyGetContext(module);
  }

  public static ApiServiceModule_GetContextFactory create(ApiServiceModule module) {
    return new ApiServiceModule_GetContextFactory(module);
  }

  /**
   * Fails fast with NullPointerException if the module's getContext returns null.
   */
  public static Context proxyGetContext(ApiServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
