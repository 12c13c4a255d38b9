/*
 * Marks the strategy selector controller as a lifecycle observer of its host.
 */
package com.zendebex.app.scenes.trade.strategyselector

import androidx.lifecycle.DefaultLifecycleObserver

interface StrategySelectorController : DefaultLifecycleObserver
