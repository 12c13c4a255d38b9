/*
 * Declares what a host supplies to the options table: a fragment manager, quote-overview commit
 * action, interaction-blocking flag and view model.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

interface OptionsTableViewDelegate {
  /**
   * May return null, so callers must handle a missing manager.
   */
  fun fragmentManager(): FragmentManager?

  val commitQuoteOverviewFragment: (FragmentTransaction, Int) -> Unit

  val shouldBlockOptionsTableInteraction: MutableState<Boolean>

  fun model(): OptionsTableViewModel
}
