package com.zendebex.app.scenes.trade.header

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * Adds no members of its own beyond DefaultLifecycleObserver.
 */
interface TradeInformationController : DefaultLifecycleObserver
