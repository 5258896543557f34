/*
 * Builds UserSharedPrefs from a Context through BaseActivityModule.getUserSharedPref. It follows
 * the same shape as the ApiServiceModule preferences factory but draws on a different module. get
 * takes the context from mContextProvider on each call, while the static proxy accepts one
 * directly. A null result raises NullPointerException.
 */
package com.tordaren.upscguru.di.module;

import android.content.Context;

import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} implementation for {@link BaseActivityModule#getUserSharedPref(Context)}.
 */
public final class BaseActivityModule_GetUserSharedPrefFactory implements Factory<UserSharedPrefs> {
  private final BaseActivityModule module;

  /**
   * Read once per get call. Pairing it with BaseActivityModule_ContextFactory keeps both the
   * context and the preferences within BaseActivityModule.
   */
  private final Provider<Context> mContextProvider;

  public BaseActivityModule_GetUserSharedPrefFactory(
      BaseActivityModule module, Provider<Context> mContextProvider) {
    this.module = module;
    this.mContextProvider = mContextProvider;
  }

  @Override
  public UserSharedPrefs get() {
    return proxyGetUserSharedPref(module, mContextProvider.get());
  }

  public static BaseActivityModule_GetUserSharedPrefFactory create(
      BaseActivityModule module, Provider<Context> mContextProvider) {
    return new BaseActivityModule_GetUserSharedPrefFactory(module, mContextProvider);
  }

  /**
   * Static path that skips the provider. The caller must supply a context, and the module's result
   * is returned only if it is non-null.
   */
  public static UserSharedPrefs proxyGetUserSharedPref(
      BaseActivityModule instance, Context mContext) {
    return Preconditions.checkNotNull(
        instance.getUserSharedPref(mContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
