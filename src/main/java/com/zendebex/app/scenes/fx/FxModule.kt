/*
 * Binds FxViewModel into Dagger's multibound ViewModel map, keyed by its class through
 * ViewModelKey, for map-based lookup.
 */
package com.zendebex.app.scenes.fx

import androidx.lifecycle.ViewModel

import com.zendebex.app.config.ViewModelKey

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class FxModule {

    @Binds
    @IntoMap
    @ViewModelKey(FxViewModel::class)
    abstract fun bindFxViewModel(fxViewModel: FxViewModel): ViewModel
}
