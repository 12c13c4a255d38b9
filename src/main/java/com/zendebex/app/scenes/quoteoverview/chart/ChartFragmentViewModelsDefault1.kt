/*
 * Supplier that always returns the fragment it was built with.
 */
package com.zendebex.app.scenes.quoteoverview.chart

import androidx.fragment.app.Fragment

class ChartFragmentViewModelsDefault1(
    private val fragment: Fragment
) : () -> Fragment {
  override fun invoke(): Fragment {
    return fragment
  }
}
