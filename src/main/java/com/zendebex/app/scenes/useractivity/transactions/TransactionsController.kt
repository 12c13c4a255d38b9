/*
 * Marks the transactions controller as a lifecycle observer, and holds the delay and
 * expand/collapse ratio constants.
 */
package com.zendebex.app.scenes.useractivity.transactions

import androidx.lifecycle.DefaultLifecycleObserver

interface TransactionsController : DefaultLifecycleObserver

private const val CONFLATION_DELAY: Long = 100
private const val VIEW_MODE_SWITCH_DELAY_MILLIS: Long = 350
const val EXPAND_RATIO: Double = 0.72
const val COLLAPSE_RATIO: Double = 0.25
