/*
 * Supplies a Context from BaseActivityModule, not ApiServiceModule. get and proxyContext both call
 * the module's context method and reject a null result.
 */
package com.tordaren.upscguru.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} implementation for {@link BaseActivityModule#context()}.
 */
public final class BaseActivityModule_ContextFactory implements Factory<Context> {
  private final BaseActivityModule module;

  public BaseActivityModule_ContextFactory(BaseActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyContext(module);
  }

  public static BaseActivityModule_ContextFactory create(BaseActivityModule module) {
    return new BaseActivityModule_ContextFactory(module);
  }

  /**
   * Throws NullPointerException with the message shown if BaseActivityModule.context returns null.
   */
  public static Context proxyContext(BaseActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.context(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
