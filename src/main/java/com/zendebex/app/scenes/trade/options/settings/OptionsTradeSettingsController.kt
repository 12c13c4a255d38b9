/*
 * Makes the settings controller a lifecycle observer, which the fragment registers in onAttach.
 */
package com.zendebex.app.scenes.trade.options.settings

import androidx.lifecycle.DefaultLifecycleObserver

interface OptionsTradeSettingsController: DefaultLifecycleObserver
