/*
 * Dagger module that exposes ViewModelFactory as the ViewModelProvider.Factory and registers
 * ViewModels into the map that factory reads.
 */
package com.zendebex.app.config

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendebex.app.view.fragment.orderentry.CurveFragmentViewModel
import dagger.Binds
import dagger.Module
import dagger.Reusable
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {

  @Binds
  @Reusable
  abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

  /**
   * The ViewModelKey entry places CurveFragmentViewModel in ViewModelFactory's creators map under
   * its own class.
   */
  @Binds
  @IntoMap
  @ViewModelKey(CurveFragmentViewModel::class)
  abstract fun bindCurveFragmentViewModel(curveFragmentViewModel: CurveFragmentViewModel): ViewModel
}
