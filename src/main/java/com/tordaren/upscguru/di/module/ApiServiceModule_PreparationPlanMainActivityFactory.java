/*
 * Supplies a PreparationPlanMainActivity from the module's preparationPlanMainActivity method,
 * which takes no inputs. get and the static proxy both call the module directly.
 */
package com.tordaren.upscguru.di.module;

import com.tordaren.upscguru.ui.preparationplanmain.PreparationPlanMainActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} implementation for {@link ApiServiceModule#preparationPlanMainActivity()}.
 */
public final class ApiServiceModule_PreparationPlanMainActivityFactory
    implements Factory<PreparationPlanMainActivity> {
  private final ApiServiceModule module;

  public ApiServiceModule_PreparationPlanMainActivityFactory(ApiServiceModule module) {
    this.module = module;
  }

  @Override
  public PreparationPlanMainActivity get() {
    return proxyPreparationPlanMainActivity(module);
  }

  public static ApiServiceModule_PreparationPlanMainActivityFactory create(
      ApiServiceModule module) {
    return new ApiServiceModule_PreparationPlanMainActivityFactory(module);
  }

  /**
   * Returns whatever object the module gives, with no setup of its own. A null result becomes a
   * NullPointerException with the message shown.
   */
  public static PreparationPlanMainActivity proxyPreparationPlanMainActivity(
      ApiServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.preparationPlanMainActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
