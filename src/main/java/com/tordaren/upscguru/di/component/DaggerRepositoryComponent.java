/*
 * Provides a repository component that keeps no state. The constructor discards the
 * ApplicationComponent it receives, and inject leaves BaseRepository untouched. The builder still
 * requires an application component before build, while the repositoryModule setter only checks
 * for null and then drops the module.
 */
package com.tordaren.upscguru.di.component;

import com.tordaren.upscguru.di.module.RepositoryModule;
import com.tordaren.upscguru.ui.base.BaseRepository;

import dagger.internal.Preconditions;

public final class DaggerRepositoryComponent implements RepositoryComponent {

  /**
   * The parameter is not stored, so the component holds nothing from the application graph.
   */
  private DaggerRepositoryComponent(ApplicationComponent applicationComponentParam) {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(BaseRepository baseRepository) {
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    @Deprecated
    public Builder repositoryModule( RepositoryModule repositoryModule) {
      // Null check only. The module is never kept, so the sole effect of this call is a
      // NullPointerException for null.
      Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public RepositoryComponent build() {
      // Throws IllegalStateException when applicationComponent was never set, even though the
      // constructor ignores it.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerRepositoryComponent(applicationComponent);
    }
  }
}
