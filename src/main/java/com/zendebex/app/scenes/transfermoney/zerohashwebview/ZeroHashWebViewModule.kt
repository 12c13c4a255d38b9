/*
 * Dagger module that adds ZeroHashWebViewViewModel to the ViewModel map under its class key, so a
 * map-based factory can create it.
 */
package com.zendebex.app.scenes.transfermoney.zerohashwebview

import androidx.lifecycle.ViewModel

import com.zendebex.app.config.ViewModelKey

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ZeroHashWebViewModule {
    @Binds
    @IntoMap
    @ViewModelKey(ZeroHashWebViewViewModel::class)
    abstract fun bindZeroHashWebViewModel(myWebViewViewModel: ZeroHashWebViewViewModel): ViewModel
}
