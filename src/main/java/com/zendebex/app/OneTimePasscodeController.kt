/*
 * Marks a lifecycle observer that drives a one-time passcode screen.
 */
package com.zendebex.app

import androidx.lifecycle.DefaultLifecycleObserver

interface OneTimePasscodeController : DefaultLifecycleObserver
