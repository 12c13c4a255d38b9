/*
 * Dagger subcomponent in session scope that injects dependencies into LaunchExperienceFragment.
 */
package com.zendebex.app.scenes.launchexperience

import com.cylania.util.SessionScope
import dagger.Subcomponent

@SessionScope
@Subcomponent
interface LaunchExperienceComponent {
    fun inject(injectee: LaunchExperienceFragment)
}
