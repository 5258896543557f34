/*
 * Fills a BaseActivity's database and userSharedPrefs fields from two providers. The constructor
 * or create stores the providers, and injectMembers then takes one value from each, database
 * first, and hands it to the matching static setter. Those setters also accept ready values
 * directly.
 */
package com.tordaren.upscguru.ui.base;

import com.tordaren.upscguru.data.local.database.AppDatabase;
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that fills the database and userSharedPrefs fields of a BaseActivity.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<UserSharedPrefs> userSharedPrefsProvider;

  public BaseActivity_MembersInjector(Provider<AppDatabase> databaseProvider,
      Provider<UserSharedPrefs> userSharedPrefsProvider) {
    this.databaseProvider = databaseProvider;
    this.userSharedPrefsProvider = userSharedPrefsProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<AppDatabase> databaseProvider,
      Provider<UserSharedPrefs> userSharedPrefsProvider) {
    return new BaseActivity_MembersInjector(databaseProvider, userSharedPrefsProvider);}

  @Override
  public void injectMembers(BaseActivity instance) {
    // Each call calls get() on both providers again, so whether activities share one instance
    // depends on the provider.
    injectDatabase(instance, databaseProvider.get());
    injectUserSharedPrefs(instance, userSharedPrefsProvider.get());
  }

  /**
   * Static so the component can also fill subclasses such as PreparationPlanMainActivity.
   */
  public static void injectDatabase(BaseActivity instance, AppDatabase database) {
    // Writes the field directly, so it must stay visible to this package.
    instance.database = database;
  }

  public static void injectUserSharedPrefs(BaseActivity instance,
      UserSharedPrefs userSharedPrefs) {
    instance.userSharedPrefs = userSharedPrefs;
  }
}
