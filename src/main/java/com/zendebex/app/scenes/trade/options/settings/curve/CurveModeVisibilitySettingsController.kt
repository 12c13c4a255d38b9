/*
 * Lifecycle observer contract that the curve mode visibility settings fragment registers on
 * itself.
 */
package com.zendebex.app.scenes.trade.options.settings.curve

import androidx.lifecycle.DefaultLifecycleObserver

interface CurveModeVisibilitySettingsController : DefaultLifecycleObserver
