/*
 * Session-scoped subcomponent, created by AppComponent.createAuthComponent, that merges the launch
 * experience, login, account opening and onboarding injectors into one instance. Each call creates
 * a new instance, so @SessionScope objects are shared only within that instance. Account opening
 * has no module of its own here, so its targets use these modules or AppComponent.
 */
package com.zendebex.app.config

import com.cylania.util.SessionScope
import com.zendebex.app.scenes.accountopening.AccountOpeningComponent
import com.zendebex.app.scenes.launchexperience.LaunchExperienceComponent
import com.zendebex.app.scenes.launchexperience.LaunchExperienceModule
import com.zendebex.app.scenes.login.LoginComponent
import com.zendebex.app.scenes.login.LoginModule
import com.zendebex.app.scenes.onboarding.OnboardingComponent
import com.zendebex.app.scenes.onboarding.OnboardingModule

import dagger.Subcomponent

@SessionScope
@Subcomponent(
    modules = [
        LaunchExperienceModule::class,
        LoginModule::class,
        OnboardingModule::class,
    ]
)
interface AuthComponent :
    LaunchExperienceComponent,
    LoginComponent,
    AccountOpeningComponent,
    OnboardingComponent
