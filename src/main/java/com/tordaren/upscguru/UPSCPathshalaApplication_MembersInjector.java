/*
 * Fills the apiService and database fields of a UPSCPathshalaApplication instance from two
 * Providers. injectMembers fetches one value from each provider at call time, the service first
 * and then the database. The static inject methods let a caller set either field directly with a
 * value it already holds.
 */
package com.tordaren.upscguru;

import com.tordaren.upscguru.data.local.database.AppDatabase;
import com.tordaren.upscguru.data.remote.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UPSCPathshalaApplication_MembersInjector implements MembersInjector<UPSCPathshalaApplication> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AppDatabase> databaseProvider;

  public UPSCPathshalaApplication_MembersInjector(Provider<ApiService> apiServiceProvider,
      Provider<AppDatabase> databaseProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.databaseProvider = databaseProvider;
  }

  public static MembersInjector<UPSCPathshalaApplication> create(
      Provider<ApiService> apiServiceProvider, Provider<AppDatabase> databaseProvider) {
    return new UPSCPathshalaApplication_MembersInjector(apiServiceProvider, databaseProvider);}


  @Override
  public void injectMembers(UPSCPathshalaApplication instance) {
    // Each call asks the providers again, so a provider that does not cache hands out a new object
    // on every injection.
    injectApiService(instance, apiServiceProvider.get());
    injectDatabase(instance, databaseProvider.get());
  }

  public static void injectApiService(UPSCPathshalaApplication instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectDatabase(UPSCPathshalaApplication instance, AppDatabase database) {
    instance.database = database;
  }
}
