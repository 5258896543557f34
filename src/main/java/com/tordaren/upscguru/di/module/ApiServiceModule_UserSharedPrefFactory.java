/*
 * Builds UserSharedPrefs from a Context through ApiServiceModule.userSharedPref. get obtains the
 * context from mContextProvider at call time, while the static proxy, which
 * DaggerApplicationComponent uses, takes the module's getContext result directly. A null
 * preferences object raises NullPointerException.
 */
package com.tordaren.upscguru.di.module;

import android.content.Context;

import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} implementation for {@link ApiServiceModule#userSharedPref(Context)}.
 */
public final class ApiServiceModule_UserSharedPrefFactory implements Factory<UserSharedPrefs> {
  private final ApiServiceModule module;

  /**
   * Read once per get, with no caching, so each call can see a different context if the provider
   * changes.
   */
  private final Provider<Context> mContextProvider;

  public ApiServiceModule_UserSharedPrefFactory(
      ApiServiceModule module, Provider<Context> mContextProvider) {
    this.module = module;
    this.mContextProvider = mContextProvider;
  }

  @Override
  public UserSharedPrefs get() {
    return proxyUserSharedPref(module, mContextProvider.get());
  }

  public static ApiServiceModule_UserSharedPrefFactory create(
      ApiServiceModule module, Provider<Context> mContextProvider) {
    return new ApiServiceModule_UserSharedPrefFactory(module, mContextProvider);
  }

  /**
   * Invoked once per activity injection, so BaseActivity and PreparationPlanMainActivity each get
   * the result of a separate userSharedPref call.
   */
  public static UserSharedPrefs proxyUserSharedPref(ApiServiceModule instance, Context mContext) {
    return Preconditions.checkNotNull(
        instance.userSharedPref(mContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
