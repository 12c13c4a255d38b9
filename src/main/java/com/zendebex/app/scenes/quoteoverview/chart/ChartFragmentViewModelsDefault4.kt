/*
 * Supplies creation extras in this order: the producer's result when a producer exists and returns
 * non-null; otherwise the lazy owner's default extras if it offers a default factory; otherwise
 * CreationExtras.Empty.
 */
package com.zendebex.app.scenes.quoteoverview.chart

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ChartFragmentViewModelsDefault4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    extrasProducer?.invoke()?.let {
      return@invoke it
    }
    val owner = ownerDelegate.value
    return if (owner is HasDefaultViewModelProviderFactory)
      owner.defaultViewModelCreationExtras
    else
      CreationExtras.Empty
  }
}
