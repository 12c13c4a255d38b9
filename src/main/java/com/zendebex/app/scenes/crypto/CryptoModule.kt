/*
 * Contributes CryptoViewModel to Dagger's multibound map of ViewModels, keyed by its class through
 * ViewModelKey.
 */
package com.zendebex.app.scenes.crypto

import androidx.lifecycle.ViewModel

import com.zendebex.app.config.ViewModelKey

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class CryptoModule {

    @Binds
    @IntoMap
    @ViewModelKey(CryptoViewModel::class)
    abstract fun bindCryptoViewModel(cryptoViewModel: CryptoViewModel): ViewModel
}
