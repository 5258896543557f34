/*
 * Dagger component that injects a BaseRepository. An ApplicationComponent instance has to be
 * supplied as its dependency when it is built.
 */
package com.tordaren.upscguru.di.component

import com.tordaren.upscguru.di.module.RepositoryModule
import com.tordaren.upscguru.ui.base.BaseRepository
import dagger.Component

@Component(
    dependencies = [ApplicationComponent::class],
    modules = [RepositoryModule::class]
)
interface RepositoryComponent {
    fun inject(baseRepository: BaseRepository)
}
