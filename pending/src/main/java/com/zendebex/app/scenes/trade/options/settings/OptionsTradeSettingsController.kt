package com.zendebex.app.scenes.trade.options.settings

import androidx.lifecycle.e_2

/**
 * Registered as a lifecycle observer of the settings fragment.
 */
interface OptionsTradeSettingsController: e_2
