/*
 * A session-scoped Dagger subcomponent injects the fragment. The top-level function obtains it
 * from the App, by default returning the App's authComponent.
 */
package com.zendebex.app.scenes.onboarding

import com.cylania.util.SessionScope
import com.zendebex.app.App
import dagger.Subcomponent

@SessionScope
@Subcomponent
interface OnboardingComponent {
    fun inject(onboardingAccountsEmptyFragment: OnboardingAccountsEmptyFragment)
}

private var onboardingComponentBuilder: (App) -> OnboardingComponent = { it.authComponent }
fun onboardingComponent(
    application: App = App.instance
): OnboardingComponent = onboardingComponentBuilder(application)
