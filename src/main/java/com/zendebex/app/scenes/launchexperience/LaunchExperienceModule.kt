/*
 * Dagger module that binds LaunchExperienceViewModel as a ViewModel into a multibound map keyed by
 * its class.
 */
package com.zendebex.app.scenes.launchexperience

import androidx.lifecycle.ViewModel
import com.zendebex.app.config.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class LaunchExperienceModule {

    @Binds
    @IntoMap
    @ViewModelKey(LaunchExperienceViewModel::class)
    abstract fun bindLaunchExperienceViewModel(viewModel: LaunchExperienceViewModel): ViewModel

}
