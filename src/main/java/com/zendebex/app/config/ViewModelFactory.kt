/*
 * Creates ViewModels from a Dagger multibound map of class to Provider. It looks up the exact
 * class first, then falls back to any registered subclass. Unknown classes throw.
 */
package com.zendebex.app.config

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Reusable
import javax.inject.Inject
import javax.inject.Provider

@Reusable
class ViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) :
    ViewModelProvider.Factory {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // An exact key match wins and skips the subclass scan.
    var creator = creators[modelClass]
    if (creator == null) { // the map can contain sub classes
      // If several registered keys are subclasses of modelClass, the first one in the map's
      // iteration order is used.
      val entry = creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }
      creator = entry?.value
    }

    if (creator == null) {
      throw IllegalArgumentException("unknown model class $modelClass")
    } else {
      // Unchecked cast; a new instance is created whenever the Provider yields one.
      return creator.get() as T
    }
  }
}
