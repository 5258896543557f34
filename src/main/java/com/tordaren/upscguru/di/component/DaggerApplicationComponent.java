/*
 * Builds the app's object graph from one ApiServiceModule and copies its pieces into the
 * application object, activities and fragments. Each public inject method hands off to a private
 * helper, and that helper sets fields through the matching members-injector classes. Every
 * dependency is built again on each request by chaining the module's static factory proxies:
 * logger, then logging interceptor, then OkHttpClient, then Retrofit, then ApiService. The
 * component caches nothing, so instances are shared only if the module itself reuses them. The
 * only way to create the component is its Builder, which requires a non-null module.
 */
package com.tordaren.upscguru.di.component;

import com.tordaren.upscguru.UPSCPathshalaApplication;
import com.tordaren.upscguru.UPSCPathshalaApplication_MembersInjector;
import com.tordaren.upscguru.data.local.database.AppDatabase;
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs;
import com.tordaren.upscguru.data.remote.ApiService;
import com.tordaren.upscguru.di.module.ApiServiceModule;
import com.tordaren.upscguru.di.module.ApiServiceModule_ApiServiceFactory;
import com.tordaren.upscguru.di.module.ApiServiceModule_AppDatabaseFactory;
import com.tordaren.upscguru.di.module.ApiServiceModule_ContentAdapterFactory;
import com.tordaren.upscguru.di.module.ApiServiceModule_GetContextFactory;
import com.tordaren.upscguru.di.module.ApiServiceModule_GetLoggerFactory;
import com.tordaren.upscguru.di.module.ApiServiceModule_LoggingInterceptorFactory;
import com.tordaren.upscguru.di.module.ApiServiceModule_OkHttpClientFactory;
import com.tordaren.upscguru.di.module.ApiServiceModule_RetrofitFactory;
import com.tordaren.upscguru.di.module.ApiServiceModule_UserSharedPrefFactory;
import com.tordaren.upscguru.ui.base.BaseActivity;
import com.tordaren.upscguru.ui.base.BaseActivity_MembersInjector;
import com.tordaren.upscguru.ui.fragments.plan_content.PlanContentFragment;
import com.tordaren.upscguru.ui.fragments.plan_content.PlanContentFragment_MembersInjector;
import com.tordaren.upscguru.ui.fragments.plan_mock_test.PlanMockTestFragment;
import com.tordaren.upscguru.ui.fragments.plan_mock_test.PlanMockTestFragment_MembersInjector;
import com.tordaren.upscguru.ui.preparationplanmain.PreparationPlanMainActivity;
import com.tordaren.upscguru.ui.welcome.WelcomeRepository;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class DaggerApplicationComponent implements ApplicationComponent {

  /**
   * The single source for every provision. The builder sets it once, and build refuses to run
   * without it, so it is never null here.
   */
  private final ApiServiceModule apiServiceModule;

  private DaggerApplicationComponent(ApiServiceModule apiServiceModule) {
    this.apiServiceModule = apiServiceModule;
  }

  public static Builder builder() {
      return new Builder();
  }

  /**
   * Each call rebuilds the whole network chain. getRetrofit makes a new OkHttpClient, which wraps
   * a new interceptor built around a new getLogger result.
   */
  private ApiService getApiService() {
    return ApiServiceModule_ApiServiceFactory.proxyApiService(apiServiceModule,getRetrofit());
  }

  private OkHttpClient getOkHttpClient() {
    return ApiServiceModule_OkHttpClientFactory.proxyOkHttpClient(
        apiServiceModule,getHttpLoggingInterceptor());
  }

  private Retrofit getRetrofit() {
    return ApiServiceModule_RetrofitFactory.proxyRetrofit(apiServiceModule, getOkHttpClient());
  }

  /**
   * The context comes from the module's getContext, the same source getAppDatabase uses. The
   * preferences therefore depend on whatever context the module was created with.
   */
  private UserSharedPrefs getUserSharedPrefs() {
    return ApiServiceModule_UserSharedPrefFactory.proxyUserSharedPref(apiServiceModule,
        ApiServiceModule_GetContextFactory.proxyGetContext(apiServiceModule)
    );
  }

  private HttpLoggingInterceptor getHttpLoggingInterceptor() {
    return ApiServiceModule_LoggingInterceptorFactory.proxyLoggingInterceptor(
        apiServiceModule,ApiServiceModule_GetLoggerFactory.proxyGetLogger(apiServiceModule) );
  }

  private AppDatabase getAppDatabase() {
    return ApiServiceModule_AppDatabaseFactory.proxyAppDatabase(apiServiceModule,ApiServiceModule_GetContextFactory.proxyGetContext(apiServiceModule));
  }

  @Override
  public void inject(BaseActivity baseActivity)
  {
    injectBaseActivity(baseActivity);
  }

  @Override
  public void inject(PlanContentFragment planContentFragment)
  {
    injectPlanContentFragment(planContentFragment);
  }

  @Override
  public void inject(PlanMockTestFragment planMockTestFragment)
  {
    injectPlanMockTestFragment(planMockTestFragment);
  }

  @Override
  public void inject(PreparationPlanMainActivity preparationPlanMainActivity)
  {
    injectPreparationPlanMainActivity(preparationPlanMainActivity);
  }

  @Override
  public void inject(UPSCPathshalaApplication upscPathshalaApplication)
  {
    injectUPSCPathshalaApplication(upscPathshalaApplication);
  }

  /**
   * Sets nothing, so a WelcomeRepository passed here gets no dependencies from this component.
   */
  @Override
  public void inject(WelcomeRepository welcomeRepository) {}

  /**
   * Sets the database field first and then the preferences field. Each of those getters calls the
   * module again, so the object identity is decided by the module.
   */
  private BaseActivity injectBaseActivity(BaseActivity baseActivity) {
    BaseActivity_MembersInjector.injectDatabase(baseActivity, getAppDatabase());
    BaseActivity_MembersInjector.injectUserSharedPrefs(baseActivity, getUserSharedPrefs());
    return baseActivity;
  }

  /**
   * Each fragment gets the result of its own contentAdapter call. Two fragments share an adapter
   * only if the module returns the same object.
   */
  private PlanContentFragment injectPlanContentFragment(PlanContentFragment planContentFragment) {
    PlanContentFragment_MembersInjector.injectAdapter(
        planContentFragment,
        ApiServiceModule_ContentAdapterFactory.proxyContentAdapter(apiServiceModule));
    return planContentFragment;
  }

  private PlanMockTestFragment injectPlanMockTestFragment(
      PlanMockTestFragment planMockTestFragment) {
    PlanMockTestFragment_MembersInjector.injectAdapter(
        planMockTestFragment,
        ApiServiceModule_ContentAdapterFactory.proxyContentAdapter(apiServiceModule));
    return planMockTestFragment;
  }

  /**
   * Uses BaseActivity's injectors, so this activity receives only the database and preferences
   * fields declared on BaseActivity. This method fills no fields declared on the subclass itself.
   */
  private PreparationPlanMainActivity injectPreparationPlanMainActivity(
      PreparationPlanMainActivity preparationPlanMainActivity) {
    BaseActivity_MembersInjector.injectDatabase(preparationPlanMainActivity, getAppDatabase());
    BaseActivity_MembersInjector.injectUserSharedPrefs(preparationPlanMainActivity, getUserSharedPrefs());
    return preparationPlanMainActivity;
  }

  /**
   * The application receives the ApiService and the database, but not the preferences.
   */
  private UPSCPathshalaApplication injectUPSCPathshalaApplication(
      UPSCPathshalaApplication upscPathshalaApplication) {
    UPSCPathshalaApplication_MembersInjector.injectApiService(upscPathshalaApplication, getApiService());
    UPSCPathshalaApplication_MembersInjector.injectDatabase(upscPathshalaApplication, getAppDatabase());
    return upscPathshalaApplication;
  }

  public static final class Builder {
    private ApiServiceModule apiServiceModule;

    private Builder() {
    }

    public Builder apiServiceModule(ApiServiceModule apiServiceModule) {
      // checkNotNull throws NullPointerException at once for a null module, rather than failing
      // later in build.
      this.apiServiceModule = Preconditions.checkNotNull(apiServiceModule);
      return this;
    }

    public ApplicationComponent build() {
      // Throws IllegalStateException if apiServiceModule was never set, so a component cannot
      // exist without its module.
      Preconditions.checkBuilderRequirement(apiServiceModule, ApiServiceModule.class);
      return new DaggerApplicationComponent(apiServiceModule);
    }
  }
}
