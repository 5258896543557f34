/*
 * Supplies a PreparationPlanContentRecyclerAdapter from the module's contentAdapter, which takes
 * no inputs, so the factory needs only the module. Both fragment injectors in
 * DaggerApplicationComponent call proxyContentAdapter, once per injection.
 */
package com.tordaren.upscguru.di.module;

import com.tordaren.upscguru.ui.adapters.PreparationPlanContentRecyclerAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} implementation for {@link ApiServiceModule#contentAdapter()}.
 */
public final class ApiServiceModule_ContentAdapterFactory
    implements Factory<PreparationPlanContentRecyclerAdapter> {
  private final ApiServiceModule module;

  public ApiServiceModule_ContentAdapterFactory(ApiServiceModule module) {
    this.module = module;
  }

  @Override
  public PreparationPlanContentRecyclerAdapter get() {
    return proxyContentAdapter(module);
  }

  public static ApiServiceModule_ContentAdapterFactory create(ApiServiceModule module) {
    return new ApiServiceModule_ContentAdapterFactory(module);
  }

  /**
   * A null from contentAdapter throws NullPointerException here instead of reaching a fragment's
   * adapter field.
   */
  public static PreparationPlanContentRecyclerAdapter proxyContentAdapter(ApiServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.contentAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
