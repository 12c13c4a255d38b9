/*
 * Registers the full screen web view view model in Dagger's view model map, keyed by its own
 * class.
 */
package com.zendebex.app.scenes.fullscreenwebview

import androidx.lifecycle.ViewModel
import com.zendebex.app.config.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class FullscreenWebViewModule {
    /**
     * Binds the injected instance as a plain ViewModel into the map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FullScreenWebViewViewModel::class)
    abstract fun bindMyWebViewViewModel(myWebViewViewModel: FullScreenWebViewViewModel): ViewModel
}
