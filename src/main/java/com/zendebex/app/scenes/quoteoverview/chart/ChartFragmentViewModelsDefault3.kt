/*
 * Supplies the lazily resolved owner's view model store; the owner is resolved on the first call
 * and reused afterward.
 */
package com.zendebex.app.scenes.quoteoverview.chart

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ChartFragmentViewModelsDefault3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    return ownerDelegate.value.viewModelStore
  }
}
