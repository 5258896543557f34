/*
 * Dagger component built from ApiServiceModule. That module's constructor takes the application,
 * so a module instance has to be handed to the component builder. The inject methods only fill the
 * @Inject members of the listed classes. No provision methods are exposed, so a component that
 * lists this one as a dependency receives no bindings from it.
 */
package com.tordaren.upscguru.di.component

import com.tordaren.upscguru.UPSCPathshalaApplication
import com.tordaren.upscguru.di.module.ApiServiceModule
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscguru.ui.fragments.plan_content.PlanContentFragment
import com.tordaren.upscguru.ui.fragments.plan_mock_test.PlanMockTestFragment
import com.tordaren.upscguru.ui.preparationplanmain.PreparationPlanMainActivity
import com.tordaren.upscguru.ui.welcome.WelcomeRepository
import dagger.Component

@Component(
    modules = [
        ApiServiceModule::class
    ]
)
interface ApplicationComponent {

    fun inject(application: UPSCPathshalaApplication)
    fun inject(baseActivity: BaseActivity)
    fun inject(welcomeRepository: WelcomeRepository)
    fun inject(planMockTestFragment: PlanMockTestFragment)
    fun inject(planContentFragment: PlanContentFragment)
    fun inject(preparationPlanMainActivity: PreparationPlanMainActivity)
}
