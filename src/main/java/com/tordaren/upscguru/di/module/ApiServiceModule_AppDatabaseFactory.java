/*
 * Supplies AppDatabase from ApiServiceModule.appDatabase, which needs a Context. get asks
 * contextProvider for a context on every call. The static proxyAppDatabase takes the context
 * directly and is the path DaggerApplicationComponent uses, passing the module's own getContext
 * result. Either way, a null database ends in a NullPointerException.
 */
package com.tordaren.upscguru.di.module;

import android.content.Context;

import com.tordaren.upscguru.data.local.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} implementation for {@link ApiServiceModule#appDatabase(Context)}.
 */
public final class ApiServiceModule_AppDatabaseFactory implements Factory<AppDatabase> {
  private final ApiServiceModule module;

  /**
   * Read once per get. The preferences factory takes its Context input in the same way.
   */
  private final Provider<Context> contextProvider;

  public ApiServiceModule_AppDatabaseFactory(
      ApiServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return proxyAppDatabase(module, contextProvider.get());
  }

  public static ApiServiceModule_AppDatabaseFactory create(
      ApiServiceModule module, Provider<Context> contextProvider) {
    return new ApiServiceModule_AppDatabaseFactory(module, contextProvider);
  }

  /**
   * Nothing is cached here, so every call invokes appDatabase again.
   */
  public static AppDatabase proxyAppDatabase(ApiServiceModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.appDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
