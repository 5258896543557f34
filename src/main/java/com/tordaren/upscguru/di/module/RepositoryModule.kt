/*
 * Dagger module with no state and no @Provides methods, so it adds no bindings.
 */
package com.tordaren.upscguru.di.module

import dagger.Module

@Module
class RepositoryModule
