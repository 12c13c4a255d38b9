/*
 * Supplier that calls the wrapped owner producer again on every call and returns its
 * ViewModelStoreOwner.
 */
package com.zendebex.app.scenes.quoteoverview.chart

import androidx.lifecycle.ViewModelStoreOwner

class ChartFragmentViewModelsDefault2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner {
    return ownerProducer()
  }
}
