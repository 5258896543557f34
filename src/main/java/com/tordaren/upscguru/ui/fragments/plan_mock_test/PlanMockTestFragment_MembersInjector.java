/*
 * Fills the adapter field of a PlanMockTestFragment. The constructor or create keeps the provider,
 * and each injectMembers call takes one adapter from it and writes it through injectAdapter.
 */
package com.tordaren.upscguru.ui.fragments.plan_mock_test;

import com.tordaren.upscguru.ui.adapters.PreparationPlanContentRecyclerAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that fills the adapter field of the PlanMockTestFragment.
 */
public final class PlanMockTestFragment_MembersInjector implements MembersInjector<PlanMockTestFragment> {
  private final Provider<PreparationPlanContentRecyclerAdapter> adapterProvider;

  public PlanMockTestFragment_MembersInjector(
      Provider<PreparationPlanContentRecyclerAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<PlanMockTestFragment> create(
      Provider<PreparationPlanContentRecyclerAdapter> adapterProvider) {
    return new PlanMockTestFragment_MembersInjector(adapterProvider);}

  @Override
  public void injectMembers(PlanMockTestFragment instance) {
    // Calls get once per injection. Whether fragments end up sharing one adapter depends on the
    // provider's scope.
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(PlanMockTestFragment instance,
      PreparationPlanContentRecyclerAdapter adapter) {
    // A plain field write, so the fragment's adapter field must stay accessible from this package.
    instance.adapter = adapter;
  }
}
