/*
 * Supplies Gson from the module's gson method. get and the static proxyGson end in the same
 * null-checked call, so either route asks the module afresh.
 */
package com.tordaren.upscguru.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} implementation for {@link ApiServiceModule#gson()}.
 */
public final class ApiServiceModule_GsonFactory implements Factory<Gson> {
  private final ApiServiceModule module;

  public ApiServiceModule_GsonFactory(ApiServiceModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return proxyGson(module);
  }

  public static ApiServiceModule_GsonFactory create(ApiServiceModule module) {
    return new ApiServiceModule_GsonFactory(module);
  }

  /**
   * A null Gson from the module becomes a NullPointerException with the message shown.
   */
  public static Gson proxyGson(ApiServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.gson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
