/*
 * Binds the controller interface to OnboardingAccountsEmptyControllerImpl for Dagger injection.
 */
package com.zendebex.app.scenes.onboarding

import dagger.Binds
import dagger.Module

@Module
abstract class OnboardingModule {
    @Binds
    abstract fun bindOnboardingAccountsEmptyController(impl: OnboardingAccountsEmptyControllerImpl): OnboardingAccountsEmptyController
}
